/*
 * Routes IDS cloud data requests (delete, update, query, sync) to per-type adapters from
 * CloudAdapterFactory and to the IDS key-value sync builders. Delete, update and query first call
 * checkIdsContext, which builds and registers an IdsContext with IdsManager when none exists or
 * when its access URL differs from the current TRS address. Adapter work runs on the shared thread
 * pool: delete and update answer through the caller's listener, while queryData blocks for up to
 * ten seconds waiting for the pool task to publish its result. setSyncProperty and syncData
 * resolve a sync id, then send a request tagged with a random UUID and the host package name as
 * caller.
 */
package com.huawei.hiassistant.platform.framework.abilityconnector.dataservice.proxy;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.huawei.hiai.pdk.dataservice.IdsCommonResponseData;
import com.huawei.hiai.pdk.dataservice.kvsync.CommonKvBuilder;
import com.huawei.hiassistant.platform.base.VoiceKitSdkContext;
import com.huawei.hiassistant.platform.base.adapter.businessadapter.HmsProxyFactory;
import com.huawei.hiassistant.platform.base.grs.GrsHelper;
import com.huawei.hiassistant.platform.base.module.ModuleInstanceFactory;
import com.huawei.hiassistant.platform.base.module.ability.IdsAbilityInterface;
import com.huawei.hiassistant.platform.base.northinterface.idsdata.BaseDataServiceListener;
import com.huawei.hiassistant.platform.base.policy.RealMachineStatusManager;
import com.huawei.hiassistant.platform.base.util.BaseUtils;
import com.huawei.hiassistant.platform.base.util.CountryUtil;
import com.huawei.hiassistant.platform.base.util.DeviceUtil;
import com.huawei.hiassistant.platform.base.util.IAssistantConfig;
import com.huawei.hiassistant.platform.base.util.KitLog;
import com.huawei.hiassistant.platform.base.util.PackageUtil;
import com.huawei.hiassistant.platform.framework.abilityconnector.dataservice.adapter.IdsCloudAdapterInterface;
import com.huawei.hiassistant.platform.framework.abilityconnector.dataservice.adapter.CloudAdapterFactory;
import com.huawei.hiassistant.platform.framework.abilityconnector.dataservice.ContactsSyncReporter;
import com.huawei.ids.pdk.IdsContext;
import com.huawei.ids.pdk.IdsManager;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public class IdsCloudAbilityProxy implements IdsAbilityInterface {

    private static final String TAG = "IdsCloudAbilityProxy";

    /**
     * Used as the number of seconds queryData waits for its background query.
     */
    private static final int INT_TEN = 10;

    private static final int DEFAULT_USER_ID_LEN = 11;

    /**
     * Formats 0 with "%011d", giving eleven zeros; used as the user id when no account uid can be
     * obtained.
     */
    private static final String DEFAULT_USER_ID = String.format(Locale.ENGLISH, "%0" + DEFAULT_USER_ID_LEN + "d", 0);

    /**
     * Null until the first delete, update or query call; only checkIdsContext and initIdsContext
     * replace it, and the sync paths never read it.
     */
    private IdsContext idsContext;

    /**
     * Captured once, when the proxy is constructed.
     */
    private Context appContext = IAssistantConfig.getInstance().getAppContext();

    public IdsCloudAbilityProxy() {
        KitLog.info(TAG, "init");
    }

    /**
     * An explicit non-null id wins as its string form, so 42 becomes "42". If it is null or empty,
     * "userId" reads the account "uid" and falls back to eleven zeros, "deviceId" uses the compat
     * UDID, and any other type is logged and returns an empty string.
     */
    private <T> String resolveSyncId(String syncIdType, T fixedSyncId) {
        String syncId = (fixedSyncId != null) ? String.valueOf(fixedSyncId) : "";
        if (TextUtils.isEmpty(syncId)) {
            if (syncIdType.equals("userId")) {
                // A null access-info response or a missing "uid" member leaves the Optional empty,
                // which becomes "".
                syncId = Optional.ofNullable(HmsProxyFactory.getHmsDelegateProxy().requestAccessInfoSynchronize(
                        IAssistantConfig.getInstance().getAppContext())).map(IdsCloudAbilityProxy::getUid)
                        .map(JsonElement::getAsString).orElse("");
                if (TextUtils.isEmpty(syncId)) {
                    KitLog.warn(TAG, "ids sync get hwid failed");
                    syncId = DEFAULT_USER_ID;
                }
            } else if (syncIdType.equals("deviceId")) {
                syncId = DeviceUtil.getCompatUdid();
            } else {
                KitLog.error(TAG, "invalid syncId Type");
            }
        }
        return syncId;
    }

    /**
     * Only presence and non-null values are checked, so an empty string or a wrongly typed value
     * still passes.
     */
    private boolean isSyncParamInvalid(Map<String, Object> properties) {
        if (!properties.containsKey("tableName") || properties.get("tableName") == null) {
            KitLog.warn(TAG, "tableName invalid or empty");
            return true;
        }
        if (!properties.containsKey("syncDirection") || properties.get("syncDirection") == null) {
            KitLog.warn(TAG, "syncDirection invalid or empty");
            return true;
        }
        if (!properties.containsKey("syncIdType") || properties.get("syncIdType") == null) {
            KitLog.warn(TAG, "syncIdType invalid or empty");
            return true;
        }
        return false;
    }

    /**
     * Rewrites the caller's own map in place and returns it; values become strings via
     * String.valueOf, so syncDirection Integer 1 becomes "1". syncId is always written, even when
     * absent on input. An invalid request returns a new empty map instead, which setSyncProperty
     * treats as "send nothing".
     */
    private Map<String, Object> buildIdsMap(Map<String, Object> properties) {
        KitLog.info(TAG, "buildToIdsMap");
        if (isSyncParamInvalid(properties)) {
            return new HashMap<>();
        }
        String syncIdType = String.valueOf(properties.get("syncIdType"));
        String syncId = resolveSyncId(syncIdType, properties.get("syncId"));

        properties.put("tableName", String.valueOf(properties.get("tableName")));
        properties.put("syncDirection", String.valueOf(properties.get("syncDirection")));
        properties.put("syncIdType", syncIdType);
        properties.put("syncId", syncId);
        return properties;
    }

    private static void logIdsMapEntry(String key, Object value) {
        KitLog.debug(TAG, "to ids map: {} {}", key, value);
    }

    @Override
    public boolean isInitEngineFinished() {
        KitLog.info(TAG, "isInitEngineFinished");
        // Returns false on every call.
        return false;
    }

    @Override
    public void setSyncProperty(Map<String, Object> properties) {
        Map<String, Object> toKvSyncMap = buildIdsMap(properties);
        // An empty map is only logged and is not sent to IDS.
        if (toKvSyncMap.isEmpty()) {
            KitLog.warn(TAG, "to ids map empty");
            return;
        }
        toKvSyncMap.forEach(IdsCloudAbilityProxy::logIdsMapEntry);
        // The host package name serves as both caller and package name in the request.
        String caller = IAssistantConfig.getInstance().getAppContext().getPackageName();
        String requestId = UUID.randomUUID().toString();
        KitLog.info(TAG, "setSyncProperty requestId:" + KitLog.getSecurityString(requestId));
        // The shared setters are chained first, and their result is cast back to
        // SetSyncPropertiesBuilder before setProperties is called on it.
        Optional<IdsCommonResponseData> data = ((CommonKvBuilder.SetSyncPropertiesBuilder)
                new CommonKvBuilder.SetSyncPropertiesBuilder()
                .setRequestId(requestId)
                .setCaller(caller)
                .setPackageName(caller))
                .setProperties(toKvSyncMap)
                .build().execute(appContext);
        // A missing response is recorded as code 1 and "ids fail"; the outcome is only logged and
        // nothing is returned to the caller.
        int result = data.map(IdsCommonResponseData::getRetCode).orElse(1);
        String description = data.map(IdsCommonResponseData::getDescription).orElse("ids fail");
        KitLog.info(TAG, "set sync prop result::" + result + " description:" + description);
    }

    @Override
    public void deleteData(String type, Bundle params, final BaseDataServiceListener listener) {
        KitLog.info(TAG, "deleteData");
        // Refreshes the IDS context before the adapter is created, so the adapter runs against the
        // current address.
        checkIdsContext();
        IdsCloudAdapterInterface dataAdapterInstance = CloudAdapterFactory.createAdapter(type, params);
        // Delete validates with argument 1, whereas update uses 0. Valid requests finish
        // asynchronously; invalid ones report -2 synchronously on the calling thread.
        if (dataAdapterInstance != null && dataAdapterInstance.isDataValid(1)) {
            ModuleInstanceFactory.Tools.THREAD_POOL.execute(() -> doDeleteData(dataAdapterInstance, listener));
            return;
        }
        KitLog.warn(TAG, "data invalid");
        if (listener != null) {
            listener.onResult(-2, "the params is invalid");
        }
    }

    @Override
    public void syncData(final Bundle bundle, final BaseDataServiceListener syncListener) {
        // Returns immediately and does not refresh the IDS context; all work, including sync id
        // resolution, runs on the pool.
        ModuleInstanceFactory.Tools.THREAD_POOL.execute(() -> doSyncData(bundle, syncListener));
    }

    /**
     * Forwards the adapter's result unchanged; with a null listener the result is dropped.
     */
    private static void doDeleteData(IdsCloudAdapterInterface dataAdapterInstance,
        final BaseDataServiceListener listener) {
        dataAdapterInstance.deleteData((result, description) -> {
            if (listener != null) {
                listener.onResult(result, description);
            }
        });
    }

    // Re-initializes the IDS context when missing or when the GRS address has changed
    private void checkIdsContext() {
        // Recomputed on every call from the real-machine status and the device name.
        String trsAddress = GrsHelper.getInstance().getTrsAddress(appContext,
                RealMachineStatusManager.getInstance().isRealMachineStatus(), DeviceUtil.getDeviceName());
        IdsContext currentContext = this.idsContext;
        // TextUtils.equals treats two nulls as equal, so a null URL that stays null does not
        // trigger a rebuild; a changed address such as A to B does.
        if (currentContext == null || !TextUtils.equals(currentContext.getAccessUrl(), trsAddress)) {
            KitLog.info(TAG, "idsContext is null or grs address update.");
            initIdsContext(trsAddress);
        }
    }

    /**
     * A null device name becomes "phone", and missing authAk/authSk values become empty strings.
     * Each rebuild creates a new context and re-initializes IdsManager with it.
     */
    private void initIdsContext(String accessUrl) {
        idsContext = new IdsContext.Builder()
                .setDeviceCategory(Optional.ofNullable(DeviceUtil.getDeviceName()).orElse("phone"))
                .setAuthInfo(VoiceKitSdkContext.getInstance().get("authAk", String.class).orElse(""),
                        VoiceKitSdkContext.getInstance().get("authSk", String.class).orElse(""))
                .setLanguage(IAssistantConfig.getCurrentVoiceLang())
                .setDeviceId(DeviceUtil.getDevF(appContext))
                .setLocate(CountryUtil.getDeviceLocate())
                .setAccessUrl(accessUrl)
                .setAppVersion(PackageUtil.getAppVersionByCache(appContext))
                .setAppName(IAssistantConfig.getInstance().getAppContext().getPackageName())
                .build();
        IdsManager.getInstance().init(idsContext, appContext);
    }

    @Override
    public void updateData(String type, Bundle params, final BaseDataServiceListener listener) {
        KitLog.info(TAG, "updateData");
        checkIdsContext();
        IdsCloudAdapterInterface dataAdapterInstance = CloudAdapterFactory.createAdapter(type, params);
        // Wraps the caller's listener so that results for dataType "entities_contacts" are also
        // passed to ContactsSyncReporter, even when the caller's listener is null.
        BaseDataServiceListener wrapperListener = new BaseDataServiceListener() {
            @Override
            public void onResult(int result, String description) {
                if (listener != null) {
                    listener.onResult(result, description);
                }
                if (TextUtils.equals(BaseUtils.getStringFromBundle(params, "dataType"), "entities_contacts")) {
                    ContactsSyncReporter.reportSyncResult(result);
                }
            }
        };
        // The invalid path goes through the wrapper too, so a contacts update with bad params
        // reports -2 to ContactsSyncReporter.
        if (dataAdapterInstance == null || !dataAdapterInstance.isDataValid(0)) {
            KitLog.warn(TAG, "data invalid");
            wrapperListener.onResult(-2, "the params is invalid");
            return;
        }
        ModuleInstanceFactory.Tools.THREAD_POOL.execute(() -> doUploadData(dataAdapterInstance, wrapperListener));
    }

    @Override
    public Optional<Bundle> queryData(String dataType, Bundle queryParams) {
        KitLog.info(TAG, "queryData");
        checkIdsContext();
        IdsCloudAdapterInterface dataAdapterInstance = CloudAdapterFactory.createAdapter(dataType, queryParams);
        if (dataAdapterInstance == null) {
            KitLog.warn(TAG, "data invalid");
            return Optional.empty();
        }
        // Starts as empty so that a timeout or interrupt returns Optional.empty(); a result the
        // task stores after the wait ends is not seen by this call.
        AtomicReference<Optional<Bundle>> apiResultAtomic = new AtomicReference<>(Optional.empty());
        CountDownLatch countDownLatch = new CountDownLatch(1);
        ModuleInstanceFactory.Tools.THREAD_POOL.execute(() -> runQuery(apiResultAtomic, dataAdapterInstance,
                countDownLatch));
        try {
            // await returns true only if the task counted down within ten seconds.
            KitLog.info(TAG, "query isAwait:" + countDownLatch.await(INT_TEN, TimeUnit.SECONDS));
        } catch (InterruptedException e) {
            KitLog.error(TAG, "query await error");
        }
        return apiResultAtomic.get();
    }

    /**
     * The result is stored before the latch is released, so the waiting thread sees it once await
     * returns. If queryData throws, countDown is never reached and the caller waits the full
     * timeout.
     */
    private static void runQuery(AtomicReference<Optional<Bundle>> apiResultAtomic,
        IdsCloudAdapterInterface dataAdapterInstance, CountDownLatch countDownLatch) {
        Optional<Bundle> queryResult = dataAdapterInstance.queryData();
        apiResultAtomic.set(queryResult);
        countDownLatch.countDown();
    }

    @Override
    public void destroy() {
        // Only logs; idsContext and the IdsManager registration are left as they are.
        KitLog.info(TAG, "destroy");
    }

    /**
     * No null check here; the only caller passes updateData's wrapper listener, which is never
     * null.
     */
    private static void reportResult(final BaseDataServiceListener listener, int result, String description) {
        listener.onResult(result, description);
    }

    private static void doUploadData(IdsCloudAdapterInterface dataAdapterInstance,
        final BaseDataServiceListener listener) {
        dataAdapterInstance.uploadData((result, description) -> reportResult(listener, result, description));
    }

    /**
     * Returns null when the response has no "uid" member, which empties the Optional chain in
     * resolveSyncId.
     */
    private static JsonElement getUid(JsonObject jsonObject) {
        return jsonObject.get("uid");
    }

    private void doSyncData(Bundle bundle, final BaseDataServiceListener syncListener) {
        KitLog.info(TAG, "syncData");
        String requestId = UUID.randomUUID().toString();
        String dataType = BaseUtils.getStringFromBundle(bundle, "dataType");
        // Unlike setSyncProperty, nothing is validated: a missing syncIdType becomes the string
        // "null", which falls into resolveSyncId's error branch and yields an empty id unless
        // syncId was given.
        String syncIdType = String.valueOf(bundle.get("syncIdType"));
        String syncId = resolveSyncId(syncIdType, bundle.get("syncId"));
        String caller = IAssistantConfig.getInstance().getAppContext().getPackageName();
        KitLog.info(TAG, "requestId:" + KitLog.getSecurityString(requestId) + " caller:" + caller + " dataType:" +
                dataType + " syncIdType:" + syncIdType);
        KitLog.debug(TAG, "syncId:{}", syncId);
        Optional<IdsCommonResponseData> data = new CommonKvBuilder.SyncBuilder()
                .setRequestId(requestId)
                .setCaller(caller)
                .setPackageName(caller)
                .setTableName(dataType)
                .setSyncIdType(syncIdType)
                .setSyncId(syncId)
                .build().execute(appContext);
        // Same defaults as setSyncProperty: code 1 and "ids fail" when IDS returns nothing. The
        // listener is invoked on the pool thread.
        int result = data.map(IdsCommonResponseData::getRetCode).orElse(1);
        String description = data.map(IdsCommonResponseData::getDescription).orElse("ids fail");
        if (syncListener != null) {
            syncListener.onResult(result, description);
        }
        KitLog.info(TAG, "syncData result:" + result + " description:" + description);
    }

    @Override
    public void initDataServiceEngine() {
        // Only logs; the IDS context is built lazily by checkIdsContext instead.
        KitLog.info(TAG, "initDataServiceEngine");
    }
}
