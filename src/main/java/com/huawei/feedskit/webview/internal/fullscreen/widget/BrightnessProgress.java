/*
 * Circular brightness indicator for full-screen playback that also remembers the system brightness
 * setting read when it is built. setProgress shows the brightness icon, label and level and marks
 * the brightness as changed; resetBrightness later puts the window back on the saved setting and
 * hands control to the system value again.
 */
package com.huawei.feedskit.webview.internal.fullscreen.widget;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.feedskit.webview.R;
import com.huawei.hicloud.log.Logger;

public class BrightnessProgress extends FrameLayout {

    private static final int INVALIDATE_BRIGHTNESS = -1;

    private static final String TAG = "BrightnessProgress";

    private Activity mActivity;
    private ImageView mImageView;
    private CircleProgressBar mCircleProgressBar;
    private TextView mTextThemeView;

    /**
     * Holds the system setting read in the constructor, or -1 when it could not be read or has
     * already been restored.
     */
    private int mSystemBrightness = INVALIDATE_BRIGHTNESS;
    private boolean mResetBrightness = false;

    public BrightnessProgress(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(
            R.layout.feedskit_webview_volume_or_brightness_circle_progress_webview, this);
        mImageView = findViewById(R.id.volume_or_brightness_control_iv);
        mCircleProgressBar = findViewById(R.id.volume_or_brightness_circle_progress_bar);
        mTextThemeView = findViewById(R.id.volume_or_brightness_control_tv);
        // The context must be an Activity, because the window is reached through it; any other
        // context makes this cast throw.
        mActivity = (Activity)context;
        try {
            mSystemBrightness = Settings.System.getInt(
                mActivity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            Logger.e(TAG, "error:" + e.getMessage());
        }
        Logger.i(TAG, "HwMedia::mSystemBrightness = " + mSystemBrightness);
    }

    /**
     * Acts only after setProgress has run and at most once per instance, since it leaves the saved
     * value at -1. The multiplier maps a setting of 255 to about 1.0 in the window's 0 to 1
     * brightness range. Writing -1 afterwards removes the window override, so system brightness
     * applies again.
     */
    void resetBrightness() {
        if (mResetBrightness && (mSystemBrightness != INVALIDATE_BRIGHTNESS)) {
            WindowManager.LayoutParams layoutParams = mActivity.getWindow().getAttributes();
            layoutParams.screenBrightness = (float)mSystemBrightness * 0.003921569f;
            mActivity.getWindow().setAttributes(layoutParams);
            layoutParams.screenBrightness = INVALIDATE_BRIGHTNESS;
            mActivity.getWindow().setAttributes(layoutParams);
            mSystemBrightness = INVALIDATE_BRIGHTNESS;
            mResetBrightness = false;
        }
    }

    void setProgress(int progress) {
        mTextThemeView.setText(R.string.feedskit_native_bright);
        mImageView.setImageResource(R.drawable.feedskit_ic_news_video_play_brightness);
        mCircleProgressBar.setProgress(progress);
        // Records that the brightness was changed, so that resetBrightness has something to undo.
        mResetBrightness = true;
    }
}
