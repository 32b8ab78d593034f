/*
 * Carries what one access request needs on top of the token-request fields held by AuthInfo.
 * Instances come only from AccessInfoBuilder, whose build() passes its fields to the AuthInfo
 * setters and to the request fields here. UnifiedAccessManager reads getDeviceType to choose the
 * base url, sets the bearer token through setAccessToken, calls applyToHeaders to fill the request
 * headers, and appends getSuffixUrl to the url.
 */
package com.huawei.hiai.torvedor.unifiedaccess;

import android.text.TextUtils;

import com.huawei.hiai.torvedor.utils.LogUtil;

import java.util.Map;

/**
 * Adds the per-request headers to AuthInfo. receiver is inherited from AuthInfo.
 */
public class AccessInfo extends AuthInfo {
    private static final String TAG = "AccessInfo";
    private static final String BEARER_PREFIX = "Bearer ";

    /**
     * The client id.
     */
    private String clientId;
    /**
     * The message name put into the request header.
     */
    private String messageName;
    /**
     * The person value put into the request header.
     */
    private int person = 0;
    /**
     * The authorization header value, in the form "Bearer <access token>".
     */
    private String authorization;


    /**
     * The request URL suffix, appended to the access URL.
     */
    private String suffixUrl;


    /**
     * clientId is set only through setClientId; neither the builder nor applyToHeaders touches it.
     */
    public String getClientId() {
        return clientId;
    }

    public String getMessageName() {
        return messageName;
    }

    ;

    public int getPerson() {
        return person;
    }

    ;

    /**
     * Reads the receiver field inherited from AuthInfo, the same value applyToHeaders sends as the
     * receiver header.
     */
    public String getReceiver2() {
        return receiver;
    }

    ;

    public String getAuthorization() {
        return authorization;
    }

    public String getSuffixUrl() {
        return suffixUrl;
    }


    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setMessageName(String messageName) {
        this.messageName = messageName;
    }


    public void setPerson(int person) {
        this.person = person;
    }


    public void setReceiver2(String receiver) {
        this.receiver = receiver;
    }

    /**
     * Returns false when headMap is null, when AuthInfo's fillHeaders fails, or when messageName,
     * receiver or authorization is empty. person is always written, as "0" by default.
     */
    boolean applyToHeaders(Map<String, String> headMap) {
        LogUtil.info(TAG, "setToAccessHead");
        if (headMap == null) {
            LogUtil.error(TAG, "headMap is null");
            return false;
        }

        // set auth
        if (!super.fillHeaders(headMap)) {
            LogUtil.error(TAG, "super error");
            return false;
        }

        // This check runs after fillHeaders, so on failure the map already holds the AuthInfo
        // headers; the callers shown drop the map when false is returned.
        if (TextUtils.isEmpty(messageName) || TextUtils.isEmpty(receiver) || TextUtils.isEmpty(authorization)) {
            LogUtil.error(TAG, "params check error");
            return false;
        }

        // set other
        headMap.put("messageName", this.messageName);
        // These puts come after the AuthInfo headers, so they replace any key of the same name.
        // "token" carries the full string, e.g. setAccessToken("abc") sends "Bearer abc".
        headMap.put("receiver", this.receiver);
        headMap.put("person", String.valueOf(this.person));
        headMap.put("token", this.authorization);
        return true;
    }

    /**
     * Replaces any authorization from the builder. The prefix is added here, so pass the raw
     * token: "Bearer x" would become "Bearer Bearer x".
     */
    public void setAccessToken(String token) {
        this.authorization = BEARER_PREFIX + token;
    }


    public void setSuffixUrl(String suffixUrl) {
        this.suffixUrl = suffixUrl;
    }

    /**
     * Builder fields reach AuthInfo under other names: appKey→deviceId, accessType→sender,
     * countryCode→locate, sessionId→language, sdkVersion→appVersion, userId→appName,
     * channel→deviceCategory, serviceId→appKey, secret→appSecret.
     */
    private AccessInfo(AccessInfoBuilder builder) {
        // A null builder gives an instance with every field unset and person 0, and applyToHeaders
        // returns false for it.
        if (builder == null) {
            return;
        }
        // from base class
        this.receiver = builder.receiver;
        super.setDeviceId(builder.appKey);
        super.setSender(builder.accessType);
        super.setLocate(builder.countryCode);
        super.setLanguage(builder.sessionId);
        super.setAppVersion(builder.sdkVersion);
        super.setLanguage(builder.sessionId);
        super.setAppName(builder.userId);
        super.setDeviceCategory(builder.channel);
        super.setDeviceType(builder.deviceType);
        super.setAppKey(builder.serviceId);
        super.setAppSecret(builder.secret);
        super.setExtras(builder.extraHeaders);
        // from self
        this.messageName = builder.messageName;
        this.person = builder.person;
        this.authorization = builder.authorization;
        this.suffixUrl = builder.suffixUrl;
    }

    @Deprecated
    public void setLegacyPerson(int legacyPerson) {
    }

    /**
     * The only way to create an AccessInfo, since the constructor is private. Each with-method
     * returns the same builder for chaining. Unset fields stay null, except accessType "pdk",
     * sdkVersion "11-1", countryCode "CN" and person 0.
     */
    public static class AccessInfoBuilder {
        private String receiver;
        private int person;
        private String messageName;
        private String authorization;
        private String suffixUrl;
        private Map<String, String> extraHeaders;

        private String accessType = "pdk";
        private String sessionId;
        private String sdkVersion = "11-1";
        private String countryCode = "CN";
        private String deviceType;
        private String channel;
        private String userId;
        private String appKey;
        private String serviceId;
        private String secret;


        public AccessInfoBuilder withMessageName(String messageName) {
            this.messageName = messageName;
            return this;
        }

        public AccessInfoBuilder withPerson(int person) {
            this.person = person;
            return this;
        }

        public AccessInfoBuilder withReceiver(String receiver) {
            this.receiver = receiver;
            return this;
        }

        public AccessInfoBuilder withAccessType(String accessType) {
            this.accessType = accessType;
            return this;
        }

        public AccessInfoBuilder withSecret(String secret) {
            this.secret = secret;
            return this;
        }

        /**
         * Stores "Bearer " + token, so a null token becomes the string "Bearer null", which passes
         * the empty check in applyToHeaders.
         */
        public AccessInfoBuilder withAuthorization(String token) {
            this.authorization = BEARER_PREFIX + token;
            return this;
        }

        public AccessInfoBuilder withSuffixUrl(String suffixUrl) {
            this.suffixUrl = suffixUrl;
            return this;
        }

        /**
         * Each call makes a new AccessInfo from the builder's current values.
         */
        public AccessInfo build() {
            return new AccessInfo(this);
        }

        public AccessInfoBuilder withServiceId(String serviceId) {
            this.serviceId = serviceId;
            return this;
        }

        public AccessInfoBuilder withUserId(String user) {
            this.userId = user;
            return this;
        }

        public AccessInfoBuilder withSdkVersion(String sdkVersion) {
            this.sdkVersion = sdkVersion;
            return this;
        }

        public AccessInfoBuilder withChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public AccessInfoBuilder withAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        /**
         * A null map or one with more than 100 entries is ignored without notice and any earlier
         * map is kept: 101 entries leaves extraHeaders unchanged, while 100 are accepted.
         */
        public AccessInfoBuilder withExtraHeaders(Map<String, String> extraHeaderMap) {
            if (extraHeaderMap != null) {
                int mapSize = extraHeaderMap.size();
                if (mapSize <= 100) {
                    this.extraHeaders = extraHeaderMap;
                }
            }
            return this;
        }

        public AccessInfoBuilder withDeviceType(String deviceType) {
            this.deviceType = deviceType;
            return this;
        }

        public AccessInfoBuilder withSessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        public AccessInfoBuilder withCountryCode(String countryCode) {
            this.countryCode = countryCode;
            return this;
        }
    }
}
