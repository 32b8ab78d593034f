package com.huawei.feedskit.comments.viewmodel;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.comments.Comments;
import com.huawei.feedskit.comments.activity.CommentMessageCenterHelper;
import com.huawei.feedskit.comments.api.CommentFeatureConfig;
import com.huawei.feedskit.comments.api.CommentMessageCenter;
import com.huawei.feedskit.comments.repository.CommentRepository;
import com.huawei.feedskit.comments.repository.cache.CommentSharedPreferences;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.feedskit.widget.viewmodel.UiChangeViewModel;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.base.utils.ThreadUtils;
import com.huawei.hicloud.log.Logger;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The comment message center for the host: opens the message center page and keeps the unread
 * message count. The count is cached in the comment preferences; within its validity (from the
 * feature config, in milliseconds) a query answers from the cache, otherwise the server's message
 * digest is asked. Listeners hear the count on the UI thread.
 */
public class CommentMessageCenterManager implements CommentMessageCenter {
    private static final String TAG = "CommentMessageCenterManager";

    @NonNull
    private final CommentMessageCenterHelper helper;

    @NonNull
    private final CommentSharedPreferences sharedPreferences;

    @Nullable
    private final CommentFeatureConfig featureConfig;

    private final CopyOnWriteArrayList<DataChangedListener> listeners = new CopyOnWriteArrayList<>();

    public CommentMessageCenterManager(Comments.CommentMessageCenterSettings settings,
        @NonNull CommentSharedPreferences sharedPreferences, @Nullable CommentFeatureConfig featureConfig) {
        this.helper = new CommentMessageCenterHelper(settings, sharedPreferences);
        this.sharedPreferences = sharedPreferences;
        this.featureConfig = featureConfig;
    }

    @Override
    public void startMessageCenter(Activity activity) {
        helper.startMessageCenter(activity);
    }

    @Override
    public void startMessageCenter(Activity activity, MessageCenterCallBack messageCenterCallBack,
        Comments.CommentMessageCenterSettings commentMessageCenterSettings, int requestCode) {
        helper.startMessageCenter(activity, messageCenterCallBack, commentMessageCenterSettings, requestCode);
    }

    @Override
    public void startMessageCenter(Activity activity, MessageCenterCallBack commentMessageCallBack) {
        helper.startMessageCenter(activity, commentMessageCallBack);
    }

    @Override
    public void startMessageCenter(UiChangeViewModel uiChangeViewModel) {
        helper.startMessageCenter(uiChangeViewModel);
    }

    @Override
    public void addDataChangedListener(DataChangedListener commentUnreadDataChangedListener) {
        if (commentUnreadDataChangedListener != null) {
            listeners.addIfAbsent(commentUnreadDataChangedListener);
        }
    }

    @Override
    public void removeDataChangedListener(DataChangedListener commentUnreadDataChangedListener) {
        listeners.remove(commentUnreadDataChangedListener);
    }

    /**
     * Tells the listeners the unread count: from the cache while it is valid and no refresh is
     * asked, else from the server (the cache is then updated).
     */
    @Override
    public void queryMessageCount(boolean isRefresh) {
        long updateTime = sharedPreferences.getUnreadMessageUpdateTimeMillis(0L);
        long validity = getValidityMillis();
        if (!isRefresh && updateTime > 0 && System.currentTimeMillis() - updateTime < validity) {
            notifyCount(sharedPreferences.getUnreadMessageCount(0));
            return;
        }
        CommentRepository.queryUserMessageDigest(ContextUtils.getApplicationContext(),
            new UserMessageDigestCallback() {
                @Override
                public void onSuccess(int unreadMessageCount) {
                    sharedPreferences.setUnreadMessageCount(unreadMessageCount);
                    sharedPreferences.setUnreadMessageUpdateTimeMillis(System.currentTimeMillis());
                    notifyCount(unreadMessageCount);
                }

                @Override
                public void onFailed() {
                    Logger.w(TAG, "queryMessageCount failed, keep cached count");
                    notifyCount(sharedPreferences.getUnreadMessageCount(0));
                }
            });
    }

    private long getValidityMillis() {
        String validity = featureConfig == null ? null : featureConfig.unreadMessageValidity();
        return StringUtils.isEmpty(validity) ? 0L : StringUtils.parseLong(validity, 0L);
    }

    private void notifyCount(int count) {
        ThreadUtils.runOnUiThread(() -> {
            for (DataChangedListener listener : listeners) {
                listener.onUnreadMessageCountChanged(count);
            }
        });
    }

    /**
     * Result of a message digest query.
     */
    public interface UserMessageDigestCallback {
        /**
         * @param unreadMessageCount the unread message count from the server.
         */
        void onSuccess(int unreadMessageCount);

        /**
         * The query failed (no network or a server error).
         */
        void onFailed();
    }
}
