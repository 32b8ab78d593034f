package com.huawei.browser;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.huawei.browser.client.feeds.db.dao.LocalChannelDao;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.channels.location.LocalCityManager;
import com.huawei.feedskit.data.model.localchannel.LocationAreaInfo;
import com.huawei.feedskit.data.model.localchannel.LocationResponse;
import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.feedskit.feedlist.LocalCityListActivity;
import com.huawei.feedskit.newsfeedui.NewsFeedRefreshLayout;

import feedserver.FeedServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The home page's local channel: a city picked in its city list opens the city's news in the channel,
 * which takes the city's name. The store's city "Seaside" has its news under its region channel. From the shipped
 * store, a located city (its Province or its City) becomes the channel's city, its region channel no tab of its own.
 */
@RunWith(AppProcessTestRunner.class)
@Config(application = BrowserApplication.class, qualifiers = "zh-rCN",
    shadows = {BrowserStartTest.ShadowServiceWorkerController.class, HomePageNewsFeedTest.ShadowHistoryWebView.class})
public class LocalCityNewsTest {
    private FeedServer server;

    @Before
    public void startFeedServer() throws Exception {
        Path store = Files.createTempFile("feeds", ".json");
        Files.write(store, ("{\"channelConfigVersion\":1,\"channels\":["
            + "{\"id\":\"news\",\"name\":\"News\",\"business\":\"news\",\"locked\":true,\"items\":["
            + "{\"uuid\":\"a\",\"title\":\"Front story\",\"source\":\"Desk\",\"date\":\"2026-12-14 08:00:00\"}]},"
            + "{\"id\":\"local\",\"name\":\"Local\",\"business\":\"local\",\"items\":[]},"
            + "{\"id\":\"r1\",\"name\":\"Seaside news\",\"business\":\"news\",\"items\":["
            + "{\"uuid\":\"s\",\"title\":\"Seaside story\",\"source\":\"Desk\",\"date\":\"2026-12-14 09:00:00\"}]},"
            + "{\"id\":\"r2\",\"name\":\"Hillside news\",\"business\":\"news\",\"items\":["
            + "{\"uuid\":\"h\",\"title\":\"Hillside story\",\"source\":\"Desk\",\"date\":\"2026-12-14 10:00:00\"}]}],"
            + "\"localChannels\":{\"version\":1,\"localChannels\":[{\"localChannelId\":\"local\",\"subLocalChannels\":["
            + "{\"id\":\"p1\",\"name\":\"Seaside\",\"index\":0,\"channelDisplayLevel\":1,\"regionChannelId\":\"r1\"},"
            + "{\"id\":\"p2\",\"name\":\"Hillside\",\"index\":1,\"channelDisplayLevel\":1,\"regionChannelId\":\"r2\"}]}]}}")
            .getBytes(StandardCharsets.UTF_8));
        server = new FeedServer(0, store);
        server.start();
        System.setProperty("feeds.server", "http://127.0.0.1:" + server.getPort());
        System.setProperty("browser.grs.address", "http://127.0.0.1:" + server.getPort());
    }

    @After
    public void stopFeedServer() {
        server.stop();
        System.clearProperty("feeds.server");
        System.clearProperty("browser.grs.address");
    }

    @Test
    @Config(qualifiers = "zh-rCN-w360dp-h760dp")
    public void pickingCityOpensItsNews() throws InterruptedException {
        MainScreen.goOnline();
        BrowserMainActivity main = MainScreen.start().get();
        assertTrue("first channel's news", MainScreen.waitFor(() -> titles(main).contains("Front story")));
        // the first refresh settles before the user turns to the city list
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        Activity cities = cities();
        View seaside = (View) MainScreen.withText(cities.getWindow().getDecorView(), "Seaside").getParent();
        assertTrue("Seaside's row spans the list", seaside.getWidth() == ((View) seaside.getParent()).getWidth());
        MainScreen.tap(seaside);
        assertTrue("city's news " + titles(main), MainScreen.waitFor(() -> titles(main).contains("Seaside story")));
        assertNotNull("local channel named after the city",
            MainScreen.withText(main.findViewById(R.id.info_flow), "Seaside"));
    }

    /**
     * On a phone-size screen the city list, opened again after two cities were picked, shows the current-city header
     * (its text beside its reset button) over the history row: the clear action and under it the city picked before,
     * a tap on which picks that city again: the list closes and the local channel takes the city's name.
     */
    @Test
    @Config(qualifiers = "zh-rCN-w360dp-h760dp")
    public void historyCityPicksItAgain() throws InterruptedException {
        MainScreen.goOnline();
        BrowserMainActivity main = MainScreen.start().get();
        View feed = main.findViewById(R.id.info_flow);
        assertTrue("first channel's news", MainScreen.waitFor(() -> titles(main).contains("Front story")));
        MainScreen.tap(MainScreen.withText(cities().getWindow().getDecorView(), "Seaside"));
        assertTrue("Seaside picked", MainScreen.waitFor(() -> MainScreen.withText(feed, "Seaside") != null));
        MainScreen.tap(MainScreen.withText(cities().getWindow().getDecorView(), "Hillside"));
        assertTrue("Hillside picked", MainScreen.waitFor(() -> MainScreen.withText(feed, "Hillside") != null));

        Activity cities = cities();
        View root = cities.getWindow().getDecorView();
        View history = MainScreen.shown(root, R.id.gv_history_city, View.class);
        assertNotNull("history row", MainScreen.withText(history, "Seaside"));
        Rect text = MainScreen.rectOf(MainScreen.shown(root, R.id.text_reset_content, View.class));
        Rect reset = MainScreen.rectOf(MainScreen.shown(root, R.id.text_reset, View.class));
        Rect clear = MainScreen.rectOf(MainScreen.shown(root, R.id.action_right, View.class));
        Rect city = MainScreen.rectOf(MainScreen.withText(history, "Seaside"));
        assertTrue("current city " + text + " beside its reset " + reset + " at the end, over the clear action "
                + clear + " at the end, over the history city " + city, text.width() > 0 && text.right <= reset.left
                && reset.right == root.getWidth() && reset.bottom <= clear.top && clear.right == root.getWidth()
                && clear.bottom <= city.top && city.width() > 0 && city.height() > 0);
        MainScreen.tap(MainScreen.withText(history, "Seaside"));
        assertTrue("Seaside picked again", MainScreen.waitFor(() -> cities.isFinishing()
            && MainScreen.withText(feed, "Seaside") != null && MainScreen.withText(feed, "Hillside") == null));
    }

    /**
     * In the local channel showing a picked city, a location answer naming another city (handed to the city manager
     * as its query does) shows the change-city banner with its text in the feed; its tap opens the located city's news.
     */
    @Test
    @Config(qualifiers = "zh-rCN-w360dp-h760dp")
    public void locatedCityBannerOpensItsNews() throws Exception {
        MainScreen.goOnline();
        BrowserMainActivity main = MainScreen.start().get();
        View feed = main.findViewById(R.id.info_flow);
        assertTrue("first channel's news", MainScreen.waitFor(() -> titles(main).contains("Front story")));
        MainScreen.scrollToAndTap(VideoChannelTest.shownText(feed, "Local"));
        // the pager slides to the channel's page in the frames that the tests pause
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        VideoChannelTest.frame(feed);
        MainScreen.tap(MainScreen.withText(cities().getWindow().getDecorView(), "Hillside"));
        assertTrue("Hillside's news", MainScreen.waitFor(() -> VideoChannelTest.card(feed, "Hillside story") != null));

        LocationAreaInfo area = new LocationAreaInfo();
        area.setAreaId("p1");
        LocationResponse located = new LocationResponse();
        located.setLocationAreaInfo(area);
        Method handle = LocalCityManager.class.getDeclaredMethod("handleResponse", Context.class,
            LocationResponse.class, List.class, LocalChannelDao.class);
        handle.setAccessible(true);
        FeedsKitExecutors.instance().db().submit(() -> handle.invoke(LocalCityManager.instance(), main, located,
            NewsFeedDatabase.instance().channelDao().getLocalChannels("local"),
            NewsFeedDatabase.instance().localChannelDao())).get();
        String hint = main.getString(R.string.feedskit_change_city_hint, "Seaside");
        assertTrue("change-city banner", MainScreen.waitFor(() -> VideoChannelTest.shownText(feed, hint) != null));
        View banner = VideoChannelTest.shownText(feed, hint);
        Rect at = MainScreen.rectOf(banner);
        assertTrue("banner " + at + " in the feed " + MainScreen.rectOf(feed) + " over Hillside's news",
            MainScreen.rectOf(feed).contains(at) && VideoChannelTest.card(feed, "Hillside story") != null);
        MainScreen.tap(banner);
        assertTrue("located city's news", MainScreen.waitFor(() -> VideoChannelTest.card(feed, "Seaside story") != null
            && VideoChannelTest.shownText(feed, "Seaside") != null && !banner.isShown()));
    }

    /**
     * The local channel, with no news of its own: allowing location, the host's fix in Seaside's harbour town, has the
     * feed server name Seaside (the most specific of the place's names that it holds); the change-city banner shows
     * over the empty channel and its tap opens Seaside's news.
     */
    @Test
    @Config(qualifiers = "zh-rCN-w360dp-h760dp", shadows = HarbourGeocoder.class)
    public void allowedLocationBannerOpensTheLocatedCitysNews() throws Exception {
        HarbourGeocoder.area = "Seaside";
        MainScreen.goOnline();
        BrowserMainActivity main = MainScreen.start().get();
        View feed = main.findViewById(R.id.info_flow);
        allowLocationIn(main, "Local");
        String hint = main.getString(R.string.feedskit_change_city_hint, "Seaside");
        assertTrue("change-city banner", MainScreen.waitFor(() -> VideoChannelTest.shownText(feed, hint) != null));
        MainScreen.tap(VideoChannelTest.shownText(feed, hint));
        assertTrue("located city's news", MainScreen.waitFor(() -> VideoChannelTest.card(feed, "Seaside story") != null));
    }

    /** Allowing location in a place none of whose names the store holds keeps the picked city, with no banner. */
    @Test
    @Config(qualifiers = "zh-rCN-w360dp-h760dp", shadows = HarbourGeocoder.class)
    public void locationNamingNoStoredCityKeepsThePickedCity() throws Exception {
        HarbourGeocoder.area = "Inland";
        MainScreen.goOnline();
        BrowserMainActivity main = MainScreen.start().get();
        View feed = main.findViewById(R.id.info_flow);
        assertTrue("first channel's news", MainScreen.waitFor(() -> titles(main).contains("Front story")));
        MainScreen.tap(MainScreen.withText(cities().getWindow().getDecorView(), "Hillside"));
        allowLocationIn(main, "Hillside");
        LocalCityManager.instance().queryLocation(main, 4).getFinalResult();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue("Hillside kept", MainScreen.waitFor(() -> VideoChannelTest.card(feed, "Hillside story") != null)
            && MainScreen.shown(feed, R.id.location_city_hint, View.class) == null);
    }

    /** Turns to the local channel (named as given), allows location in its dialog and the host grants it. */
    private static void allowLocationIn(BrowserMainActivity main, String channel) {
        Application app = RuntimeEnvironment.getApplication();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        View feed = main.findViewById(R.id.info_flow);
        assertTrue("channel " + channel, MainScreen.waitFor(() -> VideoChannelTest.shownText(feed, channel) != null));
        MainScreen.scrollToAndTap(VideoChannelTest.shownText(feed, channel));
        // the pager slides to the channel's page in the frames that the tests pause
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        VideoChannelTest.frame(feed);
        assertTrue("location dialog", MainScreen.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
            && ShadowDialog.getLatestDialog().isShowing()));
        MainScreen.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue("system request", MainScreen.waitFor(() -> shadowOf(main).getLastRequestedPermission() != null));
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            new int[asked.requestedPermissions.length]);
    }

    private static Activity cities() throws InterruptedException {
        // a city button takes one tap in 500 ms of the wall clock, whichever button it is
        Thread.sleep(600);
        Intent city = new Intent(RuntimeEnvironment.getApplication(), LocalCityListActivity.class)
            .putExtra("channelId", "local");
        Activity cities = Robolectric.buildActivity(LocalCityListActivity.class, city).setup().get();
        assertTrue("city list", MainScreen.waitFor(() -> {
            View hillside = MainScreen.withText(cities.getWindow().getDecorView(), "Hillside");
            return hillside != null && hillside.getHeight() > 0;
        }));
        return cities;
    }

    private static List<String> titles(BrowserMainActivity main) {
        List<String> titles = new ArrayList<>();
        View feed = main.findViewById(R.id.info_flow);
        if (feed != null && feed.isShown()) {
            HomePageNewsFeedTest.collect(feed, R.id.news_item_title, titles);
        }
        return titles;
    }

    /** The host's geocoder: every fix lies in the harbour town of the area the test names. */
    @Implements(Geocoder.class)
    public static class HarbourGeocoder {
        static String area;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            Address place = new Address(Locale.CHINA);
            place.setCountryName("China");
            place.setAdminArea(area);
            place.setLocality("Harbour town");
            return Collections.singletonList(place);
        }
    }

    /**
     * With the servers on the shipped store (stubs/feedserver/feeds.json), allows location in the local channel, the
     * host's fix in the given area, and taps the change-city banner naming it: the channel shows the area's news.
     */
    private BrowserMainActivity locatedFromShippedStore(String city) throws Exception {
        useShippedStore();
        HarbourGeocoder.area = city;
        MainScreen.goOnline();
        BrowserMainActivity main = MainScreen.start().get();
        View feed = main.findViewById(R.id.info_flow);
        allowLocationIn(main, "Local");
        String hint = main.getString(R.string.feedskit_change_city_hint, city);
        assertTrue("change-city banner", MainScreen.waitFor(() -> VideoChannelTest.shownText(feed, hint) != null));
        MainScreen.tap(VideoChannelTest.shownText(feed, hint));
        String story = "The local channel shows this once its city is " + city;
        assertTrue(city + "'s news", MainScreen.waitFor(() -> VideoChannelTest.card(feed, story) != null));
        return main;
    }

    /** Puts the servers on the shipped store (stubs/feedserver/feeds.json). */
    private void useShippedStore() throws Exception {
        server.stop();
        server = new FeedServer(0, Paths.get("stubs/feedserver/feeds.json"));
        server.start();
        System.setProperty("feeds.server", "http://127.0.0.1:" + server.getPort());
        System.setProperty("browser.grs.address", "http://127.0.0.1:" + server.getPort());
    }

    /**
     * From the shipped store, the local channel (location refused) shows its weather block, its temperature with the
     * degree sign, a tap on which opens the store's weather page; back on the feed, the block's city button opens the
     * city list, where a tap on City makes it the channel's city, with City's news.
     */
    @Test
    @Config(qualifiers = "zh-rCN-w360dp-h760dp")
    public void shippedStoreWeatherCityButtonPicksTheCity() throws Exception {
        useShippedStore();
        MainScreen.goOnline();
        BrowserMainActivity main = MainScreen.start().get();
        View feed = main.findViewById(R.id.info_flow);
        assertTrue("channel Local", MainScreen.waitFor(() -> VideoChannelTest.shownText(feed, "Local") != null));
        MainScreen.scrollToAndTap(VideoChannelTest.shownText(feed, "Local"));
        // the pager slides to the channel's page in the frames that the tests pause
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        VideoChannelTest.frame(feed);
        assertTrue("location dialog", MainScreen.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
            && ShadowDialog.getLatestDialog().isShowing()));
        MainScreen.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
        // the channel's refresh settles before the user turns to the city list
        assertTrue("weather block's city button, the refresh over", MainScreen.waitFor(() -> {
            VideoChannelTest.frame(feed);
            View button = MainScreen.shown(feed, R.id.weather_change_city_button, View.class);
            View refresh = button;
            while (refresh != null && !(refresh instanceof NewsFeedRefreshLayout)) {
                refresh = (View) refresh.getParent();
            }
            return button != null && button.getHeight() > 0 && ((NewsFeedRefreshLayout) refresh).isNone();
        }));
        View temperature = MainScreen.shown(feed, R.id.temperature_num, TextView.class);
        TextView unit = (TextView) MainScreen.shown(feed, R.id.weather_temperature_unit, TextView.class);
        assertTrue("21 then the degree sign", "21".contentEquals(((TextView) temperature).getText())
            && "\u00B0".contentEquals(unit.getText()) && unit.getWidth() > 0
            && MainScreen.rectOf(unit).left >= MainScreen.rectOf(temperature).right);
        FeedBlocksTest.opens(main, temperature, () -> "http://127.0.0.1:8790/pages/weather.html".equals(
            shadowOf(MainScreen.systemWebView(main.holder.mainViewModel.getCurrentTab())).getLastLoadedUrl()));
        MainScreen.tap(MainScreen.shown(feed, R.id.weather_change_city_button, View.class));
        Intent opened = MainScreen.nextStarted(main);
        assertTrue("city list", LocalCityListActivity.class.getName().equals(opened.getComponent().getClassName()));
        Activity cities = Robolectric.buildActivity(LocalCityListActivity.class, opened).setup().get();
        View root = cities.getWindow().getDecorView();
        assertTrue("Province in the list", MainScreen.waitFor(() -> VideoChannelTest.shownText(root, "Province") != null));
        // a city button takes one tap in 500 ms of the wall clock, whichever button it is
        Thread.sleep(600);
        MainScreen.tap(VideoChannelTest.shownText(root, "Province"));
        assertTrue("City under Province", MainScreen.waitFor(() -> VideoChannelTest.shownText(root, "City") != null));
        Thread.sleep(600);
        MainScreen.tap(VideoChannelTest.shownText(root, "City"));
        String story = "The local channel shows this once its city is City";
        assertTrue("City's news", MainScreen.waitFor(() -> VideoChannelTest.card(feed, story) != null
            && MainScreen.withText(main.findViewById(R.id.subTabLayout), "City") != null));
    }

    /** From the shipped store, the located Province names the local channel, with no tab of its region beside it. */
    @Test
    @Config(qualifiers = "zh-rCN-w360dp-h760dp", shadows = HarbourGeocoder.class)
    public void shippedStoreLocatedProvinceHasOneTab() throws Exception {
        View bar = locatedFromShippedStore("Province").findViewById(R.id.subTabLayout);
        assertTrue("one Province tab", MainScreen.withText(bar, "Province") != null
            && MainScreen.withText(bar, "Province news") == null);
    }

    /** From the shipped store, a fix in its City makes City the local channel's city. */
    @Test
    @Config(qualifiers = "zh-rCN-w360dp-h760dp", shadows = HarbourGeocoder.class)
    public void shippedStoreLocatedCityBecomesTheCity() throws Exception {
        View bar = locatedFromShippedStore("City").findViewById(R.id.subTabLayout);
        assertNotNull("channel named City", MainScreen.withText(bar, "City"));
    }
}
