/*
 * Keeps the account user ID in a static in-memory cache backed by an encrypted preference value,
 * hands out a persisted guest UUID, reads the installed version of the HW_ID_PACKAGE app, and
 * sorts server error codes into cases that start an access-token or session-token refresh through
 * HwAccountManager. saveUserId writes the ID to three places: the cache, the report manager and
 * the encrypted preference. clearUserId resets those three. getHwUserId reads the cache first and
 * otherwise decrypts the preference, then stores the result back in the cache. The two refresh
 * methods return a token only when the caller asks to wait and the code qualifies.
 */
package com.huawei.browser.utils;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.feedskit.account.logic.HwAccountManager;
import com.huawei.feedskit.common.base.utils.ActivityManager;
import com.huawei.feedskit.report.ReportManager;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.base.utils.KeyStoreEncryptUtils;

public class AccountUtil {
    /**
     * Package whose installed version name and code the two version getters read.
     */
    private static final String HW_ID_PACKAGE = "com.huawei.hwid";

    private static final String TAG = "AccountUtil";

    /**
     * Null or empty means not loaded yet. saveUserId and getHwUserId set it, and clearUserId
     * resets it.
     */
    @Nullable
    private static String cachedUserId;

    public static void clearUserId() {
        cachedUserId = null;
        // Keeps the report manager's user ID in step with the cleared cache.
        ReportManager.instance().setHwUserId(null);
        // Removes the stored ciphertext only when one is present.
        if (BrowserPreferenceManager.getInstance().hasCurrentUidEncryption()) {
            BrowserPreferenceManager.getInstance().removeCurrentUidEncryption();
        }
        Logger.infoLog(TAG, "successfully cleared uid.");
    }

    /**
     * Replaces any stored guest username with a fresh UUID. It locks the class, the same lock
     * getOrCreateUuid holds, so the two run one at a time.
     */
    public static synchronized String generateAndSaveUuid() {
        String generateUuid = StringUtils.generateUUID();
        BrowserPreferenceManager.getInstance().setHbsGuestAccountUsername(generateUuid);
        return generateUuid;
    }

    public static synchronized String getOrCreateUuid() {
        String userName = BrowserPreferenceManager.getInstance().getHbsGuestAccountUsername();
        // A null or empty stored name creates and persists a new UUID. Otherwise the stored one is
        // reused, so repeated calls return the same value.
        return StringUtils.isEmpty(userName) ? generateAndSaveUuid() : userName;
    }

    @NonNull
    public static String getHwAccountVersionName(@NonNull Context context) {
        return PackageUtils.getTargetApkVerName(context, HW_ID_PACKAGE);
    }

    public static int getHwAccountVersionCode(@NonNull Context context) {
        return PackageUtils.getTargetApkVersionCode(context, HW_ID_PACKAGE);
    }

    @Nullable
    public static String getHwUserId() {
        // A cache hit skips both the preference read and decryption.
        if (!StringUtils.isEmpty(cachedUserId)) {
            Logger.infoLog(TAG, "getHwUserIdFromSp: from memory is OK.");
            return cachedUserId;
        }
        String encryUid = BrowserPreferenceManager.getInstance().getCurrentUidEncryption();
        // Nothing stored returns null and leaves the cache unchanged.
        if (StringUtils.isEmpty(encryUid)) {
            Logger.infoLog(TAG, "getHwUserIdFromSp: from SP is empty.");
            return null;
        }
        // Decrypts with the same alias saveUserId encrypts with. An empty result is cached, but
        // the check above treats empty as a miss, so the next call decrypts again.
        cachedUserId =
                KeyStoreEncryptUtils.decrypt("huawei_browser_aes_alias", encryUid);
        Logger.infoLog(TAG, "getHwUserIdFromSp: from SP(decrypted) is empty? "
                + StringUtils.isEmpty(cachedUserId));
        return cachedUserId;
    }

    public static boolean isAccountRefreshErrorCode(@Nullable String errorCode) {
        // Null and empty codes are rejected first. A switch on a null String throws
        // NullPointerException.
        if (errorCode == null || StringUtils.isEmpty(errorCode)) {
            return false;
        }

        // Exact string match on the five listed codes. Any other text, including the same digits
        // with padding or whitespace, gives false.
        switch (errorCode) {
            case "10010002":
            case "10010003":
            case "10010004":
            case "10010005":
            case "10010006":
                return true;
            default:
                return false;
        }
    }

    public static boolean isTokenRefreshErrorCode(@Nullable String errorCode) {
        if (errorCode == null || StringUtils.isEmpty(errorCode)) {
            return false;
        }

        // Exact match on the three listed codes. The expiry code is handled separately by
        // isTokenExpiredCode.
        switch (errorCode) {
            case "0088020001":
            case "0088020002":
            case "0088030003":
                return true;
            default:
                return false;
        }
    }

    public static boolean isTokenExpiredCode(@Nullable String errorCode) {
        // refreshSessionToken accepts this single code as well as the refresh codes.
        return StringUtils.equals("0088020003", errorCode);
    }

    @Nullable
    public static String refreshAccessToken(@Nullable String errorCode, boolean needResult) {
        // Codes outside isAccountRefreshErrorCode return null without contacting the account
        // manager.
        if (!isAccountRefreshErrorCode(errorCode)) {
            return null;
        }
        Logger.infoLog(TAG, "refresh at, wait result:" + needResult);
        // The refresh starts whether or not the caller waits for it.
        Promise<String> promise = HwAccountManager.getInstance().getAccessTokenPromise(true);
        if (needResult) {
            // Blocks for up to 3000 ms. A null Result gives null.
            Promise.Result<String> result = promise.result(3000L);
            return result == null ? null : result.getResult();
        } else {
            return null;
        }
    }

    @Nullable
    public static String refreshSessionToken(@Nullable String errorCode, boolean needResult, @Nullable String oldSt) {
        boolean isLoginError = isTokenRefreshErrorCode(errorCode);
        // Proceeds for refresh codes or the expiry code. Any other code returns null before a
        // request is made.
        if (!isLoginError && !isTokenExpiredCode(errorCode)) {
            return null;
        }
        Logger.infoLog(TAG, "refresh st, wait result:" + needResult);
        // Passes the current activity, whether the code is a refresh code, and the previous
        // session token.
        Promise<String> promise = HwAccountManager.getInstance()
                .getSessionTokenPromise(true,
                        ActivityManager.getInstance().getCurrentActivity(),
                        isLoginError, oldSt);
        // Waits only when needResult is set and the code is a refresh code. For the expiry code
        // the refresh still starts, but null comes back even with needResult true.
        if (needResult && isLoginError) {
            // Called here without the 3000 ms timeout used for the access token.
            Promise.Result<String> result = promise.result();
            return (result == null) ? null : result.getResult();
        } else {
            return null;
        }
    }

    /**
     * Updates the same three places that clearUserId resets, so a later getHwUserId can rebuild
     * the cache from the preference.
     */
    public static void saveUserId(String uid) {
        AccountUtil.cachedUserId = uid;
        ReportManager.instance().setHwUserId(uid);
        // save UID's encrypted value to SP
        BrowserPreferenceManager.getInstance().setCurrentUidEncryption(
                KeyStoreEncryptUtils.encrypt("huawei_browser_aes_alias", uid));
        Logger.infoLog(TAG, "successfully saved uid.");
    }
}
