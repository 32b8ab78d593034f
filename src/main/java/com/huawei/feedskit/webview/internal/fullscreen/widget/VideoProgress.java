/*
 * Seek overlay: inflates a layout with a time label and a line progress bar and exposes both
 * within the package. FullscreenHolder writes the formatted seek time and the computed percentage
 * into them on each seek scroll.
 */
package com.huawei.feedskit.webview.internal.fullscreen.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.huawei.feedskit.webview.R;

/**
 * 进度条视图。
 *
 */
public class VideoProgress extends FrameLayout {
    private TextView mTextTimeView;
    private ProgressBar mVideoProgressBar;

    public VideoProgress(Context context) {
        super(context);
        LayoutInflater.from(context)
                .inflate(R.layout.feedskit_webview_video_line_progress_webview, this);

        mTextTimeView = findViewById(R.id.webview_video_line_time_text);
        mVideoProgressBar = findViewById(R.id.webview_video_line_progress_bar);
    }

    TextView getTextTimeView() {
        return mTextTimeView;
    }

    ProgressBar getVideoProgressBar() {
        return mVideoProgressBar;
    }
}
