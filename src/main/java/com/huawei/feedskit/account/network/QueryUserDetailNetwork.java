/*
 * Describes the user-info request to the userinfo path, sent with the common headers from
 * buildCommonHttpHeader and no body object.
 */
package com.huawei.feedskit.account.network;

import androidx.annotation.Nullable;

import com.huawei.feedskit.networkbridge.BaseFeedsNetwork;
import com.huawei.feedskit.networkbridge.FeedsNetwork;

import java.util.Map;

/**
 * 查用户
 *
 */
public final class QueryUserDetailNetwork extends BaseFeedsNetwork {
    /**
     * 查用户接口
     */
    private static final String LOCATION = "/user/v1/userinfo";


    /**
     * 构造方法
     *
     * @param feedsNetwork 网络请求
     */
    public QueryUserDetailNetwork(@Nullable FeedsNetwork feedsNetwork) {
        super(LOCATION, feedsNetwork);
    }

    @Nullable
    @Override
    protected Map<String, String> buildHeader() {
        // Null when no FeedsNetwork was given.
        return feedsNetwork != null ? feedsNetwork.buildCommonHttpHeader(null) : null;
    }

    @Nullable
    @Override
    public Object getBodyObject() {
        // Nothing beyond headers is sent.
        return null;
    }
}
