package com.huawei.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.huawei.browser.databinding.FindInPageLayoutBinding;
import com.huawei.browser.database.entities.HistoryRecord;
import com.huawei.browser.databinding.MainMenuLayoutBinding;
import com.huawei.browser.history.HistoryProvider;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.browser.viewmodel.CustomHomePageViewModel;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

/**
 * The main menu as a user opens it, tapping on a phone-size screen: the menu button of the home page's bottom bar shows the menu, whose
 * items show their words, and its settings item opens the settings screen and its bookmarks and history item
 * the bookmarks and history screen. On the blank home page (chosen in the home page settings) the items for a web page are off.
 */
@RunWith(AppProcessTestRunner.class)
@Config(application = BrowserApplication.class, qualifiers = "zh-rCN-w360dp-h760dp",
        shadows = BrowserStartTest.ShadowServiceWorkerController.class)
public class MainMenuJobsTest {
    @Test
    public void menuButtonShowsTheMenuAndItsItemsOpenTheirScreens() {
        BrowserMainActivity main = MainScreen.start().get();
        // the buttons take one tap in 300 ms, whichever button it is
        tap(MainScreen.toolBar(main).menu);
        assertTrue("main menu shown", MainScreen.waitFor(
                () -> Boolean.TRUE.equals(main.holder.mainMenuViewModel.mainMenuShow.getValue())));
        // the stub has given its place to the menu
        assertNull(main.binding.mainMenuViewStub.getViewStub().getParent());
        MainMenuLayoutBinding menu = menuBinding(main.getWindow().getDecorView());
        assertNotNull("main menu not bound", menu);
        assertTrue(menu.menuSettings.isShown());
        // each item shows its word
        assertEquals(main.getString(R.string.actions_menu_settings), menu.menuSettings.getText().toString());
        for (TextView item : new TextView[] {menu.menuAddtobookmark, menu.menuBookmarkhistory, menu.menuDownload,
                menu.menuExit, menu.menuRefresh, menu.menuShare, menu.menuToolsBox, menu.updateApp, menu.nightMode,
                menu.incognitoMode, menu.mainMenuToolsBox.findInPage}) {
            assertTrue("no word on " + item, item.getText().toString().trim().length() > 0);
        }
        tap(menu.menuSettings);
        Intent settings = MainScreen.nextStarted(main);
        assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());
        assertFalse("menu closed", Boolean.TRUE.equals(main.holder.mainMenuViewModel.mainMenuShow.getValue()));
        Robolectric.buildActivity(SettingActivity.class, settings).setup();

        // the menu again, and its bookmarks and history item
        tap(MainScreen.toolBar(main).menu);
        assertTrue("main menu shown again", MainScreen.waitFor(
                () -> Boolean.TRUE.equals(main.holder.mainMenuViewModel.mainMenuShow.getValue())));
        tap(menu.menuBookmarkhistory);
        Intent history = MainScreen.nextStarted(main);
        assertEquals(BookmarkHistoryActivity.class.getName(), history.getComponent().getClassName());
        Robolectric.buildActivity(BookmarkHistoryActivity.class, history).setup();
    }

    @Test
    public void pageItemsOffOnTheBlankHomePage() {
        BrowserMainActivity main = MainScreen.start().get();
        MainMenuViewModel menuModel = main.holder.mainMenuViewModel;
        // the home page settings: the blank home page
        CustomHomePageActivity settings = Robolectric.buildActivity(CustomHomePageActivity.class).setup().get();
        CustomHomePageViewModel pages = new ViewModelProvider(settings).get(CustomHomePageViewModel.class);
        pages.customHomePageItemHandler().onClick(pages.customHomePageData.getValue().stream()
                .filter(item -> item.getType() == 2).findFirst().get(), settings.getWindow().getDecorView());
        settings.finish();
        // a new tab from the tab switcher opens on the blank home page
        tap(MainScreen.toolBar(main).tabSwitcher);
        assertTrue("tab switcher", MainScreen.waitFor(
                () -> Boolean.TRUE.equals(main.holder.mainViewModel.switcherVisible.getValue())
                && MainScreen.shown(main.getWindow().getDecorView(), R.id.new_tab, HwTextView.class) != null));
        tap(MainScreen.shown(main.getWindow().getDecorView(), R.id.new_tab, HwTextView.class));
        assertTrue("blank home page", MainScreen.waitFor(() -> UrlUtils.isHomeBlankUrl(
                main.holder.mainViewModel.getCurrentTab().getUrl())));
        tap(MainScreen.toolBar(main).menu);
        assertTrue("main menu shown", MainScreen.waitFor(() -> Boolean.TRUE.equals(menuModel.mainMenuShow.getValue())));
        // add bookmark, share, print, copy link and website settings are off on the browser's own page
        MainMenuLayoutBinding menu = menuBinding(main.getWindow().getDecorView());
        assertFalse(menu.menuAddtobookmark.isEnabled());
        assertFalse(menu.menuShare.isEnabled());
        assertFalse(menu.mainMenuToolsBox.print.isEnabled());
        assertFalse(menu.mainMenuToolsBox.copyLink.isEnabled());
        assertFalse(menuModel.websiteSettingClickable.getValue());
    }

    /**
     * Find in page by touch: from a page, the menu's tools box opens the find bar in the address bar's place; the
     * typed word is searched, and the engine's count shows beside the field, before the up, down and close buttons,
     * all in one row; close ends it.
     */
    @Test
    public void toolsBoxFindsAWordInThePage() {
        BrowserMainActivity main = MainScreen.start().get();
        MainScreen.go(main, "http://127.0.0.1:9/page.html");
        tap(MainScreen.toolBar(main).menu);
        MainMenuLayoutBinding menu = menuBinding(main.getWindow().getDecorView());
        assertTrue("main menu shown", MainScreen.waitFor(() -> menu != null && menu.menuToolsBox.isShown()));
        // the menu's views start below the location bar: the url bar, voice and refresh stay uncovered
        for (View bar : new View[] {main.webPageHolder.webPageBinding.urlBar,
                main.webPageHolder.webPageBinding.voiceSearchButton, main.webPageHolder.webPageBinding.refreshButton}) {
            assertTrue(bar + " covered by the menu", bar.isShown() && MainScreen.rectOf(bar).bottom
                    <= MainScreen.rectOf(menu.getRoot()).top);
        }
        tap(menu.menuToolsBox);
        assertTrue("tools box", MainScreen.waitFor(() -> menu.mainMenuToolsBox.findInPage.isShown()));
        tap(menu.mainMenuToolsBox.findInPage);
        FindInPageLayoutBinding bar = main.webPageHolder.webPageBinding.findInPageLayout;
        assertTrue("find bar", MainScreen.waitFor(() -> bar.searchbarText.isShown() && bar.searchbarText.getWidth() > 0));
        bar.searchbarText.setText("page");
        // the engine counts three matches, the first one selected
        main.holder.mainViewModel.getCurrentTab().onFindResultReceived(0, 3, true);
        assertTrue("count shown", MainScreen.waitFor(() -> bar.totalNum.isShown() && "/3".contentEquals(bar.totalNum.getText())));
        View[] row = {bar.searchbarExit, bar.searchbarText, bar.selectNum, bar.totalNum, bar.searchPrevious, bar.searchNext};
        int[] last = new int[2];
        row[0].getLocationInWindow(last);
        for (int i = 1; i < row.length; i++) {
            int[] at = new int[2];
            row[i].getLocationInWindow(at);
            assertTrue(row[i] + " after " + row[i - 1], at[0] >= last[0] + row[i - 1].getWidth() && at[0] + row[i].getWidth() <= 360
                    && Math.abs(at[1] + row[i].getHeight() / 2 - last[1] - row[i - 1].getHeight() / 2) <= 1);
            last = at;
        }
        tap(bar.searchNext);
        tap(bar.searchbarExit);
        assertTrue("find bar closed", MainScreen.waitFor(
                () -> !Boolean.TRUE.equals(main.holder.mainViewModel.findInPageVisible.getValue())));
    }

    /**
     * The other browser style by touch: Settings, Appearance, the simple style; back on the main screen its bar shows
     * the tab and menu buttons side by side, and its menu button opens its menu, whose settings item opens Settings.
     */
    @Test
    public void simpleStylePickedInSettingsShowsItsBarAndMenu() {
        BrowserMainActivity main = MainScreen.start().get();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View appearance = MainScreen.withText(settings.getWindow().getDecorView(),
                settings.getString(R.string.settings_appearance_settings));
        while (!appearance.hasOnClickListeners()) {
            appearance = (View) appearance.getParent();
        }
        tap(appearance);
        BrowserStyleSettingActivity style = Robolectric.buildActivity(BrowserStyleSettingActivity.class,
                MainScreen.nextStarted(settings)).setup().get();
        tap((View) style.findViewById(R.id.name).getParent());
        assertEquals("browser_style_chrome", BrowserStyleMenuDelegate.getBrowserStyle());
        assertTrue(((CompoundButton) style.findViewById(R.id.radio_button)).isChecked());
        style.onBackPressed();
        settings.onBackPressed();

        View[] more = new View[1];
        assertTrue("simple style's bar", MainScreen.waitFor(() -> (more[0] = MainScreen.shown(
                main.getWindow().getDecorView(), R.id.menu_chrome, View.class)) != null && more[0].isShown()
                && !more[0].isLayoutRequested()));
        View menuButton = (View) more[0].getParent().getParent();
        View tabsButton = ((ViewGroup) menuButton.getParent()).getChildAt(0);
        int[] tabsAt = new int[2];
        int[] menuAt = new int[2];
        tabsButton.getLocationInWindow(tabsAt);
        menuButton.getLocationInWindow(menuAt);
        assertTrue("tabs " + tabsButton.getWidth() + "x" + tabsButton.getHeight() + " at " + tabsAt[0] + "," + tabsAt[1]
                        + ", menu " + menuButton.getWidth() + "x" + menuButton.getHeight() + " at " + menuAt[0] + "," + menuAt[1],
                tabsButton.getWidth() > 0 && tabsButton.getHeight() > 0 && menuButton.getHeight() == tabsButton.getHeight()
                && menuAt[1] == tabsAt[1] && menuAt[0] >= tabsAt[0] + tabsButton.getWidth()
                && menuAt[0] + menuButton.getWidth() <= 360);
        tap(menuButton);
        PopupWindow[] popup = new PopupWindow[1];
        assertTrue("simple style's menu", MainScreen.waitFor(() -> (popup[0] = shadowOf(main.getApplication())
                .getLatestPopupWindow()) != null && popup[0].isShowing()));
        View content = popup[0].getContentView();
        // its items one under another, each a row a finger takes
        int last = -1;
        for (int word : new int[] {R.string.actions_menu_history, R.string.download, R.string.actions_menu_tools_box,
                R.string.actions_menu_settings, R.string.actions_menu_exit}) {
            View item = (View) MainScreen.withText(content, main.getString(word)).getParent().getParent();
            int[] at = new int[2];
            item.getLocationInWindow(at);
            assertTrue(item + " at " + at[1], item.isShown() && item.getWidth() > 0 && item.getHeight() >= 48 && at[1] > last);
            last = at[1];
        }
        View settingsItem = (View) MainScreen.withText(content, main.getString(R.string.actions_menu_settings)).getParent().getParent();
        MainScreen.scrollToAndTap(settingsItem);
        assertEquals(SettingActivity.class.getName(), MainScreen.nextStarted(main).getComponent().getClassName());
    }

    /**
     * Incognito from the menu by touch: the menu closes on an incognito tab, where a typed page loads and leaves no
     * history; the item again brings back the normal tab on its home page.
     */
    @Test
    public void incognitoItemOpensAnIncognitoTabAndGoesBack() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/secret.html", exchange -> {
            byte[] body = "<html><title>Secret</title></html>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String pageUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/secret.html";
        try {
            BrowserMainActivity main = MainScreen.start().get();
            MainViewModel model = main.holder.mainViewModel;
            Tab normal = model.getCurrentTab();
            tap(MainScreen.toolBar(main).menu);
            assertTrue("main menu shown", MainScreen.waitFor(
                    () -> Boolean.TRUE.equals(main.holder.mainMenuViewModel.mainMenuShow.getValue())));
            tap(menuBinding(main.getWindow().getDecorView()).incognitoMode);
            assertTrue("menu closed on an incognito tab", MainScreen.waitFor(
                    () -> !Boolean.TRUE.equals(main.holder.mainMenuViewModel.mainMenuShow.getValue())
                    && model.isIncognitoMode() && model.getCurrentTab().isIncognito()));
            Tab incognito = model.getCurrentTab();

            MainScreen.go(main, pageUrl);
            WebView system = MainScreen.systemWebView(incognito);
            ShadowWebView web = shadowOf(system);
            assertEquals(pageUrl, web.getLastLoadedUrl());
            web.pushEntryToHistory(pageUrl);
            web.getWebViewClient().onPageStarted(system, pageUrl, null);
            web.getWebViewClient().onPageFinished(system, pageUrl);
            for (HistoryRecord record : HistoryProvider.getInstance().getAllHistoryAsync()
                    .get(5, TimeUnit.SECONDS).getResult()) {
                assertFalse("incognito page in history", pageUrl.equals(record.getUrl()));
            }

            tap(MainScreen.toolBar(main).menu);
            assertTrue("main menu shown again", MainScreen.waitFor(
                    () -> Boolean.TRUE.equals(main.holder.mainMenuViewModel.mainMenuShow.getValue())));
            tap(menuBinding(main.getWindow().getDecorView()).incognitoMode);
            assertTrue("back on the normal tab's home page", MainScreen.waitFor(
                    () -> !model.isIncognitoMode() && model.getCurrentTab() == normal
                    && Boolean.TRUE.equals(model.homePageVisible.getValue())));
        } finally {
            server.stop(0);
        }
    }

    /** Taps the button by touch once the last tap is 300 ms old: the buttons take one tap in 300 ms. */
    private static void tap(View button) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        MainScreen.tap(button);
    }

    static MainMenuLayoutBinding menuBinding(View view) {
        if (DataBindingUtil.getBinding(view) instanceof MainMenuLayoutBinding) {
            return DataBindingUtil.getBinding(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                MainMenuLayoutBinding found = menuBinding(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * A rotation by the host, with a page in each of two tabs: the main screen stays the same activity and takes the
     * landscape style (the menu button in the top bar, no bottom bar), and back in portrait its bottom bar again.
     */
    @Test
    public void rotationKeepsTheMainScreenAndSwitchesItsStyle() {
        ActivityController<BrowserMainActivity> controller = MainScreen.start();
        BrowserMainActivity main = controller.get();
        View root = main.getWindow().getDecorView();
        MainScreen.go(main, "http://127.0.0.1:9/first.html");
        tap(MainScreen.toolBar(main).tabSwitcher);
        assertTrue("tab switcher", MainScreen.waitFor(() -> MainScreen.shown(root, R.id.new_tab, HwTextView.class) != null));
        tap(MainScreen.shown(root, R.id.new_tab, HwTextView.class));
        MainScreen.go(main, "http://127.0.0.1:9/second.html");
        for (String turn : new String[] {"+land", "+port"}) {
            RuntimeEnvironment.setQualifiers(turn);
            controller.configurationChange();
            assertSame(turn, main, controller.get());
            boolean land = "+land".equals(turn);
            assertTrue(turn + " style", MainScreen.waitFor(() -> land == (MainScreen.shown(root, R.id.menu_chrome,
                    View.class) != null) && land != MainScreen.toolBar(main).menu.isShown()));
        }
        assertEquals(Integer.valueOf(2), main.holder.mainViewModel.tabCount.getValue());
        assertTrue("page shown", Boolean.TRUE.equals(main.holder.mainViewModel.webPageVisible.getValue()));
    }
}
