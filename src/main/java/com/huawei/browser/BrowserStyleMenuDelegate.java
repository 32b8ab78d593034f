/*
 * Decides which browser style is in effect, browser_style_normal or browser_style_chrome, and
 * shows the main-menu and toolbox popups. The static methods read and write
 * BrowserPreferenceManager. getBrowserStyle follows a fixed precedence: cast screen, font scale,
 * first-run migration, user choice, server config, then the stored or default value. It may
 * persist its answer, so calling it can change later reads. The instance side holds one
 * PopupWindow reference at a time: each show call first hides the current one, builds a data-bound
 * view and posts the actual display to the anchor, and the dismiss listener clears the matching
 * MainMenuViewModel flag.
 */
package com.huawei.browser;

import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.huawei.browser.databinding.MainMenuPopupLayoutBinding;
import com.huawei.browser.databinding.MainMenuPopupToolboxLayoutBinding;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.grs.utils.GrsAttrUtils;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.utils.HomePageUtils;
import com.huawei.browser.utils.LocaleDirectionUtils;
import com.huawei.browser.utils.OrientationUtil;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.MainNavBarViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.webpage.WebPageViewModel;
import com.huawei.browser.widget.OnNonRepeatClickListener;
import com.huawei.feedskit.common.base.utils.FontUtil;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.databinding.utils.AccessibilityUtil;
import com.huawei.hicloud.framework.utils.CastScreenUtil;
import com.huawei.hicloud.framework.utils.DeviceUtils;
import com.huawei.hicloud.framework.utils.MultiWindowUtils;
import com.huawei.hicloud.framework.utils.ResUtils;

public class BrowserStyleMenuDelegate {
    private static final String TAG = "BrowserStyleMenuDelegate";

    /**
     * getStyleMenuState returns these values. The values 1 and 2 are also what getBrowserStyleId
     * returns, which lets that id be compared directly with the server value read through
     * getInt().
     */
    private static final int STATE_NONE = 0;
    private static final int STATE_ENABLED = 1;
    private static final int STATE_RECOMMENDED = 2;

    @NonNull
    private LayoutInflater inflater;

    @NonNull
    private BrowserMainActivity activity;

    /**
     * The popup this delegate currently owns, whether main menu or toolbox. It is null when there
     * is none and is reset to null by hidePopMainMenu, so one hide call covers both kinds.
     */
    @Nullable
    private PopupWindow popupWindow = null;

    /**
     * The activity serves as lifecycle owner for the bindings and as context for dimension and
     * device lookups. The inflater is used for every popup layout.
     */
    BrowserStyleMenuDelegate(@NonNull BrowserMainActivity activity,
            @NonNull LayoutInflater inflater) {
        Logger.infoLog(TAG, "create ChromeStyleMenuDelegate");
        this.inflater = inflater;
        this.activity = activity;
    }

    /**
     * Builds the popup and schedules its display, returning before it is visible. isPopMainMenu
     * only matters together with supportsWideMenu: when both are true, MATCH_PARENT is chosen,
     * otherwise WRAP_CONTENT.
     */
    private PopupWindow createPopupWindow(View view, @NonNull View anchor,
            boolean isPopMainMenu) {
        final int menuWidth = isPopMainMenu && supportsWideMenu()
                ? ViewGroup.LayoutParams.MATCH_PARENT
                : ViewGroup.LayoutParams.WRAP_CONTENT;
        // The constructor order is view, width, height, focusable, so the fixed menu dimension
        // fills the width slot and the chosen layout constant fills the height slot. Focus is off
        // while accessibility is enabled and on otherwise.
        final PopupWindow popupWindow = new PopupWindow(view,
                ResUtils.getDimensionPixelSize(activity, R.dimen.chrome_menu_width), menuWidth,
                !AccessibilityUtil.isAccessibilityEnabled(activity.getApplication()));
        popupWindow.setAnimationStyle(R.style.pop_animation);
        int offsetHorizontal = ResUtils.getDimensionPixelSize(activity, R.dimen.cs_16_dp);
        // Mirrors the 16 dp horizontal shift for right-to-left layouts; for example, 48 px becomes
        // -48 px.
        if (LocaleDirectionUtils.isRtlLayoutDirection()) {
            offsetHorizontal = -offsetHorizontal;
        }
        // Pad-style devices use 43 dp and others 38 dp. The value is negated below, which moves
        // the popup up by that amount from showAsDropDown's default position under the anchor.
        int offsetVertical = DeviceUtils.isPadFacade(activity)
                ? ResUtils.getDimensionPixelSize(activity, R.dimen.cs_43_dp)
                : ResUtils.getDimensionPixelSize(activity, R.dimen.cs_38_dp);
        // Copies into effectively final locals so the posted lambda can capture them.
        int finalOffsetHorizontal = offsetHorizontal;
        int finalOffsetVertical = -offsetVertical;
        // Posting defers the show to a later pass of the anchor's message queue. When called on
        // the UI thread, this lets the caller set the background, outside-touch behaviour and
        // dismiss listener on the returned window before it appears.
        anchor.post(
                () -> showPopupWindowSafely(popupWindow, anchor, finalOffsetHorizontal,
                        finalOffsetVertical));
        return popupWindow;
    }

    /**
     * Reads the raw stored value, without the precedence rules of getBrowserStyle. It returns 1
     * for browser_style_chrome and 2 for anything else, including null.
     */
    public static int getBrowserStyleId() {
        int browserStyle = TextUtils.equals(
                BrowserPreferenceManager.getInstance().getDesktopRedDotSwitchPath(),
                "browser_style_chrome") ? STATE_ENABLED : STATE_RECOMMENDED;
        return browserStyle;
    }

    /**
     * Get browser style.
     *
     * @return browser style
     */
    @NonNull
    public static String getBrowserStyle() {
        // Cast screen takes precedence over every stored, user or server setting.
        if (CastScreenUtil.isCastScreen()) {
            Logger.infoLog(TAG, "It is cast screen, only use normal style.");
            return "browser_style_normal";
        }

        if (FontUtil.isUsingSuperLargestSysFontScale()) {
            Logger.infoLog(TAG, "It is super largest font scale, only use chrome style.");
            return "browser_style_chrome";
        }

        // First-run migration runs while the style is not yet marked initialized. If native home
        // mode is on, normal style is stored, auto switch is turned off, and normal is returned at
        // once, skipping the server check.
        BrowserPreferenceManager preferenceUtil = BrowserPreferenceManager.getInstance();
        if (!preferenceUtil.isBrowserStyleInitialized()) {
            preferenceUtil.resetBrowserStyleFlag();
            if (HomePageUtils.isNativeHomeModeEnabled()) {
                Logger.infoLog(TAG, "Changing browser style to classic mode");
                preferenceUtil.setBrowserStyle("browser_style_normal");
                preferenceUtil.setBrowserStyleAutoSwitch(false);
                return "browser_style_normal";
            } else {
                Logger.infoLog(TAG, "Home page is not support, it's not classic mode before update");
            }
        }

        // The value of getDesktopRedDotSwitchPath is treated as the stored style here. Null means
        // nothing is stored yet, so the region default is both used and persisted.
        String browserStyle = BrowserPreferenceManager.getInstance().getDesktopRedDotSwitchPath();
        if (browserStyle == null) {
            browserStyle = getDefaultBrowserStyle();
            BrowserPreferenceManager.getInstance().setBrowserStyle(browserStyle);
        }

        // A user-set style wins over any server configuration.
        if (BrowserPreferenceManager.getInstance().isBrowserStyleUserSet()) {
            return browserStyle;
        }

        // Server value 0 falls back to the region default, which is returned through the last
        // line. Value 1 forces browser_style_chrome and any other value forces
        // browser_style_normal. For example, with normal stored and server value 1, chrome is
        // written and returned.
        if (BrowserPreferenceManager.getInstance().hasBrowserStyleServerConfig()) {
            int serverConfig = BrowserPreferenceManager.getInstance().getInt();
            Logger.infoLog(TAG, "hasBrowserStyleServerConfig serverStyle: " + serverConfig);
            if (serverConfig == 0) {
                browserStyle = getDefaultBrowserStyle();
                BrowserPreferenceManager.getInstance().setBrowserStyle(browserStyle);
            } else {
                final String serverConfigStyle =
                        (serverConfig == 1)
                                ? "browser_style_chrome"
                                : "browser_style_normal";
                // Writes only when the stored value differs, so an unchanged style causes no
                // preference write.
                if (!TextUtils.equals(browserStyle, serverConfigStyle)) {
                    BrowserPreferenceManager.getInstance()
                            .setBrowserStyle(serverConfigStyle);
                }
                return serverConfigStyle;
            }
        }

        return browserStyle;
    }

    /**
     * Normal style when the device location equals "CN", chrome style for any other location.
     */
    private static String getDefaultBrowserStyle() {
        return StringUtils.equals(GrsAttrUtils.getDevLoc(), "CN")
                ? "browser_style_normal"
                : "browser_style_chrome";
    }

    /**
     * Whether browser use chrome style.
     *
     * @return chrome style flag
     */
    public static boolean isChromeStyle() {
        // This goes through getBrowserStyle, so the check can also persist a style as a side
        // effect.
        String browserStyle = getBrowserStyle();
        return "browser_style_chrome".equals(browserStyle);
    }

    /**
     * The wide main menu is used only in landscape, and only when the window is not freeform
     * multi-window, the device is not a pad, and a fold screen is not expanded.
     */
    private boolean supportsWideMenu() {
        return OrientationUtil.isScreenLandscape()
                && !MultiWindowUtils.isInMultiWindowFreeform(activity)
                && !DeviceUtils.isPadDevice(activity)
                && !DeviceUtils.isFoldScreenExpansionState(activity);
    }

    /**
     * Get style menu state.
     *
     * @return style menu state
     */
    public static int getStyleMenuState() {
        // If the style config is not synced or its menu config is 0, return STATE_NONE.
        if (!BrowserPreferenceManager.getInstance().isBrowserStyleConfigSynced()
                || BrowserPreferenceManager.getInstance().getBrowserStyleMenuConfig() == 0) {
            return STATE_NONE;
        }

        // If user not set and the current style matches the server value, return STATE_RECOMMENDED.
        if (!BrowserPreferenceManager.getInstance().isBrowserStyleUserSet()
                && getBrowserStyleId() == BrowserPreferenceManager.getInstance().getInt()) {
            return STATE_RECOMMENDED;
        }

        // All remaining cases return STATE_ENABLED. For example, a synced config, no user choice,
        // stored chrome (id 1) and server value 2 give STATE_ENABLED.
        return STATE_ENABLED;
    }

    /**
     * showAsDropDown can throw BadTokenException when the activity's window token is no longer
     * valid. The error is logged and the popup simply stays hidden.
     */
    private static void showPopupWindowSafely(PopupWindow popupWindow, View view, int offsetX,
            int offsetY) {
        try {
            popupWindow.showAsDropDown(view, offsetX, offsetY);
        } catch (WindowManager.BadTokenException exception) {
            Logger.errorLog(TAG, "BadTokenException happening " + exception.getMessage());
        }
    }

    /**
     * Called from the main menu's dismiss listener, so mainPopMenuShow is reset however the popup
     * was closed. A null model is skipped.
     */
    private static void dismissMainPopMenu(MainMenuViewModel mainMenuViewModel) {
        if (mainMenuViewModel != null) {
            mainMenuViewModel.mainPopMenuShow.setValue(false);
        }
    }

    /**
     * Toolbox counterpart of dismissMainPopMenu, resetting mainPopToolboxShow.
     */
    private static void dismissToolboxPopup(MainMenuViewModel mainMenuViewModel) {
        if (mainMenuViewModel != null) {
            mainMenuViewModel.mainPopToolboxShow.setValue(false);
        }
    }

    /**
     * Restore default browser style.
     */
    public static void restoreDefaultBrowserStyle() {
        // Stores the region default and turns auto switch off, then reads back through
        // getBrowserStyle. Its cast-screen, font, user-set and server rules may still override the
        // default. Event 6011 carries whether that effective style is chrome.
        String browserStyle = getDefaultBrowserStyle();
        BrowserPreferenceManager.getInstance().setBrowserStyle(browserStyle);
        BrowserPreferenceManager.getInstance().setBrowserStyleAutoSwitch(false);
        browserStyle = getBrowserStyle();
        Logger.infoLog(TAG, "restore browser style = " + browserStyle);
        boolean isRecommendChrome = "browser_style_chrome".equals(browserStyle);
        BrowserDispatcher.getInstance().send(6011, isRecommendChrome);
    }

    /**
     * Dismiss main pop menu.
     */
    public void hidePopMainMenu() {
        Logger.infoLog(TAG, "hidePopMainMenu");
        if (null == popupWindow) {
            return;
        }

        // Dismissing fires the listener set in the show methods, which resets the view model flag.
        // A popup whose posted show has not yet run is not showing, so it is only dropped here.
        if (popupWindow.isShowing()) {
            Logger.infoLog(TAG, "PopupWindow is showing, begin dismiss.");
            popupWindow.dismiss();
        }

        // Clearing the reference makes later calls return early until a new popup is shown.
        popupWindow = null;
    }

    /**
     * Show pop main menu with style which Chrome uses.
     *
     * @param anchor anchor of pop window
     * @param mainNavBarViewModel nav bar view model
     * @param mainViewModel main view model
     * @param mainMenuViewModel main menu view model
     * @param webPageViewModel web page view model
     * @param uiChangeViewModel ui change view model
     */
    public void showPopMainMenu(@NonNull View anchor,
            @Nullable MainNavBarViewModel mainNavBarViewModel,
            @Nullable MainViewModel mainViewModel,
            @Nullable MainMenuViewModel mainMenuViewModel,
            @Nullable WebPageViewModel webPageViewModel,
            @NonNull UiChangeViewModel uiChangeViewModel) {
        Logger.infoLog(TAG, "showPopUp showPopMainMenu");
        // Hiding first keeps a single popup referenced and resets the flag of the one being
        // replaced.
        hidePopMainMenu();
        // Inflated without a parent; the binding root becomes the popup content.
        MainMenuPopupLayoutBinding binding = DataBindingUtil.inflate(inflater,
                R.layout.main_menu_popup_layout, null, true);
        // The lifecycle owner lets LiveData-bound fields in the layout update while the activity
        // is active.
        binding.setLifecycleOwner(this.activity);
        // Closes the menu before toggling the wisdom tips page. The toggle needs both models and
        // passes the night-mode flag, unboxed from LiveData.
        binding.websiteSetting.setOnClickListener(new OnNonRepeatClickListener() {
            @Override
            public void onNoRepeatClick(View v) {
                hidePopMainMenu();
                if (mainMenuViewModel != null && webPageViewModel != null) {
                    webPageViewModel
                            .showOrHideWisdomTipsPage(SafeUnbox
                                    .unbox(mainMenuViewModel.inNightMode.getValue()));
                }
            }
        });
        binding.setMainViewModel(mainViewModel);
        binding.setMainMenuViewModel(mainMenuViewModel);
        binding.setMainNavBarviewModel(mainNavBarViewModel);
        binding.setWebPageViewModel(webPageViewModel);
        binding.setUiChangeViewModel(uiChangeViewModel);
        // Assigned before the posted show runs, so the settings below take effect before display.
        popupWindow = createPopupWindow(binding.getRoot(), anchor, true);
        // A transparent background together with outside touch lets a tap outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow
                .setOnDismissListener(() -> dismissMainPopMenu(mainMenuViewModel));
    }

    /**
     * Show chrome pop toolbox.
     *
     * @param anchor anchor of pop window
     * @param mainViewModel main view model
     * @param mainMenuViewModel main menu view model
     * @param uiChangeViewModel ui change view model
     */
    public void showPopToolbox(@NonNull View anchor,
            @Nullable MainViewModel mainViewModel,
            @Nullable MainMenuViewModel mainMenuViewModel, UiChangeViewModel uiChangeViewModel) {
        Logger.infoLog(TAG, "showPopUp showPopToolbox");
        // Shares the same field and hide call as the main menu, so opening the toolbox closes an
        // open main menu, and the reverse.
        hidePopMainMenu();
        MainMenuPopupToolboxLayoutBinding binding = DataBindingUtil
                .inflate(inflater, R.layout.main_menu_popup_toolbox_layout, null, true);
        binding.setLifecycleOwner(this.activity);
        binding.setMainViewModel(mainViewModel);
        binding.setMainMenuViewModel(mainMenuViewModel);
        binding.setUiChangeViewModel(uiChangeViewModel);
        // Passing false keeps WRAP_CONTENT sizing. Unlike the main menu, no background drawable or
        // outside touch is set here.
        popupWindow = createPopupWindow(binding.getRoot(), anchor, false);
        popupWindow.setOnDismissListener(() -> dismissToolboxPopup(mainMenuViewModel));
    }
}
