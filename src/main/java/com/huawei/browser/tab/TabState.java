/*
 * Persists the state of one tab as JSON through Gson, with the keys named by @SerializedName. The
 * web view Bundle goes through BundleSerializer. Because a no-argument constructor exists, Gson
 * runs the field initializers, so keys missing from the JSON keep their defaults, such as -1 for
 * parentTabId and lastShowTime. Title and latest URL have truncating setters. toJson logs output
 * over the size limit but still returns it.
 */
package com.huawei.browser.tab;

import android.os.Bundle;
import android.os.Parcel;

import androidx.annotation.Nullable;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.utils.GsonUtils;

public class TabState {
    private static final String TAG = "TabState";
    /**
     * Limits counted in Java chars. MAX_JSON_LENGTH is 5 * 1024 * 1024, or 5,242,880, and is only
     * checked for logging.
     */
    private static final int MAX_TITLE_LENGTH = 2083;
    private static final int MAX_URL_LENGTH = 10240;
    private static final int MAX_JSON_LENGTH = 5 * 1024 * 1024;

    @SerializedName("title")
    @Nullable
    private String title = null;

    @SerializedName("webview_url")
    @Nullable
    private String webviewUrl;

    @SerializedName("webview_title")
    @Nullable
    private String webviewTitle;

    @SerializedName("webview_security_level")
    private int webviewSecurityLevel;

    @SerializedName("webview_cangoback")
    private boolean webviewCanGoBack = false;

    @SerializedName("webview_cangoforward")
    private boolean webviewCanGoForward = false;

    @SerializedName("parent_tab_id")
    private int parentTabId = -1;

    @SerializedName("is_incognito")
    private boolean isIncognito = false;

    @SerializedName("is_background")
    private boolean isBackground = false;

    @SerializedName("has_insert_home_entry")
    private boolean hasInsertHomeEntry;

    @JsonAdapter(BundleSerializer.class)
    @SerializedName("web_state")
    @Nullable
    private Bundle webState = null;

    @SerializedName("need_prune_forward_history")
    private boolean needPruneForwardHistory = false;

    @SerializedName("is_news_feed_url_valid")
    private boolean isNewsFeedUrlValid = false;

    @SerializedName("latest_url")
    @Nullable
    private String latestUrl = null;

    @SerializedName("last_show_time")
    private long lastShowTime = -1;

    @SerializedName("snapshot_type")
    private int snapshotType = 0;

    @SerializedName("launch_type")
    private int launchType = 0;

    @SerializedName("is_frozen")
    private boolean isFrozen = false;

    @SerializedName("external_app_id")
    @Nullable
    private String externalAppId = null;

    public TabState() {

    }

    @Nullable
    private String cutLongString(@Nullable String inputString, int maxLength) {
        if (inputString != null && inputString.length() > maxLength) {
            int inputLength = inputString.length();
            Logger.errorLog(TAG, "cutLongString, tabState String is too long, will cut it, length is " + inputLength);
            return inputString.substring(0, Math.min(maxLength, inputLength - 1));
        }
        return inputString;
    }

    /**
     * constructor
     *
     * @param title title
     * @param webState webState
     */
    public TabState(@Nullable String title, @Nullable Bundle webState) {
        this.title = title;
        this.webState = webState;
    }

    /**
     * parse String into TabState
     *
     * @param json the json
     * @return tabState or null
     */
    @Nullable
    public static TabState fromJson(@Nullable String json) {
        // Delegates the parsing to the shared GsonUtils instance.
        return GsonUtils.instance().fromJson(json, TabState.class);
    }

    /**
     * Measures a Bundle by writing it into a pooled Parcel and reading its data size in bytes. The
     * parcel is recycled only after the size has been read.
     */
    static int measureBundleSize(Bundle bundle) {
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(bundle);
        int bundleSize = parcel.dataSize();
        parcel.recycle();
        return bundleSize;
    }

    @Nullable
    public String getExternalAppId() {
        return externalAppId;
    }

    public long getLastShowTime() {
        return lastShowTime;
    }

    @Nullable
    public String getLatestUrl() {
        return latestUrl;
    }

    public int getLaunchType() {
        return launchType;
    }

    public int getParentTabId() {
        return parentTabId;
    }

    /**
     * get Snapshot Type
     *
     * @return Snapshot Type
     */
    public int getSnapshotType() {
        return snapshotType;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    /**
     * Get the current web view state.
     *
     * @return The current web view state.
     */
    @Nullable
    public Bundle getWebState() {
        return webState;
    }

    public int getWebviewSecurityLevel() {
        return webviewSecurityLevel;
    }

    @Nullable
    public String getWebviewTitle() {
        return webviewTitle;
    }

    @Nullable
    public String getWebviewUrl() {
        return webviewUrl;
    }

    public boolean isHasInsertHomeEntry() {
        return hasInsertHomeEntry;
    }

    public boolean isBackground() {
        return isBackground;
    }

    public boolean isFrozen() {
        return isFrozen;
    }

    public boolean isIncognito() {
        return isIncognito;
    }

    public boolean isNeedPruneForwardHistory() {
        return needPruneForwardHistory;
    }

    public boolean isNewsFeedUrlValid() {
        return isNewsFeedUrlValid;
    }

    public boolean isWebviewCanGoBack() {
        return webviewCanGoBack;
    }

    public boolean isWebviewCanGoForward() {
        return webviewCanGoForward;
    }

    public void setExternalAppId(@Nullable String externalAppId) {
        this.externalAppId = externalAppId;
    }

    public void setFrozen(boolean frozen) {
        isFrozen = frozen;
    }

    public void setHasInsertHomeEntry(boolean hasInsertHomeEntry) {
        this.hasInsertHomeEntry = hasInsertHomeEntry;
    }

    public void setIncognito(boolean incognito) {
        isIncognito = incognito;
    }

    public void setLastShowTime(long lastShowTime) {
        this.lastShowTime = lastShowTime;
    }

    public void setLatestUrl(@Nullable String latestUrl) {
        this.latestUrl = latestUrl;
    }

    public void setLaunchType(int launchType) {
        // A launch type of 4 is stored as 0, so that value never persists; every other value is
        // kept as given.
        if (launchType == 4) {
            this.launchType = 0;
        } else {
            this.launchType = launchType;
        }
    }

    public void setLatestUrlTruncated(@Nullable String latestUrl) {
        // Truncates to MAX_URL_LENGTH before storing. setLatestUrl stores the value as given.
        String url = cutLongString(latestUrl, MAX_URL_LENGTH);
        this.setLatestUrl(url);
    }

    public void setNeedPruneForwardHistory(boolean needPruneForwardHistory) {
        this.needPruneForwardHistory = needPruneForwardHistory;
    }

    public void setNewsFeedUrlValid(boolean newsFeedUrlValid) {
        isNewsFeedUrlValid = newsFeedUrlValid;
    }

    public void setParentTabId(int tabId) {
        this.parentTabId = tabId;
    }

    public void setSnapshotType(int snapshotType) {
        this.snapshotType = snapshotType;
    }

    public void setTitle(@Nullable String title) {
        this.title = title;
    }

    public void setTitleTruncated(@Nullable String title) {
        // Truncates to MAX_TITLE_LENGTH before storing. setTitle stores the value as given.
        String eTitle = cutLongString(title, MAX_TITLE_LENGTH);
        this.setTitle(eTitle);
    }

    /**
     * Set the web view state from a web view state bundle.
     *
     * @param bundle The web view state bundle.
     */
    public void setWebState(@Nullable Bundle bundle) {
        this.webState = bundle;
    }

    public void setWebviewCanGoBack(boolean canGoBack) {
        this.webviewCanGoBack = canGoBack;
    }

    public void setWebviewCanGoForward(boolean canGoForward) {
        this.webviewCanGoForward = canGoForward;
    }

    public void setWebviewSecurityLevel(int webviewSecurityLevel) {
        this.webviewSecurityLevel = webviewSecurityLevel;
    }

    public void setWebviewTitle(@Nullable String webviewTitle) {
        this.webviewTitle = webviewTitle;
    }

    public void setWebviewUrl(@Nullable String webviewUrl) {
        this.webviewUrl = webviewUrl;
    }

    public void setBackground(boolean background) {
        isBackground = background;
    }

    /**
     * 将tabState的字段转为Json字符串
     *
     * @return tabState
     */
    @Nullable
    public String toJson() {
        String json = GsonUtils.instance().toJson(this);
        // An oversized result is logged but still returned in full; the caller decides what to do
        // with it.
        if (json != null && json.length() > MAX_JSON_LENGTH) {
            Logger.errorLog(TAG, "tabState json is too big, length is " + json.length());
        }
        return json;
    }
}
