package com.huawei.browser.report;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.huawei.browser.BrowserApplication;
import com.huawei.browser.IntentHandler;
import com.huawei.browser.deeplink.DeepLinkInfo;
import com.huawei.browser.external.UrlParamsInfoUtil;
import com.huawei.browser.log.Logger;
import com.huawei.browser.plugins.BrowserPluginsManager;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.utils.WebAppShortcutHelper;
import com.huawei.feedskit.NewsFeedUiSDK;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

/**
 * startType 工具类
 */
public class StartTypeUtils {
    private static final String TAG = "StartTypeUtils";

    /**
     * 启动方式与子启动来源之间的分隔符
     */
    public static final String SEPARATOR = new String(new char[]{'\u0004'});

    /**
     * URL编码后的当前启动方式
     */
    private static String encodedStartType = "";

    /**
     * 未编码（原始）的当前启动方式
     */
    private static String currentStartType = "";

    /**
     * 上报使用的启动方式
     */
    private static String reportStartType = "";

    /**
     * 之前的启动方式
     */
    private static String lastStartType = "";

    /**
     * 已知的启动方式
     */
    private static final List<String> KNOWN_START_TYPES = Arrays.asList(
            MetricsDataModel.EStartType.PUSH.startType,
            MetricsDataModel.EStartType.WIDGET.startType,
            MetricsDataModel.EStartType.SHORTCUT.startType,
            MetricsDataModel.EStartType.DOWNLOAD.startType,
            MetricsDataModel.EStartType.PWA.startType,
            MetricsDataModel.EStartType.CUSTOM_TABS.startType,
            MetricsDataModel.EStartType.URL.startType,
            MetricsDataModel.EStartType.OTHER.startType,
            MetricsDataModel.EStartType.DEEPLINK.startType,
            MetricsDataModel.EStartType.SHORTCUT_BOOKMARK.startType,
            MetricsDataModel.EStartType.SHORTCUT_DOWNLOAD.startType,
            MetricsDataModel.EStartType.SHORTCUT_SEARCH.startType,
            MetricsDataModel.EStartType.SHORTCUT_SCAN.startType,
            MetricsDataModel.EStartType.FA.startType
    );

    /**
     * 获取启动方式：URL编码后的当前启动方式
     *
     * @return 启动方式：URL编码后的当前启动方式
     */
    public static String getEncodedStartType() {
        return encodedStartType;
    }

    /**
     * 获取启动来源
     * 针对 FA 方式，拼接子启动来源（深链的 sub_channel 字段）
     *
     * @param intent Intent
     * @return String
     * @see com.huawei.browser.deeplink.DeepLinkInfo
     */
    public static String buildFaStartType(@NonNull Intent intent) {
        DeepLinkInfo intentParams = new DeepLinkInfo(new SafeIntent(intent));
        String startSubType = intentParams.getStartSubChannel();
        return MetricsDataModel.EStartType.FA.startType
                + (StringUtils.isEmpty(startSubType) ? "" : SEPARATOR + startSubType);
    }

    /**
     * 获取启动方式：原始的当前启动方式
     *
     * @return 启动方式：原始的当前启动方式
     */
    public static String getStartType() {
        return currentStartType;
    }

    /**
     * 获取上报使用的启动方式
     *
     * @return 启动方式
     */
    public static String getReportStartType() {
        return reportStartType;
    }

    /**
     * 是否是未定义的 startType
     *
     * @param startType startType
     * @return 是否是未定义的 startType
     */
    public static boolean isUnknownStartType(String startType) {
        return !KNOWN_START_TYPES.contains(startType);
    }

    /**
     * startType 是PUSH
     *
     * @param startup startType
     * @return startType 是PUSH
     */
    public static boolean isPushStartType(String startup) {
        return StringUtils.equals(MetricsDataModel.EStartType.PUSH.startType, startup);
    }

    /**
     * startType 是DESKTOP
     *
     * @param startup startType
     * @return startType 是DESKTOP
     */
    public static boolean isDesktopStart(String startup) {
        return StringUtils.equals(MetricsDataModel.EStartType.DESKTOP.startType, startup);
    }

    /**
     * 处于来源于URL场景
     *
     * @return true：处于来源于URL场景
     */
    public static boolean isUrlStartType() {
        return StringUtils.equals(StartTypeUtils.getReportStartType(),
                MetricsDataModel.EStartType.URL.startType);
    }

    /**
     * 从Intent中更新startType
     *
     * @param intent intent
     */
    public static void updateStartTypeFromIntent(@NonNull Intent intent) {
        if (UrlParamsInfoUtil.isHwBrowserNoTarget(intent)) {
            setStartType(MetricsDataModel.EStartType.PUSH.startType);
            return;
        }

        if (UrlParamsInfoUtil.isFaScheme(intent)) {
            setStartType(buildFaStartType(intent));
            return;
        }

        if (WebAppShortcutHelper.isShortcutAction(intent.getAction())) {
            setStartType(MetricsDataModel.EStartType.SHORTCUT.startType);
            return;
        }

        // 仍未确定启动方式时，判断是否为 Deeplink 启动
        if (UrlParamsInfoUtil.isHwBrowserNonFa(intent)) {
            setStartType(MetricsDataModel.EStartType.DEEPLINK.startType);
            return;
        }

        // Intent 中带有 URL 时的处理
        if (IntentHandler.getOriginalUrl(intent) != null) {
            if (BrowserApplication.isRunningBackground()) {
                setStartType(MetricsDataModel.EStartType.URL.startType);
            }
            if (!intent.getBooleanExtra("fromHeadImageClick", false)) {
                setReportStartType(MetricsDataModel.EStartType.URL.startType);
            }
        }
    }

    /**
     * startType 设置为startType
     *
     * @param startType 启动方式
     */
    public static void setStartType(String startType) {
        updateStartType(startType, false);
    }

    /**
     * 更新 StartType
     * 当来自后台时：不更新之前的启动方式，也不通知启动方式变化
     * 当不来自后台时：更新全部 StartType
     *
     * @param startType 当前启动方式
     * @param isFromBackground 是否来自后台
     */
    public static void updateStartType(String startType, boolean isFromBackground) {
        boolean isNeedChange = !StringUtils.equals(startType, lastStartType) && !isFromBackground;
        if (!isFromBackground) {
            lastStartType = startType;
        }
        currentStartType = startType;
        if (StringUtils.isNotEmpty(startType)) {
            try {
                encodedStartType = URLEncoder.encode(startType, StandardCharsets.UTF_8.name());
            } catch (UnsupportedEncodingException exception) {
                Logger.errorLog(TAG, "encodeUtf8 UnsupportedEncodingException");
            }
        }
        setReportStartType(startType);
        NewsFeedUiSDK.setStartId(startType);
        if (isNeedChange) {
            // 启动方式发生变化时通知插件
            BrowserPluginsManager.getInstance().onAppStartChange();
        }
    }

    /**
     * 设置上报使用的启动方式
     *
     * @param startType 启动方式
     */
    public static void setReportStartType(String startType) {
        reportStartType = startType;
    }
}
