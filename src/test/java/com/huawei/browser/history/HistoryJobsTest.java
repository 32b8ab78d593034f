package com.huawei.browser.history;

import static com.huawei.browser.DataJobsHost.onDb;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.util.Pair;

import com.huawei.browser.ClearCacheManager;
import com.huawei.browser.DataJobsHost;
import com.huawei.browser.database.entities.HistoryRecord;
import com.huawei.browser.viewmodel.HistoryViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Browsing history: a visit is recorded, shown on the history page and cleared.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryJobsTest {
    private Application app;
    private HistoryProvider provider;

    @Before
    public void setUp() throws Exception {
        app = DataJobsHost.setUp();
        provider = HistoryProvider.getInstance();
        onDb(() -> {
            ClearCacheManager.getInstance().clearHistory();
            return null;
        });
    }

    private List<HistoryRecord> shownOnHistoryPage() throws Exception {
        HistoryViewModel viewModel = new HistoryViewModel(app, new UiChangeViewModel(app));
        viewModel.loadHistoryRecord();
        for (int i = 0; i < 100 && viewModel.isInitialized.getValue() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<HistoryRecord> shown = new ArrayList<>();
        for (Pair<HistoryRecord, ?> pair : viewModel.historyPairs.getValue()) {
            if (pair.first != null) {
                shown.add(pair.first);
            }
        }
        return shown;
    }

    @Test
    public void visitIsRecordedListedAndCleared() throws Exception {
        provider.addOrUpdateHistoryAsync("https://example.com/page", "Example", null).get(5, TimeUnit.SECONDS);

        List<HistoryRecord> shown = shownOnHistoryPage();
        assertEquals(1, shown.size());
        assertEquals("https://example.com/page", shown.get(0).getUrl());
        assertEquals("Example", shown.get(0).getTitle());

        onDb(() -> {
            ClearCacheManager.getInstance().clearHistory();
            return null;
        });
        assertTrue(onDb(() -> provider.getAllHistory()).isEmpty());
    }

    @Test
    public void secondVisitOnSameDayUpdatesTheRow() throws Exception {
        provider.addOrUpdateHistoryAsync("https://example.com/page", "Old", null).get(5, TimeUnit.SECONDS);
        provider.addOrUpdateHistoryAsync("https://example.com/page", "New", null).get(5, TimeUnit.SECONDS);
        List<HistoryRecord> all = onDb(() -> provider.getAllHistory());
        assertEquals(1, all.size());
        assertEquals("New", all.get(0).getTitle());
    }
}
