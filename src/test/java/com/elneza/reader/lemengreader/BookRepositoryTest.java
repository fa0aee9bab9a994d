/*
 * Saves a book with three chapters through BookRepository, waits until the chapters can be read
 * back, then checks the stored book, a reading record and the deletion of the chapters. The class
 * does not extend AppTest, so it needs no API server, and none of AppTest's per-test resets of the
 * repository and database singletons run here.
 */
package com.elneza.reader.lemengreader;

import static org.junit.Assert.assertEquals;

import com.elneza.reader.lemengreader.bean.BookChapterBean;
import com.elneza.reader.lemengreader.bean.BookRecordBean;
import com.elneza.reader.lemengreader.bean.CollBookBean;
import com.elneza.reader.lemengreader.utils.local.BookRepository;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BookRepositoryTest {
    @Test
    public void storesChaptersAndRecordAndReadsThemBack() throws Exception {
        BookRepository repository = BookRepository.getInstance();
        List<BookChapterBean> chapters = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            BookChapterBean chapter = new BookChapterBean();
            chapter.setId("b1-" + i);
            chapter.setBookId("b1");
            chapter.setChapterId(String.valueOf(i));
            chapter.setTitle("第" + i + "章");
            chapters.add(chapter);
        }
        CollBookBean book = new CollBookBean();
        book.set_id("b1");
        book.setTitle("书");
        book.setBookChapters(chapters);
        // The read-back below polls instead of reading once: up to 50 tries 100 ms apart, about
        // five seconds in all, stopping as soon as all three chapters come back.
        repository.saveCollBookWithChapters(book);

        List<BookChapterBean> read = new ArrayList<>();
        for (int i = 0; i < 50 && read.size() < 3; i++) {
            Thread.sleep(100);
            read = repository.queryBookChaptersAsync("b1").blockingGet();
        }
        assertEquals(3, read.size());
        // Index 1 holds the chapter built with i = 2, so the chapters must come back in the order
        // they were added.
        assertEquals("第2章", read.get(1).getTitle());
        assertEquals("书", repository.queryCollBook("b1").getTitle());

        BookRecordBean record = new BookRecordBean();
        record.setBookId("b1");
        record.setChapter(2);
        record.setPagePos(5);
        repository.saveBookRecord(record);
        // The record is read back at once, with no polling, so saveBookRecord must be visible to
        // queryBookRecord straight away.
        assertEquals(5, repository.queryBookRecord("b1").getPagePos());

        repository.deleteBookChapters("b1");
        // The same query after deleteBookChapters is also read only once, so the deletion must be
        // visible immediately.
        assertEquals(0, repository.queryBookChaptersAsync("b1").blockingGet().size());
    }
}
