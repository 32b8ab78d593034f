package com.huawei.feedskit.voice.data;

import com.huawei.feedskit.data.model.RecommendResponse;
import com.huawei.feedskit.data.model.RecommendSceneInfo;
import com.huawei.feedskit.data.model.RequestContentTextReq;
import com.huawei.feedskit.data.model.RequestContentTextResponse;
import com.huawei.feedskit.voice.data.network.VoiceHttpResponse;
import com.huawei.hicloud.concurrent.Promise;

/**
 * 数据获取相关接口
 */

public interface DataProvider {
    /**
     * 获取语音播报需要的文章列表
     *
     * @param recommendSceneInfo {@link RecommendSceneInfo}
     * @param pageNumber 翻页参数
     * @return {@link VoiceHttpResponse<RecommendResponse>}
     */
    Promise<VoiceHttpResponse<RecommendResponse>> queryRecommendAudioList (
        RecommendSceneInfo recommendSceneInfo, int pageNumber);

    /**
     * 查询文章
     *
     * @param contentTextReq 请求构造参数
     * @return {@link VoiceHttpResponse<RequestContentTextResponse>}
     */
    Promise<VoiceHttpResponse<RequestContentTextResponse>> queryContextText(RequestContentTextReq contentTextReq);
}
