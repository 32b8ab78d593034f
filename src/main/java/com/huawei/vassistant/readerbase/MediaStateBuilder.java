/*
 * Holds whether a next and a previous item exist, and turns a playing flag, a position and a speed
 * into a media-session PlaybackState whose offered actions depend on those two flags.
 */
package com.huawei.vassistant.readerbase;

import android.media.session.PlaybackState;

/**
 * 播放状态构建器
 *
 */
public class MediaStateBuilder {
    private boolean hasNext;
    private boolean hasPrevious;

    /**
     * 构建PlaybackState
     *
     * @param state       是否正在播放
     * @param time        时间
     * @param speedChange speed
     * @return PlaybackState
     */
    PlaybackState buildPlaybackState(boolean state, long time, float speedChange) {
        ReaderLog.info("PlaybackState",
                "isPlaying: {}, hasNext:{}, hasPrevious:{}", state, hasNext, hasPrevious);
        // Seek, play and pause are always offered, and skip-to-next only when hasNext is set.
        // Example: hasNext false and hasPrevious true give seek, play, pause and skip-to-previous.
        long actions = hasNext ? (PlaybackState.ACTION_SEEK_TO | PlaybackState.ACTION_SKIP_TO_NEXT
            | PlaybackState.ACTION_PLAY | PlaybackState.ACTION_PAUSE)
            : PlaybackState.ACTION_SEEK_TO | PlaybackState.ACTION_PLAY | PlaybackState.ACTION_PAUSE;
        if (hasPrevious) {
            actions |= PlaybackState.ACTION_SKIP_TO_PREVIOUS;
        }
        // Only playing or paused is ever reported, chosen by the boolean.
        return new PlaybackState.Builder()
            .setActions(actions)
            .setState(state ? PlaybackState.STATE_PLAYING : PlaybackState.STATE_PAUSED, time, speedChange)
            .build();
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    public void setHasPrevious(boolean hasPrevious) {
        this.hasPrevious = hasPrevious;
    }
}
