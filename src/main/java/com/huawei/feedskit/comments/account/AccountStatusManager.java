/*
 * Keeps a lazily created, process-wide cache of one account's comment ban status and its ban time
 * window, and notifies registered listeners on sign-out. A sign-in or query sets userId first.
 * queryUserStatus then fetches the status through repository LiveData, and the observer writes
 * status, startTime and endTime when a response arrives. isUserForbidden only reads these fields,
 * so it reports false until a response has been stored for the matching account. Callers that need
 * the fetch must go through the main thread, because queryUserStatus observes LiveData.
 */
package com.huawei.feedskit.comments.account;

import android.content.Context;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.huawei.feedskit.comments.Comments;
import com.huawei.feedskit.comments.api.CommentFeatureConfig;
import com.huawei.feedskit.comments.repository.CommentRepository;
import com.huawei.feedskit.comments.repository.vo.Resource;
import com.huawei.feedskit.data.model.CommentForbiddenStatusResponse;
import com.huawei.feedskit.data.model.ForbiddenTimeRange;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.log.Logger;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AccountStatusManager {
    private static final String TAG = "AccountStatusManager";

    public static final String USER_STATUS_NORMAL = "normal";
    public static final String USER_STATUS_FORBIDDEN = "forbidden";

    /**
     * Volatile so that a thread passing the unlocked null check in instance() sees a fully
     * constructed object.
     */
    @Nullable
    private static volatile AccountStatusManager instance;

    private AccountStatusManager() {
    }

    /**
     * Double-checked locking: after the first creation the outer check skips the lock, and the
     * inner check stops two threads that both saw null from creating two instances.
     */
    public static AccountStatusManager instance() {
        if (instance == null) {
            synchronized (AccountStatusManager.class) {
                if (instance == null) {
                    instance = new AccountStatusManager();
                }
            }
        }
        return instance;
    }

    /**
     * A copy-on-write list, so listeners can be added or removed while notifyAccountSignOut
     * iterates; iteration walks a snapshot.
     */
    private List<AccountChangeListener> mListeners = new CopyOnWriteArrayList<>();

    public void addListener(AccountChangeListener listener) {
        // Each listener is kept at most once, so registering it again does not double its sign-out
        // callbacks.
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unregister(AccountChangeListener listener) {
        mListeners.remove(listener);
    }

    /**
     * Account id the cached status belongs to. While it is empty, isUserForbidden returns false
     * for every account.
     */
    @Nullable
    @VisibleForTesting
    private String userId;

    @Nullable
    @VisibleForTesting
    private String status;

    /**
     * Ban window bounds, compared against System.currentTimeMillis(), so they are epoch
     * milliseconds; resetStatus sets both to 0.
     */
    @VisibleForTesting
    long startTime;

    @VisibleForTesting
    long endTime;

    @Nullable
    @VisibleForTesting
    String getCurrentUserId() {
        return userId;
    }

    public long getEndTime() {
        return endTime;
    }

    /**
     * An empty account returns without touching userId or querying. Otherwise userId is recorded
     * before the fetch, so the response is attributed to this account.
     */
    public void queryUserStatus(Context context, @Nullable String account) {
        if (StringUtils.isEmpty(account)) {
            Logger.i(TAG, "account is null, skip to check user status.");
            return;
        }
        userId = account;
        queryUserStatus(context);
        Logger.i(TAG, "queryUserStatus end.");
    }

    @MainThread
    public void queryUserStatus(Context context) {
        if (context == null) {
            Logger.i(TAG, "context is null.");
            return;
        }
        CommentFeatureConfig config = Comments.instance().getCommentFeatureConfig();
        if (config != null) {
            if (!config.globalSupportComment()) {
                Logger.i(TAG, "Not support comment, skip to query user status.");
                return;
            }
        }
        LiveData<Resource<CommentForbiddenStatusResponse>> liveData =
                CommentRepository.queryCommentForbiddenStatus(context);
        // observeForever has no lifecycle owner, so the observer stays attached until
        // removeObserver. That only runs after a response carrying a time range has been stored;
        // responses without data or without a range leave it attached for later emissions.
        liveData.observeForever(
                new Observer<Resource<CommentForbiddenStatusResponse>>() {
                    @Override
                    public void onChanged(
                            Resource<CommentForbiddenStatusResponse>
                                    CommentForbiddenStatusResponseResource) {
                        CommentForbiddenStatusResponse response =
                                CommentForbiddenStatusResponseResource.getData();
                        if (response == null) {
                            Logger.i(TAG, "response is null.");
                            return;
                        }
                        // Status is stored even when no time range follows, in which case the
                        // previous startTime and endTime remain.
                        status = response.getUserStatus();
                        Logger.i(TAG, "UserStatus is : " + status);
                        ForbiddenTimeRange forbiddenTimeRange =
                                response.getForbiddenTimeRange();
                        if (forbiddenTimeRange == null) {
                            return;
                        }
                        startTime = forbiddenTimeRange.getFrom();
                        endTime = forbiddenTimeRange.getTo();
                        Logger.i(TAG,
                                "UserStatus forbidden : " + startTime + " : " + endTime);
                        liveData.removeObserver(this);
                    }
                });
    }

    public void notifyAccountSignIn(Context context, @Nullable String account) {
        if (StringUtils.isEmpty(account)) {
            Logger.i(TAG, "notifyAccountSignIn : accountId is null, logout.");
            resetStatus(account);
            return;
        }
        if (StringUtils.equal(userId, account)) {
            Logger.i(TAG, "same user, skip to query status.");
            return;
        }
        resetStatus(account);
        ThreadUtils.runOnUiThread(() -> {
            queryUserStatus(context);
        });
        Logger.i(TAG, "notifyAccountSignIn end.");
    }

    /**
     * Only calls listeners; the cached status and userId stay as they were.
     */
    public void notifyAccountSignOut() {
        if (!mListeners.isEmpty()) {
            for (AccountChangeListener listener : mListeners) {
                listener.onAccountSignOut();
            }
        }
    }

    /**
     * Returns to "unknown account, not banned": status "normal", and the window 0..0 only matches
     * a currentTime of 0.
     */
    @VisibleForTesting
    void resetStatus(@Nullable String account) {
        userId = account;
        status = USER_STATUS_NORMAL;
        startTime = 0L;
        endTime = 0L;
    }

    public boolean isUserForbidden(String accountId) {
        return isUserForbidden(accountId, System.currentTimeMillis());
    }

    /**
     * Example: with userId "a", status "forbidden", start 1000 and end 2000, ("a", 1500) and ("a",
     * 2000) give true; ("a", 2001) and ("b", 1500) give false.
     */
    public boolean isUserForbidden(@Nullable String accountId, long currentTime) {
        if (StringUtils.isEmpty(accountId)) {
            Logger.i(TAG, "accountId is empty.");
            return false;
        }
        if (StringUtils.isEmpty(userId)) {
            Logger.i(TAG, "userId is empty.");
            return false;
        }
        if (!StringUtils.equals(userId, accountId)) {
            Logger.i(TAG, "userId and accountId not equals.");
            return false;
        }
        if (StringUtils.equals(status, USER_STATUS_NORMAL)) {
            Logger.i(TAG, "status is normal.");
            return false;
        }
        return isInForbiddenRange(currentTime);
    }

    /**
     * Changes status without a server query; the cached userId is left unchanged.
     */
    public void setUserStatus(String status) {
        this.status = status;
    }

    /**
     * Stored as given; nothing here checks that start is not after end.
     */
    public void updateForbiddenRangeTime(long start, long end) {
        Logger.i(TAG, "update forbidden range time, start: " + start + ", end: " + end);
        this.startTime = start;
        this.endTime = end;
    }

    boolean isInForbiddenRange(long currentTime) {
        // Both bounds are inclusive.
        boolean isForbidden = currentTime >= startTime && currentTime <= endTime;
        Logger.i(TAG, "isUserForbidden = " + isForbidden);
        return isForbidden;
    }

    public interface AccountChangeListener {

        /**
         * Account SignOut.
         */
        void onAccountSignOut();
    }
}
