package com.huawei.hiassistant.platform.framework.abilityconnector.dataservice.adapter;
import android.os.Bundle;

public class CloudAdapterFactory {
    public static IdsCloudAdapterInterface createAdapter(String arg0, Bundle arg1) {
        return null;
    }
}
