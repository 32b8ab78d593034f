/*
 * Supplies an upper-case country code without a GRS lookup: it prefers the router country from
 * ServerConfig and falls back to the device region. The set and remove methods do nothing, and
 * getCountryParams returns null.
 */
package com.huawei.hms.ads.tcf;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.Locale;
import java.util.Map;

public class NoGrsCountryCodeProvider implements GrsCountryProvider {
    private Context appContext;

    public NoGrsCountryCodeProvider(Context context) {
        this.appContext = context.getApplicationContext();
    }

    @Override
    public String getCountryCode() {
        String routerCountry = ServerConfig.getRouterCmpCountryCode();
        boolean needToGetCountryCode = "CN".equalsIgnoreCase(routerCountry);
        Log.d("NoGrsImpl", "init country code:  " + routerCountry);

        // The device region is used when the router value is null, empty or "OVERSEAS" (with those
        // values the first clause is always true); for example "de" returns "DE" and "CN" returns
        // "CN". A null router value never reaches the toUpperCase call below.
        if ((DeviceUtil.isDataShieldEnabled(appContext) || !needToGetCountryCode)
            && (TextUtils.isEmpty(routerCountry) || "OVERSEAS".equalsIgnoreCase(
            routerCountry))) {
            String countryCode = new com.huawei.hms.ads.tcf.beans.RegionInfoProvider(appContext).getCountryCode();
            return countryCode.toUpperCase(Locale.ENGLISH);
        }
        return routerCountry.toUpperCase(Locale.ENGLISH);
    }

    @Override
    public void setCountry(String url) {
        // Do not have to do anything here.
    }

    @Override
    public void removeCountry(String url) {
        // Do not have to do anything here.
    }

    @Override
    public Map<String, String> getCountryParams(String url) {
        return null;
    }
}
