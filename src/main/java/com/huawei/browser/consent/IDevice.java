/*
 * Declares the device-type codes 0 to 5 and the single lookup returning one of them;
 * ConsentClientManager puts the value in its consent requests.
 */
package com.huawei.browser.consent;

import android.content.Context;

import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 设备类型查询接口
 */
public interface IDevice {
    /**
     * 设备类型取值
     */
    @Retention(RetentionPolicy.CLASS)
    @interface DeviceType {
        /**
         * These ints are the values sent as deviceType, so changing one changes what the requests
         * carry.
         */
        int DEVICE_TYPE_PHONE = 0;
        int DEVICE_TYPE_WATCH = 1;
        int DEVICE_TYPE_TV = 2;
        int DEVICE_TYPE_PC = 3;
        int DEVICE_TYPE_PAD = 4;
        int DEVICE_TYPE_SPEAKER = 5;
    }

    /**
     * 获取设备类型
     *
     * @param context 上下文
     * @return deviceType
     */
    int getDeviceType(@NonNull Context context);
}
