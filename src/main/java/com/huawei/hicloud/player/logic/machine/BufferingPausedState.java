/*
 * Handles events while the player is in state 4 of PlayerStateMachine's table, mapping each
 * accepted event number to a target state id and logging any other event as invalid.
 */
package com.huawei.hicloud.player.logic.machine;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.player.logic.VideoPlayer;
import com.huawei.hicloud.state.StateContext;

public class BufferingPausedState extends BaseVideoState {
    private static final String TAG = "BufferingPaused";

    public BufferingPausedState(@NonNull VideoPlayer videoPlayer, int stateId) {
        super(videoPlayer);
    }

    @Override
    public void handleEvent(@NonNull StateContext stateContext, int event, @Nullable Object obj) {
        Logger.i(getName(), "handleEvent event:" + event);
        switch (event) {
            // Event 2 resumes into BufferingPlaying (3), not Playing, so the player reaches
            // Playing only through BufferingPlaying's event 3.
            case 2:
                setState(stateContext, 3);
                break;
            case 6:
                setState(stateContext, 7);
                break;
            // Event 9 goes to Released, 10 goes to Error, and 11 goes back to Init (0).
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
