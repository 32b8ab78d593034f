/*
 * Binds a single TextView used as a popup title: its text comes from a plain String variable and
 * its text color follows the UiChangeViewModel's inNightMode LiveData. setTitle and
 * setUiChangeViewModel set dirty bits and request a rebind, and a new inNightMode value does the
 * same through the slot 0 observer. executeBindings then updates only the text, only the color, or
 * both.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;

public class DownloadBackTracePopupTitleBindingImpl extends DownloadBackTracePopupSubTitleBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    @NonNull
    private final TextView mboundView0;
    // dirty bits: 0x1 night mode, 0x2 title, 0x4 uiChangeViewModel, 0x8 full rebind
    private long mDirtyFlags = -1L;

    /**
     * mapBindings collects one tagged view, the root TextView in slot 0.
     */
    public DownloadBackTracePopupTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private DownloadBackTracePopupTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of LiveData slots; inNightMode uses local field id 0.
        super(bindingComponent, root, 1
        );
        this.mboundView0 = (TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit and is part of both masks, 0xd and 0xa, so it sets
                // both the text and the color.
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
            // Only title and uiChangeViewModel are accepted; any other id returns false.
            if (BR.title == variableId) {
                setTitle((String) variable);
            }
            else if (BR.uiChangeViewModel == variableId) {
                setUiChangeViewModel((UiChangeViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        // The title is a plain String, not observed, so later changes reach the view only through
        // another setTitle call.
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        // 0x4 makes the next bind re-read inNightMode from the new model and move the slot 0
        // observer to it.
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUiChangeViewModelInNightMode((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelInNightMode(MutableLiveData<Boolean> UiChangeViewModelInNightMode, int fieldId) {
        // Only fieldId 0, a new LiveData value, marks 0x1; any other id returns false and causes
        // no rebind.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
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
        // Copying and clearing under the lock means bits set during this pass survive for the next
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String title = mTitle;
        LiveData<Boolean> uiChangeViewModelInNightMode = null;
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        Boolean uiChangeViewModelInNightModeGetValue = null;

        // 0xd means a full rebind, a replaced uiChangeViewModel or a new night-mode value. With a
        // null view model the observer is dropped and a null value reaches the color adapter.
        if ((dirtyFlags & 0xdL) != 0) {

                    if (uiChangeViewModel != null) {
                        // read uiChangeViewModel.inNightMode
                        uiChangeViewModelInNightMode = uiChangeViewModel.inNightMode;
                    }
                    updateLiveDataRegistration(0, uiChangeViewModelInNightMode);


                    if (uiChangeViewModelInNightMode != null) {
                        // read uiChangeViewModel.inNightMode.getValue()
                        uiChangeViewModelInNightModeGetValue = uiChangeViewModelInNightMode.getValue();
                    }
        }
        // 0xa means a full rebind or a new title, and a null title leaves the text empty. Example:
        // setTitle alone gives 0x2, so only this branch runs and the color is left alone.
        if ((dirtyFlags & 0xaL) != 0) {

            TextViewBindingAdapter.setText(this.mboundView0, title);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            NightModeBindingAdapters.setViewNightMode(this.mboundView0, R.color.emui_color_text_secondary, 0, 0, 0, 0, 0, 0, 0, 0, 0, uiChangeViewModelInNightModeGetValue, null);
        }
    }
}
