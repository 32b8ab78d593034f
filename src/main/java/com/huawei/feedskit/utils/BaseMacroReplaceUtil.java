/*
 * Builds a map from macro names to runtime values and substitutes those values into report URLs.
 * transMacrosToMap turns each Macro into a name-to-value entry. It does this by resolving the
 * macro's value token in transMacroValue against a MonitorReportMacroData record and a fallback
 * timestamp. replaceUrl then applies such a map to a URL. When the URL has a query, the query is
 * rebuilt one parameter at a time so that Uri.Builder encodes the substituted values; without a
 * query, plain text replacement with URL-encoded values is used. An optional Consumer is told of
 * each macro found in the URL so it can be measured.
 */
package com.huawei.feedskit.utils;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.common.base.utils.ApInterfaceFacade;
import com.huawei.feedskit.data.model.Macro;
import com.huawei.feedskit.data.report.model.MonitorReportMacroData;
import com.huawei.feedskit.detailpage.data.CommonConfigServer;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Consumer;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;
import com.huawei.hicloud.framework.utils.UriUtils;
import com.huawei.hicloud.log.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

/**
 * BaseMacroReplaceUtil.
 */
public class BaseMacroReplaceUtil {
    /**
     * CLICK_TYPE_ICON.
     */
    public static final String CLICK_TYPE_ICON = "icon";

    private static final String TAG = "BaseMacroReplaceUtil";
    /**
     * Value tokens recognised by transMacroValue. A macro whose stored value equals one of these
     * is resolved to runtime data; any other value falls back to the caller's default.
     */
    private static final String MACRO_VALUE_VIDEO_STARTMODE = "VIDEO_STARTMODE";
    private static final String MACRO_VALUE_READ_PERCENT = "READ_PERCENT";
    private static final String MACRO_VALUE_EXPOSURE_TIME = "EXPOSURE_TIME";
    private static final String MACRO_VALUE_CLICK_TYPE = "CLICK_TYPE";
    private static final String MACRO_VALUE_OS = "OS";
    private static final String MACRO_VALUE_OAID = "OAID";
    private static final String MACRO_VALUE_STAY_DURATION = "STAY_DURATION";
    private static final String MACRO_VALUE_IP_ADDR = "IP_ADDR";
    private static final String MACRO_VALUE_VIRTUAL_DEVICEID = "VIRTUAL_DEVICEID";
    private static final String MACRO_VALUE_EVENT_TIME = "EVENT_TIME";
    private static final String MACRO_VALUE_TIME_STAMP_S = "TIME_STAMP_S";

    /**
     * cutIp.
     *
     * @param ip ip
     * @return String
     */
    public static String cutIp(String ip) {
        Logger.d(TAG, "org ip " + ip);
        if (!TextUtils.isEmpty(ip)) {
            int suffixIndex = ip.lastIndexOf(".");
            if (suffixIndex > 0 && suffixIndex < ip.length()) {
                ip = ip.substring(0, suffixIndex);
            } else if (ip.split(":").length >= 4) {
                // 对 Ipv6 地址做特殊处理
                String[] tmpString = ip.split(":");
                // Empty groups from a compressed form count as groups here; for example, fe80::1:2
                // splits into fe80, empty, 1, 2 and is rejoined unchanged.
                ip = StringUtils.join(":", tmpString[0], tmpString[1], tmpString[2],
                        tmpString[3]);
            }
        }
        Logger.d(TAG, "cut ip " + ip);
        return ip;
    }

    /**
     * Used only on the raw replacement path of replaceUrl. Null or empty input gives an empty
     * string, and so does an encoding failure. Form encoding turns spaces into '+', so "a b"
     * becomes "a+b".
     */
    private static String encode(String str) {
        if (StringUtils.isEmpty(str)) {
            return "";
        }

        try {
            return URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException exception) {
            Logger.e(TAG, "encodeUtf8 UnsupportedEncodingException");
            return "";
        }
    }

    private static Pair<String, Integer> getQuery(String url) {
        if (StringUtils.isEmpty(url)) {
            return new Pair<>("", -1);
        }

        int index = url.indexOf("?");
        if (index < 0) {
            return new Pair<>("", -1);
        }

        return new Pair<>(url.substring(index), index);
    }

    /**
     * The record's own timestamp wins when it is positive; zero or a negative value falls back to
     * the default. For example, a record value of 0 with a default of 5000 gives 5000.
     */
    private static long getTimeStamp(@NonNull MonitorReportMacroData reportFlowRecord,
                                     long defaultTimestamp) {
        // 开发者配置如果为0, 则将客户端曝光上报时间戳作为其时间戳
        long timestamp = defaultTimestamp;
        if (reportFlowRecord.getTimestamp() > 0L) {
            timestamp = reportFlowRecord.getTimestamp();
        }
        Logger.i(TAG, "EVENT_TIME, timestamp = " + timestamp);
        return timestamp;
    }

    /**
     * Rebuilds the query from scratch: clearQuery drops the original query, then each name is
     * appended again with its substituted value so the builder encodes it. Because names come from
     * a Set, a name that is repeated in the query is appended only once. Each map key found in a
     * value is replaced by its mapped value, with null treated as empty, and is reported to
     * processConsumer once per parameter where it occurs.
     */
    private static String replaceParameter(Uri originUri, @Nullable Map<String,
            String> macroMap, Set<String> parameterNames,
                                           @Nullable Consumer<Macro> processConsumer) {
        // 对query为空直接返回
        if (ArrayUtils.isEmpty(parameterNames)) {
            return originUri.toString();
        }

        if (macroMap == null || macroMap.isEmpty()) {
            Logger.i(TAG, "macroMap is empty");
            return originUri.toString();
        }
        Uri.Builder newUriBuilder = originUri.buildUpon().clearQuery();
        for (String key : parameterNames) {
            String newValue = UriUtils.getQueryParameter(originUri, key);
            if (StringUtils.isEmpty(newValue)) {
                // An empty value is still appended so the parameter keeps its place in the rebuilt
                // URL.
                newUriBuilder.appendQueryParameter(key, newValue);
                continue;
            }
            // 替换value的宏
            if (!StringUtils.isEmpty(newValue)) {
                Set<Map.Entry<String, String>> macroEntrys = macroMap.entrySet();
                // Entries are applied in map iteration order, so a replacement that itself
                // contains another key may be replaced again by a later entry.
                for (Map.Entry<String, String> macroEntry : macroEntrys) {
                    String macroKey = macroEntry.getKey();
                    if (newValue.contains(macroKey)) {
                        String macroValue = macroEntry.getValue();
                        newValue =
                                newValue.replace(macroEntry.getKey(), Optional.ofNullable(macroValue).orElse(""));

                        // 对需要丈量的宏上进行丈量
                        if (processConsumer != null) {
                            Macro macro = new Macro();
                            macro.setMacroName(macroKey);
                            macro.setMacroValue(macroValue);
                            processConsumer.accept(macro);
                        }
                    }
                }
            }
            newUriBuilder.appendQueryParameter(key, newValue);
        }
        return newUriBuilder.toString();
    }

    /**
     * replaceUrl.
     *
     * @param url url
     * @param macroMap macroMap
     * @param processConsumer processConsumer
     * @return String
     */
    public static String replaceUrl(@NonNull String url, @Nullable Map<String,
            String> macroMap,
                                    @Nullable Consumer<Macro> processConsumer) {
        // An empty URL is returned as it came in, with no substitution.
        if (StringUtils.isEmpty(url)) {
            Logger.i(TAG, "url == null");
            return url;
        }
        Uri originUri = Uri.parse(url);
        Set<String> parameterNames = UriUtils.getQueryParameterNames(originUri);
        String query = getQuery(url).first;
        if (!StringUtils.isEmpty(query)) {
            // query 处理, 用户配置的宏在 query 中产生了具体含义的参数名
            return replaceParameter(originUri, macroMap, parameterNames, processConsumer);
        }

        // query 为空，正常使用宏方式
        if (macroMap == null) {
            return url;
        }

        Set<Map.Entry<String, String>> macroEntrys = macroMap.entrySet();
        for (Map.Entry<String, String> macroEntry : macroEntrys) {
            if (url.contains(macroEntry.getKey()) && processConsumer != null) {
                Macro macro = new Macro();
                macro.setMacroName(macroEntry.getKey());
                macro.setMacroValue(macroEntry.getValue());
                // 需要丈量的宏上进行丈量
                processConsumer.accept(macro);
            }
            url = url.replace(macroEntry.getKey(), encode(
                    Optional.ofNullable(macroEntry.getValue()).orElse("")));
        }
        return url;
    }

    /**
     * The lookup is keyed by the macro's stored value, not its name: the value selects which piece
     * of runtime data is returned. An empty value or an unknown token gives defaultValue.
     * transMacrosToMap passes the macro's own name as that default, so an unknown macro maps to
     * itself.
     */
    @Nullable
    private static String transMacroValue(Macro macro, @Nullable String defaultValue,
                                          @NonNull MonitorReportMacroData reportFlowRecord,
                                          long timestamp) {
        String value = macro.getMacroValue();
        if (value == null || StringUtils.isEmpty(value)) {
            return defaultValue;
        }
        switch (value) {
            case MACRO_VALUE_VIDEO_STARTMODE:
                value = reportFlowRecord.getVideoStartMode();
                break;
            case MACRO_VALUE_READ_PERCENT:
                value = reportFlowRecord.getReadPercent();
                break;
            case MACRO_VALUE_EXPOSURE_TIME:
                value = reportFlowRecord.getExposeTime();
                break;
            case MACRO_VALUE_STAY_DURATION:
                // The record's duration string is parsed as an int, giving 0 when it cannot be
                // parsed, and is then multiplied by 1000; for example, "12" gives "12000".
                value = String.valueOf(
                        StringUtils.parseInt(reportFlowRecord.getStartDuration(), 0) * 1000);
                break;
            case MACRO_VALUE_OS:
                value = "2";
                break;
            case MACRO_VALUE_OAID:
                String oaid = CommonConfigServer.getOaid();
                // An empty OAID, or one made only of zeros and dashes, counts as unavailable and
                // falls back to the default.
                if (TextUtils.isEmpty(oaid) || oaid == null || oaid.matches("[0-]+")) {
                    value = defaultValue;
                } else {
                    value = oaid;
                }
                break;
            case MACRO_VALUE_CLICK_TYPE:
                value = reportFlowRecord.getClickType();
                break;
            case MACRO_VALUE_EVENT_TIME:
                value = String.valueOf(getTimeStamp(reportFlowRecord, timestamp));
                break;
            case MACRO_VALUE_TIME_STAMP_S:
                // TIME_STAMP_S宏是ms转换为s的宏, 单位是s.
                value = String.valueOf(getTimeStamp(reportFlowRecord, timestamp) / 1000L);
                break;
            case MACRO_VALUE_IP_ADDR:
                value = ApInterfaceFacade.getLocalIpAddress(
                        ContextUtils.getApplicationContext());
                // The local address is shortened by cutIp before it is substituted.
                value = cutIp(value);
                break;
            case MACRO_VALUE_VIRTUAL_DEVICEID:
                value = ReportDeviceIdManager.getDeviceId();
                break;
            default:
                value = defaultValue;
                break;
        }
        return value;
    }

    /**
     * Translation MACRO to a map.
     *
     * @param macros macros
     * @param reportFlowRecord record
     * @param timestamp timestamp
     * @return Map<String, String>
     */
    @NonNull
    public static Map<String, String> transMacrosToMap(@Nullable List<Macro> macros,
                                                       @NonNull MonitorReportMacroData reportFlowRecord,
                                                       long timestamp) {
        // Always returns a map, never null; the map is empty when macros is null. Null entries are
        // skipped, and a later macro with the same name overwrites an earlier one. Any exception
        // stops the loop, and the entries built so far are returned.
        Map<String, String> newMacroMap = new HashMap<>();
        if (macros == null) {
            Logger.e(TAG, "transMacrosToMap, macros is null");
            return newMacroMap;
        }
        try {
            for (Macro macro : macros) {
                if (macro == null) {
                    continue;
                }
                String key = macro.getMacroName();
                newMacroMap.put(key, transMacroValue(macro, key, reportFlowRecord, timestamp));
            }
        } catch (Exception exception) {
            Logger.e(TAG, exception.getMessage());
        }
        return newMacroMap;
    }
}
