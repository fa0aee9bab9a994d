/*
 * Gathers the app's local book storage behind one lazily created singleton. It covers greenDAO
 * reads and writes for saved books, chapters, reading records, uploaded local books and pay-popup
 * chapter details, plus chapter text files on disk. The DaoSession is taken once from DaoDbHelper
 * in the constructor, and every method works through that same session. Some saves run in a
 * greenDAO async session and return before the write commits, while the rest block the calling
 * thread. Chapter lookup is also offered as an RxJava Single.
 */
package com.elneza.reader.lemengreader.utils.local;

import android.util.Log;

import com.elneza.reader.lemengreader.bean.BookChapterBean;
import com.elneza.reader.lemengreader.bean.BookChapterDetailEntityForPayPopup;
import com.elneza.reader.lemengreader.bean.BookRecordBean;
import com.elneza.reader.lemengreader.bean.CollBookBean;
import com.elneza.reader.lemengreader.bean.LocalUploadedBookInfo;
import com.elneza.reader.lemengreader.constant.Constants;
import com.elneza.reader.lemengreader.gen.BookChapterBeanDao;
import com.elneza.reader.lemengreader.gen.BookChapterDetailEntityForPayPopupDao;
import com.elneza.reader.lemengreader.gen.BookRecordBeanDao;
import com.elneza.reader.lemengreader.gen.CollBookBeanDao;
import com.elneza.reader.lemengreader.gen.DaoSession;
import com.elneza.reader.lemengreader.gen.LocalUploadedBookInfoDao;
import com.elneza.reader.lemengreader.utils.BookManager;
import com.elneza.reader.lemengreader.utils.FileUtils;
import com.elneza.reader.lemengreader.utils.IOUtils;

import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class BookRepository {
    private static final String LOG_TAG = "CollBookManager";

    private DaoSession daoSession;
    private CollBookBeanDao collBookDao;

    /**
     * volatile lets the double-checked lock in getInstance publish the instance fully constructed
     * to other threads.
     */
    private static volatile BookRepository instance;

    private BookRepository() {
        // DaoDbHelper opens the database on first use, so the first getInstance call can do disk
        // I/O and a schema upgrade.
        daoSession = DaoDbHelper.getInstance().getDaoSession();
        collBookDao = daoSession.getCollBookBeanDao();
    }


    public static BookRepository getInstance() {
        if (instance == null) {
            synchronized (BookRepository.class) {
                if (instance == null) {
                    instance = new BookRepository();
                }
            }
        }
        return instance;
    }

    public void saveCollBookWithChapters(final CollBookBean collBookBean) {
        // runInTx on an async session queues the work on a background thread and returns at once.
        // Chapters and book commit together in one transaction, and nothing tells the caller when
        // it finishes.
        daoSession.startAsyncSession().runInTx(() -> {
            // 存储章节到数据库
            if (collBookBean.getBookChapters() != null) {
                daoSession.getBookChapterBeanDao().insertOrReplaceInTx(collBookBean.getBookChapters());
            }
            // 存储CollBook到数据库
            collBookDao.insertOrReplace(collBookBean);
        });
    }

    public void saveCollBooksWithChapters(final List<CollBookBean> collBookBeans) {
        daoSession.startAsyncSession().runInTx(() -> {
            // 存储章节到数据库
            for (CollBookBean bean : collBookBeans) {
                if (bean.getBookChapters() != null) {
                    daoSession.getBookChapterBeanDao().insertOrReplaceInTx(bean.getBookChapters());
                }
            }
            // 存储CollBook到数据库
            collBookDao.insertOrReplaceInTx(collBookBeans);
        });
    }

    public void saveCollBook(final CollBookBean collBookBean) {
        // Runs on the calling thread and overwrites any row with the same key. Chapters are not
        // written.
        collBookDao.insertOrReplace(collBookBean);
    }

    public void saveCollBooks(final List<CollBookBean> collBookBeans) {
        collBookDao.insertOrReplaceInTx(collBookBeans);
    }

    public void saveBookChapters(final List<BookChapterBean> bookChapterBeans) {
        // 存储章节到数据库
        daoSession.startAsyncSession().runInTx(() -> {
            // This log line runs inside the background transaction, after the insert.
            daoSession.getBookChapterBeanDao().insertOrReplaceInTx(bookChapterBeans);
            Log.d(LOG_TAG, "saveBookChaptersWithAsync: 进行存储");
        });
    }

    public boolean insertPayPopupDetail(BookChapterDetailEntityForPayPopup detailEntity){
        boolean insert = false;
        if (daoSession != null){
            // A returned row id of -1 counts as failure. A null daoSession also gives false
            // without inserting.
            long id = daoSession.getBookChapterDetailEntityForPayPopupDao().insert(detailEntity);
            if (id != -1){
                insert = true;
            }
        }
        return insert;
    }

    public boolean createPayPopupTable(Database db ){
        boolean result = false;
        if (daoSession == null || daoSession.getBookChapterDetailEntityForPayPopupDao() == null){
            return result;
        }
        try {
            BookChapterDetailEntityForPayPopupDao payPopupDao = daoSession.getBookChapterDetailEntityForPayPopupDao();
            // With ifNotExists true, an existing table is left alone, so repeated calls still
            // return true.
            BookChapterDetailEntityForPayPopupDao.createTable(db,true);
            result = true;
        }catch (Exception e){
          e.printStackTrace();
        }
        return result;
    }

    public boolean dropPayPopupTable(Database db){
        boolean result = false;
        if (daoSession == null || daoSession.getBookChapterDetailEntityForPayPopupDao() == null){
            return result;
        }
        try{
            BookChapterDetailEntityForPayPopupDao payPopupDao = daoSession.getBookChapterDetailEntityForPayPopupDao();
            // With ifExists true, a missing table is not an error. If the table exists, its rows
            // are lost.
            BookChapterDetailEntityForPayPopupDao.dropTable(db, true);
            result = true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    public List<LocalUploadedBookInfo> queryUploadedBooks(String bookPath){
        QueryBuilder<LocalUploadedBookInfo> infoQueryBuilder = daoSession.queryBuilder(LocalUploadedBookInfo.class);
        // Matches rows whose stored path equals bookPath exactly. An empty list means no upload
        // has that path.
        WhereCondition whereCondition = LocalUploadedBookInfoDao.Properties.localBookPath.eq(bookPath);
        infoQueryBuilder.where(whereCondition);
        return infoQueryBuilder.list();
    }

    public List<LocalUploadedBookInfo> loadAllUploadedBooks(){
        QueryBuilder<LocalUploadedBookInfo> infoQueryBuilder = daoSession.queryBuilder(LocalUploadedBookInfo.class);
        // Returns every row, with no ordering set.
        return infoQueryBuilder.list();
    }

    public boolean insertUploadedBook(LocalUploadedBookInfo bookInfo){
        boolean insertBook = false;
        if (daoSession != null){
            // The method returns true whenever daoSession is non-null and insert returns. It
            // returns false only when daoSession is null.
            long rowId = daoSession.getLocalUploadedBookInfoDao().insert(bookInfo);
            int status = 0;
            if (rowId < -1){
                status = -1;
            }else if(rowId == -1){
                status = 0;
            }else {
                status = 1;
            }
            insertBook = true;
        }else {
            return insertBook;
        }
        return insertBook;
    }

    public boolean deleteUploadedBook(LocalUploadedBookInfo bookInfo){
        boolean deleteBook = false;
        if (daoSession != null){
            // delete works by the entity's key, so bookInfo must carry its key. The boolean only
            // reports that daoSession existed.
            daoSession.getLocalUploadedBookInfoDao().delete(bookInfo);
            deleteBook = true;
        }
        return deleteBook;
    }

    /**
     * 保存支付弹窗详细数据
     */
    public boolean savePayPopupDetail(BookChapterDetailEntityForPayPopup detailEntity){
        boolean result = false;
        try {
            // insertOrReplace adds a new row or overwrites the one with the same key. Any
            // exception is printed and reported as false.
            daoSession.insertOrReplace(detailEntity);
            result = true;
        } catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 更新支付弹窗详情数据
     */

    public boolean updatePayPopupDetail(BookChapterDetailEntityForPayPopup detailEntity){
        boolean result = false;
        try {
            // update only changes an existing row by key, unlike savePayPopupDetail, which can
            // also insert.
            daoSession.update(detailEntity);
            result = true;
        } catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 查询支付弹窗详情数据
     */
    public List<BookChapterDetailEntityForPayPopup>  queryPayPopupDetailsByBookId(String bookId){

        QueryBuilder<BookChapterDetailEntityForPayPopup> qb = daoSession.queryBuilder(BookChapterDetailEntityForPayPopup.class);
        // Returns all detail rows for the book. The list is empty, not null, when there are none.
        WhereCondition cond = BookChapterDetailEntityForPayPopupDao.Properties.bookId.eq(bookId);
        qb.where(cond);
        List<BookChapterDetailEntityForPayPopup> payPopupDetailEntityList = qb.list();
        return payPopupDetailEntityList;
    }

    /**
     * 查询支付弹窗详情数据
     */
    public List<BookChapterDetailEntityForPayPopup>  queryPayPopupDetailsByChapterId(String chapterId){

        QueryBuilder<BookChapterDetailEntityForPayPopup> qb = daoSession.queryBuilder(BookChapterDetailEntityForPayPopup.class);
        // Same lookup, keyed by chapter id instead of book id.
        WhereCondition cond = BookChapterDetailEntityForPayPopupDao.Properties.chapterId.eq(chapterId);
        qb.where(cond);
        List<BookChapterDetailEntityForPayPopup> payPopupDetailEntityList = qb.list();
        return payPopupDetailEntityList;
    }


    public void writeBookFile(String bookId, String chapterPath, String chapterData) {
        // BookManager decides where the chapter file lives. FileWriter replaces any earlier
        // content rather than appending.
        File chapterFile = BookManager.getBookFile(bookId, chapterPath);
        BufferedWriter bw = null;
        try {
            // 获取到某章节文件流
            bw = new BufferedWriter(new FileWriter(chapterFile));
            bw.write(chapterData);
            bw.flush();
        } catch (IOException e) {
            // A write failure is only printed, so the caller cannot tell whether the chapter was
            // stored.
            e.printStackTrace();
        } finally {
            // Closing in finally releases the file handle on both success and failure.
            IOUtils.close(bw);
        }
    }

    /**
     * 存储书籍记录
     *
     * @param bookRecord：阅读记录
     */
    public void saveBookRecord(BookRecordBean bookRecord) {
        // One record per key: a newer record replaces the stored one.
        daoSession.getBookRecordBeanDao().insertOrReplace(bookRecord);
    }

    /**
     * 通过 bookId 查找相对应的书籍信息
     *
     * @param bookId：书籍ID
     */
    public CollBookBean queryCollBook(final String bookId) {
        QueryBuilder<CollBookBean> qb = collBookDao.queryBuilder();
        WhereCondition cond = CollBookBeanDao.Properties.id.eq(bookId);
        qb.where(cond);
        // unique returns null when no book has that id, and throws a DaoException if more than one
        // row matches.
        CollBookBean collBookBean = qb.unique();
        return collBookBean;
    }

    /**
     * 查询全部收藏书籍
     */
    public List<CollBookBean> queryCollBooks() {
        // 按最近阅读排序
        QueryBuilder<CollBookBean> qb = collBookDao.queryBuilder()
                .orderDesc(CollBookBeanDao.Properties.lastRead);
        // The most recently read books come first.
        List<CollBookBean> bookList = qb.list();
        return bookList;
    }

    public Single<List<BookChapterBean>> queryBookChaptersAsync(final String bookId) {
        // The query runs only when the Single is subscribed, on the subscribing thread unless the
        // caller sets subscribeOn. A book with no chapters emits an empty list.
        return Single.create((SingleOnSubscribe<List<BookChapterBean>>) emitter
                -> emitter.onSuccess(daoSession.getBookChapterBeanDao().queryBuilder().where
                (BookChapterBeanDao.Properties.bookIdProperty.eq(bookId)).list()));
    }

    public BookRecordBean queryBookRecord(final String bookId) {
        QueryBuilder<BookRecordBean> qb = daoSession.getBookRecordBeanDao().queryBuilder();
        WhereCondition cond = BookRecordBeanDao.Properties.bookId.eq(bookId);
        qb.where(cond);
        // Null when no record exists for the book.
        return qb.unique();
    }

    public void deleteBookChapters(final String bookId) {
        // 删除BookChapters数据
        QueryBuilder<BookChapterBean> qb = daoSession.getBookChapterBeanDao().queryBuilder();
        WhereCondition cond = BookChapterBeanDao.Properties.bookIdProperty
                .eq(bookId);
        // Deletes the rows directly in SQL. Entities already loaded into the session cache stay
        // attached and can still be returned by later key lookups.
        qb.where(cond).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * 更新书籍信息
     *
     * @param collBookBean
     */
    public void updateCollBook(final CollBookBean collBookBean) {
        // update needs the book to already exist by key. saveCollBook is the insert-or-replace
        // path.
        collBookDao.update(collBookBean);
    }

    /**
     * 删除目录下的文件
     *
     * @param bookId
     */
    public void deleteBookFile(String bookId) {
        // The id is appended to bookCacheDir with no separator added here, so the path depends on
        // that constant ending in one.
        FileUtils.deleteFile(Constants.bookCacheDir + bookId);
    }


    /**
     * 删除阅读id下的阅读记录
     *
     * @param bookId
     */
    public void deleteBookRecord(String bookId) {
        QueryBuilder<BookRecordBean> qb = daoSession.getBookRecordBeanDao().queryBuilder();
        WhereCondition cond = BookRecordBeanDao.Properties.bookId.eq(bookId);
        // Removes every record row for the book in one SQL delete, without clearing cached
        // entities.
        qb.where(cond).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public DaoSession getDaoSession() {
        // Gives callers the shared session for queries this class does not wrap.
        return daoSession;
    }
}
