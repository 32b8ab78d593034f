/*
 * Holds the outcome of a search-query analysis: whether the query should be diverted, when the
 * cloud was queried, and an optional traffic trace string. Instances come from one of two
 * factories. One reads a cloud response and the other reads a stored database row, so both sources
 * yield the same shape.
 */
package com.huawei.browser.search;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.search.appsearch.model.server.SearchAnalysisResult;
import com.huawei.browser.search.appsearch.model.server.TraceInfo;
import com.huawei.browser.search.database.entities.QueryAnalysisWord;
import com.huawei.hicloud.base.utils.StringUtils;

public class DiversionInfo {
    /**
     * The time of the cloud query this result belongs to, copied unchanged from the caller or from
     * the stored row.
     */
    private long cloudQueryTime;

    private boolean needDiversion;

    @Nullable
    private String cpTrafficTraceInfo;

    public long getCloudQueryTime() {
        return cloudQueryTime;
    }

    @Nullable
    public String getCpTrafficTraceInfo() {
        return cpTrafficTraceInfo;
    }

    public boolean isNeedDiversion() {
        return needDiversion;
    }

    public void setCloudQueryTime(long cloudQueryTime) {
        this.cloudQueryTime = cloudQueryTime;
    }

    public void setCpTrafficTraceInfo(@Nullable String cpTrafficTraceInfo) {
        this.cpTrafficTraceInfo = cpTrafficTraceInfo;
    }

    public void setNeedDiversion(boolean needDiversion) {
        this.needDiversion = needDiversion;
    }

    /**
     * 从云侧返回的解析结果得到跳转信息。
     *
     * @param cloudQueryTime        云侧请求时间
     * @param searchAnalysisResult  云侧返回的解析结果，为null时返回null
     * @return 跳转信息
     */
    @Nullable
    public static DiversionInfo fromAnalysisResult(long cloudQueryTime,
                                                  @Nullable SearchAnalysisResult searchAnalysisResult) {
        // A null response, or one with no query text, yields null rather than an instance, so
        // callers must null-check the result.
        if (searchAnalysisResult == null) {
            return null;
        }

        String query = searchAnalysisResult.getQuery();
        if (query == null || StringUtils.isEmpty(query)) {
            return null;
        }
        // The response's acceptable flag alone decides diversion, and the trace string stays null
        // when the response carries no trace info.
        boolean needDiversion = searchAnalysisResult.isAcceptable();
        String cpTrafficTraceInfo = null;
        TraceInfo traceInfo = searchAnalysisResult.getTraceInfo();
        if (traceInfo != null) {
            cpTrafficTraceInfo = traceInfo.getCpTrafficTraceInfo();
        }
        DiversionInfo diversionInfo = new DiversionInfo();
        diversionInfo.setCloudQueryTime(cloudQueryTime);
        diversionInfo.setNeedDiversion(needDiversion);
        diversionInfo.setCpTrafficTraceInfo(cpTrafficTraceInfo);
        return diversionInfo;
    }

    /**
     * 从数据库查询结果获取跳转信息。
     *
     * @param queryAnalysisWord 数据库记录
     * @return 跳转信息
     */
    @NonNull
    public static DiversionInfo fromQueryAnalysisWord(@NonNull QueryAnalysisWord queryAnalysisWord) {
        DiversionInfo diversionInfo = new DiversionInfo();
        // The stored flag is an int, and only exactly 1 maps to true, so 0 or any other value such
        // as 2 means no diversion.
        diversionInfo.setNeedDiversion(queryAnalysisWord.getNeedDivert() == 1);
        diversionInfo.setCloudQueryTime(queryAnalysisWord.getCloudQueryTime());
        diversionInfo.setCpTrafficTraceInfo(queryAnalysisWord.getCpTrafficTraceInfo());
        return diversionInfo;
    }
}
