/*
 * Drives the detail page's navigation bar buttons for like and favorite, plus the status-bar
 * background placeholder. The three-argument initFavorClick binds the favorite view and hides it.
 * It then decides the view's visibility at once if the SDK is initialized, or registers with the
 * event handler to call initActionFavorite later. A favorite click checks FavoriteProvider
 * asynchronously, flips the view's selected state on the UI thread, and removes or adds the
 * favorite. updateLikeStatus builds the NewsLikeHelper that onClickLike needs; until it exists,
 * like clicks do nothing.
 */
package com.huawei.feedskit.detailpage;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.airbnb.lottie.LottieAnimationView;
import com.huawei.feedskit.NewsFeedUiSDK;
import com.huawei.feedskit.common.util.StatusBarUtil;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.InfoFlowDoc;
import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.databinding.FeedskitNewsFeedDetailLayoutBinding;
import com.huawei.feedskit.detailpage.detailcontext.NewsFeedDetailContext;
import com.huawei.feedskit.detailpage.helper.DetailFromH5LikeHelper;
import com.huawei.feedskit.detailpage.helper.DetailFromListHelper;
import com.huawei.feedskit.detailpage.helper.LikeAnimation;
import com.huawei.feedskit.detailpage.helper.NewsDetailViewHelper;
import com.huawei.feedskit.detailpage.helper.NewsLikeHelper;
import com.huawei.feedskit.favorite.FavoriteProvider;
import com.huawei.feedskit.feedlist.InfoFlowModuleReport;
import com.huawei.feedskit.feedlist.SourceManager;
import com.huawei.feedskit.report.NewsCylaVel;
import com.huawei.feedskit.utils.FavoriteUtils;
import com.huawei.feedskit.utils.UrlUtils;
import com.huawei.feedskit.viewmodel.FeedsKitDetailViewModel;
import com.huawei.hicloud.base.utils.OnNoRepeatClickListener;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.Optional;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.utils.ToastUtils;

import java.util.function.BooleanSupplier;

public class NewsFeedDetailActionBarManager {

    private static final String TAG = "ToolBarOperatorDelegate";

    @NonNull
    private final NewsFeedDetailContext mNewsFeedDetailContext;
    @NonNull
    private final Activity mActivity;
    @Nullable
    private final View mStatusBarBg;
    @NonNull
    private final FeedskitNewsFeedDetailLayoutBinding binding;
    /**
     * Reassigned from getActionLike at the start of onClickLike and updateLikeStatus, so it holds
     * whatever mActionLikeNormal held at that moment.
     */
    @Nullable
    private ImageView mActionLike;
    @Nullable
    private ImageView mActionLikeNormal;
    /**
     * Set only by updateLikeStatus, and only when liking is supported and the nav bar is visible;
     * while null, onClickLike logs and returns without toggling.
     */
    @Nullable
    private NewsLikeHelper mNewsLikeHelper;
    /**
     * Points at the same view as mActionFavorNormal once the three-argument initFavorClick runs;
     * while null, initActionFavorite returns early and isActionFavorSelected reports false.
     */
    @Nullable
    private ImageView mActionFavor;
    @Nullable
    private ImageView mActionFavorNormal;
    @NonNull
    private final NewsFeedDetailEventHandler newsFeedDetailEventHandler;

    public NewsFeedDetailActionBarManager(@NonNull NewsFeedDetailContext newsFeedDetailContext,
            @NonNull Activity activity, @NonNull FeedskitNewsFeedDetailLayoutBinding binding,
            @NonNull NewsFeedDetailEventHandler newsFeedDetailEventHandler) {
        this.mNewsFeedDetailContext = newsFeedDetailContext;
        this.mActivity = activity;
        this.binding = binding;
        mStatusBarBg = binding.statusBarBg;
        this.newsFeedDetailEventHandler = newsFeedDetailEventHandler;
    }

    /**
     * Returns null until initActionLikeView has bound the nav bar like image.
     */
    @Nullable
    ImageView getActionLike() {
        return mActionLikeNormal;
    }

    /**
     * Shows the favorite button when favorites are enabled and the page either does not support
     * like or is a selected-topic page; otherwise hides it. When shown, the selected state is
     * refreshed asynchronously from the original feed's URL with the default port removed.
     */
    @UiThread
    protected void initActionFavorite(@NonNull FeedsKitDetailViewModel detailViewModel) {
        if (mActionFavor == null) {
            return;
        }
        boolean isSupportLike = SafeUnbox.unbox(detailViewModel.isSupportLike.getValue());
        // Example: favorites enabled, like supported, not a selected topic gives false on both
        // sides, so the button is hidden.
        if ((FavoriteUtils.isFavoriteEnable() && !isSupportLike)
                || (FavoriteUtils.isFavoriteEnable() && PageTypeUtils.isSelectedTopic(detailViewModel))) {
            mActionFavor.setVisibility(View.VISIBLE);
            Optional.ofNullable(mNewsFeedDetailContext.getOrgNewsFeedInfo()).ifPresent(
                    (NewsFeedInfo orgNewsFeedInfo) -> {
                        String url = UrlUtils.getDefaultPortRemovedUrl(orgNewsFeedInfo.getOrgUrl());
                        updateFavoriteStatus(url);
                    });
        } else {
            mActionFavor.setVisibility(View.GONE);
        }
    }

    /**
     * Must run before onClickLike or updateLikeStatus; otherwise getActionLike returns null and
     * the like click returns early.
     */
    void initActionLikeView() {
        mActionLikeNormal = binding.newsFeedDetailNavBarLayout.navBarActionLike;
    }

    /**
     * A true result from preHandleSupplier consumes the click, skipping both the toggle and the
     * report; the no-repeat listener filters repeated taps.
     */
    void initFavorClick(@Nullable View favorView, final BooleanSupplier preHandleSupplier,
            @Nullable final NewsFeedDetailWebView newsFeedDetailWebView) {
        if (favorView == null) {
            return;
        }

        favorView.setOnClickListener(new OnNoRepeatClickListener() {
            @Override
            public void onNoRepeatClick(View view) {
                if (preHandleSupplier.getAsBoolean()) {
                    return;
                }
                onActionFavorClick(favorView, newsFeedDetailWebView);
                // Fires for every click the pre-handler lets through, even when onActionFavorClick
                // returns early or the later check fails.
                NewsCylaVel.instance().doReport(360, null);
            }
        });
    }

    /**
     * Does nothing when the binding has no status-bar background view; otherwise sets its height
     * to the status bar height in pixels.
     */
    void initStatusBar() {

        if (mStatusBarBg == null) {
            return;
        }

        ViewGroup.LayoutParams layoutParams = mStatusBarBg.getLayoutParams();
        layoutParams.height = StatusBarUtil.getStatusBarHeightPx(mActivity);
        mStatusBarBg.setLayoutParams(layoutParams);
    }

    boolean isActionFavorSelected() {
        return mActionFavor != null && mActionFavor.isSelected();
    }

    /**
     * Toggles the favorite for the current article: an existing entry is removed, otherwise one is
     * added unless the limit is reached. The URL is taken as is from the H5 document when present,
     * else from the current feed's original URL with the default port removed.
     */
    void onActionFavorClick(View favorView, @Nullable NewsFeedDetailWebView newsFeedDetailWebView) {
        if (favorView == null) {
            Logger.e(TAG, "onActionFavorClick: params error");
            return;
        }
        NewsFeedInfo currentNewsFeedInfo = mNewsFeedDetailContext.getCurNewsFeedInfo();
        if (currentNewsFeedInfo == null) {
            Logger.e(TAG, "current newsfeed info error");
            return;
        }
        // Prefer the document passed back from H5; fall back to the current news feed url
        final InfoFlowDoc infoFlowDoc = mNewsFeedDetailContext.getInfoFlowDocFromH5();
        String defaultPortRemovedUrl;
        if (infoFlowDoc == null) {
            defaultPortRemovedUrl = UrlUtils.getDefaultPortRemovedUrl(currentNewsFeedInfo.getOrgUrl());
        } else {
            defaultPortRemovedUrl = infoFlowDoc.getUrl();
        }
        final String orgUrl = defaultPortRemovedUrl;
        FavoriteProvider.getInstance().isNewsfeedFavoriteExists(orgUrl)
                .thenAcceptAsync((Promise.Result<Boolean> result) -> {
                    // A missing result or payload leaves both the view and the stored favorites
                    // unchanged.
                    if (result == null || result.getResult() == null) {
                        Logger.e(TAG, "onActionFavorClick: check exist error");
                        return;
                    }
                    Boolean isFav = result.getResult();
                    if (isFav) {
                        Logger.i(TAG, "onActionFavorClick: remove favorite");
                        NewsCylaVel.instance().doReport(185, null);
                        // When the document came from H5, the report carries a record built from
                        // it plus source data from H5; otherwise only the event code and value are
                        // sent.
                        if (infoFlowDoc != null) {
                            InfoFlowRecord infoFlowRecord = new InfoFlowRecord(infoFlowDoc);
                            InfoFlowModuleReport.getInstance().markEventReport(
                                262, "1", infoFlowRecord,
                                SourceManager.getInstance().getSourceDataForReport(mNewsFeedDetailContext.getSourceInfoFromH5()));
                        } else {
                            InfoFlowModuleReport.getInstance().markEventReport(262, "1");
                        }
                        // The callback may run off the UI thread, so the view change is posted
                        // there; the view is deselected before the favorite is removed.
                        ThreadUtils.runOnUiThread(() -> favorView.setSelected(false));
                        FavoriteUtils.removeFavorite(orgUrl);
                    } else {
                        Logger.i(TAG, "onActionFavorClick: add favorite");
                        // At the limit a toast is shown and the method returns, so the button
                        // stays unselected and no add report is sent.
                        if (FavoriteUtils.isFavoritesMaxReached()) {
                            Logger.e(TAG, "favorite has reached maximum number, cannot add favorite");
                            ToastUtils.toastShortMsg(mActivity,
                                    mActivity.getString(com.huawei.feedskit.R.string.feedskit_favorites_max_num));
                            return;
                        }
                        NewsCylaVel.instance().doReport(183, null);
                        InfoFlowModuleReport.getInstance().markEventReport(247, "1");
                        ThreadUtils.runOnUiThread(() -> favorView.setSelected(true));
                        // Adding goes through the detail context with the web view, whereas
                        // removal calls FavoriteUtils directly.
                        mNewsFeedDetailContext.updateFavoriteDataFromJs(orgUrl, newsFeedDetailWebView);
                    }
                });
    }

    /**
     * Does nothing if the pre-handler consumes the click, the like view is not bound, or no like
     * helper exists yet. Otherwise it asks the helper for the opposite of the view's current
     * selected state. When the article is favorited, it also passes an action that updates
     * favorite data from the current feed info.
     */
    void onClickLike(BooleanSupplier clickPreHandleSupplier, @NonNull FeedsKitDetailViewModel detailViewModel) {
        if (clickPreHandleSupplier.getAsBoolean()) {
            return;
        }
        mActionLike = getActionLike();
        if (mActionLike == null) {
            return;
        }
        // Example: a selected like view gives doDetailUp(false, ...), which requests an unlike.
        boolean isActivited = mActionLike.isSelected();
        Logger.i(TAG, "onClickLike " + isActivited);

        if (mNewsLikeHelper == null) {
            Logger.i(TAG, "onClickLike: null mNewsLikeHelper");
            return;
        }

        // Stays null when the favorite button is not selected, so the helper gets no
        // favorite-update action.
        Action0 updateFavoriteAction = null;
        if (isActionFavorSelected()) {
            updateFavoriteAction = () -> {
                NewsDetailViewHelper.updateFavoriteData(mNewsFeedDetailContext.getCurNewsFeedInfo());
            };
        }
        mNewsLikeHelper.doDetailUp(!isActivited, updateFavoriteAction);
    }

    /**
     * Clears only the selected flag of the favorite view, and does nothing before the view is
     * bound.
     */
    void resetFavorState() {
        Optional.ofNullable(mActionFavorNormal).ifPresent((favor) -> {
            favor.setSelected(false);
        });
    }

    void setStatusBarBgColor(int color) {
        if (mStatusBarBg == null) {
            return;
        }
        mStatusBarBg.setBackgroundColor(color);
    }

    /**
     * Posts to the UI thread so it can be called from async callbacks such as
     * updateFavoriteStatus.
     */
    void updateFavorViewStatus(boolean isFavorite) {
        ThreadUtils.runOnUiThread(() -> {
            Optional.ofNullable(mActionFavorNormal).ifPresent((favor) -> {
                favor.setSelected(isFavorite);
            });
        });
    }

    /**
     * An empty URL is logged and ignored; otherwise the existence check's answer is forwarded to
     * updateFavorViewStatus.
     */
    void updateFavoriteStatus(@Nullable String url) {
        if (StringUtils.isEmpty(url)) {
            Logger.i(TAG, "updateFavoriteStatus: param error url is empty.");
            return;
        }
        FavoriteProvider.getInstance().isNewsfeedFavoriteExists(url)
                .thenAcceptAsync((Promise.Result<Boolean> result) -> {
                    if (result == null || result.getResult() == null) {
                        Logger.e(TAG, "updateFavoriteStatus result is null.");
                        return;
                    }
                    boolean actionFavorite = SafeUnbox.unbox(result.getResult());
                    updateFavorViewStatus(actionFavorite);
                });
    }

    /**
     * Replaces the like helper only when liking is supported and the nav bar is visible; otherwise
     * the previous helper, possibly null, is kept. isFirstDetailPage picks the list-origin helper,
     * and false picks the H5-origin one.
     */
    public void updateLikeStatus(boolean isFirstDetailPage, @NonNull FeedsKitDetailViewModel detailViewModel,
            @Nullable H5DetailPageInteract h5Interact) {
        boolean isUpdate = false;
        boolean isNavigationVisible = detailViewModel.isNavBarVisible();
        Logger.i(TAG, "isNavBarVisible: " + isNavigationVisible);
        if (SafeUnbox.unbox(detailViewModel.isSupportLike.getValue()) && isNavigationVisible) {
            isUpdate = true;
        }

        if (isUpdate) {
            NewsFeedInfo newsFeedInfo = mNewsFeedDetailContext.getCurrentNewsFeedInfo();
            if (newsFeedInfo == null) {
                Logger.i(TAG, "updateLikeStatus newsFeedInfo is null");
                return;
            }

            mActionLike = getActionLike();

            LottieAnimationView navBarActionLotLike = binding.newsFeedDetailNavBarLayout.navBarActionLotLike;
            LottieAnimationView navBarActionLotLikeActived = binding.newsFeedDetailNavBarLayout.navBarActionLotLikeActived;

            Logger.i(TAG, "updateLikeStatus " + newsFeedInfo.getUpStatus());

            // Joins the static like image with the two Lottie views so the helper can animate
            // between the plain and activated states.
            LikeAnimation likeAnimation =
                    new LikeAnimation(mActionLike, navBarActionLotLike, navBarActionLotLikeActived);

            if (isFirstDetailPage) {
                mNewsLikeHelper = new DetailFromListHelper(newsFeedInfo, likeAnimation, h5Interact);
            } else {
                mNewsLikeHelper = new DetailFromH5LikeHelper(newsFeedInfo, likeAnimation, h5Interact);
            }
        }
    }

    /**
     * Binds the nav bar favorite view, attaches the click handler, and starts it hidden until the
     * visibility decision.
     */
    void initFavorClick(@NonNull FeedsKitDetailViewModel detailViewModel,
            @NonNull BooleanSupplier onClickPreHandle,
            @Nullable NewsFeedDetailWebView newsFeedDetailWebView) {
        Logger.i(TAG, "init favor button.");
        mActionFavorNormal = binding.newsFeedDetailNavBarLayout.navBarActionFavor;
        initFavorClick(mActionFavorNormal, onClickPreHandle, newsFeedDetailWebView);
        mActionFavor = mActionFavorNormal;
        mActionFavor.setVisibility(View.GONE);
        // Before SDK init, the event handler is given this manager and the view model so
        // initActionFavorite can run later.
        if (NewsFeedUiSDK.isInitialized()) {
            initActionFavorite(detailViewModel);
        } else {
            newsFeedDetailEventHandler.registerSdkInitHandler(this, detailViewModel);
        }
    }
}
