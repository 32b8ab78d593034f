/*
 * Keeps, in one process-wide instance, the latest start time of an external app for each string
 * key. Callers store times with recordTime and read them back with getLastTime. Weixin API
 * activity is stamped with the current time under WEIXIN_API_KEY, but only after registerListener
 * has attached the listener.
 */
package com.huawei.browser.openapp;

import androidx.annotation.NonNull;

import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.weixin.sdk.WeixinApi;
import com.huawei.weixin.sdk.WeixinApiListener;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StartExternalAppTimeRecorder {
    private static final String TAG = "StartExternalAppTimeRecorder";

    public static final String BAIDU_BOX_KEY = "baidu_box";
    public static final String WEIXIN_API_KEY = "weixin_api";

    /**
     * A ConcurrentHashMap lets listener callbacks and readers use the map from different threads
     * without extra locking. Each key holds only its latest value.
     */
    @NonNull
    private final Map<String, Long> timestamps = new ConcurrentHashMap<>();

    /**
     * The holder class creates the instance lazily, on first use, and the JVM's class
     * initialisation makes that creation thread-safe.
     */
    public static StartExternalAppTimeRecorder getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public long getLastTime(@NonNull String key) {
        return SafeUnbox.unbox(timestamps.get(key));
    }

    /**
     * Nothing is recorded under WEIXIN_API_KEY until this has been called.
     */
    public void registerListener() {
        WeixinApi.instance().addListener(weixinApiListener);
    }

    /**
     * A later call for the same key replaces the earlier time, so only the last one is kept.
     */
    public void recordTime(@NonNull String key, long time) {
        Logger.infoLog(TAG, "record: key=" + key + ", time=" + time);
        timestamps.put(key, time);
    }

    /**
     * All four callbacks store the current wall-clock time in milliseconds under the same key, so
     * a launch or any share counts alike.
     */
    private final WeixinApiListener weixinApiListener = new WeixinApiListener() {
        @Override
        public void onLaunchMiniProgram() {
            recordTime(WEIXIN_API_KEY, System.currentTimeMillis());
        }

        @Override
        public void onShareImage() {
            recordTime(WEIXIN_API_KEY, System.currentTimeMillis());
        }

        @Override
        public void onShareText() {
            recordTime(WEIXIN_API_KEY, System.currentTimeMillis());
        }

        @Override
        public void onShareUrl() {
            recordTime(WEIXIN_API_KEY, System.currentTimeMillis());
        }
    };

    private static class InstanceHolder {
        private static final StartExternalAppTimeRecorder INSTANCE =
                new StartExternalAppTimeRecorder();
    }
}
