/*
 * Each scene that can start a subscribe-and-jump request adds its own extras to the channel-change
 * bundle before the bundle is sent. Topic-more sets a flag. Navigation card copies the request's
 * doc id. With-callback copies the channel id and sets a callback flag. Deeplink adds nothing.
 */
package com.huawei.feedskit.feedlist.subscribeandjump;

import android.os.Bundle;

import androidx.annotation.NonNull;

public enum SubscribeAndJumpScene {
    /**
     * 话题更多
     */
    TOPIC_MORE {
        @Override
        public void processChangeChannelEvent(@NonNull Bundle bundle, @NonNull SubscribeChannelAndJump.Req req) {
            bundle.putBoolean("isFromTopicMore", true);
        }
    },
    /**
     * 导航卡片
     */
    NAVIGATION_CARD {
        @Override
        public void processChangeChannelEvent(@NonNull Bundle bundle, @NonNull SubscribeChannelAndJump.Req req) {
            bundle.putString("docId", req.getDocId());
        }
    },
    /**
     * 跳转到对应频道，并带回调
     */
    WITH_CALLBACK {
        @Override
        public void processChangeChannelEvent(@NonNull Bundle bundle, @NonNull SubscribeChannelAndJump.Req req) {
            bundle.putString("channel_id", req.getChannelId());
            bundle.putBoolean("with_callback", true);
        }
    },
    /**
     * deeplink跳转
     */
    DEEPLINK {
        @Override
        public void processChangeChannelEvent(@NonNull Bundle bundle, @NonNull SubscribeChannelAndJump.Req req) {
            // do nothing
        }
    };

    /**
     * Called after channel_position and isNeedRefresh are already in the bundle, so a scene that
     * wrote those keys would replace them.
     */
    public abstract void processChangeChannelEvent(@NonNull Bundle bundle, @NonNull SubscribeChannelAndJump.Req req);
}
