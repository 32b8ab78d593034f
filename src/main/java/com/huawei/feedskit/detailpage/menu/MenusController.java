/*
 * Positions and styles the chrome around a news feed detail page: the slide-up menu, an ad head
 * bar at the top, an app download bar at the bottom and the status bar. Menu show and hide calls
 * are forwarded to NewsFeedDetailMenuView, and toolbox or share menu changes are also reported to
 * an optional PopupStateListener. Layout is driven by an integer ad type.
 * updateNewsFeedDetailLayout first sets which of the head and download views are visible. It then
 * computes top and bottom margins for the nested detail parent, through updateAdHeadView for video
 * ads and through updateLayout otherwise. Both paths read status bar height, resource dimensions
 * and a supplier that says whether app info is empty.
 */
package com.huawei.feedskit.detailpage.menu;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.R;
import com.huawei.feedskit.common.base.view.BackgroundView;
import com.huawei.feedskit.common.util.StatusBarUtil;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.databinding.FeedskitNewsFeedDetailLayoutBinding;
import com.huawei.feedskit.detailpage.PageTypeUtils;
import com.huawei.feedskit.detailpage.listener.NewsFeedDetailMenuListener;
import com.huawei.feedskit.detailpage.listener.PopupStateListener;
import com.huawei.feedskit.feedlist.PushNewsFeedManager;
import com.huawei.feedskit.nightmode.NightModeManager;
import com.huawei.feedskit.skinloader.SkinManager;
import com.huawei.feedskit.skinloader.util.ResourcesUtil;
import com.huawei.feedskit.utils.ImmersiveManager;
import com.huawei.feedskit.viewmodel.FeedsKitDetailViewModel;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.base.utils.RomUtils;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.Supplier;
import com.huawei.hicloud.framework.utils.MultiWindowUtils;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.framework.utils.UIUtils;
import com.huawei.hicloud.framework.utils.ViewUtils;
import com.huawei.hicloud.sharebase.ShareEntity;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * Holds views taken from the detail layout binding once, in the constructor; every layout method
 * writes into these same view instances.
 */
public class MenusController {
    private static final String TAG = "MenusController";

    /**
     * Owns the actual menu, share and favorite widgets; most public menu methods here only
     * delegate to it.
     */
    private NewsFeedDetailMenuView mNewsFeedDetailMenuView;

    @NonNull
    private Activity mActivity;

    private View mDetailPageNestedParent;

    private View mDetailPage;

    private View mStatusBarBg;

    private View mLoadingContainner;

    private View mAdHeadViewContainer;

    private View mAdHeadView;

    /**
     * Starts true and is only ever cleared by disableStatusBarChange, after which
     * updateStatusBarColor returns early on every call.
     */
    private boolean isSupportStatusBarChange = true;

    private HwTextView mAdHeadTitleTextView;

    private View mPpsDownloadView;

    /**
     * Run after each status bar colour change so the host can refresh its system UI flags.
     */
    private Action0 mUpdateSystemUiAction;

    /**
     * Queried on every layout pass rather than cached, so a change in app info shows up at the
     * next update; true hides the download bar and drops its bottom margin.
     */
    @NonNull
    private final Supplier<Boolean> mIsAppInfoEmptySupplier;

    @Nullable
    private PopupStateListener mMenuPopupStateListener;

    /**
     * Picks which download bar height dimension getPpsDownloadBarHeight reads; it only affects
     * layouts computed after it is set.
     */
    private boolean isDownloadBarStyleNew;

    @NonNull
    private FeedsKitDetailViewModel feedsKitDetailViewModel;

    public MenusController(@NonNull Activity activity,
        @NonNull NewsFeedDetailMenuListener onMenuListener,
        @NonNull FeedskitNewsFeedDetailLayoutBinding detailLayout,
        Action1 addToFavoritesAction,
        @NonNull Action0 updateSystemUiAction,
        int adType,
        @NonNull Supplier<Boolean> isAppInfoEmptySupplier,
        @NonNull UiChangeViewModel uiChangeViewModel,
        @NonNull FeedsKitDetailViewModel feedsKitDetailViewModel) {
        // Delegates so that every field is assigned before initLayout runs, because the layout
        // pass reads the ad head view, the download view and the supplier.
        this(activity, onMenuListener, detailLayout, addToFavoritesAction, updateSystemUiAction,
            isAppInfoEmptySupplier, uiChangeViewModel, feedsKitDetailViewModel);
        initLayout(adType);
    }

    /**
     * Collects views and collaborators without laying anything out; the constructor that takes an
     * ad type adds that first layout pass.
     */
    public MenusController(@NonNull Activity activity,
        @NonNull NewsFeedDetailMenuListener onMenuListener,
        @NonNull FeedskitNewsFeedDetailLayoutBinding detailLayout,
        Action1 addToFavoritesAction,
        @NonNull Action0 updateSystemUiAction,
        @NonNull Supplier<Boolean> isAppInfoEmptySupplier,
        @NonNull UiChangeViewModel uiChangeViewModel,
        @NonNull FeedsKitDetailViewModel feedsKitDetailViewModel) {
        mActivity = activity;
        mDetailPageNestedParent = detailLayout.detailPageNestedParent;
        mDetailPage = detailLayout.pushNewsFeedLayout;
        mStatusBarBg = detailLayout.statusBarBg;
        mLoadingContainner = detailLayout.infoFlowLoadingContainer;

        // The menu background view is wrapped here and handed to the menu view, which owns it from
        // then on.
        BackgroundView backgroundView = new BackgroundView(detailLayout.newsFeedDetailMenuBackground);
        mNewsFeedDetailMenuView = new NewsFeedDetailMenuView(activity, onMenuListener,
            detailLayout, backgroundView, addToFavoritesAction, uiChangeViewModel, feedsKitDetailViewModel);

        this.feedsKitDetailViewModel = feedsKitDetailViewModel;

        mAdHeadViewContainer = detailLayout.adDetailHeadContainer;
        // The head view and its title are looked up inside the container because the binding
        // exposes only the container; later calls assume both lookups found a view.
        mAdHeadView = mAdHeadViewContainer.findViewById(R.id.ad_detail_head);
        mAdHeadTitleTextView = mAdHeadView.findViewById(R.id.ad_detail_head_title);

        mPpsDownloadView = detailLayout.ntpPpsAppAdDownloadLayout;
        mUpdateSystemUiAction = updateSystemUiAction;
        mIsAppInfoEmptySupplier = isAppInfoEmptySupplier;
    }

    public void showToolboxInfoFlow(boolean isPicGallery) {
        mNewsFeedDetailMenuView.show(isPicGallery);
        // Listeners learn of the toolbox menu after it has been asked to show.
        notifyPopupStateChanged(true);
    }

    public boolean isMainMenuShowing() {
        return mNewsFeedDetailMenuView.isShowing();
    }

    public void hideMenuViewWithoutAnimation() {
        mNewsFeedDetailMenuView.hide(false);
        notifyPopupStateChanged(false);
    }

    public void showShareMenu(@Nullable ShareEntity shareEntity) {
        mNewsFeedDetailMenuView.showShareMenu(shareEntity);
        notifyPopupStateChanged(true);
    }

    public void hideShareMenu() {
        mNewsFeedDetailMenuView.hideShareMenu();
        notifyPopupStateChanged(false);
    }

    public void showFavorMenu() {
        // Unlike the toolbox and share menus, the favorite menu does not notify the popup state
        // listener.
        mNewsFeedDetailMenuView.showFavorMenu();
    }

    public void hideFavorMenu() {
        mNewsFeedDetailMenuView.hideFavorMenu();
    }

    public void setFavorStatusByUrl(@Nullable String url) {
        mNewsFeedDetailMenuView.setFavorStatusByUrl(url);
    }

    public void setFavorStatus(boolean isFavorite) {
        mNewsFeedDetailMenuView.setFavorStatus(isFavorite);
    }

    public void showShareButton() {
        mNewsFeedDetailMenuView.showShareButton();
    }

    public void hideShareButton() {
        mNewsFeedDetailMenuView.hideShareButton();
    }

    public void setOrientation(int orientation, int adType, boolean isVideoAdType, boolean isDetailViewNoHeadAndNavbar,
        boolean isImmersive, boolean isWebStatusBarPage, boolean isDarkPage, boolean isWebToolBarPage) {
        Logger.d(TAG, "setOrientation: " + orientation + ", " + adType + ", " + isVideoAdType);
        // The menu view is rotated first, then the page margins are recomputed for the new
        // orientation.
        mNewsFeedDetailMenuView.setOrientation(orientation);
        updateNewsFeedDetailLayout(adType, isVideoAdType, isDetailViewNoHeadAndNavbar,
            isImmersive, isWebStatusBarPage, isDarkPage, isWebToolBarPage);
    }

    public void updateNewsFeedDetailLayout(int adType) {
        // Short form used at construction: every flag is false, and whether the head shows is
        // taken from the view model.
        updateNewsFeedDetailLayout(adType, false,
            false, false, false, false, false);
    }

    public void updateNewsFeedDetailLayout(int adType, boolean isVideoAdType, boolean isDetailViewNoHeadAndNavbar,
        boolean isImmersive, boolean isWebStatusBarPage, boolean isDarkPage, boolean isWebToolBarPage) {
        // The flag order differs between overloads: this one receives isDarkPage before
        // isWebToolBarPage and passes them to the eight-argument form, which expects
        // isWebToolBarPage first.
        updateNewsFeedDetailLayout(adType, isVideoAdType, isDetailViewNoHeadAndNavbar, isImmersive,
            isWebStatusBarPage, isWebToolBarPage, isDarkPage, PageTypeUtils.isShowHead(feedsKitDetailViewModel));
    }

    public void updateNewsFeedDetailLayout(int adType, boolean isVideoAdType, boolean isDetailViewNoHeadAndNavbar,
        boolean isImmersive, boolean isWebStatusBarPage, boolean isWebToolBarPage, boolean isDarkPage,
        boolean isShowHead) {
        Logger.i(TAG, "updateNewsFeedDetailLayout: " + adType + ", " + isVideoAdType + ", "
            + isDetailViewNoHeadAndNavbar + ", isShowHead = " + isShowHead);
        // Visibility is settled before margins, because the margin paths size the head and
        // download bars that this step shows or hides.
        updateLayoutVisible(adType);
        if (isVideoAdType) {
            updateAdHeadView(isAdHeadTitleShow(), adType);
        } else {
            updateLayout(adType, isDetailViewNoHeadAndNavbar, isImmersive, isWebStatusBarPage,
                isWebToolBarPage, isDarkPage, isShowHead);
        }
    }

    /**
     * Lays out the ad head view and the margins of the detail page for the given ad type.
     */
    public void updateLayout(int adType, boolean isDetailViewNoHeadAndNavbar, boolean isImmersive,
        boolean isWebStatusBarPage, boolean isWebToolBarPage, boolean isDarkPage,
        boolean isShowHead) {
        if (mDetailPageNestedParent == null) {
            Logger.e(TAG, "updateStatusBarLayout: mDetailPageNestedParent is null.");
            return;
        }
        int floatBarHeight;
        // The bottom bar height comes from one of two dimensions, chosen by whether
        // UIUtils.getAppWindowWidth reports below 520; it is the bottom margin kept for ad types
        // outside 0 to 3.
        if (UIUtils.getAppWindowWidth(mActivity) < 520) {
            floatBarHeight = mActivity.getResources()
                    .getDimensionPixelOffset(R.dimen.feedskit_cs_56_dp);
        } else {
            floatBarHeight = mActivity.getResources()
                    .getDimensionPixelOffset(R.dimen.feedskit_cs_48_dp);
        }

        // Pages with no head and nav bar, or with web-driven status or tool bars, reserve no
        // bottom space for the bar.
        if (isDetailViewNoHeadAndNavbar || isWebStatusBarPage || isWebToolBarPage) {
            floatBarHeight = 0;
        }
        // Copying the current params keeps width and height, so only the margins set below change.
        FrameLayout.LayoutParams detailViewParams =
            new FrameLayout.LayoutParams(mDetailPageNestedParent.getLayoutParams());
        Logger.i(TAG, "updateStatusBarLayout: isInMultiWindowMode = "
            + MultiWindowUtils.isInMultiWindowMode(mDetailPageNestedParent.getContext()));
        int topMargin = StatusBarUtil.getStatusBarHeightPx(mDetailPageNestedParent.getContext());
        int adHeadHeight = mActivity.getResources()
            .getDimensionPixelOffset(R.dimen.feedskit_ad_horizontal_head_height);
        int adHeadHeightWithStatusBar = mActivity.getResources()
            .getDimensionPixelOffset(R.dimen.feedskit_ad_vertical_head_height);
        int ppsDownloadViewHeight = getPpsDownloadBarHeight(mActivity);
        int bottomMargin = floatBarHeight;
        int paddingTop = 0;
        float textSize = 0;
        ViewGroup.LayoutParams layoutParams = mAdHeadView.getLayoutParams();
        // Both checks must agree before the head grows to cover the status bar; otherwise the
        // shorter head height and smaller title text are used.
        boolean isImmerseStatusForAd = NotchManager.shouldShowStatusBar(mActivity)
            && PushNewsFeedManager.shouldShowStatusBar(mActivity);
        if (isImmerseStatusForAd) {
            // In this mode the head also covers the status bar, so its height gains the status bar
            // height, and that amount becomes top padding to keep the head content below the
            // status bar.
            adHeadHeightWithStatusBar += topMargin;
            textSize = mActivity.getResources().getDimensionPixelSize(R.dimen.emui_text_size_headline8);
            switch (adType) {
                case 0:
                case 2:
                    layoutParams.height = adHeadHeightWithStatusBar;
                    bottomMargin = 0;
                    paddingTop = topMargin;
                    topMargin = adHeadHeightWithStatusBar;
                    break;
                case 1:
                case 3:
                    // A download bar is reserved at the bottom only when app info is present.
                    // Example: ad type 3 with app info present sets bottomMargin to the download
                    // bar height, and the page then starts below the full head height.
                    if (SafeUnbox.unbox(mIsAppInfoEmptySupplier.get())) {
                        layoutParams.height = adHeadHeightWithStatusBar;
                        bottomMargin = 0;
                    } else {
                        layoutParams.height = adHeadHeightWithStatusBar;
                        bottomMargin = ppsDownloadViewHeight;
                    }
                    paddingTop = topMargin;
                    topMargin = adHeadHeightWithStatusBar;
                    break;
                default:
                    break;
            }
        } else {
            textSize = mActivity.getResources().getDimensionPixelSize(R.dimen.emui_text_size_subtitle1);
            switch (adType) {
                case 0:
                case 2:
                    layoutParams.height = adHeadHeight;
                    bottomMargin = 0;
                    break;
                case 1:
                case 3:
                    if (SafeUnbox.unbox(mIsAppInfoEmptySupplier.get())) {
                        layoutParams.height = adHeadHeight;
                        bottomMargin = 0;
                    } else {
                        layoutParams.height = adHeadHeight;
                        bottomMargin = ppsDownloadViewHeight;
                    }
                    break;
                default:
                    // Zeroed so that, for pages without an ad, the top margin assigned below
                    // becomes 0 and no head space is reserved.
                    adHeadHeight = 0;
                    break;
            }
            // On MIUI with the status bar shown, the top margin stays at the status bar height
            // instead of the head height.
            if (!RomUtils.isMiui() || !PushNewsFeedManager.shouldShowStatusBar(mActivity)) {
                topMargin = adHeadHeight;
            }
        }
        mAdHeadView.setLayoutParams(layoutParams);
        // Padding is reset on each pass; the right and bottom padding are always forced to 0 and
        // only the left padding is kept.
        mAdHeadView.setPadding(mAdHeadView.getPaddingLeft(), paddingTop,
            0,
            0);

        Logger.d(TAG, "isImmersive " + isImmersive + ", isWebStatusBarPage " + isWebStatusBarPage);
        // Web status bar pages leave the immersive state unchanged, so the check below reads
        // whatever state was set before.
        if (!isWebStatusBarPage) {
            ImmersiveManager.getInstance().setImmersive(mActivity, isImmersive);
        }
        // Without a head, an immersive or head-less page runs from the top edge. Example:
        // immersive, head hidden, ad type 2 in status bar mode gives topMargin 0, which also hides
        // the status bar background below.
        if (isDetailViewNoHeadAndNavbar || ImmersiveManager.getInstance().isImmersive()) {
            if (!isShowHead) {
                topMargin = 0;
            }
        }

        Logger.i(TAG, "updateLayout " + adType + ", " + topMargin + ", " + bottomMargin);
        // The status bar background shows only in status bar mode and only when content is pushed
        // down; at top margin 0 the page itself sits under the status bar.
        if (isImmerseStatusForAd && topMargin != 0) {
            mStatusBarBg.setVisibility(View.VISIBLE);
        } else {
            mStatusBarBg.setVisibility(View.GONE);
        }
        if (mDetailPage != null) {
            if (isDarkPage || NightModeManager.isNightMode()) {
                // Dark pages and night mode get a solid background; otherwise the background
                // resource is cleared.
                mDetailPage.setBackgroundColor(ResUtils.getColor(mActivity, R.color.feedskit_detail_menu_bg_ispicgallery));
            } else {
                mDetailPage.setBackgroundResource(0);
            }
        }
        detailViewParams.setMargins(0, topMargin, 0, bottomMargin);
        mDetailPageNestedParent.setLayoutParams(detailViewParams);
        // The loading container gets the same params object, so it sits in the same area as the
        // content; other page kinds leave its layout unchanged.
        if (!isDetailViewNoHeadAndNavbar && !isImmersive && !isWebStatusBarPage) {
            mLoadingContainner.setLayoutParams(detailViewParams);
        }
        if (mAdHeadTitleTextView != null) {
            // Text size is set in pixels from the dimension chosen above, so the title is larger
            // when the head covers the status bar.
            mAdHeadTitleTextView.setAutoTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    public void updateAdHeadView(boolean isShowTitle, int adStyleType) {
        // The short form always recolors the status bar to match the title state.
        updateAdHeadView(isShowTitle, adStyleType, true);
    }

    /**
     * Used for video ads and for scroll changes of the head title. A shown title gives an opaque
     * head with skin-aware icons; a hidden title gives a transparent head with white icons over
     * the content. The margins then follow the ad style in the same way as updateLayout, with the
     * status bar mode checked again.
     */
    public void updateAdHeadView(boolean isShowTitle, int adStyleType, boolean shouldUpdateStatusBarColor) {
        if (mDetailPageNestedParent == null) {
            Logger.e(TAG, "updateStatusBarLayout: mDetailPageNestedParent is null.");
            return;
        }
        LinearLayout backLayout = mAdHeadView.findViewById(R.id.ad_detail_head_back);
        LinearLayout moreLayout = mAdHeadView.findViewById(R.id.ad_detail_more);
        ImageView backImg = mAdHeadView.findViewById(R.id.ad_detail_head_back_image);
        ImageView moreImg = mAdHeadView.findViewById(R.id.ad_head_menu_button);
        int bottomMargin = 0;
        int ppsDownloadViewHeight = getPpsDownloadBarHeight(mActivity);
        int navBarHeight = mActivity.getResources().getDimensionPixelOffset(R.dimen.feedskit_nav_bar_height);
        FrameLayout.LayoutParams detailViewParams =
            new FrameLayout.LayoutParams(mDetailPageNestedParent.getLayoutParams());
        int topMargin = StatusBarUtil.getStatusBarHeightPx(mDetailPageNestedParent.getContext());
        int adHeadHeight = mActivity.getResources()
            .getDimensionPixelOffset(R.dimen.feedskit_ad_horizontal_head_height);
        int adHeadHeightWithStatusBar = mActivity.getResources()
            .getDimensionPixelOffset(R.dimen.feedskit_ad_vertical_head_height);
        int paddingTop = 0;
        float textSize;
        ViewGroup.LayoutParams layoutParams = mAdHeadView.getLayoutParams();
        boolean isImmerseStatusForAd = NotchManager.shouldShowStatusBar(mActivity)
            && PushNewsFeedManager.shouldShowStatusBar(mActivity);
        if (isImmerseStatusForAd) {
            adHeadHeightWithStatusBar += topMargin;
            textSize = mActivity.getResources().getDimensionPixelSize(R.dimen.emui_text_size_headline8);
        } else {
            textSize = mActivity.getResources().getDimensionPixelSize(R.dimen.emui_text_size_subtitle1);
        }

        if (isShowTitle) {
            ViewUtils.setViewVisibility(mAdHeadTitleTextView, View.VISIBLE);
            // mutate stops the alpha change from reaching other views that share the same
            // background drawable state; 255 is fully opaque and 0 is fully transparent.
            mAdHeadViewContainer.getBackground().mutate().setAlpha(255);
            SkinManager.getInstance().setImageDrawable(backImg, R.drawable.feedskit_ic_appbar_back);
            SkinManager.getInstance().setImageDrawable(moreImg, R.drawable.feedskit_ic_toolbar_more);
            SkinManager.getInstance().setViewBackground(backLayout, R.drawable.feedskit_tool_bar_selector);
            SkinManager.getInstance().setViewBackground(moreLayout, R.drawable.feedskit_tool_bar_selector);
        } else {
            ViewUtils.setViewVisibility(mAdHeadTitleTextView, View.INVISIBLE);
            mAdHeadViewContainer.getBackground().mutate().setAlpha(0);
            // With a hidden title the head is transparent, so white icons are set directly and the
            // skin manager is skipped.
            backImg.setImageResource(R.drawable.feedskit_ic_appbar_back_white);
            moreImg.setImageResource(R.drawable.feedskit_ic_appbar_more_white);
            backLayout.setBackground(null);
            moreLayout.setBackground(null);
            moreImg.setBackground(null);
        }

        // The page starts below the status bar for styles 0, 1 and 3, but below the whole head for
        // style 2. Example: style 2 in status bar mode gives topMargin equal to head height plus
        // status bar height. Other styles keep the status bar height as top margin, reserve the
        // nav bar height at the bottom and leave the head height unchanged.
        switch (adStyleType) {
            case 0:
                paddingTop = isImmerseStatusForAd ? topMargin : 0;
                layoutParams.height = isImmerseStatusForAd ? adHeadHeightWithStatusBar : adHeadHeight;
                topMargin = isImmerseStatusForAd ? topMargin : 0;
                bottomMargin = 0;
                break;
            case 1:
            case 3:
                paddingTop = isImmerseStatusForAd ? topMargin : 0;
                layoutParams.height = isImmerseStatusForAd ? adHeadHeightWithStatusBar : adHeadHeight;
                topMargin = isImmerseStatusForAd ? topMargin : 0;
                bottomMargin = ppsDownloadViewHeight;
                break;
            case 2:
                paddingTop = isImmerseStatusForAd ? topMargin : 0;
                layoutParams.height = isImmerseStatusForAd ? adHeadHeightWithStatusBar : adHeadHeight;
                topMargin = isImmerseStatusForAd ? adHeadHeightWithStatusBar : 0;
                bottomMargin = 0;
                break;
            default:
                bottomMargin = navBarHeight;
                break;
        }

        if (isImmerseStatusForAd && topMargin != 0) {
            mStatusBarBg.setVisibility(View.VISIBLE);
        } else {
            mStatusBarBg.setVisibility(View.GONE);
        }
        // Callers can skip the recolor when they manage the status bar themselves.
        if (shouldUpdateStatusBarColor) {
            updateStatusBarColor(isShowTitle);
        }
        mAdHeadView.setLayoutParams(layoutParams);
        mAdHeadView.setPadding(mAdHeadView.getPaddingLeft(), paddingTop,
            0,
            0);
        detailViewParams.setMargins(0, topMargin, 0, bottomMargin);
        mDetailPageNestedParent.setLayoutParams(detailViewParams);

        if (mAdHeadTitleTextView != null) {
            mAdHeadTitleTextView.setAutoTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }

    }

    private void initLayout(int infoFlowType) {
        // Lays out the page once for the ad type given at construction.
        updateNewsFeedDetailLayout(infoFlowType);
    }

    private void showNormalAd() {
        mAdHeadView.setVisibility(View.VISIBLE);
        mPpsDownloadView.setVisibility(View.GONE);
    }

    private void showPpsAd() {
        mAdHeadView.setVisibility(View.VISIBLE);
        // The download bar appears only when app info is present, matching the bottom margin the
        // layout methods reserve.
        mPpsDownloadView.setVisibility(SafeUnbox.unbox(mIsAppInfoEmptySupplier.get()) ? View.GONE : View.VISIBLE);
    }

    private void updateLayoutVisible(int infoFlowType) {
        // Ad types 0 and 2 show only the head, 1 and 3 also allow the download bar, and any other
        // value hides both.
        switch (infoFlowType) {
            case 0:
            case 2:
                showNormalAd();
                break;
            case 1:
            case 3:
                showPpsAd();
                break;
            default:
                showNotAd();
                break;
        }
    }

    private void showNotAd() {
        mAdHeadView.setVisibility(View.GONE);
        mPpsDownloadView.setVisibility(View.GONE);
    }

    public void inflateMenuViewStub() {
        // The menu view is assigned in the constructor, so this guard only logs and returns if
        // that field was cleared.
        if (mNewsFeedDetailMenuView == null) {
            Logger.w(TAG, "mNewsFeedDetailMenuView is null");
            return;
        }
        mNewsFeedDetailMenuView.inflateViewStubAndInitView();
    }

    /**
     * Returns the result of the menu view's hide, so callers can tell whether the menu was closed;
     * listeners are told before the hide runs.
     */
    public boolean checkAndHideMainMenu() {
        if (isMainMenuShowing()) {
            Logger.i(TAG, "checkAndHideMainMenu has hide menu!");
            notifyPopupStateChanged(false);
            return mNewsFeedDetailMenuView.hide();
        }
        return false;
    }

    /**
     * Always reports that nothing was hidden.
     */
    public boolean checkAndHideFontSizeMenu() {
        // Here does nothing
        return false;
    }

    /**
     * Reads the current title visibility, which updateAdHeadView sets; video ad layout passes it
     * back in so the head keeps its current state.
     */
    public boolean isAdHeadTitleShow() {
        return mAdHeadTitleTextView != null && mAdHeadTitleTextView.getVisibility() == View.VISIBLE;
    }

    public void updateStatusBarColor(boolean isShowTitle) {
        if (!isSupportStatusBarChange) {
            Logger.i(TAG, "updateStatusBarColor() no supportStatusChange");
            return;
        }
        Logger.i(TAG, "updateStatusBarColor isTitleShow:" + isShowTitle);
        int statusBarColor;
        boolean statusBarFontIsBlack;
        // Only a light page with a visible title gets the light column colour with black status
        // bar text; dark mode or a hidden title gives the black theme colour with light text.
        if (!NightModeManager.isShowDarkMode() && isShowTitle) {
            statusBarColor = ResourcesUtil.getColor(mActivity, R.color.feedskit_detail_column_normal);
            statusBarFontIsBlack = true;
        } else {
            statusBarColor = ResourcesUtil.getColor(mActivity, R.color.feedskit_black_browser_theme);
            statusBarFontIsBlack = false;
        }
        StatusBarUtil.setStatusBarTextBlack(mActivity, statusBarFontIsBlack);
        StatusBarUtil.setStatusBarColor(mActivity.getWindow(), statusBarColor);
        if (mUpdateSystemUiAction != null) {
            mUpdateSystemUiAction.call();
        }
    }

    public void disableStatusBarChange() {
        isSupportStatusBarChange = false;
    }

    public void setMenuPopupStateListener(PopupStateListener listener) {
        // Kept here as well as passed to the menu view, so this class can report toolbox and share
        // changes.
        mMenuPopupStateListener = listener;
        if (mNewsFeedDetailMenuView != null) {
            mNewsFeedDetailMenuView.setMenuPopupStateListener(listener);
        }
    }

    private void notifyPopupStateChanged(boolean menuVisible) {
        // Without a listener the change is only logged, so a listener set late misses earlier menu
        // changes.
        if (mMenuPopupStateListener == null) {
            Logger.e(TAG, "mMenuPopupStateListener is null!");
            return;
        }
        if (menuVisible) {
            mMenuPopupStateListener.onShow();
        } else {
            mMenuPopupStateListener.onHide();
        }
    }

    public void setDownloadBarStyleNew(boolean downloadBarStyleNew) {
        Logger.i(TAG, "setDownloadBarStyleNew: " + downloadBarStyleNew);
        isDownloadBarStyleNew = downloadBarStyleNew;
    }

    /**
     * Returns pixels from one of two dimensions; setDownloadBarStyleNew must run before a layout
     * pass for the newer height to be used.
     */
    private int getPpsDownloadBarHeight(@NonNull Activity activity) {
        int expected;
        Logger.d(TAG, "getPpsDownloadBarHeight, isDownloadBarStyleNew: " + isDownloadBarStyleNew);
        if (isDownloadBarStyleNew) {
            expected = R.dimen.feedskit_pps_download_bar_height_new;
        } else {
            expected = R.dimen.feedskit_pps_download_bar_height;
        }
        return activity.getResources().getDimensionPixelOffset(expected);
    }
}
