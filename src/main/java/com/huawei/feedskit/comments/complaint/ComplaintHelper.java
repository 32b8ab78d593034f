/*
 * Builds the reason lists and launch data for reporting a comment. getComplaintInfo turns a
 * server-supplied negative menu into a ComplaintInfo4Report. It falls back to six built-in,
 * resource-backed reasons when the menu or its option list is null or empty. gotoCommentComplaint
 * copies the comment's ids and the caller's comment settings into intent extras under the public
 * keys below and starts ComplaintActivity for a result. The screen's answer comes back through
 * INTENT_EXTRA_COMPLAINT_SUBMITTED to the caller's action.
 */
package com.huawei.feedskit.comments.complaint;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.comments.Comments;
import com.huawei.feedskit.comments.R;
import com.huawei.feedskit.comments.repository.vo.CommentInfoVo;
import com.huawei.feedskit.data.model.NegativeMenu;
import com.huawei.feedskit.data.model.NegativeOption;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.log.Logger;
import com.huawei.secure.android.common.intent.IntentUtils;

import java.util.ArrayList;
import java.util.List;

public class ComplaintHelper
{
    /**
     * Result extra read in the gotoCommentComplaint callback; a result without it counts as not
     * submitted.
     */
    public static final String INTENT_EXTRA_COMPLAINT_SUBMITTED = "INTENT_EXTRA_COMPLAINT_SUBMITTED";

    /**
     * The remaining INTENT_EXTRA_ keys are written by gotoCommentComplaint and must match the keys
     * ComplaintActivity reads back.
     */
    public static final String INTENT_EXTRA_COMPLAINT_NEGATIVE_MENU = "INTENT_EXTRA_COMPLAINT_NEGATIVE_MENU";

    public static final String INTENT_EXTRA_COMPLAINT_DOCID = "INTENT_EXTRA_COMPLAINT_DOCID";

    public static final String INTENT_EXTRA_COMPLAINT_COMMENT_ID = "INTENT_EXTRA_COMPLAINT_COMMENT_ID";

    public static final String INTENT_EXTRA_COMPLAINT_TARGET_TYPE = "INTENT_EXTRA_COMPLAINT_TARGET_TYPE";

    public static final String INTENT_EXTRA_COMPLAINT_CM_TYPE = "INTENT_EXTRA_COMPLAINT_CM_TYPE";

    public static final String INTENT_EXTRA_COMPLAINT_REPLY_ID = "INTENT_EXTRA_COMPLAINT_REPLY_ID";

    public static final String INTENT_EXTRA_COMPLAINT_ENTRY_SCENE = "INTENT_EXTRA_COMPLAINT_ENTRY_SCENE";

    public static final String INTENT_EXTRA_COMPLAINT_CP = "INTENT_EXTRA_COMPLAINT_CP";

    public static final String INTENT_EXTRA_COMPLAINT_AGREEMENT_TRACE_INFO = "INTENT_EXTRA_COMPLAINT_AGREEMENT_TRACE_INFO";

    public static final String INTENT_EXTRA_COMPLAINT_CP_TRAFFIC_TRACE_INFO = "INTENT_EXTRA_COMPLAINT_CP_TRAFFIC_TRACE_INFO";

    public static final String INTENT_EXTRA_COMPLAINT_CPMODE = "INTENT_EXTRA_COMPLAINT_CPMODE";

    public static final String INTENT_EXTRA_COMPLAINT_DTYPE = "INTENT_EXTRA_COMPLAINT_DTYPE";

    public static final String INTENT_EXTRA_COMPLAINT_POS = "INTENT_EXTRA_COMPLAINT_POS";

    public static final String INTENT_EXTRA_IS_NIGHT_MODE = "INTENT_EXTRA_IS_NIGHT_MODE";

    private static final String TAG = "ComplaintHelper";

    /**
     * Reason codes for the built-in fallback list only; server-supplied options carry their own
     * codes.
     */
    private static final String COMPLAINT_REASON_VULGAR = "complaint_vulgar";

    private static final String COMPLAINT_REASON_ADVERTISEMENT = "complaint_ad";

    private static final String COMPLAINT_REASON_ABUSIVE = "complaint_abuse";

    private static final String COMPLAINT_REASON_ILLEGAL = "complaint_illegal";

    private static final String COMPLAINT_REASON_SPAM = "complaint_cheat";

    private static final String COMPLAINT_REASON_OTHER = "complaint_other";

    @NonNull
    public static ComplaintInfo4Report getComplaintInfo(@Nullable NegativeMenu complaintMenu)
    {
        // A missing menu goes straight to the defaults, with an error log so the fallback shows up
        // in logs.
        if (complaintMenu == null)
        {
            Logger.e(TAG, "getComplaintInfo, complaintMenu == null, will use Default ComplaintInfo");
            return getDefaultComplaintInfo();
        }
        // Delegates to the private list overload, which applies a second fallback when the menu
        // has no options.
        return getComplaintInfo(complaintMenu.getOptions());
    }

    @NonNull
    public static ComplaintInfo4Report getDefaultComplaintInfo()
    {
        List<ComplaintItem> complaintItems = getDefaultComplaintItems();

        return new ComplaintInfo4Report(complaintItems);
    }

    @NonNull
    private static List<ComplaintItem> getDefaultComplaintItems()
    {
        // The order of adding sets the on-screen order and the positions later used as
        // selectedPos. Only the last item, "other", opens a detail text box, and all six share one
        // hint resource with the default length of 200.
        List<ComplaintItem> complaintItems = new ArrayList<>();
        int textRes = R.string.comments_complaint_hint_desc;
        // the same string resource serves as both the title and the reason
        final ComplaintItem item0 = new ComplaintItem(R.string.comments_complaint_item_vulgar,
            R.string.comments_complaint_item_vulgar, COMPLAINT_REASON_VULGAR, false, textRes);
        final ComplaintItem item1 = new ComplaintItem(R.string.comments_complaint_item_ad,
            R.string.comments_complaint_item_ad, COMPLAINT_REASON_ADVERTISEMENT, false, textRes);
        final ComplaintItem item2 = new ComplaintItem(R.string.comments_complaint_item_abusive,
            R.string.comments_complaint_item_abusive, COMPLAINT_REASON_ABUSIVE, false, textRes);
        final ComplaintItem item3 = new ComplaintItem(R.string.comments_complaint_item_illegal,
            R.string.comments_complaint_item_illegal, COMPLAINT_REASON_ILLEGAL, false, textRes);
        final ComplaintItem item4 = new ComplaintItem(R.string.comments_complaint_item_spam,
            R.string.comments_complaint_item_spam, COMPLAINT_REASON_SPAM, false, textRes);
        final ComplaintItem item5 = new ComplaintItem(R.string.comments_complaint_item_other,
            R.string.comments_complaint_item_other, COMPLAINT_REASON_OTHER, true, textRes);
        complaintItems.add(item0);
        complaintItems.add(item1);
        complaintItems.add(item2);
        complaintItems.add(item3);
        complaintItems.add(item4);
        complaintItems.add(item5);

        return complaintItems;
    }

    /**
     * The complaint screen receives the menu, ids and settings as extras; when the result returns,
     * submittedAction gets whether a report was sent. A null infoVo or commentSettings just leaves
     * its group of extras out.
     */
    public static void gotoCommentComplaint(UiChangeViewModel uiChangeViewModel, @Nullable CommentInfoVo infoVo,
        @Nullable Comments.CommentSettings commentSettings, Action1<Boolean> submittedAction)
    {
        Intent intent = new Intent();
        if (infoVo != null)
        {
            intent.putExtra(INTENT_EXTRA_COMPLAINT_NEGATIVE_MENU, infoVo.getComplaintMenu());
            intent.putExtra(INTENT_EXTRA_COMPLAINT_DOCID, infoVo.getDocId());
            intent.putExtra(INTENT_EXTRA_COMPLAINT_COMMENT_ID, infoVo.getCommentId());
            // The target type is always "0" here, whatever the comment.
            intent.putExtra(INTENT_EXTRA_COMPLAINT_TARGET_TYPE, "0");
            // A null reply type is sent as "0", the value ComplaintInfo4Report's field note gives
            // for a main comment.
            String cmType = "0";
            if (infoVo.getReplyType() != null)
            {
                cmType = infoVo.getReplyType();
            }
            intent.putExtra(INTENT_EXTRA_COMPLAINT_CM_TYPE, cmType);
            // For a main comment the reply id extra is stored as null. For any other type the
            // item's own comment id becomes the reply id; for example, type "1" with comment id
            // "c9" gives reply id "c9".
            String replyId = null;
            if (!StringUtils.equal(cmType, "0"))
            {
                replyId = infoVo.getCommentId();
            }
            intent.putExtra(INTENT_EXTRA_COMPLAINT_REPLY_ID, replyId);
        }
        if (commentSettings != null)
        {
            // The entry value is sent as a string, via String.valueOf.
            intent.putExtra(INTENT_EXTRA_COMPLAINT_ENTRY_SCENE, String.valueOf(commentSettings.getEntry()));
            intent.putExtra(INTENT_EXTRA_COMPLAINT_CP, commentSettings.getCpId());
            intent.putExtra(INTENT_EXTRA_COMPLAINT_AGREEMENT_TRACE_INFO, commentSettings.getAgreementTraceInfo());
            intent.putExtra(INTENT_EXTRA_COMPLAINT_CP_TRAFFIC_TRACE_INFO, commentSettings.getCpTrafficTraceInfo());
            intent.putExtra(INTENT_EXTRA_COMPLAINT_CPMODE, commentSettings.getCpMode());
            intent.putExtra(INTENT_EXTRA_COMPLAINT_DTYPE, commentSettings.getDataType());
            intent.putExtra(INTENT_EXTRA_IS_NIGHT_MODE, commentSettings.isNightMode());
            intent.putExtra(INTENT_EXTRA_COMPLAINT_POS, commentSettings.getPos());
            // Reads back the type stored by the infoVo block, so this must run after it. When the
            // stored type is not "0", the comment id extra is replaced by the settings' comment
            // id, while the reply id already holds the infoVo id.
            String replyType = intent.getStringExtra(INTENT_EXTRA_COMPLAINT_CM_TYPE);
            if (!StringUtils.equal("0", replyType))
            {
                intent.putExtra(INTENT_EXTRA_COMPLAINT_COMMENT_ID, commentSettings.getCommentId());
            }
        }

        uiChangeViewModel.startActivityForResult(ComplaintActivity.class, intent, safeIntent -> {
            // Without a result intent the action is not called at all, so callers cannot rely on
            // being told of a cancel.
            if (submittedAction != null && safeIntent != null)
            {
                boolean isSubmitted = IntentUtils.safeGetBooleanExtra(safeIntent, INTENT_EXTRA_COMPLAINT_SUBMITTED,
                    false);
                submittedAction.call(isSubmitted);
            }
        });
    }

    @NonNull
    private static List<ComplaintItem> optionToInfoItem(@Nullable List<NegativeOption> options)
    {
        // Null or empty options fall back to the built-in list. If every option is later skipped,
        // the result is an empty list, not the defaults.
        if (options == null || ListUtil.isEmpty(options))
        {
            Logger.e(TAG, "optionToInfoItem, options is empty");
            return getDefaultComplaintItems();
        }

        List<ComplaintItem> infoItems = new ArrayList<>();
        for (NegativeOption option : options)
        {
            if (option == null)
            {
                Logger.i(TAG, "optionToInfoItem, options is null");
                continue;
            }

            // Only click types 1 and 2 become items; any other value is logged and dropped. For
            // example, options with types 1, 3 and 2 yield two items.
            int clickType = SafeUnbox.unbox(option.getClickType());
            if (clickType != 1 && clickType != 2)
            {
                Logger.i(TAG, "optionToInfoItem, clickType is invalid " + clickType);
                continue;
            }

            String title = option.getText();
            String complaintReason = option.getReason();
            String complaintReasonCode = option.getReasonCode();
            // Type 2 means the item opens a detail text box; type 1 is a plain choice.
            boolean showDetailTextBox = clickType == 2;
            String hintText = option.getHiddenText();
            // An unparsable max length falls back to DEFAULT_LENGTH (200), and ComplaintItem
            // clamps a negative one to 0. For example, "50" limits the detail box to 50
            // characters.
            int maxLength = StringUtils.parseInt(option.getMaxLength(), ComplaintItem.DEFAULT_LENGTH);

            infoItems.add(new ComplaintItem(title, complaintReason, complaintReasonCode, showDetailTextBox, hintText,
                maxLength));
        }

        return infoItems;
    }

    @NonNull
    private static ComplaintInfo4Report getComplaintInfo(@Nullable List<NegativeOption> options)
    {
        List<ComplaintItem> complaintItems = optionToInfoItem(options);

        return new ComplaintInfo4Report(complaintItems);
    }
}
