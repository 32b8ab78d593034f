package com.huawei.browser.preload;

import androidx.annotation.Nullable;

import com.huawei.browser.configserver.model.homepagetab.PreloadPolicy;
import com.huawei.feedskit.config.PreloadPolicyConfigManager;
import com.huawei.feedskit.feedlist.NewsFeedChannelManage;
import com.huawei.hicloud.base.utils.StringUtils;

/**
 * Information flow pre-loading strategy configuration assistance.
 *
 */
public class PreloadPolicyHelper {
    /**
     * Parse the page name of the current configured block.
     *
     * @param pageConfig The current page configuration.
     * @return The page name.
     */
    @Nullable
    public static String resolvePageName(@Nullable PreloadPolicyConfigManager.PreloadConfig pageConfig) {
        // A null config has no page. Every non-null config resolves to a non-null name.
        if (pageConfig == null) {
            return null;
        }
        // Blocks other than the channel block map to the news feed page.
        if (!isNewsFeedBlock(pageConfig)) {
            return "newsfeedPage";
        }
        // An empty page name falls back to the video feed page.
        if (StringUtils.isEmpty(pageConfig.getPageName())) {
            return "videofeedPage";
        }
        return pageConfig.getPageName();
    }

    /**
     * Parse preload policies.
     *
     * @param policyConfig The channel policy configuration.
     * @return The preloading policy.
     */
    public static PreloadPolicy toPolicy(PreloadPolicyConfigManager.PreloadConfig policyConfig) {
        // Exact, case-sensitive match. Any other value, null included, selects PRERENDER.
        // policyConfig itself must not be null.
        return "preload".equals(policyConfig.getPreloadPolicy())
                ? PreloadPolicy.PRELOAD : PreloadPolicy.PRERENDER;
    }

    /**
     * Determine if it is an information flow block.
     *
     * @param preloadConfig The configuration.
     * @return Returns {@code true} if it is a channel, otherwise {@code false}.
     */
    public static boolean isNewsFeedBlock(@Nullable PreloadPolicyConfigManager.PreloadConfig preloadConfig) {
        if (preloadConfig == null) {
            return false;
        }
        // Block code 2 marks the news feed block. resolvePageName uses this test to decide whether
        // the configured page name applies.
        return preloadConfig.getChannelBlock() == 2;
    }

    /**
     * Determines if the url block is configured.
     *
     * @param preloadConfig The configuration.
     * @return Returns {@code true} if it is a url block, otherwise {@code false}.
     */
    public static boolean isUrlBlock(@Nullable PreloadPolicyConfigManager.PreloadConfig preloadConfig) {
        // Block code 3 counts only with a non-empty URL. A URL block with an empty or null URL is
        // rejected.
        return preloadConfig != null
            && !StringUtils.isEmpty(preloadConfig.getUrl()) && preloadConfig.getChannelBlock()
            == 3;
    }

    /**
     * Determine if you have subscribed to this channel's block.
     *
     * @param preloadConfig The configuration.
     * @return Returns {@code true} if it is a subscribed channel block, otherwise {@code false}.
     */
    public static boolean isSubscribedChannelBlock(@Nullable PreloadPolicyConfigManager.PreloadConfig preloadConfig) {
        // Block code 1 is the subscribed-channel block. The channel id is null-checked before the
        // subscription lookup, which runs last.
        return preloadConfig != null
                && preloadConfig.getChannelId() != null
                && preloadConfig.getChannelBlock() == 1
                && NewsFeedChannelManage.isSubscribedChannel(preloadConfig.getChannelId());
    }
}
