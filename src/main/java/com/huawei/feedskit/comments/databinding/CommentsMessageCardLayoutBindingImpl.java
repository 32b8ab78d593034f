/*
 * Binds one comment-message card to a MessageInfoVo, a night-mode flag and the message-center view
 * model, pushing names, texts, the tag, colours, the avatar and the divider's visibility into the
 * card's views. Each setter and each observed LiveData change ORs a bit into mDirtyFlags and
 * requests a rebind. executeBindings then takes and clears those bits and refreshes only the view
 * groups whose mask matches. The low bits 0x1 to 0x20 record what changed: last-message id, night
 * mode, message info, UI view model, area view model and full invalidation. Higher bits are set
 * inside executeBindings to choose which resource or string a branch uses.
 */
package com.huawei.feedskit.comments.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.huawei.feedskit.comments.BR;
import com.huawei.feedskit.comments.R;
import com.huawei.feedskit.comments.bindingadapters.CommentsBindingAdapters;
import com.huawei.feedskit.comments.repository.vo.MessageInfoVo;
import com.huawei.feedskit.comments.utils.CardStyleUtil;
import com.huawei.feedskit.comments.viewmodel.CommentMessageCenterAreaViewModel;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.widget.EllipsizeTextView;
import com.huawei.hicloud.widget.column.ColumnContainer;

@SuppressWarnings("unchecked")
public class CommentsMessageCardLayoutBindingImpl extends CommentsMessageCardLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views that carry an id but no binding expression are found by id. message_content lands
        // in slot 9 of the 10-entry array built in the constructor and is handed to the base class
        // as the LinearLayout argument.
        sViewsWithIds.put(R.id.message_content, 9);
    }
    @NonNull
    private final ColumnContainer messageCard;
    @NonNull
    private final com.huawei.uikit.phone.hwtextview.widget.HwTextView typeTag;
    @NonNull
    private final com.huawei.uikit.phone.hwtextview.widget.HwTextView commentTimeView;

    public CommentsMessageCardLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root and fills a 10-element array, slots 0 to 8 by
        // binding tag and slot 9 by id. The private constructor then unpacks that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private CommentsMessageCardLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of LiveData slots observed later: slot 0 for lastMessageItemId and
        // slot 1 for isNightMode, matching the two cases in onFieldChange.
        super(bindingComponent, root, 2
            , (ImageView) bindings[3]
            , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[2]
            , (ImageView) bindings[1]
            , (EllipsizeTextView) bindings[4]
            , (com.huawei.feedskit.comments.widgets.view.FixedHeightTextView) bindings[7]
            , (View) bindings[8]
            , (LinearLayout) bindings[9]
            );
        // Once the array is built, each bound view's layout tag is no longer needed, so it is
        // cleared and setTag stays free for other use.
        this.commenterLike.setTag(null);
        this.commenterName.setTag(null);
        this.commenterPortrait.setTag(null);
        this.commentsText.setTag(null);
        this.messageCard = (ColumnContainer) bindings[0];
        this.messageCard.setTag(null);
        this.typeTag = (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[5];
        this.typeTag.setTag(null);
        this.commentTimeView = (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[6];
        this.commentTimeView.setTag(null);
        this.mentionedText.setTag(null);
        this.messageCenterDivider.setTag(null);
        // Ties the root view to this binding, so a later lookup of the binding from that view
        // returns this instance.
        setRootTag(root);
        // Schedules the first full bind. Until it runs, the views show their layout defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask tested in executeBindings, so this bit alone
                // refreshes every view group. Any finer bits it overwrites would be redundant.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the full-invalidation bit 0x20, means executeBindings still
            // has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for ids this layout does not declare, so a caller that binds variables
        // generically can tell whether the variable was taken.
        if (BR.messageInfo == variableId) {
            setMessageInfo((com.huawei.feedskit.comments.repository.vo.MessageInfoVo) variable);
        }
        else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.feedskit.widget.viewmodel.UiChangeViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.huawei.feedskit.comments.viewmodel.CommentMessageCenterAreaViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMessageInfo(@Nullable com.huawei.feedskit.comments.repository.vo.MessageInfoVo MessageInfo) {
        // Each setter stores the value and marks its own bit: messageInfo 0x4, uiChangeViewModel
        // 0x8, viewModel 0x10. It then notifies listeners of the bindable property and asks for a
        // rebind, which runs executeBindings later rather than inline.
        this.mMessageInfo = MessageInfo;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.messageInfo);
        super.requestRebind();
    }
    @Override
    public void setUiChangeViewModel(@Nullable com.huawei.feedskit.widget.viewmodel.UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.huawei.feedskit.comments.viewmodel.CommentMessageCenterAreaViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when an observed LiveData changes. localFieldId is the slot passed to
        // updateLiveDataRegistration in executeBindings, and returning true makes the base class
        // schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLastMessageItemId((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeUiChangeViewModelIsNightMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLastMessageItemId(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelLastMessageItemId, int fieldId) {
        // LiveData changes arrive with BR._all, so only that id marks bit 0x1. Any other field id
        // is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelIsNightMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelIsNightMode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 marks the night-mode value as changed. It feeds the 0x2a and 0x2e
                    // masks in executeBindings.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A setter that runs during this pass
        // therefore sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MessageInfoVo messageInfo = mMessageInfo;
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        CommentMessageCenterAreaViewModel viewModel = mViewModel;
        int colorTextPrimary = 0;
        int colorTextSecondary = 0;
        int colorTextTertiary = 0;
        int drawableMessageTagHasBeenDeletedBg = 0;
        int drawableMessageCardBgSelector = 0;
        int drawableIcCommentLike = 0;
        int drawableHwdividerHorizontalColorEmui = 0;
        // Mask 0x2a covers a night-mode change, a new UI view model or full invalidation. The
        // colour and drawable ids are resolved only then, and the night-mode adapter calls that
        // use them run under the same mask.
        if ((dirtyFlags & 0x2aL) != 0) {
            colorTextPrimary = R.color.comments_emui_color_text_primary;
            colorTextSecondary = R.color.comments_emui_color_text_secondary;
            colorTextTertiary = R.color.comments_emui_color_text_tertiary;
            drawableMessageTagHasBeenDeletedBg = R.drawable.comments_message_tag_has_been_deleted_bg;
            drawableMessageCardBgSelector = R.drawable.comments_message_card_bg_selector;
            drawableIcCommentLike = R.drawable.comments_ic_comment_like;
            drawableHwdividerHorizontalColorEmui = R.color.comments_hwdivider_horizontal_color_emui;
        }
        String mentionedTextValue = null;
        String validName = null;
        String messageInfoCommentText = null;
        String messageInfoCommentTime = null;
        String messageInfoCommentTimeTalkback = null;
        String messageInfoAvatar = null;
        String messageInfoMessageId = null;
        boolean messageInfoIsTypeLike = false;
        boolean messageInfoIsReplyDeleted = false;
        boolean messageInfoIsReplyNormal = false;
        boolean messageInfoIsMentionedObjectDeleted = false;
        boolean mentionedObjectDeletedUnboxed = false;

        if ((dirtyFlags & 0x3fL) != 0) {
            // Mask 0x24 (new message info or full invalidation) reads the text fields. A null
            // messageInfo leaves every value null or false, so the texts are empty and the like
            // icon, comment body and tag end up hidden.
            if ((dirtyFlags & 0x24L) != 0) {
                String messageInfoCommenterName = null;
                if (messageInfo != null) {
                    messageInfoCommenterName = messageInfo.getCommenterName();
                    messageInfoCommentText = messageInfo.getCommentText();
                    messageInfoIsTypeLike = messageInfo.isTypeLike();
                    messageInfoCommentTime = messageInfo.getCommentTime();
                    messageInfoIsReplyDeleted = messageInfo.isReplyDeleted();
                    messageInfoCommentTimeTalkback = messageInfo.getCommentTimeTalkback();
                    messageInfoIsReplyNormal = messageInfo.isReplyNormal();
                }
                validName = CardStyleUtil.getValidName(messageInfoCommenterName);
                messageInfoIsTypeLike = ViewDataBinding.safeUnbox(messageInfoIsTypeLike);
                messageInfoIsReplyDeleted = ViewDataBinding.safeUnbox(messageInfoIsReplyDeleted);
                messageInfoIsReplyNormal = ViewDataBinding.safeUnbox(messageInfoIsReplyNormal);
                if ((dirtyFlags & 0x24L) != 0) {
                    // 0x8000 selects the deleted-comment tag text. Otherwise 0x4000 selects the
                    // unknown-type text, and 0x10000 makes isReplyUnknown be read further down.
                    if (messageInfoIsReplyDeleted) {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                    }
                }
            }
            // Mask 0x2e adds night-mode and UI-view-model changes, because the avatar placeholder
            // and the mention colour depend on both the message and the theme.
            if ((dirtyFlags & 0x2eL) != 0) {
                if (messageInfo != null) {
                    messageInfoAvatar = messageInfo.getAvatar();
                    messageInfoIsMentionedObjectDeleted = messageInfo.isMentionedObjectDeleted();
                }
                if ((dirtyFlags & 0x2eL) != 0) {
                    // 0x200 or 0x100 records whether the mentioned object is deleted. 0x100 causes
                    // the mentioned text to be read later so it can be tested for emptiness.
                    if (messageInfoIsMentionedObjectDeleted) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                if ((dirtyFlags & 0x24L) != 0) {
                    mentionedObjectDeletedUnboxed = ViewDataBinding.safeUnbox(messageInfoIsMentionedObjectDeleted);
                    if ((dirtyFlags & 0x24L) != 0) {
                        // 0x2000 makes the mention show the deleted-comment string. 0x1000 makes
                        // it show the message's mentioned text, or a fallback string when that
                        // text is empty.
                        if (mentionedObjectDeletedUnboxed) {
                            dirtyFlags |= 0x2000L;
                        } else {
                            dirtyFlags |= 0x1000L;
                        }
                    }
                }
            }
            // Mask 0x35 (last-message id, message info, area view model or full invalidation)
            // covers everything the divider depends on, so the message id is read only then.
            if ((dirtyFlags & 0x35L) != 0) {
                if (messageInfo != null) {
                    messageInfoMessageId = messageInfo.getMessageId();
                }
            }
        }

        Boolean uiChangeViewModelIsNightModeGetValue = null;
        boolean uiChangeViewModelIsNightModeUnboxed = false;
        if ((dirtyFlags & 0x2eL) != 0) {
            LiveData<Boolean> uiChangeViewModelIsNightMode = null;
            if (uiChangeViewModel != null) {
                uiChangeViewModelIsNightMode = uiChangeViewModel.isNightMode;
            }
            // Registering in slot 1 subscribes this binding to the night-mode LiveData, so new
            // values arrive through onFieldChange. Passing null, when there is no UI view model,
            // drops any earlier registration.
            updateLiveDataRegistration(1, uiChangeViewModelIsNightMode);
            if (uiChangeViewModelIsNightMode != null) {
                uiChangeViewModelIsNightModeGetValue = uiChangeViewModelIsNightMode.getValue();
            }
            uiChangeViewModelIsNightModeUnboxed = ViewDataBinding.safeUnbox(uiChangeViewModelIsNightModeGetValue);
            if ((dirtyFlags & 0x2eL) != 0) {
                if (uiChangeViewModelIsNightModeUnboxed) {
                    // 0x80000 selects the night avatar placeholder and 0x40000 the day one. A null
                    // or false value counts as day.
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
        }

        // the divider is shown for every card except the last one
        boolean stringEqualsLocalLastMessageId = false;
        if ((dirtyFlags & 0x35L) != 0) {
            LiveData<String> viewModelLastMessageItemId = null;
            if (viewModel != null) {
                viewModelLastMessageItemId = viewModel.lastMessageItemId;
            }
            // Slot 0 subscribes to the area view model's last-message id, so the divider is
            // re-evaluated whenever the list's last item changes.
            updateLiveDataRegistration(0, viewModelLastMessageItemId);
            String viewModelLastMessageItemIdGetValue = null;
            if (viewModelLastMessageItemId != null) {
                viewModelLastMessageItemIdGetValue = viewModelLastMessageItemId.getValue();
            }
            // Example: with last id "m9" and this card's id "m3" the result is true and the
            // divider stays visible. When the two ids match, the result is false and the divider
            // is gone.
            stringEqualsLocalLastMessageId = !StringUtils.equals(viewModelLastMessageItemIdGetValue, messageInfoMessageId);
        }

        int drawableCommentsAvatar = 0;
        if ((dirtyFlags & 0x40000L) != 0) {
            drawableCommentsAvatar = R.drawable.comments_avatar;
        }
        int stringRoot = 0;
        if ((dirtyFlags & 0x8000L) != 0) {
            stringRoot = R.string.comments_message_comment_has_been_deleted;
        }

        boolean messageInfoIsReplyUnknown = false;
        boolean stringIsEmptyMentionedText = false;
        String messageInfoMentionedText = null;
        // 0x11100 gathers the branches that need more of messageInfo. These are the reply-unknown
        // state (0x10000) and the mentioned text in the not-deleted cases: 0x100 for colour and
        // size, 0x1000 for the shown text.
        if ((dirtyFlags & 0x11100L) != 0) {
            if ((dirtyFlags & 0x10000L) != 0) {
                if (messageInfo != null) {
                    messageInfoIsReplyUnknown = messageInfo.isReplyUnknown();
                }
                messageInfoIsReplyUnknown = ViewDataBinding.safeUnbox(messageInfoIsReplyUnknown);
            }
            if ((dirtyFlags & 0x1100L) != 0) {
                if (messageInfo != null) {
                    messageInfoMentionedText = messageInfo.getMentionedText();
                }
                stringIsEmptyMentionedText = StringUtils.isEmpty(messageInfoMentionedText);
                // An empty mentioned text sets 0x200000 and otherwise 0x100000. The replacement
                // further down tests the same emptiness flag directly.
                if ((dirtyFlags & 0x1000L) != 0) {
                    if (stringIsEmptyMentionedText) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
            }
        }

        int drawableAvatarNight = 0;
        if ((dirtyFlags & 0x80000L) != 0) {
            drawableAvatarNight = R.drawable.comments_avatar_night;
        }
        int stringUnknownType = 0;
        if ((dirtyFlags & 0x4000L) != 0) {
            stringUnknownType = R.string.comments_message_center_unknown_type;
        }

        // a deleted or empty mention is shown smaller and in the tertiary color
        boolean mentionedDeletedOrEmpty = false;
        float messageCenterTextSize = 0;
        if ((dirtyFlags & 0x2eL) != 0) {
            // A deleted mention wins without its text being read; otherwise emptiness decides.
            // Example: a mention that is not deleted with text "" gives true, so it gets the
            // comments_cs_11_dp size and the tertiary colour.
            boolean deletedOrEmpty = messageInfoIsMentionedObjectDeleted ? true : stringIsEmptyMentionedText;
            if (uiChangeViewModelIsNightModeUnboxed) {
                // The night placeholder replaces the day one chosen earlier. Both stay zero only
                // when 0x2e is unset, and then the avatar call below is skipped.
                drawableCommentsAvatar = drawableAvatarNight;
            }
            mentionedDeletedOrEmpty = ViewDataBinding.safeUnbox(deletedOrEmpty);
            if ((dirtyFlags & 0x24L) != 0) {
                if (mentionedDeletedOrEmpty) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x2eL) != 0) {
                if (mentionedDeletedOrEmpty) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0x24L) != 0) {
                // getDimension returns pixels, and TextViewBindingAdapter.setTextSize applies its
                // value as pixels, so the dp resource keeps its density scaling.
                messageCenterTextSize = this.mentionedText.getResources().getDimension(mentionedDeletedOrEmpty ? R.dimen.comments_cs_11_dp : R.dimen.comments_cs_12_dp);
            }
        }

        boolean typeTagVisible = false;
        if ((dirtyFlags & 0x24L) != 0) {
            // A deleted reply shows the deleted-comment tag; any other reply shows the
            // unknown-type text. The tag is visible for a deleted reply or an unknown reply type,
            // and hidden for any other reply.
            if (!messageInfoIsReplyDeleted) {
                stringRoot = stringUnknownType;
            }
            typeTagVisible = messageInfoIsReplyDeleted ? true : messageInfoIsReplyUnknown;
        } else {
            // Without 0x24 the tag is not rebound, so this resource id is never used.
            stringRoot = 0;
        }
        if ((dirtyFlags & 0x400L) != 0) {
            // The secondary colour is resolved here because mentionedTextColor needs it even when
            // 0x2a is unset, for example on a messageInfo-only change (0x4).
            colorTextSecondary = R.color.comments_emui_color_text_secondary;
        }
        // Likewise, the tertiary colour is resolved for a deleted or empty mention without needing
        // 0x2a. When 0x2a is set, colorTextTertiary already holds the same id.
        int viewModelCommentTertiaryColor = (dirtyFlags & 0x800L) != 0 ? R.color.comments_emui_color_text_tertiary : colorTextTertiary;
        if ((dirtyFlags & 0x1000L) != 0) {
            if (stringIsEmptyMentionedText) {
                // An empty mentioned text is replaced by the reply-unknown string, read from the
                // mention view's resources.
                messageInfoMentionedText = this.mentionedText.getResources().getString(R.string.comments_message_center_reply_unknown_type);
            }
        } else {
            messageInfoMentionedText = null;
        }
        int mentionedTextColor = 0;
        if ((dirtyFlags & 0x2eL) != 0) {
            mentionedTextColor = mentionedDeletedOrEmpty ? viewModelCommentTertiaryColor : colorTextSecondary;
        }
        if ((dirtyFlags & 0x24L) != 0) {
            if (mentionedObjectDeletedUnboxed) {
                mentionedTextValue = this.mentionedText.getResources().getString(R.string.comments_message_comment_has_been_deleted);
            } else {
                mentionedTextValue = messageInfoMentionedText;
            }
        }

        if ((dirtyFlags & 0x24L) != 0) {
            // The like icon's visibility follows isTypeLike and the comment body's follows
            // isReplyNormal. Each text view's accessibility description repeats the text it shows.
            CommonBindingAdapters.setGoneUnless(this.commenterLike, messageInfoIsTypeLike);
            TextViewBindingAdapter.setText(this.commenterName, validName);
            AccessibilityBindingAdapters.setViewContentDescription(this.commenterName, false, null, validName, false, false);
            TextViewBindingAdapter.setText(this.commentsText, messageInfoCommentText);
            CommonBindingAdapters.setGoneUnless(this.commentsText, messageInfoIsReplyNormal);
            AccessibilityBindingAdapters.setViewContentDescription(this.commentsText, false, null, messageInfoCommentText, false, false);
            CommonBindingAdapters.setTextViewResource(this.typeTag, stringRoot);
            CommonBindingAdapters.setGoneUnless(this.typeTag, typeTagVisible);
            TextViewBindingAdapter.setText(this.commentTimeView, messageInfoCommentTime);
            // The time view displays getCommentTime, while its accessibility description uses the
            // separate talkback form.
            AccessibilityBindingAdapters.setViewContentDescription(this.commentTimeView, false, null, messageInfoCommentTimeTalkback, false, false);
            TextViewBindingAdapter.setText(this.mentionedText, mentionedTextValue);
            TextViewBindingAdapter.setTextSize(this.mentionedText, messageCenterTextSize);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            // Every themed view is repainted when night mode or the UI view model changes. The
            // Boolean passed along is null when there is no UI view model or no value yet.
            NightModeBindingAdapters.setViewNightMode(this.commenterLike, 0, 0, 0, 0, 0, drawableIcCommentLike, 0, 0, 0, 0, uiChangeViewModelIsNightModeGetValue, null);
            NightModeBindingAdapters.setViewNightMode(this.commenterName, colorTextPrimary, 0, 0, 0, 0, 0, 0, 0, 0, 0, uiChangeViewModelIsNightModeGetValue, null);
            NightModeBindingAdapters.setViewNightMode(this.commentsText, colorTextPrimary, 0, 0, 0, 0, 0, 0, 0, 0, 0, uiChangeViewModelIsNightModeGetValue, null);
            NightModeBindingAdapters.setViewNightMode(this.messageCard, 0, 0, 0, 0, drawableMessageCardBgSelector, 0, 0, 0, 0, 0, uiChangeViewModelIsNightModeGetValue, null);
            NightModeBindingAdapters.setViewNightMode(this.typeTag, colorTextSecondary, 0, 0, 0, drawableMessageTagHasBeenDeletedBg, 0, 0, 0, 0, 0, uiChangeViewModelIsNightModeGetValue, null);
            NightModeBindingAdapters.setViewNightMode(this.commentTimeView, viewModelCommentTertiaryColor, 0, 0, 0, 0, 0, 0, 0, 0, 0, uiChangeViewModelIsNightModeGetValue, null);
            NightModeBindingAdapters.setViewNightMode(this.messageCenterDivider, 0, 0, 0, 0, drawableHwdividerHorizontalColorEmui, 0, 0, 0, 0, 0, uiChangeViewModelIsNightModeGetValue, null);
        }
        if ((dirtyFlags & 0x2eL) != 0) {
            // The theme-matched placeholder chosen above is passed for both drawable arguments,
            // next to the avatar address read from messageInfo.
            CommentsBindingAdapters.loadImage(this.commenterPortrait, messageInfoAvatar, drawableCommentsAvatar, drawableCommentsAvatar, true, 0);
            NightModeBindingAdapters.setViewNightMode(this.mentionedText, mentionedTextColor, 0, 0, 0, 0, 0, 0, 0, 0, 0, uiChangeViewModelIsNightModeGetValue, null);
        }
        if ((dirtyFlags & 0x35L) != 0) {
            // Bound only under 0x35, so a theme change leaves the divider's visibility untouched.
            CommonBindingAdapters.setGoneUnless(this.messageCenterDivider, stringEqualsLocalLastMessageId);
        }
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces this with 0x20.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
