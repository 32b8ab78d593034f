/*
 * Keeps the non-nested comment detail header in step with its view models. commentDetailText takes
 * its pixel size from a font scale factor times a subtitle dimension, and its colour state from a
 * night mode flag, both on UiChangeViewModel. commentDetailSubHeader follows the detail layout
 * style of CommentReplyAreaViewModel. Every setter and LiveData callback records a bit in
 * mDirtyFlags and requests a rebind, and executeBindings consumes the bits and touches only the
 * views they cover. The logic matches the nested header binding except that the root view is a
 * plain FrameLayout.
 */
package com.huawei.feedskit.comments.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.feedskit.comments.BR;
import com.huawei.feedskit.comments.R;
import com.huawei.feedskit.comments.constants.Constants;
import com.huawei.feedskit.comments.viewmodel.CommentReplyAreaViewModel;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;

/**
 * All access to mDirtyFlags is inside synchronized blocks on this instance, so bits set from any
 * thread survive executeBindings reading and clearing them.
 */
public class CommentsCommentDetailAreaHeaderNotNestedBindingImpl extends CommentsCommentDetailAreaHeaderNotNestedBinding {

    // Included layouts
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    // Views with IDs
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // dirty flags
    private long mDirtyFlags = -1;

    public CommentsCommentDetailAreaHeaderNotNestedBindingImpl(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Finds the 2 tagged views of the layout; the null include and id tables mean nothing else
        // is looked up.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private CommentsCommentDetailAreaHeaderNotNestedBindingImpl(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots back the three LiveData values; the array puts the FrameLayout
        // root first and the text view second, matching the casts.
        super(
                bindingComponent,
                root,
                3,
                (FrameLayout) bindings[0],
                (TextView) bindings[1]);
        // Removes the lookup tags from both views and ties the root view to this binding.
        commentDetailSubHeader.setTag(null);
        commentDetailText.setTag(null);
        setRootTag(root);
        // The field starts at -1 with every bit set; this resets it to the single refresh bit
        // before the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x20 appears in each of the four masks executeBindings checks, so after this
            // every output is recomputed, whatever else was pending.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any setter, LiveData change or refresh has not yet been applied to the
            // views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // An unknown variable id returns false without touching any field; a known id is cast, so
        // a value of the wrong type throws.
        boolean variableSet = true;
        if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((CommentReplyAreaViewModel) variable);
        } else {
            variableSet = false;
            return variableSet;
        }
        return true;
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        // Bit 0x8 is in masks 0x29 and 0x2a but not 0x34, so replacing this model refreshes text
        // size and night mode but not the sub header: 0x8 & 0x34 = 0.
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable CommentReplyAreaViewModel ViewModel) {
        // Setting the model does not bind at once; requestRebind defers executeBindings, so
        // several setters in a row lead to one pass.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; returning true tells the
        // base class that the binding needs a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeUiChangeViewModelFontSizeScaleFactor((MutableLiveData<Float>) object, fieldId);
            case 1:
                return onChangeUiChangeViewModelIsNightMode((MutableLiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeViewModelDetailLayoutStyle((MutableLiveData<Constants.DetailLayoutStyle>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeUiChangeViewModelFontSizeScaleFactor(MutableLiveData<Float> UiChangeViewModelFontSizeScaleFactor, int fieldId) {
        // Reacts only to BR._all, the id used for whole-value changes; any other field id leaves
        // the flags alone.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUiChangeViewModelIsNightMode(MutableLiveData<Boolean> UiChangeViewModelIsNightMode, int fieldId) {
        // Sets the night mode bit 0x2, which only mask 0x2a and its union 0x2b pick up.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDetailLayoutStyle(MutableLiveData<Constants.DetailLayoutStyle> ViewModelDetailLayoutStyle, int fieldId) {
        // Bit 0x4 is read only by mask 0x34, so a layout style change recomputes just the sub
        // header visibility.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot and clears it under the lock: bits set after this point wait for the
        // next pass instead of being wiped when this one ends.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float uiChangeViewModelFontSizeScaleFactorCommentDetailTextContextGetResourcesGetDimensionR = 0;
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        CommentReplyAreaViewModel viewModel = mViewModel;
        int uiChangeViewModelIsNightModeViewR = 0;
        java.lang.Boolean uiChangeViewModelIsNightModeGetValue = null;
        boolean viewModelDetailLayoutStyleGetValueNORMALViewModelDetailLayoutStyleGetValue = false;
        LiveData<Float> uiChangeViewModelFontSizeScaleFactor = null;
        LiveData<Boolean> uiChangeViewModelIsNightMode = null;
        LiveData<Constants.DetailLayoutStyle> viewModelDetailLayoutStyle = null;
        Float uiChangeViewModelFontSizeScaleFactorGetValue = null;
        float uiChangeViewModelFontSizeScaleFactorGetValueSafeUnbox = 0f;
        Constants.DetailLayoutStyle viewModelDetailLayoutStyleGetValue = null;

        // The outer 0x2b check skips both inner reads when no UiChangeViewModel bit and no refresh
        // bit is set; for example flags 0x4 give 0x4 & 0x2b = 0.
        if ((dirtyFlags & 0x2bL) != 0) {
            if ((dirtyFlags & 0x29L) != 0) {

                if (uiChangeViewModel != null) {
                    // read uiChangeViewModel.fontSizeScaleFactor
                    uiChangeViewModelFontSizeScaleFactor = uiChangeViewModel.fontSizeScaleFactor;
                }
                // Moves the slot 0 observer onto the current LiveData, or removes it if the model
                // is null; LiveData is only observed after a LifecycleOwner is set on the binding.
                updateLiveDataRegistration(0, uiChangeViewModelFontSizeScaleFactor);


                if (uiChangeViewModelFontSizeScaleFactor != null) {
                    // read uiChangeViewModel.fontSizeScaleFactor.getValue()
                    uiChangeViewModelFontSizeScaleFactorGetValue = uiChangeViewModelFontSizeScaleFactor.getValue();
                }

                // A null model, LiveData or value all unbox to 0f, which gives a text size of 0.
                uiChangeViewModelFontSizeScaleFactorGetValueSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(uiChangeViewModelFontSizeScaleFactorGetValue);


                // scale the subtitle text size by the font size factor
                uiChangeViewModelFontSizeScaleFactorCommentDetailTextContextGetResourcesGetDimensionR = (float)((uiChangeViewModelFontSizeScaleFactorGetValueSafeUnbox) * (commentDetailText.getResources().getDimension(R.dimen.emui_text_size_subtitle2)));
            }
            // Reads the night mode LiveData only when the model, that LiveData or a full refresh
            // is dirty.
            if ((dirtyFlags & 0x2aL) != 0) {

                if (uiChangeViewModel != null) {
                    // read uiChangeViewModel.isNightMode
                    uiChangeViewModelIsNightMode = uiChangeViewModel.isNightMode;
                }
                // Moves the slot 1 observer onto the current night mode LiveData, or clears the
                // slot when the model is null.
                updateLiveDataRegistration(1, uiChangeViewModelIsNightMode);


                if (uiChangeViewModelIsNightMode != null) {
                    // read uiChangeViewModel.isNightMode.getValue()
                    uiChangeViewModelIsNightModeGetValue = uiChangeViewModelIsNightMode.getValue();
                }


                // Always the same colour resource; it is assigned in this block because the block
                // runs under the same mask as the night mode call below.
                uiChangeViewModelIsNightModeViewR = R.color.comments_emui_color_text_primary;
            }
        }
        if ((dirtyFlags & 0x34L) != 0) {

            if (viewModel != null) {
                // read viewModel.detailLayoutStyle
                viewModelDetailLayoutStyle = viewModel.detailLayoutStyle;
            }
            // Moves the slot 2 observer onto the current layout style LiveData, or clears the slot
            // when the model is null.
            updateLiveDataRegistration(2, viewModelDetailLayoutStyle);


            // If the model, LiveData or value is null, the style stays null, which differs from
            // NORMAL and so gives true.
            if (viewModelDetailLayoutStyle != null) {
                // read viewModel.detailLayoutStyle.getValue()
                viewModelDetailLayoutStyleGetValue = viewModelDetailLayoutStyle.getValue();
            }


            // the sub header is shown unless the layout style is NORMAL
            viewModelDetailLayoutStyleGetValueNORMALViewModelDetailLayoutStyleGetValue = (viewModelDetailLayoutStyleGetValue) != (Constants.DetailLayoutStyle.NORMAL);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // Receives true for any style other than NORMAL, including a null style.
            CommonBindingAdapters.setGoneUnless(this.commentDetailSubHeader, viewModelDetailLayoutStyleGetValueNORMALViewModelDetailLayoutStyleGetValue);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // The value is applied as pixels; a factor of 2 on a 14px dimension gives 28px.
            TextViewBindingAdapter.setTextSize(this.commentDetailText, uiChangeViewModelFontSizeScaleFactorCommentDetailTextContextGetResourcesGetDimensionR);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            // The night mode value may be null and is passed unchanged along with the fixed
            // colour; every other argument is 0 or null.
            NightModeBindingAdapters.setViewNightMode(this.commentDetailText, uiChangeViewModelIsNightModeViewR, 0, 0, 0, 0, 0, 0, 0, 0, 0, uiChangeViewModelIsNightModeGetValue, null);
        }
    }
}
