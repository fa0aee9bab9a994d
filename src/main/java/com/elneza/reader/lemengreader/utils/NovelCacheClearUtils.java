/*
 * Clears cached book chapters on a new background thread. It drops a table through BookRepository,
 * deletes the files under Constants.BOOK_CACHE_PATH, then recreates the table. The caller gets no
 * result or callback; the outcome is only logged, and any exception is printed.
 */
package com.elneza.reader.lemengreader.utils;

import android.util.Log;

import com.elneza.reader.lemengreader.constant.Constants;
import com.elneza.reader.lemengreader.utils.local.BookRepository;

import org.greenrobot.greendao.database.Database;

/**
 * @description: 书籍章节缓存清理
 */

public class NovelCacheClearUtils {
    private static final String TAG = "NovelCacheClearUtils";

    public static void clearNovelCache() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // 数据库
                    BookRepository bookRepository = BookRepository.getInstance();
                    // Each link in the DAO chain is null-checked before the chapter DAO's Database
                    // is taken.
                    if (null != bookRepository && null != bookRepository.getDaoSession() && null != bookRepository.getDaoSession().getBookChapterBeanDao()) {
                        Database db = bookRepository.getDaoSession().getBookChapterBeanDao().getDatabase();
                        if (db != null) {
                            // Files are deleted and the table recreated only when the drop reports
                            // true; otherwise nothing else happens.
                            if(bookRepository.dropPayPopupTable(db)) {
                                // 删除缓存
                                CacheUtil.getInstance().deleteFile(Constants.BOOK_CACHE_PATH, false);
                                bookRepository.createPayPopupTable(db);
                                Log.d(TAG, "清除缓存成功");
                            } else {
                                Log.d(TAG, "清除缓存失败：db");
                            }
                        } else {
                            Log.d(TAG, "清除缓存失败：db为空");
                        }
                    } else {
                        Log.d(TAG, "清除缓存失败：GreenDao为空");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }
}
