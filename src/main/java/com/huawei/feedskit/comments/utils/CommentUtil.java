package com.huawei.feedskit.comments.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.text.format.DateUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.huawei.feedskit.comments.R;
import com.huawei.feedskit.comments.account.AccountStatusManager;
import com.huawei.feedskit.comments.repository.vo.CommentInfoVo;
import com.huawei.feedskit.common.base.utils.RtlUtils;
import com.huawei.feedskit.data.model.Reply;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.framework.utils.ToastUtils;
import com.huawei.hicloud.log.Logger;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Comment utilities.
 *
 */
public class CommentUtil {
    /**
     * Counts above this are shown through a capped string resource instead of the real number.
     */
    private static final int MAX_COMMENT_TOTAL_NUMBER = 999;

    /**
     * 2592000000 ms is 30 × 24 h. A longer remaining ban, or a negative one, is shown as
     * permanent.
     */
    private static final long MAX_FORBIDDEN_COMMENT_MILLIS = 2592000000L;

    private static final String TAG = "CommentUtil";

    private static final int TEN_THOUSAND_LIKES = 10000;

    /**
     * Truncates to one decimal in units of ten thousand. 12345 gives "1.2" and 10000 gives "1"
     * after stripTrailingZeros. Going through Float.toString avoids the long binary expansion of
     * new BigDecimal(float).
     */
    private static String decimalFormatLikes(int num) {
        return new BigDecimal(Float.toString((float) num / TEN_THOUSAND_LIKES)).setScale(1, BigDecimal.ROUND_DOWN)
            .stripTrailingZeros()
            .toPlainString();
    }

    /**
     * obtain total comment data
     *
     * @param context       context
     * @param totalComments total comments
     * @return return format total comment data
     */
    public static String formatCommentsCount(Context context, int totalComments) {
        // Up to 999 is shown as locale digits. 1000 and above use the capped resource filled with
        // 999.
        if (totalComments <= MAX_COMMENT_TOTAL_NUMBER) {
            return formatNumberWithLocale(totalComments);
        }
        return ResUtils.getString(context, R.string.comments_comment_total_number, MAX_COMMENT_TOTAL_NUMBER);
    }

    /**
     * obtain reply count data
     *
     * @param context    context
     * @param replyCount reply count data
     * @return return formatted reply count data
     */
    public static String formatCommentsReplyCount(Context context, int replyCount) {
        if (replyCount <= MAX_COMMENT_TOTAL_NUMBER) {
            return ResUtils.getQuantityString(context, R.plurals.comments_relpy_count_button_text, replyCount, replyCount);
        }
        return ResUtils.getString(context, R.string.comments_relpy_max_count, MAX_COMMENT_TOTAL_NUMBER);
    }

    /**
     * Format display time.
     *
     * @param context current context
     * @param time    time
     * @param isTalk  whether talk is needed
     * @return formatted display time
     */
    public static String formatDisplayTime(Context context, long time, boolean isTalk) {
        String displayTime;
        // elapsedTime 0 counts as now. Future timestamps have negative elapsedTime and skip all
        // relative branches, falling through to the date formats.
        long elapsedTime = System.currentTimeMillis() - time;
        long kMillisPerMinute = 60 * 1000;
        long kMillisPerHour = 60 * kMillisPerMinute;
        long kMillisPerHalfDay = 12 * kMillisPerHour;
        if (elapsedTime < kMillisPerMinute && elapsedTime >= 0) {
            displayTime = ResUtils.getString(context, R.string.comments_card_timestamp_now);
        } else if (elapsedTime < kMillisPerHour && elapsedTime > 0) {
            // Minutes are floored: 150000 ms gives 2.
            long minutes = elapsedTime / kMillisPerMinute;
            String formatMinutes = String.format(Locale.getDefault(), "%d", minutes);
            displayTime = ResUtils.getQuantityString(context, R.plurals.comments_card_minute_ago, (int) minutes, formatMinutes);
        } else if (elapsedTime < kMillisPerHalfDay && elapsedTime > 0) {
            // Hours are floored below 12 h: 5 h 59 min gives 5.
            long hours = elapsedTime / kMillisPerHour;
            String formatHours = String.format(Locale.getDefault(), "%d", hours);
            displayTime = ResUtils.getQuantityString(context, R.plurals.comments_card_hour_ago, (int) hours, formatHours);
        } else {
            // From 12 h on, checks run in order: today's clock time, then "yesterday", then M/d
            // within the same year. Talkback always gets yyyy/M/d for older dates.
            if (DateUtils.isToday(time)) {
                return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(time));
            }
            if (isYesterday(time)) {
                return ResUtils.getString(context, R.string.comments_card_timestamp_yesterday);
            }
            if (isSameYear(time) && !isTalk) {
                return new SimpleDateFormat("M/d", Locale.getDefault()).format(new Date(time));
            }
            return new SimpleDateFormat("yyyy/M/d", Locale.getDefault()).format(new Date(time));
        }
        return displayTime;
    }

    /**
     * Format likes count.
     *
     * @param context    current context
     * @param likesCount like count
     * @return formatted like count
     */
    public static String formatLikesCount(Context context, int likesCount) {
        if (likesCount < TEN_THOUSAND_LIKES) {
            return formatNumberWithLocale(likesCount);
        }
        // Unit for 1w+ digits.Only in Chinese simplified or traditional it displays as n.m Wan.
        if (RtlUtils.isChineseSimplifiedOrTraditional()) {
            // In Chinese, 12345 becomes "1.2" inside the number_of_likes_m resource.
            return ResUtils.getString(context, R.string.number_of_likes_m, decimalFormatLikes(likesCount));
        }
        // Other languages show the full number, e.g. "12345".
        return formatNumberWithLocale(likesCount);
    }

    /**
     * Format likes count talkback.
     *
     * @param context    current context
     * @param likesCount like count
     * @return formatted like count
     */
    public static String formatLikesCountTalkback(Context context, int likesCount) {
        if (likesCount < TEN_THOUSAND_LIKES) {
            return formatNumberWithLocaleTalkback(context, likesCount);
        }
        // Unit for 1w+ digits.Only in Chinese simplified or traditional it displays as n.m Wan.
        if (RtlUtils.isChineseSimplifiedOrTraditional()) {
            return ResUtils.getString(context, R.string.number_of_likes_m_talkback, decimalFormatLikes(likesCount));
        }
        return formatNumberWithLocaleTalkback(context, likesCount);
    }

    /**
     * Format number with locale
     *
     * @param number formatted  number
     * @return formatted string
     */
    public static String formatNumberWithLocale(int number) {
        return String.format(Locale.getDefault(), "%d", number);
    }

    private static String formatNumberWithLocaleTalkback(Context context, int number) {
        // The count both selects the plural form and fills its %d. Locale.ROOT keeps the digits
        // ASCII.
        return String.format(Locale.ROOT, context.getResources().getQuantityString(R.plurals.feedskit_like_count, number),
            number);
    }

    /**
     * get activity
     *
     * @param context context
     * @return activity
     */
    @Nullable
    public static Activity getActivity(Context context) {
        // Walks getBaseContext until an Activity is found. The check must come before unwrapping
        // because Activity is itself a ContextWrapper. A chain ending in a non-wrapper returns
        // null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Get forbidden comment string according to current time.
     *
     * @param context     current context
     * @param currentTime current time
     * @return forbidden comment string
     */
    @VisibleForTesting
    public static String getForbiddenString(Context context, long currentTime) {
        String forbiddenString;
        // currentTime is passed in rather than read here, so tests can fix it.
        long remainder = AccountStatusManager.instance().getEndTime() - currentTime;
        if (remainder < 0 || remainder > MAX_FORBIDDEN_COMMENT_MILLIS) {
            return ResUtils.getString(context, R.string.comments_blocked_forever);
        }
        long day = 24L * 60 * 60 * 1000;
        // More than a day rounds days up: 25 h gives 2. Exactly 24 h falls to the hour branch and
        // gives 24. A remainder of 0 gives 0 hours.
        if (remainder > day) {
            int day1 = (int) Math.ceil(remainder / (float) day);
            forbiddenString = ResUtils.getQuantityString(context, R.plurals.comments_blocked_in_day, day1, day1);
        } else {
            long hour = 60 * 60 * 1000;
            int hour1 = (int) Math.ceil(remainder / (float) hour);
            forbiddenString = ResUtils.getQuantityString(context, R.plurals.comments_blocked_in_hour, hour1, hour1);
        }
        return forbiddenString;
    }

    /**
     * Get valid comment reply list.
     *
     * @param replies All comment replies.
     * @return valid replies
     */
    @Nullable
    public static List<Reply> getValidReplies(@Nullable List<Reply> replies) {
        // Null or empty input returns null, but a non-empty list with no valid replies returns an
        // empty list.
        if (replies == null || ListUtil.isEmpty(replies)) {
            return null;
        }
        List<Reply> datum = new ArrayList<>();
        for (Reply reply : replies) {
            if (!isValidReply(reply)) {
                continue;
            }
            datum.add(reply);
        }
        return datum;
    }

    /**
     * Check if Chinese.
     *
     * @param country country code
     * @return check Chinese
     */
    public static boolean isChina(@Nullable String country) {
        return "CN".equalsIgnoreCase(country);
    }

    /**
     * is Same Year
     *
     * @param time time
     * @return boolean value of is same year
     */
    public static boolean isSameYear(long time) {
        // Both years use the same formatter, so the comparison is in the default time zone.
        // Locale.US keeps the digits comparable.
        SimpleDateFormat format = new SimpleDateFormat("yyyy", Locale.US);
        String yearNow = format.format(new Date());
        String yearWhenEarlier = format.format(new Date(time));
        return TextUtils.equals(yearNow, yearWhenEarlier);
    }

    /**
     * Determines whether reply is valid.
     *
     * @param reply Reply.
     * @return is reply valid
     */
    public static boolean isValidReply(@Nullable Reply reply) {
        if (reply == null) {
            return false;
        }
        // Status "2" is rejected, logged as deleted. Only types "1" and "2" pass, so a null type
        // fails.
        if (StringUtils.equals(reply.getReplyStatus(), "2")) {
            Logger.e(TAG, "reply is invalid, status is delete");
            return false;
        }
        String replyType = reply.getReplyType();
        boolean isTrue = StringUtils.equals(replyType, "2") || StringUtils.equals(replyType, "1");
        if (!isTrue) {
            Logger.e(TAG, "reply type is invalid: " + replyType);
            return false;
        }
        return true;
    }

    /**
     * check if the time is yesterday.
     *
     * @param time time
     * @return is Yesterday
     */
    public static boolean isYesterday(long time) {
        // 86400000 fits in an int. The check is true when the time plus one day falls today.
        int kMillisPerDay = 24 * 60 * 60 * 1000;
        long yesterday = time + kMillisPerDay;
        return DateUtils.isToday(yesterday);
    }

    /**
     * show CommentForbidden
     *
     * @param context     context
     * @param currentTime current time
     */
    public static void showCommentForbidden(Context context, long currentTime) {
        ToastUtils.toastShortMsg(context, getForbiddenString(context, currentTime));
    }

    /**
     * transfer Tags
     *
     * @param commentInfoVo commentInfoVo
     * @param tags          tags
     */
    public static void transTags(@NonNull CommentInfoVo commentInfoVo, @Nullable String tags) {
        // Each keyword is found by substring within the one string. Flags are only ever set to
        // true, never cleared.
        if (tags == null || StringUtils.isEmpty(tags)) {
            return;
        }
        if (tags.contains("top")) {
            commentInfoVo.setExcellentComment(true);
        }
        if (tags.contains("mine")) {
            Logger.i(TAG, "transTags mine.");
            commentInfoVo.setMyComment(true);
        }
        if (tags.contains("commentOwner")) {
            Logger.i(TAG, "transTags comment owner");
            commentInfoVo.setOriginalPoster(true);
        }
        if (tags.contains("author")) {
            commentInfoVo.setAuthor(true);
        }
    }
}
