/*
 * Handles events in state 6, which Ready and Playing enter on event 5, mapping event numbers to
 * target state ids.
 */
package com.huawei.hicloud.player.logic.machine;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.player.logic.VideoPlayer;
import com.huawei.hicloud.state.StateContext;

public class PausedState extends BaseVideoState {
    private static final String TAG = "PauseState";

    public PausedState(@NonNull VideoPlayer videoPlayer, int stateId) {
        super(videoPlayer);
    }

    @Override
    public void handleEvent(@NonNull StateContext stateContext, int event, @Nullable Object obj) {
        Logger.i(getName(), "handleEvent event:" + event);
        switch (event) {
            // Event 2 goes straight to Playing (5), whereas BufferingPaused sends the same event
            // to BufferingPlaying.
            case 2:
                setState(stateContext, 5);
                break;
            // Event 6 leads to Suspended (7); SuspendedState can later return to Paused based on
            // the LAST_STATE_ID in its resume bundle.
            case 6:
                setState(stateContext, 7);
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
