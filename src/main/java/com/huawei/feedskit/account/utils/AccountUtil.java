/*
 * Builds the sign-in request settings for the account service and answers two questions about the
 * account state. getHuaweiIdAuthParams is shared by both getHuaweiIdAuthService overloads, so an
 * Activity-bound and a Context-bound service ask for the same codes, scopes and uid. isHwIdLogin
 * asks the account app's content provider whether someone is signed in, and isSessionTokenValid
 * checks a cached session token against its expiry time with a safety margin.
 */
package com.huawei.feedskit.account.utils;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.huawei.feedskit.account.bean.HwAccountUserInfo;
import com.huawei.hicloud.base.utils.CloseUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.hms.support.api.entity.auth.Scope;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Account utility.
 *
 */
public class AccountUtil {
    /**
     * Hwid_package_name.
     */
    public static final String HWID_PACKAGE_NAME = "com.huawei.hwid";
    private static final String TAG = "AccountUtil";
    /**
     * The provider's login column counts as signed in only when it holds exactly this value; any
     * other number means signed out.
     */
    private static final int HWID_STATUS_LOGIN = 1;

    /**
     * Starts from the default request and also asks for an authorization code, an access token,
     * the uid and the three scopes below, so every caller of either service getter gets all of
     * these.
     */
    private static HuaweiIdAuthParams getHuaweiIdAuthParams() {
        //scope list
        List<Scope> scopeList = new ArrayList<>();
        scopeList.add(new Scope("https://www.huawei.com/auth/account/accountlist.anonymous")); //openID anonymous
        scopeList.add(new Scope("https://www.huawei.com/auth/account/country")); //get user RegionInfo(The user's CountryCode)
        scopeList.add(new Scope("https://www.huawei.com/auth/account/age.range")); //get user Age

        //Get auth params.
        return new HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM)
                .setAuthorizationCode()
                .setAccessToken()
                .setScopeList(scopeList)
                .setUid() //get userID
                .createParams();
    }

    /**
     * GetHuaweiIdAuthService of the enclosing class.
     *
     * @param activity activity
     * @return HuaweiIdAuthService
     */
    public static HuaweiIdAuthService getHuaweiIdAuthService(Activity activity) {
        // Same settings as the Context overload; only the object the service is bound to differs.
        return HuaweiIdAuthManager.getService(activity, getHuaweiIdAuthParams());
    }

    /**
     * GetHuaweiIdAuthService of the enclosing class.
     *
     * @param context context
     * @return HuaweiIdAuthService
     */
    public static HuaweiIdAuthService getHuaweiIdAuthService(Context context) {
        return HuaweiIdAuthManager.getService(context, getHuaweiIdAuthParams());
    }

    /**
     * Account judgment of the enclosing class.
     *
     * @param context context
     * @return is hwid login or not
     */
    public static boolean isHwIdLogin(Context context) {
        Cursor cursor = null;
        int hasLogin;
        // Starts false, so a query that returns no rows, or only rows without the login column,
        // reports signed out.
        boolean isLogin = false;

        try {
            cursor = context.getContentResolver().query(
                    Uri.parse("content://com.huawei.hwid.api.provider/has_login"), null, null, null, null);
            // A null cursor means the provider could not be queried, which counts as signed out.
            if (cursor == null) {
                Logger.e(TAG, "cursor is null.");
                return false;
            }
            // The last row with a readable login column decides the result.
            while (cursor.moveToNext()) {
                int index = cursor.getColumnIndex("hasLogin");
                if (index == -1) {
                    Logger.i(TAG, "index -1");
                    continue;
                }
                hasLogin = cursor.getInt(index);
                isLogin = HWID_STATUS_LOGIN == hasLogin;
            }
        } catch (SQLException e) {
            Logger.i(TAG, "SQLException.");
        } catch (RuntimeException e) {
            Logger.i(TAG, "RuntimeException.");
        } catch (Exception e) {
            Logger.i(TAG, "Exception.");
        } finally {
            // Runs on every path, including the early return for a null cursor, so an opened
            // cursor is always closed.
            if (cursor != null) {
                CloseUtils.close(cursor);
            }
        }
        return isLogin;
    }

    /**
     * IsAccountValid of the enclosing class.
     *
     * @param huaweiAccount            huaweiAccount
     * @param accessTokenExpireInHours accessTokenExpireInHours
     * @return hwid result
     */
    public static boolean isSessionTokenValid(@Nullable HwAccountUserInfo huaweiAccount,
                                              long accessTokenExpireInHours) {
        if (huaweiAccount == null) {
            Logger.i(TAG, "isAccountValid huaweiAccount is null");
            return false;
        }

        if (StringUtils.isEmpty(huaweiAccount.getSessionToken())) {
            Logger.i(TAG, "isAccountValid sessionToken is empty");
            return false;
        }

        // The token must outlive now plus the margin; for example, with a margin of 2 hours
        // (7,200,000 ms), an expiry 3 hours away passes and one 1 hour away fails, so the token is
        // renewed before it lapses.
        long curTimeMills = System.currentTimeMillis();
        long expireInMills = accessTokenExpireInHours;
        long intervalMills = TimeUnit.HOURS.toMillis(expireInMills);
        // Compared with System.currentTimeMillis, so the stored expiry must be epoch milliseconds
        // for this check to hold.
        long accessTokenExpireTime = huaweiAccount.getStExpirationTime();
        boolean valid = curTimeMills + intervalMills < accessTokenExpireTime;
        if (!valid) {
            Logger.w(TAG, "sessionToken inValid curTime: " + curTimeMills + " intervalMills: " + intervalMills +
                    " stExpirationTime: " + accessTokenExpireTime);
        }
        return valid;
    }
}
