/*
 * Integer result codes: 0 for success, -1 when the SDK is not initialised, and 1xx for network and
 * country problems. Param holds 2xx codes for bad inputs and Player holds 3xx codes for synthesis
 * and playback failures. The class also holds the SDK version string.
 */
package com.huawei.vassistant.readersdk.constant;

public class ResultCode {
    /**
     * TTS failures are 311 (cloud) and 312 (engine). Media player and state errors are 351 and
     * 352. Codes 301 and 302 cover ATP errors and decoding.
     */
    public static class Player {
        /**
         * tts云端合成错误
         */
        public static final int TTS_CLOUD_ERROR = 311;
        /**
         * tts引擎合成错误
         */
        public static final int TTS_ENGINE_ERROR = 312;
        /**
         * 播放器错误
         */
        public static final int MEDIA_PLAYER_ERROR = 351;
        /**
         * 状态错误
         */
        public static final int STATE_ERROR = 352;
        /**
         * ATP返回错误
         */
        public static final int ATP_ERROR = 301;
        /**
         * 解码错误
         */
        public static final int DECODE_ERROR = 302;

        private Player() {

        }
    }

    private ResultCode() {

    }

    /**
     * Codes 201 to 206 name which input was rejected: the context, the callback, the id, an empty
     * or invalid body, or any other parameter.
     */
    public static class Param {
        private Param() {

        }

        /**
         * 入参Context对象无效
         */
        public static final int INVALID_CONTEXT = 201;
        /**
         * 其他参数异常
         */
        public static final int INVALID_PARAM = 202;
        /**
         * Callback异常
         */
        public static final int INVALID_CALLBACK = 203;
        /**
         * id 无效
         */
        public static final int INVALID_ID = 204;
        /**
         * body为空
         */
        public static final int EMPTY_BODY = 205;
        /**
         * body无效
         */
        public static final int INVALID_BODY = 206;
    }
    /**
     * 网络连接失败
     */
    public static final int NETWORK_ERROR = 101;
    /**
     *  sdk未初始化
     */
    public static final int SDK_NOT_INIT = -1;
    /**
     * 国家不支持
     */
    public static final int COUNTRY_NOT_SUPPORT = 102;
    /**
     * 成功
     */
    public static final int SUCCESS = 0;
    /**
     * SDK版本
     */
    public static final String VERSION = "1.1.3.304";
}
