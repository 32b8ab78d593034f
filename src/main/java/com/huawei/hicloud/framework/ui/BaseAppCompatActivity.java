package com.huawei.hicloud.framework.ui;

import androidx.annotation.Nullable;

/**
 * Base of the app's AppCompat screens: a {@link BaseActivity} that hands out its action bar
 * through the {@link ActionBar} wrapper.
 */
public class BaseAppCompatActivity extends BaseActivity {
    /**
     * @return the action bar of this activity, null when it has none
     */
    @Nullable
    public ActionBar getActionBarWrapper() {
        androidx.appcompat.app.ActionBar supportBar = getSupportActionBar();
        if (supportBar != null) {
            return new ActionBar(supportBar);
        }
        android.app.ActionBar platformBar = getActionBar();
        return platformBar == null ? null : new ActionBar(platformBar);
    }
}
