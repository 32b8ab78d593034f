/*
 * Robolectric tests of settings-style screens: action bar presence, title and up button, whether
 * each screen's first shown text sits below the bar, and the parental-control history page's done
 * button. ParentControlLists is a fake provider whose static DOMAINS list is state shared across
 * tests: insert appends to it and query reads it back. installParentControlLists registers a
 * system package and this provider, so a site picked on the history page can be saved and then
 * checked. The view-tree helpers search depth-first in child order.
 */
package com.huawei.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.browser.history.HistoryProvider;
import com.huawei.browser.parentcontrol.view.ParentControlActionBar;
import com.huawei.browser.ui.ReportUrlActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Screens that put their title, up button or buttons on the action bar have one.
 */
@RunWith(AppProcessTestRunner.class)
@Config(application = BrowserApplication.class, qualifiers = "en")
public class ActionBarScreensTest {
    /** The parental control app's forbidden/allowed site lists, as its provider keeps them. */
    public static class ParentControlLists extends ContentProvider {
        /**
         * Static, so it is shared by every provider instance and every test in the run; nothing
         * here clears it, so entries from earlier tests remain.
         */
        static final List<String> DOMAINS = new ArrayList<>();

        @Override
        public boolean onCreate() {
            // Returning true reports that the provider loaded.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Ignores the uri, projection, selection and sort order; returns a single "domain"
            // column with one row per stored domain, in insertion order.
            MatrixCursor cursor = new MatrixCursor(new String[] {"domain"});
            DOMAINS.forEach(domain -> cursor.addRow(new Object[] {domain}));
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Appends the "domain" value; if that key is missing, getAsString gives null and null
            // is appended. The given uri is returned unchanged.
            DOMAINS.add(values.getAsString("domain"));
            return uri;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            // Delete and update change nothing and report 0 affected rows.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    /**
     * Pre-order search: returns the view itself if it is a RecyclerView, otherwise the first match
     * among its children in order, or null if there is none. The instanceof check in the loop
     * condition ends the loop at once for a plain View.
     */
    private static RecyclerView list(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void settingScreenShowsItsTitleAndItsUpButtonGoesBack() {
        // setup() runs the activity through create, start and resume.
        AdFilterSettingActivity screen = Robolectric.buildActivity(AdFilterSettingActivity.class).setup().get();
        ActionBar bar = screen.getSupportActionBar();
        assertNotNull("no action bar", bar);
        assertEquals(screen.getString(R.string.prefs_advertisement_block), String.valueOf(bar.getTitle()));
        // The DISPLAY_HOME_AS_UP bit must be set in the bar's display options.
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);

        // Clicking the home item must finish the screen.
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void screensWhoseCodeSetsNoTitleShowTheirOwnNotTheAppName() {
        Application app = RuntimeEnvironment.getApplication();
        // Each screen's bar title must equal its own string resource, not the app name.
        assertOwnTitle(SettingActivity.class, new Intent(app, SettingActivity.class), R.string.actions_menu_settings);
        assertOwnTitle(AboutActivity.class, new Intent(app, AboutActivity.class), R.string.prefs_about);
        // as the page info's report entry opens it
        assertOwnTitle(ReportUrlActivity.class, new Intent(app, ReportUrlActivity.class)
                .putExtra("key_url", "https://example.com/"), R.string.report_website);
    }

    private static <T extends AppCompatActivity> void assertOwnTitle(Class<T> type, Intent intent, int titleId) {
        // If the screen has no support action bar, getTitle throws a NullPointerException, which
        // fails the test as an error rather than an assertion failure.
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        assertEquals(type.getSimpleName(), screen.getString(titleId),
                String.valueOf(screen.getSupportActionBar().getTitle()));
    }

    /** The screens with an action bar (../shared/gaps/action-bar-screens.txt), under com.huawei.browser. */
    private static final String[] BAR_SCREENS = ("SettingActivity AboutActivity AdFilterSettingActivity "
            + "AdaptiveLayoutSettingActivity AdvancedSettingsActivity ApplicationCenterActivity AutoVideoActivity "
            + "BrowserCookiesActivity BrowserStyleSettingActivity BrowserUaActivity BrowsingSettingActivity "
            + "CloseTabsAutoActivity CookiesActivity CustomHomePageActivity DefaultPageActivity FontSettingActivity "
            + "FontStyleSettingActivity HomePageSettingsActivity JavaScriptSettingActivity "
            + "LanguageRegionSettingActivity LocationAuthorizationManagementActivity NotificationPushActivity "
            + "RotationSettingsActivity SavePasswordActivity ServiceLocationChooseActivity "
            + "SettingPersonalizedAdsActivity SettingPersonalizedContentActivity SyncDataSettingActivity "
            + "ToolbarStyleSettingActivity ParentControlSettingActivity ParentControlSplashActivity "
            + "ParentControlListDetailPageActivity ParentControlHistoryActivity "
            + "content.activity.ContentRestrictionsActivity content.activity.ContentRestrictionsSetPinActivity "
            + "content.activity.ContentRestrictionsWebSitesManageActivity download.DownloadDetailActivity "
            + "download.DownloadSettingsActivity download.MobileNetDownloadSettingActivity "
            + "servicesetting.AppServiceSettingActivity setting.shortcut.SettingShortcutActivity "
            + "privacyreport.PrivacyDetailReportActivity setting.SiteSettingActivity setting.AllSiteActivity "
            + "setting.SinglePermissionSettingActivity setting.SingleSiteSettingActivity SafeBrowseActivity "
            + "PasswordManagerActivity PasswordViewerActivity ui.ReportUrlActivity ui.SearchEngineActivity "
            + "ui.CustomSearchEngineActivity BookmarkHistoryActivity bookmarks.BookmarkAddActivity "
            + "bookmarks.BookmarkAddEditFolderActivity bookmarks.BookmarkEditActivity "
            + "bookmarks.BookmarkFolderSelectActivity SubpageFastAppActivity qrcodescan.ui.QRCodeScanResultActivity "
            + "qrcodescan.ui.WifiResultActivity").split(" ");

    @Test
    @Config(qualifiers = "en-w360dp-h760dp")
    public void eachScreensFirstLabelLiesBelowItsActionBar() throws Exception {
        // Names are relative to the app package, and a dotted name selects a subpackage, e.g.
        // "download.DownloadDetailActivity".
        for (String name : BAR_SCREENS) {
            // Every screen gets the same key_url extra that ReportUrlActivity receives in the
            // title test above.
            Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), "com.huawei.browser." + name)
                    .putExtra("key_url", "https://example.com/");
            Activity screen = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            // Runs pending main-looper work so that posted layout is done before any positions are
            // read.
            shadowOf(Looper.getMainLooper()).idle();
            // The appcompat action bar view; if it is null, the bar.getHeight call below throws,
            // but only when a label was found.
            View bar = screen.findViewById(androidx.appcompat.R.id.action_bar);
            TextView label = firstLabel(screen.findViewById(android.R.id.content));
            // Screens with no shown text skip the position check.
            if (label != null) {
                // Both tops are in window coordinates; e.g. a bar at top 0 with height 56 px
                // requires the label's top to be at least 56. The screen size is fixed by the
                // test's qualifiers.
                assertTrue(name + ": '" + label.getText() + "' under the action bar",
                        top(label) >= top(bar) + bar.getHeight());
            }
        }
    }

    /** The first shown text of the view, top to bottom. */
    private static TextView firstLabel(View view) {
        // A match must be shown, be a TextView with non-empty text and have a laid-out height
        // above zero; matches are found in tree order.
        if (view.isShown() && view instanceof TextView && ((TextView) view).length() > 0 && view.getHeight() > 0) {
            return (TextView) view;
        }
        // A hidden view fails isShown, so its subtree is skipped entirely.
        for (int i = 0; view.isShown() && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = firstLabel(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static int top(View view) {
        // getLocationInWindow fills {x, y}; index 1 is the top.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    /** Installs the parental control app (a system app) with its site lists' provider. */
    public static void installParentControlLists() {
        PackageInfo parentControl = new PackageInfo();
        parentControl.packageName = "com.huawei.parentcontrol";
        parentControl.applicationInfo = new ApplicationInfo();
        parentControl.applicationInfo.packageName = parentControl.packageName;
        // FLAG_SYSTEM marks the installed package as a system app.
        parentControl.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(parentControl);
        ProviderInfo lists = new ProviderInfo();
        lists.authority = "com.huawei.parentcontrol.browser";
        // Registers the fake provider under this authority, so resolvers querying it reach the
        // shared DOMAINS list.
        Robolectric.buildContentProvider(ParentControlLists.class).create(lists);
    }

    @Test
    public void parentControlHistoryDoneButtonAddsThePickedSiteToTheForbiddenList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Both the package and the provider must exist before the page is opened.
        installParentControlLists();
        // Waits up to 5 seconds for the history entry to be stored; a timeout throws and fails the
        // test.
        HistoryProvider.getInstance().addOrUpdateHistoryAsync("https://games.example.com/level1", "Games", null)
                .get(5, TimeUnit.SECONDS);

        // as the forbidden list page's "add from history" opens it
        ParentControlHistoryActivity page = Robolectric.buildActivity(ParentControlHistoryActivity.class,
                new Intent(app, ParentControlHistoryActivity.class).putExtra("list_page_type", 0)).setup().get();
        // The first RecyclerView found in the page's view tree.
        RecyclerView list = list(page.getWindow().getDecorView());
        // Asserts through MainScreen.waitFor that the adapter reports at least one history item.
        assertTrue("history not listed", MainScreen.waitFor(() -> list.getAdapter().getItemCount() > 0));
        // The first row's holder is created and bound by hand instead of relying on laid-out
        // children, then its item view is clicked to pick the site.
        RecyclerView.ViewHolder site = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().bindViewHolder(site, 0);
        site.itemView.performClick();

        ArrayList<View> done = new ArrayList<>();
        // Matches views by content description; exactly one done view must exist.
        page.getWindow().getDecorView().findViewsWithText(done, page.getString(R.string.done),
                View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertEquals("done button on the action bar", 1, done.size());
        done.get(0).performClick();
        // Expects the host of the history entry to be stored, "games.example.com", rather than the
        // full URL.
        assertTrue("picked site not saved", MainScreen.waitFor(() -> ParentControlLists.DOMAINS.contains("games.example.com")));
    }

    @Test
    public void parentControlDefaultBarHidesTheDoneButton() {
        ParentControlHistoryActivity page = Robolectric.buildActivity(ParentControlHistoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ParentControlHistoryActivity.class)).setup().get();
        // Applies the default bar with a title to a page opened without the list_page_type extra.
        new ParentControlActionBar(page, true).applyDefaultActionBar("Sites");
        assertEquals("Sites", String.valueOf(page.getSupportActionBar().getTitle()));
        // The DISPLAY_SHOW_CUSTOM bit must be clear, so no custom view is shown on the bar.
        assertEquals(0, page.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_SHOW_CUSTOM);
    }
}
