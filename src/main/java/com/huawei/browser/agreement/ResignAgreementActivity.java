/*
 * Full-screen page that asks the user to accept the agreement again. onCreate, and every
 * configuration change, picks a page by service region: the China page, the EU privacy page, or
 * the second-center page. Each page wires the same sign() callback into AgreementViewMgr. A true
 * result records agreement, sends the agree-resign event and finishes. A false result either
 * rejects at once or, where notification push is allowed, first offers a TrialModeConfirmDialog.
 * Back presses are ignored, and onDestroy resets the show state in AgreementSignMgr.
 */
package com.huawei.browser.agreement;

import android.app.ActivityManager;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.huawei.browser.DarkModeManager;
import com.huawei.browser.R;
import com.huawei.browser.agreement.browser.impl.AgreementViewMgr;
import com.huawei.browser.agreement.browser.state.AgreementStateManager;
import com.huawei.browser.agreement.widget.TrialModeConfirmDialog;
import com.huawei.browser.base.BaseBrowserActivity;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.utils.StatusBarUtil;
import com.huawei.browser.utils.UserAgreementActivityUtils;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.framework.ui.BaseDialog;

/**
 * 再次签署弹框页面.
 */
public class ResignAgreementActivity extends BaseBrowserActivity {
    private static final String TAG = "ResignAgreementActivity";

    @NonNull
    private final ValueAddedServicesHandler resignHelper = new ValueAddedServicesHandler();

    public ResignAgreementActivity() {
        super(false);
    }

    /**
     * 用户在首页点击同意.
     */
    private void agreeInStartPage() {
        Logger.infoLog(TAG, "agreeInStartPage");
        // Personalized ads consent is recorded before the shared resign handling. Report 587
        // carries "1" for a direct agreement.
        PersonalizedAdsDataManager.getInstance().doAgree(true);
        handleAgreeResign();
        EventReporter.getInstance().reportEvent(587,
                new MetricsDataModel.ProtocolServiceData("1"));
    }

    /**
     * 同意签署时的操作.
     */
    private void handleAgreeResign() {
        Logger.infoLog(TAG, "agreeResignTodo");
        // The order is: value-added agreement, then the agree-resign event, then finish(). The
        // confirm dialog's positive button reuses this path.
        resignHelper.agree();
        AgreementStateManager.getInstance().sendAgreeResignEvent(this);
        finish();
    }

    private void handleStartPageResult(Boolean agreementResult) {
        // agreementResult is unboxed here, so the callback must deliver a non-null Boolean.
        if (agreementResult) {
            agreeInStartPage();
        } else {
            rejectInStartPage();
        }
    }

    /**
     * 用户在首页点击不同意.
     */
    private void rejectInStartPage() {
        Logger.infoLog(TAG, "rejectInStartPage");
        // Without notification push permission there is no trial-mode offer, and the rejection is
        // sent immediately.
        if (!ServiceLocationManager.getInstance().isNotificationPushAllowed()) {
            rejectResignToDo();
            return;
        }

        TrialModeConfirmDialog confirmDialog = new TrialModeConfirmDialog();
        confirmDialog.onPositiveClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                // Positive in the trial-mode dialog counts as agreeing. It runs the full agree
                // path, reports 587 with "0" and "1", then asks AgreementSignMgr to check the
                // service mode with trial mode false.
                handleAgreeResign();
                Logger.debugLog(TAG, "rejectInStartPage onPositiveClick");
                EventReporter.getInstance().reportEvent(587,
                        new MetricsDataModel.ProtocolServiceData("0", "1"));
                AgreementSignMgr.getInstance().checkServiceModeChanged(
                        ResignAgreementActivity.this, false);
                return super.call();
            }
        });

        confirmDialog.onNegativeClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                // Negative sends the reject-resign event; this class itself does not finish the
                // activity on this path.
                rejectResignToDo();
                Logger.debugLog(TAG, "rejectInStartPage onNegativeClick");
                return super.call();
            }
        });
        confirmDialog.customShow(this);
    }

    private void rejectResignToDo() {
        Logger.infoLog(TAG, "rejectResignToDo");
        AgreementStateManager.getInstance().sendRejectResignEvent(this);
    }

    private void showResignAgreement() {
        Logger.infoLog(TAG, "showResignAgreement");
        // The push-allowed check comes first, so the EU check is reached only where notification
        // push is not allowed.
        if (ServiceLocationManager.getInstance().isNotificationPushAllowed()) {
            Logger.infoLog(TAG, "service area is china, show china resign agreement");
            setChinaStartPage();
        } else if (AgreementViewMgr.isEuRegion()) {
            Logger.infoLog(TAG, "service area is oversea");
            setAspiegelStartPage();
        } else {
            Logger.infoLog(TAG, "service area is in second center.");
            setSecondCenterStartPage();
        }
    }

    private void setAspiegelStartPage() {
        // Windows that allow split screen get the landscape variant of each layout; the other two
        // pages choose the same way.
        setContentView(UserAgreementActivityUtils.isSplitScreenLayoutAllowed(this)
                ? R.layout.privacystatement_aspiegel_layout_land
                : R.layout.privacystatement_aspiegel_layout);
        // The EU page is set up as a privacy page, with no value-added-services action.
        AgreementViewMgr.getInstance().setupPrivacyPage(this, sign());
    }

    private void setChinaStartPage() {
        setContentView(UserAgreementActivityUtils.isSplitScreenLayoutAllowed(this)
                ? R.layout.privacystatement_layout_land
                : R.layout.privacystatement_layout);
        AgreementViewMgr.getInstance().setupAgreementPage(this, sign(),
                resignHelper.createAgreementAction(this));
    }

    private void setSecondCenterStartPage() {
        setContentView(UserAgreementActivityUtils.isSplitScreenLayoutAllowed(this)
                ? R.layout.privacystatement_overseas_layout_land
                : R.layout.privacystatement_overseas_layout);
        // The second-center page passes null, so no value-added-services action is offered.
        AgreementViewMgr.getInstance().setupAgreementPage(this, sign(), null);
    }

    private Action1<Boolean> sign() {
        return agreementResult -> {
            handleStartPageResult(agreementResult);
        };
    }

    @Override
    protected void initTranslucentView() {
        int color = getColor(R.color.emui_color_bg);
        StatusBarUtil.setStatusBarColor(getWindow(), color);
        StatusBarUtil.setNavigationBarColor(this, color);
        StatusBarUtil.setNavigationBarLight(this, !DarkModeManager.isDarkThemeEnabled());
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig, int diff) {
        Logger.infoLog(TAG, "onConfigurationChanged");
        // The page is re-inflated and rewired so the landscape or portrait choice tracks the new
        // configuration.
        showResignAgreement();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.infoLog(TAG, "onCreate");
        // When run by the monkey test tool, the page closes without showing any agreement.
        if (ActivityManager.isUserAMonkey()) {
            Logger.infoLog(TAG, "Start by monkey, will finish.");
            finish();
            return;
        }
        initNotchManager(getWindow().getDecorView());
        showResignAgreement();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.infoLog(TAG, "ResignAgreementActivity onDestroy.");
        // Runs on every destroy, whichever choice was made.
        AgreementSignMgr.getInstance().resetAgreementShowState();
    }

    /**
     * Left empty so the back key cannot dismiss the page; the user has to answer through the page
     * buttons.
     */
    @Override
    public void onBackPressed() {
    }
}
