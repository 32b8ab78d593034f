/*
 * Loads the signed-in user's message list one page at a time from CommentRepository into
 * resourceItems. For each result it sets a layout style, a full-page loading state and a footer
 * loading state. checkAccountInfoAndLoadMessages first shows a placeholder, then calls loadMore
 * only when the account provider returns a non-empty user id. Item click, long-click and clear
 * actions open a detail page or run the delete helpers. The detail page's callback writes like,
 * delete and night-mode changes back into the shown items. messageInfoCache is shared by loading,
 * deletion and cache updates, while remoteFetching and lastStatus stop loadMore from starting a
 * second query while one is still running.
 */
package com.huawei.feedskit.comments.viewmodel;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.feedskit.account.api.AccountInfoProvider;
import com.huawei.feedskit.account.bean.HwAccountUserInfo;
import com.huawei.feedskit.comments.BR;
import com.huawei.feedskit.comments.Comments;
import com.huawei.feedskit.comments.R;
import com.huawei.feedskit.comments.activity.CommentMessageDetailHelper;
import com.huawei.feedskit.comments.constants.Constants;
import com.huawei.feedskit.comments.livedata.DelayedLoadingLiveData;
import com.huawei.feedskit.comments.report.MessageClickReport;
import com.huawei.feedskit.comments.report.MessageReadReportManager;
import com.huawei.feedskit.comments.repository.CommentRepository;
import com.huawei.feedskit.comments.repository.cache.CommentInfoCache;
import com.huawei.feedskit.comments.repository.vo.CommentInfoVo;
import com.huawei.feedskit.comments.repository.vo.FooterType;
import com.huawei.feedskit.comments.repository.vo.MessageInfoVo;
import com.huawei.feedskit.comments.repository.vo.NetworkStatus;
import com.huawei.feedskit.comments.repository.vo.Resource;
import com.huawei.feedskit.comments.repository.vo.Status;
import com.huawei.feedskit.comments.viewmodel.binder.MessageItemBinder;
import com.huawei.feedskit.comments.viewmodel.helper.MessageCenterHelper;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.NetworkUtils;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.databinding.SingleLiveEvent;
import com.huawei.hicloud.databinding.binder.CompositeItemBinder;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.DataSetChangedHandler;
import com.huawei.hicloud.databinding.handler.DiffContentsHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;
import com.huawei.hicloud.databinding.handler.LongClickHandler;
import com.huawei.hicloud.databinding.handler.WithIntervalClickHandler;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.log.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * 消息页面ViewModel
 */
public class CommentMessageCenterAreaViewModel extends AndroidViewModel {

    /**
     * 布局样式
     */
    public MutableLiveData<Constants.MessageCenterLayoutStyle> layoutStyle = new MutableLiveData<>();

    /**
     * 启动网络设置页面事件
     */
    @NonNull
    public final SingleLiveEvent<Boolean> startNetworkSetting = new SingleLiveEvent<>();

    /**
     * 消息列表
     */
    public MediatorLiveData<Resource<List<MessageInfoVo>>> resourceItems = new MediatorLiveData<>();

    /**
     * 返回按钮
     */
    public final MutableLiveData<Boolean> actionBarBackPressed = new MutableLiveData<>();

    /**
     * 最后一条消息的ID
     */
    public MutableLiveData<String> lastMessageItemId = new MutableLiveData<>();

    private static final String TAG = "CommentMessageCenterAreaViewModel";

    /**
     * Shared with the detail page and the item binders; its isNightMode value is read when opening
     * a detail page and written back from the detail page callback.
     */
    private final UiChangeViewModel uiChangeViewModel;
    /**
     * Optional; when null, the detail page is started with screen orientation -1.
     */
    @Nullable
    private final Comments.CommentMessageCenterSettings settings;
    /**
     * Full-page loading state, set in updateResourceItems from the derived layout style.
     */
    public DelayedLoadingLiveData delayedLiveData;
    /**
     * Footer loading state, set in loadMore from the status of each query result.
     */
    public DelayedLoadingLiveData footerDelayedLiveData;
    /**
     * Holds the pages loaded so far and an end flag that loadMore checks. It is also handed to the
     * delete helpers and to messageUpdateCache, so loading, deleting and updating all work on the
     * same list.
     */
    @NonNull
    private final CommentInfoCache<MessageInfoVo> messageInfoCache;
    /**
     * Set to true just before a query starts, and cleared when that query delivers a non-LOADING
     * resource.
     */
    private boolean remoteFetching;
    /**
     * Status of the most recent non-null query result. It stays null until the first result, and
     * loadMoreOnPullUp treats null as allowing a load.
     */
    @Nullable
    private Status lastStatus;

    /**
     * 构造函数
     *
     * @param application 上下文
     * @param uiChangeViewModel ui view model
     * @param settings 设置
     */
    public CommentMessageCenterAreaViewModel(
            @NonNull Application application,
            @NonNull UiChangeViewModel uiChangeViewModel,
            @Nullable Comments.CommentMessageCenterSettings settings) {
        super(application);
        this.uiChangeViewModel = uiChangeViewModel;
        this.settings = settings;
        // Each view model builds its own cache, so loaded pages are not shared between instances.
        messageInfoCache = new CommentInfoCache<>();
        delayedLiveData = new DelayedLoadingLiveData();
        footerDelayedLiveData = new DelayedLoadingLiveData();
    }

    /**
     * Builds the reply shown on the detail page for a like message, using the mentioned-reply
     * fields. It returns null for like types other than 2 and 3, and when the mentioned reply has
     * status "2", the value updateMessageInfoVoIfReplyDeleted writes once the reply is deleted.
     */
    @Nullable
    private CommentInfoVo buildLikeCommentInfoVo(@NonNull MessageInfoVo messageInfoVo) {
        int likeType = messageInfoVo.getLikeType();
        Logger.i(TAG, "buildLikeCommentInfoVo likeType:" + likeType);
        if (likeType != 2 && likeType != 3) {
            return null;
        }
        String mentionedReplyStatus = messageInfoVo.getMentionedReplyStatus();
        Logger.i(TAG, "buildLikeCommentInfoVo mentionedReplyStatus:" + mentionedReplyStatus);
        if ("2".equals(mentionedReplyStatus)) {
            return null;
        }
        CommentInfoVo vo = new CommentInfoVo(messageInfoVo.getCommentId());
        vo.setDocId(messageInfoVo.getDocId());
        vo.setReplyId(messageInfoVo.getReplyId());
        vo.setAvatar(messageInfoVo.getMentionedReplyAvatar());
        vo.setCommenterName(messageInfoVo.getMentionedReplyNickName());
        vo.setCommentText(messageInfoVo.getMentionedText());
        vo.setCommentTimeStamp(messageInfoVo.getMentionedPostTime());
        vo.setHasLikeThisComment(messageInfoVo.isMentionedReplyLikeStatus());
        vo.setCommentLikeCount(messageInfoVo.getMentionedReplyLikeCounts());
        vo.setStatus(messageInfoVo.getMentionedReplyStatus());
        vo.setPostLocation(messageInfoVo.getPostLocation());
        transTags(vo, messageInfoVo.getMentionedReplyTags());
        // Like type 2 becomes reply type "1" with no quoted content. Like type 3 becomes reply
        // type "2" and also carries the status, nickname and text of the reply it answered. For
        // example, type 3 with reply-reply nickname N gives replyType "2" and
        // mentionedReplyNickName N.
        if (likeType == 2) {
            vo.setReplyType("1");
        } else {
            vo.setReplyType("2");
            vo.setMentionedReplyStatus(messageInfoVo.getMentionedReplyReplyStatus());
            vo.setMentionedReplyNickName(messageInfoVo.getMentionedReplyReplyNickName());
            vo.setMentionedReplyContent(messageInfoVo.getMentionedReplyReplyText());
        }
        return vo;
    }

    /**
     * Builds the reply shown on the detail page for a text message. It returns null when the reply
     * type is empty or not "1" or "2", and when the reply status is "2". A null reply id becomes
     * an empty comment id.
     */
    @Nullable
    private CommentInfoVo buildReplyCommentInfoVo(@NonNull MessageInfoVo messageInfoVo) {
        String replyType = messageInfoVo.getReplyType();
        Logger.i(TAG, "buildReplyCommentInfoVo replyType:" + replyType);
        if (StringUtils.isEmpty(replyType)) {
            return null;
        }
        if (!replyType.equals("1")
                && !replyType.equals("2")) {
            return null;
        }
        String replyStatus = messageInfoVo.getReplyStatus();
        Logger.i(TAG, "buildReplyCommentInfoVo replyStatus:" + replyStatus);
        if ("2".equals(replyStatus)) {
            return null;
        }
        String commentId = messageInfoVo.getReplyId();
        CommentInfoVo vo = new CommentInfoVo(commentId == null ? "" : commentId);
        vo.setDocId(messageInfoVo.getDocId());
        vo.setReplyId(messageInfoVo.getReplyId());
        vo.setAvatar(messageInfoVo.getAvatar());
        vo.setCommenterName(messageInfoVo.getCommenterName());
        vo.setCommentText(messageInfoVo.getCommentText());
        vo.setCommentTimeStamp(messageInfoVo.getCommentTimeStamp());
        vo.setHasLikeThisComment(messageInfoVo.isReplyLikeStatus());
        vo.setCommentLikeCount(messageInfoVo.getReplyLikeCounts());
        vo.setPostLocation(messageInfoVo.getPostLocation());
        transTags(vo, messageInfoVo.getMentionedReplyTags());
        // Type "1" shows only the reply itself. Type "2" also carries the mentioned reply's
        // status, text and nickname as the quoted content.
        if (replyType.equals("1")) {
            vo.setReplyType("1");
        } else {
            vo.setReplyType("2");
            vo.setMentionedReplyStatus(messageInfoVo.getMentionedReplyStatus());
            vo.setMentionedReplyContent(messageInfoVo.getMentionedText());
            vo.setMentionedReplyNickName(messageInfoVo.getMentionedReplyNickName());
        }
        return vo;
    }

    /**
     * Opens the detail page for one message and then sends a click report. A missing or empty doc
     * id logs an error and returns, so no page is opened and no report is sent.
     */
    private void enterMessageDetailPage(@NonNull MessageInfoVo vo) {
        String docId = vo.getDocId();
        if (docId == null || StringUtils.isEmpty(docId)) {
            Logger.e(TAG, "message info : docId is null, can not enter message detail page.");
            return;
        }

        CommentMessageDetailHelper.StartSettings settings =
                new CommentMessageDetailHelper.StartSettings()
                        .setDocId(docId)
                        .setCommentId(vo.getCommentId())
                        .setLpConfigFactor(vo.getLpConfigFactor())
                        .setNightNode(SafeUnbox.unbox(uiChangeViewModel.isNightMode.getValue()))
                        .setScreenOrientation(
                                this.settings == null
                                        ? -1
                                        : this.settings.getScreenOrientation());

        // Only like type 1 reads the mentioned comment's status: "2" marks it deleted, "1" marks
        // it forbidden, and any other value leaves both false. For example, type 1 with status "1"
        // gives forbidden true and deleted false, with a null reply info because
        // buildLikeCommentInfoVo rejects type 1.
        if (vo.isTypeLike()) {
            boolean isDeleted = false;
            boolean isForbidden = false;
            if (vo.getLikeType() == 1) {
                String status = vo.getMentionedCommentStatus();
                Logger.i(TAG, "enterMessageDetailPage like comment status:" + status);
                isDeleted = "2".equals(status);
                isForbidden = "1".equals(status);
            }
            settings = settings.setCommentReplyInfoVo(buildLikeCommentInfoVo(vo))
                    .setCommentDeleted(isDeleted)
                    .setCommentForbidden(isForbidden);
        } else if (vo.isTypeCommentText()) {
            boolean isDeleted = false;
            boolean isForbidden = false;
            if ("1".equals(vo.getReplyType())) {
                String status = vo.getMentionedCommentStatus();
                Logger.i(TAG, "enterMessageDetailPage reply comment status:" + status);
                isDeleted = "2".equals(status);
                isForbidden = "1".equals(status);
            }
            settings = settings.setCommentReplyInfoVo(buildReplyCommentInfoVo(vo))
                    .setCommentDeleted(isDeleted)
                    .setCommentForbidden(isForbidden);
        }

        // The callback captures vo, so like and delete results from the detail page apply to the
        // same item object that was clicked.
        CommentMessageDetailHelper.startDetailPage(uiChangeViewModel, settings,
                callbackParams -> updateCommentMessageCenter(vo, callbackParams));
        // The report is sent only on the path that reached startDetailPage.
        reportMessageClickEvent(vo);
    }

    /**
     * Walks the list from the end and skips null entries and non-NORMAL cards such as footers, so
     * it returns the id of the last real message. It returns "" for a null or empty list, or when
     * no normal card exists. For example, [A, B, footer] gives B's id.
     */
    private String getLastMessageId(@Nullable List<MessageInfoVo> list) {
        if (list == null || ListUtil.isEmpty(list)) {
            return "";
        }
        for (int i = list.size() - 1; i >= 0; --i) {
            MessageInfoVo messageInfoVo = list.get(i);
            if (messageInfoVo == null) {
                continue;
            }
            if (messageInfoVo.getCardType() != Constants.CardType.NORMAL) {
                continue;
            }
            return messageInfoVo.getMessageId();
        }
        return "";
    }

    /**
     * Checks run in order, and each empty-list style applies only when noMessage holds; any real
     * message gives NORMAL whatever the status. No connection wins over loading. For example,
     * ERROR with [footer] gives LOAD_FAIL, while ERROR with [A, footer] gives NORMAL.
     */
    private Constants.MessageCenterLayoutStyle getLayoutStyle(Resource<List<MessageInfoVo>> resource) {
        NetworkStatus networkStatus = resource.getNetworkStatus();
        Status status = resource.getStatus();
        List<MessageInfoVo> data = resource.getData();
        Constants.MessageCenterLayoutStyle layoutStyle;
        Logger.i(TAG, "getLayoutStyle " + networkStatus + ", " + status);
        if (networkStatus == NetworkStatus.CODE_NO_CONNECTION && noMessage(data)) {
            layoutStyle = Constants.MessageCenterLayoutStyle.NO_CONNECTION;
        } else if (status == Status.LOADING && noMessage(data)) {
            layoutStyle = Constants.MessageCenterLayoutStyle.FIRST_LOAD;
        } else if (status == Status.ERROR && noMessage(data)) {
            layoutStyle = Constants.MessageCenterLayoutStyle.LOAD_FAIL;
        } else if (status == Status.SUCCESS && noMessage(data)) {
            layoutStyle = Constants.MessageCenterLayoutStyle.NO_MESSAGE;
        } else {
            layoutStyle = Constants.MessageCenterLayoutStyle.NORMAL;
        }
        return layoutStyle;
    }


    /**
     * Applies what the detail page reported when it returned. A null callback is ignored, and each
     * of the three values is applied only when non-null, so the page can report any subset. Night
     * mode is written to the shared uiChangeViewModel.
     */
    private void updateCommentMessageCenter(@NonNull MessageInfoVo messageInfoVo, @Nullable CommentMessageDetailHelper.CallbackParams callbackParams) {
        if (callbackParams == null) {
            return;
        }
        Boolean isLike = callbackParams.isLike();
        Boolean isDelete = callbackParams.isDelete();
        Boolean isNightMode = callbackParams.getIsNight();

        Logger.i(TAG, "isDelete = " + callbackParams.isDelete()
                + "; isLike = " + callbackParams.isLike()
                + "; isNightMode = " + isNightMode);

        if (isLike != null) {
            updateMessageInfoVo(messageInfoVo, isLike);
        }
        if (isDelete != null && isDelete) {
            updateMessageInfoVoIfReplyDeleted(messageInfoVo);
        }
        if (isNightMode != null) {
            uiChangeViewModel.isNightMode.setValue(isNightMode);
        }
    }

    /**
     * Passed to the delete helpers as their progress callback. LOADING shows DELETE_LOADING, and a
     * successful delete that leaves nothing shows NO_MESSAGE. Every other case shows NORMAL, but
     * the last message id is refreshed only on SUCCESS.
     */
    private void updateLayoutStyleWhenDelete(@NonNull Resource<List<MessageInfoVo>> resource) {
        Status status = resource.getStatus();
        List<MessageInfoVo> data = resource.getData();
        Logger.i(TAG, "updateLayoutStyleWhenDelete " + status);
        if (status == Status.LOADING) {
            layoutStyle.setValue(Constants.MessageCenterLayoutStyle.DELETE_LOADING);
        } else if (status == Status.SUCCESS && noMessage(data)) {
            layoutStyle.setValue(Constants.MessageCenterLayoutStyle.NO_MESSAGE);
        } else {
            layoutStyle.setValue(Constants.MessageCenterLayoutStyle.NORMAL);
            if (status == Status.SUCCESS) {
                lastMessageItemId.setValue(getLastMessageId(data));
            }
        }
    }

    /**
     * Changes the like state and count only when they differ from isLike, so a repeated callback
     * with the same value does not count twice. For example, false with a count of 4 and isLike
     * true becomes true with 5; a second true leaves 5. Like messages use the mentioned-reply
     * fields, text messages use the reply fields, and other types are left unchanged.
     */
    private void updateMessageInfoVo(@NonNull MessageInfoVo messageInfoVo, boolean isLike) {
        if (messageInfoVo.isTypeLike()) {
            boolean mentionedReplyLikeStatus = messageInfoVo.isMentionedReplyLikeStatus();
            Logger.i(TAG, "updateMessageInfoVo mentionedReplyLikeStatus:" + mentionedReplyLikeStatus);
            if (mentionedReplyLikeStatus != isLike) {
                messageInfoVo.setMentionedReplyLikeStatus(isLike);
                int likeCount = messageInfoVo.getMentionedReplyLikeCounts();
                if (isLike) {
                    ++likeCount;
                } else {
                    --likeCount;
                }
                messageInfoVo.setMentionedReplyLikeCounts(likeCount);
            }
        } else if (messageInfoVo.isTypeCommentText()) {
            boolean replyLikeStatus = messageInfoVo.isReplyLikeStatus();
            Logger.i(TAG, "updateMessageInfoVo replyLikeStatus:" + replyLikeStatus);
            if (replyLikeStatus != isLike) {
                messageInfoVo.setReplyLikeStatus(isLike);
                int likeCount = messageInfoVo.getReplyLikeCounts();
                if (isLike) {
                    ++likeCount;
                } else {
                    --likeCount;
                }
                messageInfoVo.setReplyLikeCounts(likeCount);
            }
        }
    }

    /**
     * Only like messages of type 2 or 3 react to a delete, because only those show a mentioned
     * reply on the detail page. A copy of the item is marked with status "2" and given to
     * messageUpdateCache together with the current list. The resulting resource then goes through
     * updateResourceItems.
     */
    private void updateMessageInfoVoIfReplyDeleted(@NonNull MessageInfoVo messageInfoVo) {
        if (!messageInfoVo.isTypeLike()) {
            return;
        }
        int likeType = messageInfoVo.getLikeType();
        Logger.i(TAG, "updateMessageInfoVoIfReplyDeleted likeType:" + likeType);
        if (likeType != 2 && likeType != 3) {
            return;
        }

        MessageInfoVo deleteVo = new MessageInfoVo(messageInfoVo);
        deleteVo.setMentionedReplyStatus("2");
        Resource<List<MessageInfoVo>> resource = CommentRepository.messageUpdateCache(
                messageInfoCache, deleteVo, resourceItems.getValue());
        updateResourceItems(resource);
    }

    /**
     * Every query result and cache update reaches the UI here, in a fixed order: layout style,
     * then full-page state, then the list, then the last id. FIRST_LOAD sets loading; LOAD_FAIL
     * and NO_CONNECTION set fail; NO_MESSAGE and NORMAL set success.
     */
    private void updateResourceItems(@NonNull Resource<List<MessageInfoVo>> resource) {
        Constants.MessageCenterLayoutStyle layoutStyle = getLayoutStyle(resource);
        Logger.i(TAG, "updateResourceItems " + layoutStyle);
        this.layoutStyle.setValue(layoutStyle);
        if (layoutStyle == Constants.MessageCenterLayoutStyle.FIRST_LOAD) {
            delayedLiveData.setLoading();
        } else if (layoutStyle == Constants.MessageCenterLayoutStyle.LOAD_FAIL
                || layoutStyle == Constants.MessageCenterLayoutStyle.NO_CONNECTION) {
            delayedLiveData.setFail();
        } else {
            delayedLiveData.setSuccess();
        }
        resourceItems.setValue(resource);
        // The last message id is updated only for NORMAL, so empty-list styles keep the previous
        // value.
        if (layoutStyle == Constants.MessageCenterLayoutStyle.NORMAL) {
            lastMessageItemId.setValue(getLastMessageId(resource.getData()));
        }
    }

    /**
     * True for a null list, an empty list, or a list holding only one footer card. For example,
     * [footer] gives true and [A, footer] gives false.
     */
    private boolean noMessage(@Nullable List<MessageInfoVo> list) {
        return list == null
                || ListUtil.isEmpty(list)
                || (list.size() == 1 && Constants.CardType.FOOTER == list.get(0).getCardType());
    }

    /**
     * Builds a click report with the message id, message type and doc id, and sends it at once.
     */
    private void reportMessageClickEvent(@NonNull MessageInfoVo info) {
        MessageClickReport report = new MessageClickReport("1");
        report.setMessageId(info.getMessageId());
        report.setMessageType(info.getMessageType());
        report.setDocId(info.getDocId());
        report.doReport();
    }

    /**
     * True only when a resource has been posted and it holds at least one real message.
     */
    private boolean shouldReportMr() {
        Resource<List<MessageInfoVo>> value = resourceItems.getValue();
        if (value == null) {
            return false;
        }

        return !noMessage(value.getData());
    }

    /**
     * Placeholder shown before the account check: NO_CONNECTION when offline, otherwise
     * FIRST_LOAD. An empty SUCCESS resource is posted so any earlier list is cleared from the
     * screen.
     */
    private void showFirstLoadingStyle() {
        if (!NetworkUtils.isNetWorkConnected(getApplication())) {
            layoutStyle.setValue(Constants.MessageCenterLayoutStyle.NO_CONNECTION);
        } else {
            layoutStyle.setValue(Constants.MessageCenterLayoutStyle.FIRST_LOAD);
        }
        Resource<List<MessageInfoVo>> resource = new Resource<>(Status.SUCCESS,
                NetworkStatus.CODE_SUCCESS, Collections.emptyList(), 0, "");
        resourceItems.setValue(resource);
    }

    /**
     * Same as the first-load placeholder, except that when online it shows NOT_LOGGED_IN.
     */
    private void showUserNotLoginStyle() {
        if (!NetworkUtils.isNetWorkConnected(getApplication())) {
            layoutStyle.setValue(Constants.MessageCenterLayoutStyle.NO_CONNECTION);
        } else {
            layoutStyle.setValue(Constants.MessageCenterLayoutStyle.NOT_LOGGED_IN);
        }
        Resource<List<MessageInfoVo>> resource = new Resource<>(Status.SUCCESS,
                NetworkStatus.CODE_SUCCESS, Collections.emptyList(), 0, "");
        resourceItems.setValue(resource);
    }

    /**
     * Each tag is a separate substring check, so one string can set several flags. For example,
     * "top,mine" marks the comment both excellent and the user's own. A null or empty string sets
     * none.
     */
    private void transTags(@NonNull CommentInfoVo vo, @Nullable String tags) {
        if (tags == null || StringUtils.isEmpty(tags)) {
            return;
        }
        if (tags.contains("top")) {
            vo.setExcellentComment(true);
        }

        if (tags.contains("mine")) {
            Logger.i(TAG, "transTags mine");
            vo.setMyComment(true);
        }

        if (tags.contains("commentOwner")) {
            Logger.i(TAG, "transTags comment owner");
            vo.setOriginalPoster(true);
        }
    }

    /**
     * 加载消息
     */
    public void checkAccountInfoAndLoadMessages() {
        // Each call resets the screen to the placeholder before asking for the account. With no
        // provider, the not-logged-in style is shown and nothing is loaded.
        Logger.i(TAG, "checkAccountInfo");
        showFirstLoadingStyle();
        AccountInfoProvider accountInfoProvider = Comments.instance().getAccountInfoProvider();
        if (accountInfoProvider == null) {
            Logger.i(TAG, "checkAccountInfo: null accountInfo provider");
            showUserNotLoginStyle();
            return;
        }
        // The request passes false, unlike startHwAccountLogin, which passes true. The callback
        // shows the not-logged-in style for a missing user id, and otherwise starts the first page
        // through loadMore.
        accountInfoProvider.onRequestAccountInfo(new AccountInfoProvider.AccountInfoCallback() {
            @Override
            public void onGetAccountInfoComplete(@Nullable HwAccountUserInfo accountInfo) {
                if (accountInfo == null || StringUtils.isEmpty(accountInfo.getUserId())) {
                    Logger.i(TAG, "onGetAccountInfoComplete: empty userId");
                    showUserNotLoginStyle();
                } else {
                    Logger.i(TAG, "onGetAccountInfoComplete");
                    loadMore();
                }
            }

            @Override
            public void onStartShowLoadingPage() {
                // DO NOTHING.
            }
        }, false);
    }

    /**
     * 清除消息
     */
    public void clearMessage() {
        // Does nothing until some list resource has been posted. The confirm dialog's delete
        // action covers the whole current data list, uses the shared cache and resourceItems, and
        // reports progress to updateLayoutStyleWhenDelete.
        Resource<List<MessageInfoVo>> resource = resourceItems.getValue();
        if (resource == null) {
            return;
        }

        Application application = getApplication();
        MessageCenterHelper.showClearMessageDialog(application,
                MessageCenterHelper.getDefaultActionOnDelete(
                        application, resource.getData(), messageInfoCache, resourceItems,
                        this::updateLayoutStyleWhenDelete),
                uiChangeViewModel);
    }

    /**
     * 项目点击处理器
     *
     * @return 事件
     */
    public ClickHandler<MessageInfoVo> clickItemHandler() {
        // Built with a 500L interval. A normal card opens its detail page, and a footer of
        // load-error type retries through loadMore; other footers and null items do nothing.
        return new WithIntervalClickHandler<MessageInfoVo>(true, 500L) {
            @Override
            public void onWithIntervalClick(MessageInfoVo vo, View view) {
                if (vo == null) {
                    return;
                }
                Constants.CardType cardType = vo.getCardType();
                if (cardType == Constants.CardType.NORMAL) {
                    enterMessageDetailPage(vo);
                } else if (cardType == Constants.CardType.FOOTER && vo.getFooterType() == FooterType.FOOTER_TYPE_LOAD_ERROR) {
                    loadMore();
                }
            }
        };
    }

    /**
     * 不同数据处理器
     *
     * @return 处理器
     */
    public DiffContentsHandler<MessageInfoVo> diffContentsHandler() {
        // Items have the same contents when Objects.equals holds for them.
        return Objects::equals;
    }

    /**
     * 不同项目处理器
     *
     * @return 处理器
     */
    public DiffItemsHandler<MessageInfoVo> diffItemsHandler() {
        // Items are the same entry when their message ids are equal, so the list keeps an item's
        // position across updates that change other fields.
        return (oldItem, newItem) -> StringUtils.equals(oldItem.getMessageId(), newItem.getMessageId());
    }

    /**
     * 获取默认应用栏高度
     *
     * @param isFastReadValid 为true时使用48dp高度，否则使用56dp高度
     * @return 高度
     */
    public int getDefaultAppBarHeight(boolean isFastReadValid) {
        return isFastReadValid ?
                ResUtils.getDimensionPixelSize(getApplication(), R.dimen.comments_cs_48_dp) :
                ResUtils.getDimensionPixelSize(getApplication(), R.dimen.comments_cs_56_dp);
    }

    /**
     * 加载更多
     */
    public void loadMore() {
        // A request is dropped when the cache reports the end of the list or another query is
        // still running.
        Logger.i(TAG, "loadMore");
        if (messageInfoCache.isEnd()) {
            Logger.i(TAG, "is end , ignore new request.");
            return;
        }
        if (remoteFetching) {
            Logger.d(TAG, "is fetching from server, ignore new request.");
            return;
        }
        // Set before the query starts, so a second call made before the first result arrives
        // returns early.
        remoteFetching = true;
        LiveData<Resource<List<MessageInfoVo>>> liveData = CommentRepository.queryUserMessageList(getApplication(), messageInfoCache);
        // The repository LiveData is attached as a source of resourceItems, so its emissions reach
        // updateResourceItems only while this view model's list is being observed. A null resource
        // clears the last message id and leaves both the flag and the source in place.
        resourceItems.addSource(liveData, resource -> {
            if (resource == null) {
                Logger.w(TAG, "queryUserMessageList, null resource");
                lastMessageItemId.setValue(null);
                return;
            }
            Logger.i(TAG, "queryUserMessageList status:" + resource.getStatus() + ", networkStatus:" + resource.getNetworkStatus());
            lastStatus = resource.getStatus();
            // LOADING emissions keep the source attached. The first emission with any other status
            // clears the fetching flag and detaches the source, so later emissions from that query
            // are ignored.
            if (lastStatus != Status.LOADING) {
                remoteFetching = false;
                resourceItems.removeSource(liveData);
            }
            updateResourceItems(resource);
            // The footer follows the query status directly: LOADING sets loading, ERROR sets fail,
            // and SUCCESS or any other status sets success.
            if (Status.LOADING.equals(lastStatus)) {
                footerDelayedLiveData.setLoading();
            } else if (Status.ERROR.equals(lastStatus)) {
                footerDelayedLiveData.setFail();
            } else {
                footerDelayedLiveData.setSuccess();
            }
        });
    }

    /**
     * 上拉加载更多
     */
    public void loadMoreOnPullUp() {
        // Loads only when the last status is neither ERROR nor LOADING, so null (no result yet)
        // and SUCCESS allow it. After an error, pulling up does nothing; the error footer click
        // and retryLoad call loadMore directly.
        Logger.i(TAG, "loadMoreOnPullUp " + lastStatus);
        if (lastStatus != Status.ERROR && lastStatus != Status.LOADING) {
            loadMore();
        }
    }

    /**
     * 长按项目处理器
     *
     * @return 处理器
     */
    public LongClickHandler<MessageInfoVo> longClickItemHandler() {
        // Only normal cards open the menu. The single item is wrapped in a list so it goes through
        // the same delete action as clearing every message.
        return (vo, anchor) -> {
            if (vo == null) {
                return;
            }
            if (vo.getCardType() != Constants.CardType.NORMAL) {
                return;
            }
            List<MessageInfoVo> list = new ArrayList<>();
            list.add(vo);

            MessageCenterHelper.showDeleteMenu(anchor,
                    MessageCenterHelper.getDefaultActionOnDelete(
                            getApplication(), list, messageInfoCache, resourceItems,
                            this::updateLayoutStyleWhenDelete));
        };
    }

    /**
     * 消息项目板连接者
     *
     * @return 连接者
     */
    public ItemBinder<MessageInfoVo> messageCardItemViewBinder() {
        // Three binders cover normal cards, the progress footer and the all-loaded footer. The
        // all-loaded footer receives only uiChangeViewModel, while the other two also receive this
        // view model.
        return new CompositeItemBinder<>(
                new MessageItemBinder.MessageCardBinder()
                        .bindExtra(BR.viewModel, this)
                        .bindExtra(BR.uiChangeViewModel, uiChangeViewModel),
                new MessageItemBinder.ProgressFooterItemBinder()
                        .bindExtra(BR.viewModel, this)
                        .bindExtra(BR.uiChangeViewModel, uiChangeViewModel),
                new MessageItemBinder.AllLoadedFooterItemBinder()
                        .bindExtra(BR.uiChangeViewModel, uiChangeViewModel)
        );
    }

    /**
     * 动作栏返回点击
     */
    public void onActionBarBackClick() {
        actionBarBackPressed.setValue(true);
    }

    /**
     * 动作栏清除点击
     */
    public void onActionBarClearClick() {
        clearMessage();
    }

    /**
     * 数据集改变处理程序
     *
     * @return 事件
     */
    public DataSetChangedHandler onDataSetChanged() {
        // Returns a handler that does nothing.
        return () -> {
            // Not used.
        };
    }

    /**
     * 重新加载
     */
    public void reload() {
        // Runs the full account check again, so the placeholder is shown before loading.
        checkAccountInfoAndLoadMessages();
    }

    /**
     * 重试加载
     *
     * @param isNetworkReady 网络是否已经准备好
     */
    public void retryLoad(boolean isNetworkReady) {
        // When the network is not ready, nothing happens.
        if (isNetworkReady) {
            loadMore();
        }
    }

    /**
     * 开始华为账号登录
     */
    public void startHwAccountLogin() {
        // Unlike the initial check, this shows no placeholder and passes true to the provider. A
        // missing user id is only logged, so the current layout stays as it is.
        AccountInfoProvider accountInfoProvider = Comments.instance().getAccountInfoProvider();
        if (accountInfoProvider == null) {
            Logger.w(TAG, "null accountInfo provider");
            return;
        }

        accountInfoProvider.onRequestAccountInfo(new AccountInfoProvider.AccountInfoCallback() {
            @Override
            public void onGetAccountInfoComplete(@Nullable HwAccountUserInfo accountInfo) {
                if (accountInfo == null || StringUtils.isEmpty(accountInfo.getUserId())) {
                    Logger.i(TAG, "onGetAccountInfoComplete: empty userId");
                } else {
                    Logger.i(TAG, "onGetAccountInfoComplete");
                    loadMore();
                }
            }

            @Override
            public void onStartShowLoadingPage() {
                Logger.i(TAG, "onStartShowLoadingPage");
            }
        }, true);
    }

    /**
     * 开始网络设置
     */
    public void startNetworkSetting() {
        // Sent through a single-use event, so the request is delivered once.
        startNetworkSetting.setValue(true);
    }

    /**
     * 停止消息阅读曝光，有消息时上报，否则清除
     */
    public void stopMrExposure() {
        // When at least one real message is shown, exposure is stopped and reported; otherwise it
        // is stopped and cleared.
        if (shouldReportMr()) {
            MessageReadReportManager.getInstance().stopExposureAndReport();
        } else {
            MessageReadReportManager.getInstance().stopExposeAndClear();
        }
    }
}
