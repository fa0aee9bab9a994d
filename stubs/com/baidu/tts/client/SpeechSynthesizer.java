/*
 * One daemon worker thread, started by the first initTts, speak or synthesize, takes utterances
 * off a queue guarded by lock and reports each one to the listener on that thread. A generation
 * counter, raised by stop and release, lets the reports of an utterance already taken see that it
 * was cancelled. Each progress step sleeps before it reports.
 */
package com.baidu.tts.client;

import android.content.Context;

import java.util.ArrayDeque;

/**
 * Stand-in for Baidu TTS's SpeechSynthesizer (not served by any registry): speaks nothing, but
 * takes the texts in order on its own thread and reports each to the listener as the engine
 * would - onSynthesizeStart, onSynthesizeFinish, onSpeechStart, onSpeechProgressChanged (the
 * character reached, a step at a time) and onSpeechFinish - so a reader's voice mode runs. pause
 * holds the reports, resume goes on, stop drops what is left. Setup calls answer success (0).
 */
public class SpeechSynthesizer {

    public static final String PARAM_SPEAKER = "spk";
    public static final String PARAM_VOLUME = "vol";
    public static final String PARAM_SPEED = "spd";
    public static final String PARAM_PITCH = "pit";
    public static final String PARAM_MIX_MODE = "mix_mode";
    public static final String MIX_MODE_DEFAULT = "DEFAULT";
    public static final String PARAM_TTS_TEXT_MODEL_FILE = "tts_text_model_file";
    public static final String PARAM_TTS_SPEECH_MODEL_FILE = "tts_speech_model_file";

    /** Characters reported per progress step, and the time one step takes. */
    private static final int STEP_CHARS = 20;
    private static final long STEP_MILLIS = 20;

    private static SpeechSynthesizer instance;

    private final Object lock = new Object();
    private final ArrayDeque<String[]> queue = new ArrayDeque<>();
    private volatile SpeechSynthesizerListener listener;
    private boolean paused;
    private int generation;
    private Thread worker;
    private int nextUtteranceId;

    public static synchronized SpeechSynthesizer getInstance() {
        if (instance == null) {
            instance = new SpeechSynthesizer();
        }
        return instance;
    }

    public void setContext(Context context) {
    }

    public void setSpeechSynthesizerListener(SpeechSynthesizerListener synthesizerListener) {
        listener = synthesizerListener;
    }

    public int setAppId(String appId) {
        return 0;
    }

    public int setApiKey(String apiKey, String secretKey) {
        return 0;
    }

    /**
     * The key and value are ignored and 0 is returned, so speaker, volume, speed and pitch change
     * nothing in this stub, unlike the Baidu engine, which applies them to later speech.
     */
    public int setParam(String key, String value) {
        return 0;
    }

    public int initTts(TtsMode ttsMode) {
        synchronized (lock) {
            if (worker == null) {
                worker = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        work(Thread.currentThread());
                    }
                }, "tts-stand-in");
                worker.setDaemon(true);
                worker.start();
            }
        }
        return 0;
    }

    public int loadModel(String speechModelPath, String textModelPath) {
        return 0;
    }

    public int speak(String text) {
        return speak(text, null);
    }

    public int speak(String text, String utteranceId) {
        return enqueue(text, utteranceId, true);
    }

    public int synthesize(String text) {
        return synthesize(text, null);
    }

    public int synthesize(String text, String utteranceId) {
        return enqueue(text, utteranceId, false);
    }

    public int pause() {
        synchronized (lock) {
            paused = true;
        }
        return 0;
    }

    public int resume() {
        synchronized (lock) {
            paused = false;
            lock.notifyAll();
        }
        return 0;
    }

    public int stop() {
        synchronized (lock) {
            queue.clear();
            generation++;
            paused = false;
            lock.notifyAll();
        }
        return 0;
    }

    public int release() {
        synchronized (lock) {
            queue.clear();
            generation++;
            paused = false;
            worker = null;
            lock.notifyAll();
        }
        return 0;
    }

    private int enqueue(String text, String utteranceId, boolean play) {
        initTts(TtsMode.MIX);
        synchronized (lock) {
            String id = utteranceId != null ? utteranceId : String.valueOf(nextUtteranceId++);
            queue.add(new String[]{id, text == null ? "" : text, play ? "1" : ""});
            lock.notifyAll();
        }
        return 0;
    }

    private void work(Thread self) {
        while (true) {
            String[] item;
            int gen;
            synchronized (lock) {
                while (worker == self && (queue.isEmpty() || paused)) {
                    try {
                        lock.wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                if (worker != self) {
                    return;
                }
                item = queue.poll();
                gen = generation;
            }
            report(item[0], item[1], !item[2].isEmpty(), gen);
        }
    }

    /** Waits while paused; false when the utterance was stopped meanwhile. */
    private boolean goOn(int gen) {
        synchronized (lock) {
            while (paused && gen == generation) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    return false;
                }
            }
            return gen == generation;
        }
    }

    private void report(String id, String text, boolean play, int gen) {
        SpeechSynthesizerListener l = listener;
        if (l == null) {
            return;
        }
        l.onSynthesizeStart(id);
        l.onSynthesizeFinish(id);
        if (!play || !goOn(gen)) {
            return;
        }
        l.onSpeechStart(id);
        for (int reached = 0; reached < text.length(); ) {
            try {
                Thread.sleep(STEP_MILLIS);
            } catch (InterruptedException e) {
                return;
            }
            if (!goOn(gen)) {
                return;
            }
            reached = Math.min(reached + STEP_CHARS, text.length());
            l.onSpeechProgressChanged(id, reached);
        }
        if (goOn(gen)) {
            l.onSpeechFinish(id);
        }
    }
}
