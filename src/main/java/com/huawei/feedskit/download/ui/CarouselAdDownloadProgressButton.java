/*
 * Lets callers use a second set of integer state codes: setCurrentState and setCustomStateText
 * translate incoming codes into DownloadButtonState values before calling the parent, and
 * getCurrentState translates back. The two mappings are not inverse for every code, because
 * several incoming codes collapse to one button state. Codes outside the tables become
 * Integer.MIN_VALUE, which falls to the parent's default branch: the text is unchanged, there is
 * no outline and the background is the default.
 */
package com.huawei.feedskit.download.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.huawei.feedskit.data.log.Logger;

/**
 * Advertising Download Button
 */
public class CarouselAdDownloadProgressButton extends AdDownloadProgressButton {
    private static final String TAG = "CarouselAdDownloadProgressButton";

    /**
     * Only stored and returned by its accessor; drawing and state handling do not read it.
     */
    private boolean isPpsSdkDownload;

    public CarouselAdDownloadProgressButton(Context context) {
        this(context, null);
    }

    public CarouselAdDownloadProgressButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarouselAdDownloadProgressButton(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * INSTALL maps to -1, and DEFAULT or any other value maps to Integer.MIN_VALUE.
     */
    private int transform2AppAdDownloadState(int buttonDownloadState) {
        Logger.i(TAG, "transform2AppAdDownloadState, buttonDownloadState=" + buttonDownloadState);
        switch (buttonDownloadState) {
            case DownloadButtonState.IN_PROGRESS:
                return 0;
            case DownloadButtonState.COMPLETE:
                return 1;
            case DownloadButtonState.CANCELLED:
                return 2;
            case DownloadButtonState.INTERRUPTED:
                return 3;
            case DownloadButtonState.WAITING:
                return 8;
            case DownloadButtonState.INSTALL:
                return -1;
            case DownloadButtonState.INSTALLING:
                return 5;
            case DownloadButtonState.INSTALL_SUCCESS:
                return 6;
            case DownloadButtonState.INSTALL_FAIL:
                return 7;
            default:
                return Integer.MIN_VALUE;
        }
    }

    /**
     * -1 and 4 both map to INSTALL; 0, 10 and 12 map to IN_PROGRESS; 5 and 9 map to INSTALLING. No
     * incoming code reaches DEFAULT.
     */
    private int transform2DownloadButtonState(int appAdDownloadState) {
        Logger.i(TAG, "transform2DownloadButtonState, appAdDownloadState=" + appAdDownloadState);
        switch (appAdDownloadState) {
            case -1:
            case 4:
                return DownloadButtonState.INSTALL;
            case 0:
            case 10:
            case 12:
                return DownloadButtonState.IN_PROGRESS;
            case 1:
                return DownloadButtonState.COMPLETE;
            case 2:
                return DownloadButtonState.CANCELLED;
            case 3:
                return DownloadButtonState.INTERRUPTED;
            case 5:
            case 9:
                return DownloadButtonState.INSTALLING;
            case 6:
                return DownloadButtonState.INSTALL_SUCCESS;
            case 7:
                return DownloadButtonState.INSTALL_FAIL;
            case 8:
                return DownloadButtonState.WAITING;
            default:
                return Integer.MIN_VALUE;
        }
    }

    @Override
    public int getCurrentState() {
        Logger.i(TAG, "getCurrentState");
        // The round trip can change the code: setCurrentState(10) stores IN_PROGRESS, and this
        // then returns 0.
        return transform2AppAdDownloadState(super.getCurrentState());
    }

    public boolean isPpsSdkDownload() {
        return isPpsSdkDownload;
    }

    @Override
    public void setCurrentState(int appAdDownloadState) {
        Logger.i(TAG, "setCurrentState, appAdDownloadState=" + appAdDownloadState);
        // The parent's restore passes back the value saved through getCurrentState, which is
        // already in these codes, so it is translated again here.
        super.setCurrentState(transform2DownloadButtonState(appAdDownloadState));
    }

    @Override
    public void setCustomStateText(int appAdDownloadState, @Nullable String customText) {
        Logger.i(TAG, "setCustomStateText, appAdDownloadState=" + appAdDownloadState);
        super.setCustomStateText(transform2DownloadButtonState(appAdDownloadState), customText);
    }

    public void setPpsSdkDownload(boolean ppsSdkDownload) {
        isPpsSdkDownload = ppsSdkDownload;
    }
}
