/*
 * Answers a content provider query with a one-row cursor whose columns are named keys, each filled
 * by a QueryHandler looked up in a static map. queryFaProvider accepts only its single provider
 * URI and stores the caller's context weakly for handlers that need it. It then runs every
 * registered handler, or only those named in the projection. Several handlers share the app
 * service mode and the UDID item through valueCache, which is filled lazily during a query and
 * cleared on both return paths that follow the handlers.
 */
package com.huawei.browser.provider.fa.query;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.grs.GrsInitHelper;
import com.huawei.browser.hbid.HbIdManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.ntp.InfoFlowDisplayManager;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.utils.DeviceInfoFacade;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.report.entity.UDIDItem;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class FaQueryHelper {

    private static final String TAG = "FaQueryHelper";
    /**
     * Keys double as cursor column names; each handler computes one column's value on demand and
     * may return null.
     */
    private static final Map<String, QueryHandler> QUERY_HANDLERS = new HashMap<>();
    /**
     * Holds values shared between handlers during one query, such as the UDID item and the app
     * service mode. It is cleared once a query's handlers have run, whether the query succeeds
     * or not, so the next query reloads them.
     */
    private static final Map<String, Object> valueCache = new HashMap<>();

    /**
     * Replaced at the start of each query. Being weak, it does not keep the caller's context from
     * being collected, and getNewsFeedSupport answers 0 when it reads null.
     */
    private static WeakReference<Context> contextRef = new WeakReference<>(null);

    static {
        // A HashMap gives no fixed order, so a query with no projection gets these columns in hash
        // order, not the order listed here.
        QUERY_HANDLERS.put("support_newsfeed", FaQueryHelper::getNewsFeedSupport);
        QUERY_HANDLERS.put("version", FaQueryHelper::getVersion);
        QUERY_HANDLERS.put("depend_browser_version", FaQueryHelper::getBrowserVersion);
        QUERY_HANDLERS.put("result_code", FaQueryHelper::getResultCode);
        QUERY_HANDLERS.put("hbid", FaQueryHelper::getHbid);
        QUERY_HANDLERS.put("udid", FaQueryHelper::getUdid);
        QUERY_HANDLERS.put("udid_type", FaQueryHelper::getUdidType);
        QUERY_HANDLERS.put("personalRecommFlag", FaQueryHelper::getPersonalRecommFlag);
    }

    private static void addColumnValue(
            MatrixCursor.RowBuilder rowBuilder, String key, QueryHandler handler) {
        // Adds by column name, so each value lands in its own column whatever order the map is
        // walked in.
        rowBuilder.add(key, handler.query());
    }

    private static Object getNewsFeedSupport() {
        Context context = contextRef.get();
        if (context == null) {
            Logger.errorLog(TAG, "query newsFeed, context is null");
            return 0;
        }
        // Warms up with the application context rather than the caller's, then answers 1 when the
        // info flow can be initialised and 0 otherwise.
        GrsInitHelper.getInstance().warmUp(context.getApplicationContext());
        return InfoFlowDisplayManager.getInstance().canInitInfoFlow()
                ? 1
                : 0;
    }

    private static Object getVersion() {
        return 2;
    }

    private static Object getResultCode() {
        // Inverse of the mode flag: 1 when not in app service mode, 0 when in it.
        return !isAppServiceMode() ? 1 : 0;
    }

    /**
     * In app service mode these handlers return real identifiers; outside it hbid and udid are
     * null and udid_type is 0.
     */
    private static Object getHbid() {
        return isAppServiceMode() ? HbIdManager.getInstance().getHbId() : null;
    }

    private static Object getUdid() {
        return isAppServiceMode() ? queryUdid() : null;
    }

    private static Object getUdidType() {
        return isAppServiceMode() ? queryUdidType() : 0;
    }

    private static Object getPersonalRecommFlag() {
        // 1 only when app service mode is on and personal recommendation is not disabled.
        return isAppServiceMode() && !BrowserPreferenceManager.getInstance().isPersonalRecommendDisabled()
                ? 1
                : 0;
    }

    @Nullable
    public static Cursor queryFaProvider(
            @Nullable Context context,
            @NonNull Uri uri,
            @Nullable String[] projection) {

        // Exact string comparison: any other URI, including one with a path or query appended,
        // gets null before any handler runs.
        if (!StringUtils.equals(uri.toString(), "content://com.huawei.browser.provider.FaProvider")) {
            Logger.errorLog(TAG, "uriStr is unsupported");
            return null;
        }

        contextRef = new WeakReference<>(context);

        MatrixCursor matrixCursor;

        // No projection means every registered column; the cursor is sized for its single row.
        if (projection == null || projection.length == 0) {
            Set<String> keys = QUERY_HANDLERS.keySet();
            String[] columnNames = keys.toArray(new String[keys.size()]);
            matrixCursor = new MatrixCursor(columnNames, 1);
            MatrixCursor.RowBuilder rowBuilder = matrixCursor.newRow();
            // read all column values
            QUERY_HANDLERS.forEach((key, handler) -> addColumnValue(rowBuilder, key, handler));
        } else {
            // Names with no handler are dropped by the filter, so the value array comes out
            // shorter than the projection; for example {version, foo} yields one value against two
            // names. A name listed twice is queried twice.
            Object[] columnValues =
                    Arrays.stream(projection)
                            .map(QUERY_HANDLERS::get)
                            .filter(Objects::nonNull)
                            .map(QueryHandler::query)
                            .toArray();

            // That shortfall is how unknown column names are caught; the whole query then yields
            // null rather than a partial row.
            if (columnValues.length != projection.length) {
                Logger.errorLog(TAG, "columnValues length must equal projection length, "
                        + "please check projection whether it is valid!");
                valueCache.clear();
                return null;
            }

            matrixCursor = new MatrixCursor(projection, 1);
            matrixCursor.addRow(columnValues);
        }
        // Clearing here makes the cache last for one query, so a changed mode or UDID is seen by
        // the next call.
        valueCache.clear();
        return matrixCursor;
    }

    @Nullable
    private static String queryUdid() {
        return ClassCastUtils.castOpt(
                        valueCache.computeIfAbsent(
                                "udid_item",
                                key -> loadUdidItem(key)),
                        UDIDItem.class)
                .map(UDIDItem::getUdid)
                .orElseGet(FaQueryHelper::defaultUdid);
    }

    /**
     * Uses the same entry as queryUdid; without a UDIDItem, defaultUdidType logs and yields 0.
     */
    private static int queryUdidType() {
        return ClassCastUtils.castOpt(
                        valueCache.computeIfAbsent(
                                "udid_item",
                                key -> loadUdidTypeItem(key)),
                        UDIDItem.class)
                .map(UDIDItem::getUdidType)
                .orElseGet(FaQueryHelper::defaultUdidType);
    }

    /**
     * Caches the raw mode under app_service_mode. Only 1 counts as on, so a stored 2, or the 0
     * that loadAppServiceMode gives when no mode is stored, both read as off.
     */
    private static boolean isAppServiceMode() {
        return ClassCastUtils.castOpt(
                        valueCache.computeIfAbsent(
                                "app_service_mode",
                                key -> loadAppServiceMode(key)),
                        Integer.class)
                .map(integer -> toBoolean(integer))
                .orElseGet(FaQueryHelper::defaultAppServiceMode);
    }

    private static Object loadUdidItem(String key) {
        return DeviceInfoFacade.getUdidItem();
    }

    private static String defaultUdid() {
        Logger.errorLog(TAG, "getUdid fail");
        return null;
    }

    private static Object loadUdidTypeItem(String key) {
        return DeviceInfoFacade.getUdidItem();
    }

    private static Integer defaultUdidType() {
        Logger.errorLog(TAG, "getUdidType fail");
        return 0;
    }

    private static Object loadAppServiceMode(String key) {
        return BrowserPreferenceManager.getInstance().hasAppServiceMode()
                ? BrowserPreferenceManager.getInstance().getAppServiceMode()
                : 0;
    }

    private static Boolean toBoolean(Integer integer) {
        return integer.intValue() == 1;
    }

    private static Boolean defaultAppServiceMode() {
        Logger.errorLog(TAG, "getAppServiceMode fail");
        return Boolean.FALSE;
    }

    /**
     * Fixed version string, the same on every call.
     */
    private static Object getBrowserVersion() {
        return "15.0.9.300";
    }

    /**
     * Supplies one column value per call; the static block registers these as method references.
     */
    public interface QueryHandler {
        @Nullable
        Object query();
    }
}
