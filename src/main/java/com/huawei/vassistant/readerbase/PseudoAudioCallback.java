/*
 * Stands in as an AudioCallback that only logs: each event except onData logs its name at warn
 * level, and no state changes.
 */
package com.huawei.vassistant.readerbase;

import android.media.MediaFormat;

public class PseudoAudioCallback implements AudioCallback {
    @Override
    public void onStart(int lineId) {
        ReaderLog.warn("PseudoAudioCallback", "onStart, id:{}", lineId);
    }

    @Override
    public void onData(int lineId, byte[] data) {

    }

    @Override
    public void onResult(int lineId) {
        ReaderLog.warn("PseudoAudioCallback", "onResult lineId:{}", lineId);
    }

    @Override
    public void onError(int lineId, int code, String message) {
        ReaderLog.warn("PseudoAudioCallback", "onError");
    }

    @Override
    public void refreshMediaFormat(int lineId, MediaFormat mediaFormat) {
        ReaderLog.warn("PseudoAudioCallback", "refreshMediaFormat");
    }
}
