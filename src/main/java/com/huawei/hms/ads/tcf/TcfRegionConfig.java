/*
 * Contract for TCF queries: enablement, consent string, region code, vendor list, purposes and a
 * China check.
 */
package com.huawei.hms.ads.tcf;

import android.content.Context;

public interface TcfRegionConfig {
    boolean isTcfEnabled();

    boolean isTcfEnabledFor(Context context);

    String getConsentString();

    String getRegionCode();

    String getVendorList();

    String getPurposes();

    boolean isCountryChina();
}
