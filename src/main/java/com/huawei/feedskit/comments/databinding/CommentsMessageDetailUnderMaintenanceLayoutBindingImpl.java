/*
 * Concrete binding that wires the under-maintenance detail screen: a root LinearLayout, a
 * status-bar spacer view, a column container, and two nested bindings for an action bar and the
 * maintenance body. Setting either view model, or a change in one of the three LiveData fields it
 * observes on the UI-change model, ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings then snapshots and clears the flags, reads only the values whose bits are set,
 * and pushes them to the views and nested bindings. It finishes by running the nested bindings'
 * own pending work. Flag reads and writes happen under the instance lock, while view updates
 * happen outside it.
 */
package com.huawei.feedskit.comments.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.huawei.feedskit.comments.BR;

public class CommentsMessageDetailUnderMaintenanceLayoutBindingImpl extends CommentsMessageDetailUnderMaintenanceLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five binding slots: indices 0 to 2 are views of this layout, and 3 and 4 hold the two
        // included layouts.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        // The maintenance body is included directly under the root view (index 0), and its binding
        // lands in slot 4.
        sIncludes.setIncludes(0, 
            new String[] {"comments_message_detail_under_maintenance"},
            new int[] {4},
            new int[] {com.huawei.feedskit.comments.R.layout.comments_message_detail_under_maintenance});
        // The action bar is included inside the column container (index 2), and its binding lands
        // in slot 3.
        sIncludes.setIncludes(2, 
            new String[] {"comments_detail_action_bar_layout"},
            new int[] {3},
            new int[] {com.huawei.feedskit.comments.R.layout.comments_detail_action_bar_layout});
        // No view is looked up by id, so every reference comes from the bindings array.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final com.huawei.feedskit.comments.databinding.CommentsMessageDetailUnderMaintenanceBinding mboundView01;
    @NonNull
    private final android.view.View mboundView1;
    @NonNull
    private final com.huawei.hicloud.widget.column.ColumnContainer mboundView2;
    @Nullable
    private final com.huawei.feedskit.comments.databinding.CommentsDetailActionBarLayoutBinding mboundView21;

    public CommentsMessageDetailUnderMaintenanceLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a five-element array using the
        // include table; the private constructor then unpacks that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CommentsMessageDetailUnderMaintenanceLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields match the three LiveData slots, 0 to 2, that onFieldChange dispatches
        // on.
        super(bindingComponent, root, 3
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (com.huawei.feedskit.comments.databinding.CommentsMessageDetailUnderMaintenanceBinding) bindings[4];
        // Registers the nested binding as contained, so its rebind requests are routed through
        // this binding.
        setContainedBinding(this.mboundView01);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.huawei.hicloud.widget.column.ColumnContainer) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (com.huawei.feedskit.comments.databinding.CommentsDetailActionBarLayoutBinding) bindings[3];
        setContainedBinding(this.mboundView21);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pushes initial values to every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x20 is set, but every mask tested in executeBindings (0x2f, 0x29,
                // 0x2a, 0x2c, 0x30, 0x28) includes 0x20, so this one bit forces every branch to
                // run.
                mDirtyFlags = 0x20L;
        }
        // The nested bindings keep their own dirty state, so they must be invalidated separately.
        mboundView21.invalidateAll();
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means something changed since the last executeBindings; the nested
            // bindings are checked afterwards, outside the lock.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Returns false for ids this layout does not declare, so a caller can tell whether the
     * variable was applied; a value of the wrong type fails at the cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.feedskit.widget.viewmodel.UiChangeViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.huawei.feedskit.comments.viewmodel.CommentMessageDetailViewModel) variable);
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
            // Bit 0x8 falls in the 0x29, 0x2a, 0x2c and 0x28 masks, so it re-reads all three
            // LiveData fields and passes the model on to both nested bindings.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.huawei.feedskit.comments.viewmodel.CommentMessageDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 falls only in the 0x30 mask, so it refreshes the status-bar height and the
            // nested view models but not the LiveData readers.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The nested bindings need the same owner so their own LiveData observers follow this
        // screen's lifecycle.
        mboundView21.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings: 0 is
        // font scale, 1 is status-bar visibility and 2 is night mode.
        switch (localFieldId) {
            case 0 :
                return onChangeUiChangeViewModelFontSizeScaleFactor((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
            case 1 :
                return onChangeUiChangeViewModelIsShowStatusBar((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeUiChangeViewModelIsNightMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        // Returning false tells the base class that nothing needs rebinding.
        return false;
    }
    private boolean onChangeUiChangeViewModelFontSizeScaleFactor(androidx.lifecycle.MutableLiveData<java.lang.Float> UiChangeViewModelFontSizeScaleFactor, int fieldId) {
        // A LiveData change is reported with BR._all; only then is bit 0x1 set, which selects the
        // font-scale branches masked by 0x29.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelIsShowStatusBar(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelIsShowStatusBar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 selects the status-bar visibility branches masked by 0x2a.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelIsNightMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelIsNightMode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x4 selects the night-mode branches masked by 0x2c.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives mid-pass sets fresh
            // bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.huawei.feedskit.widget.viewmodel.UiChangeViewModel UiChangeViewModel = mUiChangeViewModel;
        // Defaults used when a model or value is null: height 0, status bar hidden (false), and
        // null font scale and night-mode values passed through as null.
        int viewModelStatusBarHeight = 0;
        androidx.lifecycle.LiveData<java.lang.Float> UiChangeViewModelFontSizeScaleFactor = null;
        java.lang.Float UiChangeViewModelFontSizeScaleFactorViewModelGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> UiChangeViewModelIsShowStatusBar = null;
        boolean UiChangeViewModelIsShowStatusBarViewModelGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> UiChangeViewModelIsNightMode = null;
        com.huawei.feedskit.comments.viewmodel.CommentMessageDetailViewModel viewModel = mViewModel;
        java.lang.Boolean uiChangeViewModelIsNightModeViewModelGetValue = null;

        // 0x2f covers the three LiveData bits, the UI model bit 0x8 and the full-refresh bit 0x20.
        if ((dirtyFlags & 0x2fL) != 0) {



                if ((dirtyFlags & 0x29L) != 0) {
                        if (UiChangeViewModel != null) {
                            // read uiChangeViewModel.fontSizeScaleFactor
                            UiChangeViewModelFontSizeScaleFactor = UiChangeViewModel.fontSizeScaleFactor;
                        }
                        // This is called even with null, so swapping or clearing the model drops
                        // the observer on the old LiveData in slot 0.
                        updateLiveDataRegistration(0, UiChangeViewModelFontSizeScaleFactor);


                        if (UiChangeViewModelFontSizeScaleFactor != null) {
                            // read uiChangeViewModel.fontSizeScaleFactor.getValue()
                            UiChangeViewModelFontSizeScaleFactorViewModelGetValue = UiChangeViewModelFontSizeScaleFactor.getValue();
                        }
                }
                if ((dirtyFlags & 0x2aL) != 0) {
                        if (UiChangeViewModel != null) {
                            // read uiChangeViewModel.isShowStatusBar
                            UiChangeViewModelIsShowStatusBar = UiChangeViewModel.isShowStatusBar;
                        }
                        updateLiveDataRegistration(1, UiChangeViewModelIsShowStatusBar);


                        if (UiChangeViewModelIsShowStatusBar != null) {
                            // read uiChangeViewModel.isShowStatusBar.getValue()
                            UiChangeViewModelIsShowStatusBarViewModelGetValue = ViewDataBinding.safeUnbox(UiChangeViewModelIsShowStatusBar.getValue());
                        }
                }
                if ((dirtyFlags & 0x2cL) != 0) {
                        if (UiChangeViewModel != null) {
                            // read uiChangeViewModel.isNightMode
                            UiChangeViewModelIsNightMode = UiChangeViewModel.isNightMode;
                        }
                        updateLiveDataRegistration(2, UiChangeViewModelIsNightMode);


                        if (UiChangeViewModelIsNightMode != null) {
                            // read uiChangeViewModel.isNightMode.getValue()
                            uiChangeViewModelIsNightModeViewModelGetValue = UiChangeViewModelIsNightMode.getValue();
                        }
                }
        }
        // Example: after only setViewModel, dirtyFlags is 0x10. 0x10 & 0x2f is 0, so the LiveData
        // block is skipped, while 0x10 & 0x30 is nonzero, so the height is read here.
        if ((dirtyFlags & 0x30L) != 0) {



                if (viewModel != null) {
                    // read viewModel.statusBarHeightPx
                    viewModelStatusBarHeight = viewModel.getStatusBarHeightPx();
                }
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            // The root and the status-bar spacer get the same color resource and night-mode value,
            // so they switch together.
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.mboundView0, 0, 0, 0, 0, com.huawei.feedskit.comments.R.color.comments_detail_bg_color, 0, 0, 0, 0, 0, uiChangeViewModelIsNightModeViewModelGetValue, null);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.mboundView1, 0, 0, 0, 0, com.huawei.feedskit.comments.R.color.comments_detail_bg_color, 0, 0, 0, 0, 0, uiChangeViewModelIsNightModeViewModelGetValue, null);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            this.mboundView01.setViewModel(viewModel);
            // The spacer's height follows the status-bar height in pixels, and is 0 when no view
            // model is set.
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setLayoutHeight(this.mboundView1, viewModelStatusBarHeight);
            this.mboundView21.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            this.mboundView01.setUiChangeViewModel(UiChangeViewModel);
            this.mboundView21.setUiChangeViewModel(UiChangeViewModel);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // The font scale goes only to the maintenance body; the action bar receives just the
            // two view models.
            this.mboundView01.setFontSizeScaleFactor(UiChangeViewModelFontSizeScaleFactorViewModelGetValue);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            // The spacer is gone unless the status bar is shown.
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.mboundView1, UiChangeViewModelIsShowStatusBarViewModelGetValue);
        }
        // The nested bindings run last so they see the view models and values just passed to them.
        executeBindingsOn(mboundView21);
        executeBindingsOn(mboundView01);
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x20
     * before any binding pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): uiChangeViewModel.fontSizeScaleFactor
        flag 1 (0x2L): uiChangeViewModel.isShowStatusBar
        flag 2 (0x4L): uiChangeViewModel.isNightMode
        flag 3 (0x8L): uiChangeViewModel
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
