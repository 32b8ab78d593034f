/*
 * Builds locale tags, formats numbers and answers questions about the device region. The locale
 * tag comes from the JVM default locale: its language goes through a fixed code mapping and is
 * joined to the country with a hyphen. The ROM checks read the device location from
 * EmuiBuildVersion and compare it with CN.
 */
package com.huawei.browser.utils;

import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.utils.EmuiBuildVersion;

import java.text.NumberFormat;
import java.util.Locale;

public class LocaleUtils {
    public static final int FORMAT_NUMBER = 1;
    public static final int FORMAT_PERCENT = 2;

    private static final String tag = "LocaleUtils";

    private static final String LANG_ZH = "ZH";
    private static final String COUNTRY_CN = "CN";

    private LocaleUtils() {
    }

    public static String getLocaleString() {
        return getDefaultLocaleString();
    }

    public static String getDefaultLocaleString() {
        return toLocaleTag(Locale.getDefault());
    }

    /**
     * Type 1 gives a plain locale number and type 2 a percent, each with exactly fractionDigit
     * decimals; any other type yields an empty string.
     */
    public static String formatNumber(double num, int type, int fractionDigit) {
        if (type == 1) {
            NumberFormat instance = NumberFormat.getInstance();
            instance.setMaximumFractionDigits(fractionDigit);
            instance.setMinimumFractionDigits(fractionDigit);
            return instance.format(num);
        } else if (type != 2) {
            return "";
        } else {
            NumberFormat percentInstance = NumberFormat.getPercentInstance();
            percentInstance.setMaximumFractionDigits(fractionDigit);
            percentInstance.setMinimumFractionDigits(fractionDigit);
            // The percent formatter multiplies by 100 itself, so the input is scaled down first:
            // 12.5 with one digit prints as 12.5% in a US locale.
            return percentInstance.format(num / 100.0d);
        }
    }

    /**
     * Maps the old codes that Locale.getLanguage can return (iw, in, ji) and also tl to their
     * current forms; a null language throws in the switch.
     */
    public static String normalizeLanguage(String language) {
        switch (language) {
            case "tl":
                return "fil";
            case "iw":
                return "he";
            case "ji":
                return "yi";
            case "in":
                return "id";
            default:
                return language;
        }
    }

    public static boolean isRomDomestic() {
        // Upper-casing with Locale.US keeps the comparison independent of the default locale's
        // case rules.
        String upperCase = EmuiBuildVersion.getDevLoc().toUpperCase(Locale.US);
        Logger.debugLog("LocaleUtils", "isRomDomestic, devLoc:" + upperCase);
        if (COUNTRY_CN.equals(upperCase)) {
            Logger.debugLog("LocaleUtils", "current rom is CN version");
            return true;
        }
        return false;
    }

    /**
     * Wi-Fi is called WLAN on domestic ROMs, so the scan result screens pick their WLAN strings.
     */
    public static boolean shouldUseWlanName() {
        return isRomDomestic();
    }

    /**
     * Whether an apk install first asks for the unknown-sources permission: on ROMs outside China,
     * where the system installer does not ask by itself.
     */
    public static boolean shouldCheckInstallPermission() {
        return !isRomDomestic();
    }

    /**
     * Returns the push-permission flag from ServiceLocationManager; no locale or region value is
     * read here.
     */
    public static boolean isGrsEnabled() {
        return ServiceLocationManager.getInstance().isNotificationPushAllowed();
    }

    private static String toLocaleTag(Locale locale) {
        String language = locale.getLanguage();
        String country = locale.getCountry();
        String normalizeLanguage = normalizeLanguage(language);
        // Special case: language no, country NO and variant NY become nn-NO rather than no-NO.
        if (normalizeLanguage.equals("no") && country.equals("NO") && locale.getVariant().equals("NY")) {
            return "nn-NO";
        }
        // An empty country gives the bare language, e.g. ja; otherwise zh with CN yields zh-CN.
        if (country.isEmpty()) {
            return normalizeLanguage;
        }
        return normalizeLanguage + '-' + country;
    }
}
