package com.huawei.browser.grs;

import android.content.Context;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.huawei.browser.grs.utils.GrsAttrUtils;
import com.huawei.browser.grs.utils.PhoneAttrUtil;
import com.huawei.hicloud.base.utils.RomUtils;
import com.huawei.hicloud.base.utils.ServiceAreaType;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.log.Logger;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Client service location Manager.
 * When initializing grs, a default service location needs to be set based on devices.
 */
public class ClientServiceLocationManager {
    /**
     * Single sources never reach bit 8 (1 + 2 + 4 = 7), so a region named by two or more sources
     * always carries DUPLICATE_FLAG and outranks any single source.
     */
    private static final int SETTING_FLAG = 1;
    private static final int NETWORK_FLAG = 2;
    private static final int SIM_FLAG = 4;
    private static final int DUPLICATE_FLAG = 8;

    private static final String TAG = "ClientServiceLocationManager";

    private ClientServiceLocationManager() {
    }

    /**
     * Records which sources reported a region. A repeat adds the new flag and then ORs in
     * DUPLICATE_FLAG, because '+' binds before '|'. Example: sim CN (4) then network CN gives (4 +
     * 2) | 8 = 14, and setting CN then gives (14 + 1) | 8 = 15. Empty regions are ignored.
     */
    private static void addRegionCandidate(Map<String, Integer> regionToPriorityMap, String region, int flag) {
        if (StringUtils.isEmpty(region, true)) {
            return;
        }
        if (regionToPriorityMap.containsKey(region)) {
            // The key is already present here, so this returns the stored value and initialCount
            // is not reached.
            int priority = regionToPriorityMap.computeIfAbsent(region, ClientServiceLocationManager::initialCount);
            regionToPriorityMap.put(region, priority + flag | DUPLICATE_FLAG);
        } else {
            regionToPriorityMap.put(region, flag);
        }
    }

    private static <K, V extends Comparable<? super V>> TreeSet<Map.Entry<K, V>> sortedRegionEntries(Map<K, V> regionEntries) {
        // The comparator never returns 0, so the set is fit for iteration only, not for contains
        // or remove.
        final TreeSet<Map.Entry<K, V>> treeSet = new TreeSet<>(ClientServiceLocationManager::compareEntryValues);
        treeSet.addAll(regionEntries.entrySet());
        return treeSet;
    }

    /**
     * Determines the initial service location from the country codes of sim, network and system setting.
     * Service location priorities are sim > network > setting, and a code found in several sources ranks higher.
     * If no country code is available, the default locale is returned.
     * The boolean is true when the chosen country code matched only the system setting.
     *
     * @param context context
     * @return the service location
     */
    public static Pair<String, Boolean> getInitialServiceLocation(@Nullable Context context) {
        String defaultLocale = GrsAttrUtils.getDevLoc();
        // A CN device locale decides the result before sim, network or setting are read, unless
        // the HMS package area excludes China branches.
        if (StringUtils.equals(defaultLocale, ServiceLocation.SERVICE_LOCATION_CHINA)
            && RomUtils.getHmsPackageServiceAreaType() != ServiceAreaType.EXCLUDE_CHINA_BRANCHES) {
            Logger.i(TAG, "default locale is CN");
            return new Pair<>(defaultLocale, false);
        }
        if (ServiceLocationManager.getInstance().isPresetPackage(context)) {
            Logger.i(TAG, "is honor or ODMs or ChinaCross, init service location with cn");
            return new Pair<>(ServiceLocation.SERVICE_LOCATION_CHINA, false);
        }
        String simCountryCode = PhoneAttrUtil.getSimCountryCode(context);
        String networkCountryCode = PhoneAttrUtil.getNetworkCountryCode(context);
        String settingCountryCode = GrsAttrUtils.getCountryCode();
        Logger.i(TAG, "[region Info] sim: " + simCountryCode + ", network: " + networkCountryCode + ", setting: " + settingCountryCode);
        // TreeMap keys compare case-sensitively, so "cn" and "CN" count as different regions. The
        // final values do not depend on the order of the three calls below.
        Map<String, Integer> candidateRegions = new TreeMap<>();
        addRegionCandidate(candidateRegions, simCountryCode, SIM_FLAG);
        addRegionCandidate(candidateRegions, networkCountryCode, NETWORK_FLAG);
        addRegionCandidate(candidateRegions, settingCountryCode, SETTING_FLAG);
        Set<Map.Entry<String, Integer>> sorted = sortedRegionEntries(candidateRegions);
        if (sorted.isEmpty()) {
            Logger.w(TAG, "Neither county code exists, return defaultLocale");
            return new Pair<>(defaultLocale, false);
        }
        // Walks to the last, largest entry. The set is non-empty here, so chosenEntry is never
        // null below.
        Iterator<Map.Entry<String, Integer>> candidateIterator = sorted.iterator();
        Map.Entry<String, Integer> chosenEntry = null;
        //noinspection WhileLoopReplaceableByForEach
        while (candidateIterator.hasNext()) {
            chosenEntry = candidateIterator.next();
        }
        // Only a value of exactly 1 means the setting alone named this region. Any repeated region
        // carries bit 8 and yields false.
        if (chosenEntry.getValue().equals(SETTING_FLAG)) {
            Logger.i(TAG, "initServiceLocation: matched only with system setting of country/region.");
            return new Pair<>(chosenEntry.getKey(), true);
        }
        return new Pair<>(chosenEntry.getKey(), false);
    }

    private static Integer initialCount(String unused) {
        return 0;
    }

    // Never reports equality so that entries with equal values are all kept in the set.
    private static <K, V extends Comparable<? super V>> int compareEntryValues(Map.Entry<K, V> leftEntry, Map.Entry<K, V> rightEntry) {
        int valueCompare = leftEntry.getValue().compareTo(rightEntry.getValue());
        return valueCompare == 0 ? 1 : valueCompare;
    }
}
