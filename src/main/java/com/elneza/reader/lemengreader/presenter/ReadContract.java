/*
 * Pairs the reading screen's view callbacks with the presenter requests that feed them: the view
 * asks the presenter for data and gets results back through the View methods.
 */
package com.elneza.reader.lemengreader.presenter;

import com.elneza.reader.lemengreader.base.BaseContract;
import com.elneza.reader.lemengreader.bean.BookChapterBean;
import com.elneza.reader.lemengreader.bean.BookChapterDetailEntityForPayPopup;
import com.elneza.reader.lemengreader.bean.BookItemBean;
import com.elneza.reader.lemengreader.widget.page.TxtChapter;

import java.util.List;

public interface ReadContract extends BaseContract {

    interface View extends BaseContract.BaseView {

        void showChapterList(List<BookChapterBean> booksList);

        void onChapterLoaded();

        void onChapterLoadFailed();

        void showCommentNum(int commentNum);

        void showRecommendBooks(int ratio, List<BookItemBean> recommendBookList);

        /**
         * The presenter passes 0 here after a read-time upload is accepted.
         */
        void resetReadTime(long time);

        void showPayPopup(BookChapterDetailEntityForPayPopup bookChapterDetailEntityForPayPopup);

        void showAutoBuy(int isAuto);

        void showAccountInfo(int coin, int coupon);

    }

    interface Presenter extends BaseContract.BasePresenter<ReadContract.View> {

        void loadChapterList(String bookId);

        /**
         * Chapters are fetched in list order, and a new call cancels a batch that is still
         * running.
         */
        void downloadChapters(String bookId, List<TxtChapter> chapters);

        /**
         * isCollected is the current shelf state; the presenter requests the opposite.
         */
        void updateCollection(String bookId, boolean isCollected);

        void updateRecommend(boolean isOpen, String bookId);

        void loadAccountInfo();

        void loadCommentNum(String bookId);

        void enableAutoBuy();

        void uploadReadTime(long readTime);

    }

}
