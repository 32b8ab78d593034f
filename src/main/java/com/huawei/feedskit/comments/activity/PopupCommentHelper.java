/*
 * Carries popup comment settings to `PopupCommentActivity` and hands its outcome back to the
 * caller. `startPopupComment` writes each setting into intent extras through `putExtra`, and the
 * activity side rebuilds them with `getSettings`, which reads the same keys with the same types.
 * The activity answers with an intent built by `getResultIntent`. The launcher's completion
 * handler reads the comment count, doc id and sign-out flag from that intent and passes them to
 * the callback on the UI thread.
 */
package com.huawei.feedskit.comments.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.comments.Comments;
import com.huawei.feedskit.comments.api.PopupComment;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.log.Logger;
import com.huawei.secure.android.common.intent.SafeIntent;

public class PopupCommentHelper implements PopupComment {
    private static final String TAG = "PopupCommentHelper";

    private static final String SETTING_DOC_ID = "SETTING_DOC_ID";
    private static final String SETTING_CTYPE = "SETTING_CTYPE";
    /**
     * Writers and readers both go through this constant, so the key's exact spelling only matters
     * to code that uses the literal string instead.
     */
    private static final String SETTING_LP_PAGE_CONFIGURATION = "SETTING_lP_PAGE_CONFIGURATION";
    private static final String SETTING_COMMENT_COUNT = "SETTING_COMMENT_COUNT";
    private static final String SETTING_CP_ID = "SETTING_CP_ID";
    private static final String SETTING_D_TYPE = "SETTING_D_TYPE";
    private static final String SETTING_CP_COOPERATION_MODE = "SETTING_CP_COOPERATION_MODE";
    private static final String SETTING_IS_NIGHT_MODE = "SETTING_IS_NIGHT_MODE";
    private static final String SETTING_FONT_SIZE_SCALE_FACTOR = "SETTING_FONT_SIZE_SCALE_FACTOR";
    /**
     * The key string differs from the constant name, so any code outside this class that reads the
     * orientation must use this constant.
     */
    public static final String SETTING_SCREEN_ORIENTATION = "KEY_SCREEN_ORIENTATION";
    public static final String SETTING_SO = "SETTING_SO";
    public static final String SETTING_COMMENT_TYPE = "SETTING_COMMENT_TYPE";
    public static final String SETTING_SOURCE_ID = "SETTING__SOURCE_ID";
    public static final String SETTING_CP_CH = "SETTING_CP_CH";
    public static final String INDEPENDENT_SUM = "INDEPENDENT_SUM";
    public static final String PAGE_NUMBER = "PAGE_NUMBER";
    public static final String SOURCE_ALLOW_FOLLOW = "SOURCE_ALLOW_FOLLOW";
    public static final String SOURCE_FOLLOW_STATUS = "SOURCE_FOLLOW_STATUS";
    public static final String SOURCE_LOGO_SHOW_STATUS = "SOURCE_LOGO_SHOW_STATUS";
    public static final String TOTAL_COMMENT_NUMS = "TOTAL_COMMENT_NUMS";
    public static final String SETTING_AGREEMENT_TRACE_INFO = "SETTING_AGREEMENT_TRACE_INFO";
    public static final String SETTING_TRAFFIC_TRACE_INFO = "SETTING_TRAFFIC_TRACE_INFO";
    public static final String SETTING_CP_TRAFFIC_TRACE_INFO = "SETTING_CP_TRAFFIC_TRACE_INFO";

    /**
     * Read from the result intent into `CallbackParams.isSignOut`, defaulting to false when
     * absent.
     */
    public static final String ACCOUNT_SIGN_OUT_FLAG = "ACCOUNT_SIGN_OUT_FLAG";

    public static final int ACCOUNT_SIGN_OUT_RESULT_CODE = 9999;

    /**
     * May be null; `putExtra` then writes no extras and the launched activity sees only
     * `getSettings` defaults.
     */
    private final Comments.PopupCommentSettings settings;

    public PopupCommentHelper(Comments.PopupCommentSettings settings) {
        this.settings = settings;
    }

    @NonNull
    public static SafeIntent getResultIntent(int commentNum, String docId) {
        // Holds two of the three extras the completion handler in `startPopupComment` reads;
        // `ACCOUNT_SIGN_OUT_FLAG` is not set here, so it reads as false unless added later.
        SafeIntent intent = new SafeIntent(null);
        intent.putExtra(TOTAL_COMMENT_NUMS, commentNum);
        intent.putExtra(SETTING_DOC_ID, docId);
        return intent;
    }

    @NonNull
    public static Comments.PopupCommentSettings getSettings(Intent intent) {
        SafeIntent safeIntent;
        // Reuses an existing `SafeIntent` rather than wrapping it a second time.
        if (intent instanceof SafeIntent) {
            safeIntent = (SafeIntent) intent;
        } else {
            safeIntent = new SafeIntent(intent);
        }
        // Missing extras fall back to fixed defaults: 0 for count, cooperation mode, independent
        // sum and page number, false for night mode, -1 for orientation, 1.0f for font scale and 1
        // for comment type. For example, an intent built from null settings yields orientation -1
        // and font scale 1.0f.
        return new Comments.PopupCommentBuilder().setDocId(safeIntent.getStringExtra(SETTING_DOC_ID))
                .setCType(safeIntent.getStringExtra(SETTING_CTYPE))
                .setLpPageConfiguration(safeIntent.getStringExtra(SETTING_LP_PAGE_CONFIGURATION))
                .setCommentCount(safeIntent.getIntExtra(SETTING_COMMENT_COUNT, 0))
                .setCpId(safeIntent.getStringExtra(SETTING_CP_ID))
                .setDType(safeIntent.getStringExtra(SETTING_D_TYPE))
                .setCpCooperationMode(safeIntent.getIntExtra(SETTING_CP_COOPERATION_MODE, 0))
                .setNightMode(safeIntent.getBooleanExtra(SETTING_IS_NIGHT_MODE, false))
                .setScreenOrientation(safeIntent.getIntExtra(PopupCommentHelper.SETTING_SCREEN_ORIENTATION, -1))
                .setFontSizeScaleFactor(safeIntent.getFloatExtra(SETTING_FONT_SIZE_SCALE_FACTOR, 1.0f))
                .setCommentType(safeIntent.getIntExtra(SETTING_COMMENT_TYPE, 1))
                .setSo(safeIntent.getStringExtra(SETTING_SO))
                .setSourceId(safeIntent.getStringExtra(SETTING_SOURCE_ID))
                .setCpCh(safeIntent.getStringExtra(SETTING_CP_CH))
                .setIndependentSum(safeIntent.getIntExtra(INDEPENDENT_SUM, 0))
                .setPageNumber(safeIntent.getIntExtra(PAGE_NUMBER, 0))
                .setAllowFollow(safeIntent.getStringExtra(SOURCE_ALLOW_FOLLOW))
                .setFollowStatus(safeIntent.getStringExtra(SOURCE_FOLLOW_STATUS))
                .setLogoShowStatus(safeIntent.getStringExtra(SOURCE_LOGO_SHOW_STATUS))
                .setAgreementTraceInfo(safeIntent.getStringExtra(SETTING_AGREEMENT_TRACE_INFO))
                .setTrafficTraceInfo(safeIntent.getStringExtra(SETTING_TRAFFIC_TRACE_INFO))
                .setCpTrafficTraceInfo(safeIntent.getStringExtra(SETTING_CP_TRAFFIC_TRACE_INFO))
                .getSettings();
    }

    /**
     * Must stay in step with `getSettings`: every key written here is read there with the matching
     * getter type, so adding a setting needs an edit in both places.
     */
    private void putExtra(@NonNull Intent intent) {
        // Returning early still lets the caller launch the activity, just without any extras.
        if (settings == null) {
            Logger.w(TAG, "commentInputSettings is null!");
            return;
        }
        intent.putExtra(SETTING_DOC_ID, settings.getDocId());
        intent.putExtra(SETTING_CTYPE, settings.getCType());
        intent.putExtra(SETTING_LP_PAGE_CONFIGURATION, settings.getLpPageConfiguration());
        intent.putExtra(SETTING_COMMENT_COUNT, settings.getCommentCount());
        intent.putExtra(SETTING_CP_ID, settings.getCpId());
        intent.putExtra(SETTING_D_TYPE, settings.getDType());
        intent.putExtra(SETTING_CP_COOPERATION_MODE, settings.getCpCooperationMode());
        intent.putExtra(SETTING_IS_NIGHT_MODE, settings.isNightMode());
        intent.putExtra(SETTING_FONT_SIZE_SCALE_FACTOR, settings.getFontSizeScaleFactor());
        intent.putExtra(SETTING_SCREEN_ORIENTATION, settings.getScreenOrientation());
        intent.putExtra(SETTING_COMMENT_TYPE, settings.getCommentType());
        intent.putExtra(SETTING_SO, settings.getSo());
        intent.putExtra(SETTING_SOURCE_ID, settings.getSourceId());
        intent.putExtra(SETTING_CP_CH, settings.getCpCh());
        intent.putExtra(INDEPENDENT_SUM, settings.getIndependentSum());
        intent.putExtra(PAGE_NUMBER, settings.getPageNumber());
        intent.putExtra(SOURCE_ALLOW_FOLLOW, settings.getAllowFollow());
        intent.putExtra(SOURCE_FOLLOW_STATUS, settings.getFollowStatus());
        intent.putExtra(SOURCE_LOGO_SHOW_STATUS, settings.getLogoShowStatus());
        intent.putExtra(SETTING_AGREEMENT_TRACE_INFO, settings.getAgreementTraceInfo());
        intent.putExtra(SETTING_TRAFFIC_TRACE_INFO, settings.getTrafficTraceInfo());
        intent.putExtra(SETTING_CP_TRAFFIC_TRACE_INFO, settings.getCpTrafficTraceInfo());
    }

    @Override
    public void startPopupComment(@Nullable Activity activity,
                                  PopupCommentCallback callback) {
        // Only `BaseActivity` offers the `startActivityForResult` that returns a result future; a
        // null or other activity is logged and nothing is launched or called back.
        if (!(activity instanceof BaseActivity)) {
            Logger.e(TAG, "startInput: activity not instance BaseActivity ");
            return;
        }
        Intent intent = new Intent(activity, PopupCommentActivity.class);
        putExtra(intent);
        ((BaseActivity) activity).startActivityForResult(intent).thenAccept(
            safeIntentResult -> {
                // The handler may run off the UI thread, so the callback itself is posted to the
                // UI thread below; with no callback or no result object, nothing is reported.
                if (callback != null && safeIntentResult != null) {
                    SafeIntent safeIntent = safeIntentResult.getResult();
                    // A result wrapper without an intent ends here without calling the callback.
                    if (safeIntent == null) {
                        Logger.i(TAG, "result is null!");
                        return;
                    }
                    CallbackParams callbackParams = new CallbackParams();
                    // Defaults apply when the activity set no result extras, for example count 0
                    // and sign-out false.
                    callbackParams.commentNum = safeIntent.getIntExtra(TOTAL_COMMENT_NUMS, 0);
                    callbackParams.isSignOut = safeIntent.getBooleanExtra(ACCOUNT_SIGN_OUT_FLAG, false);
                    callbackParams.docId = safeIntent.getStringExtra(SETTING_DOC_ID);
                    ThreadUtils.runOnUiThread(() -> callback.popupCommentCloseCallback(callbackParams));
                } else {
                    Logger.i(TAG, "callback or safeIntentResult is null!");
                }
            });
    }
}
