/*
 * Gson model of a file response head: an int expiry and nullable strings for the last-modified
 * time, title and version. The accessors only copy values, and no time or version string is parsed
 * here.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * 响应头
 */
public class CommonFileHead {
    /**
     * A primitive, so a missing expires key leaves 0. This class does not fix a unit for the
     * value.
     */
    @SerializedName("expires")
    private int expires;

    /**
     * Kept as the raw string from the JSON, and null when absent.
     */
    @SerializedName("lastModified")
    @Nullable
    private String lastModified;

    @SerializedName("title")
    @Nullable
    private String title;

    /**
     * Stored as a string, not a number, so any ordering between versions is up to the caller.
     */
    @SerializedName("version")
    @Nullable
    private String version;

    /**
     * 获取文件过期时间
     *
     * @return 文件过期时间
     */
    public int getExpires() {
        return expires;
    }

    /**
     * 获取文件最后修改时间
     *
     * @return 文件最后修改时间
     */
    @Nullable
    public String getLastModified() {
        return lastModified;
    }

    /**
     * 获取标题
     *
     * @return 标题
     */
    @Nullable
    public String getTitle() {
        return title;
    }

    /**
     * 获取版本号
     *
     * @return 版本号
     */
    @Nullable
    public String getVersion() {
        return version;
    }

    /**
     * 设置文件过期时间
     *
     * @param expires 文件过期时间
     */
    public void setExpires(int expires) {
        this.expires = expires;
    }

    /**
     * 设置文件最后修改时间
     *
     * @param lastModified 文件最后修改时间
     */
    public void setLastModified(@Nullable String lastModified) {
        this.lastModified = lastModified;
    }

    /**
     * 设置标题
     *
     * @param title 标题
     */
    public void setTitle(@Nullable String title) {
        this.title = title;
    }

    /**
     * 设置版本号
     *
     * @param version 版本号
     */
    public void setVersion(@Nullable String version) {
        this.version = version;
    }
}
