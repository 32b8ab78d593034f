/*
 * Implements the IDS ability interface over the local store by forwarding query, delete and update
 * to IdsLocalDataManager. Requests whose dataType is batch_uploadAppInfo take a different path.
 * Delete then clears all stored app info, and update writes every app name from AppNameManager.
 * Both jobs run on the shared thread pool, so the caller returns at once and the listener is not
 * called. Sync and sync properties are not supported, and the engine is never reported as
 * initialised.
 */
package com.huawei.hiassistant.platform.framework.abilityconnector.dataservice.local;

import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hiassistant.platform.base.module.ModuleInstanceFactory;
import com.huawei.hiassistant.platform.base.module.ability.IdsAbilityInterface;
import com.huawei.hiassistant.platform.base.northinterface.idsdata.BaseDataServiceListener;
import com.huawei.hiassistant.platform.base.util.BaseUtils;
import com.huawei.hiassistant.platform.base.util.KitLog;
import com.huawei.hiassistant.platform.base.util.common.AppNameManager;

import java.util.Map;
import java.util.Optional;

/**
 * 调用IDS本地接口代理
 */
public class IdsLocalAbilityProxy implements IdsAbilityInterface {
    private static final String TAG = "IdsLocalAbilityProxy";

    /**
     * This data type switches delete and update from the per-item path to the whole-app-list jobs
     * below.
     */
    private static final String BATCH_UPLOAD_APP_INFO_DATA_TYPE = "batch_uploadAppInfo";

    public IdsLocalAbilityProxy() {
        KitLog.info(TAG, "init");
    }

    @Override
    public void initDataServiceEngine() {
        KitLog.info(TAG, "initDataServiceEngine");
    }

    @Override
    public Optional<Bundle> queryData(String operation, Bundle contentDataBundle) {
        KitLog.info(TAG, "queryData");
        return IdsLocalDataManager.queryData(operation, contentDataBundle);
    }

    @Override
    public void deleteData(String operation, Bundle contentDataBundle, BaseDataServiceListener listener) {
        KitLog.info(TAG, "deleteData");
        final String dataTypeStr = BaseUtils.getStringFromBundle(contentDataBundle, "dataType");
        if (TextUtils.equals(BATCH_UPLOAD_APP_INFO_DATA_TYPE, dataTypeStr)) {
            ModuleInstanceFactory.Tools.THREAD_POOL.execute(IdsLocalAbilityProxy::uploadAppInfo);
        } else {
            IdsLocalDataManager.deleteData(operation, contentDataBundle, listener);
        }
    }

    @Override
    public void updateData(String operation, Bundle contentDataBundle, BaseDataServiceListener listener) {
        KitLog.info(TAG, "updateData");
        final String dataTypeStr = BaseUtils.getStringFromBundle(contentDataBundle, "dataType");
        // The ids_commnkv_update operation is refused with code -2 before any dataType check, so
        // it reaches neither the local store nor the batch path.
        if (TextUtils.equals("ids_commnkv_update", operation)) {
            KitLog.warn(TAG, "commnkv not use local or cache");
            listener.onResult(-2, "the params is invalid");
            return;
        }
        if (TextUtils.equals(BATCH_UPLOAD_APP_INFO_DATA_TYPE, dataTypeStr)) {
            ModuleInstanceFactory.Tools.THREAD_POOL.execute(IdsLocalAbilityProxy::uploadAllAppNames);
        } else {
            IdsLocalDataManager.updateData(operation, contentDataBundle, listener);
        }
    }

    @Override
    public void syncData(Bundle contentDataBundle, BaseDataServiceListener listener) {
        KitLog.info(TAG, "syncData: unexpected method call");
        // Reports failure with code 1 to any listener given; a null listener is allowed here.
        if (listener != null) {
            listener.onResult(1, "ids fail");
        }
    }

    @Override
    public boolean isInitEngineFinished() {
        // Always false, so callers checking this flag treat the local proxy as not initialised.
        return false;
    }

    @Override
    public void setSyncProperty(Map<String, Object> map) {
        KitLog.info(TAG, "setSyncProperty: unexpected method call");
    }

    @Override
    public void destroy() {
        KitLog.info(TAG, "destroy");
    }

    /**
     * Runs on the thread pool for the batch_uploadAppInfo delete path and clears all app info in
     * the local store.
     */
    private static void uploadAppInfo() {
        IdsLocalDataManager.deleteAllAppInfo();
    }

    /**
     * Runs on the thread pool for the batch_uploadAppInfo update path, passing every app name
     * known to AppNameManager.
     */
    private static void uploadAllAppNames() {
        IdsLocalDataManager.updateAppNames(AppNameManager.getAllAppNames());
    }
}
