/*
 * Defines the events one line of read-aloud audio reports, each tagged with its lineId: start,
 * data chunks, result, error and media-format refresh.
 */
package com.huawei.vassistant.readerbase;

import android.media.MediaFormat;

public interface AudioCallback {
    void onStart(int lineId);
    void onData(int lineId, byte[] bytes);
    void onResult(int lineId);
    void onError(int lineId, int errorCode, String msg);
    void refreshMediaFormat(int lineId, MediaFormat format);
}
