/*
 * Holds one crossword clue read from JSON, plus the grid cells Puzzle assigns to it and its
 * highlight state.
 */
package com.fenrifen.hurriyetegazete.models;

import org.json.JSONException;
import org.json.JSONObject;

public class Word {
    private int boxnumber;
    private String boxdesc;
    private String word;
    private int onCell = -1;
    private int[] onCells;
    private boolean highlighted = false;

    /**
     * Reads boxnumber, boxcdesc and kelime in that order. A missing key is printed and not
     * rethrown, which leaves that field and every later one at 0 or null.
     */
    public Word(JSONObject boxinfo) {

        try {
            boxnumber = boxinfo.getInt("boxnumber");
            boxdesc = boxinfo.getString("boxcdesc");
            word = boxinfo.getString("kelime");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getBoxdesc() {
        return boxdesc;
    }

    public int getBoxnumber() {
        return boxnumber;
    }

    public String getWord() {
        return word;
    }

    public int[] getOnCells() {
        return onCells;
    }

    public void setOnCells(int[] oncells) {
        this.onCells = oncells;
    }
    public boolean isHighlighted() {
        return highlighted;
    }
    /**
     * doHighlight stores the cell and sets the flag. This method resets both, with -1 meaning no
     * cell.
     */
    public void removeHighlight() {
        this.onCell = -1;
        this.highlighted = false;
    }
    public void doHighlight(int cell) {
        this.onCell= cell;
        this.highlighted = true;
    }
}
