/*
 * Reports the scene in which the bottom hot list plugin appears. reportBottomHotListScene derives
 * a scene code from the tab's mode and the app that opened it, then sends that code with the
 * configured hot list source as one analytics event.
 */
package com.huawei.browser.tab;

import androidx.annotation.NonNull;

import com.huawei.browser.bottomhotlist.PageBottomHotListCfgManager;
import com.huawei.browser.bottomhotlist.PageBottomHotListUtils;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.ApplyScenarioData;

/**
 * 底部热点插件埋点工具类
 */
public class BottomHotListReporter {

    public static void reportBottomHotListScene(@NonNull Tab tab) {
        // Custom tab mode is checked before the self-launch result, so a custom tab opened by the
        // browser itself still reports 6.
        boolean pulledBySelf = PageBottomHotListUtils.isPulledBySelf(tab.getExternalAppId());
        // 6: CCT场景, 8: 浏览器自身拉起, 5: 其他
        int sceneType =
                tab.isCustomTabMode()
                        ? 6
                        : (pulledBySelf
                        ? 8
                        : 5);
        EventReporter.getInstance()
                .reportEvent(
                        654,
                        new ApplyScenarioData.ApplyScenarioMetrics(
                                sceneType,
                                PageBottomHotListCfgManager.getInstance()
                                        .getHotListSource()));
    }
}
