/*
 * Maps BookChapterDetailEntityForPayPopup objects to and from rows of one SQLite table using
 * greenDAO's AbstractDao, with a Long primary key. The column order is fixed in several places
 * that must stay in step: the Properties ordinals, the CREATE TABLE column list, the 1-based
 * parameter indices in both bindValues methods, and the 0-based cursor positions (offset + n) in
 * the read methods. Writes flow through bindValues, which copies entity fields into a prepared
 * statement. Reads flow through readEntity, which either builds a new object or refills an
 * existing one. After an insert, updateKeyAfterInsert stores the new row id in the entity so it
 * carries its key from then on.
 */
package com.elneza.reader.lemengreader.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elneza.reader.lemengreader.bean.BookChapterDetailEntityForPayPopup;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class BookChapterDetailEntityForPayPopupDao extends AbstractDao<BookChapterDetailEntityForPayPopup, Long> {

    /**
     * The same table name is written out again as a literal in createTable and dropTable, so
     * renaming the table means changing all three.
     */
    public static final String TABLENAME = "BOOK_CHAPTER_DETAIL_ENTITY_FOR_PAY_POPUP";

    /**
     * Properties of entity BookChapterDetailEntityForPayPopup.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name. The
         * ordinal equals the cursor position read in readEntity and is one less than the statement
         * parameter index in bindValues. Only this property is flagged as the key.
         */
        public final static Property primaryKey = new Property(0, Long.class, "_id", true, "_id");
        public final static Property auth = new Property(1, String.class, "auth", false, "AUTH");
        public final static Property bookId = new Property(2, String.class, "bookId", false, "BOOK_ID");
        public final static Property busCode = new Property(3, String.class, "busCode", false, "BUS_CODE");
        public final static Property busMsg = new Property(4, String.class, "busMsg", false, "BUS_MSG");
        public final static Property chapterId = new Property(5, String.class, "chapterId", false, "CHAPTER_ID");
        /**
         * INDEX and ORDER are SQL keywords, which is why the CREATE TABLE statement double-quotes
         * every column name.
         */
        public final static Property index = new Property(6, int.class, "index", false, "INDEX");
        public final static Property title = new Property(7, String.class, "title", false, "TITLE");
        public final static Property order = new Property(8, int.class, "order", false, "ORDER");
        public final static Property isCharge = new Property(9, int.class, "isCharge", false, "IS_CHARGE");
        public final static Property isBuy = new Property(10, int.class, "isBuy", false, "IS_BUY");
        public final static Property coin = new Property(11, int.class, "coin", false, "COIN");
        public final static Property coupon = new Property(12, int.class, "coupon", false, "COUPON");
        public final static Property price = new Property(13, int.class, "price", false, "PRICE");
        public final static Property status = new Property(14, int.class, "status", false, "STATUS");
        /**
         * Stored as an INTEGER column holding 1 or 0, because SQLite has no separate boolean
         * column type.
         */
        public final static Property buyOnce = new Property(15, boolean.class, "buyOnce", false, "BUY_ONCE");
        public final static Property buyType = new Property(16, int.class, "buyType", false, "BUY_TYPE");
        public final static Property totalWords = new Property(17, int.class, "totalWords", false, "TOTAL_WORDS");
        public final static Property startWords = new Property(18, int.class, "startWords", false, "START_WORDS");
    }


    /**
     * Builds the DAO from configuration alone, with no session attached.
     */
    public BookChapterDetailEntityForPayPopupDao(DaoConfig config) {
        super(config);
    }

    /**
     * Also keeps the session, which the base class can use for session-level features.
     */
    public BookChapterDetailEntityForPayPopupDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set to true, calling this on a database that already has the table does
        // nothing instead of raising an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Text columns accept NULL, while every int and boolean column is NOT NULL to match the
        // entity's primitive fields. Leaving _id unbound on insert lets AUTOINCREMENT assign the
        // next id.
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_CHAPTER_DETAIL_ENTITY_FOR_PAY_POPUP\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: primaryKey
                "\"AUTH\" TEXT," + // 1: auth
                "\"BOOK_ID\" TEXT," + // 2: bookId
                "\"BUS_CODE\" TEXT," + // 3: busCode
                "\"BUS_MSG\" TEXT," + // 4: busMsg
                "\"CHAPTER_ID\" TEXT," + // 5: chapterId
                "\"INDEX\" INTEGER NOT NULL ," + // 6: index
                "\"TITLE\" TEXT," + // 7: title
                "\"ORDER\" INTEGER NOT NULL ," + // 8: order
                "\"IS_CHARGE\" INTEGER NOT NULL ," + // 9: isCharge
                "\"IS_BUY\" INTEGER NOT NULL ," + // 10: isBuy
                "\"COIN\" INTEGER NOT NULL ," + // 11: coin
                "\"COUPON\" INTEGER NOT NULL ," + // 12: coupon
                "\"PRICE\" INTEGER NOT NULL ," + // 13: price
                "\"STATUS\" INTEGER NOT NULL ," + // 14: status
                "\"BUY_ONCE\" INTEGER NOT NULL ," + // 15: buyOnce
                "\"BUY_TYPE\" INTEGER NOT NULL ," + // 16: buyType
                "\"TOTAL_WORDS\" INTEGER NOT NULL ," + // 17: totalWords
                "\"START_WORDS\" INTEGER NOT NULL );"); // 18: startWords
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists set to true, dropping a table that is absent succeeds silently.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_CHAPTER_DETAIL_ENTITY_FOR_PAY_POPUP\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookChapterDetailEntityForPayPopup entity) {
        // Statements are reused between entities, and null fields are skipped below rather than
        // bound. Clearing first leaves those parameters NULL instead of holding the previous
        // entity's value.
        stmt.clearBindings();
 
        Long primaryKey = entity.get_id();
        if (primaryKey != null) {
            // Parameter index 1 corresponds to ordinal 0. A null id stays unbound and therefore
            // NULL, so the database generates the key.
            stmt.bindLong(1, primaryKey);
        }
 
        String auth = entity.getAuth();
        if (auth != null) {
            stmt.bindString(2, auth);
        }
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(3, bookId);
        }
 
        String busCode = entity.getBusCode();
        if (busCode != null) {
            stmt.bindString(4, busCode);
        }
 
        String busMsg = entity.getBusMsg();
        if (busMsg != null) {
            stmt.bindString(5, busMsg);
        }
 
        String chapterId = entity.getChapterId();
        if (chapterId != null) {
            stmt.bindString(6, chapterId);
        }
        // Primitive fields cannot be null, so they are bound unconditionally, which satisfies the
        // NOT NULL columns.
        stmt.bindLong(7, entity.getIndex());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(8, title);
        }
        stmt.bindLong(9, entity.getOrder());
        stmt.bindLong(10, entity.getIsCharge());
        stmt.bindLong(11, entity.getIsBuy());
        stmt.bindLong(12, entity.getCoin());
        stmt.bindLong(13, entity.getCoupon());
        stmt.bindLong(14, entity.getPrice());
        stmt.bindLong(15, entity.getStatus());
        // For example, true is written as 1 and false as 0. The read methods turn any nonzero
        // value back into true.
        stmt.bindLong(16, entity.getBuyOnce() ? 1L: 0L);
        stmt.bindLong(17, entity.getBuyType());
        stmt.bindLong(18, entity.getTotalWords());
        stmt.bindLong(19, entity.getStartWords());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BookChapterDetailEntityForPayPopup entity) {
        // Mirrors the DatabaseStatement variant for a raw Android SQLiteStatement. Any change to
        // the column mapping must be made in both methods identically.
        stmt.clearBindings();
 
        Long primaryKey = entity.get_id();
        if (primaryKey != null) {
            stmt.bindLong(1, primaryKey);
        }
 
        String auth = entity.getAuth();
        if (auth != null) {
            stmt.bindString(2, auth);
        }
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(3, bookId);
        }
 
        String busCode = entity.getBusCode();
        if (busCode != null) {
            stmt.bindString(4, busCode);
        }
 
        String busMsg = entity.getBusMsg();
        if (busMsg != null) {
            stmt.bindString(5, busMsg);
        }
 
        String chapterId = entity.getChapterId();
        if (chapterId != null) {
            stmt.bindString(6, chapterId);
        }
        stmt.bindLong(7, entity.getIndex());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(8, title);
        }
        stmt.bindLong(9, entity.getOrder());
        stmt.bindLong(10, entity.getIsCharge());
        stmt.bindLong(11, entity.getIsBuy());
        stmt.bindLong(12, entity.getCoin());
        stmt.bindLong(13, entity.getCoupon());
        stmt.bindLong(14, entity.getPrice());
        stmt.bindLong(15, entity.getStatus());
        stmt.bindLong(16, entity.getBuyOnce() ? 1L: 0L);
        stmt.bindLong(17, entity.getBuyType());
        stmt.bindLong(18, entity.getTotalWords());
        stmt.bindLong(19, entity.getStartWords());
    }

    /** Reads the primary key column. */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets this entity's columns start partway along a row. With offset 0, the key
        // comes from column 0, and a NULL there is returned as null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** Reads a new entity from the cursor row. */
    @Override
    public BookChapterDetailEntityForPayPopup readEntity(Cursor cursor, int offset) {
        // Argument order must match the entity's all-fields constructor. Only nullable columns are
        // checked with isNull. Primitive columns are read directly, which relies on their NOT NULL
        // schema.
        BookChapterDetailEntityForPayPopup entity = new BookChapterDetailEntityForPayPopup( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // primaryKey
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // auth
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // bookId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // busCode
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // busMsg
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // chapterId
            cursor.getInt(offset + 6), // index
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // title
            cursor.getInt(offset + 8), // order
            cursor.getInt(offset + 9), // isCharge
            cursor.getInt(offset + 10), // isBuy
            cursor.getInt(offset + 11), // coin
            cursor.getInt(offset + 12), // coupon
            cursor.getInt(offset + 13), // price
            cursor.getInt(offset + 14), // status
            cursor.getShort(offset + 15) != 0, // buyOnce
            cursor.getInt(offset + 16), // buyType
            cursor.getInt(offset + 17), // totalWords
            cursor.getInt(offset + 18) // startWords
        );
        // The new object is handed back to the caller unattached.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BookChapterDetailEntityForPayPopup entity, int offset) {
        // Overwrites every field of an existing instance in place, using the same positions as the
        // constructor-based read. A field missed here would keep a stale value when the entity is
        // refreshed.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAuth(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBookId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBusCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBusMsg(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setChapterId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIndex(cursor.getInt(offset + 6));
        entity.setTitle(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setOrder(cursor.getInt(offset + 8));
        entity.setIsCharge(cursor.getInt(offset + 9));
        entity.setIsBuy(cursor.getInt(offset + 10));
        entity.setCoin(cursor.getInt(offset + 11));
        entity.setCoupon(cursor.getInt(offset + 12));
        entity.setPrice(cursor.getInt(offset + 13));
        entity.setStatus(cursor.getInt(offset + 14));
        // A stored 1 yields true and a stored 0 yields false, reversing the conversion done in
        // bindValues.
        entity.setBuyOnce(cursor.getShort(offset + 15) != 0);
        entity.setBuyType(cursor.getInt(offset + 16));
        entity.setTotalWords(cursor.getInt(offset + 17));
        entity.setStartWords(cursor.getInt(offset + 18));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(BookChapterDetailEntityForPayPopup entity, long rowId) {
        // The row id returned by the insert becomes the entity's key. For example, if the insert
        // returns rowId 42, get_id() then returns 42, and 42 is also returned to the base class as
        // the key.
        entity.set_id(rowId);
        return rowId;
    }
    
    /** Returns the entity's primary key, or null for a null entity. */
    @Override
    public Long getKey(BookChapterDetailEntityForPayPopup entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /** Tells whether the entity already has a primary key. */
    @Override    
    public boolean hasKey(BookChapterDetailEntityForPayPopup entity) {
        // Unlike getKey, this has no null guard, so the entity must not be null. A false result
        // means no id has been assigned yet, and greenDAO's save uses this to choose between
        // insert and update.
        return entity.get_id() != null;
    }

    /** Entities of this DAO can be updated. */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true permits update calls on these entities. Returning false would make the
        // base class reject them.
        return true;
    }
    
}
