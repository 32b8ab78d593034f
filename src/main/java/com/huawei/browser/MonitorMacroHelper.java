/*
 * Replaces macro placeholders in ad-monitoring URLs. replaceMacrosInUrls finds the first
 * MonitorMacro entry whose monitor types include the given type. It maps each of that entry's
 * macro names to a replacement value looked up in MonitorMacroData by the macro's value. It then
 * runs every URL through BaseMacroReplaceUtil with that map. If an input is missing, or no entry
 * yields a macro list, the original URL list is returned as is.
 */
package com.huawei.browser;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.feedskit.data.model.Macro;
import com.huawei.feedskit.data.model.monitor.MonitorMacro;
import com.huawei.feedskit.data.model.monitor.MonitorMacroData;
import com.huawei.feedskit.utils.BaseMacroReplaceUtil;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.concurrent.utils.FuncUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 广告监测URL中宏参数替换工具类
 */
public class MonitorMacroHelper {
    private static final String logTag = "MonitorMacroHelper";

    @Nullable
    private static Map<String, String> buildMacroMap(List<MonitorMacro> monitorMacroList,
        MonitorMacroData monitorMacroData, String monitorType) {
        // A null type also yields null here, even though the public caller does not check the type
        // itself.
        if (ListUtil.isEmpty(monitorMacroList) || monitorMacroData == null || monitorType == null) {
            return null;
        }
        // Only the first matching entry is used; later entries listing the same type are never
        // read.
        List<Macro> macroList = findMacrosForType(monitorMacroList, monitorType);
        if (macroList == null || ListUtil.isEmpty(macroList)) {
            return null;
        }
        Map<String, String> macroMap = new HashMap<>();
        // 对每个宏应用映射数据
        for (Macro macro : macroList) {
            // 用macro的value取替换值，以macro的name为key存入
            if (macro == null || macro.getMacroValue() == null) {
                continue;
            }
            // The replacement may be null and is stored as it is. If two macros share a name, the
            // later one wins: for names A, A with values x, y, the map ends as A → replacement for
            // y.
            String replacementValue = monitorMacroData.getMacroReplaceValue(macro.getMacroValue());
            macroMap.put(macro.getMacroName(), replacementValue);
        }
        return macroMap;
    }

    @Nullable
    private static List<Macro> findMacrosForType(@NonNull List<MonitorMacro> monitorList, String monitorType) {
        // 查询与当前type匹配的macro列表
        for (MonitorMacro monitorMacro : monitorList) {
            if (monitorMacro == null) {
                continue;
            }
            List<String> allMonitorType = monitorMacro.getMonitorTypes();
            if (ListUtil.isEmpty(allMonitorType) || !allMonitorType.contains(monitorType)) {
                continue;
            }
            // Returned even when it is empty or null; buildMacroMap then turns either case into a
            // null map.
            return monitorMacro.getMacros();
        }
        return null;
    }

    private static String replaceMacrosInUrl(Map macroMap, String url) {
        // The third argument to the replacer is always null here.
        return BaseMacroReplaceUtil.replaceUrl(url, macroMap, null);
    }

    /**
     * 批量进行url的宏替换
     *
     * @param urlList 待替换的url列表
     * @param monitorMacroList 宏替换规则列表
     * @param monitorMacroData 宏进行数据映射replacement对象,包含宏
     * @param type 监测类型
     * @return 返回替换宏之后的url
     */
    public static List<String> replaceMacrosInUrls(List<String> urlList, List<MonitorMacro> monitorMacroList,
        MonitorMacroData monitorMacroData, String type) {
        // 上述任何参数为空，返回原值
        if (ListUtil.isEmpty(urlList) || ListUtil.isEmpty(monitorMacroList) || monitorMacroData == null) {
            Logger.infoLog(logTag, "param is null");
            // The same list instance the caller passed is returned, not a copy.
            return urlList;
        }
        Map macroMap = buildMacroMap(monitorMacroList, monitorMacroData, type);
        if (macroMap == null) {
            Logger.infoLog(logTag, "macroMap is null");
            return urlList;
        }
        // Every URL is rewritten with the one shared map built above.
        return FuncUtil.map(urlList, url -> replaceMacrosInUrl(macroMap, url));
    }
}
