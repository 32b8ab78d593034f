/*
 * Drives history as the app does. A visit is added through HistoryProvider and read back through a
 * HistoryViewModel, the same way the history page loads it, and history is emptied through
 * ClearCacheManager. Store reads and the clear go through onDb, so they run on the database
 * executor. setUp clears history first, so each test starts with no rows.
 */
package com.huawei.browser.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.util.Pair;

import com.huawei.browser.AppProcessTestRunner;
import com.huawei.browser.BrowserApplication;
import com.huawei.browser.ClearCacheManager;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.database.entities.HistoryRecord;
import com.huawei.browser.viewmodel.HistoryViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * Browsing history: a visit is recorded, shown on the history page and cleared.
 */
@RunWith(AppProcessTestRunner.class)
@Config(application = BrowserApplication.class)
public class HistoryJobsTest {
    private Application app;
    private HistoryProvider provider;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        provider = HistoryProvider.getInstance();
        // Clearing on the database executor and waiting means no earlier row survives into the
        // test.
        onDb(() -> {
            ClearCacheManager.getInstance().clearHistory();
            return null;
        });
    }

    /** Runs work on the database executor, where the screens run their store calls, and waits. */
    private static <T> T onDb(Callable<T> work) throws Exception {
        // promise returns a future; get throws a TimeoutException after 5 s, and getResult unwraps
        // the value the callable returned.
        return AppExecutors.getInstance().getDb().promise(work).get(5, TimeUnit.SECONDS).getResult();
    }

    /**
     * Loads the page's records, then polls up to 100 times at 50 ms (about 5 s) until
     * isInitialized has a value. Each pass idles the main looper so that values posted to the
     * LiveData arrive.
     */
    private List<HistoryRecord> shownOnHistoryPage() throws Exception {
        HistoryViewModel viewModel = new HistoryViewModel(app, new UiChangeViewModel(app));
        viewModel.loadHistoryRecord();
        for (int i = 0; i < 100 && viewModel.isInitialized.getValue() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<HistoryRecord> shown = new ArrayList<>();
        for (Pair<HistoryRecord, ?> pair : viewModel.historyPairs.getValue()) {
            // Entries whose first element is null are not history records and are skipped, so the
            // list holds only visited pages.
            if (pair.first != null) {
                shown.add(pair.first);
            }
        }
        return shown;
    }

    @Test
    public void visitIsRecordedListedAndCleared() throws Exception {
        // Waiting on the returned future makes sure the row is written before the page loads.
        provider.addOrUpdateHistoryAsync("https://example.com/page", "Example", null).get(5, TimeUnit.SECONDS);

        List<HistoryRecord> shown = shownOnHistoryPage();
        assertEquals(1, shown.size());
        assertEquals("https://example.com/page", shown.get(0).getUrl());
        assertEquals("Example", shown.get(0).getTitle());

        onDb(() -> {
            ClearCacheManager.getInstance().clearHistory();
            return null;
        });
        // After the clear, a direct store read finds no rows, not only an empty page.
        assertTrue(onDb(() -> provider.getAllHistory()).isEmpty());
    }

    @Test
    public void secondVisitOnSameDayUpdatesTheRow() throws Exception {
        provider.addOrUpdateHistoryAsync("https://example.com/page", "Old", null).get(5, TimeUnit.SECONDS);
        // The same URL added a second time in a row updates the existing row instead of adding
        // one, so the count stays 1 and the title becomes the second one.
        provider.addOrUpdateHistoryAsync("https://example.com/page", "New", null).get(5, TimeUnit.SECONDS);
        List<HistoryRecord> all = onDb(() -> provider.getAllHistory());
        assertEquals(1, all.size());
        assertEquals("New", all.get(0).getTitle());
    }
}
