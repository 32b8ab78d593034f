/*
 * Chooses the placeholder shadow drawable for a video card by card kind. In no-image mode
 * (cache-only loading), it picks the no-image variant; otherwise it picks the normal one. NORMAL
 * also picks between big-corner and four-radius drawables by corner radius. VERTICAL and
 * VIDEO_CHANNEL ignore the radius.
 */
package com.huawei.feedskit.video;

import com.huawei.feedskit.R;
import com.huawei.feedskit.common.base.utils.DensityUtil;
import com.huawei.feedskit.utils.imageloader.schema.NewsfeedCacheStrategy;

public enum VideoCardViewType {
    VERTICAL {
        @Override
        public int getDefResId(int cornerRadius) {
            return NewsfeedCacheStrategy.CACHE_IN_NO_IMAGE_MODE.cacheStrategy().onlyRetrieveFromCache()
                    ? R.drawable.feedskit_news_card_vertical_video_shadow_for_no_image
                    : R.drawable.feedskit_news_card_vertical_video_shadow_normal;
        }
    },
    NORMAL {
        @Override
        public int getDefResId(int cornerRadius) {
            // A radius at or above 8dp, measured in pixels, selects the big-corner drawables.
            if (isBigRoundCorner(cornerRadius)) {
                return NewsfeedCacheStrategy.CACHE_IN_NO_IMAGE_MODE.cacheStrategy().onlyRetrieveFromCache()
                        ? R.drawable.feedskit_news_card_shadow_for_big_no_image
                        : R.drawable.feedskit_news_card_shadow_nomal;
            } else {
                return NewsfeedCacheStrategy.CACHE_IN_NO_IMAGE_MODE.cacheStrategy().onlyRetrieveFromCache()
                        ? R.drawable.feedskit_news_card_shadow_for_big_no_image_four_radius
                        : R.drawable.feedskit_news_card_shadow_nomal_four_raduis;
            }
        }
    },
    VIDEO_CHANNEL {
        @Override
        public int getDefResId(int cornerRadius) {
            return NewsfeedCacheStrategy.CACHE_IN_NO_IMAGE_MODE.cacheStrategy().onlyRetrieveFromCache()
                    ? R.drawable.feedskit_news_card_shadow_for_non_fillet_big_no_image
                    : R.drawable.feedskit_news_card_shadow_non_fillet_nomal;
        }
    };

    public abstract int getDefResId(int cornerRadius);

    /**
     * Maps only to VIDEO_CHANNEL or NORMAL; VERTICAL is never returned here.
     */
    public static VideoCardViewType of(boolean isVideoChannelMode) {
        return isVideoChannelMode ? VIDEO_CHANNEL : NORMAL;
    }

    private static boolean isBigRoundCorner(int cornerRadius) {
        return cornerRadius >= DensityUtil.dp2px(8.0F);
    }
}
