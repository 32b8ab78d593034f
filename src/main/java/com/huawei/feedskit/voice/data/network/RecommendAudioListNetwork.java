/*
 * Describes the request for an audio list that matches a scene. The scene info is serialized to
 * JSON and wrapped, together with a page number, into the body string by the FeedsNetwork bridge.
 * getBodyObject returns null, while buildBody returns that JSON string.
 */
package com.huawei.feedskit.voice.data.network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.data.model.RecommendResponse;
import com.huawei.feedskit.data.model.RecommendSceneInfo;
import com.huawei.feedskit.networkbridge.FeedsNetwork;
import com.huawei.hicloud.base.utils.GsonUtils;

import java.util.Map;

/**
 * 根据场景化数据获取音频列表
 */
public final class RecommendAudioListNetwork extends BaseVoiceNetwork<RecommendResponse> {
    private static final String LOCATION = "/infoflow/v2/recommend_audioList";
    @NonNull
    private final RecommendSceneInfo sceneInfo;
    /**
     * Page index passed to buildJsonInfoFlowClient. The constructor always overwrites the default
     * of 0, and nothing here changes it afterwards.
     */
    private int pageNumber = 0;

    public RecommendAudioListNetwork(@Nullable FeedsNetwork feedsNetwork,
                                     @NonNull RecommendSceneInfo recommendSceneReq,
                                     int pageNumber) {
        super(LOCATION, feedsNetwork);
        this.sceneInfo = recommendSceneReq;
        this.pageNumber = pageNumber;
    }

    @Nullable
    @Override
    protected String buildBody() {
        // Both the body and the headers depend on FeedsNetwork; when it is null, each returns
        // null.
        if (null != feedsNetwork) {
            // The scene is converted to a JSON string first because the bridge method takes a
            // string, not the object.
            String sceneJson = GsonUtils.instance().toJson(sceneInfo);
            return feedsNetwork.buildJsonInfoFlowClient(sceneJson, pageNumber);
        }

        return null;
    }

    @Nullable
    @Override
    public Object getBodyObject() {
        return null;
    }

    @Nullable
    @Override
    protected Map<String, String> buildHeader() {
        if (feedsNetwork != null) {
            return feedsNetwork.buildCommonHttpHeader(null);
        }

        return null;
    }
}
