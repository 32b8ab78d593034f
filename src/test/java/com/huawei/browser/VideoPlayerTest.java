package com.huawei.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import com.huawei.feedskit.video.videoplayinfra.HwMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * On Wi-Fi, with VideoChannelTest's store, the Video tab plays its first card muted and shows the mute tip, whose
 * button turns the sound on; a tap on the video pauses it with the paused mark, a tap resumes it, the progress line
 * runs at the video's bottom, and the full-screen button opens full screen with the title and exit, left by the exit
 * button and by the back key; the wide video's turn to landscape keeps full screen on the same main screen. The host
 * plays no video: as the engine's part the test gives the video view its surface and the player its first frame.
 * The sound turned on takes the audio focus, and another channel's tab, which stops the video, gives it back.
 */
@RunWith(AppProcessTestRunner.class)
@Config(application = BrowserApplication.class, qualifiers = "zh-rCN-w360dp-h760dp",
    shadows = {BrowserStartTest.ShadowServiceWorkerController.class, HomePageNewsFeedTest.ShadowHistoryWebView.class})
public class VideoPlayerTest {
    @BeforeClass
    public static void startFeedServer() throws Exception {
        VideoChannelTest.startFeedServer();
    }

    @AfterClass
    public static void stopFeedServer() {
        VideoChannelTest.stopFeedServer();
    }

    @Test
    public void videoTabPlaysOnWifiAndGoesFullScreen() {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        MainScreen.goOnline();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse("http://127.0.0.1:1/v.mp4")),
            new ShadowMediaPlayer.MediaInfo(30_000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        ActivityController<BrowserMainActivity> controller = MainScreen.start();
        BrowserMainActivity main = controller.get();
        View root = main.getWindow().getDecorView();
        assertTrue("video tab", MainScreen.waitFor(() -> VideoChannelTest.shownText(root, "Video") != null));
        MainScreen.scrollToAndTap(VideoChannelTest.shownText(root, "Video"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        VideoChannelTest.frame(root);
        assertTrue("video cards", MainScreen.waitFor(() -> VideoChannelTest.card(root, "A wide video") != null));
        View card = VideoChannelTest.card(root, "A wide video");
        View video = card.findViewById(R.id.news_common_video_card);
        // the list would start it once its refresh head has closed, in the frames that the tests pause: a tap plays it
        tapVideo(video);
        assertTrue("player", MainScreen.waitFor(() -> texture(video) != null));
        // the engine's part: the video view gets its surface, the player its first frame
        texture(video).getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 360, 202);
        assertTrue("prepared", MainScreen.waitFor(() -> !players.isEmpty() && shadowOf(players.get(0)).getState()
            == ShadowMediaPlayer.State.STARTED));
        MediaPlayer player = players.get(0);
        shadowOf(player).invokeInfoListener(MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        shadowOf(Looper.getMainLooper()).idle();

        View open = MainScreen.shown(root, R.id.mute_tips_open, View.class);
        assertTrue("mute tip", open != null);
        assertEquals(0f, shadowOf(player).getLeftVolume(), 0f);
        MainScreen.tap(open);
        assertEquals(1f, shadowOf(player).getLeftVolume(), 0f);

        View progress = MainScreen.shown(card, R.id.bottom_play_progress, View.class);
        Rect videoRect = MainScreen.rectOf(video);
        assertTrue("progress line", progress != null && progress.getHeight() > 0
            && MainScreen.rectOf(progress).bottom == videoRect.bottom);

        // a tap does nothing while the card shows its loading view
        View loading = video.findViewById(R.id.loading_progress);
        assertTrue("loaded", MainScreen.waitFor(() -> !loading.isShown()));
        tapVideo(video);
        assertTrue("paused " + shadowOf(player).getState(), shadowOf(player).getState() == ShadowMediaPlayer.State.PAUSED
            && MainScreen.shown(card, R.id.video_bottom_paused, View.class) != null);
        tapVideo(video);
        assertTrue("resumed", shadowOf(player).getState() == ShadowMediaPlayer.State.STARTED);

        MainScreen.tap(MainScreen.shown(video, R.id.fullscreen_layout, View.class));
        Dialog full = ShadowDialog.getLatestDialog();
        assertTrue("full screen", full != null && full.isShowing());
        View fullRoot = full.getWindow().getDecorView();
        // the top bar hides while the video plays: a tap pauses it and brings the bar
        tapVideo((View) fullRoot.findViewById(R.id.full_screen_top).getParent());
        TextView title = (TextView) MainScreen.shown(fullRoot, R.id.title_full_screen, TextView.class);
        assertEquals("A wide video", title.getText().toString());
        MainScreen.tap(MainScreen.shown(fullRoot, R.id.exit_full_screen_video, View.class));
        assertTrue("back to the list", !full.isShowing() && MainScreen.waitFor(() -> texture(video) != null));

        MainScreen.scrollToAndTap(MainScreen.shown(video, R.id.fullscreen_layout, View.class));
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue("full screen again", again != full && again.isShowing());
        // the wide video asks for landscape, and the host turns the screen: the main screen keeps its full screen
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE, main.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        assertTrue("full screen kept", controller.get() == main && again.isShowing());
        // the back key: the host hands the dialog's window no key events, so the dialog gets its back press
        again.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("back key", !again.isShowing());
        assertTrue("back key to the list", MainScreen.waitFor(() -> texture(video) != null));
    }

    @Test
    public void leavingTheVideoTabGivesUpTheSoundsAudioFocus() {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        MainScreen.goOnline();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse("http://127.0.0.1:1/v.mp4")),
            new ShadowMediaPlayer.MediaInfo(30_000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        View root = MainScreen.start().get().getWindow().getDecorView();
        assertTrue("video tab", MainScreen.waitFor(() -> VideoChannelTest.shownText(root, "Video") != null));
        MainScreen.scrollToAndTap(VideoChannelTest.shownText(root, "Video"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        VideoChannelTest.frame(root);
        assertTrue("video cards", MainScreen.waitFor(() -> VideoChannelTest.card(root, "A wide video") != null));
        View video = VideoChannelTest.card(root, "A wide video").findViewById(R.id.news_common_video_card);
        tapVideo(video);
        assertTrue("player", MainScreen.waitFor(() -> texture(video) != null));
        texture(video).getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 360, 202);
        assertTrue("prepared", MainScreen.waitFor(() -> !players.isEmpty() && shadowOf(players.get(0)).getState()
            == ShadowMediaPlayer.State.STARTED));
        shadowOf(players.get(0)).invokeInfoListener(MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // the sound turned on takes the audio focus from other apps
        MainScreen.tap(MainScreen.shown(root, R.id.mute_tips_open, View.class));
        AudioManager audio = app.getSystemService(AudioManager.class);
        assertTrue("focus taken", shadowOf(audio).getLastAudioFocusRequest() != null);

        // another channel stops the video, and the focus goes back
        MainScreen.scrollToAndTap(MainScreen.withText(root.findViewById(R.id.subTabLayout), "News"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        VideoChannelTest.frame(root);
        assertTrue("focus given up", MainScreen.waitFor(() -> shadowOf(audio).getLastAbandonedAudioFocusListener()
            == shadowOf(audio).getLastAudioFocusRequest().listener));
    }

    /** A player stopped while it plays takes the source again and plays it. */
    @Test
    public void stoppedPlayerPlaysAgain() {
        Context app = RuntimeEnvironment.getApplication();
        Uri uri = Uri.parse("http://127.0.0.1:1/v.mp4");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, uri), new ShadowMediaPlayer.MediaInfo(30_000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        HwMediaPlayer hwPlayer = new HwMediaPlayer(app);
        ShadowMediaPlayer shadow = shadowOf(players.get(0));
        // as a device's player does, a call in a state that does not allow it throws
        shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        for (int round = 1; round <= 2; round++) {
            hwPlayer.setDataSource(uri);
            assertTrue("prepared " + round,
                MainScreen.waitFor(() -> shadow.getState() == ShadowMediaPlayer.State.PREPARED));
            hwPlayer.play();
            assertTrue("playing " + round,
                MainScreen.waitFor(() -> shadow.getState() == ShadowMediaPlayer.State.STARTED));
            hwPlayer.stop();
            assertTrue("stopped " + round,
                MainScreen.waitFor(() -> shadow.getState() != ShadowMediaPlayer.State.STARTED));
        }
    }

    /** A tap on the video, once the double-tap wait has passed. */
    private static void tapVideo(View video) {
        MainScreen.tap(video);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 50));
    }

    private static TextureView texture(View view) {
        if (view instanceof TextureView && view.isShown()) {
            return (TextureView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextureView found = texture(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
