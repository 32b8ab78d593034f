/*
 * Exposes four JavaScript bridge actions for a reader page: storing and fetching reading records
 * kept by ReaderDataManager, and setting and reading the background held by
 * ReaderBackgroundManager. pluginInitialize maps each action name to a private handler. Each
 * handler checks its argument count, reads string arguments from the JSONArray, calls the manager
 * singleton and answers through the CallbackContext with either an INVALID_PARAM error or an OK
 * result. Reader records travel as JSON text, parsed with Gson into a list of ReaderData on the
 * way in and serialized with Gson on the way out.
 */
package com.huawei.feedskit.plugins;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.huawei.browser.jsbridge.plugin.CallbackContext;
import com.huawei.browser.jsbridge.plugin.HwbrPlugin;
import com.huawei.browser.jsbridge.plugin.PluginResult;
import com.huawei.feedskit.data.model.novel.ReaderData;
import com.huawei.feedskit.novelchannel.ReaderDataManager;
import com.huawei.feedskit.readbackground.ReaderBackgroundManager;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.log.Logger;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * 阅读页插件，提供以下 js 接口：
 * <ul>
 * <li>{@link FeedsReaderPlugin.Actions#UPDATE_READER_DATA}</li>
 * <li>{@link FeedsReaderPlugin.Actions#GET_READER_DATA}</li>
 * <li>{@link FeedsReaderPlugin.Actions#SET_BACKGROUND}</li>
 * <li>{@link FeedsReaderPlugin.Actions#GET_BACKGROUND}</li>
 * </ul>
 */
public class FeedsReaderPlugin extends HwbrPlugin {
    public static final String PLUGIN_NAME = "feedsReader";

    private static final String TAG = "FeedsReaderPlugin";

    /**
     * Message text sent with ErrorCode.INVALID_PARAM by every argument check in this plugin.
     */
    private static final String INVALID_PARAM = "invalid param";

    /**
     * Numeric codes passed to callbackContext.error; the private value field can be read by the
     * handlers because the enum is nested in the plugin.
     */
    public enum ErrorCode {
        /**
         * 非法参数
         */
        INVALID_PARAM(1001);

        private final int value;

        /**
         * The constructor with error code as a parameter
         *
         * @param value error code value
         */
        ErrorCode(int value) {
            this.value = value;
        }
    }

    /**
     * All four handlers are registered as asynchronous action executors; no sync actions or event
     * actions are added.
     */
    @Override
    protected void pluginInitialize(
            @NonNull Map<String, ActionExecutor> actionExecutors,
            @NonNull Map<String, SyncActionExecutor> syncActionExecutors,
            @NonNull List<String> eventActions) {
        Logger.i(getPluginTag(TAG), "FeedsReaderPlugin init");
        actionExecutors.put(
                Actions.UPDATE_READER_DATA,
                (args, callbackContext) -> updateReaderData(args, callbackContext));
        actionExecutors.put(
                Actions.GET_READER_DATA,
                (args, callbackContext) -> getReaderData(args, callbackContext));
        actionExecutors.put(
                Actions.SET_BACKGROUND,
                (args, callbackContext) -> setBackground(args, callbackContext));
        actionExecutors.put(
                Actions.GET_BACKGROUND,
                (args, callbackContext) -> getBackground(args, callbackContext));
    }

    /**
     * 更新阅读信息元数据
     *
     * @param args 第一个参数 tag, 第二个参数 data
     * @param callbackContext 回调上下文
     * @return 始终为 true
     */
    private boolean updateReaderData(
            @NonNull JSONArray args, @NonNull CallbackContext callbackContext) {
        // Both tag and data are required; with fewer than two arguments the call ends with error
        // 1001 and ReaderDataManager is not touched.
        if (args.length() < 2) {
            Logger.i(getPluginTag(TAG), "updateReaderData, invalid param.");
            callbackContext.error(ErrorCode.INVALID_PARAM.value, INVALID_PARAM);
            return true;
        }
        Logger.i(getPluginTag(TAG), "start updateReaderData");
        // optString gives an empty string instead of throwing when an element is missing, so only
        // the length check above rejects short input.
        String tag = args.optString(0);
        String dataStr = args.optString(1);
        // The TypeToken subclass carries the generic List<ReaderData> type so Gson builds
        // ReaderData elements; for example a two-object JSON array yields a two-element list.
        List<ReaderData> readerData =
                GsonUtils.instance().fromJson(dataStr, new ReaderDataTypeToken().getType());
        ReaderDataManager.getInstance().updateReaderData(tag, readerData);
        // Success carries no payload; the page only learns that the update was accepted.
        callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.STATUS_OK));
        return true;
    }

    /**
     * 获取本次阅读历史数据
     *
     * @param args 第一个参数 {@code unionId}
     * @param callbackContext 回调上下文
     * @return 始终为 true
     */
    private boolean getReaderData(
            @NonNull JSONArray args, @NonNull CallbackContext callbackContext) {
        // The unionId argument is required; without it the call ends with error 1001.
        if (args.length() < 1) {
            Logger.i(getPluginTag(TAG), "getReaderData, invalid param.");
            callbackContext.error(ErrorCode.INVALID_PARAM.value, INVALID_PARAM);
            return true;
        }
        Logger.i(getPluginTag(TAG), "start getReaderData.");
        String unionId = args.optString(0);
        List<ReaderData> readerData = ReaderDataManager.getInstance().getReaderData(unionId);
        // The list is serialized back to JSON text, so the page receives the same shape it sends
        // to updateReaderData.
        callbackContext.sendPluginResult(
                new PluginResult(PluginResult.Status.STATUS_OK, GsonUtils.instance().toJson(readerData)));
        return true;
    }

    /**
     * Stores the first argument as the background; the string is passed to ReaderBackgroundManager
     * as is, with no format check here.
     */
    private boolean setBackground(
            @NonNull JSONArray args, @NonNull CallbackContext callbackContext) {
        if (args.length() < 1) {
            Logger.i(getPluginTag(TAG), "setBackground, invalid param.");
            callbackContext.error(ErrorCode.INVALID_PARAM.value, INVALID_PARAM);
            return true;
        }
        Logger.i(getPluginTag(TAG), "start setBackground");
        String value = args.optString(0);
        ReaderBackgroundManager.getInstance().setBackground(value);
        callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.STATUS_OK));
        return true;
    }

    /**
     * Takes no arguments, so args is ignored and no length check is made; the current background
     * is returned serialized with Gson.
     */
    private boolean getBackground(
            @NonNull JSONArray args, @NonNull CallbackContext callbackContext) {
        Logger.i(getPluginTag(TAG), "getBackground");
        callbackContext.sendPluginResult(
                new PluginResult(
                        PluginResult.Status.STATUS_OK,
                        GsonUtils.instance().toJson(ReaderBackgroundManager.getInstance().getReaderBackground())));
        return true;
    }

    /**
     * Action names the page uses to call each handler; they are the keys put into actionExecutors.
     */
    public interface Actions {
        String UPDATE_READER_DATA = "updateReaderData";

        String GET_READER_DATA = "getReaderData";

        String SET_BACKGROUND = "setBackground";

        String GET_BACKGROUND = "getBackground";
    }

    /**
     * A named TypeToken subclass keeps the full generic type available at runtime so it can be
     * handed to Gson.
     */
    public static class ReaderDataTypeToken extends TypeToken<List<ReaderData>> {
    }
}
