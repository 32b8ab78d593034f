/*
 * Applies night-mode styling, visibility, and the login button's width and click handling for the
 * not-logged-in message center. Each setter ORs its bit into mDirtyFlags and requests a rebind;
 * the isLayoutChange LiveData of the UiChangeViewModel is watched in local field slot 0, and a
 * change to it marks a bit through onFieldChange. executeBindings swaps the flags out under the
 * lock, derives a branch bit from isLayoutChange, then applies only the view updates whose mask
 * matches. A click on the button runs _internalCallbackOnClick, which asks the area view model to
 * start account login.
 */
package com.huawei.feedskit.comments.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.feedskit.comments.BR;
import com.huawei.feedskit.comments.R;
import com.huawei.feedskit.comments.bindingadapters.CommentsBindingAdapters;
import com.huawei.feedskit.comments.generated.callback.OnClickListener;
import com.huawei.feedskit.comments.viewmodel.CommentMessageCenterAreaViewModel;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.widget.column.ColumnContainer;

public class CommentsMessageCenterNotLoginBindingImpl extends CommentsMessageCenterNotLoginBinding implements com.huawei.feedskit.comments.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only loadingBottom is found by id, landing in binding slot 6; nothing in executeBindings
        // touches it, so it is mapped to fill the public field and gets no tag reset.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loading_bottom, 6);
    }
    /**
     * Bits: 0x1 isLayoutChange value changed, 0x2 goneUnless, 0x4 isNightMode, 0x8
     * uiChangeViewModel, 0x10 viewModel, 0x20 full refresh; 0x40 and 0x80 mark the false and true
     * outcomes of isLayoutChange on the local copy inside executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final ColumnContainer mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final com.huawei.uikit.phone.hwbutton.widget.HwButton mboundView5;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback43;

    public CommentsMessageCenterNotLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 root container, 1 LinearLayout, 2 loadingNormal, 3 loadingResult, 4
        // hintContent, 5 the HwButton, 6 loadingBottom.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CommentsMessageCenterNotLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, index 0, which holds the isLayoutChange LiveData.
        super(bindingComponent, root, 1
            , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            );
        this.hintContent.setTag(null);
        this.loadingNormal.setTag(null);
        this.loadingResult.setTag(null);
        this.mboundView0 = (ColumnContainer) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (com.huawei.uikit.phone.hwbutton.widget.HwButton) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // listeners
        mCallback43 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask executeBindings tests, including the click-listener
                // mask that no setter sets.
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
        if (BR.goneUnless == variableId) {
            setGoneUnless((Boolean) variable);
        }
        else if (BR.isNightMode == variableId) {
            setIsNightMode((Boolean) variable);
        }
        else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((CommentMessageCenterAreaViewModel) variable);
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
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable CommentMessageCenterAreaViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 appears in no executeBindings mask, so setting the view model triggers a
            // rebind pass but no view update; the click handler reads the field directly when
            // tapped.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field; any other id is reported as unchanged.
        switch (localFieldId) {
            case 0 :
                return onChangeUiChangeViewModelIsLayoutChange((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelIsLayoutChange(MutableLiveData<Boolean> UiChangeViewModelIsLayoutChange, int fieldId) {
        // Only a whole-value change (BR._all) marks 0x1; returning true lets the base class
        // schedule a rebind.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean goneUnless = mGoneUnless;
        java.lang.Boolean isNightMode = mIsNightMode;
        com.huawei.feedskit.widget.viewmodel.UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        LiveData<Boolean> uiChangeViewModelIsLayoutChange = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxGoneUnless = false;
        boolean uiChangeViewModelIsLayoutChangeGoneUnlessFalse = false;
        int viewNightModeBackgroundViewNightModedrawableViewNightModeDrawable = 0;
        java.lang.Boolean uiChangeViewModelIsLayoutChangeGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxUiChangeViewModelIsLayoutChange = false;
        int viewNightModeTextTextColorViewNightModesViewNightModeColor1 = 0;
        int viewNightModeBackgroundViewNightModedrawableViewNightModeDrawable1 = 0;
        int viewNightModeImageSrcViewNightModeResId = 0;
        int viewNightModeBackgroundViewNightModedrawableViewNightModeDrawable2 = 0;
        int viewNightModeTextTextColorViewNightModesViewNightModeColor3 = 0;

        // 0x2b covers isLayoutChange, goneUnless, uiChangeViewModel and full refresh, since any of
        // these can change the button width value, so the LiveData is read again.
        if ((dirtyFlags & 0x2bL) != 0) {
            if (uiChangeViewModel != null) {
                uiChangeViewModelIsLayoutChange = uiChangeViewModel.isLayoutChange;
            }
            // Registering in slot 0 moves observation to the current LiveData, or drops it when
            // the view model or its field is null, so changes from a replaced view model stop
            // reaching this binding.
            updateLiveDataRegistration(0, uiChangeViewModelIsLayoutChange);

            if (uiChangeViewModelIsLayoutChange != null) {
                uiChangeViewModelIsLayoutChangeGetValue = uiChangeViewModelIsLayoutChange.getValue();
            }

            // safeUnbox turns a null value into false, so a missing view model or an empty
            // LiveData takes the 0x40 branch.
            androidxDatabindingViewDataBindingSafeUnboxUiChangeViewModelIsLayoutChange = androidx.databinding.ViewDataBinding.safeUnbox(uiChangeViewModelIsLayoutChangeGetValue);
            if((dirtyFlags & 0x2bL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxUiChangeViewModelIsLayoutChange) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
        // Mask 0x24 is a night-mode change or a full refresh; all five styling calls rerun
        // together.
        if ((dirtyFlags & 0x24L) != 0) {
            viewNightModeBackgroundViewNightModedrawableViewNightModeDrawable2 = R.color.comments_detail_bg_color;
            viewNightModeImageSrcViewNightModeResId = R.drawable.comments_ic_empty_comment;
            viewNightModeTextTextColorViewNightModesViewNightModeColor3 = R.color.comments_emui_functional_blue;
            viewNightModeBackgroundViewNightModedrawableViewNightModeDrawable1 = R.drawable.hwbutton_default_emui;
            viewNightModeBackgroundViewNightModedrawableViewNightModeDrawable = R.color.comments_emui_color_bg;
            viewNightModeTextTextColorViewNightModesViewNightModeColor1 = R.color.comments_emui_color_text_secondary;
        }
        // goneUnless only counts while the layout is changing
        if ((dirtyFlags & 0x80L) != 0) {
            // Example: isLayoutChange true sets 0x80, so goneUnless true gives true here; with
            // isLayoutChange false this keeps its default of false.
            androidxDatabindingViewDataBindingSafeUnboxGoneUnless = androidx.databinding.ViewDataBinding.safeUnbox(goneUnless);
        }
        if ((dirtyFlags & 0x2bL) != 0) {
            // The width flag is true only when both values are true; isLayoutChange true with
            // goneUnless null yields false.
            uiChangeViewModelIsLayoutChangeGoneUnlessFalse = androidxDatabindingViewDataBindingSafeUnboxUiChangeViewModelIsLayoutChange ? androidxDatabindingViewDataBindingSafeUnboxGoneUnless : false;
        }
        if ((dirtyFlags & 0x24L) != 0) {
            NightModeBindingAdapters.setViewNightMode(this.hintContent, viewNightModeTextTextColorViewNightModesViewNightModeColor1, 0, 0, 0, 0, 0, 0, 0, 0, 0, isNightMode, null);
            NightModeBindingAdapters.setViewNightMode(this.loadingNormal, 0, 0, 0, 0, viewNightModeBackgroundViewNightModedrawableViewNightModeDrawable2, 0, 0, 0, 0, 0, isNightMode, null);
            NightModeBindingAdapters.setViewNightMode(this.loadingResult, 0, 0, 0, 0, 0, viewNightModeImageSrcViewNightModeResId, 0, 0, 0, 0, isNightMode, null);
            NightModeBindingAdapters.setViewNightMode(this.mboundView1, 0, 0, 0, 0, viewNightModeBackgroundViewNightModedrawableViewNightModeDrawable, 0, 0, 0, 0, 0, isNightMode, null);
            // The button sets two slots, the text colour first and the background drawable fifth,
            // each switched by isNightMode.
            NightModeBindingAdapters.setViewNightMode(this.mboundView5, viewNightModeTextTextColorViewNightModesViewNightModeColor3, 0, 0, 0, viewNightModeBackgroundViewNightModedrawableViewNightModeDrawable1, 0, 0, 0, 0, 0, isNightMode, null);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // Only a goneUnless change or a full refresh reaches here: the LinearLayout's
            // visibility follows goneUnless alone, while the button width also depends on
            // isLayoutChange.
            CommonBindingAdapters.setGoneUnless(this.mboundView1, goneUnless);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Set only on a full refresh, since the listener instance never changes.
            this.mboundView5.setOnClickListener(mCallback43);
        }
        if ((dirtyFlags & 0x2bL) != 0) {
            // Receives the combined flag computed above, so the adapter sees true only while the
            // layout is changing and goneUnless is true.
            CommentsBindingAdapters.setMinWidthDependParent(this.mboundView5, uiChangeViewModelIsLayoutChangeGoneUnlessFalse);
        }
    }
    /**
     * sourceId is not checked because this layout has a single click callback, id 1.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        boolean viewModelJavaLangObjectNull = false;
        com.huawei.feedskit.comments.viewmodel.CommentMessageCenterAreaViewModel viewModel = mViewModel;

        // A null view model makes the click do nothing rather than throw.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.startHwAccountLogin();
        }
    }
}
