/*
 * A decoder built from a callback and a string, where init and start return 0 and stop and release
 * do nothing.
 */
package com.huawei.hiai.tts.audio;
import android.media.MediaFormat;

public class Mp3Decode {
    public Mp3Decode(com.huawei.hiai.tts.audio.Mp3Decode.Mp3DeCodeCallback callback, String arg1) {
    }
    public int init() {
        return 0;
    }
    public int start(int arg0, int arg1, int arg2, String arg3) {
        return 0;
    }
    public void stop() {
    }
    public void release() {
    }

    /**
     * Each event carries the utterance id of the response it belongs to, and onDecodeFinish
     * reports the total PCM size.
     */
    public interface Mp3DeCodeCallback {
        void onDecodeError(String errorMessage, String rspUtteranceId);
        void onDecodeFinish(long pcmSize, String rspUtteranceId);
        int onDecodeInput(byte[] array, String rspUtteranceId);
        void onDecodeOutput(byte[] buffers, String rspUtteranceId);
        void onOutputFormatChanged(MediaFormat mediaFormat, String rspUtteranceId);
        /**
         * The default is empty, so implementers need not override it.
         */
        default void stopDecode() {
        }
    }
}
