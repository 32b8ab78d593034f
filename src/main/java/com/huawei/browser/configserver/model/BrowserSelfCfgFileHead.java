/*
 * Header describing a self-configuration file: its version, title, last-modified time and expiry.
 * Gson fills all four, plain accessors expose them, and toString prints every field for logs.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class BrowserSelfCfgFileHead  {

    /**
     * 文件版本.
     */
    @SerializedName("version")
    @Nullable
    private String version;

    /**
     * 文件别名.
     */
    @SerializedName("title")
    @Nullable
    private String title;

    /**
     * 最后更新时间.
     */
    @SerializedName("lastModified")
    @Nullable
    private String lastModified;

    /**
     * 过期时间.
     */
    @SerializedName("expires")
    private int expires;

    /**
     * Returns 0 when the JSON omits expires, since the field has no initializer.
     */
    public int getExpires() {
        return expires;
    }

    /**
     * Kept as the raw string the server sent; no date parsing happens here.
     */
    @Nullable
    public String getLastModified() {
        return lastModified;
    }

    /**
     * 文件别名.
     * @return title 文件别名
     */
    @Nullable
    public String getTitle() {
        return title;
    }

    @Nullable
    public String getVersion() {
        return version;
    }

    public void setExpires(int expires) {
        this.expires = expires;
    }

    public void setLastModified(@Nullable String lastModified) {
        this.lastModified = lastModified;
    }

    public void setTitle(@Nullable String title) {
        this.title = title;
    }

    public void setVersion(@Nullable String version) {
        this.version = version;
    }

    /**
     * A null field prints as "null", so this never throws for a partly filled header.
     */
    @Override
    public String toString() {
        return "BrowserSelfCfgFileHead "
            + "[version = " + version + ", title = " + title + ", lastModified = " + lastModified
            + ", expires = " + expires + "]";
    }
}
