/*
 * Binds one settings row to twelve variables: two titles, a checked value shown on either a
 * checkbox or a switch, visibility, enabled state, text width, side padding, a key and a click
 * handler. Each setter stores its value, sets its own bit in mDirtyFlags, notifies the property
 * and requests a rebind. executeBindings later takes and clears those bits under the same lock and
 * updates only the views whose masks match. invalidateAll sets bit 12, so the first pass writes
 * every view. Taps on the row root go through clickListener to _internalCallbackOnClick, which
 * hands keyVar to the click handler.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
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
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.uikit.phone.hwcheckbox.widget.HwCheckBox;
import com.huawei.uikit.phone.hwswitch.widget.HwSwitch;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * Implements OnClickListener.Listener so that the shared clickListener can call back into this
 * binding with its source id.
 */
public class SettingItemWithSwitchBindingImpl extends SettingItemWithSwitchLayoutBinding implements OnClickListener.Listener {

    /**
     * Both tables are null because the row includes no other layout and needs no view that is
     * found by id alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // views
    @NonNull
    private final FrameLayout itemRoot;

    @NonNull
    private final LinearLayout contentLayout;

    @NonNull
    private final LinearLayout itemLayout;

    @NonNull
    private final HwCheckBox checkBox;

    @NonNull
    private final HwSwitch switchView;

    @NonNull
    private final View divider;

    /**
     * Built once in the constructor with source id 1. It forwards clicks to
     * _internalCallbackOnClick and is attached to itemRoot with clickability tied to the enabled
     * state.
     */
    @Nullable
    private final View.OnClickListener clickListener;

    /**
     * Bits 0 to 11 mark the twelve variables in setter order, and bit 12 marks a full rebind. The
     * field is read and written only inside synchronized (this).
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public SettingItemWithSwitchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the 8 tagged views of the layout into an array, and the private
        // constructor depends on that index order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private SettingItemWithSwitchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (HwTextView) bindings[3], (HwTextView) bindings[4]);

        // Starting at -1 sets every bit, and the invalidateAll call at the end replaces this with
        // the full-rebind bit alone.
        mDirtyFlags = -1L;
        itemRoot = (FrameLayout) bindings[0];
        // Clearing each tag after mapping drops the marker that mapBindings used to find the view.
        itemRoot.setTag(null);
        contentLayout = (LinearLayout) bindings[1];
        contentLayout.setTag(null);
        itemLayout = (LinearLayout) bindings[2];
        itemLayout.setTag(null);
        checkBox = (HwCheckBox) bindings[5];
        checkBox.setTag(null);
        switchView = (HwSwitch) bindings[6];
        switchView.setTag(null);
        divider = (View) bindings[7];
        divider.setTag(null);
        // title1 and title2 are superclass fields taken from bindings[3] and bindings[4] in the
        // super call.
        this.title1.setTag(null);
        this.title2.setTag(null);
        // Tags the root view so that this binding can be found again from it.
        setRootTag(root);
        clickListener = new OnClickListener(this, 1);
        // Schedules the first pass, so every view gets its values even if no setter is ever
        // called.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the full-rebind bit left by the constructor, means
            // executeBindings still has work to do.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object object) {
        // An unknown id returns false so the caller can tell that the variable does not belong to
        // this layout. A value of the wrong type makes the cast throw.
        boolean variableSet = true;
        if (BR.isGone == variableId) {
            setIsGone((Boolean) object);
        } else if (BR.checkboxShow == variableId) {
            setCheckboxShow((Boolean) object);
        } else if (BR.valueVar == variableId) {
            setValueVar((Boolean) object);
        } else if (BR.noBottomSummary == variableId) {
            setNoBottomSummary((Boolean) object);
        } else if (BR.keyVar == variableId) {
            setKeyVar((String) object);
        } else if (BR.noDivider == variableId) {
            setNoDivider((Boolean) object);
        } else if (BR.disable == variableId) {
            setDisable((Boolean) object);
        } else if (BR.maxWidth == variableId) {
            setMaxWidth((Integer) object);
        } else if (BR.notchPaddingParams == variableId) {
            setNotchPaddingParams((NotchManager.NotchPaddingParams) object);
        } else if (BR.clickHandler == variableId) {
            setClickHandler((SettingItemListener) object);
        } else if (BR.title2Var == variableId) {
            setTitle2Var((String) object);
        } else if (BR.title1Var == variableId) {
            setTitle1Var((String) object);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // bit 12 marks a full rebind
            mDirtyFlags = 4096;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes arrive only through the setters, and
        // nothing here marks dirty bits.
        return false;
    }

    @Override
    public void setIsGone(@Nullable Boolean IsGone) {
        // Every setter follows this order: store the value, set its bit under the lock, notify,
        // then request a rebind. The pass that runs then sees both the new value and its bit.
        this.mIsGone = IsGone;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.isGone);
        super.requestRebind();
    }

    @Override
    public void setCheckboxShow(@Nullable Boolean CheckboxShow) {
        this.mCheckboxShow = CheckboxShow;
        synchronized (this) {
            mDirtyFlags |= 1 << 1;
        }
        notifyPropertyChanged(BR.checkboxShow);
        super.requestRebind();
    }

    @Override
    public void setValueVar(boolean ValueVar) {
        this.mValueVar = ValueVar;
        synchronized (this) {
            mDirtyFlags |= 1 << 2;
        }
        notifyPropertyChanged(BR.valueVar);
        super.requestRebind();
    }

    @Override
    public void setNoBottomSummary(@Nullable Boolean NoBottomSummary) {
        this.mNoBottomSummary = NoBottomSummary;
        synchronized (this) {
            mDirtyFlags |= 1 << 3;
        }
        notifyPropertyChanged(BR.noBottomSummary);
        super.requestRebind();
    }

    @Override
    public void setKeyVar(@Nullable String KeyVar) {
        this.mKeyVar = KeyVar;
        synchronized (this) {
            // Bit 4 reaches only the switch listener mask 0x1210. A row click reads mKeyVar at the
            // moment of the click.
            mDirtyFlags |= 1 << 4;
        }
        notifyPropertyChanged(BR.keyVar);
        super.requestRebind();
    }

    @Override
    public void setNoDivider(@Nullable Boolean NoDivider) {
        this.mNoDivider = NoDivider;
        synchronized (this) {
            mDirtyFlags |= 1 << 5;
        }
        notifyPropertyChanged(BR.noDivider);
        super.requestRebind();
    }

    @Override
    public void setDisable(@Nullable Boolean Disable) {
        this.mDisable = Disable;
        synchronized (this) {
            mDirtyFlags |= 1 << 6;
        }
        notifyPropertyChanged(BR.disable);
        super.requestRebind();
    }

    @Override
    public void setMaxWidth(@Nullable Integer MaxWidth) {
        this.mMaxWidth = MaxWidth;
        synchronized (this) {
            mDirtyFlags |= 1 << 7;
        }
        notifyPropertyChanged(BR.maxWidth);
        super.requestRebind();
    }

    @Override
    public void setNotchPaddingParams(@Nullable NotchManager.NotchPaddingParams NotchPaddingParams) {
        this.mNotchPaddingParams = NotchPaddingParams;
        synchronized (this) {
            mDirtyFlags |= 1 << 8;
        }
        notifyPropertyChanged(BR.notchPaddingParams);
        super.requestRebind();
    }

    @Override
    public void setClickHandler(@Nullable SettingItemListener ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized (this) {
            // Bit 9 is part of mask 0x1210, so replacing the handler rebinds the switch listener
            // together with the current keyVar.
            mDirtyFlags |= 1 << 9;
        }
        notifyPropertyChanged(BR.clickHandler);
        super.requestRebind();
    }

    @Override
    public void setTitle2Var(@Nullable String Title2Var) {
        this.mTitle2Var = Title2Var;
        synchronized (this) {
            mDirtyFlags |= 1 << 10;
        }
        notifyPropertyChanged(BR.title2Var);
        super.requestRebind();
    }

    @Override
    public void setTitle1Var(@Nullable String Title1Var) {
        this.mTitle1Var = Title1Var;
        synchronized (this) {
            mDirtyFlags |= 1 << 11;
        }
        notifyPropertyChanged(BR.title1Var);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // With a null handler the tap is dropped. keyVar is passed as it is, even when it is null.
        SettingItemListener clickHandler = this.mClickHandler;
        String keyVar = this.mKeyVar;
        // localize variables for thread safety
        boolean javaLangObjectRawTypeNull = (clickHandler != null);
        if (javaLangObjectRawTypeNull) {
            clickHandler.onItemClicked(keyVar);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags in one locked step means that a setter running during
            // this pass sets its bit again and causes another pass, so the change is not lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Boolean isGone = this.mIsGone;
        Boolean checkboxShow = this.mCheckboxShow;
        boolean valueVar = this.mValueVar;
        Boolean noBottomSummary = this.mNoBottomSummary;
        String keyVar = this.mKeyVar;
        Boolean noDivider = this.mNoDivider;
        Boolean disable = this.mDisable;
        Integer maxWidth = this.mMaxWidth;
        NotchManager.NotchPaddingParams notchPaddingParams = this.mNotchPaddingParams;
        SettingItemListener clickHandler = this.mClickHandler;
        String title2Var = this.mTitle2Var;
        String title1Var = this.mTitle1Var;

        // every mask below also includes bit 12 (0x1000), the full-rebind flag
        boolean isGoneIsGoneViewVISIBLEViewGONE = false;
        boolean shouldCommonLineTrueViewVISIBLEViewGONE = false;
        boolean shouldCommonLineFalseViewVISIBLEViewGONE = false;
        int safeUnboxNoBottomSummaryGONE = 0;
        boolean shouldInverse = false;
        boolean shouldAlpha = false;
        float td1Alpha = 0;
        float td2Alpha = 0;
        float checkboxAlpha = 0;
        int safeUnboxMaxWidth = 0;
        int notchPaddingParamsInsertLeft = 0;
        int notchPaddingParamsInsertRight = 0;
        if ((dirtyFlags & 0x1001L) != 0) {
            // safeUnbox turns null into false, so a null isGone leaves the row visible.
            isGoneIsGoneViewVISIBLEViewGONE = !safeUnbox(isGone);
        }
        // A true value shows the checkbox and hides the switch. A false or null value does the
        // reverse, so exactly one of the two is visible.
        if ((dirtyFlags & 0x1002L) != 0) {
            shouldCommonLineTrueViewVISIBLEViewGONE = safeUnbox(checkboxShow);
            shouldCommonLineFalseViewVISIBLEViewGONE = !shouldCommonLineTrueViewVISIBLEViewGONE;
        }
        // When noBottomSummary is true, the row gets the cs_48_dp minimum height and title2 is
        // hidden. When it is false or null, the row gets cs_64_dp and title2 is shown.
        if ((dirtyFlags & 0x1008L) != 0) {
            boolean javaLangObjectRawTypeNull = safeUnbox(noBottomSummary);
            if ((dirtyFlags & 0x1008L) != 0) {
                dirtyFlags |= javaLangObjectRawTypeNull ? 65536 : 32768;
            }
            safeUnboxNoBottomSummaryGONE = javaLangObjectRawTypeNull ? (int) (itemLayout.getResources().getDimension(R.dimen.cs_48_dp)) : (int) (itemLayout.getResources().getDimension(R.dimen.cs_64_dp));
            shouldInverse = !javaLangObjectRawTypeNull;
        }
        boolean shouldAlphaFalse = false;
        if ((dirtyFlags & 0x1020L) != 0) {
            // The divider is shown unless noDivider is true.
            shouldAlphaFalse = !safeUnbox(noDivider);
        }
        boolean javaLangObjectRawTypeOldDisableNull = false;
        if ((dirtyFlags & 0x1040L) != 0) {
            // A null disable unboxes to false, so the row counts as enabled.
            javaLangObjectRawTypeOldDisableNull = safeUnbox(disable);
            if ((dirtyFlags & 0x1040L) != 0) {
                dirtyFlags |= javaLangObjectRawTypeOldDisableNull ? (16384 | 262144) : (8192 | 131072);
                dirtyFlags |= javaLangObjectRawTypeOldDisableNull ? 1048576 : 524288;
            }
            // getFraction with base 1 returns the stored fraction unchanged, so each alpha is the
            // raw disabled or enabled value from resources.
            checkboxAlpha = javaLangObjectRawTypeOldDisableNull ? checkBox.getResources().getFraction(R.fraction.emui_disabled_alpha, 1, 1) : checkBox.getResources().getFraction(R.fraction.emui_enabled_alpha, 1, 1);
            td1Alpha = javaLangObjectRawTypeOldDisableNull ? title1.getResources().getFraction(R.fraction.emui_disabled_alpha, 1, 1) : title1.getResources().getFraction(R.fraction.emui_enabled_alpha, 1, 1);
            td2Alpha = javaLangObjectRawTypeOldDisableNull ? title2.getResources().getFraction(R.fraction.emui_disabled_alpha, 1, 1) : title2.getResources().getFraction(R.fraction.emui_enabled_alpha, 1, 1);
            // shouldAlpha holds the enabled state and drives clickability below.
            shouldAlpha = !javaLangObjectRawTypeOldDisableNull;
        }
        if ((dirtyFlags & 0x1080L) != 0) {
            safeUnboxMaxWidth = safeUnbox(maxWidth);
        }
        if ((dirtyFlags & 0x1100L) != 0) {
            // A null params object leaves both paddings at 0.
            if (notchPaddingParams != null) {
                notchPaddingParamsInsertLeft = notchPaddingParams.insertLeft;
                notchPaddingParamsInsertRight = notchPaddingParams.insertRight;
            }
        }
        if ((dirtyFlags & 0x1001L) != 0) {
            CommonBindingAdapters.setGoneUnless(itemRoot, isGoneIsGoneViewVISIBLEViewGONE);
        }
        // For example, after only setDisable(true) the flags are 0x40. Since 0x40 & 0x1040 is
        // nonzero, this block applies the disabled alphas and makes the row, checkbox and switch
        // unclickable, while every block whose mask lacks 0x40 is skipped.
        if ((dirtyFlags & 0x1040L) != 0) {
            ViewBindingAdapter.setOnClick(itemRoot, clickListener, shouldAlpha);
            checkBox.setClickable(shouldAlpha);
            switchView.setClickable(shouldAlpha);
            switchView.setEnabled(shouldAlpha);
            // View.setAlpha exists only from API level 11, hence this check.
            if (getBuildSdkInt() >= 11) {
                checkBox.setAlpha(checkboxAlpha);
                title1.setAlpha(td1Alpha);
                title2.setAlpha(td2Alpha);
            }
        }
        // The background and divider colour depend on no variable, so they are written only on a
        // full rebind.
        if ((dirtyFlags & (1 << 12)) != 0) {
            BrowserBindingAdapters.setViewNightModeLayout(itemRoot, R.drawable.card_view_item_selector, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
            BrowserBindingAdapters.setViewNightModeLayout(divider, R.color.hwdivider_horizontal_color_emui, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0x1100L) != 0) {
            ViewBindingAdapter.setPaddingStart(contentLayout, notchPaddingParamsInsertLeft);
            ViewBindingAdapter.setPaddingEnd(contentLayout, notchPaddingParamsInsertRight);
        }
        if ((dirtyFlags & 0x1008L) != 0) {
            CommonBindingAdapters.setMinHeight(itemLayout, safeUnboxNoBottomSummaryGONE);
            CommonBindingAdapters.setGoneUnless(title2, shouldInverse);
        }
        // Both widgets get the same checked state. Only one of them is visible, as chosen by
        // checkboxShow.
        if ((dirtyFlags & 0x1004L) != 0) {
            CompoundButtonBindingAdapter.setChecked(checkBox, valueVar);
            CompoundButtonBindingAdapter.setChecked(switchView, valueVar);
        }
        if ((dirtyFlags & 0x1002L) != 0) {
            CommonBindingAdapters.setGoneUnless(checkBox, shouldCommonLineTrueViewVISIBLEViewGONE);
            CommonBindingAdapters.setGoneUnless(switchView, shouldCommonLineFalseViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1210L) != 0) {
            // Runs when keyVar, clickHandler or a full rebind is pending, and passes the current
            // handler and key to the switch listener adapter.
            BrowserBindingAdapters.setSwitchListener(switchView, clickHandler, keyVar);
        }
        if ((dirtyFlags & 0x1020L) != 0) {
            CommonBindingAdapters.setGoneUnless(divider, shouldAlphaFalse);
        }
        if ((dirtyFlags & 0x1080L) != 0) {
            // A null maxWidth unboxes to 0, and that 0 is applied as is.
            title1.setMaxWidth(safeUnboxMaxWidth);
            title2.setMaxWidth(safeUnboxMaxWidth);
        }
        if ((dirtyFlags & 0x1800L) != 0) {
            // Each title has its own bit, so changing one title does not rewrite the other.
            TextViewBindingAdapter.setText(title1, title1Var);
        }
        if ((dirtyFlags & 0x1400L) != 0) {
            TextViewBindingAdapter.setText(title2, title2Var);
        }
    }

}
