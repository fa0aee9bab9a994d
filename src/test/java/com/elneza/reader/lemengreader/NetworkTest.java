/*
 * Calls the RetrofitHelper services directly against the test server. The guest login and the
 * chapter fetch must both decode into beans; the fetch is checked by chapter id and by a phrase
 * from its text. A start-info call with a uid the server never issued must clear the stored uid.
 */
package com.elneza.reader.lemengreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elneza.reader.lemengreader.base.BaseResponse;
import com.elneza.reader.lemengreader.bean.BookChapterDetailEntity;
import com.elneza.reader.lemengreader.bean.LoginEntity;
import com.elneza.reader.lemengreader.network.RetrofitHelper;
import com.elneza.reader.lemengreader.utils.SharedPreUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest extends AppTest {
    @Test
    public void plainAndEncryptedAnswersReachBeans() {
        LoginEntity login = RetrofitHelper.getUserService().guestLogin().blockingGet();
        assertEquals("0", login.getReCode());
        String uid = login.getData().getUserId();
        assertFalse(uid.isEmpty());
        // The uid is stored before the chapter call, as a logged-in client would have it.
        SharedPreUtils.getInstance().putString("user_uid", uid);

        BaseResponse<BookChapterDetailEntity> chapter = RetrofitHelper.getChapterContent("bk1001", "100101").blockingGet();
        assertEquals("100101", chapter.getData().getChapterId());
        assertTrue(chapter.getData().getContent().contains("梅雨"));
    }

    @Test
    public void unknownUidIsClearedFromTheStore() {
        SharedPreUtils.getInstance().putString("user_uid", "never-issued");
        // blockingGet waits for the answer, so any clearing of the uid has happened by the time of
        // the assertion; a cleared uid reads back as an empty string.
        RetrofitHelper.getUserService().getStartInfo().blockingGet();
        assertEquals("", SharedPreUtils.getInstance().getString("user_uid"));
    }
}
