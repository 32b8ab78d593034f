/*
 * Single slot in the local-app suggestion row, either filled from a search result card item or
 * left as a blank placeholder. The dataValid flag separates the two: the copying constructor sets
 * it true, and the no-argument one leaves it false, so placeholders can pad a row without being
 * shown as apps. Both the installation check and click reporting rely on the card info inherited
 * from the parent item, and they return early when it is absent.
 */
package com.huawei.browser.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.search.appsearch.model.server.SearchCenterCardInfo;
import com.huawei.browser.search.appsearch.utils.DirectSearchReportUtils;
import com.huawei.browser.search.appsearch.utils.ReportData;
import com.huawei.browser.search.common.EnhancedSearchProvider.SearchCardItem;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.PackageUtils;

/**
 * 本地应用联想内部列表的一个数据实体
 *
 */
public class LocalAppSuggestionItem extends SearchCenterCardItem {
    @Nullable
    private String name;

    @Nullable
    private String icon;

    @Nullable
    private String encodedIcon;

    @Nullable
    private String packageName;

    @Nullable
    private String appDesc;

    @Nullable
    private String searchRequestId;

    @Nullable
    private String sessionId;

    /**
     * 标记该数据实体是否可以实际展示，目前主要用来处理实体列表中不够5个的情况下的界面适配。
     */
    private boolean dataValid = false;

    public LocalAppSuggestionItem() {
        this.dataValid = false;
    }

    @Nullable
    public String getAppDesc() {
        return appDesc;
    }

    @Nullable
    public String getEncodedIcon() {
        return encodedIcon;
    }

    @NonNull
    public String getIcon() {
        // Null or empty values come back as an empty string, so callers never receive null;
        // getName and getPackageName follow the same rule.
        return (icon == null || TextUtils.isEmpty(icon)) ? "" : icon;
    }

    @NonNull
    public String getName() {
        return (name == null || TextUtils.isEmpty(name)) ? "" : name;
    }

    @NonNull
    public String getPackageName() {
        return (packageName == null || TextUtils.isEmpty(packageName)) ? "" : packageName;
    }

    @Nullable
    public String getSearchRequestId() {
        return searchRequestId;
    }

    @Nullable
    public String getSessionId() {
        return sessionId;
    }

    public boolean isDataValid() {
        return dataValid;
    }

    /**
     * 判断目标应用是否安装在设备上
     *
     * @return true表示安装，false未安装
     */
    public boolean isTargetApkInstalled() {
        // With no card info the answer is false even if the package is installed; otherwise the
        // stored package name is checked against the device.
        if (cardInfo == null) {
            return false;
        }

        return PackageUtils.isTargetApkExist(AppContextHolder.getAppContext(), packageName);
    }

    public void setAppDesc(@NonNull String appDesc) {
        this.appDesc = appDesc;
    }

    /**
     * 直达搜索上报
     *
     * @param reportData 直达搜索上报数据
     */
    public void reportDirectSearch(ReportData reportData) {
        // Reads the inherited field into a local once, so the null check and the later call use
        // the same reference.
        SearchCenterCardInfo cardInfo = this.cardInfo;
        if (cardInfo == null) {
            return;
        }
        // Reports the app info held by the card, not this item's own name or package fields.
        DirectSearchReportUtils.reportLocalAppClick(cardInfo.getAppInfo(), reportData);
    }

    public void setDataValid(boolean dataValid) {
        this.dataValid = dataValid;
    }

    public void setEncodedIcon(@Nullable String encodedIcon) {
        this.encodedIcon = encodedIcon;
    }

    public void setIcon(@NonNull String icon) {
        this.icon = icon;
    }

    public void setName(@NonNull String name) {
        this.name = name;
    }

    public void setPackageName(@NonNull String packageName) {
        this.packageName = packageName;
    }

    public void setSearchRequestId(@Nullable String searchRequestId) {
        this.searchRequestId = searchRequestId;
    }

    public void setSessionId(@Nullable String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * 从原始的SearchCardItem中拷贝信息
     *
     * @param searchCardItem 卡片项对象
     * @param searchRequestId 搜索请求id
     * @param sessionId 会话id
     * @param relativePos 卡片位置
     */
    public LocalAppSuggestionItem(@NonNull SearchCardItem searchCardItem,
            @Nullable String searchRequestId, String sessionId, int relativePos) {
        // Display fields, ids and the card info are taken from the card item; the relative
        // position is the caller's index, which the list that builds these items counts from 1.
        this.name = searchCardItem.getTitle();
        this.icon = searchCardItem.getImage();
        this.encodedIcon = searchCardItem.getEncodeIcon();
        this.packageName = searchCardItem.getPackageName();
        this.appDesc = searchCardItem.getSubTitle();
        this.searchRequestId = searchRequestId;
        this.sessionId = sessionId;
        this.cardInfo = searchCardItem.cardInfo;
        setRelativePos(relativePos);
        ppsUniqueId = searchCardItem.getPpsUniqueId();
        // Marks the slot as real content, unlike placeholders made by the no-argument constructor.
        this.dataValid = true;
    }

}
