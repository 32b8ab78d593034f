/*
 * Listens for four account broadcasts (logout, head picture change, account name change and login)
 * and forwards each one to the matching BroadcastHandler callback. The constructor only stores the
 * context and the handler. Nothing is registered until init() calls the two-argument
 * safeRegisterBroadcast for each receiver, which passes to the three-argument overload. Each
 * receiver checks the intent action before it calls the handler, and a failed registration is
 * logged instead of thrown.
 */
package com.huawei.feedskit.account.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;

/**
 * 账号相关广播收发
 *
 *
 */
public class HwAccountBroadcast {
    private static final String TAG = "HwAccountBroadcast";

    private static final String SYS_ACC_LOGOUT_ACTION = "com.huawei.hwid.ACTION_REMOVE_ACCOUNT";

    private static final String SYS_ACC_HEADPIC_CHANGE_ACTION = "com.huawei.hwid.ACTION_HEAD_PIC_CHANGE";

    private static final String SYS_ACC_NAME_CHANGE_ACTION = "com.huawei.hwid.ACTION_ACCOUNTNAME_CHANGE";

    private static final String SYS_ACC_LOGIN_ACTION = "com.huawei.hwid.loginSuccess.anonymous";

    /**
     * Extra key that holds the removed account's user id in the logout intent.
     */
    private static final String SYS_ACC_LOGOUT_TAG = "userId";

    /**
     * Extra key that holds the user id in the login intent.
     */
    private static final String KEY_USER_ID = "userId";

    /**
     * Shared by all four receivers and used without a null check, so it must be non-null before
     * init registers them.
     */
    private final BroadcastHandler mBroadcastHandler;

    /**
     * Passes the userId extra on as it is, even when null or empty, unlike the logout receiver.
     */
    private final BroadcastReceiver loginReceiver = new SafeBroadcastReceiver() {
        @Override
        public void onReceiveMsg(Context context, Intent intent) {
            Logger.i(TAG, "loginReceiver.onReceiveMsg()");
            final String action = intent.getAction();
            if (SYS_ACC_LOGIN_ACTION.equals(action)) {
                final String userId = intent.getStringExtra(KEY_USER_ID);
                mBroadcastHandler.onLogin(userId);
            }
        }
    };

    private final BroadcastReceiver logoutReceiver = new SafeBroadcastReceiver() {
        @Override
        public void onReceiveMsg(Context context, Intent intent) {
            String action = intent.getAction();
            if (SYS_ACC_LOGOUT_ACTION.equals(action)) {
                String userId = intent.getStringExtra(SYS_ACC_LOGOUT_TAG);
                if (StringUtils.isEmpty(userId)) {
                    Logger.w(TAG, "account id is empty from broadcast.");
                    return;
                }
                mBroadcastHandler.onLogout(userId);
            } else {
                // Only this receiver logs actions it does not expect.
                Logger.e(TAG, "Unknown action");
            }
        }
    };

    /**
     * Reads no extras; it only signals that the head picture changed.
     */
    private final BroadcastReceiver headPicChangeReceiver = new SafeBroadcastReceiver() {
        @Override
        public void onReceiveMsg(Context context, Intent intent) {
            String action = intent.getAction();
            if (SYS_ACC_HEADPIC_CHANGE_ACTION.equals(action)) {
                mBroadcastHandler.onHeadPicChanged();
            }
        }
    };

    /**
     * Reads no extras; it only signals that the account name changed.
     */
    private final BroadcastReceiver accountNameChangeReceiver = new SafeBroadcastReceiver() {
        @Override
        public void onReceiveMsg(Context context, Intent intent) {
            String action = intent.getAction();
            if (SYS_ACC_NAME_CHANGE_ACTION.equals(action)) {
                mBroadcastHandler.onUserNameChanged();
            }
        }
    };

    /**
     * When null, the registration overload logs and returns, so init registers nothing.
     */
    @Nullable
    private final Context mContext;

    /**
     * 构造函数
     *
     * @param context          context
     * @param broadcastHandler broadcastHandler
     */
    public HwAccountBroadcast(@Nullable Context context, BroadcastHandler broadcastHandler) {
        mContext = context;
        mBroadcastHandler = broadcastHandler;
    }

    /**
     * Joins the filter's actions, each followed by a space, for the error log only; a
     * single-action filter gives that action plus one trailing space.
     */
    private String buildFilterString(IntentFilter intentFilter) {
        StringBuilder filterStringBuilder = new StringBuilder();
        for (int i = 0; i < intentFilter.countActions(); i++) {
            filterStringBuilder.append(intentFilter.getAction(i));
            filterStringBuilder.append(" ");
        }
        return filterStringBuilder.toString();
    }

    /**
     * Wraps one action in a new IntentFilter, so each receiver matches exactly one action.
     */
    private void safeRegisterBroadcast(BroadcastReceiver receiver, String action) {
        Logger.i(TAG, "registerBroadcastReceiver: action = " + action);
        safeRegisterBroadcast(mContext, receiver, new IntentFilter(action));
    }

    /**
     * 广播初始化
     */
    public void init() {
        // Logout.
        safeRegisterBroadcast(logoutReceiver, SYS_ACC_LOGOUT_ACTION);
        // Head pic change
        safeRegisterBroadcast(headPicChangeReceiver, SYS_ACC_HEADPIC_CHANGE_ACTION);
        // Account name change.
        safeRegisterBroadcast(accountNameChangeReceiver, SYS_ACC_NAME_CHANGE_ACTION);
        // 账号登录广播注册
        safeRegisterBroadcast(loginReceiver, SYS_ACC_LOGIN_ACTION);
    }

    private void safeRegisterBroadcast(@Nullable Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // Skips registration instead of throwing on null input.
        if (context == null || receiver == null || filter == null) {
            Logger.e(TAG, " sth null");
            return;
        }
        try {
            // registerReceiver returns a matching sticky broadcast, if there is one, or null.
            Intent intent = context.registerReceiver(receiver, filter);
            // Null is the normal result when no sticky broadcast matches, so it is only logged at
            // info level.
            if (intent == null) {
                Logger.i(TAG, "registerReceiver return intent is  null");
            }
        } catch (Exception e) {
            Logger.e(TAG, "registerReceiver got exception, filter: " + buildFilterString(filter));
        }
    }

    /**
     * Callbacks that the receivers call after the action check; onLogout gets only non-empty ids,
     * while onLogin may get null.
     */
    public interface BroadcastHandler {

        /**
         * onLogin
         *
         * @param userId userId
         */
        void onLogin(String userId);

        /**
         * onLogout
         *
         * @param userId userId
         */
        void onLogout(@NonNull String userId);

        /**
         * onHeadPicChanged
         */
        void onHeadPicChanged();

        /**
         * onUserNameChanged
         */
        void onUserNameChanged();
    }
}
