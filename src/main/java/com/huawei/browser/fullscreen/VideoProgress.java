/*
 * Inflates a time label and a linear progress bar and gives FullscreenHolder package-level access
 * to both. During a horizontal swipe, FullscreenHolder writes the formatted seek time into the
 * label and the seek percentage into the bar.
 */
package com.huawei.browser.fullscreen;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.huawei.browser.R;

/**
 * video line progress.
 */
public class VideoProgress extends FrameLayout {

    private TextView timeText;

    private ProgressBar progressBar;

    public VideoProgress(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.video_line_progress, this);
        timeText = findViewById(R.id.video_line_time_text);
        progressBar = findViewById(R.id.video_line_progress_bar);
    }

    TextView getTextTimeView() {
        return timeText;
    }

    ProgressBar getVideoProgressBar() {
        return progressBar;
    }
}
