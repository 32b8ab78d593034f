/*
 * Adapts one shared Listener to View clicks. Each instance holds a fixed position and passes it
 * along with the clicked view, so a single listener can tell many click sources apart.
 */
package com.huawei.litefeedskit.generated.callback;

import android.view.View;

public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener listener;
    final int position;

    public OnClickListener(Listener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.listener._internalCallbackOnClick(this.position, view);
    }

    public interface Listener {
        void _internalCallbackOnClick(int position, View view);
    }
}
