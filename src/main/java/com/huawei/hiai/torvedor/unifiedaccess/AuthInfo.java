/*
 * Holds the identity and device fields of a client and writes them into a request header map.
 * Values come from AuthInfoBuilder, whose fields the private constructor copies once, or from the
 * setters after construction. In both paths sender, locate and appVersion start with defaults.
 * isComplete checks that deviceId, appKey and appSecret are set. fillHeaders copies deviceId, the
 * other non-null context fields and any extras into the caller's map, but never appKey, appSecret
 * or deviceType.
 */
package com.huawei.hiai.torvedor.unifiedaccess;

import android.text.TextUtils;

import com.huawei.hiai.torvedor.utils.DeviceTypeUtil;
import com.huawei.hiai.torvedor.utils.LogUtil;

import java.util.Map;

/**
 * 身份信息
 *
 */
public class AuthInfo {
    /**
     * Upper bound on entries accepted by both setExtras methods. A map of 101 entries is ignored,
     * and the previous extras value (null by default) is kept.
     */
    protected static final int MAX_EXTRAS_SIZE = 100;
    private static final String TAG = "AuthInfo";
    public static final String DEFAULT_SENDER = "pdk";
    public static final String DEFAULT_LOCATE = "CN";
    public static final String DEFAULT_APP_VERSION = "11-1";

    private String sender = DEFAULT_SENDER;

    private String locate = DEFAULT_LOCATE;

    private String appVersion = DEFAULT_APP_VERSION;

    private String deviceType;

    private String language;

    private String deviceId;

    private String appName;

    private String deviceCategory;

    private Map<String, String> extras;

    // 接收方标识
    protected String receiver;

    private String appKey;

    private String appSecret;

    /**
     * Leaves every field at its declared value: the three defaults are set and all others are
     * null.
     */
    protected AuthInfo() {
    }

    /**
     * Collects values with chained setters and hands itself to the private AuthInfo constructor in
     * build(). Each setter overwrites, so the last call for a field wins, and passing null clears
     * a default.
     */
    public static class AuthInfoBuilder {
        private String sender = DEFAULT_SENDER;

        private String locate = DEFAULT_LOCATE;

        private String appVersion = DEFAULT_APP_VERSION;

        private String deviceType;

        private String language;

        private String deviceId;

        private String appName;

        private String deviceCategory;

        private String appKey;

        private String appSecret;

        private Map<String, String> extras;

        // 接收方标识
        private String receiver;

        public AuthInfo build() {
            return new AuthInfo(this);
        }

        public AuthInfoBuilder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public AuthInfoBuilder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public AuthInfoBuilder setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public AuthInfoBuilder setDeviceCategory(String deviceCategory) {
            this.deviceCategory = deviceCategory;
            return this;
        }

        public AuthInfoBuilder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        /**
         * Keeps a reference to the caller's map, not a copy, so later changes to that map show in
         * the built AuthInfo. A null or oversize map is silently ignored.
         */
        public AuthInfoBuilder setExtras(Map<String, String> extras) {
            if (extras != null && extras.size() <= MAX_EXTRAS_SIZE) {
                this.extras = extras;
            }
            return this;
        }

        public AuthInfoBuilder setDeviceType(String deviceType) {
            this.deviceType = deviceType;
            return this;
        }

        public AuthInfoBuilder setLanguage(String language) {
            this.language = language;
            return this;
        }

        public AuthInfoBuilder setLocate(String locate) {
            this.locate = locate;
            return this;
        }

        public AuthInfoBuilder setSender(String sender) {
            this.sender = sender;
            return this;
        }

        public AuthInfoBuilder setAppSecret(String appSecret) {
            this.appSecret = appSecret;
            return this;
        }
    }

    /**
     * A null builder leaves the object as the no-arg constructor would, with only the defaults
     * set.
     */
    private AuthInfo(AuthInfoBuilder builder) {
        if (builder != null) {
            this.receiver = builder.receiver;
            this.deviceId = builder.deviceId;
            this.sender = builder.sender;
            this.locate = builder.locate;
            this.appVersion = builder.appVersion;
            this.language = builder.language;
            this.appName = builder.appName;
            this.deviceCategory = builder.deviceCategory;
            this.deviceType = builder.deviceType;
            this.appKey = builder.appKey;
            this.appSecret = builder.appSecret;
            this.extras = builder.extras;
        }
    }

    /**
     * True only when deviceId, appSecret and appKey are all non-empty. fillHeaders itself checks
     * only deviceId.
     */
    public boolean isComplete() {
        return !TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(appSecret)
            && !TextUtils.isEmpty(appKey);
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getDeviceCategory() {
        return deviceCategory;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    public String getDeviceType() {
        // The first read with a null or empty value stores ROOTMASTERTV or ROOT in the field,
        // depending on DeviceTypeUtil.isTvDevice(), so later reads return that cached value.
        // Calling setDeviceType with an empty value makes the next read compute it again.
        if (TextUtils.isEmpty(deviceType)) {
            deviceType = DeviceTypeUtil.isTvDevice() ? "ROOTMASTERTV" : "ROOT";
        }
        return deviceType;
    }

    public String getLanguage() {
        return language;
    }

    public String getLocate() {
        return locate;
    }

    public String getSender() {
        return sender;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setDeviceCategory(String deviceCategory) {
        this.deviceCategory = deviceCategory;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setExtras(Map<String, String> extras) {
        if (extras != null && extras.size() <= MAX_EXTRAS_SIZE) {
            this.extras = extras;
        }
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLocate(String locate) {
        this.locate = locate;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    /**
     * Returns false without touching the map when headMap is null or deviceId is empty. Otherwise
     * it always returns true.
     */
    boolean fillHeaders(Map<String, String> headMap) {
        if (headMap == null) {
            LogUtil.error(TAG, "headMap is null");
            return false;
        }
        if (TextUtils.isEmpty(deviceId)) {
            LogUtil.error(TAG, "device error");
            return false;
        }
        headMap.put(Constants.KEY_DEVICE_ID, deviceId);
        // Optional fields are written only when non-null, so an empty string is still written. A
        // default such as locate CN is sent unless it was set to null.
        if (sender != null) {
            headMap.put(Constants.KEY_SENDER, sender);
        }
        if (receiver != null) {
            headMap.put(Constants.KEY_RECEIVER, receiver);
        }
        if (locate != null) {
            headMap.put(Constants.KEY_LOCATE, locate);
        }
        if (appVersion != null) {
            headMap.put(Constants.KEY_APP_VERSION, appVersion);
        }
        if (language != null) {
            headMap.put(Constants.KEY_LANGUAGE, language);
        }
        if (appName != null) {
            headMap.put(Constants.KEY_APP_NAME, appName);
        }
        if (deviceCategory != null) {
            headMap.put(Constants.KEY_DEVICE_CATEGORY, deviceCategory);
        }
        // Extras are copied last, so an extras key equal to a header name wins. For example,
        // extras {sender=x} replaces the sender written above with x.
        if (extras != null && !extras.isEmpty()) {
            headMap.putAll(extras);
        }
        return true;
    }
}
