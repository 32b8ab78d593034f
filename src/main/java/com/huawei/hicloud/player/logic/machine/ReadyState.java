/*
 * Handles events in state 2, which Preparing enters on event 1, moving to Playing or Paused when
 * told to.
 */
package com.huawei.hicloud.player.logic.machine;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.player.logic.VideoPlayer;
import com.huawei.hicloud.state.StateContext;

public class ReadyState extends BaseVideoState {
    private static final String TAG = "ReadyState";

    public ReadyState(@NonNull VideoPlayer videoPlayer, int stateId) {
        super(videoPlayer);
    }

    @Override
    public void handleEvent(@NonNull StateContext stateContext, int event, @Nullable Object obj) {
        Logger.i(getName(), "handleEvent event:" + event);
        switch (event) {
            // Events 2 and 3 share one branch: both start Playing (5).
            case 2:
            case 3:
                setState(stateContext, 5);
                break;
            // Event 5 goes to Paused (6) without playing first.
            case 5:
                setState(stateContext, 6);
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
