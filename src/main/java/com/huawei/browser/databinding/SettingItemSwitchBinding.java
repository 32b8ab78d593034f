/*
 * Binds a settings row to a set of bindable variables; the row has one or two titles, a checkbox
 * or a switch, and a divider that can be hidden. Each setter stores its value in the base class
 * field, sets one bit of mDirtyFlags and requests a rebind. executeBindings then takes and clears
 * the bits and updates only the views whose masks intersect them. Bit 8192, set by invalidateAll,
 * is part of every mask, so a full invalidation reapplies everything, including the night-mode
 * backgrounds that are bound only then. Row clicks go through mCallback6 to
 * _internalCallbackOnClick, which forwards the current key to the click handler.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.generated.callback.OnClickListener;
import com.huawei.browser.viewmodel.listener.SettingItemListener;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.uikit.phone.hwcheckbox.widget.HwCheckBox;
import com.huawei.uikit.phone.hwswitch.widget.HwSwitch;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class SettingItemSwitchBinding extends CardViewItemWithSwitchLayoutBinding implements OnClickListener.Listener {

    /**
     * Both tables are null, so mapBindings locates all seven views by their binding tags alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * The number in these field names does not always match the array slot: mboundView1 is slot 0
     * (the root) and mboundView3 is slot 1, while mboundView4 to 6 match slots 4 to 6.
     */
    @NonNull
    private final LinearLayout mboundView1;

    @NonNull
    private final LinearLayout mboundView3;

    @NonNull
    private final HwCheckBox mboundView4;

    @NonNull
    private final HwSwitch mboundView5;

    @NonNull
    private final View mboundView6;

    /**
     * Routes row clicks to _internalCallbackOnClick with source id 1; executeBindings attaches it
     * to the root row.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback6;

    /**
     * Bits 1 through 4096 mark each variable except notchPaddingParams: maxWidth 1, isGone 4,
     * checkboxShow 8, valueVar 16, clickHandler 32, noBottomSummary 64, focusVar 128, title2Var
     * 256, keyVar 512, noDivider 1024, title1Var 2048 and disable 4096. Bit 8192 marks a full
     * invalidation, and the starting value -1 keeps bindings pending until the constructor resets
     * the flags.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public SettingItemSwitchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private SettingItemSwitchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2 and 3 become the base class's title1 and title2. The 0 means there are no
        // observable fields, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0, (HwTextView) bindings[2], (HwTextView) bindings[3]);
        this.mboundView1 = (LinearLayout) bindings[0];
        this.mboundView1.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[1];
        this.mboundView3.setTag(null);
        this.mboundView4 = (HwCheckBox) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (HwSwitch) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (View) bindings[6];
        this.mboundView6.setTag(null);
        this.title1.setTag(null);
        this.title2.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so that the first executeBindings can attach it.
        this.mCallback6 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8192L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Each known BR id is routed to its typed setter and the method returns true; an
        // unrecognised id leaves the binding untouched and returns false.
        boolean handled = true;
        if (BR.maxWidth == variableId) {
            setMaxWidth((Integer) variable);
        } else if (BR.notchPaddingParams == variableId) {
            setNotchPaddingParams((NotchManager.NotchPaddingParams) variable);
        } else if (BR.isGone == variableId) {
            setIsGone((Boolean) variable);
        } else if (BR.checkboxShow == variableId) {
            setCheckboxShow((Boolean) variable);
        } else if (BR.valueVar == variableId) {
            // valueVar is a primitive boolean, so the object passed for it must be a non-null
            // Boolean.
            setValueVar(((Boolean) variable).booleanValue());
        } else if (BR.clickHandler == variableId) {
            setClickHandler((SettingItemListener) variable);
        } else if (BR.noBottomSummary == variableId) {
            setNoBottomSummary((Boolean) variable);
        } else if (BR.focusVar == variableId) {
            setFocusVar((Boolean) variable);
        } else if (BR.title2Var == variableId) {
            setTitle2Var((String) variable);
        } else if (BR.keyVar == variableId) {
            setKeyVar((String) variable);
        } else if (BR.noDivider == variableId) {
            setNoDivider((Boolean) variable);
        } else if (BR.title1Var == variableId) {
            setTitle1Var((String) variable);
        } else if (BR.disable == variableId) {
            setDisable((Boolean) variable);
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public void setMaxWidth(@Nullable Integer MaxWidth) {
        this.mMaxWidth = MaxWidth;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.maxWidth);
        super.requestRebind();
    }

    @Override
    public void setNotchPaddingParams(@Nullable NotchManager.NotchPaddingParams NotchPaddingParams) {
        // Only stores the value: no dirty bit is set, no rebind is requested, and executeBindings
        // does not read it.
        this.mNotchPaddingParams = NotchPaddingParams;
    }

    @Override
    public void setIsGone(@Nullable Boolean IsGone) {
        this.mIsGone = IsGone;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.isGone);
        super.requestRebind();
    }

    @Override
    public void setCheckboxShow(@Nullable Boolean CheckboxShow) {
        this.mCheckboxShow = CheckboxShow;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.checkboxShow);
        super.requestRebind();
    }

    @Override
    public void setValueVar(boolean ValueVar) {
        this.mValueVar = ValueVar;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(BR.valueVar);
        super.requestRebind();
    }

    @Override
    public void setClickHandler(@Nullable SettingItemListener ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(BR.clickHandler);
        super.requestRebind();
    }

    @Override
    public void setNoBottomSummary(@Nullable Boolean NoBottomSummary) {
        this.mNoBottomSummary = NoBottomSummary;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(BR.noBottomSummary);
        super.requestRebind();
    }

    @Override
    public void setFocusVar(@Nullable Boolean FocusVar) {
        this.mFocusVar = FocusVar;
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        notifyPropertyChanged(BR.focusVar);
        super.requestRebind();
    }

    @Override
    public void setTitle2Var(@Nullable String Title2Var) {
        this.mTitle2Var = Title2Var;
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        notifyPropertyChanged(BR.title2Var);
        super.requestRebind();
    }

    @Override
    public void setKeyVar(@Nullable String KeyVar) {
        this.mKeyVar = KeyVar;
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        notifyPropertyChanged(BR.keyVar);
        super.requestRebind();
    }

    @Override
    public void setNoDivider(@Nullable Boolean NoDivider) {
        this.mNoDivider = NoDivider;
        synchronized (this) {
            this.mDirtyFlags |= 1024;
        }
        notifyPropertyChanged(BR.noDivider);
        super.requestRebind();
    }

    @Override
    public void setTitle1Var(@Nullable String Title1Var) {
        this.mTitle1Var = Title1Var;
        synchronized (this) {
            this.mDirtyFlags |= 2048;
        }
        notifyPropertyChanged(BR.title1Var);
        super.requestRebind();
    }

    @Override
    public void setDisable(@Nullable Boolean Disable) {
        this.mDisable = Disable;
        synchronized (this) {
            this.mDirtyFlags |= 4096;
        }
        notifyPropertyChanged(BR.disable);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Handler and key are read at click time, so a click uses the latest values even if no
        // rebind has run yet. With no handler the click does nothing, and sourceId and the view
        // are not consulted.
        SettingItemListener clickHandler = this.mClickHandler;
        String key = this.mKeyVar;
        if ((clickHandler != null ? 1 : 0) != 0) {
            clickHandler.onItemClicked(key);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean powerSavingSwitchVisible;
        boolean powerSavingSwitchVisible2;
        int maxWidth = 0;
        int summaryContainerNoBottomSummaryViewMinHeight = 0;
        boolean title2VisibleNoBottomSummary = false;
        boolean disableNavigateToNext = false;
        boolean powerSavingSwitchNoDividerDividerVisible = false;
        boolean checkboxShowPowerSavingCheckboxVisible = false;
        synchronized (this) {
            // Flags are taken and zeroed under the lock, so updates made during this pass trigger
            // another pass rather than being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Integer maxWidth2 = this.mMaxWidth;
        Boolean isGone = this.mIsGone;
        Boolean checkboxShow = this.mCheckboxShow;
        boolean valueVar = this.mValueVar;
        SettingItemListener clickHandler = this.mClickHandler;
        Boolean noBottomSummary = this.mNoBottomSummary;
        Boolean focusVar = this.mFocusVar;
        String title2Var = this.mTitle2Var;
        String key = this.mKeyVar;
        Boolean noDivider = this.mNoDivider;
        String title1Var = this.mTitle1Var;
        Boolean disable = this.mDisable;
        // Every mask is 8192 plus the bits of its inputs; e.g. 8193 means invalidation or
        // maxWidth. A null maxWidth unboxes to 0.
        if ((dirtyFlags & 8193) != 0) {
            maxWidth = ViewDataBinding.safeUnbox(maxWidth2);
        }
        if ((dirtyFlags & 8196) != 0) {
            // A null isGone unboxes to false, so the row stays visible by default.
            disableNavigateToNext = !ViewDataBinding.safeUnbox(isGone);
        }
        boolean powerSavingCheckboxVisible2 = disableNavigateToNext;
        // 8200 is 8192 plus checkboxShow. True shows the checkbox and hides the switch; false or
        // null does the reverse. When this bit is clean both locals stay false, but they are only
        // applied under the same mask.
        if ((dirtyFlags & 8200) != 0) {
            checkboxShowPowerSavingCheckboxVisible = ViewDataBinding.safeUnbox(checkboxShow);
            powerSavingSwitchVisible2 = !checkboxShowPowerSavingCheckboxVisible;
            powerSavingSwitchVisible = checkboxShowPowerSavingCheckboxVisible;
        } else {
            powerSavingSwitchVisible2 = false;
            powerSavingSwitchVisible = false;
        }
        if ((dirtyFlags & 8256) != 0) {
            boolean disableNavigateToNext2 = ViewDataBinding.safeUnbox(noBottomSummary);
            if ((dirtyFlags & 8256) != 0) {
                // Records in the local copy which branch was taken (32768 for true, 16384 for
                // false); the field itself was already cleared.
                dirtyFlags |= disableNavigateToNext2 ? 32768 : 16384;
            }
            if (disableNavigateToNext2) {
                // The minimum height comes from cs_48_dp when there is no bottom summary and from
                // cs_64_dp otherwise, converted to pixels and truncated to int. title2 is shown
                // only when noBottomSummary is false or null.
                summaryContainerNoBottomSummaryViewMinHeight = (int) this.mboundView3.getResources().getDimension(R.dimen.cs_48_dp);
            } else {
                summaryContainerNoBottomSummaryViewMinHeight = (int) this.mboundView3.getResources().getDimension(R.dimen.cs_64_dp);
            }
            title2VisibleNoBottomSummary = !disableNavigateToNext2;
        }
        if ((dirtyFlags & 9216) != 0) {
            powerSavingSwitchNoDividerDividerVisible = !ViewDataBinding.safeUnbox(noDivider);
        }
        boolean disableNavigateToNext3 = false;
        float mboundView12Alpha_Mboundview6Disable = 0.0f;
        if ((dirtyFlags & 12288) != 0) {
            boolean disableNavigateToNext4 = ViewDataBinding.safeUnbox(disable);
            if ((dirtyFlags & 12288) != 0) {
                dirtyFlags |= disableNavigateToNext4 ? 131072 : 65536;
            }
            disableNavigateToNext3 = !disableNavigateToNext4;
            // A disabled row is drawn at 0.38 alpha and made non-interactive. A null disable
            // unboxes to false, which gives full opacity and enabled controls.
            mboundView12Alpha_Mboundview6Disable = disableNavigateToNext4 ? 0.38f : 1.0f;
        }
        if ((dirtyFlags & 8196) != 0) {
            CommonBindingAdapters.setGoneUnless(this.mboundView1, powerSavingCheckboxVisible2);
        }
        if ((dirtyFlags & 12288) != 0) {
            // The adapter sets mCallback6 on the row and makes the row clickable only when it is
            // not disabled.
            ViewBindingAdapter.setOnClick(this.mboundView1, this.mCallback6, disableNavigateToNext3);
            this.mboundView4.setClickable(disableNavigateToNext3);
            this.mboundView5.setClickable(disableNavigateToNext3);
            this.mboundView5.setEnabled(disableNavigateToNext3);
            // Alpha is applied only when the build SDK level is at least 11.
            if (getBuildSdkInt() >= 11) {
                this.mboundView4.setAlpha(mboundView12Alpha_Mboundview6Disable);
                this.title1.setAlpha(mboundView12Alpha_Mboundview6Disable);
                this.title2.setAlpha(mboundView12Alpha_Mboundview6Disable);
            }
        }
        if ((dirtyFlags & 8192) != 0) {
            // Bound only on full invalidation, since no variable feeds these backgrounds.
            BrowserBindingAdapters.setViewNightModeLayout(this.mboundView1, R.drawable.card_view_item_selector, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
            BrowserBindingAdapters.setViewNightModeLayout(this.mboundView6, R.color.hwdivider_horizontal_color_emui, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 8256) != 0) {
            CommonBindingAdapters.setMinHeight(this.mboundView3, summaryContainerNoBottomSummaryViewMinHeight);
            CommonBindingAdapters.setGoneUnless(this.title2, title2VisibleNoBottomSummary);
        }
        if ((dirtyFlags & 8208) != 0) {
            // Checkbox and switch share valueVar, so whichever one is visible shows the same
            // state.
            CompoundButtonBindingAdapter.setChecked(this.mboundView4, valueVar);
            CompoundButtonBindingAdapter.setChecked(this.mboundView5, valueVar);
        }
        if ((dirtyFlags & 8200) != 0) {
            CommonBindingAdapters.setGoneUnless(this.mboundView4, powerSavingSwitchVisible);
            CommonBindingAdapters.setGoneUnless(this.mboundView5, powerSavingSwitchVisible2);
        }
        // 8736 is 8192 plus keyVar 512 plus clickHandler 32, so the switch listener is rebound
        // when either of them changes.
        if ((dirtyFlags & 8736) != 0) {
            BrowserBindingAdapters.setSwitchListener(this.mboundView5, clickHandler, key);
        }
        if ((dirtyFlags & 8320) != 0) {
            // Runs when focusVar (128) changes or on a full invalidation.
            AccessibilityBindingAdapters.focusToView(this.mboundView5, focusVar, null, 0);
        }
        if ((dirtyFlags & 9216) != 0) {
            // A true noDivider hides the divider; null or false keeps it visible.
            CommonBindingAdapters.setGoneUnless(this.mboundView6, powerSavingSwitchNoDividerDividerVisible);
        }
        if ((dirtyFlags & 8193) != 0) {
            this.title1.setMaxWidth(maxWidth);
            this.title2.setMaxWidth(maxWidth);
        }
        // 10240 is 8192 plus title1Var 2048; the 8448 below is 8192 plus title2Var 256.
        if ((dirtyFlags & 10240) != 0) {
            TextViewBindingAdapter.setText(this.title1, title1Var);
        }
        if ((dirtyFlags & 8448) != 0) {
            TextViewBindingAdapter.setText(this.title2, title2Var);
        }
    }
}
