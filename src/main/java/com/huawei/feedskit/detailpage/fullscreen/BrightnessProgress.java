/*
 * Circular brightness indicator for fullscreen video that also restores the window brightness
 * afterwards. The constructor inflates the shared volume-or-brightness layout and records the
 * system brightness setting. setProgress shows the brightness icon, text and value and marks that
 * a reset is owed. resetBrightness then, once, pushes the recorded level to the window and hands
 * brightness back to the system.
 */
package com.huawei.feedskit.detailpage.fullscreen;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.feedskit.webview.internal.fullscreen.widget.CircleProgressBar;
import com.huawei.feedskit.R;
import com.huawei.feedskit.data.log.Logger;

public class BrightnessProgress extends FrameLayout {
    private static final String TAG = "BrightnessProgress";

    /**
     * Sentinel for an unknown system level; as a window screenBrightness, a negative value means
     * no override.
     */
    private static final int INVALIDATE_BRIGHTNESS = -1;

    private CircleProgressBar mCircleProgressBar;

    private ImageView mImageView;

    private TextView mTextThemeView;

    private Activity mActivity;

    private int mSystemBrightness = INVALIDATE_BRIGHTNESS;
    private boolean mResetBrightness = false;

    public BrightnessProgress(Context context) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.feedskit_volume_or_brightness_circle_progress_webview, this);
        mImageView = findViewById(R.id.volume_or_brightness_control_iv);
        mCircleProgressBar = findViewById(R.id.volume_or_brightness_circle_progress_bar);
        mTextThemeView = findViewById(R.id.volume_or_brightness_control_tv);

        // The cast requires an Activity context; any other context throws ClassCastException here.
        mActivity = (Activity) context;

        try {
            // The system setting runs from 0 to 255. If it is missing, the level stays -1 and
            // resetBrightness does nothing.
            mSystemBrightness = android.provider.Settings.System.getInt(mActivity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            Logger.e(TAG, "error:" + e.getMessage());
        }

        Logger.i(TAG, "HwMedia::mSystemBrightness = " +  mSystemBrightness);
    }

    void resetBrightness() {
        if (mResetBrightness && mSystemBrightness != INVALIDATE_BRIGHTNESS) {
            WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
            float i = Float.valueOf(mSystemBrightness);
            // Scales the 0 to 255 setting to the window's 0 to 1 range; for example, 128 becomes
            // about 0.502.
            lp.screenBrightness = i * (1f / 255f);
            mActivity.getWindow().setAttributes(lp);
            // Writing -1 and applying again drops the window override, so the system setting
            // governs from here on.
            lp.screenBrightness = INVALIDATE_BRIGHTNESS;
            mActivity.getWindow().setAttributes(lp);

            // Both fields are cleared and the level is never reread, so later calls on this
            // instance do nothing even after setProgress sets the flag again.
            mSystemBrightness = INVALIDATE_BRIGHTNESS;
            mResetBrightness = false;
        }
    }

    void setProgress(int progress) {
        mTextThemeView.setText(R.string.feedskit_native_bright);
        mImageView.setImageResource(R.drawable.feedskit_ic_news_video_play_brightness);
        mCircleProgressBar.setProgress(progress);
        mResetBrightness = true;
    }
}
