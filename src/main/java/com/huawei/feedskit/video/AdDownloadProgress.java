/*
 * Contract for an ad download button: callers push state, percent and label text into it, read
 * state and percent back, and add the view from getView to a layout.
 */
package com.huawei.feedskit.video;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.data.model.AppInfo;

/**
 * Unified AdDownloadProgress.
 */
public interface AdDownloadProgress {
    /**
     * Sentinel meaning no valid state.
     */
    public static final int INVALID_STATE = Integer.MIN_VALUE;

    @NonNull
    View getView();

    void setFaAdType(boolean isFaAdType);

    void setCurrentState(int currentState);

    void setCtaString(@Nullable String customCtaString);

    void setCustomStateText(int currentStatus, @Nullable String text);

    void setPercent(int percent);

    void setSmallPackageInfo(boolean isSmallPackageAd, @NonNull String ctaString);

    void refresh();

    int getCurrentState();

    int getPercent();

    void adjustTextSize(int type, float textSize);

    int getDownloadButtonRealWidth(@Nullable AppInfo appInfo, boolean isNewVersion);
}
