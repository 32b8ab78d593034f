/*
 * Builds the pre-check report for an ad document in the feed, flattening its identifiers, the
 * first ad material and the local install state into string fields. Gson serializes the fields
 * under the short keys given by `SerializedName`. All values are computed once in the constructor;
 * the setters only overwrite single fields afterward. When the document has no usable first
 * material, only `cpId`, `sectionType`, `channelTraceInfo` and `uuid` are filled, and the rest
 * stay null.
 */
package com.huawei.feedskit.ad;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.FeedKitStatus;
import com.huawei.feedskit.ad.data.PreCheckResult;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.AdMaterial;
import com.huawei.feedskit.data.model.AppInfo;
import com.huawei.feedskit.data.model.InfoFlowDoc;
import com.huawei.feedskit.data.report.model.BaseCommercialInfo;
import com.huawei.feedskit.newsfeedv2.PersonalizationTrackFlagHelper;
import com.huawei.feedskit.report.model.EventMetricsDataModel;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;
import com.huawei.hicloud.framework.utils.PackageUtils;

import java.util.List;
import java.util.Optional;

public class FeedsPpsAdSeekInfo extends PreCheckResult {
    private static final String TAG = "FeedsAdSeekInfo";

    /**
     * 新闻cp标识
     */
    @Nullable
    @SerializedName("dsp")
    private String cpId;

    /**
     * 请求标识
     */
    @NonNull
    @SerializedName("ud")
    private String uuid;

    /**
     * 应用ID
     */
    @Nullable
    @SerializedName("app")
    private String appId;

    /**
     * 坑位类型
     */
    @SerializedName("sectionType")
    private int sectionType;

    /**
     * 应用的包名
     */
    @Nullable
    @SerializedName("packName")
    private String packageName;

    /**
     * 已安装应用的版本号，未安装时为空
     */
    @Nullable
    @SerializedName("appVer")
    private String appVersion;

    /**
     * 渠道追踪信息
     */
    @Nullable
    @SerializedName("channelTraceInfo")
    private String channelTraceInfo;

    /**
     * 广告素材唯一标识
     */
    @Nullable
    @SerializedName("ad")
    private String adId;

    /**
     * 广告来源
     */
    @Nullable
    @SerializedName("so")
    private String source;

    /**
     * 交互类型
     */
    @Nullable
    @SerializedName("interactionType")
    private String interactionType;

    /**
     * 广告素材扩展参数
     */
    @Nullable
    @SerializedName("extInfo")
    private String extInfo;

    /**
     * 广告素材样式
     */
    @Nullable
    @SerializedName("styleCode")
    private String styleCode;

    /**
     * 信息流模式
     */
    @Nullable
    @SerializedName("feedMode")
    private String feedMode;

    /**
     * 客户端链路信息
     */
    @Nullable
    @SerializedName("clientTrackInfo")
    private String clientTrackInfo;

    /**
     * Copies values out of `infoFlowDoc` once, so later changes to the document are not reflected.
     * The parent receives the raw uuid, which may be null, while this class keeps its own copy
     * with a null uuid replaced.
     */
    public FeedsPpsAdSeekInfo(@NonNull InfoFlowDoc infoFlowDoc) {
        super(infoFlowDoc.getUuid());

        this.cpId = infoFlowDoc.getCpId();

        this.sectionType = infoFlowDoc.getSectionType();

        this.channelTraceInfo = infoFlowDoc.getChannelTraceInfo();

        // A missing uuid becomes an empty string, which keeps `getUuid` non-null as its annotation
        // states.
        this.uuid = Optional.ofNullable(infoFlowDoc.getUuid()).orElse("");

        List<AdMaterial> adMaterials = infoFlowDoc.getAdMaterials();
        // 只使用第一个广告素材构造上报信息
        if (adMaterials == null || ArrayUtils.isEmpty(adMaterials)) {
            Logger.i(TAG, "adMaterials is empty");
            // Returning here leaves `appId`, `packageName`, `appVersion`, `adId`, `source`,
            // `interactionType`, `extInfo`, `styleCode`, `feedMode` and `clientTrackInfo` null.
            return;
        }

        // Only the first material is reported; any further materials in the list are ignored.
        AdMaterial adMaterial = adMaterials.get(0);

        // A null first entry also stops here, even if later entries are non-null.
        if (adMaterial == null) {
            Logger.i(TAG, "adMaterial is empty");
            return;
        }

        AppInfo appInfo = adMaterial.getAppInfo();
        // Without app info, `appId` and `packageName` stay null, and the install check below runs
        // with a null package name.
        if (appInfo != null) {
            this.appId = appInfo.getAppId();
            this.packageName = appInfo.getPackageName();
        }

        Context context = ContextUtils.getApplicationContext();
        // `appVersion` holds the installed version code as decimal text, so a version code of 120
        // gives "120". It is an empty string when the package is not installed, which keeps it
        // distinct from the null left by the early returns.
        this.appVersion = PackageUtils.isTargetApkExist(context, this.packageName)
                ? String.valueOf(PackageUtils.getTargetApkVersionCode(context, this.packageName)) : "";

        this.adId = adMaterial.getAdId();
        this.source = adMaterial.getSource();
        // `String.valueOf` turns the material's interaction type into text for the string field.
        this.interactionType = String.valueOf(adMaterial.getInteractionType());
        this.extInfo = adMaterial.getExtInfo();
        this.styleCode = adMaterial.getStyleCode();
        // `feedMode` reflects the global feed mode at construction time, not a property of the
        // document.
        this.feedMode = EventMetricsDataModel.getFeedModeString(FeedKitStatus.isFeedMode());
        // `clientTrackInfo` becomes the JSON of a `BaseCommercialInfo` on which only the ad track
        // flag is set here, read from the personalization helper's current state.
        BaseCommercialInfo baseCommercialInfo = new BaseCommercialInfo();
        baseCommercialInfo.setAdTrackFlag(PersonalizationTrackFlagHelper.getInstance().getAdTrackFlag());
        this.clientTrackInfo = GsonUtils.instance().toJson(baseCommercialInfo);
    }

    @Nullable
    public String getAdId() {
        return adId;
    }

    @Nullable
    public String getAppId() {
        return appId;
    }

    @Nullable
    public String getAppVersion() {
        return appVersion;
    }

    @Nullable
    public String getChannelTraceInfo() {
        return channelTraceInfo;
    }

    @Nullable
    public String getClientTrackInfo() {
        return clientTrackInfo;
    }

    @Nullable
    public String getCpId() {
        return cpId;
    }

    @Nullable
    public String getExtInfo() {
        return extInfo;
    }

    @Nullable
    public String getFeedMode() {
        return feedMode;
    }

    @Nullable
    public String getInteractionType() {
        return interactionType;
    }

    @Nullable
    public String getPackageName() {
        return packageName;
    }

    public int getSectionType() {
        return sectionType;
    }

    @Nullable
    public String getSource() {
        return source;
    }

    @Nullable
    public String getStyleCode() {
        return styleCode;
    }

    /**
     * Returns this class's own uuid field, which the constructor defaults instead of leaving null.
     */
    @Override
    @NonNull
    public String getUuid() {
        return uuid;
    }

    /**
     * Setters overwrite single fields and recompute nothing, so changing `packageName` later
     * leaves `appVersion` as the constructor computed it.
     */
    public void setAdId(@Nullable String adId) {
        this.adId = adId;
    }

    public void setAppId(@Nullable String appId) {
        this.appId = appId;
    }

    public void setAppVersion(@Nullable String appVersion) {
        this.appVersion = appVersion;
    }

    public void setChannelTraceInfo(@Nullable String channelTraceInfo) {
        this.channelTraceInfo = channelTraceInfo;
    }

    public void setClientTrackInfo(@Nullable String clientTrackInfo) {
        this.clientTrackInfo = clientTrackInfo;
    }

    public void setCpId(@Nullable String cpId) {
        this.cpId = cpId;
    }

    public void setExtInfo(@Nullable String extInfo) {
        this.extInfo = extInfo;
    }

    public void setFeedMode(@Nullable String feedMode) {
        this.feedMode = feedMode;
    }

    public void setInteractionType(@Nullable String interactionType) {
        this.interactionType = interactionType;
    }

    public void setPackageName(@Nullable String packageName) {
        this.packageName = packageName;
    }

    public void setSectionType(int sectionType) {
        this.sectionType = sectionType;
    }

    public void setSource(@Nullable String source) {
        this.source = source;
    }

    public void setStyleCode(@Nullable String styleCode) {
        this.styleCode = styleCode;
    }

    /**
     * Changes only this class's uuid field; it does not touch the value passed to the parent
     * constructor.
     */
    public void setUuid(@NonNull String uuid) {
        this.uuid = uuid;
    }
}
