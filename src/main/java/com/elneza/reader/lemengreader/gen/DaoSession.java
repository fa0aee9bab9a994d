/*
 * Wires up the greenDAO data-access layer for one database session: one DAO for each of eleven
 * entity types, all sharing the given database. The constructor copies each table's config from
 * the shared map, gives the copy an identity scope (a cache of loaded entities keyed by primary
 * key) of the requested kind, and then builds a DAO on that copy. Each DAO is registered under its
 * entity class, so the base session's generic operations can route an entity to its DAO. The typed
 * getters hand out those same DAO instances, and clearIdentityScopes empties every cache.
 */
package com.elneza.reader.lemengreader.gen;

import com.elneza.reader.lemengreader.bean.AuthorBean;
import com.elneza.reader.lemengreader.bean.BookChapterBean;
import com.elneza.reader.lemengreader.bean.BookChapterDetailEntityForPayPopup;
import com.elneza.reader.lemengreader.bean.BookCommentBean;
import com.elneza.reader.lemengreader.bean.BookHelpfulBean;
import com.elneza.reader.lemengreader.bean.BookHelpsBean;
import com.elneza.reader.lemengreader.bean.BookRecordBean;
import com.elneza.reader.lemengreader.bean.BookReviewBean;
import com.elneza.reader.lemengreader.bean.CollBookBean;
import com.elneza.reader.lemengreader.bean.LocalUploadedBookInfo;
import com.elneza.reader.lemengreader.bean.ReviewBookBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Session-private copies of the shared configs. Each copy holds the identity scope that its
     * DAO reads and writes, so two sessions built from the same map keep separate entity caches.
     */
    private final DaoConfig bookHelpfulConfig;
    private final DaoConfig bookCommentConfig;
    private final DaoConfig bookChapterDetailConfig;
    private final DaoConfig reviewBookConfig;
    private final DaoConfig bookReviewConfig;
    private final DaoConfig bookChapterConfig;
    private final DaoConfig authorConfig;
    private final DaoConfig collBookConfig;
    private final DaoConfig localUploadedBookInfoConfig;
    private final DaoConfig bookRecordConfig;
    private final DaoConfig bookHelpsConfig;

    /**
     * One DAO per entity type, each bound to the matching config above. They are created once in
     * the constructor and live as long as the session.
     */
    private final BookHelpfulBeanDao bookHelpfulBeanDao;
    private final BookCommentBeanDao bookCommentBeanDao;
    private final BookChapterDetailEntityForPayPopupDao bookChapterDetailEntityForPayPopupDao;
    private final ReviewBookBeanDao reviewBookBeanDao;
    private final BookReviewBeanDao bookReviewBeanDao;
    private final BookChapterBeanDao bookChapterBeanDao;
    private final AuthorBeanDao authorBeanDao;
    private final CollBookBeanDao collBookBeanDao;
    private final LocalUploadedBookInfoDao localUploadedBookInfoDao;
    private final BookRecordBeanDao bookRecordBeanDao;
    private final BookHelpsBeanDao bookHelpsBeanDao;

    /**
     * The type argument chooses the kind of identity scope for all eleven configs. daoConfigMap
     * must have an entry for every DAO class used below; a missing entry makes get return null,
     * and the clone call then throws NullPointerException.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning before initIdentityScope sets the scope on this session's own copy and leaves
        // the map's shared entry as it was for other sessions.
        bookHelpfulConfig = daoConfigMap.get(BookHelpfulBeanDao.class).clone();
        bookHelpfulConfig.initIdentityScope(type);

        bookCommentConfig = daoConfigMap.get(BookCommentBeanDao.class).clone();
        bookCommentConfig.initIdentityScope(type);

        bookChapterDetailConfig = daoConfigMap.get(BookChapterDetailEntityForPayPopupDao.class).clone();
        bookChapterDetailConfig.initIdentityScope(type);

        reviewBookConfig = daoConfigMap.get(ReviewBookBeanDao.class).clone();
        reviewBookConfig.initIdentityScope(type);

        bookReviewConfig = daoConfigMap.get(BookReviewBeanDao.class).clone();
        bookReviewConfig.initIdentityScope(type);

        bookChapterConfig = daoConfigMap.get(BookChapterBeanDao.class).clone();
        bookChapterConfig.initIdentityScope(type);

        authorConfig = daoConfigMap.get(AuthorBeanDao.class).clone();
        authorConfig.initIdentityScope(type);

        collBookConfig = daoConfigMap.get(CollBookBeanDao.class).clone();
        collBookConfig.initIdentityScope(type);

        localUploadedBookInfoConfig = daoConfigMap.get(LocalUploadedBookInfoDao.class).clone();
        localUploadedBookInfoConfig.initIdentityScope(type);

        bookRecordConfig = daoConfigMap.get(BookRecordBeanDao.class).clone();
        bookRecordConfig.initIdentityScope(type);

        bookHelpsConfig = daoConfigMap.get(BookHelpsBeanDao.class).clone();
        bookHelpsConfig.initIdentityScope(type);

        // DAOs are built only after every config has been cloned and scoped, because each
        // constructor takes its config. Passing this lets each DAO refer back to the session.
        bookHelpfulBeanDao = new BookHelpfulBeanDao(bookHelpfulConfig, this);
        bookCommentBeanDao = new BookCommentBeanDao(bookCommentConfig, this);
        bookChapterDetailEntityForPayPopupDao = new BookChapterDetailEntityForPayPopupDao(bookChapterDetailConfig, this);
        reviewBookBeanDao = new ReviewBookBeanDao(reviewBookConfig, this);
        bookReviewBeanDao = new BookReviewBeanDao(bookReviewConfig, this);
        bookChapterBeanDao = new BookChapterBeanDao(bookChapterConfig, this);
        authorBeanDao = new AuthorBeanDao(authorConfig, this);
        collBookBeanDao = new CollBookBeanDao(collBookConfig, this);
        localUploadedBookInfoDao = new LocalUploadedBookInfoDao(localUploadedBookInfoConfig, this);
        bookRecordBeanDao = new BookRecordBeanDao(bookRecordConfig, this);
        bookHelpsBeanDao = new BookHelpsBeanDao(bookHelpsConfig, this);

        // registerDao maps each entity class to its DAO, so that the session's generic methods can
        // find the right DAO from an entity or its class. An entity class that is not registered
        // here would not be found.
        registerDao(BookHelpfulBean.class, bookHelpfulBeanDao);
        registerDao(BookCommentBean.class, bookCommentBeanDao);
        registerDao(BookChapterDetailEntityForPayPopup.class, bookChapterDetailEntityForPayPopupDao);
        registerDao(ReviewBookBean.class, reviewBookBeanDao);
        registerDao(BookReviewBean.class, bookReviewBeanDao);
        registerDao(BookChapterBean.class, bookChapterBeanDao);
        registerDao(AuthorBean.class, authorBeanDao);
        registerDao(CollBookBean.class, collBookBeanDao);
        registerDao(LocalUploadedBookInfo.class, localUploadedBookInfoDao);
        registerDao(BookRecordBean.class, bookRecordBeanDao);
        registerDao(BookHelpsBean.class, bookHelpsBeanDao);
    }
    
    /**
     * Empties the cached entities in each of the eleven scopes, so later loads read rows from the
     * database again instead of returning objects already held. It does not change entity objects
     * that callers already hold.
     */
    public void clearIdentityScopes() {
        bookHelpfulConfig.clearIdentityScope();
        bookCommentConfig.clearIdentityScope();
        bookChapterDetailConfig.clearIdentityScope();
        reviewBookConfig.clearIdentityScope();
        bookReviewConfig.clearIdentityScope();
        bookChapterConfig.clearIdentityScope();
        authorConfig.clearIdentityScope();
        collBookConfig.clearIdentityScope();
        localUploadedBookInfoConfig.clearIdentityScope();
        bookRecordConfig.clearIdentityScope();
        bookHelpsConfig.clearIdentityScope();
    }

    /**
     * The getters return the DAOs created in the constructor; none of them builds a new instance.
     */
    public BookHelpfulBeanDao getBookHelpfulBeanDao() {
        return bookHelpfulBeanDao;
    }

    public BookCommentBeanDao getBookCommentBeanDao() {
        return bookCommentBeanDao;
    }

    public BookChapterDetailEntityForPayPopupDao getBookChapterDetailEntityForPayPopupDao() {
        return bookChapterDetailEntityForPayPopupDao;
    }

    public ReviewBookBeanDao getReviewBookBeanDao() {
        return reviewBookBeanDao;
    }

    public BookReviewBeanDao getBookReviewBeanDao() {
        return bookReviewBeanDao;
    }

    public BookChapterBeanDao getBookChapterBeanDao() {
        return bookChapterBeanDao;
    }

    public AuthorBeanDao getAuthorBeanDao() {
        return authorBeanDao;
    }

    public CollBookBeanDao getCollBookBeanDao() {
        return collBookBeanDao;
    }

    public LocalUploadedBookInfoDao getLocalUploadedBookInfoDao() {
        return localUploadedBookInfoDao;
    }

    public BookRecordBeanDao getBookRecordBeanDao() {
        return bookRecordBeanDao;
    }

    public BookHelpsBeanDao getBookHelpsBeanDao() {
        return bookHelpsBeanDao;
    }

}
