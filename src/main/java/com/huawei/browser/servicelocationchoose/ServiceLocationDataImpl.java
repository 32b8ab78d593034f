package com.huawei.browser.servicelocationchoose;

import app.location.whitelist.CountryCodeItem;
import app.location.whitelist.LocationServiceWhitelistManager;

import android.content.res.Resources;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.base.utils.EmuiBuildVersion;
import com.huawei.hicloud.base.utils.LocaleUtils;
import com.huawei.hicloud.base.utils.RomUtils;

import java.io.Serializable;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Data Class for country chose service location.
 *
 */
public class ServiceLocationDataImpl implements ServiceLocationDataDelegate {
    private static final String TAG = "ServiceLocationDataImpl";

    /**
     * When the device language is this one, the comparator strips the Arabic definite article
     * before sorting.
     */
    private static final String ARABIC_LANGUAGE_CODE = "ar";

    /**
     * select's Location name.
     *
     * @param locationInfo The whitelist item
     * @param versionFlag Whether the country code is used instead of the region
     * @return location
     */
    @Nullable
    private String selectLocationName(
            CountryCodeItem locationInfo, boolean versionFlag) {
        // Returns the country code when the flag is set, otherwise the region; either may be null
        // or empty.
        String location;
        if (versionFlag) {
            location = locationInfo.getCountryCode();
        } else {
            location = locationInfo.getRegion();
        }
        return location;
    }

    /**
     * Country name interface.
     *
     * @param name Name
     * @return Country Name
     */
    @Nullable
    private String getStringByResName(@Nullable String name) {
        if (name == null) {
            Logger.errorLog(TAG, "name is null!");
            return null;
        }

        if (!TextUtils.isEmpty(name)) {
            String trueString = null;
            Resources resources = AppContextHolder.getAppContext().getResources();

            String pkgName = AppContextHolder.getAppContext().getPackageName();
            if ((resources == null) || TextUtils.isEmpty(pkgName)) {
                Logger.errorLog(TAG, "resources or package name is null ");
                return null;
            }

            try {
                int resId = resources.getIdentifier(name, "string", pkgName);
                // getIdentifier returns 0 when no string resource has this name.
                if (resId != 0) {
                    trueString = resources.getString(resId);
                    Logger.debugLog(TAG, "trueString " + trueString);
                } else {
                    Logger.infoLog(TAG, "resId invalid!");
                }
            } catch (Exception e) {
                Logger.infoLog(TAG, "getLocaleByResName exception " + e.getMessage());
            }
            return trueString;
        } else {
            Logger.errorLog(TAG, "name is null!");
            return null;
        }
    }

    /**
     * Get all available country, The method is used to obtain the country information
     * that can be displayed.
     *
     * @return List of 'serviceLocationInfo'
     */
    @Override
    public List<ServiceLocationInfo> getServiceLocationListInfoAll() {
        // A null keyword turns off filtering, so every displayable entry is returned.
        return getServiceLocationListInfoByKeyword(null);
    }

    /**
     * Get all available country, The method is used to obtain the country information
     * that can be displayed.
     *
     * @param condition keyword of Query,
     * @return List of 'serviceLocationInfo'
     */
    @Override
    public List<ServiceLocationInfo> getServiceLocationListInfoByKeyword(
            @Nullable String condition) {
        List<CountryCodeItem> infoList =
                LocationServiceWhitelistManager.getInstance().getWhitelistItems();

        // An empty whitelist gives a new mutable list, not null.
        if (infoList.isEmpty()) {
            Logger.debugLog(TAG, "serviceLocationChooseList is null!");
            return new ArrayList<>();
        }

        boolean isEmpty = TextUtils.isEmpty(condition);
        // Locale.US is used on both sides, so matching does not depend on the device's case rules.
        if (condition != null && !isEmpty) {
            condition = condition.toLowerCase(Locale.US);
        }

        Logger.debugLog(TAG, "serviceLocationWhiteList size: " + infoList.size());
        List<ServiceLocationInfo> serviceLocationChooseList = new ArrayList<>();
        // This flag decides which whitelist field is read and whether locale display names are
        // tried before string resources.
        boolean intelligentClassification =
                EmuiBuildVersion.getEmuiSdkInt() >= 23
                        || RomUtils.isHarmonyOs();
        for (CountryCodeItem location : infoList) {
            // Resolve the display name from the country code where supported,
            // otherwise fall back to the region's string resource.
            String countryName = selectLocationName(location, intelligentClassification);
            // Entries with no code or region are skipped entirely.
            if (!TextUtils.isEmpty(countryName)) {
                String displayName = "";
                if (intelligentClassification) {
                    displayName = LocaleUtils.getLocalDisplayCountry(countryName);
                }
                // Also taken on newer systems when the locale gives no name for the country code.
                if (TextUtils.isEmpty(displayName)) {
                    displayName = getStringByResName(location.getRegion());
                }

                // Entries with no resolvable name never appear, so every listed display name is
                // non-empty.
                if (!TextUtils.isEmpty(displayName)) {
                    String lowerCaseName = displayName.toLowerCase(Locale.US);
                    // Substring match: with keyword "an", both "France" and "Japan" are kept.
                    if (!isEmpty && !lowerCaseName.contains(condition)) {
                        continue;
                    }
                    ServiceLocationInfo locationInfo = new ServiceLocationInfo();
                    locationInfo.setDisplayName(displayName);
                    locationInfo.setCountryCode(location.getCountryCode());
                    serviceLocationChooseList.add(locationInfo);
                    Logger.debugLog(TAG, "info " + locationInfo.getDisplayName());
                }
            }
        }
        // Sorting runs after filtering. List.sort is stable, so entries that compare equal keep
        // whitelist order.
        serviceLocationChooseList.sort(new LocationNameComparator());
        Logger.debugLog(TAG, "list size: " + serviceLocationChooseList.size());
        return serviceLocationChooseList;
    }

    /**
     * Service location comparator class.
     */
    private static class LocationNameComparator
            implements Comparator<ServiceLocationInfo>, Serializable {
        private static final long serialVersionUID = 1L;

        // Arabic definite article.
        private static final String DEFINITE_ARTICLE_PREFIX = "ال";

        /**
         * Removes a definite article from the Arabic text. If the passed {@code str}
         * is the Arabic text and it starts with the Arabic definite article then
         * it will be stripped and this method will return the modified string.
         *
         * @param str The string from which it is removed
         * @return The new string
         */
        @Nullable
        private String stripDefiniteArticle(@Nullable String str) {
            if (str == null) {
                Logger.errorLog(TAG, "str is null!");
                return null;
            }
            if (ARABIC_LANGUAGE_CODE.equals(Locale.getDefault().getLanguage())) {
                String definiteArticlePrefix = DEFINITE_ARTICLE_PREFIX;
                if (str.startsWith(definiteArticlePrefix)) {
                    return str.substring(definiteArticlePrefix.length());
                }
            }
            return str;
        }

        @Override
        public int compare(ServiceLocationInfo lhs, ServiceLocationInfo rhs) {
            // Collator.getInstance() uses the default locale, so the order changes with the device
            // language.
            return Collator.getInstance().compare(
                    stripDefiniteArticle(lhs.getDisplayName()),
                    stripDefiniteArticle(rhs.getDisplayName()));
        }
    }
}
