package com.huawei.browser.grs.wrapper;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hms.framework.network.grs.GrsBaseInfo;
import com.huawei.hms.framework.network.grs.GrsClient;
import com.huawei.hms.framework.network.grs.IQueryUrlCallBack;
import com.huawei.hms.framework.network.grs.IQueryUrlsCallBack;

import java.util.Map;

/**
 * GrsApi wrapper
 */
public class GrsApiWrapper {
    private static final String LOG_TAG = "GrsApiWrapper";
    /**
     * volatile is needed for the double-checked locking in getInstance; without it another thread
     * could see a reference to a partly built instance.
     */
    @Nullable
    private static volatile GrsApiWrapper instance;
    /**
     * Null until init runs. Every query method checks it first and then does nothing, returns
     * false or returns null.
     */
    @Nullable
    private GrsClient client;

    /**
     * get instance
     *
     * @return GrsApiWrapper
     */
    public static GrsApiWrapper getInstance() {
        if (instance == null) {
            synchronized (GrsApiWrapper.class) {
                // Checked again under the lock so two threads that both saw null create only one
                // instance.
                if (instance == null) {
                    instance = new GrsApiWrapper();
                }
            }
        }
        return instance;
    }

    /**
     * initialize Grs
     *
     * @param appContext application context
     * @param serviceName the GRS server name
     * @param serviceCountry the GRS service country
     */
    public void init(@NonNull Context appContext, String serviceName, String serviceCountry) {
        // Each call builds a new client and replaces the previous one.
        GrsBaseInfo baseInfo = new GrsBaseInfo();
        baseInfo.setAppName(serviceName);
        baseInfo.setSerCountry(serviceCountry);
        baseInfo.setCountrySource("APP");
        client = new GrsClient(appContext, baseInfo);
    }

    /**
     * async grs get
     *
     * @param serviceName   the GRS Server name
     * @param serviceCountry the GRS service country
     * @param callback  grs api bean callback
     */
    public void getGrsUrl(String serviceName, String serviceCountry, final IQueryUrlCallbackWrapper callback) {
        // When init has not run, the callback is never invoked, so a caller waiting on it gets no
        // result.
        if (client != null) {
            client.ayncGetGrsUrl(serviceName, serviceCountry, new IQueryUrlCallBack() {
                @Override
                public void onCallBackSuccess(String urlParam) {
                    callback.onCallBackSuccess(urlParam);
                }

                @Override
                public void onCallBackFail(int errorCode) {
                    callback.onCallBackFail(errorCode);
                }
            });
        }
    }

    /**
     * async grs get
     *
     * @param serviceName   the GRS Server name
     * @param callback  grs api bean callback
     */
    public void getGrsUrls(String serviceName, final IQueryUrlsCallbackWrapper callback) {
        // Same as getGrsUrl: with no client, neither callback method is ever called.
        if (client != null) {
            client.ayncGetGrsUrls(serviceName, new IQueryUrlsCallBack() {
                @Override
                public void onCallBackSuccess(Map<String, String> urlParamMap) {
                    callback.onCallBackSuccess(urlParamMap);
                }

                @Override
                public void onCallBackFail(int errorCode) {
                    callback.onCallBackFail(errorCode);
                }
            });
        }
    }

    /**
     * force refresh grs
     *
     * @return false if not initialized, else the client's result
     */
    public boolean forceExpire() {
        if (client == null) {
            return false;
        }
        return client.forceExpire();
    }

    /**
     * sync URL from GRS server
     *
     * @param serviceName the GRS Server name
     * @param serviceCountry the GRS service country
     * @return grs url
     */
    @Nullable
    public String getGrsUrlSync(String serviceName, String serviceCountry) {
        // Null means either that init has not run or that the client itself returned null.
        if (client != null) {
            return client.synGetGrsUrl(serviceName, serviceCountry);
        }
        return null;
    }

    /**
     * sync URLS from GRS server
     *
     * @param serviceName the GRS Server name
     * @return grs url
     */
    @Nullable
    public Map<String, String> getGrsUrlsSync(String serviceName) {
        if (client != null) {
            return client.synGetGrsUrls(serviceName);
        }
        return null;
    }
}
