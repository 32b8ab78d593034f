/*
 * Keeps the full-screen state reported through the setIsInFullscreen hook in one static flag, so
 * code without a manager instance can ask whether a video is shown full screen.
 */
package com.huawei.feedskit.webview.internal.fullscreen;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.log.Logger;

public class DefaultFullScreenManager extends FullScreenManager {
    private static final String TAG = "DefaultFullScreenManager";
    /**
     * Static, so every instance shares it: the latest show or hide from any manager decides the
     * value.
     */
    private static boolean sIsInFullscreen;

    public DefaultFullScreenManager(@NonNull Activity activity,
                                    @Nullable FullScreenListener listener,
                                    @Nullable Config config) {
        super(activity, listener, config);
    }

    /**
     * whether in fullscreen or not.
     *
     * @return whether in fullscreen or not.
     */
    public static boolean isInFullScreen() {
        Logger.i(TAG, "isInFullScreen: " + sIsInFullscreen);
        return sIsInFullscreen;
    }

    @Override
    protected void setIsInFullscreen(boolean isInFullscreen) {
        DefaultFullScreenManager.sIsInFullscreen = isInFullscreen;
    }
}
