/*
 * Reads and writes the single apkfile table that records APK downloads, through one shared
 * instance wrapping a StubexampleDBHelper. Each operation except addAPKFile opens the writable
 * database, runs its statement and closes it again; addAPKFile expects its caller to have called
 * open first. Rows are inserted with status 1 when a download starts and updated to status 2 with
 * a file path when it ends. isAPKFileDownloaded returns whichever row the query yields first.
 */
package com.fenrifen.hurriyetegazete.samsung.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.fenrifen.hurriyetegazete.samsung.apkdownloadservice.APKFile;

public class DBService {

	/**
	 * Set by open and used by every statement; null until open has been called once.
	 */
	SQLiteDatabase database;

	StubexampleDBHelper dbHelper;

	public DBService(Context context) {
		setDbHelper(new StubexampleDBHelper(context));
	}

	/**
	 * Created lazily on the first request; the Context from that first call is the one the helper
	 * keeps.
	 */
	private volatile static DBService sharedInstance;

	public static DBService getShatedInstance(Context context) {
		if (DBService.sharedInstance == null) {
			DBService.sharedInstance = new DBService(context);
		}
		return DBService.sharedInstance;
	}

	/**
	 * The caller must call open first. The download id becomes the primary key, so adding the same
	 * id twice makes insert fail and return -1.
	 */
	public long addAPKFile(APKFile file) {
		ContentValues values = new ContentValues();
		values.put(StubexampleDBHelper.APKFILE_COLOUMN_ID, file.getId());
		values.put(StubexampleDBHelper.APKFILE_COLOUMN_DESCRIPTION, file.getDescription());
		values.put(StubexampleDBHelper.APKFILE_COLOUMN_PATH, file.getPath());
		values.put(StubexampleDBHelper.APKFILE_COLOUMN_SIZE, file.getSize());
		values.put(StubexampleDBHelper.APKFILE_COLOUMN_TITLE, file.getTitle());
		values.put(StubexampleDBHelper.APKFILE_COLOUMN_VERSION, file.getVersion());
		values.put(StubexampleDBHelper.APKFILE_COLOUMN_DOWNLOADSTATUS, file.getDownloadStatus());
		long insertID = getDatabase().insert(StubexampleDBHelper.TABLE_APKFILE, "", values);
		Log.i("DBService", "APKFile insertID:"+insertID);
		return insertID;
	}

	/**
	 * Matches the row by Id and overwrites only status and path; for example, a file with id 42
	 * updates the row where Id = 42.
	 */
	public void downloadFinish(APKFile file) {
		ContentValues newValues = new ContentValues();
		newValues.put(StubexampleDBHelper.APKFILE_COLOUMN_DOWNLOADSTATUS, file.getDownloadStatus());
		newValues.put(StubexampleDBHelper.APKFILE_COLOUMN_PATH, file.getPath());
		open();
		getDatabase().update(StubexampleDBHelper.TABLE_APKFILE, newValues,
				StubexampleDBHelper.APKFILE_COLOUMN_ID + " = " + file.getId(), null);
		close();
	}

	/**
	 * Returns a file built from the first row of an unordered, unfiltered query, or null when the
	 * table is empty; callers must check getDownloadStatus themselves.
	 */
	public APKFile isAPKFileDownloaded() {
		String[] cachedGroupColumns = new String[] { StubexampleDBHelper.APKFILE_COLOUMN_ID,
				StubexampleDBHelper.APKFILE_COLOUMN_DESCRIPTION, StubexampleDBHelper.APKFILE_COLOUMN_PATH,
				StubexampleDBHelper.APKFILE_COLOUMN_SIZE, StubexampleDBHelper.APKFILE_COLOUMN_TITLE,
				StubexampleDBHelper.APKFILE_COLOUMN_VERSION, StubexampleDBHelper.APKFILE_COLOUMN_DOWNLOADSTATUS};
		APKFile file = null;
		open();
		Cursor cursor = getDatabase().query(StubexampleDBHelper.TABLE_APKFILE, cachedGroupColumns, null, null, null, null, null);
		cursor.moveToFirst();
		if (cursor.getCount() != 0) {
			file = new APKFile();
			file.setDescription(cursor.getString(cursor.getColumnIndex(StubexampleDBHelper.APKFILE_COLOUMN_DESCRIPTION)));
			file.setId(cursor.getInt(cursor.getColumnIndex(StubexampleDBHelper.APKFILE_COLOUMN_ID)));
			file.setPath(cursor.getString(cursor.getColumnIndex(StubexampleDBHelper.APKFILE_COLOUMN_PATH)));
			file.setSize(cursor.getString(cursor.getColumnIndex(StubexampleDBHelper.APKFILE_COLOUMN_SIZE)));
			file.setTitle(cursor.getString(cursor.getColumnIndex(StubexampleDBHelper.APKFILE_COLOUMN_TITLE)));
			file.setVersion(cursor.getString(cursor.getColumnIndex(StubexampleDBHelper.APKFILE_COLOUMN_VERSION)));
			file.setDownloadStatus(cursor.getInt(cursor.getColumnIndex(StubexampleDBHelper.APKFILE_COLOUMN_DOWNLOADSTATUS)));
		}
		cursor.close();
		close();
		return file;
	}

	public void open() {
		setDatabase(getDbHelper().getWritableDatabase());
	}

	public void close() {
		// Closing goes through the helper, which closes the database it handed out; this must
		// follow an open, since database is null before one.
		if (getDbHelper() != null && getDatabase().isOpen())
			getDbHelper().close();
	}

	public StubexampleDBHelper getDbHelper() {
		return dbHelper;
	}

	public void setDbHelper(StubexampleDBHelper dbHelper) {
		this.dbHelper = dbHelper;
	}

	public SQLiteDatabase getDatabase() {
		return database;
	}

	public void setDatabase(SQLiteDatabase database) {
		this.database = database;
	}

	/**
	 * Removes every recorded download row.
	 */
	public void clearAllDB() {
		open();
		String deleteSQL = "DELETE FROM " + StubexampleDBHelper.TABLE_APKFILE;
		getDatabase().execSQL(deleteSQL);
		close();
	}

}
