package com.huawei.feedskit.comments.activity;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.comments.Comments;
import com.huawei.feedskit.comments.repository.vo.CommentInfoVo;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.log.Logger;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.secure.android.common.intent.SafeIntent;

/**
 * For comment message detail helper.
 */
public class CommentMessageDetailHelper {
    private static final String TAG = "CommentMessageDetailHelper";

    /**
     * set result for comment message detail
     *
     * @param activity the comment message detail
     * @param params set result params
     */
    public static void setResult(Activity activity, CallbackParams params) {
        // With either argument null, no result is set at all and only an error is logged.
        if (activity == null || params == null) {
            Logger.e(TAG, "setResult input params is null!");
            return;
        }
        // The result code is always RESULT_CANCELED, so the outcome travels only in the extras;
        // the callback in startDetailPage reads just the returned intent and never looks at the
        // code.
        activity.setResult(Activity.RESULT_CANCELED, params.getIntent());
    }

    /**
     * start comment message detail with settings and callback
     *
     * @param uiChangeViewModel the ui change view model
     * @param settings the comment message detail start settings
     * @param callback the callback
     */
    public static void startDetailPage(UiChangeViewModel uiChangeViewModel, final StartSettings settings,
            final CommentMessageDetailCallback callback) {
        // A null settings object means the page is never started, so the callback will never fire.
        if (uiChangeViewModel == null || settings == null) {
            Logger.e(TAG, "input params is null!");
            return;
        }
        uiChangeViewModel.startActivityForResult(CommentMessageDetailActivity.class, settings.getIntent(),
            intent -> {
                // A callback arrives only when the page returns data; a null callback simply drops
                // the result.
                if (callback == null || intent == null) {
                    return;
                }
                callback.callback(new CallbackParams(intent));
            });
    }

    /**
     * The callback params.
     */
    public static class CallbackParams {
        /**
         * This key has the same value as StartSettings.COMMENT_ID, so one comment id extra serves
         * both the launch intent and the result intent.
         */
        private static final String COMMENT_ID = "KEY_COMMENT_ID";

        private static final String IS_LIKE = "KEY_IS_LIKE";

        private static final String IS_DELETE = "KEY_IS_DELETE";

        /**
         * This is a different key from StartSettings.IS_NIGHT_MODE, so a night flag in a result
         * intent is not picked up when StartSettings is built from that intent, and the reverse
         * holds too.
         */
        private static final String IS_NIGHT = "KEY_IS_NIGHT";

        private String commentId = "";

        /**
         * The three flags are tri-state: null means the extra was absent, which getIntent and the
         * SafeIntent constructor both keep intact across a round trip.
         */
        @Nullable
        private Boolean isLike;

        @Nullable
        private Boolean isDelete;

        @Nullable
        private Boolean isNight;

        /**
         * Constructor CallbackParams with comment id.
         *
         * @param commentId the comment id
         */
        public CallbackParams(String commentId) {
            this.commentId = commentId;
        }

        /**
         * Rebuilds the params from a result intent. A null intent leaves commentId as "" and all
         * flags null.
         */
        public CallbackParams(SafeIntent intent) {
            if (intent == null) {
                return;
            }

            // This overwrites the "" default with whatever the intent holds for the key, so the id
            // may not be "" when the extra is missing.
            commentId = intent.getStringExtra(COMMENT_ID);

            // hasExtra is checked first so that an absent key stays null rather than turning into
            // the false default.
            if (intent.hasExtra(IS_LIKE)) {
                isLike = intent.getBooleanExtra(IS_LIKE, false);
            }

            if (intent.hasExtra(IS_DELETE)) {
                isDelete = intent.getBooleanExtra(IS_DELETE, false);
            }

            if (intent.hasExtra(IS_NIGHT)) {
                isNight = intent.getBooleanExtra(IS_NIGHT, false);
            }
        }

        /**
         * Get comment id.
         *
         * @return the comment id
         */
        public String getCommentId() {
            return commentId;
        }

        /**
         * Whether it's like.
         *
         * @return whether it's like
         */
        @Nullable
        public Boolean isLike() {
            return isLike;
        }

        /**
         * Whether it deletes.
         *
         * @return whether it deletes
         */
        @Nullable
        public Boolean isDelete() {
            return isDelete;
        }

        /**
         * Get is night mode.
         *
         * @return is or not
         */
        @Nullable
        public Boolean getIsNight() {
            return isNight;
        }

        /**
         * Set is or not like.
         *
         * @param like like params.
         * @return this {@link CallbackParams} instance
         */
        public CallbackParams setLike(Boolean like) {
            this.isLike = like;
            return this;
        }

        /**
         * Set the delete params.
         *
         * @param delete delete params.
         * @return this {@link CallbackParams} instance
         */
        public CallbackParams setDelete(Boolean delete) {
            this.isDelete = delete;
            return this;
        }

        /**
         * Set the night mode.
         *
         * @param night night mode params.
         * @return this {@link CallbackParams} instance
         */
        public CallbackParams setIsNight(Boolean night) {
            this.isNight = night;
            return this;
        }

        /**
         * Get the SafeIntent instance.
         *
         * @return SafeIntent instance
         */
        public SafeIntent getIntent() {
            // Only extras are filled in; the target page is supplied by whoever launches or
            // returns this intent.
            SafeIntent intent = new SafeIntent(null);
            // The id is always written, even when null, while the flags below are written only
            // when set.
            intent.putExtra(COMMENT_ID, commentId);

            if (isLike != null) {
                intent.putExtra(IS_LIKE, isLike);
            }

            if (isDelete != null) {
                intent.putExtra(IS_DELETE, isDelete);
            }

            if (isNight != null) {
                intent.putExtra(IS_NIGHT, isNight);
            }
            return intent;
        }
    }

    /**
     * Setting to start comment message detail.
     */
    public static class StartSettings {

        /**
         * These keys are public so the launching side and the detail page read and write the same
         * extra names.
         */
        public static final String DOC_ID = "KEY_DOC_ID";

        public static final String COMMENT_ID = "KEY_COMMENT_ID";

        public static final String COMMENT_FORBIDDEN = "KEY_COMMENT_FORBIDDEN";

        public static final String LP_CONFIG_FACTOR = "KEY_LP_CONFIG_FACTOR";

        public static final String IS_NIGHT_MODE = "KEY_IS_NIGHT_MODE";

        public static final String IS_COMMENT_DELETED = "KEY_IS_COMMENT_DELETED";

        public static final String COMMENT_REPLY_INFO_VO = "KEY_COMMENT_REPLY_INFO_VO";

        public static final String SCREEN_ORIENTATION = "KEY_SCREEN_ORIENTATION";

        public static final String KEY_SO = "KEY_SO";
        public static final String KEY_SOURCE_ID = "KEY_SOURCE_ID";
        public static final String KEY_CP_CH = "KEY_CP_CH";
        public static final String KEY_TRAFFIC_TRACE_INFO = "KEY_TRAFFIC_TRACE_INFO";
        public static final String KEY_CP_TRAFFIC_TRACE_INFO = "KEY_CP_TRAFFIC_TRACE_INFO";
        private String docId = "";

        private String commentId = "";

        @Nullable
        private String lpConfigFactor;

        private boolean isNightNode;

        private boolean isCommentDeleted;

        private boolean isCommentForbidden;

        @Nullable
        private CommentInfoVo commentReplyInfoVo;
        /**
         * -1 is the "not specified" orientation, and it is also the fallback when the extra is
         * missing in the SafeIntent constructor.
         */
        private int screenOrientation = -1;
        @Nullable
        private String so;
        @Nullable
        private String sourceId;
        @Nullable
        private String cpCh;
        @Nullable
        private String trafficTraceInfo;
        @Nullable
        private String cpTrafficTraceInfo;
        /**
         * dType, cpId and cpMode are neither written by getIntent nor read by the SafeIntent
         * constructor, so they do not survive an intent round trip. They must be set on the
         * instance that calls getCommentSettings.
         */
        @Nullable
        private String dType;
        @Nullable
        private String cpId;
        private int cpMode;

        /**
         * Defaults: empty doc and comment ids, all flags false, orientation -1, everything else
         * null or 0.
         */
        public StartSettings() {
        }

        /**
         * Constructor with param comment settings.
         *
         * @param intent the SafeIntent instance with start settings
         */
        public StartSettings(@NonNull SafeIntent intent) {
            // Unlike the no-arg constructor, every field takes whatever the intent holds, so a
            // missing extra does not keep the "" defaults.
            this.docId = intent.getStringExtra(DOC_ID);
            this.commentId = intent.getStringExtra(COMMENT_ID);
            this.lpConfigFactor = intent.getStringExtra(LP_CONFIG_FACTOR);
            this.isCommentDeleted = intent.getBooleanExtra(IS_COMMENT_DELETED, false);
            this.isCommentForbidden = intent.getBooleanExtra(COMMENT_FORBIDDEN, false);
            this.isNightNode = intent.getBooleanExtra(IS_NIGHT_MODE, false);
            // The reply info is read with an explicit expected class, and the field stays nullable
            // when the extra is absent or of another type.
            this.commentReplyInfoVo = IntentUtils.safeGetParcelableExtra(intent, COMMENT_REPLY_INFO_VO,
                    CommentInfoVo.class);
            this.screenOrientation = intent.getIntExtra(SCREEN_ORIENTATION, -1);
            this.so = intent.getStringExtra(KEY_SO);
            this.sourceId = intent.getStringExtra(KEY_SOURCE_ID);
            this.cpCh = intent.getStringExtra(KEY_CP_CH);
            this.trafficTraceInfo = intent.getStringExtra(KEY_TRAFFIC_TRACE_INFO);
            this.cpTrafficTraceInfo = intent.getStringExtra(KEY_CP_TRAFFIC_TRACE_INFO);
        }

        /**
         *set cpMode
         *
         * @param cpMode comment feeds source cpMode
         */
        public void setCpMode(int cpMode) {
            this.cpMode = cpMode;
        }

        /**
         *get comment feeds source cpMode
         *
         * @return cpMode
         */
        public int getCpMode() {
            return cpMode;
        }

        /**
         *set cpId
         *
         * @param cpId comment feeds source id
         */
        public void setCpId(@Nullable String cpId) {
            this.cpId = cpId;
        }

        /**
         *get comment feeds source cpId
         *
         * @return cpId
         */
        @Nullable
        public String getCpId() {
            return cpId;
        }

        /**
         *set dType
         *
         * @param dType comment feeds data type
         */
        public void setDType(@Nullable String dType) {
            this.dType = dType;
        }

        /**
         *get comment feeds source dType
         *
         * @return dType
         */
        @Nullable
        public String getDType() {
            return dType;
        }

        /**
         * get traceInfo
         *
         * @return trafficTraceInfo comment feeds trafficTraceInfo
         */
        @Nullable
        public String getTrafficTraceInfo() {
            return trafficTraceInfo;
        }

        /**
         * get orientation
         *
         * @return orientation
         */
        public int getScreenOrientation() {
            return screenOrientation;
        }

        /**
         * Set tracking source
         *
         * @param so comment feeds source
         */
        public void setSo(@Nullable String so) {
            this.so = so;
        }

        /**
         * get tracking source
         *
         * @return so comment feeds source
         */
        @Nullable
        public String getSo() {
            return so;
        }

        public void setSourceId(@Nullable String sourceId) {
            this.sourceId = sourceId;
        }

        @Nullable
        public String getSourceId() {
            return sourceId;
        }

        public void setCpCh(@Nullable String cpCh) {
            this.cpCh = cpCh;
        }

        @Nullable
        public String getCpCh() {
            return cpCh;
        }

        /**
         * get CpTrafficTraceInfo
         *
         * @return CpTrafficTraceInfo
         */
        @Nullable
        public String getCpTrafficTraceInfo() {
            return cpTrafficTraceInfo;
        }

        /**
         * Get feeds detail page doc id.
         *
         * @return the doc id
         */
        public String getDocId() {
            return docId;
        }

        /**
         * Get comment id.
         *
         * @return the comment id
         */
        public String getCommentId() {
            return commentId;
        }

        /**
         * Get lp config factor.
         *
         * @return the lp config factor
         */
        @Nullable
        public String getLpConfigFactor() {
            return lpConfigFactor;
        }

        /**
         * Get is night mode.
         *
         * @return is or not
         */
        public boolean isNightNode() {
            return isNightNode;
        }

        /**
         * Is comment deleted or not.
         *
         * @return is or not
         */
        public boolean isCommentDeleted() {
            return isCommentDeleted;
        }

        /**
         * Is comment forbidden comment or not.
         *
         * @return is or not
         */
        public boolean isCommentForbidden() {
            return isCommentForbidden;
        }

        /**
         * Get comment info vo.
         *
         * @return the comment info vo
         */
        @Nullable
        public CommentInfoVo getCommentReplyInfoVo() {
            return commentReplyInfoVo;
        }

        /**
         * Set the fields doc id.
         *
         * @param docId the doc id
         * @return this {@link StartSettings} instance
         */
        public StartSettings setDocId(String docId) {
            this.docId = docId;
            return this;
        }

        /**
         * Set the fields comment id.
         *
         * @param commentId the comment id
         * @return this {@link StartSettings} instance
         */
        public StartSettings setCommentId(String commentId) {
            this.commentId = commentId;
            return this;
        }

        /**
         * Set the fields lp config factor.
         *
         * @param lpConfigFactor the lp config factor
         * @return this {@link StartSettings} instance
         */
        public StartSettings setLpConfigFactor(@Nullable String lpConfigFactor) {
            this.lpConfigFactor = lpConfigFactor;
            return this;
        }

        /**
         * Set the fields is night node.
         *
         * @param nightNode the is night node
         * @return this {@link StartSettings} instance
         */
        public StartSettings setNightNode(boolean nightNode) {
            isNightNode = nightNode;
            return this;
        }

        /**
         * Set the screen orientation. -1 is the default.
         *
         * @param screenOrientation the screen orientation
         * @return this {@link StartSettings} instance
         */
        public StartSettings setScreenOrientation(int screenOrientation) {
            this.screenOrientation = screenOrientation;
            return this;
        }

        /**
         * Set the fields trafficTraceInfo.
         *
         * @param trafficTraceInfo the trafficTraceInfo
         * @return this {@link StartSettings} instance
         */
        public StartSettings setTrafficTraceInfo(@Nullable String trafficTraceInfo) {
            this.trafficTraceInfo = trafficTraceInfo;
            return this;
        }

        /**
         * Set the fields cpTrafficTraceInfo.
         *
         * @param cpTrafficTraceInfo the cpTrafficTraceInfo
         * @return this {@link StartSettings} instance
         */
        public StartSettings setCpTrafficTraceInfo(@Nullable String cpTrafficTraceInfo) {
            this.cpTrafficTraceInfo = cpTrafficTraceInfo;
            return this;
        }

        /**
         * Set the fields is comment is deleted.
         *
         * @param commentDeleted the comment is deleted
         * @return this {@link StartSettings} instance
         */
        public StartSettings setCommentDeleted(boolean commentDeleted) {
            isCommentDeleted = commentDeleted;
            return this;
        }

        /**
         * Set the fields is comment comment is forbidden.
         *
         * @param commentForbidden the comment forbidden
         * @return this {@link StartSettings} instance
         */
        public StartSettings setCommentForbidden(boolean commentForbidden) {
            isCommentForbidden = commentForbidden;
            return this;
        }

        /**
         * Set the fields is comment reply info vo.
         *
         * @param commentReplyInfoVo the comment reply info vo
         * @return this {@link StartSettings} instance
         */
        public StartSettings setCommentReplyInfoVo(@Nullable CommentInfoVo commentReplyInfoVo) {
            this.commentReplyInfoVo = commentReplyInfoVo;
            return this;
        }

        /**
         * Get the SafeIntent instance of comment settings.
         *
         * @return the SafeIntent instance of comment settings
         */
        @NonNull
        public SafeIntent getIntent() {
            SafeIntent intent = new SafeIntent(null);
            intent.putExtra(DOC_ID, docId);
            intent.putExtra(COMMENT_ID, commentId);
            // Nullable values are still put, so their keys are present even when the value is
            // null.
            intent.putExtra(LP_CONFIG_FACTOR, lpConfigFactor);
            intent.putExtra(IS_NIGHT_MODE, isNightNode);
            intent.putExtra(IS_COMMENT_DELETED, isCommentDeleted);
            intent.putExtra(COMMENT_FORBIDDEN, isCommentForbidden);
            // This is read back in the SafeIntent constructor as a CommentInfoVo parcelable, so
            // the type put here and the type read there must match.
            intent.putExtra(COMMENT_REPLY_INFO_VO, commentReplyInfoVo);
            intent.putExtra(SCREEN_ORIENTATION, screenOrientation);
            intent.putExtra(KEY_SO, so);
            intent.putExtra(KEY_SOURCE_ID, sourceId);
            intent.putExtra(KEY_CP_CH, cpCh);
            intent.putExtra(KEY_TRAFFIC_TRACE_INFO, trafficTraceInfo);
            intent.putExtra(KEY_CP_TRAFFIC_TRACE_INFO, cpTrafficTraceInfo);
            return intent;
        }

        /**
         * Get comment settings.
         *
         * @return comment settings
         */
        @NonNull
        public Comments.CommentSettings getCommentSettings() {
            // This maps the launch fields onto comment settings. isCommentDeleted and
            // commentReplyInfoVo are not passed on, while dType, cpId and cpMode are, and those
            // three come only from the setters.
            return new Comments.Builder()
                    .setDocId(docId)
                    .setCommentId(commentId)
                    .setCommentForbidden(isCommentForbidden)
                    .setLpConfigFactor(lpConfigFactor)
                    .setNightMode(isNightNode)
                    .setScreenOrientation(screenOrientation)
                    // comment message entry
                    .setEntry(2)
                    .setDataType(dType)
                    .setCpId(cpId)
                    .setCpMode(cpMode)
                    .setSo(so)
                    .setSourceId(sourceId)
                    .setCpCh(cpCh)
                    .setTrafficTraceInfo(trafficTraceInfo)
                    .setCpTrafficTraceInfo(cpTrafficTraceInfo)
                    .getSettings();
        }
    }

    /**
     * Comment message detail callback interface.
     */
    public interface CommentMessageDetailCallback {
        /**
         * the comment message detail callback
         *
         * @param params callback params
         */
        void callback(CallbackParams params);
    }
}
