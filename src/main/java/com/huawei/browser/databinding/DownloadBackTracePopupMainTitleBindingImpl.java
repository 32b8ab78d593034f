/*
 * Binds one title TextView to a title string and to a night-mode flag held in a
 * UiChangeViewModel's LiveData. The setters and the LiveData change callback each set a bit in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits, then
 * re-reads and pushes only the values whose bits are set. The constructor ends with invalidateAll,
 * so the first pass applies every binding.
 */
package com.huawei.browser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.BR;
import com.huawei.browser.R;

public class DownloadBackTracePopupMainTitleBindingImpl extends DownloadBackTracePopupMainTitleBinding {

    /**
     * Both are null, so mapBindings is given no included layouts and no views found by id alone.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.TextView titleText;

    public DownloadBackTracePopupMainTitleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One tagged view is collected, so the bindings array has a single entry, index 0, which
        // is the title view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private DownloadBackTracePopupMainTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; slot 0 is the inNightMode LiveData handled in
        // onFieldChange.
        super(bindingComponent, root, 1);
        this.titleText = (android.widget.TextView) bindings[0];
        // The tag used to locate the view is cleared once the view has been mapped.
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 3 (0x8) is part of both masks tested in executeBindings (0xd and 0xa), so
                // the next pass re-evaluates every binding.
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
        // An id that matches neither variable returns false, telling the caller this layout has no
        // such variable.
        if (BR.title == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.browser.viewmodel.UiChangeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // Bit 0x2 is caught by mask 0xa, so only the text binding reruns for a new title.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
    @Override
    public void setUiChangeViewModel(@Nullable com.huawei.browser.viewmodel.UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            // Bit 0x4 is caught by mask 0xd, which makes the next pass re-read inNightMode from
            // the new view model and move the slot 0 observer to it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration; only slot 0 is used
        // here.
        switch (localFieldId) {
            case 0 :
                return onChangeInNightMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInNightMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> InNightMode, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks the night-mode bit; any other id returns false and causes no
            // rebind.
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
            // The flags are copied and cleared under the lock, so a change that arrives during the
            // pass sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        com.huawei.browser.viewmodel.UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> uiChangeViewModelInNightModeValObject = null;
        java.lang.Boolean uiChangeViewModelInNightModeVal = null;

        // 0xd is inNightMode (0x1), uiChangeViewModel (0x4) and the full-refresh bit (0x8); for
        // example, setUiChangeViewModel sets 0x4, and 0x4 & 0xd is nonzero, so this block runs.
        if ((dirtyFlags & 0xdL) != 0) {


                if (uiChangeViewModel != null) {
                    // read uiChangeViewModel.inNightMode
                    uiChangeViewModelInNightModeValObject = uiChangeViewModel.inNightMode;
                }
                // Registration also happens when the value is null, so slot 0 always follows the
                // current view model's LiveData.
                updateLiveDataRegistration(0, uiChangeViewModelInNightModeValObject);


                if (uiChangeViewModelInNightModeValObject != null) {
                    // read uiChangeViewModel.inNightMode.getValue()
                    uiChangeViewModelInNightModeVal = uiChangeViewModelInNightModeValObject.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0xaL) != 0) {

            // Mask 0xa is title (0x2) plus full refresh (0x8); a null title is passed through as
            // it is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The Boolean stays null when there is no view model or the LiveData has no value yet.
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.titleText, R.color.emui_color_text_primary, 0, 0, 0, 0, 0, 0, 0, 0, 0, uiChangeViewModelInNightModeVal, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): uiChangeViewModel.inNightMode
        flag 1 (0x2L): title
        flag 2 (0x4L): uiChangeViewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
