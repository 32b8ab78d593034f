package com.huawei.browser.bookmarks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.huawei.browser.AppProcessTestRunner;
import com.huawei.browser.BrowserApplication;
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

    @Test
    public void bookmarkOpenedForEditShowsItsAddressAsStoredAndLeavesWithoutAsking() throws Exception {
        BookmarkNewItemRecord added = addFromAddPage("Page", "http://127.0.0.1:8080/page.html");
        Intent edit = new Intent(app, BookmarkEditActivity.class)
                .putExtra(BookmarkEditActivity.EXTRA_BOOKMARK_ID, added.getLuid());
        BookmarkEditActivity screen = Robolectric.buildActivity(BookmarkEditActivity.class, edit).setup().get();
        ArrayList<View> shown = new ArrayList<>();
        for (int i = 0; i < 100 && shown.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            screen.getWindow().getDecorView().findViewsWithText(shown, "http://127.0.0.1:8080/page.html",
                    View.FIND_VIEWS_WITH_TEXT);
        }
        assertEquals("address as stored", 1, shown.size());

        // up, with nothing typed, leaves without asking whether to save
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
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
