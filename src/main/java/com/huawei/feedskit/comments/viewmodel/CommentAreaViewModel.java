/*
 * Backs a comment list shown inside a web view. queryComment loads pages from CommentRepository,
 * and each Resource is then routed through updateResourceItems. That method derives a
 * ListLayoutStyle, drives delayedLiveData and publishes the list to resourceItems. Results
 * returned from the comment detail page are written back into commentInfoCache and resourceItems:
 * deletions, like state, reply counts and removed replies. The ad click callback is optional and
 * is set through setCommentAdsAdapter. initLoadStatus and removeLoadStatus record and clear a
 * per-document forbidden flag around the view model's use.
 */
package com.huawei.feedskit.comments.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.feedskit.comments.BR;
import com.huawei.feedskit.comments.Comments;
import com.huawei.feedskit.comments.R;
import com.huawei.feedskit.comments.activity.CommentDetailHelper;
import com.huawei.feedskit.comments.api.Comment;
import com.huawei.feedskit.comments.api.CommentAds;
import com.huawei.feedskit.comments.constants.Constants;
import com.huawei.feedskit.comments.livedata.DelayedLoadingLiveData;
import com.huawei.feedskit.comments.report.CommentReadReportManager;
import com.huawei.feedskit.comments.repository.CommentRepository;
import com.huawei.feedskit.comments.repository.vo.CommentInfoVo;
import com.huawei.feedskit.comments.repository.vo.Resource;
import com.huawei.feedskit.comments.repository.vo.Status;
import com.huawei.feedskit.comments.viewmodel.binder.CommentItemBinder;
import com.huawei.feedskit.comments.viewmodel.helper.CommentCardHelper;
import com.huawei.feedskit.comments.viewmodel.helper.CommentLoadStatusCollection;
import com.huawei.feedskit.data.model.AdSeekData;
import com.huawei.feedskit.data.model.Reply;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.databinding.binder.CompositeItemBinder;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.binder.ItemBinderBase;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.framework.utils.ToastUtils;
import com.huawei.hicloud.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Always reports LIST_IN_WEBVIEW as its layout type. It reuses the cache, resourceItems and
 * canComment state inherited from BaseCommentAreaViewModel.
 */
public class CommentAreaViewModel extends BaseCommentAreaViewModel {
    private static final String TAG = "CommentAreaViewModel";

    /**
     * 当前列表布局样式
     */
    public MutableLiveData<Constants.ListLayoutStyle> listLayoutStyle = new MutableLiveData<>();

    /**
     * 延迟加载状态
     */
    public DelayedLoadingLiveData delayedLiveData;

    /**
     * Stays null until setCommentAdsAdapter is called. Both the ad binder and adsFilterAction read
     * it.
     */
    @Nullable
    private CommentAds.CommentAdClickCallback commentAdClickCallback;

    /**
     * Handed to queryCommentList as the ad filter hook. It reads commentAdClickCallback only when
     * invoked, so a callback set after the query started still receives filtered ad data. With no
     * callback, the data is dropped after a warning.
     */
    Action1<AdSeekData> adsFilterAction = data -> {
        if (commentAdClickCallback == null) {
            Logger.w(TAG, "commentAdClickCallback is null.");
        } else {
            commentAdClickCallback.onAdsFiltered(data);
        }
    };

    /**
     * CommentAreaViewModel Constructor
     *
     * @param application application
     * @param parentUiModel ui view model
     * @param settings comment settings
     * @param dataChangedListener data changed listener
     */
    public CommentAreaViewModel(@NonNull Application application, @NonNull UiChangeViewModel parentUiModel,
        @NonNull Comments.CommentSettings settings, Comment.DataChangedListener dataChangedListener) {
        super(application, parentUiModel, settings, dataChangedListener);
        // Created once per view model; updateResourceItems moves it between loading, fail and
        // success.
        delayedLiveData = new DelayedLoadingLiveData();
    }

    /**
     * 判断是需要更新CommentInfoVo
     *
     * 包括更新：点赞数，回复总数，回复列表,
     */
    private boolean needUpdateCommentInfo(@NonNull CommentInfoVo originalInfo, @Nullable Boolean newHasLike,
        int newReplyCount, boolean isAllReplyDeleted) {
        // 判断点赞操作是否需要更新CommentInfoVo。
        if (newHasLike != null) {
            // 当新点赞状态与原始点赞状态不一致，需要更新
            if (SafeUnbox.unbox(newHasLike) != originalInfo.isHasLikeThisComment()) {
                return true;
            }
        }
        // 当回复总数不一致的时候，需要更新CommentInfoVo
        if (newReplyCount != originalInfo.getReplyCount()) {
            return true;
        }
        // 当存在待删除回复的时候，需要更新CommentInfoVo
        if (isAllReplyDeleted) {
            return true;
        }

        // The result is false only when the like state is absent or unchanged, the reply count is
        // equal and nothing is to be removed. For example, cached hasLike=true and replyCount=3,
        // with a callback of like=true, count 3 and no deletes, gives false and no copy is made.
        return false;
    }

    /**
     * Returns null when the detail page reported no deleted reply ids or the cached comment holds
     * no replies. Otherwise it returns the cached Reply objects whose ids were reported, which may
     * be an empty list.
     */
    @Nullable
    private List<Reply> queryReplyToDelete(@NonNull CommentDetailHelper.CallbackParams callbackParams,
        @NonNull CommentInfoVo originalInfo) {
        Logger.i(TAG, "enter queryReplyToDelete");
        ArrayList<String> deleteReplyIds = callbackParams.getDeleteReplyIds();
        // 判断是否需要把本地回复中的已删除部分移除
        if (deleteReplyIds == null || ListUtil.isEmpty(deleteReplyIds)) {
            Logger.i(TAG, "deleteReplyIds is empty");
            return null;
        }
        List<Reply> replyItems = originalInfo.getReplyDescItemList();
        if (replyItems == null || ListUtil.isEmpty(replyItems)) {
            Logger.i(TAG, "replyItems is empty!");
            return null;
        }
        List<Reply> repliesToDelete = new ArrayList<>();
        for (Reply reply : replyItems) {
            if (reply == null) {
                continue;
            }
            // Ids with no matching cached reply are ignored, and null entries in the cached list
            // are skipped.
            if (deleteReplyIds.contains(reply.getReplyId())) {
                // 直接移除元素会有ConcurrentModificationException，故把待删除元素放到repliesToDelete并在外面移除。
                Logger.i(TAG, "find a reply and add it to repliesToDelete");
                repliesToDelete.add(reply);
            }
        }
        return repliesToDelete;
    }

    /**
     * Moves the like count by exactly one in the direction of the new state. The only caller
     * invokes it only when the state actually differs, so repeating a like does not count twice.
     * For example, count 10 with newHasLike=true becomes 11 with the flag set.
     */
    private void updateLike(CommentInfoVo info, boolean newHasLike) {
        // 更新点赞操作赞成功后的数据
        if (newHasLike) {
            info.setHasLikeThisComment(true);
            info.setCommentLikeCount(info.getCommentLikeCount() + 1);
            Logger.d(TAG, "click like!");
        } else {
            info.setHasLikeThisComment(false);
            info.setCommentLikeCount(info.getCommentLikeCount() - 1);
        }
    }

    /**
     * 更新回复列表，具体操作是从回复列表中移除待删除回复
     */
    private void updateReplyList(@NonNull CommentInfoVo originalInfo, @Nullable List<Reply> repliesToDelete) {
        // Expects the copied CommentInfoVo built in updateCommentInfo, not the cached instance.
        Logger.i(TAG, "enter updateReplyDescItems");

        if (repliesToDelete == null || ListUtil.isEmpty(repliesToDelete)) {
            Logger.i(TAG, "repliesToDelete is empty");
            return;
        }

        List<Reply> replyItems = originalInfo.getReplyDescItemList();
        if (ListUtil.isEmpty(replyItems)) {
            Logger.i(TAG, "replyItems is empty!");
            return;
        }
        // removeAll runs on a fresh list, and that list is then set on the info, so the list
        // instance the info held before is not modified in place. Matching in removeAll uses Reply
        // equality.
        List<Reply> newReplyItems = new ArrayList<>(replyItems);
        int oldLen = newReplyItems.size();
        newReplyItems.removeAll(repliesToDelete);
        originalInfo.setReplyDescItemList(newReplyItems);
        int deleteLen = repliesToDelete.size();
        Logger.i(TAG, "updateReplyList, oldLen:" + oldLen + ", newLen:" + newReplyItems.size() + ", deleteLen:"
            + deleteLen);
    }

    /**
     * The helper's callback stores the updated comment and sets resourceItems directly. This
     * bypasses updateResourceItems, so the layout style and delayedLiveData are not recalculated
     * for a like.
     */
    @Override
    public void clickToLike(@Nullable CommentInfoVo info) {
        CommentCardHelper.clickToLike(settings, info, getApplication(), newInfo -> {
            resourceItems.setValue(
                CommentRepository.commentUpdateCache(commentInfoCache, newInfo, resourceItems.getValue()));
        });
    }

    @Override
    @UiThread
    public boolean commentAdDeleted(String commentAdIdentity) {
        // Without a loaded resource there is nothing to remove from, and false tells the caller
        // the ad was not handled.
        Resource<List<CommentInfoVo>> res = resourceItems.getValue();
        if (res == null) {
            return false;
        }
        // Goes through updateResourceItems so the layout style is recomputed, for example when
        // removing the ad leaves no comments.
        updateResourceItems(CommentRepository.commentDeleteAd(commentInfoCache, commentAdIdentity, res));
        return true;
    }

    @Override
    public ItemBinder<CommentInfoVo> commentCardItemViewBinder() {
        // Builds one composite binder for comment cards, ad cards, the loading footer and the
        // all-loaded footer. commentAdClickCallback is bound by its value at this moment, so
        // setting the adapter later does not reach ad cards bound from this binder.
        return new CompositeItemBinder<>(
            new CommentItemBinder.CommentCardBinder().bindExtra(BR.viewModel, this)
                .bindExtra(BR.uiChangeViewModel, uiChangeViewModel),
            new CommentItemBinder.AdCardBinder().bindExtra(BR.viewModel, this)
                .bindExtra(BR.commentAdClickCallback, commentAdClickCallback)
                .bindExtra(BR.uiChangeViewModel, uiChangeViewModel),
            new CommentItemBinder.ProgressFooterItemBinder().bindExtra(BR.viewModel, this)
                .bindExtra(BR.uiChangeViewModel, uiChangeViewModel),
            new CommentItemBinder.AllLoadedFooterItemBinder().bindExtra(BR.uiChangeViewModel, uiChangeViewModel));
    }

    @Override
    public void deleteComment(@Nullable CommentInfoVo info) {
        // Nothing is shown for a null comment.
        if (info == null) {
            Logger.w(TAG, "commentInfo is null when delete.");
            return;
        }
        Application ctx = getApplication();
        // The default delete action updates the list through updateResourceItems and toggles
        // showDeleteLoadingView while the delete runs.
        CommentCardHelper.showDeleteCommentDialog(ctx,
            CommentCardHelper.getDefaultActionOnDelete(ctx, settings, info, commentInfoCache, resourceItems,
                this::updateResourceItems, showDeleteLoadingView::setValue), uiChangeViewModel);
    }

    @Override
    public Constants.CommentAreaMode getLayoutType() {
        return Constants.CommentAreaMode.LIST_IN_WEBVIEW;
    }

    /**
     * Intentionally empty for this mode.
     */
    @Override
    public void openFeedsDetailPage() {}

    @Override
    public void enterCommentDetailPage(CommentInfoVo lordCommentInfoVo) {
        if (lordCommentInfoVo == null) {
            Logger.w(TAG, "enterCommentDetailPage, null commentInfo");
            return;
        }
        // Ad cards have no detail page.
        if (lordCommentInfoVo.getCardType() == Constants.CardType.AD_CARD) {
            Logger.i(TAG, "enterCommentDetailPage, carType is AD_CARD");
            return;
        }
        // Offline comments show a toast instead of opening the detail page.
        if (lordCommentInfoVo.isOffline()) {
            ToastUtils.toastShortMsg(getApplication(),
                ResUtils.getString(getApplication(), R.string.comments_anonymous_redo));
            return;
        }
        // Copies the current settings and UI state into the detail page start settings. A missing
        // canComment value defaults to true, so an unknown permission is passed as not forbidden.
        CommentDetailHelper.StartSettings startSettings = new CommentDetailHelper.StartSettings()
            .setDocId(settings.getDocId())
            .setLpConfigFactor(settings.getLpConfigFactor())
            // 夜间模式
            .setNightNode(SafeUnbox.unbox(isNightMode().getValue()))
            // 评论是否禁止
            .setCommentForbidden(!SafeUnbox.unbox(canComment.getValue(), true))
            // 列表页点击的主评论
            .setLordCommentInfoVo(lordCommentInfoVo)
            .setEntry(settings.getEntry())
            .setDType(settings.getDataType())
            .setCpId(settings.getCpId())
            .setCpMode(settings.getCpMode())
            .setScreenOrientation(settings.getScreenOrientation())
            .setSo(settings.getSo())
            .setSourceId(settings.getSourceId())
            .setAgreementTraceInfo(settings.getAgreementTraceInfo())
            .setTrafficTraceInfo(settings.getTrafficTraceInfo())
            .setCpTrafficTraceInfo(settings.getCpTrafficTraceInfo())
            .setCpCh(settings.getCpCh())
            .setFontSizeScaleFactor(SafeUnbox.unbox(uiChangeViewModel.fontSizeScaleFactor.getValue()));

        // The read duration is captured before opening, and the callback subtracts it to get the
        // time spent on the detail page. For example, 12000 at open and 20000 on return store 8000
        // in commentDetailReadTime, in whatever unit getCurrentDuration uses.
        long initialReadTime = CommentReadReportManager.getInstance().getCurrentDuration(settings.getDocId());
        CommentDetailHelper.startDetailPage(uiChangeViewModel, startSettings, callbackParams -> {
            // A deletion is applied before likes and replies are synced. updateDeleteInfo is
            // skipped when the flag is null or false.
            Boolean delete = callbackParams.isDelete();
            // 详情页删除后，需要同步列表页
            if (delete != null) {
                updateDeleteInfo(callbackParams.getCommentId(), delete);
            }
            // 同步点赞、回复信息等
            updateCommentInfo(callbackParams);
            // 记录详情页的停留时间
            commentDetailReadTime = CommentReadReportManager.getInstance().getCurrentDuration(settings.getDocId())
                - initialReadTime;
        });
    }

    /**
     * 设置评论广告adapter
     */
    public void setCommentAdsAdapter(CommentAds.CommentAdClickCallback adsAdapter) {
        this.commentAdClickCallback = adsAdapter;
    }

    @Override
    public ItemBinder<Reply> replyDescItemViewBinder() {
        return new ItemBinderBase<Reply>(BR.replyItemInfo, R.layout.comments_comment_card_reply_desc_item_layout).bindExtra(
            BR.viewModel, this)
            .bindExtra(BR.uiChangeViewModel, uiChangeViewModel);
    }

    /**
     * Does nothing unless the detail page asked for the deletion to be synced. commentId is
     * forwarded as is, even when it is null.
     */
    protected void updateDeleteInfo(@Nullable String commentId, boolean isNeedSynDeleteInfo) {
        if (isNeedSynDeleteInfo) {
            updateResourceItems(
                CommentRepository.commentDeleteCache(commentInfoCache, commentId, resourceItems.getValue()));
        }
    }

    /**
     * Syncs one comment from detail page results. It exits if the id is missing, the comment is
     * not cached, or needUpdateCommentInfo finds no change. Otherwise it edits a copy and stores
     * that copy through commentUpdateCache.
     */
    protected void updateCommentInfo(@NonNull CommentDetailHelper.CallbackParams callbackParams) {
        String currentCommentId = callbackParams.getCommentId();
        Boolean newHasLike = callbackParams.isLike();
        int newReplyCount = callbackParams.getReplyCount();
        // 当详情页上的comment id 为空的时候不更新
        if (currentCommentId == null) {
            return;
        }

        // 缓存中原始CommentInfo数据，若原始数据为空，也退出更新。
        CommentInfoVo originalInfo = commentInfoCache.query(currentCommentId);
        if (originalInfo == null) {
            Logger.i(TAG, "originalInfo is empty!");
            return;
        }
        Logger.d(TAG,
            "new replyCount : " + newReplyCount + "; original ReplyCount :" + originalInfo.getReplyCount());
        // 若有需要删除的回复，获取需要删除的回复列表，并记录是否有回复需要删除的标识isNeedDeleteReply。
        List<Reply> repliesToDelete = queryReplyToDelete(callbackParams, originalInfo);
        // This flag both triggers the update and gates updateReplyList.
        boolean isNeedDeleteReply = !ListUtil.isEmpty(repliesToDelete);
        if (!needUpdateCommentInfo(originalInfo, newHasLike, newReplyCount, isNeedDeleteReply)) {
            Logger.i(TAG, "No need update.");
            return;
        }

        // 更新数据并推给界面
        CommentInfoVo newInfo = new CommentInfoVo(originalInfo);

        // 更新点赞
        if (newHasLike != null && SafeUnbox.unbox(newHasLike) != originalInfo.isHasLikeThisComment()) {
            updateLike(newInfo, newHasLike);
        }

        // 更新回复
        newInfo.setReplyCount(newReplyCount);
        if (isNeedDeleteReply) {
            updateReplyList(newInfo, repliesToDelete);
        }

        // 更新CommentInfo到缓存并推给界面
        resourceItems.setValue(CommentRepository.commentUpdateCache(commentInfoCache, newInfo, resourceItems.getValue()));
    }

    @Override
    protected void increaseTotalComments(@Nullable String info) {
        // Only the exact string "0" increments the cached total. A null or any other value leaves
        // it unchanged.
        if (TextUtils.equals(info, "0") == true) {
            commentInfoCache.increaseTotalComments();
        }
    }

    @Override
    public LiveData<Resource<List<CommentInfoVo>>> queryComment() {
        // The page size and page number come from settings, and adsFilterAction receives any
        // filtered ad data.
        return CommentRepository.queryCommentList(getApplication(), commentInfoCache, settings.getDocId(),
            settings.getLpConfigFactor(), settings.getIndependentSum(), settings.getPageNumber(), adsFilterAction);
    }

    /**
     * 更新列表页面的布局组织样式
     *
     * @param commentInfoList 列表数据管理
     */
    protected Constants.ListLayoutStyle getLayoutStyle(Resource<List<CommentInfoVo>> commentInfoList) {
        // Maps a resource to a style in priority order. With no data yet, the result is
        // NOT_SUPPORT if either forbidden flag is set, else NO_COMMENT. When forbidden and
        // noComment is true, the result is NOT_SUPPORT. LOADING or ERROR with noComment gives
        // FIRST_LOAD_LOADING or FIRST_LOAD_FAILED. SUCCESS with noComment gives NO_COMMENT.
        // Anything else is NORMAL; for example, ERROR with comments already listed stays NORMAL so
        // the existing items remain visible.
        final boolean newsForbiddenComment =
            commentInfoList.isNewsForbiddenComment() || commentInfoList.isSystemForbiddenToComment();
        final List<CommentInfoVo> commentInfoVoList = commentInfoList.getData();

        if (commentInfoVoList == null) {
            // 还未获得数据
            return newsForbiddenComment ? Constants.ListLayoutStyle.NOT_SUPPORT : Constants.ListLayoutStyle.NO_COMMENT;
        } else if (newsForbiddenComment && noComment(commentInfoVoList)) {
            return Constants.ListLayoutStyle.NOT_SUPPORT;
        } else if (commentInfoList.getStatus() == Status.LOADING) {
            return noComment(commentInfoVoList)
                ? Constants.ListLayoutStyle.FIRST_LOAD_LOADING : Constants.ListLayoutStyle.NORMAL;
        } else if (commentInfoList.getStatus() == Status.ERROR) {
            return noComment(commentInfoVoList)
                ? Constants.ListLayoutStyle.FIRST_LOAD_FAILED : Constants.ListLayoutStyle.NORMAL;
        } else if (commentInfoList.getStatus() == Status.SUCCESS && noComment(commentInfoVoList)) {
            return Constants.ListLayoutStyle.NO_COMMENT;
        }
        return Constants.ListLayoutStyle.NORMAL;
    }

    @Override
    public void updateResourceItems(Resource<List<CommentInfoVo>> commentInfoList, boolean enableAnim) {
        // Both listLayoutStyle and delayedLiveData are set before the items themselves, so
        // observers see the state for the new data. Styles other than loading and failure,
        // including NO_COMMENT and NOT_SUPPORT, count as success.
        final Constants.ListLayoutStyle style = getLayoutStyle(commentInfoList);
        this.listLayoutStyle.setValue(style);
        if (style == Constants.ListLayoutStyle.FIRST_LOAD_LOADING) {
            delayedLiveData.setLoading();
        } else if (style == Constants.ListLayoutStyle.NO_CONNECTION
            || style == Constants.ListLayoutStyle.FIRST_LOAD_FAILED) {
            delayedLiveData.setFail();
        } else {
            delayedLiveData.setSuccess();
        }
        // commentTargetType为"1"时直接设置数据，不使用默认动画
        if (StringUtils.equal("1", commentTargetType)) {
            // Clearing commentTargetType makes this a one-shot: only this update skips the base
            // class handling, and later updates animate normally.
            commentTargetType = null;
            disableAnimType.setValue(0);
            resourceItems.setValue(commentInfoList);
        } else {
            super.updateResourceItems(commentInfoList, enableAnim);
        }
        // 恢复曝光
        resumeExposure();
    }

    /**
     * Call this once canComment is known. A missing value is recorded as not forbidden for this
     * document.
     */
    public void initLoadStatus() {
        // 记录当前文档的评论加载状态（是否禁止评论）
        CommentLoadStatusCollection.add(settings.getDocId(), !SafeUnbox.unbox(canComment.getValue(), true));
    }

    /**
     * Drops this document's entry recorded by initLoadStatus.
     */
    public void removeLoadStatus() {
        CommentLoadStatusCollection.remove(settings.getDocId());
    }
}
