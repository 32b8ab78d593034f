/*
 * Starts parent-control setup from the splash screen. When ParentControlClientForHM4 reports mode
 * status 1, it opens settings through ParentControlUtils using the current foreground activity. In
 * any other case, it launches an explicit component in the com.huawei.parentcontrol package,
 * passing this app's package as the source, and then finishes the current activity through the
 * UI-change model.
 */
package com.huawei.browser.viewmodel;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import androidx.annotation.NonNull;

import parentcontrol.ParentControlUtils;

import com.huawei.browser.BrowserActivityManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.parentcontrol.imp.ParentControlClientForHM4;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.secure.android.common.intent.SafeIntent;

/**
 * ParentControlSplashViewModel For Setting children mode feature.
 */
public class ParentControlSplashViewModelImpl extends ParentControlSplashViewModel {
    private static final String PARENT_CONTROL_PACKAGE_NAME = "com.huawei.parentcontrol";

    private static final String SET_PARENT_CONTROL_ACTIVITY =
        "com.huawei.parentcontrol.ui.activity.SetYouthModeActivity";

    private static final String SET_PARENT_CONTROL_SOURCE = "source";

    public ParentControlSplashViewModelImpl(@NonNull BaseActivity activity, UiChangeViewModel uiChangeViewModel) {
        super(activity, uiChangeViewModel);
    }

    @Override
    public void gotoSetParentControlActivity() {
        if (ParentControlClientForHM4.queryParentControlModeStatus(getApplication()) == 1) {
            Activity activity = BrowserActivityManager.getInstance().getCurrentActivity();
            // The status-1 path needs a live Activity from BrowserActivityManager and does nothing
            // without one.
            if (activity == null) {
                Logger.errorLog(TAG, "activity is null");
                return;
            }
            ParentControlUtils.startParentControlSettings(activity, new Intent(), false);
        } else {
            // Any exception during the launch is logged and swallowed; because finishActivity
            // comes after startActivity, a failed launch leaves the current activity open.
            try {
                SafeIntent intent = new SafeIntent(new Intent());
                intent.putExtra(SET_PARENT_CONTROL_SOURCE, getApplication().getPackageName());
                intent.setComponent(new ComponentName(PARENT_CONTROL_PACKAGE_NAME, SET_PARENT_CONTROL_ACTIVITY));
                mUiChangeViewModel.startActivity(intent);
                mUiChangeViewModel.finishActivity();
            } catch (Exception e) {
                Logger.errorLog(TAG, "startActivity got exception");
            }
        }
    }

}
