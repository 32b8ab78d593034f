/*
 * Reads device and locale attributes, normalizes them with sanitize, and keeps each one, together
 * with its SHA-256 hash, in static fields. Most getters fill their cache on the first call and
 * return it afterwards. A value read once, even an empty one, is therefore not read again while
 * the process lives. Network MCC, network MNC and the country code are read fresh on each call.
 * Each hash getter hashes the result of the matching value getter, so both use the same cached
 * value. Nothing here is synchronized.
 */
package com.huawei.browser.grs.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.huawei.hicloud.base.utils.EmuiBuildVersion;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.log.Logger;

import java.util.Locale;

public class GrsAttrUtils {
    private static final String LOG_TAG = "GrsAttrUtils";

    @Nullable
    private static String cachedDevLoc;

    @Nullable
    private static String cachedDevLocHash;

    @Nullable
    private static String cachedSimMcc;

    @Nullable
    private static String cachedSimMccHash;

    @Nullable
    private static String cachedLocale;

    @Nullable
    private static String cachedLocaleHash;

    @Nullable
    private static String cachedGeoLoc;

    @Nullable
    private static String cachedGeoLocHash;

    @Nullable
    private static String cachedCellInfo;

    @Nullable
    private static String cachedCellInfoHash;

    /**
     * GrsDefaultConfigManager also uses this to turn missing JSON fields into empty strings.
     */
    public static String nullToEmpty(@Nullable String value) {
        return value == null ? "" : value;
    }

    public static String getAccountRegLocation() {
        return GrsPreferenceManager.getAccountRegLocation();
    }

    public static String getAccountServiceLocation() {
        return GrsPreferenceManager.getAccountServiceLocation();
    }

    public static String getCellInfo(Context context) {
        if (context == null) {
            Logger.e(LOG_TAG, "context is null!");
            return "";
        }
        // An empty result counts as cached, so the device is not asked again later even if cell
        // data becomes available.
        if (cachedCellInfo != null) {
            return cachedCellInfo;
        }
        return cachedCellInfo = sanitize(PhoneAttrUtil.getConnectedCellInfo(context));
    }

    /**
     * The hash is cached separately from the value. It comes from whatever getCellInfo returns on
     * the first call with a context and is never recomputed.
     */
    public static String getCellInfoHash(Context context) {
        if (context == null) {
            // Without a context, the hash of the empty string is returned and nothing is cached. A
            // later call with a context is then still free to compute and cache the real hash.
            return StringUtils.getSHA256String(getCellInfo(context));
        }
        if (cachedCellInfoHash == null) {
            cachedCellInfoHash = StringUtils.getSHA256String(getCellInfo(context));
        }
        return cachedCellInfoHash;
    }

    public static String getDevLoc() {
        if (cachedDevLoc != null) {
            return cachedDevLoc;
        }
        String devLoc = EmuiBuildVersion.getDevLoc();
        // sanitize returns a non-null string, so uppercasing cannot throw. The value is cached in
        // upper case; for example, "de" becomes "DE".
        return cachedDevLoc = sanitize(devLoc).toUpperCase(Locale.US);
    }

    public static String getDevLocHash() {
        if (cachedDevLocHash == null) {
            cachedDevLocHash = StringUtils.getSHA256String(getDevLoc());
        }
        return cachedDevLocHash;
    }

    public static String getGeoLoc(Context context) {
        if (context == null) {
            Logger.e(LOG_TAG, "context is null!");
            return "";
        }
        if (cachedGeoLoc != null) {
            return cachedGeoLoc;
        }
        return cachedGeoLoc = sanitize(PhoneAttrUtil.getGeoLocation(context));
    }

    public static String getGeoLocHash(Context context) {
        if (context == null) {
            return StringUtils.getSHA256String(getGeoLoc(context));
        }
        if (cachedGeoLocHash == null) {
            cachedGeoLocHash = StringUtils.getSHA256String(getGeoLoc(context));
        }
        return cachedGeoLocHash;
    }

    /**
     * Not cached: each call queries telephony again. It returns an empty string when the SIM is
     * not ready or the operator code has an invalid length.
     */
    public static String getNetworkMcc(@Nullable Context context) {
        return sanitize(PhoneAttrUtil.getNetworkMcc(context));
    }

    public static String getNetworkMnc(@Nullable Context context) {
        return sanitize(PhoneAttrUtil.getNetworkMnc(context));
    }

    /**
     * Returns an empty string when the value is empty or contains a line break.
     *
     * @param value param value.
     * @return non-null and sanitized string.
     */
    private static String sanitize(String value) {
        // TextUtils.isEmpty treats null as empty, so null input also yields an empty string.
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        // A single CR or LF anywhere rejects the whole value instead of being stripped; for
        // example, "a\nb" becomes "".
        for (char c : value.toCharArray()) {
            if (c == '\n' || c == '\r') {
                return "";
            }
        }
        return value;
    }

    public static String getSimMcc(@Nullable Context context) {
        if (cachedSimMcc != null) {
            return cachedSimMcc;
        }
        // A null context gives an empty MCC, and that empty value is cached, so later calls that
        // do pass a context still return it.
        return cachedSimMcc = sanitize(PhoneAttrUtil.getSimMcc(context));
    }

    public static String getSimMccHash(@Nullable Context context) {
        if (cachedSimMccHash == null) {
            cachedSimMccHash = StringUtils.getSHA256String(getSimMcc(context));
        }
        return cachedSimMccHash;
    }

    /**
     * Read fresh from the default Locale on each call; for example, a Locale of en_US gives "US".
     */
    public static String getCountryCode() {
        return sanitize(Locale.getDefault().getCountry()).toUpperCase(Locale.US);
    }

    public static String getLocaleString() {
        if (cachedLocale != null) {
            return cachedLocale;
        }
        // The locale string is built from the default Locale on the first call only. It is not
        // refreshed if the system locale changes afterwards.
        String countryCode = getCountryCode();
        String language = sanitize(Locale.getDefault().getLanguage());

        if (TextUtils.isEmpty(countryCode) || TextUtils.isEmpty(language)) {
            cachedLocale = "";
        } else {
            // For example, language "en" and country "US" give "EN_US", while a locale missing
            // either part caches an empty string.
            cachedLocale = language.toUpperCase(Locale.US) + "_" + countryCode.toUpperCase(Locale.US);
        }
        return cachedLocale;
    }

    public static String getLocaleHash() {
        if (cachedLocaleHash == null) {
            cachedLocaleHash = StringUtils.getSHA256String(getLocaleString());
        }
        return cachedLocaleHash;
    }
}
