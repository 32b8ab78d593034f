/*
 * Turns a list of macros into a map from macro name to replacement value. transMacrosToMap walks
 * the list and asks transMacroValue for each entry. That method switches on the macro's value
 * keyword and pulls data from the report payload, the SDK, the local network address or the device
 * id manager. When a keyword is empty or unknown, the macro name itself becomes the value, so such
 * entries map to themselves.
 */
package com.huawei.feedskit.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.NewsFeedUiSDK;
import com.huawei.feedskit.common.base.utils.ApInterfaceFacade;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.Macro;
import com.huawei.feedskit.data.report.model.MonitorReportMacroData;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MacroReplaceUtil {
    private static final String TAG = "MacroReplaceUtil";

    private static final String MACRO_VALUE_READ_PERCENT = "READ_PERCENT";

    private static final String MACRO_VALUE_OS = "OS";

    private static final String MACRO_VALUE_EVENT_TIME = "EVENT_TIME";

    private static final String MACRO_VALUE_OAID = "OAID";

    private static final String MACRO_VALUE_IP_ADDR = "IP_ADDR";

    private static final String MACRO_VALUE_STAY_DURATION = "STAY_DURATION";

    private static final String MACRO_VALUE_VIDEO_STARTMODE = "VIDEO_STARTMODE";

    private static final String MACRO_VALUE_TIME_STAMP_S = "TIME_STAMP_S";

    private static final String MACRO_VALUE_VIRTUAL_DEVICEID = "VIRTUAL_DEVICEID";

    /**
     * Drops the last part of an address: text with a dot after its first character loses
     * everything from its last dot, so a.b.c.d becomes a.b.c; otherwise, when there are at least
     * four colon-separated groups, only the first four are kept. Shorter or empty input is
     * returned as is.
     */
    public static String cutIp(String var) {
        Logger.d(TAG, "org ip " + var);
        if (!TextUtils.isEmpty(var)) {
            // v4
            int index = var.lastIndexOf(".");
            if (index > 0 && index < var.length()) {
                var = var.substring(0, index);
            } else {
                // v6
                String[] split = var.split(":");
                if (split.length >= 4) {
                    var = StringUtils.join(":", split[0], split[1], split[2], split[3]);
                }
            }
        }
        Logger.d(TAG, "cut ip " + var);
        return var;
    }

    /**
     * A positive timestamp in the report data wins over nowTime; zero or a negative value falls
     * back to nowTime.
     */
    private static long getTimeStamp(@NonNull MonitorReportMacroData data, long nowTime) {
        long timeStamp = nowTime;
        if (data.getTimestamp() > 0) {
            timeStamp = data.getTimestamp();
        }
        Logger.i(TAG, "EVENT_TIME, timestamp = " + timeStamp);
        return timeStamp;
    }

    @Nullable
    private static String transMacroValue(Macro macro, @Nullable String value,
                                          @NonNull MonitorReportMacroData data, long nowTime) {
        // The value parameter is the fallback returned for an empty keyword, an unknown keyword or
        // an unusable OAID; transMacrosToMap passes the macro name here.
        String macroValue = macro.getMacroValue();
        if (macroValue == null || StringUtils.isEmpty(macroValue)) {
            return value;
        }
        String var;
        switch (macroValue) {
            case MACRO_VALUE_READ_PERCENT:
                var = data.getReadPercent();
                break;
            case MACRO_VALUE_OS:
                var = "2";
                break;
            case MACRO_VALUE_EVENT_TIME:
                var = String.valueOf(getTimeStamp(data, nowTime));
                break;
            case MACRO_VALUE_OAID:
                String macroOaid = NewsFeedUiSDK.getNewsFeedUiSDK().getOaid();
                // An OAID made only of zeros and hyphens is treated like a missing one, so the
                // fallback is kept.
                if (TextUtils.isEmpty(macroOaid) || macroOaid.matches("[0-]+")) {
                    var = value;
                } else {
                    var = macroOaid;
                }
                break;
            case MACRO_VALUE_IP_ADDR:
                var = cutIp(ApInterfaceFacade.getLocalIpAddress(ContextUtils.getApplicationContext()));
                break;
            case MACRO_VALUE_STAY_DURATION:
                // The start duration is parsed with 0 as the fallback and multiplied by 1000, so
                // "3" becomes "3000".
                var = String.valueOf(StringUtils.parseInt(data.getStartDuration(), 0) * 1000);
                break;
            case MACRO_VALUE_VIDEO_STARTMODE:
                var = data.getVideoStartMode();
                break;
            case MACRO_VALUE_TIME_STAMP_S:
                // The same timestamp as EVENT_TIME, divided by 1000 with integer division, so 1500
                // becomes 1.
                var = String.valueOf(getTimeStamp(data, nowTime) / 1000);
                break;
            case MACRO_VALUE_VIRTUAL_DEVICEID:
                var = ReportDeviceIdManager.getDeviceId();
                break;
            default:
                var = value;
                break;
        }
        return var;
    }

    @NonNull
    public static Map<String, String> transMacrosToMap(@Nullable List<Macro> macros, long nowTime) {
        // Supplies a report data object built from empty strings, for callers that have no event
        // data.
        return transMacrosToMap(macros, new MonitorReportMacroData("", "", ""), nowTime);
    }

    @NonNull
    public static Map<String, String> transMacrosToMap(@Nullable List<Macro> macros,
                                                       @NonNull MonitorReportMacroData data, long nowTime) {
        Map<String, String> replaceMacroMaps = new HashMap<>();
        if (macros == null) {
            Logger.e(TAG, "transMacrosToMap, macros is null");
            return replaceMacroMaps;
        }

        String key;
        String newValue;
        // An exception from any macro ends the loop and is logged; entries already added stay in
        // the returned map and later macros are dropped.
        try {
            for (Macro macro : macros) {
                if (macro == null) {
                    continue;
                }
                // A repeated macro name overwrites the earlier entry, so the last one wins.
                key = macro.getMacroName();
                newValue = transMacroValue(macro, key, data, nowTime);
                replaceMacroMaps.put(key, newValue);
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
        return replaceMacroMaps;
    }
}
