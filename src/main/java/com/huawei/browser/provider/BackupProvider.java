/*
 * Exposes backup operations through the ContentProvider interface: call routes a method name,
 * insert routes a uri with its values, and query routes a uri to a cursor producer, each built by
 * BackupHandlerFactory. The call and insert handlers receive one BackupContext that lives as long
 * as this provider instance. call, insert and query each return null without dispatching when
 * RomUtils reports an HMS package. insert and query also return null for calls on the UI thread
 * and for null arguments. delete, update and getType only log.
 */
package com.huawei.browser.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.browser.provider.backup.BackupContext;
import com.huawei.browser.provider.backup.BackupHandlerFactory;
import com.huawei.hicloud.base.utils.RomUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.secure.android.common.intent.SafeBundle;

/**
 * The external entrance of backup. See {@link com.huawei.browser.provider.backup.BackupContext}
 */
public class BackupProvider extends ContentProvider {
    private static final String LOG_TAG = "BrowserBackupProvider";

    /**
     * One context reused for every call and insert instead of one per request, so each handler
     * from the factory receives this same instance.
     */
    private final BackupContext backupHandler = new BackupContext();

    @Override
    @Nullable
    public Bundle call(@NonNull String method, @Nullable String arg, @Nullable Bundle extras) {
        Logger.i(LOG_TAG, "call " + method + ", " + arg);

        // Checked before dispatch, so no handler is created when blocked and the caller gets null.
        if (RomUtils.isHmsPackage()) {
            Logger.i(LOG_TAG, "call, current is hms package, provider is blocked");
            return null;
        }

        // The factory picks a handler by method name; extras is always wrapped in a new
        // SafeBundle, including when it is null.
        return BackupHandlerFactory.createMethodHandler(method).handle(
                backupHandler, arg, new SafeBundle(extras));
    }

    @Override
    public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
        Logger.i(LOG_TAG, "delete");
        // Deletion is unsupported and always reports zero affected rows.
        return 0;
    }

    @Override
    @Nullable
    public String getType(@NonNull Uri uri) {
        Logger.i(LOG_TAG, "getType " + uri);
        return null;
    }

    @Override
    @Nullable
    public Uri insert(Uri uri, ContentValues contentValues) {
        // The UI-thread check comes first, so it applies even before the HMS check.
        if (ThreadUtils.runningOnUiThread()) {
            Logger.w(LOG_TAG, "insert cannot be called from UI thread.");
            return null;
        }

        if (RomUtils.isHmsPackage()) {
            Logger.i(LOG_TAG, "insert, current is hms package, provider is blocked");
            return null;
        }

        if (uri == null) {
            Logger.i(LOG_TAG, "insert uri is null");
            return null;
        }

        if (contentValues == null) {
            Logger.i(LOG_TAG, "insert contentValues is null");
            return null;
        }

        // The inserter's outcome is not inspected, so the input uri is returned whenever the
        // guards above pass.
        BackupHandlerFactory.createInserter(uri).handle(backupHandler, contentValues);
        return uri;
    }

    @Override
    public boolean onCreate() {
        Logger.i(LOG_TAG, "onCreate");
        // Nothing is prepared here; all work happens when call, insert or query runs.
        return true;
    }

    @Override
    @Nullable
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        if (ThreadUtils.runningOnUiThread()) {
            Logger.w(LOG_TAG, "query cannot be called from UI thread");
            return null;
        }

        if (RomUtils.isHmsPackage()) {
            Logger.i(LOG_TAG, "query, current is hms package, provider is blocked");
            return null;
        }

        if (uri == null) {
            Logger.i(LOG_TAG, "query uri is null");
            return null;
        }

        Logger.i(LOG_TAG, "query data " + uri + ", " + selection + ", " + sortOrder);

        // Unlike insert, the producer does not receive the shared context, and projection,
        // selection and sortOrder are only logged.
        return BackupHandlerFactory.createCursorProducer(uri).createCursor();
    }

    @Override
    public int update(@NonNull Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        Logger.i(LOG_TAG, "update");
        return 0;
    }
}
