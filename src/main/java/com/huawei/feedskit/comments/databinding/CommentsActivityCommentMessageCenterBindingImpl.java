/*
 * Binds the message center layout: it sizes and shows a status bar spacer view and tints three
 * views for night mode, driven by a status bar height and two LiveData Booleans on
 * UiChangeViewModel. Setters and LiveData callbacks only OR a bit into mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the object lock and runs only
 * the adapters whose inputs changed. The bits are 0x1 isShowStatusBar, 0x2 isNightMode, 0x4
 * statusBarHeight, 0x8 uiChangeViewModel and 0x20 everything. The LiveData observers are
 * registered inside executeBindings, so they exist only after a first binding pass.
 */
package com.huawei.feedskit.comments.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.huawei.feedskit.comments.BR;
import com.huawei.feedskit.comments.R;
import com.huawei.feedskit.comments.viewmodel.CommentMessageCenterViewModel;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;

public class CommentsActivityCommentMessageCenterBindingImpl extends CommentsActivityCommentMessageCenterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Held privately rather than exposed as a public field, and only its night mode background is
     * bound.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Status bar spacer: its height follows statusBarHeight, and it is gone unless isShowStatusBar
     * is true.
     */
    @NonNull
    private final android.view.View mboundView1;

    public CommentsActivityCommentMessageCenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the 3 bound views of the layout into an array indexed 0 to 2, which
        // the private constructor then casts to their view types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CommentsActivityCommentMessageCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable local fields, the two LiveData that onFieldChange handles
        // as ids 0 and 1.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[2]
            );
        mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags removes the markers mapBindings used to find the views, and setRootTag
        // then ties this binding to the root view.
        mboundView0.setTag(null);
        mboundView1 = (android.view.View) bindings[1];
        mboundView1.setTag(null);
        this.messageCenterContainer.setTag(null);
        setRootTag(root);
        // Schedules the first full binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed: 0x20 is part of every mask in executeBindings, so the
                // next pass runs every adapter.
                mDirtyFlags = 0x20L;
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
        if (BR.statusBarHeight == variableId) {
            setStatusBarHeight((Integer) variable);
        }
        else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((CommentMessageCenterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These ids match the updateLiveDataRegistration calls in executeBindings: 0 is
        // isShowStatusBar and 1 is isNightMode.
        switch (localFieldId) {
            case 0 :
                return onChangeUiChangeViewModelIsShowStatusBar((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeUiChangeViewModelIsNightMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelIsShowStatusBar(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelIsShowStatusBar, int fieldId) {
        // LiveData changes arrive with BR._all. Marking the bit and returning true tells the base
        // binding that a rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelIsNightMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelIsNightMode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setStatusBarHeight(@Nullable Integer statusBarHeight) {
        this.mStatusBarHeight = statusBarHeight;
        synchronized(this) {
            // On its own, 0x4 makes the next pass recompute and apply only the spacer height.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.statusBarHeight);
        super.requestRebind();
    }
    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
        this.mUiChangeViewModel = uiChangeViewModel;
        synchronized(this) {
            // 0x8 lies in all three view model masks, so a new UiChangeViewModel re-reads both
            // LiveData, moves the observers, and reapplies visibility and night mode.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable CommentMessageCenterViewModel viewModel) {
        // executeBindings never reads mViewModel, so this setter sets no dirty bit and requests no
        // rebind.
        this.mViewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits under the lock means a change made while binding runs
            // sets fresh bits and leads to another pass, so it is not lost.
            mDirtyFlags = 0;
        }
        Integer statusBarHeight = mStatusBarHeight;
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxUiChangeViewModelIsShowStatusBar = false;
        java.lang.Boolean uiChangeViewModelIsShowStatusBar = null;
        int androidxDatabindingViewDataBindingSafeUnboxStatusBarHeight = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> uiChangeViewModelIsShowStatusBar1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> uiChangeViewModelIsNightMode1 = null;
        java.lang.Boolean uiChangeViewModelIsNightMode = null;

        // 0x24 means statusBarHeight changed or a full pass is running. safeUnbox turns a null
        // height into 0.
        if ((dirtyFlags & 0x24L) != 0) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(statusBarHeight)
            androidxDatabindingViewDataBindingSafeUnboxStatusBarHeight = androidx.databinding.ViewDataBinding.safeUnbox(statusBarHeight);
        }
        // 0x2b covers either LiveData, the view model itself and a full pass. If the view model is
        // null, both LiveData refs stay null.
        if ((dirtyFlags & 0x2bL) != 0) {



                if (uiChangeViewModel != null) {
                    // read uiChangeViewModel.isShowStatusBar
                    uiChangeViewModelIsShowStatusBar1 = uiChangeViewModel.isShowStatusBar;
                    // read uiChangeViewModel.isNightMode
                    uiChangeViewModelIsNightMode1 = uiChangeViewModel.isNightMode;
                }
                if ((dirtyFlags & 0x29L) != 0) {

                        // Registering under id 0 moves the observer to the current LiveData, or
                        // drops it when that ref is null.
                        updateLiveDataRegistration(0, uiChangeViewModelIsShowStatusBar1);


                    if (uiChangeViewModelIsShowStatusBar1 != null) {
                        // read uiChangeViewModel.isShowStatusBar.getValue()
                        uiChangeViewModelIsShowStatusBar = uiChangeViewModelIsShowStatusBar1.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(uiChangeViewModel.isShowStatusBar.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxUiChangeViewModelIsShowStatusBar = androidx.databinding.ViewDataBinding.safeUnbox(uiChangeViewModelIsShowStatusBar);
                }
                if ((dirtyFlags & 0x2aL) != 0) {

                        updateLiveDataRegistration(1, uiChangeViewModelIsNightMode1);


                    if (uiChangeViewModelIsNightMode1 != null) {
                        // read uiChangeViewModel.isNightMode.getValue()
                        uiChangeViewModelIsNightMode = uiChangeViewModelIsNightMode1.getValue();
                    }
                }
        }
        // For example, when isNightMode posts a value only bit 0x2 is set. 0x2 & 0x2a is nonzero,
        // so the three backgrounds are redone, while 0x2 & 0x24 and 0x2 & 0x29 are zero, so height
        // and visibility are left untouched.
        if ((dirtyFlags & 0x2aL) != 0) {

            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.mboundView0, 0, 0, 0, 0, R.color.comments_detail_bg_color, 0, 0, 0, 0, 0, uiChangeViewModelIsNightMode, null);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.mboundView1, 0, 0, 0, 0, R.color.comments_detail_bg_color, 0, 0, 0, 0, 0, uiChangeViewModelIsNightMode, null);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.messageCenterContainer, 0, 0, 0, 0, R.color.comments_detail_bg_color, 0, 0, 0, 0, 0, uiChangeViewModelIsNightMode, null);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            // A statusBarHeight of 48 gives the spacer a height of 48, and a null height gives it
            // 0.
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setLayoutHeight(this.mboundView1, androidxDatabindingViewDataBindingSafeUnboxStatusBarHeight);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.mboundView1, androidxDatabindingViewDataBindingSafeUnboxUiChangeViewModelIsShowStatusBar);
        }
    }
    /**
     * This all-ones start value is replaced by 0x20 when the constructor calls invalidateAll,
     * because field initializers run before the rest of the constructor body.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
