/*
 * Backs a scrollable comment area: it loads comment pages, applies user actions to the list, and
 * sends published replies back into it. Pages come from the subclass's queryComment through
 * loadMore into the resourceItems mediator. Likes, expand, select, delete and complaint build a
 * new resource and pass it to updateResourceItems, which sets disableAnimType before publishing
 * the list. Reply input goes through checkAndStartInput, then startInput builds a
 * CommentInputBuilder with a CommentReplyCallBack; its replyCallback saves the draft or merges the
 * published comment and sets publishPosition, which onDataSetChanged uses once to scroll. Exposure
 * calls go to the CommentReadReportManager singleton, keyed by the document id from settings.
 */
package com.huawei.feedskit.comments.viewmodel;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.feedskit.comments.BR;
import com.huawei.feedskit.comments.Comments;
import com.huawei.feedskit.comments.R;
import com.huawei.feedskit.comments.activity.CommentInputHelper;
import com.huawei.feedskit.comments.api.Comment;
import com.huawei.feedskit.comments.api.CommentInput;
import com.huawei.feedskit.comments.constants.Constants;
import com.huawei.feedskit.comments.livedata.DelayedLoadingLiveData;
import com.huawei.feedskit.comments.report.CommentPublishReport;
import com.huawei.feedskit.comments.report.CommentReadReportManager;
import com.huawei.feedskit.comments.repository.CommentRepository;
import com.huawei.feedskit.comments.repository.cache.CommentInfoCache;
import com.huawei.feedskit.comments.repository.strategy.FooterStrategy;
import com.huawei.feedskit.comments.repository.strategy.OnPublishedStrategy;
import com.huawei.feedskit.comments.repository.vo.CommentInfoVo;
import com.huawei.feedskit.comments.repository.vo.FooterType;
import com.huawei.feedskit.comments.repository.vo.PublicationComment;
import com.huawei.feedskit.comments.repository.vo.PublishAnimData;
import com.huawei.feedskit.comments.repository.vo.Resource;
import com.huawei.feedskit.comments.repository.vo.Status;
import com.huawei.feedskit.comments.viewmodel.helper.CommentCardHelper;
import com.huawei.feedskit.comments.viewmodel.listener.CommentCardListListener;
import com.huawei.feedskit.comments.widgets.CommentsLikeAnimationEndCallback;
import com.huawei.feedskit.data.model.Reply;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.NetworkUtils;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.utils.Optional;
import com.huawei.hicloud.databinding.SingleLiveEvent;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.binder.ItemBinderBase;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.DataSetChangedHandler;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;
import com.huawei.hicloud.databinding.handler.WithIntervalClickHandler;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.framework.utils.ToastUtils;
import com.huawei.hicloud.log.Logger;

import java.util.List;
import java.util.Objects;

/**
 * 评论区域通用ViewModel，实现评论功能基础部分<br>
 * 用法： <br>
 * 1、实现{@link BaseCommentAreaViewModel#commentCardItemViewBinder()} 方法
 * 2、实现{@link BaseCommentAreaViewModel#queryComment()} 方法
 */
public abstract class BaseCommentAreaViewModel extends AndroidViewModel implements CommentCardListListener {
    private static final String TAG = "BaseCommentAreaViewModel";

    /**
     * Sentinel for "no position". getAdPos returns it when an item is not found, and
     * publishPosition holds it whenever no scroll is pending.
     */
    private static final int INVALID_POSITION = -1;

    /**
     * 界面UI变更监听
     */
    @NonNull
    protected final UiChangeViewModel uiChangeViewModel;

    /**
     * 评论详情页停留时间
     */
    protected long commentDetailReadTime;

    /**
     * 评论数据缓存
     */
    @NonNull
    protected final CommentInfoCache<CommentInfoVo> commentInfoCache;

    /**
     * 单次评论时的targetType,即点击回复时的类型
     */
    @Nullable
    protected String commentTargetType;

    /**
     * Set to true when loadMore starts a query. Cleared when queryComment returns null or a
     * non-LOADING resource arrives, so overlapping page requests are dropped.
     */
    protected boolean remoteFetching;

    /**
     * Changed only by setFirstComment and read only by startInput. publishFirstComment ignores it
     * and passes true to the builder instead.
     */
    private boolean isFirstComment;

    /**
     * 用于onDataSetChange 让评论区域滚动的对应位置
     */
    protected int publishPosition = INVALID_POSITION;

    /**
     * 是否能够评论
     */
    public MutableLiveData<Boolean> canComment = new MutableLiveData<>();

    /**
     * 列表的资源回调
     */
    public MediatorLiveData<Resource<List<CommentInfoVo>>> resourceItems = new MediatorLiveData<>();

    /**
     * 用于指定列表滚动的位置
     */
    public MutableLiveData<Integer> scrollToPosition = new MutableLiveData<>();

    /**
     * 信息间的间隙
     */
    public MutableLiveData<Integer> infoViewMargin = new MutableLiveData<>();
    /**
     * 禁止动画类型
     * 0001： 不禁止
     * 0010： 禁止采纳动画
     * 0100： 禁止点赞动画
     * 1000 :  禁止评论区评论按钮动画
     */
    public MutableLiveData<Integer> disableAnimType = new MutableLiveData<>();

    /**
     * 发布评论信息的动画资料
     */
    @Nullable
    private PublishAnimData publishAnimData;
    /**
     * Passed to both input builders through isLordMyself(). It is changed only by setIsLordMyself.
     */
    private boolean mIsLordMyself;

    /**
     * 评论的全局配置资料
     */
    @NonNull
    public Comments.CommentSettings settings;

    /**
     * 是否显示删除评论的加载视图
     */
    @NonNull
    public final SingleLiveEvent<Boolean> showDeleteLoadingView = new SingleLiveEvent<>();

    /**
     * footer加载更多的状态
     */
    public DelayedLoadingLiveData footerDelayedLiveData;
    /**
     * 最新资源状态
     */
    @Nullable
    private Status lastStatus;

    /**
     * The fields start with defaults: disableAnimType 0b0001, which by the bit table means nothing
     * is disabled, and canComment true, so input stays allowed until a loaded resource or a
     * publish result says otherwise.
     */
    public BaseCommentAreaViewModel(@NonNull Application application,
                                         @NonNull UiChangeViewModel uiChangeViewModel,
                                         @NonNull Comments.CommentSettings settings,
                                         @Nullable Comment.DataChangedListener dataChangedListener) {
        super(application);
        this.uiChangeViewModel = uiChangeViewModel;
        this.settings = settings;
        this.commentInfoCache = new CommentInfoCache<>(dataChangedListener);
        disableAnimType.setValue(0b0001);
        canComment.setValue(true);
        footerDelayedLiveData = new DelayedLoadingLiveData();
    }

    /**
     * 先判断网络状态
     *
     * @param checkAndStart 稍后进行流程的动作
     */
    @Override
    public void checkAndStartInput(@NonNull Action0 checkAndStart) {
        //先判断网络链接情况
        if (!NetworkUtils.isNetWorkConnected(getApplication())) {
            // The network check runs first, so when the device is offline the user sees the
            // network toast even if commenting is also forbidden.
            ToastUtils.toastShortMsg(getApplication(), ResUtils.getString(getApplication(),
                    R.string.comments_toast_deletecomment_network_exception));
            return;
        }

        // canComment is set to false by loadMore when a finished resource reports news comments
        // forbidden, or by replyCallback from the input result.
        if (!SafeUnbox.unbox(canComment.getValue())) {
            // A comment type of 1 selects the video-specific message; every other type gets the
            // general one.
            int msgResId = settings.getCommentType() == 1 ?
                    R.string.comments_video_not_support : R.string.comments_not_support;
            ToastUtils.toastShortMsg(getApplication(), ResUtils.getString(getApplication(),
                    msgResId));
            return;
        }
        // The action runs only when both checks pass; otherwise nothing starts and only a toast is
        // shown.
        checkAndStart.call();
    }

    public ClickHandler<CommentInfoVo> clickItemHandler() {
        // Clicks within 500 ms of a previous one are filtered by the interval handler.
        return new WithIntervalClickHandler<CommentInfoVo>(true, 500) {
            @Override
            public void onWithIntervalClick(CommentInfoVo item, View view) {
                if (null == item) {
                    return;
                }
                // Only the load-error footer reacts to a click, by retrying the page load; clicks
                // on other items do nothing here.
                if (FooterType.FOOTER_TYPE_LOAD_ERROR.equals(item.getFooterType())) {
                    loadMore();
                }
            }
        };
    }

    @Override
    public void clickToLike(@Nullable CommentInfoVo item) {
        // The helper performs the like. Its callback merges the changed item into the cache and
        // into the current list through commentUpdateCache, then publishes it with needEntrance
        // false, so disableAnimType becomes 1.
        CommentCardHelper.clickToLike(settings, item, getApplication(),
                it -> updateResourceItems(CommentRepository.commentUpdateCache(commentInfoCache, it,
                        resourceItems.getValue())));
    }

    @Override
    public void clickToReply(@Nullable CommentInfoVo item, @NonNull String replyType) {
        if (null == item) {
            Logger.e(TAG, "clickToReply, null commentInfo");
            return;
        }
        // Offline comments cannot be replied to; the user gets a toast and no input screen opens.
        if (item.isOffline()) {
            ToastUtils.toastShortMsg(getApplication(),
                    ResUtils.getString(getApplication(), R.string.comments_anonymous_redo));
            return;
        }

        startCommentInput(item, replyType);
    }

    @Override
    public void complaintComment(@Nullable CommentInfoVo commentInfo) {
        // The helper receives the cache, the current list and updateResourceItems, so a complaint
        // can change the list through the same path as the other actions.
        CommentCardHelper.complaintComment(getApplication(), commentInfo, uiChangeViewModel, settings,
                commentInfoCache, this::updateResourceItems, resourceItems);
    }

    @Override
    public void deleteComment(@Nullable CommentInfoVo commentInfo) {
        if (null == commentInfo) {
            return;
        }
        Application context = getApplication();
        // The default delete action gets setValue of showDeleteLoadingView as a callback to show
        // and hide the loading view. The action runs only from the confirmation dialog.
        CommentCardHelper.showDeleteCommentDialog(context,
                CommentCardHelper.getDefaultActionOnDelete(context, settings, commentInfo,
                        commentInfoCache, resourceItems, this::updateResourceItems,
                        showDeleteLoadingView::setValue),
                uiChangeViewModel);
    }

    public DiffContentsHandler<CommentInfoVo> diffContentsHandler() {
        // Contents match when equals holds, so whether a row is redrawn depends on
        // CommentInfoVo.equals.
        return Objects::equals;
    }

    public DiffItemsHandler<CommentInfoVo> diffItemsHandler() {
        // Rows with the same id count as the same item, so a changed copy is treated as an update
        // in place, not a remove plus an insert.
        return (oldItem, newItem) -> StringUtils.equals(oldItem.getId(), newItem.getId());
    }

    @Override
    public void expandChange(@Nullable CommentInfoVo commentInfo) {
        if (null == commentInfo) {
            return;
        }
        // The expand flag is flipped on a new CommentInfoVo built from the given one, not on the
        // instance held by the current list.
        CommentInfoVo target = new CommentInfoVo(commentInfo);
        target.setExpand(!commentInfo.isExpand());

        // needEntrance is true here, so disableAnimType becomes 15 (0b1111, all four bits of the
        // table) before the list is published.
        updateResourceItems(CommentRepository.commentUpdateCache(commentInfoCache, target, resourceItems.getValue()), true);
    }

    /**
     * 根据评论数据获取该评论在评论列表中的位置
     *
     * @param commentInfo 按下的评论数据
     * @return 在评论列表中的位置，找不到返回-1
     */
    public int getAdPos(CommentInfoVo commentInfo) {
        if (commentInfo == null) {
            return INVALID_POSITION;
        }

        // Any null step (LiveData value, resource or data list) gives -1. indexOf uses equals, so
        // for the list [a, b, footer] and item b the result is 1.
        return Optional.ofNullable(resourceItems).map(LiveData::getValue).map(Resource::getData)
                .map(it -> it.indexOf(commentInfo)).orElse(INVALID_POSITION);
    }

    public long getCommentDetailReadTime() {
        long result = commentDetailReadTime;
        // The stored time is reset after it is read, so each duration is handed out once and a
        // second call returns 0 until the field is set again.
        commentDetailReadTime = 0L;
        return result;
    }

    /**
     * The footer row is counted too, so a list holding only a footer has size 1 and isCommentEmpty
     * is false, while haveComment treats that same list as having no comments.
     */
    protected int getCommentListSize() {
        Resource<List<CommentInfoVo>> resource = resourceItems.getValue();
        if (null == resource) {
            return 0;
        }

        List<CommentInfoVo> dataList = resource.getData();
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public CommentsLikeAnimationEndCallback getCommentsLikeAnimationCallback(@Nullable CommentInfoVo commentInfos) {
        return new CommentsLikeAnimationEndCallback(commentInfos);
    }

    public int getFirstTotalComments() {
        return commentInfoCache.getFirstTotalComments();
    }

    public MutableLiveData<Float> getFontSizeScaleFactor() {
        return uiChangeViewModel.fontSizeScaleFactor;
    }

    @Nullable
    public String getInputDraft() {
        return commentInfoCache.getInputDraft();
    }

    @Override
    public abstract Constants.CommentAreaMode getLayoutType();

    @Override
    @Nullable
    public PublishAnimData getPublishAnimData() {
        return publishAnimData;
    }

    /**
     * 评论输入界面回调
     *
     * @return ReplyCallback
     */
    protected CommentInput.ReplyCallback getReplyCallBack() {
        return new CommentReplyCallBack(this);
    }

    public int getTotalComments() {
        return commentInfoCache.getTotalComments();
    }

    protected boolean haveComment() {
        Resource<List<CommentInfoVo>> resource = resourceItems.getValue();
        if (null == resource) {
            return false;
        }

        return !noComment(resource.getData());
    }

    /**
     * replyCallback calls this with the published comment's target type before the new list is
     * built and published.
     */
    protected abstract void increaseTotalComments(@Nullable String docId);

    public boolean isAnonymous() {
        return commentInfoCache.isAnonymous();
    }

    public boolean isCommentDeleted() {
        return commentInfoCache.isCommentDeleted();
    }

    public boolean isCommentEmpty() {
        return getCommentListSize() == 0;
    }

    public boolean isCommentForbidden() {
        return commentInfoCache.isCommentForbidden();
    }

    public boolean isLordMyself() {
        return mIsLordMyself;
    }

    public MutableLiveData<Boolean> isNightMode() {
        return uiChangeViewModel.isNightMode;
    }

    public void loadMore() {
        // Once the cache reports the end of the list, no further query is made.
        if (commentInfoCache.isEnd()) {
            Logger.i(TAG, "is end , ignore new request.");
            return;
        }

        if (remoteFetching) {
            Logger.d(TAG, "is fetching from server, ignore new request.");
            return;
        }
        // The flag is set before queryComment so that a call made during the query returns early.
        remoteFetching = true;

        LiveData<Resource<List<CommentInfoVo>>> data = queryComment();
        if (data == null) {
            Logger.w(TAG, "queryComment, null live data");
            remoteFetching = false;
            return;
        }
        // The source is observed while resourceItems has active observers. A LOADING resource
        // keeps it attached so that later emissions from the same query still arrive.
        resourceItems.addSource(data, resource -> {
            if (resource == null) {
                Logger.w(TAG, "queryComment, null resource");
                return;
            }
            if (Logger.isDebuggable()) {
                Logger.d(TAG, "queryComment status:" + resource.getStatus() + ", networkStatus:"
                        + resource.getNetworkStatus());
            }
            lastStatus = resource.getStatus();
            // A finished resource (success or error) detaches the source, allows the next page
            // load and refreshes canComment from the server's forbidden flag.
            if (!Status.LOADING.equals(resource.getStatus())) {
                remoteFetching = false;
                resourceItems.removeSource(data);
                canComment.setValue(!resource.isNewsForbiddenComment());
            }
            Logger.i(TAG, "loadMore : canComment is " + canComment.getValue());
            // Every resource is published, LOADING ones included, so the list can show cached or
            // partial data while the request runs.
            updateResourceItems(resource);
            // The footer state follows the status just stored: LOADING shows loading, ERROR shows
            // failure, and any other status shows success.
            if (Status.LOADING.equals(lastStatus)) {
                footerDelayedLiveData.setLoading();
            } else if (Status.ERROR.equals(lastStatus)) {
                footerDelayedLiveData.setFail();
            } else {
                footerDelayedLiveData.setSuccess();
            }
        });
    }

    public void loadMoreOnPullUp() {
        // Pull-up does nothing while a load runs or after a failed one. A failed page is retried
        // from the error footer click or from retryLoad instead.
        if (Status.ERROR.equals(lastStatus) || Status.LOADING.equals(lastStatus)) {
            return;
        }
        loadMore();
    }

    /**
     * Query comment list and return a live data for the result.
     *
     * @return live data of comment info list
     */
    @Nullable
    public abstract LiveData<Resource<List<CommentInfoVo>>> queryComment();

    public boolean needShowReplyDesc(@Nullable final CommentInfoVo commentInfoVo) {
        if (commentInfoVo == null) {
            return false;
        }
        return !ListUtil.isEmpty(commentInfoVo.getReplyDescItemList());
    }

    /**
     * 判断当前评论列表是否为空
     *
     * @param dataList 评论数据
     * @return 空或者只有一个元素且 为footer
     */
    public boolean noComment(@Nullable List<CommentInfoVo> dataList) {
        // For example, [footer] returns true, [comment, footer] returns false, and a single
        // non-footer comment returns false.
        if (null == dataList || ListUtil.isEmpty(dataList)) {
            return true;
        }
        if (dataList.size() > 1) {
            return false;
        }
        return Constants.CardType.FOOTER.equals(dataList.get(0).getCardType());
    }

    public void onActivityPause() {
        // Passes true, while the no-comment branch of resumeExposure passes false for the same
        // document.
        CommentReadReportManager.getInstance().pauseExposure(settings.getDocId(), true);
    }

    public void onActivityResume() {
        resumeExposure();
    }

    public DataSetChangedHandler onDataSetChanged() {
        // publishPosition is set by replyCallback. It is consumed after the adapter applies the
        // new data, so the scroll targets a row that already exists, and it is reset so later data
        // changes do not scroll again.
        return () -> {
            if (publishPosition == INVALID_POSITION) {
                return;
            }
            scrollToPosition.setValue(publishPosition);
            publishPosition = INVALID_POSITION;
        };
    }

    public void onProgressClick() {
        //donothing
    }

    /**
     * 暂停曝光数据计算
     */
    public void pauseExposure() {
        CommentReadReportManager.getInstance().pauseExposure(settings.getDocId());
    }

    public void publishFirstComment(String targetType) {
        Logger.i(TAG, "publishFirstComment");

        // Unlike startInput, this builder sets no comment id or mention data and passes no follow,
        // logo or trace settings. getReplyCallBack creates a new callback object on each call.
        checkAndStartInput(() -> new Comments.CommentInputBuilder()
                .setDocId(settings.getDocId())
                .setTargetType(targetType)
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

    @Nullable
    public CommentInfoVo queryCommentById(@NonNull String commentId) {
        return commentInfoCache.query(commentId);
    }

    /**
     * 回调处理动作.
     *
     * @param data 回调后的返回数据
     * @return true:  发布评论成功<br>
     * false:   没有成功或取消
     */
    public boolean replyCallback(Intent data) {
        CommentInputHelper.CallbackParams callbackParams = CommentInputHelper.getCallbackParams(data);
        // A cancelled input keeps its text and anonymous choice in the cache, and the next input
        // builder reads them back as the draft.
        if (!callbackParams.isPublished()) {
            Logger.i(TAG, "comment not publish. put content into settings.");
            commentInfoCache.setInputDraft(callbackParams.getContent());
            commentInfoCache.setAnonymous(callbackParams.isAnonymous());
            return false;
        }
        // A published input clears the draft and the anonymous flag before the result is checked,
        // so a null publication below still discards the draft.
        commentInfoCache.setInputDraft("");
        commentInfoCache.setAnonymous(false);

        PublicationComment pubComment = callbackParams.getPublicationComment();
        if (pubComment == null) {
            return false;
        }

        commentTargetType = pubComment.getTargetType();
        canComment.setValue(callbackParams.isCanComment());
        Logger.i(TAG, "replyCallBack : canComment is " + canComment.getValue());
        // The strategy computes both the new list and the row index of the new comment from the
        // cache and the published comment.
        OnPublishedStrategy onPublished = new OnPublishedStrategy(commentInfoCache, pubComment, getLayoutType());
        increaseTotalComments(pubComment.getTargetType());
        publishPosition = onPublished.getPosition();
        List<CommentInfoVo> newVoList = onPublished.getCommentInfoVoList();
        // The animation uses the single-item variant when the new list is null or has at most one
        // entry. The night-mode value is passed as read and may be null.
        publishAnimData = new PublishAnimData(isSingleItem(newVoList), uiChangeViewModel.isNightMode.getValue(), getApplication());
        // FooterStrategy combines the new list with the currently published resource, and the
        // result is published as a success with the default animation flag.
        updateResourceItems(Resource.success(new FooterStrategy()
                .apply(newVoList, resourceItems.getValue())));
        Logger.i(TAG, "replyCallBack publishPosition: " + publishPosition);
        new CommentPublishReport(settings, pubComment).doReport();
        return true;
    }

    public DiffContentsHandler<Reply> replyDescDiffContentsHandler() {
        return Objects::equals;
    }

    public DiffItemsHandler<Reply> replyDescDiffItemsHandler() {
        return (oldItem, newItem) -> {
            // A null on either side means the two items are not the same, so such rows are never
            // matched as updates.
            if (oldItem == null || newItem == null) {
                return false;
            }
            return StringUtils.equals(oldItem.getReplyId(), newItem.getReplyId());
        };
    }

    public ClickHandler<Reply> replyDescItemClickHandler(CommentInfoVo commentInfo) {
        return new WithIntervalClickHandler<Reply>(true, 500L) {
            @Override
            public void onWithIntervalClick(Reply replyDesc, View view) {
                // Clicking any reply summary opens the detail page of the enclosing comment, not
                // of the reply that was clicked.
                enterCommentDetailPage(commentInfo);
            }
        };
    }

    @Override
    public ItemBinder<Reply> replyDescItemViewBinder() {
        // Each reply row gets this view model and uiChangeViewModel as extra variables, so its
        // layout can call handlers such as replyDescItemClickHandler.
        return new ItemBinderBase<Reply>(BR.replyItemInfo, R.layout.comments_comment_card_reply_desc_item_layout)
                .bindExtra(BR.viewModel, this)
                .bindExtra(BR.uiChangeViewModel, uiChangeViewModel);
    }

    protected void resumeExposure() {
        // Exposure is counted only while the list holds a real comment; a list that is empty or
        // holds only a footer pauses it.
        if (haveComment()) {
            CommentReadReportManager.getInstance().resumeExposure(settings.getDocId());
        } else {
            CommentReadReportManager.getInstance().pauseExposure(settings.getDocId(), false);
        }
    }

    public void retryLoad(boolean retry) {
        // A false argument does nothing; true runs loadMore, which applies its own end and
        // in-flight guards.
        if (retry) {
            loadMore();
        }
    }

    public void selectComment(@Nullable CommentInfoVo commentInfo, boolean select) {
        if (null == commentInfo) {
            return;
        }
        // Same copy-then-publish pattern as expandChange, also with needEntrance true.
        CommentInfoVo target = new CommentInfoVo(commentInfo);
        target.setSelect(select);

        updateResourceItems(CommentRepository.commentUpdateCache(commentInfoCache, target, resourceItems.getValue()), true);
    }

    public void setCommentSettings(@NonNull Comments.CommentSettings settings) {
        // Later inputs, reports and exposure calls read the new settings, but items already loaded
        // are left as they are.
        this.settings = settings;
    }

    public void setFirstComment(boolean firstComment) {
        isFirstComment = firstComment;
    }

    public void setIsLordMyself(boolean lordMyself) {
        mIsLordMyself = lordMyself;
    }

    @Override
    public void showMoreMenu(@Nullable View view, @Nullable CommentInfoVo commentInfo) {
        // The menu's delete, select and complaint entries call back into deleteComment,
        // selectComment and complaintComment for the same comment.
        CommentCardHelper.showMoreMenu(view, commentInfo, () -> deleteComment(commentInfo), uiChangeViewModel,
                settings, select -> selectComment(commentInfo, select), () -> complaintComment(commentInfo));
    }

    protected void startCommentInput(@Nullable CommentInfoVo currentCommentInfo, @NonNull String type) {
        // startInput is reached only after the network and canComment checks in checkAndStartInput
        // pass.
        checkAndStartInput(() -> {
            startInput(currentCommentInfo, type);
        });
    }

    /**
     * 启动曝光量数据计算
     */
    public void startExposure() {
        // haveComment is passed in, so exposure starts knowing whether any real comment is
        // showing.
        CommentReadReportManager.getInstance().startExposure(settings, haveComment());
    }

    /**
     * 停止曝光数据计算
     */
    public void stopExposure() {
        CommentReadReportManager.getInstance().stopExposure(settings.getDocId());
    }

    @UiThread
    public boolean commentAdDeleted(String commentId) {
        return false;
    }

    @UiThread
    protected void updateResourceItems(Resource<List<CommentInfoVo>> resource) {
        // Ordinary updates use needEntrance false, which sets disableAnimType to 1.
        updateResourceItems(resource, false);
    }

    @UiThread
    protected void updateResourceItems(Resource<List<CommentInfoVo>> resource, boolean needEntrance) {
        if (needEntrance) {
            // The flag is set before the list because setValue notifies observers at once, so list
            // observers already see the matching animation mode.
            disableAnimType.setValue(15);
        } else {
            disableAnimType.setValue(1);
        }
        resourceItems.setValue(resource);
    }

    @Nullable
    public abstract ItemBinder<CommentInfoVo> commentCardItemViewBinder();

    private boolean isSingleItem(@Nullable List<CommentInfoVo> commentInfoVoList) {
        // Null or at most one entry counts as single; for example, two entries return false.
        return null == commentInfoVoList || commentInfoVoList.size() <= 1;
    }

    private void startInput(@Nullable CommentInfoVo currentCommentInfo, @NonNull String type) {
        // Target types used here: "0" is a reply to the news item, "1" a reply to a comment, and
        // "2" a reply to a reply. Position stays -1 when replying to the news item.
        String targetType = "0";
        String targetId = null;
        String mentionReplyId = null;
        String replyName = null;
        String replyText = null;
        int position = -1;

        if (null == currentCommentInfo) {   //回复新闻
            Logger.i(TAG, "reply to news.");
        } else if (StringUtils.equals(type, "0")) { //回复评论
            Logger.i(TAG, "reply to comment.");
            targetType = "1";
            targetId = currentCommentInfo.getCommentId();
            replyName = currentCommentInfo.getCommenterName();
            position = commentInfoCache.indexOf(currentCommentInfo.getCommentId());
        } else { //回复回复
            Logger.i(TAG, "reply to reply.");
            targetType = "2";
            // For a reply to a reply, the target is the comment id from settings and the clicked
            // item becomes the mentioned reply, with its author and text passed for display.
            targetId = settings.getCommentId();
            mentionReplyId = currentCommentInfo.getCommentId();
            replyName = currentCommentInfo.getCommenterName();
            replyText = currentCommentInfo.getCommentText();
            // The position comes from the cache by comment id and is passed to the builder as the
            // reply position.
            position = commentInfoCache.indexOf(currentCommentInfo.getCommentId());
        }

        new Comments.CommentInputBuilder()
                .setDocId(settings.getDocId())
                .setCommentId(targetId)
                .setTargetType(targetType)
                .setFirstComment(isFirstComment)
                .setLpConfigFactor(settings.getLpConfigFactor())
                .setMentionReplyId(mentionReplyId)
                .setMentionReplyName(replyName)
                .setMentionReplyContent(replyText)
                .setReplyPosition(position)
                .setOwnerTag(getLayoutType().getType())
                .setNightMode(SafeUnbox.unbox(uiChangeViewModel.isNightMode.getValue()))
                .setDraft(getReplyCallBack().getInputDraft())
                .setAnonymous(getReplyCallBack().isAnonymous())
                .setLordMyself(isLordMyself())
                .setFontSizeScaleFactor(SafeUnbox.unbox(uiChangeViewModel.fontSizeScaleFactor.getValue()))
                .setCommentType(settings.getCommentType())
                .setEntryScene(String.valueOf(settings.getEntry()))
                .setAllowFollow(settings.getAllowFollow())
                .setFollowStatus(settings.getFollowStatus())
                .setLogoShowStatus(settings.getLogoShowStatus())
                .setAgreementTraceInfo(settings.getAgreementTraceInfo())
                .setTrafficTraceInfo(settings.getTrafficTraceInfo())
                .setCpTrafficTraceInfo(settings.getCpTrafficTraceInfo())
                .build()
                .startInput(uiChangeViewModel, getReplyCallBack());

    }

    /**
     * Passes draft, anonymous state and the input result back to the view model it was built with,
     * which connects the input screen to replyCallback.
     */
    protected static class CommentReplyCallBack implements CommentInput.ReplyCallback {

        private BaseCommentAreaViewModel viewModel;

        public CommentReplyCallBack(BaseCommentAreaViewModel viewModel) {
            this.viewModel = viewModel;
        }

        @Override
        @Nullable
        public String getInputDraft() {
            return viewModel.getInputDraft();
        }

        @Override
        public boolean isAnonymous() {
            return viewModel.isAnonymous();
        }

        @Override
        public boolean replyCallback(Intent data) {
            return viewModel.replyCallback(data);
        }
    }

}
