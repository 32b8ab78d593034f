package com.huawei.hicloud.base.utils;

import android.os.Build;

import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.Map;

/**
 * Configuration of a device that runs the HMS package of the app, looked up by model. No device
 * is configured in this build, so {@link #getCurrentDevice()} finds none.
 */
public final class HmsPackageDeviceConfig {
    private static final Map<String, HmsPackageDeviceConfig> DEVICES = Collections.emptyMap();

    private final String name;

    private final String channelId;

    private final int appBrandId;

    private final boolean uiControl;

    @Nullable
    private final ServiceAreaType serviceAreaType;

    private HmsPackageDeviceConfig(String name, String channelId, int appBrandId, boolean uiControl,
            @Nullable ServiceAreaType serviceAreaType) {
        this.name = name;
        this.channelId = channelId;
        this.appBrandId = appBrandId;
        this.uiControl = uiControl;
        this.serviceAreaType = serviceAreaType;
    }

    /**
     * @return the configuration of this device, null when it has none
     */
    @Nullable
    public static HmsPackageDeviceConfig getCurrentDevice() {
        return Build.MODEL == null ? null : DEVICES.get(Build.MODEL);
    }

    /**
     * @return true when this device has an HMS package configuration
     */
    public static boolean isHmsPackage() {
        return getCurrentDevice() != null;
    }

    public String getName() {
        return name;
    }

    public String getChannelId() {
        return channelId;
    }

    public int getAppBrandId() {
        return appBrandId;
    }

    public boolean isUiControl() {
        return uiControl;
    }

    @Nullable
    public ServiceAreaType getServiceAreaType() {
        return serviceAreaType;
    }
}
