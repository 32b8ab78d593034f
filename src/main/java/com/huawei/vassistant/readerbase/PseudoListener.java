/*
 * Stands in as a PlayerListener whose every callback only logs its own name at warn level. None of
 * the arguments, such as utterId, error code, seek position or speed, are logged, and no state is
 * kept, so events routed here show up in logs but have no other effect.
 */
package com.huawei.vassistant.readerbase;

import com.huawei.vassistant.readersdk.player.api.PlayerListener;

public class PseudoListener implements PlayerListener {

    @Override
    public void onPrepared() {
        ReaderLog.warn("PseudoListener", "onPrepared");

    }

    @Override
    public void onPlay(String utterId) {
        ReaderLog.warn("PseudoListener", "onPlay");

    }

    @Override
    public void onPause() {
        ReaderLog.warn("PseudoListener", "onPause");

    }

    @Override
    public void onResume() {
        ReaderLog.warn("PseudoListener", "onResume");

    }

    @Override
    public void onStop() {
        ReaderLog.warn("PseudoListener", "onStop");

    }

    @Override
    public void onReset() {
        ReaderLog.warn("PseudoListener", "onReset");

    }

    @Override
    public void onComplete(String utterId) {
        ReaderLog.warn("PseudoListener", "onComplete");

    }

    /**
     * position and duration are received but neither logged nor stored.
     */
    @Override
    public void onSeekTo(int position, int duration) {
        ReaderLog.warn("PseudoListener", "onSeekTo");

    }

    @Override
    public void onDuration(long duration) {
        ReaderLog.warn("PseudoListener", "onDuration");

    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        ReaderLog.warn("PseudoListener", "onError");

    }

    @Override
    public void onSpeedChanged(float speed) {
        ReaderLog.warn("PseudoListener", "onSpeedChanged");

    }
}
