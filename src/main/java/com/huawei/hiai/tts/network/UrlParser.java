/*
 * Resolves the base domain for the TTS cloud service once through initDomain, then builds each
 * endpoint URL by appending a fixed path to it. initDomain stores the result of parseDomain in the
 * domain field, and the getters read that field. A getter returns an empty string whenever
 * isValidDomain rejects the domain, so calling one before initDomain, or after a failed lookup,
 * gives "" rather than a partial URL. All reads and writes of domain go through the static
 * DOMAIN_LOCK.
 */
package com.huawei.hiai.tts.network;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hiai.tts.common.grs.GrsClientHelper;
import com.huawei.hiai.tts.common.grs.GrsManager;
import com.huawei.hiai.tts.network.asrequest.HttpConfig;
import com.huawei.hiai.tts.utils.SystemPropertyUtil;
import com.huawei.hiai.tts.utils.TLog;

public class UrlParser {
    private static final String TAG = "UrlParser";

    private static final String AUTH_URL = "/auth/v3/generateToken";

    private static final String AUTH_URL_V1 = "/tts/cc/v1/token";

    private static final String HEARTBEAT_URL = "/hivoice/v3/hi";

    private static final String AS_TTS_URL = "/hivoice/v3/tts";

    private static final String AS_TTS_CLONE_URL = "/hivoice/v4/tts";

    private static final String AS_TTS_WS_URL = "/hivoice/v3/tts/ws";

    private static final String TEXT_TO_AUDIO_URL_V1 = "/tts/v1/text2audio";

    /**
     * Static, so one lock serializes domain access across all UrlParser instances; Java monitors
     * are reentrant, which lets the getters call isValidDomain while already holding it.
     */
    private static final Object DOMAIN_LOCK = new Object();

    // grs中对应服务的名称
    private static final String GRS_SERVICE_KEY = "ROOT";

    private static final String GRS_SERVICE_KEY_HD = "HD";

    /**
     * Stays null until initDomain runs, and isValidDomain treats null as invalid.
     */
    private String domain;

    /**
     * Takes the first source that applies, in this order: the system property, the caller's
     * "asUrl", the cloudV1 lookup by device type, the "hd" category lookup, the serCountry lookup,
     * and finally the ROOT key lookup. A null initParams stops after the property check and
     * returns "". Lookup results are returned unchecked, so validation is left to isValidDomain.
     */
    private String parseDomain(Context context, Bundle initParams) {
        String propDomain = SystemPropertyUtil.getPropTtsUrl();
        if (!TextUtils.isEmpty(propDomain)) {
            TLog.i(TAG, "parseDomain from prop");
            return propDomain;
        }

        if (initParams == null) {
            TLog.e(TAG, "parseDomain error, initParams is null");
            return "";
        }
        String callingAppDomain = initParams.getString("asUrl");
        if (!TextUtils.isEmpty(callingAppDomain)) {
            TLog.i(TAG, "parseDomain from callingApp");
            return callingAppDomain;
        }

        // Only an explicit true selects the v1 path; a missing flag defaults to false and falls
        // through to the v2 lookups.
        if (initParams.getBoolean("cloudV1", false)) {
            String domainV1 = HttpConfig.getTtsUrlV1(context, initParams.getInt("deviceType"));
            TLog.i(TAG, "parseDomain cloud v1 from sp or grs(by deviceType)");
            return domainV1;
        }

        // Initialized here because both remaining GrsManager branches query it; the serCountry
        // branch uses GrsClientHelper instead, set up with that country.
        GrsManager.getInstance().init(context);
        // A missing deviceCategory defaults to "phone", so only the exact lowercase "hd" takes
        // this branch.
        if ("hd".equals(initParams.getString("deviceCategory", "phone"))) {
            String domain = GrsManager.getInstance().grsSyncQueryUrl(context, "unifiedAccessService", GRS_SERVICE_KEY_HD);
            TLog.d(TAG, "parseDomain cloud v2 from sp or grs (deviceCategory:hd domain)");
            return domain;
        }

        String serCountry = initParams.getString("serCountry");
        if (!TextUtils.isEmpty(serCountry)) {
            GrsClientHelper.getInstance().initGrsClient(context, serCountry);
            String domain = GrsClientHelper.getInstance().synGetGrsUrl("aiengineTtsServicesV2", "domainV2");
            TLog.i(TAG, "parseDomain cloud v2 from sp or grs(use serCountry>geo_ip)");
            return domain;
        }

        String domain = GrsManager.getInstance().grsSyncQueryUrl(context, "unifiedAccessService", GRS_SERVICE_KEY);
        TLog.i(TAG, "parseDomain cloud v2 from sp or grs(use geo_ip only) domain");
        return domain;
    }

    /**
     * Every getter follows this pattern: under the lock, append its fixed path to domain if the
     * domain is valid, otherwise return "". For a stored domain D, this yields D +
     * "/auth/v3/generateToken".
     */
    public String getAuthUrl() {
        String authUrl = "";
        synchronized (DOMAIN_LOCK) {
            if (isValidDomain()) {
                authUrl = domain + AUTH_URL;
            }
            TLog.d(TAG, "getAuthUrl authUrl: " + authUrl);
            return authUrl;
        }
    }

    public String getAuthUrlV1() {
        String authUrlV1 = "";
        synchronized (DOMAIN_LOCK) {
            if (isValidDomain()) {
                authUrlV1 = domain + AUTH_URL_V1;
            }
            TLog.d(TAG, "getAuthUrlV1 authUrlV1: " + authUrlV1);
            return authUrlV1;
        }
    }

    public String getCloneUrl() {
        String cloneUrl = "";
        synchronized (DOMAIN_LOCK) {
            if (isValidDomain()) {
                cloneUrl = domain + AS_TTS_CLONE_URL;
            }
            TLog.d(TAG, "getCloneUrl cloneUrl: " + cloneUrl);
            return cloneUrl;
        }
    }

    /**
     * Uses the websocket path "/hivoice/v3/tts/ws", not the v4 path used by getCloneUrl.
     */
    public String getCloneWsUrl() {
        String cloneWsUrl = "";
        synchronized (DOMAIN_LOCK) {
            if (isValidDomain()) {
                cloneWsUrl = domain + AS_TTS_WS_URL;
            }
            TLog.d(TAG, "getCloneWsUrl cloneWsUrl: " + cloneWsUrl);
            return cloneWsUrl;
        }
    }

    public String getHeartbeatUrl() {
        String heartbeatUrl = "";
        synchronized (DOMAIN_LOCK) {
            if (isValidDomain()) {
                heartbeatUrl = domain +  HEARTBEAT_URL;
            }
            TLog.d(TAG, "getHeartbeatUrl heartbeatUrl: " + heartbeatUrl);
            return heartbeatUrl;
        }
    }

    public String getTextToAudioUrl() {
        String textToAudioUrl = "";
        synchronized (DOMAIN_LOCK) {
            if (isValidDomain()) {
                textToAudioUrl = domain + AS_TTS_URL;
            }
            TLog.d(TAG, "getTextToAudioUrl textToAudioUrl: " + textToAudioUrl);
            return textToAudioUrl;
        }
    }

    public String getTextToAudioUrlV1() {
        String textToAudioUrlV1 = "";
        synchronized (DOMAIN_LOCK) {
            if (isValidDomain()) {
                textToAudioUrlV1 = domain + TEXT_TO_AUDIO_URL_V1;
            }
            TLog.d(TAG, "getTextToAudioUrlV1 textToAudioUrlV1: " + textToAudioUrlV1);
            return textToAudioUrlV1;
        }
    }

    /**
     * Must run before any getter; calling it again replaces the domain for all later calls.
     */
    public void initDomain(Context context, Bundle initParams) {
        synchronized (DOMAIN_LOCK) {
            domain = parseDomain(context, initParams);
            TLog.d(TAG, "initDomain domain: " + domain);
        }
    }

    public boolean isValidDomain() {
        synchronized (DOMAIN_LOCK) {
            if (TextUtils.isEmpty(domain) || TextUtils.isEmpty(domain.trim())) {
                TLog.i(TAG, "isValidDomain domain is empty");
                return false;
            }
            boolean isValid = domain.startsWith("http") || domain.startsWith("https");
            if (!isValid) {
                TLog.i(TAG, "isValidDomain: false, Expected URL scheme 'http' or 'https'");
            }
            return isValid;
        }
    }
}
