/*
 * Handles the text-selection action menu of a HiSurf web view: Copy shows a short "copied" toast
 * and then returns whatever the base extension returns, while Search hands the selected text to
 * searchInBrowser. searchInBrowser builds an ACTION_SEARCH intent limited to this app's own
 * package and starts it from the application context. It returns false without starting anything
 * when the context or package manager is null, when the activity query throws, or when no activity
 * resolves; otherwise it starts the activity and returns true.
 */
package com.huawei.browser.webview;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.huawei.browser.R;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.framework.utils.ToastUtils;
import com.huawei.hicloud.secure.SafeIntentUtils;
import com.huawei.hisurf.webview.WebChromeClientExtension;
import com.huawei.hisurf.webview.WebView;
import com.huawei.secure.android.common.intent.IntentUtils;

import java.util.List;

/**
 * This WebChromeClientExtension extends common use extension.
 *
 */
public class BaseWebChromeClientExtension extends WebChromeClientExtension {

    /** log prefix. */
    private static final String LOG_TAG = "BaseWebChromeClientExtension";

    /**
     * The boolean result is what onActionItemClickSearch reports back to the web view as the
     * click's outcome.
     */
    protected boolean searchInBrowser(String content) {
        Context applicationContext = AppContextHolder.getAppContext();
        if (applicationContext == null) {
            Logger.errorLog(LOG_TAG, "applicationContext is null.");
            return false;
        }

        Intent intent = new Intent(Intent.ACTION_SEARCH);
        intent.setAction(Intent.ACTION_SEARCH);
        intent.putExtra(SearchManager.QUERY, content);
        // Limiting the intent to this package means only this app's own activities can match, so
        // the empty check below asks whether the app itself declares a search handler.
        SafeIntentUtils.safeSetPackage(intent, applicationContext.getPackageName());

        // Needed because the activity is started from the application context rather than an
        // Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        PackageManager packageManager = applicationContext.getPackageManager();
        if (packageManager == null) {
            Logger.infoLog(LOG_TAG, "searchInBrowser PackageManager is null.");
            return false;
        }

        List<ResolveInfo> apps;
        // A RuntimeException from the package manager becomes a plain false instead of propagating
        // into the web view callback.
        try {
            apps = packageManager.queryIntentActivities(intent, 0);
        } catch (RuntimeException e) {
            Logger.errorLog(LOG_TAG, "queryIntentActivities RuntimeException");
            return false;
        }

        if (apps.isEmpty()) {
            Logger.infoLog(LOG_TAG, "apps is empty.");
            return false;
        }

        // True is returned once a matching activity was found; the start call's own result is not
        // inspected.
        IntentUtils.safeStartActivity(applicationContext, intent);

        return true;
    }

    @Override
    public boolean onActionItemClickCopy(WebView view, String content) {
        Logger.debugLog(LOG_TAG, "onActionItemClickCopy");
        Context applicationContext = AppContextHolder.getAppContext();
        // With no context the toast is skipped, but the base class still handles the copy.
        if (applicationContext != null) {
            ToastUtils.toastShortMsg(applicationContext, R.string.text_has_copy);
        }

        return super.onActionItemClickCopy(view, content);
    }

    @Override
    public boolean onActionItemClickSearch(WebView view, String content) {
        Logger.debugLog(LOG_TAG, "onActionItemClickCopy");
        return searchInBrowser(content);
    }
}
