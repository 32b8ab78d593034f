package com.huawei.hms.ads.tcf;

import android.content.Context;

/**
 * GRS provider used on Honor devices whose own GRS is present; it answers like the GRS provider.
 */
public class HonorGrsCountryCodeProvider extends GrsCountryCodeProvider {
    public HonorGrsCountryCodeProvider(Context context) {
        super(context);
    }
}
