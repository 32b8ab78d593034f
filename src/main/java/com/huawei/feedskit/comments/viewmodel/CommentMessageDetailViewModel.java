/*
 * Loading starts in the constructor and again on each reload. Each load replaces the mediator's
 * source with a fresh repository query, and every resource that query emits is copied into
 * messageResourceItems and then sorted by onLoaded into either the success state or one error
 * page. The loading flags, the error fields and the listener are all updated from that single
 * path, so the page observes these LiveData fields rather than the query itself.
 */
package com.huawei.feedskit.comments.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.feedskit.comments.R;
import com.huawei.feedskit.comments.activity.CommentMessageDetailHelper;
import com.huawei.feedskit.comments.livedata.DelayedLoadingLiveData;
import com.huawei.feedskit.comments.repository.CommentRepository;
import com.huawei.feedskit.comments.repository.vo.MessageDetailInfoVo;
import com.huawei.feedskit.comments.repository.vo.NetworkStatus;
import com.huawei.feedskit.comments.repository.vo.Resource;
import com.huawei.feedskit.comments.repository.vo.Status;
import com.huawei.feedskit.data.model.InfoFlowDoc;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.databinding.SingleLiveEvent;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.log.Logger;

/**
 * View model of the comment message detail page: loads the comment a message is about (by
 * document and comment id), shows it as the page's lord comment and tells the page which error
 * page to show when it cannot be loaded. The replies are handled by the detail area it extends.
 */
public class CommentMessageDetailViewModel extends CommentDetailAreaViewModel {
    private static final String TAG = "CommentMessageDetailViewModel";

    /**
     * Which page the message detail shows.
     */
    public enum PageError {
        /**
         * NORMAL is the starting value and is restored after each successful load.
         */
        NORMAL,
        NET_NO_CONNECT,
        NEWS_FORBIDDEN_COMMENT,
        COMMENT_DELETE,
        PAGE_ERROR,
        TRY_RELOAD
    }

    /**
     * Starts as NORMAL; only onLoaded changes it, directly on success and through showError
     * otherwise.
     */
    @NonNull
    public final MutableLiveData<PageError> errorType = new MutableLiveData<>(PageError.NORMAL);

    @NonNull
    public final MutableLiveData<Integer> errorPageImage = new MutableLiveData<>();

    @NonNull
    public final MutableLiveData<String> errorPageText = new MutableLiveData<>();

    /**
     * Starts true because the constructor loads at once; both the success path and showError set
     * it back to false.
     */
    @NonNull
    public final MutableLiveData<Boolean> showLoading = new MutableLiveData<>(true);

    @NonNull
    public final SingleLiveEvent<Boolean> startSystemSetting = new SingleLiveEvent<>();

    @NonNull
    public final SingleLiveEvent<InfoFlowDoc> openFeedsDetailPage = new SingleLiveEvent<>();

    /**
     * Holds the last successfully loaded comment and stays null until the first success; its
     * current value is handed to every new query.
     */
    @NonNull
    public final MutableLiveData<MessageDetailInfoVo> messageDetailInfoVo = new MutableLiveData<>();

    /**
     * Receives every resource of the current query as it arrives, LOADING ones included.
     */
    @NonNull
    public final MediatorLiveData<Resource<MessageDetailInfoVo>> messageResourceItems = new MediatorLiveData<>();

    @NonNull
    public final DelayedLoadingLiveData delayedLiveData = new DelayedLoadingLiveData();

    @NonNull
    private final CommentMessageDetailHelper.StartSettings startSettings;

    /**
     * The query now feeding messageResourceItems; null before the first load.
     */
    @Nullable
    private LiveData<Resource<MessageDetailInfoVo>> loadSource;

    /**
     * This is set after construction, so it only hears about loads that finish once it is set;
     * when it is null, nobody is told.
     */
    @Nullable
    private MessageDetailLoadListener loadListener;

    public CommentMessageDetailViewModel(@NonNull Application application, @NonNull UiChangeViewModel uiChangeViewModel,
        @NonNull CommentMessageDetailHelper.StartSettings startSettings) {
        super(application, uiChangeViewModel, startSettings.getCommentSettings(), null, null);
        // startSettings must be stored before load() runs, because load() reads the ids from it.
        this.startSettings = startSettings;
        load();
    }

    public void setMessageDetailLoadListener(@Nullable MessageDetailLoadListener listener) {
        this.loadListener = listener;
    }

    /**
     * Loads the message's comment again (the error page's retry).
     */
    public void reload() {
        Logger.i(TAG, "reload");
        load();
    }

    /**
     * Asks the page to open the system network settings.
     */
    public void startSystemSetting() {
        startSystemSetting.setValue(true);
    }

    /**
     * Opens the news the comment belongs to.
     */
    @Override
    public void openFeedsDetailPage() {
        MessageDetailInfoVo info = messageDetailInfoVo.getValue();
        // Both a missing load result and a result without a document end here, and no event is
        // fired.
        InfoFlowDoc doc = info == null ? null : info.getInfoFlowDoc();
        if (doc == null) {
            Logger.w(TAG, "openFeedsDetailPage: no document");
            return;
        }
        openFeedsDetailPage.setValue(doc);
    }

    private void load() {
        // The previous query is detached first, so a late result from it can no longer reach
        // messageResourceItems or onLoaded after a reload.
        if (loadSource != null) {
            messageResourceItems.removeSource(loadSource);
        }
        // The page returns to its loading state before the new query is attached.
        showLoading.setValue(true);
        delayedLiveData.setLoading();
        // The current messageDetailInfoVo goes into the query as well; it is null on the first
        // load.
        loadSource = CommentRepository.queryCommentMessage(getApplication(), startSettings.getDocId(),
            startSettings.getCommentId(), startSettings.getLpConfigFactor(), messageDetailInfoVo.getValue());
        messageResourceItems.addSource(loadSource, resource -> {
            messageResourceItems.setValue(resource);
            onLoaded(resource);
        });
    }

    private void onLoaded(@Nullable Resource<MessageDetailInfoVo> resource) {
        // LOADING resources only update messageResourceItems; the page state waits for a final
        // status.
        if (resource == null || resource.getStatus() == Status.LOADING) {
            return;
        }
        // SUCCESS without data does not return here; it falls through to the error checks below.
        if (resource.getStatus() == Status.SUCCESS && resource.getData() != null) {
            MessageDetailInfoVo info = resource.getData();
            messageDetailInfoVo.setValue(info);
            // The same value also becomes the inherited lord comment shown by the detail area.
            lordCommentInfo.setValue(info);
            errorType.setValue(PageError.NORMAL);
            delayedLiveData.setSuccess();
            showLoading.setValue(false);
            if (loadListener != null) {
                loadListener.onLoadFinish(info);
            }
            return;
        }
        delayedLiveData.setFail();
        // The checks run in order: no connection wins over a deleted comment, which wins over news
        // closed to comments. For example, a resource with CODE_NO_CONNECTION and isCommentDeleted
        // true shows the network page, and that page gets a null text.
        if (resource.getNetworkStatus() == NetworkStatus.CODE_NO_CONNECTION) {
            showError(PageError.NET_NO_CONNECT, R.drawable.comments_ic_empty_no_network, null);
        } else if (resource.isCommentDeleted()) {
            showError(PageError.COMMENT_DELETE, R.drawable.comments_ic_empty_no_comment,
                ResUtils.getString(getApplication(), R.string.comments_message_comment_has_been_deleted));
        } else if (resource.isNewsForbiddenComment()) {
            showError(PageError.NEWS_FORBIDDEN_COMMENT, R.drawable.comments_ic_empty_notice,
                ResUtils.getString(getApplication(), R.string.comments_not_support));
        } else {
            showError(PageError.TRY_RELOAD, R.drawable.comments_ic_empty_notice,
                ResUtils.getString(getApplication(), R.string.comments_load_failed));
        }
        // The listener is told once per finished load: with the comment on success above, and with
        // null here.
        if (loadListener != null) {
            loadListener.onLoadFinish(null);
        }
    }

    private void showError(@NonNull PageError pageError, int imageResId, @Nullable String text) {
        Logger.i(TAG, "showError: " + pageError);
        errorPageImage.setValue(imageResId);
        errorPageText.setValue(text);
        // errorType is set after the image and text, so when its observers run, the matching image
        // and text are already in place.
        errorType.setValue(pageError);
        showLoading.setValue(false);
    }

    /**
     * Told when loading the message's comment ended.
     */
    public interface MessageDetailLoadListener {
        /**
         * @param messageDetailInfoVo the comment, or null when it could not be loaded.
         */
        void onLoadFinish(@Nullable MessageDetailInfoVo messageDetailInfoVo);
    }
}
