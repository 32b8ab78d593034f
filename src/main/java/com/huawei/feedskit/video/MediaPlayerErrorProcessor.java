/*
 * Turns a MediaPlayer error pair (what, extra) into a hint text on the error view kept by
 * VideoErrorProcessor. Each path that shows an error calls initCurrentView, then setErrorHint,
 * then addVideoErrorView. A lost network connection takes priority over any code. After that, only
 * MEDIA_ERROR_SERVER_DIED is handled by what, and every other what is sorted by extra. A timed-out
 * stream is the only case that registers the retry listener and passes true to initCurrentView.
 */
package com.huawei.feedskit.video;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.widget.TextView;

import com.huawei.feedskit.videoplayer.R;
import com.huawei.hicloud.base.utils.NetworkUtils;
import com.huawei.hicloud.log.Logger;

public class MediaPlayerErrorProcessor extends VideoErrorProcessor {
    private static final String TAG = "MediaPlayerErrorProcessor";

    /**
     * Logs and drops the text when no hint view is present.
     */
    private void setErrorHint(CharSequence str) {
        if (mErrorHintView == null) {
            Logger.e(TAG, "dealVideoErrorCode mErrorHintView is null");
            return;
        }

        mErrorHintView.setText(str);
    }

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
        Logger.d(TAG, "updateVideoErrorCode: what is " + what + ", extra is " + extra);

        // While an error page is showing, later errors are ignored, so the first message stays on
        // screen.
        if (errorPageIsShow) {
            Logger.w(TAG, "error page is exit");
            return;
        }

        Context context = mContext;
        if (context == null) {
            Logger.e(TAG, "dealVideoErrorCode context is null");
            return;
        }

        // Checked before any code, so every error that arrives while offline shows the
        // internet-error hint.
        if (!NetworkUtils.isNetWorkConnected(context)) {
            initCurrentView(false);
            setErrorHint(context.getString(R.string.feedskit_video_play_internet_error));
            addVideoErrorView();
            return;
        }

        // For example, with what = MEDIA_ERROR_UNKNOWN and extra = MEDIA_ERROR_IO, control goes to
        // the inner switch and takes the IO branch.
        switch (what) {
            case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                initCurrentView(false);
                setErrorHint(context.getString(R.string.feedskit_video_cannot_play));
                addVideoErrorView();
                break;
            default:
                switch (extra) {
                    case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
                    case MediaPlayer.MEDIA_ERROR_MALFORMED:
                        initCurrentView(false);
                        setErrorHint(context.getString(R.string.feedskit_video_cannot_play));
                        addVideoErrorView();
                        break;
                    case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                        // The only branch that registers the retry listener and calls
                        // initCurrentView(true); every other branch passes false.
                        setRetryListener(listener);
                        initCurrentView(true);
                        // The time-out text is formatted with an empty argument and then joined to
                        // the try-again text.
                        String contentStr = context
                                .getString(R.string.feedskit_video_play_time_out_fail, "");
                        String errorStr =
                                context.getString(R.string.feedskit_video_play_time_out_try_agin);
                        CharSequence content = "";
                        // If both strings are empty, the method returns without adding the view,
                        // but the listener and view setup have already run; if only one is empty,
                        // the other is shown alone.
                        if (TextUtils.isEmpty(contentStr) && TextUtils.isEmpty(errorStr)) {
                            Logger.d(TAG,
                                    "MEDIA_ERROR_TIMED_OUT:content string is invalidate" +
                                            " or errorHintView is failed to init!");
                            return;
                        } else {
                            content = contentStr + errorStr;
                        }
                        setErrorHint(content);
                        addVideoErrorView();
                        break;
                    case MediaPlayer.MEDIA_ERROR_IO:
                        initCurrentView(false);
                        // The network is checked again here; because the earlier check passed, the
                        // offline hint shows only if the connection dropped in between.
                        if (NetworkUtils.isNetWorkConnected(context)) {
                            setErrorHint(context.getString(R.string.feedskit_video_cannot_play));
                        } else {
                            setErrorHint(
                                    context.getString(R.string.feedskit_video_play_internet_error));
                        }
                        addVideoErrorView();
                        break;
                    default:
                        // Any other extra value gets the same cannot-play hint as unsupported or
                        // malformed media.
                        initCurrentView(false);
                        setErrorHint(context.getString(R.string.feedskit_video_cannot_play));
                        addVideoErrorView();
                        Logger.d(TAG, "the type of MediaPlayer error is unknown!");
                        break;
                }
        }
    }
}
