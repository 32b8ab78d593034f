/*
 * Binds one comment card of a message-detail list to its views: the commenter's avatar, name, tag,
 * time and location, the comment text, like state and count, the delete, complaint and reply rows,
 * and a preview card of the related feed article. Five of the six variable setters store their
 * value, OR a bit into mDirtyFlags and request a rebind. Two LiveData values from the UI-change
 * view model, font scale and night mode, set their own bits through onFieldChange. executeBindings
 * takes a snapshot of the bits, recomputes only the values whose masks are hit and pushes them to
 * the views through binding adapters; listener and accessibility setup runs only on a full
 * invalidate. Clicks come back as numbered callbacks in _internalCallbackOnClick, which hand the
 * current comment to the CommentCardListener.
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
import com.huawei.feedskit.comments.repository.vo.MessageDetailInfoVo;
import com.huawei.feedskit.comments.repository.vo.PublishAnimData;
import com.huawei.feedskit.comments.utils.CardStyleUtil;
import com.huawei.feedskit.comments.utils.CommentUtil;
import com.huawei.feedskit.comments.viewmodel.listener.CommentCardListener;
import com.huawei.feedskit.comments.widgets.CommentsLikeAnimationEndCallback;
import com.huawei.feedskit.data.model.InfoFlowDoc;
import com.huawei.feedskit.widget.bindingadapters.WidgetBindingAdapters;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.databinding.accessibility.AccessibilityBindingAdapters;
import com.huawei.hicloud.databinding.accessibility.AccessibilityClassName;
import com.huawei.hicloud.databinding.animator.AnimatorBindingAdapters;
import com.huawei.hicloud.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.hicloud.databinding.nightmode.NightModeBindingAdapters;

/**
 * Implements the click-callback Listener so each of the eight OnClickListener fields built in the
 * constructor reports back here with its own id through _internalCallbackOnClick.
 */
public class CommentsMessageDetailCardLayoutBindingImpl extends CommentsMessageDetailCardLayoutBinding implements com.huawei.feedskit.comments.generated.callback.OnClickListener.Listener {

    /**
     * No other layout is included, so mapBindings gets null for includes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds views that carry an id but no binding expression; the only one is the popup-menu
     * anchor, which reaches the base class as commentCardTextPopupmenuAnchor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 24 is the last of the 25 slots requested in the public constructor; the private
        // constructor casts bindings[24] to a plain View for the first base-class argument.
        sViewsWithIds.put(R.id.comment_card_text_popupmenu_anchor, 24);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Label that switches between the collapse and unfold strings according to the comment's
     * expand flag; its text size follows the font scale and its colors follow night mode.
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    /**
     * Visible only when showDelete holds; a click calls deleteComment through callback id 5.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView13;
    /**
     * No text is bound here: only the body3 text size times the font scale, and night-mode colors.
     */
    @NonNull
    private final com.huawei.uikit.phone.hwtextview.widget.HwTextView mboundView14;
    /**
     * Visible only when showComplaint holds; a click calls complaintComment through callback id 6.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView15;
    /**
     * Visible for replies only, because showReply is the inverse of originalComment; a click calls
     * clickToReply through callback id 7.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView17;
    /**
     * Bound only for body3 text size and night-mode colors, like mboundView14.
     */
    @NonNull
    private final com.huawei.uikit.phone.hwtextview.widget.HwTextView mboundView18;
    /**
     * Article preview container with a night-mode background; a click calls openFeedsDetailPage
     * through callback id 8.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView19;
    /**
     * Shows the article title from the InfoFlowDoc, sized as body2 times the font scale.
     */
    @NonNull
    private final com.huawei.uikit.phone.hwtextview.widget.HwTextView mboundView20;
    /**
     * Play icon, shown only when the article is a video and its image is not empty.
     */
    @NonNull
    private final android.widget.ImageView mboundView22;
    /**
     * Shown only for an excellent comment; its drawable is set through the night-mode adapter.
     */
    @NonNull
    private final android.widget.ImageView mboundView4;
    /**
     * Like icon: its drawable switches between the liked and unliked resource, and the like
     * animation runs on it.
     */
    @NonNull
    private final android.widget.ImageView mboundView7;
    /**
     * Comment text container: a click replies through id 2 and a long click opens the more-menu
     * through id 3.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView8;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback27;
    /**
     * Eight click callbacks, one per action; each wraps this binding and a source id from 1 to 8
     * that _internalCallbackOnClick switches on.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback30;
    @Nullable
    private final android.view.View.OnClickListener mCallback28;
    @Nullable
    private final android.view.View.OnClickListener mCallback32;
    @Nullable
    private final android.view.View.OnClickListener mCallback31;
    @Nullable
    private final android.view.View.OnClickListener mCallback26;
    @Nullable
    private final android.view.View.OnClickListener mCallback33;
    @Nullable
    private final android.view.View.OnClickListener mCallback29;
    // dirty flags: 0x1 font size scale, 0x2 night mode, 0x8 needMarginBottom, 0x10 messageDetailInfoVo,
    // 0x20 uiChangeViewModel, 0x40 commentInfo, 0x80 viewModel, 0x100 invalidate all
    private long mDirtyFlags = -1L;

    /**
     * Collects the views of the inflated layout into a 25-slot array (slots 0 to 24), then hands
     * that array to the private constructor.
     */
    public CommentsMessageDetailCardLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private CommentsMessageDetailCardLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable local fields this binding tracks: the font-scale and
        // night-mode LiveData that executeBindings registers under ids 0 and 1.
        super(bindingComponent, root, 2
            , (android.view.View) bindings[24]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.LinearLayout) bindings[5]
            , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[6]
            , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[3]
            , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[16]
            , (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[12]
            , (com.huawei.feedskit.widget.ExpandHwTextView) bindings[11]
            , (android.view.View) bindings[23]
            , (android.widget.FrameLayout) bindings[9]
            );
        // Clears the tags that mapBindings used to find each view, now that the views are held in
        // fields.
        this.commentNewsCard.setTag(null);
        this.commenterLike.setTag(null);
        this.commenterLikeDesc.setTag(null);
        this.commenterName.setTag(null);
        this.commenterPortrait.setTag(null);
        this.commenterTag.setTag(null);
        this.commentsCardBtnComplaint.setTag(null);
        this.commentsPostTimeAndLocation.setTag(null);
        this.commentsText.setTag(null);
        this.complaintItemDivider.setTag(null);
        this.expandToggleLayout.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.LinearLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView17 = (android.widget.LinearLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.RelativeLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (com.huawei.uikit.phone.hwtextview.widget.HwTextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView22 = (android.widget.ImageView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.FrameLayout) bindings[8];
        this.mboundView8.setTag(null);
        // Ties the root view to this binding so the binding can be looked up from the view later.
        setRootTag(root);
        // listeners
        mCallback27 = new com.huawei.feedskit.comments.generated.callback.OnClickListener(this, 2);
        // The id given to each callback is the sourceId that _internalCallbackOnClick switches on;
        // for example mCallback26 carries 1 and ends in clickToLike.
        mCallback30 = new com.huawei.feedskit.comments.generated.callback.OnClickListener(this, 5);
        mCallback28 = new com.huawei.feedskit.comments.generated.callback.OnClickListener(this, 3);
        mCallback32 = new com.huawei.feedskit.comments.generated.callback.OnClickListener(this, 7);
        mCallback31 = new com.huawei.feedskit.comments.generated.callback.OnClickListener(this, 6);
        mCallback26 = new com.huawei.feedskit.comments.generated.callback.OnClickListener(this, 1);
        mCallback33 = new com.huawei.feedskit.comments.generated.callback.OnClickListener(this, 8);
        mCallback29 = new com.huawei.feedskit.comments.generated.callback.OnClickListener(this, 4);
        // Marks everything dirty, so the first executeBindings fills every view and installs the
        // listeners that are set only once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Plain assignment rather than OR: the 0x100 bit is in every mask that executeBindings
        // tests, so on its own it stands for all the other bits.
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any bit left in mDirtyFlags means executeBindings has not yet consumed a change.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable id to its typed setter and returns false for ids this layout does not
     * declare; a value of the wrong type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.status == variableId) {
            setStatus((com.huawei.feedskit.comments.repository.vo.Status) variable);
        }
        else if (BR.needMarginBottom == variableId) {
            setNeedMarginBottom((java.lang.Boolean) variable);
        }
        else if (BR.messageDetailInfoVo == variableId) {
            setMessageDetailInfoVo((com.huawei.feedskit.comments.repository.vo.MessageDetailInfoVo) variable);
        }
        else if (BR.uiChangeViewModel == variableId) {
            setUiChangeViewModel((com.huawei.feedskit.widget.viewmodel.UiChangeViewModel) variable);
        }
        else if (BR.commentInfo == variableId) {
            setCommentInfo((com.huawei.feedskit.comments.repository.vo.CommentInfoVo) variable);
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
    public void setNeedMarginBottom(@Nullable java.lang.Boolean NeedMarginBottom) {
        // Each setter follows the same order: store the field, OR its bit under the lock, notify
        // property observers, then schedule a rebind that reads the stored field.
        this.mNeedMarginBottom = NeedMarginBottom;
        synchronized(this) {
            // 0x8 is only in the 0x108 mask, so a new value changes only the divider's bottom
            // margin.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.needMarginBottom);
        super.requestRebind();
    }

    @Override
    public void setMessageDetailInfoVo(@Nullable com.huawei.feedskit.comments.repository.vo.MessageDetailInfoVo MessageDetailInfoVo) {
        this.mMessageDetailInfoVo = MessageDetailInfoVo;
        synchronized(this) {
            // 0x10 is in the 0x110, 0x132, 0x172 and 0x173 masks, so the title, video icon, image
            // visibility and news-card image are recomputed.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.messageDetailInfoVo);
        super.requestRebind();
    }

    @Override
    public void setUiChangeViewModel(@Nullable com.huawei.feedskit.widget.viewmodel.UiChangeViewModel UiChangeViewModel) {
        this.mUiChangeViewModel = UiChangeViewModel;
        synchronized(this) {
            // 0x20 is in every mask that reads uiChangeViewModel, so replacing the view model
            // re-registers both LiveData observers and redoes text sizes and night-mode styling.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.uiChangeViewModel);
        super.requestRebind();
    }

    @Override
    public void setCommentInfo(@Nullable com.huawei.feedskit.comments.repository.vo.CommentInfoVo CommentInfo) {
        this.mCommentInfo = CommentInfo;
        synchronized(this) {
            // 0x40 reaches the comment-content (0x140), comment-style (0x162) and animation
            // (0x1c0) masks.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.commentInfo);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.huawei.feedskit.comments.viewmodel.listener.CommentCardListener ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x80 is only in the 0x1e2 and 0x1c0 masks, so a new listener refreshes only the
            // publish and like animations; the click handlers read mViewModel when the click
            // happens.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field ids match those given to updateLiveDataRegistration: 0 for the font
        // scale factor, 1 for night mode.
        switch (localFieldId) {
            case 0 :
                return onChangeUiChangeViewModelFontSizeScaleFactor((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
            case 1 :
                return onChangeUiChangeViewModelIsNightMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelFontSizeScaleFactor(androidx.lifecycle.MutableLiveData<java.lang.Float> UiChangeViewModelFontSizeScaleFactor, int fieldId) {
        // Only a whole-value change (BR._all) counts; returning true makes the base class schedule
        // a rebind, which then sees bit 0x1.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiChangeViewModelIsNightMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UiChangeViewModelIsNightMode, int fieldId) {
        // Sets 0x2, so night-mode styling, the avatar placeholder, the news-card shadow and the
        // styled comment text are redone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each value is computed only when its mask intersects the snapshot of dirty bits, and it is
     * applied under that same mask or a narrower one; for example, text sizes are computed and
     * applied under 0x121, so a change to commentInfo alone does not reset them to 0.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and reset happen under the lock, so a setter that runs during binding sets
        // fresh bits for the next pass instead of having them lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read once into a local, so one pass works from one consistent set of
        // values.
        java.lang.Boolean needMarginBottom = mNeedMarginBottom;
        MessageDetailInfoVo messageDetailInfoVo = mMessageDetailInfoVo;
        UiChangeViewModel uiChangeViewModel = mUiChangeViewModel;
        CommentInfoVo commentInfo = mCommentInfo;
        CommentCardListener viewModel = mViewModel;

        int textPrimaryColor;
        // 0x162 is 0x100 (all) | 0x40 (commentInfo) | 0x20 (uiChangeViewModel) | 0x2 (night mode);
        // the primary text color is needed by both the night-mode block and the comment-text
        // styling.
        if ((dirtyFlags & 0x162L) != 0L) {
            textPrimaryColor = R.color.comments_emui_color_text_primary;
        } else {
            textPrimaryColor = 0;
        }
        int textSecondaryColor;
        int messagePlayIcon;
        int commentFeaturedIcon;
        int textTertiaryColor;
        int commenterTagBgColor;
        int unfoldTextColor;
        int commenterTagBg;
        int dividerColor;
        int newsCardBg;
        int viewAllReplyBtnBg;
        // 0x122 is all | uiChangeViewModel | night mode; these resource ids feed the night-mode
        // calls below, which run under the same mask.
        if ((dirtyFlags & 0x122L) != 0L) {
            textSecondaryColor = R.color.comments_emui_color_text_secondary;
            messagePlayIcon = R.drawable.comments_ic_message_play;
            commentFeaturedIcon = R.drawable.comments_ic_comment_featured;
            textTertiaryColor = R.color.comments_emui_color_text_tertiary;
            commenterTagBgColor = R.color.comments_card_commenter_tag_bg_color;
            unfoldTextColor = R.color.comments_color_text_unfold;
            viewAllReplyBtnBg = R.drawable.comments_view_all_reply_btn_bg;
            commenterTagBg = R.drawable.comments_card_commenter_tag_bg;
            dividerColor = R.color.comments_hwdivider_horizontal_color_emui;
            newsCardBg = R.drawable.comments_message_detail_news_card_bg;
        } else {
            textSecondaryColor = 0;
            messagePlayIcon = 0;
            viewAllReplyBtnBg = 0;
            dividerColor = 0;
            newsCardBg = 0;
            unfoldTextColor = 0;
            commentFeaturedIcon = 0;
            textTertiaryColor = 0;
            commenterTagBgColor = 0;
            commenterTagBg = 0;
        }

        // 0x108 is all | needMarginBottom.
        long marginFlags = dirtyFlags & 0x108L;
        float likeDescAlpha = 0.0F;
        float marginBottom;
        if (marginFlags != 0L) {
            // A null needMarginBottom unboxes to false, which gives a margin of 0.
            boolean needMarginBottomUnboxed = ViewDataBinding.safeUnbox(needMarginBottom);
            if (marginFlags != 0L) {
                dirtyFlags |= needMarginBottomUnboxed ? 67108864L : 33554432L;
            }
            if (needMarginBottomUnboxed) {
                // When the flag is true, the margin is the 16 dp dimension converted to pixels
                // through the divider's resources.
                marginBottom = complaintItemDivider.getResources().getDimension(R.dimen.comments_cs_16_dp);
            } else {
                marginBottom = 0.0F;
            }
        } else {
            marginBottom = 0.0F;
        }

        boolean isVideo;
        String image;
        boolean hasImage;
        String title;
        // 0x132 is all | uiChangeViewModel | messageDetailInfoVo | night mode; the image is needed
        // for the news-card load, whose shadow drawable depends on night mode.
        if ((dirtyFlags & 0x132L) != 0L) {
            InfoFlowDoc infoFlowDoc;
            if (messageDetailInfoVo != null) {
                infoFlowDoc = messageDetailInfoVo.getInfoFlowDoc();
            } else {
                infoFlowDoc = null;
            }
            // The title and video flag change only with the article itself, so they use 0x110 (all
            // | messageDetailInfoVo).
            long titleFlags = dirtyFlags & 0x110L;
            if (titleFlags != 0L) {
                if (infoFlowDoc != null) {
                    title = infoFlowDoc.getTitle();
                    isVideo = infoFlowDoc.isVideo();
                } else {
                    isVideo = false;
                    title = null;
                }
                if (titleFlags != 0L) {
                    dirtyFlags |= isVideo ? 1048576L : 524288L;
                }
            } else {
                isVideo = false;
                title = null;
            }
            if (infoFlowDoc != null) {
                image = infoFlowDoc.getImage();
            } else {
                image = null;
            }
            // Example: a non-empty image with isVideo true gives hasImage true, so the card stays
            // visible and the play icon shows; an empty image hides both the card and the icon.
            if ((dirtyFlags & 0x110L) != 0L) {
                hasImage = !StringUtils.isEmpty(image);
            } else {
                hasImage = false;
            }
        } else {
            hasImage = false;
            isVideo = false;
            title = null;
            image = null;
        }

        boolean isNightModeUnboxed;
        float boundView18TextSize;
        float boundView14TextSize;
        float newsTitleTextSize;
        float unfoldTextSize;
        float commentsTextSize;
        float postTimeAndLocationTextSize;
        float complaintTextSize;
        float commenterTagTextSize;
        float likeDescTextSize;
        float commenterNameTextSize;
        Boolean isNightMode;
        // 0x173 covers every bit that needs the UI-change view model: font scale, night mode, and
        // the variables whose styling depends on night mode.
        if ((dirtyFlags & 0x173L) != 0L) {
            // 0x121 is all | uiChangeViewModel | font scale.
            if ((dirtyFlags & 0x121L) != 0L) {
                LiveData fontSizeScaleFactor;
                if (uiChangeViewModel != null) {
                    fontSizeScaleFactor = uiChangeViewModel.fontSizeScaleFactor;
                } else {
                    fontSizeScaleFactor = null;
                }
                // Registering under local id 0 moves the observer to the current LiveData, or
                // drops it when that LiveData is null, so later scale changes arrive through
                // onFieldChange as bit 0x1.
                updateLiveDataRegistration(0, fontSizeScaleFactor);
                // A null LiveData or a null value unboxes to 0, which makes every size below 0.
                float scaleFactor = ViewDataBinding.safeUnbox(fontSizeScaleFactor != null
                        ? (Float) fontSizeScaleFactor.getValue() : null);
                // Each size is a resource dimension in pixels times the scale; for example, a 16
                // px body2 dimension with a 1.25 factor gives 20 px.
                commenterNameTextSize = this.commenterName.getResources().getDimension(R.dimen.emui_text_size_body2) * scaleFactor;
                commenterTagTextSize = commenterTag.getResources().getDimension(R.dimen.emui_text_size_caption1) * scaleFactor;
                boundView18TextSize = mboundView18.getResources().getDimension(R.dimen.emui_text_size_body3) * scaleFactor;
                newsTitleTextSize = mboundView20.getResources().getDimension(R.dimen.emui_text_size_body2) * scaleFactor;
                unfoldTextSize = mboundView10.getResources().getDimension(R.dimen.emui_text_size_body2) * scaleFactor;
                boundView14TextSize = mboundView14.getResources().getDimension(R.dimen.emui_text_size_body3) * scaleFactor;
                postTimeAndLocationTextSize = commentsPostTimeAndLocation.getResources().getDimension(R.dimen.emui_text_size_body3) * scaleFactor;
                complaintTextSize = commentsCardBtnComplaint.getResources().getDimension(R.dimen.emui_text_size_body3) * scaleFactor;
                likeDescTextSize = commenterLikeDesc.getResources().getDimension(R.dimen.emui_text_size_body3) * scaleFactor;
                commentsTextSize = commentsText.getResources().getDimension(R.dimen.emui_text_size_body1) * scaleFactor;
            } else {
                complaintTextSize = 0.0F;
                commentsTextSize = 0.0F;
                boundView18TextSize = 0.0F;
                boundView14TextSize = 0.0F;
                commenterNameTextSize = 0.0F;
                commenterTagTextSize = 0.0F;
                newsTitleTextSize = 0.0F;
                unfoldTextSize = 0.0F;
                postTimeAndLocationTextSize = 0.0F;
                likeDescTextSize = 0.0F;
            }
            // 0x172 adds commentInfo and messageDetailInfoVo to the night-mode bits, because the
            // comment text and the news-card shadow both depend on night mode.
            if ((dirtyFlags & 0x172L) != 0L) {
                LiveData isNightModeData;
                if (uiChangeViewModel != null) {
                    isNightModeData = uiChangeViewModel.isNightMode;
                } else {
                    isNightModeData = null;
                }
                // Local id 1 is the night-mode observer; a change sets 0x2 through onFieldChange.
                updateLiveDataRegistration(1, isNightModeData);
                if (isNightModeData != null) {
                    isNightMode = (Boolean) isNightModeData.getValue();
                } else {
                    isNightMode = null;
                }
                // A null value counts as day mode.
                isNightModeUnboxed = ViewDataBinding.safeUnbox(isNightMode);
                if ((dirtyFlags & 0x132L) != 0L) {
                    // Marker bits set here: 0x400 selects the night news-card shadow and 0x200 the
                    // day one.
                    dirtyFlags |= isNightModeUnboxed ? 1024L : 512L;
                }
                // 0x4000 selects the night avatar placeholder and 0x2000 the day one.
                if ((dirtyFlags & 0x162L) != 0L) {
                    if (isNightModeUnboxed) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
            } else {
                isNightMode = null;
                isNightModeUnboxed = false;
            }
        } else {
            commenterTagTextSize = 0.0F;
            complaintTextSize = 0.0F;
            commentsTextSize = 0.0F;
            likeDescTextSize = 0.0F;
            postTimeAndLocationTextSize = 0.0F;
            commenterNameTextSize = 0.0F;
            newsTitleTextSize = 0.0F;
            boundView18TextSize = 0.0F;
            boundView14TextSize = 0.0F;
            unfoldTextSize = 0.0F;
            isNightMode = null;
            isNightModeUnboxed = false;
        }

        boolean originalComment;
        boolean hasLikes;
        boolean select;
        boolean hasLikeThisComment;
        boolean excellentComment;
        boolean originalPoster;
        String validName;
        int commentLikeCount;
        String unfoldText;
        String avatar;
        boolean playLikeAnimation;
        boolean showLikeCount;
        String formattedLikeCount;
        String talkbackTimeAndLocation;
        String displayTimeAndLocation;
        boolean showReply;
        CharSequence commentText;
        // 0x1e2 is all | viewModel | commentInfo | uiChangeViewModel | night mode, the union of
        // the content, style and animation masks below.
        if ((dirtyFlags & 0x1e2L) != 0L) {
            // 0x140 is all | commentInfo, for fields that change only with the comment itself.
            long commentInfoFlags = dirtyFlags & 0x140L;
            if (commentInfoFlags != 0L) {
                String name;
                boolean expand;
                long commentTimeStamp;
                String postLocation;
                if (commentInfo != null) {
                    originalComment = commentInfo.isOriginalComment();
                    originalPoster = commentInfo.isOriginalPoster();
                    name = commentInfo.getCommenterName();
                    commentLikeCount = commentInfo.getCommentLikeCount();
                    postLocation = commentInfo.getPostLocation();
                    expand = commentInfo.isExpand();
                    commentTimeStamp = commentInfo.getCommentTimeStamp();
                    excellentComment = commentInfo.isExcellentComment();
                } else {
                    // With no comment, every flag is false and the counts are 0, so the name, like
                    // count and action rows fall back to their empty state.
                    commentLikeCount = 0;
                    commentTimeStamp = 0L;
                    postLocation = null;
                    originalComment = false;
                    originalPoster = false;
                    name = null;
                    expand = false;
                    excellentComment = false;
                }
                if (commentInfoFlags != 0L) {
                    dirtyFlags |= expand ? 65536L : 32768L;
                }
                validName = CardStyleUtil.getValidName(name);
                // hasLikes and showLikeCount are the same test; a count of 0 hides the like-count
                // label and switches the like button's description to the plain like string.
                hasLikes = commentLikeCount > 0;
                formattedLikeCount = CommentUtil.formatLikesCount(getRoot().getContext(), commentLikeCount);
                // Example: expand true puts the collapse string on mboundView10; false puts the
                // unfold string there.
                if (expand) {
                    unfoldText = mboundView10.getResources().getString(R.string.comments_card_collapse);
                } else {
                    unfoldText = mboundView10.getResources().getString(R.string.comments_card_unfold);
                }
                // Two forms are built from the same timestamp and location: one is shown as text
                // and the other is used as the accessibility description.
                talkbackTimeAndLocation = CardStyleUtil.getTalkbackTimeAndLocation(commentsPostTimeAndLocation,
                        commentTimeStamp, postLocation);
                displayTimeAndLocation = CardStyleUtil.getDisplayTimeAndLocation(commentsPostTimeAndLocation,
                        commentTimeStamp, postLocation);
                // Original comments set 0x1000000 and 0x10000000, which the delete and complaint
                // step below tests; replies set the other pair.
                if ((dirtyFlags & 0x140L) != 0L) {
                    if (originalComment) {
                        dirtyFlags = dirtyFlags | 0x1000000L | 0x10000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x800000L | 0x8000000L;
                    }
                }
                if ((dirtyFlags & 0x140L) != 0L) {
                    // 0x40000000 later selects the plural like-count description; 0x20000000 marks
                    // the zero-like case.
                    if (hasLikes) {
                        dirtyFlags |= 0x40000000L;
                    } else {
                        dirtyFlags |= 0x20000000L;
                    }
                }
                // The reply row is shown for replies and hidden for the original comment.
                showReply = !originalComment;
                showLikeCount = commentLikeCount > 0;
            } else {
                displayTimeAndLocation = null;
                talkbackTimeAndLocation = null;
                excellentComment = false;
                showReply = false;
                showLikeCount = false;
                originalComment = false;
                originalPoster = false;
                validName = null;
                hasLikes = false;
                formattedLikeCount = null;
                commentLikeCount = 0;
                unfoldText = null;
            }
            // 0x162 = all | commentInfo | uiChangeViewModel | night mode, because the avatar
            // placeholder, like icon, text background and styled text depend on the comment or on
            // night mode.
            long commentStyleFlags = dirtyFlags & 0x162L;
            if (commentStyleFlags != 0L) {
                if (commentInfo != null) {
                    hasLikeThisComment = commentInfo.isHasLikeThisComment();
                    avatar = commentInfo.getAvatar();
                    select = commentInfo.isSelect();
                } else {
                    hasLikeThisComment = false;
                    avatar = null;
                    select = false;
                }
                if (commentStyleFlags != 0L) {
                    // 0x400000 selects the selected-text background and 0x200000 the transparent
                    // one.
                    if (select) {
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }
                // The comment text is rebuilt with the night-mode value, so toggling night mode
                // re-renders it.
                commentText = CardStyleUtil.getCommentText(commentsText, commentInfo, isNightMode);
                if ((dirtyFlags & 0x162L) != 0L) {
                    // 0x1000 selects the liked icon and 0x800 the normal icon.
                    if (hasLikeThisComment) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                if ((dirtyFlags & 0x140L) != 0L) {
                    dirtyFlags |= hasLikeThisComment ? 262144L : 131072L;
                }
                // Alpha is set and applied only under 0x140, so the initial 0.0 never reaches the
                // view; a liked comment shows its count at 0.8, otherwise at 1.0.
                if ((dirtyFlags & 0x140L) != 0L) {
                    if (hasLikeThisComment) {
                        likeDescAlpha = 0.8F;
                    } else {
                        likeDescAlpha = 1.0F;
                    }
                }
            } else {
                commentText = null;
                hasLikeThisComment = false;
                avatar = null;
                select = false;
            }
            // Read only when the animation mask is dirty and a comment is present; otherwise false
            // is passed to the like animation.
            if ((dirtyFlags & 0x1c0L) != 0L && commentInfo != null) {
                playLikeAnimation = commentInfo.isPlayLikeAnimation();
            } else {
                playLikeAnimation = false;
            }
        } else {
            likeDescAlpha = 0.0F;
            validName = null;
            displayTimeAndLocation = null;
            showLikeCount = false;
            originalPoster = false;
            talkbackTimeAndLocation = null;
            formattedLikeCount = null;
            showReply = false;
            commentLikeCount = 0;
            originalComment = false;
            hasLikes = false;
            hasLikeThisComment = false;
            select = false;
            commentText = null;
            excellentComment = false;
            unfoldText = null;
            avatar = null;
            playLikeAnimation = false;
        }

        // 0x1c0 is all | viewModel | commentInfo, because the animations need both the listener
        // and the comment.
        long animationFlags = dirtyFlags & 0x1c0L;
        CommentsLikeAnimationEndCallback likeAnimationCallback;
        PublishAnimData publishAnimData;
        if (animationFlags != 0L && viewModel != null) {
            publishAnimData = viewModel.getPublishAnimData();
            // The callback is requested for the current comment, so each new comment gets its own
            // callback.
            likeAnimationCallback = viewModel.getCommentsLikeAnimationCallback(commentInfo);
        } else {
            publishAnimData = null;
            likeAnimationCallback = null;
        }

        boolean showComplaint;
        boolean showDelete;
        // 0x11000000 is set only for original comments (by the step above), so isMyComment is read
        // only then.
        if ((dirtyFlags & 0x11000000L) != 0L) {
            // Example: an original comment with isMyComment true gives showDelete true and
            // showComplaint false; with isMyComment false it gives false and true.
            showDelete = commentInfo != null && commentInfo.isMyComment();
            if ((dirtyFlags & 0x10000000L) != 0L) {
                showComplaint = !showDelete;
            } else {
                showComplaint = false;
            }
        } else {
            showDelete = false;
            showComplaint = false;
        }
        String likeContentDescription;
        // Example: with 3 likes, the description is the comments_like_count plural chosen for 3
        // and formatted with 3.
        if ((dirtyFlags & 0x40000000L) != 0L) {
            likeContentDescription = commenterLike.getResources()
                    .getQuantityString(R.plurals.comments_like_count, commentLikeCount,
                    Integer.valueOf(commentLikeCount));
        } else {
            likeContentDescription = null;
        }

        // Each candidate resource is non-zero only if its marker bit was set above; the ternaries
        // further down then choose between each day/night or on/off pair.
        int textSelectBg = (dirtyFlags & 0x400000L) != 0L ? R.drawable.comments_text_select : 0;
        int nightAvatar = (dirtyFlags & 0x4000L) != 0L ? R.drawable.comments_avatar_night : 0;
        long docFlags = dirtyFlags & 0x110L;
        boolean showVideoIcon = docFlags != 0L && isVideo && hasImage;
        int dayAvatar = (dirtyFlags & 0x2000L) != 0L ? R.drawable.comments_avatar : 0;
        int newsCardShadow;
        if ((dirtyFlags & 0x200L) != 0L) {
            newsCardShadow = R.drawable.comments_news_card_shadow_nomal;
        } else {
            newsCardShadow = 0;
        }
        int likeActivedIcon = (dirtyFlags & 0x1000L) != 0L ? R.drawable.comments_ic_comment_like_actived : 0;
        int transparentBg = (dirtyFlags & 0x200000L) != 0L ? R.color.comments_transparent : 0;
        int nightNewsCardShadow = (dirtyFlags & 0x400L) != 0L ? R.drawable.comments_news_card_shadow_nomal_night : 0;
        int likeIcon = (dirtyFlags & 0x800L) != 0L ? R.drawable.comments_ic_comment_like : 0;
        long newsCardFlags = dirtyFlags & 0x132L;
        // Starts from the day shadow and swaps in the night shadow when night mode is on; outside
        // 0x132 the id is 0 and is not used.
        if (newsCardFlags != 0L) {
            if (isNightModeUnboxed) {
                newsCardShadow = nightNewsCardShadow;
            }
        } else {
            newsCardShadow = 0;
        }
        long commentViewFlags = dirtyFlags & 0x162L;
        int avatarPlaceholder;
        int likeIconRes;
        int commentsTextBg;
        // Example: night mode on, a liked comment and no selection give the night avatar
        // placeholder, the liked icon and the transparent text background.
        if (commentViewFlags != 0L) {
            avatarPlaceholder = isNightModeUnboxed ? nightAvatar : dayAvatar;
            likeIconRes = hasLikeThisComment ? likeActivedIcon : likeIcon;
            commentsTextBg = select ? textSelectBg : transparentBg;
        } else {
            commentsTextBg = 0;
            avatarPlaceholder = 0;
            likeIconRes = 0;
        }
        long commentContentFlags = dirtyFlags & 0x140L;
        if (commentContentFlags != 0L) {
            // delete and complaint actions only apply to original comments
            if (!originalComment) {
                showDelete = false;
            }
            if (!originalComment) {
                showComplaint = false;
            }
            // With no likes, the like button is described by the plain like string instead of a
            // count.
            if (!hasLikes) {
                likeContentDescription = commenterLike.getResources().getString(R.string.comments_card_like);
            }
        } else {
            likeContentDescription = null;
            showComplaint = false;
            showDelete = false;
        }

        // 0x110: article card visibility, title and play icon.
        if (docFlags != 0L) {
            CommonBindingAdapters.setGoneUnless(commentNewsCard, hasImage);
            TextViewBindingAdapter.setText(mboundView20, title);
            CommonBindingAdapters.setGoneUnless(mboundView22, showVideoIcon);
        }
        if (newsCardFlags != 0L) {
            // Loads the article image into the card with the day or night shadow drawable chosen
            // above.
            CommentsBindingAdapters.loadImage(commentNewsCard, image, newsCardShadow, newsCardShadow, false, 8);
        }
        // Styling for night mode: each call pairs a view with the resource ids picked under 0x122
        // and the current night-mode value.
        if ((dirtyFlags & 0x122L) != 0L) {
            NightModeBindingAdapters.setViewNightMode(commentNewsCard, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, isNightMode, null);
            NightModeBindingAdapters.setViewNightMode(commenterLikeDesc, textSecondaryColor, 0, 0, 0, 0,
                    0, 0, 0, 0, 0, isNightMode, null);
            NightModeBindingAdapters.setViewNightMode(this.commenterName, textPrimaryColor, 0, 0, 0, 0, 0, 0,
                    0, 0, 0, isNightMode, null);
            NightModeBindingAdapters.setViewNightMode(commenterPortrait, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, isNightMode, null);
            NightModeBindingAdapters.setViewNightMode(commenterTag, commenterTagBgColor, 0, 0, 0,
                    commenterTagBg, 0, 0, 0, 0, 0, isNightMode, null);
            NightModeBindingAdapters.setViewNightMode(commentsCardBtnComplaint, textPrimaryColor, 0, 0,
                    0, viewAllReplyBtnBg, 0, 0, 0, 0, 0, isNightMode, null);
            NightModeBindingAdapters.setViewNightMode(commentsPostTimeAndLocation, textTertiaryColor, 0,
                    0, 0, 0, 0, 0, 0, 0, 0, isNightMode, null);
            NightModeBindingAdapters.setViewNightMode(complaintItemDivider, 0, 0, 0, 0,
                    dividerColor, 0, 0, 0, 0, 0, isNightMode, null);
            NightModeBindingAdapters.setViewNightMode(mboundView10, unfoldTextColor, 0, 0, 0,
                    viewAllReplyBtnBg, 0, 0, 0, 0, 0, isNightMode, null);
            NightModeBindingAdapters.setViewNightMode(mboundView14, textPrimaryColor, 0, 0, 0,
                    viewAllReplyBtnBg, 0, 0, 0, 0, 0, isNightMode, null);
            NightModeBindingAdapters.setViewNightMode(mboundView18, textPrimaryColor, 0, 0, 0,
                    viewAllReplyBtnBg, 0, 0, 0, 0, 0, isNightMode, null);
            NightModeBindingAdapters.setViewNightMode(mboundView19, 0, 0, 0, 0, newsCardBg, 0,
                    0, 0, 0, 0, isNightMode, null);
            NightModeBindingAdapters.setViewNightMode(mboundView20, textPrimaryColor, 0, 0, 0, 0, 0, 0,
                    0, 0, 0, isNightMode, null);
            NightModeBindingAdapters.setViewNightMode(mboundView22, 0, 0, 0, 0, 0, messagePlayIcon, 0, 0, 0, 0,
                    isNightMode, null);
            NightModeBindingAdapters.setViewNightMode(mboundView4, 0, 0, 0, 0, 0, commentFeaturedIcon, 0, 0, 0,
                    0, isNightMode, null);
        }
        // Runs only when invalidateAll has set 0x100, as the constructor does; click listeners,
        // long-click settings and accessibility roles are set here and nowhere else.
        if ((dirtyFlags & 0x100L) != 0L) {
            AccessibilityBindingAdapters.setAccessibilityClassName(commenterLike, AccessibilityClassName.buttonClass());
            CommentsBindingAdapters.setLongClickable(commenterLike, false);
            // The trailing numbers are passed to CommonBindingAdapters as they are; the like
            // button uses 1 and 350, while the other actions use 2 with their own values.
            CommonBindingAdapters.setOnClickListener(commenterLike, mCallback26, 1, 350L);
            AccessibilityBindingAdapters.setAccessibilityClickable(this.commenterName, Boolean.FALSE, 0);
            AccessibilityBindingAdapters.setAccessibilityClickable(commenterTag, Boolean.FALSE, 0);
            // Links the comment text to the toggle layout, whose clicks call expandChange through
            // id 4.
            WidgetBindingAdapters.setToggle(commentsText, expandToggleLayout, false, 5);
            CommentsBindingAdapters.setLongClickable(expandToggleLayout, false);
            CommonBindingAdapters.setOnClickListener(expandToggleLayout, mCallback29, 2, 300L);
            CommentsBindingAdapters.setLongClickable(mboundView13, false);
            CommonBindingAdapters.setOnClickListener(mboundView13, mCallback30, 2, 300L);
            CommentsBindingAdapters.setLongClickable(mboundView15, false);
            CommonBindingAdapters.setOnClickListener(mboundView15, mCallback31, 2, 500L);
            CommentsBindingAdapters.setLongClickable(mboundView17, false);
            CommonBindingAdapters.setOnClickListener(mboundView17, mCallback32, 2, 300L);
            CommonBindingAdapters.setOnClickListener(mboundView19, mCallback33, 2, 1000L);
            // mboundView8 gets both a long click (id 3, more-menu) and a click (id 2, reply).
            CommentsBindingAdapters.setLongClick(mboundView8, mCallback28);
            CommonBindingAdapters.setOnClickListener(mboundView8, mCallback27, 2, 300L);
        }
        // 0x140: everything that depends only on the comment, including which of the delete,
        // complaint and reply rows are visible.
        if (commentContentFlags != 0L) {
            AccessibilityBindingAdapters.setViewContentDescription(commenterLike, false, null, likeContentDescription, false,
                    false);
            TextViewBindingAdapter.setText(commenterLikeDesc, formattedLikeCount);
            CommonBindingAdapters.setGoneUnless(commenterLikeDesc, showLikeCount);
            CommentsBindingAdapters.setText(this.commenterName, validName);
            AccessibilityBindingAdapters.setViewContentDescription(this.commenterName, false, null, validName, false,
                    false);
            CommonBindingAdapters.setGoneUnless(commenterTag, originalPoster);
            TextViewBindingAdapter.setText(commentsPostTimeAndLocation, displayTimeAndLocation);
            AccessibilityBindingAdapters.setViewContentDescription(commentsPostTimeAndLocation, false, null,
                    talkbackTimeAndLocation, false, false);
            TextViewBindingAdapter.setText(mboundView10, unfoldText);
            CommonBindingAdapters.setGoneUnless(mboundView13, showDelete);
            CommonBindingAdapters.setGoneUnless(mboundView15, showComplaint);
            CommonBindingAdapters.setGoneUnless(mboundView17, showReply);
            CommonBindingAdapters.setGoneUnless(mboundView4, excellentComment);
            // setAlpha needs API 11, so older builds keep the default alpha.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                commenterLikeDesc.setAlpha(likeDescAlpha);
            }
        }
        // Applied in pixels under the same 0x121 mask that computed the sizes, so a change to the
        // comment alone leaves them as they are.
        if ((dirtyFlags & 0x121L) != 0L) {
            TextViewBindingAdapter.setTextSize(commenterLikeDesc, likeDescTextSize);
            TextViewBindingAdapter.setTextSize(this.commenterName, commenterNameTextSize);
            TextViewBindingAdapter.setTextSize(commenterTag, commenterTagTextSize);
            TextViewBindingAdapter.setTextSize(commentsCardBtnComplaint, complaintTextSize);
            TextViewBindingAdapter.setTextSize(commentsPostTimeAndLocation, postTimeAndLocationTextSize);
            TextViewBindingAdapter.setTextSize(commentsText, commentsTextSize);
            TextViewBindingAdapter.setTextSize(mboundView10, unfoldTextSize);
            TextViewBindingAdapter.setTextSize(mboundView14, boundView14TextSize);
            TextViewBindingAdapter.setTextSize(mboundView18, boundView18TextSize);
            TextViewBindingAdapter.setTextSize(mboundView20, newsTitleTextSize);
        }
        // 0x162: avatar, styled text and like icon, which depend on the comment and on night mode.
        if (commentViewFlags != 0L) {
            CommentsBindingAdapters.loadImage(commenterPortrait, avatar, avatarPlaceholder, avatarPlaceholder, true, 0);
            TextViewBindingAdapter.setText(commentsText, commentText);
            NightModeBindingAdapters.setViewNightMode(commentsText, textPrimaryColor, 0, 0, 0, commentsTextBg, 0,
                    0, 0, 0, 0, isNightMode, null);
            NightModeBindingAdapters.setViewNightMode(mboundView7, 0, 0, 0, 0, 0, likeIconRes, 0, 0, 0, 0, isNightMode, null);
            // setContentDescription needs API 4; both the text and its container read out the
            // comment text.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                commentsText.setContentDescription(commentText);
                mboundView8.setContentDescription(commentText);
            }
        }
        if ((dirtyFlags & 0x108L) != 0L) {
            CommonBindingAdapters.setLayoutMarginBottom(complaintItemDivider, marginBottom);
        }
        // Runs whenever the comment or the listener changes: it passes the publish data to the
        // root's animation adapter, and passes playLikeAnimation, the loaded like animation and
        // the listener's callback to the adapter for the like icon.
        if (animationFlags != 0L) {
            CommentsBindingAdapters.publishCommentAnim(mboundView0, publishAnimData, commentInfo);
            AnimatorBindingAdapters.doViewAnimation(mboundView7, playLikeAnimation,
                    AnimationUtils.loadAnimation(getRoot().getContext(), R.anim.comments_like_anim),
                    likeAnimationCallback);
        }
    }

    /**
     * Receives clicks from the eight callbacks; each case reads mCommentInfo and mViewModel when
     * the click happens, so it uses the latest variables even before a rebind, and it does nothing
     * when no listener is set.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg1) {
        switch (sourceId) {
            case 1: {
                CommentInfoVo commentInfo = mCommentInfo;
                CommentCardListener viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.clickToLike(commentInfo);
                }
                break;
            }
            case 2: {
                CommentInfoVo commentInfo = mCommentInfo;
                CommentCardListener viewModel = mViewModel;
                if (viewModel != null) {
                    // A tap on the comment text container (id 2) and a tap on the reply row (id 7)
                    // make the same call.
                    viewModel.clickToReply(commentInfo, "2");
                }
                break;
            }
            case 3: {
                CommentInfoVo commentInfo = mCommentInfo;
                CommentCardListener viewModel = mViewModel;
                if (viewModel != null) {
                    // Opens the more-menu anchored to the popup anchor view from slot 24, not to
                    // the view that was long-pressed.
                    viewModel.showMoreMenu(commentCardTextPopupmenuAnchor, commentInfo);
                }
                break;
            }
            case 4: {
                CommentInfoVo commentInfo = mCommentInfo;
                CommentCardListener viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.expandChange(commentInfo);
                }
                break;
            }
            case 5: {
                CommentInfoVo commentInfo = mCommentInfo;
                CommentCardListener viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.deleteComment(commentInfo);
                }
                break;
            }
            case 6: {
                CommentInfoVo commentInfo = mCommentInfo;
                CommentCardListener viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.complaintComment(commentInfo);
                }
                break;
            }
            case 7: {
                CommentInfoVo commentInfo = mCommentInfo;
                CommentCardListener viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.clickToReply(commentInfo, "2");
                }
                break;
            }
            case 8: {
                CommentCardListener viewModel = mViewModel;
                if (viewModel != null) {
                    // The only case that does not pass the comment: the article card opens the
                    // feed detail page.
                    viewModel.openFeedsDetailPage();
                }
                break;
            }
            // Ids outside 1 to 8 are ignored.
            default:
                break;
        }
    }

}
