package com.huawei.feedskit.voice.listener;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.voice.data.model.RequestMoreData;
import com.huawei.vassistant.readersdk.bean.callback.Result;

/**
 * ActionListener
 */
public interface ActionListener {

    /**
     * onClick
     *
     * @param id id
     * @param viewType viewType
     */
    void onClick(@NonNull String id, int viewType);

    /**
     * onInitialized
     *
     * @param result result
     */
    void onInitialized(@NonNull Result result);

    /**
     * onRequestMore
     *
     * @param scene scene
     * @return RequestMoreData
     */
    @NonNull
    RequestMoreData onRequestMore(int scene);

    /**
     * onStatusChanged
     *
     * @param id id
     * @param status status
     * @param isLast isLast
     * @param groupId groupId
     */
    void onStatusChanged(@NonNull String id, int status, boolean isLast, @Nullable String groupId);

    /**
     * Takes no arguments and returns nothing. PriorityActionListener forwards it to every
     * registered listener, so no listener can stop the others from receiving it.
     */
    void onStop();

    /**
     * onViewChanged
     *
     * @param viewChangeScene viewChangeScene
     */
    void onViewChanged(int viewChangeScene);
}
