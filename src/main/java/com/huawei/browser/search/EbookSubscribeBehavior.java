/*
 * Subscribes a novel search suggestion to the ebook bookshelf and reflects the outcome in the UI.
 * A loading task is scheduled on the UI handler after a short delay, and then the subscription
 * request is sent. Whichever callback fires posts to the UI thread, cancels the pending loading
 * task, sets the item's observable status and shows a toast. On success the item's cached ebook
 * JSON is also marked subscribed, so later renders see the new state.
 */
package com.huawei.browser.search;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.huawei.browser.R;
import com.huawei.browser.model.AppSuggestion;
import com.huawei.browser.model.NovelSuggestion;
import com.huawei.browser.search.common.DirectSearchEbookHandler;
import com.huawei.feedskit.data.model.inventory.FeedsCardInfo;
import com.huawei.feedskit.data.model.inventory.ProductCreative;
import com.huawei.feedskit.feedlist.bookshelf.ebook.EbookBehaviorFacade;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.utils.ToastUtils;
import com.huawei.hicloud.log.Logger;

import java.util.Optional;

/**
 * control the ebook subscription behavior
 *
 */
public class EbookSubscribeBehavior implements DirectSearchEbookHandler {
    private static final String TAG = "EbookSubscribeBehavior";

    public static final String SUBSCRIBE_INFO = "subscribeInfo";

    public static final String SUBSCRIBE_STATUS = "subscribeStatus";

    /**
     * Walks from the item to its product creative, feeds card info, ebook JSON and the
     * subscribeInfo object, and any missing link logs and leaves the card untouched.
     */
    private void updateSubscribeStatus(@NonNull NovelSuggestion item) {
        // Optional.map turns a null product creative or card info into an empty Optional instead
        // of throwing.
        Optional<FeedsCardInfo> feedsCardInfoOpt = Optional.of(item)
            .map(AppSuggestion::getProductCreative)
            .map(ProductCreative::getFeedsCardInfo);
        if (!feedsCardInfoOpt.isPresent()) {
            Logger.i(TAG, "feedsCardInfoOpt is null");
            return;
        }

        FeedsCardInfo cardInfo = feedsCardInfoOpt.get();
        JsonObject ebookJson = cardInfo.getEbookInfo();
        if (ebookJson == null) {
            Logger.i(TAG, "ebookJson is null");
            return;
        }

        if (!ebookJson.has(SUBSCRIBE_INFO)) {
            Logger.i(TAG, "subscribeInfo is null");
            return;
        }

        JsonObject subScribeInfo = ebookJson.getAsJsonObject(SUBSCRIBE_INFO);
        // Writes subscribeStatus = 1 into the nested object and stores the JSON back on the card.
        subScribeInfo.addProperty(SUBSCRIBE_STATUS, 1);
        ebookJson.add(SUBSCRIBE_INFO, subScribeInfo);
        cardInfo.setEbookInfo(ebookJson);
    }

    private EbookBehaviorFacade.SubscribeCallback createSubscribeCallback(
        @NonNull Context context, @NonNull NovelSuggestion item, @NonNull Runnable loadingTask) {
        return new EbookBehaviorFacade.SubscribeCallback() {
            @Override
            public void onSubscribeFailDueToNetwork() {
                // Each result is posted to the UI thread before it touches the item's status or
                // shows a toast.
                ThreadUtils.runOnUiThread(() -> {
                    showNoNetworkError(loadingTask, item, context);
                });
            }

            @Override
            public void onSubscribeFailDueToServer() {
                ThreadUtils.runOnUiThread(() -> {
                    showServerBusyError(loadingTask, item, context);
                });
            }

            @Override
            public void onSubscribeSuccess() {
                ThreadUtils.runOnUiThread(() -> {
                    onSubscribeSuccessUi(loadingTask, item, context);
                });
            }

            private void showNoNetworkError(Runnable loadingTask, NovelSuggestion item, Context context) {
                // Removing the loading task here means it never runs when the reply arrives within
                // the 300 ms delay, and if it has already run the removal has no effect.
                ThreadUtils.getUiThreadHandler().removeCallbacks(loadingTask);
                // Both failure paths set status 3, while success sets 2.
                item.observableStatus.set(3);
                ToastUtils.toastShortMsg(context, R.string.shortcut_error_no_internet);
            }

            private void showServerBusyError(Runnable loadingTask, NovelSuggestion item, Context context) {
                ThreadUtils.getUiThreadHandler().removeCallbacks(loadingTask);
                item.observableStatus.set(3);
                ToastUtils.toastShortMsg(context, R.string.shortcut_error_server_busy);
            }

            private void onSubscribeSuccessUi(Runnable loadingTask, NovelSuggestion item, Context context) {
                ThreadUtils.getUiThreadHandler().removeCallbacks(loadingTask);
                item.observableStatus.set(2);
                ToastUtils.toastShortMsg(context, R.string.added_to_bookshelf);
                updateSubscribeStatus(item);
            }
        };
    }

    @Override
    public void subscribeEbook(@NonNull Context context, @NonNull NovelSuggestion item,
                               @NonNull Runnable loadingTask) {
        // The loading task runs only if no callback has removed it within 300 ms, so quick replies
        // show no loading state.
        ThreadUtils.getUiThreadHandler().postDelayed(loadingTask, 300L);
        EbookBehaviorFacade.subscribeEbook(context, item.getProductCreative(),
                createSubscribeCallback(context, item, loadingTask));
    }
}
