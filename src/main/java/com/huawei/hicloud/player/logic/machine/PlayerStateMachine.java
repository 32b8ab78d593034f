/*
 * Owns one instance of each of the eleven player states and switches between them by integer id,
 * tracking the current and previous id. States and callers request a move through setState(int).
 * It checks the range, notifies every registered PlayerStateListener of a real change on the UI
 * thread, records the ids, and then hands the chosen state object to the AsyncStateMachine base.
 * The listener queue is kept by reference, so listeners added to it later also receive changes.
 */
package com.huawei.hicloud.player.logic.machine;

import android.content.Context;

import androidx.annotation.NonNull;

import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.player.listener.PlayerStateListener;
import com.huawei.hicloud.player.logic.VideoPlayer;
import com.huawei.hicloud.state.AsyncStateMachine;

import java.util.concurrent.ConcurrentLinkedQueue;

public class PlayerStateMachine extends AsyncStateMachine {
    private static final String TAG = "PlayerStateMachine";
    private final BaseVideoState[] allStates;
    private final ConcurrentLinkedQueue<PlayerStateListener> stateListenerList;
    @NonNull
    private final VideoPlayer videoPlayer;

    /**
     * Both start at 0, InitState's index; lastStateId is overwritten on every accepted setState,
     * even one that repeats the current id.
     */
    private int curStateId = 0;
    private int lastStateId = 0;

    public PlayerStateMachine(Context context, @NonNull VideoPlayer videoPlayer,
                              ConcurrentLinkedQueue<PlayerStateListener> stateListenerList) {
        super(context);
        this.videoPlayer = videoPlayer;
        this.stateListenerList = stateListenerList;
        // index in this array is the state id
        allStates = new BaseVideoState[]{
                new InitState(videoPlayer, 0),
                new PreparingState(videoPlayer, 1),
                new ReadyState(videoPlayer, 2),
                new BufferingPlayingState(videoPlayer, 3),
                new BufferingPausedState(videoPlayer, 4),
                new PlayingState(videoPlayer, 5),
                new PausedState(videoPlayer, 6),
                new SuspendedState(videoPlayer, 7),
                new CompletedState(videoPlayer, 8),
                new ReleasedState(videoPlayer, 9),
                new ErrorState(videoPlayer, 10)
        };
    }

    public int getCurStateId() {
        return curStateId;
    }

    public int getLastStateId() {
        return lastStateId;
    }

    @Override
    public void setState(int stateId) {
        Logger.i(TAG, "update state, oldState:" + curStateId + ", newState:" + stateId);
        // Out-of-range ids are dropped before any field changes; for example, 11 with this
        // eleven-entry table leaves both ids as they were.
        if (stateId < 0 || stateId >= allStates.length) {
            Logger.e(TAG, "invalid stateId:" + stateId);
            return;
        }
        // No notification goes out when the id is unchanged, for example 5 while already at 5,
        // although lastStateId still becomes 5 below.
        if (stateId != curStateId && stateListenerList != null) {
            // Copied to a final local because the lambda can run after curStateId has already
            // moved to the new id.
            final int oldStateId = curStateId;
            ThreadUtils.runOnUiThread(() -> {
                // Iterating a ConcurrentLinkedQueue does not throw if listeners are added or
                // removed meanwhile.
                for (PlayerStateListener stateListener : stateListenerList) {
                    stateListener.onStateChange(videoPlayer, oldStateId, stateId, null);
                }
            });
        }
        lastStateId = curStateId;
        curStateId = stateId;
        // The array index is the id, so the array order must match the ids that states pass to
        // setState.
        setState(allStates[stateId]);
    }
}
