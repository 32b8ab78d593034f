package com.huawei.browser.baidubox;

import androidx.annotation.NonNull;

import com.huawei.browser.utils.UrlUtils;

class BaiduBoxHostChecker {
    /**
     * 检查指定主机是否在白名单中
     *
     * @param host 主机地址
     * @return 主机是否在白名单中
     */
    public static boolean isHostWhitelisted(@NonNull String host) {
        // The host passes when UrlUtils.matchesDomain matches it against the getDomain value.
        return UrlUtils.isDomainMatch(host, BaiduBoxCloudParaManager.getInstance().getDomain());
    }
}
