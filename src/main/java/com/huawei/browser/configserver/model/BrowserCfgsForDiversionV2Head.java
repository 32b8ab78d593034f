/*
 * Request head that adds a businessId to the common client head to name which configuration area
 * is wanted. The BUSINESS_ID constants list the codes used for it.
 */
package com.huawei.browser.configserver.model;

import com.google.gson.annotations.SerializedName;

public class BrowserCfgsForDiversionV2Head extends CommonClientHead {

    /**
     * 广告功能
     */
    public static final int BUSINESS_ID_AD = 1011;

    /**
     * core支持配置服务
     */
    public static final int BUSINESS_ID_CORE_CFG = 1112;

    /**
     * 站点配置
     */
    public static final int BUSINESS_ID_WEBSITE_CFG = 1114;

    /**
     * 客户端配置
     */
    public static final int BUSSINESS_ID_CLIENT_CFG = 1113;

    /**
     * UI相关配置
     */
    public static final int BUSSINESS_ID_UI_COMMON_CONFIG = 1115;

    /**
     * Defaults to 0, which matches none of the constants above, so an unset head names no known
     * business.
     */
    @SerializedName("businessId")
    private int businessId;

    public int getBusinessId() {
        return businessId;
    }

    public void setBusinessId(int businessId) {
        this.businessId = businessId;
    }
}
