/*
 * Runs the comment and reply input screen: init fills the LiveData fields from the settings, and
 * the text callback setPublishState moves publishState between CLOSE and OPEN. publish checks the
 * text and state, then hands a send action to tryPublish. tryPublish marks PUBLISHING, checks the
 * network and account provider, and asks for account info behind a loading dialog. Its callback
 * checks the timeout, user id, forbidden status, country code and preload status before the send
 * action runs. The send action observes the repository result until it is final, then finishes the
 * activity with a result intent. publishState is the shared gate: publish only proceeds from OPEN,
 * and canFinishActivity refuses while it is PUBLISHING.
 */
package com.huawei.feedskit.comments.viewmodel;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.huawei.feedskit.account.api.AccountInfoProvider;
import com.huawei.feedskit.account.bean.HwAccountUserInfo;
import com.huawei.feedskit.comments.Comments;
import com.huawei.feedskit.comments.R;
import com.huawei.feedskit.comments.account.AccountStatusManager;
import com.huawei.feedskit.comments.account.CommentAccountInfoCallback;
import com.huawei.feedskit.comments.activity.CommentInputHelper;
import com.huawei.feedskit.comments.api.CommentFeatureConfig;
import com.huawei.feedskit.comments.data.Constants;
import com.huawei.feedskit.comments.repository.CommentRepository;
import com.huawei.feedskit.comments.repository.vo.PublicationComment;
import com.huawei.feedskit.comments.repository.vo.Resource;
import com.huawei.feedskit.comments.repository.vo.Status;
import com.huawei.feedskit.comments.utils.CommentUtil;
import com.huawei.feedskit.comments.viewmodel.helper.CheckNicknameAvatarHelper;
import com.huawei.feedskit.comments.viewmodel.helper.CommentLoadStatusCollection;
import com.huawei.feedskit.comments.widgets.dialog.OneOffLoadingDialog;
import com.huawei.feedskit.comments.widgets.input.PublishState;
import com.huawei.feedskit.data.model.CommentContent;
import com.huawei.feedskit.widget.utils.UiUtils;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.base.utils.NetworkUtils;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.databinding.SingleLiveEvent;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.framework.utils.ToastUtils;
import com.huawei.hms.framework.common.Logger;
import com.huawei.secure.android.common.intent.SafeIntent;

/**
 * ViewModel of the comment input page.
 */
public class CommentInputViewModel extends AndroidViewModel {
    private static final String TAG = "CommentInputViewModel";

    /**
     * The hint text displayed when input bar is showing.
     */
    @NonNull
    public MutableLiveData<String> hintContent = new MutableLiveData<>();

    /**
     * The content to be input in comment input page.
     */
    @NonNull
    public MutableLiveData<String> content = new MutableLiveData<>();

    /**
     * Target type of the comment; "0" or empty means a comment, otherwise a reply.
     */
    @NonNull
    public MutableLiveData<String> targetType = new MutableLiveData<>();

    /**
     * Whether the comment is forbidden in current page.
     */
    @NonNull
    public MutableLiveData<Boolean> commentForbidden = new MutableLiveData<>();

    /**
     * Notify input page to be closed if the value changed.
     */
    @NonNull
    public SingleLiveEvent<Boolean> closeInput = new SingleLiveEvent<>();

    /**
     * CLOSE while the text is blank, OPEN when it can be sent, and PUBLISHING from the start of
     * tryPublish until a check fails or a result arrives; publish does nothing unless the value is
     * OPEN.
     */
    @NonNull
    public MutableLiveData<PublishState> publishState = new MutableLiveData<>();

    /**
     * Whether anonymous comments are supported by the feature config.
     */
    @NonNull
    public MutableLiveData<Boolean> supportAnonymousComment = new MutableLiveData<>(Boolean.TRUE);

    /**
     * Whether the comment is published anonymously.
     */
    @NonNull
    public MutableLiveData<Boolean> anonymousComment = new MutableLiveData<>();

    /**
     * Configurations for comment input.
     */
    @NonNull
    private final Comments.CommentInputSettings settings;

    /**
     * Global UI change manager.
     */
    @NonNull
    private final UiChangeViewModel uiChangeViewModel;

    /**
     * Whether the publish operation succeeds.
     */
    private boolean isPublishSuccess;

    /**
     * Constructor.
     *
     * @param application      Application Context
     * @param uiChangeViewModel Global UI change manager
     * @param settings         Comment settings
     */
    public CommentInputViewModel(@NonNull Application application,
        @NonNull UiChangeViewModel uiChangeViewModel,
        @NonNull Comments.CommentInputSettings settings) {
        super(application);
        this.uiChangeViewModel = uiChangeViewModel;
        this.settings = settings;
        // Runs after both final fields are assigned, because init reaches helpers such as
        // setWatermark that call getApplication and set LiveData.
        init(settings);
    }

    /**
     * Returns true when publishing must stop. Only a comment target type ("0" or empty) is
     * checked; a reply passes straight through.
     */
    private boolean blockOnCommentPreLoad() {
        // A reply target type (for example "1") returns false at once, so the preload checks below
        // apply only to top-level comments.
        if (!isCommentType(settings.getTargetType())) {
            return false;
        }

        // If the comment list for this doc has not been recorded as loaded, sending is refused
        // with a generic error toast and the button is re-enabled.
        if (!CommentLoadStatusCollection.loaded(settings.getDocId())) {
            publishState.setValue(PublishState.OPEN);
            ToastUtils.toastShortMsg(getApplication(),
                ResUtils.getString(getApplication(), R.string.comments_toast_deletecomment_server_exception));
            return true;
        }

        // For a doc whose comments are forbidden, the activity is finished with a result built
        // from CallbackParams(true), so the caller closes the input page instead of leaving it
        // open.
        if (CommentLoadStatusCollection.isForbidden(settings.getDocId())) {
            ToastUtils.toastShortMsg(getApplication(),
                ResUtils.getString(getApplication(), R.string.comments_not_support));
            SafeIntent safeIntent = CommentInputHelper.getResultIntent(new CommentInputHelper.CallbackParams(true));
            uiChangeViewModel.finishActivity(safeIntent, false);
            return true;
        }
        return false;
    }

    /**
     * The target type comes from the targetType LiveData, not from settings; every other request
     * field comes from settings. The returned LiveData delivers the publish result and is observed
     * in publish.
     */
    private LiveData<Resource<PublicationComment>> getResourcePromise(String inputContent,
            boolean isAnonymous) {
        String docId = settings.getDocId();
        String targetType = this.targetType.getValue();
        CommentContent content = new CommentContent();
        content.setContent(inputContent);

        return CommentRepository.publicComment(getApplication(), docId, settings.getCommentId(),
            settings.getMentionReplyId(), targetType, content, isAnonymous,
            settings.getLpConfigFactor(), settings.getEntryScene());
    }

    /**
     * publishState starts as CLOSE even when a draft is restored, so publish refuses until
     * something sets OPEN, normally setPublishState when the text changes.
     */
    private void init(Comments.CommentInputSettings settings) {
        Logger.i(TAG, "init comment input.");
        content.setValue(settings.getDraft());
        targetType.setValue(settings.getTargetType());
        setWatermark(targetType.getValue(), settings.isFirstComment(), settings.getMentionReplyName());
        publishState.setValue(PublishState.CLOSE);
        commentForbidden.setValue(false);
        anonymousComment.setValue(settings.isAnonymous());
        CommentFeatureConfig commentFeatureConfig = Comments.instance().getCommentFeatureConfig();
        // A missing feature config leaves anonymous comments allowed; only a config that says no
        // turns them off.
        supportAnonymousComment.setValue(commentFeatureConfig == null || commentFeatureConfig.isSupportAnonymous());
    }

    private boolean isCommentType(String targetType) {
        // A null or empty type and "0" both mean a top-level comment; any other value, such as
        // "1", is treated as a reply.
        return TextUtils.isEmpty(targetType) || "0".equals(targetType);
    }

    /**
     * Maps a server code from a failed publish to a toast. A user-forbidden code shows its own
     * notice instead, and any code not listed, including the -1 used when the data is missing,
     * gets the generic server-error text.
     */
    private void publishNote(int serverCode) {
        int msgId;
        if (serverCode == Constants.ServerCode.NEWS_FORBIDDEN_COMMENT.getType()
                || serverCode == Constants.ServerCode.SYSTEM_FORBIDDEN_TO_COMMENT.getType()) {
            // A comment type of 1 picks the video wording of the "not supported" message; any
            // other type gets the general one.
            msgId = settings.getCommentType() == 1
                    ? R.string.comments_video_not_support
                    : R.string.comments_not_support;
        } else if (serverCode == Constants.ServerCode.USER_NOT_LOGIN.getType()) {
            msgId = R.string.comments_toast_deletecomment_server_exception;
        } else if (serverCode == Constants.ServerCode.USER_FORBIDDEN_COMMENT.getType()) {
            // Returns here so the forbidden notice replaces the toast at the end of the method.
            CommentUtil.showCommentForbidden(getApplication(), System.currentTimeMillis());
            return;
        } else if (serverCode == Constants.ServerCode.USER_NOT_REAL_NAME.getType()) {
            msgId = R.string.comments_message_real_name_authentication;
        } else {
            msgId = R.string.comments_toast_deletecomment_server_exception;
        }
        ToastUtils.toastShortMsg(getApplication(), ResUtils.getString(getApplication(), msgId));
    }

    /**
     * For a comment, the hint depends on whether it will be the first comment. For a reply, the
     * hint names the person being replied to, or is left empty when that name is empty.
     */
    private void setWatermark(String targetType, boolean firstComment, @Nullable String replyName) {
        if (isCommentType(targetType)) {
            if (firstComment) {
                hintContent.setValue(getApplication().getString(R.string.comments_first_comment));
            } else {
                hintContent.setValue(getApplication().getString(R.string.comments_comment));
            }
        } else {
            if (!StringUtils.isEmpty(replyName)) {
                hintContent.setValue(getApplication().getString(R.string.comments_reply_to_someone, replyName));
            } else {
                Logger.i(TAG, "reply name is null.");
                hintContent.setValue("");
            }
        }
    }

    private void tryPublish(Action0 action, View view) {
        // Set before any check, so a second tap fails the OPEN test in publish. Every early return
        // below sets OPEN again; without that, publishing would stay blocked and canFinishActivity
        // would stay false.
        publishState.setValue(PublishState.PUBLISHING);
        // The keyboard is hidden only in multi-window mode; a null flag counts as false.
        if (SafeUnbox.unbox(uiChangeViewModel.isMultiWindowMode.getValue(), false)) {
            UiUtils.hideKeyboard(view);
        }
        // The network check comes before the account request, so offline users get a network toast
        // and no dialog.
        if (!NetworkUtils.isNetWorkConnected(getApplication())) {
            Logger.i(TAG, "network error");
            ToastUtils.toastShortMsg(getApplication(),
                ResUtils.getString(getApplication(), R.string.comments_toast_deletecomment_network_exception));
            publishState.setValue(PublishState.OPEN);
            return;
        }

        AccountInfoProvider accountInfoProvider = Comments.instance().getAccountInfoProvider();
        if (accountInfoProvider == null) {
            Logger.i(TAG, "accountInfoProvider is null.");
            ToastUtils.toastShortMsg(getApplication(),
                ResUtils.getString(getApplication(), R.string.comments_login_to_comment));
            publishState.setValue(PublishState.OPEN);
            return;
        }

        // The timeout callback only shows the network toast. The account callback below checks
        // hasTimeout to drop a late response.
        final OneOffLoadingDialog dialog = new OneOffLoadingDialog(3000);
        dialog.setOnTimeout(() -> ToastUtils.toastShortMsg(getApplication(),
            ResUtils.getString(getApplication(), R.string.comments_toast_deletecomment_network_exception)));

        // Handed to the account callback as its first action, so the loading dialog is shown
        // through the UI-change model, not opened here.
        Action0 action0 = () -> uiChangeViewModel.showDialog(dialog);

        // The account response is moved to the UI thread because the LiveData setValue calls and
        // toasts inside must run on the main thread.
        Action1<HwAccountUserInfo> action1 = (HwAccountUserInfo info) -> ThreadUtils.runOnUiThread(() -> {
            // After a timeout the toast has already shown, so a late account response only closes
            // the dialog and re-enables publishing.
            if (dialog.hasTimeout()) {
                Logger.i(TAG, "Has time out.");
                dialog.dismiss();
                publishState.setValue(PublishState.OPEN);
                return;
            }
            if (info == null || StringUtils.isEmpty(info.getUserId())) {
                ToastUtils.toastShortMsg(getApplication(),
                    ResUtils.getString(getApplication(), R.string.comments_login_to_comment));
                Logger.i(TAG, "Get account info failed, hwAccountUserInfo is null.");
                dialog.dismiss();
                publishState.setValue(PublishState.OPEN);
                return;
            }
            // The same timestamp goes to the forbidden check and to the notice, so both use one
            // moment.
            long timeStamp = System.currentTimeMillis();
            if (AccountStatusManager.instance().isUserForbidden(info.getUserId(), timeStamp)) {
                Logger.i(TAG, "forbidden user");
                CommentUtil.showCommentForbidden(getApplication(), timeStamp);
                dialog.dismiss();
                publishState.setValue(PublishState.OPEN);
                return;
            }
            // Accounts whose registration country code fails CommentUtil.isChina are turned away
            // with the generic server-error toast.
            if (!CommentUtil.isChina(info.getRegCountryCode())) {
                ToastUtils.toastShortMsg(getApplication(),
                    ResUtils.getString(getApplication(), R.string.comments_toast_deletecomment_server_exception));
                Logger.i(TAG, "this account can not comment.");
                dialog.dismiss();
                publishState.setValue(PublishState.OPEN);
                return;
            }
            // The preload check runs only after the account checks pass; blockOnCommentPreLoad may
            // already set OPEN or finish the activity, and this branch also closes the dialog.
            if (blockOnCommentPreLoad()) {
                Logger.i(TAG, "block on comment preload");
                dialog.dismiss();
                publishState.setValue(PublishState.OPEN);
                return;
            }

            CommentFeatureConfig commentConfig = Comments.instance().getCommentFeatureConfig();
            // When the nickname and avatar check is on, the helper gets the dialog, the send
            // action and publishState; this branch neither closes the dialog nor calls the action
            // itself.
            if (commentConfig != null && commentConfig.isCheckNicknameAvatar()) {
                CheckNicknameAvatarHelper.checkNickNameAndAvatar(action, uiChangeViewModel, dialog,
                    accountInfoProvider, getApplication(), publishState);
            } else {
                dialog.dismiss();
                action.call();
            }
        });

        // Starts the account request that leads to action0 and action1 through
        // CommentAccountInfoCallback.
        accountInfoProvider.onRequestAccountInfo(new CommentAccountInfoCallback(action0, action1), true);
    }

    /**
     * Returns if the activity can be finished.
     *
     * @return boolean
     */
    public boolean canFinishActivity() {
        // A null state counts as finishable; only PUBLISHING blocks closing the activity.
        boolean canFinish = PublishState.PUBLISHING != this.publishState.getValue();
        Logger.i(TAG, "can finish activity: " + canFinish);
        return canFinish;
    }

    /**
     * close input page.
     */
    public void closeInputPage() {
        Logger.i(TAG, "closeInputPage.");
        // Flipping the stored Boolean gives observers a new value on every call, whatever the
        // previous one was.
        closeInput.setValue(!SafeUnbox.unbox(closeInput.getValue()));
    }

    /**
     * finish CommentInputActivity.
     */
    public void finishActivity() {
        Logger.i(TAG, "finishActivity.");

        // The draft text and anonymous flag go back in the result so the caller can keep them.
        // Anonymous is reported only when there is text, so empty content always comes back as not
        // anonymous.
        String content = this.content.getValue();
        boolean anonymous = StringUtils.isNotEmpty(content) && SafeUnbox.unbox(anonymousComment.getValue());
        SafeIntent safeIntent = CommentInputHelper
            .getResultIntent(new CommentInputHelper.CallbackParams(content, anonymous));
        uiChangeViewModel.finishActivity(safeIntent, false);
    }

    /**
     * isPublishSuccess.
     *
     * @return boolean
     */
    public boolean isPublishSuccess() {
        return isPublishSuccess;
    }

    /**
     * publish the comment.
     *
     * @param view callback view
     */
    public void publish(View view) {
        // A null content value means the input was never bound, so nothing is sent.
        if (this.content.getValue() == null) {
            Logger.e(TAG, "EditText is null.");
            return;
        }
        if (SafeUnbox.unbox(commentForbidden.getValue())) {
            Logger.i(TAG, "Forbidden comment.");
            return;
        }
        // Refuses when the state is CLOSE (blank text) or PUBLISHING (a request is already
        // running).
        if (!PublishState.OPEN.equals(publishState.getValue())) {
            Logger.i(TAG, "Publish state is publishing or close, can not publish the content.");
            return;
        }

        // Text that is only whitespace ends up empty here and is not sent.
        final String inputContent = UiUtils.collapseWhitespace(this.content.getValue().trim());
        if (TextUtils.isEmpty(inputContent)) {
            Logger.i(TAG, "input content is empty.");
            return;
        }

        // This action runs only after every check in tryPublish has passed, either directly or
        // through the nickname and avatar helper.
        tryPublish(new Action0() {
            @Override
            public void call() {
                Logger.d(TAG, "publish the message: " + inputContent);
                // The anonymous flag is read once and captured, so the request, the stored data
                // and the toast all use the same value even if the toggle changes later.
                boolean isAnonymous = SafeUnbox.unbox(anonymousComment.getValue(), false);
                LiveData<Resource<PublicationComment>> resourcePromise = getResourcePromise(inputContent, isAnonymous);
                // observeForever is not tied to any lifecycle, so the observer removes itself at
                // the first final status; otherwise it would stay registered and handle later
                // updates again.
                resourcePromise.observeForever(new Observer<Resource<PublicationComment>>() {
                    @Override
                    public void onChanged(Resource<PublicationComment> resource) {
                        if (Status.LOADING.equals(resource.getStatus())) {
                            return;
                        }

                        resourcePromise.removeObserver(this);
                        PublicationComment data = resource.getData();
                        // A success status with null data counts as a failure; since the status is
                        // not ERROR in that case, publishNote gets -1.
                        if (Status.ERROR.equals(resource.getStatus()) || data == null) {
                            Logger.i(TAG, "Publish failed, error code = " + resource.getServerCode());
                            // On failure the activity is still finished with an empty Intent
                            // before the toast, and the state goes back to OPEN.
                            uiChangeViewModel.finishActivity(new Intent(), false);
                            int serverCode = Status.ERROR.equals(resource.getStatus()) ? resource.getServerCode() : -1;
                            publishNote(serverCode);
                            publishState.setValue(PublishState.OPEN);
                        } else {
                            // The server's PublicationComment is filled with the local doc, text,
                            // reply context and anonymous flag, so the caller gets a complete item
                            // without reloading.
                            isPublishSuccess = true;
                            data.setDocId(settings.getDocId());
                            data.setContent(inputContent);
                            data.setTargetType(settings.getTargetType());
                            data.setMentionReplyId(settings.getMentionReplyId());
                            data.setMentionReplyName(settings.getMentionReplyName());
                            data.setMentionReplyContent(settings.getMentionReplyContent());
                            data.setLordMyself(settings.isLordMyself());
                            data.setAnonymous(isAnonymous);
                            if (isAnonymous) {
                                ToastUtils.toastShortMsg(getApplication(), ResUtils.getString(getApplication(),
                                    R.string.comments_anonymous_published));
                            }
                            // The result carries the published comment and the news-forbidden flag
                            // from the resource back to the caller.
                            SafeIntent safeIntent = CommentInputHelper.getResultIntent(
                                new CommentInputHelper.CallbackParams(data, resource.isNewsForbiddenComment()));
                            uiChangeViewModel.finishActivity(safeIntent, false);
                            publishState.setValue(PublishState.OPEN);
                        }
                    }
                });
            }
        }, view);
    }

    /**
     * set publish state.
     *
     * @param s      input charSequence
     * @param start  start position
     * @param before replace length
     * @param count  replace new length
     */
    public void setPublishState(CharSequence s, int start, int before, int count) {
        // While a request is running, text edits do not change the state, so PUBLISHING can only
        // be cleared by tryPublish or the publish result.
        if (PublishState.PUBLISHING.equals(publishState.getValue())) {
            Logger.d(TAG, "publish state is publishing, no change.");
        } else if (TextUtils.isEmpty(s) || TextUtils.isEmpty(UiUtils.collapseWhitespace(s.toString()))) {
            Logger.d(TAG, "content is empty, publish state change to close.");
            publishState.setValue(PublishState.CLOSE);
        } else {
            Logger.d(TAG, "content is not empty, publish state change to open.");
            publishState.setValue(PublishState.OPEN);
        }
    }

    /**
     * update anonymous setting.
     */
    public void updateAnonymous() {
        // Each call flips the current anonymous choice; init set it from settings.isAnonymous.
        anonymousComment.setValue(!SafeUnbox.unbox(anonymousComment.getValue()));
    }
}
