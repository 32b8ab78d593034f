/*
 * Agreement page for the safe browse service. Agree turns the service on and cancel leaves it as
 * it is. Both record the choice in clickResult and go through onBackPressed, which reports the
 * choice and then either rebuilds the browser, when launched with EXTRA_FROM_SERVICE_MODE_AGREE
 * set, or opens the jump page with no transition. Font scale changes from the shared
 * UiChangeViewModel and configuration changes both hand the binding to the view model to adjust
 * the layout.
 */
package com.huawei.browser;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.huawei.browser.agreement.ServiceModeManager;
import com.huawei.browser.base.BaseBrowserUiActivity;
import com.huawei.browser.databinding.SafeBrowseAgreeActivityBinding;
import com.huawei.browser.databinding.ViewModelUtil;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.SafeBrowseSettingsUtils;
import com.huawei.browser.utils.UserAgreementActivityUtils;
import com.huawei.browser.viewmodel.SafeBrowseAgreeViewModel;
import com.huawei.browser.widget.safebrowser.SafeBrowserGuideDialogUtil;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.secure.android.common.intent.SafeIntent;

/**
 * 智慧安全协议页.
 */
public class SafeBrowseAgreeActivity extends BaseBrowserUiActivity {
    private static final String LOG_TAG = "SafeBrowseAgreeActivity";
    @NonNull
    private SafeBrowseAgreeActivityBinding binding;
    private SafeBrowseAgreeViewModel viewModel;
    /**
     * 点击结果.
     */
    private String clickResult = "3";

    public final static String EXTRA_FROM_SERVICE_MODE_AGREE = "from_service_mode_agree";

    /**
     * Factory given to ViewModelUtil.obtainViewModel to build the view model with the Application.
     */
    private SafeBrowseAgreeViewModel createViewModel() {
        return new SafeBrowseAgreeViewModel(getApplication());
    }

    /**
     * The scale value is not passed on; only the binding is handed to the view model.
     */
    private void onFontScaleChanged(Float scale) {
        viewModel.fontScaleOrScreenChange(binding);
    }

    /**
     * 同意.
     *
     * @param view  view点
     */
    public void agreeClick(final View view) {
        Logger.infoLog(LOG_TAG, "agreeClick");
        this.clickResult = "0";
        // The service is turned on before navigation starts, so the page reached next already sees
        // it on.
        SafeBrowseSettingsUtils.openSafeBrowseService(true);
        onBackPressed();
    }

    /**
     * 取消.
     *
     * @param view  view点
     */
    public void cancelClick(View view) {
        Logger.infoLog(LOG_TAG, "cancelClick");
        this.clickResult = "1";
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Reported first, with clickResult holding the last button choice.
        SafeBrowserGuideDialogUtil.reportGuideOperate("6", clickResult);
        SafeIntent safeIntent = new SafeIntent(getIntent());
        // super.onBackPressed is not called, so the page is left only through the rebuild or the
        // launched jump page.
        if (safeIntent.getBooleanExtra(EXTRA_FROM_SERVICE_MODE_AGREE, false)) {
            ServiceModeManager.getInstance().rebuildBrowserOnUiThread();
        } else {
            UserAgreementActivityUtils.launchJumpPage(this, true);
            // Zero animation resources make the switch to the jump page immediate.
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger.infoLog(LOG_TAG, "onConfigurationChanged");
        viewModel.fontScaleOrScreenChange(binding);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try (StrictModeContext ignored = StrictModeContext.allowDiskReads()) {
            binding = DataBindingUtil.setContentView(this, R.layout.safe_browse_agree_activity);
            binding.setLifecycleOwner(this);
        }

        binding.setUiChangeViewModel(uiChangeViewModel);
        initNotchManagerWithActionbar(binding.getRoot(), true);
        initNotchManager(binding.getRoot());

        viewModel = ViewModelUtil.obtainViewModel(this, SafeBrowseAgreeViewModel.class, this::createViewModel);
        binding.setViewModel(viewModel);
        // Observed only after viewModel and binding are set, because LiveData may deliver the
        // current value at once and the callback uses both.
        uiChangeViewModel.fontScale.observe(this, this::onFontScaleChanged);
    }
}
