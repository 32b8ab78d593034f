package com.huawei.browser;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huawei.browser.databinding.ShortcutTabLayoutBinding;
import com.huawei.browser.ui.ShortcutTabContainer;
import com.huawei.browser.utils.ViewLayoutUtils;

import feedserver.FeedServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * With a store whose home tabs hold a shortcut tab, the next start's tab bar shows it; a tap opens the shortcut page,
 * its web page under a tool bar whose buttons sit side by side on the screen, and a tap on its windows button opens
 * the tab switcher.
 */
@RunWith(AppProcessTestRunner.class)
@Config(application = BrowserApplication.class, qualifiers = "zh-rCN-w360dp-h760dp",
    shadows = {BrowserStartTest.ShadowServiceWorkerController.class, HomePageNewsFeedTest.ShadowHistoryWebView.class})
public class ShortcutPageTest {
    private static FeedServer server;

    @BeforeClass
    public static void startFeedServer() throws Exception {
        // the shipped store with a shortcut tab, and the start page switch in the news feed tab's data
        JsonObject store = JsonParser.parseString(Files.readString(Paths.get("stubs/feedserver/feeds.json")))
            .getAsJsonObject();
        store.getAsJsonObject("homePageTabs").getAsJsonArray("pageInfos").get(0).getAsJsonObject()
            .add("data", JsonParser.parseString("{extInfo: {experimentalFeature: {defaultStartPageSwitch: 1}}}"));
        store.getAsJsonObject("homePageTabs").getAsJsonArray("pageInfos").add(JsonParser.parseString(
            "{pageName: 'shortcutPage', index: 4, data: {detailInfo: {url: 'http://127.0.0.1:8790/pages/shortcuts.html'}}}"));
        store.getAsJsonObject("pages").addProperty("/pages/shortcuts.html",
            "<!DOCTYPE html><html><body><h1>Shortcuts</h1></body></html>");
        Path copy = Files.createTempFile("feeds", ".json");
        Files.writeString(copy, store.toString());
        server = new FeedServer(0, copy);
        server.start();
        System.setProperty("feeds.server", "http://127.0.0.1:" + server.getPort());
        System.setProperty("browser.grs.address", "http://127.0.0.1:" + server.getPort());
    }

    @AfterClass
    public static void stopFeedServer() {
        server.stop();
        System.clearProperty("feeds.server");
        System.clearProperty("browser.grs.address");
    }

    @Test
    public void shortcutTabShowsItsToolBarOnTheScreenAndItsWindowsButtonOpensTheTabSwitcher() {
        MainScreen.goOnline();
        MainScreen.start();
        // from the next start the home page has the store's tabs
        BrowserMainActivity main = MainScreen.open(new Intent(RuntimeEnvironment.getApplication(),
            BrowserMainActivity.class)).get();
        View root = main.getWindow().getDecorView();
        String shortcuts = main.getString(R.string.shortcuts);
        assertTrue("shortcut tab", MainScreen.waitFor(() -> MainScreen.withText(root, shortcuts) != null));
        View tab = (View) MainScreen.withText(root, shortcuts).getParent();
        MainScreen.tap(tab);
        assertTrue("shortcut page", MainScreen.waitFor(
            () -> "shortcutPage".equals(main.holder.tabPageViewModel.currentHomeTab.getValue())));
        ShortcutTabLayoutBinding page = DataBindingUtil.getBinding(
            ViewLayoutUtils.findChildOfType(root, ShortcutTabContainer.class));
        assertTrue("page laid out", MainScreen.waitFor(() -> page.webViewLayout.isShown()
            && page.multiWindow.getWidth() > 0));

        // the web page fills the screen above the tab bar, under the tool bar's buttons side by side at its top
        Rect web = MainScreen.rectOf(page.webViewLayout);
        Rect bar = MainScreen.rectOf(page.shortcutHeaderToolBar);
        Rect windows = MainScreen.rectOf(page.multiWindow);
        Rect add = MainScreen.rectOf(page.addShortcut);
        Rect tabs = MainScreen.rectOf(tab);
        assertTrue("web page " + web + " down to the tab bar " + tabs, web.top == 0 && web.bottom >= tabs.top);
        assertTrue("tool bar " + bar + " at the page's top", bar.top >= 0 && bar.bottom < web.centerY());
        assertTrue("windows " + windows + " beside add " + add + " in the bar " + bar, windows.right <= add.left
            && bar.contains(windows) && bar.contains(add) && add.right <= root.getWidth());
        assertTrue("tab count on the windows button",
            windows.contains(MainScreen.rectOf(MainScreen.withText(page.multiWindow, "1"))));

        MainScreen.tap(page.multiWindow);
        assertTrue("tab switcher", MainScreen.waitFor(
            () -> Boolean.TRUE.equals(main.holder.mainViewModel.switcherVisible.getValue())));
    }
}
