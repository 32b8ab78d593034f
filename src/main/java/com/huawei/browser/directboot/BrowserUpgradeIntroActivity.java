/*
 * Shows a full-screen introduction that the user can leave only by tapping through. `onCreate`
 * inflates the layout, makes the status bar translucent, sets its text colour from the dark-mode
 * state and hides the navigation bar. On each resume and configuration change, `refreshLayout`
 * resizes the device image, pads the top of the layout by the status-bar height and sets the logo
 * margin for the device type and orientation. `clickNext` records completion in system settings,
 * returns result 1, finishes the activity and schedules the process to be killed.
 */
package com.huawei.browser.directboot;

import android.content.res.Configuration;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.huawei.browser.DarkModeManager;
import com.huawei.browser.R;
import com.huawei.browser.utils.OrientationUtil;
import com.huawei.browser.utils.ProcessUtil;
import com.huawei.browser.utils.StatusBarUtil;
import com.huawei.browser.utils.ViewLayoutUtils;
import com.huawei.hicloud.framework.utils.DeviceUtils;
import com.huawei.hicloud.framework.utils.UIUtils;
import com.huawei.secure.android.common.activity.SafeActivity;

public class BrowserUpgradeIntroActivity extends SafeActivity {

    private static final String LOG_TAG = "HWBR-O-1127|BrowserUpgradeIntroActivity";

    /**
     * Key in the system settings table that `clickNext` sets to 1 once the user moves past the
     * introduction.
     */
    private static final String SETTINGS_KEY = "com_huawei_browser_directboot_BrowserUpgradeIntroActivity";

    /**
     * Deliberately empty, so the back key does not dismiss the screen and `clickNext` stays the
     * only way out.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.i(LOG_TAG, "onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.browser_intro_layout);
        StatusBarUtil.setTranslucentStatusBar(this);
        StatusBarUtil.setStatusBarTextBlack(this, !DarkModeManager.isDarkThemeEnabled());
        StatusBarUtil.hideNavigationBar(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The navigation bar is hidden again and the layout recomputed on every resume, not only
        // at creation, so both also hold after the user returns from another screen.
        StatusBarUtil.hideNavigationBar(this);
        refreshLayout();
    }

    private void refreshLayout() {
        adjustDeviceImageSize();
        adjustLayoutPadding();
        adjustLogoMargin();
    }

    private void adjustDeviceImageSize() {
        ImageView deviceImageView = (ImageView) findViewById(R.id.device_img);
        if (deviceImageView == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = deviceImageView.getLayoutParams();
        // Makes the image a square one third of the real screen height; the cast truncates, so a
        // height of 1000 px gives 333 px by 333 px.
        layoutParams.width = (layoutParams.height = (int) (UIUtils.getRealScreenHeight(this) / 3.0));
        deviceImageView.setLayoutParams(layoutParams);
    }

    private void adjustLogoMargin() {
        ImageView browserLogoView = (ImageView) findViewById(R.id.browser_logo);
        if (browserLogoView == null) {
            return;
        }
        // The logo's top margin is 48 dp by default and 80 dp on a pad held in portrait; `dp2px`
        // converts the value to pixels.
        int offsets = 48;
        if (DeviceUtils.isPadDevice(getApplicationContext()) && !OrientationUtil.isScreenLandscape()) {
            offsets = 80;
        }
        ViewGroup.LayoutParams layoutParams = browserLogoView.getLayoutParams();
        // The margin is only applied when the logo sits in a `RelativeLayout`; with any other
        // parameters the logo keeps its current margin.
        if (!(layoutParams instanceof RelativeLayout.LayoutParams)) {
            return;
        }
        RelativeLayout.LayoutParams realLayout = (RelativeLayout.LayoutParams) layoutParams;
        realLayout.topMargin = ViewLayoutUtils.dp2px(this, offsets);
        browserLogoView.setLayoutParams(realLayout);
    }

    private void adjustLayoutPadding() {
        RelativeLayout introLayout = (RelativeLayout) findViewById(R.id.intro_layout);
        if (introLayout == null) {
            return;
        }
        int left = introLayout.getPaddingLeft();
        // The top padding is replaced, not added to, so repeated refreshes do not pile up. It is
        // set to the status-bar height so content starts below the translucent bar, while the
        // other three sides keep their existing padding.
        int top = StatusBarUtil.getStatusBarHeightPx(this);
        int right = introLayout.getPaddingRight();
        int bottom = introLayout.getPaddingBottom();
        introLayout.setPadding(left, top, right, bottom);
    }

    public void clickNext(View view) {
        Log.i(LOG_TAG, "clickNext");
        // Any exception from writing the setting is logged and swallowed, so the result, finish
        // and process kill still happen even if the write fails.
        try {
            Settings.System.putInt(getApplication().getContentResolver(), SETTINGS_KEY, 1);
        } catch (Exception e) {
            Log.e(LOG_TAG, "write system settings fail");
        }
        // The result is set before `finish` so the caller receives 1; the process kill is then
        // scheduled shortly after, not carried out at once.
        setResult(1);
        finish();
        ProcessUtil.killProcessShortly();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Layout sizes depend on screen height and on pad orientation, so they are recomputed
        // whenever the configuration changes.
        refreshLayout();
    }
}
