/*
 * Holds one ad's material, filled by Gson from the keys named in @SerializedName or built in code,
 * either from an AppDlInfo download record or as a field-by-field copy of another material. Most
 * fields are nullable references read and written through plain accessors. The start and end times
 * are boxed so a missing value stays null, and their getters report that as 0. equals and hashCode
 * cover the same set of fields and leave out securityInfo, displayControl, extInfo, whyThisAd and
 * promoteInfo, so materials that differ only in those compare equal and hash alike.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.data.model.appdlinfo.AdFeedInfo;
import com.huawei.feedskit.data.model.appdlinfo.AppDlInfo;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.FuncUtil;
import com.huawei.hicloud.log.Logger;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class AdMaterial {
    public static final String PPS_SDK_MODE = "PPS";
    private static final String TAG = "AdMaterial";
    @SerializedName("adId")
    @Nullable
    private String adId;
    @SerializedName("source")
    @Nullable
    private String source;
    /**
     * Boxed so an absent JSON value stays null. getAdStartTime turns null into 0, but equals
     * compares the raw field, so null and an explicit 0 are not equal.
     */
    @SerializedName("adStartTime")
    @Nullable
    private Long adStartTime;
    /**
     * Same handling as adStartTime: null is read back as 0 by the getter, but it stays distinct
     * from 0 inside equals.
     */
    @SerializedName("adEndTime")
    @Nullable
    private Long adEndTime;
    @SerializedName("icon")
    @Nullable
    private String icon;
    @SerializedName("image")
    @Nullable
    private String image;
    /**
     * Stored by reference in the setter and the copy constructor, so a caller who changes the list
     * afterwards changes this material as well.
     */
    @SerializedName("imageUrls")
    @Nullable
    private List<String> imageUrls;
    @SerializedName("title")
    @Nullable
    private String title;
    @SerializedName("subTitle")
    @Nullable
    private String subTitle;
    @SerializedName("htmlSnippet")
    @Nullable
    private String htmlSnippet;
    @SerializedName("adAction")
    @Nullable
    private AdAction adAction;
    @SerializedName("appInfo")
    @Nullable
    private AppInfo appInfo;
    @SerializedName("securityInfo")
    @Nullable
    private AdSecurityInfo securityInfo;
    @SerializedName("imp")
    @Nullable
    private AdImp imp;
    @SerializedName("videoTime")
    private int videoTime;
    @SerializedName("videoUrl")
    @Nullable
    private String videoUrl;
    @SerializedName("videoPage")
    @Nullable
    private String videoPage;
    @SerializedName("ex")
    @Nullable
    private String ex;
    @SerializedName("category")
    @Nullable
    private String category;
    @SerializedName("subcat")
    @Nullable
    private String subcat;
    @SerializedName("adClass")
    @Nullable
    private String adClass;
    @SerializedName("intent")
    @Nullable
    private String intent;
    @SerializedName("videoInfo")
    @Nullable
    private VideoInfo videoInfo;
    @SerializedName("extInfo")
    @Nullable
    private String extInfo;
    /**
     * The setter stores a clone, but the getter and the copy constructor hand out the same array.
     * equals and hashCode look at its contents through Arrays.equals and Arrays.hashCode, not at
     * its identity.
     */
    @SerializedName("filterList")
    @Nullable
    private int[] filterList;
    @SerializedName("cta")
    @Nullable
    private String cta;
    @SerializedName("slotId")
    @Nullable
    private String slotId;
    @SerializedName("dspId")
    @Nullable
    private String dspId;
    @SerializedName("productCard")
    @Nullable
    private ProductCard productCard;
    @SerializedName("dspReqBatchId")
    @Nullable
    private String dspReqBatchId;
    @SerializedName("tpSdkMode")
    @Nullable
    private String tpSdkMode;
    @SerializedName("serveTs")
    @Nullable
    private String serveTs;
    @SerializedName("subCategoryName")
    @Nullable
    private String subCategoryName;
    @SerializedName("adFingerprint")
    @Nullable
    private String adFingerprint;
    @SerializedName("hideButton")
    private boolean hideButton;
    @SerializedName("displayControl")
    @Nullable
    private DisplayControl displayControl;
    /**
     * Starts at -1 because Gson builds the object through the no-arg constructor, which runs this
     * initializer. A payload without "interactiontype" therefore leaves -1, which stays distinct
     * from an explicit 0.
     */
    @SerializedName("interactiontype")
    private int interactionType = -1;
    @SerializedName("whyThisAd")
    @Nullable
    private String whyThisAd;
    @SerializedName("promoteInfo")
    @Nullable
    private PromoteInfo promoteInfo;

    public AdMaterial() {

    }

    /**
     * 获取字符串的hashCode.
     *
     * @param value 传入的字符串数据
     * @return String的hashCode
     */
    private int getStringHashCode(@Nullable String value) {
        // A null string contributes 0, so hashCode can fold in nullable fields without a separate
        // null check for each one.
        return value != null ? value.hashCode() : 0;
    }

    @Override
    public boolean equals(Object another) {
        if (this == another) {
            return true;
        }
        if (!(another instanceof AdMaterial)) {
            return false;
        }
        AdMaterial adMaterial = (AdMaterial) another;
        // The Long fields are compared directly rather than through the getters, so a null time
        // and a time of 0 make the two objects unequal.
        if (!Objects.equals(adStartTime, adMaterial.adStartTime)) {
            return false;
        }
        if (!Objects.equals(adEndTime, adMaterial.adEndTime)) {
            return false;
        }
        // Every comparison below is evaluated before FuncUtil.and receives them, because Java
        // evaluates all varargs arguments first. filterList is compared element by element through
        // Arrays.equals.
        return FuncUtil.and(getVideoTime() == adMaterial.getVideoTime(),
                getInteractionType() == adMaterial.getInteractionType(),
                Objects.equals(getAdId(), adMaterial.getAdId()),
                Objects.equals(getSource(), adMaterial.getSource()),
                Objects.equals(getIcon(), adMaterial.getIcon()),
                Objects.equals(getImage(), adMaterial.getImage()),
                Objects.equals(getImageUrls(), adMaterial.getImageUrls()),
                Objects.equals(getTitle(), adMaterial.getTitle()),
                Objects.equals(getSubTitle(), adMaterial.getSubTitle()),
                Objects.equals(getHtmlSnippet(), adMaterial.getHtmlSnippet()),
                Objects.equals(getAdAction(), adMaterial.getAdAction()),
                Objects.equals(getAppInfo(), adMaterial.getAppInfo()),
                Objects.equals(getImp(), adMaterial.getImp()),
                Objects.equals(getVideoUrl(), adMaterial.getVideoUrl()),
                Objects.equals(getVideoPage(), adMaterial.getVideoPage()),
                Objects.equals(getEx(), adMaterial.getEx()),
                Objects.equals(getCategory(), adMaterial.getCategory()),
                Objects.equals(getSubcat(), adMaterial.getSubcat()),
                Objects.equals(getAdClass(), adMaterial.getAdClass()),
                Objects.equals(getVideoInfo(), adMaterial.getVideoInfo()),
                Objects.equals(getIntent(), adMaterial.getIntent()),
                Arrays.equals(getFilterList(), adMaterial.getFilterList()),
                Objects.equals(getCta(), adMaterial.getCta()),
                Objects.equals(getSlotId(), adMaterial.getSlotId()),
                Objects.equals(getDspId(), adMaterial.getDspId()),
                Objects.equals(getProductCard(), adMaterial.getProductCard()),
                Objects.equals(getDspReqBatchId(), adMaterial.getDspReqBatchId()),
                Objects.equals(getTpSdkMode(), adMaterial.getTpSdkMode()),
                Objects.equals(getSubCategoryName(), adMaterial.getSubCategoryName()),
                Objects.equals(getServeTs(), adMaterial.getServeTs()),
                Objects.equals(getServeTs(), adMaterial.getServeTs()),
                Objects.equals(getAdFingerprint(), adMaterial.getAdFingerprint()),
                Objects.equals(getServeTs(), adMaterial.getServeTs()),
                Objects.equals(isHideButton(), adMaterial.isHideButton()));
    }

    @Nullable
    public AdAction getAdAction() {
        return adAction;
    }

    @Nullable
    public String getAdClass() {
        return adClass;
    }

    /**
     * Null becomes 0, so callers cannot tell a missing end time from a real value of 0 through
     * this method.
     */
    public long getAdEndTime() {
        return adEndTime == null ? 0 : adEndTime;
    }

    @Nullable
    public String getAdFingerprint() {
        return adFingerprint;
    }

    @Nullable
    public String getAdId() {
        return adId;
    }

    /**
     * Null becomes 0, the same as getAdEndTime.
     */
    public long getAdStartTime() {
        return adStartTime == null ? 0 : adStartTime;
    }

    @Nullable
    public AppInfo getAppInfo() {
        return appInfo;
    }

    @Nullable
    public String getCategory() {
        return category;
    }

    @Nullable
    public String getCta() {
        return cta;
    }

    @Nullable
    public DisplayControl getDisplayControl() {
        return displayControl;
    }

    @Nullable
    public String getDspId() {
        return dspId;
    }

    @Nullable
    public String getDspReqBatchId() {
        return dspReqBatchId;
    }

    @Nullable
    public String getEx() {
        return ex;
    }

    @Nullable
    public String getExtInfo() {
        return extInfo;
    }

    @Nullable
    public int[] getFilterList() {
        // Returns the stored array itself, so writing into it changes this material and, after a
        // copy-constructor copy, the copy too.
        return filterList;
    }

    @Nullable
    public String getHtmlSnippet() {
        return htmlSnippet;
    }

    @Nullable
    public String getIcon() {
        return icon;
    }

    @Nullable
    public String getImage() {
        return image;
    }

    @Nullable
    public List<String> getImageUrls() {
        return imageUrls;
    }

    @Nullable
    public AdImp getImp() {
        return imp;
    }

    @Nullable
    public String getIntent() {
        return intent;
    }

    public int getInteractionType() {
        return interactionType;
    }

    @Nullable
    public ProductCard getProductCard() {
        return productCard;
    }

    @Nullable
    public PromoteInfo getPromoteInfo() {
        return promoteInfo;
    }

    @Nullable
    public AdSecurityInfo getSecurityInfo() {
        return securityInfo;
    }

    @Nullable
    public String getServeTs() {
        return serveTs;
    }

    @Nullable
    public String getSlotId() {
        return slotId;
    }

    @Nullable
    public String getSource() {
        return source;
    }

    @Nullable
    public String getStyleCode() {
        // Derived from imp rather than stored. It is null when imp is null, which covers a
        // material built from an AppDlInfo without AdFeedInfo.
        return imp == null ? null : imp.getStyleCode();
    }

    @Nullable
    public String getSubCategoryName() {
        return subCategoryName;
    }

    @Nullable
    public String getSubTitle() {
        return subTitle;
    }

    @Nullable
    public String getSubcat() {
        return subcat;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    @Nullable
    public String getTpSdkMode() {
        return tpSdkMode;
    }

    @Nullable
    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    @Nullable
    public String getVideoPage() {
        return videoPage;
    }

    public int getVideoTime() {
        return videoTime;
    }

    @Nullable
    public String getVideoUrl() {
        return videoUrl;
    }

    @Nullable
    public String getWhyThisAd() {
        return whyThisAd;
    }

    @Override
    public int hashCode() {
        int result = getStringHashCode(adId);
        result = 31 * result + getStringHashCode(source);
        // Folds the 64-bit value into 32 bits by XOR-ing its high half into its low half. For
        // example (1L << 32) | 5 gives 5 ^ 1 = 4.
        result = 31 * result + (adStartTime != null
                ? (int) (adStartTime ^ (adStartTime >>> 32)) : 0);
        result = 31 * result + (adEndTime != null
                ? (int) (adEndTime ^ (adEndTime >>> 32)) : 0);
        result = 31 * result + getStringHashCode(icon);
        result = 31 * result + getStringHashCode(image);
        result = 31 * result + (imageUrls != null ? imageUrls.hashCode() : 0);
        result = 31 * result + getStringHashCode(title);
        result = 31 * result + getStringHashCode(subTitle);
        result = 31 * result + getStringHashCode(htmlSnippet);
        result = 31 * result + (adAction != null ? adAction.hashCode() : 0);
        result = 31 * result + (appInfo != null ? appInfo.hashCode() : 0);
        result = 31 * result + (imp != null ? imp.hashCode() : 0);
        result = 31 * result + videoTime;
        result = 31 * result + getStringHashCode(videoUrl);
        result = 31 * result + getStringHashCode(videoPage);
        result = 31 * result + getStringHashCode(ex);
        result = 31 * result + getStringHashCode(category);
        result = 31 * result + getStringHashCode(subcat);
        result = 31 * result + getStringHashCode(adClass);
        result = 31 * result + interactionType;
        result = 31 * result + getStringHashCode(intent);
        result = 31 * result + (videoInfo != null ? videoInfo.hashCode() : 0);
        // Arrays.hashCode hashes the contents and returns 0 for a null array, matching the
        // Arrays.equals check in equals.
        result = 31 * result + Arrays.hashCode(filterList);
        result = 31 * result + getStringHashCode(cta);
        result = 31 * result + getStringHashCode(slotId);
        result = 31 * result + getStringHashCode(dspId);
        result = 31 * result + (productCard != null ? productCard.hashCode() : 0);
        result = 31 * result + getStringHashCode(dspReqBatchId);
        result = 31 * result + getStringHashCode(tpSdkMode);
        result = 31 * result + getStringHashCode(serveTs);
        result = 31 * result + getStringHashCode(subCategoryName);
        result = 31 * result + getStringHashCode(adFingerprint);
        // The boolean adds 1 for true and 0 for false.
        result = 31 * result + (isHideButton() ? 1 : 0);
        return result;
    }

    public boolean isHideButton() {
        return hideButton;
    }

    public void setAdAction(@Nullable AdAction adAction) {
        this.adAction = adAction;
    }

    public void setAdClass(@Nullable String adClass) {
        this.adClass = adClass;
    }

    public void setAdEndTime(@Nullable Long adEndTime) {
        this.adEndTime = adEndTime;
    }

    public void setAdFingerprint(@Nullable String adFingerprint) {
        this.adFingerprint = adFingerprint;
    }

    public void setAdId(@Nullable String adId) {
        this.adId = adId;
    }

    public void setAdStartTime(@Nullable Long adStartTime) {
        this.adStartTime = adStartTime;
    }

    public void setAppInfo(@Nullable AppInfo appInfo) {
        this.appInfo = appInfo;
    }

    public void setCategory(@Nullable String category) {
        this.category = category;
    }

    public void setCta(@Nullable String cta) {
        this.cta = cta;
    }

    public void setDisplayControl(@Nullable DisplayControl displayControl) {
        this.displayControl = displayControl;
    }

    public void setDspId(@Nullable String dspId) {
        this.dspId = dspId;
    }

    public void setDspReqBatchId(@Nullable String dspReqBatchId) {
        this.dspReqBatchId = dspReqBatchId;
    }

    public void setEx(@Nullable String ex) {
        this.ex = ex;
    }

    public void setExtInfo(@Nullable String extInfo) {
        this.extInfo = extInfo;
    }

    public void setFilterList(int[] filterList) {
        // Clones the array so that later writes to the caller's array do not reach this material.
        // Null is stored as null.
        this.filterList = filterList != null ? filterList.clone() : null;
    }

    public void setHideButton(boolean hideButton) {
        this.hideButton = hideButton;
    }

    public void setHtmlSnippet(@Nullable String htmlSnippet) {
        this.htmlSnippet = htmlSnippet;
    }

    public void setIcon(@Nullable String icon) {
        this.icon = icon;
    }

    public void setImage(@Nullable String image) {
        this.image = image;
    }

    public void setImageUrls(@Nullable List<String> imageUrls) {
        // Keeps the caller's list rather than a copy. Compare setFilterList, which clones.
        this.imageUrls = imageUrls;
    }

    public void setImp(@Nullable AdImp imp) {
        this.imp = imp;
    }

    public void setIntent(@Nullable String intent) {
        this.intent = intent;
    }

    public void setInteractionType(int interactionType) {
        this.interactionType = interactionType;
    }

    public void setProductCard(@Nullable ProductCard productCard) {
        this.productCard = productCard;
    }

    public void setPromoteInfo(@Nullable PromoteInfo promoteInfo) {
        this.promoteInfo = promoteInfo;
    }

    public void setSecurityInfo(@Nullable AdSecurityInfo securityInfo) {
        this.securityInfo = securityInfo;
    }

    public void setServeTs(@Nullable String serveTs) {
        this.serveTs = serveTs;
    }

    public void setSlotId(@Nullable String slotId) {
        this.slotId = slotId;
    }

    public void setSource(@Nullable String source) {
        this.source = source;
    }

    public void setSubCategoryName(@Nullable String subCategoryName) {
        this.subCategoryName = subCategoryName;
    }

    public void setSubTitle(@Nullable String subTitle) {
        this.subTitle = subTitle;
    }

    public void setSubcat(@Nullable String subcat) {
        this.subcat = subcat;
    }

    public void setTitle(@Nullable String title) {
        this.title = title;
    }

    public void setTpSdkMode(@Nullable String tpSdkMode) {
        this.tpSdkMode = tpSdkMode;
    }

    public void setVideoInfo(@Nullable VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    public void setVideoPage(@Nullable String videoPage) {
        this.videoPage = videoPage;
    }

    public void setVideoTime(int videoTime) {
        this.videoTime = videoTime;
    }

    public void setVideoUrl(@Nullable String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setWhyThisAd(@Nullable String whyThisAd) {
        this.whyThisAd = whyThisAd;
    }

    /**
     * 构造方法.
     *
     * @param appDlInfo        下载相关信息
     * @param styleCode        样式编码
     * @param interactionType  广告交互类型
     * @param cta              广告按钮文案
     * @param adActionParam    下载的额外参数
     */
    public AdMaterial(@NonNull AppDlInfo appDlInfo, @Nullable String styleCode,
                      @Nullable String interactionType, @Nullable String cta, @Nullable String adActionParam) {
        // Reads the ad identity and text from the AdFeedInfo inside appDlInfo. appDlInfo itself
        // must not be null, because it is dereferenced right away.
        AdFeedInfo feedInfo = appDlInfo.getAdFeedInfo();
        // With no AdFeedInfo the object is left as the no-arg constructor would leave it: every
        // reference null, times null (read as 0), and interactionType at its initial -1. cta and
        // the other arguments are ignored.
        if (feedInfo == null) {
            Logger.w(TAG, "adFeedInfo is null.");
            return;
        }
        adId = feedInfo.getAdId();
        source = feedInfo.getSource();
        title = feedInfo.getTitle();
        intent = feedInfo.getIntent();
        extInfo = feedInfo.getExtInfo();

        // Built from the whole download record plus the extra download parameter, not only from
        // the feed info.
        adAction = new AdAction(appDlInfo, adActionParam);
        // A fresh AdImp that holds only the style code, so getStyleCode returns the styleCode
        // argument.
        imp = new AdImp();
        imp.setStyleCode(styleCode);

        // The interaction type arrives as text and goes through StringUtils.parseInt with 0 as the
        // second argument. This branch can therefore store 0, whereas the early-return branch
        // keeps -1.
        int interInt = StringUtils.parseInt(interactionType, 0);
        this.interactionType = interInt;

        appInfo = new AppInfo(appDlInfo);
        this.cta = cta;
    }

    /**
     * 构造方法.
     *
     * @param adMaterial 广告素材
     */
    public AdMaterial(AdMaterial adMaterial) {
        // A null source leaves the same defaults as the no-arg constructor, including
        // interactionType -1.
        if (adMaterial == null) {
            return;
        }
        // Every field is copied by reference. Nested objects, the imageUrls list and the
        // filterList array are shared with the source, so a change made through either material is
        // visible in both.
        adId = adMaterial.adId;
        source = adMaterial.source;
        adStartTime = adMaterial.adStartTime;
        adEndTime = adMaterial.adEndTime;
        icon = adMaterial.icon;
        image = adMaterial.image;
        imageUrls = adMaterial.imageUrls;
        title = adMaterial.title;
        subTitle = adMaterial.subTitle;
        htmlSnippet = adMaterial.htmlSnippet;
        adAction = adMaterial.adAction;
        appInfo = adMaterial.appInfo;
        securityInfo = adMaterial.securityInfo;
        imp = adMaterial.imp;
        videoTime = adMaterial.videoTime;
        videoUrl = adMaterial.videoUrl;
        videoPage = adMaterial.videoPage;
        ex = adMaterial.ex;

        category = adMaterial.category;
        subcat = adMaterial.subcat;
        adClass = adMaterial.adClass;
        interactionType = adMaterial.interactionType;
        intent = adMaterial.intent;
        videoInfo = adMaterial.videoInfo;
        extInfo = adMaterial.extInfo;
        // Unlike setFilterList, this does not clone, so both materials point at one array.
        filterList = adMaterial.filterList;
        cta = adMaterial.cta;
        slotId = adMaterial.slotId;
        dspId = adMaterial.dspId;
        productCard = adMaterial.productCard;
        dspReqBatchId = adMaterial.dspReqBatchId;
        tpSdkMode = adMaterial.tpSdkMode;
        serveTs = adMaterial.serveTs;
        subCategoryName = adMaterial.subCategoryName;
        adFingerprint = adMaterial.adFingerprint;
        hideButton = adMaterial.hideButton;
        displayControl = adMaterial.displayControl;
        whyThisAd = adMaterial.whyThisAd;
        promoteInfo = adMaterial.getPromoteInfo();
    }
}
