package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.data.model.MiniProgramAppInfo;

import java.util.List;

/**
 * Request model serialized by Gson. Each field's JSON key comes from its SerializedName, so
 * renaming a Java field does not change the payload, but editing an annotation string does. Values
 * are stored exactly as set, with no validation or normalization.
 */
public class Device {
    /**
     * The JSON key is "appID" with a capital ID, unlike the field name appId. Keep the key as
     * written wherever the payload must match it.
     */
    @SerializedName("appID")
    @Nullable
    private String appId = null;

    @SerializedName("model")
    @Nullable
    private String model = null;

    @SerializedName("romVersion")
    @Nullable
    private String romVersion = null;

    @SerializedName("emuiVersion")
    @Nullable
    private String emuiVersion = null;

    @SerializedName("lang")
    @Nullable
    private String lang = null;

    @SerializedName("plmn")
    @Nullable
    private String plmn = null;

    @SerializedName("browserVersion")
    @Nullable
    private String browserVersion = null;

    /**
     * deviceType and platform start at 1 rather than 0, so a new instance carries 1 for both until
     * a setter changes them.
     */
    @SerializedName("deviceType")
    private int deviceType = 1;

    @SerializedName("platform")
    private int platform = 1;

    @SerializedName("osVersion")
    @Nullable
    private String osVersion = null;

    @SerializedName("udid")
    @Nullable
    private String udid = null;

    /**
     * udidType starts at 0, which is also what an unset int would hold.
     */
    @SerializedName("udidType")
    private int udidType = 0;

    @SerializedName("network")
    @Nullable
    private String network = null;

    /**
     * This field has no initializer, so it stays null until set. The same holds for sdkVersion,
     * deviceBrand, deviceManufacturer, bootMark and updateMark.
     */
    @SerializedName("productChannelId")
    @Nullable
    private String productChannelId;

    @SerializedName("oaid")
    @Nullable
    private String oaid = null;

    @SerializedName("gaid")
    @Nullable
    private String gaid = null;

    /**
     * serviceMode, androidApiLevel, emuiApiLevel, harmonyApiLevel and appType default to 0, so an
     * unset value cannot be told apart from an explicit 0.
     */
    @SerializedName("serviceMode")
    private int serviceMode;

    @SerializedName("sdkVersion")
    @Nullable
    private String sdkVersion;

    @SerializedName("androidApiLevel")
    private int androidApiLevel;

    /**
     * homeCountry, deliveryPlace, gmsVersion, hmsVersion, extChannel, agVersionCode and
     * infoFlowLang start as empty strings, not null. A setter given null still replaces the empty
     * string with null.
     */
    @SerializedName("homeCountry")
    @Nullable
    private String homeCountry = "";

    @SerializedName("deliveryPlace")
    @Nullable
    private String deliveryPlace = "";

    @SerializedName("gmsVersion")
    @Nullable
    private String gmsVersion = "";

    @SerializedName("hmsVersion")
    @Nullable
    private String hmsVersion = "";

    @SerializedName("deviceBrand")
    @Nullable
    private String deviceBrand;

    @SerializedName("emuiApiLevel")
    private int emuiApiLevel;

    @SerializedName("harmonyApiLevel")
    private int harmonyApiLevel;

    @SerializedName("appType")
    private int appType;

    @SerializedName("extChannel")
    @Nullable
    private String extChannel = "";

    /**
     * Holds whatever list reference is passed to setAppList. No copy is made, so later changes to
     * that list show up here and in anything serialized from this object.
     */
    @SerializedName("appList")
    @Nullable
    private List<MiniProgramAppInfo> appList;

    @SerializedName("deviceManufacturer")
    @Nullable
    private String deviceManufacturer;

    /**
     * screenWidth and screenHeight are plain ints with no unit or range check. Any value,
     * including zero or a negative number, is stored as given.
     */
    @SerializedName("screenWidth")
    private int screenWidth;

    @SerializedName("screenHeight")
    private int screenHeight;

    @SerializedName("bootMark")
    @Nullable
    private String bootMark;

    @SerializedName("updateMark")
    @Nullable
    private String updateMark;

    @SerializedName("agVersionCode")
    @Nullable
    private String agVersionCode = "";

    /**
     * The JSON key is "infoflowLang" with a lowercase f, while the field and its accessors use
     * infoFlowLang.
     */
    @SerializedName("infoflowLang")
    @Nullable
    private String infoFlowLang = "";

    /**
     * get getAgVersionCode.
     *
     * @return agVersionCode
     */
    @Nullable
    public String getAgVersionCode() {
        // Starts as an empty string but returns null if setAgVersionCode was given null.
        return agVersionCode;
    }

    /**
     * get Android Api Level.
     *
     * @return andriodApiLevel
     */
    public int getAndroidApiLevel() {
        return androidApiLevel;
    }

    /**
     * get appId.
     *
     * @return appId
     */
    @Nullable
    public String getAppId() {
        return appId;
    }

    /**
     * get appList.
     *
     * @return appList
     */
    @Nullable
    public List<MiniProgramAppInfo> getAppList() {
        // Returns the stored list itself, not a copy. It is null when nothing was set or the
        // parsed JSON had no appList.
        return appList;
    }

    /**
     * get App Type.
     *
     * @return AppType
     */
    public int getAppType() {
        return appType;
    }

    /**
     * get BootMark.
     *
     * @return BootMark
     */
    @Nullable
    public String getBootMark() {
        return bootMark;
    }

    /**
     * get Browser Version.
     *
     * @return browserVersion
     */
    @Nullable
    public String getBrowserVersion() {
        return browserVersion;
    }

    /**
     * get Delivery Place.
     *
     * @return DeliveryPlace
     */
    @Nullable
    public String getDeliveryPlace() {
        return deliveryPlace;
    }

    /**
     * get Device Brand.
     *
     * @return DeviceBrand
     */
    @Nullable
    public String getDeviceBrand() {
        return deviceBrand;
    }

    /**
     * get Device Manufacturer.
     *
     * @return DeviceManufacturer
     */
    @Nullable
    public String getDeviceManufacturer() {
        return deviceManufacturer;
    }

    /**
     * get Device Type.
     *
     * @return devicetype
     */
    public int getDeviceType() {
        // Returns 1 on a new instance until setDeviceType is called.
        return deviceType;
    }

    /**
     * get EMUI Api Level.
     *
     * @return Emui Api Level
     */
    public int getEmuiApiLevel() {
        return emuiApiLevel;
    }

    /**
     * get Emui Version.
     *
     * @return emuiVersion
     */
    @Nullable
    public String getEmuiVersion() {
        return emuiVersion;
    }

    /**
     * get Ext Channel.
     *
     * @return ExtChannel
     */
    @Nullable
    public String getExtChannel() {
        return extChannel;
    }

    /**
     * get Gaid.
     *
     * @return Gaid
     */
    @Nullable
    public String getGaid() {
        return gaid;
    }

    /**
     * get GMS Version.
     *
     * @return Gms Version
     */
    @Nullable
    public String getGmsVersion() {
        return gmsVersion;
    }

    /**
     * get Harmony Api Level.
     *
     * @return HarmonyApiLevel
     */
    public int getHarmonyApiLevel() {
        return harmonyApiLevel;
    }

    /**
     * get HMS Version.
     *
     * @return HMS Version
     */
    @Nullable
    public String getHmsVersion() {
        return hmsVersion;
    }

    /**
     * get Home Country.
     *
     * @return HomeCountry
     */
    @Nullable
    public String getHomeCountry() {
        return homeCountry;
    }

    /**
     * get Info Flow Lang.
     *
     * @return infoFlowLang
     */
    @Nullable
    public String getInfoFlowLang() {
        return infoFlowLang;
    }

    /**
     * get Language.
     *
     * @return Language
     */
    @Nullable
    public String getLang() {
        return lang;
    }

    /**
     * get Model.
     *
     * @return Model
     */
    @Nullable
    public String getModel() {
        return model;
    }

    /**
     * get Network.
     *
     * @return Network
     */
    @Nullable
    public String getNetwork() {
        return network;
    }

    /**
     * get Oaid.
     *
     * @return Oaid
     */
    @Nullable
    public String getOaid() {
        return oaid;
    }

    /**
     * get Os Version.
     *
     * @return OsVersion
     */
    @Nullable
    public String getOsVersion() {
        return osVersion;
    }

    /**
     * get Platform.
     *
     * @return Platform
     */
    public int getPlatform() {
        // Returns 1 on a new instance until setPlatform is called.
        return platform;
    }

    /**
     * get Plmn.
     *
     * @return Plmn
     */
    @Nullable
    public String getPlmn() {
        return plmn;
    }

    /**
     * get Product Channel Id.
     *
     * @return ProductChannelId
     */
    @Nullable
    public String getProductChannelId() {
        return productChannelId;
    }

    /**
     * get Rom Version.
     *
     * @return RomVersion
     */
    @Nullable
    public String getRomVersion() {
        return romVersion;
    }

    /**
     * get ScreenHeight.
     *
     * @return ScreenHeight
     */
    public int getScreenHeight() {
        return screenHeight;
    }

    /**
     * get ScreenWidth.
     *
     * @return ScreenWidth
     */
    public int getScreenWidth() {
        return screenWidth;
    }

    /**
     * get SDK Version.
     *
     * @return sdkVersion
     */
    @Nullable
    public String getSdkVersion() {
        return sdkVersion;
    }

    /**
     * get Service Mode.
     *
     * @return ServiceMode
     */
    public int getServiceMode() {
        return serviceMode;
    }

    /**
     * get Udid.
     *
     * @return Udid
     */
    @Nullable
    public String getUdid() {
        return udid;
    }

    /**
     * get Udid Type.
     *
     * @return UdidType
     */
    public int getUdidType() {
        // Returns 0 on a new instance until setUdidType is called.
        return udidType;
    }

    /**
     * get UpdateMark.
     *
     * @return UpdateMark
     */
    @Nullable
    public String getUpdateMark() {
        return updateMark;
    }

    /**
     * Set agVersionCode value.
     *
     * @param agVersionCode value of agVersionCode to set.
     */
    public void setAgVersionCode(@Nullable final String agVersionCode) {
        this.agVersionCode = agVersionCode;
    }

    /**
     * Set andriodApiLevel value.
     *
     * @param andriodApiLevel value of andriodApiLevel to set.
     */
    public void setAndroidApiLevel(final int andriodApiLevel) {
        // The parameter is spelled andriodApiLevel, but it writes the androidApiLevel field.
        this.androidApiLevel = andriodApiLevel;
    }

    /**
     * Set appId value.
     *
     * @param appId value of appId to set.
     */
    public void setAppId(@Nullable final String appId) {
        this.appId = appId;
    }

    /**
     * Set appList value.
     *
     * @param appList value of appList to set.
     */
    public void setAppList(@Nullable final List<MiniProgramAppInfo> appList) {
        // Keeps the caller's list reference. Pass a separate list if the caller will go on
        // mutating its own.
        this.appList = appList;
    }

    /**
     * Set appType value.
     *
     * @param appType value of appType to set.
     */
    public void setAppType(final int appType) {
        this.appType = appType;
    }

    /**
     * Set bootMark value.
     *
     * @param bootMark value of bootMark to set.
     */
    public void setBootMark(@Nullable final String bootMark) {
        this.bootMark = bootMark;
    }

    /**
     * Set browserVersion value.
     *
     * @param browserVersion value of browserVersion to set.
     */
    public void setBrowserVersion(@Nullable final String browserVersion) {
        this.browserVersion = browserVersion;
    }

    /**
     * Set deliveryPlace value.
     *
     * @param deliveryPlace value of deliveryPlace to set.
     */
    public void setDeliveryPlace(@Nullable final String deliveryPlace) {
        this.deliveryPlace = deliveryPlace;
    }

    /**
     * Set deviceBrand value.
     *
     * @param deviceBrand value of deviceBrand to set.
     */
    public void setDeviceBrand(@Nullable final String deviceBrand) {
        this.deviceBrand = deviceBrand;
    }

    /**
     * Set deviceManufacture value.
     *
     * @param deviceManufacture value of deviceManufacture to set.
     */
    public void setDeviceManufacturer(@Nullable final String deviceManufacture) {
        // Writes deviceManufacturer even though the parameter is named deviceManufacture.
        this.deviceManufacturer = deviceManufacture;
    }

    /**
     * Set deviceType value.
     *
     * @param deviceType value of deviceType to set.
     */
    public void setDeviceType(final int deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * Set emuiApiLevel value.
     *
     * @param emuiApiLevel value of emuiApiLevel to set.
     */
    public void setEmuiApiLevel(final int emuiApiLevel) {
        this.emuiApiLevel = emuiApiLevel;
    }

    /**
     * Set emuiVersion value.
     *
     * @param emuiVersion value of emuiVersion to set.
     */
    public void setEmuiVersion(@Nullable final String emuiVersion) {
        this.emuiVersion = emuiVersion;
    }

    /**
     * Set extChannel value.
     *
     * @param extChannel value of extChannel to set.
     */
    public void setExtChannel(@Nullable final String extChannel) {
        this.extChannel = extChannel;
    }

    /**
     * Set gaid value.
     *
     * @param gaid value of gaid to set.
     */
    public void setGaid(@Nullable final String gaid) {
        this.gaid = gaid;
    }

    /**
     * Set gmsVersion value.
     *
     * @param gmsVersion value of gmsVersion to set.
     */
    public void setGmsVersion(@Nullable final String gmsVersion) {
        this.gmsVersion = gmsVersion;
    }

    /**
     * Set harmonyApiLevel value.
     *
     * @param harmonyApiLevel value of harmonyApiLevel to set.
     */
    public void setHarmonyApiLevel(final int harmonyApiLevel) {
        this.harmonyApiLevel = harmonyApiLevel;
    }

    /**
     * Set hmsVersion value.
     *
     * @param hmsVersion value of hmsVersion to set.
     */
    public void setHmsVersion(@Nullable final String hmsVersion) {
        this.hmsVersion = hmsVersion;
    }

    /**
     * Set homeCountry value.
     *
     * @param homeCountry value of homeCountry to set.
     */
    public void setHomeCountry(@Nullable final String homeCountry) {
        this.homeCountry = homeCountry;
    }

    /**
     * Set infoFlowLang value.
     *
     * @param infoFlowLang value of infoFlowLang to set.
     */
    public void setInfoFlowLang(@Nullable final String infoFlowLang) {
        this.infoFlowLang = infoFlowLang;
    }

    /**
     * Set lang value.
     *
     * @param lang value of lang to set.
     */
    public void setLang(@Nullable final String lang) {
        this.lang = lang;
    }

    /**
     * Set model value.
     *
     * @param model value of model to set.
     */
    public void setModel(@Nullable final String model) {
        this.model = model;
    }

    /**
     * Set network value.
     *
     * @param network value of network to set.
     */
    public void setNetwork(@Nullable final String network) {
        this.network = network;
    }

    /**
     * Set oaid value.
     *
     * @param oaid value of oaid to set.
     */
    public void setOaid(@Nullable final String oaid) {
        this.oaid = oaid;
    }

    /**
     * Set osVersion value.
     *
     * @param osVersion value of osVersion to set.
     */
    public void setOsVersion(@Nullable final String osVersion) {
        this.osVersion = osVersion;
    }

    /**
     * Set platform value.
     *
     * @param platform value of platform to set.
     */
    public void setPlatform(final int platform) {
        this.platform = platform;
    }

    /**
     * Set plmn value.
     *
     * @param plmn value of plmn to set.
     */
    public void setPlmn(@Nullable final String plmn) {
        this.plmn = plmn;
    }

    /**
     * Set productChannelId value.
     *
     * @param productChannelId value of productChannelId to set.
     */
    public void setProductChannelId(@Nullable final String productChannelId) {
        this.productChannelId = productChannelId;
    }

    /**
     * Set romVersion value.
     *
     * @param romVersion value of romVersion to set.
     */
    public void setRomVersion(@Nullable final String romVersion) {
        this.romVersion = romVersion;
    }

    /**
     * Set screenHeight value.
     *
     * @param screenHeight value of screenHeight to set.
     */
    public void setScreenHeight(final int screenHeight) {
        this.screenHeight = screenHeight;
    }

    /**
     * Set screenWidth value.
     *
     * @param screenWidth value of screenWidth to set.
     */
    public void setScreenWidth(final int screenWidth) {
        this.screenWidth = screenWidth;
    }

    /**
     * Set sdkVersion value.
     *
     * @param sdkVersion value of sdkVersion to set.
     */
    public void setSdkVersion(@Nullable final String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    /**
     * Set serviceMode value.
     *
     * @param serviceMode value of serviceMode to set.
     */
    public void setServiceMode(final int serviceMode) {
        this.serviceMode = serviceMode;
    }

    /**
     * Set udid value.
     *
     * @param udid value of udid to set.
     */
    public void setUdid(@Nullable final String udid) {
        this.udid = udid;
    }

    /**
     * Set udidType value.
     *
     * @param udidType value of udidType to set.
     */
    public void setUdidType(final int udidType) {
        this.udidType = udidType;
    }

    /**
     * Set updateMark value.
     *
     * @param updateMark value of updateMark to set.
     */
    public void setUpdateMark(@Nullable final String updateMark) {
        this.updateMark = updateMark;
    }
}
