/*
 * Fetches voice-reading data from the network. Each query builds a request object from the shared
 * feeds network held by VoiceReaderHelper, posts it, and turns the raw result into a typed
 * VoiceHttpResponse. That response is wrapped in a Promise.Result whose code is always 0, so
 * callers must check the response itself to find failures.
 */
package com.huawei.feedskit.voice.data.impl;

import androidx.annotation.NonNull;

import com.huawei.feedskit.data.model.RecommendResponse;
import com.huawei.feedskit.data.model.RecommendSceneInfo;
import com.huawei.feedskit.data.model.RequestContentTextReq;
import com.huawei.feedskit.data.model.RequestContentTextResponse;
import com.huawei.feedskit.voice.VoiceReaderHelper;
import com.huawei.feedskit.voice.data.DataProvider;
import com.huawei.feedskit.voice.data.network.ContentTextNetwork;
import com.huawei.feedskit.voice.data.network.RecommendAudioListNetwork;
import com.huawei.feedskit.voice.data.network.VoiceHttpResponse;
import com.huawei.hicloud.concurrent.Promise;

/**
 * 语音阅读数据提供实现类
 */
public class DataProviderImpl implements DataProvider {
    /**
     * Passed to every post call made by this class.
     */
    private static final int RETRY_TIMES = 1;

    @Override
    public Promise<VoiceHttpResponse<RequestContentTextResponse>> queryContextText(@NonNull RequestContentTextReq req) {
        ContentTextNetwork contentTextNetwork =
                new ContentTextNetwork(VoiceReaderHelper.instance().getFeedsNetwork(), req);
        // The same request object is used to parse the result, so it must be the instance that was
        // posted.
        return contentTextNetwork.post(RETRY_TIMES)
                .thenApply(result -> new Promise.Result<>(0,
                        contentTextNetwork.getResponse(result, RequestContentTextResponse.class)));
    }

    @Override
    public Promise<VoiceHttpResponse<RecommendResponse>> queryRecommendAudioList(RecommendSceneInfo sceneInfo,
                                                                                 int pageNumber) {
        RecommendAudioListNetwork recommendAudioListNetwork =
                new RecommendAudioListNetwork(VoiceReaderHelper.instance().getFeedsNetwork(),
                        sceneInfo, pageNumber);

        // The page number travels inside the request object, so each call fetches one page.
        return recommendAudioListNetwork.post(RETRY_TIMES)
                .thenApply(result -> new Promise.Result<>(0,
                        recommendAudioListNetwork.getResponse(result, RecommendResponse.class)));
    }

}
