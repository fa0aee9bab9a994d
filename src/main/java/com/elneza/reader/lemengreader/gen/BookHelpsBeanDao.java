/*
 * A greenDAO data access object that maps BookHelpsBean to BOOK_HELPS_BEAN, a table with one TEXT
 * primary key column named _ID. createTable and dropTable are static schema helpers. bindValues
 * writes the entity's id to parameter 1 of each statement, and readKey and both readEntity methods
 * read column offset + 0 of a cursor back into a key or entity. AbstractDao identifies rows
 * through getKey, hasKey and updateKeyAfterInsert, which all return that string id and never the
 * SQLite rowid.
 */
package com.elneza.reader.lemengreader.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elneza.reader.lemengreader.bean.BookHelpsBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BOOK_HELPS_BEAN".
*/
public class BookHelpsBeanDao extends AbstractDao<BookHelpsBean, String> {

    public static final String TABLENAME = "BOOK_HELPS_BEAN";

    /**
     * Properties of entity BookHelpsBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 maps to cursor column offset + 0 and statement parameter 1 in every bind and
         * read below.
         */
        public final static Property id = new Property(0, String.class, "_id", true, "_ID");
    }

    public BookHelpsBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Adding IF NOT EXISTS when ifNotExists is true lets this run against a database that
        // already has the table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_HELPS_BEAN\" (" + //
                "\"_ID\" TEXT PRIMARY KEY NOT NULL );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table is an SQLite error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_HELPS_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookHelpsBean entity) {
        // Clearing first means a null id binds as NULL rather than keeping a leftover value from
        // an earlier entity.
        stmt.clearBindings();
 
        String id = entity.get_id();
        // A null id is skipped here, so the NOT NULL primary key constraint rejects the row.
        if (id != null) {
            stmt.bindString(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BookHelpsBean entity) {
        stmt.clearBindings();
 
        String id = entity.get_id();
        if (id != null) {
            stmt.bindString(1, id);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset marks where this entity's columns begin in the cursor row; the key sits at offset
        // + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public BookHelpsBean readEntity(Cursor cursor, int offset) {
        BookHelpsBean entity = new BookHelpsBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BookHelpsBean entity, int offset) {
        // This in-place form overwrites the id of an instance that already exists.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
     }
    
    @Override
    protected final String updateKeyAfterInsert(BookHelpsBean entity, long rowId) {
        // rowId is unused, because the entity's own string id is the key.
        return entity.get_id();
    }
    
    @Override
    public String getKey(BookHelpsBean entity) {
        // A null entity yields null here, while hasKey below requires a non-null entity because it
        // calls get_id directly.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BookHelpsBean entity) {
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
