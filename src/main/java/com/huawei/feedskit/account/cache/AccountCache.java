/*
 * Keeps the signed-in account in memory and persists it, along with the user id, in encrypted form
 * in SharedPreferences. The in-memory HwAccountUserInfo is guarded by accountLock, and most
 * getters return "" (or 0) when no account is set. Saving turns the account into JSON, encrypts it
 * under one key-store alias and writes it, and moves that work to the disk executor when called on
 * the UI thread. The user id is decrypted once and cached in uid, and the older unencrypted key is
 * moved to the encrypted one on first read. setSharedPreferences must be called first, because
 * until then reads come back null or empty and writes are logged and dropped.
 */
package com.huawei.feedskit.account.cache;

import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.account.bean.HwAccountUserInfo;
import com.huawei.feedskit.account.bean.UserDetailInfo;
import com.huawei.feedskit.account.report.AccountReport;
import com.huawei.feedskit.account.report.AccountSdkErrorInfo;
import com.huawei.feedskit.account.utils.AccountUtil;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.base.utils.KeyStoreEncryptUtils;

import java.util.Optional;

/**
 * 账号缓存
 */
public class AccountCache {
    private static final String TAG = "AccountCache";

    /**
     * Keys for the encrypted user id, session id and serialized account; KEY_HW_USER_ID below
     * holds the older id, which is read back without decryption.
     */
    private static final String ENCRYPTED_UID = "current_uid_encryption";
    private static final String ENCRYPTED_SESSION_ID = "account_session_id";
    private static final String ENCRYPTED_ACCOUNT_USER_INFO = "account_user_info";
    /**
     * Guards only huaweiAccount; uid and sharedPreferences are read and written outside it.
     */
    private final Object accountLock = new Object();

    // 老华为user id
    private static final String KEY_HW_USER_ID = "key_hw_user_id";
    /**
     * Alias passed to every encrypt and decrypt call in this class.
     */
    private static final String ACCOUNT_ALIAS = "huawei_browser_aes_alias";

    @Nullable
    protected AccountReport reportDelegate;
    @Nullable
    private SharedPreferences sharedPreferences;

    /**
     * 对象可能继续使用，为了避免重新解密，在第一次用到的时候进行解密，然后将数据暂存。
     */
    @Nullable
    private String uid;

    /**
     * 华为账号信息
     */
    @Nullable
    private HwAccountUserInfo huaweiAccount;

    /**
     * An empty JSON result or a failed encryption returns early and leaves the previously stored
     * value in place; only the encryption failure is also passed to reportDelegate, when one is
     * set.
     */
    private void innerSaveHwUserInfoToSP(@NonNull HwAccountUserInfo account) {
        Logger.i(TAG, "saveHwUserInfoStr");
        final String userInfoStr = GsonUtils.instance().toJson(account);
        if (userInfoStr == null || StringUtils.isEmpty(userInfoStr)) {
            Logger.e(TAG, "userInfoStr is empty");
            return;
        }

        final String curEncryptData = KeyStoreEncryptUtils.encrypt(ACCOUNT_ALIAS, userInfoStr);
        if (TextUtils.isEmpty(curEncryptData)) {
            Logger.e(TAG, "account encrypt failed");
            if (reportDelegate != null) {
                reportDelegate.onSdkErrorReport(new AccountSdkErrorInfo(1, 2, 440000,
                        "", "account encrypt failed"));
            }
            return;
        }
        writeString(ENCRYPTED_ACCOUNT_USER_INFO, curEncryptData);
    }

    private void removeString(String key) {
        if (sharedPreferences == null) {
            Logger.e(TAG, "removeString sharedPreferences is null");
            return;
        }
        // apply() updates the in-memory preferences at once and writes to disk asynchronously, so
        // the caller is not blocked.
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(key);
        editor.apply();
    }

    private void writeString(String key, String val) {
        if (sharedPreferences == null) {
            Logger.e(TAG, "writeString, sharedPreferences is null");
            return;
        }
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, val);
        editor.apply();
    }
    /**
     * 从SP中删除session id
     */
    public void clearSessionId() {
        removeString(ENCRYPTED_SESSION_ID);
    }

    /**
     * 清除SessionToken
     */
    public void clearSessionToken() {
        Logger.i(TAG, "clearSessionToken");

        // 在清空了SessionToken以后，要保证userId不能清空
        synchronized (accountLock) {
            // Changes the shared account object in place instead of replacing it, so
            // hasHwAccountLogin stays true and the other fields survive.
            Optional.ofNullable(huaweiAccount).ifPresent(account -> account.setSessionToken(null));
        }
        // Persists the account without its token: synchronously off the UI thread, or queued to
        // the disk executor on it.
        Optional.ofNullable(huaweiAccount).ifPresent(this::saveHwUserInfoToSP);
    }

    /**
     * 清除用户信息
     */
    public void clearUserInfo() {
        Logger.i(TAG, "clearHwUserInfo");
        // Memory is cleared first, then the three stored keys. A later getDecryptHwUserId finds no
        // cache, no encrypted id and an empty old id, and returns "".
        setHwUserInfo(null);
        uid = null;
        removeString(ENCRYPTED_ACCOUNT_USER_INFO);
        removeString(KEY_HW_USER_ID);
        removeString(ENCRYPTED_UID);
    }

    /**
     * 获取AccessToken
     *
     * @return 返回Access Token字段的值，未登录时为空字符串
     */
    @Nullable
    public String getAccessToken() {
        synchronized (accountLock) {
            // "" means no account is in memory; otherwise the account's own value is passed
            // through unchanged.
            return huaweiAccount == null ? "" : huaweiAccount.getAccessToken();
        }
    }

    /**
     * 获取授权code
     *
     * @return 授权code
     */
    @Nullable
    public String getAuthCode() {
        synchronized (accountLock) {
            return huaweiAccount == null ? "" : huaweiAccount.getAuthCode();
        }
    }

    /**
     * 读取解密后的华为UserId
     *
     * @return the id
     */
    @NonNull
    public String getDecryptHwUserId() {
        // 已解密过则直接使用暂存的值
        if (uid != null && !StringUtils.isEmpty(uid)) {
            // uid is filled only by a decrypt below or by saveEncryptHwUserId, and is reset by
            // clearUserInfo.
            return uid;
        }

        // 从缓存中读取加密的值
        String uidEncrypted = null;

        if (sharedPreferences != null) {
            uidEncrypted = sharedPreferences.getString(ENCRYPTED_UID, null);
        }

        // 要是加密的值为空，则从备份的区域中读取
        if (uidEncrypted == null || StringUtils.isEmpty(uidEncrypted)) {
            // Migration path: the old id, or "" if it is absent, goes through saveEncryptHwUserId,
            // which stores it encrypted, caches it in uid and clears the old key. The plain value
            // is returned directly. Example: the old key holds "u1", so ENCRYPTED_UID gets
            // encrypted "u1", uid becomes "u1", the old key is emptied and "u1" is returned.
            uidEncrypted = getLastHwUserId();
            saveEncryptHwUserId(uidEncrypted);
            Logger.i(TAG, "saveEncryptHwUserId in getDecryptHwUserId");
            return uidEncrypted;
        }
        // The result is cached, so later calls skip decryption; a null or empty result fails the
        // cache check above, and the next call decrypts again.
        uid = KeyStoreEncryptUtils.decrypt(ACCOUNT_ALIAS, uidEncrypted);

        return uid;
    }

    /**
     * 获取华为账号相关数据
     *
     * @return 返回保存的值
     */
    @Nullable
    public HwAccountUserInfo getHuaweiAccount() {
        Logger.d(TAG, "getHuaweiAccount");
        synchronized (accountLock) {
            return huaweiAccount;
        }
    }

    /**
     * 从SP中读取AccountUserInfo
     *
     * @return AccountUserInfo 保存的值，或者null（未登录）
     */
    @Nullable
    public HwAccountUserInfo getHwUserInfoFromSp() {
        Logger.i(TAG, "getHwUserInfoFromSp");
        final String encryptData = sharedPreferences == null
                ? null : sharedPreferences.getString(ENCRYPTED_ACCOUNT_USER_INFO, null);
        final String decryptData = KeyStoreEncryptUtils.decrypt(ACCOUNT_ALIAS, encryptData);
        // A decrypt failure is only logged and reported; execution still continues to the parse
        // below.
        if (TextUtils.isEmpty(decryptData)) {
            Logger.e(TAG, "account decrypt failed");
            if (reportDelegate != null) {
                reportDelegate.onSdkErrorReport(new AccountSdkErrorInfo(1, 2, 440001,
                        "", "account decrypt failed"));
            }
        }
        return GsonUtils.instance().fromJson(decryptData, HwAccountUserInfo.class);
    }

    /**
     * 最后一次授权的code
     *
     * @return 最后一次授权的code
     */
    @Nullable
    public String getLastAuthCode() {
        synchronized (accountLock) {
            return huaweiAccount == null ? "" : huaweiAccount.getLastAuthCode();
        }
    }

    /**
     * 读取备份的老的UserId
     *
     * @return 读取备份的老的UserId
     */
    @Deprecated
    public String getLastHwUserId() {
        // Returns "" rather than null, both when preferences are unset and when the key is absent.
        return sharedPreferences == null ? "" : sharedPreferences.getString(KEY_HW_USER_ID, "");
    }

    /**
     * 获取用于服务端校验的sessiontoken
     *
     * @return sessiontoken
     */
    @Nullable
    public String getSessionToken() {
        synchronized (accountLock) {
            return huaweiAccount == null ? "" : huaweiAccount.getSessionToken();
        }
    }

    /**
     * 获取SessionToken过期时间
     *
     * @return SessionToken过期时间
     */
    public long getStExpirationTime() {
        synchronized (accountLock) {
            // 0 stands for no account in memory.
            return huaweiAccount == null ? 0 : huaweiAccount.getStExpirationTime();
        }
    }

    /**
     * 获取华为账号的UserID
     *
     * @return UserID
     */
    @Nullable
    public String getUserId() {
        synchronized (accountLock) {
            return huaweiAccount == null ? "" : huaweiAccount.getUserId();
        }
    }

    /**
     * 获取华为账号的用户名信息
     *
     * @return 用户名
     */
    @Nullable
    public String getUserName() {
        synchronized (accountLock) {
            return huaweiAccount == null ? "" : huaweiAccount.getUserName();
        }
    }

    /**
     * 查询用户是否已经登陆了华为账号
     *
     * @return true 已经登陆，否则未登录
     */
    public boolean hasHwAccountLogin() {
        synchronized (accountLock) {
            return huaweiAccount != null;
        }
    }

    /**
     * 判断SharedPreferences中是否存在session id
     *
     * @return 存在则返回true, 否则返回false
     */
    public boolean isSessionIdExist() {
        return sharedPreferences != null && sharedPreferences.contains(ENCRYPTED_SESSION_ID);
    }

    /**
     * 验证SessionToken是否在有效期内
     *
     * @param timeBuff 校验时使用的时间余量
     * @return true表示有效
     */
    public boolean isSessionTokenValid(long timeBuff) {
        // Passes the current in-memory account, possibly null, and the margin to AccountUtil,
        // which makes the validity decision.
        return AccountUtil.isSessionTokenValid(huaweiAccount, timeBuff);
    }

    /**
     * 验证SessionToken是否在有效期内
     *
     * @return true表示有效 other 无效
     */
    public boolean isSessionTokenValid() {
        // Same check with a zero margin.
        return AccountUtil.isSessionTokenValid(huaweiAccount, 0L);
    }

    /**
     * 保存加密后的数据到SP中
     *
     * @param userId 用户数据
     */
    public void saveEncryptHwUserId(String userId) {
        if (sharedPreferences == null) {
            Logger.e(TAG, "saveEncryptHwUserId, sharedPreferences is null");
            return;
        }
        // The plain id is cached before encryption, so getDecryptHwUserId can return it without
        // decrypting.
        uid = userId;
        if (StringUtils.isNotEmpty(uid)) {
            // An empty id skips encryption and is removed below; a non-empty id whose encryption
            // comes back empty is removed too, not stored.
            userId = KeyStoreEncryptUtils.encrypt(ACCOUNT_ALIAS, uid);
        }
        Logger.i(TAG, "After encrypt, uid is empty? " + StringUtils.isEmpty(userId));

        if (StringUtils.isEmpty(userId)) {
            removeString(ENCRYPTED_UID);
        } else {
            writeString(ENCRYPTED_UID, userId);
        }
        // 清除老的key_hw_user_id的值
        if (StringUtils.isNotEmpty(getLastHwUserId())) {
            // Writing null removes the old key, which completes the move away from KEY_HW_USER_ID.
            setLastHwUserId(null);
        }
    }

    /**
     * 将用户数据保存到SharedPreferences中
     *
     * @param userInfo 用户数据
     */
    public void saveHwUserInfoToSP(@NonNull HwAccountUserInfo userInfo) {
        // On the UI thread the encrypt-and-write is submitted to the disk I/O executor, and this
        // method returns before it finishes; on any other thread it runs on the caller's thread.
        if (ThreadUtils.runningOnUiThread()) {
            FeedsKitExecutors.instance().diskIo().submit(() -> innerSaveHwUserInfoToSP(userInfo));
        } else {
            innerSaveHwUserInfoToSP(userInfo);
        }
    }

    /**
     * 将用户信息保存到SP和内存中
     *
     * @param srcUserInfo  要保存的用户信息内容
     * @param targetAccount 目标用户数据
     */
    public void saveUserInfoToSpAndMemory(@NonNull UserDetailInfo srcUserInfo, @NonNull HwAccountUserInfo targetAccount) {
        // Copies the profile fields onto targetAccount in place, then makes it the in-memory
        // account and persists it. The nickname takes the display name only when the source
        // reports one as set, and otherwise becomes null.
        targetAccount.setUserId(srcUserInfo.getUserID());
        targetAccount.setUserName(srcUserInfo.getDisplayName());
        targetAccount.setNickname(srcUserInfo.isNicknameSet() ? srcUserInfo.getDisplayName() : null);
        targetAccount.setRegCountryCode(srcUserInfo.getNationalCode());
        targetAccount.setServiceCountryCode(srcUserInfo.getSrvNationalCode());
        targetAccount.setAvatarUrl(srcUserInfo.getHeadPictureURL());
        targetAccount.setBirthday(srcUserInfo.getBirthDate());
        targetAccount.setAgeRange(srcUserInfo.getAgeGroupFlag());
        setHwUserInfo(targetAccount);
        saveHwUserInfoToSP(targetAccount);
    }

    /**
     * 设置内存中的华为账号信息
     *
     * @param value 华为账号相关保存的值
     */
    public void setHwUserInfo(@Nullable HwAccountUserInfo value) {
        synchronized (accountLock) {
            // Null here is what hasHwAccountLogin treats as logged out.
            huaweiAccount = value;
        }
    }

    /**
     * 将老版本的user_id数据写入SP
     *
     * @param userId 老用户ID
     */
    @Deprecated
    public void setLastHwUserId(@Nullable String userId) {
        if (sharedPreferences == null) {
            Logger.e(TAG, "setLastHwUserId, sharedPreferences is null");
            return;
        }
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        // A null userId removes the key, since Android treats a null putString value like remove.
        editor.putString(KEY_HW_USER_ID, userId);
        editor.apply();
    }

    /**
     * reportDelegate
     *
     * @param reportDelegateNew reportDelegate
     */
    public void setReportDelegate(@Nullable AccountReport reportDelegateNew) {
        reportDelegate = reportDelegateNew;
    }

    /**
     * sharedPreferences
     *
     * @param sharedPreferencesNew sharedPreferences
     */
    public void setSharedPreferences(@Nullable SharedPreferences sharedPreferencesNew) {
        // Until this is set, reads return null or empty and writes are dropped with an error log.
        sharedPreferences = sharedPreferencesNew;
    }
}
