/*
 * Inflates the language tips layout lazily, the first time MainViewModel.isLanguageTipsOpen
 * reports true, and binds the three view models and the lifecycle owner to it. The constructor
 * registers the observer, and onLanguageTipsOpenChanged inflates the stub. The inflate listener
 * then calls bindLanguageTipsView, and StartupMetrics times the inflation. After the first
 * inflation, later changes to the flag do nothing in this class.
 */
package com.huawei.browser.ui.viewstubs;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.browser.databinding.LanguageTipsLayoutBinding;
import com.huawei.browser.log.Logger;
import com.huawei.browser.metrics.StartupMetrics;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.base.utils.SafeUnbox;

/**
 * LanguageTipsViewStub Class
 */
public class LanguageTipsViewStub {
    private static final String TAG = "LanguageTipsViewStub";

    private final ViewStub viewStub;
    private final LifecycleOwner lifecycleOwner;
    private final MainMenuViewModel mainMenuViewModel;
    private final MainViewModel mainViewModel;
    private final UiChangeViewModel uiChangeViewModel;
    /**
     * Null until the stub has been inflated and bound; it stays null if binding fails.
     */
    @Nullable
    private LanguageTipsLayoutBinding binding;

    public LanguageTipsViewStub(ViewStub viewStub, LifecycleOwner lifecycleOwner, MainMenuViewModel mainMenuViewModel,
        MainViewModel mainViewModel, UiChangeViewModel uiChangeViewModel) {
        this.mainMenuViewModel = mainMenuViewModel;
        this.mainViewModel = mainViewModel;
        this.uiChangeViewModel = uiChangeViewModel;
        this.viewStub = viewStub;
        this.lifecycleOwner = lifecycleOwner;
        mainViewModel.isLanguageTipsOpen.observe(lifecycleOwner,
            isLanguageTipsOpen -> onLanguageTipsOpenChanged(isLanguageTipsOpen));
    }

    private void onLanguageTipsOpenChanged(Boolean isLanguageTipsOpen) {
        // Inflates only when nothing is bound yet, the stub is still in its parent (inflate
        // removes it, so getParent then returns null) and the flag is true. A second inflation is
        // never attempted, even if an earlier bind failed.
        if (binding == null && viewStub.getParent() != null && SafeUnbox.unbox(isLanguageTipsOpen)) {
            StartupMetrics.getInstance().measureBegin("inflateLanguageTipsViewStub");
            // The listener must be set before inflate(), because ViewStub calls it synchronously
            // from inside inflate().
            viewStub.setOnInflateListener((inflatedViewStub, inflated) ->
                bindLanguageTipsView(inflatedViewStub, inflated));
            viewStub.inflate();
            StartupMetrics.getInstance().measureEnd("inflateLanguageTipsViewStub");
        }
    }

    private void bindLanguageTipsView(ViewStub inflatedViewStub, View inflated) {
        binding = DataBindingUtil.bind(inflated);
        if (binding == null) {
            Logger.warnLog(TAG, "languageTipsLayoutBinding binding is null!");
            return;
        }
        binding.setMainViewModel(mainViewModel);
        binding.setUiChangeViewModel(uiChangeViewModel);
        binding.setMainMenuViewModel(mainMenuViewModel);
        // Setting the lifecycle owner lets LiveData used in the layout's binding expressions
        // update the views.
        binding.setLifecycleOwner(lifecycleOwner);
    }
}
