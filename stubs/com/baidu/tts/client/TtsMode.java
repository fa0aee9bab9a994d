package com.baidu.tts.client;

/**
 * Stand-in for Baidu TTS's engine modes (not served by any registry).
 */
public enum TtsMode {
    ONLINE, OFFLINE, MIX
}
