package com.huawei.feedskit.widget.ad;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.openalliance.ad.download.app.AppStatus;

/**
 * Click Listener for AdDownloadButton
 *
 */
public interface AdDownloadBtnClickListener {
    /**
     * Button on click callback interface
     *
     * @param downloadButton AdDownloadButton
     * @param appStatus the current button status
     */
    void onClick(@NonNull AdDownloadButtonCompat downloadButton, @Nullable AppStatus appStatus);
}
