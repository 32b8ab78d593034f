/*
 * Runs two tests of the SDK WebView under Robolectric. In the first, the shadow of the wrapped
 * android.webkit.WebView fires page callbacks on load, and the test checks that the URL reaches
 * the system view and that the SDK client gets both events, in order, with the SDK view as
 * argument. The second opens a message channel and checks that clearing a port's callback stops
 * delivery.
 */
package com.huawei.hisurf.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * With no engine core on the machine, the SDK's WebView runs on the system WebView, with JavaScript
 * on as with the engine, and hands its page events to the SDK's own client.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewTest {
    private static final String URL = "https://example.com/news";

    @Test
    public void loadsUrlOnSystemWebViewAndReportsItToItsClient() {
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        List<String> events = new ArrayList<>();
        WebViewClient client = new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // assertSame checks that the client receives the SDK wrapper, not the system view
                // inside it.
                assertSame(webView, view);
                events.add("started " + url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                assertSame(webView, view);
                events.add("finished " + url);
            }
        };
        webView.setWebViewClient(client);
        // The system WebView must be the first child of the SDK WebView, or this cast fails.
        android.webkit.WebView system = (android.webkit.WebView) webView.getChildAt(0);
        // This must be set before loadUrl. It makes the shadow fire onPageStarted and
        // onPageFinished on the system client once a URL loads, which shows whether the SDK
        // forwards them to its own client.
        shadowOf(system).performSuccessfulPageLoadClientCallbacks();

        webView.loadUrl(URL);
        // Idling the main looper runs any callbacks that were posted rather than called directly,
        // so the event list is complete before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(URL, shadowOf(system).getLastLoadedUrl());
        // The list equality also checks order: the started event must come before the finished
        // event.
        assertEquals(List.of("started " + URL, "finished " + URL), events);
        assertTrue(webView.getSettings().getJavaScriptEnabled());
    }

    /** A message that arrives after the app has cleared its port's callback reaches no one. */
    @Test
    public void messageAfterClearingPortCallbackReachesNoOne() {
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        // The two entries are the ends of one channel: a message posted on ports[0] arrives at the
        // callback of ports[1].
        WebMessagePort[] ports = webView.createWebMessageChannel();
        List<String> received = new ArrayList<>();
        ports[1].setWebMessageCallback(new WebMessagePort.WebMessageCallback() {
            @Override
            public void onMessage(WebMessagePort port, WebMessage message) {
                received.add(message.getData());
            }
        });

        ports[0].postMessage(new WebMessage("first"));
        ports[1].setWebMessageCallback(null);
        ports[0].postMessage(new WebMessage("second"));

        // Holding only "first" shows that delivery works and that the null callback drops the
        // later message rather than keeping it.
        assertEquals(List.of("first"), received);
    }
}
