package com.baidu.tts.client;

/**
 * Stand-in for Baidu TTS's error report (not served by any registry).
 */
public class SpeechError {
    public int code;
    public String description;
}
