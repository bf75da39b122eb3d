/*
 * Implements the abstract database for its single AdResponseBody table. It hands out one lazily
 * created DAO, empties the table on request, and builds the SQLite open helper whose delegate
 * creates, drops and checks the schema at version 7. RoomOpenHelper calls the delegate on create,
 * open and migration, and the delegate passes create and open events on to any registered
 * RoomDatabase callbacks. The table layout appears in the create statement, the validation map and
 * the identity hash, and all three must change together with the version.
 */
package com.zero.mediation.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import mediation.db.AdResponseBodyDao;

public final class BaseDatabse_Impl extends BaseDatabse {
    /**
     * volatile so that a DAO published by one thread is seen fully built by threads reading it
     * outside the lock.
     */
    public volatile IResponseBodyDao adResponseBodyDao;

    /**
     * The unlocked read skips the lock once the DAO exists; the second check inside the lock stops
     * two racing threads from each creating one.
     */
    @Override
    public IResponseBodyDao adResponseBodyDao() {
        if (this.adResponseBodyDao != null) {
            return this.adResponseBodyDao;
        } else {
            synchronized(this) {
                if (this.adResponseBodyDao == null) {
                    this.adResponseBodyDao = new AdResponseBodyDao(this);
                }

                return this.adResponseBodyDao;
            }
        }
    }

    /**
     * Must not run on the main thread. Rows are deleted inside a transaction; only after it ends
     * is the write-ahead log checkpointed and VACUUM run to reclaim space.
     */
    @Override
    public void clearAllTables() {
        assertNotMainThread();
        SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            _db.execSQL("DELETE FROM `AdResponseBody`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while a caller's outer
            // transaction is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }


    @Override
    public InvalidationTracker createInvalidationTracker() {
        // The tracker watches only AdResponseBody, the one data table.
        return new InvalidationTracker(this, new String[]{"AdResponseBody"});
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate's version 7 has to equal the version in the @Database annotation.
        SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(7) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // slotid is the primary key and the only NOT NULL text column, so a row without a
                // slot id cannot be stored; lastLoadTime is the only nullable integer column.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `AdResponseBody` (`code` INTEGER NOT NULL, `msg` TEXT, `status` INTEGER NOT NULL, `slotid` TEXT NOT NULL, `confVersion` TEXT, `pmName` TEXT, `adt` INTEGER NOT NULL, `splashJump` INTEGER NOT NULL, `reqMode` INTEGER NOT NULL, `bidFloor` INTEGER NOT NULL, `network` TEXT, `rid` TEXT, `lastLoadTime` INTEGER, `cid` TEXT, `offDur` INTEGER NOT NULL, `waitingTimeout1` INTEGER NOT NULL, `waitingTimeout2` INTEGER NOT NULL, `waitingTimeout3` INTEGER NOT NULL, `medVer` TEXT, `hisc` INTEGER NOT NULL, PRIMARY KEY(`slotid`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 keeps the identity hash that RoomOpenHelper compares on later opens with
                // the hash passed to it, to detect a schema change made without a migration.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"38296baa15af204e00c136a1df69e0cb\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `AdResponseBody`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // Runs each registered RoomDatabase callback in list order once the tables exist.
                List<RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    int _size = _callbacks.size();

                    for(int _i = 0; _i < _size; ++_i) {
                        BaseDatabse_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }

            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The handle is stored before the invalidation tracker and the callbacks run, so
                // both work with the open database.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                List<RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    int _size = _callbacks.size();

                    for(int _i = 0; _i < _size; ++_i) {
                        BaseDatabse_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }

            }

            // After a migration the on-disk table must match column by column: type, NOT NULL flag
            // and primary-key position, 1 for slotid and 0 for every other column, with no foreign
            // keys or indices. Any difference throws IllegalStateException showing the expected
            // and found layouts, so a faulty migration fails when the database opens, not later at
            // query time.
            @Override
            public void validateMigration(SupportSQLiteDatabase _db) {
                HashMap<String, TableInfo.Column> _columnsAdResponseBody = new HashMap(20);
                _columnsAdResponseBody.put("code", new TableInfo.Column("code", "INTEGER", true, 0));
                _columnsAdResponseBody.put("msg", new TableInfo.Column("msg", "TEXT", false, 0));
                _columnsAdResponseBody.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
                _columnsAdResponseBody.put("slotid", new TableInfo.Column("slotid", "TEXT", true, 1));
                _columnsAdResponseBody.put("confVersion", new TableInfo.Column("confVersion", "TEXT", false, 0));
                _columnsAdResponseBody.put("pmName", new TableInfo.Column("pmName", "TEXT", false, 0));
                _columnsAdResponseBody.put("adt", new TableInfo.Column("adt", "INTEGER", true, 0));
                _columnsAdResponseBody.put("splashJump", new TableInfo.Column("splashJump", "INTEGER", true, 0));
                _columnsAdResponseBody.put("reqMode", new TableInfo.Column("reqMode", "INTEGER", true, 0));
                _columnsAdResponseBody.put("bidFloor", new TableInfo.Column("bidFloor", "INTEGER", true, 0));
                _columnsAdResponseBody.put("network", new TableInfo.Column("network", "TEXT", false, 0));
                _columnsAdResponseBody.put("rid", new TableInfo.Column("rid", "TEXT", false, 0));
                _columnsAdResponseBody.put("lastLoadTime", new TableInfo.Column("lastLoadTime", "INTEGER", false, 0));
                _columnsAdResponseBody.put("cid", new TableInfo.Column("cid", "TEXT", false, 0));
                _columnsAdResponseBody.put("offDur", new TableInfo.Column("offDur", "INTEGER", true, 0));
                _columnsAdResponseBody.put("waitingTimeout1", new TableInfo.Column("waitingTimeout1", "INTEGER", true, 0));
                _columnsAdResponseBody.put("waitingTimeout2", new TableInfo.Column("waitingTimeout2", "INTEGER", true, 0));
                _columnsAdResponseBody.put("waitingTimeout3", new TableInfo.Column("waitingTimeout3", "INTEGER", true, 0));
                _columnsAdResponseBody.put("medVer", new TableInfo.Column("medVer", "TEXT", false, 0));
                _columnsAdResponseBody.put("hisc", new TableInfo.Column("hisc", "INTEGER", true, 0));
                TableInfo _infoAdResponseBody = new TableInfo("AdResponseBody", _columnsAdResponseBody, new HashSet(0), new HashSet(0));
                TableInfo _existingAdResponseBody = TableInfo.read(_db, "AdResponseBody");
                if (!_infoAdResponseBody.equals(_existingAdResponseBody)) {
                    throw new IllegalStateException("Migration didn't properly handle AdResponseBody(com.zero.mediation.bean.ResponseBody).\n Expected:\n" + _infoAdResponseBody + "\n Found:\n" + _existingAdResponseBody);
                }
            }
        }, "38296baa15af204e00c136a1df69e0cb", "3da2340fdc7428bbf14e057a215454c1");
        // The helper takes Room's context and database name plus the callback above, and the
        // configured factory creates it.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

}
