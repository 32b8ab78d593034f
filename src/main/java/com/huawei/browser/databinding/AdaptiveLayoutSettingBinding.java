/*
 * Binds an adaptive-layout settings screen: a scroll view padded around the display notch, an
 * image sized from the view model, and an included switch card whose checked state follows a
 * LiveData flag. Setters and LiveData callbacks only record bits in dirtyFlags and request a
 * rebind. executeBindings later reads and clears those bits under the object lock and pushes only
 * the affected values to the views. The included switch binding is invalidated, given the
 * lifecycle owner and executed together with this one, so it has to be assigned before any of
 * those calls.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.viewmodel.AdaptiveLayoutSettingViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.widget.BounceScrollView;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.framework.utils.NotchManager;

public class AdaptiveLayoutSettingBinding extends AdatpiveLayoutSettingActivityBinding {
    /**
     * Four bound slots in total; slot 2, the content layout, hosts the included switch card, whose
     * binding lands in slot 3 of the mapped array.
     */
    private static final IncludedLayouts includedLayouts = new IncludedLayouts(4);

    private static final SparseIntArray viewsWithIds;

    static {
        includedLayouts.setIncludes(2,
                new String[]{"card_view_item_with_switch_layout"},
                new int[]{3},
                new int[]{R.layout.card_view_item_with_switch_layout});
        // No views are looked up by id alone; every bound view comes from the tagged slots.
        viewsWithIds = null;
    }

    /**
     * Bits: 0x1 notch padding LiveData changed, 0x2 adaptive-layout LiveData changed, 0x4
     * UI-change model replaced, 0x8 settings model replaced, 0x10 full invalidate. Starting at -1
     * sets every bit, so the first pass binds everything.
     */
    private long dirtyFlags = -1L;

    @NonNull
    private final LinearLayout contentLayout;

    @NonNull
    private final ImageView imageView;

    @Nullable
    private final CardViewItemWithSwitchLayoutBinding switchItemBinding;

    public AdaptiveLayoutSettingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the root's tagged views into a four-element array and hands it to the private
        // constructor, which also runs the first invalidate.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the full-invalidate bit is needed, because every mask tested in executeBindings
            // includes 0x10.
            dirtyFlags = 0x10L;
        }
        switchItemBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included card counts too, so a caller waiting for idle bindings also
        // waits for the switch.
        if (switchItemBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelAdaptiveLayoutEnabled(
            MutableLiveData<Boolean> viewModelAdaptiveLayoutEnabled, int fieldId) {
        // Field id 0 means the LiveData value itself changed; any other id is reported as
        // unhandled and marks nothing.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        return true;
    }

    private boolean onChangeUiChangeViewModelNotchPaddingParams(
            MutableLiveData<NotchManager.NotchPaddingParams> UiChangeViewModelNotchPaddingParams, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the registration slots used in executeBindings: 0 for the notch padding
        // LiveData, 1 for the adaptive-layout flag.
        switch (localFieldId) {
            case 0:
                return onChangeUiChangeViewModelNotchPaddingParams((MutableLiveData<NotchManager.NotchPaddingParams>) object, fieldId);
            case 1:
                return onChangeViewModelAdaptiveLayoutEnabled((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The switch card gets the same owner so its own LiveData observers follow this screen's
        // lifecycle.
        switchItemBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
        mUiChangeViewModel = uiChangeViewModel;
        synchronized (this) {
            // Bit 0x4 reaches the padding block through mask 0x15, which re-registers the observer
            // on the new model's LiveData.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable AdaptiveLayoutSettingViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the two model ids are accepted; any other id returns false without changing state.
        boolean variableSet = true;
        if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((AdaptiveLayoutSettingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear the flags in one locked step, so changes arriving during this pass
        // set fresh bits and cause a later rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        AdaptiveLayoutSettingViewModel viewModel = mViewModel;
        int uiChangeViewModelNotchPaddingParamsInsertLeft = 0;

        MutableLiveData<NotchManager.NotchPaddingParams> uiChangeViewModelNotchPaddingParams = null;
        int uiChangeViewModelNotchPaddingParamsInsertRight = 0;
        boolean viewModelAdaptiveLayoutEnabled = false;
        NotchManager.NotchPaddingParams uiChangeViewModelNotchPaddingParamsGetValue = null;
        float viewModelImageWidth = 0;
        float viewModelImageHeight = 0;
        MutableLiveData<Boolean> viewModelAdaptiveLayoutEnabled1 = null;
        // Mask 0x15 = notch LiveData, UI model or full invalidate. With no model or no value the
        // insets stay 0, so the scroll padding is reset rather than left stale.
        if ((dirtyFlags & 0x15L) != 0) {
            if (uiChangeViewModel != null) {
                uiChangeViewModelNotchPaddingParams = uiChangeViewModel.notchPaddingParams;
            }
            // Re-registering slot 0 moves the observer to the current LiveData, or drops it when
            // the model is null.
            updateLiveDataRegistration(0, uiChangeViewModelNotchPaddingParams);
            uiChangeViewModelNotchPaddingParamsGetValue = uiChangeViewModelNotchPaddingParams != null ? uiChangeViewModelNotchPaddingParams.getValue() : null;
            if (uiChangeViewModelNotchPaddingParamsGetValue != null) {
                uiChangeViewModelNotchPaddingParamsInsertLeft = uiChangeViewModelNotchPaddingParamsGetValue.insertLeft;
                uiChangeViewModelNotchPaddingParamsInsertRight = uiChangeViewModelNotchPaddingParamsGetValue.insertRight;
            }
        }
        // Mask 0x1a = flag LiveData, settings model or full invalidate; the image size is read
        // only under 0x18, since a flag change alone cannot alter it.
        if ((dirtyFlags & 0x1aL) != 0) {
            if ((dirtyFlags & 0x18L) != 0) {
                if (viewModel != null) {
                    viewModelImageWidth = viewModel.getImageWidth();
                    viewModelImageHeight = viewModel.getImageHeight();
                }
            }
            if (viewModel != null) {
                viewModelAdaptiveLayoutEnabled1 = viewModel.adaptiveLayoutEnabled;
            }
            updateLiveDataRegistration(1, viewModelAdaptiveLayoutEnabled1);
            // safeUnbox turns a missing model, LiveData or value into false, so the switch shows
            // as off.
            viewModelAdaptiveLayoutEnabled = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAdaptiveLayoutEnabled1 != null ? viewModelAdaptiveLayoutEnabled1.getValue() : null);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            ViewBindingAdapter.setPaddingStart(this.aboutBrowserScroll, uiChangeViewModelNotchPaddingParamsInsertLeft);
            ViewBindingAdapter.setPaddingEnd(this.aboutBrowserScroll, uiChangeViewModelNotchPaddingParamsInsertRight);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            CommonBindingAdapters.setLayoutWidth(this.imageView, viewModelImageWidth);
            CommonBindingAdapters.setLayoutHeight(this.imageView, viewModelImageHeight);
            // The settings model doubles as the switch card's click handler.
            this.switchItemBinding.setClickHandler(viewModel);
        }
        // Constant card setup runs only on a full invalidate, such as the first pass.
        if ((dirtyFlags & 0x10L) != 0) {
            this.switchItemBinding.setKeyVar("adaptiveLayout");
            this.switchItemBinding.setNoBottomSummary(true);
            this.switchItemBinding.setNoDivider(true);
            this.switchItemBinding.setTitle1Var(getRoot().getResources().getString(R.string.adaptive_layout_title));
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.switchItemBinding.setValueVar(viewModelAdaptiveLayoutEnabled);
        }
        // Runs the included card's pending bindings now so the switch reflects the values just set
        // in this same pass.
        androidx.databinding.ViewDataBinding.executeBindingsOn(switchItemBinding);
    }

    private AdaptiveLayoutSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of LiveData slots this binding observes, matching the two cases in
        // onFieldChange.
        super(bindingComponent, root, 2,
                (BounceScrollView) bindings[0]);
        // Clearing the tag left by mapBindings marks the view as claimed now that it is held in a
        // field.
        this.aboutBrowserScroll.setTag(null);
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);
        this.contentLayout = (LinearLayout) bindings[2];
        this.contentLayout.setTag(null);
        this.switchItemBinding = (CardViewItemWithSwitchLayoutBinding) bindings[3];
        // Registering the card as contained routes its rebind requests through this binding.
        setContainedBinding(this.switchItemBinding);
        setRootTag(root);
        // Invalidating last ensures the first pass sees every view field already assigned.
        invalidateAll();
    }

}
