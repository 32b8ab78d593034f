package com.huawei.hiassistant.platform.framework.abilityconnector.dataservice.adapter;
import android.os.Bundle;
import java.util.Optional;

public interface IdsCloudAdapterInterface {
    boolean isDataValid(int arg0);
    Optional<Bundle> queryData();
}
