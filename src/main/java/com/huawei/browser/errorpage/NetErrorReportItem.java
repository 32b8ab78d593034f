/*
 * Gson-serialized record of one page-load error for reporting: URL, error code, a response code
 * string and an occurrence count. The two factories fix the response code and count for the two
 * cases, unknown count and known count. The setters let callers change any field afterwards.
 */
package com.huawei.browser.errorpage;

import com.google.gson.annotations.SerializedName;

/**
 * 网页加载错误上报的数据结构
 *
 */

public class NetErrorReportItem {
    /**
     * Response code used by ofErrorWithCount; ofErrorWithoutCount uses RESPONSE_CODE_UNKNOWN
     * instead.
     */
    private static final String RESPONSE_CODE_OK = "0";
    private static final String RESPONSE_CODE_UNKNOWN = "-1";

    public NetErrorReportItem(String url, String errorCode, String responseCode, long reportNum) {
        this.errorUrl = url;
        this.errorCode = errorCode;
        this.responseCode = responseCode;
        this.reportNum = reportNum;
    }

    /**
     * 有url、errorCode，返回码未知，报错次数未知
     *
     * @param errorUrl  网页错误对应的url
     * @param errorCode 网页报错错误码
     * @return 新的对象
     */
    public static NetErrorReportItem ofErrorWithoutCount(String errorUrl, String errorCode) {
        // A count of -1 marks an unknown number of occurrences and is paired with response code
        // "-1". So ofErrorWithoutCount(u, c) serializes reportNum -1 and responseCode "-1".
        return new NetErrorReportItem(errorUrl, errorCode, RESPONSE_CODE_UNKNOWN, -1L);
    }

    /**
     * 有url、errorCode，返回码为0，有报错次数
     *
     * @param errorUrl  网页错误对应的url
     * @param errorCode 网页报错错误码
     * @param reportNum 网页报错次数
     * @return 新的对象
     */
    public static NetErrorReportItem ofErrorWithCount(String errorUrl, String errorCode,
                                                       long reportNum) {
        // The response code is fixed to "0" and the given count is passed through unchanged.
        return new NetErrorReportItem(errorUrl, errorCode, RESPONSE_CODE_OK, reportNum);
    }

    /**
     * The JSON keys match the field names. A renamed field therefore keeps the same output only as
     * long as these annotations stay as they are.
     */
    @SerializedName("errorUrl")
    private String errorUrl;

    @SerializedName("errorCode")
    private String errorCode;

    @SerializedName("responseCode")
    private String responseCode;

    @SerializedName("reportNum")
    private long reportNum;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorUrl() {
        return errorUrl;
    }

    public long getReportNum() {
        return reportNum;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorUrl(String errorUrl) {
        this.errorUrl = errorUrl;
    }

    public void setReportNum(long reportNum) {
        this.reportNum = reportNum;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }
}
