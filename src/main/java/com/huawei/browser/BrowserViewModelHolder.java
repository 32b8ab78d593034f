/*
 * Keeps the main browser screen's view models and turns their LiveData changes into calls on
 * BrowserMainActivity and its delegates. initViewModels obtains each view model through
 * ViewModelUtil with a factory lambda, and many factories read fields assigned earlier in that
 * method, so the creation order matters. initViewModelObserver, initPageObserver and the other
 * init methods register observers bound to the activity's lifecycle; the lifecycle methods near
 * the end are called from the activity, such as onResume, onPause and onDestroy. State is shared
 * with the activity through its public fields: snack bar managers, lazily built dialogs,
 * delegates, mLastPadFacadeState and shortcutFullVisible.
 */
package com.huawei.browser;

import popup.PopupWindowHelper;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.floatball.FloatBallPageModeListener;

import com.huawei.browser.agreement.NewsFeedAgreementSignMgr;
import com.huawei.browser.bookmarks.BookmarkAddDelegate;
import com.huawei.browser.bottomhotlist.PageBottomHotListViewModel;
import com.huawei.browser.cache.ClientDiversionUiConfigCache;
import com.huawei.browser.cache.HomePageCache;
import com.huawei.browser.childmode.ChildModeFacade;
import com.huawei.browser.configserver.model.NavigationData;
import com.huawei.browser.configserver.model.SearchEngine;
import com.huawei.browser.configserver.model.Site;
import com.huawei.browser.database.entities.BookmarkNewItemRecord;
import com.huawei.browser.databinding.BrowserMainBinding;
import com.huawei.browser.databinding.TranslateSnackBarLayoutBinding;
import com.huawei.browser.databinding.ViewModelUtil;
import com.huawei.browser.databinding.WebInfoLayoutBinding;
import com.huawei.browser.databinding.WebPageLayoutBinding;
import com.huawei.browser.download.DownloadStartInfo;
import com.huawei.browser.download.utils.DownloadUtils;
import com.huawei.browser.feedback.FeedbackManager;
import com.huawei.browser.floatwindow.PromptWindow;
import com.huawei.browser.fullscreen.FullscreenManager;
import com.huawei.browser.layout.StripTabRecyclerView;
import com.huawei.browser.log.Logger;
import com.huawei.browser.model.NewsFeedConfig;
import com.huawei.browser.model.SiteItem;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.search.SearchEngineManager;
import com.huawei.browser.search.SearchEngineService;
import com.huawei.browser.search.appsearch.widget.DirectSearchAppItemView;
import com.huawei.browser.search.ranking.SearchRankingViewModel;
import com.huawei.browser.services.ServiceManager;
import com.huawei.browser.services.event.EventService;
import com.huawei.browser.setting.PersonalizedAdManager;
import com.huawei.browser.speechrecognize.PopupController;
import com.huawei.browser.speechrecognize.SpeechRecognizeStubDelegate;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.ui.viewstubs.MoreSitesH5PageViewStub;
import com.huawei.browser.ui.viewstubs.ShortcutPageViewStub;
import com.huawei.browser.utils.AccountModeUtil;
import com.huawei.browser.utils.AndroidBug5497Workaround;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.LauncherBadgeUtil;
import com.huawei.browser.utils.NightModeUtils;
import com.huawei.browser.utils.OrientationUtil;
import com.huawei.browser.utils.ShortcutRedDotUtil;
import com.huawei.browser.utils.SmartTipsNavigationBarBgUtils;
import com.huawei.browser.utils.StatusBarUtil;
import com.huawei.browser.utils.UiUtils;
import com.huawei.browser.utils.UserAgentUtil;
import com.huawei.browser.utils.ViewLayoutUtils;
import com.huawei.browser.viewmodel.DownloadBacktraceAndRecPopupViewModel;
import com.huawei.browser.viewmodel.HomePageViewModel;
import com.huawei.browser.viewmodel.HomePageViewModelImpl;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.MainNavBarViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.MoreSitesEditTopNavigationViewModel;
import com.huawei.browser.viewmodel.MoreSitesViewModel;
import com.huawei.browser.viewmodel.OmniboxViewModel;
import com.huawei.browser.viewmodel.RecommendedSitesViewModel;
import com.huawei.browser.viewmodel.SearchViewModel;
import com.huawei.browser.viewmodel.ShortcutBookmarkViewModel;
import com.huawei.browser.viewmodel.ShortcutSearchViewModel;
import com.huawei.browser.viewmodel.SpeechRecognitionViewModel;
import com.huawei.browser.viewmodel.TabPageViewModel;
import com.huawei.browser.viewmodel.TabPageViewModelImpl;
import com.huawei.browser.viewmodel.TabSwitcherContainerViewModel;
import com.huawei.browser.viewmodel.TabSwitcherViewModel;
import com.huawei.browser.viewmodel.TalkbackTabSwitcherViewModel;
import com.huawei.browser.viewmodel.TranslateViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.WebDownloadViewModel;
import com.huawei.browser.viewmodel.impl.MainNavBarViewModelImpl;
import com.huawei.browser.viewmodel.impl.MoreSitesEditTopNavigationViewModelImpl;
import com.huawei.browser.viewmodel.impl.MoreSitesViewModelImpl;
import com.huawei.browser.viewmodel.impl.OmniboxViewModelImpl;
import com.huawei.browser.viewmodel.impl.RecommendedSitesViewModelImpl;
import com.huawei.browser.viewmodel.impl.SearchViewModelImpl;
import com.huawei.browser.viewmodel.impl.ShortcutBookmarkViewModelImpl;
import com.huawei.browser.viewmodel.impl.ShortcutSearchViewModelImpl;
import com.huawei.browser.viewmodel.impl.SpeechRecognitionViewModelImpl;
import com.huawei.browser.viewmodel.impl.TalkbackTabSwitcherViewModelImpl;
import com.huawei.browser.viewmodel.impl.WebDownloadViewModelImpl;
import com.huawei.browser.viewmodel.main.interf.TabApi;
import com.huawei.browser.viewmodel.shortcut.ShortcutMainViewModel;
import com.huawei.browser.viewmodel.webpage.WebPageViewModel;
import com.huawei.browser.webview.wrapper.BaseWebViewWrapper;
import com.huawei.browser.widget.ExitDialog;
import com.huawei.browser.widget.SmartNoImageDialog;
import com.huawei.browser.widget.snackbar.BaseBrowserSnackBar;
import com.huawei.browser.widget.snackbar.BrowserSnackBar;
import com.huawei.browser.widget.snackbar.BrowserSnackBarManager;
import com.huawei.browser.widget.snackbar.MessageNotificationSnackBar;
import com.huawei.feedskit.NewsFeedUiSDK;
import com.huawei.feedskit.account.bean.AgeRangeChangeInfo;
import com.huawei.feedskit.common.base.utils.FastViewUtil;
import com.huawei.feedskit.data.model.AdAction;
import com.huawei.feedskit.data.model.AdMaterial;
import com.huawei.feedskit.detailpage.NewsFeedDetailView;
import com.huawei.feedskit.utils.AgeRangeUtils;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.databinding.accessibility.AccessibilityViewModel;
import com.huawei.hicloud.databinding.utils.AccessibilityUtil;
import com.huawei.hicloud.event.Dispatcher;
import com.huawei.hicloud.framework.utils.MultiWindowUtils;
import com.huawei.hicloud.framework.utils.ToastUtils;
import com.huawei.hicloud.framework.utils.UIUtils;
import com.huawei.hisurf.webview.HiSurfWebViewStatic;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

/**
 * Holds the view models for one BrowserMainActivity. Every view model field stays null until
 * initViewModels or an init method assigns it, so each handler checks the field it uses before
 * touching it.
 */
public class BrowserViewModelHolder {
    private static final String TAG = "BrowserViewModelHolder";
    /**
     * Compared with BrowserPreferenceManager.getSearchSwitch() in handleShortcutSearchIcon; the
     * shortcut search entrance is only allowed when the stored switch equals this value.
     */
    private static final int FIRST_MODE = 1;
    private static final int SECOND_MODE = 1;

    /**
     * Assigned in initViewModels before webDownloadViewModel, whose factory takes this field, and
     * before setWebDownloadPopup hands it to mainViewModel.
     */
    @Nullable protected DownloadBacktraceAndRecPopupViewModel downloadPopupViewModel;
    /**
     * Read by most factories and handlers but never assigned in this class, so every use goes
     * through a null check or Optional.
     */
    @Nullable protected MainViewModel mainViewModel;
    @Nullable protected SearchViewModel searchViewModel;
    @Nullable protected SpeechRecognitionViewModel speechRecognitionViewModel;
    @Nullable protected TabSwitcherViewModel tabSwitcherViewModel;
    @Nullable protected TabPageViewModel tabPageViewModel;
    @Nullable protected OmniboxViewModel omniboxViewModel;
    @Nullable protected RecommendedSitesViewModel recommendedSitesViewModel;
    @Nullable protected MoreSitesViewModel moreSitesViewModel;
    @Nullable protected MoreSitesEditTopNavigationViewModel moreSitesEditTopNavViewModel;
    @Nullable protected MainNavBarViewModel mainNavBarViewModel;
    @Nullable protected WebPageViewModel webPageViewModel;
    @Nullable protected MainMenuViewModel mainMenuViewModel;
    /**
     * Not built by its own factory: initViewModels copies it from
     * webPageViewModel.translateViewModel right after the web page view model exists.
     */
    @Nullable protected TranslateViewModel translateViewModel;
    @Nullable protected ShortcutMainViewModel shortcutMainViewModel;
    @Nullable protected ShortcutSearchViewModel shortcutSearchViewModel;
    @Nullable protected ShortcutBookmarkViewModel shortcutBookmarkViewModel;
    @Nullable protected WebDownloadViewModel webDownloadViewModel;
    @Nullable protected HomePageViewModel homePageViewModel;
    @Nullable protected PageBottomHotListViewModel pageBottomHotListViewModel;
    @Nullable protected SearchRankingViewModel searchRankingViewModel;
    /**
     * Built only in initPageStateViewModel, and only when mainViewModel exists at that moment.
     */
    @Nullable protected TabSwitcherContainerViewModel pageStateViewModel;
    @Nullable
    protected TalkbackTabSwitcherViewModel talkbackTabSwitcherViewModel;
    @Nullable
    protected AccessibilityViewModel accessibilityViewModel;
    @Nullable
    protected FloatBallPageModeListener viewStateHelper;

    /**
     * The popup window helper of the main page; released when the activity is destroyed.
     */
    @Nullable
    protected PopupWindowHelper popupHelper;

    /**
     * Non-null only while registered with EventService for event id 439. registerAccountListener
     * skips a second registration while it is set, and unregisterAccountListener clears it, so the
     * same instance is always the one removed.
     */
    @Nullable private Dispatcher.Handler accountListener;
    /**
     * The owning activity; final and set once, so all handlers act on the same activity for the
     * holder's whole life.
     */
    private final BrowserMainActivity activity;

    /**
     * Create a browser viewModel holder.
     *
     * @param activity {@link BrowserMainActivity}
     */
    public BrowserViewModelHolder(BrowserMainActivity activity) {
        this.activity = activity;
    }

    /**
     * Observer of tabSwitcherViewModel.showStripTab. The flag itself is ignored: any change makes
     * mainViewModel recompute the pad control height, but only while the UI is in pad form.
     */
    private void onPadControlHeightChanged(Boolean isShow) {
        if (!SafeUnbox.unbox(activity.getUiChangeViewModel().isPadFacade.getValue())) {
            // 仅平板形态生效
            return;
        }

        if (mainViewModel != null) {
            mainViewModel.updatePadControlHeight();
        }
    }

    /**
     * Long-press menu handler for a text site on the more-sites page. It returns true for the two
     * "open" items and false for any other id to report it as not handled. A null site gives a
     * null URL, which is still passed on.
     */
    private boolean handleTextSiteMenuItem(NavigationData navigationData, int position,
            MenuItem menuItem) {
        Site site = navigationData.getSite();
        String url = site != null ? site.getSiteUrl() : null;
        switch (menuItem.getItemId()) {
            // The more-sites view model is told about the text site and its position first, then
            // mainViewModel opens the background tab, then the open is recorded with the same URL.
            case R.id.open_in_background:
                // 在后台打开
                if (moreSitesViewModel != null) {
                    moreSitesViewModel.openTextSitesInBackground(url, position);
                }
                if (mainViewModel != null) {
                    mainViewModel.onCreateNewTabInBackground(url);
                }
                NaviOpenResultReporter.getInstance().recordOpenResult(url);
                return true;
            case R.id.open_in_new_tab:
                // 在新标签页打开
                if (moreSitesViewModel != null) {
                    moreSitesViewModel.openTextSitesInNewTab(url, position);
                }
                if (mainViewModel != null) {
                    mainViewModel.onCreateNewTabInForeground(url);
                }
                NaviOpenResultReporter.getInstance().recordOpenResult(url);
                return true;
            default:
                break;
        }
        return false;
    }

    /**
     * Observer of translateViewModel.langPopupMenuShow. A value that unboxes to true shows the
     * language popup anchored at the translate bar's more button; any other value dismisses
     * whatever translate popup is open.
     */
    private void showMoreLanguagesMenu(Boolean isShow) {
        if (activity.translateMenuDelegate == null) {
            Logger.warn(TAG, "showMoreLanguagesMenu, mTranslateMenuManager is null");
            return;
        }
        if (SafeUnbox.unbox(isShow)) {
            final View baseLocationBar = activity.getLocationBar();
            View baseAnchorView = activity.getTranslateBarMore();
            // Without the anchor the popup cannot be placed, so nothing is shown and no dismissal
            // happens either.
            if (baseAnchorView == null) {
                Logger.warn(TAG, "showMoreLanguagesMenu, anchorView is null");
                return;
            }
            activity.translateMenuDelegate.showLangPopupMenu(baseLocationBar, baseAnchorView);
            return;
        }
        activity.translateMenuDelegate.dismissPopup();
    }

    /**
     * The visibility value is ignored: every change of emptyHomePageVisible re-adds the strip tab
     * layout into the home page container, if the home page delegate exists.
     */
    private void onEmptyHomePageVisibleChanged(Boolean value) {
        if (activity.homePageDelegate != null) {
            ViewGroup rootView = activity.homePageDelegate.getContainer();
            activity.addStripLayout(rootView);
        }
    }

    /**
     * Factory for ViewModelUtil.obtainViewModel; it builds the accessibility view model from the
     * activity's application.
     */
    private static AccessibilityViewModel createAccessibilityViewModel(
            BrowserMainActivity activity) {
        return new AccessibilityViewModel(activity.getApplication());
    }

    /**
     * Empties the location bar text that the recommended sites view model holds;
     * onWebPageVisibleChanged calls it when the web page goes hidden.
     */
    private static void clearLocationBarContent(RecommendedSitesViewModel
            recommendedSitesViewModel) {
        recommendedSitesViewModel.locationBarContent.setValue("");
    }

    /**
     * Opens the more-sites page (not in edit mode, arguments false and true) and hides the
     * shortcut page behind it; a false value does nothing.
     */
    private void onShowMoreSitesPageChanged(Boolean value) {
        if (SafeUnbox.unbox(value)) {
            activity.showMoreSites(false, true);
            activity.setShortcutPageVisibility(View.INVISIBLE);
        }
    }

    /**
     * When the home page becomes visible, the strip tab layout is moved into the home page
     * container; hiding does nothing, because onWebPageVisibleAddStripTab handles the web page
     * side.
     */
    private void onHomePageVisibleUpdateStrip(Boolean value) {
        if (SafeUnbox.unbox(value)) {
            if (activity.homePageDelegate != null) {
                ViewGroup rootView = activity.homePageDelegate.getContainer();
                activity.addStripLayout(rootView);
            }
        }
    }

    /**
     * Factory for the web page view model; it gets the activity's UiChangeViewModel, which
     * initViewModels reads once and passes to every factory.
     */
    private static WebPageViewModel createWebPageViewModel(BrowserMainActivity activity,
            UiChangeViewModel uiChangeViewModel) {
        return new WebPageViewModel(activity.getApplication(), uiChangeViewModel);
    }

    /**
     * Posting this type on mainViewModel.dismissSnackBar reaches onDismissSnackBarByType, which
     * removes snack bars of that type from the web page manager.
     */
    private static void dismissBaiduBoxSnackBarOnWebPageHidden(MainViewModel mainViewModel) {
        // BAIDU_BOX类型的snackBar在网页不可见时dismiss
        mainViewModel.dismissSnackBar.setValue(BrowserSnackBar.SnackBarType.BAIDU_BOX);
    }

    /**
     * Observer of mainViewModel.isShowMoreSitesPage. The availability check runs for every value:
     * if the H5 more-sites entry is off and no top navigation item links to the more-sites page,
     * the shortcut is hidden even when the value is false.
     */
    private void showMoreSitesPageFromDeepLink(Boolean value) {
        if (moreSitesViewModel == null) {
            Logger.error(TAG, "showMoreSitesPageFromDeepLink, mMoreSitesViewModel == null");
            return;
        }
        boolean showMoreSitesH5Page = SafeUnbox.unbox(
                moreSitesViewModel.showMoreSitesH5Page.getValue());
        boolean showMoreSite = isShowMoreSite();
        Logger.info(TAG, "showMoreSitesH5Page: " + showMoreSitesH5Page
                + " isShowMoreSite: " + showMoreSite);
        // Example: showMoreSitesH5Page false and the top navigation list holds one item with the
        // more-sites URL, so isShowMoreSite is true and the method goes on to open the page.
        if (!showMoreSitesH5Page && !showMoreSite && mainViewModel != null) {
            // h5更多站点入口关闭且无更多站点，返回
            mainViewModel.hideShortcut();
            return;
        }
        if (SafeUnbox.unbox(value)) {
            // 来源：深度链接控制的跳转h5更多站点页面
            activity.showMoreSites(false, false);
            activity.setShortcutPageVisibility(View.INVISIBLE);
            if (mainViewModel != null) {
                // Page mode 12 is also checked in onMoreSitesPageBack, which restores the mode
                // from the current URL when the user backs out of this page.
                mainViewModel.changePageMode(12);
            }
        }
    }

    /**
     * Shared by two LiveData, tabPageViewModel.isShortcutPopupShow and showShortcutBookmarkPage,
     * so whichever changed last decides whether the shortcut bookmark view is shown or hidden.
     */
    private void onShortcutBookmarkFlagChanged(Boolean show) {
        if (SafeUnbox.unbox(show)) {
            if (shortcutBookmarkViewModel != null) {
                shortcutBookmarkViewModel.show();
            }
        } else {
            if (shortcutBookmarkViewModel != null) {
                shortcutBookmarkViewModel.hide();
            }
        }
    }

    /**
     * Captures mainViewModel as it is when the factory runs, so it has to run after mainViewModel
     * is assigned; tabPageViewModel's factory later receives the object built here.
     */
    private ShortcutBookmarkViewModel createShortcutBookmarkViewModel(BrowserMainActivity activity,
            UiChangeViewModel uiChangeViewModel) {
        return new ShortcutBookmarkViewModelImpl(activity.getApplication(), uiChangeViewModel,
                mainViewModel);
    }

    /**
     * Called when the web page becomes hidden, so the switch-engine prompt is gone when a page is
     * shown again.
     */
    private static void hideSwitchEngineView(WebPageViewModel webPageViewModel) {
        webPageViewModel.switchEngineViewVisible.setValue(false);
    }

    /**
     * Observer of mainMenuViewModel.mainPopMenuShow. Before showing, the keyboard is hidden and
     * the translate entry is set up so the menu reflects the current page; any other value hides
     * the menu through the style helper.
     */
    private void showPopMainMenu(Boolean isShow) {
        if (SafeUnbox.unbox(isShow)) {
            View anchorView = activity.getMenuView();
            // Without the menu button as anchor the popup cannot be placed, so the show request is
            // dropped and the keyboard stays as it is.
            if (anchorView == null) {
                Logger.error(TAG, "showPopMainMenu failed, anchor is null");
                return;
            }

            // 显示主菜单时需要隐藏键盘
            clearRootViewState(activity);

            if (mainMenuViewModel != null) {
                mainMenuViewModel.setupTranslateShow();
            }
            if (activity.browserStyleHelper != null) {
                activity.browserStyleHelper.showPopMainMenu(anchorView, mainNavBarViewModel,
                        mainViewModel, mainMenuViewModel, webPageViewModel,
                        activity.getUiChangeViewModel());
            }
            return;
        }

        if (activity.browserStyleHelper != null) {
            activity.browserStyleHelper.hidePopMainMenu();
        }
    }

    /**
     * Needs shortcutBookmarkViewModel, so initViewModels obtains the shortcut bookmark view model
     * before this one; if the order is reversed, the tab page view model gets null.
     */
    private TabPageViewModel createTabPageViewModel(BrowserMainActivity activity,
            UiChangeViewModel uiChangeViewModel) {
        return new TabPageViewModelImpl(activity.getApplication(), mainViewModel,
                uiChangeViewModel, shortcutBookmarkViewModel);
    }

    /**
     * Runs on the UI thread, posted by onAgeRangeEvent, and hands the two ranges to
     * updateAgeRange, which ignores nulls and equal values.
     */
    private void onAgeRangeChanged(AgeRangeChangeInfo ageRangeChangeInfo) {
        updateAgeRange(ageRangeChangeInfo.getOldAgeRange(), ageRangeChangeInfo.getNewAgeRange());
    }

    /**
     * Observer of mainMenuViewModel.mainPopToolboxShow. The tool box uses the same anchor as the
     * main menu and is closed with the same hidePopMainMenu call.
     */
    private void showPopToolbox(Boolean isShow) {
        if (SafeUnbox.unbox(isShow)) {
            View anchorView = activity.getMenuView();
            if (anchorView == null) {
                Logger.error(TAG, "showPopToolbox failed, anchor is null");
                return;
            }
            if (activity.browserStyleHelper != null) {
                activity.browserStyleHelper.showPopToolbox(anchorView, mainViewModel,
                        mainMenuViewModel, activity.getUiChangeViewModel());
            }
            return;
        }

        if (activity.browserStyleHelper != null) {
            activity.browserStyleHelper.hidePopMainMenu();
        }
    }

    /**
     * Observer of mainMenuViewModel.addToPhoneScreen. It shares the lazily built
     * BookmarkAddDelegate on the activity with onShowBookmarkDialog; the two differ only in which
     * intent mainMenuViewModel supplies to the dialog.
     */
    private void onAddToPhoneScreen(Boolean show) {
        if (!SafeUnbox.unbox(show)) {
            return;
        }
        if (activity.bookmarkAddDelegate == null) {
            activity.bookmarkAddDelegate = new BookmarkAddDelegate(activity,
                    activity.getLayoutInflater(), activity.getUiChangeViewModel(),
                    accessibilityViewModel);
        }
        if (activity.bookmarkAddDelegate != null && mainMenuViewModel != null) {
            activity.bookmarkAddDelegate.showBookmarkAddDialog(
                    mainMenuViewModel.getAddToPhoneScreenIntent(),
                    mainMenuViewModel.getAppInfoFromTab());
        }
    }

    /**
     * Returns null when mainViewModel is missing. mainViewModel is passed in three argument
     * positions, and tabPageViewModel has to be built first, which initViewModels does.
     */
    private MainNavBarViewModel createMainNavBarViewModel() {
        if (mainViewModel == null) {
            return null;
        }

        return new MainNavBarViewModelImpl(mainViewModel, mainViewModel.getPageModeManager(),
                tabPageViewModel, mainViewModel);
    }

    private void onAgeRangeEvent(int eventType, Object object) {
        Logger.info(TAG, "receive ageRangeEvent");
        AgeRangeChangeInfo ageRangeChangeIfo = ClassCastUtils.cast(object,
                AgeRangeChangeInfo.class);
        if (ageRangeChangeIfo == null) {
            Logger.warn(TAG, "ageRangeChangeIfo is null");
            return;
        }
        ThreadUtils.postOnUiThread(() -> onAgeRangeChanged(ageRangeChangeIfo));
    }

    /**
     * Tells the inflated shortcut page stub which home tab is current, using the value
     * tabPageViewModel holds at the moment the shortcut page shows.
     */
    private void refreshHomeTabStripStub(BrowserMainActivity mainActivity) {
        if (mainActivity.shortcutPageViewStub != null && tabPageViewModel != null) {
            mainActivity.shortcutPageViewStub.onPageSelected(
                    tabPageViewModel.currentHomeTab.getValue());
        }
    }

    /**
     * When the web page becomes visible, the strip tab layout moves into the web page's strip
     * container, provided the web page layout has been inflated.
     */
    private void onWebPageVisibleAddStripTab(Boolean value) {
        if (SafeUnbox.unbox(value)) {
            WebPageLayoutBinding webPageBinding = activity.webPageHolder.webPageBinding;
            if (webPageBinding != null) {
                activity.addStripLayout(webPageBinding.stripTabContainer);
            }
        }
    }

    /**
     * Supplier handed to the omnibox view model, so it reads the columns bookmark button state
     * each time it asks. A null LiveData value counts as unchecked, because only Boolean.TRUE
     * matches.
     */
    private Boolean isColumnsBookmarkChecked() {
        return mainNavBarViewModel != null
                && Boolean.TRUE.equals(mainNavBarViewModel.columnsBookmarkBtn.getValue());
    }

    /**
     * Re-applies the full set of view models to a home page delegate; refreshHomePageDelegate uses
     * it after the home page tabs are reset.
     */
    private void applyHomePageViewModels(HomePageDelegate homePageDelegate) {
        homePageDelegate.setViewModels(homePageViewModel, moreSitesViewModel, mainNavBarViewModel,
                recommendedSitesViewModel, mainViewModel, mainMenuViewModel,
                activity.getUiChangeViewModel(), searchViewModel, tabSwitcherViewModel,
                tabPageViewModel);
    }

    /**
     * Observer of mainMenuViewModel.showSmartNoImageDialog. The dialog object is built once and
     * kept on the activity for reuse; a hide request only dismisses it if it is currently showing.
     */
    private void showSmartNoImageDialog(Boolean show) {
        Logger.info(TAG, "showSmartNoImageDialog isShow:" + show);
        if (SafeUnbox.unbox(show)) {
            if (activity.secondDialog == null) {
                activity.secondDialog = new SmartNoImageDialog();
            }
            if (activity.secondDialog != null) {
                activity.secondDialog.showSmartNoImageDialog(activity, mainMenuViewModel);
            }
        } else {
            if (activity.secondDialog != null && activity.secondDialog.isShowing()) {
                activity.secondDialog.dismiss();
            }
        }
    }

    /**
     * Reads the pad, landscape and multi-window flags from UiChangeViewModel at call time and
     * recomputes the columns bookmark button; it runs on landscape, multi-window and pad-form
     * changes.
     */
    private void updateColumnsBookmarkButton() {
        boolean isPadFacade = SafeUnbox.unbox(
                activity.getUiChangeViewModel().isPadFacade.getValue());
        boolean isLandscape = SafeUnbox.unbox(
                activity.getUiChangeViewModel().isLandscape.getValue());
        boolean isInMultiWindow = SafeUnbox.unbox(
                activity.getUiChangeViewModel().isMultiWindowMode.getValue());

        Optional.ofNullable(mainNavBarViewModel).ifPresent(
                viewModel -> updateColumnsBookmarkBtn(isPadFacade, isLandscape, isInMultiWindow,
                        viewModel));
    }

    /**
     * Returns null without mainViewModel. mainViewModel fills three roles, and
     * isColumnsBookmarkChecked is passed as a method reference so the omnibox sees the live button
     * state, not a copy taken at creation.
     */
    private OmniboxViewModel createOmniboxViewModel(BrowserMainActivity activity,
            UiChangeViewModel uiChangeViewModel) {
        if (mainViewModel == null) {
            return null;
        }

        return new OmniboxViewModelImpl(activity.getApplication(), uiChangeViewModel,
                mainViewModel, mainViewModel.searchListerImpl, mainViewModel,
                this::isColumnsBookmarkChecked);
    }

    /**
     * Same dismissal as dismissBaiduBoxSnackBarOnWebPageHidden, triggered when the shortcut page
     * is shown instead.
     */
    private static void dismissBaiduBoxSnackBarOnShortcut(MainViewModel mainViewModel) {
        // 快捷页显示时dismiss BAIDU_BOX类型的snackBar
        mainViewModel.dismissSnackBar.setValue(BrowserSnackBar.SnackBarType.BAIDU_BOX);
    }

    /**
     * Observer of mainViewModel.snackBar. A null snack bar clears both managers. A regular snack
     * bar first closes notification bars; it is then queued through the prompt window manager
     * instead of being shown directly, and the main menu is told a snack bar is up.
     */
    private void onSnackBarChanged(BrowserSnackBar snackBar) {
        // At least one manager must exist; if only one does, the null branch and showPromptWindow
        // still skip the missing one.
        if (activity.webPageSnackBarManager == null && activity.messageSnackBarManager == null) {
            Logger.error(
                    TAG, "mSnackBarManager and mNotificationSnackBarManager is null");
            return;
        }

        // snack bar为空则dismiss
        if (snackBar == null) {
            if (activity.webPageSnackBarManager != null) {
                activity.webPageSnackBarManager.dismissAll(true);
            }
            if (activity.messageSnackBarManager != null) {
                activity.messageSnackBarManager.dismissAll(true);
            }
            return;
        }

        // Notification snack bars go to the message manager and all others to the web page
        // manager; the same flag decides whether existing notification bars are closed first.
        boolean isNotificationSnackBar = snackBar instanceof MessageNotificationSnackBar;
        if (!isNotificationSnackBar && activity.messageSnackBarManager != null) {
            // 关闭下拉通知条
            activity.messageSnackBarManager.dismissAll(true);
        }

        // 更新网页SnackBar底部边距
        if (mainViewModel != null) {
            mainViewModel.updateWebpageSnackbarBottomMargin();
        }

        if (isNotificationSnackBar) {
            showPromptWindow(snackBar, activity.messageSnackBarManager);
        } else {
            showPromptWindow(snackBar, activity.webPageSnackBarManager);
        }

        // Setting snackBarShow reaches onSnackBarShowChanged through initViewModelObserver, which
        // refreshes the system UI for the new bar.
        if (mainMenuViewModel != null) {
            // snackBar显示
            mainMenuViewModel.setSnackBarShow(true);
        }
    }

    /**
     * Returns null without mainViewModel. omniboxViewModel is read here, so initViewModels obtains
     * the omnibox view model before the search view model.
     */
    private SearchViewModel createSearchViewModel(UiChangeViewModel uiChangeViewModel) {
        if (mainViewModel == null) {
            return null;
        }

        return new SearchViewModelImpl(mainViewModel.searchListerImpl, omniboxViewModel,
                uiChangeViewModel, mainViewModel);
    }

    private void saveMainMenuConfigAndExit() {
        if (mainMenuViewModel != null) {
            mainMenuViewModel.saveConfigAndExit();
        }
    }

    /**
     * Wraps the snack bar in a SnackBarPromptWindow so the activity's prompt window manager
     * decides when it appears. A null manager drops the snack bar without showing or queueing it.
     */
    private void showPromptWindow(@NonNull BrowserSnackBar snackBar,
            @Nullable BrowserSnackBarManager snackBarManager) {
        if (snackBarManager == null) {
            return;
        }
        activity.getPromptWindowManager().show(new SnackBarPromptWindow(snackBar,
                snackBarManager, mainMenuViewModel, activity));
    }

    /**
     * Hands the download over to the download manager when required, otherwise falls back
     * to the webview.
     */
    private void checkDownloadStartInfo(DownloadStartInfo info) {
        Logger.info(TAG, "checkDownloadStartInfo");
        if (info == null) {
            Logger.info(TAG, "DownloadStartInfo is null");
            return;
        }

        if (info.getScene() != DownloadStartInfo.Scene.DOWNLOAD_MANAGER) {
            // fallback to webview
            fallbackDownloadStart(info);
            return;
        }

        // The info crosses to the download screen as a JSON string extra; an empty result means it
        // cannot be carried, so the webview path takes over.
        String downloadStartInfoJson = GsonUtils.instance().toJson(info);
        if (StringUtils.isEmpty(downloadStartInfoJson)) {
            // fallback to webview
            Logger.warn(TAG, "toJson error");
            fallbackDownloadStart(info);
            return;
        }
        Intent intent = new SafeIntent(new Intent());
        intent.putExtra("download_start_info", downloadStartInfoJson);
        // The size check comes first and short-circuits: for example, a parceled size of 600000 is
        // over 512000, so the download screen is never started and the webview fallback runs.
        if (IntentUtils.getParceledIntentSize(intent) > 512000
                || !DownloadUtils.startDownloadRecordsActivity(activity, false, intent)) {
            // fallback to webView
            Logger.warn(TAG, "intent is too large or failed to show download manager");
            fallbackDownloadStart(info);
        }
    }

    /**
     * Needs searchViewModel, so initViewModels obtains the search view model before the speech
     * recognition view model.
     */
    private SpeechRecognitionViewModel createSpeechRecognitionViewModel(BrowserMainActivity activity,
            UiChangeViewModel uiChangeViewModel) {
        return new SpeechRecognitionViewModelImpl(activity.getApplication(), uiChangeViewModel,
                searchViewModel);
    }

    /**
     * Callback run after the navigation bar background animation ends. Outside pad form it sets
     * black status bar text unless night mode is on; in pad form it leaves the status bar alone.
     */
    private void restoreNavigationBarState(boolean isPadFacade) {
        if (!isPadFacade) {
            StatusBarUtil.setStatusBarTextBlack(activity, !NightModeUtils.isNightModeEnabled());
        }
    }

    /**
     * Observer of translateViewModel.mainPopupMenuShow; it mirrors showMoreLanguagesMenu but opens
     * the main translate popup instead of the language list.
     */
    private void showTranslateMenu(Boolean isShow) {
        if (activity.translateMenuDelegate == null) {
            Logger.warn(TAG, "showTranslateMenu, mTranslateMenuManager is null");
            return;
        }
        if (SafeUnbox.unbox(isShow)) {
            final View baseLocationBar = activity.getLocationBar();
            View baseAnchorView = activity.getTranslateBarMore();
            if (baseAnchorView == null) {
                Logger.warn(TAG, "showTranslateMenu, anchorView is null");
                return;
            }
            activity.translateMenuDelegate.showMainPopupMenu(baseLocationBar, baseAnchorView);
            return;
        }
        activity.translateMenuDelegate.dismissPopup();
    }

    /**
     * The search front page counts as visible when the address text is empty and the search page
     * is visible. The omnibox is notified only on a change from not visible to visible, while the
     * stored flag is written on every call.
     */
    private void updateSearchFrontPageState() {
        if (mainViewModel != null && omniboxViewModel != null) {
            // 地址栏为空且处于搜索页时显示搜索首页
            boolean isSearchFrontPageVisible =
                    TextUtils.isEmpty(mainViewModel.currentUrlOrKeyWord.getValue())
                            && SafeUnbox.unbox(mainViewModel.searchVisible.getValue());
            // Example: the stored flag is false, currentUrlOrKeyWord is empty and searchVisible is
            // true, so the omnibox gets one notification and the flag becomes true; a second call
            // with the same state does not notify again.
            if (isSearchFrontPageVisible && !mainViewModel.isSearchFrontPageVisible()) {
                omniboxViewModel.onSearchFrontPageVisible();
            }
            mainViewModel.setSearchFrontPageVisible(isSearchFrontPageVisible);
        }
    }

    private static TalkbackTabSwitcherViewModel createTalkbackTabSwitcherViewModel(
            BrowserMainActivity activity) {
        return new TalkbackTabSwitcherViewModelImpl(activity.getApplication());
    }

    private static void restoreHomePageTab(Tab currentTab, HomePageDelegate homePageDelegate) {
        homePageDelegate.resetHomePageByTab(currentTab, false);
    }

    /**
     * Observer of the wisdom tips view flag. Showing fills the info layout and animates the
     * navigation bar background; hiding animates it back and restores the status bar text in a
     * callback.
     */
    private void onWisdomTipsVisibleChanged(Boolean value) {
        if (activity.wisdomTipsViewStub == null) {
            Logger.error(TAG, "WisdomTipsViewStub is null!");
            return;
        }

        // isPadFacade is read before either branch, so the hide branch compares it with the state
        // recorded on the activity.
        boolean isPadFacade = SafeUnbox.unbox(
                activity.getUiChangeViewModel().isPadFacade.getValue());
        SafeUnbox.unbox(activity.getUiChangeViewModel().isIncognitoMode.getValue());

        if (SafeUnbox.unbox(value)) {
            WebInfoLayoutBinding webInfoLayoutBinding =
                    activity.wisdomTipsViewStub.getWebInfoLayoutBinding();
            if (webInfoLayoutBinding == null) {
                Logger.error(TAG, "WebInfoLayoutBinding is null!");
                return;
            }
            // 展示之前先隐藏snackBar
            if (activity.webPageSnackBarManager != null
                    && activity.webPageSnackBarManager.hasSnackBarShow()) {
                activity.webPageSnackBarManager.dismissAll(false);
            }
            if (activity.messageSnackBarManager != null
                    && activity.messageSnackBarManager.hasSnackBarShow()) {
                activity.messageSnackBarManager.dismissAll(false);
            }

            if (webPageViewModel != null) {
                WebPageLayoutBinding webPageBinding = activity.webPageHolder.webPageBinding;
                if (webPageBinding != null) {
                    // The location bar height is stored before the content is filled in, taken
                    // from the web page's location bar container as it is laid out now.
                    webPageViewModel.locationBarHeightPx.setValue(
                            webPageBinding.webPageLocationBarContainer.getHeight());
                }
            }

            if (webPageViewModel != null && mainMenuViewModel != null) {
                webPageViewModel.setWebSecurityInfoContent(activity,
                        webInfoLayoutBinding.webSecurityInfoContent,
                        SafeUnbox.unbox(mainMenuViewModel.inNightMode.getValue()));
            }

            if (webPageViewModel != null) {
                webPageViewModel.setWebUrlInfoContent(webInfoLayoutBinding.urlContent,
                        webInfoLayoutBinding.foldOrExpandIcon);
            }

            SmartTipsNavigationBarBgUtils.animateNavigationBarBg(activity, true, isPadFacade, null);
            if (!isPadFacade) {
                StatusBarUtil.setStatusBarTextBlack(activity, false);
            }
        } else {
            // 隐藏智慧说明页时重置导航栏背景
            if (activity.mLastPadFacadeState != isPadFacade) {
                return;
            }

            SmartTipsNavigationBarBgUtils.animateNavigationBarBg(activity,
                    false, isPadFacade,
                    () -> restoreNavigationBarState(isPadFacade));
        }
    }

    /**
     * Observer of mainNavBarViewModel.columnsBookmarkBtn; it forwards the button state to
     * mainViewModel, if it exists.
     */
    private void onColumnsBookmarkButtonChanged(Boolean value) {
        Optional.ofNullable(mainViewModel)
                .ifPresent(vm -> updateColumnsBookmarkVisible(value, vm));
    }

    private static TabSwitcherViewModel createTabSwitcherViewModel(BrowserMainActivity activity,
            UiChangeViewModel uiChangeViewModel) {
        return new TabSwitcherViewModel(activity.getApplication(), uiChangeViewModel);
    }

    /**
     * The flag is passed through to the activity's system UI update; onChannelColorTypeChanged
     * passes whether the news channel is showing.
     */
    private void updateStatusBarColor(boolean isForceChangeColor) {
        activity.updateSystemUiStyle(isForceChangeColor);
    }

    /**
     * Shows the restrict toast at most once: only while the stored counter is below 1, and the
     * counter is then raised. Example: counter 0 shows the toast and stores 1; the next youth
     * change sees 1 and shows nothing.
     */
    private void showYouthAccountRestrictTips(Boolean isShow, @NonNull Activity activity) {
        if (!SafeUnbox.unbox(isShow)) {
            return;
        }
        // With account mode unavailable, no toast is shown and the counter stays unchanged, so a
        // later change can still show the tip.
        if (!AccountModeUtil.isAccountModeAvailable()) {
            return;
        }
        BrowserPreferenceManager preferenceManager = BrowserPreferenceManager.getInstance();
        int alertTimes = preferenceManager.getYouthAccountFunctionRestrictTipsNumber();
        if (alertTimes < 1) {
            Logger.info(TAG, "show Youth Account Restrict Tips.");
            ToastUtils.toastLongMsg(activity, R.string.youth_account_function_restrict_tips);
            preferenceManager.setYouthAccountFunctionRestrictTipsNumber(alertTimes + 1);
        }
    }

    /**
     * Only a true value acts, and only the web page snack bar manager is asked to dismiss its PWA
     * snack bar.
     */
    private void onDismissPwaSnackBar(Boolean isDismiss) {
        if (!SafeUnbox.unbox(isDismiss)) {
            return;
        }
        if (activity.webPageSnackBarManager != null) {
            activity.webPageSnackBarManager.dismissPwaSnackBar();
        }
    }

    /**
     * Needs recommendedSitesViewModel and mainViewModel; mainViewModel is passed in two argument
     * positions.
     */
    private ShortcutMainViewModel createShortcutMainViewModel(BrowserMainActivity activity,
            UiChangeViewModel uiChangeViewModel) {
        return new ShortcutMainViewModel(activity.getApplication(), uiChangeViewModel,
                recommendedSitesViewModel, mainViewModel, mainViewModel);
    }

    /**
     * switch home page.
     *
     * @param mainActivity mainActivity
     */
    @UiThread
    private void switchHomePage(BrowserMainActivity mainActivity, Boolean isOversea,
            Boolean isChild) {
        // Without a home page delegate nothing is switched and the system UI is not refreshed.
        HomePageDelegate homePageDelegate = mainActivity.homePageDelegate;
        if (homePageDelegate == null) {
            Logger.error(TAG, "switchHomePage: delegate is null");
            return;
        }
        // Both Boolean flags are unboxed here; every view model field is passed as it is now, so a
        // switch made before initViewModels would pass nulls.
        homePageDelegate.switchHomePage(SafeUnbox.unbox(isOversea), SafeUnbox.unbox(isChild),
                homePageViewModel,
                moreSitesViewModel, mainNavBarViewModel, recommendedSitesViewModel, mainViewModel,
                mainMenuViewModel, mainActivity.getUiChangeViewModel(), searchViewModel,
                tabSwitcherViewModel, tabPageViewModel);
        mainActivity.updateSystemUi();
    }

    /**
     * Observer of mainViewModel.dismissSnackBar; only the web page manager is asked, so
     * notification snack bars of the same type stay up.
     */
    private void onDismissSnackBarByType(BrowserSnackBar.SnackBarType type) {
        if (activity.webPageSnackBarManager != null) {
            activity.webPageSnackBarManager.dismissSnackBarByType(type);
        }
    }

    /**
     * Returns the home page visibility LiveData, which createDownloadBacktraceViewModel hands to
     * the download popup view model.
     */
    private static MutableLiveData getHomePageVisibleLiveData(MainViewModel viewModel) {
        return viewModel.homePageVisible;
    }

    /**
     * Long-press handler for a bookmark on the more-sites page. The icon comes from a weak
     * reference and can be null if the view is gone; this menu always passes false as the first
     * argument, unlike the famous-site menu.
     */
    private void onBookmarkItemInfoChanged(
            Pair<BookmarkNewItemRecord, WeakReference<View>> pair) {
        if (pair == null) {
            Logger.error(TAG, "custom bookmark item info is null!");
            return;
        }
        BookmarkNewItemRecord bookmarkItem = pair.first;
        View icon = pair.second.get();
        activity.showSitesItemPopupMenu(
                false, icon, item -> handleBookmarkMenuItem(bookmarkItem, item));
    }

    /**
     * Only items that are both PPS sites and directly installable use the ad action URL; a missing
     * material, action or URL along that chain falls back to the item's own URL. All other items
     * use their URL directly.
     */
    @Nullable
    private String getSitesItemUrl(@NonNull SiteItem sitesItem) {
        if (sitesItem.isPpsSite() && sitesItem.isDirectInstallable()) {
            return Optional.ofNullable(sitesItem.getAdMaterial())
                    .map(AdMaterial::getAdAction).map(AdAction::getUrl)
                    .orElse(sitesItem.url);
        }

        return sitesItem.url;
    }

    private ShortcutSearchViewModel createShortcutSearchViewModel(
            UiChangeViewModel uiChangeViewModel) {
        return new ShortcutSearchViewModelImpl(mainViewModel, uiChangeViewModel);
    }

    /**
     * Observer of mainViewModel.showChromeStyle; the system UI is refreshed only when the style
     * turns on, but every change is logged.
     */
    private void onBrowserStyleChanged(Boolean value) {
        if (value) {
            activity.updateSystemUi();
        }
        Logger.info(TAG, "onBrowserStyleChange: showChromeStyle: " + value);
    }

    /**
     * Order matters: the home page and tabs are updated first, then ad personalization is synced,
     * and the youth flag is set last, so its observer, onYouthAccountChanged, runs after the home
     * page is rebuilt.
     */
    @UiThread
    private void updateAgeRange(@Nullable String oldAgeRange, @Nullable String newAgeRange) {
        if (oldAgeRange == null || newAgeRange == null) {
            Logger.warn(TAG, "oldAgeRange or newAgeRange is null, directly return");
            return;
        }

        Logger.info(TAG, "updateAgeRange oldAgeRange:" + oldAgeRange
                + " newAgeRange:" + newAgeRange);
        // Equal ranges are treated as no change, so repeated events leave tabs and settings
        // untouched.
        if (StringUtils.equals(oldAgeRange, newAgeRange)) {
            Logger.info(TAG, "the same ageRange, directly return");
            return;
        }

        updateHomePageAndTab(oldAgeRange, newAgeRange);
        PersonalizedAdManager.getInstance().syncAdPersonalizationWithNewsFeed();
        if (mainViewModel != null) {
            mainViewModel.isYouthAccount.setValue(AccountModeUtil.isAgeRangeYouth(newAgeRange));
        }
    }

    /**
     * The webview path for a download. The fullscreen state is read before any tab is closed, so
     * the caller gets the state at the moment the download began.
     */
    private void fallbackDownloadStart(@NonNull DownloadStartInfo info) {
        boolean isFullScreen = activity.fullscreenManager != null
                && activity.fullscreenManager.isCustomViewShown();
        Tab downloadTab = info.getTab();

        // If the download's tab was closed, it is removed from the pending-close list and the info
        // is rebound to the current tab, so later steps do not refer to the closed tab.
        if (mainViewModel != null && mainViewModel.closeDownloadTabIfNeeded(downloadTab)) {
            mainViewModel.getTabsToBeClosed().remove(downloadTab);
            info.setTab(mainViewModel.getCurrentTab());
        }

        // The download manager scene is cleared so that the info passed on no longer asks for the
        // download manager.
        info.setScene(DownloadStartInfo.Scene.NORMAL_WEB_SITE);
        info.setInSearchResultPage(webPageViewModel);
        activity.onDownloadStartInfoChanged(info, isFullScreen, null);
    }

    /**
     * Needs mainViewModel and mainMenuViewModel as they are when the factory runs.
     */
    private PageBottomHotListViewModel createPageBottomHotListViewModel(BrowserMainActivity activity,
            UiChangeViewModel uiChangeViewModel) {
        return new PageBottomHotListViewModel(activity.getApplication(), mainViewModel,
                uiChangeViewModel, mainMenuViewModel);
    }

    /**
     * Long-press handler for a custom bookmark; handleCustomBookmarkMenuItem informs the
     * more-sites view model and opens the tab.
     */
    private void onCustomBookmarkItemInfoChanged(
            Pair<BookmarkNewItemRecord, WeakReference<View>> pair) {
        if (pair == null) {
            Logger.error(TAG, "custom bookmark item info is null!");
            return;
        }
        BookmarkNewItemRecord bookmarkNewItemRecord = pair.first;
        View topSiteViewItem = pair.second.get();
        activity.showSitesItemPopupMenu(
                false, topSiteViewItem,
                item -> handleCustomBookmarkMenuItem(bookmarkNewItemRecord, item));
    }

    /**
     * A second observer of mainViewModel.searchVisible, besides onSearchVisibleChanged; each time
     * the search page shows, the omnibox refreshes its DSP request.
     */
    private void onSearchPageRefresh(Boolean isShowSearchPage) {
        Logger.info(TAG, "isShowSearchPage: " + isShowSearchPage);
        if (SafeUnbox.unbox(isShowSearchPage)) {
            if (omniboxViewModel != null) {
                omniboxViewModel.updateDspReq();
            }
        }
    }

    /**
     * The shortcut search entrance is shown only when the stored search switch equals FIRST_MODE
     * and the device can start fast views; either check failing hides it.
     */
    private void handleShortcutSearchIcon(BrowserMainActivity mainActivity) {
        if (shortcutMainViewModel == null) {
            Logger.warn(TAG, "mShortcutViewModel is null when handle shortcutSearchIcon");
            return;
        }
        boolean isSearchSwitch = BrowserPreferenceManager.getInstance().getSearchSwitch() == FIRST_MODE
                ? true : false;
        boolean isSupportFastApp = FastViewUtil.couldStartFastView(mainActivity);
        Logger.info(TAG, "isSearchSwitch is " + isSearchSwitch + ", isSupportFastApp is "
                + isSupportFastApp);
        shortcutMainViewModel.showSearchEntrance.setValue(isSearchSwitch && isSupportFastApp);
    }

    /**
     * Needs mainViewModel and searchViewModel; initViewModels then gives the result back to
     * searchViewModel as its ranking view delegate.
     */
    private SearchRankingViewModel createSearchRankingViewModel(
            UiChangeViewModel uiChangeViewModel) {
        return new SearchRankingViewModel(mainViewModel, searchViewModel, uiChangeViewModel);
    }

    /**
     * Delegates to BrowserMainActivityHelper with the web page view model and the activity's
     * UiChangeViewModel.
     */
    private void onFindInPageVisibleChanged(Boolean value) {
        BrowserMainActivityHelper.onFindInPageVisibleChanged(value, webPageViewModel,
                activity.getUiChangeViewModel());
    }

    /**
     * A change down to the youth range drops the stored home tab info, refreshes the home page and
     * clears every tab. A change up from the youth range refreshes the home page and turns the
     * current tab back into the home page. Any other change does nothing here.
     */
    private void updateHomePageAndTab(@Nullable String oldAgeRange, @Nullable String newAgeRange) {
        if (mainViewModel == null) {
            Logger.warn(TAG, "updateHomePageAndTab mMainViewModel is null");
            return;
        }

        if (AgeRangeUtils.isDowngradeToYouth(oldAgeRange, newAgeRange)) {
            HomePageTabInfoManager.getInstance().onDestroy();
            // 首页刷新
            refreshHomePageDelegate();
            // 清除全部Tab
            mainViewModel.get(TabApi.class).clearAllTab();
        } else if (AgeRangeUtils.isUpgradeFromYouth(oldAgeRange, newAgeRange)) {
            HomePageTabInfoManager.getInstance().onDestroy();
            // 首页刷新
            refreshHomePageDelegate();
            // 当前页面恢复至首页
            Tab currentTab = mainViewModel.getCurrentTab();
            // The page mode is reset from the current tab's URL after the tab is restored, so the
            // mode matches the page now shown.
            if (currentTab != null) {
                mainViewModel.getHomePageDelegate().ifPresent((delegate) ->
                        restoreHomePageTab(currentTab, delegate));
                mainViewModel.getPageModeManager().changeModeByPageName(currentTab.getUrl());
            }
        }
    }

    /**
     * Hides the soft keyboard if it is showing on the root view; without the main binding there is
     * nothing to check.
     */
    private void clearRootViewState(BrowserMainActivity mainActivity) {
        ViewDataBinding binding = mainActivity.binding;
        if (binding == null) {
            return;
        }

        View rootView = binding.getRoot();
        if (rootView != null && UiUtils.isKeyboardShowing(mainActivity, rootView)) {
            UiUtils.hideKeyboardForView(rootView);
        }
    }

    /**
     * Gives the popup view model the home page visibility LiveData, or null when mainViewModel is
     * missing.
     */
    private DownloadBacktraceAndRecPopupViewModel createDownloadBacktraceViewModel(
            BrowserMainActivity activity) {
        return new DownloadBacktraceAndRecPopupViewModel(
                activity.getApplication(),
                Optional.ofNullable(mainViewModel)
                        .map(v -> getHomePageVisibleLiveData(v))
                        .orElse(null));
    }

    /**
     * Copies the government site list to the more-sites view model; a null or empty list is
     * ignored, so the previous list stays.
     */
    private void onGovSitesChanged(List<SiteItem> govSites) {
        if (govSites == null || govSites.size() <= 0) {
            Logger.error(TAG, "mRecommendedSitesViewModel govSites is null or size <= 0!");
            return;
        }

        if (moreSitesViewModel != null) {
            moreSitesViewModel.govSites.setValue(govSites);
        }
    }

    /**
     * When the shortcut page is hidden, the inflated stub's state is reset; an uninflated stub
     * needs nothing.
     */
    private void hideShortcutViewStub(BrowserMainActivity activity) {
        ShortcutPageViewStub shortcutPageViewStub = activity.shortcutPageViewStub;
        if (shortcutPageViewStub == null) {
            return;
        }

        shortcutPageViewStub.resetShortcutState();
    }

    /**
     * Needs downloadPopupViewModel, which initViewModels obtains just before.
     */
    private WebDownloadViewModel createWebDownloadViewModel(BrowserMainActivity activity) {
        return new WebDownloadViewModelImpl(activity.getApplication(), downloadPopupViewModel, "0");
    }

    /**
     * Copies the span count to the more-sites view model; a null value is logged and ignored.
     */
    private void onGovSitesSpanCountChanged(Integer spanCount) {
        if (spanCount == null) {
            Logger.error(TAG, "mRecommendedSitesViewModel govSitesSpanCount is null");
            return;
        }

        if (moreSitesViewModel != null) {
            moreSitesViewModel.govSitesSpanCount.setValue(spanCount);
        }
    }

    /**
     * Lets mainViewModel reach the download popup view model through its web download popup API.
     */
    private void setWebDownloadPopup(MainViewModel mainViewModel) {
        mainViewModel.setWebDownloadPopupApi(downloadPopupViewModel);
    }

    /**
     * Shared by mainViewModel.offlineClickHome and mainNavBarViewModel.isClickHomeButton, so both
     * routes reach the same home button handling, with the home page's current full visibility.
     */
    private void onOfflineClickHome(Boolean value) {
        BrowserMainActivityHelper.onHomeButtonClick(
                value,
                activity.homePageDelegate,
                mainViewModel, activity.isHomeFullyVisible());
    }

    /**
     * Factory that only needs mainViewModel, so it can run before the other site view models.
     */
    private RecommendedSitesViewModel createRecommendedSitesViewModel() {
        return new RecommendedSitesViewModelImpl(mainViewModel);
    }

    /**
     * When the home page finishes initializing, the browser style is updated and the shortcut main
     * view model is loaded from the home page cache.
     */
    private void onHomePageInit(Boolean value) {
        if (SafeUnbox.unbox(value)) {
            activity.updateBrowserStyle();
            Optional.ofNullable(shortcutMainViewModel).ifPresent(
                    (vm) -> initShortcutMainViewModel(vm));
        }
    }

    /**
     * Passes the activity itself, not the application, along with mainViewModel and
     * recommendedSitesViewModel.
     */
    private MoreSitesViewModel createMoreSitesViewModel(BrowserMainActivity activity,
            UiChangeViewModel uiChangeViewModel) {
        return new MoreSitesViewModelImpl(activity, uiChangeViewModel,
                mainViewModel, recommendedSitesViewModel);
    }

    /**
     * Observer of mainViewModel.homePageVisible. The show block runs only for true, while the
     * language tips check and the auto-refresh setting run on every change.
     */
    private void onHomePageVisibleChanged(Boolean value) {
        Logger.info(TAG, "enter onHomePageVisibleChanged = " + value);
        if (mainViewModel == null) {
            Logger.info(TAG, "mainViewModel is null");
            return;
        }
        if (SafeUnbox.unbox(value)) {
            NewsFeedAgreementSignMgr.getInstance()
                    .showNewsFeedDialog(activity, activity.getShowNewsFeedHomePageAction());
            activity.onHomePageVisible();
            mainViewModel.refreshForwardIcon();
            Optional.ofNullable(moreSitesEditTopNavViewModel).ifPresent(
                    MoreSitesEditTopNavigationViewModel::checkTopNavigationEditState);
            mainViewModel.hideDownloadPopup();
        }
        // When the home page is not initialized, language tips are closed automatically.
        if (!activity.isHomePageInitialized()) {
            Logger.debug(TAG, "is not NewsFeedInHomePage: close language tips.");
            mainViewModel.languageTipsAutoClose();
        }
        // The news feed SDK's auto-refresh flag is pushed on every visibility change, so it
        // follows mainViewModel's current decision.
        boolean isEnableAutoRefresh = mainViewModel.checkIfEnableAutoRefresh();
        Logger.info(TAG, "isEnableAutoRefresh " + isEnableAutoRefresh);
        NewsFeedUiSDK.getNewsFeedUiSDK().setIsEnableAutoRefresh(isEnableAutoRefresh);
    }

    /**
     * Registers a LiveData observer so that a web view sent on forceUpdateWeb replaces the one in
     * the web page container.
     */
    private void initForceUpdateWebObserver(BrowserMainActivity mainActivity) {
        Logger.info(TAG, "initForceUpdateWebObserver");
        if (mainViewModel == null) {
            Logger.warn(TAG, "initForceUpdateWebObserver failed");
            return;
        }
        mainViewModel.forceUpdateWeb.observe(
                mainActivity, baseWebViewWrapper ->
                        onForceUpdateWeb(mainActivity, baseWebViewWrapper));
    }

    /**
     * Needs moreSitesViewModel, so initViewModels obtains this one right after it.
     */
    private MoreSitesEditTopNavigationViewModel createMoreSitesEditTopNavViewModel(
            BrowserMainActivity activity) {
        return new MoreSitesEditTopNavigationViewModelImpl(activity.getApplication(),
                moreSitesViewModel);
    }

    /**
     * Long-press handler for an icon site on the more-sites page.
     */
    private void onIconSitesItemInfoChanged(Pair<SiteItem, WeakReference<View>> pair) {
        if (pair == null) {
            Logger.error(TAG, "icon more site item info is null!");
            return;
        }
        SiteItem iconSiteItem = pair.first;
        View topSiteViewItem = pair.second.get();
        activity.showSitesItemPopupMenu(false, topSiteViewItem,
                item -> handleIconSiteMenuItem(iconSiteItem, item));
    }

    /**
     * Starts or stops the unread comment polling whenever the message center visibility changes.
     */
    private void initIsShowMessageCenterObserver() {
        Logger.info(TAG, "initIsShowMessageCenterObserver");
        activity.getUiChangeViewModel().isShowMessageCenter.observe(
                activity, isShowMessageCenter -> onMessageCenterChanged(isShowMessageCenter));
    }

    /**
     * Needs accessibilityViewModel, which initViewModels obtains first, and
     * recommendedSitesViewModel.
     */
    private HomePageViewModel createHomePageViewModel() {
        return new HomePageViewModelImpl(mainViewModel,
                recommendedSitesViewModel, accessibilityViewModel);
    }

    /**
     * Copies the government navigation setting flag to the more-sites view model; null is logged
     * and ignored.
     */
    private void onShownGovSitesChanged(Boolean isShownGovSites) {
        if (isShownGovSites == null) {
            Logger.error(TAG, "mRecommendedSitesViewModel isShownGovSites is null");
            return;
        }

        if (moreSitesViewModel != null) {
            moreSitesViewModel.isShowGovNavSetting.setValue(isShownGovSites);
        }
    }

    /**
     * Delegates to the helper with the orientation and home page delegates, and
     * activity::initNewsFeed as the callback.
     */
    private void onNavSitesAttributesChanged(NewsFeedConfig newsFeedConfig2) {
        BrowserMainActivityHelper.initNavSitesAttributesObserver(newsFeedConfig2, activity.orientationDelegate,
                activity.homePageDelegate, activity::initNewsFeed);
    }

    /**
     * Static so it only needs the activity; a true value opens the feedback screen.
     */
    private static void onGotoFeedback(BrowserMainActivity mainActivity, Boolean value) {
        if (SafeUnbox.unbox(value)) {
            FeedbackManager.getInstance().gotoFeedback3(mainActivity);
        }
    }

    private void onLandscapeChanged(Boolean value) {
        Logger.info(TAG, "onLandscapeChange, landscape: " + value);
        updateColumnsBookmarkButton();
    }

    /**
     * Tracks pad-form changes; the handler compares each value with the activity's recorded state.
     */
    private void initPadFacadeObserver() {
        activity.getUiChangeViewModel().isPadFacade.observe(
                activity, value -> onPadFacadeStateChanged(value));
    }

    /**
     * Child mode changes switch the home page using the oversea flag from OverseaChecker;
     * onShowOverseaHomePage does the opposite and takes the child flag from mainViewModel.
     */
    private void onChildModeChanged(BrowserMainActivity activity, Boolean value) {
        switchHomePage(activity,
                OverseaChecker.getInstance().isOverseaHomePage(), value);
    }

    /**
     * Showing only refreshes the system UI; hiding releases the H5 page's web view when idle and
     * applies the shortcut page's system UI.
     */
    private void onMoreSitesVisibleChanged(Boolean value) {
        Logger.info(TAG, "enter onMoreSitesVisibleChanged = " + value);
        if (SafeUnbox.unbox(value)) {
            activity.updateSystemUi();
        } else {
            MoreSitesH5PageViewStub moreSitesH5PageViewStub = activity.moreSitesH5ViewStub;
            if (moreSitesH5PageViewStub != null) {
                // 关闭时释放h5更多站点页webview
                moreSitesH5PageViewStub.releaseWebViewWhenIdle();
            }
            activity.updateSystemUiForShortcut();
        }
    }

    /**
     * Forwards to showYouthAccountRestrictTips, which toasts at most once.
     */
    private void onYouthAccountChanged(BrowserMainActivity activity, Boolean value) {
        showYouthAccountRestrictTips(value, activity);
    }

    /**
     * Recomputes the columns bookmark button from UiChangeViewModel rather than using the passed
     * value.
     */
    private void onMultiWindowChanged(Boolean isInMultiWindow) {
        Logger.info(TAG, "onMultiWindowChanged, isInMultiWindow: " + isInMultiWindow);
        updateColumnsBookmarkButton();
    }

    /**
     * The list itself is ignored; the activity reloads top navigation sites itself.
     */
    private static void onTopNavigationSitesChanged(BrowserMainActivity activity, List list) {
        activity.onTopNavigationSitesChanged();
    }

    /**
     * When the detail page opens, the main menu closes, feed media is released, the page below is
     * hidden and the detail page is updated. Closing only refreshes the system UI. In both cases
     * the detail view's visibility is set last.
     */
    private void onNewsFeedDetailVisibleChanged(Boolean value) {
        final boolean isNewsFeedDetailVisible = SafeUnbox.unbox(value);
        Logger.info(TAG, "onNewsFeedDetailVisibleChange: " + isNewsFeedDetailVisible);

        if (isNewsFeedDetailVisible) {
            if (mainMenuViewModel != null) {
                mainMenuViewModel.hideMainMenu();
            }
            activity.releaseNewsFeedMedia();
            Optional.ofNullable(mainViewModel).ifPresent(vm -> hideBelowPage(vm));
            Optional.ofNullable(mainViewModel)
                    .map(MainViewModel::getNewsFeedDetailView)
                    .ifPresent(activity::updateNewsFeedDetailPage);
        } else {
            activity.updateSystemUi();
        }

        Optional.ofNullable(mainViewModel)
                .map(MainViewModel::getNewsFeedDetailView)
                .ifPresent((newsFeedDetailView) ->
                        setNewsFeedDetailVisible(isNewsFeedDetailVisible, newsFeedDetailView));
    }

    /**
     * Observer of moreSitesViewModel.moreSitesPageBack. The shortcut page comes back only if it
     * was shown, and page mode 12, set when the page opened from a deep link, is replaced by the
     * mode for the current URL.
     */
    private void onMoreSitesPageBack(BrowserMainActivity activity, Boolean value) {
        if (mainViewModel == null) {
            Logger.error(TAG, "initViewModelObserver, mMoreSitesViewModel == null");
            return;
        }
        mainViewModel.hideMoreSitesPage();
        activity.hideMoreSites(value);
        if (ShortcutRedDotUtil.isShortcutPageShown()) {
            activity.setShortcutPageVisibility(View.VISIBLE);
        }
        if (mainViewModel.getPageModeManager().getCurrentPageMode() == 12) {
            // 返回上一级视图
            mainViewModel.getPageModeManager().changeModeByPageName(mainViewModel.getCurrentUrl());
        }
    }

    /**
     * The new URL is ignored; the front page state is recomputed from mainViewModel's current
     * values.
     */
    private void onCurrentUrlOrKeyWordChanged(String newUrl) {
        // 更新搜索态页面显隐
        updateSearchFrontPageState();
    }

    /**
     * Switches the home page using the new oversea flag and mainViewModel's current child mode.
     */
    private void onShowOverseaHomePage(BrowserMainActivity activity, Boolean value) {
        if (mainViewModel != null) {
            switchHomePage(activity, value, mainViewModel.isChildMode.getValue());
        }
    }

    /**
     * Forwards the new search page style flag to the omnibox view model.
     */
    private void onShowNewSearchPageChanged(Boolean value) {
        Logger.info(TAG, "onSearchPageDisplayStyleChange, showNewSearchPage:" + value);
        if (omniboxViewModel != null) {
            omniboxViewModel.onSearchPageDisplayStyleChange(SafeUnbox.unbox(value));
        }
    }

    /**
     * The value is ignored; any change hides the more-sites page through mainViewModel.
     */
    private void onHideSitesPage(Boolean value) {
        if (mainViewModel != null) {
            mainViewModel.hideMoreSitesPage();
        }
    }

    /**
     * Main observer of mainViewModel.searchVisible. Entering search pauses media, focuses the URL
     * bar, prepares the default engine page and notifies view models; leaving clears the paste
     * shortcut, keyboard, copy bar and suggestions. Both paths then run the shared steps below.
     */
    private void onSearchVisibleChanged(Boolean value) {
        Logger.info(TAG, "enter onSearchVisibleChanged = " + value);
        boolean isVisible = SafeUnbox.unbox(value);
        if (isVisible) {
            activity.pauseNewsFeedMedia();
            // The URL bar gets focus only when no speech popup is showing; 100 is passed to
            // urlBarRequestFocus.
            if (speechRecognitionViewModel != null
                    && !SafeUnbox.unbox(speechRecognitionViewModel.isSpeechPopupShow.getValue())) {
                activity.urlBarRequestFocus(100);
            }
            activity.initSearchCopyBar(true);
            if (webPageViewModel != null) {
                webPageViewModel.enableEnterSearchMode();
            }
            SearchEngine defaultEngine = SearchEngineManager.getCurrentSearchEngine();
            // Preloading uses the current engine's address; without an engine nothing is
            // preloaded.
            if (defaultEngine != null) {
                String defaultUrl = defaultEngine.getAddr();
                HiSurfWebViewStatic.prepareForPageLoad(defaultUrl, true, 1);
            }
            if (omniboxViewModel != null) {
                omniboxViewModel.onSearchPageVisible();
            }
            if (searchViewModel != null) {
                searchViewModel.onSearchPageVisible();
            }
        } else {
            if (mainViewModel != null && SafeUnbox.unbox(
                    mainViewModel.pasteShortcutVisible.getValue())) {
                mainViewModel.pasteShortcutVisible.setValue(false);
            }
            clearRootViewState(activity);
            // 退出搜索时清空SearchView中的复制
            activity.initSearchCopyBar(false);
            // 清除搜索建议结果
            SearchEngineService.clearSuggestResult();
        }

        // These shared steps run before the omnibox check, so they still happen when
        // omniboxViewModel is null.
        activity.updateSystemUi();
        activity.updatePadSearchLayout();
        // 销毁所有弹窗
        activity.dismissDialogFragments();
        // 更新搜索态页面显隐
        updateSearchFrontPageState();

        if (omniboxViewModel == null) {
            Logger.error(TAG, "omniboxViewModel is null");
            return;
        }
        // 刷新数据
        omniboxViewModel.resetHistoryFlowLayout(isVisible);
        omniboxViewModel.setSessionId(isVisible);
        omniboxViewModel.setFastView(isVisible);
        omniboxViewModel.initSupportAgd(isVisible);

    }

    /**
     * Any change of the translate bar refreshes the system UI.
     */
    private static void onShowTransBarChanged(BrowserMainActivity activity, Boolean value) {
        activity.updateSystemUi();
    }

    /**
     * Delegates the badge change to the helper with mainViewModel, webPageViewModel and whether
     * the home page is initialized.
     */
    private void onShortcutBadgeChanged(Boolean value) {
        BrowserMainActivityHelper.onShortcutBadgeChange(
                value,
                mainViewModel,
                webPageViewModel,
                activity.isHomePageInitialized());
    }

    /**
     * Registered only when both view models exist; the strip tab flag changes the pad control
     * height through onPadControlHeightChanged.
     */
    private void initStripTabObserver() {
        if (tabSwitcherViewModel != null && mainViewModel != null) {
            tabSwitcherViewModel.showStripTab.observe(
                    activity, value -> onPadControlHeightChanged(value));
        }
    }

    private static void onShareShowChanged(BrowserMainActivity activity, Boolean value) {
        Logger.info(TAG, "enter initShareObserver change = " + value);
        activity.updateSystemUi();
    }

    /**
     * The shortcut search page hides the shortcut page while open; on close the shortcut page
     * comes back only if mainViewModel still shows the shortcut.
     */
    private void onShortcutSearchVisibleChanged(Boolean value) {
        Logger.info(TAG, "searchPageVisible=" + value);
        if (shortcutSearchViewModel != null) {
            shortcutSearchViewModel.setShortcutSearchPageVisible(SafeUnbox.unbox(value));
        }

        if (SafeUnbox.unbox(value)) {
            // 首页隐藏
            activity.setShortcutPageVisibility(View.INVISIBLE);
        } else if (mainViewModel != null && mainViewModel.isShortcutShow()) {
            activity.setShortcutPageVisibility(View.VISIBLE);
        }
    }

    private static void onSnackBarShowChanged(BrowserMainActivity activity, Boolean value) {
        activity.updateSystemUi();
    }

    /**
     * Shows or hides famous sites on the home page delegate; without a delegate the change is
     * lost.
     */
    private void onShownFamousSitesChanged(Boolean value) {
        boolean isShownFamousSites = SafeUnbox.unbox(value);
        Logger.info(TAG, "onShownFamousSitesChanged " + isShownFamousSites);
        HomePageDelegate homePageDelegate = activity.homePageDelegate;
        if (homePageDelegate == null) {
            Logger.info(TAG, "mHomePageDelegate is null");
            return;
        }
        if (isShownFamousSites) {
            homePageDelegate.showFamousSites();
        } else {
            homePageDelegate.hideFamousSites();
        }
    }

    /**
     * A tool box click closes the personal center tool box only while it is visible.
     */
    private void onToolBoxClick(Boolean toolBoxClick) {
        if (mainViewModel != null && SafeUnbox.unbox(
                mainViewModel.personalCenterToolBoxVisible.getValue())
                && SafeUnbox.unbox(toolBoxClick)) {
            mainViewModel.personalCenterToolBoxVisible.setValue(false);
        }
    }

    /**
     * Shows the long click menu of a famous site item.
     *
     * @param pair pair information include {@link SiteItem} and {@link WeakReference<View>}
     */
    private void onFamousSiteItemInfoChanged(Pair<SiteItem, WeakReference<View>> pair) {
        if (pair == null) {
            Logger.error(TAG, "famous site item info is null!");
            return;
        }
        SiteItem siteItem = pair.first;
        String siteUrl = getSitesItemUrl(siteItem);
        View topSiteViewItem = pair.second.get();
        activity.showSitesItemPopupMenu(
                !ChildModeFacade.isChildModeActive(), topSiteViewItem,
                item -> handleTopSiteMenuItem(siteItem, siteUrl, item));
    }

    /**
     * Only a true value adjusts the ad filter tips margin.
     */
    private static void onAdFilterShow(BrowserMainActivity activity, Boolean value) {
        if (!value) {
            return;
        }
        activity.webPageHolder.adjustAdFilterTipsMargin();
    }

    /**
     * Opening the tab switcher pauses media and marks the tab hidden; closing marks it shown.
     * TalkBack's switcher is told it is visible only if accessibility is enabled and the switcher
     * is open.
     */
    private void onSwitcherVisibleChanged(Boolean value) {
        Logger.info(TAG, "enter onSwitcherVisibleChanged = " + value);
        if (SafeUnbox.unbox(value)) {
            activity.pauseNewsFeedMedia();
            if (mainViewModel != null) {
                mainViewModel.onTabHidden();
            }
        } else if (mainViewModel != null) {
            mainViewModel.onTabShown();
        }
        if (talkbackTabSwitcherViewModel != null) {
            talkbackTabSwitcherViewModel.onSwitcherVisibleChanged(
                    AccessibilityUtil.isAccessibilityEnabled(activity) && value);
        }
        // init tabs list view to top
        activity.scrollTalkbackTabSwitcherToTop();
        activity.updateSystemUi();
    }

    /**
     * Only a true value clears the saved tab restore data in mainViewModel.
     */
    private void onCloseAllWindows(Boolean value) {
        Logger.info(TAG, "isCloseAllWindows: " + value);
        if (!SafeUnbox.unbox(value)) {
            return;
        }
        if (mainViewModel != null) {
            mainViewModel.cleanAllTabRestore();
        }
    }

    /**
     * Any adaptive layout reload event forces a refresh of the web page; the value is ignored.
     */
    private void onAdaptiveLayoutReload(Boolean bridgeProxy) {
        if (webPageViewModel != null) {
            webPageViewModel.forceRefresh();
        }
    }

    /**
     * The browser style is updated on each change of the tab home page visibility.
     */
    private void onTabHomePageVisibleChanged(Boolean isShowTabHomePage) {
        Logger.info(TAG, "onTabHomePageVisibleChanged " + isShowTabHomePage);
        activity.updateBrowserStyle();
    }

    private static void onVideoShortcutPageShowChanged(BrowserMainActivity activity,
            Boolean value) {
        activity.updateSystemUi();
    }

    /**
     * The menu handler receives the item's navigation data and its position in the list, both read
     * when the long press arrives.
     */
    private void onTextSitesItemInfoChanged(
            Pair<MoreSitesViewModel.TextSiteItem, WeakReference<View>> pair) {
        if (pair == null) {
            Logger.error(TAG, "text more site item info is null!");
            return;
        }
        MoreSitesViewModel.TextSiteItem textSiteItem = pair.first;
        NavigationData navigationData = textSiteItem.getNavigationData();
        int position = textSiteItem.getPosition();
        View textSiteViewItem = pair.second.get();
        activity.showSitesItemPopupMenu(
                false, textSiteViewItem,
                item -> handleTextSiteMenuItem(navigationData, position, item));
    }

    /**
     * Returns false when recommended sites say famous sites should not show, when the view model
     * is missing, or when the top navigation list is empty; otherwise true if any non-null item
     * has exactly the more-sites URL from isMoreSitesUrl.
     */
    private boolean isShowMoreSite() {
        if (recommendedSitesViewModel != null
                && !recommendedSitesViewModel.shouldShowFamousSites()) {
            Logger.info(TAG, "shouldShowFamousSites false");
            return false;
        }
        if (recommendedSitesViewModel == null) {
            Logger.error(TAG, "isShowMoreSite, mRecommendedSitesViewModel == null");
            return false;
        }
        List<SiteItem> siteItemList = recommendedSitesViewModel.topNavigationSites.getValue();
        if (ListUtil.isEmpty(siteItemList)) {
            Logger.info(TAG, "sitesList is null");
            return false;
        }
        return siteItemList.stream()
                .filter(Objects::nonNull)
                .anyMatch(BrowserViewModelHolder::isMoreSitesUrl);
    }

    /**
     * Any jump request from the omnibox leaves search and shows the shortcut page; the value is
     * ignored.
     */
    private void onJumpToShortcut(Boolean value) {
        switchSearchToShortcut();
    }

    /**
     * Showing the web page releases feed media and refreshes system UI; hiding clears the location
     * bar text, dismisses a snack bar type and hides the switch-engine prompt.
     */
    private void onWebPageVisibleChanged(Boolean value) {
        Logger.info(TAG, "enter onWebPageVisibleChanged = " + value);
        if (SafeUnbox.unbox(value)) {
            activity.releaseNewsFeedMedia();
            activity.updateSystemUi();
        } else {
            // 清空地址栏内容
            Optional.ofNullable(recommendedSitesViewModel)
                    .ifPresent(v -> clearLocationBarContent(v));
            // 网页不可见时dismiss百度盒子snackBar
            Optional.ofNullable(mainViewModel).ifPresent(
                    mainViewModel1 -> dismissBaiduBoxSnackBarOnWebPageHidden(mainViewModel1));
            // 网页不可见时隐藏切换引擎页面提示
            Optional.ofNullable(webPageViewModel).ifPresent(v -> hideSwitchEngineView(v));
        }
    }

    /**
     * Example: pad form true, landscape true and multi-window false give true; the same with
     * multi-window true gives false. The value is always set, so observers get it even when it did
     * not change.
     */
    private static void updateColumnsBookmarkBtn(boolean isPadFacade, boolean isLandscape,
            boolean isInMultiWindow, MainNavBarViewModel viewModel) {
        // 收藏栏按钮显隐规则：平板横屏非分屏场景下显示，其它状况下均不显示
        boolean isColumnsBookmarkEnabled = isPadFacade && isLandscape && !isInMultiWindow;
        MutableLiveData<Boolean> columnsBookmarkBtn = viewModel.columnsBookmarkBtn;
        columnsBookmarkBtn.setValue(isColumnsBookmarkEnabled);
    }

    /**
     * Only in page mode 1090519046 is the bottom tab of the home page made invisible while the
     * tool box shows, and visible again when it closes.
     */
    private void onPersonalCenterToolBoxVisibleChanged(BrowserMainActivity activity,
            Boolean value) {
        boolean visibleFlag = SafeUnbox.unbox(value);
        if (activity.homePageDelegate != null && mainViewModel != null) {
            if (mainViewModel.getPageModeManager().getCurrentPageMode() == 1090519046) {
                Logger.info(TAG, "change bottomtab visibility " + !visibleFlag);
                ViewLayoutUtils.setViewVisibility(activity.homePageDelegate.getBottomTabView(),
                        visibleFlag ? View.INVISIBLE : View.VISIBLE);
            }
        }
    }

    private static void updateColumnsBookmarkVisible(Boolean value, MainViewModel viewModel) {
        viewModel.columnsBookmarkVisible(value);
    }

    /**
     * Acts only while the search page is visible. If voice search is not supported there, the
     * widget is refreshed in the background and voice search is not opened.
     */
    private void onWidgetVoiceSearch(Boolean value) {
        if (mainViewModel != null && SafeUnbox.unbox(mainViewModel.searchVisible.getValue())) {
            if (speechRecognitionViewModel != null
                    && !speechRecognitionViewModel.isSupportSearchPage()) {
                Logger.info(
                        TAG,
                        "voice search is not supported in searchPage, need refresh widget.");
                SearchWidgetProvider.refreshWidgetInBackground();
                return;
            }
            if (speechRecognitionViewModel != null) {
                // The arguments "2" and true are passed unchanged to openVoiceSearch.
                speechRecognitionViewModel.openVoiceSearch("2", true);
            }
        }
    }

    /**
     * Every change of the more-sites page flag makes mainViewModel process the pending deep link
     * with false.
     */
    private void processDeepLinkOnShow(Boolean isShowMoreSitesPage) {
        if (mainViewModel != null) {
            mainViewModel.processDeepLink(false);
        }
    }

    /**
     * Checks mainViewModel's current closeAllTabs value rather than the argument; with
     * mainViewModel missing, the guard is skipped and the account check still runs.
     */
    private void onCloseAllTabsChanged(Boolean value) {
        if (mainViewModel != null && !SafeUnbox.unbox(mainViewModel.closeAllTabs.getValue())) {
            Logger.info(TAG, "No need update");
            return;
        }
        Logger.info(TAG, "enter initCloseAllTabsObserver change = " + value);
        if (NewsFeedAgreementSignMgr.getInstance().checkChildAccoutByLocal()) {
            // 提示当前账号不能访问新闻服务
            ToastUtils.toastLongMsg(activity,
                    activity.getString(R.string.info_adult_account_not_allowed_news_service));
        }
    }

    /**
     * Type 0 means the news channel, and any value other than 0 or 2 means another channel; both
     * update the channel color. Type 2 keeps the color and asks the activity whether the news
     * channel is showing. Example: 1 gives updateChannelColor(false), the custom location bar
     * color, then updateStatusBarColor(false).
     */
    private void onChannelColorTypeChanged(Integer changeChannelColorType) {
        if (changeChannelColorType == null) {
            return;
        }

        // 当前频道信息流频道状态
        boolean isNewsChannel;
        if (changeChannelColorType != 2) {
            isNewsChannel = changeChannelColorType == 0;
            activity.updateChannelColor(isNewsChannel);
        } else {
            isNewsChannel = activity.isNewsFeedChannelShowing();
        }

        if (!isNewsChannel) {
            activity.updateCustomLocationBarBgColor();
        }
        updateStatusBarColor(isNewsChannel);
    }

    /**
     * Observer of moreSitesViewModel.isEdit. Entering edit mode reloads top navigation sites, and
     * after the next layout pass the list's minimum height is matched to its background container.
     */
    private void refreshEditTopNavigationRecyclerView(boolean isEdit) {
        Logger.info(TAG, "refreshEditTopNavigationRecyclerView " + isEdit);
        final BrowserMainActivity mainActivity = this.activity;
        if (mainActivity.moreSitesPageBinding == null) {
            Logger.info(TAG, "mMoreSitesPageBinding is null!");
            return;
        }
        if (isEdit) {
            mainActivity.onTopNavigationSitesChanged();
        }
        final RecyclerView recyclerView = mainActivity
                .moreSitesPageBinding
                .moreSitesEditTopnavigation.topNavigationList;
        // The listener removes itself after its first run, so each isEdit change adjusts the
        // height once and no listeners pile up.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (activity.moreSitesPageBinding == null || recyclerView == null) {
                            Logger.info(TAG,
                                    "mMoreSitesPageBinding or recyclerView is null when layout!");
                            return;
                        }
                        ViewGroup moreSitesEditTopNavigationContainer =
                                activity.moreSitesPageBinding.moreSitesEditTopnavigation
                                        .topNavigationListBg;
                        final int navigationListViewHeight = recyclerView.getMeasuredHeight();
                        final int moreSitesEditTopNavigationContainerHeight =
                                moreSitesEditTopNavigationContainer.getMeasuredHeight();
                        // Example: list height 0 or 300 with container 420 sets the minimum height
                        // to 420 and redraws; equal heights of 420 change nothing.
                        if (navigationListViewHeight == 0
                                || navigationListViewHeight
                                != moreSitesEditTopNavigationContainerHeight) {
                            recyclerView.setMinimumHeight(
                                    moreSitesEditTopNavigationContainer.getMeasuredHeight());
                            recyclerView.invalidate();
                        }

                        recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
    }

    /**
     * Swaps in the web view sent by forceUpdateWeb; without the web page binding the new web view
     * is not attached.
     */
    private static void onForceUpdateWeb(BrowserMainActivity mainActivity,
            BaseWebViewWrapper webViewWrapper) {
        WebPageLayoutBinding webPageBinding = mainActivity.webPageHolder.webPageBinding;
        if (webPageBinding != null) {
            Logger.info(TAG, "forceUpdateWeb: " + webViewWrapper);
            webPageBinding.webViewContainer.setContainerWebView(webViewWrapper);
        }
    }

    /**
     * Both download popups only refresh the system UI when they change.
     */
    private static void onDownloadRecPopupShow(BrowserMainActivity activity, Boolean value) {
        activity.updateSystemUi();
    }

    private static void onBacktracePopupShow(BrowserMainActivity activity, Boolean value) {
        activity.updateSystemUi();
    }

    /**
     * Polling for unread comments starts when the message center shows and stops when it hides.
     */
    private void onMessageCenterChanged(Boolean value) {
        Logger.info(TAG, "isShowMessageCenter changed " + value);
        if (SafeUnbox.unbox(value)) {
            // 开启轮询查询消息中心未读评论数量
            if (mainMenuViewModel != null) {
                mainMenuViewModel.initUnreadCommentsNumberTask();
            }
        } else {
            // 主菜单消息中心按钮隐藏，停止轮询
            if (mainMenuViewModel != null) {
                mainMenuViewModel.stopUnreadCommentsNumberTask();
            }
        }
    }

    /**
     * Stored home page tabs are reset even when mainViewModel is missing; only re-applying view
     * models to the delegate needs it.
     */
    private void refreshHomePageDelegate() {
        BrowserPreferenceManager preferenceManager = BrowserPreferenceManager.getInstance();
        preferenceManager.resetHomePageTabs();
        if (mainViewModel == null) {
            return;
        }
        mainViewModel.getHomePageDelegate().ifPresent(
                (delegate) -> applyHomePageViewModels(delegate));
    }

    private static void onPadFacadeChange(Boolean isPadFacade, MainViewModel vm) {
        vm.onPadFacadeChange(isPadFacade);
    }

    /**
     * Exact string match on the item URL; a null URL does not match.
     */
    private static boolean isMoreSitesUrl(SiteItem siteItem) {
        return "hwbrowser://more-sites".equals(siteItem.getUrl());
    }

    /**
     * Only value 1 triggers a refresh, and only when a positive minimum show time is configured.
     * Just the views currently attached as children of the suggestion list are checked, and each
     * app item decides for itself whether to report exposure.
     */
    private void onRefreshDirectSearchApps(int value) {
        if (value != 1) {
            return;
        }
        if (ClientDiversionUiConfigCache.getInstance().getSearchDirectMinShowTime() <= 0) {
            // 没有配置不刷新
            return;
        }
        if (activity.getSearchPageViewStub() == null) {
            return;
        }
        ViewGroup directAppListView = activity.getSearchPageViewStub().getUrlSuggestionRecyclerView();
        if (directAppListView == null) {
            return;
        }
        int childCount = directAppListView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = directAppListView.getChildAt(i);
            if (view instanceof DirectSearchAppItemView) {
                ((DirectSearchAppItemView) view).exposeIfEligible();
            }
        }
    }

    /**
     * Observer of isPadFacade that acts only when the value differs from mLastPadFacadeState. Top
     * pages of types 9 or 11 are closed, the tips page is hidden, view models are notified, and
     * the recorded state is updated before the button and shortcut entry are refreshed.
     */
    private void onPadFacadeStateChanged(Boolean value) {
        Logger.info(TAG, "isPadFacade==" + value
                + ", mLastPadFacade=" + activity.mLastPadFacadeState);
        if (activity.mLastPadFacadeState != value.booleanValue()) {
            if (mainViewModel != null && (mainViewModel.getPageModeManager().isPageTypeActive(
                    9) || mainViewModel.getPageModeManager().isPageTypeActive(
                    11))) {
                // The current tab is returned to only when checkAndHideTopPage reports that it hid
                // a top page.
                if (mainViewModel.checkAndHideTopPage()) {
                    mainViewModel.backToCurrentTab();
                }
            }
            if (webPageViewModel != null && webPageViewModel.isWisdomTipViewShow()) {
                webPageViewModel.hideWisdomTipsPage();
            }
            Optional.ofNullable(mainViewModel).ifPresent(vm -> onPadFacadeChange(value, vm));
            // 通知页面折叠屏设备状态变化
            if (webPageViewModel != null) {
                webPageViewModel.notifyFoldScreenChange();
                // 刷新UA图标切换状态
                webPageViewModel.updateSwitchUAIcon();
            }
            // mLastPadFacade 为上一状态
            activity.mLastPadFacadeState = value;
            // 更新收藏栏按钮显示
            updateColumnsBookmarkButton();
            // 更新快捷入口
            Optional.ofNullable(mainViewModel).ifPresent(MainViewModel::updateShortcutEntry);
        }
    }

    /**
     * Bookmark menu handler; both open actions use the bookmark URL, and any other id is reported
     * as not handled.
     */
    private boolean handleBookmarkMenuItem(BookmarkNewItemRecord currentBookmarkItem,
            MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.open_in_background:
                // 后台打开
                if (mainViewModel != null) {
                    mainViewModel.onCreateNewTabInBackground(currentBookmarkItem.getUrl());
                }
                return true;
            case R.id.open_in_new_tab:
                // 新标签页打开
                if (mainViewModel != null) {
                    mainViewModel.onCreateNewTabInForeground(currentBookmarkItem.getUrl());
                }
                return true;
            default:
                break;
        }
        return false;
    }

    /**
     * Leaves search first, then shows the shortcut page, so the shortcut appears after search has
     * closed.
     */
    private void switchSearchToShortcut() {
        if (mainViewModel == null) {
            Logger.error(TAG, "mainViewModel is null");
            return;
        }
        Logger.info(TAG, "searchToShortcut");
        mainViewModel.backFromSearch();
        mainViewModel.showShortCut();
    }

    /**
     * The fullscreen manager is told whether the fold screen is now expanded.
     */
    private static void setFullscreen(Boolean value, FullscreenManager fullscreenManager) {
        fullscreenManager.onFoldScreenExpandChange(SafeUnbox.unbox(value));
    }

    /**
     * Like handleBookmarkMenuItem, but first informs the more-sites view model which custom
     * bookmark was opened.
     */
    private boolean handleCustomBookmarkMenuItem(BookmarkNewItemRecord currentBookmarkItem,
            MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        switch (itemId) {
            case R.id.open_in_background:
                // 后台打开
                if (moreSitesViewModel != null) {
                    moreSitesViewModel.openCustomBookmarkInBackground(currentBookmarkItem);
                }
                if (mainViewModel != null) {
                    mainViewModel.onCreateNewTabInBackground(currentBookmarkItem.getUrl());
                }
                return true;
            case R.id.open_in_new_tab:
                if (moreSitesViewModel != null) {
                    moreSitesViewModel.openCustomBookmarkInNewTab(currentBookmarkItem);
                }
                if (mainViewModel != null) {
                    mainViewModel.onCreateNewTabInForeground(currentBookmarkItem.getUrl());
                }
                return true;
            default:
                break;
        }
        return false;
    }

    /**
     * The search icon state is refreshed on every change, and the visibility is copied into
     * mainViewModel.shortcutPageVisible.
     */
    private void onShortcutPageShowChanged(boolean isShow) {
        handleShortcutSearchIcon(activity);
        if (mainViewModel != null) {
            mainViewModel.shortcutPageVisible.setValue(isShow);
        }
        if (isShow) {
            refreshHomeTabStripStub(activity);
            Logger.info(TAG, "hideBadge and report");
            // Hides the launcher badge, reported as scene 2, whenever the shortcut page is shown.
            LauncherBadgeUtil.hideBadgeAndReport(AppContextHolder.getAppContext(), 2);
            // Showing the shortcut page also dismisses the snack bar type used by
            // dismissBaiduBoxSnackBarOnShortcut.
            Optional.ofNullable(mainViewModel).ifPresent(
                    vm -> dismissBaiduBoxSnackBarOnShortcut(vm));
        } else {
            hideShortcutViewStub(activity);
        }
    }

    /**
     * Loads the shortcut view model from the home page cache; onHomePageInit calls it once the
     * home page is ready.
     */
    private static void initShortcutMainViewModel(ShortcutMainViewModel shortcutMainViewModel) {
        shortcutMainViewModel.init(HomePageCache.getInstance().getCache());
    }

    /**
     * The shortcut counts as fully visible when its visible height reaches the screen height. Only
     * a change of that state acts. Example: screen height 2400 and visible height 2400 give full
     * visibility, so the status bar text is set to non-black.
     */
    private void onShortcutVisibleHeightChanged(int visibleHeight) {
        boolean isFullVisible = visibleHeight >= UIUtils.getScreenHeight(activity);
        if (activity.shortcutFullVisible == isFullVisible) {
            return;
        }
        activity.shortcutFullVisible = isFullVisible;
        if (isFullVisible) {
            StatusBarUtil.setStatusBarTextBlack(activity, false);
        } else {
            activity.updateSystemUi();
        }
    }

    /**
     * Gives the home page view model the popup controller that initSpeechRecognizeViews builds and
     * shares with the web page.
     */
    private static void setSearchPopupDelegateForHome(PopupController searchPopupController,
            HomePageViewModel homePageViewModel) {
        homePageViewModel.setSearchPopupDelegate(searchPopupController);
    }

    private boolean handleIconSiteMenuItem(SiteItem iconSiteItem, MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.open_in_background:
                // 在后台打开
                if (moreSitesViewModel != null) {
                    moreSitesViewModel.openIconSitesInBackground(iconSiteItem);
                }
                if (mainViewModel != null) {
                    mainViewModel.onCreateNewTabInBackground(iconSiteItem.url);
                }
                NaviOpenResultReporter.getInstance().recordOpenResult(iconSiteItem.url);
                return true;
            case R.id.open_in_new_tab:
                // 在新标签页打开
                if (moreSitesViewModel != null) {
                    moreSitesViewModel.openIconSitesInNewTab(iconSiteItem);
                }
                if (mainViewModel != null) {
                    mainViewModel.onCreateNewTabInForeground(iconSiteItem.url);
                }
                NaviOpenResultReporter.getInstance().recordOpenResult(iconSiteItem.url);
                return true;
            default:
                break;
        }
        return false;
    }

    private static void setSearchPopupDelegateForWebPage(PopupController searchPopupController,
            WebPageViewModel webPageViewModel) {
        webPageViewModel.setSearchPopupDelegate(searchPopupController);
    }

    /**
     * Hides the page below the news feed detail by setting belowPageVisible to false.
     */
    private static void hideBelowPage(MainViewModel mainViewModel) {
        mainViewModel.belowPageVisible.setValue(Boolean.FALSE);
    }

    /**
     * Inflates the shortcut page through its stub and reports each visible height to
     * onShortcutVisibleHeightChanged.
     */
    private void initShortcutPageDelegate(BrowserMainActivity mainActivity,
            boolean isFirstCreated) {
        ShortcutPageViewStub shortcutPageViewStub = mainActivity.shortcutPageViewStub;
        if (shortcutPageViewStub == null) {
            return;
        }
        shortcutPageViewStub.inflateShortcutPage(isFirstCreated,
                visibleHeight -> onShortcutVisibleHeightChanged(visibleHeight));
    }

    private static void setNewsFeedDetailVisible(boolean isVisible,
            NewsFeedDetailView newsFeedDetailView) {
        newsFeedDetailView.setDetailViewVisible(isVisible);
    }

    /**
     * Same flow as onAddToPhoneScreen, using the bookmark-add intent; the delegate built here is
     * reused by both.
     */
    private void onShowBookmarkDialog(Boolean show) {
        if (!SafeUnbox.unbox(show)) {
            return;
        }
        if (activity.bookmarkAddDelegate == null) {
            activity.bookmarkAddDelegate = new BookmarkAddDelegate(activity,
                    activity.getLayoutInflater(), activity.getUiChangeViewModel(),
                    accessibilityViewModel);
        }
        if (activity.bookmarkAddDelegate != null && mainMenuViewModel != null) {
            activity.bookmarkAddDelegate.showBookmarkAddDialog(
                    mainMenuViewModel.getBookMarkAddIntent(),
                    mainMenuViewModel.getAppInfoFromTab());
        }
    }

    /**
     * The scroll bar is toggled right away, while inflating the shortcut page is posted to the UI
     * thread so it runs after the current work.
     */
    private void onShortcutEntryChanged(BrowserMainActivity mainActivity, boolean isFirstCreated,
            Boolean value) {
        BrowserMainBinding binding = mainActivity.binding;
        if (binding != null) {
            binding.mainNestedScrollParent.setVerticalScrollBarEnabled(value);
        }
        ThreadUtils.postOnUiThread(() -> initShortcutPageDelegate(mainActivity, isFirstCreated));
    }

    /**
     * Edit opens the more-sites page in edit mode. The open actions pass the SiteItem to the
     * recommended sites view model but use the resolved URL for the new tab and for the open
     * record.
     */
    private boolean handleTopSiteMenuItem(SiteItem siteItem, String siteUrl, MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.edit:
                activity.showMoreSites(true, true);
                return true;
            case R.id.open_in_background:
                // 在后台打开
                if (recommendedSitesViewModel != null) {
                    recommendedSitesViewModel.openUrlInBackground(siteItem);
                }
                if (mainViewModel != null) {
                    mainViewModel.onCreateNewTabInBackground(siteUrl);
                }
                NaviOpenResultReporter.getInstance().recordOpenResult(siteUrl);
                return true;
            case R.id.open_in_new_tab:
                // 在新标签页打开
                if (recommendedSitesViewModel != null) {
                    recommendedSitesViewModel.openUrlInNewTab(siteItem);
                }
                if (mainViewModel != null) {
                    mainViewModel.onCreateNewTabInForeground(siteUrl);
                }
                NaviOpenResultReporter.getInstance().recordOpenResult(siteUrl);
                return true;
            default:
                break;
        }
        return false;
    }

    /**
     * The exit dialog is built once and reused; its callback saves the main menu config before
     * exiting.
     */
    private void showExitDialog(Boolean isShow) {
        Logger.info(TAG, "showExitDialog isShow:" + isShow);
        if (!SafeUnbox.unbox(isShow)) {
            return;
        }
        if (activity.exitDialog == null) {
            activity.exitDialog = new ExitDialog();
        }
        if (activity.exitDialog != null) {
            activity.exitDialog.showExitDialog(activity, mainMenuViewModel,
                    () -> saveMainMenuConfigAndExit());
        }
    }

    /**
     * Adapts a snack bar to PromptWindow so the prompt window manager can queue and order it among
     * other prompts. It keeps the target manager and the view models that show() binds to the
     * snack bar.
     */
    private static class SnackBarPromptWindow implements PromptWindow {
        @NonNull
        private final BrowserSnackBar snackBar;

        @NonNull
        private final BrowserSnackBarManager snackBarManager;

        @Nullable
        private final MainMenuViewModel mainMenuViewModel;

        @NonNull
        private final BrowserMainActivity activity;

        public SnackBarPromptWindow(@NonNull BrowserSnackBar snackBar,
                @NonNull BrowserSnackBarManager snackBarManager,
                @Nullable MainMenuViewModel mainMenuViewModel,
                @NonNull BrowserMainActivity activity) {
            this.snackBar = snackBar;
            this.snackBarManager = snackBarManager;
            this.mainMenuViewModel = mainMenuViewModel;
            this.activity = activity;
        }

        @Override
        public void cancel() {
            // Dropping a queued snack bar only logs; nothing was shown yet, so there is nothing to
            // dismiss.
            Logger.info(TAG, "snackBar is dropped");
        }

        @Override
        public void dismiss() {
            // Removes this snack bar through its own manager, passing false.
            snackBarManager.dismissSnackBar(snackBar, false);
        }

        @Override
        @NonNull
        public Priority getPriority() {
            return Priority.HIGH;
        }

        @Override
        public int getType() {
            // Float snack bars report type 3 and all others type 2.
            return snackBar.getSnackBarType().isFloatSnackbar()
                    ? 3
                    : 2;
        }

        @Override
        public void setStateListener(@NonNull PromptWindowStateListener listener) {
            // Forwards the snack bar's show and dismiss events to the manager's listener; the
            // dismiss reason flags are not passed on.
            snackBar.addSnackBarListener(new BaseBrowserSnackBar.SnackBarListenerAdapter() {
                @Override
                public void onDismiss(boolean isHandled, boolean isTimeout,
                        boolean hasClicked) {
                    listener.onDismiss();
                }

                @Override
                public void onShow() {
                    listener.onShow();
                }
            });
        }

        @Override
        public void show() {
            // The view models are set before make builds the view, and the manager shows it only
            // after the view exists.
            snackBar.setViewModel(mainMenuViewModel, activity.getUiChangeViewModel());
            snackBar.make(activity);
            snackBarManager.showSnackBar(snackBar);
        }
    }

    /**
     * Does nothing if a strip tab list is already present. It uses the web page's strip container
     * when the web page is visible and inflated, and otherwise the home page container.
     */
    public void addStripTabLayout() {
        if (mainViewModel == null || activity.homePageDelegate == null) {
            Logger.warn(TAG, "addStripTabLayout, view model or delegate null");
            return;
        }
        FrameLayout mainNestedScrollParent = activity.homePageDelegate.mainNestedScrollParent;
        if (mainNestedScrollParent == null) {
            Logger.warn(TAG, "addStripTabLayout, mMainNestedScrollParent null");
            return;
        }
        StripTabRecyclerView stripTabRecyclerView = mainNestedScrollParent.findViewById(
                R.id.tab_pad_list);
        if (stripTabRecyclerView != null) {
            Logger.warn(TAG, "addStripTabLayout, stripTabRecyclerView not null");
            return;
        }

        Logger.info(TAG, "addStripTabLayout normal");
        // 如果要显示网页的话，就添加网页上的布局
        if (SafeUnbox.unbox(mainViewModel.webPageVisible.getValue())) {
            WebPageLayoutBinding webPageBinding = activity.webPageHolder.webPageBinding;
            if (webPageBinding != null) {
                activity.addStripLayout(webPageBinding.stripTabContainer);
                return;
            }
        }

        // 显示到主页
        activity.addStripLayout(activity.homePageDelegate.getContainer());
    }

    /**
     * The left navigation view is shown only when the app window width is at least 840, the fold
     * screen is expanded, the tab home page is shown, and neither the empty home page nor hidden
     * native components apply.
     */
    public void changeNavigationViewStyle() {
        if (mainViewModel == null) {
            Logger.info(TAG, "mainViewModel is null");
            return;
        }
        UiChangeViewModel uiChangeViewModel = activity.getUiChangeViewModel();
        boolean isFoldScreenExpand = SafeUnbox.unbox(uiChangeViewModel.isFoldScreenExpand.getValue());
        boolean isShowTabHomePage = SafeUnbox.unbox(mainViewModel.isShowTabHomePage.getValue());
        boolean isEmptyHomePageVisible =
                SafeUnbox.unbox(mainViewModel.emptyHomePageVisible.getValue());
        boolean isShow = false;
        boolean isNativeHidden = (boolean) mainViewModel.getHomePageDelegate()
                .map(HomePageDelegate::isNativeComponentHidden)
                .orElse(false);
        // Example: window width 900, expanded, tab home page true, empty home false and native
        // hidden false give 0, so isShow becomes true; empty home true gives 1 and false.
        int isNativeComponentHide = (!isEmptyHomePageVisible && !isNativeHidden) ? 0 : 1;
        if (UIUtils.getAppWindowWidth(activity) >= 840 && isFoldScreenExpand
                && isShowTabHomePage && isNativeComponentHide == 0) {
            isShow = true;
        }

        Logger.info(TAG, "changeNavigationViewStyle isShow: " + isShow
                + ", isNativeComponentHide: " + isNativeHidden);
        boolean isShowLeftNavigationViewValue = SafeUnbox.unbox(
                uiChangeViewModel.showLeftNavigationView.getValue());
        // The LiveData is written only when the value differs, so repeated calls from onResume and
        // style updates do not notify observers again.
        if (isShowLeftNavigationViewValue != isShow) {
            uiChangeViewModel.showLeftNavigationView.setValue(isShow);
        }
    }

    /**
     * Called on resume; the search view model is notified only if the search page is still
     * visible.
     */
    public void notifySearchPageVisible() {
        if (searchViewModel != null && mainViewModel != null) {
            if (!SafeUnbox.unbox(mainViewModel.searchVisible.getValue())) {
                // 已离开搜索页
                return;
            }
            searchViewModel.onSearchPageVisible();
        }
    }

    /**
     * Removes the event 439 handler and clears the field, so a later registerAccountListener can
     * register again.
     */
    public void unregisterAccountListener() {
        if (accountListener == null) {
            return;
        }
        ServiceManager.getInstance().get(EventService.class).unregister(
                accountListener, 439);
        accountListener = null;
    }

    /**
     * Returns true only when the wisdom tips page existed and hideWisdomTipsPage reported that it
     * was hidden.
     */
    protected boolean hideWisdomTipsPageIfShown() {
        return webPageViewModel != null && webPageViewModel.hideWisdomTipsPage();
    }

    /**
     * Registered once from attachActivity; the closeAllTabs value drives the account warning in
     * onCloseAllTabsChanged.
     */
    protected void initCloseAllTabsObserver() {
        if (mainViewModel == null || activity == null) {
            Logger.warn(TAG, "mMainViewModel or mBrowserMainActivity is null!");
            return;
        }
        mainViewModel.closeAllTabs.observe(activity,
                value -> onCloseAllTabsChanged(value));
    }

    /**
     * Registers the exit dialog and close-all-windows observers; both need mainMenuViewModel.
     */
    protected void initExitObserver(BrowserMainActivity mainActivity) {
        if (mainMenuViewModel == null) {
            Logger.error(TAG, "initExitObserver, mMainMenuViewModel == null");
            return;
        }
        mainMenuViewModel.showExitDialog.observe(
                mainActivity, showExitDialog -> showExitDialog(showExitDialog));
        mainMenuViewModel.isCloseWindows.observe(
                mainActivity, isCloseAllWindows -> onCloseAllWindows(isCloseAllWindows));
    }

    protected void initViewStateHelper() {
        if (mainViewModel == null) {
            Logger.error(TAG, "MainViewModel is null");
            return;
        }
        viewStateHelper = new FloatBallPageModeListener(mainViewModel, activity);
    }

    /**
     * Registers page-level observers. Several of these LiveData also get observers in
     * initViewModelObserver, and both observers fire on each change, so this should be registered
     * once per activity.
     */
    protected void initPageObserver(BrowserMainActivity mainActivity) {
        if (mainViewModel == null) {
            Logger.error(TAG, "initPageObserver, mMainViewModel == null");
            return;
        }
        mainViewModel.homePageVisible.observe(
                mainActivity, value -> onHomePageVisibleChanged(value));
        mainViewModel.moreSitesVisible.observe(
                mainActivity, value -> onMoreSitesVisibleChanged(value));
        mainViewModel.webPageVisible.observe(
                mainActivity, value -> onWebPageVisibleChanged(value));
        mainViewModel.searchVisible.observe(
                mainActivity, value -> onSearchVisibleChanged(value));
        mainViewModel.showNewSearchPage.observe(
                mainActivity, value -> onShowNewSearchPageChanged(value));
        mainViewModel.switcherVisible.observe(
                mainActivity, value -> onSwitcherVisibleChanged(value));
        mainViewModel.newsFeedDetailVisible.observe(
                mainActivity, value -> onNewsFeedDetailVisibleChanged(value));
        mainViewModel.offlineClickHome.observe(
                mainActivity, value -> onOfflineClickHome(value));
        mainViewModel.findInPageVisible.observe(
                mainActivity, value -> onFindInPageVisibleChanged(value));
        mainViewModel.showChromeStyle.observe(
                mainActivity, value -> onBrowserStyleChanged(value));
        mainViewModel.isShowTabHomePage.observe(
                mainActivity, value -> onTabHomePageVisibleChanged(value));
        mainViewModel.homePageInit.observe(mainActivity, value -> onHomePageInit(value));
        mainViewModel.currentUrlOrKeyWord.observe(
                mainActivity, newURL -> onCurrentUrlOrKeyWordChanged(newURL));
        mainViewModel.shortcutSearchVisible.observe(
                mainActivity, value -> onShortcutSearchVisibleChanged(value));
        activity.getUiChangeViewModel().isMultiWindowMode.observe(
                mainActivity, value -> onMultiWindowChanged(value));
        activity.getUiChangeViewModel().isLandscape.observe(activity,
                value -> onLandscapeChanged(value));
        // The keyboard observer keeps content resizing allowed unless the app is in multi-window
        // and portrait at once.
        new AndroidBug5497Workaround(mainActivity,
                new AndroidBug5497Workaround.KeyboardObserver() {
                    @Override
                    public boolean canResizeContent() {
                        return !MultiWindowUtils.isInMultiWindowMode(mainActivity)
                                || !OrientationUtil.isScreenPortrait();
                    }

                    @Override
                    public void onKeyboardVisibility(boolean visible, int bottomMargin) {
                        // The web view's bottom margin follows the keyboard only while the
                        // find-in-page input lacks focus; the keyboard flag and the shortcut
                        // search margin are always updated.
                        TextView searchBarTextView = mainActivity.getFindInPageInput();
                        final boolean hasFocus = searchBarTextView != null
                                && searchBarTextView.hasFocus();
                        if (webPageViewModel != null && !hasFocus) {
                            webPageViewModel.webViewBottomMargin.setValue((float) bottomMargin);
                        }
                        mainActivity.getUiChangeViewModel()
                                .isKeyBoardShown.setValue(visible);
                        if (shortcutSearchViewModel != null) {
                            shortcutSearchViewModel.bottomMargin.setValue((float) bottomMargin);
                        }
                        // Speech recognition waiting for the keyboard to close is started once the
                        // keyboard is hidden.
                        if (speechRecognitionViewModel != null && !visible) {
                            speechRecognitionViewModel.tryStartRecognizingOnKeyboardHidden();
                        }
                    }
                });

        if (mainNavBarViewModel != null) {
            mainNavBarViewModel.isClickHomeButton.observe(
                    mainActivity, value -> onOfflineClickHome(value));
            mainNavBarViewModel.columnsBookmarkBtn.observe(
                    mainActivity, value -> onColumnsBookmarkButtonChanged(value));
        }
        // mainViewModel's back-to-app requests go straight to the activity.
        mainViewModel.backToExternalApp.observe(mainActivity, mainActivity::backToExternalApp);
        mainActivity.getUiChangeViewModel().isFoldScreenExpand.observe(mainActivity,
                expand -> onFoldScreenExpandChanged(mainActivity, expand));
    }

    /**
     * The ad filter tips margin is adjusted 200 ms later, so the fold change is laid out first;
     * then fullscreen and the user agent are reset.
     */
    private static void onFoldScreenExpandChanged(BrowserMainActivity mainActivity, Boolean expand) {
        ThreadUtils.postOnUiThreadDelayed(mainActivity.webPageHolder::adjustAdFilterTipsMargin, 200L);
        Optional.ofNullable(mainActivity.fullscreenManager).ifPresent(
                manager -> setFullscreen(expand, manager));
        UserAgentUtil.resetUserAgent();
    }

    /**
     * Registers the main menu and tool box popup observers; both use the menu button as anchor.
     */
    protected void initPopUpMainMenuObserver(BrowserMainActivity mainActivity) {
        if (mainMenuViewModel == null) {
            Logger.error(TAG, "initPopUpMainMenuObserver, mMainMenuViewModel == null");
            return;
        }
        mainMenuViewModel.mainPopMenuShow.observe(
                mainActivity, isShow -> showPopMainMenu(isShow));
        mainMenuViewModel.mainPopToolboxShow.observe(
                mainActivity, isShow -> showPopToolbox(isShow));
    }

    /**
     * init speechRecognizeViews.
     */
    public void initSpeechRecognizeViews() {
        // Needs speech, main and home view models, so it runs after initViewModels. One
        // PopupController is shared by the home page and web page view models.
        if (activity.binding != null) {
            new SpeechRecognizeStubDelegate(activity.binding.speechRecognizeStub.getViewStub(),
                    activity, speechRecognitionViewModel, mainViewModel,
                    activity.getUiChangeViewModel());
        }
        PopupController searchPopupController =
                new PopupController(activity, speechRecognitionViewModel,
                        mainViewModel, activity.getUiChangeViewModel(), homePageViewModel);
        Optional.ofNullable(homePageViewModel)
                .ifPresent((vm) -> setSearchPopupDelegateForHome(searchPopupController, vm));
        Optional.ofNullable(webPageViewModel)
                .ifPresent((vm) -> setSearchPopupDelegateForWebPage(searchPopupController, vm));
    }

    /**
     * init shortcut observers.
     *
     * @param mainActivity mainActivity
     * @param isFirstCreated isFirstCreated
     */
    public void initShortcutObserver(BrowserMainActivity mainActivity, boolean isFirstCreated) {
        // Registers shortcut page, entry and badge observers; initViewModelObserver calls this,
        // passing isFirstCreated on to the page inflation.
        if (mainViewModel == null) {
            Logger.error(TAG, "initShortcutObserver, mMainViewModel == null");
            return;
        }
        mainViewModel.showShortcutPage.observe(
                mainActivity, value -> onShortcutPageShowChanged(value));
        mainViewModel.shortcutEntry.observe(mainActivity,
                value -> onShortcutEntryChanged(mainActivity, isFirstCreated, value));
        mainViewModel.shortcutBadge.observe(
                mainActivity, value -> onShortcutBadgeChanged(value));
    }

    /**
     * Registers the bookmark dialog and add-to-screen observers; both use the same lazily built
     * delegate.
     */
    protected void initShowBookmarkDialogObserver(BrowserMainActivity mainActivity) {
        if (mainMenuViewModel == null) {
            Logger.error(TAG, "initShowBookmarkDialogObserver, mMainMenuViewModel == null");
            return;
        }
        mainMenuViewModel.showBookmarkDialog.observe(
                mainActivity, show -> onShowBookmarkDialog(show));
        mainMenuViewModel.addToPhoneScreen.observe(
                mainActivity, show -> onAddToPhoneScreen(show));
    }

    protected void initSmartNoImageDialogObserver(BrowserMainActivity mainActivity) {
        if (mainMenuViewModel != null) {
            mainMenuViewModel.showSmartNoImageDialog.observe(
                    mainActivity, isShow -> showSmartNoImageDialog(isShow));
        }
    }

    /**
     * Called from onViewsCreated; the tab switcher container view model is built from
     * mainViewModel as it is then.
     */
    protected void initPageStateViewModel() {
        if (mainViewModel == null) {
            Logger.error(TAG, "MainViewModel is null");
            return;
        }

        pageStateViewModel = new TabSwitcherContainerViewModel(mainViewModel);
    }

    /**
     * init main view models.
     */
    protected void initViewModels() {
        // The UiChangeViewModel is read once and passed to every factory below. Each factory reads
        // the holder's fields when it runs, so the order of these calls fixes which dependencies
        // each view model receives.
        final BrowserMainActivity mainActivity = this.activity;
        final UiChangeViewModel uiChangeViewModel = mainActivity.getUiChangeViewModel();

        accessibilityViewModel = ViewModelUtil.obtainViewModel(mainActivity,
                AccessibilityViewModel.class, () -> createAccessibilityViewModel(mainActivity));
        // Obtained first among the page view models so its translate view model can be copied
        // right away.
        webPageViewModel = ViewModelUtil.obtainViewModel(mainActivity, WebPageViewModel.class,
                () -> createWebPageViewModel(mainActivity, uiChangeViewModel));
        translateViewModel = webPageViewModel.translateViewModel;

        // 处理各部分viewmodel
        mainActivity.initMainViewModels();

        downloadPopupViewModel = ViewModelUtil.obtainViewModel(
                mainActivity,
                DownloadBacktraceAndRecPopupViewModel.class,
                () -> createDownloadBacktraceViewModel(mainActivity));
        webDownloadViewModel = ViewModelUtil.obtainViewModel(
                mainActivity, WebDownloadViewModel.class,
                () -> createWebDownloadViewModel(mainActivity));
        // Links the download popup to mainViewModel right after the popup view model exists.
        Optional.ofNullable(mainViewModel).ifPresent((vm) -> setWebDownloadPopup(vm));
        recommendedSitesViewModel = ViewModelUtil.obtainViewModel(
                mainActivity, RecommendedSitesViewModel.class,
                () -> createRecommendedSitesViewModel());
        moreSitesViewModel = ViewModelUtil.obtainViewModel(
                mainActivity, MoreSitesViewModel.class,
                () -> createMoreSitesViewModel(mainActivity, uiChangeViewModel));
        moreSitesEditTopNavViewModel = ViewModelUtil.obtainViewModel(
                mainActivity, MoreSitesEditTopNavigationViewModel.class,
                () -> createMoreSitesEditTopNavViewModel(mainActivity));

        // Obtained after the recommended sites view model because its factory passes that field.
        homePageViewModel = ViewModelUtil.obtainViewModel(
                mainActivity, HomePageViewModel.class, this::createHomePageViewModel);
        shortcutBookmarkViewModel = ViewModelUtil.obtainViewModel(
                mainActivity, ShortcutBookmarkViewModel.class,
                () -> createShortcutBookmarkViewModel(mainActivity, uiChangeViewModel));
        tabPageViewModel = ViewModelUtil.obtainViewModel(
                mainActivity, TabPageViewModel.class,
                () -> createTabPageViewModel(mainActivity, uiChangeViewModel));

        // Obtained after tabPageViewModel because its factory passes that field; omnibox and
        // search follow because they need the view models above.
        mainNavBarViewModel = ViewModelUtil.obtainViewModel(mainActivity, MainNavBarViewModel.class,
                this::createMainNavBarViewModel);
        omniboxViewModel = ViewModelUtil.obtainViewModel(
                mainActivity, OmniboxViewModel.class,
                () -> createOmniboxViewModel(mainActivity, uiChangeViewModel));
        searchViewModel = ViewModelUtil.obtainViewModel(mainActivity, SearchViewModel.class,
                () -> createSearchViewModel(uiChangeViewModel));
        speechRecognitionViewModel = ViewModelUtil.obtainViewModel(mainActivity,
                SpeechRecognitionViewModel.class,
                () -> createSpeechRecognitionViewModel(mainActivity, uiChangeViewModel));
        talkbackTabSwitcherViewModel = ViewModelUtil.obtainViewModel(
                mainActivity, TalkbackTabSwitcherViewModel.class,
                () -> createTalkbackTabSwitcherViewModel(mainActivity));

        tabSwitcherViewModel = ViewModelUtil.obtainViewModel(mainActivity,
                TabSwitcherViewModel.class,
                () -> createTabSwitcherViewModel(mainActivity, uiChangeViewModel));
        shortcutMainViewModel = ViewModelUtil.obtainViewModel(mainActivity,
                ShortcutMainViewModel.class,
                () -> createShortcutMainViewModel(mainActivity, uiChangeViewModel));
        shortcutSearchViewModel = ViewModelUtil.obtainViewModel(mainActivity,
                ShortcutSearchViewModel.class,
                () -> createShortcutSearchViewModel(uiChangeViewModel));
        pageBottomHotListViewModel = ViewModelUtil.obtainViewModel(mainActivity,
                PageBottomHotListViewModel.class,
                () -> createPageBottomHotListViewModel(mainActivity, uiChangeViewModel));

        searchRankingViewModel = ViewModelUtil.obtainViewModel(mainActivity,
                SearchRankingViewModel.class,
                () -> createSearchRankingViewModel(uiChangeViewModel));
        // Done after both exist: the ranking view model was built with searchViewModel, and search
        // now gets the ranking view model back as its delegate.
        searchViewModel.setRankingViewDelegate(searchRankingViewModel);
    }

    /**
     * Registers observers in stages; each null check returns early and skips every later stage,
     * including initShortcutObserver, the menu and exit observers, and the pad-form observer.
     */
    protected void initViewModelObserver(BrowserMainActivity mainActivity,
            boolean isFirstCreated) {
        if (mainViewModel == null) {
            Logger.error(TAG, "initViewModelObserver, mMainViewModel == null");
            return;
        }
        mainViewModel.downloadStartInfo.observe(
                mainActivity, info -> checkDownloadStartInfo(info));
        // Plain callbacks rather than observers: custom view changes go to the activity, and cast
        // screen popups go to its cast screen manager.
        mainViewModel.setCustomViewCallback(mainActivity::onCustomViewChanged);
        mainViewModel.setCastScreenPopupCallback(mainActivity.castScreenManager);
        mainViewModel.gotoFeedback.observe(
                mainActivity, value -> onGotoFeedback(mainActivity, value));
        mainViewModel.snackBar.observe(mainActivity,
                snackBar -> onSnackBarChanged(snackBar));
        mainViewModel.dismissPwaSnackBar.observe(mainActivity,
                isDismiss -> onDismissPwaSnackBar(isDismiss));
        mainViewModel.dismissSnackBar.observe(mainActivity,
                type -> onDismissSnackBarByType(type));
        mainViewModel.homePageVisible.observe(
                mainActivity, value -> onHomePageVisibleUpdateStrip(value));
        mainViewModel.webPageVisible.observe(mainActivity, value ->
                onWebPageVisibleAddStripTab(value));
        mainViewModel.emptyHomePageVisible.observe(
                mainActivity, value -> onEmptyHomePageVisibleChanged(value));
        mainViewModel.isShowMoreSitesPage.observe(
                mainActivity, value -> showMoreSitesPageFromDeepLink(value));
        mainViewModel.searchVisible.observe(
                mainActivity, value -> onSearchPageRefresh(value));
        mainViewModel.isChildMode.observe(
                mainActivity, value -> onChildModeChanged(mainActivity, value));
        mainViewModel.isYouthAccount.observe(
                mainActivity, value -> onYouthAccountChanged(mainActivity, value));
        // From here on, nothing below is registered if the recommended sites view model is
        // missing.
        if (recommendedSitesViewModel == null) {
            Logger.error(TAG, "initViewModelObserver, mRecommendedSitesViewModel == null");
            return;
        }
        recommendedSitesViewModel.sitesItemView.observe(mainActivity,
                siteItemWeakReferencePair -> onFamousSiteItemInfoChanged(
                        siteItemWeakReferencePair));
        recommendedSitesViewModel.isShowMoreSitesPage.observe(mainActivity,
                value -> onShowMoreSitesPageChanged(value));
        recommendedSitesViewModel.govSites.observe(
                mainActivity, govSites -> onGovSitesChanged(govSites));
        recommendedSitesViewModel.govSitesSpanCount.observe(mainActivity,
                spanCount -> onGovSitesSpanCountChanged(spanCount));
        recommendedSitesViewModel.isShownGovSites.observe(mainActivity,
                value -> onShownGovSitesChanged(value));
        recommendedSitesViewModel.isShownFamousSites.observe(mainActivity,
                value -> onShownFamousSitesChanged(value));
        recommendedSitesViewModel.topNavigationSites.observe(
                mainActivity, list -> onTopNavigationSitesChanged(mainActivity, list));
        recommendedSitesViewModel.navSitesAttributes.observe(
                mainActivity, newsFeedConfig2 -> onNavSitesAttributesChanged(newsFeedConfig2));
        if (moreSitesViewModel == null) {
            Logger.error(TAG, "initViewModelObserver, mMoreSitesViewModel == null");
            return;
        }
        moreSitesViewModel.isShowMoreSitesPage.observe(mainActivity,
                isShowMoreSitesPage -> processDeepLinkOnShow(isShowMoreSitesPage));
        moreSitesViewModel.moreSitesPageBack.observe(mainActivity,
                value -> onMoreSitesPageBack(mainActivity, value));
        moreSitesViewModel.bookmarkItemView.observe(mainActivity,
                pair -> onBookmarkItemInfoChanged(pair));
        moreSitesViewModel.customBookmarkItemView.observe(mainActivity,
                pair -> onCustomBookmarkItemInfoChanged(pair));
        moreSitesViewModel.iconSitesItemView.observe(mainActivity,
                pair -> onIconSitesItemInfoChanged(pair));
        moreSitesViewModel.textSitesItemView.observe(mainActivity,
                pair -> onTextSitesItemInfoChanged(pair));
        mainViewModel.showOverseaHomePage.observe(mainActivity,
                value -> onShowOverseaHomePage(mainActivity, value));
        // 快捷方式相关
        initShortcutObserver(mainActivity, isFirstCreated);

        moreSitesViewModel.hideSitesPage.observe(mainActivity,
                value -> onHideSitesPage(value));
        moreSitesViewModel.isEdit.observe(mainActivity,
                value -> refreshEditTopNavigationRecyclerView(value));
        if (translateViewModel == null) {
            Logger.error(TAG, "initViewModelObserver, mTranslateViewModel == null");
            return;
        }
        translateViewModel.mainPopupMenuShow.observe(
                mainActivity, value -> showTranslateMenu(value));
        translateViewModel.langPopupMenuShow.observe(
                mainActivity, value -> showMoreLanguagesMenu(value));
        translateViewModel.showTransBar.observe(
                mainActivity, value -> onShowTransBarChanged(mainActivity, value));

        // Translate layout observers are attached only if the web page layout is inflated now;
        // they are not added later here.
        final WebPageLayoutBinding webPageBinding = mainActivity.webPageHolder.webPageBinding;
        if (webPageBinding != null) {
            TranslateSnackBarLayoutBinding parentBinding = webPageBinding.translateContainer;
            translateViewModel.addObserver(mainActivity, parentBinding.horizontalScrollview,
                    parentBinding.layoutSrc, parentBinding.layoutDst,
                    webPageBinding.translateLayout);
        }
        initPopUpMainMenuObserver(mainActivity);
        initShowBookmarkDialogObserver(mainActivity);
        initExitObserver(mainActivity);
        initSmartNoImageDialogObserver(mainActivity);
        initPadFacadeObserver();
        if (mainMenuViewModel == null) {
            Logger.error(TAG, "initViewModelObserver, mMainMenuViewModel == null");
            return;
        }
        mainMenuViewModel.shareShow.observe(
                mainActivity, value -> onShareShowChanged(mainActivity, value));
        mainMenuViewModel.snackBarShow.observe(
                mainActivity, value -> onSnackBarShowChanged(mainActivity, value));
        mainMenuViewModel.toolBoxClick.observe(
                mainActivity, value -> onToolBoxClick(value));
        if (webPageViewModel == null) {
            Logger.error(TAG, "initViewModelObserver, mWebPageViewModel == null");
            return;
        }
        webPageViewModel.adFilterShow.observe(
                mainActivity, value -> onAdFilterShow(mainActivity, value));
        webPageViewModel.getWisdomTipsViewModel().showWisdomTipsView.observe(
                mainActivity, value -> onWisdomTipsVisibleChanged(value));
        webPageViewModel.adaptiveLayoutReload.observe(
                mainActivity, bridgeProxy -> onAdaptiveLayoutReload(bridgeProxy));
        mainActivity.onWebPageReleased();
        initStripTabObserver();
        initIsShowMessageCenterObserver();
        mainViewModel.isVideoShortcutPageShow.observe(mainActivity,
                value -> onVideoShortcutPageShowChanged(mainActivity, value));

        // 折叠屏展开折叠导致网页强制重建listener
        initForceUpdateWebObserver(mainActivity);

        if (tabPageViewModel == null) {
            Logger.error(TAG, "initViewModelObserver, mTabPageViewModel == null");
            return;
        }
        tabPageViewModel.isShortcutPopupShow.observe(
                mainActivity, isShow -> onShortcutBookmarkFlagChanged(isShow));
        tabPageViewModel.showShortcutBookmarkPage.observe(
                mainActivity, isShow -> onShortcutBookmarkFlagChanged(isShow));
        if (omniboxViewModel == null) {
            Logger.error(TAG, "initViewModelObserver, mOmniboxViewModel == null");
            return;
        }
        omniboxViewModel.jumpToShortcut.observe(mainActivity,
                value -> onJumpToShortcut(value));
        mainViewModel.personalCenterToolBoxVisible.observe(
                mainActivity, v -> onPersonalCenterToolBoxVisibleChanged(mainActivity, v));
        mainViewModel.widgetVoiceSearch.observe(
                mainActivity, v -> onWidgetVoiceSearch(v));
        // home page channel color type observer
        if (homePageViewModel != null) {
            homePageViewModel.changeChannelColorType.observe(
                    mainActivity, v -> onChannelColorTypeChanged(v));
        }

        // The refresh value is cast to int before onRefreshDirectSearchApps checks it.
        omniboxViewModel.refreshData.observe(
                mainActivity, v -> onRefreshDirectSearchApps((int) v));

        // 下载推荐弹窗和回溯弹窗
        if (downloadPopupViewModel != null) {
            downloadPopupViewModel.isDownloadRecPopupShow.observe(
                    mainActivity, v -> onDownloadRecPopupShow(mainActivity, v));
            downloadPopupViewModel.isBacktracePopupShow.observe(
                    mainActivity, v -> onBacktracePopupShow(mainActivity, v));
        }
    }

    /**
     * False when the tab page view model is missing.
     */
    public boolean isCurrentTab(String pageName) {
        return tabPageViewModel != null && tabPageViewModel.isCurrentTab(pageName);
    }

    /**
     * Both view models must exist; if either is missing, neither is paused.
     */
    protected void pauseToDo() {
        if (mainViewModel == null || mainMenuViewModel == null) {
            Logger.warn(TAG, "pauseToDo mMainViewModel or mMainMenuViewModel is null!");
            return;
        }
        mainViewModel.onPause();
        mainMenuViewModel.onPause();
    }

    /**
     * Stores the method reference before registering, so unregisterAccountListener removes this
     * exact instance.
     */
    protected void registerAccountListener() {
        if (accountListener != null) {
            Logger.info(TAG, "accountListener has been build");
            return;
        }
        accountListener = this::onAgeRangeEvent;
        ServiceManager.getInstance().get(EventService.class).register(
                accountListener, 439);
    }

    /**
     * Only shortcut state 2 counts as shown; then the shortcut is hidden and true is returned so
     * the caller can treat the action as handled.
     */
    protected boolean hideShortcutIfShown() {
        if (mainViewModel != null
                && SafeUnbox.unbox(mainViewModel.shortcutState.getValue())
                        == 2) {
            mainViewModel.hideShortcut();
            return true;
        }
        return false;
    }

    /**
     * Returns true after hiding the shortcut search page; false when it was not showing or
     * mainViewModel is missing.
     */
    protected boolean hideShortcutSearchIfShown() {
        if (mainViewModel != null && SafeUnbox.unbox(mainViewModel.isShowShortcutSearch())) {
            mainViewModel.hideShortcutSearch();
            return true;
        }
        return false;
    }

    /**
     * Binds the holder to the activity once the view models exist.
     *
     * @param mainActivity the main activity
     */
    public void attachActivity(BrowserMainActivity mainActivity) {
        // The account listener is registered first, then the float ball listener and the
        // close-all-tabs observer, each skipped if mainViewModel is not yet set.
        registerAccountListener();
        initViewStateHelper();
        initCloseAllTabsObserver();
    }

    /**
     * Called once the main views are inflated.
     */
    public void onViewsCreated() {
        // The page state view model comes before the speech views; both use view models from
        // initViewModels.
        initPageStateViewModel();
        initSpeechRecognizeViews();
    }

    public void initObservers(BrowserMainActivity mainActivity, boolean isFirstCreated) {
        initViewModelObserver(mainActivity, isFirstCreated);
    }

    public void initPageObservers() {
        initPageObserver(activity);
    }

    /**
     * On resume, the search view model is told if search is still visible, and the left navigation
     * view style is recomputed.
     */
    public void onResume() {
        notifySearchPageVisible();
        changeNavigationViewStyle();
    }

    public void onPause() {
        pauseToDo();
    }

    /**
     * Only the account listener is removed here; the LiveData observers are tied to the activity
     * lifecycle.
     */
    public void onDestroy() {
        unregisterAccountListener();
    }

    public void updateBrowserStyle() {
        changeNavigationViewStyle();
    }

    public boolean isCurrentHomeTab(String pageName) {
        return isCurrentTab(pageName);
    }

    /**
     * Returns true only if a wisdom tips page was hidden, telling the caller something was closed.
     */
    public boolean handleMenuBackPressed() {
        return hideWisdomTipsPageIfShown();
    }

    public boolean handleSearchBackPressed() {
        return hideShortcutSearchIfShown();
    }

    public boolean handleTabSwitcherBackPressed() {
        return hideShortcutIfShown();
    }

    /**
     * Called after the home page was switched to another type (domestic, oversea, child).
     */
    public void onHomePageSwitched() {
        // After a home page switch, the strip tab layout is added again if missing and the
        // navigation view style is recomputed.
        addStripTabLayout();
        changeNavigationViewStyle();
    }
}
