/*
 * Binds a root LinearLayout that includes a pager-container layout, and sets that container's
 * bottom margin from the LiveData of two view models. Setters and LiveData change callbacks OR
 * bits into mDirtyFlags and request a rebind. executeBindings then takes and clears those bits
 * under the lock, reads the keyboard, multi-window and web-view margin values, and applies the
 * margin. The included binding shares this binding's lifecycle owner, invalidation and
 * pending-binding check, and its own bindings run after the margin is set.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.viewmodel.CustomTabPagerViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.litefeedskit.databinding.LiteUiSdkCustomTabPagerContainerBinding;

public class CustomTabPagerBindingImpl extends ActivityCustomTabPagerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Bit set of pending work: 0x1, 0x2 and 0x4 mark changes to the keyboard, margin and
     * multi-window LiveData, 0x8 marks the included binding, 0x10 and 0x20 mark the two view-model
     * setters, and 0x40 marks a full invalidation. executeBindings adds 0x80 to 0x400 to its local
     * copy to record which branches it took.
     */
    private long mDirtyFlags = -1L;

    static {
        // The root at position 0 includes the pager-container layout, which mapBindings places at
        // bindings index 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0,
            new String[]{"lite_ui_sdk_custom_tab_pager_container"}, new int[]{1},
            new int[]{R.layout.lite_ui_sdk_custom_tab_pager_container});
        sViewsWithIds = null;
    }

    public CustomTabPagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the length of the bindings array: the root at index 0 and the included container at
        // index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private CustomTabPagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of local observable ids, 0 to 3, that onFieldChange handles.
        super(bindingComponent, root, 4 , (LiteUiSdkCustomTabPagerContainerBinding) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.pagerContainer);
        setRootTag(root);
        // Leaves only bit 0x40 set, so the first executeBindings computes every value.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags in one locked step, so a change that arrives during this
        // pass sets fresh bits and is picked up by a later rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isKeyBoardShow = false;
        float webViewBottomMargin = 0;
        float bottomMargin = 0;
        CustomTabPagerViewModel mainViewModel = this.mMainViewModel;
        UiChangeViewModel uiChangeViewModel = this.mUiChangeViewModel;
        LiveData<Boolean> uiChangeViewModelIsKeyBoardShown = null;
        boolean uiChangeViewModelIsKeyBoardShownGet = false;
        LiveData<Float> mainViewModelWebViewBottomMargin = null;
        Float mainViewModelWebViewBottomMarginGet = null;
        LiveData<Boolean> uiChangeViewModelIsMultiWindowMode = null;
        boolean notMultiWindowMode = false;

        // The 0x77 mask covers every input of the margin: the three LiveData bits, the two setter
        // bits and the full-invalidation bit. It leaves out 0x8.
        if ((dirtyFlags & 0x77L) != 0) {
            if (uiChangeViewModel != null) {
                // read uiChangeViewModel.isKeyBoardShown
                uiChangeViewModelIsKeyBoardShown = uiChangeViewModel.isKeyBoardShown;
            }
            // Observes the keyboard LiveData under local id 0; when the view model is null, null
            // is passed.
            updateLiveDataRegistration(0, uiChangeViewModelIsKeyBoardShown);

            // read ViewDataBinding.safeUnbox(uiChangeViewModel.isKeyBoardShown.getValue())
            uiChangeViewModelIsKeyBoardShownGet = ViewDataBinding.safeUnbox(
                uiChangeViewModelIsKeyBoardShown != null ? uiChangeViewModelIsKeyBoardShown.getValue() : null);
            // Marks the branch taken: 0x100 when the keyboard is shown, 0x80 when it is hidden.
            // Only 0x100 leads to reading multi-window mode.
            if ((dirtyFlags & 0x77L) != 0) {
                if (uiChangeViewModelIsKeyBoardShownGet) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
        }
        // Multi-window state is read and observed only while the keyboard is shown. Otherwise
        // notMultiWindowMode stays false and the registration under id 2 is left as it was.
        if ((dirtyFlags & 0x100L) != 0) {
            if (uiChangeViewModel != null) {
                // read uiChangeViewModel.isMultiWindowMode
                uiChangeViewModelIsMultiWindowMode = uiChangeViewModel.isMultiWindowMode;
            }
            updateLiveDataRegistration(2, uiChangeViewModelIsMultiWindowMode);

            // read !ViewDataBinding.safeUnbox(uiChangeViewModel.isMultiWindowMode.getValue())
            notMultiWindowMode = !ViewDataBinding.safeUnbox(
                uiChangeViewModelIsMultiWindowMode != null ? uiChangeViewModelIsMultiWindowMode.getValue() : null);
        }

        if ((dirtyFlags & 0x77L) != 0) {
            // keyboard shown while not in multi-window mode
            if (uiChangeViewModelIsKeyBoardShownGet) {
                isKeyBoardShow = notMultiWindowMode;
            }
            // 0x400 when the keyboard counts as shown and 0x200 otherwise; only 0x400 reads the
            // web-view margin.
            if ((dirtyFlags & 0x77L) != 0) {
                if (isKeyBoardShow) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
        }

        // The margin LiveData is observed under id 1 only while the keyboard counts as shown. A
        // null Float unboxes to 0.
        if ((dirtyFlags & 0x400L) != 0) {
            if (mainViewModel != null) {
                // read mainViewModel.webViewBottomMargin
                mainViewModelWebViewBottomMargin = mainViewModel.webViewBottomMargin;
            }
            updateLiveDataRegistration(1, mainViewModelWebViewBottomMargin);

            if (mainViewModelWebViewBottomMargin != null) {
                // read mainViewModel.webViewBottomMargin.getValue()
                mainViewModelWebViewBottomMarginGet = mainViewModelWebViewBottomMargin.getValue();
            }

            // read ViewDataBinding.safeUnbox(mainViewModel.webViewBottomMargin.getValue())
            webViewBottomMargin = ViewDataBinding.safeUnbox(mainViewModelWebViewBottomMarginGet);
        }

        if ((dirtyFlags & 0x77L) != 0) {
            // Example: keyboard shown, not in multi-window mode, margin 48f gives 48. Keyboard
            // shown in multi-window mode, or keyboard hidden, gives the cs_0_dp dimension instead.
            bottomMargin = !isKeyBoardShow
                ? getRoot().getResources().getDimension(R.dimen.cs_0_dp) : webViewBottomMargin;
        }
        if ((dirtyFlags & 0x77L) != 0) {
            CommonBindingAdapters.setLayoutMarginBottom(this.pagerContainer.getRoot(), (bottomMargin));
        }
        // Runs the included binding's pending work after its root margin has been updated.
        executeBindingsOn(pagerContainer);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts as pending here.
        if (pagerContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Replaces the flags rather than ORing them in. Bit 0x40 alone is inside the 0x77
                // mask, so every value is recomputed.
                mDirtyFlags = 0x40L;
        }
        // Invalidates the included binding as well, so both rebind together.
        pagerContainer.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the registrations made in executeBindings: 0 is the keyboard, 1 the
        // web-view margin, 2 multi-window mode, and 3 the included binding. The method returns
        // true only when a dirty bit was set.
        switch (localFieldId) {
            case 0 :
                return onChangeUiChangeViewModelIsKeyBoardShown((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeMainViewModelWebViewBottomMargin((MutableLiveData<Float>) object, fieldId);
            case 2 :
                return onChangeUiChangeViewModelIsMultiWindowMode((MutableLiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangePagerContainer((LiteUiSdkCustomTabPagerContainerBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeUiChangeViewModelIsKeyBoardShown(MutableLiveData<Boolean> UiChangeViewModelIsKeyBoardShown, int fieldId) {
        // Only fieldId 0 marks the binding dirty; any other id returns false and changes nothing.
        // The three handlers below follow the same pattern with their own bits.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeMainViewModelWebViewBottomMargin(MutableLiveData<Float> MainViewModelWebViewBottomMargin, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeUiChangeViewModelIsMultiWindowMode(MutableLiveData<Boolean> UiChangeViewModelIsMultiWindowMode, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangePagerContainer(LiteUiSdkCustomTabPagerContainerBinding PagerContainer, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        // Bit 0x8 lies outside the 0x77 mask, so it makes hasPendingBindings true
                        // without recomputing the margin.
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the included binding's LiveData observers follow the same
        // lifecycle.
        pagerContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for any id other than the two view-model variables, leaving all state
        // unchanged.
        if (BR.mainViewModel == variableId) {
            setMainViewModel((CustomTabPagerViewModel) variable);
        }
        else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMainViewModel(@Nullable CustomTabPagerViewModel MainViewModel) {
        // Bit 0x10 is inside the 0x77 mask, so the next pass reads and re-observes this model's
        // margin LiveData when the keyboard condition holds.
        this.mMainViewModel = MainViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.mainViewModel);
        super.requestRebind();
    }
    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        // Bit 0x20 is inside the 0x77 mask, so the next pass re-reads and re-observes both of this
        // model's LiveData fields.
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }
}
