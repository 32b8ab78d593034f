/*
 * Binds the comment detail error/note layout to a CommentMessageDetailViewModel, a
 * UiChangeViewModel, a goneUnless flag and a font scale factor. The layout is a root LinearLayout
 * holding an ImageView and a HwTextView. Each setter, and each observed LiveData through
 * onFieldChange, sets one bit in mDirtyFlags under the object lock and schedules a rebind.
 * executeBindings then takes and clears those bits, reads only the values whose bits are dirty,
 * and re-registers each LiveData it reads. It then pushes text, text size, night-mode colours,
 * image, visibility and clickability to the views. A click on the root, when the root is
 * clickable, calls reload on the current view model.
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
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.feedskit.comments.BR;
import com.huawei.feedskit.comments.R;
import com.huawei.feedskit.comments.generated.callback.OnClickListener;
import com.huawei.feedskit.comments.livedata.DelayedLoadingLiveData;
import com.huawei.feedskit.comments.viewmodel.CommentMessageDetailViewModel;
import com.huawei.feedskit.comments.viewmodel.CommentMessageDetailViewModel.PageError;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * DataBinder for comment message detail page error/note status.
 */
public class CommentsMessageDetailErrorNotePageBindingImpl
        extends CommentsMessageDetailErrorNotePageBinding implements OnClickListener.Listener {

    /**
     * Both are null: the layout has no included layouts and no extra id-only views, so mapBindings
     * finds just the three tagged views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Created once in the constructor and reused on every bind; it forwards clicks to
     * _internalCallbackOnClick with source id 1.
     */
    @Nullable
    private final View.OnClickListener mCallback7;

    /**
     * Bits guarded by this: 0x1 errorPageImage, 0x2 isNightMode, 0x4 errorType, 0x8 errorPageText,
     * 0x10 delayState, 0x20 goneUnless, 0x40 uiChangeViewModel, 0x80 viewModel, 0x100
     * fontSizeScaleFactor, 0x200 full rebind. 0x400 and 0x800 exist only in the local copy inside
     * executeBindings. The all-ones start makes hasPendingBindings true until the constructor's
     * invalidateAll replaces it with 0x200.
     */
    private long mDirtyFlags = -1L;

    public CommentsMessageDetailErrorNotePageBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Asks for 3 views: index 0 is the root layout, 1 the image, 2 the text, and the private
        // constructor casts by exactly these indices.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CommentsMessageDetailErrorNotePageBindingImpl(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of LiveData slots, which must match the registration ids 0 to 4 used in
        // executeBindings and the cases in onFieldChange.
        super(bindingComponent, root, 5, (HwTextView) bindings[2], (ImageView) bindings[1]);
        this.hintContent.setTag(null);
        this.loadingResult.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new OnClickListener(this, 1);
        // Forces the first bind to apply every value, not just the ones set so far.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x200 is part of every mask tested in executeBindings except the derived 0x800, so
            // this one bit recomputes and reapplies everything. Replacing the flags rather than
            // OR-ing loses nothing for that reason.
            mDirtyFlags = 0x200;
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
        // An id not listed here returns false, telling the caller that this binding does not
        // declare that variable.
        if (BR.goneUnless == variableId) {
            setGoneUnless((Boolean) variable);
        } else if (BR.uiChangeViewModel == variableId) {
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

    /**
     * set the visibility of the error note view
     *
     * @param goneUnless true show this item; false hide this item
     */
    @Override
    public void setGoneUnless(@Nullable Boolean goneUnless) {
        // Writes the field, then marks its bit under the lock so executeBindings sees it, notifies
        // observers of the binding, and schedules executeBindings. Bit 0x20 only drives the root's
        // visibility.
        this.mGoneUnless = goneUnless;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.goneUnless);
        super.requestRebind();
    }

    /**
     * set the UiChangeViewModel instance
     *
     * @param uiChangeViewModel UiChangeViewModel
     */
    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
        // Bit 0x40 reapplies the text colour, root background and image, and re-registers the new
        // model's isNightMode LiveData.
        this.mUiChangeViewModel = uiChangeViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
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
        // Bit 0x80 makes the next bind re-read and re-register all four view model LiveData:
        // image, error type, text and delay state.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * set the Font Size Scale Factor
     *
     * @param fontSizeScaleFactor Font Size Scale Factor
     */
    @Override
    public void setFontSizeScaleFactor(@Nullable Float fontSizeScaleFactor) {
        // Bit 0x100 only recomputes the text size.
        this.mFontSizeScaleFactor = fontSizeScaleFactor;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.fontSizeScaleFactor);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration, and each slot maps to one
        // dirty bit. Returning true requests a rebind; unknown slots return false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelErrorPageImage((MutableLiveData<Integer>) object, fieldId);
            case 1:
                return onChangeUiChangeViewModelIsNightMode((MutableLiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeViewModelErrorType((MutableLiveData<PageError>) object, fieldId);
            case 3:
                return onChangeViewModelErrorPageText((MutableLiveData<String>) object, fieldId);
            case 4:
                return onChangeViewModelDelayedLiveDataDelayState((MutableLiveData<Boolean>) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelErrorPageImage(MutableLiveData<Integer> viewModelErrorPageImage, int fieldId) {
        // LiveData changes arrive with BR._all. Any other field id is ignored and returns false,
        // so no rebind is requested.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelErrorType(MutableLiveData<PageError> viewModelErrorType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUiChangeViewModelIsNightMode(MutableLiveData<Boolean> uiChangeViewModelIsNightMode,
            int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelErrorPageText(MutableLiveData<String> viewModelErrorPageText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDelayedLiveDataDelayState(
            MutableLiveData<Boolean> viewModelDelayedLiveDataDelayState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // These defaults are never pushed to a view on their own. Each adapter call below is
        // guarded by a mask that is covered by the mask of the block that computed its value.
        long dirtyFlags = 0;
        int viewModelErrorPageImageGetValue = 0;
        int androidColorCommentsEmuiColorTextSecondary = 0;
        boolean boolValueOfGoneUnless = false;
        Boolean uiChangeViewModelIsNightModeGetValue = null;
        LiveData<String> viewModelErrorPageText = null;
        LiveData<Boolean> viewModelDelayedLiveDataDelayState = null;
        Boolean viewModelDelayedLiveDataDelayStateGetValue = null;
        boolean viewModelDelayedLiveDataDelayStateGetValueBoolValue = false;
        int androidColorCommentsDetailBgColor = 0;
        LiveData<Boolean> uiChangeViewModelIsNightMode = null;
        LiveData<Integer> viewModelErrorPageImage = null;
        float fontSizeScaleFactorFloatValueOfEmuiTextSizeBody2 = 0;
        LiveData<PageError> viewModelErrorType = null;
        Float iFontSizeScaleFactor = mFontSizeScaleFactor;
        // dirty variables store
        PageError viewModelErrorTypeGetValue = null;
        Boolean goneUnlessValue = mGoneUnless;
        UiChangeViewModel iUiChangeViewModel = mUiChangeViewModel;
        boolean viewModelErrorTypeEqualsTryReload = false;
        CommentMessageDetailViewModel iViewModel = mViewModel;
        String viewModelErrorPageTextGetValue = null;
        // Taking and clearing the bits in one locked step means a change arriving mid-bind sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // The colour resource ids are constants; they are only loaded when night mode, the UI
        // model or a full rebind is dirty, the same mask used to apply them.
        if ((dirtyFlags & 0x242) != 0) {
            // emui.color.text.secondary
            androidColorCommentsEmuiColorTextSecondary = R.color.comments_emui_color_text_secondary;
            // read color.comments_detail_bg_color
            androidColorCommentsDetailBgColor = R.color.comments_detail_bg_color;
        }
        // A null goneUnless unboxes to false. When it is true, derived bit 0x800 is added so the
        // delay-state block below runs in this pass.
        if ((dirtyFlags & 0x2b0) != 0) {
            boolValueOfGoneUnless = ViewDataBinding.safeUnbox(goneUnlessValue);
            if ((dirtyFlags & 0x2b0) != 0) {
                if (boolValueOfGoneUnless) {
                    dirtyFlags |= 0x800;
                } else {
                    dirtyFlags |= 0x400;
                }
            }
        }
        // Re-registers slot 1 to the LiveData now reachable, so later changes of a replaced
        // UiChangeViewModel's isNightMode mark bit 0x2. A null model or null LiveData gives a null
        // night flag.
        if ((dirtyFlags & 0x2c3) != 0) {
            // read uiChangeViewModel.isNightMode
            uiChangeViewModelIsNightMode =
                    (iUiChangeViewModel != null) ? iUiChangeViewModel.isNightMode : null;
            updateLiveDataRegistration(1, uiChangeViewModelIsNightMode);
            // read uiChangeViewModel.isNightMode.getValue()
            uiChangeViewModelIsNightModeGetValue =
                    (uiChangeViewModelIsNightMode != null) ? uiChangeViewModelIsNightMode.getValue()
                            : null;
        }
        if ((dirtyFlags & 0x2cf) != 0) {
            // The image is read whenever night mode changes too, because it is applied through the
            // same night-mode call as the night flag. A null image value unboxes to 0.
            if ((dirtyFlags & 0x2c3) != 0) {
                // read viewModel.errorPageImage
                viewModelErrorPageImage =
                        (iViewModel != null) ? iViewModel.errorPageImage : null;
                updateLiveDataRegistration(0, viewModelErrorPageImage);
                // read viewModel.errorPageImage.getValue()
                viewModelErrorPageImageGetValue = ViewDataBinding.safeUnbox(
                        (viewModelErrorPageImage != null) ? viewModelErrorPageImage.getValue()
                                : null);
            }
            // The enum is compared by identity, so a null view model, null LiveData or null value
            // all give false. For example, TRY_RELOAD gives true.
            if ((dirtyFlags & 0x284) != 0) {
                // read viewModel.errorType
                viewModelErrorType =
                        (iViewModel != null) ? iViewModel.errorType : null;
                updateLiveDataRegistration(2, viewModelErrorType);
                // read viewModel.errorType.getValue()
                viewModelErrorTypeGetValue =
                        (viewModelErrorType != null) ? viewModelErrorType.getValue() : null;
                // read viewModel.errorType.getValue() == PageError.TRY_RELOAD
                viewModelErrorTypeEqualsTryReload =
                        (((viewModelErrorTypeGetValue) == (PageError.TRY_RELOAD))) ? true : false;
            }
            // A null view model, LiveData or value passes null text to setText.
            if ((dirtyFlags & 0x288) != 0) {
                // read viewModel.errorPageText
                viewModelErrorPageText =
                        (iViewModel != null) ? iViewModel.errorPageText : null;
                updateLiveDataRegistration(3, viewModelErrorPageText);
                // read viewModel.errorPageText.getValue()
                viewModelErrorPageTextGetValue =
                        (viewModelErrorPageText != null) ? viewModelErrorPageText.getValue() : null;
            }
        }
        // getDimension returns pixels, which are multiplied by the factor; for example 40px with a
        // factor of 1.5 gives 60px. A null factor unboxes to 0 and yields a size of 0.
        if ((dirtyFlags & 0x300) != 0) {
            // read dimen.emui_text_size_body2
            fontSizeScaleFactorFloatValueOfEmuiTextSizeBody2 =
                    hintContent.getResources().getDimension(R.dimen.emui_text_size_body2);
            // scale the text size by the font size scale factor
            fontSizeScaleFactorFloatValueOfEmuiTextSizeBody2 =
                    ViewDataBinding.safeUnbox(iFontSizeScaleFactor)
                            * fontSizeScaleFactorFloatValueOfEmuiTextSizeBody2;
        }
        // Runs only when goneUnless was true in this pass, so delayState is read only then. A true
        // delay state becomes false here; a null one becomes true.
        if ((dirtyFlags & 0x800) != 0) {
            // read viewModel.delayedLiveData
            DelayedLoadingLiveData delayedLiveData =
                    (iViewModel != null) ? iViewModel.delayedLiveData : null;
            // read viewModel.delayedLiveData.delayState
            viewModelDelayedLiveDataDelayState =
                    (delayedLiveData != null)
                            ? delayedLiveData.getDelayState()
                            : null;
            updateLiveDataRegistration(4, viewModelDelayedLiveDataDelayState);
            // read viewModel.delayedLiveData.delayState.getValue()
            viewModelDelayedLiveDataDelayStateGetValue =
                    (viewModelDelayedLiveDataDelayState != null)
                            ? viewModelDelayedLiveDataDelayState.getValue()
                            : null;
            // While loading is delayed, keep this view hidden.
            viewModelDelayedLiveDataDelayStateGetValueBoolValue =
                    !ViewDataBinding.safeUnbox(viewModelDelayedLiveDataDelayStateGetValue);
        }
        // Final flag: goneUnless false gives false; goneUnless true gives false while delayState
        // is true, otherwise true.
        if ((dirtyFlags & 0x2b0) != 0) {
            // Shown only when goneUnless is set and loading is not delayed.
            boolValueOfGoneUnless =
                    (boolValueOfGoneUnless)
                            ? viewModelDelayedLiveDataDelayStateGetValueBoolValue
                            : false;
        }
        if ((dirtyFlags & 0x288) != 0) {
            // error text
            TextViewBindingAdapter.setText(hintContent, viewModelErrorPageTextGetValue);
        }
        if ((dirtyFlags & 0x300) != 0) {
            // The androidx adapter applies this value in pixels, matching the pixel value computed
            // from getDimension.
            TextViewBindingAdapter.setTextSize(
                    hintContent, fontSizeScaleFactorFloatValueOfEmuiTextSizeBody2);
        }
        // The night flag used here was set in the 0x2c3 block, whose mask contains every bit of
        // 0x242, so it is always fresh when this runs.
        if ((dirtyFlags & 0x242) != 0) {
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
            // Set root view background color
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
        if ((dirtyFlags & 0x2c3) != 0) {
            // Combines the view model's image value with the night flag, so a change to either
            // reapplies the image.
            NightModeBindingAdapters.setViewNightMode(
                    loadingResult,
                    0,
                    0,
                    0,
                    0,
                    0,
                    viewModelErrorPageImageGetValue,
                    0,
                    0,
                    0,
                    0,
                    uiChangeViewModelIsNightModeGetValue,
                    null);
        }
        // The mask includes 0x10, so a change of the delay state alone reapplies visibility.
        if ((dirtyFlags & 0x2b0) != 0) {
            // error note view.
            CommonBindingAdapters.setGoneUnless(mboundView0, boolValueOfGoneUnless);
        }
        // setOnClick attaches the listener and sets clickable to the flag, so the root reacts to
        // taps only while errorType is TRY_RELOAD.
        if ((dirtyFlags & 0x284) != 0) {
            // data reloading
            ViewBindingAdapter.setOnClick(
                    mboundView0, mCallback7, viewModelErrorTypeEqualsTryReload);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg) {
        // localize variables for thread safety
        CommentMessageDetailViewModel iViewModel = mViewModel;
        // sourceId is not checked because this binding has a single callback. A null view model
        // makes the click do nothing.
        boolean jviewModelNotNull = (iViewModel) != (null);
        if (jviewModelNotNull) {
            iViewModel.reload();
        }
    }

}
