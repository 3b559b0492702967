/*
 * Wraps a SQLite database of newspaper issues, their pages, page hotspots, hotspot gallery images,
 * members and an archive of dates with thumbnails. One process-wide instance is made by init and
 * fetched by getInstance, and each call opens a database from the helper and closes it before
 * returning. Deleting by date cascades by hand: newspaper ids are read and those rows deleted,
 * then the pages, hotspots and gallery images under each id. The insert methods that take parts or
 * archives run in a transaction with conflict-ignore and print errors instead of throwing them, so
 * callers cannot tell that a write failed.
 */
package com.fenrifen.hurriyetegazete.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.fenrifen.hurriyetegazete.models.IssuePart;
import com.fenrifen.hurriyetegazete.util.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

public class NewspaperDbData {
	private static final String TAG = NewspaperDbData.class.getSimpleName(); 
	/**
	 * Set only by init; until then getInstance throws a RuntimeException.
	 */
	private static NewspaperDbData instance = null;
	private NewspaperDbHelper dbHelper;	
	
	private static final String[] NEWSPAPER_COLUMNS = new String[] { 
		"nPreload", 
        "nName", 
        "nDateString", 
        "_id"
	};
	
	private static final String[] PAGE_COLUMNS = new String[] { 
		"pName", 
        "pThumb", 
        "_id"
	};
	
	
	public static NewspaperDbData getInstance() {
		if (instance == null) {
			throw new RuntimeException("Database not initialized");
		}
		return instance;
	}
	
	/**
	 * Must run once before any getInstance call; a second call throws rather than replacing the
	 * instance.
	 */
	public static void init(Context applicationContext) {
		if (instance != null) {
			throw new RuntimeException("Database already initialized");
		}
		instance = new NewspaperDbData(applicationContext);
	}

	private NewspaperDbData(Context applicationContext) {
			/*
			 * Helper used to open the database.
			 */
			this.dbHelper = new NewspaperDbHelper(applicationContext);
	}
	
	/**
	 * Close the database
	 */
	public void close() {
		this.dbHelper.close();
	}
	
	/**
	 * Deletes every TABLE_GALLERY_IMAGES row whose gHotspotId matches; no match is a no-op. It
	 * uses the caller's open database and leaves it open.
	 */
	private void deleteGalleryImages(SQLiteDatabase newsReadableDb,
			long hotspotid) {
		String whereClause = "gHotspotId = ?";
		
		String[] whereArgs = new String[]{
				String.valueOf(hotspotid) };
		
		
		newsReadableDb.delete( 
				"TABLE_GALLERY_IMAGES", 
				whereClause, 
				whereArgs ) ;
	}

	/**
	 * Reads the page's hotspot ids before deleting the hotspot rows, because once those rows are
	 * gone their ids can no longer be queried to find the gallery images.
	 */
	private void deleteHotspots(SQLiteDatabase newsReadableDb, long newspaperPageId) {
		// The loop body runs once and leaves through break; the finally closes the cursor only if
		// an exception came before it was closed and set to null.
		while (true) {
			Cursor cursor = null;
			ArrayList<Long> deleteNewspaperHostpotIds = new ArrayList<Long>();
			try {
				
				// select all the hotspots of the page and keep their
				// hotspot ids in a list, delete the hotspots and then
				// delete the gallery images of these hotspots.
				String[] columns = new String[] { 
						"_id" 						
				};
				String selection = "hPageId = ?";
				String[] selectionArgs = new String[]{
						String.valueOf(newspaperPageId) };
				cursor = newsReadableDb.query(
						"TABLE_HOTSPOT",
						columns,
						selection,
		                selectionArgs,
		                null, null, null);
				while (cursor.moveToNext()) {
					long hotspotIdColIndex = cursor.getLong(0);	
					deleteNewspaperHostpotIds.add(hotspotIdColIndex);
				}
				// Closing and nulling here keeps the finally block from closing the cursor a
				// second time.
				cursor.close();
				cursor = null;
				
				// delete newspaper hotspots
				String whereClause = "hPageId = ?";
				String[] whereArgs = new String[]{
						String.valueOf(newspaperPageId) };
				newsReadableDb.delete( 
						"TABLE_HOTSPOT", 
						whereClause, 
						whereArgs );
				
				// delete gallery images of the deleted hotspots
				for (Long hotspotId : deleteNewspaperHostpotIds) {
					deleteGalleryImages(newsReadableDb, hotspotId);
				}
				break;
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}
	}

	/**
	 * Collects the page ids of one newspaper, deletes those pages, then calls deleteHotspots for
	 * each id, so a newspaper with 2 pages gets 2 hotspot passes.
	 */
	private void deletePages (SQLiteDatabase newsReadableDb, long newspaperId) {
		while (true) {
			Cursor cursor = null;
			ArrayList<Long> deleteNewspaperPageIds = new ArrayList<Long>();
			try {
				String[] columns = new String[] { 
						"_id", 
				};
				String selection = "pNewspaper = ?";
				String[] selectionArgs = new String[]{
						String.valueOf(newspaperId) };
				cursor = 
						newsReadableDb.query(
						"TABLE_PAGE",
						columns, selection, selectionArgs, null, null, null);
				while (cursor.moveToNext()) {
					long pageIdColIndex = cursor.getLong(0);	
					deleteNewspaperPageIds.add(pageIdColIndex);
				}
				cursor.close();
				cursor = null;
				
				// delete newspaper pages
				String whereClause = "pNewspaper = ?";
				String[] whereArgs = new String[]{
						String.valueOf(newspaperId) };
				newsReadableDb.delete(
						"TABLE_PAGE", whereClause, whereArgs);
				
				// delete hotspots of the deleted pages
				for (Long newspaperPageId : deleteNewspaperPageIds) {
					deleteHotspots(newsReadableDb, newspaperPageId);
				}
				break;
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}
	}

	/**
	 * Returns each distinct nDateString that has a row with nLastAccessTime older than 24 hours;
	 * GROUP BY and the HashSet both keep dates unique. One old row is enough for a date to
	 * qualify, even if other rows of that date were used recently.
	 */
	private Set<String> getExpiredNewspaperDates() {
		SQLiteDatabase newsReadableDb = dbHelper.getReadableDatabase();

		// one day in milliseconds
		long olderThanOneDay = System.currentTimeMillis()
				- 86400000L;

		String selection = "nLastAccessTime < ?";
		String[] selectionArgs = new String[] { String
				.valueOf(olderThanOneDay) };

		String[] columns = new String[] { 
				"nDateString" 
		};
		String groupBy = "nDateString";

		Set<String> newspaperDates = new HashSet<String>();

		try {
			Cursor cursor = newsReadableDb.query(
					"TABLE_NEWSPAPER", columns, selection, selectionArgs,
					groupBy, null, null);
			try {
				while (cursor.moveToNext()) {
					String date = cursor.getString(0);				
					newspaperDates.add(date);
				}
			} finally {
				cursor.close();
			}
		} finally {
			newsReadableDb.close();
		}
		return newspaperDates;
	}

	/**
	 * Returns the _id of the row matching both date and name, or -1 if there is none; with several
	 * matches the last row the cursor yields wins.
	 */
	private long getNewspaperId (String dateString, String name){
		SQLiteDatabase newsReadableDb = dbHelper.getReadableDatabase();

		// SELECT _id FROM TABLE_NEWSPAPER WHERE nDateString = ? AND
		// nName = ?
		long newspaperId = -1;
		try {
			String[] columns = new String[] { 
					"_id"
			};
			String selection = "nDateString"
					+ " = ? AND " + "nName" + " = ? ";
			String[] selectionArgs = new String[] { dateString, name };
			String groupBy = null;
			Cursor cursor =
			newsReadableDb.query(
					"TABLE_NEWSPAPER", columns, selection, 
					selectionArgs, groupBy, null, null);

			try {
				while (cursor.moveToNext()) {
					newspaperId = 
							cursor.getLong(0);
				}
			} finally {
				cursor.close();
			}
		} finally {
			newsReadableDb.close();
		}
		return newspaperId;
	}
	
	/**
	 * Inserts one row into the named table and returns its row id, or -1 on an error or when a
	 * conflict causes the row to be ignored; the database is closed either way.
	 */
	private long insertOrIgnore(ContentValues initialValues, String database) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		long newId=-1;
		try {
			
			newId =
			db.insertWithOnConflict(
	        		database, 
	        		null, 
	        		initialValues, 
	        		SQLiteDatabase.CONFLICT_IGNORE);
		} finally {
			db.close();
		}
		return newId;
	}
	
	/**
	 * A null where clause deletes every archive row.
	 */
	public void deleteArchiveTable() {
		SQLiteDatabase newsWritableDb = dbHelper.getWritableDatabase();			
		newsWritableDb.delete("TABLE_ARCHIVE", null, null);
		newsWritableDb.close();
	}
	
	/**
	 * Delete all expired newspapers from sqllite database.
	 */
	public void deleteExpiredNewspapers() {
		// delete expired newspapers
		Set<String> newspaperDates = getExpiredNewspaperDates();
		// Each date gets its own deleteNewspapers call, which opens and closes the database again.
		for (String date : newspaperDates){
			deleteNewspapers(date);
		}
	}
	
	public void deleteMemberTable() {
		SQLiteDatabase newsWritableDb = dbHelper.getWritableDatabase();
		newsWritableDb.delete("TABLE_MEMBER", null, null);
		newsWritableDb.close();
	}
	
	/**
	 * Removes every newspaper with this nDateString and, through deletePages, deleteHotspots and
	 * deleteGalleryImages, every row that hangs off them. Ids are read before each delete because
	 * the child tables are matched by those ids afterward. An unknown date reads no ids and
	 * deletes nothing.
	 */
	public void deleteNewspapers(String date) {
		SQLiteDatabase newsReadableDb = dbHelper.getReadableDatabase();

		// select all the newspapers on date and keep their newspaper id's,
		// delete the newspapers and then delete each newspaper's pages
		try {
			while (true) {
				Cursor cursor = null;
				ArrayList<Long> deleteNewspaperIds = new ArrayList<Long>();
				try {
					String[] columns = new String[] { 
							"_id" 
					};
					String selection = "nDateString = ?";
					String[] selectionArgs = new String[]{
							date }; 
					cursor = newsReadableDb.query(
							"TABLE_NEWSPAPER", columns, selection, selectionArgs, null, null, null);
					while (cursor.moveToNext()) {
						long newspaperIdColIndex = cursor.getLong(0);	
						deleteNewspaperIds.add(newspaperIdColIndex);
					}
					cursor.close();
					cursor = null;
					String whereClause = "nDateString = ?";
					String[] whereArgs = new String[] { date };	
					
					int deletedCount = newsReadableDb
							.delete("TABLE_NEWSPAPER", whereClause, whereArgs);
					
					// A mismatch means rows for this date changed between the select and the
					// delete; it is only logged, and cleanup still runs for the ids that were
					// read.
					if (deletedCount != deleteNewspaperIds.size()) {
						Log.w(TAG, "deletedCount != deleteNewspaperIds.size()");
					}
					
					for (Long newspaperId : deleteNewspaperIds) {
						deletePages(newsReadableDb, newspaperId);
					}
					break;
				} finally {
					if (cursor != null) {
						cursor.close();
					}
				}
			}
		} finally {
			// The one database object is passed down the whole cascade and is closed only here,
			// after every level has finished.
			newsReadableDb.close();
		}
	}
	
	/**
	 * Clears the four issue tables without reading any ids; TABLE_ARCHIVE and TABLE_MEMBER are
	 * left as they are.
	 */
	public void deleteNewspapersAndPages() {	
		SQLiteDatabase newsWritableDb = dbHelper.getWritableDatabase();					
		newsWritableDb.delete("TABLE_NEWSPAPER", null, null);
		newsWritableDb.delete("TABLE_PAGE", null, null);
		newsWritableDb.delete("TABLE_HOTSPOT", null, null);
		newsWritableDb.delete("TABLE_GALLERY_IMAGES", null, null);		
		newsWritableDb.close();
	}
	
	/**
	 * Lists every archive row in _id order as Archive(date, thumb); an empty table gives an empty
	 * list, never null.
	 */
	public ArrayList<Archive> getArchives() {		
		ArrayList<Archive> itemArchives = new ArrayList<Archive>();
		SQLiteDatabase newsReadableDb = dbHelper.getReadableDatabase();
		// SELECT aDate, aThumb FROM TABLE_ARCHIVE ORDER BY _id
		try {
			String[] columns = new String[] { 
					"aDate",
					"aThumb"
			};
			String orderBy = "_id";
			Cursor newpaper = newsReadableDb.query(
					"TABLE_ARCHIVE", columns, null, null, null, null, orderBy);
			try {
				while (newpaper.moveToNext()) {
					Archive archive = new Archive (
							newpaper.getString(0),newpaper.getString(1)
					);
					itemArchives.add(archive);
				}
			} finally {
				newpaper.close();
			}
		} finally {
			newsReadableDb.close();
		}
		return itemArchives;
	}
	
	/**
	 * Returns the archive row with this exact aDate that has the lowest _id, or null if there is
	 * none.
	 */
	public Archive getArchive(String archiveDate) {		
		Archive itemArchive=null;
		SQLiteDatabase newsReadableDb = dbHelper.getReadableDatabase();
		// SELECT aDate, aThumb FROM TABLE_ARCHIVE WHERE aDate = ? ORDER BY _id

		String[] columns = new String[] { 
				"aDate",
				"aThumb" };
		String selection = "aDate = ?";
		String[] selectionArgs = new String[] { archiveDate };
		String orderBy = "_id";
		try {
			Cursor newpaper = newsReadableDb.query(
					"TABLE_ARCHIVE", columns, selection, selectionArgs, null, null, orderBy);
			try {
				if (newpaper.moveToNext()) {
					itemArchive = new Archive(newpaper.getString(0), newpaper.getString(1));				
				}
			} finally {
				newpaper.close();
			}
		} finally {
			newsReadableDb.close();
		}
		return itemArchive;
	}
	
	/**
	 * Runs the same query as getArchives: all archive rows in _id order.
	 */
	public ArrayList<Archive> getAvailableArchive() {
		ArrayList<Archive> itemArchives = new ArrayList<Archive>();
		SQLiteDatabase newsReadableDb = dbHelper.getReadableDatabase();
		// SELECT aDate, aThumb FROM TABLE_ARCHIVE ORDER BY _id
		try {
			String[] columns = new String[] { 
					"aDate",
					"aThumb" };
			String orderBy = "_id";
			Cursor newpaper = 
			newsReadableDb
					.query("TABLE_ARCHIVE", columns, 
							null, null,
							null, null, orderBy);
			try {
				while (newpaper.moveToNext()) {
					Archive archive = new Archive(
							newpaper.getString(0),newpaper.getString(1));
					itemArchives.add(archive);
				}
			} finally {
				newpaper.close();
			}
		} finally {
			newsReadableDb.close();
		}
		return itemArchives;
	}
	
	/**
	 * Reads the single row whose aDate sorts highest and returns it, or null for an empty table;
	 * any exception, including one from the query, is caught and also yields null.
	 */
	public String getLatestNewspaperDate() {
		String latestDate=null;
		try {
			SQLiteDatabase newsReadableDb = dbHelper.getReadableDatabase();
			Cursor cursor=null;
			try {
				String[] column = new String[]{
						"aDate"
				};
				String orderBy = "aDate DESC";
				String limit = "1";
				cursor =
				newsReadableDb
				.query("TABLE_ARCHIVE", column,
						null, null, null,
						null, orderBy, limit);
				if (cursor.moveToNext())
					latestDate = cursor.getString(cursor.getColumnIndex("aDate"));

			} finally {	
				cursor.close();
				newsReadableDb.close();
			}
			
		} catch (Exception e) {
			latestDate = null;
		}
        return latestDate;
	}
	
	/**
	 * Inserts one part in its own transaction. The synchronized method and the lock on the
	 * database object make callers wait their turn, and a conflicting row is skipped without any
	 * error.
	 */
	public synchronized void insertNewspaper(IssuePart part, int sequenceNumber) {
		try {
			SQLiteDatabase newsWritableDb = dbHelper.getWritableDatabase();
			try {
				synchronized (newsWritableDb) {
					// persist part
					ContentValues initialValues = prepareNewspaperValues(part, sequenceNumber);
					newsWritableDb.beginTransaction();
					newsWritableDb.insertWithOnConflict(
			        		"TABLE_NEWSPAPER", 
			        		null, 
			        		initialValues, 
			        		SQLiteDatabase.CONFLICT_IGNORE);
					// Once success is marked, endTransaction in the finally commits; if the insert
					// throws first, endTransaction rolls the insert back.
					newsWritableDb.setTransactionSuccessful();
				}
				
			} finally {				
				try {
					newsWritableDb.endTransaction();
					newsWritableDb.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Inserts all parts in one transaction, numbering them in list order from 1: parts A, B, C get
	 * 1, 2, 3. If an exception leaves the loop, setTransactionSuccessful is skipped and
	 * endTransaction rolls back the rows already inserted.
	 */
	public void insertNewspapers(ArrayList<IssuePart> iparts) {
		try {
			SQLiteDatabase newsWritableDb = dbHelper.getWritableDatabase();
			try {
				synchronized (newsWritableDb) {
					// persist parts
					int sequenceNumber = 0;
					newsWritableDb.beginTransaction();
					for (IssuePart part : iparts) {
						sequenceNumber++;
						ContentValues initialValues = prepareNewspaperValues(part, sequenceNumber);
						newsWritableDb.insertWithOnConflict(
				        		"TABLE_NEWSPAPER", 
				        		null, 
				        		initialValues, 
				        		SQLiteDatabase.CONFLICT_IGNORE);
					}
					newsWritableDb.setTransactionSuccessful();
				}
				
			} finally {				
				try {
					newsWritableDb.endTransaction();
					newsWritableDb.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Builds one TABLE_NEWSPAPER row. The issue date is stored twice: as given in nDateString, and
	 * in nDate as epoch milliseconds after Utils.convertToDate parses it. Insertion time and last
	 * access time get the same now, so the row counts as expired once 86400000 ms pass with
	 * nLastAccessTime unchanged.
	 */
	private ContentValues prepareNewspaperValues(
				IssuePart part, int sequenceNumber
			) {
		ContentValues initialValues = new ContentValues();
		initialValues.put("nPreload", part.isPreload());
		initialValues.put("nName", part.getName());
		initialValues.put("nSequenceNumber", sequenceNumber);
		initialValues.put("nDateString", part.getIssueDate());		
        Date date = Utils.convertToDate(part.getIssueDate());
        initialValues.put("nDate", date.getTime());
        long now = System.currentTimeMillis();
        // set insertation date and last access time.
		initialValues.put("nInsertationDate", now);
		initialValues.put("nLastAccessTime", now);
		return initialValues;
	}
	
	/**
	 * Adds one archive date and thumbnail URL in its own transaction; a conflicting row is skipped
	 * and errors are printed.
	 */
	public void insertArchive(Archive part) {
		try {
			SQLiteDatabase newsWritableDb = dbHelper.getWritableDatabase();
			try {
				synchronized (newsWritableDb) {
					// persist part
					newsWritableDb.beginTransaction();
					ContentValues initialValues = new ContentValues();
					initialValues.put("aDate", part.date);
					initialValues.put("aThumb", part.thumbUrl);
					newsWritableDb.insertWithOnConflict(
			        		"TABLE_ARCHIVE", 
			        		null, 
			        		initialValues, 
			        		SQLiteDatabase.CONFLICT_IGNORE);
					newsWritableDb.setTransactionSuccessful();
				}
				
			} finally {				
				try {
					newsWritableDb.endTransaction();
					newsWritableDb.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void insertArchives(Vector<Archive> parts) {
		try {
			SQLiteDatabase newsWritableDb = dbHelper.getWritableDatabase();
			try {
				synchronized (newsWritableDb) {
					// persist parts
					newsWritableDb.beginTransaction();
					// One ContentValues is reused, but both keys are overwritten on every pass, so
					// each insert carries only the current part's date and thumbnail.
					ContentValues initialValues = new ContentValues();
					for (Archive part : parts) {
						initialValues.put("aDate", part.date);
						initialValues.put("aThumb", part.thumbUrl);
						newsWritableDb.insertWithOnConflict(
								"TABLE_ARCHIVE", 
				        		null, 
				        		initialValues, 
				        		SQLiteDatabase.CONFLICT_IGNORE);
					}
					
					newsWritableDb.setTransactionSuccessful();
				}
				
			} finally {				
				try {
					newsWritableDb.endTransaction();
					newsWritableDb.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
