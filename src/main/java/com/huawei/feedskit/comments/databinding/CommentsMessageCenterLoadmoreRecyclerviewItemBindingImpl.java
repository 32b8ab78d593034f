/*
 * Binds one load-more footer row in a message list. The row's text and progress indicator follow
 * the footer type of the bound message item and a delayed-loading flag from the area view model,
 * and the text colour follows a night-mode flag from the UI view model. Setters and LiveData
 * callbacks record what changed as bits in a shared dirty mask and request a rebind.
 * executeBindings later takes the mask, recomputes only the values those bits touch and pushes
 * them to the views. A tap on the row asks the area view model to retry loading.
 */
package com.huawei.feedskit.comments.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.feedskit.comments.BR;
import com.huawei.feedskit.comments.R;
import com.huawei.feedskit.comments.generated.callback.OnClickListener;
import com.huawei.feedskit.comments.livedata.DelayedLoadingLiveData;
import com.huawei.feedskit.comments.repository.vo.FooterType;
import com.huawei.feedskit.comments.repository.vo.MessageInfoVo;
import com.huawei.feedskit.comments.viewmodel.CommentMessageCenterAreaViewModel;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.widget.column.ColumnContainer;
import com.huawei.uikit.phone.hwprogressbar.widget.HwProgressBar;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * The base binding owns the bound variables (mMessageInfo, mUiChangeViewModel, mViewModel) and the
 * two view fields. This subclass also acts as the click target for its single listener.
 */
public class CommentsMessageCenterLoadmoreRecyclerviewItemBindingImpl
        extends CommentsMessageCenterLoadmoreRecyclerviewItemBinding implements OnClickListener.Listener {


    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;


    /**
     * Dirty bits: 0x1 night-mode LiveData, 0x2 delay-state LiveData, 0x4 messageInfo, 0x8
     * uiChangeViewModel, 0x10 viewModel, 0x20 full refresh. Bits 0x40 to 0x800 are only set on a
     * local copy inside executeBindings. Starting at -1 makes hasPendingBindings report true
     * before the first bind.
     */
    private long mDirtyFlags = -1L;


    @NonNull
    private final ColumnContainer mboundView0;
    @NonNull
    private final FrameLayout mboundView1;


    @Nullable
    private final View.OnClickListener mCallback39;


    public CommentsMessageCenterLoadmoreRecyclerviewItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                                                    @NonNull View root) {
        // Collects the four tagged views of the layout into an array, indexed as the private
        // constructor expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CommentsMessageCenterLoadmoreRecyclerviewItemBindingImpl(DataBindingComponent bindingComponent, View root,
                                                                     Object[] bindings) {
        // The 2 is the number of observable slots: slot 0 holds the night-mode LiveData and slot 1
        // holds the delay-state LiveData. Index 3 is the hint text and index 2 is the progress
        // bar.
        super(bindingComponent, root, 2,
                (HwTextView) bindings[3], (HwProgressBar) bindings[2]);
        this.loadmoreHint.setTag(null);
        this.loadmoreProgress.setTag(null);
        this.mboundView0 = (ColumnContainer) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback39 = new OnClickListener(this, 1);
        // Schedules the first full bind, which also attaches the click listener.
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
            // Overwrites the mask with just the full-refresh bit, because every block in
            // executeBindings also tests 0x20.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for a variable id this layout does not declare, so the caller can tell the
        // value was ignored.
        if (BR.messageInfo == variableId) {
            setMessageInfo((MessageInfoVo) variable);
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
    public void setMessageInfo(@Nullable MessageInfoVo MessageInfo) {
        this.mMessageInfo = MessageInfo;
        synchronized (this) {
            // Marks only the footer-dependent block (mask 0x36) as dirty; the view update runs
            // later, on the rebind this setter requests.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.messageInfo);
        super.requestRebind();
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
        this.mUiChangeViewModel = uiChangeViewModel;
        synchronized (this) {
            // Bit 0x8 falls in mask 0x29, so a new UI view model re-reads its night-mode LiveData
            // and re-registers slot 0.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable CommentMessageCenterAreaViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x10 falls in mask 0x36, so the delay-state LiveData is fetched from the new
            // view model on the next bind.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change notification from an observed LiveData to its slot. Returning true tells
        // the base class to schedule a rebind; any other slot id is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeUiChangeViewModelIsNightMode((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelFooterDelayedLiveDataDelayState((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeUiChangeViewModelIsNightMode(MutableLiveData<Boolean> uiChangeViewModelIsNightMode, int fieldId) {
        // Only a whole-value change (BR._all) marks the night-mode block dirty; any other field id
        // returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelFooterDelayedLiveDataDelayState(MutableLiveData<Boolean> viewModelFooterDelayedLiveDataDelayState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The mask is copied and cleared under the lock, so bits set by a setter or callback
            // while the views update stay in mDirtyFlags for the next pass and are not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MessageInfoVo messageInfo = mMessageInfo;
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        CommentMessageCenterAreaViewModel viewModel = mViewModel;
        FooterType footerType = null;
        boolean notLoadError = false;
        boolean isLoadError = false;
        int colorRes = 0;
        LiveData<Boolean> uiChangeViewModelIsNightModeGet = null;
        Boolean uiChangeViewModelIsNightModeGetBool = null;
        DelayedLoadingLiveData viewModelFooterDelayedLiveData = null;
        LiveData<Boolean> viewModelFooterDelayedLiveDataDelayState = null;
        boolean delayStateValue = false;
        boolean notDelayStateValue = false;
        boolean showLoadFailed = false;
        boolean progressVisible = true;
        String hintText = null;

        // Mask 0x36 covers the delay state, messageInfo, viewModel and a full refresh, which are
        // the inputs of the hint text and progress visibility. A null messageInfo leaves
        // footerType null, which counts as "not a load error".
        if ((dirtyFlags & 0x36L) != 0) {

            if (messageInfo != null) {
                // read messageInfo.footerType
                footerType = messageInfo.getFooterType();
            }

            notLoadError = (footerType != FooterType.FOOTER_TYPE_LOAD_ERROR);
            isLoadError = (footerType == FooterType.FOOTER_TYPE_LOAD_ERROR);
            // In the load-error case 0x400 and 0x200 are both set, and in any other case 0x800 and
            // 0x100 are set. So mask 0x600 below is reached only for a load-error footer.
            if ((dirtyFlags & 0x36L) != 0) {
                if (notLoadError) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0x36L) != 0) {
                if (isLoadError) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
        }

        // Mask 0x29 covers the night-mode LiveData, uiChangeViewModel and a full refresh; these
        // only drive the hint colour.
        if ((dirtyFlags & 0x29L) != 0) {
            colorRes = R.color.emui_color_text_secondary;

            if (uiChangeViewModel != null) {
                // read uiChangeViewModel.isNightMode
                uiChangeViewModelIsNightModeGet = uiChangeViewModel.isNightMode;
            }
            // Points observable slot 0 at the current night-mode LiveData, or at null when there
            // is no UI view model, so later value changes come back through onFieldChange with
            // slot 0.
            updateLiveDataRegistration(0, uiChangeViewModelIsNightModeGet);

            if (uiChangeViewModelIsNightModeGet != null) {
                // read uiChangeViewModel.isNightMode.getValue()
                uiChangeViewModelIsNightModeGetBool = uiChangeViewModelIsNightModeGet.getValue();
            }
        }

        // The delay state is fetched and observed only while the footer reports a load error. For
        // any other footer, slot 1 is not updated in this pass.
        if ((dirtyFlags & 0x600L) != 0) {
            if (viewModel != null) {
                // read viewModel.footerDelayedLiveData
                viewModelFooterDelayedLiveData = viewModel.footerDelayedLiveData;
            }

            if (viewModelFooterDelayedLiveData != null) {
                // read viewModel.footerDelayedLiveData.delayState
                viewModelFooterDelayedLiveDataDelayState = viewModelFooterDelayedLiveData.getDelayState();
            }
            updateLiveDataRegistration(1, viewModelFooterDelayedLiveDataDelayState);

            // safeUnbox turns a missing LiveData or a null value into false.
            delayStateValue = ViewDataBinding.safeUnbox(viewModelFooterDelayedLiveDataDelayState != null
                    ? viewModelFooterDelayedLiveDataDelayState.getValue() : null);
            if ((dirtyFlags & 0x200L) != 0) {
                // read !viewModel.footerDelayedLiveData.delayState
                notDelayStateValue = !delayStateValue;
            }
        }

        // Example: with a load-error footer and delay state false, notDelayStateValue is true, so
        // showLoadFailed is true and progressVisible is false: the failed text shows and the
        // progress bar is gone. With delay state true, the loading text shows along with the
        // progress bar.
        if ((dirtyFlags & 0x36L) != 0) {
            if (isLoadError) {
                showLoadFailed = notDelayStateValue;
            }
            // the progress is always shown unless the footer reports a load error
            if (!notLoadError) {
                progressVisible = delayStateValue;
            }
            if ((dirtyFlags & 0x36L) != 0) {
                if (showLoadFailed) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            // The string is resolved through the hint view's own resources, so it follows that
            // view's context.
            hintText = this.loadmoreHint.getResources()
                    .getString(showLoadFailed ? R.string.comments_load_failed : R.string.comments_loading);
        }

        if ((dirtyFlags & 0x36L) != 0) {
            // The text and progress visibility are written together because both come from the
            // same mask 0x36.
            TextViewBindingAdapter.setText(this.loadmoreHint, hintText);
            CommonBindingAdapters.setGoneUnless(this.loadmoreProgress, progressVisible);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            // Only the text colour slot is set, to the secondary text colour. The night-mode value
            // is passed through unchanged, even when it is null.
            NightModeBindingAdapters.setViewNightMode(this.loadmoreHint, colorRes, 0, 0, 0, 0, 0, 0, 0, 0, 0, uiChangeViewModelIsNightModeGetBool, null);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The listener is attached only on a full refresh, which happens at construction or
            // after invalidateAll.
            this.mboundView1.setOnClickListener(mCallback39);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg) {
        // localize variables for thread safety
        CommentMessageCenterAreaViewModel viewModel = mViewModel;
        MessageInfoVo messageInfo = mMessageInfo;

        // Nothing happens unless both the view model and the message item are bound. Otherwise
        // retryLoad receives whether the footer is currently in its load-error state.
        if (viewModel != null && messageInfo != null) {
            viewModel.retryLoad(messageInfo.getFooterType() == FooterType.FOOTER_TYPE_LOAD_ERROR);
        }
    }
}
