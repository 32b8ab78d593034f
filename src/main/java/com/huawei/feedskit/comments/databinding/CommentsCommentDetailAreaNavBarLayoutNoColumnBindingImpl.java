/*
 * Applies the three bindable inputs to the no-column navigation bar. Each setter records its
 * change as a bit in mDirtyFlags and asks for a rebind. executeBindings later takes and clears
 * those bits under the object lock and updates only the parts whose bits are set. The root
 * FrameLayout is shown or hidden from the gone flag and styled from the UiChangeViewModel's
 * isNightMode LiveData. The view model and the UI-change model are passed down to the included
 * navigation bar binding, whose own pending work is flushed at the end of every pass.
 */
package com.huawei.feedskit.comments.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.feedskit.comments.BR;
import com.huawei.feedskit.comments.R;
import com.huawei.feedskit.comments.viewmodel.CommentDetailAreaViewModel;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.widget.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.widget.databinding.nightmode.NightModeBindingAdapters;

public class CommentsCommentDetailAreaNavBarLayoutNoColumnBindingImpl extends CommentsCommentDetailAreaNavBarLayoutNoColumnBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Two bound slots: index 0 is the root, and index 1 holds the included navigation bar
        // layout, which mapBindings instantiates as a nested binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"comments_comment_detail_area_nav_bar_layout"},
            new int[] {1},
            new int[] {R.layout.comments_comment_detail_area_nav_bar_layout});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public CommentsCommentDetailAreaNavBarLayoutNoColumnBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the root and the included binding into a two-element array in the slot order
        // declared in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CommentsCommentDetailAreaNavBarLayoutNoColumnBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (CommentsCommentDetailAreaNavBarLayoutBinding) bindings[1]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the root's tag so it no longer holds layout tag data; setRootTag then stores this
        // binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 is not in the flag mapping but is part of every mask checked in
                // executeBindings, so setting it alone forces every view update in the next pass.
                mDirtyFlags = 0x20L;
        }
        // The included binding keeps its own flags, so it must be invalidated separately.
        commentsCommentDetailAreaNavBarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A nested binding with pending work counts as pending here too, since it is flushed only
        // from this binding's executeBindings.
        if (commentsCommentDetailAreaNavBarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false, so callers can tell the variable does not belong to this
        // layout. A value of the wrong type for a known id fails at the cast.
        if (BR.gone == variableId) {
            setGone((Boolean) variable);
        }
        else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((CommentDetailAreaViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGone(@Nullable Boolean gone) {
        this.mGone = gone;
        synchronized(this) {
            // Only the gone bit is set, so the next pass touches only the visibility update (mask
            // 0x24).
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.gone);
        super.requestRebind();
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
        this.mUiChangeViewModel = uiChangeViewModel;
        synchronized(this) {
            // Bit 0x8 feeds both the night-mode styling (mask 0x2a) and the hand-off to the
            // included binding (mask 0x28).
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable CommentDetailAreaViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x10 only drives passing the view model to the included binding (mask 0x30).
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that LiveData observed by the included layout follows the same lifecycle.
        commentsCommentDetailAreaNavBarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the indexes used at registration: 0 for the included binding, 1
        // for the isNightMode LiveData registered in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeCommentsCommentDetailAreaNavBarLayout((CommentsCommentDetailAreaNavBarLayoutBinding) object, fieldId);
            case 1 :
                return onChangeUiChangeViewModelIsNightMode((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCommentsCommentDetailAreaNavBarLayout(CommentsCommentDetailAreaNavBarLayoutBinding CommentsCommentDetailAreaNavBarLayout, int fieldId) {
        // Only a whole-object change (BR._all) is reported as handled; any other property id
        // returns false and marks nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelIsNightMode(MutableLiveData<Boolean> UiChangeViewModelIsNightMode, int fieldId) {
        // A LiveData emission arrives with BR._all and sets bit 0x2, so the next pass re-reads
        // isNightMode.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step means a setter that runs during this
        // pass marks a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean gone = mGone;
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        CommentDetailAreaViewModel viewModel = mViewModel;
        Boolean uiChangeViewModelIsNightMode = null;
        LiveData<Boolean> uiChangeViewModelIsNightModeAndroidxLifecycleLiveDataJavaLangBoolean = null;
        int colorTransFlag = 0;
        int uiChangeViewModelIsNightModeInt1 = 0;
        boolean uiChangeViewModelIsNightModeInt0 = false;
        Boolean commonGetBooleanGoneBoolean0 = null;

        // Example: after setUiChangeViewModel the flags are 0x8, and 0x8 & 0x2a is non-zero, so
        // this block runs. A gone-only change (0x4) skips it.
        if ((dirtyFlags & 0x2aL) != 0) {



                if (uiChangeViewModel != null) {
                    // read uiChangeViewModel.isNightMode
                    uiChangeViewModelIsNightModeAndroidxLifecycleLiveDataJavaLangBoolean = uiChangeViewModel.isNightMode;
                }
                // Re-registering moves the observer to the current model's LiveData. With a null
                // model, null is passed and field 1 stops observing.
                updateLiveDataRegistration(1, uiChangeViewModelIsNightModeAndroidxLifecycleLiveDataJavaLangBoolean);


                // Stays null when there is no model or no LiveData, and that null is passed on to
                // the night-mode adapter.
                if (uiChangeViewModelIsNightModeAndroidxLifecycleLiveDataJavaLangBoolean != null) {
                    // read uiChangeViewModel.isNightMode.getValue()
                    uiChangeViewModelIsNightMode = uiChangeViewModelIsNightModeAndroidxLifecycleLiveDataJavaLangBoolean.getValue();
                }
                colorTransFlag = R.color.emui_bottomsheet_bg;
        }
        if ((dirtyFlags & 0x24L) != 0) {


                commonGetBooleanGoneBoolean0 = gone;
                // visible unless gone is true
                uiChangeViewModelIsNightModeInt0 = !safeUnbox(commonGetBooleanGoneBoolean0);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // The included binding only marks its own dirty bits here; its views change when
            // executeBindingsOn runs at the end.
            this.commentsCommentDetailAreaNavBarLayout.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            this.commentsCommentDetailAreaNavBarLayout.setUiChangeViewModel(uiChangeViewModel);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            CommonBindingAdapters.setGoneUnless(this.mboundView0, uiChangeViewModelIsNightModeInt0);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            // Every colour argument except colorTransFlag is zero, and the current night-mode
            // value, possibly null, goes in the next-to-last position.
            NightModeBindingAdapters.setViewNightMode(this.mboundView0, uiChangeViewModelIsNightModeInt1, uiChangeViewModelIsNightModeInt1, uiChangeViewModelIsNightModeInt1, uiChangeViewModelIsNightModeInt1, colorTransFlag, uiChangeViewModelIsNightModeInt1, uiChangeViewModelIsNightModeInt1, uiChangeViewModelIsNightModeInt1, uiChangeViewModelIsNightMode, null);
        }
        // Runs after the variables are handed down, so the included layout binds with the values
        // set in this pass.
        executeBindingsOn(commentsCommentDetailAreaNavBarLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): commentsCommentDetailAreaNavBarLayout
        flag 1 (0x2L): uiChangeViewModel.isNightMode
        flag 2 (0x4L): gone
        flag 3 (0x8L): uiChangeViewModel
        flag 4 (0x10L): viewModel
    flag mapping end*/
}
