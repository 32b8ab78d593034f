/*
 * Holds the observable state of a news-feed detail page: ad flag, page type, like and comment
 * support, click events and web view sizing. Each host callback (bind, page started or finished,
 * recommend loaded, URL override) goes through updateLiveData, which derives the follow flag, page
 * type and like support from the given NewsFeedInfo. Page type and ad flag drive the nav-bar
 * decisions, and those decisions feed back into like support. Click handlers flip
 * SingleLiveEvents, and night mode is forwarded to the shared UiChangeViewModel.
 */
package com.huawei.feedskit.viewmodel;

import android.app.Application;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.feedskit.R;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.feedskit.databinding.FeedskitNewsFeedDetailLayoutBinding;
import com.huawei.feedskit.grs.ServiceLocationManager;
import com.huawei.feedskit.newsfeedv2.PageTypeManager;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.databinding.SingleLiveEvent;
import com.huawei.hicloud.databinding.utils.AccessibilityUtil;
import com.huawei.hicloud.framework.utils.ResUtils;

import java.util.Optional;

public class FeedsKitDetailViewModel extends AndroidViewModel {
    private static final String TAG = "FeedsKitDetailViewModel";

    @NonNull
    public MutableLiveData<Boolean> isAdType = new MutableLiveData<>();

    @NonNull
    public MutableLiveData<String> pageType = new MutableLiveData<>();

    @NonNull
    public MutableLiveData<Boolean> isPicStatus = new MutableLiveData<>();

    @NonNull
    public MutableLiveData<Boolean> webViewVisible = new MutableLiveData<>();

    public MutableLiveData<Boolean> isPicGalleryMode = new MutableLiveData<>();

    public SingleLiveEvent<Boolean> clickBack = new SingleLiveEvent<>();

    public SingleLiveEvent<Boolean> clickMore = new SingleLiveEvent<>();

    public SingleLiveEvent<Boolean> clickShare = new SingleLiveEvent<>();

    public SingleLiveEvent<Boolean> clickLike = new SingleLiveEvent<>();

    @NonNull
    public MutableLiveData<Boolean> isSupportLike = new MutableLiveData<>();

    @NonNull
    public MutableLiveData<Integer> minWebviewHeight = new MutableLiveData<>();

    public MutableLiveData<Boolean> isFollowLink = new MutableLiveData<>();

    public MutableLiveData<Boolean> isPopupPush = new MutableLiveData<>();

    public MutableLiveData<Boolean> isMenuShow = new MutableLiveData<>();

    public MutableLiveData<Boolean> isMoreMenuShow = new MutableLiveData<>();

    public SingleLiveEvent<Boolean> clickComment = new SingleLiveEvent<>();

    public SingleLiveEvent<Boolean> clickShowCommentInput = new SingleLiveEvent<>();

    @NonNull
    public MutableLiveData<Integer> commentTotalNums = new MutableLiveData<>();

    @NonNull
    public MutableLiveData<Boolean> isFirstComment = new MutableLiveData<>();

    @NonNull
    public MutableLiveData<Boolean> commentForbidden = new MutableLiveData<>();

    @NonNull
    public MutableLiveData<Boolean> isSupportComment = new MutableLiveData<>();

    @NonNull
    public MutableLiveData<Boolean> showForbiddenStyle = new MutableLiveData<>();

    @NonNull
    private final UiChangeViewModel uiChangeViewModel;

    /**
     * initLiveData runs here, so before any NewsFeedInfo arrives the web view is visible and the
     * page type is the immersive landing page with web tool bar.
     */
    public FeedsKitDetailViewModel(@NonNull Application application, UiChangeViewModel uiChangeViewModel) {
        super(application);
        this.uiChangeViewModel = uiChangeViewModel;
        initLiveData();
    }

    private void initLiveData() {
        webViewVisible.setValue(true);
        pageType.setValue(PageTypeManager.DetailPageType.IMMERSIVE_NEWS_LANDING_PAGE_WITH_WEB_TOOL_BAR.getPageType());
    }

    /**
     * Like needs all four conditions: the service location is in China, the cooperation mode is at
     * least 2, the page is not a selected topic and the content is not a live stream. For example,
     * mode 1 yields false whatever else holds. When the nav bar is shown, a forbidden-comment
     * style also disables like. The method reads the current pageType field, so it must run after
     * the page type is updated.
     */
    private boolean isSupportLike(@NonNull NewsFeedInfo newsFeedInfo) {
        boolean canEvaluateCp = ServiceLocationManager.getInstance().isInChina()
                && newsFeedInfo.getCpCooperationMode() >= 2
                && !NewsFeedInfo.isSelectedTopic(pageType.getValue())
                && !NewsFeedInfo.isLiveStream(newsFeedInfo.getCType());
        if (isNavBarVisible()) {
            Logger.i(TAG, "navBar is visible");
            return !newsFeedInfo.isForbidCommentStyle() && canEvaluateCp;
        }
        return canEvaluateCp;
    }

    /**
     * Data-binding adapter for the "setDragListener" attribute. The listener returns isSuccess for
     * every drag event, so the bound boolean alone decides whether the view accepts drags.
     */
    @BindingAdapter("setDragListener")
    public static void setDragListener(View view, boolean isSuccess) {
        view.setOnDragListener((v, event) -> {
            Logger.d(TAG, "drag success.");
            return isSuccess;
        });
    }

    /**
     * A null info clears the page type and turns like off; the tag only labels the log line. For a
     * followed item the info's own page type is overwritten with the source-follow page before
     * getConvPageType is read, so the passed object is mutated. setPageType must precede
     * setSupportLike, because isSupportLike reads both pageType and nav-bar visibility.
     */
    private void updateLiveData(@Nullable NewsFeedInfo newsFeedInfo, @NonNull String tag) {
        if (newsFeedInfo == null) {
            Logger.e(TAG, tag + ", null newsFeedInfo");
            setPageType(null);
            setSupportLike(false);
            return;
        }
        setIsFollowLink(newsFeedInfo.isFollow());
        if (newsFeedInfo.isFollow()) {
            newsFeedInfo.setPageType(PageTypeManager.DetailPageType.SOURCE_FOLLOW_PAGE.getPageType());
        }
        setPageType(newsFeedInfo.getConvPageType());
        setSupportLike(isSupportLike(newsFeedInfo));
    }

    /**
     * Height is 0 for ads, PWA video pages and web-tool-bar pages, otherwise the nav-bar dimen.
     * These checks are fewer than in isShowDetailNavBar, so a source page, normal topic or
     * fullscreen third page still gets the full height here.
     */
    public float getNavBarHeight() {
        return (SafeUnbox.unbox(isAdType.getValue()) || NewsFeedInfo.isPwaVideoPage(pageType.getValue())
                || NewsFeedInfo.isWebToolBarPage(pageType.getValue()))
                ? 0
                : ResUtils.getDimension(getApplication(), R.dimen.feedskit_nav_bar_height);
    }

    public boolean isAdTypeUnbox() {
        return SafeUnbox.unbox(isAdType.getValue());
    }

    public boolean isNavBarVisible() {
        return isShowDetailNavBar();
    }

    /**
     * True only when the page is not an ad and the page type matches none of the five listed page
     * categories. The local variable shadows the LiveData field of the same name.
     */
    public boolean isShowDetailNavBar() {
        String pageType = this.pageType.getValue();
        return !SafeUnbox.unbox(isAdType.getValue()) && !NewsFeedInfo.isPwaVideoPage(pageType)
                && !NewsFeedInfo.isSourcePage(pageType) && !NewsFeedInfo.isNormalTopic(pageType)
                && !NewsFeedInfo.isWebToolBarPage(pageType) && !NewsFeedInfo.isFullscreenThirdPage(pageType);
    }

    public void onBindNewsFeedInfo(@Nullable NewsFeedInfo newsFeedInfo) {
        updateLiveData(newsFeedInfo, "onBind");
    }

    /**
     * The first click posts true, and each later click posts the inverse of the last value. Every
     * tap therefore emits a value different from the previous one, and observers should react to
     * the event itself, not to its boolean.
     */
    public void onClickBack() {
        if (clickBack.getValue() == null) {
            clickBack.setValue(true);
            return;
        }
        clickBack.setValue(!clickBack.getValue());
    }

    /**
     * Same toggle pattern as onClickBack, here for the comment event.
     */
    public void onClickComment() {
        if (clickComment.getValue() == null) {
            clickComment.setValue(true);
            return;
        }
        clickComment.setValue(!clickComment.getValue());
    }

    public void onClickShowCommentInput() {
        if (clickShowCommentInput.getValue() == null) {
            clickShowCommentInput.setValue(true);
            return;
        }
        clickShowCommentInput.setValue(!clickShowCommentInput.getValue());
    }

    public void onClickLike() {
        if (clickLike.getValue() == null) {
            clickLike.setValue(true);
            return;
        }
        clickLike.setValue(!clickLike.getValue());
    }

    public void onClickMore() {
        if (clickMore.getValue() == null) {
            clickMore.setValue(true);
            return;
        }
        clickMore.setValue(!clickMore.getValue());
    }

    public void onClickShare() {
        if (clickShare.getValue() == null) {
            clickShare.setValue(true);
            return;
        }
        clickShare.setValue(!clickShare.getValue());
    }

    /**
     * Like the other page callbacks, this re-derives all state from the info, so whichever
     * callback fires last decides the page type and like support.
     */
    public void onPageFinished(@Nullable NewsFeedInfo newsFeedInfo) {
        updateLiveData(newsFeedInfo, "onPageFinished");
    }

    public void onPageStarted(@Nullable NewsFeedInfo newsFeedInfo) {
        updateLiveData(newsFeedInfo, "onPageStarted");
    }

    public void onRecommendLoaded(@Nullable NewsFeedInfo newsFeedInfo) {
        updateLiveData(newsFeedInfo, "onRecommendLoaded");
    }

    public void onShouldOverrideUrlLoading(@Nullable NewsFeedInfo newsFeedInfo) {
        updateLiveData(newsFeedInfo, "onShouldOverrideUrlLoading");
    }

    /**
     * Nothing happens when the view is hidden, the binding is null, accessibility is off, or the
     * share container already has children. Otherwise the first visible TextView in the tool bar
     * gets a content description built from the pop-up-window string and its own text. A null text
     * becomes an empty string, and the loop stops after that first match.
     */
    public void requestAccessibilityFocusIfNeeded(boolean isVisible,
                                                  FeedskitNewsFeedDetailLayoutBinding binding) {
        if (!isVisible || binding == null || !AccessibilityUtil.isAccessibilityEnabled(
                binding.getRoot().getContext())) {
            return;
        }
        View root = binding.getRoot();
        LinearLayout linearLayout = ClassCastUtils.cast(
                root.findViewById(R.id.news_feed_detail_share_container), LinearLayout.class);
        if (linearLayout != null && linearLayout.getChildCount() > 0) {
            return;
        }
        LinearLayout llTools = (LinearLayout) root.findViewById(R.id.news_feed_detail_tool_bar);
        for (int i = 0; i < llTools.getChildCount(); i++) {
            View childView = llTools.getChildAt(i);
            if (childView instanceof TextView && childView.getVisibility() == View.VISIBLE) {
                AccessibilityUtil.setViewContentDescription(childView, true,
                        ResUtils.getString(childView.getContext(),com.huawei.feedskit.R.string.feedskit_pop_up_window),
                        Optional.ofNullable(((TextView) childView).getText()).orElse("").toString(),
                        true);
                return;
            }
        }
    }

    /**
     * The value is written only when it differs from the current one, so observers are not
     * notified again for a repeated value. setIsFollowLink, setPageType and setSupportLike follow
     * the same rule.
     */
    public void setAdType(boolean isAdType) {
        Logger.i(TAG, "setAdType " + isAdType);
        if (isAdType != SafeUnbox.unbox(this.isAdType.getValue())) {
            this.isAdType.setValue(isAdType);
        }
    }

    public void setIsFollowLink(boolean isFollowLink) {
        Logger.i(TAG, "setIsFollowLink " + isFollowLink);
        if (isFollowLink != SafeUnbox.unbox(this.isFollowLink.getValue())) {
            this.isFollowLink.setValue(isFollowLink);
        }
    }

    /**
     * Unlike the guarded setters, this sets the value unconditionally, so observers fire even when
     * the height is unchanged; setPicStatus behaves the same way.
     */
    public void setMinWebviewHeight(int minWebviewHeight) {
        Logger.i(TAG, "setMinWebviewHeight " + minWebviewHeight);
        this.minWebviewHeight.setValue(minWebviewHeight);
    }

    /**
     * The value is written to the UiChangeViewModel passed in at construction, so anything
     * observing that model's isNightMode sees the change.
     */
    public void setNightMode(boolean nightMode) {
        Logger.i(TAG, "setNightMode " + nightMode);
        uiChangeViewModel.isNightMode.setValue(nightMode);
    }

    public void setPageType(@Nullable String pageType) {
        Logger.i(TAG, "setPwaVideoPage " + pageType);
        if (!StringUtils.equals(this.pageType.getValue(), pageType)) {
            this.pageType.setValue(pageType);
        }
    }

    public void setPicStatus(boolean isPicStatus) {
        Logger.i(TAG, "setPicStatus " + isPicStatus);
        this.isPicStatus.setValue(isPicStatus);
    }

    public void setSupportLike(boolean isSupportLike) {
        Logger.i(TAG, "setSupportLike " + isSupportLike);
        if (isSupportLike != SafeUnbox.unbox(this.isSupportLike.getValue())) {
            this.isSupportLike.setValue(isSupportLike);
        }
    }
}
