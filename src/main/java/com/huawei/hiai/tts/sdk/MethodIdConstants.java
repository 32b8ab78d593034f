/*
 * Constants only: method ids numbered in sequence from 1000 to 1011, string keys for Bundle
 * entries, integer flags and a package name string; the private constructor keeps the class from
 * being instantiated.
 */
package com.huawei.hiai.tts.sdk;

/**
 * define method id in this class while add the new interface
 */
public class MethodIdConstants {
    /**
     * Method ids are consecutive from 1000, so a newly added interface would take the next unused
     * value, 1012, which keeps every id distinct.
     */
    public static final int METHOD_BIND_TTS_SERVICE = 1000;

    public static final int METHOD_DO_SPEAK = 1001;

    public static final int METHOD_DO_BATCH_SPEAK = 1002;

    public static final int METHOD_DO_SPEAK_ONLY_PRE_DECODE = 1003;

    public static final int METHOD_SET_IS_SAVE_TTS_DATA = 1004;

    public static final int METHOD_DO_SPEAK_STOP = 1005;

    public static final int METHOD_DO_RELEASE = 1006;

    public static final int METHOD_DO_ONLY_SYNTHESIS = 1007;

    public static final int METHOD_DOWNLOAD_TARGET_ENGINE = 1008;

    public static final int METHOD_GET_SUPPORT_MAX_LENGTH = 1009;

    /**
     * speak long text
     */
    public static final int METHOD_DO_SPEAK_LONG_TEXT = 1010;

    public static final int METHOD_DO_STREAM_SPEAK_PARTIAL_START = 1011;

    /**
     * bundle中方法id的Key常量
     */
    public static final String BUNDLE_KEY_METHOD_ID = "method_id";

    /**
     * bundle中结果的Key常量
     */
    public static final String BUNDLE_KEY_RES_RESULT = "res_result";

    /**
     * bundle中资源id的Key常量
     */
    public static final String BUNDLE_KEY_RES_ID = "res_id";

    /**
     * 解压路径的Key常量
     */
    public static final String BUNDLE_KEY_UNZIP_PATH = "unzip_path";

    /**
     * 添加参数区分校准Tts 的场景
     */
    public static final int FLAG_TTS_AS_PLUGIN = 1;

    /**
     * 添加参数区分校准Tts 自动校的场景
     */
    public static final int FLAG_TTS_PLUGIN_AUTO = -1;

    /**
     * The four plugin flags FLAG_TTS_PLUGIN_AUTO, FLAG_TTS_PLUGIN, FLAG_TTS_AS_PLUGIN and
     * FLAG_TTS_TALKBACK_PLUGIN take the distinct values -1, 0, 1 and 2.
     */
    public static final int FLAG_TTS_PLUGIN = 0;

    public static final int FLAG_TTS_TALKBACK_PLUGIN = 2;

    /**
     * HiAI 包名
     */
    public static final String HIAI_PACKAGE_NAME = "com.huawei.hiai";

    private MethodIdConstants() {
    }
}
