package com.huawei.browser.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.CheckBox;

import com.huawei.browser.DataJobsHost;
import com.huawei.browser.ntp.InfoFlowDisplayManager;
import com.huawei.browser.viewmodel.BrowsingSettingViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Switches of the browsing settings page are kept in the browser preferences and read back by the
 * code that acts on them.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowsingSettingsJobsTest {
    private Application app;

    @Before
    public void setUp() {
        app = DataJobsHost.setUp();
    }

    private BrowsingSettingViewModel openPage() {
        return openPage(false);
    }

    private BrowsingSettingViewModel openPage(boolean padLayout) {
        UiChangeViewModel ui = new UiChangeViewModel(app);
        ui.isPadFacade.setValue(padLayout);
        BrowsingSettingViewModel page = new BrowsingSettingViewModel(app, ui);
        page.update();
        return page;
    }

    private void toggle(BrowsingSettingViewModel page, String key, boolean checked) {
        CheckBox box = new CheckBox(app);
        box.setChecked(checked);
        page.onToggleSwitch(box, key);
    }

    @Test
    public void switchesAreStoredAndReadBack() {
        BrowsingSettingViewModel page = openPage();
        assertTrue(page.closeAllTabs.getValue());
        toggle(page, "close_all_tabs_when_eixt", false);
        toggle(page, "web_page_force_zoom", !page.webPageForceZoomEnabled.getValue());
        boolean forceZoom = page.webPageForceZoomEnabled.getValue();

        assertFalse(BrowserPreferenceManager.getInstance().isCloseAllWindows());
        BrowsingSettingViewModel reopened = openPage();
        assertFalse(reopened.closeAllTabs.getValue());
        assertEquals(forceZoom, reopened.webPageForceZoomEnabled.getValue());
    }

    @Test
    public void swipeBackForwardShowsOffOnPadLayouts() {
        BrowsingSettingViewModel phone = openPage(false);
        toggle(phone, "swipe_back_forward", false);
        toggle(phone, "swipe_back_forward", true);
        assertTrue(openPage(false).swipeBackForwardEnabled.getValue());
        assertFalse(openPage(true).swipeBackForwardEnabled.getValue());
    }

    @Test
    public void newsFeedConfigurationFromServerIsKeptAsReceived() {
        InfoFlowDisplayManager.getInstance().onInfoFlowConfigureUpdated(0);
        assertTrue(InfoFlowDisplayManager.getInstance().isInfoFlowConfigureUpdated());
        assertTrue(BrowserPreferenceManager.getInstance().shouldShowInfoFlowConfigure(false));
    }
}
