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
        void onCompletion(MediaPlayer arg0, String arg1);
        boolean onError(MediaPlayer arg0, int arg1, int arg2, String arg3);
        void onPrepared(MediaPlayer arg0, String arg1);
    }
}
