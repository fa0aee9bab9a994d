/*
 * Serves the chapters of a book fetched from the server. The chapter list is copied from the
 * book's chapter beans, and a chapter counts as available once a saved file exists for its book id
 * and title. Missing text is asked for through the listener's requestChapters. Each time a
 * chapter's pages are shown, the loader fetches the following free chapter ahead and posts an
 * event that shows or hides the pay dialog, judged by the latest stored pay record or by the
 * chapter's own flags.
 */
package com.elneza.reader.lemengreader.widget.page;

import com.elneza.reader.lemengreader.bean.BookChapterBean;
import com.elneza.reader.lemengreader.bean.BookChapterDetailEntityForPayPopup;
import com.elneza.reader.lemengreader.bean.CollBookBean;
import com.elneza.reader.lemengreader.bean.EventBusMessage;
import com.elneza.reader.lemengreader.gen.BookChapterDetailEntityForPayPopupDao;
import com.elneza.reader.lemengreader.utils.BookManager;
import com.elneza.reader.lemengreader.utils.FileUtils;
import com.elneza.reader.lemengreader.utils.local.BookRepository;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 网络书籍: chapters come from the book's chapter list, their text from the chapter files the
 * presenter saves; missing chapters are asked for through requestChapters.
 */
public class NetPageLoader extends PageLoader {

    public NetPageLoader(PageView pageView, CollBookBean collBook) {
        super(pageView, collBook);
    }

    @Override
    public void refreshChapterList() {
        List<TxtChapter> chapters = new ArrayList<>();
        List<BookChapterBean> beans = collBook.getBookChapters();
        // A book without chapter beans gives an empty list, which PageLoader shows as an empty
        // catalogue.
        if (beans != null) {
            for (BookChapterBean bean : beans) {
                TxtChapter chapter = new TxtChapter();
                chapter.setBookId(collBook.get_id());
                chapter.setLink(bean.getLink());
                chapter.setTitle(bean.getTitle());
                chapter.setAuth(bean.getAuth());
                chapter.setIsBuy(bean.getIsBuy());
                chapter.setIsCharge(bean.getIsCharge());
                chapters.add(chapter);
            }
        }
        onChapterListReady(chapters);
    }

    @Override
    protected boolean hasChapterData(TxtChapter chapter) {
        return BookManager.bookExists(chapter.getBookId(), chapter.getTitle());
    }

    @Override
    protected String loadChapterText(TxtChapter chapter) {
        return FileUtils.readFileText(BookManager.getBookFile(chapter.getBookId(), chapter.getTitle()));
    }

    @Override
    protected void requestChapter(int pos) {
        if (listener == null) {
            return;
        }
        List<TxtChapter> chapters = new ArrayList<>();
        // Only the one chapter is sent, which fits the listener rule that the first chapter in the
        // list is the one to show.
        chapters.add(chapterList.get(pos));
        listener.requestChapters(chapters);
    }

    /**
     * Fetches the next chapter ahead while it is free, then shows the pay popup (event 7005) for a
     * charged chapter not bought yet, or hides it (7006).
     */
    @Override
    protected void onChapterOpened(int pos) {
        // Fetching ahead only looks one chapter forward, and a charged next chapter is never
        // fetched here.
        if (pos + 1 < chapterList.size() && listener != null) {
            TxtChapter next = chapterList.get(pos + 1);
            if (next.getIsCharge() == 0 && !hasChapterData(next)) {
                List<TxtChapter> chapters = new ArrayList<>();
                chapters.add(next);
                listener.requestChapters(chapters);
            }
        }
        TxtChapter chapter = chapterList.get(pos);
        BookChapterDetailEntityForPayPopup payPopup = queryPayPopup(chapter);
        boolean locked;
        if (payPopup != null) {
            // A stored pay record takes priority over the chapter's own flags: isCharge 1 with
            // isBuy 0 in the record locks the chapter even if its bean says it was bought.
            locked = payPopup.getIsCharge() == 1 && payPopup.getIsBuy() == 0;
        } else {
            locked = chapter.getIsCharge() == 1 && chapter.getIsBuy() == 0;
        }
        // The dialog is built from the record, so a locked chapter that has no record posts the
        // hide event. A purchase marked on the loader for this chapter also hides the dialog.
        if (locked && payPopup != null && !isPurchased()) {
            EventBus.getDefault().post(new EventBusMessage(EventBusMessage.NEED_SHOW_AUTH_DIALOG, payPopup));
        } else {
            EventBus.getDefault().post(new EventBusMessage(EventBusMessage.NEED_HIDDEN_SHOW_AUTH_DIALOG));
        }
    }

    /**
     * The latest pay details saved for the chapter, or null.
     */
    private BookChapterDetailEntityForPayPopup queryPayPopup(TxtChapter chapter) {
        // The chapter link is matched against chapterId in the pay table, so without a link there
        // is nothing to look up.
        if (chapter.getLink() == null) {
            return null;
        }
        // Sorting by primary key in descending order with limit 1 picks the record with the
        // highest key when several were saved for the same chapter.
        List<BookChapterDetailEntityForPayPopup> list = BookRepository.getInstance().getDaoSession()
                .getBookChapterDetailEntityForPayPopupDao().queryBuilder()
                .where(BookChapterDetailEntityForPayPopupDao.Properties.bookId.eq(chapter.getBookId()),
                        BookChapterDetailEntityForPayPopupDao.Properties.chapterId.eq(chapter.getLink()))
                .orderDesc(BookChapterDetailEntityForPayPopupDao.Properties.primaryKey)
                .limit(1)
                .list();
        return list.isEmpty() ? null : list.get(0);
    }
}
