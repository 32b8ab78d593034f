/*
 * Chooses which feedback menu an ad card shows and picks options out of it. A static mode string,
 * "0" until setFeedsAdFeedbackMode changes it, enables the new style only when it equals
 * FeedbackStyle.FEEDBACK_NEW_STYLE's "1". Even then an ad uses its feedback menu only if that menu
 * has options, and otherwise falls back to its negative complaint menu. getAdNegativeOptions walks
 * record, action, menu and options, and getAdComplaintOption searches the result.
 */
package com.huawei.feedskit.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.data.model.AdAction;
import com.huawei.feedskit.data.model.NegativeMenu;
import com.huawei.feedskit.data.model.NegativeOption;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.log.Logger;

import java.util.List;
import java.util.Optional;

/**
 * 广告反馈处理工具
 *
 */
public class AdFeedbackDataUtils {
    private static final String TAG = "AdFeedbackDataUtils";

    public static final String COMPLAINT_REASON_CODE = "3";
    public static final String COMPLAINT_REASON_CODE_U = "1";
    public static final String NEGATIVE_FEEDBACK_REASON_CODE = "1";
    public static final String NEGATIVE_FEEDBACK_REASON_CODE_U = "2";
    public static final String POSITIVE_FEEDBACK_REASON_CODE = "2";
    public static final String POSITIVE_FEEDBACK_REASON_CODE_U = "3";
    public static final String AD_HOST_INFO_REASON_CODE = "998";
    public static final String FULL_STATEMENT_REASON_CODE = "999";

    /**
     * Shared by all callers and not tied to any record; compared against the FeedbackStyle values
     * in isFeedsAdFeedbackNewMode.
     */
    @NonNull
    private static String adFeedbackMode = "0";

    public static void setFeedsAdFeedbackMode(@NonNull String sspAdFeedBackModel) {
        adFeedbackMode = sspAdFeedBackModel;
    }

    public static boolean isFeedsAdFeedbackNewMode(@Nullable AdAction adAction) {
        if (!FeedbackStyle.isFeedbackNewStyle(adFeedbackMode)) {
            Logger.w(TAG, "isFeedsAdFeedbackNewMode, not support new style");
            return false;
        }
        // Any null step in the chain, or an empty option list, yields false. An ad with a feedback
        // menu but no options therefore stays on the old path.
        return Optional.ofNullable(adAction)
                .map(AdAction::getFeedbackMenu)
                .map(NegativeMenu::getOptions)
                .map(options -> !ListUtil.isEmpty(options))
                .orElse(false);
    }

    @Nullable
    public static NegativeMenu getFeedbackMenu(@Nullable InfoFlowRecord infoFlowRecord) {
        // Reads the feedback menu regardless of mode, returning null if the record, its action or
        // the menu is missing.
        return Optional.ofNullable(infoFlowRecord)
                .map(InfoFlowRecord::getAdAction)
                .map(AdAction::getFeedbackMenu).orElse(null);
    }

    @Nullable
    private static NegativeMenu getNegativeMenu(@NonNull AdAction adAction) {
        return isFeedsAdFeedbackNewMode(adAction)
                ? adAction.getFeedbackMenu()
                : adAction.getNegativeComplaintMenu();
    }

    @Nullable
    public static List<NegativeOption> getAdNegativeOptions(@Nullable InfoFlowRecord adRecord) {
        if (adRecord == null) {
            Logger.w(TAG, "getOptions, record == null");
            return null;
        }

        AdAction adAction = adRecord.getAdAction();
        if (adAction == null) {
            Logger.w(TAG, "getOptions, adAction == null");
            return null;
        }

        // Each missing level returns null rather than an empty list, so callers only need to test
        // for null.
        NegativeMenu negativeMenu = getNegativeMenu(adAction);
        if (negativeMenu == null) {
            Logger.w(TAG, "getOptions, feedbackMenu == null");
            return null;
        }

        List<NegativeOption> options = negativeMenu.getOptions();
        if (ListUtil.isEmpty(options)) {
            Logger.w(TAG, "getOptions, options is empty");
            return null;
        }

        return options;
    }

    @Nullable
    public static NegativeOption getAdComplaintOption(@Nullable List<NegativeOption> options) {
        if (options == null) {
            Logger.w(TAG, "getAdComplaintOption, options == null");
            return null;
        }

        // Returns the first option whose reason code equals COMPLAINT_REASON_CODE, "3". Options
        // with other codes, including COMPLAINT_REASON_CODE_U, are skipped, and no match gives
        // null.
        for (NegativeOption negativeOption : options) {
            if (COMPLAINT_REASON_CODE.equals(negativeOption.getReasonCode())) {
                return negativeOption;
            }
        }

        return null;
    }

    public enum FeedbackStyle {
        FEEDBACK_OLD_STYLE("0"), //旧样式
        FEEDBACK_NEW_STYLE("1");

        private final String mode;

        FeedbackStyle(String mode) {
            this.mode = mode;
        }

        public String getType() {
            return this.mode;
        }

        /**
         * A null mode or any other string, such as "0", gives false.
         */
        public static boolean isFeedbackNewStyle(String mode) {
            return FEEDBACK_NEW_STYLE.getType().equals(mode);
        }
    }

}
