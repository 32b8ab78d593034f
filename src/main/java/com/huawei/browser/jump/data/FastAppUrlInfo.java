/*
 * Describes a fast app jump. The target url and scene type come from the constructor, and the
 * optional name, icon and report URLs are added through setters that return this, so the calls can
 * be chained. FastAppUrlHandler copies all five values into a FastAppInfo and launches only when
 * the url is non-empty and accepted by FastViewUtil.isFastViewUrl.
 */
package com.huawei.browser.jump.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.common.base.entity.FastAppInfo;

/**
 * 快应用跳转信息类
 *
 */
public class FastAppUrlInfo {
    @Nullable
    private String url;

    @Nullable
    private String iconUrl;

    @Nullable
    private String name;

    /**
     * Must stay non-null, because FastAppUrlHandler passes it straight into the FastAppInfo
     * constructor.
     */
    @NonNull
    private FastAppInfo.SceneType sceneType;

    @Nullable
    private String reportUrl;

    public FastAppUrlInfo(@Nullable String url, @NonNull FastAppInfo.SceneType sceneType) {
        this.url = url;
        this.sceneType = sceneType;
    }

    @Nullable
    public String getIconUrl() {
        return iconUrl;
    }

    @Nullable
    public String getName() {
        return name;
    }

    @Nullable
    public String getReportUrl() {
        return reportUrl;
    }

    @NonNull
    public FastAppInfo.SceneType getSceneType() {
        return sceneType;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    /**
     * Each setter returns this, as in new FastAppUrlInfo(url, type).setName(n).setIconUrl(i).
     */
    public FastAppUrlInfo setIconUrl(@Nullable String iconUrl) {
        this.iconUrl = iconUrl;
        return this;
    }

    public FastAppUrlInfo setName(@Nullable String name) {
        this.name = name;
        return this;
    }

    public FastAppUrlInfo setReportUrl(@Nullable String reportUrl) {
        this.reportUrl = reportUrl;
        return this;
    }

    public FastAppUrlInfo setSceneType(@NonNull FastAppInfo.SceneType sceneType) {
        this.sceneType = sceneType;
        return this;
    }

    public FastAppUrlInfo setUrl(@Nullable String url) {
        this.url = url;
        return this;
    }
}
