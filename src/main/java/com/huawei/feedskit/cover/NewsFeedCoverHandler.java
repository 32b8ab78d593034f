package com.huawei.feedskit.cover;

import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.feedlist.view.infoflow.InfoFlowBaseView;
import com.huawei.feedskit.feedlist.view.infoflow.NewsCarouselView;

/**
 * Reacts to the feed being covered or uncovered by publishing a cover state and driving
 * controllers obtained from their find methods. Half covering publishes a provider that answers
 * true and pauses every carousel found. Exposing from half cover publishes false and resumes the
 * carousels. Exposing from full cover only calls exposeFromFullCovered and leaves the published
 * state as it was.
 */
public final class NewsFeedCoverHandler {
    private static final String TAG = "NewsFeedCoverHandler";

    /**
     * 半掩盖处理
     */
    public static void onNewsFeedHalfCovered() {
        Logger.i(TAG, "onNewsFeedHalfCovered");
        NewsFeedCoverStateProvider.publish(() -> true);
        NewsCarouselView.NewsCarouselController.find()
            .forEach(NewsCarouselView.NewsCarouselController::pauseAutoTuring);
    }

    /**
     * 从满掩盖露出处理
     */
    public static void onNewsFeedExposedFromFullCovered() {
        Logger.i(TAG, "onNewsFeedExposedFromFullCovered");
        InfoFlowBaseView.ExposeController.find().forEach(InfoFlowBaseView.ExposeController::exposeFromFullCovered);
    }

    /**
     * 从半掩盖露出处理
     */
    public static void onNewsFeedExposedFromHalfCovered() {
        Logger.i(TAG, "onNewsFeedExposedFromHalfCovered");
        NewsFeedCoverStateProvider.publish(() -> false);
        NewsCarouselView.NewsCarouselController.find()
            .forEach(NewsCarouselView.NewsCarouselController::resumeAutoTuring);
    }
}
