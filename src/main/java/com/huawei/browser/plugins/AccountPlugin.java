/*
 * Connects the account manager to web pages through the JS bridge plugin mechanism.
 * pluginInitialize maps action names to handler methods, declares three event names, and registers
 * one account listener if a webView exists; destroy removes that listener. Each handler checks
 * login state or the host activity first. It then either answers at once through the
 * CallbackContext or starts a promise whose completion callback sends either the result or an
 * ErrorCode. The listener pushes login status, user info and user ID changes to the page as
 * JavaScript events, and it shares currentUserId between its login and logout callbacks so that a
 * repeated login success for the same user is not sent again.
 */
package com.huawei.browser.plugins;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.huawei.browser.childmode.ChildModeManager;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.jsbridge.plugin.HwbrPlugin;
import com.huawei.browser.jsbridge.plugin.PluginResult;
import com.huawei.browser.jsbridge.plugin.CallbackContext;
import com.huawei.browser.utils.AccountModeUtil;
import com.huawei.browser.widget.LoginAccountDialog;
import com.huawei.feedskit.account.bean.HwAccountUserInfo;
import com.huawei.feedskit.account.logic.HwAccountManager;
import com.huawei.feedskit.account.logic.HwAccountService;
import com.huawei.feedskit.data.model.PersonalAccountInfo;
import com.huawei.feedskit.hwbrplugin.model.HwbrLoginInfo;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.log.Logger;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账号插件
 */
public class AccountPlugin extends HwbrPlugin {
    public static final String SERVICE_NAME = "account";
    /**
     * Integer codes sent as the result of getCurrentUserMode: 0 for normal, 1 for youth and 2 for
     * child.
     */
    private static final int USER_MODE_NORMAL = 0;
    private static final int USER_MODE_YOUTH = 1;
    private static final int USER_MODE_CHILD = 2;
    private static final String TAG = "AccountPlugin";

    /**
     * Non-null only while registered with HwAccountManager; registerAccountListener checks it to
     * avoid adding a second listener, and unregisterAccountListener sets it back to null.
     */
    @Nullable
    private HwAccountService.HwAccountListener accountListener;

    /**
     * User ID last announced by a login success event; set to null on logout and on login failure,
     * so the next success is always announced.
     */
    @Nullable
    String currentUserId;

    /**
     * Each type flag is "1" when its string is null or empty and "2" otherwise; for example, an
     * empty avatar URL with nickname "Ann" gives type4PicUrl "1" and type4NickName "2". The other
     * four constructor arguments are left null.
     */
    private PersonalAccountInfo buildPersonalAccountInfo(
            @NonNull final HwAccountUserInfo hwAccountUserInfo) {
        String avatarUrl = hwAccountUserInfo.getAvatarUrl();
        String nickName = hwAccountUserInfo.getNickname();
        String type4PicUrl = TextUtils.isEmpty(avatarUrl) ? "1" : "2";
        String type4NickName = TextUtils.isEmpty(nickName) ? "1" : "2";
        return new PersonalAccountInfo(avatarUrl, type4PicUrl, nickName, type4NickName, null, null,
                null, null);
    }

    /**
     * Checks the login flag before reading user info, so a logged-out user gets NOT_LOGGED_IN
     * (1002) rather than NO_RESULT (1004). On success the whole HwAccountUserInfo is serialized
     * with Gson and sent; like every handler here, it returns true on each path.
     */
    private boolean handleGetUserInfo(@NonNull JSONArray args,
                              @NonNull CallbackContext callbackContext) {
        Logger.i(getPluginTag(TAG), "getUserInfo");
        if (!HwAccountManager.getInstance().hasHwAccountLogin()) {
            Logger.i(getPluginTag(TAG), "getUserInfo not logged in");
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.STATUS_ERROR,
                    ErrorCode.NOT_LOGGED_IN.value, "Not logged in"));
            return true;
        }
        HwAccountUserInfo userInfo = HwAccountManager.getInstance().getAccountUserInfo();
        if (userInfo == null) {
            Logger.w(getPluginTag(TAG), "getUserInfo result is null!");
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.STATUS_ERROR,
                    ErrorCode.NO_RESULT.value, "result is null"));
            return true;
        }
        callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.STATUS_OK,
                GsonUtils.instance().toJson(userInfo), true));
        return true;
    }


    /**
     * Always answers with STATUS_OK and a boolean; this action has no error path.
     */
    private boolean handleHasLogin(@NonNull JSONArray args,
                              @NonNull CallbackContext callbackContext) {
        boolean hasLogin = HwAccountManager.getInstance().hasHwAccountLogin();
        callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.STATUS_OK, hasLogin));
        return true;
    }

    /**
     * Runs when the session token promise completes: a null result gives NO_RESULT (1004), a
     * non-zero code is logged and gives UNKNOWN_ERROR (1001), and code 0 sends the token string
     * through success.
     */
    private void onSessionTokenResult(CallbackContext callbackContext,
                                      Promise.Result<String> result) {
        if (result == null) {
            Logger.w(getPluginTag(TAG), "getSessionTokenPromise result is null!");
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.STATUS_ERROR,
                    ErrorCode.NO_RESULT.value, "result is null"));
            return;
        }
        if (result.getCode() != 0) {
            Logger.w(getPluginTag(TAG), "getAccountPromise refresh fail:" + result.getCode());
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.STATUS_ERROR,
                    ErrorCode.UNKNOWN_ERROR.value, "refresh fail"));
            return;
        }
        callbackContext.success(result.getResult());
    }

    /**
     * Checks the result code before the payload. Only the second element of the pair, the user
     * info, is used, and it must be non-null; the Integer in first is ignored.
     */
    private void onLoginResult(CallbackContext callbackContext,
                               Promise.Result<Pair<Integer, HwAccountUserInfo>> result) {
        if (result.getCode() != 0) {
            Logger.w(getPluginTag(TAG), "login unknown error:" + result.getCode());
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.STATUS_ERROR,
                    ErrorCode.UNKNOWN_ERROR.value, "unknown error"));
            return;
        }
        Pair<Integer, HwAccountUserInfo> pairResult = result.getResult();
        if (pairResult == null || pairResult.second == null) {
            Logger.w(getPluginTag(TAG), "login result is null!");
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.STATUS_ERROR,
                    ErrorCode.NO_RESULT.value, "result is null"));
            return;
        }
        callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.STATUS_OK,
                GsonUtils.instance().toJson(pairResult.second), true));
    }

    /**
     * A null result and a null payload both give NO_RESULT with the message "result is empty".
     * Otherwise only the avatar and nickname data, reduced by buildPersonalAccountInfo, are sent,
     * not the full user info.
     */
    private void onUserInfoResult(CallbackContext callbackContext,
            Promise.Result<HwAccountUserInfo> result) {
        if (result == null || result.getResult() == null) {
            Logger.i("AccountPlugin", "get nickname and avatar error");
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.STATUS_ERROR,
                    ErrorCode.NO_RESULT.value, "result is empty"));
        } else {
            PersonalAccountInfo info = buildPersonalAccountInfo(result.getResult());
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.STATUS_OK,
                    GsonUtils.instance().toJson(info), true));
        }
    }

    /**
     * login with activity, use callback send login result.
     */
    private void loginWithActivity(Activity activity, CallbackContext callbackContext) {
        // Passed to the login dialog as its confirm action, so the account request starts only
        // after the user confirms.
        requestAccount(activity, callbackContext);
    }

    /**
     * Same checks as onSessionTokenResult but for the access token: null gives 1004, a non-zero
     * code gives 1001, and code 0 sends the token string.
     */
    private void onAccessTokenResult(CallbackContext callbackContext,
                                      Promise.Result<String> result) {
        if (result == null) {
            Logger.w(getPluginTag(TAG), "getAccountPromise result is null!");
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.STATUS_ERROR,
                    ErrorCode.NO_RESULT.value, "result is null"));
            return;
        }
        if (result.getCode() != 0) {
            Logger.w(getPluginTag(TAG), "getAccountPromise refresh fail:" + result.getCode());
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.STATUS_ERROR,
                    ErrorCode.UNKNOWN_ERROR.value, "refresh fail"));
            return;
        }
        callbackContext.success(result.getResult());
    }

    /**
     * If user info is already cached, it is returned as success at once and no login flow starts.
     * Otherwise an activity is required, because both the dialog and the account request need one.
     */
    private boolean handleLogin(@NonNull JSONArray args, @NonNull CallbackContext callbackContext) {
        HwAccountUserInfo userInfo = HwAccountManager.getInstance().getAccountUserInfo();
        if (userInfo != null) {
            Logger.i(getPluginTag(TAG), "user has login!");
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.STATUS_OK,
                    GsonUtils.instance().toJson(userInfo), true));
            return true;
        }

        Activity activity = getActivity();
        if (activity == null) {
            Logger.w(getPluginTag(TAG), "login activity is null");
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.STATUS_ERROR,
                    ErrorCode.CONTEXT_IS_NULL.value, "context is null"));
            return true;
        }

        // 是否允许推送
        ServiceLocationManager serviceLocationManager = ServiceLocationManager.getInstance();
        // The cast to BaseActivity requires the host activity to be a BaseActivity. When push is
        // allowed, a dialog is shown first and the login request starts only from its confirm
        // callback; when push is not allowed, the request starts directly.
        if (serviceLocationManager.isNotificationPushAllowed()) {
            new LoginAccountDialog().showLoginDialog(
                    (BaseActivity) activity,
                    () -> loginWithActivity(activity, callbackContext),
                    null);
        } else {
            requestAccount(activity, callbackContext);
        }
        return true;
    }

    /**
     * Opens the account manager screen only when logged in and an activity is available; in either
     * failing case it only logs.
     */
    private boolean handleModifyUserInfo(@NonNull JSONArray args,
                                         @NonNull CallbackContext callbackContext) {
        if (!HwAccountManager.getInstance().hasHwAccountLogin()) {
            Logger.i(getPluginTag(TAG), "modifyUserInfo not logged in");
            return true;
        }
        Activity activity = getActivity();
        if (activity == null) {
            Logger.w(getPluginTag(TAG), "modifyUserInfo activity is null");
            return true;
        }
        HwAccountManager.getInstance().openAccountManager(activity);
        return true;
    }

    /**
     * Same guards as handleModifyUserInfo, then opens the personal info screen with a null second
     * argument.
     */
    private boolean handleOpenPersonalInfo(
            @NonNull JSONArray args, @NonNull CallbackContext callbackContext) {
        if (!HwAccountManager.getInstance().hasHwAccountLogin()) {
            Logger.i(getPluginTag(TAG), "modifyUserInfo not logged in");
            return true;
        }
        Activity activity = getActivity();
        if (activity == null) {
            Logger.w(getPluginTag(TAG), "modifyUserInfo activity is null");
            return true;
        }
        HwAccountManager.getInstance().openPersonalInfo(activity, null);
        return true;
    }

    /**
     * The refreshed token comes back asynchronously: getAccessTokenPromise is called with true,
     * and its result is handed to onAccessTokenResult on completion.
     */
    private boolean handleRefreshAccessToken(@NonNull JSONArray args,
                                    @NonNull CallbackContext callbackContext) {
        Logger.i(getPluginTag(TAG), "refreshAT");
        if (!HwAccountManager.getInstance().hasHwAccountLogin()) {
            Logger.i(getPluginTag(TAG), "refreshAT not logged in");
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.STATUS_ERROR,
                    ErrorCode.NOT_LOGGED_IN.value, "Not logged in"));
            return true;
        }

        HwAccountManager.getInstance().getAccessTokenPromise(true)
                .thenAcceptAsync(res -> onAccessTokenResult(callbackContext, res));
        return true;
    }

    /**
     * Expects args[0] to be the old session token and args[1] the error code string; a missing
     * entry throws JSONException, which is answered with STATUS_JSON_EXCEPTION and UNKNOWN_ERROR.
     */
    private boolean handleRefreshSessionToken(@NonNull JSONArray args,
        @NonNull CallbackContext callbackContext) {
        Logger.i(getPluginTag(TAG), "refreshST");
        if (!HwAccountManager.getInstance().hasHwAccountLogin()) {
            Logger.i(getPluginTag(TAG), "refreshST not logged in");
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.STATUS_ERROR,
                ErrorCode.NOT_LOGGED_IN.value, "Not logged in"));
            return true;
        }

        String oldSessionToken;
        String errCode;
        try {
            oldSessionToken = args.getString(0);
            errCode = args.getString(1);
        } catch (JSONException e) {
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.STATUS_JSON_EXCEPTION,
                ErrorCode.UNKNOWN_ERROR.value, "error code parse failed"));
            return true;
        }


        // The error code picks the refresh flag. The first three codes request with needRefresh
        // true, "0088020003" requests with needRefresh false, and any other code, for example
        // "123", returns the current session token synchronously with no request.
        switch (errCode) {
            // 调用refresh接口
            case "0088020001":
            case "0088030003":
                requestSessionToken(true, oldSessionToken, callbackContext);
                break;
            case "0088020002":
                requestSessionToken(true, oldSessionToken, callbackContext);
                break;
            case "0088020003":
                requestSessionToken(false, oldSessionToken, callbackContext);
                break;
            default:
                // 返回当前的session token
                callbackContext.success(HwAccountManager.getInstance().getSessionToken());
                break;
        }

        return true;
    }

    /**
     * Idempotent: a second call only logs. Inside each callback webView is checked again, because
     * events are fired only when a webView exists at that moment.
     */
    private void registerAccountListener() {
        if (accountListener != null) {
            Logger.w(getPluginTag(TAG), "account listener has exist!");
            return;
        }

        Logger.i(getPluginTag(TAG), "register account plugin receiver");

        accountListener = new HwAccountService.HwAccountListener() {
            @Override
            public void onAccessTokenChanged(@Nullable HwAccountUserInfo userInfo) {
                // Null user info is ignored. Otherwise the serialized info is sent as
                // onUserInfoChanged, the same event onSessionTokenChanged uses.
                if (userInfo == null) {
                    Logger.w(getPluginTag(TAG), "onAccessTokenChanged accountUserInfo is null");
                    return;
                }
                Logger.i(getPluginTag(TAG), "onAccessTokenChanged");
                if (webView != null) {
                    webView.fireJavascriptEvent(getServiceName(),
                            Actions.ON_USER_INFO_CHANGED,
                            new PluginResult(PluginResult.Status.STATUS_OK,
                                    GsonUtils.instance().toJson(userInfo), true));
                }
            }

            // Left empty, so basic user info updates produce no page event.
            @Override
            public void onBasicUserInfoUpdated(@NonNull HwAccountUserInfo hwAccountUserInfo) {

            }

            // Sends {"lastUserId": ..., "userId": ...} as onUserIdChanged. org.json omits a key
            // whose value is null, so when userId is null the page receives only lastUserId.
            @Override
            public void onAccountChanged(@NonNull String lastUserId, @Nullable String userId) {
                try {
                    JSONObject result = new JSONObject();
                    result.put("lastUserId", lastUserId);
                    result.put("userId", userId);
                    if (webView != null) {
                        webView.fireJavascriptEvent(getServiceName(),
                                Actions.ON_USER_ID_CHANGED,
                                new PluginResult(PluginResult.Status.STATUS_OK, result));
                    }
                } catch (JSONException e) {
                    Logger.w(getPluginTag(TAG), "onAccountChanged JSONException");
                }
            }

            // Left empty, so head picture changes produce no page event.
            @Override
            public void onHeadPicChanged() {

            }

            // Clearing currentUserId here means a later success for the same user is announced
            // again. The event carries LOGIN_FAIL plus the cached user info, which may be null;
            // failedCode itself is not forwarded.
            @Override
            public void onLoginFailed(int failedCode) {
                currentUserId = null;
                Logger.i(getPluginTag(TAG), "onLoginFailed");
                HwbrLoginInfo hwbrLoginInfo;
                HwAccountUserInfo hwAccountUserInfo = HwAccountManager.getInstance()
                        .getAccountUserInfoFromCache();
                hwbrLoginInfo = new HwbrLoginInfo(HwbrLoginInfo.HwbrLoginStatus.LOGIN_FAIL,
                        hwAccountUserInfo);
                Logger.i("AccountPlugin",
                        "hwAccountUserInfo is null: " + (hwAccountUserInfo == null));
                if (webView != null) {
                    webView.fireJavascriptEvent(getServiceName(), Actions.ON_LOGIN_STATUS_CHANGED,
                            new PluginResult(PluginResult.Status.STATUS_OK,
                                    GsonUtils.instance().toJson(hwbrLoginInfo), true));
                }
            }

            // Suppresses duplicates by user ID. For example, two successes for user "u1" fire one
            // event; after a logout or failure clears currentUserId, the next success for "u1"
            // fires again.
            @Override
            public void onLoginSuccess(HwAccountUserInfo hwAccountUserInfo) {
                if (hwAccountUserInfo == null) {
                    Logger.e(getPluginTag(TAG), "hwAccountUserInfo is null");
                    return;
                }
                if (StringUtils.equal(currentUserId, hwAccountUserInfo.getUserId())) {
                    Logger.i(getPluginTag(TAG), "userId doesn't change, no need notify");
                    return;
                }
                currentUserId = hwAccountUserInfo.getUserId();
                HwbrLoginInfo hwbrLoginInfo = new HwbrLoginInfo(
                        HwbrLoginInfo.HwbrLoginStatus.LOGIN_SUCCESS, hwAccountUserInfo);
                if (webView != null) {
                    webView.fireJavascriptEvent(getServiceName(), Actions.ON_LOGIN_STATUS_CHANGED,
                            new PluginResult(PluginResult.Status.STATUS_OK,
                                    GsonUtils.instance().toJson(hwbrLoginInfo), true));
                }
            }

            // Resets currentUserId and sends a LOGOUT status that carries no user info.
            @Override
            public void onLogout() {
                currentUserId = null;
                HwbrLoginInfo hwbrLoginInfo = new HwbrLoginInfo(
                        HwbrLoginInfo.HwbrLoginStatus.LOGOUT);
                if (webView != null) {
                    webView.fireJavascriptEvent(getServiceName(), Actions.ON_LOGIN_STATUS_CHANGED,
                            new PluginResult(PluginResult.Status.STATUS_OK,
                                    GsonUtils.instance().toJson(hwbrLoginInfo), true));
                }
            }

            // Sends the updated user info as onUserInfoChanged, the same event used for access
            // token changes.
            @Override
            public void onSessionTokenChanged(@NonNull HwAccountUserInfo accountUserInfo) {
                Logger.i(getPluginTag(TAG), "onSessionTokenChanged");
                if (webView != null) {
                    webView.fireJavascriptEvent(getServiceName(), Actions.ON_USER_INFO_CHANGED,
                        new PluginResult(PluginResult.Status.STATUS_OK,
                            GsonUtils.instance().toJson(accountUserInfo), true));
                }
            }

            // Left empty, like onUserInfoUpdated below, so these notifications produce no page
            // event.
            @Override
            public void onUserInfoAvailable(@NonNull HwAccountUserInfo hwAccountUserInfo) {

            }

            @Override
            public void onUserInfoUpdated(@NonNull HwAccountUserInfo hwAccountUserInfo) {

            }
        };
        // Adds the listener only after it is fully built; the same instance is later passed to
        // removeListener.
        HwAccountManager.getInstance().addListener(accountListener);
    }

    /**
     * Nulls the field after removing the listener, so a later registerAccountListener call can
     * register again instead of stopping at its guard.
     */
    private void unregisterAccountListener() {
        Logger.i(getPluginTag(TAG), "unregister account plugin receiver");
        HwAccountManager.getInstance().removeListener(accountListener);
        accountListener = null;
    }

    /**
     * Passes true and null as the first two arguments, then the refresh flag and the old token;
     * the outcome is reported asynchronously through onSessionTokenResult.
     */
    private void requestSessionToken(boolean needRefresh,
                                     @Nullable String serviceToken,
                                     @NonNull CallbackContext callbackContext) {
        HwAccountManager.getInstance().getSessionTokenPromise(
            true, null, needRefresh, serviceToken).thenAcceptAsync(
                res -> onSessionTokenResult(callbackContext, res));
    }

    /**
     * Shared by the direct and dialog login paths; the promise's Pair result is unpacked in
     * onLoginResult.
     */
    private void requestAccount(@NonNull Activity activity, @NonNull CallbackContext callbackContext) {
        HwAccountManager.getInstance().getAccountPromise(true, activity)
                .thenAcceptAsync(res -> onLoginResult(callbackContext, res));
    }

    /**
     * Checks run in priority order, child before youth before normal, so when child mode and youth
     * mode are both active the answer is 2.
     */
    private boolean handleGetCurrentUserMode(@NonNull JSONArray args,
                                             @NonNull CallbackContext callbackContext) {
        Logger.i("AccountPlugin", "getCurrentUserMode");

        if (ChildModeManager.getInstance().isChildMode()) {
            Logger.i("AccountPlugin", "user mode: child mode.");
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.STATUS_OK, USER_MODE_CHILD));
            return true;
        }
        if (AccountModeUtil.isYouthModeActive()) {
            Logger.i("AccountPlugin", "user mode: youth mode.");
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.STATUS_OK, USER_MODE_YOUTH));
            return true;
        }
        Logger.i("AccountPlugin", "user mode: normal mode.");
        callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.STATUS_OK, USER_MODE_NORMAL));
        return true;

    }

    /**
     * Unlike the token handlers, this chains with thenAccept rather than thenAcceptAsync before
     * handing the result to onUserInfoResult.
     */
    private boolean handleGetNickNameAndAvatar(@NonNull JSONArray args,
                                               @NonNull CallbackContext callbackContext) {
        Logger.i(getPluginTag(TAG), "getNickNameAndAvatar");
        if (!HwAccountManager.getInstance().hasHwAccountLogin()) {
            Logger.i(getPluginTag(TAG), "Not logged in");
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.STATUS_ERROR,
                    ErrorCode.NOT_LOGGED_IN.value, "Not logged in"));
            return true;
        }

        HwAccountManager.getInstance().getAccountUserInfoPromise()
                .thenAccept(result -> onUserInfoResult(callbackContext, result));
        return true;
    }

    /**
     * Removes the account listener before the base class teardown, so no further events target
     * this plugin.
     */
    @Override
    public void destroy() {
        Logger.i(getPluginTag(TAG), "AccountPlugin destroy");
        unregisterAccountListener();
        super.destroy();
    }

    /**
     * Actions not put into actionExecutors are not wired to any handler. refreshST is mapped only
     * when session tokens are enabled. The listener is registered only if webView is non-null at
     * this point; if it is null here, no account events are ever pushed.
     */
    @Override
    protected void pluginInitialize(@NonNull Map<String, ActionExecutor> actionExecutors,
                                    @NonNull Map<String, SyncActionExecutor> syncActionExecutors,
                                    @NonNull List<String> events) {
        Logger.i(getPluginTag(TAG), "AccountPlugin init");
        actionExecutors.put(Actions.HAS_LOGIN, this::handleHasLogin);
        actionExecutors.put(Actions.LOGIN, this::handleLogin);
        actionExecutors.put(Actions.GET_USER_INFO, this::handleGetUserInfo);
        actionExecutors.put(Actions.REFRESH_AT, this::handleRefreshAccessToken);
        if (HwAccountManager.getInstance().isSessionTokenEnable()) {
            actionExecutors.put(Actions.REFRESH_ST, this::handleRefreshSessionToken);
        }
        actionExecutors.put(Actions.MODIFY_USER_INFO, this::handleModifyUserInfo);
        actionExecutors.put(Actions.OPEN_PERSONAL_INFO, this::handleOpenPersonalInfo);
        actionExecutors.put(Actions.GET_NICKNAME_AND_AVATAR, this::handleGetNickNameAndAvatar);
        actionExecutors.put(Actions.GET_CURRENT_USER_MODE, this::handleGetCurrentUserMode);
        events.add(Actions.ON_LOGIN_STATUS_CHANGED);
        events.add(Actions.ON_USER_INFO_CHANGED);
        events.add(Actions.ON_USER_ID_CHANGED);
        if (webView != null) {
            registerAccountListener();
        }
    }

    /**
     * Action 定义
     */
    public interface Actions {
        /**
         * Keys used in actionExecutors to route calls from the page to the handler methods.
         */
        String HAS_LOGIN = "hasLogin";
        String LOGIN = "login";
        String GET_USER_INFO = "getUserInfo";
        String REFRESH_AT = "refreshAT";
        String REFRESH_ST = "refreshST";
        String MODIFY_USER_INFO = "modifyUserInfo";
        String OPEN_PERSONAL_INFO = "openPersonalInfo";
        String GET_NICKNAME_AND_AVATAR = "getNickNameAndAvatar";
        /**用户使用模式：普通模式、青少年模式、儿童模式*/
        String GET_CURRENT_USER_MODE = "getCurrentUserMode";
        /**
         * Event names declared in pluginInitialize and passed to fireJavascriptEvent by the
         * account listener.
         */
        String ON_LOGIN_STATUS_CHANGED = "onLoginStatusChanged";
        String ON_USER_INFO_CHANGED = "onUserInfoChanged";
        String ON_USER_ID_CHANGED = "onUserIdChanged";
    }

    /**
     * 账号插件使用的错误码
     */
    public enum ErrorCode {
        /**
         * 未知错误
         */
        UNKNOWN_ERROR(1001),

        /**
         * 未登录
         */
        NOT_LOGGED_IN(1002),

        /**
         * context是空
         */
        CONTEXT_IS_NULL(1003),

        /**
         * 结果为空
         */
        NO_RESULT(1004);

        /**
         * Numeric code sent in error results; it is private, but AccountPlugin reads it directly
         * because the enum is nested in that class.
         */
        private final int value;

        ErrorCode(int value) {
            this.value = value;
        }
    }
}
