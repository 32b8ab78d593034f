/*
 * Keeps a snapshot of four consent switches, read from preferences and managers when the handler
 * is built, and applies it when the user agrees. Each create method returns a deferred action.
 * Running that action shows the value-added services dialog seeded with the snapshot, passes
 * setAgreementState as the callback that replaces the snapshot, and reports event 562. agree()
 * reads whichever snapshot is current, so the dialog's callback must run before agree() for the
 * user's choices to take effect.
 */
package com.huawei.browser.agreement;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.ValueAddedServicesDialogManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.preference.PersonalizedSearchPreference;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.setting.PersonalizedAdManager;
import com.huawei.browser.setting.shortcut.SettingShortcutManager;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.framework.ui.BaseActivity;

public class ValueAddedServicesHandler {
    private static final String logTag = "ValueAddedServicesHandler";

    /**
     * Read once at construction, so later preference changes are not seen unless the dialog
     * callback supplies a new snapshot.
     */
    @NonNull
    private AgreementSwitches agreementState = new AgreementSwitches(
            !BrowserPreferenceManager.getInstance().isDesktopShortcutDisabled(),
            PersonalizedAdManager.getInstance().isDomesticPersonalizationAllowed(),
            BrowserPreferenceManager.getInstance().isPersonalizedServiceEnabled(),
            PersonalizedSearchPreference.getInstance().isPersonalizedSearchSuggestion()
    );

    private void setAgreementState(AgreementSwitches newState) {
        agreementState = newState;
    }

    private void showAgreementDialog(
            BaseActivity currentActivity, Action0 defaultAction) {
        ValueAddedServicesDialogManager.getInstance().showValueAddedServicesDialog(
                currentActivity,
                defaultAction,
                this::setAgreementState,
                agreementState
        );
        EventReporter.getInstance().reportEvent(
                562,
                new MetricsDataModel.FromData("1"));
    }

    public void agree() {
        Logger.infoLog(logTag, "agreeTodo");
        // In mode 0 the snapshot is ignored: only personalization is turned off, and no agree
        // events are reported.
        if (BrowserPreferenceManager.getInstance().getAppServiceMode() == 0) {
            PersonalizedAdManager.getInstance().disablePersonalization();
        } else {
            boolean isPersonalizedSearchOpen = agreementState.getPersonalizedSearchSugEnable();
            // The report status is derived from the snapshot's search value before that value is
            // applied.
            String personalSearchSuggest = PersonalizedAdManager.getReportStatus(isPersonalizedSearchOpen);
            // Negated because the manager takes a disabled flag: content enabled true becomes
            // disabled false.
            PersonalizedAdManager.getInstance().setPersonalizedDisabled(
                    !agreementState.getPersonalizedContentEnable()
            );
            PersonalizedAdManager.getInstance().setPersonalizedSearchEnabled(isPersonalizedSearchOpen);
            SettingShortcutManager.getInstance().setShortcutCustomizeDesktopEnable(
                    agreementState.getCustomizeDesktopEnable());
            // Example: enabled content gives status "1", and disabled content gives "2".
            String pushNewsFeedStatus = agreementState.getPersonalizedContentEnable() ?
                    "1" :
                    "2";
            EventReporter.getInstance().reportEvent(
                    564,
                    new MetricsDataModel.FromStatusMapData("1", pushNewsFeedStatus));
            EventReporter.getInstance().reportEvent(
                    685,
                    new MetricsDataModel.FromStatusData("1", personalSearchSuggest));
        }
    }

    public Action0 createAgreementAction(
            @NonNull BaseActivity currentActivity) {
        return this.createDismissableAgreementAction(currentActivity, null);
    }

    public Action0 createDismissableAgreementAction(
            @NonNull BaseActivity currentActivity,
            @Nullable Action0 defaultAction) {
        // Nothing is shown until the action runs. Each run shows the dialog again and reports the
        // event again, using the snapshot that is current at that moment.
        return () -> this.showAgreementDialog(currentActivity, defaultAction);
    }
}
