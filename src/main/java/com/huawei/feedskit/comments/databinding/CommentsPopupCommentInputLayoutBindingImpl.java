/*
 * Keeps the popup comment input bar in step with two view models. LiveData change callbacks and
 * setter calls OR bits into mDirtyFlags under a lock and then request a rebind. executeBindings
 * later takes those bits and clears them. It re-reads only the LiveData values whose bits are set,
 * derives padding, font size, hint, colours and enabled state, and applies each group of
 * attributes only when its mask matches. Two click callbacks, routed through
 * _internalCallbackOnClick, ask the view model to show the comment input.
 */
package com.huawei.feedskit.comments.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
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

import com.huawei.feedskit.comments.BindingIds;
import com.huawei.feedskit.comments.R;
import com.huawei.feedskit.comments.bindingadapters.CommentsBindingAdapters;
import com.huawei.feedskit.comments.generated.callback.OnClickListener;
import com.huawei.feedskit.comments.viewmodel.PopupCommentViewModel;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.hicloud.widget.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.widget.databinding.accessibility.AccessibilityClassName;
import com.huawei.hicloud.widget.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.widget.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.uikit.phone.hwedittext.widget.HwEditText;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * Receives clicks from the two OnClickListener instances built in the constructor, as well as
 * binding callbacks from the base class.
 */
public class CommentsPopupCommentInputLayoutBindingImpl extends CommentsPopupCommentInputLayoutBinding implements OnClickListener.Listener {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits 1, 2, 4, 8 and 16 mark changes to notch padding, comment-forbidden, font scale, night
     * mode and first-comment. Bits 32 and 64 mark a new UI or comment view model, and bit 128
     * forces a full rebind. Inside executeBindings, bits 256 to 8192 record which branch the
     * boolean values took.
     */
    private long mDirtyFlags;
    @NonNull
    private final HwEditText mboundView1;
    @NonNull
    private final HwTextView mboundView2;
    @NonNull
    private final ImageView mboundView4;
    /**
     * Click handler for the input field, with source id 1.
     */
    @Nullable
    private final View.OnClickListener mCallback43;
    /**
     * Click handler for the reply click area, with source id 2.
     */
    @Nullable
    private final View.OnClickListener mCallback44;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.comments_comment_input, 5);
        sViewsWithIds.put(R.id.comments_comment_detail_reply, 6);
    }

    public CommentsPopupCommentInputLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven views are collected. Tagged views fill slots 0 to 4, and the views listed in
        // sViewsWithIds fill slots 5 and 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private CommentsPopupCommentInputLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root layout, slot 6 is the reply frame, slot 3 is the click area and slot
        // 5 is the input container. Five observable slots match the LiveData registrations 0 to 4.
        super(bindingComponent, root, 5, (LinearLayout) bindings[0], (FrameLayout) bindings[6], (FrameLayout) bindings[3], (LinearLayout) bindings[5]);
        // invalidateAll overwrites this value straight away with the full-rebind bit.
        this.mDirtyFlags = -1L;
        // Clears the binding tags that the layout placed on the views, so they are no longer
        // treated as unbound.
        this.commentsCommentDetailInputLayout.setTag(null);
        this.commentsCommentDetailReplyClickArea.setTag(null);
        this.mboundView1 = (HwEditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (HwTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        this.mCallback43 = new OnClickListener(this, 1);
        this.mCallback44 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 128 is part of every mask that executeBindings tests, so the next pass
            // recomputes and applies every attribute.
            this.mDirtyFlags = 128;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the full-rebind bit, means a pass is still owed.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BindingIds.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        } else if (BindingIds.viewModel == variableId) {
            setViewModel((PopupCommentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
        this.mUiChangeViewModel = uiChangeViewModel;
        synchronized (this) {
            // Bit 32 falls in every UI-related mask. This makes notch padding, font size and night
            // mode re-read from the new model, and their LiveData re-registered.
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(BindingIds.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable PopupCommentViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 64 makes the comment-forbidden and first-comment values re-read from the new
            // model.
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeUiChangeViewModelNotchPaddingParams((MutableLiveData) observable, fieldId);
            case 1:
                return onChangeViewModelCommentForbidden((MutableLiveData) observable, fieldId);
            case 2:
                return onChangeUiChangeViewModelFontSizeScaleFactor((MutableLiveData) observable, fieldId);
            case 3:
                return onChangeUiChangeViewModelIsNightMode((MutableLiveData) observable, fieldId);
            case 4:
                return onChangeViewModelIsFirstComment((MutableLiveData) observable, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeUiChangeViewModelNotchPaddingParams(MutableLiveData<NotchManager.NotchPaddingParams> mutableLiveData, int fieldId) {
        // Only a change to the whole LiveData value marks the bit. Any other field id is ignored
        // and returns false.
        if (fieldId != BindingIds._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelCommentForbidden(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId != BindingIds._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeUiChangeViewModelFontSizeScaleFactor(MutableLiveData<Float> mutableLiveData, int fieldId) {
        if (fieldId != BindingIds._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeUiChangeViewModelIsNightMode(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId != BindingIds._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeViewModelIsFirstComment(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId != BindingIds._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long pendingFlags;
        synchronized (this) {
            // The flags are taken and cleared under the lock. A change that arrives during this
            // pass therefore sets new bits and schedules another pass instead of being lost.
            pendingFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        UiChangeViewModel uiChangeViewModel = this.mUiChangeViewModel;
        PopupCommentViewModel popupCommentViewModel = this.mViewModel;
        int sendIconRes = 0;
        int inputBackgroundRes = 0;
        int layoutBackgroundRes = 0;
        // Mask 168 means full, UI-model or night-mode changes. The fixed drawables and colours are
        // only needed when the night-mode styling is re-applied.
        if ((pendingFlags & 168) != 0) {
            sendIconRes = R.drawable.comments_ic_toolbar_sent_disabled;
            inputBackgroundRes = R.drawable.comments_textfield_bg_normal;
            layoutBackgroundRes = R.color.emui_bottomsheet_bg;
        }
        int paddingStart = 0;
        int paddingEnd = 0;
        Boolean isNightMode = null;
        float commentInputEditFontSize = 0.0f;
        // Mask 239 covers every bit that needs a UI-model LiveData. Bit 16 is excluded because
        // first-comment comes from the other model.
        if ((pendingFlags & 239) != 0) {
            if ((pendingFlags & 161) != 0) {
                LiveData notchPaddingParamsLiveData = uiChangeViewModel != null ? uiChangeViewModel.notchPaddingParams : null;
                // Re-registers slot 0 against the current LiveData. With a null model, null is
                // passed and padding stays 0.
                updateLiveDataRegistration(0, notchPaddingParamsLiveData);
                NotchManager.NotchPaddingParams notchPaddingParams = notchPaddingParamsLiveData != null ? (NotchManager.NotchPaddingParams) notchPaddingParamsLiveData.getValue() : null;
                if (notchPaddingParams != null) {
                    paddingStart = notchPaddingParams.insertLeft;
                    paddingEnd = notchPaddingParams.insertRight;
                }
            }
            if ((pendingFlags & 164) != 0) {
                LiveData fontSizeScaleFactorLiveData = uiChangeViewModel != null ? uiChangeViewModel.fontSizeScaleFactor : null;
                updateLiveDataRegistration(2, fontSizeScaleFactorLiveData);
                // safeUnbox turns a missing value into 0, which gives a text size of 0.
                float fontSizeScaleFactor = ViewDataBinding.safeUnbox(fontSizeScaleFactorLiveData != null ? (Float) fontSizeScaleFactorLiveData.getValue() : null);
                // getDimension returns pixels. For example, a 16 px body size with a factor of
                // 1.25 gives 20 px.
                commentInputEditFontSize = this.mboundView2.getResources().getDimension(R.dimen.emui_text_size_body1) * fontSizeScaleFactor;
            }
            if ((pendingFlags & 234) != 0) {
                // Night mode is also read when comment-forbidden or the comment model changes,
                // because the hint colour applied later depends on it.
                LiveData isNightModeLivedata = uiChangeViewModel != null ? uiChangeViewModel.isNightMode : null;
                updateLiveDataRegistration(3, isNightModeLivedata);
                isNightMode = isNightModeLivedata != null ? (Boolean) isNightModeLivedata.getValue() : null;
            }
        }
        boolean commentForbidden = false;
        boolean replyEnabled = false;
        String commentSendContentDescription = null;
        boolean isFirstComment = false;
        if ((pendingFlags & 250) != 0) {
            if ((pendingFlags & 234) != 0) {
                LiveData commentForbiddenLiveData = popupCommentViewModel != null ? popupCommentViewModel.commentForbidden : null;
                updateLiveDataRegistration(1, commentForbiddenLiveData);
                // A null model or an unset value counts as not forbidden.
                commentForbidden = ViewDataBinding.safeUnbox(commentForbiddenLiveData != null ? (Boolean) commentForbiddenLiveData.getValue() : null);
                if ((pendingFlags & 194) != 0) {
                    // Bit 2048 means forbidden and bit 1024 means allowed. These bits drive the
                    // enabled state and the accessibility text.
                    pendingFlags = commentForbidden ? pendingFlags | 2048 : pendingFlags | 1024;
                }
                if ((pendingFlags & 234) != 0) {
                    // Bit 8192 chooses the tertiary hint colour and bit 4096 chooses the normal
                    // hint colour.
                    pendingFlags = commentForbidden ? pendingFlags | 8192 : pendingFlags | 4096;
                }
                if ((pendingFlags & 194) != 0) {
                    replyEnabled = !commentForbidden;
                    // When commenting is forbidden, the click area announces the disabled-send
                    // text instead of the send text.
                    commentSendContentDescription = commentsCommentDetailReplyClickArea.getResources().getString(commentForbidden ? R.string.comments_send_disable : R.string.comments_send);
                }
            }

            if ((pendingFlags & 208) != 0) {
                LiveData isFirstCommentLiveData = popupCommentViewModel != null ? popupCommentViewModel.isFirstComment : null;
                updateLiveDataRegistration(4, isFirstCommentLiveData);
                isFirstComment = ViewDataBinding.safeUnbox(isFirstCommentLiveData != null ? (Boolean) isFirstCommentLiveData.getValue() : null);
                if ((pendingFlags & 208) != 0) {
                    // Bit 512 means a first comment, and bit 256 means there are existing
                    // comments.
                    pendingFlags = isFirstComment ? pendingFlags | 512 : pendingFlags | 256;
                }
            }
        }
        int firstCommentHint = (pendingFlags & 512) != 0 ? R.string.comments_first_comment : 0;
        int commentHintRes = (pendingFlags & 256) != 0 ? R.string.comments_comment : 0;
        int forbiddenHintTextColor = (pendingFlags & 8192) != 0 ? R.color.emui_color_text_tertiary : 0;
        int hintTextColor = (pendingFlags & 4096) != 0 ? R.color.comments_text_hint : 0;
        long hintFlags = pendingFlags & 208;
        // For example, when isFirstComment is true, bit 512 is set and the hint becomes
        // comments_first_comment.
        int commentHint = hintFlags != 0 ? (isFirstComment ? firstCommentHint : commentHintRes) : 0;
        long hintColorFlags = pendingFlags & 234;
        // If the hint-colour mask is not set, the colour resolves to 0. In that case it is also
        // not applied, because the same mask guards the call below.
        if (hintColorFlags != 0) {
            if (commentForbidden) {
                hintTextColor = forbiddenHintTextColor;
            }
        } else {
            hintTextColor = 0;
        }
        // Padding uses the notch insets, or 0 when no params are available.
        if ((pendingFlags & 161) != 0) {
            ViewBindingAdapter.setPaddingStart(this.commentsCommentDetailInputLayout, paddingStart);
            ViewBindingAdapter.setPaddingEnd(this.commentsCommentDetailInputLayout, paddingEnd);
        }
        if ((pendingFlags & 168) != 0) {
            // The remaining zero arguments leave the other night-mode attributes unset. Only the
            // background, or the image for the send icon, is given.
            NightModeBindingAdapters.setViewNightMode(this.commentsCommentDetailInputLayout, 0, 0, 0, 0, layoutBackgroundRes, 0, 0, 0, isNightMode, null);
            NightModeBindingAdapters.setViewNightMode(this.mboundView1, 0, 0, 0, 0, inputBackgroundRes, 0, 0, 0, isNightMode, null);
            NightModeBindingAdapters.setViewNightMode(this.mboundView4, 0, 0, 0, 0, 0, sendIconRes, 0, 0, isNightMode, null);
        }
        if ((pendingFlags & 194) != 0) {
            // The click area and the input field are enabled together, so a forbidden state blocks
            // both.
            this.commentsCommentDetailReplyClickArea.setEnabled(replyEnabled);
            AccessibilityBindingAdapters.setViewContentDescription(this.commentsCommentDetailReplyClickArea, false, null, commentSendContentDescription, false);
            this.mboundView1.setEnabled(replyEnabled);
        }
        // Listeners, the accessibility role and disabled long-click are set only on a full rebind,
        // because they never depend on data.
        if ((pendingFlags & 128) != 0) {
            this.commentsCommentDetailReplyClickArea.setOnClickListener(this.mCallback44);
            AccessibilityBindingAdapters.setAccessibilityClickable(this.commentsCommentDetailReplyClickArea, AccessibilityClassName.buttonClass(), null, 0);
            CommentsBindingAdapters.setLongClickable(this.mboundView1, false);
            CommonBindingAdapters.setOnClickListener(this.mboundView1, this.mCallback43, 2);
        }
        if ((pendingFlags & 164) != 0) {
            TextViewBindingAdapter.setTextSize(this.mboundView2, commentInputEditFontSize);
        }
        if (hintFlags != 0) {
            // A hint id of 0 occurs only when hintFlags is zero, and in that case this call is
            // skipped.
            this.mboundView2.setHint(commentHint);
        }
        if (hintColorFlags != 0) {
            NightModeBindingAdapters.setViewNightMode(this.mboundView2, 0, hintTextColor, 0, 0, 0, 0, 0, 0, isNightMode, null);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        PopupCommentViewModel popupCommentViewModel;
        boolean isCanClick = false;
        switch (sourceId) {
            case 1:
                popupCommentViewModel = this.mViewModel;
                if (popupCommentViewModel != null) {
                    isCanClick = true;
                }
                if (isCanClick) {
                    popupCommentViewModel.showCommentInput();
                    return;
                }
                return;
            case 2:
                popupCommentViewModel = this.mViewModel;
                if (popupCommentViewModel != null) {
                    isCanClick = true;
                }
                if (isCanClick) {
                    popupCommentViewModel.showCommentInput();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
