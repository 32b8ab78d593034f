/*
 * Builds and runs the home page: a navigation bar whose items come from HomePageTabInfoManager's
 * tab list, plus tab views that are inflated lazily and shown one at a time. The bar sits at the
 * bottom, or on the left on a fold screen. The constructor binds a pre-inflated layout, builds the
 * bar and attaches its listener; setViewModel must supply the view models afterwards, because most
 * handlers return early while they are null. A user tap flows from the bar listener through
 * handleTabSelected into inflation, the current-tab LiveData and the page mode;
 * notifyPageModeChanged then shows or hides the matching tab view. Tab icons are decoded from
 * downloaded files on a disk-IO thread into tabIconInfoMap and applied to the bar on the UI
 * thread, while LiveData observers drive the red dots and a video avatar icon.
 */
package com.huawei.browser.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.method.MovementMethod;
import android.util.Pair;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.core.view.animation.PathInterpolatorCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.BrowserApplication;
import com.huawei.browser.BrowserMainActivity;
import com.huawei.browser.HomePageDelegate;
import com.huawei.browser.HomePageTabInfoManager;
import com.huawei.browser.NewHomePageTabManager;
import com.huawei.browser.PageModeManager;
import com.huawei.browser.PersonalCenterFastAppManager;
import com.huawei.browser.R;
import com.huawei.browser.RedDotDecisionManager;
import com.huawei.browser.TabOpenType;
import com.huawei.browser.ad.splashad.helper.SplashAdHelper;
import com.huawei.browser.ad.splashad.impl.RunOnDismissObserver;
import com.huawei.browser.bookshelf.UserCenterVisibilityChangedListener;
import com.huawei.browser.cache.BrowserSelfCfgCache;
import com.huawei.browser.cache.ClientDiversionUiConfigCache;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.configserver.model.TabFrameConfig;
import com.huawei.browser.configserver.model.homepagetab.HomePageTabDetailInfo;
import com.huawei.browser.configserver.model.homepagetab.HomePageTabInfo;
import com.huawei.browser.configserver.model.homepagetab.PreloadPolicy;
import com.huawei.browser.configserver.model.homepagetab.ShortcutUserAdd;
import com.huawei.browser.databinding.HomePageLayoutRevisionBinding;
import com.huawei.browser.databinding.MainShortcutAddPopupBinding;
import com.huawei.browser.databinding.MainShortcutAddPopupContentBinding;
import com.huawei.browser.defaultpage.DefaultPage;
import com.huawei.browser.defaultpage.DefaultPageConfigHelper;
import com.huawei.browser.defaultpage.DefaultPageManager;
import com.huawei.browser.download.ImageDownloader;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.floatwindow.PromptWindow;
import com.huawei.browser.floatwindow.PromptWindowManager;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.headimage.api.TabNameColorInfo;
import com.huawei.browser.headimage.impl.HeadImageChangeController;
import com.huawei.browser.headimage.impl.HeadImageManager;
import com.huawei.browser.homepage.HomeTabPageCfgUpdateDelegate;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.preference.HomeTabPagePreference;
import com.huawei.browser.preload.HomeTabAndChannelPreloadManager;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.report.model.StartPageEvents;
import com.huawei.browser.tab.BaseHomePageTabIconHelper;
import com.huawei.browser.tab.HomePageTabIconHelper;
import com.huawei.browser.tabpage.BottomTabState;
import com.huawei.browser.tabpage.BottomTabStateContext;
import com.huawei.browser.tabpage.HomePageUri;
import com.huawei.browser.tabpage.HomePageUriManager;
import com.huawei.browser.tabpage.HomePageUriUtils;
import com.huawei.browser.tabpage.HomeTabPageUrl;
import com.huawei.browser.tabpage.TabPageExposure;
import com.huawei.browser.tabpage.TabPageIconPathUtils;
import com.huawei.browser.tabpage.icon.IconDegradedScene;
import com.huawei.browser.tabpage.icon.TabPageIcon;
import com.huawei.browser.tabpage.icon.TabPageIconPolicy;
import com.huawei.browser.ui.viewstubs.CommonTabViewStub;
import com.huawei.browser.ui.viewstubs.HomePageAnimationController;
import com.huawei.browser.ui.viewstubs.NewsFeedTabViewStub;
import com.huawei.browser.ui.viewstubs.ShortcutTabViewStub;
import com.huawei.browser.ui.viewstubs.TabView;
import com.huawei.browser.ui.viewstubs.UserCenterTabViewStub;
import com.huawei.browser.ui.viewstubs.VideoFeedTabViewStub;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.BottomNavigationManager;
import com.huawei.browser.utils.CarouselUtils;
import com.huawei.browser.utils.HomePageTabUtils;
import com.huawei.browser.utils.HomePageUtils;
import com.huawei.browser.utils.ImageLoaderFacade;
import com.huawei.browser.utils.LauncherBadgeUtil;
import com.huawei.browser.utils.LocaleDirectionUtils;
import com.huawei.browser.utils.NightModeUtils;
import com.huawei.browser.utils.PersonalCenterUtil;
import com.huawei.browser.utils.StatusBarUtil;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.browser.utils.ViewLayoutUtils;
import com.huawei.browser.viewmodel.HomePageViewModel;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.MainNavBarViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.MoreSitesViewModel;
import com.huawei.browser.viewmodel.PersonalCenterViewModel;
import com.huawei.browser.viewmodel.RecommendedSitesViewModel;
import com.huawei.browser.viewmodel.SearchViewModel;
import com.huawei.browser.viewmodel.TabPageViewModel;
import com.huawei.browser.viewmodel.TabSwitcherViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.UserBookshelfViewModel;
import com.huawei.browser.viewmodel.UserFastAppViewModel;
import com.huawei.browser.viewmodel.impl.UserBookshelfViewModelImpl;
import com.huawei.browser.viewmodel.impl.UserFastAppViewModelImpl;
import com.huawei.browser.viewmodel.listener.SearchListener;
import com.huawei.browser.widget.BottomTabView;
import com.huawei.browser.widget.SearchBarViewFlipper;
import com.huawei.browser.widget.popupview.PopupViewContainer;
import com.huawei.browser.widget.snackbar.utils.PushSwitchGuideManager;
import com.huawei.feedskit.NewsFeedView;
import com.huawei.feedskit.data.model.NewsFeedVideoAvatarInfo;
import com.huawei.feedskit.hwbrplugin.model.HwbrComponentInfo;
import com.huawei.feedskit.utils.VideoAvatarUtils;
import com.huawei.feedskit.video.state.VideoChannelStateManager;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.common.asynclayout.JoinableAsyncLayoutInflater;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.databinding.handler.PageSelectedChangeHandler;
import com.huawei.hicloud.framework.ui.widget.view.TimerTipsPopupWindow;
import com.huawei.hicloud.framework.utils.UIUtils;
import com.huawei.hicloud.widget.column.ColumnContainerWidthHelper;
import com.huawei.hicloud.widget.grayed.EnableGrayedLinearLayout;
import com.huawei.uikit.phone.hwbottomnavigationview.widget.HwBottomNavigationView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;

/**
 * Also acts as its own HomePageLayoutBase.AnimatorHelper, since getAnimatorHelper returns this
 * instance; the nav bar show and hide animators come from getNavBarShowAnimator and
 * getNavBarHideAnimator.
 */
public class HomeTabPageWrapper extends AbstractHomePageWrapper implements
        HomePageLayoutBase.AnimatorHelper {
    private static final String TAG = "HomeTabPageWrapper";

    /**
     * Length of the slide from the news feed to the video tab in updateTabAnimation; it is set on
     * the AnimatorSet, so both translations share it.
     */
    private static final long JUMP_ANIMATION_DURATION_MS = 300L;

    /**
     * Icon type that setIconSelected turns into a big image; reportBottomTabClickEvent also
     * compares the current tab's icon type against it to build the first report flag.
     */
    private static final int ICON_TYPE_FOUR = 4;

    /**
     * Wait between a tab selection and the guide bubble; the bubble is posted on bottomTabView, so
     * it runs after the selection has been handled and laid out.
     */
    private static final long GUIDE_BUBBLE_DELAY_MS = 1000L;

    /**
     * Delay before the push-video enter report when the user leaves the video tab for a web page;
     * leaving it for the news feed home reports at once.
     */
    private static final int DEFAULT_DELAY_MS = 100;

    /**
     * Left bar width passed to ColumnContainerWidthHelper in fold mode. onFoldScreenChanged and
     * updateNavBarLayout convert the same 96 dp to pixels on their own, for leftBarWidth and
     * flNavbar.
     */
    private static final int FOLD_NAV_WIDTH_DP = 96;

    /**
     * Passed to inflateNewsFeedTab only when the news feed stub is first created, so setAction
     * must run before the first inflateNewsFeedPage call to take effect.
     */
    @Nullable
    Action0 action;

    /**
     * Created once by inflateNewsFeedPage and never cleared; rebuildTab refuses the news feed.
     * Most view getters below return null until this exists.
     */
    @Nullable
    NewsFeedTabViewStub newsFeedTabViewStub;

    /**
     * Lives outside tabViews; rebuildTab destroys it, removes it from its parent and sets it to
     * null, and the next inflateShortcutPage creates a fresh one.
     */
    @Nullable
    ShortcutTabViewStub shortcutTabViewStub;

    /**
     * Lives outside tabViews; rebuildTab drops it together with the three personal-center view
     * models so that inflatePersonalCenter builds them again.
     */
    @Nullable
    UserCenterTabViewStub personalCenterTabViewStub;

    /**
     * Added to bottomtab's tree observer in the constructor and removed in reset; each layout pass
     * re-publishes the bar height to mainViewModel.bottomBarHeight.
     */
    ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = this::updateBottomBarHeight;

    /**
     * Replaced on every setViewModel call after the previous one is released, and released again
     * in onDestroy.
     */
    @Nullable
    private HomeTabPageCfgUpdateDelegate homePageHelper;

    /**
     * Head image enable flag and tab name colors, read from HeadImageManager in initBottomTab and
     * passed to every updateTabStyle call.
     */
    @Nullable
    private TabNameColorInfo headImageConfig;

    /**
     * Non-null only after the popup's content ViewStub has been inflated;
     * inflateShortcutUserAddContent checks it to choose between inflating and only reloading the
     * sub-tab data.
     */
    @Nullable
    private MainShortcutAddPopupContentBinding shortcutAddPopupContentBinding;

    /**
     * Source id of the last avatar info result; it is stored even when the url turns out empty,
     * and it is reported with event 648 and with the video tab click while an avatar shows.
     */
    @Nullable
    private String videoAvatarSourceId;

    /**
     * Set by setViewModel; red dot, toolbox, page mode and bar height handling all do nothing
     * while it is null.
     */
    @Nullable
    private MainViewModel mainViewModel;

    /**
     * Set by setViewModel; its showLeftNavigationView value decides between the left bar and the
     * bottom bar throughout this class.
     */
    @Nullable
    private UiChangeViewModel uiChangeViewModel;

    @Nullable
    private MainMenuViewModel mainMenuViewModel;

    @Nullable
    private MainNavBarViewModel mainNavBarViewModel;

    /**
     * Only stored and returned through setTabCfgUpdateCallback and getTabCfgUpdateCallback.
     */
    @Nullable
    private HomeTabPageCfgUpdateCallback tabCfgUpdateCallback;

    @Nullable
    private HomePageViewModel homePageViewModel;

    @Nullable
    private RecommendedSitesViewModel recommendedSitesViewModel;

    @Nullable
    private MoreSitesViewModel moreSitesViewModel;

    @Nullable
    private TabSwitcherViewModel tabSwitcherViewModel;

    /**
     * Holds the current home tab LiveData and the shortcut popup state;
     * getCurrentHomePageUriManager hands it out as the uri manager.
     */
    @Nullable
    private TabPageViewModel tabPageViewModel;

    /**
     * Created lazily by inflatePersonalCenter and cleared by rebuildTab for the user center.
     */
    @Nullable
    private PersonalCenterViewModel personalCenterViewModel;

    /**
     * Created by inflateUserBookshelf before the user center stub, which takes it as a constructor
     * argument; cleared by rebuildTab.
     */
    @Nullable
    private UserBookshelfViewModel userBookshelfViewModel;

    /**
     * Created by inflateUserFastApp only when uiChangeViewModel exists; cleared by rebuildTab.
     */
    @Nullable
    private UserFastAppViewModel userFastAppViewModel;

    /**
     * Type of the shortcut sub tab to restore, set by resetFloatWindow; initSubTabData converts it
     * to a position and resets it to an empty string.
     */
    @Nullable
    private String pendingShortcutPageName;

    /**
     * Binding of the pre-inflated home_page_layout_revision; holds the bar container, the page
     * host and the shortcut popup.
     */
    private HomePageLayoutRevisionBinding binding;

    /**
     * Replaced wholesale by recreateBottomTab, so listeners and styles must be applied again to
     * the new instance.
     */
    @NonNull
    private HwBottomNavigationView bottomTabView;

    /**
     * Also replaced by recreateBottomTab; it owns the BottomTabStateContext, so the per-tab icon
     * state starts over with it.
     */
    @NonNull
    private BottomNavigationManager tabIconManager;

    @NonNull
    private TabPageExposure tabPageExposure;

    /**
     * Position of the video item among the bar items. It counts only tabs with a non-empty page
     * name and keeps its old value (0 at first) when there is no video tab, which is why
     * showVideoRedDot also checks hasTab.
     */
    private int videoTabIndex;

    /**
     * Position of the user center item, computed like videoTabIndex and guarded the same way in
     * showPersonalCenterRedDot.
     */
    private int personalCenterTabIndex;

    /**
     * Written from disk-IO threads (loadTabIconsAsync and the retry callback) and read on the UI
     * thread when building and refreshing the bar, hence a concurrent map.
     */
    private Map<String, BottomNavigationManager.TabIconInfo> tabIconInfoMap = new ConcurrentHashMap<>();

    /**
     * Stays -1 until the first selection callback or resetBottomTab; resetHomeTab, the red dot
     * code and getTabReportFlag compare against it.
     */
    private int currentTabIndex = -1;

    /**
     * Set to true and back to false around selectVideoTab inside the jump animation, so only a
     * selection callback delivered synchronously from that call sees it, and that callback then
     * skips reporting and handleTabSelected.
     */
    private boolean fromNewsFeedJump = false;

    /**
     * Video and other tab views by page name. The news feed, shortcut and user center stubs use
     * their own fields, and only entries here are toggled, paused, destroyed and returned by
     * getCurrentTabView.
     */
    private final HashMap<String, TabView> tabViews = new HashMap<>();

    /**
     * Set when a tab is checked programmatically, so the next selection is not treated as a manual one.
     */
    private boolean ignoreNextTabSelect = false;

    /**
     * Set when the home page is attached again; the next reset to the same tab re-runs its selection.
     */
    private boolean pendingTabSelect;

    /**
     * Order matters: the binding must exist first, bottomTabView and tabIconManager must exist
     * before initBottomTab, and the listener goes on last. uiChangeViewModel is still null here,
     * so initBottomTab skips orientation setup and lays the bar out horizontally.
     */
    public HomeTabPageWrapper(@NonNull BrowserMainActivity activity, @NonNull ViewGroup parent) {
        super(activity, parent);
        // Takes a view that JoinableAsyncLayoutInflater inflated ahead of time and binds it, so
        // the layout is not inflated again on this path.
        binding = DataBindingUtil
                .bind(JoinableAsyncLayoutInflater.getInstance().getAndRemoveWarmedUpView(activity,
                        R.layout.home_page_layout_revision));
        // The activity becomes the lifecycle owner so that LiveData-bound layout expressions
        // update while the activity is active.
        binding.setLifecycleOwner(mActivity);
        bottomTabView = new BottomTabView(mActivity);
        tabIconManager = new BottomNavigationManager();
        // Registered before the root is attached, so the first layout pass already publishes the
        // bar height; reset removes this same listener instance.
        binding.bottomtab.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        initBottomTab();
        setBottomNavListener();
        // The parent keeps only this wrapper's root; onHomePageChanged later compares child 0 with
        // the root to decide whether it must attach again.
        parent.removeAllViews();
        parent.addView(binding.getRoot());
        BrowserPreferenceManager.getInstance().initHomeTabFlag();
        // The supplier asks HomePageTabInfoManager and the current icon state on every call rather
        // than keeping a snapshot, so tab list changes and recreateBottomTab are picked up.
        tabPageExposure = new TabPageExposure(new TabPageExposure.ExposureSupplier() {
            @Override
            @NonNull
            public List<String> getPageList() {
                return HomePageTabInfoManager.getInstance().getAllTabInfos().stream().map(
                        HomePageTabInfo::getPageName).collect(Collectors.toList());
            }

            @Override
            @NonNull
            public List<String> getPageNameListByIconType(int iconType) {
                // Page names whose current icon has the given type, read through
                // getTabPageIconState and therefore always from the current tabIconManager.
                return getTabPageIconState().getPageNamesByIconType(iconType);
            }
        });
    }

    /**
     * Goes through tabIconManager on each call, so after recreateBottomTab every reader sees the
     * new manager's state rather than the old one.
     */
    @NonNull
    private BottomTabStateContext getTabPageIconState() {
        return tabIconManager.getTabPageState();
    }

    /**
     * No oversea-specific layout is kept here, so the change is ignored.
     */
    @Override
    public void onOverseaChanged(boolean isOversea) {
        // Do nothing.
    }

    /**
     * Posted variant of the jump: the video view is looked up again when the task runs, after
     * inflateVideoPage has added it to tabViews.
     */
    private void jumpToVideoFromNewsFeed(NewsFeedTabViewStub newsFeedViewStub) {
        TabView videoFeedTabView = tabViews.get("videofeedPage");
        updateTabAnimation(newsFeedViewStub, videoFeedTabView);
    }

    /**
     * Only the old mode matters: leaving any non-home mode yields "backFromPage", otherwise the
     * tab was reached by a tap on the home page; newMode is unused.
     */
    @NonNull
    private String getTabSwitchTrigger(int oldMode, int newMode) {
        if (!PageModeManager.isHomePageMode(oldMode)) {
            return "backFromPage";
        }
        return "homePageClickTab";
    }

    /**
     * Drops the avatar when it arrives too late. The waiting time is configured in seconds: with 3
     * s the limit is 3000 ms, so a bitmap that took 3500 ms is logged and dropped, one that took
     * 2000 ms, or exactly 3000 ms, is handed to the task.
     */
    private static void showVideoAvatarBitmap(long loadBitmapStartTime, Action1 avatarIconPathTask,
            Bitmap avatarBitmap) {
        if (avatarBitmap == null) {
            Logger.warnLog(TAG, "avatar download failed");
            return;
        }
        long cost = System.currentTimeMillis() - loadBitmapStartTime;
        long waitingTimeMs = TimeUnit.SECONDS.toMillis(
                BrowserSelfCfgCache.getInstance().getAvatarShowWaitingTime());
        if (cost > waitingTimeMs) {
            Logger.infoLog(TAG, "show video avatar timeout");
        } else {
            avatarIconPathTask.call(avatarBitmap);
        }
    }

    /**
     * Pushes the stored icons and the selected style to the bar using the tab manager's current
     * tab and position; it touches views, so loadAndRefreshTabIcons and the retry callback post it
     * to the UI thread.
     */
    private void refreshBottomTabIcons() {
        String currentHomePageTab =
                NewHomePageTabManager.getInstance().getCurrentHomePageTab();
        int currentPositon = NewHomePageTabManager.getInstance().getCurrentPosition();
        tabIconManager.updateTabStyle(bottomTabView, currentHomePageTab, currentPositon,
                headImageConfig);
    }

    /**
     * Looks the current tab up only in tabViews, so it yields null for pages held in the stub
     * fields unless they were preloaded into tabViews as common tabs.
     */
    @Nullable
    private TabView getCurrentTabView() {
        if (tabPageViewModel == null) {
            return null;
        }
        String currentHomeTabs = tabPageViewModel.currentHomeTab.getValue();
        if (currentHomeTabs == null) {
            return null;
        }
        return tabViews.get(currentHomeTabs);
    }

    /**
     * Second stage of the avatar chain: promise result, then avatar info, then url, then
     * ImageLoaderFacade.fetchBitmap, then showVideoAvatarBitmap. A missing result, a non-zero
     * code, a missing info or an empty url each stop the chain with a log.
     */
    private void onVideoAvatarInfoResult(long loadBitmapStartTime, Action1 avatarIconPathTask,
            Promise.Result result) {
        if (result == null || result.getCode() != 0) {
            Logger.warnLog(TAG, "failed to get avatar url");
            return;
        }
        NewsFeedVideoAvatarInfo videoAvatarInfo = (NewsFeedVideoAvatarInfo) result.getResult();
        if (videoAvatarInfo == null) {
            Logger.warnLog(TAG, "videoAvatarInfo is null");
            return;
        }
        videoAvatarSourceId = videoAvatarInfo.getVideoAvatarSourceId();
        String avatarUrl = videoAvatarInfo.getVideoAvatarUrl();
        if (StringUtils.isEmpty(avatarUrl)) {
            Logger.warnLog(TAG, "avatar url is empty");
            return;
        }
        ImageLoaderFacade.fetchBitmap(avatarUrl, avatarBitmap -> {
            showVideoAvatarBitmap(loadBitmapStartTime, avatarIconPathTask, avatarBitmap);
        });
    }

    /**
     * Applies the chosen fallback icon and marks this index as degraded, so updateTabIcon will not
     * try again for it while this icon state lives. When the configured icon is still valid for
     * the mode, the exposure time is also saved as the page's last manual selection time.
     */
    private void applyDegradedTabIcon(@NonNull String pageName, int pageIndex,
            long firstExposeTimestamp, int imageType,
            @Nullable Map<String, String> iconUrlMap, boolean isUpgrade) {
        int resType = updateTabIconResource(pageName, iconUrlMap, imageType);
        Logger.infoLog(TAG, "final iconType is: " + resType);
        getTabPageIconState().setDegradedOnce(pageIndex, true);

        if (isUpgrade) {
            HomeTabPagePreference.getInstance()
                    .setLastManualSelectTimestamp(pageName, firstExposeTimestamp);
        }
    }

    /**
     * Publishes the visible bar height to mainViewModel.bottomBarHeight; in left-bar mode the bar
     * takes no bottom space, so 0 is published.
     */
    private void updateBottomBarHeight() {
        if (mainViewModel != null && binding != null) {
            float bottomTabHeight;
            if (uiChangeViewModel != null && SafeUnbox.unbox(
                    uiChangeViewModel.showLeftNavigationView.getValue())) {
                bottomTabHeight = 0;
            } else {
                bottomTabHeight = binding.bottomtab.getHeight();
            }
            float originalBottomTabHeight = SafeUnbox
                    .unbox(mainViewModel.bottomBarHeight.getValue());
            // Skips the LiveData write when nothing changed: height 144 against a stored 144.0
            // does nothing, while 144 against a stored 0 sets 144. This keeps every layout pass
            // from notifying observers.
            if (Math.abs(bottomTabHeight - originalBottomTabHeight) > 0.5F) {
                mainViewModel.bottomBarHeight.setValue(bottomTabHeight);
            }
        } else {
            Logger.warnLog(TAG, "mMainViewModel or mRevisionHomePageBinding is null");
        }
    }

    /**
     * Writes the sub tab's type into the home page url; passing null writes an empty type, which
     * onHidden uses when the popup closes.
     */
    private void updateHomePageUrlForShortcut(@Nullable ShortcutUserAdd subTabEntity) {
        Logger.infoLog(TAG, "updateHomePageUrlByFloatWindow");
        if (tabPageViewModel == null) {
            Logger.errorLog(TAG, "mHomePageViewModel is null");
            return;
        }

        tabPageViewModel.updateHomePageUrlByFloatWindow(
                subTabEntity == null ? "" : subTabEntity.getType());
    }

    /**
     * Gives null for programmatic selections so they are not tagged; otherwise "1" when the icon
     * type at currentTabIndex equals iconType, else "0". The selection callback updates
     * currentTabIndex before it reports, and a reselect keeps the same index.
     */
    @Nullable
    private String getTabReportFlag(int iconType, boolean isIgnoreTabSelect) {
        if (isIgnoreTabSelect) {
            return null;
        }
        int tabIconType = getTabPageIconState().getIconType(currentTabIndex);
        return tabIconType == iconType ? "1" : "0";
    }

    /**
     * Makes the bar container visible again unless the empty home page is currently showing; used
     * after the user center toolbox closes.
     */
    private void showEmptyLayout(EnableGrayedLinearLayout bottomtabContainer) {
        if (mainViewModel == null) {
            return;
        }
        boolean emptyHomePageVisible = SafeUnbox.unbox(mainViewModel.emptyHomePageVisible.getValue());
        if (!emptyHomePageVisible) {
            ViewLayoutUtils.setViewVisibility(bottomtabContainer, View.VISIBLE);
        }
    }

    /**
     * Swaps one tab's icon and pushes it straight to tabIconManager, returning the type really
     * used. A preset page without four files falls back to its preset drawable with type -1, for
     * example a video page with three files.
     */
    private int updateTabIconResource(@NonNull String pageName,
            @Nullable Map<String, String> iconUrlMap, int iconType) {
        BottomNavigationManager.TabIconInfo tabIconInfo = tabIconInfoMap.get(pageName);
        // No entry means prepare never accepted this page, so there is nothing to update and -1 is
        // returned.
        if (tabIconInfo == null) {
            Logger.warnLog(TAG, "tabIconInfo is null when update icon resource");
            return -1;
        }

        BottomNavigationManager.IconResource iconRes;
        if (HomePageTabInfoManager.PAGE_NAMES.contains(pageName) && !isFullIconSet(iconUrlMap)) {
            iconRes = applyIconResId(getPresetIconResId(pageName), tabIconInfo.getIcon());
            iconType = -1;
        } else {
            // A custom page has no preset drawable, so without any file map its current icon is
            // kept and -1 is returned.
            if (iconUrlMap == null) {
                return -1;
            }
            iconRes = updateTabIconRes(iconUrlMap, tabIconInfo.getIcon());
        }
        setIconSelected(iconRes, iconType);
        tabIconInfo.setIcon(iconRes);
        tabIconInfoMap.put(pageName, tabIconInfo);
        tabIconManager.updateTabIconResource(pageName, tabIconInfo, iconType);

        return iconType;
    }

    /**
     * Chooses the icon type that the policy gives at render time and its file paths. If that set
     * is not complete and the tab mode is 2, 3 or 4, it falls back to the type 0 paths, which are
     * not checked here. Example: type 3 with two files in mode 2 gives (0, type 0 paths).
     */
    @NonNull
    private Pair<Integer, Map<String, String>> getTabIconAndUrls(@NonNull String pageName,
            long renderStartTime) {
        TabPageIcon tabPageIcon = HomePageTabUtils.getPageTabIcon(pageName, renderStartTime,
                IconDegradedScene.INIT);
        // No policy icon for this page means the preset icon: type -1 and an empty map.
        if (tabPageIcon == null) {
            return new Pair<>(-1, Collections.emptyMap());
        }

        int iconType = tabPageIcon.getIconType();
        Map<String, String> iconUrlMap = TabPageIconPathUtils.getIconsByType(pageName, iconType,
                false);
        if (isFullIconSet(iconUrlMap)) {
            return new Pair<>(iconType, iconUrlMap);
        }

        int pageTabMode = HomePageTabUtils.getPageTabMode(pageName);
        if (pageTabMode == 2 || pageTabMode == 3 || pageTabMode == 4) {
            return new Pair<>(0, TabPageIconPathUtils.getIconsByType(pageName, 0, false));
        }

        return new Pair<>(-1, Collections.emptyMap());
    }

    /**
     * Only acts while the user center page mode is current. The bar container is hidden as
     * INVISIBLE, keeping its space, when the toolbox opens; when it closes, it is shown again 130
     * ms later through showEmptyLayout, which still respects the empty home page.
     */
    private void onToolBoxVisibleChanged(Boolean si) {
        boolean toolboxVisible = SafeUnbox.unbox(si);
        Logger.infoLog(TAG, "toolBoxVisible value = " + toolboxVisible);
        if (mainViewModel == null) {
            Logger.errorLog(TAG, "observeToolbox, mMainViewModel == null");
            return;
        }

        int currentPageMode = mainViewModel.getPageModeManager().getCurrentPageMode();
        // 1090519046 is the user center page mode.
        if (1090519046 != currentPageMode) {
            Logger.infoLog(TAG, "not user center page");
            return;
        }

        EnableGrayedLinearLayout multiFunctionContainer = binding.bottomtabContainer;
        if (toolboxVisible) {
            ViewLayoutUtils.setViewVisibility(multiFunctionContainer, View.INVISIBLE);
        } else {
            ThreadUtils.postOnUiThreadDelayed(
                    () -> showEmptyLayout(multiFunctionContainer), 130L);
        }
    }

    /**
     * Stores the page's icon type in the tab state; in tab mode 2 the same type is also stored as
     * the page's default content icon type.
     */
    private void updateTabIconState(@NonNull String pageName, int iconType) {
        getTabPageIconState().setIconTypeByPage(pageName, iconType);
        int tabMode = HomePageTabUtils.getPageTabMode(pageName);
        if (tabMode != 2) {
            return;
        }
        getTabPageIconState().setDefaultContentIconType(pageName, iconType);
    }

    /**
     * Reads and clears the flag in one step, so a single selectTab marks at most one following
     * callback as programmatic.
     */
    @UiThread
    private boolean consumeIgnoreTabSelect() {
        boolean ignore = ignoreNextTabSelect;
        ignoreNextTabSelect = false;
        return ignore;
    }

    /**
     * Signature fits Map.forEach; the page name is not used.
     */
    private static void destroyTabView(String pageName, TabView tabView) {
        tabView.onDestroy();
    }

    /**
     * Icon files are decoded on the disk-IO executor, and loadAndRefreshTabIcons posts the view
     * update back to the UI thread.
     */
    private void loadTabIconsAsync() {
        AppExecutors.getInstance().getDiskIo()
                .submit(this::loadAndRefreshTabIcons);
    }

    /**
     * Signature fits Map.forEach for pause; the page name is not used.
     */
    private static void hideTabViewStatic(String pageName, TabView tabView) {
        tabView.hideTabView();
    }

    /**
     * A recreated bar starts without badges, so the dots are re-applied from the current LiveData
     * values and the avatar bitmap taken from the old manager is set again.
     */
    private void refreshRedDotAndAvatar(@Nullable Bitmap avatarBitmap) {
        if (mainViewModel == null || uiChangeViewModel == null) {
            return;
        }
        if (Boolean.TRUE.equals(mainViewModel.showVideoRedDot.getValue())) {
            showVideoRedDot(true);
        }

        if (Boolean.TRUE.equals(mainViewModel.showRedDot.getValue())) {
            showPersonalCenterRedDot(true);
        } else if (PersonalCenterUtil.hasNewUnreadMessages(
                SafeUnbox.unbox(uiChangeViewModel.unreadMessageCenterNumber.getValue()))) {
            showPersonalCenterRedDot(true);
        }

        if (avatarBitmap != null) {
            tabIconManager.updateVideoTabIcon(bottomTabView, true, avatarBitmap);
        }
    }

    /**
     * Drawable for each preset page name; any other name logs a warning and gives 0, which
     * applyIconResId then stores as the resource id.
     */
    @IdRes
    private int getPresetIconResId(String pageName) {
        Logger.debugLog(TAG, "getPresetIconResIdByPageName,pageName:" + pageName);
        switch (pageName) {
            case "newsfeedPage":
                return R.drawable.bottom_tab_home;
            case "videofeedPage":
                return R.drawable.bottom_tab_video;
            case "novelPage":
                return R.drawable.bottom_tab_novel;
            case "ecommercePage":
                return R.drawable.bottom_tab_quality;
            case "usercenterPage":
                return R.drawable.bottom_tab_me;
            case "shortcutPage":
                return R.drawable.bottom_tab_shortcuts;
            default:
                Logger.warnLog(TAG, "getPresetIconResIdByPageName,page not preset.");
                break;
        }
        return 0;
    }

    /**
     * Orders shortcuts by index, ascending in left-to-right layouts and descending in
     * right-to-left ones; a null entry compares equal to anything.
     */
    private static int compareShortcutIndex(ShortcutUserAdd o1, ShortcutUserAdd o2) {
        if (o1 == null || o2 == null) {
            return 0;
        }

        if (LocaleDirectionUtils.isRtlLayoutDirection()) {
            return o2.getIndex() - o1.getIndex();
        } else {
            return o1.getIndex() - o2.getIndex();
        }
    }

    /**
     * Refreshes one page's entry in tabIconInfoMap off the UI thread; it only stores data, and
     * refreshBottomTabIcons applies it later. An existing entry is reused so its title survives; a
     * preset page without four files gets its preset drawable and type -1.
     */
    private void updateTabIconInfo(@NonNull String pageName, long renderStartTime) {
        Logger.infoLog(TAG, "updateTabIconInfo, pageName:" + pageName);
        BottomNavigationManager.TabIconInfo tabIconInfo = tabIconInfoMap.get(pageName);
        if (tabIconInfo == null) {
            tabIconInfo = new BottomNavigationManager.TabIconInfo();
        }
        Pair<Integer, Map<String, String>> iconAndUrls = getTabIconAndUrls(pageName,
                renderStartTime);
        int iconType = SafeUnbox.unbox(iconAndUrls.first, -1);
        Map<String, String> iconUrlMap = iconAndUrls.second;
        Logger.debugLog(TAG, "updateTabIconInfo, iconUrlMap:" + iconUrlMap);

        BottomNavigationManager.IconResource iconRes;
        // Same preset-versus-file decision as updateTabIconResource, so the initial load and a
        // later swap pick icons the same way.
        if (HomePageTabInfoManager.PAGE_NAMES.contains(pageName) && !isFullIconSet(iconUrlMap)) {
            iconRes = applyIconResId(getPresetIconResId(pageName), tabIconInfo.getIcon());
            iconType = -1;
        } else {
            iconRes = updateTabIconRes(iconUrlMap, tabIconInfo.getIcon());
        }

        // The tab state must take the final type, including the -1 preset fallback, because red
        // dots, report flags and the exposure supplier read it.
        updateTabIconState(pageName, iconType);
        setIconSelected(iconRes, iconType);
        tabIconInfo.setIcon(iconRes);
        tabIconInfoMap.put(pageName, tabIconInfo);
    }

    /**
     * Localized fallback title for a preset page; other names give an empty title.
     */
    private String getPresetTitle(String pageName) {
        Logger.debugLog(TAG, "getPresetTitleByPageName,pageName:" + pageName);
        switch (pageName) {
            case "newsfeedPage":
                return mActivity.getString(R.string.home);
            case "videofeedPage":
                return mActivity.getString(R.string.video);
            case "novelPage":
                return mActivity.getString(R.string.novels);
            case "ecommercePage":
                return mActivity.getString(R.string.quality);
            case "usercenterPage":
                return mActivity.getString(R.string.me);
            case "shortcutPage":
                return mActivity.getString(R.string.shortcuts);
            default:
                Logger.warnLog(TAG, "getPresetTitleByPageName, page not preset");
                return "";
        }
    }

    /**
     * On the news feed home the feed view is ready, so the report goes out at once; for a web page
     * it is posted 100 ms later.
     */
    private static void reportVideoPushEnter(boolean isHomeOrWeb, NewsFeedView newsFeedView) {
        if (isHomeOrWeb) {
            newsFeedView.infoFlowEnterChannelReportFromPushVideoTab();
        } else {
            ThreadUtils.postOnUiThreadDelayed(
                    newsFeedView::infoFlowEnterChannelReportFromPushVideoTab, DEFAULT_DELAY_MS);
        }
    }

    /**
     * One timestamp is used for all tabs, so every icon policy is judged at the same moment.
     */
    private void updateTabIconInfoMap() {
        List<HomePageTabInfo> tabInfoList =
                HomePageTabInfoManager.getInstance().getAllTabInfos();
        // An empty tab list leaves existing icon entries untouched.
        if (tabInfoList.isEmpty()) {
            Logger.warnLog(TAG, "updateTabIconInfoMap,tabInfos is empty when decoding "
                    + "HomePageTabResponse");
            return;
        }
        long renderStartTime = System.currentTimeMillis();
        for (HomePageTabInfo homePageTabInfo : tabInfoList) {
            if (homePageTabInfo == null) {
                continue;
            }
            String pageName = homePageTabInfo.getPageName();
            if (pageName != null && !pageName.isEmpty()) {
                updateTabIconInfo(pageName, renderStartTime);
            }
        }
    }

    /**
     * Maps preset page names to their click event ids; every other page shares 693, which
     * reportBottomTabClickEvent sends with the page name attached.
     */
    private int getTabReportId(String pageName) {
        int reportID;
        switch (pageName) {
            case "newsfeedPage":
                reportID = 577;
                break;
            case "videofeedPage":
                reportID = 578;
                break;
            case "novelPage":
                reportID = 691;
                break;
            case "ecommercePage":
                reportID = 692;
                break;
            case "usercenterPage":
                reportID = 580;
                break;
            case "shortcutPage":
                reportID = 579;
                break;
            default:
                reportID = 693;
                break;
        }
        return reportID;
    }

    /**
     * The first argument is the current tab and the second the map key; INVISIBLE rather than GONE
     * keeps the hidden tab laid out for the next switch.
     */
    private static void updateTabVisibility(String pageName, String pageName2, TabView tabView) {
        ViewLayoutUtils.setViewVisibility(tabView.getRootView(),
                TextUtils.equals(pageName2, pageName) ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * True for the video and shortcut tabs and false for the others; onTabUnselected clears it
     * when either of those two is left.
     */
    private void setShortcutPageShow(boolean visible) {
        if (mainViewModel == null) {
            Logger.warnLog(TAG, "mMainViewModel is null");
            return;
        }

        mainViewModel.isVideoShortcutPageShow.setValue(visible);
    }

    /**
     * Snapshot source for the shortcut tab: the stub's web view container, or null before the stub
     * has a binding.
     */
    @Nullable
    private View getShortcutWebViewContainer() {
        if (shortcutTabViewStub == null || shortcutTabViewStub.getBinding() == null) {
            return null;
        }
        return shortcutTabViewStub.getBinding().webviewContainer;
    }

    /**
     * Observer of currentHomeTab: it tells the preload manager and makes only the matching
     * tabViews entry visible, while all other entries become INVISIBLE.
     */
    private void onCurrentTabChanged(String currentHomeTab) {
        Logger.infoLog(TAG, "current tab = " + currentHomeTab);
        HomeTabAndChannelPreloadManager.getInstance().setCurrentTab(currentHomeTab);
        tabViews.forEach((s, tabView) -> updateTabVisibility(currentHomeTab, s, tabView));
    }

    private Optional<TabView> findTabView(String pageName) {
        return Optional.ofNullable(tabViews.get(pageName));
    }

    /**
     * Observer of showLeftNavigationView. True moves the bar to a vertical left column 96 dp wide
     * and publishes that width in pixels, for example 288 px at density 3; false returns to a
     * horizontal bottom bar with zero left width.
     */
    private void onFoldScreenChanged(Boolean isFold) {
        Logger.infoLog(TAG, "isSupportFoldScreenIndentation = " + isFold);
        if (isFold) {
            if (uiChangeViewModel != null) {
                uiChangeViewModel.navBarGravity.setValue(Gravity.START | Gravity.CENTER_VERTICAL);
            }
            bottomTabView.setOrientation(LinearLayout.VERTICAL);
            bottomTabView.setGravity(Gravity.CENTER);
            ColumnContainerWidthHelper.setLeftNavigationBarWidthDp(FOLD_NAV_WIDTH_DP);
            if (mainViewModel != null && AppContextHolder.getAppContext() != null) {
                int viewWidth = ViewLayoutUtils.dp2px(AppContextHolder.getAppContext(),
                        96.0F);
                mainViewModel.leftBarWidth.setValue(viewWidth);
            }
            updateNavBarLayout(true);
        } else {
            if (uiChangeViewModel != null) {
                uiChangeViewModel.navBarGravity.setValue(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            }
            bottomTabView.setOrientation(LinearLayout.HORIZONTAL);
            ColumnContainerWidthHelper.setLeftNavigationBarWidthDp(0);
            if (mainViewModel != null) {
                mainViewModel.leftBarWidth.setValue(0);
            }
            updateNavBarLayout(false);
        }
    }

    /**
     * Root of the user center stub, or null before it has been inflated.
     */
    @Nullable
    private View getPersonalCenterView() {
        if (personalCenterTabViewStub == null) {
            return null;
        }
        return personalCenterTabViewStub.getRootView();
    }

    /**
     * Runs once the splash ad is dismissed; if the app has gone to the background meanwhile, the
     * tab view stays hidden.
     */
    private void showTabViewIfNotBackground(TabView tabView, String trigger) {
        Logger.warnLog(TAG, "showTabView splash close");
        if (BrowserApplication.isRunningBackground()) {
            Logger.infoLog(TAG, "show tab view, isRunningBackground");
        } else {
            showTabViewWithSplashCheck(tabView, trigger);
        }
    }

    /**
     * Like getTabSwitchTrigger, but when coming from a home mode it also tells the news-card jump
     * apart by its target mode.
     */
    @NonNull
    private String getTabSwitchTriggerForMode(int oldMode, int newMode) {
        if (!PageModeManager.isHomePageMode(oldMode)) {
            return "backFromPage";
        }
        if (newMode == 1090519300) {
            // From news card to video
            return "newsCardJumpToVideoTab";
        }
        return "homePageClickTab";
    }

    /**
     * Leaves the video tab icon alone while the video tab is selected or the tab mode is not 2;
     * otherwise sets the avatar and reports the exposure with the stored source id.
     */
    private void showVideoAvatar(Bitmap avatarBitmap) {
        String currentHomeTab = tabPageViewModel == null
                ? null : tabPageViewModel.currentHomeTab.getValue();
        if ("videofeedPage".equals(currentHomeTab)) {
            Logger.infoLog(TAG, "current tab is video tab, do not show avatar");
            return;
        }

        if (!isVideoTabIconNeeded()) {
            Logger.infoLog(TAG, "no need to show video tab content icon");
            return;
        }

        tabIconManager.updateVideoTabIcon(bottomTabView, true, avatarBitmap);

        EventReporter.getInstance()
                .reportEvent(648, new MetricsDataModel.SourceIdData(videoAvatarSourceId));
    }

    /**
     * A second tap on the current tab refreshes it. The news feed first stops scrolling, sends
     * event 361, refreshes the feed and resets the carousel; the video tab re-shows with
     * "clickTabRefresh" and clears its red dot; the user center delegates to its view model.
     */
    private void handleTabReselected(String pageName) {
        Logger.infoLog(TAG, "handleHomeTabReSelected " + pageName);
        switch (pageName) {
            case "usercenterPage":
                if (personalCenterViewModel != null) {
                    personalCenterViewModel.onReSelect();
                }
                break;
            case "newsfeedPage":
                Optional.ofNullable(mainViewModel).flatMap(MainViewModel::getHomePageDelegate)
                        .ifPresent(HomeTabPageWrapper::setNewsFeedScrollable);
                BrowserDispatcher.getInstance().send(361, new Object());
                if (mainViewModel != null) {
                    mainViewModel.performRefreshNewsFeed(15, 9);
                }
                CarouselUtils.resetCarouselState();
                break;
            case "videofeedPage":
                findTabView(pageName).ifPresent(HomeTabPageWrapper::refreshTabView);
                hideVideoRedDot();
                break;
            default:
                findTabView(pageName).ifPresent(HomeTabPageWrapper::refreshTabViewOnReselect);
                break;
        }
    }

    /**
     * Anchors the bubble on the bar's first child, or on that child's top_icon in left-bar mode;
     * it is queued through PromptWindowManager and marked as shown so shouldShowTabGuide refuses
     * it later.
     */
    private void showGuideTips(String guideText, int displayDuration) {
        View navigationView = bottomTabView.getChildAt(0);
        if (navigationView == null) {
            Logger.errorLog(TAG, "navigationView is null");
            return;
        }
        View anchorView = navigationView;
        if (uiChangeViewModel != null && SafeUnbox.unbox(uiChangeViewModel.showLeftNavigationView.getValue())) {
            anchorView = anchorView.findViewById(R.id.top_icon);
        }
        if (anchorView == null) {
            Logger.errorLog(TAG, "anchorView is null");
            return;
        }
        Logger.infoLog(TAG, "show tips pop");
        TimerTipsPopupWindow timerTipsPopupWindow = new TimerTipsPopupWindow(anchorView,
                12, 16, 6, 150.0F);
        timerTipsPopupWindow.setNightMode(NightModeUtils.isNightModeActive());
        PromptWindowManager promptWindowManager = mActivity.getPromptWindowManager();
        promptWindowManager.show(new TimerTipsPromptWindow(timerTipsPopupWindow, guideText,
                displayDuration,
                uiChangeViewModel != null && SafeUnbox.unbox(uiChangeViewModel.showLeftNavigationView.getValue())));
        BrowserPreferenceManager.getInstance().setTabGuidePopupShown(true);
    }

    /**
     * Applies a selection: it records the position, updates the url and current tab, may degrade
     * the icon through updateTabIcon, restyles the bar, inflates the page if needed and finally
     * changes the page mode. Inflation runs before updatePageMode, so a view looked up when the
     * mode changes already exists.
     */
    private void handleTabSelected(@NonNull HwBottomNavigationView tabView,
            @Nullable String pageName, int index) {
        Logger.infoLog(TAG, "handleHomeTabSelected " + pageName + ",position:" + index);
        if (tabPageViewModel == null) {
            Logger.warnLog(TAG, "mTabPageViewModel is null!");
            return;
        }
        if (pageName == null) {
            Logger.errorLog(TAG, "tab is null!");
            return;
        }

        // Stored before the styling calls so later refreshBottomTabIcons calls use the new
        // position.
        NewHomePageTabManager.getInstance().setCurrentPosition(index);

        updateCurrentHomePageTab(pageName);
        updateTabIcon(pageName, index);
        tabIconManager.updateTabStyle(tabView, pageName, index, headImageConfig);

        switch (pageName) {
            case "usercenterPage":
                inflatePersonalCenter();
                break;
            case "newsfeedPage":
                inflateNewsFeedPage();
                break;
            case "videofeedPage":
                inflateVideoPage();
                setShortcutPageShow(true);
                hideVideoRedDot();
                break;
            case "shortcutPage":
                // A null preload policy means the shortcut page loads for real and its web view is
                // not paused.
                inflateShortcutPage(null);
                setShortcutPageShow(true);
                break;
            default:
                inflateCommonTabPage(pageName, null);
                setShortcutPageShow(false);
                break;
        }

        updatePageMode(pageName);
    }

    /**
     * Reloads the icons of the bottom tabs.
     */
    public void refreshTabPage() {
        // Runs on the calling thread, including the icon file decoding; only the bar update is
        // posted to the UI thread.
        loadAndRefreshTabIcons();
    }

    /**
     * Decodes every tab's icon files into tabIconInfoMap, then posts refreshBottomTabIcons to
     * apply them.
     */
    private void loadAndRefreshTabIcons() {
        updateTabIconInfoMap();
        ThreadUtils
                .postOnUiThread(this::refreshBottomTabIcons);
    }

    /**
     * Hides the tabViews entry for the current tab; stubs kept in fields are not touched.
     */
    private void hideCurrentTabView() {
        TabView currentTabView = getCurrentTabView();
        if (currentTabView == null) {
            Logger.infoLog(TAG, "current tab view is null.");
            return;
        }
        currentTabView.hideTabView();
    }

    private void onVideoAvatarReady(Bitmap avatarBitmap) {
        showVideoAvatarOnUi(avatarBitmap);
    }

    /**
     * Posted to the UI thread because this is reached from delayed tasks and from the avatar
     * loading flow.
     */
    private void hideVideoAvatar() {
        ThreadUtils.runOnUiThread(() -> {
            hideVideoAvatarIcon();
        });
    }

    /**
     * Delays the new avatar until the expiry window of the old one ends. With a 5000 ms window and
     * 1200 ms of loading, it shows 3800 ms later; after 6000 ms of loading the bitmap is dropped.
     */
    private void scheduleAvatarShow(long maximumExpositionTime, long loadAvatarStartTime,
            Bitmap avatarBitmap) {
        if (avatarBitmap == null) {
            return;
        }
        long remainingWaitTime = maximumExpositionTime - (System.currentTimeMillis()
                - loadAvatarStartTime);
        if (remainingWaitTime >= 0) {
            ThreadUtils.postOnUiThreadDelayed(() -> onVideoAvatarReady(avatarBitmap),
                    remainingWaitTime);
        } else {
            Logger.infoLog(TAG, "load avatar bitmap cost much time");
        }
    }

    /**
     * Uses postValue, so it may run off the UI thread, and also clears the persisted flag that
     * initRedDot reads.
     */
    private void hideVideoRedDot() {
        Logger.infoLog(TAG, "hideVideoRedDot");
        if (mainViewModel != null) {
            mainViewModel.showVideoRedDot.postValue(Boolean.FALSE);
        }
        BrowserPreferenceManager.getInstance().setShowVideoRedDot(false);
    }

    /**
     * If TimedAvatarCallback never forwarded a fresh bitmap within its window, the stale avatar is
     * removed.
     */
    private void hideAvatarIfNotShown(TimedAvatarCallback newAvatarShowTask) {
        if (newAvatarShowTask.isCalled()) {
            return;
        }
        hideVideoAvatar();
    }

    /**
     * Starts the avatar chain through RedDotDecisionManager's promise; the result callback may run
     * off the UI thread, so each task given here must switch threads itself, as
     * showVideoAvatarOnUi and scheduleAvatarShow do.
     */
    private void loadAvatarIcon(long loadStartTime, @NonNull Action1<Bitmap> avatarIconPathTask,
            boolean considerShowInterval) {
        Logger.warnLog(TAG, "loadAvatarIcon");
        RedDotDecisionManager.getInstance().getVideoAvatarPromise(considerShowInterval).thenAcceptAsync(
                videoAvatarInfo -> {
                    onVideoAvatarInfoResult(loadStartTime, avatarIconPathTask, videoAvatarInfo);
                });
    }

    /**
     * The avatar and the forced video red dot apply only when the video tab runs in tab mode 2.
     */
    private boolean isVideoTabIconNeeded() {
        return HomePageTabUtils.getPageTabMode("videofeedPage") == 2;
    }

    /**
     * Creates the bookshelf and fast app view models first, since the user center stub takes them
     * as constructor arguments. Without the UI-change, menu and main view models it stops after
     * that. The stub and view model are built once each until rebuildTab clears them.
     */
    private void inflatePersonalCenter() {
        Logger.infoLog(TAG, "inflatePersonalCenter");
        inflateUserBookshelf();
        inflateUserFastApp();
        if (uiChangeViewModel == null || mainMenuViewModel == null || mainViewModel == null) {
            return;
        }
        UserCenterVisibilityChangedListener visibilityChanged = this::notifyParentVisibility;
        if (personalCenterViewModel == null) {
            personalCenterViewModel = new PersonalCenterViewModel(mActivity,
                    mActivity.getApplication(), uiChangeViewModel, mainMenuViewModel, mainViewModel,
                    visibilityChanged);
            if (tabPageViewModel != null) {
                // Each new personal center view model registers another observer, so it hears
                // onSelect and unSelect as the current tab changes.
                tabPageViewModel.currentHomeTab.observe(mActivity, this::onPersonalTabSelected);
            }
            personalCenterViewModel.gotoHelpService.observe(mActivity, this::onGotoHelpService);
        }
        if (personalCenterTabViewStub == null) {
            personalCenterTabViewStub = new UserCenterTabViewStub(mActivity.getLayoutInflater(),
                    binding.homePage, mActivity, mainViewModel, uiChangeViewModel, tabPageViewModel,
                    mainMenuViewModel, personalCenterViewModel, userBookshelfViewModel,
                    userFastAppViewModel);
        }
    }

    /**
     * Keeps the stored dot state and the bar badge in step for the same index.
     */
    private void updateTabRedDot(@NonNull HwBottomNavigationView tabView, @NonNull String pageName,
            int index, boolean needShowRedDot) {
        getTabPageIconState().setNeedShowRedDot(index, needShowRedDot);
        tabIconManager.updateTabRedDot(tabView, pageName, index, needShowRedDot);
    }

    /**
     * Creates the shortcut stub once, but loads the page on every call; the web view stays paused
     * while a preload policy is given. The popup listener is set again on each call and replaces
     * the previous one.
     */
    private void inflateShortcutPage(@Nullable PreloadPolicy preloadPolicy) {
        if (shortcutTabViewStub == null) {
            Logger.infoLog(TAG, "inflateShortcutPage");
            shortcutTabViewStub = new ShortcutTabViewStub(mActivity.getLayoutInflater(),
                    binding.homePage, mActivity, mainViewModel, uiChangeViewModel, tabPageViewModel,
                    mainNavBarViewModel);
        }
        shortcutTabViewStub.loadPage(preloadPolicy);
        shortcutTabViewStub.setWebViewPaused(preloadPolicy != null);
        // A page that already finished loading would otherwise keep its loading view.
        if (shortcutTabViewStub.isPageFinished()) {
            shortcutTabViewStub.hideLoadingView(true, false);
        }

        MainShortcutAddPopupBinding shortcutBinding = binding.shortcutAddPopup;
        ImageView shortcutHideArea = shortcutBinding.shortcutAddPopupHide;
        PopupViewContainer shortcutPopup = shortcutBinding.shortcutPopupContainer;

        shortcutPopup.setClickHideView(shortcutHideArea);
        shortcutPopup.setOnStateChangeListener(new PopupViewContainer.OnStateChangeListener() {
            @Override
            public void onPreShow() {
                Logger.infoLog(TAG, "onPreShow");
                inflateShortcutUserAddContent();
                if (tabPageViewModel != null) {
                    tabPageViewModel.isShortcutPopupShow.setValue(true);
                }
            }

            @Override
            public void onAnimationStart(boolean isShowAnim) {
                // The background fades with an animation chosen by direction, separately from the
                // popup's own slide.
                int animId = isShowAnim ? R.anim.shortcut_popup_bg_show_anim
                        : R.anim.shortcut_popup_bg_hide_anim;
                Animation animation = AnimationUtils.loadAnimation(mActivity, animId);
                binding.shortcutAddPopup.shortcutPopupBg.startAnimation(animation);
            }

            @Override
            public void onAnimationEnd() {
            }

            // Resets everything the popup shows: flags off, first sub tab, an empty sub-tab list
            // and no float window in the url, so the next show starts clean.
            @Override
            public void onHidden() {
                Logger.infoLog(TAG, "onHidden");
                if (tabPageViewModel == null) {
                    Logger.errorLog(TAG, "onHidden, mTabPageViewModel == null");
                    return;
                }
                tabPageViewModel.isShortcutPopupShow.setValue(false);
                tabPageViewModel.isShortcutPopupContentShow.setValue(false);
                if (shortcutAddPopupContentBinding != null) {
                    shortcutAddPopupContentBinding.shortcutUserAddView.resetToFirstTab();
                }
                tabPageViewModel.shortcutAddPageSubTabList.setValue(new ArrayList<>());
                updateHomePageUrlForShortcut(null);
            }

            @Override
            public void onSlideHidden() {

            }

            @Override
            public void onHiddenViewClick() {
            }
        });

        // The popup may already be marked as showing, for example after resetFloatWindow, before
        // this stub existed, so its content is inflated now.
        if (tabPageViewModel != null
                && SafeUnbox.unbox(tabPageViewModel.isShortcutPopupShow.getValue())) {
            inflateShortcutUserAddContent();
        }
    }

    /**
     * Registers onToolBoxVisibleChanged; without mainViewModel the toolbox never affects the bar.
     */
    private void observeToolbox() {
        if (mainViewModel == null) {
            Logger.errorLog(TAG, "observeToolbox, mMainViewModel == null");
            return;
        }
        mainViewModel.personalCenterToolBoxVisible.observe(mActivity, this::onToolBoxVisibleChanged);
    }

    /**
     * The first call inflates the popup content, and onShortcutPopupInflated then binds it and
     * loads data; later calls only reload the sub-tab data.
     */
    private void inflateShortcutUserAddContent() {
        Logger.infoLog(TAG, "inflateShortcutUserAddContent");
        if (shortcutAddPopupContentBinding != null) {
            initSubTabData();
            return;
        }
        ViewStub viewStub = binding.shortcutAddPopup.contentViewStub.getViewStub();
        // The stub proxy gives no ViewStub once it has been inflated, which is why the binding
        // field is checked first.
        if (viewStub == null) {
            Logger.warnLog(TAG, "viewStub is null");
            return;
        }

        // Set before inflate so that the binding and data setup run as part of the inflate call.
        viewStub.setOnInflateListener(this::onShortcutPopupInflated);

        viewStub.inflate();
    }

    /**
     * A custom page gets an entry only when its detail info has a label and complete image info;
     * otherwise no entry exists and addBottomTabMenu passes null for it. The empty ColorDrawable
     * layers are placeholders until the files are decoded.
     */
    private void prepareBasicCustomPageTabInfo(String pageName) {
        HomePageTabDetailInfo tabDetailInfo =
                HomePageTabInfoManager.getInstance().getDetailInfo(pageName);
        if (tabDetailInfo == null) {
            Logger.warnLog(TAG, "prepareBasicCustomPageTabInfo,homePageTabDetailInfo null.");
            return;
        }
        String tabName = tabDetailInfo.getLabel();
        if (tabName == null || StringUtils.isEmpty(tabName)) {
            Logger.warnLog(TAG, "prepareBasicCustomPageTabInfo,tabName empty.");
            return;
        }

        if (!HomePageTabUtils.isTabImageInfoComplete(tabDetailInfo.getHomePageTabImageInfo())) {
            Logger.warnLog(TAG, "prepareBasicCustomPageTabInfo,tab image info not entire.");
            return;
        }

        BottomNavigationManager.TabIconInfo tabIconInfo = new BottomNavigationManager.TabIconInfo();
        tabIconInfo.setTitle(tabName);

        BottomNavigationManager.IconResource iconResource =
                new BottomNavigationManager.IconResource();
        ColorDrawable colorDrawable = new ColorDrawable();
        Drawable[] drawables = {
                colorDrawable,
                colorDrawable
        };
        iconResource.setNightLayersFromDrawables(drawables);
        iconResource.setDayLayersFromDrawables(drawables);

        tabIconInfo.setIcon(iconResource);
        tabIconInfoMap.put(pageName, tabIconInfo);
    }

    /**
     * Built once with the search listener when mainViewModel exists, or with null otherwise.
     */
    private void inflateUserBookshelf() {
        Logger.infoLog(TAG, "inflateUserBookshelf");
        if (userBookshelfViewModel == null) {
            Optional<SearchListener> searchListener = Optional.ofNullable(mainViewModel).map(
                    MainViewModel::getSearchLister);
            userBookshelfViewModel = new UserBookshelfViewModelImpl(mActivity.getApplication(),
                    uiChangeViewModel, searchListener.orElse(null));
        }
    }

    /**
     * Title order: the localized multi-language label, then the plain label, then the preset
     * string. Example: with no label map and an empty label, the video page gets R.string.video.
     * Unlike custom pages, preset pages always get an entry.
     */
    private void prepareBasicPresetPageTabInfo(@NonNull String pageName) {
        Logger.infoLog(TAG, "prepareBasicPresetPageTabInfo, pageName:" + pageName);
        String tabName;
        HomePageTabDetailInfo tabDetailInfo =
                HomePageTabInfoManager.getInstance().getDetailInfo(pageName);
        if (tabDetailInfo == null) {
            tabName = "";
        } else {
            Map<String, String> multiLangLabels = tabDetailInfo.getMultiLangLabel();
            if (multiLangLabels == null || multiLangLabels.isEmpty()) {
                tabName = "";
            } else {
                tabName = LocaleLabelUtils.getLocalizedLabel(multiLangLabels);
            }
            if (TextUtils.isEmpty(tabName)) {
                tabName = tabDetailInfo.getLabel();
            }
        }

        if (tabName == null || StringUtils.isEmpty(tabName)) {
            // Get tab name from pre-set page name.
            tabName = getPresetTitle(pageName);
        }

        BottomNavigationManager.TabIconInfo tabIconInfo = new BottomNavigationManager.TabIconInfo();
        tabIconInfo.setTitle(tabName);
        BottomNavigationManager.IconResource iconResource =
                new BottomNavigationManager.IconResource();
        ColorDrawable colorDrawable = new ColorDrawable();
        Drawable[] drawables = {
                colorDrawable,
                colorDrawable
        };
        iconResource.setNightLayersFromDrawables(drawables);
        iconResource.setDayLayersFromDrawables(drawables);

        tabIconInfo.setIcon(iconResource);
        tabIconInfoMap.put(pageName, tabIconInfo);
    }

    /**
     * Needs uiChangeViewModel; while it is null the user center stub gets a null fast app view
     * model.
     */
    private void inflateUserFastApp() {
        Logger.infoLog(TAG, "inflateUserFastApp");
        if (userFastAppViewModel != null || uiChangeViewModel == null) {
            return;
        }

        userFastAppViewModel = new UserFastAppViewModelImpl(mActivity.getApplication(),
                uiChangeViewModel);
    }

    /**
     * Runs synchronously before initBottomNavigationMenu so that every menu item has a title and a
     * placeholder icon; the real icons arrive later from loadTabIconsAsync.
     */
    private void prepareTabIconInfoMap() {
        List<HomePageTabInfo> tabInfoList = HomePageTabInfoManager.getInstance().getAllTabInfos();
        if (tabInfoList.isEmpty()) {
            Logger.warnLog(TAG, "tabInfos is empty");
            return;
        }
        Logger.infoLog(TAG, "prepareTabIconInfoMap");
        for (HomePageTabInfo homePageTabInfo : tabInfoList) {
            if (homePageTabInfo == null) {
                continue;
            }
            String pageName = homePageTabInfo.getPageName();
            if (pageName == null || pageName.isEmpty()) {
                continue;
            }
            if (HomePageTabInfoManager.PAGE_NAMES.contains(pageName)) {
                prepareBasicPresetPageTabInfo(pageName);
            } else {
                prepareBasicCustomPageTabInfo(pageName);
            }
        }
    }

    /**
     * Filters and sorts the given list in place and returns the same instance. Bookmark entries
     * and absolute http urls stay as they are. In a preset list, a relative path gets the server
     * prefix when the server value passes isHttpUrl; every other entry is removed.
     */
    @NonNull
    private List<ShortcutUserAdd> filterShortcutList(@NonNull List<ShortcutUserAdd> shortcutList,
            boolean preset) {
        Iterator<ShortcutUserAdd> iterator = shortcutList.iterator();
        String browserServer = ServiceLocationManager.getInstance().getServiceCodeH();
        while (iterator.hasNext()) {
            ShortcutUserAdd subTabEntity = iterator.next();
            String landingPath = subTabEntity.getUrl();
            // Entries already prefixed on an earlier call count as http urls here, so they are not
            // prefixed twice.
            if (isBookmarkShortcut(subTabEntity) || UrlUtils.isHttpUrl(landingPath)) {
                continue;
            }
            // Preset entries carry a relative path that needs the browser server prefix.
            if (preset && UrlUtils.isHttpUrl(browserServer)
                    && !StringUtils.isEmpty(landingPath)) {
                subTabEntity.setUrl(browserServer + landingPath);
            } else {
                Logger.infoLog(TAG, "invalid browserServer or path: " + subTabEntity.getLabel());
                iterator.remove();
            }
        }

        // Sorting after filtering gives the sub tabs their visual order, reversed in right-to-left
        // layouts.
        shortcutList.sort(HomeTabPageWrapper::compareShortcutIndex);
        return shortcutList;
    }

    /**
     * Adds one menu item per tab with a non-empty page name, builds a BottomTabState per item in
     * the same order and records the video and user center positions. Icon downloads that failed
     * before are retried, and the decoding is queued.
     */
    private void initBottomNavigationMenu(@NonNull HwBottomNavigationView tabView) {
        Logger.infoLog(TAG, "initBottomNavigationMenu");

        HomePageTabIconHelper.getInstance().retryFailedTabIcon(null, 1);
        BaseHomePageTabIconHelper tabIconHelper = HomePageTabIconHelper.getInstance();
        tabIconHelper.retryFailedTabIcon(new IconDownloadRetryCallbackImpl(), 0);

        List<HomePageTabInfo> tabInfoList = HomePageTabInfoManager.getInstance().getAllTabInfos();
        if (tabInfoList.isEmpty()) {
            Logger.warnLog(TAG, "tabInfos is empty when decoding HomePageTabResponse");
            return;
        }

        List<BottomTabState> initTabStateInfo = new ArrayList<>();
        int index = 0;
        for (HomePageTabInfo homePageTabInfo : tabInfoList) {
            if (homePageTabInfo == null) {
                continue;
            }
            String pageName = homePageTabInfo.getPageName();
            if (pageName == null || pageName.isEmpty()) {
                continue;
            }
            addBottomTabMenu(tabView, pageName);
            if ("videofeedPage".equals(pageName)) {
                videoTabIndex = index;
            }
            if ("usercenterPage".equals(pageName)) {
                personalCenterTabIndex = index;
            }
            // The index moves only for accepted tabs, so it matches the menu position even when
            // the list has null or nameless entries.
            index++;
            initTabStateInfo.add(new BottomTabState(pageName));
        }
        getTabPageIconState().setStates(initTabStateInfo);
        loadTabIconsAsync();
    }

    /**
     * Chooses the event payload from the report id: the video and ecommerce ids (578, 692) carry
     * badge or avatar data, the shared custom id 693 carries the page name, and the others carry
     * icon data. Each payload also carries the two icon flags and whether the page matches the
     * pending default page.
     */
    private void reportBottomTabClickEvent(int reportId, String pageName, boolean isIgnoreTabSeleck) {
        String isSplit = getTabReportFlag(ICON_TYPE_FOUR, isIgnoreTabSeleck);
        String isAnimation = getTabReportFlag(3, isIgnoreTabSeleck);
        Logger.infoLog(TAG, "reportBottomTabClickEvent pageName: " + pageName);
        boolean isDefaultPage = StringUtils.equals(pageName,
                DefaultPageConfigHelper.takePendingPageName());
        String isDefaultPageReport = isDefaultPage ? "1" : "0";

        MetricsDataModel.MarketingIconData eventData;
        if (reportId != 578 && reportId != 692) {
            if (reportId == 693) {
                if (mainViewModel == null) {
                    Logger.errorLog(TAG, "reportBottomTabClickEvent, mMainViewModel == null");
                    return;
                }
                eventData = new MetricsDataModel.MarketingPageData(pageName, isSplit, isAnimation,
                        isDefaultPageReport);
            } else {
                eventData = new MetricsDataModel.MarketingIconData(isSplit, isAnimation,
                        isDefaultPageReport);
            }
        } else {
            if (mainViewModel == null) {
                Logger.errorLog(TAG, "reportBottomTabClickEvent, mMainViewModel == null");
                return;
            }
            boolean isNeedShowRedDot = SafeUnbox.unbox(mainViewModel.showVideoRedDot
                    .getValue());
            // With the video red dot showing, the badge payload is sent and the launcher badge
            // cleared; otherwise the payload says whether the avatar is exposed and which source
            // it came from.
            if (isNeedShowRedDot) {
                int reportRedDot = 0;
                int needShowRedIcon = 2;
                eventData = new MetricsDataModel.BadgeMarketingData(reportRedDot, needShowRedIcon, isSplit,
                        isAnimation, isDefaultPageReport);
                LauncherBadgeUtil.clearVideoBadgeOnTabClick();
            } else {
                if (tabPageViewModel == null) {
                    Logger.errorLog(TAG, "reportBottomTabClickEvent, mTabPageViewModel == "
                            + "null");
                    return;
                }
                boolean isExpose = isVideoAvatarShowing();
                eventData = new MetricsDataModel.VideoAvatarData(isExpose ? 1 : 0,
                        isExpose ? videoAvatarSourceId : "", isSplit, isAnimation,
                        isDefaultPageReport);
            }
        }
        EventReporter.getInstance().reportEvent(reportId, eventData);
    }

    /**
     * Rebuilds the bar container in order: clear it, set orientation, add the bar, size the nav
     * frame, read the head image colors, then fill the icon map before building the menu, which
     * reads that map.
     */
    private void initBottomTab() {
        binding.bottomtab.removeAllViews();
        if (uiChangeViewModel != null) {
            if (SafeUnbox.unbox(uiChangeViewModel.showLeftNavigationView.getValue())) {
                uiChangeViewModel.navBarGravity.setValue(Gravity.START | Gravity.CENTER_VERTICAL);
                bottomTabView.setOrientation(LinearLayout.VERTICAL);
                bottomTabView.setGravity(Gravity.CENTER);
            } else {
                uiChangeViewModel.navBarGravity.setValue(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                bottomTabView.setOrientation(LinearLayout.HORIZONTAL);
            }
        }
        binding.bottomtab.addView(bottomTabView);
        updateNavBarLayout(uiChangeViewModel != null
                && SafeUnbox.unbox(uiChangeViewModel.showLeftNavigationView.getValue()));
        headImageConfig = new TabNameColorInfo(
                HeadImageManager.getConfigProvider().isHeadImageEnable(),
                HeadImageManager.getConfigProvider().getTabNameColor(),
                HeadImageManager.getConfigProvider().getTabNameDefaultColor());
        bottomTabView.setColumnEnabled(true);
        prepareTabIconInfoMap();
        initBottomNavigationMenu(bottomTabView);
    }

    /**
     * Runs only when leaving a video mode. If the video channel was entered from a push and the
     * user lands on the news feed home or a web page, the feed reports that entry. The push flag
     * is cleared only when the video tab view and mainViewModel exist.
     */
    private void handleVideoPageExit(int oldPageMode, int newPageMode) {
        if (!PageModeManager.isVideoFeedMode(oldPageMode)) {
            return;
        }
        Logger.infoLog(TAG, "from video");

        TabView tabView = tabViews.get("videofeedPage");
        if (tabView == null || mainViewModel == null) {
            Logger.infoLog(TAG, "preTabView or mMainViewModel == null");
            return;
        }

        boolean isWeb = PageModeManager.isWebPageMode(newPageMode);
        boolean isHome = PageModeManager.isNewsFeedHomeMode(newPageMode);
        if (VideoChannelStateManager.getInstance().isEnterFromPush() && (isHome || isWeb)) {
            Logger.infoLog(TAG, "video from push to newsFeed or web");
            mainViewModel.getHomePageDelegate()
                    .map(HomePageDelegate::getNewsFeedView)
                    .ifPresent(newsFeed -> reportVideoPushEnter(isHome, newsFeed));
        }

        VideoChannelStateManager.getInstance().clearEnterFromPushFlag();
    }

    /**
     * Wires the badge observers. The video red dot is seeded from the stored preference, and the
     * avatar observers are removed before one is added again. Without uiChangeViewModel the
     * unread-count, video dot and avatar observers are not added.
     */
    private void initRedDot() {
        Logger.infoLog(TAG, "initRedDot");
        if (mainViewModel == null) {
            Logger.errorLog(TAG, "initRedDot, mMainViewModel == null");
            return;
        }
        mainViewModel.showUpgradeIcon.observe(mActivity, this::onShowUpgradeIcon);
        mainViewModel.showRedDot.observe(mActivity, this::onShowRedDot);
        if (uiChangeViewModel == null) {
            Logger.errorLog(TAG, "initRedDot, mUiChangeViewModel == null");
            return;
        }

        uiChangeViewModel.unreadMessageCenterNumber.observe(mActivity, this::onUnreadMessageChanged);
        mainViewModel.showVideoRedDot.observe(mActivity, this::onShowVideoRedDot);
        boolean showVideoRedDot = BrowserPreferenceManager.getInstance().isShowVideoRedDot();
        mainViewModel.showVideoRedDot.postValue(showVideoRedDot);
        mainViewModel.showVideoAvatar.removeObservers(mActivity);
        mainViewModel.showVideoAvatar.observe(mActivity, this::onVideoAvatarChanged);
    }

    /**
     * Reports the type of the sub tab the user switched to; a null entry reports nothing.
     */
    private void reportShortcutSelected(ShortcutUserAdd subTabEntityModel) {
        if (subTabEntityModel != null) {
            EventReporter.getInstance().reportEvent(582,
                    new MetricsDataModel.TypeData(subTabEntityModel.getType()));
        }
    }

    /**
     * Loads the filtered shortcut sub tabs into the view model. A pending float window name is
     * turned into a position and consumed; otherwise position 0 is chosen and the first entry's
     * type goes into the url.
     */
    private void initSubTabData() {
        Logger.infoLog(TAG, "initSubTabData");

        HomePageTabInfo homePageTabInfo = HomePageTabInfoManager.getInstance()
                .getShortcutTabInfo();
        if (homePageTabInfo == null) {
            Logger.warnLog(TAG, "shortcutPage is null");
            return;
        }

        List<ShortcutUserAdd> shortcutUserAddList = HomePageTabInfoManager.getInstance()
                .getShortcutUserAdds();
        if (shortcutUserAddList == null) {
            Logger.warnLog(TAG, "userAddList is null");
            return;
        }

        List<ShortcutUserAdd> filterShortcutList = filterShortcutList(shortcutUserAddList,
                homePageTabInfo.isPreset());
        if (tabPageViewModel == null) {
            Logger.errorLog(TAG, "initSubTabData, mTabPageViewModel == null");
            return;
        }
        tabPageViewModel.shortcutAddPageSubTabList.setValue(filterShortcutList);
        if (!TextUtils.isEmpty(pendingShortcutPageName)) {
            // Gives -1 when the name is not in the filtered list; that value is set as the
            // position as it is.
            int prePosition = findShortcutPosition(filterShortcutList, pendingShortcutPageName);
            Logger.infoLog(TAG,
                    "restore ShortcutAddPage:" + pendingShortcutPageName + " prePosition:"
                            + prePosition);
            // Cleared before the binding check, so the restore is attempted once even when the
            // binding is missing.
            pendingShortcutPageName = "";
            if (shortcutAddPopupContentBinding == null) {
                Logger.errorLog(TAG, "mShortcutAddPopupContentBinding is null");
                return;
            }
            tabPageViewModel.shortcutAddPagePosition.setValue(prePosition);
            return;
        }

        tabPageViewModel.shortcutAddPagePosition.setValue(0);
        if (filterShortcutList.size() > 0) {
            ShortcutUserAdd userAddEntity = filterShortcutList.get(0);
            updateHomePageUrlForShortcut(userAddEntity);
        }
    }

    /**
     * Selects the tab manager's current tab on the bar; selectTab marks it as programmatic, and
     * the style is applied directly as well.
     */
    private void resetBottomTab() {
        String currentTab = NewHomePageTabManager.getInstance().getCurrentHomePageTab();
        Logger.infoLog(TAG, "resetBottomTab " + currentTab);

        int currentTabIndex = HomePageTabInfoManager.getInstance().getTabIndex(currentTab);
        this.currentTabIndex = currentTabIndex;
        String currentPageName = HomePageTabInfoManager.getInstance()
                .getPageNameByIndex(currentTabIndex);
        selectTab(currentTabIndex);

        NewHomePageTabManager.getInstance().setCurrentPosition(currentTabIndex);
        if (currentPageName != null) {
            tabIconManager.updateTabStyle(bottomTabView, currentPageName, currentTabIndex,
                    headImageConfig);
        }
    }

    /**
     * Shows or hides the shortcut popup according to the float window of the home page url.
     */
    private void resetFloatWindow(@NonNull HomeTabPageUrl homePageUrl) {
        if (tabPageViewModel == null || binding == null) {
            Logger.errorLog(TAG, "mTabPageViewModel or mRevisionHomePageBinding is null");
            return;
        }

        String floatWindow = homePageUrl.getFloatWindow();
        Logger.infoLog(TAG, "resetFloatWindow==" + floatWindow);
        if (!TextUtils.isEmpty(floatWindow)) {
            // Kept so that initSubTabData can select the same sub tab once the popup content
            // loads.
            pendingShortcutPageName = floatWindow;
            binding.shortcutAddPopup.shortcutPopupContainer
                    .showImmediately();
        } else {
            pendingShortcutPageName = "";
            binding.shortcutAddPopup.shortcutPopupContainer
                    .hideWithoutAnim();
            tabPageViewModel.isShortcutPopupShow.setValue(false);
            tabPageViewModel.shortcutAddPageSubTabList.setValue(new ArrayList<>());
        }
    }

    /**
     * The flag is set before setItemChecked, so the callbacks that call triggers see the selection
     * as programmatic and leave the icon report flags null.
     */
    @UiThread
    private void selectTab(int position) {
        ignoreNextTabSelect = true;
        bottomTabView.setItemChecked(position);
    }

    /**
     * Connects the bar to the rest of this class. lastSelectedTab belongs to this listener
     * instance, so a listener created by recreateBottomTab reports the first page again.
     */
    private void setBottomNavListener() {
        bottomTabView.setBottomNavListener(
                new com.huawei.uikit.hwbottomnavigationview.widget.HwBottomNavigationView.BottomNavListener() {
            @Nullable
            private String lastSelectedTab;

            @Override
            public void onBottomNavItemUnselected(MenuItem menuItem, int prePosition) {
                Logger.infoLog(TAG, "onBottomNavItemUnselected:" + menuItem.getTitle() + ", "
                        + prePosition);
                onTabUnselected(prePosition);
                // The bar may have been slid away by the hide animator, so it is brought back
                // whenever the selection moves.
                showBottomTab();
            }

            @Override
            public void onBottomNavItemSelected(MenuItem menuItem, int position) {
                Logger.infoLog(TAG, "onBottomNavItemSelected:" + menuItem.getTitle() + ", "
                        + position);

                // Consumed before any early return, so the flag cannot leak into a later tap.
                boolean isIgnoreTabSelect = consumeIgnoreTabSelect();
                currentTabIndex = position;
                String currentPageName = HomePageTabInfoManager.getInstance()
                        .getPageNameByIndex(position);
                // The home page show report is sent only when the page actually changes; during
                // the news feed jump it carries source 6.
                if (!Objects.equals(lastSelectedTab, currentPageName)) {
                    lastSelectedTab = currentPageName;
                    HomePageUtils.reportHomePageShowDelayed(1, currentPageName,
                            fromNewsFeedJump ? 6 : 0);
                }

                showTabGuide(currentPageName);

                HomeTabAndChannelPreloadManager.getInstance()
                        .onEnterHomeTab(currentPageName);

                // The jump animation sets the page mode and current tab itself, so the normal
                // selection path would act twice.
                if (fromNewsFeedJump) {
                    Logger.infoLog(TAG, "current page mode is Video jump from news, needn't handle");
                    return;
                }

                if (currentPageName != null) {
                    int reportId = getTabReportId(currentPageName);
                    reportBottomTabClickEvent(reportId, currentPageName, isIgnoreTabSelect);
                }

                handleTabSelected(bottomTabView, currentPageName, position);
            }

            @Override
            public void onBottomNavItemReselected(MenuItem menuItem, int position) {
                Logger.infoLog(TAG, "onBottomNavItemReselected:" + menuItem.getTitle() + ", "
                        + position);
                // Consumed here too, so a programmatic reselect does not leave the flag set for
                // the next tap.
                boolean isIgnoreTabSelect = consumeIgnoreTabSelect();
                String tab = HomePageTabInfoManager.getInstance()
                        .getPageNameByIndex(position);
                if (tab != null) {
                    int reportId = getTabReportId(tab);
                    reportBottomTabClickEvent(reportId, tab, isIgnoreTabSelect);
                }

                if (tab == null || StringUtils.isEmpty(tab)) {
                    Logger.warnLog(TAG, "tab is empty!");
                    return;
                }
                handleTabReselected(tab);
            }
        });
    }

    /**
     * Turns the system navigation bar black once the video view has slid at least halfway.
     * Example: width 1080 animates from 1080 to 0, and every frame at 540 or less sets black.
     */
    private void updateVideoAnimationColor(int width, ValueAnimator valueAnimator) {
        float value = Math.abs((float) valueAnimator.getAnimatedValue());
        if (value <= Math.abs(width / 2)) {
            StatusBarUtil.setNavigationBarColor(mActivity,
                    mActivity.getColor(R.color.const_black));
        }
    }

    /**
     * Styles the video item before selectTab, so the bar already shows the video item as selected
     * while the selection callback runs.
     */
    private void selectVideoTab() {
        if (binding == null) {
            return;
        }

        int index = HomePageTabInfoManager.getInstance().getTabIndex("videofeedPage");
        tabIconManager.updateTabStyle(bottomTabView, "videofeedPage", index, headImageConfig);
        selectTab(index);
    }

    /**
     * On start, interception is switched (the argument is inverted in setInterceptEvent), the
     * video page mode is set and the video item is selected with fromNewsFeedJump raised. On end,
     * the current tab is set to video, the news feed is hidden and its offset reset for later, and
     * the red dot cleared.
     */
    private void addJumpAnimation(@NonNull View newsFeedView, int width,
            @NonNull ObjectAnimator videoAnimation, @NonNull AnimatorSet animatorSet) {
        videoAnimation.addUpdateListener(
                valueAnimator -> updateVideoAnimationColor(width, valueAnimator));
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                Logger.infoLog(TAG, "jump Animation End");
                updateCurrentHomePageTab("videofeedPage");
                setShortcutPageShow(true);
                newsFeedView.setVisibility(View.GONE);
                newsFeedView.setTranslationX(0);
                dismissRedDotByNewsJump();
                setInterceptEvent(true);
            }

            @Override
            public void onAnimationStart(Animator animator) {
                Logger.infoLog(TAG, "jump Animation Start");
                setInterceptEvent(false);
                fromNewsFeedJump = true;
                setPageMode(1090519300);
                selectVideoTab();
                fromNewsFeedJump = false;
            }
        });
    }

    /**
     * Always turns scrolling off; used when the news feed is tapped again before its refresh.
     */
    private static void setNewsFeedScrollable(HomePageDelegate homePageDelegate) {
        homePageDelegate.setNewsFeedScrollable(false);
    }

    /**
     * The entry can be null for a custom page whose detail info was incomplete;
     * tabIconManager.addTab receives it as is.
     */
    private void addBottomTabMenu(@NonNull HwBottomNavigationView tabView, String pageName) {
        Logger.infoLog(TAG, "addBottomTabMenu, pageName:" + pageName);
        BottomNavigationManager.TabIconInfo tab = tabIconInfoMap.get(pageName);
        tabIconManager.addTab(tabView, tab, false);
    }

    /**
     * Same trigger as refreshTabViewOnReselect; used for the video tab on reselect.
     */
    private static void refreshTabView(TabView tabView) {
        tabView.showTabView("clickTabRefresh");
    }

    /**
     * Passes the inverted value to the home page, so true here turns the home page's event
     * interception off.
     */
    private void setInterceptEvent(boolean shouldInterceptEvent) {
        if (binding == null) {
            return;
        }
        binding.homePage.setShouldInterceptEvent(!shouldInterceptEvent);
    }

    /**
     * Handles swipes between shortcut sub tabs: out-of-range positions are ignored, a bookmark
     * entry opens the bookmark page, and the url, web view loading and web view pause state follow
     * the selected entry.
     */
    private void addShortcutPageChangeListener() {
        if (tabPageViewModel == null) {
            Logger.errorLog(TAG, "addOnPageChangeListener, mTabPageViewModel == null");
            return;
        }
        tabPageViewModel.shortcutAddOnPageChangeListener.setValue(new PageSelectedChangeHandler() {

            @Override
            public void pageSelectedChange(int position) {
                Logger.infoLog(TAG, "pageSelectedChange: " + position);
                if (tabPageViewModel == null) {
                    Logger.errorLog(TAG, "pageSelectedChange, mTabPageViewModel == null");
                    return;
                }
                List<ShortcutUserAdd> subTabEntity =
                        tabPageViewModel.shortcutAddPageSubTabList.getValue();
                if (subTabEntity == null) {
                    Logger.errorLog(TAG, "subTabList is null");
                    return;
                }
                if (position < 0 || position >= subTabEntity.size()) {
                    Logger.errorLog(TAG, "position is out of bounds");
                    return;
                }
                ShortcutUserAdd subTabEntityModel = subTabEntity.get(position);
                reportShortcutSelected(subTabEntityModel);
                if (isBookmarkShortcut(subTabEntityModel)) {
                    Logger.infoLog(TAG, "Shortcut bookmark page shown");
                    tabPageViewModel.showShortcutBookmarkPage.postValue(true);
                }
                updateHomePageUrlForShortcut(subTabEntityModel);
                if (shortcutAddPopupContentBinding != null) {
                    shortcutAddPopupContentBinding.shortcutUserAddView
                            .loadWebViewForTag(subTabEntityModel);
                    shortcutAddPopupContentBinding.shortcutUserAddView
                            .pauseAndResumeWebView(subTabEntityModel);
                }
            }

            @Override
            public void onPageScrolled(int position, float arg1, int arg2) {

            }
        });
    }

    private static void refreshTabViewOnReselect(TabView tabView) {
        tabView.showTabView("clickTabRefresh");
    }

    /**
     * Cleans up the tab being left: the news feed releases its media, a tabViews entry is hidden,
     * and the shortcut flag is cleared when leaving the shortcut or video tab.
     * unregisterBeforeReCreate also calls it with currentTabIndex, which may still be -1.
     */
    private void onTabUnselected(int prePosition) {
        String prePageName =
                HomePageTabInfoManager.getInstance().getPageNameByIndex(prePosition);
        if (TextUtils.equals(prePageName, "newsfeedPage")) {
            if (mainViewModel != null) {
                mainViewModel.getHomePageDelegate().map(HomePageDelegate::getNewsFeedView)
                        .ifPresent(NewsFeedView::releaseMedia);
            }
        }
        TabView tabView = tabViews.get(prePageName);
        if (tabView != null) {
            tabView.hideTabView();
        }

        boolean shortcutVisible = TextUtils.equals(prePageName, "shortcutPage");
        boolean videoVisible = TextUtils.equals(prePageName, "videofeedPage");
        if (shortcutVisible || videoVisible) {
            setShortcutPageShow(false);
        }
    }

    /**
     * Restores the normal video icon by passing false and no bitmap.
     */
    private void hideVideoAvatarIcon() {
        tabIconManager.updateVideoTabIcon(bottomTabView, false, null);
    }

    /**
     * Sizes the nav frame: in left-bar mode it is full height and 96 dp wide, at the bottom it is
     * full width with wrapped height. The cast requires flNavbar to sit inside a FrameLayout.
     */
    private void updateNavBarLayout(boolean isFoldScreen) {
        if (binding == null) {
            return;
        }
        View view = binding.flNavbar;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        if (isFoldScreen) {
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.width = UIUtils.dp2px(AppContextHolder.getAppContext(), 96.0F);
        } else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        view.setLayoutParams(layoutParams);
    }

    /**
     * The guide shows only on the first tab selection, on a non-news page, once ever, when default
     * pages are supported, and only for the default start page. With no cached default page the
     * start page counts as the news feed, so no guide appears.
     */
    private boolean shouldShowTabGuide(@Nullable String pageName) {
        if (pageName == null) {
            Logger.errorLog(TAG, "tab is null");
            return false;
        }
        if (!BrowserPreferenceManager.getInstance().isFirstTabSelect()) {
            Logger.infoLog(TAG, "not first select");
            return false;
        }
        if (StringUtils.equals(pageName, "newsfeedPage")) {
            Logger.infoLog(TAG, "cur tab is newsfeed");
            return false;
        }
        if (BrowserPreferenceManager.getInstance().isTabGuidePopupShown()) {
            Logger.infoLog(TAG, "guide popup has shown");
            return false;
        }
        if (!DefaultPageConfigHelper.isDefaultPageSupported()) {
            Logger.infoLog(TAG, "is not support ");
            return false;
        }
        String defaultStartPage =
                Optional.ofNullable(DefaultPageManager.getInstance().getCacheDefaultPage())
                        .map(DefaultPage::getPageName)
                        .orElse("newsfeedPage");
        if (!StringUtils.equals(pageName, defaultStartPage)) {
            Logger.infoLog(TAG,
                    "cur tab is not default first page, tab:" + pageName
                            + ", defaultStartPageName:"
                            + defaultStartPage);
            return false;
        }
        return true;
    }

    /**
     * Forwards user center visibility to both child view models; either may still be missing.
     */
    private void notifyParentVisibility(boolean visible) {
        if (userBookshelfViewModel != null) {
            userBookshelfViewModel.onParentVisibilityChanged(visible);
        }
        if (userFastAppViewModel != null) {
            userFastAppViewModel.onParentVisibilityChanged(visible);
        }
    }

    /**
     * A mode change from the home tabs is allowed only with a main view model, a current home page
     * uri and a page mode past the init mode.
     */
    private boolean canSetHomePageMode() {
        if (mainViewModel == null) {
            Logger.warnLog(TAG, "mMainViewModel is null!");
            return false;
        }
        if (mainViewModel.getCurrentHomePageUri() == null) {
            Logger.warnLog(TAG, "homePageUri is null, current url is not homepage, "
                    + "can`t set homepage mode");
            return false;
        }
        // 1073741824 is the init page mode.
        if (mainViewModel.getPageModeManager().getCurrentPageMode() == 1073741824) {
            Logger.infoLog(TAG, "current page mode is init mode");
            return false;
        }

        return true;
    }

    /**
     * Lets the page mode manager pick the mode that belongs to the page name.
     */
    private void updatePageMode(String selectedPageName) {
        if (mainViewModel != null && canSetHomePageMode()) {
            mainViewModel.getPageModeManager().changeModeByPageName(selectedPageName);
        }
    }

    /**
     * Observer added by inflatePersonalCenter; every change of current tab selects or unselects
     * the personal center.
     */
    private void onPersonalTabSelected(String currentHomeTab) {
        Logger.infoLog(TAG, "current tab = " + currentHomeTab);
        if ("usercenterPage".equals(currentHomeTab)) {
            if (personalCenterViewModel != null) {
                personalCenterViewModel.onSelect();
            }
        } else {
            if (personalCenterViewModel != null) {
                personalCenterViewModel.unSelect();
            }
        }
    }

    /**
     * A running hide animation is cancelled first; otherwise it could finish after the reset and
     * move the bar away again. The translation is reset on the axis the hide animator uses for the
     * current layout.
     */
    private void showBottomTab() {
        ObjectAnimator navBarHideAnimator = getNavBarHideAnimator();
        if (navBarHideAnimator != null && navBarHideAnimator.isRunning()) {
            Logger.infoLog(TAG, "cancel...");
            navBarHideAnimator.cancel();
        }
        if (binding.bottomtab.getVisibility() != View.VISIBLE) {
            ViewLayoutUtils.setViewVisibility(binding.bottomtab, View.VISIBLE);
        }
        if (uiChangeViewModel != null && SafeUnbox.unbox(uiChangeViewModel.showLeftNavigationView
                .getValue())) {
            binding.bottomtab.setTranslationX(0);
        } else {
            binding.bottomtab.setTranslationY(0);
        }
    }

    /**
     * Same guard as updatePageMode, but with an explicit mode; used by the news feed jump.
     */
    private void setPageMode(int newMode) {
        if (mainViewModel != null && canSetHomePageMode()) {
            mainViewModel.getPageModeManager().changeMode(newMode);
        }
    }

    /**
     * Reports the entry to help service and opens it when the view model asks.
     */
    private void onGotoHelpService(Boolean gotoHelpService) {
        Logger.infoLog(TAG, "mPersonalCenterViewModel.gotoHelpService.observe, enable:"
                + gotoHelpService);
        if (gotoHelpService) {
            EventReporter.getInstance().reportEvent(534, new StartPageEvents.FromEvent(1));
            app.help.HelpServiceManager.getInstance().openHelpService(mActivity);
        }
    }

    /**
     * getCurrentTabView may give null, which showTabViewWithSplashCheck logs and ignores.
     */
    private void resumeCurrentTab(String trigger) {
        TabView tabView = getCurrentTabView();
        showTabViewWithSplashCheck(tabView, trigger);
    }

    /**
     * Decodes the four icon files and fills the given resource, creating one if needed. Each array
     * holds the activated bitmap first and the default one second, for day and for night. It reads
     * files, so it runs on the disk-IO path.
     */
    @NonNull
    private BottomNavigationManager.IconResource updateTabIconRes(Map<String, String> iconUrlMap,
            @Nullable BottomNavigationManager.IconResource iconRes) {
        Bitmap defaultLight;
        Bitmap activateLight;
        Bitmap defaultDark;
        Bitmap activateDark;
        String defaultLightPath = iconUrlMap.get("defaultLight");
        String activateLightPath = iconUrlMap.get("activateLight");
        String defaultDarkPath = iconUrlMap.get("defaultDark");
        String activateDarkPath = iconUrlMap.get("activateDark");
        defaultLight = BitmapFactory.decodeFile(defaultLightPath);
        activateLight = BitmapFactory.decodeFile(activateLightPath);
        defaultDark = BitmapFactory.decodeFile(defaultDarkPath);
        activateDark = BitmapFactory.decodeFile(activateDarkPath);
        if (iconRes == null) {
            iconRes = new BottomNavigationManager.IconResource();
        }
        Bitmap[] dayBitmapArray = new Bitmap[]{
                activateLight,
                defaultLight
        };
        Bitmap[] nightBitmapArray = new Bitmap[]{
                activateDark,
                defaultDark
        };
        iconRes.setDayLayers(dayBitmapArray);
        iconRes.setNightLayers(nightBitmapArray);
        return iconRes;
    }

    /**
     * Binds the freshly inflated popup content to the view models and activity, then loads the sub
     * tabs and adds the swipe listener; a failed bind leaves the field null, so a later show tries
     * again.
     */
    private void onShortcutPopupInflated(ViewStub stub, View inflatedView) {
        ViewDataBinding rootBinding = DataBindingUtil.bind(inflatedView);
        shortcutAddPopupContentBinding = (MainShortcutAddPopupContentBinding) rootBinding;
        if (shortcutAddPopupContentBinding == null) {
            Logger.warnLog(TAG, "mShortcutAddPopupContentBinding is null");
            return;
        }
        shortcutAddPopupContentBinding.setTabPageViewModel(tabPageViewModel);
        shortcutAddPopupContentBinding.setUiChangeViewModel(uiChangeViewModel);
        shortcutAddPopupContentBinding.setLifecycleOwner(mActivity);

        initSubTabData();
        addShortcutPageChangeListener();
    }

    /**
     * Only home-type modes matter here. A video mode without the shortcut page visible shows the
     * video tab with its trigger, a custom page mode resumes the current tab, and other home modes
     * leave the views alone.
     */
    private void handlePageModeShowVideo(int oldPageMode, int newPageMode) {
        if (!PageModeManager.isHomePageTypeAlias(newPageMode)) {
            return;
        }

        if (isVideoPageShow(newPageMode)) {
            String trigger = getTabSwitchTriggerForMode(oldPageMode, newPageMode);
            Logger.infoLog(TAG, "show video view.");
            showTabViewWithSplashCheck(tabViews.get("videofeedPage"), trigger);
            return;
        }

        String trigger = "";
        if (PageModeManager.isCustomPageMode(newPageMode)) {
            trigger = getTabSwitchTrigger(oldPageMode, newPageMode);
        }

        // getTabSwitchTrigger never returns empty, so only non-custom modes stop here.
        if (StringUtils.isEmpty(trigger)) {
            return;
        }

        resumeCurrentTab(trigger);
    }

    /**
     * Reuses the existing resource when there is one, so other fields set on it stay in place.
     */
    private BottomNavigationManager.IconResource applyIconResId(@IdRes int resId,
            @Nullable BottomNavigationManager.IconResource iconRes) {
        if (iconRes == null) {
            iconRes = new BottomNavigationManager.IconResource();
        }
        iconRes.setResId(resId);
        return iconRes;
    }

    private static void showSettingRedDot(PersonalCenterViewModel personalCenterViewModel) {
        personalCenterViewModel.settingItemShowRedDot.setValue(true);
    }

    /**
     * Checks the index and that the user center exists. While the user is on that tab, the dot is
     * always cleared; otherwise it changes only when the new value differs from the badge shown.
     */
    private void showPersonalCenterRedDot(boolean isShow) {
        if (personalCenterTabIndex < 0 || personalCenterTabIndex >= tabIconManager.getTabCount()) {
            Logger.errorLog(TAG, "personal center index is invalid");
            return;
        }

        if (!HomePageTabInfoManager.getInstance().hasTab("usercenterPage")) {
            Logger.errorLog(TAG, "personal center not exist.");
            return;
        }
        HwBottomNavigationView tabView = bottomTabView;
        int index = personalCenterTabIndex;
        if (currentTabIndex == personalCenterTabIndex) {
            Logger.infoLog(TAG, "current tab is personal center tab");
            updateTabRedDot(tabView, "usercenterPage", personalCenterTabIndex, false);
            return;
        }

        boolean oldShowRedDot = tabView.isHasMessage(index);
        if (oldShowRedDot == isShow) {
            return;
        }

        Logger.infoLog(TAG, "notifyDotMessage, show = " + isShow);
        updateTabRedDot(tabView, "usercenterPage", personalCenterTabIndex, isShow);
    }

    /**
     * Only a true value acts: it may raise the personal center dot and the settings item dot,
     * depending on PersonalCenterUtil.
     */
    private void onShowUpgradeIcon(Boolean showUpgradeIcon) {
        boolean isShow = SafeUnbox.unbox(showUpgradeIcon);
        Logger.infoLog(TAG, "showUpgradeIcon value = " + isShow);
        if (!isShow) {
            return;
        }

        if (PersonalCenterUtil.shouldShowRedDot() && (mainViewModel != null)) {
            mainViewModel.showRedDot.setValue(true);
        }

        if (PersonalCenterUtil.shouldShowSettingRedDot()) {
            Optional.ofNullable(personalCenterViewModel)
                    .ifPresent(HomeTabPageWrapper::showSettingRedDot);
        }
    }

    /**
     * Shows a tab view unless the splash ad covers the screen, in which case the show is deferred
     * until the ad is dismissed. When a deep link targets this tab's page, the trigger becomes
     * "deeplinkOpen" once and the deep link state is reset.
     */
    private void showTabViewWithSplashCheck(@Nullable TabView tabView, String trigger) {
        if (tabView == null) {
            Logger.infoLog(TAG, "show tab view, tab is null.");
            return;
        }
        if (SplashAdHelper.isSplashAdShowing()) {
            Logger.warnLog(TAG, "showTabView Splash ad showing");
            String originalTrigger = trigger;
            // trigger is reassigned further down, so the lambda needs this separate final copy.
            new RunOnDismissObserver(TAG,
                    () -> showTabViewIfNotBackground(tabView, originalTrigger)).on();
            return;
        }

        if (mainViewModel != null && TabOpenType.isDeepLink()
                .contains(mainViewModel.deepLinkBackSwingMode.getOpenType())
                && StringUtils.equals(mainViewModel.deepLinkBackSwingMode.getPage(),
                tabView.getPageName())) {
            Logger.infoLog(TAG, "deeplink reset trigger");
            mainViewModel.resetDeepLinkBackSwingMode();
            trigger = "deeplinkOpen";
        }
        tabView.showTabView(trigger);
    }

    /**
     * A null value unboxes through SafeUnbox before it reaches the dot logic.
     */
    private void onShowRedDot(Boolean showRedDot) {
        Logger.infoLog(TAG, "showRedDot = " + SafeUnbox.unbox(showRedDot));
        showPersonalCenterRedDot(SafeUnbox.unbox(showRedDot));
    }

    /**
     * Switches to the UI thread, since avatar callbacks can arrive on other threads.
     */
    private void showVideoAvatarOnUi(Bitmap videoAvatar) {
        Logger.infoLog(TAG, "showVideoAvatar");
        ThreadUtils.runOnUiThread(() -> {
            showVideoAvatar(videoAvatar);
        });
    }

    /**
     * Clears the launcher badge only when the video dot was actually showing, then hides the dot
     * in every case.
     */
    private void dismissRedDotByNewsJump() {
        if (mainViewModel == null) {
            Logger.errorLog(TAG, "dismissRedDotByNewsJump, mMainViewModel == null");
            return;
        }
        boolean isShowRedDot = SafeUnbox.unbox(mainViewModel.showVideoRedDot.getValue());
        if (isShowRedDot) {
            LauncherBadgeUtil.clearVideoBadgeOnNewsJump();
        }
        hideVideoRedDot();
    }

    /**
     * Only a count that PersonalCenterUtil treats as new raises the dot; that count is then saved
     * for later comparisons.
     */
    private void onUnreadMessageChanged(Integer unreadMessageCenter) {
        int unreadMessageCenterNumber = SafeUnbox.unbox(unreadMessageCenter);
        Logger.infoLog(TAG,
                "unreadMessageCenterNumber showRedDot = " + unreadMessageCenterNumber);
        if (!PersonalCenterUtil.hasNewUnreadMessages(unreadMessageCenterNumber)) {
            return;
        }

        showPersonalCenterRedDot(true);
        PersonalCenterUtil.saveUnReadMessageCount(unreadMessageCenterNumber);
    }

    /**
     * Checks the index and that a video tab exists. The dot is forced on whenever the video icon
     * type is 2: isShow false with type 2 still shows it.
     */
    private void showVideoRedDot(boolean isShow) {
        Logger.infoLog(TAG, "showVideoRedDot, showRedot=" + isShow);
        if (videoTabIndex < 0 || videoTabIndex >= tabIconManager.getTabCount()) {
            Logger.errorLog(TAG, "video index is invalid");
            return;
        }

        if (!HomePageTabInfoManager.getInstance().hasTab("videofeedPage")) {
            Logger.errorLog(TAG, "video not exist.");
            return;
        }
        HwBottomNavigationView tabView = bottomTabView;
        boolean needShowRedDot =
                isShow || getTabPageIconState().getIconType(videoTabIndex) == 2;
        updateTabRedDot(tabView, "videofeedPage", videoTabIndex, needShowRedDot);
    }

    /**
     * Slides the news feed out and the video tab in at the same time.
     */
    private void updateTabAnimation(@NonNull NewsFeedTabViewStub newsFeedTab,
            @Nullable TabView videoTab) {
        // 获取资讯Tab页
        View newsFeedView = newsFeedTab.getRootView();
        if (videoTab == null) {
            Logger.errorLog(TAG, "doJumpAnimation, videoViewStub == null");
            return;
        }
        // 获取视频Tab页
        View videoFeedView = videoTab.getRootView();
        if (newsFeedView == null || videoFeedView == null) {
            Logger.warnLog(TAG, "newsFeedFeedView or videoFeedView is null");
            return;
        }
        // The slide direction follows layout direction: left-to-right with width 1080 moves the
        // video view from 1080 to 0 and the news feed from 0 to -1080; right-to-left mirrors both.
        int direction = LocaleDirectionUtils.isRtlLayoutDirection() ? -1 : 1;
        int width = newsFeedView.getWidth() * direction;
        ObjectAnimator videoAnimation = ObjectAnimator
                .ofFloat(videoFeedView, "translationX", width, 0);
        ObjectAnimator newsAnimation = ObjectAnimator
                .ofFloat(newsFeedView, "translationX", 0, -width);
        Interpolator interpolator = PathInterpolatorCompat.create(0.2f, 0, 0.2f, 1);
        videoAnimation.setInterpolator(interpolator);
        newsAnimation.setInterpolator(interpolator);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(JUMP_ANIMATION_DURATION_MS);
        animatorSet.playTogether(newsAnimation, videoAnimation);
        // The video view is placed at its start offset before it becomes visible, so it never
        // appears at offset 0 before the animation starts.
        videoFeedView.setTranslationX(width);
        videoFeedView.setVisibility(View.VISIBLE);

        addJumpAnimation(newsFeedView, width, videoAnimation, animatorSet);
        animatorSet.start();
    }

    /**
     * Observer of showVideoAvatar; null passes through to updateVideoTabIcon.
     */
    private void onVideoAvatarChanged(Boolean showVideoAvatar) {
        Logger.infoLog(TAG, "video showVideoAvatar = " + showVideoAvatar);
        updateVideoTabIcon(showVideoAvatar);
    }

    /**
     * Observer of showVideoRedDot.
     */
    private void onShowVideoRedDot(Boolean showVideoRedDot) {
        Logger.infoLog(TAG, "video showRedDot = " + SafeUnbox.unbox(showVideoRedDot));
        showVideoRedDot(SafeUnbox.unbox(showVideoRedDot));
    }

    /**
     * Shows the guide bubble from the tab frame config when allowed. The duration is in seconds
     * and must be positive, and the text must be non-empty; the bubble waits one second on the
     * bar's handler.
     */
    private void showTabGuide(@Nullable String currentHomeTab) {
        if (!shouldShowTabGuide(currentHomeTab)) {
            return;
        }

        TabFrameConfig tabFrameConfig = ClientDiversionUiConfigCache.getInstance()
                .getTabFrameConfig();
        if (tabFrameConfig == null) {
            Logger.errorLog(TAG, "tabFrameConfig is null");
            return;
        }

        int tabGuideBubbleDisplayDur = tabFrameConfig.getTabGuideBubbleDisplayDur();
        String tabGuideText = tabFrameConfig.getTabGuideText();
        if (tabGuideBubbleDisplayDur <= 0 || tabGuideText == null || StringUtils.isEmpty(
                tabGuideText)) {
            Logger.errorLog(TAG, "guide bubble display dur or text invalid");
            return;
        }

        bottomTabView.postDelayed(() -> showGuideTips(tabGuideText, tabGuideBubbleDisplayDur),
                GUIDE_BUBBLE_DELAY_MS);
    }

    /**
     * Looks up a sub tab by type and mirrors the index in right-to-left layouts: in a list of 5, a
     * match at 1 gives 3. It gives -1 when nothing matches.
     */
    private int findShortcutPosition(@NonNull List<ShortcutUserAdd> userAddList,
            @NonNull String pageName) {
        int userAddSize = userAddList.size();
        for (int i = 0; i < userAddSize; i++) {
            ShortcutUserAdd subTabEntityModel = userAddList.get(i);
            if (pageName.equals(subTabEntityModel.getType())) {
                return LocaleDirectionUtils.isRtlLayoutDirection() ? userAddSize - i - 1 : i;
            }
        }
        return -1;
    }

    /**
     * Only the big image flag is set, true exactly for icon type 4.
     */
    private void setIconSelected(@NonNull BottomNavigationManager.IconResource iconRes, int iconType) {
        iconRes.setBigImage(iconType == ICON_TYPE_FOUR);
    }

    /**
     * Takes the index from the current uri's page but styles the item named by currentHomeTab.
     */
    public void updateBottomTabStyle() {
        if (tabPageViewModel == null) {
            Logger.infoLog(TAG, "mTabPageViewModel is null");
            return;
        }
        if (tabPageViewModel.currentHomeTab.getValue() == null) {
            Logger.infoLog(TAG, "currentHomeTab is null");
            return;
        }
        String page = tabPageViewModel.getCurrentHomePageUri().getPage();
        int tabIndex = HomePageTabInfoManager.getInstance().getTabIndex(page);
        Logger.infoLog(TAG, "page: " + page + ", tabNum: " + tabIndex);
        tabIconManager.updateTabStyle(bottomTabView, tabPageViewModel.currentHomeTab.getValue(),
                tabIndex, headImageConfig);
    }

    @Nullable
    public HomeTabPageCfgUpdateCallback getTabCfgUpdateCallback() {
        return tabCfgUpdateCallback;
    }

    /**
     * Page id or url of a tab by page name: the user center id, the news feed page id, the
     * shortcut url, or the tab view's url. It gives an empty string for a missing name or a view
     * not yet inflated.
     */
    @Nullable
    public String getTabPageUrl(@Nullable String pageName) {
        String pageUrl = "";
        if (pageName != null && pageName.length() != 0) {
            switch (pageName) {
                case "usercenterPage":
                    if (personalCenterTabViewStub == null) {
                        break;
                    }
                    pageUrl = personalCenterTabViewStub.getPageId();
                    break;
                case "newsfeedPage":
                    return newsFeedTabViewStub != null ? newsFeedTabViewStub.getNewsFeedPageId() : pageUrl;
                case "shortcutPage":
                    return shortcutTabViewStub != null ? shortcutTabViewStub.getPageUrl() : pageUrl;
                default:
                    TabView tabView = tabViews.get(pageName);
                    return tabView != null ? tabView.getPageUrl() : pageUrl;
            }
        }
        return pageUrl;
    }

    /**
     * Builds the news feed stub once, handing it the action from setAction; after that only the
     * nested scroll parent is set up again in mainViewModel.
     */
    public void inflateNewsFeedPage() {
        if (newsFeedTabViewStub == null) {
            Logger.infoLog(TAG, "inflateNewsFeedPage");
            newsFeedTabViewStub = new NewsFeedTabViewStub(mActivity.getLayoutInflater(),
                    binding.homePage, mActivity, mainViewModel, uiChangeViewModel, mainMenuViewModel,
                    mainNavBarViewModel, homePageViewModel, recommendedSitesViewModel,
                    moreSitesViewModel, tabSwitcherViewModel, tabPageViewModel);
            newsFeedTabViewStub.inflateNewsFeedTab(action);
            if (mainViewModel != null) {
                mainViewModel.setNestedScrollParent();
            }
        }
    }

    /**
     * Creates a common tab once per name; a preload policy given on a later call for an existing
     * tab is ignored.
     */
    public void inflateCommonTabPage(String pageName, @Nullable PreloadPolicy preloadPolicy) {
        if (!tabViews.containsKey(pageName)) {
            Logger.infoLog(TAG, "inflate " + pageName);
            CommonTabViewStub commonTabViewStub = new CommonTabViewStub(pageName,
                    mActivity.getLayoutInflater(), binding.homePage, mainViewModel,
                    uiChangeViewModel, tabPageViewModel, mActivity, preloadPolicy);
            tabViews.put(pageName, commonTabViewStub);
        }
    }

    public void inflateVideoPage() {
        inflateVideoPage(null);
    }

    /**
     * Runs the fallback unless a special page mode is current and the current tab has a view in
     * tabViews, which then handles the back action itself.
     */
    @Override
    public void backFromTab(@Nullable Action0 fallback) {
        if (tabPageViewModel == null || mainViewModel == null) {
            Optional.ofNullable(fallback).ifPresent(Action0::call);
            return;
        }

        int currentPageMode = mainViewModel.getPageModeManager().getCurrentPageMode();
        if (!PageModeManager.isSpecialPageMode(currentPageMode)) {
            Optional.ofNullable(fallback).ifPresent(Action0::call);
            return;
        }

        Logger.infoLog(TAG, "backFromTab");
        TabView tabView = tabViews.get(tabPageViewModel.currentHomeTab.getValue());
        if (tabView != null) {
            tabView.backFromTab(fallback);
        } else {
            Optional.ofNullable(fallback).ifPresent(Action0::call);
        }
    }

    /**
     * Returns true only when the start page from PersonalCenterFastAppManager differs from the
     * current tab and a programmatic selection was started; false means nothing changed.
     */
    @Override
    public boolean backToDefaultHomePage() {
        Logger.infoLog(TAG, "switchToHomePage");
        if (tabPageViewModel == null) {
            Logger.infoLog(TAG, "mTabPageViewModel is null");
            return false;
        }

        String pageName = PersonalCenterFastAppManager.getInstance().getStartPage();
        int position = HomePageTabInfoManager.getInstance().getTabIndex(pageName);
        String currentHomeTabType = tabPageViewModel.currentHomeTab.getValue();
        if (currentHomeTabType == null) {
            Logger.errorLog(TAG, "home tab type is null");
            return false;
        }

        if (StringUtils.equals(currentHomeTabType, pageName)) {
            Logger.infoLog(TAG, "no need to setItemChecked" + pageName + ", " + position);
            return false;
        } else {
            Logger.infoLog(TAG, "switchToHomePage: " + pageName + ", " + position);
            selectTab(position);
        }
        return true;
    }

    @Override
    public HomePageLayoutBase.AnimatorHelper getAnimatorHelper() {
        return this;
    }

    /**
     * Like inflateCommonTabPage, the policy applies only when the video view is first created.
     */
    public void inflateVideoPage(@Nullable PreloadPolicy preloadPolicy) {
        if (!tabViews.containsKey("videofeedPage")) {
            Logger.infoLog(TAG, "inflateVideoPage");
            VideoFeedTabViewStub videoFeedTabViewStub = new VideoFeedTabViewStub(
                    mActivity.getLayoutInflater(), binding.homePage, mainViewModel,
                    uiChangeViewModel, tabPageViewModel, mainNavBarViewModel, homePageViewModel,
                    mActivity, preloadPolicy);
            tabViews.put("videofeedPage", videoFeedTabViewStub);
        }
    }

    /**
     * The avatar is taken from the old manager before it is replaced. The new bar is then built,
     * set to the current tab, wired to a new listener, and given back its dots and avatar.
     */
    public void recreateBottomTab() {
        Bitmap avatarBitmap = tabIconManager.getVideoTabAvatar();
        bottomTabView = new BottomTabView(mActivity);
        tabIconManager = new BottomNavigationManager();
        initBottomTab();
        resetBottomTab();
        setBottomNavListener();
        refreshRedDotAndAvatar(avatarBitmap);
    }

    /**
     * Delegates to the animation controller, which is built on demand.
     */
    @Override
    public void dealHomePageHeadOrBottomViewAnimation(@NonNull String componentType,
            boolean isShow, int duration) {
        HomePageAnimationController homePageAnimationController = getHomePageAnimationController();
        if (homePageAnimationController != null) {
            homePageAnimationController.dealHomePageHeadOrBottomViewAnimation(componentType, isShow,
                    duration);
        }
    }

    /**
     * Same index: clears launcher badges and, if the page was just attached again and this is no
     * incognito update, runs the selection handling that selectTab would not trigger. Different
     * index: clears the pending flag and selects the tab unless this is an incognito update.
     * currentTabIndex starts at -1, so the first call always takes the second path.
     */
    public void resetHomeTab(String selectedTab, boolean isUpdateIncognito) {
        Logger.infoLog(TAG,
                "resetBottomTab " + selectedTab + ", isUpdateIncognitoMode " + isUpdateIncognito);
        int selectedIndex = HomePageTabInfoManager.getInstance().getTabIndex(selectedTab);
        if (currentTabIndex == selectedIndex) {
            Logger.infoLog(TAG, "currentHomeTabType equals page");
            if (LauncherBadgeUtil.isBadgeShown()) {
                LauncherBadgeUtil.setVideoBadgeShown(false);
                LauncherBadgeUtil.setNovelBadgeShown(false);
                LauncherBadgeUtil.setUserCenterBadgeShown(false);
                LauncherBadgeUtil.setShortcutBadgeShown(false);
            }
            if (!isUpdateIncognito && pendingTabSelect) {
                pendingTabSelect = false;
                String currentPageName = HomePageTabInfoManager.getInstance()
                        .getPageNameByIndex(selectedIndex);
                handleTabSelected(bottomTabView, currentPageName, selectedIndex);
            }
            return;
        }
        pendingTabSelect = false;
        if (!isUpdateIncognito) {
            Logger.infoLog(TAG, "init select " + selectedIndex + " tab");
            selectTab(selectedIndex);
        }
    }

    @Override
    @Nullable
    public View getCurrentContainerView(@Nullable String homePageUrl) {
        // Without the news feed stub there is no home container to give back.
        if (newsFeedTabViewStub == null) {
            Logger.warnLog(TAG, "newsFeedTabViewStub is null when getCurrentContainerView");
            return null;
        }
        // The blank home url uses the whole home page root; any other url uses the content root.
        if (StringUtils.equal("hwwebview://newtab/home_blank", homePageUrl)) {
            return newsFeedTabViewStub.getHomePageRoot();
        }
        return newsFeedTabViewStub.getHomePageContentRoot();
    }

    @Override
    @Nullable
    public View getCurrentHomePage() {
        if (newsFeedTabViewStub == null) {
            Logger.warnLog(TAG, "newsFeedTabViewStub is null when getCurrentHomePage");
            return null;
        }
        return newsFeedTabViewStub.getHomePage();
    }

    @Override
    @Nullable
    public HomePageUriManager getCurrentHomePageUriManager() {
        // The tab page view model doubles as the uri manager; null before setViewModel.
        return tabPageViewModel;
    }

    @Override
    @Nullable
    public View getCurrentStripTabLayout() {
        if (newsFeedTabViewStub == null) {
            Logger.warnLog(TAG, "newsFeedTabViewStub is null when getCurrentStripTabLayout");
            return null;
        }
        return newsFeedTabViewStub.getStripTabContainer();
    }

    @Override
    @Nullable
    public HeadImageChangeController getHeadImageChangeController() {
        Logger.infoLog(TAG, "getHeadImageStateChangeController.");
        // Built once with the news feed root as it is at that moment; if the news feed was not yet
        // inflated, that root is null for good.
        if (mHeadImageChangeController == null) {
            mHeadImageChangeController = new HeadImageChangeController(recommendedSitesViewModel,
                    getNtpInfoRoot());
        }
        return mHeadImageChangeController;
    }

    @Override
    @Nullable
    public HomePageAnimationController getHomePageAnimationController() {
        // Built once, but given the current roots on every call, so it follows the news feed root
        // once that is inflated.
        NtpNestedScrollParent ntpInfoRoot = getNtpInfoRoot();
        EnableGrayedLinearLayout bottomtabContainer = binding.bottomtabContainer;
        if (mHomePageAnimationController == null) {
            mHomePageAnimationController = new HomePageAnimationController(mActivity, mainViewModel,
                    uiChangeViewModel, ntpInfoRoot, bottomtabContainer);
        }
        mHomePageAnimationController.updateViews(ntpInfoRoot, bottomtabContainer);
        return mHomePageAnimationController;
    }

    @Override
    public HomePageLayoutRevisionBinding getHomePageLayoutRevisionBinding() {
        return binding;
    }

    @Override
    @Nullable
    public View getHomePageLocationBar() {
        if (newsFeedTabViewStub == null) {
            Logger.warnLog(TAG, "newsFeedTabViewStub is null when isLocationBarShownOnTop");
            return null;
        }
        return newsFeedTabViewStub.getLocationBar();
    }

    /**
     * Picks the view to snapshot for a home url: the news feed container, the user center root,
     * the shortcut web view container or a tab view's container. A home url without a page name
     * falls back to the news feed container; other unknown urls give null.
     */
    @Override
    @Nullable
    public View getHomeTabSnapshotView(@Nullable String homePageUrl) {
        String homePageName = UrlUtils.getHomeTabPage(homePageUrl);
        Logger.infoLog(TAG, "getHomeTabSnapshotView, page: " + homePageName);
        if (StringUtils.isEmpty(homePageName)) {
            if (UrlUtils.isBrowserHomepageUrl(homePageUrl)) {
                return getCurrentContainerView(homePageUrl);
            } else {
                Logger.errorLog(TAG, "home tab page is null and is not home url");
                return null;
            }
        }

        switch (homePageName) {
            case "newsfeedPage":
                return getCurrentContainerView(homePageUrl);
            case "usercenterPage":
                return getPersonalCenterView();
            case "shortcutPage":
                return getShortcutWebViewContainer();
            default:
                TabView tabView = tabViews.get(homePageName);
                if (tabView != null) {
                    return tabView.getTabContainer();
                } else {
                    Logger.errorLog(TAG, "currentHomeTab is invalid");
                    return null;
                }
        }
    }

    @Override
    @Nullable
    public View getLocationBar() {
        if (newsFeedTabViewStub == null) {
            Logger.warnLog(TAG, "newsFeedTabViewStub is null when getLocationBar");
            return null;
        }
        return newsFeedTabViewStub.getSearchContainer();
    }

    @Override
    @Nullable
    public View getMenuMoreView() {
        if (newsFeedTabViewStub == null) {
            Logger.warnLog(TAG, "newsFeedTabViewStub is null when getMenuMoreView");
            return null;
        }
        return newsFeedTabViewStub.getMenuView();
    }

    @Override
    @Nullable
    public HwbrComponentInfo getNativeComponentInfo(@NonNull String componentType) {
        HomePageAnimationController homePageAnimationController = getHomePageAnimationController();
        if (homePageAnimationController != null) {
            return homePageAnimationController.getComponentInfo(componentType);
        } else {
            return null;
        }
    }

    @Override
    @Nullable
    public HwbrComponentInfo getNativeDefaultComponentInfo(@NonNull String componentType) {
        HomePageAnimationController homePageAnimationController = getHomePageAnimationController();
        if (homePageAnimationController != null) {
            return homePageAnimationController.getNativeDefaultComponentInfo(componentType);
        } else {
            return null;
        }
    }

    /**
     * The left bar hides sideways and the bottom bar downwards, so the animator depends on the
     * current layout mode.
     */
    @Override
    @Nullable
    public final ObjectAnimator getNavBarHideAnimator() {
        if (binding == null || uiChangeViewModel == null) {
            Logger.warnLog(TAG, "mRevisionHomePageBinding is null when getNavBarHideAnimator");
            return null;
        }
        return SafeUnbox.unbox(uiChangeViewModel.showLeftNavigationView.getValue()) ?
                tabIconManager.getLeftNavBarHideAnimator(binding.bottomtab) :
                tabIconManager.getNavBarHideAnimator(binding.bottomtab);
    }

    /**
     * Mirrors getNavBarHideAnimator for showing the bar.
     */
    @Override
    @Nullable
    public ObjectAnimator getNavBarShowAnimator() {
        if (binding == null || uiChangeViewModel == null) {
            Logger.warnLog(TAG, "mRevisionHomePageBinding is null when getNavBarShowAnimator");
            return null;
        }
        return SafeUnbox.unbox(uiChangeViewModel.showLeftNavigationView.getValue()) ?
                tabIconManager.getLeftNavBarShowAnimator(binding.bottomtab) :
                tabIconManager.getNavBarShowAnimator(binding.bottomtab);
    }

    @Override
    @Nullable
    public FrameLayout getNewsFeedContainer() {
        if (newsFeedTabViewStub == null) {
            Logger.warnLog(TAG, "newsFeedTabViewStub is null when getNewsFeedContainer");
            return null;
        }
        return newsFeedTabViewStub.getNewsFeedsContainer();
    }

    @Override
    @Nullable
    public NtpNestedScrollParent getNtpInfoRoot() {
        if (newsFeedTabViewStub == null) {
            Logger.warnLog(TAG, "newsFeedTabViewStub is null when getNtpInfoRoot");
            return null;
        }
        return newsFeedTabViewStub.getNtpInfoRoot();
    }

    @Override
    @Nullable
    public View getRoot() {
        if (binding == null) {
            return null;
        }
        return binding.getRoot();
    }

    @Override
    @Nullable
    public SearchBarViewFlipper getSearchBarViewFlipper() {
        if (newsFeedTabViewStub == null) {
            return null;
        }
        return newsFeedTabViewStub.getSearchBarFlipper();
    }

    @Override
    @Nullable
    public ShortcutTabViewStub getShortcutTabViewStub() {
        return shortcutTabViewStub;
    }

    /**
     * A shortcut counts as a bookmark by its type alone; null is not one.
     */
    public boolean isBookmarkShortcut(ShortcutUserAdd subTabEntity) {
        return subTabEntity != null
                && StringUtils.equals(subTabEntity.getType(), "bookmark");
    }

    /**
     * Returns true only when the popup was marked as showing and a hide was requested.
     */
    @Override
    public boolean hideShortcutPopupWithAnim() {
        Logger.infoLog(TAG, "hideShortcutPopupWithAnim");
        if (tabPageViewModel == null) {
            Logger.infoLog(TAG, "mTabPageViewModel is null");
            return false;
        }

        Boolean isShortcutPopupShow = tabPageViewModel.isShortcutPopupShow.getValue();
        if (!SafeUnbox.unbox(isShortcutPopupShow)) {
            // Shortcut Popup is not Show, so we don't need to hide it.
            Logger.infoLog(TAG, "hideShortcutPopupWithAnim: ShortcutPopup is not Show.");
            return false;
        }

        tabPageViewModel.hideShortcutPopupWithAnim();
        return true;
    }

    /**
     * Counts entries only: updateTabIconRes reads four keys, and any map of size 4 passes even if
     * its values are unusable.
     */
    public boolean isFullIconSet(@Nullable Map<String, String> iconUrlMap) {
        return iconUrlMap != null && iconUrlMap.size() == 4;
    }

    /**
     * The blank home lives in the news feed stub, so that stub is inflated and the news feed
     * marked as the current tab.
     */
    @Override
    public void inflateBlankHome() {
        inflateNewsFeedPage();
        if (tabPageViewModel == null) {
            Logger.warnLog(TAG, "mTabPageViewModel is null!");
            return;
        }
        tabPageViewModel.updateCurrentHomeTab("newsfeedPage");
    }

    @Override
    public boolean isVideoAvatarShowing() {
        return tabIconManager.isVideoTabAvatarShown();
    }

    /**
     * A video mode counts as shown only while the shortcut page is not visible over it.
     */
    public boolean isVideoPageShow(int currentPageMode) {
        if (mainViewModel == null) {
            Logger.errorLog(TAG, "isVideoPageShow, mMainViewModel == null");
            return false;
        }

        return PageModeManager.isVideoFeedMode(currentPageMode)
                && !SafeUnbox.unbox(mainViewModel.shortcutPageVisible.getValue());
    }

    /**
     * If the video view is missing, it is inflated and the animation is posted, so it runs after
     * the current message with the new view already in tabViews.
     */
    public void jumpToVideoPageFromNewsFeedPage() {
        Logger.infoLog(TAG, "jumpToVideoPageFromNewsFeedPage");
        if (newsFeedTabViewStub == null) {
            Logger.errorLog(TAG, "NewsfeedTab is null");
            return;
        }

        TabView videoFeedTabView = tabViews.get("videofeedPage");
        if (videoFeedTabView == null) {
            inflateVideoPage();
            NewsFeedTabViewStub newsFeedViewStub = newsFeedTabViewStub;
            ThreadUtils.postOnUiThread(() -> jumpToVideoFromNewsFeed(newsFeedViewStub));
        } else {
            updateTabAnimation(newsFeedTabViewStub, videoFeedTabView);
        }
    }

    /**
     * Updates both the view model's url and the tab manager, which refreshBottomTabIcons and
     * resetBottomTab read.
     */
    public void updateCurrentHomePageTab(String currentHomePageTab) {
        if (tabPageViewModel != null) {
            tabPageViewModel.updateHomePageUrlByPage(currentHomePageTab);
        }
        NewHomePageTabManager.getInstance().setCurrentHomePageTab(currentHomePageTab);
    }

    /**
     * Reacts to page mode changes: it handles leaving the video tab, updates the shortcut-visible
     * flag, shows the right tab view for home modes, and hides the current tab view when leaving
     * home modes.
     */
    @Override
    public void notifyPageModeChanged(int oldPageMode, int newPageMode) {
        Logger.infoLog(TAG, "notifyPageModeChanged, oldPageMode: " + oldPageMode
                + " newPageMode: " + newPageMode);
        handleVideoPageExit(oldPageMode, newPageMode);
        boolean isVideoPageShow = isVideoPageShow(newPageMode);
        if (mainViewModel == null) {
            Logger.errorLog(TAG, "notifyPageModeChanged, mMainViewModel == null");
            return;
        }
        // 1090519045 is the shortcut page mode.
        boolean isShortcutPageShow = newPageMode == 1090519045
                && !SafeUnbox.unbox(mainViewModel.shortcutPageVisible.getValue());
        boolean isShow = isVideoPageShow || isShortcutPageShow;
        setShortcutPageShow(isShow);
        Logger.infoLog(TAG, "isVideoPageShow: " + isVideoPageShow
                + " isShortcutPageShow: " + isShortcutPageShow);
        if (PageModeManager.isHomePageTypeAlias(newPageMode)) {
            handlePageModeShowVideo(oldPageMode, newPageMode);
        }

        if (PageModeManager.isHomePageTypeAlias(oldPageMode) && !PageModeManager.isHomePageMode(newPageMode)) {
            hideCurrentTabView();
        }
    }

    /**
     * Read only when the news feed stub is first created.
     */
    @Override
    public void setAction(Action0 action) {
        this.action = action;
    }

    @Override
    public void setMovementMethod(MovementMethod movementMethod) {
        // Do nothing.
    }

    public void setTabCfgUpdateCallback(@Nullable HomeTabPageCfgUpdateCallback callback) {
        tabCfgUpdateCallback = callback;
    }

    /**
     * Destroys only tabViews entries and unregisters the exposure events; the stubs kept in fields
     * stay alive.
     */
    @Override
    public void onDestroy() {
        Logger.infoLog(TAG, "onDestroy");
        tabViews.forEach(HomeTabPageWrapper::destroyTabView);
        tabPageExposure.unregisterEvent();
        if (homePageHelper != null) {
            homePageHelper.release();
        }
    }

    /**
     * Reattaches the root when the parent shows something else and marks a pending selection, so
     * the next resetHomeTab to the same tab runs its selection handling again.
     */
    @Override
    public void onHomePageChanged(boolean home) {
        if (binding == null) {
            Logger.warnLog(TAG, "mRevisionHomePageBinding is null when onHomePageChanged");
            return;
        }
        if (home) {
            if (mParent.getChildAt(0) == binding.getRoot()) {
                Logger.infoLog(TAG, "already added");
                return;
            }
            mParent.removeAllViews();
            mParent.addView(binding.getRoot());
            pendingTabSelect = true;
        }
    }

    /**
     * Hides every tabViews entry, not only the current one.
     */
    @Override
    public void pause() {
        tabViews.forEach(HomeTabPageWrapper::hideTabViewStatic);
    }

    /**
     * Prerenders the shortcut page when it is the start page; otherwise it inflates the news feed.
     * In both cases the current tab is set to that page.
     */
    @Override
    public void preloadHomepage() {
        Logger.infoLog(TAG, "inflateSettingDefaultPage");
        if ("shortcutPage".equals(PersonalCenterFastAppManager.getInstance().getStartPage())) {
            inflateShortcutPage(PreloadPolicy.PRERENDER);
            if (tabPageViewModel != null) {
                tabPageViewModel.updateCurrentHomeTab("shortcutPage");
            }
        } else {
            inflateNewsFeedPage();
            if (tabPageViewModel != null) {
                tabPageViewModel.updateCurrentHomeTab("newsfeedPage");
            }
        }
    }

    @Override
    public void preloadNewsfeedPage() {
        Logger.infoLog(TAG, "preLoadNewsfeedPage");
        inflateNewsFeedPage();
    }

    /**
     * Inflates a tab in the background, but only for an existing tab, not already in tabViews,
     * while the activity lives, and only with PRERENDER or PRELOAD. The shortcut stub is not in
     * tabViews, so a second call loads it again with the new policy.
     */
    @Override
    public void preloadTabPage(@NonNull String pageName, @NonNull PreloadPolicy policy) {
        Logger.infoLog(TAG, "preloadPage pageName:" + pageName + " policy=" + policy);
        if (!HomePageTabInfoManager.getInstance().hasTab(pageName)) {
            Logger.warnLog(TAG, "tab not exist in tab list");
            return;
        }
        if (tabViews.containsKey(pageName)) {
            Logger.infoLog(TAG, "already inflated.");
            return;
        }
        if (mActivity.isDestroyed()) {
            Logger.warnLog(TAG, "Activity is destroyed, no need to inflate " + pageName);
            return;
        }
        if (policy != PreloadPolicy.PRERENDER && policy != PreloadPolicy.PRELOAD) {
            Logger.infoLog(TAG, "policy invalid");
            return;
        }

        switch (pageName) {
            case "videofeedPage":
                inflateVideoPage(policy);
                break;
            case "shortcutPage":
                inflateShortcutPage(policy);
                break;
            default:
                inflateCommonTabPage(pageName, policy);
                break;
        }
    }

    /**
     * Removes the layout listener added in the constructor, so the bar height stops being
     * published.
     */
    @Override
    public void reset() {
        if (binding != null) {
            binding.bottomtab.getViewTreeObserver()
                    .removeOnGlobalLayoutListener(globalLayoutListener);
        }
    }

    /**
     * The float window is reset before the tab, so the pending sub tab is known before any
     * shortcut content loads; the url is updated last.
     */
    @Override
    public void resetHomePage(HomePageUri homePageUri, boolean isUpdateIncognitoMode) {
        HomeTabPageUrl homePageUrl = HomePageUriUtils.toHomeTabPageUrl(homePageUri);
        PushSwitchGuideManager.getInstance().setHomePageOnColdStart(homePageUrl.getPage());
        resetFloatWindow(homePageUrl);
        resetHomeTab(homePageUrl.getPage(), isUpdateIncognitoMode);
        if (tabPageViewModel != null) {
            tabPageViewModel.updateHomePageUrl(homePageUrl, true);
        }
    }

    @Override
    public void resetTranslation() {
        HomePageAnimationController homePageAnimationController = getHomePageAnimationController();
        if (homePageAnimationController != null) {
            homePageAnimationController.resetTranslation();
        }
    }

    @Override
    public void resume(String trigger) {
        resumeCurrentTab(trigger);
    }

    /**
     * Stores all view models before wiring observers, because initRedDot and observeToolbox read
     * the fields. A repeated call adds the observers again, except the avatar one, and replaces
     * the helper.
     */
    @Override
    public void setViewModel(@Nullable HomePageViewModel homePageViewModel,
            @Nullable MoreSitesViewModel moreSitesViewModel,
            @Nullable MainNavBarViewModel mainNavBarViewModel,
            @Nullable RecommendedSitesViewModel recommendedSitesViewModel,
            @Nullable MainViewModel mainViewModel, @Nullable MainMenuViewModel mainMenuViewModel,
            @Nullable UiChangeViewModel uiChangeViewModel,
            @Nullable SearchViewModel searchViewModel,
            @Nullable TabSwitcherViewModel tabSwitcherViewModel,
            @Nullable TabPageViewModel tabPageViewModel) {
        if (binding != null) {
            binding.setMainViewModel(mainViewModel);
            binding.setUiChangeViewModel(uiChangeViewModel);
            binding.setTabPageViewModel(tabPageViewModel);
        }
        this.uiChangeViewModel = uiChangeViewModel;
        this.mainViewModel = mainViewModel;
        this.mainMenuViewModel = mainMenuViewModel;
        this.mainNavBarViewModel = mainNavBarViewModel;
        this.homePageViewModel = homePageViewModel;
        this.recommendedSitesViewModel = recommendedSitesViewModel;
        this.moreSitesViewModel = moreSitesViewModel;
        this.tabSwitcherViewModel = tabSwitcherViewModel;
        this.tabPageViewModel = tabPageViewModel;

        initRedDot();
        observeToolbox();

        if (tabPageViewModel != null) {
            tabPageViewModel.currentHomeTab.observe(mActivity, this::onCurrentTabChanged);
        }
        if (uiChangeViewModel != null) {
            uiChangeViewModel.showLeftNavigationView.observe(mActivity, this::onFoldScreenChanged);
        }
        if (this.homePageHelper != null) {
            this.homePageHelper.release();
        }
        this.homePageHelper = new HomeTabPageCfgUpdateDelegate(this, getActivity(), this.mainViewModel);
    }

    /**
     * Shows or hides the video view to match the given mode; nothing happens before it has been
     * inflated.
     */
    @Override
    public void showHideVideoTabView(int pageMode) {
        TabView videoFeedTabView = tabViews.get("videofeedPage");
        if (videoFeedTabView == null) {
            Logger.warnLog(TAG, "showHide videoTabView but videoFeedTabViewStub is null");
            return;
        }
        boolean isVideoPageShow = isVideoPageShow(pageMode);
        Logger.infoLog(TAG, "showHideVideoTabView isVideoPageShow: "
                + isVideoPageShow + " pageMode: " + pageMode);
        if (isVideoPageShow) {
            videoFeedTabView.showTabView("backFromPage");
        } else {
            videoFeedTabView.hideTabView();
        }
    }

    /**
     * Forwards start only to a current tab that lives in tabViews.
     */
    @Override
    public void start(String trigger) {
        TabView tabView = getCurrentTabView();
        if (tabView != null) {
            tabView.notifyStart(trigger);
        }
    }

    /**
     * Cleans up in order: leave the current tab, drop the layout listener, then destroy the tab
     * views.
     */
    @Override
    public void unregisterBeforeReCreate() {
        Logger.infoLog(TAG, "unregisterBeforeReCreate");
        onTabUnselected(currentTabIndex);
        reset();
        onDestroy();
    }

    @Override
    public void updateHomeTabByPage(@Nullable String pageName) {
        if (tabPageViewModel != null) {
            tabPageViewModel.updateCurrentHomeTabByPage(pageName);
        }
    }

    /**
     * Decides whether the video tab shows an avatar. With tab mode not 2 or the avatar not wanted,
     * it hides it. An expired avatar that is showing is either hidden after the expiry time, when
     * today's show quota is used up, or replaced by a freshly loaded one within that time.
     * Otherwise a new avatar loads, respecting the show interval.
     */
    @Override
    public void updateVideoTabIcon(boolean showAvatar) {
        if (binding == null) {
            Logger.warnLog(TAG, "mRevisionHomePageBinding is null");
            return;
        }

        if (!isVideoTabIconNeeded()) {
            Logger.infoLog(TAG, "no need to show video tab content icon");
            hideVideoAvatar();
            return;
        }

        if (showAvatar && !RedDotDecisionManager.getInstance().shouldSuppressRedDot()) {
            if (tabPageViewModel == null) {
                Logger.errorLog(TAG, "updateVideoTabIcon, mTabPageViewModel == null");
                return;
            }

            boolean avatarShowing = isVideoAvatarShowing();
            Logger.infoLog(TAG, "avatarShowing: " + avatarShowing);
            if (avatarShowing && !VideoAvatarUtils.checkAvatarValidateAndRecordTime()) {
                Logger.infoLog(TAG, "avatar is not validate");
                long expiredDisplayTimeMs = TimeUnit.SECONDS.toMillis(
                        BrowserSelfCfgCache.getInstance().getExpiredDisplayTime());
                if (!VideoAvatarUtils.isAvatarHasShowTimesCurDay()) {
                    ThreadUtils.postOnUiThreadDelayed(this::hideVideoAvatar, expiredDisplayTimeMs);
                    return;
                }
                long loadAvatarStartTime = System.currentTimeMillis();
                // The wrapper forwards at most one bitmap, and only within the expiry window;
                // hideAvatarIfNotShown checks it when the window ends.
                TimedAvatarCallback newAvatarShowTask = new TimedAvatarCallback(
                        (Action1<Bitmap>) avatarBitmap -> scheduleAvatarShow(
                                expiredDisplayTimeMs, loadAvatarStartTime, avatarBitmap),
                        loadAvatarStartTime, expiredDisplayTimeMs);
                loadAvatarIcon(System.currentTimeMillis(), newAvatarShowTask, false);
                ThreadUtils.postOnUiThreadDelayed(
                        () -> hideAvatarIfNotShown(newAvatarShowTask), expiredDisplayTimeMs);
                return;
            }
            loadAvatarIcon(System.currentTimeMillis(),
                    (Action1<Bitmap>) this::showVideoAvatarOnUi, true);
            return;
        }
        hideVideoAvatar();
    }

    /**
     * Degrades a tab mode 4 icon once per tab index when the page is selected. The selected-scene
     * icon type is tried first, then type 0, then the preset icon. Example: a single type 3 with
     * four files is applied as type 3 and the method returns true; a type equal to 4 changes
     * nothing.
     */
    @UiThread
    public boolean updateTabIcon(@NonNull String pageName, int pageIndex) {
        int tabMode = HomePageTabUtils.getPageTabMode(pageName);
        if (tabMode != 4) {
            return false;
        }

        if (getTabPageIconState().isDegradedOnce(pageIndex)) {
            return false;
        }

        long firstExposeTimestamp = System.currentTimeMillis();
        int imageType = HomePageTabUtils.getSingleTypeIconType(
                HomePageTabUtils.getPageTabIcon(pageName, firstExposeTimestamp, IconDegradedScene.SELECTED));
        if (tabMode == imageType) {
            return false;
        }

        // Computed before any fallback, so the manual selection time is saved according to the
        // mode's icon validity, whichever set ends up used.
        final boolean isUpgrade = TabPageIconPolicy.isIconValid(
                HomePageTabUtils.getPageTabIconForMode(pageName), tabMode);
        Map<String, String> iconUrlMap =
                TabPageIconPathUtils.getIconsByType(pageName, imageType, false);

        if (isFullIconSet(iconUrlMap)) {
            applyDegradedTabIcon(pageName, pageIndex, firstExposeTimestamp, imageType,
                    iconUrlMap, isUpgrade);
            return true;
        }

        // Integrity check, degraded to default.
        Map<String, String> defaultIconUrlMap =
                TabPageIconPathUtils.getIconsByType(pageName, 0, false);
        if (isFullIconSet(defaultIconUrlMap)) {
            applyDegradedTabIcon(pageName, pageIndex, firstExposeTimestamp, 0, defaultIconUrlMap,
                    isUpgrade);
            return true;
        }

        // No downloaded icon set left, fall back to the preset icon.
        applyDegradedTabIcon(pageName, pageIndex, firstExposeTimestamp, -1, null,
                isUpgrade);
        return true;
    }

    /**
     * Rebuild the view of a home tab.
     *
     * @param pageName page name.
     * @param isRefresh whether to inflate the page again after removing it.
     */
    public void rebuildTab(@Nullable String pageName, boolean isRefresh) {
        if (pageName == null || pageName.length() == 0) {
            return;
        }
        switch (pageName) {
            // The news feed stub is never rebuilt.
            case "newsfeedPage":
                Logger.warnLog(TAG, "newsfeed not need rebuild ");
                return;
            case "shortcutPage":
                if (shortcutTabViewStub != null) {
                    shortcutTabViewStub.onDestroy();
                    shortcutTabViewStub.removeFromParent();
                    shortcutTabViewStub = null;
                }
                if (isRefresh) {
                    inflateShortcutPage(null);
                }
                return;
            case "usercenterPage":
                if (personalCenterTabViewStub != null) {
                    personalCenterTabViewStub.removeUserCenterTab();
                    personalCenterTabViewStub = null;
                    // The view models are cleared too, so inflatePersonalCenter builds new ones
                    // for the new stub.
                    personalCenterViewModel = null;
                    userBookshelfViewModel = null;
                    userFastAppViewModel = null;
                }
                if (isRefresh) {
                    inflatePersonalCenter();
                }
                return;
            case "videofeedPage":
                TabView videoFeedTabView = tabViews.get(pageName);
                if (videoFeedTabView != null) {
                    videoFeedTabView.onDestroy();
                    videoFeedTabView.removeFromParent();
                    tabViews.remove(pageName);
                }
                if (isRefresh) {
                    inflateVideoPage();
                    // After rebuilding, the current tab is resumed, whichever tab that is.
                    resumeCurrentTab("homePageClickTab");
                }
                return;
            default:
                TabView tabView = tabViews.get(pageName);
                if (tabView != null) {
                    tabView.onDestroy();
                    tabView.removeFromParent();
                    tabViews.remove(pageName);
                }
                if (isRefresh) {
                    inflateCommonTabPage(pageName, null);
                    resumeCurrentTab("homePageClickTab");
                }
        }
    }

    /**
     * Implemented by the holder of tab config updates; this class only stores it.
     */
    public interface HomeTabPageCfgUpdateCallback {
        /**
         * invoke while home-page tab configuration changes.
         */
        void onHomePageTabCfgUpdate();
    }

    /**
     * Forwards the first bitmap that arrives within timeoutMs of exposeTime and ignores the rest.
     * The AtomicBoolean lets the forwarding thread and the UI thread's isCalled check agree.
     */
    private class TimedAvatarCallback implements Action1<Bitmap> {
        private final Action1<Bitmap> callback;

        private final AtomicBoolean called = new AtomicBoolean(false);

        private long exposeTime;

        private long timeoutMs;

        public TimedAvatarCallback(Action1<Bitmap> action1, long exposeTime, long timoutMs) {
            this.callback = action1;
            this.exposeTime = exposeTime;
            this.timeoutMs = timoutMs;
        }

        @Override
        public void call(Bitmap bitmap) {
            // With a 5000 ms window, a call 6000 ms after exposeTime is dropped and called stays
            // false, so hideAvatarIfNotShown removes the old avatar.
            if (System.currentTimeMillis() - exposeTime > timeoutMs) {
                Logger.warnLog(TAG, "timeout, unable call");
                return;
            }
            // compareAndSet lets exactly one of several calls through, even from different
            // threads.
            boolean firstCall = called.compareAndSet(false, true);
            if (!firstCall) {
                Logger.warnLog(TAG, "has executed, unable call");
                return;
            }
            callback.call(bitmap);
        }

        public boolean isCalled() {
            return called.get();
        }
    }

    /**
     * Wraps the guide bubble so PromptWindowManager can queue it: low priority, type 6, and the
     * duration is given in seconds and converted to milliseconds on show. Cancel only logs.
     */
    private static class TimerTipsPromptWindow implements PromptWindow {
        @NonNull
        private final TimerTipsPopupWindow timerTipsPopupWindow;

        @NonNull
        private final String tips;

        private final long displayDuration;

        private boolean forceSetGravity;

        private TimerTipsPromptWindow(@NonNull TimerTipsPopupWindow timerTipsPopupWindow,
                @NonNull String tips,
                long displayDuration, boolean isForceSetGravity) {
            this.timerTipsPopupWindow = timerTipsPopupWindow;
            this.tips = tips;
            this.displayDuration = displayDuration;
            this.forceSetGravity = isForceSetGravity;
        }

        @Override
        public void cancel() {
            Logger.infoLog(TAG, "timer tips popup is cancel");
        }

        @Override
        public void dismiss() {
            timerTipsPopupWindow.dismiss();
        }

        @NonNull
        @Override
        public Priority getPriority() {
            return Priority.LOW;
        }

        /**
         * Notifies the manager and reports event 726 each time the bubble appears.
         */
        private static void notifyShow(PromptWindowStateListener stateListener) {
            stateListener.onShow();
            EventReporter.getInstance().reportEvent(726, null);
        }

        @Override
        public int getType() {
            return 6;
        }

        @Override
        public void setStateListener(@NonNull PromptWindowStateListener stateListener) {
            timerTipsPopupWindow.setOnShowListener(() -> notifyShow(stateListener));
            timerTipsPopupWindow.setOnDismissListener(stateListener::onDismiss);
        }

        @Override
        public void show() {
            timerTipsPopupWindow.show(tips, TimeUnit.SECONDS.toMillis(displayDuration),
                    forceSetGravity);
        }
    }

    /**
     * Handles retried icon downloads: results are processed on disk IO, only successful non-preset
     * pages are collected and decoded again, and the bar refreshes on the UI thread when at least
     * one page changed.
     */
    private class IconDownloadRetryCallbackImpl implements
            BaseHomePageTabIconHelper.OnIconDownloadRetryCallback {

        private void handleDownloadResults(
                List<ImageDownloader.ImageDownloadResult> imageDownloadResultList) {
            Set<String> pagesNeedRefIconRes = collectPagesNeedRefresh(
                    imageDownloadResultList);
            Logger.infoLog(TAG,
                    "IconDownloadRetryCallbackImp,pagesNeedRefIconRes:" + pagesNeedRefIconRes);
            long renderStartTime = System.currentTimeMillis();
            for (String pageName : pagesNeedRefIconRes) {
                updateTabIconInfo(pageName, renderStartTime);
            }
            ThreadUtils.postOnUiThread(() -> refreshIfNeeded(pagesNeedRefIconRes));
        }

        private void refreshIfNeeded(Set<String> pagesNeedRefIconRes) {
            if (pagesNeedRefIconRes.size() == 0) {
                return;
            }
            refreshBottomTabIcons();
        }

        @NonNull
        private Set<String> collectPagesNeedRefresh(
                @NonNull List<ImageDownloader.ImageDownloadResult> imageDownloadResultList) {
            Set<String> pagesNeedRefIconRes = new HashSet<>();
            for (ImageDownloader.ImageDownloadResult imageDownloadResult : imageDownloadResultList) {
                if (imageDownloadResult == null || !imageDownloadResult.isSuccess()) {
                    continue;
                }
                ImageDownloader.ImageDownloadInfo info = imageDownloadResult.getInfo();
                if (info == null) {
                    continue;
                }
                String pageName = info.getSubDirName();
                // Preset pages are skipped, so their icons stay as they were until the next full
                // load.
                if (HomePageTabInfoManager.PAGE_NAMES.contains(pageName)) {
                    continue;
                }
                pagesNeedRefIconRes.add(pageName);
            }
            return pagesNeedRefIconRes;
        }

        @Override
        public void onResult(@NonNull List<ImageDownloader.ImageDownloadResult> imageDownloadResultList) {
            // The results may arrive on any thread; decoding moves to disk IO before any icon
            // work.
            AppExecutors.getInstance().getDiskIo().submit(
                    () -> handleDownloadResults(imageDownloadResultList));
        }
    }
}
