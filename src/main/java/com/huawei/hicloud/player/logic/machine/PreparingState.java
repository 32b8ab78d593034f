/*
 * Handles events in state 1, which Init, Completed and Error enter on event 0, and picks the first
 * post-preparation state.
 */
package com.huawei.hicloud.player.logic.machine;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.player.logic.VideoPlayer;
import com.huawei.hicloud.state.StateContext;

public class PreparingState extends BaseVideoState {
    private static final String TAG = "PreparingState";

    public PreparingState(@NonNull VideoPlayer videoPlayer, int stateId) {
        super(videoPlayer);
    }

    @Override
    public void handleEvent(@NonNull StateContext stateContext, int event, @Nullable Object obj) {
        Logger.i(getName(), "handleEvent event:" + event);
        switch (event) {
            // Event 1 ends preparation in Ready (2), where the player waits for event 2, 3 or 5.
            case 1:
                setState(stateContext, 2);
                break;
            // Events 2 and 5 skip Ready and go to the buffering states, playing (3) or paused (4).
            case 2:
                setState(stateContext, 3);
                break;
            case 5:
                setState(stateContext, 4);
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
