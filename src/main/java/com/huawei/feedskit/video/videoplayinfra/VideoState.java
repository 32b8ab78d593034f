/*
 * Base for the video player's states: every state wraps one MediaPlayer and turns each player call
 * into a guarded helper that logs and reports failure instead of throwing. Subclasses dispatch the
 * EVENT_ codes in handleEvent and call these helpers, treating a false return as a reason to reset
 * and fall back. The player reference and the current display Surface are fields of each instance,
 * so each state object tracks them on its own. After release() clears the reference, every helper
 * takes its null branch.
 */
package com.huawei.feedskit.video.videoplayinfra;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.state.State;
import com.huawei.hicloud.state.StateContext;

/**
 * Define the states of VideoStateMachine.
 * Here is the defination of the functions that derived class should implement
 */
public abstract class VideoState extends State {
    private static final String TAG = "VideoState";

    /**
     * Event codes passed to handleEvent; the expected type of the extra object depends on the
     * code: a Uri for EVENT_DATA_SOURCE, a SurfaceTexture for the surface events, and an Integer
     * position for the two seek events.
     */
    public static final int EVENT_RESET = 1;
    public static final int EVENT_SURFACE_CREATED = 2;
    public static final int EVENT_SURFACE_CHANGED = 3;
    public static final int EVENT_SURFACE_DESTROYED = 4;
    public static final int EVENT_DATA_SOURCE = 5;
    public static final int EVENT_PLAY = 6;
    public static final int EVENT_PAUSE = 7;
    public static final int EVENT_ERROR = 8;
    public static final int EVENT_SEEK_TO_POS = 9;
    public static final int EVENT_RELEASE = 10;
    public static final int EVENT_SEEK_TO_PRV_POS = 11;

    /**
     * Null after release(); each helper checks this first and logs instead of calling a released
     * player.
     */
    @Nullable
    private MediaPlayer mMediaPlayer;

    /**
     * Last Surface handed to the player by updateDisplay, kept so it can be released when a newer
     * one replaces it.
     */
    @Nullable
    private Surface mSurface;

    public VideoState(MediaPlayer mediaPlayer) {
        mMediaPlayer = mediaPlayer;
    }

    /**
     * Returns false rather than throwing when the player is missing or rejects the surface, so
     * updateDisplay can release the new Surface.
     */
    protected boolean changeSurface(@NonNull Surface surface) {
        if (mMediaPlayer == null) {
            Logger.e(TAG, "changeSurface, mMediaPlayer is null");
            return false;
        }
        try {
            mMediaPlayer.setSurface(surface);
            return true;
        } catch (Exception e) {
            Logger.e(getName(), "exception while changing display: " + e.getMessage());
        }
        return false;
    }

    @Nullable
    public MediaPlayer getMediaPlayer() {
        return mMediaPlayer;
    }

    protected boolean pause() {
        if (mMediaPlayer == null) {
            Logger.e(TAG, "pause, mMediaPlayer is null");
            return false;
        }
        try {
            mMediaPlayer.pause();
            return true;
        } catch (Exception e) {
            Logger.e(getName(), "exception while pausing: " + e.getMessage());
        }
        return false;
    }

    protected boolean play() {
        if (mMediaPlayer == null) {
            Logger.e(TAG, "play, mMediaPlayer is null");
            return false;
        }
        try {
            mMediaPlayer.start();
            return true;
        } catch (Exception e) {
            Logger.e(getName(), "exception while starting: " + e.getMessage());
        }
        return false;
    }

    protected boolean prepare() {
        if (mMediaPlayer == null) {
            Logger.e(TAG, "prepare, mMediaPlayer is null");
            return false;
        }
        try {
            // Asynchronous: true means preparation started, not that it finished; completion
            // arrives through the player's prepared callback.
            mMediaPlayer.prepareAsync();
            return true;
        } catch (Exception e) {
            Logger.e(getName(), "exception while preparing: " + e.getMessage());
        }
        return false;
    }

    public void release() {
        if (mMediaPlayer == null) {
            return;
        }
        try {
            // Any exception from reset or release is logged, and finally still clears the field,
            // so a second call returns at once.
            mMediaPlayer.reset();
            mMediaPlayer.release();
        } catch (Exception e) {
            Logger.e(getName(), "exception while release:" + e.getMessage());
        } finally {
            mMediaPlayer = null;
        }
    }

    protected void reset() {
        if (mMediaPlayer == null) {
            Logger.e(TAG, "reset, mMediaPlayer is null");
            return;
        }
        try {
            mMediaPlayer.reset();
        } catch (Exception e) {
            Logger.e(getName(), "exception while resetting: " + e.getMessage());
        }
    }

    protected boolean seekTo(int pos) {
        if (mMediaPlayer == null) {
            Logger.e(TAG, "seekTo, mMediaPlayer is null");
            return false;
        }
        try {
            // SEEK_CLOSEST needs API 26; older devices use the single-argument seek, which takes
            // no mode.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mMediaPlayer.seekTo(pos, MediaPlayer.SEEK_CLOSEST);
            } else {
                mMediaPlayer.seekTo(pos);
            }
            return true;
        } catch (Exception e) {
            Logger.e(getName(), "exception while seekTo: " + e.getMessage());
        }
        return false;
    }

    protected boolean seekToPrv(int pos) {
        if (mMediaPlayer == null) {
            Logger.e(TAG, "seekToPrv, mMediaPlayer is null");
            return false;
        }
        try {
            // Same version split as seekTo, but with SEEK_PREVIOUS_SYNC on API 26 and up, which
            // lands on a sync frame at or before pos.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mMediaPlayer.seekTo(pos, MediaPlayer.SEEK_PREVIOUS_SYNC);
            } else {
                mMediaPlayer.seekTo(pos);
            }
            return true;
        } catch (Exception e) {
            Logger.e(getName(), "exception while seekToPrv: " + e.getMessage());
        }
        return false;
    }

    protected boolean setDataSource(@NonNull Context context, @NonNull Uri uri) {
        if (mMediaPlayer == null) {
            Logger.e(TAG, "setDataSource, mMediaPlayer is null");
            return false;
        }
        try {
            mMediaPlayer.setDataSource(context, uri);
            return true;
        } catch (Exception e) {
            Logger.e(getName(), "exception while setting data source: " + e.getMessage());
        }
        return false;
    }

    protected void stop() {
        if (mMediaPlayer == null) {
            Logger.e(TAG, "stop, mMediaPlayer is null");
            return;
        }
        try {
            mMediaPlayer.stop();
        } catch (Exception e) {
            Logger.e(TAG, "exception while stopping: " + e.getMessage());
        }
    }

    /**
     * Wraps a SurfaceTexture in a new Surface and makes it the display. The new Surface is
     * released on any failure, and the old one only after the player has switched, so the player
     * never points at a released Surface.
     */
    protected boolean updateDisplay(StateContext context, Object extra) {
        if (!(extra instanceof SurfaceTexture)) {
            Logger.e(getName(), "bad extra data");
            return false;
        }

        Surface surface = new Surface((SurfaceTexture) extra);
        if (!surface.isValid()) {
            Logger.i(TAG, "surface invalid");
            surface.release();
            return false;
        }

        if (!changeSurface(surface)) {
            Logger.e(getName(), "failed to change display");
            surface.release();
            return false;
        }

        if (mSurface != null) {
            mSurface.release();
        }
        mSurface = surface;
        return true;
    }
}
