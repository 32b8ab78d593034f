/*
 * Keeps the browser's child and youth account state in step with the phone account. The query
 * methods read live user info while someone is logged in, and fall back to cached preferences when
 * no one is. registerAccountListener installs one lazily built account listener. Its login, update
 * and logout callbacks check whether the user has grown up, set the re-sign flag, notify
 * ChildModeManager and the change listener, and save the age range. Saving the age range sends an
 * event only when the value changes. The re-sign flag lives only in memory and is shared by those
 * callbacks and outside callers.
 */
package com.huawei.browser.childmode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.agreement.AgreementFlow;
import com.huawei.browser.agreement.AgreementSignMgr;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.services.ServiceManager;
import com.huawei.browser.services.event.EventService;
import com.huawei.browser.utils.AccountModeUtil;
import com.huawei.feedskit.account.bean.AgeRangeChangeInfo;
import com.huawei.feedskit.account.bean.HwAccountUserInfo;
import com.huawei.feedskit.account.logic.EmptyHwAccountListener;
import com.huawei.feedskit.account.logic.HwAccountManager;
import com.huawei.feedskit.account.logic.HwAccountService;
import com.huawei.hicloud.base.utils.StringUtils;

/**
 * Implements of the Child Account client.
 *
 */
public class ChildAccountClientImpl implements ChildAccountClient {
    private static final String TAG = "ChildAccountClientImpl";
    /**
     * Age range stored after logout, and after a failed login that leaves no session.
     */
    private static final String UNKNOWN_AGE_RANGE = "-1";

    /**
     * Whether the child account needs to be re-signed
     */
    private boolean resignChildAccountPending = false;

    /**
     * Told of every child-account state change that applyChildAccountState applies.
     */
    @NonNull
    private ChildModeClientChangeListener changeListener;

    /**
     * Null means no listener is installed; unregisterAccountListener clears it so the next
     * registration builds a new one.
     */
    @Nullable
    private HwAccountService.HwAccountListener accountListener;

    /**
     * constructor.
     *
     * @param changeListener child mode client change listener
     */
    ChildAccountClientImpl(@NonNull ChildModeClientChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    @Nullable
    private HwAccountUserInfo getCurrentUserInfo() {
        // Returns null without a login, so callers use cached preferences instead of account data.
        return !HwAccountManager.getInstance().hasHwAccountLogin()
                ? null
                : HwAccountManager.getInstance().getAccountUserInfo();
    }

    private boolean isChildModeEnabled() {
        // Both preferences must hold; this pair serves as the cached child-mode state that the
        // callbacks compare against.
        return BrowserPreferenceManager.getInstance().isChildModeSwitchOn()
                && BrowserPreferenceManager.getInstance().isChildAccountSaved();
    }

    /**
     * This interface is used to obtain the ageRange of cache
     *
     * @return whether the cached ageRange is youth
     */
    private boolean isCachedAgeRangeYouth() {
        String ageRange = BrowserPreferenceManager.getInstance().getCurrentUidAgeRange();
        return AccountModeUtil.isAgeRangeYouth(ageRange);
    }

    private void saveAgeRange(String newAgeRange) {
        String oldAgeRange = BrowserPreferenceManager.getInstance().getCurrentUidAgeRange();
        // Equal values skip both the write and the event: a second logout finds "-1" already
        // stored and returns here.
        if (StringUtils.equals(oldAgeRange, newAgeRange)) {
            Logger.p(TAG, "Account ageRange is not change");
            return;
        }

        BrowserPreferenceManager.getInstance().setCurrentUidAgeRange(newAgeRange);
        AgeRangeChangeInfo info = new AgeRangeChangeInfo(oldAgeRange, newAgeRange);
        // Event 439 carries the old and new ranges, so receivers see the transition.
        ServiceManager.getInstance().get(EventService.class).send(439, info);
    }

    private void applyChildAccountState(boolean isChildAccount) {
        // The flag is computed before saveChildAccount changes the saved child flag that
        // isChildModeEnabled reads. Example: a child logs in with child mode off, so the flag is
        // true; if child mode is already on, it is false.
        setNeedResignChildAccount(!isChildModeEnabled() && isChildAccount);
        ChildModeManager.getInstance().handleChildAccountChange();
        BrowserPreferenceManager.getInstance().saveChildAccount(isChildAccount);
        changeListener.onChildAccountChange(isChildAccount);
    }

    @Override
    public boolean isChildAccount() {
        HwAccountUserInfo userInfo = getCurrentUserInfo();
        boolean isChildAccount;
        if (userInfo == null) {
            Logger.b(TAG, "userInfo is null");
            // With no logged-in user info, the cached child-mode state is the answer.
            isChildAccount = isChildModeEnabled();
        } else {
            isChildAccount = AccountModeUtil.isAgeRangeAllowed(userInfo.getAgeRange());
        }
        if (isChildAccount) {
            Logger.p(TAG, "isChildAccount: " + isChildAccount);
        }
        return isChildAccount;
    }

    @Override
    public boolean isNeedResignChildAccount() {
        return resignChildAccountPending;
    }

    @Override
    public boolean isYouthAccount() {
        HwAccountUserInfo userInfo = getCurrentUserInfo();
        boolean isYouthAccount;
        if (userInfo == null) {
            Logger.b(TAG, "userInfo is null");
            // Falls back to the range last stored by saveAgeRange, which is "-1" after a logout.
            isYouthAccount = isCachedAgeRangeYouth();
        } else {
            isYouthAccount = AccountModeUtil.isAgeRangeYouth(userInfo.getAgeRange());
        }
        if (isYouthAccount) {
            Logger.p(TAG, "isYouthAccount: " + isYouthAccount);
        }
        return isYouthAccount;
    }

    @Override
    public void registerAccountListener() {
        if (accountListener == null) {
            // Built once and reused, so registering again does not create another instance.
            accountListener = new EmptyHwAccountListener() {
                @Override
                public void onLoginFailed(int errorCode) {
                    Logger.p(TAG, "onLoginFailed errorCode: " + errorCode);
                    // The error code is only logged; a failed login that leaves a session in place
                    // keeps the stored age range.
                    if (!HwAccountManager.getInstance().hasHwAccountLogin()) {
                        // Non-login state, set Age Range to unknown
                        Logger.p(TAG, "has not login, update age range");
                        saveAgeRange(UNKNOWN_AGE_RANGE);
                    }
                }

                @Override
                public void onLoginSuccess(HwAccountUserInfo hwAccountUserInfo) {
                    Logger.p(TAG, "onLoginSuccess");
                    if (hwAccountUserInfo == null) {
                        Logger.u(TAG, "hwAccountUSerInfo is null");
                        return;
                    }
                    boolean isChildAccount =
                            AccountModeUtil.isAgeRangeAllowed(hwAccountUserInfo.getAgeRange());
                    // Runs before applyChildAccountState so that isChildModeEnabled still reflects
                    // the state from before this login.
                    updateCurrentUidGrownUp(isChildAccount, hwAccountUserInfo.getUserId());
                    applyChildAccountState(isChildAccount);
                    saveAgeRange(hwAccountUserInfo.getAgeRange());
                }

                @Override
                public void onLogout() {
                    Logger.p(TAG, "onLogout");
                    // On logout, grow-up preferences are cleared and the account is treated as not
                    // a child.
                    ChildModeManager.getInstance().resetGrowUpPreferences(false);
                    applyChildAccountState(false);
                    saveAgeRange(UNKNOWN_AGE_RANGE);
                }

                @Override
                public void onUserInfoUpdated(@NonNull HwAccountUserInfo hwAccountUserInfo) {
                    Logger.p(TAG, "onUserInfoUpdated");
                    boolean currentAccountRange =
                            AccountModeUtil.isAgeRangeAllowed(hwAccountUserInfo.getAgeRange());
                    // Only apply the new state when it differs from the cached child mode state.
                    if (isChildModeEnabled() != currentAccountRange) {
                        // Example: child mode is on and the update reports an adult range, so the
                        // grown-up check runs and then the state becomes false. If both agree,
                        // only the age range is saved.
                        updateCurrentUidGrownUp(
                                currentAccountRange, hwAccountUserInfo.getUserId());
                        applyChildAccountState(currentAccountRange);
                    }
                    saveAgeRange(hwAccountUserInfo.getAgeRange());
                }
            };
        }
        HwAccountManager.getInstance().addListener(accountListener);
        // Syncs the cached age range right after registering, so it is current without waiting for
        // a callback.
        HwAccountUserInfo userInfo = HwAccountManager.getInstance().getAccountUserInfo();
        if (userInfo != null) {
            saveAgeRange(userInfo.getAgeRange());
        }
    }

    @Override
    public void setNeedResignChildAccount(boolean changeToChildAccount) {
        Logger.p(TAG, "setChangeToChildAccount: " + changeToChildAccount);
        // When push is not allowed, the flag keeps its previous value and the sign state is left
        // alone.
        if (!ServiceLocationManager.getInstance().isNotificationPushAllowed()) {
            Logger.p(TAG, "service location is not china, don't need resign child account");
            return;
        }
        resignChildAccountPending = changeToChildAccount;

        // if need resign child account, reset the local sign state.
        if (changeToChildAccount) {
            // Only a true value resets the local agreement sign state; false just clears the flag.
            AgreementSignMgr.getInstance().resetLocalSignState();
        }
    }

    @Override
    public void unregisterAccountListener() {
        if (accountListener != null) {
            HwAccountManager.getInstance().removeListener(accountListener);
            // Cleared after removal so that registerAccountListener builds a fresh listener next
            // time.
            accountListener = null;
        }
    }

    @Override
    public void updateCurrentUidGrownUp(boolean isChildModeUser, String hwUserId) {
        // The user id is hashed with SHA-256 so it can be compared against the user recorded by
        // AgreementFlow.
        String sha256String = StringUtils.getSHA256String(hwUserId);
        boolean isSameUser = AgreementFlow.getInstance().isSameUser(sha256String);
        Logger.p(TAG, "growing up :  isChildAccount " + isChildModeUser
                + " isSameUser " + isSameUser);
        if (!isSameUser) {
            // For a different user the grow-up preferences are reset, and the user is never marked
            // as grown up.
            ChildModeManager.getInstance().resetGrowUpPreferences(false);
            return;
        }
        // Child mode is enabled but the user is no longer a child: mark as grown up.
        if (isChildModeEnabled() && !isChildModeUser) {
            // Example: same user, child mode on, and the account is no longer a child, so grow-up
            // is set to true.
            Logger.p(TAG, "growing up");
            BrowserPreferenceManager.getInstance().setGrowUp(true);
        }
    }
}
