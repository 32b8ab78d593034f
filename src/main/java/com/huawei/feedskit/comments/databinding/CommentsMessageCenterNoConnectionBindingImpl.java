/*
 * Binds the message center's "no connection" screen. It holds a tappable area shown or hidden by a
 * boxed flag, a hint text, a background, a result image and a button whose minimum width follows
 * its parent while a layout-change flag is true. Setters and one LiveData callback record changes
 * as bits in a shared dirty mask. executeBindings swaps the mask out and updates only the views
 * those bits affect. The area view model is read only when something is tapped: the area reloads,
 * and the button opens network settings.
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
import com.huawei.uikit.phone.hwbutton.widget.HwButton;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class CommentsMessageCenterNoConnectionBindingImpl extends CommentsMessageCenterNoConnectionBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // loading_bottom has an id but no binding expressions, so it is mapped by id to slot 6
        // instead of being found by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loading_bottom, 6);
    }


    /**
     * Dirty bits: 0x1 layout-change LiveData, 0x2 goneUnless, 0x4 isNightMode, 0x8
     * uiChangeViewModel, 0x10 viewModel, 0x20 full refresh. The 0x40 and 0x80 bits live only on
     * the local copy in executeBindings. Starting at -1 makes hasPendingBindings true before the
     * first bind.
     */
    private long mDirtyFlags = -1L;


    @NonNull
    private final ColumnContainer mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final HwButton mboundView5;


    /**
     * Source id 2, attached to the button; a tap opens network settings.
     */
    @Nullable
    private final View.OnClickListener mCallback47;
    /**
     * Source id 1, attached to the LinearLayout at index 1; a tap reloads.
     */
    @Nullable
    private final View.OnClickListener mCallback46;


    public CommentsMessageCenterNoConnectionBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                                        @NonNull View root) {
        // Seven slots: six tagged views plus loading_bottom from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private CommentsMessageCenterNoConnectionBindingImpl(DataBindingComponent bindingComponent, View root,
                                                         Object[] bindings) {
        // One observable slot, which holds the layout-change LiveData. The order is hint text at
        // index 4, loading_bottom at 6, background container at 2 and result image at 3.
        super(bindingComponent, root, 1,
                (HwTextView) bindings[4], (LinearLayout) bindings[6],
                (ConstraintLayout) bindings[2], (ImageView) bindings[3]);
        this.hintContent.setTag(null);
        this.loadingNormal.setTag(null);
        this.loadingResult.setTag(null);
        this.mboundView0 = (ColumnContainer) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (HwButton) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // listeners
        mCallback47 = new OnClickListener(this, 2);
        mCallback46 = new OnClickListener(this, 1);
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
            // Sets only the full-refresh bit. Masks 0x24, 0x2b and 0x22 all include 0x20, so every
            // view is rewritten.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for a variable id this layout does not declare.
        if (BR.goneUnless == variableId) {
            setGoneUnless((Boolean) variable);
        } else if (BR.isNightMode == variableId) {
            setIsNightMode((Boolean) variable);
        } else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((CommentMessageCenterAreaViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setGoneUnless(@Nullable Boolean GoneUnless) {
        this.mGoneUnless = GoneUnless;
        synchronized (this) {
            // Bit 0x2 feeds two masks: visibility of the tappable area (0x22) and the button width
            // rule (0x2b).
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.goneUnless);
        super.requestRebind();
    }

    @Override
    public void setIsNightMode(@Nullable Boolean IsNightMode) {
        this.mIsNightMode = IsNightMode;
        synchronized (this) {
            // Bit 0x4 triggers only the colour block (mask 0x24).
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isNightMode);
        super.requestRebind();
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable CommentMessageCenterAreaViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x10 falls in no view mask, because the view model is used only when a click
            // happens.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field; notifications for any other slot are ignored.
        if (localFieldId == 0) {
            return onChangeUiChangeViewModelIsLayoutChange((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeUiChangeViewModelIsLayoutChange(MutableLiveData<Boolean> uiChangeViewModelIsLayoutChange, int fieldId) {
        // Only a whole-value change (BR._all) marks the layout-change block dirty and asks for a
        // rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The mask is copied and cleared under the lock, so a bit set during the view updates
            // waits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewHintContentColor = 0;
        int viewLoadingNormalBackgroundColor = 0;
        int viewLoadingResultBackgroundResource = 0;
        int viewMboundView5BackgroundResource = 0;
        int viewMboundView5TextTextColor = 0;
        boolean viewMboundView5GoneUnlessGoneUnless = false;
        boolean goneUnlessValue = false;
        boolean viewLoadingNormalUiChangeViewModelIsLayoutChangeGetBool = false;
        LiveData<Boolean> uiChangeViewModelIsLayoutChangeGet = null;
        Boolean goneUnless = mGoneUnless;
        Boolean isNightMode = mIsNightMode;
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;

        // The resource ids are constants; they are loaded only when the night-mode flag changed or
        // on a full refresh.
        if ((dirtyFlags & 0x24L) != 0) {
            viewHintContentColor = R.color.comments_emui_color_text_secondary;
            viewLoadingNormalBackgroundColor = R.color.comments_detail_bg_color;
            viewLoadingResultBackgroundResource = R.drawable.comments_ic_empty_no_network;
            viewMboundView5BackgroundResource = R.drawable.hwbutton_default_emui;
            viewMboundView5TextTextColor = R.color.comments_emui_functional_blue;
        }
        if ((dirtyFlags & 0x2bL) != 0) {
            if (uiChangeViewModel != null) {
                // read uiChangeViewModel.isLayoutChange
                uiChangeViewModelIsLayoutChangeGet = uiChangeViewModel.isLayoutChange;
            }
            // Points slot 0 at the current layout-change LiveData, or at null when there is no UI
            // view model, so its later changes come back through onFieldChange.
            updateLiveDataRegistration(0, uiChangeViewModelIsLayoutChangeGet);

            // safeUnbox turns a missing LiveData or a null value into false.
            viewLoadingNormalUiChangeViewModelIsLayoutChangeGetBool = ViewDataBinding.safeUnbox(
                    uiChangeViewModelIsLayoutChangeGet != null ? uiChangeViewModelIsLayoutChangeGet.getValue() : null);
            if ((dirtyFlags & 0x2bL) != 0) {
                if (viewLoadingNormalUiChangeViewModelIsLayoutChangeGetBool) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // goneUnless is unboxed only when the layout-change flag is true; a null value becomes
            // false.
            goneUnlessValue = ViewDataBinding.safeUnbox(goneUnless);
        }
        // the button only depends on the parent width while the layout is changing and the view is shown
        if ((dirtyFlags & 0x2bL) != 0 && viewLoadingNormalUiChangeViewModelIsLayoutChangeGetBool) {
            // Example: with the layout-change flag true and goneUnless true, this is true. With
            // goneUnless null it is false, and with the layout-change flag false it is false
            // whatever goneUnless holds.
            viewMboundView5GoneUnlessGoneUnless = goneUnlessValue;
        }

        if ((dirtyFlags & 0x24L) != 0) {
            // Each view gets its own fixed resource ids with the raw isNightMode value, so a null
            // flag reaches the adapter as null.
            NightModeBindingAdapters.setViewNightMode(this.hintContent, viewHintContentColor, 0, 0, 0, 0, 0, 0, 0, 0, 0, isNightMode, null);
            NightModeBindingAdapters.setViewNightMode(this.loadingNormal, 0, 0, 0, 0, viewLoadingNormalBackgroundColor, 0, 0, 0, 0, 0, isNightMode, null);
            NightModeBindingAdapters.setViewNightMode(this.loadingResult, 0, 0, 0, 0, 0, viewLoadingResultBackgroundResource, 0, 0, 0, 0, isNightMode, null);
            NightModeBindingAdapters.setViewNightMode(this.mboundView5, viewMboundView5TextTextColor, 0, 0, 0, viewMboundView5BackgroundResource, 0, 0, 0, 0, 0, isNightMode, null);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The click listeners are attached only on a full refresh.
            this.mboundView1.setOnClickListener(mCallback46);
            this.mboundView5.setOnClickListener(mCallback47);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // The boxed value is passed as it is, so the adapter decides how a null flag shows.
            CommonBindingAdapters.setGoneUnless(this.mboundView1, goneUnless);
        }
        if ((dirtyFlags & 0x2bL) != 0) {
            // The button's minimum width follows the parent only when the value computed above is
            // true.
            CommentsBindingAdapters.setMinWidthDependParent(this.mboundView5, viewMboundView5GoneUnlessGoneUnless);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg) {
        // localize variables for thread safety
        CommentMessageCenterAreaViewModel viewModel = mViewModel;
        // sourceId tells the two clickable views apart. Nothing happens while no view model is
        // bound.
        if (sourceId == 1) {
            if (viewModel != null) {
                viewModel.reload();
            }
        } else if (sourceId == 2) {
            if (viewModel != null) {
                viewModel.startNetworkSetting();
            }
        }
    }
}
