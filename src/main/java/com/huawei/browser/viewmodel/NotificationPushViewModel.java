/*
 * Backs the notification settings screen with three switches: news push, promotion messages and
 * internal info push. Each is exposed as LiveData that starts from values read from
 * BrowserPreferenceManager in the constructor and in update(). onToggleSwitch routes a switch
 * change by its tag to one setter. The news and internal setters update the LiveData first and
 * then persist, and the news setter also asks PushManager and flips the switch back if that fails.
 * The promotion switch runs a chain of PushManager request, consent signing and saving, guarded by
 * isCallingSdk. needRecallingSdk restarts that chain when the user flips the switch while it runs,
 * and the rollback flag marks reverts made by the code itself. Forbidden flags and a summary width
 * are also published for the layout.
 */
package com.huawei.browser.viewmodel;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Checkable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.R;
import com.huawei.browser.agreement.promotion.PromotionConsentHelper;
import com.huawei.browser.childmode.ChildModeManager;
import com.huawei.browser.external.push.NotificationItem;
import com.huawei.browser.external.push.PushManager;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.DensityUtil;
import com.huawei.browser.viewmodel.listener.SettingItemListener;
import com.huawei.hicloud.base.utils.NetworkUtils;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.framework.utils.ToastUtils;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 消息通知类ViewModel
 */
public class NotificationPushViewModel extends AndroidViewModel implements SettingItemListener {
    /**
     * 通知提示文本中的数量
     */
    private static final int NOTIFICATIONS_TIPS = 5;

    private static final String TAG = "NotificationPushViewModel";

    /**
     * Item tags matched in onToggleSwitch to pick a setter; a tag equal to none of the three is
     * ignored.
     */
    private static final String NOTIFICATION_PUSH = "notification_push";

    private static final String PROMOTION_SWITCH = "promotion_switch";

    private static final String INTERNAL_INFO_PUSH = "internal_info_push";

    /**
     * Set when the code itself reverts promotionSwitchEnable (no network in setPromotionSwitch, or
     * a differing value in changePromotionFailed); the next setPromotionSwitch call then takes its
     * else branch, which only clears the flag, so that call starts no SDK request.
     */
    private boolean rollback = false;

    /**
     * True while a promotion request chain is in flight; setPromotionSwitch claims it with
     * getAndSet, and needRecallingSdk either keeps it for a follow-up chain or releases it, so a
     * new chain starts only when none is running.
     */
    private final AtomicBoolean isCallingSdk = new AtomicBoolean(false);

    @NonNull
    public MutableLiveData<Integer> summaryMaxWidth = new MutableLiveData<>();

    @NonNull
    public MutableLiveData<Boolean> newsSwitchEnable = new MutableLiveData<>();

    @NonNull
    public MutableLiveData<Boolean> promotionSwitchEnable = new MutableLiveData<>();

    @NonNull
    public MutableLiveData<Boolean> internalInfoPushEnable = new MutableLiveData<>();

    @NonNull
    public MutableLiveData<Boolean> isNotificationForbidden = new MutableLiveData<>();

    @NonNull
    public MutableLiveData<Boolean> isPromotionSwitchForbidden = new MutableLiveData<>();

    @NonNull
    public MutableLiveData<Boolean> isInternalInfoPushForbidden = new MutableLiveData<>();

    /**
     * Last screen width in pixels seen by setSummaryMaxWidth; starts at 0, so the first non-zero
     * width always publishes a value.
     */
    private int mCurrentWidth = 0;

    /**
     * 构造方法
     *
     * @param application 用于系统交互的Application对象
     */
    public NotificationPushViewModel(@NonNull Application application) {
        super(application);
        // Fills every LiveData from preferences so the view has values as soon as it binds.
        updateNotificationPush();
    }

    /**
     * Runs one promotion change: asks PushManager to switch PROMOTION, and on success signs the
     * promotion consent, then saves the state and reports event 551 with status "0". Every outcome
     * first goes through needRecallingSdk, which may start a chain for a newer switch value and
     * make this one return; a failure that is not superseded goes to changePromotionFailed.
     */
    private void callingSdk(boolean isEnable) {
        PushManager.requestPushSwitch(isEnable, NotificationItem.PROMOTION, enableSuccess -> {
            // Even a failed SDK call is dropped when the switch has moved meanwhile, since
            // needRecallingSdk then retries with the new value.
            if (!SafeUnbox.unbox(enableSuccess)) {
                Logger.infoLog(TAG, "set notification push failed.");
                if (needRecallingSdk(isEnable)) {
                    return;
                }
                changePromotionFailed(isEnable);
            } else {
                // 营销设置需要做协议签署
                PromotionConsentHelper.signConsentAsync(isEnable, false)
                        .thenAcceptAsync(result -> {
                            // A missing result, or a result without its flag, counts as a failed
                            // signing.
                            if (result == null || result.getResult() == null) {
                                Logger.warnLog(TAG, "result is null, consent sign failed");
                                if (needRecallingSdk(isEnable)) {
                                    return;
                                }
                                changePromotionFailed(isEnable);
                            } else {
                                Logger.infoLog(TAG, "consent sign reveive result.");
                                if (needRecallingSdk(isEnable)) {
                                    return;
                                }
                                // The preference is written only after both the SDK and the
                                // consent succeed, so it always holds the last confirmed value,
                                // which changePromotionFailed uses to restore the switch.
                                if (result.getResult()) {
                                    Logger.infoLog(
                                            TAG,
                                            "Switch change promotion set successfully to: "
                                                    + isEnable);
                                    PromotionConsentHelper.saveEnableState(isEnable);
                                    // 上报成功
                                    EventReporter.getInstance()
                                            .reportEvent(
                                                    551,
                                                    new MetricsDataModel.OperationStatusData(
                                                            getOperationType(isEnable),
                                                            "0"));
                                } else {
                                    Logger.warnLog(TAG, "result is false, consent sign failed");
                                    changePromotionFailed(isEnable);
                                }
                            }
                        });
            }
        });
    }

    /**
     * Restores the switch to the saved preference on the UI thread and shows a failure toast, then
     * reports event 551 with status "1". rollback is set only when the switch really differs from
     * the preference. Example: turning on fails while the preference is still false; the switch
     * shows true, so rollback is set and the switch goes back to false.
     */
    private void changePromotionFailed(boolean isEnable) {
        ThreadUtils.runOnUiThread(
                () -> {
                    boolean isOpen = BrowserPreferenceManager.getInstance().isPromotionSwitchEnable();
                    if (SafeUnbox.unbox(promotionSwitchEnable.getValue()) != isOpen) {
                        rollback = true;
                        promotionSwitchEnable.setValue(isOpen);
                    }
                    ToastUtils.toastShortMsg(
                            getApplication(),
                            getApplication().getString(R.string.promotional_setting_fail_toast));
                });
        // 上报失败
        EventReporter.getInstance()
                .reportEvent(
                        551,
                        new MetricsDataModel.OperationStatusData(
                                getOperationType(isEnable),
                                "1"));
    }

    /**
     * Decides, once a result for enabledBeforeSdkCall arrives, whether that result is stale. If
     * the switch now shows another value, it keeps isCallingSdk claimed, starts callingSdk with
     * the new value and returns true so the caller drops its result. Example: the user turns
     * promotion on, then off while the call runs; the "on" callback finds false, so
     * callingSdk(false) starts and the "on" result is ignored.
     */
    private boolean needRecallingSdk(boolean enabledBeforeSdkCall) {
        boolean enabledAfterSdkCall = SafeUnbox.unbox(promotionSwitchEnable.getValue());
        if (enabledAfterSdkCall == enabledBeforeSdkCall) {
            Logger.infoLog(TAG, "switch state not change, no need recalling sdk.");
            // Released before a second read: a toggle that arrived while the flag was still set
            // returned without calling the SDK, so its value is caught here, and getAndSet lets
            // only one of this path and a fresh toggle start the next chain.
            isCallingSdk.set(false);
            boolean latestEnabled = SafeUnbox.unbox(promotionSwitchEnable.getValue());
            if (latestEnabled != enabledBeforeSdkCall && !isCallingSdk.getAndSet(true)) {
                Logger.infoLog(TAG, "switch state has changed, need recalling sdk.");
                callingSdk(latestEnabled);
                return true;
            }
            // No newer value is pending, so the sync started in setPromotionSwitch ends here,
            // before the caller handles the result.
            BrowserPreferenceManager.getInstance().onPromotionSwitchSyncEnd();
            return false;
        } else {
            Logger.infoLog(TAG, "switch state has changed, need recalling sdk.");
            callingSdk(enabledAfterSdkCall);
            return true;
        }
    }

    /**
     * 设置内部资讯推送开关
     *
     * @param isEnable true表示开启内部资讯推送
     */
    private void setInternalInfoPush(boolean isEnable) {
        Logger.infoLog(TAG, "setInternalInfoPush, enable : " + isEnable);
        // Nothing to do when the switch already shows the requested value.
        if (SafeUnbox.unbox(internalInfoPushEnable.getValue()) == isEnable) {
            return;
        }
        // If the preference already holds the value, neither the LiveData nor the preference is
        // changed and no event 700 is sent.
        if (BrowserPreferenceManager.getInstance().isInternalInfoPushEnabled() != isEnable) {
            internalInfoPushEnable.setValue(isEnable);
            setInternalInfoPushForce(isEnable);
        }
    }

    /**
     * 重置内部资讯推送
     *
     * @param isEnable 是否开启内部资讯推送
     */
    public static void setInternalInfoPushForce(final boolean isEnable) {
        // Persists without comparing with the current value and reports event 700 with "1" for on
        // and "0" for off; being static, it can be called without an instance.
        BrowserPreferenceManager.getInstance().setInternalInfoPushEnable(isEnable);
        EventReporter.getInstance()
                .reportEvent(
                        700,
                        new MetricsDataModel.StatusData(isEnable ? "1" : "0"));
    }

    /**
     * 点击开启“推送新闻和通知”时，调用sdk
     *
     * @param isEnable true表示开启推送
     */
    private void setNotificationPush(boolean isEnable) {
        Logger.infoLog(TAG, "setNotificationPush, enable : " + isEnable);

        if (SafeUnbox.unbox(newsSwitchEnable.getValue()) == isEnable) {
            return;
        }

        // The switch is set before the push result so the view changes at once; the callback below
        // undoes it on failure.
        if (BrowserPreferenceManager.getInstance().isNewsSwitchEnable() != isEnable) {
            newsSwitchEnable.setValue(isEnable);
            setNotificationPushForce(
                    isEnable,
                    isSuccess -> {
                        if (!isSuccess) {
                            // Runs when the switch is forbidden or PushManager fails; !isEnable is
                            // the previous value because the early return ruled out equal values.
                            newsSwitchEnable.setValue(!isEnable);
                        }
                    });
        }
    }

    /**
     * 重置推送开关状态
     *
     * @param newSwitchEnable 开关是否开启
     * @param appPushCallback appPushCallback
     */
    public static void setNotificationPushForce(final boolean newSwitchEnable,
            @Nullable Action1<Boolean> appPushCallback) {
        Logger.infoLog(TAG, "setNotificationPushForce, enable : " + newSwitchEnable);

        // A forbidden switch rejects the change at once and reports false, leaving the preference
        // untouched.
        if (BrowserPreferenceManager.getInstance().isNewsSwitchForbidden()) {
            Logger.infoLog(TAG, "is forbidden to toggle news switch flag");

            if (appPushCallback != null) {
                appPushCallback.call(false);
            }
            return;
        }

        // The preference is written before PushManager answers; on failure the value is also
        // stored as pending so it can be applied later.
        BrowserPreferenceManager.getInstance().setNewsSwitchEnable(newSwitchEnable);
        PushManager.requestPushSwitch(
                newSwitchEnable,
                NotificationItem.NEWS,
                appPushSuccess -> {
                    if (SafeUnbox.unbox(appPushSuccess)) {
                        Logger.infoLog(
                                TAG, "Switch change newsSwitch set successfully to: " + newSwitchEnable);
                        // On success the retry count is cleared, the value is recorded as synced
                        // and event 699 is sent with "1" or "0"; the callback here runs on the
                        // thread PushManager calls back on, while the failure path posts to the UI
                        // thread.
                        PushManager.resetRetryCounter();
                        // 上报状态
                        PushManager.reportNewsSwitchIfChanged(newSwitchEnable);
                        BrowserPreferenceManager.getInstance().setSyncedNewsSwitch(newSwitchEnable);
                        BrowserPreferenceManager.getInstance().onNewsSwitchSynced();

                        EventReporter.getInstance()
                                .reportEvent(
                                        699,
                                        new MetricsDataModel.StatusData(
                                                newSwitchEnable ? "1" : "0"));

                        if (appPushCallback != null) {
                            appPushCallback.call(true);
                        }
                    } else {
                        ThreadUtils.runOnUiThread(
                                () -> {
                                    if (appPushCallback != null) {
                                        appPushCallback.call(false);
                                    }

                                    Context context = AppContextHolder.getAppContext();
                                    ToastUtils.toastShortMsg(context,
                                            context.getString(R.string.prefs_notification_push_fail));
                                    Logger.infoLog(
                                            TAG,
                                            "notification push set failed, save it to set it later: "
                                                    + newSwitchEnable);
                                    // 设置失败时保存，稍后再设置
                                    BrowserPreferenceManager.getInstance()
                                            .setPendingNewsSwitch(newSwitchEnable);
                                });
                    }
                });
    }

    /**
     * 设置是否开启接收营销信息标志
     *
     * @param isEnable 营销设置状态
     */
    private void setPromotionSwitch(boolean isEnable) {
        Logger.infoLog(TAG, "setPromotionSwitch, enable : " + isEnable);

        // A forbidden switch or a pending rollback skips the change; the else branch clears
        // rollback, so only one call after a revert is swallowed.
        if (!BrowserPreferenceManager.getInstance().isPromotionSwitchForbidden() && !rollback) {
            // 未连接到网络时要回退按钮状态并提示用户连接wifi
            if (!NetworkUtils.isNetWorkConnected(AppContextHolder.getAppContext())) {
                Logger.infoLog(TAG, "net work not connect");
                // rollback is set before the delayed revert so that a toggle caused by the revert
                // lands in the else branch; the switch is flipped back 50 ms later on the UI
                // thread.
                rollback = true;
                ThreadUtils.postOnUiThreadDelayed(
                        () -> promotionSwitchEnable.setValue(!isEnable),
                        50L);
                ToastUtils.toastShortMsg(getApplication(), R.string.connect_wifi_first);
                return;
            }
            // The new value is shown and the sync marked started before checking for a running
            // chain, so a chain already in flight sees this value in needRecallingSdk.
            promotionSwitchEnable.setValue(isEnable);
            BrowserPreferenceManager.getInstance().onPromotionSwitchSyncStart();
            // A toggle during a running call only updates the LiveData above; the running chain
            // picks it up.
            if (isCallingSdk.getAndSet(true)) {
                Logger.infoLog(TAG, "is calling sdk, don't repeat calling.");
                return;
            }
            callingSdk(isEnable);
        } else {
            Logger.infoLog(TAG, "is forbidden to toggle promotion switch flag");
            rollback = false;
        }
    }

    /**
     * Forbidden flags are computed first, then the switch states.
     */
    private void updateNotificationPush() {
        updateSwitchForbidden();
        updateSwitchEnable();
    }

    private void updateSwitchEnable() {
        boolean isNotificationPushEnabled = BrowserPreferenceManager.getInstance().isNewsSwitchEnable();
        boolean isPromotionSwitchEnabled = BrowserPreferenceManager.getInstance().isPromotionSwitchEnable();
        boolean isInternalInfoPushEnabled = BrowserPreferenceManager.getInstance().isInternalInfoPushEnabled();
        Logger.infoLog(
                TAG,
                "to show switch state, newsSwitch: "
                    + isNotificationPushEnabled
                    + ", promotionSwitch: "
                    + isPromotionSwitchEnabled
                    + ",internalInfoPushSwitch: "
                    + isInternalInfoPushEnabled);

        newsSwitchEnable.setValue(isNotificationPushEnabled);
        promotionSwitchEnable.setValue(isPromotionSwitchEnabled);
        internalInfoPushEnable.setValue(isInternalInfoPushEnabled);
    }

    /**
     * The stored news and promotion flags are initialised only when absent, so later changes of
     * child mode leave them as they are, while the internal info flag follows child mode on every
     * call. The news flag starts true only when ServiceLocationManager disallows notification push
     * and child mode is on; the promotion flag starts equal to child mode.
     */
    private void updateSwitchForbidden() {
        boolean isChildMode = ChildModeManager.getInstance().isChildMode();

        // 初始化
        if (!BrowserPreferenceManager.getInstance().hasNewsSwitchForbiddenFlag()) {
            boolean needReset = false;
            if (!ServiceLocationManager.getInstance().isNotificationPushAllowed() && isChildMode) {
                needReset = true;
            }

            Logger.infoLog(TAG, "news switch forbidden is clear, need reset: " + needReset);
            BrowserPreferenceManager.getInstance().setNewsSwitchForbidden(needReset);
        }

        if (!BrowserPreferenceManager.getInstance().hasPromotionSwitchForbidden()) {
            Logger.infoLog(TAG, "promotion switch forbidden is clear, need reset: " + isChildMode);
            BrowserPreferenceManager.getInstance().setPromotionSwitchForbidden(isChildMode);
        }

        boolean isNewsSwitchForbidden = BrowserPreferenceManager.getInstance().isNewsSwitchForbidden();
        boolean isPromotionForbidden = BrowserPreferenceManager.getInstance().isPromotionSwitchForbidden();
        isNotificationForbidden.setValue(isNewsSwitchForbidden);
        isPromotionSwitchForbidden.setValue(isPromotionForbidden);
        isInternalInfoPushForbidden.setValue(isChildMode);
        Logger.infoLog(
                TAG,
                "to show switch state, newsSwitchForbidden: "
                    + isNewsSwitchForbidden
                    + ", promotionSwitchForbidden: "
                    + isPromotionForbidden
                    + ", talraViaForbidden: "
                    + isChildMode);
    }

    /**
     * 是否显示营销消息
     *
     * @return 是否显示营销区域
     */
    public boolean isShowPromotionNotifications() {
        // This and isShowInternalInformationPush return opposite values of
        // isNotificationPushAllowed, so exactly one of the two sections is shown.
        return !ServiceLocationManager.getInstance().isNotificationPushAllowed();
    }

    /**
     * 获取是否显示内部讯息推送
     *
     * @return 是否显示内部讯息推送
     */
    public boolean isShowInternalInformationPush() {
        return ServiceLocationManager.getInstance().isNotificationPushAllowed();
    }

    /**
     * 获取新闻和通知文本提示
     *
     * @return 新闻和通知文本提示
     */
    @NonNull
    public String getNewsNotificationsTips() {
        // The same count picks the plural form and fills the text, giving the form for 5.
        return ResUtils.getQuantityString(
                getApplication(),
                R.plurals.settings_news_update_tips,
                NOTIFICATIONS_TIPS,
                NOTIFICATIONS_TIPS);
    }

    /**
     * 获取文本提示
     *
     * @return 营销提示
     */
    @NonNull
    public String getPromotionNotificationsTips() {
        return ResUtils.getQuantityString(
                getApplication(),
                R.plurals.settings_promotion_tips,
                NOTIFICATIONS_TIPS,
                NOTIFICATIONS_TIPS);
    }

    /**
     * 点击列表子项，当前没有子项
     *
     * @param tag 子项的标识
     */
    @Override
    public void onItemClicked(@Nullable String tag) {
        // 当前没有子项，不需要处理
    }

    /**
     * 来自开关的调用接口
     *
     * @param view    开关的View
     * @param itemTag 业务标识
     */
    @Override
    public void onToggleSwitch(View view, @Nullable String itemTag) {
        // Views that cannot report a checked state and empty tags are ignored; the switch's
        // checked state is taken as the requested value.
        if (!(view instanceof Checkable) || TextUtils.isEmpty(itemTag)) {
            return;
        }
        boolean isOpen = ((Checkable) view).isChecked();
        if (TextUtils.equals(itemTag, NOTIFICATION_PUSH)) {
            setNotificationPush(isOpen);
        } else if (TextUtils.equals(itemTag, PROMOTION_SWITCH)) {
            setPromotionSwitch(isOpen);
        } else if (TextUtils.equals(itemTag, INTERNAL_INFO_PUSH)) {
            setInternalInfoPush(isOpen);
        }
    }

    /**
     * 根据屏幕宽度设置摘要的最大宽度
     *
     * @param screenWidth 屏幕宽度(dp)
     */
    public void setSummaryMaxWidth(int screenWidth) {
        // Recomputed only when the pixel width changes. The limit is two thirds of the width minus
        // the cs_16_dp dimension, with the multiplication done before the division to keep integer
        // precision. Example: 360 dp at density 3 is 1080 px, and 720 − 48 gives 672 px.
        int screenWidthPx = DensityUtil.dpToPx(screenWidth);
        if (mCurrentWidth != screenWidthPx) {
            mCurrentWidth = screenWidthPx;
            summaryMaxWidth.setValue(
                    screenWidthPx * 2 / 3 - ResUtils.getDimensionPixelSize(getApplication(), R.dimen.cs_16_dp));
        }
    }

    /**
     * Reloads forbidden flags and switch states from preferences, overwriting whatever the
     * LiveData held.
     */
    public void update() {
        updateNotificationPush();
    }

    /**
     * Operation type sent with event 551: "1" for turning on, "2" for turning off.
     */
    private String getOperationType(boolean isEnable) {
        return isEnable ? "1" : "2";
    }
}
