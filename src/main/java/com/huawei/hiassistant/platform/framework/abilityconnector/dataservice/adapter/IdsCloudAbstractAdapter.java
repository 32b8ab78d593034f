package com.huawei.hiassistant.platform.framework.abilityconnector.dataservice.adapter;
import android.os.Bundle;
import com.huawei.ids.pdk.operator.ICloudDataCallback;
import java.util.Optional;

public class IdsCloudAbstractAdapter {
    public Object mBundle;
    public IdsCloudAbstractAdapter(Bundle arg0) {
    }
    public void deleteData(ICloudDataCallback arg0) {
    }
    public void uploadData(ICloudDataCallback arg0) {
    }
    public Optional<Bundle> queryData() {
        return null;
    }
}
