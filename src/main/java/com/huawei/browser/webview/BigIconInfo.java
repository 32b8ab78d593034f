package com.huawei.browser.webview;

import android.util.Pair;

import androidx.annotation.Nullable;

import com.huawei.hicloud.log.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds icon candidates for one page: each big-icon url with its reference count, plus the favicon
 * url and icon size.
 */
public class BigIconInfo {

    private static final String LOG_TAG = "BigIconInfo";

    /**
     * Map of big icon's url and its current webpage referenced count. key: big icon's url value:
     * its current webpage referenced count.
     **/
    private Map<String, Integer> iconCounts = new HashMap<>();

    /**
     * Current favicon url of the webview.
     */
    @Nullable
    private String faviconUrl;

    private int iconSize;

    public BigIconInfo() {
    }

    /**
     * Add a big icon's url and its current webpage referenced count into this icon count map.
     * @param url       string,big icon's url.
     * @param count     integer,big icon's current webpage referenced count.
     */
    public void addIcon(String url, int count) {
        // Restores the map if it is null. An existing url has its count replaced, not summed.
        if (iconCounts == null) {
            iconCounts = new HashMap<>();
        }
        iconCounts.put(url, count);
    }


    /**
     * This method is used to get a big icon which has max
     * current webpage referenced count
     * in this icon count map.
     * @return the big icon url and its current webpage referenced count.
     */
    @Nullable
    public Pair<String, Integer> getBestIcon() {
        // Null means there are no candidates, so callers must check it before reading the pair.
        if (iconCounts == null || iconCounts.isEmpty()) {
            return null;
        }
        // Only counts above 0 can win. If every count is 0 or less, the result is an empty url
        // with count 0.
        int maxValue = 0;
        String iconURL = "";
        for (Map.Entry<String, Integer> entry : iconCounts.entrySet()) {
            int value = entry.getValue();
            // Strict greater-than keeps the first maximum met in HashMap order, which is not
            // insertion order. For {a:3, b:5, c:5}, either b or c may come back, always with 5.
            if (value > maxValue) {
                maxValue = value;
                iconURL = entry.getKey();
            }
        }
        return new Pair<>(iconURL, maxValue);
    }


    @Nullable
    public String getFaviconUrl() {
        return faviconUrl;
    }

    public int getIconSize() {
        return iconSize;
    }

    public void setFaviconUrl(@Nullable String faviconUrl) {
        this.faviconUrl = faviconUrl;
    }

    public void setIconSize(int iconSize) {
        this.iconSize = iconSize;
    }

    /**
     * Set a big icon's url and its current webpage referenced count in this icon count map.
     * To ensure that the parameters can be set correctly, You can first call addIcon function.
     * @param url   string,big icon's url.
     * @param count integer,big icon's current webpage referenced count.
     */
    public void updateIcon(String url, int count) {
        // Only urls already added through addIcon are changed. Unknown urls are logged and
        // ignored, never inserted.
        if (iconCounts != null && iconCounts.containsKey(url)) {
            iconCounts.put(url, count);
        } else {
            Logger.i(LOG_TAG, "Current tab icons not contain this icon url, will not update.");
        }
    }

}
