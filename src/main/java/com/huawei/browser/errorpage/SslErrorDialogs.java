/*
 * Builds the four SSL error dialogs and wires their buttons to the web view's SslErrorHandler and
 * to BrowserSSLErrorDelegate. Each builder only configures and returns a new BrowserDialog;
 * showing it is left to the caller, as BrowserSslErrorHandler does. Every button that cancels
 * calls handler.cancel before the delegate, and the continue buttons call handler.proceed, so each
 * click answers the pending SSL request once. The Wi-Fi-connected dialog gets no handler and only
 * notifies the delegate.
 */
package com.huawei.browser.errorpage;

import com.huawei.browser.R;
import com.huawei.browser.log.Logger;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.utils.ResourcesUtil;
import com.huawei.browser.widget.BrowserDialog;
import com.huawei.hicloud.framework.ui.BaseDialog;
import com.huawei.hisurf.webview.SslErrorHandler;

/**
 * ssl error dialogs
 *
 */
public class SslErrorDialogs {
    private static final String TAG = "BrowserSSLErrorDialog";

    /**
     * The flag goes to the BrowserDialog constructor: true for the fatal and normal dialogs, false
     * for the captive-portal and Wi-Fi ones.
     */
    private static BrowserDialog createDialog(boolean positiveIsRed) {
        return new BrowserDialog(positiveIsRed);
    }

    /**
     * create captive portal ssl error dialog
     *
     * @param delegate delegate
     * @param handler handler
     * @param tab tab
     * @return browser dialog
     */
    public static BrowserDialog createCaptivePortalDialog(final BrowserSSLErrorDelegate delegate,
                                                           final SslErrorHandler handler, final Tab tab) {
        Logger.infoLog(TAG, "[SSL]show captive portal ssl error dialog.");
        BrowserDialog dialog = createDialog(false);
        dialog.setMessage(ResourcesUtil.getString(R.string.ssl_captive_error_msg));
        dialog.setNegative(ResourcesUtil.getString(R.string.ssl_error_diag_cancel_btn));
        dialog.setPositive(ResourcesUtil.getString(R.string.ssl_error_diag_continue_btn));
        dialog.onNegativeClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                handler.cancel();
                delegate.goToLastPageWhenCancel(tab);
                return true;
            }
        });
        dialog.onPositiveClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                // proceed is called before the delegate. The delegate gets a key freshly made by
                // generateUniqueKey on each click, not the key used by the probe.
                handler.proceed();
                delegate.onCaptivePortalErrorContinue(tab, SslSettings.getInstance().generateUniqueKey());
                return true;
            }
        });
        return dialog;
    }

    /**
     * create fatal ssl error dialog
     *
     * @param delegate delegate
     * @param handler handler
     * @param tab tab
     * @param originUrl originUrl
     * @return BrowserDialog
     */
    public static BrowserDialog createFatalErrorDialog(final BrowserSSLErrorDelegate delegate,
                                                        final SslErrorHandler handler, final Tab tab,
                                                        final String originUrl) {
        Logger.infoLog(TAG, "[SSL]show fatal ssl error dialog.");
        BrowserDialog dialog = createDialog(true);

        dialog.setMessage(ResourcesUtil.getString(R.string.ssl_fatal_error_msg));
        dialog.setPositive(ResourcesUtil.getString(R.string.ssl_error_diag_reload_btn));
        dialog.setNegative(ResourcesUtil.getString(R.string.ssl_error_diag_cancel_btn));

        // Reload first cancels the failed request and then asks the delegate to load originUrl
        // again; this dialog has no proceed path.
        dialog.onPositiveClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                handler.cancel();
                delegate.onFatalErrorReload(tab, originUrl);
                return true;
            }
        });

        dialog.onNegativeClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                handler.cancel();
                delegate.goToLastPageWhenCancel(tab);
                return true;
            }
        });
        return dialog;
    }

    /**
     * create normal error dialog
     *
     * @param delegate delegate
     * @param handler handler
     * @param tab tab
     * @return BrowserDialog
     */
    public static BrowserDialog createNormalErrorDialog(final BrowserSSLErrorDelegate delegate,
                                                         final SslErrorHandler handler, final Tab tab) {
        Logger.infoLog(TAG, "[SSL]show normal ssl error dialog.");
        BrowserDialog browserDialog = createDialog(true);

        browserDialog.setMessage(ResourcesUtil.getString(R.string.ssl_normal_error_msg));
        browserDialog.setPositive(ResourcesUtil.getString(R.string.ssl_error_diag_continue_btn));
        browserDialog.setNegative(ResourcesUtil.getString(R.string.ssl_error_diag_cancel_btn));

        // Unlike the other dialogs, the normal dialog's actions return super.call(), so the
        // default OnAction result applies after proceed or cancel.
        browserDialog.onPositiveClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                handler.proceed();
                return super.call();
            }
        });

        browserDialog.onNegativeClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                handler.cancel();
                delegate.goToLastPageWhenCancel(tab);
                return super.call();
            }
        });
        return browserDialog;
    }


    /**
     * create wifi connected dialog
     *
     * @param delegate delegate
     * @param tab tab
     * @return BrowserDialog
     */
    public static BrowserDialog createWifiConnectedDialog(BrowserSSLErrorDelegate delegate,
                                                           Tab tab) {
        Logger.infoLog(TAG, "[SSL]show wifi success connected dialog.");
        // Only a positive button is set, and no SslErrorHandler is passed, so closing this dialog
        // only notifies the delegate.
        BrowserDialog dialog = createDialog(false);

        dialog.setMessage(ResourcesUtil.getString(R.string.ssl_connect_wifi_msg));
        dialog.setPositive(ResourcesUtil.getString(R.string.ssl_connect_wifi_diag_close_btn));

        dialog.onPositiveClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                delegate.onWifiConnectedErrorClose(tab);
                return true;
            }
        });
        return dialog;
    }
}
