/*
 * Holds the state of one installed-app open prompt. The identity and display data are copied from
 * the feed SDK's download info. The timing and limit values are copied from AppOpenPromptConfig at
 * construction, so later config changes do not alter a prompt that is already scheduled.
 * AppDownloadPromptManager uses the interval as the retry period, sets shownBottom on each attempt
 * and counts refused attempts through hasRemainingPopups.
 */
package com.huawei.browser.appprompt;

import androidx.annotation.NonNull;

import com.huawei.feedskit.download.prompt.DownloadPromptInfo;

public class AppOpenPromptInfo {
    private final String taskId;
    private String appName;
    private String iconUrl;
    private int countdownToAutoLaunch;
    private int countdownToDisappear;

    /**
     * Starts true. canShowAppOpenPrompt overwrites it on each attempt, depending on where the
     * prompt will appear.
     */
    private boolean shownBottom;

    // 弹窗次数
    private int popupCount;
    /**
     * Upper bound on attempts, checked by hasRemainingPopups.
     */
    private int maxPopupTimes;

    private boolean popupPolicyManual; // 是否采用精细化弹窗策略
    /**
     * Used as the period of the repeating retry task.
     */
    private long popupInterval; // 弹窗间隔，单位：s

    public AppOpenPromptInfo(@NonNull DownloadPromptInfo downloadPromptInfo) {
        this.taskId = downloadPromptInfo.getId();
        this.iconUrl = downloadPromptInfo.getIconUrl();
        this.appName = downloadPromptInfo.getAppName();
        this.popupCount = 0;
        this.shownBottom = true;

        this.popupInterval = AppOpenPromptConfig.getPopupInterval();
        this.maxPopupTimes = AppOpenPromptConfig.getPopupTimes();
        this.popupPolicyManual = AppOpenPromptConfig.isManualPopupPolicy();
        this.countdownToAutoLaunch = AppOpenPromptConfig.getCountdownToAutoLaunch();
        this.countdownToDisappear = AppOpenPromptConfig.getCountdownToDisappear();
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(final String appName) {
        this.appName = appName;
    }

    public void setCountdownToAutoLaunch(int countdownToAutoLaunch) {
        this.countdownToAutoLaunch = countdownToAutoLaunch;
    }

    public int getCountdownToAutoLaunch() {
        return countdownToAutoLaunch;
    }

    public int getCountdownToDisappear() {
        return countdownToDisappear;
    }

    public void setCountdownToDisappear(int countdownToDisappear) {
        this.countdownToDisappear = countdownToDisappear;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(final String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setPopupPolicyManual(boolean manualPolicy) {
        this.popupPolicyManual = manualPolicy;
    }

    public boolean isPopupPolicyManual() {
        return popupPolicyManual;
    }

    public void setPopupInterval(long popupInterval) {
        this.popupInterval = popupInterval;
    }

    public long getPopupInterval() {
        return popupInterval;
    }

    public void setMaxPopupTimes(int maxPopupTimes) {
        this.maxPopupTimes = maxPopupTimes;
    }

    public int getMaxPopupTimes() {
        return maxPopupTimes;
    }

    public String getTaskId() {
        return taskId;
    }

    public boolean isShownBottom() {
        return shownBottom;
    }

    public void setShownBottom(final boolean shownBottom) {
        this.shownBottom = shownBottom;
    }

    /**
     * Each call consumes one attempt: it increments the counter, then compares it with the
     * maximum. With maxPopupTimes 3, calls return true, true, then false. With 0 or less, the
     * first call already returns false. The method is synchronized because the scheduler thread
     * calls it.
     */
    public synchronized boolean hasRemainingPopups() {
        popupCount++;
        return popupCount < maxPopupTimes;
    }
}
