/*
 * Lifecycle owner for a data binding, driven by hand rather than by a fragment or activity.
 * onAppear moves it to RESUMED and attaches it to the binding; onDisappear drops it to STARTED and
 * detaches it. Bound LiveData is therefore observed only between those two calls.
 */
package com.huawei.feedskit.comments.widgets;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * Provide view lifecycle owner for a {@link ViewDataBinding}.
 *
 */
public class ViewLifecycleOwner implements LifecycleOwner {
    final ViewDataBinding binding;
    private LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    public ViewLifecycleOwner(ViewDataBinding binding) {
        // Starts at INITIALIZED, so nothing observing this owner is active before the first
        // onAppear.
        lifecycleRegistry.setCurrentState(Lifecycle.State.INITIALIZED);
        this.binding = binding;
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    /**
     * Drive owner to appear on screen
     */
    public void onAppear() {
        lifecycleRegistry.setCurrentState(Lifecycle.State.RESUMED);
        // The state is raised before attaching, so the binding receives an already-resumed owner.
        binding.setLifecycleOwner(this);
    }

    /**
     * Drive owner to disappear from screen
     */
    public void onDisappear() {
        lifecycleRegistry.setCurrentState(Lifecycle.State.STARTED);
        // Detaching stops the binding's LiveData observation even though the state stays at
        // STARTED.
        binding.setLifecycleOwner(null);
    }
}
