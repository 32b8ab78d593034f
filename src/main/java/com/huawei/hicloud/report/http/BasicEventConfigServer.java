/*
 * Builds the identity objects, request bodies and HTTP header maps that event-reporting requests
 * carry, and runs the POST-with-retry loop that turns an HTTP result into a Response code plus a
 * parsed object. Most values are read fresh from the ReportConfig singleton, AccountUtils and the
 * build-information helpers on each call. A desensitization flag selects a full or a reduced
 * variant. The reduced identity is blank, the reduced header map drops account, HBID and network
 * entries and masks the UDID, and the upload body leaves out GPS data. Callers build a body and
 * headers first, then pass both to request.
 */
package com.huawei.hicloud.report.http;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.huawei.hicloud.base.utils.EmuiBuildVersion;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.NetworkUtils;
import com.huawei.hicloud.base.utils.RomUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.location.GeoLocationManager;
import com.huawei.hicloud.framework.utils.PackageUtils;
import com.huawei.hicloud.framework.utils.ProductDataUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.network.http.HttpBaseResult;
import com.huawei.hicloud.report.entity.UDIDItem;
import com.huawei.hicloud.report.utils.AccountUtils;
import com.huawei.hicloud.report.utils.EventContextUtils;
import com.huawei.hicloud.report.utils.ReportConfig;

import java.net.HttpURLConnection;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.TimeZone;
import java.util.UUID;
import java.util.function.Supplier;

/**
 * Basic server using report configuration.
 *
 */
public class BasicEventConfigServer {
    /**
     * Pause passed to ThreadUtils.delay between failed attempts in request; no pause follows the
     * last attempt.
     */
    static final int RETRY_INTERVAL = 5000;
    private static final String X_HW_BS_MODEL = "X-HW-BS-Model";
    private static final String X_HW_BS_EMUIVER = "X-HW-BS-EmuiVer";
    private static final String X_HW_BS_ROMVER = "X-HW-BS-RomVer";
    private static final String X_HW_BS_OSVER = "X-HW-BS-OsVer";
    private static final String X_HW_BS_UDID = "X-HW-BS-UDID";
    private static final String X_HW_BS_UDIDTYPE = "X-HW-BS-UDIDTYPE";
    private static final String X_HW_BS_HOME_COUNTRY = "X-HW-BS-HomeCountry";
    private static final String X_HW_BS_APPID = "X-HW-BS-AppID";
    private static final String X_HW_BS_DELIVERY_PLACE = "X-HW-BS-DeliveryPlace";
    private static final String X_HW_GRS_ATTR_GROUP = "X-HW-GRS-ATTR-GROUP";
    private static final String X_HW_BS_BRWVER = "X-HW-BS-BrowserVersion";
    private static final String X_HW_REQID = "X-HW-ReqID";
    private static final String X_HW_HBID = "X-HW-HBID";
    private static final String X_HW_HBID_HASH = "X-HW-HBID-HASH";
    private static final String X_HW_BS_SERVICEMODE = "X-HW-BS-ServiceMode";
    private static final String X_HW_HBID_STATE = "X-HW-BS-HBIDState";
    private static final String X_HW_DISABLE_PERSONAL_RECOMMEND = "X-HW-DisablePersonalRecommFlag";
    private static final String X_HW_TIMEZONE = "X-HW-TIMEZONE";
    private static final String X_HW_ACCOUNTID = "X-HW-AccountId";
    private static final String X_HW_BS_PRODUCT_CHANNEL_ID = "X-HW-BS-ProductChannelId";
    private static final String X_HW_BS_APP_TYPE = "X-HW-BS-AppType";
    private static final String X_HW_BS_DEVICE_BRAND = "X-HW-BS-DeviceBrand";
    private static final String X_HW_BS_DEVICE_MANUFACTURER = "X-HW-BS-DeviceManufacturer";
    private static final String X_HW_BS_ACCOUNT_BRAND_ID = "X-HW-BS-AccountBrandId";
    private static final String X_HW_BS_EXT_CHANNEL = "X-HW-BS-ExtChannel";
    private static final String X_HW_NETWORK = "X-HW-Network";
    private static final String X_HW_UJMID = "X-HW-UjmId";
    private static final String TIME_ZONE_PATTERN = "ZZZZ";
    private static final String TIME_ZONE_GMT = "GMT";
    private static final String TAG = "BasicEventConfigServer";
    /**
     * Placeholder written into the home-country header, and into the UDID header of the
     * desensitized map.
     */
    private static final String HEADER_IMEI_NULL = "-1";
    /**
     * Define the request ID type.
     */
    public static final int NONE = 0;
    /**
     * HWID, UDID, OAID and GAID are distinct powers of two, so each occupies its own bit and
     * several can be combined in one int, with NONE as the empty set.
     */
    public static final int HWID = 1;
    public static final int UDID = 2;
    public static final int OAID = 4;
    /**
     * Google Advertising ID(Google define an unique ID for ad tracking for Android devices)
     */
    public static final int GAID = 8;
    private static final String USERTYPE_HUAWEI = "normal";
    private static final String USERTYPE_GUEST = "guest";
    private static final String SERVICE_LOCATION_CHINA = "CN";

    /**
     * Creates a head with a random UUID as the client resource id, current version 0 and max
     * version "0". Each call yields a different id, so heads from separate calls are never equal.
     */
    public static EventClientHead buildClientHead() {
        EventClientHead clientHead = new EventClientHead();
        clientHead.setCurrentClientRes(UUID.randomUUID().toString());
        clientHead.setCurrentVer(0L);
        clientHead.setMaxVer("0");
        return clientHead;
    }

    /**
     * Pairs the full, non-anonymized identity with the given head, which may be null, into the
     * body that the configuration query posts.
     */
    static CommonEventClientHead buildCommonClientHead(Context context, @Nullable EventClientHead head) {
        EventUserIdentity eventUserIdentity = buildUserIdentity(context);
        CommonEventClientHead commonClientHead = new CommonEventClientHead();
        commonClientHead.setUserIdentity(eventUserIdentity);
        commonClientHead.setHead(head);
        return commonClientHead;
    }

    /**
     * When isAnonymizationEvent is true the caller gets a blank identity (null ids, udidType 0)
     * and no device or account lookup happens. Otherwise every identity field is filled by the
     * private overload.
     */
    public static EventUserIdentity buildUserIdentity(Context context, boolean isAnonymizationEvent) {
        EventUserIdentity userIdentity = new EventUserIdentity();
        if (!isAnonymizationEvent) {
            userIdentity = buildUserIdentity(context);
        }
        return userIdentity;
    }

    /**
     * Assembles the upload payload from the identity (blank when desensitized) and the raw event
     * string. The A/B trace info is added only when ReportConfig holds a non-empty one.
     */
    static UploadEventBody buildUploadEventBody(Context context, String bodyEvent, boolean isDesensitizationEvent, @Nullable Supplier<Boolean> isGpsLocationEnabled) {
        EventUserIdentity eventUserIdentity = buildUserIdentity(context, isDesensitizationEvent);
        UploadEventBody uploadEventLog = new UploadEventBody();
        uploadEventLog.setUserIdentity(eventUserIdentity);
        uploadEventLog.setEvent(bodyEvent);
        String abTraceInfo = ReportConfig.getInstance().getAbTraceInfo();
        if (!TextUtils.isEmpty(abTraceInfo)) {
            uploadEventLog.setAbTraceInfo(abTraceInfo);
        }
        // The GPS location information is applicable only to the Chinese mainland.
        // Non-Chinese mainland information cannot be collected or uploaded.
        if (!isDesensitizationEvent && isInChina() && Boolean.TRUE.equals(Optional.ofNullable(isGpsLocationEnabled).map(Supplier:: get).orElse(Boolean.FALSE))) {
            uploadEventLog.setGpsLocation(GeoLocationManager.instance().getGpsLocation());
            uploadEventLog.setGpsInfo(GeoLocationManager.instance().getGpsInfo());
        }
        return uploadEventLog;
    }

    /**
     * A false flag gives the full header map and a true flag gives the reduced one.
     */
    static Map<String, String> buildCommonHttpHeader(Context context, boolean isDesensitizationEvent) {
        return !isDesensitizationEvent
            ? buildCommonHttpHeader(context)
            : buildCommonHttpHeaderDesensitization(context);
    }

    /**
     * Each call builds a new map, so X-HW-ReqID carries a new UUID per request. The network entry
     * is added only when the context is non-null.
     */
    static Map<String, String> buildCommonHttpHeader(Context context) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put(X_HW_BS_MODEL, EventApInterfaceFacade.getSystemModel());
        headers.put(X_HW_BS_EMUIVER, EmuiBuildVersion.getEmuiVersion());
        putRomVer(context, headers);
        headers.put(X_HW_BS_OSVER, EventApInterfaceFacade.getBuildVersionRel());
        com.huawei.hicloud.report.entity.UDIDItem udidItem = AccountUtils.getUDIDAndType(context);
        headers.put(X_HW_BS_UDID, udidItem.getUdid());
        headers.put(X_HW_BS_UDIDTYPE, String.valueOf(udidItem.getUdidType()));
        // Home country is always the "-1" placeholder, not a looked-up value.
        headers.put(X_HW_BS_HOME_COUNTRY, HEADER_IMEI_NULL);
        String appId = ReportConfig.getInstance().getAppId();
        if (StringUtils.isEmpty(appId)) {
            // Set the default applicationId when the applicationId is empty.
            appId = EventContextUtils.getApplicationContext().getPackageName();
        }
        headers.put(X_HW_BS_APPID, appId);
        headers.put(X_HW_BS_DELIVERY_PLACE, EmuiBuildVersion.getDevLoc());
        // Sent as "ser_location=" plus the service location, e.g. "ser_location=CN" when the
        // configured location is CN.
        headers.put(X_HW_GRS_ATTR_GROUP, "ser_location=" + ReportConfig.getInstance().getServiceLoc());
        headers.put(X_HW_BS_BRWVER, PackageUtils.getMyApkVerName(EventContextUtils.getApplicationContext()));
        headers.put(X_HW_REQID, StringUtils.generateUUID());
        headers.put(X_HW_HBID, ReportConfig.getInstance().getHbid());
        headers.put(X_HW_HBID_STATE, ReportConfig.getInstance().getHbIdState());
        headers.put(X_HW_HBID_HASH, ReportConfig.getInstance().getHbIdHash());
        headers.put(X_HW_DISABLE_PERSONAL_RECOMMEND, ReportConfig.getInstance().getDisablePersonalizedContent());
        headers.put(X_HW_TIMEZONE, getTimeZoneString());
        headers.put(X_HW_BS_SERVICEMODE, String.valueOf(ReportConfig.getInstance().getServiceMode()));
        // When the account type is 1, the account id header is an empty string instead of the user
        // id.
        headers.put(X_HW_ACCOUNTID, ReportConfig.getInstance().getUserAccountType() == 1 ? "" : ReportConfig.getInstance().getUserId());
        String productChannelId = ReportConfig.getInstance().getProductChannelId();
        // The channel id is added only when non-empty and the app type only when above 0;
        // otherwise those keys are absent from the map.
        if (!StringUtils.isEmpty(productChannelId)) {
            headers.put(X_HW_BS_PRODUCT_CHANNEL_ID, productChannelId);
        }
        int appType = ReportConfig.getInstance().getAppType();
        if (appType > 0) {
            headers.put(X_HW_BS_APP_TYPE, String.valueOf(appType));
        }
        headers.put(X_HW_BS_DEVICE_BRAND, RomUtils.getDeviceBrand());
        headers.put(X_HW_BS_DEVICE_MANUFACTURER, RomUtils.getDeviceManufacturer());
        headers.put(X_HW_BS_ACCOUNT_BRAND_ID, ReportConfig.getInstance().getAccountBrandId());
        headers.put(X_HW_BS_EXT_CHANNEL, EmuiBuildVersion.getPartnerExtChannel());
        headers.put(X_HW_UJMID, ReportConfig.getInstance().getUjmId());
        setNetworkTypeToMap(context, headers);
        return headers;
    }

    /**
     * Reduced header set for desensitized events. It has no UDID type, HBID,
     * personal-recommendation, GRS group, account id or network entries, and the UDID is the "-1"
     * placeholder. Device, version, app id, request id, time zone, channel, brand and service-mode
     * entries are filled as in the full map.
     */
    private static Map<String, String> buildCommonHttpHeaderDesensitization(Context context) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put(X_HW_BS_MODEL, EventApInterfaceFacade.getSystemModel());
        headers.put(X_HW_BS_DELIVERY_PLACE, EmuiBuildVersion.getDevLoc());
        headers.put(X_HW_BS_BRWVER, PackageUtils.getMyApkVerName(EventContextUtils.getApplicationContext()));
        headers.put(X_HW_BS_EMUIVER, EmuiBuildVersion.getEmuiVersion());
        putRomVer(context, headers);
        headers.put(X_HW_BS_OSVER, EventApInterfaceFacade.getBuildVersionRel());
        String appId = ReportConfig.getInstance().getAppId();
        if (StringUtils.isEmpty(appId)) {
            // Set the default applicationId when the applicationId is empty.
            appId = EventContextUtils.getApplicationContext().getPackageName();
        }
        headers.put(X_HW_BS_APPID, appId);
        headers.put(X_HW_BS_UDID, HEADER_IMEI_NULL);
        headers.put(X_HW_BS_HOME_COUNTRY, HEADER_IMEI_NULL);
        headers.put(X_HW_REQID, StringUtils.generateUUID());
        headers.put(X_HW_TIMEZONE, getTimeZoneString());
        String productChannelId = ReportConfig.getInstance().getProductChannelId();
        if (!StringUtils.isEmpty(productChannelId)) {
            headers.put(X_HW_BS_PRODUCT_CHANNEL_ID, productChannelId);
        }
        int appType = ReportConfig.getInstance().getAppType();
        if (appType > 0) {
            headers.put(X_HW_BS_APP_TYPE, String.valueOf(appType));
        }
        headers.put(X_HW_BS_DEVICE_BRAND, RomUtils.getDeviceBrand());
        headers.put(X_HW_BS_DEVICE_MANUFACTURER, RomUtils.getDeviceManufacturer());
        headers.put(X_HW_BS_ACCOUNT_BRAND_ID, ReportConfig.getInstance().getAccountBrandId());
        headers.put(X_HW_BS_EXT_CHANNEL,  EmuiBuildVersion.getPartnerExtChannel());
        headers.put(X_HW_BS_SERVICEMODE, String.valueOf(ReportConfig.getInstance().getServiceMode()));
        headers.put(X_HW_UJMID, ReportConfig.getInstance().getUjmId());
        return headers;
    }

    /**
     * Fills every identity field from AccountUtils and ReportConfig. userId takes the guest id,
     * while accountId takes the user id.
     */
    private static EventUserIdentity buildUserIdentity(Context context) {
        EventUserIdentity userIdentity = new EventUserIdentity();
        com.huawei.hicloud.report.entity.UDIDItem udidItem = AccountUtils.getUDIDAndType(context);
        userIdentity.setUdid(udidItem.getUdid());
        userIdentity.setUdidType(udidItem.getUdidType());
        userIdentity.setAccountId(ReportConfig.getInstance().getUserId());
        userIdentity.setOaid(ReportConfig.getInstance().getOaid());
        // GAID information is applicable only to non-Chinese-mainland users.
        // Chinese-mainland users cannot collect or upload GAID information.
        if (!isInChina()) {
            userIdentity.setGaid(ReportConfig.getInstance().getGaid());
        }
        userIdentity.setUserId(ReportConfig.getInstance().getGuestID());
        return userIdentity;
    }

    /**
     * Result of request: a status code and an optional parsed body. request returns 200 on
     * success, where the object is null if the body was empty. It passes 204, 304 and 410 through
     * and returns -2 for any other HTTP failure. It returns -1 when no attempt was made, when no
     * response class was given, or when the body parsed to null.
     */
    public static class Response<T> {
        private final int code;
        @Nullable
        private final T obj;

        public Response(int code, @Nullable T obj) {
            this.code = code;
            this.obj = obj;
        }

        public int getCode() {
            return this.code;
        }

        @Nullable
        public T getObj() {
            return this.obj;
        }
    }

    /**
     * The GMT calendar only supplies the current instant. The formatter keeps its own default time
     * zone, so the text written with pattern ZZZZ reflects the device's default zone offset.
     */
    private static String getTimeZoneString() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(TIME_ZONE_PATTERN, Locale.US);
        String timeZoneStr = simpleDateFormat.format(new GregorianCalendar(TimeZone.getTimeZone(TIME_ZONE_GMT)).getTime());
        Logger.d(TAG, "Time zone: " + timeZoneStr);
        return timeZoneStr;
    }

    /**
     * A null context leaves X-HW-Network out of the map.
     */
    private static void setNetworkTypeToMap(Context context, Map<String, String> map) {
        if (context != null) {
            map.put(X_HW_NETWORK, NetworkUtils.getNetWorkTypeForReportingEvent(context));
        }
    }

    /**
     * True only when the configured service location equals "CN" exactly; a null or different
     * location counts as outside.
     */
    private static boolean isInChina() {
        return TextUtils.equals(ReportConfig.getInstance().getServiceLoc(), SERVICE_LOCATION_CHINA);
    }

    /**
     * Replaces the characters at indices 5 to 10 with six asterisks, keeping the first five and
     * everything from index 11; e.g. "abcdefghijklm" becomes "abcde******lm". Empty input, or
     * input of 11 characters or fewer, yields an empty string rather than the original.
     */
    static String getAnonymousText(String inputStr) {
        if (StringUtils.isNotEmpty(inputStr) && inputStr.length() > 11) {
            return inputStr.substring(0, 5) + "******" + inputStr.substring(11);
        }
        return "";
    }

    /**
     * The ROM version header is omitted when ProductDataUtils reports a cross package.
     */
    private static void putRomVer(Context context, Map<String, String> headers) {
        if (!ProductDataUtils.isCrossPackage(context)) {
            headers.put(X_HW_BS_ROMVER, EventApInterfaceFacade.getBuildDisplay());
        }
    }

    /**
     * Posts the body up to retryCount times with the given headers and maps the last result to a
     * Response. A retryCount of 0 or less makes no call and returns -1.
     */
    static <U> Response<U> request(Context context,
        String url,
        @Nullable String body,
        @Nullable Class<U> responseClass,
        int retryCount,
        Map<String, String> headers) {
        HttpBaseResult httpStr = null;
        for (int i = 0; i < retryCount; ++i) {
            httpStr = HttpEventFacade.post(context, url, body, headers);
            // The loop stops on 200, on any code checkNeedRetry accepts, or on the last attempt;
            // other codes log a warning and wait. With retryCount 3 and three 500 responses, three
            // posts are made with two waits, and the result is -2.
            if (httpStr.getCode() == HttpURLConnection.HTTP_OK || checkNeedRetry(httpStr.getCode())
                || i == retryCount - 1) {
                break;
            }
            Logger.w(TAG, "Post request failed for #" + (i + 1) + " time.");
            ThreadUtils.delay(RETRY_INTERVAL);
        }
        if (httpStr == null) {
            Logger.e(TAG, "return null");
            return new Response<>(-1, null);
        }
        if (httpStr.getCode() != HttpURLConnection.HTTP_OK) {
            int code = httpStr.getCode();
            Logger.e(TAG, "result code is : " + code);
            // returns a unified error code.
            int retCode = code == HttpURLConnection.HTTP_NO_CONTENT
                || code == HttpURLConnection.HTTP_NOT_MODIFIED
                || code == HttpURLConnection.HTTP_GONE
                ? code
                : -2;
            return new Response<>(retCode, null);
        }
        String result = (String) httpStr.getBody();
        // An empty body on 200 counts as success with no object. This is checked before
        // responseClass, so callers that pass no class still get 200 here.
        if (StringUtils.isEmpty(result)) {
            // HTTP 200 but body is empty.
            Logger.d(TAG, "event report return body is null.");
            return new Response<>(HttpURLConnection.HTTP_OK, null);
        }
        // A non-empty body with no target class cannot be parsed, so it is reported as -1.
        if (responseClass == null) {
            Logger.w(TAG, "class is null.");
            return new Response<>(-1, null);
        }
        U object = GsonUtils.instance().fromJson(result, responseClass);
        // A null parse result becomes -1, and the returned object stays null.
        int retCode = object == null ? -1 : HttpURLConnection.HTTP_OK;
        return new Response<>(retCode, object);
    }

    /**
     * True for 204, 304, 410 and the value 1. In request a true result ends the retry loop instead
     * of repeating the post.
     */
    private static boolean checkNeedRetry(int httpStatus) {
        return httpStatus == HttpURLConnection.HTTP_NO_CONTENT
            || httpStatus == HttpURLConnection.HTTP_NOT_MODIFIED
            || httpStatus == 1
            || httpStatus == HttpURLConnection.HTTP_GONE;
    }
}
