/*
 * Keeps the runnables to run when a web view load times out, and runs all of them in the order
 * added when onTimeout is called; the view argument is not passed to them.
 */
package com.huawei.feedskit.hybrid;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.huawei.hisurf.webview.WebView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementation of Timeout event.
 *
 */
public class HybridWebViewTimeoutImpl implements HybridWebViewTimeoutListener {
    @NonNull
    private final List<Runnable> timeoutTaskList = new ArrayList<>();

    /**
     * True only when the view's context is itself an Activity; a view built on an application or
     * wrapped context gives false.
     */
    public static boolean isAttached(@NonNull WebView view) {
        return view.getContext() instanceof Activity;
    }

    @Override
    public HybridWebViewTimeoutListener addTask(@NonNull Runnable task) {
        // A task already in the list, compared by equals, is not added again; returning this
        // allows chained calls.
        if (timeoutTaskList.contains(task)) {
            return this;
        }

        timeoutTaskList.add(task);
        return this;
    }

    @Override
    public void onTimeout(@NonNull WebView view) {
        timeoutTaskList.forEach(Runnable::run);
    }
}
