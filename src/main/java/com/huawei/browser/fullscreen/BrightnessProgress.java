/*
 * A circular overlay that shows the brightness percentage during a fullscreen swipe. At
 * construction it records the system brightness setting. Once setProgress has shown an adjustment,
 * resetBrightness writes that saved value back to the window and then drops the window's
 * brightness override.
 */
package com.huawei.browser.fullscreen;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.browser.R;
import com.huawei.browser.log.Logger;
import com.huawei.browser.widget.CircleProgressBar;

/**
 * The components about brightness.
 */
public class BrightnessProgress extends FrameLayout {
    private static final String TAG = "BrightnessProgress";

    /**
     * Marks that no system brightness was read; while savedBrightness holds it, resetBrightness
     * does nothing.
     */
    private static final int INVALID_BRIGHTNESS = -1;

    private CircleProgressBar circleProgressBar;

    private ImageView iconView;

    private TextView textView;

    private Activity activity;

    private int savedBrightness = INVALID_BRIGHTNESS;

    private boolean progressShown = false;

    public BrightnessProgress(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.volume_or_brightness_circle_progress, this);
        iconView = findViewById(R.id.volume_or_brightness_control_iv);
        circleProgressBar = findViewById(R.id.volume_or_brightness_circle_progress_bar);
        textView = findViewById(R.id.volume_or_brightness_control_tv);
        // The context must be an Activity, since resetBrightness changes its window; any other
        // Context makes this cast throw ClassCastException.
        this.activity = (Activity) context;
        try {
            // The system setting is on a 0–255 scale. If it is missing, the catch leaves
            // savedBrightness at INVALID_BRIGHTNESS, so no restore happens later.
            savedBrightness = Settings.System.getInt(activity.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            Logger.e(TAG, "error:" + e.getMessage());
        }
        Logger.i(TAG, "HwMedia::mSystemBrightness = " + savedBrightness);
    }

    /**
     * Runs only after a swipe has shown progress and a system value was saved, for example 128 *
     * 0.003921569 ≈ 0.502. It then sets -1, meaning no override, so the window follows the system
     * brightness again. Both flags are cleared, so a later call on this instance does nothing.
     */
    void resetBrightness() {
        if (progressShown && savedBrightness != INVALID_BRIGHTNESS) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            // 系统亮度(0~255)转换为窗口亮度(0~1)
            lp.screenBrightness = savedBrightness * 0.003921569F;
            activity.getWindow().setAttributes(lp);
            lp.screenBrightness = -1f;
            activity.getWindow().setAttributes(lp);
            savedBrightness = INVALID_BRIGHTNESS;
            progressShown = false;
        }
    }

    /**
     * The caller passes a brightness percentage such as 55. Setting progressShown here is what
     * later allows resetBrightness to act.
     */
    void setProgress(int progress) {
        textView.setText(R.string.native_bright);
        iconView.setImageResource(R.drawable.ic_news_video_play_brightness);
        circleProgressBar.setProgress(progress);
        progressShown = true;
    }
}
