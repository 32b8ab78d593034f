/*
 * Answers plugin queries about the main browser page by reading through one MainViewModel that may
 * be null. When it is null, every window-state query reports false, the tab and view model lookups
 * return empty or null, and loadUrl does nothing. The three window-state queries share
 * getUiChangeViewModel. The JS API call counts come from a process-wide holder, not from the
 * model.
 */
package com.huawei.browser.plugins.delegate;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.JsApiCallingTimesHolder;
import com.huawei.browser.plugins.JsApiCallingTimesManager;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.tab.TabBuilder;
import com.huawei.browser.tab.TabManager;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.base.utils.SafeUnbox;

import java.util.Optional;

/**
 * The external browsing plugins' view of the main browser page: its current tab, tabs and window
 * state, all read from the main view model.
 */
public class ExternalBrowsingPluginDelegateImpl implements ExternalBrowsingPluginDelegate {
    @Nullable
    private final MainViewModel mainViewModel;

    public ExternalBrowsingPluginDelegateImpl(@Nullable MainViewModel mainViewModel) {
        this.mainViewModel = mainViewModel;
    }

    @Override
    public boolean isInMultiWindowFreeform() {
        // Each flag is read from the UI change view model at call time and is not cached. Without
        // a model the result is false.
        return getUiChangeViewModel()
                .map(model -> SafeUnbox.unbox(model.isInMultiWindowFreeform.getValue())).orElse(false);
    }

    @NonNull
    @Override
    public Optional<Tab> getCurrentTab() {
        return Optional.ofNullable(mainViewModel).map(MainViewModel::getCurrentTab);
    }

    @NonNull
    @Override
    public Optional<MainViewModel> getMainViewModel() {
        return Optional.ofNullable(mainViewModel);
    }

    @NonNull
    @Override
    public JsApiCallingTimesManager getCallingTimesManager() {
        return JsApiCallingTimesHolder.getInstance().getCallingTimesManager();
    }

    @Nullable
    @Override
    public TabManager getTabManager() {
        // Returns null both when the view model is missing and when it has no tab manager, because
        // Optional.map turns a null result into empty.
        return Optional.ofNullable(mainViewModel).map(MainViewModel::getTabManager).orElse(null);
    }

    @Override
    public void loadUrl(String url, boolean isNewTab) {
        if (mainViewModel == null) {
            return;
        }
        // A new tab is built from the URL and opened through the view model. Otherwise the URL
        // loads in the current tab.
        if (isNewTab) {
            mainViewModel.createNewTab(new TabBuilder().setUrl(url));
        } else {
            mainViewModel.onLoadUrl(url);
        }
    }

    /**
     * The main page is not started by another app, so there is no caller intent.
     */
    @NonNull
    @Override
    public Optional<Intent> getCallerIntent() {
        return Optional.empty();
    }

    @Override
    public boolean isInLandScape() {
        return getUiChangeViewModel().map(model -> SafeUnbox.unbox(model.isLandscape.getValue())).orElse(false);
    }

    @Override
    public boolean isFoldScreenExpand() {
        return getUiChangeViewModel()
                .map(model -> SafeUnbox.unbox(model.isFoldScreenExpand.getValue())).orElse(false);
    }

    private Optional<UiChangeViewModel> getUiChangeViewModel() {
        // Optional.map also yields empty when the uiChangeViewModel field is null, so callers fall
        // back to false in that case as well.
        return Optional.ofNullable(mainViewModel).map(model -> model.uiChangeViewModel);
    }
}
