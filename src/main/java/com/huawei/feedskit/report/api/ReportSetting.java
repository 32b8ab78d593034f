/*
 * Mutable, fluent holder of report configuration that ReportManager.init hands unchanged to both
 * backends. Each setter stores one value and returns this, so calls can be chained. The class does
 * no validation or defaulting: unset strings are null, booleans are false, serviceMode is 0 and
 * oaIdTracking is null. Getters return exactly what was stored.
 */
package com.huawei.feedskit.report.api;

import androidx.annotation.Nullable;

/**
 * ReportSetting
 */
public class ReportSetting {

    /**
     * Null until setAppId is called; no format is checked.
     */
    @Nullable
    private String appId;

    // gaid
    @Nullable
    private String gaid;

    @Nullable
    private String upId;

    /**
     * Defaults to false when never set. Its getter has no get or is prefix.
     */
    private boolean canPrintReportDetail;

    /**
     * Defaults to false, and is set through setInChina.
     */
    private boolean isInChina;

    // 체험 모드 여부
    private boolean isTrialMode;

    // 이벤트로그 수집서버 주소
    @Nullable
    private String eventReportServer;

    // 로그수집서버 주소
    @Nullable
    private String biServer;

    /**
     * Null unless set here; ReportManager.setAccountBrandId updates the backends directly, not
     * this object.
     */
    @Nullable
    private String accountBrandId;

    @Nullable
    private String hwUserId;

    @Nullable
    private String hbIdHash;

    @Nullable
    private String hbIdState;

    @Nullable
    private String hbid;

    // 서비스위치
    @Nullable
    private String serviceLocation;

    /**
     * Defaults to 0 when never set. Any int is accepted, with no range check.
     */
    private int serviceMode;

    /**
     * Defaults to false when never set.
     */
    private boolean disablePersonalizedContent;

    // 광고추적여부
    @Nullable
    private Boolean oaIdTracking;

    // 광고 아이디
    @Nullable
    private String oaid;

    public boolean canPrintReportDetail() {
        return canPrintReportDetail;
    }

    @Nullable
    public String getAppId() {
        return appId;
    }

    @Nullable
    public String getAccountBrandId() {
        return accountBrandId;
    }

    @Nullable
    public String getBiServer() {
        return biServer;
    }

    @Nullable
    public String getGaid() {
        return gaid;
    }

    @Nullable
    public String getEventReportServer() {
        return eventReportServer;
    }

    @Nullable
    public String getHbIdHash() {
        return hbIdHash;
    }

    @Nullable
    public String getHbIdState() {
        return hbIdState;
    }

    @Nullable
    public String getHbid() {
        return hbid;
    }

    /**
     * get hwUserId
     *
     * @return hwUserId
     */
    @Nullable
    public String getHwUserId() {
        return hwUserId;
    }

    /**
     * 광고 아이디 추적여부
     *
     * @return 광고 아이디 추적여부
     */
    @Nullable
    public Boolean getOaIdTracking() {
        // The value is boxed, so null means it was never set or was set to null. Unboxing that
        // null into a boolean throws NullPointerException.
        return oaIdTracking;
    }

    @Nullable
    public String getOaid() {
        return oaid;
    }

    @Nullable
    public String getServiceLocation() {
        return serviceLocation;
    }

    /**
     * Returns 0 if setServiceMode was never called.
     */
    public int getServiceMode() {
        return serviceMode;
    }

    @Nullable
    public String getUpId() {
        return upId;
    }

    public boolean isDisablePersonalizedContent() {
        return disablePersonalizedContent;
    }

    public boolean isInChina() {
        return isInChina;
    }

    public boolean isTrialMode() {
        return isTrialMode;
    }

    public ReportSetting setAccountBrandId(String accountBrandId) {
        this.accountBrandId = accountBrandId;
        return this;
    }

    public ReportSetting setAppId(@Nullable String appId) {
        this.appId = appId;
        return this;
    }

    public ReportSetting setBiServer(@Nullable String biServer) {
        this.biServer = biServer;
        return this;
    }

    public ReportSetting setCanPrintReportDetail(boolean canPrintReportDetail) {
        this.canPrintReportDetail = canPrintReportDetail;
        return this;
    }

    public ReportSetting setDisablePersonalizedContent(boolean disablePersonalizedContent) {
        this.disablePersonalizedContent = disablePersonalizedContent;
        return this;
    }

    public ReportSetting setEventReportServer(@Nullable String eventReportServer) {
        this.eventReportServer = eventReportServer;
        return this;
    }

    public ReportSetting setGaid(@Nullable String gaid) {
        this.gaid = gaid;
        return this;
    }

    public ReportSetting setHbIdHash(@Nullable String hbIdHash) {
        this.hbIdHash = hbIdHash;
        return this;
    }

    public ReportSetting setHbIdState(String hbIdState) {
        this.hbIdState = hbIdState;
        return this;
    }

    public ReportSetting setHbid(String hbid) {
        this.hbid = hbid;
        return this;
    }

    public ReportSetting setHwUserId(@Nullable String hwUserId) {
        this.hwUserId = hwUserId;
        return this;
    }

    /**
     * The parameter inChina is written to the field isInChina; the getter is isInChina().
     */
    public ReportSetting setInChina(boolean inChina) {
        isInChina = inChina;
        return this;
    }

    public ReportSetting setOaIdTracking(@Nullable Boolean oaIdTracking) {
        this.oaIdTracking = oaIdTracking;
        return this;
    }

    public ReportSetting setOaid(@Nullable String oaid) {
        this.oaid = oaid;
        return this;
    }

    public ReportSetting setServiceLocation(String serviceLocation) {
        this.serviceLocation = serviceLocation;
        return this;
    }

    public ReportSetting setServiceMode(int serviceMode) {
        this.serviceMode = serviceMode;
        return this;
    }

    /**
     * Writes isTrialMode; the getter is isTrialMode().
     */
    public ReportSetting setTrialMode(boolean trialMode) {
        isTrialMode = trialMode;
        return this;
    }

    public ReportSetting setUpId(@Nullable String upId) {
        this.upId = upId;
        return this;
    }
}
