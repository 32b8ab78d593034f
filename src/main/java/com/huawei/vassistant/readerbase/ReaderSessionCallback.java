/*
 * Adapts media session transport controls to a ReaderMediaControl, logging each command before
 * forwarding it: pause calls pause, play calls stop, seek passes the position to seekTo,
 * skip-to-next calls hide and skip-to-previous calls play.
 */
package com.huawei.vassistant.readerbase;

import android.media.session.MediaSession;

public class ReaderSessionCallback extends MediaSession.Callback {
    private static final String TAG = "ReaderSessionCallback";

    /**
     * Every override forwards to this controller, and a null controller is not checked anywhere.
     */
    private final ReaderMediaControl controller;

    public ReaderSessionCallback(ReaderMediaControl controller) {
        this.controller = controller;
    }

    @Override
    public void onPause() {
        ReaderLog.debug(TAG, "onPause");
        controller.pause();
    }

    @Override
    public void onPlay() {
        ReaderLog.debug(TAG, "onPlay");
        controller.stop();
    }

    @Override
    public void onSeekTo(long pos) {
        ReaderLog.debug(TAG, "onSeekTo");
        controller.seekTo(pos);
    }

    @Override
    public void onSkipToNext() {
        ReaderLog.debug(TAG, "onSkipToNext");
        controller.hide();
    }

    @Override
    public void onSkipToPrevious() {
        ReaderLog.debug(TAG, "onSkipToPrevious");
        controller.play();
    }
}
