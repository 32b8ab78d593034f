/*
 * Looks up the issue country code through the GRS SDK and stores the last successful result in a
 * field.
 */
package com.huawei.hms.ads.tcf.beans;

import android.content.Context;
import android.util.Log;

import com.huawei.hms.ads.tcf.CountryCodeException;
import com.huawei.hms.framework.network.grs.GrsApp;

public class CountryCodeBean {
    private String countryCode = "UNKNOWN";

    /**
     * 获取国家码
     *
     * @param context context
     * @return 国家码
     */
    public String getCountryCode(Context context) {
        // Any Throwable, including Errors, is logged by class name only and rethrown as
        // CountryCodeException, so this method never returns the "UNKNOWN" starting value.
        try {
            countryCode = GrsApp.getInstance().getIssueCountryCode(context);
            return countryCode;
        } catch (Throwable e) {
            Log.w("GrsCountryCodeBean", "getIssueCountryCode via grs sdk: " + e.getClass().getSimpleName());
            throw new CountryCodeException();
        }
    }
}
