/*
 * Registers a ReadDataServiceImpl with VoiceRouter and a media entry with ShadowMediaPlayer, then
 * gives MediaReadPlayer an audio article and lets the main looper run. It then calls reset and
 * resume and checks that the listener heard only a pause and no resume.
 */
package com.huawei.vassistant.readerbase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.huawei.vassistant.readersdk.bean.content.AudioInfo;
import com.huawei.vassistant.readersdk.data.ReadDataService;
import com.huawei.vassistant.readersdk.data.manager.ReadDataServiceImpl;
import com.huawei.vassistant.readersdk.player.bean.ReadContent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Audio articles play through the media player, which must be prepared again after a reset.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaReadPlayerTest {
    @Test
    public void resumeAfterResetWaitsForNewData() {
        // Injected before the player is made, so lookups of ReadDataService through VoiceRouter
        // find this instance.
        VoiceRouter.injectInstance(ReadDataService.class, new ReadDataServiceImpl());
        String url = "http://example.com/article.mp3";
        // ShadowMediaPlayer needs an entry for each data source; this one has a 60000 ms duration
        // and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        StringBuilder events = new StringBuilder();
        MediaReadPlayer player = new MediaReadPlayer();
        player.init(new PseudoListener() {
            @Override
            public void onPause() {
                events.append("pause;");
            }

            @Override
            public void onResume() {
                events.append("resume;");
            }
        });
        AudioInfo audio = new AudioInfo();
        audio.setUrl(url);
        player.setData(new ReadContent("article", audio));
        // Idling runs anything posted by setData, so the player is set up before reset.
        shadowOf(Looper.getMainLooper()).idle();

        player.reset();
        player.resume();
        // Only "pause;" is allowed: resume after reset must not fire onResume while no new data
        // has been set.
        assertEquals("pause;", events.toString());
    }
}
