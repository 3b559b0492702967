/*
 * Parses a crossword puzzle from one of two JSON layouts into a 16-row, 9-column answer grid plus
 * horizontal and vertical clue maps keyed by box number. The constructor fills the answers from
 * one 144-character string. It then turns each clue's JSON into a Word and passes it to addBox,
 * which records the cells the word covers and files it by orientation. nextQuestion walks those
 * maps in ascending key order to find the neighbouring clue. Timer and date fields are read only
 * from the second layout; otherwise they keep their defaults until the setters change them.
 */
package com.fenrifen.hurriyetegazete.models;

import android.util.SparseArray;
import android.widget.Toast;

import com.fenrifen.hurriyetegazete.JalrefenApplication;
import com.fenrifen.hurriyetegazete.fragment.Game;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Puzzle {
    private String time = "00:00";
    private String pubDate;
    private String startDate = "";
    private String finishDate = "";
    public int ID;
    /**
     * Each entry holds one 9-character grid row, and getAnswers joins the rows back in order.
     */
    private String[] answers = new String[16];
    /**
     * SparseArray keeps its keys sorted in ascending order, which nextQuestion relies on. A
     * repeated box number replaces the earlier Word.
     */
    private SparseArray<Word> ssboxes = new SparseArray<Word>();
    private SparseArray<Word> yaboxes = new SparseArray<Word>();
    private Type type;


    public Puzzle(JSONObject puzzleJSON , boolean isYazili) throws JSONException {

        try {
            ID = puzzleJSON.getInt("ID");
            String aa = puzzleJSON.getString("stringx");
            // Needs "stringx" to hold at least 144 characters. Otherwise substring throws
            // StringIndexOutOfBoundsException, which the JSONException handler does not catch.
            for (int i = 0; i < 16; i++) {
                answers[i] = aa.substring(9 * i, 9 * (i + 1));
            }
            // The first layout marks each clue's orientation with "ssya", where "ss" means
            // horizontal, and infers the type from "tanim". The second layout uses separate arrays
            // and an explicit "type" field.
            if (!isYazili) {
                type = puzzleJSON.getString("tanim").contains("kare") ? Type.SQUARE : Type.HOOK;
                JSONArray questions = puzzleJSON.getJSONArray("Sorular");
                for (int i = 0; i < questions.length(); i++) {
                    JSONObject boxinfo = questions.getJSONObject(i);
                    Word tempword = new Word(boxinfo);
                    addBox(tempword, boxinfo.getString("ssya").equals("ss"));
                }
            } else {
                type = puzzleJSON.getString("type").equals("SQUARE") ? Type.SQUARE : Type.HOOK;
                this.pubDate = puzzleJSON.getString("pubDate");
                this.time = puzzleJSON.getString("timer");
                this.startDate = puzzleJSON.getString("startDate");
                this.finishDate = puzzleJSON.getString("finishDate");
                JSONArray ssboxesJSON = puzzleJSON.getJSONArray("ssboxes");
                for (int i = 0; i < ssboxesJSON.length(); i++) {
                    Word tempword = new Word(ssboxesJSON.getJSONObject(i));
                    addBox(tempword, true);
                }

                JSONArray yaboxesJSON = puzzleJSON.getJSONArray("yaboxes");
                for (int i = 0; i < yaboxesJSON.length(); i++) {
                    Word tempword = new Word(yaboxesJSON.getJSONObject(i));
                    addBox(tempword, false);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(JalrefenApplication.getMainActivity(),"3",Toast.LENGTH_SHORT).show();
            throw e;
        }

    }

    public int getID() {
        return ID;
    }

    public String getAnswers() {
        String res = "";
        for (int i = 0; i < answers.length; i++) {
            res += answers[i];
        }

        return res;
    }

    public String getAnswerAtLine(int n) {
        String line = answers[n];
        return line;
    }

    public SparseArray<Word> getSsboxes() {
        return ssboxes;
    }

    public SparseArray<Word> getYaboxes() {
        return yaboxes;
    }

    public Type getType() {
        return type;
    }

    public String getPubDate() {
        return pubDate;
    }

    public String getTime() {
        return time;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }


    public String getFinishDate() {
        return finishDate;
    }

    public void setFinishDate(String finishDate) {
        this.finishDate = finishDate;
    }

    public enum Type {
        SQUARE, HOOK
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setPubDate(String pubDate) {
        this.pubDate = pubDate;
    }

    // Horizontal words take consecutive cells; vertical words step down one 9-cell row per letter
    private void addBox(Word boxinfo, boolean ss) {
        // For example, box 12 with a three-letter word covers cells 12, 13 and 14 horizontally,
        // and cells 12, 21 and 30 vertically.
        int boxnumber = boxinfo.getBoxnumber();

        int[] cells = new int[boxinfo.getWord().length()];
        if (ss) {
            for (int i = boxnumber; i < boxinfo.getWord().length() + boxnumber; i++) {
                cells[i - boxnumber] = i;
            }
            ssboxes.put(boxnumber, boxinfo);
        } else {
            for (int i = 0; i < boxinfo.getWord().length(); i++) {
                cells[i] = boxnumber + i * 9;
            }

            yaboxes.put(boxnumber, boxinfo);
        }
        boxinfo.setOnCells(cells);
    }

    /**
     * When left is true, returns the key after qNumber in the map for that orientation; otherwise
     * returns the key before it. Returns -1 when qNumber is absent or already at that end. With
     * keys 3, 7 and 12, asking from 7 gives 12 forward and 3 backward, while asking forward from
     * 12 gives -1.
     */
    public int nextQuestion(int qNumber, Game.Orientation ss, boolean left) {
        if (left) {
            if (ss == Game.Orientation.Horizontal) {
                for (int i = 0; i < ssboxes.size() - 1; i++) {
                    if (ssboxes.keyAt(i) == qNumber)
                        return ssboxes.keyAt(i + 1);
                }
                return -1;
            }
            if (ss == Game.Orientation.Vertical) {
                for (int i = 0; i < yaboxes.size() - 1; i++) {
                    if (yaboxes.keyAt(i) == qNumber) {
                        return yaboxes.keyAt(i + 1);
                    }
                }
            }
        } else {
            if (ss == Game.Orientation.Horizontal) {
                for (int i = 1; i < ssboxes.size(); i++) {
                    if (ssboxes.keyAt(i) == qNumber)
                        return ssboxes.keyAt(i - 1);
                }
                return -1;
            }
            if (ss == Game.Orientation.Vertical) {
                for (int i = 1; i < yaboxes.size(); i++) {
                    if (yaboxes.keyAt(i) == qNumber) {
                        return yaboxes.keyAt(i - 1);
                    }
                }
            }
        }
        return -1;
    }
}
