package com.huawei.hiassistant.platform.framework.abilityconnector.dataservice.adapter;
import android.os.Bundle;
import com.huawei.ids.pdk.operator.ICloudDataCallback;
import java.util.Optional;

public abstract class IdsCloudAbstractAdapter implements IdsCloudAdapterInterface {
    public Bundle mBundle;
    public IdsCloudAbstractAdapter(Bundle bundle) {
        this.mBundle = bundle;
    }
    public boolean isDataValid(int arg0) {
        return mBundle != null;
    }
    public Optional<Bundle> queryData() {
        return Optional.empty();
    }
    public void deleteData(ICloudDataCallback callback) {
        // Nothing stored in the cloud for this data type.
    }
    public void uploadData(ICloudDataCallback callback) {
        // Nothing to upload for this data type.
    }
}
