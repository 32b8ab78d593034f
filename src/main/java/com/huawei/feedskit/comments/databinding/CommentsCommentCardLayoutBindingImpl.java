/*
 * Binds one comment card's view tree to three variables: a CommentInfoVo with the comment's data,
 * a BaseCommentAreaViewModel that supplies reply-list handlers, animation data and a text-scale
 * LiveData, and a UiChangeViewModel that supplies night-mode and text-scale LiveData. Each setter
 * stores its variable, sets one bit in mDirtyFlags and requests a rebind, and an observed LiveData
 * change also sets a bit. executeBindings then takes and clears those bits, computes texts,
 * visibilities, sizes and resource ids only for the groups whose bits are set, and pushes them
 * into the views through binding adapters. Taps and one long press are routed by source id through
 * _internalCallbackOnClick to the view model, together with the comment bound at that moment.
 */
package com.huawei.feedskit.comments.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.feedskit.comments.BR;
import com.huawei.feedskit.comments.R;
import com.huawei.feedskit.comments.bindingadapters.CommentsBindingAdapters;
import com.huawei.feedskit.comments.generated.callback.OnClickListener;
import com.huawei.feedskit.comments.repository.vo.CommentInfoVo;
import com.huawei.feedskit.comments.repository.vo.PublishAnimData;
import com.huawei.feedskit.comments.utils.CardStyleUtil;
import com.huawei.feedskit.comments.utils.CommentUtil;
import com.huawei.feedskit.comments.viewmodel.BaseCommentAreaViewModel;
import com.huawei.feedskit.comments.viewmodel.listener.CommentCardListListener;
import com.huawei.feedskit.comments.widgets.CommentsLikeAnimationEndCallback;
import com.huawei.feedskit.widget.ExpandHwTextView;
import com.huawei.feedskit.widget.FeedsHwRecyclerView;
import com.huawei.feedskit.widget.bindingadapters.WidgetBindingAdapters;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.accessibility.AccessibilityClassName;
import com.huawei.hicloud.databinding.animator.AnimatorBindingAdapters;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;
import com.huawei.hicloud.databinding.recyclerview.RecyclerViewBindingAdapters;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

import java.util.List;

public class CommentsCommentCardLayoutBindingImpl extends CommentsCommentCardLayoutBinding
        implements OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings only collects views tagged in the layout plus the ids
     * registered in sViewsWithIds.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the popup-menu anchor's view id to slot 22 of the bindings array; it is the only view
     * located by id, which is why the constructor never clears its tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.comment_card_text_popupmenu_anchor, 22);
    }

    // views
    @NonNull
    private final FrameLayout mboundView0;
    /**
     * Card row whose tap opens the comment detail page through mCallback8 (source id 1); long
     * clicks are turned off on it.
     */
    @NonNull
    private final LinearLayout mboundView1;
    /**
     * Expand/collapse label; its text switches between the collapse and unfold strings according
     * to CommentInfoVo.isExpand().
     */
    @NonNull
    private final TextView mboundView11;
    /**
     * Shows the formatted reply count from CommentUtil.formatCommentsReplyCount.
     */
    @NonNull
    private final HwTextView mboundView15;
    /**
     * Gets night-mode colors, a background and a scaled text size here, but no text from this
     * binding.
     */
    @NonNull
    private final HwTextView mboundView17;
    /**
     * Tapping it opens the comment detail page through mCallback15 (source id 8).
     */
    @NonNull
    private final FrameLayout mboundView20;
    /**
     * Like mboundView17, it is only styled here: a blue text color, the reply button background
     * and a scaled size.
     */
    @NonNull
    private final HwTextView mboundView21;
    /**
     * Featured-comment icon, shown only when CommentInfoVo.isExcellentComment() is true.
     */
    @NonNull
    private final ImageView mboundView5;
    /**
     * Like icon: its drawable flips between the liked and unliked images, and it is the view the
     * like animation plays on.
     */
    @NonNull
    private final ImageView mboundView8;
    /**
     * Comment body container: a tap opens the detail page (source id 3) and a long press opens the
     * more menu (source id 4).
     */
    @NonNull
    private final FrameLayout mboundView9;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback15;
    /**
     * Each listener carries a source id that selects its branch in _internalCallbackOnClick; this
     * one (id 2) is attached to commenterLike and calls clickToLike.
     */
    @Nullable
    private final View.OnClickListener mCallback9;
    /**
     * Source id 6, attached to commentsReplyNumbers; opens the detail page.
     */
    @Nullable
    private final View.OnClickListener mCallback13;
    @Nullable
    private final View.OnClickListener mCallback8;
    /**
     * Source id 7, attached to commentsReplyButton; starts a reply.
     */
    @Nullable
    private final View.OnClickListener mCallback14;
    /**
     * Source id 4, used as the long-click listener of mboundView9 to show the more menu.
     */
    @Nullable
    private final View.OnClickListener mCallback11;
    /**
     * Source id 5, attached to expandToggleLayout; toggles the expanded state.
     */
    @Nullable
    private final View.OnClickListener mCallback12;
    @Nullable
    private final View.OnClickListener mCallback10;
    /**
     * Bits 0x1, 0x2 and 0x4 mark changes of the three observed LiveData, 0x8, 0x10 and 0x20 mark
     * the uiChangeViewModel, commentInfo and viewModel setters, and 0x40 is a full rebind; higher
     * bits only live in executeBindings' local copy. The -1 start value is replaced by
     * invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root and fills a 23-slot array (indices 0 to 22) with the views found
     * by layout tag or by the ids in sViewsWithIds.
     */
    public CommentsCommentCardLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    /**
     * The 3 passed to super is the number of LiveData slots this binding observes: 0 and 1 from
     * UiChangeViewModel, 2 from the view model, matching the cases in onFieldChange.
     */
    private CommentsCommentCardLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
                                                 Object[] bindings) {
        super(bindingComponent, root, 3
                , (View) bindings[22]
                , (HwTextView) bindings[4]
                , (LinearLayout) bindings[6]
                , (HwTextView) bindings[7]
                , (HwTextView) bindings[3]
                , (ImageView) bindings[2]
                , (HwTextView) bindings[13]
                , (LinearLayout) bindings[16]
                , (FeedsHwRecyclerView) bindings[19]
                , (LinearLayout) bindings[18]
                , (LinearLayout) bindings[14]
                , (ExpandHwTextView) bindings[12]
                , (FrameLayout) bindings[10]
        );
        // Clears the tags mapBindings used to locate each view; the anchor in slot 22 was found by
        // id and is left alone.
        this.commenterAuthorTag.setTag(null);
        this.commenterLike.setTag(null);
        this.commenterLikeDesc.setTag(null);
        this.commenterName.setTag(null);
        this.commenterPortrait.setTag(null);
        this.commentsPostTimeAndLocation.setTag(null);
        this.commentsReplyButton.setTag(null);
        this.commentsReplyList.setTag(null);
        this.commentsReplyListArea.setTag(null);
        this.commentsReplyNumbers.setTag(null);
        this.commentsText.setTag(null);
        this.expandToggleLayout.setTag(null);
        // Views with no field in the base binding are kept as private fields here, cast from the
        // same bindings array.
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView15 = (HwTextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView17 = (HwTextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView20 = (FrameLayout) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (HwTextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView5 = (ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView8 = (ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (FrameLayout) bindings[9];
        this.mboundView9.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback15 = new OnClickListener(this, 8);
        mCallback9 = new OnClickListener(this, 2);
        mCallback13 = new OnClickListener(this, 6);
        mCallback8 = new OnClickListener(this, 1);
        mCallback14 = new OnClickListener(this, 7);
        mCallback11 = new OnClickListener(this, 4);
        mCallback12 = new OnClickListener(this, 5);
        mCallback10 = new OnClickListener(this, 3);
        // Without this first invalidation no view would be bound and no click listener attached,
        // because listeners are only set when bit 0x40 is present.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs: 0x40 is in every mask executeBindings checks, so this
            // one bit forces every group to rebind, and it is the only bit that reattaches
            // listeners and accessibility settings.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit, including a LiveData change bit, is waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches on the BR id; an id this layout does not declare returns false and leaves all
     * state unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((UiChangeViewModel) variable);
        } else if (BR.commentInfo == variableId) {
            setCommentInfo((CommentInfoVo) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((BaseCommentAreaViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUiChangeViewModel(@Nullable UiChangeViewModel uiChangeViewModel) {
        // The field is written before the flag so that a rebind triggered by the flag reads the
        // new object; bit 0x8 drives the author-tag size, the night-mode styling, the comment text
        // and the avatar.
        this.mUiChangeViewModel = uiChangeViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    public void setCommentInfo(@Nullable CommentInfoVo commentInfo) {
        // Bit 0x10 is set even when the same object is passed again, so every comment-derived
        // value is recomputed on the next pass.
        this.mCommentInfo = commentInfo;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.commentInfo);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable BaseCommentAreaViewModel viewModel) {
        // Bit 0x20 refreshes the reply list, its handlers, the animation data and the scaled text
        // sizes, and re-registers the view model's scale LiveData.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeUiChangeViewModelFontSizeScaleFactor((MutableLiveData<Float>) object, fieldId);
            case 1:
                return onChangeUiChangeViewModelIsNightMode((MutableLiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeViewModelFontSizeScaleFactor((MutableLiveData<Float>) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Slot 0, the UiChangeViewModel scale: sets bit 0x1, which only affects the author tag's text
     * size.
     */
    private boolean onChangeUiChangeViewModelFontSizeScaleFactor(MutableLiveData<Float> fontSizeScaleFactor,
                                                                 int fieldId) {
        // LiveData changes arrive with BR._all, so any other field id is ignored and returns
        // false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1, night mode: sets bit 0x2, which restyles colors and backgrounds and recomputes the
     * comment text and avatar.
     */
    private boolean onChangeUiChangeViewModelIsNightMode(MutableLiveData<Boolean> isNightMode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2, the view model scale: sets bit 0x4, which resizes every text view except the author
     * tag.
     */
    private boolean onChangeViewModelFontSizeScaleFactor(MutableLiveData<Float> fontSizeScaleFactor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        long commentTimeStamp;
        synchronized (this) {
            // Taking and zeroing the flags under the lock means a setter or LiveData change
            // arriving during this pass sets fresh bits and causes another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            commentTimeStamp = 0L;
            mDirtyFlags = 0;
        }
        // Reading each variable into a local once keeps the whole pass on one consistent set of
        // objects even if a setter runs meanwhile.
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        CommentInfoVo commentInfo = mCommentInfo;
        BaseCommentAreaViewModel viewModel = mViewModel;

        // 0x5a is 0x40, 0x10, 0x8 and 0x2: full rebind, comment, UI view model or night mode; the
        // same mask guards the comment text, like icon, text background and avatar.
        long commentOrNightModeDirty = dirtyFlags & 0x5aL;
        int textPrimaryColor;
        if (commentOrNightModeDirty != 0L) {
            textPrimaryColor = R.color.comments_emui_color_text_primary;
        } else {
            textPrimaryColor = 0;
        }
        int authorTagBg;
        int textSecondaryColor;
        int replyDescBg;
        int featuredIcon;
        int authorTagTextColor;
        int replyBtnBg;
        int textTertiaryColor;
        int unfoldTextColor;
        int functionalBlueColor;
        int viewAllReplyBtnBg;
        // 0x4a (full rebind, UI view model or night mode) guards the night-mode styling; resource
        // ids are only loaded when that styling will be applied.
        if ((dirtyFlags & 0x4aL) != 0L) {
            textSecondaryColor = R.color.comments_emui_color_text_secondary;
            replyDescBg = R.drawable.comments_card_reply_desc_bg;
            featuredIcon = R.drawable.comments_ic_comment_featured;
            authorTagTextColor = R.color.comments_card_commenter_author_tag_text_color;
            replyBtnBg = R.drawable.comments_reply_btn_bg;
            authorTagBg = R.drawable.comments_card_commenter_author_tag_bg;
            textTertiaryColor = R.color.comments_emui_color_text_tertiary;
            unfoldTextColor = R.color.comments_color_text_unfold;
            functionalBlueColor = R.color.emui_functional_blue;
            viewAllReplyBtnBg = R.drawable.comments_view_all_reply_btn_bg;
        } else {
            authorTagTextColor = 0;
            authorTagBg = 0;
            textSecondaryColor = 0;
            replyDescBg = 0;
            featuredIcon = 0;
            replyBtnBg = 0;
            textTertiaryColor = 0;
            unfoldTextColor = 0;
            functionalBlueColor = 0;
            viewAllReplyBtnBg = 0;
        }

        float authorTagTextSize;
        boolean isNightMode;
        Boolean isNightModeValue;
        // 0x5b adds bit 0x1 to 0x5a so that the author-tag size and night mode are read in one
        // block.
        if ((dirtyFlags & 0x5bL) != 0L) {
            if ((dirtyFlags & 0x49L) != 0L) {
                LiveData uiFontSizeScaleFactor;
                if (uiChangeViewModel != null) {
                    uiFontSizeScaleFactor = uiChangeViewModel.fontSizeScaleFactor;
                } else {
                    uiFontSizeScaleFactor = null;
                }
                // Moves the observer for slot 0 to the current LiveData, or drops it when the UI
                // view model is null, so later changes reach onFieldChange.
                updateLiveDataRegistration(0, uiFontSizeScaleFactor);
                // A null view model or an unset value unboxes to 0, which makes the size 0; with a
                // factor of 1.5 the size is the caption dimension times 1.5.
                float uiScaleFactor = ViewDataBinding.safeUnbox(uiFontSizeScaleFactor != null
                        ? (Float) uiFontSizeScaleFactor.getValue() : null);
                authorTagTextSize = this.commenterAuthorTag.getResources()
                        .getDimension(R.dimen.emui_text_size_caption1) * uiScaleFactor;
            } else {
                authorTagTextSize = 0.0F;
            }
            if (commentOrNightModeDirty != 0L) {
                LiveData nightModeLiveData;
                if (uiChangeViewModel != null) {
                    nightModeLiveData = uiChangeViewModel.isNightMode;
                } else {
                    nightModeLiveData = null;
                }
                // Re-registering slot 1 keeps night-mode changes flowing into bit 0x2.
                updateLiveDataRegistration(1, nightModeLiveData);
                if (nightModeLiveData != null) {
                    isNightModeValue = (Boolean) nightModeLiveData.getValue();
                } else {
                    isNightModeValue = null;
                }
                // The boxed value is kept as well because the night-mode adapters and
                // getCommentText receive it as is, null included, while the unboxed copy picks the
                // avatar.
                isNightMode = ViewDataBinding.safeUnbox(isNightModeValue);
                if (commentOrNightModeDirty != 0L) {
                    if (isNightMode) {
                        // Bit 0x100000 selects the night avatar and 0x80000 the day avatar further
                        // down.
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
            } else {
                isNightMode = false;
                isNightModeValue = null;
            }
        } else {
            isNightMode = false;
            isNightModeValue = null;
            authorTagTextSize = 0.0F;
        }

        boolean hasLikes;
        boolean hasLikeThisComment;
        boolean select;
        String expandToggleText;
        String formattedReplyCount;
        String formattedLikeCount;
        String replyCountDescription;
        boolean isExcellentComment;
        String avatar;
        float likeDescAlpha;
        String validName;
        List replyDescItemList;
        boolean playLikeAnimation;
        int commentLikeCount;
        boolean isAuthor;
        String displayTimeAndLocation;
        boolean showLikeDesc;
        String talkbackTimeAndLocation;
        int commentMaxLines;
        boolean showReplyNumbers;
        boolean showReplyButton;
        CharSequence commentText;
        // 0x7a covers full rebind, view model, comment, UI view model and night mode, every source
        // of the values computed in this block.
        if ((dirtyFlags & 0x7aL) != 0L) {
            // 0x50 (full rebind or comment) guards all values taken directly from the comment
            // fields.
            long commentDirty = dirtyFlags & 0x50L;
            if (commentDirty != 0L) {
                boolean author;
                String commenterNickName;
                boolean expand;
                boolean excellentComment;
                int replyCount;
                String postLocation;
                // A null comment falls back to zero counts, false flags and null strings, so the
                // card binds as an empty, collapsed, unliked comment.
                if (commentInfo != null) {
                    author = commentInfo.isAuthor();
                    commenterNickName = commentInfo.getCommenterName();
                    commentLikeCount = commentInfo.getCommentLikeCount();
                    replyCount = commentInfo.getReplyCount();
                    postLocation = commentInfo.getPostLocation();
                    expand = commentInfo.isExpand();
                    commentTimeStamp = commentInfo.getCommentTimeStamp();
                    excellentComment = commentInfo.isExcellentComment();
                } else {
                    replyCount = 0;
                    commentLikeCount = 0;
                    author = false;
                    expand = false;
                    excellentComment = false;
                    postLocation = null;
                    commenterNickName = null;
                }
                if (commentDirty != 0L) {
                    // These four bits record the expand branch but nothing later reads them; the
                    // expand choices are made directly from the local flag.
                    if (expand) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x2000L;
                    }
                }
                isAuthor = ViewDataBinding.safeUnbox(Boolean.valueOf(author));
                // The nickname is passed through CardStyleUtil.getValidName before it is shown and
                // used as the content description.
                validName = CardStyleUtil.getValidName(commenterNickName);
                hasLikes = commentLikeCount > 0;
                // Counts are formatted with the root context, so any locale-dependent formatting
                // follows that context.
                formattedLikeCount = CommentUtil.formatLikesCount(getRoot().getContext(), commentLikeCount);
                int likeCountValue = ViewDataBinding.safeUnbox(Integer.valueOf(commentLikeCount));
                formattedReplyCount = CommentUtil.formatCommentsReplyCount(getRoot().getContext(), replyCount);
                int replyCountValue = ViewDataBinding.safeUnbox(Integer.valueOf(replyCount));
                Resources toggleResources = mboundView11.getResources();
                // Expanded shows the collapse label, collapsed shows the unfold label.
                expandToggleText = expand ? toggleResources.getString(R.string.comments_card_collapse)
                        : toggleResources.getString(R.string.comments_card_unfold);
                // fully expanded comments have no line limit
                commentMaxLines = expand ? Integer.MAX_VALUE : 5;
                // Two forms of the same time and place: one for TalkBack, one for display, both
                // derived from the post-time view.
                talkbackTimeAndLocation = CardStyleUtil.getTalkbackTimeAndLocation(this.commentsPostTimeAndLocation,
                        commentTimeStamp, postLocation);
                displayTimeAndLocation = CardStyleUtil.getDisplayTimeAndLocation(this.commentsPostTimeAndLocation,
                        commentTimeStamp, postLocation);
                isExcellentComment = ViewDataBinding.safeUnbox(Boolean.valueOf(excellentComment));
                if ((dirtyFlags & 0x50L) != 0L) {
                    if (hasLikes) {
                        // Bit 0x40000 is what later builds the plural like-count description;
                        // 0x20000 leaves it null.
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                // With replyCount 3, showReplyNumbers is true and showReplyButton false; with 0,
                // only the reply button shows, so exactly one of the two is visible.
                showLikeDesc = likeCountValue > 0;
                // Clamps a negative count to 0 before the plural lookup; for example -2 yields
                // quantity 0, and the reply button is shown.
                int maxReplyCount = Math.max(replyCountValue, 0);
                showReplyButton = replyCountValue <= 0;
                showReplyNumbers = replyCountValue > 0;
                replyCountDescription = commentsReplyNumbers.getResources()
                        .getQuantityString(R.plurals.comments_relpy_count, maxReplyCount, maxReplyCount);
            } else {
                replyCountDescription = null;
                expandToggleText = null;
                validName = null;
                formattedReplyCount = null;
                displayTimeAndLocation = null;
                formattedLikeCount = null;
                talkbackTimeAndLocation = null;
                showLikeDesc = false;
                showReplyNumbers = false;
                commentMaxLines = 0;
                commentLikeCount = 0;
                hasLikes = false;
                showReplyButton = false;
                isAuthor = false;
                isExcellentComment = false;
            }
            // Read under 0x70 rather than 0x50 because the reply list and like animation are also
            // rebound when the view model changes.
            if ((dirtyFlags & 0x70L) != 0L && commentInfo != null) {
                replyDescItemList = commentInfo.getReplyDescItemList();
                playLikeAnimation = commentInfo.isPlayLikeAnimation();
            } else {
                replyDescItemList = null;
                playLikeAnimation = false;
            }
            // The like state, avatar and selection also depend on night mode and the UI view model
            // because they feed drawables and text styled per mode.
            long likeOrSelectDirty = dirtyFlags & 0x5aL;
            if (likeOrSelectDirty != 0L) {
                if (commentInfo != null) {
                    hasLikeThisComment = commentInfo.isHasLikeThisComment();
                    avatar = commentInfo.getAvatar();
                    select = commentInfo.isSelect();
                } else {
                    avatar = null;
                    hasLikeThisComment = false;
                    select = false;
                }
                if (likeOrSelectDirty != 0L) {
                    if (hasLikeThisComment) {
                        // Bit 0x400 selects the active like icon, 0x200 the plain one.
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                if ((dirtyFlags & 0x5aL) != 0L) {
                    if (select) {
                        // Bit 0x10000 selects the selected-text background, 0x8000 the transparent
                        // one.
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                // Recomputed whenever night mode changes because the night-mode value is an input
                // to the comment text.
                commentText = CardStyleUtil.getCommentText(commentsText, commentInfo, isNightModeValue);
                long likeDirty = dirtyFlags & 0x50L;
                // Liked comments dim the like count to alpha 0.8, others keep 1.0; the
                // 0x800/0x1000 bits set here are not read later.
                if (likeDirty != 0L) {
                    boolean liked = ViewDataBinding.safeUnbox(Boolean.valueOf(hasLikeThisComment));
                    if (likeDirty != 0L) {
                        dirtyFlags |= liked ? 0x1000L : 0x800L;
                    }
                    likeDescAlpha = liked ? 0.8F : 1.0F;
                } else {
                    likeDescAlpha = 0.0F;
                }
            } else {
                avatar = null;
                hasLikeThisComment = false;
                select = false;
                likeDescAlpha = 0.0F;
                commentText = null;
            }
        } else {
            validName = null;
            formattedLikeCount = null;
            displayTimeAndLocation = null;
            talkbackTimeAndLocation = null;
            replyCountDescription = null;
            commentText = null;
            replyDescItemList = null;
            formattedReplyCount = null;
            expandToggleText = null;
            avatar = null;
            isAuthor = false;
            showReplyButton = false;
            commentLikeCount = 0;
            commentMaxLines = 0;
            showLikeDesc = false;
            showReplyNumbers = false;
            hasLikes = false;
            playLikeAnimation = false;
            hasLikeThisComment = false;
            select = false;
            isExcellentComment = false;
            likeDescAlpha = 0.0F;
        }

        float replyTextSize;
        float likeDescTextSize;
        PublishAnimData publishAnimData;
        CommentsLikeAnimationEndCallback commentsLikeAnimationCallback;
        boolean showReplyDesc;
        DiffItemsHandler replyDescDiffItemsHandler;
        DiffContentsHandler replyDescDiffContentsHandler;
        ClickHandler replyDescItemClickHandler;
        ItemBinder replyDescItemViewBinder;
        float replyCountTextSize;
        float viewAllReplyTextSize;
        float expandToggleTextSize;
        float commentsTextSize;
        float postTimeTextSize;
        float commenterNameTextSize;
        // 0x74 adds bit 0x4 to 0x70 so that view-model objects and the view model's scale factor
        // are handled in one block.
        if ((dirtyFlags & 0x74L) != 0L) {
            if ((dirtyFlags & 0x70L) != 0L) {
                boolean needShowReplyDesc;
                if (viewModel != null) {
                    // Each handler and callback is asked of the view model with the current
                    // comment, so a new comment or view model yields fresh ones.
                    publishAnimData = viewModel.getPublishAnimData();
                    commentsLikeAnimationCallback = viewModel.getCommentsLikeAnimationCallback(commentInfo);
                    // needShowReplyDesc decides whether the reply area is visible; without a view
                    // model it stays gone.
                    needShowReplyDesc = viewModel.needShowReplyDesc(commentInfo);
                    replyDescDiffItemsHandler = viewModel.replyDescDiffItemsHandler();
                    replyDescDiffContentsHandler = viewModel.replyDescDiffContentsHandler();
                    replyDescItemClickHandler = viewModel.replyDescItemClickHandler(commentInfo);
                    replyDescItemViewBinder = viewModel.replyDescItemViewBinder();
                } else {
                    publishAnimData = null;
                    commentsLikeAnimationCallback = null;
                    replyDescDiffItemsHandler = null;
                    replyDescDiffContentsHandler = null;
                    replyDescItemClickHandler = null;
                    replyDescItemViewBinder = null;
                    needShowReplyDesc = false;
                }
                showReplyDesc = ViewDataBinding.safeUnbox(Boolean.valueOf(needShowReplyDesc));
            } else {
                publishAnimData = null;
                commentsLikeAnimationCallback = null;
                replyDescDiffItemsHandler = null;
                replyDescDiffContentsHandler = null;
                replyDescItemClickHandler = null;
                replyDescItemViewBinder = null;
                showReplyDesc = false;
            }
            // 0x64 is full rebind, view model or its scale LiveData.
            if ((dirtyFlags & 0x64L) != 0L) {
                LiveData fontSizeScaleFactor;
                if (viewModel != null) {
                    fontSizeScaleFactor = viewModel.getFontSizeScaleFactor();
                } else {
                    fontSizeScaleFactor = null;
                }
                // Slot 2 follows the view model's current scale LiveData; with a null view model
                // the slot is cleared and every size below becomes 0.
                updateLiveDataRegistration(2, fontSizeScaleFactor);
                float scaleFactor = ViewDataBinding.safeUnbox(fontSizeScaleFactor != null
                        ? (Float) fontSizeScaleFactor.getValue() : null);
                // Each size is a dimension resource in pixels times the factor; for example a
                // body3 of 12 px and a factor of 1.25 give 15 px.
                likeDescTextSize = commenterLikeDesc.getResources()
                        .getDimension(R.dimen.emui_text_size_body3) * scaleFactor;
                viewAllReplyTextSize = mboundView21.getResources()
                        .getDimension(R.dimen.emui_text_size_body3) * scaleFactor;
                commenterNameTextSize = this.commenterName.getResources()
                        .getDimension(R.dimen.emui_text_size_body2) * scaleFactor;
                commentsTextSize = commentsText.getResources()
                        .getDimension(R.dimen.emui_text_size_body1) * scaleFactor;
                postTimeTextSize = this.commentsPostTimeAndLocation.getResources()
                        .getDimension(R.dimen.emui_text_size_body3) * scaleFactor;
                replyCountTextSize = mboundView15.getResources()
                        .getDimension(R.dimen.emui_text_size_body3) * scaleFactor;
                expandToggleTextSize = mboundView11.getResources()
                        .getDimension(R.dimen.emui_text_size_body2) * scaleFactor;
                replyTextSize = mboundView17.getResources()
                        .getDimension(R.dimen.emui_text_size_body3) * scaleFactor;
            } else {
                commentsTextSize = 0.0F;
                expandToggleTextSize = 0.0F;
                likeDescTextSize = 0.0F;
                postTimeTextSize = 0.0F;
                commenterNameTextSize = 0.0F;
                viewAllReplyTextSize = 0.0F;
                replyTextSize = 0.0F;
                replyCountTextSize = 0.0F;
            }
        } else {
            publishAnimData = null;
            commentsLikeAnimationCallback = null;
            replyDescItemViewBinder = null;
            replyDescItemClickHandler = null;
            replyDescDiffItemsHandler = null;
            replyDescDiffContentsHandler = null;
            commentsTextSize = 0.0F;
            expandToggleTextSize = 0.0F;
            likeDescTextSize = 0.0F;
            postTimeTextSize = 0.0F;
            commenterNameTextSize = 0.0F;
            viewAllReplyTextSize = 0.0F;
            showReplyDesc = false;
            replyTextSize = 0.0F;
            replyCountTextSize = 0.0F;
        }

        String likeCountDescription;
        // The plural like description is only built when the comment has likes, using the like
        // count as both quantity and format argument.
        if ((dirtyFlags & 0x40000L) != 0L) {
            likeCountDescription = commenterLike.getResources()
                    .getQuantityString(R.plurals.comments_like_count, commentLikeCount, commentLikeCount);
        } else {
            likeCountDescription = null;
        }
        // Each resource id is nonzero only when its branch bit was set above; the block below
        // picks between each pair.
        int commentTextBg = (dirtyFlags & 0x10000L) != 0L ? R.drawable.comments_text_select : 0;
        int dayAvatar = (dirtyFlags & 0x80000L) != 0L ? R.drawable.comments_area_avatar : 0;
        int likeIcon = (dirtyFlags & 0x400L) != 0L ? R.drawable.comments_ic_comment_like_actived : 0;
        int unselectedTextBg = (dirtyFlags & 0x8000L) != 0L ? R.color.comments_transparent : 0;
        int nightAvatar = (dirtyFlags & 0x100000L) != 0L ? R.drawable.comments_area_avatar_night : 0;
        int unlikedIcon = (dirtyFlags & 0x200L) != 0L ? R.drawable.comments_ic_comment_like : 0;
        long imageDirty = dirtyFlags & 0x5aL;
        int defaultAvatar;
        if (imageDirty != 0L) {
            if (!hasLikeThisComment) {
                // An unliked comment swaps in the plain icon; a liked one keeps the active icon
                // chosen from bit 0x400.
                likeIcon = unlikedIcon;
            }
            if (!select) {
                commentTextBg = unselectedTextBg;
            }
            // Night mode picks the night avatar, otherwise the day avatar; it serves as both the
            // placeholder and the error image below.
            defaultAvatar = !isNightMode ? dayAvatar : nightAvatar;
        } else {
            likeIcon = 0;
            commentTextBg = 0;
            defaultAvatar = 0;
        }
        long commentDirty = dirtyFlags & 0x50L;
        // With likes the like button announces the count phrase; with none it announces the
        // generic like string; when the comment is not dirty it stays null and is not used.
        String likeContentDescription = commentDirty != 0L
                ? hasLikes ? likeCountDescription
                        : commenterLike.getResources().getString(R.string.comments_card_like)
                : null;

        // The author tag alone follows the UI view model's scale (slot 0); other texts follow the
        // view model's scale (slot 2).
        if ((dirtyFlags & 0x49L) != 0L) {
            TextViewBindingAdapter.setTextSize(this.commenterAuthorTag, authorTagTextSize);
        }
        // Everything in this block comes from the comment fields and is skipped when only night
        // mode or the scale changed.
        if (commentDirty != 0L) {
            CommonBindingAdapters.setGoneUnless(this.commenterAuthorTag, isAuthor);
            AccessibilityBindingAdapters.setViewContentDescription(commenterLike, false, null,
                    likeContentDescription, false, false);
            TextViewBindingAdapter.setText(commenterLikeDesc, formattedLikeCount);
            CommonBindingAdapters.setGoneUnless(commenterLikeDesc, showLikeDesc);
            CommentsBindingAdapters.setText(this.commenterName, validName);
            AccessibilityBindingAdapters.setViewContentDescription(this.commenterName, false, null, validName,
                    false, false);
            TextViewBindingAdapter.setText(this.commentsPostTimeAndLocation, displayTimeAndLocation);
            AccessibilityBindingAdapters.setViewContentDescription(this.commentsPostTimeAndLocation, false, null,
                    talkbackTimeAndLocation, false, false);
            CommonBindingAdapters.setGoneUnless(commentsReplyButton, showReplyButton);
            CommonBindingAdapters.setGoneUnless(commentsReplyNumbers, showReplyNumbers);
            AccessibilityBindingAdapters.setViewContentDescription(commentsReplyNumbers, false, null,
                    replyCountDescription, false, false);
            // Collapsed comments are limited to 5 lines; expanded ones use Integer.MAX_VALUE.
            commentsText.setMaxLines(commentMaxLines);
            TextViewBindingAdapter.setText(mboundView11, expandToggleText);
            TextViewBindingAdapter.setText(mboundView15, formattedReplyCount);
            CommonBindingAdapters.setGoneUnless(mboundView5, isExcellentComment);
            // setAlpha needs API 11, so older platforms keep the default alpha.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                commenterLikeDesc.setAlpha(likeDescAlpha);
            }
        }
        // Each call passes the color and drawable resource ids in fixed argument positions along
        // with the possibly null night-mode value, so a resource placed in the wrong slot styles
        // the wrong property.
        if ((dirtyFlags & 0x4aL) != 0L) {
            NightModeBindingAdapters.setViewNightMode(this.commenterAuthorTag, authorTagTextColor, 0, 0, 0,
                    authorTagBg, 0, 0, 0, 0, 0, isNightModeValue, null);
            NightModeBindingAdapters.setViewNightMode(commenterLikeDesc, textSecondaryColor, 0, 0, 0, 0, 0, 0, 0,
                    0, 0, isNightModeValue, null);
            NightModeBindingAdapters.setViewNightMode(this.commenterName, textPrimaryColor, 0, 0, 0, 0, 0, 0, 0,
                    0, 0, isNightModeValue, null);
            NightModeBindingAdapters.setViewNightMode(commenterPortrait, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                    isNightModeValue, null);
            NightModeBindingAdapters.setViewNightMode(this.commentsPostTimeAndLocation, textTertiaryColor, 0, 0, 0,
                    0, 0, 0, 0, 0, 0, isNightModeValue, null);
            NightModeBindingAdapters.setViewNightMode(commentsReplyListArea, 0, 0, 0, 0, replyDescBg, 0, 0, 0, 0,
                    0, isNightModeValue, null);
            NightModeBindingAdapters.setViewNightMode(commentsReplyNumbers, 0, 0, 0, 0, replyBtnBg, 0, 0, 0, 0, 0,
                    isNightModeValue, null);
            NightModeBindingAdapters.setViewNightMode(mboundView11, unfoldTextColor, 0, 0, 0, viewAllReplyBtnBg,
                    0, 0, 0, 0, 0, isNightModeValue, null);
            NightModeBindingAdapters.setViewNightMode(mboundView15, textSecondaryColor, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                    isNightModeValue, null);
            NightModeBindingAdapters.setViewNightMode(mboundView17, textPrimaryColor, 0, 0, 0, viewAllReplyBtnBg,
                    0, 0, 0, 0, 0, isNightModeValue, null);
            NightModeBindingAdapters.setViewNightMode(mboundView21, functionalBlueColor, 0, 0, 0,
                    viewAllReplyBtnBg, 0, 0, 0, 0, 0, isNightModeValue, null);
            NightModeBindingAdapters.setViewNightMode(mboundView5, 0, 0, 0, 0, 0, featuredIcon, 0, 0, 0, 0,
                    isNightModeValue, null);
        }
        // Bit 0x40 is only set by invalidateAll, so listeners, accessibility roles and the toggle
        // are attached once per full invalidation, not on every data change.
        if ((dirtyFlags & 0x40L) != 0L) {
            AccessibilityBindingAdapters.setAccessibilityClickable(this.commenterAuthorTag, Boolean.FALSE, 0);
            AccessibilityBindingAdapters.setAccessibilityClassName(commenterLike,
                    AccessibilityClassName.buttonClass());
            CommentsBindingAdapters.setLongClickable(commenterLike, false);
            // The like button is announced as a button and has long clicks disabled, so a long
            // press does not reach the card menu.
            CommonBindingAdapters.setOnClickListener(commenterLike, mCallback9, 1, 350L);
            AccessibilityBindingAdapters.setAccessibilityClickable(this.commenterName, Boolean.FALSE, 0);
            CommentsBindingAdapters.setLongClickable(commentsReplyButton, false);
            CommonBindingAdapters.setOnClickListener(commentsReplyButton, mCallback14, 2, 300L);
            CommentsBindingAdapters.setLongClickable(commentsReplyNumbers, false);
            CommonBindingAdapters.setOnClickListener(commentsReplyNumbers, mCallback13, 2, 500L);
            // The 5 passed here matches the collapsed line limit used for
            // commentsText.setMaxLines.
            WidgetBindingAdapters.setToggle(commentsText, expandToggleLayout, true, 5);
            CommentsBindingAdapters.setLongClickable(expandToggleLayout, false);
            CommonBindingAdapters.setOnClickListener(expandToggleLayout, mCallback12, 2, 300L);
            CommentsBindingAdapters.setLongClickable(mboundView1, false);
            CommonBindingAdapters.setOnClickListener(mboundView1, mCallback8, 2, 500L);
            CommentsBindingAdapters.setLongClickable(mboundView20, false);
            CommonBindingAdapters.setOnClickListener(mboundView20, mCallback15, 2, 500L);
            // The comment body is the one view with both a long-click listener (menu) and a click
            // listener (detail page).
            CommentsBindingAdapters.setLongClick(mboundView9, mCallback11);
            CommonBindingAdapters.setOnClickListener(mboundView9, mCallback10, 2, 500L);
        }
        // Applies the sizes computed from the view model's scale; a 0 factor shrinks these texts
        // to size 0.
        if ((dirtyFlags & 0x64L) != 0L) {
            TextViewBindingAdapter.setTextSize(commenterLikeDesc, likeDescTextSize);
            TextViewBindingAdapter.setTextSize(this.commenterName, commenterNameTextSize);
            TextViewBindingAdapter.setTextSize(this.commentsPostTimeAndLocation, postTimeTextSize);
            TextViewBindingAdapter.setTextSize(commentsText, commentsTextSize);
            TextViewBindingAdapter.setTextSize(mboundView11, expandToggleTextSize);
            TextViewBindingAdapter.setTextSize(mboundView15, replyCountTextSize);
            TextViewBindingAdapter.setTextSize(mboundView17, replyTextSize);
            TextViewBindingAdapter.setTextSize(mboundView21, viewAllReplyTextSize);
        }
        if (imageDirty != 0L) {
            // Loads the avatar URL, showing the day or night default avatar while loading and on
            // failure.
            CommentsBindingAdapters.loadImage(commenterPortrait, avatar, defaultAvatar, defaultAvatar, true, 0);
            TextViewBindingAdapter.setText(commentsText, commentText);
            NightModeBindingAdapters.setViewNightMode(commentsText, textPrimaryColor, 0, 0, 0, commentTextBg, 0, 0,
                    0, 0, 0, isNightModeValue, null);
            NightModeBindingAdapters.setViewNightMode(mboundView8, 0, 0, 0, 0, 0, likeIcon, 0, 0, 0, 0,
                    isNightModeValue, null);
            // The comment text doubles as its own content description; the call is skipped below
            // API 4.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                commentsText.setContentDescription(commentText);
            }
        }
        // Rebinds the reply list with its item binder, click and diff handlers, and shows or hides
        // its area.
        if ((dirtyFlags & 0x70L) != 0L) {
            RecyclerViewBindingAdapters.setItemViewBinder(commentsReplyList, replyDescItemList,
                    replyDescItemViewBinder, replyDescItemClickHandler, null, null, null, null, null, null, null, 0,
                    replyDescDiffItemsHandler, replyDescDiffContentsHandler, null, null, null);
            CommonBindingAdapters.setGoneUnless(commentsReplyListArea, showReplyDesc);
            // Hands the publish animation data and the current comment to the adapter on the card
            // root.
            CommentsBindingAdapters.publishCommentAnim(mboundView0, publishAnimData, commentInfo);
            // A new animation is loaded from the resource on every pass that reaches here, and the
            // like icon plays it when isPlayLikeAnimation() is true, invoking the view model's
            // callback when it ends.
            AnimatorBindingAdapters.doViewAnimation(mboundView8, playLikeAnimation,
                    AnimationUtils.loadAnimation(getRoot().getContext(), R.anim.comments_like_anim),
                    commentsLikeAnimationCallback);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg) {
        switch (sourceId) {
            // Card row tap (id 1) opens the detail page for the current comment, which may be
            // null.
            case 1: {
                CommentInfoVo commentInfo = mCommentInfo;
                CommentCardListListener viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.enterCommentDetailPage(commentInfo);
                }
                break;
            }
            // Like button tap (id 2) toggles the like through the view model.
            case 2: {
                CommentInfoVo commentInfo = mCommentInfo;
                BaseCommentAreaViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.clickToLike(commentInfo);
                }
                break;
            }
            // Comment body tap (id 3) also opens the detail page.
            case 3: {
                CommentInfoVo commentInfo = mCommentInfo;
                CommentCardListListener viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.enterCommentDetailPage(commentInfo);
                }
                break;
            }
            // Long press on the comment body (id 4) shows the more menu anchored at the popup-menu
            // anchor view.
            case 4: {
                CommentInfoVo commentInfo = mCommentInfo;
                BaseCommentAreaViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.showMoreMenu(commentCardTextPopupmenuAnchor, commentInfo);
                }
                break;
            }
            // Expand toggle (id 5): the view model changes the expanded state, and the label and
            // line limit follow once the comment is rebound.
            case 5: {
                CommentInfoVo commentInfo = mCommentInfo;
                BaseCommentAreaViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.expandChange(commentInfo);
                }
                break;
            }
            // Reply count tap (id 6) opens the detail page.
            case 6: {
                CommentInfoVo commentInfo = mCommentInfo;
                CommentCardListListener viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.enterCommentDetailPage(commentInfo);
                }
                break;
            }
            // Reply button tap (id 7) starts a reply, passing the literal "0" as the second
            // argument.
            case 7: {
                CommentInfoVo commentInfo = mCommentInfo;
                BaseCommentAreaViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.clickToReply(commentInfo, "0");
                }
                break;
            }
            // Tap on mboundView20 (id 8) opens the detail page.
            case 8: {
                CommentInfoVo commentInfo = mCommentInfo;
                CommentCardListListener viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.enterCommentDetailPage(commentInfo);
                }
                break;
            }
            default:
                break;
        }
    }
}
