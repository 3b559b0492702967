/*
 * Stores and reads app data in a Room-managed SQLite database: a list of News rows, plus a config
 * record, an archive record and a newspaper record. Writes go through per-table insertion
 * adapters. Each adapter binds model getters to the positional parameters of an INSERT OR REPLACE
 * statement, and converter objects turn nested models and lists into strings. Reads run SELECT *
 * and map columns back by name, calling the same converters in reverse. Each write runs in its own
 * transaction on the shared database. Every load except loadNewspaper returns LiveData that
 * re-queries when its table changes, and the single-record loads read only the first row.
 */
package com.fenrifen.hurriyetegazete.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fenrifen.hurriyetegazete.model.request.CommonSize;
import com.fenrifen.hurriyetegazete.model.response.ArchiveResponse;
import com.fenrifen.hurriyetegazete.model.response.ConfigResponse;
import com.fenrifen.hurriyetegazete.model.response.Issue;
import com.fenrifen.hurriyetegazete.model.response.News;
import com.fenrifen.hurriyetegazete.model.response.Newspaper;
import com.fenrifen.hurriyetegazete.model.response.NewspaperPageMessage;
import com.fenrifen.hurriyetegazete.model.response.NewspaperPart;
import com.fenrifen.hurriyetegazete.model.response.NewspaperSubscriptionStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements the abstract EGazDao. Every field is final and is set once, either in the constructor
 * or in its own initializer, so the adapters, the delete statement and the converters are built a
 * single time and reused by every call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EGazDao_Impl extends EGazDao {
  // The one database that every adapter, statement, transaction and query in this class runs
  // against.
  private final RoomDatabase __db;

  // Writes News rows. Its bind method fills the six parameters in the same order as the column
  // list in its INSERT text, so the two must be changed together.
  private final EntityInsertionAdapter<News> __insertionAdapterOfNews;

  // Writes ConfigResponse rows. There are sixteen parameters: string fields may be NULL and
  // boolean fields are stored as 1 or 0.
  private final EntityInsertionAdapter<ConfigResponse> __insertionAdapterOfConfigResponse;

  // Writes ArchiveResponse rows, whose two columns both hold converter output rather than plain
  // model fields.
  private final EntityInsertionAdapter<ArchiveResponse> __insertionAdapterOfArchiveResponse;

  // Writes Newspaper rows. Thirteen parameters are bound, and the key column is filtered through
  // nullif in its SQL.
  private final EntityInsertionAdapter<Newspaper> __insertionAdapterOfNewspaper;

  // Holds the compiled DELETE for the Newspaper table. deleteNewspaperAll acquires it and releases
  // it on every call, so the SQL is not recompiled each time.
  private final SharedSQLiteStatement __preparedStmtOfDeleteNewspaperAll;

  // Shared by the ArchiveResponse and Newspaper paths. fromModel is used when writing the
  // commonSize column and fromString when reading it back.
  private final CommonSizeConverter __commonSizeConverter = new CommonSizeConverter();

  // Turns the archive's issue list into the single issues string column, and back again in
  // loadArchives.
  private final IssueListConverter __issueListConverter = new IssueListConverter();

  // Turns the newspaper's subscription status into a string column, and back again in both
  // Newspaper loaders.
  private final NewspaperSubscriptionStatusConverter __newspaperSubscriptionStatusConverter = new NewspaperSubscriptionStatusConverter();

  // Turns the newspaper's page message into a string column, and back again in both Newspaper
  // loaders.
  private final NewspaperPageMessageConverter __newspaperPageMessageConverter = new NewspaperPageMessageConverter();

  // Turns the newspaper's part list into the parts string column, and back again in both Newspaper
  // loaders.
  private final NewspaperPartListConverter __newspaperPartListConverter = new NewspaperPartListConverter();

  // Builds the four insertion adapters and the shared delete statement against the given database.
  // Each adapter supplies its SQL through createQuery and fills the parameters in bind, which is
  // called once for each inserted entity.
  public EGazDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNews = new EntityInsertionAdapter<News>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that if a new row clashes with an existing row on a primary or unique
        // key, the old row is deleted and the new one is written in its place, instead of the
        // insert failing.
        return "INSERT OR REPLACE INTO `News` (`newsId`,`lnk`,`title`,`url`,`category`,`startDate`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, News value) {
        // newsId is a boxed value here. A null binds SQL NULL instead of failing when it is
        // unboxed for bindLong.
        if (value.getNewsId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getNewsId());
        }
        // The getLinkImage property is stored in the column named lnk. loadNews reads lnk back
        // into the same constructor position.
        if (value.getLinkImage() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLinkImage());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUrl());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCategory());
        }
        if (value.getStartDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStartDate());
        }
      }
    };
    this.__insertionAdapterOfConfigResponse = new EntityInsertionAdapter<ConfigResponse>(__db) {
      @Override
      public String createQuery() {
        // Sixteen columns in this order. The bind method below fills them as indexes 1 through 16.
        return "INSERT OR REPLACE INTO `ConfigResponse` (`name`,`format`,`code`,`display`,`latestIssue`,`cacheAdjacentPages`,`clearCache`,`bannerAdsEnabled`,`purchaseEnabled`,`logoutEnabled`,`promoCodeEnabled`,`restoreEnabled`,`runClicks`,`lastTime`,`cacheKey`,`isToday`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConfigResponse value) {
        // Each nullable string follows the same pattern: a null getter result binds SQL NULL, and
        // anything else binds the text.
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getFormat() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFormat());
        }
        if (value.getCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCode());
        }
        if (value.getDisplay() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDisplay());
        }
        if (value.getLatestIssue() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLatestIssue());
        }
        // SQLite has no boolean type, so each flag is stored as 1 for true and 0 for false.
        // loadConfig reads the flag back as true for any nonzero value, so true goes in as 1 and
        // comes back as true.
        final int _tmp;
        _tmp = value.getCacheAdjacentPages() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getClearCache() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getBannerAdsEnabled() ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getPurchaseEnabled() ? 1 : 0;
        stmt.bindLong(9, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getLogoutEnabled() ? 1 : 0;
        stmt.bindLong(10, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.getPromoCodeEnabled() ? 1 : 0;
        stmt.bindLong(11, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.getRestoreEnabled() ? 1 : 0;
        stmt.bindLong(12, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.getRunClicks() ? 1 : 0;
        stmt.bindLong(13, _tmp_7);
        // lastTime and cacheKey are nullable strings that sit between the flags, at indexes 14 and
        // 15.
        if (value.getLastTime() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLastTime());
        }
        if (value.getCacheKey() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCacheKey());
        }
        final int _tmp_8;
        // The isToday flag uses the same 1/0 encoding and fills the last parameter, index 16.
        _tmp_8 = value.isToday() ? 1 : 0;
        stmt.bindLong(16, _tmp_8);
      }
    };
    this.__insertionAdapterOfArchiveResponse = new EntityInsertionAdapter<ArchiveResponse>(__db) {
      @Override
      public String createQuery() {
        // Both columns hold strings made by converters. The key constraints that OR REPLACE acts
        // on are those declared on the table.
        return "INSERT OR REPLACE INTO `ArchiveResponse` (`commonSize`,`issues`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ArchiveResponse value) {
        final String _tmp;
        // The CommonSize model is turned into a string first. If the converter returns null, the
        // column gets SQL NULL.
        _tmp = __commonSizeConverter.fromModel(value.getCommonSize());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        final String _tmp_1;
        // The list from getM_issues is stored in the column named issues. loadArchives rebuilds it
        // with the same converter.
        _tmp_1 = __issueListConverter.fromModel(value.getM_issues());
        if (_tmp_1 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp_1);
        }
      }
    };
    this.__insertionAdapterOfNewspaper = new EntityInsertionAdapter<Newspaper>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound ids value of 0 into NULL. For example, a Newspaper with ids 0
        // is inserted with NULL in that column, while ids 7 is stored as 7. If ids is an INTEGER
        // PRIMARY KEY, SQLite then picks the key for the NULL case.
        return "INSERT OR REPLACE INTO `Newspaper` (`ids`,`showPartsOnIssueLoad`,`showAccounts`,`promoButtonDisplayText`,`subscriptionStatus`,`pageMessage`,`date`,`smartDate`,`commonSuffix`,`commonPrefix`,`commonSize`,`contentSubscriber`,`parts`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Newspaper value) {
        // ids is bound as a number with no null branch. Whether a 0 becomes NULL is decided in the
        // SQL, not here.
        stmt.bindLong(1, value.getIds());
        final int _tmp;
        // showPartsOnIssueLoad is a flag and is stored as 1 or 0.
        _tmp = value.getShowPartsOnIssueLoad() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        // showAccounts is bound as its integer value as-is, unlike the boolean flag at index 2.
        stmt.bindLong(3, value.getShowAccounts());
        if (value.getPromoButtonDisplayText() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPromoButtonDisplayText());
        }
        final String _tmp_1;
        // The subscription status model is turned into a string. A null converter result is stored
        // as NULL.
        _tmp_1 = __newspaperSubscriptionStatusConverter.fromModel(value.getSubscriptionStatus());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        final String _tmp_2;
        // The page message model is turned into a string in the same way.
        _tmp_2 = __newspaperPageMessageConverter.fromModel(value.getPageMessage());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_2);
        }
        if (value.getDate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDate());
        }
        if (value.getSmartDate() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSmartDate());
        }
        if (value.getCommonSuffix() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCommonSuffix());
        }
        if (value.getCommonPrefix() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCommonPrefix());
        }
        final String _tmp_3;
        // This uses the same CommonSize converter as the archive adapter, so both tables store
        // commonSize in one format.
        _tmp_3 = __commonSizeConverter.fromModel(value.getCommonSize());
        if (_tmp_3 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_3);
        }
        // contentSubscriber is an integer stored directly, with no null check.
        stmt.bindLong(12, value.getContentSubscriber());
        final String _tmp_4;
        // The part list becomes the parts string, the thirteenth and last parameter.
        _tmp_4 = __newspaperPartListConverter.fromModel(value.getParts());
        if (_tmp_4 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_4);
        }
      }
    };
    this.__preparedStmtOfDeleteNewspaperAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every Newspaper row is removed.
        final String _query = "DELETE  FROM Newspaper";
        return _query;
      }
    };
  }

  // Inserts or replaces every News in the list, all in one transaction.
  @Override
  public void insertRepos(final List<News> list) {
    // This is Room's guard against running this blocking call while a suspending transaction is
    // open on the database from another thread. It throws in that case.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written inside the transaction. If any row fails, none of the list is
      // kept. An empty list inserts nothing and commits an empty transaction.
      __insertionAdapterOfNews.insert(list);
      // Success is marked only after the insert returns. If the insert throws, this line is
      // skipped and endTransaction rolls everything back.
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction runs in finally, so the transaction is always closed, whether it commits or
      // rolls back.
      __db.endTransaction();
    }
  }

  // Writes a single config record. With OR REPLACE, a key clash overwrites the stored row.
  @Override
  public void insertConfig(final ConfigResponse response) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // This is the single-entity form of insert. It runs inside the transaction opened just
      // above.
      __insertionAdapterOfConfigResponse.insert(response);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Writes a single archive record, in its own transaction.
  @Override
  public void insertArchive(final ArchiveResponse response) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfArchiveResponse.insert(response);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Writes a single newspaper record. An ids of 0 reaches the table as NULL because of the nullif
  // in the adapter's SQL.
  @Override
  public void insertLocalNewspaper(final Newspaper newspaper) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNewspaper.insert(newspaper);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empties the Newspaper table inside a transaction, using the shared compiled statement.
  @Override
  public void deleteNewspaperAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and released in finally after
    // endTransaction. That way it goes back to the shared holder even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNewspaperAll.acquire();
    __db.beginTransaction();
    try {
      // The count of deleted rows that this call returns is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteNewspaperAll.release(_stmt);
    }
  }

  // Returns every News row as LiveData. The list is rebuilt each time the News table is
  // invalidated while the LiveData is observed.
  @Override
  public LiveData<List<News>> loadNews() {
    final String _sql = "SELECT * FROM News";
    // Takes a pooled query object with zero bind arguments. It is held until finalize below, not
    // released after the first run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array names News, so writes to that table through this database (such as
    // insertRepos) trigger a fresh run of call. The false argument means the query is not wrapped
    // in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"News"}, false, new Callable<List<News>>() {
      @Override
      public List<News> call() throws Exception {
        // Opens the cursor with no copying of the result window and no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name, so the column order of SELECT * does not
          // matter. A missing column throws.
          final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
          final int _cursorIndexOfLinkImage = CursorUtil.getColumnIndexOrThrow(_cursor, "lnk");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          // The list is sized from the row count. An empty table gives an empty list, never null.
          final List<News> _result = new ArrayList<News>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final News _item;
            final Integer _tmpNewsId;
            // getInt cannot return null, so the isNull check is what lets a NULL newsId come back
            // as null instead of 0.
            if (_cursor.isNull(_cursorIndexOfNewsId)) {
              _tmpNewsId = null;
            } else {
              _tmpNewsId = _cursor.getInt(_cursorIndexOfNewsId);
            }
            final String _tmpLinkImage;
            if (_cursor.isNull(_cursorIndexOfLinkImage)) {
              _tmpLinkImage = null;
            } else {
              // The lnk column fills the second constructor argument, which pairs with
              // getLinkImage on the write side.
              _tmpLinkImage = _cursor.getString(_cursorIndexOfLinkImage);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final String _tmpCategory;
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _tmpCategory = null;
            } else {
              _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            }
            final String _tmpStartDate;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmpStartDate = null;
            } else {
              _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
            }
            // The argument order must match the News constructor. Swapping the string columns here
            // would silently misplace fields.
            _item = new News(_tmpNewsId,_tmpLinkImage,_tmpTitle,_tmpUrl,_tmpCategory,_tmpStartDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed on every path, including a thrown mapping error. The pooled query
          // itself stays held.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is released only when this callable is garbage-collected, because the
        // LiveData may run call many times over its life.
        _statement.release();
      }
    });
  }

  // Returns the config record as LiveData. It re-runs when the ConfigResponse table changes, and
  // emits null when the table is empty.
  @Override
  public LiveData<ConfigResponse> loadConfig() {
    final String _sql = "SELECT * FROM ConfigResponse";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"ConfigResponse"}, false, new Callable<ConfigResponse>() {
      @Override
      public ConfigResponse call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // All sixteen column indexes are resolved before any row is read. A schema without one
          // of these names throws.
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "format");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "display");
          final int _cursorIndexOfLatestIssue = CursorUtil.getColumnIndexOrThrow(_cursor, "latestIssue");
          final int _cursorIndexOfCacheAdjacentPages = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheAdjacentPages");
          final int _cursorIndexOfClearCache = CursorUtil.getColumnIndexOrThrow(_cursor, "clearCache");
          final int _cursorIndexOfBannerAdsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerAdsEnabled");
          final int _cursorIndexOfPurchaseEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseEnabled");
          final int _cursorIndexOfLogoutEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "logoutEnabled");
          final int _cursorIndexOfPromoCodeEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "promoCodeEnabled");
          final int _cursorIndexOfRestoreEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "restoreEnabled");
          final int _cursorIndexOfRunClicks = CursorUtil.getColumnIndexOrThrow(_cursor, "runClicks");
          final int _cursorIndexOfLastTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTime");
          final int _cursorIndexOfCacheKey = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheKey");
          final int _cursorIndexOfIsToday = CursorUtil.getColumnIndexOrThrow(_cursor, "isToday");
          final ConfigResponse _result;
          // Only the first row is mapped, and any further rows are ignored. If there are no rows,
          // the result is null.
          if(_cursor.moveToFirst()) {
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpFormat;
            if (_cursor.isNull(_cursorIndexOfFormat)) {
              _tmpFormat = null;
            } else {
              _tmpFormat = _cursor.getString(_cursorIndexOfFormat);
            }
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final String _tmpDisplay;
            if (_cursor.isNull(_cursorIndexOfDisplay)) {
              _tmpDisplay = null;
            } else {
              _tmpDisplay = _cursor.getString(_cursorIndexOfDisplay);
            }
            final String _tmpLatestIssue;
            if (_cursor.isNull(_cursorIndexOfLatestIssue)) {
              _tmpLatestIssue = null;
            } else {
              _tmpLatestIssue = _cursor.getString(_cursorIndexOfLatestIssue);
            }
            final boolean _tmpCacheAdjacentPages;
            final int _tmp;
            // Any nonzero stored value reads as true. For example, 1 gives true and 0 gives false.
            // A NULL in this column comes back from getInt as 0, so it reads as false.
            _tmp = _cursor.getInt(_cursorIndexOfCacheAdjacentPages);
            _tmpCacheAdjacentPages = _tmp != 0;
            final boolean _tmpClearCache;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfClearCache);
            _tmpClearCache = _tmp_1 != 0;
            final boolean _tmpBannerAdsEnabled;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfBannerAdsEnabled);
            _tmpBannerAdsEnabled = _tmp_2 != 0;
            final boolean _tmpPurchaseEnabled;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfPurchaseEnabled);
            _tmpPurchaseEnabled = _tmp_3 != 0;
            final boolean _tmpLogoutEnabled;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfLogoutEnabled);
            _tmpLogoutEnabled = _tmp_4 != 0;
            final boolean _tmpPromoCodeEnabled;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfPromoCodeEnabled);
            _tmpPromoCodeEnabled = _tmp_5 != 0;
            final boolean _tmpRestoreEnabled;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfRestoreEnabled);
            _tmpRestoreEnabled = _tmp_6 != 0;
            final boolean _tmpRunClicks;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfRunClicks);
            _tmpRunClicks = _tmp_7 != 0;
            // The nullable strings lastTime and cacheKey use the isNull guard, unlike the flags on
            // either side of them.
            final String _tmpLastTime;
            if (_cursor.isNull(_cursorIndexOfLastTime)) {
              _tmpLastTime = null;
            } else {
              _tmpLastTime = _cursor.getString(_cursorIndexOfLastTime);
            }
            final String _tmpCacheKey;
            if (_cursor.isNull(_cursorIndexOfCacheKey)) {
              _tmpCacheKey = null;
            } else {
              _tmpCacheKey = _cursor.getString(_cursorIndexOfCacheKey);
            }
            final boolean _tmpIsToday;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfIsToday);
            _tmpIsToday = _tmp_8 != 0;
            // The sixteen arguments must follow the ConfigResponse constructor order, which
            // matches the column order used by its insert adapter.
            _result = new ConfigResponse(_tmpName,_tmpFormat,_tmpCode,_tmpDisplay,_tmpLatestIssue,_tmpCacheAdjacentPages,_tmpClearCache,_tmpBannerAdsEnabled,_tmpPurchaseEnabled,_tmpLogoutEnabled,_tmpPromoCodeEnabled,_tmpRestoreEnabled,_tmpRunClicks,_tmpLastTime,_tmpCacheKey,_tmpIsToday);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns the archive record as LiveData, tracked on the ArchiveResponse table. An empty table
  // emits null.
  @Override
  public LiveData<ArchiveResponse> loadArchives() {
    final String _sql = "SELECT * FROM ArchiveResponse";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"ArchiveResponse"}, false, new Callable<ArchiveResponse>() {
      @Override
      public ArchiveResponse call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCommonSize = CursorUtil.getColumnIndexOrThrow(_cursor, "commonSize");
          final int _cursorIndexOfIssues = CursorUtil.getColumnIndexOrThrow(_cursor, "issues");
          final ArchiveResponse _result;
          // Only the first archive row is rebuilt. With OR REPLACE on insert, how many rows exist
          // depends on the table's key.
          if(_cursor.moveToFirst()) {
            final CommonSize _tmpCommonSize;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCommonSize)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCommonSize);
            }
            // A NULL column is passed to the converter as null. The resulting CommonSize is
            // whatever the converter returns for null.
            _tmpCommonSize = __commonSizeConverter.fromString(_tmp);
            final List<Issue> _tmpIssues;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIssues)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfIssues);
            }
            // Rebuilds the issue list from the issues column. This is the reverse of the fromModel
            // call in the archive adapter.
            _tmpIssues = __issueListConverter.fromString(_tmp_1);
            _result = new ArchiveResponse(_tmpCommonSize,_tmpIssues);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns the newspaper record as LiveData, re-run on changes to the Newspaper table. This
  // includes deleteNewspaperAll, after which it emits null.
  @Override
  public LiveData<Newspaper> loadNewspaperLiveData() {
    final String _sql = "SELECT * FROM Newspaper";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"Newspaper"}, false, new Callable<Newspaper>() {
      @Override
      public Newspaper call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIds = CursorUtil.getColumnIndexOrThrow(_cursor, "ids");
          final int _cursorIndexOfShowPartsOnIssueLoad = CursorUtil.getColumnIndexOrThrow(_cursor, "showPartsOnIssueLoad");
          final int _cursorIndexOfShowAccounts = CursorUtil.getColumnIndexOrThrow(_cursor, "showAccounts");
          final int _cursorIndexOfPromoButtonDisplayText = CursorUtil.getColumnIndexOrThrow(_cursor, "promoButtonDisplayText");
          final int _cursorIndexOfSubscriptionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptionStatus");
          final int _cursorIndexOfPageMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "pageMessage");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfSmartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "smartDate");
          final int _cursorIndexOfCommonSuffix = CursorUtil.getColumnIndexOrThrow(_cursor, "commonSuffix");
          final int _cursorIndexOfCommonPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "commonPrefix");
          final int _cursorIndexOfCommonSize = CursorUtil.getColumnIndexOrThrow(_cursor, "commonSize");
          final int _cursorIndexOfContentSubscriber = CursorUtil.getColumnIndexOrThrow(_cursor, "contentSubscriber");
          final int _cursorIndexOfParts = CursorUtil.getColumnIndexOrThrow(_cursor, "parts");
          final Newspaper _result;
          // Only the first row is read. The same thirteen-column mapping is repeated in
          // loadNewspaper, so the two must change together.
          if(_cursor.moveToFirst()) {
            final int _tmpIds;
            // ids is read as a primitive int, so a NULL key would read as 0.
            _tmpIds = _cursor.getInt(_cursorIndexOfIds);
            final boolean _tmpShowPartsOnIssueLoad;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfShowPartsOnIssueLoad);
            _tmpShowPartsOnIssueLoad = _tmp != 0;
            final int _tmpShowAccounts;
            // showAccounts is read back as a plain integer, matching how it was written.
            _tmpShowAccounts = _cursor.getInt(_cursorIndexOfShowAccounts);
            final String _tmpPromoButtonDisplayText;
            if (_cursor.isNull(_cursorIndexOfPromoButtonDisplayText)) {
              _tmpPromoButtonDisplayText = null;
            } else {
              _tmpPromoButtonDisplayText = _cursor.getString(_cursorIndexOfPromoButtonDisplayText);
            }
            final NewspaperSubscriptionStatus _tmpSubscriptionStatus;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSubscriptionStatus)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfSubscriptionStatus);
            }
            // The subscription status is rebuilt from its string by the converter, whose handling
            // of null decides the result for a NULL column.
            _tmpSubscriptionStatus = __newspaperSubscriptionStatusConverter.fromString(_tmp_1);
            final NewspaperPageMessage _tmpPageMessage;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfPageMessage)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfPageMessage);
            }
            _tmpPageMessage = __newspaperPageMessageConverter.fromString(_tmp_2);
            final String _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getString(_cursorIndexOfDate);
            }
            final String _tmpSmartDate;
            if (_cursor.isNull(_cursorIndexOfSmartDate)) {
              _tmpSmartDate = null;
            } else {
              _tmpSmartDate = _cursor.getString(_cursorIndexOfSmartDate);
            }
            final String _tmpCommonSuffix;
            if (_cursor.isNull(_cursorIndexOfCommonSuffix)) {
              _tmpCommonSuffix = null;
            } else {
              _tmpCommonSuffix = _cursor.getString(_cursorIndexOfCommonSuffix);
            }
            final String _tmpCommonPrefix;
            if (_cursor.isNull(_cursorIndexOfCommonPrefix)) {
              _tmpCommonPrefix = null;
            } else {
              _tmpCommonPrefix = _cursor.getString(_cursorIndexOfCommonPrefix);
            }
            final CommonSize _tmpCommonSize;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfCommonSize)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfCommonSize);
            }
            // Reads commonSize with the same converter the archive path uses.
            _tmpCommonSize = __commonSizeConverter.fromString(_tmp_3);
            final int _tmpContentSubscriber;
            // contentSubscriber is read with getInt and no null check, so a NULL would become 0.
            _tmpContentSubscriber = _cursor.getInt(_cursorIndexOfContentSubscriber);
            final List<NewspaperPart> _tmpParts;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfParts)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfParts);
            }
            _tmpParts = __newspaperPartListConverter.fromString(_tmp_4);
            // The argument order must match the Newspaper constructor and the column order in the
            // Newspaper adapter's INSERT.
            _result = new Newspaper(_tmpIds,_tmpShowPartsOnIssueLoad,_tmpShowAccounts,_tmpPromoButtonDisplayText,_tmpSubscriptionStatus,_tmpPageMessage,_tmpDate,_tmpSmartDate,_tmpCommonSuffix,_tmpCommonPrefix,_tmpCommonSize,_tmpContentSubscriber,_tmpParts);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Synchronous read of the first Newspaper row, or null if the table is empty. It blocks the
  // calling thread and does not track later changes.
  @Override
  public Newspaper loadNewspaper() {
    final String _sql = "SELECT * FROM Newspaper";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This guard runs after the query object is taken from the pool. If it throws, the query
    // object is not released.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIds = CursorUtil.getColumnIndexOrThrow(_cursor, "ids");
      final int _cursorIndexOfShowPartsOnIssueLoad = CursorUtil.getColumnIndexOrThrow(_cursor, "showPartsOnIssueLoad");
      final int _cursorIndexOfShowAccounts = CursorUtil.getColumnIndexOrThrow(_cursor, "showAccounts");
      final int _cursorIndexOfPromoButtonDisplayText = CursorUtil.getColumnIndexOrThrow(_cursor, "promoButtonDisplayText");
      final int _cursorIndexOfSubscriptionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptionStatus");
      final int _cursorIndexOfPageMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "pageMessage");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfSmartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "smartDate");
      final int _cursorIndexOfCommonSuffix = CursorUtil.getColumnIndexOrThrow(_cursor, "commonSuffix");
      final int _cursorIndexOfCommonPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "commonPrefix");
      final int _cursorIndexOfCommonSize = CursorUtil.getColumnIndexOrThrow(_cursor, "commonSize");
      final int _cursorIndexOfContentSubscriber = CursorUtil.getColumnIndexOrThrow(_cursor, "contentSubscriber");
      final int _cursorIndexOfParts = CursorUtil.getColumnIndexOrThrow(_cursor, "parts");
      final Newspaper _result;
      // This is the same first-row-or-null mapping as the LiveData variant, using the identical
      // column set and converters.
      if(_cursor.moveToFirst()) {
        final int _tmpIds;
        _tmpIds = _cursor.getInt(_cursorIndexOfIds);
        final boolean _tmpShowPartsOnIssueLoad;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfShowPartsOnIssueLoad);
        _tmpShowPartsOnIssueLoad = _tmp != 0;
        final int _tmpShowAccounts;
        _tmpShowAccounts = _cursor.getInt(_cursorIndexOfShowAccounts);
        final String _tmpPromoButtonDisplayText;
        if (_cursor.isNull(_cursorIndexOfPromoButtonDisplayText)) {
          _tmpPromoButtonDisplayText = null;
        } else {
          _tmpPromoButtonDisplayText = _cursor.getString(_cursorIndexOfPromoButtonDisplayText);
        }
        final NewspaperSubscriptionStatus _tmpSubscriptionStatus;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfSubscriptionStatus)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfSubscriptionStatus);
        }
        _tmpSubscriptionStatus = __newspaperSubscriptionStatusConverter.fromString(_tmp_1);
        final NewspaperPageMessage _tmpPageMessage;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfPageMessage)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfPageMessage);
        }
        _tmpPageMessage = __newspaperPageMessageConverter.fromString(_tmp_2);
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        final String _tmpSmartDate;
        if (_cursor.isNull(_cursorIndexOfSmartDate)) {
          _tmpSmartDate = null;
        } else {
          _tmpSmartDate = _cursor.getString(_cursorIndexOfSmartDate);
        }
        final String _tmpCommonSuffix;
        if (_cursor.isNull(_cursorIndexOfCommonSuffix)) {
          _tmpCommonSuffix = null;
        } else {
          _tmpCommonSuffix = _cursor.getString(_cursorIndexOfCommonSuffix);
        }
        final String _tmpCommonPrefix;
        if (_cursor.isNull(_cursorIndexOfCommonPrefix)) {
          _tmpCommonPrefix = null;
        } else {
          _tmpCommonPrefix = _cursor.getString(_cursorIndexOfCommonPrefix);
        }
        final CommonSize _tmpCommonSize;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfCommonSize)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfCommonSize);
        }
        _tmpCommonSize = __commonSizeConverter.fromString(_tmp_3);
        final int _tmpContentSubscriber;
        _tmpContentSubscriber = _cursor.getInt(_cursorIndexOfContentSubscriber);
        final List<NewspaperPart> _tmpParts;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfParts)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfParts);
        }
        _tmpParts = __newspaperPartListConverter.fromString(_tmp_4);
        // The constructor arguments are in the same order as in loadNewspaperLiveData.
        _result = new Newspaper(_tmpIds,_tmpShowPartsOnIssueLoad,_tmpShowAccounts,_tmpPromoButtonDisplayText,_tmpSubscriptionStatus,_tmpPageMessage,_tmpDate,_tmpSmartDate,_tmpCommonSuffix,_tmpCommonPrefix,_tmpCommonSize,_tmpContentSubscriber,_tmpParts);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, and both happen in finally, so a
      // mapping error still frees them.
      _cursor.close();
      // Unlike the LiveData loaders, the pooled query is returned as soon as this one read is
      // done.
      _statement.release();
    }
  }

  // Returns an empty list. All five converters used here are created with new in field
  // initializers, so none has to be supplied from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
