/*
 * Circular volume indicator: the view inflates its own layout, then shows a volume label, a sound
 * or muted icon, and a progress ring set from one level value.
 */
package com.huawei.browser.fullscreen;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.browser.R;
import com.huawei.browser.widget.CircleProgressBar;

/**
 * Volume progress.
 */
public class VolumeProgress extends FrameLayout {
    private ImageView controlIcon;
    private CircleProgressBar progressBar;
    private TextView controlText;

    /**
     * Volume progress.
     *
     * @param context context
     */
    public VolumeProgress(Context context) {
        super(context);
        // Inflating with this as root attaches the layout's children to this FrameLayout, so the
        // findViewById calls below must run after this line or they find nothing.
        LayoutInflater.from(context).inflate(R.layout.volume_or_brightness_circle_progress, this);
        controlIcon = findViewById(R.id.volume_or_brightness_control_iv);
        progressBar = findViewById(R.id.volume_or_brightness_circle_progress_bar);
        controlText = findViewById(R.id.volume_or_brightness_control_tv);
    }

    /**
     * Set progress
     *
     * @param params volume progress, 0 shows the muted icon
     */
    void setProgress(int params) {
        // The label is reset on every call, so it is always the volume text even if the shared
        // layout showed something else.
        controlText.setText(R.string.native_vol);
        // Only exactly 0 picks the muted icon; any other value, negative included, shows the sound
        // icon.
        if (params == 0) {
            controlIcon.setImageResource(R.drawable.ic_news_video_play_no_sound);
        } else {
            controlIcon.setImageResource(R.drawable.ic_news_video_play_sound);
        }
        // The level reaches the ring unscaled, so callers must pass it in the bar's own range.
        progressBar.setProgress(params);
    }
}
