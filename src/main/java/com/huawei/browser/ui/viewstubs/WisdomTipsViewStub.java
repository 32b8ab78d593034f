/*
 * Inflates the wisdom tips detail page from its view stub only when getWebInfoLayoutBinding is
 * first called. The inflate listener binds the web page view model, the wisdom tips view model
 * taken from it, and the UI change and menu view models. Later calls reuse the stored binding and
 * return its webInfoContent.
 */
package com.huawei.browser.ui.viewstubs;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.browser.databinding.WebInfoLayoutBinding;
import com.huawei.browser.databinding.WisdomTipsDetailPageLayoutBinding;
import com.huawei.browser.log.Logger;
import com.huawei.browser.metrics.StartupMetrics;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.webpage.WebPageViewModel;

/**
 * ViewStub which manage page of WisdomTips.
 */

public class WisdomTipsViewStub {
    private static final String TAG = "WisdomTipsViewStub";
    private final ViewStub viewStub;
    private final LifecycleOwner lifecycleOwner;
    private final WebPageViewModel webPageViewModel;
    private final MainMenuViewModel mainMenuViewModel;
    private final UiChangeViewModel uiChangeViewModel;
    /**
     * Null until the stub's inflate listener binds the inflated view; inflateWisdomTips returns
     * early once it is set.
     */
    @Nullable
    private WisdomTipsDetailPageLayoutBinding wisdomTipsBinding;

    public WisdomTipsViewStub(ViewStub viewStub, LifecycleOwner lifecycleOwner, MainMenuViewModel mainMenuViewModel,
            WebPageViewModel webPageViewModel, UiChangeViewModel uiChangeViewModel) {
        this.viewStub = viewStub;
        this.lifecycleOwner = lifecycleOwner;
        this.mainMenuViewModel = mainMenuViewModel;
        this.webPageViewModel = webPageViewModel;
        this.uiChangeViewModel = uiChangeViewModel;
    }

    /**
     * Skips inflation when a binding already exists, because a view stub can be inflated only
     * once.
     */
    private void inflateWisdomTips() {
        if (wisdomTipsBinding != null) {
            return;
        }
        StartupMetrics.getInstance().measureBegin("inflateWisdomTipsViewStub");
        // The listener is set before inflate() since the binding is created inside that callback.
        viewStub.setOnInflateListener(this::onWisdomTipsInflated);
        viewStub.inflate();
    }

    /**
     * If DataBindingUtil.bind returns null, the method returns before any view model is set and
     * the startup measurement begun in inflateWisdomTips is not ended.
     */
    private void onWisdomTipsInflated(ViewStub viewStub, View inflatedView) {
        wisdomTipsBinding = (WisdomTipsDetailPageLayoutBinding) DataBindingUtil.bind(inflatedView);
        if (wisdomTipsBinding == null) {
            Logger.w(TAG, "binding is null!");
            return;
        }
        wisdomTipsBinding.setWebPageViewModel(webPageViewModel);
        // The wisdom tips view model comes from webPageViewModel, so that constructor argument
        // must be non-null by the time the stub inflates.
        wisdomTipsBinding.setWisdomTipsViewModel(webPageViewModel.getWisdomTipsViewModel());
        wisdomTipsBinding.setUiChangeViewModel(uiChangeViewModel);
        wisdomTipsBinding.setMainMenuViewModel(mainMenuViewModel);
        wisdomTipsBinding.setLifecycleOwner(lifecycleOwner);
        StartupMetrics.getInstance().measureEnd("inflateWisdomTipsViewStub");
    }

    /**
     * Get web info layout binding of wisdom tips.
     *
     * @return {@link WebInfoLayoutBinding}
     */
    @Nullable
    public WebInfoLayoutBinding getWebInfoLayoutBinding() {
        // Calling the getter is what triggers the inflation; it returns null only when the bind
        // produced no binding.
        inflateWisdomTips();
        return wisdomTipsBinding == null ? null : wisdomTipsBinding.webInfoContent;
    }
}
