/*
 * Describes the logout request to the logout path, sent with the common headers from
 * buildCommonHttpHeader and no body object.
 */
package com.huawei.feedskit.account.network;

import androidx.annotation.Nullable;

import com.huawei.feedskit.networkbridge.BaseFeedsNetwork;
import com.huawei.feedskit.networkbridge.FeedsNetwork;

import java.util.Map;

/**
 * 登出
 *
 */
public final class LogoutNetwork extends BaseFeedsNetwork {
    /**
     * 登出接口
     */
    private static final String LOCATION = "/user/v1/oauth2/logout";


    /**
     * 构造方法
     *
     * @param feedsNetwork 网络请求
     */
    public LogoutNetwork(@Nullable FeedsNetwork feedsNetwork) {
        super(LOCATION, feedsNetwork);
    }

    @Nullable
    @Override
    protected Map<String, String> buildHeader() {
        // Yields null headers when constructed without a FeedsNetwork.
        return feedsNetwork != null ? feedsNetwork.buildCommonHttpHeader(null) : null;
    }

    @Nullable
    @Override
    public Object getBodyObject() {
        // Logout carries nothing beyond its headers.
        return null;
    }
}
