package com.huawei.browser.agreement;

import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.huawei.browser.AppProcessTestRunner;
import com.huawei.browser.BrowserApplication;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.utils.AppContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Ad requests outside China in the consent mode follow the user's ad consent.
 */
@RunWith(AppProcessTestRunner.class)
@Config(application = BrowserApplication.class)
public class AdPersonalizationTest {
    /** A user who has restricted and turned off personalized ads is not sent personalized ads. */
    @Test
    public void userWithoutConsentGetsNonPersonalizedAds() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        BrowserPreferenceManager prefs = BrowserPreferenceManager.getInstance();
        prefs.setAdConsentMode(1);
        prefs.setRestrictPersonalizedAd(true);
        prefs.setRestrictAdPersonalization(true);

        assertFalse(AdConsentModeManager.getInstance().isAdPersonalizationAllowed());
    }
}
