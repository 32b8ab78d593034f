/*
 * Wraps a cloud text-to-speech engine. The constructor sets up shared properties and preset audio,
 * then builds the engine, and each public call forwards to that engine after logging. The usual
 * order is doInit, which hands over the callback given at construction, then doSpeak, doSpeakStop
 * and doRelease. The limit and version queries return fixed values without touching the engine.
 */
package com.huawei.kit.tts.sdk;

import android.content.Context;
import android.content.Intent;

import com.huawei.hiai.tts.audio.PresetAudio;
import com.huawei.hiai.tts.impl.HwAsCloudTtsImpl;
import com.huawei.hiai.tts.utils.AppUtil;
import com.huawei.hiai.tts.utils.TLog;
import com.huawei.hiai.tts.utils.TtsSharedProperty;
import com.huawei.kit.tts.interfaces.IHwTTsCallback;

/**
 * TTS云端合成工具类
 */
public class TTSCloudManager {
    private static final String TAG = "TTSCloudManager";

    private final HwAsCloudTtsImpl mHwAsCloudTtsImpl;

    private final IHwTTsCallback mIHwTTsCallback;

    /**
     * 构造函数
     *
     * @param context context
     * @param refAsrCb TTS callback
     */
    public TTSCloudManager(Context context, IHwTTsCallback refAsrCb) {
        // Shared properties are initialized first, before preset audio and the engine are set up
        // with the same context.
        TtsSharedProperty.getInstance().doInit(context);
        TLog.i(TAG, "TTSCloudManager create tts sdk version: 14.24.9.210");
        mIHwTTsCallback = refAsrCb;
        // Loads the preset audio list named audios.json using this context.
        PresetAudio.initPresetAudio(context, "audios.json");
        mHwAsCloudTtsImpl = new HwAsCloudTtsImpl(context);
    }

    /**
     * 初始化
     *
     * @param intent bundle
     * @return int
     */
    public int doInit(Intent intent) {
        TLog.i(TAG, "doInit tts sdk version: 14.24.9.210");
        if (mHwAsCloudTtsImpl == null) {
            return -1;
        }
        // A null intent skips tagging and goes to the engine as is. Otherwise the caller's own
        // intent is modified in place with the app package name and version.
        if (intent != null) {
            intent.putExtra("appName", AppUtil.getAppPackageName());
            intent.putExtra("appVersion", AppUtil.getAppVersionName());
        }
        // The callback stored by the constructor is handed to the engine here, together with the
        // tagged intent.
        return mHwAsCloudTtsImpl.doInit(intent, mIHwTTsCallback);
    }

    /**
     * 释放资源
     */
    public void doRelease() {
        TLog.i(TAG, "doRelease");
        if (mHwAsCloudTtsImpl != null) {
            mHwAsCloudTtsImpl.doRelease();
        }
    }

    /**
     * 合成
     *
     * @param text 文本信息
     * @param intent bundle
     * @return int
     */
    public int doSpeak(String text, Intent intent) {
        TLog.i(TAG, "doSpeak tts sdk version: 14.24.9.210");
        if (mHwAsCloudTtsImpl == null) {
            return -1;
        }
        return mHwAsCloudTtsImpl.doSpeak(text, intent);
    }

    /**
     * 合成停止
     */
    public void doSpeakStop() {
        TLog.i(TAG, "doSpeakStop");
        if (mHwAsCloudTtsImpl != null) {
            mHwAsCloudTtsImpl.doSpeakStop();
        }
    }

    /**
     * 获得支持的最大长度
     *
     * @return long
     */
    public long getSupportMaxLength() {
        TLog.i(TAG, "getSupportMaxLength = 20000");
        // This is a fixed value; doSpeak passes text on without checking its length against it.
        return 20000L;
    }

    /**
     * 返回sdk版本
     *
     * @return String
     */
    public String getVersion() {
        TLog.i(TAG, "getVersion = 14.24.9.210");
        return "14.24.9.210";
    }

    /**
     * 是否正在合成
     *
     * @return boolean
     */
    public boolean isSpeaking() {
        // False when no engine exists, otherwise the engine's own speaking state.
        boolean isSpeaking = mHwAsCloudTtsImpl != null && mHwAsCloudTtsImpl.isSpeaking();
        TLog.i(TAG, "isSpeaking = " + isSpeaking);
        return isSpeaking;
    }

    /**
     * 准备, 用于预初始化
     *
     * @param intent bundle
     * @return int
     */
    public int prepare(Intent intent) {
        TLog.i(TAG, "prepare");
        // Returns the engine's result; 100 comes back only when no engine exists.
        if (mHwAsCloudTtsImpl != null) {
            return mHwAsCloudTtsImpl.prepare(intent);
        }
        return 100;
    }
}
