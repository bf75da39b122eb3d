/*
 * Room data access for AdResponseBody rows, which are keyed by slotid. insertAll replaces any row
 * whose slotid already exists, update and delete match rows by that key, and getAdMsgById returns
 * null when no row has the given id.
 */
package com.zero.mediation.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.zero.mediation.bean.ResponseBody;

import java.util.List;

@Dao
public interface IResponseBodyDao {
    @Update
    void update(ResponseBody responseBody);

    @Query("DELETE FROM AdResponseBody")
    void deleteAll();

    @Query("SELECT * FROM AdResponseBody where slotid = :id")
    ResponseBody getAdMsgById(String id);

    @Query("SELECT * FROM AdResponseBody")
    List<ResponseBody> getAll();

    @Query("SELECT slotid FROM AdResponseBody")
    boolean hasValue();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(ResponseBody... responseBodies);
    @Delete
    void delete(ResponseBody responseBody);
}
