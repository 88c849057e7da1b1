/*
 * Defines the SQLite schema for the Request, Position and ReceiptDraft tables and plugs it into
 * Room's open helper. Room then creates the tables on a fresh database, checks them after a
 * migration, and hands the open database to the base class. Each repository accessor lazily builds
 * one implementation bound to this database, using double-checked locking over a volatile field.
 * clearAllTables empties all three tables in one transaction, then checkpoints and vacuums the
 * file. The invalidation tracker watches the same three table names, so observers of those tables
 * are told about writes.
 */
package br.com.caldador.application;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import br.com.caldador.repository.DraftQueueRepository;
import br.com.caldador.repository.DraftQueueRepository_Impl;
import br.com.caldador.repository.RequestsRepository;
import br.com.caldador.repository.RequestsRepository_Impl;
import br.com.caldador.repository.TripPathRepository;
import br.com.caldador.repository.TripPathRepository_Impl;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile, so a reference published inside the synchronized block is seen by other threads
   * taking the unsynchronized fast path.
   */
  private volatile RequestsRepository _requestsRepository;

  private volatile TripPathRepository _tripPathRepository;

  private volatile DraftQueueRepository _draftQueueRepository;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 11 is the schema version. The two strings after the delegate are checked by
    // RoomOpenHelper against the row kept in room_master_table, and a mismatch is reported as a
    // schema change.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(11) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // With AUTOINCREMENT, SQLite never reuses the id of a deleted row. Every column except the
        // key accepts NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Request` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `timestamp` INTEGER, `method` TEXT, `url` TEXT, `body` TEXT, `headers` TEXT, `md5` TEXT)");
        // The primary key is timestamp alone, so the table holds at most one row per timestamp
        // across all trips, whatever the tripId.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Position` (`tripId` TEXT, `timestamp` INTEGER, `latitude` REAL, `longitude` REAL, `accuracy` REAL, PRIMARY KEY(`timestamp`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ReceiptDraft` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `timestamp` INTEGER, `tripId` TEXT, `receiptDraft` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 with INSERT OR REPLACE keeps exactly one identity row however often this
        // runs.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"dd736d449339d2bbbfdfab98a71fb19c\")");
      }

      // Drops only the entity tables. room_master_table stays and is rewritten when
      // createAllTables runs again.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `Request`");
        _db.execSQL("DROP TABLE IF EXISTS `Position`");
        _db.execSQL("DROP TABLE IF EXISTS `ReceiptDraft`");
      }

      // Runs only when the database file is newly created, after createAllTables. It forwards to
      // the registered callbacks in list order. mCallbacks is null when none were added.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and the tracker set up before the callbacks run, so a callback
        // that queries sees a ready database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each table is described as Room expects it and compared with TableInfo.read from the
        // actual file; any difference throws with both shapes in the message. A Column takes name,
        // type, notNull (false here for all) and its position in the primary key (0 means not part
        // of it).
        final HashMap<String, TableInfo.Column> _columnsRequest = new HashMap<String, TableInfo.Column>(7);
        _columnsRequest.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsRequest.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", false, 0));
        _columnsRequest.put("method", new TableInfo.Column("method", "TEXT", false, 0));
        _columnsRequest.put("url", new TableInfo.Column("url", "TEXT", false, 0));
        _columnsRequest.put("body", new TableInfo.Column("body", "TEXT", false, 0));
        _columnsRequest.put("headers", new TableInfo.Column("headers", "TEXT", false, 0));
        _columnsRequest.put("md5", new TableInfo.Column("md5", "TEXT", false, 0));
        // No foreign keys or indices are expected, so a migration that added an index would fail
        // this equality check.
        final HashSet<TableInfo.ForeignKey> _foreignKeysRequest = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRequest = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRequest = new TableInfo("Request", _columnsRequest, _foreignKeysRequest, _indicesRequest);
        final TableInfo _existingRequest = TableInfo.read(_db, "Request");
        if (! _infoRequest.equals(_existingRequest)) {
          throw new IllegalStateException("Migration didn't properly handle Request(br.com.caldador.model.Request).\n"
                  + " Expected:\n" + _infoRequest + "\n"
                  + " Found:\n" + _existingRequest);
        }
        final HashMap<String, TableInfo.Column> _columnsPosition = new HashMap<String, TableInfo.Column>(5);
        _columnsPosition.put("tripId", new TableInfo.Column("tripId", "TEXT", false, 0));
        // Primary-key position 1 marks timestamp as the sole key, matching PRIMARY
        // KEY(`timestamp`) in the CREATE statement.
        _columnsPosition.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", false, 1));
        _columnsPosition.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0));
        _columnsPosition.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0));
        _columnsPosition.put("accuracy", new TableInfo.Column("accuracy", "REAL", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPosition = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPosition = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPosition = new TableInfo("Position", _columnsPosition, _foreignKeysPosition, _indicesPosition);
        final TableInfo _existingPosition = TableInfo.read(_db, "Position");
        if (! _infoPosition.equals(_existingPosition)) {
          throw new IllegalStateException("Migration didn't properly handle Position(br.com.caldador.model.Position).\n"
                  + " Expected:\n" + _infoPosition + "\n"
                  + " Found:\n" + _existingPosition);
        }
        final HashMap<String, TableInfo.Column> _columnsReceiptDraft = new HashMap<String, TableInfo.Column>(4);
        _columnsReceiptDraft.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsReceiptDraft.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", false, 0));
        _columnsReceiptDraft.put("tripId", new TableInfo.Column("tripId", "TEXT", false, 0));
        _columnsReceiptDraft.put("receiptDraft", new TableInfo.Column("receiptDraft", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReceiptDraft = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReceiptDraft = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReceiptDraft = new TableInfo("ReceiptDraft", _columnsReceiptDraft, _foreignKeysReceiptDraft, _indicesReceiptDraft);
        final TableInfo _existingReceiptDraft = TableInfo.read(_db, "ReceiptDraft");
        if (! _infoReceiptDraft.equals(_existingReceiptDraft)) {
          throw new IllegalStateException("Migration didn't properly handle ReceiptDraft(br.com.caldador.model.ReceiptDraft).\n"
                  + " Expected:\n" + _infoReceiptDraft + "\n"
                  + " Found:\n" + _existingReceiptDraft);
        }
      }
    }, "dd736d449339d2bbbfdfab98a71fb19c", "3f27b642a27c6dd3a95947a4b69d895e");
    // configuration.name names the database file. The callback built above handles creation,
    // opening and version checks.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The helper factory chosen in the configuration builds the concrete helper.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // These names must match the CREATE statements exactly; a table left out here would never
    // notify its observers.
    return new InvalidationTracker(this, "Request","Position","ReceiptDraft");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the database was configured to allow
    // main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes share one transaction, so either all tables are emptied or none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Request`");
      _db.execSQL("DELETE FROM `Position`");
      _db.execSQL("DELETE FROM `ReceiptDraft`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The finally block runs even if a delete threw. The checkpoint folds the write-ahead log
      // into the main file. VACUUM runs only when no outer transaction is still open, because
      // SQLite rejects VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public RequestsRepository requestQueue() {
    // Fast path without locking. The re-check inside synchronized makes concurrent first callers
    // share a single RequestsRepository_Impl.
    if (_requestsRepository != null) {
      return _requestsRepository;
    } else {
      synchronized(this) {
        if(_requestsRepository == null) {
          _requestsRepository = new RequestsRepository_Impl(this);
        }
        return _requestsRepository;
      }
    }
  }

  @Override
  public TripPathRepository tripPathRepository() {
    // Same double-checked pattern: one TripPathRepository_Impl per database instance.
    if (_tripPathRepository != null) {
      return _tripPathRepository;
    } else {
      synchronized(this) {
        if(_tripPathRepository == null) {
          _tripPathRepository = new TripPathRepository_Impl(this);
        }
        return _tripPathRepository;
      }
    }
  }

  @Override
  public DraftQueueRepository draftQueueRepository() {
    // Same double-checked pattern: one DraftQueueRepository_Impl per database instance.
    if (_draftQueueRepository != null) {
      return _draftQueueRepository;
    } else {
      synchronized(this) {
        if(_draftQueueRepository == null) {
          _draftQueueRepository = new DraftQueueRepository_Impl(this);
        }
        return _draftQueueRepository;
      }
    }
  }
}
