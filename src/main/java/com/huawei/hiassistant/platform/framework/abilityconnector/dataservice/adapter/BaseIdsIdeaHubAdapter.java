package com.huawei.hiassistant.platform.framework.abilityconnector.dataservice.adapter;
import android.os.Bundle;

public abstract class BaseIdsIdeaHubAdapter extends IdsCloudAbstractAdapter {
    public BaseIdsIdeaHubAdapter(Bundle arg0) {
        super(arg0);
    }
    protected abstract String getDataType();
}
