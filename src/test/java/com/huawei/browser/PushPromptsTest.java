package com.huawei.browser;

import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.websecure.WebSecureConfigManager;
import com.huawei.browser.widget.safebrowser.SafeBrowserGuideDialogUtil;
import com.huawei.hicloud.base.utils.FileUtils;
import com.sun.net.httpserver.HttpServer;

import app.agreement.AgreementSpHelper;

import feedserver.FeedServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Prompts the servers send, on copies of the shipped store (stubs/feedserver/feeds.json): the push switch guide of
 * the client diversion config; the pushed snack bar of "pushCards"; the agreement re-sign of "agreementVersions"; and
 * the disable-service loading dialog.
 */
@RunWith(AppProcessTestRunner.class)
@Config(application = BrowserApplication.class, qualifiers = "zh-rCN-w360dp-h760dp",
        shadows = {BrowserStartTest.ShadowServiceWorkerController.class, HomePageNewsFeedTest.ShadowHistoryWebView.class})
public class PushPromptsTest {
    private FeedServer server;

    private Path storeCopy;

    @Before
    public void startServer() throws Exception {
        JsonObject store = JsonParser.parseString(Files.readString(Paths.get("stubs/feedserver/feeds.json")))
                .getAsJsonObject();
        JsonObject guide = JsonParser.parseString("{pushDialogKeepDuration: 60, pushDialogInterval: 1,"
                + " pushDialogTimes: 3, pushDialogTitle: 'Breaking news', pushDialogSubTitle: 'Get the news first',"
                + " pushDialogButtonName: 'Turn on'}").getAsJsonObject();
        store.getAsJsonObject("clientConfig").getAsJsonObject("NewsFeedConfigForDiversion")
                .add("PushSwitchGuideConfig", guide);
        store.getAsJsonObject("clientConfig").getAsJsonObject("NewsFeedConfigForDiversion")
                .add("TalraViaConfig", JsonParser.parseString("{feedsHomePageEnable: 1, feedsHomePageWaitTime: 0,"
                + " DisplayTime: 600000, DailyMaxTime: 9, IntervalTime: 0}"));
        store.getAsJsonObject("browserConfig").getAsJsonObject("files").addProperty("RecommDisplayFlag", 1);
        store.add("pushCards", JsonParser.parseString("{HW_INTERNAL_PUSH_FE_VI_ZH: {talraViaMaterialID: 'm1',"
                + " infoflowDoc: {docid: 'push-1', ctype: 'news', title: 'Pushed story', image: '/push.png',"
                + " url: '/pushed'}}}"));
        storeCopy = Files.createTempFile("prompts", ".json");
        Files.writeString(storeCopy, store.toString());
        server = new FeedServer(0, storeCopy);
        server.start();
        String address = "http://127.0.0.1:" + server.getPort();
        System.setProperty("feeds.server", address);
        System.setProperty("browser.grs.address", address);
        MainScreen.goOnline();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        Files.delete(storeCopy);
        System.clearProperty("feeds.server");
        System.clearProperty("browser.grs.address");
    }

    /**
     * By touch: with news push off, the start after the config came shows the push guide on the home page, its
     * title over its subtitle at the start, its button at the end and its close at the top end; the button turns
     * news push on.
     */
    @Test
    public void pushGuideShowsOnTheHomePageAndItsButtonTurnsNewsPushOn() {
        BrowserPreferenceManager.getInstance().setNewsSwitchEnable(false);
        ActivityController<BrowserMainActivity> first = MainScreen.start();
        assertTrue("config", MainScreen.waitFor(() -> ClientDiversionConfigHelper.getPushSwitchGuideConfig() != null));
        first.pause().stop().destroy();
        Intent icon = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), BrowserMainActivity.class);
        BrowserMainActivity main = MainScreen.open(icon).get();
        View root = main.getWindow().getDecorView();
        // it slides in from the screen's bottom
        assertTrue("guide shown", MainScreen.waitFor(() -> {
            View button = MainScreen.withText(root, "Turn on");
            return button != null && button.isShown() && button.getWidth() > 0
                    && MainScreen.rectOf(button).bottom <= root.getHeight();
        }));
        Rect title = MainScreen.rectOf(MainScreen.withText(root, "Breaking news"));
        Rect subTitle = MainScreen.rectOf(MainScreen.withText(root, "Get the news first"));
        View button = MainScreen.withText(root, "Turn on");
        Rect close = MainScreen.rectOf(main.findViewById(R.id.close_push_guide_window));
        assertTrue("title over subtitle", title.height() > 0 && title.bottom <= subTitle.top
                && title.left == subTitle.left);
        Rect at = MainScreen.rectOf(button);
        assertTrue("button at the end", at.left >= subTitle.right && at.right <= close.left);
        assertTrue("close at the top end", close.width() > 0 && close.top <= at.top);
        MainScreen.tap(button);
        assertTrue("news push on", MainScreen.waitFor(() ->
                BrowserPreferenceManager.getInstance().isAppPushSwitchEnabled()));
    }

    /**
     * By touch: with news push on, a start after the config came shows the pushed snack bar at the screen's bottom,
     * its title after its picture and its close at the end; close dismisses it, and at the next start its tap opens
     * the pushed story in a new tab.
     */
    @Test
    public void pushedSnackBarShowsAtAStartAndItsTapAndCloseAct() {
        BrowserPreferenceManager.getInstance().setNotificationPushEnable(true);
        ActivityController<BrowserMainActivity> first = MainScreen.start();
        assertTrue("config", MainScreen.waitFor(() -> ClientDiversionConfigHelper.getFeedsHomePageEnable() == 1));
        first.pause().stop().destroy();
        BrowserMainActivity main = MainScreen.open(icon()).get();
        View root = main.getWindow().getDecorView();
        assertTrue("snack bar shown", MainScreen.waitFor(() -> shownWithin(root, "Pushed story")));
        View title = MainScreen.withText(root, "Pushed story");
        View close = ((ViewGroup) ((View) title.getParent()).findViewById(R.id.content)).getChildAt(0);
        Rect at = MainScreen.rectOf(title);
        assertTrue("title before close", at.height() > 0 && at.left > 0
                && at.right <= MainScreen.rectOf(close).left && MainScreen.rectOf(close).width() > 0);
        MainScreen.tap(close);
        assertTrue("closed", MainScreen.waitFor(() -> !shownWithin(root, "Pushed story")));
        main.finish();
        BrowserMainActivity again = MainScreen.open(icon()).get();
        View rootAgain = again.getWindow().getDecorView();
        assertTrue("shown again", MainScreen.waitFor(() -> shownWithin(rootAgain, "Pushed story")));
        MainScreen.tap(MainScreen.withText(rootAgain, "Pushed story"));
        assertTrue("story opened", MainScreen.waitFor(() -> again.holder.mainViewModel.getCurrentTab() != null
                && String.valueOf(again.holder.mainViewModel.getCurrentTab().getUrl()).contains("pushed")));
    }

    /**
     * By touch: the main screen, its exit guide open and its channels still on their way, goes to the background; a
     * push brings it back: the pushed page opens in a tab, the guide closes, and once the channels come the feed
     * refreshes for the push (a news list request reaches the feed server).
     */
    @Test
    public void pushFromTheBackgroundOpensItsTabClosesTheExitGuideAndRefreshesTheFeed() throws Exception {
        JsonObject store = JsonParser.parseString(Files.readString(storeCopy)).getAsJsonObject();
        store.getAsJsonObject("uiConfig").getAsJsonObject("UICommonConfig")
                .add("WebSecureDownloadConfig", JsonParser.parseString("{quitGuideEnable: 1}"));
        Files.writeString(storeCopy, store.toString());
        CountDownLatch channels = new CountDownLatch(1);
        List<String> asked = new CopyOnWriteArrayList<>();
        // a server in front of the feed server that holds the channel config until the latch opens, noting each path
        HttpServer front = MainScreen.passingOn(server.getPort(), exchange -> {
            if (exchange.getRequestURI().getPath().endsWith("/latest/feeds")) {
                channels.await(60, TimeUnit.SECONDS);
            }
            asked.add(exchange.getRequestURI().toString());
            return true;
        });
        System.setProperty("feeds.server", "http://127.0.0.1:" + front.getAddress().getPort());
        ActivityController<BrowserMainActivity> controller = MainScreen.start();
        BrowserMainActivity main = controller.get();
        assertTrue("guide config", MainScreen.waitFor(
                () -> WebSecureConfigManager.getInstance().getGuideConfig().isQuitGuideEnable()));
        // secure download off (the safe browsing page's "not now"), the first guide four days ago
        BrowserPreferenceManager.getInstance().setWebSecureDownloadStatus(false);
        SafeBrowserGuideDialogUtil.savePopupRecord(System.currentTimeMillis() - Duration.ofDays(4).toMillis(), 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        main.onBackPressed();
        assertTrue("exit guide", MainScreen.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.know_more) != null));
        Dialog guide = ShadowDialog.getLatestDialog();
        controller.pause().stop();
        Intent push = new Intent(Intent.ACTION_VIEW,
                Uri.parse("hwbrowser://com.huawei.browser/parameter?url=https://example.org/news-0003"));
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class, push).setup().get();
        controller.newIntent(MainScreen.nextStarted(launcher)).restart().resume();
        assertTrue("pushed page's tab", MainScreen.waitFor(() -> main.holder.mainViewModel.getCurrentTab() != null
                && "https://example.org/news-0003".equals(main.holder.mainViewModel.getCurrentTab().getUrl())));
        assertTrue("guide closed", !guide.isShowing());
        channels.countDown();
        assertTrue("feed refreshed", MainScreen.waitFor(
                () -> asked.stream().anyMatch(path -> path.startsWith("/infoflow/v2/recommend_channel"))));
        front.stop(0);
    }

    private static Intent icon() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), BrowserMainActivity.class);
    }

    private static boolean shownWithin(View root, String text) {
        View view = MainScreen.withText(root, text);
        return view != null && view.isShown() && view.getWidth() > 0
                && MainScreen.rectOf(view).bottom <= root.getHeight();
    }

    /**
     * By touch: once the store holds agreement versions newer than those signed at the first start, the next start from
     * the launcher shows the re-sign dialog, its change reason over its current version; Cancel shows the reject
     * dialog, its change detail over its agreement text, whose Agree signs the new versions and keeps the news feed's
     * records in the agreement history.
     */
    @Test
    public void newerAgreementShowsTheResignDialogAtTheNextStart() throws Exception {
        MainScreen.start().pause().stop().destroy();
        String history = RuntimeEnvironment.getApplication().getApplicationInfo().dataDir
                + "/agreements/agreements_history.json";
        assertTrue("history saved", MainScreen.waitFor(() -> FileUtils.readFromFile(history) != null));
        JsonObject saved = JsonParser.parseString(FileUtils.readFromFile(history)).getAsJsonObject();
        saved.add("newsFeedUserProtocol", saved.get("browserUserProtocol"));
        FileUtils.writeToFile(history, saved.toString());
        JsonObject store = JsonParser.parseString(Files.readString(storeCopy)).getAsJsonObject();
        store.add("agreementVersions", JsonParser.parseString("{129: 20991231, 10016: 20991231}"));
        Files.writeString(storeCopy, store.toString());
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class, icon().setClassName(
                RuntimeEnvironment.getApplication(), "com.huawei.browser.LauncherActivity")).setup().get();
        MainScreen.open(MainScreen.nextStarted(launcher));
        View resign = dialogWith(launcher.getString(R.string.user_agreement_dialog_cancel));
        assertColumn(resign, R.id.privacy_change_reason, R.id.privacy_current_version);
        MainScreen.tap(MainScreen.withText(resign, launcher.getString(R.string.user_agreement_dialog_cancel)));
        View reject = dialogWith(launcher.getString(R.string.agree_full_mode));
        assertColumn(reject, R.id.reject_resign_change_detail, R.id.reject_resign_agreement);
        MainScreen.tap(MainScreen.withText(reject, launcher.getString(R.string.agree_full_mode)));
        assertTrue("signed", MainScreen.waitFor(() -> !AgreementSpHelper.checkProtocolVersionChanged()));
        assertTrue("history saved again", MainScreen.waitFor(() -> !saved.toString().equals(FileUtils.readFromFile(history))
                && FileUtils.readFromFile(history).endsWith("}")));
        assertTrue("news feed records kept", FileUtils.readFromFile(history).contains("newsFeedUserProtocol"));
    }

    private static View dialogWith(String button) {
        assertTrue(button, MainScreen.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && shownWithin(
                ShadowDialog.getLatestDialog().getWindow().getDecorView(), button)));
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static void assertColumn(View dialog, int upper, int lower) {
        Rect top = MainScreen.rectOf(dialog.findViewById(upper));
        Rect bottom = MainScreen.rectOf(dialog.findViewById(lower));
        assertTrue(top + " over " + bottom, top.height() > 0 && bottom.height() > 0 && top.bottom <= bottom.top);
    }

    /**
     * By touch: Settings' disable-service row, its delete-data button, the note's delete-cloud-data button and, signed
     * out, the local data dialog's button show the loading dialog's spinner, which ends with the app's data cleared.
     */
    @Test
    public void disableServiceLoadingShowsASpinnerAndEnds() {
        MainScreen.start();
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        String disable = settings.getString(R.string.settings_disable_service_wxb);
        View root = settings.getWindow().getDecorView();
        assertTrue("disable-service row", MainScreen.waitFor(() -> MainScreen.withText(root, disable).isShown()
                && MainScreen.withText(root, disable).getHeight() > 0));
        MainScreen.scrollToAndTap(MainScreen.withText(root, disable));
        for (int button : new int[] {R.string.disable_service_and_delete_data, R.string.delete_cloud_data,
                R.string.disable_service_button}) {
            String text = settings.getString(button);
            assertTrue(text, MainScreen.waitFor(() -> ShadowDialog.getLatestDialog() != null
                    && MainScreen.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            MainScreen.tap(MainScreen.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
        }
        assertTrue("spinner", MainScreen.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && spinner(ShadowDialog.getLatestDialog().getWindow().getDecorView())));
        ActivityManager activities = settings.getSystemService(ActivityManager.class);
        assertTrue("data cleared", MainScreen.waitFor(() -> shadowOf(activities).isApplicationUserDataCleared()));
    }

    private static boolean spinner(View view) {
        if (view instanceof ProgressBar) {
            return view.isShown() && view.getWidth() > 0;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (spinner(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
