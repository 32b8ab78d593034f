/*
 * Gson-mapped description of the requesting device and app: version strings, API levels, screen
 * size, languages, identifiers, an optional app list and an optional nested DspRequest. Each field
 * has a plain getter and setter that store values unchecked. Initial values differ by field: some
 * strings start as "", others as null, and deviceType and platform start at 1 while the other ints
 * start at 0.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.data.model.inventory.DspRequest;

import java.util.List;

/**
 * No constructor is declared, so Gson builds instances through the implicit no-arg one and field
 * initializers run first; a key missing from the JSON therefore keeps the initializer's value,
 * such as "" or 1, rather than becoming null or 0.
 */
public class Device {
    /**
     * Starts as "" rather than null, so getAgVersionCode returns an empty string until a setter
     * replaces it; the setter is not annotated, yet it still accepts null.
     */
    @SerializedName("agVersionCode")
    private String agVersionCode = "";

    /**
     * Same empty-string start as agVersionCode, and it is likewise replaced only by
     * setAgCountryCode or by a JSON value.
     */
    @SerializedName("agCountryCode")
    private String agCountryCode = "";

    /**
     * Android的API level
     */
    @SerializedName("androidApiLevel")
    private int androidApiLevel;

    /**
     * appID
     */
    @SerializedName("appID")
    @Nullable
    private String appId = null;

    /**
     * Null means no list at all, distinct from an empty list; the list is kept by reference, so
     * changes a caller makes after setAppList show in later reads.
     */
    @SerializedName("appList")
    @Nullable
    private List<MiniProgramAppInfo> appList;

    /**
     * appType
     */
    @SerializedName("appType")
    private int appType;

    /**
     * Has no initializer, so unlike the "" fields it stays null until set; updateMark behaves the
     * same.
     */
    @SerializedName("bootMark")
    @Nullable
    private String bootMark;

    /**
     * The explicit null initializers here and on the later nullable strings match the Java
     * default, so these fields read as null until set.
     */
    @SerializedName("browserVersion")
    @Nullable
    private String browserVersion = null;

    @SerializedName("deliveryPlace")
    @Nullable
    private String deliveryPlace = "";

    @SerializedName("deviceBrand")
    @Nullable
    private String deviceBrand;

    /**
     * Starts at 1, not 0 like most unset ints, so an instance on which setDeviceType is never
     * called still reports 1.
     */
    @SerializedName("deviceType")
    private int deviceType = 1;

    /**
     * No initializer; null until setDeviceManufacturer or the JSON supplies a value, as with
     * deviceBrand.
     */
    @SerializedName("deviceManufacturer")
    @Nullable
    private String deviceManufacturer;

    /**
     * dsp广告请求对象
     */
    @SerializedName("dspReq")
    @Nullable
    private DspRequest dspReq;

    /**
     * EMUI的API level
     */
    @SerializedName("emuiApiLevel")
    private int emuiApiLevel;

    /**
     * EMUI的版本信息
     */
    @SerializedName("emuiVersion")
    @Nullable
    private String emuiVersion = null;

    @SerializedName("extChannel")
    private String extChannel = "";

    /**
     * gaid and oaid have no initializer and stay null until set.
     */
    @SerializedName("gaid")
    @Nullable
    private String gaid;

    /**
     * GMS的版本信息
     */
    @SerializedName("gmsVersion")
    private String gmsVersion = "";

    /**
     * HM的API level
     */
    @SerializedName("harmonyApiLevel")
    private int harmonyApiLevel;

    /**
     * HMS的版本信息
     */
    @SerializedName("hmsVersion")
    private String hmsVersion = "";

    @SerializedName("homeCountry")
    @Nullable
    private String homeCountry = "";

    /**
     * 信息流语言
     */
    @SerializedName("infoflowLang")
    private String infoFlowLang = "";

    /**
     * 手机语言
     */
    @SerializedName("lang")
    @Nullable
    private String lang = null;

    /**
     * 设备型号
     */
    @SerializedName("model")
    @Nullable
    private String model = null;

    @SerializedName("network")
    @Nullable
    private String network = null;

    @SerializedName("oaid")
    @Nullable
    private String oaid;

    /**
     * 操作系统版本
     */
    @SerializedName("osVersion")
    @Nullable
    private String osVersion = null;

    /**
     * Defaults to 1 like deviceType, while udidType defaults explicitly to 0.
     */
    @SerializedName("platform")
    private int platform = 1;

    /**
     * Null until set; unlike extChannel it has no empty-string default.
     */
    @SerializedName("productChannelId")
    @Nullable
    private String productChannelId;

    @SerializedName("plmn")
    @Nullable
    private String plmn = null;

    /**
     * ROM版本号
     */
    @SerializedName("romVersion")
    @Nullable
    private String romVersion = null;

    /**
     * 屏幕的高度
     */
    @SerializedName("screenHeight")
    private int screenHeight;

    /**
     * 屏幕的宽度
     */
    @SerializedName("screenWidth")
    private int screenWidth;

    /**
     * sdk版本
     */
    @SerializedName("sdkVersion")
    @Nullable
    private String sdkVersion = null;

    /**
     * serviceMode, the screen sizes and the three API levels are primitive ints defaulting to 0,
     * so a stored 0 cannot be told apart from a value that was never set. A JSON null for them is
     * skipped by Gson and leaves the current value.
     */
    @SerializedName("serviceMode")
    private int serviceMode;

    /**
     * 设备SN号
     */
    @SerializedName("sn")
    @Nullable
    private String sn = null;

    /**
     * udid and udidType are separate fields; setting a udid leaves udidType at 0 unless
     * setUdidType is also called.
     */
    @SerializedName("udid")
    @Nullable
    private String udid = null;

    /**
     * udid的类型
     */
    @SerializedName("udidType")
    private int udidType = 0;

    @SerializedName("updateMark")
    @Nullable
    private String updateMark;

    public String getAgCountryCode() {
        return this.agCountryCode;
    }

    public String getAgVersionCode() {
        return this.agVersionCode;
    }

    public int getAndroidApiLevel() {
        return this.androidApiLevel;
    }

    @Nullable
    public String getAppId() {
        return this.appId;
    }

    @Nullable
    public List<MiniProgramAppInfo> getAppList() {
        return this.appList;
    }

    public int getAppType() {
        return this.appType;
    }

    @Nullable
    public String getBootMark() {
        return this.bootMark;
    }

    @Nullable
    public String getBrowserVersion() {
        return this.browserVersion;
    }

    @Nullable
    public String getDeliveryPlace() {
        return this.deliveryPlace;
    }

    @Nullable
    public String getDeviceBrand() {
        return this.deviceBrand;
    }

    @Nullable
    public String getDeviceManufacturer() {
        return this.deviceManufacturer;
    }

    public int getDeviceType() {
        return this.deviceType;
    }

    /**
     * Returns the nested request itself, so changes made through the returned object change this
     * Device.
     */
    @Nullable
    public DspRequest getDspReq() {
        return this.dspReq;
    }

    public int getEmuiApiLevel() {
        return this.emuiApiLevel;
    }

    @Nullable
    public String getEmuiVersion() {
        return this.emuiVersion;
    }

    public String getExtChannel() {
        return this.extChannel;
    }

    @Nullable
    public String getGaid() {
        return this.gaid;
    }

    public String getGmsVersion() {
        return this.gmsVersion;
    }

    public int getHarmonyApiLevel() {
        return this.harmonyApiLevel;
    }

    public String getHmsVersion() {
        return this.hmsVersion;
    }

    @Nullable
    public String getHomeCountry() {
        return this.homeCountry;
    }

    public String getInfoFlowLang() {
        return this.infoFlowLang;
    }

    @Nullable
    public String getLang() {
        return this.lang;
    }

    @Nullable
    public String getModel() {
        return this.model;
    }

    @Nullable
    public String getNetwork() {
        return this.network;
    }

    @Nullable
    public String getOaid() {
        return this.oaid;
    }

    @Nullable
    public String getOsVersion() {
        return this.osVersion;
    }

    public int getPlatform() {
        return this.platform;
    }

    @Nullable
    public String getPlmn() {
        return this.plmn;
    }

    @Nullable
    public String getProductChannelId() {
        return this.productChannelId;
    }

    @Nullable
    public String getRomVersion() {
        return this.romVersion;
    }

    public int getScreenHeight() {
        return this.screenHeight;
    }

    public int getScreenWidth() {
        return this.screenWidth;
    }

    @Nullable
    public String getSdkVersion() {
        return this.sdkVersion;
    }

    public int getServiceMode() {
        return this.serviceMode;
    }

    @Nullable
    public String getSn() {
        return this.sn;
    }

    @Nullable
    public String getUdid() {
        return this.udid;
    }

    public int getUdidType() {
        return this.udidType;
    }

    @Nullable
    public String getUpdateMark() {
        return this.updateMark;
    }

    /**
     * Each setter only assigns: none validates, trims or copies its argument, and none returns
     * this.
     */
    public void setAgCountryCode(String agCountryCode) {
        this.agCountryCode = agCountryCode;
    }

    public void setAgVersionCode(String agVersionCode) {
        this.agVersionCode = agVersionCode;
    }

    public void setAndroidApiLevel(int androidApiLevel) {
        this.androidApiLevel = androidApiLevel;
    }

    public void setAppId(@Nullable String appId) {
        this.appId = appId;
    }

    public void setAppList(@Nullable List<MiniProgramAppInfo> appList) {
        this.appList = appList;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public void setBootMark(@Nullable String bootMark) {
        this.bootMark = bootMark;
    }

    public void setBrowserVersion(@Nullable String browserVersion) {
        this.browserVersion = browserVersion;
    }

    public void setDeliveryPlace(@Nullable String deliveryPlace) {
        this.deliveryPlace = deliveryPlace;
    }

    public void setDeviceBrand(@Nullable String deviceBrand) {
        this.deviceBrand = deviceBrand;
    }

    public void setDeviceManufacturer(@Nullable String deviceManufacturer) {
        this.deviceManufacturer = deviceManufacturer;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setDspReq(@Nullable DspRequest dspReq) {
        this.dspReq = dspReq;
    }

    public void setEmuiApiLevel(int emuiApiLevel) {
        this.emuiApiLevel = emuiApiLevel;
    }

    public void setEmuiVersion(@Nullable String emuiVersion) {
        this.emuiVersion = emuiVersion;
    }

    public void setExtChannel(String extChannel) {
        this.extChannel = extChannel;
    }

    public void setGaid(@Nullable String gaid) {
        this.gaid = gaid;
    }

    public void setGmsVersion(String gmsVersion) {
        this.gmsVersion = gmsVersion;
    }

    public void setHarmonyApiLevel(int harmonyApiLevel) {
        this.harmonyApiLevel = harmonyApiLevel;
    }

    public void setHmsVersion(String hmsVersion) {
        this.hmsVersion = hmsVersion;
    }

    public void setHomeCountry(@Nullable String homeCountry) {
        this.homeCountry = homeCountry;
    }

    public void setInfoFlowLang(String infoFlowLang) {
        this.infoFlowLang = infoFlowLang;
    }

    public void setLang(@Nullable String lang) {
        this.lang = lang;
    }

    public void setModel(@Nullable String model) {
        this.model = model;
    }

    public void setNetwork(@Nullable String network) {
        this.network = network;
    }

    public void setOaid(@Nullable String oaid) {
        this.oaid = oaid;
    }

    public void setOsVersion(@Nullable String osVersion) {
        this.osVersion = osVersion;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setPlmn(@Nullable String plmn) {
        this.plmn = plmn;
    }

    public void setProductChannelId(@Nullable String productChannelId) {
        this.productChannelId = productChannelId;
    }

    public void setRomVersion(@Nullable String romVersion) {
        this.romVersion = romVersion;
    }

    /**
     * Width and height are stored independently; nothing here keeps them consistent or positive.
     */
    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setSdkVersion(@Nullable String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setServiceMode(int serviceMode) {
        this.serviceMode = serviceMode;
    }

    public void setSn(@Nullable String sn) {
        this.sn = sn;
    }

    public void setUdid(@Nullable String udid) {
        this.udid = udid;
    }

    public void setUdidType(int udidType) {
        this.udidType = udidType;
    }

    public void setUpdateMark(@Nullable String updateMark) {
        this.updateMark = updateMark;
    }
}
