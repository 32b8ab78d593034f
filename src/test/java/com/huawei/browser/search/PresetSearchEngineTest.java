package com.huawei.browser.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;

import com.huawei.browser.AppProcessTestRunner;
import com.huawei.browser.configserver.model.SearchEngine;
import com.huawei.browser.grs.GrsInitHelper;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.viewmodel.SearchEngineViewModel;
import com.huawei.hicloud.concurrent.Promise;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

/**
 * A typed word is searched with the preset search engine that the user has chosen; the preset
 * engines come from the route of the service location, which the start's GRS init loads.
 */
@RunWith(AppProcessTestRunner.class)
public class PresetSearchEngineTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        ShadowTelephonyManager sim = shadowOf(app.getSystemService(TelephonyManager.class));
        sim.setSimState(TelephonyManager.SIM_STATE_READY);
        sim.setSimCountryIso("cn");
        GrsInitHelper.getInstance().warmUp(app);
        long end = System.currentTimeMillis() + 10_000;
        while (SearchEngineManager.getCurrentSearchEngine() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
    }

    /** The search url for a word typed into the search box, as the home page and search intents ask for it. */
    private static String searched(String word) throws InterruptedException {
        Promise<String> promise = SearchEngineManager.getUserEngineSearchUrlAsync(word, "0", null, null);
        long end = System.currentTimeMillis() + 5000;
        while (!promise.isDone() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("no search url for " + word, promise.isDone());
        return promise.getResult();
    }

    @Test
    public void typedWordIsSearchedWithChosenEngine() throws Exception {
        // Nothing chosen yet: the default preset engine, with its search channel.
        assertEquals("http://localhost:8790/s?word=weather&from=1001192y", searched("weather"));

        // The user picks the other preset engine on the search engine settings screen (whose
        // navigation to other screens is not used here).
        SearchEngineViewModel settings = new SearchEngineViewModel(app, null);
        SearchEngine other = settings.searchEngineItems.getValue().stream()
                .filter(engine -> !engine.isSelected()).findFirst().get();
        settings.searchItemHandler().onClick(other, new View(app));

        assertEquals("http://127.0.0.1:8790/search?q=weather+today", searched("weather today"));
    }
}
