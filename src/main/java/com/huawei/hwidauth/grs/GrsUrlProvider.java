/*
 * Looks up a service URL through GrsClient off the main thread. Callers either pass a ready
 * GrsBaseInfo to getGrsUrl, or let fetchGrsUrl build one from device build fields, an app name and
 * a country; getHmsUrl fixes the app to "hms". getGrsUrl checks the thread and arguments, fills in
 * an empty app name, copies the info through StringSanitizer and hands the copy to fetchUrl, which
 * builds a client for that call.
 */
package com.huawei.hwidauth.grs;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;

import com.huawei.hms.framework.network.grs.GrsBaseInfo;
import com.huawei.hms.framework.network.grs.GrsClient;
import com.huawei.hwidauth.utils.StringSanitizer;

public class GrsUrlProvider {
    /**
     * Builds a new GrsBaseInfo from the nine fields below, each passed through StringSanitizer, so
     * the lookup never uses the caller's object directly.
     */
    private static GrsBaseInfo sanitizedCopy(GrsBaseInfo info) {
        GrsBaseInfo clean = new GrsBaseInfo();
        clean.setAndroidVersion(StringSanitizer.sanitize(info.getAndroidVersion()));
        clean.setAppName(StringSanitizer.sanitize(info.getAppName()));
        clean.setDeviceModel(StringSanitizer.sanitize(info.getDeviceModel()));
        clean.setIssueCountry(StringSanitizer.sanitize(info.getIssueCountry()));
        clean.setRegCountry(StringSanitizer.sanitize(info.getRegCountry()));
        clean.setRomVersion(StringSanitizer.sanitize(info.getRomVersion()));
        clean.setSerCountry(StringSanitizer.sanitize(info.getSerCountry()));
        clean.setUid(StringSanitizer.sanitize(info.getUid()));
        clean.setVersionName(StringSanitizer.sanitize(info.getVersionName()));
        return clean;
    }

    private static String fetchUrl(Context context, GrsBaseInfo baseInfo, String service, String key) {
        // The client is built with this call's base info, so each call uses its own country and app.
        GrsClient client = new GrsClient(context, baseInfo);

        String result = client.synGetGrsUrl(service, key);
        // A null or empty lookup result becomes "", so callers always get a non-null string.
        if (TextUtils.isEmpty(result)) {
            result = "";
        }
        return result;
    }

    public String getGrsUrl(Context context, GrsBaseInfo baseInfo, String service, String key) {
        // Calls made on the main looper's thread are rejected before any lookup starts.
        if (Looper.myLooper() == Looper.getMainLooper())
            throw new IllegalThreadStateException("must not be called on the UI thread");
        if (baseInfo == null || service == null || key == null)
            throw new IllegalArgumentException("params, service, key must not be null");
        // The "hms" default is written into the caller's own baseInfo, not just the copy, so the
        // caller sees this change afterwards.
        if (TextUtils.isEmpty(baseInfo.getAppName())) {
            baseInfo.setAppName("hms");
        }
        GrsBaseInfo clean = sanitizedCopy(baseInfo);
        return fetchUrl(context, clean, service, key);
    }

    public String getHmsUrl(Context context, String countryCode, String service, String key, String romVersion,
                            String version) {
        return fetchGrsUrl(context, "hms", countryCode, service, key, romVersion, version);
    }

    public String fetchGrsUrl(Context context, String app, String countryCode, String service, String key,
                              String romVersion, String version) {
        if (Looper.myLooper() == Looper.getMainLooper())
            throw new IllegalThreadStateException("must not be called on the UI thread");
        if (service == null || key == null)
            throw new IllegalArgumentException("service, key must not be null");

        GrsBaseInfo baseInfo = new GrsBaseInfo();
        baseInfo.setAndroidVersion(Build.VERSION.RELEASE);
        baseInfo.setDeviceModel(Build.MODEL);
        baseInfo.setRomVersion(romVersion);
        baseInfo.setAppName(app);
        // A null or empty countryCode falls back to "CN"; romVersion and version are set as
        // passed, even when null.
        baseInfo.setSerCountry(TextUtils.isEmpty(countryCode) ? "CN" : countryCode);
        baseInfo.setVersionName(version);

        return getGrsUrl(context, baseInfo, service, key);
    }
}
