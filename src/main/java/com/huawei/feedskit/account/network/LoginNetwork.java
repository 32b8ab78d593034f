/*
 * Describes the login request: a post to the login path whose body object is the LoginReqBody
 * carrying the OAuth code, sent with the common headers from buildCommonHttpHeaderNoSt.
 */
package com.huawei.feedskit.account.network;

import androidx.annotation.Nullable;

import com.huawei.feedskit.account.bean.LoginReqBody;
import com.huawei.feedskit.networkbridge.BaseFeedsNetwork;
import com.huawei.feedskit.networkbridge.FeedsNetwork;

import java.util.Map;

/**
 * 登录
 *
 */
public final class LoginNetwork extends BaseFeedsNetwork {
    /**
     * 登陆接口
     */
    private static final String LOCATION = "/user/v1/oauth2/login";

    /**
     * RequestBody
     */
    @Nullable
    private final LoginReqBody loginReqBody;

    /**
     * 构造方法
     *
     * @param feedsNetwork 网络请求
     * @param loginReqBody 请求体
     */
    public LoginNetwork(@Nullable FeedsNetwork feedsNetwork, @Nullable LoginReqBody loginReqBody) {
        super(LOCATION, feedsNetwork);
        this.loginReqBody = loginReqBody;
    }

    @Nullable
    @Override
    protected Map<String, String> buildHeader() {
        // No headers at all when no FeedsNetwork was supplied.
        return feedsNetwork != null ? feedsNetwork.buildCommonHttpHeaderNoSt(null) : null;
    }

    @Nullable
    @Override
    public Object getBodyObject() {
        // May be null, since the constructor accepts a null body.
        return loginReqBody;
    }
}
