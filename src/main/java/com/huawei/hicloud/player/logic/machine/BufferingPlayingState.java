/*
 * Handles events in state 3, where playback is wanted but still buffering, mapping event numbers
 * to target state ids and logging unknown events as invalid.
 */
package com.huawei.hicloud.player.logic.machine;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.player.logic.VideoPlayer;
import com.huawei.hicloud.state.StateContext;

public class BufferingPlayingState extends BaseVideoState {
    private static final String TAG = "BufferingPlaying";

    public BufferingPlayingState(@NonNull VideoPlayer videoPlayer, int stateId) {
        super(videoPlayer);
    }

    @Override
    public void handleEvent(@NonNull StateContext stateContext, int event, @Nullable Object obj) {
        Logger.i(getName(), "handleEvent event:" + event);
        switch (event) {
            // Event 3 ends buffering and moves to Playing (5).
            case 3:
                setState(stateContext, 5);
                break;
            // Event 4 is what brings Playing here, so a second event 4 while already here is only
            // logged and the state is kept.
            case 4: {
                Logger.i(getName(), "duplicate loading update event");
                break;
            }
            // Event 5 keeps buffering but switches to the paused variant (4); BufferingPaused's
            // event 2 leads back here.
            case 5:
                setState(stateContext, 4);
                break;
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
