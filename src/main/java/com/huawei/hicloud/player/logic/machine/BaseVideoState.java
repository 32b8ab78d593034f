/*
 * Common base for the player states, holding the VideoPlayer each state was built for so
 * subclasses can reach it.
 */
package com.huawei.hicloud.player.logic.machine;

import androidx.annotation.NonNull;

import com.huawei.hicloud.player.logic.VideoPlayer;
import com.huawei.hicloud.state.State;

public abstract class BaseVideoState extends State {
    @NonNull
    VideoPlayer videoPlayer;

    public BaseVideoState(@NonNull VideoPlayer videoPlayer) {
        this.videoPlayer = videoPlayer;
    }
}
