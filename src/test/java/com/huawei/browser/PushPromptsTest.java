package com.huawei.browser;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huawei.browser.preference.BrowserPreferenceManager;

import feedserver.FeedServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Prompts the servers send, on copies of the shipped store (stubs/feedserver/feeds.json): the push switch guide of
 * the client diversion config.
 */
@RunWith(AppProcessTestRunner.class)
@Config(application = BrowserApplication.class, qualifiers = "zh-rCN-w360dp-h760dp",
        shadows = {BrowserStartTest.ShadowServiceWorkerController.class, HomePageNewsFeedTest.ShadowHistoryWebView.class})
public class PushPromptsTest {
    private FeedServer server;

    private Path storeCopy;

    @Before
    public void startServer() throws Exception {
        JsonObject store = JsonParser.parseString(Files.readString(Paths.get("stubs/feedserver/feeds.json")))
                .getAsJsonObject();
        JsonObject guide = JsonParser.parseString("{pushDialogKeepDuration: 60, pushDialogInterval: 1,"
                + " pushDialogTimes: 3, pushDialogTitle: 'Breaking news', pushDialogSubTitle: 'Get the news first',"
                + " pushDialogButtonName: 'Turn on'}").getAsJsonObject();
        store.getAsJsonObject("clientConfig").getAsJsonObject("NewsFeedConfigForDiversion")
                .add("PushSwitchGuideConfig", guide);
        storeCopy = Files.createTempFile("prompts", ".json");
        Files.writeString(storeCopy, store.toString());
        server = new FeedServer(0, storeCopy);
        server.start();
        String address = "http://127.0.0.1:" + server.getPort();
        System.setProperty("feeds.server", address);
        System.setProperty("browser.grs.address", address);
        MainScreen.goOnline();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        Files.delete(storeCopy);
        System.clearProperty("feeds.server");
        System.clearProperty("browser.grs.address");
    }

    /**
     * By touch: with news push off, the start after the config came shows the push guide on the home page, its
     * title over its subtitle at the start, its button at the end and its close at the top end; the button turns
     * news push on.
     */
    @Test
    public void pushGuideShowsOnTheHomePageAndItsButtonTurnsNewsPushOn() {
        BrowserPreferenceManager.getInstance().setNewsSwitchEnable(false);
        ActivityController<BrowserMainActivity> first = MainScreen.start();
        assertTrue("config", MainScreen.waitFor(() -> ClientDiversionConfigHelper.getPushSwitchGuideConfig() != null));
        first.pause().stop().destroy();
        Intent icon = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), BrowserMainActivity.class);
        BrowserMainActivity main = MainScreen.open(icon).get();
        View root = main.getWindow().getDecorView();
        // it slides in from the screen's bottom
        assertTrue("guide shown", MainScreen.waitFor(() -> {
            View button = MainScreen.withText(root, "Turn on");
            return button != null && button.isShown() && button.getWidth() > 0
                    && MainScreen.rectOf(button).bottom <= root.getHeight();
        }));
        Rect title = MainScreen.rectOf(MainScreen.withText(root, "Breaking news"));
        Rect subTitle = MainScreen.rectOf(MainScreen.withText(root, "Get the news first"));
        View button = MainScreen.withText(root, "Turn on");
        Rect close = MainScreen.rectOf(main.findViewById(R.id.close_push_guide_window));
        assertTrue("title over subtitle", title.height() > 0 && title.bottom <= subTitle.top
                && title.left == subTitle.left);
        Rect at = MainScreen.rectOf(button);
        assertTrue("button at the end", at.left >= subTitle.right && at.right <= close.left);
        assertTrue("close at the top end", close.width() > 0 && close.top <= at.top);
        MainScreen.tap(button);
        assertTrue("news push on", MainScreen.waitFor(() ->
                BrowserPreferenceManager.getInstance().isAppPushSwitchEnabled()));
    }
}
