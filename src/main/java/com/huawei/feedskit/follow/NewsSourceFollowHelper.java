/*
 * Follows or unfollows one news source for the signed-in account. followSource checks its inputs
 * and the network, builds a deferred server call, then requests account info, and the call runs
 * only once a non-empty user ID comes back. The server reply is checked in three layers: envelope
 * present, HTTP code 200, body code 0. Any failure calls the stored failure callback and shows a
 * server-error toast. Success runs the caller's afterFollow, updates the record's follow status,
 * notifies SourceManager and shows a toast.
 */
package com.huawei.feedskit.follow;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.R;
import com.huawei.feedskit.account.api.AccountInfoProvider;
import com.huawei.feedskit.account.bean.HwAccountUserInfo;
import com.huawei.feedskit.comments.constants.Constants;
import com.huawei.feedskit.data.configserver.BasicConfigServer;
import com.huawei.feedskit.data.configserver.ConfigServer;
import com.huawei.feedskit.data.model.InteractionFollowResponse;
import com.huawei.feedskit.database.entities.SourceRecord;
import com.huawei.feedskit.feedlist.SourceManager;
import com.huawei.feedskit.utils.AccountUtil;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.hicloud.base.utils.NetworkUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.Optional;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.framework.utils.ToastUtils;
import com.huawei.hicloud.log.Logger;

/**
 * 进行新闻源关注或取关的操作类
 */
public class NewsSourceFollowHelper {
    private static final String TAG = "NewsSourceFollowHelper";
    /**
     * 关注类型，新闻源类型
     */
    private static final String TYEP_SOURCE = "source";
    private final Context context;
    private final SourceRecord sourceRecord;
    /**
     * Set on each followSource call and read when the server reply arrives, so a later call on the
     * same helper replaces it for replies still pending.
     */
    @Nullable
    private Action1<String> failFollow;

    public NewsSourceFollowHelper(Context context, SourceRecord sourceRecord) {
        this.context = context;
        this.sourceRecord = sourceRecord;
    }

    /**
     * Missing account info or an empty user ID calls failFollow with an empty code, and otherwise
     * toFollow runs. Being static, the callback holds only the two actions and no reference to a
     * helper; the loading-page hook does nothing.
     */
    static AccountInfoProvider.AccountInfoCallback getAccountInfoCallback(Action0 toFollow,
        Action1<String> failFollow) {
        return new AccountInfoProvider.AccountInfoCallback() {
            @Override
            public void onGetAccountInfoComplete(@Nullable HwAccountUserInfo hwAccountUserInfo) {
                if (hwAccountUserInfo == null
                    || StringUtils.isEmpty(hwAccountUserInfo.getUserId())) {
                    failFollow.call("");
                    Logger
                        .e(TAG, "get accountInfo complete, userid is empty.");
                    return;
                }
                Logger
                    .i(TAG, "get accountInfo success, start to call to follow.");
                toFollow.call();
            }

            @Override
            public void onStartShowLoadingPage() {
                // to do nothing
            }
        };
    }

    /**
     * Sets the status on the given record object and hands it to SourceManager, passing the
     * argument 2 unchanged.
     */
    private void processFollowStatusChange(@NonNull SourceRecord sourceRecord,
        boolean followSource) {
        Logger.i(TAG,
            "update source record in database");
        sourceRecord.setFollowStatus(
            followSource ? Constants.SourceFollowStatusType.FOLLOWED.getType()
                : Constants.SourceFollowStatusType.NOT_FOLLOWED.getType());
        SourceManager.getInstance().notifyFollowStatusChange(sourceRecord,
            2);
    }

    /**
     * afterFollow may be null, since it is wrapped in Optional on success. failAction receives an
     * empty string for local and account failures and the HTTP code as text for server failures.
     */
    public void followSource(boolean followSource, Action0 afterFollow,
        @NonNull Action1<String> failAction) {
        Logger.i(TAG, "start to follow source, status : " + followSource);
        failFollow = failAction;
        // Both local checks fail fast with an empty code, before any account or server request is
        // made.
        if (sourceRecord == null || context == null) {
            Logger.e(TAG, "source record or context is null");
            failFollow.call("");
            ToastUtils.toastShortMsg(context, ResUtils.getString(context,
                R.string.feedskit_server_exception));

            return;
        }
        // Network state is read through the application context, not the context passed in.
        if (!NetworkUtils.isNetWorkConnected(ContextUtils.getApplicationContext())) {
            Logger.e(TAG, "network error");
            failFollow.call("");
            ToastUtils.toastShortMsg(context, ResUtils.getString(context,
                R.string.feedskit_network_exception));
            return;

        }
        // Nothing is sent yet, because toFollow runs only from the account callback.
        DefaultFollowSolution defaultFollowSolution = new DefaultFollowSolution();
        Action0 toFollow = defaultFollowSolution.getToFollowed(followSource, afterFollow);
        AccountUtil.requestAccountInfo(getAccountInfoCallback(toFollow, failFollow),
            true);
    }


    /**
     * An inner, non-static class, so the action it builds reads the enclosing helper's
     * sourceRecord, context and whichever failFollow is current when the reply arrives.
     */
    protected class DefaultFollowSolution {
        Action0 getToFollowed(boolean followSource, Action0 afterFollow) {
            return () -> {
                // Sends type source with the record's source ID and the follow or unfollow flag;
                // the reply is handled asynchronously through thenAccept.
                ConfigServer
                    .contentInteractionFollow(ContextUtils.getApplicationContext(),
                        TYEP_SOURCE,
                        sourceRecord.getSourceId(),
                        followSource, "1")
                    .thenAccept(result -> {
                        Logger.i(TAG, "get result from server.");
                        // First layer: a missing result, response or parsed body fails with an
                        // empty code.
                        if (result == null || result.getResult() == null
                            || ((BasicConfigServer.Response) result
                            .getResult()).getObj() == null) {
                            Logger.w(TAG, "result is invalid");
                            if (failFollow != null) {
                                failFollow.call("");
                            }
                            ToastUtils.toastShortMsg(context,
                                ResUtils.getString(context,
                                    R.string.feedskit_server_exception));
                            return;
                        }
                        // Second layer: any HTTP code other than 200, for example 500, is reported
                        // to failFollow as "500".
                        if (((BasicConfigServer.Response) result.getResult())
                            .getCode() != 200) {
                            Logger.w(TAG,
                                "invalid http code:" + ((BasicConfigServer.Response) result
                                    .getResult()).getCode());
                            if (failFollow != null) {
                                failFollow.call(String.valueOf(
                                    ((BasicConfigServer.Response) result.getResult()).getCode()));
                            }
                            ToastUtils.toastShortMsg(context,
                                ResUtils.getString(context,
                                    R.string.feedskit_server_exception));

                            return;
                        }
                        InteractionFollowResponse interactionFollowResponse =
                            (InteractionFollowResponse) ((BasicConfigServer.Response) result
                                .getResult())
                                .getObj();
                        // Third layer: a nonzero body code fails but reports the HTTP code, which
                        // has already been checked to be 200, so the caller receives "200".
                        if (interactionFollowResponse == null
                            || interactionFollowResponse.getCode() != 0) {
                            Logger.w(TAG,
                                "invalid server code:" + (
                                    interactionFollowResponse == null ? null
                                        : Integer.valueOf(interactionFollowResponse.getCode())
                                ));
                            if (failFollow != null) {
                                failFollow.call(String.valueOf(
                                    ((BasicConfigServer.Response) result.getResult()).getCode()));
                            }
                            ToastUtils.toastShortMsg(context,
                                ResUtils.getString(context,
                                    R.string.feedskit_server_exception));

                            return;
                        }
                        // On success the caller's afterFollow runs first, then the status update
                        // and notification, then the toast.
                        Optional.ofNullable(afterFollow).ifPresent(Action0::call);
                        processFollowStatusChange(sourceRecord,
                            followSource);
                        Logger.i(TAG, "end to follow, status success.");
                        ToastUtils.toastShortMsg(context,
                            ResUtils.getString(context,
                                R.string.feedskit_channel_followed));
                    });
            };
        }
    }
}
