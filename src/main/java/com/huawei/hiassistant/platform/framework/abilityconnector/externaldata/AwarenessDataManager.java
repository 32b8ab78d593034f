/*
 * Keeps a client connection to an awareness service and sends it three kinds of request: one-shot
 * snapshot queries, single fence registrations or removals, and batches of fences whose triggers
 * reach a callback as JSON. Each public path first connects when the connected flag is false. It
 * then blocks for up to WAIT_TIMEOUT on a one-count latch, which the connection callbacks, the
 * snapshot receiver and the failure paths count down. getSnapshot reuses that latch to wait for
 * its reply, and snapshotReceiver writes that reply into the shared result field. Fence triggers
 * are shaped by AwarenessXmlParser's identifier-keyed output mapping and written into the shared
 * batchResult object, which registerBatch, unregisterBatch and release maintain together with
 * fenceParams.
 */
package com.huawei.hiassistant.platform.framework.abilityconnector.externaldata;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huawei.hiai.awareness.client.AwarenessEnvelope;
import com.huawei.hiai.awareness.client.AwarenessFence;
import com.huawei.hiai.awareness.client.AwarenessManager;
import com.huawei.hiai.awareness.client.AwarenessRequest;
import com.huawei.hiai.awareness.client.AwarenessResult;
import com.huawei.hiai.awareness.client.AwarenessServiceConnection;
import com.huawei.hiai.awareness.client.AwarenessSnapshot;
import com.huawei.hiai.awareness.client.FenceState;
import com.huawei.hiai.awareness.client.OnEnvelopeReceiver;
import com.huawei.hiai.awareness.client.OnResultListener;
import com.huawei.hiassistant.platform.base.bean.AwarenessFenceParam;
import com.huawei.hiassistant.platform.base.bean.util.GsonUtils;
import com.huawei.hiassistant.platform.base.module.ability.ExternalDataServiceAbilityInterface;
import com.huawei.hiassistant.platform.base.util.BaseUtils;
import com.huawei.hiassistant.platform.base.util.IAssistantConfig;
import com.huawei.hiassistant.platform.base.util.KitLog;

import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

/**
 * CA订阅数据管理类
 */
public class AwarenessDataManager {
    private static final String TAG = "AwarenessDataManager";
    /**
     * Upper bound in milliseconds for each latch wait, both for connecting and for a snapshot
     * reply; once it passes, the caller carries on whether or not the event came.
     */
    private static final long WAIT_TIMEOUT = 500L;
    /**
     * Replaced on each connect, and the previous instance is disconnected first.
     */
    private AwarenessManager awarenessManager;
    /**
     * Single shared latch: awaitConnection swaps in a fresh one-count latch, and every callback
     * counts down whichever latch is current at that moment.
     */
    private CountDownLatch latch;
    /**
     * Set and cleared only by the connection callbacks and by release; public calls reconnect
     * whenever it is false.
     */
    private boolean connected;
    /**
     * Reply slot for getSnapshot: the caller presets it, snapshotReceiver overwrites it on a good
     * reply, and getSnapshot returns it after the wait.
     */
    private JsonObject result;
    /**
     * Fence list from the last successful registerBatch, kept so release can unregister it.
     */
    private List<AwarenessFenceParam> fenceParams;
    /**
     * One JSON object shared by every fence callback of a batch; while it is null, fence triggers
     * are not reported.
     */
    private JsonObject batchResult;
    /**
     * Receives the snapshot reply and always counts down the latch so getSnapshot stops waiting;
     * it replaces result only when Code is 10000 and Content holds bytes, so any other reply
     * leaves the preset default.
     */
    private OnEnvelopeReceiver.Stub snapshotReceiver = new OnEnvelopeReceiver.Stub() {
        @Override
        public void a(AwarenessEnvelope envelope) {
            // A missing envelope or argument bundle still releases the waiter, so getSnapshot
            // returns its default without waiting out the timeout.
            if (envelope == null || envelope.getArgs() == null) {
                if (latch != null) {
                    latch.countDown();
                }
                return;
            }
            Bundle bundle = envelope.getArgs();
            int code = bundle.getInt("Code");
            byte[] content = BaseUtils.getByteArrayFromBundle(bundle, "Content");
            if (code == 10000 && content != null && content.length > 0) {
                // Content bytes are decoded with the platform default charset before
                // buildResultJson parses them as JSON.
                result = buildResultJson(bundle.getInt("Data-ID"), bundle.getInt("Mode"),
                        new String(content, Charset.defaultCharset()));
                KitLog.debug(TAG, "result:" + result);
            } else {
                KitLog.warn(TAG, "query error or result empty");
            }
            if (latch != null) {
                latch.countDown();
            }
        }
    };

    /**
     * Adapter with the element-first argument order reversed, so the JsonObject case can recurse
     * over child elements from a lambda.
     */
    private void fillElement(JsonObject jsonObject, FenceState fenceState, ModalParamXmlBean.OutputElement element) {
        fillJsonFromElement(element, jsonObject, fenceState);
    }

    private static ModalParamXmlBean.OutputParam getOutputParam(ModalParamXmlBean modalParamXmlBean) {
        return modalParamXmlBean.getOutputParam();
    }

    /**
     * Sends all unregister requests in one call; the returned flag decides whether batch state is
     * cleared, while the result listener only logs.
     */
    private Boolean dispatchUnregisterBatch(List<AwarenessRequest> requestList, AwarenessManager awareness) {
        return awareness.dispatchBatch(requestList, new OnResultListener.Stub() {
            @Override
            public void a(AwarenessResult awarenessResult) throws RemoteException {
                KitLog.debug(TAG, "batch onResult:{}", awarenessResult != null ? awarenessResult.getExtra() : "null");
            }
        });
    }
    private static boolean isUnregisterArgValid(Map.Entry<String, JsonElement> element) {
        return !TextUtils.isEmpty(element.getKey());
    }

    /**
     * Runs only after a successful batch unregister; afterwards fence triggers are no longer
     * reported and release has nothing left to unregister.
     */
    private void clearBatchState(Boolean ignored) {
        batchResult = null;
        fenceParams = null;
    }

    private void applyUnregisterArg(AwarenessFence awarenessFence, Map.Entry<String, JsonElement> element) {
        putFenceArg(awarenessFence, element.getKey(), element.getValue());
    }

    /**
     * Keeps an existing batchResult so properties filled by earlier callbacks stay, and replaces
     * the stored fence list with the newest batch.
     */
    private void saveBatchState(List<AwarenessFenceParam> awarenessFenceParams, Boolean ignored) {
        if (batchResult == null) {
            batchResult = new JsonObject();
        }
        fenceParams = awarenessFenceParams;
    }

    private static boolean isUnregisterDispatched(Boolean dispatchResult) {
        return dispatchResult;
    }

    private Boolean dispatchRegisterBatch(List<AwarenessRequest> requestList, AwarenessManager awareness) {
        return awareness.dispatchBatch(requestList, new OnResultListener.Stub() {
            @Override
            public void a(AwarenessResult awarenessResult) throws RemoteException {
                KitLog.debug(TAG, "batch onResult:{}", awarenessResult != null ? awarenessResult.getExtra() : "null");
            }
        });
    }

    /**
     * Argument entries with an empty key are dropped before being put on the fence.
     */
    private static boolean isRegisterArgValid(Map.Entry<String, JsonElement> element) {
        return !TextUtils.isEmpty(element.getKey());
    }

    /**
     * Disconnects any earlier manager before building a new one from the application context. The
     * connection outcome arrives later through the callback, so callers follow this with
     * awaitConnection. The local connected only holds connectService's return value and leaves the
     * field unchanged.
     */
    private void connectAwareness() {
        if (awarenessManager != null) {
            awarenessManager.disconnectService();
        }
        awarenessManager = new AwarenessManager(IAssistantConfig.getInstance().getAppContext());
        AwarenessServiceConnection mConnection = new AwarenessServiceConnection() {
            @Override
            public void a() {
                // Marks the link up and counts down the current latch so the thread in
                // awaitConnection can continue.
                KitLog.info(TAG, "onConnected");
                connected = true;
                if (latch != null) {
                    latch.countDown();
                }
            }

            @Override
            public void b() {
                // Marks the link down so the next public call reconnects, and counts down the
                // latch so a waiter does not sit out the full timeout.
                KitLog.info(TAG, "onDisconnected");
                connected = false;
                if (latch != null) {
                    latch.countDown();
                }
            }
        };
        boolean connected = awarenessManager.connectService(mConnection);
        KitLog.info(TAG, "call connectService return:" + connected);
    }

    private void applyRegisterArg(AwarenessFence awarenessFence, Map.Entry<String, JsonElement> element) {
        putFenceArg(awarenessFence, element.getKey(), element.getValue());
    }

    /**
     * Copies one mapped value from the fence's extras bundle into resultJson under the element's
     * name. It reads the bundle key given by mappingKey with the getter that paramType selects,
     * and unknown types add nothing. Example: an element named temp of type Float with mapping key
     * t, given extras t=21.5, yields {"temp":21.5}. Bundle getters return 0 when the key is
     * absent, so a missing Integer or Float key still writes 0.
     */
    private void fillJsonFromElement(ModalParamXmlBean.OutputElement element, JsonObject resultJson, FenceState fenceState) {
        Bundle bundle = fenceState.getExtras();
        if (bundle == null) {
            KitLog.warn(TAG, "fence getExtras null");
            return;
        }
        switch (element.getParamType()) {
            case "String":
                resultJson.addProperty(element.getName(), bundle.getString(element.getMappingKey()));
                break;
            case "Integer":
                resultJson.addProperty(element.getName(), bundle.getInt(element.getMappingKey()));
                break;
            case "Float":
                resultJson.addProperty(element.getName(), bundle.getFloat(element.getMappingKey()));
                break;
            case "JsonObject":
                // Only an OutputParam carries child elements, so a plain OutputElement declared as
                // JsonObject adds nothing.
                if (!(element instanceof ModalParamXmlBean.OutputParam)) {
                    break;
                }
                ModalParamXmlBean.OutputParam param = (ModalParamXmlBean.OutputParam) element;
                JsonObject childJson;
                // Reuses an existing nested object so repeated fills merge into it; if the name
                // already holds a non-object value, the children are skipped and that value is
                // left in place.
                if (resultJson.get(param.getName()) == null) {
                    childJson = new JsonObject();
                    resultJson.add(param.getName(), childJson);
                } else if (resultJson.get(param.getName()).isJsonObject()) {
                    childJson = resultJson.get(param.getName()).getAsJsonObject();
                } else {
                    break;
                }
                // Each child is filled into the nested object, which recurses again for children
                // that are JsonObject params themselves.
                param.getElementList().stream().forEach(element1 -> fillElement(childJson, fenceState, element1));
                break;
            default:
                break;
        }
    }

    /**
     * Single registration whose trigger goes to the caller's PendingIntent rather than to a JSON
     * callback; the dispatch result is only logged.
     */
    private static void dispatchRegisterIntent(AwarenessRequest request, AwarenessManager awareness) {
        boolean registered = awareness.dispatch(request);
        KitLog.info(TAG, "registerFenceByPendingIntent " + registered);
    }

    /**
     * Blocks the calling thread for up to WAIT_TIMEOUT milliseconds until some callback counts
     * down the new latch. Any earlier latch is counted down first, so a thread still waiting on it
     * is released. A timeout or an interrupt is only logged, so callers continue without knowing
     * whether the connection or reply came.
     */
    private void awaitConnection() {
        if (latch != null) {
            latch.countDown();
        }
        latch = new CountDownLatch(1);
        try {
            boolean awitResult = latch.await(WAIT_TIMEOUT, TimeUnit.MILLISECONDS);
            KitLog.info(TAG, "isAwait:" + awitResult);
        } catch (InterruptedException e) {
            KitLog.warn(TAG, "await fail");
        }
    }

    /**
     * Params with an empty type are filtered out before a fence is created from them.
     */
    private static boolean hasRegisterType(AwarenessFenceParam param) {
        return !TextUtils.isEmpty(param.getType());
    }

    private static boolean isRegisterDispatched(Boolean dispatchResult) {
        return dispatchResult;
    }

    /**
     * Primitives are tried as Integer, then Float, then String, so "3" is stored as 3, "3.5" as
     * 3.5f and "abc" as "abc".
     */
    private void putFenceArg(AwarenessFence awarenessFence, String key, JsonElement element) {
        // Only primitives and arrays become fence arguments; JSON objects and JSON null reach the
        // last branch and are skipped with a warning.
        if (element.isJsonPrimitive()) {
            boolean parse = false;
            try {
                awarenessFence.putArg(key, Integer.valueOf(element.getAsString()));
                parse = true;
            } catch (NumberFormatException ignored) {
                // not an integer, try a float next
            }
            if (!parse) {
                try {
                    awarenessFence.putArg(key, Float.valueOf(element.getAsString()));
                } catch (NumberFormatException ignored) {
                    element.getAsString();
                    awarenessFence.putArg(key, element.getAsString());
                }
            }
        } else if (element.isJsonArray()) {
            // Arrays are tried as int[] first, and when that conversion yields null the same array
            // is put as String[] instead.
            int[] toBean = GsonUtils.toBean(element, int[].class);
            if (toBean == null) {
                awarenessFence.putArg(key, GsonUtils.toBean(element, String[].class));
            } else {
                awarenessFence.putArg(key, toBean);
            }
        } else {
            KitLog.warn(TAG, "invalid args");
        }
    }

    /**
     * Builds the reply with dataId and mode stored as strings, and attaches the parsed content
     * under value only when GsonUtils reports it valid. Example: (3, 1, '{"k":2}') gives
     * {"dataId":"3","mode":"1","value":{"k":2}}. The content must be a JSON object, because
     * getAsJsonObject throws for any other valid JSON.
     */
    private JsonObject buildResultJson(int dataId, int mode, String content) {
        JsonObject resJson = new JsonObject();
        resJson.addProperty("dataId", String.valueOf(dataId));
        resJson.addProperty("mode", String.valueOf(mode));
        if (GsonUtils.isJsonValid(content)) {
            JsonObject valueJson = JsonParser.parseString(content).getAsJsonObject();
            resJson.add("value", valueJson);
        }
        return resJson;
    }

    /**
     * Looks up the mapping for the fence's identifier and fills resultJson in place, returning the
     * same object. A null input gives a new empty object. An empty identifier, an unknown
     * identifier or an output param with no type returns resultJson unchanged.
     */
    private JsonObject fillResultFromConfig(JsonObject resultJson, FenceState fenceState) {
        if (resultJson == null) {
            KitLog.error(TAG, "no jsonObject");
            return new JsonObject();
        }
        if (TextUtils.isEmpty(fenceState.getIdentifier())) {
            KitLog.error(TAG, "identifier empty");
            return resultJson;
        }
        // The mapping is read from assets on first use, so the first trigger after startup also
        // parses the XML file.
        Map<String, ModalParamXmlBean> map = AwarenessXmlParser.getInstance().getModalParams();
        ModalParamXmlBean modalParamXmlBean = map.get(fenceState.getIdentifier());
        ModalParamXmlBean.OutputParam outputParam = Optional.ofNullable(modalParamXmlBean)
                .map(AwarenessDataManager::getOutputParam)
                .orElse(null);
        if (outputParam != null && outputParam.getParamType() != null) {
            fillJsonFromElement(outputParam, resultJson, fenceState);
        }
        return resultJson;
    }

    /**
     * Wraps a fence in a registration request whose receiver turns each trigger into a JSON string
     * for the callback.
     */
    private AwarenessRequest createFenceRequest(AwarenessFence awarenessFence,
                                                final ExternalDataServiceAbilityInterface.AwareCallBackListener callback) {
        return AwarenessRequest.registerFence(awarenessFence, new OnEnvelopeReceiver.Stub() {
            @Override
            public void c(AwarenessEnvelope awarenessEnvelope) throws RemoteException {
                KitLog.debug(TAG, "onReceive");
                AwarenessFence fence = AwarenessFence.parseFrom(awarenessEnvelope);
                // Only a current state of 1 is reported; a missing state or any other value is
                // dropped with no callback.
                if (fence.getState() == null || fence.getState().getCurrentState() != 1) {
                    KitLog.warn(TAG, "register fail");
                    return;
                }
                FenceState fenceState = fence.getState();
                KitLog.debug(TAG, "onReceive state:{}", GsonUtils.toJson(fenceState));
                if (TextUtils.isEmpty(fenceState.getIdentifier())) {
                    KitLog.error(TAG, "identifier empty");
                    // A trigger without an identifier still answers the callback, with an empty
                    // string, since no mapping can be looked up for it.
                    callback.onResult("");
                    return;
                }
                // Triggers are reported only while batchResult is non-null. The same object is
                // filled for every fence, so properties written by earlier triggers stay in later
                // replies.
                Optional.ofNullable(batchResult).ifPresent(result -> fillAndNotify(fenceState, callback, result));
            }

            private void fillAndNotify(FenceState fenceState,
                                       ExternalDataServiceAbilityInterface.AwareCallBackListener callback,
                                       JsonObject copyFrom) {
                // Fills the shared object itself rather than a copy, then sends its whole
                // serialized form.
                fillResultFromConfig(copyFrom, fenceState);
                callback.onResult(copyFrom.toString());
            }
        });
    }

    /**
     * Builds the fence from type, optional identifier and non-empty-key args exactly as
     * buildRegisterRequest does, but wraps it in an unregister request with no receiver.
     */
    private AwarenessRequest buildUnregisterRequest(AwarenessFenceParam fenceParam) {
        KitLog.debug(TAG, "unRegisterBatch type:{} identifier:{}", fenceParam.getType(), fenceParam.getIdentifier());
        AwarenessFence fence = AwarenessFence.create(fenceParam.getType());
        if (!TextUtils.isEmpty(fenceParam.getIdentifier())) {
            fence.setIdentifier(fenceParam.getIdentifier());
        }
        if (fenceParam.getArgs() != null) {
            fenceParam.getArgs().entrySet().stream()
                    .filter(AwarenessDataManager::isUnregisterArgValid)
                    .forEach(entry -> applyUnregisterArg(fence, entry));
        }
        return AwarenessRequest.unregisterFence(fence);
    }

    private static void dispatchUnregister(AwarenessRequest request, AwarenessManager awareness) {
        boolean unregister = awareness.dispatch(request);
        KitLog.info(TAG, "unRegisterFenceByIdentifier " + unregister);
    }

    /**
     * Sets the identifier only when non-empty, converts each argument through putFenceArg, and
     * attaches the JSON-producing receiver through createFenceRequest.
     */
    private AwarenessRequest buildRegisterRequest(ExternalDataServiceAbilityInterface.AwareCallBackListener callback, AwarenessFenceParam fenceParam) {
        KitLog.debug(TAG, "registerBatch type:{} identifier:{}", fenceParam.getType(), fenceParam.getIdentifier());
        AwarenessFence fence = AwarenessFence.create(fenceParam.getType());
        if (!TextUtils.isEmpty(fenceParam.getIdentifier())) {
            fence.setIdentifier(fenceParam.getIdentifier());
        }
        if (fenceParam.getArgs() != null) {
            fenceParam.getArgs().entrySet().stream()
                    .filter(AwarenessDataManager::isRegisterArgValid)
                    .forEach(entry -> applyRegisterArg(fence, entry));
        }
        return createFenceRequest(fence, callback);
    }

    private static boolean hasUnregisterType(AwarenessFenceParam param) {
        return !TextUtils.isEmpty(param.getType());
    }

    /**
     * Unregisters the last registered batch, disconnects and clears connected so later calls
     * reconnect, then releases any thread still waiting on the latch. unregisterBatch runs first,
     * while the manager is still connected.
     */
    protected void release() {
        unregisterBatch(fenceParams);
        if (awarenessManager != null) {
            awarenessManager.disconnectService();
        }
        connected = false;
        if (latch != null) {
            latch.countDown();
        }
    }

    /**
     * 注册围栏触发时的事件，以延时意向返回
     *
     * @param fence   设置的围栏
     * @param pendingIntent 延时意向
     */
    public void registerFenceByIntent(AwarenessFence fence, PendingIntent pendingIntent) {
        // Null arguments are rejected before any connection is attempted.
        if (fence == null || pendingIntent == null) {
            KitLog.warn(TAG, "registerFenceByPendingIntent error");
            return;
        }
        // Connects lazily and waits; if the wait times out, the request is still dispatched on the
        // new manager.
        if (!connected) {
            connectAwareness();
            awaitConnection();
        }
        AwarenessRequest request = AwarenessRequest.registerFence(fence, pendingIntent);
        Optional.ofNullable(awarenessManager)
                .ifPresent(awareness -> dispatchRegisterIntent(request, awareness));
    }

    /**
     * 根据围栏标识符注销围栏
     *
     * @param identifier 围栏标识符
     */
    public void unregisterFenceByIdentifier(String identifier) {
        // An empty identifier is rejected before any connection is attempted.
        if (TextUtils.isEmpty(identifier)) {
            KitLog.warn(TAG, "unRegisterFenceByIdentifier error");
            return;
        }
        if (!connected) {
            connectAwareness();
            awaitConnection();
        }
        AwarenessRequest request = AwarenessRequest.unregisterFence(identifier);
        Optional.ofNullable(awarenessManager)
                .ifPresent(awareness -> dispatchUnregister(request, awareness));
    }

    /**
     * 批量注销围栏
     *
     * @param paramList 注销围栏的信息
     */
    public void unregisterBatch(List<AwarenessFenceParam> paramList) {
        KitLog.info(TAG, "unRegisterBatch");
        if (paramList == null || paramList.isEmpty()) {
            KitLog.warn(TAG, "no unRegisterBatch params");
            return;
        }
        if (!connected) {
            connectAwareness();
            awaitConnection();
        }
        // Null entries and params with an empty type are skipped; the remaining list may be empty
        // and is still dispatched.
        List<AwarenessRequest> requestList = paramList.stream().filter(Objects::nonNull)
                .filter(AwarenessDataManager::hasUnregisterType)
                .map(this::buildUnregisterRequest)
                .collect(Collectors.toList());
        // Batch state is cleared only when dispatchBatch returns true; a false or null result
        // leaves fenceParams and batchResult as they were.
        Optional.ofNullable(awarenessManager)
                .map(awareness -> dispatchUnregisterBatch(requestList, awareness))
                .filter(AwarenessDataManager::isUnregisterDispatched)
                .ifPresent(ret -> clearBatchState(ret));
    }

    /**
     * 批量注册围栏
     *
     * @param paramList 围栏信息
     * @param callback  回调方法
     */
    void registerBatch(
            List<AwarenessFenceParam> paramList,
            ExternalDataServiceAbilityInterface.AwareCallBackListener callback) {
        if (paramList == null || paramList.isEmpty()) {
            KitLog.warn(TAG, "no registerBatch params");
            return;
        }
        if (!connected) {
            connectAwareness();
            awaitConnection();
        }
        // The same callback is attached to every fence in the batch.
        List<AwarenessRequest> requestList = paramList.stream().filter(Objects::nonNull)
                .filter(AwarenessDataManager::hasRegisterType)
                .map(fenceParam -> buildRegisterRequest(callback, fenceParam))
                .collect(Collectors.toList());
        // State is saved only when dispatchBatch returns true, so a batch whose dispatch is
        // refused leaves the previous fence list and batchResult unchanged.
        Optional.ofNullable(awarenessManager)
                .map(awareness -> dispatchRegisterBatch(requestList, awareness))
                .filter(AwarenessDataManager::isRegisterDispatched)
                .ifPresent(ret -> saveBatchState(paramList, ret));
    }

    /**
     * Fetches one snapshot for dataId and mode synchronously, blocking up to WAIT_TIMEOUT for the
     * connection and again for the reply.
     */
    protected JsonObject getSnapshot(int dataId, int mode) {
        // Preset before dispatch so a query that fails or times out still returns an object
        // carrying the requested dataId and mode.
        result = buildResultJson(dataId, mode, "");
        if (!connected) {
            connectAwareness();
            awaitConnection();
        }
        AwarenessSnapshot snapshot = AwarenessSnapshot.create(0)
                .putArg("Data-ID", dataId)
                .putArg("Mode", mode);
        // The result listener acts only on failure, counting down the latch so the wait ends
        // early; a successful reply is handled by snapshotReceiver.
        AwarenessRequest request = AwarenessRequest.getSnapshot(snapshot, snapshotReceiver)
                .addOnResultListener(new OnResultListener.Stub() {
                    @Override
                    public void a(AwarenessResult result) {
                        if (!result.isSuccessful()) {
                            KitLog.warn(TAG, "can not get snapshot");
                            if (latch != null) {
                                latch.countDown();
                            }
                        }
                    }
                });
        boolean dispatch = awarenessManager.dispatch(request);
        if (!dispatch && latch != null) {
            latch.countDown();
        }
        KitLog.info(TAG, "dispatch return:" + dispatch);
        // Reuses the connection wait to block for the snapshot reply, which snapshotReceiver or
        // the failure listener signals by counting down the new latch.
        awaitConnection();
        return result;
    }
}
