package com.huawei.hms.ads.tcf;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.util.Locale;
import java.util.Map;

/**
 * Device facts and locally saved CMP state: screen shape, maker, country and whether the server
 * addresses have been saved.
 */
public class CmpLocalStore {
    private static final byte[] LOCK = new byte[0];

    private static CmpLocalStore instance;

    /**
     * Smallest screen width, in dp, from which the device counts as a tablet.
     */
    private static final int TABLET_MIN_WIDTH_DP = 600;

    private final Context context;

    private CmpLocalStore(Context context) {
        this.context = context.getApplicationContext();
    }

    public static CmpLocalStore getInstance(Context context) {
        synchronized (LOCK) {
            if (instance == null) {
                instance = new CmpLocalStore(context);
            }
            return instance;
        }
    }

    public static boolean isLandscape(Context context) {
        return context != null
            && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isTablet(Context context) {
        return context != null && context.getResources().getConfiguration().smallestScreenWidthDp
            >= TABLET_MIN_WIDTH_DP;
    }

    /**
     * Full screen means the navigation bar is hidden (gesture navigation).
     */
    public static boolean isFullScreen(Context context) {
        return context != null && !getInstance(context).isNavBarShown(context);
    }

    public static boolean isHuaweiDevice(Context context) {
        return "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isHonorDevice(Context context) {
        return "HONOR".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * The navigation bar counts as shown unless the system says gestures replace it.
     */
    public boolean isNavBarShown(Context context) {
        if (context == null) {
            return true;
        }
        try {
            return Settings.Global.getInt(context.getContentResolver(), "navigationbar_is_min", 0) == 0
                && Settings.Secure.getInt(context.getContentResolver(), "navigation_mode", 0) != 2;
        } catch (RuntimeException e) {
            return true;
        }
    }

    /**
     * The test country code when one is set, else the country from the country-code provider.
     */
    public String getCountryCode() {
        String testCountry = SpHandler.getInstance(context).getTestCountryCode();
        if (!TextUtils.isEmpty(testCountry)) {
            return testCountry.toUpperCase(Locale.ENGLISH);
        }
        String country = ServiceFactory.getService(context).getCountryCode();
        return country == null ? "" : country.toUpperCase(Locale.ENGLISH);
    }

    /**
     * Whether server base addresses of the CMP were ever saved.
     */
    public boolean isCmpDataSaved() {
        SharedPreferences urlPrefs = context.getSharedPreferences("HiAd_url_cache_sp", Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : urlPrefs.getAll().entrySet()) {
            if (entry.getKey().startsWith("cmpBaseUrl")) {
                return true;
            }
        }
        return false;
    }

    public boolean isOaidCacheEnabled() {
        return isHuaweiDevice(context);
    }

    /**
     * Marks this device: model, screen size and density. A change means cached identifiers no
     * longer belong to it.
     */
    public String getCmpData() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        int longSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        return Build.MANUFACTURER + "|" + Build.MODEL + "|" + shortSide + "x" + longSide + "|"
            + metrics.densityDpi;
    }
}
