/*
 * Binds one ad-reason list row. The title text view is filled from an AdCardInfo title. The
 * content area, title and divider take their night-mode styling from the inNightMode LiveData of a
 * UiChangeViewModel. Setters and the LiveData observer only set bits in mDirtyFlags and request a
 * rebind. executeBindings later copies and clears those bits and reapplies only the views whose
 * inputs changed. Bit 0x1 is a night-mode value change, 0x2 a new UiChangeViewModel, 0x4 a new ad
 * reason and 0x8 a full invalidation.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.model.AdCardInfo;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class AdReasonItemBindingImpl extends MoreSitesAdReasonItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final ConstraintLayout contentLayout;
    @NonNull
    private final HwTextView titleText;
    @NonNull
    private final View divider;

    /**
     * Starts with every bit set, so an early pending-binding check reports work. The constructor's
     * invalidateAll then narrows it to 0x8, which every mask in executeBindings includes.
     */
    private long mDirtyFlags = -1L;

    public AdReasonItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                   @NonNull View root) {
        // Four views are mapped from the layout, in the order root, content area, title and
        // divider. The private constructor casts them by that position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AdReasonItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved, slot 0, which executeBindings uses for the inNightMode
        // LiveData.
        super(bindingComponent, root, 1
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.titleText = (HwTextView) bindings[2];
        this.titleText.setTag(null);
        this.divider = (View) bindings[3];
        this.divider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so any earlier bits are replaced by 0x8. That
                // bit alone matches both masks 0xb and 0xc, so a full pass rebinds the night
                // styling and the title.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids leave variableSet false, so the caller can tell the variable is not part of
        // this layout.
        if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        }
        else if (BR.adReason == variableId) {
            setAdReason((com.huawei.browser.model.AdCardInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        // Only the view model reference changes here. The LiveData observer is moved to the new
        // model's inNightMode during the next executeBindings, driven by bit 0x2.
        super.requestRebind();
    }
    @Override
    public void setAdReason(@Nullable com.huawei.browser.model.AdCardInfo AdReason) {
        this.mAdReason = AdReason;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.adReason);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the inNightMode LiveData registered in executeBindings; no other slot
                // is handled.
                return onChangeUiChangeViewModelInNightMode((MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelInNightMode(MutableLiveData<java.lang.Boolean> UiChangeViewModelInNightMode, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 sets bit 0x1 and returns true to ask for a rebind. Any other id
            // returns false and is ignored.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are copied and cleared under the lock. Changes that arrive during the pass set
            // fresh bits and schedule another pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String adReasonTitle = null;
        java.lang.Boolean uiChangeViewModelInNightModeGetValue = null;
        com.huawei.browser.model.AdCardInfo adReason = mAdReason;
        com.huawei.browser.viewmodel.UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> uiChangeViewModelInNightMode = null;

        // 0xb is 0x1|0x2|0x8: a night-mode value change, a new view model or a full invalidation.
        // For example, setAdReason alone gives 0x4, which skips this block.
        if ((dirtyFlags & 0xbL) != 0) {


                if (uiChangeViewModel != null) {
                    // read uiChangeViewModel.inNightMode
                    uiChangeViewModelInNightMode = uiChangeViewModel.inNightMode;
                }
                // Called even when the LiveData is null, so the observer on a previous view
                // model's LiveData is dropped. A non-null LiveData is watched under slot 0.
                updateLiveDataRegistration(0, uiChangeViewModelInNightMode);


                if (uiChangeViewModelInNightMode != null) {
                    // read uiChangeViewModel.inNightMode.getValue()
                    uiChangeViewModelInNightModeGetValue = uiChangeViewModelInNightMode.getValue();
                }
        }
        // 0xc is 0x4|0x8. With a null ad reason the title stays null and is passed to setText as
        // null.
        if ((dirtyFlags & 0xcL) != 0) {



                if (adReason != null) {
                    // read adReason.getTitle()
                    adReasonTitle = adReason.getTitle();
                }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // The same possibly-null Boolean goes to all three views, so they switch together. A
            // missing view model or LiveData value passes null.
            com.huawei.browser.databinding.BrowserBindingAdapters.setViewNightModeLayout(this.contentLayout, R.drawable.pop_item_bg_selector, 0, null, null, null, uiChangeViewModelInNightModeGetValue, null, null, null, null, null, null, null, null, null, null);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.titleText, R.color.emui_color_text_primary, 0, 0, 0, 0, 0, 0, 0, 0, 0, uiChangeViewModelInNightModeGetValue, null);
            com.huawei.browser.databinding.BrowserBindingAdapters.setViewNightModeLayout(this.divider, R.color.hwdivider_horizontal_color_emui, 0, null, null, null, uiChangeViewModelInNightModeGetValue, null, null, null, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, adReasonTitle);
        }
    }
}
