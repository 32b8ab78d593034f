package com.huawei.browser.instantapps;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import androidx.annotation.Nullable;

/**
 * Tells intents and handlers that lead to an instant app (an app run without install) apart,
 * so that external navigation neither counts them as installed handlers nor hands links to them.
 */
public final class InstantAppsFilter {
    /** Package of the system component that runs instant apps. */
    private static final String INSTANT_APPS_SUPERVISOR_PACKAGE = "com.google.android.instantapps.supervisor";

    private static final InstantAppsFilter INSTANCE = new InstantAppsFilter();

    private InstantAppsFilter() {
    }

    public static InstantAppsFilter getInstance() {
        return INSTANCE;
    }

    /**
     * Whether the intent is addressed to the instant app runner.
     *
     * @param intent the intent to check
     * @return true when the intent's package or component belongs to the instant app runner
     */
    public static boolean isIntentToInstantApp(@Nullable Intent intent) {
        if (intent == null) {
            return false;
        }
        if (INSTANT_APPS_SUPERVISOR_PACKAGE.equals(intent.getPackage())) {
            return true;
        }
        ComponentName component = intent.getComponent();
        return component != null && INSTANT_APPS_SUPERVISOR_PACKAGE.equals(component.getPackageName());
    }

    /**
     * Whether a resolved handler is an instant app rather than an installed one.
     *
     * @param resolveInfo the resolved handler
     * @return true for an instant app handler
     */
    public boolean isInstantApp(@Nullable ResolveInfo resolveInfo) {
        if (resolveInfo == null) {
            return false;
        }
        if (resolveInfo.isInstantAppAvailable) {
            return true;
        }
        return resolveInfo.activityInfo != null
            && INSTANT_APPS_SUPERVISOR_PACKAGE.equals(resolveInfo.activityInfo.packageName);
    }
}
