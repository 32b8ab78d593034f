/*
 * Process-wide registry that sends exposure begin and end events to registered ExposeListener
 * objects. It also holds the latest behavior and page mode strings for them to read. Listeners sit
 * in a plain list in registration order, with no locking. The add and remove methods are marked
 * @UiThread, and a listener should not add or remove listeners while a notify loop is running over
 * the list.
 */
package com.huawei.browser.shortcut;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.huawei.browser.widget.shortcut.ExposeListener;

import java.util.ArrayList;
import java.util.List;

public class ExposeManager {
    @Nullable
    private static volatile ExposeManager instance;

    @NonNull
    private final List<ExposeListener> listeners = new ArrayList<>();

    @Nullable
    private String behavior;

    @Nullable
    private String pageMode;

    /**
     * Double-checked locking: the volatile field lets later calls skip the lock once the instance
     * exists, and the second check inside the lock stops two threads from each creating an
     * instance.
     */
    public static ExposeManager getInstance() {
        if (instance == null) {
            synchronized (ExposeManager.class) {
                if (instance == null) {
                    instance = new ExposeManager();
                }
            }
        }
        return instance;
    }

    @UiThread
    public void addListener(@NonNull ExposeListener listener) {
        listeners.add(listener);
    }

    @UiThread
    public void removeListener(@NonNull ExposeListener listener) {
        listeners.remove(listener);
    }

    public void notifyBeginExpose() {
        for (ExposeListener listener : listeners) {
            if (listener != null) {
                listener.onBeginExpose();
            }
        }
    }

    public void notifyEndExpose() {
        for (ExposeListener listener : listeners) {
            if (listener != null) {
                listener.onEndExpose();
            }
        }
    }

    @Nullable
    public String getBehavior() {
        return behavior;
    }

    @Nullable
    public String getPageMode() {
        return pageMode;
    }

    /**
     * Both values are replaced together, and nulls are stored as given.
     */
    public void setExposeInfo(String behavior, String pageMode) {
        this.behavior = behavior;
        this.pageMode = pageMode;
    }
}
