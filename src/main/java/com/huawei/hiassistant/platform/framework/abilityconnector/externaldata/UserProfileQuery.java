/*
 * Reads one value from a fixed content provider, passing the requested ids as selection arguments,
 * and returns the uriValue column of the first row. Every failure path returns an empty string.
 */
package com.huawei.hiassistant.platform.framework.abilityconnector.externaldata;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.RemoteException;

import com.huawei.hiassistant.platform.base.util.BaseUtils;
import com.huawei.hiassistant.platform.base.util.KitLog;
import com.huawei.hiassistant.platform.base.util.SecurityComponentUtils;

/**
 * 用户画像请求工具类
 */
public class UserProfileQuery {
    /**
     * 查询用户画像具体标签对应的值
     *
     * @param context 上下文
     * @param ids 请求参数
     * @return 查询结果
     */
    protected static String queryUserProfile(Context context, String [] ids) {
        if (context == null) {
            KitLog.warn("UserProfile", "context null");
            return "";
        }
        ContentResolver contentResolver = context.getContentResolver();
        // 用户画像Provider路径
        final String uriString = "content://com.huawei.pengine.UserProfileProvider/BatchQuery";

        Uri uri = Uri.parse(uriString);
        // SecurityComponentUtils checks the URI before any provider client is acquired.
        if (!SecurityComponentUtils.isValidUri(uri)) {
            KitLog.warn("UserProfile", "uri invalid");
            return "";
        }
        // An unstable client is used, so if the provider's process dies the query fails with an
        // exception instead of this process being killed.
        ContentProviderClient contentProviderClient = contentResolver.acquireUnstableContentProviderClient(uri);
        if (contentProviderClient == null) {
            KitLog.warn("UserProfile", "client invalid");
            return "";
        }
        // Only ids are passed, as selection arguments with no projection, selection or sort order;
        // try-with-resources closes the cursor.
        try (Cursor cursor = contentProviderClient.query(uri, null, null, ids, null)) {
            if (cursor == null) {
                KitLog.warn("UserProfile", "no data");
                return "";
            }
            // Only the first row is read, even when the cursor holds more.
            if (cursor.moveToNext()) {
                final int columnIndex = cursor.getColumnIndex("uriValue");
                KitLog.debug("UserProfile", "index:{} count:{}", columnIndex, cursor.getCount());
                if (columnIndex < 0) {
                    KitLog.warn("UserProfile", "column index invalid");
                    return "";
                }
                // getString returns null for a null cell, so callers can receive null as well as
                // an empty string.
                String result = cursor.getString(columnIndex);
                KitLog.debug("UserProfile", "result:{}", result);
                return result;
            }
            KitLog.warn("UserProfile", "no next");
            return "";
        } catch (RemoteException | CursorIndexOutOfBoundsException | SecurityException | IllegalArgumentException
                | SQLiteException e) {
            // Remote, cursor, permission, argument and database failures all become the empty
            // result.
            KitLog.error("UserProfile", "query error:" + BaseUtils.getSecureExceptionName(e));
            return "";
        } finally {
            // The client is released on every path once it has been acquired, including the early
            // returns inside the try.
            contentProviderClient.release();
        }
    }
}
