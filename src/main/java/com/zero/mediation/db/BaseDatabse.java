/*
 * Declares the Room database that stores ResponseBody rows at schema version 7 and exposes their
 * DAO.
 */
package com.zero.mediation.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.zero.mediation.bean.ResponseBody;

@Database(entities = {ResponseBody.class}, version = 7, exportSchema = false)
public abstract class BaseDatabse extends RoomDatabase {
    public abstract IResponseBodyDao adResponseBodyDao();
}
