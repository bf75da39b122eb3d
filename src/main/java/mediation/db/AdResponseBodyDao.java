/*
 * Persists ResponseBody records in the AdResponseBody SQLite table through Room, mapping twenty
 * columns to and from the entity. Writes go through prebuilt statement adapters whose positional
 * bind calls must line up with the column lists in their SQL, each wrapped in its own transaction
 * on the shared RoomDatabase. Reads run one-off queries and rebuild entities column by column. The
 * network list is the one non-scalar field: a single NetWorkListConverter owned by the DAO turns
 * it into JSON on write and back on read, reached through the static getConverters accessor from
 * both the adapters and the query methods.
 */
package mediation.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zero.mediation.bean.NetWork;
import com.zero.mediation.bean.ResponseBody;
import com.zero.mediation.db.IResponseBodyDao;
import com.zero.mediation.db.NetWorkListConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * Each instance builds its own adapters and converter bound to the database passed in, so compiled
 * statements are shared only among calls on the same instance.
 */
public final class AdResponseBodyDao implements IResponseBodyDao {
    /**
     * Database that every adapter and query here runs against, and the owner of the transactions
     * opened by the write methods.
     */
    public final RoomDatabase __db;

    /**
     * Used by insertAll; a row that collides with an existing one on a unique or primary key
     * overwrites it instead of failing.
     */
    public final EntityInsertionAdapter<ResponseBody> __insertionAdapterOfResponseBody;

    /**
     * Deletes by slotid only; every other field of the passed record is ignored.
     */
    public final EntityDeletionOrUpdateAdapter<ResponseBody> __deletionAdapterOfResponseBody;

    /**
     * Rewrites all twenty columns of the row whose slotid matches the record's slotid.
     */
    public final EntityDeletionOrUpdateAdapter<ResponseBody> __updateAdapterOfResponseBody;

    /**
     * Shared statement for emptying the table; deleteAll acquires it and releases it around each
     * use.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * One converter per DAO instance, used for the network column in both directions.
     */
    public final NetWorkListConverter converters = new NetWorkListConverter();

    public AdResponseBodyDao(RoomDatabase __db) {
        this.__db = __db;
        // Binding positions 1 to 20 follow the column order in createQuery below; adding, removing
        // or reordering a column means changing both together, or values land in the wrong
        // columns.
        this.__insertionAdapterOfResponseBody = new EntityInsertionAdapter<ResponseBody>(__db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, ResponseBody value) {
                stmt.bindLong(1, value.getCode());
                // Nullable object fields are bound as SQL NULL rather than passing null to
                // bindString.
                if (value.getMsg() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getMsg());
                }
                stmt.bindLong(3, value.getStatus());
                if (value.getSlotid() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getSlotid());
                }
                if (value.getConfVersion() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getConfVersion());
                }
                if (value.getPmName() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getPmName());
                }
                // Primitive int fields are widened to long and bound directly, so these columns
                // are never written as NULL.
                stmt.bindLong(7, value.getAdt());
                stmt.bindLong(8, value.getSplashJump());
                stmt.bindLong(9, value.getReqMode());
                stmt.bindLong(10, value.getBidFloor());
                // The network list is stored as one JSON text column; if the converter returns
                // null, the column is set to NULL.
                final String _tmp = getConverters(AdResponseBodyDao.this).listToJson(value.getNetwork());
                if (_tmp == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, _tmp);
                }
                if (value.getRid() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getRid());
                }
                // lastLoadTime is a boxed Long, so a missing time is stored as NULL rather than 0,
                // and the readers restore it as null.
                if (value.getLastLoadTime() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindLong(13, value.getLastLoadTime());
                }
                if (value.getCid() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getCid());
                }
                stmt.bindLong(15, value.getOffDur());
                stmt.bindLong(16, value.getWaitingTimeout1());
                stmt.bindLong(17, value.getWaitingTimeout2());
                stmt.bindLong(18, value.getWaitingTimeout3());
                if (value.getMedVer() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getMedVer());
                }

                // Booleans are stored as integers: true becomes 1 and false becomes 0.
                final int _tmp_1 = value.isHisc() ? 1 : 0;
                stmt.bindLong(20, _tmp_1);
            }

            @Override
            public String createQuery() {
                // INSERT OR REPLACE deletes a conflicting existing row and writes the new one in
                // its place.
                return "INSERT OR REPLACE INTO `AdResponseBody`(`code`,`msg`,`status`,`slotid`,`confVersion`,`pmName`,`adt`,`splashJump`,`reqMode`,`bidFloor`,`network`,`rid`,`lastLoadTime`,`cid`,`offDur`,`waitingTimeout1`,`waitingTimeout2`,`waitingTimeout3`,`medVer`,`hisc`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Only slotid is bound, so a record with a null slotid binds NULL and, because NULL equals
        // nothing in SQL, deletes no row.
        this.__deletionAdapterOfResponseBody = new EntityDeletionOrUpdateAdapter<ResponseBody>(__db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, ResponseBody value) {
                if (value.getSlotid() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getSlotid());
                }
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `AdResponseBody` WHERE `slotid` = ?";
            }
        };
        // Binds the same twenty values as the insert adapter, then slotid again at position 21 for
        // the WHERE clause; since the new slotid equals the matched one, an update never moves a
        // row to a different key.
        this.__updateAdapterOfResponseBody = new EntityDeletionOrUpdateAdapter<ResponseBody>(__db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, ResponseBody value) {
                stmt.bindLong(1, value.getCode());
                if (value.getMsg() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getMsg());
                }
                stmt.bindLong(3, value.getStatus());
                if (value.getSlotid() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getSlotid());
                }
                if (value.getConfVersion() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getConfVersion());
                }
                if (value.getPmName() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getPmName());
                }
                stmt.bindLong(7, value.getAdt());
                stmt.bindLong(8, value.getSplashJump());
                stmt.bindLong(9, value.getReqMode());
                stmt.bindLong(10, value.getBidFloor());
                final String _tmp = getConverters(AdResponseBodyDao.this).listToJson(value.getNetwork());
                if (_tmp == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, _tmp);
                }
                if (value.getRid() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getRid());
                }
                if (value.getLastLoadTime() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindLong(13, value.getLastLoadTime());
                }
                if (value.getCid() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getCid());
                }
                stmt.bindLong(15, value.getOffDur());
                stmt.bindLong(16, value.getWaitingTimeout1());
                stmt.bindLong(17, value.getWaitingTimeout2());
                stmt.bindLong(18, value.getWaitingTimeout3());
                if (value.getMedVer() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getMedVer());
                }

                final int _tmp_1 = value.isHisc() ? 1 : 0;
                stmt.bindLong(20, _tmp_1);
                // Position 21 is the WHERE placeholder; if columns are added to the SET list, this
                // index must shift with them.
                if (value.getSlotid() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getSlotid());
                }
            }

            @Override
            public String createQuery() {
                // UPDATE OR ABORT stops the statement and undoes its changes on a constraint
                // violation; a slotid that matches no row updates nothing and raises no error.
                return "UPDATE OR ABORT `AdResponseBody` SET `code` = ?,`msg` = ?,`status` = ?,`slotid` = ?,`confVersion` = ?,`pmName` = ?,`adt` = ?,`splashJump` = ?,`reqMode` = ?,`bidFloor` = ?,`network` = ?,`rid` = ?,`lastLoadTime` = ?,`cid` = ?,`offDur` = ?,`waitingTimeout1` = ?,`waitingTimeout2` = ?,`waitingTimeout3` = ?,`medVer` = ?,`hisc` = ? WHERE `slotid` = ?";
            }
        };
        // Created once with its SQL; acquire hands back the compiled statement for reuse while it
        // is free.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM AdResponseBody";
                return _query;
            }
        };
    }

    /**
     * All records go in within one transaction, so if any insert throws, endTransaction runs
     * without the success mark and every row from this call is rolled back; an empty argument list
     * commits with no change.
     */
    @Override
    public void insertAll(ResponseBody... value) {
        __db.beginTransaction();
        try {
            __insertionAdapterOfResponseBody.insert(value);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Runs in its own transaction; a record whose slotid matches no row leaves the table
     * unchanged.
     */
    @Override
    public void delete(ResponseBody value) {
        __db.beginTransaction();
        try {
            __deletionAdapterOfResponseBody.handle(value);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * A record with no matching row is not inserted, so insertAll is the call that creates rows.
     */
    @Override
    public void update(ResponseBody value) {
        __db.beginTransaction();
        try {
            __updateAdapterOfResponseBody.handle(value);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Empties the whole table in one transaction.
     */
    @Override
    public void deleteAll() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Release sits in the finally block after endTransaction, so the shared statement is
            // handed back even when execution throws.
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    /**
     * Returns null when no row matches; a null slotId binds NULL, which matches no row, so it also
     * yields null.
     */
    @Override
    public ResponseBody getAdMsgById(String slotId) {
        final String _sql = "SELECT * FROM AdResponseBody where slotid = ?";
        // The 1 is the number of bound arguments; the pooled query object is released in the
        // finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (slotId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, slotId);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            // Column positions are looked up by name once, so the column order of SELECT * does
            // not matter; a missing column throws IllegalArgumentException before any row is read.
            final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
            final int _cursorIndexOfMsg = _cursor.getColumnIndexOrThrow("msg");
            final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
            final int _cursorIndexOfSlotid = _cursor.getColumnIndexOrThrow("slotid");
            final int _cursorIndexOfConfVersion = _cursor.getColumnIndexOrThrow("confVersion");
            final int _cursorIndexOfPmName = _cursor.getColumnIndexOrThrow("pmName");
            final int _cursorIndexOfAdt = _cursor.getColumnIndexOrThrow("adt");
            final int _cursorIndexOfSplashJump = _cursor.getColumnIndexOrThrow("splashJump");
            final int _cursorIndexOfReqMode = _cursor.getColumnIndexOrThrow("reqMode");
            final int _cursorIndexOfBidFloor = _cursor.getColumnIndexOrThrow("bidFloor");
            final int _cursorIndexOfNetWork = _cursor.getColumnIndexOrThrow("network");
            final int _cursorIndexOfRid = _cursor.getColumnIndexOrThrow("rid");
            final int _cursorIndexOfLastLoadTime = _cursor.getColumnIndexOrThrow("lastLoadTime");
            final int _cursorIndexOfCid = _cursor.getColumnIndexOrThrow("cid");
            final int _cursorIndexOfOffDur = _cursor.getColumnIndexOrThrow("offDur");
            final int _cursorIndexOfWaitingTimeout1 = _cursor.getColumnIndexOrThrow("waitingTimeout1");
            final int _cursorIndexOfWaitingTimeout2 = _cursor.getColumnIndexOrThrow("waitingTimeout2");
            final int _cursorIndexOfWaitingTimeout3 = _cursor.getColumnIndexOrThrow("waitingTimeout3");
            final int _cursorIndexOfMedVer = _cursor.getColumnIndexOrThrow("medVer");
            final int _cursorIndexOfHisc = _cursor.getColumnIndexOrThrow("hisc");
            final ResponseBody _result;
            // Only the first row is read; if several rows shared a slotid, the rest would be
            // ignored.
            if (_cursor.moveToFirst()) {
                final int _tmpCode;
                _tmpCode = _cursor.getInt(_cursorIndexOfCode);
                final String _tmpMsg;
                _tmpMsg = _cursor.getString(_cursorIndexOfMsg);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                final String _tmpSlotid;
                _tmpSlotid = _cursor.getString(_cursorIndexOfSlotid);
                final String _tmpConfVersion;
                _tmpConfVersion = _cursor.getString(_cursorIndexOfConfVersion);
                final String _tmpPmName;
                _tmpPmName = _cursor.getString(_cursorIndexOfPmName);
                final int _tmpAdt;
                _tmpAdt = _cursor.getInt(_cursorIndexOfAdt);
                final int _tmpSplashJump;
                _tmpSplashJump = _cursor.getInt(_cursorIndexOfSplashJump);
                final int _tmpReqMode;
                _tmpReqMode = _cursor.getInt(_cursorIndexOfReqMode);
                final int _tmpBidFloor;
                _tmpBidFloor = _cursor.getInt(_cursorIndexOfBidFloor);
                final ArrayList<NetWork> _tmpNetwork;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfNetWork);
                // The JSON text, or null for a NULL column, goes back through the same converter
                // used when writing.
                _tmpNetwork = getConverters(this).jsonToList(_tmp);
                final String _tmpRid;
                _tmpRid = _cursor.getString(_cursorIndexOfRid);
                final Long _tmpLastLoadTime;
                // isNull is checked first because getLong returns a primitive and cannot report a
                // NULL column as null.
                if (_cursor.isNull(_cursorIndexOfLastLoadTime)) {
                    _tmpLastLoadTime = null;
                } else {
                    _tmpLastLoadTime = _cursor.getLong(_cursorIndexOfLastLoadTime);
                }
                final String _tmpCid;
                _tmpCid = _cursor.getString(_cursorIndexOfCid);
                final int _tmpOffDur;
                _tmpOffDur = _cursor.getInt(_cursorIndexOfOffDur);
                final int _tmpWaitingTimeout1;
                _tmpWaitingTimeout1 = _cursor.getInt(_cursorIndexOfWaitingTimeout1);
                final int _tmpWaitingTimeout2;
                _tmpWaitingTimeout2 = _cursor.getInt(_cursorIndexOfWaitingTimeout2);
                final int _tmpWaitingTimeout3;
                _tmpWaitingTimeout3 = _cursor.getInt(_cursorIndexOfWaitingTimeout3);
                final String _tmpMedVer;
                _tmpMedVer = _cursor.getString(_cursorIndexOfMedVer);
                final boolean _tmpHisc;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfHisc);
                // Any nonzero stored value reads as true, for example 1 or 2; only 0 reads as
                // false.
                _tmpHisc = _tmp_1 != 0;
                // Arguments follow the column order above; changing ResponseBody's constructor
                // needs a matching change here and in getAll.
                _result = new ResponseBody(_tmpCode, _tmpMsg, _tmpStatus, _tmpSlotid, _tmpConfVersion, _tmpPmName, _tmpAdt, _tmpSplashJump, _tmpReqMode, _tmpBidFloor, _tmpNetwork, _tmpRid, _tmpLastLoadTime, _tmpCid, _tmpOffDur, _tmpWaitingTimeout1, _tmpWaitingTimeout2, _tmpWaitingTimeout3, _tmpMedVer, _tmpHisc);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Cursor closed and query released even when mapping throws, so a failed read leaks
            // neither.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Maps each row the same way as getAdMsgById; an empty table yields an empty list, never null.
     */
    @Override
    public List<ResponseBody> getAll() {
        final String _sql = "SELECT * FROM AdResponseBody";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
            final int _cursorIndexOfMsg = _cursor.getColumnIndexOrThrow("msg");
            final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
            final int _cursorIndexOfSlotid = _cursor.getColumnIndexOrThrow("slotid");
            final int _cursorIndexOfConfVersion = _cursor.getColumnIndexOrThrow("confVersion");
            final int _cursorIndexOfPmName = _cursor.getColumnIndexOrThrow("pmName");
            final int _cursorIndexOfAdt = _cursor.getColumnIndexOrThrow("adt");
            final int _cursorIndexOfSplashJump = _cursor.getColumnIndexOrThrow("splashJump");
            final int _cursorIndexOfReqMode = _cursor.getColumnIndexOrThrow("reqMode");
            final int _cursorIndexOfBidFloor = _cursor.getColumnIndexOrThrow("bidFloor");
            final int _cursorIndexOfNetWork = _cursor.getColumnIndexOrThrow("network");
            final int _cursorIndexOfRid = _cursor.getColumnIndexOrThrow("rid");
            final int _cursorIndexOfLastLoadTime = _cursor.getColumnIndexOrThrow("lastLoadTime");
            final int _cursorIndexOfCid = _cursor.getColumnIndexOrThrow("cid");
            final int _cursorIndexOfOffDur = _cursor.getColumnIndexOrThrow("offDur");
            final int _cursorIndexOfWaitingTimeout1 = _cursor.getColumnIndexOrThrow("waitingTimeout1");
            final int _cursorIndexOfWaitingTimeout2 = _cursor.getColumnIndexOrThrow("waitingTimeout2");
            final int _cursorIndexOfWaitingTimeout3 = _cursor.getColumnIndexOrThrow("waitingTimeout3");
            final int _cursorIndexOfMedVer = _cursor.getColumnIndexOrThrow("medVer");
            final int _cursorIndexOfHisc = _cursor.getColumnIndexOrThrow("hisc");
            // Sized to the row count up front so the list does not grow while it fills.
            final List<ResponseBody> _result = new ArrayList<ResponseBody>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row exactly once.
            while (_cursor.moveToNext()) {
                final ResponseBody _item;
                final int _tmpCode;
                _tmpCode = _cursor.getInt(_cursorIndexOfCode);
                final String _tmpMsg;
                _tmpMsg = _cursor.getString(_cursorIndexOfMsg);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                final String _tmpSlotid;
                _tmpSlotid = _cursor.getString(_cursorIndexOfSlotid);
                final String _tmpConfVersion;
                _tmpConfVersion = _cursor.getString(_cursorIndexOfConfVersion);
                final String _tmpPmName;
                _tmpPmName = _cursor.getString(_cursorIndexOfPmName);
                final int _tmpAdt;
                _tmpAdt = _cursor.getInt(_cursorIndexOfAdt);
                final int _tmpSplashJump;
                _tmpSplashJump = _cursor.getInt(_cursorIndexOfSplashJump);
                final int _tmpReqMode;
                _tmpReqMode = _cursor.getInt(_cursorIndexOfReqMode);
                final int _tmpBidFloor;
                _tmpBidFloor = _cursor.getInt(_cursorIndexOfBidFloor);
                final ArrayList<NetWork> _tmpNetwork;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfNetWork);
                _tmpNetwork = getConverters(this).jsonToList(_tmp);
                final String _tmpRid;
                _tmpRid = _cursor.getString(_cursorIndexOfRid);
                final Long _tmpLastLoadTime;
                if (_cursor.isNull(_cursorIndexOfLastLoadTime)) {
                    _tmpLastLoadTime = null;
                } else {
                    _tmpLastLoadTime = _cursor.getLong(_cursorIndexOfLastLoadTime);
                }
                final String _tmpCid;
                _tmpCid = _cursor.getString(_cursorIndexOfCid);
                final int _tmpOffDur;
                _tmpOffDur = _cursor.getInt(_cursorIndexOfOffDur);
                final int _tmpWaitingTimeout1;
                _tmpWaitingTimeout1 = _cursor.getInt(_cursorIndexOfWaitingTimeout1);
                final int _tmpWaitingTimeout2;
                _tmpWaitingTimeout2 = _cursor.getInt(_cursorIndexOfWaitingTimeout2);
                final int _tmpWaitingTimeout3;
                _tmpWaitingTimeout3 = _cursor.getInt(_cursorIndexOfWaitingTimeout3);
                final String _tmpMedVer;
                _tmpMedVer = _cursor.getString(_cursorIndexOfMedVer);
                final boolean _tmpHisc;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfHisc);
                _tmpHisc = _tmp_1 != 0;
                _item = new ResponseBody(_tmpCode, _tmpMsg, _tmpStatus, _tmpSlotid, _tmpConfVersion, _tmpPmName, _tmpAdt, _tmpSplashJump, _tmpReqMode, _tmpBidFloor, _tmpNetwork, _tmpRid, _tmpLastLoadTime, _tmpCid, _tmpOffDur, _tmpWaitingTimeout1, _tmpWaitingTimeout2, _tmpWaitingTimeout3, _tmpMedVer, _tmpHisc);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Reports whether the table holds at least one row.
     */
    @Override
    public boolean hasValue() {
        final String _sql = "SELECT slotid FROM AdResponseBody";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final boolean _result;
            // The result depends only on whether a first row exists; the value read from it is not
            // used.
            if (_cursor.moveToFirst()) {
                final int _tmp;
                _tmp = _cursor.getInt(0);
                _result = true;
            } else {
                _result = false;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Used from the anonymous adapters, which pass AdResponseBodyDao.this, and from the query
     * methods, which pass this; both reach the same converter field.
     */
    public static NetWorkListConverter getConverters(AdResponseBodyDao adResponseBodyDao) {
        return adResponseBodyDao.converters;
    }
}
