package com.baidu.tts.chainofresponsibility.logger;

/**
 * Stand-in for Baidu TTS's log switch (not served by any registry): there is nothing to log.
 */
public class LoggerProxy {

    public static void printable(boolean printable) {
    }
}
