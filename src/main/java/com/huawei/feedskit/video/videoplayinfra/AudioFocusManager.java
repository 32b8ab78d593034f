package com.huawei.feedskit.video.videoplayinfra;

import android.content.Context;
import android.media.AudioManager;

import androidx.annotation.Nullable;

import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.feedskit.video.IVideoCardView;
import com.huawei.feedskit.video.VideoPlayManager;
import com.huawei.hicloud.log.Logger;

/**
 * serve to stop audio when the player needs to play video sound
 */
public class AudioFocusManager {
    private static final String TAG = "AudioFocusManager";

    @Nullable
    private static volatile AudioFocusManager instance;

    /**
     * The same listener object goes with every request, so repeated requests count as a single
     * focus holder.
     */
    private final AudioManager.OnAudioFocusChangeListener mOnAudioFocusChangeListener =
        new AudioFocusChangeListener();

    /**
     * Initialize the singleton design pattern
     *
     * @return Singleton instance
     */
    public static AudioFocusManager getInstance() {
        if (instance == null) {
            instance = new AudioFocusManager();
        }
        return instance;
    }

    /**
     * Mute other audios
     */
    public void muteOtherAudio() {
        Logger.i(TAG, "muteOtherAudio");
        AudioManager am =
            (AudioManager) ContextUtils.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        // Without the audio service no focus is requested, and other audio keeps playing.
        if (am == null) {
            return;
        }
        // Request transient focus on the music stream so other players pause while the video plays.
        int result = am.requestAudioFocus(mOnAudioFocusChangeListener, AudioManager.STREAM_MUSIC,
            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        // The result is only logged; playback goes on even if focus is denied.
        Logger.i(TAG, "muteOtherAudio result=" + (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED));
    }

    /**
     * Give up the audio focus requested in muteOtherAudio, so other audios may resume
     */
    public void abandonAudioFocus() {
        Logger.i(TAG, "abandonAudioFocus");
        AudioManager am =
            (AudioManager) ContextUtils.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        if (am == null) {
            return;
        }
        am.abandonAudioFocus(mOnAudioFocusChangeListener);
    }

    /**
     * The audio focus listener, which pauses or resumes the current video.
     */
    private static class AudioFocusChangeListener implements AudioManager.OnAudioFocusChangeListener {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // A muted video ignores focus changes entirely: it is neither paused nor resumed.
            if (VideoPlayManager.instance().isCurrentVideoInMuteMode()) {
                Logger.i(TAG, "onAudioFocusChange CurrentVideoInMuteMode");
                return;
            }
            Logger.i(TAG, "onAudioFocusChange focusChange = " + focusChange);
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                case AudioManager.AUDIOFOCUS_LOSS:
                    // Another app took the audio focus, so pause the player.
                    VideoPlayManager.instance().pause();
                    break;
                case AudioManager.AUDIOFOCUS_GAIN:
                    // Focus is back; resume only if the card is still shown.
                    IVideoCardView cardView = VideoPlayManager.instance().getVideoCardView();
                    if (cardView != null && cardView.isShown()) {
                        VideoPlayManager.instance().resume();
                    }
                    break;
                // Other changes, such as a duckable transient loss, leave playback as it is.
                default:
                    Logger.i(TAG, "temporarily not processed");
                    break;
            }
        }
    }
}
