/*
 * Keeps a per-instance registry that maps a trusted event name to a JavaScript function name, and
 * runs that function in a bound WebView when the event fires. addCustomEvent checks the name
 * against the static trust set and rejects an empty function. onCustomEvent needs setWebView to
 * have been called first. It then looks the function up, checks the WebView's current URL through
 * NewsFeedAdV2Util.isUrlSafe, and evaluates either the bare function or the function called with
 * an encoded parameter. copyEvent merges another manager's registrations into this one, passing
 * each entry through the same checks.
 */
package com.huawei.feedskit.newsfeedv2.customevent;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.huawei.feedskit.newsfeedv2.utils.NewsFeedAdV2Util;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.hisurf.webview.WebView;

import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * H5自定义事件管理类
 * <p>
 *     只有受信列表中的自定义事件才能被注册和触发，部分事件定义在{@link CustomEvent}枚举类中。
 * </p>
 */
public class CustomEventManager {
    private static final String TAG = "CustomEventManager";

    /**
     * 已知且支持的自定义事件列表
     */
    private static HashSet<String> trustCustomEventList = new HashSet<>();

    static {
        trustCustomEventList.add("evtFontSizeChanged");
        trustCustomEventList.add("downloadCallback");
        trustCustomEventList.add("loginStatusChanged");
        trustCustomEventList.add("personalInfoChanged");
        trustCustomEventList.add("atChanged");
        trustCustomEventList.add("mediaVolumeChanged");

        // These four names have no CustomEvent constant, so callers register and fire them by
        // their raw strings.
        trustCustomEventList.add("h5ChannelStatusChanged");
        trustCustomEventList.add("earphoneEnableChanged");
        trustCustomEventList.add("infoFlowDocChanged");
        trustCustomEventList.add("sourceInfoChanged");
    }

    /**
     * Holds one function per event name, so adding the same event again replaces the earlier
     * function. ConcurrentHashMap rejects null keys and values, which the empty checks in
     * addCustomEvent rule out before put.
     */
    private Map<String, String> customEventMap = new ConcurrentHashMap<>();

    @Nullable
    private WebView webView;

    /**
     * A null or empty name returns false before the set lookup, so it never reaches
     * customEventMap, which could not hold a null key.
     */
    private boolean isTrustedCustomEvent(String eventName) {
        if (TextUtils.isEmpty(eventName)) {
            Logger.e(TAG, "eventName is null");
            return false;
        }

        return trustCustomEventList.contains(eventName);
    }

    @UiThread
    private boolean isUrlSafe() {
        // With no bound WebView this reports the URL as unsafe, so firing stops.
        if (webView == null) {
            Logger.e(TAG, "webView is null or not initialized");
            return false;
        } else {
            return NewsFeedAdV2Util.isUrlSafe(webView.getUrl());
        }
    }

    /**
     * 添加自定义事件
     *
     * @param eventName 事件名称，必须是受信事件，否则不会被注册。
     * @param function 需要执行的 JavaScript 函数名
     */
    public void addCustomEvent(String eventName, String function) {
        // 事件名称检测
        if (!isTrustedCustomEvent(eventName)) {
            return;
        }

        if (TextUtils.isEmpty(function)) {
            Logger.e(TAG, "function is Null");
            return;
        }
        // The name and function are both non-empty here; an existing entry for the name is
        // overwritten.
        customEventMap.put(eventName, function);
    }

    /** 复制自定义事件 */
    public void copyEvent(@NonNull CustomEventManager eventManager) {
        // Reads the other manager's map and writes into this one through addCustomEvent, so each
        // entry is checked again. Names already present here take the copied function, and the
        // source manager is left unchanged.
        eventManager.customEventMap.forEach((k, v) -> addCustomEvent(k, v));
    }

    /**
     * 检测该事件是否已经注册
     *
     * @param eventName the event name
     */
    public boolean isEventRegistered(@NonNull String eventName) {
        // This only looks at the registrations, with no trust check; a name that was never added,
        // or was refused by addCustomEvent, gives false.
        return customEventMap.containsKey(eventName);
    }

    /**
     * 触发自定义事件
     *
     * <p>Example:</p>
     * <pre>{@code
     * // 触发通过addCustomEvent()注册的"evtFontSizeChanged"事件。
     * CustomEventEncodedParam eventParam = new CustomEventEncodedParam() {
     *      public String getEncodedParam() {
     *         int fontSize = FontSizeUtils.getFontSize(appContext);
     *         return String.valueOf(fontSize);
     *      }
     * };
     * onCustomEvent(CustomEvent.EVENT_FONT_SIZE_CHANGE.getValue(), eventParam);
     * }</pre>
     *
     * @param eventName the event name。触发的事件，必须是允许的受信事件
     * @param param 可以为空。
     *              如果编码后的参数非空，则执行 function(encodedParam)，否则直接执行 function。
     */
    @UiThread
    public void onCustomEvent(@NonNull String eventName, @Nullable CustomEventEncodedParam param) {
        // The checks run in this order: WebView bound, name trusted, function registered, current
        // URL safe; a failure at any step logs and returns without running script.
        if (webView == null) {
            Logger.e(TAG, "webView is null or not initialized");
            return;
        }

        if (!isTrustedCustomEvent(eventName)) return;

        String function = customEventMap.get(eventName);
        if (TextUtils.isEmpty(function)) {
            Logger.w(TAG, "function is null");
            return;
        }

        if (!isUrlSafe()) {
            Logger.w(TAG, "The main frame url is not safe!");
            return;
        }

        // getEncodedParam is called only after every check has passed. For example, function
        // "onFont" with encoded parameter "18" gives "onFont(18)", while a null or empty parameter
        // gives plain "onFont". The parameter is inserted as it stands, so it must already be a
        // valid JavaScript argument, for example a quoted string.
        String encodedParam = param != null ? param.getEncodedParam() : null;
        String js = !StringUtils.isEmpty(encodedParam) ? function + "(" + encodedParam + ")" : function;

        // A null callback means the script's result is discarded.
        webView.evaluateJavascript(js, null);
    }

    /**
     * 触发自定义事件，且不携带参数，其功能等同于 onCustomEvent(eventName, null)
     *
     * @param eventName the event name
     */
    public void onCustomEventNoParams(@NonNull String eventName) {
        if (webView == null) {
            Logger.e(TAG, "webView is null or not initialized");
            return;
        }

        // Skips onCustomEvent when no WebView is bound, so that case is logged here and stops
        // before the name is checked.
        onCustomEvent(eventName, null);
    }

    /**
     * 为CustomEventManager绑定WebView对象
     *
     * @param webView the webView
     */
    public void setWebView(@NonNull WebView webView) {
        // Replaces any earlier WebView binding; registered events are kept.
        this.webView = webView;
    }

    /**
     * Supplies the argument text when an event fires; implementations return it already encoded
     * for JavaScript, or null or empty for no argument.
     */
    public interface CustomEventEncodedParam {
        String getEncodedParam();
    }
}
