/*
 * Holds one font entry: name, download URL, sha256 value and file suffix. Gson fills it from the
 * JSON keys url, sha256, fontName and fileSuffix, or the constructor sets it directly.
 * isFontConfigValid reports whether the three required values are present.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.hicloud.base.utils.StringUtils;

/**
 * 字体配置信息
 *
 */
public class SingleFontConfig {
    @Nullable
    @SerializedName("url")
    private String url;

    @Nullable
    @SerializedName("sha256")
    private String sha256;

    @Nullable
    @SerializedName("fontName")
    private String fontName;

    @Nullable
    @SerializedName("fileSuffix")
    private String fileSuffix;

    /**
     * FontConfig.
     *
     * @param fontName   fontName
     * @param url        url
     * @param sha256     sha256
     * @param fileSuffix fileSuffix
     */
    public SingleFontConfig(@Nullable String fontName, @Nullable String url,
                            @Nullable String sha256, @Nullable String fileSuffix) {
        // The argument order is fontName, url, sha256, fileSuffix, unlike the field order, and
        // every argument may be null, so two string arguments can be swapped without any compile
        // error.
        this.fontName = fontName;
        this.url = url;
        this.sha256 = sha256;
        this.fileSuffix = fileSuffix;
    }

    @Nullable
    public String getFileSuffix() {
        return fileSuffix;
    }

    @Nullable
    public String getFontName() {
        return fontName;
    }

    @Nullable
    public String getSha256() {
        return sha256;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    /**
     * 检查字体配置是否有效
     *
     * @return boolean
     */
    public boolean isFontConfigValid() {
        // Valid only when fontName, sha256 and url all pass StringUtils.isNotEmpty; fileSuffix is
        // not checked, so an entry with no suffix can still be valid.
        return StringUtils.isNotEmpty(fontName) && StringUtils.isNotEmpty(sha256) && StringUtils.isNotEmpty(url);
    }

    public void setFileSuffix(@Nullable String fileSuffix) {
        this.fileSuffix = fileSuffix;
    }

    public void setFontName(@Nullable String fontName) {
        this.fontName = fontName;
    }

    public void setSha256(@Nullable String sha256) {
        this.sha256 = sha256;
    }

    public void setUrl(@Nullable String url) {
        this.url = url;
    }
}
