/*
 * Runs MySyntherizer's init and release on a dedicated HandlerThread. The constructor starts the
 * thread and posts INIT with the config; release posts RELEASE and then quits the looper. The
 * thread handles messages in the order they were posted, so release runs after init. Play calls
 * are not routed through the thread and reach the engine directly, so they belong after the ready
 * message.
 */
package com.elneza.reader.lemengreader.base.voice;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

/**
 * Synthesizer that sets the engine up and releases it on its own thread, so the screen does not
 * wait for it; readiness still reaches the main handler as what 0.
 */
public class NonBlockSyntherizer extends MySyntherizer {

    private static final String TAG = "NonBlockSyntherizer";
    private static final int INIT = 1;
    private static final int RELEASE = 11;

    private HandlerThread hThread;
    private Handler tHandler;

    public NonBlockSyntherizer(Context context, InitConfig initConfig, Handler mainHandler) {
        super(context, mainHandler);
        initThread();
        runInHandlerThread(INIT, initConfig);
    }

    private void initThread() {
        hThread = new HandlerThread("NonBlockSyntherizer-thread");
        hThread.start();
        tHandler = new Handler(hThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case INIT:
                        InitConfig config = (InitConfig) msg.obj;
                        // A failed init only logs; in that case the main handler gets no ready
                        // message.
                        if (!init(config)) {
                            Log.e(TAG, "合成引擎初始化失败, 请查看日志");
                        }
                        break;
                    case RELEASE:
                        // The qualified super call reaches MySyntherizer.release and not this
                        // override, which would only post RELEASE again.
                        NonBlockSyntherizer.super.release();
                        break;
                    default:
                        break;
                }
            }
        };
    }

    @Override
    public void release() {
        runInHandlerThread(RELEASE, null);
        // quitSafely lets messages already queued, including the RELEASE just posted, run before
        // the looper stops.
        hThread.quitSafely();
    }

    private void runInHandlerThread(int action, Object obj) {
        Message msg = Message.obtain(tHandler, action, obj);
        tHandler.sendMessage(msg);
    }
}
