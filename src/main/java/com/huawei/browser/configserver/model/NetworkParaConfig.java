package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * 静态文件“网络库specialTest参数配置”
 */
public class NetworkParaConfig {

    /**
     * A switch is on only when its int equals 1. The default of 0 and any other value both mean
     * off.
     */
    private static final int VALUE_ENABLE = 1;

    /**
     * http Dns开关,默认关闭
     */
    @SerializedName(value = "httpDnsEnable")
    private int httpDnsEnable;

    /**
     * 支持Quic的域名列表
     */
    @SerializedName(value = "supportQuicDomains")
    @Nullable
    private String[] supportQuicDomains;

    /**
     * quic开关
     */
    @SerializedName(value = "quicEnable")
    private int quicEnable;

    /**
     * AGC控制是否开启IPV6，默认开启
     * true - 开启IPV6
     * false - 关闭IPV6
     */
    @SerializedName(value = "networkKitEnableIpv6")
    private boolean enableIpv6 = true;

    /**
     * 是否开启HATag统计，默认关闭
     * true - 开启HATag统计
     * false - 关闭HATag统计
     */
    @SerializedName(value = "networkKitEnableHaTag")
    private boolean enableHaTag = false;

    /**
     * 预加载域名列表
     */
    @SerializedName(value = "webviewPrelinkDomains")
    @Nullable
    private String[] webviewPrelinkDomains;

    /**
     * getter
     *
     * @return DNS开关开启标识
     */
    public int getHttpDnsEnable() {
        return httpDnsEnable;
    }

    /**
     * getter
     *
     * @return quic开关开启标识
     */
    public int getQuicEnable() {
        return quicEnable;
    }

    /**
     * getter
     *
     * @return 支持quic的域名列表
     */
    @Nullable
    public String[] getSupportQuicDomains() {
        // Returns the stored array itself, so changes to its elements show in this object. Null
        // when the key is absent.
        return supportQuicDomains;
    }

    /**
     * getter
     *
     * @return 预加载域名列表
     */
    @Nullable
    public String[] getWebviewPrelinkDomains() {
        // Read-only in this class. Null when "webviewPrelinkDomains" is absent.
        return webviewPrelinkDomains;
    }

    /**
     * getter
     *
     * @return enableHaTag
     */
    public boolean isEnableHaTag() {
        return enableHaTag;
    }

    /**
     * getter
     *
     * @return enableIpv6
     */
    public boolean isEnableIpv6() {
        // True by default, so an absent key leaves IPv6 on, while enableHaTag stays off.
        return enableIpv6;
    }

    /**
     * 是否启用http Dns功能(HTTP模块全局开关)
     *
     * @return 是否具备开关
     */
    public boolean isHttpDnsEnable() {
        // For example, httpDnsEnable 1 gives true, while 0 or 2 gives false.
        return httpDnsEnable == VALUE_ENABLE;
    }

    /**
     * 是否启用quic功能(HTTP模块全局开关)
     *
     * @return 是否具备开关
     */
    public boolean isQuicEnable() {
        return quicEnable == VALUE_ENABLE;
    }

    /**
     * setter
     *
     * @param enableHaTag boolean
     */
    public void setEnableHaTag(boolean enableHaTag) {
        this.enableHaTag = enableHaTag;
    }

    /**
     * setter
     *
     * @param enableIpv6 boolean
     */
    public void setEnableIpv6(boolean enableIpv6) {
        this.enableIpv6 = enableIpv6;
    }

    /**
     * setter
     *
     * @param httpDnsEnable int
     */
    public void setHttpDnsEnable(int httpDnsEnable) {
        this.httpDnsEnable = httpDnsEnable;
    }

    /**
     * setter
     *
     * @param quicEnable int
     */
    public void setQuicEnable(int quicEnable) {
        this.quicEnable = quicEnable;
    }

    /**
     * setter
     *
     * @param supportQuicDomains String[]
     */
    public void setSupportQuicDomains(@Nullable String[] supportQuicDomains) {
        this.supportQuicDomains = supportQuicDomains;
    }
}
