/*
 * Builds a semicolon-separated list of key=value pairs giving the app, the installed HMS Core and
 * AppGallery versions, the device maker and model, the platform, the OS versions and the real
 * screen size. Pairs that need a Context are left out when it is null, and the whole string is
 * logged before it is returned.
 */
package com.huawei.browser.utils;

import android.content.Context;
import android.graphics.Point;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.common.base.utils.VersionUtils;
import com.huawei.hicloud.base.utils.RomUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.ScreenUtils;
import com.huawei.hicloud.log.Logger;

public class AdditionHeaderUtils {

    private static final String TAG = "AdditionHeaderUtils";

    private static final String SEPARATOR = ";";

    private static final String DEFAULT_VERSION = "0";

    @NonNull
    public static String buildAdditionHeader(@Nullable Context context) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("From=HuaweiBrowser").append(SEPARATOR);
        stringBuilder.append("HuaweiBrowserVersion=").append(150009300).append(SEPARATOR);
        if (context != null) {
            String hmsCoreVersion = VersionUtils.getHmsVersionCode(context);
            // A missing version, or one equal to "0", leaves its pair out; the AppGallery pair
            // below follows the same rule.
            if (StringUtils.isNotEmpty(hmsCoreVersion) && !DEFAULT_VERSION.equals(hmsCoreVersion)) {
                stringBuilder.append("HMSCoreVersion=").append(hmsCoreVersion).append(SEPARATOR);
            }
            String appGalleryVersion = VersionUtils.getAgVersion(context);
            if (StringUtils.isNotEmpty(appGalleryVersion) && !DEFAULT_VERSION.equals(appGalleryVersion)) {
                stringBuilder.append("AppGalleryVersion=").append(appGalleryVersion).append(SEPARATOR);
            }
        }
        stringBuilder.append("DeviceManufacturer=").append(RomUtils.getDeviceManufacturer()).append(SEPARATOR);
        stringBuilder.append("Model=").append(DeviceInfoFacade.getSystemModel()).append(SEPARATOR);
        boolean isHarmonyDevice = RomUtils.isHarmonyOs();
        // Platform is 2 on HarmonyOS and 1 otherwise, and only HarmonyOS adds its version pair.
        stringBuilder.append("Platform=").append(isHarmonyDevice ? "2" : "1").append(SEPARATOR);
        if (isHarmonyDevice) {
            stringBuilder.append("HarmonyOsVersion=").append(RomUtils.getHarmonyVersion()).append(SEPARATOR);
        }
        String androidVersion = DeviceInfoFacade.getBuildVersionRelease();
        if (StringUtils.isNotEmpty(androidVersion)) {
            stringBuilder.append("AndroidVersion=").append(androidVersion).append(SEPARATOR);
        }
        if (context != null) {
            Point point = ScreenUtils.getDisplayRealSize(context);
            stringBuilder.append("Width=").append(point.x).append(SEPARATOR);
            // Height is the last pair and gets no separator, so with a Context the string ends
            // like ...;Width=1080;Height=2340, while without one it ends with a trailing
            // semicolon.
            stringBuilder.append("Height=").append(point.y);
        }
        Logger.i(TAG, "header builder:" + stringBuilder);
        return stringBuilder.toString();
    }
}
