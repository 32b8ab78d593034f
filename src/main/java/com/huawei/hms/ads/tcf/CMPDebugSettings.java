/*
 * Holds debug options for the consent flow: a test-device flag and a forced geolocation value. The
 * nested Builder collects a hash id and a geolocation, and build() copies them into a settings
 * object with getters only. Only the fact that the hash id was non-empty survives; the id itself
 * is not kept.
 */
package com.huawei.hms.ads.tcf;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.ads.tcf.annotations.OuterVisible;

/**
 * 调试CMPDebugSettings
 */
@OuterVisible
public class CMPDebugSettings {

    /**
     * True only when the builder's hash id was neither null nor empty.
     */
    private boolean testDevice;

    /**
     * Meant to be a DebugGeoLocation value, but any int given to the builder is kept as is.
     */
    private int debugGeoLocation;

    private CMPDebugSettings(Builder builder) {
        testDevice = !TextUtils.isEmpty(builder.testDeviceHashId);
        debugGeoLocation = builder.debugGeoLocation;
    }

    /**
     * 获取调试地理位置
     *
     * @return 地理位置
     */
    @OuterVisible
    public int getDebugGeoLocation() {
        return debugGeoLocation;
    }

    /**
     * 是否为测试设备
     *
     * @return 是否为测试设备
     */
    @OuterVisible
    public boolean isTestDevice() {
        return testDevice;
    }

    /**
     * 调试地理位置
     */
    @OuterVisible
    public interface DebugGeoLocation {
        /**
         * 调试地理位置取消
         */
        int DEBUG_GEO_LOCATION_DISABLED = 0;
        /**
         * 调试地理位置欧洲经济区
         */
        int DEBUG_GEO_LOCATION_EEA = DEBUG_GEO_LOCATION_DISABLED + 1;
        /**
         * 调试地理位置非欧洲经济区
         */
        int DEBUG_GEO_LOCATION_NOT_EEA = DEBUG_GEO_LOCATION_EEA + 1;
    }

    /**
     * 构造CMPDebugSettings的Builder
     */
    @OuterVisible
    public static class Builder {

        private Context context;

        private String testDeviceHashId;

        /**
         * Starts at DISABLED (0), so settings built without setDebugGeoLocation report no forced
         * location.
         */
        private int debugGeoLocation = DebugGeoLocation.DEBUG_GEO_LOCATION_DISABLED;

        /**
         * 构造函数，设置调试功能
         *
         * @param context 上下文
         */
        @OuterVisible
        public Builder(Context context) {
            // A null context throws NullPointerException here. Keeping the application context
            // stops the builder from holding on to an Activity.
            this.context = context.getApplicationContext();
        }

        /**
         * 添加测试设备
         *
         * @param hashId hashId字符串
         * @return Builder
         */
        @OuterVisible
        public Builder addTestDeviceHashID(String hashId) {
            // A later call replaces the earlier id. Passing null or "" makes the built settings
            // report isTestDevice() false.
            testDeviceHashId = hashId;
            return this;
        }

        /**
         * 构造
         *
         * @return 构造的CMPDebugSettings
         */
        @OuterVisible
        public CMPDebugSettings build() {
            return new CMPDebugSettings(this);
        }

        /**
         * 设置调试地理位置
         *
         * @param debugGeoLocation 调试地理位置
         * @return Builder
         */
        @OuterVisible
        public Builder setDebugGeoLocation(int debugGeoLocation) {
            // No range check is made, so values outside 0..2 reach the built settings unchanged.
            this.debugGeoLocation = debugGeoLocation;
            return this;
        }
    }
}
