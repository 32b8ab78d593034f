/*
 * Keeps web-app download requests in the database through a single shared instance that holds the
 * download-node DAO. The save, remove and fetch methods each hand their DAO call to the database
 * executor from AppExecutors instead of running it on the caller's thread. Only fetchUrlList
 * returns a Promise, carrying the stored URL list text for a request id; save and remove give the
 * caller no completion signal.
 */
package com.huawei.browser.provider;

import androidx.annotation.NonNull;

import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.database.BrowserDatabase;
import com.huawei.browser.database.dao.WebAppDownloadNodeDao;
import com.huawei.browser.database.entities.WebAppDownloadNode;
import com.huawei.hicloud.concurrent.Promise;

public class DownloadUrlProvider {

    private final WebAppDownloadNodeDao webAppDownloadNodeDao;

    /**
     * Created eagerly, so the constructor runs when the class is first used, and
     * BrowserDatabase.instance() must be reachable at that point.
     */
    private static final DownloadUrlProvider INSTANCE = new DownloadUrlProvider();

    private DownloadUrlProvider() {
        webAppDownloadNodeDao = BrowserDatabase.instance().webAppDownloadNodeDao();
    }

    /**
     * Get instance of {@link DownloadUrlProvider}.
     *
     * @return instance of {@link DownloadUrlProvider}
     */
    @NonNull
    public static DownloadUrlProvider getInstance() {
        return INSTANCE;
    }

    private void insertRequest(WebAppDownloadNode webAppDownloadNode) {
        webAppDownloadNodeDao.addRequest(webAppDownloadNode);
    }

    private void deleteRequest(String requestId) {
        webAppDownloadNodeDao.deleteRequest(requestId);
    }

    private String queryUrlList(String requestId) throws Exception {
        return webAppDownloadNodeDao.getUrlList(requestId);
    }

    /**
     * Save the web app download request to database
     */
    public void saveRequest(@NonNull WebAppDownloadNode webDownloadNode) {
        // The Promise is discarded, so the caller cannot tell when the insert has finished or
        // whether it failed.
        AppExecutors.getInstance().getDb().promise(() -> insertRequest(webDownloadNode));
    }

    /**
     * Remove the web app download request from database
     */
    public void removeRequest(@NonNull String requestId) {
        AppExecutors.getInstance().getDb().promise(() -> deleteRequest(requestId));
    }

    /**
     * Fetch download url list.
     */
    public Promise<String> fetchUrlList(@NonNull String requestId) {
        // The DAO query runs on the database executor, and the caller reads the URL list text from
        // the returned Promise.
        return AppExecutors.getInstance().getDb().promise(() -> queryUrlList(requestId));
    }

}
