/*
 * Offers an init, start, play, stop and release lifecycle for recorded audio, where play returns 0
 * and the other methods do nothing with their arguments.
 */
package com.huawei.hiai.tts.audio;
import android.content.Context;
import android.media.MediaPlayer;

public class RecordedAudios {
    public RecordedAudios(Context context) {
    }
    public void stop() {
    }
    public void start() {
    }
    public void init() {
    }
    public int play(Object arg0, TtsAudioAttributes arg1, int arg2, com.huawei.hiai.tts.audio.RecordedAudios.RecordedAudiosCallback callback, String arg4) {
        return 0;
    }
    public void release() {
    }

    /**
     * Mirrors MediaPlayer listener events, each with the utterance id of its response added.
     */
    public interface RecordedAudiosCallback {
        void onCompletion(MediaPlayer mp, String rspUtteranceId);
        boolean onError(MediaPlayer mp, int what, int extra, String rspUtteranceId);
        void onPrepared(MediaPlayer mp, String rspUtteranceId);
    }
}
