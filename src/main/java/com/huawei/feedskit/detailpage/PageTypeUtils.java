/*
 * Answers page type questions for the detail view: each check reads the view model's current
 * pageType value and hands it to the matching NewsFeedInfo test, so the checks hold no state and
 * can be called in any order. Only isImmersive also looks at something besides the page type.
 */
package com.huawei.feedskit.detailpage;

import androidx.annotation.NonNull;

import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.feedskit.utils.ImmersiveManager;
import com.huawei.feedskit.viewmodel.FeedsKitDetailViewModel;

/**
 * Util class to get page type.
 */
public class PageTypeUtils {

    /**
     * Whether the detail view is shown without head and navigation bar:
     * pwa video, source, normal topic and web tool bar pages.
     *
     * @param model {@link FeedsKitDetailViewModel}
     * @return true/false
     */
    static boolean isDetailViewNoHeadAndNavBar(@NonNull FeedsKitDetailViewModel model) {
        // A page of any of these four types counts, and the checks stop at the first one that
        // matches.
        return isPwaVideoMode(model)
                || isSourcePage(model)
                || isNormalTopic(model)
                || isWebToolBarPage(model);
    }

    /**
     * The head is shown for follow pages only; this method adds no other page type.
     */
    public static boolean isShowHead(@NonNull FeedsKitDetailViewModel model) {
        return isFollowPage(model);
    }

    public static boolean isSmallVideoPage(@NonNull FeedsKitDetailViewModel model) {
        return NewsFeedInfo.isSmallVideoPage(model.pageType.getValue());
    }

    /**
     * True for an immersive page type, or whenever ImmersiveManager reports one-shot immersion,
     * whatever the page type is.
     */
    static boolean isImmersive(@NonNull FeedsKitDetailViewModel model) {
        return NewsFeedInfo.isImmersive(model.pageType.getValue())
                || ImmersiveManager.getInstance().isImmersiveWithOneShot();
    }

    static boolean isFollowPage(@NonNull FeedsKitDetailViewModel model) {
        return NewsFeedInfo.isFollowPage(model.pageType.getValue());
    }

    static boolean isSourcePage(@NonNull FeedsKitDetailViewModel model) {
        return NewsFeedInfo.isSourcePage(model.pageType.getValue());
    }

    static boolean isNormalTopic(@NonNull FeedsKitDetailViewModel model) {
        return NewsFeedInfo.isNormalTopic(model.pageType.getValue());
    }

    static boolean isPwaVideoMode(@NonNull FeedsKitDetailViewModel model) {
        return NewsFeedInfo.isPwaVideoPage(model.pageType.getValue());
    }

    static boolean isSelectedTopic(@NonNull FeedsKitDetailViewModel model) {
        return NewsFeedInfo.isSelectedTopic(model.pageType.getValue());
    }

    static boolean isWebStatusBarPage(@NonNull FeedsKitDetailViewModel model) {
        return NewsFeedInfo.isWebStatusBar(model.pageType.getValue());
    }

    public static boolean isWebToolBarPage(@NonNull FeedsKitDetailViewModel model) {
        return NewsFeedInfo.isWebToolBarPage(model.pageType.getValue());
    }
}
