package com.huawei.browser.model;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.cache.CopyrightRiskIconCache;
import com.huawei.browser.configserver.model.Site;
import com.huawei.browser.configserver.model.SiteBackground;
import com.huawei.browser.configserver.model.SiteTitleInfo;
import com.huawei.browser.download.utils.DownloadUtils;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.PackageUtils;
import com.huawei.feedskit.common.base.utils.FastViewUtil;
import com.huawei.feedskit.data.model.AdAction;
import com.huawei.feedskit.data.model.AdMaterial;
import com.huawei.feedskit.data.model.AppInfo;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.Objects;
import java.util.Optional;

/**
 * Implements Cloneable through a shallow super.clone(); copyItem is a separate copy path that
 * builds a new instance through the ad constructor instead.
 */
public class SiteItem implements Cloneable {
    /**
     * Report codes returned by getReportTypeCode; of these, that method uses codes 0, 1 and 2.
     */
    public static final String REPORT_CODE_1 = "1";

    public static final String REPORT_CODE_2 = "2";

    public static final String REPORT_CODE_3 = "3";

    public static final String REPORT_CODE_4 = "4";

    public static final String REPORT_CODE_5 = "5";

    public static final String REPORT_CODE_6 = "6";

    public static final String REPORT_CODE_7 = "7";

    public static final String REPORT_CODE_8 = "8";

    public static final String REPORT_CODE_9 = "9";

    public static final String REPORT_CODE_10 = "10";

    public static final String REPORT_CODE_0 = "0";

    /**
     * Report types accepted by getUrlForReport: type 1 selects fastAppUrl, type 2 selects appUrl
     * and any other value selects url.
     */
    public static final String REPORT_TYPE_1 = "1";

    public static final String REPORT_TYPE_2 = "2";

    /**
     * siteSourceType value that marks an item as a PPS ad; isPpsSite and isInteractiveApp compare
     * against it, and the default 0 means not PPS.
     */
    public static final int SOURCE_TYPE_PPS = 1;

    public static final int CONTENT_TYPE_ONE = 1;

    /**
     * Ad interaction types that the display and report methods switch on; type 1 is matched by the
     * literal 1 in those switches.
     */
    public static final int INTERACTION_TYPE_2 = 2;

    public static final int INTERACTION_TYPE_3 = 3;

    public static final int INTERACTION_TYPE_4 = 4;

    public static final int INTERACTION_TYPE_5 = 5;

    public static final int INTERACTION_TYPE_7 = 7;

    /**
     * Prefixes passed to DownloadUtils.buildRequestId when getDownloadRequestId derives a request
     * id from the ad's app info.
     */
    public static final String PPS_KEY_PREFIX = "naviPPS_";

    public static final String PPS_KEY_PREFIX_ZERO = "naviPPS_0_";

    /**
     * installState values written by updateInteractionType; for type 2 ads, only
     * APK_INSTALLED_STATE makes the reports use the ad intent and code 2.
     */
    public static final String APK_INSTALLED_STATE = "pps_apk_installed";

    public static final String APK_UNINSTALL_STATE = "pps_apk_uninstall";

    public static final int USER_DEFINITION_DEFAULT = 0;

    public static final int BIG_ICON_TYPE = 1;

    private static final String LOG_TAG = "SitesItem";

    public static final String DEFAULT_REPORT_CODE = "0";

    @Nullable
    public String name;

    @Nullable
    public String url;

    @Nullable
    public String icon;

    @Nullable
    private String fastAppUrl;

    public int iconResId;

    /**
     * Stays -1 until setPosition is called; copyItem carries it over.
     */
    private int position = -1;

    private int userDefinition = USER_DEFINITION_DEFAULT;

    private boolean hasCopyrightRisk;

    @Nullable
    private String superscriptIconUrl;

    @Nullable
    private SiteTitleInfo titleInfo;

    @Nullable
    private SiteTitleInfo subTitleInfo;

    @Nullable
    private SiteBackground background;

    @Nullable
    private String appUrl;

    @Nullable
    private String packageName;

    /**
     * Whether the tile shows a large icon.
     */
    private boolean bigIcon;

    private int contentType;

    @Nullable
    private String reportPos;

    @Nullable
    private CardStyleInfo shortcutCardInfo;

    /**
     * Icon URL to display; taken from the copyright risk cache when the site has a copyright risk.
     */
    @Nullable
    private String realIconUrl;

    /**
     * Compared with SOURCE_TYPE_PPS; stays 0 unless set by the ad constructor or by
     * setSiteSourceType.
     */
    private int siteSourceType;

    /**
     * Its interaction type and app info drive every PPS branch. It may be null even for a PPS
     * item, and each branch then falls back to the plain fields or to null.
     */
    @Nullable
    private AdMaterial adMaterial;

    /**
     * Set only by the four-argument url constructor; there is no setter, and copyItem does not
     * carry it over.
     */
    private boolean useNewTab;

    /**
     * Cached by getDownloadRequestId; a null or empty value is rebuilt on the next call.
     */
    @Nullable
    private String downloadRequestId;

    /**
     * Install state of app advertisements, e.g. whether the apk is installed.
     */
    @Nullable
    private String installState;

    /**
     * When item is null, every field keeps its default and realIconUrl is not resolved; copyItem
     * relies on this to start from a blank item.
     */
    public SiteItem(@Nullable Site item) {
        if (item == null) {
            return;
        }
        this.name = item.getName();
        this.url = item.getSiteUrl();
        this.icon = item.getIconUrl();
        this.fastAppUrl = item.getFastAppUrl();
        this.hasCopyrightRisk = item.hasCopyrightRisk();
        this.superscriptIconUrl = item.getSuperscriptIconUrl();
        this.appUrl = item.getAppUrl();
        this.titleInfo = item.getTitleInfo();
        this.subTitleInfo = item.getSubTitleInfo();
        this.contentType = item.getContentType();
        this.background = item.getBackground();
        updateRealIconUrl();
    }

    /**
     * Wraps siteName in a new SiteTitleInfo so getDisplayTitle has text for non-PPS items; icon
     * and realIconUrl stay null.
     */
    public SiteItem(@Nullable String siteName, @Nullable String siteUrl) {
        this.name = siteName;
        this.url = siteUrl;
        this.titleInfo = new SiteTitleInfo(siteName);
    }

    public SiteItem(
            @Nullable String siteName,
            @Nullable String siteUrl,
            @Nullable String siteIcon,
            @Nullable String siteFastAppUrl,
            @Nullable String siteAppUrl,
            boolean hasCopyrightRisk) {
        // Chains through the name/url constructor first so that titleInfo is set.
        // updateRealIconUrl runs last because it reads icon, url and hasCopyrightRisk.
        this(siteName, siteUrl);
        this.icon = siteIcon;
        this.fastAppUrl = siteFastAppUrl;
        this.appUrl = siteAppUrl;
        this.hasCopyrightRisk = hasCopyrightRisk;
        updateRealIconUrl();
    }

    /**
     * Builds a tile with a local icon resource instead of an icon url; realIconUrl is not
     * computed.
     */
    public SiteItem(String name, String url, int iconResId) {
        this(name, url);
        this.iconResId = iconResId;
    }

    /**
     * updateInteractionType must run after siteSourceType and adMaterial are assigned, because
     * isInteractiveApp reads both. Passing a null Site gives an item that holds only the ad data.
     */
    public SiteItem(@Nullable Site item, int siteSourceType, @Nullable AdMaterial adMaterial) {
        this(item);
        this.siteSourceType = siteSourceType;
        this.adMaterial = adMaterial;
        updateInteractionType();
    }

    public SiteItem(
            @Nullable String siteName,
            @Nullable String siteUrl,
            @Nullable String siteIcon,
            @Nullable String siteFastAppUrl,
            @Nullable String siteAppUrl,
            int userDefinition,
            boolean hasCopyrightRisk) {
        this(siteName, siteUrl, siteIcon, siteFastAppUrl, siteAppUrl, hasCopyrightRisk);
        this.userDefinition = userDefinition;
    }

    public SiteItem(
            String siteName,
            String siteUrl,
            String siteIcon,
            String siteFastAppUrl,
            String appUrl,
            boolean hasCopyrightRisk,
            @Nullable String superscriptIconUrl) {
        this(siteName, siteUrl, siteIcon, siteFastAppUrl, appUrl, hasCopyrightRisk);
        this.superscriptIconUrl = superscriptIconUrl;
    }

    public SiteItem(@Nullable String siteUrl, @Nullable String siteFastAppUrl,
            @Nullable String siteAppUrl) {
        this(siteUrl, siteFastAppUrl, siteAppUrl, false);
    }

    /**
     * Builds a url-only item with no name and no titleInfo, so getDisplayTitle returns an empty
     * string for it.
     */
    public SiteItem(@Nullable String siteUrl, @Nullable String siteFastAppUrl,
            @Nullable String siteAppUrl, boolean useNewTab) {
        this.url = siteUrl;
        this.fastAppUrl = siteFastAppUrl;
        this.appUrl = siteAppUrl;
        this.useNewTab = useNewTab;
    }

    /**
     * create a optional {@link SiteItem} instance from {@link SiteItem}
     *
     * <p>copies the properties of the {@link SiteItem}
     *
     * @param siteItem {@link SiteItem}
     * @param downloadRequestId download item requestId
     * @param checkRequestId indicate whether the download item should check the requestId
     * @return optional {@link SiteItem} containing the copied {@link SiteItem}, or empty {@link
     *         Optional}.
     */
    public static Optional<SiteItem> copyIfMatched(
            @Nullable SiteItem siteItem, String downloadRequestId, boolean checkRequestId) {
        // Returns empty when siteItem is null, or when checkRequestId is true and the ids differ.
        // For example, copyIfMatched(item, "abc", true) copies only if item.getDownloadRequestId()
        // equals "abc". The check calls getDownloadRequestId, which may store a derived id on the
        // source item.
        return Optional.ofNullable(siteItem)
                .filter(item -> matchesRequestId(checkRequestId, downloadRequestId, item))
                .map(SiteItem::copyItem);
    }

    private static boolean matchesRequestId(
            boolean checkRequestId, String downloadRequestId, SiteItem item) {
        // When checkRequestId is false, every non-null item passes.
        return !checkRequestId || StringUtils.equals(downloadRequestId, item.getDownloadRequestId());
    }

    @Nullable
    public String getName() {
        return name;
    }

    @Nullable
    public String getReportPos() {
        return reportPos;
    }

    @Nullable
    public String getIcon() {
        return icon;
    }

    @Nullable
    public SiteBackground getBackground() {
        return background;
    }

    @Nullable
    public AdMaterial getAdMaterial() {
        return adMaterial;
    }

    public int getIconResId() {
        return iconResId;
    }

    @Nullable
    public String getFastAppUrl() {
        return fastAppUrl;
    }

    public int getPosition() {
        return position;
    }

    public int getContentType() {
        return contentType;
    }

    public int getUserDefinition() {
        return userDefinition;
    }

    public int getSiteSourceType() {
        return siteSourceType;
    }

    public boolean isUseNewTab() {
        return useNewTab;
    }

    public boolean hasCopyrightRisk() {
        return hasCopyrightRisk;
    }

    /**
     * True for PPS items whose ad has interaction type 1, or type 7 when the ad's package is not
     * installed. A type 7 ad without app info gives false. The package check queries the device on
     * every call.
     */
    public boolean isDirectInstallable() {
        if (!isPpsSite()) {
            return false;
        }
        if (adMaterial == null) {
            return false;
        }
        switch (adMaterial.getInteractionType()) {
            case 1:
                return true;
            case INTERACTION_TYPE_7:
                AppInfo appInfo = adMaterial.getAppInfo();
                if (appInfo != null) {
                    return !PackageUtils.isTargetApkExist(com.huawei.browser.utils.AppContextHolder.getAppContext(),
                            appInfo.getPackageName());
                }
                return false;
            default:
                return false;
        }
    }

    public boolean isDefaultUserDefinition() {
        return userDefinition == USER_DEFINITION_DEFAULT;
    }

    /**
     * True only after installState is set to APK_UNINSTALL_STATE, by updateInteractionType or
     * setInstallState; a null state gives false.
     */
    public boolean isPpsApkUninstalled() {
        return StringUtils.equals(installState, APK_UNINSTALL_STATE);
    }

    /**
     * PPS ad sites keep their urls out of the open-result and click reports.
     */
    public boolean shouldReportUrl() {
        return !isPpsSite();
    }

    public boolean isPpsSite() {
        return siteSourceType == SOURCE_TYPE_PPS;
    }

    /**
     * Picks the icon for an ad tile: type 1 uses the ad's own icon, types 2 to 4 use the app info
     * icon, and type 7 uses the ad icon when directly installable and the app icon otherwise.
     * Returns null when there is no ad material, when app info is needed but missing, or for any
     * other type. It does not check isPpsSite.
     */
    @Nullable
    public String getIconUrl() {
        if (adMaterial == null) {
            Logger.e(LOG_TAG, "get pps site iconUrl but adMaterial is null");
            return null;
        }
        AppInfo appInfo = adMaterial.getAppInfo();
        switch (adMaterial.getInteractionType()) {
            case 1:
                return adMaterial.getIcon();
            case INTERACTION_TYPE_2:
            case INTERACTION_TYPE_3:
            case INTERACTION_TYPE_4:
                if (appInfo != null) {
                    return appInfo.getIcon();
                }
                return null;
            case INTERACTION_TYPE_7:
                if (appInfo == null) {
                    return null;
                }
                // isDirectInstallable also requires a PPS item, so a non-PPS item with a type 7 ad
                // gets the app icon here.
                return isDirectInstallable() ? adMaterial.getIcon() : appInfo.getIcon();
            default:
                return null;
        }
    }

    /**
     * Follows the same case split as getIconUrl but for the label: the ad source for type 1 and
     * installable type 7, and the app name for types 2 to 4 and other type 7. When data is missing
     * it falls back to name rather than null.
     */
    @Nullable
    public String getDisplayName() {
        if (adMaterial == null) {
            Logger.e(LOG_TAG, "get pps site name but adMaterial is null");
            return name;
        }
        AppInfo appInfo = adMaterial.getAppInfo();
        switch (adMaterial.getInteractionType()) {
            case 1:
                return adMaterial.getSource();
            case INTERACTION_TYPE_2:
            case INTERACTION_TYPE_3:
            case INTERACTION_TYPE_4:
                if (appInfo != null) {
                    return appInfo.getName();
                }
                return name;
            case INTERACTION_TYPE_7:
                if (appInfo == null) {
                    return name;
                }
                return isDirectInstallable() ? adMaterial.getSource() : appInfo.getName();
            default:
                return name;
        }
    }

    @Nullable
    public String getDisplayTitle() {
        // PPS items take the ad-derived label; other items show titleInfo text, or an empty string
        // when titleInfo is null.
        if (isPpsSite()) {
            return getDisplayName();
        }
        return (titleInfo == null) ? "" : titleInfo.getTitleText();
    }

    @Nullable
    public SiteTitleInfo getTitleInfo() {
        return titleInfo;
    }

    @Nullable
    public SiteTitleInfo getSubTitleInfo() {
        return subTitleInfo;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    @Nullable
    public String getSuperscriptIconUrl() {
        return superscriptIconUrl;
    }

    @Nullable
    public String getAppUrl() {
        return appUrl;
    }

    public boolean isBigIcon() {
        return bigIcon;
    }

    @Nullable
    public String getPackageName() {
        return packageName;
    }

    @Nullable
    public CardStyleInfo getShortcutCardInfo() {
        return shortcutCardInfo;
    }

    @Override
    @NonNull
    public Object clone() throws CloneNotSupportedException {
        // Object.clone makes a shallow copy, so reference fields such as titleInfo, background and
        // adMaterial are shared with the clone.
        return super.clone();
    }

    @Nullable
    public String getUrlForReport(String reportType) {
        // PPS ad rules take precedence; an unknown interaction type, missing ad material or a
        // non-PPS item falls through to the reportType switch. For example, a PPS type 2 ad in
        // APK_UNINSTALL_STATE reports an empty string, and once it is marked installed it reports
        // the ad intent.
        if (isPpsSite() && adMaterial != null) {
            AdAction adActionObject = adMaterial.getAdAction();
            switch (adMaterial.getInteractionType()) {
                case 1:
                    return adActionObject != null ? adActionObject.getUrl() : url;
                case INTERACTION_TYPE_2:
                    return StringUtils.equals(installState, APK_INSTALLED_STATE)
                            ? adMaterial.getIntent()
                            : "";
                case INTERACTION_TYPE_3:
                case INTERACTION_TYPE_4:
                    return adMaterial.getIntent();
                case INTERACTION_TYPE_7:
                    if (isDirectInstallable()) {
                        return adActionObject != null ? adActionObject.getUrl() : url;
                    } else {
                        return adMaterial.getIntent();
                    }
                default:
                    break;
            }
        }
        // reportType must be non-null, because a switch on a null String throws
        // NullPointerException.
        switch (reportType) {
            case REPORT_TYPE_1:
                return fastAppUrl;
            case REPORT_TYPE_2:
                return appUrl;
            default:
                return url;
        }
    }

    public String getReportTypeCode() {
        // Uses the same precedence as getUrlForReport. For non-PPS items, a non-empty appUrl gives
        // code 2 ahead of any fast app url. For example, empty appUrl plus a fastAppUrl accepted
        // by FastViewUtil.isFastViewUrl gives code 1, and neither gives code 0.
        if (isPpsSite() && adMaterial != null) {
            switch (adMaterial.getInteractionType()) {
                case 1:
                    return REPORT_CODE_0;
                case INTERACTION_TYPE_2:
                    // A type 2 ad reports code 2 only in APK_INSTALLED_STATE; any other state,
                    // including null, takes the first branch.
                    return !StringUtils.equals(installState, APK_INSTALLED_STATE)
                            ? "1200"
                            : REPORT_CODE_2;
                case INTERACTION_TYPE_3:
                    return REPORT_CODE_2;
                case INTERACTION_TYPE_4:
                    return REPORT_CODE_1;
                case INTERACTION_TYPE_7:
                    return !isDirectInstallable() ? REPORT_CODE_2 : REPORT_CODE_0;
                default:
                    break;
            }
        }
        if (!StringUtils.isEmpty(appUrl)) {
            return REPORT_CODE_2;
        } else if (!StringUtils.isEmpty(fastAppUrl) && FastViewUtil.isFastViewUrl(fastAppUrl)) {
            return REPORT_CODE_1;
        } else {
            return REPORT_CODE_0;
        }
    }

    /**
     * Only PPS type 2 ads count; this decides whether updateInteractionType records an install
     * state.
     */
    public boolean isInteractiveApp() {
        if (siteSourceType != SOURCE_TYPE_PPS) {
            return false;
        }
        if (adMaterial == null) {
            return false;
        }
        return adMaterial.getInteractionType() == INTERACTION_TYPE_2;
    }

    private static SiteItem copyItem(SiteItem siteItem) {
        // The null Site leaves the new item blank, and the ad constructor then sets the source
        // type and ad material and recomputes installState from the device instead of copying it.
        // packageName and useNewTab are not copied, realIconUrl is copied as is, and reference
        // fields are shared with the source.
        SiteItem item = new SiteItem((Site) null, siteItem.getSiteSourceType(),
                siteItem.getAdMaterial());
        item.setName(siteItem.getName());
        item.setUrl(siteItem.getUrl());
        item.setIcon(siteItem.getIcon());
        item.setFastAppUrl(siteItem.getFastAppUrl());
        item.setIconResId(siteItem.getIconResId());
        item.setPosition(siteItem.getPosition());
        item.setUserDefinition(siteItem.getUserDefinition());
        item.setHasCopyrightRisk(siteItem.hasCopyrightRisk());
        item.setSuperscriptIconUrl(siteItem.getSuperscriptIconUrl());
        item.setTitleInfo(siteItem.getTitleInfo());
        item.setSubTitleInfo(siteItem.getSubTitleInfo());
        item.setBackground(siteItem.getBackground());
        item.setAppUrl(siteItem.getAppUrl());
        item.setContentType(siteItem.getContentType());
        item.setBigIconValue(siteItem.isBigIcon());
        item.setReportPos(siteItem.getReportPos());
        item.setShortcutCardInfo(siteItem.getShortcutCardInfo());
        item.setRealIconUrl(siteItem.getRealIconUrl());
        item.setDownloadRequestId(siteItem.getDownloadRequestId());
        return item;
    }

    private static String buildPpsKey(AppInfo appInfo) {
        // appInfo must be non-null; the Optional chain in getDownloadRequestId ensures this.
        return DownloadUtils.buildRequestId(PPS_KEY_PREFIX, PPS_KEY_PREFIX_ZERO,
                appInfo.getSha256(), appInfo.getAppId(), appInfo.getPackageName());
    }

    private void updateInteractionType() {
        // Returns without touching installState for anything but a PPS type 2 ad. Otherwise it
        // marks the ad installed when its package exists on the device, and uninstalled otherwise,
        // including when app info is missing.
        Context context = com.huawei.browser.utils.AppContextHolder.getAppContext();
        if (!isInteractiveApp()) {
            return;
        }
        AppInfo appInfo = adMaterial == null ? null : adMaterial.getAppInfo();
        if (appInfo != null && PackageUtils.isTargetApkExist(context, appInfo.getPackageName())) {
            Logger.i(LOG_TAG, "this apk has existed when update InteractionType");
            installState = APK_INSTALLED_STATE;
        } else {
            installState = APK_UNINSTALL_STATE;
        }
    }

    /**
     * Copies the item without checking the download request id.
     */
    public static Optional<SiteItem> optionalOf(SiteItem siteItem) {
        // A null item gives an empty Optional; the empty id string is ignored because the check is
        // off.
        return SiteItem.copyIfMatched(siteItem, "", false);
    }

    public void setName(@Nullable String name) {
        this.name = name;
    }

    public void setUrl(@Nullable String url) {
        this.url = url;
    }

    public void setIcon(@Nullable String icon) {
        this.icon = icon;
    }

    public void setFastAppUrl(@Nullable String fastAppUrl) {
        this.fastAppUrl = fastAppUrl;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setUserDefinition(int userDefinition) {
        this.userDefinition = userDefinition;
    }

    public void setHasCopyrightRisk(boolean hasCopyrightRisk) {
        this.hasCopyrightRisk = hasCopyrightRisk;
    }

    public void setCopyrightRisk(boolean hasCopyrightRisk) {
        this.hasCopyrightRisk = hasCopyrightRisk;
    }

    public void setSuperscriptIconUrl(@Nullable String superscriptIconUrl) {
        this.superscriptIconUrl = superscriptIconUrl;
    }

    public void setTitleInfo(@Nullable SiteTitleInfo titleInfo) {
        this.titleInfo = titleInfo;
    }

    public void setSubTitleInfo(@Nullable SiteTitleInfo subTitleInfo) {
        this.subTitleInfo = subTitleInfo;
    }

    public void setBackground(@Nullable SiteBackground background) {
        this.background = background;
    }

    public void setAppUrl(@Nullable String appUrl) {
        this.appUrl = appUrl;
    }

    public void setBigIcon(boolean bigIcon) {
        this.bigIcon = bigIcon;
    }

    public void setBigIconValue(boolean bigIcon) {
        this.bigIcon = bigIcon;
    }

    public void setPackageName(@Nullable String packageName) {
        this.packageName = packageName;
    }

    public void setReportPos(@Nullable String reportPos) {
        this.reportPos = reportPos;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setShortcutCardInfo(@Nullable CardStyleInfo shortcutCardInfo) {
        this.shortcutCardInfo = shortcutCardInfo;
    }

    /**
     * refresh the real icon URL.
     */
    public void refreshRealIconUrl() {
        // Call this after changing icon, url or hasCopyrightRisk through the setters, because
        // those setters leave realIconUrl unchanged.
        updateRealIconUrl();
    }

    @Nullable
    public String getRealIconUrl() {
        return realIconUrl;
    }

    public void setRealIconUrl(@Nullable String realIconUrl) {
        this.realIconUrl = realIconUrl;
    }

    public void setSiteSourceType(int siteSourceType) {
        this.siteSourceType = siteSourceType;
    }

    public void setAdMaterial(@Nullable AdMaterial adMaterial) {
        this.adMaterial = adMaterial;
    }

    /**
     * Returns the download request id, built from the ad's app info when not set yet.
     */
    public String getDownloadRequestId() {
        // Builds the id once and caches it. With no ad material or app info it stores an empty
        // string, which is rebuilt on the next call because empty counts as unset.
        if (!StringUtils.isEmpty(downloadRequestId) && downloadRequestId != null) {
            return downloadRequestId;
        }
        downloadRequestId = Optional.ofNullable(adMaterial)
                .map(AdMaterial::getAppInfo)
                .map(SiteItem::buildPpsKey)
                .orElse("");
        return downloadRequestId;
    }

    public void setDownloadRequestId(@Nullable String downloadRequestId) {
        this.downloadRequestId = downloadRequestId;
    }

    @Nullable
    public String getInstallState() {
        return installState;
    }

    public void setInstallState(@Nullable String installState) {
        this.installState = installState;
    }

    private void updateRealIconUrl() {
        if (!hasCopyrightRisk) {
            realIconUrl = icon;
            return;
        }
        realIconUrl = CopyrightRiskIconCache.getInstance().getIconUrl(url, icon);
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        SiteItem siteItem = (SiteItem) object;
        // Covers the same 18 fields as hashCode. packageName, reportPos, shortcutCardInfo,
        // siteSourceType, useNewTab and downloadRequestId are left out, so items that differ only
        // in those compare equal.
        return iconResId == siteItem.iconResId && position == siteItem.position && userDefinition
                == siteItem.userDefinition && hasCopyrightRisk == siteItem.hasCopyrightRisk
                && contentType == siteItem.contentType && bigIcon == siteItem.bigIcon
                && Objects.equals(name, siteItem.name) && Objects.equals(url, siteItem.url)
                && Objects.equals(icon, siteItem.icon) && Objects.equals(fastAppUrl,
                siteItem.fastAppUrl) && Objects.equals(superscriptIconUrl,
                siteItem.superscriptIconUrl) && Objects.equals(titleInfo, siteItem.titleInfo)
                && Objects.equals(subTitleInfo, siteItem.subTitleInfo) && Objects.equals(background,
                siteItem.background) && Objects.equals(appUrl, siteItem.appUrl)
                && Objects.equals(realIconUrl, siteItem.realIconUrl) && Objects.equals(adMaterial,
                siteItem.adMaterial) && Objects.equals(installState, siteItem.installState);
    }

    @Override
    public int hashCode() {
        // Must stay in step with equals: any field added there belongs here too.
        return Objects.hash(name, url, icon, fastAppUrl, iconResId, position, userDefinition,
                hasCopyrightRisk, superscriptIconUrl, titleInfo, subTitleInfo, background, appUrl,
                contentType, bigIcon, realIconUrl, adMaterial, installState);
    }
}
