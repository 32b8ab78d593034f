/*
 * A view model that exposes whether accessibility is on as observable state for bindings. It is
 * seeded from AccessibilityUtil when created, and later values come from the system's
 * touch-exploration state changes. Each change is written to both the ordinary LiveData and the
 * single-event holder, so both always carry the same value. The listener is registered in the
 * constructor and unregistered in onCleared.
 */
package com.huawei.hicloud.widget.databinding.accessibility;

import android.app.Application;
import android.content.Context;
import android.view.accessibility.AccessibilityManager;

import androidx.annotation.NonNull;
import androidx.core.view.accessibility.AccessibilityManagerCompat;
import androidx.core.view.accessibility.AccessibilityManagerCompat.TouchExplorationStateChangeListener;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.hicloud.widget.databinding.SingleLiveEvent;
import com.huawei.hicloud.widget.databinding.utils.AccessibilityUtil;

public class AccessibilityViewModel extends AndroidViewModel {
    public MutableLiveData<Boolean> isAccessibilityEnabled = new MutableLiveData<>();
    public SingleLiveEvent<Boolean> isAccessibilityEnabledSingle = new SingleLiveEvent<>();
    /**
     * When the system service is unavailable this is null, so no listener is registered and the
     * two values keep their initial state.
     */
    private final AccessibilityManager manager;

    /**
     * Stored so that the same listener instance can be passed to removal in onCleared; a new
     * instance would not match the registered one.
     */
    TouchExplorationStateChangeListener touchExplorationHandler;

    public AccessibilityViewModel(@NonNull Application application) {
        super(application);
        final boolean initialValue = AccessibilityUtil.isAccessibilityEnabled(application);
        isAccessibilityEnabled.setValue(initialValue);
        isAccessibilityEnabledSingle.setValue(initialValue);
        manager = (AccessibilityManager) getApplication().getSystemService(Context.ACCESSIBILITY_SERVICE);
        touchExplorationHandler = getTouchExplorationHandler();

        addAccessibilityListener(manager, touchExplorationHandler);
    }

    private void addAccessibilityListener(AccessibilityManager manager, TouchExplorationStateChangeListener listener) {
        if (manager == null) {
            return;
        }
        AccessibilityManagerCompat.addTouchExplorationStateChangeListener(manager, listener);
    }

    private TouchExplorationStateChangeListener getTouchExplorationHandler() {
        return new TouchExplorationStateChangeListener() {
            @Override
            public void onTouchExplorationStateChanged(boolean enabled) {
                // LiveData's setValue must be called on the main thread, so this relies on the
                // callback arriving there.
                isAccessibilityEnabled.setValue(enabled);
                isAccessibilityEnabledSingle.setValue(enabled);
            }
        };
    }

    private void removeAccessibilityListener(AccessibilityManager manager, TouchExplorationStateChangeListener listener) {
        if (manager == null) { return; }
        AccessibilityManagerCompat.removeTouchExplorationStateChangeListener(manager, listener);
    }

    @Override
    protected void onCleared() {
        super.onCleared();

        // Unregistering here stops the system service from keeping this view model alive through
        // the listener after it is cleared.
        removeAccessibilityListener(manager, touchExplorationHandler);
    }
}
