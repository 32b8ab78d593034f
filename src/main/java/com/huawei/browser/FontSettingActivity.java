/*
 * Runs the font size settings screen, with a preview web page whose text zoom follows the scale
 * factor held in the view model. onCreate must run first: it records the starting and default
 * scale factors, builds the preview, prepares the restart dialog and only then starts observing
 * view-model state. Scale changes reach updateTextZoom through an observer. Back and home
 * navigation both pass through confirmRestartIfChanged, which either shows the restart dialog or
 * lets the normal navigation go ahead.
 */
package com.huawei.browser;

import android.app.Application;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.huawei.browser.databinding.SettingFontActivityBinding;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.utils.BrowserRestartManager;
import com.huawei.browser.utils.NightModeUtils;
import com.huawei.browser.viewmodel.FontSettingViewModel;
import com.huawei.browser.webview.BaseWebChromeClientExtension;
import com.huawei.browser.widget.BrowserDialog;
import com.huawei.browser.widget.FontSettingDialog;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.databinding.ViewModelParameterizedProvider;
import com.huawei.hicloud.framework.ui.BaseDialog;
import com.huawei.hicloud.framework.utils.CastScreenUtil;
import com.huawei.hisurf.webview.IHiSurfWebSettingsExtension;
import com.huawei.hisurf.webview.WebView;

/**
 * Font setting
 */
public class FontSettingActivity extends BaseSettingActivity {
    /**
     * Public URL that setupPreviewWebView loads into the preview web view.
     */
    public static final String THEME_FONT_URL = "hwwebview://themefont";
    private static final String LOG_TAG = "FontSettingActivity";
    /**
     * Assigned in onCreate from the parameterized provider, so every method that reads it assumes
     * onCreate has already run.
     */
    private FontSettingViewModel fontSettingViewModel;
    /**
     * Built once by showRebootDialog during onCreate; confirmRestartIfChanged shows the dialog
     * only when this field is non-null.
     */
    private BrowserDialog browserDialog;
    /**
     * Set by setupPreviewWebView and cleared in onDestroy after the view is destroyed; the null
     * checks in applyThemeFont and updateTextZoom guard against observer callbacks after that
     * point.
     */
    @Nullable
    private WebView previewWebView;
    /**
     * Replaced with a new dialog each time the view model asks for the font style dialog, and
     * dismissed first if one is already showing.
     */
    @Nullable
    private FontSettingDialog fontStyleDialog;
    // initial font size when enter browser setting
    private float initialFontSize = 1.0f;
    // default zoom size
    private float defaultFontScale = 1.0f;

    /**
     * A pad-style layout gets the large column type once, and the method returns without observing
     * fold state; otherwise the column type follows every change of the fold-expanded value.
     */
    private void setupColumnType(SettingFontActivityBinding binding) {
        if (SafeUnbox.unbox(uiChangeViewModel.isPadFacade.getValue())) {
            binding.columnFontSize.setColumnType(Configuration.SCREENLAYOUT_SIZE_LARGE);
            return;
        }

        uiChangeViewModel.isFoldScreenExpand.observe(this, expand -> {
            updateColumnForFold(binding, expand);
        });
    }

    // Restart confirmation dialog
    private void showRebootDialog() {
        // Only configures the dialog here; confirmRestartIfChanged shows it and attaches the
        // negative action later, so cancelling completes whichever navigation raised it.
        browserDialog = new BrowserDialog();
        browserDialog.setMessage(getResources().getString(R.string.reboot_after_adjust_font_size))
                .setNegative(getResources().getString(R.string.cancel))
                .setPositive(getResources().getString(R.string.text_settings_ok_button));
        browserDialog.onPositiveClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                Logger.infoLog(LOG_TAG, "onPositiveClick");
                // The chosen size is stored and dispatched before the restart is posted, so the
                // restarted app starts with the new size.
                fontSettingViewModel.setCurrentFontSize();
                fontSettingViewModel.dispatcherFontSize();
                ThreadUtils.postOnUiThread(() -> notifyFontChanged());
                return super.call();
            }

            private void notifyFontChanged() {
                BrowserRestartManager.getInstance().restartWithDefaultDelay();
            }
        });

        // The font style dialog observer is registered here, so it exists only after
        // showRebootDialog has run in onCreate.
        fontSettingViewModel.isShowFontStyleDialog.observe(this, isShow -> {
            updateFontStyleDialog(isShow);
        });
    }

    /**
     * Runs last in onCreate, after setupPreviewWebView, so the first observer callbacks find the
     * preview web view in place.
     */
    private void observeViewModel() {
        fontSettingViewModel.isSystemFontStyle.observe(this, isSystem -> {
            applyThemeFont(isSystem);
        });
        fontSettingViewModel.fontScaleFactor.observe(this, fontScale -> {
            onFontScaleChanged(fontScale);
        });
    }

    private static void updateColumnForFold(SettingFontActivityBinding binding, Boolean expand) {
        Logger.infoLog(LOG_TAG, "isFoldScreenExpand = " + expand);
        // An expanded fold uses the same large column type as a pad; a folded screen gets
        // Integer.MIN_VALUE as its column type.
        if (expand) {
            binding.columnFontSize.setColumnType(Configuration.SCREENLAYOUT_SIZE_LARGE);
        } else {
            binding.columnFontSize.setColumnType(Integer.MIN_VALUE);
        }
    }

    private void updateFontStyleDialog(Boolean isShow) {
        // The old dialog is closed before any new one opens, so at most one font style dialog is
        // on screen; a false value only closes it.
        if (fontStyleDialog != null && fontStyleDialog.isShowing()) {
            fontStyleDialog.dismiss();
        }
        if (isShow) {
            fontStyleDialog = new FontSettingDialog();
            fontStyleDialog.showFontDialog(this, fontSettingViewModel,
                    fontSettingViewModel.getFontSettingItemList("font_style"),
                    getString(R.string.settings_webview_font_style));
        }
    }

    private void setupPreviewWebView(SettingFontActivityBinding binding) {
        previewWebView = binding.fontSettingPreviewWebview;
        previewWebView.setVerticalScrollBarEnabled(false);
        previewWebView.loadUrl(THEME_FONT_URL);
        previewWebView.getView().setBackgroundColor(getColor(R.color.emui_color_subbg));
        // With the dark theme on, the force-dark value depends on screen casting: casting uses the
        // same value as the light theme. The light theme also turns off the web view extension's
        // night mode, and onDestroy sets it back from the app's night mode setting.
        if (DarkModeManager.isDarkThemeEnabled()) {
            if (CastScreenUtil.isCastScreen()) {
                previewWebView.getSettings().setForceDark(0);
            } else {
                previewWebView.getSettings().setForceDark(2);
            }
        } else {
            previewWebView.getSettings().setForceDark(0);
            previewWebView.getHiSurfWebViewExtension().setNightModeEnabled(false);
        }
        // The settings extension can be absent, in which case text-processing items and text drag
        // stay as they are.
        IHiSurfWebSettingsExtension webSettingsExtension = previewWebView.getHiSurfWebSettingsExtension();
        if (webSettingsExtension != null) {
            webSettingsExtension.disableProcessingTextItems();
            webSettingsExtension.setEnableTextDrag(true);
        }
        previewWebView.setWebChromeClientExtension(new BaseWebChromeClientExtension());
    }

    private void applyThemeFont(Boolean isSystem) {
        // Observer callbacks may still arrive after onDestroy has cleared the preview, so the
        // method returns early when the view is gone.
        if (previewWebView == null) {
            return;
        }
        IHiSurfWebSettingsExtension webSettingsExtension = previewWebView.getHiSurfWebSettingsExtension();
        if (webSettingsExtension != null) {
            webSettingsExtension.enableThemeFont(isSystem);
        }
    }

    private void onFontScaleChanged(Float fontScale) {
        // The value passed in is ignored; updateTextZoom reads the scale again from the view
        // model.
        updateTextZoom();
    }

    /**
     * Returns true when the restart dialog was shown, and then the caller must stop its own
     * navigation. The listener becomes the negative action, so "cancel" finishes the pending back
     * or home step. For example, with a starting scale of 1.0 and a current scale of 1.5 the
     * dialog is shown; with equal values the method returns false.
     */
    private boolean confirmRestartIfChanged(@NonNull BaseDialog.OnAction listener) {
        float currentFontSize = SafeUnbox.unbox(fontSettingViewModel.fontScaleFactor.getValue());
        float textZoom = initialFontSize;
        Logger.infoLog(LOG_TAG, "initialFontSize = " + textZoom + ", currentFontSize = " + currentFontSize);

        if (browserDialog != null && Float.compare(textZoom, currentFontSize) != 0) {
            browserDialog.onNegativeClick(listener);
            // Only display dialog if font setting has been changed
            browserDialog.customShow(this);
            return true;
        }
        return false;
    }

    /**
     * Applies the current font scale to the preview text zoom, limited to 75..145 percent
     */
    public void updateTextZoom() {
        // A scale equal to the starting one is swapped for the stored default factor. Otherwise
        // the percentage is truncated and clamped: a scale of 1.5 gives 150 and is clamped to 145,
        // a scale of 0.5 gives 50 and is raised to 75, and a starting scale with a default of 1.0
        // gives 100.
        float fontSize = SafeUnbox.unbox(fontSettingViewModel.fontScaleFactor.getValue());
        float newFontScale = Float.compare(fontSize, initialFontSize) == 0 ? defaultFontScale : fontSize;
        int textZoom = (int) (newFontScale * 100);
        if (textZoom > 145) {
            textZoom = 145;
        } else if (textZoom < 75) {
            textZoom = 75;
        }

        if (previewWebView != null) {
            previewWebView.getSettings().setTextZoom(textZoom);
        }
    }

    @Override
    public void onBackPressed() {
        // If the dialog opens, leaving is deferred until the user picks cancel; if the scale is
        // unchanged, the activity goes back at once.
        if (confirmRestartIfChanged(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                Logger.infoLog(LOG_TAG, "onBackPressed onNegativeClick");
                // A qualified super is needed because a plain super inside the anonymous class
                // would refer to OnAction, not to the activity.
                FontSettingActivity.super.onBackPressed();
                return super.call();
            }
        })) {
            Logger.infoLog(LOG_TAG, "onBackPressed showRestartDialog");
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig, int fixedOrientation) {
        // The screen stays locked to portrait on every configuration change; only the summary
        // width follows the new screen width.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        fontSettingViewModel.setSummaryMaxWidth(newConfig.screenWidthDp);
    }

    @Override
    protected boolean canRotateByOrientation(int requestedOrientation) {
        // Rotation is allowed only when portrait is the orientation being requested, which matches
        // the portrait lock in onResume and onConfigurationChanged.
        return requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SettingFontActivityBinding binding;
        // Disk reads are allowed only while the layout is inflated and bound.
        try (StrictModeContext ignore = StrictModeContext.allowDiskReads()) {
            binding = (SettingFontActivityBinding) DataBindingUtil.setContentView(this, R.layout.setting_font_activity);
            binding.setLifecycleOwner(this);
        }

        fontSettingViewModel = ViewModelParameterizedProvider.of(this).types(Application.class)
                .with(getApplication()).get(FontSettingViewModel.class);
        // Captured once per creation as the baseline for both the restart check and the
        // default-factor swap in updateTextZoom.
        initialFontSize = FontSettingViewModel.getCurrentFontScaleFactor().getValue();
        // initial default zoom size
        defaultFontScale = BrowserPreferenceManager.getInstance().getUniqueFontScaleFactor(1.0f);
        binding.setViewModel(fontSettingViewModel);
        binding.setUiChangeViewModel(uiChangeViewModel);
        setupColumnType(binding);
        initNotchManagerWithActionbar(binding.getRoot(), false);
        initNotchManager(binding.getRoot());
        // The preview has to exist before observeViewModel, whose first callbacks apply the theme
        // font and text zoom to it.
        setupPreviewWebView(binding);
        showRebootDialog();
        observeViewModel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (previewWebView != null) {
            // Puts back the app-wide night mode on the web view extension, which the light-theme
            // preview had turned off, before tearing the view down.
            previewWebView.getHiSurfWebViewExtension().setNightModeEnabled(NightModeUtils.isNightModeEnabled());
            previewWebView.removeAllViews();
            previewWebView.destroy();
            previewWebView = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The home button takes the same restart check as back and returns true while the
            // dialog handles the navigation.
            if (confirmRestartIfChanged(new BaseDialog.OnAction() {
                @Override
                public boolean call() {
                    Logger.infoLog(LOG_TAG, "onOptionsItemSelected onNegativeClick");
                    FontSettingActivity.super.onOptionsItemSelected(item);
                    return super.call();
                }
            })) {
                Logger.infoLog(LOG_TAG, "onOptionsItemSelected showRestartDialog");
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause reports event 261 and resume reports event 258, both with the same page key.
        EventReporter.getInstance().reportEvent(261, "setting_fontsize_page");
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // if user changed system font reset status
        if (fontSettingViewModel.isSystemFontSizeChange()) {
            // Reloads the current scale factor into the view model so the screen reflects the
            // system change instead of the restored state.
            FontSettingViewModel.FontScaleFactor currentlyTextSizeIndex = FontSettingViewModel.getCurrentFontScaleFactor();
            fontSettingViewModel.setTextSizeAndStatus(currentlyTextSizeIndex);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Portrait is requested again on each resume, and the summary width is taken from the
        // current configuration, because onConfigurationChanged may not have run.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        EventReporter.getInstance().reportEvent(258, "setting_fontsize_page");
        fontSettingViewModel.setSummaryMaxWidth(getResources().getConfiguration().screenWidthDp);
    }
}
