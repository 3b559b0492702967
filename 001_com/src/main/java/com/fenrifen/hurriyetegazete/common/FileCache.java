/*
 * Lays out a fixed tree of cache directories under the app cache dir and maps names to files there
 * for issue JSON, thumbnails, images and game JSON. init must be called before getInstance, which
 * otherwise returns null. Names become file names by removing lowercase letters, slashes, dots and
 * colons, and getFile, put, exists and getPath all use that same rule. clear removes issue images
 * and JSON on every call, and removes thumbnails only when the erase date stored in
 * SharedPreferences is more than seven days behind the current issue date. Saved puzzles live in
 * the game directory, where "_DELETED" and "_TEMP" name suffixes mark their state.
 */
package com.fenrifen.hurriyetegazete.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.util.SparseArray;
import android.widget.ImageView;

import com.fenrifen.hurriyetegazete.MainActivity;
import com.fenrifen.hurriyetegazete.data.NewspaperDbData;
import com.fenrifen.hurriyetegazete.task.GetPublication;
import com.fenrifen.hurriyetegazete.util.BitmapUtils;
import com.fenrifen.hurriyetegazete.util.JalrefenUtils;
import com.fenrifen.hurriyetegazete.util.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Arrays;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class FileCache {
    private static FileCache instance;
    private File mainCache;
    private File gameCacheDir;
    private File gameFileDir;

    public enum FolderTypes {ISSUE, GAME}

    public enum FileTypes {JSON, THUMB, IMAGE}

    private File issueCacheDir;
    private File issueJsonDir;
    private File issueThumbDir;
    private File issueImageDir;

    private static final String TAG = FileCache.class.getSimpleName();

    /**
     * Each directory is created here if missing; game files go to the JSON folder under "Bulmaca
     * Cache", which is separate from the issue JSON folder.
     */
    private FileCache(Context context) {
        // app cache dir
        mainCache = context.getCacheDir();
        ifNotExist(mainCache);

        // issue cache dir
        issueCacheDir = new File(mainCache, "Gazete Cache");
        ifNotExist(issueCacheDir);

        // issue json file dir
        issueJsonDir = new File(issueCacheDir, "JSON");
        ifNotExist(issueJsonDir);

        // thumb dir
        issueThumbDir = new File(issueCacheDir, "Thumbs");
        ifNotExist(issueThumbDir);

        // image dir
        issueImageDir = new File(issueCacheDir, "Images");
        ifNotExist(issueImageDir);

        // game cache file dir
        gameCacheDir = new File(mainCache, "Bulmaca Cache");
        ifNotExist(gameCacheDir);

        // game file dir
        gameFileDir = new File(gameCacheDir, "JSON");
        ifNotExist(gameFileDir);

    }


    public void ifNotExist(File dir) {
        if (!dir.exists())
            dir.mkdirs();
    }

    public boolean loadImageIfExists(ImageView imageView, String name, FolderTypes folderType, FileTypes FileType) {
        boolean bExist = false;
        if (exists(name, folderType, FileType)) {
            imageView.setImageBitmap(BitmapUtils.convertToBitmap(getFile(name, folderType, FileType)));
            bExist = true;
        }
        return bExist;
    }


    public File getFile(String name, FolderTypes folderType, FileTypes fileType) {
        // file name is the url without lowercase letters, slashes, dots and colons
        String filename = null;
        File f = null;
        try {
            filename = name.replaceAll("[a-z]", "")
                    .replaceAll("/", "").replaceAll("\\.", "").replaceAll(":", "");
            if (folderType == FolderTypes.ISSUE) {
                switch (fileType) {
                    case JSON:
                        f = new File(issueJsonDir, filename);
                        break;
                    case THUMB:
                        f = new File(issueThumbDir, filename);
                        break;
                    case IMAGE:
                        f = new File(issueImageDir, filename);
                        break;
                }
            } else {
                f = new File(gameFileDir, filename);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return f;
    }

    public void clear() {
        // The editor collects all preference changes and they are written together by the commit
        // at the end.
        SharedPreferences sp = JalrefenUtils.getPrefs();
        SharedPreferences.Editor ed = sp.edit();
        ed.putInt("isArchiveCreated", -1);
        // clear images
        File[] files = issueImageDir.listFiles();
        if (files != null) {
            for (File f : files)
                f.delete();
        }

        // clear JSONs
        files = issueJsonDir.listFiles();
        if (files != null) {
            for (File f : files)
                f.delete();
        }

        // An empty string means no erase date has been stored yet.
        String lastDate = sp.getString("LastEraseDate", "");

        if (shouldClearThumbs(lastDate)) {
            Log.d("FileCache", "thumbs deleted...");
            // clear thumbs also
            files = issueThumbDir.listFiles();
            if (files != null) {
                for (File f : files)
                    f.delete();
            }

            ed.putString("LastEraseDate", getCurrentDate());
        }
        // This reads the stored value rather than the pending edit, so it only sets the first
        // erase date when none was ever saved.
        if (sp.getString("LastEraseDate", "").equals("")) {
            ed.putString("LastEraseDate", getCurrentDate());
        }

        ed.commit();
    }

    /**
     * Adds seven days to the last erase date and returns true when that is still before the
     * current issue date. For example, day 1 plus 7 is day 8, which is before day 9 (true) but not
     * before day 8 (false).
     */
    private boolean shouldClearThumbs(String lastEraseDate) {
        Calendar cal;
        if (lastEraseDate != "") {
            cal = Utils.convertToCalendar(lastEraseDate);
            cal.add(Calendar.DAY_OF_YEAR, 7);
            return cal.before(Utils.convertToCalendar(getCurrentDate()));
        }
        return false;
    }

    /**
     * Prefers the latest newspaper date from the database and falls back to the publication's
     * issue date when that is null.
     */
    private String getCurrentDate() {
        String currentIssueDate = NewspaperDbData.getInstance().getLatestNewspaperDate();
        if (currentIssueDate == null) {
            currentIssueDate = GetPublication.getInstance().getIssueDate();
        }
        return currentIssueDate;
    }

    /**
     * Replaces any existing instance, so the paths always come from the most recent context passed
     * in.
     */
    public static void init(Context context) {
        // all contexts are okay because we only need to store files under
        // the cache folder.
        instance = new FileCache(context);
    }

    public static FileCache getInstance() {
        return instance;
    }

    /**
     * Writes under the same name transformation as getFile, so getFile(key, ISSUE, JSON) later
     * finds this file.
     */
    public void put(String key, String issueJSON) {
        String filename = key.replaceAll("[a-z]", "")
                .replaceAll("/", "").replaceAll("\\.", "").replaceAll(":", "");
        File f = new File(issueJsonDir, filename);
        PrintWriter pw;
        try {
            pw = new PrintWriter(f);
            pw.write(issueJSON);
            pw.close();
        } catch (FileNotFoundException e) {
            Log.e(getClass().getName(), "Cache file write error: ", e);
        }
    }

    public boolean exists(String url, FolderTypes folderType, FileTypes fileType) {
        return getFile(url, folderType, fileType).exists();
    }

    public String getPath(String url, FolderTypes folderType, FileTypes fileType) {
        return getFile(url, folderType, fileType).getPath();
    }


    /**
     * Recursively removes the whole issue cache tree and then recreates only its top directory;
     * any exception is swallowed.
     */
    public void trimCache(Context context) {
        try {
            File dir = issueCacheDir;
            if (dir != null && dir.isDirectory()) {
                deleteDir(dir);
            }
            if (!issueCacheDir.exists()) {
                issueCacheDir.mkdirs();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Post-order deletion: children go first, the walk stops with false at the first child that
     * cannot be deleted, and a plain file is simply deleted.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }


    public void savePuzzlesJSON(JSONObject crosswordJSON,String save) {

        FileWriter fileWriter = null;
        try {
            fileWriter = new FileWriter(new File(gameFileDir, save));
            fileWriter.write(crosswordJSON.toString());
            fileWriter.flush();
            fileWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fileWriter != null) {
                try {
                    fileWriter.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Moving to deleted appends "_DELETED". Restoring drops the last 8 characters, so the name
     * must end with that suffix, e.g. "X_DELETED" becomes "X". Returns renameTo's result, or false
     * when the game directory is missing.
     */
    public boolean renamePuzzleJSON(String fileName, boolean willDeleted) {
        boolean result = false;
        if (gameFileDir != null && gameFileDir.isDirectory()) {
            File newFile;
            File currentFile = new File(gameFileDir, fileName);

            if (willDeleted)
                newFile = new File(gameFileDir, fileName + "_DELETED");
            else
                newFile = new File(gameFileDir, fileName.substring(0, fileName.length() - "_DELETED".length()));

            result = currentFile.renameTo(newFile);
        }
        return result;
    }

    public void deletePuzzleJSON(String delete) {
        File fd = new File(gameFileDir, delete);
        if (fd.exists()) {
            // Deletion is retried while the file still exists, logging once per attempt.
            while (fd.exists()) {
                Log.d("FileCache", "JSON file is deleted." + delete);
                fd.delete();
            }
        }
    }

    /**
     * Deletes game files whose name ends with substr. Unless deleteCurrentDay is set, files whose
     * name contains the current issue date are kept. Example: substr "_TEMP" with false removes
     * "0101_TEMP" but keeps a "_TEMP" file carrying today's date.
     */
    public void deletePuzzleJSON(String substr, boolean deleteCurrentDay) {
        if (gameFileDir != null && gameFileDir.isDirectory()) {
            String[] children = gameFileDir.list();

            for (int i = 0; i < children.length; i++) {
                boolean result = (children[i].endsWith(substr) &&
                        ((deleteCurrentDay) ||
                                (!(children[i].contains(MainActivity.currentIssueDate))))
                );
                if (result)
                    deletePuzzleJSON(children[i]);
            }
        }

    }

    public boolean isPuzzleExist(String save) {
        File fd = new File(gameFileDir, save);
        return fd.exists();
    }

    /**
     * Names are sorted so the SparseArray keys follow name order. Keys are the sorted index, so
     * skipped "_TEMP" entries leave gaps. A stored value is null when loading failed. Returns null
     * when the game directory is missing.
     */
    public SparseArray<JSONObject> loadPastPuzzles() {
        SparseArray<JSONObject> puzzles = new SparseArray<JSONObject>();
        if (gameFileDir != null && gameFileDir.isDirectory()) {
            String[] children = gameFileDir.list();
            Arrays.sort(children);
            for (int i = 0; i < children.length; i++) {
                // Temp saves from other days are deleted; today's temp saves are kept but not
                // loaded.
                if (children[i].endsWith("_TEMP")) {
                    if (!children[i].contains(MainActivity.currentIssueDate))
                        deletePuzzleJSON(children[i]);

                } else {
                    Log.d("FileCache", "loadPastPuzzle: " + children[i]);
                    JSONObject puzzle = loadPuzzlesJSON(children[i]);
                    puzzles.put(i, puzzle);
                }
            }
            return puzzles;
        }
        return null;
    }

    /**
     * Reads the whole file in one read into a buffer sized by available(), decodes it as UTF-8,
     * and returns null on any read or JSON parse error.
     */
    public JSONObject loadPuzzlesJSON(String filepath) {

        JSONObject jo = null;
        FileInputStream is = null;

        try {
            is = new FileInputStream(new File(gameFileDir, filepath));
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            jo = new JSONObject(new String(buffer, "UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }

        return jo;
    }
}
