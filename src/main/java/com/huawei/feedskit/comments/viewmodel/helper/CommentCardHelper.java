/*
 * Static helpers behind a comment card's actions: liking, complaining, copying, deleting, and
 * showing the card's popup menu and delete confirmation. showMoreMenu resolves the hosting
 * Activity and wraps the caller's actions in a DefaultCommentMenuCallback, which routes each menu
 * event to one of those actions. The delete action built by getDefaultActionOnDelete sends the
 * request only when it is called, for example from the confirmation dialog's positive button, and
 * then follows the result through a MediatorLiveData until a final status arrives. Dialogs and
 * menus are handed to a UiChangeViewModel rather than shown directly, and the class holds no
 * mutable state of its own.
 */
package com.huawei.feedskit.comments.viewmodel.helper;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.huawei.feedskit.account.api.AccountInfoProvider;
import com.huawei.feedskit.account.bean.HwAccountUserInfo;
import com.huawei.feedskit.comments.Comments;
import com.huawei.feedskit.comments.R;
import com.huawei.feedskit.comments.complaint.ComplaintHelper;
import com.huawei.feedskit.comments.report.CommentDeleteReport;
import com.huawei.feedskit.comments.report.CommentLikeReport;
import com.huawei.feedskit.comments.repository.CommentRepository;
import com.huawei.feedskit.comments.repository.cache.CommentInfoCache;
import com.huawei.feedskit.comments.repository.strategy.FooterStrategy;
import com.huawei.feedskit.comments.repository.vo.CommentInfoVo;
import com.huawei.feedskit.comments.repository.vo.NetworkStatus;
import com.huawei.feedskit.comments.repository.vo.Resource;
import com.huawei.feedskit.comments.repository.vo.Status;
import com.huawei.feedskit.comments.utils.CardStyleUtil;
import com.huawei.feedskit.comments.widgets.dialog.CommentDialog;
import com.huawei.feedskit.comments.widgets.dialog.LoadingWaitDialog;
import com.huawei.feedskit.comments.widgets.menu.CommentMenuCallback;
import com.huawei.feedskit.comments.widgets.menu.CommentPopupMenu;
import com.huawei.feedskit.utils.ClipboardUtil;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.ui.BaseDialog;
import com.huawei.hicloud.framework.ui.SimpleDialog;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.framework.utils.ToastUtils;
import com.huawei.hicloud.log.Logger;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Comment card helper
 *
 */
public class CommentCardHelper {
    private static final String TAG = "CommentCardHelper";

    private static final String CLIPBOARD_LABEL = "comment_label";

    /**
     * Maps each popup menu event to one of the actions supplied at construction; any action may be
     * null, and the call helpers then skip it without error. Copy is handled here directly through
     * copyComment and needs no action.
     */
    static class DefaultCommentMenuCallback implements CommentMenuCallback {
        @Nullable
        private final Context context;
        @Nullable
        private final CommentInfoVo commentInfo;
        @Nullable
        private final Action0 actionOnDeleteComment;
        @Nullable
        private final Action1<Boolean> actionUpdateComment;
        @Nullable
        private final Action0 actionOnComplaintComment;

        /**
         * Constructor
         * @param context context
         * @param commentInfo comment info
         * @param actionOnDeleteComment callback to deletion comment
         * @param actionUpdateComment callback to update comment
         * @param actionOnComplaintComment callback to complain comment
         */
        public DefaultCommentMenuCallback(@Nullable Context context,
                @Nullable CommentInfoVo commentInfo,
                @Nullable Action0 actionOnDeleteComment,
                @NonNull Action1<Boolean> actionUpdateComment,
                @Nullable Action0 actionOnComplaintComment) {
            this.context = context;
            this.commentInfo = commentInfo;
            this.actionOnDeleteComment = actionOnDeleteComment;
            this.actionUpdateComment = actionUpdateComment;
            this.actionOnComplaintComment = actionOnComplaintComment;
        }

        @Override
        public void commentComplaint() {
            call(actionOnComplaintComment);
        }

        @Override
        public void commentCopy() {
            copyComment(context, commentInfo);
        }

        @Override
        public void commentDelete() {
            call(actionOnDeleteComment);
        }

        /**
         * Dismiss and show both go to the same update action, with false and true, so one callback
         * can track whether the menu is currently visible.
         */
        @Override
        public void dismiss() {
            call(actionUpdateComment, false);
        }

        @Override
        public void show() {
            call(actionUpdateComment, true);
        }
    }

    /**
     * Null-tolerant invocation: a null action is skipped, while a null parameter is passed through
     * unchanged to a non-null action.
     */
    private static <T> void call(@Nullable Action1<T> action, @Nullable T parameter) {
        if (action == null) {
            return;
        }
        action.call(parameter);
    }

    private static void call(@Nullable Action0 action) {
        if (action == null) {
            return;
        }
        action.call();
    }

    /**
     * Click to like
     *
     * @param commentSettings comment settings
     * @param commentInfo     comment info
     * @param context         android context
     */
    public static void clickToLike(@NonNull Comments.CommentSettings commentSettings,
                                   @Nullable CommentInfoVo commentInfo, @NonNull Context context,
                                   @Nullable Action1<CommentInfoVo> actionOnLike) {
        // Without comment info there is nothing to toggle, so the click is logged and ignored.
        if (commentInfo == null) {
            Logger.e(TAG, "clickToLike, null commentInfo");
            return;
        }

        // Offline comments cannot be liked: the user gets a toast and no request is sent.
        if (commentInfo.isOffline()) {
            ToastUtils.toastShortMsg(context, ResUtils.getString(context, R.string.comments_anonymous_redo));
            return;
        }

        // Changes go to a copy, so the caller's object keeps its old state; the ids below and the
        // report are read from that original.
        CommentInfoVo newCommentInfo = new CommentInfoVo(commentInfo);

        // The toggle is derived from the current state, for example 5 likes and not liked yet
        // gives operation "like" with 6 likes, while 5 likes and already liked gives "cancelLike"
        // with 4.
        int currentLikeCount = commentInfo.getCommentLikeCount();

        String operation;
        if (newCommentInfo.isHasLikeThisComment()) {
            operation = "cancelLike";
            newCommentInfo.setHasLikeThisComment(false);
            newCommentInfo.setCommentLikeCount(currentLikeCount - 1);
        } else {
            operation = "like";
            newCommentInfo.setHasLikeThisComment(true);
            newCommentInfo.setCommentLikeCount(currentLikeCount + 1);
        }
        // The updated copy is handed to the caller before the request is sent, so the UI changes
        // at once and the server result is not awaited here.
        newCommentInfo.setPlayLikeAnimation(true);
        call(actionOnLike, newCommentInfo);

        String replyType = commentInfo.getReplyType();
        String commentId = commentInfo.getCommentId();
        String replyId = commentInfo.getReplyId();
        // Replies (types "1" and "2") are sent with the card's parent comment id from the settings
        // as commentId and this item's own id as replyId.
        if (StringUtils.equal(replyType, "2")
                || StringUtils.equal(replyType, "1")) {
            //Reply or reply reply
            commentId = commentSettings.getCommentId();
            replyId = commentInfo.getCommentId();
        } else if (TextUtils.isEmpty(replyType)) {
            if (commentInfo.isOriginalComment()) {
                //Original comment, no mentioned replyId, no parent commentId
                replyType = "0";
            } else {
                if (!TextUtils.isEmpty(commentInfo.getMentionedReplyId())) {
                    replyType = "2";
                    commentId = commentSettings.getCommentId();
                    replyId = commentInfo.getCommentId();
                } else {
                    replyType = "1";
                    commentId = commentSettings.getCommentId();
                    replyId = commentInfo.getCommentId();
                }
            }
        }
        CommentRepository.commentLikes(context, replyType == null ? "" : replyType, commentSettings.getDocId(),
            commentId, replyId, operation, String.valueOf(commentSettings.getEntry()));
        // The report receives the original info together with the new like state, so it can record
        // both the old and new values.
        new CommentLikeReport(commentSettings, commentInfo, newCommentInfo.isHasLikeThisComment()).doReport();
    }

    /**
     * Complaint comment
     *
     * @param context        context
     * @param commentInfo    commentInfo
     * @param uiChangeLiveData uiChangeLiveData
     * @param commentSettings commentSettings
     * @param commentInfoCache commentInfoCache
     * @param actionUpdateResource update comment list
     * @param liveData Live data object
     */
    public static void complaintComment(@Nullable Context context,
                                        @Nullable CommentInfoVo commentInfo,
                                        @NonNull UiChangeViewModel uiChangeLiveData,
                                        @Nullable Comments.CommentSettings commentSettings,
                                        @Nullable CommentInfoCache<CommentInfoVo> commentInfoCache,
                                        @NonNull Action1<Resource<List<CommentInfoVo>>> actionUpdateResource,
                                        @NonNull MediatorLiveData<Resource<List<CommentInfoVo>>> liveData) {
        // Both the comment and a context are required; without either, nothing happens and no
        // message is shown.
        if (commentInfo == null) {
            return;
        }
        if (context == null) {
            return;
        }

        // Without an account provider the user cannot be identified, so a login prompt toast is
        // shown instead.
        AccountInfoProvider accountInfoProvider = Comments.instance().getAccountInfoProvider();
        if (accountInfoProvider == null) {
            Logger.i(TAG, "accountInfoProvider is null.");
            ToastUtils.toastShortMsg(context, ResUtils.getString(context, R.string.comments_login_to_complaint));
            return;
        }

        final LoadingWaitDialog loadingWaitDialog = new LoadingWaitDialog();
        // Shared by the two lambdas below: it is set once the loading dialog times out, and a
        // later account result is then ignored.
        final AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        // Runs when the provider starts its loading page; if the dialog is still up after 3000 ms
        // it is closed, the timeout flag is set, and a network-exception toast is shown.
        Action0 showDialog = () -> {
            uiChangeLiveData.showDialog(loadingWaitDialog);
            ThreadUtils.postOnUiThreadDelayed(() -> {
                if (loadingWaitDialog.isShowing()) {
                    uiChangeLiveData.dismissDialog(loadingWaitDialog);
                    atomicBoolean.set(true);
                    ToastUtils.toastShortMsg(context,
                            ResUtils.getString(context, R.string.comments_toast_deletecomment_network_exception));
                }
            }, 3000);
        };
        // Handles the account result: after a timeout the result is dropped; otherwise the dialog
        // is closed, and a missing user or empty user id leads to a login prompt instead of the
        // complaint page.
        Action1<HwAccountUserInfo> complainOperation = (userInfo) -> {
            if (atomicBoolean.get()) {
                Logger.i(TAG, "Has time out.");
                return;
            }
            uiChangeLiveData.dismissDialog(loadingWaitDialog);
            if (userInfo == null || StringUtils.isEmpty(userInfo.getUserId())) {
                Logger.i(TAG, "User info is null, or user id is null.");
                ToastUtils.toastShortMsg(context, ResUtils.getString(context, R.string.comments_login_to_complaint));
                return;
            }
            ComplaintHelper.gotoCommentComplaint(uiChangeLiveData, commentInfo, commentSettings,
                    canUpdateResource -> {
                        // A false value means the complaint was cancelled, so the list is left as
                        // it is.
                        if (!canUpdateResource) {
                            Logger.i(TAG, "Cancel complaint, no need update.");
                            return;
                        }
                        // Without a cache the update action receives null; with a cache the
                        // comment is removed, the total count is decremented, and the list is
                        // rebuilt through FooterStrategy from the cache contents and the current
                        // LiveData value.
                        if (commentInfoCache == null) {
                            actionUpdateResource.call(null);
                        } else {
                            commentInfoCache.delete(commentInfo);
                            commentInfoCache.decreaseTotalComments();
                            actionUpdateResource.call(Resource.success(new FooterStrategy().apply(commentInfoCache.queryAll(),
                                    liveData.getValue())));
                        }
                    });
        };
        // The provider drives the sequence: the loading callback shows the dialog, and the
        // completion callback runs the complaint flow with the user info it obtained.
        accountInfoProvider.onRequestAccountInfo(new AccountInfoProvider.AccountInfoCallback() {
            @Override
            public void onStartShowLoadingPage() {
                showDialog.call();
            }

            @Override
            public void onGetAccountInfoComplete(@Nullable HwAccountUserInfo userInfo) {
                complainOperation.call(userInfo);
            }
        }, true);
    }

    /**
     * Copy comment to clipboard.
     *
     * @param context     android context
     * @param commentInfo comment info
     */
    public static void copyComment(@Nullable Context context, @Nullable CommentInfoVo commentInfo) {
        // Returns quietly when either the context or the comment is missing, so no toast is shown
        // in that case.
        if (context == null) {
            return;
        }
        if (commentInfo == null) {
            return;
        }
        // The copied text is the comment's display text as rendered by CardStyleUtil, saved under
        // a fixed clipboard label; the no-exception variant of the clipboard call is used.
        ClipboardUtil.saveToClipboardNoException(context, CLIPBOARD_LABEL,
                CardStyleUtil.getCommentText(context, commentInfo, false).toString());
        ToastUtils.toastShortMsg(context, context.getString(R.string.comments_toast_copy));
    }

    /**
     * Get activity
     *
     * @param view view
     * @return android.app.Activity
     */
    @Nullable
    public static Activity getActivityFromView(View view) {
        // Walks the ContextWrapper chain through getBaseContext until an Activity is found; it
        // returns null when the chain ends at a context that is not a wrapper. The view itself
        // must not be null.
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Builds a deferred delete action: nothing is sent until the returned Action0 is called, and
     * each call issues a new request and attaches a new observer.
     */
    @NonNull
    public static Action0 getDefaultActionOnDelete(@NonNull Context context, Comments.CommentSettings commentSettings,
        @NonNull CommentInfoVo commentInfo, @Nullable CommentInfoCache<CommentInfoVo> commentInfoCache,
        @NonNull MediatorLiveData<Resource<List<CommentInfoVo>>> liveData,
        @Nullable Action1<Resource<List<CommentInfoVo>>> actionOnDeletion, @Nullable Action1<Boolean> actionShowProgressBar) {
        return () -> {
            String type = commentInfo.getReplyType();
            String commentId = commentSettings.getCommentId();
            String replyId = commentInfo.getCommentId();
            // A null type or type "0" marks a top-level comment, which is deleted by its own id
            // with no replyId; any other type is treated as a reply, with the parent id from the
            // settings as commentId and the item's id as replyId.
            if (type == null || StringUtils.equals(type, "0")) {
                commentId = commentInfo.getCommentId();
                replyId = null;
            }
            final LiveData<Resource<List<CommentInfoVo>>> finalLiveData =
                CommentRepository.deleteComment(context, commentInfoCache, commentSettings.getDocId(), commentId,
                    replyId, type, String.valueOf(commentSettings.getEntry()));
            // Controls whether the progress bar appears: each update posts a check 200 ms later
            // that reads this flag. If the delete completes within 200 ms, the flag is already
            // false when the check runs, so the bar is never shown.
            final AtomicBoolean needShowProgress = new AtomicBoolean(true);
            // Every final outcome (null resource, success, or failure) removes this source, so the
            // observer stops after the first non-loading update.
            liveData.addSource(finalLiveData, resource -> {
                if (resource == null) {
                    Logger.e(TAG, "onCommentDelete, resource == null");
                    ToastUtils.toastShortMsg(context,
                        context.getString(R.string.comments_toast_deletecomment_server_exception));
                    liveData.removeSource(finalLiveData);
                    return;
                }
                NetworkStatus networkStatus = resource.getNetworkStatus();
                Status status = resource.getStatus();
                Logger.i(TAG,"onCommentDelete, status:" + status + ", networkStatus:" + networkStatus + "; ServerCode:" + resource.getServerCode());
                ThreadUtils.postOnUiThreadDelayed(() -> call(actionShowProgressBar, needShowProgress.get()), 200);
                // A loading update only schedules the progress check above and waits for the next
                // update.
                if (Status.LOADING.equals(status)) {
                    return;
                }
                needShowProgress.set(false);
                call(actionShowProgressBar, false);
                // On success the caller receives the returned data after FooterStrategy has
                // applied the current LiveData value and the cache; the delete report is sent only
                // in this branch.
                if (Status.SUCCESS.equals(status)) {
                    call(actionOnDeletion, Resource.success(new FooterStrategy().apply(resource.getData(),
                            liveData.getValue(), commentInfoCache)));
                    liveData.removeSource(finalLiveData);
                    new CommentDeleteReport(commentSettings, commentInfo).doReport();
                } else {
                    // No-connection and timeout network statuses get the network toast; every
                    // other failure gets the server-error toast.
                    boolean isNetworkException = NetworkStatus.CODE_NO_CONNECTION.equals(networkStatus)
                        || NetworkStatus.CODE_TIMEOUT.equals(networkStatus);
                    if (isNetworkException) {
                        ToastUtils.toastShortMsg(context,
                                context.getString(R.string.comments_toast_deletecomment_network_exception));
                    } else {
                        ToastUtils.toastShortMsg(context,
                                context.getString(R.string.comments_toast_deletecomment_server_exception));
                    }
                    liveData.removeSource(finalLiveData);
                }
            });
        };
    }

    /**
     * Start show delete comment dialog.
     * @param context context
     * @param onDelete from onDeleteAction param
     * @param uiChangeLiveData UI change live data listener
     */
    public static void showDeleteCommentDialog(Context context, @Nullable Action0 onDelete,
        @NonNull UiChangeViewModel uiChangeLiveData) {
        // The positive button runs onDelete, if one was given, before the default dialog action;
        // the negative button runs only the default action.
        final SimpleDialog dialog = new CommentDialog(true);
        dialog.setMessage(ResUtils.getString(context, R.string.comments_dialog_delete_msg))
            .setPositive(ResUtils.getString(context, R.string.comments_dialog_delete))
            .setNegative(ResUtils.getString(context, R.string.comments_dialog_cancel))
            .setCancelable(true);
        dialog.onPositiveClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                CommentCardHelper.call(onDelete);
                return super.call();
            }
        });
        dialog.onNegativeClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                return super.call();
            }
        });
        // The dialog is shown through the UiChangeViewModel, not directly on the context.
        uiChangeLiveData.showDialog(dialog);
    }

    /**
     * Show more menus.
     *
     * @param view       view
     * @param comment    comment
     * @param onShowAction      onShowAction
     * @param uiChangeLiveData   uiChangeLiveData
     * @param commentSettings    commentSettings
     * @param updateAction updateAction
     * @param onComplaintComment onComplaintComment
     */
    public static void showMoreMenu(@Nullable View view, @Nullable CommentInfoVo comment, @Nullable Action0 onShowAction,
        @NonNull UiChangeViewModel uiChangeLiveData, @Nullable Comments.CommentSettings commentSettings,
        @NonNull Action1<Boolean> updateAction, @Nullable Action0 onComplaintComment) {
        // Returns silently when there is no view, no comment, or no Activity behind the view, so
        // no menu appears in those cases.
        if (view == null) {
            return;
        }
        if (comment == null) {
            return;
        }

        final Activity activity = getActivityFromView(view);
        if (activity == null) {
            return;
        }

        DefaultCommentMenuCallback uiCallback =
            new DefaultCommentMenuCallback(activity, comment, onShowAction, updateAction, onComplaintComment);
        // The popup is told whether the comment belongs to the current user, and it reports its
        // events through the callback built above.
        uiChangeLiveData.showPopupMenu(new CommentPopupMenu(activity, view, comment.isMyComment(), uiCallback));
    }

}
