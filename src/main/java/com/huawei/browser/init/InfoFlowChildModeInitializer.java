/*
 * Keeps McpManager's report callback in line with a single condition. init registers listeners for
 * child-mode and info-flow display changes and evaluates the condition once. Each of those
 * callbacks ignores its boolean and re-runs the same check. When the check passes, an
 * McpEventReporter is installed; otherwise the callback is removed and McpManager's state is
 * cleared.
 */
package com.huawei.browser.init;

import com.huawei.browser.childmode.ChildModeManager;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.mcp.McpManager;
import com.huawei.browser.ntp.InfoFlowDisplayManager;
import com.huawei.browser.report.McpEventReporter;
import com.huawei.hicloud.base.utils.ContextUtils;
import com.huawei.hicloud.framework.utils.ProductDataUtils;

/**
 * 儿童模式信息流上下线管理类
 *
 */
public class InfoFlowChildModeInitializer {

    private static void registerChildModeListener() {
        ChildModeManager.getInstance().addChildModeStatusListener(InfoFlowChildModeInitializer::onChildModeChanged);
    }

    private static void registerInfoFlowDisplayListener() {
        InfoFlowDisplayManager.getInstance().addConfigureChangeListener(InfoFlowChildModeInitializer::onInfoFlowDisplayChanged);
    }

    /**
     * 初始化信息流上下线监听
     */
    public static void init() {
        registerChildModeListener();
        registerInfoFlowDisplayListener();
        updateMcpState();
    }

    private static void updateMcpState() {
        // A new McpEventReporter is created on every passing evaluation, replacing any earlier
        // one.
        if (shouldInitMcp()) {
            McpManager.getInstance().setReportCallback(new McpEventReporter());
        } else {
            McpManager.getInstance().setReportCallback(null);
            McpManager.getInstance().clearState();
        }
    }

    /**
     * 是否初始化mcp sdk (需满足grs条件、信息流展示，且非跨包、非白牌包)
     * @return 是否初始化mcp sdk
     */
    public static boolean shouldInitMcp() {
        // All four conditions must hold: a China region per ServiceLocationManager, the info flow
        // shown, and neither a cross package nor a white-label package. Child mode is not read
        // here, so its listener only triggers a re-check.
        return ServiceLocationManager.getInstance().isChinaRegion() && InfoFlowDisplayManager.getInstance().shouldShowInfoFlow() &&
            !ProductDataUtils.isCrossPackage(ContextUtils.getApplicationContext()) &&
            !ProductDataUtils.isWhiteLabelPackage(ContextUtils.getApplicationContext());
    }

    /**
     * 儿童模式变化时刷新mcp状态
     * @param  value 儿童模式监听回调的值
     */
    private static void onChildModeChanged(boolean value) {
        updateMcpState();
    }

    /**
     * 信息流展示状态变化时刷新mcp状态
     * @param  value 信息流展示监听回调的值
     */
    private static void onInfoFlowDisplayChanged(boolean value) {
        updateMcpState();
    }
}
