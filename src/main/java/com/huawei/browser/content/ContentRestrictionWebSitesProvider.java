/*
 * Wraps the content-access-control site DAO behind a single eagerly created instance. Every DAO
 * call runs inside one static lock so reads and writes never overlap. The async variants hand work
 * to the app's database executor and return Promises where a result is needed.
 * ContentRestrictionRepository uses queryWebSitesAsync to load sites for a list type.
 */
package com.huawei.browser.content;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.database.BrowserDatabase;
import com.huawei.browser.database.dao.ContentAccessControlWebSitesDao;
import com.huawei.browser.database.entities.ContentAccessControlWebSite;
import com.huawei.hicloud.concurrent.Promise;

import java.util.List;

/**
 * 内容限制网站数据提供者
 *
 */
public class ContentRestrictionWebSitesProvider {
    public static final String TAG = "ContentRestrictionsWebSitesProvider";

    /**
     * Created when the class is loaded, so the DAO is fetched from BrowserDatabase at that point.
     */
    private static final ContentRestrictionWebSitesProvider instance =
            new ContentRestrictionWebSitesProvider();

    /**
     * Static, so it serializes DAO access even across separately constructed instances.
     */
    private static final Object lock = new Object();

    private final ContentAccessControlWebSitesDao dao;

    public ContentRestrictionWebSitesProvider() {
        dao = BrowserDatabase.instance().contentAccessControlWebSitesDao();
    }

    /**
     * 获取实例
     *
     * @return instance
     */
    public static ContentRestrictionWebSitesProvider getInstance() {
        return instance;
    }

    /**
     * This wrapper and the others marked Internal only delegate, giving the executor's promise a
     * private method reference.
     */
    private void addWebSitesInternal(List<ContentAccessControlWebSite> webSites) {
        addWebSites(webSites);
    }

    private void clearWebSites() {
        synchronized (lock) {
            dao.deleteAll();
        }
    }

    private Integer deleteWebSitesInternal(List<ContentAccessControlWebSite> webSites) throws Exception {
        return deleteWebSites(webSites);
    }

    private List<ContentAccessControlWebSite> queryWebSitesInternal(int restrictType) throws Exception {
        return queryWebSites(restrictType);
    }

    /**
     * 添加web网站
     *
     * @param webSite web网站
     */
    public void addWebSite(ContentAccessControlWebSite webSite) {
        synchronized (lock) {
            dao.add(webSite);
        }
    }

    /**
     * 异步添加网站
     *
     * @param webSites Web网站列表
     */
    public void addWebSitesAsync(@NonNull List<ContentAccessControlWebSite> webSites) {
        // The returned promise is discarded, so callers get no completion or failure signal.
        AppExecutors.getInstance().getDb().promise(() -> addWebSitesInternal(webSites));
    }

    /**
     * 添加网站
     *
     * @param webSites Web网站列表
     */
    public void addWebSites(@NonNull List<ContentAccessControlWebSite> webSites) {
        synchronized (lock) {
            dao.add(webSites);
        }
    }

    /**
     * 删除所有网站数据
     */
    public void clearWebSitesAsync() {
        // Runs deleteAll on the database executor under the lock; nothing is returned to wait on.
        AppExecutors.getInstance().getDb().submit(this::clearWebSites);
    }

    /**
     * 异步删除网站
     *
     * @param webSites 网站
     * @return 异步删除网站结果
     */
    public Promise<Integer> deleteWebSitesAsync(@Nullable List<ContentAccessControlWebSite> webSites) {
        // The promise's value is whatever dao.delete returns for the list.
        return AppExecutors.getInstance().getDb().promise(() ->
            deleteWebSitesInternal(webSites));
    }

    private int deleteWebSites(@Nullable List<ContentAccessControlWebSite> webSites) {
        synchronized (lock) {
            return dao.delete(webSites);
        }
    }

    /**
     * 获取单个网站数量
     *
     * @param forbidden 限制类型
     * @param domain 域名
     * @return 该网站的记录数量
     */
    public int getSingleWebSitesCount(int forbidden, String domain) {
        synchronized (lock) {
            return dao.getSingleWebSitesCount(forbidden, domain);
        }
    }

    /**
     * 获取网站数量
     *
     * @param forbidden 限制类型
     * @return 网站数量
     */
    public int getWebSitesCount(int forbidden) {
        synchronized (lock) {
            return dao.getWebSitesCount(forbidden);
        }
    }

    /**
     * 查询网站
     *
     * @param restrictType 限制类型
     * @return 网站列表
     */
    public List<ContentAccessControlWebSite> queryWebSites(int restrictType) {
        synchronized (lock) {
            // Synchronous and blocking on the lock; use queryWebSitesAsync off the database
            // executor.
            return dao.getWebSitesByForbidden(restrictType);
        }
    }

    /**
     * 异步查询网站
     *
     * @param restrictType 限制类型
     * @return 异步查询网站
     */
    public Promise<List<ContentAccessControlWebSite>> queryWebSitesAsync(int restrictType) {
        // Runs the query on the database executor; ContentRestrictionRepository.init consumes the
        // result with thenAccept.
        return AppExecutors.getInstance().getDb()
                .promise(() -> queryWebSitesInternal(restrictType));
    }
}
