/*
 * Applies the detail layout's inputs to its views, redoing only the work whose inputs changed. A
 * bit mask records those changes: setters and LiveData callbacks set bits, and executeBindings
 * copies and clears the mask, then runs only the blocks whose masks overlap it. The blocks read
 * the status bar height and the view model's isShowStatusBar and isNightMode LiveData. Their
 * values go to adapters on the root LinearLayout (mboundView0) and the status bar view
 * (mboundView1).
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
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;

public class CommentsActivityCommentDetailLayoutBindingImpl extends CommentsActivityCommentDetailLayoutBinding {

    /**
     * There are no included layouts. sViewsWithIds maps the content frame's id to bindings slot 2,
     * and slots 0 and 1 are filled by the root and the status bar view.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.comment_detail_content_part, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.view.View mboundView1;

    public CommentsActivityCommentDetailLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are requested: the root at 0, the status bar view at 1 and the content frame
        // at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CommentsActivityCommentDetailLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 2 is the number of observed local fields. They are LiveData slots 0 for
        // isShowStatusBar and 1 for isNightMode, which onFieldChange switches on.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags removes the markers that were used to find these views while mapping.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Marks every input dirty so the first pass binds all values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 4 (0x10) overlaps every mask used below, since 0x10 & 0x14, 0x1b, 0x19 and
                // 0x1a are all nonzero, so every block runs on the next pass.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The result stays true until executeBindings copies and clears the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An id this layout does not declare is left unset, and the method returns false.
        if (BR.statusBarHeight == variableId) {
            setStatusBarHeight((Integer) variable);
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
    public void setStatusBarHeight(@Nullable Integer StatusBarHeight) {
        this.mStatusBarHeight = StatusBarHeight;
        synchronized(this) {
            // Flag 2 (0x4) falls only inside mask 0x14, so a new height re-runs just the
            // setLayoutHeight block.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.statusBarHeight);
        super.requestRebind();
    }
    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            // Flag 3 (0x8) falls inside masks 0x19 and 0x1a because a new view model replaces both
            // LiveData sources. It is outside 0x14, so the height block does not run.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for isShowStatusBar and
        // 1 for isNightMode. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeUiChangeViewModelIsShowStatusBar((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeUiChangeViewModelIsNightMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelIsShowStatusBar(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelIsShowStatusBar, int fieldId) {
        // Only a change to the whole value (BR._all) sets flag 0, and true reports that the change
        // was recorded.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelIsNightMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelIsNightMode, int fieldId) {
        // Works like the isShowStatusBar handler but sets flag 1, which only masks 0x1a and 0x1b
        // contain.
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
        // The mask is copied and reset under the lock, so a setter that runs during this pass sets
        // a fresh bit for the next pass and does not lose it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer statusBarHeight = mStatusBarHeight;
        int statusBarHeightJavaLangObjectNull = 0;
        com.huawei.feedskit.widget.viewmodel.UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        boolean uiChangeViewModelIsShowStatusBarGetValue = false;
        java.lang.Boolean uiChangeViewModelIsShowStatusBarValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> uiChangeViewModelIsShowStatusBar = null;
        int colorCommentsDetailBgColor = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> uiChangeViewModelIsNightMode = null;
        java.lang.Boolean uiChangeViewModelIsNightModeGetValue = null;

        // Mask 0x14 is flag 4 or flag 2. safeUnbox turns a null height into 0.
        if ((dirtyFlags & 0x14L) != 0) {



                // read statusBarHeight
                statusBarHeightJavaLangObjectNull = androidx.databinding.ViewDataBinding.safeUnbox(statusBarHeight);
        }
        // Mask 0x1b covers flags 0, 1, 3 and 4, which are every change that needs a LiveData read.
        if ((dirtyFlags & 0x1bL) != 0) {


            // Mask 0x19 is isShowStatusBar changing, a new view model or a full invalidate.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (uiChangeViewModel != null) {
                        // read uiChangeViewModel.isShowStatusBar
                        uiChangeViewModelIsShowStatusBar = uiChangeViewModel.isShowStatusBar;
                    }
                    // The observer is re-registered on slot 0 every pass so it follows the current
                    // LiveData, which is null when there is no view model.
                    updateLiveDataRegistration(0, uiChangeViewModelIsShowStatusBar);


                    // A missing LiveData or a null value unboxes to false below, and that false is
                    // passed to setGoneUnless.
                    if (uiChangeViewModelIsShowStatusBar != null) {
                        // read uiChangeViewModel.isShowStatusBar.getValue()
                        uiChangeViewModelIsShowStatusBarValue = uiChangeViewModelIsShowStatusBar.getValue();
                    }


                    // read uiChangeViewModel.isShowStatusBar.getValue() as a primitive
                    uiChangeViewModelIsShowStatusBarGetValue = androidx.databinding.ViewDataBinding.safeUnbox(uiChangeViewModelIsShowStatusBarValue);
            }
            // Mask 0x1a is isNightMode changing, a new view model or a full invalidate. The night
            // mode value stays boxed and may reach the adapter as null.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (uiChangeViewModel != null) {
                        // read uiChangeViewModel.isNightMode
                        uiChangeViewModelIsNightMode = uiChangeViewModel.isNightMode;
                    }
                    updateLiveDataRegistration(1, uiChangeViewModelIsNightMode);


                    if (uiChangeViewModelIsNightMode != null) {
                        // read uiChangeViewModel.isNightMode.getValue()
                        uiChangeViewModelIsNightModeGetValue = uiChangeViewModelIsNightMode.getValue();
                    }
            }
        }
        // The background color resource is only needed by the night mode block, which uses the
        // same mask.
        if ((dirtyFlags & 0x1aL) != 0) {

                // the adapters take the color resource id
                colorCommentsDetailBgColor = R.color.comments_detail_bg_color;
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // The root and the status bar view get the same background color resource and night
            // mode value.
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.mboundView0, 0, 0, 0, 0, colorCommentsDetailBgColor, 0, 0, 0, 0, 0, uiChangeViewModelIsNightModeGetValue,null);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.mboundView1, 0, 0, 0, 0, colorCommentsDetailBgColor, 0, 0, 0, 0, 0, uiChangeViewModelIsNightModeGetValue,null);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // Sets the status bar view's height to the unboxed height, which is 0 when none was
            // set.
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setLayoutHeight(this.mboundView1, statusBarHeightJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Passes the unboxed isShowStatusBar flag to setGoneUnless. For example, after
            // setUiChangeViewModel(null) the flag is false.
            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.mboundView1, uiChangeViewModelIsShowStatusBarGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): uiChangeViewModel.isShowStatusBar
        flag 1 (0x2L): uiChangeViewModel.isNightMode
        flag 2 (0x4L): statusBarHeight
        flag 3 (0x8L): uiChangeViewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
