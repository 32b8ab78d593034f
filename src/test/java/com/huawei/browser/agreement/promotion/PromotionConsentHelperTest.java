package com.huawei.browser.agreement.promotion;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.utils.AppContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The promotion push choice as the settings and push jobs save it.
 */
@RunWith(RobolectricTestRunner.class)
public class PromotionConsentHelperTest {
    /** Turning promotion pushes off records the new enable state besides the setting. */
    @Test
    public void changedChoiceRecordsTheEnableState() {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        PromotionConsentHelper.saveEnableState(false);

        SharedPreferences prefs = BrowserPreferenceManager.getInstance().getSharedPreferences();
        assertFalse(BrowserPreferenceManager.getInstance().isEnableSetting());
        assertTrue(prefs.contains("enable_state"));
        assertFalse(prefs.getBoolean("enable_state", true));
    }
}
