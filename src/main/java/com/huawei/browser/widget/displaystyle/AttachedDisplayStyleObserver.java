package com.huawei.browser.widget.displaystyle;

import android.view.View;

import androidx.annotation.Nullable;

/**
 * Listens to the possible {@link DisplayStyleConfig.DisplayStyle} layout changes to only trigger
 * a callback when the view is attached to a container.
 */
public class AttachedDisplayStyleObserver
        implements DisplayStyleObserver, View.OnAttachStateChangeListener {
    private final DisplayStyleObserver observer;

    private boolean attached;

    @Nullable private DisplayStyleConfig.DisplayStyle notifiedStyle;

    @Nullable private DisplayStyleConfig.DisplayStyle currentStyle;

    public AttachedDisplayStyleObserver(
            View view, DisplayStyleConfig config, DisplayStyleObserver observer) {
        this.observer = observer;
        // Seeded from whether the view already has a parent, because the attach callback only
        // fires on later transitions, not for a view attached before this listener is added.
        attached = view.getParent() != null;

        view.addOnAttachStateChangeListener(this);
        config.addObserver(this);
    }

    // DisplayStyleObserver implementation.

    @Override
    public void onDisplayStyleChanged(
            DisplayStyleConfig.DisplayStyle newDisplayStyle) {
        currentStyle = newDisplayStyle;

        if (!attached) {
            return;
        }

        // An unchanged style is not delivered twice, e.g. after a detach and reattach with no
        // style change in between.
        if (notifiedStyle != null && newDisplayStyle.equals(notifiedStyle)) {
            return;
        }

        // If the view is already attached, then inform the observer of the new style.
        notifiedStyle = currentStyle;
        observer.onDisplayStyleChanged(notifiedStyle);
    }

    // View.OnAttachStateChangeListener implementation.

    @Override
    public void onViewAttachedToWindow(View view) {
        attached = true;

        // Might not have gotten notified of the display style.
        if (currentStyle != null) {
            onDisplayStyleChanged(currentStyle);
        }
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        // While detached, new styles are only kept in currentStyle and are delivered on the next
        // attach.
        attached = false;
    }
}
