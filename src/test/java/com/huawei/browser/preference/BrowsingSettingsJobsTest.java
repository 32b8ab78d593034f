/*
 * Checks the browsing-settings and safe-browsing view models. Each test opens a fresh page view
 * model, flips a switch through onToggleSwitch with a CheckBox carrying the new state, and opens
 * the page again to read what was stored. Because the stored values live in the browser
 * preferences, a reopened page reflects earlier toggles.
 */
package com.huawei.browser.preference;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.CheckBox;

import com.huawei.browser.AppProcessTestRunner;
import com.huawei.browser.BrowserApplication;
import com.huawei.browser.ntp.InfoFlowDisplayManager;
import com.huawei.browser.viewmodel.BrowsingSettingViewModel;
import com.huawei.browser.viewmodel.SafeBrowseViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Switches of the browsing settings page are kept in the browser preferences and read back by the
 * code that acts on them.
 */
@RunWith(AppProcessTestRunner.class)
@Config(application = BrowserApplication.class)
public class BrowsingSettingsJobsTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    private BrowsingSettingViewModel openPage() {
        return openPage(false);
    }

    /**
     * isPadFacade is set on the UI view model before the page is built. update() then fills the
     * page's LiveData from the stored preferences, so values can be read straight away.
     */
    private BrowsingSettingViewModel openPage(boolean padLayout) {
        UiChangeViewModel ui = new UiChangeViewModel(app);
        ui.isPadFacade.setValue(padLayout);
        BrowsingSettingViewModel page = new BrowsingSettingViewModel(app, ui);
        page.update();
        return page;
    }

    /**
     * onToggleSwitch takes the new value from the checked state of the view passed in; the key
     * must be passed exactly as the page knows it.
     */
    private void toggle(BrowsingSettingViewModel page, String key, boolean checked) {
        CheckBox box = new CheckBox(app);
        box.setChecked(checked);
        page.onToggleSwitch(box, key);
    }

    @Test
    public void switchIsStoredAndReadBack() {
        BrowsingSettingViewModel page = openPage();
        // The switch starts on, so turning it off below is a real change.
        assertTrue(page.closeAllTabs.getValue());
        toggle(page, "close_all_tabs_when_eixt", false);

        assertFalse(BrowserPreferenceManager.getInstance().isCloseAllWindows());
        // A newly opened page shows the stored off value, proving the page reads from the
        // preferences and not from its own state.
        assertFalse(openPage().closeAllTabs.getValue());
    }

    @Test
    public void swipeBackForwardShowsOffOnPadLayouts() {
        assertTrue(openPage(false).swipeBackForwardEnabled.getValue());
        // The same stored setting reads as on for the phone layout and off for the pad layout.
        assertFalse(openPage(true).swipeBackForwardEnabled.getValue());
    }

    @Test
    public void newsFeedConfigurationFromServerIsKeptAsReceived() {
        // After an update call with 0, the manager reports the configuration as updated and the
        // preferences say to show it when asked with false.
        InfoFlowDisplayManager.getInstance().onInfoFlowConfigureUpdated(0);
        assertTrue(InfoFlowDisplayManager.getInstance().isInfoFlowConfigureUpdated());
        assertTrue(BrowserPreferenceManager.getInstance().shouldShowInfoFlowConfigure(false));
    }

    private SafeBrowseViewModel openSafeBrowsing() {
        SafeBrowseViewModel page = new SafeBrowseViewModel(app, new UiChangeViewModel(app));
        page.update();
        return page;
    }

    @Test
    public void safeBrowsingCookieTrackingSwitchReadsBackWhatItStored() {
        SafeBrowseViewModel page = openSafeBrowsing();
        CheckBox box = new CheckBox(app);
        box.setChecked(false);
        // With cookie tracking switched off, the reopened page also reports the safe-browse
        // service as off.
        page.onToggleSwitch(box, "disable_cookie_tracking");
        SafeBrowseViewModel reopened = openSafeBrowsing();
        assertFalse(reopened.disableCookieTrackingEnabled.getValue());
        assertFalse(reopened.safeBrowseServiceEnabled.getValue());

        box.setChecked(true);
        // The same box, now checked, is toggled on the reopened page; a third page reads the
        // switch back as on.
        reopened.onToggleSwitch(box, "disable_cookie_tracking");
        assertTrue(openSafeBrowsing().disableCookieTrackingEnabled.getValue());
    }
}
