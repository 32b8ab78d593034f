/*
 * Gives a shared lookup point in TinyServiceHub, keyed by this interface's class, where one
 * component publishes an implementation that reports full-cover state and others find it as an
 * Optional.
 */
package com.huawei.feedskit.feedlist.api;

import androidx.annotation.NonNull;

import com.huawei.hicloud.framework.tinyservicehub.TinyServiceHub;

import java.util.Optional;

public interface NewsFeedFullCoverStateProvider {

    static Optional<NewsFeedFullCoverStateProvider> find() {
        return TinyServiceHub.client().find(NewsFeedFullCoverStateProvider.class);
    }

    static void publish(@NonNull NewsFeedFullCoverStateProvider api) {
        TinyServiceHub.publisher().publish(NewsFeedFullCoverStateProvider.class, api);
    }

    boolean isFullCovered();
}
