/*
 * Gives an ActionListener whose callbacks all ignore their events, for places that need a non-null
 * listener. It also inherits the priority-list behaviour of CustomPriorityList, so it can hold
 * other listeners even though its own callbacks do nothing.
 */
package com.huawei.feedskit.voice;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.common.base.utils.CustomPriorityList;
import com.huawei.feedskit.voice.data.model.RequestMoreData;
import com.huawei.feedskit.voice.listener.ActionListener;
import com.huawei.vassistant.readersdk.bean.callback.Result;

/**
 * Action listener that does nothing.
 */
public class EmptyActionListener extends CustomPriorityList<ActionListener> implements ActionListener {
    @Override
    public void onInitialized(@NonNull Result result) {}

    @Override
    public void onStatusChanged(@NonNull String id, int status, boolean isLast, @Nullable String groupId) {}

    @Override
    public void onStop() {}

    @Override
    public void onViewChanged(int viewChangeScene) {}

    @Override
    public void onClick(@NonNull String id, int viewType) {}

    /**
     * Builds a fresh default RequestMoreData on every call instead of returning null, which keeps
     * the non-null contract for callers that read the result.
     */
    @Override
    @NonNull
    public RequestMoreData onRequestMore(int scene) {
        return new RequestMoreData();
    }
}
