/*
 * Applies night-mode styling to the ad title of a comment big-picture ad item from a
 * UiChangeViewModel. The view model's isNightMode LiveData is observed in slot 0. A change there,
 * setting the view model, or invalidateAll sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears the bits under the lock and passes the title colour and
 * the current night-mode value to NightModeBindingAdapters.
 */
package com.huawei.feedskit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.feedskit.BR;
import com.huawei.feedskit.R;
import com.huawei.feedskit.StandardImageView;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class FeedskitCommentItemAdBigpicBindingImpl extends FeedskitCommentItemAdBigpicBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 1 night-mode LiveData changed, 2 view model set, 4 full invalidation; the -1 start
     * value is replaced by 4 in the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // The image has an id but no binding expression, so mapBindings finds it through this
        // table at index 2; indices 0 and 1 are the bound views.
        sparseIntArray.put(R.id.news_item_image, 2);
    }

    public FeedskitCommentItemAdBigpicBindingImpl(@Nullable DataBindingComponent dataBindingComponent,
                                                  @NonNull View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private FeedskitCommentItemAdBigpicBindingImpl(DataBindingComponent dataBindingComponent, View view,
                                                   Object[] bindings) {
        // 1 is the single LiveData slot, used for isNightMode.
        super(dataBindingComponent, view, 1, (LinearLayout) bindings[0], (HwTextView) bindings[1],
            (StandardImageView) bindings[2]);
        // Clears the tags used to find the bound views; the image was found by id and keeps its
        // tag.
        this.newsCard.setTag(null);
        this.newsItemAdTitle.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        int textColor;
        Boolean nightModeValue;
        long dirtyFlags;
        // Copying and clearing together under the lock keeps any bit set during the pass for the
        // next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        UiChangeViewModel uiChangeViewModel = this.mUiChangeViewModel;
        // Mask 7 covers every bit, so any flagged change restyles the title; the colour id never
        // changes, only the night-mode value passed with it.
        long nightModeFlags = dirtyFlags & 7;
        if (nightModeFlags != 0) {
            textColor = R.color.comments_emui_color_text_primary;
            LiveData<Boolean> nightModeData = uiChangeViewModel != null ? uiChangeViewModel.isNightMode : null;
            // Registering the current view model's LiveData makes later night-mode changes arrive
            // through onFieldChange slot 0; with a null view model, null is passed on to the
            // adapter.
            updateLiveDataRegistration(0, nightModeData);
            if (nightModeData != null) {
                nightModeValue = nightModeData.getValue();
            } else {
                nightModeValue = null;
            }
        } else {
            textColor = 0;
            nightModeValue = null;
        }
        if (nightModeFlags != 0) {
            NightModeBindingAdapters.setViewNightMode(this.newsItemAdTitle, textColor, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                nightModeValue, null);
        }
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
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed, since bit 4 alone already triggers the whole pass.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.uiChangeViewModel != variableId) {
            return false;
        }
        setUiChangeViewModel((UiChangeViewModel) variable);
        return true;
    }

    @Override // com.huawei.feedskit.databinding.FeedskitCommentItemAdBigpicBinding
    public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
        // Stored before the bit is set so the scheduled pass reads the new view model and
        // registers its night-mode LiveData.
        this.mUiChangeViewModel = uiChangeViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists; any other id returns false, so no rebind is scheduled.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeUiChangeViewModelIsNightMode((MutableLiveData) object, fieldId);
    }

    private boolean onChangeUiChangeViewModelIsNightMode(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        // Only BR._all, the id that LiveData changes arrive with, marks bit 1; returning true asks
        // ViewDataBinding to rebind.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }
}
