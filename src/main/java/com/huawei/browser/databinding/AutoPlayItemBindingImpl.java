/*
 * Binds one auto-play option row: the item's text goes to the title, its checked state to the
 * radio button, and its type decides whether the divider shows. setAutoPlayInfo stores the item,
 * sets dirty bit 1 and requests a rebind. executeBindings later takes and clears the dirty bits
 * under the lock and touches only the views whose bits are set. Bit 2 means a full refresh, set by
 * invalidateAll from the constructor, and it is the only case that also applies the divider's
 * night-mode colour. No observable fields are watched, so a changed item is picked up only through
 * a new setAutoPlayInfo call.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.viewmodel.AutoPlayViewModel;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.uikit.phone.hwradiobutton.widget.HwRadioButton;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class AutoPlayItemBindingImpl extends SettingAutoplayItemLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final View sDivider;

    // notifing the fields changes by set flag
    private long mDirtyFlags = -1L;

    /**
     * Collects the row's four views from root (root frame, title, radio button, divider) and hands
     * them to the private constructor as bindings indices 0 to 3.
     */
    public AutoPlayItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing the flags inside one lock means a setter that runs during this pass
        // sets its bit on the fresh value and gets its own later pass, so its bit is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String title = null;
        int showType = 0;
        boolean isShowDivider = false;
        boolean isChecked = false;
        AutoPlayViewModel.AutoPlayItem autoPlayItem = mAutoPlayInfo;
        // With a null item the defaults stay: the title is null, the button is unchecked and the
        // type is 0, so the divider is shown.
        if ((dirtyFlags & 3) != 0) {
            if (autoPlayItem != null) {
                title = autoPlayItem.getText();
                showType = autoPlayItem.getType();
                isChecked = autoPlayItem.isChecked();
            }
            // The divider is hidden only for type 2. For example, type 1 gives isShowDivider true.
            isShowDivider = !safeUnbox(2 == showType);
        }
        if ((dirtyFlags & 3) != 0) {
            CompoundButtonBindingAdapter.setChecked(ivStatus, isChecked);
            CommonBindingAdapters.setGoneUnless(sDivider, isShowDivider);
            TextViewBindingAdapter.setText(tvTitle, title);
        }
        // Only a full refresh (bit 2) sets the divider colour. A later setAutoPlayInfo alone gives
        // flags 1, and 1 & 2 is 0, so this step is skipped.
        if ((dirtyFlags & 2) != 0) {
            BrowserBindingAdapters.setViewNightModeLayout(sDivider,
                    R.color.hwdivider_horizontal_color_emui, 0, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 2 rather than ORing them in; 2 & 3 and 2 & 2 are both
            // nonzero, so the next pass rebinds every view.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    /**
     * Accepts only the autoPlayInfo id and returns false for any other id. A value of another type
     * for that id fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.autoPlayInfo == variableId) {
            setAutoPlayInfo((AutoPlayViewModel.AutoPlayItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAutoPlayInfo(@Nullable AutoPlayViewModel.AutoPlayItem autoPlayInfo) {
        // The field is written before bit 1 is set, so a pass that sees the bit reads the new
        // item.
        this.mAutoPlayInfo = autoPlayInfo;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.autoPlayInfo);
        super.requestRebind();
    }

    private AutoPlayItemBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0,
                (HwRadioButton) bindings[2],
                (HwTextView) bindings[1]);
        this.ivStatus.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.sDivider = (View) bindings[3];
        this.sDivider.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Schedules the first full binding pass.
        invalidateAll();
    }

    /**
     * The super call registers 0 watched fields, so there is no field change to handle here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
