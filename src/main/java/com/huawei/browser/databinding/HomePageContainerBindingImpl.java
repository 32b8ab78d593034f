/*
 * Shows or hides the home page container and restyles it for night mode, driven by two LiveData
 * values taken from two view models. The setters and LiveData callbacks only OR bits into
 * mDirtyFlags and request a rebind; executeBindings then consumes the bits and runs the visibility
 * path, the night-mode path, or both. The bits are 0x1 for a homePageVisible value change, 0x2 for
 * an inNightMode value change, 0x4 for a new main view model, 0x8 for a new main menu view model
 * and 0x10 for full invalidation.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.viewmodel.MainMenuViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;

public class HomePageContainerBindingImpl extends HomePageContainerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with all bits set, and the constructor's invalidateAll narrows it to 0x10.
     */
    private long mDirtyFlags = -1;

    public HomePageContainerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There is a single view slot: the root FrameLayout, which is also the container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    /**
     * Slot 0 callback for homePageVisible; only fieldId 0, a value change, marks bit 0x1.
     */
    private boolean onMainViewModelVisibleChanged(MutableLiveData<Boolean> mainViewModelVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 callback for inNightMode; only fieldId 0 marks bit 0x2.
     */
    private boolean onMainMenuNightModeChanged(MutableLiveData<Boolean> MainMenuViewModelInNightMode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MainViewModel mainViewModel = mMainViewModel;
        MainMenuViewModel mainMenuViewModel = mMainMenuViewModel;

        Boolean mainViewModelVisibility = null;
        // 0x15 is 0x1|0x4|0x10, so visibility is recomputed when its LiveData fires, when the main
        // view model is replaced, or on full invalidation.
        long mainViewModelVisibleChangedFlag = dirtyFlags & 0x15L;
        LiveData<Boolean> mainViewModelHomePageVisible = null;

        if (mainViewModelVisibleChangedFlag != 0) {
            if (mainViewModel != null) {
                // read mainViewModel.homePageVisible
                mainViewModelHomePageVisible = mainViewModel.homePageVisible;
            }
            // Moves slot 0 to the current LiveData; with no main view model, null is registered
            // and the visibility value stays null.
            updateLiveDataRegistration(0, mainViewModelHomePageVisible);

            if (mainViewModelHomePageVisible != null) {
                // read mainViewModel.homePageVisible.getValue()
                mainViewModelVisibility = mainViewModelHomePageVisible.getValue();
            }
        }
        // 0x1a is 0x2|0x8|0x10. The night-mode path is independent of the visibility path, so a
        // visibility change (0x1) alone leaves the styling untouched.
        boolean mainMenuNightModeChangedFlag = (dirtyFlags & 0x1aL) != 0;
        Boolean mainMenuModelInNightMode = null;
        LiveData<Boolean> mainMenuViewModelInNightMode = null;

        if (mainMenuNightModeChangedFlag) {
            if (mainMenuViewModel != null) {
                // read mainMenuViewModel.inNightMode
                mainMenuViewModelInNightMode = mainMenuViewModel.inNightMode;
            }
            // Slot 1 follows the current main menu view model's inNightMode, so replacing that
            // view model moves the observation to the new LiveData.
            updateLiveDataRegistration(1, mainMenuViewModelInNightMode);

            if (mainMenuViewModelInNightMode != null) {
                // read mainMenuViewModel.inNightMode.getValue()
                mainMenuModelInNightMode = mainMenuViewModelInNightMode.getValue();
            }
        }
        // batch finished
        if (mainViewModelVisibleChangedFlag != 0) {
            // Runs only under the visibility mask, so a night-mode-only change leaves the
            // container's visibility as it was.
            CommonBindingAdapters.setInvisibleUnless(this.homePageContainer, mainViewModelVisibility);
        }
        if (mainMenuNightModeChangedFlag) {
            BrowserBindingAdapters.setViewNightModeLayout(this.homePageContainer, 0, 0, null, null, null,
                    mainMenuModelInNightMode, null, null, null, null,
                    null, null, null, null, null,
                    null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is in both masks, so both paths run.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the updateLiveDataRegistration calls: 0 for visibility and 1 for
        // night mode.
        switch (localFieldId) {
            case 0:
                return onMainViewModelVisibleChanged((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onMainMenuNightModeChanged((MutableLiveData<Boolean>) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.mainViewModel == variableId) {
            setMainViewModel((com.huawei.browser.viewmodel.MainViewModel) variable);
        } else if (BR.mainMenuViewModel == variableId) {
            setMainMenuViewModel((com.huawei.browser.viewmodel.MainMenuViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMainViewModel(@Nullable com.huawei.browser.viewmodel.MainViewModel MainViewModel) {
        this.mMainViewModel = MainViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.mainViewModel);
        super.requestRebind();
    }

    @Override
    public void setMainMenuViewModel(@Nullable com.huawei.browser.viewmodel.MainMenuViewModel MainMenuViewModel) {
        this.mMainMenuViewModel = MainMenuViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.mainMenuViewModel);
        super.requestRebind();
    }

    //--- end of override methods ----------------------

    private HomePageContainerBindingImpl(
        DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // The 2 is the count of observed local slots, 0 and 1.
        super(
            bindingComponent, root, 2,
            (FrameLayout) bindings[0]);
        this.homePageContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
