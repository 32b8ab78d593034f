package com.huawei.hisurf.webview.internal;

import com.huawei.hisurf.webview.annotation.ApiVersion;

/**
 * web view database interface
 */
public interface IHwWebViewDatabase {

    /**
     * 访问RAM database.
     *
     * @return true 如果 form网站已经存储
     */
    boolean hasFormData();

    /**
     * 清除表单数据.
     */
    void clearFormData();

    /**
     * 访问RAM database.
     *
     * @return true 如果 http认证已经存储
     */
    boolean hasHttpAuthUsernamePassword();

    /**
     * 清除http认证用户名密码.
     */
    void clearHttpAuthUsernamePassword();

    /**
     * 查询指定host和realm对应的用户名密码对.
     * @param host host
     * @param realm realm
     * @return String.
     */
    @ApiVersion(2)
    String[] getHttpAuthUsernamePassword(String host, String realm);

    /**
     * 存储指定host和realm对应的用户名密码对.
     * @param host host
     * @param realm realm
     * @param username username
     * @param password password
     */
    @ApiVersion(2)
    void setHttpAuthUsernamePassword(String host, String realm,
                                     String username, String password);
    /**
     * 清除已存储的用户名密码
     */
    @Deprecated
    void clearUsernamePassword();

    /**
     * 是否存储了用户名密码
     *
     * @return true是已存储用户名密码,不是false.
     */
    @Deprecated
    boolean hasUsernamePassword();
}
