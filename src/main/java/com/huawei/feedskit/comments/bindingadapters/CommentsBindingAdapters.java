/*
 * Data Binding adapters for the comments UI: static methods that the binding library calls when
 * layout attributes such as "disableAnimationType", "commentsImageUrl" or "replyItem" are bound.
 * They tune RecyclerView item animations, pass image loading to ImageLoaderUtils with a listener
 * that only logs, forward ad data and UI-change view models to views that implement CommentAds,
 * set up long-click handling, and build styled reply text through CardStyleUtil. The methods share
 * no state; each works only on the view and values passed in for that binding.
 */
package com.huawei.feedskit.comments.bindingadapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.huawei.feedskit.comments.Comments;
import com.huawei.feedskit.comments.R;
import com.huawei.feedskit.comments.api.CommentAds;
import com.huawei.feedskit.comments.repository.vo.CommentInfoVo;
import com.huawei.feedskit.comments.repository.vo.PublishAnimData;
import com.huawei.feedskit.comments.utils.CardStyleUtil;
import com.huawei.feedskit.comments.widgets.ReplyItemAnimator;
import com.huawei.feedskit.common.base.utils.ImageLoaderUtils;
import com.huawei.feedskit.data.model.CommentContent;
import com.huawei.feedskit.data.model.Reply;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.DensityUtil;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.log.Logger;

public class CommentsBindingAdapters {
    private static final String TAG = "CommentsBindingAdapters";

    /**
     * The type is a bit mask: 1 turns off change animations, 2 zeroes move, 4 zeroes add and 8
     * zeroes remove durations, while 15 (all four bits) removes the animator entirely. For
     * example, type 5 keeps a ReplyItemAnimator but turns off change animations and sets the add
     * duration to 0.
     */
    @BindingAdapter(value = "disableAnimationType")
    public static void disableAnimations(RecyclerView view, int type) {
        if (type == 15) {
            view.setItemAnimator(null);
        } else {
            RecyclerView.ItemAnimator itemAnimator = view.getItemAnimator();
            // A new ReplyItemAnimator is installed only when the current animator is of another
            // type, so repeated bindings keep the same instance and any settings made by earlier
            // bindings.
            if (!(itemAnimator instanceof ReplyItemAnimator)) {
                itemAnimator = new ReplyItemAnimator();
                view.setItemAnimator(itemAnimator);
            }
            // Type 0 sets no mask bits, so this is its only effect: zero change duration plus
            // reply-change mode on the ReplyItemAnimator.
            if (type == 0) {
                final ReplyItemAnimator replyItemAnimator = (ReplyItemAnimator) itemAnimator;
                itemAnimator.setChangeDuration(0);
                replyItemAnimator.setReplyChange(true);
            }
            // Bit 1 stops change animations outright, not just their duration.
            if ((type & 1) == 1) {
                ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
                itemAnimator.setChangeDuration(0);
            }
            if ((type & 4) == 4) {
                itemAnimator.setAddDuration(0);
            }
            if ((type & 2) == 2) {
                itemAnimator.setMoveDuration(0);
            }
            if ((type & 8) == 8) {
                itemAnimator.setRemoveDuration(0);
            }
        }
    }

    /**
     * Content is unsupported when the object is null or its text is null or empty; callers then
     * show an unknown-type marker instead of text.
     */
    private static boolean isUnsupportedContent(@Nullable CommentContent commentContent) {
        return commentContent == null || TextUtils.isEmpty(commentContent.getContent());
    }

    /**
     * With requireAll = false any attribute may be missing, so the ints default to 0 and isCircle
     * to false. cornerRadius is given in dp and converted to pixels. The smart-load flag is read
     * from the Comments singleton on every bind.
     */
    @BindingAdapter(value = {"commentsImageUrl", "placeHolder", "error", "circleCrop", "roundedCornerDp"}, requireAll = false)
    public static void loadImage(ImageView imgView, String imgUrl, int placeHolder, int error, boolean isCircle, int cornerRadius) {
        if (Logger.isDebuggable()) {
            Logger.d(TAG, "loadImage: circleCrop = " + isCircle);
        }
        RequestListener<Drawable> requestListener = new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException exception,
                                        Object model, Target<Drawable> target, boolean isFirstResource) {
                if (exception != null) {
                    String errorDetail = "Detail message is: " + exception.toString();
                    Logger.e(TAG, errorDetail);
                }
                // Returning false from both callbacks leaves Glide to finish the request normally;
                // the listener only logs.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                Logger.d(TAG, "Image source is ready.");
                return false;
            }
        };
        ImageLoaderUtils.loadImage(imgView, imgUrl, placeHolder, error,
                isCircle, DensityUtil.dp2px(cornerRadius), Comments.instance().isSmartImageLoadEnabled(),
                requestListener);
    }

    /**
     * The binding does nothing unless the view, the animation data and the comment are all
     * non-null; the animation itself is run by PublishAnimData.handleAnim.
     */
    @BindingAdapter(value = {"publishCommentAnim", "publishAnimVo"}, requireAll = false)
    public static void publishCommentAnim(@Nullable View view,
                                          @Nullable PublishAnimData animData, @Nullable CommentInfoVo vo) {
        if (animData == null || view == null || vo == null) {
            return;
        }
        animData.handleAnim(view, vo);
    }

    @BindingAdapter(value = {"commentId", "infoFlowRecord", "pos", "commentAdClickCallback"}, requireAll = false)
    public static void setAdCard(ViewGroup viewGroup, String commentId, InfoFlowRecord adInfoFlowRecord, int position,
                                 CommentAds.CommentAdClickCallback adClickCallback) {
        // A null record leaves the view untouched, and only views that implement CommentAds
        // receive the new data.
        if (adInfoFlowRecord == null) {
            return;
        }
        if (viewGroup instanceof CommentAds) {
            final CommentAds commentAds = (CommentAds) viewGroup;
            commentAds.onDataChanged(commentId, adInfoFlowRecord, position, adClickCallback);
        }
    }

    /**
     * The bound click listener doubles as the long-click handler; returning true consumes the long
     * press. A null listener leaves the current long-click setup as it is.
     */
    @BindingAdapter(value = {"longClick"})
    public static void setLongClick(View itemView, View.OnClickListener longClick) {
        if (longClick == null) {
            return;
        }
        itemView.setLongClickable(true);
        itemView.setOnLongClickListener(view -> {
            longClick.onClick(view);
            return true;
        });
    }

    /**
     * When false, a listener that returns true is installed so long presses are consumed with no
     * effect; when true, any existing long-click listener is kept.
     */
    @BindingAdapter(value = {"longClickable"})
    public static void setLongClickable(View itemView, boolean longClickable) {
        itemView.setLongClickable(longClickable);
        if (!longClickable) {
            itemView.setOnLongClickListener(view -> true);
        }
    }

    /**
     * Ensure the minimum width of one view depends on its parent view: half of the parent's width,
     * applied once before the next draw.
     */
    @BindingAdapter(value = {"setMinWidthDependParent"})
    public static void setMinWidthDependParent(final View view, boolean needSet) {
        // The parent's width is read in onPreDraw, once layout has run, and the listener removes
        // itself on the first call, so the minimum is set only once; a 1080 px parent gives a 540
        // px minimum. With no parent nothing is set, but the listener is still removed.
        if (needSet) {
            view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    ViewGroup viewParent = (ViewGroup) view.getParent();
                    if (viewParent != null) {
                        view.setMinimumWidth(viewParent.getWidth() / 2);
                    }
                    view.getViewTreeObserver().removeOnPreDrawListener(this);
                    return true;
                }
            });
        }
    }

    /**
     * Builds the reply line as spans: nickname first, then content by case. A reply type other
     * than "2" shows nickname plus content. For type "2", a mentioned status of "2" shows content
     * then "//@" and the deleted label; unsupported mentioned content shows only the unknown
     * marker; otherwise it shows content, "//@" with the mentioned nickname, and the mentioned
     * content. Each case sets the text and returns.
     */
    @BindingAdapter(value = {"replyItem", "nightMode"}, requireAll = false)
    public static void setReplyItemText(TextView textView, Reply reply, boolean isNightMode) {
        if (Logger.isDebuggable()) {
            Logger.d(TAG, "setReplyItemText, reply:" + reply + ", isNightMode:" + isNightMode);
        }
        if (textView == null || reply == null) {
            return;
        }

        Context context = textView.getContext();
        int color = R.color.comments_emui_color_text_primary;
        int accentColor = R.color.comments_emui_color_text_tertiary;
        // Night mode swaps both the primary and the tertiary color; the tertiary one is used only
        // for the mentioned nickname.
        if (isNightMode) {
            color = R.color.comments_emui_color_text_primary_night;
            accentColor = R.color.comments_emui_color_text_tertiary_night;
        }
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();

        String replyNickName = CardStyleUtil.getValidName(reply.getReplyNickName());
        CardStyleUtil.appendTextWithSpan(stringBuilder, replyNickName, context, color, R.string.emui_text_font_family_medium);

        // This check comes before the reply-type check, so unsupported content shows a colon and
        // the unknown marker whatever the type.
        if (isUnsupportedContent(reply.getReplyContent())) {
            CardStyleUtil.appendTextWithSpan(stringBuilder, CardStyleUtil.getColon(), context, color, R.string.emui_text_font_family_regular);
            CardStyleUtil.appendUnknownType(stringBuilder, context, isNightMode);
            textView.setText(stringBuilder);
            return;
        }

        if (!StringUtils.equals(reply.getReplyType(), "2")) {
            CardStyleUtil.appendContentText(stringBuilder, context, reply.getReplyContent(), isNightMode, true);
            textView.setText(stringBuilder);
            return;
        }

        // In this case the mentioned nickname is replaced by the localized deleted label and the
        // mentioned content is not appended.
        if ("2".equals(reply.getMentionedReplyStatus())) {
            CardStyleUtil.appendContentText(stringBuilder, context, reply.getReplyContent(), isNightMode, true);
            CardStyleUtil.appendTextWithSpan(stringBuilder, "//", context, color, R.string.emui_text_font_family_regular);
            String mentionedReplyNickName = "@" + ResUtils.getString(context, R.string.comments_deleted);
            CardStyleUtil.appendTextWithSpan(stringBuilder, mentionedReplyNickName, context,
                    accentColor, R.string.emui_text_font_family_medium);
            textView.setText(stringBuilder);
            return;
        }

        // When the mentioned content is unsupported, the reply's own content is left out too and
        // only the unknown marker follows the nickname.
        if (isUnsupportedContent(reply.getMentionedReplyContent())) {
            CardStyleUtil.appendTextWithSpan(stringBuilder, CardStyleUtil.getColon(), context, color, R.string.emui_text_font_family_regular);
            CardStyleUtil.appendUnknownType(stringBuilder, context, isNightMode);
            textView.setText(stringBuilder);
            return;
        }

        CardStyleUtil.appendContentText(stringBuilder, context, reply.getReplyContent(), isNightMode, true);

        String mentionedReplyNickName = "@" + CardStyleUtil.getValidName(reply.getMentionedReplyNickName());
        CardStyleUtil.appendTextWithSpan(stringBuilder, "//", context, color, R.string.emui_text_font_family_regular);
        CardStyleUtil.appendTextWithSpan(stringBuilder, mentionedReplyNickName, context, accentColor, R.string.emui_text_font_family_medium);
        // the content is by default, no need to add medium style.
        CardStyleUtil.appendContentText(stringBuilder, context, reply.getMentionedReplyContent(), isNightMode, true);
        textView.setText(stringBuilder);
    }

    @SuppressLint("RestrictedApi")
    @BindingAdapter(value = {"textRequestLayout"})
    public static void setText(TextView view, CharSequence text) {
        // Uses the stock binding text setter, then forces a new layout pass so the view is
        // measured again for the new text; the lint suppression covers the restricted adapter
        // class.
        TextViewBindingAdapter.setText(view, text);
        view.requestLayout();
    }

    /**
     * Overload for the "uiChangeViewModel" attribute; only views implementing CommentAds get the
     * view model.
     */
    @BindingAdapter(value = {"uiChangeViewModel"}, requireAll = false)
    public static void setAdCard(ViewGroup viewGroup, UiChangeViewModel viewModel) {
        if (viewGroup instanceof CommentAds) {
            final CommentAds commentAds = (CommentAds) viewGroup;
            commentAds.onUiChanged(viewModel);
        }
    }
}
