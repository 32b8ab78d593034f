/*
 * Drives one MediaPlayer through three states, Uninitialized, Playing and Paused, each a
 * VideoState subclass sharing that player. The constructor builds the player, forwards its
 * callbacks to optional listeners, and fills stateIdMap so a numeric id picks the state object.
 * Events reach the current state's handleEvent, which calls player helpers and requests a new
 * state; a failed helper resets the player and falls back to Uninitialized. setState records the
 * id and posts OnStateChangedListener callbacks to the UI thread. A data source moves
 * Uninitialized to Paused, EVENT_PLAY moves Paused to Playing, and EVENT_PAUSE moves back.
 */
package com.huawei.feedskit.video.videoplayinfra;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.state.AsyncStateMachine;
import com.huawei.hicloud.state.StateContext;

/**
 * State Machine implementation of video player.
 */
public class VideoStateMachine extends AsyncStateMachine {

    /**
     * State ids double as indexes into stateIdMap, so they must stay 0, 1 and 2 in array order.
     */
    public static final int STATE_ID_UNINITIALIZED = 0;

    public static final int STATE_ID_PLAYING = 1;

    public static final int STATE_ID_PAUSED = 2;

    private static final String TAG = "VideoStateMachine";

    /**
     * Indexed by state id; its length bounds the ids setState accepts.
     */
    private final VideoState[] stateIdMap;

    /**
     * Starts at Uninitialized, so the constructor's setState call sees no change and posts no
     * callback.
     */
    private int mCurStateId = STATE_ID_UNINITIALIZED;

    @Nullable
    private OnStateChangedListener mOnStateChangedListener;

    @Nullable
    private MediaPlayer.OnErrorListener mOnErrorListener;

    @Nullable
    private MediaPlayer.OnPreparedListener mOnPreparedListener;

    @Nullable
    private MediaPlayer.OnCompletionListener mOnCompletionListener;

    @Nullable
    private MediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener;

    @Nullable
    private MediaPlayer.OnInfoListener mOnInfoListener;

    @Nullable
    private MediaPlayer.OnSeekCompleteListener mOnSeekCompleteListener;

    @Nullable
    private MediaPlayer.OnVideoSizeChangedListener mOnVideoSizeChangedListener;

    public VideoStateMachine(Context context) {
        super(context);

        // One player is shared by all three states; the listeners below read the optional fields
        // at callback time, so the setters take effect even after construction.
        MediaPlayer mediaPlayer = new MediaPlayer();
        mediaPlayer.setScreenOnWhilePlaying(true);
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                Logger.i(TAG, "onError in state:" + getState() + " what="
                        + what + " extra=" + extra);
                // Returning true marks the error as handled; with MediaPlayer, returning false
                // makes it call the completion listener, so without a listener errors do not end
                // in completion.
                if (mOnErrorListener == null) {
                    return true;
                } else {
                    return mOnErrorListener.onError(mediaPlayer, what, extra);
                }
            }
        });
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                Logger.i(TAG, "onPrepared in state:" + getState());
                if (mOnPreparedListener == null) {
                    return;
                }
                mOnPreparedListener.onPrepared(mediaPlayer);
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                Logger.i(TAG, "onCompletion in state:" + getState());
                if (mOnCompletionListener == null) {
                    return;
                }
                mOnCompletionListener.onCompletion(mediaPlayer);
            }
        });
        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
                Logger.i(TAG, "onBufferingUpdateListener in state:" + getState()
                        + " percent:" + percent);
                if (mOnBufferingUpdateListener == null) {
                    return;
                }
                mOnBufferingUpdateListener.onBufferingUpdate(mediaPlayer, percent);
            }
        });
        mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
                Logger.i(TAG, "onInfo what=" + what + " extra=" + extra);
                // With no listener, the info is reported as not handled.
                if (mOnInfoListener == null) {
                    return false;
                }
                return mOnInfoListener.onInfo(mediaPlayer, what, extra);
            }
        });
        mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mediaPlayer) {
                if (mOnSeekCompleteListener == null) {
                    return;
                }
                mOnSeekCompleteListener.onSeekComplete(mediaPlayer);
            }
        });
        mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
                if (mOnVideoSizeChangedListener == null) {
                    return;
                }
                mOnVideoSizeChangedListener.onVideoSizeChanged(mediaPlayer, width, height);
            }
        });

        // Position in this array must match the STATE_ID_ constant passed to each constructor.
        stateIdMap = new VideoState[] {
            new UninitializedState(mediaPlayer, STATE_ID_UNINITIALIZED),
            new PlayingState(mediaPlayer, STATE_ID_PLAYING),
            new PausedState(mediaPlayer, STATE_ID_PAUSED)
        };

        // Goes through the bounds-checked override and installs the Uninitialized state object in
        // the base machine.
        setState(STATE_ID_UNINITIALIZED);
    }

    /**
     * Starting state: only a data source, surfaces and release are handled; play, pause and seeks
     * are logged as unknown.
     */
    private static class UninitializedState extends VideoState {
        UninitializedState(MediaPlayer mediaPlayer, int statId) {
            super(mediaPlayer);
        }

        /**
         * Sets the source, starts asynchronous preparation and moves to Paused without waiting for
         * the prepared callback. A failed setDataSource leaves the state as it is; a failed
         * prepare resets the player first.
         */
        private void setDataSource(@NonNull StateContext stateContext, Object extra) {
            if (!(extra instanceof Uri)) {
                Log.e(getName(), "bad extra data");
                return;
            }

            Uri uri = (Uri) extra;
            if (!setDataSource(stateContext.getApplicationContext(), uri)) {
                Log.e(getName(), "failed to set data source");
                return;
            }
            if (!prepare()) {
                reset();
                Log.e(getName(), "failed to prepare");
                return;
            }

            setState(stateContext, STATE_ID_PAUSED);
        }

        @Override
        public void handleEvent(@NonNull StateContext stateContext, int event, Object extra) {
            Logger.i(getName(), "handleEvent event:" + event);
            switch (event) {
                case EVENT_RELEASE:
                    release();
                    break;
                case EVENT_DATA_SOURCE:
                    setDataSource(stateContext, extra);
                    break;
                case EVENT_SURFACE_CREATED:
                case EVENT_SURFACE_CHANGED:
                    updateDisplay(stateContext, extra);
                    break;
                default:
                    Log.e(getName(), "unknown event: " + event);
                    break;
            }
        }

        @Override
        public String getName() {
            return "UninitializedState";
        }
    }

    /**
     * Handles every event code except EVENT_DATA_SOURCE and EVENT_ERROR, which are logged as
     * unknown.
     */
    private static class PlayingState extends VideoState {
        PlayingState(MediaPlayer mediaPlayer, int statId) {
            super(mediaPlayer);
        }

        /**
         * A non-Integer extra is logged and ignored; a failed seek resets the player and drops to
         * Uninitialized.
         */
        private void processSeekToPos(@NonNull StateContext stateContext,
            Object extra) {
            if (!(extra instanceof Integer)) {
                Log.e(getName(), "bad extra data");
                return;
            }

            if (!seekTo((Integer) extra)) {
                reset();
                setState(stateContext, STATE_ID_UNINITIALIZED);
            }
        }

        /**
         * Same handling as processSeekToPos, but seeks with the previous-sync mode.
         */
        private void processSeekToPrvPos(@NonNull StateContext stateContext,
            Object extra) {
            if (!(extra instanceof Integer)) {
                Log.e(getName(), "bad extra data");
                return;
            }

            if (!seekToPrv((Integer) extra)) {
                reset();
                setState(stateContext, STATE_ID_UNINITIALIZED);
            }
        }

        @Override
        public void handleEvent(@NonNull StateContext stateContext, int event, Object extra) {
            Logger.i(getName(), "handleEvent event:" + event);
            switch (event) {
                case EVENT_RELEASE:
                    release();
                    break;
                // Only the Playing state handles EVENT_RESET. It stops playback and resets the
                // player, as the failure paths do.
                case EVENT_RESET:
                    stop();
                    reset();
                    setState(stateContext, STATE_ID_UNINITIALIZED);
                    break;
                case EVENT_SURFACE_CREATED:
                case EVENT_SURFACE_CHANGED:
                    updateDisplay(stateContext, extra);
                    break;
                // Starting again while already playing keeps the state; only a failure changes it,
                // to Uninitialized after a reset.
                case EVENT_PLAY:
                    if (!play()) {
                        reset();
                        setState(stateContext, STATE_ID_UNINITIALIZED);
                    }
                    break;
                // A successful pause moves to Paused; failure resets and moves to Uninitialized.
                case EVENT_PAUSE:
                    if (!pause()) {
                        reset();
                        setState(stateContext, STATE_ID_UNINITIALIZED);
                    } else {
                        setState(stateContext, STATE_ID_PAUSED);
                    }
                    break;
                // Accepted without action, so it is not logged as unknown.
                case EVENT_SURFACE_DESTROYED:
                    break;
                case EVENT_SEEK_TO_POS:
                    processSeekToPos(stateContext, extra);
                    break;
                case EVENT_SEEK_TO_PRV_POS:
                    processSeekToPrvPos(stateContext, extra);
                    break;
                default:
                    Log.e(getName(), "unknown event: " + event);
                    break;
            }
        }

        @Override
        public String getName() {
            return "PlayingState";
        }
    }

    /**
     * Entered from Uninitialized once a source is set and from Playing on pause; reset, pause and
     * surface destruction are logged as unknown here.
     */
    private static class PausedState extends VideoState {
        PausedState(MediaPlayer mediaPlayer, int statId) {
            super(mediaPlayer);
        }

        /**
         * Mirrors the Playing state's seek: a bad extra is ignored, a failed seek resets and goes
         * to Uninitialized, and a successful seek stays Paused.
         */
        private void processSeekTo(StateContext stateContext, Object extra) {
            if (!(extra instanceof Integer)) {
                Log.e(getName(), "bad extra data");
                return;
            }

            if (!seekTo((Integer) extra)) {
                reset();
                setState(stateContext, STATE_ID_UNINITIALIZED);
            }
        }

        private void processSeekToPrv(StateContext stateContext, Object extra) {
            if (!(extra instanceof Integer)) {
                Log.e(getName(), "bad extra data");
                return;
            }

            if (!seekToPrv((Integer) extra)) {
                reset();
                setState(stateContext, STATE_ID_UNINITIALIZED);
            }
        }

        @Override
        public void handleEvent(@NonNull StateContext stateContext, int event, Object extra) {
            Logger.i(getName(), "handleEvent event:" + event);
            switch (event) {
                case EVENT_RELEASE:
                    release();
                    break;
                case EVENT_SURFACE_CREATED:
                case EVENT_SURFACE_CHANGED:
                    updateDisplay(stateContext, extra);
                    break;
                // Success moves to Playing; failure resets the player and moves to Uninitialized.
                case EVENT_PLAY:
                    if (!play()) {
                        reset();
                        setState(stateContext, STATE_ID_UNINITIALIZED);
                    } else {
                        setState(stateContext, STATE_ID_PLAYING);
                    }
                    break;
                case EVENT_SEEK_TO_POS:
                    processSeekTo(stateContext, extra);
                    break;
                case EVENT_SEEK_TO_PRV_POS:
                    processSeekToPrv(stateContext, extra);
                    break;
                default:
                    Log.e(getName(), "unknown event: " + event);
                    break;
            }
        }

        @Override
        public String getName() {
            return "PausedState";
        }
    }

    /**
     * Asks the current state for its player, so it returns null when no state is set or that state
     * has released its player.
     */
    @Nullable
    public MediaPlayer getMediaPlayer() {
        VideoState state = (VideoState)getState();
        if (state != null) {
            return state.getMediaPlayer();
        }
        return null;
    }

    /**
     * The stored listener is read on each player callback; null stops forwarding.
     */
    public void setOnBufferingUpdateListener(
        MediaPlayer.OnBufferingUpdateListener listener) {
        mOnBufferingUpdateListener = listener;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
        mOnInfoListener = listener;
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener listener) {
        mOnSeekCompleteListener = listener;
    }

    /**
     * Receives state id changes on the UI thread; see setState.
     */
    public void setOnStateChangedListener(OnStateChangedListener listener) {
        mOnStateChangedListener = listener;
    }

    public void setOnVideoSizeChangedListener(MediaPlayer.OnVideoSizeChangedListener listener) {
        mOnVideoSizeChangedListener = listener;
    }

    /**
     * Ids passed are the STATE_ID_ constants; called only when the id actually changes.
     */
    public interface OnStateChangedListener {
        void onStateChanged(int oldStateId, int newStateId);
    }

    /**
     * Rejects ids outside stateIdMap, notifies the listener when the id changes, then updates
     * mCurStateId and installs the matching state object.
     */
    @Override
    public final void setState(int stateId) {
        // With three states, for example, 3 or -1 is logged and ignored, leaving the current state
        // in place.
        if (stateId < 0 || stateId >= stateIdMap.length) {
            Log.e(TAG, "invalid state:" + stateId);
            return;
        }

        // The check uses the listener present now; nothing is posted when the id is unchanged,
        // such as Paused to Paused.
        if ((mOnStateChangedListener != null)
            && (stateId != mCurStateId)) {
            // Captured before mCurStateId changes below, since the posted task runs later; Paused
            // to Playing delivers onStateChanged(2, 1).
            final int oldStateId = mCurStateId;
            ThreadUtils.postOnUiThread(() -> {
                OnStateChangedListener onStateChangedListener;
                // Re-read on the UI thread, so a listener cleared before the task runs gets no
                // call.
                if ((onStateChangedListener = mOnStateChangedListener) != null) {
                    onStateChangedListener.onStateChanged(oldStateId, stateId);
                }
            });
        }

        mCurStateId = stateId;

        // Calls the base class overload that takes a State object.
        setState(stateIdMap[stateId]);
    }

}
