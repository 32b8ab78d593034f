/*
 * Builds, caches and shows full-screen loading placeholders for several page kinds inside a
 * FrameLayout set through setLoadingContainer. showLoadingView maps an integer type to a view
 * through the anonymous LoadingViewFactory. Each create method inflates its layout once and reuses
 * it; the view is then padded, attached to the container, made visible and reported to the
 * registered status listeners. With delayed loading, runnables posted on the current loading view
 * hide the progress indicator, bring it back after 650 ms and later hide everything. The hide
 * methods notify listeners through preHide before changing visibility, and both return early
 * unless the container is visible.
 */
package com.huawei.litefeedskit.loading;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.feedskit.common.base.utils.OrientationUtil;
import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.feedskit.readbackground.ReaderBackgroundManager;
import com.huawei.feedskit.skinloader.SkinManager;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.framework.utils.StatusBarUtil;
import com.huawei.hicloud.framework.utils.UIUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.litefeedskit.R;
import com.huawei.litefeedskit.databinding.LiteUiSdkCollectionLoadingLayoutBinding;
import com.huawei.litefeedskit.databinding.LiteUiSdkEbookLoadingLayoutBinding;
import com.huawei.litefeedskit.databinding.LiteUiSdkNovelLoadingLayoutBinding;
import com.huawei.litefeedskit.databinding.LiteUiSdkQuestionAnswerLoadingLayoutBinding;

import java.util.Optional;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 大橙子详情页面loading页容器
 */
public class CustomTabLoadingViewContainer {
    /**
     * progress popup delay 350ms to hide
     */
    public static final int HIDE_DELAY_MS = 350;

    /**
     * Ten seconds after the progress indicator is hidden by hideProgressAndSchedule, every loading
     * view is hidden, unless that method runs again first and restarts the wait, or
     * hideLoadingView or hideAllLoadingView cancels it.
     */
    private static final String TAG = "CustomTabLoadingViewContainer";

    /**
     * Compared directly with UIUtils.getAppWindowWidth, with no unit conversion, to set the
     * wide-screen flag on both ebook styles.
     */
    private static final int WIDE_SCREEN_WIDTH = 520;

    /**
     * Posted in the same call as the 650 ms re-show in hideProgressAndSchedule, so both delays
     * count from the same moment.
     */
    private static final long PROGRESS_TIMEOUT_MS = 10000L;

    /**
     * This one observable is handed to the question/answer, novel and second ebook bindings, so
     * those layouts all read the same value; the first ebook style gets fresh observables on each
     * request instead.
     */
    private final ObservableBoolean darkMode = new ObservableBoolean();
    /**
     * Shows the progress view that hideProgressAndSchedule captured; hideViewCancelProgress and
     * hideMusicPendantView remove it from the queue.
     */
    private final Runnable hideProgressRunnable;
    /**
     * Posted on the current loading view and removed again by both public hide methods.
     */
    private final Runnable progressTimeoutRunnable;
    /**
     * Each binding is inflated on its first request and then reused, so each layout is built at
     * most once per container.
     */
    @Nullable
    private LiteUiSdkQuestionAnswerLoadingLayoutBinding questionAnswerBinding;
    @Nullable
    private LiteUiSdkCollectionLoadingLayoutBinding collectionBinding;
    @Nullable
    private LiteUiSdkNovelLoadingLayoutBinding novelBinding;
    /**
     * Types 4, 5 and any unknown type all use this binding, and each request reapplies that
     * style's colors to the same view, so the last request's styling wins.
     */
    @Nullable
    private LiteUiSdkEbookLoadingLayoutBinding ebookBinding;
    /**
     * Set by the latest showLoadingView; progress runnables are posted on it, and getViewType
     * compares other views against it.
     */
    @Nullable
    private View loadingView;
    /**
     * Captured on the first question/answer inflation and zero until then.
     */
    private int detailMarginPx;
    @Nullable
    private View detailImageArea;
    @Nullable
    private View detailNewsLogo;
    private final Activity activity;
    @NonNull
    private final Action0 backCallback;
    @NonNull
    private final LoadingViewFactory loadingViewFactory;
    @Nullable
    private FrameLayout loadingContainer;
    /**
     * Assigned only inside hideProgressAndSchedule, so showPendingProgress does nothing before
     * that has run.
     */
    @Nullable
    private View progressView;
    /**
     * Created by the first addStatusListener. Iteration over a CopyOnWriteArrayList uses a
     * snapshot, so a listener can remove itself during notification.
     */
    @Nullable
    private CopyOnWriteArrayList<CustomTabLoadingViewStatusListener> statusListeners;
    @Nullable
    private View musicPendantView;

    /**
     * Only the factory and the two runnables are built here, and no view exists yet. Without a
     * later setLoadingContainer the placeholder is never attached and isContainerShowing stays
     * false.
     */
    public CustomTabLoadingViewContainer(@NonNull Activity activity, @NonNull Action0
            backCallback, boolean isDarkMode) {
        this.activity = activity;
        this.backCallback = backCallback;
        this.loadingViewFactory = createLoadingViewFactory();
        this.hideProgressRunnable = () -> showPendingProgress();
        this.progressTimeoutRunnable = this::hideAllLoadingView;
        darkMode.set(isDarkMode);
    }

    /**
     * The layout is inflated only once, and that first pass captures the image area, logo and
     * margin for updateDetailLayout. The status bar spacer is resized to the current status bar
     * height on every call. The detail layout is recomputed only when requestLayout is true, which
     * happens on the second lookup in showLoadingView.
     */
    @SuppressLint("InflateParams")
    @Nullable
    private View createQuestionAnswerLoadingView(boolean requestLayout) {
        Logger.d(TAG, "createQuestionAnswerLoadingView, requestLayout:" + requestLayout);
        if (questionAnswerBinding == null) {
            questionAnswerBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(activity), R.layout.lite_ui_sdk_question_answer_loading_layout,
                    null, false);
            if (questionAnswerBinding == null) {
                Logger.e(TAG, "createQuestionAnswerLoadingView: inflate error");
                return null;
            }
            detailImageArea = questionAnswerBinding.infoFlowDetailImageArea;
            detailNewsLogo = questionAnswerBinding.infoFlowDetailNewsLogo;
            detailMarginPx = activity.getResources().getDimensionPixelOffset(R.dimen.margin_l);
            questionAnswerBinding.setDarkMode(darkMode);
        }
        View statusBarView = questionAnswerBinding.infoFlowDetailStatusBar;
        ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
        layoutParams.height = StatusBarUtil.getStatusBarHeightPx(statusBarView.getContext());
        statusBarView.setLayoutParams(layoutParams);
        if (requestLayout) {
            updateDetailLayout();
        }
        return questionAnswerBinding.getRoot();
    }

    /**
     * getLoadingView
     *
     * @param viewType ConfigType
     * @return View
     */
    @Nullable
    private View getLoadingView(int viewType) {
        return getLoadingViewOfType(viewType, false);
    }

    /**
     * Type 1 is the collection page, 3 the novel page, 4 and 5 the two ebook styles, 6
     * question/answer and 7 music pendant; any other value, such as 0 or 2, falls through to the
     * second ebook style. Every branch goes through a lazy create method, so a lookup may inflate
     * a view. Only type 6 uses requestLayout.
     */
    @Nullable
    private View getLoadingViewOfType(int viewType, boolean requestLayout) {
        if (viewType == 1) {
            return loadingViewFactory.getCollectionLoadingView();
        } else if (viewType == 3) {
            return loadingViewFactory.getNovelLoadingView();
        } else if (viewType == 4) {
            return loadingViewFactory.getEbookLoadingType();
        } else if (viewType == 5) {
            return loadingViewFactory.getEbookSecondLoadingType();
        } else if (viewType == 6) {
            return loadingViewFactory.getQuestionAnswerLoadingView(requestLayout);
        } else if (viewType == 7) {
            return loadingViewFactory.getMusicPendantLoadingView();
        } else {
            return loadingViewFactory.getEbookSecondLoadingType();
        }
    }

    /**
     * Classifies the current view by identity rather than by number alone. The music pendant wins
     * whenever it is current, and EBOOK_DETAIL needs both the ebook root and type 4, so type 5 on
     * the same ebook view reports OTHER.
     */
    private CustomTabLoadingViewType getViewType(int viewType) {
        if (musicPendantView == loadingView) {
            return CustomTabLoadingViewType.MUSIC_PENDANT;
        } else if (ebookBinding != null && ebookBinding.getRoot() == loadingView) {
            if (viewType == 4) {
                return CustomTabLoadingViewType.EBOOK_DETAIL;
            }
        }
        return CustomTabLoadingViewType.OTHER;
    }

    @NonNull
    private View.OnClickListener createBackClickListener(@Nullable View loading) {
        return view -> onBackClicked(loading, view);
    }

    /**
     * Converts the window width with dp2px and subtracts the container's horizontal padding; for
     * example, if dp2px gives 1080 and each padding is 24, the result is 1032. Returns 0 before a
     * container is set.
     */
    private int getContentWidth() {
        if (loadingContainer == null) {
            return 0;
        }
        return UIUtils.dp2px(activity, UIUtils.getAppWindowWidth(loadingContainer.getContext()))
                - loadingContainer.getPaddingLeft() - loadingContainer.getPaddingRight();
    }

    /**
     * Only the pending re-show of the progress indicator is removed; the timeout posted beside it
     * stays queued.
     */
    private void hideViewCancelProgress(@Nullable View loadingArea) {
        setViewVisibility(loadingArea, View.GONE);
        if (loadingArea != null) {
            loadingArea.removeCallbacks(hideProgressRunnable);
        }
    }

    private void hideMusicPendantView() {
        if (musicPendantView == null) {
            Logger.e(TAG, "hideMusicPendantView: mMusicPendantLoadingTabBinding is null");
            return;
        }
        setViewVisibility(musicPendantView, View.GONE);
        musicPendantView.removeCallbacks(hideProgressRunnable);
    }

    /**
     * Hides the pendant at once, unlike the other back buttons, which wait HIDE_DELAY_MS, and then
     * runs the back callback.
     */
    private void onMusicPendantBackClick(View view) {
        hideMusicPendantView();
        if (backCallback != null) {
            backCallback.call();
        }
    }

    private void hideViewAfterDelay(View loadingArea) {
        hideViewCancelProgress(loadingArea);
    }

    /**
     * Runs the back callback immediately and hides the loading view 350 ms later on that view's
     * own message queue; a null area skips both steps, the callback included.
     */
    private void onBackClicked(View loadingArea, View clickedView) {
        if (loadingArea == null) {
            return;
        }
        loadingArea.postDelayed(() -> hideViewAfterDelay(loadingArea), HIDE_DELAY_MS);
        backCallback.call();
    }

    private void showPendingProgress() {
        showView(progressView);
    }


    private static void removeListenerFromList(CustomTabLoadingViewStatusListener listener,
                                               CopyOnWriteArrayList<CustomTabLoadingViewStatusListener> listeners) {
        listeners.remove(listener);
    }

    /**
     * Returns Object so it fits Optional.map; a null result from findViewById empties the
     * Optional, so showProgressView never receives null.
     */
    private static Object findProgressView(View loadingArea) {
        return loadingArea.findViewById(R.id.feedskit_loading_progress);
    }

    private static void showProgressView(Object view) {
        ((View) view).setVisibility(View.VISIBLE);
    }

    private static void notifyShow(CustomTabLoadingViewType viewType,
                                   CustomTabLoadingViewStatusListener listener) {
        listener.onShow(viewType);
    }

    private static void notifyAllShow(CustomTabLoadingViewType type,
                                      CopyOnWriteArrayList<CustomTabLoadingViewStatusListener> listeners) {
        listeners.forEach(listener -> notifyShow(type, listener));
    }

    private static void notifyAllPreHide(
            CopyOnWriteArrayList<CustomTabLoadingViewStatusListener> listeners) {
        listeners.forEach(CustomTabLoadingViewStatusListener::preHide);
    }

    /**
     * When the container is visible, its progress child is stored, hidden, and brought back 650 ms
     * later by the passed runnable, while the timeout hides everything at 10 s. Calling this again
     * within 650 ms pushes the re-show further out.
     */
    private void hideProgressAndSchedule(@Nullable View progressContainer, @NonNull Runnable runnable) {
        if (progressContainer == null) {
            return;
        }
        // Callbacks are cleared before the visibility check, so a call on a hidden view still
        // cancels earlier schedules, and at most one re-show and one timeout stay pending per
        // view.
        progressContainer.removeCallbacks(runnable);
        progressContainer.removeCallbacks(progressTimeoutRunnable);
        if (progressContainer.getVisibility() != View.VISIBLE) {
            return;
        }
        // Stored in the field because the delayed runnable takes no argument and reads it from
        // there.
        progressView = progressContainer.findViewById(R.id.feedskit_loading_progress);
        if (progressView == null) {
            return;
        }
        progressView.setVisibility(View.GONE);
        progressContainer.postDelayed(runnable, 650L);
        progressContainer.postDelayed(progressTimeoutRunnable, PROGRESS_TIMEOUT_MS);
    }


    // 合集和小说loading页需要清除容器底部边距
    private void adjustBottomMargin(int viewType) {
        if (!isBottomMarginType(viewType)) {
            return;
        }
        if (loadingContainer == null) {
            Logger.w(TAG, "mLoadingContainer is null!");
            return;
        }

        // The margin changes only when it is positive and the cast yields params. Nothing restores
        // it afterwards, so later types keep a zero bottom margin.
        FrameLayout.LayoutParams layoutParams =
                ClassCastUtils.cast(loadingContainer.getLayoutParams(), FrameLayout.LayoutParams.class);
        if (layoutParams != null && layoutParams.bottomMargin > 0) {
            Logger.i(TAG, "showLoadingView mLoadingContainer.bottomMargin" + layoutParams.bottomMargin);
            layoutParams.bottomMargin = 0;
            loadingContainer.setLayoutParams(layoutParams);
        }
    }

    /**
     * Gives the image area a 16:9 ratio across the content width minus a margin on each side; for
     * example, 1032 px of content with a 48 px margin gives (1032 - 96) * 9 / 16 = 526 after
     * integer division. Landscape or pad devices get the big logo at the 64 dp dimension; other
     * devices get the day or night logo at 32 dp.
     */
    private void updateDetailLayout() {
        int imageAreaHeight = (getContentWidth() - (detailMarginPx * 2)) * 9 / 16;
        setViewHeight(detailImageArea, imageAreaHeight);
        boolean isLandScapeDevice = OrientationUtil.isLandscapeOrPadDevice(activity);
        int logoColor = isLandScapeDevice ? R.drawable.lite_ui_sdk_ic_logo_big
                : darkMode.get() ? R.drawable.lite_ui_sdk_ic_news_logo_night
                : R.drawable.lite_ui_sdk_ic_news_logo;
        SkinManager.getInstance().setViewBackground(detailNewsLogo, logoColor);
        int mLogoWidth = isLandScapeDevice ? R.dimen.lite_ui_sdk_cs_64_dp : R.dimen.lite_ui_sdk_cs_32_dp;
        int logoSize = activity.getResources().getDimensionPixelOffset(mLogoWidth);
        if (detailNewsLogo == null) {
            Logger.e(TAG, "requestDetailLoadingViewLayout, mDetailLoadingNewsLogoView is null");
            return;
        }
        ViewGroup.LayoutParams logoParams = detailNewsLogo.getLayoutParams();
        logoParams.height = logoSize;
        logoParams.width = logoSize;
    }

    /**
     * The offset is applied as top padding on the loading view itself, not as a translation, and
     * only once a container is set.
     */
    private void setWebViewTranslate(@NonNull View pageView, int webViewTranslateY) {
        if (loadingContainer == null) {
            Logger.i(TAG, "setWebViewTranslate: LoadingContainer is null");
            return;
        }
        pageView.setPadding(0, webViewTranslateY, 0, 0);
    }

    /**
     * With delayLoading the indicator is hidden and rescheduled; otherwise it is shown at once,
     * and no pending runnable is cancelled.
     */
    private void updateProgress(boolean delayLoading) {
        if (delayLoading) {
            hideProgressAndSchedule(loadingView, hideProgressRunnable);
        } else {
            Optional.ofNullable(loadingView)
                    .map(CustomTabLoadingViewContainer::findProgressView)
                    .ifPresent(CustomTabLoadingViewContainer::showProgressView);
        }
    }

    private void showView(@Nullable View view) {
        if (view == null) {
            return;
        }
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Show events carry the type, while hide events go through preHide with no type; nothing is
     * sent before the first addStatusListener.
     */
    private void notifyStatusListeners(boolean isShowLoading, @Nullable CustomTabLoadingViewType viewType) {
        if (isShowLoading) {
            Optional.ofNullable(statusListeners)
                    .ifPresent(listeners -> notifyAllShow(viewType, listeners));
        } else {
            Optional.ofNullable(statusListeners)
                    .ifPresent(CustomTabLoadingViewContainer::notifyAllPreHide);
        }
    }

    /**
     * A view already inside this container is left in place. Otherwise it is first detached from
     * any earlier parent, because addView throws for a view that still has a parent.
     */
    private void addToContainer(@NonNull View loadingArea) {
        ViewParent parent = loadingArea.getParent();
        if (loadingContainer == null) {
            Logger.i(TAG, "LoadingContainer is null");
            return;
        }
        if (parent == loadingContainer) {
            Logger.d(TAG, "LoadingContainer has been added");
            return;
        }
        ViewUtils.removeViewFromParent(loadingArea);
        loadingContainer.addView(loadingArea);
    }

    /**
     * Reassigning the params makes the new height take effect on the next layout pass.
     */
    private void setViewHeight(@Nullable View view, int height) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
    }

    private void setViewVisibility(@Nullable View loadingArea, int visibility) {
        if (loadingArea != null && loadingArea.getVisibility() != visibility) {
            loadingArea.setVisibility(visibility);
        }
    }

    /**
     * Inflated once, with the back button wired to hide this root after the delay.
     */
    @SuppressLint("InflateParams")
    @Nullable
    private View createCollectionLoadingView() {
        if (collectionBinding == null) {
            collectionBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(activity),
                    R.layout.lite_ui_sdk_collection_loading_layout, null, false);
            if (collectionBinding == null) {
                Logger.e(TAG, "createCollectionLoadingView: inflate error");
                return null;
            }
            collectionBinding.feedskitLoadingPageActionBarBack.setOnClickListener(
                    createBackClickListener(collectionBinding.getRoot()));
        }
        return Optional.ofNullable(collectionBinding).map(ViewDataBinding::getRoot).orElse(null);
    }

    /**
     * Shares ebookBinding with createEbookSecondLoadingView, and whichever runs first inflates and
     * wires it. Every call here reapplies the wide-screen state and the reader background colors,
     * which use dark resources only when the reader follows dark mode and this container is dark.
     */
    @Nullable
    private View createEbookLoadingView() {
        if (ebookBinding == null) {
            ebookBinding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                    R.layout.lite_ui_sdk_ebook_loading_layout, null, false);
            if (ebookBinding == null) {
                Logger.e(TAG, "createEbookLoadingView: inflate error");
                return null;
            }
            ebookBinding.setLifecycleOwner(ClassCastUtils.cast(activity, LifecycleOwner.class));
            ebookBinding.actionBarBack.setOnClickListener(createBackClickListener(ebookBinding.getRoot()));
        }
        if (ebookBinding == null) {
            return null;
        }
        // The width is re-read on each request, so with widths of 600 and 519 the flag comes out
        // true and false.
        int totalWidth = UIUtils.getAppWindowWidth(activity);
        ObservableBoolean observableBoolean = new ObservableBoolean(totalWidth >= WIDE_SCREEN_WIDTH);
        ebookBinding.setIsWideScreen(observableBoolean);
        ReaderBackgroundManager.NovelBackgroundColor novelBackgroundColor =
                ReaderBackgroundManager.getInstance().getNovelBackgroundColorResId();
        boolean showDarkMode = ReaderBackgroundManager.getInstance().isFollowDarkMode() && darkMode.get();
        ebookBinding.setBackgroundColorResId(
                new ObservableInt(novelBackgroundColor.getMainBgResId(showDarkMode)));
        ebookBinding.setActionBarColorResId(
                new ObservableInt(novelBackgroundColor.getAppbarBgResId(showDarkMode)));
        ebookBinding.setDarkMode(new ObservableBoolean(showDarkMode));
        return ebookBinding.getRoot();
    }

    /**
     * Uses the same shared binding but colors it with the fixed day or night loading background
     * and binds the container's darkMode observable.
     */
    @Nullable
    private View createEbookSecondLoadingView() {
        if (ebookBinding == null) {
            ebookBinding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                    R.layout.lite_ui_sdk_ebook_loading_layout, null, false);
            if (ebookBinding == null) {
                Logger.e(TAG, "createEbookLoadingView: inflate error");
                return null;
            }
            ebookBinding.setLifecycleOwner(ClassCastUtils.cast(activity, LifecycleOwner.class));
            ebookBinding.actionBarBack.setOnClickListener(createBackClickListener(ebookBinding.getRoot()));
        }
        if (ebookBinding == null) {
            return null;
        }
        int totalWidth = UIUtils.getAppWindowWidth(activity);
        ObservableBoolean observableBoolean = new ObservableBoolean(totalWidth >= WIDE_SCREEN_WIDTH);
        ebookBinding.setIsWideScreen(observableBoolean);
        ebookBinding.setBackgroundColorResId(new ObservableInt(darkMode.get()
                ? R.color.lite_ui_sdk_info_flow_loading_bg_night
                : R.color.lite_ui_sdk_info_flow_loading_bg));
        ebookBinding.setActionBarColorResId(new ObservableInt(darkMode.get()
                ? R.color.lite_ui_sdk_info_flow_loading_bg_night
                : R.color.lite_ui_sdk_info_flow_loading_bg));
        ebookBinding.setDarkMode(darkMode);
        return ebookBinding.getRoot();
    }

    /**
     * Each factory method calls the container's create method, so the views and bindings are
     * stored on the container rather than on the factory.
     */
    @NonNull
    private LoadingViewFactory createLoadingViewFactory() {
        return new LoadingViewFactory() {
            @Override
            @Nullable
            public View getCollectionLoadingView() {
                return createCollectionLoadingView();
            }

            @Override
            @Nullable
            public View getEbookLoadingType() {
                return createEbookLoadingView();
            }

            @Override
            @Nullable
            public View getEbookSecondLoadingType() {
                return createEbookSecondLoadingView();
            }

            @Override
            @Nullable
            public View getMusicPendantLoadingView() {
                return createMusicPendantLoadingView();
            }

            @Override
            @Nullable
            public View getNovelLoadingView() {
                return createNovelLoadingView();
            }

            @Override
            @Nullable
            public View getQuestionAnswerLoadingView(boolean requestLayout) {
                return createQuestionAnswerLoadingView(requestLayout);
            }
        };
    }

    /**
     * Plain inflation without data binding; the back button found by id is wired to
     * onMusicPendantBackClick.
     */
    @SuppressLint("InflateParams")
    @Nullable
    private View createMusicPendantLoadingView() {
        if (musicPendantView == null) {
            musicPendantView = LayoutInflater.from(activity).inflate(
                    R.layout.lite_ui_sdk_music_pendant_loading_layout, null);
            View actionBarBack = musicPendantView.findViewById(R.id.feedskit_loading_page_action_bar_back);
            actionBarBack.setOnClickListener(this::onMusicPendantBackClick);
        }
        return musicPendantView;
    }

    /**
     * Inflated once; the dark mode observable is rebound on every request.
     */
    @SuppressLint("InflateParams")
    @Nullable
    private View createNovelLoadingView() {
        if (novelBinding == null) {
            novelBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(activity), R.layout.lite_ui_sdk_novel_loading_layout, null, false);
            if (novelBinding == null) {
                Logger.e(TAG, "createNovelLoadingView: inflate error");
                return null;
            }
            novelBinding.feedskitLoadingPageActionBarBack.setOnClickListener(
                    createBackClickListener(novelBinding.getRoot()));
        }
        if (novelBinding == null) {
            return null;
        }
        novelBinding.setDarkMode(darkMode);
        return novelBinding.getRoot();
    }

    /**
     * 至少调用一次showLoadingView才需要调用
     */
    public void hideAllLoadingView() {
        Logger.i(TAG, "hideLoadingView all");
        if (!isContainerShowing()) {
            Logger.d(TAG, "hideAllLoadingView not init or has hidden!");
            return;
        }
        // Only the current view's timeout is removed, since hideProgressAndSchedule posted it on
        // that view.
        Optional.ofNullable(loadingView).ifPresent(view -> view.removeCallbacks(progressTimeoutRunnable));
        // Listeners get preHide before any visibility changes.
        notifyStatusListeners(false, null);
        // Every inflated view is hidden, not only the current one, so any type shown later starts
        // from GONE.
        if (collectionBinding != null) {
            setViewVisibility(collectionBinding.getRoot(), View.GONE);
        }
        if (novelBinding != null) {
            setViewVisibility(novelBinding.getRoot(), View.GONE);
        }
        if (questionAnswerBinding != null) {
            setViewVisibility(questionAnswerBinding.getRoot(), View.GONE);
        }
        if (ebookBinding != null) {
            setViewVisibility(ebookBinding.getRoot(), View.GONE);
        }
        if (musicPendantView != null) {
            setViewVisibility(musicPendantView, View.GONE);
        }
        setViewVisibility(loadingContainer, View.GONE);
    }

    /**
     * The lookup goes through the factory, so asking for a type never shown inflates it first, and
     * for ebook types it restyles the shared ebook view. Only the container and that type's view
     * are hidden; other views keep their visibility.
     */
    public void hideLoadingView(int hideType) {
        Logger.i(TAG, "hideLoadingView: " + hideType);
        if (!isContainerShowing()) {
            Logger.d(TAG, "hideLoadingView not init or has hidden!");
            return;
        }
        View hideLoadingView = getLoadingView(hideType);
        if (hideLoadingView == null) {
            Logger.d(TAG, "hideLoadingView not support pageMode, loadingView is null!");
            return;
        }
        hideLoadingView.removeCallbacks(progressTimeoutRunnable);
        Optional.ofNullable(loadingView).ifPresent(view -> view.removeCallbacks(progressTimeoutRunnable));
        notifyStatusListeners(false, null);
        setViewVisibility(loadingContainer, View.GONE);
        setViewVisibility(hideLoadingView, View.GONE);
        Logger.i(TAG, "LoadingView has hidden!");
    }

    /**
     * 当前loading页面是否可见
     *
     * @return boolean
     */
    public boolean isContainerShowing() {
        return loadingContainer != null && loadingContainer.getVisibility() == View.VISIBLE;
    }

    /**
     * Empties the whole shared list, including listeners added by other callers.
     */
    public void clearStatusListeners() {
        Optional.ofNullable(statusListeners).ifPresent(CopyOnWriteArrayList::clear);
    }

    public void removeStatusListener(CustomTabLoadingViewStatusListener viewStatusListener) {
        Optional.ofNullable(statusListeners)
                .ifPresent(listeners -> removeListenerFromList(viewStatusListener, listeners));
    }

    /**
     * Has to be called before showLoadingView for the placeholder to be attached.
     */
    public void setLoadingContainer(@NonNull FrameLayout loadingContainer) {
        this.loadingContainer = loadingContainer;
    }

    /**
     * show loading view
     *
     * @param viewType          int
     * @param orientation       int
     * @param webViewTranslateY int
     * @param delayLoading      whether the progress is shown with a delay
     */
    public void showLoadingView(int viewType, int orientation, int webViewTranslateY,
                                boolean delayLoading) {
        Logger.d(TAG, "showLoadingView: " + viewType + ", " + orientation);
        // When no view can be made, control falls back to hideLoadingView, which looks the same
        // type up again.
        loadingView = getLoadingView(viewType);
        if (loadingView == null) {
            hideLoadingView(viewType);
            return;
        }
        // Margin, padding and attachment are applied on every call, even when the container is
        // already showing.
        adjustBottomMargin(viewType);
        setWebViewTranslate(loadingView, webViewTranslateY);
        addToContainer(loadingView);
        // When already visible, only the progress indicator is updated; listeners are not told
        // again and the detail layout is not recomputed.
        if (isContainerShowing()) {
            updateProgress(delayLoading);
            Logger.w(TAG, "showLoadingView is showing!");
            return;
        }
        // A second lookup with requestLayout true runs after the view is in the container, so the
        // question/answer layout is sized from that container; for other types it reruns their
        // create step.
        getLoadingViewOfType(viewType, true);
        setViewVisibility(loadingView, View.VISIBLE);
        setViewVisibility(loadingContainer, View.VISIBLE);
        updateProgress(delayLoading);
        CustomTabLoadingViewType tabLoadingViewType = getViewType(viewType);
        notifyStatusListeners(true, tabLoadingViewType);
        Logger.i(TAG, "LoadingView has shown!");
    }

    /**
     * Ignored while hidden, so an offset given then is applied only by the next show.
     */
    public void updateWebViewTranslate(int translateY) {
        if (!isContainerShowing() || loadingView == null) {
            return;
        }
        setWebViewTranslate(loadingView, translateY);
    }

    /**
     * Creates the list on first use and skips a listener that is already present, so adding the
     * same one twice still notifies it only once.
     */
    public void addStatusListener(@Nullable CustomTabLoadingViewStatusListener statusListener) {
        if (statusListeners == null) {
            statusListeners = new CopyOnWriteArrayList<>();
        }
        if (!statusListeners.contains(statusListener)) {
            statusListeners.add(statusListener);
        }
    }

    /**
     * Types 1 and 3 are the collection and novel pages.
     */
    private boolean isBottomMarginType(int viewType) {
        return viewType == 1 || viewType == 3;
    }
}
