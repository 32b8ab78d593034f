/*
 * Composite ActionListener that forwards each callback to the listeners held in the inherited
 * CustomPriorityList, in the order asList() returns them. Void callbacks reach every listener.
 * onRequestMore stops at the first listener whose result is not empty.
 */
package com.huawei.feedskit.voice.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.common.base.utils.CustomPriorityList;
import com.huawei.feedskit.voice.data.model.RequestMoreData;
import com.huawei.feedskit.voice.listener.ActionListener;
import com.huawei.vassistant.readersdk.bean.callback.Result;

/**
 * Designed to manage callbacks
 */
public class PriorityActionListener extends CustomPriorityList<ActionListener> implements ActionListener {
    @Override
    public void onClick(@NonNull String id, int viewType) {
        asList().forEach(listener -> listener.onClick(id, viewType));
    }

    @Override
    public void onInitialized(@NonNull Result result) {
        asList().forEach(listener -> listener.onInitialized(result));
    }

    @NonNull
    @Override
    public RequestMoreData onRequestMore(int scene) {
        // Stays null when no listener is registered. The check below then replaces it with a new
        // RequestMoreData, so the @NonNull contract holds.
        RequestMoreData result = null;
        for (ActionListener listener : asList()) {
            result = listener.onRequestMore(scene);
            // The first non-empty answer wins. For example, if the second of three listeners
            // returns data, the third is never asked.
            if (!result.isEmpty()) {
                break;
            }
        }
        if (result == null || result.isEmpty()) {
            result = new RequestMoreData();
        }
        return result;
    }

    @Override
    public void onStatusChanged(@NonNull String id, int status, boolean isLast, @Nullable String groupId) {
        asList().forEach(listener -> listener.onStatusChanged(id, status, isLast, groupId));
    }

    @Override
    public void onStop() {
        asList().forEach(ActionListener::onStop);
    }

    @Override
    public void onViewChanged(int viewChangeScene) {
        asList().forEach(listener -> listener.onViewChanged(viewChangeScene));
    }
}
