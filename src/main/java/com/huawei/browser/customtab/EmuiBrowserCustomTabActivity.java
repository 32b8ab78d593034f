/*
 * A Custom Tab activity variant that applies a platform system theme and, during onCreate, picks
 * one of three title-bar setups from the client's userDefineStyle. With hide-title on, the
 * toolbar's EMUI-style bar flag, the location bar and the system action bar are all hidden. When
 * the style does not ask for the page-title-only EMUI bar, the toolbar model's own bar is shown
 * instead. Otherwise the system action bar is wrapped in CustomTabActionBarWrapper, wired to the
 * menu, back and search handlers and handed to the view model; the wrapper then receives page
 * titles and anchors the menu and search popups.
 */
package com.huawei.browser.customtab;

import android.app.ActionBar;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.customtab.manager.CustomTabActionBarWrapper;
import com.huawei.browser.databinding.ViewModelUtil;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.StatusBarUtil;
import com.huawei.browser.viewmodel.CustomTabViewModel;
import com.huawei.browser.viewmodel.EmuiCustomTabViewModel;
import com.huawei.hicloud.base.utils.RomUtils;

import java.util.Optional;

public class EmuiBrowserCustomTabActivity extends BrowserCustomTabActivity {
    private static final String TAG = "EmuiBrowserCustomTabActivity";
    @Nullable
    private CustomTabActionBarWrapper emuiActionBar = null;

    /**
     * Emui mode init actionbar
     * need hide system emui startup action Bar.
     * realize the title bar action bar binding.
     * hide location bar
     */
    private void initEmuiStyleActionBar() {
        // Hide-title takes priority over the EMUI bar settings.
        if (isHideTitleEnabled()) {
            Logger.infoLog(TAG, "need hide emui style actionBar");
            if (customTabToolBarViewModel == null) {
                Logger.errorLog(TAG, "initEmuiStyleActionBar, mToolBarViewModel == null");
                return;
            }
            customTabToolBarViewModel.isEmuiStyleActionBarVisible.setValue(false);
            // hide fixed position locationBar
            if (customTabViewModel != null) {
                customTabViewModel.setEmuiLocationBarVisibility(false, false);
            }
            // The platform action bar can be absent, so it is hidden only when getActionBar
            // returns one.
            Optional.ofNullable(getActionBar()).ifPresent(ActionBar::hide);
            return;
        }

        // Page-title-only and EMUI style must both be set; otherwise the toolbar model shows its
        // own bar and the system bar is left untouched.
        if (!shouldShowEmuiActionBar()) {
            Logger.infoLog(TAG, "can not show Emui style actionBar");
            if (customTabToolBarViewModel == null) {
                Logger.errorLog(TAG, "initEmuiStyleActionBar, mToolBarViewModel == null");
                return;
            }
            customTabToolBarViewModel.isEmuiStyleActionBarVisible.setValue(true);
            return;
        }

        com.huawei.hicloud.framework.ui.ActionBar actionBar = getActionBarWrapper();
        if (actionBar == null) {
            Logger.infoLog(TAG, "actionBar is null");
            return;
        }
        initEmuiActionBar(actionBar);
    }

    private void initEmuiActionBar(@NonNull com.huawei.hicloud.framework.ui.ActionBar actionBar) {
        // All three binding objects are required; if any is missing, emuiActionBar stays null, and
        // anchors and titles fall back to the base class.
        if (customTabBinding == null || customTabViewModel == null || customTabToolBarViewModel == null) {
            Logger.errorLog(TAG, "data binding is in abnormal state and then exit");
            return;
        }
        Logger.infoLog(TAG, "initialize EMUI style action bar");
        emuiActionBar = new CustomTabActionBarWrapper(actionBar, customTabToolBarViewModel, this);
        emuiActionBar.setShowMenuButtonClickListener(view -> onShowMenuClicked(view));
        emuiActionBar.setBackButtonClickListener(view -> onBackClicked(view));
        emuiActionBar.setShowSearchButtonClickListener(view -> onSearchClicked(view));
        customTabViewModel.setActionBar(emuiActionBar);
        // Notch handling is set up against the binding root once the wrapper exists.
        initNotchManagerWithActionbar(customTabBinding.getRoot(), false);
    }

    private void applyOpenAppDirectly() {
        if (userDefineStyle == null) {
            return;
        }
        if (customTabViewModel != null) {
            customTabViewModel.setOpenAppDirectly(userDefineStyle.isOpenAppDirectly());
        }
    }

    /**
     * Builds the model from the activity's current helper view models, intent data and night-mode
     * flag; it is passed as the factory to ViewModelUtil.obtainViewModel.
     */
    private EmuiCustomTabViewModel createEmuiViewModel() {
        return new EmuiCustomTabViewModel(getApplication(), this, uiChangeViewModel, customTabWebPageViewModel,
                customTabMenuViewModel, false, translateViewModel, intentDataProvider, isNightModeEnabled,
                createBrowserPluginDelegateHolder());
    }

    private void onShowMenuClicked(View v) {
        if (customTabToolBarViewModel != null) {
            customTabToolBarViewModel.customTabShowMenu();
        }
    }

    private void onBackClicked(View v) {
        if (customTabViewModel != null) {
            customTabViewModel.back();
        }
    }

    private void onSearchClicked(View v) {
        if (customTabToolBarViewModel != null) {
            customTabToolBarViewModel.goToSearchPage();
        }
    }

    private boolean isHideTitleEnabled() {
        return userDefineStyle != null && userDefineStyle.isEnableHideTitle();
    }

    private void updateEmuiTitle(String title) {
        if (emuiActionBar != null) {
            emuiActionBar.setTitle(title);
        }
    }

    private boolean shouldShowEmuiActionBar() {
        return userDefineStyle != null && userDefineStyle.isOnlyShowPageTitle() && userDefineStyle.isEmuiStyle();
    }

    /**
     * Incognito is offered only while the title bar is not hidden.
     */
    @Override
    protected boolean isIncognitoSupported() {
        return !isHideTitleEnabled();
    }

    @Override
    protected Class<? extends CustomTabViewModel> getViewModelClass() {
        return EmuiCustomTabViewModel.class;
    }

    @Override
    @Nullable
    protected View getShowMenuAnchor() {
        // Popups anchor to the wrapper's buttons only while the EMUI bar is in use; otherwise the
        // base class supplies the anchor.
        if (emuiActionBar != null && shouldShowEmuiActionBar()) {
            return emuiActionBar.getShowMenuButton();
        }
        return super.getShowMenuAnchor();
    }

    @Override
    @Nullable
    protected View getShowSearchAnchor() {
        if (emuiActionBar != null && shouldShowEmuiActionBar()) {
            return emuiActionBar.getShowSearchButton();
        }
        return super.getShowSearchAnchor();
    }

    @Override
    CustomTabViewModel createCustomTabViewModel() {
        return ViewModelUtil.obtainViewModel(this, EmuiCustomTabViewModel.class,
                () -> createEmuiViewModel());
    }

    @Override
    protected void setStatusBarTextBlack(boolean isBlack) {
        // Nothing happens unless the style extends content into the status bar; in that case true
        // is passed, so the text is set black.
        if (userDefineStyle == null || !userDefineStyle.isEnableExtendToStatusBar()) {
            return;
        }
        StatusBarUtil.setStatusBarTextBlack(this, true);
    }

    @Override
    protected void setTransparentStatusBar() {
        if (userDefineStyle == null || !userDefineStyle.isEnableExtendToStatusBar()) {
            return;
        }
        StatusBarUtil.setTranslucentStatusBar(this);
    }

    /**
     * A no-op override, so this variant applies no action bar background of its own.
     */
    @Override
    protected void setActionBarBackground() {
    }

    @Override
    protected void initViewModelObserver() {
        super.initViewModelObserver();
        if (customTabWebPageViewModel != null) {
            // updateEmuiTitle ignores titles while emuiActionBar is null, which is the case in the
            // hide-title and non-EMUI setups.
            customTabWebPageViewModel.title.observe(this, this::updateEmuiTitle);
        }
    }

    @Override
    protected void setMetaDataTheme() {
        // getIdentifier returns 0 when the resource is missing, which drives the fallback: Honor
        // ROMs try the Magic theme first, then the EMUI theme, and if both are 0 the manifest
        // theme stays.
        int theme = 0;
        if (RomUtils.isHonor()) {
            theme = getResources().getIdentifier("androidhnext:style/Theme.Magic.WithActionBar",
                    null, null);
        }
        if (theme == 0) {
            Logger.infoLog(TAG, "not honor theme, try to get emui theme. ");
            theme = getResources().getIdentifier("androidhwext:style/Theme.Emui.WithActionBar",
                    null, null);
        }
        if (theme != 0) {
            setTheme(theme);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.infoLog(TAG, "onCreate()");
        // The theme is set before super.onCreate so the views inflated there use it; the action
        // bar setup runs afterwards because it reads userDefineStyle, the view models and the
        // binding that the base setup provides.
        setMetaDataTheme();
        super.onCreate(savedInstanceState);
        initEmuiStyleActionBar();
        applyOpenAppDirectly();
    }
}
