/*
 * Manages an on-device text-to-speech engine, which the constructor creates unless the context is
 * null. doInit fills the caller's intent with language, speaker, resource-path and app fields,
 * then passes it with the stored callback to the engine. Languages that BaseConstants treats as
 * overseas get resources chosen by language. All others, including a missing or blank language,
 * get resources chosen by speaker id, with "zh" as the fallback language. Speak, stop, release and
 * query calls forward to the engine and turn into error codes or no-ops when it was never created.
 */
package com.huawei.kit.ttslocal.sdk;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.huawei.hiai.tts.constants.BaseConstants;
import com.huawei.hiai.tts.constants.LocalEngineConstants;
import com.huawei.hiai.tts.impl.HwAsLocalTtsImpl;
import com.huawei.hiai.tts.utils.AppUtil;
import com.huawei.hiai.tts.utils.TLog;
import com.huawei.hiai.tts.utils.TtsSharedProperty;
import com.huawei.kit.ttslocal.interfaces.IHwLocalCallback;

import java.util.Locale;

/**
 * 离线合成管理类
 */
public class TTSLocalManager {
    private static final String TAG = "TTSLocalManager";

    /**
     * Not final because it stays null when the constructor gets a null context; every method
     * checks it before use.
     */
    private HwAsLocalTtsImpl mHwAsLocalTtsImpl;

    private final IHwLocalCallback mIHwLocalCallback;

    /**
     * 离线合成管理类
     *
     * @param context context
     * @param callback callback
     */
    public TTSLocalManager(Context context, IHwLocalCallback callback) {
        // Shared properties are initialized even when the context is null, ahead of the null check
        // below.
        TtsSharedProperty.getInstance().doInit(context);
        TLog.i(TAG, "TTSLocalManager create tts sdk version: 14.24.9.210");
        mIHwLocalCallback = callback;
        if (context == null) {
            TLog.w(TAG, "constructor context is null");
            return;
        }
        // A null callback is only logged; the engine is still created, and doInit later passes the
        // null callback on.
        if (callback == null) {
            TLog.e(TAG, "outer pass callback null");
        }
        mHwAsLocalTtsImpl = new HwAsLocalTtsImpl(context);
    }

    /**
     * Fills the intent for the default resource set, where a missing speaker extra means id 9.
     * Speaker 11 selects CT_CN whatever the language; otherwise a language starting with "en"
     * gives EN_US and anything else gives ZH_CN. For example, language "en-GB" with no speaker
     * gives EN_US plus the speaker name and paths for id 9.
     */
    private void buildInitParams(Intent intent) {
        if (intent == null) {
            return;
        }
        String language = intent.getStringExtra("language");
        // Rewriting a missing or blank language to "zh" also guarantees a non-null language for
        // the toLowerCase call below.
        if (!isLanguageAvail(language)) {
            language = "zh";
            intent.putExtra("language", "zh");
        }
        int speakerResId = intent.getIntExtra("speaker", 9);
        if (speakerResId == 11) {
            intent.putExtra("langType", "CT_CN");
        } else if (language.toLowerCase(Locale.getDefault()).startsWith("en")) {
            intent.putExtra("langType", "EN_US");
        } else {
            intent.putExtra("langType", "ZH_CN");
        }
        intent.putExtra("speakerName", LocalEngineConstants.getSpeakerName(speakerResId));
        intent.putExtra("fileMgr", "assetFileManager");
        intent.putExtra("resPath", LocalEngineConstants.getBuiltModelToyotaResPath(speakerResId));
        // Only this path sets front-end resources, looked up by speaker id; the overseas path sets
        // no frontResPath.
        intent.putExtra("frontFileMgr", "assetFileManager");
        intent.putExtra("frontResPath", LocalEngineConstants.getBuiltFrontResPath(speakerResId));
        intent.putExtra("appName", AppUtil.getAppPackageName());
        intent.putExtra("appVersion", AppUtil.getAppVersionName());
    }

    /**
     * Reached only from doInit after isLanguageAvail has passed, so language is non-null here.
     * Only "ru", compared after lower-casing with the default locale, maps to RU_RU; every other
     * overseas language maps to EN_US. The speaker name and model path are looked up by the
     * language string itself rather than by a speaker id.
     */
    private void buildOverseaInitParams(Intent intent) {
        if (intent == null) {
            return;
        }
        String language = intent.getStringExtra("language");
        if (language.toLowerCase(Locale.getDefault()).equals("ru")) {
            intent.putExtra("langType", "RU_RU");
        } else {
            intent.putExtra("langType", "EN_US");
        }
        intent.putExtra("speakerName", LocalEngineConstants.getSpeakerName(language));
        intent.putExtra("fileMgr", "assetFileManager");
        intent.putExtra("resPath", LocalEngineConstants.getBuiltModelResPath(language));
        intent.putExtra("appName", AppUtil.getAppPackageName());
        intent.putExtra("appVersion", AppUtil.getAppVersionName());
    }

    /**
     * Null, empty and whitespace-only strings all count as unavailable.
     */
    private boolean isLanguageAvail(String language) {
        return language != null && !TextUtils.isEmpty(language.trim());
    }

    /**
     * 初始化
     *
     * @param bundle bundle
     * @return int
     */
    public int doInit(Intent bundle) {
        TLog.i(TAG, "doInit tts sdk version: 14.24.9.210");

        // -107 is returned when the constructor got a null context; doSpeak reports the same state
        // as -1.
        if (mHwAsLocalTtsImpl == null) {
            return -107;
        }

        // A null bundle goes to buildInitParams, which returns at once, so the engine receives
        // null.
        String language = bundle == null ? null : bundle.getStringExtra("language");
        if (isLanguageAvail(language) && BaseConstants.isOverseaByLanguage(language)) {
            buildOverseaInitParams(bundle);
        } else {
            buildInitParams(bundle);
        }

        return mHwAsLocalTtsImpl.doInitAS(bundle, mIHwLocalCallback);
    }

    /**
     * 释放
     */
    public void doRelease() {
        TLog.i(TAG, "doRelease");
        if (mHwAsLocalTtsImpl != null) {
            mHwAsLocalTtsImpl.doRelease();
            TLog.i(TAG, "mHwAsLocalTtsImpl doRelease");
        }
    }

    /**
     * 合成
     *
     * @param textToSpeak 文本信息
     * @param bundle bundle
     * @return int
     */
    public int doSpeak(String textToSpeak, Intent bundle) {
        TLog.i(TAG, "doSpeak tts sdk version: 14.24.9.210");
        if (mHwAsLocalTtsImpl == null) {
            TLog.e(TAG, "doSpeak mHwAsLocalTtsImpl is null");
            return -1;
        }

        return mHwAsLocalTtsImpl.doSpeakAS(textToSpeak, bundle);
    }

    /**
     * 合成停止
     */
    public void doSpeakStop() {
        TLog.i(TAG, "doSpeakStop");
        if (mHwAsLocalTtsImpl != null) {
            mHwAsLocalTtsImpl.doSpeakStop();
            TLog.i(TAG, "mHwAsLocalTtsImpl doSpeakStop");
        }
    }

    /**
     * 获取支持最大长度
     *
     * @return long
     */
    public long getSupportMaxLength() {
        TLog.i(TAG, "getSupportMaxLength");
        // This is a fixed value; doSpeak does not check text length against it.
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
        // False when no engine was created.
        if (mHwAsLocalTtsImpl != null) {
            return mHwAsLocalTtsImpl.isSpeaking();
        } else {
            return false;
        }
    }
}
