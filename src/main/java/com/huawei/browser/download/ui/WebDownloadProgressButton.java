/*
 * Maps a download state number to a ButtonStyle for a download progress button, using day or night
 * colours from fields of the parent class. Each call also tells an optional
 * DownloadCancelStateListener whether a cancel control should be shown. Only state 3 sets that
 * flag; every other state, including unknown ones, reports false.
 */
package com.huawei.browser.download.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.R;
import com.huawei.feedskit.widget.ad.DownloadCancelStateListener;
import com.huawei.feedskit.widget.ad.DownloadStateProvider;

public class WebDownloadProgressButton extends DownloadProgressButton implements DownloadStateProvider {

    @Nullable
    private DownloadCancelStateListener cancelStateListener;

    public WebDownloadProgressButton(Context context) {
        super(context);
    }

    public WebDownloadProgressButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    @NonNull
    protected ButtonStyle buildStyle(int state, boolean isNight) {
        boolean shouldShowCancel = false;
        int textColor = isNight ? nightTextColor : dayTextColor;
        // Every state starts from the day or night text colour and the shared outline; the cases
        // below override text, colour or outline only where they differ, and unknown states keep
        // this base style with no text resource.
        ButtonStyle style = new ButtonStyle(textColor, 0, outlineColor);
        switch (state) {
            case 0:
                style.setTextColor(isNight ? openColorNight : openColorDay);
                style.setOutlineColor(highlightColor);
                break;
            case 1:
            case 7:
                style.setTextResId(R.string.download_status_open);
                break;
            case 2:
            case 8:
                style.setTextResId(R.string.download_status_retry);
                break;
            case 3:
                shouldShowCancel = true;
                style.setTextResId(R.string.download_status_none);
                style.setTextColor(isNight ? retryColorNight : retryColorDay);
                style.setOutlineColor(highlightColor);
                break;
            case 4:
                style.setTextResId(R.string.download_status_waiting);
                break;
            case 5:
                style.setTextResId(R.string.info_flow_ad_install);
                break;
            case 6:
                // State 6 also writes the inherited strokeWidth and backgroundPaint directly
                // instead of the returned style, so that part of its look is stored in the button
                // itself.
                strokeWidth = 0;
                style.setTextResId(R.string.info_flow_ad_installing);
                style.setTextColor(isNight ? installingColorNight : installingColorDay);
                backgroundPaint.setColor(installingStrokeColor);
                break;
            default:
                break;
        }
        // The listener hears the result on every style build, so it receives false again as soon
        // as the state leaves 3.
        if (cancelStateListener != null) {
            cancelStateListener.onCancelStateChange(shouldShowCancel);
        }
        return style;
    }


    @Override
    public void setCancelStateChangeListener(
            DownloadCancelStateListener downloadCancelStateListener) {
        this.cancelStateListener = downloadCancelStateListener;
    }
}
