/*
 * Shows placeholder skeleton screens inside a host FrameLayout while a detail page loads, and
 * hides them afterwards. showLoadingView maps a skeleton type, a URL type and a page type to one
 * lazily inflated, cached view. It sizes and pads that view and adds it to the container, then
 * makes both visible. A spinner is scheduled to appear after 650 ms, and everything auto-hides
 * after 10 seconds. hideLoadingView hides either one resolved view or every cached view, and
 * registered LoadingViewStatusListeners hear onShow before/after and preHide around these
 * transitions. updateParentContainer must be called before anything can be shown, because every
 * display path checks the container.
 */
package com.huawei.feedskit.detailpage.loading;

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
import androidx.lifecycle.LifecycleOwner;

import com.huawei.feedskit.R;
import com.huawei.feedskit.common.base.utils.OrientationUtil;
import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.feedskit.common.util.StatusBarUtil;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.feedskit.databinding.FeedskitEbookLoadingViewBinding;
import com.huawei.feedskit.detailpage.helper.NewsDetailViewHelper;
import com.huawei.feedskit.detailpage.menu.SmartImageLoadingManager;
import com.huawei.feedskit.grs.ServiceLocationManager;
import com.huawei.feedskit.newsfeedv2.PageTypeManager;
import com.huawei.feedskit.nightmode.NightModeManager;
import com.huawei.feedskit.readbackground.ReaderBackgroundManager;
import com.huawei.feedskit.skinloader.SkinManager;
import com.huawei.feedskit.utils.UrlUtils;
import com.huawei.feedskit.utils.UrlUtils.UrlType;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.utils.Optional;
import com.huawei.hicloud.framework.utils.UIUtils;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds at most one instance of each skeleton view, inflated on first request and reused, so
 * repeated show/hide cycles only toggle visibility and adjust layout params. The container, the
 * current page type, the current view and the progress-bar reference are shared state read by the
 * delayed runnables.
 */
public class NewsFeedDetailLoadingContainer {
    private static final String TAG = "NewsFeedDetailLoadingContainer";

    /**
     * Upper bound in milliseconds (10 * 1000 = 10000) before hideLoadingViewRunnable hides every
     * skeleton, scheduled in postLoadingProgressBar.
     */
    private static final long LOADING_VIEW_MAX_DISPLAY_TIME = 10 * 1000L;
    /**
     * Compared against UIUtils.getAppWindowWidth, the same width that getScreenWidthByOrientation
     * passes through dp2px, so the threshold is in dp; a 600-wide window selects the wide ebook
     * layout, a 360-wide one does not.
     */
    private static final int WIDE_SCREEN_WIDTH_DP = 520;

    /**
     * Used for inflation, resources, window width and, for the ebook binding, as the lifecycle
     * owner.
     */
    private final Activity mActivity;

    /**
     * Invoked after a back tap on any skeleton that wires an action-bar back button; may be null,
     * in which case only the skeleton is hidden.
     */
    @Nullable
    private final Action0 mActionBack;
    /**
     * Passed into the ebook data binding only; no other skeleton reads it.
     */
    @Nullable
    private final UiChangeViewModel mUiChangeViewModel;
    /**
     * Created lazily on the first addViewStatusListener call; every notify/remove method is a
     * no-op while it is still null.
     */
    @Nullable
    private CopyOnWriteArrayList<LoadingViewStatusListener> viewStatusListeners;

    // 父亲容器
    @Nullable
    private FrameLayout mLoadingContainer;
    // 当前loadingView
    @Nullable
    private String mCurrentPageType;
    /**
     * Set by showLoadingView to the resolved view, and used by getLoadingViewType and
     * updateWebViewTranslate; it is not cleared when the skeleton is hidden.
     */
    @Nullable
    private View mCurrentLoadingView;
    /**
     * Last progress view found by postLoadingProgressBar; showLoadingProgressRunnable reads this
     * field when it runs, not when it was posted, so a later show can redirect a pending run.
     */
    @Nullable
    private View mLoadingProgressBar;

    // 推荐页详情大图
    @Nullable
    private View mDetailLoadingView;
    @Nullable
    private View mDetailLoadingImageAreaView;
    @Nullable
    private View mDetailLoadingNewsLogoView;
    /**
     * Horizontal inset in pixels, read once on first inflation and subtracted twice (left and
     * right) from the screen width when the large image area height is computed.
     */
    private int mDetailLoadingImagePadding;

    // 图集
    @Nullable
    private View mGalleryLoadingView;
    @Nullable
    private View mGalleryLoadingImageAreaView;
    @Nullable
    private View mGalleryLoadingItemView;
    // 无图模式时显示
    @Nullable
    private View mGalleryLoadingImageView;

    // PPS
    @Nullable
    private View mPpsLoadingView;
    // 视频
    @Nullable
    private View mVideoLoadingView;
    @Nullable
    private View mVideoLoadingVideoAreaView;

    // h5视频频道

    @Nullable
    private View mPwaShortVideoLoadingView;
    // 小视频
    @Nullable
    private View mPwaSmallVideoLoadingView;
    // h5新闻列表页
    @Nullable
    private View mH5NewsListLoadingView;
    // 媒体页
    @Nullable
    private View mSourcePageLoadingView;
    // 收藏页
    @Nullable
    private View mCollectionLoadingView;
    // 小说页
    @Nullable
    private View mNovelLoadingView;
    // 听一听页
    @Nullable
    private View mMusicPendantLoadingView;
    // 电子书
    @Nullable
    private FeedskitEbookLoadingViewBinding mEbookLoadingViewBinding;
    // 电商页面的loading页面
    @Nullable
    private View mEcommerceLoadingView;

    /**
     * Only stores collaborators; the container arrives later via updateParentContainer, and until
     * then isShowing is false and every show attempt stops at the container null checks.
     */
    public NewsFeedDetailLoadingContainer(@NonNull Activity activity, @Nullable Action0 actionBack,
            @Nullable UiChangeViewModel uiChangeViewModel) {
        this.mActivity = activity;
        this.mActionBack = actionBack;
        this.mUiChangeViewModel = uiChangeViewModel;
    }

    /**
     * Ignores a listener already present, so registering twice does not produce duplicate
     * callbacks. The copy-on-write list lets a listener remove itself during notification without
     * a ConcurrentModificationException.
     */
    public void addViewStatusListener(LoadingViewStatusListener listener) {
        if (viewStatusListeners == null) {
            viewStatusListeners = new CopyOnWriteArrayList<>();
        }
        if (!viewStatusListeners.contains(listener)) {
            viewStatusListeners.add(listener);
        }
    }

    /**
     * Attaches the skeleton to the container only if it is not already a direct child. When the
     * container is absent, the view is left detached and the method just logs.
     */
    private void addLoadingView(@NonNull View loadingView) {
        ViewParent parent = loadingView.getParent();
        if (mLoadingContainer == null) {
            Logger.i(TAG, "LoadingContainer is null");
            return;
        }
        if (parent == mLoadingContainer) {
            Logger.d(TAG, "LoadingContainer has been added");
            return;
        }
        // An Android view can have only one parent and addView throws if it already has one, so
        // the view is detached from any previous parent first.
        ViewUtils.removeViewFromParent(loadingView);
        mLoadingContainer.addView(loadingView);
    }

    /**
     * Collection skeleton, chosen for skeleton type 1. Its back button calls the back action
     * immediately, but hides the skeleton only after a 350 ms delay, removing any pending spinner
     * callback at that point.
     */
    @SuppressLint("InflateParams")
    private View getCollectionLoadingView() {
        if (mCollectionLoadingView == null) {
            mCollectionLoadingView = LayoutInflater.from(mActivity)
                    .inflate(R.layout.feedskit_info_flow_collection_loading_layout, null);
            mCollectionLoadingView.findViewById(R.id.feedskit_loading_page_action_bar_back)
                    .setOnClickListener(v -> {
                        if (mCollectionLoadingView != null) {
                            // The hide is posted on the skeleton itself, so it only runs while
                            // that view is attached to a window.
                            mCollectionLoadingView.postDelayed(this::hideCollectionLoadingView, 350);
                        }
                        if (mActionBack != null) {
                            mActionBack.call();
                        }
                    });
        }
        return mCollectionLoadingView;
    }

    /**
     * Large-image detail skeleton, used both for skeleton type 6 (with status bar height) and as
     * the final fallback (without). The status-bar spacer is resized on every call, even when
     * requestLayout is false, because the two callers need different heights for the same cached
     * view.
     */
    @SuppressLint("InflateParams")
    private View getDetailLoadingView(int orientation, boolean requestLayout, boolean isNeedSetStatusBarHeight) {
        Logger.d(TAG, "getDetailLoadingView: " + orientation + ", " + requestLayout);
        if (mDetailLoadingView == null) {
            // 防止被反复inflate，只初始化一次
            mDetailLoadingView = LayoutInflater.from(mActivity)
                    .inflate(R.layout.feedskit_info_flow_detail_loading_layout, null);
            mDetailLoadingImageAreaView = mDetailLoadingView.findViewById(R.id.info_flow_detail_image_area);
            mDetailLoadingNewsLogoView = mDetailLoadingView.findViewById(R.id.info_flow_detail_news_logo);
            mDetailLoadingImagePadding = mActivity.getResources()
                    .getDimensionPixelOffset(R.dimen.margin_l);
        }
        // 特殊处理状态栏高度
        View statueBarView = mDetailLoadingView.findViewById(R.id.info_flow_detail_status_bar);
        // The spacer height is rewritten each time rather than only at inflation, so switching
        // from the type 6 path to the fallback path collapses it back to 0.
        if (statueBarView != null) {
            ViewGroup.LayoutParams params = statueBarView.getLayoutParams();
            // 不需要状态栏高度时，明确置为0
            params.height = isNeedSetStatusBarHeight ? StatusBarUtil.getStatusBarHeightPx(statueBarView.getContext())
                    : 0;
            statueBarView.setLayoutParams(params);
        }

        // Only showLoadingView requests layout; hideLoadingView resolves the view with
        // requestLayout false and so leaves sizes untouched.
        if (requestLayout) {
            requestDetailLoadingViewLayout(orientation);
        }

        // 无图模式，显示logo
        if (SmartImageLoadingManager.instance().isNoImageEnable()) {
            // The logo is only ever made visible here, never hidden again in this class, so once
            // no-image mode has shown it, it stays visible in later shows.
            if (mDetailLoadingNewsLogoView != null) {
                mDetailLoadingNewsLogoView.setVisibility(View.VISIBLE);
            }
        }
        return mDetailLoadingView;
    }

    /**
     * Ebook skeleton backed by a data binding; returns null only when the binding could not be
     * inflated, in which case showLoadingView falls back to hiding everything. Wide-screen mode
     * and colors are recomputed on every call so that window size and reader settings are
     * reflected.
     */
    @Nullable
    private View getEbookSkeletonType(@Nullable String currentPageType) {
        // Binding setup (view model, lifecycle owner, back handler) runs only once; later calls
        // just refresh the width flag and the colors below.
        if (mEbookLoadingViewBinding == null) {
            // 防止被反复inflate，只初始化一次
            mEbookLoadingViewBinding = DataBindingUtil.inflate(LayoutInflater.from(mActivity),
                    R.layout.feedskit_ebook_loading_view, null, false);
            // DataBindingUtil.inflate can yield null, for example when the layout is not a
            // data-binding layout, so this path returns without caching and the next call tries
            // again.
            if (mEbookLoadingViewBinding == null) {
                Logger.e(TAG, "getEbookSkeletonType: inflate error");
                return null;
            }
            // The lifecycle owner lets LiveData inside the bound view model update the layout; the
            // activity is cast rather than assumed to be a LifecycleOwner.
            mEbookLoadingViewBinding.setUiChangeViewModel(mUiChangeViewModel);
            mEbookLoadingViewBinding.setLifecycleOwner(ClassCastUtils.cast(mActivity, LifecycleOwner.class));
            mEbookLoadingViewBinding.actionBarBack.setOnClickListener(v -> {
                if (mEbookLoadingViewBinding != null) {
                    mEbookLoadingViewBinding.getRoot()
                            .postDelayed(this::hideEbookLoadingView, 350);
                }
                if (mActionBack != null) {
                    mActionBack.call();
                }
            });
        }
        // Recomputed per call so a multi-window or fold change between shows switches the layout.
        int windowWidth = UIUtils.getAppWindowWidth(mActivity);
        if (windowWidth >= WIDE_SCREEN_WIDTH_DP) {
            mEbookLoadingViewBinding.setIsWideScreen(true);
        } else {
            mEbookLoadingViewBinding.setIsWideScreen(false);
        }

        // Pages of the ebook-other kind, including the ones routed here by the
        // fullscreen-third-page and skeleton-type-5 branches, use the generic loading color for
        // both background and action bar and always follow dark mode. Other ebook pages mirror the
        // reader background chosen in the reader settings.
        if (NewsFeedInfo.isEbookOther(currentPageType)) {
            int resId = R.color.feedskit_info_flow_loading_bg;
            mEbookLoadingViewBinding.setBackgroundColorResId(resId);
            mEbookLoadingViewBinding.setActionBarColorResId(resId);
            mEbookLoadingViewBinding.setFollowDarkMode(true);
        } else {
            // Reader settings decide both the color pair and whether dark mode is followed, so the
            // skeleton matches the reader page that will replace it.
            ReaderBackgroundManager.NovelBackgroundColor backgroundColor = ReaderBackgroundManager.getInstance()
                    .getNovelBackgroundColorResId();
            boolean isFollowDarkMode = ReaderBackgroundManager.getInstance()
                    .isFollowDarkMode();

            mEbookLoadingViewBinding.setBackgroundColorResId(
                    backgroundColor.getMainBgResId(isFollowDarkMode));
            mEbookLoadingViewBinding.setActionBarColorResId(
                    backgroundColor.getAppbarBgResId(isFollowDarkMode));
            mEbookLoadingViewBinding.setFollowDarkMode(isFollowDarkMode);
        }
        return mEbookLoadingViewBinding.getRoot();
    }

    /**
     * Used for skeleton type 8 and for e-commerce page types. The day and night spinners are
     * separate views and exactly one of them is made visible on each call, according to the
     * current night mode.
     */
    @SuppressLint("InflateParams")
    private View getEcommerceLoadingView() {
        if (mEcommerceLoadingView == null) {
            // 防止被反复inflate，只初始化一次
            mEcommerceLoadingView = LayoutInflater.from(mActivity)
                    .inflate(R.layout.feedskit_info_flow_ecommerce_loading_layout, null);
        }

        // These lookups run on every call because night mode can change between shows; the views
        // are not cached in fields.
        View progressBar = mEcommerceLoadingView.findViewById(R.id.progress_bar);
        View progressDarkBar = mEcommerceLoadingView.findViewById(R.id.progress_bar_night);
        // If either id is missing, ViewUtils.setViewVisibility receives null; the other spinner is
        // still toggled.
        if (NightModeManager.isNightMode()) {
            ViewUtils.setViewVisibility(progressBar, View.GONE);
            ViewUtils.setViewVisibility(progressDarkBar, View.VISIBLE);
        } else {
            ViewUtils.setViewVisibility(progressBar, View.VISIBLE);
            ViewUtils.setViewVisibility(progressDarkBar, View.GONE);
        }
        return mEcommerceLoadingView;
    }

    /**
     * Picture-gallery skeleton for INFO_FLOW_PICTURE_GALLERY URLs. Its item view and logo are
     * resized only when layout is requested.
     */
    @SuppressLint("InflateParams")
    private View getGalleryLoadingView(int orientation, boolean requestLayout) {
        Logger.d(TAG, "getGalleryLoadingView: " + orientation + ", " + requestLayout);
        if (mGalleryLoadingView == null) {
            // 防止被反复inflate，只初始化一次
            mGalleryLoadingView = LayoutInflater.from(mActivity)
                    .inflate(R.layout.feedskit_info_flow_gallery_loading_layout, null);
            mGalleryLoadingImageAreaView = mGalleryLoadingView.findViewById(R.id.info_flow_gallery_image_area);
            mGalleryLoadingImageView = mGalleryLoadingView.findViewById(R.id.info_flow_gallery_image);
            mGalleryLoadingItemView = mGalleryLoadingView.findViewById(R.id.info_flow_gallery_item_view);
        }

        // requestGalleryLoadingViewLayout may turn the item view invisible on large screens, so it
        // must run before the logo visibility check below.
        if (requestLayout) {
            requestGalleryLoadingViewLayout();
        }

        // 无图模式，显示logo
        if (SmartImageLoadingManager.instance().isNoImageEnable()) {
            // As with the detail logo, the gallery image is only ever set visible here, never
            // hidden again by this class.
            if (mGalleryLoadingImageView != null) {
                mGalleryLoadingImageView.setVisibility(View.VISIBLE);
            }
        }
        return mGalleryLoadingView;
    }

    /**
     * H5 news-list skeleton shared by the video-channel and non-video-channel list URL types. Each
     * call chooses which lower section is visible; only the video-channel variant resizes its
     * three video placeholders.
     */
    @SuppressLint("InflateParams")
    private View getH5NewsListLoadingView(UrlUtils.UrlType urlType, boolean requestLayout) {
        if (mH5NewsListLoadingView == null) {
            // 防止被反复inflate，只初始化一次
            mH5NewsListLoadingView = LayoutInflater.from(mActivity)
                    .inflate(R.layout.feedskit_h5_news_list_loading_view, null);
        }

        // Generic lower section, shown for every URL type except the non-video channel list.
        View pwaNonVideoChannelBelow = mH5NewsListLoadingView.findViewById(R.id.h5_news_list_layout_no_logo_below);
        // Also hides the region section that does not apply, before the branch below decides
        // whether the returned one is shown.
        View defaultBelow = getH5NonVideoChannelBelow(mH5NewsListLoadingView);

        // Example: in China with a non-video channel list, the oversea section is GONE, the
        // domestic section becomes VISIBLE and the generic one GONE. With a video channel list,
        // both region sections end GONE and only the generic one shows.
        if (urlType == UrlUtils.UrlType.H5_NON_VIDEO_CHANNEL_NEWS_LIST) {
            changeViewVisibility(pwaNonVideoChannelBelow, View.GONE);
            changeViewVisibility(defaultBelow, View.VISIBLE);
        } else {
            changeViewVisibility(pwaNonVideoChannelBelow, View.VISIBLE);
            changeViewVisibility(defaultBelow, View.GONE);
        }

        // Example: a 1080 px usable width gives 1080 * 9 / 16 = 607 px per placeholder, using
        // integer division.
        if (requestLayout && urlType == UrlUtils.UrlType.H5_VIDEO_CHANNEL_NEWS_LIST) {
            // 按屏幕宽度以16:9设置高度
            int fakeAreaViewHeight = getScreenWidthByOrientation() * 9 / 16;

            // The three placeholder ids are shared with the PWA short-video layout, so both
            // skeletons size them the same way.
            View fakeAreaView1 = mH5NewsListLoadingView.findViewById(R.id.feedskit_pwa_video_loading_fake_area_1);
            View fakeAreaView2 = mH5NewsListLoadingView.findViewById(R.id.feedskit_pwa_video_loading_fake_area_2);
            View fakeAreaView3 = mH5NewsListLoadingView.findViewById(R.id.feedskit_pwa_video_loading_fake_area_3);

            changeViewHeight(fakeAreaView1, fakeAreaViewHeight);
            changeViewHeight(fakeAreaView2, fakeAreaViewHeight);
            changeViewHeight(fakeAreaView3, fakeAreaViewHeight);
        }
        return mH5NewsListLoadingView;
    }

    /**
     * Returns the region-specific lower section for the current service location and hides the
     * other one; the caller decides whether the returned section is visible.
     */
    private View getH5NonVideoChannelBelow(@NonNull View loadingView) {
        View inlandChannelNewsListBelow = loadingView.findViewById(R.id.news_list_layout_no_logo_below_domestic);
        View outerChannelNewsListBelow = loadingView.findViewById(R.id.news_list_layout_no_logo_below_oversea);

        // Only one region section can be visible afterwards, because the other is forced GONE
        // before the caller runs.
        if (ServiceLocationManager.getInstance()
                .isInChina()) {
            ViewUtils.setViewVisibility(outerChannelNewsListBelow, View.GONE);
            return inlandChannelNewsListBelow;
        } else {
            ViewUtils.setViewVisibility(inlandChannelNewsListBelow, View.GONE);
            return outerChannelNewsListBelow;
        }
    }

    /**
     * 根据pageType获取loadingView(默认 不改变loadingView的大小)
     *
     * @param skeletonType 详情页的详情页面骨架屏类型
     * @param urlType      URL的类型
     * @param currentPageType：页面模式
     * @return 对应模式的LoadingView
     */
    @Nullable
    private View getLoadingView(int skeletonType, UrlUtils.UrlType urlType, @Nullable String currentPageType) {
        // Orientation is passed as -1 and requestLayout as false, yet the resolved getter still
        // applies its per-call side effects: status bar spacer, no-image logo, H5 section
        // visibility, ebook colors and the night spinner.
        return getLoadingViewAndRequestLayout(skeletonType, urlType, currentPageType, -1, false);
    }

    /**
     * 根据pageType获取loadingView(设置loadingView的大小)
     *
     * @param skeletonType 详情页的详情页面骨架屏类型
     * @param urlType         URL的类型
     * @param currentPageType：页面模式
     * @param orientation     loadingView的方向
     * @param requestLayout   是否需要更改loadingView的大小
     * @return 对应模式的LoadingView
     */
    @Nullable
    private View getLoadingViewAndRequestLayout(int skeletonType, UrlUtils.UrlType urlType,
            @Nullable String currentPageType, int orientation, boolean requestLayout) {
        /* 先根据skeletonType判定
         * 1.问答
         * 2.听一听
         * 3.收藏
         * 4.小说
         * 5.看一看列表页
         * 6.小说2级页
         */
        if (isQuestionAnswerSkeletonType(skeletonType)) {
            // Skeleton types win over page and URL types; they are checked in the order 6, 7, 1,
            // 3, 8, 5, and any other value, such as 0, falls through to the page-type checks.
            return getDetailLoadingView(orientation, requestLayout, true);
        } else if (isMusicPendantSkeletonType(skeletonType)) {
            return getMusicPendantView();
        } else if (isCollectionSkeletonType(skeletonType)) {
            return getCollectionLoadingView();
        } else if (isNovelSkeletonType(skeletonType)) {
            return getNovelLoadingView();
        } else if (isVisionListPageSkeletonType(skeletonType)) {
            return getEcommerceLoadingView();
        } else if (isNovelSecondLevelSkeletonType(skeletonType)) {
            return getEbookSkeletonType(PageTypeManager.DetailPageType.EBOOK_OTHER_PAGE.getPageType());
        }
        // 根据pageType判定
        if (NewsFeedInfo.isFullscreenThirdPage(currentPageType)) {
            // Fullscreen third pages reuse the ebook skeleton, forced into the ebook-other color
            // scheme whatever their actual page type.
            return getEbookSkeletonType(PageTypeManager.DetailPageType.EBOOK_OTHER_PAGE.getPageType());
        } else if (NewsFeedInfo.isEbookPage(currentPageType)) {
            return getEbookSkeletonType(currentPageType);
        } else if (NewsFeedInfo.isEcommerceChannel(currentPageType)) {
            return getEcommerceLoadingView();
        } else if (urlType == UrlType.WEB_PAGE) {
            // Returning null makes showLoadingView hide every skeleton and makes hideLoadingView
            // return early, so plain web pages never get a placeholder.
            Logger.i(TAG, "getLoadingViewAndRequestLayout is webPage");
            return null;
        } else if (urlType == UrlType.INFO_FLOW_VIDEO_LIVE) {
            Logger.i(TAG, "getLoadingViewAndRequestLayout pageType=" + currentPageType);
            // For video/live URLs, the page type picks between the PWA short-video, PWA
            // small-video and native video skeletons.
            if (NewsFeedInfo.isShortVideoPage(currentPageType)) {
                return getPwaShortVideoLoadingView(requestLayout);
            } else if (NewsFeedInfo.isSmallVideoPage(currentPageType)) {
                return getPwaSmallVideoLoadingView();
            } else {
                return getVideoLoadingView(orientation, requestLayout);
            }
        } else if (urlType == UrlType.INFO_FLOW_PICTURE_GALLERY) {
            return getGalleryLoadingView(orientation, requestLayout);
        } else if (urlType == UrlType.INFO_FLOW_CPAD) {
            return getPpsLoadingView();
        } else if (urlType == UrlType.H5_VIDEO_CHANNEL_NEWS_LIST || urlType == UrlType.H5_NON_VIDEO_CHANNEL_NEWS_LIST) {
            return getH5NewsListLoadingView(urlType, requestLayout);
        } else if (StringUtils.equals(currentPageType, PageTypeManager.DetailPageType.SOURCE_LANDING_PAGE.getPageType())) {
            return getSourcePageLoadingView();
        }
        // Fallback for every unmatched combination, including a null page type with a null or
        // unlisted URL type; this path skips the status bar spacer height.
        return getDetailLoadingView(orientation, requestLayout, false);
    }

    /**
     * Classifies the current skeleton by object identity against the cached views; ebook detail
     * also requires the page type to match. Anything else reports OTHER to the listeners.
     */
    private LoadingViewType getLoadingViewType(@Nullable String currentPageType) {
        // The music pendant check runs first, so it wins if both comparisons could match.
        if (mMusicPendantLoadingView == mCurrentLoadingView) {
            return LoadingViewType.MUSIC_PENDANT;
        } else if (mEbookLoadingViewBinding != null && mEbookLoadingViewBinding.getRoot() == mCurrentLoadingView && NewsFeedInfo.isEbookDetail(
                currentPageType)) {
            return LoadingViewType.EBOOK_DETAIL;
        }
        return LoadingViewType.OTHER;
    }

    /**
     * Music pendant skeleton for skeleton type 7; its back button hides it at once, unlike the
     * collection, novel and ebook skeletons, which delay the hide by 350 ms.
     */
    @SuppressLint("InflateParams")
    private View getMusicPendantView() {
        if (mMusicPendantLoadingView == null) {
            mMusicPendantLoadingView = LayoutInflater.from(mActivity)
                    .inflate(R.layout.feedskit_info_flow_music_pendant_loading_layout, null);
            mMusicPendantLoadingView.findViewById(R.id.feedskit_loading_page_action_bar_back)
                    .setOnClickListener(v -> {
                        // Hides only this skeleton; the container's visibility is left as is.
                        hideMusicPendantView();
                        if (mActionBack != null) {
                            mActionBack.call();
                        }
                    });
        }
        return mMusicPendantLoadingView;
    }

    /**
     * Novel skeleton for skeleton type 3, with the same delayed-hide back behavior as the
     * collection skeleton.
     */
    @SuppressLint("InflateParams")
    private View getNovelLoadingView() {
        if (mNovelLoadingView == null) {
            mNovelLoadingView = LayoutInflater.from(mActivity)
                    .inflate(R.layout.feedskit_info_flow_novel_loading_layout, null);
            mNovelLoadingView.findViewById(R.id.feedskit_loading_page_action_bar_back)
                    .setOnClickListener(v -> {
                        if (mNovelLoadingView != null) {
                            // Posted on the skeleton itself, so it only runs while the view is
                            // attached; the back action below is called without waiting for it.
                            mNovelLoadingView.postDelayed(this::hideNovelLoadingView, 350);
                        }
                        if (mActionBack != null) {
                            mActionBack.call();
                        }
                    });
        }
        return mNovelLoadingView;
    }

    /**
     * Skeleton for INFO_FLOW_CPAD URLs; it has no back button and no per-call adjustments.
     */
    @SuppressLint("InflateParams")
    private View getPpsLoadingView() {
        if (mPpsLoadingView == null) {
            mPpsLoadingView = LayoutInflater.from(mActivity)
                    .inflate(R.layout.feedskit_pps_loading_tab, null);
        }
        return mPpsLoadingView;
    }

    /**
     * PWA short-video skeleton, chosen for video/live URLs on short-video pages. Its back button
     * hides it immediately and then calls the back action.
     */
    @SuppressLint("InflateParams")
    private View getPwaShortVideoLoadingView(boolean requestLayout) {
        if (mPwaShortVideoLoadingView == null) {
            mPwaShortVideoLoadingView = LayoutInflater.from(mActivity)
                    .inflate(R.layout.feedskit_info_flow_detail_pwa_video_loading_layout, null);
            mPwaShortVideoLoadingView.findViewById(R.id.feedskit_detail_pwa_video_loading_action_bar_back)
                    .setOnClickListener(v -> {
                        hidePwaShortVideoLoadingView();
                        if (mActionBack != null) {
                            mActionBack.call();
                        }
                    });
        }
        // Same 16:9 sizing as the H5 video channel list; for example, a 720 px usable width gives
        // 405 px placeholders.
        if (requestLayout) {
            int fakeAreaViewHeight = getScreenWidthByOrientation() * 9 / 16;
            View fakeAreaView1 = mPwaShortVideoLoadingView.findViewById(R.id.feedskit_pwa_video_loading_fake_area_1);
            View fakeAreaView2 = mPwaShortVideoLoadingView.findViewById(R.id.feedskit_pwa_video_loading_fake_area_2);
            View fakeAreaView3 = mPwaShortVideoLoadingView.findViewById(R.id.feedskit_pwa_video_loading_fake_area_3);
            changeViewHeight(fakeAreaView1, fakeAreaViewHeight);
            changeViewHeight(fakeAreaView2, fakeAreaViewHeight);
            changeViewHeight(fakeAreaView3, fakeAreaViewHeight);
        }
        return mPwaShortVideoLoadingView;
    }

    /**
     * PWA small-video skeleton for video/live URLs on small-video pages; it is never resized.
     */
    @SuppressLint("InflateParams")
    private View getPwaSmallVideoLoadingView() {
        if (mPwaSmallVideoLoadingView == null) {
            mPwaSmallVideoLoadingView = LayoutInflater.from(mActivity)
                    .inflate(R.layout.feedskit_info_flow_pwa_small_video_loading_layout, null);
            mPwaSmallVideoLoadingView.findViewById(R.id.feedskit_loading_page_action_bar_back)
                    .setOnClickListener(v -> {
                        hidePwaSmallVideoLoadingView();
                        if (mActionBack != null) {
                            mActionBack.call();
                        }
                    });
        }
        return mPwaSmallVideoLoadingView;
    }

    /**
     * @return 根据方向获取宽度
     */
    private int getScreenWidthByOrientation() {
        // Without a container, 0 is returned, so every 16:9 height derived from it becomes 0, and
        // the detail image height becomes negative through the padding subtraction.
        if (mLoadingContainer == null) {
            return 0;
        }
        // The window width is treated as dp and converted to pixels, then the container's
        // horizontal padding is removed. Example: 360 dp at density 3 gives 1080 px, and with 24
        // px padding on each side the result is 1032 px.
        return UIUtils.dp2px(mActivity, UIUtils.getAppWindowWidth(mLoadingContainer.getContext()))
                - mLoadingContainer.getPaddingLeft() - mLoadingContainer.getPaddingRight();
    }

    /**
     * Source landing page skeleton, chosen only when the page type string equals the source
     * landing type and no earlier URL rule matched.
     */
    @SuppressLint("InflateParams")
    private View getSourcePageLoadingView() {
        if (mSourcePageLoadingView == null) {
            mSourcePageLoadingView = LayoutInflater.from(mActivity)
                    .inflate(R.layout.feedskit_info_flow_source_page_loading_layout, null);
            mSourcePageLoadingView.findViewById(R.id.feedskit_loading_page_action_bar_back)
                    .setOnClickListener(v -> {
                        hideSourcePageLoadingView();
                        if (mActionBack != null) {
                            mActionBack.call();
                        }
                    });
        }
        return mSourcePageLoadingView;
    }

    /**
     * Native video skeleton for video/live URLs that are neither short- nor small-video pages.
     */
    @SuppressLint("InflateParams")
    private View getVideoLoadingView(int orientation, boolean requestLayout) {
        Logger.d(TAG, "getVideoLoadingView: " + orientation + ", " + requestLayout);
        if (mVideoLoadingView == null) {
            // 防止被反复inflate，只初始化一次
            mVideoLoadingView = LayoutInflater.from(mActivity)
                    .inflate(R.layout.feedskit_info_flow_video_loading_layout, null);
            mVideoLoadingVideoAreaView = mVideoLoadingView.findViewById(R.id.info_flow_video_area);
        }

        // Only the video area height changes; orientation is logged but the size comes from the
        // current container width.
        if (requestLayout) {
            requestVideoLoadingViewLayout();
        }
        return mVideoLoadingView;
    }

    /**
     * Besides hiding, this drops a pending spinner callback posted on this view, so the spinner
     * will not pop up on a hidden skeleton.
     */
    private void hideCollectionLoadingView() {
        changeViewVisibility(mCollectionLoadingView, View.GONE);
        if (mCollectionLoadingView != null) {
            // The auto-hide callback posted on the same view is not removed here; when it fires,
            // hideLoadingView() returns early once the container is GONE.
            mCollectionLoadingView.removeCallbacks(showLoadingProgressRunnable);
        }
    }

    /**
     * Hides only the skeleton; pending callbacks on it are left in place.
     */
    private void hideDetailLoadingView() {
        changeViewVisibility(mDetailLoadingView, View.GONE);
    }

    /**
     * Logs instead of hiding when the binding was never inflated, which happens on every full hide
     * that runs before any ebook skeleton has been requested.
     */
    private void hideEbookLoadingView() {
        if (mEbookLoadingViewBinding == null) {
            Logger.e(TAG, "hideEbookLoadingView: mEbookLoadingViewBinding is null");
            return;
        }
        changeViewVisibility(mEbookLoadingViewBinding.getRoot(), View.GONE);
        // Cancels a spinner run that was scheduled on the ebook root.
        mEbookLoadingViewBinding.getRoot().removeCallbacks(showLoadingProgressRunnable);
    }

    /**
     * Also cancels a pending spinner callback on the e-commerce view.
     */
    private void hideEcommerceLoadingView() {
        changeViewVisibility(mEcommerceLoadingView, View.GONE);
        if (mEcommerceLoadingView != null) {
            mEcommerceLoadingView.removeCallbacks(showLoadingProgressRunnable);
        }
    }

    private void hideGalleryLoadingView() {
        changeViewVisibility(mGalleryLoadingView, View.GONE);
    }

    private void hideH5NewsListLoadingView() {
        changeViewVisibility(mH5NewsListLoadingView, View.GONE);
    }

    /**
     * Like the ebook hide, it logs when the view was never inflated; every full hide reaches this
     * line.
     */
    private void hideMusicPendantView() {
        // The log text names a binding although this skeleton is a plain inflated view.
        if (mMusicPendantLoadingView == null) {
            Logger.e(TAG, "hideMusicPendantView: mMusicPendantLoadingTabBinding is null");
            return;
        }
        changeViewVisibility(mMusicPendantLoadingView, View.GONE);
        mMusicPendantLoadingView.removeCallbacks(showLoadingProgressRunnable);
    }

    /**
     * Cancels a pending spinner callback on the novel view as well.
     */
    private void hideNovelLoadingView() {
        changeViewVisibility(mNovelLoadingView, View.GONE);
        if (mNovelLoadingView != null) {
            mNovelLoadingView.removeCallbacks(showLoadingProgressRunnable);
        }
    }

    private void hidePpsLoadingView() {
        changeViewVisibility(mPpsLoadingView, View.GONE);
    }

    /**
     * Visibility only; callbacks posted on this view are not cancelled.
     */
    private void hidePwaShortVideoLoadingView() {
        changeViewVisibility(mPwaShortVideoLoadingView, View.GONE);
    }

    /**
     * Also cancels a pending spinner callback on the small-video view.
     */
    private void hidePwaSmallVideoLoadingView() {
        changeViewVisibility(mPwaSmallVideoLoadingView, View.GONE);
        if (mPwaSmallVideoLoadingView != null) {
            mPwaSmallVideoLoadingView.removeCallbacks(showLoadingProgressRunnable);
        }
    }

    private void hideSourcePageLoadingView() {
        changeViewVisibility(mSourcePageLoadingView, View.GONE);
    }

    private void hideVideoLoadingView() {
        changeViewVisibility(mVideoLoadingView, View.GONE);
    }

    /**
     * True for skeletons that must reach the bottom edge of the container's parent.
     */
    private boolean isNeedRemoveContainerBottomMargin(int skeletonType,
            UrlType urlType, @Nullable String pageType) {
        // && binds tighter than ||, so the video/live URL requirement applies only to the PWA
        // video page test; source, immersive, topic and web-toolbar page types and skeleton types
        // 1, 3 and 7 qualify on their own.
        return urlType == UrlType.INFO_FLOW_VIDEO_LIVE && NewsFeedInfo.isPwaVideoPage(pageType)
                || NewsFeedInfo.isSourcePage(pageType)
                || NewsFeedInfo.isImmersive(pageType)
                || NewsFeedInfo.isNormalTopic(pageType)
                || NewsFeedInfo.isWebToolBarPage(pageType)
                || isCollectionSkeletonType(skeletonType)
                || isNovelSkeletonType(skeletonType)
                || isMusicPendantSkeletonType(skeletonType);
    }

    /**
     * Restarts both timers for a visible skeleton: its progress view is hidden now, shown 650 ms
     * later, and the whole skeleton is auto-hidden after 10 s. Calling it again, for example on a
     * repeated show, pushes both deadlines back.
     */
    private void postLoadingProgressBar(@Nullable View loadingView,
            @NonNull Runnable showLoadingProgressRunnable) {
        if (loadingView == null) {
            return;
        }
        // 避免重复调用
        loadingView.removeCallbacks(showLoadingProgressRunnable);
        // Both runnables are removed before the visibility check, so calling this on a hidden view
        // cancels its timers without rescheduling them.
        loadingView.removeCallbacks(hideLoadingViewRunnable);

        // A skeleton that is not VISIBLE gets no timers; showLoadingView sets visibility before
        // its second call for this reason.
        int visibility = loadingView.getVisibility();
        if (visibility != View.VISIBLE) {
            return;
        }
        // The shared field is overwritten even when the lookup returns null; skeletons without
        // this id then get no timers at all, including no 10 s auto-hide.
        mLoadingProgressBar = loadingView.findViewById(R.id.feedskit_loading_progress);
        if (mLoadingProgressBar == null) {
            return;
        }
        // 隐藏转圈View
        mLoadingProgressBar.setVisibility(View.GONE);
        // 0.65秒后转圈加载
        long showLoadingDelay = 650;
        // Both callbacks are posted on the skeleton view, so they only run while it is attached
        // and can be cancelled through the same view.
        loadingView.postDelayed(showLoadingProgressRunnable, showLoadingDelay);
        // loadingView展示10秒后自动隐藏
        loadingView.postDelayed(hideLoadingViewRunnable, LOADING_VIEW_MAX_DISPLAY_TIME);
    }

    /**
     * 部分页面LoadingView需要覆盖底部
     */
    private void removeContainerBottomMargin(int skeletonType,
            UrlType urlType, @Nullable String pageType) {
        // Logs and leaves the layout unchanged when no container has been set.
        if (mLoadingContainer == null) {
            Logger.w(TAG, "mLoadingContainer is null!");
            return;
        }
        // Only the listed skeleton/page combinations drop the margin; for the rest it is left as
        // is.
        if (!isNeedRemoveContainerBottomMargin(skeletonType, urlType, pageType)) {
            return;
        }
        // The cast goes through ClassCastUtils, and the null check below covers params that are
        // not FrameLayout.LayoutParams.
        FrameLayout.LayoutParams containerParams = ClassCastUtils.cast(
                mLoadingContainer.getLayoutParams(), FrameLayout.LayoutParams.class);
        // Only a positive margin is rewritten; this class never restores it, so later shows of
        // other skeletons keep a zero margin.
        if (containerParams != null && containerParams.bottomMargin > 0) {
            Logger.i(TAG, "showLoadingView mLoadingContainer.bottomMargin"
                    + containerParams.bottomMargin);
            containerParams.bottomMargin = 0;
            mLoadingContainer.setLayoutParams(containerParams);
        }
    }

    /**
     * 根据屏幕宽度设置详情大图区域和logo的大小
     *
     * @param orientation 方向
     */
    private void requestDetailLoadingViewLayout(int orientation) {
        // Example: 1080 px usable width and a 48 px padding give (1080 - 96) * 9 / 16 = 553 px,
        // using integer division.
        int fakeAreaViewHeight = (getScreenWidthByOrientation() - mDetailLoadingImagePadding * 2)
                * 9 / 16;
        changeViewHeight(mDetailLoadingImageAreaView, fakeAreaViewHeight);

        // Landscape or tablet devices get the larger logo drawable and the 64 dp size; other
        // devices get the news logo at 32 dp.
        boolean isLargeScreen = OrientationUtil.isLandscapeOrPadDevice();

        int logoResId = isLargeScreen ? R.drawable.feedskit_ic_logo_big
                : R.drawable.feedskit_ic_news_logo;
        SkinManager.getInstance()
                .setViewBackground(mDetailLoadingNewsLogoView, logoResId);
        int resourceID = isLargeScreen ? R.dimen.feedskit_cs_64_dp : R.dimen.feedskit_cs_32_dp;
        int size = mActivity.getResources()
                .getDimensionPixelOffset(resourceID);
        // The background is set before this null check; the check only guards the layout param
        // edits below.
        if (mDetailLoadingNewsLogoView == null) {
            Logger.e(TAG, "requestDetailLoadingViewLayout, mDetailLoadingNewsLogoView is null");
            return;
        }
        // Width and height are written into the existing params without calling setLayoutParams,
        // so the new size only applies on the next layout pass.
        ViewGroup.LayoutParams logoLp = mDetailLoadingNewsLogoView.getLayoutParams();
        logoLp.height = size;
        logoLp.width = size;
    }

    /**
     * 根据屏幕宽度设置图集loading的大小
     */
    private void requestGalleryLoadingViewLayout() {
        // Without the item view, the image area and logo are not resized either.
        if (mGalleryLoadingItemView == null) {
            Logger.e(TAG, "mGalleryLoadingItemView is null");
            return;
        }
        // Reset to VISIBLE first so that returning from a large screen to a small one shows the
        // item again.
        mGalleryLoadingItemView.setVisibility(View.VISIBLE);
        // Example: a 1032 px usable width gives 1032 * 9 / 16 = 580 px.
        int fakeAreaViewHeight = getScreenWidthByOrientation() * 9 / 16;
        changeViewHeight(mGalleryLoadingImageAreaView, fakeAreaViewHeight);
        boolean isLargeScreen = OrientationUtil.isLandscapeOrPadDevice();
        int logoResId = isLargeScreen
                ? R.drawable.feedskit_ic_logo_big_white
                : R.drawable.feedskit_ic_logo_big;
        // On large screens, the item is kept invisible rather than gone, so it still takes up
        // layout space.
        if (isLargeScreen) {
            mGalleryLoadingItemView.setVisibility(View.INVISIBLE);
        }
        if (mGalleryLoadingImageView == null) {
            Logger.e(TAG, "mGalleryLoadingImageView is null");
            return;
        }
        mGalleryLoadingImageView.setBackgroundResource(logoResId);
        int resourceID = isLargeScreen ? R.dimen.feedskit_cs_64_dp : R.dimen.feedskit_cs_32_dp;
        int size = mActivity.getResources()
                .getDimensionPixelOffset(resourceID);
        ViewGroup.LayoutParams layoutParams = mGalleryLoadingImageView.getLayoutParams();
        // The logo view might lack params, so MATCH_PARENT defaults are created, to be overwritten
        // right away with the square size.
        if (layoutParams == null) {
            //防止LayoutParams为空
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
        layoutParams.height = size;
        layoutParams.width = size;
        // Unlike the detail logo, the params are reapplied here, so the resize triggers a layout
        // request at once.
        mGalleryLoadingImageView.setLayoutParams(layoutParams);
    }

    /**
     * 根据屏幕宽度设置视频区域的大小
     */
    private void requestVideoLoadingViewLayout() {
        // 按屏幕宽度以16:9设置高度
        int fakeAreaViewHeight = getScreenWidthByOrientation() * 9 / 16;
        // Example: 1080 px usable width gives 607 px; with no container yet, the height becomes 0.
        changeViewHeight(mVideoLoadingVideoAreaView, fakeAreaViewHeight);
    }

    /**
     * 根据页面类型设置loadingView的上边距，loadingView未加入容器时设置容器的底部padding
     *
     * @param loadingView 要被更新的loadingView
     * @param translate   要设置的translate的Y值
     */
    private void setWebViewTranslate(@NonNull View loadingView, int translate, @Nullable String pageType) {
        // The parent is read before any change so that the container padding below is applied only
        // for a view not yet attached.
        ViewParent parent = loadingView.getParent();
        if (mLoadingContainer == null) {
            Logger.i(TAG, "setWebViewTranslate: LoadingContainer is null");
            return;
        }
        // Pages without margin and immersive pages draw the skeleton under the top area: the
        // container's top margin is zeroed and the offset becomes the skeleton's top padding.
        // Example: translate 120 gives the skeleton 120 px of top padding; other pages get no
        // padding at all.
        if (NewsFeedInfo.isDetailViewNoMargin(pageType) || NewsFeedInfo.isImmersive(pageType)) {
            // A direct cast is used, unlike removeContainerBottomMargin, so the container must sit
            // in a FrameLayout-compatible parent.
            FrameLayout.LayoutParams containerParams = (FrameLayout.LayoutParams) mLoadingContainer.getLayoutParams();
            if (containerParams != null) {
                containerParams.topMargin = 0;
            }
            // The top margin field is changed without setLayoutParams, so it takes effect on the
            // container's next layout pass.
            loadingView.setPadding(0, translate, 0, 0);
        } else {
            loadingView.setPadding(0, 0, 0, 0);
        }

        // An already attached skeleton keeps its current container padding; updateWebViewTranslate
        // therefore only changes the skeleton's own top padding.
        if (parent == mLoadingContainer) {
            return;
        }

        // When the status bar height is not reserved, the offset becomes the container's bottom
        // padding; for example, translate 120 sets bottom padding 120 and zero on the other sides.
        if (!NewsDetailViewHelper.isShouldReserveStatusBarHeight(pageType, mActivity)) {
            mLoadingContainer.setPadding(0, 0, 0, translate);
        }
    }

    /**
     * Despite the name, it receives the progress view from showLoadingProgressRunnable and simply
     * makes that view visible.
     */
    private void showLoadingProgressBar(@Nullable View loadingView) {
        if (loadingView == null) {
            return;
        }
        // The skeleton may have been hidden since the runnable was posted; only the spinner itself
        // is changed.
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Only logs the new URL type and orientation while a skeleton is showing; no sizes are
     * recomputed here.
     */
    public void changeOrientation(UrlType urlType, int orientation) {
        if (!isShowing()) {
            return;
        }
        Logger.d(TAG, "changeOrientation: " + urlType + ", " + orientation);
    }

    /**
     * 获取页面mode
     *
     * @return 当前页面mode
     */
    @Nullable
    public String getCurrentPageType() {
        // Holds the page type of the last showLoadingView call, even after the skeleton has been
        // hidden.
        return mCurrentPageType;
    }

    /**
     * 根据页面类型隐藏指定类型的LoadingView
     *
     * @param skeletonType 详情页的详情页面骨架屏类型
     * @param urlType      URL的类型
     * @param pageType     页面的类型
     */
    public void hideLoadingView(int skeletonType, UrlType urlType, @Nullable String pageType) {
        // Re-resolves the skeleton from the arguments instead of using the current view, so
        // arguments different from those of the show may hide a different cached view while the
        // container still goes GONE.
        Logger.d(TAG, "hideLoadingView: " + urlType);
        if (!isShowing()) {
            Logger.d(TAG, "hideLoadingView not init or has hidden!");
            return;
        }
        // Resolution may inflate a skeleton that was never shown, because getLoadingView creates
        // views on demand.
        View loadingView = getLoadingView(skeletonType, urlType, pageType);
        if (loadingView == null) {
            Logger.d(TAG, "hideLoadingView not support pageMode, loadingView is null!");
            return;
        }
        // Listeners hear preHide before any visibility changes; a WEB_PAGE URL returns earlier,
        // and then no notification is sent.
        notifyLoadingViewPreHide();
        changeViewVisibility(mLoadingContainer, View.GONE);
        changeViewVisibility(loadingView, View.GONE);
        Logger.i(TAG, "LoadingView has hidden!");
    }

    /**
     * @return loading容器是否在显示中
     */
    public boolean isShowing() {
        // Visibility of the container alone decides this; which skeleton is inside does not
        // matter.
        return mLoadingContainer != null && mLoadingContainer.getVisibility() == View.VISIBLE;
    }

    /**
     * Iterates over a snapshot of the copy-on-write list, so listeners added or removed during the
     * callback do not affect this round.
     */
    public void notifyLoadingViewPreHide() {
        Optional.ofNullable(viewStatusListeners)
                .ifPresent(list -> list.forEach(LoadingViewStatusListener::preHide));
    }

    /**
     * The type comes from getLoadingViewType and may be null for direct callers; it is passed
     * through unchanged.
     */
    public void notifyLoadingViewShown(@Nullable LoadingViewType loadingViewType) {
        Optional.ofNullable(viewStatusListeners)
                .ifPresent(list -> list.forEach(listener -> listener.onShow(loadingViewType)));
    }

    /**
     * Keeps the list instance, so later additions reuse it.
     */
    public void removeAllViewStatusListeners() {
        Optional.ofNullable(viewStatusListeners)
                .ifPresent(CopyOnWriteArrayList::clear);
    }

    /**
     * No-op if no listener was ever added; the lambda parameter shadows the field name but refers
     * to the same list.
     */
    public void removeViewStatusListener(LoadingViewStatusListener listener) {
        Optional.ofNullable(viewStatusListeners)
                .ifPresent(viewStatusListeners -> viewStatusListeners.remove(listener));
    }

    /**
     * A single field instance is needed so that removeCallbacks in the hide and post methods can
     * cancel exactly the runnable that was posted.
     */
    private final Runnable showLoadingProgressRunnable = new Runnable() {
        @Override
        public void run() {
            // Reads the progress-bar field at run time, so it shows whichever progress view was
            // found most recently.
            showLoadingProgressBar(mLoadingProgressBar);
        }
    };

    /**
     * Fires after LOADING_VIEW_MAX_DISPLAY_TIME; stored as a field so that a re-post can remove
     * the earlier one first.
     */
    private final Runnable hideLoadingViewRunnable = new Runnable() {
        @Override
        public void run() {
            // Hides every cached skeleton and the container, not just the one that posted this
            // runnable.
            hideLoadingView();
        }
    };

    /**
     * 显示详情页的LoadingView
     *
     * @param skeletonType     详情页的详情页面骨架屏类型
     * @param urlType          URL的类型
     * @param pageType         页面的类型
     * @param orientation      屏幕方向，主要用于图集、视频 用于固定宽高设置
     * @param webViewTranslate loadingView顶部的偏移量
     */
    public void showLoadingView(int skeletonType, UrlType urlType, @Nullable String pageType, int orientation, int webViewTranslate) {
        // Order matters below: the view is resolved without resizing, positioned and attached, and
        // only then, when not already showing, resized, made visible and announced.
        Logger.i(TAG, "show Loading View, skeletonType:" + skeletonType + ", urlType:" + urlType +
                ", pageType:" + pageType + ", orientation:" + orientation +
                ", webViewTranslate:" + webViewTranslate);
        // Stored even when resolution fails, so getCurrentPageType reflects the latest request.
        mCurrentPageType = pageType;
        // Resolved with requestLayout false; sizing waits until the container is known to be
        // hidden, further down.
        mCurrentLoadingView = getLoadingView(skeletonType, urlType, mCurrentPageType);
        // A null view (a web page, or an ebook binding that failed to inflate) hides every
        // skeleton instead of leaving an old one on screen.
        if (mCurrentLoadingView == null) {
            hideLoadingView();
            return;
        }

        // Margin and padding are adjusted before the view is attached, because setWebViewTranslate
        // applies container padding only to a view that is not yet a child.
        removeContainerBottomMargin(skeletonType, urlType, mCurrentPageType);
        // Must run before addLoadingView; once the view is attached, the parent check inside skips
        // the container padding.
        setWebViewTranslate(mCurrentLoadingView, webViewTranslate, mCurrentPageType);
        // If no container has been set, this only logs and the isShowing check below stays false.
        addLoadingView(mCurrentLoadingView);

        // When the container is already visible, the new skeleton is only re-timed: it is not
        // resized or re-announced, and previously shown skeletons keep their own visibility.
        if (isShowing()) {
            postLoadingProgressBar(mCurrentLoadingView, showLoadingProgressRunnable);
            Logger.w(TAG, "showLoadingView is showing!");
            return;
        }
        // The second resolution returns the same cached view and applies orientation-dependent
        // sizes now that requestLayout is true.
        getLoadingViewAndRequestLayout(skeletonType, urlType, mCurrentPageType, orientation, true);
        // The skeleton is made visible before postLoadingProgressBar, which schedules nothing for
        // a non-visible view.
        changeViewVisibility(mCurrentLoadingView, View.VISIBLE);
        changeViewVisibility(mLoadingContainer, View.VISIBLE);
        // 10秒后自动隐藏
        postLoadingProgressBar(mCurrentLoadingView, showLoadingProgressRunnable);
        // Listeners are told after the container becomes visible, with the type derived from the
        // current skeleton and page type.
        notifyLoadingViewShown(getLoadingViewType(pageType));
        Logger.i(TAG, "LoadingView has shown!");
    }

    /**
     * Replacing the container does not move skeletons already attached to an old one;
     * addLoadingView moves them on the next show.
     */
    public void updateParentContainer(@NonNull FrameLayout loadingContainer) {
        this.mLoadingContainer = loadingContainer;
    }

    /**
     * Only the skeleton's own top padding changes here, because the current view is already
     * attached to the container.
     */
    public void updateWebViewTranslate(int translate) {
        if (isShowing() && mCurrentLoadingView != null) {
            setWebViewTranslate(mCurrentLoadingView, translate, mCurrentPageType);
        }
    }

    /**
     * Hides every cached skeleton regardless of which one is current, then the container; returns
     * early when nothing is showing, so listeners are not told twice.
     */
    public void hideLoadingView() {
        Logger.i(TAG, "hideLoadingView all");
        if (!isShowing()) {
            Logger.d(TAG, "hideLoadingView not init or has hidden!");
            return;
        }
        // preHide goes out before any visibility change, as in the targeted hide.
        notifyLoadingViewPreHide();
        hideDetailLoadingView();
        hideGalleryLoadingView();
        hidePpsLoadingView();
        hideMusicPendantView();
        hideVideoLoadingView();
        hidePwaShortVideoLoadingView();
        hidePwaSmallVideoLoadingView();
        hideH5NewsListLoadingView();
        hideSourcePageLoadingView();
        hideCollectionLoadingView();
        hideNovelLoadingView();
        // Logs an error when no ebook skeleton was ever inflated; the remaining hides still run.
        hideEbookLoadingView();
        hideEcommerceLoadingView();
        // Hiding the container last makes isShowing false, which turns later hides and pending
        // auto-hide runs into no-ops.
        changeViewVisibility(mLoadingContainer, View.GONE);
    }

    /**
     * Skeleton type 1 selects the collection skeleton and also removes the container bottom
     * margin.
     */
    private boolean isCollectionSkeletonType(int skeletonType) {
        return skeletonType == 1;
    }

    private boolean isMusicPendantSkeletonType(int skeletonType) {
        return skeletonType == 7;
    }

    private boolean isNovelSecondLevelSkeletonType(int skeletonType) {
        return skeletonType == 5;
    }

    private boolean isNovelSkeletonType(int skeletonType) {
        return skeletonType == 3;
    }

    private boolean isQuestionAnswerSkeletonType(int skeletonType) {
        return skeletonType == 6;
    }

    private boolean isVisionListPageSkeletonType(int skeletonType) {
        return skeletonType == 8;
    }

    /**
     * The view must already have layout params, since they are read and reassigned without a null
     * check; views found inside an inflated layout carry their parent's params.
     */
    private void changeViewHeight(@Nullable View view, int height) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Only the height changes; the width keeps whatever the layout declared.
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Accepts null so that callers can pass cached views that were never inflated.
     */
    private void changeViewVisibility(@Nullable View view, int visibility) {
        if (view == null) {
            return;
        }
        // setVisibility is skipped when the value already matches, avoiding redundant visibility
        // updates.
        int existVisibility = view.getVisibility();
        if (existVisibility != visibility) {
            view.setVisibility(visibility);
        }
    }
}
