/*
 * Base class for ad download buttons built on HwTextView, implementing AdDownloadProgress with
 * shared text-sizing and width-measuring logic. getView returns the view itself, and refresh and
 * setCtaString do nothing here, so subclasses such as AppAdDownloadView override them.
 */
package com.huawei.feedskit.feedlist.view.infoflow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.huawei.feedskit.R;
import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.AppInfo;
import com.huawei.feedskit.feedlist.utils.NewsAdUtils;
import com.huawei.feedskit.video.AdDownloadProgress;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

import java.util.Locale;

public abstract class BaseAdTextDownloadView extends HwTextView implements AdDownloadProgress {
    private static final String TAG = "BaseAdTextDownloadView";

    protected BaseAdTextDownloadView(Context context) {
        this(context, null);
    }

    protected BaseAdTextDownloadView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    protected BaseAdTextDownloadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void adjustTextSize(int height, float pict) {
        // Sizes of zero or less are logged and ignored; otherwise height is passed to setTextSize
        // as its unit argument, with pict as the size.
        if (pict <= 0) {
            Logger.i(TAG, "adjustTextSize, size <= 0");
            return;
        }
        setTextSize(height, pict);
    }

    @Override
    public int getDownloadButtonRealWidth(@Nullable AppInfo appInfo, boolean isPps) {
        // A hidden button takes up no width, so callers get 0 instead of a measured length.
        if (!ViewUtils.isViewVisible(this)) {
            return 0;
        }
        // Measures the text the button would show: the app's own download text when auto-open
        // after install is supported, or else the upper-cased download-install string.
        String showText =
                NewsAdUtils.isSupportAutoOpenAfterInstall(appInfo, isPps) ? NewsAdUtils.getDownloadBtnText(appInfo)
                        : ResUtils.getString(getContext(), R.string.feedskit_info_flow_ad_download_install)
                        .toUpperCase(Locale.US);
        // The paint's text width, cut to an int, without padding.
        return (int) getPaint().measureText(showText);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void refresh() {
        // ignore.
    }

    @Override
    public void setCtaString(@Nullable String ctaString) {
        // ignore.
    }
}
