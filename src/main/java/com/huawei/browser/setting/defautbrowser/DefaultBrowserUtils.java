/*
 * Guides the user to make this app the system default browser and reports progress through a
 * DefaultBrowserSettingCallBack. setDefaultBrowser picks the path by API level. From Q it asks
 * RoleManager for the browser role. Below Q it checks which package resolves web links with
 * getDefaultBrowser. If none is set it shows a guide dialog; if another app is the default, it
 * shows a dialog that sends the user to that app's details page to clear its defaults. On return
 * from that page the default is resolved again, and the guide page opens only once the default has
 * been cleared. Both dialog fields are static and are replaced on each show.
 */
package com.huawei.browser.setting.defautbrowser;

import android.app.Activity;
import android.app.role.RoleManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.huawei.browser.R;
import com.huawei.browser.configserver.ConfigServerClient;
import com.huawei.browser.log.Logger;
import com.huawei.browser.widget.BrowserDialog;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.ui.BaseDialog;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.secure.SafeIntentUtils;

/**
 * DefaultBrowserUtils
 *
 */
public class DefaultBrowserUtils {
    private static final String TAG = "DefaultBrowserUtils";
    /**
     * Boolean extra put on the guide-page intent, so the activity that receives it can tell it was
     * opened to set the default browser.
     */
    public static final String EXTRA_SET_DEFAULT_BROWSER = "com.huawei.browser.setDefaultBrowser";
    public static final String SCHEME_HTTP = "http";
    /**
     * Package suffix of the system resolver activity; getDefaultBrowser treats a match as meaning
     * no default browser is set.
     */
    public static final String INTERNAL_APP_PACKAGE_SUFFIX = "android.internal.app";

    /**
     * Latest guide dialog, kept so a later call can dismiss the one still showing before it
     * creates another.
     */
    @Nullable
    private static volatile BrowserDialog guideDialog = null;
    @Nullable
    private static volatile BrowserDialog clearCacheDialog = null;

    /**
     * Runs after the user returns from the app details page. It returns true and opens the guide
     * page only when no default browser resolves any more; otherwise it returns false so the
     * caller can report failure.
     */
    private static boolean clearDefaultBrowserSetting(Activity context,
            @NonNull DefaultBrowserSettingCallBack callBack) {
        String defaultBrowser = getDefaultBrowser(context);
        if (StringUtils.isEmpty(defaultBrowser)) {
            launchDefaultBrowserSettingPage(context, callBack);
            return true;
        }
        Logger.infoLog(TAG, "clear cache fail!");
        return false;
    }

    /**
     * Opens the system app details page of the current default so its defaults can be cleared
     * there. The result promise always goes to onAppDetailsResult, because success is judged by
     * resolving the default again, not by the activity result.
     */
    private static void openAppDetailsSettings(@NonNull BaseActivity context, String defaultPackageName,
            @NonNull DefaultBrowserSettingCallBack callBack) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", defaultPackageName, null);
        intent.setData(uri);
        context.startActivityForResult(intent)
                .thenAccept(result -> onAppDetailsResult(context, callBack, result));
    }

    /**
     * Get default browser
     *
     * @param context Context
     * @return package name of the default browser, or null if none is set
     */
    @Nullable
    public static String getDefaultBrowser(@Nullable Context context) {
        if (context == null) {
            Logger.errorLog(TAG, "context is null");
            return null;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Above N a bare http URI with an empty host is resolved; on N and below the configured
        // guide URL is resolved instead.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            intent.setData(Uri.fromParts(SCHEME_HTTP, "", null));
        } else {
            intent.setData(Uri.parse(ConfigServerClient.getDefaultBrowserGuideUrl()));
        }
        // MATCH_DEFAULT_ONLY limits the match to activities that carry the default category, which
        // is how the system picks the handler for a plain link.
        ResolveInfo result = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        // Both a missing match and the resolver below count as no default, so callers get either
        // null or a non-empty package name that is not the resolver.
        if (result == null || result.activityInfo == null || StringUtils.isEmpty(result.activityInfo.packageName)) {
            Logger.errorLog(TAG, "result is null");
            return null;
        }
        // A system chooser resolving the intent means no default browser is set
        if (result.activityInfo.packageName.endsWith(INTERNAL_APP_PACKAGE_SUFFIX)) {
            Logger.infoLog(TAG, "default empty browser");
            return null;
        }
        Logger.debugLog(TAG, "getDefaultBrowser:" + result.activityInfo.packageName);
        return result.activityInfo.packageName;
    }

    private static void onAppDetailsResult(BaseActivity context, DefaultBrowserSettingCallBack callBack,
            Promise.Result result) {
        if (clearDefaultBrowserSetting(context, callBack)) {
            return;
        }
        callBack.clearCacheFail();
    }

    /**
     * The promise result is not inspected: onCompleteQ fires once the role request activity
     * returns, whether or not the role was granted.
     */
    private static void onRoleRequestResult(DefaultBrowserSettingCallBack callBack,
            Promise.Result result) {
        Logger.infoLog(TAG, "set default complete!");
        callBack.onCompleteQ();
    }

    /**
     * Notifies the callback first, then opens the configured guide URL as a VIEW intent flagged
     * with EXTRA_SET_DEFAULT_BROWSER, passed through SafeIntentUtils before it is started.
     */
    private static void launchDefaultBrowserSettingPage(Activity context,
            @NonNull DefaultBrowserSettingCallBack callBack) {
        callBack.defaultBrowserSettingShow();
        Uri uri = Uri.parse(ConfigServerClient.getDefaultBrowserGuideUrl());
        Intent detailIntent = new Intent(Intent.ACTION_VIEW, uri);
        detailIntent.putExtra(EXTRA_SET_DEFAULT_BROWSER, true);
        SafeIntentUtils.makeSafeBrowsable(detailIntent);
        context.startActivity(detailIntent);
    }

    public static void setDefaultBrowser(@NonNull BaseActivity context,
            @NonNull DefaultBrowserSettingCallBack callBack) {
        // The RoleManager browser role exists only from Q, so older releases use the dialog and
        // settings flow instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setDefaultBrowserQ(context, callBack);
        } else {
            setDefaultBrowserBelowQ(context, callBack);
        }
    }

    private static void setDefaultBrowserBelowQ(BaseActivity context,
            @NonNull DefaultBrowserSettingCallBack callBack) {
        Logger.infoLog(TAG, "setDefaultBrowserBelowQ");
        String defaultBrowser = DefaultBrowserUtils.getDefaultBrowser(context);
        // An empty result means only the system resolver handles links, so the guide is enough;
        // otherwise the existing default has to be cleared first.
        if (defaultBrowser == null || StringUtils.isEmpty(defaultBrowser)) {
            DefaultBrowserUtils.showGuideDialog(context, callBack);
        } else {
            DefaultBrowserUtils.showClearCacheDialog(context, defaultBrowser, callBack);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    private static void setDefaultBrowserQ(@NonNull BaseActivity context,
            @NonNull DefaultBrowserSettingCallBack callBack) {
        // If the role is unavailable or this app already holds it, the method returns without
        // calling any callback method.
        RoleManager roleManager = context.getSystemService(RoleManager.class);
        if (!roleManager.isRoleAvailable(RoleManager.ROLE_BROWSER)) {
            Logger.infoLog(TAG, "setDefaultBrowserQ role manager is not available");
            return;
        }
        if (roleManager.isRoleHeld(RoleManager.ROLE_BROWSER)) {
            Logger.infoLog(TAG, "setDefaultBrowserQ is already been set up");
            return;
        }
        Logger.infoLog(TAG, "setDefaultBrowserQ");
        // defaultBrowserSettingShow is called right after the role request starts, before the
        // system dialog returns; onRoleRequestResult runs later, when it does.
        context.startActivityForResult(roleManager.createRequestRoleIntent(RoleManager.ROLE_BROWSER))
                .thenAccept(result -> onRoleRequestResult(callBack, result));
        callBack.defaultBrowserSettingShow();
    }

    /**
     * showClearCacheDialog
     *
     * @param context Activity
     */
    private static synchronized void showClearCacheDialog(BaseActivity context, String defaultPackageName,
            @NonNull DefaultBrowserSettingCallBack callBack) {
        if (context == null) {
            Logger.errorLog(TAG, "show clear cache dialog,activity is null");
            return;
        }
        // The method is synchronized on the class, and a still-visible earlier dialog is dismissed
        // before the field is replaced, so only the newest dialog is tracked.
        if (clearCacheDialog != null && clearCacheDialog.isShowing()) {
            clearCacheDialog.dismiss();
        }
        Logger.infoLog(TAG, "showClearCacheDialog");
        View view = context.getLayoutInflater().inflate(R.layout.clear_cache_browser_instruction_dialog, null);
        clearCacheDialog = new BrowserDialog();
        clearCacheDialog.setTitle(ResUtils.getString(context, R.string.set_default_browser))
                .setView(view)
                .setPositive(ResUtils.getString(context, R.string.clear_default_setting))
                .setNegative(ResUtils.getString(context, R.string.cancel));
        clearCacheDialog.onPositiveClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                openAppDetailsSettings(context, defaultPackageName, callBack);
                return super.call();
            }
        });
        clearCacheDialog.setCancelable(false);
        clearCacheDialog.customShow(context);
        // clearCacheShow is reported once the dialog is shown. The guide dialog sends no such
        // notification; its callback fires only when the guide page is launched.
        callBack.clearCacheShow();
    }

    /**
     * showGuideDialog
     *
     * @param context Activity
     */
    private static synchronized void showGuideDialog(BaseActivity context,
            @NonNull DefaultBrowserSettingCallBack callBack) {
        if (context == null) {
            Logger.errorLog(TAG, "show guide dialog,activity is null");
            return;
        }
        // Same dismiss-then-replace rule as the clear cache dialog.
        if (guideDialog != null && guideDialog.isShowing()) {
            guideDialog.dismiss();
        }
        Logger.infoLog(TAG, "showGuideDialog");
        guideDialog = new BrowserDialog();
        guideDialog.setTitle(ResUtils.getString(context, R.string.set_default_browser))
                .setMessage(ResUtils.getString(context, R.string.setting_default_tips))
                .setPositive(ResUtils.getString(context, R.string.to_set_default))
                .setNegative(ResUtils.getString(context, R.string.cancel));
        guideDialog.onPositiveClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                // The positive button goes straight to the guide page, because on this path no
                // existing default needs clearing.
                launchDefaultBrowserSettingPage(context, callBack);
                return super.call();
            }
        });
        guideDialog.setCancelable(false);
        guideDialog.customShow(context);
    }
}
