/*
 * Reads and writes the parent-control app's restricted-site data through its content provider.
 * That data is a blacklist and a whitelist of domain rows, plus one key/value row holding the
 * restriction type. Each operation gets an unstable provider client from getContentProviderClient
 * and closes it with try-with-resources. That helper gives no client unless an app context exists
 * and the target package is a system app. Write methods return false on a missing client or any
 * exception. Read methods fall back to an empty list or to the type "0". Public members are
 * annotated for worker threads because each one makes blocking provider calls.
 */
package parentcontrol;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import card.CardDetail;

import com.huawei.browser.log.Logger;
import com.huawei.browser.parentcontrol.constants.ParentControlConstants;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.base.utils.CloseUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.framework.utils.PackageUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * RestrictUrlProviderHM4Utils 受限网址工具类
 */
public class RestrictUrlProviderHM4Utils {

    private static final String logTag = "RestrictUrlProviderHM4Utils";

    /**
     * Not instantiable; only static members are used.
     */
    private RestrictUrlProviderHM4Utils() {
    }

    /**
     * Builds the bracketed parameter list for an SQL IN clause with one ? per value. For example,
     * size 3 appends "?," three times to give "(?,?,?,"; the trailing comma is then deleted and
     * ")" closes it as "(?,?,?)".
     */
    private static String buildPlaceholders(int size) {
        StringBuilder placeholders = new StringBuilder(0);
        placeholders.append("(");
        for (int i = 0; i < size; i++) {
            placeholders.append("?,");
        }
        placeholders.deleteCharAt(placeholders.length() - 1);
        placeholders.append(")");
        return placeholders.toString();
    }

    @WorkerThread
    public static boolean deleteAllBlackUrls() {
        Logger.infoLog(logTag, "deleteBlackAllList");
        // Passes no selection and no arguments, which by content-provider convention selects every
        // row of the blacklist table.
        return deleteRestrictUrls(ParentControlConstants.BLACK_LIST_URI, null, null);
    }

    @WorkerThread
    public static boolean deleteBlackUrls(Set<String> invalidUrl) {
        Logger.infoLog(logTag, "deleteBlackList: invalidUrl");
        if (invalidUrl == null) {
            Logger.errorLog(logTag, "deleteBlackList: invalidUrl is null");
            return false;
        }
        // The domains are bound as selection arguments rather than joined into the SQL. The
        // placeholder count must equal the array length, and both are taken from this one size
        // value.
        int urlSize = invalidUrl.size();
        return deleteRestrictUrls(ParentControlConstants.BLACK_LIST_URI,
                "domain in " + buildPlaceholders(urlSize),
                invalidUrl.toArray(new String[urlSize]));
    }

    /**
     * Shared by every delete path. It returns true as soon as the provider's delete returns,
     * whatever row count it reports. It returns false when no client is available or any exception
     * is thrown, and try-with-resources closes the client on each path.
     */
    private static boolean deleteRestrictUrls(@NonNull Uri blackListUri, @Nullable String selection,
            @Nullable String[] selectionArgs) {
        try (ContentProviderClient client = getContentProviderClient(blackListUri)) {
            if (client == null) {
                Logger.errorLog(logTag, "deleteWebRestrict: client is null");
                return false;
            }
            client.delete(blackListUri, selection, selectionArgs);
        } catch (SecurityException ex) {
            Logger.errorLog(logTag, "deleteWebRestrict: SecurityException");
            return false;
        } catch (RemoteException ex) {
            Logger.errorLog(logTag, "deleteWebRestrict: RemoteException " + ex.getMessage());
            return false;
        } catch (Exception ex) {
            Logger.errorLog(logTag, "deleteWebRestrict: Exception " + ex.getMessage());
            return false;
        }
        return true;
    }

    @WorkerThread
    public static boolean deleteAllWhiteUrls() {
        Logger.infoLog(logTag, "deleteWhiteAllList");
        return deleteRestrictUrls(ParentControlConstants.WHITE_LIST_URI, null, null);
    }

    /**
     * Mirrors deleteBlackUrls against the whitelist table, with the same null check and IN-clause
     * binding.
     */
    @WorkerThread
    public static boolean deleteWhiteUrls(Set<String> invalidUrl) {
        Logger.infoLog(logTag, "deleteWhiteList: invalidUrl");
        if (invalidUrl == null) {
            Logger.errorLog(logTag, "deleteWhiteList: invalidUrl is null");
            return false;
        }
        int urlSize = invalidUrl.size();
        return deleteRestrictUrls(ParentControlConstants.WHITE_LIST_URI,
                "domain in " + buildPlaceholders(urlSize),
                invalidUrl.toArray(new String[urlSize]));
    }

    /**
     * getBlackOrWhiteList
     *
     * @param isBlackList isBlackList
     * @return List
     */
    @WorkerThread
    public static List<CardDetail> getBlackOrWhiteList(boolean isBlackList) {
        Logger.infoLog(logTag, "getBlackOrWhiteListData");
        // Wraps each domain string of the chosen list in a CardDetail; order and the 1000-entry
        // cap come from queryRestrictUrls.
        return isBlackList ? queryBlackList() : queryWhiteList();
    }

    /**
     * 获取Provider数据连接
     *
     * @return Provider数据连接
     */
    @Nullable
    private static ContentProviderClient getContentProviderClient(Uri contentUri) {
        // Every caller treats a null from here as failure, so each guard below turns into a false
        // return, an empty list or the default type.
        Context context = AppContextHolder.getAppContext();
        if (context == null) {
            Logger.errorLog(logTag, "getContentProviderClient: context is null");
            return null;
        }

        // Connects only when the parent-control package is installed as a system app; otherwise no
        // client is returned and nothing is read or written.
        boolean isTargetAppSystemApp = PackageUtils.isTargetAppSystemApp(context,
                "com.huawei.parentcontrol");
        if (!isTargetAppSystemApp) {
            Logger.infoLog(logTag, "getContentProviderClient: isTargetAppSystemApp is false");
            return null;
        }
        ContentResolver contentResolver = context.getContentResolver();
        if (contentResolver == null) {
            Logger.errorLog(logTag, "getContentProviderClient: contentResolver is null");
            return null;
        }
        // An unstable client makes the provider process dying show up as a RemoteException on the
        // call instead of ending this process; the caller owns the client and must close it.
        return contentResolver.acquireUnstableContentProviderClient(contentUri);
    }

    /**
     * getWhiteList
     *
     * @return 返回白名单列表
     */
    @WorkerThread
    @NonNull
    public static List<String> getWhiteList() {
        Logger.infoLog(logTag, "getNetworkAccessAllowedList");
        // Returns an empty, never null, list when the provider can't be reached.
        return queryRestrictUrls(ParentControlConstants.WHITE_LIST_URI);
    }

    /**
     * getBlackList
     *
     * @return 返回黑名单列表
     */
    @NonNull
    @WorkerThread
    public static List<String> getBlackList() {
        Logger.infoLog(logTag, "getNetworkAccessBlockList");
        return queryRestrictUrls(ParentControlConstants.BLACK_LIST_URI);
    }

    @WorkerThread
    public static boolean insertBlackUrl(String url) {
        Logger.infoLog(logTag, "insertBlackList: url");
        // Delegates to the list form with a one-element immutable list, so single and bulk inserts
        // share one path.
        return insertBlackUrls(Collections.singletonList(url));
    }

    @WorkerThread
    public static boolean insertBlackUrls(List<String> urls) {
        Logger.infoLog(logTag, "insertBlackList: urls");
        return insertRestrictUrls(ParentControlConstants.BLACK_LIST_URI, urls);
    }

    /**
     * Inserts one row per URL with only the domain column set, one provider call per row. An
     * exception partway leaves the earlier rows in place yet returns false. An empty list makes no
     * calls and returns true, and a null list fails inside the try and is reported as false.
     */
    private static boolean insertRestrictUrls(Uri listUri, List<String> urls) {
        try (ContentProviderClient client = getContentProviderClient(listUri)) {
            if (client == null) {
                Logger.errorLog(logTag, "insertWebRestrict: client is null");
                return false;
            }
            for (String url : urls) {
                client.insert(listUri, buildContentValues("domain", url));
            }
        } catch (SecurityException ex) {
            Logger.errorLog(logTag, "insertWebRestrict: SecurityException");
            return false;
        } catch (RemoteException ex) {
            Logger.errorLog(logTag, "insertWebRestrict: RemoteException " + ex.getMessage());
            return false;
        } catch (Exception ex) {
            Logger.errorLog(logTag, "insertWebRestrict: Exception " + ex.getMessage());
            return false;
        }
        return true;
    }

    @WorkerThread
    public static boolean insertWhiteUrl(String url) {
        Logger.infoLog(logTag, "insertWhiteList: url");
        return insertWhiteUrls(Collections.singletonList(url));
    }

    @WorkerThread
    public static boolean insertWhiteUrls(List<String> urls) {
        Logger.infoLog(logTag, "insertWhiteList: urls");
        return insertRestrictUrls(ParentControlConstants.WHITE_LIST_URI, urls);
    }

    /**
     * isAccessForbiddenEnable 是否是禁止访问模式
     *
     * @return 是否是禁止访问模式
     */
    @WorkerThread
    public static boolean isAccessForbiddenEnable() {
        Logger.infoLog(logTag, "isAccessForbiddenEnable");
        // True only when the stored type is exactly "1"; the "0" returned on any read failure
        // therefore counts as not enabled.
        return TextUtils.equals("1",
                queryRestrictUrlType());
    }

    @WorkerThread
    public static boolean isOnlyAllowedEnable() {
        Logger.infoLog(logTag, "isOnlyAllowedEnableEnable");
        // Same lookup as above, but true only for the value "2"; "1", "0" or a failed read all
        // give false.
        return TextUtils.equals("2",
                queryRestrictUrlType());
    }

    /**
     * Builds a single-column row, used both for inserted domains and for the type update.
     */
    private static ContentValues buildContentValues(String key, String value) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(key, value);
        return contentValues;
    }

    /**
     * Private adapter behind getBlackOrWhiteList; converts the blacklist strings to CardDetail
     * items.
     */
    private static List<CardDetail> queryBlackList() {
        Logger.infoLog(logTag, "queryBlackList");
        List<String> blackList = getBlackList();
        return blackList.stream().map(CardDetail::new).collect(Collectors.toList());
    }

    @NonNull
    private static List<String> queryRestrictUrls(Uri listUri) {
        // Start time for the cost log written in the finally block.
        long start = System.currentTimeMillis();
        List<String> urlList = new ArrayList<>();
        Cursor cursor = null;
        try (ContentProviderClient client = getContentProviderClient(listUri)) {
            if (client == null) {
                Logger.errorLog(logTag, "queryRestrictUrlList: client is Null ");
                return new ArrayList<>();
            }
            // Reads only the domain column, newest rows first by descending _id.
            cursor = client.query(listUri, new String[] {"domain"},
                    null, null, "_id desc");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // Stops once 1000 entries are held; since rows arrive newest first, the older
                    // rows past the cap are left out.
                    if (ListUtil.getSize(urlList) >= 1000) {
                        Logger.warnLog(logTag,
                                "queryRestrictUrlList: urlList is more than max_count");
                        break;
                    }
                    // If an exception occurs partway through reading, it is logged and the rows
                    // already added are still returned.
                    urlList.add(cursor.getString(
                            cursor.getColumnIndex("domain")));
                }
            }
        } catch (SecurityException ex) {
            Logger.errorLog(logTag, "queryRestrictUrlList: SecurityException");
        } catch (RemoteException ex) {
            Logger.errorLog(logTag, "queryRestrictUrlList: RemoteException " + ex.getMessage());
        } catch (Exception ex) {
            Logger.errorLog(logTag, "queryRestrictUrlList: Exception " + ex.getMessage());
        } finally {
            // The cursor is closed here rather than in the try header because it is assigned
            // inside the try. The finally block runs on each path, including the early return when
            // there is no client.
            CloseUtils.close(cursor);
            long end = System.currentTimeMillis();
            Logger.debugLog(logTag, "queryRestrictUrlList cost time: " + (end - start));
        }
        return urlList;
    }

    /**
     * queryRestrictUrlType
     *
     * @return 返回受限网址类型
     */
    @WorkerThread
    public static String queryRestrictUrlType() {
        long start = System.currentTimeMillis();
        // Default returned when there is no client, no matching row, or any exception.
        String type = "0";
        Cursor cursor = null;
        Uri contentUri = ParentControlConstants.CONTENT_RATING_URI;
        try (ContentProviderClient client = getContentProviderClient(contentUri)) {
            if (client == null) {
                Logger.errorLog(logTag, "queryRestrictUrlType: client is null ");
                return type;
            }
            // Selects the settings row whose key column equals the restrict-type key and reads its
            // value column from the first row only.
            cursor = client.query(contentUri, null, "key=?",
                    new String[] {"parentcontrol_browser_restrict_type"}, null);
            if (cursor != null && cursor.moveToFirst()) {
                type = cursor.getString(cursor.getColumnIndex("value"));
            }
        } catch (SecurityException ex) {
            Logger.errorLog(logTag, "queryRestrictUrlType: SecurityException");
        } catch (RemoteException ex) {
            Logger.errorLog(logTag, "queryRestrictUrlType: RemoteException " + ex.getMessage());
        } catch (Exception ex) {
            Logger.errorLog(logTag, "queryRestrictUrlType: Exception " + ex.getMessage());
        } finally {
            CloseUtils.close(cursor);
            long end = System.currentTimeMillis();
            Logger.debugLog(logTag, "queryRestrictUrl cost time: " + (end - start));
        }
        return type;

    }

    /**
     * Private adapter behind getBlackOrWhiteList for the whitelist, matching queryBlackList.
     */
    private static List<CardDetail> queryWhiteList() {
        Logger.infoLog(logTag, "queryWhiteList");
        List<String> whiteList = getWhiteList();
        return whiteList.stream().map(CardDetail::new).collect(Collectors.toList());
    }

    /**
     * updateRestrictUrlType
     *
     * @param type
     */
    @WorkerThread
    public static boolean updateRestrictUrlType(String type) {
        // Writes the type into the value column of the same key row that queryRestrictUrlType
        // reads. It returns true once update returns, even if no row matched.
        Uri updateUri = ParentControlConstants.CONTENT_RATING_URI;
        try (ContentProviderClient client = getContentProviderClient(updateUri)) {
            if (client == null) {
                Logger.errorLog(logTag, "updateRestrictUrlType: client is null");
                return false;
            }
            client.update(updateUri, buildContentValues("value", type),
                    "key=?", new String[] {
                            "parentcontrol_browser_restrict_type"});
        } catch (SecurityException ex) {
            Logger.errorLog(logTag, "updateRestrictUrlType: SecurityException");
            return false;
        } catch (RemoteException ex) {
            Logger.errorLog(logTag, "updateRestrictUrlType: RemoteException " + ex.getMessage());
            return false;
        } catch (Exception ex) {
            Logger.errorLog(logTag, "updateRestrictUrlType: Exception " + ex.getMessage());
            return false;
        }
        return true;
    }

}
