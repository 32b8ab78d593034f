/*
 * Backs a location-permission settings page with two switches, one for local channel location and
 * one for the daily morning post, each held in LiveData and mirrored to NewsFeedUiSDK as 1 when on
 * and 2 when off. onResume reloads both states from the SDK, and onToggleSwitch routes a switch
 * change by its key. Turning a switch on can go through ServiceModeManager, whose asynchronous
 * callback decides the final state. The class also opens the per-permission settings screen and
 * computes a summary text width.
 */
package com.huawei.browser.viewmodel;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.R;
import com.huawei.browser.agreement.ServiceModeManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.setting.SinglePermissionSettingActivity;
import com.huawei.browser.utils.DensityUtil;
import com.huawei.browser.viewmodel.listener.SettingItemListener;
import com.huawei.feedskit.NewsFeedUiSDK;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.secure.android.common.intent.SafeIntent;

/**
 * View model for LocationAuthorizationManagement module.
 *
 */
public class LocationAuthorizationManagementViewModel extends AndroidViewModel
        implements SettingItemListener {
    private static final String TAG = "LocationAuthorizationManagementViewModel";

    /**
     * Switch keys matched in onToggleSwitch; any other key is ignored.
     */
    private static final String LOCAL_INFORMATION = "local_information";

    private static final String DAILY_MORNING_POST = "daily_morning_post";

    /**
     * summary max width.
     */
    public MutableLiveData<Integer> summaryMaxWidth = new MutableLiveData<>();

    /**
     * True only when the SDK reports local channel permission 1.
     */
    public MutableLiveData<Boolean> localChannelGeoPermStatus = new MutableLiveData<>();

    public MutableLiveData<Boolean> dailyNewsStatus = new MutableLiveData<>();

    private final UiChangeViewModel uiChangeViewModel;

    public LocationAuthorizationManagementViewModel(
            @NonNull Application application, UiChangeViewModel uiChangeViewModel) {
        super(application);
        this.uiChangeViewModel = uiChangeViewModel;
    }

    /**
     * check service mode state, startup Service mode if needed and execute runnable in result
     * back.
     */
    private void checkServiceModeSign(@NonNull final Action1<Boolean> runnable) {
        // The callback receives a Boolean result; callers unbox it and treat a false result as not
        // agreed.
        ServiceModeManager.getInstance()
                .requestServiceModeSign(2,
                        runnable,
                        this.uiChangeViewModel);
    }

    /**
     * Returns early if the switch already has this state. Turning it off applies immediately.
     * Turning it on sets true at once only when the app service mode is 1, but the service-mode
     * request is still made in every case. Its callback resets to off if the user did not agree
     * and trial mode is active, and sets it on if the user agreed and trial mode is not active.
     */
    private void setDailyNewsSwitch(boolean isSelected) {
        boolean isLastStatusSend = SafeUnbox.unbox(dailyNewsStatus.getValue());
        if (isLastStatusSend == isSelected) {
            Logger.infoLog(TAG, "onLocalChannelGeoPermChanged no change");
            return;
        }
        if (!isSelected) {
            dailyNewsStatus.setValue(false);
            NewsFeedUiSDK.getNewsFeedUiSDK()
                    .setDailyNewsLocationPermission(2);
            return;
        }
        if (BrowserPreferenceManager.getInstance().getAppServiceMode() == 1) {
            dailyNewsStatus.setValue(true);
            NewsFeedUiSDK.getNewsFeedUiSDK()
                    .setDailyNewsLocationPermission(1);
        }

        // Upgrade the service mode to full mode if necessary.
        checkServiceModeSign(pResult -> {
            if (!SafeUnbox.unbox(pResult)) {
                if (ServiceModeManager.getInstance().isTrialMode()) {
                    dailyNewsStatus.setValue(false);
                    NewsFeedUiSDK.getNewsFeedUiSDK()
                            .setDailyNewsLocationPermission(2);
                }
                return;
            }
            if (!ServiceModeManager.getInstance().isTrialMode()) {
                dailyNewsStatus.setValue(true);
                NewsFeedUiSDK.getNewsFeedUiSDK()
                        .setDailyNewsLocationPermission(1);
            }
        });
    }

    /**
     * Turning the switch on while the service mode is not 1 leaves the result to the callback.
     * Turning it off, or turning it on in mode 1, applies at once and reports event 704; for
     * example, on in mode 1 stores true, sets permission 1 and reports status 1.
     */
    private void setLocalInformationSwitch(boolean isSelected) {
        boolean isLastStatusSend = SafeUnbox.unbox(localChannelGeoPermStatus.getValue());
        if (isLastStatusSend == isSelected) {
            Logger.infoLog(TAG, "onLocalChannelGeoPermChanged no change");
            return;
        }

        if (isSelected
                && BrowserPreferenceManager.getInstance().getAppServiceMode() != 1) {
            // Upgrade the service mode to full mode if necessary.
            checkServiceModeSign(pResult -> {
                if (!SafeUnbox.unbox(pResult)) {
                    Logger.infoLog(TAG,
                            "onLocalChannelGeoPermChanged: not agree full mode");
                    if (ServiceModeManager.getInstance().isTrialMode()) {
                        localChannelGeoPermStatus.setValue(false);
                        NewsFeedUiSDK.getNewsFeedUiSDK()
                                .setLocalChannelGeoPermission(2);
                        EventReporter.getInstance()
                                .reportEvent(
                                        704,
                                        new MetricsDataModel.IntStatusData(0));
                    }
                    return;
                }

                if (!ServiceModeManager.getInstance().isTrialMode()) {
                    localChannelGeoPermStatus.setValue(true);
                    NewsFeedUiSDK.getNewsFeedUiSDK()
                            .setLocalChannelGeoPermission(1);
                    EventReporter.getInstance()
                            .reportEvent(
                                    704,
                                    new MetricsDataModel.IntStatusData(1));
                }
            });
        } else {
            Logger.infoLog(TAG, "onLocalChannelGeoPermChanged checked: " + isSelected);
            localChannelGeoPermStatus.setValue(isSelected);
            NewsFeedUiSDK.getNewsFeedUiSDK()
                    .setLocalChannelGeoPermission(
                            isSelected
                                    ? 1
                                    : 2);
            EventReporter.getInstance()
                    .reportEvent(
                            704,
                            new MetricsDataModel.IntStatusData(isSelected ? 1 : 0));
        }
    }

    @Override
    public void onItemClicked(@Nullable String permission) {
        // Only this permission key opens SinglePermissionSettingActivity, passing the key under
        // "key_permission"; other keys do nothing.
        if ("website_location_information".equals(permission)) {
            Intent intent = new Intent();
            intent.putExtra("key_permission", permission);
            SafeIntent safeIntent = new SafeIntent(intent);
            this.uiChangeViewModel.startActivity(SinglePermissionSettingActivity.class,
                    safeIntent);
        }
    }

    /**
     * Refreshes both switches from the SDK each time the page resumes, so changes made elsewhere
     * are shown.
     */
    public void onResume() {
        localChannelGeoPermStatus
                .setValue(
                        NewsFeedUiSDK.getNewsFeedUiSDK().getLocalChannelGeoPermission()
                                == 1);
        dailyNewsStatus
                .setValue(NewsFeedUiSDK.getNewsFeedUiSDK().isDailyNewsLocationPermissionGranted());
    }

    @Override
    public void onToggleSwitch(View view, @Nullable String key) {
        // Views that are not CompoundButton and empty keys are ignored; checked is the switch
        // state after the toggle.
        if (!(view instanceof CompoundButton) || TextUtils.isEmpty(key)) {
            return;
        }
        boolean checked = ((CompoundButton) view).isChecked();
        switch (key) {
            case LOCAL_INFORMATION:
                setLocalInformationSwitch(checked);
                break;
            case DAILY_MORNING_POST:
                setDailyNewsSwitch(checked);
                break;
            default:
                break;
        }
    }

    public void setSummaryMaxWidth(Context context, int widthDp) {
        int widthPx = DensityUtil.dpToPx(widthDp);
        // Multiplies before dividing to limit integer truncation. For example, if 360 dp becomes
        // 1080 px and cs_16_dp resolves to 48 px, then 1080 * 2 / 3 = 720, and 720 - 48 = 672.
        int maxWidth = widthPx * 2 / 3
                - ResUtils.getDimensionPixelSize(context, R.dimen.cs_16_dp);
        summaryMaxWidth.setValue(maxWidth);
    }
}
