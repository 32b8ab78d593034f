/*
 * Subclasses supply isChinaRegion, and both enabled checks and the region code follow it. The
 * three consent getters each open a new TcfPreferenceStore on the stored context and read a fixed
 * IABTCF key from it.
 */
package com.huawei.hms.ads.tcf;

import android.content.Context;

/**
 * A TcfRegionConfig built on a context; TCF applies where isChinaRegion says so.
 */
public abstract class ContextAwareBase implements TcfRegionConfig {
    protected Context context;

    protected ContextAwareBase(Context context) {
        this.context = context;
    }

    public abstract boolean isChinaRegion();

    @Override
    public boolean isTcfEnabled() {
        return isChinaRegion();
    }

    @Override
    public boolean isTcfEnabledFor(Context context) {
        // The context argument is ignored; the answer depends only on the subclass's region check.
        return isTcfEnabled();
    }

    @Override
    public String getConsentString() {
        return new com.huawei.hms.ads.tcf.util.TcfPreferenceStore(context).getString("IABTCF_TCString");
    }

    @Override
    public String getRegionCode() {
        // Outside that region the code is an empty string, not null.
        return isChinaRegion() ? "CN" : "";
    }

    @Override
    public String getVendorList() {
        return new com.huawei.hms.ads.tcf.util.TcfPreferenceStore(context).getString("IABTCF_VendorConsents");
    }

    @Override
    public String getPurposes() {
        return new com.huawei.hms.ads.tcf.util.TcfPreferenceStore(context).getString("IABTCF_PurposeConsents");
    }
}
