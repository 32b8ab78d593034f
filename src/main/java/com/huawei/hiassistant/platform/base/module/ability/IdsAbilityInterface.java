/*
 * Contract for a data service ability: engine init and readiness, a synchronous query whose Bundle
 * is wrapped in Optional so an absent result can be empty, listener-based delete, update and sync,
 * sync properties and teardown.
 */
package com.huawei.hiassistant.platform.base.module.ability;
import android.os.Bundle;
import com.huawei.hiassistant.platform.base.northinterface.idsdata.BaseDataServiceListener;
import java.util.Map;
import java.util.Optional;

public interface IdsAbilityInterface {
    void initDataServiceEngine();
    Optional<Bundle> queryData(String operation, Bundle params);
    void deleteData(String operation, Bundle params, BaseDataServiceListener listener);
    void updateData(String operation, Bundle params, BaseDataServiceListener listener);
    void syncData(Bundle params, BaseDataServiceListener listener);
    boolean isInitEngineFinished();
    void setSyncProperty(Map<String, Object> properties);
    void destroy();
}
