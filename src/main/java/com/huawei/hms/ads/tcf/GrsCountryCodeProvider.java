/*
 * Resolves the country by asking GRS first and falling back to the device's SIM, network or locale
 * country. Service addresses come from a GrsClient built on each call from the application name
 * and serving country stored earlier, so setCountry and removeCountry must run before
 * getCountryParams for those values to reach GRS.
 */
package com.huawei.hms.ads.tcf;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.hms.ads.tcf.beans.CountryCodeBean;
import com.huawei.hms.ads.tcf.beans.RegionInfoProvider;
import com.huawei.hms.framework.network.grs.GrsBaseInfo;
import com.huawei.hms.framework.network.grs.GrsClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Country and service addresses through GRS. setCountry takes the application name and
 * removeCountry the serving country that the next getCountryParams call uses.
 */
public class GrsCountryCodeProvider implements GrsCountryProvider {
    protected final Context appContext;

    /**
     * Null until setCountry is called; it is passed to GrsBaseInfo as the app name.
     */
    private String appName;

    /**
     * Null until removeCountry is called; it is passed to GrsBaseInfo as the serving country.
     */
    private String serCountry;

    public GrsCountryCodeProvider(Context context) {
        // Only the application context is kept, so the constructor needs a non-null context.
        this.appContext = context.getApplicationContext();
    }

    @Override
    public String getCountryCode() {
        try {
            String country = new CountryCodeBean().getCountryCode(appContext);
            // An empty answer or "UNKNOWN" in any case falls through to the local lookup, as does
            // a CountryCodeException.
            if (!TextUtils.isEmpty(country) && !"UNKNOWN".equalsIgnoreCase(country)) {
                return country;
            }
        } catch (CountryCodeException e) {
            Log.w("GrsCountryCodeProvider", "grs country code unavailable");
        }
        return new RegionInfoProvider(appContext).getCountryCode();
    }

    @Override
    public void setCountry(String url) {
        this.appName = url;
    }

    @Override
    public void removeCountry(String url) {
        this.serCountry = url;
    }

    /**
     * Addresses of the named service, or null when GRS answers none.
     */
    @Override
    public Map<String, String> getCountryParams(String url) {
        GrsBaseInfo baseInfo = new GrsBaseInfo();
        baseInfo.setAppName(appName);
        baseInfo.setSerCountry(serCountry);
        // A new GrsClient is built here, so field changes made between calls take effect on the
        // next call.
        Map<?, ?> urls = new GrsClient(appContext, baseInfo).synGetGrsUrls(url);
        if (urls == null) {
            return null;
        }
        Map<String, String> result = new HashMap<>();
        // Keys and values become strings through String.valueOf, so a null value turns into the
        // text "null".
        for (Map.Entry<?, ?> entry : urls.entrySet()) {
            result.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
        }
        return result;
    }
}
