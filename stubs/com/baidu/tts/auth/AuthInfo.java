package com.baidu.tts.auth;

import com.baidu.tts.aop.tts.TtsError;

/**
 * Stand-in for Baidu TTS's authorisation result (not served by any registry): always authorised.
 */
public class AuthInfo {

    public boolean isSuccess() {
        return true;
    }

    public TtsError getTtsError() {
        return null;
    }
}
