package com.huawei.browser;

import androidx.annotation.Nullable;

import com.huawei.browser.configserver.model.BaseClientDiversionConfigBody;
import com.huawei.browser.configserver.model.WebsiteConfig;
import com.huawei.browser.configserver.model.WebsiteConfigBody;
import com.huawei.browser.configserver.model.WebsiteConfigResponse;

import java.util.Optional;

/**
 * Reads the values of the website config response that are used outside its cache. Every level
 * of the response may be missing.
 */
public final class WebsiteConfigHelper {
    private WebsiteConfigHelper() {
    }

    /**
     * @param response the website config response
     * @return the AB trace info of the response body, null when absent
     */
    @Nullable
    public static String getAbTraceInfo(@Nullable WebsiteConfigResponse response) {
        return Optional.ofNullable(response).map(WebsiteConfigResponse::getBody)
                .map(BaseClientDiversionConfigBody::getAbTraceInfo).orElse(null);
    }

    /**
     * @param response the website config response
     * @return the configured cookie (intelligent tracking prevention) switch, 0 when absent
     */
    public static int getCookieSwitchStatus(@Nullable WebsiteConfigResponse response) {
        return Optional.ofNullable(response).map(WebsiteConfigResponse::getBody)
                .map(WebsiteConfigBody::getWebsiteConfig).map(WebsiteConfig::getCommonConfig)
                .map(WebsiteConfig.CommonConfig::getItpSwitch).orElse(0);
    }
}
