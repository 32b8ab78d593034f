/*
 * Binds the parent-control splash layout to two view models. Pad-facade, multi-window and
 * expanded-fold LiveData flags from the UI-state view model set root and content padding, content
 * gravity and icon visibility. The splash view model's size LiveData sets the icon's width and
 * height. Setters and LiveData callbacks only OR bits into dirtyFlags under the object lock and
 * request a rebind; executeBindings later snapshots and clears those bits and recomputes only the
 * view groups whose mask intersects them. An included button layout is kept as a nested binding
 * that follows this one for invalidation, pending checks, lifecycle owner and execution, and its
 * button clicks come back here and go to the view model.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.viewmodel.ParentControlSplashViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;

public class ParentControlSplashActivityBindingImpl extends ParentControlSplashActivityBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    @Nullable
    private final View.OnClickListener clickListener;
    @NonNull
    private final ConstraintLayout constraintLayout;
    @NonNull
    private final ImageView iconView;
    @NonNull
    private final LinearLayout contentLayout;
    /**
     * Bit meanings: 0x1 pad facade, 0x2 multi-window, 0x4 fold-screen expand, 0x8 icon size
     * LiveData changed; 0x10 and 0x20 mark a new UI-state or splash view model; 0x40 is a full
     * invalidation and is part of every mask checked in executeBindings. The -1 start value is
     * replaced by 0x40 when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1;
    @Nullable
    private final ParentControlSplashButtonActivityBinding splashButtonBinding;

    static {
        // Six views are mapped: index 3 is the container that holds the included button layout,
        // whose binding lands at index 5, and index 4 is the content text, found by id through
        // viewIdMap.
        includedLayouts = new IncludedLayouts(6);
        includedLayouts
                .setIncludes(3, new String[] {"parent_control_splash_button_activity"}, new int[] {5}, new int[] {R.layout.parent_control_splash_button_activity});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.youth_content_text, 4);
    }

    public ParentControlSplashActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
    }

    private ParentControlSplashActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of LiveData observer slots; slot ids 0-3 match the cases in
        // onFieldChange and the first argument of each updateLiveDataRegistration call.
        super(bindingComponent, root, 4, (LinearLayout) bindings[3], (View) bindings[4]);
        constraintLayout = (ConstraintLayout) bindings[0];
        constraintLayout.setTag(null);
        iconView = (ImageView) bindings[1];
        iconView.setTag(null);
        contentLayout = (LinearLayout) bindings[2];
        contentLayout.setTag(null);
        splashButtonBinding = (ParentControlSplashButtonActivityBinding) bindings[5];
        setContainedBinding(splashButtonBinding);
        splashButtons.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing is enough because 0x40 alone selects every update
            // block; the included binding is invalidated too, so a full rebind also refreshes the
            // buttons.
            dirtyFlags = 0x40L;
        }
        splashButtonBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included button layout counts as well, so callers waiting on this
        // binding also wait for the buttons.
        if (splashButtonBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((ParentControlSplashViewModel) variable);
        } else {
            // Unknown variable ids return false, so the caller learns the variable does not belong
            // to this layout.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized (this) {
            // Bit 0x10 reruns both UI-state groups (masks 0x55 and 0x52), which also re-registers
            // observers on the new view model's LiveData fields.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable ParentControlSplashViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x20 reaches only the icon-size group (mask 0x68).
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so its LiveData observations follow the same
        // lifecycle.
        splashButtonBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each localFieldId is the slot given to updateLiveDataRegistration; unknown slots return
        // false, meaning no rebind is needed.
        switch (localFieldId) {
            case 0:
                return onChangeUiChangeViewModelIsPadFacade((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeUiChangeViewModelIsMultiWindowMode((MutableLiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeUiChangeViewModelIsFoldScreenExpand((MutableLiveData<Boolean>) object, fieldId);
            case 3:
                return onChangeViewModelSize((MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }


    private boolean onChangeUiChangeViewModelIsPadFacade(MutableLiveData<Boolean> UiChangeViewModelIsPadFacade,
                                                         int fieldId) {
        switch (fieldId) {
            // Only fieldId 0, a change of the LiveData value itself, marks the bit; any other id
            // returns false. The three handlers below follow the same rule with their own bits.
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeUiChangeViewModelIsMultiWindowMode(MutableLiveData<Boolean> UiChangeViewModelIsMultiWindowMode,
                                                               int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeUiChangeViewModelIsFoldScreenExpand(MutableLiveData<Boolean> UiChangeViewModelIsFoldScreenExpand,
                                                                int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelSize(MutableLiveData<Integer> ViewModelSize, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags inside the lock means a change that arrives while views
        // are being updated sets fresh bits for a later pass rather than being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        UiChangeViewModel UiChangeViewModel = this.mUiChangeViewModel;
        ParentControlSplashViewModel ViewModel = this.mViewModel;
        boolean isPadFacadeGetValue = false;
        float splashButtonsPaddingTop = 0f;
        int contentGravity = 0;
        float contentPaddingVertical = 0f;
        boolean iconVisible = false;
        // 0x57 is the union of the pad/fold mask 0x55 and the multi-window mask 0x52, so this
        // check skips both UI-state reads when neither group is dirty.
        if ((dirtyFlags & 0x57L) != 0) {
            if ((dirtyFlags & 0x55L) != 0) {
                MutableLiveData<Boolean> UiChangeViewModelIsPadFacade = null;
                if (UiChangeViewModel != null) {
                    // read uiChangeViewModel.isPadFacade
                    UiChangeViewModelIsPadFacade = UiChangeViewModel.isPadFacade;
                }
                // Re-registering slot 0 moves the observer to the current view model's LiveData,
                // or drops it when the view model is null; a null LiveData or value unboxes to
                // false.
                updateLiveDataRegistration(0, UiChangeViewModelIsPadFacade);
                // read uiChangeViewModel.isPadFacade.getValue()
                isPadFacadeGetValue = ViewDataBinding.safeUnbox(
                        UiChangeViewModelIsPadFacade != null ? UiChangeViewModelIsPadFacade.getValue() : null);
                if ((dirtyFlags & 0x55L) != 0) {
                    // Bit 0x20000 is set only when pad facade is false and gates the fold-screen
                    // read below, so the expanded-fold flag is read and observed only while pad
                    // facade is off. The other high bits added here and later change only this
                    // local copy, and no check reads them.
                    if (isPadFacadeGetValue) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
            }
            if ((dirtyFlags & 0x52L) != 0) {
                MutableLiveData<Boolean> UiChangeViewModelIsMultiWindowMode = null;
                if (UiChangeViewModel != null) {
                    // read uiChangeViewModel.isMultiWindowMode
                    UiChangeViewModelIsMultiWindowMode = UiChangeViewModel.isMultiWindowMode;
                }
                updateLiveDataRegistration(1, UiChangeViewModelIsMultiWindowMode);
                // read uiChangeViewModel.isMultiWindowMode.getValue()
                boolean IsMultiWindowModeGetValue = ViewDataBinding.safeUnbox(
                        UiChangeViewModelIsMultiWindowMode != null ? UiChangeViewModelIsMultiWindowMode.getValue() : null);
                if ((dirtyFlags & 0x52L) != 0) {
                    if (IsMultiWindowModeGetValue) {
                        dirtyFlags |= 0x1000L | 0x4000L | 0x10000L;
                    } else {
                        dirtyFlags |= 0x800L | 0x2000L | 0x8000L;
                    }
                }
                // With multi-window on, this gives button top padding cs_8_dp, gravity 17
                // (Gravity.CENTER), a hidden icon and content vertical padding cs_16_dp. With it
                // off, it gives cs_0_dp, 48 (Gravity.TOP), a shown icon and cs_24_dp.
                splashButtonsPaddingTop = splashButtons.getResources().getDimension(IsMultiWindowModeGetValue ? R.dimen.cs_8_dp : R.dimen.cs_0_dp);
                coerceGravity:
                contentGravity = (IsMultiWindowModeGetValue) ? 17 : 48;
                iconVisible = !IsMultiWindowModeGetValue;
                contentPaddingVertical = contentLayout.getResources().getDimension(IsMultiWindowModeGetValue ? R.dimen.cs_16_dp : R.dimen.cs_24_dp);
            }
        }

        // The icon size stays 0 when the view model, its LiveData or its value is null.
        int viewModelSizeValue = 0;
        if ((dirtyFlags & 0x68L) != 0) {
            MutableLiveData<Integer> ViewModelSize = null;
            if (ViewModel != null) {
                // read viewModel.size
                ViewModelSize = ViewModel.size;
            }
            updateLiveDataRegistration(3, ViewModelSize);
            // read viewModel.size.getValue()
            viewModelSizeValue = ViewDataBinding.safeUnbox(ViewModelSize != null ? ViewModelSize.getValue() : null);
        }

        boolean isFoldScreenExpandGetValue = false;
        // If pad facade is true, the fold flag stays false here, which does not change the outcome
        // because pad facade alone already selects the no-side-padding case.
        if ((dirtyFlags & 0x20000L) != 0) {
            MutableLiveData<Boolean> UiChangeViewModelIsFoldScreenExpand = null;
            if (UiChangeViewModel != null) {
                // read uiChangeViewModel.isFoldScreenExpand
                UiChangeViewModelIsFoldScreenExpand = UiChangeViewModel.isFoldScreenExpand;
            }
            updateLiveDataRegistration(2, UiChangeViewModelIsFoldScreenExpand);
            // read uiChangeViewModel.isFoldScreenExpand.getValue()
            isFoldScreenExpandGetValue = ViewDataBinding.safeUnbox(
                    UiChangeViewModelIsFoldScreenExpand != null ? UiChangeViewModelIsFoldScreenExpand.getValue() : null);
        }

        float rootPaddingStart = 0f;
        float rootPaddingEnd = 0f;
        float contentPaddingHorizontal = 0f;
        if ((dirtyFlags & 0x55L) != 0) {
            // pad facade or expanded fold screen: no side padding on the root
            boolean padFacadeOrFoldExpand = isFoldScreenExpandGetValue;
            if (isPadFacadeGetValue) {
                padFacadeOrFoldExpand = true;
            }
            if ((dirtyFlags & 0x55L) != 0) {
                if (padFacadeOrFoldExpand) {
                    dirtyFlags |= 0x100L | 0x400L | 0x100000L;
                } else {
                    dirtyFlags |= 0x80L | 0x200L | 0x80000L;
                }
            }
            // Example: pad facade false and fold expanded true give the root start/end padding
            // cs_0_dp and content left/right cs_12_dp; both false give emui_dimens_max_start/end
            // on the root and cs_0_dp on the content.
            rootPaddingStart = constraintLayout.getResources().getDimension(padFacadeOrFoldExpand ? R.dimen.cs_0_dp : R.dimen.emui_dimens_max_start);
            contentPaddingHorizontal = contentLayout.getResources().getDimension(padFacadeOrFoldExpand ? R.dimen.cs_12_dp : R.dimen.cs_0_dp);
            rootPaddingEnd = constraintLayout.getResources().getDimension(padFacadeOrFoldExpand ? R.dimen.cs_0_dp : R.dimen.emui_dimens_max_end);
        }


        if ((dirtyFlags & 0x55L) != 0) {
            ViewBindingAdapter.setPaddingStart(constraintLayout, rootPaddingStart);
            ViewBindingAdapter.setPaddingEnd(constraintLayout, rootPaddingEnd);
            ViewBindingAdapter.setPaddingLeft(contentLayout, contentPaddingHorizontal);
            ViewBindingAdapter.setPaddingRight(contentLayout, contentPaddingHorizontal);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // The integer size is widened to float and used for both width and height, so the icon
            // stays square.
            float iconSize = viewModelSizeValue;
            CommonBindingAdapters.setLayoutWidth(iconView, iconSize);
            CommonBindingAdapters.setLayoutHeight(iconView, iconSize);
        }
        if ((dirtyFlags & 0x52L) != 0) {
            CommonBindingAdapters.setGoneUnless(iconView, iconVisible);
            contentLayout.setGravity(contentGravity);
            ViewBindingAdapter.setPaddingTop(contentLayout, contentPaddingVertical);
            ViewBindingAdapter.setPaddingBottom(contentLayout, contentPaddingVertical);
            ViewBindingAdapter.setPaddingTop(splashButtons, splashButtonsPaddingTop);
        }
        // The click listener is handed to the included buttons only on a full invalidation (0x40),
        // which the constructor triggers once.
        if ((dirtyFlags & 0x40L) != 0) {
            splashButtonBinding.setClickBtn(clickListener);
        }
        // Runs the included binding's own pending updates after this layout's views are set.
        executeBindingsOn(splashButtonBinding);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg) {
        // localize variables for thread safety
        // viewModel != null
        boolean ViewModelJavaLangObjectNull = false;
        // viewModel
        ParentControlSplashViewModel ViewModel = this.mViewModel;


        ViewModelJavaLangObjectNull = (ViewModel) != (null);
        // Clicks that arrive before a view model is set do nothing.
        if (ViewModelJavaLangObjectNull) {
            ViewModel.gotoSetParentControlActivity();
        }
    }
}
