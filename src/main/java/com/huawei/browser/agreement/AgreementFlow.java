/*
 * Tracks account changes for agreement signing by handling dispatcher events 287, 408, 409 and
 * 421. A login (409) records the previous uid and the ad personalization state, and the next user
 * info event (421) uses them to tell NewsFeedAgreementSignMgr whether the account changed.
 * canUpdateUid pairs the two events: 409 clears it and 421 sets it again. So a 421 with no pending
 * 409 is ignored, and a second 409 before the 421 only sends the login event. loginFromSettings is
 * set by markLoginFromSettings and cleared by the next logout, resume or 421.
 */
package com.huawei.browser.agreement;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.huawei.browser.BrowserActivityManager;
import com.huawei.browser.agreement.browser.state.AgreementStateManager;
import com.huawei.browser.childmode.ChildModeManager;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.init.UserInfoSnapshot;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.utils.AccountUtil;
import com.huawei.feedskit.account.bean.HwAccountUserInfo;
import com.huawei.feedskit.account.logic.HwAccountManager;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.event.Dispatcher;
import com.huawei.hicloud.event.Flow;
import com.huawei.hicloud.framework.ui.BaseActivity;

/**
 * Implementation for agreement status flow
 */
public class AgreementFlow extends Flow implements Dispatcher.Handler {

    private static final String TAG = "AgreementFlow";

    private static final AgreementFlow instance = new AgreementFlow();

    /**
     * Snapshot taken at login, so that the 421 handler can report the state from before the login.
     */
    private boolean adEnabledBeforeLogin = false;

    /**
     * In the 421 handler this is compared with the SHA-256 of the new user id, so a match needs it
     * in that same hashed form.
     */
    @Nullable
    private String lastUserId = null;

    /**
     * True means no login is pending, so a 421 is ignored while it holds.
     */
    private boolean canUpdateUid = true;

    /**
     * 登录是否是从设置页面触发的
     */
    private boolean loginFromSettings = false;

    private AgreementFlow() {
    }

    public static AgreementFlow getInstance() {
        return instance;
    }

    private void handleLogin(Object message) {
        if (message instanceof UserInfoSnapshot) {
            UserInfoSnapshot user = (UserInfoSnapshot) message;
            String uid = user.getCurrentUid();
            // The login event is sent before the canUpdateUid check, so it goes out even when the
            // rest of the event is skipped.
            AgreementStateManager.getInstance().sendLoginEvent(uid);
            String sha256Uid = StringUtils.getSHA256String(uid);
            if (!canUpdateUid) {
                Logger.infoLog("AgreementFlow", "mCanUpdateUid is false in handleLogin. skip this event.");
                return;
            }
            // Cleared first, so the matching 421 is processed and any 409 arriving before it is
            // skipped.
            canUpdateUid = false;
            lastUserId = user.getLastUid();
            adEnabledBeforeLogin = BrowserPreferenceManager.getInstance().isAdPersonalizationEnabled();
            // For the same user the sign manager is told nothing changed, and the child flag and
            // stored uid are left as they are. canUpdateUid stays false, so the 421 still runs.
            if (isSameUser(sha256Uid)) {
                Logger.infoLog("AgreementFlow", " same user , skip this event.");
                NewsFeedAgreementSignMgr.getInstance().onHwAccountChanged(uid, false, adEnabledBeforeLogin, null);
                return;
            }
            // For a different user, the child account state is updated and the uid saved before
            // the sign manager is told. The child account change is handled last.
            BrowserPreferenceManager.getInstance().setChildAccount(user.isChild());
            ChildModeManager.getInstance().resetGrowUpPreferences(false);
            AccountUtil.saveUserId(uid);
            Logger.infoLog(TAG, "AgreementNFS : set uid successful.");
            NewsFeedAgreementSignMgr.getInstance().onHwAccountChanged(uid, true, adEnabledBeforeLogin, null);
            ChildModeManager.getInstance().handleChildAccountChange();
        } else {
            Logger.warnLog(TAG, "parameter type is wrong.");
        }
    }

    private void handleLogout() {
        if (loginFromSettings) {
            resetLoginFlag();
        }
        // The logout is ignored while the account manager still reports a login.
        if (HwAccountManager.getInstance().hasHwAccountLogin()) {
            Logger.infoLog(TAG, "HwAccountManager is still login, skip this event.");
            return;
        }
        // Both values are captured before the user id is cleared, so they reflect the state at
        // logout.
        boolean isRestrictPersonalizedAd = BrowserPreferenceManager.getInstance().isRestrictPersonalizedAd();
        boolean hasUid = BrowserPreferenceManager.getInstance().hasUid();
        AccountUtil.clearUserId();
        NewsFeedAgreementSignMgr.getInstance().onHwAccountChanged(null, true,
                BrowserPreferenceManager.getInstance().isAdPersonalizationEnabled(), null);

        // Outside the push region, with the restriction off and a stored uid, the agreement is
        // marked unsigned and event 6007 is sent. With no uid stored, the logout changes neither.
        if (!ServiceLocationManager.getInstance().isNotificationPushAllowed() && !isRestrictPersonalizedAd
                && hasUid) {
            BrowserPreferenceManager.getInstance().setAgreementSigned(false);
            BrowserDispatcher.getInstance().send(6007, null);
        }
    }

    private void handleActivityResumed() {
        Activity activity = BrowserActivityManager.getInstance().getCurrentActivity();
        if (!(activity instanceof BaseActivity)) {
            Logger.warnLog(TAG, "current activity is NOT instance of BaseActivity");
            return;
        }
        BaseActivity baseActivity = (BaseActivity) activity;
        if (!baseActivity.isValid()) {
            Logger.warnLog(TAG, "invalid baseActivity");
            return;
        }
        // Sent only for a valid BaseActivity, and before the settings login flag is cleared.
        AgreementStateManager.getInstance().sendOnResumeEvent(baseActivity);

        if (loginFromSettings) {
            resetLoginFlag();
        }
    }

    private void handleUserInfoReceived(Object message) {
        if (message instanceof HwAccountUserInfo) {
            // Ignored when no 409 is pending, so each 421 is matched with at most one login.
            if (canUpdateUid) {
                Logger.infoLog(TAG, "mCanUpdateUid is true in handleUserInfoReceived, skip this event.");
                return;
            }
            // A login from settings consumes the flag and drops this event. canUpdateUid is set
            // again, so the next 409 event is handled.
            if (loginFromSettings) {
                canUpdateUid = true;
                resetLoginFlag();
                return;
            }
            canUpdateUid = true;
            HwAccountUserInfo userInfo = (HwAccountUserInfo) message;
            String uid = StringUtils.getSHA256String(userInfo.getUserId());
            // The raw user id goes to the sign manager, and its hash decides whether the account
            // changed against the uid recorded at login.
            NewsFeedAgreementSignMgr.getInstance().onHwAccountChanged(userInfo.getUserId(),
                    !StringUtils.equal(uid, lastUserId), adEnabledBeforeLogin, userInfo);
        } else {
            Logger.warnLog(TAG, "parameter type is wrong.");
        }
    }

    private void resetLoginFlag() {
        loginFromSettings = false;
        Logger.infoLog(TAG, "reset login flag");
    }

    /**
     * 是否同一个HW账号
     *
     * @param sha256Uid SHA256处理后的uid
     */
    public boolean isSameUser(String sha256Uid) {
        // Empty input or no stored uid gives false. Otherwise the hash is compared with the stored
        // current uid, so a stored uid in any other form never matches.
        if (StringUtils.isEmpty(sha256Uid)) {
            Logger.infoLog(TAG, " sha256Uid is null!");
            return false;
        }
        if (!BrowserPreferenceManager.getInstance().hasUid()) {
            Logger.infoLog(TAG, " hasUid false!");
            return false;
        }
        return StringUtils.equals(sha256Uid, BrowserPreferenceManager.getInstance().getCurrentUid());
    }

    /**
     * 设置页login时标记登录流程是从设置页触发的
     */
    public void markLoginFromSettings() {
        // Stays set until the next logout, resume or user info event clears it.
        loginFromSettings = true;
        Logger.infoLog(TAG, " login flag from home setting page");
    }

    @Override
    public void handleEvent(int eventId, Object message) {
        Logger.infoLog(TAG, "handleEvent for " + eventId);
        switch (eventId) {
            case 408: // 登出华为账号
                Logger.infoLog(TAG, "Receive HW_ACCOUNT_LOGOUT");
                handleLogout();
                break;
            case 409: // 登录成功
                Logger.infoLog(TAG, "Receive HW_ACCOUNT_LOGIN");
                handleLogin(message);
                break;
            case 421:
                Logger.infoLog(TAG, "Receive HW_ACCOUNT_LOGIN_USERINFO");
                handleUserInfoReceived(message);
                break;
            case 287:
                Logger.infoLog(TAG, "Receive MAIN_ACTIVITY_RESUMED");
                handleActivityResumed();
                break;
            default:
                break;
        }
    }

    @Override
    public void register(Dispatcher dispatcher) {
        // These four ids must match the cases in handleEvent, or the events are never delivered
        // here.
        dispatcher.register(287, this);
        dispatcher.register(408, this);
        dispatcher.register(409, this);
        dispatcher.register(421, this);
    }
}
