/*
 * Runs the browser's main activity against a local feed server whose store turns voice search on
 * for both the search page and the home page. Each test writes a new temporary store with one
 * locked news channel, serves it and points the feed and address properties at it. It also marks
 * the device as having a camera before the main screen starts. The after-method stops the server
 * and clears both properties. One test goes from the home page microphone through the voice/scan
 * popup to the voice card at the bottom of the screen. The other expects a page's voice icon to
 * request the record-audio permission.
 */
package com.huawei.browser;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import feedserver.FeedServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Arrays;

/**
 * Voice search as the main screen offers it, with the store's voice search config switched on: the
 * home page's microphone opens the voice/scan popup, and the web page's voice icon starts voice search.
 */
@RunWith(AppProcessTestRunner.class)
@Config(application = BrowserApplication.class, qualifiers = "zh-rCN",
    shadows = {BrowserStartTest.ShadowServiceWorkerController.class, HomePageNewsFeedTest.ShadowHistoryWebView.class})
public class HomePageVoiceTest {
    // A new server for each test, created in the before-method on a port the system picks.
    private FeedServer server;

    private BrowserMainActivity main;

    @Before
    public void startOnHomePage() throws Exception {
        Path store = Files.createTempFile("feeds", ".json");
        Files.write(store, ("{\"channelConfigVersion\":1,\"channels\":[{\"id\":\"news\",\"name\":\"Local\","
            + "\"business\":\"news\",\"locked\":true,\"items\":[]}],\"uiConfig\":{\"version\":1,\"UICommonConfig\":"
            + "{\"VoiceSearchConfig\":{\"searchPageSwitch\":1,\"homepageComplexSwitch\":1}}}}")
            .getBytes(StandardCharsets.UTF_8));
        // Port 0 lets the server take any free port, so both properties can only be built from
        // getPort after start.
        server = new FeedServer(0, store);
        server.start();
        // Both properties are set before MainScreen.start, which runs after them in this method.
        System.setProperty("feeds.server", "http://127.0.0.1:" + server.getPort());
        System.setProperty("browser.grs.address", "http://127.0.0.1:" + server.getPort());
        Application app = RuntimeEnvironment.getApplication();
        // a device with a camera offers the scan beside voice search
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        MainScreen.goOnline();
        main = MainScreen.start().get();
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("feeds.server");
        System.clearProperty("browser.grs.address");
    }

    /** On a phone-size screen, by touch. */
    @Test
    @Config(qualifiers = "zh-rCN-w360dp-h760dp")
    public void homePageMicrophoneOpensVoiceAndScanPopup() {
        // Granted here, unlike in the web page test, where the missing grant is what makes voice
        // search ask for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        assertTrue("microphone shown", MainScreen.waitFor(() -> {
            View mic = main.findViewById(R.id.microphone_icon);
            return mic != null && mic.isShown();
        }));
        // Runs main-looper work that falls due within the next 400 ms, so anything posted with a
        // delay once the icon shows has run before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        MainScreen.tap(main.findViewById(R.id.microphone_icon));
        assertTrue("voice/scan popup", MainScreen.waitFor(() -> {
            // The latest popup is the one shown most recently in the app. The scan entry is found
            // by its text, next to the voice button.
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return popup != null && popup.isShowing()
                && popup.getContentView().findViewById(R.id.voice_search_button) != null
                && MainScreen.withText(popup.getContentView(), main.getString(R.string.scan_qr_code)) != null;
        }));

        // voice search's card opens at the screen's bottom
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        MainScreen.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
            .findViewById(R.id.voice_search_button));
        // A one-element array lets the lambda keep the card it found, since a lambda can only
        // capture effectively final locals.
        View[] card = new View[1];
        assertTrue("voice search card", MainScreen.waitFor(() -> {
            card[0] = card(main.getWindow().getDecorView());
            return card[0] != null && card[0].isShown() && card[0].getHeight() > 0;
        }));
        View container = card[0];
        View screen = (View) container.getParent();
        // For a 760-high screen view the card's top must be below 380, its bottom at 760, and the
        // screen view as tall as the whole window.
        assertTrue("card at the bottom", container.getTop() > screen.getHeight() / 2
            && container.getBottom() == screen.getHeight() && screen.getHeight() == main.getWindow().getDecorView().getHeight());
    }

    @Test
    public void webPageVoiceIconStartsVoiceSearch() {
        MainScreen.go(main, "http://127.0.0.1:" + server.getPort() + "/page.html");
        View icon = main.webPageHolder.webPageBinding.voiceSearchButton;
        assertTrue("voice icon shown", MainScreen.waitFor(() -> icon.isShown() && icon.getWidth() > 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // a tap on the icon goes to the view holding it
        ViewGroup parent = (ViewGroup) icon.getParent();
        // getLeft and getTop are relative to the parent, so the icon's centre is in the parent's
        // coordinates, which is why the events go to the parent.
        float x = icon.getLeft() + icon.getWidth() / 2f;
        float y = icon.getTop() + icon.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 10 ms apart, make a tap.
        parent.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        parent.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        // No record-audio grant in this test, so voice search must request it; the shadow keeps
        // the last request.
        assertTrue("voice search asks for the microphone", MainScreen.waitFor(() -> {
            ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
            return request != null && Arrays.asList(request.requestedPermissions).contains(Manifest.permission.RECORD_AUDIO);
        }));
    }

    /** The voice search card under the view, if any. */
    private static View card(View view) {
        // Depth-first, pre-order search that returns the first card found. It returns null for a
        // leaf or a subtree without one.
        if (view instanceof com.huawei.browser.widget.SpeechRecognizePopupContainer) {
            return view;
        }
        // The instanceof test sits in the loop condition, so a view that is not a group skips the
        // loop.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = card(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
