/*
 * Stores and looks up site icons per host through one FaviconDao taken from the database singleton
 * and held by a single shared instance. Public async methods hand work to the database executor as
 * promises, which call the synchronous helpers; the synchronous lookups can also be called
 * directly. Writes go through a synchronized add-or-update that rejects bad input and incognito
 * mode and trims the table once it grows past a cap. Each successful lookup refreshes the chosen
 * icon's last-visited time and writes it back.
 */
package com.huawei.browser.history;

import android.webkit.URLUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.database.BrowserDatabase;
import com.huawei.browser.database.dao.FaviconDao;
import com.huawei.browser.database.entities.Favicon;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.IncognitoImeUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.framework.utils.CommonUrlUtils;
import com.huawei.secure.android.common.webview.UriUtil;

import java.util.List;

public class FaviconProvider {
    /**
     * When an insert pushes the row count above MAX_FAVICON_COUNT, the table is cut back to
     * RETAIN_FAVICON_COUNT; for example, 1201 rows leads to deleting 201.
     */
    public static final int MAX_FAVICON_COUNT = 1200;
    public static final int RETAIN_FAVICON_COUNT = 1000;
    private static final String TAG = "FaviconProvider";

    private static final FaviconProvider INSTANCE = new FaviconProvider();
    private FaviconDao faviconDao;

    private FaviconProvider() {
        faviconDao = BrowserDatabase.instance().faviconDao();
    }

    public static FaviconProvider getInstance() {
        return INSTANCE;
    }

    public Promise<Favicon> addOrUpdateFaviconAsync(String host, String iconUrl, int width, int height) {
        return AppExecutors.getInstance().getDb().promise(() -> {
            return addFaviconInBackground(host, iconUrl, width, height);
        });
    }

    private Favicon addFaviconInBackground(String host, String iconUrl, int width, int height) throws Exception {
        return addOrUpdateFavicon(host, iconUrl, width, height);
    }

    /**
     * Synchronized so the lookup, insert and trim of one call cannot interleave with another call
     * of this method on the shared instance. Returns null for an empty host, a non-http icon URL,
     * a non-positive size or incognito mode.
     */
    @Nullable
    private synchronized Favicon addOrUpdateFavicon(String host, String iconUrl, int width, int height) {
        if (StringUtils.isEmpty(host) || !CommonUrlUtils.isHttpUrl(iconUrl) || width <= 0 || height <= 0) {
            Logger.errorLog(TAG, "addHostIconUrlSync failed, params illegal.");
            return null;
        }

        if (IncognitoImeUtil.isIncognitoMode()) {
            Logger.warnLog(TAG, "incognito mode can not save icon");
            return null;
        }

        // An existing row for the same host and icon URL only gets its visit time refreshed, so
        // repeated reports never duplicate it.
        Favicon favicon = faviconDao.getFaviconByHost(host, iconUrl);
        if (favicon == null) {
            Logger.infoLog(TAG, "add new favicon.");
            favicon = new Favicon(host, iconUrl, width, height);
            Logger.logInfoWithUrl(TAG, "add Favicon host:", host + " iconUrl:" + iconUrl);
            faviconDao.add(favicon);

            // Counted after the insert so the new row is included in the cap check.
            int count = faviconDao.getAllFaviconCount();
            if (count > MAX_FAVICON_COUNT) {
                faviconDao.deleteLastRecords(count - RETAIN_FAVICON_COUNT);
            }
        } else {
            favicon.setLastVisited(System.currentTimeMillis());
            Logger.logInfoWithUrl(TAG, "update Favicon host:", host + " iconUrl:" + iconUrl);
            faviconDao.update(favicon);
        }

        return favicon;
    }

    /**
     * Picks the URL in priority order: a valid webapp icon, then a valid big icon, both returned
     * in an already completed promise without touching the database. Only after that does it query
     * the host's large icon, yielding an empty string if none is valid.
     */
    public Promise<String> getFaviconUrlAsync(@Nullable String url, @Nullable String bigIconUrl, @Nullable String webappIconUrl) {
        Promise<String> promise = new Promise<>();
        if (URLUtil.isValidUrl(webappIconUrl)) {
            Logger.infoLog(TAG, "get webappIconUrl success.");
            promise.complete(0, webappIconUrl);
            return promise;
        }

        if (URLUtil.isValidUrl(bigIconUrl)) {
            Logger.infoLog(TAG, "get bigIconUrl success.");
            promise.complete(0, bigIconUrl);
            return promise;
        }

        return AppExecutors.getInstance().getDb().promise(() -> {
            return getFaviconUrlInBackground(url);
        });
    }

    private String getFaviconUrlInBackground(String url) throws Exception {
        return getFaviconUrlForSite(url);
    }

    private String getFaviconUrlForSite(@Nullable String url) {
        // The host is parsed from the page URL; an empty host makes getLargeFaviconForHost return
        // an empty string, which fails the validity check below.
        String iconUrl = getInstance().getLargeFaviconForHost(UriUtil.getHostByURI(url));
        if (URLUtil.isValidUrl(iconUrl)) {
            Logger.infoLog(TAG, "get faviconUrl success.");
            return iconUrl;
        } else {
            Logger.infoLog(TAG, "get big icon url failed.");
            return "";
        }
    }

    public Promise<Favicon> getClosestFaviconAsync(String host, int width) {
        return AppExecutors.getInstance().getDb().promise(() -> getClosestFaviconInBackground(host, width));
    }

    private Favicon getClosestFaviconInBackground(String host, int width) throws Exception {
        return getClosestFavicon(host, width);
    }

    public String getLargeFaviconForHost(String host) {
        if (StringUtils.isEmpty(host)) {
            Logger.infoLog(TAG, "getFaviconForHostForScreen failed, host is empty.");
            return "";
        }

        Favicon favicon = faviconDao.getLargeFaviconByHost(host);
        if (favicon == null) {
            Logger.infoLog(TAG, "Get favicon failed, favicon is null.");
            return "";
        }

        Logger.infoLog(TAG, "Get favicon success.");
        favicon.setLastVisited(System.currentTimeMillis());
        faviconDao.update(favicon);
        return favicon.getIconUrl();
    }

    @Nullable
    public Favicon getClosestFavicon(String host, int width) {
        // Zero width is allowed: every stored diff is then non-negative, so the narrowest icon
        // wins.
        if (StringUtils.isEmpty(host) || width < 0) {
            return null;
        }

        List<Favicon> itemsForHost = faviconDao.getFaviconsByHost(host);

        int count = itemsForHost.size();
        if (count == 0) {
            return null;
        }

        // Prefers the narrowest icon at least as wide as requested, otherwise the widest smaller
        // one. While the current pick is too small, any wider candidate replaces it; once it is
        // wide enough, only a narrower candidate that still fits does. Example for width 48 over
        // widths 32, 64, 48: 32 gives -16, 64 gives 16 and replaces it, then 48 gives 0 and
        // replaces that.
        Favicon res = itemsForHost.get(0);
        int diff = res.getWidth() - width;
        for (int i = 1; i < count; i++) {
            Favicon next = itemsForHost.get(i);
            int newDiff = next.getWidth() - width;
            boolean replace =
                    diff < 0 ? newDiff > diff : newDiff >= 0 && newDiff < diff;
            if (replace) {
                res = next;
                diff = newDiff;
            }
        }

        // As in getLargeFaviconForHost, the chosen icon's last-visited time is refreshed and
        // saved.
        res.setLastVisited(System.currentTimeMillis());
        faviconDao.update(res);
        return res;
    }

    /**
     * getBigIconUrlSync
     *
     * @param iconUrl iconUrl
     * @param bigIconUrl bigIconUrl
     * @param webappIconUrl webappIconUrl
     * @return string
     */
    public String getBigIconUrlSync(@NonNull String iconUrl, String bigIconUrl, String webappIconUrl) {
        // Same priority as getFaviconUrlAsync but with no database lookup: falls back to the given
        // iconUrl.
        if (URLUtil.isValidUrl(webappIconUrl)) {
            Logger.infoLog(TAG, "getBigIconUrlSync get webappIconUrl success.");
            return webappIconUrl;
        }

        if (URLUtil.isValidUrl(bigIconUrl)) {
            Logger.infoLog(TAG, "getBigIconUrlSync get bigIconUrl success.");
            return bigIconUrl;
        }

        return iconUrl;
    }
}
