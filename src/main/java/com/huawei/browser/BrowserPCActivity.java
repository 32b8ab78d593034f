/*
 * Runs the browser's main screen in a desktop-style layout with a tab strip, built on the main
 * activity. initBinding inflates the strip layout and prepares the fake dialog, and
 * initMainViewModels puts the menu and main view models into the shared holder. onStartupCreate
 * then binds those view models and the key and mouse listeners into the layout, and starts
 * observing the share-show value, which picks the navigation bar colours. Most view getters and
 * handlers log and then return null or do nothing when the strip binding is absent. Touch dispatch
 * drops URL bar focus on taps outside it, and key dispatch refreshes the menu on one key.
 */
package com.huawei.browser;

import android.app.ActivityManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.huawei.browser.databinding.BrowserMainStripBinding;
import com.huawei.browser.databinding.ViewModelUtil;
import com.huawei.browser.jsbridge.plugins.AppPluginDelegate;
import com.huawei.browser.log.Logger;
import com.huawei.browser.omnibox.OmniboxResultsLayout;
import com.huawei.browser.plugins.BrowserPluginDelegateHolder;
import com.huawei.browser.plugins.delegate.DevicePluginDelegate;
import com.huawei.browser.plugins.delegate.ExternalBrowsingPluginDelegate;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.ui.UrlBar;
import com.huawei.browser.utils.UiUtils;
import com.huawei.browser.utils.StripTabUtil;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.MainViewModelPC;
import com.huawei.browser.viewmodel.impl.MainMenuViewModelImpl;
import com.huawei.browser.widget.MouseButtonListener;
import com.huawei.browser.widget.fakedialog.AdaptiveHeightLinearLayout;
import com.huawei.browser.widget.snackbar.BrowserSnackBarContainer;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.utils.CastScreenUtil;

import org.json.JSONArray;

/**
 * PC版Activity.
 */
public class BrowserPCActivity extends BrowserMainActivity {
    private static final String TAG = "BrowserPCActivity";

    /**
     * Set in initBinding from the inflated strip layout. Every method that reads it checks for
     * null first, then returns null or skips its work.
     */
    @Nullable
    protected BrowserMainStripBinding stripBinding;

    public BrowserPCActivity() {
        super(false);
    }

    /**
     * Factory for obtainViewModel in initMainViewModels. It reads the holder's web page and
     * translate view models at call time, so they must already be set, and isPcMode() here is
     * always true.
     */
    private MainMenuViewModel buildMainMenuViewModel() {
        return new MainMenuViewModelImpl(getApplication(), getUiChangeViewModel(),
                holder.webPageViewModel, isPcMode(), holder.translateViewModel);
    }

    /**
     * Factory for holder.mainViewModel. Each call hands the view model a new plugin delegate
     * holder from getPluginDelegateHolder.
     */
    private MainViewModelPC createMainViewModelPC() {
        return new MainViewModelPC(getApplication(), this, getUiChangeViewModel(),
                holder.webPageViewModel, holder.mainMenuViewModel,
                holder.translateViewModel, getPluginDelegateHolder());
    }

    /**
     * Unboxes the menu view model's share-show value through SafeUnbox. It returns false while
     * that view model is still null, so the colour getters below still have a defined result
     * before initMainViewModels runs.
     */
    private boolean isNightModeOn() {
        if (holder.mainMenuViewModel == null) {
            return false;
        }
        return SafeUnbox.unbox(holder.mainMenuViewModel.shareShow.getValue());
    }

    /**
     * Ties the share-show LiveData to this activity's lifecycle. It must run after
     * initMainViewModels, otherwise it only logs and no observer is added.
     */
    private void initShareObserver() {
        if (holder.mainMenuViewModel == null) {
            Logger.c(TAG, "initShareObserver, holder.mainMenuViewModel == null");
            return;
        }
        holder.mainMenuViewModel.shareShow.observe(this, this::onShareShowChanged);
    }

    /**
     * Only a UrlBar, an OmniboxResultsLayout or the strip search bar are hit-tested; any other
     * view, or null, gives false. The view's window position is compared with the event's X and Y.
     */
    private boolean isTouchInsideUrlBar(View v, MotionEvent event) {
        boolean res = false;
        if (v != null && (v instanceof UrlBar || v instanceof OmniboxResultsLayout
                || v.getId() == R.id.strip_search_bar)) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The bounds are strict. For a view at window position (100, 50) that is 400 by 40,
            // only 100 < x < 500 and 50 < y < 90 count, so a touch at (100, 60) on the left edge
            // counts as outside.
            if ((event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom)) {
                res = true;
            }
        }
        return res;
    }

    /**
     * Builds the same view model type as createMainViewModelPC, but passes the uiChangeViewModel
     * field instead of calling getUiChangeViewModel(). getMainViewModelPC uses it as its factory.
     */
    private MainViewModelPC createMainViewModelForStrip() {
        return new MainViewModelPC(getApplication(), this, uiChangeViewModel,
                holder.webPageViewModel, holder.mainMenuViewModel,
                holder.translateViewModel, getPluginDelegateHolder());
    }

    /**
     * Logs the new value and re-applies the system UI; the value itself is not passed on.
     */
    private void onShareShowChanged(Boolean change) {
        Logger.p(TAG, "enter initShareObserver change = " + change);
        updateSystemUi();
    }

    /**
     * One MouseButtonListener instance is shared as the generic-motion listener (mouse and similar
     * pointer events) for the PC menu panels, the strip search bar and the translate content. It
     * runs last in setViewModelInBinding.
     */
    protected void setExtraSetting() {
        MouseButtonListener mouseButtonListener = new MouseButtonListener();
        if (stripBinding == null) {
            Logger.c(TAG, "setExtraSetting, mStripTabBinding == null");
            return;
        }
        stripBinding.mainMenuPcLayout.mainMenuContainer.setOnGenericMotionListener(mouseButtonListener);
        stripBinding.mainMenuPcLayout.actionsMenuBackground.setOnGenericMotionListener(mouseButtonListener);
        stripBinding.mainMenuPcLayout.mainMenuToolsBox.toolsBox.setOnGenericMotionListener(mouseButtonListener);
        stripBinding.webPageStrip.searchBar.setOnGenericMotionListener(mouseButtonListener);
        stripBinding.webPageStrip.translateContainer.content.setOnGenericMotionListener(mouseButtonListener);
    }

    /**
     * Called from onStartupCreate after the superclass has filled the holder. Any view model still
     * null at that point is bound as null.
     */
    protected void setViewModelInBinding() {
        if (stripBinding == null) {
            Logger.c(TAG, "setViewModelInBinding, mStripTabBinding == null");
            return;
        }

        stripBinding.setWebPageViewModel(holder.webPageViewModel);

        MainViewModelPC mainViewModelPC = getMainViewModelPC();

        stripBinding.setMainViewModel(mainViewModelPC);
        stripBinding.setNavBarViewModel(holder.mainNavBarViewModel);
        stripBinding.setSearchViewModel(holder.searchViewModel);
        stripBinding.setMainMenuViewModel(holder.mainMenuViewModel);
        stripBinding.setStripTabViewModel(holder.tabSwitcherViewModel);
        stripBinding.setUiChangeViewModel(uiChangeViewModel);

        // Key presses in the URL bar go to a listener that holds this activity, and the bar's text
        // input is delegated to the search view model.
        stripBinding.webPageStrip.urlBar.setOnKeyListener(new UrlBarKeyListener(this));
        stripBinding.webPageStrip.urlBar.setDelegate(holder.searchViewModel);
        setExtraSetting();
    }

    @Override
    protected void initStripTabListener() {
        if (holder.tabSwitcherViewModel == null) {
            Logger.u(TAG, "initStripTabListener mainViewModel is null!");
            return;
        }
        if (stripBinding == null) {
            Logger.c(TAG, "initStripListener, mStripTabBinding == null");
            return;
        }
        View stripLayout = stripBinding.stripTab.stripLayout;
        // The strip width is only known after a layout pass. This listener therefore waits for the
        // first global layout, passes the width to StripTabUtil, and then removes itself so the
        // dimensions are set once.
        stripLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                StripTabUtil.initDimensions(stripLayout.getWidth(), BrowserPCActivity.this);
                try {
                    // Removal failures are logged and swallowed, so a layout callback never throws
                    // out of the view tree.
                    stripLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } catch (Exception e) {
                    Logger.c(TAG, "exception while removing global-layout-listener");
                }
            }
        });
    }

    @Override
    public void onStartupCreate(boolean isFirstCreated) {
        // The superclass startup runs first so the holder's view models exist before they are
        // bound and observed below.
        super.onStartupCreate(isFirstCreated);
        setViewModelInBinding();
        initShareObserver();

        // Reports a fixed event id with no extra data on each startup create.
        EventReporter.getInstance().reportEvent(698, null);
    }

    @Override
    @NonNull
    protected BrowserPluginDelegateHolder getPluginDelegateHolder() {
        // A new holder and a new app delegate are built on every call.
        return new BrowserPluginDelegateHolder() {
            @NonNull
            @Override
            public AppPluginDelegate getAppPluginDelegate() {
                return new AppPluginDelegate() {
                    @Override
                    public void goBack() {
                        // Back navigation is posted to the UI thread, because the plugin may call
                        // goBack from another thread.
                        ThreadUtils.runOnUiThread(BrowserPCActivity.this::onBackPressed);
                    }

                    // Option requests start and end with no effect in this layout.
                    @Override
                    public void requestOptionBegin(@NonNull String modelName, @Nullable JSONArray args) {
                    }

                    @Override
                    public void requestOptionEnd(@NonNull String modelName, @Nullable JSONArray args) {
                    }
                };
            }

            @Nullable
            @Override
            public DevicePluginDelegate getDevicePluginDelegate() {
                // The field is read each time the getter is called, so the holder returns whatever
                // delegate the activity holds then, which may be null.
                return BrowserPCActivity.this.devicePluginDelegate;
            }

            @Nullable
            @Override
            public ExternalBrowsingPluginDelegate getExternalBrowserPluginDelegate() {
                return BrowserPCActivity.this.browserPluginDelegate;
            }
        };
    }

    @Override
    @Nullable
    protected ViewGroup getMainMenuContainer() {
        if (stripBinding == null) {
            Logger.c(TAG, "getBrowserShareContainerView, mStripTabBinding == null");
            return null;
        }
        return stripBinding.mainMenuPcLayout.mainMenuShare.browserShareContainer;
    }

    @Override
    protected void initMainViewModels() {
        // Both view models are obtained through ViewModelUtil with this activity as owner. The
        // menu one is created first because createMainViewModelPC passes holder.mainMenuViewModel
        // on.
        holder.mainMenuViewModel = ViewModelUtil
                .obtainViewModel(this, MainMenuViewModel.class, this::buildMainMenuViewModel);
        holder.mainViewModel = ViewModelUtil.obtainViewModel(this, MainViewModelPC.class,
                this::createMainViewModelPC);
    }

    @Override
    protected void onWebPageReleased() {
        if (stripBinding == null || holder.webPageViewModel == null) {
            return;
        }
        // Points the web page bottom bar observer at the strip layout's bottom bar, AG bar and
        // translate containers. The fourth container is passed as null.
        holder.webPageViewModel.initWebPageBottomBarObserver(this,
                stripBinding.webPageStrip.bottomBarContainer, stripBinding.webPageStrip.agBarContainer,
                stripBinding.webPageStrip.translateLayout, null);
    }

    @Override
    protected int getNightNavigationBarColorRes() {
        // With no menu view model, isNightModeOn is false, so this yields navbar_bg_night_pad.
        return isNightModeOn() ? R.color.navbar_bg_night : R.color.navbar_bg_night_pad;
    }

    @Override
    protected int getNavigationBarColorRes() {
        return isNightModeOn() ? R.color.navbar_bg : R.color.emui_white_bg;
    }

    @Nullable
    @Override
    protected BrowserSnackBarContainer getWebPageSnackBarContainer() {
        if (stripBinding == null) {
            Logger.c(TAG, "getUrlBar mBinding is null.");
            return null;
        }
        return stripBinding.webPageStrip.webPageSnackbarContainer;
    }

    @Nullable
    @Override
    protected View getTranslateBarMore() {
        return stripBinding == null ? null : stripBinding.webPageStrip.translateContainer.translateBarMore;
    }

    @Nullable
    @Override
    protected View getUrlBarView() {
        if (stripBinding == null) {
            Logger.c(TAG, "getUrlBar, mStripTabBinding == null");
            return null;
        }
        return stripBinding.webPageStrip.urlBar;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (holder.mainMenuViewModel == null) {
            Logger.c(TAG, "mMainMenuViewModel is null!");
            return super.dispatchKeyEvent(event);
        }
        // Refreshes the menu only on the down press of key code 135 and only while no menu view is
        // showing. The event still goes on to the superclass in every case, so the refresh never
        // consumes it.
        if (event.getKeyCode() == 135 && event.getAction() == KeyEvent.ACTION_DOWN
                && !holder.mainMenuViewModel.isMenusViewShowing()) {
            holder.mainMenuViewModel.refresh();
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (stripBinding == null) {
            Logger.c(TAG, "mStripTabBinding is null");
            return super.dispatchTouchEvent(ev);
        }
        // On a press outside a focused URL bar, the bar loses focus and its keyboard is hidden
        // before normal dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View urlBarView = stripBinding.webPageStrip.urlBar;
            if (urlBarView.hasFocus() && !isTouchInsideUrlBar(urlBarView, ev)) {
                urlBarView.clearFocus();
                UiUtils.hideKeyboardForView(urlBarView);
            }
            return super.dispatchTouchEvent(ev);
        }
        // All other actions skip the superclass dispatch. They go to the window first and fall
        // back to onTouchEvent only if the window did not consume them.
        return getWindow().superDispatchTouchEvent(ev) || onTouchEvent(ev);
    }

    @Override
    public void enterKeyPressed() {
        if (holder.mainViewModel == null) {
            Logger.c(TAG, "enterKeyPressed, holder.mainViewModel == null");
            return;
        }
        // The URL is loaded even when the binding is null; only the focus move below is skipped
        // then.
        holder.mainViewModel.loadUrl();
        if (stripBinding == null) {
            Logger.c(TAG, "enterKeyPressed, mStripTabBinding == null");
            return;
        }
        stripBinding.webPageStrip.urlBar.clearFocus();
        // Focus moves to the strip's focus view so the URL bar does not take it back.
        stripBinding.stripTab.focusView.requestFocus();
    }

    @Override
    @Nullable
    protected View getLocationBar() {
        return stripBinding == null ? null : stripBinding.webPageStrip.webPageLocationBarContainer;
    }

    @Override
    protected void initBinding() {
        super.initBinding();
        // Replaces the content view with the strip layout after the superclass binding is set up.
        stripBinding = DataBindingUtil.setContentView(this, R.layout.browser_main_strip);
        // Runs before the null check below because initFakeDialog does its own null check.
        initFakeDialog();
        if (stripBinding == null) {
            return;
        }
        // Lets LiveData-backed expressions in the layout follow this activity's lifecycle.
        stripBinding.setLifecycleOwner(this);
    }

    /**
     * Empty in this layout, so nothing is updated for shortcuts.
     */
    @Override
    protected void updateSystemUiForShortcut() {
    }

    /**
     * Empty in this layout, so no news feed media is released.
     */
    @Override
    protected void releaseNewsFeedMedia() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.p(TAG, "onCreate");
        // Cast screen status is set before super.onCreate, except during automated monkey runs.
        if (!ActivityManager.isUserAMonkey()) {
            CastScreenUtil.setCastScreenStatus(true);
        }
        super.onCreate(savedInstanceState);
    }

    protected MainViewModelPC getMainViewModelPC() {
        // Obtains the main view model for the strip binding with this activity as owner, using
        // createMainViewModelForStrip as the factory.
        return ViewModelUtil.obtainViewModel(this, MainViewModelPC.class, this::createMainViewModelForStrip);
    }

    @Override
    protected void urlBarRequestFocus(int showKeyboardDelay) {
        Logger.p(TAG, "urlBarRequestFocus");
        View urlBar = getUrlBarView();
        if (urlBar == null) {
            Logger.c(TAG, "urlBarRequestFocus, urlBarView == null");
            return;
        }
        urlBar.requestFocus();
        // The keyboard is requested only when it is not already showing for the URL bar, so a
        // second call does not open it twice.
        if (!UiUtils.isKeyboardShowing(this, urlBar)) {
            UiUtils.showKeyboard(urlBar);
        }
    }

    protected void initFakeDialog() {
        Logger.p(TAG, "initFakeDialog");
        if (stripBinding == null) {
            Logger.c(TAG, "initFakeDialog, mStripTabBinding == null");
            return;
        }
        AdaptiveHeightLinearLayout fakeDialogContent = stripBinding.webPageStrip.fakeDialogLayout.fakeDialogContent;
        // Gives the strip's adaptive-height content view to the fake dialog info held by
        // uiChangeViewModel.
        uiChangeViewModel.fakeDialogInfo.init(fakeDialogContent);
    }

    @Override
    protected boolean isPcMode() {
        // Always true. buildMainMenuViewModel passes it to the menu view model.
        return true;
    }
}
