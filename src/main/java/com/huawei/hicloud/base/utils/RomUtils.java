/*
 * Identifies the device vendor, OS brand and a few ROM flags from system properties read through
 * SysProp, android.os.Build fields and reflection, caching most answers in static volatile fields.
 * check resolves the vendor name once into sName, and the isX brand helpers, getName and
 * getVersion all go through it. Most caches are filled lazily without locking. Only
 * isBuildAtLeastMagic6 uses double-checked locking. The HMS package helpers pass through to
 * HmsPackageDeviceConfig and return -1, "" or null when no current device config exists.
 */
package com.huawei.hicloud.base.utils;

import android.os.Build;

import androidx.annotation.Nullable;

import com.huawei.hicloud.base.reflect.Reflect;
import com.huawei.hicloud.log.Logger;

import java.lang.reflect.Field;

/**
 * rom utils class.
 *
 */
public class RomUtils {
    /**
     * Threshold for the reflected MAGIC_SDK_INT: a value of 32 makes isBuildAtLeastMagic6 false,
     * while 33 or more makes it true.
     */
    private static final int BUILD_VERSION_CODES_MAGIC_6_0 = 33;

    /**
     * Class and static field read reflectively by getMagicSdkVersion.
     */
    private static final String CLASS_HONOR_BUILD_VERSION = "com.hihonor.android.os.Build$VERSION";
    private static final String FIELD_MAGIC_SDK_INT = "MAGIC_SDK_INT";

    private static final String ROM_HUAWEI = "HUAWEI";

    private static final String ROM_HONOR = "HONOR";

    private static final String ROM_MIUI = "XIAOMI";

    private static final String ROM_SAMSUNG = "SAMSUNG";

    private static final String ROM_OPPO = "OPPO";

    private static final String ROM_VIVO = "VIVO";

    private static final String ROM_MEIZU = "MEIZU";

    // custom brand partner key
    private static final String PROP_PARTNER_EXTCHANNEL = "ro.build.2b2c.partner.ext_channel";

    private static final String KEY_USEBRANDCUST = "hw_sc.product.useBrandCust";

    private static final String KEY_DEVICEBRAND = "ro.product.brand";

    private static final String KEY_VERSION = "ro.product.manufacturer";

    public static final String HARMONY_VERSION_4_0 = "4.0.0";

    private static final String OS_BRAND_HARMONY = "harmony";

    private static final String TAG = "RomUtils";

    private static final String KEY_V_DEVICE_LAYER_TYPE = "ro.vdevice.web.layertype";

    /**
     * Null means not yet computed; once set by isBuildAtLeastMagic6, the value is kept for the
     * life of the process.
     */
    @Nullable
    private static volatile Boolean isBuildAtLeastMagic6;

    @Nullable
    private static volatile Boolean isUserBrand;

    @Nullable
    private static volatile String sBrand;

    @Nullable
    private static volatile String sManufacturer;

    /**
     * Vendor name resolved by check; once non-null, check never queries properties again.
     */
    @Nullable
    private static volatile String sName;

    @Nullable
    private static volatile String sOsBrand;

    /**
     * Assigned only in check's final fallback branch, so it stays null when the vendor is one of
     * the six listed brands or comes from the HMS package config.
     */
    @Nullable
    private static volatile String sVersion;

    @Nullable
    private static volatile String vDeviceLayerType;

    /**
     * Judge whether it is hms package
     *
     * @return true for hms package
     */
    public static boolean isHmsPackage() {
        return HmsPackageDeviceConfig.isHmsPackage();
    }

    /**
     * Judge product whether is use custom configuration
     *
     * @return true if use custom configuration
     */
    public static boolean isUseUiConfig() {
        HmsPackageDeviceConfig config = HmsPackageDeviceConfig.getCurrentDevice();
        return config != null && config.isUiControl();
    }

    /**
     * Returns -1 when there is no current HMS package device config.
     */
    public static int getHmsPackageAppBrandId() {
        HmsPackageDeviceConfig config = HmsPackageDeviceConfig.getCurrentDevice();
        return config == null ? -1 : config.getAppBrandId();
    }

    /**
     * Get hms package channel id
     *
     * @return hms package channel id
     */
    public static String getHmsPackageChannelId() {
        HmsPackageDeviceConfig config = HmsPackageDeviceConfig.getCurrentDevice();
        return config == null ? "" : config.getChannelId();
    }

    /**
     * Get hms package device name
     *
     * @return hms package device name
     */
    private static String getHmsPackageDeviceName() {
        HmsPackageDeviceConfig config = HmsPackageDeviceConfig.getCurrentDevice();
        return config == null ? "" : config.getName();
    }

    /**
     * Get hms package account area type
     *
     * @return hms package account area type
     */
    @Nullable
    public static ServiceAreaType getHmsPackageServiceAreaType() {
        HmsPackageDeviceConfig config = HmsPackageDeviceConfig.getCurrentDevice();
        return config == null ? null : config.getServiceAreaType();
    }

    /**
     * 判定手机是否是指定品牌
     *
     * @param brand 手机品牌
     * @return 手机是否是指定品牌
     */
    public static boolean check(String brand) {
        // Fast path: after the first call, every brand test is a case-insensitive compare against
        // the cached name.
        if (sName != null) {
            return sName.equalsIgnoreCase(brand);
        }

        // The "UNKNOW" default matches none of the vendor constants, so a missing property falls
        // through to the HMS package or Build checks.
        String deviceManufacturer = SysProp.getSystemProperty(KEY_VERSION, "UNKNOW");
        if (deviceManufacturer != null && deviceManufacturer.equalsIgnoreCase(ROM_HUAWEI)) {
            sName = ROM_HUAWEI;
        } else if (deviceManufacturer != null && deviceManufacturer.equalsIgnoreCase(ROM_HONOR)) {
            sName = ROM_HONOR;
        } else if (deviceManufacturer != null && deviceManufacturer.equalsIgnoreCase(ROM_MIUI)) {
            sName = ROM_MIUI;
        } else if (deviceManufacturer != null && deviceManufacturer.equalsIgnoreCase(ROM_OPPO)) {
            sName = ROM_OPPO;
        } else if (deviceManufacturer != null && deviceManufacturer.equalsIgnoreCase(ROM_VIVO)) {
            sName = ROM_VIVO;
        } else if (deviceManufacturer != null && deviceManufacturer.equalsIgnoreCase(ROM_SAMSUNG)) {
            sName = ROM_SAMSUNG;
        } else if (isHmsPackage()) {
            sName = getHmsPackageDeviceName();
        } else {
            // In this fallback, isMeizu can still return true if Build.MANUFACTURER equals "MEIZU"
            // ignoring case, since no branch above assigns ROM_MEIZU.
            sVersion = android.os.Build.DISPLAY;
            sName = android.os.Build.MANUFACTURER;
        }
        Logger.i(TAG, "sName = " + sName + " and sVersion = " + sVersion);

        // 是否是指定品牌机
        return sName != null ? sName.equalsIgnoreCase(brand) : false;
    }

    public static boolean isMiui() {
        return check(ROM_MIUI);
    }

    public static boolean isEmui() {
        return check(ROM_HUAWEI);
    }

    public static boolean isHonor() {
        return check(ROM_HONOR);
    }

    /**
     * isBuildAtLeastMagic6
     *
     * @return boolean
     */
    public static boolean isBuildAtLeastMagic6() {
        // Double-checked locking on the class; the field is volatile so the second thread sees the
        // value written inside the block.
        if (isBuildAtLeastMagic6 == null) {
            synchronized (RomUtils.class) {
                if (isBuildAtLeastMagic6 == null) {
                    isBuildAtLeastMagic6 = getMagicSdkVersion() >= BUILD_VERSION_CODES_MAGIC_6_0;
                }
            }
        }
        return isBuildAtLeastMagic6;
    }

    /**
     * Any value that is not an Integer, including null, becomes 0, which is below the threshold of
     * 33.
     */
    private static int getMagicSdkVersion() {
        Class<?> versionClz = Reflect.getClass(CLASS_HONOR_BUILD_VERSION);
        Field field = Reflect.getDeclaredField(versionClz, FIELD_MAGIC_SDK_INT);
        Object fieldValue = Reflect.getFieldValue(null, field);
        int sdkVersion = fieldValue instanceof Integer ? (int) fieldValue : 0;
        Logger.i(TAG, "magic sdk version is " + sdkVersion);
        return sdkVersion;
    }

    public static boolean isSamsung() {
        return check(ROM_SAMSUNG);
    }

    public static boolean isVivo() {
        return check(ROM_VIVO);
    }

    public static boolean isOppo() {
        return check(ROM_OPPO);
    }

    public static boolean isMeizu() {
        return check(ROM_MEIZU);
    }

    /**
     * @return true on a ZhuoYi (Freeme OS) ROM
     */
    public static boolean isZhuoYi() {
        // Not cached; Build.DISPLAY is lowercased with Locale.ROOT so the "freeme" match does not
        // depend on the device locale.
        String display = android.os.Build.DISPLAY;
        return "ZHUOYI".equalsIgnoreCase(android.os.Build.MANUFACTURER)
                || (display != null && display.toLowerCase(java.util.Locale.ROOT).contains("freeme"));
    }

    public static boolean isHarmonyOs() {
        // The OS brand is fetched once and compared case-insensitively with "harmony" on every
        // call.
        if (sOsBrand == null) {
            sOsBrand = SysProp.getOsBrand();
        }
        return sOsBrand.equalsIgnoreCase(OS_BRAND_HARMONY);
    }

    /**
     * Judge whether it is custom brand
     *
     * @return true for custom brand, false for other
     */
    public static boolean isUserBrandCust() {
        if (isUserBrand == null) {
            // Property defaults to false when absent; the result is cached after the first read.
            isUserBrand = SysProp.getSystemProperty(KEY_USEBRANDCUST, false);
        }
        return isUserBrand;
    }

    /**
     * Gets the brand of the device
     *
     * @return brand of the device
     */
    @Nullable
    public static String getDeviceBrand() {
        // A property value of "" is replaced by Build.BRAND, so later calls skip both lookups once
        // the field holds a non-empty brand.
        if (sBrand == null) {
            sBrand = SysProp.getSystemProperty(KEY_DEVICEBRAND, "");
        }
        if (StringUtils.equals(sBrand, "")) {
            sBrand = android.os.Build.BRAND;
        }
        return sBrand;
    }

    /**
     * Gets the ro.product.manufacturer of the device
     *
     * @return ro.product.manufacturer of the device
     */
    @Nullable
    public static String getDeviceManufacturer() {
        // Same fallback as getDeviceBrand, reading ro.product.manufacturer first and then
        // Build.MANUFACTURER.
        if (sManufacturer == null) {
            sManufacturer = SysProp.getSystemProperty(KEY_VERSION, "");
        }
        if (StringUtils.equals(sManufacturer, "")) {
            sManufacturer = android.os.Build.MANUFACTURER;
        }
        return sManufacturer;
    }

    /**
     * get harmony version
     *
     * @return harmony version
     */
    @Nullable
    public static String getHarmonyVersion() {
        // Not cached; the property is read on every call, with "" when it is absent.
        return SysProp.getSystemProperty("hw_sc.build.platform.version", "");
    }

    /**
     * is VDeviceLayerSoftware
     *
     * @return boolean
     */
    public static boolean isVDeviceLayerSoftware() {
        if (vDeviceLayerType == null) {
            vDeviceLayerType = SysProp.getSystemProperty(KEY_V_DEVICE_LAYER_TYPE, "");
        }
        // Compared with "software"; the property is read once, with "" when it is absent.
        return StringUtils.equals(vDeviceLayerType, "software");
    }

    /**
     * Gets the system version name
     *
     * @return The system version name
     */
    @Nullable
    public static String getName() {
        if (sName == null) {
            // check("") is called only to fill sName; its boolean result is discarded.
            check("");
        }
        return sName;
    }

    /**
     * Gets the system version number
     *
     * @return The system version number
     */
    @Nullable
    public static String getVersion() {
        if (sVersion == null) {
            // If sName is already set, check returns early, so this can still return null.
            check("");
        }
        return sVersion;
    }
}
