/*
 * Classifies the device into an IDevice.DeviceType code by checking, in order: the watch system
 * feature, the TV UI mode, the KIDPAD_FEATURE feature read by reflection, and a tablet device type
 * from EmuiBuildVersion. Anything else counts as a phone. The class keeps no instance state, so a
 * new instance per call gives the same answer.
 */
package com.huawei.browser.consent;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.annotation.NonNull;

import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.reflect.ReflectSdkClass;
import com.huawei.hicloud.base.utils.EmuiBuildVersion;
import com.huawei.hicloud.base.utils.SafeUnbox;

import java.lang.reflect.Method;

/**
 * DeviceTypeDetector
 *
 * 判断当前设备类型
 */
public class DeviceTypeDetector implements IDevice {
    private static final String TAG = "Device";

    /**
     * kidPad
     */
    private static final String KIDPAD_FEATURE = "com.huawei.software.features.kidpad";

    /**
     * 设备特征的系统属性名
     */
    private static final String BUILD_CHARACTERISTICS_PROPERTY = "ro.build.characteristics";

    /**
     * 手表的系统特性
     */
    private static final String WATCH_FEATURE = "android.hardware.type.watch";

    /**
     * 平板的设备类型
     */
    private static final String TABLET_TYPE = "tablet";

    /**
     * Looks up a static hasHwSystemFeature(String) on the class from ReflectSdkClass and calls it
     * with a null receiver. A missing class, a missing method or an invocation error all yield
     * false.
     */
    private static boolean hasHwSystemFeature(String feature) {
        try {
            Class<?> packageManagerEx = ReflectSdkClass.getInterface().getPackageManagerEx();
            if (packageManagerEx == null) {
                Logger.warnLog(TAG, "packageManagerEx is null");
                return false;
            }
            Method hasHwSystemFeatureMethod = packageManagerEx.getMethod("hasHwSystemFeature", String.class);
            // A null result unboxes to the false default, and a non-Boolean result fails the cast
            // and is caught as a RuntimeException.
            Object result = hasHwSystemFeatureMethod.invoke(null, feature);
            return SafeUnbox.unbox((Boolean) result, false);
        } catch (RuntimeException exception) {
            Logger.warnLog(TAG, "hasHwSystemFeature:there is a runtime Exception!");
            return false;
        } catch (Exception exception) {
            Logger.warnLog(TAG, "hasHwSystemFeature:there is a Exception!");
            return false;
        }
    }

    private boolean isTablet() {
        return TABLET_TYPE.equalsIgnoreCase(EmuiBuildVersion.getDeviceType());
    }

    private boolean isKidPad() {
        return hasHwSystemFeature(KIDPAD_FEATURE);
    }

    private boolean isTv(@NonNull Context mContext) {
        Resources resources = mContext.getResources();
        if (resources == null) {
            Logger.infoLog(TAG, "resources is null, return false");
            return false;
        }
        Configuration config = resources.getConfiguration();
        // uiMode packs type and night bits; masking keeps only the type, so a television with
        // night mode set still matches.
        return (config.uiMode & Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    private boolean isWatch(@NonNull Context mContext) {
        return mContext.getPackageManager().hasSystemFeature(WATCH_FEATURE);
    }

    /**
     * 获取设备类型
     *
     * @param context 上下文
     */
    @Override
    @IDevice.DeviceType
    public int getDeviceType(@NonNull Context context) {
        // Order settles overlaps: a device reporting both the watch feature and TV mode is a
        // watch, and the kid-pad check, which yields DEVICE_TYPE_SPEAKER, wins over the tablet
        // check.
        if (isWatch(context)) {
            return DeviceType.DEVICE_TYPE_WATCH;
        } else if (isTv(context)) {
            return DeviceType.DEVICE_TYPE_TV;
        } else if (isKidPad()) {
            return DeviceType.DEVICE_TYPE_SPEAKER;
        } else if (isTablet()) {
            return DeviceType.DEVICE_TYPE_PAD;
        }
        return DeviceType.DEVICE_TYPE_PHONE;
    }
}
