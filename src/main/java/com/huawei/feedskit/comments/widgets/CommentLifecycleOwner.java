/*
 * Gives a data binding a lifecycle it can observe while the comment view is shown. The owner
 * starts at INITIALIZED. On appear it moves to RESUMED and attaches itself to the binding. On
 * disappear it drops back to STARTED and detaches from the binding.
 */
package com.huawei.feedskit.comments.widgets;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public class CommentLifecycleOwner implements LifecycleOwner {
    private LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    final ViewDataBinding dataBinding;

    public CommentLifecycleOwner(ViewDataBinding dataBinding) {
        lifecycleRegistry.setCurrentState(Lifecycle.State.INITIALIZED);
        this.dataBinding = dataBinding;
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    /**
     * Called when the Comment view popup.
     */
    public void onAppear() {
        // The state is raised before the binding is handed this owner, so the owner is already
        // resumed when the binding starts observing through it.
        lifecycleRegistry.setCurrentState(Lifecycle.State.RESUMED);
        dataBinding.setLifecycleOwner(this);
    }

    /**
     * Called when the Comment view closed.
     */
    public void onDisappear() {
        lifecycleRegistry.setCurrentState(Lifecycle.State.STARTED);
        dataBinding.setLifecycleOwner(null);
    }
}
