/*
 * Shows the main settings list through data binding and turns the view model's LiveData events
 * into actions: opening feedback, opening the help service, resetting orientation and showing the
 * disable-service dialog. onCreate must run first, because it builds the binding, creates the view
 * model, registers the observers and then may switch the browser style back to normal. Each
 * onResume refreshes the view model, reports an event, recomputes a width limit from the current
 * screen width, checks pending feedback and may start a consent query on the network executor. The
 * query result is written to preferences, which decide whether later resumes query again.
 */
package com.huawei.browser;

import android.app.Application;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import app.help.HelpServiceManager;

import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.databinding.SettingMainActivityBinding;
import com.huawei.browser.disableservice.DisableServiceManager;
import com.huawei.browser.external.push.PushClient;
import com.huawei.browser.init.BrowserUiInitializer;
import com.huawei.browser.agreement.promotion.PromotionConsentHelper;
import com.huawei.browser.feedback.FeedbackManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.StartPageEvents;
import com.huawei.browser.utils.HomePageUtils;
import com.huawei.browser.utils.OrientationUtil;
import com.huawei.browser.viewmodel.SettingViewModel;
import com.huawei.browser.viewmodel.SettingViewModelImpl;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.databinding.ViewModelParameterizedProvider;
import consent.model.ConsentSignStatus;

/**
 * Setting activity, show the list of setting items
 *
 */
public class SettingActivity extends BaseSettingActivity {
    /**
     * Request permissions
     */
    public static final int REQUEST_CODE_FEEDBACK_PERMISSION = 2000;

    /**
     * Key to show the tab home page.
     */
    public static final String SHOW_TAB_HOME_PAGE_KEY = "showTabHomePage";

    private static final String TAG = "SettingActivity";

    /**
     * Assigned in onCreate; onResume and onConfigurationChanged use it without a null check, so
     * they rely on onCreate having run first.
     */
    private SettingViewModel viewModel;

    /**
     * Created at the end of onCreate, after initObserver; handleDisableService checks it for null
     * in case an event arrives while it is unset.
     */
    private DisableServiceManager disableServiceHelper;

    /**
     * Called on every onResume, so the preference flag is what stops repeat queries: once
     * queryAgreementStatus records success through onServerStatusQueried, later resumes return
     * here. The query runs on the network IO executor, off the main thread.
     */
    private void queryServerStatus() {
        if (!BrowserPreferenceManager.getInstance().needQueryServerStatus()) {
            return;
        }
        Logger.infoLog(TAG, "The server status needs to be queried.");
        AppExecutors.getInstance().getNetworkIo()
                .promise(SettingActivity::queryAgreementStatus);
    }

    /**
     * Acts only when the style has not been checked and native home mode is on. It then sets the
     * normal style, turns off the tab home page and applies both edits in one call.
     */
    private void resetBrowserStyleIfNeeded() {
        BrowserPreferenceManager preferenceManager = BrowserPreferenceManager.getInstance();
        if (preferenceManager.isBrowserStyleChecked()) {
            return;
        }
        if (!HomePageUtils.isNativeHomeModeEnabled()) {
            Logger.infoLog(TAG, "Home page is not in tab mode");
            return;
        }
        Logger.infoLog(TAG, "Changing browser style to classific mode");
        preferenceManager.setBrowserStyle("browser_style_normal");
        preferenceManager.setTabHomePageEnabled(false);
        preferenceManager.apply();
    }

    /**
     * Static and free of activity state, so it can run on the network thread. Only a non-null
     * status marks the query as done; a failed query (null) leaves the flag set, so the next
     * onResume tries again.
     */
    private static void queryAgreementStatus() {
        ConsentSignStatus signStatus = PromotionConsentHelper.queryConsentWithFailureHandling(false);
        if (signStatus == null) {
            Logger.infoLog(TAG, "query sdk failed.");
        } else {
            // Agreement needs both a sign record and an agreed flag; for example a record-less
            // status that reports agreed still gives false.
            boolean isAgree = signStatus.getHasSignRecord() && signStatus.getAgreed();
            Logger.infoLog(TAG, "query sdk success isAgree: " + isAgree);
            PromotionConsentHelper.saveEnableState(isAgree);
            BrowserPreferenceManager.getInstance().onServerStatusQueried();
        }
    }

    private void showFeedback(Boolean event) {
        if (event) {
            FeedbackManager.getInstance().gotoFeedback3(this);
        }
    }

    /**
     * The event value is ignored; any emission resets the orientation mode.
     */
    private void resetRotation(Boolean event) {
        OrientationUtil.resetOrientationMode(this);
    }

    private void handleDisableService(Boolean event) {
        if (event && disableServiceHelper != null) {
            disableServiceHelper.showDisableServiceDialog();
        }
    }

    private void initObserver() {
        viewModel.gotoFeedback.observe(this, this::showFeedback);
        // In native home mode no help-service observer is registered, so gotoHelpService events
        // have no effect on this screen.
        if (!HomePageUtils.isNativeHomeModeEnabled()) {
            viewModel.gotoHelpService.observe(this, this::handleGotoHelpService);
        }
        viewModel.resetRotationType.observe(this, this::resetRotation);
        viewModel.disableService.observe(this, this::handleDisableService);
    }

    private void handleGotoHelpService(Boolean enable) {
        Logger.infoLog(TAG, "mViewModel.gotoHelpService.observe, enable:" + enable);
        if (enable) {
            // The event is reported before the help service opens, and only for a true value.
            EventReporter.getInstance().reportEvent(534, new StartPageEvents.FromEvent(0));

            HelpServiceManager.getInstance().openHelpService(SettingActivity.this);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig, int fixedOrientation) {
        // Width comes from the resources' current configuration rather than newConfig, the same
        // source onResume uses.
        viewModel.update();
        viewModel.setAccountAndPwdDescViewMaxWidth(getResources().getConfiguration().screenWidthDp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SettingMainActivityBinding binding;
        // Inflation reads from disk, so strict mode allows disk reads for this block only;
        // try-with-resources closes the context and ends the allowance.
        try (StrictModeContext ignored = StrictModeContext.allowDiskReads()) {
            binding =
                   DataBindingUtil
                            .setContentView(this,
                                    R.layout.setting_main_activity);
            // With a lifecycle owner set, LiveData bound in the layout updates the views.
            binding.setLifecycleOwner(this);
        }
        // Types and values are listed in matching order, so SettingViewModelImpl receives the
        // Application and the inherited uiChangeViewModel as its constructor arguments.
        viewModel = ViewModelParameterizedProvider.of(this).types(Application.class, UiChangeViewModel.class)
                .with(getApplication(), uiChangeViewModel)
                .get(SettingViewModelImpl.class);

        binding.setViewModel(viewModel);
        binding.setUiChangeViewModel(uiChangeViewModel);

        initNotchManagerWithActionbar(binding.getRoot(), false);
        // Observers are registered after the view model exists; each is bound to this activity's
        // lifecycle.
        initObserver();
        BrowserUiInitializer.getInstance().init(getApplicationContext());
        PushClient.reportCachedToken();
        disableServiceHelper = new DisableServiceManager(this);

        resetBrowserStyleIfNeeded();
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventReporter.getInstance().reportEvent(261, "setting_page");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        // Only the feedback request code is handled here. Feedback opens again only when the first
        // result is granted; an empty result array (a cancelled request) or a denial does nothing.
        // Any other code goes to the superclass.
        if (requestCode == REQUEST_CODE_FEEDBACK_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                FeedbackManager.getInstance().gotoFeedback3(this);
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        viewModel.update();
        EventReporter.getInstance().reportEvent(258, "setting_page");
        // Recomputed on every resume, so a width change made while the screen was hidden is picked
        // up.
        viewModel.setAccountAndPwdDescViewMaxWidth(getResources().getConfiguration().screenWidthDp);
        FeedbackManager.getInstance().checkPending();
        // Runs last, after the UI refresh; the query itself is asynchronous.
        queryServerStatus();
    }
}
