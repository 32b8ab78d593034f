/*
 * Holds an access token with its absolute expiry time in epoch milliseconds and tells whether that
 * time has passed.
 */
package com.huawei.hiai.torvedor.unifiedaccess;

import com.huawei.hiai.torvedor.utils.LogUtil;

/**
 * token信息
 */
public class AuthTokenInfo {
    private static final String TAG = "AuthTokenInfo";

    /**
     * 过期时间，格式：从1970开始的毫秒数
     */
    private long expireTime;

    /**
     * accessToken
     */
    private String token;

    public long getExpireTime() {
        return expireTime;
    }

    public String getToken() {
        return token;
    }

    /**
     * 对比当前时间与过期时间
     *
     * @return true 过期；false 未过期
     */
    public boolean isExpired() {
        long current = System.currentTimeMillis();
        LogUtil.info(TAG, "check token,current time:" + current + "expireTime:" + expireTime);
        // The comparison is strict, so the token is still valid at the exact expiry millisecond. A
        // fresh instance with expireTime 0 always reports expired.
        return current > expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
