/*
 * Maps LocalUploadedBookInfo objects to a three-column SQLite table: an auto-incremented _id, a
 * text path and an integer timestamp. It gives greenDAO the SQL to create and drop the table and
 * the steps to bind an entity into an insert or update statement. It also supplies the steps to
 * read an entity or its key back from a cursor, and to store the generated row id in the entity
 * after an insert. The column order fixed in createTable is the same order used by the Properties
 * ordinals, the 1-based bind slots and the 0-based cursor offsets.
 */
package com.elneza.reader.lemengreader.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elneza.reader.lemengreader.bean.LocalUploadedBookInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LOCAL_UPLOADED_BOOK_INFO".
*/
public class LocalUploadedBookInfoDao extends AbstractDao<LocalUploadedBookInfo, Long> {

    public static final String TABLENAME = "LOCAL_UPLOADED_BOOK_INFO";

    /**
     * Properties of entity LocalUploadedBookInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal, which matches the cursor offset used in readKey and
         * readEntity. The true marks _id as the primary key.
         */
        public final static Property id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property localBookPath = new Property(1, String.class, "localBookPath", false, "LOCAL_BOOK_PATH");
        public final static Property timeStamp = new Property(2, Long.class, "timeStamp", false, "TIME_STAMP");
    }


    public LocalUploadedBookInfoDao(DaoConfig config) {
        super(config);
    }
    
    public LocalUploadedBookInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set to true, creation is skipped when the table already exists instead
        // of failing with an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"LOCAL_UPLOADED_BOOK_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"LOCAL_BOOK_PATH\" TEXT," + // 1: localBookPath
                "\"TIME_STAMP\" INTEGER);"); // 2: timeStamp
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCAL_UPLOADED_BOOK_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LocalUploadedBookInfo entity) {
        // Clearing first matters because a null field is simply not bound. Without it, a reused
        // statement would keep the previous entity's value in that slot; with it, the slot stays
        // NULL. Statement slots are 1-based, so slot 1 is _id.
        stmt.clearBindings();
 
        Long id = entity.get_id();
        // A null id leaves _id NULL on insert, and SQLite then assigns the next AUTOINCREMENT
        // value. For example, an entity (null, path, 5) binds only slots 2 and 3.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String localBookPath = entity.getLocalBookPath();
        if (localBookPath != null) {
            stmt.bindString(2, localBookPath);
        }
 
        Long timeStamp = entity.getTimeStamp();
        if (timeStamp != null) {
            stmt.bindLong(3, timeStamp);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LocalUploadedBookInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.get_id();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String localBookPath = entity.getLocalBookPath();
        if (localBookPath != null) {
            stmt.bindString(2, localBookPath);
        }
 
        Long timeStamp = entity.getTimeStamp();
        if (timeStamp != null) {
            stmt.bindLong(3, timeStamp);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row, so the entity can be read from a
        // cursor that has other columns before it.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LocalUploadedBookInfo readEntity(Cursor cursor, int offset) {
        // The constructor arguments must follow the column order: id, then path, then timestamp.
        LocalUploadedBookInfo entity = new LocalUploadedBookInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // localBookPath
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // timeStamp
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LocalUploadedBookInfo entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLocalBookPath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTimeStamp(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(LocalUploadedBookInfo entity, long rowId) {
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LocalUploadedBookInfo entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(LocalUploadedBookInfo entity) {
        // Unlike getKey, this does not accept a null entity. A null _id means the entity has no
        // row key yet.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
