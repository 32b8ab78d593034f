package com.huawei.hiassistant.platform.framework.abilityconnector.dataservice.adapter;
import android.os.Bundle;

import android.text.TextUtils;

/**
 * The cloud data adapter for a data type (the types the adapters here name); other types get null.
 */
public class CloudAdapterFactory {
    public static IdsCloudAdapterInterface createAdapter(String arg0, Bundle arg1) {
        if (TextUtils.equals(arg0, "ideaHub_liveInfo")) {
            return new IdsIdeaHubLiveInfoUserDataAdapter(arg1);
        }
        if (TextUtils.equals(arg0, "ideaHub_staticInfo")) {
            return new IdsIdeaHubStaticInfoUserDataAdapter(arg1);
        }
        return null;
    }
}
