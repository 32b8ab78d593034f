/*
 * Process-wide singleton that caches the location bar style parsed from a JSON preference. The
 * style is parsed on the first getLocationBarStyle call; reloadLocationBarStyle parses it again,
 * and onDestroy drops it so the next get parses again. hasLocationBarStyleChanged compares the
 * current preference with the JSON last read. Parsing falls back to a default-constructed style
 * when nothing is stored or Gson yields null, and turns customization off when the background
 * color is empty or cannot be parsed.
 */
package com.huawei.browser.ui;

import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.configserver.model.LocationBarStyle;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.StringUtils;

/**
 *  LocationBarStyleManager
 */
public class LocationBarStyleManager {
    public static final String TAG = "LocationBarStyleManager";
    /**
     * Null until the first getLocationBarStyle call, and again after onDestroy.
     */
    @Nullable
    private volatile LocationBarStyle locationBarStyle;
    /**
     * The raw JSON last read, kept even after onDestroy, so it stays the baseline for
     * hasLocationBarStyleChanged. It is null before any parse.
     */
    @Nullable
    private volatile String locationBarStyleJson;

    @Nullable
    private static volatile LocationBarStyleManager instance;

    private LocationBarStyleManager() {

    }

    /**
     * Double-checked locking: the volatile field lets the first check skip the lock once the
     * instance exists, and the second check stops two threads from both creating it.
     */
    public static LocationBarStyleManager getInstance() {
        if (instance == null) {
            synchronized (LocationBarStyleManager.class) {
                if (instance == null) {
                    instance = new LocationBarStyleManager();
                }
            }
        }
        return instance;
    }

    @NonNull
    private LocationBarStyle initLocationBarStyle() {
        Logger.infoLog(TAG, "initLocationBarStyle");
        // The JSON is recorded before parsing, so even a failed parse counts as seen and
        // hasLocationBarStyleChanged stays false until the preference changes again.
        locationBarStyleJson = BrowserPreferenceManager.getInstance().getLocationBarStyleJson();
        if (null == locationBarStyleJson) {
            Logger.infoLog(TAG, "locationBarStyle not set!");
            return new LocationBarStyle();
        } else {
            LocationBarStyle locationBarStyle = GsonUtils.instance().fromJson(locationBarStyleJson,
                    LocationBarStyle.class);
            if (null == locationBarStyle) {
                Logger.warnLog(TAG, "locationBarStyle parse error!");
                return new LocationBarStyle();
            } else {
                String colorStr = locationBarStyle.getLocationBarBgColor();
                // With no background color, the parsed style is kept but marked as not customized,
                // and no color is set.
                if (StringUtils.isEmpty(colorStr)) {
                    Logger.warnLog(TAG, "colorStr is null!");
                    locationBarStyle.setStyleCustomize(false);
                    return locationBarStyle;
                }
                try {
                    // Color.parseColor accepts forms such as #RRGGBB. For example, "#FF0000" gives
                    // 0xFFFF0000, which is -65536. An unknown string throws and turns
                    // customization off.
                    int color = Color.parseColor(colorStr);
                    locationBarStyle.setColor(color);
                    Logger.infoLog(TAG, "getColor color = " + color);
                } catch (IllegalArgumentException e) {
                    Logger.warnLog(TAG,
                        "getColor parseColor IllegalArgumentException. Unknown color : " + colorStr);
                    locationBarStyle.setStyleCustomize(false);
                }
                return locationBarStyle;
            }
        }
    }

    /**
     * obtain LocationBarStyle
     *
     * @return LocationBarStyle
     */
    @NonNull
    public synchronized LocationBarStyle getLocationBarStyle() {
        if (locationBarStyle == null) {
            locationBarStyle = initLocationBarStyle();
        }
        return locationBarStyle;
    }

    /**
     * judge LocationBarStyle if change
     *
     * @return true or false
     */
    public synchronized boolean hasLocationBarStyleChanged() {
        String locationBarStyleNew = BrowserPreferenceManager.getInstance().getLocationBarStyleJson();
        // True when the stored JSON differs from the one last read. Before any parse the baseline
        // is null.
        return !StringUtils.equal(locationBarStyleNew, locationBarStyleJson);
    }

    /**
     * onDestroy
     */
    public synchronized void onDestroy() {
        Logger.infoLog(TAG, "onDestroy");
        locationBarStyle = null;
    }

    /**
     * reloadLocationBarStyle
     */
    public synchronized void reloadLocationBarStyle() {
        Logger.infoLog(TAG, "reloadLocationBarStyle");
        locationBarStyle = initLocationBarStyle();
    }

}
