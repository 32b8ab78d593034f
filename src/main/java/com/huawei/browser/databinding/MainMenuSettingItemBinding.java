/*
 * Binds one main-menu setting row: a title text view, a divider and a radio button under a
 * clickable root layout. Each setter stores its variable, sets a dirty bit and asks for a rebind.
 * executeBindings then takes and clears the bits under the object lock and updates only the views
 * whose masks match. The view model's showSmartNoImageDialog LiveData is observed in slot 0, so
 * its changes come back through onFieldChange as bit 0x1. A click on the row reaches
 * _internalCallbackOnClick, which reads the handler and key as they are at that moment.
 */
package com.huawei.browser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.generated.callback.OnClickListener;

public class MainMenuSettingItemBinding extends SmartNoImageItemLayoutBinding implements OnClickListener.Listener {
    
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    
    /**
     * Maps the radio button's id to slot 3 of the array from mapBindings, which is the index the
     * private constructor casts to HwRadioButton.
     */
    @Nullable
    private static final android.util.SparseIntArray viewIdResourceMap = new android.util.SparseIntArray();
    static {
        viewIdResourceMap.put(R.id.radio_button, 3);
    }
    
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    @NonNull
    private final android.view.View dividerView;
    
    @Nullable
    private final android.view.View.OnClickListener clickListener;
    
    /**
     * Dirty bits: 0x1 dialog LiveData value, 0x2 title, 0x4 key, 0x8 noDivider, 0x10 click
     * handler, 0x20 view model, 0x40 full rebind. Every mask in executeBindings includes 0x40, so
     * a full rebind runs every block.
     */
    private long dirtyFlags = -1l;

    public MainMenuSettingItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for four view slots, indices 0 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIdResourceMap));
    }
    
    private MainMenuSettingItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields, matching the single slot 0 handled in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[1]
            , (com.huawei.uikit.phone.hwradiobutton.widget.HwRadioButton) bindings[3]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dividerView = (android.view.View) bindings[2];
        this.dividerView.setTag(null);
        this.name.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new com.huawei.browser.generated.callback.OnClickListener(this, 1);
        // Runs last so the first executeBindings sees 0x40 and sets the listener, divider, text
        // and description together.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: pending bits are replaced by 0x40, which every mask already
                // covers.
                dirtyFlags = 0x40l;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids this row does not use return false; a wrong object type for a known id fails at the
        // cast.
        if (BR.titleVar == variableId) {
            setTitleVar((java.lang.String) variable);
        }
        else if (BR.keyVar == variableId) {
            setKeyVar((java.lang.String) variable);
        }
        else if (BR.noDivider == variableId) {
            setNoDivider((java.lang.Boolean) variable);
        }
        else if (BR.clickHandler == variableId) {
            setClickHandler((com.huawei.browser.viewmodel.listener.SettingItemListener) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.huawei.browser.viewmodel.MainMenuViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitleVar(@Nullable java.lang.String TitleVar) {
        // Each setter keeps the same order: store the field, set its bit under the lock, notify
        // the property, then request a rebind.
        this.mTitleVar = TitleVar;
        synchronized(this) {
            dirtyFlags |= 0x2l;
        }
        notifyPropertyChanged(BR.titleVar);
        super.requestRebind();
    }
    @Override
    public void setKeyVar(@Nullable java.lang.String KeyVar) {
        // Bit 0x4 is in no mask of executeBindings; the key is read only when the row is clicked.
        this.mKeyVar = KeyVar;
        synchronized(this) {
            dirtyFlags |= 0x4l;
        }
        notifyPropertyChanged(BR.keyVar);
        super.requestRebind();
    }
    @Override
    public void setNoDivider(@Nullable java.lang.Boolean NoDivider) {
        this.mNoDivider = NoDivider;
        synchronized(this) {
            dirtyFlags |= 0x8l;
        }
        notifyPropertyChanged(BR.noDivider);
        super.requestRebind();
    }
    @Override
    public void setClickHandler(@Nullable com.huawei.browser.viewmodel.listener.SettingItemListener ClickHandler) {
        // Like the key, bit 0x10 updates no view; the handler is read at click time.
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            dirtyFlags |= 0x10l;
        }
        notifyPropertyChanged(BR.clickHandler);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.huawei.browser.viewmodel.MainMenuViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x20l;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowSmartNoImageDialog((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowSmartNoImageDialog(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowSmartNoImageDialog, int fieldId) {
        // Only field id 0, a change of the LiveData's whole value, marks 0x1; returning true makes
        // the base class request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1l;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing in one locked step means a setter running during the rest of this
        // method sets new bits for a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String titleVar = mTitleVar;
        java.lang.Boolean noDivider = mNoDivider;
        boolean viewModelShowSmartNoImageDialogGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowSmartNoImageDialog = null;
        com.huawei.browser.viewmodel.MainMenuViewModel ViewModel = mViewModel;
        boolean javalangBooleanNoDividerJavaLangObjectNull = false;

        // 0x63 covers view model, title, dialog value and full rebind; the title is included
        // because the content description at the end reads titleVar.
        if ((dirtyFlags & 0x63l) != 0) {



                if (ViewModel != null) {
                    // read ViewModel.showSmartNoImageDialog
                    ViewModelShowSmartNoImageDialog = ViewModel.showSmartNoImageDialog;
                }
                // Called even with a null view model, so replacing it with null drops the observer
                // on the old LiveData.
                updateLiveDataRegistration(0, ViewModelShowSmartNoImageDialog);


                // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.showSmartNoImageDialog.getValue())
                viewModelShowSmartNoImageDialogGetValue = androidx.databinding.ViewDataBinding.safeUnbox(
                        ViewModelShowSmartNoImageDialog != null ? ViewModelShowSmartNoImageDialog.getValue() : null);
        }
        if ((dirtyFlags & 0x48l) != 0) {


                // read !(androidx.databinding.ViewDataBinding.safeUnbox(noDivider))
                javalangBooleanNoDividerJavaLangObjectNull = !androidx.databinding.ViewDataBinding.safeUnbox(noDivider);
        }
        // Values that depend on no variable: the root's click listener and the divider colour
        // resource.
        if ((dirtyFlags & 0x40l) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
            com.huawei.browser.databinding.BrowserBindingAdapters.setViewNightModeLayout(this.dividerView, R.color.hwdivider_horizontal_color_emui, 0, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0x48l) != 0) {
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.dividerView, javalangBooleanNoDividerJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x42l) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, titleVar);
        }
        if ((dirtyFlags & 0x63l) != 0) {
            com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters.setViewContentDescription(this.name, viewModelShowSmartNoImageDialogGetValue, name.getResources().getString(R.string.pop_up_window), titleVar, true, false);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;
        // clickHandler
        com.huawei.browser.viewmodel.listener.SettingItemListener clickHandler = mClickHandler;
        // key
        java.lang.String key = mKeyVar;



        // A null handler makes the click do nothing; a null key is passed on as it is.
        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {
            clickHandler.onItemClicked(key);
        }
    }
}
