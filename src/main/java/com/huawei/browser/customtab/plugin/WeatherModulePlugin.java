/*
 * Exposes one bridge action, getAgdAdInfos, which asks an ad server for ad data for a page shown
 * in a custom tab. The action checks the page's ad-slot array, plus the device info and address
 * held in the shared CustomTabAdConfig, then builds a JSON request body. It runs the HTTP query on
 * the network IO executor and answers later through the callback. Validation and delivery failures
 * after the empty-array check return a JSON body with a resultCode from PluginErrorCodes, a
 * message and, once known, the slot id; on success the server's body is forwarded unchanged.
 */
package com.huawei.browser.customtab.plugin;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.weather.digest.WeatherRequestUtils;

import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.jsbridge.plugin.CallbackContext;
import com.huawei.browser.jsbridge.plugin.HwbrPlugin;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.utils.NetworkUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.network.http.HttpResult;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** WeatherModulePlugin. */
public class WeatherModulePlugin extends HwbrPlugin {
    /** 插件名. */
    public static final String PLUGIN_NAME = "weatherModule";

    /** action接口. */
    public interface Actions {
        /** 向服务器请求广告数据. */
        String GET_AGD_AD_INFO = "getAgdAdInfos";
    }

    private static final String LOG_TAG = "WeatherModulePlugin";

    /**
     * Top-level keys of the request body; the result and slot keys below are used both in the
     * error body built here and when reading the slot and the response.
     */
    private static final String AD_SLOT_KEY = "adSlot";

    private static final String DEVICE_INFO_KEY = "deviceInfo";

    private static final String NETWORK_INFO_KEY = "networkInfo";

    private static final String MEDIA_INFO_KEY = "mediaInfo";

    private static final String MEDIA_PKG_NAME_KEY = "mediaPkgName";

    private static final String MEDIA_VERSION_KEY = "mediaVersion";

    private static final String CONNECT_TYPE_KEY = "connectType";

    private static final String CARRIER_KEY = "carrier";

    private static final String RESULT_CODE_KEY = "resultCode";

    private static final String RESULT_MESSAGE_KEY = "resultMessage";

    private static final String SLOT_ID_KEY = "slotId";

    /**
     * A response counts as successful only when its resultCode equals this string.
     */
    private static final String SUCCESS_CODE = "0";

    /**
     * Read on every request, so setter calls made later on the config affect the requests that
     * follow.
     */
    @NonNull private final CustomTabAdConfig pluginContext;

    public WeatherModulePlugin(@NonNull CustomTabAdConfig pluginContext) {
        this.pluginContext = pluginContext;
    }

    @NonNull
    private JSONObject buildAdSlot(@NonNull JSONArray adSlots) {
        // Only the first array element is used as the slot; if it is not an object, an empty
        // object is returned instead of throwing.
        try {
            return adSlots.getJSONObject(0);
        } catch (JSONException e) {
            Logger.warnLog(LOG_TAG, "fail to build AdSlot");
            return new JSONObject();
        }
    }

    @NonNull
    private JSONObject buildMediaInfo() {
        try {
            JSONObject mediaInfo = new JSONObject();
            mediaInfo.put(MEDIA_PKG_NAME_KEY, "com.hicloud.browser");
            mediaInfo.put(MEDIA_VERSION_KEY, "15.0.9.300");
            return mediaInfo;
        } catch (JSONException e) {
            Logger.warnLog(LOG_TAG, "fail to build MediaInfo");
            return new JSONObject();
        }
    }

    @NonNull
    private JSONObject buildNetworkInfo() {
        try {
            JSONObject deviceInfo = new JSONObject();
            // Connect type and carrier are both sent as 0.
            deviceInfo.put(CONNECT_TYPE_KEY, 0);
            deviceInfo.put(CARRIER_KEY, 0);
            return deviceInfo;
        } catch (JSONException e) {
            Logger.warnLog(LOG_TAG, "fail to build NetworkInfo");
            return new JSONObject();
        }
    }

    @NonNull
    private String buildRequestData(@NonNull JSONArray adSlots, @NonNull String deviceInfo) {
        try {
            JSONObject data = new JSONObject();
            data.put(AD_SLOT_KEY, buildAdSlot(adSlots));
            data.put(DEVICE_INFO_KEY, new JSONObject(deviceInfo));
            data.put(NETWORK_INFO_KEY, buildNetworkInfo());
            data.put(MEDIA_INFO_KEY, buildMediaInfo());
            return data.toString();
        } catch (JSONException e) {
            Logger.warnLog(LOG_TAG, "fail to build requestData");
            return "";
        }
    }

    /**
     * Builds the payload passed to callback.error; slotId is empty for failures found before the
     * slot id has been read.
     */
    private JSONObject buildResultBody(
            @NonNull String resultCode, @NonNull String resultMessage, @NonNull String slotId) {
        try {
            JSONObject resultMessageBody = new JSONObject();
            resultMessageBody.put(RESULT_CODE_KEY, resultCode);
            resultMessageBody.put(RESULT_MESSAGE_KEY, resultMessage);
            resultMessageBody.put(SLOT_ID_KEY, slotId);
            return resultMessageBody;
        } catch (JSONException e) {
            Logger.warnLog(LOG_TAG, "fail to build resultMessageBody");
            return new JSONObject();
        }
    }

    /**
     * 向服务器请求广告数据
     *
     * @param source 广告位对象
     * @param callback 回调函数
     */
    private boolean requestAgdAdInfos(
            @NonNull JSONArray source, @NonNull CallbackContext callback) throws JSONException {
        Logger.infoLog(getPluginTag(LOG_TAG), "getAgdAdInfos");
        // An empty array is answered through invalidParam rather than an error body.
        if (source.length() < 1) {
            Logger.warnLog(getPluginTag(LOG_TAG), "input params array length invalid.");
            callback.invalidParam();
            return true;
        }
        Context context = getContext();
        if (context == null) {
            Logger.warnLog(getPluginTag(LOG_TAG), "context is null");
            callback.error(buildResultBody(PluginErrorCodes.INTERNAL_ERROR, "context is null", ""));
            return true;
        }
        String deviceInfo = pluginContext.getAdInfo();
        if (TextUtils.isEmpty(deviceInfo)) {
            Logger.warnLog(getPluginTag(LOG_TAG), "device info is empty");
            callback.error(
                    buildResultBody(PluginErrorCodes.INVALID_PARAM, "device info is empty", ""));
            return true;
        }
        // The slot id is read before the URL check, so the URL, network and request-data failures
        // below can all carry it.
        String slotId = getSlotId(source);
        if (TextUtils.isEmpty(slotId)) {
            Logger.warnLog(getPluginTag(LOG_TAG), "slotId is empty");
            callback.error(buildResultBody(PluginErrorCodes.INVALID_PARAM, "slotId is empty", ""));
            return true;
        }
        String url = pluginContext.getAgAdAddress();
        if (TextUtils.isEmpty(url)) {
            Logger.warnLog(getPluginTag(LOG_TAG), "url is empty");
            callback.error(buildResultBody(PluginErrorCodes.INVALID_PARAM, "url is empty", slotId));
            return true;
        }
        if (!NetworkUtils.isNetWorkConnected(context)) {
            Logger.warnLog(getPluginTag(LOG_TAG), "no network");
            callback.error(buildResultBody(PluginErrorCodes.NO_NETWORK, "no network", slotId));
            return true;
        }
        String requestData = buildRequestData(source, deviceInfo);
        if (TextUtils.isEmpty(requestData)) {
            Logger.warnLog(getPluginTag(LOG_TAG), "request data is invalid");
            callback.error(
                    buildResultBody(PluginErrorCodes.INVALID_PARAM, "device info is invalid", slotId));
            return true;
        }
        // The query runs on the network IO executor and this method returns at once; deliverResult
        // answers the callback later with the promise's result.
        AppExecutors.getInstance()
                .getNetworkIo()
                .promise(() ->
                        fetchWeatherResult(context, url, requestData))
                .thenAccept(
                        promiseResult ->
                                deliverResult(callback, slotId, promiseResult));
        // True is returned on every path; the outcome is always reported through the callback.
        return true;
    }

    @NonNull
    private String getSlotId(@NonNull JSONArray source) {
        // A missing or non-object first element, or a slot without slotId, gives an empty string
        // because optString defaults to "".
        JSONObject adSlot = buildAdSlot(source);
        return adSlot.optString(SLOT_ID_KEY);
    }

    private boolean isRequestSuccess(@Nullable String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            Logger.infoLog(LOG_TAG, "isRequestSuccess: jsonStr is empty");
            return false;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            String resultCode = jsonObject.optString(RESULT_CODE_KEY);
            Logger.infoLog(LOG_TAG, "isRequestSuccess: result code is " + resultCode);
            // optString returns "" for a missing code, so such a body fails. Example:
            // {"resultCode":"0"} and {"resultCode":0} both read as "0" and pass;
            // {"resultCode":"1"} fails.
            return TextUtils.equals(SUCCESS_CODE, resultCode);
        } catch (JSONException e) {
            Logger.infoLog(LOG_TAG, "isRequestSuccess: jsonException is found");
            return false;
        }
    }

    private static HttpResult fetchWeatherResult(
            Context context, String url, String requestData) throws Exception {
        // Any exception thrown by the query propagates into the promise created in
        // requestAgdAdInfos.
        return WeatherRequestUtils.queryAdInfos(context, url, requestData);
    }

    private void deliverResult(
            CallbackContext callback, String slotId, Promise.Result promiseResult) {
        // A null promise result and a null HTTP result both map to INTERNAL_ERROR; the cast below
        // relies on the promise having been made from fetchWeatherResult.
        if (promiseResult == null) {
            Logger.warnLog(getPluginTag(LOG_TAG), "promiseResult is null");
            callback.error(buildResultBody(
                    PluginErrorCodes.INTERNAL_ERROR, "promiseResult is null", slotId));
            return;
        }
        HttpResult httpResult = (HttpResult) promiseResult.getResult();
        if (httpResult == null) {
            Logger.warnLog(getPluginTag(LOG_TAG), "httpResult is null");
            callback.error(buildResultBody(
                    PluginErrorCodes.INTERNAL_ERROR, "httpResult is null", slotId));
            return;
        }
        String jsonString = httpResult.getBody();
        // On success the raw body string goes to the page unchanged; any other outcome, including
        // an empty or unparsable body, is reported as EMPTY_RESULT.
        if (isRequestSuccess(jsonString)) {
            callback.success(jsonString, true);
        } else {
            callback.error(buildResultBody(PluginErrorCodes.EMPTY_RESULT, "result is empty", slotId));
        }
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    @Override
    protected void pluginInitialize(
            @NonNull Map<String, ActionExecutor> actionMap,
            @NonNull Map<String, SyncActionExecutor> syncActionMap,
            @NonNull List<String> callbackActions) {
        super.pluginInitialize(actionMap, syncActionMap, callbackActions);
        // Binds the action name to requestAgdAdInfos after the base class has had its turn with
        // the maps; no sync or callback actions are added.
        actionMap.put(Actions.GET_AGD_AD_INFO, this::requestAgdAdInfos);
    }
}
