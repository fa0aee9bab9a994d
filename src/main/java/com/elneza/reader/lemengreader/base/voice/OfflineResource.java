/*
 * Maps a speaker code to its asset file names and copies those files into the TTS model folder
 * while the instance is being built, so the constructor does file I/O and can throw IOException.
 * The text model is the same for every speaker; only the speech model changes. Each path returned
 * is the folder from FileUtils.getTtsModelDir joined to the asset name.
 */
package com.elneza.reader.lemengreader.base.voice;

import android.content.Context;
import android.content.res.AssetManager;

import com.elneza.reader.lemengreader.utils.FileUtils;

import java.io.IOException;

/**
 * Offline voice files of one speaker ("M", "F", "X" or "Y"): copies the text model and that
 * speaker's speech model from the assets into the TTS model folder and gives their paths.
 */
public class OfflineResource {

    public static final String VOICE_FEMALE = "F";
    public static final String VOICE_MALE = "M";
    public static final String VOICE_DUYY = "Y";
    public static final String VOICE_DUXY = "X";

    private AssetManager assets;
    private String destPath;
    private String textFilename;
    private String modelFilename;

    public OfflineResource(Context context, String voiceType) throws IOException {
        // The assets and the folder come from the application context, so nothing tied to a single
        // screen is held.
        context = context.getApplicationContext();
        this.assets = context.getAssets();
        this.destPath = FileUtils.getTtsModelDir(context);
        setOfflineVoiceType(voiceType);
    }

    public String getSpeechModelFile() {
        return modelFilename;
    }

    public String getTextModelFile() {
        return textFilename;
    }

    private void setOfflineVoiceType(String voiceType) throws IOException {
        String text = "bd_etts_text.dat";
        String model;
        if (VOICE_MALE.equals(voiceType)) {
            model = "bd_etts_common_speech_m15_mand_eng_high_am-mix_v3.0.0_20170505.dat";
        } else if (VOICE_FEMALE.equals(voiceType)) {
            model = "bd_etts_common_speech_f7_mand_eng_high_am-mix_v3.0.0_20170512.dat";
        } else if (VOICE_DUXY.equals(voiceType)) {
            model = "bd_etts_common_speech_yyjw_mand_eng_high_am-mix_v3.0.0_20170512.dat";
        } else if (VOICE_DUYY.equals(voiceType)) {
            model = "bd_etts_common_speech_as_mand_eng_high_am_v3.0.0_20170516.dat";
        } else {
            // Any other code, null included, fails with an unchecked exception before anything is
            // copied.
            throw new RuntimeException("voice type is not in list");
        }
        // The text model is copied first; if the speech model copy then throws, the text file
        // remains in the folder.
        textFilename = copyAssetsFile(text);
        modelFilename = copyAssetsFile(model);
    }

    private String copyAssetsFile(String sourceFilename) throws IOException {
        // e.g. folder <dir> and bd_etts_text.dat give <dir>/bd_etts_text.dat.
        String destFilename = destPath + "/" + sourceFilename;
        // Files already copied are kept.
        FileUtils.copyAsset(assets, sourceFilename, destFilename, false);
        return destFilename;
    }
}
