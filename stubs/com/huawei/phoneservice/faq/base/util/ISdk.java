// Stand-in for the unserved customer-service (FAQ/feedback) SDK: the SDK object that holds the
// values the app saves (token, country, device data) and answers them back; no service is reached.
package com.huawei.phoneservice.faq.base.util;

import android.app.Application;

import com.huawei.phoneservice.faq.base.entity.Builder;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ISdk {
    private static final ISdk INSTANCE = new ISdk();

    private final Map<String, String> values = new ConcurrentHashMap<>();

    private final List<BaseSdkUpdateRequest> updateListeners = new CopyOnWriteArrayList<>();

    private volatile SdkListener sdkListener;

    private volatile boolean initialized;

    public static ISdk getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
    }

    /**
     * Whether init(application, builder, listener) has run.
     */
    public boolean init() {
        return initialized;
    }

    /**
     * Reports success to the listener at once.
     */
    public void init(Application application, Builder builder, SdkListener listener) {
        sdkListener = listener;
        initialized = true;
        if (listener != null) {
            listener.onSdkInit(0, 0, "");
        }
    }

    public void release() {
        initialized = false;
        sdkListener = null;
        values.clear();
    }

    public String getSdkVersion() {
        return "0";
    }

    public SdkListener getSdkListener() {
        return sdkListener;
    }

    /**
     * Null value removes the key.
     */
    public ISdk saveSdk(String key, String value) {
        if (key != null) {
            if (value == null) {
                values.remove(key);
            } else {
                values.put(key, value);
            }
        }
        return this;
    }

    public String getSdk(String key) {
        return key == null ? null : values.get(key);
    }

    public boolean haveSdkErr(String key) {
        SdkListener listener = sdkListener;
        return listener != null && listener.haveSdkErr(key);
    }

    public void onSdkErr(String key, String errInfo) {
        SdkListener listener = sdkListener;
        if (listener != null) {
            listener.onSdkErr(key, errInfo);
        }
    }

    public void registerUpdateListener(BaseSdkUpdateRequest listener) {
        if (listener != null) {
            updateListeners.add(listener);
        }
    }

    public void unregisterUpdateListener(BaseSdkUpdateRequest listener) {
        updateListeners.remove(listener);
    }

    /**
     * No service address is configured for this SDK here.
     */
    public boolean hadAddress() {
        return false;
    }
}
