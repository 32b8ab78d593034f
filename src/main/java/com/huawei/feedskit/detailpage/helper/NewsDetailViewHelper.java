/*
 * Static helpers for a news detail page. They turn page flags into a view-style bit mask and a
 * column type, decide whether to reserve status bar height, fill ad view data from one of two
 * layout bindings, build a share entity for ad pages, and register report data keyed by URL. In
 * the report path, addDataForReport registers an InfoFlowDataForReport in the InfoFlowModuleReport
 * singleton under the original URL. updateInfoFlowDataForReport then loads the matching record on
 * the database executor, copies its trace and monitor fields into that same object, and
 * re-registers it on the UI thread. Column type comes from getColumnType and is pushed into a
 * GestureDetectContainer by either updateColumnType overload. The URL overload reads its flags
 * back from the cached report data. The class keeps no fields besides constants; shared state
 * lives in the singletons it calls.
 */
package com.huawei.feedskit.detailpage.helper;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.ad.PPSAppBaseAdWebController;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.LpPageConfiguration;
import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.databinding.FeedskitPpsAppAdLayoutChinaBinding;
import com.huawei.feedskit.databinding.FeedskitPpsAppAdLayoutNewBinding;
import com.huawei.feedskit.detailpage.detailcontext.NewsFeedDetailContext;
import com.huawei.feedskit.detailpage.menu.SmartImageLoadingManager;
import com.huawei.feedskit.feedlist.InfoFlowModuleReport;
import com.huawei.feedskit.feedlist.data.InfoFlowDataForReport;
import com.huawei.feedskit.newsfeedv2.PageTypeManager;
import com.huawei.feedskit.nightmode.NightModeManager;
import com.huawei.feedskit.preference.NewsFeedPreferenceManager;
import com.huawei.feedskit.share.NewsFeedShareEntity;
import com.huawei.feedskit.utils.ColumnContainerUtil;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.feedskit.utils.FavoriteUtils;
import com.huawei.feedskit.utils.UiUtils;
import com.huawei.feedskit.utils.UrlUtils;
import com.huawei.feedskit.widget.GestureDetectContainer;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.utils.DeviceUtils;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.hicloud.framework.utils.UIUtils;
import com.huawei.hicloud.sharebase.ShareEntity;
import com.huawei.hisurf.webview.WebSettings;
import com.huawei.hisurf.webview.WebView;

/**
 * All members are static, so callers use the class directly and no instance state exists.
 */
public final class NewsDetailViewHelper {
    private static final String TAG = "NewsFeedDetailView-NewsDetailViewHelper";

    /**
     * Each flag is a distinct power of two and owns one bit of the mask built by getViewStyleMode,
     * so several styles can combine. For example, night plus video gives 1 | 4 = 5.
     */
    private static final int VIEW_STYLE_NIGHT = 1;
    private static final int VIEW_STYLE_PICTURE_GALLERY = 2;
    private static final int VIEW_STYLE_VIDEO = 4;
    private static final int VIEW_STYLE_PWA_SHORT_VIDEO = 8;
    private static final int VIEW_STYLE_PWA_SMALL_VIDEO = 16;
    private static final int VIEW_STYLE_AD = 32;
    private static final int VIEW_STYLE_SOURCE_PAGE = 64;
    private static final int VIEW_STYLE_IMMERSIVE_TOPIC = 128;
    private static final int VIEW_STYLE_WEB_TOOL_BAR = 256;
    private static final int VIEW_STYLE_COLLECTION = 512;
    private static final int VIEW_STYLE_NOVEL = 1024;
    private static final int VIEW_STYLE_EBOOK_DETAIL = 2048;
    private static final int VIEW_STYLE_EBOOK_OTHER = 4096;

    /**
     * Open url to create article data for report.
     */
    public static void addDataForReport(@NonNull final NewsFeedInfo currentNewsFeedInfo, final boolean isCollect) {
        // The original URL is the key in InfoFlowModuleReport, so with no URL nothing is
        // registered or updated.
        final String orgUrl = currentNewsFeedInfo.getOrgUrl();
        if (orgUrl == null) {
            return;
        }
        InfoFlowDataForReport dataForReport = InfoFlowModuleReport.getInstance().getPageReportData(orgUrl);
        // An existing entry is reused and mutated in place; only its trace and monitor fields are
        // refreshed asynchronously.
        if (dataForReport != null) {
            Logger.d(TAG, "InfoFlowModuleReport already exisits");
            updateInfoFlowDataForReport(currentNewsFeedInfo, orgUrl, dataForReport);
        } else {
            // The new entry is registered at once so it can be found by URL. The database lookup
            // then fills in trace data later and registers the same object again under the same
            // URL.
            final InfoFlowDataForReport flowReport = new InfoFlowDataForReport(currentNewsFeedInfo, isCollect);
            InfoFlowModuleReport.getInstance().addInfoFlowFeedsDetail(orgUrl, flowReport, false);
            updateInfoFlowDataForReport(currentNewsFeedInfo, orgUrl, flowReport);
        }
    }

    /**
     * build new ppsAppAdData
     *
     * @param ppsAppAdLayoutNewBinding     ppsAppAdLayoutNewBinding
     * @param ppsAppAdLayoutChinaBinding   ppsAppAdLayoutChinaBinding
     * @param isGoogleRegion               isGoogleRegion
     * @return PPSAppBaseAdWebController.ViewData
     */
    @Nullable
    public static PPSAppBaseAdWebController.ViewData buildPPSAppBaseAdWebControllerViewData(@Nullable
            FeedskitPpsAppAdLayoutNewBinding ppsAppAdLayoutNewBinding,
            @Nullable FeedskitPpsAppAdLayoutChinaBinding ppsAppAdLayoutChinaBinding, boolean isGoogleRegion) {
        // The object is created before the region check. If the needed binding is null, the method
        // returns null instead, so callers must handle a null result.
        PPSAppBaseAdWebController.ViewData ppsAppAdData = new PPSAppBaseAdWebController.ViewData();
        // The region flag picks which binding supplies the views. Both branches call the same
        // thirteen setters, so the ViewData carries the same set of views whichever layout is
        // used.
        if (isGoogleRegion) {
            if (ppsAppAdLayoutNewBinding == null) {
                Logger.e(TAG, "ppsAppAdLayoutNewBinding == null");
                return null;
            }
            ppsAppAdData.setDownloadView(ppsAppAdLayoutNewBinding.ntpPpsAppAdDownloadBodyView);
            ppsAppAdData.setAppIcon(ppsAppAdLayoutNewBinding.appIcon);
            ppsAppAdData.setAppTitle(ppsAppAdLayoutNewBinding.appTitle);
            ppsAppAdData.setAppDeveloper(ppsAppAdLayoutNewBinding.appDeveloper);
            ppsAppAdData.setAppPrivacyAndVersion(ppsAppAdLayoutNewBinding.appPrivacyAndVersionName);
            ppsAppAdData.setAppPrivacy(ppsAppAdLayoutNewBinding.appPrivacy);
            ppsAppAdData.setAppPrivacyText(ppsAppAdLayoutNewBinding.privacyText);
            ppsAppAdData.setAppPermission(ppsAppAdLayoutNewBinding.appPermission);
            ppsAppAdData.setAppVersion(ppsAppAdLayoutNewBinding.appVersion);
            ppsAppAdData.setDownloadFactorInfoView(ppsAppAdLayoutNewBinding.appFactorInfoView);
            ppsAppAdData.setAppDownloadCompat(ppsAppAdLayoutNewBinding.ntpPpsAppAdDownloadCompat);
            ppsAppAdData.setDownloadAreaView(ppsAppAdLayoutNewBinding.ntpPpsAppAdDownloadLayout);
            ppsAppAdData.setDownloadBarView(ppsAppAdLayoutNewBinding.ntpPpsAppAdDownloadBar);
        } else {
            if (ppsAppAdLayoutChinaBinding == null) {
                Logger.e(TAG, "ppsAppAdLayoutChinaBinding == null");
                return null;
            }
            ppsAppAdData.setDownloadView(ppsAppAdLayoutChinaBinding.ntpPpsAppAdDownloadBodyView);
            ppsAppAdData.setAppIcon(ppsAppAdLayoutChinaBinding.appIcon);
            ppsAppAdData.setAppTitle(ppsAppAdLayoutChinaBinding.appTitle);
            ppsAppAdData.setAppDeveloper(ppsAppAdLayoutChinaBinding.appDeveloper);
            ppsAppAdData.setAppPrivacyAndVersion(ppsAppAdLayoutChinaBinding.appPrivacyAndVersionName);
            ppsAppAdData.setAppPrivacy(ppsAppAdLayoutChinaBinding.appPrivacy);
            ppsAppAdData.setAppPrivacyText(ppsAppAdLayoutChinaBinding.privacyText);
            ppsAppAdData.setAppPermission(ppsAppAdLayoutChinaBinding.appPermission);
            ppsAppAdData.setAppVersion(ppsAppAdLayoutChinaBinding.appVersion);
            ppsAppAdData.setDownloadFactorInfoView(ppsAppAdLayoutChinaBinding.appFactorInfoView);
            ppsAppAdData.setAppDownloadCompat(ppsAppAdLayoutChinaBinding.ntpPpsAppAdDownloadCompat);
            ppsAppAdData.setDownloadAreaView(ppsAppAdLayoutChinaBinding.ntpPpsAppAdDownloadLayout);
            ppsAppAdData.setDownloadBarView(ppsAppAdLayoutChinaBinding.ntpPpsAppAdDownloadBar);
        }
        return ppsAppAdData;
    }

    /**
     * Get current viewStyle
     *
     * @param isNightMode    isNightMode
     * @param isPicMode      isPicMode
     * @param isVideoMode    isVideoMode
     * @param newsFeedInfoPageType    pageType
     * @param isAdMode boolean
     * @param skeletonType skeletonType
     * @return current view style flags
     */
    public static int getViewStyleMode(boolean isNightMode, boolean isPicMode, boolean isVideoMode,
            @Nullable String newsFeedInfoPageType, boolean isAdMode, int skeletonType) {
        // The mask starts at 0 and each call only sets or clears one bit, so clearing has no
        // effect. The result is the OR of every flag whose condition holds. For example, night
        // mode true, skeletonType 3 and everything else false gives 1 | 1024 = 1025.
        int viewStyle = updateViewStyleMode(0, VIEW_STYLE_NIGHT, isNightMode);
        viewStyle = updateViewStyleMode(viewStyle, VIEW_STYLE_PICTURE_GALLERY, isPicMode);
        viewStyle = updateViewStyleMode(viewStyle, VIEW_STYLE_VIDEO, isVideoMode);
        viewStyle = updateViewStyleMode(viewStyle, VIEW_STYLE_PWA_SHORT_VIDEO,
            NewsFeedInfo.isShortVideoPage(newsFeedInfoPageType));
        viewStyle = updateViewStyleMode(viewStyle, VIEW_STYLE_PWA_SMALL_VIDEO,
            NewsFeedInfo.isSmallVideoPage(newsFeedInfoPageType));
        viewStyle = updateViewStyleMode(viewStyle, VIEW_STYLE_AD, isAdMode);
        viewStyle = updateViewStyleMode(viewStyle, VIEW_STYLE_SOURCE_PAGE,
            NewsFeedInfo.isSourcePage(newsFeedInfoPageType));
        viewStyle = updateViewStyleMode(viewStyle, VIEW_STYLE_IMMERSIVE_TOPIC,
            NewsFeedInfo.isImmersiveTopic(newsFeedInfoPageType));
        viewStyle = updateViewStyleMode(viewStyle, VIEW_STYLE_WEB_TOOL_BAR,
            NewsFeedInfo.isWebToolBarPage(newsFeedInfoPageType));
        // skeletonType 1 marks a collection page and 3 a novel page; any other value sets neither
        // bit.
        viewStyle = updateViewStyleMode(viewStyle, VIEW_STYLE_COLLECTION, skeletonType == 1);
        viewStyle = updateViewStyleMode(viewStyle, VIEW_STYLE_NOVEL, skeletonType == 3);
        viewStyle = updateViewStyleMode(viewStyle, VIEW_STYLE_EBOOK_DETAIL,
            NewsFeedInfo.isEbookDetail(newsFeedInfoPageType));
        viewStyle = updateViewStyleMode(viewStyle, VIEW_STYLE_EBOOK_OTHER,
            NewsFeedInfo.isEbookOther(newsFeedInfoPageType));
        return viewStyle;
    }

    /**
     * Sets the flag's bits when isState is true and clears them otherwise. For example, viewStyle
     * 5 with flag 4 and isState false gives 5 & ~4 = 1.
     */
    private static int updateViewStyleMode(int viewStyle, int flag, boolean isState) {
        return isState ? viewStyle | flag : viewStyle & ~flag;
    }

    /**
     * Get current width with Indentation.
     *
     * @param context Context
     * @return Width in px.
     */
    public static int getWidthWithIndentation(@NonNull Context context) {
        // The window width is passed through dp2px, so it is treated as dp here. Device type 0
        // uses the full width; any other type first subtracts the indentation from
        // getIndentation(width, 7) on both sides.
        final int width = UIUtils.getAppWindowWidth(context);
        return DeviceUtils.getDeviceType(context) == 0 ? ViewUtils.dp2px(context, width)
            : ViewUtils.dp2px(context, width - ColumnContainerUtil.getIndentation(width, 7) * 2);
    }

    /**
     * init ad ShareEntity
     *
     * @param record info flow item
     * @param currentWebView current webview
     * @param currentNewsFeedDetailContext NewsFeedDetailContext
     * @return ShareEntity
     */
    @NonNull
    public static ShareEntity initAdShareInfo(@Nullable InfoFlowRecord record,
            WebView currentWebView, NewsFeedDetailContext currentNewsFeedDetailContext) {
        // Defaults come from the WebView: an image URL derived from its URL, its title, URL and
        // favicon bitmap.
        ShareEntity adEntity = new NewsFeedShareEntity(null);
        adEntity.setImageUrl(NewsDetailViewHelper.getImageUrl(currentWebView.getUrl()));
        adEntity.setTitle(currentWebView.getTitle());
        adEntity.setUrl(currentWebView.getUrl());
        adEntity.setBitmap(currentWebView.getFavicon());
        adEntity.setInNightMode(NightModeManager.isNightMode());
        adEntity.setSharePageType(1);
        adEntity.setInPicGalleryMode(currentNewsFeedDetailContext.isPicGalleryMode());
        NewsFeedInfo newsFeedInfo = currentNewsFeedDetailContext.getOrgNewsFeedInfo();
        // Overrides apply only when both the record and the original info exist, and each one only
        // when non-empty. The share URL comes from the info's original URL, while the title and
        // image come from the record.
        if (record != null && newsFeedInfo != null) {
            String adShareUrl = newsFeedInfo.getOrgUrl();
            if (!TextUtils.isEmpty(adShareUrl)) {
                adEntity.setUrl(adShareUrl);
            }
            String adShareTitle = record.getTitle();
            if (!TextUtils.isEmpty(adShareTitle)) {
                adEntity.setTitle(adShareTitle);
            }
            String adShareImage = record.getImage();
            if (!TextUtils.isEmpty(adShareImage)) {
                adEntity.setImageUrl(adShareImage);
            }
        }
        return adEntity;
    }

    private static void updateInfoFlowDataForReport(@NonNull final NewsFeedInfo currentNewsFeedInfo, final String url,
            final InfoFlowDataForReport dataForReport) {
        // The record is looked up on the database executor by the info's docId and cpId, off the
        // calling thread.
        FeedsKitExecutors.instance().db()
                .promise(() -> DataBaseHelper.getInfoFlowRecordByCpidAndDocId(currentNewsFeedInfo.getDocId(),
                            currentNewsFeedInfo.getCpId()))
                .thenAccept(pulsarTask -> {
                    // With no matching record, dataForReport keeps whatever trace fields it
                    // already had and is not registered again.
                    final InfoFlowRecord record = pulsarTask.getResult();
                    if (record == null) {
                        Logger.w(TAG, "updateInfoFlowDataForReport record is null");
                        return;
                    }
                    // These fields are written from the database callback into the same object
                    // that may already be registered, before it is re-registered on the UI thread.
                    dataForReport.setAgreementTraceInfo(record.getAgreementTraceInfo());
                    dataForReport.setTrafficTraceInfo(record.getTrafficTraceInfo());
                    dataForReport.setCpTrafficTraceInfo(record.getCpTrafficTraceInfo());
                    dataForReport.setMonitors(record.getMonitorsObj());
                    // Re-registration is posted to the UI thread with the same URL key and the
                    // same object that was just enriched.
                    ThreadUtils.postOnUiThread(() -> {
                        InfoFlowModuleReport.getInstance().addInfoFlowFeedsDetail(url, dataForReport, false);
                    });
                });
    }

    /**
     * Get target image url by original url.
     * @param originalUrl target url
     * @return target image url
     */
    public static String getImageUrl(final String originalUrl) {
        if (!TextUtils.isEmpty(originalUrl) && originalUrl.startsWith("http")) {
            final String[] urls = originalUrl.split("/");
            if (!ArrayUtils.isEmpty(urls) && urls.length >= 3) {
                return urls[0].concat("//").concat(urls[2]).concat("/favicon.ico");
            }
        }
        return "";
    }

    /**
     * Checks whether the current newsfeed data is picture gallery mode.
     *
     * @param cType The cType from newsfeed.
     * @return Whether the current newsfeed data is picture gallery mode.
     */
    public static boolean isPicGalleryMode(@Nullable String cType) {
        // The three mode checks each compare the single detail type returned for the cType with
        // one enum value, so at most one of picture gallery, video and topic is true for a given
        // cType.
        return UrlUtils.getDetailTypeByCType(cType) == UrlUtils.UrlType.INFO_FLOW_PICTURE_GALLERY;
    }

    /**
     * Checks whether the current newsfeed data is video mode.
     *
     * @param cType The cType from newsfeed.
     * @return Whether the current newsfeed data is video mode.
     */
    public static boolean isVideoMode(@Nullable String cType) {
        return UrlUtils.getDetailTypeByCType(cType) == UrlUtils.UrlType.INFO_FLOW_VIDEO_LIVE;
    }

    /**
     * Checks whether the current newsfeed data is topic mode.
     *
     * @param cType The cType from newsfeed.
     * @return Whether the current newsfeed data is topic mode.
     */
    public static boolean isTopicMode(@Nullable String cType) {
        return UrlUtils.getDetailTypeByCType(cType) == UrlUtils.UrlType.INFO_FLOW_TOPIC;
    }

    /**
     * Checks whether the current status bar height need reserve.
     *
     * @param pageType The pageType from newsfeed detail context.
     * @return whether the current status bar height need reserve
     */
    public static boolean isShouldReserveStatusBarHeight(@Nullable String pageType, Activity activity) {
        // If the status bar is not to be shown, no height is reserved, whatever the page type.
        if (!NotchManager.shouldShowStatusBar(activity)) {
            return false;
        }
        // Reserves height for PWA video, immersive, source, topic and news landing pages with
        // bars, question-answer lists, ebook, full web and fullscreen third-party pages.
        return NewsFeedInfo.isPwaVideoPage(pageType) || NewsFeedInfo.isImmersive(pageType)
            || NewsFeedInfo.isSourcePage(pageType)
            || StringUtils.equals(pageType, PageTypeManager.DetailPageType.NORMAL_TOPIC_LADING_PAGE_WITH_APP_BAR
                .getPageType())
            || StringUtils.equals(pageType, PageTypeManager.DetailPageType.IMMERSIVE_TOPIC_LADING_PAGE_WITH_APP_BAR
                .getPageType())
            || StringUtils.equals(pageType, PageTypeManager.DetailPageType.IMMERSIVE_NEWS_LANDING_PAGE_WITH_WEB_TOOL_BAR
                .getPageType())
            || StringUtils.equals(pageType, PageTypeManager.DetailPageType.QUESTION_ANSWER_LIST_PAGE
                .getPageType())
            || NewsFeedInfo.isEbookPage(pageType) || NewsFeedInfo.isFullWebPage(pageType)
            || NewsFeedInfo.isFullscreenThirdPage(pageType);

    }

    /**
     * Checks whether the current status bar height need reserve and not Source Page.
     *
     * @param pageType The pageType from newsfeed detail context.
     * @param activity The detail activity.
     * @return whether the current status bar height need reserve and not Source Page.
     */
    public static boolean isShouldReserveStatusBarHeightLoading(@Nullable String pageType,
            @Nullable Activity activity) {
        if (!NotchManager.shouldShowStatusBar(activity)) {
            return false;
        }
        // This list leaves out isSourcePage and isFullWebPage. So, unless another check also
        // matches, a source or full web page reserves height in the other method but not here.
        return NewsFeedInfo.isPwaVideoPage(pageType) || NewsFeedInfo.isImmersive(pageType)
            || StringUtils.equals(pageType, PageTypeManager.DetailPageType.NORMAL_TOPIC_LADING_PAGE_WITH_APP_BAR
                .getPageType())
            || StringUtils.equals(pageType, PageTypeManager.DetailPageType.IMMERSIVE_TOPIC_LADING_PAGE_WITH_APP_BAR
                .getPageType())
            || StringUtils.equals(pageType, PageTypeManager.DetailPageType.IMMERSIVE_NEWS_LANDING_PAGE_WITH_WEB_TOOL_BAR
                .getPageType())
            || StringUtils.equals(pageType, PageTypeManager.DetailPageType.QUESTION_ANSWER_LIST_PAGE
                .getPageType())
            || NewsFeedInfo.isEbookPage(pageType) || NewsFeedInfo.isFullscreenThirdPage(pageType);
    }

    /**
     * Set if current view need padding.
     *
     * @param detailContainer detail container
     */
    public static void updateColumnType(@NonNull GestureDetectContainer detailContainer,
        boolean isPicGalleryDarkMode, boolean isAdMode, boolean isVideoMode, boolean isTopicMode,
        @Nullable String newsFeedInfoPageType, int skeletonType) {
        // The column type is always applied. Clickability is only ever switched on here; in
        // picture gallery dark mode it is left as it was, not turned off.
        detailContainer.setColumnType(getColumnType(isPicGalleryDarkMode, isAdMode, isVideoMode, isTopicMode,
            newsFeedInfoPageType, skeletonType));
        if (!isPicGalleryDarkMode) {
            detailContainer.setClickable(true);
        }
    }

    /**
     * Gets the column type; pages that need no padding get 0.
     *
     * @param isPicGalleryDarkMode is picture gallery mode
     * @param isAdMode isAdMode
     * @param isVideoMode isVideoMode
     * @param isTopicMode isTopicMode
     * @param newsFeedInfoPageType newsfeed page type
     * @param skeletonType the skeletonType of the detail page
     * @return columnType
     */
    public static int getColumnType(boolean isPicGalleryDarkMode, boolean isAdMode, boolean isVideoMode,
        boolean isTopicMode, @Nullable String newsFeedInfoPageType, int skeletonType) {
        // The result is 0 when the fold screen is expanded, in picture gallery dark mode, in ad
        // mode, or for a no-padding skeleton or page type. Otherwise it is 10 for video or topic
        // pages and 8 for all others. For example, a video page with skeletonType 0 on an unfolded
        // screen gives 10, while skeletonType 7 on the same page gives 0 because the zero checks
        // come first.
        return DeviceUtils.isFoldScreenExpansionState(ContextUtils.getApplicationContext())
            || isPicGalleryDarkMode || isAdMode || isNoPaddingSkeletonType(skeletonType)
            || isNoPaddingPage(newsFeedInfoPageType)
            ? 0
            : isVideoMode || isTopicMode
            ? 10 : 8;
    }

    /**
     * Small video, source and web tool bar pages get no column padding.
     */
    private static boolean isNoPaddingPage(@Nullable String pageType) {
        return NewsFeedInfo.isSmallVideoPage(pageType)
            || NewsFeedInfo.isSourcePage(pageType)
            || NewsFeedInfo.isWebToolBarPage(pageType);
    }

    /**
     * Skeleton types 1 and 3 are the same values that set the collection and novel bits in
     * getViewStyleMode; type 7 also drops padding.
     */
    private static boolean isNoPaddingSkeletonType(int skeletonType) {
        return skeletonType == 1
            || skeletonType == 3
            || skeletonType == 7;
    }

    /**
     * Set if current view need padding.
     *
     * @param detailUrl the url of the landing page.
     * @param detailContainer detail container
     */
    public static void updateColumnType(String detailUrl, @NonNull GestureDetectContainer detailContainer) {
        // With no cached report data for the URL, the container is left untouched.
        InfoFlowDataForReport reportCache = InfoFlowModuleReport.getInstance().getInfoFlowFeedsDetail(detailUrl);
        if (reportCache == null) {
            Logger.i(TAG, "cached data is null");
            return;
        }
        String cType = reportCache.getCardType();
        String pageType = reportCache.getPageType();
        int type = LpPageConfiguration.getOpenSkeletonType(reportCache.getLpPageConfiguration());
        // Ad mode is always passed as false on this path, and the picture, video and topic flags
        // are all derived from the cached card type.
        updateColumnType(detailContainer, isPicGalleryMode(cType), false, isVideoMode(cType),
                isTopicMode(cType), pageType, type);
    }

    /**
     * Open url to create article data for report.
     */
    public static void addDataForReport(@Nullable final InfoFlowRecord infoFlowRecord) {
        if (infoFlowRecord == null) {
            Logger.e(TAG,"addDataForReport, infoFlowRecord is null");
            return;
        }
        // The entry is built directly from the record and registered under the record's URL.
        // Unlike the NewsFeedInfo overload, there is no existing-entry check and no asynchronous
        // trace lookup.
        final InfoFlowDataForReport dataForReport = new InfoFlowDataForReport(infoFlowRecord);
        InfoFlowModuleReport.getInstance().addInfoFlowFeedsDetail(infoFlowRecord.getUrl(), dataForReport, false);
    }

    /**
     * Set if current WebView can load the images.
     */
    public static void setCurrentImageMode(WebView webView) {
        if (webView == null) {
            Logger.e(TAG, "setCurrentImageMode: view is null");
            return;
        }
        // 无图模式开关
        final boolean enable = SmartImageLoadingManager.instance().isNoLoadImage();
        final WebSettings settings = webView.getSettings();
        if (settings == null) {
            Logger.e(TAG, "setCurrentImageMode: webSettings is null.");
            return;
        }
        // The manager reports whether images are suppressed, so the WebView setting is its
        // inverse.
        final boolean isEnable = !enable;
        // The setting is written and logged only when it differs from the current value, so
        // repeated calls change nothing.
        if (settings.getLoadsImagesAutomatically() != isEnable) {
            Logger.i(TAG, "setCurrentImageMode: set webView load image: " + isEnable);
            settings.setLoadsImagesAutomatically(isEnable);
        }
    }

    /**
     * Get night model or not.
     *
     * @return Night model or not.
     */
    public static boolean isNightMode() {
        // With the system WebView, night mode comes from the stored preference; otherwise it comes
        // from NightModeManager. initAdShareInfo reads NightModeManager directly rather than
        // calling this method.
        return UiUtils.isSystemWebView()
                ? NewsFeedPreferenceManager.getInstance().isNightModeOpen() : NightModeManager.isNightMode();
    }

    /**
     * update favorite data.
     *
     * @param currentNewsFeedInfo the currentNewsFeedInfo
     */
    public static void updateFavoriteData(@Nullable NewsFeedInfo currentNewsFeedInfo) {
        if (currentNewsFeedInfo == null) {
            Logger.w(TAG, "current newsfeed info is null");
            return;
        }
        // The default port is stripped from the URL before it is used as the favorite key; a null
        // or empty result skips the update.
        String url = UrlUtils.getDefaultPortRemovedUrl(currentNewsFeedInfo.getOrgUrl());
        if (url != null && StringUtils.isNotEmpty(url)) {
            FavoriteUtils.updateFavorite(url, currentNewsFeedInfo);
        }
    }
}
