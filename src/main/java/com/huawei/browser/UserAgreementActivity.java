/*
 * Drives the user agreement start page. onCreate goes straight to the jump page when the agreement
 * was already agreed locally or signing is skipped; otherwise it reports a failed check and shows
 * the start page or dialog, and sign() routes the result to agree or reject handling. Agreeing
 * sets the service mode, records the agreement, sets up the layout and signs the news feed
 * agreement, whose callbacks hide the content and then start the safe-download agreement activity
 * on the UI thread. Rejecting, when notification push is allowed, offers a trial mode dialog:
 * confirming agrees with basic service and cancelling rejects and finishes.
 */
package com.huawei.browser;

import android.app.ActivityManager;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.huawei.browser.agreement.AgreementSignMgr;
import com.huawei.browser.agreement.NewsFeedAgreementSignMgr;
import com.huawei.browser.agreement.PersonalizedAdsDataManager;
import com.huawei.browser.agreement.ServiceModeManager;
import com.huawei.browser.agreement.ValueAddedServicesHandler;
import com.huawei.browser.agreement.browser.state.AgreementStateManager;
import com.huawei.browser.agreement.widget.TrialModeConfirmDialog;
import com.huawei.browser.databinding.UserAgreementActivityBinding;
import com.huawei.browser.download.safedownload.SafeDownloadAgreeUtil;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.utils.UserAgreementActivityUtils;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.UserAgreementViewModel;
import com.huawei.browser.webapps.NoNeedInstallAppCheckResult;
import com.huawei.browser.webapps.WebappActivityHelper;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.databinding.ViewModelParameterizedProvider;
import com.huawei.hicloud.framework.ui.BaseDialog;

public class UserAgreementActivity extends BaseAgreementActivity {
    private static final String TAG = "UserAgreementActivity";
    /**
     * Null until initBinding runs on the agree path; hideContent and finishAgreement only log an
     * error while it is null.
     */
    @Nullable
    private UserAgreementViewModel viewModel;
    @NonNull
    private final ValueAddedServicesHandler signHelper = new ValueAddedServicesHandler();

    /**
     * Full agreement from the start page: reports protocol data "1", whereas accepting trial mode
     * in the dialog reports "0" and "1" for the same event.
     */
    private void agreeInStartPage() {
        Logger.info(TAG, "agreeInStartPage");
        PersonalizedAdsDataManager.getInstance().doAgree(false);
        agreeToDo(true);
        EventReporter.getInstance().reportEvent(587,
                new MetricsDataModel.ProtocolServiceData("1"));
    }

    private void agreeToDo(final boolean isAgreeFullService) {
        Logger.info(TAG, "agreeToDo");
        // Mode 1 means full service and mode 0 the trial path.
        ServiceModeManager.getInstance().setServiceMode2(isAgreeFullService ? 1 : 0);
        signHelper.agree();
        AgreementStateManager.getInstance().sendAgreeSignEvent(this);
        // The layout and view model are set up before the news feed signing, so its hide and
        // finish callbacks find a view model to update.
        initBinding();
        NewsFeedAgreementSignMgr.getInstance().signNewsFeedAgreement(this, createHideCallback(), createSignCallback());
        overridePendingTransition(0, 0);
    }

    private void hideContent() {
        if (viewModel != null) {
            viewModel.isVisible.setValue(false);
        } else {
            Logger.error(TAG, "mViewModel is null.");
        }
    }

    private void hideContentOnUiThread() {
        ThreadUtils.runOnUiThread(() -> hideContent());
    }

    private void finishAgreement() {
        if (viewModel != null) {
            viewModel.isVisible.setValue(Boolean.FALSE);
        } else {
            Logger.error(TAG, "mViewModel is null.");
        }

        SafeDownloadAgreeUtil.startAgreeActivity(this);
        overridePendingTransition(0, 0);
    }

    /**
     * The sign result is not used: the activity hides the content and starts the safe-download
     * agreement the same way for either value.
     */
    private void finishAgreementOnUiThread(Boolean isAgreed) {
        ThreadUtils.runOnUiThread(() -> finishAgreement());
    }

    /**
     * isAgreed is unboxed here, so the callback must never pass null or a NullPointerException
     * follows.
     */
    private void onSignResult(Boolean isAgreed) {
        if (isAgreed) {
            agreeInStartPage();
        } else {
            rejectInStartPage();
        }
    }

    private Action0 createHideCallback() {
        return () -> hideContentOnUiThread();
    }

    private Action1<Boolean> createSignCallback() {
        return isAgreed -> finishAgreementOnUiThread(isAgreed);
    }

    private void rejectInStartPage() {
        Logger.info(TAG, "rejectInStartPage");
        // When notification push is not allowed, no trial mode dialog is offered and the rejection
        // happens at once.
        if (!ServiceLocationManager.getInstance().isNotificationPushAllowed()) {
            rejectToDo();
            return;
        }
        final TrialModeConfirmDialog dialog = new TrialModeConfirmDialog();
        dialog.onPositiveClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                agreeToDo(false);
                Logger.debug(TAG, "rejectInStartPage onPositiveClick");
                EventReporter.getInstance().reportEvent(587,
                        new MetricsDataModel.ProtocolServiceData("0", "1"));
                return super.call();
            }
        });
        dialog.onNegativeClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                rejectToDo();
                Logger.debug(TAG, "rejectInStartPage onNegativeClick");
                return super.call();
            }
        });
        dialog.customShow(this);
    }

    private void rejectToDo() {
        Logger.info(TAG, "rejectToDo");
        // During automated monkey testing a rejection does nothing, so the activity stays open.
        if (ActivityManager.isUserAMonkey()) {
            return;
        }
        // A web app launch is logged with the not-signed result code before the activity is
        // finished.
        if (WebappActivityHelper.isStartWebappIntent(getIntent())) {
            NoNeedInstallAppCheckResult result = NoNeedInstallAppCheckResult.NOT_SIGN_USER_AGREEMENT;
            Logger.warn(TAG, "Launcher pwa failed! code = " + result.getCode() + " description: " + result.getDesc());
        }
        AgreementStateManager.getInstance().sendRejectSignEvent();
        finish();
        overridePendingTransition(0, 0);
    }

    private void initBinding() {
        UserAgreementActivityBinding binding;
        // Disk reads are allowed under StrictMode only inside this block, while the layout is
        // inflated.
        try (StrictModeContext ignored = StrictModeContext.allowDiskReads()) {
            binding = DataBindingUtil.setContentView(this, R.layout.user_agreement_activity);
            binding.setLifecycleOwner(this);
        }
        // The view model is built with the application and the inherited UI change view model as
        // constructor arguments, then shown by setting it visible.
        viewModel = ViewModelParameterizedProvider.of(this)
                .types(Application.class, UiChangeViewModel.class).with(getApplication(), uiChangeViewModel)
                .get(UserAgreementViewModel.class);
        binding.setViewModel(viewModel);
        binding.setUiChangeViewModel(uiChangeViewModel);
        viewModel.isVisible.setValue(Boolean.TRUE);
    }

    /**
     * Back exits the whole app through the activity manager rather than returning to an earlier
     * screen; the transition animation is suppressed.
     */
    @Override
    public void onBackPressed() {
        BrowserActivityManager.getInstance().exitApp(true);
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AgreementSignMgr signMgr = AgreementSignMgr.getInstance();
        // Either flag alone is enough to skip the agreement screen.
        boolean isLocalClickAgreed = signMgr.isLocalSignAgreed();
        boolean isSkipSign = signMgr.isSkipAgreementSign();
        if (isLocalClickAgreed || isSkipSign) {
            UserAgreementActivityUtils.launchJumpPage(this, false);
        } else {
            AgreementStateManager.getInstance().sendInitCheckFailedEvent();
            showStartPageOrDialog();
        }
    }

    @NonNull
    @Override
    protected Action1<Boolean> sign() {
        return isAgreed -> onSignResult(isAgreed);
    }
}
