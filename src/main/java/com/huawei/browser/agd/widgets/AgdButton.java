/*
 * Renders an app download and install button from an AgdButtonInfo. The install state is mapped
 * two ways: to a numeric code kept in the inherited currentState, and to the button's label,
 * colors, stroke and enabled flag. Data binding enters through the static setAgdButtonInfo
 * adapter, which stores the incognito and night flags and then calls the instance
 * setAgdButtonInfo. That method sets currentState and then repaints through applyButtonInfo. The
 * stored flags are read by the theme checks isEmuiDarkTheme and isNightMode.
 */
package com.huawei.browser.agd.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.databinding.BindingAdapter;

import com.huawei.browser.R;
import com.huawei.browser.agd.InstallState;
import com.huawei.browser.agd.model.AgdButtonInfo;
import com.huawei.browser.log.Logger;
import com.huawei.browser.search.appsearch.widget.SearchAppDownloadBtn;
import com.huawei.browser.utils.DensityUtil;
import com.huawei.browser.utils.LocaleUtils;
import com.huawei.browser.utils.NightModeUtils;

/**
 * Agd button widget for app download.
 */
public class AgdButton extends SearchAppDownloadBtn {

    private static final String TAG = "AgdButton";

    /**
     * Set only by the binding adapter; when true, both isEmuiDarkTheme and isNightMode report
     * dark.
     */
    private boolean incognitoMode;

    /**
     * Set only by the binding adapter; read only by isNightMode.
     */
    private boolean nightMode;

    public AgdButton(Context context) {
        super(context);
    }

    public AgdButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AgdButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Data binding for button's state.
     *
     * @param appDownloadBtn  btn
     * @param buttonInfo      button info
     * @param isIncognitoMode isIncognitoMode
     * @param isNightMode     night mode
     */
    @BindingAdapter(requireAll = false,
            value = {
                    "agdButtonInfo",
                    "incognitoMode",
                    "nightMode"
            })
    public static void setAgdButtonInfo(AgdButton appDownloadBtn, AgdButtonInfo buttonInfo,
            boolean isIncognitoMode, boolean isNightMode) {
        if (Logger.isDebugEnabled()) {
            Logger.debugLog(TAG, "setAgdButtonInfo: " + buttonInfo);
        }

        // The flags are stored before the null check, so a binding with no button info still
        // updates the theme state.
        appDownloadBtn.incognitoMode = isIncognitoMode;
        appDownloadBtn.nightMode = isNightMode;

        if (buttonInfo == null) {
            return;
        }
        appDownloadBtn.setAgdButtonInfo(buttonInfo);
    }

    // Maps the install state to the state code used by SearchAppDownloadBtn.
    private int toButtonState(InstallState installState) {
        // Not-installed, cancelled, failed, install-failed, download-completed and any unlisted
        // state all map to 0. For example, PAUSED_WAIT_WIFI yields 12 while PAUSED yields 3.
        switch (installState) {
            case NOT_INSTALL:
            case CANCEL:
            case FAILED:
            case INSTALLED_FAILED:
            case DOWNLOAD_COMPLETED:
            default:
                return 0;
            case INSTALLED:
                return 7;
            case DOWNLOADING:
                return 2;
            case PAUSED:
                return 3;
            case PAUSED_WAIT_WIFI:
                return 12;
            case INSTALLING:
                return 6;
        }
    }

    private String formatProgress(int progress) {
        return LocaleUtils.formatNumber(progress, 2, 0);
    }

    private void applyButtonInfo(AgdButtonInfo buttonInfo) {
        boolean isInstalling = buttonInfo.getInstallState() == InstallState.INSTALLING;

        inputResId = 0;

        // INSTALLING draws no outline and uses the installing background. Every other state gets a
        // 1 dp stroke and the normal background.
        strokeWidth = isInstalling ? 0 : DensityUtil.dpToPx(1F);
        backgroundPaint.setColor(isInstalling ? installingBgColor : bgColor);

        // Only INSTALLING disables taps and pressed feedback. DOWNLOAD_COMPLETED shows the same
        // installing label but stays enabled.
        setEnabled(!isInstalling);
        setDrawPressed(!isInstalling);

        // These are the defaults (blue text, base stroke color) that the cases below override.
        int textColor = getTextBlueColor();
        int strokeColor = this.strokeColor;
        switch (buttonInfo.getInstallState()) {
            case NOT_INSTALL:
            case CANCEL:
            case FAILED:
            case INSTALLED_FAILED:
                setText(R.string.info_flow_ad_install);
                break;
            case INSTALLED:
                setText(R.string.snack_bar_open_desc);
                break;
            case DOWNLOAD_COMPLETED:
            case INSTALLING:
                setText(R.string.info_flow_ad_installing);
                textColor = installingTextColor;
                break;
            case DOWNLOADING:
                textColor = getTextBlackColor();
                strokeColor = this.highlightColor;
                // The progress is kept in the inherited percent field and shown as
                // locale-formatted text through formatProgress.
                percent = buttonInfo.getDownloadProgress();
                setText(formatProgress(percent));
                break;
            case PAUSED:
            case PAUSED_WAIT_WIFI:
                textColor = getTextBlackColor();
                strokeColor = this.highlightColor;
                // Paused states still keep the progress in percent, but show the resume label
                // instead of the number.
                percent = buttonInfo.getDownloadProgress();
                setText(R.string.download_notification_resume_button);
                break;
            default:
                break;
        }
        updateBackground();
        setTextColor(textColor);
        strokePaint.setColor(strokeColor);

        // The label's length changes between states, so layout is requested before the redraw.
        requestLayout();
        postInvalidate();
    }

    @Override
    protected void applyState(int currentState) {
    }

    @Override
    protected boolean isEmuiDarkTheme() {
        // Dark theme follows system night mode or incognito; unlike isNightMode, the bound
        // nightMode flag is not consulted here.
        return NightModeUtils.isNightModeActive() || incognitoMode;
    }

    @Override
    protected boolean isNightMode() {
        return incognitoMode || nightMode;
    }

    /**
     * Set agd button info.
     *
     * @param buttonInfo buttonInfo
     */
    public void setAgdButtonInfo(@NonNull AgdButtonInfo buttonInfo) {
        // currentState is set before applyButtonInfo runs, so the state code is already in place
        // when the repaint is requested.
        currentState = toButtonState(buttonInfo.getInstallState());
        applyButtonInfo(buttonInfo);
    }
}
