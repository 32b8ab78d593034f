/*
 * Binds two views of the comment detail header to two view models. The font size factor and night
 * mode flag of a UiChangeViewModel drive the size and colour of commentDetailText, and the layout
 * style of a CommentReplyAreaViewModel drives commentDetailSubHeader. Setters and LiveData
 * callbacks only set bits in mDirtyFlags and ask for a rebind. executeBindings later takes and
 * clears those bits under the object's lock, then reapplies just the outputs whose inputs changed.
 * Bits 0x1, 0x2 and 0x4 mark the three LiveData values, 0x8 and 0x10 the two view models, and 0x20
 * a full refresh.
 */
package com.huawei.feedskit.comments.databinding;

import android.util.SparseIntArray;
import android.view.View;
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
import com.huawei.hicloud.widget.layout.NestedScrollingFrameLayout;

/**
 * Every read and write of mDirtyFlags holds this object's monitor, so bits set on one thread are
 * not lost while executeBindings reads and clears them on another.
 */
public class CommentsCommentDetailAreaHeaderBindingImpl extends CommentsCommentDetailAreaHeaderBinding {

    // Included layouts
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    // Views with IDs
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // dirty flags
    private long mDirtyFlags = -1;

    /**
     * mapBindings walks the root and collects its 2 tagged views into an array; the include and id
     * tables are both null, so nothing else is looked up.
     */
    public CommentsCommentDetailAreaHeaderBindingImpl(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private CommentsCommentDetailAreaHeaderBindingImpl(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 passed up is the number of LiveData slots this binding can observe, matching local
        // field ids 0, 1 and 2 in onFieldChange and executeBindings; bindings[0] is the root
        // header and bindings[1] the text view.
        super(
                bindingComponent,
                root,
                3,
                (NestedScrollingFrameLayout) bindings[0],
                (TextView) bindings[1]);
        // Clears the tags mapBindings used to locate these views, then ties the root view to this
        // binding.
        commentDetailSubHeader.setTag(null);
        commentDetailText.setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones mDirtyFlags with the single full-refresh bit, so the first
        // pass computes every output.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x20 is part of every mask tested in executeBindings (0x2b,
            // 0x29, 0x2a, 0x34), so this one bit forces every output to be recomputed and any
            // finer bits are not needed.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including a LiveData change not yet applied.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // An id this layout does not declare returns false and leaves both view models unchanged;
        // a value of the wrong type for a known id fails at the cast.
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
        // The field is written before the bit is set, so the next executeBindings sees the new
        // model; requestRebind schedules executeBindings instead of running it here.
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable CommentReplyAreaViewModel ViewModel) {
        // Bit 0x10 only feeds mask 0x34, so a new CommentReplyAreaViewModel re-reads the layout
        // style and leaves text size and colour alone: flags 0x10 give 0x10 & 0x2b = 0 but 0x10 &
        // 0x34 = 0x10.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a LiveData change by the slot id it was registered under in executeBindings; a
        // true result makes the base class request a rebind, and an unknown id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeUiChangeViewModelFontSizeScaleFactor(
                        (MutableLiveData<Float>) object, fieldId);
            case 1:
                return onChangeUiChangeViewModelIsNightMode(
                        (MutableLiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeViewModelDetailLayoutStyle(
                        (MutableLiveData<Constants.DetailLayoutStyle>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeUiChangeViewModelFontSizeScaleFactor(
            MutableLiveData<Float> UiChangeViewModelFontSizeScaleFactor, int fieldId) {
        // Only whole-value notifications (BR._all) mark the factor dirty; a change reported with
        // any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUiChangeViewModelIsNightMode(
            MutableLiveData<Boolean> UiChangeViewModelIsNightMode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDetailLayoutStyle(
            MutableLiveData<Constants.DetailLayoutStyle> ViewModelDetailLayoutStyle, int fieldId) {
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
        // Copies and clears the bits in one locked step, so a change that arrives while the views
        // are updated sets fresh bits and leads to another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float uiChangeViewModelFontSizeScaleFactorCommentDetailTextContextGetResourcesGetDimensionR =
                0;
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

        // 0x2b is the union of 0x29 and 0x2a: both UiChangeViewModel reads are skipped unless the
        // model, one of its two LiveData values, or a full refresh is dirty.
        if ((dirtyFlags & 0x2bL) != 0) {
            if ((dirtyFlags & 0x29L) != 0) {

                if (uiChangeViewModel != null) {
                    // read uiChangeViewModel.fontSizeScaleFactor
                    uiChangeViewModelFontSizeScaleFactor = uiChangeViewModel.fontSizeScaleFactor;
                }
                // Moves the slot 0 observer onto the current LiveData and off any previous one;
                // with a null model the slot is cleared. LiveData is only observed once a
                // LifecycleOwner has been set on the binding.
                updateLiveDataRegistration(0, uiChangeViewModelFontSizeScaleFactor);

                if (uiChangeViewModelFontSizeScaleFactor != null) {
                    // read uiChangeViewModel.fontSizeScaleFactor.getValue()
                    uiChangeViewModelFontSizeScaleFactorGetValue =
                            uiChangeViewModelFontSizeScaleFactor.getValue();
                }

                // safeUnbox turns a null factor into 0f, so a missing model, LiveData or value
                // yields a text size of 0.
                uiChangeViewModelFontSizeScaleFactorGetValueSafeUnbox =
                        androidx.databinding.ViewDataBinding.safeUnbox(
                                uiChangeViewModelFontSizeScaleFactorGetValue);

                // scale the subtitle text size by the font size factor
                uiChangeViewModelFontSizeScaleFactorCommentDetailTextContextGetResourcesGetDimensionR =
                        uiChangeViewModelFontSizeScaleFactorGetValueSafeUnbox
                                * commentDetailText.getResources()
                                        .getDimension(R.dimen.emui_text_size_subtitle2);
            }
            if ((dirtyFlags & 0x2aL) != 0) {

                if (uiChangeViewModel != null) {
                    // read uiChangeViewModel.isNightMode
                    uiChangeViewModelIsNightMode = uiChangeViewModel.isNightMode;
                }
                updateLiveDataRegistration(1, uiChangeViewModelIsNightMode);

                if (uiChangeViewModelIsNightMode != null) {
                    // read uiChangeViewModel.isNightMode.getValue()
                    uiChangeViewModelIsNightModeGetValue = uiChangeViewModelIsNightMode.getValue();
                }

                // The colour resource is fixed; only the Boolean, which may be null, varies and is
                // passed on unchanged.
                uiChangeViewModelIsNightModeViewR = R.color.comments_emui_color_text_primary;
            }
        }
        // Runs when the CommentReplyAreaViewModel, its layout style LiveData or a full refresh is
        // dirty.
        if ((dirtyFlags & 0x34L) != 0) {

            if (viewModel != null) {
                // read viewModel.detailLayoutStyle
                viewModelDetailLayoutStyle = viewModel.detailLayoutStyle;
            }
            updateLiveDataRegistration(2, viewModelDetailLayoutStyle);

            // If the model, LiveData or value is null, the style stays null, which compares
            // unequal to NORMAL and so gives true.
            if (viewModelDetailLayoutStyle != null) {
                // read viewModel.detailLayoutStyle.getValue()
                viewModelDetailLayoutStyleGetValue = viewModelDetailLayoutStyle.getValue();
            }

            // the sub header is shown unless the layout style is NORMAL
            viewModelDetailLayoutStyleGetValueNORMALViewModelDetailLayoutStyleGetValue =
                    viewModelDetailLayoutStyleGetValue != Constants.DetailLayoutStyle.NORMAL;
        }
        // Uses the same mask as the block above, so the flag passed here was just recomputed
        // rather than left at its default false.
        if ((dirtyFlags & 0x34L) != 0) {

            CommonBindingAdapters.setGoneUnless(
                    this.commentDetailSubHeader,
                    viewModelDetailLayoutStyleGetValueNORMALViewModelDetailLayoutStyleGetValue);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // getDimension already returns pixels and this adapter applies the size in pixels; for
            // example a factor of 1.5 on a 20px dimension sets 30px.
            TextViewBindingAdapter.setTextSize(
                    this.commentDetailText,
                    uiChangeViewModelFontSizeScaleFactorCommentDetailTextContextGetResourcesGetDimensionR);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            // Passes the fixed colour resource and the night mode value; every other argument is 0
            // or null.
            NightModeBindingAdapters.setViewNightMode(
                    this.commentDetailText,
                    uiChangeViewModelIsNightModeViewR,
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
        }
    }
}
