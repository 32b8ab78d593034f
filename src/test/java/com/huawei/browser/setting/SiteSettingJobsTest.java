/*
 * Flips a switch on a site's settings page, waits for the asynchronous database write by polling
 * the site setting repository, then opens a new page for the site to check what it reads. The
 * database is emptied before each test, so every test starts with no stored site rows. Waits poll
 * every 20 ms, at most 100 times, and idle the main looper so that posted updates land.
 */
package com.huawei.browser.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Switch;
import android.widget.TextView;

import com.huawei.browser.AppProcessTestRunner;
import com.huawei.browser.BrowserApplication;
import com.huawei.browser.CookiesActivity;
import com.huawei.browser.R;
import com.huawei.browser.database.entities.SiteSetting;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.utils.SiteSettingUtils;
import com.huawei.browser.viewmodel.SingleSiteSettingViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.secure.android.common.intent.SafeIntent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Per-site settings: a switch on the site's settings page is stored for that site and read back;
 * set back to the global default, the site keeps no value of its own.
 */
@RunWith(AppProcessTestRunner.class)
@Config(application = BrowserApplication.class)
public class SiteSettingJobsTest {
    /**
     * The page every test opens. Its domain, example.com, is what the stored rows are checked
     * against.
     */
    private static final String URL = "https://example.com/page";

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Blocks for up to 5 seconds on the delete; get throws TimeoutException if the delete
        // takes longer.
        SiteSettingRepository.getInstance().deleteAllSiteSettingsAsync().get(5, TimeUnit.SECONDS);
    }

    private SingleSiteSettingViewModel openSitePage() throws Exception {
        SingleSiteSettingViewModel page = new SingleSiteSettingViewModel(app, new UiChangeViewModel(app),
                new SafeIntent(new Intent().putExtra("key_url", URL)));
        // The page sets needUpdatePermissionState to TRUE once it has loaded the site's stored
        // values. The loop waits at most 100 × 20 ms, about 2 seconds.
        for (int i = 0; i < 100 && page.needUpdatePermissionState.getValue() != Boolean.TRUE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Boolean.TRUE, page.needUpdatePermissionState.getValue());
        return page;
    }

    /**
     * Builds a detached CheckBox in the wanted state and passes it as the flipped switch, as the
     * page's own row would.
     */
    private void toggle(SingleSiteSettingViewModel page, String key, boolean checked) {
        CheckBox box = new CheckBox(app);
        box.setChecked(checked);
        page.onToggleSwitch(box, key);
    }

    /** The stored JavaScript value of the site once the write on the database executor has landed. */
    private int storedJsPermission(int expected) throws Exception {
        SiteSetting row = null;
        // Polls until the first stored row carries the expected value. After 100 tries the last
        // row read is still checked, so the result shows the value that was actually stored.
        for (int i = 0; i < 100; i++) {
            List<SiteSetting> rows = SiteSettingRepository.getInstance().getAllWebSiteListAsync()
                    .get(5, TimeUnit.SECONDS).getResult();
            row = rows.isEmpty() ? null : rows.get(0);
            if (row != null && row.getJsPermission() == expected) {
                break;
            }
            Thread.sleep(20);
        }
        // The stored row must belong to example.com, the domain taken from URL.
        assertEquals("example.com", row.getDomain());
        return row.getJsPermission();
    }

    @Test
    public void javaScriptBlockedForSiteIsStoredShownAgainAndCleared() throws Exception {
        SingleSiteSettingViewModel page = openSitePage();
        assertTrue(page.javaScript.getValue());
        toggle(page, "javaScript", false);

        // Switching JavaScript off stores 2 for the site.
        assertEquals(2, storedJsPermission(2));
        SingleSiteSettingViewModel reopened = openSitePage();
        assertFalse(reopened.javaScript.getValue());

        // back on, the global default again: the site keeps no value of its own
        toggle(reopened, "javaScript", true);
        // Switching it back on stores 0 rather than a separate "on" value.
        assertEquals(0, storedJsPermission(0));
        assertTrue(openSitePage().javaScript.getValue());
    }

    /** With personalization off globally, a site's personalization turned on is stored and shown on. */
    @Test
    public void personalizationTurnedOnForSiteWithGlobalOffIsStoredOn() throws Exception {
        // Turns personalization off globally before the site row is written.
        BrowserPreferenceManager.getInstance().setPermissionEnabled("website_global_permission_personalization", false);
        SiteSetting row = new SiteSetting();
        row.setProtocol(SiteSettingUtils.getUrlProtocol(URL));
        row.setDomain("example.com");
        // The row is stored before the page opens, so the page starts from it; with this value the
        // page shows personalization off.
        row.setPersonalizationPermission(4);
        SiteSettingRepository.getInstance().addSiteSettingAsync(row).get(5, TimeUnit.SECONDS);
        SingleSiteSettingViewModel page = openSitePage();
        assertFalse(page.personalization.getValue());
        toggle(page, "personalization", true);

        int stored = 0;
        // Polls the row looked up by protocol and domain until its personalization value becomes
        // 1, at most 100 times.
        for (int i = 0; i < 100 && stored != 1; i++) {
            Thread.sleep(20);
            stored = SiteSettingRepository.getInstance().getPermissionAsync(row.getProtocol(), "example.com")
                    .get(5, TimeUnit.SECONDS).getResult().getPersonalizationPermission();
        }
        assertEquals(1, stored);
        assertTrue(openSitePage().personalization.getValue());
    }

    /** A site whose cookies are blocked on its settings page is listed on the cookies screen. */
    @Test
    public void cookiesBlockedForSiteAreListedOnTheCookiesScreen() throws Exception {
        // Cookies are switched off on a site page before the cookies screen is built, so the
        // screen's load sees the stored row.
        toggle(openSitePage(), "cookies", false);
        CookiesActivity screen = Robolectric.buildActivity(CookiesActivity.class).setup().get();
        View[] row = new View[1];
        // Polls until a row title exists, since the cookies list fills in asynchronously.
        for (int i = 0; i < 100 && row[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            row[0] = screen.findViewById(R.id.tv_title);
        }
        // The first tv_title found must be visible and name the blocked domain.
        assertTrue(row[0] != null && row[0].isShown()
                && ((TextView) row[0]).getText().toString().contains("example.com"));
    }

    /** The switch of the row titled so on the screen (beside the title's texts), or null. */
    private static Switch rowSwitch(View view, String title) {
        // On an exact title match, the search climbs two parents to the row and returns its first
        // direct Switch child. If there is none, this branch gives null and the search goes on
        // among the siblings.
        if (view instanceof TextView && title.equals(((TextView) view).getText().toString())) {
            // Expects the title to sit two levels below the row's ViewGroup; another nesting
            // throws ClassCastException or finds no Switch.
            ViewGroup row = (ViewGroup) view.getParent().getParent();
            for (int i = 0; i < row.getChildCount(); i++) {
                if (row.getChildAt(i) instanceof Switch) {
                    return (Switch) row.getChildAt(i);
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Switch found = rowSwitch(((ViewGroup) view).getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void sitePageShowsItsRowsAndARowSwitchStoresTheSiteSetting() throws Exception {
        // The activity is started with the same key_url extra that the view model reads.
        SingleSiteSettingActivity screen = Robolectric.buildActivity(SingleSiteSettingActivity.class,
                new Intent(app, SingleSiteSettingActivity.class).putExtra("key_url", URL)).setup().get();
        Switch javaScript = rowSwitch(screen.getWindow().getDecorView(),
                app.getString(R.string.prefs_site_setting_java_script));
        // Waits until the switch shows checked, that is, until the site's default has been loaded
        // into it.
        for (int i = 0; i < 100 && !javaScript.isChecked(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(javaScript.isShown() && javaScript.isChecked());
        // The click unchecks the switch, and its listener stores 2, as the view-model path does.
        javaScript.performClick();
        assertEquals(2, storedJsPermission(2));
    }
}
