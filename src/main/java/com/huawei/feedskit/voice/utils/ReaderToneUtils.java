/*
 * Decides whether the tone feature may be shown by reading a boolean flag from the application
 * metadata of the package named by TONE_APP_PACKAGE; every failure path logs and yields false.
 */
package com.huawei.feedskit.voice.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.huawei.hicloud.log.Logger;

public class ReaderToneUtils {
    private static final String TAG = "ReaderToneUtils";

    public static final String TONE_APP_PACKAGE = "com.huawei.vassistant";

    private static final String META_DATA_SUPPORT_TONE = "is_support_reader_sdk";

    private ReaderToneUtils() {
    }

    /**
     * 判断拟音是否可展示
     *
     * @param context 上下文
     * @return 拟音是否可展示
     */
    public static boolean isSupportToneShow(Context context) {
        // Without a context there is no package manager to query, so the feature is treated as
        // unavailable.
        if (context == null) {
            return false;
        }

        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
                return false;
            }
            // GET_META_DATA is needed for info.metaData to be filled in; if the package is not
            // installed this throws NameNotFoundException, which lands in the first catch.
            ApplicationInfo info = packageManager.getApplicationInfo(TONE_APP_PACKAGE, PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData == null) {
                Logger.e(TAG, "metaData null");
                return false;
            }

            // A missing key reads as false, so the flag must be present and true to enable the
            // feature.
            boolean isSupportToneShow = metaData.getBoolean(META_DATA_SUPPORT_TONE, false);

            Logger.i(TAG, "isSupportToneShow:" + isSupportToneShow);
            return isSupportToneShow;
        } catch (PackageManager.NameNotFoundException exception) {
            Logger.e(TAG, "NameNotFoundException");
        } catch (Throwable throwable) {
            Logger.e(TAG, "get meta data throwable:" + throwable.getMessage());
        }

        return false;
    }
}
