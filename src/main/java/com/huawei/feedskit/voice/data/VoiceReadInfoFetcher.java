/*
 * Singleton entry point that runs the recommendation loaders and turns their id-keyed maps into
 * the lists callers play. fetchNewspaper returns the newspaper entries directly. fetchNormal
 * passes the common recommendation ids and map on to ContentText for a second request that loads
 * article text. Both fail the returned promise when the loader yields a null or empty map.
 */
package com.huawei.feedskit.voice.data;

import androidx.annotation.Nullable;

import com.huawei.feedskit.voice.data.model.BaseSourceReadInfo;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.log.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VoiceReadInfoFetcher {
    private static final String TAG = "VoiceReadInfoFetcher";
    @Nullable
    private static volatile VoiceReadInfoFetcher sInstance;

    private VoiceReadInfoFetcher() {
    }

    /**
     * Double-checked locking. The field is volatile so that a thread seeing a non-null reference
     * also sees a fully constructed instance.
     */
    public static VoiceReadInfoFetcher instance() {
        if (sInstance == null) {
            synchronized (VoiceReadInfoFetcher.class) {
                if (sInstance == null) {
                    sInstance = new VoiceReadInfoFetcher();
                }
            }
        }
        return sInstance;
    }

    /**
     * 从服务器获取必听音频列表
     *
     * @return audioList
     */
    public Promise<List<BaseSourceReadInfo>> fetchNewspaper() {
        return new NewspaperRecommendAudioList().loadData()
            .thenCompose(result -> {
                Map<String, BaseSourceReadInfo> readInfoMap = result.getResult();
                if (readInfoMap == null || readInfoMap.size() <= 0) {
                    Logger.i(TAG, "fetchNewspaper readInfoMap is null.");
                    return Promise.fail();
                }
                Logger.i(TAG, "fetchNewspaper"
                    + " get audioList from server, size: " + readInfoMap.size());
                // The list is a new copy of the map's values in the map's iteration order.
                return Promise.success(new ArrayList<>(readInfoMap.values()));
            });
    }

    /**
     * 获取推荐音频列表后，向服务器请求文章文本内容
     *
     * @return audioList
     */
    public Promise<List<BaseSourceReadInfo>> fetchNormal() {
        return new CommonRecommendAudioList().loadData()
            .thenCompose(result -> {
                Map<String, BaseSourceReadInfo> readInfoMap = result.getResult();
                if (readInfoMap == null || readInfoMap.size() <= 0) {
                    Logger.i(TAG, "readInfoMap is null.");
                    return Promise.fail();
                }
                Logger.i(TAG, "get audioList from server, size: " + readInfoMap.size());

                // The key list and the map are passed together, and the returned promise is
                // whatever ContentText's load produces.
                return new ContentText(
                    new ArrayList<>(readInfoMap.keySet()), readInfoMap).loadData();
            });
    }
}
