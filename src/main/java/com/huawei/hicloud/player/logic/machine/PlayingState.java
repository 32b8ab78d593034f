/*
 * Handles events in state 5, mapping event numbers to target state ids; events that would re-enter
 * this state are logged and ignored.
 */
package com.huawei.hicloud.player.logic.machine;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.player.logic.VideoPlayer;
import com.huawei.hicloud.state.StateContext;

public class PlayingState extends BaseVideoState {
    private static final String TAG = "PlayingState";

    public PlayingState(@NonNull VideoPlayer videoPlayer, int stateId) {
        super(videoPlayer);
    }

    @Override
    public void handleEvent(@NonNull StateContext stateContext, int event, @Nullable Object obj) {
        Logger.i(getName(), "handleEvent event:" + event);
        switch (event) {
            // Events 2 and 3 are what lead into Playing from Ready, Paused or BufferingPlaying, so
            // here they are only logged.
            case 2:
                Logger.i(getName(), "duplicate play event");
                break;
            case 3:
                Logger.i(getName(), "duplicate start playing event");
                break;
            // Event 4 drops back to BufferingPlaying (3), and event 5 moves to Paused (6).
            case 4:
                setState(stateContext, 3);
                break;
            case 5:
                setState(stateContext, 6);
                break;
            case 6:
                setState(stateContext, 7);
                break;
            // Event 8 is accepted only in this state and moves to Completed (8).
            case 8:
                setState(stateContext, 8);
                break;
            case 9:
                setState(stateContext, 9);
                break;
            case 10:
                setState(stateContext, 10);
                break;
            case 11:
                setState(stateContext, 0);
                break;
            default:
                Logger.e(TAG, "invalid event: " + event);
                break;
        }
    }

    @Override
    protected String getName() {
        return TAG;
    }
}
