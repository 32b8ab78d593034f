/*
 * bindRankingPage gives the view model a supplier that builds the hot list view lazily and caches
 * it, and registers the search visibility observer once. release undoes this in reverse: it
 * removes the observer, clears the supplier and drops the view. Each step of release checks its
 * own field, so it may run before any bind or more than once.
 */
package com.huawei.browser.search.ranking;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.huawei.browser.databinding.RankingPageLayoutBinding;
import com.huawei.browser.log.Logger;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.feedskit.hotlist.HotLists;
import com.huawei.feedskit.hotlist.api.view.IHotListView;
import com.huawei.feedskit.hotlist.exceptions.HotListInitException;
import com.huawei.hicloud.base.utils.SafeUnbox;

/**
 * Connects the ranking page of the search page with its view model: the view model gets the hot
 * list view (built once, when the hot lists are initialised) and learns when the search page
 * shows or hides.
 */
public class RankingPageController {
    private static final String TAG = "RankingPageController";

    @NonNull
    private final FragmentActivity activity;

    @NonNull
    private final MainViewModel mainViewModel;

    @Nullable
    private final SearchRankingViewModel searchRankingViewModel;

    /**
     * Null until the hot lists are initialised and the build succeeds; release sets it back to
     * null.
     */
    @Nullable
    private IHotListView hotListView;

    /**
     * Non-null means the observer is registered; the same instance is needed to remove it.
     */
    @Nullable
    private Observer<Boolean> searchVisibleObserver;

    public RankingPageController(@NonNull FragmentActivity activity, @NonNull MainViewModel mainViewModel,
            @Nullable SearchRankingViewModel searchRankingViewModel) {
        this.activity = activity;
        this.mainViewModel = mainViewModel;
        this.searchRankingViewModel = searchRankingViewModel;
    }

    /**
     * Called each time a ranking page layout is inflated; only the first call registers the
     * observer.
     */
    public void bindRankingPage(@NonNull RankingPageLayoutBinding binding) {
        // Without a ranking view model there is no supplier to set and nothing to observe.
        if (searchRankingViewModel == null) {
            Logger.warnLog(TAG, "bindRankingPage: searchRankingViewModel is null");
            return;
        }
        // Set on every bind, so each new layout gets the same cached view through the supplier.
        searchRankingViewModel.setHotListViewSupplier(this::getOrCreateHotListView);
        if (searchVisibleObserver == null) {
            // The LiveData value is a Boolean that may be null, so it is unboxed with SafeUnbox
            // before being passed on.
            searchVisibleObserver = visible -> searchRankingViewModel.onSearchVisibleChange(SafeUnbox.unbox(visible));
            // The activity is the lifecycle owner, so LiveData delivers only while the activity is
            // active and removes the observer when it is destroyed.
            mainViewModel.searchVisible.observe(activity, searchVisibleObserver);
        }
    }

    @Nullable
    private IHotListView getOrCreateHotListView() {
        // Before HotLists is initialised this returns null and builds nothing, and a later
        // supplier call tries again.
        if (hotListView == null && HotLists.hasInit()) {
            try {
                // When there is no ranking view model, the builder gets null for the source
                // supplier and the data end listener.
                hotListView = new HotLists.HotListViewBuilder()
                        .setHotSourceInfoSupplier(searchRankingViewModel == null
                                ? null : searchRankingViewModel::getSourceInfo)
                        .setHotListItemClickListener(mainViewModel.searchListerImpl)
                        .setRequestDataEndListener(searchRankingViewModel == null
                                ? null : searchRankingViewModel::onHotListDataRequestEnd)
                        .build(activity);
            } catch (HotListInitException e) {
                // After a failed build the field stays null, so the next call tries again.
                Logger.warnLog(TAG, "hot list view not built: " + e.getMessage());
            }
        }
        return hotListView;
    }

    /**
     * Drops the hot list view and stops following the search page.
     */
    public void release() {
        if (searchVisibleObserver != null) {
            // Clearing the field lets a later bind register a new observer.
            mainViewModel.searchVisible.removeObserver(searchVisibleObserver);
            searchVisibleObserver = null;
        }
        if (searchRankingViewModel != null) {
            // After release the view model can no longer obtain a view.
            searchRankingViewModel.setHotListViewSupplier(null);
        }
        if (hotListView != null) {
            // The listeners are removed before the reference is dropped, and a later supplier call
            // builds a new view.
            hotListView.removeListeners();
            hotListView = null;
        }
    }
}
