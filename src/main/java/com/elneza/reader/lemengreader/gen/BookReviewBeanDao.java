/*
 * Persists BookReviewBean objects in BOOK_REVIEW_BEAN through greenDAO's AbstractDao; the table's
 * only column is the text primary key _ID. Both bindValues overloads put that id in statement slot
 * 1. readKey and readEntity read it back from the cursor at the caller's offset, and getKey and
 * hasKey expose it as the entity's identity.
 */
package com.elneza.reader.lemengreader.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elneza.reader.lemengreader.bean.BookReviewBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BOOK_REVIEW_BEAN".
*/
public class BookReviewBeanDao extends AbstractDao<BookReviewBean, String> {

    public static final String TABLENAME = "BOOK_REVIEW_BEAN";

    /**
     * Properties of entity BookReviewBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the key flag tie this property to column 0 in every bind and read below.
         */
        public final static Property id = new Property(0, String.class, "_id", true, "_ID");
    }

    public BookReviewBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The single column is both the primary key and NOT NULL, so a row cannot exist without an
        // id.
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_REVIEW_BEAN\" (" + //
                "\"_ID\" TEXT PRIMARY KEY NOT NULL );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_REVIEW_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookReviewBean entity) {
        // Clearing resets slot 1. A null id on this entity then binds as NULL, which the NOT NULL
        // key refuses, instead of reusing the id bound for the last entity.
        stmt.clearBindings();
 
        String id = entity.get_id();
        if (id != null) {
            stmt.bindString(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BookReviewBean entity) {
        stmt.clearBindings();
 
        String id = entity.get_id();
        if (id != null) {
            stmt.bindString(1, id);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // A NULL key column yields null rather than whatever getString would return for it.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public BookReviewBean readEntity(Cursor cursor, int offset) {
        BookReviewBean entity = new BookReviewBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BookReviewBean entity, int offset) {
        // Refreshes the id of an existing instance instead of building a new one.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
     }
    
    @Override
    protected final String updateKeyAfterInsert(BookReviewBean entity, long rowId) {
        // An insert keeps the caller's string id; the rowId that SQLite returns is not used as the
        // key.
        return entity.get_id();
    }
    
    @Override
    public String getKey(BookReviewBean entity) {
        if(entity != null) {
            // A null entity returns null here rather than throwing.
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BookReviewBean entity) {
        // Needs a non-null entity; an entity whose id is null reports that it has no key.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
