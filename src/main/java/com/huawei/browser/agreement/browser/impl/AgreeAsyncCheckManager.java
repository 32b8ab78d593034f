/*
 * Decides, for the account that is currently signed in, whether the agreement must be signed
 * again. It sends AgreementStateManager a failed event when re-signing is needed and a pass event
 * when it is not. The singleton remembers the last user id whose sign-state lookup reported
 * signed, so later checks for that user skip the child-account and lookup steps. The local-sign
 * and grow-up checks run before that cache test, so they still force re-signing for a cached user.
 */
package com.huawei.browser.agreement.browser.impl;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.huawei.browser.agreement.AgreementSignMgr;
import com.huawei.browser.agreement.browser.state.AgreementStateManager;
import com.huawei.browser.agreement.state.AgreementChangeType;
import com.huawei.browser.childmode.ChildModeManager;
import com.huawei.browser.log.Logger;
import com.huawei.feedskit.account.logic.HwAccountManager;

public class AgreeAsyncCheckManager {
    private static final String logTag = "AgreeAsyncCheckMgr";
    private static final AgreeAsyncCheckManager instance = new AgreeAsyncCheckManager();
    /**
     * Written only when the lookup returns 2; nothing in this class clears it.
     */
    @Nullable
    private String userIdChecked = null;

    private AgreeAsyncCheckManager() {
    }

    /**
     * get instance.
     *
     * @return AgreeAsyncCheckManager instance
     */
    public static AgreeAsyncCheckManager getInstance() {
        return instance;
    }

    /**
     * Returns true when re-signing is needed. Each true path except the last one also sets the
     * change type to NO_SIGNED_RECORD.
     */
    private boolean isUserNeedResign(String accessToken, String newUserId) {
        Logger.infoLog(logTag, "isUserNeedResign");

        // A missing user id counts as no re-sign, so the caller sends the pass event.
        if (newUserId == null) {
            Logger.errorLog(logTag, "newUserId is null");
            return false;
        }

        if (!AgreementSignMgr.getInstance().isLocalSignAgreed()) {
            Logger.infoLog(logTag, "isLocalSignAgreed false, need resign");
            AgreementSignMgr.getInstance().setAgreementChangeType(
                    AgreementChangeType.NO_SIGNED_RECORD
            );
            return true;
        }

        if (ChildModeManager.getInstance().isGrowUpPending()) {
            Logger.infoLog(logTag, "children grow up. need resign");
            AgreementSignMgr.getInstance().setAgreementChangeType(
                    AgreementChangeType.NO_SIGNED_RECORD
            );
            return true;
        }

        if (userIdChecked != null && userIdChecked.equals(newUserId)) {
            Logger.infoLog(logTag, "newUserId is same as userIdChecked, don't need to check resign");
            return false;
        }

        if (ChildModeManager.getInstance().isChildAccountNeedResign()) {
            Logger.infoLog(logTag, "isNeedResignChildAccount. need resign");
            AgreementSignMgr.getInstance().setAgreementChangeType(
                    AgreementChangeType.NO_SIGNED_RECORD
            );
            return true;
        }

        // Example: 2 caches the user and returns false; 0 sets NO_SIGNED_RECORD and returns true;
        // any other value returns true and leaves the change type as it was.
        int signState = AgreementSignMgr.getInstance().getAgreementState(accessToken);

        // 2: signed, 0: no signed record
        if (signState == 2) {
            Logger.infoLog(logTag, "agreement state sign ok, don't need to check resign");
            userIdChecked = newUserId;
            return false;
        }

        if (signState == 0) {
            Logger.infoLog(logTag, "no signed record, need resign");
            AgreementSignMgr.getInstance().setAgreementChangeType(
                    AgreementChangeType.NO_SIGNED_RECORD
            );
            return true;
        }
        Logger.infoLog(logTag, "agreement state not sign ok, need resign");
        return true;
    }

    /**
     * showDialogIfNeedResign
     *
     * @param accessToken  String
     * @param activity Activity
     */
    public void showDialogIfNeedResign2(
            String accessToken, @Nullable final Activity activity) {
        Logger.infoLog(logTag, "showDialogIfNeedResign()");
        // The user id is read at call time and may be null.
        final String mNewUserId = HwAccountManager.getInstance().getUserId();
        if (isUserNeedResign(accessToken, mNewUserId)) {
            Logger.infoLog(logTag,
                    "showDialogIfNeedResign(), need to resign. Will popup the dialog to ask user to resign agreement. ");
            AgreementStateManager.getInstance().sendAsyncCheckFailedEvent();
        } else {
            Logger.infoLog(logTag, "showDialogIfNeedResign(), don't need to resign");
            // Only the pass event carries the activity, which may be null.
            AgreementStateManager.getInstance().sendAsyncCheckPassEvent(activity);
        }
    }
}
