/*
 * Stores collected-book entries (CollBookBean) in COLL_BOOK_BEAN through greenDAO's AbstractDao,
 * keyed by the string _id. The eleven Properties, the CREATE TABLE columns, bind slots 1–11 and
 * cursor offsets 0–10 all follow one order, and they must change together. Text fields may be null
 * and are left unbound when they are. index and the two flags are primitives stored in NOT NULL
 * integer columns, with each flag written as 1 or 0. Unlike the other DAOs here, it keeps the
 * DaoSession and hands it to each entity it attaches.
 */
package com.elneza.reader.lemengreader.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elneza.reader.lemengreader.bean.CollBookBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "COLL_BOOK_BEAN".
*/
public class CollBookBeanDao extends AbstractDao<CollBookBean, String> {

    public static final String TABLENAME = "COLL_BOOK_BEAN";

    /**
     * Properties of entity CollBookBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property id = new Property(0, String.class, "_id", true, "_ID");
        public final static Property title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property author = new Property(2, String.class, "author", false, "AUTHOR");
        public final static Property shortIntro = new Property(3, String.class, "shortIntro", false, "SHORT_INTRO");
        public final static Property cover = new Property(4, String.class, "cover", false, "COVER");
        public final static Property updated = new Property(5, String.class, "updated", false, "UPDATED");
        public final static Property lastRead = new Property(6, String.class, "lastRead", false, "LAST_READ");
        public final static Property lastChapter = new Property(7, String.class, "lastChapter", false, "LAST_CHAPTER");
        /**
         * index is a primitive int, so it has no null state. The column name is quoted in the DDL
         * because INDEX is an SQL keyword.
         */
        public final static Property index = new Property(8, int.class, "index", false, "INDEX");
        /**
         * SQLite has no boolean type, so bindValues stores each flag as INTEGER 1 or 0, and
         * readEntity turns it back into a boolean by comparing it with 0.
         */
        public final static Property isUpdate = new Property(9, boolean.class, "isUpdate", false, "IS_UPDATE");
        public final static Property isLocal = new Property(10, boolean.class, "isLocal", false, "IS_LOCAL");
    }

    /**
     * Kept from the constructor because attachEntity passes it to each entity this DAO attaches.
     */
    private DaoSession daoSession;

    public CollBookBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _ID and the last three integer columns are NOT NULL. TITLE through LAST_CHAPTER
        // accept NULL, which matches the null checks in bindValues.
        db.execSQL("CREATE TABLE " + constraint + "\"COLL_BOOK_BEAN\" (" + //
                "\"_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"AUTHOR\" TEXT," + // 2: author
                "\"SHORT_INTRO\" TEXT," + // 3: shortIntro
                "\"COVER\" TEXT," + // 4: cover
                "\"UPDATED\" TEXT," + // 5: updated
                "\"LAST_READ\" TEXT," + // 6: lastRead
                "\"LAST_CHAPTER\" TEXT," + // 7: lastChapter
                "\"INDEX\" INTEGER NOT NULL ," + // 8: index
                "\"IS_UPDATE\" INTEGER NOT NULL ," + // 9: isUpdate
                "\"IS_LOCAL\" INTEGER NOT NULL );"); // 10: isLocal
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COLL_BOOK_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CollBookBean entity) {
        // Reset first so that any text field that is null on this entity becomes NULL, rather than
        // keeping the value bound for the previous entity.
        stmt.clearBindings();
 
        String id = entity.get_id();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(3, author);
        }
 
        String shortIntro = entity.getShortIntro();
        if (shortIntro != null) {
            stmt.bindString(4, shortIntro);
        }
 
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(5, cover);
        }
 
        String updated = entity.getUpdated();
        if (updated != null) {
            stmt.bindString(6, updated);
        }
 
        String lastRead = entity.getLastRead();
        if (lastRead != null) {
            stmt.bindString(7, lastRead);
        }
 
        String lastChapter = entity.getLastChapter();
        if (lastChapter != null) {
            stmt.bindString(8, lastChapter);
        }
        // Slots 9–11 are always bound: index as a long, and each flag as 1L for true or 0L for
        // false.
        stmt.bindLong(9, entity.getIndex());
        stmt.bindLong(10, entity.isUpdate() ? 1L: 0L);
        stmt.bindLong(11, entity.isLocal() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CollBookBean entity) {
        // Mirrors the DatabaseStatement overload slot for slot. The two must stay identical so
        // that an entity is written the same way whichever statement type is in use.
        stmt.clearBindings();
 
        String id = entity.get_id();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(3, author);
        }
 
        String shortIntro = entity.getShortIntro();
        if (shortIntro != null) {
            stmt.bindString(4, shortIntro);
        }
 
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(5, cover);
        }
 
        String updated = entity.getUpdated();
        if (updated != null) {
            stmt.bindString(6, updated);
        }
 
        String lastRead = entity.getLastRead();
        if (lastRead != null) {
            stmt.bindString(7, lastRead);
        }
 
        String lastChapter = entity.getLastChapter();
        if (lastChapter != null) {
            stmt.bindString(8, lastChapter);
        }
        // Same always-bound integer slots as the other overload; a true isLocal, for example,
        // stores 1 in slot 11.
        stmt.bindLong(9, entity.getIndex());
        stmt.bindLong(10, entity.isUpdate() ? 1L: 0L);
        stmt.bindLong(11, entity.isLocal() ? 1L: 0L);
    }

    @Override
    protected final void attachEntity(CollBookBean entity) {
        // After the base attach step, the entity receives this DAO's session, so every entity
        // obtained through this DAO carries it.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Column 0 holds the _ID key whenever offset is 0; a larger offset shifts every read by
        // that amount.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public CollBookBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which must match the column order:
        // with offset 0, _ID comes from column 0 and IS_LOCAL from column 10.
        CollBookBean entity = new CollBookBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // author
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // shortIntro
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // cover
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // updated
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // lastRead
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // lastChapter
            cursor.getInt(offset + 8), // index
            cursor.getShort(offset + 9) != 0, // isUpdate
            cursor.getShort(offset + 10) != 0 // isLocal
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CollBookBean entity, int offset) {
        // Refreshes an existing instance in place, with the same column-to-field mapping as the
        // constructor path.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAuthor(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setShortIntro(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCover(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUpdated(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLastRead(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLastChapter(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIndex(cursor.getInt(offset + 8));
        entity.setIsUpdate(cursor.getShort(offset + 9) != 0);
        // The IS_LOCAL column goes through setLocal while IS_UPDATE uses setIsUpdate; both apply
        // the same nonzero test.
        entity.setLocal(cursor.getShort(offset + 10) != 0);
     }
    
    @Override
    protected final String updateKeyAfterInsert(CollBookBean entity, long rowId) {
        // The row keeps the caller-supplied _id; SQLite's rowId is not used as the key.
        return entity.get_id();
    }
    
    @Override
    public String getKey(CollBookBean entity) {
        if(entity != null) {
            // A null entity returns null instead of throwing.
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CollBookBean entity) {
        // Requires a non-null entity; an entity with a null _id reports that it has no key.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
