/*
 * Supplies RecommendAudioList's hooks for a second list type. It uses scene id 74 anchored on a
 * doc ID stored in VoiceReaderSpProvider, and the value 2 for both the last-page query and the
 * request-more end flag. Each read info takes its text straight from the InfoFlowDoc's audio
 * delivery info, and unlike CommonRecommendAudioList no SourceInfo is attached.
 */
package com.huawei.feedskit.voice.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.data.model.AudioDeliveryInfo;
import com.huawei.feedskit.data.model.InfoFlowDoc;
import com.huawei.feedskit.data.model.RecommendResponse;
import com.huawei.feedskit.data.model.RecommendSceneInfo;
import com.huawei.feedskit.voice.data.model.BaseSourceReadInfo;
import com.huawei.feedskit.voice.data.model.ContentTextInfo;
import com.huawei.feedskit.voice.database.VoiceDataProvider;
import com.huawei.hicloud.concurrent.utils.Optional;

/**
 * NewspaperRecommendAudioList, 通用报纸场景列表
 */
public class NewspaperRecommendAudioList extends RecommendAudioList {
    @Nullable
    private ContentTextInfo getContentTextInfo(@NonNull InfoFlowDoc infoFlowDoc) {
        // A missing AudioDeliveryInfo or read text becomes "" rather than null, so the context
        // info is always built with a string.
        String text = Optional.ofNullable(infoFlowDoc.getAudioDeliveryInfo())
                .map(AudioDeliveryInfo::getReadText).orElse("");
        return SourceReadInfoSetter.createContextInfo(infoFlowDoc.getDocId(),
                "2", text);
    }

    @Nullable
    @Override
    protected BaseSourceReadInfo createBaseSourceReadInfo(@NonNull RecommendResponse contentTextRsp,
                                                          @NonNull InfoFlowDoc infoFlowDoc, int pageNumber) {
        // Passes null for SourceInfo and relies only on the doc's own delivery text, whatever the
        // response holds.
        return SourceReadInfoSetter.createBaseSourceReadInfo(infoFlowDoc, null,
                "2", getContentTextInfo(infoFlowDoc), pageNumber);
    }

    @Override
    protected void setSpRequestMoreIsEnd(boolean isEnd) {
        // Uses the same value 2 as queryLastPageNumber, so this list's end flag and page number
        // are kept under one key.
        VoiceReaderSpProvider.getInstance().setSpRequestMoreIsEnd(2, isEnd);
    }

    @Override
    protected int queryLastPageNumber() {
        return VoiceDataProvider.instance().queryLastPageNumber(2);
    }

    @NonNull
    @Override
    protected RecommendSceneInfo createRecommendSceneInfo() {
        RecommendSceneInfo recommendSceneInfo = new RecommendSceneInfo();
        recommendSceneInfo.setSceneId(74);
        // Read on every call, so each request is anchored on the doc ID stored at that moment.
        String docId = VoiceReaderSpProvider.getInstance().getFirstNewspaperDocId();
        recommendSceneInfo.setDocId(docId);
        return recommendSceneInfo;
    }
}
