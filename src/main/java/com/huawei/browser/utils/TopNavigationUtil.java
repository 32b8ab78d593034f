package com.huawei.browser.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.database.entities.TopNavigation;
import com.huawei.browser.log.Logger;
import com.huawei.browser.model.SiteItem;
import com.huawei.browser.model.SiteLinks;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;

import java.util.ArrayList;
import java.util.List;

public class TopNavigationUtil {
    private static final String TAG = "TopNavigationUtil";

    /**
     * Returns true only when both lists hold items; with no navigation entries it first numbers
     * the sites 0, 1, 2 and so on, so the caller can return them as they are.
     */
    private static boolean validateMergeInputs(
            @Nullable List<TopNavigation> originTopNavigationList,
            @Nullable List<SiteItem> originSites) {
        if (originSites == null || ListUtil.isEmpty(originSites)) {
            Logger.p(TAG, "originSites is null");
            return false;
        }
        if (ListUtil.isEmpty(originTopNavigationList)) {
            Logger.p(TAG, "originTopNavigationList is null");
            for (int i = 0; i < originSites.size(); i++) {
                originSites.get(i).setPosition(i);
            }
            return false;
        }
        return true;
    }

    private static SiteItem toSiteItem(@NonNull TopNavigation topNavigation, int position) {
        SiteItem site = new SiteItem(topNavigation.getName(), topNavigation.getUrl(), topNavigation.getIconUrl(),
                topNavigation.getFastAppUrl(), topNavigation.getAppUrl(), topNavigation.getUserDefinition(),
                topNavigation.isCopyrightRisk());
        site.setPosition(position);
        return site;
    }

    /**
     * Walks the sites from the end so that removing one does not shift those still to visit; each
     * site is counted at most once, on the first entry whose SiteLinks match, and the count is
     * returned.
     */
    private static int removeDuplicates(List<TopNavigation> originTopNavigationList, List<SiteItem> famousSitesCopy) {
        int duplicateNumber = 0;
        // Find quantity duplicate
        for (int index = famousSitesCopy.size() - 1; index > -1; index--) {
            SiteItem site = famousSitesCopy.get(index);
            for (TopNavigation topNavigation : originTopNavigationList) {
                if (SiteLinks.fromSitesItem(site).equals(SiteLinks.fromTopNavigation(topNavigation))) {
                    famousSitesCopy.remove(index);
                    duplicateNumber++;
                    break;
                }
            }
        }
        return duplicateNumber;
    }

    /**
     * merge top navigation sites with fixed famous sites.
     *
     * @param originTopNavigationList top navigation entries
     * @param originSites original sites
     * @return mergedSites Merged website list
     */
    public static List<SiteItem> mergeSites(List<TopNavigation> originTopNavigationList, List<SiteItem> originSites) {
        int famousSitesSize = ArrayUtils.size(originSites);
        return mergeSitesWithSize(originTopNavigationList, originSites, famousSitesSize);
    }

    /**
     * merge top navigation sites with certain size.
     *
     * @param originTopNavigationList top navigation entries
     * @param originSites original sites
     * @param famousSitesSize Fixed size of sites list
     * @return mergedSites List Merged site list
     */
    @NonNull
    public static List<SiteItem> mergeSitesWithSize(@Nullable List<TopNavigation> originTopNavigationList,
            @Nullable List<SiteItem> originSites, int famousSitesSize) {
        if (originTopNavigationList == null || !validateMergeInputs(originTopNavigationList, originSites)) {
            Logger.p(TAG, "dont need to merge sites");
            // Hands back the caller's list itself, or a new empty list when it is null.
            return originSites == null ? new ArrayList<>() : originSites;
        }
        if (famousSitesSize <= 0) {
            Logger.p(TAG, "famousSiteSize less than 0");
            famousSitesSize = ArrayUtils.size(originSites);
        }
        Logger.p(TAG, "originSites size: " + famousSitesSize);
        // To remain origin data unchanged
        List<SiteItem> famousSitesCopy = new ArrayList<>(originSites);
        int topNavigationSize = originTopNavigationList.size();
        Logger.p(TAG, "originTopNavigationList size: " + topNavigationSize);
        // Free slots in the fixed size; with size 10 and 8 sites this is 2, so two fewer sites
        // need trimming.
        int gapNumber = famousSitesSize - famousSitesCopy.size();
        Logger.p(TAG, "gap number " + gapNumber);
        int duplicateNumber = 0;
        int famousSitesCopyIndex = famousSitesCopy.size() - 1;
        // Duplicates are removed only when there are fewer entries than slots; otherwise the trim
        // below removes every site except the more-sites item anyway.
        if (topNavigationSize < famousSitesSize) {
            duplicateNumber = removeDuplicates(originTopNavigationList, famousSitesCopy);
            famousSitesCopyIndex = famousSitesCopy.size() - 1;
            Logger.p(TAG, "duplicateNumber: " + duplicateNumber);
        }
        // Keep fixed size
        for (int index = 0; index < topNavigationSize - duplicateNumber - gapNumber && famousSitesCopyIndex >= 0; famousSitesCopyIndex--, index++) {
            // Removes sites from the end, one for each entry that is neither a duplicate nor
            // covered by a free slot; the more-sites item is kept and index steps back so it does
            // not count. Example: size 8, eight sites ending in more-sites, three entries with one
            // duplicate: after the duplicate goes, two removals skip more-sites and take the two
            // sites before it, leaving five.
            if (!"hwbrowser://more-sites".equals(famousSitesCopy.get(famousSitesCopyIndex).url)) {
                famousSitesCopy.remove(famousSitesCopyIndex);
            } else {
                Logger.p(TAG, "find navigation_more item");
                index--;
            }
        }

        // Reserved for navigation more items
        int adjustedFamousSitesSize = famousSitesCopy.size() > 0 ? famousSitesSize - 1 : famousSitesSize;
        List<SiteItem> mergedSites = new ArrayList<>(famousSitesSize);
        // Convert top navigation entries to site items
        for (int index = 0; index < topNavigationSize && index < adjustedFamousSitesSize; index++) {
            // When any site remains, at most size minus one entries are taken, keeping a slot for
            // it; in the example the three entries get positions 0 to 2.
            mergedSites.add(toSiteItem(originTopNavigationList.get(index), index));
        }
        // Reassign positions
        for (int index = 0; index < famousSitesCopy.size(); index++) {
            // Positions start right after the navigation entries added above.
            famousSitesCopy.get(index).setPosition(index + mergedSites.size());
        }
        // Sites are an ordered collection
        mergedSites.addAll(famousSitesCopy);
        // In the example the five remaining sites take positions 3 to 7, giving eight items in
        // all.
        Logger.p(TAG, "mergedSites size: " + mergedSites.size());
        return mergedSites;
    }
}
