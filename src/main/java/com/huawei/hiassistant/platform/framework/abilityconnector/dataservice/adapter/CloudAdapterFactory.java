package com.huawei.hiassistant.platform.framework.abilityconnector.dataservice.adapter;
import android.os.Bundle;

import android.text.TextUtils;

/**
 * The cloud data adapter for a data type (the types the adapters here name); other types get null.
 */
public class CloudAdapterFactory {
    public static IdsCloudAdapterInterface createAdapter(String dataType, Bundle bundle) {
        if (TextUtils.equals(dataType, "ideaHub_liveInfo")) {
            return new IdsIdeaHubLiveInfoUserDataAdapter(bundle);
        }
        if (TextUtils.equals(dataType, "ideaHub_staticInfo")) {
            return new IdsIdeaHubStaticInfoUserDataAdapter(bundle);
        }
        return null;
    }
}
