/*
 * Describes the user-detail query, sent to a caller-supplied full URL rather than a fixed path.
 * Its request body is a form-style string carrying the service name, the access token and the
 * nickname flag, and it adds no headers and no body object.
 */
package com.huawei.feedskit.account.network;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.networkbridge.BaseFeedsNetwork;
import com.huawei.feedskit.networkbridge.FeedsNetwork;

import java.util.Map;

/**
 * 查用户
 *
 */
public final class QueryGOpenUserDetailNetwork extends BaseFeedsNetwork {
    @NonNull
    private final String accessToken;

    /**
     * Sent as the getNickName value.
     */
    private static final String PRIORITY_NICK_NAME_TYPE = "1";


    /**
     * 构造方法
     *
     * @param fullUrl fullUrl
     * @param accessToken accessToken
     * @param feedsNetwork 网络请求
     */
    public QueryGOpenUserDetailNetwork(@NonNull String fullUrl, @NonNull String accessToken, @Nullable FeedsNetwork feedsNetwork) {
        super(fullUrl, feedsNetwork, true);
        this.accessToken = accessToken;
    }

    @NonNull
    @Override
    protected String buildBody() {
        // Uri.Builder percent-encodes each value, so a token containing '+' or '/' arrives intact;
        // for token abc the returned body is
        // nsp_svc=GOpen.User.getInfo&access_token=abc&getNickName=1.
        String query = new Uri.Builder().appendQueryParameter("nsp_svc", "GOpen.User.getInfo")
            .appendQueryParameter("access_token", accessToken)
            .appendQueryParameter("getNickName", PRIORITY_NICK_NAME_TYPE)
            .build()
            .toString();
        // Uri.toString()会自动在字符串前添加了'?'
        return query.substring(1);
    }

    @Nullable
    @Override
    protected Map<String, String> buildHeader() {
        // Sends no headers; the token goes only in the body.
        return null;
    }

    @Nullable
    @Override
    public Object getBodyObject() {
        return null;
    }
}
