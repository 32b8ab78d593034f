/*
 * Relays detail-page menu events to the detail view and to every menu listener registered on the
 * detail context. It also mirrors menu visibility into the view model's LiveData flags. Those
 * flags are set with postValue, so observers see the change on the main thread after the current
 * work finishes, not at once.
 */
package com.huawei.feedskit.detailpage;

import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.detailpage.listener.NewsFeedDetailMenuListener;

public class NewsFeedDetailViewMenuListener implements NewsFeedDetailMenuListener {
    private static final String TAG = "NewsFeedDetailViewMenuListener";
    public final NewsFeedDetailView view;

    NewsFeedDetailViewMenuListener(NewsFeedDetailView view) {
        this.view = view;
    }

    @Override
    public void onNewsFeedDetailMenuHidden(int page) {
        Logger.i(TAG, "Listener onNewsFeedDetailMenuHidden: " + page);
        view.mNewsFeedDetailContext
                .menuListenerForEach(listener -> listener.onNewsFeedDetailMenuHidden(page));
        // 2 is the "more" menu
        if (page == 2) {
            view.viewModel.isMoreMenuShow.postValue(false);
        }
        // The general menu flag is cleared for every page, page 2 included, after the more-menu
        // flag has been handled.
        view.viewModel.isMenuShow.postValue(false);
    }

    @Override
    public void onNewsFeedDetailMenuShown(int page) {
        Logger.i(TAG, "Listener onNewsFeedDetailMenuShown: " + page);
        view.mNewsFeedDetailContext
                .menuListenerForEach(listener -> listener.onNewsFeedDetailMenuShown(page));
        // This mirrors onNewsFeedDetailMenuHidden: only page 2 raises the more-menu flag, while
        // the general flag is raised for every page.
        if (page == 2) {
            view.viewModel.isMoreMenuShow.postValue(true);
        }
        view.viewModel.isMenuShow.postValue(true);
    }

    @Override
    public void onNewsFeedDetailShare() {
        Logger.i(TAG, "Listener onNewsFeedDetailShare: ");
        // The view shows its share entity before any registered listener hears of the share.
        view.showShareEntity();
        view.mNewsFeedDetailContext
                .menuListenerForEach(NewsFeedDetailMenuListener::onNewsFeedDetailShare);
    }

    @Override
    public void updateFontSize(float size) {
        Logger.i(TAG, "Listener updateFontSize: " + size);
        view.updateFontSize(size);
        // The nested parent's layout boundary is forcibly re-resolved after the view applies the
        // new size and before listeners are told.
        view.mNewsFeedDetailPageNestedParent.forceResolveLayoutBoundary();
        view.mNewsFeedDetailContext
                .menuListenerForEach(listener -> listener.updateFontSize(size));
    }

    @Override
    public void updateInNightMode(boolean isInNightMode) {
        Logger.i(TAG, "Listener updateInNightMode: " + isInNightMode);
        // Listeners are notified from the callback that the view invokes, with the boolean the
        // view passes back rather than the requested isInNightMode. If the view never calls back,
        // no listener is notified.
        view.updateInNightMode(isInNightMode, aBoolean -> view.mNewsFeedDetailContext
                .menuListenerForEach(listener -> listener.updateInNightMode(aBoolean)));
    }

    @Override
    public void updateSmartNoPicture(boolean isNoPicture) {
        Logger.i(TAG, "Listener updateSmartNoPicture: " + isNoPicture);
        view.updateSmartNoPicture(isNoPicture);
        view.mNewsFeedDetailContext
                .menuListenerForEach(listener -> listener.updateSmartNoPicture(isNoPicture));
    }
}
