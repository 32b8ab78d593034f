/*
 * Lets the user set a custom home page through CustomHomePageViewModel, built from the Application
 * and the shared uiChangeViewModel. The activity observes two view model events: one opens a
 * dialog for entering the custom URL, the other may set a result code for the caller. The dialog
 * validates the text, saves it through BrowserPreferenceManager and, when asked, changes the home
 * page status and refreshes the list. Visibility is reported on resume and pause under the
 * setting_custom_home_page key.
 */
package com.huawei.browser;

import android.app.Application;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.huawei.browser.databinding.SettingCustomHomePageActivityBinding;
import com.huawei.browser.databinding.SettingCustomHomePageDialogContentBinding;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.viewmodel.CustomHomePageViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.BrowserDialog;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.databinding.ViewModelParameterizedProvider;
import com.huawei.hicloud.framework.ui.BaseDialog;
import com.huawei.secure.android.common.intent.SafeIntent;

public class CustomHomePageActivity extends BaseSettingActivity {
    private static final String LOG_TAG = "CustomHomePageActivity";

    /**
     * Result code set when the default mode is chosen and the launch extra from_blank_home_page
     * equals 2.
     */
    public static final int RESULT_CODE_SELECTED_DEFAULT = 999;

    public static final String EXTRA_FROM_BLANK_HOME_PAGE = "from_blank_home_page";

    private CustomHomePageViewModel customHomePageViewModel;

    /**
     * A false value returns at once; when the extra is missing it reads as 0, which also leaves
     * the result untouched.
     */
    private void notifyDefaultModeResult(boolean isSelectedDefault) {
        Logger.p(LOG_TAG, "notifyDefaultModeResultCode");
        if (!isSelectedDefault) {
            Logger.p(LOG_TAG, "not select default mode");
            return;
        }

        int fromBlankHomePage = new SafeIntent(getIntent())
                .getIntExtra(EXTRA_FROM_BLANK_HOME_PAGE, 0);
        Logger.p(LOG_TAG, "fromBlankHomePage is " + fromBlankHomePage);
        if (2 != fromBlankHomePage) {
            Logger.p(LOG_TAG, "not from BLANK_HOME_PAGE");
            return;
        }

        setResult(RESULT_CODE_SELECTED_DEFAULT);
    }

    /**
     * The dialog content binding shares the activity's view model, so the edit text and prompt
     * follow its live data, and that content is refreshed and checked before showing.
     * needChangeStatus decides whether saving also changes the home page status and refreshes the
     * list.
     */
    private void showAddCustomUrlDialog(final boolean needChangeStatus) {
        Logger.p(LOG_TAG, "showAddCustomUrlDialog " + needChangeStatus);
        BrowserDialog dialog = new BrowserDialog();
        dialog.setTitle(getString(R.string.custom_page_site));
        dialog.setPositive(getString(R.string.ok));
        dialog.setNegative(getString(R.string.cancel));
        SettingCustomHomePageDialogContentBinding contentBinding = DataBindingUtil.inflate(
                LayoutInflater.from(this), R.layout.setting_custom_home_page_dialog_content, null,
                true);
        contentBinding.setLifecycleOwner(this);
        contentBinding.setViewModel(customHomePageViewModel);
        contentBinding.editText.requestFocus();

        dialog.setView(contentBinding.getRoot());
        customHomePageViewModel.updateEditUrlContent();
        customHomePageViewModel.checkEditUrlContent();
        dialog.onPositiveClick(new BaseDialog.OnAction() {
            // Passed to changeStatus as its callback: refreshes the list on the page and reports
            // event 447 with a CustomHomePageData of 1.
            private void updateCustomHomePageData() {
                customHomePageViewModel.customHomePageData.setValue(customHomePageViewModel
                                .getCustomHomePageInfoList());
                EventReporter.getInstance().reportEvent(447,
                        new MetricsDataModel.CustomHomePageData(1));
            }

            @Override
            public boolean call() {
                Editable editable = contentBinding.editText.getText();
                if (editable == null) {
                    Logger.p(LOG_TAG, "editable is null");
                    customHomePageViewModel.urlPrompt.setValue(null);
                    return false;
                }
                String editUrl = editable.toString();
                if (!customHomePageViewModel.checkEditUrl(editUrl)) {
                    return false;
                }
                // An empty entry clears the saved URL and hides the edit button. If the stored
                // mode is not 1, which the log calls custom mode, it stops there; otherwise, with
                // needChangeStatus, it resets the custom home page setting and refreshes the list.
                if (StringUtils.equals("", editUrl)) {
                    customHomePageViewModel.urlAddress.setValue(editUrl);
                    customHomePageViewModel.isShowEditUrlButton.setValue(false);
                    BrowserPreferenceManager.getInstance().setCustomHomePageUrl("");
                    if (BrowserPreferenceManager.getInstance().getCustomHomePageMode() != 1) {
                        Logger.p(LOG_TAG, "mode is not CUSTOM_MODE");
                        return super.call();
                    }
                    if (needChangeStatus) {
                        CustomHomePageViewModel.resetCustomHomePageSetting();
                        customHomePageViewModel.customHomePageData.setValue(customHomePageViewModel
                                .getCustomHomePageInfoList());
                    }
                } else {
                    // Non-empty input is trimmed before the strict check, so a URL typed with
                    // surrounding spaces is checked and saved without them.
                    String checkedUrl = editUrl.trim();
                    if (!customHomePageViewModel.strictCheckUrl(checkedUrl)) {
                        return false;
                    }
                    customHomePageViewModel.urlAddress.setValue(checkedUrl);
                    customHomePageViewModel.isShowEditUrlButton.setValue(true);
                    BrowserPreferenceManager.getInstance().setCustomHomePageUrl(checkedUrl);
                    if (needChangeStatus) {
                        customHomePageViewModel.changeStatus(1,
                                this::updateCustomHomePageData);
                    }
                }

                return super.call();
            }
        });
        dialog.onNegativeClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                // Cancel dismisses the dialog and reloads the edit content from the view model.
                dialog.dismiss();
                customHomePageViewModel.updateEditUrlContent();
                return super.call();
            }
        });

        // Back presses and taps outside the dialog are switched off, leaving the buttons as the
        // way out.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.customShow(this);
    }

    /**
     * Both observers follow the activity lifecycle; the value emitted by addCustomItemView becomes
     * the dialog's needChangeStatus flag.
     */
    private void initViewModelObserver() {
        customHomePageViewModel.addCustomItemView.observe(this,
                this::showAddCustomUrlDialog);
        customHomePageViewModel.activityResult.observe(this,
                this::notifyDefaultModeResult);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SettingCustomHomePageActivityBinding binding;
        try (StrictModeContext ignored = StrictModeContext.allowDiskReads()) {
            binding = DataBindingUtil.setContentView(this,
                    R.layout.setting_custom_home_page_activity);
            binding.setLifecycleOwner(this);
        }
        // Constructor arguments are matched by the listed types, Application and
        // UiChangeViewModel, in that order.
        customHomePageViewModel = ViewModelParameterizedProvider.of(this)
                .types(Application.class, UiChangeViewModel.class)
                .with(getApplication(), uiChangeViewModel)
                .get(CustomHomePageViewModel.class);
        binding.setViewModel(customHomePageViewModel);
        initNotchManagerWithActionbar(binding.getRoot(), true);
        initViewModelObserver();
    }

    /**
     * Reports event 261 for this settings page.
     */
    @Override
    public void onPause() {
        super.onPause();
        EventReporter.getInstance().reportEvent(261, "setting_custom_home_page");
    }

    /**
     * Reports event 258 for this settings page.
     */
    @Override
    public void onResume() {
        super.onResume();
        EventReporter.getInstance().reportEvent(258, "setting_custom_home_page");
    }
}
