/*
 * Implements the deleted-comment error binding over a root LinearLayout, hint text and image. The
 * four setters OR bits 0x2 to 0x10 into mDirtyFlags, and invalidateAll sets 0x20. It also observes
 * uiChangeViewModel.notchPaddingParams as local field 0: each time executeBindings runs for mask
 * 0x29 it re-registers that LiveData, and a later change marks bit 0x1 through onFieldChange.
 * executeBindings then sets the root's start and end padding to each notch inset plus the max
 * start or end dimension. Text size, night-mode colors and icon, and visibility follow the other
 * bits.
 */
package com.huawei.feedskit.comments.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.comments.BR;
import com.huawei.feedskit.comments.R;

/**
 * Has no click callback; the root layout only reacts to bound values.
 */
public class CommentsCommentDetailErrorCommentDeletedBindingImpl extends CommentsCommentDetailErrorCommentDeletedBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public CommentsCommentDetailErrorCommentDeletedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Three views are mapped: 0 root LinearLayout, 1 ImageView, 2 HwTextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CommentsCommentDetailErrorCommentDeletedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // One local field slot, slot 0, holds the notchPaddingParams LiveData registered in
        // executeBindings.
        super(bindingComponent, root, 1
            , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        this.hintContent.setTag(null);
        this.loadingResult.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Each executeBindings mask (0x24, 0x29, 0x30, 0x22) contains 0x20, so this one
                // bit makes a full pass.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Starts true because mDirtyFlags is initialised to all ones.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.goneUnless == variableId) {
            setGoneUnless((Boolean) variable);
        }
        else if (BR.isNightMode == variableId) {
            setIsNightMode((Boolean) variable);
        }
        else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.feedskit.widget.viewmodel.UiChangeViewModel) variable);
        }
        else if (BR.fontSizeScaleFactor == variableId) {
            setFontSizeScaleFactor((Float) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGoneUnless(@Nullable Boolean GoneUnless) {
        this.mGoneUnless = GoneUnless;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.goneUnless);
        super.requestRebind();
    }
    @Override
    public void setIsNightMode(@Nullable Boolean IsNightMode) {
        this.mIsNightMode = IsNightMode;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isNightMode);
        super.requestRebind();
    }
    @Override
    public void setUiChangeViewModel(@Nullable com.huawei.feedskit.widget.viewmodel.UiChangeViewModel UiChangeViewModel) {
        // Bit 0x8 makes executeBindings read notchPaddingParams from the new model and re-register
        // slot 0, so a replaced model's LiveData stops driving the padding.
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }
    @Override
    public void setFontSizeScaleFactor(@Nullable Float FontSizeScaleFactor) {
        this.mFontSizeScaleFactor = FontSizeScaleFactor;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.fontSizeScaleFactor);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeUiChangeViewModelNotchPaddingParams((androidx.lifecycle.MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelNotchPaddingParams(androidx.lifecycle.MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams> UiChangeViewModelNotchPaddingParams, int fieldId) {
        // Only a BR._all notification counts. Returning true asks the framework to rebind with bit
        // 0x1 set; other field ids leave the flags alone.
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
        // Snapshot and clear under the lock so setters racing with the binding pass mark bits for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean goneUnless = mGoneUnless;
        java.lang.Boolean isNightMode = mIsNightMode;
        com.huawei.feedskit.widget.viewmodel.UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        java.lang.Float fontSizeScaleFactor = mFontSizeScaleFactor;
        int colorIdBodyText = 0;
        int svgContent = 0;
        float mboundView0AndroidDimenEmuiDimensMaxStartJavaLangFloatNo = 0;
        float valueOfFontSizeEmuiTextSizeBody2Dim = 0;
        float mboundView0AndroidDimenEmuiDimensMaxEndJavaLangFloatNo = 0;
        float insertLeftMboundView0AndroidDimenEmuiDimensMaxStartJavaLangFloatNo = 0;
        float insertRightMboundView0AndroidDimenEmuiDimensMaxEndJavaLangFloatNo = 0;
        androidx.lifecycle.LiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams> notchPaddingParams = null;
        com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams notchPaddingParamsValue = null;
        int insertLeftInt = 0;
        int insertRightInt = 0;

        // Mask 0x24 covers night mode or full invalidation and selects the no-comment icon and
        // secondary text color.
        if ((dirtyFlags & 0x24L) != 0) {



                colorIdBodyText = R.color.comments_emui_color_text_secondary;


                svgContent = R.drawable.comments_ic_empty_no_comment;
        }
        // Mask 0x29 covers a LiveData change, a new UI change model, or full invalidation.
        if ((dirtyFlags & 0x29L) != 0) {




            // With no view model, notchPaddingParams stays null.
            if (uiChangeViewModel != null) {
                // read uiChangeViewModel.notchPaddingParams
                notchPaddingParams = uiChangeViewModel.notchPaddingParams;
            }

            // Registration runs even when the LiveData is null, which drops any earlier
            // observation in slot 0.
            updateLiveDataRegistration(0, notchPaddingParams);


            if (notchPaddingParams != null) {
                // read uiChangeViewModel.notchPaddingParams.getValue()
                notchPaddingParamsValue = notchPaddingParams.getValue();
            }
            // With no LiveData value, both insets stay 0 and the padding equals the dimensions
            // alone. Example: insertLeft 80 and emui_dimens_max_start of 24 px give a start
            // padding of 104 px.
            if (notchPaddingParamsValue != null) {
                // read uiChangeViewModel.notchPaddingParams.getValue().insertLeft
                insertLeftInt = notchPaddingParamsValue.insertLeft;
                // read uiChangeViewModel.notchPaddingParams.getValue().insertRight
                insertRightInt = notchPaddingParamsValue.insertRight;
            }


            // read mboundView0.getResources().getDimension(R.dimen.emui_dimens_max_start)
            mboundView0AndroidDimenEmuiDimensMaxStartJavaLangFloatNo = mboundView0.getResources().getDimension(R.dimen.emui_dimens_max_start);
            // read insertLeft + mboundView0.getResources().getDimension(R.dimen.emui_dimens_max_start)
            insertLeftMboundView0AndroidDimenEmuiDimensMaxStartJavaLangFloatNo = insertLeftInt + mboundView0AndroidDimenEmuiDimensMaxStartJavaLangFloatNo;
            // read mboundView0.getResources().getDimension(R.dimen.emui_dimens_max_end)
            mboundView0AndroidDimenEmuiDimensMaxEndJavaLangFloatNo = mboundView0.getResources().getDimension(R.dimen.emui_dimens_max_end);
            // read insertRight + mboundView0.getResources().getDimension(R.dimen.emui_dimens_max_end)
            insertRightMboundView0AndroidDimenEmuiDimensMaxEndJavaLangFloatNo = insertRightInt + mboundView0AndroidDimenEmuiDimensMaxEndJavaLangFloatNo;
        }
        // Mask 0x30 covers font scale or full invalidation; a null factor unboxes to 0.
        if ((dirtyFlags & 0x30L) != 0) {

                // read (float) androidx.databinding.ViewDataBinding.safeUnbox(fontSizeScaleFactor)
                valueOfFontSizeEmuiTextSizeBody2Dim = ((float) androidx.databinding.ViewDataBinding.safeUnbox(fontSizeScaleFactor)) * (hintContent.getResources().getDimension(R.dimen.emui_text_size_body2));
        }
        if ((dirtyFlags & 0x30L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.hintContent, valueOfFontSizeEmuiTextSizeBody2Dim);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.hintContent, colorIdBodyText, 0, 0, 0, 0, 0, 0, 0, 0, 0, isNightMode, null);
            com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters.setViewNightMode(this.loadingResult, 0, 0, 0, 0, 0, svgContent, 0, 0, 0, 0, isNightMode, null);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // Start and end padding are recomputed together, so either inset changing updates both
            // sides.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.mboundView0, insertLeftMboundView0AndroidDimenEmuiDimensMaxStartJavaLangFloatNo);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.mboundView0, insertRightMboundView0AndroidDimenEmuiDimensMaxEndJavaLangFloatNo);
        }
        // Mask 0x22 covers a goneUnless change or full invalidation.
        if ((dirtyFlags & 0x22L) != 0) {

            com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.mboundView0, goneUnless);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): uiChangeViewModel.notchPaddingParams
        flag 1 (0x2L): goneUnless
        flag 2 (0x4L): isNightMode
        flag 3 (0x8L): uiChangeViewModel
        flag 4 (0x10L): fontSizeScaleFactor
        flag 5 (0x20L): null
    flag mapping end*/
}
