/*
 * Contract for the CMP preference store: server URL lookup and saving, OAID request timing, the
 * trust app list and a test country code.
 */
package com.huawei.hms.ads.tcf;

import android.content.Context;

import java.util.Map;

public interface SpHandlerApi {

    String getTestCountryCode();

    String getServerUrl(Context context, String whichUrl);

    void saveBaseUrls(Map<String, String> baseUrl);

    void saveOaidRequestTime(long requestTime);

    int getOaidReqInterval();

    long getLastOaidRequestTime();

    String getTrustAppList();
}
