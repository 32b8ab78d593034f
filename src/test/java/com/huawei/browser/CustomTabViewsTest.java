/*
 * Drives the app's custom tabs and loading views under Robolectric against a local FeedServer that
 * serves a temporary copy of the shipped feed store. Before each test, startServer copies the
 * store, points its novel page at this run's port, publishes the address through two system
 * properties and brings the app online. After each test, stopServer undoes all of that. Custom
 * tabs enter through LauncherActivity in openTab, and the intent the launcher starts is then built
 * into the expected tab activity. engineLoads plays the web engine's part by fetching the page
 * itself and reporting the result to the web view's client. first finds views by walking the view
 * tree depth first.
 */
package com.huawei.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceResponse;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.databinding.DataBindingUtil;

import com.huawei.browser.customtab.BrowserCustomTabActivity;
import com.huawei.browser.customtab.EmuiBrowserCustomTabActivity;
import com.huawei.browser.databinding.BrowserCustomtabBinding;
import com.huawei.browser.external.allowlist.PushAllowListManager;
import com.huawei.feedskit.hybrid.HybridLayout;
import com.huawei.feedskit.webview.databinding.HybridLayoutBinding;
import com.huawei.litefeedskit.loading.CustomTabLoadingViewContainer;

import feedserver.FeedServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowWebView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

/**
 * Custom tabs and loading views on the shipped store, by touch on a phone-size screen: the EMUI title-only custom
 * tab's bar and its vertical menu's web site item; the novel tab's loading and error views and its retry, the news
 * link's skeletons, and the dialog that asks before a picture is saved on mobile data.
 */
@RunWith(AppProcessTestRunner.class)
@Config(application = BrowserApplication.class, qualifiers = "zh-rCN-w360dp-h760dp",
    shadows = {BrowserStartTest.ShadowServiceWorkerController.class, HomePageNewsFeedTest.ShadowHistoryWebView.class})
public class CustomTabViewsTest {
    private FeedServer server;

    private String address;

    /** The shipped store, its novel tab's page on this server. */
    private Path store;

    // Store text with the novel page pointed at this run's port. The loading test writes it back
    // to restore the store after breaking it.
    private String shipped;

    @Before
    public void startServer() throws Exception {
        // The tests overwrite the store, so they work on a temporary copy and the stub file under
        // stubs/ is never written.
        store = Files.createTempFile("feeds", ".json");
        Files.copy(Paths.get("stubs/feedserver/feeds.json"), store, StandardCopyOption.REPLACE_EXISTING);
        // Port 0 lets the server pick a free port, which getPort reads back on the next lines.
        server = new FeedServer(0, store);
        server.start();
        address = "http://127.0.0.1:" + server.getPort();
        // The shipped store names the novel page at the fixed port 8790. Replacing that exact URL
        // sends the novel tab to this run's port; any other 8790 URL in the store is left as it
        // is.
        shipped = Files.readString(store).replace("http://127.0.0.1:8790/pages/novels.html",
            address + "/pages/novels.html");
        Files.writeString(store, shipped);
        // Both properties get the same address. They are set before MainScreen.goOnline and
        // cleared in stopServer, so a later test never sees a stopped server's port.
        System.setProperty("feeds.server", address);
        System.setProperty("browser.grs.address", address);
        MainScreen.goOnline();
    }

    @After
    public void stopServer() throws Exception {
        // The server reads the store file, so it is stopped before the file is deleted.
        server.stop();
        Files.delete(store);
        System.clearProperty("feeds.server");
        System.clearProperty("browser.grs.address");
    }

    /** A custom tab from another app, through the launcher as the app's own custom tab session. */
    private Activity openTab(Intent link, Class<? extends Activity> expected, String... menu) {
        Application app = RuntimeEnvironment.getApplication();
        Bundle session = new Bundle();
        // The EXTRA_SESSION key is what marks an intent as a custom tab request. A null binder
        // makes it one without a real session behind it.
        session.putBinder(CustomTabsIntent.EXTRA_SESSION, null);
        // With no menu items given, the tab gets web_site and refresh. For example, the vertical
        // menu test passes five items, and these replace the default.
        link.putExtras(session).putStringArrayListExtra("com.huawei.browser.cct_vertical_menu_items",
            new ArrayList<>(Arrays.asList(menu.length > 0 ? menu : new String[] {"web_site", "refresh"})));
        ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class, link);
        // The launcher reads the call as coming from the app's own package, so it takes the same
        // path as the app's own custom tab sessions.
        shadowOf(launcher.get()).setCallingPackage(app.getPackageName());
        launcher.setup();
        // The launcher only starts the tab. The assertion checks that it chose the expected class
        // before that class is built from the same intent.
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
        // The content view's first child is the custom tab's bound root, so its binding gives
        // direct access to the toolbar's menu button.
        BrowserCustomtabBinding binding = DataBindingUtil.getBinding(
            ((ViewGroup) tab.findViewById(android.R.id.content)).getChildAt(0));
        View menuButton = binding.customTabWebPage.customtabToolBar.showMenuButton;
        // Tapping before layout would hit a zero-size view, so the test waits until the button is
        // shown and has a width.
        assertTrue("menu button", MainScreen.waitFor(() -> menuButton.isShown() && menuButton.getWidth() > 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        MainScreen.tap(menuButton);
        String site = tab.getString(R.string.prefs_site_setting);
        // The item is found by its localized text, because the menu rows are looked up by what
        // they show.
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
        // The activity's declared info is fetched with its metadata, changed and put back into the
        // shadow package manager. This has to happen before openTab builds the activity, which
        // reads its theme at creation.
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
        // Width is the decor width in pixels. Back must start in the first quarter and menu must
        // end in the last quarter, and no two items may overlap horizontally. The two top/bottom
        // tests make back and menu overlap vertically, so all three sit on one row.
        assertTrue("back " + back + ", title " + title + ", menu " + menu + " in a row",
            back.left < width / 4 && back.right <= title.left && title.right <= menu.left && menu.right > width * 3 / 4
                && back.top < menu.bottom && menu.top < back.bottom);

        // menu opens the menu, back closes the tab
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        MainScreen.tap(bar[2]);
        // The EMUI menu is a PopupMenu, so it is found through ShadowPopupMenu and not in the view
        // tree.
        assertTrue("EMUI menu", MainScreen.waitFor(() -> ShadowPopupMenu.getLatestPopupMenu() != null
            && shadowOf(ShadowPopupMenu.getLatestPopupMenu()).isShowing()));
        // The popup is dismissed so the next tap reaches the back button and not the popup.
        ShadowPopupMenu.getLatestPopupMenu().dismiss();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        MainScreen.tap(bar[0]);
        assertTrue("tab closed", MainScreen.waitFor(emuiTab::isFinishing));
    }

    /** In the day theme the custom tab's own navigation bar is white, so its icons are drawn dark on it. */
    @Test
    public void dayThemeTabsWhiteNavigationBarHasDarkIcons() throws Exception {
        MainScreen.start();
        Activity tab = openTab(new Intent(Intent.ACTION_VIEW, Uri.parse(address + "/pages/videos.html")),
            BrowserCustomTabActivity.class);
        // Idling the main looper first lets the window colours and system UI flags set during
        // startup take effect.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(tab.getColor(R.color.emui_white_bg), tab.getWindow().getNavigationBarColor());
        // Only the LIGHT_NAVIGATION_BAR bit is tested. Other flags in the visibility mask do not
        // affect the result.
        assertTrue("dark icons", (tab.getWindow().getDecorView().getSystemUiVisibility()
            & View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR) != 0);
    }

    @Test
    public void verticalMenuRowsShowTheirWordsInAColumn() throws Exception {
        MainScreen.start();
        Activity tab = openTab(new Intent(Intent.ACTION_VIEW, Uri.parse(address + "/pages/videos.html")),
            BrowserCustomTabActivity.class, "back", "forward", "copy_link", "refresh", "save_page");
        View tabRoot = tab.getWindow().getDecorView();
        BrowserCustomtabBinding binding = DataBindingUtil.getBinding(
            ((ViewGroup) tab.findViewById(android.R.id.content)).getChildAt(0));
        View menuButton = binding.customTabWebPage.customtabToolBar.showMenuButton;
        assertTrue("menu button", MainScreen.waitFor(() -> menuButton.isShown() && menuButton.getWidth() > 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        MainScreen.tap(menuButton);
        // Only four of the five requested items are checked: back, forward, refresh and save page,
        // in the order they were passed.
        int[] words = {R.string.back, R.string.forward, R.string.refresh, R.string.save_offline_page};
        View[] rows = new View[words.length];
        // The wait fails the whole pass as soon as one row is missing, hidden or still zero high,
        // so every row has to be laid out together.
        assertTrue("rows with words", MainScreen.waitFor(() -> {
            for (int i = 0; i < words.length; i++) {
                rows[i] = MainScreen.withText(tabRoot, tab.getString(words[i]));
                if (rows[i] == null || !rows[i].isShown() || rows[i].getHeight() == 0) {
                    return false;
                }
            }
            return true;
        }));
        // Each row is compared with the one before it. With four rows that makes three checks,
        // each needing the upper row's bottom at or above the lower row's top.
        for (int i = 1; i < rows.length; i++) {
            Rect above = MainScreen.rectOf(rows[i - 1]);
            Rect row = MainScreen.rectOf(rows[i]);
            assertTrue("row " + above + " over row " + row, above.width() > 0 && above.bottom <= row.top);
        }
    }

    @Test
    public void loadingViewsShowAloneRetryByTouchAndTheMobileDataDialogIsAColumn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainScreen.start();
        // the novel tab shows its loading view alone while its page loads
        BrowserMainActivity main = MainScreen.open(new Intent(app, BrowserMainActivity.class)).get();
        ViewGroup[] tabs = new ViewGroup[1];
        assertTrue("tab bar", MainScreen.waitFor(() -> {
            ViewGroup bottom = main.findViewById(R.id.bottomtab);
            // The bottom tab bar's first child holds the tabs. Its child 2 is tapped here for the
            // novel tab, and child 0 is tapped later for the news tab.
            tabs[0] = bottom == null ? null : (ViewGroup) bottom.getChildAt(0);
            return tabs[0] != null && tabs[0].isShown();
        }));
        MainScreen.tap(tabs[0].getChildAt(2));
        HybridLayoutBinding[] novel = new HybridLayoutBinding[1];
        assertTrue("novel tab loading", MainScreen.waitFor(() -> {
            // The novel tab's HybridLayout is found by type anywhere under the decor, and its
            // first child carries the data binding with the loading, error and web view parts.
            HybridLayout layout = first(main.getWindow().getDecorView(), HybridLayout.class);
            novel[0] = layout == null ? null : DataBindingUtil.getBinding(layout.getChildAt(0));
            return novel[0] != null && novel[0].hybridLayoutLoading.loadingProgressBar.isShown()
                && novel[0].hybridLayoutLoading.loadingProgressBar.getHeight() > 0;
        }));
        assertFalse("no error page while loading", novel[0].hybridLayoutError.loadingNormal.isShown());
        // the page fails (the server answers 503 while its store is unreadable): the error view alone; a tap on it
        // reloads, and the page that loads hides it
        android.webkit.WebView page = first(novel[0].webViewContainer, android.webkit.WebView.class);
        // The store is broken only after the web view has asked for its URL. engineLoads then
        // fetches that URL and gets the server's error status.
        assertTrue("novel page asked for", MainScreen.waitFor(() -> shadowOf(page).getLastLoadedUrl() != null));
        Files.writeString(store, "{");
        engineLoads(page);
        View error = novel[0].hybridLayoutError.loadingNormal;
        assertTrue("error view", MainScreen.waitFor(() -> error.isShown() && error.getHeight() > 0));
        assertFalse("no spinner under the error view", novel[0].hybridLayoutLoading.loadingProgressBar.isShown());
        // The store is restored before the tap, so the reload's fetch succeeds.
        Files.writeString(store, shipped);
        MainScreen.tap(error);
        // Exactly one reload shows that the tap reloaded once. At that point the spinner is back
        // and the error view is gone.
        assertTrue("reloaded", MainScreen.waitFor(() -> shadowOf(page).getReloadInvocations() == 1
            && !error.isShown() && novel[0].hybridLayoutLoading.loadingProgressBar.isShown()));
        engineLoads(page);
        assertTrue("page shown", MainScreen.waitFor(() -> !error.isShown()
            && !novel[0].hybridLayoutLoading.loadingProgressBar.isShown()));

        // The pager opens the news URL only after the allow list that the server sends includes
        // it, so the test waits for that first.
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
            // Child 2 of the back button's parent is where the novel skeleton's spinner is
            // measured.
            Rect spinner = skeleton == 3 ? MainScreen.rectOf(((ViewGroup) parts[0].getParent()).getChildAt(2))
                : MainScreen.rectOf(parts[1]);
            assertTrue("skeleton " + skeleton + ": back " + back + " in the bar over the spinner " + spinner,
                back.width() > 0 && back.bottom <= spinner.top && back.top < root.getHeight() / 8
                    && Math.abs(spinner.centerX() - root.getWidth() / 2) < root.getWidth() / 8);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            MainScreen.tap(parts[0]);
            // Each pager must finish before the next skeleton type is opened.
            assertTrue("skeleton " + skeleton + " left by back", MainScreen.waitFor(pager::isFinishing));
        }

        // on mobile data, a long press on a picture in a news page and its save item ask first: the tip, the
        // never-ask box and the setting tip in a column; the box ticks by touch
        // (the host's storage reports no free space: the phone gets 4 GB)
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 20, 1 << 20);
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // The active network is set to a connected mobile network, which is the condition under
        // which the dialog asks before saving.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        MainScreen.tap(tabs[0].getChildAt(0));
        android.webkit.WebView news = ShippedStoreTest.loadedWebView(ShippedStoreTest.openDetail(main).getRoot());
        // The hit test reports an image at the server's cover URL, so the long press menu offers
        // the picture items.
        shadowOf(news).setHitTestResult(ShadowWebView.createHitTestResult(android.webkit.WebView.HitTestResult
            .IMAGE_TYPE, address + "/pictures/cover.png"));
        // (the host's web view has no engine to turn a finger resting on the picture into a long press: the check
        // hands it to the page's long press listener, as the engine does)
        assertTrue("long press", shadowOf(news).getOnLongClickListener().onLongClick(news));
        String save = app.getString(com.huawei.feedskit.R.string.feedskit_contextmenu_save_image);
        assertTrue("save item", MainScreen.waitFor(() -> ShippedStoreTest.popupWith(save) != null));
        View saveItem = ShippedStoreTest.popupWith(save);
        // (the menu's reveal runs on frames the tests pause: it is run to its end)
        TransitionManager.endTransitions((ViewGroup) saveItem.getRootView());
        MainScreen.tap(saveItem);
        assertTrue("mobile data dialog", MainScreen.waitFor(() -> ShadowDialog.getLatestDialog() != null
            && ShadowDialog.getLatestDialog().isShowing()
            && ShadowDialog.getLatestDialog().findViewById(com.huawei.feedskit.R.id.never_ask_check) != null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        CheckBox box = dialog.findViewById(com.huawei.feedskit.R.id.never_ask_check);
        Rect tip = MainScreen.rectOf(dialog.findViewById(com.huawei.feedskit.R.id.download_tips));
        Rect boxAt = MainScreen.rectOf(box);
        Rect setting = MainScreen.rectOf(dialog.findViewById(com.huawei.feedskit.R.id.setting_tips));
        // The three parts must each have height and be stacked top to bottom without overlap.
        assertTrue("tip " + tip + ", box " + boxAt + ", setting tip " + setting + " in a column", tip.height() > 0
            && tip.bottom <= boxAt.top && boxAt.height() > 0 && boxAt.bottom <= setting.top && setting.height() > 0);
        MainScreen.tap(box);
        assertTrue("never ask ticked", box.isChecked());
    }

    @Test
    public void newsLinkWithNoSkeletonShowsItsBarOverItsShapesAndACentredSpinner() {
        Application app = RuntimeEnvironment.getApplication();
        MainScreen.start();
        assertTrue("push allow list applied", MainScreen.waitFor(
            () -> PushAllowListManager.getInstance().isAllowedUrl("https://example.org/news-0003")));
        Bundle session = new Bundle();
        session.putBinder(CustomTabsIntent.EXTRA_SESSION, null);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/news-0003")).putExtras(session)
            .putExtra("cct_mode", 2);
        ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class, link);
        shadowOf(launcher.get()).setCallingPackage(app.getPackageName());
        launcher.setup();
        Activity pager = Robolectric.buildActivity(CustomTabPagerActivity.class,
            MainScreen.nextStarted(launcher.get())).setup().get();
        View root = pager.getWindow().getDecorView();
        View[] spinner = new View[1];
        assertTrue("loading view's spinner", MainScreen.waitFor(() -> {
            // The spinner is looked up as a LinearLayout by id. Its parent is the body holding the
            // shapes, and the body's parent is the bound loading layout.
            spinner[0] = MainScreen.shown(root, R.id.feedskit_loading_progress, android.widget.LinearLayout.class);
            return spinner[0] != null && spinner[0].getHeight() > 0;
        }));
        ViewGroup body = (ViewGroup) spinner[0].getParent();
        com.huawei.litefeedskit.databinding.LiteUiSdkEbookLoadingLayoutBinding loading =
            DataBindingUtil.getBinding((View) body.getParent());
        // Density converts dp to pixels. For example, at density 3 the back button must be exactly
        // 144 px square and start less than 48 px from the bar's left edge.
        float dp = app.getResources().getDisplayMetrics().density;
        Rect back = MainScreen.rectOf(loading.actionBarBack);
        Rect bar = MainScreen.rectOf((View) loading.actionBarBack.getParent());
        Rect shapes = MainScreen.rectOf(body.getChildAt(0));
        Rect centre = MainScreen.rectOf(spinner[0]);
        // The spinner's centre may be off by at most 1 px horizontally from the screen's centre
        // and vertically from the body's centre. The shapes must lie between the bar's bottom and
        // the spinner's top.
        assertTrue("back " + back + " at the start of the bar " + bar + " over the shapes " + shapes + ", spinner "
            + centre + " centred in " + MainScreen.rectOf(body), back.width() == Math.round(48 * dp)
            && back.height() == back.width() && back.left - bar.left < 16 * dp && bar.contains(back)
            && bar.width() > root.getWidth() / 2 && shapes.top >= bar.bottom && shapes.height() > 0
            && Math.abs(centre.centerX() - root.getWidth() / 2) <= 1
            && Math.abs(centre.centerY() - MainScreen.rectOf(body).centerY()) <= 1 && shapes.bottom <= centre.top);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        MainScreen.tap(loading.actionBarBack);
        assertTrue("left by back", MainScreen.waitFor(pager::isFinishing));
    }

    @Test
    public void aLoadingViewShownAgainSoonAfterAHideStaysPastTheFirstOnesTimeout() {
        // A plain Activity is enough here, because the container works on whatever frame it is
        // given.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout frame = new FrameLayout(activity);
        // The frame starts gone, so isContainerShowing reflects the container's own show and hide
        // calls.
        frame.setVisibility(View.GONE);
        activity.setContentView(frame);
        // The callback does nothing, and false is passed as the constructor's flag.
        CustomTabLoadingViewContainer loading = new CustomTabLoadingViewContainer(activity, () -> { }, false);
        loading.setLoadingContainer(frame);
        // a collection link's loading view with its spinner held back, hidden when the page loads
        loading.showLoadingView(1, Configuration.ORIENTATION_PORTRAIT, 0, true);
        assertTrue("first loading view", loading.isContainerShowing());
        loading.hideAllLoadingView();
        // the next page's loading view, shown at once a moment later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        loading.showLoadingView(1, Configuration.ORIENTATION_PORTRAIT, 0, false);
        // Ten seconds are enough for any delayed hide scheduled by the first show to run. The
        // second view must still be showing afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue("second loading view still shown", loading.isContainerShowing());
    }

    /** Plays the engine for the web view: fetches its address and tells its client the answer. */
    private static void engineLoads(android.webkit.WebView page) throws Exception {
        // The URL is the one the app last asked the web view to load.
        String url = shadowOf(page).getLastLoadedUrl();
        WebViewClient client = shadowOf(page).getWebViewClient();
        client.onPageStarted(page, url, null);
        // A real HTTP request is sent to the server. Any status below 400 counts as a loaded page
        // and gets the started, commit-visible and finished callbacks in that order.
        int status = ((HttpURLConnection) new URL(url).openConnection()).getResponseCode();
        if (status < 400) {
            client.onPageCommitVisible(page, url);
            client.onPageFinished(page, url);
            return;
        }
        // Any status of 400 or more goes to the client as a main-frame HTTP error. The reason
        // phrase is always Service Unavailable, whatever the status; for example, the broken
        // store's 503.
        client.onReceivedHttpError(page, ShippedStoreTest.mainFrame(url),
            new WebResourceResponse("text/html", "utf-8", status, "Service Unavailable", Map.of(), null));
    }

    /** The first view of the type under the view. */
    private static <T> T first(View view, Class<T> type) {
        // The root view counts too, so the search is pre-order. The first match in child order
        // wins, and null means no view of the type is under it.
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
