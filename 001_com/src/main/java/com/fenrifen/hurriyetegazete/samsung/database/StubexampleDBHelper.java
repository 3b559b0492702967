/*
 * Defines the apkfile table in Stubexample.db and creates it the first time the database is
 * opened. Id is the INTEGER PRIMARY KEY and holds the DownloadManager id; DownloadStatus is
 * INTEGER, and Size is TEXT like the other columns. On any version change, onUpgrade drops the
 * table and recreates it empty, so stored download records do not survive a schema change.
 */
package com.fenrifen.hurriyetegazete.samsung.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class StubexampleDBHelper extends SQLiteOpenHelper {

	private static final String TAG = "StubexampleDBHelper";

	public static final String APKFILE_COLOUMN_TITLE = "Title";
	public static final String APKFILE_COLOUMN_VERSION = "Version";
	public static final String APKFILE_COLOUMN_PATH = "Path";
	public static final String APKFILE_COLOUMN_DESCRIPTION = "Description";
	public static final String APKFILE_COLOUMN_ID = "Id";
	public static final String APKFILE_COLOUMN_DOWNLOADSTATUS = "DownloadStatus";
	public static final String APKFILE_COLOUMN_SIZE = "Size";

	public static final String TABLE_APKFILE = "apkfile";

	/**
	 * DBService reads columns by name, so their order here does not matter to it.
	 */
	private static final String TABLE_APKFILE_CREATE = "CREATE TABLE " + TABLE_APKFILE + " (" + APKFILE_COLOUMN_ID + " INTEGER PRIMARY KEY, "
			+ APKFILE_COLOUMN_TITLE + " TEXT, " + APKFILE_COLOUMN_PATH + " TEXT, " + APKFILE_COLOUMN_VERSION + " TEXT, " + APKFILE_COLOUMN_DESCRIPTION
			+ " TEXT, " + APKFILE_COLOUMN_DOWNLOADSTATUS + " INTEGER, " + APKFILE_COLOUMN_SIZE + " TEXT " + ")";

	private static final String DATABASE_NAME = "Stubexample.db";

	// Database version incremented on structure change.
	private static final int DATABASE_VERSION = 1;

	public StubexampleDBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(TABLE_APKFILE_CREATE);
		Log.i(TAG, "Tables created");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_APKFILE);
		onCreate(db);
	}

}
