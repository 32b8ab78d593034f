/*
 * Checks whether the installed voice assistant package supports the reader SDK, either by a
 * minimum version code or by a boolean metadata flag in its manifest. Each lookup failure, a null
 * context or missing metadata gives false rather than an exception.
 */
package com.huawei.vassistant.readerbase;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class ReaderToneUtils {

    //判断语音助手版本是否满足要求
    public static boolean isVersionSupported(Context context) {
        // The threshold 11108200 is compared against the version code ReaderSdkViewUtil returns
        // for the package.
        return ReaderSdkViewUtil.getVersionCode(context, "com.huawei.vassistant") >= 11108200;
    }

    //读取语音助手的元数据，判断是否支持朗读SDK
    public static boolean isToneShowSupported(Context context) {
        if (context == null) {
            return false;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
                return false;
            }
            // GET_META_DATA is what makes appInfo.metaData filled in; without it the Bundle would
            // be null and the method would return false.
            ApplicationInfo appInfo = packageManager.
                    getApplicationInfo("com.huawei.vassistant", PackageManager.GET_META_DATA);
            Bundle extras = appInfo.metaData;
            if (extras == null) {
                ReaderLog.error("ReaderToneUtils", "metaData null");
                return false;
            }
            // A missing "is_support_reader_sdk" key is read as false.
            boolean isSupportToneShow = extras.getBoolean("is_support_reader_sdk", false);
            ReaderLog.info("ReaderToneUtils", "isSupportToneShow:  {}", isSupportToneShow);
            return isSupportToneShow;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            ReaderLog.error("ReaderToneUtils", "NameNotFoundException");
        }
        return false;
    }
}
