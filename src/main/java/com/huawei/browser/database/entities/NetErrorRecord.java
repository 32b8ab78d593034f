/*
 * A Room entity that stores diagnostics for one failed page load. These include the URL, the error
 * code, the resolved IPs, signal values, the DNS server and status, the block status,
 * reachability, the network type, the carrier, the site policy, a hardware code and whether the
 * page reloaded after a network change. Each field also has a @SerializedName, so Gson writes it
 * under the same key as its column name. Records come either from explicit values or from a
 * WebChromeClientExtension.NetErrorInfo, and in the second case the network type and carrier are
 * read from the device at construction time rather than from the error info.
 */
package com.huawei.browser.database.entities;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;
import com.huawei.browser.grs.utils.PhoneAttrUtil;
import com.huawei.browser.report.BrowserHiAnalyticsReport;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hisurf.webview.WebChromeClientExtension;

/**
 * NetErrorRecord.
 */
@Entity(tableName = "net_error_record")
public class NetErrorRecord {
    @SerializedName("id")
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private int id;

    @SerializedName("url")
    @NonNull
    @ColumnInfo(name = "url")
    private String url;

    @SerializedName("error_code")
    @NonNull
    @ColumnInfo(name = "error_code")
    private int errorCode;

    @SerializedName("ip_list")
    @ColumnInfo(name = "ip_list")
    private String ipList;

    @SerializedName("rsrp")
    @ColumnInfo(name = "rsrp")
    private int rsrp;

    @SerializedName("rsrq")
    @ColumnInfo(name = "rsrq")
    private int rsrq;

    @SerializedName("dns_server")
    @ColumnInfo(name = "dns_server")
    private String dnsServer;

    @SerializedName("block_status")
    @ColumnInfo(name = "block_status")
    private int blockStatus;

    @SerializedName("network_reachable")
    @ColumnInfo(name = "network_reachable")
    private String networkReachable;

    @SerializedName("netWorkType")
    @ColumnInfo(name = "netWorkType")
    private int netWorkType;

    @SerializedName("carrierType")
    @ColumnInfo(name = "carrierType")
    private int carrierType;

    @SerializedName("policy")
    @ColumnInfo(name = "policy")
    private int policy;

    @SerializedName("hwCode")
    @ColumnInfo(name = "hwCode")
    private int hwCode;

    /**
     * Holds 1 or 0 when the record is built from NetErrorInfo, because that constructor turns the
     * boolean into an int.
     */
    @SerializedName("networkChangedReload")
    @ColumnInfo(name = "networkChangedReload")
    private int networkChangedReload;

    @SerializedName("dnsStatus")
    @ColumnInfo(name = "dnsStatus")
    private int dnsStatus;

    @SerializedName("dnsErrorCode")
    @ColumnInfo(name = "dnsErrorCode")
    private int dnsErrorCode;

    /**
     * NetErrorRecord.
     *
     * @param url url
     * @param errorCode errorCode
     * @param ipList ipList
     * @param rsrp rsrp
     * @param rsrq rsrq
     * @param dnsServer dnsServer
     * @param blockStatus blockStatus
     * @param networkReachable networkReachable
     * @param netWorkType netWorkType
     * @param carrierType carrierType
     * @param policy website policy
     * @param hwCode hwCode
     * @param networkChangedReload reload webpage when network change
     * @param dnsStatus dnsStatus
     * @param dnsErrorCode dnsErrorCode
     */
    public NetErrorRecord(
        String url,
        int errorCode,
        String ipList,
        int rsrp,
        int rsrq,
        String dnsServer,
        int blockStatus,
        String networkReachable,
        int netWorkType,
        int carrierType,
        int policy,
        int hwCode,
        int networkChangedReload,
        int dnsStatus,
        int dnsErrorCode) {
        this.url = url;
        this.errorCode = errorCode;
        this.ipList = ipList;
        this.rsrp = rsrp;
        this.rsrq = rsrq;
        this.dnsServer = dnsServer;
        this.blockStatus = blockStatus;
        this.networkReachable = networkReachable;
        this.netWorkType = netWorkType;
        this.carrierType = carrierType;
        this.policy = policy;
        this.hwCode = hwCode;
        this.networkChangedReload = networkChangedReload;
        this.dnsStatus = dnsStatus;
        this.dnsErrorCode = dnsErrorCode;
    }

    /**
     * NetErrorRecord.
     *
     * @param errorInfo errorInfo
     */
    public NetErrorRecord(@NonNull WebChromeClientExtension.NetErrorInfo errorInfo) {
        this.url = errorInfo.getUrl();
        this.errorCode = errorInfo.getErrorCode();
        this.ipList = errorInfo.getResolveIPList();
        this.rsrp = errorInfo.getRsrp();
        this.rsrq = errorInfo.getRsrq();
        this.dnsServer = errorInfo.getDnsServerIP();
        this.blockStatus = errorInfo.getBlockStatus();
        this.networkReachable = errorInfo.getNetworkReachable();
        // The network type arrives as text and is parsed with 0 passed as the fallback, so a
        // missing or non-numeric value gives 0.
        this.netWorkType = StringUtils.parseInt(BrowserHiAnalyticsReport.getInstance().getNetworkType(), 0);
        this.carrierType = PhoneAttrUtil.getOperatorType(AppContextHolder.getAppContext());
        this.policy = errorInfo.getWebsitePolicy();
        this.hwCode = errorInfo.getHwCode();
        // Maps true to 1 and false to 0, to suit the integer column.
        this.networkChangedReload = errorInfo.getIsReloadAfterNetworkChange() ? 1 : 0;
        this.dnsStatus = errorInfo.getDnsStatus();
        this.dnsErrorCode = errorInfo.getDnsErrorCode();
    }

    public void setNetworkChangedReload(int networkChangedReload) {
        this.networkChangedReload = networkChangedReload;
    }

    public void setNetworkReachable(String networkReachable) {
        this.networkReachable = networkReachable;
    }

    public void setPolicy(int policy) {
        this.policy = policy;
    }

    public void setRsrp(int rsrp) {
        this.rsrp = rsrp;
    }

    public void setRsrq(int rsrq) {
        this.rsrq = rsrq;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getBlockStatus() {
        return blockStatus;
    }

    public int getCarrierType() {
        return carrierType;
    }

    public int getDnsErrorCode() {
        return dnsErrorCode;
    }

    public String getDnsServer() {
        return dnsServer;
    }

    public int getDnsStatus() {
        return dnsStatus;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getHwCode() {
        return hwCode;
    }

    public int getId() {
        return id;
    }

    public String getIpList() {
        return ipList;
    }

    public int getNetWorkType() {
        return netWorkType;
    }

    public int getNetworkChangedReload() {
        return networkChangedReload;
    }

    public String getNetworkReachable() {
        return networkReachable;
    }

    public int getPolicy() {
        return policy;
    }

    public int getRsrp() {
        return rsrp;
    }

    public int getRsrq() {
        return rsrq;
    }

    public String getUrl() {
        return url;
    }

    public void setBlockStatus(int blockStatus) {
        this.blockStatus = blockStatus;
    }

    public void setCarrierType(int carrierType) {
        this.carrierType = carrierType;
    }

    public void setDnsErrorCode(int dnsErrorCode) {
        this.dnsErrorCode = dnsErrorCode;
    }

    public void setDnsServer(String dnsServer) {
        this.dnsServer = dnsServer;
    }

    public void setDnsStatus(int dnsStatus) {
        this.dnsStatus = dnsStatus;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setHwCode(int hwCode) {
        this.hwCode = hwCode;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIpList(String ipList) {
        this.ipList = ipList;
    }

    public void setNetWorkType(int netWorkType) {
        this.netWorkType = netWorkType;
    }
}
