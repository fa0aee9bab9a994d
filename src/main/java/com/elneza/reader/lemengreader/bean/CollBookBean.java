/*
 * Represents a shelved book with its metadata, reading flags and chapter list, and can be stored
 * through greenDAO and passed between Android components as a Parcelable. The chapter list has two
 * sources: a list set directly with setBookChapters, or, once a DaoSession is attached, a query
 * keyed by _id on first access. Parceling writes every field including the cached chapter list,
 * and the Parcel constructor reads them back in the same order, so the two must change together.
 * The DaoSession is not parceled, so an unparceled copy starts detached.
 */
package com.elneza.reader.lemengreader.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.elneza.reader.lemengreader.gen.BookChapterBeanDao;
import com.elneza.reader.lemengreader.gen.DaoSession;

import org.greenrobot.greendao.DaoException;

import java.util.List;

/**
 * 收藏的书籍（书架 / 阅读页使用的书籍信息表），章节列表 bookChapterList 以 bookId 关联 BookChapterBean
 */
public class CollBookBean implements Parcelable {

    private String _id; // 本地书籍为文件路径的 MD5
    private String title;
    private String author;
    private String shortIntro;
    private String cover;
    private String updated;
    private String lastRead;
    private String lastChapter;
    private int index;
    /**
     * New instances start with isUpdate true and isLocal false; the full constructor overrides
     * both.
     */
    private boolean isUpdate = true;
    private boolean isLocal = false;

    /**
     * Cache for the chapter list; null means not loaded yet, which triggers a database query in
     * getBookChapterList when a session is attached.
     */
    private List<BookChapterBean> bookChapterList;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    public CollBookBean(String _id, String title, String author, String shortIntro, String cover,
            String updated, String lastRead, String lastChapter, int index, boolean isUpdate,
            boolean isLocal) {
        this._id = _id;
        this.title = title;
        this.author = author;
        this.shortIntro = shortIntro;
        this.cover = cover;
        this.updated = updated;
        this.lastRead = lastRead;
        this.lastChapter = lastChapter;
        this.index = index;
        this.isUpdate = isUpdate;
        this.isLocal = isLocal;
    }

    public CollBookBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a mismatch would shift every
     * later value. Each boolean comes back from one byte, non-zero meaning true.
     */
    protected CollBookBean(Parcel in) {
        this._id = in.readString();
        this.title = in.readString();
        this.author = in.readString();
        this.shortIntro = in.readString();
        this.cover = in.readString();
        this.updated = in.readString();
        this.lastRead = in.readString();
        this.lastChapter = in.readString();
        this.index = in.readInt();
        this.isUpdate = in.readByte() != 0;
        this.isLocal = in.readByte() != 0;
        // Rebuilds the chapters with BookChapterBean.CREATOR; a null list written by
        // writeTypedList comes back as null.
        this.bookChapterList = in.createTypedArrayList(BookChapterBean.CREATOR);
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getShortIntro() {
        return shortIntro;
    }

    public void setShortIntro(String shortIntro) {
        this.shortIntro = shortIntro;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getUpdated() {
        return updated;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }

    public String getLastRead() {
        return lastRead;
    }

    public void setLastRead(String lastRead) {
        this.lastRead = lastRead;
    }

    public String getLastChapter() {
        return lastChapter;
    }

    public void setLastChapter(String lastChapter) {
        this.lastChapter = lastChapter;
    }

    /**
     * 打开阅读页时要跳到的章节，-1 表示按阅读记录
     */
    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isUpdate() {
        return this.isUpdate;
    }

    public void setIsUpdate(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public void setLocal(boolean local) {
        isLocal = local;
    }

    /**
     * 未与数据库关联时（例如刚从网络构建或从 Intent 取出）直接返回 setBookChapters 设置的列表
     */
    public List<BookChapterBean> getBookChapters() {
        // With no session, returns the field as is, which is null if setBookChapters was never
        // called; with a session, defers to the lazy loader.
        if (daoSession == null) {
            return bookChapterList;
        } else {
            return getBookChapterList();
        }
    }

    public void setBookChapters(List<BookChapterBean> beans) {
        bookChapterList = beans;
        // Stamps every chapter with this book's current _id so the chapters point back to it.
        // beans must be non-null because the loop dereferences it, and _id should be set first,
        // since each chapter copies whatever value it holds now.
        for (BookChapterBean bean : bookChapterList) {
            bean.setBookId(get_id());
        }
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<BookChapterBean> getBookChapterList() {
        // Queries only while the cache is null; a non-null list, even an empty one, is returned
        // without touching the database.
        if (bookChapterList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            BookChapterBeanDao targetDao = daoSession.getBookChapterBeanDao();
            // The query runs outside the lock, so two threads may both query, but the second check
            // inside the synchronized block keeps only the first result.
            List<BookChapterBean> bookChapterListNew = targetDao._queryCollBookBean_BookChapterList(_id);
            synchronized (this) {
                if (bookChapterList == null) {
                    bookChapterList = bookChapterListNew;
                }
            }
        }
        return bookChapterList;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Attaching a session switches getBookChapters from the plain field to the lazy loader.
        this.daoSession = daoSession;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this._id);
        dest.writeString(this.title);
        dest.writeString(this.author);
        dest.writeString(this.shortIntro);
        dest.writeString(this.cover);
        dest.writeString(this.updated);
        dest.writeString(this.lastRead);
        dest.writeString(this.lastChapter);
        dest.writeInt(this.index);
        dest.writeByte(this.isUpdate ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isLocal ? (byte) 1 : (byte) 0);
        // Writes the cached chapter list only; if it was never loaded, null is written rather than
        // a query being run.
        dest.writeTypedList(this.bookChapterList);
    }

    public static final Creator<CollBookBean> CREATOR = new Creator<CollBookBean>() {
        @Override
        public CollBookBean createFromParcel(Parcel source) {
            return new CollBookBean(source);
        }

        @Override
        public CollBookBean[] newArray(int size) {
            return new CollBookBean[size];
        }
    };
}
