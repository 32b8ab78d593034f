/*
 * Handles events once the player is in state 8, which only PlayingState enters, on event 8.
 */
package com.huawei.hicloud.player.logic.machine;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.player.logic.VideoPlayer;
import com.huawei.hicloud.state.StateContext;

public class CompletedState extends BaseVideoState {
    private static final String TAG = "CompletedState";

    public CompletedState(@NonNull VideoPlayer videoPlayer, int stateId) {
        super(videoPlayer);
    }

    @Override
    public void handleEvent(@NonNull StateContext stateContext, int event, @Nullable Object obj) {
        Logger.i(getName(), "handleEvent event:" + event);
        switch (event) {
            // Event 0 starts over from Preparing (1), the same move InitState and ErrorState make
            // on event 0; event 11 instead returns to Init without preparing.
            case 0:
                setState(stateContext, 1);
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
