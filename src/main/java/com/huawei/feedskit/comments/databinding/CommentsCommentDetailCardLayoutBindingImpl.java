/*
 * Binds one comment card's data to its views. The host sets comment, listener and flag variables,
 * and most setters mark a bit in mDirtyFlags and request a rebind. executeBindings later reads and
 * clears those bits and refreshes only the view groups whose inputs changed. Two LiveData values
 * from the UI-change view model, font scale and night mode, are observed and mark their own bits
 * when they emit. Author tag, delete, complaint and reply visibility, the collapsed line limit,
 * the like icon and accessibility text all come from the comment object. Clicks arrive through one
 * numbered callback that forwards to the card listener with the current comment.
 */
package com.huawei.feedskit.comments.databinding;

import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.huawei.feedskit.comments.BR;
import com.huawei.feedskit.comments.R;
import com.huawei.feedskit.comments.bindingadapters.CommentsBindingAdapters;
import com.huawei.feedskit.comments.repository.vo.CommentInfoVo;
import com.huawei.feedskit.comments.repository.vo.PublishAnimData;
import com.huawei.feedskit.comments.utils.CardStyleUtil;
import com.huawei.feedskit.comments.utils.CommentUtil;
import com.huawei.feedskit.comments.viewmodel.listener.CommentCardListener;
import com.huawei.feedskit.comments.widgets.CommentsLikeAnimationEndCallback;
import com.huawei.feedskit.widget.bindingadapters.WidgetBindingAdapters;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.accessibility.AccessibilityClassName;
import com.huawei.hicloud.databinding.animator.AnimatorBindingAdapters;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;

/**
 * Implements the click callback interface so that the seven numbered click listeners created in
 * the constructor all report back to _internalCallbackOnClick with their own id.
 */
public class CommentsCommentDetailCardLayoutBindingImpl extends CommentsCommentDetailCardLayoutBinding implements com.huawei.feedskit.comments.generated.callback.OnClickListener.Listener {

    /**
     * The layout includes no other layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * The popup menu anchor is found by its view id rather than by a binding tag. It lands in slot
     * 20 of the bindings array, which the constructor hands to the superclass as the anchor later
     * passed to showMoreMenu.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.comment_card_text_popupmenu_anchor, 20);
    }
    /**
     * Bit set of pending work: 0x1 font scale emitted, 0x2 night mode emitted, 0x8 isMessageReply,
     * 0x10 uiChangeViewModel, 0x20 commentInfo, 0x40 isSupportExpand, 0x80 viewModel and 0x100
     * full rebind. Starting at -1 keeps hasPendingBindings true until the constructor's
     * invalidateAll narrows it to 0x100.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.FrameLayout animRoot;
    @NonNull
    private final android.widget.TextView unfoldText;
    /**
     * Shown only when the comment is the user's own original comment, and its click is routed to
     * deleteComment.
     */
    @NonNull
    private final android.widget.LinearLayout likeLayout;
    @NonNull
    private final com.huawei.uikit.phone.hwtextview.widget.HwTextView likeCountText;
    /**
     * Shown only for an original comment that is not the user's own, and its click is routed to
     * complaintComment.
     */
    @NonNull
    private final android.widget.LinearLayout complaintLayout;
    /**
     * Shown only for comments that are not original, and its click calls clickToReply.
     */
    @NonNull
    private final android.widget.LinearLayout moreLayout;
    @NonNull
    private final com.huawei.uikit.phone.hwtextview.widget.HwTextView replyText;
    @NonNull
    private final android.widget.ImageView featuredIcon;
    @NonNull
    private final android.widget.ImageView likeIcon;
    /**
     * Carries two actions: a normal click that replies and a long click that opens the more menu.
     */
    @NonNull
    private final android.widget.FrameLayout contentLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener likeClickListener;
    @Nullable
    private final android.view.View.OnClickListener expandClickListener;
    @Nullable
    private final android.view.View.OnClickListener replyClickListener;
    @Nullable
    private final android.view.View.OnClickListener complaintClickListener;
    @Nullable
    private final android.view.View.OnClickListener deleteClickListener;
    @Nullable
    private final android.view.View.OnClickListener secondReplyClickListener;
    @Nullable
    private final android.view.View.OnClickListener moreClickListener;

    public CommentsCommentDetailCardLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated view tree and fills a 21-slot array, indices 0 to 20. It
        // takes the tagged views plus the id-mapped anchor in slot 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private CommentsCommentDetailCardLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed fields, matching local field ids 0 and 1 that
        // executeBindings registers for font scale and night mode. The remaining arguments give
        // the superclass its view fields from fixed slots of the mapped array.
        super(bindingComponent, root, 2
            , (android.view.View) bindings[20]
            , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[7]
            , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[4]
            , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[17]
            , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[13]
            , (com.huawei.feedskit.widget.ExpandHwTextView) bindings[12]
            , (android.widget.FrameLayout) bindings[10]
            );
        // The binding tags placed on the views are cleared once mapping has consumed them.
        this.commenterAuthorTag.setTag(null);
        this.commenterLike.setTag(null);
        this.commenterLikeDesc.setTag(null);
        this.commenterName.setTag(null);
        this.commenterPortrait.setTag(null);
        this.commenterTag.setTag(null);
        this.commentsCardBtnComplaint.setTag(null);
        this.commentsPostTimeAndLocation.setTag(null);
        this.commentsText.setTag(null);
        this.expandToggleLayout.setTag(null);
        this.animRoot = (android.widget.FrameLayout) bindings[0];
        this.animRoot.setTag(null);
        this.unfoldText = (android.widget.TextView) bindings[11];
        this.unfoldText.setTag(null);
        this.likeLayout = (android.widget.LinearLayout) bindings[14];
        this.likeLayout.setTag(null);
        this.likeCountText = (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[15];
        this.likeCountText.setTag(null);
        this.complaintLayout = (android.widget.LinearLayout) bindings[16];
        this.complaintLayout.setTag(null);
        this.moreLayout = (android.widget.LinearLayout) bindings[18];
        this.moreLayout.setTag(null);
        this.replyText = (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[19];
        this.replyText.setTag(null);
        this.featuredIcon = (android.widget.ImageView) bindings[5];
        this.featuredIcon.setTag(null);
        this.likeIcon = (android.widget.ImageView) bindings[8];
        this.likeIcon.setTag(null);
        this.contentLayout = (android.widget.FrameLayout) bindings[9];
        this.contentLayout.setTag(null);
        // setRootTag links the root view back to this binding so the binding can later be looked
        // up from the view.
        setRootTag(root);
        // listeners
        likeClickListener = new com.huawei.feedskit.comments.generated.callback.OnClickListener(this, 1);
        // Each listener carries a source id from 1 to 7, and _internalCallbackOnClick switches on
        // that id. Names and ids are paired here, not in order: for example expandClickListener is
        // id 4 and moreClickListener is id 3, so an id must stay in step with its case there.
        expandClickListener = new com.huawei.feedskit.comments.generated.callback.OnClickListener(this, 4);
        replyClickListener = new com.huawei.feedskit.comments.generated.callback.OnClickListener(this, 2);
        complaintClickListener = new com.huawei.feedskit.comments.generated.callback.OnClickListener(this, 6);
        deleteClickListener = new com.huawei.feedskit.comments.generated.callback.OnClickListener(this, 5);
        secondReplyClickListener = new com.huawei.feedskit.comments.generated.callback.OnClickListener(this, 7);
        moreClickListener = new com.huawei.feedskit.comments.generated.callback.OnClickListener(this, 3);
        // Schedules the first full bind; without it the views would stay unbound until some setter
        // ran.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning exactly 0x100 instead of OR-ing drops narrower bits. That loses
                // nothing, since every variable mask checked in executeBindings contains 0x100.
                mDirtyFlags = 0x100L;
        }
        // requestRebind only schedules the work and executeBindings runs later, so several setters
        // called in a row are handled together.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one set by a LiveData emission.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches on the BR id. An id this layout does not declare returns false so the caller
        // can tell the variable was not taken. A value of the wrong type for a known id fails the
        // cast with ClassCastException.
        boolean variableSet = true;
        if (BR.status == variableId) {
            setStatus((com.huawei.feedskit.comments.repository.vo.Status) variable);
        }
        else if (BR.isMessageReply == variableId) {
            setIsMessageReply((java.lang.Boolean) variable);
        }
        else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.feedskit.widget.viewmodel.UiChangeViewModel) variable);
        }
        else if (BR.commentInfo == variableId) {
            setCommentInfo((com.huawei.feedskit.comments.repository.vo.CommentInfoVo) variable);
        }
        else if (BR.isSupportExpand == variableId) {
            setIsSupportExpand((java.lang.Boolean) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.huawei.feedskit.comments.viewmodel.listener.CommentCardListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStatus(@Nullable com.huawei.feedskit.comments.repository.vo.Status Status) {
        this.mStatus = Status;
    }
    @Override
    public void setIsMessageReply(@Nullable java.lang.Boolean IsMessageReply) {
        // Each of these setters keeps the same order: store the field, set its bit under the lock,
        // notify property observers, then request a rebind. Setting the bit before the request
        // makes sure the scheduled pass sees it.
        this.mIsMessageReply = IsMessageReply;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.isMessageReply);
        super.requestRebind();
    }
    @Override
    public void setUiChangeViewModel(@Nullable com.huawei.feedskit.widget.viewmodel.UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            // Bit 0x10 is part of masks 0x111 and 0x132. A new UI view model therefore
            // re-registers its font scale and night mode LiveData and recomputes sizes and
            // night-mode styling.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }
    @Override
    public void setCommentInfo(@Nullable com.huawei.feedskit.comments.repository.vo.CommentInfoVo CommentInfo) {
        this.mCommentInfo = CommentInfo;
        synchronized(this) {
            // Bit 0x20 is part of most masks in executeBindings. A new comment refreshes texts,
            // visibility, avatar, like icon, line limit and animations, but not text sizes or the
            // fixed styling under mask 0x112.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.commentInfo);
        super.requestRebind();
    }
    @Override
    public void setIsSupportExpand(@Nullable java.lang.Boolean IsSupportExpand) {
        this.mIsSupportExpand = IsSupportExpand;
        synchronized(this) {
            // Bit 0x40 drives the line limit (mask 0x160) and the expand toggle (mask 0x140).
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.isSupportExpand);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.huawei.feedskit.comments.viewmodel.listener.CommentCardListener ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x80 refreshes the publish animation data and the like-animation callback under
            // mask 0x1a0.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 for font scale and 1
        // for night mode. Any other slot returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeUiChangeViewModelFontSizeScaleFactor((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
            case 1 :
                return onChangeUiChangeViewModelIsNightMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelFontSizeScaleFactor(androidx.lifecycle.MutableLiveData<java.lang.Float> UiChangeViewModelFontSizeScaleFactor, int fieldId) {
        // LiveData emissions reach this method with BR._all, so every emitted value marks bit 0x1.
        // Returning true makes the superclass schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelIsNightMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelIsNightMode, int fieldId) {
        // Same as the font-scale handler, marking bit 0x2, which feeds masks 0x112, 0x132 and
        // 0x133.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock. A setter that runs during this pass sets a
        // fresh bit and schedules another pass instead of being lost. The local copy then gains
        // extra branch bits below.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading each variable once keeps the whole pass consistent even if a setter replaces a
        // field midway.
        java.lang.Boolean isMessageReply = mIsMessageReply;
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        CommentInfoVo commentInfo = mCommentInfo;
        java.lang.Boolean isSupportExpand = mIsSupportExpand;
        CommentCardListener viewModel = mViewModel;

        int colorTextPrimary = 0;
        // The comment text's night-mode call in the 0x132 block also uses colorTextPrimary, so it
        // is loaded under the wider mask. Mask 0x132 covers every bit of 0x112, so the styling
        // block always finds it set too.
        if ((dirtyFlags & 0x132L) != 0) {
            colorTextPrimary = R.color.comments_emui_color_text_primary;
        }
        int colorTextSecondary = 0;
        int featuredIconRes = 0;
        int authorTagTextColor = 0;
        int authorTagBg = 0;
        int colorTextTertiary = 0;
        int commenterTagBgColor = 0;
        int colorTextUnfold = 0;
        int commenterTagBg = 0;
        int buttonBg = 0;
        // Fixed colour and drawable ids for the styling block. They are needed only when mask
        // 0x112 matches: on a full bind, a new UI view model or a night-mode change.
        if ((dirtyFlags & 0x112L) != 0) {
            colorTextSecondary = R.color.comments_emui_color_text_secondary;
            featuredIconRes = R.drawable.comments_ic_comment_featured;
            authorTagTextColor = R.color.comments_card_commenter_author_tag_text_color;
            authorTagBg = R.drawable.comments_card_commenter_author_tag_bg;
            colorTextTertiary = R.color.comments_emui_color_text_tertiary;
            commenterTagBgColor = R.color.comments_card_commenter_tag_bg_color;
            colorTextUnfold = R.color.comments_color_text_unfold;
            buttonBg = R.drawable.comments_view_all_reply_btn_bg;
            commenterTagBg = R.drawable.comments_card_commenter_tag_bg;
        }

        boolean notMessageReply = false;
        // The author tag depends on both the reply flag and the comment, so mask 0x128 covers
        // both. Branch bit 0x1000000 later tells the code to read isAuthor. A null flag unboxes to
        // false, so it counts as not a message reply.
        if ((dirtyFlags & 0x128L) != 0) {
            notMessageReply = !ViewDataBinding.safeUnbox(isMessageReply);
            if (notMessageReply) {
                dirtyFlags |= 0x1000000L;
            } else {
                dirtyFlags |= 0x800000L;
            }
        }

        float likeDescAlpha = 0;
        float likeCountTextSize = 0;
        float nameTextSize = 0;
        float replyTextSize = 0;
        float unfoldTextSize = 0;
        float authorTagTextSize = 0;
        float commenterTagTextSize = 0;
        float likeDescTextSize = 0;
        float commentTextSize = 0;
        float timeTextSize = 0;
        float complaintTextSize = 0;
        boolean isNightMode = false;
        java.lang.Boolean isNightModeValue = null;
        if ((dirtyFlags & 0x133L) != 0) {
            // Each size is a resource dimension in pixels times the scale factor. For example, a
            // 16 px dimension with scale 1.25 gives 20 px. A null view model or null value unboxes
            // to 0, which makes every size 0.
            if ((dirtyFlags & 0x111L) != 0) {
                LiveData<java.lang.Float> fontSizeScaleFactor = null;
                if (uiChangeViewModel != null) {
                    fontSizeScaleFactor = uiChangeViewModel.fontSizeScaleFactor;
                }
                // Registration moves the observer to the new LiveData, or drops it when null. Only
                // the current view model's font scale can then mark bit 0x1.
                updateLiveDataRegistration(0, fontSizeScaleFactor);
                float scale = ViewDataBinding.safeUnbox(fontSizeScaleFactor != null ? fontSizeScaleFactor.getValue() : null);
                nameTextSize = this.commenterName.getResources().getDimension(R.dimen.emui_text_size_body2) * scale;
                commenterTagTextSize = this.commenterTag.getResources().getDimension(R.dimen.emui_text_size_caption1) * scale;
                unfoldTextSize = this.unfoldText.getResources().getDimension(R.dimen.emui_text_size_body2) * scale;
                timeTextSize = this.commentsPostTimeAndLocation.getResources().getDimension(R.dimen.emui_text_size_body3) * scale;
                likeCountTextSize = this.likeCountText.getResources().getDimension(R.dimen.emui_text_size_body3) * scale;
                complaintTextSize = this.commentsCardBtnComplaint.getResources().getDimension(R.dimen.emui_text_size_body3) * scale;
                authorTagTextSize = this.commenterAuthorTag.getResources().getDimension(R.dimen.emui_text_size_caption1) * scale;
                replyTextSize = this.replyText.getResources().getDimension(R.dimen.emui_text_size_body3) * scale;
                likeDescTextSize = this.commenterLikeDesc.getResources().getDimension(R.dimen.emui_text_size_body3) * scale;
                commentTextSize = this.commentsText.getResources().getDimension(R.dimen.emui_text_size_body1) * scale;
            }
            if ((dirtyFlags & 0x132L) != 0) {
                LiveData<java.lang.Boolean> isNightModeData = null;
                if (uiChangeViewModel != null) {
                    isNightModeData = uiChangeViewModel.isNightMode;
                }
                // isNightModeValue keeps the raw Boolean, possibly null, for the adapters and the
                // comment text. isNightMode unboxes it to choose the avatar drawable through bits
                // 0x4000 and 0x2000.
                updateLiveDataRegistration(1, isNightModeData);
                if (isNightModeData != null) {
                    isNightModeValue = isNightModeData.getValue();
                }
                isNightMode = ViewDataBinding.safeUnbox(isNightModeValue);
                if (isNightMode) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
        }

        boolean originalComment = false;
        boolean hasLikeCount = false;
        boolean expand = false;
        boolean select = false;
        boolean hasLikeThisComment = false;
        boolean excellentComment = false;
        boolean notOriginalComment = false;
        java.lang.String expandToggleText = null;
        java.lang.String validName = null;
        java.lang.String likeCountDesc = null;
        java.lang.String talkbackTimeAndLocation = null;
        java.lang.String avatar = null;
        boolean playLikeAnimation = false;
        int commentLikeCount = 0;
        java.lang.String displayTimeAndLocation = null;
        boolean originalPoster = false;
        boolean likeDescVisible = false;
        java.lang.CharSequence commentText = null;
        // Mask 0x1f2 gathers every input of the comment-derived values, and each inner block
        // re-checks its own narrower mask.
        if ((dirtyFlags & 0x1f2L) != 0) {
            if ((dirtyFlags & 0x120L) != 0) {
                java.lang.String commenterNameValue = null;
                long commentTimeStamp = 0;
                java.lang.String postLocation = null;
                // With no comment every value keeps its default: zero likes, not original, not
                // expanded. The delete and complaint areas then end up hidden while the reply area
                // shows.
                if (commentInfo != null) {
                    originalComment = commentInfo.isOriginalComment();
                    originalPoster = commentInfo.isOriginalPoster();
                    commenterNameValue = commentInfo.getCommenterName();
                    commentLikeCount = commentInfo.getCommentLikeCount();
                    postLocation = commentInfo.getPostLocation();
                    commentTimeStamp = commentInfo.getCommentTimeStamp();
                    excellentComment = commentInfo.isExcellentComment();
                }
                validName = CardStyleUtil.getValidName(commenterNameValue);
                // hasLikeCount and likeDescVisible use the same test. A count of 0 or less hides
                // the like description and falls back to the plain like label for accessibility.
                hasLikeCount = commentLikeCount > 0;
                likeCountDesc = CommentUtil.formatLikesCount(getRoot().getContext(), commentLikeCount);
                talkbackTimeAndLocation = CardStyleUtil.getTalkbackTimeAndLocation(this.commentsPostTimeAndLocation,
                        commentTimeStamp, postLocation);
                displayTimeAndLocation = CardStyleUtil.getDisplayTimeAndLocation(this.commentsPostTimeAndLocation,
                        commentTimeStamp, postLocation);
                // Branch bits 0x4000000 and 0x10000000 mark an original comment so that myComment
                // is read and the complaint rule applies. Bit 0x40000000 marks a positive like
                // count so the plural description is built.
                if (originalComment) {
                    dirtyFlags |= 0x4000000L | 0x10000000L;
                } else {
                    dirtyFlags |= 0x2000000L | 0x8000000L;
                }
                if (hasLikeCount) {
                    dirtyFlags |= 0x40000000L;
                } else {
                    dirtyFlags |= 0x20000000L;
                }
                notOriginalComment = !originalComment;
                likeDescVisible = commentLikeCount > 0;
            }
            // A comment that is not expanded sets 0x80000, which later makes the line limit depend
            // on isSupportExpand.
            if ((dirtyFlags & 0x160L) != 0) {
                if (commentInfo != null) {
                    expand = commentInfo.isExpand();
                }
                if ((dirtyFlags & 0x120L) != 0) {
                    dirtyFlags |= expand ? 0x400L : 0x200L;
                }
                if (expand) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
                // The label reads collapse when expanded and unfold otherwise, and is rebuilt only
                // when the comment changes or on a full bind.
                if ((dirtyFlags & 0x120L) != 0) {
                    expandToggleText = this.unfoldText.getResources()
                            .getString(expand ? R.string.comments_card_collapse : R.string.comments_card_unfold);
                }
            }
            // Select state, like state and avatar also shape the night-aware visuals, so they sit
            // under 0x132 together with the night-mode bit. commentText is rebuilt when either the
            // comment or night mode changes.
            if ((dirtyFlags & 0x132L) != 0) {
                if (commentInfo != null) {
                    hasLikeThisComment = commentInfo.isHasLikeThisComment();
                    avatar = commentInfo.getAvatar();
                    select = commentInfo.isSelect();
                }
                if (select) {
                    dirtyFlags |= 0x400000L;
                } else {
                    dirtyFlags |= 0x200000L;
                }
                commentText = CardStyleUtil.getCommentText(this.commentsText, commentInfo, isNightModeValue);
                dirtyFlags |= hasLikeThisComment ? 0x1000L : 0x800L;
                if ((dirtyFlags & 0x120L) != 0) {
                    dirtyFlags |= hasLikeThisComment ? 0x10000L : 0x8000L;
                    // A liked comment dims the like description to 0.8 alpha; otherwise it stays
                    // fully opaque.
                    likeDescAlpha = hasLikeThisComment ? 0.8f : 1.0f;
                }
            }
            // Read under 0x1a0, so a listener change also re-runs the like-animation step with the
            // comment's current flag.
            if ((dirtyFlags & 0x1a0L) != 0 && commentInfo != null) {
                playLikeAnimation = commentInfo.isPlayLikeAnimation();
            }
        }

        boolean supportExpand = false;
        if ((dirtyFlags & 0x140L) != 0) {
            supportExpand = ViewDataBinding.safeUnbox(isSupportExpand);
        }
        CommentsLikeAnimationEndCallback likeAnimationCallback = null;
        PublishAnimData publishAnimData = null;
        // Both values come from the listener and the callback is looked up for the current
        // comment, so they refresh when either one changes.
        if ((dirtyFlags & 0x1a0L) != 0 && viewModel != null) {
            publishAnimData = viewModel.getPublishAnimData();
            likeAnimationCallback = viewModel.getCommentsLikeAnimationCallback(commentInfo);
        }
        java.lang.String likeContentDescription = null;
        // Example: 3 likes sets 0x40000000, and the plurals resource is asked for quantity 3,
        // formatted with 3.
        if ((dirtyFlags & 0x40000000L) != 0) {
            likeContentDescription = this.commenterLike.getResources()
                    .getQuantityString(R.plurals.comments_like_count, commentLikeCount, commentLikeCount);
        }
        // These pick a resource only when their branch bit was set this pass, and are 0 otherwise.
        // The later choices, such as select ? textSelectBg : transparentBg, always land on the one
        // that was filled.
        int textSelectBg = (dirtyFlags & 0x400000L) != 0 ? R.drawable.comments_text_select : 0;
        int avatarNight = (dirtyFlags & 0x4000L) != 0 ? R.drawable.comments_avatar_night : 0;
        int avatarDay = (dirtyFlags & 0x2000L) != 0 ? R.drawable.comments_avatar : 0;
        boolean isAuthor = false;
        boolean myComment = false;
        boolean complaintVisible = false;
        // isAuthor is read only for cards that are not message replies, and myComment only for
        // original comments. Those are the only cases where each result is used.
        if ((dirtyFlags & 0x15000000L) != 0) {
            if ((dirtyFlags & 0x1000000L) != 0) {
                isAuthor = commentInfo != null ? commentInfo.isAuthor() : false;
            }
            if ((dirtyFlags & 0x14000000L) != 0) {
                myComment = commentInfo != null ? commentInfo.isMyComment() : false;
                if ((dirtyFlags & 0x10000000L) != 0) {
                    complaintVisible = !myComment;
                }
            }
        }
        int likeActivedIcon = (dirtyFlags & 0x1000L) != 0 ? R.drawable.comments_ic_comment_like_actived : 0;
        int transparentBg = (dirtyFlags & 0x200000L) != 0 ? R.color.comments_transparent : 0;
        int likeDefaultIcon = (dirtyFlags & 0x800L) != 0 ? R.drawable.comments_ic_comment_like : 0;
        boolean showAllLines = false;
        // A collapsed comment still shows every line when the card does not support expanding;
        // only a collapsed card that supports it is limited.
        if ((dirtyFlags & 0x80000L) != 0) {
            supportExpand = ViewDataBinding.safeUnbox(isSupportExpand);
            showAllLines = !supportExpand;
        }
        int avatarRes = 0;
        int commentBgRes = 0;
        int likeIconRes = 0;
        if ((dirtyFlags & 0x132L) != 0) {
            avatarRes = isNightMode ? avatarNight : avatarDay;
            likeIconRes = hasLikeThisComment ? likeActivedIcon : likeDefaultIcon;
            commentBgRes = select ? textSelectBg : transparentBg;
        }
        int maxLines = 0;
        if ((dirtyFlags & 0x160L) != 0) {
            // Worked cases: expanded gives Integer.MAX_VALUE lines. Collapsed with isSupportExpand
            // true gives 5. Collapsed with it false or null gives Integer.MAX_VALUE.
            if (expand) {
                showAllLines = true;
            }
            dirtyFlags |= showAllLines ? 0x40000L : 0x20000L;
            // collapsed comments show at most five lines
            maxLines = showAllLines ? Integer.MAX_VALUE : 5;
        }
        long messageReplyFlags = dirtyFlags & 0x128L;
        // Example: a card that is not a message reply, holding a comment whose isAuthor is true,
        // shows the author tag. Any message reply hides it whatever the comment says.
        boolean authorTagVisible = messageReplyFlags != 0 ? (notMessageReply ? isAuthor : false) : false;
        long commentInfoFlags = dirtyFlags & 0x120L;
        boolean deleteVisible;
        // For an original comment, the user's own shows delete and hides complaint, and another
        // user's shows complaint and hides delete. A comment that is not original hides both and
        // shows the reply area instead.
        if (commentInfoFlags != 0) {
            deleteVisible = originalComment ? myComment : false;
            if (!originalComment) {
                complaintVisible = false;
            }
            if (!hasLikeCount) {
                likeContentDescription = this.commenterLike.getResources().getString(R.string.comments_card_like);
            }
        } else {
            likeContentDescription = null;
            complaintVisible = false;
            deleteVisible = false;
        }

        // The adapter applies these sizes in pixels, which matches the pixel values returned by
        // getDimension.
        if ((dirtyFlags & 0x111L) != 0) {
            TextViewBindingAdapter.setTextSize(this.commenterAuthorTag, authorTagTextSize);
            TextViewBindingAdapter.setTextSize(this.commenterLikeDesc, likeDescTextSize);
            TextViewBindingAdapter.setTextSize(this.commenterName, nameTextSize);
            TextViewBindingAdapter.setTextSize(this.commenterTag, commenterTagTextSize);
            TextViewBindingAdapter.setTextSize(this.commentsCardBtnComplaint, complaintTextSize);
            TextViewBindingAdapter.setTextSize(this.commentsPostTimeAndLocation, timeTextSize);
            TextViewBindingAdapter.setTextSize(this.commentsText, commentTextSize);
            TextViewBindingAdapter.setTextSize(this.unfoldText, unfoldTextSize);
            TextViewBindingAdapter.setTextSize(this.likeCountText, likeCountTextSize);
            TextViewBindingAdapter.setTextSize(this.replyText, replyTextSize);
        }
        if (messageReplyFlags != 0) {
            CommonBindingAdapters.setGoneUnless(this.commenterAuthorTag, authorTagVisible);
        }
        // Styling here does not depend on the comment. Each call passes the colour or drawable ids
        // chosen above together with the raw night-mode value, which may be null.
        if ((dirtyFlags & 0x112L) != 0) {
            NightModeBindingAdapters.setViewNightMode(this.commenterAuthorTag, authorTagTextColor, 0, 0, 0,
                    authorTagBg, 0, 0, 0, 0, 0, isNightModeValue, null);
            NightModeBindingAdapters.setViewNightMode(this.commenterLikeDesc, colorTextSecondary, 0, 0, 0, 0,
                    0, 0, 0, 0, 0, isNightModeValue, null);
            NightModeBindingAdapters.setViewNightMode(this.commenterName, colorTextPrimary, 0, 0, 0, 0,
                    0, 0, 0, 0, 0, isNightModeValue, null);
            NightModeBindingAdapters.setViewNightMode(this.commenterPortrait, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                    isNightModeValue, null);
            NightModeBindingAdapters.setViewNightMode(this.commenterTag, commenterTagBgColor, 0, 0, 0,
                    commenterTagBg, 0, 0, 0, 0, 0, isNightModeValue, null);
            NightModeBindingAdapters.setViewNightMode(this.commentsCardBtnComplaint, colorTextPrimary, 0, 0,
                    0, buttonBg, 0, 0, 0, 0, 0, isNightModeValue, null);
            NightModeBindingAdapters.setViewNightMode(this.commentsPostTimeAndLocation, colorTextTertiary, 0,
                    0, 0, 0, 0, 0, 0, 0, 0, isNightModeValue, null);
            NightModeBindingAdapters.setViewNightMode(this.animRoot, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                    isNightModeValue, null);
            NightModeBindingAdapters.setViewNightMode(this.unfoldText, colorTextUnfold, 0, 0, 0,
                    buttonBg, 0, 0, 0, 0, 0, isNightModeValue, null);
            NightModeBindingAdapters.setViewNightMode(this.likeCountText, colorTextPrimary, 0, 0, 0,
                    buttonBg, 0, 0, 0, 0, 0, isNightModeValue, null);
            NightModeBindingAdapters.setViewNightMode(this.replyText, colorTextPrimary, 0, 0, 0,
                    buttonBg, 0, 0, 0, 0, 0, isNightModeValue, null);
            NightModeBindingAdapters.setViewNightMode(this.featuredIcon, 0, 0, 0, 0, 0, featuredIconRes, 0, 0, 0,
                    0, isNightModeValue, null);
        }
        // The listeners are final and never change, so they are attached only on a full bind.
        // Accessibility roles and long-click settings are set at the same time.
        if ((dirtyFlags & 0x100L) != 0) {
            AccessibilityBindingAdapters.setAccessibilityClickable(this.commenterAuthorTag, Boolean.FALSE, 0);
            AccessibilityBindingAdapters.setAccessibilityClassName(this.commenterLike, AccessibilityClassName.buttonClass());
            CommentsBindingAdapters.setLongClickable(this.commenterLike, false);
            CommonBindingAdapters.setOnClickListener(this.commenterLike, this.likeClickListener, 1, 350L);
            AccessibilityBindingAdapters.setAccessibilityClickable(this.commenterName, Boolean.FALSE, 0);
            AccessibilityBindingAdapters.setAccessibilityClickable(this.commenterTag, Boolean.FALSE, 0);
            CommentsBindingAdapters.setLongClickable(this.expandToggleLayout, false);
            CommonBindingAdapters.setOnClickListener(this.expandToggleLayout, this.expandClickListener, 2, 300L);
            CommentsBindingAdapters.setLongClickable(this.likeLayout, false);
            // This view's visibility follows deleteVisible, and its click is wired to
            // deleteClickListener, id 5.
            CommonBindingAdapters.setOnClickListener(this.likeLayout, this.deleteClickListener, 2, 300L);
            CommentsBindingAdapters.setLongClickable(this.complaintLayout, false);
            CommonBindingAdapters.setOnClickListener(this.complaintLayout, this.complaintClickListener, 2, 500L);
            CommentsBindingAdapters.setLongClickable(this.moreLayout, false);
            CommonBindingAdapters.setOnClickListener(this.moreLayout, this.secondReplyClickListener, 2, 300L);
            // The content area gets a long click that opens the more menu (id 3) and a normal
            // click that replies (id 2).
            CommentsBindingAdapters.setLongClick(this.contentLayout, this.moreClickListener);
            CommonBindingAdapters.setOnClickListener(this.contentLayout, this.replyClickListener, 2, 300L);
        }
        // Everything in this block depends only on the comment, so it runs when commentInfoFlags
        // is set.
        if (commentInfoFlags != 0) {
            AccessibilityBindingAdapters.setViewContentDescription(this.commenterLike, false, null,
                    likeContentDescription, false, false);
            TextViewBindingAdapter.setText(this.commenterLikeDesc, likeCountDesc);
            CommonBindingAdapters.setGoneUnless(this.commenterLikeDesc, likeDescVisible);
            CommentsBindingAdapters.setText(this.commenterName, validName);
            AccessibilityBindingAdapters.setViewContentDescription(this.commenterName, false, null, validName, false,
                    false);
            CommonBindingAdapters.setGoneUnless(this.commenterTag, originalPoster);
            TextViewBindingAdapter.setText(this.commentsPostTimeAndLocation, displayTimeAndLocation);
            AccessibilityBindingAdapters.setViewContentDescription(this.commentsPostTimeAndLocation, false, null,
                    talkbackTimeAndLocation, false, false);
            TextViewBindingAdapter.setText(this.unfoldText, expandToggleText);
            CommonBindingAdapters.setGoneUnless(this.likeLayout, deleteVisible);
            CommonBindingAdapters.setGoneUnless(this.complaintLayout, complaintVisible);
            CommonBindingAdapters.setGoneUnless(this.moreLayout, notOriginalComment);
            CommonBindingAdapters.setGoneUnless(this.featuredIcon, excellentComment);
            // View.setAlpha exists only from API 11, so the alpha is skipped on older builds.
            if (getBuildSdkInt() >= 11) {
                this.commenterLikeDesc.setAlpha(likeDescAlpha);
            }
        }
        if ((dirtyFlags & 0x132L) != 0) {
            // The same avatar drawable is passed twice, chosen day or night through bits 0x2000
            // and 0x4000.
            CommentsBindingAdapters.loadImage(this.commenterPortrait, avatar, avatarRes, avatarRes, true, 0);
            TextViewBindingAdapter.setText(this.commentsText, commentText);
            NightModeBindingAdapters.setViewNightMode(this.commentsText, colorTextPrimary, 0, 0, 0, commentBgRes, 0, 0,
                    0, 0, 0, isNightModeValue, null);
            NightModeBindingAdapters.setViewNightMode(this.likeIcon, 0, 0, 0, 0, 0, likeIconRes, 0, 0, 0, 0,
                    isNightModeValue, null);
            // setContentDescription needs API 4. Both the text view and its container announce the
            // comment text.
            if (getBuildSdkInt() >= 4) {
                this.commentsText.setContentDescription(commentText);
                this.contentLayout.setContentDescription(commentText);
            }
        }
        // maxLines is computed only under 0x160, so it is applied only then and a value of 0 is
        // never written.
        if ((dirtyFlags & 0x160L) != 0) {
            this.commentsText.setMaxLines(maxLines);
        }
        // The toggle uses both the comment text view and the toggle layout. It reruns when
        // isSupportExpand changes or on a full bind.
        if ((dirtyFlags & 0x140L) != 0) {
            WidgetBindingAdapters.setToggle(this.commentsText, this.expandToggleLayout, supportExpand, 5);
        }
        // The like animation is loaded anew on each pass. doViewAnimation receives
        // playLikeAnimation from the comment together with the listener's callback.
        if ((dirtyFlags & 0x1a0L) != 0) {
            CommentsBindingAdapters.publishCommentAnim(this.animRoot, publishAnimData, commentInfo);
            AnimatorBindingAdapters.doViewAnimation(this.likeIcon, playLikeAnimation,
                    AnimationUtils.loadAnimation(getRoot().getContext(), R.anim.comments_like_anim),
                    likeAnimationCallback);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        // viewModel
        com.huawei.feedskit.comments.viewmodel.listener.CommentCardListener viewModel = mViewModel;
        // comment
        com.huawei.feedskit.comments.repository.vo.CommentInfoVo comment = mCommentInfo;
        // viewModel == null
        boolean viewModelJavaLangObjectNull = (viewModel) == (null);

        // Source ids: 1 like, 2 and 7 reply, 3 more menu, 4 expand toggle, 5 delete, 6 complaint.
        // A null listener turns every click into a no-op, while a null comment is passed on as it
        // is.
        switch(sourceId)  {
            case 1: {
                if(!(viewModelJavaLangObjectNull)) {
                    viewModel.clickToLike(comment);
                }
                break;
            }
            case 2: {
                if(!(viewModelJavaLangObjectNull)) {
                    viewModel.clickToReply(comment, "2");
                }
                break;
            }
            case 3: {
                if(!(viewModelJavaLangObjectNull)) {
                    // The menu is anchored to the view mapped from slot 20 by id, not to the view
                    // that was clicked.
                    viewModel.showMoreMenu(commentCardTextPopupmenuAnchor, comment);
                }
                break;
            }
            case 4: {
                if(!(viewModelJavaLangObjectNull)) {
                    viewModel.expandChange(comment);
                }
                break;
            }
            case 5: {
                if(!(viewModelJavaLangObjectNull)) {
                    viewModel.deleteComment(comment);
                }
                break;
            }
            case 6: {
                if(!(viewModelJavaLangObjectNull)) {
                    viewModel.complaintComment(comment);
                }
                break;
            }
            case 7: {
                if(!(viewModelJavaLangObjectNull)) {
                    viewModel.clickToReply(comment, "2");
                }
                break;
            }
            // Ids outside 1 to 7 are ignored.
            default:
                break;
        }
    }
}
