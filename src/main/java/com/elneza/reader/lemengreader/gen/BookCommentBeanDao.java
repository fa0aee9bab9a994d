/*
 * A greenDAO data access object that maps BookCommentBean to the one-column table
 * BOOK_COMMENT_BEAN, whose only column _ID is a TEXT primary key. createTable and dropTable are
 * static schema helpers. bindValues puts the entity's id into parameter 1 of insert and update
 * statements, and readKey and the readEntity pair read column offset + 0 of a cursor back into a
 * key or an entity. Rows are identified by that string id, not by the SQLite rowid.
 */
package com.elneza.reader.lemengreader.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elneza.reader.lemengreader.bean.BookCommentBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BOOK_COMMENT_BEAN".
*/
public class BookCommentBeanDao extends AbstractDao<BookCommentBean, String> {

    public static final String TABLENAME = "BOOK_COMMENT_BEAN";

    /**
     * Properties of entity BookCommentBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 corresponds to cursor column offset + 0 and statement parameter 1 throughout
         * this class.
         */
        public final static Property id = new Property(0, String.class, "_id", true, "_ID");
    }

    public BookCommentBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, IF NOT EXISTS is added, so creating a table that already exists
        // does not raise an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_COMMENT_BEAN\" (" + //
                "\"_ID\" TEXT PRIMARY KEY NOT NULL );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist fails in SQLite.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_COMMENT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookCommentBean entity) {
        // Clearing first ensures that a null id leaves parameter 1 NULL rather than holding the
        // previous entity's id.
        stmt.clearBindings();
 
        String id = entity.get_id();
        // An unbound id is NULL, which the NOT NULL primary key rejects when the statement runs.
        if (id != null) {
            stmt.bindString(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BookCommentBean entity) {
        stmt.clearBindings();
 
        String id = entity.get_id();
        if (id != null) {
            stmt.bindString(1, id);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is the first column of this entity in the cursor row, which matters when a cursor
        // holds more columns than this table.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public BookCommentBean readEntity(Cursor cursor, int offset) {
        BookCommentBean entity = new BookCommentBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BookCommentBean entity, int offset) {
        // This overwrites the id of an existing instance in place instead of creating a new one.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
     }
    
    @Override
    protected final String updateKeyAfterInsert(BookCommentBean entity, long rowId) {
        // The key after insert is the entity's own id, so the rowId argument is not used.
        return entity.get_id();
    }
    
    @Override
    public String getKey(BookCommentBean entity) {
        // getKey tolerates a null entity by returning null, whereas hasKey below calls get_id on
        // its argument directly and so requires a non-null entity.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BookCommentBean entity) {
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
