/*
 * Defines the extInfo key names shared by the ad reports, integer codes for preload modes, request
 * types, ad types and on/off flags, and annotations that restrict parameters to those values. The
 * annotations have SOURCE retention, so lint and the IDE can check them while they leave nothing
 * at runtime. Two static helpers convert between these codes and booleans. The class is final and
 * holds no state.
 */
package com.huawei.browser.report.ads;

import androidx.annotation.IntDef;
import androidx.annotation.StringDef;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 广告上报的常量类
 */
public final class AdReportConstants {
    /**
     * 广告上报扩展字典key-启动方式
     */
    public static final String START_MODE_KEY = "startMode";

    /**
     * 广告上报扩展字典key-结果
     */
    public static final String RESULT_KEY = "result";

    /**
     * 广告上报扩展字典key-DSP返回错误码
     */
    public static final String DSP_ERROR_CODE_KEY = "dspErrorCode";

    /**
     * 广告上报扩展字典key-耗时
     */
    public static final String COST_KEY = "cost";

    /**
     * 广告上报扩展字典key-广告类型
     */
    public static final String AD_TYPE_KEY = "adType";

    /**
     * 广告上报扩展字典key-用户等待时长
     */
    public static final String USER_WAIT_KEY = "userWait";

    /**
     * 广告上报扩展字典key-PPS错误状态
     */
    public static final String PPS_ERR_KEY = "ppsErr";

    /**
     * 广告上报扩展字典key-客户端错误状态
     */
    public static final String CLIENT_ERR_KEY = "clientErr";

    /**
     * 广告上报扩展字典key-请求种类
     */
    public static final String REQUEST_TYPES_KEY = "requestTypes";

    /**
     * 广告上报扩展字典key-广告加载耗时，单位毫秒
     */
    public static final String WAIT_KEY = "wait";

    /**
     * 扩展字典key-Pps SDK提前初始化功能开启情况
     */
    public static final String PPS_SDK_PRELOAD_ENABLE_KEY = "ppsSdkPreloadEnable";

    /**
     * 广告预加载上报扩展字典key-预加载模式
     */
    public static final String PRELOAD_MODE_KEY = "preloadMode";

    /**
     * 广告预加载上报扩展字典key-加载结果
     */
    public static final String PRELOAD_RESULT_KEY = "preloadResult";

    /**
     * 广告预加载上报扩展字典key-延迟策略是否启用
     */
    public static final String HOMEPAGE_DELAY_ENABLE_KEY = "homepageDelayEnable";

    /// 预加载模式
    public static final int PRELOAD_MODE_1 = 1;

    /**
     * PRELOAD_MODE_ and REQUEST_TYPE_ constants are consecutive integers equal to their suffixes.
     * Nothing here attaches a further meaning to them.
     */
    public static final int PRELOAD_MODE_2 = 2;

    public static final int PRELOAD_MODE_3 = 3;

    public static final int PRELOAD_MODE_4 = 4;

    public static final int PRELOAD_MODE_5 = 5;

    /// 请求种类
    public static final int REQUEST_TYPE_1 = 1;

    public static final int REQUEST_TYPE_2 = 2;

    public static final int REQUEST_TYPE_3 = 3;

    public static final int REQUEST_TYPE_4 = 4;

    /// 广告类型
    /**
     * 广告类型-开屏广告
     */
    public static final int AD_TYPE_1 = 1;

    /**
     * 广告类型-探眼广告
     */
    public static final int AD_TYPE_2 = 2;

    /**
     * 广告类型-3
     */
    public static final int AD_TYPE_3 = 3;

    /// 开关状态
    /**
     * 开关状态-开启
     */
    public static final int FLAG_TRUE = 1;

    /**
     * 开关状态-关闭
     */
    public static final int FLAG_FALSE = 0;

    /**
     * 广告上报扩展字段key使用的注解
     */
    @Documented
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({START_MODE_KEY,
            RESULT_KEY,
            DSP_ERROR_CODE_KEY,
            COST_KEY,
            AD_TYPE_KEY,
            USER_WAIT_KEY,
            PPS_ERR_KEY,
            CLIENT_ERR_KEY,
            REQUEST_TYPES_KEY,
            WAIT_KEY,
            PPS_SDK_PRELOAD_ENABLE_KEY,
            PRELOAD_MODE_KEY,
            PRELOAD_RESULT_KEY,
            HOMEPAGE_DELAY_ENABLE_KEY})
    public @interface ExtInfoKey {
    }

    /**
     * 广告类型 广告结果上报字段定义使用的注解
     */
    @Documented
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({AD_TYPE_1,
            AD_TYPE_2,
            AD_TYPE_3})
    public @interface AdType {
    }

    /**
     * 按是否为探眼广告转换上报的startMode
     *
     * @param isSpiritualEyes 是否为探眼广告
     * @return 探眼广告为2，否则为1
     */
    public static int toStartModeCode(boolean isSpiritualEyes) {
        // Example: true returns 2 and false returns 1. No other value is possible.
        int code = 1;
        if (isSpiritualEyes) {
            code = 2;
        }
        return code;
    }

    /**
     * 探眼广告加载结果
     */
    @Documented
    @Retention(RetentionPolicy.SOURCE)
    public @interface SpiritualEyesAdLoadResult {
    }

    /**
     * 开关 广告结果上报字段定义使用的注解
     * 0-关闭；1-开启
     */
    @Documented
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({FLAG_TRUE, FLAG_FALSE})
    public @interface Flag {
    }

    /**
     * 预加载结果 广告结果上报字段定义使用的注解
     */
    @Documented
    @Retention(RetentionPolicy.SOURCE)
    @interface AdLoadResult {
    }

    /**
     * 开关是否开启
     *
     * @param flag 开关状态
     * @return boolean
     */
    public static boolean isFlagEnabled(@AdReportConstants.Flag int flag) {
        // Only 1 counts as enabled. 0, or any other int passed despite the Flag annotation,
        // returns false.
        return flag == FLAG_TRUE;
    }
}
