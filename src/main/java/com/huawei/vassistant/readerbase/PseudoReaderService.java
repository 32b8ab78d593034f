/*
 * Stands in as a ReaderService that reads nothing aloud: most calls only log their name at warn
 * level, and the queries return fixed values. play reports false, isPlaying false, currentState
 * END and duration -1, so a caller sees a service that never starts. setSpeed and the two queries
 * write no log entry.
 */
package com.huawei.vassistant.readerbase;

import com.huawei.vassistant.readersdk.player.ReaderService;
import com.huawei.vassistant.readersdk.player.api.PlayerListener;
import com.huawei.vassistant.readersdk.player.bean.ReadContent;

public class PseudoReaderService implements ReaderService {
    @Override
    public void init(PlayerListener playerListener) {
        ReaderLog.warn("PseudoReaderService", "init");
    }

    @Override
    public boolean play() {
        // Returning false tells the caller that playback did not start.
        ReaderLog.warn("PseudoReaderService", "play");
        return false;
    }

    @Override
    public void stop() {
        ReaderLog.warn("PseudoReaderService", "stop");

    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public void lastLine() {
        ReaderLog.warn("PseudoReaderService", "lastLine");

    }

    @Override
    public void seekToLine(int line) {
        ReaderLog.warn("PseudoReaderService", "seekToLine");

    }

    @Override
    public void nextLine() {
        ReaderLog.warn("PseudoReaderService", "nextLine");

    }

    @Override
    public void setData(int i, ReadContent readContent) {
        ReaderLog.warn("PseudoReaderService", "setData");

    }

    @Override
    public PlayerState currentState() {
        // Always END, whatever calls came before.
        return PlayerState.END;
    }

    /**
     * The only command here that does not log.
     */
    @Override
    public void setSpeed(float x) {

    }

    @Override
    public void seekTo(int time) {
        ReaderLog.warn("PseudoReaderService", "seekTo");

    }

    @Override
    public long duration() {
        // -1 here, whereas PseudoPlayer.duration returns 0.
        return -1;
    }

    @Override
    public void pause() {
        ReaderLog.warn("PseudoReaderService", "pause");

    }

    @Override
    public void reset() {
        ReaderLog.warn("PseudoReaderService", "reset");

    }

    @Override
    public void release() {
        ReaderLog.warn("PseudoReaderService", "release");

    }
}
