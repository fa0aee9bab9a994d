package com.elneza.reader.lemengreader.base.voice;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.baidu.tts.client.SpeechSynthesizer;
import com.elneza.reader.lemengreader.widget.page.TxtLine;

import java.util.List;
import java.util.Map;

/**
 * Wrapper over the speech synthesizer: sets it up from an InitConfig (credentials, parameters,
 * engine) and tells the main handler with what 0 once it is ready. The play methods return the
 * engine's result code, 0 meaning success.
 */
public class MySyntherizer {

    private static final String TAG = "MySyntherizer";
    /**
     * Sent to the main handler when the engine is ready to speak.
     */
    protected static final int INIT_SUCCESS = 0;

    protected SpeechSynthesizer mSpeechSynthesizer;
    protected Context context;
    protected Handler mainHandler;

    protected MySyntherizer(Context context, Handler mainHandler) {
        this.context = context;
        this.mainHandler = mainHandler;
    }

    /**
     * Listener, credentials and parameters are set before initTts, so the engine starts with them.
     * A nonzero code returns false, and then no ready message is sent.
     */
    protected boolean init(InitConfig config) {
        mSpeechSynthesizer = SpeechSynthesizer.getInstance();
        mSpeechSynthesizer.setContext(context);
        mSpeechSynthesizer.setSpeechSynthesizerListener(config.getListener());
        mSpeechSynthesizer.setAppId(config.getAppId());
        mSpeechSynthesizer.setApiKey(config.getAppKey(), config.getSecretKey());
        setParams(config.getParams());
        int result = mSpeechSynthesizer.initTts(config.getTtsMode());
        if (result != 0) {
            Log.e(TAG, "initTts 初始化失败 + errorCode：" + result);
            return false;
        }
        if (mainHandler != null) {
            mainHandler.sendEmptyMessage(INIT_SUCCESS);
        }
        return true;
    }

    public int speak(String text) {
        return mSpeechSynthesizer.speak(text);
    }

    public int synthesize(String text) {
        return mSpeechSynthesizer.synthesize(text);
    }

    /**
     * Queues every line as its own utterance, numbered from 0; returns the first failing code.
     */
    public int batchSpeak(List<TxtLine> lines) {
        // Utterance ids are the line indexes as strings: "0", "1", and so on. An empty list queues
        // nothing and returns 0. Lines queued before a failure stay queued.
        for (int i = 0; i < lines.size(); i++) {
            int result = mSpeechSynthesizer.speak(lines.get(i).getText(), String.valueOf(i));
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }

    /**
     * A null map is skipped; entries are applied in the map's iteration order.
     */
    public void setParams(Map<String, String> params) {
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                mSpeechSynthesizer.setParam(e.getKey(), e.getValue());
            }
        }
    }

    public void setParams(String key, String value) {
        mSpeechSynthesizer.setParam(key, value);
    }

    public int pause() {
        return mSpeechSynthesizer.pause();
    }

    public int resume() {
        return mSpeechSynthesizer.resume();
    }

    public int stop() {
        return mSpeechSynthesizer.stop();
    }

    /**
     * Switches the offline voice to the given speech and text model files.
     */
    public int loadModel(String modelFilename, String textFilename) {
        return mSpeechSynthesizer.loadModel(modelFilename, textFilename);
    }

    /**
     * stop runs before release; a second call does nothing because the field is then null.
     */
    public void release() {
        if (mSpeechSynthesizer != null) {
            mSpeechSynthesizer.stop();
            mSpeechSynthesizer.release();
            mSpeechSynthesizer = null;
        }
    }
}
