/*
 * Describes one smart tip: its type, key, app name, icon, action listener, fold flag, and creation
 * and visit times. Keys are normalised by buildKey at construction, while setKey stores its value
 * unchanged. Natural order puts the newest creation time first, which is how the controller sorts
 * the lists it returns; visit time is used for eviction instead. Equality and hash code use only
 * key, app name and type, so times, icon, listener and fold are ignored.
 */
package com.huawei.browser.smarttips;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.huawei.browser.utils.UrlUtils;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.Objects;

/**
 * Smart tip model.
 */
public class SmartTipModel implements Comparable<SmartTipModel> {
    /**
     * Sort key for compareTo; it is set at construction and copied by the copy constructor.
     */
    private long createTime;
    private boolean fold;

    @Nullable
    private Drawable icon;

    @Nullable
    private SmartTipActionListener actionListener;

    @Nullable
    private String key;

    @Nullable
    private String appName;

    /**
     * Refreshed by the controller on lookups and used to pick eviction victims.
     */
    private long visitTime;

    private SmartTipType type;

    /**
     * 构建智能提示
     *
     * @param key 智能提示的url
     */
    public SmartTipModel(@Nullable String key, @Nullable String appName,
        SmartTipType type, @Nullable Drawable icon,
        @Nullable SmartTipActionListener actionListener) {
        // Sets both times from the current clock reading.
        initialize(key, appName, type, icon, actionListener);
    }

    /**
     * 智能提示克隆
     *
     * @param other 被克隆的SmartTipModel
     */
    public SmartTipModel(SmartTipModel other) {
        // The copy shares the icon and listener references with the source. fold is not copied, so
        // it stays false.
        copyFrom(other);
    }

    /**
     * Build key for smart tip.
     *
     * @param appUrl   App url.
     * @param tipType  Tip type.
     * @return Key for smart tip.
     */
    @Nullable
    public static String buildKey(@Nullable String appUrl, SmartTipType tipType) {
        // Add-PWA and adaptive-relayout keys are kept exactly as given. Every other type is
        // normalised with UrlUtils.fixupUrl, the same path used by controller lookups.
        if (SmartTipType.ADD_PWA.equals(tipType) || SmartTipType.ADAPTIVE_RELAYOUT.equals(
                tipType)) {
            return appUrl;
        }
        return UrlUtils.fixupUrl(appUrl);
    }

    private void initialize(@Nullable String key, @Nullable String appName,
        SmartTipType type, @Nullable Drawable icon,
        @Nullable SmartTipActionListener actionListener) {
        this.key = buildKey(key, type);
        this.appName = appName;
        this.type = type;
        this.icon = icon;
        this.actionListener = actionListener;
        this.createTime = System.currentTimeMillis();
        this.visitTime = System.currentTimeMillis();
    }

    private void copyFrom(SmartTipModel smartTipModel) {
        this.key = smartTipModel.getKey();
        this.appName = smartTipModel.getAppName();
        this.type = smartTipModel.getType();
        this.icon = smartTipModel.getIcon();
        this.actionListener = smartTipModel.getActionListener();
        this.createTime = smartTipModel.getCreateTime();
        this.visitTime = smartTipModel.getVisitTime();
    }

    @Override
    public int compareTo(SmartTipModel target) {
        // Arguments are reversed, so the order is descending: a tip created at 2000 sorts before
        // one created at 1000.
        return Long.compare(target.createTime, createTime);
    }

    @Nullable
    public SmartTipActionListener getActionListener() {
        return actionListener;
    }

    @Nullable
    public String getAppName() {
        return appName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public boolean isFold() {
        return fold;
    }

    public void setFold(boolean fold) {
        this.fold = fold;
    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SmartTipModel)) {
            return false;
        }
        SmartTipModel other = (SmartTipModel) obj;
        // Compares the same three fields that hashCode hashes, keeping the two consistent.
        return StringUtils.equals(appName, other.appName) && type.equals(other.type)
            && StringUtils.equals(key, other.key);
    }

    @Nullable
    public Drawable getIcon() {
        return icon;
    }

    @Nullable
    public String getKey() {
        return key;
    }

    public SmartTipType getType() {
        return type;
    }

    @Override
    public int hashCode() {
        return Objects.hash(key, appName, type);
    }

    public long getVisitTime() {
        return visitTime;
    }

    /**
     * Enum constants are singletons, so identity comparison is enough for this and the other type
     * checks.
     */
    public boolean isAdaptiveRelayout() {
        return this.type == SmartTipType.ADAPTIVE_RELAYOUT;
    }

    public boolean isDownloadApp() {
        return this.type == SmartTipType.DOWNLOAD_APP;
    }

    public boolean isOpenApp() {
        return this.type == SmartTipType.OPEN_APP;
    }

    public boolean isAddPwa() {
        return this.type == SmartTipType.ADD_PWA;
    }

    public void setActionListener(@Nullable SmartTipActionListener mClickListener) {
        this.actionListener = mClickListener;
    }

    public void setAppName(@Nullable String appName) {
        this.appName = appName;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    @Override
    public String toString() {
        return "appName: " + appName + " smartTipType: " + type + " createTime: " + createTime
            + " visitTime: " + visitTime;
    }

    public void setKey(@Nullable String key) {
        this.key = key;
    }

    public void setType(SmartTipType type) {
        this.type = type;
    }

    public void setVisitTime(long visitTime) {
        this.visitTime = visitTime;
    }

    /**
     * The type of Smart tip
     */
    public enum SmartTipType {
        /**
         * App 智能提示类型
         */
        OPEN_APP,
        /**
         * Download(install) App smart tip
         */
        DOWNLOAD_APP,

        /**
         * add pwa tip
         */
        ADD_PWA,

        /**
         * Adaptive relayout
         */
        ADAPTIVE_RELAYOUT
    }
}
