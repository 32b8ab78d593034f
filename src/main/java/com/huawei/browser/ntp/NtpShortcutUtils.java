/*
 * Turns the cached home-page configuration into new-tab-page navigation data. It picks shortcut
 * entries by item type and selects the navigation blocks at a given index that are displayed; the
 * famous block must also be inside its apply and expire times. The NavigationData entries of a
 * chosen block become SiteItem lists inside NewsFeedLayout grids, each entry passing a validity
 * check first. PPS entries (source type 1) are dropped in trial mode, have interaction type 5
 * resolved to 2 or 3, and must carry the monitor URLs their type demands; other entries need an
 * icon and a title or name. Other helpers gather site URLs from the whole config, including nested
 * addition items, or trim and rebuild layouts for child mode; all methods are static and read only
 * HomePageCache, the app context, the clock and installed packages.
 */
package com.huawei.browser.ntp;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.huawei.browser.agreement.ServiceModeManager;
import com.huawei.browser.cache.HomePageCache;
import com.huawei.browser.childmode.ChildModeFacade;
import com.huawei.browser.configserver.model.AddLevelOneItem;
import com.huawei.browser.configserver.model.AddLevelThreeItem;
import com.huawei.browser.configserver.model.AddLevelTwoItem;
import com.huawei.browser.configserver.model.AdditionItem;
import com.huawei.browser.configserver.model.HomePage;
import com.huawei.browser.configserver.model.HomePageResponse;
import com.huawei.browser.configserver.model.Navigation;
import com.huawei.browser.configserver.model.NavigationAddition;
import com.huawei.browser.configserver.model.NavigationData;
import com.huawei.browser.configserver.model.NavigationDispLayout;
import com.huawei.browser.configserver.model.NavigationExt;
import com.huawei.browser.configserver.model.NavigationShortcut;
import com.huawei.browser.configserver.model.Shortcut;
import com.huawei.browser.configserver.model.ShortcutSubCard;
import com.huawei.browser.configserver.model.Site;
import com.huawei.browser.configserver.model.SiteTitleInfo;
import com.huawei.browser.log.Logger;
import com.huawei.browser.model.NewsFeedLayout;
import com.huawei.browser.model.SiteItem;
import com.huawei.browser.utils.PackageUtils;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.feedskit.common.base.utils.FastViewUtil;
import com.huawei.feedskit.data.model.AdAction;
import com.huawei.feedskit.data.model.AdMaterial;
import com.huawei.feedskit.data.model.AppDLMonitor;
import com.huawei.feedskit.data.model.AppInfo;
import com.huawei.feedskit.data.model.IntentMonitor;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.NumberUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;
import com.huawei.hicloud.download.agd.AgdClient;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Utils for shortcut data.
 */
public class NtpShortcutUtils {
    /**
     * Log tag shared by every message these helpers write.
     */
    private static final String TAG = "HomePageDataParseUtils";

    /**
     * Compared with NavigationExt.getIndex() in filterDisplayNavigations: 0 selects the top
     * navigation block used by findFirstTopNavigation and isTopNavigationEnabled.
     */
    private static final int NAV_INDEX_TOP = 0;

    /**
     * Index of the famous-sites block, the only block that findValidNavigation also filters by
     * apply and expire time.
     */
    private static final int NAV_INDEX_FAMOUS = 1;

    /**
     * Index of the block returned by findGovNavigationExt.
     */
    private static final int NAV_INDEX_SECOND = 2;

    @Nullable
    public static String getValidUrl(SiteItem site) {
        if (site == null) {
            return null;
        }
        String url = site.getUrl();
        if (StringUtils.isEmpty(url)) {
            return null;
        }
        return url;
    }

    /**
     * get the displayed user fast app item from shortcut data
     *
     * @param userData shortcut data
     * @return user fast app item, or null if not found
     */
    @Nullable
    public static NavigationShortcut getUserFastAppData(@Nullable List<NavigationShortcut> userData) {
        // An empty list is answered here with an info log; getShortcutByType alone would also
        // return null but would log an error.
        if (userData == null || ListUtil.isEmpty(userData)) {
            Logger.info(TAG, "getUserFastAppData shortcut == null");
            return null;
        }
        return getShortcutByType(userData, "UserFastApps");
    }

    /**
     * get user fast app label
     */
    @Nullable
    public static String getUserFastAppItemLabel(Shortcut shortcut) {
        // Every missing step (no shortcut, no shortcut data, no displayed UserFastApps entry)
        // yields an empty string rather than null; only getItemLabel itself can give null.
        Logger.info(TAG, "getUserFastAppItemLabel");
        if (shortcut == null) {
            Logger.info(TAG, "shortcut == null");
            return "";
        }
        List<NavigationShortcut> shortcutData = shortcut.getShortcutData();
        if (shortcutData == null || ListUtil.isEmpty(shortcutData)) {
            Logger.info(TAG, "shortcutData == null");
            return "";
        }

        NavigationShortcut userFastAppData = getShortcutByType(shortcutData,
            "UserFastApps");
        return userFastAppData != null ? userFastAppData.getItemLabel() : "";
    }

    /**
     * Walks cache, body, navigation list and the currently valid famous block, returning true only
     * when the built layout has at least one site. A block whose entries were all rejected by
     * buildSiteItem still produces a layout, but with no items, so it counts as false here.
     */
    public static boolean hasFamousNavData() {
        HomePageResponse cache = HomePageCache.getInstance().getCache();
        if (cache == null) {
            Logger.error(TAG, "cache is null");
            return false;
        }

        HomePage homePage = cache.getBody();
        if (homePage == null) {
            Logger.error(TAG, "homePage is null!");
            return false;
        }

        List<NavigationExt> govAndFamousSitesList = homePage.getNavExts();
        if (govAndFamousSitesList == null || ListUtil.isEmpty(govAndFamousSitesList)) {
            Logger.error(TAG, "govAndFamousSitesList is null!");
            return false;
        }

        // the list of sites by index.
        NewsFeedLayout famousNavData = buildFamousNavLayout(govAndFamousSitesList);
        // Null covers every way buildNewsFeedLayout can fail: no displayed famous block in its
        // time window, a non-positive row or column, or an empty data list.
        if (famousNavData == null) {
            Logger.error(TAG, "famousNavData is null!");
            return false;
        }

        if (ArrayUtils.isEmpty(famousNavData.getNewsItems())) {
            Logger.info(TAG, "famousNavData News is null");
            return false;
        }

        return true;
    }

    public static boolean isNaviPpsRequest(String urlFrom) {
        // Prefix test only, e.g. "naviPPS_top" is true while null, "" or "pps_naviPPS_" are false.
        return !StringUtils.isEmpty(urlFrom) && urlFrom.startsWith("naviPPS_");
    }

    /**
     * Decides whether a PPS ad entry may be shown. Expiry and both view and click monitor lists
     * are checked for every type, then the switch adds the requirements of the material's
     * interaction type. The builders run updateInteractionType first, so a type 5 material has
     * already become 2 or 3 when it arrives here.
     */
    private static boolean isPpsMaterialValid(AdMaterial adMaterial) {
        if (adMaterial == null) {
            Logger.warn(TAG, "adMaterial is null");
            return false;
        }

        long endTime = adMaterial.getAdEndTime();
        // an end time of 0 or less is not checked
        if (endTime > 0 && System.currentTimeMillis() > endTime) {
            Logger.warn(TAG, "adEndTime is invalid");
            return false;
        }

        AdAction adAction = adMaterial.getAdAction();
        if (adAction == null) {
            Logger.warn(TAG, "adAction is null");
            return false;
        }

        // Both lists must be non-empty for every interaction type; an entry with view monitors but
        // no click monitors is rejected before the switch.
        if (ListUtil.isEmpty(adAction.getViewMonitorUrls())
                || ListUtil.isEmpty(adAction.getClickMonitorUrls())) {
            Logger.warn(TAG, "viewMonitorUrls or clickMonitorUrls is null");
            return false;
        }

        AppInfo appInfo = adMaterial.getAppInfo();
        // Shared by the fast view checks and by the installed-package lookups in the branches
        // below.
        Context context = AppContextHolder.getAppContext();
        boolean installed;
        switch (adMaterial.getInteractionType()) {
            // Type 4 needs a named app, a context able to start a fast view and an intent that
            // FastViewUtil accepts as a fast view URL, plus an intent monitor with both
            // jump-success and app-open URLs.
            case 4:
                if (appInfo == null || TextUtils.isEmpty(appInfo.getName())
                        || !FastViewUtil.couldStartFastView(context)
                        || !FastViewUtil.isFastViewUrl(adMaterial.getIntent())) {
                    return false;
                }
                return isIntentMonitorValid(adAction.getIntentMonitor(), true);
            // Type 1 only needs a non-empty source and a non-empty action URL; no intent monitor
            // is checked.
            case 1:
                return !TextUtils.isEmpty(adMaterial.getSource()) && !TextUtils
                    .isEmpty(adAction.getUrl());
            case 2:
                // Type 2 delegates to isAgdAdValid, which among other checks rejects the ad when
                // the app is already installed.
                return isAgdAdValid(adMaterial, context);
            case 3:
                // The flag set here is true when app info or its name is missing, and that rejects
                // the entry; otherwise the package must already be installed.
                installed = appInfo == null || TextUtils.isEmpty(appInfo.getName());
                if (installed || !PackageUtils
                        .isTargetApkExist(context, appInfo.getPackageName())) {
                    return false;
                }
                // Jump-success URLs are demanded only when the material has a non-empty intent;
                // app-open URLs are always required.
                return isIntentMonitorValid(adAction.getIntentMonitor(),
                        !StringUtils.isEmpty(adMaterial.getIntent()));
            // Type 7 branches on install state. When the package is absent it falls back to the
            // type 1 rule (source and action URL); when installed it needs an app name and an
            // intent monitor with jump-success URLs.
            case 7:
                if (appInfo == null) {
                    Logger.warn(TAG, "is ecommerce website but appInfo is null");
                    return false;
                }
                installed = PackageUtils.isTargetApkExist(context, appInfo.getPackageName());
                if (!installed) {
                    return !TextUtils.isEmpty(adMaterial.getSource())
                            && !TextUtils.isEmpty(adAction.getUrl());
                }
                return !TextUtils.isEmpty(appInfo.getName())
                        && isIntentMonitorValid(adAction.getIntentMonitor(), true);
            // Any other value, including a 5 that was never passed through updateInteractionType,
            // is rejected.
            default:
                Logger.info(TAG, "is not supported pps site");
                return false;
        }
    }

    /**
     * True only when the response, its body and its shortcut all exist and the shortcut's display
     * flag is set.
     */
    public static boolean hasShortcutDisplay(@Nullable HomePageResponse response) {
        if (response == null) {
            Logger.error(TAG, "response is null");
            return false;
        }

        HomePage homePage = response.getBody();
        if (homePage == null) {
            Logger.error(TAG, "homePage is null");
            return false;
        }

        return isShortcutEnabled(homePage.getShortcut());
    }

    public static boolean isShortcutEnabled(@Nullable final Shortcut shortcut) {
        if (shortcut == null) {
            Logger.error(TAG, "shortcut is null");
            return false;
        }

        return shortcut.isDisplay();
    }

    public static boolean hasShortcutCache() {
        // Same test against whatever HomePageCache currently holds; false when nothing is cached.
        return hasShortcutDisplay(HomePageCache.getInstance().getCache());
    }

    /**
     * Validation for interaction type 2. Cheap field checks run before AgdClient.isSupportAgd and
     * the package lookup, and the first failure returns false. The action must carry complete
     * view, click, intent and download monitors.
     */
    private static boolean isAgdAdValid(@NonNull AdMaterial adMaterial, Context context) {
        AppInfo appInfo = adMaterial.getAppInfo();
        if (appInfo == null) {
            return false;
        }

        if (StringUtils.isEmpty(appInfo.getPackageName())
                || StringUtils.isEmpty(appInfo.getName())) {
            Logger.info(TAG, "packageName or name is null");
            return false;
        }

        if (!isAdMaterialFieldsValid(adMaterial, appInfo)) {
            return false;
        }

        if (!AgdClient.isSupportAgd(context)) {
            Logger.info(TAG, "not support agd");
            return false;
        }

        // Jump-success URLs are required only when the material has an intent, as for type 3.
        if (!isAdActionValid(adMaterial.getAdAction(),
                !StringUtils.isEmpty(adMaterial.getIntent()))) {
            return false;
        }

        // An installed app fails here, whereas updateInteractionType would have sent an installed
        // type 5 ad to type 3 instead.
        if (PackageUtils.isTargetApkExist(context, appInfo.getPackageName())) {
            Logger.info(TAG, "this apk has existed");
            return false;
        }

        // Unlike isPpsMaterialValid, a non-positive end time is not skipped here: an end time of 0
        // is always before now, so such an ad is rejected.
        if (adMaterial.getAdEndTime() <= System.currentTimeMillis()) {
            Logger.info(TAG, "this ad expired");
            return false;
        }

        return true;
    }

    /**
     * All three download monitor lists (start, success, install) must be non-empty; the first
     * empty one is logged and ends the check.
     */
    private static boolean isAppDlMonitorValid(@Nullable AppDLMonitor appDlMonitor) {
        if (appDlMonitor == null) {
            Logger.info(TAG, "appDLMonitor is null");
            return false;
        }

        if (ListUtil.isEmpty(appDlMonitor.getDlStartUrls())) {
            Logger.info(TAG, "DlStartUrls is empty");
            return false;
        }

        if (ListUtil.isEmpty(appDlMonitor.getDlSuccessUrls())) {
            Logger.info(TAG, "DlSuccessUrls is empty");
            return false;
        }

        if (ListUtil.isEmpty(appDlMonitor.getInstallUrls())) {
            Logger.info(TAG, "InstallUrls is empty");
            return false;
        }

        return true;
    }

    /**
     * Four identifiers must be non-empty strings: extra info and ad id and slot id on the
     * material, and channel info on the app.
     */
    private static boolean isAdMaterialFieldsValid(@NonNull AdMaterial adMaterial,
            @NonNull AppInfo appInfo) {
        if (StringUtils.isEmpty(adMaterial.getExtInfo())) {
            Logger.info(TAG, "extInfo is null");
            return false;
        }

        if (StringUtils.isEmpty(appInfo.getChannelInfo())) {
            Logger.info(TAG, "channelInfo is null");
            return false;
        }

        if (StringUtils.isEmpty(adMaterial.getAdId())) {
            Logger.info(TAG, "AdId is null");
            return false;
        }

        if (StringUtils.isEmpty(adMaterial.getSlotId())) {
            Logger.info(TAG, "SlotId is null");
            return false;
        }

        return true;
    }

    /**
     * App-open URLs are always required, jump-success URLs only when checkJumpSuccessUrl is true;
     * e.g. a type 3 ad with an empty intent passes with app-open URLs alone.
     */
    private static boolean isIntentMonitorValid(@Nullable IntentMonitor intentMonitor,
            boolean checkJumpSuccessUrl) {
        if (intentMonitor == null) {
            Logger.info(TAG, "intentMonitor is null");
            return false;
        }

        if (checkJumpSuccessUrl && ListUtil.isEmpty(intentMonitor.getJumpSuccessUrls())) {
            Logger.info(TAG, "jumpSuccessUrls is empty");
            return false;
        }

        if (ListUtil.isEmpty(intentMonitor.getAppOpenUrls())) {
            Logger.info(TAG, "appOpenUrls is empty");
            return false;
        }

        return true;
    }

    /**
     * Stricter than the inline action check in isPpsMaterialValid: besides view and click monitor
     * URLs it needs a valid intent monitor and a complete download monitor.
     */
    private static boolean isAdActionValid(@Nullable AdAction adAction,
            boolean checkJumpSuccessUrl) {
        if (adAction == null) {
            Logger.info(TAG, "adAction is null");
            return false;
        }

        if (ListUtil.isEmpty(adAction.getViewMonitorUrls())) {
            Logger.info(TAG, "viewMonitorUrls is empty");
            return false;
        }

        if (ListUtil.isEmpty(adAction.getClickMonitorUrls())) {
            Logger.info(TAG, "clickMonitorUrls is empty");
            return false;
        }

        // Both monitors must pass; either one failing returns false.
        if (isIntentMonitorValid(adAction.getIntentMonitor(), checkJumpSuccessUrl) && isAppDlMonitorValid(
                adAction.getAppDLMonitor())) {
            return true;
        }

        return false;
    }

    /**
     * Requires a non-empty icon URL and a non-empty title text; the site URL is not checked. Used
     * for non-PPS top-pick entries, while buildSiteItem only null-checks name and icon.
     */
    public static boolean isSiteValid(@Nullable Site site) {
        if (site == null) {
            return false;
        }
        SiteTitleInfo titleInfo = site.getTitleInfo();
        return StringUtils.isNotEmpty(site.getIconUrl()) && titleInfo != null
                && StringUtils.isNotEmpty(titleInfo.getTitleText());
    }

    private static SiteItem createSiteItem(String siteUrl) {
        // Pairs the host that UrlUtils.getHost extracts from the URL with the full URL.
        return new SiteItem(UrlUtils.getHost(siteUrl), siteUrl);
    }

    private static boolean shouldRemoveSite(SiteItem siteItem) {
        // Marks for removal null entries, the built-in more-sites entry and any URL that
        // ChildModeFacade does not allow.
        return siteItem == null || "hwbrowser://more-sites".equals(siteItem.url) || !ChildModeFacade
                .isUrlAllowed(siteItem.url);
    }

    /**
     * Guards getLayoutSize in getLayoutCount so a non-positive dimension gives 0; without it col
     * -1 and row -2 would multiply to a count of 2.
     */
    private static boolean hasValidLayout(NewsFeedLayout layout) {
        return layout.getCol() > 0 && layout.getRow() > 0;
    }

    private static Integer getLayoutSize(NewsFeedLayout layout) {
        // Boxed so it can serve as the mapper in the Optional chain of getLayoutCount.
        return layout.getCol() * layout.getRow();
    }

    /**
     * Select top pick data from shortcut data. The data should not be null
     */
    private static NavigationShortcut selectTopPickData(List<NavigationShortcut> shortcutData,
            List<NavigationShortcut> top) {
        // Delegates to getTopPickData, which returns the first displayed TopNavigation entry or
        // null.
        return getTopPickData(shortcutData);
    }

    /**
     * Get first sub card from sub card list. The data should not be null
     */
    private static ShortcutSubCard firstSubCard(List<ShortcutSubCard> itemExt) {
        // An empty list yields null, which ends the Optional chain in getTopPickItems and leaves
        // its result empty; only the first sub card is ever used.
        return itemExt.isEmpty() ? null : itemExt.get(0);
    }

    /**
     * Add navigation items to target list. should not be null
     */
    private static void addNavigationItems(List<SiteItem> target, List<NavigationData> items) {
        // Positions come from target.size() at the moment of adding, so rejected entries leave no
        // gaps: for A, invalid B, C the positions are 0 and 1, and they continue after any items
        // already in target.
        for (NavigationData data : items) {
            if (data == null) {
                continue;
            }
            Site site = data.getSite();
            // A new AdMaterial is built for every entry, PPS or not, so the interaction-type
            // change below is applied to that new object.
            AdMaterial adMaterial = new AdMaterial(data.getAdMaterial());
            int siteSourceType = data.getSiteSourceType();
            // In trial service mode PPS entries are dropped before any validation.
            if (isPpsSource(siteSourceType) && ServiceModeManager.getInstance().isTrialMode()) {
                continue;
            }
            // PPS entries are judged only by their ad material and other entries only by
            // isSiteValid, so a PPS entry is not rejected for lacking a site.
            if (siteSourceType == 1) {
                updateInteractionType(adMaterial);
                if (!isPpsMaterialValid(adMaterial)) {
                    Logger.warn(TAG, "get top pick pps sites but is invalid");
                    continue;
                }
            } else if (!isSiteValid(site)) {
                Logger.warn(TAG, "get top pick sites but is invalid");
                continue;
            }
            SiteItem item = new SiteItem(site, siteSourceType, adMaterial);
            item.setPosition(target.size());
            target.add(item);
        }
    }

    @Nullable
    private static SiteItem buildSiteItem(NavigationData navData) {
        if (navData == null) {
            Logger.warn(TAG, "data is null!");
            return null;
        }
        Site site = navData.getSite();
        AdMaterial adMaterial = new AdMaterial(navData.getAdMaterial());
        int siteSourceType = navData.getSiteSourceType();
        if (isPpsSource(siteSourceType) && ServiceModeManager.getInstance().isTrialMode()) {
            return null;
        }
        SiteItem currentSiteItem;
        if (siteSourceType == 1) {
            updateInteractionType(adMaterial);
            if (!isPpsMaterialValid(adMaterial)) {
                Logger.warn(TAG, "is not valid pps site");
                return null;
            }
            currentSiteItem = new SiteItem(site, siteSourceType, adMaterial);
        } else {
            if (site == null || site.getName() == null || site.getIconUrl() == null) {
                Logger.warn(TAG, "name is null or icon is null!");
                return null;
            }
            currentSiteItem = new SiteItem(site, siteSourceType, adMaterial);
        }
        return currentSiteItem;
    }

    /**
     * Build sites list from NavigationExt which include layout information
     *
     * @param navigationExt NavigationExt
     * @return NewsFeedLayout, or null when parse failed or layout is invalid
     */
    @Nullable
    public static NewsFeedLayout buildNewsFeedLayout(@Nullable Navigation navigationExt) {
        if (navigationExt == null) {
            return null;
        }
        NavigationDispLayout displayLayout = navigationExt.getDispLayout();
        if (displayLayout == null) {
            Logger.warn(TAG, "the configurations of display is invalid.");
            return null;
        }
        // check col && row
        int col = NumberUtils.intValue(displayLayout.getColumn(), -1);
        // Both dimensions must be positive after conversion with a default of -1; e.g. column 4
        // and row 0 returns null even when data is present.
        int row = NumberUtils.intValue(displayLayout.getRow(), -1);
        if (col <= 0 || row <= 0) {
            Logger.error(TAG, "the configurations of row or col are invalid.");
            return null;
        }

        List<NavigationData> list = navigationExt.getData();
        if (ListUtil.isEmpty(list)) {
            Logger.warn(TAG, "the configurations of Navi Data List is invalid.");
            return null;
        }
        // Sorting a new list leaves the configuration's own list order untouched; List.sort is
        // stable, so entries with equal index keep their configured order.
        List<NavigationData> copyList = new ArrayList<>(list);
        // sort by position
        copyList.sort(Comparator.comparingInt(NavigationData::getIndex));

        List<SiteItem> result = new ArrayList<>(copyList.size());
        for (NavigationData naviData : copyList) {
            SiteItem currentSiteItem = buildSiteItem(naviData);
            if (currentSiteItem == null) {
                Logger.warn(TAG, "the configurations of naviData is null! ignor");
                continue;
            }
            // Positions follow the sorted order and stay contiguous after skipped entries.
            currentSiteItem.setPosition(result.size());
            result.add(currentSiteItem);
        }

        // The item list is not trimmed to col * row, so a layout may hold more or fewer sites than
        // its grid.
        return new NewsFeedLayout(col, row, result);
    }

    private static void collectUrls(@NonNull List<NavigationData> dataList,
            @NonNull Set<String> urlSet, @NonNull Set<String> urlSetWithCopyRightRisk) {
        for (NavigationData navData : dataList) {
            if (navData == null) {
                continue;
            }
            Site site = navData.getSite();
            if (site == null) {
                continue;
            }

            String url = site.getSiteUrl();
            if (TextUtils.isEmpty(url)) {
                continue;
            }
            urlSet.add(url);
            if (site.hasCopyrightRisk()) {
                urlSetWithCopyRightRisk.add(url);
            }
        }
    }

    /**
     * Walks the nested addition structure: each level-one item's site, its level-two list, each
     * level-two item's level-three site and that site's data list, then the addition's own data
     * list.
     */
    private static void collectAdditionUrls(@NonNull NavigationAddition additionData,
            @NonNull Set<String> urlSet, @NonNull Set<String> urlSetWithCopyRightRisk) {
        //collect levelOneItems
        List<AdditionItem> additionItems = additionData.getAddLvOneItems();

        if (additionItems == null || ListUtil.isEmpty(additionItems)) {
            Logger.info(TAG, "additionItems is null");
            // Returning here also skips the addition's own data list at the end, so those URLs are
            // collected only when level-one items exist.
            return;
        }

        //levelOneItems
        for (AdditionItem item : additionItems) {
            if (item == null) {
                Logger.info(TAG, "additionItem is null");
                continue;
            }
            AddLevelOneItem addLevelOneItem = item.getSite();
            if (addLevelOneItem == null) {
                Logger.info(TAG, "additionOneItem is null");
                continue;
            }
            //levelTwoItems
            List<AddLevelTwoItem> addLevelTwoItems = addLevelOneItem.getData();
            if (addLevelTwoItems == null || ListUtil.isEmpty(addLevelTwoItems)) {
                continue;
            }

            for (AddLevelTwoItem addLevelTwoItem : addLevelTwoItems) {
                if (addLevelTwoItem == null) {
                    continue;
                }
                AddLevelThreeItem addLevelThreeItem = addLevelTwoItem.getSite();
                if (addLevelThreeItem == null) {
                    Logger.info(TAG, "additionThreeItem is null");
                    continue;
                }
                List<NavigationData> dataList = addLevelThreeItem.getData();
                if (dataList == null || ListUtil.isEmpty(dataList)) {
                    continue;
                }
                collectUrls(dataList, urlSet, urlSetWithCopyRightRisk);
            }
        }

        // The flat data list of the addition itself, handled after the nested levels.
        List<NavigationData> dataList = additionData.getData();
        if (dataList != null && !ListUtil.isEmpty(dataList)) {
            collectUrls(dataList, urlSet, urlSetWithCopyRightRisk);
        }
    }

    /**
     * Update the interaction type for AdMaterial.
     */
    private static void updateInteractionType(AdMaterial ad) {
        // Only type 5 is rewritten: to 3 when the app's package is installed, otherwise to 2,
        // which includes a missing app info. Every other type is left as it is, so
        // isPpsMaterialValid always sees a type its switch can match.
        if (ad == null) {
            return;
        }
        if (ad.getInteractionType() != 5) {
            return;
        }
        Context context = AppContextHolder.getAppContext();
        AppInfo appInfo = ad.getAppInfo();
        boolean installed = appInfo != null && PackageUtils
            .isTargetApkExist(context, appInfo.getPackageName());
        if (installed) {
            Logger.info(TAG, "this apk has existed when update InteractionType");
            ad.setInteractionType(3);
        } else {
            ad.setInteractionType(2);
        }
    }

    @Nullable
    public static NewsFeedLayout buildChildModeLayout(
            @Nullable List<NavigationExt> govAndFamousSitesList) {
        // The layout is built only from the child-mode restrict URL set, not from configured
        // sites: each URL is normalised, non-network URLs are dropped and the rest become
        // SiteItems. Grid size comes from the valid famous block, or 4 columns and 0 rows when
        // there is none.
        Set<String> childModeUrlSet = ChildModeFacade.getRestrictUrlSet();
        if (childModeUrlSet == null || childModeUrlSet.size() == 0) {
            return null;
        }
        List<SiteItem> childModeSiteItems = childModeUrlSet.stream().map(
                UrlUtils::normalizeUrl).filter(URLUtil::isNetworkUrl).map(
                NtpShortcutUtils::createSiteItem).collect(Collectors.toList());
        Logger.info(TAG, "child mode whitelist size=" + childModeSiteItems.size());
        // Null both when the restrict set is empty and when none of its URLs survives
        // normalisation as a network URL.
        if (ListUtil.isEmpty(childModeSiteItems)) {
            return null;
        }
        NavigationExt selectedNav = findValidNavigation(govAndFamousSitesList);
        return new NewsFeedLayout(getColumnCount(selectedNav), getRowCount(selectedNav),
                childModeSiteItems);
    }

    /**
     * Remove restricted items under child mode, leaving only the allowed URLs.
     */
    public static void removeRestrictedItems(@Nullable NewsFeedLayout navData) {
        // removeIf changes the layout's item list in place, so that list must accept removal.
        if (navData == null || ListUtil.isEmpty(navData.getNewsItems())) {
            return;
        }
        navData.getNewsItems().removeIf(NtpShortcutUtils::shouldRemoveSite);
    }

    @NonNull
    public static Pair<Set<String>, Set<String>> collectAllUrls(
            @NonNull HomePageResponse cache) {
        Set<String> urlSet = new HashSet<>();
        Set<String> urlSetWithCopyRightRisk = new HashSet<>();
        HomePage homePage = cache.getBody();
        if (homePage == null) {
            Logger.error(TAG, "homePage is null!");
            return new Pair<>(urlSet, urlSetWithCopyRightRisk);
        }
        List<NavigationExt> navigationExtsList = homePage.getNavExts();

        if (navigationExtsList == null || ListUtil.isEmpty(navigationExtsList)) {
            Logger.error(TAG, "navigationExtsList is null!");
            return new Pair<>(urlSet, urlSetWithCopyRightRisk);
        }

        for (NavigationExt navigationExt : navigationExtsList) {
            if (navigationExt == null) {
                continue;
            }

            NavigationAddition additionData = navigationExt.getAddition();
            if (additionData != null) {
                collectAdditionUrls(additionData, urlSet, urlSetWithCopyRightRisk);
            }

            List<NavigationData> dataList = navigationExt.getData();
            if (dataList != null && !ListUtil.isEmpty(dataList)) {
                collectUrls(dataList, urlSet, urlSetWithCopyRightRisk);
            }
        }
        return new Pair<>(urlSet, urlSetWithCopyRightRisk);
    }

    public static Set<String> getUrlSet(HomePageResponse cache) {
        return collectAllUrls(cache).second;
    }

    /**
     * Build the Famous navigation layout.
     */
    @Nullable
    public static NewsFeedLayout buildFamousNavLayout(
            @Nullable List<NavigationExt> govAndFamousSitesList) {
        // A null selection passes straight to buildNewsFeedLayout, which returns null for it.
        NavigationExt selectedNav = findValidNavigation(govAndFamousSitesList);
        return buildNewsFeedLayout(selectedNav);
    }

    /**
     * Select the currently valid navigation item from a list of NavigationExt.
     *
     * @param govAndFamousSitesList A list of NavigationExt objects, which may be null or empty.
     * @return The current valid NavigationExt object, or null if none is found.
     */
    @Nullable
    public static NavigationExt findValidNavigation(
            @Nullable List<NavigationExt> govAndFamousSitesList) {
        // Among displayed blocks at the famous index, in list order, returns the first whose apply
        // time is at or before now and whose expire time is after now. With now 100, a block
        // applying at 50 and expiring at 100 is skipped, and one expiring at 200 is chosen.
        List<NavigationExt> navigationExtList = filterDisplayNavigations(govAndFamousSitesList,
                NAV_INDEX_FAMOUS);
        // Read once, so every block is compared against the same instant.
        long nowTime = System.currentTimeMillis();
        // Null here only means the input list was null or empty; when no block matches, the loop
        // ends and null is returned below.
        if (navigationExtList == null) {
            Logger.error(TAG, "navList is null");
            return null;
        }
        for (NavigationExt navigationExt : navigationExtList) {
            if (navigationExt.getApplyTime() > nowTime
                    || navigationExt.getExpireTime() <= nowTime) {
                continue;
            }
            Logger.info(TAG,
                    "Valid navigation matched, applyTime: " + navigationExt.getApplyTime()
                            + " ,expireTime: " + navigationExt.getExpireTime());
            return navigationExt;
        }
        return null;
    }

    /**
     * Get the display column count from NavigationExt
     *
     * @param navigationExt NavigationExt
     * @return column count, or 4 if not configured
     */
    @VisibleForTesting
    static int getColumnCount(@Nullable Navigation navigationExt) {
        // Any missing link (navigation, display layout or column) gives 4. The value is not
        // checked for being positive, unlike in buildNewsFeedLayout.
        return Optional.ofNullable(navigationExt).map(Navigation::getDispLayout).map(
                NavigationDispLayout::getColumn).orElse(4);
    }

    public static int getLayoutCount(@Nullable NewsFeedLayout layout) {
        // Column times row, or 0 for a null layout or any non-positive dimension; e.g. 4 by 2
        // gives 8 however many sites the layout holds.
        return Optional.ofNullable(layout).filter(NtpShortcutUtils::hasValidLayout).map(
                NtpShortcutUtils::getLayoutSize).orElse(0);
    }

    /**
     * Get the display row count from NavigationExt
     *
     * @param navigationExt NavigationExt
     * @return row count, or 0 if not configured
     */
    @VisibleForTesting
    static int getRowCount(@Nullable Navigation navigationExt) {
        // Any missing link gives 0 rows, so a layout built from these defaults has a grid count of
        // 0.
        return Optional.ofNullable(navigationExt).map(Navigation::getDispLayout).map(
                NavigationDispLayout::getRow).orElse(0);
    }

    /**
     * Build sites list from NavigationExt which include layout information
     *
     * @param navigationExt NavigationExt
     * @return NewsFeedLayout, or null when parse failed or layout is invalid
     */
    @Nullable
    public static NewsFeedLayout buildLayoutFromNav(@Nullable NavigationExt navigationExt) {
        // Applies no display-flag or time check; the given block is used as it is.
        return buildNewsFeedLayout(navigationExt);
    }

    /**
     * Find the Top navigation item from a list of NavigationExt.
     */
    @Nullable
    public static NavigationExt findFirstTopNavigation(
            @Nullable List<NavigationExt> govAndFamousSitesList) {
        // First displayed block at the top index in list order; apply and expire times are not
        // checked.
        List<NavigationExt> navigationExtList = filterDisplayNavigations(govAndFamousSitesList,
                NAV_INDEX_TOP);

        if (navigationExtList != null && navigationExtList.size() > 0) {
            return navigationExtList.get(0);
        }
        return null;
    }

    /**
     * Finds the government sites navigation: the first displayed entry of the second navigation
     * index. Apply and expire times are not checked, as for the top navigation.
     */
    @Nullable
    public static NavigationExt findGovNavigationExt(@Nullable List<NavigationExt> govAndFamousSitesList) {
        List<NavigationExt> navigationExtList = filterDisplayNavigations(govAndFamousSitesList,
                NAV_INDEX_SECOND);
        if (navigationExtList != null && navigationExtList.size() > 0) {
            return navigationExtList.get(0);
        }
        return null;
    }

    /**
     * @param famousNavData the famous sites layout, may be null
     * @return its sites, empty when there is none
     */
    @NonNull
    public static List<SiteItem> getFamousSites(@Nullable NewsFeedLayout famousNavData) {
        // Gives the list that getNewsItems returns when there is one, otherwise a new empty list.
        List<SiteItem> sites = famousNavData == null ? null : famousNavData.getNewsItems();
        return sites == null ? new ArrayList<>() : sites;
    }

    /**
     * @return true when the cached home page config has a displayed top navigation
     */
    public static boolean isTopNavigationEnabled() {
        // Looks only for a displayed top-index block in the cached body; the shortcut's display
        // flag and the TopNavigation shortcut entry are not consulted.
        HomePageResponse cache = HomePageCache.getInstance().getCache();
        HomePage homePage = cache == null ? null : cache.getBody();
        return homePage != null && findFirstTopNavigation(homePage.getNavExts()) != null;
    }

    /**
     * Filters the list of NavigationExt to return only those items that should be displayed and are
     * within the specified navigation index.
     */
    @Nullable
    private static List<NavigationExt> filterDisplayNavigations(
            @Nullable List<NavigationExt> allSiteList, int navIndex) {
        // Returns null for null or empty input but an empty list when nothing matches, so callers
        // handle both. Elements are dereferenced without a null check, so the list must not
        // contain null.
        List<NavigationExt> navExtList = new ArrayList<>();
        if (allSiteList == null || ListUtil.isEmpty(allSiteList)) {
            return null;
        } else {
            for (NavigationExt navigationExt : allSiteList) {
                if (navigationExt.isDisplay() && navigationExt.getIndex() == navIndex) {
                    navExtList.add(navigationExt);
                }
            }
            return navExtList;
        }
    }

    /**
     * Calculate the number of items in the layout.
     *
     * @return The number of items calculated as col * row. Returns 0 if inputs are invalid.
     */
    public static int getLayoutItemCount(@NonNull HomePageResponse cache) {
        // Gives the grid size of the currently valid famous layout, e.g. 5 columns by 2 rows gives
        // 10 whatever number of sites it holds; any missing step gives 0.
        HomePage homePage = cache.getBody();
        if (homePage == null) {
            Logger.error(TAG, "homePage is null!");
            return 0;
        }

        final List<NavigationExt> govAndFamousSitesList = homePage.getNavExts();
        if (govAndFamousSitesList == null || ListUtil.isEmpty(govAndFamousSitesList)) {
            Logger.error(TAG, "govAndFamousSitesList is null!");
            return 0;
        }

        // the list of sites by index.
        NewsFeedLayout famousNavData = buildFamousNavLayout(govAndFamousSitesList);
        if (famousNavData == null) {
            return 0;
        }

        // No positivity check is needed, since buildNewsFeedLayout has already rejected
        // non-positive dimensions.
        return famousNavData.getCol() * famousNavData.getRow();
    }

    /**
     * Retrieves the shortcut configuration from the cached homepage response.
     */
    @Nullable
    public static Shortcut getShortcut() {
        // The cache is read on every call, so the result follows the latest cached response.
        HomePageResponse cache = HomePageCache.getInstance().getCache();
        return extractShortcut(cache);
    }

    /**
     * Finds the first displayed shortcut data with the given item type.
     */
    @Nullable
    public static NavigationShortcut getShortcutByType(
            @Nullable List<NavigationShortcut> shortcuts,
            @NonNull String itemType) {
        // Returns the first non-null, displayed entry whose item type equals itemType exactly, in
        // list order; hidden entries of that type are skipped. When none is found an error is
        // logged and null returned.
        if (shortcuts == null) {
            return null;
        }
        for (NavigationShortcut item : shortcuts) {
            if (item == null || !item.isDisplay()) {
                continue;
            }
            if (itemType.equals(item.getItemType())) {
                return item;
            }
        }
        Logger.error(TAG, "getShortcutDataByType not found shortcut data for itemType=" + itemType);
        return null;
    }

    /**
     * Extracts the shortcut from the provided HomePageResponse.
     */
    @Nullable
    public static Shortcut extractShortcut(@Nullable HomePageResponse cache) {
        // Null when the response or its body is missing; otherwise whatever shortcut the body
        // holds, which may itself be null.
        if (cache == null) {
            Logger.info(TAG, "homePageResponse is null");
            return null;
        }
        HomePage homePage = cache.getBody();
        if (homePage == null) {
            Logger.info(TAG, "homePage is null");
            return null;
        }
        return homePage.getShortcut();
    }

    /**
     * get top navigation label
     */
    @Nullable
    public static String getTopNavigationItemLabel(Shortcut shortcut) {
        // Same steps as getUserFastAppItemLabel for the TopNavigation item type: every missing
        // step yields an empty string.
        Logger.info(TAG, "getTopNavigationItemLabel");
        if (shortcut == null) {
            Logger.info(TAG, "shortcut == null");
            return "";
        }
        List<NavigationShortcut> shortcutData = shortcut.getShortcutData();
        if (shortcutData == null || ListUtil.isEmpty(shortcutData)) {
            Logger.info(TAG, "shortcutData == null");
            return "";
        }

        NavigationShortcut topNavData = getShortcutByType(shortcutData,
            "TopNavigation");
        return topNavData != null ? topNavData.getItemLabel() : "";
    }

    /**
     * get Top Pick data(item top) from shortcut data
     */
    @Nullable
    public static NavigationShortcut getTopPickData(
            @Nullable List<NavigationShortcut> shortcutData) {
        // Returns the first displayed TopNavigation entry, or null when the list is empty or holds
        // no such entry.
        if (ListUtil.isEmpty(shortcutData)) {
            Logger.info(TAG, "getTopPickData shortcut == null");
            return null;
        }

        return getShortcutByType(shortcutData, "TopNavigation");
    }

    /**
     * parse sites data from top pick item data.
     */
    public static List<SiteItem> getTopPickItems(
            @Nullable List<NavigationShortcut> shortcutData) {
        // Always returns a new list. Any empty step in the chain (no list, no displayed
        // TopNavigation entry, no item extension, no sub card, no data) leaves it empty; otherwise
        // the first sub card's data is validated into it by addNavigationItems.
        List<SiteItem> result = new ArrayList<>();
        // use item extension
        Optional.ofNullable(shortcutData)
                .map(data -> selectTopPickData(shortcutData, data))
                .map(NavigationShortcut::getItemExt)
                .map(NtpShortcutUtils::firstSubCard)
                .map(ShortcutSubCard::getData)
                .ifPresent(data -> addNavigationItems(result, data));

        return result;
    }

    /**
     * check is PPS source type
     *
     * @param siteSourceType site source type
     * @return true is pps source
     */
    private static boolean isPpsSource(int siteSourceType) {
        // Source type 1 is the only PPS source; the builders also compare with 1 directly when
        // choosing which check an entry gets.
        return siteSourceType == 1;
    }
}
