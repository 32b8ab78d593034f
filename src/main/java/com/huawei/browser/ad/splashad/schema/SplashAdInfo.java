/*
 * Holds the data recorded for one splash ad request: an identity fixed at construction, plus
 * mutable fields for load, display, click and dismissal results that callers fill in through
 * setters and read back through getters. The request ID, start type and system UI state store are
 * set once in the constructor, and the creation time is taken at the same moment. Every setter
 * returns the same instance, so calls can be chained, for example
 * info.setAdId(id).setAdShowTime(t).
 */
package com.huawei.browser.ad.splashad.schema;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.ad.splashad.api.SystemUIStateStore;

/**
 * 开屏广告信息
 */
public class SplashAdInfo {
    /**
     * Wall-clock creation time in epoch milliseconds, taken in the constructor and never changed
     * afterwards; unlike the show and dismiss times, callers cannot supply it.
     */
    private final long createTime;
    @NonNull
    private final String requestId;
    @NonNull
    private final StartType startType;
    @NonNull
    private final SystemUIStateStore systemUiStateStore;

    /**
     * The ad, DSP and cpIdCode identifiers stay null until a setter supplies them, and their
     * setters accept null again, so code reading them must handle null.
     */
    @Nullable
    private String adId;
    /**
     * Show and dismiss times, including the spiritual ones below, stay 0 until set, so 0 means not
     * recorded; nothing here checks that a dismiss time is later than its show time.
     */
    private long adShowTime;
    private long adDismissTime;
    @Nullable
    private String dspId;
    /**
     * Load model and result start as empty strings rather than null, but their setters have no
     * null check or annotation, so a null argument replaces the default.
     */
    private String loadModel = "";
    private String loadResult = "";
    /**
     * Defaults to 1 and is stored exactly as given by setAdType; no range is enforced.
     */
    private int adType = 1;
    private boolean adLoadSuccess = false;
    private boolean adClicked = false;
    private boolean ppsResponsed = false;
    private boolean ppsWaitTimeout = false;
    private long spiritualAdShowTime;
    private long spiritualAdDismissTime;
    private boolean spiritualAdClicked;
    @Nullable
    private String cpIdCode;

    /**
     * The three arguments are annotated non-null but not checked here; the creation timestamp is
     * recorded last, when the object is built.
     */
    public SplashAdInfo(@NonNull String requestId, @NonNull StartType startType,
            @NonNull SystemUIStateStore systemUiStateStore) {
        this.requestId = requestId;
        this.startType = startType;
        this.systemUiStateStore = systemUiStateStore;
        this.createTime = System.currentTimeMillis();
    }

    public SplashAdInfo setAdClicked(boolean adClicked) {
        this.adClicked = adClicked;
        return this;
    }

    public SplashAdInfo setAdDismissTime(long adDismissTime) {
        this.adDismissTime = adDismissTime;
        return this;
    }

    public long getAdDismissTime() {
        return adDismissTime;
    }

    public SplashAdInfo setAdId(@Nullable String adId) {
        this.adId = adId;
        return this;
    }

    @Nullable
    public String getAdId() {
        return adId;
    }

    public SplashAdInfo setAdLoadSuccess(boolean adLoadSuccess) {
        this.adLoadSuccess = adLoadSuccess;
        return this;
    }

    public SplashAdInfo setAdShowTime(long adShowTime) {
        this.adShowTime = adShowTime;
        return this;
    }

    public long getAdShowTime() {
        return adShowTime;
    }

    public SplashAdInfo setAdType(int adType) {
        this.adType = adType;
        return this;
    }

    public int getAdType() {
        return adType;
    }

    public SplashAdInfo setCpIdCode(@Nullable String cpIdCode) {
        this.cpIdCode = cpIdCode;
        return this;
    }

    @Nullable
    public String getCpIdCode() {
        return cpIdCode;
    }

    public SplashAdInfo setDspId(@Nullable String dspId) {
        this.dspId = dspId;
        return this;
    }

    @Nullable
    public String getDspId() {
        return dspId;
    }

    @NonNull
    public String getRequestId() {
        return requestId;
    }

    public SplashAdInfo setLoadModel(String loadModel) {
        this.loadModel = loadModel;
        return this;
    }

    public String getLoadModel() {
        return loadModel;
    }

    public SplashAdInfo setLoadResult(String loadResult) {
        this.loadResult = loadResult;
        return this;
    }

    public String getLoadResult() {
        return loadResult;
    }

    public SplashAdInfo setPpsResponsed(boolean ppsResponsed) {
        this.ppsResponsed = ppsResponsed;
        return this;
    }

    public SplashAdInfo setPpsWaitTimeout(boolean ppsWaitTimeout) {
        this.ppsWaitTimeout = ppsWaitTimeout;
        return this;
    }

    public SplashAdInfo setSpiritualAdClicked(boolean spiritualAdClicked) {
        this.spiritualAdClicked = spiritualAdClicked;
        return this;
    }

    public SplashAdInfo setSpiritualAdDismissTime(long spiritualAdDismissTime) {
        this.spiritualAdDismissTime = spiritualAdDismissTime;
        return this;
    }

    public long getSpiritualAdDismissTime() {
        return spiritualAdDismissTime;
    }

    public SplashAdInfo setSpiritualAdShowTime(long spiritualAdShowTime) {
        this.spiritualAdShowTime = spiritualAdShowTime;
        return this;
    }

    public long getSpiritualAdShowTime() {
        return spiritualAdShowTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    @NonNull
    public StartType getStartType() {
        return startType;
    }

    @NonNull
    public SystemUIStateStore getSystemUiStateStore() {
        // Returns the store passed to the constructor, which stays the same object for the whole
        // life of this info.
        return systemUiStateStore;
    }

    public boolean isAdClicked() {
        return adClicked;
    }

    public boolean isAdLoadSuccess() {
        return adLoadSuccess;
    }

    public boolean isPpsResponsed() {
        return ppsResponsed;
    }

    public boolean isPpsWaitTimeout() {
        return ppsWaitTimeout;
    }

    public boolean isSpiritualAdClicked() {
        return spiritualAdClicked;
    }
}
