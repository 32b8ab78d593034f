/*
 * Hands an hbid value to approved callers through one exact query uri. query checks, in order: the
 * exact uri string, an application context, that the caller is a system app, the user agreement
 * with the hbid switch, and the package whitelist. A failed uri, context, system-app or whitelist
 * check returns null. An unsigned agreement instead returns a result cursor with code "1" and no
 * data. The whitelist is static: it starts as two built-in packages, is replaced from the cached
 * HbidConfig on the first check, and can be replaced again through updateWhitelist.
 */
package com.huawei.browser.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.cache.BrowserSelfCfgCache;
import com.huawei.browser.configserver.model.HbidConfig;
import com.huawei.browser.hbid.HbIdManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.framework.utils.PackageUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public class HbidProvider extends ContentProvider {
    private static final String LOG_TAG = "HbidProvider";

    // Uri that query hbid
    private static final String QUERY_HBID_URI =
            "content://com.huawei.browser.provider/query_hbid";

    /* Allow query hbid applications*/
    private static final String TOTEM_WEATHER_PACKAGE = "com.huawei.android.totemweather";
    private static final String INTELLIGENT_PACKAGE = "com.huawei.intelligent";
    private static final Set<String> DEFAULT_WHITELIST =
            new HashSet<>(Arrays.asList(TOTEM_WEATHER_PACKAGE, INTELLIGENT_PACKAGE));
    @NonNull
    private static volatile Set<String> packageWhitelist = DEFAULT_WHITELIST;
    /**
     * Becomes true on the first whitelist check, so isPackageWhitelisted reads the config cache at
     * most once; later changes arrive only through updateWhitelist.
     */
    private static AtomicBoolean whitelistLoaded = new AtomicBoolean();

    // Result cursor columns
    private static final String RESULT_CODE_COLUMN = "resultCode";
    private static final String RESULT_DATA_COLUMN = "resultData";

    // Successful
    private static final String CODE_SUCCESS = "0";

    // Agreement not signed
    private static final String CODE_AGREEMENT_NOT_SIGNED = "1";

    /**
     * Order matters because buildResultCursor fills values by position: code first, hbid second.
     */
    private final String[] resultColumns = {RESULT_CODE_COLUMN, RESULT_DATA_COLUMN};

    private MatrixCursor buildResultCursor(String resultCode, @Nullable String hbid) {
        // Capacity 1 because exactly one row is added; hbid is null in the agreement-not-signed
        // result.
        MatrixCursor cursor = new MatrixCursor(resultColumns, 1);
        cursor.addRow(new String[] {resultCode, hbid});
        return cursor;
    }

    private boolean isAgreementSigned() {
        // The agreement flag must be set and the switch state must equal exactly 1; any other
        // switch value counts as not signed.
        return BrowserPreferenceManager.getInstance().isUserAgreementSigned()
                && BrowserPreferenceManager.getInstance().getHbidSwitchState() == 1;
    }

    private boolean isPackageWhitelisted(@Nullable String packageName) {
        // Null or empty names are rejected before the whitelist is ever loaded.
        if (packageName == null || packageName.isEmpty()) {
            return false;
        }

        // Load list when the whitelist is checked for the first time.
        if (whitelistLoaded.compareAndSet(false, true)) {
            // compareAndSet lets only one thread load; a concurrent first caller may still check
            // against the default set.
            updateWhitelist(BrowserSelfCfgCache.getInstance().getHbidConfig());
        }

        return packageWhitelist.contains(packageName);
    }

    public static synchronized void updateWhitelist(@Nullable HbidConfig hbidConfig) {
        // A null config or null list restores the two defaults; an empty list gives an empty set,
        // so no package passes.
        List<String> packages = hbidConfig == null ? null : hbidConfig.getQueryHbidWhitePkgList();
        if (packages == null) {
            Logger.i(LOG_TAG, "updateHbidConfig: reset to default");
            packageWhitelist = DEFAULT_WHITELIST;
        } else {
            Logger.i(LOG_TAG, "updatePackageWhitelist, size=" + ListUtil.getSize(packages));
            // Copied into a new HashSet, so later changes to the config's list do not alter the
            // whitelist.
            packageWhitelist = new HashSet<>(packages);
        }
    }

    @Override
    public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
        Logger.i(LOG_TAG, "delete");
        return 0;
    }

    @Override
    @Nullable
    public String getType(@NonNull Uri uri) {
        Logger.i(LOG_TAG, "getType");
        return null;
    }

    @Override
    @Nullable
    public Uri insert(@NonNull Uri uri, ContentValues values) {
        Logger.i(LOG_TAG, "insert");
        return null;
    }

    @Override
    public boolean onCreate() {
        Logger.i(LOG_TAG, "onCreate");
        // Reports start-up as unsuccessful; query relies on no state set here.
        return false;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        Logger.i(LOG_TAG, "query");
        // The whole string must match, so any extra path segment, query parameter or fragment
        // returns null.
        if (!(QUERY_HBID_URI.equals(uri.toString()))) {
            Logger.e(LOG_TAG, "uri is wrong");
            return null;
        }

        // Uses the application context holder rather than getContext().
        Context context = AppContextHolder.getAppContext();
        if (context == null) {
            Logger.e(LOG_TAG, "context is null");
            return null;
        }

        String packageName = getCallingPackage();
        // getCallingPackage() can be null, and a null name is rejected later by
        // isPackageWhitelisted in any case.
        if (!(PackageUtils.isTargetAppSystemApp(context, packageName))) {
            Logger.i(LOG_TAG, "not system app");
            return null;
        }

        if (!isAgreementSigned()) {
            Logger.e(LOG_TAG, "Agreement not signed");
            // Reached before the whitelist check, so any system app receives code "1" when the
            // agreement or switch is off.
            return buildResultCursor(CODE_AGREEMENT_NOT_SIGNED, null);
        }

        if (!isPackageWhitelisted(packageName)) {
            Logger.i(LOG_TAG, "package not in whitelist: " + packageName);
            return null;
        }

        // Success returns code "0" with the current hbid from HbIdManager.
        return buildResultCursor(CODE_SUCCESS, HbIdManager.getInstance().getHbIdData().getHbId());
    }

    @Override
    public int update(@NonNull Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        Logger.i(LOG_TAG, "update");
        return 0;
    }
}
