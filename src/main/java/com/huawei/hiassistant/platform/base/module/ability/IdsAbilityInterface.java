package com.huawei.hiassistant.platform.base.module.ability;
import android.os.Bundle;
import com.huawei.hiassistant.platform.base.northinterface.idsdata.BaseDataServiceListener;
import java.util.Map;
import java.util.Optional;

public interface IdsAbilityInterface {
    void initDataServiceEngine();
    Optional<Bundle> queryData(String arg0, Bundle arg1);
    void deleteData(String arg0, Bundle arg1, BaseDataServiceListener arg2);
    void updateData(String arg0, Bundle arg1, BaseDataServiceListener arg2);
    void syncData(Bundle arg0, BaseDataServiceListener arg1);
    boolean isInitEngineFinished();
    void setSyncProperty(Map<String, Object> arg0);
    void destroy();
}
