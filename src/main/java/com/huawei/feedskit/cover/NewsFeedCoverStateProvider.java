package com.huawei.feedskit.cover;

import androidx.annotation.NonNull;

import com.huawei.hicloud.framework.tinyservicehub.TinyServiceHub;

import java.util.Optional;

/**
 * Service-hub contract for asking whether the feed is covered. publish registers an implementation
 * under this interface type and find looks it up as an Optional, so callers must handle its
 * absence.
 */
public interface NewsFeedCoverStateProvider {
    @NonNull
    static Optional<NewsFeedCoverStateProvider> find() {
        return TinyServiceHub.client().find(NewsFeedCoverStateProvider.class);
    }

    static void publish(@NonNull NewsFeedCoverStateProvider provider) {
        TinyServiceHub.publisher().publish(NewsFeedCoverStateProvider.class, provider);
    }

    /**
    * 查看feed是否被遮挡
    *
     * @return 是否被遮挡
     */
    boolean isBeenCovered();
}
