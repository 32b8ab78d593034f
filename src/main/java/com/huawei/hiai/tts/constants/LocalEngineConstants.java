package com.huawei.hiai.tts.constants;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * This class defines the constants used in local TTS
 */
public class LocalEngineConstants {
    /**
     * Language
     */
    public static final String INTENT_LANG_TYPE = "langType";
    /**
     * Speaker
     */
    public static final String INTENT_SPEAKER_NAME = "speakerName";
    /**
     * User mode, model id
     */
    public static final String INTENT_USER_MODE = "userMode";
    /**
     * Model resource path (TTS model that are not included in the TTS service package)
     */
    public static final String INTENT_RES_PATH = "resPath";
    /**
     * Front-end resource path (TTS model that are not included in the TTS service package)
     */
    public static final String INTENT_FRONT_RES_PATH = "frontResPath";
    /**
     * Hot word resource path (TTS model that are not included in the TTS service package)
     */
    public static final String INTENT_HOT_WORD_RES_PATH = "hotWordsResPath";
    /**
     * Front-end resource file manager
     */
    public static final String INTENT_FRONT_FILE_MANAGER = "frontFileMgr";
    /**
     * Hot word resource file manager
     */
    public static final String INTENT_HOT_WORDS_FILE_MANAGER = "hotWordsFileMgr";
    /**
     * Resource file (model content, dictionary content) manager
     */
    public static final String INTENT_FILE_MANAGER = "fileMgr";
    /**
     * Slow speed factor
     */
    public static final String INTENT_SLOW_RATE = "slowRate";
    /**
     * Language context
     */
    public static final String INTENT_LANG_CTX_TYPE = "langCtxType";

    /**
     * Asset File Manager
     */
    public static final String ASSET_FILE_MANAGER = "assetFileManager";
    /**
     * External Storage File Manager
     */
    public static final String EXTERNAL_STORAGE_FILE_MANAGER = "externalStorageFileManager";
    /**
     * The model resides in Built.
     */
    public static final String STRATEGY_BUILT = "built";
    /**
     * The model resides in File Path.
     */
    public static final String STRATEGY_PATH = "path";

    /**
     * Speaker specified as male in local TTS.
     */
    private static final String TTS_LOCAL_ENGINE_SPEAKER_MALE = "maleHw";
    /**
     * Speaker specified as the new child in local TTS.
     */
    private static final String TTS_LOCAL_ENGINE_SPEAKER_NEW_CHILD = "newChildHw";
    /**
     * Speaker specified as Xiaoyue in local TTS.
     */
    private static final String TTS_LOCAL_ENGINE_SPEAKER_XIAOYUE = "xiaoyueHW";
    /**
     * Speaker specified as Xiaoyi chat in local TTS.
     */
    public static final String TTS_LOCAL_ENGINE_SPEAKER_XIAOYI_CHAT = "xiaoyiHwChat";
    /**
     * Speaker specified as ZiXin in local TTS.
     */
    public static final String TTS_LOCAL_ENGINE_SPEAKER_ZIXIN = "ZiXin";
    /**
     * Speaker specified as the default, the Xiaoyi broadcast in local TTS.
     */
    public static final String TTS_LOCAL_ENGINE_SPEAKER_XIAOYI = "xiaoyi";
    /**
     * Speaker specified as the child in local TTS.
     */
    private static final String TTS_LOCAL_ENGINE_SPEAKER_YOYO = "yoyoHw";
    /**
     * English Speaker
     */
    private static final String TTS_LOCAL_ENGINE_SPEAKER_NAME_EN = "hw_us";
    /**
     * Russian Speaker Name
     */
    private static final String TTS_LOCAL_ENGINE_SPEAKER_NAME_RU = "Keshu";
    /**
     * English language
     */
    public static final String LANGUAGE_TYPE_EN_US = "EN_US";
    /**
     * Simplified Chinese language
     */
    public static final String LANGUAGE_TYPE_ZH_CN = "ZH_CN";
    /**
     * Traditional Chinese language
     */
    public static final String LANGUAGE_TYPE_CT_CN = "CT_CN";
    /**
     * Russian language
     */
    public static final String LANGUAGE_TYPE_RU_RU = "RU_RU";

    /**
     * PluralCreation
     */
    public static final String PLURAL_CREATION = "PluralCreation";

    /**
     * Base directory shared by every built resource path below.
     */
    private static final String RES = "res";

    private static final String RES_FRONT_ZH = "zh_front_root";

    private static final String RES_FRONT_CT = "ct_front_root";

    private static final String RES_MALE = "zh_male_root";

    private static final String RES_NEW_CHILD = "zh_new_child_root";

    private static final String RES_XIAOYI = "zh_xiaoyi_root";

    private static final String RES_XIAOYI_CHAT = "zh_xiaoyiHwChat_root";

    private static final String RES_YOYO = "zh_yoyo_root";

    private static final String RES_ZIXIN = "ct_ZiXin_root";

    private static final String RES_MALE_TOYOTA = "zh_maleHw_root";

    private static final String RES_NEW_CHILD_TOYOTA = "zh_newChildHw_root";

    private static final String RES_XIAOYUE = "zh_xiaoyueHW_root";

    private static final String RES_EN = "en_hwUs_root";

    private static final String RES_RU = "ru_keshu_root";

    /**
     * Every built path is relative and ends with a separator, so callers can append a file name
     * directly. With '/' as separator this gives "res/zh_front_root/".
     */
    private static final String FRONT_ZH_RES_PATH = RES + File.separator + RES_FRONT_ZH + File.separator;
    private static final String ZIXIN_RES_PATH = RES + File.separator + RES_ZIXIN + File.separator;
    private static final String XIAOYI_RES_PATH = RES + File.separator + RES_XIAOYI + File.separator;
    private static final String XIAOYI_CHAT_RES_PATH = RES + File.separator + RES_XIAOYI_CHAT + File.separator;
    private static final String YOYO_RES_PATH = RES + File.separator + RES_YOYO + File.separator;
    private static final String MALE_RES_PATH = RES + File.separator + RES_MALE + File.separator;
    private static final String NEW_CHILD_RES_PATH = RES + File.separator + RES_NEW_CHILD + File.separator;
    private static final String MALE_TOYOTA_RES_PATH = RES + File.separator + RES_MALE_TOYOTA + File.separator;
    private static final String NEW_CHILD_TOYOTA_RES_PATH = RES + File.separator + RES_NEW_CHILD_TOYOTA + File.separator;
    private static final String XIAOYUE_RES_PATH = RES + File.separator + RES_XIAOYUE + File.separator;
    private static final String FRONT_CT_RES_PATH = RES + File.separator + RES_FRONT_CT + File.separator;
    private static final String EN_RES_PATH = RES + File.separator + RES_EN + File.separator;
    private static final String RU_RES_PATH = RES + File.separator + RES_RU + File.separator;

    /**
     * All members are static, so instances are never needed.
     */
    private LocalEngineConstants() {
    }

    /**
     * Speaker names by speaker id
     */
    private static final Map<Integer, String> SPEAKER_NAME = new HashMap<Integer, String>() {
        {
            // xiaoyi
            put(0, TTS_LOCAL_ENGINE_SPEAKER_XIAOYI);
            // YoYo Speaker
            put(1, TTS_LOCAL_ENGINE_SPEAKER_YOYO);
            // male speaker
            put(3, TTS_LOCAL_ENGINE_SPEAKER_MALE);
            // new child speaker
            put(4, TTS_LOCAL_ENGINE_SPEAKER_NEW_CHILD);
            // Xiaoyue Speaker
            put(9, TTS_LOCAL_ENGINE_SPEAKER_XIAOYUE);
            // zixin
            put(11, TTS_LOCAL_ENGINE_SPEAKER_ZIXIN);
        }
    };

    /**
     * Keys are two-letter lowercase language codes, not the LANGUAGE_TYPE_* values.
     */
    private static final Map<String, String> SPEAKER_NAME_OVERSEA = new HashMap<String, String>() {
        {
            // English
            put("en", TTS_LOCAL_ENGINE_SPEAKER_NAME_EN);
            // RU
            put("ru", TTS_LOCAL_ENGINE_SPEAKER_NAME_RU);
        }
    };

    /**
     * use MODEL_RES_PATH_OVERSEA.get（） to get the specified File Path
     * Applicable to overseas demand
     */
    private static final Map<String, String> MODEL_RES_PATH_OVERSEA = new HashMap<String, String>() {
        {
            // English
            put("en", EN_RES_PATH);
            // RU
            put("ru", RU_RES_PATH);
        }
    };


    /**
     * use MODEL_RES_PATH.get（） to get the specified File Path
     */
    private static final Map<Integer, String> MODEL_RES_PATH = new HashMap<Integer, String>() {
        {
            // xiaoyi
            put(0, XIAOYI_RES_PATH);
            // yoyo speaker
            put(1, YOYO_RES_PATH);
            // male
            put(3, MALE_RES_PATH);
            // new child
            put(4, NEW_CHILD_RES_PATH);
        }
    };

    /**
     * Ids 3 and 4 map to different roots here than in MODEL_RES_PATH ("zh_maleHw_root" rather than
     * "zh_male_root"), so the table a caller picks decides which files load. Ids 0 and 1 are
     * absent.
     */
    private static final Map<Integer, String> MODEL_TOYOTA_RES_PATH = new HashMap<Integer, String>() {
        {
            // 3 male
            put(3, MALE_TOYOTA_RES_PATH);
            // 4 new child
            put(4, NEW_CHILD_TOYOTA_RES_PATH);
            // 9 Xiaoyue
            put(9, XIAOYUE_RES_PATH);
            // 11 ZiXin
            put(11, ZIXIN_RES_PATH);
        }
    };

    /**
     * Acquire the specified speaker id resource PACKET front-end packet file path
     *
     * @param userMode speaker id
     * @return Resource packet front-end packet file path
     */
    public static String getBuiltFrontResPath(int userMode) {
        // Only id 11 gets the CT front end. Every other int, including ids with no speaker or
        // model, falls through to the ZH front path, so this method never returns null.
        if (userMode == 11) {
            return FRONT_CT_RES_PATH;
        }
        return FRONT_ZH_RES_PATH;
    }

    /**
     * Acquire the specified speaker id resource packet model resource path
     *
     * @param userMode speaker id
     * @return Resource packet model resource path
     */
    public static String getBuiltModelResPath(int userMode) {
        // This table holds only ids 0, 1, 3 and 4. Ids 9 and 11 have speaker names but no entry
        // here, so they return null and must be looked up in MODEL_TOYOTA_RES_PATH. Any unmapped
        // id also returns null.
        return MODEL_RES_PATH.get(userMode);
    }

    /**
     * Acquire the specified speaker id resource package model resource path (alternative models)
     *
     * @param userMode speaker id
     * @return resource package model resource path
     */
    public static String getBuiltModelToyotaResPath(int userMode) {
        // Returns null for ids 0, 1 and any id not in the alternative table.
        return MODEL_TOYOTA_RES_PATH.get(userMode);
    }

    /**
     * speak style is anthropomorphic means use xiaoyichat
     */
    public static String getSpeakStyle(String speakerName) {
        // Calling equals on the constant means a null speakerName yields "interaction-broadcast"
        // and does not throw.
        if (TTS_LOCAL_ENGINE_SPEAKER_XIAOYI_CHAT.equals(speakerName)) {
            return "anthropomorphic";
        }
        return "interaction-broadcast";
    }

    /**
     * Acquire the specified speaker id resource
     *
     * @param userMode speaker id
     * @return resource package model name
     */
    public static String getSpeakerName(int userMode) {
        // Returns null for any id missing from SPEAKER_NAME. Id 0 gives the plain broadcast
        // speaker, never the chat one.
        return SPEAKER_NAME.get(userMode);
    }

    /**
     * Acquire the speaker names by speaker id
     */
    public static Map<Integer, String> getSpeakerNames() {
        // Callers get a read-only view, so the shared static map cannot be changed through it.
        return Collections.unmodifiableMap(SPEAKER_NAME);
    }

    /**
     * Acquire the model resource path of the specified language
     *
     * @param userMode language
     * @return resource package model path
     */
    public static String getBuiltModelResPath(String userMode) {
        // Keys are lowercase "en" and "ru" and the lookup is case-sensitive. Passing
        // LANGUAGE_TYPE_EN_US ("EN_US") returns null.
        return MODEL_RES_PATH_OVERSEA.get(userMode);
    }

    /**
     * Acquire the speaker name of the specified language
     *
     * @param userMode language
     * @return speaker name
     */
    public static String getSpeakerName(String userMode) {
        // Uses the same lowercase keys as MODEL_RES_PATH_OVERSEA. Keep the two maps in step so a
        // language with a speaker also has a model path.
        return SPEAKER_NAME_OVERSEA.get(userMode);
    }

    /**
     * According to speakStyle use correct model
     */
    public static String getBuiltModelResPath(int userMode, String speakStyle) {
        // The style must equal the exact string returned by getSpeakStyle. Only id 0 switches to
        // the chat model. Every other id ignores the style.
        if (0 == userMode && "anthropomorphic".equals(speakStyle)) {
            return XIAOYI_CHAT_RES_PATH;
        }
        // userMode is an int here, so this resolves to the id overload, not the language overload.
        return getBuiltModelResPath(userMode);
    }

    /**
     * According to userMode to speaker name
     */
    public static String getSpeakerName(int userMode, String speakStyle) {
        // This test must stay identical to the one in getBuiltModelResPath(int, String), so the
        // speaker name and the model path always match.
        if (0 == userMode && "anthropomorphic".equals(speakStyle)) {
            // This speaker has no id in SPEAKER_NAME and is reachable only through this branch.
            return LocalEngineConstants.TTS_LOCAL_ENGINE_SPEAKER_XIAOYI_CHAT;
        }
        // Returns null for ids without an entry (2, 5 to 8, 10 and above 11).
        return SPEAKER_NAME.get(userMode);
    }
}
