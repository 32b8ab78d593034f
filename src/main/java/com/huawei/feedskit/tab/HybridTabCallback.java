/*
 * Lets a hybrid tab report a jump to a news feed item or a personalized-open click.
 */
package com.huawei.feedskit.tab;

import androidx.annotation.NonNull;

import com.huawei.feedskit.data.model.NewsFeedInfo;

public interface HybridTabCallback {
    void onJump(@NonNull NewsFeedInfo newsFeedInfo);

    void onOpenPersonalizedClick();
}
