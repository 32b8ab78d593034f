/*
 * Detects which apps from a configured list are installed, then records and reports the result at
 * most once a day. The list comes from the cached config key AppCheckList and is parsed into
 * AppItems sorted by package name. The result is stored with the check time in AppItemManager and
 * sent as event 10013 with the codes joined by '|'. Checks run on the network IO executor and only
 * when notification push is allowed. getAppListToReport later compares the stored checked list
 * with the stored reported list.
 */
package com.huawei.browser.appcheck;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.browser.cache.BrowserSelfCfgCache;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.report.model.ReportMetrics;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.PackageUtils;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 应用侦测上报相关工具类
 *
 */
public class AppCheckUtils {
    private static final String tag = "AppCheckUtils";
    private static final long oneDayMillis = 24 * 60 * 60 * 1000L; // 单位：毫秒
    /**
     * split takes a regex, so the pipe is escaped; a bare | would be an empty alternation and
     * split between every character.
     */
    private static final String pipeSeparator = Normalizer.normalize("\\|", Normalizer.Form.NFKC);
    private static final String colonSeparator = Normalizer.normalize(":", Normalizer.Form.NFKC);

    /**
     * 解析应用侦测上报中的appCodes和packageName
     *
     * @param appCheckList 原格式：appCode1:packageName1|appCode2:packageName2|appCode3:packageName3
     * @return 已安装的应用列表，按照包名进行排序
     */
    private static List<AppItem> parseAppCheckList(String appCheckList) {
        // An entry is kept only if it splits into exactly two parts on ':', neither part is empty
        // and the package is installed. For "A:com.a|B|C:com.c:x|:com.d", only A can survive: B
        // has one part, the C entry has three and the last has an empty code.
        if (appCheckList == null || appCheckList.trim().isEmpty()) {
            return new ArrayList<>();
        }

        String[] appStrings = appCheckList.split(pipeSeparator);
        final int listSize = 2;
        if (appStrings.length <= 0) {
            return new ArrayList<>();
        }

        Context context = AppContextHolder.getAppContext();
        List<AppItem> ret = new ArrayList<>();
        String[] strings;
        for (String item : appStrings) {
            strings = item.split(colonSeparator);
            if (strings.length != listSize) {
                continue;
            }

            if (StringUtils.isEmpty(strings[0], true)
                    || StringUtils.isEmpty(strings[1], true)) {
                continue;
            }

            String appCode = strings[0].trim();
            String pkgName = strings[1].trim();
            if (PackageUtils.isTargetApkExist(context, pkgName)) {
                ret.add(new AppItem(appCode, pkgName)); // 应用已安装才添加到结果列表中
            }
        }

        // Sorting by package name keeps stored lists in a stable order, which isSameAppList relies
        // on because List.equals compares element by position.
        Collections.sort(ret);
        return ret;
    }

    /**
     * Synchronized so that the start task and the after-sync task cannot run overlapping checks.
     */
    private static synchronized void checkInstalledApps() {
        Logger.infoLog(tag, "checkInstalledAppList begin");
        long lastCheckedTime = AppItemManager.getInstance().getLastAppCheckedTime();
        long current = System.currentTimeMillis();
        // A stored time of -1 means no check has happened yet, so the check runs. Otherwise the
        // check is skipped until more than 86,400,000 ms have passed: with last 1,000, a current
        // time of 86,401,000 skips and 86,401,001 runs. A clock set back gives a negative gap and
        // also skips.
        if (lastCheckedTime >= 0 && current - lastCheckedTime <= oneDayMillis) { // 一天最多检测一次
            Logger.infoLog(tag, "checkInstalledAppList end");
            return;
        }

        String appCheckList = BrowserSelfCfgCache.getInstance().getValue("AppCheckList");
        if (TextUtils.isEmpty(appCheckList)) {
            Logger.infoLog(tag, "checkInstalledAppList appCheckList is empty");
            // An empty config still records the time and an empty list, so the daily limit
            // applies, but nothing is reported.
            updateAppItemManager(current, new ArrayList<>());
            return;
        }

        List<AppItem> appCheckedList = parseAppCheckList(appCheckList);
        if (appCheckedList.size() <= 0) {
            Logger.infoLog(tag, "checkInstalledAppList result is empty");
        }

        Logger.infoLog(tag, "checkInstalledAppList success");
        // Reported even when no listed app is installed, in which case the code string is empty.
        updateAppItemManager(current, appCheckedList);
        EventReporter.getInstance().reportEvent(10013, new ReportMetrics.AppCheckListMetrics(
                joinAppCodes(appCheckedList)));
        Logger.infoLog(tag, "checkInstalledAppList end");
    }

    private static void updateAppItemManager(long current, List<AppItem> appCheckedList) {
        AppItemManager.getInstance().setLastCheckedAppCheckList(appCheckedList);
        AppItemManager.getInstance().setLastAppCheckedTime(current);
    }

    private static void checkAfterSync() {
        Logger.infoLog(tag, "check installed applist after syncing");
        checkInstalledApps();
    }

    private static void checkOnStart() {
        Logger.infoLog(tag, "check installed applist when starting");
        checkInstalledApps();
    }

    /**
     * 获取应用侦测上报的应用appCodes
     *
     * @param appItems 应用侦测上报列表， lastCheckedAppCheckList
     * @return appCodes string
     */
    @NonNull
    public static String joinAppCodes(List<AppItem> appItems) {
        // Items with codes A and B give "A|B"; null or empty input gives an empty string.
        if (ListUtil.isEmpty(appItems)) {
            return "";
        }

        List<String> appCodes = new ArrayList<>();
        for (AppItem appItem : appItems) {
            appCodes.add(appItem.getAppCode());
        }
        return StringUtils.join("|", appCodes);
    }

    /**
     * 根据应用侦测列表判断是否需要上报日志
     *
     * @return 应用侦测上报列表
     */
    public static List<AppItem> getAppListToReport() {
        List<AppItem> lastCheckedAppList = AppItemManager.getInstance().getLastCheckedAppCheckList();
        List<AppItem> lastCheckedReportedList = AppItemManager.getInstance().getLastReportedAppCheckList();
        // When the latest checked list matches the last reported one, an empty list is returned
        // instead, meaning there is nothing new to report.
        if (isSameAppList(lastCheckedAppList, lastCheckedReportedList)) {
            Logger.infoLog(tag, "no need to report last checked appCheckList");
            lastCheckedAppList = new ArrayList<>();
        }

        return lastCheckedAppList;
    }

    /**
     * 判断两个应用侦测上报是否相同
     *
     * @param lastCheckedAppCheckList 本次检查到的应用侦测上报列表
     * @param lastReportedAppCheckList 上一次上报的应用侦测上报列表
     * @return 两个应用列表是否相同
     */
    public static boolean isSameAppList(@NonNull List<AppItem> lastCheckedAppCheckList,
                                        @NonNull List<AppItem> lastReportedAppCheckList) {
        // AppItem equality uses only the package name, so lists with the same packages in the same
        // order are equal even when app codes differ.
        return lastCheckedAppCheckList.equals(lastReportedAppCheckList);
    }

    /**
     * 同步完成后提交检测已安装应用任务
     */
    public static void scheduleCheckAfterSync() {
        if (ServiceLocationManager.getInstance().isNotificationPushAllowed()) {
            AppExecutors.getInstance().getNetworkIo().submit(AppCheckUtils::checkAfterSync);
        }
    }

    /**
     * 应用启动时提交检测已安装应用任务
     */
    public static void scheduleCheckOnStart() {
        // Requires a stored check time, so before any check has been recorded only
        // scheduleCheckAfterSync can trigger the first one.
        if (ServiceLocationManager.getInstance().isNotificationPushAllowed()
                && AppItemManager.getInstance().getLastAppCheckedTime() >= 0) {
            AppExecutors.getInstance().getNetworkIo().submit(AppCheckUtils::checkOnStart);
        }
    }
}
