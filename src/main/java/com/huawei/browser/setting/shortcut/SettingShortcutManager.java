/*
 * Singleton that applies the two shortcut switches, customized desktop and personal sites, and
 * clears their cloud data when they are switched off. The tryDisable methods show a confirmation
 * dialog. On confirm, tryClearCloudData checks the network, sends the clear request on the network
 * executor and answers true only for a response code of "0"; cancel or dismissal answers false.
 * The save methods write the preference, notify plugins and report an event, while keeping
 * personal sites off whenever the desktop switch is off. actionHandled is shared by both dialogs
 * and is reset on every dismissal.
 */
package com.huawei.browser.setting.shortcut;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.huawei.browser.R;
import com.huawei.browser.base.ApiResponse;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.configserver.BasicConfigServer;
import com.huawei.browser.configserver.ConfigServerClient;
import com.huawei.browser.log.Logger;
import com.huawei.browser.plugins.BrowserPluginsManager;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.HomePageUtils;
import com.huawei.browser.widget.BrowserDialog;
import com.huawei.feedskit.account.logic.HwAccountManager;
import com.huawei.hicloud.base.utils.NetworkUtils;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.ui.BaseDialog;
import com.huawei.hicloud.framework.utils.ToastUtils;

/**
 * Logic to manage the shortcuts in setting
 *
 */
public class SettingShortcutManager {
    private static final String TAG = "SettingShortcutManager";
    /**
     * Response code that marks a successful clear; any other code, including null, is treated as
     * failure.
     */
    private static final String SUCCESS_CODE = "0";
    private static final int DATA_TYPE_DESKTOP = 9;
    private static final int DATA_TYPE_PERSONAL_SITES = 1;
    private static final SettingShortcutManager INSTANCE = new SettingShortcutManager();
    /**
     * Set by either dialog button, so that if the dialog is then dismissed the dismiss listener
     * does not send a second answer.
     */
    private boolean actionHandled = false;

    private SettingShortcutManager() {
    }

    public static SettingShortcutManager getInstance() {
        return INSTANCE;
    }

    /**
     * 尝试关闭个性化定制桌面开关
     *
     * @param activity 当前所在activity
     * @param disableCallback 触发关闭个性化定制桌面开关后结果回调，true-表示关闭操作成功，
     *         false-表示关闭操作失败
     */
    public void tryDisableCustomizeDesktop(@NonNull BaseActivity activity,
            @NonNull Action1<Boolean> disableCallback) {
        Logger.infoLog(TAG, "tryDisableCustomizeDesktop");
        // A new dialog is built on each call and no reference to it is kept here.
        BrowserDialog browserDialog = new BrowserDialog(true);
        browserDialog.setMessage(activity.getString(R.string.shortcut_privacy_close_shortcut));
        browserDialog.setPositive(activity.getString(R.string.shortcut_privacy_close));
        browserDialog.setNegative(activity.getString(R.string.confirm_dialog_cancel));
        browserDialog.onPositiveClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                // 确定关闭个性化定制桌面开关
                actionHandled = true;
                // Confirming starts the cloud clear. disableCallback gets its answer later from
                // handleClearDataResult, or right away with false when offline.
                tryClearCloudData(DATA_TYPE_DESKTOP, disableCallback, false);
                return super.call();
            }
        });
        browserDialog.onNegativeClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                // 取消关闭个性化定制桌面开关
                actionHandled = true;
                disableCallback.call(false);
                return super.call();
            }
        });
        // A dismissal without a button press counts as a refusal, so the caller still gets an
        // answer.
        browserDialog.onDismiss(() -> onDisableDesktopDialogDismiss(disableCallback));
        browserDialog.customShow(activity);
    }

    /**
     * 尝试关闭个性化站点开关
     *
     * @param activity 当前所在activity
     * @param disableCallback 触发关闭个性化站点开关后结果回调，true-表示关闭操作成功，
     *         false-表示关闭操作失败
     */
    public void tryDisablePersonalSites(@NonNull BaseActivity activity,
            @NonNull Action1<Boolean> disableCallback) {
        Logger.infoLog(TAG, "tryDisablePersonalSites");
        BrowserDialog browserDialog = new BrowserDialog(true);
        browserDialog.setMessage(activity.getString(R.string.shortcut_privacy_close_bookmarks));
        browserDialog.setPositive(activity.getString(R.string.shortcut_privacy_close));
        browserDialog.setNegative(activity.getString(R.string.confirm_dialog_cancel));
        browserDialog.onPositiveClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                // 确定关闭个性化站点开关
                actionHandled = true;
                tryClearCloudData(DATA_TYPE_PERSONAL_SITES, disableCallback, false);
                return super.call();
            }
        });
        browserDialog.onNegativeClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                // 取消关闭个性化站点开关
                actionHandled = true;
                disableCallback.call(false);
                return super.call();
            }
        });
        browserDialog.onDismiss(() -> onDisablePersonalSitesDialogDismiss(disableCallback));
        browserDialog.customShow(activity);
    }

    /**
     * 保存个性化定制桌面开关状态
     *
     * @param enable true-打开个性化定制桌面开关，false-关闭个性化定制桌面开关
     */
    public void saveCustomizeDesktopEnable(boolean enable) {
        // Returning early when nothing changed avoids a duplicate plugin notification and event
        // report.
        if (BrowserPreferenceManager.getInstance().isCustomizeDesktopEnabled() == enable) {
            // 开关状态没有发生变化
            return;
        }
        BrowserPreferenceManager.getInstance().setCustomizeDesktopEnabled(enable);
        BrowserPluginsManager.getInstance().onSwitchChanged("customizing-shortcut", enable);
        // Only the switch that was asked for is reported. The dependent switch changed below is
        // written and sent to plugins without its own report.
        reportDesktopSwitch(enable);

        if (!enable && BrowserPreferenceManager.getInstance().isPersonalSitesEnabled()) {
            // 个性化站点与个性化定制桌面依赖逻辑：关闭个性化定制桌面时，同步关闭个性化站点
            BrowserPreferenceManager.getInstance().setPersonalSitesEnabled(false);
            BrowserPluginsManager.getInstance().onSwitchChanged("personalized-site", false);
        }
    }

    /**
     * 保存个性化站点开关状态
     *
     * @param enable true-打开个性化站点开关，false-关闭个性化站点开关
     */
    public void savePersonalSitesEnable(boolean enable) {
        if (BrowserPreferenceManager.getInstance().isPersonalSitesEnabled() == enable) {
            // 开关状态没有发生变化
            return;
        }
        BrowserPreferenceManager.getInstance().setPersonalSitesEnabled(enable);
        BrowserPluginsManager.getInstance().onSwitchChanged("personalized-site", enable);
        reportPersonalSitesSwitch(enable);

        if (enable && !BrowserPreferenceManager.getInstance().isCustomizeDesktopEnabled()) {
            // 个性化站点与个性化定制桌面依赖逻辑：打开个性化站点时，同步打开个性化定制桌面
            BrowserPreferenceManager.getInstance().setCustomizeDesktopEnabled(true);
            BrowserPluginsManager.getInstance().onSwitchChanged("customizing-shortcut", true);
        }
    }

    /**
     * 开启/关闭个性化定制桌面开关动作
     *
     * @param enable true-打开个性化定制桌面开关，false-关闭个性化定制桌面开关
     */
    public void setShortcutCustomizeDesktopEnable(boolean enable) {
        Logger.infoLog(TAG, "setShortcutCustomizeDesktopEnable, enable: " + enable);
        // Without the home page feature the switch is left untouched, whether it is being turned
        // on or off.
        if (!HomePageUtils.isHomePageFeatureEnabled(AppContextHolder.getAppContext())) {
            // 当手机不支持首页页签时，不设置开关状态
            Logger.warnLog(TAG, "device is not support home page tab. can not set customize switch.");
            return;
        }
        if (enable) {
            saveCustomizeDesktopEnable(true);
            return;
        }

        // With no account logged in, the switch is turned off without any clear request.
        if (!HwAccountManager.getInstance().hasHwAccountLogin()) {
            // 关闭个性化定制桌面开关，没登录账号,直接关闭开关
            Logger.infoLog(TAG, "hasHwAccountLogin false, disable direct.");
            saveCustomizeDesktopEnable(false);
            return;
        }

        // Logged in: the desktop data is cleared with no dialog, and onClearCloudDataResult keeps
        // the switch on if the clear fails.
        tryClearCloudData(DATA_TYPE_DESKTOP, this::onClearCloudDataResult, false);
    }

    /**
     * Sends false only if no button was pressed, then clears the flag so the next dialog starts
     * unhandled.
     */
    private void onDisableDesktopDialogDismiss(Action1<Boolean> callback) {
        if (!actionHandled) {
            callback.call(false);
        }
        actionHandled = false;
    }

    private void onDisablePersonalSitesDialogDismiss(Action1<Boolean> callback) {
        if (!actionHandled) {
            callback.call(false);
        }
        actionHandled = false;
    }

    private void reportDesktopSwitch(boolean enable) {
        EventReporter.getInstance().reportEvent(594,
                new MetricsDataModel.PlainStatusData(enable ? "1" : "0"));
    }

    private void reportPersonalSitesSwitch(boolean enable) {
        EventReporter.getInstance().reportEvent(595,
                new MetricsDataModel.PlainStatusData(enable ? "1" : "0"));
    }

    private void tryClearCloudData(int dataType, @NonNull Action1<Boolean> disableCallback,
            boolean isRetry) {
        Logger.infoLog(TAG, "tryClearCloudData, dataType: " + dataType);
        Context context = AppContextHolder.getAppContext();
        // When offline the request fails at once with a toast and false, without reaching the
        // executor.
        if (!NetworkUtils.isNetWorkConnected(context)) {
            ToastUtils.toastShortMsg(context, R.string.disable_service_no_network);
            disableCallback.call(false);
            return;
        }

        // The request runs on the network I/O executor, and its Promise.Result is handed to
        // handleClearDataResult.
        AppExecutors.getInstance().getNetworkIo().promise(() -> requestClearData(dataType))
                .thenAccept(result -> handleClearDataResult(context, disableCallback, result));
    }

    private ApiResponse requestClearData(int dataType) throws Exception {
        return clearShortcutData(AppContextHolder.getAppContext(), dataType);
    }

    /**
     * Three failure shapes end the same way, with a long toast and false: no result, a result with
     * no ApiResponse, or a code other than SUCCESS_CODE. For example, a status other than 200
     * makes clearShortcutData return null, which yields no ApiResponse and so a false answer.
     */
    private static void handleClearDataResult(Context context, Action1<Boolean> disableCallback,
            Promise.Result result) {
        if (result == null || result.getResult() == null) {
            Logger.errorLog(TAG, "clear data result is null.");
            ToastUtils.toastLongMsg(context, R.string.shortcut_error_server_busy);
            disableCallback.call(false);
            return;
        }

        ApiResponse response = (ApiResponse) result.getResult();
        if (response == null) {
            Logger.errorLog(TAG, "clear data failed, response is null");
            ToastUtils.toastLongMsg(context, R.string.shortcut_error_server_busy);
            disableCallback.call(false);
            return;
        }

        if (!TextUtils.equals(response.getCode(), SUCCESS_CODE)) {
            Logger.errorLog(TAG, "clear data failed, code = " + response.getCode()
                    + ", message = " + response.getMessage());
            ToastUtils.toastLongMsg(context, R.string.shortcut_error_server_busy);
            disableCallback.call(false);
            return;
        }

        Logger.infoLog(TAG, "clear data success");
        disableCallback.call(true);
    }

    /**
     * On failure the switch is saved as on; only a successful clear turns it off.
     */
    private void onClearCloudDataResult(Boolean clearResult) {
        if (!SafeUnbox.unbox(clearResult)) {
            Logger.errorLog(TAG, "clear cloud data failed.");
            saveCustomizeDesktopEnable(true);
        } else {
            Logger.infoLog(TAG, "clear cloud data success.");
            saveCustomizeDesktopEnable(false);
        }
    }

    /**
     * 请求清除个性化数据
     *
     * @param context 请求上下文
     * @param dataType 数据类型：1-个性化站点，9-个性化定制桌面
     * @return 删除个性化数据请求应答
     */
    @Nullable
    @WorkerThread
    public ApiResponse clearShortcutData(Context context, int dataType) {
        // Blocking call marked @WorkerThread. It returns the body only for status 200 and null
        // otherwise, and the body's own code is checked by the caller.
        Logger.infoLog(TAG, "clearShortcutData");
        BasicConfigServer.ConfigResult<ApiResponse> configResult =
                ConfigServerClient.getInstance().clearShortcutData(context, dataType);
        final int errorCode = configResult.getCode();
        if (errorCode != 200) {
            Logger.errorLog(TAG, "clearShortcutData failed, errorCode = " + errorCode);
            return null;
        }
        return configResult.getBody();
    }
}
