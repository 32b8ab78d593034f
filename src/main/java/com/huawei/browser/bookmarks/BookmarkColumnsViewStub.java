/*
 * Defers inflating the bookmark columns layout until the main ViewModel's columns-bookmark-open
 * flag turns true, then binds the inflated view to the shared ViewModels. The constructor
 * registers the open observer against the activity. The first true value, with a live activity,
 * inflates the stub, and the inflate listener creates the binding and a columns ViewModel and
 * wires both into the layout. It then observes the columns ViewModel's list, folder, visibility
 * and title data. The activity is held weakly, and destroy tears down the columns ViewModel only
 * once both binding and ViewModel exist.
 */
package com.huawei.browser.bookmarks;

import android.app.Application;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.huawei.browser.databinding.LayoutBookMarkColumnsContainerBinding;
import com.huawei.browser.log.Logger;
import com.huawei.browser.metrics.StartupMetrics;
import com.huawei.browser.viewmodel.BookmarkColumnsViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.webpage.WebPageViewModel;
import com.huawei.hicloud.databinding.ViewModelParameterizedProvider;
import com.huawei.hicloud.databinding.accessibility.AccessibilityViewModel;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Lazily inflates the bookmark columns view when the columns bookmark is opened.
 */
public class BookmarkColumnsViewStub {

    private static final String TAG = "BookmarkColumnsViewStub";

    @Nullable
    private final ViewStub viewStub;

    /**
     * Weak so this holder does not keep the activity alive; inflation checks that it is still
     * reachable and not finishing or destroyed.
     */
    private final WeakReference<FragmentActivity> activityRef;

    @NonNull
    private final MainViewModel mainViewModel;

    @NonNull
    private final UiChangeViewModel uiChangeViewModel;

    @NonNull
    protected WebPageViewModel webPageViewModel;

    @Nullable
    private LayoutBookMarkColumnsContainerBinding binding;

    @Nullable
    private BookmarkColumnsViewModel columnsViewModel;

    /**
     * Create new instance
     *
     * @param viewStub view stub instance.
     * @param activity bind activity to manage lifecycle events.
     * @param mainViewModel main ViewModel
     * @param uiChangeViewModel UI change ViewModel
     * @param webPageViewModel web page ViewModel
     */
    public BookmarkColumnsViewStub(@Nullable ViewStub viewStub, @NonNull FragmentActivity activity,
        @NonNull MainViewModel mainViewModel, @NonNull UiChangeViewModel uiChangeViewModel,
        @NonNull WebPageViewModel webPageViewModel) {
        this.viewStub = viewStub;
        this.activityRef = new WeakReference<>(activity);
        this.mainViewModel = mainViewModel;
        this.uiChangeViewModel = uiChangeViewModel;
        this.webPageViewModel = webPageViewModel;

        // Observing with the activity as owner ties the open observer to its lifecycle, so a true
        // value already held by the LiveData is delivered once the activity becomes active.
        observeBookmarkOpen(activity);
    }

    private void inflateColumnsView(boolean isOpen) {
        // Acts only on a true value, with a stub present and no binding yet; once binding is set,
        // later open events, true or false, do nothing.
        if (viewStub != null && isOpen && binding == null) {
            Logger.infoLog(TAG, "inflate Bookmark columns view");
            StartupMetrics.getInstance().measureBegin("inflateBookMarkColumnsContainerViewStub");
            FragmentActivity currentActivity = activityRef.get();
            if (currentActivity != null && (!currentActivity.isFinishing() && !currentActivity.isDestroyed())) {
                // The listener is set before inflate() so that onViewInflated runs as part of
                // inflation, with the activity captured here.
                viewStub.setOnInflateListener(
                    (stub, inflated) -> onViewInflated(currentActivity, stub, inflated));
                viewStub.inflate();
                StartupMetrics.getInstance().measureEnd("inflateBookMarkColumnsContainerViewStub");

            } else {
                Logger.errorLog(TAG, "currentActivity is null or destroyed");
            }
        }
    }

    private void observeBookmarkOpen(LifecycleOwner lifecycleOwner) {
        mainViewModel.isColumnsBookmarkOpen.observe(lifecycleOwner, this::inflateColumnsView);
    }

    private void observeColumnsViewModel(LifecycleOwner lifecycleOwner, @NonNull BookmarkColumnsViewModel columnsViewModel) {
        columnsViewModel.bookmarkList.observe(lifecycleOwner,
            bookmarkList -> updateEmptyState(columnsViewModel, bookmarkList));
        // One observer is shared by both folder-state LiveData, so a change in either recomputes
        // the empty-view visibility from the ViewModel's current state; the emitted value itself
        // is ignored.
        Observer<Boolean> emptyViewObserver =
            isChange -> {
                updateEmptyViewVisibility(columnsViewModel, isChange);
            };
        columnsViewModel.isSubscriptionFolderShow.observe(lifecycleOwner, emptyViewObserver);
        columnsViewModel.isInRootFolder.observe(lifecycleOwner, emptyViewObserver);
        columnsViewModel.isVisible.observe(lifecycleOwner, isChange -> columnsViewModel.isVisibleChange(isChange));

        columnsViewModel.title.observe(lifecycleOwner, this::updateTitle);
    }

    private void onViewInflated(FragmentActivity activity, ViewStub viewStub, View inflated) {
        this.binding = DataBindingUtil.bind(inflated);
        if (binding == null) {
            Logger.warnLog(TAG, "binding is null");
            return;
        }

        Logger.infoLog(TAG, "inflate finish");
        // The accessibility ViewModel is obtained first because it is one of the arguments the
        // columns ViewModel is built with below.
        final AccessibilityViewModel accessibilityViewModel = ViewModelParameterizedProvider.of(activity)
            .types(Application.class)
            .with(activity.getApplication())
            .get(AccessibilityViewModel.class);
        this.columnsViewModel = ViewModelParameterizedProvider.of(activity)
            .types(Application.class, UiChangeViewModel.class, MainViewModel.class, AccessibilityViewModel.class)
            .with(activity.getApplication(), uiChangeViewModel, mainViewModel, accessibilityViewModel)
            .get(BookmarkColumnsViewModel.class);
        // The ViewModel receives the activity class and loads its bookmark data before it is
        // handed to the layout.
        columnsViewModel.setMainActivityClz(activity.getClass());
        columnsViewModel.initBookmarkData();

        binding.setMainViewModel(mainViewModel);
        binding.setUiChangeViewModel(uiChangeViewModel);
        binding.setWebPageViewModel(webPageViewModel);
        binding.setViewModel(columnsViewModel);
        // Default title shown until the title LiveData emits, after which updateTitle replaces it.
        binding.setActionbarTitle(columnsViewModel.getDefaultTitle());
        binding.setLifecycleOwner(activity);

        // Observers are attached only after the binding is populated, so updateTitle finds a
        // non-null binding when called from here.
        observeColumnsViewModel(activity, columnsViewModel);
    }

    private static void updateEmptyState(BookmarkColumnsViewModel columnsViewModel, List bookmarkList) {
        // Recomputes isEmpty from each new list through the ViewModel's own emptiness check.
        columnsViewModel.isEmpty.setValue(columnsViewModel.isEmptyList(bookmarkList));
    }

    private static void updateEmptyViewVisibility(BookmarkColumnsViewModel columnsViewModel, Boolean isChange) {
        columnsViewModel.isEmptyViewShow.setValue(columnsViewModel.getEmptyViewVisibility());
    }

    private void updateTitle(String title) {
        if (binding != null) {
            binding.setActionbarTitle(title);
        }
    }

    /**
     * do destroy BookMarkColumnsViewModel
     */
    public void destroy() {
        // Does nothing if the view was never inflated or binding failed, since in those cases no
        // columns ViewModel was created.
        if (binding != null && columnsViewModel != null) {
            columnsViewModel.onDestroy();
        }
    }
}
