/*
 * Stands in as a PlayerInterface that plays nothing: each control call only logs its name at warn
 * level, the listener and content passed in are dropped, and the queries return fixed values.
 * isPlaying always reports false and duration always reports 0, so callers polling this player see
 * it as stopped with no length.
 */
package com.huawei.vassistant.readerbase;

import com.huawei.vassistant.readersdk.player.api.PlayerInterface;
import com.huawei.vassistant.readersdk.player.api.PlayerListener;
import com.huawei.vassistant.readersdk.player.bean.ReadContent;

public class PseudoPlayer implements PlayerInterface {
    @Override
    public void init(PlayerListener playerListener) {
        ReaderLog.warn("PseudoPlayer", "init");
    }

    @Override
    public void setData(ReadContent readContent) {
        ReaderLog.warn("PseudoPlayer", "setData");

    }

    @Override
    public void start() {
        ReaderLog.warn("PseudoPlayer", "start");

    }

    /**
     * Always false and, unlike the other members, writes no log entry.
     */
    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public void pause() {
        ReaderLog.warn("PseudoPlayer", "pause");

    }

    @Override
    public void resume() {
        ReaderLog.warn("PseudoPlayer", "resume");

    }

    @Override
    public void stop() {
        ReaderLog.warn("PseudoPlayer", "stop");

    }

    @Override
    public void reset() {
        ReaderLog.warn("PseudoPlayer", "reset");

    }

    @Override
    public void release() {
        ReaderLog.warn("PseudoPlayer", "release");

    }

    @Override
    public long duration() {
        ReaderLog.warn("PseudoPlayer", "duration");
        // Fixed 0; compare PseudoReaderService, whose duration reports -1.
        return 0;
    }

    @Override
    public void seekTo(int time) {
        ReaderLog.warn("PseudoPlayer", "seekTo");

    }

    @Override
    public void setSpeed(float x) {
        ReaderLog.warn("PseudoPlayer", "setSpeed");

    }
}
