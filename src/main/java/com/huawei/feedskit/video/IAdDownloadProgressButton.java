/*
 * Contract for an ad download button: integer state, per-state text, and percent.
 */
package com.huawei.feedskit.video;

public interface IAdDownloadProgressButton {
    void setCurrentState(final int adVideoDownloadState);

    int getCurrentState();

    void setCustomStateText(final int state, final String text);

    void setPercent(final int percent);
}
