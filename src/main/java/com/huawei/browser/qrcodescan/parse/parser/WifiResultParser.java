/*
 * Recognizes text that starts with "WIFI:" and reads its S, P and T fields into a WifiInfo.
 * Separately, createConfiguration builds a WifiConfiguration from an SSID, password and type like
 * those parse produces. Fields come from ParserUtils.splitFields and are unescaped one at a time,
 * so an escaped ';' can appear inside an SSID or password. Only a non-empty SSID is required; the
 * password defaults to empty and the type to open.
 */
package com.huawei.browser.qrcodescan.parse.parser;

import android.net.wifi.WifiConfiguration;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.qrcodescan.bean.WifiInfo;
import com.huawei.hms.ml.scan.HmsScan;

import java.util.Locale;

/**
 * Reads a Wi-Fi code of the form "WIFI:T:WPA;S:name;P:password;;" and builds the configuration to
 * connect with.
 */
public class WifiResultParser implements ScanResultParser<WifiInfo> {
    private static final String REPORT_TYPE = "wifiAsScanResult";

    private static final String PREFIX = "WIFI:";

    /**
     * Type of an open network: neither WEP nor WPA.
     */
    private static final int OPEN_MODE_TYPE = 0;

    @Nullable
    @Override
    public WifiInfo parse(@Nullable HmsScan scan) {
        if (scan == null || scan.getOriginalValue() == null) {
            return null;
        }
        // Unlike the contact parser, this text is not trimmed, so leading whitespace makes the
        // prefix check fail.
        String text = scan.getOriginalValue().toString();
        if (!text.regionMatches(true, 0, PREFIX, 0, PREFIX.length())) {
            return null;
        }
        String ssid = null;
        String password = "";
        int type = OPEN_MODE_TYPE;
        for (String field : ParserUtils.splitFields(text.substring(PREFIX.length()))) {
            // Only the first colon separates key from value, so "P:a:b" gives the password "a:b".
            // A field with no key is skipped.
            int colon = field.indexOf(':');
            if (colon <= 0) {
                continue;
            }
            // Keys match case-insensitively, a repeated key keeps its last value, and keys other
            // than S, P and T are ignored.
            String key = field.substring(0, colon).toUpperCase(Locale.ROOT);
            String value = ParserUtils.unescape(field.substring(colon + 1));
            switch (key) {
                case "S":
                    ssid = value;
                    break;
                case "P":
                    password = value;
                    break;
                case "T":
                    type = toType(value);
                    break;
                default:
                    break;
            }
        }
        // An absent or empty S field makes the code unusable, so parse returns null.
        if (TextUtils.isEmpty(ssid)) {
            return null;
        }
        return new WifiInfo(ssid, password, type);
    }

    /**
     * Only the start of the value is compared, so "WPA2" and "wpa" give the WPA type and "WEP"
     * gives the WEP type. Anything else, such as "nopass" or an empty value, is open.
     */
    private static int toType(String value) {
        String upper = value.toUpperCase(Locale.ROOT);
        if (upper.startsWith("WEP")) {
            return HmsScan.WiFiConnectionInfo.WEP_MODE_TYPE;
        }
        if (upper.startsWith("WPA")) {
            return HmsScan.WiFiConnectionInfo.WPA_MODE_TYPE;
        }
        return OPEN_MODE_TYPE;
    }

    @Override
    public String getReportType() {
        return REPORT_TYPE;
    }

    /**
     * Builds a configuration for the network; the SSID and password are quoted as the framework
     * expects for plain text values.
     */
    @NonNull
    public static WifiConfiguration createConfiguration(@Nullable String ssid, @Nullable String password,
                                                        int type) {
        WifiConfiguration config = new WifiConfiguration();
        // A null ssid becomes an empty quoted string through quote.
        config.SSID = quote(ssid);
        if (type == HmsScan.WiFiConnectionInfo.WEP_MODE_TYPE) {
            // A key made only of hex digits, with length 10, 26 or 58, is passed unquoted. Any
            // other key, including null, is quoted as text. Both open and shared authentication
            // are allowed, and key slot 0 is the one that transmits.
            config.wepKeys[0] = isHexWepKey(password) ? password : quote(password);
            config.wepTxKeyIndex = 0;
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
        } else if (type == HmsScan.WiFiConnectionInfo.WPA_MODE_TYPE) {
            // The password is always quoted, so a null password becomes an empty quoted string.
            config.preSharedKey = quote(password);
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        } else {
            // Any type other than WEP or WPA, including the open value 0, is set up with no key
            // management.
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        }
        return config;
    }

    private static boolean isHexWepKey(@Nullable String value) {
        if (value == null) {
            return false;
        }
        int length = value.length();
        return (length == 10 || length == 26 || length == 58) && value.matches("[0-9A-Fa-f]+");
    }

    private static String quote(@Nullable String value) {
        // Wraps the value in double quotes without escaping anything inside it; null becomes just
        // the two quote characters.
        return "\"" + (value == null ? "" : value) + "\"";
    }
}
