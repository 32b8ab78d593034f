/*
 * Control surface of a player, covering listener setup, content, playback, seeking and release.
 */
package com.huawei.vassistant.readersdk.player.api;
import com.huawei.vassistant.readersdk.player.bean.ReadContent;

public interface PlayerInterface {
    boolean isPlaying();
    void init(PlayerListener playerListener);
    void setData(ReadContent readContent);
    /**
     * A default no-op, as is seekToLine, so implementations may leave speed changes unhandled.
     */
    default void setSpeed(float speed) {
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
