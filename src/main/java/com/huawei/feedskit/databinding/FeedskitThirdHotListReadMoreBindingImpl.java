/*
 * Binds a hot-list "read more" row: the root HotListItemView receives the record and the apply
 * scenario, while a text view and an arrow image get a text color and a drawable passed with the
 * view model's night-mode value. Setters and the LiveData callback each set a dirty bit and
 * request a rebind; executeBindings takes and clears the bits and updates only the affected views.
 * Bits are 0x1 night-mode LiveData, 0x2 record, 0x4 view model, 0x8 apply scenario and 0x10 full
 * invalidation.
 */
package com.huawei.feedskit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.feedskit.BR;
import com.huawei.feedskit.R;
import com.huawei.feedskit.hotlist.repository.HotListRecord;
import com.huawei.feedskit.hotlist.widgets.HotListItemView;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * A layout binding impl for databinding.
 */
public class FeedskitThirdHotListReadMoreBindingImpl extends FeedskitThirdHotListReadMoreBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final HotListItemView mboundView0;

    @NonNull
    private final HwTextView mboundView1;

    @NonNull
    private final ImageView mboundView2;

    /**
     * -1 marks everything dirty until the constructor's invalidateAll sets 0x10.
     */
    private long mDirtyFlags = -1L;

    /**
     * The constructor.
     *
     * @param bindingComponent bindingComponent
     * @param root root
     */
    public FeedskitThirdHotListReadMoreBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                                   @NonNull View root) {
        // Three bound views are expected: the root item, the text and the arrow image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FeedskitThirdHotListReadMoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed LiveData slot, id 0 for night mode; the base class holds no view fields, so
        // all three views are kept here.
        super(bindingComponent, root, 1
                );
        this.mboundView0 = (HotListItemView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (HwTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);

        // Schedules a first pass so the views are filled even before any variable is set.
        invalidateAll();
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
            // 0x10 falls in both masks used by executeBindings (0x1a and 0x15), so every view
            // refreshes.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Unknown ids change nothing and return false; a value of the wrong type fails on the
        // cast.
        if (BR.hotListRecord == variableId) {
            setHotListRecord((HotListRecord)variable);
        }
        else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel)variable);
        }
        else if (BR.applyScenario == variableId) {
            setApplyScenario((Integer)variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHotListRecord(@Nullable HotListRecord hotListRecord) {
        this.mHotListRecord = hotListRecord;
        synchronized (this) {
            // 0x2 is only in mask 0x1a, so a new record rebinds the root item and leaves the text
            // and arrow alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.hotListRecord);
        super.requestRebind();
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
        this.mUiChangeViewModel = uiChangeViewModel;
        synchronized (this) {
            // 0x4 is only in mask 0x15, so a new view model re-registers its LiveData and restyles
            // the text and arrow.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    public void setApplyScenario(@Nullable Integer applyScenario) {
        this.mApplyScenario = applyScenario;
        synchronized (this) {
            // 0x8 is only in mask 0x1a, so the record is rebound with the new scenario.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.applyScenario);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 matches the slot used by updateLiveDataRegistration in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeUiChangeViewModelIsNightMode((MutableLiveData<Boolean>)object, fieldId);
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelIsNightMode(MutableLiveData<Boolean> uiChangeViewModelIsNightMode, int fieldId) {
        // Only BR._all marks 0x1, which sits in mask 0x15 alone, so a night-mode change restyles
        // the text and arrow without rebinding the record.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock keeps bits set by a concurrent setter for
        // the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HotListRecord hotListRecord = mHotListRecord;
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        java.lang.Integer applyScenario = mApplyScenario;
        int applyScenarioInt = 0;
        LiveData<Boolean> uiChangeViewModelIsNightMode = null;
        java.lang.Boolean uiChangeViewModelIsNightModeValue = null;
        int hotlistReadMoreArrowDrawableDrawable = 0;
        int readMoreTextColor = 0;

        // Example: setApplyScenario(null) sets 0x8, 0x8 & 0x1a is nonzero, and safeUnbox turns
        // null into 0, so bindData receives 0.
        if ((dirtyFlags & 0x1aL) != 0) {
            applyScenarioInt = ViewDataBinding.safeUnbox(applyScenario);
        }
        // The color and drawable resources are fixed; only the night-mode value passed with them
        // varies.
        if ((dirtyFlags & 0x15L) != 0) {
            readMoreTextColor = R.color.emui_color_text_secondary;
            hotlistReadMoreArrowDrawableDrawable = R.drawable.feedskit_ic_list_arrow_right_black;
            if (uiChangeViewModel != null) {
                uiChangeViewModelIsNightMode = uiChangeViewModel.isNightMode;
            }
            // Observes the night-mode LiveData under slot 0, or null when there is no view model.
            updateLiveDataRegistration(0, uiChangeViewModelIsNightMode);
            uiChangeViewModelIsNightModeValue = uiChangeViewModelIsNightMode != null ? uiChangeViewModelIsNightMode.getValue() : null;
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // The record is passed as is, so it may be null here.
            com.huawei.feedskit.hotlist.widgets.HotListItemView.bindData(this.mboundView0, hotListRecord, applyScenarioInt);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // Both views get the raw night-mode Boolean, which is null when there is no view model
            // or no value yet.
            NightModeBindingAdapters.setViewNightMode(this.mboundView1, readMoreTextColor,
                    0, 0, 0, 0,
                    0, 0, 0, 0, 0, 
                    uiChangeViewModelIsNightModeValue, null);
            NightModeBindingAdapters.setViewNightMode(this.mboundView2, 0,
                    0, 0, 0, 0, hotlistReadMoreArrowDrawableDrawable,
                    0, 0, 0, 0, 
                    uiChangeViewModelIsNightModeValue, null);
        }
    }
}
