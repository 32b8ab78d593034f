/*
 * Supplies ideaHub_staticInfo as the data type for the IdeaHub adapter base class, which does the
 * actual work; getDataType logs and returns this constant on each call.
 */
package com.huawei.hiassistant.platform.framework.abilityconnector.dataservice.adapter;

import android.os.Bundle;

import com.huawei.hiassistant.platform.base.util.KitLog;

/**
 * IdeaHubStaticInfo用户数据
 */
public class IdsIdeaHubStaticInfoUserDataAdapter extends BaseIdsIdeaHubAdapter {
    private static final String TAG = "IdsIdeaHubStaticInfoUserDataAdapter";
    private static final String IDEA_HUB_STATIC_INFO_DATA_TYPE = "ideaHub_staticInfo";

    IdsIdeaHubStaticInfoUserDataAdapter(Bundle bundle) {
        super(bundle);
    }

    @Override
    protected String getDataType() {
        KitLog.debug(TAG, "getDataType");
        return IDEA_HUB_STATIC_INFO_DATA_TYPE;
    }
}
