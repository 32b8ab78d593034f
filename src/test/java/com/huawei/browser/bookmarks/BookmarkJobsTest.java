package com.huawei.browser.bookmarks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;

import com.huawei.browser.AppProcessTestRunner;
import com.huawei.browser.BookmarkHistoryActivity;
import com.huawei.browser.BrowserApplication;
import com.huawei.browser.MainScreen;
import com.huawei.browser.R;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.database.entities.BookmarkNewItemRecord;
import com.huawei.browser.viewmodel.BookmarkAddViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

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
    private Application app;
    private BookmarkProvider provider;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        provider = BookmarkProvider.getInstance();
        onDb(() -> {
            provider.clearBookmarks();
            provider.ensureRootFolderSync();
            return null;
        });
    }

    /** Runs work on the database executor, where the screens run their store calls, and waits. */
    private static <T> T onDb(Callable<T> work) throws Exception {
        return AppExecutors.getInstance().getDb().promise(work).get(5, TimeUnit.SECONDS).getResult();
    }

    private BookmarkNewItemRecord addFromAddPage(String title, String url) throws Exception {
        BookmarkAddViewModel viewModel = new BookmarkAddViewModel(app, new UiChangeViewModel(app));
        viewModel.init(null, null);
        viewModel.title.setValue(title);
        viewModel.url.setValue(url);
        viewModel.addNewBookmark(null, null);
        return added(url);
    }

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

        provider.updateBookmark(added.getLuid(), "Renamed", "https://example.org/").get(5, TimeUnit.SECONDS);
        assertEquals("Renamed", onDb(() -> provider.findByLuid(added.getLuid())).getTitle());

        BookmarkNewItemRecord folder = onDb(() -> provider.addFolder("root", "Folder"));
        onDb(() -> {
            provider.moveBookmarksToOtherFolder(new ArrayList<>(Collections.singletonList(
                    provider.findByLuid(added.getLuid()))), folder.getLuid());
            return null;
        });
        List<BookmarkNewItemRecord> inFolder = onDb(() -> provider.getItemsByParentLuidSync(folder.getLuid()));
        assertEquals(1, inFolder.size());
        assertEquals("https://example.org/", inFolder.get(0).getUrl());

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
        viewModel.init(fromPage, null);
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
        Intent edit = new Intent(app, BookmarkEditActivity.class)
                .putExtra(BookmarkEditActivity.EXTRA_BOOKMARK_ID, added.getLuid());
        BookmarkEditActivity screen = Robolectric.buildActivity(BookmarkEditActivity.class, edit).setup().get();
        View root = screen.getWindow().getDecorView();
        ArrayList<View> shown = new ArrayList<>();
        for (int i = 0; i < 100 && shown.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            root.findViewsWithText(shown, "http://127.0.0.1:8080/page.html", View.FIND_VIEWS_WITH_TEXT);
        }
        assertEquals("address as stored", 1, shown.size());
        ArrayList<View> titles = new ArrayList<>();
        root.findViewsWithText(titles, "Page", View.FIND_VIEWS_WITH_TEXT);
        titles.removeIf(view -> !(view instanceof EditText));
        EditText title = (EditText) titles.get(0);
        int[] titleAt = new int[2];
        int[] urlAt = new int[2];
        title.getLocationInWindow(titleAt);
        shown.get(0).getLocationInWindow(urlAt);
        assertTrue("title over the address", titleAt[1] + title.getHeight() <= urlAt[1]);
        assertTrue("address on the screen", urlAt[1] + shown.get(0).getHeight() <= root.getHeight());
        // the folder row under them opens the folder picker
        MainScreen.tap((View) screen.findViewById(R.id.iv_goto_parent).getParent());
        assertEquals(BookmarkFolderSelectActivity.class.getName(), nextStarted(screen).getComponent().getClassName());

        MainScreen.tap(title);
        title.setText("Renamed");
        ArrayList<View> done = new ArrayList<>();
        root.findViewsWithText(done, screen.getString(R.string.done), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        MainScreen.tap(done.get(0));
        BookmarkNewItemRecord saved = null;
        for (int i = 0; i < 100 && (saved == null || !"Renamed".equals(saved.getTitle())); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            saved = onDb(() -> provider.findByLuid(added.getLuid()));
        }
        assertEquals("Renamed", saved.getTitle());
        assertEquals("http://127.0.0.1:8080/page.html", saved.getUrl());
        assertTrue(screen.isFinishing());
    }

    /**
     * On a phone-size screen, by touch: the new folder screen's parent folder row opens the folder picker, and a
     * folder named there is added by the done button.
     */
    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void folderIsAddedByTouch() throws Exception {
        Intent add = new Intent(app, BookmarkAddEditFolderActivity.class)
                .putExtra("BookmarkAddEditFolderActivity.isAddMode", true)
                .putExtra(BookmarkAddEditFolderActivity.EXTRA_PARENT_BOOKMARK_ID, "root");
        BookmarkAddEditFolderActivity screen = Robolectric.buildActivity(BookmarkAddEditFolderActivity.class, add)
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        EditText name = screen.binding.folderTitle;
        int[] nameAt = new int[2];
        int[] parentAt = new int[2];
        name.getLocationInWindow(nameAt);
        screen.binding.parentFolder.getLocationInWindow(parentAt);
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
        for (int i = 0; i < 100 && folder == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            folder = onDb(() -> provider.getItemsByParentLuidSync("root")).stream()
                    .filter(item -> "Reading".equals(item.getTitle())).findFirst().orElse(null);
        }
        assertNotNull("no folder added", folder);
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
        assertTrue("edit buttons only while editing", move.isEmpty());
        // a long press on the bookmark's row
        int[] at = new int[2];
        shown.get(0).getLocationInWindow(at);
        float x = at[0] + shown.get(0).getWidth() / 2f;
        float y = at[1] + shown.get(0).getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 50));
        root.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 100 && move.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            root.findViewsWithText(move, screen.getString(R.string.bookmark_move), View.FIND_VIEWS_WITH_TEXT);
        }
        ViewGroup bar = (ViewGroup) move.get(0).getParent();
        View last = null;
        for (int i = 0; i < bar.getChildCount(); i++) {
            View button = bar.getChildAt(i);
            assertTrue("a button with a size", button.getWidth() > 0 && button.getHeight() > 0);
            assertTrue("side by side", last == null || (button.getLeft() >= last.getRight() && button.getTop() == last.getTop()));
            last = button;
        }
        assertTrue("(un)select all, move, delete and more", bar.getChildCount() >= 4);
        // the screen takes one tap in half a second
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        View delete = null;
        for (int i = 0; i < bar.getChildCount(); i++) {
            delete = bar.getChildAt(i).getId() == R.id.bookmark_delete ? bar.getChildAt(i) : delete;
        }
        MainScreen.tap(delete);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        MainScreen.tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        BookmarkNewItemRecord left = added;
        for (int i = 0; i < 100 && left != null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            left = onDb(() -> provider.findByLuid(added.getLuid()));
        }
        assertNull("bookmark deleted", left);
    }

    @Test
    public void browserProviderAnswersOnAFreshInstall() throws Exception {
        addFromAddPage("Example", "https://example.com/");
        // Another app asks off the main thread, as the provider requires.
        try (Cursor cursor = Executors.newSingleThreadExecutor().submit(() -> app.getContentResolver()
                .query(Uri.parse("content://com.huawei.browser/bookmarks"), new String[] {"url"}, null, null, null))
                .get(10, TimeUnit.SECONDS)) {
            assertNotNull("no answer", cursor);
            assertTrue(cursor.getCount() >= 1);
        }
    }

    @Test
    public void sameUrlInSameFolderIsNotAddedTwice() throws Exception {
        addFromAddPage("First", "https://example.com/a");
        addFromAddPage("Second", "https://example.com/a");
        Thread.sleep(300);
        List<BookmarkNewItemRecord> inRoot = onDb(() -> provider.getItemsByParentLuidSync("root"));
        inRoot.removeIf(item -> !"https://example.com/a".equals(item.getUrl()));
        assertEquals(1, inRoot.size());
        assertEquals("First", inRoot.get(0).getTitle());
    }

    @Test
    public void deletingFolderDeletesItsChildren() throws Exception {
        BookmarkNewItemRecord folder = onDb(() -> provider.addFolder("root", "Folder"));
        BookmarkNewItemRecord child = onDb(() -> provider.addBookmarkRecord(folder.getLuid(), "Child",
                "https://example.com/child", null, null, null, null));
        provider.deleteBookmarks(Collections.singletonList(folder.getLuid()), "root").get(5, TimeUnit.SECONDS);
        assertNull(onDb(() -> provider.findByLuid(folder.getLuid())));
        assertNull(onDb(() -> provider.findByLuid(child.getLuid())));
    }
}
