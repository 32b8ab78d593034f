/*
 * Immutable carrier for one back-trace flow. It holds the recommended app, the action that
 * downloads from the webpage, the judge and data responses, and the recommend id, host id and page
 * domain. Every field may be null and is set once in the constructor, so readers must check each
 * getter's result.
 */
package recommend;

import androidx.annotation.Nullable;

import com.huawei.browser.configserver.model.ApkBackTraceDataResponse;
import com.huawei.browser.configserver.model.ApkBackTraceJudgeResponse;
import com.huawei.hicloud.concurrent.Action0;

/**
 * BackTraceContext
 *
 */
public class BackTraceContext {
    @Nullable private final RecommendAppItem recommendApp;

    /**
     * Stored from the constructor's downloadFromWebpageAction argument and handed out by
     * getDownloadAction.
     */
    @Nullable private final Action0 downloadAction;

    @Nullable private final ApkBackTraceJudgeResponse judgeResponse;

    @Nullable private final ApkBackTraceDataResponse dataResponse;

    @Nullable private final String recommendId;

    @Nullable private final String hostId;

    @Nullable private final String domainUrl;

    /**
     * construct
     *
     * @param recommendApp 推荐app
     * @param downloadFromWebpageAction 从页面下载操作
     * @param judgeResp judge接口返回数据
     * @param dataResp data接口返回数据
     * @param recommendId 推荐id
     * @param hostId 页面hostId
     * @param domainUrl 页面域名
     */
    public BackTraceContext(
            @Nullable RecommendAppItem recommendApp,
            @Nullable Action0 downloadFromWebpageAction,
            @Nullable ApkBackTraceJudgeResponse judgeResp,
            @Nullable ApkBackTraceDataResponse dataResp,
            @Nullable String recommendId,
            @Nullable String hostId,
            @Nullable String domainUrl) {
        // Stores the given references as they are, with no null checks or copies.
        this.recommendApp = recommendApp;
        this.downloadAction = downloadFromWebpageAction;
        this.judgeResponse = judgeResp;
        this.dataResponse = dataResp;
        this.recommendId = recommendId;
        this.hostId = hostId;
        this.domainUrl = domainUrl;
    }

    @Nullable
    public ApkBackTraceDataResponse getDataResponse() {
        return dataResponse;
    }

    @Nullable
    public String getDomainUrl() {
        return domainUrl;
    }

    @Nullable
    public Action0 getDownloadAction() {
        return downloadAction;
    }

    /**
     * 获取hostId
     *
     * @return hostId
     */
    @Nullable
    public String getHostId() {
        return hostId;
    }

    @Nullable
    public ApkBackTraceJudgeResponse getJudgeResponse() {
        return judgeResponse;
    }

    @Nullable
    public RecommendAppItem getRecommendApp() {
        return recommendApp;
    }

    /**
     * 获取推荐Id
     *
     * @return recommendId
     */
    @Nullable
    public String getRecommendId() {
        return recommendId;
    }
}
