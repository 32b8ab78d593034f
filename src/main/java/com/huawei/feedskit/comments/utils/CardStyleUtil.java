/*
 * Builds styled comment text for comment cards. getCommentText creates a SpannableStringBuilder,
 * and appendCommentText picks a layout from the reply type and the state of the mentioned reply.
 * Each piece is added through appendTextWithSpan, which colours and sets the font only on the
 * newly appended range. Day and night colours are chosen per call from the isNightMode flag. The
 * time and location helpers build visible and talkback strings from CommentUtil.formatDisplayTime,
 * ordered for RTL or LTR layouts.
 */
package com.huawei.feedskit.comments.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.comments.R;
import com.huawei.feedskit.comments.repository.vo.CommentInfoVo;
import com.huawei.feedskit.data.model.CommentContent;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.framework.utils.RtlUtils;

import java.util.Locale;

public class CardStyleUtil {
    @NonNull
    public static final String AT = "@";

    @NonNull
    public static final String COLON_EN = ": ";

    @NonNull
    public static final String COLON_ZH = "：";

    @NonNull
    public static final String LANG_ZH = "ZH";

    /**
     * Content separation identifier.
     */
    @NonNull
    public static final String SLASH = "//";

    /**
     * Shown in place of an empty nickname by getValidName.
     */
    @NonNull
    public static final String UNKNOWN_NAME = "***";

    private static final String TAG = "CardStyleUtil";

    /**
     * Chooses one of four layouts. An empty comment gives the unknown-type text alone. A reply
     * type other than "2" gives the plain content. Reply type "2" with mentioned status "2" gives
     * the content, "//" and "@" plus the deleted label. Otherwise it gives the content, "//", "@"
     * with the nickname, then a colon and the mentioned text. Example for the last case: "Nice",
     * an empty nickname and "Hello" in an English locale give "Nice//@***: Hello".
     */
    private static void appendCommentText(@NonNull SpannableStringBuilder commentText, @NonNull CommentInfoVo commentInfoVo,
        @NonNull Context context, boolean isNightMode) {
        int contentColor = R.color.comments_emui_color_text_primary;
        int replyColor = R.color.comments_emui_color_text_tertiary;
        if (isNightMode) {
            contentColor = R.color.comments_emui_color_text_primary_night;
            replyColor = R.color.comments_emui_color_text_tertiary_night;
        }
        // Unknown type is handled uniformly.
        String commentContent = commentInfoVo.getCommentText();
        // Checked before the reply type, so an empty comment never shows any mentioned-reply part.
        if (TextUtils.isEmpty(commentContent)) {
            appendUnknownType(commentText, context, isNightMode);
            return;
        }
        if (!StringUtils.equals(commentInfoVo.getReplyType(), "2")) {
            appendContentText(commentText, context, commentContent, isNightMode, false);
            return;
        }
        if ("2".equals(commentInfoVo.getMentionedReplyStatus())) {
            appendContentText(commentText, context, commentContent, isNightMode, false);
            appendTextWithSpan(commentText, SLASH, context, contentColor, R.string.emui_text_font_family_regular);
            appendTextWithSpan(commentText, AT + ResUtils.getString(context, R.string.comments_deleted), context, replyColor,
                R.string.emui_text_font_family_medium);
            return;
        }
        String mentionedContent = commentInfoVo.getMentionedReplyContent();
        // A reply whose mentioned content is empty is shown only as the unknown-type text, and its
        // own content is dropped as well.
        if (TextUtils.isEmpty(mentionedContent)) {
            appendUnknownType(commentText, context, isNightMode);
            return;
        }
        appendContentText(commentText, context, commentContent, isNightMode, false);
        String mentionedUserName = getValidName(commentInfoVo.getMentionedReplyNickName());
        // The separator uses the primary colour and the regular font, while the "@name" part uses
        // the tertiary colour and the medium font.
        appendTextWithSpan(commentText, SLASH, context, contentColor, R.string.emui_text_font_family_regular);
        appendTextWithSpan(commentText, AT + mentionedUserName, context, replyColor, R.string.emui_text_font_family_medium);
        appendContentText(commentText, context, mentionedContent, isNightMode, true);
    }

    private static void appendContentText(@Nullable SpannableStringBuilder commentText, @Nullable Context context,
        @Nullable String content, boolean isNightMode, boolean isReplyContent) {
        if (commentText == null || context == null) {
            return;
        }
        int contentColor = R.color.comments_emui_color_text_primary;
        if (isNightMode) {
            contentColor = R.color.comments_emui_color_text_primary_night;
        }
        if (TextUtils.isEmpty(content)) {
            appendUnknownType(commentText, context, isNightMode);
            return;
        }
        // Reply content is prefixed with the locale colon. For example, "Hello" becomes "：Hello"
        // for Chinese and ": Hello" otherwise.
        String replyContent = isReplyContent ? getColon() + content : content;
        appendTextWithSpan(commentText, replyContent, context, contentColor, R.string.emui_text_font_family_regular);
    }

    /**
     * append comment text
     *
     * @param builder    comment content builder
     * @param text       comment text
     * @param context    context
     * @param colorId    color resource id
     * @param fontFamily font resource id
     */
    public static void appendTextWithSpan(@Nullable SpannableStringBuilder builder, @Nullable String text,
        @Nullable Context context, int colorId, int fontFamily) {
        // Empty text adds nothing, so no zero-length span is created.
        if (builder == null || context == null || TextUtils.isEmpty(text)) {
            return;
        }
        // Spans cover only [start, end) of the new text. With "Nice" already present, appending
        // "//" styles positions 4 to 6. SPAN_EXCLUSIVE_EXCLUSIVE keeps later appends from taking
        // on this colour or font.
        int start = builder.length();
        builder.append(text);
        int end = builder.length();
        builder.setSpan(new ForegroundColorSpan(ResUtils.getColor(context, colorId)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The font family is read as a string resource and handed to TypefaceSpan by name.
        builder.setSpan(new TypefaceSpan(ResUtils.getString(context, fontFamily)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Add text whose type is unknown or illegal.
     *
     * @param commentText comment text
     * @param context     activity context
     * @param isNightMode night mode
     */
    public static void appendUnknownType(@Nullable SpannableStringBuilder commentText, @Nullable Context context,
        boolean isNightMode) {
        int replyColor = R.color.comments_emui_color_text_tertiary;
        if (isNightMode) {
            replyColor = R.color.comments_emui_color_text_tertiary_night;
        }
        appendTextWithSpan(commentText, ResUtils.getString(context, R.string.comments_card_unknown_type), context, replyColor,
            R.string.emui_text_font_family_regular);
    }

    /**
     * colon
     *
     * @return colon
     */
    @NonNull
    public static String getColon() {
        // The language is upper-cased with Locale.US so "zh" matches "ZH". Every zh locale,
        // whatever its region, gets the full-width colon.
        if (LANG_ZH.equals(Locale.getDefault().getLanguage().toUpperCase(Locale.US))) {
            return COLON_ZH;
        } else {
            return COLON_EN;
        }
    }

    /**
     * get comment
     *
     * @param tvContent      content
     * @param commentInfoVo  commentInfoVo
     * @param isNightMode    night mode
     * @return comment text
     */
    @NonNull
    public static CharSequence getCommentText(TextView tvContent, @Nullable CommentInfoVo commentInfoVo, Boolean isNightMode) {
        // Overload for a boxed flag; after SafeUnbox.unbox the primitive overload below is called.
        return getCommentText(tvContent, commentInfoVo, SafeUnbox.unbox(isNightMode));
    }

    /**
     * Get combined data.
     *
     * @param tvCommentDisplayTime display time
     * @param timestamp            timestamp
     * @param commenterLocation    location
     * @return combined data
     */
    @NonNull
    public static String getDisplayTimeAndLocation(@Nullable View tvCommentDisplayTime, long timestamp,
        @Nullable String commenterLocation) {
        // A null view or a view with no context gives an empty string instead of failing.
        if (tvCommentDisplayTime == null) {
            return "";
        }
        Context context = tvCommentDisplayTime.getContext();
        if (context == null) {
            return "";
        }
        // With no location, only the display time is returned, with no separator.
        if (StringUtils.isEmpty(commenterLocation)) {
            return CommentUtil.formatDisplayTime(context, timestamp, false);
        }
        // In RTL layouts the location comes first, so that it reads in the expected order once
        // mirrored; " · " separates the two parts.
        if (RtlUtils.isRtl()) {
            return ResUtils.getString(context, R.string.comments_location_from, commenterLocation) + " · "
                + CommentUtil.formatDisplayTime(context, timestamp, false);
        }
        return CommentUtil.formatDisplayTime(context, timestamp, false) + " · " + ResUtils.getString(context,
            R.string.comments_location_from, commenterLocation);
    }

    /**
     * Get a combination of accessibility data.
     *
     * @param tvCommentDisplayTime display time
     * @param timestamp            timestamp
     * @param commenterLocation    location
     * @return combined data
     */
    @NonNull
    public static String getTalkbackTimeAndLocation(@Nullable View tvCommentDisplayTime, long timestamp,
            @Nullable String commenterLocation) {
        if (tvCommentDisplayTime == null) {
            return "";
        }
        Context context = tvCommentDisplayTime.getContext();
        if (context == null) {
            return "";
        }
        if (StringUtils.isEmpty(commenterLocation)) {
            // The talk flag makes formatDisplayTime write older dates in the same year with the
            // full year, which reads better aloud.
            return CommentUtil.formatDisplayTime(context, timestamp, true);
        }
        // No " · " is used here, so the two parts are joined directly for the screen reader.
        if (RtlUtils.isRtl()) {
            return ResUtils.getString(context, R.string.comments_location_from, commenterLocation)
                + CommentUtil.formatDisplayTime(context, timestamp, true);
        }
        return CommentUtil.formatDisplayTime(context, timestamp, true) + ResUtils.getString(context,
            R.string.comments_location_from, commenterLocation);
    }

    /**
     * Get user name
     *
     * @param userName user name
     * @return valid user name
     */
    @NonNull
    public static String getValidName(@Nullable String userName) {
        // Both null and "" map to "***".
        return TextUtils.isEmpty(userName) ? UNKNOWN_NAME : userName;
    }

    /**
     * get comment
     *
     * @param view          view
     * @param commentInfoVo comment info vo
     * @param isNightMode   night mode
     * @return comment text
     */
    @NonNull
    public static CharSequence getCommentText(@Nullable TextView view, @Nullable CommentInfoVo commentInfoVo, boolean isNightMode) {
        // A null view returns "", not an empty builder.
        if (view == null) {
            return "";
        }
        return getCommentText(view.getContext(), commentInfoVo, isNightMode);
    }

    /**
     * get comment
     *
     * @param context       context
     * @param commentInfoVo comment info vo
     * @param isNightMode   night mode
     * @return comment text
     */
    @NonNull
    public static CharSequence getCommentText(@Nullable Context context, @Nullable CommentInfoVo commentInfoVo, boolean isNightMode) {
        if (context == null) {
            return "";
        }
        if (commentInfoVo == null) {
            return "";
        }
        // A fresh builder on every call keeps spans from building up across cards.
        SpannableStringBuilder commentText = new SpannableStringBuilder();
        appendCommentText(commentText, commentInfoVo, context, isNightMode);
        return commentText;
    }

    /**
     * Add commentContent to SpannableStringBuilder commentText.
     *
     * @param commentText    comment text
     * @param context        context
     * @param commentContent comment content
     * @param isNightMode    night mode
     * @param isReplyContent is reply content
     */
    public static void appendContentText(@Nullable SpannableStringBuilder commentText, @Nullable Context context,
        @Nullable CommentContent commentContent, boolean isNightMode, boolean isReplyContent) {
        // Forwards the content string. A null getContent() is then shown as unknown-type text by
        // the String overload.
        if (commentText == null || context == null || commentContent == null) {
            return;
        }
        appendContentText(commentText, context, commentContent.getContent(), isNightMode, isReplyContent);
    }
}
