package com.huawei.feedskit.voice.sdk.constant;

/**
 * 常量
 *
 */
public class Constants {
    /**
     * RESULT_CODE_OK is 0, and no other result code is defined here.
     */
    public interface VoiceReaderResultCode {
        /**
         * starting reader service succ
         */
        int RESULT_CODE_OK = 0;
    }
}
