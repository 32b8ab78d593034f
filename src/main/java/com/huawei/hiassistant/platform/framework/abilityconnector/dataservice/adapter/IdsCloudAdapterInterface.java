/*
 * Contract for a cloud data adapter: check validity for an int argument, query data as an optional
 * bundle, and delete or upload through an ICloudDataCallback.
 */
package com.huawei.hiassistant.platform.framework.abilityconnector.dataservice.adapter;
import android.os.Bundle;
import com.huawei.ids.pdk.operator.ICloudDataCallback;
import java.util.Optional;

public interface IdsCloudAdapterInterface {
    boolean isDataValid(int arg0);
    Optional<Bundle> queryData();
    void deleteData(ICloudDataCallback callback);
    void uploadData(ICloudDataCallback callback);
}
