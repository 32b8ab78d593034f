package com.huawei.hisurf.webview.internal;

import android.util.Pair;

import com.huawei.hisurf.webview.ValueCallback;
import com.huawei.hisurf.webview.annotation.ApiVersion;

import java.util.Map;
import java.util.Vector;

/**
 * web storage interface
 */
public interface IHwWebStorage {

    /**
     * Deprecated together with setQuotaForOrigin, whose quota is in bytes. Quota and usage are now
     * read through getQuotaForOrigin and getUsageForOrigin, whose callbacks receive null when
     * there is no data. getSavedPasswords likewise delivers its result through one callback only,
     * with null when nothing is stored.
     */
    @Deprecated
    interface QuotaUpdater {
        /**
         * 回调用于为一个数据库更新配额.
         *
         * @param newQuota 在app重启之前持久的储存或者配额不能超过app默认配额的大小.
         */
        void updateQuota(long newQuota);
    }

    /**
     * 获取所有的已存储的用户名和密码.
     * <p>
     * 用户名和密码成对在Vector中存储 <Username,Password>. Collections 类中的 unmodifiableCollection(
     * values) 可以用来遍历.
     * </p>
     * <p>
     * 用法: 调用一次 onReceiveValue(Vector<Pair<String, String>> values), 这个方法只有一次有用. 第二次回调根本不会发生.
     * getSavedPasswords(ValueCallback callback) ValueCallback接收VectorPair如果没有储存密码,VectorPair将会null.
     * </p>
     *
     * @param callback 回调通过VectorPair<String,String>
     */
    @ApiVersion(2)
    void getSavedPasswords(
            ValueCallback<Vector<Pair<String, String>>> callback);

    /**
     * 根据url删除密码(用户名和密码)
     *
     * @param url ROM中删除密码的地址
     */
    @ApiVersion(2)
    void removePassword(String url);

    /**
     * 根据url删除密码(用户名和密码)
     *
     * @param url ROM中删除密码的地址
     * @param username 用户名
     */
    @ApiVersion(2)
    void removePassword(String url, String username);

    /**
     * 清理密码管理
     */
    @ApiVersion(2)
    void clearPasswords();

    /**
     * 根据url 和用户名查询密码
     *
     * @param url 查询密码的地址
     * @param username 用户名
     * @param callback 回调包含密码,密码不存在将为null
     */
    @ApiVersion(2)
    void getPassword(String url, String username,
            ValueCallback<String> callback);

    /**
     * 设置指定地址的网页最大存储大小.
     *
     * @param origin 目标网站地址
     * @param quota 最大存储大小(字节)
     */
    @Deprecated
    void setQuotaForOrigin(String origin, long quota);

    /**
     * 获取指定地址网页的存储大小.
     *
     * @param origin 目标网站地址
     * @param callback 回调包含指定网页的大小,没有数据就是null
     */
    void getQuotaForOrigin(String origin, ValueCallback<Long> callback);

    /**
     * 获取指定地址网页已使用的大小.
     *
     * @param origin 目标网站地址
     * @param callback 回调包含指定网页已使用的大小,没有数据就是null
     */
    void getUsageForOrigin(String origin, ValueCallback<Long> callback);

    /**
     * 获取所有的存储的网址.
     *
     * @param callback 包含所有存储的网址,没有数据就是null
     */
    void getOrigins(ValueCallback<Map> callback);

    /**
     * 删除指定网站地址存储的所有数据.
     *
     * @param origin 指定网站地址
     */
    void deleteOrigin(String origin);

    /**
     * 删除所有存储的数据.
     */
    void deleteAllData();
    /**
     * 删除密码
     */
    @Deprecated
    void deletePassword();

}
