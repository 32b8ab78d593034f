package com.huawei.browser.webapps;

import androidx.annotation.NonNull;

import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.database.BrowserDatabase;
import com.huawei.browser.database.dao.WebappDao;
import com.huawei.browser.database.entities.WebApp;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.concurrent.Promise;

import java.util.List;

/**
 * This class is used to access the WebApp db table.
 */
public class WebappProvider {
    private static final String TAG = "WebappProvider";
    /**
     * Trims only after the count exceeds MAX_COUNT, then back down to KEEP_COUNT. For example, 601
     * rows means 101 are deleted, leaving 500. The gap avoids trimming on every insert.
     */
    private static final int MAX_COUNT = 600;
    private static final int KEEP_COUNT = 500;

    /**
     * Created eagerly at class load, which also fetches the DAO from BrowserDatabase.
     */
    private static final WebappProvider INSTANCE = new WebappProvider();

    private WebappDao webappDao;

    private WebappProvider() {
        webappDao = BrowserDatabase.instance().webappDao();
    }

    private void addWebapp(final WebApp webapp) {
        if (webapp == null) {
            Logger.infoLog(TAG, "webApp is null, will not add.");
            return;
        }

        Logger.infoLog(TAG, "addWebapp begin");
        // Counts after inserting, so the new row is included when checking the limit.
        webappDao.add(webapp);
        int dataSize = webappDao.countAll();
        if (dataSize > MAX_COUNT) {
            Logger.infoLog(TAG, "targetSize is " + dataSize + ", large than " + MAX_COUNT + ", will do delete.");
            webappDao.deleteLastRecords(dataSize - KEEP_COUNT);
        }
    }


    /** Instance gets an initial instance, which is thread safe. it is own an instance object.
     *
     * @return WebappProvider  which is instance object.
     */
    public static WebappProvider getInstance() {
        return INSTANCE;
    }

    /**
     * Add a webapp.
     *
     * @param webapp The webapp register
     */
    private void addWebappInBackground(WebApp webapp) {
        // Runs on the DB executor through addWebappAsync.
        addWebapp(webapp);
    }

    /**
     * Delete a list of webapp.
     *
     * @param webApps A list of webapp register
     */
    private void deleteWebappList(List<WebApp> webApps) {
        webappDao.delete(webApps);
    }

    /**
     * Delete all records in webapp table.
     */
    private void deleteAllWebapps() {
        webappDao.deleteAll();
    }

    /**
     * Delete a webapp.
     *
     * @param webApp The webapp register
     */
    private Integer deleteWebapp(WebApp webApp) throws Exception {
        return webappDao.delete(webApp);
    }

    /**
     * Delete a webapp by manifest url.
     *
     * @param manifestUrl The manifest url of webapp
     */
    private Integer deleteWebappByManifestUrl(String manifestUrl) throws Exception {
        return webappDao.deleteByManifestUrl(manifestUrl);
    }

   /**
     * Query a webapp by manifest url.
     *
     * @param manifestUrl The manifest url of webapp
     */
    private WebApp getWebappByManifestUrl(String manifestUrl) throws Exception {
        return webappDao.getByManifestUrl(manifestUrl);
    }

    /**
     * Update a webapp.
     *
     * @param webApp The webapp register
     */
    private Integer updateWebapp(WebApp webApp) throws Exception {
        return webappDao.update(webApp);
    }

    /**
     * Update lastUsed by manifest url.
     *
     * @param manifestUrl The manifest url
     * @param lastUsedTime The current time
     */
    private Integer updateLastUsedByManifestUrl(String manifestUrl, long lastUsedTime) throws Exception {
        return webappDao.updateByManifestUrl(manifestUrl, lastUsedTime);
    }

    /**
     * add Asynchronously.
     *
     * @param webApp The webapp register
     */
    public void addWebappAsync(WebApp webApp) {
        Logger.infoLog(TAG, "addAsync begin");
        // All public methods queue work on the DB executor. The add and the list/all deletes
        // return nothing; the other methods return a promise for the DAO result.
        AppExecutors.getInstance().getDb().submit(() -> addWebappInBackground(webApp));
    }

    /**
     * Delete Asynchronously.
     *
     * @param webApps A list of webapp register
     */
    public void deleteWebappListAsync(List<WebApp> webApps) {
        Logger.infoLog(TAG, "delete a list of webapp begin");
        AppExecutors.getInstance().getDb().submit(() -> WebappProvider.this.deleteWebappList(webApps));
    }

    /**
     * delete all records Asynchronously.
     */
    public void deleteAllWebappsAsync() {
        Logger.infoLog(TAG, "deleteAll begin");
        AppExecutors.getInstance().getDb().submit(WebappProvider.this::deleteAllWebapps);
    }

    /**
     * Delete Asynchronously.
     *
     * @param webApp The webapp register
     */
    public Promise<Integer> deleteWebappAsync(WebApp webApp) {
        Logger.infoLog(TAG, "deleteAsync begin");
        return AppExecutors.getInstance().getDb().promise(() -> WebappProvider.this.deleteWebapp(webApp));
    }

    /**
     * Deleting webapp according to the webapp's manifest url Asynchronously.
     *
     * @param manifestUrl The manifest url of webapp register
     */
    public Promise<Integer> deleteWebappByManifestUrlAsync(@NonNull final String manifestUrl) {
        Logger.infoLog(TAG, "deleteByManifestUrlAsync begin");
        return AppExecutors.getInstance().getDb().promise(() -> WebappProvider.this.deleteWebappByManifestUrl(manifestUrl));
    }

    /**
     * Querying webapp according to the webapp's manifest url Asynchronously.
     *
     * @param manifestUrl The manifest url of webapp register
     */
    public Promise<WebApp> getWebappByManifestUrlAsync(@NonNull final String manifestUrl) {
        Logger.infoLog(TAG, "getByManifestUrlAsync begin");
        return AppExecutors.getInstance().getDb().promise(() -> WebappProvider.this.getWebappByManifestUrl(manifestUrl));
    }

    /**
     * Update Asynchronously.
     *
     * @param webApp The webapp register.
     */
    public Promise<Integer> updateWebappAsync(WebApp webApp) {
        Logger.debugLog(TAG, "updateAsync begin");
        return AppExecutors.getInstance().getDb().promise(() -> WebappProvider.this.updateWebapp(webApp));
    }

    /**
     * Update lastUsed according to the webapp's manifest url Asynchronously.
     *
     * @param manifestUrl The manifest url of webapp register
     */
    public Promise<Integer> updateLastUsedByManifestUrlAsync(@NonNull final String manifestUrl, final long lastUsedTime) {
        Logger.debugLog(TAG, "updateByManifestUrlAsync begin");
        return AppExecutors.getInstance().getDb().promise(() -> WebappProvider.this.updateLastUsedByManifestUrl(manifestUrl, lastUsedTime));
    }
}
