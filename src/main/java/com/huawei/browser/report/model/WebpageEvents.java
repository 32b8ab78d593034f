/*
 * Holds web page metrics records that share one two-level layout. The top map holds the record's
 * sub-type string under u. Under extInfo it holds the text GsonUtils.instance().toJson makes from
 * a second map of the record's own fields. ExtInfoEvent takes that inner map ready-made from the
 * caller, along with a free-form sub-type. Every other record fixes its sub-type in a constant and
 * builds its inner LinkedHashMap itself, so the inner keys keep the order they were added.
 * OpenErrorEvent can also fill most of its fields from a WebChromeClientExtension.NetErrorInfo.
 */
package com.huawei.browser.report.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.grs.utils.PhoneAttrUtil;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.directsearch.base.model.data.MetricsData;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hisurf.webview.WebChromeClientExtension;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Web page events
 *
 */
public class WebpageEvents {

    /**
     * Wraps a HashMap and a sub-type that both come from the caller. Unlike the other records, it
     * builds no inner map of its own, so the extInfo content is whatever the caller's HashMap
     * holds, in an iteration order HashMap does not fix.
     */
    public static class ExtInfoEvent implements MetricsData {
        /**
         * Ext info event
         */
        public static final String VIBRATE_EVENT = "webpage_vibrate";
        /**
         * These are public sub-type texts. VIBRATE_EVENT holds the same text as
         * VibrateEvent.VIBRATE_EVENT, so both records report under one u value.
         */
        public static final String FREQUENT_BACKFORWARD_EVENT = "webpage_js_process_backforward_frequently";
        public static final String TOO_MANY_IFRAMES_EVENT = "webpage_js_create_too_many_iframes";

        private HashMap<String, String> content;
        private String subType;

        /**
         * constructor
         *
         * @param subType message type
         * @param map map data
         */
        public ExtInfoEvent(String subType, HashMap<String, String> map) {
            // The map reference is kept as given, so any change the caller makes to it before
            // toMap shows up in the report.
            this.content = map;
            this.subType = subType;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
            // subType goes in with plain put, so a null subType still yields a u key.
            linkedHashMap.put("u", subType);
            putNonNullToMap(linkedHashMap, "extInfo", GsonUtils.instance().toJson(content));
            return linkedHashMap;
        }
    }

    public static class LocationPermissionEvent implements MetricsData {
        private static final String PERMISSION_LOCATION_EVENT = "webpage_permission_location";
        private static final String SELECT_RESULT_KEY = "selectResult";
        private static final String DOMAIN_KEY = "domain";
        /**
         * These are public selectResult codes "1" to "3". The constructor takes any string, so it
         * does not enforce them.
         */
        public static final String OPTION_1 = "1";
        public static final String OPTION_2 = "2";
        public static final String OPTION_3 = "3";

        private String domain;
        private String selectResult;

        /**
         * constructor
         *
         * @param domain domain
         * @param selectResult select Result
         */
        public LocationPermissionEvent(String domain, String selectResult) {
            this.domain = domain;
            this.selectResult = selectResult;
        }

        /**
         * @return LinkedHashMap
         */
        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
            // The inner map is filled completely before it is serialized. u is put into the outer
            // map before extInfo, which keeps u first.
            LinkedHashMap<String, String> childLinkedHashMap = new LinkedHashMap<>();
            linkedHashMap.put("u", PERMISSION_LOCATION_EVENT);
            putNonNullToMap(childLinkedHashMap, DOMAIN_KEY, domain);
            putNonNullToMap(childLinkedHashMap, SELECT_RESULT_KEY, selectResult);
            putNonNullToMap(linkedHashMap, "extInfo", GsonUtils.instance().toJson(childLinkedHashMap));
            return linkedHashMap;
        }
    }

    public static class AppOpenClickEvent implements MetricsData {
        private static final String APP_OPEN_CLICK_EVENT = "webpage_app_open_click";
        private static final String PACKAGE_NAME_KEY = "packageName";
        private static final String DOMAIN_KEY = "domain";
        private String domain;
        private String packageName;

        /**
         * constructor
         *
         * @param domain domain
         * @param packageName package name
         */
        public AppOpenClickEvent(String domain, String packageName) {
            this.domain = domain;
            this.packageName = packageName;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
            LinkedHashMap<String, String> childLinkedHashMap = new LinkedHashMap<>();
            // Same layout as LocationPermissionEvent, with domain and then packageName in the
            // inner map.
            linkedHashMap.put("u", APP_OPEN_CLICK_EVENT);
            putNonNullToMap(childLinkedHashMap, DOMAIN_KEY, domain);
            putNonNullToMap(childLinkedHashMap, PACKAGE_NAME_KEY, packageName);
            putNonNullToMap(linkedHashMap, "extInfo", GsonUtils.instance().toJson(childLinkedHashMap));
            return linkedHashMap;
        }
    }

    public static class AppOpenAlertEvent implements MetricsData {
        private static final String APP_OPEN_ALERT_EVENT = "webpage_app_open_alert";
        /**
         * Public isAlert values "0" and "1". isAlert is stored as a string, so the constructor
         * accepts any other text too.
         */
        public static final String ALERT_OFF = "0";
        public static final String ALERT_ON = "1";
        private static final String IS_ALERT_KEY = "isAlert";
        private static final String PACKAGE_NAME_KEY = "packageName";
        private static final String DOMAIN_KEY = "domain";
        private String domain;
        private String packageName;
        private String isAlert;

        /**
         * constructor
         *
         * @param domain domain
         * @param packageName package name
         * @param isAlert is alert
         */
        public AppOpenAlertEvent(String domain, String packageName, String isAlert) {
            this.domain = domain;
            this.packageName = packageName;
            this.isAlert = isAlert;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
            LinkedHashMap<String, String> childLinkedHashMap = new LinkedHashMap<>();
            // The inner order is domain, packageName and then isAlert.
            linkedHashMap.put("u", APP_OPEN_ALERT_EVENT);
            putNonNullToMap(childLinkedHashMap, DOMAIN_KEY, domain);
            putNonNullToMap(childLinkedHashMap, PACKAGE_NAME_KEY, packageName);
            putNonNullToMap(childLinkedHashMap, IS_ALERT_KEY, isAlert);
            putNonNullToMap(linkedHashMap, "extInfo", GsonUtils.instance().toJson(childLinkedHashMap));
            return linkedHashMap;
        }
    }

    public static class AppDownloadEvent implements MetricsData {
        private static final String APP_DOWNLOAD_EVENT = "webpage_app_download";
        public static final String FLAG_OFF = "0";
        public static final String FLAG_ON = "1";
        private static final String URL_KEY = "url";
        private static final String APK_NAME_KEY = "apkName";
        private static final String IS_ALERT_KEY = "isAlert";
        private static final String URL_LIST_KEY = "urlList";
        public static final int MAX_URL_COUNT = 10;

        private String downloadUrl;
        private String apkName;
        private String isAlert;
        /**
         * urlList is one string, not a collection; the record writes it under urlList without
         * splitting or counting entries.
         */
        private String urlList;

        /**
         * constructor
         *
         * @param url url
         * @param apkName apk name
         * @param isAlert is alert
         * @param urlList url list
         */
        public AppDownloadEvent(String url, String apkName, String isAlert, String urlList) {
            // The url parameter is stored as downloadUrl and reported under the url key.
            this.downloadUrl = url;
            this.apkName = apkName;
            this.isAlert = isAlert;
            this.urlList = urlList;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
            LinkedHashMap<String, String> childLinkedHashMap = new LinkedHashMap<>();
            linkedHashMap.put("u", APP_DOWNLOAD_EVENT);
            // The inner key order is url, apkName, isAlert and then urlList.
            putNonNullToMap(childLinkedHashMap, URL_KEY, downloadUrl);
            putNonNullToMap(childLinkedHashMap, APK_NAME_KEY, apkName);
            putNonNullToMap(childLinkedHashMap, IS_ALERT_KEY, isAlert);
            putNonNullToMap(childLinkedHashMap, URL_LIST_KEY, urlList);
            putNonNullToMap(linkedHashMap, "extInfo", GsonUtils.instance().toJson(childLinkedHashMap));
            return linkedHashMap;
        }

    }

    public static class PopupEvent implements MetricsData {
        private static final String POPUP_EVENT = "webpage_popup";
        /**
         * Public alertType codes "1" to "3", stored and reported as strings.
         */
        public static final String ALERT_TYPE_1 = "1";
        public static final String ALERT_TYPE_2 = "2";
        public static final String ALERT_TYPE_3 = "3";
        private static final String URL_KEY = "url";
        private static final String ALERT_TYPE_KEY = "alertType";

        private String url;
        private String alertType;

        /**
         * constructor
         *
         * @param url url
         * @param alertType alert type
         */
        public PopupEvent(String url, String alertType) {
            this.url = url;
            this.alertType = alertType;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
            LinkedHashMap<String, String> childLinkedHashMap = new LinkedHashMap<>();
            // Only url and alertType go inside extInfo; u is fixed to webpage_popup.
            linkedHashMap.put("u", POPUP_EVENT);
            putNonNullToMap(childLinkedHashMap, URL_KEY, url);
            putNonNullToMap(childLinkedHashMap, ALERT_TYPE_KEY, alertType);
            putNonNullToMap(linkedHashMap, "extInfo", GsonUtils.instance().toJson(childLinkedHashMap));
            return linkedHashMap;
        }
    }

    public static class VibrateEvent implements MetricsData {
        /**
         * Public, with the same u text as ExtInfoEvent.VIBRATE_EVENT; here the inner map holds
         * only url.
         */
        public static final String VIBRATE_EVENT = "webpage_vibrate";
        public static final String URL_KEY = "url";

        private String url;

        /**
         * constructor
         *
         * @param url url
         */
        public VibrateEvent(String url) {
            this.url = url;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
            LinkedHashMap<String, String> childLinkedHashMap = new LinkedHashMap<>();
            linkedHashMap.put("u", VIBRATE_EVENT);
            putNonNullToMap(childLinkedHashMap, URL_KEY, url);
            putNonNullToMap(linkedHashMap, "extInfo", GsonUtils.instance().toJson(childLinkedHashMap));
            return linkedHashMap;
        }
    }

    public static class OpenTimeEvent implements MetricsData {
        private static final String OPEN_TIME_EVENT = "webpage_open_time";
        private static final String DOMAIN_KEY = "domain";
        private static final String NET_KEY = "net";
        private static final String TIME_KEY = "time";

        private String domain;
        private String net;
        /**
         * A long that becomes decimal text at toMap time; for example, 1250 becomes "1250".
         */
        private long time;

        /**
         * constructor
         *
         * @param domain domain
         * @param net net
         * @param time time
         */
        public OpenTimeEvent(String domain, String net, long time) {
            this.domain = domain;
            this.net = net;
            this.time = time;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
            LinkedHashMap<String, String> childLinkedHashMap = new LinkedHashMap<>();
            linkedHashMap.put("u", OPEN_TIME_EVENT);
            putNonNullToMap(childLinkedHashMap, DOMAIN_KEY, domain);
            // time is written before net even though the keys are declared the other way round, so
            // the inner order is domain, time, net. String.valueOf on a null net gives the text
            // "null", so net is never passed on as null.
            putNonNullToMap(childLinkedHashMap, TIME_KEY, String.valueOf(time));
            putNonNullToMap(childLinkedHashMap, NET_KEY, String.valueOf(net));
            putNonNullToMap(linkedHashMap, "extInfo", GsonUtils.instance().toJson(childLinkedHashMap));
            return linkedHashMap;
        }
    }

    /**
     * Records a page load error either from five plain values or from a
     * WebChromeClientExtension.NetErrorInfo. Only the second constructor fills the seven Nullable
     * fields, so with the first one those fields stay null when toMap offers them to
     * putNonNullToMap.
     */
    public static class OpenErrorEvent implements MetricsData {
        private static final String OPEN_ERROR_EVENT = "webpage_open_error";
        private static final String URL_KEY = "url";
        private static final String NET_KEY = "net";
        private static final String URL_IPLIST_KEY = "url_iplist";
        private static final String ERROR_CODE_KEY = "errorcode";
        private static final String HTTPS_DNS_FALLBACK_KEY = "httpsDnsFallback";
        private static final String NETWORK_REACHABLE_KEY = "networkReachable";

        private static final String CARRIER_TYPE_KEY = "carrierType";
        private static final String POLICY_KEY = "policy";
        private static final String HW_CODE_KEY = "hwCode";
        private static final String NETWORK_CHANGED_RELOAD_KEY = "networkChangedReload";
        private static final String DNS_STATUS_KEY = "dnsStatus";
        private static final String DNS_ERROR_CODE_KEY = "dnsErrorCode";

        /**
         * Shared "1"/"0" texts for boolean fields, used by both constructors for httpsDnsFallback.
         */
        private static final String FLAG_ON = "1";
        private static final String FLAG_OFF = "0";

        private String url;
        private String net;
        private String urlIpList;
        private String errorCode;
        private String httpsDnsFallback;

        @Nullable
        private String carrierType;
        @Nullable
        private String policy;
        @Nullable
        private String hwCode;
        @Nullable
        private String networkChangedReload;
        @Nullable
        private String dnsStatus;
        @Nullable
        private String dnsErrorCode;
        @Nullable
        private String networkReachable;

        /**
         * constructor
         *
         * @param url url
         * @param net net
         * @param ipList ipList
         * @param errorCode errorCode
         * @param httpFlag httpFlag
         */
        public OpenErrorEvent(String url, String net, String ipList, String errorCode, boolean httpFlag) {
            this.url = url;
            this.net = net;
            this.urlIpList = ipList;
            this.errorCode = errorCode;
            this.httpsDnsFallback = httpFlag ? FLAG_ON : FLAG_OFF;
        }

        /**
         * This constructor requires a non-null error object and reads all its values at once, so
         * the record reflects the error as it was at construction time.
         */
        public OpenErrorEvent(String url, String net, @NonNull final WebChromeClientExtension.NetErrorInfo error) {
            this.url = url;
            this.net = net;
            // The IP list is taken as returned. The values converted with String.valueOf below are
            // always non-null text after this constructor, since String.valueOf never returns
            // null.
            this.urlIpList = error.getResolveIPList();
            this.errorCode = String.valueOf(error.getErrorCode());
            this.httpsDnsFallback = error.getHttpsDnsFallbackEnabled() ? FLAG_ON : FLAG_OFF;
            // The carrier type comes from PhoneAttrUtil and the app context, not from the error
            // object, and is read when the record is constructed.
            this.carrierType = String.valueOf(PhoneAttrUtil.getOperatorType(AppContextHolder.getAppContext()));
            this.policy = String.valueOf(error.getWebsitePolicy());
            this.hwCode = String.valueOf(error.getHwCode());
            // The reload flag becomes "1" or "0" by way of an int; for example, true gives 1 and
            // then "1".
            this.networkChangedReload = String.valueOf(error.getIsReloadAfterNetworkChange() ? 1 : 0);
            this.dnsStatus = String.valueOf(error.getDnsStatus());
            this.dnsErrorCode = String.valueOf(error.getDnsErrorCode());
            // networkReachable is copied as the string the error object returns, without
            // String.valueOf.
            this.networkReachable = error.getNetworkReachable();
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> linkedHashMapParent = new LinkedHashMap<>();
            LinkedHashMap<String, String> linkedHashMapChild = new LinkedHashMap<>();
            linkedHashMapParent.put("u", OPEN_ERROR_EVENT);
            // The inner keys are offered in a fixed order: url, net, url_iplist, errorcode,
            // httpsDnsFallback, then the seven extra fields. networkReachable comes last even
            // though its key constant is declared with the first group.
            putNonNullToMap(linkedHashMapChild, URL_KEY, url);
            putNonNullToMap(linkedHashMapChild, NET_KEY, net);
            putNonNullToMap(linkedHashMapChild, URL_IPLIST_KEY, urlIpList);
            putNonNullToMap(linkedHashMapChild, ERROR_CODE_KEY, errorCode);
            putNonNullToMap(linkedHashMapChild, HTTPS_DNS_FALLBACK_KEY, httpsDnsFallback);
            putNonNullToMap(linkedHashMapChild, CARRIER_TYPE_KEY, carrierType);
            putNonNullToMap(linkedHashMapChild, POLICY_KEY, policy);
            putNonNullToMap(linkedHashMapChild, HW_CODE_KEY, hwCode);
            putNonNullToMap(linkedHashMapChild, NETWORK_CHANGED_RELOAD_KEY, networkChangedReload);
            putNonNullToMap(linkedHashMapChild, DNS_STATUS_KEY, dnsStatus);
            putNonNullToMap(linkedHashMapChild, DNS_ERROR_CODE_KEY, dnsErrorCode);
            putNonNullToMap(linkedHashMapChild, NETWORK_REACHABLE_KEY, networkReachable);
            // The child map becomes the extInfo text only after every field has been offered, so
            // the serialized order matches the order above.
            putNonNullToMap(linkedHashMapParent, "extInfo", GsonUtils.instance().toJson(linkedHashMapChild));
            return linkedHashMapParent;
        }

    }
}
