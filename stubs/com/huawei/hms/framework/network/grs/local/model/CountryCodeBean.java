// Stand-in for the unserved mobile-services GRS (service-address routing) SDK: plain stand-in for CountryCodeBean.
package com.huawei.hms.framework.network.grs.local.model;

public class CountryCodeBean {
    public java.lang.Object getCountrySource() {
        return null;
    }

    public java.lang.String getCountryCode() {
        return null;
    }
}
