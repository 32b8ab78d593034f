/*
 * Owns one local and one cloud proxy, built with the object and kept for its life. Lifecycle calls
 * go to both proxies, local first, while each data call goes to exactly one of them and returns
 * that proxy's result unchanged.
 */
package com.huawei.hiassistant.platform.framework.abilityconnector.dataservice;

import android.os.Bundle;

import com.huawei.hiassistant.platform.base.module.ability.IdsAbilityInterface;
import com.huawei.hiassistant.platform.base.northinterface.idsdata.BaseDataServiceListener;
import com.huawei.hiassistant.platform.framework.abilityconnector.dataservice.local.IdsLocalAbilityProxy;
import com.huawei.hiassistant.platform.framework.abilityconnector.dataservice.proxy.IdsCloudAbilityProxy;

import java.util.Map;
import java.util.Optional;

/**
 * Data service ability: queries and changes go to the local data proxy, while syncing and sync
 * properties go to the cloud proxy.
 */
public class IdsServiceAbilityImpl implements IdsAbilityInterface {
    /**
     * Final and created per instance, so each IdsServiceAbilityImpl builds its own pair of proxy
     * objects.
     */
    private final IdsAbilityInterface localProxy = new IdsLocalAbilityProxy();

    private final IdsAbilityInterface cloudProxy = new IdsCloudAbilityProxy();

    @Override
    public void initDataServiceEngine() {
        localProxy.initDataServiceEngine();
        cloudProxy.initDataServiceEngine();
    }

    @Override
    public Optional<Bundle> queryData(String operation, Bundle params) {
        return localProxy.queryData(operation, params);
    }

    @Override
    public void deleteData(String operation, Bundle params, BaseDataServiceListener listener) {
        localProxy.deleteData(operation, params, listener);
    }

    @Override
    public void updateData(String operation, Bundle params, BaseDataServiceListener listener) {
        localProxy.updateData(operation, params, listener);
    }

    @Override
    public void syncData(Bundle params, BaseDataServiceListener listener) {
        cloudProxy.syncData(params, listener);
    }

    @Override
    public boolean isInitEngineFinished() {
        // && short-circuits: when the local proxy isn't finished the cloud proxy is not asked, and
        // true needs both.
        return localProxy.isInitEngineFinished() && cloudProxy.isInitEngineFinished();
    }

    @Override
    public void setSyncProperty(Map<String, Object> properties) {
        cloudProxy.setSyncProperty(properties);
    }

    @Override
    public void destroy() {
        localProxy.destroy();
        // Destroy runs in the same order as init, local then cloud; if the local destroy throws,
        // the cloud destroy is skipped.
        cloudProxy.destroy();
    }
}
