/*
 * Drives the browser's main screen through a phone-size display and checks how the news feed's
 * refresh, load-more and channel screens are laid out and how they behave. Before each test a
 * local feed server starts and serves a temporary JSON store. The system properties point the app
 * at that server, and the tests rewrite the store to change later answers. Some tests route the
 * feed through a second server, `front`, that can hold back or fail load-more requests and counts
 * them. The private helpers fake a finger with raw touch events, wait for dialogs and scroll the
 * list to its end.
 */
package com.huawei.browser;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.huawei.browser.utils.UrlUtils;
import com.huawei.feedskit.feedlist.CustomChannelActivity;
import com.huawei.feedskit.newsfeedui.NewsFeedRefreshLayout;
import com.huawei.hicloud.widget.layout.refresh.constant.RefreshState;
import com.huawei.uikit.phone.hwprogressbar.widget.HwProgressBar;
import com.huawei.uikit.hwsubtab.widget.HwSubTabWidget;
import com.sun.net.httpserver.HttpServer;

import feedserver.FeedServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * On a phone-size screen a pull on the feed shows the refresh spinner, then the new items' tip and the new item; the
 * channel bar's add button, a finger's size, opens the channel editor, whose header reads clearly and whose edit
 * action turns on edit mode. The local channel's tab asks for the location in a readable dialog, and an H5 channel's
 * page fills the list's room.
 */
@RunWith(AppProcessTestRunner.class)
@Config(application = BrowserApplication.class, qualifiers = "zh-rCN-w360dp-h760dp",
    shadows = {BrowserStartTest.ShadowServiceWorkerController.class, HomePageNewsFeedTest.ShadowHistoryWebView.class})
public class FeedRefreshAndChannelsTest {
    // Feed server on a port it picks itself; `startFeedServer` creates it before each test and
    // `stopFeedServer` stops it after.
    private FeedServer server;
    // Temporary JSON store that the server reads; tests rewrite it after the start and then expect
    // the changed items in later answers.
    private Path store;
    // Server placed in front of `server` by `holdingLoadMore`; it stays null in tests that don't
    // call it, so `stopFeedServer` stops it only when set.
    private HttpServer front;

    @Before
    public void startFeedServer() throws Exception {
        // The store has four channels: a locked News channel with one item, an empty Gadgets, a
        // `local`-business Local and Web. Its `h5ChannelList` entry names channel id `web`, which
        // is why the Web tab later shows a web page.
        store = Files.createTempFile("feeds", ".json");
        Files.writeString(store, "{channelConfigVersion: 1, infoFlowConfig: {version: 1, items: {FeedsRefreshTipsCtrl:"
            + " '1', FeedsChannelConfig: {h5ChannelList: [{channelId: 'web', url: 'https://example.org/list'}]}}},"
            + " channels: [{id: 'news', name: 'News', business: 'news', locked: true, items: [{uuid: 'a', title:"
            + " 'Older story', source: 'Desk', date: '2026-12-14 08:00:00', url: 'https://example.org/a'}]},"
            + " {id: 'tech', name: 'Gadgets', business: 'news', items: []}, {id: 'local', name: 'Local', business:"
            + " 'local', items: []}, {id: 'web', name: 'Web', business: 'news', items: []}]}");
        // Port 0 lets the server take any free port, which `getPort` reads back for both
        // properties.
        server = new FeedServer(0, store);
        server.start();
        // Both addresses point at the same server; `feedOfNews` later moves `feeds.server` alone
        // to `front`.
        System.setProperty("feeds.server", "http://127.0.0.1:" + server.getPort());
        System.setProperty("browser.grs.address", "http://127.0.0.1:" + server.getPort());
    }

    @After
    public void stopFeedServer() {
        // `front.stop(0)` closes at once, without waiting for open exchanges.
        server.stop();
        if (front != null) {
            front.stop(0);
        }
        // Cleared so that the next test's start sets them fresh and inherits no port from this
        // one.
        System.clearProperty("feeds.server");
        System.clearProperty("browser.grs.address");
    }

    @Test
    public void pullShowsTheSpinnerAndTheAddButtonOpensTheChannelEditor() throws Exception {
        MainScreen.goOnline();
        BrowserMainActivity main = MainScreen.start().get();
        View root = main.getWindow().getDecorView();
        // The first card's text shows that the start's feed answer has arrived and been laid out.
        assertTrue("cards", MainScreen.waitFor(() -> VideoChannelTest.shownText(root, "Older story") != null));
        NewsFeedRefreshLayout feed = (NewsFeedRefreshLayout) root.findViewById(R.id.swipe_container);
        // the start's refresh settles first
        assertTrue("start's refresh over", MainScreen.waitFor(feed::isNone));
        // Puts item `b` ahead of `a` in News's items, so the next refresh answer carries a newer
        // story first.
        Files.writeString(store, Files.readString(store).replace("items: [{uuid: 'a'", "items: [{uuid: 'b', title:"
            + " 'Newer story', source: 'Desk', date: '2026-12-15 08:00:00', url: 'https://example.org/b'}, {uuid: 'a'"));
        // the refresh policy by default takes a pull within 10 s (real time) of the last refresh as a mere try
        Thread.sleep(10_500);
        // `pull` moves a finger 15 steps of 20 px down from the card's centre, 300 px in all,
        // while the list is at its top.
        pull(VideoChannelTest.shownText(root, "Older story"));
        View spinner = root.findViewById(R.id.news_refresh_header_refresh_pb);
        Rect spinnerRect = MainScreen.rectOf(spinner);
        // Integer division: the spinner's centre must sit exactly on the screen's middle column,
        // for example 540 for a root 1080 px wide.
        assertTrue("spinner " + spinnerRect, spinner.isShown() && spinnerRect.width() > 0 && spinnerRect.height() > 0
            && spinnerRect.centerX() == root.getWidth() / 2);
        View tip = root.findViewById(R.id.news_refresh_result_txt);
        assertTrue("new items' tip", MainScreen.waitFor(() -> tip.isShown() && tip.getHeight() > 0));
        assertTrue("new story", MainScreen.waitFor(() -> VideoChannelTest.shownText(root, "Newer story") != null));
        assertTrue("refresh over", MainScreen.waitFor(feed::isNone));

        HwSubTabWidget bar = root.findViewById(R.id.subTabLayout);
        // The bar's last child is taken as the add button.
        View add = bar.getChildAt(bar.getChildCount() - 1);
        // 40 px is the least width and height accepted as a finger's size.
        assertTrue("add button a finger's size " + MainScreen.rectOf(add), add.getWidth() >= 40 && add.getHeight() >= 40);
        MainScreen.scrollToAndTap(add);
        // Robolectric does not launch started activities on its own, so the editor is built by
        // hand from the intent that the main activity started.
        Activity editor = Robolectric.buildActivity(CustomChannelActivity.class, MainScreen.nextStarted(main))
            .setup().get();
        View editorRoot = editor.getWindow().getDecorView();
        String myChannels = editor.getString(com.huawei.feedskit.R.string.feedskit_my_channel);
        assertTrue("editor's header", MainScreen.waitFor(() -> VideoChannelTest.shownText(editorRoot, myChannels) != null));
        Rect title = MainScreen.rectOf(VideoChannelTest.shownText(editorRoot, myChannels));
        Rect description = MainScreen.rectOf(VideoChannelTest.shownText(editorRoot,
            editor.getString(com.huawei.feedskit.R.string.feedskit_click_enter_channel)));
        TextView edit = (TextView) VideoChannelTest.shownText(editorRoot, editor.getString(com.huawei.feedskit.R.string.feedskit_channel_edit));
        Rect editRect = MainScreen.rectOf(edit);
        // The header rule: the title lies above its description, both end left of the edit action,
        // and the action is at least 40 px tall.
        assertTrue("title " + title + " over its description " + description + ", the edit action " + editRect
            + " at the end", title.bottom <= description.top && title.right <= editRect.left
            && description.right <= editRect.left && editRect.height() >= 40);
        // The same `TextView` is kept, so edit mode shows as its text turning into the finish
        // string.
        MainScreen.tap(edit);
        assertTrue("edit mode", MainScreen.waitFor(() -> editor.getString(
            com.huawei.feedskit.R.string.feedskit_channel_finish).contentEquals(edit.getText())));
    }

    @Test
    public void localChannelAsksForLocationAndH5ChannelFillsTheList() {
        MainScreen.goOnline();
        BrowserMainActivity main = MainScreen.start().get();
        View root = main.getWindow().getDecorView();
        assertTrue("cards", MainScreen.waitFor(() -> VideoChannelTest.shownText(root, "Older story") != null));
        HwSubTabWidget bar = root.findViewById(R.id.subTabLayout);
        // Tapping the Local tab makes the channel ask for the location in a dialog.
        MainScreen.scrollToAndTap(MainScreen.withText(bar, "Local"));
        // With null as `before`, any showing latest dialog will do.
        AlertDialog dialog = locationDialog(null);
        TextView text = dialog.findViewById(R.id.permission_dialog_desc);
        CheckBox box = dialog.findViewById(R.id.permission_dialog_persist_check);
        assertTrue("dialog's text", MainScreen.waitFor(() -> text.getText().length() > 0));
        Rect textRect = MainScreen.rectOf(text);
        Rect boxRect = MainScreen.rectOf(box);
        // The never-ask box must sit wholly below the text and be at least 40 px tall.
        assertTrue("text " + textRect + " over the never-ask box " + boxRect, textRect.height() > 0
            && textRect.bottom <= boxRect.top && boxRect.height() >= 40);
        // the box starts ticked: a tap unticks it, and a refusal then lets the dialog ask again on the next visit
        MainScreen.tap(box);
        assertFalse("box unticked", box.isChecked());
        // The negative button is the refusal.
        MainScreen.tap(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        // Leaving for Gadgets and coming back to Local counts as the next visit to the channel.
        MainScreen.scrollToAndTap(MainScreen.withText(bar, "Gadgets"));
        MainScreen.scrollToAndTap(MainScreen.withText(bar, "Local"));
        // Passing the first dialog makes the wait accept only a newly shown one; its positive
        // button should lead to a system request for fine location, read from the activity's
        // shadow.
        MainScreen.tap(locationDialog(dialog).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue("system location request", MainScreen.waitFor(() -> shadowOf(main).getLastRequestedPermission() != null
            && Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.ACCESS_FINE_LOCATION)));

        MainScreen.scrollToAndTap(MainScreen.withText(bar, "Web"));
        // the pager slides to the channel's page in the frames that the tests pause
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        VideoChannelTest.frame(root);
        assertTrue("H5 channel's loading view", MainScreen.waitFor(() -> MainScreen.shown(root,
            R.id.feedskit_loading_progress, View.class) != null));
        // The container's first child is taken as the web view.
        View container = MainScreen.shown(root, R.id.webview_container, View.class);
        Rect page = MainScreen.rectOf(root.findViewById(R.id.bottom_sheet_viewpager));
        Rect web = MainScreen.rectOf(((ViewGroup) container).getChildAt(0));
        Rect loading = MainScreen.rectOf(MainScreen.shown(root, R.id.feedskit_pwa_video_loading_fake_area_1, View.class));
        // The container and the web view must both equal the pager's rectangle exactly, and the
        // loading area must lie inside it with some height.
        assertTrue("web view " + web + " fills the list's room " + page + ", the loading view " + loading + " in it",
            MainScreen.rectOf(container).equals(page) && web.equals(page) && page.height() > 0
            && page.contains(loading) && loading.height() > 0);
    }

    @Test
    public void pullUpOnTheFilledFeedShowsOneSpinnerBesideTheLoadMoreHint() throws IOException, InterruptedException {
        // the feed's answers pass through a server that holds the load-more's answer until the test has looked
        CountDownLatch answerMore = new CountDownLatch(1);
        // The latch stays shut until the test opens it, so the first load-more waits at `front`;
        // with `failing` 0, no load-more fails, and the counter is not read.
        front = holdingLoadMore(answerMore, new AtomicInteger(), 0);
        BrowserMainActivity main = feedOfNews();
        View root = main.getWindow().getDecorView();
        NewsFeedRefreshLayout feed = (NewsFeedRefreshLayout) root.findViewById(R.id.swipe_container);
        // With News holding one item, a 300 px upward drag from its card pulls up at the list's
        // end and starts a load-more.
        drag(VideoChannelTest.shownText(root, "Older story"), -20);
        View foot = feed.findViewById(R.id.loadmore_foot);
        String wait = main.getString(com.huawei.feedskit.R.string.feedskit_wait_for_loading);
        // Array slots carry the found views out of the lambda, which can only read effectively
        // final locals.
        View[] shown = new View[2];
        assertTrue("load-more foot", MainScreen.waitFor(() -> {
            shown[0] = MainScreen.shown(foot, R.id.loadmore_progress, View.class);
            shown[1] = MainScreen.withText(foot, wait);
            // Waiting until the hint has no pending layout keeps the rectangles below from being
            // taken mid-layout.
            return foot.isShown() && shown[0] != null && shown[1] != null && shown[1].isShown()
                && !shown[1].isLayoutRequested();
        }));
        List<View> spinners = new ArrayList<>();
        // Collects every progress bar under the foot, so a second spinner hidden anywhere in it
        // would fail the count.
        HomePageNewsFeedTest.collect(foot, HwProgressBar.class, spinners);
        Rect spinner = MainScreen.rectOf(shown[0]);
        Rect hint = MainScreen.rectOf(shown[1]);
        // "Beside" means the spinner ends left of the hint and their vertical spans overlap.
        assertTrue("one spinner " + spinners.size() + " " + spinner + " beside its hint " + hint + " in the foot "
            + MainScreen.rectOf(foot), spinners.size() == 1 && spinner.width() > 0 && spinner.right <= hint.left
            && hint.width() > 0 && spinner.top < hint.bottom && hint.top < spinner.bottom
            && MainScreen.rectOf(foot).contains(spinner) && MainScreen.rectOf(foot).contains(hint));
        // while more loads, the foot lies in the feed's room, above the tool bar, where the user sees it
        Rect room = MainScreen.rectOf(feed);
        Rect toolBar = MainScreen.rectOf(MainScreen.toolBar(main).navBarLayout);
        // The state is still LOADING because the load-more's answer is held back at `front`.
        assertTrue("loading " + feed.getState() + ", spinner " + spinner + " and hint " + hint + " in the feed " + room
            + " above the tool bar " + toolBar, feed.getState() == RefreshState.LOADING && room.contains(spinner)
            && room.contains(hint) && hint.bottom <= toolBar.top && toolBar.height() > 0);
        // the answer's arrival resets the foot's translation before loading ends: the main thread's tasks run one
        // by one, and the foot stays in the feed's room while loading lasts
        answerMore.countDown();
        // Caps the wait at 60 s of real time.
        long end = System.currentTimeMillis() + 60_000;
        while (feed.getState() == RefreshState.LOADING && System.currentTimeMillis() < end) {
            // When the looper is idle, the answer has not come back yet, so the thread sleeps 10
            // ms of real time for the server threads.
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(10);
            } else {
                // Runs the main thread's tasks one at a time, so the foot's place is checked after
                // each task and any task that moves it out while loading would be caught.
                shadowOf(Looper.getMainLooper()).runOneTask();
                // Once a task ends loading, the first half of the condition lets the foot go
                // anywhere.
                assertTrue("foot " + MainScreen.rectOf(foot) + " in the feed " + room + " while loading",
                    feed.getState() != RefreshState.LOADING || room.contains(MainScreen.rectOf(foot)));
            }
        }
        assertTrue("loading over", MainScreen.waitFor(feed::isNone));
    }

    @Test
    public void failedLoadMoreKeepsItsFootInTheFeedAndItsTapLoadsAgain() throws IOException {
        AtomicInteger loadMores = new AtomicInteger();
        // A latch of count 0 never holds; with `failing` 1, the first load-more gets a 500 and
        // later ones pass on.
        front = holdingLoadMore(new CountDownLatch(0), loadMores, 1);
        BrowserMainActivity main = feedOfNews();
        View root = main.getWindow().getDecorView();
        NewsFeedRefreshLayout feed = (NewsFeedRefreshLayout) root.findViewById(R.id.swipe_container);
        // Item `z` is added after the start's answers, so only later answers can carry "Oldest
        // story".
        Files.writeString(store, Files.readString(store).replace("example.org/a'}", "example.org/a'}, {uuid: 'z',"
            + " title: 'Oldest story', source: 'Desk', date: '2026-12-13 08:00:00', url: 'https://example.org/z'}"));
        // the first load-more is answered with an error: once loading is over, the foot keeps its hint in the feed
        drag(VideoChannelTest.shownText(root, "Older story"), -20);
        View foot = feed.findViewById(R.id.loadmore_foot);
        String error = main.getString(com.huawei.feedskit.R.string.feedskit_load_error_and_click);
        // The counter reaching 1 ties the error hint to the first, failed load-more.
        assertTrue("error hint", MainScreen.waitFor(() -> loadMores.get() == 1 && feed.isNone()
            && MainScreen.withText(foot, error) != null));
        // One second of looper time lets the foot's moves after loading settle before it is
        // measured.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Rect room = MainScreen.rectOf(feed);
        Rect hint = MainScreen.rectOf(MainScreen.withText(foot, error));
        Rect toolBar = MainScreen.rectOf(MainScreen.toolBar(main).navBarLayout);
        assertTrue("foot " + MainScreen.rectOf(foot) + " and its hint " + hint + " in the feed " + room + " above the"
            + " tool bar " + toolBar, room.contains(MainScreen.rectOf(foot)) && hint.bottom <= toolBar.top
            && hint.height() > 0 && MainScreen.withText(foot, error).isShown());
        // its tap loads again: the new item shows and the foot goes; a later pull up at the end loads once more
        MainScreen.tap(foot);
        assertTrue("retried", MainScreen.waitFor(() -> loadMores.get() == 2 && feed.isNone()
            && VideoChannelTest.shownText(root, "Oldest story") != null));
        // The foot has gone once its top is at or below the bottom the feed had before the tap.
        assertTrue("foot gone", MainScreen.waitFor(() -> MainScreen.rectOf(foot).top >= room.bottom));
        drag(VideoChannelTest.shownText(root, "Oldest story"), -20);
        // The third count comes from the new pull-up at the list's end, not from the tap.
        assertTrue("pulled up again", MainScreen.waitFor(() -> loadMores.get() == 3 && feed.isNone()));
    }

    @Test
    public void failedLoadMoreFootFollowsTheListsEnd() throws IOException {
        // a list longer than the feed: load-mores at its end fail and keep their foot
        longList();
        AtomicInteger loadMores = new AtomicInteger();
        // With `failing` 2, both the first pull-up and the tap's retry get a 500, so the foot
        // keeps its error.
        front = holdingLoadMore(new CountDownLatch(0), loadMores, 2);
        BrowserMainActivity main = feedOfNews();
        View root = main.getWindow().getDecorView();
        NewsFeedRefreshLayout feed = (NewsFeedRefreshLayout) root.findViewById(R.id.swipe_container);
        ViewGroup list = feed.findViewById(R.id.recycler_view);
        View foot = feed.findViewById(R.id.loadmore_foot);
        String error = main.getString(com.huawei.feedskit.R.string.feedskit_load_error_and_click);
        toEnd(list);
        drag(list, -20);
        assertTrue("error hint", MainScreen.waitFor(() -> loadMores.get() == 1 && feed.isNone()
            && MainScreen.withText(foot, error) != null));
        // the code scrolls the feed to its top; back at the list's end the foot shows below the last card
        main.holder.mainViewModel.getHomePageDelegate().get().getNewsFeedView().scrollToTop();
        assertTrue("at its top", MainScreen.waitFor(() -> !list.canScrollVertically(-1)));
        toEnd(list);
        Rect room = MainScreen.rectOf(feed);
        // The list's last child is taken as the last card laid out at the end.
        Rect last = MainScreen.rectOf(list.getChildAt(list.getChildCount() - 1));
        Rect kept = MainScreen.rectOf(foot);
        assertTrue("last card " + last + " over the foot " + kept + " in the feed " + room, last.bottom <= kept.top
            && room.contains(kept) && kept.height() > 0);
        MainScreen.tap(foot);
        // The retry fails too, and the foot must come back to the very same rectangle.
        assertTrue("loaded again", MainScreen.waitFor(() -> loadMores.get() == 2 && feed.isNone()
            && MainScreen.rectOf(foot).equals(kept)));
        // a drag back moves the foot away with the list: a tap where it lay opens the card there
        drag(list, 20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        long now = SystemClock.uptimeMillis();
        // A tap at x 180 and at the foot's old centre height should hit that card; the count
        // staying at 2 shows it started no load-more.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 180, kept.centerY(), 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 180, kept.centerY(), 0));
        assertTrue("card opened", MainScreen.waitFor(() -> UrlUtils.isNewsFeedDetailUrl(
            main.holder.mainViewModel.getCurrentTab().getUrl())) && loadMores.get() == 2);
    }

    /** Gives the News channel a list longer than the feed. */
    private void longList() throws IOException {
        // Builds twelve items, `n10` to `n21`, each with a minute equal to its number (08:10 to
        // 08:21), and puts them after item `a`.
        StringBuilder items = new StringBuilder();
        for (int i = 10; i < 22; i++) {
            items.append(", {uuid: 'n").append(i).append("', title: 'Older story number ").append(i)
                .append("', source: 'Desk', date: '2026-12-13 08:").append(i).append(":00', url: 'https://example.org/n")
                .append(i).append("'}");
        }
        Files.writeString(store, Files.readString(store).replace("example.org/a'}", "example.org/a'}" + items));
    }

    @Test
    public void afterAFailedLoadMoreTheHomePartShowsNoFootAndTheFeedModeLoadsAgain() throws IOException {
        longList();
        AtomicInteger loadMores = new AtomicInteger();
        // Only the first load-more fails, so the one after the return to feed mode passes on.
        front = holdingLoadMore(new CountDownLatch(0), loadMores, 1);
        BrowserMainActivity main = feedOfNews();
        View root = main.getWindow().getDecorView();
        NewsFeedRefreshLayout feed = (NewsFeedRefreshLayout) root.findViewById(R.id.swipe_container);
        ViewGroup list = feed.findViewById(R.id.recycler_view);
        View foot = feed.findViewById(R.id.loadmore_foot);
        String error = main.getString(com.huawei.feedskit.R.string.feedskit_load_error_and_click);
        toEnd(list);
        drag(list, -20);
        assertTrue("error hint", MainScreen.waitFor(() -> loadMores.get() == 1 && feed.isNone()
            && MainScreen.withText(foot, error) != null));
        // back to the home part, where the list loads no more: no foot, the first card below the channel bar
        main.onBackPressed();
        assertTrue("home part", MainScreen.waitFor(
            () -> !main.holder.mainViewModel.getHomePageDelegate().get().isNtpInFeedState()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View bar = root.findViewById(R.id.subTabLayout);
        Rect card = MainScreen.rectOf(list.getChildAt(0));
        // In the home part the foot must lie wholly below the feed, and the first card must sit
        // below the channel bar.
        assertTrue("foot " + MainScreen.rectOf(foot) + " below the feed " + MainScreen.rectOf(feed) + ", first card "
            + card + " below the channel bar " + MainScreen.rectOf(bar), MainScreen.rectOf(foot).top
            >= MainScreen.rectOf(feed).bottom && card.top >= MainScreen.rectOf(bar).bottom);
        // the feed mode again: at the list's end a pull-up loads
        MainScreen.scrollToAndTap(MainScreen.withText(bar, "News"));
        assertTrue("feed state", MainScreen.waitFor(() -> feed.isNone()
            && main.holder.mainViewModel.getHomePageDelegate().get().isNtpInFeedState()));
        toEnd(list);
        drag(list, -20);
        assertTrue("loaded again", MainScreen.waitFor(() -> loadMores.get() == 2 && feed.isNone()));
    }

    @Test
    public void pullUpAtTheListsEndTurnedBackDownPastItsStartRefreshesNothing() throws IOException {
        longList();
        // Nothing is held back and nothing fails; `front` is needed only because `feedOfNews`
        // reads its port.
        front = holdingLoadMore(new CountDownLatch(0), new AtomicInteger(), 0);
        BrowserMainActivity main = feedOfNews();
        View root = main.getWindow().getDecorView();
        NewsFeedRefreshLayout feed = (NewsFeedRefreshLayout) root.findViewById(R.id.swipe_container);
        ViewGroup list = feed.findViewById(R.id.recycler_view);
        toEnd(list);
        // one finger at the list's end: up, then down past where it started; the list is not at its top
        Rect at = MainScreen.rectOf(list);
        long now = SystemClock.uptimeMillis();
        float x = at.centerX();
        float y = at.centerY();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 45; i++) {
            // The finger goes 20 px up per step to -300 at step 15, then 20 px down per step; for
            // example, step 30 is back at 0 and step 45 is at +300, 300 px below the start.
            float moved = i <= 15 ? -20 * i : -300 + 20 * (i - 15);
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 16, MotionEvent.ACTION_MOVE, x, y + moved, 0));
        }
        // The finger lifts 740 ms after touching down (the last move is at 45 × 16 = 720 ms), 300
        // px below where it started.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 740, MotionEvent.ACTION_UP, x, y + 300, 0));
        // Checked right at release, before any frame runs, so even a refresh that was only
        // released would show.
        assertTrue("no refresh: " + feed.getState(), feed.getState() != RefreshState.REFRESH_RELEASED
            && feed.getState() != RefreshState.REFRESHING);
        assertTrue("settled", MainScreen.waitFor(feed::isNone));
    }

    /** The main screen, online, with the News channel's tab tapped: its feed fills the page, load more on. */
    private BrowserMainActivity feedOfNews() {
        // Sends feed requests through `front`, so `front` must already be set; the `grs` address
        // still points at `server`.
        System.setProperty("feeds.server", "http://127.0.0.1:" + front.getAddress().getPort());
        MainScreen.goOnline();
        BrowserMainActivity main = MainScreen.start().get();
        View root = main.getWindow().getDecorView();
        assertTrue("cards", MainScreen.waitFor(() -> VideoChannelTest.shownText(root, "Older story") != null));
        NewsFeedRefreshLayout feed = (NewsFeedRefreshLayout) root.findViewById(R.id.swipe_container);
        assertTrue("start's refresh over", MainScreen.waitFor(feed::isNone));
        // Tapping the News tab enters feed state and refreshes the channel.
        MainScreen.scrollToAndTap(MainScreen.withText(root.findViewById(R.id.subTabLayout), "News"));
        // (the tap refreshes the channel too: that refresh settles first)
        boolean[] refreshed = new boolean[1];
        assertTrue("feed state, the tab's refresh over", MainScreen.waitFor(() -> {
            // The flag keeps the wait from ending before the tab's refresh has begun: a state
            // other than none must be seen once, then none again.
            refreshed[0] |= !feed.isNone();
            // Load more must also be on, since the tests that follow pull up at the end.
            return refreshed[0] && feed.isNone() && feed.isEnableLoadMore()
                && main.holder.mainViewModel.getHomePageDelegate().get().isNtpInFeedState();
        }));
        return main;
    }

    /**
     * A server in front of the feed server that passes its answers on, a load-more's once the latch opens; it counts
     * the load-mores and answers the first failing ones with an error.
     */
    private HttpServer holdingLoadMore(CountDownLatch open, AtomicInteger loadMores, int failing) throws IOException {
        // Only requests whose raw query contains `refresh=001` count as load-mores.
        // `String.valueOf` turns a missing query into "null", so these requests simply pass on.
        return MainScreen.passingOn(server.getPort(), exchange -> {
            if (String.valueOf(exchange.getRequestURI().getRawQuery()).contains("refresh=001")) {
                // If the latch is never opened, the request goes on after 30 seconds.
                open.await(30, TimeUnit.SECONDS);
                // The count is taken before the check, so with `failing` 1 the first load-more
                // (count 1) fails and the second (count 2) passes on.
                if (loadMores.incrementAndGet() <= failing) {
                    // The 500 with length -1 sends no body; the false that follows reports that
                    // this exchange was answered here, while true passes it on.
                    exchange.sendResponseHeaders(500, -1);
                    return false;
                }
            }
            return true;
        });
    }

    /** Drags the list up until it is at its end. */
    private static void toEnd(View list) {
        // At most nine 300 px drags, stopping as soon as the list cannot scroll further down; each
        // is followed by a second of looper time for its fling.
        for (int i = 0; i < 9 && list.canScrollVertically(1); i++) {
            drag(list, -20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    /** The location dialog shown after the given one. */
    private static AlertDialog locationDialog(AlertDialog before) {
        // The `!=` compares identity, so a dialog that is still showing from before does not
        // count.
        assertTrue("location dialog", MainScreen.waitFor(() -> ShadowDialog.getLatestDialog() != before
            && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** A finger pulls the feed down from the view. */
    private static void pull(View from) {
        drag(from, 20);
    }

    /** A finger drags from the view by the given step fifteen times (down for a positive step, up for a negative). */
    private static void drag(View from, int step) {
        // The finger's path: down at the view's centre, then 15 moves 16 ms apart, each `step` px
        // further, then up at 260 ms. The total offset is 15 × `step`, so -20 gives 300 px upward.
        Rect at = MainScreen.rectOf(from);
        View root = from.getRootView();
        long now = SystemClock.uptimeMillis();
        float x = at.centerX();
        float y = at.centerY();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 15; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 16, MotionEvent.ACTION_MOVE, x, y + i * step, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 260, MotionEvent.ACTION_UP, x, y + 15 * step, 0));
    }
}
