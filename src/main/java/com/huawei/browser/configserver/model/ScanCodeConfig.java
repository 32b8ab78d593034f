/*
 * Configures the unified QR-scan entry: whether it is on, which package and metadata key and value
 * to check, and which URI to open. Each field starts at a default constant. The three string
 * getters also fall back to their defaults when the stored value is null or empty, so they never
 * return an empty string. The int getters return the stored value as it is.
 */
package com.huawei.browser.configserver.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

/**
 * 统一二维码扫码入口配置信息
 */
public class ScanCodeConfig {
    public static final int DEFAULT_WISDOM_SCANNER_ENABLE = 0;
    public static final int DEFAULT_META_DATA_VALUE = 1;
    /**
     * ENABLE is 1 and DEFAULT_WISDOM_SCANNER_ENABLE is 0. A config without the wisdomScannerEnable
     * key therefore leaves the switch at 0, not at ENABLE.
     */
    public static final int ENABLE = 1;
    private static final String DEFAULT_PACKAGE_NAME = "com.huawei.scanner";
    private static final String DEFAULT_META_DATA_KEY = "scan_extension_version";
    private static final String DEFAULT_DEEP_LINK =
            "hivision://com.huawei.scanner/qr_code?mode_from=browser&hide_info=normal|shopping";
    @SerializedName("wisdomScannerEnable")
    private int wisdomScannerEnable = DEFAULT_WISDOM_SCANNER_ENABLE;

    @SerializedName("packageName")
    private String packageName = DEFAULT_PACKAGE_NAME;

    @SerializedName("metaDataKey")
    private String metaDataKey = DEFAULT_META_DATA_KEY;

    @SerializedName("metaDataValue")
    private int metaDataValue = DEFAULT_META_DATA_VALUE;

    @SerializedName("uri")
    private String uri = DEFAULT_DEEP_LINK;

    public @NonNull String getMetaDataKey() {
        // A JSON null or "" for metaDataKey replaces the initializer, and this check restores the
        // default. For example, metaDataKey = "" returns scan_extension_version.
        return TextUtils.isEmpty(metaDataKey) ? DEFAULT_META_DATA_KEY : metaDataKey;
    }

    public int getMetaDataValue() {
        return metaDataValue;
    }

    public @NonNull String getPackageName() {
        return TextUtils.isEmpty(packageName) ? DEFAULT_PACKAGE_NAME : packageName;
    }

    public @NonNull String getUri() {
        // Same fallback as the other string getters: a null or empty uri yields DEFAULT_DEEP_LINK.
        return TextUtils.isEmpty(uri) ? DEFAULT_DEEP_LINK : uri;
    }

    public int getWisdomScannerEnable() {
        return wisdomScannerEnable;
    }

    /**
     * The setters store null or empty values as given. The getters apply the defaults on read.
     */
    public void setMetaDataKey(String metaDataKey) {
        this.metaDataKey = metaDataKey;
    }

    public void setMetaDataValue(int metaDataValue) {
        this.metaDataValue = metaDataValue;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setWisdomScannerEnable(int wisdomScannerEnable) {
        this.wisdomScannerEnable = wisdomScannerEnable;
    }
}
