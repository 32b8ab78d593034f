/*
 * Process-wide TTS settings in one eagerly created instance: whether to save audio and the stream
 * channel. Nothing assigns either, so they stay false and 0, and doInit does not change them.
 */
package com.huawei.hiai.tts.utils;
import android.content.Context;

public class TtsSharedProperty {
    private boolean saveAudio;
    private int streamChannel;
    private static final com.huawei.hiai.tts.utils.TtsSharedProperty GET_INSTANCE_INSTANCE = new com.huawei.hiai.tts.utils.TtsSharedProperty();
    public static com.huawei.hiai.tts.utils.TtsSharedProperty getInstance() {
        return GET_INSTANCE_INSTANCE;
    }
    public boolean isSaveAudio() {
        return saveAudio;
    }
    public int getStreamChannel() {
        return streamChannel;
    }
    public void doInit(Context context) {
    }
}
