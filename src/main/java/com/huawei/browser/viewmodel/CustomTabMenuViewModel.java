/*
 * Backs the overflow menu of a custom tab: it holds LiveData flags that layouts observe to show
 * either the standard or the EMUI-style main menu, the share panel, the about info and menu
 * entries supplied by the caller, and it turns menu clicks into actions. The collaborators (tab
 * view model, nav bar view model, web page view model, menu item params and web settings delegate)
 * are injected through setters after construction and may be null. Most actions first hide the
 * menu without animation, then delegate to a collaborator and report the event through
 * CustomTabReporter. Which visibility flag is toggled depends on canMainMenuUseEmuiStyle, so
 * showing and hiding always act on the same flag for a given tab view model.
 */
package com.huawei.browser.viewmodel;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.R;
import com.huawei.browser.customtab.CustomTabReporter;
import com.huawei.browser.customtab.manager.MenuItemController;
import com.huawei.browser.customtab.manager.MenuItemParams;
import com.huawei.browser.customtab.userdefine.MenuItemInfo;
import com.huawei.browser.grs.utils.OobeUtil;
import com.huawei.browser.layout.MenuDecoration;
import com.huawei.browser.log.Logger;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.StatusBarUtil;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.browser.viewmodel.impl.MainMenuViewModelImpl;
import com.huawei.browser.viewmodel.listener.WebPageListener;
import com.huawei.browser.viewmodel.listener.WebSettingsDelegate;
import com.huawei.browser.viewmodel.webpage.WebPageViewModel;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.databinding.SingleLiveEvent;
import com.huawei.hicloud.databinding.binder.CompositeItemBinder;
import com.huawei.hicloud.databinding.binder.ConditionalDataBinder;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.binder.ItemBinderBase;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.framework.utils.ResUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomTabMenuViewModel extends MainMenuViewModelImpl {
    private static final String TAG = "CustomTabMenuViewModel";
    @Nullable
    private CustomTabViewModel mMainViewModel;
    @Nullable
    private MenuItemParams mMenuItemParams;

    @Nullable
    private WebPageViewModel mWebPageViewModel;
    @Nullable
    private CustomTabNavBarViewModel mNavBarViewModel;
    /**
     * Lazily cached toolbar height in px; 0 means it has not been read yet.
     */
    private int mToolBarHeight;
    public MutableLiveData<Boolean> isShowShare = new MutableLiveData<>();

    // 当前是否显示自定义菜单项
    public MutableLiveData<Boolean> isShowCustomMenuItems = new MutableLiveData<>();

    // 当前是否显示about信息 默认false
    public MutableLiveData<Boolean> isShowAboutInfo = new MutableLiveData<>();

    // 是否显示非横划菜单 默认false
    public final MutableLiveData<Boolean> showEmuiMainMenu = new MutableLiveData<>();

    // 记录自定义的菜单项，可能有多个
    public MutableLiveData<List<Pair<String, PendingIntent>>> customMenuEntries =
            new MutableLiveData<>();

    // 记录被点击的菜单项
    public SingleLiveEvent<Pair<String, PendingIntent>> customMenuEntry = new SingleLiveEvent<>();

    // 记录是否点了在浏览器中打开
    public SingleLiveEvent<Boolean> openInBrowserEntry = new SingleLiveEvent<>();

    public CustomTabMenuViewModel(Application application, UiChangeViewModel uiChangeViewModel,
        @Nullable WebPageListener webPageListener, Boolean isCastScreen,
        @Nullable TranslateViewModel translateViewModel) {
        super(application, uiChangeViewModel, webPageListener, isCastScreen, translateViewModel);
        // Starts with an empty list so observers of customMenuEntries see no entries rather than
        // null until the caller supplies some.
        customMenuEntries.setValue(new ArrayList<>());
        // getNightModeValue returns false, so the menu is built in day mode at construction.
        updateNightModes(getNightModeValue());
        isShowAboutInfo.setValue(false);
        showEmuiMainMenu.setValue(false);
    }

    /**
     * 前端展示：动态构建ItemViewTypes
     *
     * @return ItemBinder
     */
    public ItemBinder<MenuItemInfo> horizontalMenuItemViewBinder() {
        // The extras are read from the fields when this method runs. Binders built before
        // setMainViewModel, setNavBarViewModel or setWebPageViewModel is called keep the null
        // values.
        return new CompositeItemBinder<>(
            // 1.横向后退
            new MenuItemLayoutBinder(190, R.layout.custom_tab_back_horizontal_menu_item)
                .bindExtra(192, this)
                .bindExtra(184, mMainViewModel)
                .bindExtra(202, mNavBarViewModel), // 2.横向前进
            new MenuItemLayoutBinder(190, R.layout.custom_tab_forward_horizontal_menu_item)
                .bindExtra(192, this)
                .bindExtra(184, mMainViewModel)
                .bindExtra(202, mNavBarViewModel),
            // 3.横向保存网页
            new MenuItemLayoutBinder(190, R.layout.custom_tab_save_page_horizontal_menu_item)
                .bindExtra(192, this)
                .bindExtra(184, mMainViewModel),
            // 4.横向网站设置
            new MenuItemLayoutBinder(190, R.layout.custom_tab_website_setting_horizontal_menu_item)
                .bindExtra(192, this)
                .bindExtra(184, mMainViewModel)
                .bindExtra(329, mWebPageViewModel),
            // 5.横向刷新
            new MenuItemLayoutBinder(190, R.layout.custom_tab_refresh_horizontal_menu_item)
                .bindExtra(192, this)
                .bindExtra(184, mMainViewModel)
                .bindExtra(329, mWebPageViewModel),
            // 6.横向创建书签/桌面快捷方式
            new MenuItemLayoutBinder(190, R.layout.custom_tab_add_to_horizontal_menu_item)
                .bindExtra(192, this),
            // 7.横向页内查找
            new MenuItemLayoutBinder(190, R.layout.custom_tab_find_in_horizontal_page_menu_item)
                .bindExtra(192, this)
                .bindExtra(184, mMainViewModel),
            // 8.横向翻译
            new MenuItemLayoutBinder(190, R.layout.custom_tab_translate_horizontal_menu_item)
                .bindExtra(192, this)
                .bindExtra(184, mMainViewModel));
    }

    /**
     * 前端展示：动态构建ItemViewTypes
     *
     * @return ItemBinder
     */
    public ItemBinder<MenuItemInfo> verticalMenuItemViewBinder() {
        // Items are laid out in the same order as the horizontal binder. For an item that is not
        // horizontal, each MenuItemLayoutBinder accepts it only when the item's vertical layout id
        // equals that binder's layout.
        return new CompositeItemBinder<>(
            // 1.竖向后退
            new MenuItemLayoutBinder(190, R.layout.custom_tab_back_vertical_menu_item)
                .bindExtra(192, this)
                .bindExtra(184, mMainViewModel)
                .bindExtra(202, mNavBarViewModel),
            // 2.竖向前进
            new MenuItemLayoutBinder(190, R.layout.custom_tab_forward_vertical_menu_item)
                .bindExtra(192, this)
                .bindExtra(184, mMainViewModel)
                .bindExtra(202, mNavBarViewModel),
            // 3.竖向保存网页
            new MenuItemLayoutBinder(190, R.layout.custom_tab_save_page_vertical_menu_item)
                .bindExtra(192, this)
                .bindExtra(184, mMainViewModel),
            new MenuItemLayoutBinder(190, R.layout.custom_tab_website_setting_vertical_menu_item)
                .bindExtra(192, this)
                .bindExtra(184, mMainViewModel),
            // 4.竖向刷新
            new MenuItemLayoutBinder(190, R.layout.custom_tab_refresh_vertical_menu_item)
                .bindExtra(192, this)
                .bindExtra(184, mMainViewModel)
                .bindExtra(329, mWebPageViewModel),
            // 5.竖向创建书签/桌面快捷方式
            new MenuItemLayoutBinder(190, R.layout.custom_tab_add_to_vertical_menu_item)
                .bindExtra(192, this),
            // 6.竖向页内查找
            new MenuItemLayoutBinder(190, R.layout.custom_tab_find_in_vertical_menu_item)
                .bindExtra(192, this)
                .bindExtra(184, mMainViewModel),
            // 7.竖向翻译
            new MenuItemLayoutBinder(190, R.layout.custom_tab_translate_vertical_menu_item)
                .bindExtra(192, this)
                .bindExtra(184, mMainViewModel));
    }

    /**
     * 竖向Menu的点击事件
     *
     * @return ClickHandler 点击事件
     */
    public ClickHandler<MenuItemInfo> veticalMenuItemClickHandler() {
        // Clicks are dropped with a log line while the item, the view or mMenuItemParams is null,
        // so setMenuItemParams must run before vertical items do anything.
        return (menuItemInfo, view) -> {
            if (menuItemInfo == null || view == null) {
                Logger.infoLog(TAG, "menuItem or view is null");
                return;
            }
            if (mMenuItemParams == null) {
                Logger.infoLog(TAG, "menuItemParams is null");
                return;
            }
            // The item's action code selects the action, and the shared params carry the context
            // it needs.
            MenuItemController.dispatchClick(menuItemInfo.getActionCode(), mMenuItemParams);
        };
    }

    @Override
    public void setWebSettingsDelegate(@Nullable WebSettingsDelegate delegate) {
        // refresh and showMainMenu read this delegate; while it is null they log and return
        // without acting.
        this.mWebSettingsDelegate = delegate;
    }

    @Override
    public void showOrHideMainMenu() {
        Logger.infoLog(TAG, "showOrHideMainMenu");
        // Animation is switched on here so a user toggle animates; internal hides go through
        // hideMainMenuWithoutAnimation instead.
        withAnimation.setValue(true);
        // If any of the three panels is visible, all of them are hidden. Otherwise the menu opens,
        // and only the opening is reported.
        if (SafeUnbox.unbox(mainMenuShow.getValue())
            || SafeUnbox.unbox(shareShow.getValue())
            || SafeUnbox.unbox(showEmuiMainMenu.getValue())) {
            hideMainMenu();
        } else {
            showMainMenu();
            CustomTabReporter.reportMenu();
        }
    }

    @Override
    public void hideMainMenu() {
        Logger.infoLog(TAG, "hideMainMenu");
        // Only the flag for the current style is cleared, but the share panel is closed in both
        // cases.
        if (canMainMenuUseEmuiStyle()) {
            showEmuiMainMenu.setValue(false);
        } else {
            mainMenuShow.setValue(false);
        }
        setShareShow(false);
    }

    public void hideEmuiMainMenu() {
        // Unlike hideMainMenu, this leaves the share panel and the standard menu flag untouched.
        if (canMainMenuUseEmuiStyle()) {
            showEmuiMainMenu.setValue(false);
        }
    }

    /**
     * 获取ToolBar高度
     *
     * @return px
     */
    public int getToolBarHeight() {
        // The dimension is read on the first call and cached. Because a result of 0 fails the
        // check, a zero size is read again on every call.
        if (mToolBarHeight <= 0) {
            mToolBarHeight =
                    ResUtils.getDimensionPixelSize(
                            AppContextHolder.getAppContext(), R.dimen.offline_tool_bar_height);
        }
        Logger.debugLog(TAG, "getToolBarHeight: toolBarHeight = " + mToolBarHeight);
        return mToolBarHeight;
    }

    /**
     * 获取Menu布局View的上边距
     *
     * @param isNeedStatusBarMargin 是否需要statusBar
     * @return px
     */
    public int getMenuLayoutMarginTopHeight(boolean isNeedStatusBarMargin) {
        // With the EMUI action bar shown, the margin is 0 whatever the argument is. Otherwise it
        // is the status bar height, or 0 when isNeedStatusBarMargin is false.
        if (mMainViewModel != null
                && SafeUnbox.unbox(mMainViewModel.isShowEmuiStyleActionBar.getValue())) {
            return 0;
        }
        int statusBarShowHeight = 0;
        Context context = AppContextHolder.getAppContext();
        if (isNeedStatusBarMargin) {
            statusBarShowHeight = StatusBarUtil.getStatusBarHeightPx(context);
        }
        Logger.debugLog(TAG, "getMenuLayoutMarginTopHeight: statusBarHeight = " +
                statusBarShowHeight);
        return statusBarShowHeight;
    }

    @Override
    public void addBookmark() {
        // The report is sent before the parent class runs its bookmark flow.
        CustomTabReporter.reportAddTab();
        super.addBookmark();
    }

    /**
     * 对外交互的UI的显示判断接口
     *
     * @return 展示true 不展示false
     */
    public boolean isSetupWizardCompleted() {
        return OobeUtil.isSetupWizardCompleted(getApplication());
    }

    @Override
    public void saveOfflinePage() {
        // The menu is hidden before the listener check, so it closes even when the save cannot
        // run.
        hideMainMenuWithoutAnimation();
        if (mWebPageListener == null) {
            Logger.warnLog(TAG, "mWebPageListener is null, saveOfflinePage fail");
            return;
        }
        mWebPageListener.saveOfflinePage();
        CustomTabReporter.reportSave();
    }

    @Override
    public void refresh() {
        Logger.infoLog(TAG, "refresh");
        hideMainMenuWithoutAnimation();
        if (mWebSettingsDelegate == null) {
            Logger.errorLog(TAG, "refresh: mWebSettingsDelegate is null");
            return;
        }
        mWebSettingsDelegate.refresh();
    }

    /**
     * 在浏览器中打开
     */
    public void openInBrowser() {
        hideMainMenuWithoutAnimation();
        // Only the request is published; the observer of openInBrowserEntry performs the actual
        // switch to the browser.
        openInBrowserEntry.setValue(true);
        CustomTabReporter.reportOpenInBrowser();
    }

    /**
     * 展示导览页
     */
    public void showWebSiteCard() {
        hideMainMenuWithoutAnimation();
        if (mWebPageViewModel == null) {
            Logger.errorLog(TAG, "showWebSiteCard, mWebPageViewModel == null");
            return;
        }
        // The page view model receives the current night mode flag so the tips page can match the
        // theme.
        mWebPageViewModel.showOrHideWisdomTipsPage(SafeUnbox.unbox(inNightMode.getValue()));
    }

    /**
     * 点击CCT菜单项回调，需要隐藏菜单，并返回给CCT
     *
     * @param entry 包含了当前菜单项label和PendingIntent
     */
    public void handleMenuItemsClick(@Nullable Pair<String, PendingIntent> entry) {
        // The entry is published before the menu hides, and a null entry is passed on unchanged to
        // observers.
        customMenuEntry.setValue(entry);
        hideMainMenuWithoutAnimation();
    }

    /**
     * 返回自定义菜单项的ItemBinder
     *
     * @return 返回自定义菜单项的ItemBinder
     */
    public ItemBinder<Pair<String, PendingIntent>> customMenuItemViewBinder() {
        // The custom layout receives this view model as an extra, which gives it access to the
        // click handling defined here.
        return new ItemBinderBase<Pair<String,PendingIntent>>(60, R.layout.custom_tab_menu_item)
                .bindExtra(325, this);
    }

    /**
     * 处理自定义菜单点击事件
     *
     * @return 返回自定义菜单点击事件
     */
    public ClickHandler<Pair<String, PendingIntent>> customMenuItemsClickHandler() {
        return (entry, view) -> {
            Logger.infoLog(TAG, "customMenuItemsClickHandler");
            handleMenuItemsClick(entry);
        };
    }

    /**
     * 无动画地隐藏主菜单
     */
    private void hideMainMenuWithoutAnimation() {
        Logger.infoLog(TAG, "hideMainMenuWithoutAnimation");
        // The flag is cleared before hideMainMenu so that observers see the hide without
        // animation.
        withAnimation.setValue(false);
        hideMainMenu();
    }

    private boolean canMainMenuUseEmuiStyle() {
        // Without a tab view model, the standard menu style is used.
        return mMainViewModel != null && mMainViewModel.canMainMenuUseEmuiStyle();
    }

    private void showMainMenu() {
        Logger.infoLog(TAG, "showMainMenu");
        if (mWebSettingsDelegate == null) {
            Logger.errorLog(TAG, "showMainMenu, mWebSettingsDelegate == null");
            return;
        }
        // The current tab's web view data is cleared before the menu flag is set; when there is no
        // current tab, this step is skipped.
        Tab currentTab = mWebSettingsDelegate.getCurrentTab();
        if (currentTab != null) {
            currentTab.clearWebViewData();
        }
        if (canMainMenuUseEmuiStyle()) {
            showEmuiMainMenu.setValue(true);
        } else {
            mainMenuShow.setValue(true);
        }
        setShareShow(false);
        // The clickable states are recomputed from the current URL every time the menu opens.
        setMenuButtonStatus();
    }

    private boolean getNightModeValue() {
        return false;
    }

    @Override
    public void showShareMenu(boolean isFromMainMenu) {
        // A share request from the main menu is ignored if the menu has already closed, for
        // example when the click arrives after a hide.
        if (isFromMainMenu && !SafeUnbox.unbox(mainMenuShow.getValue())) {
            Logger.infoLog(TAG, "mainMenu has hide before click share, exit showShareMenu.");
            return;
        }
        Logger.infoLog(TAG, "showShareMenu");
        // The share panel replaces the main menu without animation; only the standard menu flag is
        // cleared here.
        withAnimation.setValue(false);
        setShareShow(true);
        mainMenuShow.setValue(false);
    }

    public void showAboutInfo() {
        if (isShowAboutInfo == null) {
            Logger.debugLog(TAG, "isShowAboutDialog is null");
            return;
        }
        isShowAboutInfo.setValue(true);
    }

    @NonNull
    public MenuDecoration getMenuDecoration() {
        int itemDecorationWidth =
                ResUtils.getDimensionPixelSize(
                        AppContextHolder.getAppContext(), R.dimen.offline_menu_top_icon_width);
        return new MenuDecoration(itemDecorationWidth);
    }

    private void setMenuButtonStatus() {
        // All flags are reset to false first, so observers never keep a state left over from a
        // previous URL.
        addBookmarkClickable.setValue(false);
        shareClickable.setValue(false);
        refreshClickable.setValue(false);
        String curUrl = getCurrentUrlFromTab();
        // A URL counts as valid when it is non-empty and neither special nor unsupported; only
        // bookmark and share are enabled from this result.
        boolean isValidUrl = !TextUtils.isEmpty(curUrl) && !UrlUtils.isSpecialUrl(curUrl) &&
                !UrlUtils.isNotSupportedUrl(curUrl);
        addBookmarkClickable.setValue(isValidUrl);
        shareClickable.setValue(isValidUrl);
    }

    @Override
    public void showTranslateBar() {
        hideMainMenuWithoutAnimation();
        if (translateViewModel == null) {
            return;
        }
        translateViewModel.showTransBar(true);
        CustomTabReporter.reportTranslate();
    }

    private void setShareShow(boolean isShow) {
        boolean isShareShow = SafeUnbox.unbox(shareShow.getValue());
        // Events are reported only when visibility actually changes. Showing reports 258 for
        // "share_dialog" and 261 for "normal_web_page"; hiding swaps the two codes. The value is
        // written in every case.
        if (isShareShow != isShow) {
            int codeShowShare = isShow ? 258 : 261;
            int codeHideShare = isShow ? 261 : 258;

            EventReporter.getInstance().reportEvent(codeShowShare,
                    "share_dialog");
            EventReporter.getInstance().reportEvent(codeHideShare,
                    "normal_web_page");
        }
        shareShow.setValue(isShow);
    }

    public void setNavBarViewModel(@Nullable CustomTabNavBarViewModel navBarViewModel) {
        mNavBarViewModel = navBarViewModel;
    }

    /**
     * Until this is set, clicks on vertical menu items are logged and dropped.
     */
    public void setMenuItemParams(MenuItemParams menuItemParams) {
        mMenuItemParams = menuItemParams;
    }

    public void setMainViewModel(CustomTabViewModel mainViewModel) {
        mMainViewModel = mainViewModel;
    }

    public void setWebPageViewModel(CustomTabWebPageViewModel webPageViewModel) {
        mWebPageViewModel = webPageViewModel;
    }

    /**
     * 按菜单项的方向选择与其布局匹配的绑定
     */
    private static final class MenuItemLayoutBinder
        extends ConditionalDataBinder<MenuItemInfo> {

        public MenuItemLayoutBinder(int itemVariableId, int layout) {
            super(itemVariableId, layout);
        }

        @Override
        public boolean canHandle(MenuItemInfo item) {
            if (item == null) {
                return false;
            }
            if (item.isHorizontal()) {
                return item.getHorizontalResId() == getLayoutRes(item);
            }
            return item.getVerticalResId() == getLayoutRes(item);
        }
    }
}
