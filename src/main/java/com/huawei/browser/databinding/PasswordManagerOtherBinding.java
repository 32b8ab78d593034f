/*
 * Binds a password manager card made of a save-password switch row and a second title. The switch
 * row is supplied by an included card layout binding (mboundView1); the second title's width and
 * margins are set here. Values come from a password view model (summary max width, save-password
 * enabled, click handling) and a UI-change view model (notch padding). Setters and three observed
 * LiveData fields only set dirty bits. executeBindings pushes the values into the included binding
 * and then runs that binding's own pass through executeBindingsOn. Invalidation, pending checks
 * and the lifecycle owner are forwarded to the included binding as well.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.viewmodel.PasswordViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.uikit.phone.hwadvancedcardview.widget.HwAdvancedCardView;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class PasswordManagerOtherBinding extends PasswordManagerOtherLayoutBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts;

    static {
        // The layout has 4 bound views. The view at index 1 (the card) includes
        // card_view_item_with_switch_layout, whose binding is stored at index 3 of the mapped
        // array.
        includedLayouts = new IncludedLayouts(4);
        includedLayouts.setIncludes(1, new String[]{"card_view_item_with_switch_layout"}, new int[]{3},
            new int[]{R.layout.card_view_item_with_switch_layout});
    }
    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    @NonNull
    private final LinearLayout rootLayout;

    @Nullable
    private final CardViewItemWithSwitchLayoutBinding mboundView1;

    @NonNull
    private final HwAdvancedCardView cardView;

    // Bit set of the bindings that still have to be executed; -1 marks everything dirty
    private long dirtyFlags = -1L;

    public PasswordManagerOtherBinding(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        // mapBindings returns 4 entries: 0 root layout, 1 card view, 2 title2 text view, 3
        // included binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts,
            viewsWithIds));
    }

    private PasswordManagerOtherBinding(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // 3 is the number of LiveData field ids observed: 0 summary max width, 1 notch padding, 2
        // save-password enabled.
        super(bindingComponent, root, 3, (HwTextView) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cardView = (HwAdvancedCardView) bindings[1];
        this.cardView.setTag(null);
        this.mboundView1 = (CardViewItemWithSwitchLayoutBinding) bindings[3];
        // Registers the included binding as contained in this one, so its rebind requests go
        // through this binding.
        setContainedBinding(this.mboundView1);
        this.title2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is in every mask, so a full pass also applies the fixed key, title and margins.
            // The included binding is invalidated too, so it redraws in the same pass.
            dirtyFlags = 0x20L;
        }
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, because it only runs from this
        // binding's executeBindings.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for an unknown id so the caller can tell the variable was ignored.
        boolean variableSet = true;
        if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        } else if (BR.passwordViewModel == variableId) {
            setPasswordViewModel((PasswordViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized (this) {
            // 0x8 only refreshes the notch padding (mask 0x2a).
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    public void setPasswordViewModel(@Nullable PasswordViewModel PasswordViewModel) {
        this.mPasswordViewModel = PasswordViewModel;
        synchronized (this) {
            // 0x10 refreshes the click handler, the max widths and the switch value (masks 0x30,
            // 0x31, 0x34).
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.passwordViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding observes LiveData of its own, so it needs the same lifecycle owner.
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids match the updateLiveDataRegistration calls in executeBindings. An unknown id
        // returns false, meaning no rebind.
        switch (localFieldId) {
            case 0:
                return onChangePasswordViewModelSummaryMaxWidth((MutableLiveData<Integer>) object, fieldId);
            case 1:
                return onChangeUiChangeViewModelNotchPaddingParams((MutableLiveData<NotchManager.NotchPaddingParams>) object, fieldId);
            case 2:
                return onChangePasswordViewModelSavePasswordEnabled((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangePasswordViewModelSummaryMaxWidth(
        MutableLiveData<Integer> PasswordViewModelSummaryMaxWidth, int fieldId) {
        // fieldId 0 means the value changed. 0x1 reruns only the width bindings (mask 0x31).
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeUiChangeViewModelNotchPaddingParams(
        MutableLiveData<NotchManager.NotchPaddingParams> UiChangeViewModelNotchPaddingParams, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // 0x2 reruns only the notch padding binding (mask 0x2a).
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangePasswordViewModelSavePasswordEnabled(
        MutableLiveData<Boolean> PasswordViewModelSavePasswordEnabled, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // 0x4 reruns only the switch value binding (mask 0x34).
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        Integer summaryMaxWidthGetValue = null;
        NotchManager.NotchPaddingParams notchPaddingParams = null;
        int summaryMaxWidth = 0;
        boolean savePasswordEnabled = false;
        synchronized (this) {
            // Snapshots and clears the pending bits under the lock, so updates made during this
            // pass schedule another one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.huawei.browser.viewmodel.UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        androidx.lifecycle.LiveData<java.lang.Integer> passwordViewModelSummaryMaxWidth = null;
        androidx.lifecycle.LiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams> uiChangeViewModelNotchPaddingParams = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> passwordViewModelSavePasswordEnabled = null;
        com.huawei.browser.viewmodel.PasswordViewModel passwordViewModel = mPasswordViewModel;

        if ((dirtyFlags & 0x2aL) != 0) {
            if (uiChangeViewModel != null) {
                // read uiChangeViewModel.notchPaddingParams
                uiChangeViewModelNotchPaddingParams = uiChangeViewModel.notchPaddingParams;
            }
            // Points field id 1 at the current notch LiveData, or at none when the UI-change model
            // is null.
            updateLiveDataRegistration(1, uiChangeViewModelNotchPaddingParams);

            if (uiChangeViewModelNotchPaddingParams != null) {
                // read uiChangeViewModel.notchPaddingParams.getValue()
                notchPaddingParams = uiChangeViewModelNotchPaddingParams.getValue();
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {
            if (passwordViewModel != null) {
                // read passwordViewModel.summaryMaxWidth
                passwordViewModelSummaryMaxWidth = passwordViewModel.summaryMaxWidth;
            }
            updateLiveDataRegistration(0, passwordViewModelSummaryMaxWidth);

            if (passwordViewModelSummaryMaxWidth != null) {
                // read passwordViewModel.summaryMaxWidth.getValue()
                summaryMaxWidthGetValue = passwordViewModelSummaryMaxWidth.getValue();
            }

            // safeUnbox turns a null width into 0. title2 therefore gets 0, while the included
            // binding receives the boxed value, which may be null.
            summaryMaxWidth = safeUnbox(summaryMaxWidthGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            if (passwordViewModel != null) {
                // read passwordViewModel.savePasswordEnabled
                passwordViewModelSavePasswordEnabled = passwordViewModel.savePasswordEnabled;
            }
            updateLiveDataRegistration(2, passwordViewModelSavePasswordEnabled);

            // With no view model or no LiveData, the switch value stays false.
            if (passwordViewModelSavePasswordEnabled != null) {
                // read passwordViewModel.savePasswordEnabled.getValue()
                savePasswordEnabled = safeUnbox(passwordViewModelSavePasswordEnabled.getValue());
            }
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // The password view model itself serves as the click handler of the switch row.
            this.mboundView1.setClickHandler(passwordViewModel);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // These fixed settings are applied only on full invalidation: the key, no bottom
            // summary, no divider, the title string, and title2 start and end margins equal to the
            // card's horizontal padding dimension.
            this.mboundView1.setKeyVar("save_pwd");
            this.mboundView1.setNoBottomSummary(true);
            this.mboundView1.setNoDivider(true);
            this.mboundView1.setTitle1Var(getRoot().getResources().getString(R.string.save_password_title));
            CommonBindingAdapters.setLayoutMarginStart(this.title2, 
                this.title2.getResources().getDimension(R.dimen.hw_card_view_horizon_padding));
            CommonBindingAdapters.setLayoutMarginEnd(this.title2, 
                this.title2.getResources().getDimension(R.dimen.hw_card_view_horizon_padding));
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.mboundView1.setMaxWidth(summaryMaxWidthGetValue);
            this.title2.setMaxWidth(summaryMaxWidth);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            this.mboundView1.setNotchPaddingParams(notchPaddingParams);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            this.mboundView1.setValueVar(savePasswordEnabled);
        }
        // Runs the included binding after all its variables are set, so it shows them in this same
        // pass.
        executeBindingsOn(mboundView1);
    }
}
