/*
 * Builds the HTTP authentication dialog for a tab and connects it to the web view's
 * HttpAuthHandler. createLoginPrompt formats the message from the tab's origin and wraps the
 * handler in HttpAuthPromptHandler. That wrapper forwards the user's cancel or credentials once
 * and then drops the handler, so any later click does nothing.
 */
package com.huawei.browser.errorpage;

import android.content.Context;

import androidx.annotation.Nullable;

import com.huawei.browser.R;
import com.huawei.browser.log.Logger;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.utils.BrowserTextUtils;
import com.huawei.browser.widget.LoginPromptDialog;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hisurf.webview.HttpAuthHandler;

/**
 * http login prompt handler
 *
 */
public class LoginPromptHandler {
    private static final String TAG = "LoginPromptHandlerImpl";

    private LoginPromptHandler() {
    }

    /**
     * create the login prompt
     *
     * @param context context
     * @param tab tab
     * @param authHandler auth handler
     * @param host host
     * @param realm realm
     * @return LoginPromptDialog login prompt
     */
    @Nullable
    public static LoginPromptDialog createLoginPrompt(Context context, Tab tab,
            HttpAuthHandler authHandler, String host, String realm) {
        Logger.infoLog(TAG, "onReceivedHttpAuthRequest");
        String messageBody;
        String url = tab.getUrl();
        // A null or empty tab URL yields no dialog and a null return, because the message needs
        // the page origin.
        if (url == null || StringUtils.isEmpty(url)) {
            Logger.infoLog(TAG, "onReceivedHttpAuthRequest url is null");
            return null;
        } else {
            // The message names the origin of the tab's current URL, as returned by
            // BrowserTextUtils.getOrigin.
            messageBody = context.getResources()
                    .getString(R.string.http_auth_diag_msg, BrowserTextUtils.getOrigin(url));
        }
        return new LoginPromptDialog(context, new HttpAuthPromptHandler(messageBody, authHandler));
    }


    /**
     * Forwards the login prompt result to the http auth handler.
     */
    public static class HttpAuthPromptHandler implements LoginPromptDialog.PromptHandler {
        private String messageBody;
        /**
         * Cleared after the first cancel or proceed, so the auth request is answered at most once
         * per prompt. A null handler from the caller turns both actions into no-ops.
         */
        @Nullable
        private HttpAuthHandler authHandler;

        HttpAuthPromptHandler(String messageBody, @Nullable HttpAuthHandler authHandler) {
            this.messageBody = messageBody;
            this.authHandler = authHandler;
        }

        @Override
        public void cancel() {
            Logger.infoLog(TAG, "enter cancel");
            if (authHandler == null) {
                Logger.infoLog(TAG, "cancel, AuthHandler == null");
                return;
            }
            authHandler.cancel();
            // Clearing here makes a later proceed or a second cancel return early instead of
            // answering the same request twice.
            authHandler = null;
        }

        @Override
        public String getMessageBody() {
            return messageBody;
        }

        @Override
        public void proceed(String username, String password) {
            Logger.infoLog(TAG, "enter proceed");
            if (authHandler == null) {
                Logger.infoLog(TAG, "proceed, AuthHandler == null");
                return;
            }
            // The credentials go straight to the auth handler and are not kept by this object.
            authHandler.proceed(username, password);
            authHandler = null;
        }
    }
}
