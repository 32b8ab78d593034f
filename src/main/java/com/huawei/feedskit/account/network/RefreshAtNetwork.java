/*
 * Describes the token refresh request to the refresh_at path, using the headers from
 * buildCommonHttpHeaderNoAt and no body object.
 */
package com.huawei.feedskit.account.network;

import androidx.annotation.Nullable;

import com.huawei.feedskit.networkbridge.BaseFeedsNetwork;
import com.huawei.feedskit.networkbridge.FeedsNetwork;

import java.util.Map;

public final class RefreshAtNetwork extends BaseFeedsNetwork {
    /**
     * 换基础账号AT接口
     */
    private static final String LOCATION = "/user/v1/oauth2/refresh_at";

    /**
     * 构造方法
     *
     * @param feedsNetwork 网络请求
     */
    public RefreshAtNetwork(@Nullable FeedsNetwork feedsNetwork) {
        super(LOCATION, feedsNetwork);
    }

    @Nullable
    @Override
    protected Map<String, String> buildHeader() {
        // Differs from the logout and user-info requests only in this header builder; null when no
        // FeedsNetwork was given.
        return feedsNetwork != null ? feedsNetwork.buildCommonHttpHeaderNoAt(null) : null;
    }

    @Nullable
    @Override
    public Object getBodyObject() {
        return null;
    }
}
