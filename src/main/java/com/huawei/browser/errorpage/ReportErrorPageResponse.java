/*
 * Models the server's reply to an error-page report. Gson fills statisticPeriod and reportNo from
 * the keys of the same names, next to the message and code that ApiResponse carries. toString
 * joins all four into one string.
 */
package com.huawei.browser.errorpage;

import com.google.gson.annotations.SerializedName;
import com.huawei.browser.base.ApiResponse;

public class ReportErrorPageResponse extends ApiResponse {
    /**
     * A key absent from the reply leaves its long at the Java default of 0.
     */
    @SerializedName("statisticPeriod")
    private long statisticPeriod;

    @SerializedName("reportNo")
    private long reportNo;

    public long getReportNo() {
        return reportNo;
    }

    public long getStatisticPeriod() {
        return statisticPeriod;
    }

    public void setReportNo(long reportNo) {
        this.reportNo = reportNo;
    }

    public void setStatisticPeriod(long statisticPeriod) {
        this.statisticPeriod = statisticPeriod;
    }

    @Override
    public String toString() {
        return "ReportErrorPageResponse{" +
                "statisticPeriod=" + statisticPeriod +
                ", reportNo=" + reportNo +
                ", message='" + getMessage() + '\'' +
                ", code='" + getCode() + '\'' +
                '}';
    }
}
