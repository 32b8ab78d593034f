/*
 * Binds the under-maintenance layout: a root LinearLayout, a repair image and a hint text. Views
 * are coloured by night mode and the text is sized by a font scale factor. Setters and the single
 * observed isNightMode LiveData set bits in mDirtyFlags under the object lock and schedule a
 * rebind. executeBindings takes and clears those bits and reapplies only the affected views. The
 * view model is stored but drives no view here.
 */
package com.huawei.feedskit.comments.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.feedskit.comments.BR;
import com.huawei.feedskit.comments.R;
import com.huawei.feedskit.comments.viewmodel.CommentMessageDetailViewModel;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class CommentsMessageDetailUnderMaintenanceBindingImpl extends CommentsMessageDetailUnderMaintenanceBinding  {

    /**
     * No included layouts and no extra id-only views, so only the three tagged views are mapped.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Bits guarded by this: 0x1 isNightMode, 0x2 uiChangeViewModel, 0x8 fontSizeScaleFactor, 0x10
     * full rebind; no bit is set for the view model. The all-ones start reports pending bindings
     * until the constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public CommentsMessageDetailUnderMaintenanceBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CommentsMessageDetailUnderMaintenanceBindingImpl(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One LiveData slot: slot 0 holds the UI model's isNightMode.
        super(bindingComponent, root, 1, (HwTextView) bindings[2], (ImageView) bindings[1]);
        this.hintContent.setTag(null);
        this.loadingResult.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Ensures the first bind applies colours, image and text size.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is part of both masks, 0x13 and 0x18, so this bit reapplies everything.
            mDirtyFlags = 0x10;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered; any other slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeUiChangeViewModelIsNightMode((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeUiChangeViewModelIsNightMode(MutableLiveData<Boolean> uiChangeViewModelIsNightMode,
            int fieldId) {
        // LiveData changes arrive with BR._all; other field ids are ignored and request no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids not listed, such as any this layout does not declare, return false.
        boolean variableSet = true;
        if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((CommentMessageDetailViewModel) variable);
        } else if (BR.fontSizeScaleFactor == variableId) {
            setFontSizeScaleFactor((Float) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
        // Bit 0x2 recolours all three views and re-registers the new model's isNightMode LiveData.
        this.mUiChangeViewModel = uiChangeViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    /**
     * set the CommentMessageDetailViewModel instance
     *
     * @param viewModel CommentMessageDetailViewModel
     */
    @Override
    public void setViewModel(@Nullable CommentMessageDetailViewModel viewModel) {
        // Only stored: no dirty bit, notification or rebind follows, and executeBindings never
        // reads it, so it changes no view.
        this.mViewModel = viewModel;
    }

    /**
     * set the Font Size Scale Factor
     *
     * @param fontSizeScaleFactor Font Size Scale Factor
     */
    @Override
    public void setFontSizeScaleFactor(@Nullable Float fontSizeScaleFactor) {
        // Bit 0x8 only recomputes the text size.
        this.mFontSizeScaleFactor = fontSizeScaleFactor;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.fontSizeScaleFactor);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        Boolean uiChangeViewModelIsNightModeGetValue = null;
        int androidColorCommentsEmuiColorTextSecondary = 0;
        LiveData<Boolean> uiChangeViewModelIsNightMode = null;
        float fontSizeScaleFactorFloatValueOfEmuiTextSizeBody2 = 0;
        int androidColorCommentsIcEmptyRepair = 0;
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        int androidColorCommentsDetailBgColor = 0;
        Float iFontSizeScaleFactor = mFontSizeScaleFactor;
        // Taking and clearing the bits under the lock means a change during binding schedules
        // another pass rather than being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // The fixed resource ids are loaded in the same block, so they are passed again every time
        // night mode or the UI model changes. Slot 0 is re-registered to the current isNightMode;
        // a null model gives a null flag.
        if ((dirtyFlags & 0x13) != 0) {
            // emui.color.text.secondary
            androidColorCommentsEmuiColorTextSecondary = R.color.comments_emui_color_text_secondary;
            // read drawable.comments_ic_empty_repair
            androidColorCommentsIcEmptyRepair = R.drawable.comments_ic_empty_repair;
            // read color.comments_detail_bg_color
            androidColorCommentsDetailBgColor = R.color.comments_detail_bg_color;
            // read uiChangeViewModel.isNightMode
            uiChangeViewModelIsNightMode =
                    (uiChangeViewModel != null) ? uiChangeViewModel.isNightMode : null;
            updateLiveDataRegistration(0, uiChangeViewModelIsNightMode);
            // read uiChangeViewModel.isNightMode.getValue()
            uiChangeViewModelIsNightModeGetValue =
                    (uiChangeViewModelIsNightMode != null) ? uiChangeViewModelIsNightMode.getValue()
                            : null;
        }
        // getDimension returns pixels; for example 40px with a factor of 1.5 gives 60px. A null
        // factor unboxes to 0 and gives a size of 0.
        if ((dirtyFlags & 0x18) != 0) {
            // read dimen.emui_text_size_body2
            fontSizeScaleFactorFloatValueOfEmuiTextSizeBody2 =
                    hintContent.getResources().getDimension(R.dimen.emui_text_size_body2);
            // scale the text size by the font size scale factor
            fontSizeScaleFactorFloatValueOfEmuiTextSizeBody2 =
                    ViewDataBinding.safeUnbox(iFontSizeScaleFactor)
                            * fontSizeScaleFactorFloatValueOfEmuiTextSizeBody2;
        }

        if ((dirtyFlags & 0x18) != 0) {
            // The androidx adapter applies this value in pixels.
            TextViewBindingAdapter.setTextSize(
                    hintContent, fontSizeScaleFactorFloatValueOfEmuiTextSizeBody2);
        }
        // All three views use the night flag computed in the 0x13 block, which has the same mask,
        // so it is always fresh here.
        if ((dirtyFlags & 0x13) != 0) {
            // error text view.
            NightModeBindingAdapters.setViewNightMode(
                    hintContent,
                    androidColorCommentsEmuiColorTextSecondary,
                    0,
                    0,
                    0,
                    0,
                    0,
                    0,
                    0,
                    0,
                    0,
                    uiChangeViewModelIsNightModeGetValue,
                    null);
            // The image is always the fixed repair drawable; only its night-mode handling changes
            // between passes.
            NightModeBindingAdapters.setViewNightMode(
                    loadingResult,
                    0,
                    0,
                    0,
                    0,
                    0,
                    androidColorCommentsIcEmptyRepair,
                    0,
                    0,
                    0,
                    0,
                    uiChangeViewModelIsNightModeGetValue,
                    null);
            // set the background color
            NightModeBindingAdapters.setViewNightMode(
                    mboundView0,
                    0,
                    0,
                    0,
                    0,
                    androidColorCommentsDetailBgColor,
                    0,
                    0,
                    0,
                    0,
                    0,
                    uiChangeViewModelIsNightModeGetValue,
                    null);
        }
    }
}
