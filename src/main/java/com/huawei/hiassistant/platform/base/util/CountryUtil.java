package com.huawei.hiassistant.platform.base.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Locale;
import java.util.TimeZone;

/**
 * Country and time zone of the device: home country from the locale, roaming country from the
 * network, time zone id.
 */
public class CountryUtil {
    public static String getDeviceLocate() {
        return Locale.getDefault().getCountry();
    }
    public static String getTimeZone() {
        return TimeZone.getDefault().getID();
    }
    public static String getRoamingCountryCode() {
        Context context = IAssistantConfig.getInstance().getAppContext();
        if (context == null) {
            return "";
        }
        Object service = context.getSystemService(Context.TELEPHONY_SERVICE);
        if (!(service instanceof TelephonyManager)) {
            return "";
        }
        String country = ((TelephonyManager) service).getNetworkCountryIso();
        return country == null ? "" : country.toUpperCase(Locale.ROOT);
    }
}
