/*
 * Gathers awareness snapshots and user-profile values into one JSON array for a callback, and
 * registers or removes awareness fences. Data requests run on the shared thread pool.
 * collectAwareAndUserProfile builds an awareness entry and a pengine entry, each present only when
 * its input is non-empty. Every method that touches the AwarenessDataManager creates it lazily
 * inside the static lock, so all instances serialize on one monitor. destroy releases the manager
 * under the same lock.
 */
package com.huawei.hiassistant.platform.framework.abilityconnector.externaldata;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.huawei.hiai.awareness.client.AwarenessFence;
import com.huawei.hiassistant.platform.base.bean.AwarenessFenceParam;
import com.huawei.hiassistant.platform.base.bean.AwarenessReqParam;
import com.huawei.hiassistant.platform.base.bean.util.GsonUtils;
import com.huawei.hiassistant.platform.base.module.ModuleInstanceFactory;
import com.huawei.hiassistant.platform.base.module.ability.ExternalDataServiceAbilityInterface;
import com.huawei.hiassistant.platform.base.util.IAssistantConfig;
import com.huawei.hiassistant.platform.base.util.KitLog;

import java.util.List;
import java.util.Optional;

/**
 * ai取数代理类-与hiai_service交互
 */
public class ExternalDataServiceAbilityProxy implements ExternalDataServiceAbilityInterface {

    private static final String TAG = "ExternalDataServiceAbilityProxy";

    /**
     * Static, so every instance of this class shares it even though awarenessDM belongs to each
     * instance.
     */
    private static final Object lock = new Object();

    /**
     * Created on first use by whichever method needs it, and accessed only inside synchronized
     * (lock).
     */
    private AwarenessDataManager awarenessDM;

    public ExternalDataServiceAbilityProxy() {
    }

    /**
     * Example: one valid awareness param and userProfileParam "a,b" give
     * [{"type":"awareness","params":[snapshot]},{"type":"pengine","params":{...}}]. The pengine
     * entry keeps only its type when the query returns null or invalid JSON.
     */
    private JsonArray collectAwareAndUserProfile(List<AwarenessReqParam> awarenessParam, String userProfileParam) {
        KitLog.debug(TAG, "getAwareAndUserProfile awarenessParam:{} userProfileParam：{}",
                GsonUtils.toJson(awarenessParam), userProfileParam);
        String[] profileArray = null;
        // A string of only commas, such as ",", splits into a zero-length array, so no pengine
        // entry is added.
        if (!TextUtils.isEmpty(userProfileParam)) {
            profileArray = userProfileParam.split(",");
        }
        JsonArray dataReceiver = new JsonArray();
        // 1、对于awareness插件，一次请求所有数据
        if (awarenessParam != null && !awarenessParam.isEmpty()) {
            // Holding the lock for the whole loop keeps destroy from releasing the manager between
            // snapshots.
            synchronized (lock) {
                if (awarenessDM == null) {
                    awarenessDM = new AwarenessDataManager();
                }

                JsonObject awarenessJsonObject = new JsonObject();
                awarenessJsonObject.addProperty("type", "awareness");

                JsonArray params = new JsonArray();

                // Null entries and entries whose dataId is 0 are skipped; each remaining entry
                // adds one getSnapshot result, in request order.
                awarenessParam.stream()
                        .filter(awarenessReqParam -> isValidParam(awarenessReqParam))
                        .forEach(awarenessReqParam -> addAwarenessParam(params, awarenessReqParam));
                awarenessJsonObject.add("params", params);
                dataReceiver.add(awarenessJsonObject);
            }
        }
        // 2、对于个性化引擎，一次请求所有数据
        if (profileArray != null && profileArray.length > 0) {
            JsonObject pengineJsonObject = new JsonObject();
            pengineJsonObject.addProperty("type", "pengine");
            // The profile query runs outside the lock, so it does not block fence registration.
            Optional.ofNullable(UserProfileQuery.queryUserProfile(IAssistantConfig.getInstance().getAppContext(), profileArray))
                    .filter(ExternalDataServiceAbilityProxy::isValidJson)
                    .ifPresent(pengineResultJson -> addPengineParams(pengineJsonObject, pengineResultJson));
            dataReceiver.add(pengineJsonObject);
        }
        return dataReceiver;
    }

    /**
     * Called only inside the locked block that has just made sure awarenessDM is non-null.
     */
    private void addAwarenessParam(JsonArray params, AwarenessReqParam awarenessReqParam) {
        JsonObject json = awarenessDM.getSnapshot(awarenessReqParam.getDataId(),
                awarenessReqParam.getMode());
        params.add(json);
    }

    /**
     * The query result must parse to a JSON object, which is stored whole as the entry's params.
     */
    private static void addPengineParams(JsonObject pengineJsonObject, String pengineResultJson) {
        JsonObject result = JsonParser.parseString(pengineResultJson).getAsJsonObject();
        pengineJsonObject.add("params", result);
    }

    /**
     * Runs on a pool thread, so the callback is invoked on that thread rather than the caller's.
     */
    private void fetchAwareAndUserProfile(List awarenessParam, String userProfileParam,
                                          AwareAndUserProfileCallBack awareAndUserProfileBack) {
        long startTime = SystemClock.elapsedRealtime();
        JsonArray dataReceiver = collectAwareAndUserProfile(awarenessParam, userProfileParam);

        if (awareAndUserProfileBack != null) {
            awareAndUserProfileBack.onResult(dataReceiver);
        }

        KitLog.debug(TAG, "cost:{} result:{}", SystemClock.elapsedRealtime() - startTime, dataReceiver);
    }

    private static boolean isValidParam(AwarenessReqParam awarenessReqParam) {
        // A dataId of 0 counts as missing.
        return awarenessReqParam != null && awarenessReqParam.getDataId() != 0;
    }

    private static boolean isValidJson(String json) {
        return GsonUtils.isJsonValid(json);
    }

    @Override
    public void destroy() {
        KitLog.info(TAG, "destroy");
        synchronized (lock) {
            // Releases the manager only if one was ever created.
            if (awarenessDM != null) {
                awarenessDM.release();
            }
        }
    }

    @Override
    public boolean isInitEngineFinished() {
        // Always false for this class.
        return false;
    }

    @Override
    public void getAwareAndUserProfileShot(List<AwarenessReqParam> awarenessParam, String userProfileParam,
                                           AwareAndUserProfileCallBack awareAndUserProfileBack) {
        KitLog.info(TAG, "getAwareAndUserProfileShot");
        // With nothing to fetch, the callback gets an empty array synchronously on the calling
        // thread. Otherwise the work is queued and the callback fires later from the pool.
        if ((awarenessParam == null || awarenessParam.isEmpty()) && TextUtils.isEmpty(userProfileParam)) {
            KitLog.warn(TAG, "params empty");
            if (awareAndUserProfileBack != null) {
                awareAndUserProfileBack.onResult(new JsonArray());
            }
            return;
        }
        ModuleInstanceFactory.Tools.THREAD_POOL.execute(() -> fetchAwareAndUserProfile(awarenessParam, userProfileParam, awareAndUserProfileBack));
    }

    @Override
    public void registerBatchAware(String awarenessParams, AwareCallBackListener awareCallBackListener) {
        KitLog.debug(TAG, "registerBatchAware:{}", awarenessParams);
        // A null listener returns before any parsing.
        if (awareCallBackListener == null) {
            KitLog.warn(TAG, "dispatchAwareBatch no listener");
            return;
        }
        // awarenessParams must be a JSON array of AwarenessFenceParam objects; unparseable or
        // empty input reports an empty string to the listener and registers nothing.
        List<AwarenessFenceParam> paramList = GsonUtils.toBean(awarenessParams,
            new TypeToken<List<AwarenessFenceParam>>() {
            }.getType());
        if (paramList == null || paramList.isEmpty()) {
            KitLog.warn(TAG, "param trans error");
            awareCallBackListener.onResult("");
            return;
        }
        synchronized (lock) {
            if (awarenessDM == null) {
                awarenessDM = new AwarenessDataManager();
            }

            awarenessDM.registerBatch(paramList,
                    awareCallBackListener);
        }
    }

    @Override
    public void registerTimeFence(long triggerTime, String identifier) {
        KitLog.debug(TAG, "registerTimeFence:{} {}", triggerTime, identifier);
        // A non-positive trigger time or an empty identifier is ignored without any callback.
        if (triggerTime <= 0 || TextUtils.isEmpty(identifier)) {
            KitLog.warn(TAG, "registerTimeFence error");
            return;
        }

        // The identifier set on the fence is the same one that CaFenceReceiveService reads from
        // the extra and that unRegisterFence removes by.
        AwarenessFence fence = AwarenessFence.create("time_fence")
                .putArg("mode", "instant")
                .putArg("time", triggerTime);
        fence.setIdentifier(identifier);

        Context context = IAssistantConfig.getInstance().getAppContext();
        Intent intent = new Intent(context, CaFenceReceiveService.class);
        intent.putExtra("identifier", identifier);
        // Extras are not part of PendingIntent identity, so the request code is derived from the
        // identifier to give each identifier its own PendingIntent. FLAG_UPDATE_CURRENT overwrites
        // its "identifier" extra with the newest value.
        PendingIntent pendingIntent = PendingIntent.getService(context, identifier.hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        synchronized (lock) {
            if (awarenessDM == null) {
                awarenessDM = new AwarenessDataManager();
            }

            awarenessDM.registerFenceByIntent(fence, pendingIntent);
        }
    }

    @Override
    public void unRegisterBatchAware(String awarenessParams) {
        KitLog.debug(TAG, "unRegisterBatchAware:{}", awarenessParams);
        // Unparseable or empty input is logged and ignored; unlike registerBatchAware there is no
        // listener to notify.
        List<AwarenessFenceParam> paramList = GsonUtils.toBean(awarenessParams,
            new TypeToken<List<AwarenessFenceParam>>() {
            }.getType());
        if (paramList == null || paramList.isEmpty()) {
            KitLog.warn(TAG, "unRegisterBatchAware trans error");
            return;
        }
        synchronized (lock) {
            if (awarenessDM == null) {
                awarenessDM = new AwarenessDataManager();
            }

            awarenessDM.unregisterBatch(paramList);
        }
    }

    @Override
    public void unRegisterFence(String identifier) {
        KitLog.debug(TAG, "unRegisterFence:{}", identifier);
        if (TextUtils.isEmpty(identifier)) {
            KitLog.warn(TAG, "unRegisterFence error");
            return;
        }

        synchronized (lock) {
            // The manager is created here even when only a removal is requested.
            if (awarenessDM == null) {
                awarenessDM = new AwarenessDataManager();
            }

            awarenessDM.unregisterFenceByIdentifier(identifier);
        }
    }
}
