/*
 * Volume overlay built from a layout shared by volume and brightness: an icon, a circular progress
 * bar and a label. FullscreenHolder calls setProgress on each volume scroll with a percentage of
 * the music stream's maximum. setProgress sets the volume label, chooses a muted or sound icon,
 * and updates the bar.
 */
package com.huawei.feedskit.webview.internal.fullscreen.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.feedskit.common.base.utils.RtlUtils;
import com.huawei.feedskit.skinloader.SkinManager;
import com.huawei.feedskit.webview.R;
import com.huawei.hicloud.framework.utils.ResUtils;

/**
 * 调节音量所对应的视图。
 *
 */
public class VolumeProgress extends FrameLayout {
    private final ImageView mImageView;
    private final CircleProgressBar mCircleProgressBar;
    private final TextView mTextThemeView;

    public VolumeProgress(Context context) {
        super(context);
        LayoutInflater.from(context)
                .inflate(R.layout.feedskit_webview_volume_or_brightness_circle_progress_webview,
                        this);

        mImageView = findViewById(R.id.volume_or_brightness_control_iv);
        mCircleProgressBar = findViewById(R.id.volume_or_brightness_circle_progress_bar);
        mTextThemeView = findViewById(R.id.volume_or_brightness_control_tv);
    }

    /**
     * 设置音量与进度条。
     *
     * @param progress 音量进度。
     */
    void setProgress(int progress) {
        mTextThemeView.setText(R.string.feedskit_native_vol);

        // Only exactly 0 counts as silent; for example, 6 (one step of 15) shows the sound icon.
        // Urdu uses its own drawable variants. The content description names the action on offer:
        // unmute when silent, mute otherwise.
        if (progress == 0) {
            SkinManager.setImageResource(mImageView, RtlUtils.isUrdo()
                    ? R.drawable.feedskit_ic_news_video_play_no_sound_urdo
                    : R.drawable.feedskit_ic_news_video_play_no_sound);
            if (mImageView != null) {
                mImageView.setContentDescription(
                        ResUtils.getString(getContext(), R.string.feedskit_video_unmute));
            }
        } else {
            SkinManager.setImageResource(mImageView, RtlUtils.isUrdo()
                    ? R.drawable.feedskit_ic_news_video_play_sound_urdo
                    : R.drawable.feedskit_ic_news_video_play_sound);
            if (mImageView != null) {
                mImageView.setContentDescription(
                        ResUtils.getString(getContext(), R.string.feedskit_video_mute));
            }
        }
        // The bar receives the same percentage that FullscreenHolder computed.
        mCircleProgressBar.setProgress(progress);
    }
}
