/*
 * Holds the degrade logic the policies share. It decides whether a market-big icon should be
 * swapped for a degrade target, finds the first currently effective TabDegradeIcon, and redirects
 * to the column or atmosphere policy. Degrade windows are checked against HomePageTabInfoManager's
 * last init time. The interval check uses the caller's baseTimeMillis together with the page's
 * last manual selection from HomeTabPagePreference. getOriginDisplayIcon is the entry point that
 * picks the first policy from the info's origin type.
 */
package com.huawei.browser.tabpage.icon;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.HomePageTabInfoManager;
import com.huawei.browser.configserver.model.homepagetab.TabDegradeIcon;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.HomeTabPagePreference;
import com.huawei.browser.tabpage.TabPageEffectiveTimeChecker;
import com.huawei.hicloud.base.utils.SafeUnbox;

import java.util.List;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

public class TabPageIconPolicyHelper {
    private static final String TAG = "TabPageIconPolicyHelper";

    /**
     * is degrade No Required
     *
     * @param iconInfo iconInfo
     * @param pageName page name
     * @param baseTimeMillis baseTimeMillis
     * @return boolean
     */
    public static boolean isDegradeNotRequired(@NonNull TabPageIcon iconInfo, @NonNull String pageName, long baseTimeMillis) {
        // A missing interval becomes -1, so both null and non-positive intervals mean no degrade
        // is needed.
        int intervalTime = SafeUnbox.unbox(iconInfo.getIntervalTime(), -1);
        if (intervalTime <= 0) {
            Logger.infoLog(TAG, "intervalTime is null");
            return true;
        }
        long lastSelectTimeMillis =
                HomeTabPagePreference.getInstance().getLastManualSelectTimestamp(pageName);
        // A negative timestamp is treated as no recorded manual selection of this page.
        if (lastSelectTimeMillis < 0) {
            Logger.infoLog(TAG, "never click page before, no need degrade");
            return true;
        }
        // For example, a last selection at 1,000,000 ms with an interval of 30 gives 1,000,000 +
        // 1,800,000 = 2,800,000. A base time of 2,800,000 or later then skips degrading.
        long minEffectiveTimeMillis = lastSelectTimeMillis + TimeUnit.MINUTES.toMillis(intervalTime);
        if (baseTimeMillis >= minEffectiveTimeMillis) {
            Logger.infoLog(TAG, "larger than minEffectiveTimeMillis, no need degrade");
            return true;
        }
        // False means the base time is still inside the interval after the last manual selection,
        // so the caller goes on to consider degrading.
        return false;
    }

    /**
     * Supplies the instant for degrade-window checks, separate from the baseTimeMillis arguments
     * used for the interval check.
     */
    public static long getBaseTimeMillis() {
        return HomePageTabInfoManager.getInstance().getLastInitTime();
    }

    /**
     * get Degraded DisplayIcon
     *
     * @param tabPageIconInfo tabPageIconInfo
     * @param degradeIconType degradeIconType
     * @param baseTimeMillis baseTimeMillis
     * @param iconDegradedScene iconDegradedScene
     * @return TabPageIcon
     */
    @Nullable
    public static TabPageIcon getDegradedDisplayIcon(
            @NonNull TabPageIconInfo tabPageIconInfo,
            int degradeIconType,
            long baseTimeMillis,
            @NonNull IconDegradedScene iconDegradedScene) {
        // Only 0 and 1 redirect to a specific policy. Every other value, including -1, 3 and 4,
        // goes to the column fallback, so a redirect can never loop back into the market or
        // content policies.
        switch (degradeIconType) {
            case 0:
                return TabPageIconPolicy.COLUMN_ICON_POLICY.getDisplayIcon(tabPageIconInfo, baseTimeMillis,
                        iconDegradedScene);
            case 1:
                return TabPageIconPolicy.ATMOSPHERE_ICON_POLICY.getDisplayIcon(tabPageIconInfo, baseTimeMillis,
                        iconDegradedScene);
            default:
                return TabPageIconPolicy.getFallbackPolicy().getDisplayIcon(tabPageIconInfo, baseTimeMillis,
                        iconDegradedScene);
        }
    }

    /**
     * resolveDegradeIconType
     *
     * @param iconInfo iconInfo
     * @param pageName pageName
     * @param baseTimeMillis baseTimeMillis
     * @param iconDegradedScene iconDegradedScene
     * @return Pair
     */
    @NonNull
    public static Pair<Boolean, Integer> resolveDegradeIconType(@NonNull TabPageIcon iconInfo,
            @NonNull String pageName, long baseTimeMillis, @NonNull IconDegradedScene iconDegradedScene) {
        // The interval check runs only in INIT; in that case the icon keeps its own type and is
        // not degraded. SELECTED goes straight to the degrade flag.
        if (iconDegradedScene == IconDegradedScene.INIT
                && isDegradeNotRequired(iconInfo, pageName, baseTimeMillis)) {
            return new Pair<>(false, iconInfo.getIconType());
        }
        // A null degrade flag counts as true.
        if (!SafeUnbox.unbox(iconInfo.isDegrade(), true)) {
            Logger.infoLog(TAG, "isDegrade is false: " + pageName);
            return new Pair<>(false, -1);
        }
        // Matches against the manager's last init time rather than the baseTimeMillis parameter.
        TabDegradeIcon degradeIcon = findDegradeIcon(iconInfo.getDegradeIcons(),
                getBaseTimeMillis());
        if (degradeIcon == null) {
            Logger.infoLog(TAG, "can not find any valid TabDegradeIcon: " + pageName);
            return new Pair<>(false, -1);
        }
        // The type can be null if the degrade icon lacks one; the caller unboxes it with -1.
        return new Pair<>(true, degradeIcon.getTabIconType());
    }

    /**
     * get Display Icon
     *
     * @param tabPageIconInfo tabPageIconInfo
     * @param baseTimeMillis baseTimeMillis
     * @param iconDegradedScene iconDegradedScene
     * @return TabPageIcon
     */
    @Nullable
    public static TabPageIcon getOriginDisplayIcon(@NonNull TabPageIconInfo tabPageIconInfo,
            long baseTimeMillis, @NonNull IconDegradedScene iconDegradedScene) {
        // Origin types outside 0..4 find no policy, so no icon is returned.
        TabPageIconPolicy pageIconPolicy = TabPageIconPolicy.getIconPolicyByType(
                SafeUnbox.unbox(Integer.valueOf(tabPageIconInfo.getOriginIconType()), -1));
        if (pageIconPolicy == null) {
            Logger.infoLog(TAG, "pageIconPolicy is null");
            return null;
        }
        return pageIconPolicy.getDisplayIcon(tabPageIconInfo, baseTimeMillis, iconDegradedScene);
    }

    /**
     * findDegradeIcon
     *
     * @param degradeIcons degradeIcons
     * @param baseTimeMillis baseTimeMillis
     * @return TabDegradeIcon
     */
    @Nullable
    public static TabDegradeIcon findDegradeIcon(
            @Nullable List<TabDegradeIcon> degradeIcons, long baseTimeMillis) {
        // Returns the first entry, in list order, whose window contains baseTimeMillis. A null
        // list, null entries or no match yield null.
        TabPageEffectiveTimeChecker checker = new TabPageEffectiveTimeChecker(baseTimeMillis);
        return Optional.ofNullable(degradeIcons)
                .map(List::stream)
                .flatMap(s -> s.filter(checker::isDegradeIconEffective).findFirst())
                .orElse(null);
    }
}
