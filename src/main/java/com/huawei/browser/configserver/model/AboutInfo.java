/*
 * Holds a set of links, URLs, a contact number and four display flags, filled by Gson from the
 * JSON keys named in each @SerializedName and read through plain getters and setters with no
 * checks. The four boolean flags start as true, so a payload that omits one of those keys leaves
 * it on, while every string field stays null when its key is absent. Accessor names use different
 * capitalisation from the fields and keys; getHwFansAppLink, for example, reads hwfansApplink, so
 * only the annotation decides the JSON key.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * model class for About_Info configuration.
 */
public class AboutInfo {
    /**
     * Key matching uses the annotation string as written, so "hwfansWeblink" must match the
     * payload's casing; renaming the field or its getter alone does not change what is read.
     */
    @SerializedName("hwfansWeblink")
    @Nullable
    private String hwfansWeblink;

    @SerializedName("hwfansApplink")
    @Nullable
    private String hwfansApplink;

    /**
     * Defaults to true through the initializer, which Gson keeps when the key is missing because
     * the class has an implicit no-argument constructor.
     */
    @SerializedName("serviceRecordalDisplay")
    private boolean serviceRecordalDisplay = true;

    @SerializedName("serviceRecordalUrl")
    @Nullable
    private String serviceRecordalUrl;

    /**
     * Same true default as serviceRecordalDisplay; only an explicit false in the payload, or a
     * setter call, turns it off.
     */
    @SerializedName("infoListDisplay")
    private boolean infoListDisplay = true;

    @SerializedName("contactNo")
    @Nullable
    private String contactNo;

    @SerializedName("dynamicInfoListUrl")
    @Nullable
    private String dynamicInfoListUrl;

    /**
     * thirdsharePrivacyDisplay and thirdsdkPrivacyDisplay both default to true and are read
     * through isThirdSharePrivacyDisplay and isThirdSdkPrivacyDisplay.
     */
    @SerializedName("thirdsharePrivacyDisplay")
    private boolean thirdsharePrivacyDisplay = true;

    @SerializedName("thirdsdkPrivacyDisplay")
    private boolean thirdsdkPrivacyDisplay = true;

    @SerializedName("techUrl")
    @Nullable
    private String techUrl;

    /**
     * @return the <b>contactNo</b>
     */
    @Nullable
    public String getContactNo() {
        // Returns null when the payload had no contactNo key and no setter has run.
        return contactNo;
    }

    /**
     * @return the <b>dynamicInfoListUrl</b>
     */
    @Nullable
    public String getDynamicInfoListUrl() {
        return dynamicInfoListUrl;
    }

    /**
     * @return the <b>hwFansAppLink</b>
     */
    @Nullable
    public String getHwFansAppLink() {
        // Reads hwfansApplink despite the camel-cased method name.
        return hwfansApplink;
    }

    /**
     * @return the <b>hwFansWebLink</b>
     */
    @Nullable
    public String getHwFansWebLink() {
        // Reads hwfansWeblink; this getter and getHwFansAppLink differ only in the field they
        // return.
        return hwfansWeblink;
    }

    /**
     * @return the <b>serviceRecordalUrl</b>
     */
    @Nullable
    public String getServiceRecordalUrl() {
        return serviceRecordalUrl;
    }

    /**
     * @return the <b>techUrl</b>
     */
    @Nullable
    public String getTechUrl() {
        return techUrl;
    }

    /**
     * @return the <b>infoListDisplay</b>
     */
    public boolean isInfoListDisplay() {
        // Returns true unless the payload or setInfoListDisplay supplied false.
        return infoListDisplay;
    }

    /**
     * @return the <b>serviceRecordalDisplay</b>
     */
    public boolean isServiceRecordalDisplay() {
        return serviceRecordalDisplay;
    }

    /**
     * @return the <b>thirdsdkPrivacyDisplay</b>
     */
    public boolean isThirdSdkPrivacyDisplay() {
        return thirdsdkPrivacyDisplay;
    }

    /**
     * @return the <b>thirdsharePrivacyDisplay</b>
     */
    public boolean isThirdSharePrivacyDisplay() {
        return thirdsharePrivacyDisplay;
    }

    /**
     * @param contactNo the <b>contactNo</b> .
     */
    public void setContactNo(@Nullable String contactNo) {
        this.contactNo = contactNo;
    }

    /**
     * @param dynamicInfoListUrl the <b>dynamicInfoListUrl</b> .
     */
    public void setDynamicInfoListUrl(@Nullable String dynamicInfoListUrl) {
        this.dynamicInfoListUrl = dynamicInfoListUrl;
    }

    /**
     * @param hwFansAppLink the <b>hwFansAppLink</b> .
     */
    public void setHwFansAppLink(@Nullable String hwFansAppLink) {
        // Writes the field behind the "hwfansApplink" key, so a later Gson serialisation emits the
        // value under that key.
        this.hwfansApplink = hwFansAppLink;
    }

    /**
     * @param hwFansWebLink the <b>hwFansWebLink</b> .
     */
    public void setHwFansWebLink(@Nullable String hwFansWebLink) {
        this.hwfansWeblink = hwFansWebLink;
    }

    /**
     * @param infoListDisplay the <b>infoListDisplay</b> .
     */
    public void setInfoListDisplay(boolean infoListDisplay) {
        this.infoListDisplay = infoListDisplay;
    }

    /**
     * @param serviceRecordalDisplay the <b>serviceRecordalDisplay</b> .
     */
    public void setServiceRecordalDisplay(boolean serviceRecordalDisplay) {
        this.serviceRecordalDisplay = serviceRecordalDisplay;
    }

    /**
     * @param serviceRecordalUrl the <b>serviceRecordalUrl</b> .
     */
    public void setServiceRecordalUrl(@Nullable String serviceRecordalUrl) {
        this.serviceRecordalUrl = serviceRecordalUrl;
    }

    /**
     * @param techUrl the <b>techUrl</b> .
     */
    public void setTechUrl(@Nullable String techUrl) {
        this.techUrl = techUrl;
    }

    /**
     * @param thirdSdkPrivacyDisplay the <b>thirdSdkPrivacyDisplay</b> .
     */
    public void setThirdSdkPrivacyDisplay(boolean thirdSdkPrivacyDisplay) {
        // The parameter uses thirdSdk casing but stores into thirdsdkPrivacyDisplay, the field
        // Gson maps to "thirdsdkPrivacyDisplay".
        this.thirdsdkPrivacyDisplay = thirdSdkPrivacyDisplay;
    }

    /**
     * @param thirdSharePrivacyDisplay the <b>thirdSharePrivacyDisplay</b> .
     */
    public void setThirdSharePrivacyDisplay(boolean thirdSharePrivacyDisplay) {
        this.thirdsharePrivacyDisplay = thirdSharePrivacyDisplay;
    }
}
