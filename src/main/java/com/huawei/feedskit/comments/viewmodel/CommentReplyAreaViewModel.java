/*
 * Drives a reply detail page for one comment. queryComment loads replies for the settings' doc and
 * comment id through CommentRepository. Every update passes through updateResourceItems, which
 * derives a DetailLayoutStyle from the resource's network status, load status and whether the list
 * holds real comments. It publishes that style to detailLayoutStyle, mirrors it into
 * delayedLiveData as loading, fail or success, and only then hands the resource to the base class.
 * Likes and deletes run through CommentCardHelper and feed their resulting resource back into that
 * same path. Ids of deleted replies collect in deleteReplyIds for callers to read.
 */
package com.huawei.feedskit.comments.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.feedskit.comments.BR;
import com.huawei.feedskit.comments.Comments;
import com.huawei.feedskit.comments.R;
import com.huawei.feedskit.comments.api.Comment;
import com.huawei.feedskit.comments.constants.Constants;
import com.huawei.feedskit.comments.livedata.DelayedLoadingLiveData;
import com.huawei.feedskit.comments.report.CommentReadReportManager;
import com.huawei.feedskit.comments.repository.CommentRepository;
import com.huawei.feedskit.comments.repository.vo.CommentInfoVo;
import com.huawei.feedskit.comments.repository.vo.NetworkStatus;
import com.huawei.feedskit.comments.repository.vo.Resource;
import com.huawei.feedskit.comments.repository.vo.Status;
import com.huawei.feedskit.comments.viewmodel.binder.CommentItemBinder;
import com.huawei.feedskit.comments.viewmodel.helper.CommentCardHelper;
import com.huawei.feedskit.data.model.Reply;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.databinding.binder.CompositeItemBinder;
import com.huawei.hicloud.databinding.binder.ConditionalDataBinder;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.binder.ItemBinderBase;
import com.huawei.hicloud.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class CommentReplyAreaViewModel extends BaseCommentAreaViewModel {
    private static final String TAG = "CommentReplyAreaViewModel";

    /**
     * Recomputed and set on every updateResourceItems call, before the base class handles the
     * resource.
     */
    public MutableLiveData<Constants.DetailLayoutStyle> detailLayoutStyle = new MutableLiveData<>();
    public MutableLiveData<Boolean> infoViewNestedScrollingEnabled = new MutableLiveData<>();//评论详情页评论主区是否允许上下滑动
    /**
     * Receives setLoading, setFail or setSuccess alongside each new layout style.
     */
    public DelayedLoadingLiveData delayedLiveData;

    @Nullable
    private String mLordName;

    /**
     * Grows by one comment id each time a delete callback delivers a resource. Nothing in this
     * class clears it, and getDeleteReplyIds hands out this same list.
     */
    @NonNull
    private final ArrayList<String> deleteReplyIds = new ArrayList<>();

    public CommentReplyAreaViewModel(@NonNull Application application,
                                     @NonNull UiChangeViewModel uiChangeViewModel,
                                     @NonNull Comments.CommentSettings settings,
                                     @Nullable Comment.DataChangedListener dataChangedListener) {
        super(application, uiChangeViewModel, settings, dataChangedListener);
        // Nested scrolling of the main comment area starts enabled.
        infoViewNestedScrollingEnabled.setValue(true);
        delayedLiveData = new DelayedLoadingLiveData();
    }

    /**
     * Every non-NORMAL style requires noComment to be true, so a list with real items is always
     * NORMAL whatever the status. For example, a failed refresh over cached replies keeps showing
     * the list. The no-connection check comes first, so a CODE_NO_CONNECTION resource with status
     * ERROR and an empty list gives NO_CONNECTION, not LOAD_FAIL.
     */
    private Constants.DetailLayoutStyle getDetailLayoutStyle(Resource<List<CommentInfoVo>> resource) {
        NetworkStatus networkStatus = resource.getNetworkStatus();
        Status status = resource.getStatus();
        List<CommentInfoVo> infoVoList = resource.getData();
        boolean newsForbiddenComment = resource.isNewsForbiddenComment();
        boolean commentDeleted = resource.isCommentDeleted();
        Logger.i(TAG, "getDetailLayoutStyle " + networkStatus + ", " + status + ", " + newsForbiddenComment + ", " + commentDeleted);
        if (networkStatus == NetworkStatus.CODE_NO_CONNECTION && noComment(infoVoList)) {

            return Constants.DetailLayoutStyle.NO_CONNECTION;
        } else if (status == Status.LOADING && noComment(infoVoList)) {

            return Constants.DetailLayoutStyle.FIRST_LOAD;
        } else if (status == Status.ERROR && noComment(infoVoList)) {

            return Constants.DetailLayoutStyle.LOAD_FAIL;
        } else if (status == Status.SUCCESS && noComment(infoVoList)) {

            return Constants.DetailLayoutStyle.NO_COMMENT;
        } else {

            return Constants.DetailLayoutStyle.NORMAL;
        }
    }

    @Override
    public void clickToLike(@Nullable CommentInfoVo commentInfoVo) {
        // The callback writes the updated item into the cache and the current resource value, then
        // re-runs updateResourceItems so the layout style is recomputed too.
        CommentCardHelper.clickToLike(settings, commentInfoVo, getApplication(), infoVo -> {
            Resource<List<CommentInfoVo>> resource = CommentRepository.commentUpdateCache(
                    commentInfoCache, infoVo, resourceItems.getValue());
            updateResourceItems(resource);
        });
    }

    @Override
    public ItemBinder<CommentInfoVo> commentCardItemViewBinder() {
        return new CompositeItemBinder<>(

                new CommentItemBinder.CommentDetailCardBinder()
                        .bindExtra(BR.viewModel, this)
                        .bindExtra(BR.uiChangeViewModel, uiChangeViewModel)
                        .bindExtra(BR.isSupportExpand, true),

                new CommentItemBinder.ProgressFooterItemBinder().bindExtra(BR.viewModel, this).bindExtra(BR.uiChangeViewModel, uiChangeViewModel),

                new CommentItemBinder.AllLoadedFooterItemBinder(R.layout.comments_replies_all_loaded_recyclerview_item)
                        .bindExtra(BR.uiChangeViewModel, uiChangeViewModel)
        );
    }

    @Override
    public void deleteComment(@Nullable final CommentInfoVo commentInfoVo) {
        // A null item returns without showing the delete dialog.
        if (commentInfoVo == null) {

            return;
        }
        // The list is updated first, and only then is the deleted comment's id recorded.
        Action1<Resource<List<CommentInfoVo>>> resourceAction = resource -> {
            updateResourceItems(resource);
            Logger.i(TAG, "add comment id to deleteReplyIds");
            deleteReplyIds.add(commentInfoVo.getCommentId());
        };
        Application application = getApplication();
        // Lets the helper switch the delete loading view on and off.
        Action1<Boolean> showLoadingViewAction = showDeleteLoadingView::setValue;
        Action0 action = CommentCardHelper.getDefaultActionOnDelete(application, settings, commentInfoVo,
            commentInfoCache, resourceItems, resourceAction, showLoadingViewAction);
        // The delete action is handed to the dialog rather than run here.
        CommentCardHelper.showDeleteCommentDialog(application, action, uiChangeViewModel);
    }

    @NonNull
    public ArrayList<String> getDeleteReplyIds() {
        return deleteReplyIds;
    }

    @Override
    public Constants.CommentAreaMode getLayoutType() {
        return Constants.CommentAreaMode.DETAIL;
    }

    @Nullable
    public String getLordName() {
        return mLordName;
    }

    @Override
    protected void increaseTotalComments(@Nullable String commentType) {
        // Only types "1" and "2" raise the cached total. Any other value, including null, leaves
        // it unchanged.
        if (TextUtils.equals(commentType, "1") || TextUtils.equals(commentType, "2")) {
            commentInfoCache.increaseTotalComments();
        }
    }

    public boolean isDetailLayoutStyleNormal() {
        return detailLayoutStyle.getValue() == Constants.DetailLayoutStyle.NORMAL;
    }

    @Override
    public void loadMoreOnPullUp() {
        super.loadMoreOnPullUp();
    }

    @Override
    public void onActivityPause() {
        // Pause delegates to the base class after logging. Resume below does not call the base
        // class; it resumes exposure reporting for the doc id directly.
        Logger.i(TAG, "onActivityStop pauseExposure");
        super.onActivityPause();
    }

    @Override
    public void onActivityResume() {
        Logger.i(TAG, "onActivityResume resumeExposure");
        CommentReadReportManager.getInstance().resumeExposure(settings.getDocId());
    }

    public void publishFirstReply(String replyName) {
        // The input is built only inside the checkAndStartInput callback. It targets type "1" as a
        // first comment mentioning replyName, and takes its draft and anonymity from the reply
        // callback.
        checkAndStartInput(() -> new Comments.CommentInputBuilder()
                .setDocId(settings.getDocId())
                .setCommentId(settings.getCommentId())
                .setTargetType("1")
                .setMentionReplyName(replyName)
                .setFirstComment(true)
                .setLpConfigFactor(settings.getLpConfigFactor())
                .setOwnerTag(getLayoutType().getType())
                .setNightMode(SafeUnbox.unbox(uiChangeViewModel.isNightMode.getValue()))
                .setDraft(getReplyCallBack().getInputDraft())
                .setAnonymous(getReplyCallBack().isAnonymous())
                .setLordMyself(isLordMyself())
                .setFontSizeScaleFactor(SafeUnbox.unbox(uiChangeViewModel.fontSizeScaleFactor.getValue()))
                .setCommentType(settings.getCommentType())
                .setEntryScene(String.valueOf(settings.getEntry()))
                .build()
                .startInput(uiChangeViewModel, getReplyCallBack()));
    }

    @Override
    public LiveData<Resource<List<CommentInfoVo>>> queryComment() {
        return CommentRepository.queryCommentReply(
                getApplication(), commentInfoCache, settings.getDocId(), settings.getCommentId(), settings.getLpConfigFactor());
    }

    @Override
    public ItemBinder<Reply> replyDescItemViewBinder() {
        return new ItemBinderBase<Reply>(BR.replyItemInfo, R.layout.comments_comment_card_reply_desc_item_layout)
                .bindExtra(BR.viewModel, this)
                .bindExtra(BR.uiChangeViewModel, uiChangeViewModel);
    }

    public void setLordName(@Nullable String lordName) {
        mLordName = lordName;
    }

    @Override
    public void updateResourceItems(Resource<List<CommentInfoVo>> resource, boolean isByDataChange) {
        // The style is published before the base class processes the resource, so observers of
        // detailLayoutStyle and delayedLiveData already hold the new state.
        final Constants.DetailLayoutStyle newStyle = getDetailLayoutStyle(resource);
        detailLayoutStyle.setValue(newStyle);

        // FIRST_LOAD maps to loading, NO_CONNECTION and LOAD_FAIL map to fail, and NO_COMMENT and
        // NORMAL map to success.
        if (newStyle == Constants.DetailLayoutStyle.FIRST_LOAD) {
            delayedLiveData.setLoading();
        } else if ((newStyle == Constants.DetailLayoutStyle.NO_CONNECTION)
                || (newStyle == Constants.DetailLayoutStyle.LOAD_FAIL)) {
            delayedLiveData.setFail();
        } else {
            delayedLiveData.setSuccess();
        }

        super.updateResourceItems(resource, isByDataChange);
    }

    /**
     * Both navigation hooks are empty on the detail page.
     */
    @Override
    public void enterCommentDetailPage(CommentInfoVo infoVo) {
    }

    @Override
    public void openFeedsDetailPage() {
    }
}
