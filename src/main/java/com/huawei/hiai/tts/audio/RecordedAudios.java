package com.huawei.hiai.tts.audio;
import android.content.Context;
import android.media.MediaPlayer;

public class RecordedAudios {
    public RecordedAudios(Context arg0) {
    }
    public void stop() {
    }
    public void start() {
    }
    public void init() {
    }
    public int play(Object arg0, TtsAudioAttributes arg1, int arg2, com.huawei.hiai.tts.audio.RecordedAudios.RecordedAudiosCallback arg3, String arg4) {
        return 0;
    }
    public void release() {
    }

    public interface RecordedAudiosCallback {
        void onCompletion(MediaPlayer mp, String rspUtteranceId);
        boolean onError(MediaPlayer mp, int what, int extra, String rspUtteranceId);
        void onPrepared(MediaPlayer mp, String rspUtteranceId);
    }
}
