/*
 * Binds a personalized-content sub-header to a SettingPersonalizedContentViewModel. The header is
 * a LinearLayout whose actionRight TextView serves as an edit/finish action. Two LiveData fields,
 * userTagIsEmpty and editMode, are observed through slots 0 and 1. Their changes and setViewModel
 * set bits in mDirtyFlags, and executeBindings recomputes the action's visibility and text from
 * them. The flag passed to setGoneUnless is true unless the tag list is empty and edit mode is
 * off. The text switches between the finish and edit string resources. A click on actionRight
 * calls onActionRightClicked on the current view model.
 */
package com.huawei.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.BR;
import com.huawei.browser.R;
import com.huawei.browser.viewmodel.SettingPersonalizedContentViewModel;

public class PersonalizedContentSubHeaderBindingImpl extends PersonalizedContentSubHeaderBinding implements com.huawei.browser.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // title_left and header_description carry ids but no expressions, so they are mapped to
        // slots 2 and 3 of the bindings array.
        sViewsWithIds.put(R.id.title_left, 2);
        sViewsWithIds.put(R.id.header_description, 3);
    }

    @NonNull
    private final LinearLayout mRootLayout;

    @Nullable
    private final android.view.View.OnClickListener mCallback;

    /**
     * Bits 0x1 to 0x8 are the shared pending state. Bits 0x10 to 0x80 are only ever set on the
     * local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;

    public PersonalizedContentSubHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 4 slots: 0 is the root LinearLayout, 1 actionRight, 2 title_left and 3
        // header_description.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private PersonalizedContentSubHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves observer slots for the userTagIsEmpty and editMode LiveData.
        super(bindingComponent, root, 2
                , (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[2]);
        this.actionRight.setTag(null);
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        mCallback = new com.huawei.browser.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 forces a full pass. It is in both tested masks, 0xf and 0xe, and it alone gates
            // the click listener and accessibility setup.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((SettingPersonalizedContentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SettingPersonalizedContentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x4 is in both 0xf and 0xe, so a new view model refreshes both the visibility and
            // the text.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is userTagIsEmpty and slot 1 is editMode; any other slot reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelUserTagIsEmpty((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelEditMode((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelUserTagIsEmpty(MutableLiveData<Boolean> viewModelUserTagIsEmpty, int fieldId) {
        // 0x1 is in 0xf but not in 0xe. A tag-list change therefore re-runs visibility, and
        // editMode is read only through the 0x10 path when the list is empty.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelEditMode(MutableLiveData<Boolean> viewModelEditMode, int fieldId) {
        // 0x2 is in 0xe, so the editMode value and the text are refreshed.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and clears the pending bits under the lock, so changes made during the pass
            // trigger another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelUserTagIsEmpty = null;
        int viewModelEditModeGetValueTitleResId = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelUserTagIsEmptyGetValue = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelEditModeGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelEditMode = null;
        boolean viewModelEditModeGetValue = false;
        com.huawei.browser.viewmodel.SettingPersonalizedContentViewModel viewModel = mViewModel;

        // Runs for any shared bit. userTagIsEmpty defaults to false through safeUnbox when the
        // view model or its value is null.
        if ((dirtyFlags & 0xfL) != 0) {



                if (viewModel != null) {
                    viewModelUserTagIsEmpty = viewModel.userTagIsEmpty;
                }
                updateLiveDataRegistration(0, viewModelUserTagIsEmpty);


                androidxDatabindingViewDataBindingSafeUnboxViewModelUserTagIsEmptyGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelUserTagIsEmpty != null ? viewModelUserTagIsEmpty.getValue() : null);
            // Local bit 0x10 means the list is empty, in which case editMode is needed to decide
            // visibility; 0x20 means the list is not empty.
            if((dirtyFlags & 0xfL) != 0) {
                if(!androidxDatabindingViewDataBindingSafeUnboxViewModelUserTagIsEmptyGetValue) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // editMode is read here when it, the view model or a full refresh changed. The
                // resource id becomes the finish string when it is true, and the edit string when
                // it is false or null.
                if ((dirtyFlags & 0xeL) != 0) {



                        if (viewModel != null) {
                            viewModelEditMode = viewModel.editMode;
                        }
                        updateLiveDataRegistration(1, viewModelEditMode);


                        viewModelEditModeGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEditMode != null ? viewModelEditMode.getValue() : null);
                    if((dirtyFlags & 0xeL) != 0) {
                        if(viewModelEditModeGetValue) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }
                        viewModelEditModeGetValueTitleResId = viewModelEditModeGetValue ? R.string.feedskit_channel_finish : R.string.feedskit_channel_edit;
                }
        }
        // When the list is empty, editMode is needed for visibility, so it is read even if only
        // userTagIsEmpty changed; this also registers slot 1 when the nested block did not run.
        if ((dirtyFlags & 0x10L) != 0) {



                if (viewModel != null) {
                    // read viewModel.editMode
                    viewModelEditMode = viewModel.editMode;
                }
                updateLiveDataRegistration(1, viewModelEditMode);


                viewModelEditModeGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEditMode != null ? viewModelEditMode.getValue() : null);
            if((dirtyFlags & 0xeL) != 0) {
                if(viewModelEditModeGetValue) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }

        boolean viewModelEditModeGetValue1 = viewModelEditModeGetValue;
            // Examples: an empty list with edit mode off gives false; an empty list with edit mode
            // on gives true; a non-empty list gives true regardless of edit mode.
            if ((dirtyFlags & 0xfL) != 0) {



                    // visible unless the user tag list is empty and edit mode is off
                    androidxDatabindingViewDataBindingSafeUnboxViewModelEditModeGetValue = (androidxDatabindingViewDataBindingSafeUnboxViewModelUserTagIsEmptyGetValue) ? viewModelEditModeGetValue1 : true;
            }
        if ((dirtyFlags & 0x8L) != 0) {
            com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters.setAccessibilityClassName(this.actionRight, com.huawei.hicloud.databinding.accessibility.AccessibilityClassName.buttonClass());
            // Runs only on a full refresh: actionRight is marked as a button and wired to
            // mCallback with the arguments 2 and 300.
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setOnClickListener(this.actionRight, mCallback, 2, 300);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.actionRight, androidxDatabindingViewDataBindingSafeUnboxViewModelEditModeGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Text is set only when edit mode, the view model or a full refresh changed. A
            // userTagIsEmpty change alone keeps the old text.
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setTextViewResource(this.actionRight, viewModelEditModeGetValueTitleResId);
        }
    }

    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.huawei.browser.viewmodel.SettingPersonalizedContentViewModel viewModel = mViewModel;


        // Copies the view model to a local so the check and the call use one instance. Without a
        // view model, the click is ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onActionRightClicked();
        }
    }
    // dirty flag

    /* flag mapping
        flag 0 (0x1L): viewModel.userTagIsEmpty
        flag 1 (0x2L): viewModel.editMode
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.userTagIsEmpty.getValue() is true
        flag 5 (0x20L): viewModel.userTagIsEmpty.getValue() is false
        flag 6 (0x40L): viewModel.editMode.getValue() is false
        flag 7 (0x80L): viewModel.editMode.getValue() is true
    flag mapping end*/
}
