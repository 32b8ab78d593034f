package com.huawei.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.databinding.DataBindingUtil;

import com.huawei.browser.customtab.BrowserCustomTabActivity;
import com.huawei.browser.customtab.EmuiBrowserCustomTabActivity;
import com.huawei.browser.databinding.BrowserCustomtabBinding;
import com.huawei.browser.external.allowlist.PushAllowListManager;
import com.huawei.feedskit.hybrid.HybridLayout;
import com.huawei.feedskit.webview.databinding.HybridLayoutBinding;

import feedserver.FeedServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPopupMenu;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Custom tabs and loading views on the shipped store, by touch on a phone-size screen: the EMUI title-only custom
 * tab's bar and its vertical menu's web site item; the novel tab's loading view and the news link's skeletons.
 */
@RunWith(AppProcessTestRunner.class)
@Config(application = BrowserApplication.class, qualifiers = "zh-rCN-w360dp-h760dp",
    shadows = {BrowserStartTest.ShadowServiceWorkerController.class, HomePageNewsFeedTest.ShadowHistoryWebView.class})
public class CustomTabViewsTest {
    private FeedServer server;

    private String address;

    @Before
    public void startServer() throws Exception {
        server = new FeedServer(0, Paths.get("stubs/feedserver/feeds.json"));
        server.start();
        address = "http://127.0.0.1:" + server.getPort();
        System.setProperty("feeds.server", address);
        System.setProperty("browser.grs.address", address);
        MainScreen.goOnline();
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("feeds.server");
        System.clearProperty("browser.grs.address");
    }

    /** A custom tab from another app, through the launcher as the app's own custom tab session. */
    private Activity openTab(Intent link, Class<? extends Activity> expected) {
        Application app = RuntimeEnvironment.getApplication();
        Bundle session = new Bundle();
        session.putBinder(CustomTabsIntent.EXTRA_SESSION, null);
        link.putExtras(session).putStringArrayListExtra("com.huawei.browser.cct_vertical_menu_items",
            new ArrayList<>(Arrays.asList("web_site", "refresh")));
        ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class, link);
        shadowOf(launcher.get()).setCallingPackage(app.getPackageName());
        launcher.setup();
        Intent tabIntent = MainScreen.nextStarted(launcher.get());
        assertEquals(expected.getName(), tabIntent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, tabIntent).setup().get();
    }

    @Test
    public void customTabMenusShowTheWebSiteItemAndTheEmuiBarIsARow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainScreen.start();
        // the vertical menu shows the web site item
        Activity tab = openTab(new Intent(Intent.ACTION_VIEW, Uri.parse(address + "/pages/videos.html")),
            BrowserCustomTabActivity.class);
        View tabRoot = tab.getWindow().getDecorView();
        BrowserCustomtabBinding binding = DataBindingUtil.getBinding(
            ((ViewGroup) tab.findViewById(android.R.id.content)).getChildAt(0));
        View menuButton = binding.customTabWebPage.customtabToolBar.showMenuButton;
        assertTrue("menu button", MainScreen.waitFor(() -> menuButton.isShown() && menuButton.getWidth() > 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        MainScreen.tap(menuButton);
        String site = tab.getString(R.string.prefs_site_setting);
        assertTrue("web site item", MainScreen.waitFor(() -> {
            View item = MainScreen.withText(tabRoot, site);
            return item != null && item.isShown() && item.getHeight() > 0;
        }));
        // (it is enabled only where the web engine can save the page, which the host's engine can't)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        MainScreen.tap(menuButton);

        // The host has no EMUI theme (a device's system theme with an action bar): the check gives the activity a
        // plain action bar theme in its place.
        ComponentName emui = new ComponentName(app, EmuiBrowserCustomTabActivity.class);
        ActivityInfo info = app.getPackageManager().getActivityInfo(emui, PackageManager.GET_META_DATA);
        info.theme = R.style.BrowserTheme_ActionBar;
        shadowOf(app.getPackageManager()).addOrUpdateActivity(info);
        Activity emuiTab = openTab(new Intent(Intent.ACTION_VIEW, Uri.parse(address + "/pages/novels.html"))
            .putExtra("com.huawei.browser.cct_emui_style", true)
            .putExtra("com.huawei.browser.cct_only_show_title", true), EmuiBrowserCustomTabActivity.class);
        View root = emuiTab.getWindow().getDecorView();

        // back at the start, the title after it, menu at the end, in a row (this tab hides search)
        View[] bar = new View[3];
        assertTrue("EMUI bar", MainScreen.waitFor(() -> {
            bar[0] = MainScreen.shown(root, R.id.action_bar_back_button, View.class);
            bar[1] = MainScreen.shown(root, R.id.action_bar_title, View.class);
            bar[2] = MainScreen.shown(root, R.id.action_bar_show_menu_button, View.class);
            return bar[0] != null && bar[1] != null && bar[2] != null && bar[2].getWidth() > 0;
        }));
        Rect back = MainScreen.rectOf(bar[0]);
        Rect title = MainScreen.rectOf(bar[1]);
        Rect menu = MainScreen.rectOf(bar[2]);
        int width = root.getWidth();
        assertTrue("back " + back + ", title " + title + ", menu " + menu + " in a row",
            back.left < width / 4 && back.right <= title.left && title.right <= menu.left && menu.right > width * 3 / 4
                && back.top < menu.bottom && menu.top < back.bottom);

        // menu opens the menu, back closes the tab
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        MainScreen.tap(bar[2]);
        assertTrue("EMUI menu", MainScreen.waitFor(() -> ShadowPopupMenu.getLatestPopupMenu() != null
            && shadowOf(ShadowPopupMenu.getLatestPopupMenu()).isShowing()));
        ShadowPopupMenu.getLatestPopupMenu().dismiss();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        MainScreen.tap(bar[0]);
        assertTrue("tab closed", MainScreen.waitFor(emuiTab::isFinishing));
    }

    @Test
    public void loadingViewsShowAloneWithTheirBarOverTheSpinner() {
        Application app = RuntimeEnvironment.getApplication();
        MainScreen.start();
        // the novel tab shows its loading view alone while its page loads
        BrowserMainActivity main = MainScreen.open(new Intent(app, BrowserMainActivity.class)).get();
        ViewGroup[] tabs = new ViewGroup[1];
        assertTrue("tab bar", MainScreen.waitFor(() -> {
            ViewGroup bottom = main.findViewById(R.id.bottomtab);
            tabs[0] = bottom == null ? null : (ViewGroup) bottom.getChildAt(0);
            return tabs[0] != null && tabs[0].isShown();
        }));
        MainScreen.tap(tabs[0].getChildAt(2));
        HybridLayoutBinding[] novel = new HybridLayoutBinding[1];
        assertTrue("novel tab loading", MainScreen.waitFor(() -> {
            HybridLayout layout = first(main.getWindow().getDecorView(), HybridLayout.class);
            novel[0] = layout == null ? null : DataBindingUtil.getBinding(layout.getChildAt(0));
            return novel[0] != null && novel[0].hybridLayoutLoading.loadingProgressBar.isShown()
                && novel[0].hybridLayoutLoading.loadingProgressBar.getHeight() > 0;
        }));
        assertFalse("no error page while loading", novel[0].hybridLayoutError.loadingNormal.isShown());

        assertTrue("push allow list applied", MainScreen.waitFor(
            () -> PushAllowListManager.getInstance().isAllowedUrl("https://example.org/news-0003")));
        // collection, novel and music pendant skeletons (the link's skeletonType)
        for (final int skeleton : new int[] {1, 3, 7}) {
            Bundle session = new Bundle();
            session.putBinder(CustomTabsIntent.EXTRA_SESSION, null);
            Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/news-0003")).putExtras(session)
                .putExtra("cct_mode", 2).putExtra("cct_context", "{\"skeletonType\": " + skeleton + "}");
            ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class, link);
            shadowOf(launcher.get()).setCallingPackage(app.getPackageName());
            launcher.setup();
            Activity pager = Robolectric.buildActivity(CustomTabPagerActivity.class,
                MainScreen.nextStarted(launcher.get())).setup().get();
            View root = pager.getWindow().getDecorView();
            View[] parts = new View[2];
            assertTrue("skeleton " + skeleton, MainScreen.waitFor(() -> {
                parts[0] = MainScreen.shown(root, R.id.feedskit_loading_page_action_bar_back, View.class);
                parts[1] = MainScreen.shown(root, R.id.feedskit_loading_progress, View.class);
                // the novel skeleton's spinner is bound, not looked up by id
                return parts[0] != null && parts[0].getWidth() > 0
                    && (skeleton == 3 || parts[1] != null && parts[1].getHeight() > 0);
            }));
            Rect back = MainScreen.rectOf(parts[0]);
            Rect spinner = skeleton == 3 ? MainScreen.rectOf(((ViewGroup) parts[0].getParent()).getChildAt(2))
                : MainScreen.rectOf(parts[1]);
            assertTrue("skeleton " + skeleton + ": back " + back + " in the bar over the spinner " + spinner,
                back.width() > 0 && back.bottom <= spinner.top && back.top < root.getHeight() / 8
                    && Math.abs(spinner.centerX() - root.getWidth() / 2) < root.getWidth() / 8);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            MainScreen.tap(parts[0]);
            assertTrue("skeleton " + skeleton + " left by back", MainScreen.waitFor(pager::isFinishing));
        }
    }

    /** The first view of the type under the view. */
    private static <T> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
