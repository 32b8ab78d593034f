/*
 * Singleton front end that turns app actions into events for one AgreementStateMachine, which
 * passes each event to its current state. Each send method first returns doing nothing when the
 * service location requires a data clean, so no event is sent and no flag changes. resetState and
 * the listener methods do not make that test. Several send methods set sign flags, notify
 * listeners or start account setup before posting the event, so those effects happen whatever the
 * current state does with it. Listeners sit in a copy-on-write list, so adding or removing one
 * during a notification loop does not disturb that loop.
 */
package com.huawei.browser.agreement.browser.state;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.huawei.browser.account.AccountInitHelper;
import com.huawei.browser.agreement.AgreementSignMgr;
import com.huawei.browser.agreement.browser.listener.AgreementStateListener;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.BrowserActivityManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.framework.ui.BaseActivity;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 状态机上下文封装，主要是用来触发协议状态机的状态转换
 *
 */
public class AgreementStateManager {
    private static final String TAG = "AgreementStateMgr";

    /**
     * Written only inside the class lock in getInstance; volatile makes the published instance
     * visible to other threads.
     */
    @Nullable
    private static volatile AgreementStateManager instance;

    private final AgreementStateMachine stateMachine;
    private CopyOnWriteArrayList<AgreementStateListener> listeners = new CopyOnWriteArrayList<>();

    private AgreementStateManager(Context context) {
        stateMachine = new AgreementStateMachine(context);
    }

    /**
     * 获取单例 AgreementStateManager 对象
     *
     * @return AgreementStateManager 单例对象，不可为 null
     */
    public static AgreementStateManager getInstance() {
        // The lock is taken on every call, not only the first one. The first call builds the
        // machine with the application context, which puts it in the init state.
        synchronized (AgreementStateManager.class) {
            if (instance == null) {
                Context context = AppContextHolder.getAppContext();
                instance = new AgreementStateManager(context);
            }
        }
        return instance;
    }

    /**
     * True means the whole agreement flow is skipped by every send method.
     */
    private boolean isAgreementBypassed() {
        return ServiceLocationManager.getInstance().isDataCleanRequired();
    }

    /**
     * 添加协议监听器对象
     *
     * @param agreementStateListener 要添加的监听器对象
     */
    public void addListener(AgreementStateListener agreementStateListener) {
        // A null or already-registered listener is ignored; contains compares with equals, so a
        // listener equal to one in the list counts as registered.
        if (agreementStateListener == null || listeners.contains(agreementStateListener)) {
            Logger.warnLog(TAG, "addListener, listener is null or has add listener");
            return;
        }
        listeners.add(agreementStateListener);
        Logger.infoLog(TAG, "addListener: " + agreementStateListener.toString());
    }

    /**
     * 协议重签同意消息
     */
    public void sendAgreeResignEvent(BaseActivity activity) {
        if (isAgreementBypassed()) {
            return;
        }
        Logger.infoLog(TAG, "send event EVENT_AGREE_RESIGN");
        // 协议重签同意后重置变更为false
        AgreementSignMgr.getInstance().setChildAccountAgreementSigned(true);
        AgreementSignMgr.getInstance().setChangeFlag(false);
        BrowserPreferenceManager.getInstance().setAgreementSigned(true);
        stateMachine.handleEvent(AgreementState.EVENT_AGREE_RESIGN, activity);
    }

    /**
     * 用户同意协议签署消息
     */
    public void sendAgreeSignEvent(BaseActivity activity) {
        if (isAgreementBypassed()) {
            return;
        }
        Logger.infoLog(TAG, "send event EVENT_AGREE_SIGN");
        // The signed flag is saved and listeners are told before the machine sees the event, so
        // listeners run even in a state that logs this event as unknown.
        BrowserPreferenceManager.getInstance().setAgreementSigned(true);
        // 设置子账号点击同意
        AgreementSignMgr.getInstance().setChildAccountAgreementSigned(true);
        // 通知外部监听者 协议已签
        for (AgreementStateListener listener : listeners) {
            listener.onSignAgreed();
        }
        // Records the service country code that was in effect at signing time.
        BrowserPreferenceManager.getInstance().setSignAgreementCountry(
                ServiceLocationManager.getInstance().getServiceCodeNKey());
        // Account setup is queued on the network executor and is not awaited before the event is
        // posted.
        AppExecutors.getInstance().getNetworkIo().submit(AccountInitHelper::init);
        //同意才继续流程
        stateMachine.handleEvent(AgreementState.EVENT_AGREE_SIGN, activity);
    }

    public void sendAsyncCheckFailedEvent() {
        if (isAgreementBypassed()) {
            return;
        }
        Logger.infoLog(TAG, "send event EVENT_ASYNCCHECK_FAILED");
        // The extra is null because the version-check state only sets flags and offers the resign
        // dialog for this event.
        stateMachine.handleEvent(AgreementState.EVENT_ASYNCCHECK_FAILED, null);
    }

    public void sendAsyncCheckPassEvent(@Nullable Activity activity) {
        if (isAgreementBypassed()) {
            return;
        }
        Logger.infoLog(TAG, "send event EVENT_ASYNCCHECK_PASS");
        // The activity may be null; the version-check state then moves to signed but logs bad
        // extra data and skips the signed-info report.
        stateMachine.handleEvent(AgreementState.EVENT_ASYNCCHECK_PASS, activity);
    }

    /**
     * 用户登录状态变更消息
     */
    public void sendLoginEvent(String userId) {
        if (isAgreementBypassed()) {
            return;
        }
        Logger.infoLog(TAG, "send event EVENT_LOGIN");
        // A null userId makes the signed state check the login state itself; a non-null id is used
        // to clear data on a user change.
        stateMachine.handleEvent(AgreementState.EVENT_LOGIN, userId);
    }

    /**
     * 初次检查失败消息
     */
    public void sendInitCheckFailedEvent() {
        if (isAgreementBypassed()) {
            return;
        }
        Logger.infoLog(TAG, "send event EVENT_INITCHECK_FAILED");
        // The init state ignores the extra for this event, so null is passed.
        stateMachine.handleEvent(AgreementState.EVENT_INITCHECK_FAILED, null);
    }

    public void sendInitCheckPassEvent(Activity activity) {
        if (isAgreementBypassed()) {
            return;
        }
        Logger.infoLog(TAG, "send event EVENT_INITCHECK_PASS");
        // The activity is required; without it the init state moves to version check but never
        // runs the delayed check.
        stateMachine.handleEvent(AgreementState.EVENT_INITCHECK_PASS, activity);
    }

    /**
     * 子账号登录
     */
    public void sendChildAccountLoginEvent() {
        if (isAgreementBypassed()) {
            return;
        }
        Logger.infoLog(TAG, "send event EVENT_CHILD_ACCOUNT_LOGIN");
        // The activity is read at send time, so the event carries whatever activity is current,
        // possibly null.
        stateMachine.handleEvent(AgreementState.EVENT_CHILD_ACCOUNT_LOGIN,
                BrowserActivityManager.getInstance().getCurrentActivity());
    }

    /**
     * 设置 Resume 变更消息
     */
    public void sendOnResumeEvent(BaseActivity activity) {
        if (isAgreementBypassed()) {
            return;
        }
        Logger.infoLog(TAG, "send event EVENT_ON_RESUME");
        // Handled by the version-check, wait-resign and signed states; in the others it is logged
        // as unknown.
        stateMachine.handleEvent(AgreementState.EVENT_ON_RESUME, activity);
    }

    /**
     * 协议重签拒绝消息
     */
    public void sendRejectResignEvent(BaseActivity activity) {
        if (isAgreementBypassed()) {
            return;
        }
        Logger.infoLog(TAG, "send event EVENT_REJECT_RESIGN");
        // 协议重签不同意时重置变更为false
        AgreementSignMgr.getInstance().setChangeFlag(false);
        // 拒绝重签，重置子账号签署标识为false
        AgreementSignMgr.getInstance().setChildAccountAgreementSigned(false);
        // Sent after both flags are reset. The wait-resign state does not change state for this
        // event.
        stateMachine.handleEvent(AgreementState.EVENT_REJECT_RESIGN, activity);
    }

    /**
     * 父协议不同意消息
     */
    public void sendRejectSignEvent() {
        if (isAgreementBypassed()) {
            return;
        }
        // 通知外部监听者 协议拒绝签署
        for (AgreementStateListener listener : listeners) {
            listener.onSignRejected();
        }

        // 协议不同意时重置子账号签署标识为false
        AgreementSignMgr.getInstance().setChildAccountAgreementSigned(false);

        Logger.infoLog(TAG, "send event " + "EVENT_REJECT_SIGN");
        // No activity is passed because the wait-sign rejection handler does not use one.
        stateMachine.handleEvent(AgreementState.EVENT_REJECT_SIGN, null);
    }

    /**
     * 移除协议监听器对象
     *
     * @param agreementStateListener 要移除的监听器对象
     */
    public void removeListener(AgreementStateListener agreementStateListener) {
        if (agreementStateListener == null) {
            Logger.errorLog(TAG, "removeListener listener is null!");
            return;
        }
        // Removing a listener that is not registered leaves the list unchanged.
        listeners.remove(agreementStateListener);
        Logger.infoLog(TAG, "removeListener: " + agreementStateListener.toString());
    }

    /**
     * 重置状态机
     */
    public void resetState() {
        Logger.infoLog(TAG, "enter resetState");
        // Goes through the range-checked setState and switches straight to init without running
        // any state handler.
        stateMachine.setState(AgreementStateMachine.STATE_INIT);
    }
}
