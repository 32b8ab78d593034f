/*
 * Static factory for Transition instances; fadeFromRemote returns a new object on each call.
 */
package com.huawei.hicloud.imageloader.transitions;

import android.graphics.drawable.Drawable;

public final class TransitionFacade {
    public static Transition<Drawable> fadeFromRemote() {
        return new FadeFromRemoteTransition();
    }
}
