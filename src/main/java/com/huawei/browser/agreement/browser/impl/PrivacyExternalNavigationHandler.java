/*
 * Intercepts privacy-related links opened by web content and hands them to system apps or settings
 * screens instead of loading them. handleUrl tries four handlers in a fixed order and stops at the
 * first one that claims the URL; false means none did, and the caller handles the URL as usual.
 * Hwpps privacy links go to the account app only before setup completes. Mailto links go through
 * the external navigation delegate, other hwpps links open ad settings, and oobe links open the
 * data privacy center.
 */
package com.huawei.browser.agreement.browser.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.SettingPersonalizedAdsActivity;
import com.huawei.browser.childmode.ChildModeManager;
import com.huawei.browser.externalnav.ExternalNavigationDelegate;
import com.huawei.browser.externalnav.ExternalNavigationDelegateImpl;
import com.huawei.browser.grs.utils.OobeUtil;
import com.huawei.browser.log.Logger;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.PackageUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.RomUtils;
import com.huawei.hicloud.framework.utils.ProductDataUtils;
import com.huawei.hicloud.framework.utils.SafeParseUri;
import com.huawei.hicloud.secure.SafeIntentUtils;
import com.huawei.secure.android.common.intent.IntentUtils;

public class PrivacyExternalNavigationHandler {
    private static final String logTag = "PrivacyExternalNavigationHandler";
    private static final String mailtoScheme = "mailto";
    private static final String hwppsScheme = "hwpps";
    private static final String hwppsPrivacyUrl = "hwpps://privacy";
    private static final String oobeScheme = "oobe://";
    private static final String hwidPackage = "com.huawei.hwid";
    public static final String systemManagerPackage = "com.huawei.systemmanager";
    public static final String honorSystemManagerPackage = "com.hihonor.systemmanager";
    public static final String dataPrivacyActivity = "com.huawei.dataprivacycenter.MainActivity";

    /**
     * Built once per handler from the constructor's context and used only for mailto links.
     */
    private final ExternalNavigationDelegate navigationDelegate;

    public PrivacyExternalNavigationHandler(Context context) {
        this.navigationDelegate = new ExternalNavigationDelegateImpl(context);
    }

    /**
     * Consumes the URL even if starting the data privacy center throws, because the exception is
     * caught and true is still returned. It falls through only when systemManagerPackage is not a
     * system app.
     */
    private boolean handleOobeLink(
            @NonNull String url, @NonNull Activity activity) {
        // The oobe prefix includes ://, whereas the mailto and hwpps checks match only the bare
        // scheme name.
        if (!url.startsWith(oobeScheme)) {
            return false;
        }
        if (!PackageUtils.isTargetAppSystemApp(activity, systemManagerPackage)) {
            Logger.errorLog(logTag, "data privacy is not system app");
            return false;
        }
        try {
            Intent intent = new Intent();
            intent.setClassName(systemManagerPackage, dataPrivacyActivity);
            IntentUtils.safeStartActivity(activity, intent);
        } catch (RuntimeException e) {
            Logger.errorLog(logTag, "failed to start data privacy center");
        }
        return true;
    }

    private boolean handleMailLink(
            @NonNull String url, @NonNull Activity activity, @Nullable Tab tab) {
        if (!url.startsWith(mailtoScheme)) {
            return false;
        }
        // A mailto link without a tab is not claimed, which leaves it to the caller.
        if (tab == null) {
            return false;
        }
        Intent intent = SafeParseUri.parseUri(url, 1);
        navigationDelegate.startActivityIfNeeded(
                            activity, intent, tab, null
        );
        return true;
    }

    private boolean launchOaidDeepLink(
            @NonNull String url) {
        // Shared by both hwpps paths. Returns false when the URL cannot be parsed or no activity
        // of the account package resolves it, so the link is then not claimed.
        Intent intent = SafeParseUri.parseUri(url, 1);
        if (intent == null) {
            Logger.errorLog(logTag, "parse uri intent is null");
            return false;
        }
        // The start uses the application context rather than an activity, so Android requires a
        // new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage(hwidPackage);
        SafeIntentUtils.makeSafeBrowsable(intent);
        Context context = AppContextHolder.getAppContext();

        // The package is set before the query, so only that package's activities count.
        if (ListUtil.isEmpty(context.getPackageManager().queryIntentActivities(intent, 0))) {
            Logger.errorLog(logTag, "cannot resolve activities");
            return false;
        }
        Logger.infoLog(logTag, "launch oaid deep link");
        IntentUtils.safeStartActivity(context, intent);
        return true;
    }

    private boolean handleHwppsLink(
            @NonNull String url, @NonNull Activity activity) {
        if (!url.startsWith(hwppsScheme)) {
            return false;
        }
        // Child mode claims the link but launches nothing, so the link is neither opened nor
        // loaded.
        if (ChildModeManager.getInstance().isChildMode()) {
            Logger.infoLog(logTag, "is childMode, can't launch ad setting");
            return true;
        }
        Context context = AppContextHolder.getAppContext();
        // Cross-package builds on devices that are neither EMUI nor Honor open the in-app ad
        // settings screen instead of the account app.
        if (ProductDataUtils.isCrossPackage(context)
                && !RomUtils.isEmui()
                && !RomUtils.isHonor()) {
            Logger.infoLog(logTag, "cross device, oaid setting link");
            Intent intent = new Intent();
            intent.setClass(context, SettingPersonalizedAdsActivity.class);
            IntentUtils.safeStartActivity(activity, intent);
            return true;
        }
        // The oobe handler does not match hwpps links, so returning false here makes handleUrl
        // return false for this link.
        if (!PackageUtils.isTargetAppSystemApp(activity, hwidPackage)) {
            Logger.errorLog(logTag, "hwid is not system app");
            return false;
        }
        return launchOaidDeepLink(url);
    }

    private boolean handleHwppsPrivacyLink(
            @NonNull String url, @NonNull Activity activity) {
        if (OobeUtil.isSetupWizardCompleted(activity)) {
            return false;
        }

        if (!url.startsWith(hwppsPrivacyUrl)) {
            return false;
        }
        return launchOaidDeepLink(url);
    }

    public boolean handleUrl(@NonNull String url, @NonNull Activity activity, @Nullable Tab tab) {
        // Order matters: the specific privacy link must be tried before the general hwpps handler,
        // which would otherwise claim it.
        if (handleHwppsPrivacyLink(url, activity)) {
            Logger.infoLog(logTag, "is oobe oaid privacy link");
            return true;
        }

        if (handleMailLink(url, activity, tab)) {
            Logger.infoLog(logTag, "is mail link");
            return true;
        }

        if (handleHwppsLink(url, activity)) {
            Logger.infoLog(logTag, "is oaid setting link");
            return true;
        }

        if (handleOobeLink(url, activity)) {
            Logger.infoLog(logTag, "is ads check more link");
            return true;
        }
        return false;
    }
}
