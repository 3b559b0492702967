/*
 * Defines the schema for the app's Room database and manages its lifecycle. The open helper built
 * in createOpenHelper creates eleven tables on a fresh file, drops them on a destructive
 * migration, and on every open checks each table against the column list expected here, stopping
 * at the first mismatch. The table names are repeated in the create, drop, validate,
 * invalidation-tracker and clear-all code, so adding or renaming a table means editing every one
 * of those lists. The single DAO is built lazily and shared across threads, and it reads the
 * database this class opens.
 */
package com.fenrifen.hurriyetegazete.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database behind AppDb: it supplies Room's open helper, the invalidation tracker, the
 * clear-all routine, converter and migration metadata, and the lazily built EGazDao.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDb_Impl extends AppDb {
  // Volatile so that a DAO published by one thread inside the synchronized block in egazDao is
  // seen fully built by threads that read it without taking the lock.
  private volatile EGazDao _eGazDao;

  // Wraps the schema logic in a RoomOpenHelper callback and hands it to the configured factory. No
  // database file is opened here; the helper opens it later, when it is first asked for a readable
  // or writable database.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 passed to the Delegate is the schema version. RoomOpenHelper compares it with the
    // version stored in the file to choose between creating, migrating or just validating.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // newsId is a nullable INTEGER PRIMARY KEY AUTOINCREMENT, so inserting a row with a null
        // id makes SQLite assign one higher than any id it has handed out. If the largest id so
        // far is 12, the next row gets 13 even if row 12 was deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `News` (`newsId` INTEGER PRIMARY KEY AUTOINCREMENT, `lnk` TEXT, `title` TEXT, `url` TEXT, `category` TEXT, `startDate` TEXT)");
        // Rows are keyed by name alone, so a second ConfigResponse with the same name collides
        // with the first. Whether it replaces, is ignored or fails depends on the DAO's conflict
        // strategy. Every column is NOT NULL, so no field may be null at insert time.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ConfigResponse` (`name` TEXT NOT NULL, `format` TEXT NOT NULL, `code` TEXT NOT NULL, `display` TEXT NOT NULL, `latestIssue` TEXT NOT NULL, `cacheAdjacentPages` INTEGER NOT NULL, `clearCache` INTEGER NOT NULL, `bannerAdsEnabled` INTEGER NOT NULL, `purchaseEnabled` INTEGER NOT NULL, `logoutEnabled` INTEGER NOT NULL, `promoCodeEnabled` INTEGER NOT NULL, `restoreEnabled` INTEGER NOT NULL, `runClicks` INTEGER NOT NULL, `lastTime` TEXT NOT NULL, `cacheKey` TEXT NOT NULL, `isToday` INTEGER NOT NULL, PRIMARY KEY(`name`))");
        // Keyed on the commonSize text, so each distinct value holds at most one row. The issues
        // column may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ArchiveResponse` (`commonSize` TEXT NOT NULL, `issues` TEXT, PRIMARY KEY(`commonSize`))");
        // Unlike News, the AUTOINCREMENT key here is NOT NULL, and the onValidateSchema entry for
        // ids marks it notNull to match. Only parts is nullable.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Newspaper` (`ids` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `showPartsOnIssueLoad` INTEGER NOT NULL, `showAccounts` INTEGER NOT NULL, `promoButtonDisplayText` TEXT NOT NULL, `subscriptionStatus` TEXT NOT NULL, `pageMessage` TEXT NOT NULL, `date` TEXT NOT NULL, `smartDate` TEXT NOT NULL, `commonSuffix` TEXT NOT NULL, `commonPrefix` TEXT NOT NULL, `commonSize` TEXT NOT NULL, `contentSubscriber` INTEGER NOT NULL, `parts` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `NewspaperPartPagesSize` (`ids` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `NewspaperPartPages` (`ids` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `fullNameUrl` TEXT, `size` TEXT, `thumbName` TEXT, `fullThumbNameUrl` TEXT, `hotspots` TEXT, `landscapeHotspots` TEXT)");
        // pages is NOT NULL while the other text columns may be null, and onValidateSchema must
        // mirror that exactly or the open fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `NewspaperPart` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `commonPrefix` TEXT, `preload` TEXT, `commonSize` TEXT, `pages` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `NewspaperSubscriptionStatus` (`ids` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `daysCount` INTEGER NOT NULL, `type` TEXT NOT NULL, `expireDate` TEXT NOT NULL, `status` TEXT NOT NULL)");
        // The table is named commonSize in lower camel case. This exact spelling is what the drop,
        // delete, validation and tracker code all use.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `commonSize` (`ids` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Width` INTEGER NOT NULL, `Height` INTEGER NOT NULL)");
        // id is the primary key without AUTOINCREMENT, so callers supply it. Two hotspots with the
        // same id cannot coexist.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Hotspot` (`type` TEXT NOT NULL, `URL` TEXT NOT NULL, `shade` TEXT NOT NULL, `buttonImageURL` TEXT NOT NULL, `rect` TEXT, `autoplay` INTEGER NOT NULL, `repeat` INTEGER NOT NULL, `hideControls` INTEGER NOT NULL, `part` INTEGER NOT NULL, `page` INTEGER NOT NULL, `kupur` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The primary key is X alone, so two Rect rows with the same X value cannot both be
        // stored, even if their Y, Width or Height differ.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Rect` (`X` INTEGER NOT NULL, `Y` INTEGER NOT NULL, `Width` INTEGER NOT NULL, `Height` INTEGER NOT NULL, PRIMARY KEY(`X`))");
        // Room's bookkeeping table. Its single row, fixed at id 42, stores the identity hash that
        // RoomOpenHelper compares with the hash passed at the end of this delegate on every later
        // open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps exactly one hash row even if this runs against a file that
        // already has one. The string must stay identical to the first hash argument given to
        // RoomOpenHelper below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1dc1a2bd79b0676ce75bbb06c8a4779e')");
      }

      // Runs when Room falls back to a destructive migration. It removes every entity table and
      // then notifies the registered callbacks. The room_master_table is left in place for Room to
      // handle.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `News`");
        _db.execSQL("DROP TABLE IF EXISTS `ConfigResponse`");
        _db.execSQL("DROP TABLE IF EXISTS `ArchiveResponse`");
        _db.execSQL("DROP TABLE IF EXISTS `Newspaper`");
        _db.execSQL("DROP TABLE IF EXISTS `NewspaperPartPagesSize`");
        _db.execSQL("DROP TABLE IF EXISTS `NewspaperPartPages`");
        _db.execSQL("DROP TABLE IF EXISTS `NewspaperPart`");
        _db.execSQL("DROP TABLE IF EXISTS `NewspaperSubscriptionStatus`");
        _db.execSQL("DROP TABLE IF EXISTS `commonSize`");
        _db.execSQL("DROP TABLE IF EXISTS `Hotspot`");
        _db.execSQL("DROP TABLE IF EXISTS `Rect`");
        // mCallbacks holds the callbacks added on the database builder and is null when none were
        // added, hence the guard. The same pattern repeats in onCreate and onOpen.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Called after createAllTables on a brand-new file, so any callback that seeds data can rely
      // on every table already existing.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on each successful open, after creation, migration or validation.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase has to be set before the tracker is initialised and before callbacks run. Both
        // of those may issue queries through the base class, which relies on this field.
        mDatabase = _db;
        // Sets up the tracker's temporary tables and triggers on this connection. Without it,
        // observers of the tables listed in createInvalidationTracker would not be told about
        // writes.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's full-text-search sync triggers before migration steps run, so schema
        // changes do not trip over them.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected shape of each table, reads the real one from the file and compares the
      // two. The first table that differs ends the check with a failure whose message shows both
      // shapes. Room then refuses the open instead of running DAO queries against a mismatched
      // schema.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The initial capacity of 6 matches the six News columns put below. Each later table sizes
        // its map to its own column count in the same way.
        final HashMap<String, TableInfo.Column> _columnsNews = new HashMap<String, TableInfo.Column>(6);
        // The Column arguments are name, declared type, notNull, position in the primary key (0
        // for none), default value and origin. Here newsId is nullable with key position 1,
        // matching the nullable INTEGER PRIMARY KEY AUTOINCREMENT in createAllTables.
        _columnsNews.put("newsId", new TableInfo.Column("newsId", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("lnk", new TableInfo.Column("lnk", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("startDate", new TableInfo.Column("startDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // None of these tables declares foreign keys or indices, so both sets are empty. If an
        // index or foreign key is added to an entity, it must also be added here or validation
        // fails.
        final HashSet<TableInfo.ForeignKey> _foreignKeysNews = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNews = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNews = new TableInfo("News", _columnsNews, _foreignKeysNews, _indicesNews);
        final TableInfo _existingNews = TableInfo.read(_db, "News");
        // Equality covers table name, columns, foreign keys and indices. For example, if the
        // file's News.title had been created NOT NULL, its notNull flag would differ from false
        // here and this branch would fail.
        if (!_infoNews.equals(_existingNews)) {
          // The message pairs the table name with its entity class, followed by the expected and
          // found descriptions, so the log shows exactly which column differs.
          return new RoomOpenHelper.ValidationResult(false, "News(com.fenrifen.hurriyetegazete.model.response.News).\n"
                  + " Expected:\n" + _infoNews + "\n"
                  + " Found:\n" + _existingNews);
        }
        final HashMap<String, TableInfo.Column> _columnsConfigResponse = new HashMap<String, TableInfo.Column>(16);
        // name is the only key column (position 1) and is notNull, matching PRIMARY KEY(`name`)
        // with TEXT NOT NULL in the create statement.
        _columnsConfigResponse.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigResponse.put("format", new TableInfo.Column("format", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigResponse.put("code", new TableInfo.Column("code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigResponse.put("display", new TableInfo.Column("display", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigResponse.put("latestIssue", new TableInfo.Column("latestIssue", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigResponse.put("cacheAdjacentPages", new TableInfo.Column("cacheAdjacentPages", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigResponse.put("clearCache", new TableInfo.Column("clearCache", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigResponse.put("bannerAdsEnabled", new TableInfo.Column("bannerAdsEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigResponse.put("purchaseEnabled", new TableInfo.Column("purchaseEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigResponse.put("logoutEnabled", new TableInfo.Column("logoutEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigResponse.put("promoCodeEnabled", new TableInfo.Column("promoCodeEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigResponse.put("restoreEnabled", new TableInfo.Column("restoreEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigResponse.put("runClicks", new TableInfo.Column("runClicks", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigResponse.put("lastTime", new TableInfo.Column("lastTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigResponse.put("cacheKey", new TableInfo.Column("cacheKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigResponse.put("isToday", new TableInfo.Column("isToday", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConfigResponse = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConfigResponse = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConfigResponse = new TableInfo("ConfigResponse", _columnsConfigResponse, _foreignKeysConfigResponse, _indicesConfigResponse);
        final TableInfo _existingConfigResponse = TableInfo.read(_db, "ConfigResponse");
        if (!_infoConfigResponse.equals(_existingConfigResponse)) {
          return new RoomOpenHelper.ValidationResult(false, "ConfigResponse(com.fenrifen.hurriyetegazete.model.response.ConfigResponse).\n"
                  + " Expected:\n" + _infoConfigResponse + "\n"
                  + " Found:\n" + _existingConfigResponse);
        }
        final HashMap<String, TableInfo.Column> _columnsArchiveResponse = new HashMap<String, TableInfo.Column>(2);
        // A TEXT primary key, notNull and at key position 1. issues stays nullable, matching the
        // create statement.
        _columnsArchiveResponse.put("commonSize", new TableInfo.Column("commonSize", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArchiveResponse.put("issues", new TableInfo.Column("issues", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysArchiveResponse = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesArchiveResponse = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoArchiveResponse = new TableInfo("ArchiveResponse", _columnsArchiveResponse, _foreignKeysArchiveResponse, _indicesArchiveResponse);
        final TableInfo _existingArchiveResponse = TableInfo.read(_db, "ArchiveResponse");
        if (!_infoArchiveResponse.equals(_existingArchiveResponse)) {
          return new RoomOpenHelper.ValidationResult(false, "ArchiveResponse(com.fenrifen.hurriyetegazete.model.response.ArchiveResponse).\n"
                  + " Expected:\n" + _infoArchiveResponse + "\n"
                  + " Found:\n" + _existingArchiveResponse);
        }
        final HashMap<String, TableInfo.Column> _columnsNewspaper = new HashMap<String, TableInfo.Column>(13);
        // ids is notNull here, unlike newsId in News, because the Newspaper create statement
        // declares its key NOT NULL.
        _columnsNewspaper.put("ids", new TableInfo.Column("ids", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewspaper.put("showPartsOnIssueLoad", new TableInfo.Column("showPartsOnIssueLoad", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewspaper.put("showAccounts", new TableInfo.Column("showAccounts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewspaper.put("promoButtonDisplayText", new TableInfo.Column("promoButtonDisplayText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewspaper.put("subscriptionStatus", new TableInfo.Column("subscriptionStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewspaper.put("pageMessage", new TableInfo.Column("pageMessage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewspaper.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewspaper.put("smartDate", new TableInfo.Column("smartDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewspaper.put("commonSuffix", new TableInfo.Column("commonSuffix", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewspaper.put("commonPrefix", new TableInfo.Column("commonPrefix", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewspaper.put("commonSize", new TableInfo.Column("commonSize", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewspaper.put("contentSubscriber", new TableInfo.Column("contentSubscriber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // parts is the only Newspaper column expected to be nullable.
        _columnsNewspaper.put("parts", new TableInfo.Column("parts", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNewspaper = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNewspaper = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNewspaper = new TableInfo("Newspaper", _columnsNewspaper, _foreignKeysNewspaper, _indicesNewspaper);
        final TableInfo _existingNewspaper = TableInfo.read(_db, "Newspaper");
        if (!_infoNewspaper.equals(_existingNewspaper)) {
          return new RoomOpenHelper.ValidationResult(false, "Newspaper(com.fenrifen.hurriyetegazete.model.response.Newspaper).\n"
                  + " Expected:\n" + _infoNewspaper + "\n"
                  + " Found:\n" + _existingNewspaper);
        }
        final HashMap<String, TableInfo.Column> _columnsNewspaperPartPagesSize = new HashMap<String, TableInfo.Column>(3);
        _columnsNewspaperPartPagesSize.put("ids", new TableInfo.Column("ids", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewspaperPartPagesSize.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewspaperPartPagesSize.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNewspaperPartPagesSize = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNewspaperPartPagesSize = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNewspaperPartPagesSize = new TableInfo("NewspaperPartPagesSize", _columnsNewspaperPartPagesSize, _foreignKeysNewspaperPartPagesSize, _indicesNewspaperPartPagesSize);
        final TableInfo _existingNewspaperPartPagesSize = TableInfo.read(_db, "NewspaperPartPagesSize");
        if (!_infoNewspaperPartPagesSize.equals(_existingNewspaperPartPagesSize)) {
          return new RoomOpenHelper.ValidationResult(false, "NewspaperPartPagesSize(com.fenrifen.hurriyetegazete.model.response.NewspaperPartPagesSize).\n"
                  + " Expected:\n" + _infoNewspaperPartPagesSize + "\n"
                  + " Found:\n" + _existingNewspaperPartPagesSize);
        }
        final HashMap<String, TableInfo.Column> _columnsNewspaperPartPages = new HashMap<String, TableInfo.Column>(8);
        _columnsNewspaperPartPages.put("ids", new TableInfo.Column("ids", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewspaperPartPages.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewspaperPartPages.put("fullNameUrl", new TableInfo.Column("fullNameUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewspaperPartPages.put("size", new TableInfo.Column("size", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewspaperPartPages.put("thumbName", new TableInfo.Column("thumbName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewspaperPartPages.put("fullThumbNameUrl", new TableInfo.Column("fullThumbNameUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewspaperPartPages.put("hotspots", new TableInfo.Column("hotspots", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewspaperPartPages.put("landscapeHotspots", new TableInfo.Column("landscapeHotspots", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNewspaperPartPages = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNewspaperPartPages = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNewspaperPartPages = new TableInfo("NewspaperPartPages", _columnsNewspaperPartPages, _foreignKeysNewspaperPartPages, _indicesNewspaperPartPages);
        final TableInfo _existingNewspaperPartPages = TableInfo.read(_db, "NewspaperPartPages");
        if (!_infoNewspaperPartPages.equals(_existingNewspaperPartPages)) {
          return new RoomOpenHelper.ValidationResult(false, "NewspaperPartPages(com.fenrifen.hurriyetegazete.model.response.NewspaperPartPages).\n"
                  + " Expected:\n" + _infoNewspaperPartPages + "\n"
                  + " Found:\n" + _existingNewspaperPartPages);
        }
        final HashMap<String, TableInfo.Column> _columnsNewspaperPart = new HashMap<String, TableInfo.Column>(6);
        _columnsNewspaperPart.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewspaperPart.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewspaperPart.put("commonPrefix", new TableInfo.Column("commonPrefix", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewspaperPart.put("preload", new TableInfo.Column("preload", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewspaperPart.put("commonSize", new TableInfo.Column("commonSize", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // pages is expected notNull while the other text columns of NewspaperPart are not,
        // matching the create statement column for column.
        _columnsNewspaperPart.put("pages", new TableInfo.Column("pages", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNewspaperPart = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNewspaperPart = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNewspaperPart = new TableInfo("NewspaperPart", _columnsNewspaperPart, _foreignKeysNewspaperPart, _indicesNewspaperPart);
        final TableInfo _existingNewspaperPart = TableInfo.read(_db, "NewspaperPart");
        if (!_infoNewspaperPart.equals(_existingNewspaperPart)) {
          return new RoomOpenHelper.ValidationResult(false, "NewspaperPart(com.fenrifen.hurriyetegazete.model.response.NewspaperPart).\n"
                  + " Expected:\n" + _infoNewspaperPart + "\n"
                  + " Found:\n" + _existingNewspaperPart);
        }
        final HashMap<String, TableInfo.Column> _columnsNewspaperSubscriptionStatus = new HashMap<String, TableInfo.Column>(5);
        _columnsNewspaperSubscriptionStatus.put("ids", new TableInfo.Column("ids", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewspaperSubscriptionStatus.put("daysCount", new TableInfo.Column("daysCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewspaperSubscriptionStatus.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewspaperSubscriptionStatus.put("expireDate", new TableInfo.Column("expireDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewspaperSubscriptionStatus.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNewspaperSubscriptionStatus = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNewspaperSubscriptionStatus = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNewspaperSubscriptionStatus = new TableInfo("NewspaperSubscriptionStatus", _columnsNewspaperSubscriptionStatus, _foreignKeysNewspaperSubscriptionStatus, _indicesNewspaperSubscriptionStatus);
        final TableInfo _existingNewspaperSubscriptionStatus = TableInfo.read(_db, "NewspaperSubscriptionStatus");
        if (!_infoNewspaperSubscriptionStatus.equals(_existingNewspaperSubscriptionStatus)) {
          return new RoomOpenHelper.ValidationResult(false, "NewspaperSubscriptionStatus(com.fenrifen.hurriyetegazete.model.response.NewspaperSubscriptionStatus).\n"
                  + " Expected:\n" + _infoNewspaperSubscriptionStatus + "\n"
                  + " Found:\n" + _existingNewspaperSubscriptionStatus);
        }
        final HashMap<String, TableInfo.Column> _columnsCommonSize = new HashMap<String, TableInfo.Column>(3);
        _columnsCommonSize.put("ids", new TableInfo.Column("ids", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommonSize.put("Width", new TableInfo.Column("Width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommonSize.put("Height", new TableInfo.Column("Height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCommonSize = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCommonSize = new HashSet<TableInfo.Index>(0);
        // The expected table name must use the same lower camel case spelling as the create
        // statement, or the comparison reports a mismatch.
        final TableInfo _infoCommonSize = new TableInfo("commonSize", _columnsCommonSize, _foreignKeysCommonSize, _indicesCommonSize);
        final TableInfo _existingCommonSize = TableInfo.read(_db, "commonSize");
        if (!_infoCommonSize.equals(_existingCommonSize)) {
          // The error text points at a class under a request package, unlike the other tables,
          // which name response classes.
          return new RoomOpenHelper.ValidationResult(false, "commonSize(com.fenrifen.hurriyetegazete.model.request.CommonSize).\n"
                  + " Expected:\n" + _infoCommonSize + "\n"
                  + " Found:\n" + _existingCommonSize);
        }
        final HashMap<String, TableInfo.Column> _columnsHotspot = new HashMap<String, TableInfo.Column>(12);
        _columnsHotspot.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotspot.put("URL", new TableInfo.Column("URL", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotspot.put("shade", new TableInfo.Column("shade", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotspot.put("buttonImageURL", new TableInfo.Column("buttonImageURL", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotspot.put("rect", new TableInfo.Column("rect", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotspot.put("autoplay", new TableInfo.Column("autoplay", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotspot.put("repeat", new TableInfo.Column("repeat", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotspot.put("hideControls", new TableInfo.Column("hideControls", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotspot.put("part", new TableInfo.Column("part", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotspot.put("page", new TableInfo.Column("page", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotspot.put("kupur", new TableInfo.Column("kupur", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // id is placed last in the map but is still the key (position 1), because HashMap order
        // plays no part in the comparison.
        _columnsHotspot.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHotspot = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHotspot = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHotspot = new TableInfo("Hotspot", _columnsHotspot, _foreignKeysHotspot, _indicesHotspot);
        final TableInfo _existingHotspot = TableInfo.read(_db, "Hotspot");
        if (!_infoHotspot.equals(_existingHotspot)) {
          return new RoomOpenHelper.ValidationResult(false, "Hotspot(com.fenrifen.hurriyetegazete.model.response.Hotspot).\n"
                  + " Expected:\n" + _infoHotspot + "\n"
                  + " Found:\n" + _existingHotspot);
        }
        final HashMap<String, TableInfo.Column> _columnsRect = new HashMap<String, TableInfo.Column>(4);
        // X carries key position 1, matching PRIMARY KEY(`X`). That is why two Rects sharing an X
        // value cannot both be stored.
        _columnsRect.put("X", new TableInfo.Column("X", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRect.put("Y", new TableInfo.Column("Y", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRect.put("Width", new TableInfo.Column("Width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRect.put("Height", new TableInfo.Column("Height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRect = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRect = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRect = new TableInfo("Rect", _columnsRect, _foreignKeysRect, _indicesRect);
        final TableInfo _existingRect = TableInfo.read(_db, "Rect");
        if (!_infoRect.equals(_existingRect)) {
          return new RoomOpenHelper.ValidationResult(false, "Rect(com.fenrifen.hurriyetegazete.model.response.Rect).\n"
                  + " Expected:\n" + _infoRect + "\n"
                  + " Found:\n" + _existingRect);
        }
        // Reached only when all eleven tables matched. The null message signals success to
        // RoomOpenHelper.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "1dc1a2bd79b0676ce75bbb06c8a4779e", "fb74127484e85bb65a6debe481add2c5");
    // The builder's name decides the file. A null name gives an in-memory database. The callback
    // is what ties the create, drop, validate and open steps above to SQLite.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the database builder, so the builder decides which SQLite
    // implementation sits underneath. This class only supplies the configuration.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists all eleven entity tables so that the tracker can map a write on any of them to the
  // observers of that table.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because no table here is full-text-search backed (so no shadow tables)
    // and no database views exist.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "News","ConfigResponse","ArchiveResponse","Newspaper","NewspaperPartPagesSize","NewspaperPartPages","NewspaperPart","NewspaperSubscriptionStatus","commonSize","Hotspot","Rect");
  }

  // Empties every table but keeps the schema. It must not run on the main thread.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All eleven deletes share one transaction, so observers see one combined change. If any
      // delete throws, the finally block ends the transaction without it being marked successful,
      // and every table keeps its rows.
      super.beginTransaction();
      // DELETE does not reset AUTOINCREMENT counters. After clearing News rows up to newsId 57,
      // the next inserted row still gets 58.
      _db.execSQL("DELETE FROM `News`");
      _db.execSQL("DELETE FROM `ConfigResponse`");
      _db.execSQL("DELETE FROM `ArchiveResponse`");
      _db.execSQL("DELETE FROM `Newspaper`");
      _db.execSQL("DELETE FROM `NewspaperPartPagesSize`");
      _db.execSQL("DELETE FROM `NewspaperPartPages`");
      _db.execSQL("DELETE FROM `NewspaperPart`");
      _db.execSQL("DELETE FROM `NewspaperSubscriptionStatus`");
      _db.execSQL("DELETE FROM `commonSize`");
      _db.execSQL("DELETE FROM `Hotspot`");
      _db.execSQL("DELETE FROM `Rect`");
      super.setTransactionSuccessful();
    } finally {
      // Runs whether or not the deletes succeeded, so the transaction is never left open.
      super.endTransaction();
      // A FULL checkpoint copies write-ahead-log pages back into the main file, so the VACUUM
      // below works on the file that holds the cleared data. The returned cursor is closed at once
      // because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If the caller wrapped this call in an outer
      // transaction, that transaction is still active after endTransaction, so the compaction is
      // skipped instead of failing.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps the DAO class to the converter classes its implementation declares as required. Room uses
  // this map to match converter instances given to the database builder with the DAO that needs
  // them.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(EGazDao.class, EGazDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // The set is empty: with schema version 1 there are no automatic migrations that would need
    // spec classes.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Returns an empty list, so any version change must be handled by migrations added on the
    // builder or by destructive fallback.
    return Arrays.asList();
  }

  // Double-checked locking builds at most one DAO per database instance. The first read avoids the
  // lock once the field is set, and the second read inside the lock stops two racing threads from
  // each creating one.
  @Override
  public EGazDao egazDao() {
    if (_eGazDao != null) {
      return _eGazDao;
    } else {
      synchronized(this) {
        if(_eGazDao == null) {
          // The DAO keeps a reference to this database and runs its queries through it, so it must
          // not outlive the database.
          _eGazDao = new EGazDao_Impl(this);
        }
        return _eGazDao;
      }
    }
  }
}
