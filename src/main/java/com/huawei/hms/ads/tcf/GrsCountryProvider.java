package com.huawei.hms.ads.tcf;

import java.util.Map;

/**
 *  GRS Country provider.
 */
public interface GrsCountryProvider {
    /**
     * Get country code.
     * @return get country code
     */
    String getCountryCode();

    void setCountry(String url);

    void removeCountry(String url);

    /**
     * May return null, as NoGrsCountryCodeProvider does.
     */
    Map<String, String> getCountryParams(String url);
}
