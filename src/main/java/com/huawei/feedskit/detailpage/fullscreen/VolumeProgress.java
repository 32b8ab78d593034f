/*
 * Volume overlay for fullscreen video, built from a layout shared with brightness that holds an
 * icon, a circular bar and a label. setProgress sets the label to the volume text, picks a muted
 * or sound icon with a matching accessibility description, and passes the value to the bar.
 */
package com.huawei.feedskit.detailpage.fullscreen;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.feedskit.webview.internal.fullscreen.widget.CircleProgressBar;
import com.huawei.feedskit.R;
import com.huawei.feedskit.common.base.utils.RtlUtils;
import com.huawei.feedskit.skinloader.SkinManager;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.hicloud.framework.utils.ResUtils;

/**
 * 音量调节挂件，包含图标、圆形进度条和文字。层级位于播放窗口之上
 *
 */
public class VolumeProgress extends FrameLayout {

    private ImageView mImageView;

    private CircleProgressBar mCircleProgressBar;

    private TextView mTextThemeView;

    /**
     * constructor.
     *
     * @param context Context.
     */
    public VolumeProgress(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.feedskit_volume_or_brightness_circle_progress_webview, this);
        mImageView = (ImageView) findViewById(R.id.volume_or_brightness_control_iv);
        mCircleProgressBar = (CircleProgressBar) findViewById(R.id.volume_or_brightness_circle_progress_bar);
        mTextThemeView = (TextView) findViewById(R.id.volume_or_brightness_control_tv);
    }

    /**
     * Zero selects the no-sound icon, described as unmute; any other value selects the sound icon,
     * described as mute. Each icon has an alternate used when RtlUtils.isUrdo is true. For
     * example, progress 0 gives the no-sound icon and progress 40 the sound icon.
     */
    void setProgress(int progress) {
        // Set on every call, so the shared layout always reads as volume here.
        mTextThemeView.setText(R.string.feedskit_native_vol);
        if (progress == 0) {
            int imgId = RtlUtils.isUrdo() ? R.drawable.feedskit_ic_news_video_play_no_sound_urdo
                    : R.drawable.feedskit_ic_news_video_play_no_sound;
            SkinManager.setImageResource(mImageView, imgId);
            if (null != mImageView) {
                mImageView.setContentDescription(
                        ResUtils.getString(ContextUtils.getApplicationContext(), R.string.feedskit_video_unmute));
            }
        } else {
            int imgId = RtlUtils.isUrdo() ? R.drawable.feedskit_ic_news_video_play_sound_urdo
                    : R.drawable.feedskit_ic_news_video_play_sound;
            SkinManager.setImageResource(mImageView, imgId);
            if (null != mImageView) {
                mImageView.setContentDescription(
                        ResUtils.getString(ContextUtils.getApplicationContext(), R.string.feedskit_video_mute));
            }
        }
        // The value is passed through unchanged; its range is whatever CircleProgressBar accepts.
        mCircleProgressBar.setProgress(progress);
    }
}
