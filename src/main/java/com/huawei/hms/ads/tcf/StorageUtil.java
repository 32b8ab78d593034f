/*
 * Picks the storage context, switching to device-protected storage on Android N and later so data
 * can be read before the user unlocks, and encodes CmpLocalStore's data with EncodeUtil.
 */
package com.huawei.hms.ads.tcf;

import android.content.Context;
import android.os.Build;

import com.huawei.hms.ads.tcf.util.EncodeUtil;

public class StorageUtil {

    public static Context getStorageContext(Context context) {
        return isDeviceProtectedSupported() ? context.createDeviceProtectedStorageContext() : context;
    }

    public static boolean isDeviceProtectedSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    public static String getEncodedCmpData(Context context) {
        return EncodeUtil.encode(CmpLocalStore.getInstance(context).getCmpData());
    }

}
