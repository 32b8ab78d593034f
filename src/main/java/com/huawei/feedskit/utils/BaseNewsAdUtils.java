/*
 * Reads advertisement data out of an InfoFlowRecord, mostly from the first AdMaterial of its
 * material list, and checks whether an ad's target app can be opened. Each getter falls back to
 * null or "" when the record, the list, the first item or a nested object is missing; which
 * fallback applies differs from method to method. Some getters read getAdMaterialObj and others
 * read getAdMaterialList, which are two separate lists. Availability checks combine fast-app URL
 * detection with package resolution of a schema URL. The string constants are click-location
 * codes, and isButtonClickLoc treats two of them as button clicks.
 */
package com.huawei.feedskit.utils;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.huawei.feedskit.common.base.utils.FastViewUtil;
import com.huawei.feedskit.data.model.AdImp;
import com.huawei.feedskit.data.model.AdMaterial;
import com.huawei.feedskit.data.model.AdSecurityInfo;
import com.huawei.feedskit.data.model.AgdDownloadParams;
import com.huawei.feedskit.data.model.AppInfo;
import com.huawei.feedskit.data.model.ExtInfo;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.PackageUtils;
import com.huawei.hicloud.log.Logger;

import java.util.Collections;
import java.util.List;
import java.util.Optional;

/**
 * NewsAdUtils.
 */
public class BaseNewsAdUtils {
    /**
     * CLICK_TITLE.
     */
    public static final String CLICK_TITLE = "1";
    /**
     * CLICK_IMAGE.
     */
    public static final String CLICK_IMAGE = "2";
    /**
     * CLICK_OPEN_BUTTON.
     */
    public static final String CLICK_OPEN_BUTTON = "3";
    /**
     * CLICK_IN_PLAYER_CARD.
     */
    public static final String CLICK_IN_PLAYER_CARD = "4";
    /**
     * CLICK_IN_PLAYER_PAGE.
     */
    public static final String CLICK_IN_PLAYER_PAGE = "5";
    /**
     * CLICK_DOWNLOAD_DETAILPAGE.
     */
    public static final String CLICK_DOWNLOAD_DETAILPAGE = "6";
    /**
     * CLICK_DETAILPAGE.
     */
    public static final String CLICK_DETAILPAGE = "7";
    /**
     * CLICK_OTHER.
     */
    public static final String CLICK_OTHER = "8";
    /**
     * CLICK_PPS_H5_BUTTON.
     */
    public static final String CLICK_PPS_H5_BUTTON = "80";
    /**
     * CLICK_PPS_H5_HOT_AREA.
     */
    public static final String CLICK_PPS_H5_HOT_AREA = "81";
    /**
     * CLICK_PPS_H5_VIDEO_OR_IMAGE.
     */
    public static final String CLICK_PPS_H5_VIDEO_OR_IMAGE = "82";
    /**
     * CLICK_PPS_DIALOG_SUBMIT.
     */
    public static final String CLICK_PPS_DIALOG_SUBMIT = "83";
    /**
     * CLICK_PPS_DIALOG_CANCEL.
     */
    public static final String CLICK_PPS_DIALOG_CANCEL = "84";
    /**
     * CLICK_LOCATION_SWIPE.
     */
    public static final String CLICK_LOCATION_SWIPE = "19";
    /**
     * CLICK_VIDEO_HYPERLINK_BUTTON_AREA.
     */
    public static final String CLICK_VIDEO_HYPERLINK_BUTTON_AREA = "14";
    /**
     * CLICK_VIDEO_HYPERLINK_BUTTON_OUTSIDE_AREA.
     */
    public static final String CLICK_VIDEO_HYPERLINK_BUTTON_OUTSIDE_AREA = "15";
    /**
     * NO_CLICK_AUTO_OPEN = "999".
     */
    public static final String NO_CLICK_AUTO_OPEN = "999";
    private static final String TAG = "NewsAdUtils";

    /**
     * Check whether you can open app.
     *
     * @param intent intent
     * @return boolean
     */
    public static boolean canAppOpenByPackage(Intent intent) {
        // Returns true only if some activity that resolves the intent belongs to this
        // application's own package. A lookup failure leaves the list empty, so the result is
        // false.
        PackageManager packageManager = ContextUtils.getApplicationContext().getPackageManager();
        // Starting from an empty list lets the loop below run zero times if the query throws.
        List<ResolveInfo> activities = Collections.emptyList();
        try {
            activities =
                    packageManager.queryIntentActivities(intent, PackageManager.MATCH_ALL);
        } catch (RuntimeException exception) {
            Logger.e(TAG, "PackageManager queryIntentActivities RuntimeException");
        }
        String packageName = ContextUtils.getApplicationContext().getPackageName();
        for (ResolveInfo activity : activities) {
            if (packageName.equals(activity.activityInfo.packageName)) {
                return true;
            }
        }
        Logger.i(TAG, "canAppOpenByPackage: false");
        return false;
    }

    /**
     * Get AdId.
     *
     * @param infoFlowRecord infoFlowRecord
     * @return String
     */
    @Nullable
    public static String getAdId(InfoFlowRecord infoFlowRecord) {
        // A null record, a null or empty list, or a null first item each give null. Only the first
        // material is consulted.
        if (infoFlowRecord == null) {
            return null;
        }
        List<AdMaterial> adMaterials = infoFlowRecord.getAdMaterialList();
        if (adMaterials == null || ListUtil.isEmpty(adMaterials)) {
            return null;
        }
        AdMaterial adMaterial = adMaterials.get(0);
        if (adMaterial == null) {
            return null;
        }
        return adMaterial.getAdId();
    }

    /**
     * Get AdMaterial.
     *
     * @param record record
     * @return AdMaterial
     */
    @Nullable
    public static AdMaterial getAdMaterial(@Nullable InfoFlowRecord record) {
        if (record == null) {
            return null;
        }
        List<AdMaterial> adMaterials = record.getAdMaterialList();
        if (adMaterials == null || ListUtil.isEmpty(adMaterials)) {
            return null;
        }
        // The first element is returned as it is, possibly null.
        return adMaterials.get(0);
    }

    /**
     * getAdRecordMaterial.
     *
     * @param infoFlowRecord infoFlowRecord
     * @return AdMaterial
     */
    @Nullable
    public static AdMaterial getAdRecordMaterial(@Nullable InfoFlowRecord infoFlowRecord) {
        if (infoFlowRecord == null) {
            Logger.d(TAG, "getAdRecordMaterial method infoFlowRecord parameter is null");
            return null;
        }

        // Reads getAdMaterialObj rather than getAdMaterialList, unlike getAdMaterial. The first
        // element may itself be null.
        List<AdMaterial> materialsObj = infoFlowRecord.getAdMaterialObj();
        if (materialsObj == null || ListUtil.isEmpty(materialsObj)) {
            return null;
        }
        return materialsObj.get(0);
    }

    /**
     * Get ad source.
     *
     * @param infoFlowRecord infoFlowRecord
     * @return String
     */
    @Nullable
    public static String getAdSource(InfoFlowRecord infoFlowRecord) {
        if (infoFlowRecord == null) {
            return null;
        }
        // Uses the same first-material rule as getAdId, returning the ad's source instead of its
        // id.
        List<AdMaterial> adMaterials = infoFlowRecord.getAdMaterialList();
        if (adMaterials == null || ListUtil.isEmpty(adMaterials)) {
            return null;
        }
        AdMaterial adMaterial = adMaterials.get(0);
        if (adMaterial == null) {
            return null;
        }
        return adMaterial.getSource();
    }

    /**
     * transform ads information.
     *
     * @param adMaterial adMaterial
     * @return String
     */
    public static String getAdvInfo(AdMaterial adMaterial) {
        if (adMaterial == null) {
            return "";
        }

        // The material's extInfo JSON is parsed into ExtInfo. If parsing yields null the result is
        // "", otherwise it is the DSP parameter, which may itself be null.
        ExtInfo extInfoObj = GsonUtils.instance().fromJson(adMaterial.getExtInfo(), ExtInfo.class);
        if (extInfoObj == null) {
            return "";
        }
        return extInfoObj.getDspParam();
    }

    /**
     * Get AppId.
     *
     * @param infoFlowRecord infoFlowRecord
     * @return String
     */
    @Nullable
    public static String getAppId(InfoFlowRecord infoFlowRecord) {
        if (infoFlowRecord == null) {
            return null;
        }
        // Every missing link, from record to AppInfo, gives null before the app id is read.
        List<AdMaterial> adMaterials = infoFlowRecord.getAdMaterialList();
        if (adMaterials == null || ListUtil.isEmpty(adMaterials)) {
            return null;
        }
        AdMaterial adMaterial = adMaterials.get(0);
        if (adMaterial == null) {
            return null;
        }
        AppInfo appInfo = adMaterial.getAppInfo();
        if (appInfo == null) {
            return null;
        }
        return appInfo.getAppId();
    }

    /**
     * Get AppInfo.
     *
     * @param record record
     * @return AppInfo
     */
    @Nullable
    public static AppInfo getAppInfo(@Nullable InfoFlowRecord record) {
        if (record == null) {
            return null;
        }
        List<AdMaterial> materials = record.getAdMaterialList();
        // Unlike the other getters, this one logs a warning at each missing step before returning
        // null.
        if (materials == null || materials.size() <= 0) {
            Logger.w(TAG, "cannot get AdAction, adMaterials is null.");
            return null;
        }
        AdMaterial material = materials.get(0);
        if (material == null) {
            Logger.w(TAG, "cannot get AdAction, first AdMaterial is null.");
            return null;
        }
        return material.getAppInfo();
    }

    /**
     * getAppInfoPackageName.
     *
     * @param record record
     * @return String
     */
    @Nullable
    public static String getAppInfoPackageName(@Nullable InfoFlowRecord record) {
        // Returns "" when there is no AppInfo, but may return null when AppInfo holds no package
        // name. getPackageName instead returns null in both cases.
        AppInfo appInfo = getAppInfo(record);
        if (appInfo == null) {
            return "";
        }
        return appInfo.getPackageName();
    }

    /**
     * Create and add downloadExtInfoStr.
     *
     * @param adMaterial adMaterial
     * @return String
     */
    public static String getDownloadParams(AdMaterial adMaterial) {
        // A null material gives "". A non-empty downloadParam from AppInfo is returned directly.
        // Otherwise a JSON string is built from the channel info, the ad id and the slot id; the
        // channel info is "" when AppInfo is missing.
        if (adMaterial == null) {
            return "";
        }
        String channelInfo = "";
        AppInfo appInfo = adMaterial.getAppInfo();
        if (appInfo != null) {
            String downloadParam = appInfo.getDownloadParam();
            if (!TextUtils.isEmpty(downloadParam)) {
                return downloadParam;
            }
            channelInfo = appInfo.getChannelInfo();
        }

        return new AgdDownloadParams(channelInfo, adMaterial.getAdId(),
                adMaterial.getSlotId()).toJsonString();
    }

    /**
     * Get Intent.
     *
     * @param infoFlowRecord infoFlowRecord
     * @return String
     */
    @Nullable
    public static String getIntent(InfoFlowRecord infoFlowRecord) {
        // Expects a non-null record, since only the list is checked here. The first material's
        // intent URL is returned, or null when the list is null or empty.
        List<AdMaterial> adMaterials = infoFlowRecord.getAdMaterialList();
        if (adMaterials == null || ListUtil.isEmpty(adMaterials)) {
            return null;
        }
        AdMaterial adMaterial = adMaterials.get(0);
        return adMaterial.getIntent();
    }

    /**
     * getInteractiontype.
     *
     * @param record record
     * @return String
     */
    public static String getInteractiontype(@Nullable InfoFlowRecord record) {
        // A null record, a null or empty object list, a null first item or a null type each end in
        // "". Otherwise the interaction type is turned into a String, so a type of 3 gives "3".
        return Optional.ofNullable(record)
                .map(InfoFlowRecord::getAdMaterialObj)
                .filter((adMaterialObj) -> adMaterialObj.size() != 0)
                .map((adMaterialObj) -> adMaterialObj.get(0))
                .map(AdMaterial::getInteractionType)
                .map(String::valueOf)
                .orElse("");
    }

    /**
     * getPackageName.
     *
     * @param record record
     * @return String
     */
    @Nullable
    public static String getPackageName(@Nullable InfoFlowRecord record) {
        // Builds on getAdMaterial, so the same first-item rule applies; a null at any step gives
        // null.
        AdMaterial adMaterial = getAdMaterial(record);
        if (adMaterial == null) {
            return null;
        }
        AppInfo appInfo = adMaterial.getAppInfo();
        if (appInfo == null) {
            return null;
        }
        return appInfo.getPackageName();
    }

    /**
     * getPackageNameFromAppInfo.
     *
     * @param appInfo appInfo
     * @return String
     */
    @Nullable
    public static String getPackageNameFromAppInfo(@Nullable AppInfo appInfo) {
        // A null AppInfo gives "" rather than null.
        if (appInfo == null) {
            return "";
        }
        return appInfo.getPackageName();
    }

    /**
     * getPackageNameFromIntent.
     *
     * @param record record
     * @return String
     */
    public static String getPackageNameFromIntent(@Nullable InfoFlowRecord record) {
        // The package is derived from the first material's intent URL by PackageUtils. A null
        // record or an empty intent gives "".
        if (record == null) {
            return "";
        }
        String intentUrl = getIntent(record);
        if (StringUtils.isEmpty(intentUrl)) {
            return "";
        }
        return PackageUtils.getPackageNameBySchemaUrl(intentUrl);
    }

    /**
     * getSecurityInfo.
     *
     * @param record record
     * @return AdSecurityInfo
     */
    @Nullable
    public static AdSecurityInfo getSecurityInfo(@Nullable InfoFlowRecord record) {
        // Shares getAdMaterial's first-item rule and logs a warning when no material is found.
        AdMaterial adMaterial = getAdMaterial(record);
        if (adMaterial == null) {
            Logger.w(TAG, "get AdSecurityInfo, AdMaterial is null.");
            return null;
        }
        return adMaterial.getSecurityInfo();
    }

    /**
     * getStyleCode.
     *
     * @param infoFlowRecord infoFlowRecord
     * @return String
     */
    public static String getStyleCode(@Nullable InfoFlowRecord infoFlowRecord) {
        // Follows the same chain as getInteractiontype, but goes through the impression object to
        // its style code. Any missing link gives "".
        return Optional.ofNullable(infoFlowRecord)
                .map(InfoFlowRecord::getAdMaterialObj)
                .filter((adMaterialObj) -> adMaterialObj.size() != 0)
                .map((adMaterialObj) -> adMaterialObj.get(0))
                .map(AdMaterial::getImp)
                .map(AdImp::getStyleCode)
                .orElse("");
    }

    /**
     * True when PackageUtils resolves the schema URL to a non-null Intent in the application
     * context.
     */
    private static boolean isAppAvailableByIntent(@Nullable String intentUrl) {
        return PackageUtils.getValidIntentBySchemaUrl(ContextUtils.getApplicationContext(), intentUrl, 0)
                != null;
    }

    /**
     * Check whether an application has been installed or whether it can be
     * started as a fast app.
     *
     * @param intentUrl deep link
     * @return boolean
     */
    public static boolean isAppAvailableByIntentUrl(String intentUrl) {
        // The fast-app check runs first, and package resolution is tried only when that check
        // fails.
        return isValidFastApp(intentUrl) || isAppAvailableByIntent(intentUrl);
    }

    /**
     * 判断点击事件是否是按钮区域的点击.
     *
     * @param clickLoc clickLoc
     * @return true / false
     */
    public static boolean isButtonClickLoc(@Nullable String clickLoc) {
        // Button clicks are the open-button code "3" and the video hyperlink button area "14"; any
        // other code gives false.
        return StringUtils.equals(clickLoc, CLICK_OPEN_BUTTON)
                || StringUtils.equals(clickLoc, CLICK_VIDEO_HYPERLINK_BUTTON_AREA);
    }

    /**
     * An empty URL is rejected first. After that, both a fast-app URL and a device able to start
     * fast apps are required.
     */
    private static boolean isValidFastApp(String url) {
        if (StringUtils.isEmpty(url)) {
            return false;
        }
        return FastViewUtil.isFastViewUrl(url)
                && FastViewUtil.couldStartFastView(ContextUtils.getApplicationContext());
    }
}
