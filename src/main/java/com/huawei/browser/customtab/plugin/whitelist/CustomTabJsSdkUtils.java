/*
 * Turns the JS SDK whitelist, a map from host to a semicolon-separated action string, into rules
 * on a TrustList. buildTrustList fetches the current whitelist from CustomTabJsWhiteListManager
 * and passes it to fillTrustList. fillTrustList inverts it into an action-to-hosts map through
 * invertToActionHosts, putHostServices and addHostToAction, then hands each inverted entry to
 * addHostRule through addToTrustList. For example, {"a.com": "acct.login;acct.*"} becomes
 * {"acct.login": [a.com], "acct.*": [a.com]}, which gives one addTrustedRule("acct", "login", ...)
 * call and one addTrustedSources("acct", ...) call.
 */
package com.huawei.browser.customtab.plugin.whitelist;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.jsbridge.TrustList;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * customTabJsSdk 配置工具类
 */
public final class CustomTabJsSdkUtils {
    private static final String TAG = "CustomTabJsSdkUtils";

    private static final String SEPARATOR = ";";

    private static final String DOT_REGEX = "\\.";

    private static final String WILDCARD = "*";

    private static final int HOST_PARTS_COUNT = 2;

    /**
     * Never returns null: a null argument is replaced by a new TrustList, and a non-null one is
     * filled in place and returned.
     */
    @NonNull
    public static TrustList buildTrustList(@Nullable TrustList trustList) {
        Map<String, String> originalMap =
                CustomTabJsWhiteListManager.getInstance().getWhiteList();
        return fillTrustList(trustList, originalMap);
    }

    /**
     * The map passed here is the inverted one, so each key handed to addHostRule as the host name
     * is really an action string, and each value is the list of hosts that declared it.
     */
    static void addToTrustList(@NonNull TrustList trustList, @NonNull Map<String, List<String>> hostList) {
        if (hostList.isEmpty()) {
            Logger.infoLog(TAG, "addToTrustList: hostList is empty");
            return;
        }
        hostList.forEach((host, actions) -> addHostRule(trustList, host, actions));
    }

    /**
     * invertToActionHosts 转换方式
     *
     * @param originalMap 数据源
     * @return Map<String, List < String>>
     */
    @NonNull
    static Map<String, List<String>> invertToActionHosts(@NonNull Map<String, String> originalMap) {
        if (originalMap.isEmpty()) {
            Logger.infoLog(TAG, "originalMap is empty");
            return Collections.emptyMap();
        }
        // Keyed by action; each value lists, in encounter order, the hosts that declared that
        // action.
        final Map<String, List<String>> serviceCaller = new HashMap<>();
        originalMap.forEach((host, actions) -> putHostServices(serviceCaller, host, actions));
        return serviceCaller;
    }

    /**
     * fillTrustList
     *
     * @param trustList   trustList
     * @param originalMap originalMap
     * @return TrustList
     */
    @NonNull
    static TrustList fillTrustList(@Nullable TrustList trustList, @NonNull Map<String, String> originalMap) {
        if (trustList == null) {
            trustList = new TrustList();
        }

        if (originalMap.isEmpty()) {
            Logger.infoLog(TAG, "originalMap is empty");
            return trustList;
        }
        addToTrustList(trustList, invertToActionHosts(originalMap));
        return trustList;
    }

    /**
     * Accepts only keys with exactly two dot-separated parts, where neither part is empty and the
     * first is not a wildcard. "acct.*" grants the host list to the whole "acct" source and
     * "acct.login" to that single rule, while "a.b.c", "*.x", ".x" or "x." add nothing.
     */
    private static void addHostRule(TrustList trustList, String hostName, List actionList) {
        String[] action = hostName.split(DOT_REGEX);
        if (action.length != HOST_PARTS_COUNT) {
            return;
        }
        String action1 = action[0];
        String action2 = action[1];
        if (StringUtils.isEmpty(action1) || StringUtils.isEmpty(action2)) {
            return;
        }

        if (StringUtils.equals(WILDCARD, action1)) { // 通配符校验
            return;
        }

        if (StringUtils.equals(WILDCARD, action2)) {
            trustList.addTrustedSources(action1, (List<String>) actionList);
        } else {
            trustList.addTrustedRule(action1, action2, (List<String>) actionList);
        }
    }

    private static void putHostServices(Map map, String host, String actions) {
        if (StringUtils.isEmpty(host) || StringUtils.isEmpty(actions)) {
            return;
        }

        // Empty segments such as the one in "x;;y" are skipped later by addHostToAction, and
        // trailing separators produce no segments because split drops trailing empty strings.
        final String[] actionList = actions.split(SEPARATOR);
        for (String serviceAction : actionList) {
            addHostToAction(map, host, serviceAction);
        }
    }

    /**
     * addHostToAction 添加事件
     *
     * @param serviceCaller 业务调用者
     * @param host          hosts
     * @param serviceAction 操作
     */
    static void addHostToAction(@NonNull Map<String, List<String>> serviceCaller,
                                @NonNull String host, @Nullable String serviceAction) {
        if (StringUtils.isEmpty(serviceAction)) {
            return;
        }
        // Duplicates are not filtered: a host whose action string names the same action twice, as
        // in "x;x", is appended twice.
        List<String> hosts = serviceCaller.get(serviceAction);
        if (hosts != null) {
            hosts.add(host);
        } else {
            final List<String> hostList = new ArrayList<>();
            hostList.add(host);
            serviceCaller.put(serviceAction, hostList);
        }
    }
}
