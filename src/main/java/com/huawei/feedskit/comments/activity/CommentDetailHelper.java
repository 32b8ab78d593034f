/*
 * Carries launch options into the comment detail activity and carries result data back out, both
 * as intent extras. StartSettings is filled either from a received intent or through chained
 * setters. Its getIntent output is what startDetailPage launches with, and getCommentSettings
 * turns it into the Comments.CommentSettings the page uses. When the page closes, setResult packs
 * a CallbackParams into the activity result. The listener registered in startDetailPage rebuilds a
 * CallbackParams from that result intent and hands it to the caller's CommentDetailCallback, so
 * the keys written on one side must match the keys read on the other.
 */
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

import java.util.ArrayList;

/**
 * Helper for the comment detail page.
 */
public class CommentDetailHelper {
    /**
     * Log tag used by the static entry points when they reject null arguments.
     */
    private static final String TAG = "CommentDetailHelper";

    /**
     * Start settings.
     */
    public static class StartSettings {
        /**
         * Each KEY_ constant below names one extra that getIntent writes and the SafeIntent
         * constructor reads back, so renaming a value on one side alone silently drops that field.
         */
        public static final String KEY_DOC_ID = "KEY_DOC_ID";

        /**
         * Same string as CallbackParams.KEY_COMMENT_ID, but the two are used in different intents,
         * one for launching and one for the result, so they do not collide.
         */
        private static final String KEY_COMMENT_ID = "KEY_COMMENT_ID";

        public static final String KEY_LP_CONFIG_FACTOR = "KEY_LP_CONFIG_FACTOR";

        public static final String KEY_IS_NIGHT_MODE = "KEY_IS_NIGHT_MODE";

        public static final String KEY_COMMENT_FORBIDDEN = "KEY_COMMENT_FORBIDDEN";

        public static final String KEY_LORD_COMMENT_INFO_VO = "KEY_LORD_COMMENT_INFO_VO";

        public static final String KEY_ENTRY = "KEY_ENTRY";

        /**
         * Data type of news item.
         */
        public static final String KEY_DTYPE = "KEY_DTYPE";

        public static final String KEY_CPMODE = "KEY_CPMODE";

        public static final String KEY_CPID = "KEY_CPID";

        public static final String KEY_SCREEN_ORIENTATION = "KEY_SCREEN_ORIENTATION";

        public static final String KEY_FONT_SIZE_SCALE_FACTOR = "KEY_FONT_SIZE_SCALE_FACTOR";

        @Nullable
        public static final String KEY_SO = "KEY_SO";
        @Nullable
        public static final String KEY_SOURCE_ID = "KEY_SOURCE_ID";
        @Nullable
        public static final String KEY_CP_CH = "KEY_CP_CH";
        /**
         * agreeMentTraceInfo is the traceInfo of agreement api.
         */
        @Nullable
        public static final String KEY_AGREEMENT_TRACE_INFO = "KEY_AGREEMENT_TRACE_INFO";
        @Nullable
        public static final String KEY_TRAFFIC_TRACE_INFO = "KEY_TRAFFIC_TRACE_INFO";
        @Nullable
        public static final String KEY_CP_TRAFFIC_TRACE_INFO = "KEY_CP_TRAFFIC_TRACE_INFO";

        /**
         * The empty default survives only for the no-argument constructor or a null intent;
         * otherwise the constructor overwrites it with whatever getStringExtra returns for a
         * missing key.
         */
        @Nullable
        private String docId = "";
        @Nullable
        private String commentId = "";
        /**
         * Has no extra of its own; it is filled from lordCommentInfoVo in the intent constructor
         * or through setCommenterName.
         */
        @Nullable
        private String commenterName;
        @Nullable
        private String lpConfigFactor;
        private boolean isCommentForbidden;
        /**
         * Like commenterName, this is not written to the intent and comes back after a round trip
         * only through lordCommentInfoVo.
         */
        private boolean isMyComment;
        private boolean isNightNode;
        @Nullable
        private CommentInfoVo lordCommentInfoVo;
        private int entry;
        @Nullable
        private String dType;
        @Nullable
        private String cpId;
        private int cpMode;
        /**
         * Matches the fallback the intent constructor uses, so an unset field and a missing extra
         * read the same.
         */
        private int screenOrientation = -1;

        /**
         * Stays 0 with the no-argument constructor, whereas the intent constructor falls back to
         * 1.0f when the extra is absent.
         */
        private float fontSizeScaleFactor;
        /**
         * Neither commentType nor pos is written to or read from intents; they reach the page only
         * through getCommentSettings on this same instance, so a StartSettings rebuilt from an
         * intent always has commentType 0 and pos 2.
         */
        private int commentType = 0;
        private int pos = 2;

        @Nullable
        private String so;
        @Nullable
        private String sourceId;
        @Nullable
        private String cpCh;
        @Nullable
        private String agreementTraceInfo;
        @Nullable
        private String trafficTraceInfo;
        @Nullable
        private String cpTrafficTraceInfo;

        /**
         * constructor.
         *
         * @param intent input params
         */
        public StartSettings(SafeIntent intent) {
            // A null intent leaves every field at its declared default: docId and commentId empty,
            // entry and cpMode 0, screenOrientation -1.
            if (intent == null) {
                return;
            }

            docId = intent.getStringExtra(KEY_DOC_ID);
            commentId = intent.getStringExtra(KEY_COMMENT_ID);
            lpConfigFactor = intent.getStringExtra(KEY_LP_CONFIG_FACTOR);
            isNightNode = intent.getBooleanExtra(KEY_IS_NIGHT_MODE, false);
            isCommentForbidden = intent.getBooleanExtra(KEY_COMMENT_FORBIDDEN, false);
            lordCommentInfoVo = IntentUtils.safeGetParcelableExtra(intent, KEY_LORD_COMMENT_INFO_VO,
                CommentInfoVo.class);
            // An absent entry becomes 1 here, unlike the 0 that the no-argument constructor
            // leaves.
            entry = intent.getIntExtra(KEY_ENTRY, 1);
            dType = intent.getStringExtra(KEY_DTYPE);

            cpId = intent.getStringExtra(KEY_CPID);
            // An absent cpMode also becomes 1 here, while the no-argument constructor leaves it 0.
            cpMode = intent.getIntExtra(KEY_CPMODE, 1);

            screenOrientation = intent.getIntExtra(KEY_SCREEN_ORIENTATION, -1);
            fontSizeScaleFactor = intent.getFloatExtra(KEY_FONT_SIZE_SCALE_FACTOR, 1.0f);
            // The lord comment takes priority over the KEY_COMMENT_ID extra read above and is the
            // only source of commenterName and isMyComment. For example, an intent with comment id
            // "a" and a lord comment whose id is "b" yields commentId "b".
            if (lordCommentInfoVo != null) {
                commentId = lordCommentInfoVo.getCommentId();
                commenterName = lordCommentInfoVo.getCommenterName();
                isMyComment = lordCommentInfoVo.isMyComment();
            }

            so = intent.getStringExtra(KEY_SO);
            sourceId = intent.getStringExtra(KEY_SOURCE_ID);
            cpCh = intent.getStringExtra(KEY_CP_CH);
            agreementTraceInfo = intent.getStringExtra(KEY_AGREEMENT_TRACE_INFO);
            trafficTraceInfo = intent.getStringExtra(KEY_TRAFFIC_TRACE_INFO);
            cpTrafficTraceInfo = intent.getStringExtra(KEY_CP_TRAFFIC_TRACE_INFO);
        }

        public StartSettings() {
        }

        @Nullable
        public String getAgreementTraceInfo() {
            return agreementTraceInfo;
        }

        @Nullable
        public String getCommentId() {
            return commentId;
        }

        /**
         * get comment settings.
         *
         * @return Comments.CommentSettings
         */
        @NonNull
        public Comments.CommentSettings getCommentSettings() {
            // Copies every scalar field, including commentType and pos, which the intent does not
            // carry. The lordCommentInfoVo object itself is not passed on, only the id, name and
            // ownership flag held in fields.
            return new Comments.Builder()
                .setDocId(docId)
                .setCommentId(commentId)
                .setLpConfigFactor(lpConfigFactor)
                .setCommenterName(commenterName)
                .setMyComment(isMyComment)
                .setCommentForbidden(isCommentForbidden)
                .setNightMode(isNightNode)
                .setEntry(entry)
                .setDataType(dType)
                .setCpId(cpId)
                .setCpMode(cpMode)
                .setScreenOrientation(screenOrientation)
                .setFontSizeScaleFactor(fontSizeScaleFactor)
                .setCommentType(commentType)
                .setPos(pos)
                .setSo(so)
                .setSourceId(sourceId)
                .setCpCh(cpCh)
                .setAgreementTraceInfo(agreementTraceInfo)
                .setTrafficTraceInfo(trafficTraceInfo)
                .setCpTrafficTraceInfo(cpTrafficTraceInfo)
                .getSettings();
        }

        public int getCommentType() {
            return commentType;
        }

        @Nullable
        public String getCpCh() {
            return cpCh;
        }

        @Nullable
        public String getCpId() {
            return cpId;
        }

        public int getCpMode() {
            return cpMode;
        }

        @Nullable
        public String getCpTrafficTraceInfo() {
            return cpTrafficTraceInfo;
        }

        @Nullable
        public String getDType() {
            return dType;
        }

        public String getDocId() {
            return docId;
        }

        public int getEntry() {
            return entry;
        }

        public float getFontSizeScaleFactor() {
            return fontSizeScaleFactor;
        }

        /**
         * getIntent.
         *
         * @return SafeIntent
         */
        @NonNull
        public SafeIntent getIntent() {
            // Writes one extra for each field the intent constructor reads, so new
            // StartSettings(getIntent()) restores them. Values set only through setCommenterName,
            // setMyComment, setCommentType or setPos are lost on that round trip unless
            // lordCommentInfoVo supplies the first two.
            SafeIntent intent = new SafeIntent(null);
            intent.putExtra(KEY_DOC_ID, docId);
            intent.putExtra(KEY_COMMENT_ID, commentId);
            intent.putExtra(KEY_LP_CONFIG_FACTOR, lpConfigFactor);
            intent.putExtra(KEY_IS_NIGHT_MODE, isNightNode);
            intent.putExtra(KEY_COMMENT_FORBIDDEN, isCommentForbidden);
            // When lordCommentInfoVo is null, the reading side finds no comment object and keeps
            // the commentId taken from KEY_COMMENT_ID.
            intent.putExtra(KEY_LORD_COMMENT_INFO_VO, lordCommentInfoVo);
            intent.putExtra(KEY_ENTRY, entry);
            intent.putExtra(KEY_DTYPE, dType);

            intent.putExtra(KEY_CPID, cpId);
            intent.putExtra(KEY_CPMODE, cpMode);

            intent.putExtra(KEY_SCREEN_ORIENTATION, screenOrientation);
            intent.putExtra(KEY_FONT_SIZE_SCALE_FACTOR, fontSizeScaleFactor);

            intent.putExtra(KEY_SO, so);
            intent.putExtra(KEY_SOURCE_ID, sourceId);
            intent.putExtra(KEY_CP_CH, cpCh);
            intent.putExtra(KEY_AGREEMENT_TRACE_INFO, agreementTraceInfo);
            intent.putExtra(KEY_TRAFFIC_TRACE_INFO, trafficTraceInfo);
            intent.putExtra(KEY_CP_TRAFFIC_TRACE_INFO, cpTrafficTraceInfo);
            return intent;
        }

        @Nullable
        public CommentInfoVo getLordCommentInfoVo() {
            return lordCommentInfoVo;
        }

        @Nullable
        public String getLpConfigFactor() {
            return lpConfigFactor;
        }

        public int getPos() {
            return pos;
        }

        public int getScreenOrientation() {
            return screenOrientation;
        }

        @Nullable
        public String getSo() {
            return so;
        }

        @Nullable
        public String getSourceId() {
            return sourceId;
        }

        @Nullable
        public String getTrafficTraceInfo() {
            return trafficTraceInfo;
        }

        public boolean isCommentForbidden() {
            return isCommentForbidden;
        }

        public boolean isNightNode() {
            return isNightNode;
        }

        /**
         * Sets the trace info of the agreement api.
         *
         * @param agreementTraceInfo agreement trace info
         * @return StartSettings
         */
        public StartSettings setAgreementTraceInfo(@Nullable String agreementTraceInfo) {
            // Like every setter here, it returns this so that settings can be built in one chained
            // expression.
            this.agreementTraceInfo = agreementTraceInfo;
            return this;
        }

        public StartSettings setCommentForbidden(boolean commentForbidden) {
            isCommentForbidden = commentForbidden;
            return this;
        }

        /**
         * If a lord comment is also set, this id is replaced by the lord comment's id once the
         * settings pass through an intent.
         */
        public StartSettings setCommentId(@NonNull String commentId) {
            this.commentId = commentId;
            return this;
        }

        /**
         * The type of the comment.
         *
         * @param commentType comment type.
         * @return StartSettings
         */
        public StartSettings setCommentType(int commentType) {
            // Only reaches the page through getCommentSettings; getIntent does not carry it.
            this.commentType = commentType;
            return this;
        }

        public StartSettings setCommenterName(@Nullable String commenterName) {
            this.commenterName = commenterName;
            return this;
        }

        public StartSettings setCpCh(@Nullable String cpCh) {
            this.cpCh = cpCh;
            return this;
        }

        public StartSettings setCpId(@Nullable String cpId) {
            this.cpId = cpId;
            return this;
        }

        public StartSettings setCpMode(int cpMode) {
            this.cpMode = cpMode;
            return this;
        }

        public StartSettings setCpTrafficTraceInfo(@Nullable String cpTrafficTraceInfo) {
            this.cpTrafficTraceInfo = cpTrafficTraceInfo;
            return this;
        }

        /**
         * Data type of news item.
         *
         * @param dType dtype of news
         * @return StartSettings
         */
        public StartSettings setDType(@Nullable String dType) {
            this.dType = dType;
            return this;
        }

        public StartSettings setDocId(@NonNull String docId) {
            this.docId = docId;
            return this;
        }

        public StartSettings setEntry(int entry) {
            this.entry = entry;
            return this;
        }

        public StartSettings setFontSizeScaleFactor(float fontSizeScaleFactor) {
            this.fontSizeScaleFactor = fontSizeScaleFactor;
            return this;
        }

        /**
         * Unlike the intent constructor, this does not copy the comment id, commenter name or
         * ownership flag out of the object. Callers that use getCommentSettings directly must set
         * those fields as well.
         */
        public StartSettings setLordCommentInfoVo(@NonNull CommentInfoVo lordCommentInfoVo) {
            this.lordCommentInfoVo = lordCommentInfoVo;
            return this;
        }

        public StartSettings setLpConfigFactor(@Nullable String lpConfigFactor) {
            this.lpConfigFactor = lpConfigFactor;
            return this;
        }

        /**
         * Not carried by getIntent; a page rebuilt from the intent derives this flag from
         * lordCommentInfoVo instead.
         */
        public StartSettings setMyComment(boolean myComment) {
            isMyComment = myComment;
            return this;
        }

        /**
         * @param nightNode true if night mode, otherwise false.
         * @return StartSettings
         */
        public StartSettings setNightNode(boolean nightNode) {
            isNightNode = nightNode;
            return this;
        }

        /**
         * Only reaches the page through getCommentSettings; the intent copy keeps the default 2.
         */
        public StartSettings setPos(int pos) {
            this.pos = pos;
            return this;
        }

        public StartSettings setScreenOrientation(int screenOrientation) {
            this.screenOrientation = screenOrientation;
            return this;
        }

        public StartSettings setSo(@Nullable String so) {
            this.so = so;
            return this;
        }

        public StartSettings setSourceId(@Nullable String sourceId) {
            this.sourceId = sourceId;
            return this;
        }

        /**
         * Sets the traffic trace info.
         *
         * @param trafficTraceInfo traffic trace info
         * @return StartSettings
         */
        public StartSettings setTrafficTraceInfo(@Nullable String trafficTraceInfo) {
            this.trafficTraceInfo = trafficTraceInfo;
            return this;
        }
    }

    /**
     * After the comment is closed, the data that needs to be returned to the
     * previous page.
     */
    public static class CallbackParams {
        /**
         * These keys are shared only by this class's getIntent and intent constructor.
         */
        private static final String KEY_COMMENT_ID = "KEY_COMMENT_ID";
        private static final String KEY_IS_LIKE = "KEY_IS_LIKE";
        private static final String KEY_IS_DELETE = "KEY_IS_DELETE";
        private static final String KEY_REPLY_COUNT = "KEY_REPLY_COUNT";

        /**
         * Save the deleted reply when the user deletes the reply on the
         * comment details page.
         */
        private static final String KEY_DELETE_REPLY_IDS = "KEY_DELETE_REPLY_IDS";

        @Nullable
        private String commentId;
        /**
         * Without a KEY_REPLY_COUNT extra, the intent constructor leaves this at 0.
         */
        private int replyCount;
        /**
         * Null means the page did not report a like state, so getIntent omits the extra and the
         * reading side keeps null rather than false.
         */
        @Nullable
        private Boolean isLike;
        /**
         * Uses the same null-means-unreported rule as isLike.
         */
        @Nullable
        private Boolean isDelete;
        @Nullable
        private ArrayList<String> deleteReplyIds;

        /**
         * constructor.
         *
         * @param commentId comment id
         * @param replyCount reply count
         */
        public CallbackParams(@Nullable String commentId, int replyCount) {
            // The like and delete flags stay null here, so a result built this way reports neither
            // flag.
            this.commentId = commentId;
            this.replyCount = replyCount;
        }

        /**
         * constructor.
         *
         * @param intent input params
         */
        public CallbackParams(SafeIntent intent) {
            // A null intent yields a null comment id, a reply count of 0 and null flags and list.
            if (intent == null) {
                return;
            }

            commentId = intent.getStringExtra(KEY_COMMENT_ID);
            // The hasExtra checks keep "not reported" (null) distinct from false; a bare
            // getBooleanExtra would turn a missing flag into false.
            if (intent.hasExtra(KEY_IS_LIKE)) {
                isLike = intent.getBooleanExtra(KEY_IS_LIKE, false);
            }
            if (intent.hasExtra(KEY_IS_DELETE)) {
                isDelete = intent.getBooleanExtra(KEY_IS_DELETE, false);
            }
            if (intent.hasExtra(KEY_REPLY_COUNT)) {
                // getIntent always writes the reply count, so results produced by it always take
                // this branch.
                replyCount = intent.getIntExtra(KEY_REPLY_COUNT, -1);
            }
            if (intent.hasExtra(KEY_DELETE_REPLY_IDS)) {
                deleteReplyIds = intent.getStringArrayListExtra(KEY_DELETE_REPLY_IDS);
            }
        }

        /**
         * Get comment id.
         *
         * @return String comment id
         */
        @Nullable
        public String getCommentId() {
            return commentId;
        }

        /**
         * get delete reply ids.
         *
         * @return delete reply ids
         */
        @Nullable
        public ArrayList<String> getDeleteReplyIds() {
            return deleteReplyIds;
        }

        /**
         * getIntent.
         *
         * @return SafeIntent intent
         */
        public SafeIntent getIntent() {
            // Always writes the comment id, reply count and reply id list, but writes each flag
            // only when it is non-null, mirroring the checks in the reading constructor.
            SafeIntent intent = new SafeIntent(null);
            intent.putExtra(KEY_COMMENT_ID, commentId);
            if (isLike != null) {
                intent.putExtra(KEY_IS_LIKE, isLike);
            }

            if (isDelete != null) {
                intent.putExtra(KEY_IS_DELETE, isDelete);
            }

            intent.putExtra(KEY_REPLY_COUNT, replyCount);
            // Written even when the list is null, in which case the reader gets a null list back.
            intent.putStringArrayListExtra(KEY_DELETE_REPLY_IDS, deleteReplyIds);
            return intent;
        }

        public int getReplyCount() {
            return replyCount;
        }

        @Nullable
        public Boolean isDelete() {
            return isDelete;
        }

        @Nullable
        public Boolean isLike() {
            return isLike;
        }

        /**
         * Passing null removes the delete flag from the produced intent.
         */
        public CallbackParams setDelete(Boolean delete) {
            isDelete = delete;
            return this;
        }

        public CallbackParams setDeleteReplyIds(@Nullable ArrayList<String> deleteReplyIds) {
            this.deleteReplyIds = deleteReplyIds;
            return this;
        }

        public CallbackParams setLike(Boolean like) {
            isLike = like;
            return this;
        }
    }

    /**
     * The comment will be set data needs to be returned to the previous page
     * when closing.
     *
     * @param activity activity of comment detail
     * @param params CallbackParams
     */
    public static void setResult(Activity activity, CallbackParams params) {
        // On null input it only logs, so any result set earlier on the activity stays in place.
        if (activity == null || params == null) {
            Logger.e(TAG, "setResult input params is null!");
            return;
        }

        // The reply data travels in the intent whatever the result code is; the listener in
        // startDetailPage looks only at the intent.
        activity.setResult(Activity.RESULT_CANCELED, params.getIntent());
    }

    /**
     * Start comment detail page.
     *
     * @param vm UiChangeViewModel.
     * @param params StartSettings.
     * @param callback CommentDetailCallback
     */
    public static void startDetailPage(UiChangeViewModel vm, StartSettings params, CommentDetailCallback callback) {
        // Nothing is launched when the view model or the settings are missing, and the callback is
        // never invoked.
        if (vm == null || params == null) {
            Logger.e(TAG, "input params is null!");
            return;
        }

        // The settings go to the detail activity as intent extras; the lambda receives the intent
        // the page passed to setResult.
        vm.startActivityForResult(CommentDetailActivity.class, params.getIntent(), intent -> {
            // No callback fires when the caller gave none or when no result intent came back.
            if (callback == null || intent == null) {
                return;
            }

            // Rebuilds the parameters with the reading constructor, so unreported flags arrive as
            // null.
            callback.callback(new CallbackParams(intent));
        });
    }

    /**
     * Comment page call back.
     */
    public interface CommentDetailCallback {
        /**
         * Comment page back.
         *
         * @param params CallbackParams
         */
        void callback(CallbackParams params);
    }
}
