/*
 * Resolves the map of image paths for a page and icon type, delegating the lookup to
 * HomePageTabIconHelper. For market types it fills the activate keys from the default keys, so
 * every supported type exposes all four light/dark default/activate entries when the defaults
 * exist.
 */
package com.huawei.browser.tabpage;

import androidx.annotation.NonNull;

import com.huawei.browser.tab.HomePageTabIconHelper;

import java.util.HashMap;
import java.util.Map;

public class TabPageIconPathUtils {
    private TabPageIconPathUtils() {
    }

    /**
     * getIconsByType
     *
     * @param pageName pageName
     * @param iconType iconType
     * @param needSwitchImgSavePath needSwitchImgSavePath
     * @return Map
     */
    @NonNull
    public static Map<String, String> getIconsByType(@NonNull String pageName, int iconType, boolean needSwitchImgSavePath) {
        // Types 0 and 1 are passed through unchanged. Types 3 and 4 are both loaded as type 3, and
        // any other value, including the content type 2, gets an empty map.
        switch (iconType) {
            case 0:
            case 1:
                return HomePageTabIconHelper.getInstance().getIconByPageName(pageName, iconType, needSwitchImgSavePath);
            case 3:
            case 4:
                return getMarketIcons(pageName, needSwitchImgSavePath);
            default:
                return new HashMap<>();
        }
    }

    // Market icons have no activate images, so the default ones are reused for the activate state.
    @NonNull
    private static Map<String, String> getMarketIcons(@NonNull String pageName, boolean needSwitchImgSavePath) {
        // Both market types query with type 3. The later put calls write into the map the helper
        // returned, so that map must be modifiable.
        Map<String, String> imageMap =
                HomePageTabIconHelper.getInstance().getIconByPageName(pageName, 3,
                        needSwitchImgSavePath);
        String defaultLight = imageMap.get("defaultLight");
        if (defaultLight != null) {
            imageMap.put("activateLight", defaultLight);
        }
        String defaultDark = imageMap.get("defaultDark");
        if (defaultDark != null) {
            imageMap.put("activateDark", defaultDark);
        }
        return imageMap;
    }
}
