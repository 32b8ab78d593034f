/*
 * Holds the details of one network error, with no logic beyond storing, returning and printing
 * them. The constructor sets all fourteen fields. The getters return them unchanged. toString
 * joins thirteen of them into one summary line. The fields are public and mutable, so a direct
 * write is what later getter calls and toString report. Nothing is checked or copied: null strings
 * are stored and later printed as "null".
 */
package com.huawei.hisurf.webview;

import com.huawei.hisurf.webview.annotation.Api;
import com.huawei.hisurf.webview.annotation.ApiVersion;

/**
 * @hide
 */
@Api
public class HwNetErrorInfo {
    /**
     * Public and non-final, so any holder of the object can change these after construction
     * without going through the constructor.
     */
    public boolean mIsReloadAfter21;
    public boolean mHttpsDnsFallbackEnabled;
    public int mBlockStatus;
    public String mUrl;
    public String mDnsServerIP;
    // network status
    public String mNetworkReachable;
    public String mResolveIPList;
    public int mErrorCode;
    // Signal strength
    public int mRsrp;
    // Signal quality
    public int mRsrq;

    public int mHwCode;
    // dns request result
    public int mDnsStatus;
    public int mDnsErrorCode;
    public int mWebsitePolicy;

    /**
     * Arguments are assigned strictly by position, and this order differs from the field
     * declaration order. For example, isReloadAfter21 is the tenth argument and hwCode the
     * fourteenth. Adjacent ints such as rsrp/rsrq or dnsStatus/dnsErrorCode/websitePolicy/hwCode
     * still compile if swapped, so callers must match positions exactly.
     */
    public HwNetErrorInfo(String url, int errorCode, String resolveIPList, int rsrp, int rsrq,
            String dnsServerIP, int blockStatus, String networkReachable, boolean httpsDnsFallbackEnabled,
            boolean isReloadAfter21, int dnsStatus, int dnsErrorCode, int websitePolicy, int hwCode) {
        mUrl = url;
        mErrorCode = errorCode;
        mResolveIPList = resolveIPList;
        mRsrp = rsrp;
        mRsrq = rsrq;
        mDnsServerIP = dnsServerIP;
        mBlockStatus = blockStatus;
        mNetworkReachable = networkReachable;
        mHttpsDnsFallbackEnabled = httpsDnsFallbackEnabled;
        mIsReloadAfter21 = isReloadAfter21;
        mDnsStatus = dnsStatus;
        mDnsErrorCode = dnsErrorCode;
        mWebsitePolicy = websitePolicy;
        mHwCode = hwCode;
    }

    public int getBlockStatus() {
        return mBlockStatus;
    }

    /**
     * @hide
     */
    @ApiVersion(8)
    public int getDnsErrorCode() {
        return mDnsErrorCode;
    }

    public String getDnsServerIP() {
        return mDnsServerIP;
    }

    /**
     * @hide
     */
    @ApiVersion(8)
    public int getDnsStatus() {
        return mDnsStatus;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    /**
     * @hide
     */
    @ApiVersion(6)
    public boolean getHttpsDnsFallbackEnabled() {
        return mHttpsDnsFallbackEnabled;
    }

    /**
     * @hide
     */
    @ApiVersion(8)
    public int getHwCode() {
        return mHwCode;
    }

    public String getNetworkReachable() {
        return mNetworkReachable;
    }

    public String getResolveIPList() {
        return mResolveIPList;
    }

    public int getRsrp() {
        return mRsrp;
    }

    public int getRsrq() {
        return mRsrq;
    }

    public String getUrl() {
        return mUrl;
    }

    /**
     * @hide
     */
    @ApiVersion(8)
    public int getWebsitePolicy() {
        return mWebsitePolicy;
    }

    /**
     * @hide
     */
    @ApiVersion(8)
    public boolean isReloadAfter21() {
        return mIsReloadAfter21;
    }

    @Override
    public String toString() {
        // mUrl is left out of this summary. The first label starts with ", " and every later one
        // with " ,", giving output such as "HwNetErrorInfo, errorCode:-2 ,resolveIPList:null
        // ,rsrp:0 ...". A null String field is appended as "null".
        StringBuffer buffer = new StringBuffer("HwNetErrorInfo");
        buffer.append(", errorCode:");
        buffer.append(mErrorCode);
        buffer.append(" ,resolveIPList:");
        buffer.append(mResolveIPList);
        buffer.append(" ,rsrp:");
        buffer.append(mRsrp);
        buffer.append(" ,rsrq:");
        buffer.append(mRsrq);
        buffer.append(" ,dnsServerIP:");
        buffer.append(mDnsServerIP);
        buffer.append(" ,blockStatus:");
        buffer.append(mBlockStatus);
        buffer.append(" ,networkReachable:");
        buffer.append(mNetworkReachable);
        buffer.append(" ,httpsDnsFallbackEnabled:");
        buffer.append(mHttpsDnsFallbackEnabled);
        buffer.append(" ,isReloadAfter21:");
        buffer.append(mIsReloadAfter21);
        buffer.append(" ,dnsStatus:");
        buffer.append(mDnsStatus);
        buffer.append(" ,dnsErrorCode:");
        buffer.append(mDnsErrorCode);
        buffer.append(" ,websitePolicy:");
        buffer.append(mWebsitePolicy);
        buffer.append(" ,hwCode:");
        buffer.append(mHwCode);
        return buffer.toString();
    }

    /**
     * Appends the url passed in, not the stored mUrl, so the two may differ. A null argument
     * appends "null".
     */
    public String toString(String url) {
        StringBuffer buffer = new StringBuffer(toString());
        buffer.append(" ,url:");
        buffer.append(url);
        return buffer.toString();
    }
}
