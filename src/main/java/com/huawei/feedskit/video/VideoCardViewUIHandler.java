/*
 * Runs show and hide requests for a VideoCardView on the given looper, so callers such as
 * VideoCardViewHelper.toggleTopAndBottom can post them with delays and cancel them. Each message
 * code calls one method on the card.
 */
package com.huawei.feedskit.video;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

public class VideoCardViewUIHandler extends Handler {
    /**
     * The codes are the "what" values that callers post and remove. Changing a value changes which
     * pending messages removeMessages cancels.
     */
    public static final int MSG_SHOW_TOP_AND_BOTTOM = 2;
    public static final int MSG_HIDE_TOP_AND_BOTTOM = 3;
    public static final int MSG_HIDE_SOUND_SWITCH = 4;
    public static final int MSG_SHOW_PROGRESS_BAR = 5;

    private final VideoCardView videoCardView;

    public VideoCardViewUIHandler(@NonNull Looper looper, VideoCardView videoCardView) {
        super(looper);
        this.videoCardView = videoCardView;
    }

    @Override
    public void handleMessage(final Message msg) {
        switch (msg.what) {
            case MSG_SHOW_TOP_AND_BOTTOM:
                videoCardView.showTopAndBottom();
                break;
            case MSG_HIDE_TOP_AND_BOTTOM:
                videoCardView.hideTopAndBottom();
                break;
            case MSG_HIDE_SOUND_SWITCH:
                videoCardView.hideSoundSwitch();
                break;
            case MSG_SHOW_PROGRESS_BAR:
                videoCardView.viewObjs.showProgressBar();
                break;
            // Unknown codes are ignored.
            default:
                break;
        }
    }
}
