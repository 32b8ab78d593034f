/*
 * Binds the comments no-network error page: it styles the hint text, retry button, result image
 * and root layout for night mode, scales the hint and button text by a font factor, and shows or
 * hides the root from a visibility flag and a delayed-loading state. Setters and the two observed
 * LiveData values set bits in mDirtyFlags and request a rebind. executeBindings then takes and
 * clears those bits and refreshes only the views whose bits are set. Clicking the root calls
 * reload on the view model, and clicking the button calls startSystemSetting; both go through
 * _internalCallbackOnClick.
 */
package com.huawei.feedskit.comments.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.feedskit.comments.BR;
import com.huawei.feedskit.comments.R;
import com.huawei.feedskit.comments.generated.callback.OnClickListener;
import com.huawei.feedskit.comments.livedata.DelayedLoadingLiveData;
import com.huawei.feedskit.comments.viewmodel.CommentMessageDetailViewModel;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.uikit.phone.hwbutton.widget.HwButton;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class CommentsMessageNetNotConnectErrorPageBindingImpl extends CommentsMessageNetNotConnectErrorPageBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views that have ids but no binding expression, mapped to their slots in the bindings
        // array: loading_normal fills slot 4 and loading_bottom fills slot 5, matching the casts
        // in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loading_normal, 4);
        sViewsWithIds.put(R.id.loading_bottom, 5);
    }

    /**
     * Root layout in slot 0; executeBindings sets its night-mode background, its visibility and
     * its click listener.
     */
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Root click handler with source id 1, which _internalCallbackOnClick maps to
     * viewModel.reload().
     */
    @Nullable
    // callback function
    private final View.OnClickListener mCallback37;
    /**
     * Button click handler with source id 2, which _internalCallbackOnClick maps to
     * viewModel.startSystemSetting().
     */
    @Nullable
    // callback function
    private final View.OnClickListener mCallback38;
    // dirty flag
    private long mDirtyFlags = -1L;

    public CommentsMessageNetNotConnectErrorPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the root, 1 the image, 2 the hint text, 3 the button, and 4 and 5 the
        // id-only layouts from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CommentsMessageNetNotConnectErrorPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: id 0 for the night-mode LiveData and id 1
        // for the delay-state LiveData, as dispatched in onFieldChange.
        super(bindingComponent, root, 2
            , (HwTextView) bindings[2]
            , (LinearLayout) bindings[5]
            , (HwButton) bindings[3]
            , (ConstraintLayout) bindings[4]
            , (ImageView) bindings[1]
            );
        // Clearing the tags removes the markers used to find these views while the layout was
        // mapped.
        this.hintContent.setTag(null);
        this.loadingButton.setTag(null);
        this.loadingResult.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback37 = new OnClickListener(this, 1);
        mCallback38 = new OnClickListener(this, 2);
        // Marks everything dirty, so the first pass applies colours, sizes, visibility and both
        // click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the all-dirty bit; every mask tested in executeBindings includes it, so
                // this one bit forces a full pass.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any change bit is still waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes the value to its typed setter by BR id; an unknown id returns false, and a value
        // of the wrong type fails the cast with ClassCastException.
        if (BR.goneUnless == variableId) {
            setGoneUnless((Boolean) variable);
        }
        else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((CommentMessageDetailViewModel) variable);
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when a LiveData registered in executeBindings changes; the local field id tells
        // which one it was.
        switch (localFieldId) {
            case 0 :
                return onChangeUiChangeViewModelIsNightMode((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelDelayedLiveDataDelayState((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelIsNightMode(MutableLiveData<Boolean> UiChangeViewModelIsNightMode, int fieldId) {
        // LiveData changes arrive as BR._all. Bit 0x1 makes the next pass redo the night-mode
        // styling, and returning true requests that rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDelayedLiveDataDelayState(MutableLiveData<Boolean> ViewModelDelayedLiveDataDelayState, int fieldId) {
        // Bit 0x2 reruns the visibility computation that depends on the delay state.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setGoneUnless(@Nullable Boolean GoneUnless) {
        this.mGoneUnless = GoneUnless;
        synchronized(this) {
            // 0x4 is in mask 0x56, so a new flag recomputes the root's visibility.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.goneUnless);
        super.requestRebind();
    }
    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            // 0x8 is in mask 0x49, so a new UiChangeViewModel re-registers its isNightMode
            // LiveData and reapplies the colours.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable CommentMessageDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is in mask 0x56, so a new view model re-reads its delay state and recomputes
            // visibility.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setFontSizeScaleFactor(@Nullable Float FontSizeScaleFactor) {
        this.mFontSizeScaleFactor = FontSizeScaleFactor;
        synchronized(this) {
            // 0x20 is in mask 0x60 only, so just the text sizes are recomputed.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.fontSizeScaleFactor);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are taken and cleared under the lock, so a change that arrives during this
            // pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals once, so the whole pass works on one set of values.
        Boolean goneUnless = mGoneUnless;
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        CommentMessageDetailViewModel viewModel = mViewModel;
        Float fontSizeScaleFactor = mFontSizeScaleFactor;

        float emui_textSize_button = 0;
        float emui_textSize_body2 = 0;
        int commentsEmuiColorTextSecondaryInt0 = 0;
        int commentsDetailBgColorInt0 = 0;
        Boolean uiChangeViewModelIsNightModeLiveDataGetValue = null;
        boolean goneUnlessInt0 = false;
        int commentsIcEmptyNoNetworkInt0 = 0;
        int roomOnClickOnClickHwbuttonBackgroundColorInt0 = 0;
        LiveData<Boolean> viewModelDelayedLiveDataDelayState = null;
        DelayedLoadingLiveData viewModelDelayedLiveData = null;
        int commentsEmuiFunctionalBlueInt0 = 0;
        float safeUnboxFontSizeScaleFactor = 0;
        LiveData<Boolean> uiChangeViewModelIsNightMode = null;
        Boolean viewModelDelayedLiveDataDelayStateLiveDataGetValue = null;
        boolean localRoomIsLoadingNotOperatorSafeUnboxViewModelDelayedLiveDataDelayStateLiveDataGetValue = false;

        // 0x49 = 0x40 | 0x08 | 0x01: a full pass, a new UiChangeViewModel or a night-mode change.
        if ((dirtyFlags & 0x49L) != 0) {
            commentsEmuiColorTextSecondaryInt0 = R.color.comments_emui_color_text_secondary;
            commentsDetailBgColorInt0 = R.color.comments_detail_bg_color;
            commentsIcEmptyNoNetworkInt0 = R.drawable.comments_ic_empty_no_network;
            roomOnClickOnClickHwbuttonBackgroundColorInt0 = R.drawable.hwbutton_default_emui;
            commentsEmuiFunctionalBlueInt0 = R.color.comments_emui_functional_blue;


                if (uiChangeViewModel != null) {
                    // read uiChangeViewModel.isNightMode
                    uiChangeViewModelIsNightMode = uiChangeViewModel.isNightMode;
                }
                // Registers the night-mode LiveData as local field 0. With no view model it passes
                // null, so nothing is observed there and the night-mode value stays null.
                updateLiveDataRegistration(0, uiChangeViewModelIsNightMode);


                if (uiChangeViewModelIsNightMode != null) {
                    // read uiChangeViewModel.isNightMode.getValue()
                    uiChangeViewModelIsNightModeLiveDataGetValue = uiChangeViewModelIsNightMode.getValue();
                }
        }
        // 0x56 = 0x40 | 0x10 | 0x04 | 0x02: a full pass, a new view model, a new goneUnless flag
        // or a delay-state change.
        if ((dirtyFlags & 0x56L) != 0) {

                    // read safeUnbox(goneUnless)
                    goneUnlessInt0 = safeUnbox(goneUnless);
                // A null goneUnless unboxes to false. The flag sets a bit local to this pass:
                // 0x100 when true, so the delay state is read below, or 0x80 when false, in which
                // case the view model's LiveData is neither read nor registered.
                if((dirtyFlags & 0x56L) != 0) {
                    if(goneUnlessInt0) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
        }
        // 0x60 = 0x40 | 0x20. A null factor unboxes to 0, which makes both sizes 0. For example, a
        // factor of 1.5 with a dimension of 14 px gives 21 px.
        if ((dirtyFlags & 0x60L) != 0) {

                // read safeUnbox(fontSizeScaleFactor)
                safeUnboxFontSizeScaleFactor = safeUnbox(fontSizeScaleFactor);

                // read loadingButton.getResources().getDimension(R.dimen.emui_text_size_button1) * safeUnbox(fontSizeScaleFactor)
                emui_textSize_button = loadingButton.getResources().getDimension(R.dimen.emui_text_size_button1) * safeUnboxFontSizeScaleFactor;

                // read safeUnbox(fontSizeScaleFactor) * hintContent.getResources().getDimension(R.dimen.emui_text_size_body2)
                emui_textSize_body2 = safeUnboxFontSizeScaleFactor * hintContent.getResources().getDimension(R.dimen.emui_text_size_body2);
        }
        // Reached only when goneUnless is true in this pass; otherwise field 1 keeps whatever
        // registration it had before.
        if ((dirtyFlags & 0x100L) != 0) {
            if (viewModel != null) {
                // read viewModel.delayedLiveData
                viewModelDelayedLiveData = viewModel.delayedLiveData;
            }

                if (viewModelDelayedLiveData != null) {
                    // read viewModel.delayedLiveData.getDelayState()
                    viewModelDelayedLiveDataDelayState = viewModelDelayedLiveData.getDelayState();
                }
                // Observes the delay state as local field 1, so
                // onChangeViewModelDelayedLiveDataDelayState can start a new pass.
                updateLiveDataRegistration(1, viewModelDelayedLiveDataDelayState);


                // A null LiveData or a null value unboxes to false, so the negation is true: a
                // delay state of false gives true, and a delay state of true gives false.
                if (viewModelDelayedLiveDataDelayState != null) {
                    // read viewModel.delayedLiveData.getDelayState().getValue()
                    viewModelDelayedLiveDataDelayStateLiveDataGetValue = viewModelDelayedLiveDataDelayState.getValue();
                }

                // read !(safeUnbox(viewModel.delayedLiveData.getDelayState().getValue()))
                localRoomIsLoadingNotOperatorSafeUnboxViewModelDelayedLiveDataDelayStateLiveDataGetValue = !safeUnbox(viewModelDelayedLiveDataDelayStateLiveDataGetValue);
        }

        // the page only shows while goneUnless holds and the delayed loading state is off
        if ((dirtyFlags & 0x56L) == 0 || !goneUnlessInt0) {
                // When no visibility bit is set, the value is forced to false but is not applied,
                // because the setGoneUnless call below uses the same 0x56 test.
                localRoomIsLoadingNotOperatorSafeUnboxViewModelDelayedLiveDataDelayStateLiveDataGetValue = false;
        }

        if ((dirtyFlags & 0x60L) != 0) {
                // Both sizes come from the 0x60 block above, and the adapter applies them as pixel
                // values.
                TextViewBindingAdapter.setTextSize(hintContent, emui_textSize_body2);
                TextViewBindingAdapter.setTextSize(loadingButton, emui_textSize_button);
        }
        if ((dirtyFlags & 0x49L) != 0) {
                // Each view gets its colour, background or image resource ids in its own argument
                // positions, together with the current night-mode value; that value is null when
                // no UiChangeViewModel or LiveData is set.
                NightModeBindingAdapters.setViewNightMode(hintContent, commentsEmuiColorTextSecondaryInt0, 0, 0, 0, 0, 0, 0, 0, 0, 0, uiChangeViewModelIsNightModeLiveDataGetValue, null);
                NightModeBindingAdapters.setViewNightMode(loadingButton, commentsEmuiFunctionalBlueInt0, 0, 0, 0, roomOnClickOnClickHwbuttonBackgroundColorInt0, 0, 0, 0, 0, 0, uiChangeViewModelIsNightModeLiveDataGetValue, null);
                NightModeBindingAdapters.setViewNightMode(loadingResult, 0, 0, 0, 0, 0, commentsIcEmptyNoNetworkInt0, 0, 0, 0, 0, uiChangeViewModelIsNightModeLiveDataGetValue, null);
                NightModeBindingAdapters.setViewNightMode(mboundView0, 0, 0, 0, 0, commentsDetailBgColorInt0, 0, 0, 0, 0, 0, uiChangeViewModelIsNightModeLiveDataGetValue, null);
        }
        if ((dirtyFlags & 0x40L) != 0) {
                // Listeners are attached only on a full pass (bit 0x40), which the constructor
                // triggers. They read mViewModel when clicked, so changing the view model later
                // needs no reattachment.
                loadingButton.setOnClickListener(mCallback38);
                this.mboundView0.setOnClickListener(mCallback37);
        }
        if ((dirtyFlags & 0x56L) != 0) {
                // Applies the combined visibility flag to the root view.
                CommonBindingAdapters.setGoneUnless(mboundView0, localRoomIsLoadingNotOperatorSafeUnboxViewModelDelayedLiveDataDelayStateLiveDataGetValue);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The source ids match the two OnClickListener instances created in the constructor.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                CommentMessageDetailViewModel viewModel = mViewModel;
                // With no view model bound, a click does nothing.
                if (viewModel != null) {
                    viewModel.startSystemSetting();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                CommentMessageDetailViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.reload();
                }
                break;
            }
            default: {
            }
        }
    }
}
