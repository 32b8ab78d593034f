/*
 * Classifies feed records as ads and routes ad clicks to a landing page, an app launch, a
 * fast-view URL or an AGD install task, then reports the click. A record is an ad when its card
 * type is "cpad"; most other decisions read only the first entry of its ad material list, above
 * all that entry's interaction type, click action list and AppInfo. handleNewsAd and
 * handleNewsAdInCardArea are the click entry points. They walk the click action list and call
 * handleAd or handleAdInCardArea, whose boolean result tells the caller whether to try a fallback
 * action. The static sIntent carries the last launched intent URL or package name from the launch
 * helpers to the click report that follows, so a launch must run before its report reads the
 * field. Most reports are queued on the FeedsKitExecutors report or db executor instead of running
 * on the caller's thread.
 */
package com.huawei.feedskit.feedlist.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.huawei.feedskit.FeedKitStatus;
import com.huawei.feedskit.NewsFeedCallback;
import com.huawei.feedskit.R;
import com.huawei.feedskit.ad.AdMonitor;
import com.huawei.feedskit.ad.api.ReserveStatusService;
import com.huawei.feedskit.ad.data.SourceAdId;
import com.huawei.feedskit.ad.pps.PpsAdDownloadManager;
import com.huawei.feedskit.ad.utils.PpsAdDataUtil;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.common.base.entity.FastAppInfo;
import com.huawei.feedskit.common.base.utils.FastViewUtil;
import com.huawei.feedskit.data.adstyleconfig.nativead.global.AppBtnConfig;
import com.huawei.feedskit.data.cache.InfoFlowSelfCfgCache;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.AdAction;
import com.huawei.feedskit.data.model.AdMaterial;
import com.huawei.feedskit.data.model.AdSecurityInfo;
import com.huawei.feedskit.data.model.AppInfo;
import com.huawei.feedskit.data.model.DisplayControl;
import com.huawei.feedskit.data.model.InfoFlowDoc;
import com.huawei.feedskit.data.model.IntentMonitor;
import com.huawei.feedskit.data.model.NegativeMenu;
import com.huawei.feedskit.data.model.NegativeOption;
import com.huawei.feedskit.data.model.NewsFeedAdInfo;
import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.feedskit.data.model.appdlinfo.ExtFeedDetail;
import com.huawei.feedskit.data.model.appdlinfo.FeedInfo;
import com.huawei.feedskit.data.model.inventory.MotionConfig;
import com.huawei.feedskit.data.report.MonitorReportManager;
import com.huawei.feedskit.data.report.model.AdEventDataModel;
import com.huawei.feedskit.data.report.model.MonitorReportFailedData;
import com.huawei.feedskit.data.report.model.MonitorReportMacroData;
import com.huawei.feedskit.data.report.utils.ApkAdReportUtils;
import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.feedskit.database.entities.ChannelRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecordUtils;
import com.huawei.feedskit.detailpage.NewsFeedInfoManager;
import com.huawei.feedskit.download.DownloadAdAppHelper;
import com.huawei.feedskit.download.DownloadManagerWrapper;
import com.huawei.feedskit.download.adapter.DownloadTask;
import com.huawei.feedskit.download.utils.FeedsDownloadUtils;
import com.huawei.feedskit.feedlist.ChannelManage;
import com.huawei.feedskit.feedlist.InfoFlowAdapterDelegate;
import com.huawei.feedskit.feedlist.InfoFlowModuleReport;
import com.huawei.feedskit.feedlist.NewsClickParam;
import com.huawei.feedskit.feedlist.view.infoflow.swipetoload.logic.SwipeToLoadConfig;
import com.huawei.feedskit.report.NewsCylaVel;
import com.huawei.feedskit.report.model.EventMetricsDataModel;
import com.huawei.feedskit.report.model.MetricsDataModel;
import com.huawei.feedskit.utils.BaseMacroReplaceUtil;
import com.huawei.feedskit.utils.BaseNewsAdUtils;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.feedskit.utils.FeedInfoUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;
import com.huawei.hicloud.download.agd.AgdClient;
import com.huawei.hicloud.framework.utils.DensityUtil;
import com.huawei.hicloud.framework.utils.PackageUtils;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.secure.SafeIntentUtils;
import com.huawei.openalliance.ad.inter.data.INativeAd;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

/**
 * All members are static; the only mutable state is sIntent, which every click path in this class
 * reads and writes.
 */
public class NewsAdUtils {

    /**
     * Ad type codes returned by getAdType; AD_NORMAL (0) and NOT_ADVERTISEMENT (4) complete the
     * set, and isAdvertisement accepts every code except NOT_ADVERTISEMENT.
     */
    public static final int AD_APPLICATION_MARKET = 1;

    public static final int AD_APPLICATION_PPS = 2;

    public static final int AD_APPLICATION_NORMAL = 3;

    public static final int AD_NORMAL = 0;

    public static final int AD_RESERVED_APP = 5;

    /**
     * Click action codes, compared against the entries of an AdAction's click action list.
     */
    public static final int ACTION_NO_ACTION = 0;

    public static final int ACTION_URL = 1;

    public static final int ACTION_INTENT_APP_MARKET_DETAIL = 2;

    public static final int ACTION_INTENT_APP_ACTIVITY = 3;

    public static final int ACTION_URL_PPS = 4;

    public static final int ACTION_PACKAGE_APP_ACTIVITY = 6;

    public static final int ACTION_AGD_INSTALL = 8;

    /**
     * Codes in an ad material's filter list. The values don't follow the name suffixes:
     * FILTER_TYPE_3 is 4, FILTER_TYPE_4 is 5, and 3 is taken by FILTER_TYPE_SEEK_REPORT, which
     * asks for a seek report instead of a filter test.
     */
    public static final int FILTER_TYPE_1 = 1;

    public static final int FILTER_TYPE_2 = 2;

    public static final int FILTER_TYPE_3 = 4;

    public static final int FILTER_TYPE_4 = 5;

    public static final int FILTER_TYPE_SEEK_REPORT = 3;

    /**
     * Returned by getAdType for any record whose card type is not "cpad"; its value 4 overlaps
     * FILTER_TYPE_3, but the two are never compared against each other.
     */
    public static final int NOT_ADVERTISEMENT = 4;

    /**
     * Interaction type 1; handleNewsAd treats it as an ad that either does nothing or opens its
     * URL.
     */
    private static final int TYPE_NO_ACTION_OR_URL = 1;

    /**
     * Only handleAd recognises this action, and there it just logs and counts the click as
     * handled.
     */
    private static final int ACTION_DOWNLOAD = 10;

    /**
     * Interaction type codes read from the first ad material; -1 (TYPE_DEFAULT) is what
     * getInteractionType returns when there is no material.
     */
    public static final int TYPE_NO_ACTION = 0;

    public static final int TYPE_DOWNLOAD_APP = 2;

    public static final int TYPE_MULTI_ACTION = 3;

    public static final int TYPE_PPS_APP_AD_ACTION = 5;

    public static final int TYPE_RESERVED_APP = 8;

    public static final int TYPE_PPS_FA_AD_ACTION = 9;

    public static final int TYPE_MINI_PROGRAM_AD_ACTION = 10;

    public static final int TYPE_WEIXIN_NATIVE_AD_ACTION = 11;

    public static final int TYPE_DEFAULT = -1;

    public static final String GOODS_AD_HYPERLINK = "GOODS51";

    public static final String APP_AD_HYPERLINK = "APP51";

    public static final String CLICK_NOTIFICATION = "18";


    /**
     * Inventory slot type that marks a commercial slot in isAdByResourceType; the same value is
     * sent as the type field in the ad reports below.
     */
    private static final String TYPE_COMMERCIAL = "2";

    private static final String TAG = "NewsAdUtils";

    /**
     * Keys read from the record's inventory info map.
     */
    private static final String KEY_SLOT_TYPE = "slotType";

    private static final String KEY_RESOURCE_TYPE = "resourceType";

    private static final String TYPE_NOT_AD_RESOURCE = "4";

    /**
     * Compared with an ad material's DSP id in isGepAd.
     */
    private static final String GEP_DSP_ID = "122";

    /**
     * Last launch target, either a jump URL or a package name, written by the intent and package
     * launch helpers and read by the click and open-app reports. handleAdForApp and
     * handleAdForAppInCardArea set it back to null once the click report has been queued.
     */
    @Nullable private static String sIntent = "";

    /**
     * Returns true only when at least one activity matching the intent belongs to this app's own
     * package. The launch helpers use the answer to choose between pinning the intent to this
     * package and adding CLEAR_TASK.
     */
    public static boolean canAppOpenByPackage(Intent intent) {
        PackageManager packageManager =
                ContextUtils.getApplicationContext().getPackageManager();
        // Starts as an empty list, so when the query throws, the loop below finds nothing and the
        // method returns false.
        List<ResolveInfo> resolveInfo = Collections.emptyList();
        try {
            resolveInfo = packageManager.queryIntentActivities(intent,
                    PackageManager.MATCH_ALL);
        } catch (RuntimeException e) {
            Logger.e(TAG, "PackageManager queryIntentActivities RuntimeException");
        }

        String packageName = ContextUtils.getApplicationContext().getPackageName();
        for (ResolveInfo res : resolveInfo) {
            if (packageName.equals(res.activityInfo.packageName)) {
                return true;
            }
        }
        Logger.i(TAG, "canAppOpenByPackage: false");
        return false;
    }

    /**
     * A null record is not an ad; otherwise only the card type decides, with no look at the ad
     * material.
     */
    public static boolean isAdType(@Nullable InfoFlowRecord infoFlowRecord) {
        if (infoFlowRecord == null) {
            return false;
        }

        return TextUtils.equals("cpad", infoFlowRecord.getCardType());
    }

    public static boolean isAdType(InfoFlowDoc infoFlowDoc) {
        if (infoFlowDoc == null) {
            return false;
        }

        return TextUtils.equals("cpad", infoFlowDoc.getCardType());
    }

    /**
     * Reads the interaction type from the record's first ad material and delegates to the (int,
     * String) overload. A record with no material gets -1, which is never a PPS type.
     */
    public static boolean isPPSAppAd(InfoFlowRecord infoFlowRecord) {
        if (infoFlowRecord == null) {
            Logger.i(TAG, "isPPSAppAd , infoFlowRecord is null!");
            return false;
        }

        boolean isPPSApp = isPPSAppAd(getInteractionType(infoFlowRecord), infoFlowRecord.getCpId());
        Logger.i(TAG, "isPPSAppAd, flag = " + isPPSApp);
        return isPPSApp;
    }

    /**
     * Same test for a FeedInfo, taking the interaction type from its single AdMaterial instead of
     * a material list.
     */
    public static boolean isPPSAppAd(FeedInfo feedInfo) {
        if (feedInfo == null) {
            Logger.i(TAG, "isPPSAppAd , feedInfo is null!");
            return false;
        }
        AdMaterial adMaterial = feedInfo.getAdMaterial();
        if (adMaterial == null) {
            Logger.i(TAG, "isPPSAppAd , adMaterial is null!");
            return false;
        }

        boolean isPPSApp
                = isPPSAppAd(adMaterial.getInteractionType(), feedInfo.getCpId());
        Logger.i(TAG, "isPPSAppAd, flag = " + isPPSApp);
        return isPPSApp;
    }

    /**
     * The cpId "105" is excluded before the interaction type is checked. For example, type 2 with
     * cpId "105" gives false, type 2 with any other cpId gives true, and type 1 or 8 always gives
     * false.
     */
    public static boolean isPPSAppAd(int interActionType, @Nullable String cpId) {
        return !TextUtils.equals("105", cpId)
                && (interActionType == TYPE_DOWNLOAD_APP
                || interActionType == TYPE_MULTI_ACTION
                || interActionType == TYPE_PPS_APP_AD_ACTION
                || interActionType == TYPE_PPS_FA_AD_ACTION
                || interActionType == TYPE_WEIXIN_NATIVE_AD_ACTION
                || interActionType == TYPE_MINI_PROGRAM_AD_ACTION);
    }

    /**
     * Both conditions must hold: slotType must equal TYPE_COMMERCIAL, and resourceType must not be
     * TYPE_NOT_AD_RESOURCE. A missing inventory map or slot type means not an ad.
     */
    public static boolean isAdByResourceType(@NonNull InfoFlowRecord infoFlowRecord) {
        Map<String, String> inventoryInfoMap = infoFlowRecord.getInventoryInfoObj();
        if (inventoryInfoMap == null) {
            return false;
        }
        String slotType = inventoryInfoMap.get(KEY_SLOT_TYPE);
        if (StringUtils.isEmpty(slotType) || !StringUtils.equals(slotType, TYPE_COMMERCIAL)) {
            return false;
        }
        String resourceType = inventoryInfoMap.get(KEY_RESOURCE_TYPE);

        return !StringUtils.equals(resourceType, TYPE_NOT_AD_RESOURCE);
    }

    public static boolean isAdWithTag(@NonNull InfoFlowRecord infoFlowRecord) {
        String opTagCStr = infoFlowRecord.getOpTagC();
        boolean isADByResourceType = NewsAdUtils.isAdByResourceType(infoFlowRecord);

        // An ad by resource type that also carries an op tag
        return !TextUtils.isEmpty(opTagCStr) && isADByResourceType;
    }

    /**
     * isAdvertisement accepts every code getAdType returns except NOT_ADVERTISEMENT, so the first
     * operand is true exactly for "cpad" cards; business news covers the non-"cpad" cards tagged
     * "ad".
     */
    public static boolean isAdOrBusinessNews(@NonNull InfoFlowRecord infoFlowRecord) {
        return NewsAdUtils.isAdvertisement(NewsAdUtils.getAdType(infoFlowRecord))
                || isBusinessNews(infoFlowRecord);
    }

    /**
     * Only non-ad cards qualify, because getAdType returns NOT_ADVERTISEMENT only when the card
     * type is not "cpad".
     */
    public static boolean isBusinessNews(@NonNull InfoFlowRecord infoFlowRecord) {
        return getAdType(infoFlowRecord) == NOT_ADVERTISEMENT
                && StringUtils.equals(
                "ad",
                infoFlowRecord.getTagCode());
    }

    /**
     * The checks run in a fixed order. The cpId "105" wins over any interaction type, then types 2
     * and 5 map to PPS, then type 8 maps to reserved. For example, a "cpad" record with
     * interaction type 3 and an AdAction is AD_APPLICATION_NORMAL; the same record without an
     * AdAction, or with type 1, is AD_NORMAL.
     */
    public static int getAdType(@NonNull InfoFlowRecord infoFlowRecord) {
        if (!TextUtils.equals("cpad", infoFlowRecord.getCardType())) {
            return NOT_ADVERTISEMENT;
        }

        if (TextUtils.equals("105", infoFlowRecord.getCpId())) {
            return AD_APPLICATION_MARKET;
        }
        int interactionType = getInteractionType(infoFlowRecord);
        if (interactionType == TYPE_DOWNLOAD_APP
                || interactionType == TYPE_PPS_APP_AD_ACTION) {
            return AD_APPLICATION_PPS;
        }

        if (interactionType == TYPE_RESERVED_APP) {
            return AD_RESERVED_APP;
        }

        return isNormalAd(infoFlowRecord) ? AD_APPLICATION_NORMAL : AD_NORMAL;
    }

    /**
     * Tries the sources in order and the first that applies decides. FA ads count as installed.
     * PPS app ads with a PPS unique id ask PpsAdDownloadManager. Otherwise the AppInfo package
     * name is used when present. Failing that, the package is derived from the intent, and finally
     * the method asks whether the intent itself resolves or is a launchable fast-view URL.
     */
    public static boolean isAppInstalled(@Nullable Context context,
            @Nullable InfoFlowRecord infoFlowRecord) {
        boolean isInstalled = false;
        if (infoFlowRecord == null || context == null) {
            Logger.i(TAG, "isAppInstalled, param invalid.");
            return false;
        }
        if (NewsAdUtils.isFaAd(infoFlowRecord)) {
            Logger.i(TAG, "is fa ad no installation required, default installation status");
            return true;
        }
        String ppsUniqueId = infoFlowRecord.getPpsUniqueId();
        if (NewsAdUtils.isPPSAppAd(infoFlowRecord) && ppsUniqueId != null
                    && !StringUtils.isEmpty(ppsUniqueId)) {
            INativeAd nativeAd = PpsAdDataUtil.getINativeAd(ppsUniqueId);
            // Mini-program and WeiXin native ads count as installed without asking the download
            // manager, even though the native ad was already looked up above.
            int interactionType = getInteractionType(infoFlowRecord);
            if (NewsAdUtils.isMiniProgramAd(interactionType)
                    || NewsAdUtils.isWeiXinNativeAd(interactionType)) {
                return true;
            }
            isInstalled = PpsAdDownloadManager.getInstance()
                    .isAppInstalled(context, nativeAd);
            return isInstalled;
        }
        // Once an AppInfo package name exists, its result is final; the intent-based checks below
        // run only when the AppInfo has no package.
        AppInfo appInfo = NewsAdUtils.getAppInfo(infoFlowRecord);
        if (appInfo != null && StringUtils.isNotEmpty(appInfo.getPackageName())) {
            String packageName = BaseNewsAdUtils.getPackageNameFromAppInfo(appInfo);
            return PackageUtils.isTargetApkExist(context, packageName);
        }

        String packageName = BaseNewsAdUtils.getPackageNameFromIntent(infoFlowRecord);
        isInstalled = PackageUtils.isTargetApkExist(context, packageName);
        if (!isInstalled) {
            // Resolves to the public InfoFlowRecord overload, which also accepts a fast-view URL
            // that can be started.
            isInstalled = isAppAvailableByIntent(infoFlowRecord);
        }
        return isInstalled;
    }

    /**
     * Only a PPS app ad prefers the supplied adSource, and only when it is non-empty. Every other
     * type, including market and reserved ads, always takes the AppInfo name.
     */
    @Nullable
    public static String getPpsAdOrApplicationMarketSource(int adType, InfoFlowRecord infoFlowRecord,
            @Nullable String adSource) {
        return adType == AD_APPLICATION_PPS
                ? StringUtils.isEmpty(adSource) ? getAppInfoName(infoFlowRecord) : adSource
                : getAppInfoName(infoFlowRecord);
    }

    /**
     * Returns "" when the record has no AppInfo, but passes through whatever the AppInfo holds as
     * its name, which may itself be empty.
     */
    @Nullable
    public static String getAppInfoName(InfoFlowRecord infoFlowRecord) {
        String appName = "";

        AppInfo appInfo = getAppInfo(infoFlowRecord);
        if (appInfo == null) {
            return appName;
        }

        appName = appInfo.getName();

        return appName;
    }

    /**
     * An ad is normal when it has one of the interaction types 3, 9, 10 or 11 and its first
     * material also carries an AdAction; getAdType relies on this test to pick
     * AD_APPLICATION_NORMAL.
     */
    public static boolean isNormalAd(@Nullable InfoFlowRecord infoFlowRecord) {
        if (infoFlowRecord == null) {
            return false;
        }
        int interactionType = getInteractionType(infoFlowRecord);
        AdMaterial adMaterial = getAdMaterial(infoFlowRecord);

        boolean judgeSource = interactionType == TYPE_MULTI_ACTION
                    || interactionType == TYPE_PPS_FA_AD_ACTION
                || interactionType == TYPE_MINI_PROGRAM_AD_ACTION
                || interactionType == TYPE_WEIXIN_NATIVE_AD_ACTION;
        return adMaterial != null && adMaterial.getAdAction() != null && judgeSource;
    }

    /**
     * Works on an ad type code from getAdType, not on an interaction type.
     */
    public static boolean isNormalAd(int mAdType) {
        return mAdType == AD_APPLICATION_NORMAL;
    }

    public static boolean isFaAd(@Nullable InfoFlowRecord infoFlowRecord) {
        if (infoFlowRecord == null) {
            return false;
        }
        return getInteractionType(infoFlowRecord) == TYPE_PPS_FA_AD_ACTION;
    }

    /**
     * Covers every ad type code getAdType can return except NOT_ADVERTISEMENT.
     */
    public static boolean isAdvertisement(int adType) {
        return adType == AD_APPLICATION_MARKET || adType == AD_APPLICATION_PPS
                || adType == AD_APPLICATION_NORMAL || adType == AD_NORMAL
                || adType == AD_RESERVED_APP;
    }

    /**
     * Returns a string resource id, not text: FA ads show the open label and other ads the
     * application entry label.
     */
    public static int getButtonDescription(boolean isFAAd) {
        return isFAAd ? R.string.feedskit_download_status_open
                : R.string.feedskit_info_flow_ad_entry_application;
    }

    /**
     * Falls back to 0 when there is no record, no ad material or no AppInfo.
     */
    public static int getReservedStatus(@Nullable InfoFlowRecord infoFlowRecord) {
        return Optional.ofNullable(getAppInfo(infoFlowRecord))
                .map(AppInfo::getReservedStatus)
                .orElse(0);
    }

    @Nullable
    public static String getReservedPkgName(@Nullable InfoFlowRecord infoFlowRecord) {
        return Optional.ofNullable(getAppInfo(infoFlowRecord))
                .map(AppInfo::getReservedPkgName)
                .orElse(null);
    }

    /**
     * Only PPS and market ads count; reserved and normal app ads don't support download here.
     */
    public static boolean isSupportDownloadAd(int mAdType) {
        return mAdType == AD_APPLICATION_PPS || mAdType == AD_APPLICATION_MARKET;
    }

    public static boolean isDownloadAppAd(int interactionType) {
        return interactionType == TYPE_DOWNLOAD_APP;
    }

    /**
     * Wider than isPPSAppAd: it also accepts the reserved app type and ignores the cpId.
     */
    public static boolean isSupportCarouselCardAppAdFooter(int interactionType) {
        switch (interactionType) {
            case TYPE_DOWNLOAD_APP:
            case TYPE_MULTI_ACTION:
            case TYPE_PPS_APP_AD_ACTION:
            case TYPE_RESERVED_APP:
            case TYPE_PPS_FA_AD_ACTION:
            case TYPE_MINI_PROGRAM_AD_ACTION:
            case TYPE_WEIXIN_NATIVE_AD_ACTION:
                return true;
            default:
                return false;
        }
    }

    public static boolean isReservedAppAd(int adType) {
        return adType == AD_RESERVED_APP;
    }

    public static boolean isReservedAppAd(@Nullable InfoFlowRecord infoFlowRecord) {
        if (infoFlowRecord == null) {
            return false;
        }
        return isReservedAppAd(getAdType(infoFlowRecord));
    }

    public static boolean isActivationAppAd(int interactionType) {
        return interactionType == TYPE_MULTI_ACTION;
    }

    public static boolean isMiniProgramAd(int interactionType) {
        return interactionType == TYPE_MINI_PROGRAM_AD_ACTION;
    }

    public static boolean isWeiXinNativeAd(int interactionType) {
        return interactionType == TYPE_WEIXIN_NATIVE_AD_ACTION;
    }

    public static boolean isDownloadOrActivationAppAd(int interactionType) {
        return interactionType == TYPE_DOWNLOAD_APP ||
                interactionType == TYPE_MULTI_ACTION ||
                interactionType == TYPE_WEIXIN_NATIVE_AD_ACTION ||
                interactionType == TYPE_MINI_PROGRAM_AD_ACTION;
    }

    /**
     * Reads only the first material; -1 stands for a null record or an empty material list.
     */
    public static int getInteractionType(@Nullable InfoFlowRecord infoFlowRecord) {
        if (infoFlowRecord == null) {
            return -1;
        }
        List<AdMaterial> adMaterials = infoFlowRecord.getAdMaterialList();
        if (adMaterials == null || ListUtil.isEmpty(adMaterials)) {
            return -1;
        }

        AdMaterial adMaterial = adMaterials.get(0);
        return adMaterial.getInteractionType();
    }

    @Nullable
    public static AdMaterial getAdMaterial(@Nullable InfoFlowRecord infoFlowRecord) {
        if (infoFlowRecord == null) {
            return null;
        }

        List<AdMaterial> adMaterials = infoFlowRecord.getAdMaterialList();
        if (adMaterials == null || ListUtil.isEmpty(adMaterials)) {
            return null;
        }

        return adMaterials.get(0);
    }

    /**
     * Returns the first material's source, or null when there is no record, no material or a null
     * first material.
     */
    @Nullable
    public static String getAdSource(InfoFlowRecord infoFlowRecord) {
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

        return adMaterial.getSource();
    }

    /**
     * Goes through getAdMaterialObj, not getAdMaterialList, and returns "" instead of null when
     * the record, list, first element or source is missing.
     */
    @Nullable
    public static String getAdTitle(InfoFlowRecord infoFlowRecord) {
        return Optional.ofNullable(infoFlowRecord)
                .map(InfoFlowRecord::getAdMaterialObj)
                .filter(o -> o.size() != 0)
                .map(adMaterials -> adMaterials.get(0))
                .map(AdMaterial::getSource)
                .orElse("");
    }

    /**
     * Passes the record's block type through only when it is "4"; any other value, including null,
     * yields defaultValue. For example, block type "3" with default "x" returns "x".
     */
    @Nullable
    public static String getAdBlockType(InfoFlowRecord infoFlowRecord, @Nullable String defaultValue) {
        if (infoFlowRecord == null) {
            return defaultValue;
        }
        if (TextUtils.equals(String.valueOf(4), infoFlowRecord.getBlockType())) {
            return infoFlowRecord.getBlockType();
        }
        return defaultValue;
    }

    @Nullable
    public static String getAppId(InfoFlowRecord infoFlowRecord) {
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
        AppInfo appInfo = adMaterial.getAppInfo();
        if (appInfo == null) {
            return null;
        }
        return appInfo.getAppId();
    }

    /**
     * The InfoFlowDoc overloads below all read the first entry of the doc's ad material list via
     * getAdMaterial(InfoFlowDoc).
     */
    @Nullable
    public static String getAppId(InfoFlowDoc infoFlowDoc) {
        AdMaterial adMaterial = getAdMaterial(infoFlowDoc);
        if (adMaterial == null) {
            return null;
        }
        AppInfo appInfo = adMaterial.getAppInfo();
        if (appInfo == null) {
            return null;
        }
        return appInfo.getAppId();
    }

    @Nullable
    public static String getPackageName(InfoFlowDoc infoFlowDoc) {
        AdMaterial adMaterial = getAdMaterial(infoFlowDoc);
        if (adMaterial == null) {
            return null;
        }
        AppInfo appInfo = adMaterial.getAppInfo();
        if (appInfo == null) {
            return null;
        }
        return appInfo.getPackageName();
    }

    @Nullable
    public static String getIntent(InfoFlowDoc infoFlowDoc) {
        AdMaterial adMaterial = getAdMaterial(infoFlowDoc);
        if (adMaterial == null) {
            return null;
        }
        return adMaterial.getIntent();
    }

    /**
     * Never returns null, so callers can loop over the result without a check.
     */
    @NonNull
    public static int[] getAdFilterList(InfoFlowDoc infoFlowDoc) {
        if (infoFlowDoc == null) {
            return new int[0];
        }
        AdMaterial adMaterial = getAdMaterial(infoFlowDoc);
        if (adMaterial == null) {
            return new int[0];
        }
        int[] filterList = adMaterial.getFilterList();
        return filterList == null ? new int[0] : filterList;
    }

    /**
     * Checks the filter codes in list order and stops at the first that asks for filtering.
     * Separately, a seek report is sent whenever the list contains FILTER_TYPE_SEEK_REPORT,
     * whatever the filter result. For example, with list [3, 1] and the app installed by package,
     * code 3 yields false, code 1 yields true, and the seek report goes out with needFilter true.
     */
    public static boolean doAdFilterAndSeekReport(Context context, InfoFlowDoc infoFlowDoc) {
        int[] adFilterList = getAdFilterList(infoFlowDoc);
        if (ArrayUtils.isEmpty(adFilterList)) {
            Logger.i(TAG, "adFilterList is empty");
            return false;
        }
        String packageName = getPackageName(infoFlowDoc);
        String intent = getIntent(infoFlowDoc);
        // Both install signals are computed once and shared by every filter code and by the seek
        // report.
        boolean appExistByPkg = PackageUtils.isTargetApkExist(context, packageName);
        boolean appExistByIntent = canFindAppByIntentIncludePkg(intent);
        Logger.i(TAG, "doAdFilterAndSeekReport, adFilterList = " + Arrays.toString(adFilterList)
                + ", appExistByPkg:" + appExistByPkg + ", appExistByIntent:" + appExistByIntent);
        boolean needFilter = false;
        for (int filter : adFilterList) {
            // Overwritten on each pass, so after the loop it is true only when some code matched
            // and broke out.
            needFilter = getNeedFilter(filter, appExistByPkg, appExistByIntent, intent);
            if (needFilter) {
                Logger.i(TAG, "doAdFilterAndSeekReport needFilter");
                break;
            }
        }
        if (getNeedSeekReport(adFilterList)) {
            AdMaterial adMaterial = getAdMaterial(infoFlowDoc);
            if (adMaterial != null) {
                String appId = getAppId(infoFlowDoc);
                // The version code is read only when the package is installed; otherwise an empty
                // string is sent.
                String appVer = appExistByPkg
                        ? String.valueOf(PackageUtils.getTargetApkVersionCode(context, packageName)) : "";
                String adCheckResult = getAdCheckResult(appExistByPkg, appExistByIntent, packageName,
                        intent);
                Logger.i(TAG, "doAdFilterAndSeekReport, needFilter = " + needFilter
                        + ", adCheckResult = " + adCheckResult + ", appVer = " + appVer);
                AdEventDataModel.InfoFlowEventAdSeekData seekData =
                        new AdEventDataModel.InfoFlowEventAdSeekData(infoFlowDoc.getCpId(),
                                adMaterial.getAdId(), adMaterial.getSource(), infoFlowDoc.getUuid(),
                                packageName, appId, needFilter, adMaterial.getInteractionType(), appVer,
                                adCheckResult, FeedKitStatus.isFeedMode(), adMaterial.getExtInfo(),
                                infoFlowDoc.getSectionType(), infoFlowDoc.getChannelTraceInfo(),
                                adMaterial.getStyleCode());
                // The same seek data object is sent under two report ids.
                NewsCylaVel.instance().doReport(10033, seekData);
                NewsCylaVel.instance().doReport(374, seekData);
            }
        }
        return needFilter;
    }

    /**
     * Decision table: code 1 filters an app installed by package; code 2 filters when the intent
     * is empty or can't be resolved; code 4 filters only when both hold, installed by package and
     * intent empty or unresolvable; code 5 filters an app not installed by package. Code 3 and
     * unknown codes never filter.
     */
    private static boolean getNeedFilter(int filter, boolean appExistByPkg, boolean appExistByIntent,
            @Nullable String intent) {
        switch (filter) {
            case FILTER_TYPE_1:
                return appExistByPkg;
            case FILTER_TYPE_2:
                return TextUtils.isEmpty(intent) || !appExistByIntent;
            case FILTER_TYPE_3:
                return appExistByPkg && (TextUtils.isEmpty(intent) || !appExistByIntent);
            case FILTER_TYPE_4:
                return !appExistByPkg;
            default:
                return false;
        }
    }

    private static boolean getNeedSeekReport(int[] filterList) {
        for (int filter : filterList) {
            if (FILTER_TYPE_SEEK_REPORT == filter) {
                return true;
            }
        }
        return false;
    }

    /**
     * Picks a cell of EventMetricsDataModel's check-result table. Row 0 means installed by
     * package, 1 a package that isn't installed, 2 no package name. Column 0 means no intent, 1 an
     * intent that doesn't resolve, 2 one that does. For example, a package that isn't installed
     * with a resolvable intent selects [1][2].
     */
    @Nullable
    private static String getAdCheckResult(boolean appExistByPkg, boolean appExistByIntent,
            @Nullable String packageName, @Nullable String intent) {
        // row: package state, column: intent state
        int pkgIndex;
        if (TextUtils.isEmpty(packageName)) {
            pkgIndex = 2;
        } else if (appExistByPkg) {
            pkgIndex = 0;
        } else {
            pkgIndex = 1;
        }
        int intentIndex = 0;
        if (!TextUtils.isEmpty(intent)) {
            intentIndex = appExistByIntent ? 2 : 1;
        }
        // Both indexes are bounds-checked against the table, so a smaller table yields null
        // instead of throwing.
        if (pkgIndex < EventMetricsDataModel.getCheckResultMap().length
                && intentIndex < EventMetricsDataModel.getCheckResultMap()[pkgIndex].length) {
            return EventMetricsDataModel.getCheckResultMap()[pkgIndex][intentIndex];
        }
        return null;
    }

    /**
     * True for AD_NORMAL and AD_APPLICATION_NORMAL; getAdvertiserSource uses this to skip the
     * app-name lookup.
     */
    public static boolean isTextAdOrApplicationNormalAd(int infoFlowRecordAdType) {
        return infoFlowRecordAdType == AD_NORMAL
                       || infoFlowRecordAdType == AD_APPLICATION_NORMAL;
    }

    /**
     * Compares the first material's third-party SDK mode with "PPS"; a null material gives false.
     */
    public static boolean isPpsSdkDownload(@Nullable AdMaterial adMaterial) {
        if (adMaterial == null) {
            return false;
        }
        return StringUtils.equals(adMaterial.getTpSdkMode(), "PPS");
    }

    /**
     * Builds the NewsFeedInfo with the URL after its OPENH5 monitor macros are replaced, then
     * performs one click action. The return value tells the caller whether the action was handled:
     * false only when ACTION_URL finds an empty URL or an app action fails for a non-normal ad,
     * and handleTypeMultiAction uses false to try its fallback.
     */
    private static boolean handleAd(Context context, int action,
            InfoFlowRecord infoFlowRecord, InfoFlowAdapterDelegate newsAdapter,
            @Nullable Action1<AdClickAction> clickAction, @Nullable String clickLoc) {
        Logger.i(TAG, "enter handleAd, handle ntp ad: action " + action);
        String convertUrl = convertUrlFromMonitors(infoFlowRecord.getUrl(), infoFlowRecord, "OPENH5");
        NewsFeedInfo info = new NewsFeedInfo(convertUrl,
                infoFlowRecord.getDocId(), infoFlowRecord.getCpId(), infoFlowRecord.getCardType(),
                infoFlowRecord.getDisplayType(), infoFlowRecord.getCa(),
                infoFlowRecord.getIndependentSum(), infoFlowRecord.getPageNumber());
        info.setUuid(infoFlowRecord.getUuid());
        info.setSectionType(infoFlowRecord.getSectionType());
        info.setDocExtInfo(infoFlowRecord.getDocExtInfo());
        info.setEquityFunctionKey(infoFlowRecord.getEquityFunctionKey());
        NewsFeedAdInfo adInfo = new NewsFeedAdInfo();
        info.setAdInfo(adInfo);
        info.setPageType(infoFlowRecord.getPageType());
        switch (action) {
            case ACTION_NO_ACTION:
                executeAction(clickAction, null);
                return true;
            case ACTION_URL:
                // Returns without calling clickAction, leaving the callback to whichever fallback
                // the caller runs next.
                if (TextUtils.isEmpty(info.getOrgUrl())) {
                    Logger.i(TAG, "handleAd, url is empty");
                    return false;
                }
                handleAdForActionUrl(info, adInfo, infoFlowRecord, newsAdapter);
                executeAction(clickAction, null);
                return true;
            case ACTION_INTENT_APP_MARKET_DETAIL:
            case ACTION_INTENT_APP_ACTIVITY:
                return handleAdForApp(info, adInfo, context, infoFlowRecord,
                        newsAdapter, clickAction, clickLoc, action);
            // ACTION_DOWNLOAD and unknown actions still return true, so no fallback runs after
            // them.
            case ACTION_DOWNLOAD:
                Logger.w(TAG, "ACTION_DOWNLOAD: not supported now");
                executeAction(clickAction, null);
                return true;
            default:
                executeAction(clickAction, null);
                return true;
        }
    }

    /**
     * PPS app ads get ad type 1 with the app name and download bar style; all other ads get type 0
     * with the ad title. The info is registered in NewsFeedInfoManager under its uuid before
     * onNewsClick is called; with no callback it stays registered but nothing is opened.
     */
    private static void handleAdForActionUrl(NewsFeedInfo info, NewsFeedAdInfo adInfo,
            InfoFlowRecord infoFlowRecord, InfoFlowAdapterDelegate newsAdapter) {
        Logger.i(TAG, "enter handleAdForActionUrl");
        if (info == null || adInfo == null || infoFlowRecord == null || newsAdapter == null) {
            Logger.i(TAG, "handleAdForActionUrl, param is null");
            return;
        }
        if (isPPSAppAd(infoFlowRecord)) {
            Logger.i(TAG, "handleAdForActionUrl, this ad is pps app ad");
            adInfo.setType(1);
            adInfo.setAdUrl(getAdUrl(infoFlowRecord));
            adInfo.setUuid(infoFlowRecord.getUuid());
            adInfo.setTitle(getAppInfoName(infoFlowRecord));
            adInfo.setDownloadBarStyleNew(isDownloadBarStyleBigButton(infoFlowRecord));
        } else {
            adInfo.setType(0);
            adInfo.setAdUrl(getAdUrl(infoFlowRecord));
            adInfo.setUuid(infoFlowRecord.getUuid());
            adInfo.setTitle(getAdTitle(infoFlowRecord));
        }
        info.setFromExtLinkRecord(infoFlowRecord.isExtLinkRecord());
        info.setAdInfo(adInfo);
        info.setBlockType(infoFlowRecord.getBlockType());
        info.setRecordType(infoFlowRecord.getRecordType());
        NewsFeedInfoManager.newsFeedInstance().add(info, info.getUuid());
        NewsFeedCallback newsFeedCallback = newsAdapter.getOnNewsFeedCallback();
        if (newsFeedCallback == null) {
            Logger.i(TAG, "handleAdForActionUrl, newsFeedCallback is null");
            return;
        }
        newsFeedCallback.onNewsClick(info);
    }

    /**
     * For a normal ad the result is always true: a failed launch falls back to the landing page
     * through showNewsFeedInfo, and the click report is queued either way. For any other ad the
     * launch result is returned, so the caller can fall back to another action.
     */
    private static boolean handleAdForApp(NewsFeedInfo info, NewsFeedAdInfo adInfo, Context context,
            InfoFlowRecord infoFlowRecord, InfoFlowAdapterDelegate newsAdapter,
            @Nullable Action1<AdClickAction> clickAction, @Nullable String clickLoc,
            int action) {
        Logger.i(TAG, "enter handleAdForApp");
        if (isNormalAd(infoFlowRecord)) {
            if (!startActivityAndReportOpenApp(context, infoFlowRecord, null, clickAction, action,
                    clickLoc)) {
                // start failed
                showNewsFeedInfo(info, adInfo, infoFlowRecord, newsAdapter);
            }
            // Click page "1" is sent only for click location "3"; every other location sends an
            // empty page.
            String clickPage = StringUtils.equal(clickLoc, "3")
                    ? "1" : "";
            // report CA event whether start succeeded or not
            reportAdClick(infoFlowRecord, null,
                    new AdClickAction(clickLoc, String.valueOf(action),
                            sIntent, clickPage));
            // Cleared after the report has captured it, so a later report can't pick up this
            // launch target.
            sIntent = null;
            return true;
        }

        Logger.i(TAG, "handleAdForApp, this ad is not normal ad");
        return startActivityAndReportOpenApp(context, infoFlowRecord, null, clickAction, action,
                clickLoc);
    }

    /**
     * Works like the non-PPS branch of handleAdForActionUrl, but doesn't copy the block type or
     * record type, and it runs only after an app launch has failed.
     */
    private static void showNewsFeedInfo(
            NewsFeedInfo info, NewsFeedAdInfo adInfo, InfoFlowRecord infoFlowRecord,
            InfoFlowAdapterDelegate newsAdapter) {
        Logger.i(TAG, "enter showNewsFeedInfo");
        if (info == null || adInfo == null || infoFlowRecord == null || newsAdapter == null) {
            Logger.i(TAG, "showNewsFeedInfo, param is null");
            return;
        }
        adInfo.setType(0);
        adInfo.setTitle(getAdTitle(infoFlowRecord));
        adInfo.setAdUrl(getAdUrl(infoFlowRecord));
        adInfo.setUuid(infoFlowRecord.getUuid());
        info.setFromExtLinkRecord(infoFlowRecord.isExtLinkRecord());
        info.setAdInfo(adInfo);
        NewsFeedInfoManager.newsFeedInstance().add(info, info.getUuid());
        NewsFeedCallback newsFeedCallback = newsAdapter.getOnNewsFeedCallback();
        if (newsFeedCallback == null) {
            Logger.i(TAG, "showNewsFeedInfo, newsFeedCallback is null");
            return;
        }
        newsFeedCallback.onNewsClick(info);
    }

    public static int getInteractionType(@Nullable InfoFlowDoc infoFlowDoc) {
        AdMaterial adMaterial = getAdMaterial(infoFlowDoc);
        if (adMaterial == null) {
            return -1;
        }

        return adMaterial.getInteractionType();
    }

    @Nullable
    public static AdMaterial getAdMaterial(@Nullable InfoFlowDoc infoFlowDoc) {
        if (infoFlowDoc == null) {
            return null;
        }

        List<AdMaterial> adMaterials = infoFlowDoc.getAdMaterials();
        if (adMaterials == null || ListUtil.isEmpty(adMaterials)) {
            return null;
        }

        return adMaterials.get(0);
    }

    /**
     * Decodes the JSON into a material list and returns the first entry; null or empty input and
     * an empty decode result give null.
     */
    @Nullable
    public static AdMaterial getAdMaterial(@Nullable String jsonStr) {
        if (jsonStr == null || StringUtils.isEmpty(jsonStr)) {
            return null;
        }

        List<AdMaterial> adMaterials = InfoFlowRecordUtils.decodeAdMaterial(jsonStr);
        if (adMaterials == null || ArrayUtils.isEmpty(adMaterials)) {
            return null;
        }

        return adMaterials.get(0);
    }

    /**
     * Returns null, with a log line, when the list is missing or empty or its first entry is null.
     */
    @Nullable
    public static AppInfo getAppInfo(@Nullable final InfoFlowRecord info) {
        if (info == null) {
            return null;
        }
        List<AdMaterial> adMaterialList = info.getAdMaterialList();
        if ((adMaterialList != null) && (adMaterialList.size() > 0)) {
            AdMaterial firstMaterial = adMaterialList.get(0);
            if (firstMaterial == null) {
                Logger.w(TAG, "cannot get AdAction, first AdMaterial is null.");
                return null;
            }
            return firstMaterial.getAppInfo();
        }
        Logger.w(TAG, "cannot get AdAction, adMaterials is null.");
        return null;
    }

    /**
     * A null record gives "", but a record's own URL is returned unchanged and may be null.
     */
    @Nullable
    public static String getAdUrl(InfoFlowRecord infoFlowRecord) {
        if (infoFlowRecord == null) {
            return "";
        }
        return infoFlowRecord.getUrl();
    }

    /**
     * Reads the material through BaseNewsAdUtils.getAdRecordMaterial instead of getAdMaterial; the
     * conditional returns the CTA text itself, or null.
     */
    @Nullable
    public static String getCta(@Nullable InfoFlowRecord infoFlowRecord) {
        if (infoFlowRecord == null) {
            Logger.d(TAG, "getCta method InfoFlowRecord parameter is null");
            return null;
        }
        AdMaterial adRecordMaterial = BaseNewsAdUtils.getAdRecordMaterial(infoFlowRecord);
        return adRecordMaterial != null && adRecordMaterial.getCta() != null
                ? adRecordMaterial.getCta() : null;
    }

    /**
     * Returns "" when there is no AppInfo, so callers such as PackageUtils.isTargetApkExist get an
     * empty string rather than null in that case.
     */
    @Nullable
    public static String getAppInfoPackageName(@Nullable InfoFlowRecord infoFlowRecord) {
        AppInfo appInfo = getAppInfo(infoFlowRecord);
        if (appInfo == null) {
            return "";
        }
        return appInfo.getPackageName();
    }

    @Nullable
    public static String getFileSize(InfoFlowRecord infoFlowRecord) {
        return Optional.ofNullable(infoFlowRecord)
                .map(NewsAdUtils::getAppInfo)
                .map(AppInfo::getFileSize)
                .orElse(null);
    }

    /**
     * Reads the AdAction attached to the record itself, not the one on its first ad material.
     */
    @Nullable
    public static String getPrivacyUrl(@Nullable InfoFlowRecord infoFlowRecord) {
        if (infoFlowRecord == null) {
            return null;
        }
        AdAction adAction = infoFlowRecord.getAdAction();
        if (adAction == null) {
            return null;
        }
        return adAction.getPrivacyUrl();
    }

    public static boolean isHideButton(@Nullable InfoFlowRecord infoFlowRecord) {
        if (infoFlowRecord == null) {
            return false;
        }
        List<AdMaterial> adMaterials = infoFlowRecord.getAdMaterialObj();
        if (adMaterials == null || ListUtil.isEmpty(adMaterials)) {
            return false;
        }

        AdMaterial mainMaterial = adMaterials.get(0);
        if (mainMaterial == null) {
            return false;
        }
        return mainMaterial.isHideButton();
    }

    /**
     * A null record maps to style -1, which falls through to the global compliance style.
     */
    public static boolean isDownloadBarStyleBigButton(@Nullable InfoFlowRecord infoFlowRecord) {
        int lpResidentHotAreaStyle = Optional.ofNullable(infoFlowRecord)
                .map(InfoFlowRecord::getLpResidentHotAreaStyle)
                .orElse(-1);
        return isDownloadBarStyleBigButton(lpResidentHotAreaStyle);
    }

    /**
     * With the hot-area switch on, record styles 0 and 1 force false and 2 forces true; any other
     * style, or the switch off, falls back to whether the global download compliance style equals
     * 1. For example, switch on, style 5 and compliance style 1 give true.
     */
    public static boolean isDownloadBarStyleBigButton(int lpResidentHotAreaStyle) {
        boolean hotAreaControlSwitch =
                InfoFlowSelfCfgCache.instance().isPpsHotAreaControlSwitch();
        int downloadBarStyle = InfoFlowSelfCfgCache.instance().getAppDownloadComplianceStyle();
        Logger.i(TAG, "isPpsHotAreaControlSwitch = " + hotAreaControlSwitch
                + ", lpResidentHotAreaStyle = " + lpResidentHotAreaStyle
                + ", appDownloadComplianceStyle = " + downloadBarStyle);
        if (hotAreaControlSwitch) {
            switch (lpResidentHotAreaStyle) {
                case 0:
                case 1:
                    return false;
                case 2:
                    return true;
                default:
                    break;
            }
        }

        return downloadBarStyle == 1;
    }

    /**
     * Defaults to 0 when there is no material or no AdAction.
     */
    private static int getOpenUrlMode(InfoFlowRecord infoFlowRecord) {
        List<AdMaterial> adMaterials = infoFlowRecord.getAdMaterialList();
        if (adMaterials == null || ListUtil.isEmpty(adMaterials)) {
            return 0;
        }

        AdAction adAction = adMaterials.get(0).getAdAction();
        int openUrlMode = 0;
        if (adAction != null) {
            openUrlMode = adAction.getOpenUrlMode();
        }
        return openUrlMode;
    }

    /**
     * Never null; an empty array means no click action was configured.
     */
    @NonNull
    private static int[] getClickActionList(InfoFlowRecord infoFlowRecord) {
        List<AdMaterial> adMaterials = infoFlowRecord.getAdMaterialList();
        if (adMaterials == null || ListUtil.isEmpty(adMaterials)) {
            return new int[0];
        }

        AdMaterial adMaterial = adMaterials.get(0);
        AdAction adAction = adMaterial.getAdAction();

        int[] actionList = null;
        if (adAction != null) {
            actionList = adAction.getClickActionList();
        }

        if (actionList == null) {
            return new int[0];
        } else {
            return actionList;
        }
    }

    /**
     * A null callback is skipped, which lets every caller pass clickAction through without its own
     * null checks.
     */
    private static void executeAction(@Nullable Action1<AdClickAction> clickAction,
            @Nullable AdClickAction adClickAction) {
        if (clickAction == null) {
            return;
        }
        clickAction.call(adClickAction);
    }

    private static boolean isNotEmptyCta(InfoFlowRecord infoFlowRecord) {
        AdMaterial adRecordMaterial = BaseNewsAdUtils.getAdRecordMaterial(infoFlowRecord);
        return adRecordMaterial != null
                && !StringUtils.isEmpty(adRecordMaterial.getCta(), true);
    }

    /**
     * Empty lists, and lists whose first action is outside {0, 1, 3}, try an app launch and then
     * the URL. When the first action is 3, the app launch is tried first and the second listed
     * action, or the URL when there is none, serves as fallback. A first action of 0 or 1 runs
     * alone. For example, [3, 1] launches the app and then falls back to the URL, [1, 3] opens
     * only the URL, and [6] behaves like an empty list.
     */
    private static void handleTypeMultiAction(int[] actionList, InfoFlowRecord infoFlowRecord,
            InfoFlowAdapterDelegate adapter, Context context,
            @Nullable Action1<AdClickAction> clickAction, @Nullable String infoFlowModule) {
        Logger.i(TAG, "enter handleTypeMultiAction");
        int[] defaultData = {
                ACTION_NO_ACTION,
                ACTION_URL,
                ACTION_INTENT_APP_ACTIVITY,
        };
        if (ArrayUtils.isEmpty(actionList)) {
            Logger.i(TAG, "handleTypeMultiAction, actionList is empty");
            if (!handleAd(context, ACTION_INTENT_APP_ACTIVITY, infoFlowRecord, adapter, clickAction,
                    infoFlowModule)) {
                handleAd(context, ACTION_URL, infoFlowRecord, adapter, clickAction, infoFlowModule);
            }
        } else if (!ArrayUtils.contains(defaultData, actionList[0])) {
            Logger.i(TAG, "handleTypeMultiAction, defaultData can not contain firstActionType");
            if (!handleAd(context, ACTION_INTENT_APP_ACTIVITY, infoFlowRecord, adapter,
                    clickAction, infoFlowModule)) {
                handleAd(context, ACTION_URL, infoFlowRecord, adapter, clickAction, infoFlowModule);
            }
        } else if (actionList[0] == ACTION_INTENT_APP_ACTIVITY) {
            if (actionList.length > 1) {
                Logger.i(TAG, "handleTypeMultiAction, actionList.length > 1");
                if (!handleAd(context, ACTION_INTENT_APP_ACTIVITY, infoFlowRecord, adapter,
                        clickAction, infoFlowModule)) {
                    handleAd(context, actionList[1], infoFlowRecord, adapter, clickAction,
                            infoFlowModule);
                }
            } else {
                if (!handleAd(context, ACTION_INTENT_APP_ACTIVITY, infoFlowRecord, adapter,
                        clickAction, infoFlowModule)) {
                    handleAd(context, ACTION_URL, infoFlowRecord, adapter, clickAction,
                            infoFlowModule);
                }
            }
        } else {
            Logger.i(TAG, "handleTypeMultiAction, firstActionType != ACTION_INTENT_APP_ACTIVITY");
            handleAd(context, actionList[0], infoFlowRecord, adapter, clickAction, infoFlowModule);
        }
    }

    /**
     * Entry point for ad clicks in the list. It branches on the interaction type and, in each
     * branch, calls clickAction, directly or through the helpers.
     */
    public static void handleNewsAd(Context context, @Nullable InfoFlowAdapterDelegate adapter,
            @Nullable InfoFlowRecord infoFlowRecord, @Nullable Action1<AdClickAction> clickAction,
            @Nullable String infoFlowModule) {
        Logger.i(TAG, "enter handleNewsAd");
        if (infoFlowRecord == null || adapter == null) {
            Logger.e(TAG, "no data or no newsAdapter");
            executeAction(clickAction, null);
            return;
        }

        int interactionType = getInteractionType(infoFlowRecord);
        int[] actionList = getClickActionList(infoFlowRecord);
        Logger.i(TAG, "handle ntp ad: type " + interactionType + " clickActionList: "
                + Arrays.toString(actionList));
        Logger.d(TAG, "handle ntp ad: url: " + infoFlowRecord.getUrl());
        switch (interactionType) {
            case TYPE_NO_ACTION:
                executeAction(clickAction, null);
                break;
            // The callback runs at once with click page "1", and the handleAd calls below get a
            // null callback so it doesn't fire a second time. If the first listed action is
            // ACTION_NO_ACTION, nothing else happens.
            case TYPE_NO_ACTION_OR_URL:
                executeAction(clickAction, new AdClickAction(infoFlowModule, "", "", "1"));
                int[] defaultData = {ACTION_NO_ACTION, ACTION_URL};
                if (ArrayUtils.isEmpty(actionList)) {
                    Logger.i(TAG, "handleNewsAd, actionList is empty");
                    handleAd(context, ACTION_URL, infoFlowRecord, adapter, null,
                            infoFlowModule);
                } else {
                    int firstActionType = actionList[0];
                    if (!ArrayUtils.contains(defaultData, firstActionType)) {
                        handleAd(context, ACTION_URL, infoFlowRecord, adapter, null,
                                infoFlowModule);
                    } else if (firstActionType == ACTION_URL) {
                        Logger.i(TAG, "handleNewsAd, firstActionType is ACTION_URL");
                        handleAd(context, ACTION_URL, infoFlowRecord, adapter, null,
                                infoFlowModule);
                    }
                }
                break;
            case TYPE_MULTI_ACTION:
            case TYPE_MINI_PROGRAM_AD_ACTION:
            case TYPE_WEIXIN_NATIVE_AD_ACTION:
                // Without an installed app and without a URL there is nothing to open, so only the
                // callback runs.
                if (!isAppInstalled(context, infoFlowRecord)
                        && TextUtils.isEmpty(infoFlowRecord.getUrl())) {
                    Logger.i(TAG, "no url and app is not installed,do not carry jump");
                    executeAction(clickAction, null);
                    break;
                }
                handleTypeMultiAction(actionList, infoFlowRecord, adapter, context,
                        clickAction, infoFlowModule);
                break;
            case TYPE_PPS_APP_AD_ACTION:
                // Type 5 checks only the AppInfo package. If it is installed, the same
                // multi-action logic as type 3 applies; otherwise the URL is opened.
                if (PackageUtils.isTargetApkExist(context, getAppInfoPackageName(infoFlowRecord))) {
                    Logger.i(TAG, "handleNewsAd, target apk exists");
                    handleTypeMultiAction(actionList, infoFlowRecord, adapter, context,
                            clickAction, infoFlowModule);
                } else {
                    Logger.i(TAG, "handleNewsAd, target apk does not exist");
                    handleAd(context, ACTION_URL, infoFlowRecord, adapter, null,
                            infoFlowModule);
                    executeAction(clickAction, null);
                }
                break;
            // Covers types 2, 8, 9, -1 and any unknown type: the URL is opened if present, and the
            // callback always runs.
            default:
                Logger.i(TAG, "handleNewsAd, invalid interaction type");
                handleAd(context, ACTION_URL, infoFlowRecord, adapter, null, infoFlowModule);
                executeAction(clickAction, null);
                break;
        }
    }

    /**
     * Card-area entry point. It tries each listed action in order and stops at the first that
     * handleAdInCardArea handles. ACTION_NO_ACTION is in the supported set but is never handled
     * there, so it only sets ntpActionNone.
     */
    public static void handleNewsAdInCardArea(Context context,
            @Nullable InfoFlowAdapterDelegate adapter, InfoFlowRecord infoFlowRecord,
            @Nullable String from, Action1<AdClickAction> clickAction,
            @Nullable NewsClickParam clickParam) {
        Logger.i(TAG, "enter handleNewsAd");
        if (infoFlowRecord == null || adapter == null) {
            Logger.e(TAG, "no data or no newsAdapter");
            executeAction(clickAction, null);
            return;
        }
        int[] actionList = getClickActionList(infoFlowRecord);
        if (Logger.isDebuggable()) {
            Logger.d(TAG, "handle ntp ad: clickActionList: " + Arrays.toString(actionList));
            Logger.d(TAG, "handle ntp ad: url: " + infoFlowRecord.getUrl());
        }
        // With no click actions configured, nothing is opened and the callback gets null.
        if (ArrayUtils.isEmpty(actionList)) {
            executeAction(clickAction, null);
            return;
        }

        int[] supportedActions = {
                ACTION_NO_ACTION,
                ACTION_URL,
                ACTION_INTENT_APP_ACTIVITY,
                ACTION_AGD_INSTALL,
        };
        boolean ntpActionNone = false;
        int openUrlMode = getOpenUrlMode(infoFlowRecord);
        for (int type : actionList) {
            if (ArrayUtils.contains(supportedActions, type)
                    && handleAdInCardArea(context, type, infoFlowRecord, adapter, from,
                         clickAction, openUrlMode, clickParam)) {
                return;
            }

            if (type == ACTION_NO_ACTION) {
                ntpActionNone = true;
            }
        }

        // Reached only when no action was handled. For example, [0, 1] with an empty URL ends here
        // with "0" as the first argument, while [1] with an empty URL sends "".
        String no = ntpActionNone ? String.valueOf(0) : "";
        executeAction(clickAction, new AdClickAction(no, ""));
    }

    /**
     * Unlike handleAd, the ad info also gets the source, security info and open URL mode, but no
     * section type. Only actions 1, 3 and 8 can return true; every other action returns false so
     * the caller moves on.
     */
    private static boolean handleAdInCardArea(Context context, int action,
            InfoFlowRecord infoFlowRecord, InfoFlowAdapterDelegate newsAdapter,
            @Nullable String from, Action1<AdClickAction> adClickAction, int openUrlMode,
            @Nullable NewsClickParam clickParam) {
        Logger.i(TAG, "enter handleAd in card area, handle ntp ad: action " + action);
        String convertUrl = convertUrlFromMonitors(infoFlowRecord.getUrl(), infoFlowRecord, "OPENH5");
        NewsFeedInfo info = new NewsFeedInfo(convertUrl,
                infoFlowRecord.getDocId(), infoFlowRecord.getCpId(), infoFlowRecord.getCardType(),
                infoFlowRecord.getDisplayType(), infoFlowRecord.getCa(),
                infoFlowRecord.getIndependentSum(), infoFlowRecord.getPageNumber());
        info.setUuid(infoFlowRecord.getUuid());
        info.setDocExtInfo(infoFlowRecord.getDocExtInfo());
        NewsFeedAdInfo adInfo = new NewsFeedAdInfo();
        adInfo.setSource(getAdSource(infoFlowRecord));
        adInfo.setSecurityInfo(getSecurityInfo(infoFlowRecord));
        adInfo.setOpenUrlMode(openUrlMode);
        info.setAdInfo(adInfo);
        info.setPageType(infoFlowRecord.getPageType());
        info.setEquityFunctionKey(infoFlowRecord.getEquityFunctionKey());
        switch (action) {
            case ACTION_URL:
                if (TextUtils.isEmpty(info.getOrgUrl())) {
                    Logger.i(TAG, "handleAd in card area, url is empty");
                    return false;
                }
                handleAdForActionUrl(info, adInfo, infoFlowRecord, newsAdapter);
                executeAction(adClickAction,
                        new AdClickAction(String.valueOf(action), ""));
                return true;
            case ACTION_INTENT_APP_ACTIVITY:
                return handleAdForAppInCardArea(action, context, infoFlowRecord, adClickAction,
                        from, clickParam);
            case ACTION_AGD_INSTALL:
                return handleAgInstallType(infoFlowRecord, action, adClickAction);
            default:
                return false;
        }
    }

    /**
     * The open-app report is queued only after a successful launch. For normal ads the CA click is
     * reported either way, carrying the launched action on success and ACTION_URL on failure,
     * followed by clearing sIntent.
     */
    private static boolean handleAdForAppInCardArea(int action, Context context,
            InfoFlowRecord infoFlowRecord, Action1<AdClickAction> clickAction,
            @Nullable String clickLoc, @Nullable NewsClickParam clickParam) {
        Logger.i(TAG, "enter handleAdForApp, actionType: " + action);
        boolean isStartSucc = startActivityByIntent(context, infoFlowRecord, null, null, clickAction,
                String.valueOf(action), clickParam);
        if (isStartSucc) {
            reportPpsOpenApp(infoFlowRecord, null, null, action,
                    sIntent, clickLoc);
        }
        int clickActionType = isStartSucc ? action : ACTION_URL;
        // report CA event whether start succeeded or not
        if (isNormalAd(infoFlowRecord)) {
            reportAdClick(infoFlowRecord, null,
                    new AdClickAction(clickLoc, String.valueOf(clickActionType), sIntent, "1"));
            sIntent = null;
        }
        return isStartSucc;
    }

    /**
     * On failure the callback gets null before false is returned, so the caller's fallback must
     * not rely on the callback still being pending.
     */
    private static boolean startActivityAndReportOpenApp(Context context,
            InfoFlowRecord infoFlowRecord, @Nullable String adClickPos,
            @Nullable Action1<AdClickAction> clickAction, int actionType,
            @Nullable String clickLoc) {
        String packageName = getAppInfoPackageName(infoFlowRecord);
        boolean startAppSucc = checkCpIdAndStartApp(context, packageName,
                infoFlowRecord, null, adClickPos, clickAction, clickLoc);
        if (startAppSucc) {
            reportPpsOpenApp(infoFlowRecord, null, adClickPos, actionType, sIntent, clickLoc);
        } else {
            executeAction(clickAction, null);
        }
        return startAppSucc;
    }

    /**
     * Records with cpId "105", and null records, skip the intent and go straight to launching by
     * package name; for all others the intent is tried first and the package name only when it
     * fails.
     */
    public static boolean checkCpIdAndStartApp(@Nullable Context context,
            @Nullable String appInfoPackageName, @Nullable InfoFlowRecord infoFlowRecord,
            @Nullable String from, @Nullable String adClickPosPps,
            @Nullable Action1<AdClickAction> adClickActionAction, @Nullable String clickLoc) {
        boolean startIntentSucc = false;
        if (infoFlowRecord != null) {
            boolean isCpId105 = TextUtils.equals("105", infoFlowRecord.getCpId());
            if (!isCpId105) {
                startIntentSucc = startActivityByIntentIncludePkg(context, infoFlowRecord,
                        from, adClickPosPps, adClickActionAction, clickLoc);
            }
        }
        return startIntentSucc
                || startApp(context, appInfoPackageName, adClickActionAction, clickLoc);
    }

    /**
     * Three paths. A jump URL that is a fast-view URL after macro replacement is started and
     * treated as success. An intent that resolves is started with this app's flags. Otherwise the
     * package name parsed from the URL is launched when installed. The monitor key is chosen from
     * the URL before replacement, and each success stores its target in sIntent.
     */
    public static boolean startActivityByIntentIncludePkg(@Nullable Context context,
            InfoFlowRecord infoFlowRecord, @Nullable String from, @Nullable String adClickPosPps,
            @Nullable Action1<AdClickAction> adClickActionAction, @Nullable String clickLoc) {
        Logger.i(TAG, "check and start activity by intent");
        if (infoFlowRecord == null) {
            Logger.w(TAG, "record is null!");
            return false;
        }
        String intent = BaseNewsAdUtils.getIntent(infoFlowRecord);
        if (intent != null && !TextUtils.isEmpty(intent) && context != null) {
            String monitorkey =
                    FastViewUtil.isFastViewUrl(intent) ? "OPENFASTAPP" : "OPENAPP";
            String jumpUrl = convertUrlFromMonitors(intent, infoFlowRecord, monitorkey);
            if (FastViewUtil.isFastViewUrl(jumpUrl)) {
                FastViewUtil.startFastView(context, jumpUrl,
                        FastAppInfo.SceneType.NEWS_FEED_LIST, null);
                Logger.i(TAG, "start intent by fast app");
                reportPpsIntent(infoFlowRecord, from, adClickPosPps);
                executeAction(adClickActionAction, new AdClickAction(clickLoc,
                        String.valueOf(ACTION_INTENT_APP_ACTIVITY), jumpUrl));
                sIntent = jumpUrl;
                return true;
            }
            Intent fromIntent = PackageUtils.getValidIntentBySchemaUrl(
                    ContextUtils.getApplicationContext(), jumpUrl, 0);
            if (fromIntent != null) {
                try {
                    // NEW_TASK is required because the activity may be started from a non-activity
                    // context. For another app's target, CLEAR_TASK, together with NEW_TASK, clears
                    // the target's existing task before launch.
                    fromIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    // When this app can handle the intent itself, it is pinned to this app's
                    // package instead of getting CLEAR_TASK.
                    if (canAppOpenByPackage(fromIntent)) {
                        SafeIntentUtils.safeSetPackage(fromIntent,
                                ContextUtils.getApplicationContext().getPackageName());
                    } else {
                        fromIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    }
                    context.startActivity(fromIntent);
                    Logger.i(TAG, "start app success by intent.");
                    // The intent report is queued only after startActivity returned without
                    // throwing.
                    reportPpsIntent(infoFlowRecord, from, adClickPosPps);
                } catch (ActivityNotFoundException e) {
                    Logger.w(TAG, "ActivityNotFoundException: " + e.getMessage());
                    return false;
                } catch (Exception e) {
                    Logger.w(TAG, "Exception: " + e.getMessage());
                    return false;
                }
                executeAction(adClickActionAction, new AdClickAction(clickLoc,
                        String.valueOf(ACTION_INTENT_APP_ACTIVITY), jumpUrl));
                sIntent = jumpUrl;
                return true;
            } else {
                String packageName = PackageUtils.getPackageNameBySchemaUrl(jumpUrl);
                if (StringUtils.isEmpty(packageName)) {
                    Logger.w(TAG, "packageName is empty.");
                    return false;
                }
                Logger.i(TAG, "use intent package name to start app.");
                if (PackageUtils.isTargetApkExist(context, packageName)) {
                    // startApp calls adClickActionAction itself, with the package name as target,
                    // so this path doesn't call it again.
                    boolean success = startApp(context, packageName, adClickActionAction, clickLoc);
                    if (success) {
                        sIntent = packageName;
                        return true;
                    }
                }
                Logger.w(TAG, "can't find activity and the list is empty");
            }
        }
        return false;
    }

    /**
     * Counts both a launchable fast-view URL and a resolvable intent as available; isAppInstalled
     * uses it as its last check.
     */
    public static boolean isAppAvailableByIntent(@Nullable InfoFlowRecord infoFlowRecord) {
        if (infoFlowRecord == null) {
            return false;
        }
        String intent = BaseNewsAdUtils.getIntent(infoFlowRecord);
        if (intent == null || StringUtils.isEmpty(intent)) {
            return false;
        }
        return isAppAvailableByIntentUrl(intent);
    }

    private static boolean isAppAvailableByIntent(@Nullable String intentUrl) {
        return PackageUtils.getValidIntentBySchemaUrl(ContextUtils.getApplicationContext(),
                intentUrl, 0) != null;
    }

    /**
     * A fast-view URL counts only when fast view can be started on this device.
     */
    public static boolean isAppAvailableByIntentUrl(String intentUrl) {
        return isValidFastApp(intentUrl) || isAppAvailableByIntent(intentUrl);
    }

    /**
     * The parameter is an intent URL string. Besides fast view and intent resolution, this also
     * accepts a URL whose embedded package is installed and has a launch intent.
     */
    public static boolean canFindAppByIntentIncludePkg(@Nullable String infoFlowRecord) {
        return isValidFastAppOrPackage(infoFlowRecord)
                || isAppAvailableByIntent(infoFlowRecord);
    }

    /**
     * Needs a package name parsed from the URL, the package installed, and a launch intent for it;
     * a missing PackageManager gives false.
     */
    public static boolean isAppAvailableByPackage(String url) {
        if (StringUtils.isEmpty(url)) {
            return false;
        }

        final Context context = ContextUtils.getApplicationContext();
        if (context.getPackageManager() == null) {
            Logger.w(TAG, "can't get PackageManager");
            return false;
        }
        String packageName = PackageUtils.getPackageNameBySchemaUrl(url);
        if (StringUtils.isEmpty(packageName)) {
            return false;
        }
        return (PackageUtils.isTargetApkExist(context, packageName)
                && context.getPackageManager().getLaunchIntentForPackage(packageName) != null);
    }

    private static boolean isValidFastApp(String intentUrl) {
        if (StringUtils.isEmpty(intentUrl)) {
            return false;
        }
        return FastViewUtil.isFastViewUrl(intentUrl)
                && FastViewUtil.couldStartFastView(ContextUtils.getApplicationContext());
    }

    private static boolean isValidFastAppOrPackage(@Nullable String infoFlowRecord) {
        if (infoFlowRecord == null || StringUtils.isEmpty(infoFlowRecord)) {
            return false;
        }
        return isValidFastApp(infoFlowRecord) || isAppAvailableByPackage(infoFlowRecord);
    }

    /**
     * Reserved app ads (per clickParam) only open the reserve landing page and never fall back.
     * Otherwise the intent's monitor macros are replaced, the result is launched, and on failure
     * the AppInfo package is launched instead. The intent report and callback run only on intent
     * success; the package path runs its own callback.
     */
    private static boolean startActivityByIntent(Context context, InfoFlowRecord infoFlowRecord,
            @Nullable String from, @Nullable String adClickPosPps,
            Action1<AdClickAction> adClickActionAction, String actionName,
            @Nullable NewsClickParam clickParam) {
        Logger.i(TAG, "check and start activity by intent");
        if (infoFlowRecord == null || context == null) {
            Logger.w(TAG, "record or context is null!");
            return false;
        }
        String intent = BaseNewsAdUtils.getIntent(infoFlowRecord);
        // Url for pps reserve
        if (clickParam != null && clickParam.isReservedAppAd()) {
            boolean openReserveLandingSuccess = openReserveLandingPage(context, intent);
            if (openReserveLandingSuccess) {
                reportPpsIntent(infoFlowRecord, from, adClickPosPps);
                executeAction(adClickActionAction, new AdClickAction(actionName, intent));
            }
            return openReserveLandingSuccess;
        }
        String monitorKey = FastViewUtil.isFastViewUrl(intent)
                ? "OPENFASTAPP" : "OPENAPP";
        String newIntentUrl = convertUrlFromMonitors(intent, infoFlowRecord, monitorKey);
        boolean success = startActivityByIntent(context, newIntentUrl);

        if (success) {
            reportPpsIntent(infoFlowRecord, from, adClickPosPps);
            executeAction(adClickActionAction,
                    new AdClickAction(actionName, newIntentUrl));
        } else {
            success = startActivityByPkg(context, infoFlowRecord, adClickActionAction);
        }
        return success;
    }

    /**
     * The intent must resolve to an activity before ReserveStatusService is asked to open it;
     * otherwise false is returned and nothing is opened.
     */
    private static boolean openReserveLandingPage(@NonNull Context context, @Nullable String intent) {
        Logger.i(TAG, "openReserveLandingPage.");
        if (intent == null) {
            Logger.e(TAG, "openReserveLandingPage, intent is null");
            return false;
        }
        if (PackageUtils.getValidIntentBySchemaUrl(context, intent, 0) == null) {
            Logger.i(TAG, "not found valid intent.");
            return false;
        }
        ReserveStatusService.instance().openReserveLandingPage(context, intent);
        return true;
    }

    /**
     * A fast-view URL is handed to FastViewUtil and counted as success without a result check;
     * other URLs must resolve to an intent, which is launched with the same flag rules as
     * startActivityByIntentIncludePkg. sIntent is set only on success.
     */
    private static boolean startActivityByIntent(Context context, @Nullable String intentUrl) {
        if (intentUrl == null) {
            Logger.w(TAG, "intent is null");
            return false;
        }
        if (FastViewUtil.isFastViewUrl(intentUrl)) {
            FastViewUtil.startFastView(context, intentUrl,
                    FastAppInfo.SceneType.NEWS_FEED_LIST, null);
            Logger.i(TAG, "start intent by fast app");
            sIntent = intentUrl;
            return true;
        }
        Intent fromIntent = PackageUtils.getValidIntentBySchemaUrl(
                ContextUtils.getApplicationContext(), intentUrl, 0);
        if (fromIntent == null) {
            Logger.i(TAG, "fromIntent is null!");
            return false;
        }
        try {
            fromIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            if (canAppOpenByPackage(fromIntent)) {
                SafeIntentUtils.safeSetPackage(fromIntent,
                        ContextUtils.getApplicationContext().getPackageName());
            } else {
                fromIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
            context.startActivity(fromIntent);
            Logger.i(TAG, "start app success by intent.");
        } catch (ActivityNotFoundException e) {
            Logger.w(TAG, "ActivityNotFoundException: " + e.getMessage());
            return false;
        } catch (Exception e) {
            Logger.w(TAG, "Exception: " + e.getMessage());
            return false;
        }
        sIntent = intentUrl;
        return true;
    }

    /**
     * startApp gets a null callback here; this method then calls adClickAction itself with action
     * 3 and the package name, and no click location.
     */
    private static boolean startActivityByPkg(Context context, InfoFlowRecord infoFlowRecord,
            Action1<AdClickAction> adClickAction) {
        Logger.i(TAG, "use appInfo package name to start app.");
        boolean success;
        if (infoFlowRecord == null) {
            Logger.w(TAG, "record is null!");
            return false;
        }
        String packageName = getAppInfoPackageName(infoFlowRecord);
        if (packageName == null || StringUtils.isEmpty(packageName)) {
            Logger.w(TAG, "packageName is empty.");
            return false;
        }

        if (PackageUtils.isTargetApkExist(context, packageName)) {
            success = startApp(context, packageName, null);
            if (success) {
                executeAction(adClickAction,
                        new AdClickAction(String.valueOf(ACTION_INTENT_APP_ACTIVITY),
                                packageName));
                return true;
            }
        }
        Logger.w(TAG, "can't find activity and the list is empty");
        return false;
    }

    /**
     * Same package launch for a FeedInfo, with no callback and no report.
     */
    public static boolean startActivityByPkg(Context context, FeedInfo feedInfo) {
        Logger.i(TAG, "use appInfo package name to start app.");
        boolean success;
        if (feedInfo == null) {
            Logger.w(TAG, "feedInfo is null!");
            return false;
        }
        String packageName = FeedInfoUtils.getPkgName(feedInfo);
        if (packageName == null || StringUtils.isEmpty(packageName)) {
            Logger.w(TAG, "packageName is empty.");
            return false;
        }

        if (PackageUtils.isTargetApkExist(context, packageName)) {
            success = startApp(context, packageName, null);
            if (success) {
                return true;
            }
        }
        Logger.w(TAG, "can't find activity and the list is empty");
        return false;
    }

    /**
     * Launches the FeedInfo's intent through the shared URL launcher, which also updates sIntent.
     */
    public static boolean startActivityByIntent(Context context, FeedInfo feedInfo) {
        Logger.i(TAG, "check and start activity by intent");
        if (feedInfo == null) {
            Logger.w(TAG, "feedInfo is null!");
            return false;
        }
        String intent = FeedInfoUtils.getIntent(feedInfo);
        if (intent == null || TextUtils.isEmpty(intent) || context == null) {
            return false;
        }
        return startActivityByIntent(context, intent);
    }

    /**
     * Needs AGD support on the device, a record, and an AdAction with an install type; any missing
     * piece returns false so the card-area loop tries the next action. The built task gets the
     * AdAction's install type before it is queued on DownloadManagerWrapper.
     */
    private static boolean handleAgInstallType(@Nullable InfoFlowRecord infoFlowRecord, int action,
            Action1<AdClickAction> adClickAction) {
        Logger.i(TAG, "enter handle ad for ag card");
        if (!AgdClient.isSupportAgd(ContextUtils.getApplicationContext())) {
            Logger.i(TAG, "not support agd func when handle for ag card");
            return false;
        }
        if (infoFlowRecord == null) {
            Logger.w(TAG, "record is null when handle for ag card");
            return false;
        }
        AdAction adAction = getAdAction(infoFlowRecord);
        if (adAction == null || TextUtils.isEmpty(adAction.getInstallType())) {
            Logger.i(TAG, "adAction or installType is null");
            return false;
        }
        AdMaterial adRecordMaterial = BaseNewsAdUtils.getAdRecordMaterial(infoFlowRecord);
        DownloadTask downloadTask = FeedsDownloadUtils.buildDownloadTask(adRecordMaterial,
                getAppInfo(infoFlowRecord), DownloadAdAppHelper.getInstance().getTaskId(infoFlowRecord),
                DownloadUtils.getAgdReferer(adRecordMaterial, "100003"), "2", null);
        if (downloadTask == null) {
            Logger.w(TAG, "build task failed");
            return false;
        }
        downloadTask.setInstallType(adAction.getInstallType());
        DownloadManagerWrapper.getInstance().addTask(downloadTask);
        Logger.i(TAG, "handle ad for ag card success");
        executeAction(adClickAction, new AdClickAction(String.valueOf(action), ""));
        return true;
    }

    /**
     * Uses getAdMaterialObj, like getAdTitle and isHideButton, whereas most getters here read
     * getAdMaterialList.
     */
    @Nullable
    public static AdAction getAdAction(@Nullable InfoFlowRecord infoFlowRecord) {
        if (infoFlowRecord == null) {
            Logger.e(TAG, "mInfoFlowRecord is null");
            return null;
        }

        List<AdMaterial> adMaterialList = infoFlowRecord.getAdMaterialObj();
        if (adMaterialList == null || ListUtil.isEmpty(adMaterialList)) {
            Logger.e(TAG, "cannot get AdAction, adMaterials is null.");
            return null;
        }

        AdMaterial mainMaterial = adMaterialList.get(0);
        if (mainMaterial == null) {
            Logger.e(TAG, "cannot get AdAction, first AdMaterial is null.");
            return null;
        }

        return mainMaterial.getAdAction();
    }

    public static boolean isClickAreaJumpToThirdAppAd(@Nullable InfoFlowRecord infoFlowRecord,
            int interactionType, @Nullable Context context) {
        return isJumpToThirdAppAd(infoFlowRecord, interactionType, context, false);
    }

    public static boolean isClickBtnJumpToThirdAppAd(@Nullable InfoFlowRecord infoFlowRecord,
            int interactionType, @Nullable Context context) {
        return isJumpToThirdAppAd(infoFlowRecord, interactionType, context, true);
    }

    /**
     * CpId "105" and reserved ads from the GEP DSP always count. For the app interaction types,
     * the app must be installed: a button click then counts, and an area click counts only when
     * the first click action is 3 or 6. For example, type 3 installed with actions [1, 3] gives
     * false for an area click and true for a button click.
     */
    private static boolean isJumpToThirdAppAd(@Nullable InfoFlowRecord infoFlowRecord,
            int interactionType, @Nullable Context context, boolean btnClick) {
        if (infoFlowRecord == null) {
            return false;
        }
        Logger.d(TAG, "interactionType:" + interactionType);
        if (TextUtils.equals("105", infoFlowRecord.getCpId())) {
            Logger.i(TAG, "isJumpToThirdAppAd jump to market");
            return true;
        }
        if (interactionType == TYPE_RESERVED_APP
                && isGepAd(NewsAdUtils.getAdMaterial(infoFlowRecord))) {
            Logger.i(TAG, "reserved gep jump to market");
            return true;
        }
        if (interactionType == TYPE_DOWNLOAD_APP
                || interactionType == TYPE_RESERVED_APP
                || interactionType == TYPE_PPS_APP_AD_ACTION
                || interactionType == TYPE_MINI_PROGRAM_AD_ACTION
                || interactionType == TYPE_WEIXIN_NATIVE_AD_ACTION
                || interactionType == TYPE_MULTI_ACTION) {
            boolean ifAppInstalled = isAppInstalled(context, infoFlowRecord);
            if (!ifAppInstalled) {
                Logger.i(TAG, "app not installed");
                return false;
            }
            if (btnClick) {
                Logger.i(TAG, " is click btn");
                return true;
            } else {
                int[] actionList = getClickActionList(infoFlowRecord);
                Logger.i(TAG, "actionList:" + Arrays.toString(actionList));
                if (ArrayUtils.isEmpty(actionList)) {
                    Logger.i(TAG, " action list is empty");
                    return false;
                }
                return actionList[0] == ACTION_INTENT_APP_ACTIVITY
                        || actionList[0] == ACTION_PACKAGE_APP_ACTIVITY;
            }
        }
        return false;
    }

    /**
     * Every compliance field must be present; reserved ads never show it. Ads in PPS SDK mode pass
     * once developer, version and app name are present. Other ads also need detailUrlOpenType 1 or
     * 2, a detail URL only when the type is 2, a permission URL and a privacy URL.
     */
    public static boolean isShowAdCompliance(@Nullable InfoFlowRecord infoFlowRecord,
            @NonNull Context context) {
        if (isReservedAppAd(infoFlowRecord)) {
            Logger.i(TAG, "isReservedAppAd is true");
            return false;
        }
        AdMaterial adMaterial = getAdMaterial(infoFlowRecord);
        if (adMaterial == null) {
            Logger.d(TAG, "AdMaterial is null! Not support ad compliance!");
            return false;
        }
        AppInfo appInfo = adMaterial.getAppInfo();
        if (appInfo == null) {
            Logger.i(TAG, "AppInfo is null! Not support ad compliance!");
            return false;
        }
        // 是否有开发者
        if (StringUtils.isEmpty(appInfo.getDeveloperName())) {
            Logger.i(TAG, "DeveloperName is empty!");
            return false;
        }
        // 版本号
        if (StringUtils.isEmpty(appInfo.getVersionName())) {
            Logger.i(TAG, "VersionName is empty!");
            return false;
        }
        // 应用名称
        if (StringUtils.isEmpty(adMaterial.getSource())) {
            Logger.i(TAG, "Source is empty!");
            return false;
        }

        // PPS SDK 模式不再校验后续项
        if (isPpsSdkMode(infoFlowRecord)) {
            return true;
        }

        // Checked for null first because the comparisons below unbox the Integer.
        Integer detailUrlOpenType = appInfo.getDetailUrlOpenType();
        if (detailUrlOpenType == null) {
            Logger.i(TAG, "detailUrlOpenType is null!");
            return false;
        }

        if (detailUrlOpenType != 1
                && detailUrlOpenType != 2) {
            Logger.i(TAG, "detailUrlOpenType is illegal!");
            return false;
        }

        // 应用详情地址
        if (detailUrlOpenType == 2
                && StringUtils.isEmpty(appInfo.getDetailUrl())) {
            Logger.i(TAG, "detailUrl is empty!");
            return false;
        }

        // 权限地址
        if (StringUtils.isEmpty(appInfo.getPermissionUrl())) {
            Logger.i(TAG, "PermissionUrl is empty!");
            return false;
        }

        AdAction adAction = adMaterial.getAdAction();
        if (adAction == null) {
            Logger.i(TAG, "adAction is null!");
            return false;
        }

        // 隐私权限协议地址
        if (StringUtils.isEmpty(adAction.getPrivacyUrl())) {
            Logger.i(TAG, "PrivacyUrl is empty!");
            return false;
        }

        return true;
    }

    /**
     * Stricter than isShowAdCompliance in one way: the detail URL is always required, whatever the
     * open type. It returns false as soon as the app is installed, and it doesn't check reserved
     * or PPS SDK mode.
     */
    public static boolean isShowAdComplianceForLandingPage(@NonNull Context context,
            @Nullable InfoFlowRecord infoFlowRecord) {
        AdMaterial adMaterial = getAdMaterial(infoFlowRecord);
        if (adMaterial == null) {
            Logger.d(TAG, "isShowAdComplianceForLandingPage AdMaterial is null! Not support ad compliance!");
            return false;
        }
        AppInfo appInfo = adMaterial.getAppInfo();
        if (appInfo == null) {
            Logger.i(TAG, "isShowAdComplianceForLandingPage AppInfo is null! Not support ad compliance!");
            return false;
        }
        AdAction adAction = adMaterial.getAdAction();
        if (adAction == null) {
            Logger.i(TAG, "isShowAdComplianceForLandingPage AdAction is null! Not support ad compliance!");
            return false;
        }
        if (isAppInstalled(context, infoFlowRecord)) {
            Logger.i(TAG, "isShowAdComplianceForLandingPage, app installed.");
            return false;
        }
        String developerName = appInfo.getDeveloperName();
        String versionName = appInfo.getVersionName();
        String appName = adMaterial.getSource();
        String detailUrl = appInfo.getDetailUrl();
        String permissionUrl = appInfo.getPermissionUrl();
        String privacyUrl = adAction.getPrivacyUrl();

        return StringUtils.isNotEmpty(developerName)
                && StringUtils.isNotEmpty(versionName)
                && StringUtils.isNotEmpty(appName)
                && StringUtils.isNotEmpty(detailUrl)
                && StringUtils.isNotEmpty(permissionUrl)
                && StringUtils.isNotEmpty(privacyUrl);
    }

    /**
     * Compares the material's DSP id with GEP_DSP_ID; a null material is never GEP.
     */
    public static boolean isGepAd(@Nullable final AdMaterial adMaterial) {
        if (adMaterial == null) {
            return false;
        }
        return StringUtils.equals(adMaterial.getDspId(), GEP_DSP_ID);
    }

    /**
     * Looks up the record's macro map for the given key, "OPENH5", "OPENAPP" or "OPENFASTAPP", and
     * replaces the macros in the URL. The URL is returned unchanged when it is null or empty, when
     * the record is null, or when no map exists for that key.
     */
    @Nullable
    private static String convertUrlFromMonitors(@Nullable String url,
            @Nullable InfoFlowRecord record, @NonNull String mapKey) {
        if (url == null || StringUtils.isEmpty(url) || record == null) {
            return url;
        }
        Map<String, Map<String, String>> macrosMapByStyle = NewsFeedInfo.getMacrosMap(record);
        Logger.i(TAG, "macrosMap size " + macrosMapByStyle.size());
        Map<String, String> monitorUrlsByStyle =
                NewsFeedInfo.getMacrosMapByType(macrosMapByStyle, mapKey);
        if (monitorUrlsByStyle == null) {
            Logger.i(TAG, "map is null, type: " + mapKey);
            return url;
        }
        url = BaseMacroReplaceUtil.replaceUrl(url, monitorUrlsByStyle, null);
        return url;
    }

    public static boolean startApp(Context context, String packageName,
            @Nullable Action1<AdClickAction> adClickAction) {
        return startApp(context, packageName, adClickAction, null);
    }

    /**
     * Launches the package's launcher activity. The callback runs only after startActivity
     * succeeds and gets the click location, action 3 and the package name. A missing launch intent
     * or any exception gives false without calling the callback.
     */
    public static boolean startApp(@Nullable Context context, @Nullable String packageName,
            @Nullable Action1<AdClickAction> adClickAction, @Nullable String clickLoc) {
        Logger.i(TAG, "enter startApp");
        if (packageName != null && !StringUtils.isEmpty(packageName) && context != null) {
            try {
                Intent intent = context.getPackageManager()
                        .getLaunchIntentForPackage(packageName);
                if (intent == null) {
                    return false;
                }
                context.startActivity(intent);
                executeAction(adClickAction, new AdClickAction(clickLoc,
                        String.valueOf(ACTION_INTENT_APP_ACTIVITY), packageName));
                Logger.i(TAG, "start app success by package name.");
                return true;
            } catch (ActivityNotFoundException e) {
                Logger.w(TAG, "start app is failed: Not Found");
            } catch (Exception e) {
                Logger.w(TAG, "start app is failed: Exception");
            }
            return false;
        }
        Logger.i(TAG, "packName isEmpty ");
        return false;
    }

    @WorkerThread
    public static void doAdCAEventReport(@Nullable InfoFlowRecord infoFlowRecord, String pkgName,
            String clickLoc, String clickAction, boolean needReportMonitor) {
        Logger.i(TAG, "enter do CA report.");
        if (infoFlowRecord == null) {
            Logger.e(TAG, "can not find record by taskId.");
            return;
        }
        ChannelRecord channelRecord = NewsFeedDatabase.instance().channelDao()
                .findByChannelId(infoFlowRecord.getChannelId());
        String cpId;
        // The channel's cpId is used only for records that aren't V2; V2 records and unknown
        // channels send an empty cpId.
        if (channelRecord != null && !infoFlowRecord.isNewsFeedV2()) {
            cpId = channelRecord.getCpId();
        } else {
            Logger.w(TAG, "channel is null or is V2");
            cpId = "";
        }
        String ticketUuid = InfoFlowModuleReport.getInstance().getTicketUuid();
        String eventUuid = StringUtils.generateUUID();
        ExtFeedDetail extFeedDetail = infoFlowRecord.getExtFeedDetail();
        String oriCp = "";
        String oriDoc = "";
        String blockType = "";
        String cpMode = "";
        String docId = "";
        if (extFeedDetail != null) {
            oriCp = extFeedDetail.getOriCp();
            oriDoc = extFeedDetail.getOriDoc();
            blockType = extFeedDetail.getBlockType();
            cpMode = String.valueOf(extFeedDetail.getCpMode());
            docId = extFeedDetail.getDocId();
        }
        long currentTimeMillis = System.currentTimeMillis();
        NewsCylaVel.instance().doReport(10002,
                new AdEventDataModel.InfoFlowEventAdvClickData(infoFlowRecord, docId, cpId, ticketUuid,
                        eventUuid, blockType, BaseNewsAdUtils.getAdId(infoFlowRecord),
                        infoFlowRecord.isExtLinkRecord() ? "5" : "1", oriCp, oriDoc, cpMode, clickLoc,
                        clickAction, pkgName, infoFlowRecord.getTrafficTraceInfo()),
                currentTimeMillis);
        if (!needReportMonitor) {
            Logger.i(TAG, "don't need to report monitor");
            return;
        }
        MonitorReportManager.report("CA", "-1", infoFlowRecord.getMonitorsObj(),
                new MonitorReportMacroData("", "", "", currentTimeMillis),
                new MonitorReportFailedData("", cpId, oriCp, oriDoc, docId,
                        infoFlowRecord.getDisplayType(), infoFlowRecord.getUuid()));
    }

    /**
     * The ticket uuid is read on the caller's thread; everything else runs on the report executor.
     * Normal ads are skipped there, and one event uuid ties together the metrics, click, APK click
     * and monitor reports of the same click.
     */
    public static void doAdEventReport(AdClickAction clickAction, @Nullable InfoFlowRecord infoFlowRecord,
            @Nullable String clickLoc, @Nullable InfoFlowAdapterDelegate adapter, boolean isClickButton) {
        String ticketUuid = InfoFlowModuleReport.getInstance().getTicketUuid();
        FeedsKitExecutors.instance().report().submit(() -> {
            if (isNormalAd(infoFlowRecord)) {
                Logger.i(TAG, "is normal ad, return");
                return;
            }
            if (infoFlowRecord == null) {
                Logger.e(TAG, "doAdEventReport, infoFlowRecord is null");
                return;
            }
            String channelName = ChannelManage.getChannelName(infoFlowRecord.getChannelId());
            String eventUuid = StringUtils.generateUUID();
            ChannelRecord channelRecord = NewsFeedDatabase.instance().channelDao()
                    .findByChannelId(infoFlowRecord.getChannelId());
            String cpId;
            if (channelRecord != null && !infoFlowRecord.isNewsFeedV2()) {
                cpId = channelRecord.getCpId();
            } else {
                cpId = "";
            }
            long currentTimeMillis = System.currentTimeMillis();
            NewsCylaVel.instance().doReport(111,
                    new MetricsDataModel.InfoFlowAdvData(infoFlowRecord.getDocId(),
                            infoFlowRecord.getChannelId(), cpId, infoFlowRecord.getTitle(),
                            infoFlowRecord.getUuid(), null, channelName, getAdSource(infoFlowRecord),
                            eventUuid, infoFlowRecord.getCpId(), TYPE_COMMERCIAL,
                            String.valueOf(infoFlowRecord.getRefreshNum()),
                            String.valueOf(infoFlowRecord.getPosition()), false, null),
                    currentTimeMillis);
            String action = clickAction == null ? "" : clickAction.getAction();
            String appLink = clickAction == null ? "" : clickAction.getAppLink();
            Logger.d(TAG, "AdCard click pos is : " + clickLoc + " action : " + action
                    + " appLink : " + appLink);
            NewsCylaVel.instance().doReport(10002,
                    new AdEventDataModel.InfoFlowEventAdvClickData(infoFlowRecord, "", cpId, ticketUuid,
                            eventUuid, "", "", "", clickLoc, action, appLink,
                            infoFlowRecord.getTrafficTraceInfo()),
                    currentTimeMillis);
            MetricsDataModel.AdMonitorData adMonitorData =
                    new MetricsDataModel.AdMonitorData(channelName, infoFlowRecord.getChannelId(), "",
                            adapter != null ? adapter.getCpId() : null, TYPE_COMMERCIAL,
                            infoFlowRecord.getTitle(), getAdSource(infoFlowRecord), null,
                            infoFlowRecord.getUuid(), eventUuid, infoFlowRecord.getCpId(),
                            String.valueOf(infoFlowRecord.getRefreshNum()),
                            String.valueOf(infoFlowRecord.getPosition()), null, null, null, null,
                            FeedKitStatus.isFeedMode(), infoFlowRecord.isNewsFeedV2(),
                            infoFlowRecord.getBlockType(), BaseNewsAdUtils.getAdId(infoFlowRecord),
                            infoFlowRecord.getCa(), infoFlowRecord.getIndependentSum(),
                            infoFlowRecord.getPageNumber());
            ApkAdReportUtils.reportClickAd(infoFlowRecord.getAdMaterial(), eventUuid, adMonitorData,
                    isClickButton);
            MonitorReportManager.report("CA", "-1", infoFlowRecord.getMonitorsObj(),
                    new MonitorReportMacroData("", "", "", currentTimeMillis),
                    new MonitorReportFailedData("", infoFlowRecord.getCpId(), infoFlowRecord.getRealCpId(),
                            infoFlowRecord.getOriDoc(), infoFlowRecord.getDocId(),
                            infoFlowRecord.getDisplayType(), infoFlowRecord.getUuid()));
        });
    }

    /**
     * The "from" argument reduces to a flag, "0" when null and "1" otherwise. On the db executor
     * the record's jump-success URLs are reported and event 339 is sent; nothing is reported when
     * the record has no IntentMonitor.
     */
    private static void reportPpsIntent(InfoFlowRecord infoFlowRecord, @Nullable String from,
            @Nullable String adClickPos) {
        Logger.i(TAG, "begin to reportPpsIntent. FROM:" + from);
        final String fromFlag = from == null ? "0" : "1";
        final String finalAdClickPos = adClickPos;
        FeedsKitExecutors.instance().db().submit(() -> {
            Logger.i(TAG, "start to reportPpsIntent");
            IntentMonitor intentMonitor = getIntentMonitor(infoFlowRecord);
            if (intentMonitor == null) {
                Logger.e(TAG, "reportPpsIntent failed due to monitor is null.");
                return;
            }
            String uuid = StringUtils.generateUUID();
            MetricsDataModel.AdMonitorData adMonitorData = ApkAdReportUtils.buildMonitorData(infoFlowRecord,
                    fromFlag, uuid, BaseNewsAdUtils.getPackageNameFromIntent(infoFlowRecord),
                    finalAdClickPos);
            AdMonitor.reportIntentSucc(intentMonitor.getJumpSuccessUrls(), uuid, adMonitorData);
            NewsCylaVel.instance().doReport(
                    339,
                    ApkAdReportUtils.buildAppAdDownLoadData(infoFlowRecord, fromFlag, finalAdClickPos, uuid));
        });
        Logger.d(TAG, "end to reportPpsIntent");
    }

    /**
     * Passes isBtnClick false, so only the asynchronous open-app reports are sent and no click
     * report.
     */
    public static void reportPpsOpenApp(InfoFlowRecord infoFlowRecord,
            @Nullable String from, @Nullable String adClickPosPps, int actionType,
            @Nullable String adClickAction, @Nullable String clickLoc) {
        Logger.i(TAG, "enter reportPpsOpenApp");
        reportPpsOpenApp(infoFlowRecord, from, adClickPosPps, false, actionType,
                adClickAction, false, clickLoc, "");
    }

    /**
     * The open-app monitor report and event 340 run on the db executor. A click report is queued
     * only for button clicks on ads that aren't normal. An empty click location defaults to "3"
     * for related news and "6" otherwise, and an empty click page to "1" and "2" respectively.
     */
    public static void reportPpsOpenApp(@Nullable final InfoFlowRecord infoFlowRecord,
            @Nullable final String from, @Nullable final String adClickPosPps, boolean isBtnClick,
            int actionType, @Nullable String adClickAction, boolean isRelateNews,
            @Nullable final String newsClickLoc, final String clickPage) {
        Logger.i(TAG, "begin to reportPpsOpenApp. FROM:" + from);
        final String fromFlag = from == null ? "0" : "1";
        final String finalAdClickPos = adClickPosPps;
        FeedsKitExecutors.instance().db().submit(() -> {
            Logger.i(TAG, "start to reportPpsOpenApp");
            IntentMonitor intentMonitor = getIntentMonitor(infoFlowRecord);
            if (intentMonitor == null) {
                Logger.i(TAG, "reportPpsOpenApp failed due to monitor is null.");
                return;
            }
            String uuid = StringUtils.generateUUID();
            MetricsDataModel.AdMonitorData adMonitorData = ApkAdReportUtils.buildMonitorData(infoFlowRecord,
                    fromFlag, uuid, BaseNewsAdUtils.getPackageNameFromIntent(infoFlowRecord),
                    finalAdClickPos);
            AdMonitor.reportOpenApp(intentMonitor.getAppOpenUrls(), uuid, adMonitorData);
            NewsCylaVel.instance().doReport(
                    340,
                    ApkAdReportUtils.buildAppAdDownLoadData(infoFlowRecord, fromFlag,
                            finalAdClickPos, uuid));
        });
        String clickLoc = (newsClickLoc == null || StringUtils.isEmpty(newsClickLoc))
                ? (isRelateNews ? "3" : "6") : newsClickLoc;
        if (isBtnClick && !isNormalAd(infoFlowRecord)) {
            String clickPageCopy = StringUtils.isEmpty(clickPage) ? (isRelateNews ? "1" : "2")
                    : clickPage;
            reportAdClick(infoFlowRecord, adClickPosPps,
                    new AdClickAction(clickLoc,
                            String.valueOf(actionType), adClickAction, clickPageCopy));
        }
        Logger.d(TAG, "end to reportPpsOpenApp");
    }

    /**
     * Runs on the db executor; whether the click counts as a button click is derived from the
     * AdClickAction's click location.
     */
    private static void reportAdClick(@Nullable InfoFlowRecord infoFlowRecord,
            @Nullable String adClickPos, AdClickAction adClickAction) {
        Logger.i(TAG, "enter reportAdClick");
        FeedsKitExecutors.instance().db().submit(() -> {
            Logger.i(TAG, "start to reportAdClick");
            ApkAdReportUtils.reportAdClickBoth(infoFlowRecord, StringUtils.generateUUID(),
                    adClickPos, adClickAction,
                    BaseNewsAdUtils.isButtonClickLoc(adClickAction.getClickLoc()));
        });
    }

    /**
     * Walks record, first material and AdAction, returning null at the first missing link.
     */
    @Nullable
    private static IntentMonitor getIntentMonitor(@Nullable InfoFlowRecord infoFlowRecord) {
        if (infoFlowRecord == null) {
            Logger.i(TAG, "getIntentMonitor failed due to record is null.");
            return null;
        }

        AdMaterial adMaterial = getAdMaterial(infoFlowRecord);
        if (adMaterial == null) {
            Logger.i(TAG, "getIntentMonitor failed due to AdMaterial is null.");
            return null;
        }

        AdAction adAction = adMaterial.getAdAction();
        if (adAction == null) {
            Logger.i(TAG, "getIntentMonitor failed due to AdAction is null.");
            return null;
        }

        return adAction.getIntentMonitor();
    }

    /**
     * Runs on the caller's thread and reports only for "cpad" cards whose first material's
     * AdAction lists serve monitor URLs; the channel name is sent empty.
     */
    public static void reportAdServe(@NonNull final InfoFlowRecord infoFlowRecord) {
        if (!StringUtils.equals(infoFlowRecord.getCardType(), "cpad")) {
            return;
        }
        List<String> serveMonitorUrls = getServeMonitorUrls(infoFlowRecord);
        if (serveMonitorUrls == null || ListUtil.isEmpty(serveMonitorUrls)) {
            return;
        }

        String uuid = StringUtils.generateUUID();
        MetricsDataModel.AdMonitorData adMonitorData =
                new MetricsDataModel.AdMonitorData("", infoFlowRecord.getChannelId(), null,
                        infoFlowRecord.getCpId(), TYPE_COMMERCIAL,
                        infoFlowRecord.getTitle(), NewsAdUtils.getAdSource(infoFlowRecord), null,
                        infoFlowRecord.getUuid(), uuid, infoFlowRecord.getCpId(),
                        String.valueOf(infoFlowRecord.getRefreshNum()),
                        String.valueOf(infoFlowRecord.getPosition()), null, null,
                        null, null, FeedKitStatus.isFeedMode(), infoFlowRecord.isNewsFeedV2(),
                        infoFlowRecord.getBlockType(), BaseNewsAdUtils.getAdId(infoFlowRecord),
                        infoFlowRecord.getCa(),  infoFlowRecord.getIndependentSum(),
                        infoFlowRecord.getPageNumber());
        AdMonitor.reportAdServe(serveMonitorUrls, uuid, adMonitorData);
    }

    @Nullable
    private static List<String> getServeMonitorUrls(@NonNull InfoFlowRecord infoFlowRecord) {
        List<AdMaterial> adMaterials = infoFlowRecord.getAdMaterialObj();
        if (adMaterials == null || ListUtil.isEmpty(adMaterials)) {
            return null;
        }

        AdMaterial mainMaterial = adMaterials.get(0);
        if (mainMaterial == null) {
            return null;
        }

        AdAction adAction = mainMaterial.getAdAction();
        if (adAction == null) {
            return null;
        }
        return adAction.getServeMonitorUrls();
    }

    @Nullable
    public static AdSecurityInfo getSecurityInfo(@Nullable final InfoFlowRecord infoFlowRecord) {
        AdMaterial adMaterial = getAdMaterial(infoFlowRecord);
        if (adMaterial == null) {
            Logger.w(TAG, "get AdSecurityInfo, AdMaterial is null.");
            return null;
        }
        return adMaterial.getSecurityInfo();
    }

    /**
     * Normal ads report their material source. Other types go through
     * getPpsAdOrApplicationMarketSource: a PPS ad with source "S" gives "S", and with an empty
     * source its app name, while market and reserved ads always give the app name.
     */
    @Nullable
    public static String getAdvertiserSource(@NonNull InfoFlowRecord infoFlowRecord) {
        String adSource = getAdSource(infoFlowRecord);
        int adType = getAdType(infoFlowRecord);
        boolean isTextAdOrApplicationNormalAd = isTextAdOrApplicationNormalAd(adType);
        return !isTextAdOrApplicationNormalAd
                ? NewsAdUtils.getPpsAdOrApplicationMarketSource(adType, infoFlowRecord,
                adSource) : adSource;
    }

    @Nullable
    public static SourceAdId toSourceAdId(@Nullable String uuid,
            @Nullable final AdMaterial adMaterial) {
        if (adMaterial == null) {
            return null;
        }
        // Bundles the uuid with the material's ad id, DSP request batch id and the package name
        // taken from its AppInfo.
        return new SourceAdId(uuid, adMaterial.getAdId(), adMaterial.getDspReqBatchId(),
                BaseNewsAdUtils.getPackageNameFromAppInfo(adMaterial.getAppInfo()));
    }

    @Nullable
    public static SwipeToLoadConfig transferMotionConfig(@Nullable MotionConfig motionConfig) {
        if (motionConfig == null) {
            Logger.e(TAG, "transferMotionConfig motionConfig is null!");
            return null;
        }
        // Length and height come in dp and are converted to pixel thresholds for horizontal and
        // vertical swipes.
        return new SwipeToLoadConfig()
                .setDirection(motionConfig.getDirection())
                .setHintText(motionConfig.getHintText())
                .setJumpText(motionConfig.getJumpText())
                .setJumpAppText(motionConfig.getJumpAppText())
                .setJumpDetailPageText(motionConfig.getJumpDetailPageText())
                .setHorizontalThreshold(DensityUtil.dp2px(motionConfig.getLengthInDp()))
                .setVerticalThreshold(DensityUtil.dp2px(motionConfig.getHeightInDp()));
    }

    public static String getDownloadBtnTextForLandingPage() {
        // Uppercased with Locale.US, so the result doesn't depend on the device locale.
        return ResUtils.getString(ContextUtils.getApplicationContext(),
                R.string.adsdk_info_flow_ad_install).toUpperCase(Locale.US);
    }

    public static String getDownloadBtnText(@Nullable AppInfo appInfo) {
        return getDownloadBtnText(appInfo, false);
    }

    /**
     * When auto-open after install is supported, the AppInfo's own button text is used as given if
     * non-empty, else the uppercased install-and-open label; otherwise the uppercased
     * download-and-install label.
     */
    public static String getDownloadBtnText(@Nullable AppInfo appInfo,
            boolean isPpsSdkDownload) {
        Context context = ContextUtils.getApplicationContext();
        if (isSupportAutoOpenAfterInstall(appInfo, isPpsSdkDownload)) {
            return Optional.ofNullable(appInfo)
                    .filter(info -> !StringUtils.isEmpty(info.getDlBtnText()))
                    .map(AppInfo::getDlBtnText)
                    .orElse(ResUtils.getString(context, R.string.feedskit_info_flow_ad_install_and_open).toUpperCase(Locale.US));
        } else {
            return ResUtils.getString(context,
                    R.string.feedskit_info_flow_ad_download_install).toUpperCase(Locale.US);
        }
    }

    public static boolean isSupportAutoOpenAfterInstall(@Nullable AppInfo appInfo) {
        return isSupportAutoOpenAfterInstall(appInfo, false);
    }

    /**
     * All three must hold: the auto-open switch is on, either AGD is supported with a non-empty
     * package name or the download goes through the PPS SDK, and the app is a small package. A
     * null AppInfo gives false.
     */
    public static boolean isSupportAutoOpenAfterInstall(@Nullable AppInfo appInfo,
            boolean isPpsSdkDownload) {
        return Optional.ofNullable(appInfo)
                .map(info -> {
                    boolean switchOn = InfoFlowSelfCfgCache.instance().isAutoOpenFunctionSwitchOn();
                    boolean supportAgd = AgdClient.isSupportAgd(ContextUtils.getApplicationContext())
                            && !TextUtils.isEmpty(info.getPackageName());
                    boolean isSmallPackage = info.isSmallPackage();
                    Logger.i(TAG, "switchOn:" + switchOn + " supportAgd:" + supportAgd
                            + " isSupportPpsSdkDownload: " + isPpsSdkDownload
                            + " isSmallPackage:" + isSmallPackage);
                    return switchOn && (supportAgd || isPpsSdkDownload) && isSmallPackage;
                })
                .orElse(false);
    }

    @Nullable
    public static MotionConfig getMotionConfig(@Nullable final InfoFlowRecord infoFlowRecord) {
        AdMaterial adMaterial = getAdMaterial(infoFlowRecord);
        if (adMaterial == null) {
            Logger.d(TAG, "getMotionConfig AdMaterial is null!");
            return null;
        }
        return Optional.of(adMaterial)
                .map(AdMaterial::getDisplayControl)
                .map(DisplayControl::getMotionConfig)
                .orElse(null);
    }

    /**
     * Needs a material, a motion config with a valid direction, and the display control's motion
     * flag; a missing display control counts as off.
     */
    public static boolean isMotionOn(@Nullable final InfoFlowRecord infoFlowRecord) {
        AdMaterial adMaterial = getAdMaterial(infoFlowRecord);
        if (adMaterial == null) {
            Logger.d(TAG, "isMotionOn AdMaterial is null!");
            return false;
        }
        MotionConfig motionConfig = getMotionConfig(infoFlowRecord);
        if (motionConfig == null) {
            Logger.e(TAG, "isMotionOn motionConfig is null!");
            return false;
        }
        if (!motionConfig.isDirectionValid()) {
            Logger.e(TAG, "isMotionOn direction is invalid!");
            return false;
        }
        return Optional.of(adMaterial)
                .map(AdMaterial::getDisplayControl)
                .map(DisplayControl::isMotionOn)
                .orElse(false);
    }

    /**
     * Returns null instead of an empty list whenever any link from the material to the negative
     * complaint menu options is missing or empty.
     */
    @Nullable
    public static List<NegativeOption> getNativeOption(@Nullable AdMaterial adMaterial) {
        if (adMaterial == null) {
            Logger.e(TAG, "showAdComplaint, adMaterial == null");
            return null;
        }
        AdAction adAction = adMaterial.getAdAction();
        if (adAction == null) {
            Logger.e(TAG, "showAdComplaint, adAction == null");
            return null;
        }
        NegativeMenu negativeMenu = adAction.getNegativeComplaintMenu();
        if (negativeMenu == null) {
            Logger.e(TAG, "showAdComplaint, negativeMenu == null");
            return null;
        }
        List<NegativeOption> options = negativeMenu.getOptions();
        if (ListUtil.isEmpty(options)) {
            Logger.e(TAG, "showAdComplaint, options is empty");
            return null;
        }
        return options;
    }

    /**
     * The landing page type from the security info must be non-empty and appear in the configured
     * PPS landing page type list; a missing list gives false.
     */
    public static boolean isVenusPps(@Nullable InfoFlowRecord infoFlowRecord) {
        AdSecurityInfo adSecurityInfo = NewsAdUtils.getSecurityInfo(infoFlowRecord);
        String landingPageType = adSecurityInfo == null ? null : adSecurityInfo.getLandingPageType();
        if (StringUtils.isEmpty(landingPageType)) {
            Logger.i(TAG, "landingPageType is empty.");
            return false;
        }
        List<String> landingPageTypes = InfoFlowSelfCfgCache.instance().getPpsLandingPageType();
        boolean isVenusPps = landingPageTypes != null && landingPageTypes.contains(landingPageType);
        Logger.i(TAG, "landingPageType: " + landingPageType + "isVenusPps: " + isVenusPps);
        return isVenusPps;
    }

    public static boolean isPpsSdkMode(@Nullable final InfoFlowRecord infoFlowRecord) {
        return Optional.ofNullable(getAdMaterial(infoFlowRecord))
                .map(AdMaterial::getTpSdkMode)
                .map("PPS"::equals)
                .orElse(false);
    }

    public static boolean isPpsSdkMode(@Nullable final InfoFlowDoc infoFlowDoc) {
        return Optional.ofNullable(getAdMaterial(infoFlowDoc))
                .map(AdMaterial::getTpSdkMode)
                .map("PPS"::equals)
                .orElse(false);
    }

    /**
     * Never null: a missing record, material, AdAction or list yields an empty array.
     */
    @NonNull
    public static int[] getInstalledBtnClickActionList(@Nullable InfoFlowRecord infoFlowRecord) {
        return Optional.ofNullable(infoFlowRecord)
            .map(InfoFlowRecord::getAdMaterialList)
            .filter(materials -> !materials.isEmpty())
            .map(materials -> materials.get(0))
            .map(AdMaterial::getAdAction)
            .map(AdAction::getInstalledBtnClickActionList)
            .orElse(new int[0]);
    }

    /**
     * Needs a non-null record, a supported interaction type, an enabled or absent button config,
     * and a non-empty CTA.
     */
    public static boolean isSupportCustomText(@Nullable InfoFlowRecord infoFlowRecord,
            boolean isInstalled, @Nullable AppBtnConfig appBtnConfig) {
        if (infoFlowRecord == null) {
            return false;
        }

        return isSupportInteractionType(infoFlowRecord, isInstalled)
                && isSupportShowButton(appBtnConfig)
                && isNotEmptyCta(infoFlowRecord);
    }

    private static boolean isSupportInteractionType(InfoFlowRecord infoFlowRecord, boolean isInstalled) {
        int interactionType = getInteractionType(infoFlowRecord);
        // Because && binds tighter than ||, isInstalled applies only to the grouped app types 3,
        // 5, 10 and 11. Types 1 and 9 pass regardless, so type 9 without the app installed gives
        // true, while type 5 without it gives false.
        return (interactionType == TYPE_NO_ACTION_OR_URL)
                || (interactionType == TYPE_PPS_FA_AD_ACTION)
                || (interactionType == TYPE_MULTI_ACTION || interactionType == TYPE_PPS_APP_AD_ACTION
                || interactionType == TYPE_WEIXIN_NATIVE_AD_ACTION
                || interactionType == TYPE_MINI_PROGRAM_AD_ACTION)
                && isInstalled;
    }

    private static boolean isSupportShowButton(@Nullable AppBtnConfig appBtnConfig) {
        // A missing config counts as enabled; otherwise only an enable value of 1 shows the
        // button.
        return appBtnConfig == null || appBtnConfig.getEnable() == 1;
    }

}
