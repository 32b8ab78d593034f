package com.huawei.hiassistant.platform.framework.abilityconnector.dataservice.adapter;
import android.os.Bundle;

public class BaseIdsIdeaHubAdapter {
    private String dataType;
    public BaseIdsIdeaHubAdapter(Bundle arg0) {
    }
    protected String getDataType() {
        return dataType;
    }
}
