package com.huawei.browser.website;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.ActionBarScreensTest;
import com.huawei.browser.AppProcessTestRunner;
import com.huawei.browser.BrowserApplication;
import com.huawei.browser.MainScreen;
import com.huawei.browser.ParentControlHistoryActivity;
import com.huawei.browser.ParentControlListDetailPageActivity;
import com.huawei.browser.R;
import com.huawei.browser.SiteSecurityJobsTest;
import com.huawei.browser.childmode.ChildModeManager;
import com.huawei.browser.content.viewmodel.ContentRestrictionsEntryViewModel;
import com.huawei.browser.content.viewmodel.ContentRestrictionsWebSitesManageViewModel;
import com.huawei.browser.database.entities.ContentAccessControlWebSite;
import com.huawei.browser.history.HistoryProvider;
import com.huawei.browser.malicious.BlockType;
import com.huawei.browser.parentcontrol.imp.ParentControlClientForHM4;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.viewmodel.ParentControlSettingViewModelImpl;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hisurf.webview.WebResourceRequest;

import app.card.model.FakeCardModel;

import parentcontrol.RestrictUrlProviderHM4Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Child mode (parental control) as the page's requests meet it in
 * WebsiteBlockManager.shouldInterceptRequest: a restricted page gets an empty blocked response,
 * an allowed one loads (null).
 */
@RunWith(AppProcessTestRunner.class)
@Config(application = BrowserApplication.class)
public class ChildModeBlockTest {
    private WebsiteBlockManager blockManager;

    @Before
    public void setUp() {
        blockManager = new WebsiteBlockManager(new WebsiteBlockManager.BlockListener() {
            @Override
            public void onMdmBlock(@NonNull Tab tab, @Nullable String url) {
            }

            @Override
            public void onChildModeBlock(@NonNull Tab tab, String url, @NonNull BlockType type) {
            }
        });
    }

    /** The parental control app turns child mode on with a list of the given type (1 deny, 2 allow). */
    private static void parentSets(int restrictType, String site) {
        ContentResolver resolver = AppContextHolder.getAppContext().getContentResolver();
        Settings.Secure.putInt(resolver, "childmode_status", 1);
        Settings.Secure.putInt(resolver, "parentcontrol_browser_restrict_type", restrictType);
        ChildModeManager.getInstance().onRestrictUrlChangeChange(
                Collections.singletonList(site), "1700000000", restrictType);
    }

    private static WebResourceRequest pageRequest(String url) {
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return Uri.parse(url);
            }

            @Override
            public boolean isForMainFrame() {
                return true;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return true;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }

    @Test
    public void deniedSiteIsBlockedOtherSitesLoad() {
        parentSets(1, "games.example.com");

        assertNotNull(blockManager.shouldInterceptRequest(pageRequest("https://games.example.com/level1")));
        assertNull(blockManager.shouldInterceptRequest(pageRequest("https://school.example.org/homework")));
    }

    @Test
    public void allowListModeBlocksEverySiteNotOnTheList() {
        parentSets(2, "school.example.org");

        assertNull(blockManager.shouldInterceptRequest(pageRequest("https://school.example.org/homework")));
        assertNotNull(blockManager.shouldInterceptRequest(pageRequest("https://games.example.com/")));
    }

    @Test
    public void youthModeSwitchIsWhatTheParentControlClientChecksAndReadsBackOn() {
        ContentResolver resolver = AppContextHolder.getAppContext().getContentResolver();
        Settings.Secure.putInt(resolver, "is_youth_can_open", 1);
        ParentControlClientForHM4 client = new ParentControlClientForHM4(AppContextHolder.getAppContext(),
                ChildModeManager.getInstance());
        ParentControlSettingViewModelImpl page = new ParentControlSettingViewModelImpl(
                RuntimeEnvironment.getApplication(), new UiChangeViewModel(RuntimeEnvironment.getApplication()));
        CheckBox youthMode = new CheckBox(AppContextHolder.getAppContext());

        youthMode.setChecked(true);
        page.onToggleSwitch(youthMode, "parent_control_setting");
        assertTrue(client.isParentControl());
        page.updateSwitchStatus();
        assertTrue(page.parentControlEnable.getValue());

        youthMode.setChecked(false);
        page.onToggleSwitch(youthMode, "parent_control_setting");
        assertFalse(client.isParentControl());
        page.updateSwitchStatus();
        assertFalse(page.parentControlEnable.getValue());
    }

    /**
     * On a phone-size screen, as the parental control app opens the forbidden sites: a row shows its site; a long press
     * turns editing on, the row's check box lies at its end apart from the site, and a tap on the row ticks it.
     */
    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void forbiddenSiteRowLaysItsCheckBoxApartFromTheSite() {
        ActionBarScreensTest.installParentControlLists();
        RestrictUrlProviderHM4Utils.insertBlackUrl("games.example.com");
        Application app = RuntimeEnvironment.getApplication();
        Activity page = Robolectric.buildActivity(ParentControlListDetailPageActivity.class,
                new Intent(app, ParentControlListDetailPageActivity.class).putExtra("list_page_type", 0)).setup().get();
        View site = shownText(page, "games.example.com");
        Rect at = MainScreen.rectOf(site);
        View root = site.getRootView();
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at.centerX(), at.centerY(), 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 50));
        root.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP,
                at.centerX(), at.centerY(), 0));
        CheckBox box = ((View) site.getParent()).findViewById(R.id.checkbox_item);
        assertTrue("check box shown", MainScreen.waitFor(() -> box.isShown() && box.getWidth() > 0));
        assertTrue("site and check box apart", at.height() > 0 && MainScreen.rectOf(site).right
                <= MainScreen.rectOf(box).left);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        MainScreen.tap(site);
        assertTrue("ticked", MainScreen.waitFor(box::isChecked));
    }

    /**
     * On a phone-size screen, as the forbidden sites' add from history opens it: the site's row has its name apart
     * from its check box, which a tap on the box ticks, the bar counting it; the visited page's row under it has its
     * icon beside its title over its address.
     */
    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void historyRowsLayOutTheSiteAndItsPageApart() throws Exception {
        HistoryProvider.getInstance().addOrUpdateHistoryAsync("https://games.example.com/level1", "Games", null)
                .get(5, TimeUnit.SECONDS);
        Application app = RuntimeEnvironment.getApplication();
        Activity page = Robolectric.buildActivity(ParentControlHistoryActivity.class,
                new Intent(app, ParentControlHistoryActivity.class).putExtra("list_page_type", 0)).setup().get();
        View site = shownText(page, "games.example.com");
        View title = shownText(page, "Games");
        View address = shownText(page, "https://games.example.com/level1");
        CheckBox box = page.findViewById(R.id.checkbox_history);
        Rect icon = MainScreen.rectOf(page.findViewById(R.id.icon_view));
        assertTrue("site and check box apart", MainScreen.rectOf(site).right <= MainScreen.rectOf(box).left
                && box.getHeight() > 0);
        assertTrue("site's row over the page's", MainScreen.rectOf(box).bottom <= icon.top);
        assertTrue("icon beside the title over the address", icon.width() > 0 && icon.right
                <= MainScreen.rectOf(title).left && MainScreen.rectOf(title).bottom <= MainScreen.rectOf(address).top);
        MainScreen.tap(box);
        assertTrue("ticked and counted", MainScreen.waitFor(() -> box.isChecked()
                && shownIn(page.getWindow().getDecorView(), selected(page, 1)) != null));
    }

    /**
     * On a phone-size screen, the forbidden sites: remove in the bar's overflow turns editing on, a tap on a row's
     * check box selects the row (the bar's count follows), and remove then deletes just that site.
     */
    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void tickOnARowsBoxSelectsItAndRemoveDeletesIt() {
        ActionBarScreensTest.installParentControlLists();
        RestrictUrlProviderHM4Utils.insertBlackUrl("chat.example.net");
        RestrictUrlProviderHM4Utils.insertBlackUrl("videos.example.net");
        Activity page = verifiedForbiddenSites();
        View decor = page.getWindow().getDecorView();
        shownText(page, "chat.example.net");
        tapInAWindow(decor, SiteSecurityJobsTest.overflowButton(decor), "Action remove");
        View videos = shownText(page, "videos.example.net");
        CheckBox box = ((View) videos.getParent()).findViewById(R.id.checkbox_item);
        assertTrue("check box shown", MainScreen.waitFor(() -> box.isShown() && box.getWidth() > 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        MainScreen.tap(box);
        assertTrue("ticked and counted", MainScreen.waitFor(() -> box.isChecked()
                && shownIn(decor, selected(page, 1)) != null));
        tapInAWindow(decor, SiteSecurityJobsTest.overflowButton(decor), "Action remove");
        tapInAWindow(decor, null, page.getString(R.string.parent_control_dialog_delete));
        assertTrue("site deleted", MainScreen.waitFor(() -> shownIn(decor, "videos.example.net") == null
                && shownIn(decor, "chat.example.net") != null));
    }

    /**
     * On a phone-size screen, the empty forbidden sites show their words, and the bar shows add with its picture; it
     * opens the add popup under it, whose items open the history page and the add dialog.
     */
    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void addInTheBarOpensHistoryAndTheAddDialog() {
        ActionBarScreensTest.installParentControlLists();
        Activity page = verifiedForbiddenSites();
        // with no sites yet, the page tells what its list is for and that it is empty
        shownText(page, page.getString(R.string.youth_mode_access_forbidden_content));
        shownText(page, page.getString(R.string.prefs_site_setting_no_website));
        View decor = page.getWindow().getDecorView();
        View[] add = new View[1];
        assertTrue("add in the bar", MainScreen.waitFor(() -> {
            ArrayList<View> found = new ArrayList<>();
            decor.findViewsWithText(found, "Action add", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            found.removeIf(view -> !view.isShown() || view.getWidth() == 0);
            return !found.isEmpty() && (add[0] = found.get(0)) != null;
        }));
        View bar = page.findViewById(androidx.appcompat.R.id.action_bar);
        assertTrue("in the bar with its picture", MainScreen.rectOf(bar).contains(MainScreen.rectOf(add[0]))
                && ((TextView) add[0]).getCompoundDrawables()[0] != null);
        Rect popup = tapInAWindow(decor, add[0], "Action history add");
        Rect addAt = onScreen(add[0]);
        assertTrue("popup " + popup + " under add " + addAt, popup.left < addAt.right && popup.right > addAt.left);
        Intent[] history = new Intent[1];
        assertTrue("history page", MainScreen.waitFor(() -> (history[0] = shadowOf(page).getNextStartedActivity())
                != null) && ParentControlHistoryActivity.class.getName()
                .equals(history[0].getComponent().getClassName()));
        tapInAWindow(decor, add[0], "Action manully add");
        assertTrue("add dialog", MainScreen.waitFor(() -> WindowManagerGlobal.getInstance().getWindowViews().stream()
                .anyMatch(root -> root != decor && root.isShown() && field(root) != null)));
    }

    /** The forbidden sites' page as the parental control app opens it in child mode, its password given. */
    private static Activity verifiedForbiddenSites() {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putInt(app.getContentResolver(), "is_youth_can_open", 1);
        Activity page = Robolectric.buildActivity(ParentControlListDetailPageActivity.class,
                new Intent(app, ParentControlListDetailPageActivity.class).putExtra("list_page_type", 0)).setup().get();
        Intent password = shadowOf(page).getNextStartedActivityForResult().intent;
        assertTrue("password asked", password.getComponent().getClassName().endsWith("ConfirmPasswordActivity"));
        shadowOf(page).receiveResult(password, Activity.RESULT_OK, null);
        return page;
    }

    /** The shown text view with exactly the text, once laid out. */
    private static View shownText(Activity page, String text) {
        View[] found = new View[1];
        assertTrue(text + " shown", MainScreen.waitFor(
                () -> (found[0] = shownIn(page.getWindow().getDecorView(), text)) != null));
        return found[0];
    }

    /** The shown, laid out text view under the root with exactly the text, else null. */
    private static View shownIn(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(view -> !view.isShown() || view.getHeight() == 0
                || !text.contentEquals(((TextView) view).getText()));
        return found.isEmpty() ? null : found.get(0);
    }

    /** The bar's title for the count of selected rows. */
    private static String selected(Activity page, int count) {
        return page.getResources().getQuantityString(R.plurals.download_title_selected, count, count);
    }

    /**
     * Taps the view, if any, then the text as it shows in a window other than the screen's own; gives where that
     * window lay on the screen.
     */
    private static Rect tapInAWindow(View screen, @Nullable View first, String text) {
        if (first != null) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            MainScreen.tap(first);
        }
        View[] found = new View[1];
        assertTrue(text + " shown", MainScreen.waitFor(() -> WindowManagerGlobal.getInstance().getWindowViews()
                .stream().anyMatch(root -> root != screen && root.isShown()
                        && (found[0] = shownIn(root, text)) != null)));
        Rect window = onScreen(found[0].getRootView());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        MainScreen.tap(found[0]);
        return window;
    }

    private static Rect onScreen(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /** The laid out text field under the view, else null. */
    private static EditText field(View view) {
        if (view instanceof EditText && view.getHeight() > 0) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = field(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Whether the page's blocking comes to be as expected once the lists have loaded. */
    private boolean blockedSoon(String url, boolean blocked) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if ((blockManager.shouldInterceptRequest(pageRequest(url)) != null) == blocked) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** Picks a content restrictions mode on its page (0 unrestricted, 1 listed sites prohibited). */
    private static void pickContentRestrictionsMode(ContentRestrictionsEntryViewModel page, int mode) {
        FakeCardModel item = new FakeCardModel();
        item.setType(mode);
        page.updateItems(new View(RuntimeEnvironment.getApplication()), item);
    }

    @Test
    public void contentRestrictionsBlockAProhibitedSiteUntilTurnedOff() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        ContentRestrictionsWebSitesManageViewModel sites = new ContentRestrictionsWebSitesManageViewModel(app, 1);
        // the site list's add dialog adds off the main thread
        Thread add = new Thread(() -> sites.addContentAccessControlWebSites(
                new ContentAccessControlWebSite("games.example.com", 1, 1700000000L), 1));
        add.start();
        add.join();
        // as the main screen does when it starts
        ChildModeManager.getInstance().initChildMode();
        ContentRestrictionsEntryViewModel page = new ContentRestrictionsEntryViewModel(app, new UiChangeViewModel(app));

        pickContentRestrictionsMode(page, 1);
        assertTrue(blockedSoon("https://games.example.com/level1", true));
        assertNull(blockManager.shouldInterceptRequest(pageRequest("https://school.example.org/homework")));

        pickContentRestrictionsMode(page, 0);
        assertTrue(blockedSoon("https://games.example.com/level1", false));
    }
}
