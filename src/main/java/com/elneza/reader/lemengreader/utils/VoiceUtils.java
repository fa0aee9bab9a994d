/*
 * Wraps a speech synthesizer for reading text aloud. createSynthesizer builds a
 * NonBlockSyntherizer from the saved speaker and speed preferences plus fixed volume and pitch.
 * The other static methods drive that instance to speak, batch-speak, pause, resume, stop or swap
 * the offline voice model. Offline model files are chosen by passing the speaker id through
 * toModelCode. Each synthesizer call's int result goes to logErrorCode, which logs any non-zero
 * code; callers never get the result back.
 */
package com.elneza.reader.lemengreader.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.baidu.tts.chainofresponsibility.logger.LoggerProxy;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.TtsMode;
import com.elneza.reader.lemengreader.base.listener.MessageListener;
import com.elneza.reader.lemengreader.base.voice.InitConfig;
import com.elneza.reader.lemengreader.base.voice.MySyntherizer;
import com.elneza.reader.lemengreader.base.voice.NonBlockSyntherizer;
import com.elneza.reader.lemengreader.base.voice.OfflineResource;
import com.elneza.reader.lemengreader.widget.page.TxtLine;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * TTS封装成util
 */

public class VoiceUtils{

    @SuppressLint("HandlerLeak")
    public static MySyntherizer createSynthesizer(Context context, Handler handler) {

        LoggerProxy.printable(true); // 日志打印在logcat中

        // The same handler is passed both to the listener and to the synthesizer.
        MessageListener listener =  new MessageListener(handler);
        // Passing true makes the params include the mix mode and the offline model file paths for
        // the saved speaker.
        Map<String, String> params = buildSynthesisParams(context,true);
        TtsMode ttsMode = TtsMode.MIX;
        InitConfig initConfig = new InitConfig("YOUR_APP_ID",
                "YOUR_API_KEY",
                "YOUR_SECRET_KEY",
                ttsMode, params, listener);

        return new NonBlockSyntherizer(context, initConfig, handler); // 此处可以改为MySyntherizer 了解调用过程
    }

    private static Map<String,String> buildSynthesisParams(Context context,boolean hasListSetting){
        Map<String, String> params = new HashMap<>();
        // The speaker id comes from preferences, and an empty stored value falls back to "3",
        // which toModelCode maps to "X". Speed falls back to 5 when nothing is stored.
        String model = SharedPreUtils.getInstance().getString("voice_mode");
        int speed = SharedPreUtils.getInstance().getInt("voice_speed",5);
        if ("".equals(model)){
            model = "3";
        }
        // 设置在线发声音人
        params.put(SpeechSynthesizer.PARAM_SPEAKER, model);
        // 设置合成的音量
        params.put(SpeechSynthesizer.PARAM_VOLUME, "9");
        // 设置合成的语速
        params.put(SpeechSynthesizer.PARAM_SPEED, String.valueOf(speed));
        // 设置合成的语调
        params.put(SpeechSynthesizer.PARAM_PITCH, "5");
        // The mix mode and model files are added only when hasListSetting is true. The speaker id
        // is mapped to a model code first, for example "1" becomes "M".
        if(hasListSetting){
            params.put(SpeechSynthesizer.PARAM_MIX_MODE, SpeechSynthesizer.MIX_MODE_DEFAULT);
            // If the files for that code cannot be loaded, this throws IllegalStateException. That
            // aborts the whole params build, and with it createSynthesizer.
            OfflineResource offlineResource = createOfflineResource(context, toModelCode(model));
            // 离线资源文件
            params.put(SpeechSynthesizer.PARAM_TTS_TEXT_MODEL_FILE, offlineResource.getTextModelFile());
            // 声学模型文件路径 (离线引擎使用)
            params.put(SpeechSynthesizer.PARAM_TTS_SPEECH_MODEL_FILE, offlineResource.getSpeechModelFile());
        }
        return params;
    }

    public static void setSpeedAndSpeak(Context context, MySyntherizer synthesizer,String speed,String text){
        // Playback is stopped before the speed param changes. The text is then spoken again from
        // its start at the new speed.
        stop(synthesizer);
        synthesizer.setParams(SpeechSynthesizer.PARAM_SPEED,speed);
        speak(synthesizer,text);
    }
    public static void speak(MySyntherizer synthesizer,String text){
        int result = synthesizer.speak(text);
        logErrorCode(result, "speak");
    }

    public static void setSpeakerAndSpeak(MySyntherizer synthesizer,String speaker,String text){
        // Unlike setSpeedAndSpeak, nothing is stopped first. The new speaker is set and speak is
        // issued straight away.
        synthesizer.setParams(SpeechSynthesizer.PARAM_SPEAKER,speaker);
        speak(synthesizer,text);
    }

    private static void synthesize(MySyntherizer synthesizer,String text){
        int result = synthesizer.synthesize(text);
        logErrorCode( result, "synthesize");
    }

    public static void batchSpeak(MySyntherizer synthesizer,List<TxtLine> list){
                // The whole TxtLine list goes over in one call, and a single result code covers
                // the batch.
                int result = synthesizer.batchSpeak(list);
                logErrorCode( result, "batchSpeak");
    }

    /**
     * 切换离线语音
     * @param speaker
     */
    public static void loadModelAndSpeak(Context context,String speaker,MySyntherizer synthesizer,String text) {
        // The speaker id is mapped to a model code, for example "4" becomes "Y". Both model files
        // are then reloaded before speak. A loading failure throws before the synthesizer is
        // touched.
        OfflineResource resource = createOfflineResource(context,toModelCode(speaker));
        synthesizer.loadModel(resource.getSpeechModelFile(), resource.getTextModelFile());
        speak(synthesizer,text);
    }

    /**
     * 切换离线语音
     * @param speaker
     */
    public static void loadModel(Context context,String speaker,MySyntherizer synthesizer) {
        // Same reload as loadModelAndSpeak, but speaking is left to the caller.
        OfflineResource resource = createOfflineResource(context,toModelCode(speaker));
        synthesizer.loadModel(resource.getSpeechModelFile(), resource.getTextModelFile());
    }

    /**
     * Throws IllegalStateException wrapping the IOException if the resource cannot be loaded.
     */
    private static OfflineResource createOfflineResource(Context context,String speaker) {
        OfflineResource offlineResource = null;
        try {
            offlineResource = new OfflineResource(context,speaker);
        } catch (IOException e) {
            // IO 错误自行处理
            throw new IllegalStateException("Offline resource could not be loaded: " + speaker, e);
        }
        return offlineResource;
    }

    //发音人选择，可用离线资源
    private static String toModelCode(String speaker){
        // Any id other than "3", "1", "0" or "4" keeps the default "F", the same code as "0". A
        // null speaker makes the String switch throw NullPointerException.
        String code= "F";
        switch (speaker){
            case "3":
                code = "X";
                break;
            case "1":
                code = "M";
                break;
            case "0":
                code = "F";
                break;
            case "4":
                code = "Y";
                break;
        }
        return code;
    }

    private static void logErrorCode(int errorCode,String method) {

        // Zero counts as success. Any other value, negatives included, is logged.
        if (errorCode == 0) {
            // 成功的时候，不输出
        } else {
            // The error code is used as the log tag, and the method name goes in the message.
            Log.e("error code :" + errorCode
                    , " method:" + method + ", 错误码文档:http://yuyin.baidu.com/docs/tts/122 ");
        }
    }

    /**
     * pause, resume and stop each forward one call to the synthesizer and only log a non-zero
     * result. The caller gets no status back.
     */
    public static void pause(MySyntherizer synthesizer) {
        int result = synthesizer.pause();
        logErrorCode(result, "pause");
    }

    public static void resume(MySyntherizer synthesizer) {
        int result = synthesizer.resume();
        logErrorCode(result, "resume");
    }

    public static void stop(MySyntherizer synthesizer) {
        int result = synthesizer.stop();
        logErrorCode(result, "stop");
    }
}
