/*
 * Wraps a VideoStateMachine: commands such as play, pause, seek, data source and surface changes
 * are each sent to the machine as a fixed numeric event with an optional payload, and the machine
 * decides how they affect the player. Queries and volume instead go straight to the MediaPlayer
 * the machine currently holds, returning -1 or false when it has none or the call throws. Listener
 * setters are passed to the machine unchanged.
 */
package com.huawei.feedskit.video.videoplayinfra;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.SurfaceHolder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.log.Logger;

/**
 * A media player driven by a video state machine
 */
public class HwMediaPlayer {
    private static final String TAG = "HwMediaPlayer";

    /**
     * Holds all player state; set once in the constructor and never replaced.
     */
    @NonNull
    private final VideoStateMachine mMachine;

    /**
     * Initialize the HwMediaPlayer
     *
     * @param context The app context.
     */
    public HwMediaPlayer(Context context) {
        mMachine = new VideoStateMachine(context);
    }

    /**
     * Each command method sends its own fixed event code; no code is interpreted here.
     */
    public void error() {
        mMachine.handleEvent(8, null);
    }

    public int getCurrentPosition() {
        MediaPlayer mediaPlayer = mMachine.getMediaPlayer();
        if (mediaPlayer != null) {
            // MediaPlayer throws IllegalStateException when queried in an invalid state; the catch
            // turns that into the -1 below.
            try {
                return mediaPlayer.getCurrentPosition();
            } catch (Exception e) {
                Logger.e(TAG, "exception while getCurrentPosition: " + e.getMessage());
            }
        }
        // -1 covers both a missing player and a failed query, so callers cannot tell them apart.
        return -1;
    }

    public int getDuration() {
        MediaPlayer mediaPlayer = mMachine.getMediaPlayer();
        if (mediaPlayer != null) {
            try {
                return mediaPlayer.getDuration();
            } catch (Exception e) {
                Logger.e(TAG, "exception while getDuration(): " + e.getMessage());
            }
        }
        return -1;
    }

    public boolean isPlaying() {
        MediaPlayer mediaPlayer = mMachine.getMediaPlayer();
        if (mediaPlayer != null) {
            try {
                return mediaPlayer.isPlaying();
            } catch (Exception e) {
                Logger.e(TAG, "exception while isPlaying(): " + e.getMessage());
            }
        }
        // false likewise covers both a missing player and a failed query.
        return false;
    }

    public void pause() {
        mMachine.handleEvent(7, null);
    }

    public void play() {
        mMachine.handleEvent(6, null);
    }

    public void release() {
        mMachine.handleEvent(10, null);
    }

    /**
     * The position in milliseconds is boxed as the event payload; seekToPrv sends the same payload
     * under a different event code.
     */
    public void seekTo(int msec) {
        mMachine.handleEvent(9, msec);
    }

    public void seekToPrv(int msec) {
        mMachine.handleEvent(11, msec);
    }

    public void setDataSource(Uri uri) {
        // The Uri is passed to the machine as the event payload.
        mMachine.handleEvent(5, uri);
    }

    public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener listener) {
        mMachine.setOnBufferingUpdateListener(listener);
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        mMachine.setOnCompletionListener(listener);
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        mMachine.setOnErrorListener(listener);
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
        mMachine.setOnInfoListener(listener);
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        mMachine.setOnPreparedListener(listener);
    }

    public void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener listener) {
        mMachine.setOnSeekCompleteListener(listener);
    }

    public void setOnStateChangedListener(VideoStateMachine.OnStateChangedListener listener) {
        mMachine.setOnStateChangedListener(listener);
    }

    public void setOnVideoSizeChangedListener(MediaPlayer.OnVideoSizeChangedListener listener) {
        mMachine.setOnVideoSizeChangedListener(listener);
    }

    public void setVolume(float volume) {
        MediaPlayer mediaPlayer = mMachine.getMediaPlayer();
        if (mediaPlayer == null) {
            Logger.w(TAG, "setVolume mediaPlayer is null");
        } else if (volume < 0.0F || volume > 1.0F) {
            Logger.w(TAG, "setVolume volume is invalid :" + volume);
        } else {
            Logger.i(TAG, "setVolume " + volume);
            try {
                mediaPlayer.setVolume(volume, volume);
            } catch (Exception e) {
                Logger.e(TAG, "exception while setVolume(): " + e.getMessage());
            }
        }
    }

    public void stop() {
        mMachine.handleEvent(1, null);
    }

    public void surfaceChanged(SurfaceHolder surfaceHolder) {
        // surfaceChanged passes the SurfaceHolder, while surfaceCreated passes a SurfaceTexture
        // that may be null; both arrive at the machine as payloads.
        mMachine.handleEvent(3, surfaceHolder);
    }

    public void surfaceCreated(@Nullable SurfaceTexture surfaceTexture) {
        mMachine.handleEvent(2, surfaceTexture);
    }

    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // The holder argument is not forwarded; the event carries no payload.
        mMachine.handleEvent(4, null);
    }
}
