package com.huawei.vassistant.readersdk.player.api;
import com.huawei.vassistant.readersdk.player.bean.ReadContent;

public interface PlayerInterface {
    boolean isPlaying();
    void init(PlayerListener arg0);
    void setData(ReadContent arg0);
    default void setSpeed(float arg0) {
    }
    long duration();
    void pause();
    void release();
    void reset();
    void resume();
    default void seekToLine(int arg0) {
    }
    void seekTo(int arg0);
    void start();
    void stop();
}
