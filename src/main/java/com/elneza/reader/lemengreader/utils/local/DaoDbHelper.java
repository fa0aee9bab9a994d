/*
 * Opens the app's SQLite database through MyOpenHelper once, in a lazily created singleton, and
 * hands out greenDAO sessions over it. The constructor asks for a writable database. The first
 * getInstance call therefore opens the file and runs any schema upgrade on the calling thread.
 */
package com.elneza.reader.lemengreader.utils.local;

import android.database.sqlite.SQLiteDatabase;

import com.elneza.reader.lemengreader.LekuApplication;
import com.elneza.reader.lemengreader.gen.DaoMaster;
import com.elneza.reader.lemengreader.gen.DaoSession;

/**
 * 数据库的辅助工具类
 */
public class DaoDbHelper {

    private DaoSession daoSession;
    private DaoMaster daoMaster;
    private static final String DB_NAME = "IReader_DB";
    private SQLiteDatabase database;


    /**
     * volatile, together with the re-check inside the lock in getInstance, keeps two threads from
     * creating two helpers.
     */
    private static volatile DaoDbHelper instance;

    private DaoDbHelper() {
        MyOpenHelper helper = new MyOpenHelper(LekuApplication.getAppContext(), DB_NAME, null);
        database = helper.getWritableDatabase();
        daoMaster = new DaoMaster(database);
        daoSession = daoMaster.newSession();
    }

    public static DaoDbHelper getInstance() {
        if (instance == null) {
            synchronized (DaoDbHelper.class) {
                if (instance == null) {
                    instance = new DaoDbHelper();
                }
            }
        }
        return instance;
    }


    /**
     * 获取操作数据库 Dao 对象的管理类
     *
     * @return DaoSession
     */
    public DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * 获取到数据库
     *
     * @return SQLiteDatabase
     */
    public SQLiteDatabase getDatabase() {
        return database;
    }

    /**
     * 创建新的 DaoSession
     */
    public DaoSession createDaoSession() {
        // A new session shares the same database but has its own entity cache, separate from the
        // one getDaoSession returns.
        return daoMaster.newSession();
    }

}
