/*
 * Derives the app's brand type from a channel id and answers package-kind questions from it.
 * getChannelId builds the channel id once, caches it in sChannelId, and uses these inputs: the
 * package name and device manufacturer, the manifest meta-data entry "product_channel_id", ROM
 * flags and, for one fixed channel, an assets file. getAppType parses the first two characters of
 * that id into an integer and caches it in sAppType. getAppBrandId and most predicates compare
 * that integer with the APP_BRAND_ID constants. Both caches live for the process, and only the
 * test setters replace them.
 */
package com.huawei.hicloud.framework.utils;

import com.huawei.feedskit.common.base.utils.ChannelUtils;
import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.huawei.hicloud.base.utils.EinkDeviceUtil;
import com.huawei.hicloud.base.utils.RomUtils;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.log.Logger;

import java.util.HashSet;
import java.util.Set;

public class ProductDataUtils {
    private static final String APPBRANDID_CROSS = "HicloudBrowser";

    private static final String APPBRANDID_HUAWEI = "HuaweiBrowser";

    private static final String APPBRANDID_ODMS = "ODMBrowser";

    private static final String APPBRANDID_OUTPRE = "OutPreInstallBrowser";

    private static final String APPBRANDID_WHITELABEL = "WhiteLabelBrowser";

    /**
     * AppBrandId的长度
     */
    private static final int APP_BRAND_ID_LENGTH = 2;

    /**
     * ODMS预置包，渠道号前6位
     */
    private static final String S_ODMS_CHANNELID = "060001";

    /**
     * 荣耀预置包，渠道号
     */
    private static final String S_HONOR_CHANNELID = "0702010000000000";

    /**
     * 墨水屏预置包，渠道号
     */
    private static final String S_EINK_CHANNELID = "1101010000000000";

    /**
     * 华为国内预置包，渠道号前6位
     */
    private static final String S_HUAWEI_CHANNELID = "010101";

    /**
     * 公版渠道号
     */
    private static final String S_PUBLICS_CHANNELID = "0400000000000000";

    /**
     * 跨国公版预置渠道号
     */
    public static final int APP_BRAND_ID_CHINA_CROSS = 4;

    /**
     * 墨水屏
     */
    public static final int APP_BRAND_ID_EINK = 11;

    /**
     * 荣耀预置
     */
    public static final int APP_BRAND_ID_HONOR = 7;

    /**
     * 华为国内预置包
     */
    public static final int APP_BRAND_ID_HUAWEI = 1;

    /**
     * 无效的AppBrandId
     */
    public static final int APP_BRAND_ID_INVALID = 0;

    /**
     * ODMS预置包
     */
    private static final int APP_BRAND_ID_ODMS = 6;

    /**
     * 跨国预置渠道号
     */
    public static final int APP_BRAND_ID_OVERSEA_CROSS = 5;

    /**
     * 白标
     */
    public static final int APP_BRAND_ID_WHITELABEL = 3;

    /**
     * 渠道号前缀长度
     */
    private static final int CHANNEL_ID_PREFIX_LENGTH = 6;

    /**
     * Whole channel ids, compared by exact equality, for which isLowPerformanceDevice returns
     * true; filled once in the static block.
     */
    private static final Set<String> LOW_PERFORMANCE_DEVICE_CHANNEL_ID_SET = new HashSet<>();

    private static final String TAG = "ProductDataUtils";

    private static final String YR_RU_CHANNEL_ID = "2100010000000000";

    /**
     * Null until the type is derived; volatile so the unsynchronized null check in getAppType sees
     * a value written under the class lock.
     */
    @Nullable
    private static volatile Integer sAppType;

    /**
     * Written only inside getChannelId, which holds the class lock, or by setChannelId.
     */
    @Nullable
    private static String sChannelId;

    static {
        LOW_PERFORMANCE_DEVICE_CHANNEL_ID_SET.add(YR_RU_CHANNEL_ID);
    }

    public static String getAppBrandId(Context context) {
        int appType = getAppType(context);
        // The getHmsPackageAppBrandId match is tested before every other case, so if it equals one
        // of the constants below, APPBRANDID_OUTPRE still wins.
        if (appType == com.huawei.hicloud.base.utils.RomUtils.getHmsPackageAppBrandId()) {
            return APPBRANDID_OUTPRE;
        }
        // 墨水屏预置包的appbrandId与华为国内预置包一致
        if (appType == APP_BRAND_ID_HUAWEI || appType == APP_BRAND_ID_EINK) {
            return APPBRANDID_HUAWEI;
        }
        if (appType == APP_BRAND_ID_WHITELABEL) {
            return APPBRANDID_WHITELABEL;
        }
        if (appType == APP_BRAND_ID_CHINA_CROSS || appType == APP_BRAND_ID_OVERSEA_CROSS) {
            return APPBRANDID_CROSS;
        }
        if (appType == APP_BRAND_ID_ODMS) {
            return APPBRANDID_ODMS;
        }
        // APP_BRAND_ID_HONOR maps to the same brand id as APP_BRAND_ID_HUAWEI and
        // APP_BRAND_ID_EINK.
        if (appType == APP_BRAND_ID_HONOR) {
            return APPBRANDID_HUAWEI;
        }
        // Reached for APP_BRAND_ID_INVALID, which includes a null context, and for any type
        // without a case, e.g. a channel starting "99".
        return "";
    }

    public static int getAppType(@Nullable Context context) {
        if (context == null) {
            Logger.e(TAG, "context is null!");
            // Nothing is cached here, so a later call with a real context still derives the type.
            return 0;
        }
        if (sAppType == null) {
            // The lock is the class monitor, the same one the static synchronized getChannelId
            // takes, so the nested call re-enters it instead of blocking.
            synchronized (ProductDataUtils.class) {
                if (sAppType == null) {
                    String fullChannelId = getChannelId(context);
                    if (fullChannelId == null || StringUtils.isEmpty(fullChannelId)
                        || fullChannelId.length() < APP_BRAND_ID_LENGTH) {
                        // Returns without caching, so an empty or one-character channel id is read
                        // again on every call.
                        return APP_BRAND_ID_INVALID;
                    }

                    // Only the first two characters count: "0702010000000000" gives "07" and so 7
                    // (APP_BRAND_ID_HONOR). A non-numeric prefix such as "ab" gives the default 0,
                    // and that 0 is cached.
                    sAppType =
                        StringUtils.parseInt(fullChannelId.substring(0, APP_BRAND_ID_LENGTH), 0);
                }
            }
        }
        return SafeUnbox.unbox(sAppType);
    }

    @Nullable
    public static synchronized String getChannelId(Context context) {
        if (sChannelId == null) {
            String deviceManufacturer = com.huawei.hicloud.base.utils.RomUtils.getDeviceManufacturer();
            // This package-name and manufacturer match short-circuits everything else: the
            // meta-data is never read and the fixed channel is cached.
            if (context != null
                && StringUtils.equals(context.getPackageName(), "com.huawei.browser")
                && "HONOR".equalsIgnoreCase(deviceManufacturer)) {
                sChannelId = S_HONOR_CHANNELID;
                return sChannelId;
            }

            // Falls back to "" when the key is absent; ids of six characters or fewer skip every
            // override below and are cached as read.
            sChannelId = MetaDataUtils.getMetaDataValue(context, "product_channel_id", "");
            if (sChannelId.length() > CHANNEL_ID_PREFIX_LENGTH) {
                // For this prefix at most one override applies, tried in order: e-ink device, then
                // isUserBrandCust, then isHmsPackage. If none holds, the meta-data id stays.
                if (StringUtils.equals(sChannelId.substring(0, CHANNEL_ID_PREFIX_LENGTH),
                    S_HUAWEI_CHANNELID)) {
                    if (EinkDeviceUtil.isEinkDevice()) {
                        sChannelId = S_EINK_CHANNELID;
                    } else if (com.huawei.hicloud.base.utils.RomUtils.isUserBrandCust()) {
                        // Keeps the suffix and swaps the prefix: "0101011234567890" becomes
                        // "0600011234567890", whose app type is 6 (APP_BRAND_ID_ODMS).
                        sChannelId = S_ODMS_CHANNELID + sChannelId.substring(CHANNEL_ID_PREFIX_LENGTH);
                    } else if (com.huawei.hicloud.base.utils.RomUtils.isHmsPackage()) {
                        sChannelId = com.huawei.hicloud.base.utils.RomUtils.getHmsPackageChannelId();
                    }
                } else if (StringUtils.equals(sChannelId, S_PUBLICS_CHANNELID)) {
                    // Only the exact public channel id is replaced by the assets value, and only
                    // when that value is non-empty.
                    String assetsChannelId = ChannelUtils.getChannelIdFromAssets(context);
                    if (!StringUtils.isEmpty(assetsChannelId)) {
                        sChannelId = assetsChannelId;
                    }
                }
            }
        }

        return sChannelId;
    }

    public static boolean isChinaCrossPackage(@Nullable Context context) {
        return getAppType(context) == APP_BRAND_ID_CHINA_CROSS;
    }

    public static boolean isCrossPackage(@Nullable Context context) {
        return isChinaCrossPackage(context) || isOverseaCrossPackage(context);
    }

    public static boolean isHonorPresetPackage(Context context) {
        return getAppType(context) == APP_BRAND_ID_HONOR;
    }

    public static boolean isHuaweiPresetPackage(Context context) {
        int appType = getAppType(context);
        // APP_BRAND_ID_ODMS also counts; isHuaweiPresetPackageNotODMS is the variant that excludes
        // it.
        return appType == APP_BRAND_ID_HUAWEI || appType == APP_BRAND_ID_ODMS;
    }

    public static boolean isHuaweiPresetPackageNotODMS(Context context) {
        int appType = getAppType(context);
        return appType == APP_BRAND_ID_HUAWEI;
    }

    public static boolean isLowPerformanceDevice(Context context) {
        // Exact match on the whole cached channel id; a null id is simply not contained.
        return LOW_PERFORMANCE_DEVICE_CHANNEL_ID_SET.contains(getChannelId(context));
    }

    public static boolean isOdmsPresetPackage(Context context) {
        // The type comes from the cache, but both RomUtils flags are queried again on each call.
        return isHuaweiPresetPackage(context) && com.huawei.hicloud.base.utils.RomUtils.isUserBrandCust()
            && !com.huawei.hicloud.base.utils.RomUtils.isHmsPackage();
    }

    public static boolean isOverseaCrossPackage(@Nullable Context context) {
        return getAppType(context) == APP_BRAND_ID_OVERSEA_CROSS;
    }

    public static boolean isWhiteLabelPackage(Context context) {
        return getAppType(context) == APP_BRAND_ID_WHITELABEL;
    }

    @VisibleForTesting
    public static void setAppType(Integer appType) {
        // Null makes the next getAppType derive the type again from the channel id.
        sAppType = appType;
    }

    @VisibleForTesting
    public static void setChannelId(String channelId) {
        // Leaves sAppType alone, so a type already cached is not derived again from the new id.
        sChannelId = channelId;
    }
}
