/*
 * Handles state 7, which Playing, Paused and both buffering states enter on event 6. On event 7 it
 * decides whether to come back as Playing or Paused. That choice reads an optional Bundle passed
 * as the event object, preferring an explicit RESUME_PLAY value over the saved LAST_STATE_ID.
 */
package com.huawei.hicloud.player.logic.machine;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.player.logic.VideoPlayer;
import com.huawei.hicloud.state.StateContext;

public class SuspendedState extends BaseVideoState {
    private static final String TAG = "SuspendState";

    public SuspendedState(@NonNull VideoPlayer videoPlayer, int stateId) {
        super(videoPlayer);
    }

    @Override
    public void handleEvent(@NonNull StateContext stateContext, int event, @Nullable Object obj) {
        Logger.i(getName(), "handleEvent event:" + event);
        switch (event) {
            // Event 3 always resumes in Playing (5), ignoring any saved state.
            case 3:
                setState(stateContext, 5);
                break;
            case 7:
                // The event object must be a Bundle or null; any other type throws
                // ClassCastException on this cast.
                Bundle data = (Bundle) obj;
                if (data == null) {
                    Logger.w(getName(), "bundleExtra is null");
                    // With no bundle, the state falls back to Playing (5) after a warning.
                    setState(stateContext, 5);
                } else {
                    // An explicit RESUME_PLAY wins: 0 gives Playing (5), and any other stored
                    // value, for example 1, gives Paused (6).
                    int resumePlay = data.getInt("RESUME_PLAY", -1);
                    if (resumePlay == -1) {
                        // Without RESUME_PLAY, the saved state id decides: LAST_STATE_ID 3 or 5
                        // gives Playing, 4 or 6 gives Paused. A missing key reads as 0 and maps to
                        // -1, so neither branch runs and the state stays Suspended.
                        int lastPlayState = getLastPlayState(data.getInt("LAST_STATE_ID", 0));
                        if (lastPlayState == 0) {
                            setState(stateContext, 5);
                        } else if (lastPlayState == 1) {
                            setState(stateContext, 6);
                        }
                    } else if (resumePlay == 0) {
                        setState(stateContext, 5);
                    } else {
                        setState(stateContext, 6);
                    }
                }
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

    // 0: was playing, 1: was paused, -1: neither
    private int getLastPlayState(int lastState) {
        // Ids 3 and 5 are BufferingPlaying and Playing, and 4 and 6 are BufferingPaused and
        // Paused, per PlayerStateMachine's table.
        switch (lastState) {
            case 3:
            case 5:
                return 0;
            case 4:
            case 6:
                return 1;
            default:
                return -1;
        }
    }

    @Override
    protected String getName() {
        return TAG;
    }
}
