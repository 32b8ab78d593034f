/*
 * Binds a comment-detail bottom bar to two view models. The first holds UI state: notch padding
 * and night mode. The second holds comment state: input hint and the comments-forbidden and
 * comments-deleted flags. Setters and LiveData change handlers only set bits in mDirtyFlags and
 * schedule a rebind. executeBindings later takes and clears those bits and pushes only the
 * affected values into the edit text, a text view, an image view, a plain view and the reply click
 * area. Observed LiveData use local slots 0 to 4, which set bits 0x1 to 0x10; the two model
 * setters set 0x20 and 0x40, and a full invalidation sets 0x80. Taps on the edit text or the reply
 * area reach _internalCallbackOnClick, which starts comment input.
 */
package com.huawei.feedskit.comments.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.feedskit.comments.BR;
import com.huawei.feedskit.comments.R;
import com.huawei.feedskit.comments.bindingadapters.CommentsBindingAdapters;
import com.huawei.feedskit.comments.generated.callback.OnClickListener;
import com.huawei.feedskit.comments.repository.vo.CommentInfoVo;
import com.huawei.feedskit.comments.viewmodel.CommentDetailAreaViewModel;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.accessibility.AccessibilityClassName;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.uikit.phone.hwedittext.widget.HwEditText;

/**
 * Implements OnClickListener.Listener so the two click wrappers built in the constructor report
 * back here, each with its own source id.
 */
public class CommentsCommentDetailAreaNavBarLayoutBindingImpl extends CommentsCommentDetailAreaNavBarLayoutBinding implements OnClickListener.Listener {

    /**
     * Null because this layout has no included sub-layouts; it is passed straight to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of the two views that have ids but no binding expressions to slots 6 and 7 of
     * the bindings array, so mapBindings can place them.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.comments_comment_input, 6);
        sViewsWithIds.put(R.id.comments_comment_detail_reply, 7);
    }
    /**
     * These views have no ids but are bound, so they are taken from the bindings array by slot
     * index rather than looked up.
     */
    @NonNull
    private final View mboundView1;
    @NonNull
    private final HwEditText mboundView2;
    @NonNull
    private final com.huawei.uikit.phone.hwtextview.widget.HwTextView mboundView3;
    @NonNull
    private final ImageView mboundView5;
    /**
     * Wraps source id 2 and is attached to the reply click area; mCallback2 wraps source id 1 and
     * is attached to the edit text.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public CommentsCommentDetailAreaNavBarLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills an array of 8 views: slots 0 to 5 hold bound views
        // and slots 6 and 7 hold the id-only views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private CommentsCommentDetailAreaNavBarLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable local field slots, matching cases 0 to 4 in
        // onFieldChange.
        super(bindingComponent, root, 5
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            );
        // Clears the tags mapBindings used to locate these views so the markers do not stay on
        // them.
        this.commentsCommentDetailInputLayout.setTag(null);
        this.commentsCommentDetailReplyClickArea.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.huawei.uikit.phone.hwedittext.widget.HwEditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        // Stores this binding on the root view so binding lookups on that view find it.
        setRootTag(root);
        // The ids 1 and 2 given here are the values _internalCallbackOnClick switches on.
        mCallback3 = new OnClickListener(this, 2);
        mCallback2 = new OnClickListener(this, 1);
        // Must run after every view and callback field is assigned, because the first rebind reads
        // all of them; it also overwrites the all-ones field initializer with 0x80.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because bit 0x80 alone makes every branch of
                // executeBindings run.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the 0x80 left from construction until the first
            // executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for variable ids this layout does not declare, so the caller can tell the
     * value was not taken.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.feedskit.widget.viewmodel.UiChangeViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.huawei.feedskit.comments.viewmodel.CommentDetailAreaViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * There is no equality check, so setting the same model again still rebinds everything that
     * depends on it.
     */
    public void setUiChangeViewModel(@Nullable com.huawei.feedskit.widget.viewmodel.UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            // Bit 0x20 lies in the masks for notch padding (0xa1), the night-mode-only views
            // (0xa8) and the text-view colour (0xec).
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.huawei.feedskit.comments.viewmodel.CommentDetailAreaViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 lies in the masks for the forbidden and deleted state (0xc4, 0xc6), the
            // hint (0xd0) and the text-view colour (0xec), but not in the notch or night-only
            // masks.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; an unknown slot returns
        // false and no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeUiChangeViewModelNotchPaddingParams((androidx.lifecycle.MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams>) object, fieldId);
            case 1 :
                return onChangeViewModelIsCommentsDeleted((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelIsCommentsForbidden((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeUiChangeViewModelIsNightMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelInputHint((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelNotchPaddingParams(androidx.lifecycle.MutableLiveData<com.huawei.hicloud.framework.utils.NotchManager.NotchPaddingParams> UiChangeViewModelNotchPaddingParams, int fieldId) {
        // A LiveData change arrives as BR._all; only then is the bit set, and returning true lets
        // the base class schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsCommentsDeleted(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsCommentsDeleted, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsCommentsForbidden(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsCommentsForbidden, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelIsNightMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelIsNightMode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInputHint(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelInputHint, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the lock, so a change that arrives during binding sets
        // fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.huawei.feedskit.widget.viewmodel.UiChangeViewModel UiChangeViewModel = mUiChangeViewModel;
        com.huawei.feedskit.comments.viewmodel.CommentDetailAreaViewModel ViewModel = mViewModel;
        java.lang.Boolean UiChangeViewModelIsNightModeValue = null;
        MutableLiveData<Boolean> UiChangeViewModelIsNightMode = null;
        NotchManager.NotchPaddingParams UiChangeViewModelNotchPaddingParamsValue = null;
        MutableLiveData<NotchManager.NotchPaddingParams> UiChangeViewModelNotchPaddingParams = null;
        boolean ViewModelIsCommentsForbiddenValue = false;
        MutableLiveData<Boolean> ViewModelIsCommentsForbiddenLiveData = null;
        // true while comments are not forbidden
        boolean ViewModelIsCommentsForbidden = false;
        String replyClickAreaContentDescription = null;
        MutableLiveData<String> ViewModelInputHint = null;
        java.lang.String ViewModelInputHintValue = null;
        MutableLiveData<Boolean> ViewModelIsCommentsDeleted = null;
        java.lang.Boolean ViewModelIsCommentsDeletedValue = null;
        boolean ViewModelIsCommentsNotDeleted = false;
        int commentDividerColor = 0;
        int textfieldBgNormal = 0;
        int toolbarSentDisabledIcon = 0;
        int mboundView3TextColor = 0;

        // Mask 0xa8 covers full rebind, a new UI model and night mode. The same mask guards the
        // three night-mode calls near the end, so these resource ids are always set before they
        // are used.
        if ((dirtyFlags & 0xa8L) != 0) {
            commentDividerColor = R.color.comment_divider_color;
            toolbarSentDisabledIcon = R.drawable.comments_ic_toolbar_sent_disabled;
            textfieldBgNormal = R.drawable.feedskit_textfield_bg_normal;
        }
        // 0xed is the union of the two inner masks below, so the UI model is read only when one of
        // them applies.
        if ((dirtyFlags & 0xedL) != 0) {
            if ((dirtyFlags & 0xa1L) != 0) {
                    if (UiChangeViewModel != null) {
                        // read UiChangeViewModel.notchPaddingParams
                        UiChangeViewModelNotchPaddingParams = UiChangeViewModel.notchPaddingParams;
                    }
                    // Points observation slot 0 at the current LiveData; when the UI model is
                    // null, null is passed and any earlier observation is dropped.
                    updateLiveDataRegistration(0, UiChangeViewModelNotchPaddingParams);


                    if (UiChangeViewModelNotchPaddingParams != null) {
                        // read UiChangeViewModel.notchPaddingParams.getValue()
                        UiChangeViewModelNotchPaddingParamsValue = UiChangeViewModelNotchPaddingParams.getValue();
                    }
            }
            // Mask 0xec also holds 0x40 and 0x4 because the text-view colour needs both the
            // night-mode value and the forbidden flag.
            if ((dirtyFlags & 0xecL) != 0) {
                    if (UiChangeViewModel != null) {
                        // read UiChangeViewModel.isNightMode
                        UiChangeViewModelIsNightMode = UiChangeViewModel.isNightMode;
                    }
                    updateLiveDataRegistration(3, UiChangeViewModelIsNightMode);


                    if (UiChangeViewModelIsNightMode != null) {
                        // read UiChangeViewModel.isNightMode.getValue()
                        UiChangeViewModelIsNightModeValue = UiChangeViewModelIsNightMode.getValue();
                    }
            }
        }
        // 0xfe covers every bit except notch padding, the union of the comment-model branches
        // below.
        if ((dirtyFlags & 0xfeL) != 0) {
            // Mask 0xee also holds 0x2 (deleted), since the enabled state below depends on both
            // flags and needs the forbidden value.
            if ((dirtyFlags & 0xeeL) != 0) {
                    if (ViewModel != null) {
                        // read ViewModel.isCommentsForbidden
                        ViewModelIsCommentsForbiddenLiveData = ViewModel.isCommentsForbidden;
                    }
                    // After re-observing slot 2, safeUnbox turns a missing model, a null LiveData
                    // or a null value into false, meaning not forbidden.
                    updateLiveDataRegistration(2, ViewModelIsCommentsForbiddenLiveData);


                    // read safeUnbox(ViewModel.isCommentsForbidden.getValue())
                    ViewModelIsCommentsForbiddenValue = ViewDataBinding.safeUnbox(ViewModelIsCommentsForbiddenLiveData != null ? ViewModelIsCommentsForbiddenLiveData.getValue() : null);
                // The branch bits ORed here go only into the local dirtyFlags copy, never back
                // into mDirtyFlags.
                if((dirtyFlags & 0xecL) != 0) {
                    if(ViewModelIsCommentsForbiddenValue) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0xc4L) != 0) {
                    if(ViewModelIsCommentsForbiddenValue) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if((dirtyFlags & 0xc6L) != 0) {

                        // read !ViewModel.isCommentsForbidden.getValue()
                        ViewModelIsCommentsForbidden = !ViewModelIsCommentsForbiddenValue;
                    // Bit 0x800 is set only when comments are not forbidden, and it alone gates
                    // the deleted-flag read below.
                    if(ViewModelIsCommentsForbidden) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                // The description is resolved through the reply area's own resources each time
                // this mask matches.
                if((dirtyFlags & 0xc4L) != 0) {

                        // read ViewModel.isCommentsForbidden.getValue() ? @string/comments_send_disable : @string/comments_send
                        replyClickAreaContentDescription = ((ViewModelIsCommentsForbiddenValue) ? (commentsCommentDetailReplyClickArea.getResources().getString(R.string.comments_send_disable)) : (commentsCommentDetailReplyClickArea.getResources().getString(R.string.comments_send)));
                }
            }
            // Mask 0xd0 means full rebind, a new comment model or a hint change.
            if ((dirtyFlags & 0xd0L) != 0) {
                    if (ViewModel != null) {
                        // read ViewModel.inputHint
                        ViewModelInputHint = ViewModel.inputHint;
                    }
                    updateLiveDataRegistration(4, ViewModelInputHint);


                    if (ViewModelInputHint != null) {
                        // read ViewModel.inputHint.getValue()
                        ViewModelInputHintValue = ViewModelInputHint.getValue();
                    }
            }
        }
        // isCommentsDeleted is only read while comments are not forbidden
        if ((dirtyFlags & 0x800L) != 0) {
                // Re-points slot 1 at the current deleted LiveData; a null model passes null and
                // drops the old observation.
                if (ViewModel != null) {
                    // read ViewModel.isCommentsDeleted
                    ViewModelIsCommentsDeleted = ViewModel.isCommentsDeleted;
                }
                updateLiveDataRegistration(1, ViewModelIsCommentsDeleted);


                if (ViewModelIsCommentsDeleted != null) {
                    // read ViewModel.isCommentsDeleted.getValue()
                    ViewModelIsCommentsDeletedValue = ViewModelIsCommentsDeleted.getValue();
                }


                // read !safeUnbox(ViewModel.isCommentsDeleted.getValue())
                ViewModelIsCommentsNotDeleted = !ViewDataBinding.safeUnbox(ViewModelIsCommentsDeletedValue);
        }
        // Picks a colour resource id; with a null model the forbidden value is false, so the hint
        // colour is used.
        if ((dirtyFlags & 0xecL) != 0) {
                // read ViewModel.isCommentsForbidden.getValue() ? @color/comments_emui_color_text_tertiary : @color/comments_text_hint
                mboundView3TextColor = ((ViewModelIsCommentsForbiddenValue) ? (R.color.comments_emui_color_text_tertiary) : (R.color.comments_text_hint));
        }
        // Example: forbidden false and deleted false gives ViewModelIsCommentsForbidden true, bit
        // 0x800, not-deleted true, so reply is enabled. If forbidden is true, the deleted flag is
        // not read, not-deleted stays false and reply is disabled whatever the deleted value.
        boolean replyEnabled = ViewModelIsCommentsForbidden && ViewModelIsCommentsNotDeleted;
        // A null UI model or a null padding value gives start and end padding of 0.
        if ((dirtyFlags & 0xa1L) != 0) {
                ViewBindingAdapter.setPaddingStart(this.commentsCommentDetailInputLayout, UiChangeViewModelNotchPaddingParamsValue != null ? UiChangeViewModelNotchPaddingParamsValue.insertLeft : 0);
                ViewBindingAdapter.setPaddingEnd(this.commentsCommentDetailInputLayout, UiChangeViewModelNotchPaddingParamsValue != null ? UiChangeViewModelNotchPaddingParamsValue.insertRight : 0);
        }
        // The reply area and the edit text are always enabled or disabled together.
        if ((dirtyFlags & 0xc6L) != 0) {
                commentsCommentDetailReplyClickArea.setEnabled(replyEnabled);
                mboundView2.setEnabled(replyEnabled);
        }
        // These values do not depend on either model, so they are applied only on full
        // invalidation, such as the one the constructor triggers.
        if ((dirtyFlags & 0x80L) != 0) {
                this.commentsCommentDetailReplyClickArea.setOnClickListener(mCallback3);
                AccessibilityBindingAdapters.setAccessibilityClassName(this.commentsCommentDetailReplyClickArea, AccessibilityClassName.buttonClass());
                CommentsBindingAdapters.setLongClickable(this.mboundView2, false);
                CommonBindingAdapters.setOnClickListener(this.mboundView2, mCallback2, 2);
                TextViewBindingAdapter.setTextSize(this.mboundView3, mboundView3.getResources().getDimension(R.dimen.emui_text_size_caption_large_model));
        }
        // Mask 0xc4 matches the branch that computed the description, so a null description is
        // only passed when no model is set.
        if ((dirtyFlags & 0xc4L) != 0) {
                AccessibilityBindingAdapters.setViewContentDescription(this.commentsCommentDetailReplyClickArea, false, null, replyClickAreaContentDescription, false, false);
        }
        // Passes the resource ids chosen at the top and the current night-mode value (possibly
        // null) to the night-mode adapter for each of the three views.
        if ((dirtyFlags & 0xa8L) != 0) {
                NightModeBindingAdapters.setViewNightMode(this.mboundView1, 0, 0, 0, 0, commentDividerColor, 0, 0, 0, 0, 0, UiChangeViewModelIsNightModeValue, null);
                NightModeBindingAdapters.setViewNightMode(this.mboundView2, 0, 0, 0, 0, textfieldBgNormal, 0, 0, 0, 0, 0, UiChangeViewModelIsNightModeValue, null);
                NightModeBindingAdapters.setViewNightMode(this.mboundView5, 0, 0, 0, 0, 0, toolbarSentDisabledIcon, 0, 0, 0, 0, UiChangeViewModelIsNightModeValue, null);
        }
        // The same hint value becomes both the edit text's content description and the text view's
        // hint.
        if ((dirtyFlags & 0xd0L) != 0) {
                AccessibilityBindingAdapters.setViewContentDescription(this.mboundView2, false, null, ViewModelInputHintValue, false, false);
                this.mboundView3.setHint(ViewModelInputHintValue);
        }
        // Separate from the other night-mode calls because this colour also changes with the
        // forbidden flag.
        if ((dirtyFlags & 0xecL) != 0) {
                NightModeBindingAdapters.setViewNightMode(this.mboundView3, 0, mboundView3TextColor, 0, 0, 0, 0, 0, 0, 0, 0, UiChangeViewModelIsNightModeValue, null);
        }
    }
    /**
     * sourceId is the id given to each OnClickListener wrapper in the constructor: 1 for the edit
     * text and 2 for the reply area.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // The model is read at click time. If the model or its LiveData is null nothing
                // happens; a null LiveData value is still passed to startCommentInput.
                com.huawei.feedskit.comments.viewmodel.CommentDetailAreaViewModel ViewModel = mViewModel;
                if (ViewModel != null) {
                    LiveData<CommentInfoVo> ViewModelLordCommentInfo = ViewModel.lordCommentInfo;
                    if (ViewModelLordCommentInfo != null) {
                        ViewModel.startCommentInput(ViewModelLordCommentInfo.getValue());
                    }
                }
                break;
            }
            // The reply area tap does exactly what an edit-text tap does.
            case 2: {
                com.huawei.feedskit.comments.viewmodel.CommentDetailAreaViewModel ViewModel = mViewModel;
                if (ViewModel != null) {
                    LiveData<CommentInfoVo> ViewModelLordCommentInfo = ViewModel.lordCommentInfo;
                    if (ViewModelLordCommentInfo != null) {
                        ViewModel.startCommentInput(ViewModelLordCommentInfo.getValue());
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
