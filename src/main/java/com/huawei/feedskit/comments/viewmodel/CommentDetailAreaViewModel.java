/*
 * View model for a comment detail screen built around one lord comment and the reply count shown
 * in its action bar title. The constructor fills the LiveData fields from the settings and the
 * lord comment: the forbidden flag, the title, the stored count and the input hint. Card actions
 * (like, reply, menu, select, delete, complaint) go through CommentCardHelper. Their results are
 * published to lordCommentInfo or, for removals, to deleteCallbackParams. Replying needs a network
 * connection and a callback registered earlier through setReplyCallback. The host pushes later
 * state through dataSetChanged, which drives the deleted and forbidden flags and the title.
 */
package com.huawei.feedskit.comments.viewmodel;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.feedskit.comments.Comments;
import com.huawei.feedskit.comments.R;
import com.huawei.feedskit.comments.activity.CommentDetailHelper;
import com.huawei.feedskit.comments.api.Comment;
import com.huawei.feedskit.comments.api.CommentInput;
import com.huawei.feedskit.comments.constants.Constants;
import com.huawei.feedskit.comments.repository.vo.CommentInfoVo;
import com.huawei.feedskit.comments.repository.vo.PublishAnimData;
import com.huawei.feedskit.comments.repository.vo.Resource;
import com.huawei.feedskit.comments.utils.CommentUtil;
import com.huawei.feedskit.comments.viewmodel.helper.CommentCardHelper;
import com.huawei.feedskit.comments.viewmodel.listener.CommentCardListener;
import com.huawei.feedskit.comments.widgets.CommentsLikeAnimationEndCallback;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.base.utils.NetworkUtils;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.databinding.SingleLiveEvent;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.framework.utils.StatusBarUtil;
import com.huawei.hicloud.framework.utils.ToastUtils;
import com.huawei.hicloud.log.Logger;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Several list-oriented overrides are empty or return null here, so this model only acts on the
 * single lord comment and the reply input.
 */
public class CommentDetailAreaViewModel extends BaseCommentAreaViewModel
    implements CommentCardListener {
    private static final String TAG = "CommentDetailViewModel";

    @NonNull private final UiChangeViewModel uiChangeViewModel;
    /**
     * Starts as a reference to null, so get() yields null until setReplyCallback runs. Held
     * weakly, the callback can also be collected if nothing else keeps it, and startCommentInput
     * then logs and stops.
     */
    @NonNull private WeakReference<CommentInput.ReplyCallback> replyCallback;
    @NonNull public final MutableLiveData<CommentInfoVo> lordCommentInfo;
    public final MutableLiveData<String> actionBarTitle;
    public final MutableLiveData<String> inputHint;

    public final MutableLiveData<Boolean> actionBarBackPressed;
    @NonNull public final MutableLiveData<Boolean> isCommentsForbidden;
    @NonNull public final MutableLiveData<Boolean> isCommentsDeleted;
    @NonNull public final MediatorLiveData<Resource<List<CommentInfoVo>>> resourceCommentInfoList;
    public final SingleLiveEvent<CommentDetailHelper.CallbackParams> deleteCallbackParams;
    /**
     * Written by the constructor and updateReplyCount and read through getTotalReplyCounts;
     * volatile makes a write visible to reads on other threads.
     */
    private volatile int totalReplyCounts;

    public CommentDetailAreaViewModel(@NonNull Application application,
        @NonNull UiChangeViewModel uiChangeViewModel,
        @NonNull Comments.CommentSettings settings,
        @Nullable Comment.DataChangedListener dataChangedListener,
        @Nullable CommentInfoVo lordComment) {
        super(application, uiChangeViewModel, settings, dataChangedListener);
        this.replyCallback = new WeakReference<>(null);
        this.lordCommentInfo = new MutableLiveData<>();
        this.actionBarTitle = new MutableLiveData<>();
        this.inputHint = new MutableLiveData<>();
        this.actionBarBackPressed = new MutableLiveData<>();
        this.isCommentsForbidden = new MutableLiveData<>();
        this.isCommentsDeleted = new MutableLiveData<>();
        this.resourceCommentInfoList = new MediatorLiveData<>();
        this.deleteCallbackParams = new SingleLiveEvent<>();
        this.uiChangeViewModel = uiChangeViewModel;
        this.settings = settings;
        this.isCommentsForbidden.setValue(settings.getCommentForbidden());

        // A forbidden area or a missing lord comment passes 0, which selects the title without a
        // count.
        setActionBarTitle(
            !settings.getCommentForbidden() && lordComment != null ? lordComment.getReplyCount() : 0);

        // Without a lord comment, lordCommentInfo and inputHint stay unset and totalReplyCounts
        // keeps its default of 0.
        if (lordComment == null) {
            return;
        }
        this.totalReplyCounts = lordComment.getReplyCount();
        this.lordCommentInfo.setValue(lordComment);
        String commenterName = lordComment.getCommenterName();
        // The reply hint needs the commenter name as its format argument, so it is only set when a
        // name exists.
        if (commenterName == null) {
            return;
        }
        // 更新editText的hint
        this.inputHint.setValue(ResUtils.getString(application, R.string.comments_reply_to_someone,
            commenterName));
    }

    /**
     * Any count of zero or below gives the plain title. For a count of 3, the count is first
     * formatted by CommentUtil, and that text fills the plural string chosen for 3. The value is
     * set through runOnUiThread because MutableLiveData.setValue must run on the main thread.
     */
    private void setActionBarTitle(int count) {
        String title;
        if (count <= 0) {
            title = ResUtils.getString(getApplication(), R.string.comments_details_without_count);
        } else {
            String countStr = CommentUtil.formatCommentsCount(getApplication(), count);
            title = ResUtils.getQuantityString(getApplication(), R.plurals.comments_details_with_count,
                count, countStr);
        }
        ThreadUtils.runOnUiThread(() -> this.actionBarTitle.setValue(title));
    }

    @Override
    protected void increaseTotalComments(@Nullable String replyId) {
    }

    @Override
    public void openFeedsDetailPage() {
    }

    @Override
    public void enterCommentDetailPage(CommentInfoVo commentInfoVo) {
    }

    /**
     * compact selects the 48 dp dimension resource; otherwise the 56 dp one is used.
     */
    public int getDefaultAppBarHeight(boolean compact) {
        int height;
        // 如果高度不合适就改这里
        if (compact) {
            height = ResUtils.getDimensionPixelSize(getApplication(), R.dimen.comments_cs_48_dp);
        } else {
            height = ResUtils.getDimensionPixelSize(getApplication(), R.dimen.comments_cs_56_dp);
        }

        return height;
    }

    @Override
    public void expandChange(@Nullable CommentInfoVo commentInfoVo) {
    }

    @Nullable
    @Override
    public LiveData<Resource<List<CommentInfoVo>>> queryComment() {
        return null;
    }

    @Nullable
    @Override
    public ItemBinder<CommentInfoVo> commentCardItemViewBinder() {
        return null;
    }

    @Override
    public Constants.CommentAreaMode getLayoutType() {
        return Constants.CommentAreaMode.DETAIL;
    }

    @Override
    public void clickToLike(@Nullable CommentInfoVo commentInfoVo) {
        // lordCommentInfo.setValue is passed as the callback, so whatever value the helper hands
        // back replaces the shown lord comment.
        CommentCardHelper.clickToLike(settings, commentInfoVo, getApplication(), lordCommentInfo::setValue);
    }

    @Override
    public void clickToReply(@Nullable CommentInfoVo commentInfoVo, @NonNull String source) {
        if (commentInfoVo == null) {
            Logger.e(TAG, "clickToReply, null commentInfo");
            return;
        }

        // Offline comments cannot be replied to; the user gets a toast and no input is opened.
        if (commentInfoVo.isOffline()) {
            ToastUtils.toastShortMsg(getApplication(),
                ResUtils.getString(getApplication(), R.string.comments_anonymous_redo));
            return;
        }

        startCommentInput(commentInfoVo);
    }

    @Override
    public void showMoreMenu(@Nullable View clickView, @Nullable final CommentInfoVo commentInfoVo) {
        // Each menu action is bound to the same commentInfoVo: delete, select with the checked
        // state, and complaint.
        CommentCardHelper.showMoreMenu(
            clickView,
            commentInfoVo,
            () -> {
                deleteComment(commentInfoVo);
            },
            uiChangeViewModel,
            settings,
            (isChecked) -> {
                selectComment(commentInfoVo, isChecked);
            }, () -> {
            complaintComment(commentInfoVo);
        }
        );
    }

    @Override
    public void complaintComment(@Nullable CommentInfoVo commentInfoVo) {
        if (commentInfoVo == null) {
            return;
        }
        // On success the complaint publishes the same payload as a delete, with reply position -1
        // and the delete flag set. Observers of deleteCallbackParams therefore handle both cases
        // alike.
        Action1<Resource<List<CommentInfoVo>>> onSucc = (res) -> {
            final int replyPosition = -1;
            CommentDetailHelper.CallbackParams callbackParams = new CommentDetailHelper.CallbackParams(
                commentInfoVo.getCommentId(), replyPosition);
            callbackParams.setDelete(true);
            this.deleteCallbackParams.setValue(callbackParams);
        };
        // The failure action is null, and resourceItems comes from the base class.
        CommentCardHelper.complaintComment(getApplication(), commentInfoVo,
            uiChangeViewModel, settings,
            null, onSucc, this.resourceItems);
    }

    @Override
    public void selectComment(@Nullable CommentInfoVo commentInfoVo, boolean isChecked) {
        if (commentInfoVo == null) {
            return;
        }
        // A new instance receives the selection state, so the LiveData gets a distinct object and
        // the passed-in one is not modified.
        CommentInfoVo vo = new CommentInfoVo(commentInfoVo);
        vo.setSelect(isChecked);
        lordCommentInfo.setValue(vo);
    }

    @Override
    public void deleteComment(@Nullable CommentInfoVo commentInfoVo) {
        if (commentInfoVo == null) {
            return;
        }

        // The confirm action deletes against resourceCommentInfoList. On success it posts a delete
        // payload with position -1, like a complaint. The last lambda forwards the loading-view
        // state to showDeleteLoadingView.
        CommentCardHelper.showDeleteCommentDialog(getApplication(), CommentCardHelper
                .getDefaultActionOnDelete(getApplication(), settings, commentInfoVo, null,
                    resourceCommentInfoList,
                    (Resource<List<CommentInfoVo>> localResource) -> {
                        CommentDetailHelper.CallbackParams callbackParams = new CommentDetailHelper
                            .CallbackParams(
                            commentInfoVo.getCommentId(), -1);
                        callbackParams.setDelete(true);
                        deleteCallbackParams.setValue(callbackParams);
                    },
                    (needOpenLogin) -> showDeleteLoadingView.setValue(needOpenLogin)),
            uiChangeViewModel);
    }

    @Override
    public boolean isLordMyself() {
        // With no lord comment loaded the user is treated as not its author.
        CommentInfoVo commentInfoVo = lordCommentInfo.getValue();
        if (commentInfoVo == null) {
            return false;
        }

        return commentInfoVo.isMyComment();
    }

    @Nullable
    @Override
    public PublishAnimData getPublishAnimData() {
        return null;
    }

    @Override
    public CommentsLikeAnimationEndCallback getCommentsLikeAnimationCallback(@Nullable CommentInfoVo commentInfoVo) {
        return new CommentsLikeAnimationEndCallback(commentInfoVo);
    }

    @Override
    public void checkAndStartInput(@NonNull final Action0 action0) {
        // With no connection the user sees a toast, and the given action never runs.
        if (!NetworkUtils.isNetWorkConnected(getApplication())) {
            ToastUtils.toastShortMsg(getApplication(),
                ResUtils.getString(getApplication(), R.string.comments_toast_deletecomment_network_exception));
            return;
        }

        action0.call();
    }

    public void startCommentInput(@Nullable final CommentInfoVo commentInfoVo) {
        if (commentInfoVo == null) {
            Logger.w(TAG, "startCommentInput, null vo");
            return;
        }

        checkAndStartInput(() -> {
            // The callback may be missing if it was never registered or has been collected; no
            // input is started then.
            CommentInput.ReplyCallback replyCallback = this.replyCallback.get();
            if (replyCallback == null) {
                Logger.e(TAG, "startCommentInput reply callback is null");
                return;
            }

            // The reply targets the given comment by mentioning its commenter, with reply position
            // -1 and target type "1". Draft and anonymity come from the callback, and night mode
            // and font scale are unboxed from the shared UI model.
            new Comments.CommentInputBuilder()
                .setDocId(settings.getDocId())
                .setCommentId(settings.getCommentId())
                .setMentionReplyName(commentInfoVo.getCommenterName())
                .setReplyPosition(-1)
                .setTargetType("1")
                .setLpConfigFactor(settings.getLpConfigFactor())
                .setOwnerTag(getLayoutType().getType())
                .setNightMode(SafeUnbox.unbox(uiChangeViewModel.isNightMode.getValue()))
                .setDraft(replyCallback.getInputDraft())
                .setAnonymous(replyCallback.isAnonymous())
                .setLordMyself(isLordMyself())
                .setFontSizeScaleFactor(SafeUnbox.unbox(uiChangeViewModel.fontSizeScaleFactor.getValue()))
                .setCommentType(settings.getCommentType())
                .setEntryScene(String.valueOf(settings.getEntry()))
                .build()
                .startInput(uiChangeViewModel, replyCallback);
        });
    }

    /**
     * 系统返回栏返回按钮回调
     */
    public void onActionBarBackClick() {
        // Sets true on every press, so observers are notified each time.
        actionBarBackPressed.setValue(true);
    }

    public void setReplyCallback(CommentInput.ReplyCallback reply) {
        // Replaces any earlier callback; only a weak reference is kept, so the caller must keep
        // the callback reachable.
        this.replyCallback = new WeakReference<>(reply);
    }


    public int getStatusBarHeightPx() {
        return StatusBarUtil.getStatusBarHeightPx(getApplication());
    }

    public int getTotalReplyCounts() {
        return totalReplyCounts;
    }

    /**
     * Keeps the stored count and the title in step.
     */
    private void updateReplyCount(int count) {
        totalReplyCounts = count;
        setActionBarTitle(totalReplyCounts);
    }

    /**
     * Three outcomes. With a deleted comment, the deleted flag is set and the title has no count.
     * With correctShowReplyCount true and replyCount 0, the area is marked forbidden and the title
     * has no count. Otherwise both flags are cleared and the count is stored, so replyCount 5
     * gives the title for 5.
     */
    public void dataSetChanged(boolean isCommentsDeleted, boolean correctShowReplyCount, int replyCount) {
        Logger.i(TAG, "dataSetChanged " + isCommentsDeleted + ", " + correctShowReplyCount + ", "
            + replyCount);
        if (isCommentsDeleted) {
            // 留言被删除时，点击评论已被删除
            this.isCommentsDeleted.setValue(true);
            setActionBarTitle(0);
        } else {
            // When correctShowReplyCount is false, a count of zero or below still takes the else
            // branch: both flags are cleared and the plain title is shown.
            if (correctShowReplyCount && replyCount <= 0) {
                // 评论关闭
                this.isCommentsForbidden.setValue(true);
                setActionBarTitle(0);
            } else {
                this.isCommentsDeleted.setValue(false);
                this.isCommentsForbidden.setValue(false);
                updateReplyCount(replyCount);
            }
        }
    }
}
