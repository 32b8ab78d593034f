/*
 * Reports to other apps, through `call`, whether the package named by `SEARCH_PACKAGE` is
 * installed on the device. `call` answers only the method name `METHOD_UPGRADE_INTRO`.
 * `getUpgradeIntroState` turns the boolean from `isPackageInstalled` into `RESULT_INSTALLED` or
 * `RESULT_NOT_INSTALLED` and stores it under `KEY_IS_UPDATE`. The five data operations (query,
 * insert, update, delete, getType) store and return nothing.
 */
package com.huawei.browser.directboot;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BrowserGuideProvider extends ContentProvider {
    private static final String LOG_TAG = "HWBR-O-1127|BrowserGuideProvider";

    private static final String KEY_IS_UPDATE = "is_update";

    private static final String SEARCH_PACKAGE = "com.huawei.hwsearch";

    /**
     * The codes are reversed from a boolean reading: 0 means installed and 1 means not installed.
     */
    private static final int RESULT_INSTALLED = 0;
    private static final int RESULT_NOT_INSTALLED = 1;

    private static final String METHOD_UPGRADE_INTRO = "browser_upgrade_intro";

    /**
     * Returns true only when `getPackageInfo` hands back a non-null `PackageInfo`. A missing
     * package (`NameNotFoundException`) or a `RuntimeException` from the package manager is logged
     * and counted as not installed, so neither escapes to the caller.
     */
    private boolean isPackageInstalled(Context context, @NonNull String packageName) {
        PackageManager packageManager = context.getPackageManager();
        if (packageManager == null) {
            Log.e(LOG_TAG, "PackageManager is null");
            return false;
        }
        PackageInfo packageInfo = null;
        int supportFlag = 16384;
        try {
            packageInfo = packageManager.getPackageInfo(packageName, supportFlag);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(LOG_TAG, "NameNotFoundException");
        } catch (RuntimeException e) {
            Log.e(LOG_TAG, "RuntimeException");
        }
        return packageInfo != null;
    }

    private int getUpgradeIntroState(Context context) {
        // Example: with the package present the result is 0; when it is absent, or the lookup
        // fails, the result is 1.
        return isPackageInstalled(context, SEARCH_PACKAGE) ? RESULT_INSTALLED : RESULT_NOT_INSTALLED;
    }

    @Override
    public final Bundle call(@NonNull String method, @Nullable String arg, @Nullable Bundle extras) {
        Log.i(LOG_TAG, "BrowserGuideProvider call");
        // The bundle is never null. It stays empty when there is no context or the method name is
        // unknown, and `Bundle.getInt` on a missing key returns 0, the same value as
        // `RESULT_INSTALLED`, so callers need `containsKey` to tell the cases apart.
        Bundle bundle = new Bundle();
        Context context = getContext();
        if (null == context) {
            Log.w(LOG_TAG, "context is null");
            return bundle;
        }
        if (METHOD_UPGRADE_INTRO.equals(method)) {
            int result = getUpgradeIntroState(context);
            Log.i(LOG_TAG, "is show upgrade intro, result: " + result);
            bundle.putInt(KEY_IS_UPDATE, result);
        }

        return bundle;
    }

    @Override
    public boolean onCreate() {
        // Creation reports success only when a context is attached, which `call` also needs.
        return getContext() != null;
    }

    /**
     * Row operations change nothing and always report 0 affected rows.
     */
    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Override
    @Nullable
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Override
    @Nullable
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        return null;
    }

    @Override
    @Nullable
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection,
                        @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        return null;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection,
                      @Nullable String[] selectionArgs) {
        return 0;
    }
}
