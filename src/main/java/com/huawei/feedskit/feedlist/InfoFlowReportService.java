/*
 * Routes info-flow entry reports by their source code and keeps the last enter-channel mode as
 * shared state. doReport with a from code looks up a handler: codes 99, 17, 9 and 10 each set
 * enterChannelMode to their own value and forward the report with their own from code. Any other
 * code is reported as given and leaves the mode alone. The handlers for 9 and 10 first reset the
 * channel entry time, and the handler for 10 also stores the channel id in preferences.
 */
package com.huawei.feedskit.feedlist;

import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.preference.NewsFeedPreferenceManager;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.function.BiConsumer;

public class InfoFlowReportService {
    private static final String TAG = "InfoFlowReportService";

    /**
     * The holder class loads on the first instance() call, so the shared instance is created
     * lazily and once, under the JVM's class initialization lock.
     */
    private static final class SingletonHolder {
        private static final InfoFlowReportService INSTANCE = new InfoFlowReportService();
    }

    public static InfoFlowReportService instance() {
        return SingletonHolder.INSTANCE;
    }

    private final Map<Integer, BiConsumer<Boolean, String>> reportMap;
    private int enterChannelMode;

    public InfoFlowReportService() {
        reportMap = new HashMap<>();
        enterChannelMode = 1;
        // Worked examples: from 99 sets mode 5 and reports from 4; from 10 sets mode 14 and
        // reports from 10; from 3 has no handler and is reported from 3 with the mode unchanged.
        reportMap.put(99,
                this::reportEnterInfoFromAppBox);
        reportMap.put(17, this::reportEnterInfoFromDeepLink);
        reportMap.put(9, this::reportEnterInfoFromWebPage);
        reportMap.put(10, this::reportEnterInfoFromHomePage);
    }

    private void reportEnterInfoFromAppBox(boolean isNewsTab, String currentChannelId) {
        doReport(isNewsTab, 5, 4,
                currentChannelId);
    }

    private void reportEnterInfoFromDeepLink(boolean isNewsTab, String currentChannelId) {
        doReport(isNewsTab, 17, 4,
                currentChannelId);
    }

    private void reportEnterInfoFromHomePage(boolean isNewsTab, String currentChannelId) {
        InfoFlowModuleReport.getInstance().resetEnterInfoFlowChannelTime();

        // 记录首页信息流的频道
        NewsFeedPreferenceManager.getInstance().setDocChannelId(currentChannelId);
        doReport(isNewsTab, 14, 10,
                currentChannelId);
    }

    private void reportEnterInfoFromWebPage(boolean isNewsTab, String currentChannelId) {
        InfoFlowModuleReport.getInstance().resetEnterInfoFlowChannelTime();
        doReport(isNewsTab, 13, 9,
                currentChannelId);
    }

    public void doReport(boolean isNewsTab, int from, String currentChannelId) {
        BiConsumer<Boolean, String> methodCaller = reportMap.get(from);
        if (methodCaller == null) {
            InfoFlowModuleReport.getInstance().doInfoFlowReport(isNewsTab, from, currentChannelId, true);
        } else {
            methodCaller.accept(isNewsTab, currentChannelId);
        }
    }

    public int getEnterChannelMode() {
        return enterChannelMode;
    }

    /**
     * 更新封装的InfoFlow from.
     *
     * @param enterChannelType     封装的InfoFlow from
     * @param setInfoFlowModeScene 调用者场景
     */
    public void updateEnterChannelMode(int enterChannelType, String setInfoFlowModeScene) {
        Logger.i(TAG, String.format(Locale.ENGLISH, "update enter channel mode to %s at scene: %s",
                enterChannelType, setInfoFlowModeScene));
        enterChannelMode = enterChannelType;
    }

    private void doReport(boolean isNewsTab, int enterChannelType, int enterInfoflowFrom, String currentChannelId) {
        // The scene string only labels the log line, e.g. mode 13 gives setInfoFlowMode-13.
        String setInfoFlowModeScene = "setInfoFlowMode-" + enterChannelType;
        updateEnterChannelMode(enterChannelType, setInfoFlowModeScene);
        InfoFlowModuleReport.getInstance().doInfoFlowReport(isNewsTab, enterInfoflowFrom, currentChannelId, true);
    }
}
