/*
 * Holds the action settings of one ad: landing URLs, several lists of monitor URLs, monitor
 * objects, click action codes, negative feedback menus and display thresholds. @SerializedName
 * gives each field's JSON key for Gson. Values arrive either through the constructor, which takes
 * the landing URL and click monitor URLs from an AppDlInfo and builds the download and intent
 * monitors from it, or through the setters. Getters return the stored references as they are; only
 * setClickActionList copies its argument. equals and hashCode both cover every field, and both
 * compare or hash the two int arrays by content.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.data.model.appdlinfo.AppDlInfo;
import com.huawei.feedskit.data.model.monitor.MonitorMacro;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class AdAction {
    /**
     * open type, webView
     */
    public static final int OPEN_TYPE_H5 = 0;

    /**
     * type, browser
     */
    public static final int OPEN_TYPE_WEB = 1;

    @SerializedName("minEffectiveShowTime")
    private int minEffectiveShowTime = -1;

    @SerializedName("minEffectiveShowRatio")
    private int minEffectiveShowRatio = -1;

    @SerializedName("minDisplayRatio")
    private int minDisplayRatio = -1;

    /**
     * mode in which the url is opened
     */
    @SerializedName("openUrlMode")
    private int openUrlMode = OPEN_TYPE_H5;

    @Nullable
    @SerializedName("appStoreUrl")
    private String appStoreUrl;

    @Nullable
    @SerializedName("downloadUrl")
    private String downloadUrl;

    @Nullable
    @SerializedName("url")
    private String url;

    /**
     * The constructor fills this with the reference AppDlInfo.getClickMonitorUrls() returns; the
     * reference is stored as is, not copied.
     */
    @Nullable
    @SerializedName("clickMonitorUrls")
    private List<String> clickMonitorUrls;

    @Nullable
    @SerializedName("viewMonitorUrls")
    private List<String> viewMonitorUrls;

    @Nullable
    @SerializedName("downloadMonitorUrl")
    private List<String> downloadMonitorUrl;

    /**
     * The key string must match exactly, including its lowercase "url" ending, which differs from
     * the camel case of the other keys; the getter and setter names copy that spelling.
     */
    @Nullable
    @SerializedName("downloadCompletedurl")
    private List<String> downloadCompletedurl;

    /**
     * The constructor builds this from the AppDlInfo; setAppDLMonitor can replace it, including
     * with null.
     */
    @Nullable
    @SerializedName("appDLMonitor")
    private AppDLMonitor appDLMonitor;

    @Nullable
    @SerializedName("videoPlayMonitor")
    private VideoPlayMonitor videoPlayMonitor;

    /**
     * equals and hashCode use Arrays.equals and Arrays.hashCode on this field. Two objects whose
     * arrays hold the same elements in the same order are therefore equal even when the arrays are
     * distinct objects.
     */
    @Nullable
    @SerializedName("clickActionList")
    private int[] clickActionList;

    /**
     * Like appDLMonitor, the constructor builds this from the AppDlInfo.
     */
    @Nullable
    @SerializedName("intentMonitor")
    private IntentMonitor intentMonitor;

    @Nullable
    @SerializedName("fullStatement")
    private String fullStatement;

    @Nullable
    @SerializedName("serveMonitorUrls")
    private List<String> serveMonitorUrls;

    @Nullable
    @SerializedName("negativeMonitor")
    private NegativeFeedbackMonitor negativeMonitor;

    @Nullable
    @SerializedName("negativeComplaintMenu")
    private NegativeMenu negativeComplaintMenu;

    @Nullable
    @SerializedName("feedbackMenu")
    private NegativeMenu feedbackMenu;

    @Nullable
    @SerializedName("privacyUrl")
    private String privacyUrl;

    @Nullable
    @SerializedName("webOpenUrls")
    private List<String> webOpenUrls;

    @Nullable
    @SerializedName("webLoadFinishUrls")
    private List<String> webLoadFinishUrls;

    @Nullable
    @SerializedName("webCloseUrls")
    private List<String> webCloseUrls;

    /**
     * equals compares this list with List equality, so two lists with the same macros in a
     * different order count as different.
     */
    @Nullable
    @SerializedName("monitorMacros")
    private List<MonitorMacro> monitorMacros;

    @Nullable
    @SerializedName("landpgDlInteractionCfg")
    private String landpgDlInteractionCfg;

    @Nullable
    @SerializedName("installType")
    private String installType;

    /**
     * Takes the landing URL and click monitor URLs from appDlInfo and wraps appDlInfo in new
     * AppDLMonitor and IntentMonitor objects. Every other field keeps its initializer: lists,
     * strings and menus stay null, the three thresholds stay -1 and openUrlMode stays
     * OPEN_TYPE_H5. appDlInfo must not be null, because its getters are called on it directly.
     */
    public AdAction(
        @NonNull AppDlInfo appDlInfo, @Nullable String privacyUrl) {
        this.url = appDlInfo.getUrl();
        this.clickMonitorUrls = appDlInfo.getClickMonitorUrls();
        this.appDLMonitor = new AppDLMonitor(appDlInfo);
        this.intentMonitor = new IntentMonitor(appDlInfo);
        this.privacyUrl = privacyUrl;
    }

    /**
     * Declared after the constructor but has no initializer, so it is null until set. Like
     * clickActionList, it is compared and hashed by content.
     */
    @Nullable
    @SerializedName("installedBtnClickActionList")
    private int[] installedBtnClickActionList;

    public int getMinEffectiveShowTime() {
        return minEffectiveShowTime;
    }

    public int getMinEffectiveShowRatio() {
        return minEffectiveShowRatio;
    }

    public int getMinDisplayRatio() {
        return minDisplayRatio;
    }

    @Nullable
    public String getAppStoreUrl() {
        return appStoreUrl;
    }

    @Nullable
    public String getDownloadUrl() {
        return downloadUrl;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    @Nullable
    public List<String> getClickMonitorUrls() {
        return clickMonitorUrls;
    }

    @Nullable
    public List<String> getViewMonitorUrls() {
        return viewMonitorUrls;
    }

    @Nullable
    public List<String> getDownloadMonitorUrl() {
        return downloadMonitorUrl;
    }

    @Nullable
    public List<String> getDownloadCompletedurl() {
        return downloadCompletedurl;
    }

    @Nullable
    public AppDLMonitor getAppDLMonitor() {
        return appDLMonitor;
    }

    public void setAppStoreUrl(String appStoreUrl) {
        this.appStoreUrl = appStoreUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setClickMonitorUrls(List<String> clickMonitorUrls) {
        this.clickMonitorUrls = clickMonitorUrls;
    }

    public void setViewMonitorUrls(List<String> viewMonitorUrls) {
        this.viewMonitorUrls = viewMonitorUrls;
    }

    public void setDownloadMonitorUrl(List<String> downloadMonitorUrl) {
        this.downloadMonitorUrl = downloadMonitorUrl;
    }

    public void setDownloadCompletedurl(List<String> downloadCompletedurl) {
        this.downloadCompletedurl = downloadCompletedurl;
    }

    public void setAppDLMonitor(AppDLMonitor appDLMonitor) {
        this.appDLMonitor = appDLMonitor;
    }

    @Nullable
    public VideoPlayMonitor getVideoPlayMonitor() {
        return videoPlayMonitor;
    }

    public void setVideoPlayMonitor(VideoPlayMonitor videoPlayMonitor) {
        this.videoPlayMonitor = videoPlayMonitor;
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    @Nullable
    public int[] getClickActionList() {
        return clickActionList;
    }

    @Nullable
    public IntentMonitor getIntentMonitor() {
        return intentMonitor;
    }

    @Nullable
    public String getFullStatement() {
        return fullStatement;
    }

    @Nullable
    public List<String> getServeMonitorUrls() {
        return serveMonitorUrls;
    }

    /**
     * Stores a clone, so the caller can reuse or change its array afterwards without changing this
     * object's equals or hashCode result. A null argument is stored as null rather than reaching
     * clone().
     */
    public void setClickActionList(int[] clickActionList) {
        this.clickActionList = clickActionList != null ? clickActionList.clone() : null;
    }

    public void setIntentMonitor(IntentMonitor intentMonitor) {
        this.intentMonitor = intentMonitor;
    }

    public void setMinEffectiveShowTime(int minEffectiveShowTime) {
        this.minEffectiveShowTime = minEffectiveShowTime;
    }

    public void setMinEffectiveShowRatio(int minEffectiveShowRatio) {
        this.minEffectiveShowRatio = minEffectiveShowRatio;
    }

    public void setMinDisplayRatio(int minDisplayRatio) {
        this.minDisplayRatio = minDisplayRatio;
    }

    public void setFullStatement(String fullStatement) {
        this.fullStatement = fullStatement;
    }

    public void setServeMonitorUrls(List<String> serveMonitorUrls) {
        this.serveMonitorUrls = serveMonitorUrls;
    }

    @Nullable
    public NegativeFeedbackMonitor getNegativeMonitor() {
        return negativeMonitor;
    }

    public void setNegativeMonitor(NegativeFeedbackMonitor negativeMonitor) {
        this.negativeMonitor = negativeMonitor;
    }

    @Nullable
    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public int getOpenUrlMode() {
        return openUrlMode;
    }

    /**
     * The value is not checked against OPEN_TYPE_H5 or OPEN_TYPE_WEB; any int is stored.
     */
    public void setOpenUrlMode(int openUrlMode) {
        this.openUrlMode = openUrlMode;
    }

    public void setPrivacyUrl(String privacyUrl) {
        this.privacyUrl = privacyUrl;
    }

    @Nullable
    public NegativeMenu getNegativeComplaintMenu() {
        return negativeComplaintMenu;
    }

    public void setNegativeComplaintMenu(@Nullable NegativeMenu negativeComplaintMenu) {
        this.negativeComplaintMenu = negativeComplaintMenu;
    }

    @Nullable
    public NegativeMenu getFeedbackMenu() {
        return feedbackMenu;
    }

    public void setFeedbackMenu(@Nullable NegativeMenu feedbackMenu) {
        this.feedbackMenu = feedbackMenu;
    }

    @Nullable
    public List<String> getWebOpenUrls() {
        return webOpenUrls;
    }

    public void setWebOpenUrls(@Nullable List<String> webOpenUrls) {
        this.webOpenUrls = webOpenUrls;
    }

    @Nullable
    public List<String> getWebLoadFinishUrls() {
        return webLoadFinishUrls;
    }

    public void setWebLoadFinishUrls(@Nullable List<String> webLoadFinishUrls) {
        this.webLoadFinishUrls = webLoadFinishUrls;
    }

    @Nullable
    public List<String> getWebCloseUrls() {
        return webCloseUrls;
    }

    public void setWebCloseUrls(@Nullable List<String> webCloseUrls) {
        this.webCloseUrls = webCloseUrls;
    }

    @Nullable
    public List<MonitorMacro> getMonitorMacros() {
        return monitorMacros;
    }

    public void setMonitorMacros(@Nullable List<MonitorMacro> monitorMacros) {
        this.monitorMacros = monitorMacros;
    }

    @Nullable
    public String getLandpgDlInteractionCfg() {
        return landpgDlInteractionCfg;
    }

    public void setLandpgDlInteractionCfg(@Nullable String landpgDlInteractionCfg) {
        this.landpgDlInteractionCfg = landpgDlInteractionCfg;
    }

    @Nullable
    public String getInstallType() {
        return this.installType;
    }

    public void setInstallType(@Nullable String installtype) {
        this.installType = installtype;
    }

    @Nullable
    public int[] getInstalledBtnClickActionList() {
        return installedBtnClickActionList;
    }

    /**
     * Unlike setClickActionList, this stores the given array itself, so later writes to it by the
     * caller change this object's content and hash.
     */
    public void setInstalledBtnClickActionList(@Nullable int[] installedBtnClickActionList) {
        this.installedBtnClickActionList = installedBtnClickActionList;
    }

    /**
     * Accepts any AdAction, subclasses included, through instanceof. The three thresholds are
     * compared with ==, the two int arrays with Arrays.equals and every other field with
     * Objects.equals. A field that is null on both sides therefore counts as equal, while null on
     * only one side does not. Any field added to the class must be added here and in hashCode
     * together.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AdAction)) {
            return false;
        }
        AdAction adAction = (AdAction) obj;
        // The && chain stops at the first field that differs, so the order of the checks affects
        // only speed, not the result.
        return getMinEffectiveShowTime() == adAction.getMinEffectiveShowTime()
            && getMinEffectiveShowRatio() == adAction.getMinEffectiveShowRatio()
            && getMinDisplayRatio() == adAction.getMinDisplayRatio()
            && Objects.equals(getAppStoreUrl(), adAction.getAppStoreUrl())
            && Objects.equals(getDownloadUrl(), adAction.getDownloadUrl())
            && Objects.equals(getUrl(), adAction.getUrl())
            && Objects.equals(getClickMonitorUrls(), adAction.getClickMonitorUrls())
            && Objects.equals(getViewMonitorUrls(), adAction.getViewMonitorUrls())
            && Objects.equals(getDownloadMonitorUrl(), adAction.getDownloadMonitorUrl())
            && Objects.equals(getDownloadCompletedurl(), adAction.getDownloadCompletedurl())
            && Objects.equals(getAppDLMonitor(), adAction.getAppDLMonitor())
            && Objects.equals(getVideoPlayMonitor(), adAction.getVideoPlayMonitor())
            && Arrays.equals(getClickActionList(), adAction.getClickActionList())
            && Objects.equals(getIntentMonitor(), adAction.getIntentMonitor())
            && Objects.equals(getFullStatement(), adAction.getFullStatement())
            && Objects.equals(getServeMonitorUrls(), adAction.getServeMonitorUrls())
            && Objects.equals(getNegativeMonitor(), adAction.getNegativeMonitor())
            && Objects.equals(getPrivacyUrl(), adAction.getPrivacyUrl())
            && Objects.equals(getNegativeComplaintMenu(), adAction.getNegativeComplaintMenu())
            && Objects.equals(getFeedbackMenu(), adAction.getFeedbackMenu())
            && Objects.equals(getWebOpenUrls(), adAction.getWebOpenUrls())
            && Objects.equals(getWebLoadFinishUrls(), adAction.getWebLoadFinishUrls())
            && Objects.equals(getWebCloseUrls(), adAction.getWebCloseUrls())
            && Objects.equals(getMonitorMacros(), adAction.getMonitorMacros())
            && Objects.equals(getLandpgDlInteractionCfg(), adAction.getLandpgDlInteractionCfg())
            && Objects.equals(getOpenUrlMode(), adAction.getOpenUrlMode())
            && Objects.equals(getInstallType(), adAction.getInstallType())
            && Arrays.equals(getInstalledBtnClickActionList(), adAction.getInstalledBtnClickActionList());
    }

    /**
     * Hashes the same 28 fields that equals compares. Objects.hash covers the 26 non-array fields,
     * and the array hashes are mixed in afterwards. Passing an int[] to Objects.hash would use the
     * array's identity hash, which would disagree with the content comparison Arrays.equals makes
     * in equals.
     */
    @Override
    public int hashCode() {
        int result = Objects.hash(getAppStoreUrl(), getDownloadUrl(), getUrl(),
            getClickMonitorUrls(), getViewMonitorUrls(), getDownloadMonitorUrl(), getDownloadCompletedurl(),
            getAppDLMonitor(), getVideoPlayMonitor(),
            getMinEffectiveShowTime(), getMinEffectiveShowRatio(), getMinDisplayRatio(), getIntentMonitor(),
            getFullStatement(), getServeMonitorUrls(), getNegativeMonitor(), getPrivacyUrl(),
            getNegativeComplaintMenu(), getFeedbackMenu(),
            getWebOpenUrls(), getWebLoadFinishUrls(), getWebCloseUrls(), getMonitorMacros(),
            getLandpgDlInteractionCfg(), getOpenUrlMode(), getInstallType());
        // Multiplies once by 31 and adds both array hashes. Arrays.hashCode(null) is 0, so with
        // both arrays null the result is 31 * h, where h is the Objects.hash value. With
        // clickActionList {1} and the other array null, the result is 31 * h + 32, because
        // Arrays.hashCode({1}) is 31 * 1 + 1. Overflow wraps, as int arithmetic always does.
        result = 31 * result + Arrays.hashCode(getClickActionList())
            + Arrays.hashCode(getInstalledBtnClickActionList());
        return result;
    }
}
