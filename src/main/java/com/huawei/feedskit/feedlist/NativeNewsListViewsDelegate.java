package com.huawei.feedskit.feedlist;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.feedskit.R;
import com.huawei.feedskit.ad.asyncad.api.AsyncAdLoader;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.common.base.utils.DensityUtil;
import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.feedskit.common.listeners.OnNoRepeatClickListener;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.AnchorAdConfig;
import com.huawei.feedskit.data.model.DocData;
import com.huawei.feedskit.data.report.model.DesktopColdStartupFeedListData;
import com.huawei.feedskit.data.report.model.FeedsListRefreshData;
import com.huawei.feedskit.data.report.utils.FeedsListReportUtils;
import com.huawei.feedskit.database.entities.ChannelRecord;
import com.huawei.feedskit.database.utils.InfoFlowUtils;
import com.huawei.feedskit.detailpage.menu.SmartImageLoadingManager;
import com.huawei.feedskit.detailpage.report.LocalChannelReport;
import com.huawei.feedskit.feedlist.refresh.RefreshTransferObj;
import com.huawei.feedskit.feedlist.view.infoflow.InfoFlowView;
import com.huawei.feedskit.feedlist.view.infoflow.NewsBigPicView;
import com.huawei.feedskit.feedlist.view.infoflow.NewsRecyclerView;
import com.huawei.feedskit.feedlist.view.refresh.AbnormalLoadingResultView;
import com.huawei.feedskit.feedlist.view.refresh.NewsLoadMoreFootView;
import com.huawei.feedskit.feedlist.view.refresh.NewsRefreshHeadView;
import com.huawei.feedskit.feedlist.widget.SpeedyLayoutManager;
import com.huawei.feedskit.grs.ServiceLocationManager;
import com.huawei.feedskit.newsfeedui.NewsFeedRefreshLayout;
import com.huawei.feedskit.skinloader.SkinManager;
import com.huawei.feedskit.utils.ColumnContainerUtil;
import com.huawei.feedskit.video.VideoPlayManager;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.utils.UIUtils;
import com.huawei.hicloud.network.networkkit.NetworkKitFacade;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.function.Supplier;

public class NativeNewsListViewsDelegate {
    /**
     * Length in milliseconds of both the fade and the slide in hideCityHintBanner.
     */
    public static final int CITY_BANNER_HIDE_DURATION = 250;
    private static final String TAG = "NativeNewsListViews";
    /**
     * In layoutSlideUpAnimation this is divided by the visible height, expressed as height /
     * densityDpi * density, to get the milliseconds-per-inch speed for SpeedyLayoutManager.
     */
    private static final int MAX_SCROLL_DURATION = 1000;
    private static final int CP_COPYRIGHT_MAX_HEIGHT_DP = 29;
    /**
     * Search limit passed to findFirstAdPosition in checkAndScrollAd.
     */
    private static final int MAX_RETURN_SCROLL_ITEM = 20;
    @Nullable
    Context mContext;
    @Nullable
    NewsRefreshHeadView mNewsRefreshHeadView;
    @Nullable
    NewsLoadMoreFootView mNewsLoadMoreView;
    @Nullable
    NewsCustomViewPager mNewsCustomViewPager;
    @Nullable
    AbnormalLoadingResultView mAbnormalLoadingResultView;
    @Nullable
    NewsDividerItemDecoration mDecoration;
    @Nullable
    View mContentView;
    @Nullable
    NewsRecyclerView mRecyclerView;
    @Nullable
    View mCpCopyRightView;
    @Nullable
    View mLocationCityHintBanner;
    @Nullable
    GeneralNewsFeeds mGeneralNewsFeeds;
    /**
     * Parent of every below-list layout. It is found under the content view in onFinishInflate.
     * While it is null, showBelowView cannot create a layout that has not been inflated yet.
     */
    @Nullable
    private ViewGroup mBelowContainer;

    /**
     * The eight below layouts cover list or grid, logo or no-logo, and in-China or oversea. Each
     * is inflated on its first show and reused after that. goneBelowView hides all of them before
     * a show call picks one.
     */
    @Nullable
    View mLayoutBelow;

    @Nullable
    View mNoLogoLayoutBelow;

    @Nullable
    View mLayoutBelowGrid;

    @Nullable
    View mNoLogoLayoutBelowGrid;

    @Nullable
    View mLayoutBelowOversea;

    @Nullable
    View mNoLogoLayoutBelowOversea;

    @Nullable
    View mLayoutBelowOverseaGrid;

    /**
     * Set only until the strip is inflated. lazySetupCpCopyRightView clears it once inflate runs,
     * so a null stub with a non-null mCpCopyRightView means the strip exists.
     */
    @Nullable
    private ViewStub mCpCopyRightViewStub;

    @Nullable
    View mNoLogoLayoutBelowOverseaGrid;
    @Nullable
    private RefreshNextChannel mRefreshNextChannel;

    @Nullable
    private NativeNewsListLayout nativeNewsListLayout;
    @Nullable
    NewsFeedRefreshLayout mRefreshLayout;

    /**
     * Owns the adapter in use and a reference to the recycler view. getUsedAdapter, optUsedAdapter
     * and setRecyclerView all go through it.
     */
    @NonNull
    private final NewsAdapterDelegate newsAdapterDelegate = new NewsAdapterDelegate();

    /**
     * Before inflation, height and alpha changes land on the stub. ViewStub hands its layout
     * params to the inflated view, so a height set early carries over. After inflation the real
     * view is returned.
     */
    @Nullable
    private View getCpCopyRightViewOrViewStub() {
        if (mCpCopyRightViewStub != null) {
            return mCpCopyRightViewStub;
        } else {
            return mCpCopyRightView;
        }
    }

    /**
     * Hide all below views.
     */
    private void goneBelowView() {
        ViewUtils.setViewVisibility(mNoLogoLayoutBelow, View.GONE);
        ViewUtils.setViewVisibility(mNoLogoLayoutBelowOversea, View.GONE);
        ViewUtils.setViewVisibility(mLayoutBelow, View.GONE);
        ViewUtils.setViewVisibility(mLayoutBelowOversea, View.GONE);
        ViewUtils.setViewVisibility(mNoLogoLayoutBelowGrid, View.GONE);
        ViewUtils.setViewVisibility(mNoLogoLayoutBelowOverseaGrid, View.GONE);
        ViewUtils.setViewVisibility(mLayoutBelowGrid, View.GONE);
        ViewUtils.setViewVisibility(mLayoutBelowOverseaGrid, View.GONE);
    }

    private void lazySetupCpCopyRightView() {
        if (mCpCopyRightView != null) {
            return;
        }
        if (mCpCopyRightViewStub == null) {
            Logger.e(TAG, "lazySetupCpCopyRightView, mCpCopyRightViewStub is null!");
            return;
        }
        Logger.i(TAG, "lazySetupCpCopyRightView, inflate");
        mCpCopyRightViewStub.setOnInflateListener((stub, view) -> view.setAlpha(stub.getAlpha()));
        View copyRightViewStub = mCpCopyRightViewStub.inflate();
        mCpCopyRightView = copyRightViewStub;
        // The stub is cleared even when inflate gives null, so a failed inflate is not retried and
        // later calls see neither a stub nor a view.
        mCpCopyRightViewStub = null;
        if (copyRightViewStub == null) {
            Logger.e(TAG, "lazySetupCpCopyRightView, mCpCopyRightView inflate error!");
            return;
        }
        // top - bottom is minus the height, so only a change in height gets past the check. For
        // example, going from 0 to the first measured height re-pads the below layouts with that
        // height and recomputes the title width. A move that keeps the height is ignored.
        copyRightViewStub.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight,
                oldBottom) -> {
                    if (v == null) {
                        return;
                    }
                    if ((top - bottom) == (oldTop - oldBottom)) {
                        return;
                    }
                    adaptBelowView(v.getHeight());
                    setCpNewsTextViewMaxWidth();
                });
    }

    /**
     * Uses the banner view if the layout already contains it, and otherwise inflates its stub. The
     * stored field is the inner location_city_hint child, which showCityHintBanner casts to
     * TextView. The click listener is attached only when that child is found.
     */
    private void lazySetupLocationCityHintBanner() {
        if (mLocationCityHintBanner != null) {
            return;
        }

        if (nativeNewsListLayout == null) {
            return;
        }
        View hintBanner = nativeNewsListLayout.findViewById(R.id.feedskit_location_city_hint_banner_view);
        if (hintBanner == null) {
            ViewStub hintBannerViewStub =
                    nativeNewsListLayout.findViewById(R.id.feedskit_location_city_hint_banner_viewstub);
            if (hintBannerViewStub != null) {
                hintBanner = hintBannerViewStub.inflate();
            }
        }

        if (hintBanner != null) {
            mLocationCityHintBanner = hintBanner.findViewById(R.id.location_city_hint);
        }

        if (mLocationCityHintBanner != null) {
            setLocationCityHintClickListener(nativeNewsListLayout);
        }
    }

    private void setLocationCityHintClickListener(@NonNull final NativeNewsListLayout nativeNewsListLayout) {
        // The field is set before this method is reached from lazySetupLocationCityHintBanner, so
        // this nested call returns at once instead of recursing.
        lazySetupLocationCityHintBanner();
        View mLocationCityHintBanner = this.mLocationCityHintBanner;
        if (mLocationCityHintBanner == null) {
            return;
        }

        mLocationCityHintBanner.setOnClickListener(new OnNoRepeatClickListener() {
            @Override
            public void onNoRepeatClick(View view) {
                // A click is dropped while the header refresh is running, so the city switch and
                // the hide happen only when no header refresh is in progress.
                if (nativeNewsListLayout.isHeaderRefreshing()) {
                    Logger.i(TAG, "LocationCityHintClickListener isHeaderRefreshing");
                    return;
                }
                nativeNewsListLayout.changeToLocatedCityNewsFeed();
                // Hidden at once, without the fade and slide.
                hideCityHintBanner(false);
                LocalChannelReport.clickEventReport("2");
                Logger.i(TAG, "LocationCityHintClickListener ");
            }
        });
    }

    /**
     * Grid version of showBelowLayoutInner with the same choice. Everything is hidden first. When
     * inUse is true, no-image mode picks a logo layout and otherwise a no-logo layout, in the
     * China or oversea variant. When inUse is false, everything stays hidden.
     */
    private void showBelowLayoutGridInner(boolean inUse) {
        Logger.d(TAG, "showBelowLayoutGridInner: " + inUse);
        goneBelowView();
        if (inUse && SmartImageLoadingManager.instance().isNoImageEnable()) {
            if (ServiceLocationManager.getInstance().isInChina()) {
                Logger.i(TAG, "showBelowLayoutGridInner: InChina");
                mLayoutBelowGrid = showBelowView(mLayoutBelowGrid, R.layout.feedskit_news_grid_layout_logo_below);
                return;
            }

            Logger.i(TAG, "showBelowLayoutOverSeaGrid logo");
            mLayoutBelowOverseaGrid = showBelowView(mLayoutBelowOverseaGrid,
                    R.layout.feedskit_news_grid_layout_logo_below_oversea);
            return;
        }
        if (inUse) {
            if (ServiceLocationManager.getInstance().isInChina()) {
                Logger.i(TAG, "showBelowLayoutGridInner: InChina");
                mNoLogoLayoutBelowGrid = showBelowView(mNoLogoLayoutBelowGrid,
                        R.layout.feedskit_news_grid_layout_no_logo_below);
                return;
            }

            Logger.i(TAG, "showBelowLayoutOverSeaGrid no logo");
            mNoLogoLayoutBelowOverseaGrid = showBelowView(mNoLogoLayoutBelowOverseaGrid,
                    R.layout.feedskit_news_grid_layout_no_logo_below_oversea);
        }
    }

    @Nullable
    private View showBelowView(@Nullable View belowView, int layoutResId) {
        if (belowView == null && mBelowContainer != null) {
            belowView = LayoutInflater.from(mContext).inflate(layoutResId, mBelowContainer, false);
            mBelowContainer.addView(belowView);
        }
        ViewUtils.setViewVisibility(belowView, View.VISIBLE);
        return belowView;
    }

    /**
     * Adapt below view.
     *
     * @param paddingTop padding top
     */
    private void showBlowViewGrid(int paddingTop) {
        if (mLayoutBelowGrid == null) {
            Logger.w(TAG, "adaptBelowViewGrid mLayoutBelowGrid is null");
        } else {
            int padding_left = mLayoutBelowGrid.getPaddingLeft();
            int padding_right = mLayoutBelowGrid.getPaddingRight();
            int padding_bottom = mLayoutBelowGrid.getPaddingBottom();
            Logger.i(TAG, "adaptBelowViewGrid ori:" + mLayoutBelowGrid.getPaddingTop() + ":" + paddingTop);
            mLayoutBelowGrid.setPadding(padding_left, paddingTop, padding_right, padding_bottom);
        }

        if (mNoLogoLayoutBelowGrid == null) {
            Logger.w(TAG, "adaptBelowViewGrid mNoLogoLayoutBelowGrid is null");
        } else {
            int padding_left = mNoLogoLayoutBelowGrid.getPaddingLeft();
            int padding_right = mNoLogoLayoutBelowGrid.getPaddingRight();
            int padding_bottom = mNoLogoLayoutBelowGrid.getPaddingBottom();
            Logger.i(TAG, "adaptBelowViewGrid ori:" + mNoLogoLayoutBelowGrid.getPaddingTop() + ":" + paddingTop);
            mNoLogoLayoutBelowGrid.setPadding(padding_left, paddingTop, padding_right, padding_bottom);
        }
    }

    /**
     * The same adapter handles both pull-to-refresh and load-more callbacks from the refresh
     * layout.
     */
    private void updateRefreshLayoutListener(NewsAdapter newsAdapter) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setOnRefreshListener(newsAdapter);
            mRefreshLayout.setOnLoadMoreListener(newsAdapter);
        }
    }

    void adaptBelowView(int paddingTop) {
        if (getUsedAdapter() == null) {
            return;
        }

        if (mLayoutBelow == null) {
            Logger.w(TAG, "adaptBelowView mLayoutBelow is null");
        } else {
            int padding_left = mLayoutBelow.getPaddingLeft();
            int padding_right = mLayoutBelow.getPaddingRight();
            int padding_bottom = mLayoutBelow.getPaddingBottom();
            Logger.i(TAG, "adaptBelowView ori:" + mLayoutBelow.getPaddingTop() + ":" + paddingTop);
            mLayoutBelow.setPadding(padding_left, paddingTop, padding_right, padding_bottom);
        }

        if (mNoLogoLayoutBelow == null) {
            Logger.w(TAG, "adaptBelowView mNoLogoLayoutBelow is null");
        } else {
            int padding_left = mNoLogoLayoutBelow.getPaddingLeft();
            int padding_right = mNoLogoLayoutBelow.getPaddingRight();
            int padding_bottom = mNoLogoLayoutBelow.getPaddingBottom();
            Logger.i(TAG, "adaptBelowView ori:" + mNoLogoLayoutBelow.getPaddingTop() + ":" + paddingTop);
            mNoLogoLayoutBelow.setPadding(padding_left, paddingTop, padding_right, padding_bottom);
        }
    }

    /**
     * Removes the previous divider first, so at most one NewsDividerItemDecoration added through
     * here is attached at a time.
     */
    void addDecoration(@NonNull NewsDividerItemDecoration newsDividerItemDecoration) {
        RecyclerView recyclerView = mRecyclerView;
        if (recyclerView == null) {
            return;
        }

        NewsDividerItemDecoration oldDecoration = mDecoration;
        if (oldDecoration != null) {
            recyclerView.removeItemDecoration(oldDecoration);
        }
        mDecoration = newsDividerItemDecoration;
        mRecyclerView.addItemDecoration(newsDividerItemDecoration);
    }

    /**
     * Releases the current video player once its item leaves the visible range. Nothing happens in
     * full-screen mode, when no player exists, or while a pointer is down in a video channel.
     */
    void adjustVideoPlayState(@NonNull LinearLayoutManager layoutManager,
            NativeNewsListLayout nativeNewsListLayout) {
        if (VideoPlayManager.instance().isInFullScreenMode()) {
            Logger.i(TAG, "onScrolled isInFullScreenMode");
            return;
        }

        if (mRecyclerView == null) {
            Logger.e(TAG, "adjustVideoPlayState, mRecyclerView is null");
            return;
        }

        if (nativeNewsListLayout.isVideoChannel() && mRecyclerView.isPointerDown()) {
            return;
        }

        VideoPlayManager manager = VideoPlayManager.instance();
        if (manager.getCurrentVideoPlayer() == null) {
            return;
        }

        int firstItem = layoutManager.findFirstVisibleItemPosition();
        int lastItem = layoutManager.findLastVisibleItemPosition();
        int currentPos = manager.getCurPosition();
        // The manager's position is shifted by getAdaptedPos. For example, with items 3 to 7
        // visible in a business local channel, a stored position of 7 becomes 8, which is past the
        // range, so the player is released.
        currentPos = getAdaptedPos(currentPos, nativeNewsListLayout);
        if (currentPos < firstItem || currentPos > lastItem) {
            // If playing article is getting out of screen view, release the article video view.
            Logger.i(TAG, "onScrolled releaseVideoPlayer " + firstItem
                    + ":" + lastItem + ":" + currentPos);

            // Full-screen mode is checked again right before the release, and the player is kept
            // while it holds.
            if (VideoPlayManager.instance().isInFullScreenMode()) {
                Logger.i(TAG, "onScrolled isInFullScreenMode do not release video player");
                return;
            }
            manager.releaseVideoPlayer();
        }
    }

    /**
     * Only non-null views in the list have their window-ad image translation adjusted.
     */
    void adjustWindowAdsImageTranslate(List<NewsBigPicView> needTranslateNewsBigPicViews) {
        if (ListUtil.isEmpty(needTranslateNewsBigPicViews)) {
            return;
        }
        for (NewsBigPicView newsBigPicView : needTranslateNewsBigPicViews) {
            if (newsBigPicView != null) {
                newsBigPicView.adjustWindowAdImageTranslate();
            }
        }
    }

    /**
     * Returns true when the list is scrolled away from its very top, either with a later item
     * first or with item 0 partly above the top padding. For example, first child top -40 with
     * padding 0 gives true. Non-linear managers and empty lists give false.
     */
    boolean canScrollDown2Inner() {
        if (mRecyclerView == null) {
            return false;
        }
        RecyclerView.LayoutManager manager = mRecyclerView.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) manager;
            if (linearLayoutManager.getChildCount() <= 0) {
                return false;
            }
            if (linearLayoutManager.findFirstVisibleItemPosition() > 0) {
                return true;
            } else {
                View firstVisibleItemView = linearLayoutManager.getChildAt(0);
                if (firstVisibleItemView == null) {
                    return false;
                }
                return firstVisibleItemView.getTop() < mRecyclerView.getPaddingTop();
            }
        }
        return false;
    }

    /**
     * Scrolls so that the first ad found sits just below the top item. Both the abort path and the
     * normal path mark the config finished.
     */
    void checkAndScrollAd(@NonNull NewsAdapter newsAdapter, NativeNewsListLayout nativeNewsListLayout,
            @Nullable AnchorAdConfig config) {
        if (config != null && config.isAbort()) {
            Logger.i(TAG, "Stop anchoring ads.");
            config.setFinished(true);
            return;
        }
        int adPosition = newsAdapter.findFirstAdPosition(MAX_RETURN_SCROLL_ITEM);
        // The target is the item before the ad, or 0 when adPosition is 0 or less. For example, an
        // ad at 6 targets 5.
        final int position = adPosition > 0 ? adPosition - 1 : 0;
        Optional.ofNullable(mRecyclerView).map(RecyclerView::getLayoutManager).ifPresent(manager -> {
            int temp = position;
            // In a grid, the target moves to the nearest item in the span row above the ad. For
            // example, with 2 columns of single-span items and an ad at 5, the ad is in row 2. The
            // walk checks 4 (row 2), then 3 (row 1), so 3 is used.
            if (manager instanceof GridLayoutManager) {
                GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
                int currentGroup = gridLayoutManager.getSpanSizeLookup()
                        .getSpanGroupIndex(adPosition, gridLayoutManager.getSpanCount());
                for (int i = position; i >= 0; i--) {
                    int group = gridLayoutManager.getSpanSizeLookup()
                            .getSpanGroupIndex(i, gridLayoutManager.getSpanCount());
                    if (group == (currentGroup - 1)) {
                        temp = i;
                        break;
                    }
                }
            }
            Logger.i(TAG, "checkScrollAd: position: " + temp);
            // With no children laid out yet, the scroll is retried after 100 ms instead of being
            // posted right away.
            if (manager.getChildCount() > 0) {
                int tempPosition = temp;
                ThreadUtils.postOnUiThread(
                        () -> nativeNewsListLayout.scrollPositionToTop(tempPosition));
            } else {
                Logger.i(TAG, "Delayed scrollPositionToTop");
                int tempPosition = temp;
                ThreadUtils.postOnUiThreadDelayed(
                        () -> nativeNewsListLayout.scrollPositionToTop(tempPosition), 100L);
            }
        });
        // The config is marked finished right after the scroll is posted, before the posted scroll
        // has run.
        if (config != null) {
            config.setFinished(true);
        }
    }


    /**
     * Enables or disables the footer following the list, together with the refresh layout's
     * no-more-data flag. When disabling, any leftover footer translation is reset to 0.
     */
    protected void enableFooterFollow(boolean enable) {
        if (mRefreshLayout == null || mNewsLoadMoreView == null) {
            return;
        }
        mRefreshLayout.setEnableFooterFollowWhenLoadFinished(enable);
        mRefreshLayout.setNoMoreData(enable);
        if (!enable && mNewsLoadMoreView.getTranslationY() != 0) {
            mNewsLoadMoreView.setTranslationY(0);
        }
    }

    /**
     * Find all visible translate observers.
     *
     * @param linearLayoutManager linear layout manager
     * @return find translate observers
     */
    List<TranslateObserver> findTranslateObservers(@NonNull LinearLayoutManager linearLayoutManager) {
        List<TranslateObserver> translateObservers = new ArrayList<>();
        int itemCount = linearLayoutManager.getItemCount();
        int invalidCount = 0;
        for (int i = 0; i < itemCount; i++) {
            View childAt = linearLayoutManager.findViewByPosition(i);
            if (!(childAt instanceof TranslateObserver)) {
                invalidCount++;
                continue;
            }
            translateObservers.add((TranslateObserver) childAt);
        }
        Logger.i(TAG,
                "findTranslateObservers: size " + translateObservers.size() + ", getItemCount:" + itemCount
                        + ", getChildCount:" + linearLayoutManager.getChildCount()
                        + ", invalidCount:" + invalidCount);
        return translateObservers;
    }

    /**
     * Find visible card list.
     *
     * @param linearLayoutManager linear layout manager.
     * @return visible card views list
     */
    List<ScrollObserver> findVisibleCardViews(@NonNull LinearLayoutManager linearLayoutManager) {
        int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
        if (firstVisibleItemPosition <= -1 && lastVisibleItemPosition <= -1) {
            return Collections.emptyList();
        }

        List<ScrollObserver> scrollObservers = new ArrayList<>();
        while (firstVisibleItemPosition <= lastVisibleItemPosition) {
            View childAt = linearLayoutManager.findViewByPosition(firstVisibleItemPosition);
            if (childAt instanceof ScrollObserver) {
                scrollObservers.add((ScrollObserver) childAt);
            }
            firstVisibleItemPosition++;
        }
        return scrollObservers;
    }

    /**
     * Keeps only visible NewsBigPicView items whose DocData exists and whose card type and doc
     * type mark a window ad.
     */
    List<NewsBigPicView> findVisibleWindowAdViews(@NonNull LinearLayoutManager linearLayoutManager) {
        int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
        if (firstVisibleItemPosition <= -1 && lastVisibleItemPosition <= -1) {
            return Collections.emptyList();
        }
        List<NewsBigPicView> newsBigPicViews = new ArrayList<>();
        while (firstVisibleItemPosition <= lastVisibleItemPosition) {
            View itemView = linearLayoutManager.findViewByPosition(firstVisibleItemPosition);
            if (itemView instanceof NewsBigPicView) {
                NewsBigPicView infoFlowView = (NewsBigPicView) itemView;
                DocData docData = infoFlowView.getDocData();
                if (docData != null && InfoFlowUtils.isWindowAdCardType(docData.getCType(), docData.getDType())) {
                    newsBigPicViews.add(infoFlowView);
                }
            }
            firstVisibleItemPosition++;
        }

        return newsBigPicViews;
    }

    /**
     * Adds 1 to the position in a business local channel and leaves it unchanged elsewhere or
     * before any adapter exists. For example, 3 becomes 4 in such a channel.
     */
    int getAdaptedPos(int pos, NativeNewsListLayout nativeNewsListLayout) {
        if (getUsedAdapter() == null) {
            return pos;
        }

        return ChannelManage.isBusinessLocalChannel(
                nativeNewsListLayout.nativeNewsListParams.mBusiness) ? pos + 1 : pos;
    }

    @NonNull
    String getExDocListStrInner() {
        if (mRecyclerView == null) {
            Logger.i(TAG, "recyclerview is null");
            return "";
        }
        RecyclerView.LayoutManager manager = mRecyclerView.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) manager;
            int startPosition = linearLayoutManager.findFirstVisibleItemPosition();
            int endPosition = linearLayoutManager.findLastVisibleItemPosition();

            StringBuilder exDocListString = new StringBuilder();
            while (startPosition <= endPosition) {
                View itemView = linearLayoutManager.findViewByPosition(startPosition);
                if (itemView instanceof InfoFlowView
                        && ((InfoFlowView) itemView).isValidExposedArticle()) {
                    String cpId = ((InfoFlowView) itemView).getCpId();
                    String docId = ((InfoFlowView) itemView).getDocId();
                    if (StringUtils.isNotEmpty(cpId) && StringUtils.isNotEmpty(docId)) {
                        exDocListString.append(cpId).append(":").append(docId).append("|");
                    }
                }
                startPosition++;
            }
            if (exDocListString.length() > 0) {
                // Each pair is appended with a trailing "|", so the last character is removed. For
                // example, "a:1|b:2|" becomes "a:1|b:2".
                exDocListString.deleteCharAt(exDocListString.length() - 1);
            }

            return exDocListString.toString();
        } else {
            Logger.i(TAG, "it is not linearlayout manager");
            return "";
        }
    }

    @Nullable
    public NewsAdapter getUsedAdapter() {
        return newsAdapterDelegate.getUsedAdapter();
    }

    /**
     * Hide banner.
     *
     * @param withAnim withAnim
     */
    public void hideCityHintBanner(boolean withAnim) {
        lazySetupLocationCityHintBanner();
        final View hintBanner = mLocationCityHintBanner;
        if (hintBanner == null) {
            return;
        }

        if (hintBanner.getVisibility() != View.VISIBLE) {
            return;
        }

        if (!withAnim) {
            ViewUtils.setViewVisibility(mLocationCityHintBanner, View.GONE);
            return;
        }

        // The height is read before the animation starts, so a 120 px banner slides from 0 to
        // -120. showCityHintBanner resets alpha and translation before showing the banner again.
        final int hintHeight = hintBanner.getHeight();
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(hintBanner, "alpha", 1.0f, 0f);
        alphaAnimator.setDuration(CITY_BANNER_HIDE_DURATION);
        alphaAnimator.setInterpolator(new FastOutSlowInInterpolator());

        ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(hintBanner, "translationY", 0f,
                -hintHeight);
        translationYAnimator.setDuration(CITY_BANNER_HIDE_DURATION);
        translationYAnimator.setInterpolator(new FastOutSlowInInterpolator());

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(alphaAnimator, translationYAnimator);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                ViewUtils.setViewVisibility(mLocationCityHintBanner, View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                ViewUtils.setViewVisibility(mLocationCityHintBanner, View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });

        Logger.i(TAG, "hideCityHintBanner : translationY = " + hintHeight);
        animatorSet.start();
    }

    /**
     * Needs mGeneralNewsFeeds for the heart frame layout and the jump-switch flag. The delegate
     * builds the adapter, and initNewsAdapterRelated then attaches it.
     */
    void initNewsAdapter(Context context, @NonNull ChannelRecord channelRecord,
            String channelId, @NonNull NativeNewsListLayout layout, boolean isInMultiWindowMode,
            @NonNull Supplier<AsyncAdLoader> asyncAdLoaderSupplier) {
        if (mGeneralNewsFeeds == null) {
            Logger.e(TAG, "mGeneralNewsFeeds");
            return;
        }
        NewsAdapter generalNewsAdapter = newsAdapterDelegate.initNewsAdapter(
                context,
                channelRecord,
                channelId,
                layout, mGeneralNewsFeeds.getHeartFrameLayout(),
                mGeneralNewsFeeds.isSwitchChannelByJumpOption(),
                asyncAdLoaderSupplier
        );
        initNewsAdapterRelated(generalNewsAdapter, isInMultiWindowMode);
    }

    /**
     * Order here: set multi-window mode, register the change observer, set the adapter on the
     * recycler view, then make the adapter the refresh and load-more listener.
     */
    void initNewsAdapterRelated(@NonNull NewsAdapter generalNewsAdapter, boolean isInMultiWindowMode) {
        if (mRecyclerView == null) {
            Logger.e(TAG, "initNewsAdapterRelated, mRecyclerView is null");
            return;
        }
        generalNewsAdapter.setIsInMultiWindowMode(isInMultiWindowMode);
        // Whenever an item range changes, the visible window-ad images have their translation
        // adjusted again.
        generalNewsAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                Logger.i(TAG, "onItemRangeChanged " + positionStart + ", " + itemCount);
                RecyclerView recyclerView = mRecyclerView;
                if (recyclerView == null) {
                    Logger.e(TAG, "onItemRangeChanged, mRecyclerView is null");
                    return;
                }

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (!(layoutManager instanceof LinearLayoutManager)) {
                    Logger.i(TAG, "onItemRangeChanged, NOT LinearLayoutManager");
                    return;
                }
                List<NewsBigPicView> windowAdViews =
                        findVisibleWindowAdViews((LinearLayoutManager) layoutManager);
                adjustWindowAdsImageTranslate(windowAdViews);
            }
        });
        mRecyclerView.setAdapter(generalNewsAdapter);
        updateRefreshLayoutListener(generalNewsAdapter);
    }

    /**
     * Init today title view.
     *
     * @param isFeedMode isFeedMode
     * @param sectionTitleScaleInfo data
     */
    void initTodayTitleViewInner(boolean isFeedMode, @NonNull SectionTitleScaleInfo sectionTitleScaleInfo) {
        Logger.i(TAG, "initTodayTitleView: isFeedMode " + isFeedMode);
        RecyclerView recyclerView = mRecyclerView;
        if (recyclerView == null) {
            Logger.d(TAG, "init view fail. view is null");
            return;
        }

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            Logger.i(TAG, "NOT LinearLayoutManager");
            return;
        }
        List<TranslateObserver> translateObservers =
                findTranslateObservers((LinearLayoutManager) layoutManager);
        if (ListUtil.isEmpty(translateObservers)) {
            Logger.i(TAG, "Visible cards list is empty.");
            return;
        }
        for (TranslateObserver translateObserver : translateObservers) {
            if (!(translateObserver instanceof InfoFlowView)) {
                continue;
            }
            ((InfoFlowView) translateObserver).initTodayTitleView(isFeedMode,
                    sectionTitleScaleInfo);
        }
    }

    /**
     * execute slide up or down animation.
     *
     * @param view the current context view
     */
    void layoutSlideUpAnimation(@NonNull View view) {
        if (mRecyclerView == null) {
            Logger.e(TAG, "layoutSlideUpAnimation, mRecyclerView is null");
            return;
        }

        if (!(mRecyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        if (mRecyclerView.getAdapter() == null || mRecyclerView.getAdapter().getItemCount() <= 0) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        if (layoutManager.findFirstCompletelyVisibleItemPosition() != 0) {
            Logger.d(TAG, "not refresh in first page");
            return;
        }
        Rect rect = new Rect();
        mRecyclerView.getGlobalVisibleRect(rect);
        int itemCount = mRecyclerView.getAdapter().getItemCount();
        int recyclerViewRealHeight = mRecyclerView.computeVerticalScrollRange();
        int height = rect.bottom - rect.top;
        int scrollHeight = 2 * height;
        int scrollPosition = 0;
        int oneScreenIndex = -1;
        int allDeltaY = 0;
        // Adds up the heights of laid-out items until they reach one screen. For example, with
        // height 1000 and 300 px items, indices 0 to 3 add up to 1200, so oneScreenIndex ends at
        // 3.
        for (int index = 0; index < itemCount; index++) {
            View itemView = layoutManager.findViewByPosition(index);
            if (itemView == null) {
                break;
            }
            allDeltaY = allDeltaY + itemView.getHeight();
            oneScreenIndex++;
            if (allDeltaY >= height) {
                break;
            }
        }
        if (oneScreenIndex < 0) {
            return;
        }
        int twoScreenIndex;
        // A sum past the screen means the last counted item crosses the bottom edge. That item
        // becomes twoScreenIndex and oneScreenIndex steps back: 3 and 2 in the example. An exact
        // fit makes both equal. A short sum means the list fits on one screen and leads to the
        // return below.
        if (allDeltaY > height) {
            twoScreenIndex = oneScreenIndex;
            oneScreenIndex--;
        } else {
            if (allDeltaY < height) {
                oneScreenIndex = itemCount - 1;
            }
            twoScreenIndex = oneScreenIndex;
        }
        if (oneScreenIndex == itemCount - 1) {
            Logger.d(TAG, "less than one screen");
            return;
        }
        if (recyclerViewRealHeight <= 0) {
            Logger.e(TAG, "recyclerViewRealHeight is le zero");
            return;
        }
        // When the whole list is shorter than two screens, the walk goes back from twoScreenIndex
        // until the skipped heights cover the shortfall. For example, with range 1500 the
        // shortfall is 500. Index 3 adds 300, index 2 brings it to 600, so the scroll goes to 1.
        if (recyclerViewRealHeight < scrollHeight) {
            Logger.d(TAG, "less than two screen");
            int deltaHeightBase = scrollHeight - recyclerViewRealHeight;
            int deltaHeight = 0;
            for (int index = twoScreenIndex; index >= 0; index--) {
                View itemView = layoutManager.findViewByPosition(index);
                if (itemView == null) {
                    Logger.e(TAG, "view is null, pos: " + index);
                    continue;
                }
                if (deltaHeight >= deltaHeightBase) {
                    Logger.d(TAG,
                            "deltaBaseHeight: " + deltaHeightBase + ", deltaHeight:" + deltaHeight);
                    scrollPosition = index;
                    break;
                }
                deltaHeight = deltaHeight + itemView.getHeight();
            }
        } else if (twoScreenIndex == oneScreenIndex) {
            Logger.d(TAG, "equals two screen");
            int position = oneScreenIndex + 1;
            if (itemCount > position) {
                scrollPosition = position;
            } else {
                scrollPosition = oneScreenIndex;
            }
        } else {
            Logger.d(TAG, "more than two screen");
            scrollPosition = twoScreenIndex;
        }
        // Speed example: height 2000 px, densityDpi 480 and density 3 give 2000 / 480 * 3 = 12.5,
        // so 1000 / 12.5 = 80 ms per inch.
        if (layoutManager instanceof SpeedyLayoutManager) {
            SpeedyLayoutManager speedyLayoutManager = (SpeedyLayoutManager) layoutManager;
            speedyLayoutManager.setScrollType(LinearSmoothScroller.SNAP_TO_START);
            Logger.i(TAG, "SNAP_TO_START scrollPosition = " + scrollPosition);
            DisplayMetrics displayMetrics = view.getResources().getDisplayMetrics();
            float millisecondsPerInch = MAX_SCROLL_DURATION
                    / ((float) height / displayMetrics.densityDpi * displayMetrics.density);
            speedyLayoutManager.setMillisecondsPerInch(millisecondsPerInch);
        }
        mRecyclerView.smoothScrollToPositionOriginal(scrollPosition);
    }

    /**
     * Created once and placed over the whole list layout. The view is inflated with no parent, so
     * MATCH_PARENT layout params are built here.
     */
    public void lazySetupAbnormalLoadView() {
        View loadResult;
        if (mAbnormalLoadingResultView != null) {
            return;
        }

        if (nativeNewsListLayout == null) {
            return;
        }
        loadResult = LayoutInflater.from(mContext).inflate(R.layout.feedskit_load_result_view, null);
        mAbnormalLoadingResultView = (AbnormalLoadingResultView) ClassCastUtils.cast(loadResult);
        if (mAbnormalLoadingResultView != null) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            // removeView runs before addView, so the view is never added to the same parent twice.
            nativeNewsListLayout.removeView(mAbnormalLoadingResultView);
            nativeNewsListLayout.addView(mAbnormalLoadingResultView, layoutParams);
            mAbnormalLoadingResultView.setNewsListLayout(nativeNewsListLayout);
            mAbnormalLoadingResultView.setOnRefreshListener(() -> {
                Logger.e(TAG, "abnormal: you are not supposed to see this log!!");
                if (mAbnormalLoadingResultView == null || nativeNewsListLayout == null) {
                    return;
                }
                int errorFlag = mAbnormalLoadingResultView.getErrorFlag();
                Logger.i(TAG, "AbnormalLoadingResultView onRefresh errorFlag:" + errorFlag);
                // In the offline state the next channel is refreshed, starting from the current
                // channel id. Otherwise this view is hidden and the list refreshes automatically,
                // with a source code that depends on the default-channel home mode.
                if (AbnormalLoadingResultView.isOffline(errorFlag)) {
                    if (mRefreshNextChannel != null) {
                        mRefreshNextChannel.refreshNextChannel(
                                nativeNewsListLayout.nativeNewsListParams.mChannelId);
                    }
                } else {
                    mAbnormalLoadingResultView.setVisibility(View.GONE);
                    final String sourceCode = nativeNewsListLayout.isDefaultChannelInfoHomeMode()
                            ? "007" : "003";
                    nativeNewsListLayout.autoRefresh(
                            RefreshTransferObj.create(5, sourceCode, 11));
                }
            });
        }
    }

    /**
     * Runs on the database executor. The adapter is looked up when the task runs, and nothing
     * happens if there is none by then.
     */
    void notifyNewsAdapterUpdate(@Nullable final String docID) {
        Logger.i(TAG, "update feedlist adapter.");
        FeedsKitExecutors.instance().db()
                .submit(() -> optUsedAdapter().ifPresent(adapter -> adapter.updateItemByBud(docID, null)));
    }

    /**
     * Calls onTranslate on each attached TranslateObserver with the recycler view and the scale
     * info. Nothing happens without a linear layout manager.
     */
    void notifyVisibleCardTranslateInner(@NonNull SectionTitleScaleInfo sectionTitleScaleInfo) {
        RecyclerView recyclerView = mRecyclerView;
        if (recyclerView == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            Logger.i(TAG, "NOT LinearLayoutManager");
            return;
        }
        List<TranslateObserver> translateObservers =
                findTranslateObservers((LinearLayoutManager) layoutManager);
        if (ListUtil.isEmpty(translateObservers)) {
            Logger.i(TAG, "Visible cards list is empty.");
            return;
        }
        for (TranslateObserver translateObserver : translateObservers) {
            if (translateObserver == null) {
                return;
            }
            translateObserver.onTranslate(recyclerView, sectionTitleScaleInfo);
        }
    }

    /**
     * Must run before the other methods, because it fills the view fields they check. If the swipe
     * container is missing, it returns at once and every later field stays null.
     */
    protected void onFinishInflate(@NonNull NativeNewsListLayout nativeNewsListLayout) {
        this.nativeNewsListLayout = nativeNewsListLayout;
        mRefreshLayout = nativeNewsListLayout.findViewById(R.id.swipe_container);
        if (mRefreshLayout == null) {
            Logger.e(TAG, "mRefreshLayout is null!");
            return;
        }
        mContentView = nativeNewsListLayout.findViewById(R.id.content);
        if (mContentView != null) {
            mBelowContainer = mContentView.findViewById(R.id.below_container);
        }
        setRecyclerView(mRefreshLayout.findViewById(R.id.recycler_view));
        if (mRecyclerView != null) {
            mRecyclerView.setScrollHelper(nativeNewsListLayout);
            mRecyclerView.setContainerLayout(nativeNewsListLayout);
        }
        mNewsRefreshHeadView = mRefreshLayout.findViewById(R.id.refresh_head);
        mNewsLoadMoreView = mRefreshLayout.findViewById(R.id.loadmore_foot);
        if (mNewsLoadMoreView != null) {
            mNewsLoadMoreView.setOnClickListener(nativeNewsListLayout);
        }
        mCpCopyRightViewStub = mRefreshLayout.findViewById(R.id.feedskit_news_cp_copyright_view_stub);

        nativeNewsListLayout.nativeNewsListParams.mCpSignViewHeight =
                DensityUtil.dp2px((float) CP_COPYRIGHT_MAX_HEIGHT_DP);
    }

    void onPageShowFinished() {
        Logger.i(TAG, "onPageShowFinished");
        if (mGeneralNewsFeeds == null) {
            return;
        }

        mGeneralNewsFeeds.onPageShowFinished();
    }

    @NonNull
    public Optional<NewsAdapter> optUsedAdapter() {
        return Optional.ofNullable(newsAdapterDelegate.getUsedAdapter());
    }

    /**
     * Shows the load error hint on the footer, makes the footer follow with no-more-data set, and
     * then finishes the load-more at once.
     */
    protected void processLoadMoreError(@NonNull Context context) {
        if (mNewsLoadMoreView == null) {
            Logger.e(TAG, "processLoadMoreError, mNewsLoadMoreView is null");
            return;
        }
        mNewsLoadMoreView.setResultHintContent(context.getString(R.string.feedskit_load_error_and_click));
        Logger.i(TAG, "processLoadMoreError finishLoadMore.");
        if (mRefreshLayout == null) {
            Logger.e(TAG, "mRefreshLayout is null, processLoadMoreError failed.");
            return;
        }
        enableFooterFollow(true);
        mRefreshLayout.finishLoadMore(0, false, true);
    }

    /**
     * Reports only when the cached channel id is "default_channel" or matches channelId. When
     * pictures are still loading first, the report is marked for later and the cache is kept.
     * Otherwise the cache is cleared, whether or not a report was made.
     */
    void reportDesktopColdStartFeedList(@Nullable DesktopColdStartupFeedListData data,
            @Nullable String channelId, long consumedTime) {
        if (data == null) {
            Logger.w(TAG, "reportColdStartFeedListDisplay, data == null");
            return;
        }
        final String cacheChannelId = data.getChannelId();
        Logger.d(TAG, "cacheChannelId: " + cacheChannelId + " channelId: " + channelId);
        if (StringUtils.equals(cacheChannelId, "default_channel") || StringUtils.equals(cacheChannelId, channelId)) {
            data.setFeedListRequestConsumedTime(consumedTime);
            data.onDisplayFinish();
            data.setQuicEnable(NetworkKitFacade.isQuicEnable());
            data.setHttpDnsEnable(NetworkKitFacade.isHttpsEnable());
            // This early return skips the cache clearing below, so the data object stays cached
            // for the delayed report.
            if (data.isFeedsPicFirstLoading()) {
                data.setNeedDelayReport(true);
                return;
            } else {
                data.doReport();
            }
        }
        FeedsListReportUtils.clearCacheDesktopColdStartupFeedListOperateData();
    }

    /**
     * Reports at most once per data object. isHasReport stops any second call, and the extra
     * message is added before the report.
     */
    void reportOnDisplayFinish(@Nullable FeedsListRefreshData data, @Nullable String extMsg) {
        if (data == null) {
            Logger.w(TAG, "reportOnDisplayFinish, data == null");
            return;
        }
        final boolean isReported = data.isHasReport();
        if (isReported) {
            Logger.w(TAG, "reportOnDisplayFinish, data has reported");
            return;
        }
        data.addExtMsg(extMsg);
        data.onDisplayFinish();
        data.doReport();
    }

    /**
     * Alpha falls as the open percent rises. For example, 0.25 gives 0.75, and 1 hides the strip
     * fully. Before inflation the value goes to the stub and is copied to the view when it
     * inflates.
     */
    protected void setCpCopyRightViewAlpha(float openPercent) {
        View copyRightView = getCpCopyRightViewOrViewStub();
        if (copyRightView == null) {
            Logger.e(TAG, "setCpCopyRightViewAlpha, view is null");
            return;
        }

        copyRightView.setAlpha(1 - openPercent);
    }

    /**
     * Height is mCpSignViewHeight * (1 - openPercent), cast to int. For example, 87 px at 0.5
     * gives 43. Before inflation the stub's layout params take the value and keep it through
     * inflate.
     */
    protected void setCpCopyRightViewHeight(final float openPercent,
            @NonNull NativeNewsListParams nativeNewsListParams) {
        View copyRightView = getCpCopyRightViewOrViewStub();
        if (copyRightView == null) {
            Logger.e(TAG, "setCpCopyRightViewHeight, view is null");
            return;
        }

        ViewGroup.LayoutParams layoutParams = copyRightView.getLayoutParams();
        layoutParams.height = (int) (nativeNewsListParams.mCpSignViewHeight * (1 - openPercent));
        copyRightView.setLayoutParams(layoutParams);
    }

    /**
     * Runs only after the strip is inflated. The window width is passed through dp2px, so it is
     * treated as dp. At 600 or more, twice the indentation is subtracted. The title gets two
     * thirds of the result. For example, width 400 at density 3 gives 1200 and a max width of 800.
     */
    void setCpNewsTextViewMaxWidth() {
        if (mCpCopyRightViewStub != null) {
            return;
        }

        if (mCpCopyRightView == null) {
            Logger.e(TAG, "mCpCopyRightView is null");
            return;
        }

        int width = UIUtils.getAppWindowWidth(mContext);
        TextView cpNews = mCpCopyRightView.findViewById(R.id.cp_news);
        if (cpNews == null) {
            Logger.i(TAG, "cpNews is null");
            return;
        }
        int indentation = ColumnContainerUtil.getIndentation2px(mContext, width, 15);
        int maxWidth = width < 600 ? ViewUtils.dp2px(mContext, width)
                : ViewUtils.dp2px(mContext,
                        width) - (indentation * 2);
        cpNews.setMaxWidth(2 * maxWidth / 3);
    }

    /**
     * Also gives the recycler view to the adapter delegate, so both refer to the same view.
     */
    public void setRecyclerView(NewsRecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        newsAdapterDelegate.setRecyclerView(recyclerView);
    }

    /**
     * The refresh head gets 2 on the default channel position and 0 everywhere else.
     */
    public void setRefreshHeadViewEnableGrayScenario(@NonNull NativeNewsListLayout nativeNewsListLayout) {
        Optional.ofNullable(mNewsRefreshHeadView).ifPresent(refreshHeadView -> refreshHeadView.setEnableGrayScenario(
                nativeNewsListLayout.nativeNewsListParams.mChannelPos == ChannelManage
                        .getDefaultChannelPos()
                        ? 2 : 0));
    }

    public void setRefreshNextChannel(RefreshNextChannel refreshNextChannel) {
        this.mRefreshNextChannel = refreshNextChannel;
    }

    /**
     * To show below layout.
     *
     * @param inUse whether to show the below layout
     */
    void showBelowLayoutInner(boolean inUse) {
        goneBelowView();
        if (inUse && SmartImageLoadingManager.instance().isNoImageEnable()) {
            if (ServiceLocationManager.getInstance().isInChina()) {
                mLayoutBelow = showBelowView(mLayoutBelow, R.layout.feedskit_news_list_layout_logo_below);
                return;
            }
            Logger.i(TAG, "showBelowLayoutOverSea logo");
            mLayoutBelowOversea = showBelowView(mLayoutBelowOversea,
                    R.layout.feedskit_news_list_layout_logo_below_oversea);
        } else if (inUse) {
            if (ServiceLocationManager.getInstance().isInChina()) {
                mNoLogoLayoutBelow = showBelowView(mNoLogoLayoutBelow,
                        R.layout.feedskit_news_list_layout_no_logo_below);
                return;
            }

            Logger.i(TAG, "showBelowLayoutOverSea no logo");
            mNoLogoLayoutBelowOversea = showBelowView(mNoLogoLayoutBelowOversea,
                    R.layout.feedskit_news_list_layout_no_logo_below_oversea);

        }

    }

    /**
     * Show banner with city name.
     *
     * @param cityName The city name should be shown in banner, if empty, banner will not be shown.
     */
    public void showCityHintBanner(@Nullable String cityName) {
        if (StringUtils.isEmpty(cityName)) {
            Logger.e(TAG, "checkAndSetBanner error: needShowCityBanner but no city Name.");
            return;
        }

        lazySetupLocationCityHintBanner();
        TextView cityHint = ClassCastUtils.cast(mLocationCityHintBanner, TextView.class);
        if (cityHint == null) {
            return;
        }

        cityHint.setText(cityName);
        // Undoes the alpha and translation left by an animated hideCityHintBanner, so a shown
        // banner is never invisible or offset.
        cityHint.setAlpha(1.0f);
        cityHint.setTranslationY(0f);
        ViewUtils.setViewVisibility(mLocationCityHintBanner, View.VISIBLE);
        LocalChannelReport.exposeEventReport("1");
    }

    /**
     * show Cp CopyRight View on the foot of the channel page.
     *
     * @param nativeNewsListLayout NativeNewsListLayout
     */
    protected void updateCpCopyRightView(@NonNull NativeNewsListLayout nativeNewsListLayout) {
        Logger.i(TAG, "updateCpCopyRightView");
        // check whether in first channel
        if (!nativeNewsListLayout.isDefaultChannelInfoHomeMode()) {
            Logger.i(TAG, "current not in first channel");
            if (mCpCopyRightView != null) {
                mCpCopyRightView.setVisibility(View.GONE);
            }
            return;
        }

        // cp copy right info is empty, not show.
        NativeNewsListParams nativeNewsListParams = nativeNewsListLayout.nativeNewsListParams;
        if (StringUtils.isEmpty(nativeNewsListParams.mCpPowerBy)
                && StringUtils.isEmpty(nativeNewsListParams.mCpTitle)) {
            Logger.i(TAG, "cp copyRight is null");
            if (mCpCopyRightView != null) {
                mCpCopyRightView.setVisibility(View.GONE);
            }
            return;
        }

        lazySetupCpCopyRightView();
        if (mCpCopyRightView == null) {
            Logger.e(TAG, "updateCpCopyRightView, mCpCopyRightView is null!");
            return;
        }
        TextView cpNews = mCpCopyRightView.findViewById(R.id.cp_news);
        TextView cpPowerBy = mCpCopyRightView.findViewById(R.id.cp_powerBy);
        mCpCopyRightView.setVisibility(View.VISIBLE);
        cpNews.setText(nativeNewsListParams.mCpTitle);
        cpPowerBy.setText(nativeNewsListParams.mCpPowerBy);

        SkinManager.getInstance().setTextViewColor(cpNews, R.color.emui_color_primary);
        SkinManager.getInstance().setTextViewColor(cpPowerBy,
                R.color.emui_color_text_tertiary);

        // Resets the strip to full height and full opacity, then pads the below layouts with its
        // current height. Before the first layout that height is 0, and the layout-change listener
        // re-pads once the real height is known.
        setCpCopyRightViewHeight(0f, nativeNewsListParams);
        setCpCopyRightViewAlpha(0f);
        adaptBelowView(mCpCopyRightView.getHeight());
    }
}
