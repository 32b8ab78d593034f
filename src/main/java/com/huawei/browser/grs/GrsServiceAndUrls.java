/*
 * Holds one service location and the server URLs assigned to it, built in one of two ways:
 * getDefaultService copies them from the bundled per-location ServerConfig, while
 * parseServiceLocUrls parses a server-supplied string. That string is a "|"-separated list of
 * entries, each entry a ";"-separated list of key=value pairs, and the servloc key names one
 * location or a comma-separated list of them. Parsing runs parseServiceLocUrls, then
 * parseServiceEntry per entry and parseKeyValuePair per pair, and matchesServiceLoc decides which
 * entry belongs to the requested location. Instances stay mutable through the public setters.
 */
package com.huawei.browser.grs;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.grs.local.GrsDefaultConfigManager;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.log.Logger;

import app.model.remote.ServerConfig;

import java.text.Normalizer;

/**
 * Service location and the server URLs assigned to it.
 */
public final class GrsServiceAndUrls {
    /**
     * Keys accepted in an entry's key=value pairs, compared after trimming; parseKeyValuePair
     * ignores any key not listed in this group or the one below.
     */
    private static final String GOPEN_USER_URL_KEY = "gopen_user_url";
    private static final String FEEDS_WEBSERVER_URL_KEY = "feeds_webserver_url";
    private static final String BROWSER_WEBSERVER_URL_KEY = "browser_webserver_url";
    private static final String PRIVACY_SERVER_URL_KEY = "privacy_server_url";
    private static final String PERSONALIZED_SERVER_URL_KEY = "personalized_server_url";
    private static final String HIVISION_URL_KEY = "hivision_url";
    private static final String MCP_SERVER_URL_KEY = "mcp_server_url";

    private static final String TAG = "GrsServiceAndUrls";

    /**
     * servloc holds the location, or comma-separated list of locations, that an entry serves;
     * parseServiceLocUrls never chooses an entry without it.
     */
    private static final String SERVLOC_KEY = "servloc";
    private static final String SERVLOC_URL_KEY = "servloc_url";
    private static final String FEEDS_SERVLOC_URL_KEY = "feeds_servloc_url";
    private static final String TMS_URL_KEY = "tms_url";
    private static final String BI_URL_KEY = "bi_url_v2";
    private static final String CONSUMER_DOMAIN_KEY = "consumer_domain";
    private static final String CAPTIVE_PORTAL_URL_KEY = "captive_portal_url";
    private static final String CONNECTIVITY_CHECK_URL_KEY = "connectivity_check_url";
    private static final String CONNECTIVITY_CHECK_BACKUP_URL_KEY = "connectivity_check_backup_url";

    /**
     * All four pass through String.split, which reads them as regular expressions, so the pipe is
     * stored escaped to mean a literal "|"; comma, semicolon and equals have no regex meaning,
     * which lets COMMA_SEPARATOR also serve in String.contains. NFKC leaves these ASCII strings
     * unchanged.
     */
    private static final String COMMA_SEPARATOR = Normalizer.normalize(",", Normalizer.Form.NFKC);
    private static final String PIPE_SEPARATOR = Normalizer.normalize("\\|", Normalizer.Form.NFKC);
    private static final String SEMICOLON_SEPARATOR = Normalizer.normalize(";", Normalizer.Form.NFKC);
    private static final String EQUALS_SEPARATOR = Normalizer.normalize("=", Normalizer.Form.NFKC);

    /**
     * One location code, or, in a freshly parsed entry, the raw comma-separated list from the
     * servloc value; parseServiceLocUrls narrows it to one code before returning.
     */
    @Nullable
    private String serviceLoc;

    @Nullable
    private String serviceLocUrl;

    @Nullable
    private String newsFeedServerLocUrl;

    @Nullable
    private String tmsUrl;

    @Nullable
    private String biUrl;

    @Nullable
    private String consumerDomain;

    @Nullable
    private String captivePortalUrl;

    @Nullable
    private String connectivityCheckUrl;

    @Nullable
    private String connectivityCheckBackupUrl;

    @Nullable
    private String gOpenUserUrl;

    @Nullable
    private String feedsWebServer;

    @Nullable
    private String browserWebServer;

    @Nullable
    private String privacyServer;

    @Nullable
    private String personalizedServer;

    @Nullable
    private String hiVisionServer;

    @Nullable
    private String mcpServer;

    /**
     * True only for objects made by the full constructor in the default branch of
     * parseServiceLocUrls; parseKeyValuePair and getDefaultService both leave it false.
     */
    private boolean isDefault = false;


    /**
     * Starts with every URL null and isDefault false; parseServiceEntry and getDefaultService fill
     * it afterwards.
     */
    private GrsServiceAndUrls() {
    }

    /**
     * Applies one split pair to the target: the key and value are trimmed, the matching setter
     * runs and isDefault is cleared. A null target, a null array or an array not of exactly two
     * parts is ignored. A repeated key overwrites the earlier value, so "tms_url=a;tms_url=b"
     * leaves tmsUrl as "b".
     */
    private static void parseKeyValuePair(GrsServiceAndUrls localGrsServiceAndUrls, String[] keyValuePair) {
        if (localGrsServiceAndUrls == null || keyValuePair == null || keyValuePair.length != 2) {
            return;
        }
        String value = keyValuePair[1].trim();
        switch (keyValuePair[0].trim()) {
            case BROWSER_WEBSERVER_URL_KEY:
                localGrsServiceAndUrls.setBrowserWebServer(value);
                localGrsServiceAndUrls.isDefault = false;
                break;
            case TMS_URL_KEY:
                localGrsServiceAndUrls.setTmsUrl(value);
                localGrsServiceAndUrls.isDefault = false;
                break;
            case BI_URL_KEY:
                localGrsServiceAndUrls.setBiUrl(value);
                localGrsServiceAndUrls.isDefault = false;
                break;
            case CONSUMER_DOMAIN_KEY:
                localGrsServiceAndUrls.setConsumerDomain(value);
                localGrsServiceAndUrls.isDefault = false;
                break;
            case FEEDS_SERVLOC_URL_KEY:
                localGrsServiceAndUrls.setNewsFeedServerLocUrl(value);
                localGrsServiceAndUrls.isDefault = false;
                break;
            case FEEDS_WEBSERVER_URL_KEY:
                localGrsServiceAndUrls.setFeedsWebServer(value);
                localGrsServiceAndUrls.isDefault = false;
                break;
            case CAPTIVE_PORTAL_URL_KEY:
                localGrsServiceAndUrls.setCaptivePortalUrl(value);
                localGrsServiceAndUrls.isDefault = false;
                break;
            case CONNECTIVITY_CHECK_URL_KEY:
                localGrsServiceAndUrls.setConnectivityCheckUrl(value);
                localGrsServiceAndUrls.isDefault = false;
                break;
            case CONNECTIVITY_CHECK_BACKUP_URL_KEY:
                localGrsServiceAndUrls.setConnectivityCheckBackupUrl(value);
                localGrsServiceAndUrls.isDefault = false;
                break;
            case GOPEN_USER_URL_KEY:
                localGrsServiceAndUrls.setGOpenUserUrl(value);
                localGrsServiceAndUrls.isDefault = false;
                break;
            case MCP_SERVER_URL_KEY:
                localGrsServiceAndUrls.setMcpServer(value);
                localGrsServiceAndUrls.isDefault = false;
                break;
            case PERSONALIZED_SERVER_URL_KEY:
                localGrsServiceAndUrls.setPersonalizedServer(value);
                localGrsServiceAndUrls.isDefault = false;
                break;
            case PRIVACY_SERVER_URL_KEY:
                localGrsServiceAndUrls.setPrivacyServer(value);
                localGrsServiceAndUrls.isDefault = false;
                break;
            case SERVLOC_KEY:
                localGrsServiceAndUrls.setServiceLoc(value);
                localGrsServiceAndUrls.isDefault = false;
                break;
            case SERVLOC_URL_KEY:
                localGrsServiceAndUrls.setServiceLocUrl(value);
                localGrsServiceAndUrls.isDefault = false;
                break;
            case HIVISION_URL_KEY:
                localGrsServiceAndUrls.setHiVisionServer(value);
                localGrsServiceAndUrls.isDefault = false;
                break;
            default:
                break;
        }
    }

    /**
     * Turns one entry into an object, or null when the entry is null or blank. Each ";"-separated
     * piece must split on "=" into exactly two parts with a non-blank key, or it is skipped:
     * "tms_url=" gives one part because String.split drops the trailing empty string, and
     * "tms_url=a=b" gives three parts and is dropped whole. The object is returned even when no
     * recognised key was found.
     */
    @Nullable
    private static GrsServiceAndUrls parseServiceEntry(String serviceEntry) {
        if (serviceEntry == null || serviceEntry.trim().isEmpty()) {
            return null;
        }
        GrsServiceAndUrls localgrsServiceAndUrls = new GrsServiceAndUrls();
        // An empty piece from ";;" splits into a single empty string and is skipped in the loop.
        String[] splitedSvoUrls = serviceEntry.split(SEMICOLON_SEPARATOR);
        if (splitedSvoUrls.length <= 0) {
            return null;
        }

        for (String svoUrl : splitedSvoUrls) {
            String[] keyValuePair = svoUrl.split(EQUALS_SEPARATOR);
            if (keyValuePair.length != 2 || keyValuePair[0] == null || keyValuePair[0].trim().isEmpty()) {
                continue;
            }
            parseKeyValuePair(localgrsServiceAndUrls, keyValuePair);
        }
        return localgrsServiceAndUrls;
    }

    /**
     * Builds an object from the bundled configuration for the given location, or returns null when
     * GrsDefaultConfigManager has no ServerConfig for it. serviceLocUrl comes from
     * getBrowserServer and newsFeedServerLocUrl from getFeedsServer, the other URLs from their
     * like-named getters, and serviceLoc is set to the location exactly as passed in.
     */
    @Nullable
    public static GrsServiceAndUrls getDefaultService(String locate) {
        ServerConfig groupIdByLocateBean = GrsDefaultConfigManager.getInstance().getGroupIdByLocation(locate);
        if (groupIdByLocateBean == null) {
            Logger.e(TAG, "getDefaultServiceFromConfig(AddressBean) returns null");
            return null;
        }
        Logger.i(TAG, "GetDefaultService from local config success, locate: " + locate);
        GrsServiceAndUrls grsServiceAndUrls = new GrsServiceAndUrls();
        grsServiceAndUrls.isDefault = false;
        grsServiceAndUrls.biUrl = groupIdByLocateBean.getBiServer();
        grsServiceAndUrls.captivePortalUrl = groupIdByLocateBean.getPortalServer();
        grsServiceAndUrls.connectivityCheckBackupUrl = groupIdByLocateBean.getConnectivityCheckBackup();
        grsServiceAndUrls.connectivityCheckUrl = groupIdByLocateBean.getConnectivityCheck();
        grsServiceAndUrls.consumerDomain = groupIdByLocateBean.getConsumerServer();
        grsServiceAndUrls.serviceLocUrl = groupIdByLocateBean.getBrowserServer();
        grsServiceAndUrls.newsFeedServerLocUrl = groupIdByLocateBean.getFeedsServer();
        grsServiceAndUrls.tmsUrl = groupIdByLocateBean.getTmsServer();
        grsServiceAndUrls.serviceLoc = locate;
        grsServiceAndUrls.gOpenUserUrl = groupIdByLocateBean.getGOpenUser();
        grsServiceAndUrls.feedsWebServer = groupIdByLocateBean.getFeedsWebServer();
        grsServiceAndUrls.browserWebServer = groupIdByLocateBean.getBrowserWebServer();
        grsServiceAndUrls.privacyServer = groupIdByLocateBean.getPrivacyServer();
        grsServiceAndUrls.personalizedServer = groupIdByLocateBean.getPersonalizedServer();
        grsServiceAndUrls.hiVisionServer = groupIdByLocateBean.getHiVisionServer();
        grsServiceAndUrls.mcpServer = groupIdByLocateBean.getMcpServer();
        return grsServiceAndUrls;
    }

    /**
     * Parses the service entries and returns the one matching the service location,
     * or else the last default entry.
     *
     * @param serviceLoc the service location
     * @param svcLocUrls the service url
     * @return GrsServiceAndUrls
     */
    @Nullable
    public static GrsServiceAndUrls parseServiceLocUrls(String serviceLoc, @Nullable String svcLocUrls) {
        Logger.i(TAG, "Begin parse service information, svcLocUrs :" + svcLocUrls);
        if (svcLocUrls == null || StringUtils.isEmpty(svcLocUrls)) {
            return null;
        }

        // String.split drops trailing empty strings, so an input of only pipes such as "||" yields
        // an empty array and null is returned; a leading or inner empty entry survives, and
        // parseServiceEntry returns null for it.
        String[] splitedData = svcLocUrls.split(PIPE_SEPARATOR);
        if (splitedData.length == 0) {
            return null;
        }

        // Holds the latest entry flagged as default; a later one replaces it, and a location match
        // anywhere in the list returns at once whatever this holds.
        GrsServiceAndUrls defaultGrsServiceAndUrls = null;
        for (String serviceEntry : splitedData) {
            GrsServiceAndUrls localGrsServiceAndUrls = parseServiceEntry(serviceEntry);
            // Entries that failed to parse or carry no servloc value take part neither in matching
            // nor in the default fallback.
            if (localGrsServiceAndUrls != null && !StringUtils.isEmpty(localGrsServiceAndUrls.getServiceLoc(), true)) {
                if (matchesServiceLoc(serviceLoc, localGrsServiceAndUrls.getServiceLoc())) {
                    // The matched servloc may list several locations, such as "FR,DE"; overwriting
                    // it with the requested "DE" makes the returned object name exactly one
                    // location.
                    localGrsServiceAndUrls.setServiceLoc(serviceLoc);
                    return localGrsServiceAndUrls;
                }
                // For a default entry the location list is narrowed to its first non-empty
                // comma-separated item, trimmed, so "CN, HK" becomes "CN"; a value without a comma
                // is kept as normalized.
                if (localGrsServiceAndUrls.isDefault) {
                    String normalized = Normalizer.normalize(localGrsServiceAndUrls.getServiceLoc(), Normalizer.Form.NFKC);
                    if (normalized.contains(COMMA_SEPARATOR)) {
                        for (String locale : normalized.split(COMMA_SEPARATOR)) {
                            if (!StringUtils.isEmpty(locale, true)) {
                                normalized = locale.trim();
                                break;
                            }
                        }
                    }
                    // The copy carries every URL of the parsed entry and is built with isDefault
                    // true.
                    defaultGrsServiceAndUrls = new GrsServiceAndUrls(normalized,
                        localGrsServiceAndUrls.getServiceLocUrl(),
                        localGrsServiceAndUrls.getNewsFeedServerLocUrl(),
                        localGrsServiceAndUrls.getTmsUrl(),
                        localGrsServiceAndUrls.getBiUrl(),
                        localGrsServiceAndUrls.getConsumerDomain(),
                        localGrsServiceAndUrls.getCaptivePortalUrl(),
                        localGrsServiceAndUrls.getConnectivityCheckUrl(),
                        localGrsServiceAndUrls.getConnectivityCheckBackupUrl(),
                        localGrsServiceAndUrls.getGOpenUserUrl(),
                        localGrsServiceAndUrls.getFeedsWebServer(),
                        localGrsServiceAndUrls.getBrowserWebServer(),
                        localGrsServiceAndUrls.getPrivacyServer(),
                        localGrsServiceAndUrls.getPersonalizedServer(),
                        localGrsServiceAndUrls.getHiVisionServer(),
                        localGrsServiceAndUrls.getMcpServer(),
                        true);
                }
            }
        }
        // Null when no entry matched and no default entry was seen.
        return defaultGrsServiceAndUrls;
    }

    /**
     * True when the requested location is non-empty and either equals the servloc value exactly or
     * equals one trimmed item of its comma-separated list. For "DE" against "FR, DE" the split
     * gives "FR" and " DE", and the trimmed second item matches; a value without a comma must
     * match exactly, so "DE" never matches "de".
     */
    private static boolean matchesServiceLoc(String serviceLoc, String svcLocFromServer) {
        if (StringUtils.isEmpty(serviceLoc, true)) {
            return false;
        }
        if (serviceLoc.equals(svcLocFromServer)) {
            return true;
        }
        String normalized = Normalizer.normalize(svcLocFromServer, Normalizer.Form.NFKC);
        if (normalized.contains(COMMA_SEPARATOR)) {
            String[] locList = normalized.split(COMMA_SEPARATOR);
            for (String location : locList) {
                if (location.trim().equals(serviceLoc)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void setNewsFeedServerLocUrl(@Nullable String newsFeedServerLocUrl) {
        this.newsFeedServerLocUrl = newsFeedServerLocUrl;
    }

    public void setFeedsWebServer(@Nullable String feedsWebServer) {
        this.feedsWebServer = feedsWebServer;
    }

    public void setGOpenUserUrl(@Nullable String openUserUrl) {
        this.gOpenUserUrl = openUserUrl;
    }

    public void setHiVisionServer(@Nullable String hiVisionServer) {
        this.hiVisionServer = hiVisionServer;
    }

    public void setMcpServer(@Nullable String mcpServer) {
        this.mcpServer = mcpServer;
    }
    public void setPersonalizedServer(@Nullable String personalizedServer) {
        this.personalizedServer = personalizedServer;
    }

    public void setPrivacyServer(@Nullable String privacyServer) {
        this.privacyServer = privacyServer;
    }

    public void setServiceLoc(@Nullable String serviceLoc) {
        this.serviceLoc = serviceLoc;
    }

    public void setServiceLocUrl(@Nullable String serviceLocUrl) {
        this.serviceLocUrl = serviceLocUrl;
    }

    public void setTmsUrl(@Nullable String tmsUrl) {
        this.tmsUrl = tmsUrl;
    }

    @Nullable
    public String getBiUrl() {
        return biUrl;
    }

    @Nullable
    public String getBrowserWebServer() {
        return browserWebServer;
    }

    @Nullable
    public String getCaptivePortalUrl() {
        return captivePortalUrl;
    }

    @Nullable
    public String getConnectivityCheckBackupUrl() {
        return connectivityCheckBackupUrl;
    }

    @Nullable
    public String getConnectivityCheckUrl() {
        return connectivityCheckUrl;
    }

    @Nullable
    public String getConsumerDomain() {
        return consumerDomain;
    }

    @Nullable
    public String getNewsFeedServerLocUrl() {
        return newsFeedServerLocUrl;
    }

    @Nullable
    public String getFeedsWebServer() {
        return feedsWebServer;
    }

    @Nullable
    public String getGOpenUserUrl() {
        return gOpenUserUrl;
    }

    @Nullable
    public String getHiVisionServer() {
        return hiVisionServer;
    }

    @Nullable
    public String getMcpServer() {
        return mcpServer;
    }

    @Nullable
    public String getPersonalizedServer() {
        return personalizedServer;
    }

    @Nullable
    public String getPrivacyServer() {
        return privacyServer;
    }

    @Nullable
    public String getServiceLoc() {
        return serviceLoc;
    }

    @Nullable
    public String getServiceLocUrl() {
        return serviceLocUrl;
    }

    @Nullable
    public String getTmsUrl() {
        return tmsUrl;
    }

    @NonNull
    @Override
    public String toString() {
        return "GrsServiceAndUrls{" +
            "mServiceLoc='" + serviceLoc + '\'' +
            ", mServiceLocUrl='" + serviceLocUrl + '\'' +
            ", mNewsFeedServerLocUrl='" + newsFeedServerLocUrl + '\'' +
            ", mTmsUrl='" + tmsUrl + '\'' +
            ", mBiUrl='" + biUrl + '\'' +
            ", mConsumerDomain='" + consumerDomain + '\'' +
            ", mCaptivePortalUrl='" + captivePortalUrl + '\'' +
            ", mConnectivityCheckUrl='" + connectivityCheckUrl + '\'' +
            ", mConnectivityCheckBackupUrl='" + connectivityCheckBackupUrl + '\'' +
            ", mGOpenUserUrl='" + gOpenUserUrl + '\'' +
            ", mFeedsWebServer='" + feedsWebServer + '\'' +
            ", mBrowserWebServer='" + browserWebServer + '\'' +
            ", mHiVisionServer='" + hiVisionServer + '\'' +
            ", mcpServer='" + mcpServer + '\'' +
            ", isDefault=" + isDefault +
            '}';
    }

    public void setBiUrl(@Nullable String biUrl) {
        this.biUrl = biUrl;
    }

    public void setBrowserWebServer(@Nullable String browserWebServer) {
        this.browserWebServer = browserWebServer;
    }

    public void setCaptivePortalUrl(@Nullable String captivePortalUrl) {
        this.captivePortalUrl = captivePortalUrl;
    }

    public void setConnectivityCheckBackupUrl(@Nullable String connectivityCheckBackupUrl) {
        this.connectivityCheckBackupUrl = connectivityCheckBackupUrl;
    }

    public void setConnectivityCheckUrl(@Nullable String connectivityCheckUrl) {
        this.connectivityCheckUrl = connectivityCheckUrl;
    }

    public void setConsumerDomain(@Nullable String consumerDomain) {
        this.consumerDomain = consumerDomain;
    }

    /**
     * Full constructor, used by parseServiceLocUrls to copy a default entry with its location
     * narrowed and isDefault set.
     */
    private GrsServiceAndUrls(@Nullable String serviceLoc,
        @Nullable String serviceLocUrl,
        @Nullable String newsFeedServerLocUrl,
        @Nullable String tmsUrl,
        @Nullable String biUrl,
        @Nullable String consumerDomain,
        @Nullable String captivePortalUrl,
        @Nullable String connectivityCheckUrl,
        @Nullable String connectivityCheckBackupUrl,
        @Nullable String gOpenUserUrl,
        @Nullable String feedsWebServer,
        @Nullable String browserWebServer,
        @Nullable String privacyServer,
        @Nullable String personalizedServer,
        @Nullable String hiVisionServer,
        @Nullable String mcpServer,
        boolean isDefault) {
        this.serviceLoc = serviceLoc;
        this.serviceLocUrl = serviceLocUrl;
        this.newsFeedServerLocUrl = newsFeedServerLocUrl;
        this.tmsUrl = tmsUrl;
        this.biUrl = biUrl;
        this.consumerDomain = consumerDomain;
        this.captivePortalUrl = captivePortalUrl;
        this.connectivityCheckUrl = connectivityCheckUrl;
        this.connectivityCheckBackupUrl = connectivityCheckBackupUrl;
        this.gOpenUserUrl = gOpenUserUrl;
        this.feedsWebServer = feedsWebServer;
        this.browserWebServer = browserWebServer;
        this.privacyServer = privacyServer;
        this.personalizedServer = personalizedServer;
        this.hiVisionServer = hiVisionServer;
        this.mcpServer = mcpServer;
        this.isDefault = isDefault;
    }
}
