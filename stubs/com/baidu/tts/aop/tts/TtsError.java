package com.baidu.tts.aop.tts;

/**
 * Stand-in for Baidu TTS's error detail (not served by any registry).
 */
public class TtsError {

    private final String detailMessage;

    public TtsError(String detailMessage) {
        this.detailMessage = detailMessage;
    }

    public String getDetailMessage() {
        return detailMessage;
    }
}
