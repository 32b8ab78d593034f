package com.huawei.browser.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.huawei.browser.AppProcessTestRunner;
import com.huawei.browser.BrowserApplication;
import com.huawei.browser.configserver.model.SearchEngine;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.tab.TabBuilder;
import com.huawei.hicloud.concurrent.Promise;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * What the address bar does with typed text on Enter: the web page view model hands it to
 * SearchEngineManager.fixUrl, which fixes up an address and turns other text into a search with
 * the current search engine.
 */
@RunWith(AppProcessTestRunner.class)
@Config(application = BrowserApplication.class)
public class AddressBarInputTest {
    private Tab tab;

    @Before
    public void setUp() {
        tab = new TabBuilder().build(Robolectric.buildActivity(Activity.class).get());
        // the user's own engine, saved as the custom search engine screen saves it
        SearchEngine engine = new SearchEngine("customEngineId", "Find", "https://find.example.com/search?q=%s", false);
        engine.setIsCustomEngine(true);
        SearchEngineManager.setUserChooseEngine(engine);
        SearchEngineManager.saveCustomEngine(engine);
    }

    private String typed(String text) throws InterruptedException {
        Promise<String> promise = SearchEngineManager.fixUrl(text, tab, null, false, "0", false, null);
        long deadline = System.currentTimeMillis() + 5000;
        while (!promise.isDone() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("address bar gave no answer for " + text, promise.isDone());
        return promise.getResult();
    }

    @Test
    public void typedAddressOpensAsUrl() throws Exception {
        assertEquals("http://example.com/news", typed("example.com/news"));
    }

    @Test
    public void textWithSpacesIsSearchedWithCurrentEngine() throws Exception {
        assertEquals("https://find.example.com/search?q=weather+in+paris", typed("weather in paris"));
    }

    @Test
    public void overlongTextIsSearchedWithItsFirst256Characters() throws Exception {
        String text = new String(new char[300]).replace('\0', 'w');
        assertEquals("https://find.example.com/search?q=" + text.substring(0, 256), typed(text));
    }
}
