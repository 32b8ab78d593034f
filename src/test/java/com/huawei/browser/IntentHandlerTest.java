/*
 * Each test builds a platform Intent, wraps it in SafeIntent and passes it to handleNewIntent with
 * the same true flag and "0" argument. It then checks the returned boolean and which of the
 * Recorder's two callbacks fired.
 */
package com.huawei.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.SearchManager;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.search.database.entities.Hotword;
import com.huawei.secure.android.common.intent.SafeIntent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Intents the browser receives, turned by IntentHandler.handleNewIntent into the url or search the
 * main screen opens.
 */
@RunWith(AppProcessTestRunner.class)
@Config(application = BrowserApplication.class)
public class IntentHandlerTest {
    private final Recorder screen = new Recorder();

    private IntentHandler handler;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // The recorder is the handler's delegate, so whatever the handler asks the screen to open
        // lands in the recorder's fields.
        handler = new IntentHandler(screen, app.getPackageName());
    }

    @Test
    public void viewIntentOpensItsUrl() {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(" https://example.com/news?id=7 "));

        assertTrue(handler.handleNewIntent(new SafeIntent(view), true, "0"));

        assertEquals("https://example.com/news?id=7", screen.info.getRealUrl());
        // A null query shows the view path did not also start a search.
        assertNull(screen.query);
    }

    @Test
    public void webSearchIntentWithoutDataSearchesItsQuery() {
        // There is no data URI here; the only input is the SearchManager.QUERY extra.
        Intent search = new Intent(Intent.ACTION_WEB_SEARCH).putExtra(SearchManager.QUERY, "cheap flights");

        assertTrue(handler.handleNewIntent(new SafeIntent(search), true, "0"));

        assertEquals("cheap flights", screen.query);
        assertNull(screen.info);
    }

    @Test
    public void intentWithNeitherUrlNorQueryIsNotHandled() {
        // This VIEW action has neither a URI nor a query extra, so the handler returns false.
        assertFalse(handler.handleNewIntent(new SafeIntent(new Intent(Intent.ACTION_VIEW)), true, "0"));

        assertNull(screen.info);
        assertNull(screen.query);
    }

    /** What the main screen is asked to open. */
    private static class Recorder implements IntentHandler.IntentHandlerDelegate {
        /**
         * Both fields stay null until their callback runs, so a null assertion means that callback
         * was never called.
         */
        IntentInfo info;

        String query;

        @Override
        public void processWebSearchIntent(@Nullable String query, @Nullable String mimeType,
                @Nullable Hotword hotword, @Nullable TabOpenType openType) {
            // Only the query is kept; the mime type, hotword and open type are dropped.
            this.query = query;
        }

        @Override
        public void processUrlViewIntent(Intent intent, @NonNull IntentInfo intentInfo) {
            this.info = intentInfo;
        }
    }
}
