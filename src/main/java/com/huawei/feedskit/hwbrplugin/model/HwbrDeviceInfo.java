package com.huawei.feedskit.hwbrplugin.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * 设备 BEAN
 */
public class HwbrDeviceInfo {
    /**
     * HMS版本号
     */
    @SerializedName("hmsVer")
    @Nullable
    private String hmsVer;

    /**
     * 系统语言
     */
    @SerializedName("language")
    @Nullable
    private String language;

    /**
     * 设备类型
     */
    @SerializedName("deviceType")
    @Nullable
    private String deviceType;

    /**
     * 生产商
     */
    @SerializedName("manufacturer")
    @Nullable
    private String manufacturer;

    /**
     * 品牌
     */
    @SerializedName("brand")
    @Nullable
    private String brand;

    /**
     * 型号
     */
    @SerializedName("model")
    @Nullable
    private String model;

    /**
     * EMUI版本号
     */
    @SerializedName("emuiVer")
    @Nullable
    private String emuiVer;

    /**
     * 时区
     */
    @SerializedName("timeZone")
    @Nullable
    private String timeZone;

    /**
     * 手机地区
     */
    @SerializedName("region")
    @Nullable
    private String region;

    /**
     * 构造函数
     */
    public HwbrDeviceInfo() {
    }

    /**
     * Get brand
     *
     * @return this.brand
     */
    @Nullable
    public String getBrand() {
        // The constructor sets nothing, so every getter returns null for a value never set or not
        // present in the JSON.
        return brand;
    }

    /**
     * Get deviceType
     *
     * @return this.deviceType
     */
    @Nullable
    public String getDeviceType() {
        return deviceType;
    }

    /**
     * Get emuiVer
     *
     * @return this.emuiVer
     */
    @Nullable
    public String getEmuiVer() {
        // Versions are kept as strings; compared as strings, "10" orders before "9", so parse them
        // before ordering.
        return emuiVer;
    }

    /**
     * Get hmsVer
     *
     * @return this.hmsVer
     */
    @Nullable
    public String getHmsVer() {
        return hmsVer;
    }

    /**
     * Get language
     *
     * @return this.language
     */
    @Nullable
    public String getLanguage() {
        return language;
    }

    /**
     * Get manufacturer
     *
     * @return this.manufacturer
     */
    @Nullable
    public String getManufacturer() {
        return manufacturer;
    }

    /**
     * Get model
     *
     * @return this.model
     */
    @Nullable
    public String getModel() {
        return model;
    }

    /**
     * Get region
     *
     * @return this.region
     */
    @Nullable
    public String getRegion() {
        return region;
    }

    /**
     * Get timeZone
     *
     * @return this.timeZone
     */
    @Nullable
    public String getTimeZone() {
        return timeZone;
    }

    /**
     * Set brand
     *
     * @param brand brand the value will be set to this.brand
     */
    public void setBrand(@Nullable String brand) {
        // Setters store values as given with no format check. With Gson's default settings, a
        // field left null is omitted from the JSON rather than written as null.
        this.brand = brand;
    }

    /**
     * Set deviceType
     *
     * @param deviceType deviceType the value will be set to this.deviceType
     */
    public void setDeviceType(@Nullable String deviceType) {
        // DeviceType defines "phone" and "tablet", but any string is accepted here, including
        // null.
        this.deviceType = deviceType;
    }

    /**
     * Set emuiVer
     *
     * @param emuiVer emuiVer the value will be set to this.emuiVer
     */
    public void setEmuiVer(@Nullable String emuiVer) {
        this.emuiVer = emuiVer;
    }

    /**
     * Set hmsVer
     *
     * @param hmsVer hmsVer the value will be set to this.hmsVer
     */
    public void setHmsVer(@Nullable String hmsVer) {
        this.hmsVer = hmsVer;
    }

    /**
     * Set language
     *
     * @param language language the value will be set to this.language
     */
    public void setLanguage(@Nullable String language) {
        this.language = language;
    }

    /**
     * Set manufacturer
     *
     * @param manufacturer manufacturer the value will be set to this.manufacturer
     */
    public void setManufacturer(@Nullable String manufacturer) {
        this.manufacturer = manufacturer;
    }

    /**
     * Set model
     *
     * @param model model the value will be set to this.model
     */
    public void setModel(@Nullable String model) {
        this.model = model;
    }

    /**
     * Set region
     *
     * @param region region the value will be set to this.region
     */
    public void setRegion(@Nullable String region) {
        this.region = region;
    }

    /**
     * Set timeZone
     *
     * @param timeZone timeZone the value will be set to this.timeZone
     */
    public void setTimeZone(@Nullable String timeZone) {
        this.timeZone = timeZone;
    }

    /**
     * 常量定义
     */
    public interface DeviceType {
        /**
         * 手机类型
         */
        String PHONE_TYPE = "phone";

        /**
         * 平板类型
         */
        String TABLET_TYPE = "tablet";
    }
}
