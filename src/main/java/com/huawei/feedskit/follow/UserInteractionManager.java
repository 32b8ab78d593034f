/*
 * Process-wide singleton that supplies the user's following count in two ways. queryFollowNum asks
 * the server for the summary in myself mode through a call that returns the response directly. It
 * returns the first summary's count, or 0 for a missing, failed or empty response.
 * followNumChangeFromH5 parses a JSON summary pushed by a web page and forwards its count to the
 * listener set through setAction1. Without a listener the count is dropped.
 */
package com.huawei.feedskit.follow;

import androidx.annotation.Nullable;

import com.huawei.feedskit.data.configserver.ConfigServer;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.concurrent.Action1;

import java.util.ArrayList;
import java.util.Optional;

/**
 * Queries the following count and handles the count reported by the H5 page.
 */
public class UserInteractionManager {
    public static final String TAG = "UserInteractionManager";
    private static final String MODE = "myself";
    @Nullable
    private static volatile UserInteractionManager instance;
    private static final int CODE_SUCCESS = 0;

    @Nullable
    Action1<Integer> action1;

    private UserInteractionManager() {

    }

    /**
     * Singleton
     */
    public static UserInteractionManager instance() {
        if (instance == null) {
            synchronized (UserInteractionManager.class) {
                if (instance == null) {
                    instance = new UserInteractionManager();
                }
            }
        }
        return instance;
    }

    /**
     * The H5 page reports the following count.
     */
    public void followNumChangeFromH5(String result) {
        UserInteractionSummary summaryInfo = GsonUtils.instance().fromJson(result,
                UserInteractionSummary.class);
        if (summaryInfo == null) {
            Logger.i(TAG, "this summaryInfo is null");
            return;
        }
        Integer followNum = summaryInfo.getFollowingCount();
        // A summary that parses but lacks followingCount is ignored rather than reported as 0.
        if (followNum == null) {
            Logger.i(TAG, "this summaryInfo is null");
            return;
        }
        Logger.i(TAG, "the follow num h5 call back is: " + followNum);
        // Read once into a local so that a setAction1(null) on another thread between the check
        // and the call cannot cause a null dereference.
        Action1<Integer> action1 = this.action1;
        if (action1 == null) {
            Logger.i(TAG, "this action1 is null");
            return;
        }
        action1.call(followNum);
    }

    /**
     * Query the following count.
     */
    public int queryFollowNum() {
        // Sent empty, together with myself mode.
        ArrayList<InteractionUser> interactionUserArrayList = new ArrayList<>();
        UserInteractionSummaryResponse userInteractionSummaryResponse =
                ConfigServer.queryInteractionSummary(
                        ContextUtils.getApplicationContext(), MODE, interactionUserArrayList).getObj();
        if (userInteractionSummaryResponse == null) {
            Logger.i(TAG, "followNum response is null");
            return 0;
        }
        if (userInteractionSummaryResponse.getCode() != CODE_SUCCESS) {
            Logger.i(TAG, "responseStatus: " + userInteractionSummaryResponse.getStatus() +
                    ", responseCode: " + userInteractionSummaryResponse.getCode());
            return 0;
        }
        ArrayList<UserInteractionSummary> userInteractionSummaryArrayList =
                userInteractionSummaryResponse.getSummaries();
        if (userInteractionSummaryArrayList == null
                || ListUtil.isEmpty(userInteractionSummaryArrayList)) {
            return 0;
        }
        // Only the first summary is used; a null entry or a null count yields 0.
        int followNum = Optional.ofNullable(userInteractionSummaryArrayList.get(0))
                .map(UserInteractionSummary::getFollowingCount)
                .orElse(0);
        Logger.i(TAG, "query followNum is: " + followNum);
        return followNum;
    }

    public void setAction1(@Nullable Action1<Integer> action1) {
        this.action1 = action1;
    }
}
