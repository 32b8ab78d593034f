/*
 * Builds the SwipeToLoadLogic used by the view: a SwipeToLoadLogicImpl that turns touches into
 * landing-page and paging calls on the given delegate.
 */
package com.huawei.feedskit.feedlist.view.infoflow.swipetoload.logic;

import android.content.Context;

import androidx.annotation.NonNull;

import com.huawei.feedskit.feedlist.view.infoflow.swipetoload.api.ContainerViewDelegate;
import com.huawei.feedskit.feedlist.view.infoflow.swipetoload.api.SwipeToLoadLogic;

public class SwipeToLoadFactory {
    public static SwipeToLoadLogic create(@NonNull Context context,
            @NonNull SwipeToLoadConfig config, @NonNull ContainerViewDelegate viewDelegate) {
        return new SwipeToLoadLogicImpl(context, config, viewDelegate);
    }
}
