/*
 * Base for activities that show the privacy or user-agreement start page. It picks one of three
 * layouts by service region and lets AgreementViewMgr fill that layout using the callback a
 * subclass supplies through sign. After showStartPageOrDialog has shown a page, a configuration
 * change rebuilds it the same way, but only while a privacy_layout view is present.
 */
package com.huawei.browser;

import static com.huawei.browser.log.Logger.infoLog;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.huawei.browser.agreement.browser.impl.AgreementViewMgr;
import com.huawei.browser.base.BaseBrowserUiActivity;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.utils.NightModeUtils;
import com.huawei.browser.utils.StatusBarUtil;
import com.huawei.browser.utils.UserAgreementActivityUtils;
import com.huawei.hicloud.base.utils.EmuiBuildVersion;
import com.huawei.hicloud.base.utils.RomUtils;
import com.huawei.hicloud.concurrent.Action1;

/**
 * Base agreement activity.
 *
 */
public abstract class BaseAgreementActivity extends BaseBrowserUiActivity {
    private static final String TAG = "BaseAgreementActivity";

    /**
     * Uses the landscape variant when split-screen layout is allowed. It sets up the privacy page,
     * unlike the other two regions, which set up the agreement page with a null third argument.
     */
    private void setAspiegelStartPage() {
        setContentView(UserAgreementActivityUtils.isSplitScreenLayoutAllowed(this)
                ? R.layout.privacystatement_aspiegel_layout_land
                : R.layout.privacystatement_aspiegel_layout);
        AgreementViewMgr.getInstance().setupPrivacyPage(this, sign());
    }

    private void setChinaStartPage() {
        setContentView(UserAgreementActivityUtils.isSplitScreenLayoutAllowed(this)
                ? R.layout.privacystatement_layout_land
                : R.layout.privacystatement_layout);
        AgreementViewMgr.getInstance().setupAgreementPage(this, sign(), null);
    }

    private void setSecondCenterStartPage() {
        setContentView(UserAgreementActivityUtils.isSplitScreenLayoutAllowed(this)
                ? R.layout.privacystatement_overseas_layout_land
                : R.layout.privacystatement_overseas_layout);
        AgreementViewMgr.getInstance().setupAgreementPage(this, sign(), null);
    }

    @Override
    protected void initTranslucentView() {
        // The status bar and navigation bar both take the background color. The navigation-bar
        // light flag is true only outside night mode.
        int colorId = getColor(R.color.emui_color_bg);
        StatusBarUtil.setStatusBarColor(getWindow(), colorId);
        StatusBarUtil.setNavigationBarColor(this, colorId);
        StatusBarUtil.setNavigationBarLight(this, !NightModeUtils.isNightModeActive());
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig, int oldOrientation) {
        // If no page containing privacy_layout has been shown, the configuration change is
        // ignored. Otherwise the region check runs again and the whole content view is replaced,
        // which picks the layout variant that suits the new size.
        if (findViewById(R.id.privacy_layout) == null) {
            infoLog(TAG, "privacy_layout view is null, no need update layout.");
            return;
        }
        infoLog(TAG, "begin update layout.");
        showStartPageOrDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initNotchManager(getWindow().getDecorView());
        // Only on builds older than P that do not use the UI config is the status bar made
        // translucent, with black text outside night mode.
        if (!EmuiBuildVersion.isBuildAtLeastP() && !RomUtils.isUseUiConfig()) {
            StatusBarUtil.setTranslucentStatusBar(this);
            StatusBarUtil.setStatusBarTextBlack(this, !NightModeUtils.isNightModeActive());
        }
    }

    protected void showStartPageOrDialog() {
        infoLog(TAG, "showStartPageOrDialog");
        // The checks run in order, so a region where notification push is allowed gets the China
        // page even if the EU check would also pass. Any region matching neither check gets the
        // second-center page.
        if (ServiceLocationManager.getInstance().isNotificationPushAllowed()) {
            infoLog(TAG, "service area is china");
            setChinaStartPage();
        } else if (AgreementViewMgr.isEuRegion()) {
            infoLog(TAG, "service area is oversea");
            setAspiegelStartPage();
        } else {
            infoLog(TAG, "service area is in second center.");
            setSecondCenterStartPage();
        }
    }

    /**
     * Supplies the callback that AgreementViewMgr receives for the page. It is requested again on
     * every page setup, including rebuilds after configuration changes.
     */
    @NonNull
    protected abstract Action1<Boolean> sign();
}
