/*
 * Holds one app entry from a server response, either filled by Gson through the @SerializedName
 * keys or built by hand with a constructor and setters. Most members only get or set one field.
 * The logic is in the card predicates, which combine cardType, cType and interactionType, and in
 * getIconInstallType, which falls back to a fixed value. Several int fields start at 0: cardType 0
 * counts as an app card, cType 0 as an APK, and reservationStatus 0 as not reserved. So an entry
 * whose JSON omits these keys reads as an unreserved APK in an app card.
 */
package com.huawei.browser.search.appsearch.model.server;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import elvatec.MonitorInfo;

import java.util.List;

/**
 * App Content
 */
public class AppInfo {
    /**
     * Values of cType that the InAppCard predicates test. CTYPE_APK is 0, which is also the int
     * default, so an entry with no ctype key counts as an APK.
     */
    public static final int CTYPE_APK = 0;
    public static final int CTYPE_FAST_APP = 3;
    public static final int CTYPE_WEB_LINK1 = 11;
    public static final int CTYPE_WEB_LINK2 = 12;

    /**
     * Values of interactionType. isAppPromptCard tests INTERACT_TYPE_PROMPT and isReservationCard
     * tests INTERACT_TYPE_RESERVATION; no member of this class reads INTERACT_TYPE_DOWNLOAD.
     */
    public static final int INTERACT_TYPE_DOWNLOAD = 1;
    public static final int INTERACT_TYPE_PROMPT = 3;
    public static final int INTERACT_TYPE_RESERVATION = 4;

    /**
     * Reservation states. isReserved and setReserved use the literals 1 and 0, which equal these
     * constants.
     */
    public static final int STATUS_UNRESERVED = 0;
    public static final int STATUS_RESERVED = 1;

    /**
     * Values of cardType that the is...Card predicates compare against. isAppCard treats
     * CARD_TYPE_DEFAULT the same as CARD_TYPE_APP. No constant is declared for 8, 11 or 12.
     */
    public static final int CARD_TYPE_DEFAULT = 0;
    public static final int CARD_TYPE_APP = 1;
    public static final int CARD_TYPE_NOVEL = 2;
    public static final int CARD_TYPE_WEBSITE = 3;
    public static final int CARD_TYPE_SERVICE = 4;
    public static final int CARD_TYPE_FAST_APP = 5;
    public static final int CARD_TYPE_NAVIGATION = 6;
    public static final int CARD_TYPE_LOCAL_APP = 7;
    public static final int CARD_TYPE_E_COMMERCE = 9;
    public static final int CARD_TYPE_QUESTION_ANSWER_CARD = 10;
    public static final int CARD_TYPE_VIDEO_CARD = 13;
    public static final int CARD_TYPE_BIG_PIC = 14;

    /**
     * DEFAULT_ICON_INSTALL_TYPE is both the starting value of installType and the fallback of
     * getIconInstallType. DEFAULT_BUTTON_INSTALL_TYPE is the only value getButtonInstallType
     * returns.
     */
    public static final String DEFAULT_ICON_INSTALL_TYPE = "2000";
    public static final String DEFAULT_BUTTON_INSTALL_TYPE = "0110";

    /**
     * The JSON key is lower-case appid, while the field and its accessors use appId.
     */
    @SerializedName("appid")
    @Nullable
    private String appId;

    @SerializedName("downUrl")
    @Nullable
    private String downUrl;

    @SerializedName("detailId")
    @Nullable
    private String detailId;

    @SerializedName("accessId")
    @Nullable
    private String accessId;

    @SerializedName("pkgName")
    @Nullable
    private String pkgName;

    @SerializedName("versionCode")
    private int versionCode;

    @SerializedName("name")
    @Nullable
    private String name;

    @SerializedName("icon")
    @Nullable
    private String icon;

    @SerializedName("encodeIcon")
    @Nullable
    private String encodeIcon;

    @SerializedName("sha256")
    @Nullable
    private String sha256;

    @SerializedName("fileSize")
    private long fileSize;

    @SerializedName("secondUrl")
    @Nullable
    private String secondUrl;

    @SerializedName("adId")
    @Nullable
    private String adId;

    /**
     * Permission entries; AppInfo.toString prints them through List.toString, which calls
     * Permission.toString for each one.
     */
    @SerializedName("permissions")
    @Nullable
    private List<Permission> permissions;

    @SerializedName("targetSDK")
    @Nullable
    private String targetSDK;

    @SerializedName("permPromptForCard")
    @Nullable
    private String permPromptForCard;

    @SerializedName("permPromptForLanding")
    @Nullable
    private String permPromptForLanding;

    @SerializedName("channelInfo")
    @Nullable
    private String channelInfo;

    @SerializedName("channelInfoSaveLimit")
    private int channelInfoSaveLimit;

    @SerializedName("appDesc")
    @Nullable
    private String appDesc;

    @SerializedName("appDLMonitor")
    @Nullable
    private AppDLMonitor appDLMonitor;

    @SerializedName("appWaplink")
    @Nullable
    private String appWaplink;

    @SerializedName("extInfo")
    @Nullable
    private String extInfo;

    @SerializedName("intent")
    @Nullable
    private String intent;

    /**
     * Read from the key ctype. It decides whether an app card holds an APK (0), a fast app (3) or
     * a web link (11 or 12). Any other value makes all three InAppCard predicates false.
     */
    @SerializedName("ctype")
    private int cType;

    @SerializedName("forwardUrl")
    @Nullable
    private String forwardUrl;

    @SerializedName("thirdKindName")
    @Nullable
    private String thirdKindName;

    /**
     * Starts at CARD_TYPE_DEFAULT (0), which isAppCard accepts, so an entry without a cardType key
     * is treated as an app card.
     */
    @SerializedName("cardType")
    private int cardType = CARD_TYPE_DEFAULT;

    @SerializedName("wordNum")
    @Nullable
    private String wordNum;

    @SerializedName("operationTag")
    @Nullable
    private String operationTag;

    @SerializedName("status")
    @Nullable
    private String status;

    /**
     * The key is fastappUrl, while the accessors are spelled getFastAppUrl and setFastAppUrl.
     */
    @SerializedName("fastappUrl")
    @Nullable
    private String fastappUrl;

    @SerializedName("buttonInfo")
    @Nullable
    private List<ButtonInfo> buttonInfo;

    /**
     * Read through getGroupId; this class has no setter for it.
     */
    @SerializedName("groupID")
    @Nullable
    private String groupID;

    @SerializedName("showUrl")
    @Nullable
    private String showUrl;

    @SerializedName("clickUrl")
    @Nullable
    private String clickUrl;

    /**
     * Package-private like linkTypeList, so classes in this package can reach it without the
     * accessors.
     */
    @SerializedName("monitors")
    @Nullable
    List<MonitorInfo> monitors;

    @SerializedName("iconSize")
    @Nullable
    private String iconSize;

    @SerializedName("cpIcon")
    @Nullable
    private String cpIcon;

    @SerializedName("cpName")
    @Nullable
    private String cpName;

    /**
     * Read only through getIconInstallType, which applies its own check and fallback; toString
     * prints the raw value. setInstallType(null) can clear it, and that is why the getter tests
     * for null.
     */
    @SerializedName("installType")
    @Nullable
    private String installType = DEFAULT_ICON_INSTALL_TYPE;

    /**
     * The default 0 matches no INTERACT_TYPE constant, so both isAppPromptCard and
     * isReservationCard are false until a value is set.
     */
    @SerializedName("interactionType")
    private int interactionType;

    @SerializedName("h5Url")
    @Nullable
    private String h5Url;

    @SerializedName("pageType")
    @Nullable
    private String pageType;

    @SerializedName("linkTypeList")
    @Nullable
    List<String> linkTypeList;

    @SerializedName("developerName")
    @Nullable
    private String developerName;

    @SerializedName("versionName")
    @Nullable
    private String versionName;

    @SerializedName("detailUrl")
    @Nullable
    private String detailUrl;

    @SerializedName("permissionUrl")
    @Nullable
    private String permissionUrl;

    @SerializedName("privacyUrl")
    @Nullable
    private String privacyUrl;

    @SerializedName("agdParam")
    @Nullable
    private AgdControlParam agdParam;

    @SerializedName("downloadParam")
    @Nullable
    private String downloadParam;

    @SerializedName("referrer")
    @Nullable
    private String referrer;

    /**
     * isReserved is true only when this is exactly 1. Any other number, for example 2, reads as
     * not reserved.
     */
    @SerializedName("reservationStatus")
    private int reservationStatus;

    /**
     * Gson calls this no-arg constructor, so the initial values of cardType and installType are in
     * place before the JSON values are written.
     */
    public AppInfo() {}

    /**
     * Sets only the five identifying fields and leaves cardType and cType at 0. For such an object
     * isAppCard and isApkInAppCard are true.
     */
    public AppInfo(@Nullable String appId, @Nullable String downUrl, String detailId, String pkgName, String name) {
        this.appId = appId;
        this.downUrl = downUrl;
        this.detailId = detailId;
        this.pkgName = pkgName;
        this.name = name;
    }

    /**
     * The argument order differs from the field order: adId comes second and appDesc third.
     * appName is stored in name. All other fields keep their defaults.
     */
    public AppInfo(@Nullable String appId, @Nullable String adId, @Nullable String appDesc,
            @Nullable String pkgName, @Nullable String appName, @Nullable String extInfo) {
        this.appId = appId;
        this.appDesc = appDesc;
        this.pkgName = pkgName;
        this.name = appName;
        this.adId = adId;
        this.extInfo = extInfo;
    }

    @Nullable
    public String getAppId() {
        return appId;
    }

    @Nullable
    public String getDownUrl() {
        return downUrl;
    }

    @Nullable
    public String getDetailId() {
        return detailId;
    }

    @Nullable
    public String getAccessId() {
        return accessId;
    }

    @Nullable
    public String getPkgName() {
        return pkgName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    @Nullable
    public String getName() {
        return name;
    }

    @Nullable
    public String getIcon() {
        return icon;
    }

    @Nullable
    public String getEncodeIcon() {
        return encodeIcon;
    }

    @Nullable
    public String getSha256() {
        return sha256;
    }

    public long getFileSize() {
        return fileSize;
    }

    @Nullable
    public String getSecondUrl() {
        return secondUrl;
    }

    @Nullable
    public String getAdId() {
        return adId;
    }

    @Nullable
    public List<Permission> getPermissions() {
        return permissions;
    }

    @Nullable
    public String getTargetSDK() {
        return targetSDK;
    }

    @Nullable
    public String getPermPromptForCard() {
        return permPromptForCard;
    }

    @Nullable
    public String getPermPromptForLanding() {
        return permPromptForLanding;
    }

    @Nullable
    public String getChannelInfo() {
        return channelInfo;
    }

    public int getChannelInfoSaveLimit() {
        return channelInfoSaveLimit;
    }

    @Nullable
    public String getAppDesc() {
        return appDesc;
    }

    @Nullable
    public AppDLMonitor getAppDLMonitor() {
        return appDLMonitor;
    }

    @Nullable
    public String getAppWaplink() {
        return appWaplink;
    }

    @Nullable
    public String getExtInfo() {
        return extInfo;
    }

    @Nullable
    public String getIntent() {
        return intent;
    }

    public int getCType() {
        return cType;
    }

    @Nullable
    public String getForwardUrl() {
        return forwardUrl;
    }

    @Nullable
    public String getThirdKindName() {
        return thirdKindName;
    }

    public int getCardType() {
        return cardType;
    }

    @Nullable
    public String getWordNum() {
        return wordNum;
    }

    @Nullable
    public String getOperationTag() {
        return operationTag;
    }

    @Nullable
    public String getStatus() {
        return status;
    }

    @Nullable
    public String getFastAppUrl() {
        return fastappUrl;
    }

    @Nullable
    public List<ButtonInfo> getButtonInfo() {
        return buttonInfo;
    }

    @Nullable
    public String getGroupId() {
        return groupID;
    }

    @Nullable
    public String getShowUrl() {
        return showUrl;
    }

    @Nullable
    public String getClickUrl() {
        return clickUrl;
    }

    @Nullable
    public List<MonitorInfo> getMonitors() {
        return monitors;
    }

    @Nullable
    public String getIconSize() {
        return iconSize;
    }

    @Nullable
    public String getCpIcon() {
        return cpIcon;
    }

    @Nullable
    public String getCpName() {
        return cpName;
    }

    public int getInteractionType() {
        return interactionType;
    }

    @Nullable
    public String getH5Url() {
        return h5Url;
    }

    @Nullable
    public String getPageType() {
        return pageType;
    }

    @NonNull
    public String getIconInstallType() {
        if (installType != null && AgInstallType.isAgLandingPageInstallType(installType)) {
            return installType;
        }
        return DEFAULT_ICON_INSTALL_TYPE;
    }

    /**
     * Does not read installType; it returns "0110" in every case.
     */
    @NonNull
    public String getButtonInstallType() {
        return DEFAULT_BUTTON_INSTALL_TYPE;
    }

    @Nullable
    public List<String> getLinkTypeList() {
        return linkTypeList;
    }

    @Nullable
    public String getDeveloperName() {
        return developerName;
    }

    @Nullable
    public String getVersionName() {
        return versionName;
    }

    @Nullable
    public String getDetailUrl() {
        return detailUrl;
    }

    @Nullable
    public String getPermissionUrl() {
        return permissionUrl;
    }

    @Nullable
    public String getPrivacyUrl() {
        return privacyUrl;
    }

    @Nullable
    public AgdControlParam getAgdParam() {
        return agdParam;
    }

    @Nullable
    public String getDownloadParam() {
        return downloadParam;
    }

    @Nullable
    public String getReferrer() {
        return referrer;
    }

    public boolean isWebSiteCard() {
        return cardType == CARD_TYPE_WEBSITE;
    }

    public boolean isServiceCard() {
        return cardType == CARD_TYPE_SERVICE;
    }

    public boolean isNavigationCard() {
        return cardType == CARD_TYPE_NAVIGATION;
    }

    public boolean isNovelCard() {
        return cardType == CARD_TYPE_NOVEL;
    }

    public boolean isLocalAppCard() {
        return cardType == CARD_TYPE_LOCAL_APP;
    }

    /**
     * True for cardType 0 or 1. The prompt, reservation and InAppCard predicates all build on this
     * check.
     */
    public boolean isAppCard() {
        return cardType == CARD_TYPE_APP || cardType == CARD_TYPE_DEFAULT;
    }

    /**
     * Example: cardType 1 with interactionType 3 gives true, while cardType 5 with interactionType
     * 3 gives false because it is not an app card.
     */
    public boolean isAppPromptCard() {
        return isAppCard() && interactionType == INTERACT_TYPE_PROMPT;
    }

    /**
     * Needs cardType 0 or 1, cType 0 and interactionType 4. A fast app in an app card (cType 3)
     * with interactionType 4 gives false.
     */
    public boolean isReservationCard() {
        return isApkInAppCard() && interactionType == INTERACT_TYPE_RESERVATION;
    }

    /**
     * Tests the card type only. An app card holding a fast app (cardType 1, cType 3) is false here
     * but true for isFastAppInAppCard.
     */
    public boolean isFastAppCard() {
        return cardType == CARD_TYPE_FAST_APP;
    }

    public boolean isFastAppInAppCard() {
        return cType == CTYPE_FAST_APP && isAppCard();
    }

    /**
     * Both web-link codes count: cType 11 or 12 together with cardType 0 or 1.
     */
    public boolean isWebLinkInAppCard() {
        return (cType == CTYPE_WEB_LINK1 || cType == CTYPE_WEB_LINK2) && isAppCard();
    }

    public boolean isApkInAppCard() {
        return cType == CTYPE_APK && isAppCard();
    }

    /**
     * Compares against the literal 1, which equals STATUS_RESERVED.
     */
    public boolean isReserved() {
        return reservationStatus == 1;
    }

    public void setAppId(@Nullable String appId) {
        this.appId = appId;
    }

    public void setDownUrl(@Nullable String downUrl) {
        this.downUrl = downUrl;
    }

    public void setDetailId(@Nullable String detailId) {
        this.detailId = detailId;
    }

    public void setAccessId(@Nullable String accessId) {
        this.accessId = accessId;
    }

    public void setPkgName(@Nullable String pkgName) {
        this.pkgName = pkgName;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setName(@Nullable String name) {
        this.name = name;
    }

    public void setIcon(@Nullable String icon) {
        this.icon = icon;
    }

    public void setEncodeIcon(@Nullable String encodeIcon) {
        this.encodeIcon = encodeIcon;
    }

    public void setSha256(@Nullable String sha256) {
        this.sha256 = sha256;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setSecondUrl(@Nullable String secondUrl) {
        this.secondUrl = secondUrl;
    }

    public void setAdId(@Nullable String adId) {
        this.adId = adId;
    }

    public void setPermissions(@Nullable List<Permission> permissions) {
        this.permissions = permissions;
    }

    public void setTargetSDK(@Nullable String targetSDK) {
        this.targetSDK = targetSDK;
    }

    public void setPermPromptForCard(@Nullable String permPromptForCard) {
        this.permPromptForCard = permPromptForCard;
    }

    public void setPermPromptForLanding(@Nullable String permPromptForLanding) {
        this.permPromptForLanding = permPromptForLanding;
    }

    public void setChannelInfo(@Nullable String channelInfo) {
        this.channelInfo = channelInfo;
    }

    public void setChannelInfoSaveLimit(int channelInfoSaveLimit) {
        this.channelInfoSaveLimit = channelInfoSaveLimit;
    }

    public void setAppDesc(@Nullable String appDesc) {
        this.appDesc = appDesc;
    }

    public void setAppDLMonitor(@Nullable AppDLMonitor appDLMonitor) {
        this.appDLMonitor = appDLMonitor;
    }

    public void setAppWaplink(@Nullable String appWaplink) {
        this.appWaplink = appWaplink;
    }

    public void setExtInfo(@Nullable String extInfo) {
        this.extInfo = extInfo;
    }

    public void setIntent(@Nullable String intent) {
        this.intent = intent;
    }

    public void setCType(int cType) {
        this.cType = cType;
    }

    public void setForwardUrl(@Nullable String forwardUrl) {
        this.forwardUrl = forwardUrl;
    }

    public void setThirdKindName(@Nullable String thirdKindName) {
        this.thirdKindName = thirdKindName;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public void setWordNum(@Nullable String wordNum) {
        this.wordNum = wordNum;
    }

    public void setOperationTag(@Nullable String operationTag) {
        this.operationTag = operationTag;
    }

    public void setStatus(@Nullable String status) {
        this.status = status;
    }

    public void setFastAppUrl(@Nullable String fastappUrl) {
        this.fastappUrl = fastappUrl;
    }

    public void setShowUrl(@Nullable String showUrl) {
        this.showUrl = showUrl;
    }

    public void setClickUrl(@Nullable String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public void setMonitors(@Nullable List<MonitorInfo> monitors) {
        this.monitors = monitors;
    }

    public void setIconSize(@Nullable String iconSize) {
        this.iconSize = iconSize;
    }

    public void setCpIcon(@Nullable String cpIcon) {
        this.cpIcon = cpIcon;
    }

    public void setCpName(@Nullable String cpName) {
        this.cpName = cpName;
    }

    public void setInstallType(@Nullable String installType) {
        this.installType = installType;
    }

    public void setInteractionType(int interactionType) {
        this.interactionType = interactionType;
    }

    public void setH5Url(@Nullable String h5Url) {
        this.h5Url = h5Url;
    }

    public void setPageType(@Nullable String pageType) {
        this.pageType = pageType;
    }

    public void setLinkTypeList(@Nullable List<String> linkTypeList) {
        this.linkTypeList = linkTypeList;
    }

    public void setDeveloperName(@Nullable String developerName) {
        this.developerName = developerName;
    }

    public void setVersionName(@Nullable String versionName) {
        this.versionName = versionName;
    }

    public void setDetailUrl(@Nullable String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public void setPermissionUrl(@Nullable String permissionUrl) {
        this.permissionUrl = permissionUrl;
    }

    public void setPrivacyUrl(@Nullable String privacyUrl) {
        this.privacyUrl = privacyUrl;
    }

    public void setAgdParam(@Nullable AgdControlParam agdParam) {
        this.agdParam = agdParam;
    }

    public void setDownloadParam(@Nullable String downloadParam) {
        this.downloadParam = downloadParam;
    }

    public void setReferrer(@Nullable String referrer) {
        this.referrer = referrer;
    }

    public int getReservationStatus() {
        return reservationStatus;
    }

    public void setReservationStatus(int reservationStatus) {
        this.reservationStatus = reservationStatus;
    }

    /**
     * Writes 1 or 0, so isReserved returns the value passed here, and getReservationStatus then
     * reads 1 or 0.
     */
    public void setReserved(boolean isReserved) {
        reservationStatus = isReserved ? 1 : 0;
    }

    /**
     * Lists fields in declaration order up to agdParam. downloadParam, referrer and
     * reservationStatus are not printed. Null fields appear as null, and the permissions,
     * buttonInfo and monitors lists use their element toString methods.
     */
    @Override
    public String toString() {
        return "AppInfo{"
                + "appId='" + appId + '\''
                + ", downUrl='" + downUrl + '\''
                + ", detailId='" + detailId + '\''
                + ", accessId='" + accessId + '\''
                + ", pkgName='" + pkgName + '\''
                + ", versionCode=" + versionCode
                + ", name='" + name + '\''
                + ", icon='" + icon + '\''
                + ", encodeIcon='" + encodeIcon + '\''
                + ", sha256='" + sha256 + '\''
                + ", fileSize=" + fileSize
                + ", secondUrl='" + secondUrl + '\''
                + ", adId='" + adId + '\''
                + ", permissions=" + permissions
                + ", targetSDK='" + targetSDK + '\''
                + ", permPromptForCard='" + permPromptForCard + '\''
                + ", permPromptForLanding='" + permPromptForLanding + '\''
                + ", channelInfo='" + channelInfo + '\''
                + ", channelInfoSaveLimit=" + channelInfoSaveLimit
                + ", appDesc='" + appDesc + '\''
                + ", appDLMonitor=" + appDLMonitor
                + ", appWaplink='" + appWaplink + '\''
                + ", extInfo='" + extInfo + '\''
                + ", intent='" + intent + '\''
                + ", cType='" + cType + '\''
                + ", forwardUrl='" + forwardUrl + '\''
                + ", thirdKindName='" + thirdKindName + '\''
                + ", cardType=" + cardType
                + ", wordNum='" + wordNum + '\''
                + ", operationTag='" + operationTag + '\''
                + ", status='" + status + '\''
                + ", fastappUrl='" + fastappUrl + '\''
                + ", buttonInfo=" + buttonInfo
                + ", groupID='" + groupID + '\''
                + ", showUrl='" + showUrl + '\''
                + ", clickUrl='" + clickUrl + '\''
                + ", monitors=" + monitors
                + ", iconSize='" + iconSize + '\''
                + ", cpIcon='" + cpIcon + '\''
                + ", cpName='" + cpName + '\''
                + ", installType='" + installType + '\''
                + ", interactionType='" + interactionType + '\''
                + ", h5Url='" + h5Url + '\''
                + ", pageType='" + pageType + '\''
                + ", linkTypeList='" + linkTypeList + '\''
                + ", developerName='" + developerName + '\''
                + ", versionName='" + versionName + '\''
                + ", detailUrl='" + detailUrl + '\''
                + ", permissionUrl='" + permissionUrl + '\''
                + ", privacyUrl='" + privacyUrl + '\''
                + ", agdParam='" + agdParam + '\''
                + '}';
    }
}
