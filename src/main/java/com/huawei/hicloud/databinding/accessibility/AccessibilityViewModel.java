/*
 * Exposes whether accessibility is on through two observables: a MutableLiveData that keeps the
 * latest state for bindings, and a SingleLiveEvent for one-time reactions. Both are seeded from
 * AccessibilityUtil when the ViewModel is built. After that, a touch-exploration listener
 * registered on the system AccessibilityManager updates them. onCleared removes the same listener
 * instance, so the handler must stay in its field from construction until clearing.
 */
package com.huawei.hicloud.databinding.accessibility;

import android.app.Application;
import android.content.Context;
import android.view.accessibility.AccessibilityManager;

import androidx.annotation.NonNull;
import androidx.core.view.accessibility.AccessibilityManagerCompat;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.hicloud.databinding.SingleLiveEvent;
import com.huawei.hicloud.databinding.utils.AccessibilityUtil;

public class AccessibilityViewModel extends AndroidViewModel {

    public MutableLiveData<Boolean> isAccessibilityEnabled = new MutableLiveData<>();
    public SingleLiveEvent<Boolean> isAccessibilityEnabledSingle = new SingleLiveEvent<>();
    AccessibilityManagerCompat.TouchExplorationStateChangeListener touchExplorationHandler;
    /**
     * This can be null if the system returns no accessibility service. Both listener helpers
     * return early in that case.
     */
    private final AccessibilityManager manager;

    public AccessibilityViewModel(@NonNull Application application) {
        super(application);
        boolean enabled = AccessibilityUtil.isAccessibilityEnabled(application);
        // LiveData.setValue must be called on the main thread, so the ViewModel has to be created
        // there.
        isAccessibilityEnabled.setValue(enabled);
        isAccessibilityEnabledSingle.setValue(enabled);
        manager = (AccessibilityManager) getApplication().getSystemService(Context.ACCESSIBILITY_SERVICE);
        touchExplorationHandler = getTouchExplorationHandler();
        addAccessibilityListener(manager, touchExplorationHandler);
    }

    private void addAccessibilityListener(AccessibilityManager manager,
        AccessibilityManagerCompat.TouchExplorationStateChangeListener touchExplorationHandler) {
        if (manager == null) {
            return;
        }
        AccessibilityManagerCompat.addTouchExplorationStateChangeListener(manager, touchExplorationHandler);
    }

    private AccessibilityManagerCompat.TouchExplorationStateChangeListener getTouchExplorationHandler() {
        // The listener receives only the touch-exploration state. After construction, both values
        // follow that state rather than AccessibilityUtil's check.
        return enabled -> {
            isAccessibilityEnabled.setValue(enabled);
            isAccessibilityEnabledSingle.setValue(enabled);
        };
    }

    private void removeAccessibilityListener(AccessibilityManager manager,
        AccessibilityManagerCompat.TouchExplorationStateChangeListener touchExplorationHandler) {
        if (manager == null) {
            return;
        }
        AccessibilityManagerCompat.removeTouchExplorationStateChangeListener(manager, touchExplorationHandler);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        removeAccessibilityListener(manager, touchExplorationHandler);
    }
}
