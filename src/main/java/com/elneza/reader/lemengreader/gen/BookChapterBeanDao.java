/*
 * A greenDAO data access object that maps BookChapterBean to BOOK_CHAPTER_BEAN: a TEXT primary key
 * id, five nullable text columns, and seven NOT NULL integer columns holding ints, longs and a
 * boolean. createTable also adds an index on BOOK_ID. Both bindValues overloads write properties
 * in ordinal order to parameters ordinal + 1, and both readEntity forms read them back from offset
 * + ordinal. _queryCollBookBean_BookChapterList builds one cached query filtering on BOOK_ID and
 * reuses it for every bookId lookup.
 */
package com.elneza.reader.lemengreader.gen;

import java.util.List;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elneza.reader.lemengreader.bean.BookChapterBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "BOOK_CHAPTER_BEAN".
*/
public class BookChapterBeanDao extends AbstractDao<BookChapterBean, String> {

    public static final String TABLENAME = "BOOK_CHAPTER_BEAN";

    /**
     * Properties of entity BookChapterBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal fixes a column position: the cursor index is offset + ordinal and the
         * statement parameter is ordinal + 1. For example, isBuy at ordinal 5 is read at offset +
         * 5 and bound to parameter 6.
         */
        public final static Property id = new Property(0, String.class, "id", true, "ID");
        public final static Property link = new Property(1, String.class, "link", false, "LINK");
        public final static Property title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property chapterId = new Property(3, String.class, "chapterId", false, "CHAPTER_ID");
        public final static Property auth = new Property(4, String.class, "auth", false, "AUTH");
        public final static Property isBuy = new Property(5, int.class, "isBuy", false, "IS_BUY");
        public final static Property isCharge = new Property(6, int.class, "isCharge", false, "IS_CHARGE");
        public final static Property totalWords = new Property(7, long.class, "totalWords", false, "TOTAL_WORDS");
        public final static Property startWords = new Property(8, long.class, "startWords", false, "START_WORDS");
        /**
         * The Java field is bookIdProperty, but the entity property name is "bookId" and the
         * column is BOOK_ID.
         */
        public final static Property bookIdProperty = new Property(9, String.class, "bookId", false, "BOOK_ID");
        /**
         * The boolean is stored as an INTEGER column holding 1 or 0.
         */
        public final static Property unreadble = new Property(10, boolean.class, "unreadble", false, "UNREADBLE");
        public final static Property start = new Property(11, long.class, "start", false, "START");
        public final static Property end = new Property(12, long.class, "end", false, "END");
    }

    /**
     * This query is built once, on the first lookup, and then shared by all callers. Building it
     * is guarded by synchronized(this).
     */
    private Query<BookChapterBean> collBookBean_bookChapterListQuery;

    public BookChapterBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is used for both the table and the index, so a repeat call with
        // ifNotExists true skips both without failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The primitive-typed properties map to NOT NULL columns because bindValues always binds a
        // value for them. The String properties may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_CHAPTER_BEAN\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"LINK\" TEXT," + // 1: link
                "\"TITLE\" TEXT," + // 2: title
                "\"CHAPTER_ID\" TEXT," + // 3: chapterId
                "\"AUTH\" TEXT," + // 4: auth
                "\"IS_BUY\" INTEGER NOT NULL ," + // 5: isBuy
                "\"IS_CHARGE\" INTEGER NOT NULL ," + // 6: isCharge
                "\"TOTAL_WORDS\" INTEGER NOT NULL ," + // 7: totalWords
                "\"START_WORDS\" INTEGER NOT NULL ," + // 8: startWords
                "\"BOOK_ID\" TEXT," + // 9: bookIdProperty
                "\"UNREADBLE\" INTEGER NOT NULL ," + // 10: unreadble
                "\"START\" INTEGER NOT NULL ," + // 11: start
                "\"END\" INTEGER NOT NULL );"); // 12: end
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_BOOK_CHAPTER_BEAN_BOOK_ID ON \"BOOK_CHAPTER_BEAN\"" +
                " (\"BOOK_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_CHAPTER_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookChapterBean entity) {
        // Clearing the bindings makes every skipped null string parameter NULL, rather than a
        // value left over from an earlier entity.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, which the NOT NULL primary key rejects.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(2, link);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String chapterId = entity.getChapterId();
        if (chapterId != null) {
            stmt.bindString(4, chapterId);
        }
 
        String auth = entity.getAuth();
        if (auth != null) {
            stmt.bindString(5, auth);
        }
        // Primitive getters are bound unconditionally; an int widens to long for bindLong.
        stmt.bindLong(6, entity.getIsBuy());
        stmt.bindLong(7, entity.getIsCharge());
        stmt.bindLong(8, entity.getTotalWords());
        stmt.bindLong(9, entity.getStartWords());
 
        String bookIdProperty = entity.getBookId();
        if (bookIdProperty != null) {
            stmt.bindString(10, bookIdProperty);
        }
        // true is bound as 1 and false as 0. readEntity maps any nonzero value back to true.
        stmt.bindLong(11, entity.getUnreadble() ? 1L: 0L);
        stmt.bindLong(12, entity.getStart());
        stmt.bindLong(13, entity.getEnd());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BookChapterBean entity) {
        // The android SQLiteStatement overload uses exactly the same parameter order as the
        // DatabaseStatement one, so the two must be changed together.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(2, link);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String chapterId = entity.getChapterId();
        if (chapterId != null) {
            stmt.bindString(4, chapterId);
        }
 
        String auth = entity.getAuth();
        if (auth != null) {
            stmt.bindString(5, auth);
        }
        stmt.bindLong(6, entity.getIsBuy());
        stmt.bindLong(7, entity.getIsCharge());
        stmt.bindLong(8, entity.getTotalWords());
        stmt.bindLong(9, entity.getStartWords());
 
        String bookIdProperty = entity.getBookId();
        if (bookIdProperty != null) {
            stmt.bindString(10, bookIdProperty);
        }
        stmt.bindLong(11, entity.getUnreadble() ? 1L: 0L);
        stmt.bindLong(12, entity.getStart());
        stmt.bindLong(13, entity.getEnd());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Only the id column at offset + 0 is read to get the key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public BookChapterBean readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order. Only TEXT columns are null-checked; a NULL in
        // an integer column would be read by the cursor getter as that getter's value, not as
        // null.
        BookChapterBean entity = new BookChapterBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // link
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // chapterId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // auth
            cursor.getInt(offset + 5), // isBuy
            cursor.getInt(offset + 6), // isCharge
            cursor.getLong(offset + 7), // totalWords
            cursor.getLong(offset + 8), // startWords
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // bookIdProperty
            cursor.getShort(offset + 10) != 0, // unreadble
            cursor.getLong(offset + 11), // start
            cursor.getLong(offset + 12) // end
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BookChapterBean entity, int offset) {
        // This in-place form overwrites all 13 properties of an existing instance, using the same
        // offsets as the constructing form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setLink(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setChapterId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAuth(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIsBuy(cursor.getInt(offset + 5));
        entity.setIsCharge(cursor.getInt(offset + 6));
        entity.setTotalWords(cursor.getLong(offset + 7));
        entity.setStartWords(cursor.getLong(offset + 8));
        entity.setBookId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setUnreadble(cursor.getShort(offset + 10) != 0);
        entity.setStart(cursor.getLong(offset + 11));
        entity.setEnd(cursor.getLong(offset + 12));
     }
    
    @Override
    protected final String updateKeyAfterInsert(BookChapterBean entity, long rowId) {
        // The key is the entity's own string id, so the SQLite rowId passed in is not used.
        return entity.getId();
    }
    
    @Override
    public String getKey(BookChapterBean entity) {
        // A null entity yields a null key. hasKey below requires a non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BookChapterBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao refresh existing instances through the three-argument
        // readEntity.
        return true;
    }
    
    /** Internal query to resolve the "bookChapterList" to-many relationship of collBookBean. */
    public List<BookChapterBean> _queryCollBookBean_BookChapterList(String bookId) {
        // The lock only covers the lazy build. Two threads arriving first would otherwise both
        // build a query and one would overwrite the other's.
        synchronized (this) {
            if (collBookBean_bookChapterListQuery == null) {
                QueryBuilder<BookChapterBean> queryBuilder = queryBuilder();
                // eq(null) creates parameter 0 as a placeholder, which setParameter below fills
                // with the actual bookId on each call.
                queryBuilder.where(Properties.bookIdProperty.eq(null));
                collBookBean_bookChapterListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy belonging to the calling thread, so setting parameter 0
        // here does not change a query another thread is running.
        Query<BookChapterBean> query = collBookBean_bookChapterListQuery.forCurrentThread();
        query.setParameter(0, bookId);
        // list() loads every chapter whose BOOK_ID equals bookId into memory at once and returns
        // an empty list when none match.
        return query.list();
    }

}
