/*
 * Final state, id 9: every other state maps event 9 here, and this handler only logs each event as
 * invalid without requesting another state, so no event leads out of it.
 */
package com.huawei.hicloud.player.logic.machine;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.player.logic.VideoPlayer;
import com.huawei.hicloud.state.StateContext;

public class ReleasedState extends BaseVideoState {
    private static final String TAG = "ReleasedState";

    public ReleasedState(@NonNull VideoPlayer videoPlayer, int stateId) {
        super(videoPlayer);
    }

    @Override
    public void handleEvent(@NonNull StateContext stateContext, int event, @Nullable Object obj) {
        Logger.e(TAG, "invalid event: " + event);
    }

    @Override
    protected String getName() {
        return TAG;
    }
}
