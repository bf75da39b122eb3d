/*
 * Holds the Room database for mediation data and hands out its response-body DAO; getInstance
 * creates the holder on first call, its constructor opens the database, and getDao creates the DAO
 * lazily on first use.
 */
package mediation.db;

import androidx.room.Room;

import com.sydedex.core.CoreUtil;
import com.zero.mediation.db.BaseDatabse;
import com.zero.mediation.db.IResponseBodyDao;

public class DatabaseHolder {

    public BaseDatabse database;
    public IResponseBodyDao dao;
    public static DatabaseHolder instance;

    public DatabaseHolder() {
        // allowMainThreadQueries lets DAO calls run on the UI thread without Room rejecting them.
        database = Room.databaseBuilder(CoreUtil.getContext(), BaseDatabse.class, "zero_mediation_database")
                .fallbackToDestructiveMigration() // 用于数据库结构变更时的升级，这里选择删除重建
                .allowMainThreadQueries()
                .build();
    }

    public static DatabaseHolder getInstance() {
        if (instance == null) {
            synchronized (BaseDatabse.class) {
                if (instance == null) {
                    instance = new DatabaseHolder();
                }
            }
        }
        return instance;
    }

    public IResponseBodyDao getDao() {
        if (dao == null) {
            // Rebuilds the database with the same settings if the field was cleared after
            // construction.
            if (database == null) {
                database = Room.databaseBuilder(CoreUtil.getContext(), BaseDatabse.class, "zero_mediation_database")
                        .fallbackToDestructiveMigration() // 用于数据库结构变更时的升级，这里选择删除重建
                        .allowMainThreadQueries()
                        .build();
            }
            dao = database.adResponseBodyDao();
        }
        return dao;
    }


}
