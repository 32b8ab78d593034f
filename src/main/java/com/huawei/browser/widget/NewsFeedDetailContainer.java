/*
 * Hosts a news feed detail page that is created lazily. The data-binding adapter builds the
 * NewsFeedDetailView on the first non-null info through a OneShotRunner, binds the info and hands
 * the view to a callback. A null info unbinds it but keeps the view. isInitialized simply means
 * the detail view exists, and destroyDetailView clears it, so the bind, unbind and destroy paths
 * all return early when there is no view. A back press is handled in this order: the detail view's
 * main menu, then its own history, then exitDetailPage, which updates the MainViewModel page mode
 * and navigation.
 */
package com.huawei.browser.widget;

import android.content.Context;
import android.os.Trace;
import android.util.AttributeSet;
import android.util.Pair;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.databinding.BindingAdapter;

import com.huawei.browser.DelayedRunnerManager;
import com.huawei.browser.R;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.feedskit.data.model.NewsFeedDetailInfo;
import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.feedskit.detailpage.NewsFeedDetailCallback;
import com.huawei.feedskit.detailpage.NewsFeedDetailView;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.runner.OneShotRunner;

import lorrenix.LorreNixManager;

/**
 * Detail view of news feed information.
 */
public class NewsFeedDetailContainer extends FrameLayout {
    private static final String TAG = "NewsFeedDetailContainer";

    /**
     * Holds the last bound info so that binding an equal info is skipped. Unbinding resets it to
     * null.
     */
    @Nullable
    private NewsFeedInfo feedInfo = null;

    /**
     * Null until init runs and again after destroyDetailView. Its presence is the whole test in
     * isInitialized.
     */
    @Nullable
    private NewsFeedDetailView detailView;

    /**
     * Wraps init so that creating the detail view is deferred until ensureInitialized is called.
     */
    @NonNull
    private final OneShotRunner initRunner;

    public NewsFeedDetailContainer(@NonNull Context context) {
        this(context, null);
    }

    public NewsFeedDetailContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsFeedDetailContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The constructor does not build the detail view; that only happens on the first
        // ensureInitialized.
        initRunner = new OneShotRunner(this::init);
    }

    /**
     * A binding adapter, used to add newsFeed view to container.
     *
     * @param newsFeedDetailContainer    current view
     * @param newsFeedInfo               current newsFeedInfo
     * @param addNewsFeedDetailViewCallback      newsFeedDetailView adding callback
     * @param newsFeedDetailCallback    detail view page callback
     */
    @BindingAdapter(value = {"newsFeedInfo", "addNewsFeedDetailViewCallback", "newsFeedDetailCallback"})
    public static void bindNewsFeedInfoWithView(NewsFeedDetailContainer newsFeedDetailContainer,
                                                NewsFeedInfo newsFeedInfo,
                                                Action1<NewsFeedDetailView> addNewsFeedDetailViewCallback,
                                                NewsFeedDetailCallback newsFeedDetailCallback) {
        Logger.i(TAG, "addNewsFeedDetailView newsFeedInfo is null: " + (newsFeedInfo == null));
        if (newsFeedInfo != null) {
            long startTime = System.currentTimeMillis();
            // The view is created only for a non-null info, so a container that only ever receives
            // null never builds its detail view.
            if (!newsFeedDetailContainer.isInitialized()) {
                newsFeedDetailContainer.ensureInitialized();
            }
            // The measured time covers both initialization and binding, and it is logged only in
            // debuggable builds.
            newsFeedDetailContainer.bindNewsFeedInfo(newsFeedInfo, addNewsFeedDetailViewCallback, newsFeedDetailCallback);
            if (Logger.isDebuggable()) {
                Logger.d(TAG, "bindNewsFeedInfo time: " + (System.currentTimeMillis() - startTime));
            }
        } else {
            // A null info only unbinds. The detail view stays attached for reuse.
            newsFeedDetailContainer.unbindNewsFeedInfo();
        }
    }

    /**
     * Implement back action.
     *
     * @param mainViewModel main view model
     * @param mainMenuTmp   detail view
     */
    private void exitDetailPage(@Nullable MainViewModel mainViewModel, @NonNull NewsFeedDetailView mainMenuTmp) {
        Logger.i(TAG, "exitDetailPage");
        // Without a view model nothing is updated, and the detail view stays as it is.
        if (mainViewModel == null) {
            Logger.e(TAG, "exitDetailPage: mainViewModel is null");
            return;
        }
        mainViewModel.getPageModeManager().onNewsFeedDetailHidden();
        // The follow-detail page mode is removed only while isFollowDetail is true, and the flag
        // is then reset to false.
        if (SafeUnbox.unbox(mainViewModel.isFollowDetail.getValue())) {
            Logger.i(TAG, "onBackPressed set null");
            mainViewModel.getPageModeManager().removePageMode(1090519046);
            mainViewModel.isFollowDetail.setValue(false);
        }
        String localUrl = mainViewModel.getCurrentUrl();
        // Navigation back happens only if the current URL is a news feed detail URL. Otherwise the
        // method stops after the page mode updates.
        if (!UrlUtils.isNewsFeedDetailUrl(localUrl)) {
            return;
        }

        Logger.i(TAG, "onBackPressed, current url is NewsFeedDetail! back to other web history!");

        // The return path's first element is the URL, and its second element is passed as goBack's
        // first argument.
        Pair<String, String> returnPagePath = mainMenuTmp.getReturnPath();
        String returnUrl = returnPagePath.first;
        mainViewModel.goBack(returnPagePath.second, returnUrl);
        // Pending delayed runners are all run and cleared once the navigation back has been
        // issued.
        DelayedRunnerManager.getInstance().runAllAndClear();
    }

    private void initDetailView(Context context) {
        Logger.i(TAG, "init");
        // The begin and end calls bracket the whole setup, so it appears as one trace section.
        Trace.beginSection("nf.nfDetailContainer.init");
        // LorreNixManager is initialized before the detail view is constructed.
        LorreNixManager.init(context);
        this.detailView = new NewsFeedDetailView(context);
        // This id is what onBackPressed looks up with findViewById.
        this.detailView.setId(R.id.news_feed_detail_view);
        this.detailView.init();
        // -1 is LayoutParams.MATCH_PARENT, so the detail view fills the container in both
        // directions.
        addView(this.detailView, -1, -1);
        Trace.endSection();
    }

    private void init() {
        initDetailView(getContext());
    }

    private void onBackAction(MainViewModel mainViewModel, NewsFeedDetailView mainMenu) {
        exitDetailPage(mainViewModel, mainMenu);
    }

    /**
     * Bind to new newsFeed info.
     *
     * @param newsFeedInfoTmp current newsFeedInfo
     * @param addNewsFeedDetailViewCallback the callback of newsFeedDetailView
     * @param newsFeedDetailCallbackTmp callback of detail page
     */
    @UiThread
    public void bindNewsFeedInfo(NewsFeedInfo newsFeedInfoTmp, Action1<NewsFeedDetailView> addNewsFeedDetailViewCallback,
                                 NewsFeedDetailCallback newsFeedDetailCallbackTmp) {
        Logger.i(TAG, "bindNewsFeedInfo");
        // Calling this before ensureInitialized logs an error and binds nothing; the binding
        // adapter initializes first to avoid this.
        if (!isInitialized()) {
            Logger.e(TAG, "NewsFeedDetailContainer has not initialled");
            return;
        }
        // Null info and info equal to the current one are ignored, so repeated data-binding
        // updates with the same info do not rebind.
        if (newsFeedInfoTmp == null || newsFeedInfoTmp.equals(this.feedInfo)) {
            Logger.i(TAG, "NewsFeedDetailContainer has the same newsFeedInfo or null");
        } else {
            // The new info is recorded first, and any existing binding is released before the new
            // bind.
            this.feedInfo = newsFeedInfoTmp;
            if (this.detailView != null && this.detailView.isBound()) {
                this.detailView.unbind();
            }
            if (this.detailView == null) {
                Logger.e(TAG, "bindNewsFeedInfo, mNewsFeedDetailView == null");
                return;
            }
            this.detailView.bind(newsFeedInfoTmp, newsFeedDetailCallbackTmp);
            if (addNewsFeedDetailViewCallback != null) {
                // The callback receives the view only after it has been bound to the new info.
                addNewsFeedDetailViewCallback.call(this.detailView);
            }
        }
    }

    /**
     * Destroy the detail view.
     */
    @UiThread
    public void destroyDetailView() {
        Logger.i(TAG, "destroy");
        if (!isInitialized()) {
            Logger.w(TAG, "NewsFeedDetailView not initialled, no need to destroy!");
            return;
        }
        if (this.detailView != null) {
            this.detailView.destroy();
            // Clearing the field after destroy makes isInitialized report false afterwards.
            this.detailView = null;
        }
    }

    /**
     * dismiss popup menu.
     */
    public void dismissPopupMenu() {
        if (this.detailView != null) {
            this.detailView.dismissPopupMenu();
        }
    }

    /**
     * Get the current NewsFeedDetailInfo.
     *
     * @return current NewsFeedDetailInfo
     */
    @Nullable
    @UiThread
    public NewsFeedDetailInfo getNewsFeedDetailInfo() {
        NewsFeedDetailView view = this.detailView;
        // The field is copied to a local once, so the null check and the call use the same
        // reference.
        return view == null ? null : view.getNewsFeedDetailInfo();
    }

    /**
     * Get the detail page view.
     *
     * @return detail page view
     */
    @Nullable
    @UiThread
    public NewsFeedDetailView getNewsFeedDetailView() {
        return this.detailView;
    }

    /**
     * Get the newsFeed detail InfoUrl.
     *
     * @return current NewsFeedDetail InfoUrl
     */
    @Nullable
    @UiThread
    public String getNewsFeedUrl() {
        NewsFeedDetailView view = this.detailView;
        if (view == null) {
            return null;
        }

        NewsFeedDetailInfo newsFeedDetailInfo = view.getNewsFeedDetailInfo();
        // Returns null when there is no view or when the view has no detail info yet.
        return newsFeedDetailInfo != null ? newsFeedDetailInfo.getUrl() : null;
    }

    /**
     * Ensure initialization.
     */
    @UiThread
    public void ensureInitialized() {
        initRunner.run();
    }

    @UiThread
    public boolean isInitialized() {
        return this.detailView != null;
    }

    /**
     * Implement back action.
     *
     * @param viewModel main view model
     * @return             whether the back press was handled
     */
    @UiThread
    public boolean onBackPressed(@Nullable MainViewModel viewModel) {
        NewsFeedDetailView mainMenu = findViewById(R.id.news_feed_detail_view);

        // Returning false leaves the back press to the caller when there is no view model, the
        // page is not visible or no detail view is found.
        if (viewModel == null || !viewModel.isPageVisible(1073741832) || mainMenu == null) {
            return false;
        } else {
            // Hiding an open main menu uses up the whole back press.
            boolean checkFlag = mainMenu.checkAndHideMainMenu();
            if (checkFlag) {
                return true;
            }

            // Next, history inside the detail view is popped before the page itself is left.
            if (mainMenu.canGoBack()) {
                mainMenu.goBack(true);
                return true;
            }

            // Exiting is handed to the detail view as a callback. The press counts as handled even
            // though exitDetailPage runs later.
            mainMenu.handleBackAction(() -> onBackAction(viewModel, mainMenu));
            return true;
        }
    }

    /**
     * Remove binding to the newsFeedInfo.
     */
    @UiThread
    public void unbindNewsFeedInfo() {
        Logger.i(TAG, "unbind");
        if (!isInitialized()) {
            Logger.w(TAG, "NewsFeedDetailContainer has not initialled");
            return;
        }
        if (this.detailView != null && this.detailView.isBound()) {
            this.detailView.unbind();
        }
        // Clearing feedInfo means that binding the same info again afterwards is not skipped by
        // the equality check.
        this.feedInfo = null;
    }

    /**
     * Lays the shown detail page out again, after the window changed.
     */
    public void refresh() {
        NewsFeedDetailView detailView = getNewsFeedDetailView();
        if (detailView != null) {
            // This only requests a new layout of the existing detail view; nothing is rebound.
            detailView.requestLayout();
        }
    }
}
