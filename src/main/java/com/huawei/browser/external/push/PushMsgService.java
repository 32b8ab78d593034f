/*
 * Receives HMS push callbacks for new tokens and token errors. Both onNewToken variants feed
 * handleToken. It skips repeats and reports empty tokens as errors. Otherwise it caches, reports
 * and stores the token, passes it and the push channel on, and dispatches the token-complete
 * message. Both onTokenError variants extract an error code and send an error report through
 * PushClient. lastToken and tokenCompliant are per-instance state used only to detect repeats.
 */
package com.huawei.browser.external.push;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.log.Logger;
import com.huawei.browser.ntp.InfoFlowInitHelper;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.feedskit.NewsFeedUiSDK;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.Optional;
import com.huawei.hms.push.BaseException;
import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

public class PushMsgService extends HmsMessageService {
    private static final String TAG = "PushMsgService";

    private static final int MSG_GET_TOKEN_COMPLETE = 2;

    /**
     * The last token accepted by handleToken, paired with its compliance at that time; empty
     * tokens never replace it.
     */
    @Nullable
    private String lastToken = null;

    private boolean tokenCompliant;

    /**
     * A repeat needs the same token and the same compliance, so a token delivered again after the
     * IMEI config changes its compliance is handled again.
     */
    private boolean isSameAsLastToken(@Nullable String token, boolean tokenCompliant) {
        return StringUtils.equals(lastToken, token) && this.tokenCompliant == tokenCompliant;
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // Without a bundle, the push channel is passed as empty.
        handleToken(token, StringUtils.isEmpty(token) ? "token is null from onNewToken." : "", "");
    }

    @Override
    public void onTokenError(Exception error) {
        super.onTokenError(error);
        handleTokenError(error);
    }

    @Override
    public void onTokenError(Exception error, Bundle bundle) {
        super.onTokenError(error, bundle);
        handleTokenError(error);
    }

    @Override
    public void onNewToken(String token, Bundle bundle) {
        super.onNewToken(token, bundle);
        String tokenMsg = StringUtils.isEmpty(token) ? "token is null from onNewToken(with bundle)." : "";
        // The channel comes from the bundle's proxy_type entry; a null bundle gives an empty
        // channel.
        String pushChannel = (bundle != null) ? bundle.getString("proxy_type") : "";
        Logger.infoLog(TAG, "onSubjectToken called, pushChannel:" + pushChannel);

        handleToken(token, tokenMsg, pushChannel);
    }

    /**
     * Returns -1 when the exception is not an HMS BaseException.
     */
    private static Integer getErrorCode(Exception exception) {
        BaseException baseException = ClassCastUtils.cast(exception, BaseException.class);
        if (baseException == null) {
            Logger.errorLog(TAG, "exception cast error");
            return -1;
        }
        return baseException.getErrorCode();
    }

    private synchronized void handleToken(String token, String errorInfo, String pushChannel) {
        if (!PushInitHelper.isPushSupported(AppContextHolder.getAppContext())) {
            Logger.infoLog(TAG, "initHiAnalytics it is now in the OfflineMode");
            return;
        }

        boolean compliant = PushTokenPolicy.isTokenCompliant(token);
        // Only non-empty tokens can be skipped as repeats, so every empty token still reaches the
        // error report below.
        if (!TextUtils.isEmpty(token) && isSameAsLastToken(token, compliant)) {
            Logger.infoLog(TAG, "already received token, and this token is the same as last token, skip.");
            return;
        }

        if (TextUtils.isEmpty(token)) {
            Logger.infoLog(TAG, "getToken failed. " + errorInfo);
            PushClient.reportError(2, errorInfo);
            return;
        }

        // The method is synchronized, so a concurrent delivery of the same token waits for the
        // lock and then finds it recorded here.
        lastToken = token;
        tokenCompliant = compliant;

        Logger.infoLog(TAG, "getToken success");
        PushTokenPolicy.setCachedToken(token);
        // Reporting comes before setPushToken because reportToken skips a token equal to the
        // holder's current one.
        PushClient.reportToken(token, true);
        PushTokenHolder.getInstance().setPushToken(token);

        InfoFlowInitHelper.updatePushToken(token);
        NewsFeedUiSDK.setPushChannel(pushChannel);
        BrowserPreferenceManager.getInstance().setPushChannel(pushChannel);
        BrowserDispatcher.getInstance().send(MSG_GET_TOKEN_COMPLETE, null);
    }

    private void handleTokenError(Exception exception) {
        // The code and message go into one string, sent with error code 1, the code PushClient
        // also uses for a thrown exception.
        Integer errorCode = Optional.ofNullable(exception).map(PushMsgService::getErrorCode).orElse(-1);
        String errorInfo = "onTokenError: " + errorCode + ", error info: " + exception.getMessage();
        Logger.infoLog(TAG, errorInfo);
        PushClient.reportError(1, errorInfo);
    }
}
