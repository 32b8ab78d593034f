/*
 * Turns the home-page tab configuration model into per-page icon data. getAtmosphereIconMap and
 * getPageIconTypeMap each scan a HomePageTabBody once and build lookups keyed by page name.
 * buildTabPageIconInfo then combines one HomePageTabInfo with those two maps into a
 * TabPageIconInfo holding an icon type and up to four candidate icons: column, atmosphere, content
 * and market. The small getters walk nested nullable fields with Optional, so a missing level
 * gives null instead of throwing. Nothing is kept between calls, so callers build both maps first
 * and pass them in.
 */
package com.huawei.browser.tabpage;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.configserver.model.homepagetab.ContentImage;
import com.huawei.browser.configserver.model.homepagetab.DisplayTabPageIcon;
import com.huawei.browser.configserver.model.homepagetab.HomePageTabBody;
import com.huawei.browser.configserver.model.homepagetab.HomePageTabDetailInfo;
import com.huawei.browser.configserver.model.homepagetab.HomePageTabImageInfo;
import com.huawei.browser.configserver.model.homepagetab.HomePageTabInfo;
import com.huawei.browser.configserver.model.homepagetab.HomePageTabInfoData;
import com.huawei.browser.configserver.model.homepagetab.TabAtmosphereIcon;
import com.huawei.browser.configserver.model.homepagetab.TabHeadImage;
import com.huawei.browser.configserver.model.homepagetab.TabIcon;
import com.huawei.browser.configserver.model.homepagetab.TabMarketImage;
import com.huawei.browser.configserver.model.homepagetab.TabMaterial;
import com.huawei.browser.log.Logger;
import com.huawei.browser.tabpage.icon.TabPageIcon;
import com.huawei.browser.tabpage.icon.TabPageIconInfo;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public class TabPageDataUtils {
    private static final String TAG = "TabPageDataUtils";

    private TabPageDataUtils() {
    }

    /**
     * getAtmosphereIconMap
     *
     * @param homePageTabBody homePageTabBody
     * @return Map
     */
    @NonNull
    public static Map<String, HomePageTabImageInfo> getAtmosphereIconMap(
            @Nullable HomePageTabBody homePageTabBody) {
        // Only the first page named "newsfeedPage" supplies atmosphere icons. A null body, a null
        // page list, no such page, or a null at any level of the chain all end in null here. Null
        // pages are dropped by the filter before findFirst, which would otherwise throw on a null
        // element.
        List<TabAtmosphereIcon> iconList = Optional.ofNullable(homePageTabBody)
                .map(HomePageTabBody::getPageInfos)
                .map(List::stream)
                .flatMap(s -> s.filter(TabPageDataUtils::isNewsfeedPage).findFirst())
                .map(HomePageTabInfo::getData)
                .map(HomePageTabInfoData::getTabMaterial)
                .map(TabMaterial::getHeadImage)
                .map(TabHeadImage::getAtmosphereIcons)
                .orElse(null);
        // A null list and an empty list both give an empty, modifiable map rather than null, which
        // keeps the @NonNull contract.
        if (iconList == null || ListUtil.isEmpty(iconList)) {
            return new HashMap<>();
        }
        Map<String, HomePageTabImageInfo> iconMap = new HashMap<>();
        // Entries with a null icon, a null or empty page name, or null image info are skipped.
        // Duplicate page names overwrite each other because put is used, so [(a, X), (a, Y)] ends
        // as {a: Y}. getPageIconTypeMap does the opposite and keeps the first entry.
        for (TabAtmosphereIcon icon : iconList) {
            if (icon == null) {
                continue;
            }
            String pageName = icon.getPageName();
            HomePageTabImageInfo imageInfo = icon.getImageInfo();
            if (pageName == null || StringUtils.isEmpty(pageName) || imageInfo == null) {
                continue;
            }
            iconMap.put(pageName, imageInfo);
        }
        return iconMap;
    }

    /**
     * getDetailImageInfo
     *
     * @param homePageTabInfo homePageTabInfo
     * @return HomePageTabImageInfo
     */
    @Nullable
    public static HomePageTabImageInfo getDetailImageInfo(
            @NonNull HomePageTabInfo homePageTabInfo) {
        // Optional.of throws NullPointerException on a null argument, so callers must pass a
        // non-null tab; a missing data or detail-info level still yields null.
        return Optional.of(homePageTabInfo)
                .map(HomePageTabInfo::getData)
                .map(HomePageTabInfoData::getDetailInfo)
                .map(HomePageTabDetailInfo::getHomePageTabImageInfo)
                .orElse(null);
    }

    /**
     * getContentImage
     *
     * @param homePageTabInfo homePageTabInfo
     * @return ContentImage
     */
    @Nullable
    public static ContentImage getContentImage(@NonNull HomePageTabInfo homePageTabInfo) {
        return Optional.of(homePageTabInfo)
                .map(HomePageTabInfo::getData)
                .map(HomePageTabInfoData::getTabMaterial)
                .map(TabMaterial::getContentImage)
                .orElse(null);
    }

    /**
     * getPageIconTypeMap
     *
     * @param homePageTabBody homePageTabBody
     * @param currentTimeMillis currentTimeMillis
     * @return Map
     */
    @NonNull
    public static Map<String, Integer> getPageIconTypeMap(
            @Nullable HomePageTabBody homePageTabBody, long currentTimeMillis) {
        // Effective time is judged against the time passed in by the caller.
        TabPageEffectiveTimeChecker checker =
                new TabPageEffectiveTimeChecker(currentTimeMillis);
        // Picks the first display-icon config whose effective window contains currentTimeMillis.
        // Null entries and configs outside their window, or without an effective time, are passed
        // over by the checker.
        DisplayTabPageIcon displayTabPageIcon = Optional.ofNullable(homePageTabBody)
                .map(HomePageTabBody::getDisplayTabPageIcons)
                .map(List::stream)
                .flatMap(s -> s.filter(checker::isDisplayIconEffective).findFirst())
                .orElse(null);
        Map<String, Integer> pageIconTypeMap = new HashMap<>();
        if (displayTabPageIcon == null) {
            Logger.infoLog(TAG, "can not find first displayTabPageIcon");
            return pageIconTypeMap;
        }
        List<TabIcon> tabIconList = displayTabPageIcon.getIconList();
        if (tabIconList == null || ListUtil.isEmpty(tabIconList)) {
            Logger.infoLog(TAG, "tabIconList is empty");
            return pageIconTypeMap;
        }
        // Each named icon contributes its normalized type, and putIfAbsent keeps the first entry
        // per page. For example, (videofeedPage, 3) followed by (videofeedPage, 7) gives 3, and
        // (newsPage, 9) gives 0.
        for (TabIcon tabIcon : tabIconList) {
            if (tabIcon == null) {
                continue;
            }
            String pageName = tabIcon.getPageName();
            if (StringUtils.isEmpty(pageName)) {
                continue;
            }
            pageIconTypeMap.putIfAbsent(pageName, normalizeIconType(tabIcon.getTabIconType()));
        }
        return pageIconTypeMap;
    }

    /**
     * getMarketImage
     *
     * @param homePageTabInfo homePageTabInfo
     * @return TabMarketImage
     */
    @Nullable
    public static TabMarketImage getMarketImage(@NonNull HomePageTabInfo homePageTabInfo) {
        return Optional.of(homePageTabInfo)
                .map(HomePageTabInfo::getData)
                .map(HomePageTabInfoData::getTabMaterial)
                .map(TabMaterial::getMarketImage)
                .orElse(null);
    }

    /**
     * buildTabPageIconInfo
     *
     * @param homePageTabInfo homePageTabInfo
     * @param displayTabIconTypeMap displayTabIconTypeMap
     * @param atmosphereIconMap atmosphereIconMap
     * @return TabPageIconInfo
     */
    @Nullable
    public static TabPageIconInfo buildTabPageIconInfo(@NonNull HomePageTabInfo homePageTabInfo,
            @NonNull Map<String, Integer> displayTabIconTypeMap,
            @NonNull Map<String, HomePageTabImageInfo> atmosphereIconMap) {
        // The page name is the key into both maps and into TabPageIconInfo, so a tab without one
        // cannot be built and yields null.
        String pageName = homePageTabInfo.getPageName();
        if (pageName == null || StringUtils.isEmpty(pageName)) {
            Logger.infoLog(TAG, "pageName is empty");
            return null;
        }
        TabPageIconInfo tabPageIconInfo = new TabPageIconInfo(pageName);
        // A page missing from the type map is given 0 as its default, which is the column type in
        // TabPageIconPolicy.getIconPolicyByType.
        int originIconType = SafeUnbox.unbox(displayTabIconTypeMap.get(pageName), 0);
        tabPageIconInfo.setOriginIconType(originIconType);
        // The numbers passed to TabPageIcon follow the policy types: 0 for column and 1 for
        // atmosphere. The content constructor sets 2 by itself, and the market icon gets 3, 4 or
        // -1.
        HomePageTabImageInfo columnImageInfo = getDetailImageInfo(homePageTabInfo);
        if (columnImageInfo != null) {
            tabPageIconInfo.setColumnIcon(new TabPageIcon(columnImageInfo, 0));
        }
        HomePageTabImageInfo atmosphereImageInfo = atmosphereIconMap.get(pageName);
        if (atmosphereImageInfo != null) {
            tabPageIconInfo.setAtmosphereIcon(new TabPageIcon(atmosphereImageInfo, 1));
        }
        ContentImage contentImage = getContentImage(homePageTabInfo);
        if (contentImage != null) {
            tabPageIconInfo.setContentIcon(new TabPageIcon(contentImage));
        }
        // The market icon is stored even when its type resolves to -1. For example, origin 4 gives
        // a market icon of type 4, and origin 0 gives type -1.
        TabMarketImage marketImage = getMarketImage(homePageTabInfo);
        if (marketImage != null) {
            tabPageIconInfo.setMarketIcon(
                    new TabPageIcon(marketImage, resolveMarketIconType(originIconType)));
        }
        return tabPageIconInfo;
    }

    /**
     * normalizeIconType
     *
     * @param tabIconType tabIconType
     * @return int
     */
    public static int normalizeIconType(@Nullable Integer tabIconType) {
        // Null and anything outside 0..4 collapse to 0. For example, 4 stays 4, while -1 and 5
        // both become 0.
        if (tabIconType == null) {
            return 0;
        }
        if (tabIconType >= 0 && tabIconType <= 4) {
            return tabIconType;
        }
        return 0;
    }

    /**
     * Null-safe so it can act as a stream filter over a list that may hold null pages.
     */
    private static boolean isNewsfeedPage(HomePageTabInfo tabInfo) {
        return tabInfo != null && "newsfeedPage".equals(tabInfo.getPageName());
    }

    // Only the market small (3) and market big (4) types are kept; anything else maps to -1.
    private static int resolveMarketIconType(int originIconType) {
        if (originIconType == 3 || originIconType == 4) {
            return originIconType;
        }
        return -1;
    }
}
