/*
 * Fullscreen overlay holding a time label and a line progress bar, both inflated from one layout.
 * FullscreenManager creates it for each session and stacks it above the video. The package-private
 * getters give other classes in this package access to both views.
 */
package com.huawei.feedskit.detailpage.fullscreen;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.huawei.feedskit.R;

/**
 * 进度条挂件,右边时间文本，下方进度条。层级位于播放窗口之上
 *
 */
public class VideoProgress extends FrameLayout {
    private TextView mTextTimeView;

    private ProgressBar mVideoProgressBar;

    /**
     * constructor.
     *
     * @param context
     *            Context.
     */
    public VideoProgress(Context context) {
        super(context);
        // Inflates straight into this frame, so the lookups below find the children.
        LayoutInflater.from(context).inflate(R.layout.feedskit_video_line_progress_webview, this);
        mTextTimeView = (TextView) findViewById(R.id.webview_video_line_time_text);
        mVideoProgressBar = (ProgressBar) findViewById(R.id.webview_video_line_progress_bar);
    }

    /**
     * 获取播放时间view.
     *
     * @return view.
     */
    TextView getTextTimeView() {
        return mTextTimeView;
    }

    /**
     * 获取播放进度view.
     *
     * @return view.
     */
    ProgressBar getVideoProgressBar() {
        return mVideoProgressBar;
    }
}
