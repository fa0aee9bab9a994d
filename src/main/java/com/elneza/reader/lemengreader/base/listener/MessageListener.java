/*
 * Turns speech engine callbacks into messages on a handler. Progress and the end of an utterance
 * are forwarded; the synthesis-start, synthesis-end and speech-start callbacks only log with the
 * utterance id. A null handler is allowed and makes the forwarding a no-op, leaving only the logs.
 */
package com.elneza.reader.lemengreader.base.listener;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.baidu.tts.client.SpeechSynthesizerListener;

/**
 * Speech listener that hands the reader's handler the playback events it acts on: what 4 with
 * arg1 = spoken offset while an utterance plays, what 3 when an utterance has been spoken.
 */
public class MessageListener implements SpeechSynthesizerListener {

    private static final String TAG = "MessageListener";

    private static final int SPEECH_FINISH = 3;
    private static final int SPEECH_PROGRESS = 4;

    private Handler mainHandler;

    public MessageListener(Handler mainHandler) {
        this.mainHandler = mainHandler;
    }

    @Override
    public void onSynthesizeStart(String utteranceId) {
        Log.i(TAG, "准备开始合成,序列号:" + utteranceId);
    }

    @Override
    public void onSynthesizeFinish(String utteranceId) {
        Log.i(TAG, "合成结束回调, 序列号:" + utteranceId);
    }

    @Override
    public void onSpeechStart(String utteranceId) {
        Log.i(TAG, "播放开始回调, 序列号:" + utteranceId);
    }

    @Override
    public void onSpeechProgressChanged(String utteranceId, int progress) {
        if (mainHandler != null) {
            // Message.obtain takes a pooled message and sets the handler as its target; arg1
            // carries the engine's progress value unchanged.
            Message msg = Message.obtain(mainHandler, SPEECH_PROGRESS);
            msg.arg1 = progress;
            mainHandler.sendMessage(msg);
        }
    }

    @Override
    public void onSpeechFinish(String utteranceId) {
        Log.i(TAG, "播放结束回调, 序列号:" + utteranceId);
        if (mainHandler != null) {
            // The utterance id is not passed on, so the handler cannot tell which utterance ended,
            // only that one did.
            mainHandler.sendEmptyMessage(SPEECH_FINISH);
        }
    }
}
