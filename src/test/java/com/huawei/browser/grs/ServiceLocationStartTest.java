/*
 * Checks that warming up the GRS init helper picks the service country from the SIM or the phone's
 * region and then exposes it through GrsPreferenceManager, ServiceLocationManager and the helper's
 * locate result. warmUp returns before that result is stored, so each test polls with waitFor
 * until the stored country or the locate result settles, and only then asserts. The SIM shadow has
 * to be set before warmUp is called, because the helper reads it during that work.
 */
package com.huawei.browser.grs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.telephony.TelephonyManager;

import com.huawei.browser.AppProcessTestRunner;
import com.huawei.browser.grs.utils.GrsPreferenceManager;
import com.huawei.browser.servicelocationchoose.ServiceLocationDataImpl;
import com.huawei.browser.servicelocationchoose.ServiceLocationInfo;
import com.huawei.browser.utils.AppContextHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The service location that the start's GRS init finds for the phone, from the routes and the
 * country whitelist that the app ships in its assets.
 */
@RunWith(AppProcessTestRunner.class)
public class ServiceLocationStartTest {
    /**
     * The Robolectric application, fetched again before each test.
     */
    private Application app;

    /**
     * Shadow of the telephony service; a test sets the SIM state and country on it before warmUp
     * so that location reads them.
     */
    private ShadowTelephonyManager sim;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // AppContextHolder gets the application before any test starts warmUp.
        AppContextHolder.init(app);
        sim = shadowOf(app.getSystemService(TelephonyManager.class));
    }

    /**
     * Polls every 20 ms for up to 10 s. On timeout it returns without failing, so the asserts that
     * follow are what report a result that never came; a condition that turns true after 300 ms
     * takes about 15 polls.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
    }

    @Test
    public void chineseSimGivesChinaServiceWithItsRoute() throws Exception {
        sim.setSimState(TelephonyManager.SIM_STATE_READY);
        sim.setSimCountryIso("cn");

        GrsInitHelper.getInstance().warmUp(app);
        // An empty stored country means location has not finished yet, so a non-empty value marks
        // the end of the warm-up.
        waitFor(() -> !GrsPreferenceManager.getCurrentServiceCountry().isEmpty());

        ServiceLocationManager location = ServiceLocationManager.getInstance();
        // The SIM reported "cn" in lower case, but the stored country is the upper-case code.
        assertEquals("CN", GrsPreferenceManager.getCurrentServiceCountry());
        assertTrue(location.isInChina());
        assertEquals("CN", location.getCurrentServiceArea());
        // This is the default server that the shipped route for CN gives.
        assertEquals("http://127.0.0.1:8790", location.getDefaultBrowserServer());
        assertEquals(GrsInitHelper.ELocateResult.LOCATE_SUCCESS, GrsInitHelper.getInstance().getLocateResult());
    }

    @Test
    public void countryWithoutRouteLeavesLocationToUser() throws Exception {
        // No SIM; the phone's region setting (en-US) names a country that no route serves.
        GrsInitHelper.getInstance().warmUp(app);
        // LOCATE_RESET is the settled result here: the region's country has no route, so no
        // country is stored.
        waitFor(() -> GrsInitHelper.getInstance().getLocateResult() == GrsInitHelper.ELocateResult.LOCATE_RESET);

        assertEquals(GrsInitHelper.ELocateResult.LOCATE_RESET, GrsInitHelper.getInstance().getLocateResult());
        assertEquals("", GrsPreferenceManager.getCurrentServiceCountry());
    }

    @Test
    public void locationChoiceListsTheWhitelistedCountriesByName() throws Exception {
        GrsInitHelper.getInstance().warmUp(app);
        // Waiting for the reset first means the list below is read only after init has finished.
        waitFor(() -> GrsInitHelper.getInstance().getLocateResult() == GrsInitHelper.ELocateResult.LOCATE_RESET);

        // the service-location screen's list: each country of the whitelist asset with its name
        List<ServiceLocationInfo> shown = new ServiceLocationDataImpl().getServiceLocationListInfoAll();
        // The whitelist asset holds exactly one country.
        assertEquals(1, shown.size());
        assertEquals("CN", shown.get(0).getCountryCode());
        // The display name comes from the country_region_CN string resource, not from the code
        // itself.
        assertEquals(app.getString(com.huawei.browser.R.string.country_region_CN), shown.get(0).getDisplayName());
    }
}
