/*
 * Caches a search message that the swan app manager fetches asynchronously, and tracks whether the
 * user agreed to the fast app protocol. init starts a fetch on the disk IO executor, seeds and
 * queries protocol agreement, and refreshes config, in that order. swanSearchInProgress lets only
 * one fetch run at a time. The callback stores a (done, message) pair under the instance lock and
 * persists the message in preferences. Until the pair is marked done, getCachedSwanMsg triggers
 * another fetch and falls back to the persisted message. When the installed fast app version is
 * too low or there is no context, protocol setup is skipped and isProtocolAgreed reports true.
 */
package com.huawei.browser.baidubox;

import android.content.Context;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BaiduBoxPreferenceManager;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.fastengine.fastview.FastSDKEngine;
import com.huawei.fastengine.fastview.swanapp.SwanAppManager;
import com.huawei.fastengine.fastview.swanapp.SwanSearchMsgCallback;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.PackageUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public class FastAppMsgHolder {
    private static final String TAG = "FastAppMsgHolder";

    public static final String FAST_APP_PACKAGE = "com.huawei.fastapp";

    /**
     * Installed version codes below this make isFastAppSupported return false.
     */
    private static final int MIN_FASTAPP_VERSION_CODE = 120401200;

    /**
     * first is true once no retry is wanted (success or a non-retryable failure); second is the
     * message. It starts as (false, "") so the first getCachedSwanMsg starts a fetch. The pair is
     * replaced whole, never mutated.
     */
    @NonNull
    private Pair<Boolean, String> swanSearchResult = new Pair<>(false, "");

    /**
     * Seeded from the stored preference in initProtocol, then overwritten by onProtocolResult when
     * the asynchronous answer arrives.
     */
    private boolean protocolAgreed = false;

    /**
     * Set by requestSwanSearchMsg and cleared by both callback paths, so a second request made
     * while a fetch is pending returns at once.
     */
    private final AtomicBoolean swanSearchInProgress = new AtomicBoolean(false);

    private FastAppMsgHolder() {
    }

    public static FastAppMsgHolder getInstance() {
        return FastAppMsgHolder.SingletonHolder.INSTANCE;
    }

    /**
     * Synchronized with saveSwanSearchResult so a reader always gets one complete pair.
     */
    private synchronized Pair<Boolean, String> getSwanSearchResult() {
        return swanSearchResult;
    }

    @Nullable
    public static String parseSchemaHeader(@Nullable String swanMsg) {
        // Null or empty input gives null, as does a null Gson result. For example
        // {"schema_header":"x"} yields "x".
        if (StringUtils.isEmpty(swanMsg)) {
            return null;
        }
        SwanSearchResult swanSearchResult = GsonUtils.instance().fromJson(swanMsg, SwanSearchResult.class);
        return swanSearchResult != null ? swanSearchResult.getSchemaHeader() : null;
    }

    private void requestSwanSearchMsg() {
        Logger.infoLog(TAG, "getSwanSearchMsgInternal");
        // Only the caller that flips false to true starts a fetch. The flag stays true until a
        // callback clears it.
        if (!swanSearchInProgress.compareAndSet(false, true)) {
            Logger.infoLog(TAG, "getMsgInProcessing");
            return;
        }
        AppExecutors.getInstance().getDiskIo().submit(this::fetchSwanSearchMsg);
    }

    private void initProtocol() {
        if (!isFastAppSupported()) {
            Logger.infoLog(TAG, "isFastAppSupportProtocol : false,  no need to init protocol");
            return;
        }
        protocolAgreed = BaiduBoxPreferenceManager.getInstance().isUserAgreed();
        FastSDKEngine.isUserAgreeProtocol(AppContextHolder.getAppContext(),
                (state, message) -> onProtocolResult(state, message));
    }

    private boolean isFastAppSupported() {
        Context context = AppContextHolder.getAppContext();
        if (context == null) {
            Logger.infoLog(TAG, "isFastAppSupportProtocol context is null");
            return false;
        }
        return PackageUtils.getTargetApkVersionCode(context,
                FAST_APP_PACKAGE) >= MIN_FASTAPP_VERSION_CODE;
    }

    private void fetchSwanSearchMsg() {
        SwanAppManager.getInstance().getSwanSearchMsg(AppContextHolder.getAppContext(),
                new SwanSearchCallback());
    }

    private boolean isRetryableErrorCode(int errorCode) {
        // Failures with these codes leave the pair not done, so the next getCachedSwanMsg fetches
        // again. Any other code marks it done with an empty message.
        return errorCode == 7 || errorCode == 2 || errorCode == 4;
    }

    private void onProtocolResult(int state, String message) {
        // Only state 1 counts as agreed. The answer is persisted so the next initProtocol starts
        // from it.
        protocolAgreed = state == 1;
        Logger.infoLog(TAG, "fastApp protocol agreed: " + protocolAgreed);
        BaiduBoxPreferenceManager.getInstance().setUserAgreed(protocolAgreed);
    }

    private synchronized void saveSwanSearchResult(boolean success, String swanMsg) {
        swanSearchResult = new Pair<>(success, swanMsg);
    }

    /**
     * 获取缓存的swan消息
     *
     * @return the cached swan message
     */
    @Nullable
    public String getCachedSwanMsg() {
        // The pair is read once so that first and second come from the same snapshot.
        Pair<Boolean, String> result = getSwanSearchResult();
        String swanMsg = result.second;
        // While not done, each call requests a fetch (ignored if one is running) and returns the
        // persisted message, which may be empty or from an earlier run.
        if (!result.first) {
            requestSwanSearchMsg();
            return BaiduBoxPreferenceManager.getInstance().getSwanSearchMsg();
        }
        return swanMsg;
    }

    /**
     * 初始化
     */
    public void init() {
        Logger.infoLog(TAG, "init");
        requestSwanSearchMsg();
        initProtocol();
        BaiduBoxConfigChangeManager.getInstance().refreshConfig();
    }

    /**
     * 判断协议是否已同意
     *
     * @return the protocol agreement status
     */
    public boolean isProtocolAgreed() {
        // Without a supported fast app, callers are told the protocol is agreed, so nothing waits
        // on it.
        if (!isFastAppSupported()) {
            return true;
        }
        return protocolAgreed;
    }

    /**
     * swan消息回调
     */
    private class SwanSearchCallback implements SwanSearchMsgCallback {
        @Override
        public void onFail(int errorCode, String errorMessage) {
            Logger.infoLog(TAG, "on failed! code: " + errorCode + "   message: " + errorMessage);
            // Clearing the persisted message means the getCachedSwanMsg fallback returns "" after
            // a failure.
            BaiduBoxPreferenceManager.getInstance().setSwanSearchMsg("");
            swanSearchInProgress.set(false);
            saveSwanSearchResult(!isRetryableErrorCode(errorCode), "");
        }

        @Override
        public void onSuccess(String data) {
            Logger.infoLog(TAG, "onSuccess");
            saveSwanSearchResult(true, data);
            swanSearchInProgress.set(false);
            BaiduBoxPreferenceManager.getInstance().setSwanSearchMsg(data);
            // WebView parameters are pushed only after the new message is saved and persisted.
            BaiduBoxCloudParaManager.getInstance().setParasToWebView();
        }
    }

    /**
     * Swan 搜索结果
     */
    static class SwanSearchResult {
        @SerializedName("schema_header")
        @Nullable
        private String schemaHeader;

        @Nullable
        public String getSchemaHeader() {
            return schemaHeader;
        }
    }

    /**
     * INSTANCE is built on the first getInstance call, and class initialization guarantees it is
     * built once.
     */
    private static final class SingletonHolder {
        private static final FastAppMsgHolder INSTANCE = new FastAppMsgHolder();
    }
}
