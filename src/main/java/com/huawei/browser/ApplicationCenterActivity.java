/*
 * Hosts a web page, whose URL comes from the launching intent, in a SimpleWebView driven by an
 * ApplicationCenterViewModel that can also send the user to feedback. onCreate inflates the layout
 * and reads the web view and URL before it builds the view model, which needs both. onDestroy
 * hands the same web view back to the view model for teardown.
 */
package com.huawei.browser;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.huawei.browser.databinding.ApplicationCenterActivityBinding;
import com.huawei.browser.feedback.FeedbackManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.viewmodel.ApplicationCenterViewModel;
import com.huawei.browser.webview.SimpleWebView;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.databinding.ViewModelParameterizedProvider;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.secure.android.common.intent.SafeIntent;

/**
 * Application center activity
 *
 */
public class ApplicationCenterActivity extends BaseSettingActivity {
    private static final String TAG = "ApplicationCenterActivity";

    /**
     * the key of Application center url
     */
    public static final String APPLICATION_CENTER_URL_KEY = "application_center_url";

    @Nullable
    private ApplicationCenterActivityBinding binding;

    @Nullable
    private String url;

    @Nullable
    private SimpleWebView webView;

    private ApplicationCenterViewModel viewModel;

    /**
     * Must run only after webView and url are assigned, since both are passed to initWebView here.
     */
    private void initViewModel() {
        Logger.infoLog(TAG, "initViewModel");
        viewModel = ViewModelParameterizedProvider.of(this)
            .types(Application.class)
            .with(getApplication()).get(ApplicationCenterViewModel.class);
        viewModel.initWebView(webView, url, uiChangeViewModel, this);
        // The observer is tied to this activity's lifecycle, so it stops receiving values once the
        // activity is destroyed. Only a true value opens the feedback screen.
        viewModel.gotoFeedback.observe(this, gotoFeedback -> {
                if (gotoFeedback) {
                    FeedbackManager.getInstance().gotoFeedback3(this);
                }
            });
    }

    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        try (StrictModeContext ignored = StrictModeContext.allowDiskReads()) {
            binding = DataBindingUtil.setContentView(this, R.layout.application_center_activity);
            binding.setLifecycleOwner(this);
        }
        // The intent is wrapped in SafeIntent, and the extra is read through IntentUtils rather
        // than directly from getIntent().
        SafeIntent intent = new SafeIntent(getIntent());
        webView = binding.applicationCenterWebview;
        url = IntentUtils.safeGetStringExtra(intent, APPLICATION_CENTER_URL_KEY);
        initViewModel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown uses the web view captured in onCreate, so this depends on onCreate having
        // completed.
        viewModel.destroyViewModel(webView);
    }
}
