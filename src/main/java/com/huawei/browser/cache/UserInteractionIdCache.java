/*
 * Caches the server's account-ID mapping response through its SpCache base, replacing each valid
 * mapping's account ID with an encrypted value before getData returns the response. getData
 * queries without a client head, and the result code decides whether the cached value is kept,
 * emptied or replaced. Only a full body goes through the encryption step. getInstance lazily
 * creates the single instance it returns.
 */
package com.huawei.browser.cache;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import account.hbid.HbIdMapResponse;
import account.hbid.HbIdMapping;

import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.configserver.BasicConfigServer;
import com.huawei.browser.configserver.ConfigServerClient;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.cache.SpCache;
import com.huawei.hicloud.base.utils.KeyStoreEncryptUtils;

import java.util.List;
import java.util.Optional;

/**
 * 用户交互 Id 缓存类
 */
public class UserInteractionIdCache extends SpCache<HbIdMapResponse> {
    private static final String TAG = "UserInteractionIdCache";

    /**
     * A mapping whose account ID or hbid equals this value is skipped by encryption.
     */
    private static final String INVALID_ID = "-1";

    /**
     * Written only inside getInstance under the class lock; volatile so the double-checked read
     * sees a fully built object.
     */
    @Nullable
    private static volatile UserInteractionIdCache INSTANCE;

    private UserInteractionIdCache() {
        super(AppContextHolder.getAppContext(), AppExecutors.getInstance().getNetworkIo(), TAG, -1, -1);
    }

    /**
     * A null mapping list leaves the response unchanged.
     */
    private void handleIdDataResponse(@NonNull HbIdMapResponse dataResponse) {
        Optional.ofNullable(dataResponse.getIdMapList())
                .ifPresent(this::encryptIdMaps);
    }

    /**
     * 获取 UserInteractionIdCache 实例
     *
     * @return UserInteractionIdCache实例
     */
    public static UserInteractionIdCache getInstance() {
        if (INSTANCE == null) {
            synchronized (UserInteractionIdCache.class) {
                if (INSTANCE == null) {
                    INSTANCE = new UserInteractionIdCache();
                }
            }
        }

        return INSTANCE;
    }

    private boolean isValidIdMap(@Nullable HbIdMapping hbIdMapping) {
        if (hbIdMapping == null) {
            Logger.p(TAG, "idMap is null");
            return false;
        }

        // If either ID equals INVALID_ID, the mapping is rejected; only mappings that pass are
        // encrypted.
        if (StringUtils.equal(INVALID_ID, hbIdMapping.getAccountId())
                || StringUtils.equal(INVALID_ID, hbIdMapping.getHbid())) {
            Logger.p(TAG, "accountId or hbId  is invalid");
            return false;
        }
        return true;
    }

    /**
     * Only the account ID is replaced, with KeyStoreEncryptUtils.encrypt under a fixed alias; the
     * hbid keeps its value.
     */
    private static void encryptHbId(HbIdMapping hbIdMapping) {
        String alias = "huawei_browser_hbid_alias";
        String encryptedAccountId = KeyStoreEncryptUtils.encrypt(alias, hbIdMapping.getAccountId());
        hbIdMapping.setAccountId(encryptedAccountId);
    }

    /**
     * Mutates the mappings in place, so the returned response holds the encrypted IDs; mappings
     * that fail the check stay in the list unchanged.
     */
    private void encryptIdMaps(List<HbIdMapping> list) {
        list.stream()
                .filter(this::isValidIdMap)
                .forEach(UserInteractionIdCache::encryptHbId);
    }

    @Nullable
    @Override
    @WorkerThread
    protected HbIdMapResponse getData() {
        Logger.p(TAG, "UserHbIdCache getData begin");
        Context context = AppContextHolder.getAppContext();
        // With no application context, no query is made and null is returned.
        if (context == null) {
            Logger.c(TAG, "context is null.");
            return null;
        }

        BasicConfigServer.ConfigResult<HbIdMapResponse> dataResponse =
                ConfigServerClient.getInstance().queryHbIdData(context);

        // A null result is treated like code 204: an empty response is returned.
        if (dataResponse == null) {
            Logger.c(TAG, "dataResponse is null");
            return new HbIdMapResponse();
        }
        Logger.p(TAG, "queryUserHbIdCache Server code : " + dataResponse.getCode());

        if (dataResponse.getCode() == 204) {
            Logger.c(TAG, "queryUserHbIdCache Server code : 204");
            return new HbIdMapResponse();
        }
        // Code 304 keeps the cached response, which may be null.
        if (dataResponse.getCode() == 304) {
            Logger.c(TAG, "queryUserHbIdCache Server code : 304");
            return getCacheDirectly();
        }

        HbIdMapResponse response = dataResponse.getBody();
        // A null body gives null rather than an empty response, unlike the 204 case.
        if (response == null) {
            Logger.c(TAG, "queryUserHbIdCache Server error : obj is null");
            return null;
        }
        // Runs before the return, so only the encrypted form of valid account IDs leaves this
        // method.
        handleIdDataResponse(response);

        return response;
    }

    @Override
    protected String getName() {
        return getDataType().getSimpleName();
    }

    @Override
    protected Class<HbIdMapResponse> getDataType() {
        return HbIdMapResponse.class;
    }
}
