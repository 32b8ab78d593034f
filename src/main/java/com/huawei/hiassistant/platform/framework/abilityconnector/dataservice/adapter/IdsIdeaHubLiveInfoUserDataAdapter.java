/*
 * Sets the IDS data type for the IdeaHub adapter base class to ideaHub_liveInfo; all request
 * handling is inherited, and getDataType only logs and returns that constant.
 */
package com.huawei.hiassistant.platform.framework.abilityconnector.dataservice.adapter;

import android.os.Bundle;

import com.huawei.hiassistant.platform.base.util.KitLog;

/**
 * IdeaHubLiveInfo用户数据
 */
public class IdsIdeaHubLiveInfoUserDataAdapter extends BaseIdsIdeaHubAdapter {
    private static final String TAG = "IdsIdeaHubLiveInfoUserDataAdapter";
    private static final String IDEA_HUB_LIVE_INFO_DATA_TYPE = "ideaHub_liveInfo";

    IdsIdeaHubLiveInfoUserDataAdapter(Bundle bundle) {
        super(bundle);
    }

    @Override
    protected String getDataType() {
        KitLog.debug(TAG, "getDataType");
        return IDEA_HUB_LIVE_INFO_DATA_TYPE;
    }
}
