/*
 * Reads device build and system properties through SysProp and turns them into strings, region
 * checks and platform level comparisons. Most string lookups go through getRoPropertyString, which
 * keeps the first value read for each key in a static map for the life of the process. A few
 * properties (dark theme, persisted locale, primary SD, tint, Harmony API level) go straight to
 * SysProp on every call and so pick up changes. The nested Version class reads the SDK level and
 * the multi-window flag once, when it is first used, and the greaterThan and isBuildAtLeast checks
 * compare that level with VersionCodes constants. Several keys come from
 * PropertyKey.getInterface(), so the exact property names depend on that interface.
 */
package com.huawei.hicloud.base.utils;

import android.icu.util.ULocale;
import android.os.Build;

import androidx.annotation.Nullable;

import com.huawei.hicloud.base.utils.property.PropertyKey;
import com.huawei.hicloud.log.Logger;

import java.util.HashMap;
import java.util.Locale;

/**
 * Provide information for cloud.
 */
public class EmuiBuildVersion {
    private static final String INTERNAL = "0";

    /**
     * Value of the primary-SD property that isStoreInSdcard takes to mean storage on the SD card.
     */
    private static final String SD_CARD = "1";

    /**
     * Compared exactly, case-sensitively, with the property value read in isChinaCode.
     */
    private static final String CHINA_CODE = "156";

    /**
     * Compared, ignoring case, with the upper-cased region from getDevLoc.
     */
    public static final String SERVICE_LOCATION_CHINA = "CN";

    /**
     * Matched, ignoring case, against both the vendor and the country properties in isDemoVerion.
     */
    public static final String DEMO = "demo";

    private static final String PROP_PRODUCT_BRAND = "ro.product.brand";

    private static final String PROP_CONTACTS_PKG_NAME = "ro.packagename.contacts";

    private static final String PROP_PERSIST_LOCALE = "persist.sys.locale";

    private static final String PROP_PERSIST_PRIMARY_SD = "persist.sys.primarysd";

    private static final String PROP_PARTNER_EXTCHANNEL = "ro.build.2b2c.partner.ext_channel";

    private static final String PROP_HARMONY_API_LEVEL = "hw_sc.build.os.apiversion";

    /**
     * Entries are never removed. The stored value is whatever the first lookup returned, default
     * included, so a later call with the same key and a different default gets the first result.
     */
    private final static HashMap<String, String> sRoPropertyCache = new HashMap<>();

    private static final String DEFAULT_PROP_PRODUCT_BRAND = "huawei";

    private static final String DEFAULT_CONTACTS_PKG_NAME = "com.android.contacts";

    /**
     * Differs from SD_CARD, so a missing primary-SD property reads as not stored on the SD card.
     */
    private static final String DEFAULT_PRIMARY_SD = "0";

    private static final String TAG = "EmuiBuildVersion";

    /**
     * Default passed to SysProp when the Harmony API property is absent.
     */
    private static final int UNKNOWN_HARMONY_API_LEVEL = 0;

    public static int getEmuiSdkInt() {
        // A value fixed when Version is initialized, so later changes to the property are not
        // seen.
        return Version.EMUI_SDK_API_LEVEL_INT;
    }

    public static String getEmuiVersion() {
        // The same cached level as a decimal string, "0" when the property is absent.
        return Version.EMUI_SDK_API_LEVEL_STRING;
    }

    @Nullable
    public static String getContactsPkgName() {
        return getRoPropertyString(PROP_CONTACTS_PKG_NAME, DEFAULT_CONTACTS_PKG_NAME);
    }

    @Nullable
    public static String getEmuiThemeDark() {
        // Not cached, so each call reads the property again.
        return SysProp.getSystemProperty("persist.deep.theme_0", "");
    }

    @Nullable
    public static String getDeviceType() {
        return getRoPropertyString("ro.build.characteristics", "");
    }

    @Nullable
    public static String getEmuiVersionV2() {
        // The default is the literal string "UNKNOWN_EMUI", not the int constant
        // VersionCodes.UNKNOWN_EMUI.
        return getRoPropertyString(PropertyKey.getInterface().getBuildVersion(), "UNKNOWN_EMUI");
    }

    @Nullable
    public static String getFoldScreenSysProp() {
        // The default is the four-letter string "null", not a null reference, so callers must
        // compare text.
        return getRoPropertyString(PropertyKey.getInterface().getFoldDisplay(), "null");
    }

    @Nullable
    public static String getLocaleLanguage() {
        String language = getRoPropertyString("ro.product.locale.language", "");
        // Any value that StringUtils.isEmpty(value, true) treats as empty, null included, comes
        // back as "".
        if (StringUtils.isEmpty(language, true)) {
            return "";
        }
        return language;
    }

    @Nullable
    public static String getLocaleRegion() {
        String region = getRoPropertyString("ro.product.locale.region", "");
        if (StringUtils.isEmpty(region, true)) {
            return "";
        }
        return region;
    }

    public static String getDevLoc() {
        // Reads the product locale as a language tag and returns its country part, upper-cased, or
        // "" when there is none.
        String ret = getRoPropertyString("ro.product.locale", "");
        if (ret == null || StringUtils.isEmpty(ret, true)) {
            return "";
        }
        // ULocale needs API 24 (N). On older releases the raw property value is kept and
        // upper-cased whole, so "en-us" would come back as "EN-US".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ULocale uLocale = ULocale.forLanguageTag(ret);
            if (uLocale != null) {
                // For "en-US" this yields "US"; a tag without a region yields "", which the check
                // below returns as "".
                ret = uLocale.getCountry();
            }
        }
        if (StringUtils.isEmpty(ret, true)) {
            return "";
        }
        // Locale.US keeps the upper-casing free of locale-specific rules such as dotted and
        // dotless i.
        return ret.toUpperCase(Locale.US);
    }

    @Nullable
    public static String getMsClientId() {
        String msClientId = getRoPropertyString("ro.com.google.clientidbase.ms", "");
        if (StringUtils.isEmpty(msClientId, true)) {
            return "";
        }
        return msClientId;
    }

    @Nullable
    public static String getPersistLocale() {
        return SysProp.getSystemProperty(PROP_PERSIST_LOCALE, "");
    }

    @Nullable
    public static String getHwVendor() {
        String vendor = getRoPropertyString(PropertyKey.getInterface().getCustVendor(), "");
        if (StringUtils.isEmpty(vendor, true)) {
            return "";
        }
        return vendor;
    }

    @Nullable
    public static String getHwCountry() {
        String country = getRoPropertyString(PropertyKey.getInterface().getCustCountry(), "");
        if (StringUtils.isEmpty(country, true)) {
            return "";
        }
        return country;
    }

    public static boolean getHwTint() {
        // A boolean property with default false, read again on every call.
        return SysProp.getSystemProperty(PropertyKey.getInterface().getTint(), false);
    }

    @Nullable
    public static String getProductBrand() {
        return getRoPropertyString(PROP_PRODUCT_BRAND, DEFAULT_PROP_PRODUCT_BRAND);
    }

    public static boolean greaterThanEmui5() {
        // Compares the cached level with VersionCodes.EMUI_5_0 (11); EMUI_5_1 (12) is used the
        // same way in greaterThanEmui51.
        return EmuiBuildVersion.getEmuiSdkInt() >= VersionCodes.EMUI_5_0;
    }

    public static boolean greaterThanEmui51() {
        return EmuiBuildVersion.getEmuiSdkInt() >= VersionCodes.EMUI_5_1;
    }

    public static boolean isChinaCode() {
        // Goes through the cache with default "", so a missing property never matches.
        return CHINA_CODE.equals(getRoPropertyString(PropertyKey.getInterface().getOptb(), ""));
    }

    public static boolean isEmuiRom() {
        // The level is 0 when the property is missing, which equals VersionCodes.UNKNOWN_EMUI.
        return EmuiBuildVersion.getEmuiSdkInt() > 0;
    }

    public static boolean isChinaRegion() {
        String localRegion = EmuiBuildVersion.getDevLoc();
        // Logs the region on every call.
        Logger.i(TAG, "localRegion is " + localRegion);
        return SERVICE_LOCATION_CHINA.equalsIgnoreCase(localRegion);
    }

    public static boolean isStoreInSdcard() {
        // Not cached, so a change to the primary storage setting is seen on the next call.
        String primarySd = SysProp.getSystemProperty(PROP_PERSIST_PRIMARY_SD, DEFAULT_PRIMARY_SD);
        return SD_CARD.equals(primarySd);
    }

    public static boolean isBuildAtLeastP() {
        // True when the level is at least EMUI_9_0_0 (17).
        return getEmuiSdkInt() >= VersionCodes.EMUI_9_0_0;
    }

    public static boolean isBuildAtLeastO() {
        // True when the level is at least EMUI_10_0_0 (21).
        return getEmuiSdkInt() >= VersionCodes.EMUI_10_0_0;
    }

    public static boolean isBuildAtLeastHarmony2() {
        // True when the level is at least HARMONY_2_0 (27).
        return getEmuiSdkInt() >= VersionCodes.HARMONY_2_0;
    }

    public static boolean isBuildAtLeastR() {
        // True when the level is at least EMUI_11_0 (25).
        return getEmuiSdkInt() >= VersionCodes.EMUI_11_0;
    }

    public static boolean isSupportSmartMultiWindow() {
        return Version.IS_SUPPORT_SMART_MULTI_WINDOW;
    }

    @Nullable
    public static String getPartnerExtChannel() {
        return getRoPropertyString(PROP_PARTNER_EXTCHANNEL, "");
    }

    public static int getHarmonyApiLevel() {
        // Read as an int on every call; an absent property gives UNKNOWN_HARMONY_API_LEVEL.
        return SysProp.getSystemProperty(PROP_HARMONY_API_LEVEL, UNKNOWN_HARMONY_API_LEVEL);
    }

    @Nullable
    private static String getRoPropertyString(@Nullable String key, String defaultValue) {
        // containsKey, not a null check on get, so a null result is cached too and SysProp is not
        // asked again. HashMap accepts a null key as well.
        if (!sRoPropertyCache.containsKey(key)) {
            String result = SysProp.getSystemProperty(key, defaultValue);
            sRoPropertyCache.put(key, result);
            return result;
        }
        return sRoPropertyCache.get(key);
    }

    public static boolean isDemoVerion() {
        // Uses the same keys and the same "" default as getHwVendor and getHwCountry, so all three
        // share cache entries.
        String custVendor = getRoPropertyString(PropertyKey.getInterface().getCustVendor(), "");
        boolean isDemoVendor = DEMO.equalsIgnoreCase(custVendor);
        String custCountry = getRoPropertyString(PropertyKey.getInterface().getCustCountry(), "");
        boolean isDemoCustomer = DEMO.equalsIgnoreCase(custCountry);
        return isDemoVendor || isDemoCustomer;
    }

    /**
     * Its static fields are read once, when the class is first used, and stay fixed for the
     * process. The string field must stay below the int field, because static initializers run in
     * textual order.
     */
    public static class Version {
        /**
         * EMUI SDK API level.
         */
        public static final int EMUI_SDK_API_LEVEL_INT =
            SysProp.getSystemProperty(PropertyKey.getInterface().getSdkApiLevel(), 0);

        /**
         * EMUI SDK API level as a string.
         */
        public static final String EMUI_SDK_API_LEVEL_STRING = String.valueOf(EMUI_SDK_API_LEVEL_INT);

        /**
         * whether support smart multi window.
         */
        public static final boolean IS_SUPPORT_SMART_MULTI_WINDOW =
            SysProp.getSystemProperty(PropertyKey.getInterface().getMultiWindowOptimization(), false);
    }

    /**
     * Level codes that increase with each release, so the at-least checks can use plain integer
     * comparison. Codes 20 and 26 are not defined, EMUI_3_1 shares 8 with EMUI_3_0_5 so no check
     * can tell them apart, and CUR_DEVELOPMENT sits above every release.
     */
    public static class VersionCodes {
        /**
         * Matches the level read when the SDK property is absent.
         */
        public static final int UNKNOWN_EMUI = 0;

        /**
         * EMUI 1.0
         */
        public static final int EMUI_1_0 = 1;

        /**
         * EMUI 1.5
         */
        public static final int EMUI_1_5 = 2;

        /**
         * EMUI 1.6
         */
        public static final int EMUI_1_6 = 3;

        /**
         * EMUI 2.0 (JB)
         */
        public static final int EMUI_2_0_JB = 4;

        /**
         * EMUI 2.0 (KK)
         */
        public static final int EMUI_2_0_KK = 5;

        /**
         * EMUI 2.3
         */
        public static final int EMUI_2_3 = 6;

        /**
         * EMUI 3.0
         */
        public static final int EMUI_3_0 = 7;

        /**
         * EMUI 3.0.5
         */
        public static final int EMUI_3_0_5 = 8;

        /**
         * EMUI 3.1
         */
        public static final int EMUI_3_1 = EMUI_3_0_5;

        /**
         * EMUI 4.0
         */
        public static final int EMUI_4_0 = 9;

        /**
         * EMUI 4.1
         */
        public static final int EMUI_4_1 = 10;

        /**
         * EMUI 5.0
         */
        public static final int EMUI_5_0 = 11;

        /**
         * EMUI 5.1
         */
        public static final int EMUI_5_1 = 12;

        /**
         * EMUI 5.2
         */
        public static final int EMUI_5_2 = 13;

        /**
         * EMUI 8.0
         */
        public static final int EMUI_8_0 = 14;

        /**
         * EMUI 8.0.1
         */
        public static final int EMUI_8_0_1 = 15;

        /**
         * EMUI 8.0.2
         */
        public static final int EMUI_8_0_2 = 16;

        /**
         * EMUI 9.0.0
         */
        public static final int EMUI_9_0_0 = 17;

        /**
         * EMUI 9.0.1
         */
        public static final int EMUI_9_0_1 = 18;

        /**
         * EMUI 9.1
         */
        public static final int EMUI_9_1_0 = 19;

        /**
         * EMUI 10.0.0
         */
        public static final int EMUI_10_0_0 = 21;

        /**
         * EMUI 10.0.1
         */
        public static final int EMUI_10_0_1 = 22;

        /**
         * EMUI 10.1.0
         */
        public static final int EMUI_10_1_0 = 23;

        /**
         * EMUI 10.1.1
         */
        public static final int EMUI_10_1_1 = 24;

        /**
         * EMUI 11.0
         */
        public static final int EMUI_11_0 = 25;

        /**
         * API of Harmony2.0.
         */
        public static final int HARMONY_2_0 = 27;

        /**
         * Current development version of EMUI.
         */
        public static final int CUR_DEVELOPMENT = 10000;

        /**
         * Private, so the holder of constants is never instantiated.
         */
        private VersionCodes() {
        }
    }
}
