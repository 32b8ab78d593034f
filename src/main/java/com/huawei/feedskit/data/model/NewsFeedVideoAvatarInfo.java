/*
 * Pairs a video avatar URL with its source id. The constructor sets both, either may be null, and
 * the setters can change each one later.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

public class NewsFeedVideoAvatarInfo {
    @Nullable
    private String videoAvatarSourceId;
    @Nullable
    private String videoAvatarUrl;

    /**
     * The URL comes first, then the source id. Both are Strings, so passing them in swapped order
     * still compiles without any warning.
     */
    public NewsFeedVideoAvatarInfo(@Nullable String videoAvatarUrl, @Nullable String videoAvatarSourceId) {
        this.videoAvatarUrl = videoAvatarUrl;
        this.videoAvatarSourceId = videoAvatarSourceId;
    }

    @Nullable
    public String getVideoAvatarSourceId() {
        return this.videoAvatarSourceId;
    }

    @Nullable
    public String getVideoAvatarUrl() {
        return this.videoAvatarUrl;
    }

    public void setVideoAvatarSourceId(@Nullable String videoAvatarSourceId) {
        this.videoAvatarSourceId = videoAvatarSourceId;
    }

    public void setVideoAvatarUrl(@Nullable String videoAvatarUrl) {
        this.videoAvatarUrl = videoAvatarUrl;
    }
}
