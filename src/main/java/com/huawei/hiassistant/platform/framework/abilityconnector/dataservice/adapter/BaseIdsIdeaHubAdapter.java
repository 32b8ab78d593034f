/*
 * Passes its bundle up to the cloud adapter base and leaves each subclass to name the data type it
 * handles.
 */
package com.huawei.hiassistant.platform.framework.abilityconnector.dataservice.adapter;
import android.os.Bundle;

public abstract class BaseIdsIdeaHubAdapter extends IdsCloudAbstractAdapter {
    public BaseIdsIdeaHubAdapter(Bundle bundle) {
        super(bundle);
    }
    protected abstract String getDataType();
}
