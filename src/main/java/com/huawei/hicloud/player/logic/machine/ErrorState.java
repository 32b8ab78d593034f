/*
 * Handles events in state 10, which most other states enter on event 10.
 */
package com.huawei.hicloud.player.logic.machine;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.player.logic.VideoPlayer;
import com.huawei.hicloud.state.StateContext;

public class ErrorState extends BaseVideoState {
    private static final String TAG = "ErrorState";

    public ErrorState(@NonNull VideoPlayer videoPlayer, int stateId) {
        super(videoPlayer);
    }

    @Override
    public void handleEvent(@NonNull StateContext stateContext, int event, @Nullable Object obj) {
        Logger.i(getName(), "handleEvent event:" + event);
        switch (event) {
            // Only event 0 (to Preparing) and event 9 (to Released) leave this state; event 11,
            // which most states accept, is logged as invalid here.
            case 0:
                setState(stateContext, 1);
                break;
            case 9:
                setState(stateContext, 9);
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
