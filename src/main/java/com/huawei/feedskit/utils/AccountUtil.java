/*
 * Static facade over the AccountCacheManager singleton. Every method forwards its arguments to the
 * same-named cache method and returns that result unchanged, so brand, user ID, HbId, guest and
 * token state all live in that cache. Only requestAccountInfo adapts anything, by wrapping the
 * caller's callback in a ConvertInfoCallback.
 */
package com.huawei.feedskit.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.huawei.feedskit.account.api.AccountInfoProvider;
import com.huawei.feedskit.account.listener.ConvertInfoCallback;
import com.huawei.feedskit.detailpage.cache.account.AccountCacheManager;

/**
 * 账号相关工具类
 *
 */
public class AccountUtil {
    public static String getAccountBrandId() {
        return AccountCacheManager.instance().getAccountBrandId();
    }

    public static void setAccountBrandId(@NonNull String accountBrandId) {
        AccountCacheManager.instance().setAccountBrandId(accountBrandId);
    }

    /**
     * needRealUserId goes straight to the cache, which decides the returned ID. The result may be
     * null, unlike getNonNullHwUserId.
     */
    @Nullable
    public static String getHwUserId(boolean needRealUserId) {
        return AccountCacheManager.instance().getHwUserId(needRealUserId);
    }

    public static String getNonNullHwUserId() {
        return AccountCacheManager.instance().getNonNullHwUserId();
    }

    /**
     * forceUpdate is passed through unchanged; whether an existing ID is replaced is decided by
     * the cache.
     */
    public static void setHwUserId(@Nullable String userId, boolean forceUpdate) {
        AccountCacheManager.instance().setHwUserId(userId, forceUpdate);
    }

    /**
     * 请求账号信息
     *
     * @param callback    回调
     * @param needLogin 是否需要登录
     */
    public static void requestAccountInfo(@NonNull AccountInfoProvider.AccountInfoCallback callback, boolean needLogin) {
        // The public AccountInfoCallback is wrapped because the cache's request method takes the
        // converted callback type.
        AccountCacheManager.instance().requestAccountInfo(new ConvertInfoCallback(callback), needLogin);
    }

    public static void setDisablePersonalized(boolean disable) {
        AccountCacheManager.instance().setDisablePersonalized(disable);
    }

    /**
     * 获取HbId
     *
     * @return HbId
     */
    public static synchronized String getHbId() {
        return AccountCacheManager.instance().getHbId();

    }

    /**
     * getHbId, getHbIdState and generateGuestId are synchronized on the AccountUtil class, so they
     * run one at a time with each other. The remaining methods here, setters included, take no
     * lock.
     */
    public static synchronized String getHbIdState() {
        return AccountCacheManager.instance().getHbIdState();

    }

    public static String getHbIdHash() {
        return AccountCacheManager.instance().getHbIdHash();
    }

    public static synchronized String generateGuestId() {
        return AccountCacheManager.instance().generateGuestId();
    }

    public static void setHbId(String hbId) {
        AccountCacheManager.instance().setHbId(hbId);
    }

    public static void setHbIdState(String hbIdState) {
        AccountCacheManager.instance().setHbIdState(hbIdState);
    }

    public static void setHbIdHash(String hbIdHash) {
        AccountCacheManager.instance().setHbIdHash(hbIdHash);
    }

    /**
     * 获取Guest账号的显示名
     */
    public static String getGuestUserName() {
        return AccountCacheManager.instance().getGuestUserName();
    }

    public static void setGuestUserName(String userName) {
        AccountCacheManager.instance().setGuestUserName(userName);
    }

    public static void updateGuestIdParam(int maintenanceOwner) {
        AccountCacheManager.instance().updateGuestIdParam(maintenanceOwner);
    }

    /**
     * Annotated for worker threads, so call it off the main thread. clearCachedSt and oldST reach
     * the cache unchanged, and the returned token may be null.
     */
    @Nullable
    @WorkerThread
    public static String getNewSessionToken(boolean clearCachedSt, @Nullable String oldST) {
        return AccountCacheManager.instance().getNewSessionToken(clearCachedSt, oldST);
    }

    @Nullable
    public static String updateAndGetNewAccessToken() {
        return AccountCacheManager.instance().updateAndGetNewAccessToken();
    }

    public static void updateSessionToken(boolean clearCachedSt, @Nullable String oldST) {
        AccountCacheManager.instance().updateSessionToken(clearCachedSt, oldST);
    }
}
