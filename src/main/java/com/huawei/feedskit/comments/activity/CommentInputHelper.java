/*
 * Launches the comment input screen and carries data both ways with Intent extras. putExtra copies
 * the held settings into the launch intent, and getSettings rebuilds settings on the other side
 * from the same key names. When input ends, getResultIntent writes either a published comment with
 * its forbidden flag, or the unsent text with its anonymous flag. getCallbackParams reads
 * whichever branch COMMENTS_IS_PUBLISHED selects back into a CallbackParams.
 * getInputTranslationCallback gives a callback that shifts a view or scrolls the comment list as
 * the input panel opens and closes.
 */
package com.huawei.feedskit.comments.activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.comments.Comments;
import com.huawei.feedskit.comments.api.Comment;
import com.huawei.feedskit.comments.api.CommentInput;
import com.huawei.feedskit.comments.repository.vo.PublicationComment;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.log.Logger;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.uikit.animations.interpolator.HwFastOutSlowInInterpolator;

public class CommentInputHelper implements CommentInput {
    private static final String TAG = "CommentInputHelper";

    /**
     * Each key is written in one place and read in another (putExtra with getSettings,
     * getResultIntent with getCallbackParams), so both sides must use the same constant, or the
     * reader silently gets its default.
     */
    public static final String SETTING_ENTRY_SCENE = "SETTING_ENTRY_SCENE";

    public static final String SETTING_SCREEN_ORIENTATION = "KEY_SCREEN_ORIENTATION";

    public static final String SETTING_COMMENT_TYPE = "SETTING_COMMENT_TYPE";

    public static final String SOURCE_ALLOW_FOLLOW = "SOURCE_ALLOW_FOLLOW";

    public static final String SOURCE_FOLLOW_STATUS = "SOURCE_FOLLOW_STATUS";

    public static final String SOURCE_LOGO_SHOW_STATUS = "SOURCE_LOGO_SHOW_STATUS";

    private static final String SETTING_IS_ANONYMOUS = "SETTING_IS_ANONYMOUS";

    private static final String COMMENTS_CONTENT = "COMMENTS_CONTENT";

    private static final String COMMENTS_PUBLICATION = "COMMENTS_PUBLICATION";

    private static final String COMMENTS_FORBIDDEN_STATUS = "COMMENTS_FORBIDDEN_STATUS";

    private static final String COMMENTS_IS_PUBLISHED = "COMMENTS_IS_PUBLISHED";

    private static final String SETTING_DOC_ID = "SETTING_DOC_ID";

    private static final String SETTING_COMMENT_ID = "SETTING_COMMENT_ID";

    private static final String SETTING_TARGET_TYPE = "SETTING_TARGET_TYPE";

    private static final String SETTING_HINT_CONTENT = "SETTING_HINT_CONTENT";

    private static final String SETTING_LP_CONFIG_FACTOR = "SETTING_LP_CONFIG_FACTOR";

    private static final String SETTING_IS_NIGHT_MODE = "SETTING_IS_NIGHT_MODE";

    private static final String SETTING_IS_FIRST_COMMENT = "SETTING_IS_FIRST_COMMENT";

    private static final String SETTING_IS_LORD_MYSELF = "SETTING_IS_LORD_MYSELF";

    private static final String SETTING_MENTION_R_ID = "SETTING_MENTION_R_ID";

    private static final String SETTING_MENTION_R_NAME = "SETTING_MENTION_R_NAME";

    private static final String SETTING_MENTION_R_CONTENT = "SETTING_MENTION_R_CONTENT";

    private static final String SETTING_DRAFT = "SETTING_DRAFT";

    private static final String SETTING_FONT_SIZE_SCALE_FACTOR = "SETTING_FONT_SIZE_SCALE_FACTOR";

    /**
     * May be null; putExtra then writes no extras, and getSettings on the receiving side falls
     * back to its defaults for every field.
     */
    private final Comments.CommentInputSettings settings;

    public CommentInputHelper(Comments.CommentInputSettings settings) {
        this.settings = settings;
    }

    /**
     * Parse the callback data content.
     *
     * @param data callback data
     * @return CallbackParams
     */
    @NonNull
    public static CallbackParams getCallbackParams(Intent data) {
        // Wraps only when needed, so a SafeIntent passed in is read directly and a plain Intent is
        // read through a SafeIntent.
        SafeIntent safeIntent =
                (data instanceof SafeIntent) ? (SafeIntent) data : new SafeIntent(data);

        // A missing flag counts as false, so a result without COMMENTS_IS_PUBLISHED is handled as
        // an unsent draft.
        boolean published = safeIntent.getBooleanExtra(COMMENTS_IS_PUBLISHED, false);

        if (published) {
            Logger.i(TAG, "input model is published.");
            // The forbidden flag is stored inverted; the constructor turns forbidden true into
            // canComment false.
            return new CallbackParams(IntentUtils.safeGetParcelableExtra(safeIntent, COMMENTS_PUBLICATION,
                    PublicationComment.class), safeIntent.getBooleanExtra(COMMENTS_FORBIDDEN_STATUS,
                    false));
        } else {
            Logger.i(TAG, "Publish fail. save content.");
            // Content is null when the extra is absent; the caller gets no text to restore.
            return new CallbackParams(IntentUtils.safeGetStringExtra(safeIntent, COMMENTS_CONTENT),
                    IntentUtils.safeGetBooleanExtra(safeIntent, SETTING_IS_ANONYMOUS, false));
        }
    }

    /**
     * InputTranslationCallback
     *
     * @param comment comment
     * @param view view
     * @return InputTranslationCallback
     */
    public static InputTranslationCallback getInputTranslationCallback(@NonNull final Comment comment,
            @NonNull final View view) {
        // The returned callback keeps the given comment and view and uses them on every panel open
        // or close.
        return new InputTranslationCallback() {
            @Override
            public void onInputTranslationOpen(boolean isNotchModel, float panelHeight) {
                // With the notch model the view slides from its current translationY to
                // panelHeight; otherwise the view stays put and the list scrolls by the panel
                // height, truncated to whole pixels.
                if (isNotchModel) {
                    float translationY = view.getTranslationY();
                    translationAnimStart(translationY, panelHeight);
                } else {
                    comment.smoothScrollBy((int) panelHeight);
                }
            }

            @Override
            public void onInputTranslationClose(boolean isNotchModel, float panelHeight, int commentListHeight) {
                // The (int) casts below treat any offset under one pixel as zero, e.g. 0.6f
                // becomes 0, so a tiny offset is left in place.
                float translationY = view.getTranslationY();
                if (isNotchModel) {
                    // The notch model snaps back to 0 at once, without the animation used on open.
                    if ((int) translationY != 0) {
                        view.setTranslationY(0);
                    }
                } else {
                    // Without the notch model, a shifted view animates back to 0, and an unshifted
                    // view scrolls the list by panelHeight instead.
                    if ((int) translationY != 0) {
                        translationAnimStart(translationY, 0);
                    } else {
                        comment.smoothScrollBy((int) panelHeight);
                    }
                }
            }

            // Animates the view's translationY property from one value to the other over 100 ms
            // with a fast-out-slow-in curve.
            private void translationAnimStart(float from, float to) {
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationY", from, to);
                objectAnimator.setInterpolator(new HwFastOutSlowInInterpolator());
                objectAnimator.setDuration(100L);
                objectAnimator.start();
            }
        };
    }

    /**
     * Parse the return result.
     *
     * @param callbackParams callbackParams
     * @return SafeIntent
     */
    @NonNull
    public static SafeIntent getResultIntent(@NonNull CallbackParams callbackParams) {
        SafeIntent resultIntent = new SafeIntent(null);

        // Mirrors getCallbackParams: canComment is inverted back into the forbidden flag, so true
        // becomes false on the wire and true again after parsing. Both branches write
        // COMMENTS_IS_PUBLISHED, which picks the branch on read.
        if (callbackParams.isPublished) {
            resultIntent.putExtra(COMMENTS_PUBLICATION, callbackParams.getPublicationComment());
            resultIntent.putExtra(COMMENTS_FORBIDDEN_STATUS, !callbackParams.isCanComment());
            resultIntent.putExtra(COMMENTS_IS_PUBLISHED, callbackParams.isPublished());
        } else {
            resultIntent.putExtra(COMMENTS_CONTENT, callbackParams.getContent());
            resultIntent.putExtra(SETTING_IS_ANONYMOUS, callbackParams.isAnonymous());
            resultIntent.putExtra(COMMENTS_IS_PUBLISHED, callbackParams.isPublished());
        }

        return resultIntent;
    }

    /**
     * Parse settings content.
     *
     * @param intent intent
     * @return CommentInputSettings
     */
    @NonNull
    public static Comments.CommentInputSettings getSettings(Intent intent) {
        SafeIntent safeIntent = (intent instanceof SafeIntent) ? (SafeIntent) intent : new SafeIntent(intent);

        // Absent extras give defaults: null strings, false booleans, -1 for reply position, owner
        // tag and orientation, 1.0f for font scale and 1 for comment type. The reply-position and
        // owner-tag keys are string literals and must match the literals in putExtra.
        return new Comments.CommentInputBuilder().setDocId(safeIntent.getStringExtra(SETTING_DOC_ID))
                .setCommentId(safeIntent.getStringExtra(SETTING_COMMENT_ID))
                .setTargetType(safeIntent.getStringExtra(SETTING_TARGET_TYPE))
                .setHintContent(safeIntent.getStringExtra(SETTING_HINT_CONTENT))
                .setLpConfigFactor(safeIntent.getStringExtra(SETTING_LP_CONFIG_FACTOR))
                .setMentionReplyId(safeIntent.getStringExtra(SETTING_MENTION_R_ID))
                .setMentionReplyName(safeIntent.getStringExtra(SETTING_MENTION_R_NAME))
                .setMentionReplyContent(safeIntent.getStringExtra(SETTING_MENTION_R_CONTENT))
                .setNightMode(safeIntent.getBooleanExtra(SETTING_IS_NIGHT_MODE, false))
                .setFirstComment(safeIntent.getBooleanExtra(SETTING_IS_FIRST_COMMENT, false))
                .setDraft(safeIntent.getStringExtra(SETTING_DRAFT))
                .setReplyPosition(safeIntent.getIntExtra("COMMENT_REPLY_ITEM_POSITION", -1))
                .setOwnerTag(safeIntent.getIntExtra("COMMENT_INPUT_OWNER_TAG", -1))
                .setLordMyself(safeIntent.getBooleanExtra(SETTING_IS_LORD_MYSELF, false))
                .setScreenOrientation(safeIntent.getIntExtra(SETTING_SCREEN_ORIENTATION, -1))
                .setFontSizeScaleFactor(safeIntent.getFloatExtra(SETTING_FONT_SIZE_SCALE_FACTOR, 1.0f))
                .setCommentType(safeIntent.getIntExtra(SETTING_COMMENT_TYPE, 1))
                .setEntryScene(safeIntent.getStringExtra(SETTING_ENTRY_SCENE))
                .setAnonymous(safeIntent.getBooleanExtra(SETTING_IS_ANONYMOUS, false))
                .getSettings();
    }

    /**
     * Writes every settings field into the launch intent. The three public SOURCE_* keys are
     * written here but not read by getSettings.
     */
    private void putExtra(@NonNull Intent intent) {
        if (settings == null) {
            Logger.w(TAG, "commentInputSettings is null!");
            return;
        }

        intent.putExtra(SETTING_DOC_ID, settings.getDocId());
        intent.putExtra(SETTING_COMMENT_ID, settings.getCommentId());
        intent.putExtra(SETTING_TARGET_TYPE, settings.getTargetType());
        intent.putExtra(SETTING_HINT_CONTENT, settings.getHintContent());
        intent.putExtra(SETTING_IS_FIRST_COMMENT, settings.isFirstComment());
        intent.putExtra(SETTING_LP_CONFIG_FACTOR, settings.getLpConfigFactor());
        intent.putExtra(SETTING_MENTION_R_ID, settings.getMentionReplyId());
        intent.putExtra(SETTING_MENTION_R_NAME, settings.getMentionReplyName());
        intent.putExtra(SETTING_MENTION_R_CONTENT, settings.getMentionReplyContent());
        intent.putExtra(SETTING_IS_NIGHT_MODE, settings.isNightMode());
        intent.putExtra(SETTING_DRAFT, settings.getDraft());
        intent.putExtra("COMMENT_REPLY_ITEM_POSITION", settings.getReplyPosition());
        intent.putExtra("COMMENT_INPUT_OWNER_TAG", settings.getOwnerTag());
        intent.putExtra(SETTING_IS_LORD_MYSELF, settings.isLordMyself());
        intent.putExtra(SETTING_SCREEN_ORIENTATION, settings.getScreenOrientation());
        intent.putExtra(SETTING_FONT_SIZE_SCALE_FACTOR, settings.getFontSizeScaleFactor());
        intent.putExtra(SETTING_COMMENT_TYPE, settings.getCommentType());
        intent.putExtra(SETTING_ENTRY_SCENE, settings.getEntryScene());
        intent.putExtra(SOURCE_ALLOW_FOLLOW, settings.getAllowFollow());
        intent.putExtra(SOURCE_FOLLOW_STATUS, settings.getFollowStatus());
        intent.putExtra(SOURCE_LOGO_SHOW_STATUS, settings.getLogoShowStatus());
        intent.putExtra(SETTING_IS_ANONYMOUS, settings.isAnonymous());
    }

    @Override
    public void startInput(Activity activity, ReplyCallback replyCallback) {
        // Only a BaseActivity can be used, because its startActivityForResult returns a future for
        // the result; any other activity is logged and nothing is launched, so the callback is
        // never called.
        if (!(activity instanceof BaseActivity)) {
            Logger.e(TAG, "startInput: activity not instance BaseActivity ");
            return;
        }
        Intent intent = new Intent(activity, CommentInputActivity.class);
        putExtra(intent);
        ((BaseActivity) activity).startActivityForResult(intent).thenAccept(result -> {
            if (replyCallback == null || result == null) {
                return;
            }
            ThreadUtils.runOnUiThread(() -> replyCallback.replyCallback((Intent) result.getResult()));
        });
    }

    @Override
    public void startInput(UiChangeViewModel uiChangeViewModel, ReplyCallback replyCallback) {
        if (uiChangeViewModel == null) {
            Logger.e(TAG, "uiChangeViewModel is null!");
            return;
        }
        // The intent has no target set; the activity class is passed to the view model separately.
        // This path calls the callback directly, with no hop to the UI thread.
        Intent intent = new Intent();
        putExtra(intent);
        uiChangeViewModel.startActivityForResult(CommentInputActivity.class, intent, result -> {
            if (replyCallback == null || result == null) {
                return;
            }
            replyCallback.replyCallback(result);
        });
    }

    /**
     * 表示从输入评论的返回值，包含文本内容及其他参数
     */
    public static class CallbackParams {
        @Nullable
        private PublicationComment publicationComment;

        @Nullable
        private String content;

        private boolean canComment;

        private boolean anonymous;

        /**
         * Final, so a CallbackParams never changes between the published and unsent shapes.
         */
        private final boolean isPublished;

        public CallbackParams(@Nullable String content, boolean anonymous) {
            this.content = content;
            this.anonymous = anonymous;
            isPublished = false;
        }

        /**
         * A published result with no comment object; getPublicationComment returns null.
         */
        public CallbackParams(boolean isForbiddenStatus) {
            this.canComment = !isForbiddenStatus;
            isPublished = true;
            Logger.i(TAG, "CallbackParams isCanComment : " + this.canComment);
        }

        public CallbackParams(@Nullable PublicationComment publicationComment, boolean isForbiddenStatus) {
            this.publicationComment = publicationComment;
            this.canComment = !isForbiddenStatus;
            isPublished = true;
            Logger.i(TAG, "CallbackParams isCanComment : " + this.canComment);
        }

        @Nullable
        public String getContent() {
            return content;
        }

        @Nullable
        public PublicationComment getPublicationComment() {
            return publicationComment;
        }

        public boolean isAnonymous() {
            return anonymous;
        }

        /**
         * Logs on every call, so frequent polling adds one log line each time.
         */
        public boolean isCanComment() {
            Logger.i(TAG, "isCanComment : " + this.canComment);
            return canComment;
        }

        public boolean isPublished() {
            return isPublished;
        }
    }
}
