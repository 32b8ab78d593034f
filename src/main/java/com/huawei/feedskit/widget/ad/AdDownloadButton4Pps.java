/*
 * Hosts an AppDownloadButton inside this FrameLayout and applies an AdButtonStyle to it.
 * AdDownloadButtonCompat creates this through its producer, then calls bind, then
 * addDownloadButton to put the button here, and finally adds getView() to itself. bind attaches
 * the ad and its show id to the button, then setAppDownloadButtonStyle applies the style wrapper,
 * vertically balanced padding, font, text size and width bounds. The last step asks the button to
 * refresh its status asynchronously.
 */
package com.huawei.feedskit.widget.ad;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.log.Logger;
import com.huawei.openalliance.ad.inter.data.INativeAd;
import com.huawei.openalliance.ad.views.AppDownloadButton;

/**
 * Default {@link com.huawei.openalliance.ad.views.AppDownloadButton}
 *
 */
public class AdDownloadButton4Pps extends FrameLayout implements IAdButton {
    private static final String TAG = "AdDownloadButton4Pps";

    public AdDownloadButton4Pps(Context context) {
        this(context, null);
    }

    public AdDownloadButton4Pps(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdDownloadButton4Pps(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public AdDownloadButton4Pps(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void addDownloadButton(AppDownloadButton ppsButton, FrameLayout.LayoutParams layoutParams) {
        // AdDownloadButtonCompat calls this once, after the first bind, and later binds reuse the
        // same button.
        addView(ppsButton, layoutParams);
    }

    @Override
    public void bind(INativeAd iNativeAd, @NonNull AdButtonStyle btnStyle, @Nullable AppDownloadButton ppsButton,
                     @NonNull PpsBtnStyleWrapper styleWrapper,
                     @Nullable AppDownloadButton.OnStatusRefreshedListener statusListener) {
        Logger.d(TAG, "PpsDownloadButton iNativeAd ==null: " + (iNativeAd == null));
        // With no ad or no button, nothing is attached or styled, so the button keeps its earlier
        // ad and style.
        if (iNativeAd == null || ppsButton == null) {
            Logger.w(TAG, "show fail, iNativeAd null");
            return;
        }
        ppsButton.setNativeAd(iNativeAd);
        ppsButton.updateContent(iNativeAd.getShowId());
        setAppDownloadButtonStyle(ppsButton, btnStyle, styleWrapper, statusListener);
    }

    /**
     * Splits the height left over after padding and text between top and bottom. For example,
     * paddings 4+4, text 14 and minHeight 32 give (32-22)/2 = 5 extra on each side. A zero or
     * negative leftover, such as when minHeight is unset, gives 0.
     */
    public int getVerticalPaddingDelta(@NonNull AdButtonStyle btnStyle) {
        float padding = btnStyle.getPaddingTop() + btnStyle.getPaddingBottom();
        float delta = btnStyle.getMinHeight() - (padding + btnStyle.getTextSize());
        return delta > 0 ? (int) (delta / 2.0F) : 0;
    }

    public void setAppDownloadButtonStyle(AppDownloadButton button, AdButtonStyle btnStyle,
                                          PpsBtnStyleWrapper styleWrapper,
                                          @Nullable AppDownloadButton.OnStatusRefreshedListener statusListener) {
        button.setAppDownloadButtonStyle(styleWrapper);
        int delta = getVerticalPaddingDelta(btnStyle);
        button.setPadding(btnStyle.getPaddingStart(), btnStyle.getPaddingTop() + delta, btnStyle.getPaddingEnd(),
                btnStyle.getPaddingBottom() + delta);
        int minHeight = btnStyle.getMinHeight();
        Logger.i(TAG, "setAppDownloadButtonStyle: minWidth = " + btnStyle.getMinWidth() + " maxWidth = " + btnStyle
                .getMaxWidth() + " minHeight = " + minHeight + " delta: " + delta);
        button.setFixedWidth(false);
        button.setResetWidth(true);
        if (!TextUtils.isEmpty(btnStyle.getFontFamily())) {
            button.setFontFamily(btnStyle.getFontFamily());
        }
        button.setTextSize(btnStyle.getTextSize());
        // Width bounds of 0 mean unset, so they are pushed to the button only when positive.
        if (btnStyle.getMinWidth() > 0) {
            button.setMinWidth(btnStyle.getMinWidth());
        }
        if (btnStyle.getMaxWidth() > 0) {
            button.setMaxWidth(btnStyle.getMaxWidth());
        }
        // Runs after every style call; statusListener may be null and is passed on as is.
        button.refreshStatusAsync(statusListener);
    }

    @Override
    public View getView() {
        // The layout itself is the view that AdDownloadButtonCompat adds to its own hierarchy.
        return this;
    }
}
