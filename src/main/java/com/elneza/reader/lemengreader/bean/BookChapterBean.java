/*
 * Chapter record that can be passed between screens as a Parcelable. writeToParcel and the Parcel
 * constructor handle the thirteen fields in one fixed order. The full constructor takes the same
 * fields in that order; the empty constructor leaves them at their defaults for the setters to
 * fill.
 */
package com.elneza.reader.lemengreader.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 书籍章节表，bookId 关联 CollBookBean；id 为章节 link 的 MD5
 */
public class BookChapterBean implements Parcelable {

    /**
     * According to the class note this is the MD5 of link; nothing here keeps them in step, so
     * setLink leaves id unchanged.
     */
    private String id;
    private String link;
    private String title;
    private String chapterId;
    private String auth; // 是否有授权
    private int isBuy; // 是否已经购买（0未购买 1已购买）
    private int isCharge; // 是否收费(0免费 1收费)
    private long totalWords; // 章节字数
    private long startWords; // 相对起始字数
    // 所属的书籍
    private String bookId;
    // 是否可读（非本地书籍的章节未缓存时为 true）
    private boolean unreadble;
    // 本地书籍：章节在文件中的起止位置
    private long start;
    private long end;

    /**
     * The arguments follow the field order, which is also the order used in the parcel.
     */
    public BookChapterBean(String id, String link, String title, String chapterId, String auth,
            int isBuy, int isCharge, long totalWords, long startWords, String bookId,
            boolean unreadble, long start, long end) {
        this.id = id;
        this.link = link;
        this.title = title;
        this.chapterId = chapterId;
        this.auth = auth;
        this.isBuy = isBuy;
        this.isCharge = isCharge;
        this.totalWords = totalWords;
        this.startWords = startWords;
        this.bookId = bookId;
        this.unreadble = unreadble;
        this.start = start;
        this.end = end;
    }

    /**
     * Leaves the strings null, the numbers 0 and unreadble false.
     */
    public BookChapterBean() {
    }

    /**
     * Must read in exactly the order writeToParcel writes; a single swap, such as reading a long
     * where a string was written, garbles every field after it.
     */
    protected BookChapterBean(Parcel in) {
        this.id = in.readString();
        this.link = in.readString();
        this.title = in.readString();
        this.chapterId = in.readString();
        this.auth = in.readString();
        this.isBuy = in.readInt();
        this.isCharge = in.readInt();
        this.totalWords = in.readLong();
        this.startWords = in.readLong();
        this.bookId = in.readString();
        // The boolean travels as one byte, 1 for true and 0 for false; any non-zero byte reads
        // back as true.
        this.unreadble = in.readByte() != 0;
        this.start = in.readLong();
        this.end = in.readLong();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getAuth() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public int getIsBuy() {
        return isBuy;
    }

    public void setIsBuy(int isBuy) {
        this.isBuy = isBuy;
    }

    public int getIsCharge() {
        return isCharge;
    }

    public void setIsCharge(int isCharge) {
        this.isCharge = isCharge;
    }

    public long getTotalWords() {
        return totalWords;
    }

    public void setTotalWords(long totalWords) {
        this.totalWords = totalWords;
    }

    public long getStartWords() {
        return startWords;
    }

    public void setStartWords(long startWords) {
        this.startWords = startWords;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public boolean getUnreadble() {
        return unreadble;
    }

    public void setUnreadble(boolean unreadble) {
        this.unreadble = unreadble;
    }

    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public long getEnd() {
        return end;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings are allowed: writeString records null and readString gives it back.
        dest.writeString(this.id);
        dest.writeString(this.link);
        dest.writeString(this.title);
        dest.writeString(this.chapterId);
        dest.writeString(this.auth);
        dest.writeInt(this.isBuy);
        dest.writeInt(this.isCharge);
        dest.writeLong(this.totalWords);
        dest.writeLong(this.startWords);
        dest.writeString(this.bookId);
        dest.writeByte(this.unreadble ? (byte) 1 : (byte) 0);
        dest.writeLong(this.start);
        dest.writeLong(this.end);
    }

    /**
     * Android finds this public static field by the name CREATOR when it rebuilds the object, e.g.
     * from an Intent extra.
     */
    public static final Creator<BookChapterBean> CREATOR = new Creator<BookChapterBean>() {
        @Override
        public BookChapterBean createFromParcel(Parcel source) {
            return new BookChapterBean(source);
        }

        @Override
        public BookChapterBean[] newArray(int size) {
            // Returns an array of nulls of the requested length.
            return new BookChapterBean[size];
        }
    };
}
