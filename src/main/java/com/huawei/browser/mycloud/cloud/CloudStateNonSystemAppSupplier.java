/*
 * Reads a status text from another app's content provider, guarded by checks. get() first requires
 * that MyCloudServiceUtil reports the service available and that isSupportedEnvironment passes. It
 * then queries the status URI and returns the display_content column of the first row. It returns
 * null when a guard fails or the provider gives no cursor, and an empty string when there is no
 * row or the query throws.
 */
package com.huawei.browser.mycloud.cloud;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.browser.mycloud.MyCloudServiceUtil;
import com.huawei.hicloud.base.utils.EmuiBuildVersion;
import com.huawei.hicloud.framework.utils.PackageUtils;

/**
 * Supply data if browser is a non-system app.
 */
public class CloudStateNonSystemAppSupplier implements CloudStateSupplier {
    private static final String TAG = "CloudStateSystemAppSupplier";
    private static final String STATUS_URI =
            "content://com.huawei.android.hicloud.stateProvider/status_content_uri_query";

    private final Context context;

    public CloudStateNonSystemAppSupplier(Context context) {
        this.context = context;
    }
    
    /**
     * Both checks must pass: the build must satisfy isBuildAtLeastR, and the installed
     * com.huawei.hidisk version code must be strictly greater than the threshold, so a value equal
     * to it is rejected.
     */
    private boolean isSupportedEnvironment() {
        if (!EmuiBuildVersion.isBuildAtLeastR()) {
            Logger.infoLog(TAG, "EmuiVersion not match: " + EmuiBuildVersion.getEmuiVersion());
            return false;
        }
        int targetApkVer = PackageUtils.getTargetApkVersionCode(context, "com.huawei.hidisk");
        if (targetApkVer <= 130000300) {
            Logger.infoLog(TAG, "Hidisk version not match: " + targetApkVer);
            return false;
        }
        return true;
    }

    @Nullable
    @Override
    public String get() {
        if (!MyCloudServiceUtil.isMyCloudAvailable(context)) {
            return null;
        }

        if (!isSupportedEnvironment()) {
            return null;
        }

        Uri queryCloudUri = Uri.parse(STATUS_URI);
        ContentResolver contentResolver = context.getContentResolver();
        // Starts empty, so an empty string rather than null is returned when the cursor has no
        // rows or the query throws.
        String displayContent = "";
        final String[] queryStatus = new String[2];
        queryStatus[0] = "SOURCE_ID_BROWSER_USER";
        queryStatus[1] = "1";
        // The two selection arguments fill the placeholders in order. Try-with-resources closes
        // the cursor on every exit and skips closing when query returned null.
        try (Cursor cursor = contentResolver.query(queryCloudUri, null,
                "startSource = ? and notQueryPhoneFinder = ?", queryStatus,
                "display_content")) {
            if (cursor == null) {
                Logger.infoLog(TAG, "No cursor found!");
                return null;
            }
            if (cursor.moveToFirst()) {
                displayContent =
                        cursor.getString(cursor.getColumnIndex("display_content"));
                Logger.infoLog(TAG, "Query value: " + displayContent);
            } else {
                Logger.infoLog(TAG, "cursor move to first failed. count: " + cursor.getCount());
            }
        } catch (Exception exception) {
            Logger.errorLog(TAG, "Exception occurred while querying cloud status!");
            Logger.debugLog(TAG, exception.getMessage());
        }
        return displayContent;
    }
}
