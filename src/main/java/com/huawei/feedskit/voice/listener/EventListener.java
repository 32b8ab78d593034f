package com.huawei.feedskit.voice.listener;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.vassistant.readersdk.bean.callback.ReadProgress;

/**
 * EventListener
 */
public interface EventListener {

    /**
     * onEventClick
     *
     * @param docId docId
     * @param source source
     * @param extraInfo extraInfo
     */
    void onEventClick(@NonNull String docId, @NonNull String source, @Nullable String extraInfo);

    /**
     * onEventExpose
     *
     * @param docId docId
     * @param statusDesc  statusDesc
     * @param extraInfo extraInfo
     */
    void onEventExpose(@NonNull String docId, @NonNull String statusDesc, @Nullable String extraInfo);

    /**
     * onEventProgress
     * @param readProgress readProgress
     */
    void onEventProgress(@NonNull ReadProgress readProgress);
}
