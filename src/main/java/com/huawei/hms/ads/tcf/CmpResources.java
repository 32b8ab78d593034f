/*
 * Reads bundled string resources for a fixed set of keys, preferring a device-type-specific entry
 * when one is registered.
 */
package com.huawei.hms.ads.tcf;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class CmpResources {

    private static final Map<String, Integer> resourceIds = new HashMap<>();

    static {
        resourceIds.put("cmpBaseUrl", R.string.cmpBaseUrl);
        resourceIds.put("cmpBbitUrl", R.string.cmpBbitUrl);
    }

    /**
     * 根据key 获取 资源
     *
     * @param context 上下文
     * @param key     获取资源的key
     * @return 获取的资源
     */
    public static String getCmpString(Context context, String key) {
        // A null context, an empty key or an unregistered key gives "" instead of an exception.
        if (context == null || TextUtils.isEmpty(key) || !resourceIds.containsKey(key)) {
            return "";
        }
        // The key plus the device type wins if it is registered; otherwise the base key is used,
        // e.g. "cmpBaseUrl" reads R.string.cmpBaseUrl.
        String realKey = resourceIds.containsKey(key + StringUtils.getDeviceType(context))
                ? key + StringUtils.getDeviceType(context) : key;
        return context.getString(resourceIds.get(realKey));
    }
}
