/*
 * Manages a shortcut search page that is inflated lazily from a ViewStub. From construction on, it
 * observes the main view model's shortcutSearchVisible flag. It also installs a URL bar listener
 * on the search view model, even before any view exists. The first visible emission on a device
 * that can start fast view preloads a quick app and inflates the page once. Binding then wires in
 * the view models, the URL bar key handling and delegate, and a flag that tells whether the
 * default language is Chinese.
 */
package com.huawei.browser.ui.viewstubs;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.browser.UrlBarKeyListener;
import com.huawei.browser.databinding.ShortcutSearchPageLayoutBinding;
import com.huawei.browser.log.Logger;
import com.huawei.browser.metrics.StartupMetrics;
import com.huawei.browser.ui.BaseUrlBarListener;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.ShortcutSearchViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.feedskit.common.base.utils.FastViewUtil;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.concurrent.utils.Optional;

import java.util.Locale;

/**
 * 搜索页ViewStub.
 *
 */
public class ShortcutSearchPageViewStub {

    private static final String TAG = "ShortcutSearchPageViewStub";
    private final ViewStub viewStub;

    @Nullable
    private ShortcutSearchPageLayoutBinding binding;
    private final LifecycleOwner lifecycleOwner;
    @Nullable
    private final UrlBarKeyListener.KeyPressedHandler keyPressedHandler;
    @Nullable
    private final ShortcutSearchViewModel shortcutSearchViewModel;
    private final MainMenuViewModel mainMenuViewModel;
    private final MainViewModel mainViewModel;
    private final UiChangeViewModel uiChangeViewModel;

    /**
     * ShortcutSearchPageViewStub 初始化.
     *
     * @param shortcutSearchViewStub 快捷搜索ViewStub
     * @param lifecycleOwner LifecycleOwner
     * @param keyPressedHandler 处理搜索页面的物理键盘事件
     * @param shortcutSearchViewModel 快捷搜索ViewModel
     * @param mainMenuViewModel 主页菜单ViewModel
     * @param mainViewModel mainViewModel
     * @param uiChangeViewModel uiChangeViewModel
     */
    public ShortcutSearchPageViewStub(
            ViewStub shortcutSearchViewStub,
            LifecycleOwner lifecycleOwner,
            @Nullable UrlBarKeyListener.KeyPressedHandler keyPressedHandler,
            @Nullable ShortcutSearchViewModel shortcutSearchViewModel,
            MainMenuViewModel mainMenuViewModel, MainViewModel mainViewModel,
            UiChangeViewModel uiChangeViewModel) {
        this.viewStub = shortcutSearchViewStub;
        this.lifecycleOwner = lifecycleOwner;
        this.keyPressedHandler = keyPressedHandler;
        this.shortcutSearchViewModel = shortcutSearchViewModel;
        this.mainMenuViewModel = mainMenuViewModel;
        this.mainViewModel = mainViewModel;
        this.uiChangeViewModel = uiChangeViewModel;

        // mainViewModel is dereferenced here, so it must be non-null; any value it already holds
        // is delivered once the owner is active.
        mainViewModel.shortcutSearchVisible
                .observe(lifecycleOwner, this::onShortcutSearchVisibleChanged);
        // The listener goes onto the view model at construction, so the view model can query URL
        // bar text before the page is inflated.
        bindUrlBarListener();
    }

    private void inflateViewStub() {
        // 避免重复Inflate
        if (binding != null) {
            return;
        }
        StartupMetrics.getInstance().measureBegin("inflateShortcutSearchPageViewStub");
        viewStub.setOnInflateListener((stub, inflatedView) -> onViewStubInflated(stub, inflatedView));
        viewStub.inflate();
        Logger.p(TAG, "ShortcutSearchPageViewStub has inflate!");
    }

    private void onShortcutSearchVisibleChanged(Boolean isVisible) {
        // This checks the LiveData's current value rather than the delivered argument; a false or
        // missing value leaves the page uninflated.
        if (!SafeUnbox.unbox(mainViewModel.shortcutSearchVisible.getValue())) {
            Logger.p(TAG, "inVisible");
            return;
        }
        // When fast view cannot start, nothing is inflated; a later true emission checks again.
        if (!FastViewUtil.couldStartFastView(AppContextHolder.getAppContext())) {
            Logger.p(TAG, "not support fast app!");
            return;
        }
        // The preload runs on every qualifying true emission, while inflateViewStub returns early
        // after the first successful inflation.
        FastViewUtil.preloadQuickApp(AppContextHolder.getAppContext(), null);
        inflateViewStub();
    }

    private void bindUrlBarListener() {
        if (shortcutSearchViewModel == null) {
            Logger.p(TAG, "shortcutSearchViewModel is null");
            return;
        }
        shortcutSearchViewModel.setUrlBarListener(new BaseUrlBarListener() {
            @Override
            @NonNull
            public String getUrlBarSelectedText() {
                // An empty string stands in for the selection before inflation or after a failed
                // bind.
                if (binding == null) {
                    return "";
                }
                return getSelectedContent(binding.urlBar);
            }

            @Override
            @NonNull
            public String getUrlBarText() {
                // The text comes from the view model rather than the view, with "" as the
                // fallback.
                String urlBarText = Optional.ofNullable(shortcutSearchViewModel)
                    .map(ShortcutSearchViewModel::getUrlBarText)
                    .orElse("");
                Logger.b(TAG, "getUrlBarText: " + urlBarText);
                return urlBarText;
            }

            @Override
            @NonNull
            public String getSearchWebPageSelectedText() {
                // This page has no web page content, so both web page text getters always return
                // an empty string.
                return "";
            }

            @Override
            @NonNull
            public String getSearchWebPageText() {
                return "";
            }
        });
    }

    private void onViewStubInflated(ViewStub viewStub, View inflatedView) {
        binding = DataBindingUtil.bind(inflatedView);
        if (binding == null) {
            Logger.u(TAG, "inflateShortcutSearchPageViewStub binding is null!");
            return;
        }
        binding.setViewModel(shortcutSearchViewModel);
        binding.setMainViewModel(mainViewModel);
        binding.setUiChangeViewModel(uiChangeViewModel);
        binding.setMainMenuViewModel(mainMenuViewModel);
        binding.setLifecycleOwner(lifecycleOwner);
        // Physical key presses in the URL bar are routed to keyPressedHandler.
        binding.urlBar.setOnKeyListener(new UrlBarKeyListener(keyPressedHandler));
        binding.urlBar.setDelegate(shortcutSearchViewModel);
        Locale appLocale = Locale.getDefault();
        // Lower-casing with Locale.US keeps the comparison independent of the device locale's case
        // rules; e.g. language "zh" gives true and "en" gives false. The flag is computed once, at
        // inflation.
        boolean isChinaLanguage = TextUtils.equals(appLocale.getLanguage().toLowerCase(Locale.US), "zh");
        binding.setIsChinaLanguage(isChinaLanguage);

        StartupMetrics.getInstance().measureEnd("inflateShortcutSearchPageViewStub");
    }
}
