/*
 * Ties the greenDAO schema together at version 1. The static createAllTables and dropAllTables run
 * each DAO's table SQL, and the constructor registers the same eleven DAO classes so their configs
 * land in daoConfigMap. newSession builds a DaoSession over that map and the wrapped database.
 * OpenHelper creates every table when Android first makes the database, and DevOpenHelper answers
 * any version change by dropping all tables and recreating them, which discards stored rows.
 */
package com.elneza.reader.lemengreader.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;


/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both the master and the open helpers; raising it sends an existing database
     * through onUpgrade.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // The DAO lists here, in dropAllTables and in the constructor must stay the same: a DAO
        // present in only some of them ends up with no table or no config.
        BookHelpfulBeanDao.createTable(db, ifNotExists);
        BookCommentBeanDao.createTable(db, ifNotExists);
        BookChapterDetailEntityForPayPopupDao.createTable(db, ifNotExists);
        ReviewBookBeanDao.createTable(db, ifNotExists);
        BookReviewBeanDao.createTable(db, ifNotExists);
        BookChapterBeanDao.createTable(db, ifNotExists);
        AuthorBeanDao.createTable(db, ifNotExists);
        CollBookBeanDao.createTable(db, ifNotExists);
        LocalUploadedBookInfoDao.createTable(db, ifNotExists);
        BookRecordBeanDao.createTable(db, ifNotExists);
        BookHelpsBeanDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        BookHelpfulBeanDao.dropTable(db, ifExists);
        BookCommentBeanDao.dropTable(db, ifExists);
        BookChapterDetailEntityForPayPopupDao.dropTable(db, ifExists);
        ReviewBookBeanDao.dropTable(db, ifExists);
        BookReviewBeanDao.dropTable(db, ifExists);
        BookChapterBeanDao.dropTable(db, ifExists);
        AuthorBeanDao.dropTable(db, ifExists);
        CollBookBeanDao.dropTable(db, ifExists);
        LocalUploadedBookInfoDao.dropTable(db, ifExists);
        BookRecordBeanDao.dropTable(db, ifExists);
        BookHelpsBeanDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the platform SQLiteDatabase in greenDAO's StandardDatabase so that both
        // constructors share one path.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration builds that DAO's config into daoConfigMap, which every new session is
        // created from.
        registerDaoClass(BookHelpfulBeanDao.class);
        registerDaoClass(BookCommentBeanDao.class);
        registerDaoClass(BookChapterDetailEntityForPayPopupDao.class);
        registerDaoClass(ReviewBookBeanDao.class);
        registerDaoClass(BookReviewBeanDao.class);
        registerDaoClass(BookChapterBeanDao.class);
        registerDaoClass(AuthorBeanDao.class);
        registerDaoClass(CollBookBeanDao.class);
        registerDaoClass(LocalUploadedBookInfoDao.class);
        registerDaoClass(BookRecordBeanDao.class);
        registerDaoClass(BookHelpsBeanDao.class);
    }

    public DaoSession newSession() {
        // The session identity scope means an entity loaded twice within one session comes back as
        // the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller choose the identity scope, for example IdentityScopeType.None for no
        // entity cache.
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)} -
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, CursorFactory factory) {
            // Handing SCHEMA_VERSION to the Android helper makes onUpgrade run when an older
            // database file is opened.
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false is passed because a fresh database has no tables yet, so no IF NOT EXISTS
            // guard is needed.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists true lets the drop run even if some tables were never created. onCreate
            // then rebuilds them all empty, so every stored record is lost.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
