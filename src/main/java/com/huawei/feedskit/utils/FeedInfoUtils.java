/*
 * Builds the feed-side model objects used by the news and ad pages from server card data. A
 * FeedsCardInfo is first flattened into a FeedInfo, which can then be overlaid with response-level
 * trace and monitor data. A FeedInfo is then turned into a NewsFeedInfo with a nested
 * NewsFeedAdInfo. When it carries an AdMaterial, it is instead turned into the AppDlInfo and
 * AdDownloadInfo that describe an app download. All methods are static and keep no state; the ad
 * paths check AdMaterial, and where needed AdAction, for null and then skip fields or return null
 * or an empty string.
 */
package com.huawei.feedskit.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.ad.AdDownloadInfo;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.AdAction;
import com.huawei.feedskit.data.model.AdImp;
import com.huawei.feedskit.data.model.AdMaterial;
import com.huawei.feedskit.data.model.NewsFeedAdInfo;
import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.feedskit.data.model.appdlinfo.AdFeedInfo;
import com.huawei.feedskit.data.model.appdlinfo.AppDlInfo;
import com.huawei.feedskit.data.model.appdlinfo.AppInfo;
import com.huawei.feedskit.data.model.appdlinfo.FeedInfo;
import com.huawei.feedskit.data.model.block.PageLink;
import com.huawei.feedskit.data.model.inventory.Action;
import com.huawei.feedskit.data.model.inventory.FeedsCardInfo;
import com.huawei.feedskit.data.model.inventory.MonitorObj;
import com.huawei.feedskit.data.model.inventory.SourceInfo;
import com.huawei.feedskit.data.model.inventory.TraceInfo;
import com.huawei.feedskit.database.entities.InfoFlowRecordUtils;
import com.huawei.feedskit.feedlist.utils.NewsAdUtils;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.Objects;
import java.util.Optional;

public class FeedInfoUtils {
    private static final String TAG = "FeedInfoUtils";
    /**
     * Page type written onto every FeedInfo that convertToFeedInfoFromCardInfo builds, whatever
     * the card itself contains.
     */
    private static final String PAGE_TYPE_NOVEL = "508";

    /**
     * transform FeedsCardInfo to FeedInfo.
     *
     * @param feedsCardInfo FeedsCardInfo
     * @param trafficTraceInfo trafficTraceInfo (from response)
     * @param monitorObj monitorObj from response
     * @return FeedInfo
     */
    @Nullable
    public static FeedInfo convertToFeedInfo(@NonNull FeedsCardInfo feedsCardInfo,
                                             @Nullable String trafficTraceInfo, @Nullable MonitorObj monitorObj) {
        // The result is null only when the card is null, so the response values below are applied
        // only to a real FeedInfo.
        FeedInfo feedInfo = convertToFeedInfoFromCardInfo(feedsCardInfo);
        if (feedInfo == null) {
            return null;
        }
        // This runs after the copy, so the response trace replaces the card's TraceInfo value set
        // during the copy, even when the response value is null.
        feedInfo.setTrafficTraceInfo(trafficTraceInfo);
        // This likewise replaces the monitors copied from the card: a null monitorObj, or one
        // whose monitor list is null, leaves the FeedInfo with null monitors.
        feedInfo.setMonitors(Optional.ofNullable(monitorObj)
                .map(MonitorObj::getMonitors).orElse(null));
        return feedInfo;
    }

    /**
     * transform FeedsCardInfo to FeedInfo.
     *
     * @param feedsCardInfo FeedsCardInfo
     * @return FeedInfo
     */
    @Nullable
    public static FeedInfo convertToFeedInfoFromCardInfo(@Nullable FeedsCardInfo feedsCardInfo) {
        if (feedsCardInfo == null) {
            return null;
        }
        FeedInfo feedInfo = new FeedInfo();
        feedInfo.setDocId(feedsCardInfo.getHwDocId());
        feedInfo.setCType(feedsCardInfo.getCType());
        feedInfo.setDType(feedsCardInfo.getDType());
        // The URL comes from the first non-null click link whose type equals "0"; a missing
        // action, a null link list or no such link gives null. For links [null, type "1", type "0"
        // with url u1, type "0" with url u2] the result is u1.
        feedInfo.setUrl(Optional.ofNullable(feedsCardInfo.getAction()).map(Action::getClickLinkList)
                .flatMap(pageLinks -> pageLinks.stream().filter(Objects::nonNull)
                        .filter(pageLink -> TextUtils.equals(pageLink.getType(), "0"))
                        .findFirst().map(PageLink::getUrl))
                .orElse(null));
        SourceInfo sourceInfo = feedsCardInfo.getSourceInfo();
        // Source id and name stay unset when the card has no SourceInfo.
        if (sourceInfo != null) {
            feedInfo.setSourceId(sourceInfo.getSourceId());
            feedInfo.setSource(sourceInfo.getSourceName());
        }
        // This is the card-level traffic trace; convertToFeedInfo overwrites it with the response
        // value.
        TraceInfo traceInfo = feedsCardInfo.getTraceInfo();
        if (traceInfo != null) {
            feedInfo.setTrafficTraceInfo(traceInfo.getTrafficTraceInfo());
        }
        feedInfo.setRealCpId(feedsCardInfo.getHwCpId());
        feedInfo.setUuid(feedsCardInfo.getUuid());
        feedInfo.setExtInfo(feedsCardInfo.getDocExtInfo());
        feedInfo.setOrigDocid(feedsCardInfo.getOriDocId());
        feedInfo.setPipelineTraceInfo(Optional.ofNullable(feedsCardInfo.getTraceInfo())
                .map(TraceInfo::getPipelineTraceInfo).orElse(null));
        feedInfo.setDocTagInfo(feedsCardInfo.getDocTags());
        feedInfo.setCpCooperationMode(feedsCardInfo.getCpCooperationMode());
        feedInfo.setLpPageConfiguration(feedsCardInfo.getLpPageConfiguration());
        feedInfo.setPageType(PAGE_TYPE_NOVEL);
        feedInfo.setMonitors(Optional.ofNullable(feedsCardInfo.getMonitors()).orElse(null));
        feedInfo.setMediaType(feedsCardInfo.getMediaType());
        return feedInfo;
    }

    /**
     * Create the download info of the ad in the feed.
     *
     * @param feedInfo feedInfo
     * @return download info
     */
    @NonNull
    public static AdDownloadInfo createAdDownloadInfo(@NonNull FeedInfo feedInfo) {
        // Always returns a new object. Without AdMaterial both app fields stay unset; with
        // material but no AdAction, AppInfo is set while AppDlInfo is stored as null.
        AdDownloadInfo adDownloadInfo = new AdDownloadInfo();
        AdMaterial adMaterial = feedInfo.getAdMaterial();
        if (adMaterial != null) {
            adDownloadInfo.setAppInfo(adMaterial.getAppInfo());
            adDownloadInfo.setAppDlInfo(createAppDlInfo(feedInfo));
        }
        return adDownloadInfo;
    }

    /**
     * Copies only the material's own fields; createAppDlInfo adds the feed position and trace
     * fields on top.
     */
    public static AdFeedInfo createAdFeedInfo(@NonNull AdMaterial adMaterial) {
        AdFeedInfo adFeedInfo = new AdFeedInfo();
        adFeedInfo.setAdId(adMaterial.getAdId());
        adFeedInfo.setSource(adMaterial.getSource());
        adFeedInfo.setTitle(adMaterial.getTitle());
        adFeedInfo.setIntent(adMaterial.getIntent());
        adFeedInfo.setExtInfo(adMaterial.getExtInfo());
        return adFeedInfo;
    }

    /**
     * AD详情对象赋值
     */
    @Nullable
    public static AppDlInfo createAppDlInfo(@NonNull FeedInfo feedInfo) {
        // Both the material and its action are required; if either is missing the result is null.
        AdMaterial adMaterial = feedInfo.getAdMaterial();
        if (adMaterial == null) {
            Logger.d(TAG, "adMaterial is null");
            return null;
        }
        AdAction adAction = adMaterial.getAdAction();
        if (adAction == null) {
            Logger.d(TAG, "adAction is null");
            return null;
        }
        AppDlInfo appDlInfo = new AppDlInfo();
        AdFeedInfo adFeedInfo = createAdFeedInfo(adMaterial);
        // Refresh number and position are parsed from the feed's strings with 1 and 0 passed as
        // the parseInt defaults.
        adFeedInfo.setRefreshNum(StringUtils.parseInt(feedInfo.getRefreshN(), 1));
        adFeedInfo.setPos(StringUtils.parseInt(feedInfo.getPos(), 0));
        adFeedInfo.setDspId(feedInfo.getCpId());
        adFeedInfo.setUuid(feedInfo.getUuid());
        adFeedInfo.setChanelTraceInfo(feedInfo.getChannelTraceInfo());
        adFeedInfo.setColumnId(feedInfo.getHwChannelId());
        appDlInfo.setUrl(adAction.getUrl());
        appDlInfo.setAdFeedInfo(adFeedInfo);
        appDlInfo.setClickMonitorUrls(adAction.getClickMonitorUrls());
        appDlInfo.setAppDLMonitor(adAction.getAppDLMonitor());
        appDlInfo.setIntentMonitor(adAction.getIntentMonitor());
        // Wraps the material's app info in the download model's AppInfo type, which is a different
        // class from the material's AppInfo.
        appDlInfo.setAppInfo(new AppInfo(adMaterial.getAppInfo()));
        return appDlInfo;
    }

    /**
     * The type decides the title through getTitleByAdType. URL and uuid are copied even without
     * AdMaterial, in which case title, source and download-bar style stay unset.
     */
    @NonNull
    public static NewsFeedAdInfo createNewsFeedAdInfo(@NonNull FeedInfo feedInfo, final int type) {
        NewsFeedAdInfo newsFeedAdInfo = new NewsFeedAdInfo();
        newsFeedAdInfo.setType(type);
        newsFeedAdInfo.setAdUrl(feedInfo.getUrl());
        newsFeedAdInfo.setUuid(feedInfo.getUuid());
        AdMaterial adMaterial = feedInfo.getAdMaterial();
        if (adMaterial != null) {
            newsFeedAdInfo.setTitle(getTitleByAdType(adMaterial, type));
            newsFeedAdInfo.setSource(adMaterial.getSource());
            // The style is -1 when the material has no imp or the imp gives no style. The result
            // decides whether NewsAdUtils selects the big-button download bar.
            int lpResidentHotAreaStyle = Optional.of(adMaterial).map(AdMaterial::getImp)
                    .map(AdImp::getLpResidentHotAreaStyle)
                    .orElse(-1);
            Logger.i(TAG, "lpResidentHotAreaStyle from js: " + lpResidentHotAreaStyle);
            newsFeedAdInfo.setDownloadBarStyleNew(
                    NewsAdUtils.isDownloadBarStyleBigButton(lpResidentHotAreaStyle));
        }
        return newsFeedAdInfo;
    }

    /**
     * Constructor fields are filled first and then overlaid. The dType passed here is later
     * replaced by getDType, so feeds with an imp end up with the imp-derived style code.
     */
    @NonNull
    public static NewsFeedInfo createNewsFeedInfo(@NonNull FeedInfo feedInfo, final int type) {
        NewsFeedInfo newsFeedInfo = new NewsFeedInfo(feedInfo.getUrl(), feedInfo.getDocId(),
                feedInfo.getCpId(), feedInfo.getCType(), feedInfo.getDType(), feedInfo.getCa(),
                feedInfo.getIndependentSum(), feedInfo.getPageNumber());
        AdAction adAction = getAdAction(feedInfo);
        // orgUrl is set only from a non-empty ad action URL; otherwise it is not touched.
        if (adAction != null) {
            String orgUrl = adAction.getUrl();
            if (!StringUtils.isEmpty(orgUrl)) {
                newsFeedInfo.setOrgUrl(orgUrl);
            }
        }
        newsFeedInfo.setUuid(feedInfo.getUuid());
        newsFeedInfo.setLogInfo(feedInfo.getLogInfo());
        newsFeedInfo.setExtInfo(feedInfo.getExtInfo());
        newsFeedInfo.setDocTagCode(feedInfo.getDocTagInfo());
        newsFeedInfo.setUserTagInfo(feedInfo.getUserTagInfo());
        newsFeedInfo.setChannelTraceInfo(feedInfo.getChannelTraceInfo());
        newsFeedInfo.setPipelineTraceInfo(feedInfo.getPipelineTraceInfo());
        newsFeedInfo.setDocExtInfo(feedInfo.getDocExtInfo());
        // Cooperation mode is a string on FeedInfo but an int here, parsed with 0 as the default.
        newsFeedInfo.setCpCooperationMode(StringUtils.parseInt(feedInfo.getCpCooperationMode(), 0));
        // Built with the same type, so a feed without AdMaterial still gets an ad info carrying
        // only type, URL and uuid.
        newsFeedInfo.setAdInfo(createNewsFeedAdInfo(feedInfo, type));
        newsFeedInfo.setDType(getDType(feedInfo));
        newsFeedInfo.setSource(feedInfo.getSource());
        newsFeedInfo.setPageType(feedInfo.getPageType());
        newsFeedInfo.setNeedVideoPlayer(feedInfo.getNeedVideoPlayer());
        newsFeedInfo.setHwChannelId(feedInfo.getHwChannelId());
        newsFeedInfo.setIndependentSum(feedInfo.getIndependentSum());
        newsFeedInfo.setPageNumber(feedInfo.getPageNumber());
        newsFeedInfo.setEquityFunctionKey(feedInfo.getEquityFunctionKey());
        newsFeedInfo.setAgreementTraceInfo(feedInfo.getAgreementTraceInfo());
        newsFeedInfo.setTrafficTraceInfo(feedInfo.getTrafficTraceInfo());
        newsFeedInfo.setCpTrafficTraceInfo(feedInfo.getCpTrafficTraceInfo());
        newsFeedInfo.setSummaryEmoticonsIconMap(feedInfo.getSummaryEmoticonsIconMap());
        return newsFeedInfo;
    }

    /**
     * Returns null both when there is no AdMaterial and when the material has no action, so
     * callers cannot tell the two apart.
     */
    @Nullable
    public static AdAction getAdAction(@NonNull FeedInfo feedInfo) {
        AdMaterial adMaterial = feedInfo.getAdMaterial();
        if (adMaterial == null) {
            Logger.i(TAG, "adMaterial is null");
            return null;
        }
        return adMaterial.getAdAction();
    }

    /**
     * 获取广告样式码.
     */
    @Nullable
    private static String getDType(@NonNull FeedInfo feedInfo) {
        // When the material has an imp, its style code is mapped through
        // InfoFlowRecordUtils.transDType and turned into a string; otherwise the feed's own dType
        // is returned unchanged.
        AdMaterial adMaterial = feedInfo.getAdMaterial();
        AdImp imp = adMaterial != null ? adMaterial.getImp() : null;
        if (imp == null) {
            return feedInfo.getDType();
        }
        return String.valueOf(InfoFlowRecordUtils.transDType(imp.getStyleCode(), null));
    }

    /**
     * Get intent.
     *
     * @return intent
     */
    @Nullable
    public static String getIntent(@NonNull FeedInfo feedInfo) {
        // Returns an empty string rather than null when the material is missing, though the
        // material's own intent may still be null.
        AdMaterial mAdMaterial = feedInfo.getAdMaterial();
        if (mAdMaterial == null) {
            Logger.i(TAG, "adMaterial is null!");
            return "";
        }
        return mAdMaterial.getIntent();
    }

    /**
     * Get packageName.
     *
     * @return packageName
     */
    @Nullable
    public static String getPkgName(@NonNull FeedInfo feedInfo) {
        // Gives an empty string for a missing material or app info, but a present app info may
        // still return a null package name.
        AdMaterial adMaterial = feedInfo.getAdMaterial();
        if (adMaterial == null) {
            Logger.i(TAG, "adMaterial is null!");
            return "";
        }
        // Written with its full name because the download-model AppInfo import already takes the
        // short name.
        com.huawei.feedskit.data.model.AppInfo appInfo = adMaterial.getAppInfo();
        if (appInfo == null) {
            Logger.i(TAG, "appInfo is null!");
            return "";
        }
        return appInfo.getPackageName();
    }

    /**
     * Types 1 and 3 take the app name; every other type takes the material source. For type 3 with
     * no app info the title is "", and for type 2 with source "S" it is "S".
     */
    @NonNull
    public static String getTitleByAdType(@NonNull AdMaterial adMaterial, final int type) {
        String returnValue = "";
        if (type == 1
                || type == 3) {
            com.huawei.feedskit.data.model.AppInfo appInfo = adMaterial.getAppInfo();
            returnValue = appInfo != null ? appInfo.getName() : "";
        } else {
            String source = adMaterial.getSource();
            returnValue = source != null ? source : "";
        }
        // Covers an app info whose name is null, so the result is never null.
        return returnValue == null ? "" : returnValue;
    }
}
