/*
 * Defines the SQLite schema for the app's local newspaper data as string constants and hands it to
 * Android's SQLiteOpenHelper, which opens one database file and decides which callback to run. On
 * first open onCreate builds six tables. When the stored version is lower than DB_VERSION,
 * onUpgrade drops all six and rebuilds them, so a version bump discards every stored row instead
 * of migrating it. Other classes build their queries from the public table and column names, so
 * those names must match the CREATE statements.
 */
package com.fenrifen.hurriyetegazete.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

public class NewspaperDbHelper extends SQLiteOpenHelper {

    private static final String TAG = "NewspaperDbHelper";

    /**
     * Stored inside the database file; raising it makes SQLiteOpenHelper call onUpgrade on the
     * next open, e.g. a device holding version 16 drops and recreates every table once this value
     * is 17.
     */
    private static final int DB_VERSION = 17;

    /**
     * File name under the app's database directory; changing it leaves the old file behind and
     * starts a fresh, empty database.
     */
    private static final String DB_NAME = "hur.db";

    /**
     * Sentinel id: AUTOINCREMENT keys in these tables start at 1 and only grow, so -1 never
     * matches a real row.
     */
    public static final long NO_DATA_ID = -1;

    // TABLE_GALLERY_IMAGES
    public static final String TABLE_GALLERY_IMAGES = "TABLE_GALLERY_IMAGES";
    public static final String COL_GALLERY_IMAGES_HOTSPOT_ID = "gHotspotId";
    public static final String COL_GALLERY_IMAGES_URL_THUMB = "gUrlThumb";
    public static final String COL_GALLERY_IMAGES_URL = "gUrl";
    public static final String COL_GALLERY_IMAGES_DISC = "gdisk";

    /**
     * gHotspotId is a plain INTEGER with no foreign key, so deleting a hotspot row leaves its
     * image rows in place.
     */
    public static final String CREATE_TABLE_GALLERY_IMAGES = 
            "CREATE TABLE " + TABLE_GALLERY_IMAGES + "(" + 
            BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            COL_GALLERY_IMAGES_HOTSPOT_ID + " INTEGER, " +
            COL_GALLERY_IMAGES_URL_THUMB + " TEXT, " +
            COL_GALLERY_IMAGES_URL + " TEXT" +
            ");"; 

    // TABLE_HOTSPOT
    public static final String TABLE_HOTSPOT = "TABLE_HOTSPOT";
    public static final String COL_HOTSPOT_PAGE_NO = "hPageNo";
    public static final String COL_HOTSPOT_PAGE_ID = "hPageId";
    public static final String COL_HOTSPOT_TYPE = "hType";
    public static final String COL_HOTSPOT_SHADE = "hShade";
    public static final String COL_HOTSPOT_WIDTH = "hWidth";
    public static final String COL_HOTSPOT_HEIGHT = "hHeight";
    public static final String COL_HOTSPOT_X = "hX";
    public static final String COL_HOTSPOT_Y = "hY";
    public static final String COL_HOTSPOT_BUTTON_IMAGE = "hButtonImage";
    public static final String COL_HOTSPOT_AUTOPLAY = "hAutoplay";
    public static final String COL_HOTSPOT_HIDE_CONTROLS = "hHideControls";
    public static final String COL_HOTSPOT_REPEAT = "hRepeat";
    public static final String COL_HOTSPOT_URL = "hUrl";
    public static final String COL_HOTSPOT_TO_PAGE_NUMBER = "hToPageNumber";
    public static final String COL_HOTSPOT_TO_ADDITION_NUMBER = "hToAdditionNumber";

    /**
     * Column order here differs from the constant order above; this is harmless as long as callers
     * read columns by name rather than by index.
     */
    public static final String CREATE_TABLE_HOTSPOT = 
            "CREATE TABLE " + TABLE_HOTSPOT + "(" + 
            BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            COL_HOTSPOT_PAGE_NO + " INTEGER, " +
            COL_HOTSPOT_PAGE_ID + " INTEGER, " +
            COL_HOTSPOT_AUTOPLAY + " INTEGER, "+
            COL_HOTSPOT_HIDE_CONTROLS + " INTEGER, " +
            COL_HOTSPOT_REPEAT + " INTEGER, " +
            COL_HOTSPOT_SHADE + " TEXT, " +
            COL_HOTSPOT_TYPE + " INTEGER, " +
            COL_HOTSPOT_URL + " TEXT, " +
            COL_HOTSPOT_WIDTH + " INTEGER, " +
            COL_HOTSPOT_HEIGHT +" INTEGER, " +
            COL_HOTSPOT_X + " INTEGER, " +
            COL_HOTSPOT_Y + " INTEGER, " +
            COL_HOTSPOT_BUTTON_IMAGE + " TEXT, " +
            COL_HOTSPOT_TO_PAGE_NUMBER + " INTEGER, " +
            COL_HOTSPOT_TO_ADDITION_NUMBER + " INTEGER" +
            " );";

    public static final String TABLE_PAGE = "TABLE_PAGE";
    public static final String COL_PAGE_NEWSPAPER_ID = "pNewspaper";
    public static final String COL_PAGE_PAGENO = "pPageNo";
    public static final String COL_PAGE_NAME = "pName";
    public static final String COL_PAGE_THUMB = "pThumb";
    public static final String COL_PAGE_NAME_DOWNLOADED = "pNameDownloaded";
    public static final String COL_PAGE_THUMB_DOWNLOADED = "pThumbDownloaded";

    /**
     * Every column except _id is declared without NOT NULL or a default, so a row inserted without
     * the downloaded flags reads them back as NULL, not 0.
     */
    public static final String CREATE_TABLE_PAGE = 
            "CREATE TABLE " + TABLE_PAGE + "(" + 
            BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            COL_PAGE_NEWSPAPER_ID + " INTEGER, " + 
            COL_PAGE_PAGENO + " INTEGER, " + 
            COL_PAGE_NAME + " TEXT, " + 
            COL_PAGE_THUMB + " TEXT, " +
            COL_PAGE_NAME_DOWNLOADED + " INTEGER, " +
            COL_PAGE_THUMB_DOWNLOADED + " INTEGER "+ 
            ");";

    // TABLE_NEWSPAPER
    public static final String TABLE_NEWSPAPER = "TABLE_NEWSPAPER";
    public static final String COL_NEWSPAPER_NAME = "nName";
    public static final String COL_NEWSPAPER_DATE_STRING = "nDateString";
    public static final String COL_NEWSPAPER_DATE = "nDate";
    public static final String COL_NEWSPAPER_INSERTATION_DATE = "nInsertationDate";
    public static final String COL_NEWSPAPER_PRELOAD = "nPreload";
    public static final String COL_NEWSPAPER_SEQUENCE_NUMBER = "nSequenceNumber";
    public static final String COL_NEWSPAPER_LAST_ACCESS_TIME = "nLastAccessTime";

    /**
     * nDate, nInsertationDate and nLastAccessTime are INTEGER and sort numerically, while
     * nDateString is TEXT and compares as a string.
     */
    public static final String CREATE_TABLE_NEWSPAPER = 
            "CREATE TABLE " + TABLE_NEWSPAPER+ "(" + 
            BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            COL_NEWSPAPER_NAME + " TEXT, " + 
            COL_NEWSPAPER_PRELOAD + " INTEGER, " + 
            COL_NEWSPAPER_DATE_STRING + " TEXT, " + 
            COL_NEWSPAPER_DATE + " INTEGER, " + 
            COL_NEWSPAPER_INSERTATION_DATE + " INTEGER, " +
            COL_NEWSPAPER_SEQUENCE_NUMBER + " INTEGER, " +
            COL_NEWSPAPER_LAST_ACCESS_TIME + " INTEGER" +
            ");";


    // TABLE_ARCHIEVE
    public static final String TABLE_ARCHIVE = "TABLE_ARCHIVE";
    public static final String COL_ARCHIVE_THUMB = "aThumb";
    public static final String COL_ARCHIVE_DATE = "aDate";

    /**
     * Unlike the newspaper table, the archive date is TEXT, so ORDER BY aDate compares strings
     * character by character rather than by time.
     */
    public static final String CREATE_TABLE_ARCHIVE = 
            "CREATE TABLE " + TABLE_ARCHIVE + "(" + 
            BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            COL_ARCHIVE_THUMB + " TEXT, " + 
            COL_ARCHIVE_DATE + " TEXT" + 
            ");";

    // TABLE MEMBER
    public static final String TABLE_MEMBER = "TABLE_MEMBER";
    public static final String COL_MEMBER = "mMember";
    public static final String COL_MEMBER_ACCOUNT = "mAccount";
    public static final String COL_MEMBER_TITLE = "mTitle";
    public static final String COL_MEMBER_MESSAGE = "mMessage";
    public static final String COL_MEMBER_ACTION = "mAction";

    public static final String CREATE_TABLE_MEMBER = 
            "CREATE TABLE " + TABLE_MEMBER + "(" + 
            BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            COL_MEMBER + " INTEGER, " + 
            COL_MEMBER_ACCOUNT + " INTEGER, " + 
            COL_MEMBER_TITLE + " TEXT, " + 
            COL_MEMBER_MESSAGE + " TEXT, " + 
            COL_MEMBER_ACTION + " TEXT" + 
            ");";

    /**
     * No cursor factory is passed, so default cursors are used; the file is not opened until a
     * caller first asks for a readable or writable database.
     */
    public NewspaperDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs once, when the database file does not yet exist, inside the helper's transaction;
        // the order of these statements does not matter because no table references another.
        db.execSQL(CREATE_TABLE_HOTSPOT);
        db.execSQL(CREATE_TABLE_PAGE);
        db.execSQL(CREATE_TABLE_NEWSPAPER);
        db.execSQL(CREATE_TABLE_ARCHIVE);
        db.execSQL(CREATE_TABLE_MEMBER);
        db.execSQL(CREATE_TABLE_GALLERY_IMAGES);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // oldVersion and newVersion are ignored, so every upgrade, whatever the gap, wipes all six
        // tables; IF EXISTS keeps the drop from failing for a table an older schema never had.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NEWSPAPER);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PAGE);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ARCHIVE);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_MEMBER);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_HOTSPOT);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_GALLERY_IMAGES);

        // Rebuilds the current schema in the same transaction, so an exception here also rolls
        // back the drops.
        onCreate(db);
    }

}
