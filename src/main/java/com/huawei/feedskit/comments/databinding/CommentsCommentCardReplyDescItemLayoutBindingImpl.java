/*
 * Implements the reply row binding: it shows a reply in an EllipsizeTextView whose size and
 * content follow the UI-change view model. Bit flags in mDirtyFlags record which inputs have
 * changed. Setters and LiveData callbacks set these bits under a lock, and executeBindings takes
 * and clears them, then recomputes only the parts whose masks match. Two LiveData fields,
 * fontSizeScaleFactor and isNightMode, are observed as local fields 0 and 1; each binding pass
 * re-registers them from the current view model, so swapping the view model moves the observation
 * to the new one.
 */
package com.huawei.feedskit.comments.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.huawei.feedskit.comments.BR;
import com.huawei.feedskit.comments.R;
import com.huawei.feedskit.comments.viewmodel.CommentAreaViewModel;
import com.huawei.feedskit.data.model.Reply;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.widget.EllipsizeTextView;

public class CommentsCommentCardReplyDescItemLayoutBindingImpl extends CommentsCommentCardReplyDescItemLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * The root LinearLayout and the text view, taken from slots 0 and 1 of the mapped bindings
     * array.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final EllipsizeTextView mboundView1;
    /**
     * Dirty bits: 0x1 marks a font scale change, 0x2 a night mode change, 0x4 the reply, 0x8 the
     * UI-change view model and 0x20 a full invalidation. The field starts with every bit set, but
     * the constructor overwrites it through invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public CommentsCommentCardReplyDescItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root looking for 2 bound views and returns them in an array, which
        // the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CommentsCommentCardReplyDescItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 passed here is the local field count, matching the two LiveData ids, 0 and 1, that
        // onFieldChange handles.
        super(bindingComponent, root, 2
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the tags removes the markers that mapBindings used to find these views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (EllipsizeTextView) bindings[1];
        this.mboundView1.setTag(null);
        // Attaching the binding to the root view lets a later bind or lookup on that view find
        // this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 belongs to both masks used in executeBindings (0x29 and 0x2e), so this one
                // bit is enough to make the next pass recompute text size and reply text.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only the dirty bits are checked, because this layout includes no other bindings
            // whose pending state would also count.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.replyItemInfo == variableId) {
            setReplyItemInfo((Reply) variable);
        }
        else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((CommentAreaViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setReplyItemInfo(@Nullable Reply ReplyItemInfo) {
        this.mReplyItemInfo = ReplyItemInfo;
        synchronized(this) {
            // 0x4 falls only in mask 0x2e, so a new reply refreshes the reply text but leaves the
            // text size as it is.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.replyItemInfo);
        super.requestRebind();
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            // 0x8 falls in both masks, because the new view model supplies both LiveData fields
            // and they must be read again and re-registered.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable CommentAreaViewModel ViewModel) {
        // Only stores the reference: no dirty bit is set and no rebind is requested, so changing
        // it does not by itself refresh the views.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the index given to updateLiveDataRegistration; returning true tells
        // ViewDataBinding to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeUiChangeViewModelFontSizeScaleFactor((MutableLiveData<Float>) object, fieldId);
            case 1 :
                return onChangeUiChangeViewModelIsNightMode((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelFontSizeScaleFactor(MutableLiveData<Float> UiChangeViewModelFontSizeScaleFactor, int fieldId) {
        // LiveData changes arrive with BR._all; any other field id is ignored, so nothing is
        // marked dirty.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeUiChangeViewModelIsNightMode(MutableLiveData<Boolean> UiChangeViewModelIsNightMode, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives while this
            // pass runs sets fresh bits and is picked up by the next pass rather than lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Float uiChangeViewModelFontSizeScaleFactorGet = null;
        com.huawei.feedskit.data.model.Reply replyItemInfo = mReplyItemInfo;
        java.lang.Boolean uiChangeViewModelIsNightModeGet = null;
        float androidRDimenEmuiTextSizeBody2 = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Float> uiChangeViewModelFontSizeScaleFactor = null;
        com.huawei.feedskit.widget.viewmodel.UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        float uiChangeViewModelFontSizeScaleFactorMViewSafeUnboxUiChangeViewModelFontSizeScaleFactorGetMViewAndroidContentResResourcesAndroidRDimenEmuiTextSizeBody2 = 0;
        boolean androidDataBindingViewDataBindingSafeUnboxUiChangeViewModelIsNightModeGet = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> uiChangeViewModelIsNightMode = null;

        // Mask 0x29 covers a font scale change, a new UI-change view model, or a full
        // invalidation.
        if ((dirtyFlags & 0x29L) != 0) {



                if (uiChangeViewModel != null) {
                    // read UiChangeViewModel.fontSizeScaleFactor
                    uiChangeViewModelFontSizeScaleFactor = uiChangeViewModel.fontSizeScaleFactor;
                }
                // Registering as field 0 routes later changes of this LiveData to onFieldChange
                // case 0; passing null when there is no view model drops any previous
                // registration.
                updateLiveDataRegistration(0, uiChangeViewModelFontSizeScaleFactor);


                if (uiChangeViewModelFontSizeScaleFactor != null) {
                    // read UiChangeViewModel.fontSizeScaleFactor.getValue()
                    uiChangeViewModelFontSizeScaleFactorGet = uiChangeViewModelFontSizeScaleFactor.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(UiChangeViewModel.fontSizeScaleFactor.getValue())
                uiChangeViewModelFontSizeScaleFactorMViewSafeUnboxUiChangeViewModelFontSizeScaleFactorGetMViewAndroidContentResResourcesAndroidRDimenEmuiTextSizeBody2 = androidx.databinding.ViewDataBinding.safeUnbox(uiChangeViewModelFontSizeScaleFactorGet);
                // read androidx.databinding.ViewDataBinding.safeUnbox(UiChangeViewModel.fontSizeScaleFactor.getValue()) * mboundView1.getResources().getDimension(R.dimen.emui_text_size_body2)
                androidRDimenEmuiTextSizeBody2 = uiChangeViewModelFontSizeScaleFactorMViewSafeUnboxUiChangeViewModelFontSizeScaleFactorGetMViewAndroidContentResResourcesAndroidRDimenEmuiTextSizeBody2 * mboundView1.getResources().getDimension(R.dimen.emui_text_size_body2);
        }
        // Mask 0x2e covers a night mode change, a new reply, a new UI-change view model, or a full
        // invalidation.
        if ((dirtyFlags & 0x2eL) != 0) {



                if (uiChangeViewModel != null) {
                    // read UiChangeViewModel.isNightMode
                    uiChangeViewModelIsNightMode = uiChangeViewModel.isNightMode;
                }
                // Same registration scheme as above, using field 1, which onFieldChange routes to
                // the night mode handler.
                updateLiveDataRegistration(1, uiChangeViewModelIsNightMode);


                if (uiChangeViewModelIsNightMode != null) {
                    // read UiChangeViewModel.isNightMode.getValue()
                    uiChangeViewModelIsNightModeGet = uiChangeViewModelIsNightMode.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(UiChangeViewModel.isNightMode.getValue())
                androidDataBindingViewDataBindingSafeUnboxUiChangeViewModelIsNightModeGet = androidx.databinding.ViewDataBinding.safeUnbox(uiChangeViewModelIsNightModeGet);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // The size comes from getDimension, so it is already in pixels.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.mboundView1, androidRDimenEmuiTextSizeBody2);
        }
        if ((dirtyFlags & 0x2eL) != 0) {

            // The reply object and the night mode flag go to the shared adapter together, so a
            // change to either one redraws the reply text.
            com.huawei.feedskit.comments.bindingadapters.CommentsBindingAdapters.setReplyItemText(this.mboundView1, replyItemInfo, androidDataBindingViewDataBindingSafeUnboxUiChangeViewModelIsNightModeGet);
        }
    }
}
