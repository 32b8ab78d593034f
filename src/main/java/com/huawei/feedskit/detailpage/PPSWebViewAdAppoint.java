/*
 * Exposes a JavaScript object named HwPPSAppoint to a WebView so that an ad page can call appoint
 * with a JSON appointment and the name of a JS callback. Each call is throttled, then moved to the
 * UI thread, where the page URL must be https, its host must be on the server-supplied whitelist
 * and the landing page type must be 1 or 2. The JSON is then parsed and validated, and a
 * confirmation dialog is shown. On confirmation a calendar event and its reminder are written on a
 * background executor, and a numeric result code is sent back to the page. The WebView, Context
 * and security info must be set through the register and setter methods before appoint can
 * succeed; destroy clears all of them.
 */
package com.huawei.feedskit.detailpage;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Events;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.ad.PpsAppointData;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.common.base.secure.BaseJsBridge;
import com.huawei.feedskit.data.model.AdSecurityInfo;
import com.huawei.feedskit.detailpage.widget.AppointmentPromptDialog;
import com.huawei.feedskit.utils.CalendarUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.FuncUtil;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.hisurf.webview.WebView;
import com.huawei.hisurf.webview.utils.URLUtil;
import com.huawei.secure.android.common.webview.UriUtil;

import java.util.List;

/**
 * 预约类广告js交互类
 */
public class PPSWebViewAdAppoint extends BaseJsBridge {
    private static final String TAG = "PPSWebViewAdAppoint";
    private static final String PPS_APPOINT_JS_NAME = "HwPPSAppoint";
    /**
     * Minimum gap in milliseconds between two accepted appoint calls.
     */
    private static final int MIN_CLICK_DELAY_TIME = 1000;

    /**
     * Time of the last accepted appoint call; 0 means none has been accepted yet.
     */
    private long mLastClickTime = 0;

    /**
     * When null, both isAdTypeLegal and isAdUrlSafe return false, so every appoint call stops
     * before parsing.
     */
    @Nullable
    private AdSecurityInfo mAdSecurityInfo;

    @Nullable
    private WebView mWebView;

    @Nullable
    private Context mContext;

    /**
     * 设置服务器下发的广告跳转安全策略信息
     *
     * @param securityInfo null时不允许跳转
     */
    public void setAdSecurityInfo(@Nullable AdSecurityInfo securityInfo) {
        Logger.i(TAG, "setAdSecurityInfo isNull:" + (securityInfo == null));
        mAdSecurityInfo = securityInfo;
    }

    /**
     * 设置context，弹窗时使用
     *
     * @param context context不允许为null
     */
    public void setContext(@NonNull Context context) {
        mContext = context;
    }

    /**
     * Only checks for a non-empty https URL; host and type checks happen elsewhere.
     */
    private boolean isAdUrlSchemeSecure(@Nullable String url) {
        if (StringUtils.isEmpty(url)) {
            Logger.i(TAG, "url is empty");
            return false;
        }
        if (!URLUtil.isHttpsUrl(url)) {
            Logger.e(TAG, "url scheme is not https which is not safe!");
            return false;
        }
        Logger.i(TAG, "url scheme is secure");
        return true;
    }

    // 广告参数校验：仅落地页类型 1、2 允许，其他广告类型都不允许
    private boolean isAdTypeLegal(@Nullable final AdSecurityInfo securityInfo) {
        if (securityInfo == null) {
            Logger.i(TAG, "securityInfo is null");
            return false;
        }
        final String landingPageType = securityInfo.getLandingPageType();
        if (StringUtils.equals(landingPageType, "1")
                || StringUtils.equals(landingPageType, "2")) {
            Logger.i(TAG, "type is legal");
            return true;
        }
        Logger.i(TAG, "illegal landingPageType: " + landingPageType);
        return false;
    }

    /**
     * Throttle. A rejected call does not move mLastClickTime, so the window is measured from the
     * last accepted call. Example: accepted at 5000, then calls at 5800 and 6001 give 800
     * (rejected) and 1001 (accepted). Math.abs also rejects a time up to 1000 ms before the stored
     * one.
     */
    private boolean ensureCondition() {
        final long now = System.currentTimeMillis();
        if (Math.abs(now - mLastClickTime) <= MIN_CLICK_DELAY_TIME) {
            Logger.i(TAG, "click interval is less than MIN_CLICK_DELAY_TIME");
            return false;
        }
        mLastClickTime = now;
        return true;
    }

    /**
     * Location and reminder minutes are not checked here. A dtstart or dtend of 0 counts as
     * missing. The start must be strictly earlier than the end, so dtstart 1000 with dtend 1000
     * fails. allday must be 0 or 1.
     */
    private boolean isAppointDataLegal(@NonNull PpsAppointData data) {
        if (StringUtils.isEmpty(data.getTitle())) {
            Logger.i(TAG, "title is empty");
            return false;
        }
        if (StringUtils.isEmpty(data.getTimezone())) {
            Logger.i(TAG, "timeZone is empty");
            return false;
        }
        if (StringUtils.isEmpty(data.getDescription())) {
            Logger.i(TAG, "description is empty");
            return false;
        }
        final long dtStart = data.getDtstart();
        final long dtEnd = data.getDtend();
        if (dtStart == 0 || dtEnd == 0) {
            Logger.i(TAG, "dtstart or dtend is empty");
            return false;
        }
        if (dtStart >= dtEnd) {
            Logger.i(TAG, "dtstart late than dtend");
            return false;
        }
        final int allDay = data.getAllday();
        if (allDay < 0 || allDay > 1) {
            Logger.i(TAG, "illegal allday: " + allDay);
            return false;
        }
        return true;
    }

    /**
     * Returns 0 when both the event and its reminder rows are inserted, 6 when no calendar id
     * above 0 is found, and 7 for a missing context or resolver, a failed insert or any exception.
     */
    private int doAppoint(@NonNull PpsAppointData data) {
        if (mContext == null) {
            Logger.i(TAG, "doAppoint context is null");
            return 7;
        }
        final ContentResolver cr = mContext.getContentResolver();
        if (cr == null) {
            Logger.i(TAG, "doAppoint content resolver is null");
            return 7;
        }
        long calId = CalendarUtils.getFirstCalendarId(mContext);
        if (calId <= 0) {
            Logger.i(TAG, "doAppoint error calId:" + calId);
            return 6;
        }
        final ContentValues insertEventValues = new ContentValues();
        insertEventValues.put(Events.CALENDAR_ID, calId);
        insertEventValues.put(Events.TITLE, data.getTitle());
        insertEventValues.put(Events.DTSTART, data.getDtstart());
        insertEventValues.put(Events.DTEND, data.getDtend());
        insertEventValues.put(Events.ALL_DAY, data.getAllday());
        insertEventValues.put(Events.DESCRIPTION, data.getDescription());
        insertEventValues.put(Events.EVENT_LOCATION, data.getLocation());
        insertEventValues.put(Events.EVENT_TIMEZONE, data.getTimezone());
        try {
            // 向日历表中插入日程事件数据
            final Uri insertEventUri = cr.insert(CalendarContract.Events.CONTENT_URI, insertEventValues);
            if (insertEventUri != null) {
                // The new event id is the last path segment of the returned URI; a segment that
                // does not parse falls back to 0 and yields code 7.
                final long eventId = StringUtils.parseLong(insertEventUri.getLastPathSegment(), 0L);
                if (eventId <= 0) {
                    Logger.i(TAG, "doAppoint error event id: " + eventId);
                    return 7;
                }
                // 向日程提醒表中插入日程提醒数据
                final ContentValues insertRemindValues = new ContentValues();
                // 该提醒所属的事件ID（_id）
                insertRemindValues.put("event_id", eventId);
                insertRemindValues.put("minutes", data.getMinutes());
                // If the reminder insert fails, the event row written above is left in place.
                insertRemindValues.put("method", CalendarContract.Reminders.METHOD_ALERT);
                final Uri insertRemindUri = cr.insert(CalendarContract.Reminders.CONTENT_URI, insertRemindValues);
                if (insertRemindUri != null) {
                    return 0;
                }
                Logger.i(TAG, "doAppoint reminder insert failed");
                return 7;
            } else {
                Logger.i(TAG, "doAppoint event insert failed");
                return 7;
            }
        } catch (Exception e) {
            Logger.i(TAG, "doAppoint " + e.getMessage());
            return 7;
        }
    }

    /**
     * Sends the result code to the page by running funcName(result) in the WebView on the UI
     * thread. The lambda reads mWebView when it runs, so a destroy in between drops the callback.
     */
    private void notifyAppointResult(String funcName, int result) {
        if (StringUtils.isEmpty(funcName)) {
            Logger.w(TAG, "notifyAppointResult funcName is empty");
            return;
        }
        // Only dotted identifier paths such as a.b_c or $x.y pass, so the text spliced into the
        // javascript: string cannot be anything other than a function name.
        if (!funcName.matches("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*")) {
            Logger.w(TAG, "notifyAppointResult funcName is illegal");
            return;
        }
        Logger.i(TAG, "notifyAppointResult retCode:" + result);
        String callback = "javascript:" + funcName + "(" + result + ");";
        ThreadUtils.runOnUiThread(() -> {
            WebView webView = mWebView;
            if (webView == null) {
                Logger.w(TAG, "notifyAppointResult webview is empty");
                return;
            }
            webView.evaluateJavascript(callback, null);
        });
    }

    /**
     * Runs on the UI thread. URL, whitelist and ad type failures return without calling back, so
     * the page gets no result. Data problems report code 1, and a start time already in the past
     * reports code 2.
     */
    private void triggerAppoint(String appointStr, String funcName) {
        final String url = getUrl(() -> mWebView);
        if (!isAdUrlSchemeSecure(url)) {
            Logger.i(TAG, "appoint url scheme not secure");
            return;
        }
        if (!isAdUrlSafe(mAdSecurityInfo, url)) {
            Logger.i(TAG, "appoint url not allowed");
            return;
        }
        if (!isAdTypeLegal(mAdSecurityInfo)) {
            Logger.i(TAG, "appoint ad type illegal");
            return;
        }
        if (StringUtils.isEmpty(appointStr)) {
            Logger.e(TAG, "appoint data is empty");
            notifyAppointResult(funcName, 1);
            return;
        }
        final PpsAppointData data = GsonUtils.instance().fromJson(appointStr, PpsAppointData.class);
        if (data == null) {
            Logger.e(TAG, "appoint data is null");
            notifyAppointResult(funcName, 1);
            return;
        }
        if (!isAppointDataLegal(data)) {
            Logger.i(TAG, "appoint illegal data");
            notifyAppointResult(funcName, 1);
            return;
        }
        // dtstart is compared with System.currentTimeMillis, so it is treated as epoch
        // milliseconds.
        if (data.getDtstart() < System.currentTimeMillis()) {
            Logger.i(TAG, "appoint wrong start time");
            notifyAppointResult(funcName, 2);
            return;
        }
        Logger.i(TAG, "trigger appoint");
        final AppointmentPromptDialog dialog = new AppointmentPromptDialog(
                () -> FeedsKitExecutors.instance().networkIo().submit(() -> {
                    final int result = doAppoint(data);
                    Logger.i(TAG, "appoint retCode:" + result);
                    notifyAppointResult(funcName, result);
                }), result -> notifyAppointResult(funcName, SafeUnbox.unbox(result)));
        // Without a context the dialog is not shown and the page gets no callback.
        if (mContext != null) {
            dialog.show(mContext);
        }
    }

    @JavascriptInterface
    public void appoint(String appointStr, String funcName) {
        // The throttle runs on the calling thread before any hop. Rejected calls are dropped with
        // no JS callback.
        if (!ensureCondition()) {
            Logger.i(TAG, "appoint condition not meet");
            return;
        }
        ThreadUtils.runOnUiThread(() -> triggerAppoint(appointStr, funcName));
    }

    /**
     * 注册JS回调
     *
     * @param webView webView
     */
    public void registerJavascriptInterface(WebView webView) {
        if (webView == null) {
            Logger.e(TAG, "WebView is null!");
            return;
        }
        Logger.i(TAG, "registerJavascriptInterface!");
        try {
            webView.addJavascriptInterface(this, PPS_APPOINT_JS_NAME);
        } catch (Exception e) {
            Logger.e(TAG, "registerJavascriptInterface Exception! " + e.getMessage());
        }
        // mWebView is stored even when addJavascriptInterface threw, so later callbacks still
        // target this WebView.
        mWebView = webView;
    }

    /**
     * 卸载JS回调
     */
    public void unregisterJavascriptInterface() {
        if (mWebView == null) {
            Logger.e(TAG, "webView is null!");
            return;
        }
        Logger.i(TAG, "unregisterJavascriptInterface");
        try {
            mWebView.removeJavascriptInterface(PPS_APPOINT_JS_NAME);
        } catch (Exception e) {
            Logger.e(TAG, "unregisterJavascriptInterface Exception! " + e.getMessage());
        }
    }

    /**
     * Repeats the https and landing page type checks, then requires the URL host to match one
     * entry of the comma-separated whitelist. Example: "a.com, b.com" is split and trimmed into
     * a.com and b.com, and empty pieces map to null rather than to an empty host.
     */
    public boolean isAdUrlSafe(final AdSecurityInfo securityInfo, String url) {
        if (securityInfo == null) {
            Logger.i(TAG, "securityInfo is null");
            return false;
        }
        if (StringUtils.isEmpty(url)) {
            Logger.i(TAG, "url is empty");
            return false;
        }
        if (!URLUtil.isHttpsUrl(url)) {
            Logger.e(TAG, "The url scheme is not https which is not safe!");
            return false;
        }
        final String landingPageType = securityInfo.getLandingPageType();
        if (!StringUtils.equals(landingPageType, "1")
                && !StringUtils.equals(landingPageType, "2")) {
            Logger.i(TAG, "illegal landingPageType: " + landingPageType);
            return false;
        }
        final String landingPageWhiteList = securityInfo.getLandingPageWhiteList();
        if (landingPageWhiteList == null || StringUtils.isEmpty(landingPageWhiteList)) {
            Logger.i(TAG, "landingPageWhiteList is empty");
            return false;
        }
        List<String> whiteList = FuncUtil.map(landingPageWhiteList.split(","), (curWhite) -> {
            if (StringUtils.isEmpty(curWhite)) {
                return null;
            }
            return curWhite.trim();
        });
        if (ListUtil.isEmpty(whiteList)) {
            Logger.i(TAG, "whiteList is empty");
            return false;
        }
        if (UriUtil.isUrlHostSameWhitelist(url, whiteList.toArray(new String[0]))) {
            Logger.i(TAG, "url in whiteList");
            return true;
        }
        Logger.i(TAG, "url not in whitelist!");
        return false;
    }

    /**
     * 释放引用
     */
    public void destroy() {
        // After this, appoint calls fail the security checks, and pending result callbacks find no
        // WebView. Resetting the click time lets the next accepted call through at once.
        Logger.i(TAG, "destroy");
        mContext = null;
        mWebView = null;
        mAdSecurityInfo = null;
        mLastClickTime = 0L;
    }
}
