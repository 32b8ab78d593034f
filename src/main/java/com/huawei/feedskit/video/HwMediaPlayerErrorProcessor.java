package com.huawei.feedskit.video;

/**
 * Every error code is ignored: no hint or error view is shown and the retry listener is not kept.
 */
public class HwMediaPlayerErrorProcessor extends VideoErrorProcessor {
    private static final String TAG = "HwMediaPlayerErrorProcessor";

    /**
     * Deal each video error
     *
     * @param what content
     * @param extra extra
     * @param listener RetryListener
     */
    @Override
    public void dealVideoErrorCode(int what, int extra,
            RetryListener listener) {
    }
}
