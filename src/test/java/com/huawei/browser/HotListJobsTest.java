package com.huawei.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.huawei.browser.databinding.HotListOldHeaderBinding;
import com.huawei.browser.databinding.RankingPageLayoutBinding;
import com.huawei.browser.search.ranking.RankingSwitchConfig;
import com.huawei.browser.viewmodel.MainViewModel;

import feedserver.FeedServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.nio.file.Paths;
import java.time.Duration;

/**
 * The hot lists on the feed server's store: the search page's ranking card, the page-bottom hot list of a page
 * another app opens, and a channel's hot-list card in the feed.
 */
@RunWith(AppProcessTestRunner.class)
@Config(application = BrowserApplication.class, qualifiers = "zh-rCN-w360dp-h760dp",
    shadows = {BrowserStartTest.ShadowServiceWorkerController.class, HomePageNewsFeedTest.ShadowHistoryWebView.class})
public class HotListJobsTest {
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

    private static boolean shownText(View root, String text) {
        View view = MainScreen.withText(root, text);
        return view != null && view.isShown() && view.getWidth() > 0;
    }

    private String loaded(MainViewModel model) {
        return shadowOf(MainScreen.systemWebView(model.getCurrentTab())).getLastLoadedUrl();
    }

    @Test
    public void searchPageRankingCardListsTheEventsOpensOneAndHides() {
        BrowserMainActivity main = MainScreen.start().get();
        MainViewModel model = main.holder.mainViewModel;
        View root = main.getWindow().getDecorView();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        MainScreen.tap(main.findViewById(R.id.homepage_search_bar));
        String first = "City marathon closes the river roads on Sunday";
        assertTrue("ranking card", MainScreen.waitFor(() -> shownText(root, first)
            && shownText(root, "New metro line opens to the airport")
            && shownText(root, "Library extends its evening hours")));

        // rank, title and heat side by side on the row
        View title = MainScreen.withText(root, first);
        ViewGroup row = (ViewGroup) title.getParent().getParent();
        Rect rank = MainScreen.rectOf(row.getChildAt(0));
        Rect heat = MainScreen.rectOf(row.findViewById(R.id.heat_view));
        Rect text = MainScreen.rectOf(title);
        assertEquals("1", ((TextView) row.getChildAt(0)).getText().toString());
        assertTrue("rank before title " + rank + " " + text, rank.right <= text.left);
        assertTrue("title before heat " + text + " " + heat, text.right <= heat.left && heat.width() > 0);
        assertTrue("one row", rank.top < text.bottom && text.top < heat.bottom && heat.top < text.bottom);

        // the show/hide button hides the list and shows it again, stored
        View card = title;
        while (!(DataBindingUtil.getBinding(card) instanceof RankingPageLayoutBinding)) {
            card = (View) card.getParent();
        }
        HotListOldHeaderBinding header = DataBindingUtil.getBinding(((ViewGroup) card).getChildAt(0));
        MainScreen.tap(header.imageRight);
        assertTrue("list hidden", MainScreen.waitFor(() -> !shownText(root, first)));
        assertFalse(RankingSwitchConfig.getInstance().isSwitchOn());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        MainScreen.tap(header.imageRight);
        assertTrue("list shown again", MainScreen.waitFor(() -> shownText(root, first)));
        assertTrue(RankingSwitchConfig.getInstance().isSwitchOn());

        MainScreen.tap(MainScreen.withText(root, first));
        assertTrue("event page", MainScreen.waitFor(() -> (address + "/pages/hot-1.html").equals(loaded(model))));
    }
}
