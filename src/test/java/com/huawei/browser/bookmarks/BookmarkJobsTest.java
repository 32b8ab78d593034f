/*
 * Robolectric tests for bookmarks. Each test works the bookmark store through BookmarkProvider, or
 * drives a bookmark screen by touch and checks both its layout and what it stores. A static feed
 * server, started once for the class, points the app's feed and address lookups at a local port;
 * the news favourites test needs it. Before each test, setUp empties the store and recreates the
 * root folder. Store calls go through onDb on the database executor. Results of screen actions are
 * polled: the loops sleep, run the main looper's queued work and query again, up to a bounded
 * number of rounds.
 */
package com.huawei.browser.bookmarks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.AppProcessTestRunner;
import com.huawei.browser.BookmarkHistoryActivity;
import com.huawei.browser.BrowserApplication;
import com.huawei.browser.BrowserStartTest;
import com.huawei.browser.HomePageNewsFeedTest;
import com.huawei.browser.MainScreen;
import com.huawei.browser.R;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.database.dao.MigratingBookmarkDao;
import com.huawei.browser.database.entities.BookmarkNewItemRecord;
import com.huawei.browser.databinding.BookmarkFolderSelectItemBinding;
import com.huawei.browser.databinding.PresetBookmarkItemBinding;
import com.huawei.browser.utils.BookmarkUtils;
import com.huawei.browser.viewmodel.BookmarkAddViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.feedskit.NewsFeedUiSDK;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import feedserver.FeedServer;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Bookmarks as the screens keep them: added from the add page, edited, moved into a folder, deleted.
 */
@RunWith(AppProcessTestRunner.class)
@Config(application = BrowserApplication.class)
public class BookmarkJobsTest {
    private static FeedServer server;

    /**
     * Both fields are set afresh in setUp, so no test sees another test's application or provider.
     */
    private Application app;
    private BookmarkProvider provider;

    /** The shipped store's feed server: the app builds its news SDK, which keeps the news favourites, with the feed. */
    @BeforeClass
    public static void startFeedServer() throws Exception {
        // Built with port 0 and a stub feeds file. Each URL below is built from getPort, so it
        // uses whatever port the server reports.
        server = new FeedServer(0, Paths.get("stubs/feedserver/feeds.json"));
        server.start();
        // Both properties name the same local server and are set before any test starts the app.
        System.setProperty("feeds.server", "http://127.0.0.1:" + server.getPort());
        System.setProperty("browser.grs.address", "http://127.0.0.1:" + server.getPort());
    }

    @AfterClass
    public static void stopFeedServer() {
        // System properties are global to the JVM, so they are cleared along with stopping the
        // server; otherwise a later test class could still be pointed at the stopped port.
        server.stop();
        System.clearProperty("feeds.server");
        System.clearProperty("browser.grs.address");
    }

    @Before
    public void setUp() throws Exception {
        // Runs before every test. The provider is fetched through getInstance, so the tests share
        // whatever state that instance keeps.
        app = RuntimeEnvironment.getApplication();
        provider = BookmarkProvider.getInstance();
        // Order matters: clearing first and then ensuring the root folder leaves an empty store
        // that still has "root", the parent luid the tests add under.
        onDb(() -> {
            provider.clearBookmarks();
            provider.ensureRootFolderSync();
            return null;
        });
    }

    /** Runs work on the database executor, where the screens run their store calls, and waits. */
    private static <T> T onDb(Callable<T> work) throws Exception {
        // Submits the work to the database executor and blocks for at most 5 seconds before
        // unwrapping the result. A hung store call fails the test with a timeout instead of
        // blocking it, and any exception from get propagates to the caller.
        return AppExecutors.getInstance().getDb().promise(work).get(5, TimeUnit.SECONDS).getResult();
    }

    /**
     * Adds a bookmark the way the add page does, with no starting intent or saved state, and
     * returns the stored record. Returns null if nothing appears under root in time.
     */
    private BookmarkNewItemRecord addFromAddPage(String title, String url) throws Exception {
        // The view model takes the application and a UiChangeViewModel; the title and URL are set
        // on its observable fields before the add.
        BookmarkAddViewModel viewModel = new BookmarkAddViewModel(app, new UiChangeViewModel(app));
        viewModel.init(null, null);
        viewModel.title.setValue(title);
        viewModel.url.setValue(url);
        viewModel.addNewBookmark(null, null);
        // addNewBookmark does not return the record, so it is looked up by URL afterwards.
        return added(url);
    }

    /**
     * Polls at most 100 times with 50 ms sleeps, about 5 seconds plus query time, and returns null
     * on timeout. It only searches directly under "root", so it fits bookmarks added to the root
     * folder.
     */
    private BookmarkNewItemRecord added(String url) throws Exception {
        // the add page hands the insert to the database executor
        for (int i = 0; i < 100; i++) {
            BookmarkNewItemRecord added = onDb(() -> provider.findItemByParentLuidAndUrl("root", url));
            if (added != null) {
                return added;
            }
            Thread.sleep(50);
        }
        return null;
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call yields the next start.
     * The main looper is run before each check because the start may be posted. Fails with
     * "nothing started" after 100 rounds.
     */
    private static Intent nextStarted(android.app.Activity screen) {
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(screen).getNextStartedActivity();
        }
        assertNotNull("nothing started", next);
        return next;
    }

    @Test
    public void bookmarkIsAddedEditedMovedAndDeleted() throws Exception {
        BookmarkNewItemRecord added = addFromAddPage("Example", "https://example.com/");
        assertNotNull(added);
        assertEquals("Example", added.getTitle());

        // updateBookmark returns a future; waiting up to 5 seconds on it ensures the rename is
        // stored before it is read back.
        provider.updateBookmark(added.getLuid(), "Renamed", "https://example.org/").get(5, TimeUnit.SECONDS);
        assertEquals("Renamed", onDb(() -> provider.findByLuid(added.getLuid())).getTitle());

        // The folder is created under root. Its luid is then the move target and the parent used
        // in the lookups below.
        BookmarkNewItemRecord folder = onDb(() -> provider.addFolder("root", "Folder"));
        onDb(() -> {
            // The record is re-read after the rename and passed as a one-element ArrayList.
            provider.moveBookmarksToOtherFolder(new ArrayList<>(Collections.singletonList(
                    provider.findByLuid(added.getLuid()))), folder.getLuid());
            return null;
        });
        List<BookmarkNewItemRecord> inFolder = onDb(() -> provider.getItemsByParentLuidSync(folder.getLuid()));
        assertEquals(1, inFolder.size());
        // The URL set by the update is the one found in the folder, so the move keeps the edited
        // record.
        assertEquals("https://example.org/", inFolder.get(0).getUrl());

        // deleteBookmarks takes the luids to delete and the luid of the folder holding them.
        provider.deleteBookmarks(Collections.singletonList(added.getLuid()), folder.getLuid())
                .get(5, TimeUnit.SECONDS);
        assertNull(onDb(() -> provider.findByLuid(added.getLuid())));
        assertEquals(0, onDb(() -> provider.getItemsByParentLuidSync(folder.getLuid())).size());
    }

    @Test
    public void pageAddressWithPortIsSavedAsShown() throws Exception {
        // The page's menu opens the add page with the page's title and address.
        Intent fromPage = new Intent().putExtra("BootedInternally", true)
                .putExtra("BookmarkAddActivity.BookmarkTitle", "Local")
                .putExtra("BookmarkAddActivity.BookmarkURL", "http://127.0.0.1:8080/docs/");
        BookmarkAddViewModel viewModel = new BookmarkAddViewModel(app, new UiChangeViewModel(app));
        // The title and URL come only from the intent's extras; nothing is set on the view model's
        // fields.
        viewModel.init(fromPage, null);
        viewModel.addNewBookmark(null, null);
        // The stored URL must match the page's address exactly, port and path included.
        assertNotNull(added("http://127.0.0.1:8080/docs/"));
    }

    @Test
    public void typedAddressWithLeadingColonKeepsItsPort() throws Exception {
        BookmarkAddViewModel viewModel = new BookmarkAddViewModel(app, new UiChangeViewModel(app));
        viewModel.init(null, null);
        viewModel.title.setValue("Local");
        viewModel.url.setValue(":127.0.0.1:8080/docs/");
        viewModel.addNewBookmark(null, null);
        assertNotNull(added("http://127.0.0.1:8080/docs/"));
    }

    /**
     * On a phone-size screen, by touch: the edit screen stacks the title over the address as stored and its folder
     * row opens the folder picker; a new title typed there is saved by the done button with the address unchanged.
     */
    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void bookmarkOpenedForEditShowsItsAddressAsStoredAndIsRenamedByTouch() throws Exception {
        BookmarkNewItemRecord added = addFromAddPage("Page", "http://127.0.0.1:8080/page.html");
        // The edit screen is opened with only the bookmark's luid; the title and address it shows
        // come from the store.
        Intent edit = new Intent(app, BookmarkEditActivity.class)
                .putExtra(BookmarkEditActivity.EXTRA_BOOKMARK_ID, added.getLuid());
        // setup drives the activity through create, start and resume, so its views are laid out
        // before they are measured.
        BookmarkEditActivity screen = Robolectric.buildActivity(BookmarkEditActivity.class, edit).setup().get();
        View root = screen.getWindow().getDecorView();
        ArrayList<View> shown = new ArrayList<>();
        // Polls up to 100 times, sleeping 50 ms and running the main looper each round, until a
        // view shows the stored address.
        for (int i = 0; i < 100 && shown.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            root.findViewsWithText(shown, "http://127.0.0.1:8080/page.html", View.FIND_VIEWS_WITH_TEXT);
        }
        // Exactly one view may show the address, and its text must be unchanged, http scheme and
        // port included.
        assertEquals("address as stored", 1, shown.size());
        ArrayList<View> titles = new ArrayList<>();
        root.findViewsWithText(titles, "Page", View.FIND_VIEWS_WITH_TEXT);
        // findViewsWithText matches any text that contains "Page", ignoring case, so the address
        // ending in page.html can match as well. Keeping only EditText views leaves the editable
        // fields, and the first one is used as the title.
        titles.removeIf(view -> !(view instanceof EditText));
        EditText title = (EditText) titles.get(0);
        int[] titleAt = new int[2];
        int[] urlAt = new int[2];
        title.getLocationInWindow(titleAt);
        shown.get(0).getLocationInWindow(urlAt);
        // Index 1 of a window location is the y coordinate; the title's bottom edge must be at or
        // above the address's top.
        assertTrue("title over the address", titleAt[1] + title.getHeight() <= urlAt[1]);
        // The address view must end within the decor view's height, so it is not pushed off the
        // screen.
        assertTrue("address on the screen", urlAt[1] + shown.get(0).getHeight() <= root.getHeight());
        // the folder row under them opens the folder picker
        MainScreen.tap((View) screen.findViewById(R.id.iv_goto_parent).getParent());
        assertEquals(BookmarkFolderSelectActivity.class.getName(), nextStarted(screen).getComponent().getClassName());

        MainScreen.tap(title);
        title.setText("Renamed");
        ArrayList<View> done = new ArrayList<>();
        // The done button is found by its content description, not by visible text.
        root.findViewsWithText(done, screen.getString(R.string.done), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        MainScreen.tap(done.get(0));
        BookmarkNewItemRecord saved = null;
        // Keeps polling until the stored title has changed, since the save runs after the tap
        // returns. Up to 100 rounds of 50 ms.
        for (int i = 0; i < 100 && (saved == null || !"Renamed".equals(saved.getTitle())); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            saved = onDb(() -> provider.findByLuid(added.getLuid()));
        }
        assertEquals("Renamed", saved.getTitle());
        // Only the title was edited, so the stored address must come back unchanged.
        assertEquals("http://127.0.0.1:8080/page.html", saved.getUrl());
        assertTrue("screen closed", MainScreen.waitFor(screen::isFinishing));
    }

    /**
     * On a phone-size screen, by touch: the new folder screen's parent folder row opens the folder picker, and a
     * folder named there is added by the done button.
     */
    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void folderIsAddedByTouch() throws Exception {
        // Opens the folder screen in add mode, with root as the parent of the new folder.
        Intent add = new Intent(app, BookmarkAddEditFolderActivity.class)
                .putExtra("BookmarkAddEditFolderActivity.isAddMode", true)
                .putExtra(BookmarkAddEditFolderActivity.EXTRA_PARENT_BOOKMARK_ID, "root");
        BookmarkAddEditFolderActivity screen = Robolectric.buildActivity(BookmarkAddEditFolderActivity.class, add)
                .setup().get();
        // A single idle runs the posted work before the views are measured.
        shadowOf(Looper.getMainLooper()).idle();
        EditText name = screen.binding.folderTitle;
        int[] nameAt = new int[2];
        int[] parentAt = new int[2];
        name.getLocationInWindow(nameAt);
        screen.binding.parentFolder.getLocationInWindow(parentAt);
        // The name field must end above the parent row, and the row must have a nonzero height, so
        // it is really laid out.
        assertTrue("name over its parent folder", nameAt[1] + name.getHeight() <= parentAt[1]
                && screen.binding.parentFolder.getHeight() > 0);
        // the parent folder row opens the folder picker
        MainScreen.tap(screen.binding.parentFolder);
        assertEquals(BookmarkFolderSelectActivity.class.getName(), nextStarted(screen).getComponent().getClassName());

        MainScreen.tap(name);
        name.setText("Reading");
        ArrayList<View> done = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(done, screen.getString(R.string.done),
                View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        MainScreen.tap(done.get(0));
        BookmarkNewItemRecord folder = null;
        // The folder is found by name among root's children, polling until it appears.
        for (int i = 0; i < 100 && folder == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            folder = onDb(() -> provider.getItemsByParentLuidSync("root")).stream()
                    .filter(item -> "Reading".equals(item.getTitle())).findFirst().orElse(null);
        }
        assertNotNull("no folder added", folder);
        // getIsDirectory of 1 marks the new item as a folder rather than a bookmark.
        assertEquals(1, folder.getIsDirectory());
    }

    /**
     * On a phone-size screen, by touch: a long press on a bookmark in the list starts editing with the edit bar's
     * buttons side by side, and the bar's delete button deletes it.
     */
    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void bookmarkInTheListIsDeletedByTouch() throws Exception {
        BookmarkNewItemRecord added = addFromAddPage("Kept page", "https://example.com/kept");
        // The history screen is built without an intent; the polling below waits for its list to
        // show the added bookmark.
        BookmarkHistoryActivity screen = Robolectric.buildActivity(BookmarkHistoryActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        ArrayList<View> shown = new ArrayList<>();
        for (int i = 0; i < 100 && shown.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            root.findViewsWithText(shown, "Kept page", View.FIND_VIEWS_WITH_TEXT);
        }
        ArrayList<View> move = new ArrayList<>();
        root.findViewsWithText(move, screen.getString(R.string.bookmark_move), View.FIND_VIEWS_WITH_TEXT);
        // Before editing starts, no view shows the move label.
        assertTrue("edit buttons only while editing", move.isEmpty());
        // a long press on the bookmark's row
        int[] at = new int[2];
        shown.get(0).getLocationInWindow(at);
        // The press lands at the centre of the view that shows the title.
        float x = at[0] + shown.get(0).getWidth() / 2f;
        float y = at[1] + shown.get(0).getHeight() / 2f;
        // Both events share this down time, so they form one gesture.
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Moves the looper clock past the long-press timeout plus a 50 ms margin, so the
        // long-press callback runs before the ACTION_UP arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 50));
        root.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // Editing shows the bar, so the test polls until the move label appears.
        for (int i = 0; i < 100 && move.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            root.findViewsWithText(move, screen.getString(R.string.bookmark_move), View.FIND_VIEWS_WITH_TEXT);
        }
        // The edit bar is the move button's parent; all of its children are checked as the bar's
        // buttons.
        ViewGroup bar = (ViewGroup) move.get(0).getParent();
        View last = null;
        // Each child needs a size, and from the second on, its left edge must be at or past the
        // previous child's right edge with the same top, meaning one row.
        for (int i = 0; i < bar.getChildCount(); i++) {
            View button = bar.getChildAt(i);
            assertTrue("a button with a size", button.getWidth() > 0 && button.getHeight() > 0);
            assertTrue("side by side", last == null || (button.getLeft() >= last.getRight() && button.getTop() == last.getTop()));
            last = button;
        }
        assertTrue("(un)select all, move, delete and more", bar.getChildCount() >= 4);
        // the one bookmark picked, all are: unselect all shows; its tap shows select all, whose tap picks it again
        assertReadAsButtons(root, R.id.bookmark_unselect_all, R.id.bookmark_delete);
        // the screen takes one tap in half a second
        Thread.sleep(600);
        // With the only bookmark selected, the bar offers unselect all; tapping it should swap in
        // select all.
        MainScreen.tap(root.findViewById(R.id.bookmark_unselect_all));
        assertReadAsButtons(root, R.id.bookmark_select_all);
        Thread.sleep(600);
        // Selecting all again reselects the one bookmark, so the delete below acts on it.
        MainScreen.tap(root.findViewById(R.id.bookmark_select_all));
        Thread.sleep(600);
        // Advances the looper clock by 600 ms on top of the sleep, so the next tap falls outside
        // the half-second window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        View delete = null;
        // Keeps the child whose id is bookmark_delete; delete stays null if no child has it.
        for (int i = 0; i < bar.getChildCount(); i++) {
            delete = bar.getChildAt(i).getId() == R.id.bookmark_delete ? bar.getChildAt(i) : delete;
        }
        MainScreen.tap(delete);
        // The delete button opens a confirmation dialog, and the latest one shown is taken as it.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        MainScreen.tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        BookmarkNewItemRecord left = added;
        // Starts from the added record and polls until the store no longer finds it by luid, up to
        // 100 rounds.
        for (int i = 0; i < 100 && left != null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            left = onDb(() -> provider.findByLuid(added.getLuid()));
        }
        assertNull("bookmark deleted", left);
        shadowOf(Looper.getMainLooper()).idle();
        // Once the only bookmark is gone, the bar's new folder item is expected to be shown and
        // read as a button.
        assertReadAsButtons(root, R.id.bookmark_new_folder);
    }

    /** TalkBack reads each of the bar's items (shown, by id) as a button. */
    private static void assertReadAsButtons(View root, int... ids) {
        // For each id, the view must exist and be shown, and its accessibility class name must be
        // Button. Failures are named by the id's resource entry name.
        for (int id : ids) {
            View item = root.findViewById(id);
            assertTrue(root.getResources().getResourceEntryName(id) + " shown", item != null && item.isShown());
            assertEquals(root.getResources().getResourceEntryName(id), Button.class.getName(),
                    item.createAccessibilityNodeInfo().getClassName());
        }
    }

    /** The binding of the shown row holding the text, once the list shows it. */
    private static <T extends ViewDataBinding> T shownRow(View root, String text) throws Exception {
        ArrayList<View> shown = new ArrayList<>();
        // Up to 200 rounds, each sleeping 50 ms and advancing the looper 50 ms: roughly 10 seconds
        // or more before giving up.
        for (int i = 0; i < 200 && shown.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            root.findViewsWithText(shown, text, View.FIND_VIEWS_WITH_TEXT);
            // Views that match the text but are not shown, such as recycled or hidden ones, are
            // dropped so that only a visible row counts.
            shown.removeIf(view -> !view.isShown());
        }
        // The text must pick out exactly one shown row.
        assertEquals("one row shows " + text, 1, shown.size());
        View row = shown.get(0);
        // Climbs from the matching text view through its parents to the nearest view with a data
        // binding, which is the row's root.
        while (DataBindingUtil.getBinding(row) == null) {
            row = (View) row.getParent();
        }
        return DataBindingUtil.getBinding(row);
    }

    /** A news favourites row: icon | title over domain | end (a folder's arrow), side by side in its background. */
    private static void assertLaidOutAsARow(PresetBookmarkItemBinding row) {
        // Each part's bounds are read with MainScreen.rectOf so they can be compared in one
        // coordinate space.
        Rect bg = MainScreen.rectOf(row.itemBg);
        Rect icon = MainScreen.rectOf(row.bookmarkImage);
        Rect texts = MainScreen.rectOf(row.titleView);
        Rect title = MainScreen.rectOf(row.title);
        Rect domain = MainScreen.rectOf(row.domain);
        Rect end = MainScreen.rectOf(row.rightRootView);
        // Checks, in order: the icon has width and ends before the text block, the text block ends
        // before the end slot, the title sits above a nonempty domain, the background holds all
        // three parts, and the text block holds the domain.
        assertTrue("icon " + icon + " | title " + title + " over domain " + domain + " | end " + end + " in " + bg,
                icon.width() > 0 && icon.right <= texts.left && texts.right <= end.left
                && title.height() > 0 && title.bottom <= domain.top && domain.height() > 0
                && bg.contains(icon) && bg.contains(texts) && bg.contains(end) && texts.contains(domain));
    }

    /**
     * On a phone-size screen, by touch: with news favourites stored, Bookmarks shows their folder as a row of icon,
     * title over count and its arrow; a tap opens it, where each favourite is such a row, and a tap opens the news.
     */
    @Test
    @Config(qualifiers = "zh-rCN-w360dp-h760dp",
            shadows = {BrowserStartTest.ShadowServiceWorkerController.class, HomePageNewsFeedTest.ShadowHistoryWebView.class})
    public void newsFavouritesShowAsRowsAndOpenByTouch() throws Exception {
        // Going online and starting the main screen makes the app build its news SDK against the
        // local feed server.
        MainScreen.goOnline();
        MainScreen.start();
        // as a news item's favourite button stores it, once the start has built the news SDK
        Object added = null;
        // Polls up to 200 times until the SDK is initialized and addFavorite returns non-null. The
        // call runs on the database executor, like the other store work.
        for (int i = 0; i < 200 && added == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            added = onDb(() -> NewsFeedUiSDK.isInitialized() ? NewsFeedUiSDK.getNewsFeedUiSDK()
                    .addFavorite("Second news", "https://news.example.com/2", "") : null);
        }
        assertNotNull("favourite stored", added);
        // A second favourite is added only after the first succeeded; the test later checks that
        // the two rows do not overlap.
        onDb(() -> NewsFeedUiSDK.getNewsFeedUiSDK().addFavorite("First news", "https://news.example.com/1", ""));
        BookmarkHistoryActivity screen = Robolectric.buildActivity(BookmarkHistoryActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        // The favourites folder row is found by its localized label, which the zh-rCN qualifier
        // selects.
        PresetBookmarkItemBinding folder = shownRow(root, screen.getString(R.string.aggregated_subscription));
        assertLaidOutAsARow(folder);
        Rect end = MainScreen.rectOf(folder.rightRootView);
        Rect arrow = MainScreen.rectOf(folder.ivSectionDivideArrow);
        // The folder arrow must be shown, lie inside the end slot, have width, and share the
        // slot's right edge.
        assertTrue("row's end " + end + " ends with the folder arrow " + arrow, folder.ivSectionDivideArrow.isShown()
                && end.contains(arrow) && arrow.width() > 0 && arrow.right == end.right);
        // Advances 600 ms before each tap, keeping it outside the half-second window in which the
        // list takes one tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        MainScreen.tap(folder.title);
        PresetBookmarkItemBinding news = shownRow(root, "First news");
        assertReadAsButtons(root, R.id.bookmark_edit);
        // The domain line shows only the host of the favourite's URL.
        assertEquals("news.example.com", news.domain.getText().toString());
        assertLaidOutAsARow(news);
        // A news row's end slot must have zero width, so the texts reach the row's end.
        assertEquals("a news row ends with its texts, no empty slot after them", 0, news.rightRootView.getWidth());
        // The second favourite's row must begin at or below the first row's bottom, so the rows do
        // not overlap.
        assertTrue("rows apart", MainScreen.rectOf(shownRow(root, "Second news").getRoot()).top
                >= MainScreen.rectOf(news.getRoot()).bottom);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        MainScreen.tap(news.title);
        // Tapping a favourite starts an activity whose data is that favourite's URL.
        assertEquals("https://news.example.com/1", nextStarted(screen).getDataString());
    }

    /**
     * On a phone-size screen, by touch: moving a bookmark, the folder picker lists only the folders, each a row of its
     * icon, name and radio, indented by its depth; a tap on a folder moves the bookmark into it.
     */
    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void folderPickerListsOnlyFoldersByDepthAndAPickMovesTheBookmark() throws Exception {
        // Two bookmarks go in root; only the first is moved, and the second must not appear in the
        // picker.
        BookmarkNewItemRecord moved = addFromAddPage("Moved page", "https://example.com/moved");
        addFromAddPage("Staying site", "https://example.com/staying");
        // Later is nested inside Reading, giving folders at three depths: root, Reading and Later.
        BookmarkNewItemRecord reading = onDb(() -> provider.addFolder("root", "Reading"));
        BookmarkNewItemRecord later = onDb(() -> provider.addFolder(reading.getLuid(), "Later"));
        // the list's move button hands the picker the bookmarks to move so
        BookmarkUtils.setBookmarkLuidList(Collections.singletonList(moved.getLuid()));
        // Start mode 2 together with the luid list set above; the picker starts at the root
        // folder.
        Intent move = new Intent(app, BookmarkFolderSelectActivity.class)
                .putExtra("BookmarkFolderSelectActivity.IStartMode", 2)
                .putExtra("BookmarkFolderSelectActivity.parentBookmarkId", "root");
        BookmarkFolderSelectActivity picker = Robolectric.buildActivity(BookmarkFolderSelectActivity.class, move)
                .setup().get();
        View root = picker.getWindow().getDecorView();
        List<BookmarkFolderSelectItemBinding> rows = new ArrayList<>();
        // Names in depth order: the default root title, then Reading, then Later. Each row's icon
        // must start further right than the icon of the row before it.
        for (String name : new String[] {picker.getString(R.string.bookmark_default_title), "Reading", "Later"}) {
            BookmarkFolderSelectItemBinding row = shownRow(root, name);
            Rect all = MainScreen.rectOf(row.getRoot());
            Rect icon = MainScreen.rectOf(row.ivFolder);
            Rect title = MainScreen.rectOf(row.name);
            Rect radio = MainScreen.rectOf(row.folderChecked);
            // Each row must have an icon with a size, then the name, then the radio, left to
            // right, all inside the row's bounds.
            assertTrue(name + ": icon " + icon + " | name " + title + " | radio " + radio + " in " + all,
                    icon.width() > 0 && icon.height() > 0 && icon.right <= title.left && title.right <= radio.left
                    && all.contains(icon) && all.contains(title) && all.contains(radio));
            assertTrue(name + " indented by depth", rows.isEmpty()
                    || icon.left > MainScreen.rectOf(rows.get(rows.size() - 1).ivFolder).left);
            rows.add(row);
        }
        ArrayList<View> bookmarks = new ArrayList<>();
        root.findViewsWithText(bookmarks, "Staying site", View.FIND_VIEWS_WITH_TEXT);
        // No view shows the second bookmark's title, so the picker lists folders only.
        assertTrue("no bookmark among the folders", bookmarks.isEmpty());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // The third row collected is Later, the deepest folder.
        MainScreen.tap(rows.get(2).getRoot());
        String parent = null;
        // Polls the moved bookmark's parent luid until it equals Later's, up to 100 rounds.
        for (int i = 0; i < 100 && !later.getLuid().equals(parent); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            parent = onDb(() -> provider.findByLuid(moved.getLuid())).getParentLuid();
        }
        assertEquals("moved into the picked folder", later.getLuid(), parent);
    }

    /**
     * On a phone-size screen, by touch: one tap on the bar's search opens the search field, the 48 dp back arrow at
     * its start leaves search.
     */
    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void searchOpensItsFieldAtTheFirstTapAndItsBackArrowLeavesIt() throws Exception {
        BookmarkHistoryActivity screen = Robolectric.buildActivity(BookmarkHistoryActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        View bookmarkView = root.findViewById(R.id.bookmarkView);
        View searchView = root.findViewById(R.id.searchView);
        // Polls until the bookmark view is shown, then waits 600 ms more before the first tap.
        for (int i = 0; i < 100 && !bookmarkView.isShown(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        MainScreen.tap(bookmarkView.findViewById(R.id.search_button));
        View field = searchView.findViewById(R.id.search_src_text);
        View back = searchView.findViewById(R.id.hwsearchview_back_button);
        Rect fieldAt = MainScreen.rectOf(field);
        Rect backAt = MainScreen.rectOf(back);
        // 48 dp in pixels, rounded: at density 2.0 this is 96 px, and the back arrow must be
        // exactly that wide and high.
        int size = Math.round(48 * screen.getResources().getDisplayMetrics().density);
        // The field must be shown, focused and have width, and the back arrow must end at or
        // before the field's left edge.
        assertTrue("field " + fieldAt + " open and focused after the back arrow " + backAt, field.isShown()
                && field.isFocused() && fieldAt.width() > 0
                && backAt.width() == size && backAt.height() == size && backAt.right <= fieldAt.left);
        MainScreen.tap(back);
        // Polls until the search view is hidden; the bookmark view must then be shown again.
        for (int i = 0; i < 100 && searchView.isShown(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("search left", !searchView.isShown() && bookmarkView.isShown());
    }

    @Test
    public void browserProviderAnswersOnAFreshInstall() throws Exception {
        // Ensures the store holds at least one bookmark for the query to return.
        addFromAddPage("Example", "https://example.com/");
        // Another app asks off the main thread, as the provider requires.
        try (Cursor cursor = Executors.newSingleThreadExecutor().submit(() -> app.getContentResolver()
                .query(Uri.parse("content://com.huawei.browser/bookmarks"), new String[] {"url"}, null, null, null))
                .get(10, TimeUnit.SECONDS)) {
            // The query runs on its own single-thread executor with a 10 second limit, and the
            // cursor is closed by try-with-resources.
            assertNotNull("no answer", cursor);
            assertTrue(cursor.getCount() >= 1);
        }
    }

    /** Bookmarks another app inserts are appended in turn: the first links to the second, and only it does. */
    @Test
    public void bookmarksInsertedByAnotherAppAreLinkedInOrder() throws Exception {
        // A folder already in root means the inserts are linked among existing siblings, not in an
        // empty folder.
        onDb(() -> provider.addFolder("root", "Folder"));
        List<String> luids = new ArrayList<>();
        for (String page : new String[] {"first", "second"}) {
            ContentValues values = new ContentValues();
            values.put("title", page);
            values.put("url", "https://example.com/" + page);
            // A folder value of 0 inserts a bookmark rather than a folder; parent-id puts it in
            // root.
            values.put("folder", 0);
            values.put("parent-id", "root");
            // Each insert runs off the main thread on a new single-thread executor and waits at
            // most 10 seconds.
            Uri added = Executors.newSingleThreadExecutor().submit(() -> app.getContentResolver()
                    .insert(Uri.parse("content://com.huawei.browser.bookmark.provider/bookmarks"), values))
                    .get(10, TimeUnit.SECONDS);
            // The last path segment of the returned URI is taken as the new bookmark's luid.
            luids.add(added.getLastPathSegment());
        }
        // The first inserted bookmark's next luid must be the second bookmark's luid.
        assertEquals(luids.get(1), onDb(() -> provider.findByLuid(luids.get(0))).getNextLuid());
        List<BookmarkNewItemRecord> inRoot = onDb(() -> provider.getItemsByParentLuidSync("root"));
        // Keeps only root items whose next luid is the second bookmark's; exactly one, the first
        // insert, may remain.
        inRoot.removeIf(item -> !luids.get(1).equals(item.getNextLuid()));
        assertEquals(1, inRoot.size());
    }

    @Test
    public void sameUrlInSameFolderIsNotAddedTwice() throws Exception {
        addFromAddPage("First", "https://example.com/a");
        // The second add finds the first record by URL right away, so its result says nothing
        // about whether a duplicate was stored.
        addFromAddPage("Second", "https://example.com/a");
        // The sleep gives the second insert time to land, if it would, before root is read.
        Thread.sleep(300);
        List<BookmarkNewItemRecord> inRoot = onDb(() -> provider.getItemsByParentLuidSync("root"));
        inRoot.removeIf(item -> !"https://example.com/a".equals(item.getUrl()));
        assertEquals(1, inRoot.size());
        // The surviving record keeps the first title, so the duplicate did not replace it.
        assertEquals("First", inRoot.get(0).getTitle());
    }

    @Test
    public void itemsReadWhileMigratingComeInPositionOrder() throws Exception {
        MigratingBookmarkDao dao = MigratingBookmarkDao.getInstance();
        List<Long> positions = onDb(() -> {
            // Migrating mode is switched on for the reads and writes, and turned off in finally so
            // later tests see the normal mode even if this one fails.
            dao.setMigratingFromFile(true);
            try {
                // Positions are inserted out of order, 2, 0 and then 1, so any ordering must come
                // from the read.
                for (long position : new long[] {2, 0, 1}) {
                    BookmarkNewItemRecord record =
                            new BookmarkNewItemRecord("root", "Page", "https://example.com/" + position);
                    record.setPosition(position);
                    dao.add(record);
                }
                List<Long> read = new ArrayList<>();
                dao.getAllItemsOrderByPosition().forEach(item -> read.add(item.getPosition()));
                return read;
            } finally {
                dao.setMigratingFromFile(false);
            }
        });
        // The read must return the positions sorted as 0, 1, 2.
        assertEquals(List.of(0L, 1L, 2L), positions);
    }

    @Test
    public void deletingFolderDeletesItsChildren() throws Exception {
        // A folder in root holding one bookmark.
        BookmarkNewItemRecord folder = onDb(() -> provider.addFolder("root", "Folder"));
        BookmarkNewItemRecord child = onDb(() -> provider.addBookmarkRecord(folder.getLuid(), "Child",
                "https://example.com/child", null, null, null, null));
        // Only the folder's luid is passed, with root as its parent; the child must go as well.
        provider.deleteBookmarks(Collections.singletonList(folder.getLuid()), "root").get(5, TimeUnit.SECONDS);
        assertNull(onDb(() -> provider.findByLuid(folder.getLuid())));
        assertNull(onDb(() -> provider.findByLuid(child.getLuid())));
    }
}
