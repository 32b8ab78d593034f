/*
 * Keeps the text color of the "all loaded" hint in step with night mode. Setting a
 * UiChangeViewModel, or a change in its isNightMode LiveData, sets a dirty bit and requests a
 * rebind. executeBindings then re-registers the observer and passes the color resource and the
 * current night mode value to NightModeBindingAdapters. The MessageInfoVo variable is stored, but
 * nothing here reads it.
 */
package com.huawei.feedskit.comments.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.feedskit.comments.BR;
import com.huawei.feedskit.comments.R;
import com.huawei.hicloud.widget.column.ColumnContainer;

public class CommentsMessageCenterAllLoadedRecyclerviewItemBindingImpl extends CommentsMessageCenterAllLoadedRecyclerviewItemBinding {

    /**
     * There are no included layouts and no views tracked only by id, so mapBindings finds both
     * views through their binding tags alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ColumnContainer mboundView0;

    public CommentsMessageCenterAllLoadedRecyclerviewItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the number of bound views: the root container at index 0 and the hint at index 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CommentsMessageCenterAllLoadedRecyclerviewItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed local fields; only isNightMode is registered, under id 0.
        super(bindingComponent, root, 1
            , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[1]
            );
        this.allLoadedHint.setTag(null);
        this.mboundView0 = (com.huawei.hicloud.widget.column.ColumnContainer) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone is enough because the only mask, 0xb, includes it.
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
        if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.feedskit.widget.viewmodel.UiChangeViewModel) variable);
        }
        else if (BR.messageInfo == variableId) {
            setMessageInfo((com.huawei.feedskit.comments.repository.vo.MessageInfoVo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUiChangeViewModel(@Nullable com.huawei.feedskit.widget.viewmodel.UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            // 0x2 falls in 0xb, so a new model re-reads night mode and moves the observer to its
            // isNightMode.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }
    @Override
    public void setMessageInfo(@Nullable com.huawei.feedskit.comments.repository.vo.MessageInfoVo MessageInfo) {
        // Sets no dirty bit and requests no rebind: executeBindings never reads mMessageInfo, so
        // changing it updates no view.
        this.mMessageInfo = MessageInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists; any other id returns false, and no rebind is scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeUiChangeViewModelIsNightMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelIsNightMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelIsNightMode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears under the lock, so changes made during binding set fresh bits and
            // cause another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.huawei.feedskit.widget.viewmodel.UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        int commentsEmuiColorTextSecondary = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> uiChangeViewModelIsNightMode = null;
        java.lang.Boolean uiChangeViewModelIsNightModeGetValue = null;

        // 0xb is 0x8 (full invalidation), 0x2 (new model) or 0x1 (night mode change). With a model
        // whose isNightMode is null, or no model, a null value is passed to the adapter.
        if ((dirtyFlags & 0xbL) != 0) {

                    commentsEmuiColorTextSecondary = R.color.comments_emui_color_text_secondary;

                    if (uiChangeViewModel != null) {
                        // read uiChangeViewModel.isNightMode
                        uiChangeViewModelIsNightMode = uiChangeViewModel.isNightMode;
                    }
                    // Registering null when there is no model drops the observer left on a
                    // previous model's LiveData.
                    updateLiveDataRegistration(0, uiChangeViewModelIsNightMode);

                    if (uiChangeViewModelIsNightMode != null) {
                        // read uiChangeViewModel.isNightMode.getValue()
                        uiChangeViewModelIsNightModeGetValue = uiChangeViewModelIsNightMode.getValue();
                    }
        }

        if ((dirtyFlags & 0xbL) != 0) {

            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.allLoadedHint, commentsEmuiColorTextSecondary, 0, 0, 0, 0, 0, 0, 0, 0, 0, uiChangeViewModelIsNightModeGetValue, null);
        }
    }
    /**
     * Starts with all bits set; field initializers run before the constructor body, whose
     * invalidateAll then narrows the value to 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
