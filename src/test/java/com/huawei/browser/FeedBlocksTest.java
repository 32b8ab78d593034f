package com.huawei.browser;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.feedskit.feedlist.view.carousel.CarouselViewPager;
import com.huawei.feedskit.feedlist.view.infoflow.CarouselItemView;
import com.huawei.hicloud.widget.CustomViewFlipper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import feedserver.FeedServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * With a store copy whose news channel holds a newsletter, a topic letter, a navigation and a financial data block,
 * a carousel (a master doc of acDtype 90 and its followers) and a doc list with its head (acDtype 80), the feed on a
 * phone-size screen shows each card laid out, its flippers turn, and a tap on an entry of each opens its page. The
 * shipped store's news channel holds a financial block, whose tap opens its page.
 */
@RunWith(AppProcessTestRunner.class)
@Config(application = BrowserApplication.class, qualifiers = "zh-rCN-w360dp-h760dp",
    shadows = {BrowserStartTest.ShadowServiceWorkerController.class, HomePageNewsFeedTest.ShadowHistoryWebView.class})
public class FeedBlocksTest {
    private static FeedServer server;

    private static String address;

    @BeforeClass
    public static void startFeedServer() throws Exception {
        JsonObject store = JsonParser.parseString(Files.readString(Paths.get("stubs/feedserver/feeds.json")))
            .getAsJsonObject();
        Path copy = Files.createTempFile("blocks", ".json");
        server = new FeedServer(0, copy);
        address = "http://127.0.0.1:" + server.getPort();
        String page = "url: '" + address + "/pages/";
        String ac = "sectionInfo: {acInfo: {acTitle: 'Morning brief', acUuid: ";
        JsonObject news = store.getAsJsonArray("channels").get(0).getAsJsonObject();
        for (String item : new String[] {
            "{uuid: 'car-1', title: 'Carousel first story', date: '2026-12-14 12:50:00', dtype: '2', " + page
                + "car-1.html', image: 'http://127.0.0.1:1/c1.jpg', " + ac + "'ac-car', acDtype: '90', masterDoc: true}}}",
            "{uuid: 'car-2', title: 'Carousel second story', date: '2026-12-14 12:49:00', dtype: '2', " + page
                + "car-2.html', image: 'http://127.0.0.1:1/c2.jpg', " + ac + "'ac-car', acDtype: '90'}}}",
            "{uuid: 'car-3', title: 'Carousel third story', date: '2026-12-14 12:48:00', dtype: '2', " + page
                + "car-3.html', image: 'http://127.0.0.1:1/c3.jpg', " + ac + "'ac-car', acDtype: '90'}}}",
            "{uuid: 'head-1', title: 'Brief opens with the harbour', date: '2026-12-14 12:40:00', " + page
                + "head-1.html', " + ac + "'ac-head', acDtype: '80', acStyleId: '10000005', masterDoc: true}}}",
            "{uuid: 'head-2', title: 'Brief closes with the weather', date: '2026-12-14 12:39:00', " + page
                + "head-2.html', " + ac + "'ac-head', acDtype: '80'}}}"}) {
            news.getAsJsonArray("items").add(JsonParser.parseString(item));
        }
        news.add("blocks", JsonParser.parseString("["
            + "{bt: '110', bid: 'news', bud: 'letter', seq: 2, info: {cards: [], refreshPolicies: [],"
            + " jumpPage: {ctype: 'news', pageRedirection: {pageLinks: [{type: '1', " + page + "letter.html'}]}},"
            + " cycleDisplayContents: [{ud: 'l1', display: {title: 'Letter: markets open higher'}},"
            + " {ud: 'l2', display: {title: 'Letter: rain by the evening'}}]}},"
            + "{bt: '116', bid: 'news', bud: 'topic', seq: 3, info: {icon: 'http://127.0.0.1:1/t.png',"
            + " cards: [{cId: 't1', seq: 1}, {cId: 't2', seq: 2}, {cId: 't3', seq: 3}, {cId: 't4', seq: 4}],"
            + " relatedTopicDoc: {uuid: 'topic-doc', title: 'River works', " + page + "topic.html', dtype: '0'},"
            + " cycleDisplayContents: [{ud: 't1', title: 'Topic: the north bank closes'},"
            + " {ud: 't2', title: 'Topic: ferries run longer'}, {ud: 't3', title: 'Topic: a new footbridge'},"
            + " {ud: 't4', title: 'Topic: works end in May'}]}},"
            + "{bt: '109', bid: 'news', bud: 'nav', seq: 4, info: {style: {display: {column: 4, row: 1}},"
            + " cards: [{cId: 'n1', seq: 1}, {cId: 'n2', seq: 2}, {cId: 'n3', seq: 3}, {cId: 'n4', seq: 4}],"
            + " navigationDataList: ["
            + "{ud: 'n1', navigationId: '1', name: 'Weather', iconUrl: 'http://127.0.0.1:1/n1.png', redirections: [{type: '1', "
            + page + "weather.html'}]}, {ud: 'n2', navigationId: '2', name: 'Stocks', iconUrl: 'http://127.0.0.1:1/n2.png',"
            + " redirections: [{type: '1', " + page + "stocks.html'}]}, {ud: 'n3', navigationId: '3', name: 'Sport',"
            + " iconUrl: 'http://127.0.0.1:1/n3.png', redirections: [{type: '1', " + page + "sport.html'}]},"
            + " {ud: 'n4', navigationId: '4', name: 'Travel', iconUrl: 'http://127.0.0.1:1/n4.png', redirections: [{type: '1', "
            + page + "travel.html'}]}]}},"
            + "{bt: '108', bid: 'news', bud: 'stocks', seq: 5, info: {dataProviderName: 'Market data', refreshPolicies: [],"
            + " dataReq: 'indexes', cards: [{cId: 'sh', seq: 1}, {cId: 'sz', seq: 2}, {cId: 'cy', seq: 3}],"
            + " redirections: [{type: '1', " + page + "markets.html'}], initStockIndexData: ["
            + "{code: 'sh', name: 'Composite', price: '3120.50', percent: '0.52%', updown: '16.20', time: 1765700000000},"
            + " {code: 'sz', name: 'Component', price: '10230.10', percent: '-0.31%', updown: '-31.70', time: 1765700000000},"
            + " {code: 'cy', name: 'Growth', price: '2101.33', percent: '1.02%', updown: '21.20', time: 1765700000000}]}}]"));
        Files.writeString(copy, store.toString());
        server.start();
        System.setProperty("feeds.server", address);
        System.setProperty("browser.grs.address", address);
    }

    @AfterClass
    public static void stopFeedServer() {
        server.stop();
        System.clearProperty("feeds.server");
        System.clearProperty("browser.grs.address");
    }

    @Test
    public void feedShowsEachBlockAndCarouselCardAndATapOnAnEntryOfEachOpensItsPage() throws Exception {
        MainScreen.goOnline();
        BrowserMainActivity main = MainScreen.start().get();
        MainViewModel model = main.holder.mainViewModel;
        View root = main.getWindow().getDecorView();
        // the host's window manager never reports the window shown (its views see it gone), so no flipper would turn:
        // the test plays the report the system sends once the window is on the screen
        Method appVisible = root.getViewRootImpl().getClass().getDeclaredMethod("handleAppVisibility", boolean.class);
        appVisible.setAccessible(true);
        appVisible.invoke(root.getViewRootImpl(), true);

        // newsletter: its flipper turns from one title to the next, a tap opens its jump page
        CustomViewFlipper letters = flipperAbove(find(main, "Letter: markets open higher"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(letters.getFlipInterval() + 100));
        assertTrue("newsletter turns", letters.getDisplayedChild() == 1 && find(main, "Letter: rain by the evening") != null);
        opens(main, letters, () -> loaded(model, "letter.html"));

        // topic letter: two rows a page, a bullet and a title each, beside its icon; a tap opens its topic doc
        View topic = find(main, "Topic: the north bank closes");
        View second = MainScreen.withText((View) topic.getParent().getParent(), "Topic: ferries run longer");
        Rect bullet = MainScreen.rectOf(((ViewGroup) topic.getParent()).getChildAt(0));
        assertTrue("rows one under the other, bullet before title", readable(second) && bullet.width() > 0
            && bullet.right <= MainScreen.rectOf(topic).left && MainScreen.rectOf(topic).bottom <= MainScreen.rectOf(second).top);
        opens(main, flipperAbove(topic), () -> detail(model, "topic.html"));

        // navigation: four entries side by side, icon over name; a tap on one opens its page
        View weather = find(main, "Weather");
        View stocks = MainScreen.withText(root, "Stocks");
        View icon = ((ViewGroup) weather.getParent()).getChildAt(0);
        assertTrue("entries side by side, icon over name", readable(stocks) && icon.getHeight() > 0
            && MainScreen.rectOf(icon).bottom <= MainScreen.rectOf(weather).top
            && MainScreen.rectOf(weather).right <= MainScreen.rectOf(stocks).left);
        opens(main, weather, () -> loaded(model, "weather.html"));

        // financial data: three indexes side by side, each its name over its price (the stand-in's figures, in place
        // of the block's first ones); a tap opens the market page
        View composite = find(main, "Composite");
        View price = find(main, "3131.25");
        View component = find(main, "Component");
        assertTrue("indexes side by side", MainScreen.rectOf(composite).bottom <= MainScreen.rectOf(price).top
            && MainScreen.rectOf(price).right <= MainScreen.rectOf(component).left && find(main, "Growth") != null);
        opens(main, composite, () -> loaded(model, "markets.html"));

        // carousel: the master and its followers as the pages of one card, each its picture over its title; a tap on
        // the page shown (the middle of the turning pager) opens its story
        View story = find(main, "Carousel first story", "Carousel second story", "Carousel third story");
        View page = story;
        while (!(page instanceof CarouselItemView)) {
            page = (View) page.getParent();
        }
        assertTrue("three pages, picture over title", ((ViewGroup) page.getParent()).getChildCount() >= 2
            && MainScreen.rectOf(page.findViewById(R.id.news_item_image)).bottom <= MainScreen.rectOf(story).top);
        opens(main, (View) page.getParent(), () -> detail(model, "car-"));

        // doc list: its head over the master doc; a tap on the doc opens it
        View head = find(main, "Morning brief");
        View doc = find(main, "Brief opens with the harbour");
        assertTrue("head over the doc", MainScreen.rectOf(head).bottom <= MainScreen.rectOf(doc).top);
        opens(main, doc, () -> detail(model, "head-1.html"));
    }

    /** A finger held on the left part of the turning carousel's page keeps the carousel from turning. */
    @Test
    public void fingerHeldOnTheCarouselsLeftPartStopsItsTurning() throws Exception {
        MainScreen.goOnline();
        BrowserMainActivity main = MainScreen.start().get();
        View root = main.getWindow().getDecorView();
        Method appVisible = root.getViewRootImpl().getClass().getDeclaredMethod("handleAppVisibility", boolean.class);
        appVisible.setAccessible(true);
        appVisible.invoke(root.getViewRootImpl(), true);
        View page = find(main, "Carousel first story", "Carousel second story", "Carousel third story");
        while (!(page instanceof CarouselViewPager)) {
            page = (View) page.getParent();
        }
        ViewPager pager = ((CarouselViewPager) page).getViewPager();
        int first = pager.getCurrentItem();
        assertTrue("carousel turns", MainScreen.waitFor(() -> pager.getCurrentItem() != first));
        Rect at = MainScreen.rectOf(pager);
        // the finger rests a little inside the page's left edge, which lies a margin inside the window
        float x = at.left + at.left / 2f;
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, at.centerY(), 0));
        int held = pager.getCurrentItem();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertTrue("no turn under the finger", pager.getCurrentItem() == held);
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 15_000, MotionEvent.ACTION_CANCEL, x, at.centerY(), 0));
    }

    /**
     * Scrolls the feed from its top until a view with one of the texts lies wholly on the screen with a size, and
     * returns it.
     */
    private static View find(BrowserMainActivity main, String... texts) {
        View root = main.getWindow().getDecorView();
        assertTrue("feed shown", MainScreen.waitFor(() -> feed(root) != null && feed(root).getAdapter().getItemCount() > 4));
        RecyclerView list = feed(root);
        list.scrollToPosition(0);
        for (int step = 0; step < 20; step++) {
            for (int i = 0; i < 10; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                for (String text : texts) {
                    View found = MainScreen.withText(root, text);
                    Rect seen = new Rect();
                    if (readable(found) && found.getGlobalVisibleRect(seen) && seen.height() == found.getHeight()) {
                        return found;
                    }
                    if (readable(found) && seen.height() > 0) {
                        // partly on the screen: the user scrolls the rest in (the home page may have left the feed
                        // partly above or below the screen)
                        found.requestRectangleOnScreen(new Rect(0, 0, found.getWidth(), found.getHeight()), true);
                    }
                }
                SystemClock.sleep(20);
            }
            list.scrollBy(0, list.getHeight() / 2);
        }
        throw new AssertionError("not shown: " + texts[0]);
    }

    private static RecyclerView feed(View view) {
        if (view instanceof RecyclerView && view.isShown() && view.getHeight() > 0
            && view.getClass().getName().contains("feedskit")) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = feed(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static boolean readable(View view) {
        return view instanceof TextView && view.isShown() && view.getWidth() > 0 && view.getHeight() > 0;
    }

    private static CustomViewFlipper flipperAbove(View view) {
        while (!(view instanceof CustomViewFlipper)) {
            view = (View) view.getParent();
        }
        return (CustomViewFlipper) view;
    }

    private static boolean loaded(MainViewModel model, String page) {
        return (System.getProperty("feeds.server") + "/pages/" + page)
            .equals(shadowOf(MainScreen.systemWebView(model.getCurrentTab())).getLastLoadedUrl());
    }

    /** The news detail page of the doc at the page is open in the tab. */
    private static boolean detail(MainViewModel model, String page) {
        String url = model.getCurrentTab().getUrl();
        return UrlUtils.isNewsFeedDetailUrl(url) && url.contains("pages%252F" + page);
    }

    /** Taps the view, waits for its page to open, and goes back to the feed with the back key. */
    static void opens(BrowserMainActivity main, View view, BooleanSupplier opened) {
        MainScreen.scrollToAndTap(view);
        // a carousel turns by itself, and a tap while it turns only stops it: the user taps the page again
        for (int tap = 1; tap < 3 && !MainScreen.waitFor(opened, 10_000); tap++) {
            MainScreen.scrollToAndTap(view);
        }
        assertTrue("page opened", MainScreen.waitFor(opened));
        View root = main.getWindow().getDecorView();
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // a web page goes back in the tab's history, which the engine starts again as the home entry
        android.webkit.WebView system = MainScreen.systemWebView(main.holder.mainViewModel.getCurrentTab());
        MainScreen.waitFor(() -> system.copyBackForwardList().getCurrentIndex() == 0, 10_000);
        if (system.copyBackForwardList().getCurrentItem() != null) {
            shadowOf(system).getWebViewClient().onPageStarted(system,
                system.copyBackForwardList().getCurrentItem().getUrl(), null);
        }
        assertTrue("back on the feed", MainScreen.waitFor(
            () -> Boolean.TRUE.equals(main.holder.mainViewModel.homePageVisible.getValue())
                && !main.holder.mainViewModel.getNewsFeedDetailContainer().isShown()));
    }

    /** From the shipped store, the news feed shows its financial block with the stand-in's figures; a tap opens its page. */
    @Test
    public void shippedStoreFeedShowsTheFinancialBlocksFiguresAndItsTapOpensItsPage() throws Exception {
        String copy = System.getProperty("feeds.server");
        FeedServer shipped = new FeedServer(0, Paths.get("stubs/feedserver/feeds.json"));
        shipped.start();
        System.setProperty("feeds.server", "http://127.0.0.1:" + shipped.getPort());
        System.setProperty("browser.grs.address", "http://127.0.0.1:" + shipped.getPort());
        try {
            MainScreen.goOnline();
            BrowserMainActivity main = MainScreen.start().get();
            View composite = find(main, "Composite");
            View price = find(main, "3131.25");
            assertTrue("name over price", MainScreen.rectOf(composite).bottom <= MainScreen.rectOf(price).top
                && find(main, "Growth") != null);
            opens(main, composite, () -> "http://127.0.0.1:8790/pages/markets.html".equals(
                shadowOf(MainScreen.systemWebView(main.holder.mainViewModel.getCurrentTab())).getLastLoadedUrl()));
        } finally {
            shipped.stop();
            System.setProperty("feeds.server", copy);
            System.setProperty("browser.grs.address", copy);
        }
    }
}
