/*
 * Eager singleton reached through getInstance(). Both getTrsAddress overloads, with or without a
 * domain name, return null whatever their arguments, so callers receive a null address.
 */
package com.huawei.hiassistant.platform.base.grs;
import android.content.Context;

public class GrsHelper {
    private static final com.huawei.hiassistant.platform.base.grs.GrsHelper GET_INSTANCE_INSTANCE = new com.huawei.hiassistant.platform.base.grs.GrsHelper();
    public static com.huawei.hiassistant.platform.base.grs.GrsHelper getInstance() {
        return GET_INSTANCE_INSTANCE;
    }
    public String getTrsAddress(Context context, boolean isRealMachineSwitch, Object deviceInfo) {
        return null;
    }
    public String getTrsAddress(Context context, boolean isRealMachineSwitch, String asDomainName, Object deviceInfo) {
        return null;
    }
}
