/*
 * Keeps one process-wide allow list of source and destination domain pairs, read from
 * deeplinkwhitelist.json in the app's private "hbs" directory. It answers whether a jump from one
 * web URL to another matches any pair. load and loadAsync re-read the file and swap in a new list,
 * and isDeepLinkAllowed walks that list, checking both URLs with matchDomain. Loading and checking
 * lock the same singleton, so a check waits for a running load instead of seeing its cleared list.
 * Until a load succeeds the list is empty and every check returns false.
 */
package com.huawei.browser.deeplink;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.configserver.model.DeepLinkWhiteListFile;
import com.huawei.browser.configserver.model.DeepLinkWhiteListItem;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.hicloud.base.utils.FileUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.secure.android.common.webview.UriUtil;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 端云深度链接白名单缓存
 */
public class DeepLinkCache {

    private static final String TAG = "DeepLinkCache";

    /**
     * 缓存目录
     */
    private static final String CACHE_DIR = "hbs";

    /**
     * Created with the class; its monitor is the lock shared by loading and checking.
     */
    private static final DeepLinkCache INSTANCE = new DeepLinkCache();

    // 白名单缓存
    private CopyOnWriteArrayList<DeepLinkWhiteListItem> whiteList = new CopyOnWriteArrayList<>();

    private DeepLinkCache() {
    }

    public static DeepLinkCache getInstance() {
        return INSTANCE;
    }

    /**
     * 从文件加载白名单
     */
    private synchronized void loadDeepLinkFromFile() {
        Logger.infoLog(TAG, "loadDeepLinkFromFile begin");
        Context context = AppContextHolder.getAppContext();
        File fileDir = context.getDir(CACHE_DIR, Context.MODE_PRIVATE);
        String dstFilePath = fileDir.getPath() + File.separator + "deeplinkwhitelist.json";
        // A missing file returns before the clear below, so the previously loaded list stays in
        // use.
        if (!FileUtils.fileExists(dstFilePath)) {
            Logger.errorLog(TAG, "loadDeepLink: file not found " + dstFilePath);
            return;
        }
        // From here on, a file that fails to parse or has no body leaves the cache empty instead
        // of keeping the old entries.
        whiteList.clear();
        DeepLinkWhiteListFile deepLinkWhiteListFile = com.huawei.browser.configserver.ConfigServerClient.parseJsonFile(
                dstFilePath, DeepLinkWhiteListFile.class);
        if (deepLinkWhiteListFile == null || deepLinkWhiteListFile.getBody() == null) {
            Logger.errorLog(TAG, "loadDeepLink: file read error");
            return;
        }
        List<DeepLinkWhiteListItem> deepLinkWhiteList = deepLinkWhiteListFile.getBody().getWhitelist();
        // An empty or missing list is logged and loading stops, leaving the cache empty.
        if (ListUtil.isEmpty(deepLinkWhiteList)) {
            Logger.errorLog(TAG, "loadDeepLink: deepLinkWhiteList is empty");
            return;
        }
        // 深度链接白名单最大条目数 | Maximum number of deep link allow lists
        final int deepLinkAllowListMax = 10000;
        // Keeps only a prefix of an oversized list, e.g. 12000 parsed entries keep indices 0 to
        // 9999.
        if (deepLinkWhiteList != null && deepLinkWhiteList.size() > deepLinkAllowListMax) {
            deepLinkWhiteList = deepLinkWhiteList.subList(0, deepLinkAllowListMax);
        }
        // Copies the possibly truncated view into a fresh list and replaces the field in one
        // assignment.
        whiteList = new CopyOnWriteArrayList<>(deepLinkWhiteList);
        Logger.infoLog(TAG, "loadDeepLinkFromFile ended");
    }

    /**
     * 判断域名
     *
     * @param url 链接
     * @param domain 域名
     * @return 判断结果
     */
    private boolean matchDomain(@NonNull String url, @Nullable String domain) {
        // A null or empty pattern never matches; "*" matches any URL, even one without a host; a
        // "*." pattern is a suffix rule; any other pattern must equal the host exactly.
        if (domain == null || StringUtils.isEmpty(domain)) {
            Logger.errorLog(TAG, "domain is empty");
            return false;
        }
        if (StringUtils.equals(domain, "*")) {
            return true;
        }
        String host = UriUtil.getHostByURI(url);
        if (StringUtils.isEmpty(host)) {
            return false;
        }
        if (domain.startsWith("*.")) {
            // For "*.example.com" the suffix is ".example.com" and the bare domain is
            // "example.com": "m.example.com" and "example.com" match, "badexample.com" does not,
            // and "*." alone matches nothing.
            return 2 != domain.length() && (host.endsWith(domain.substring(1))
                    || StringUtils.equals(host, domain.substring(2)));
        } else {
            return StringUtils.equals(host, domain);
        }
    }

    /**
     * 异步加载白名单，更新白名单缓存
     */
    public void loadAsync() {
        // Returns at once; checks made before the task runs still use the old list.
        AppExecutors.getInstance().getNetworkIo().submit(this::load);
    }

    /**
     * 加载白名单，更新白名单缓存
     */
    public void load() {
        loadDeepLinkFromFile();
    }

    /**
     * 判断begin/end在白名单中是否符合
     *
     * @param begin begin
     * @param end end
     * @return 判断结果
     */
    public synchronized boolean isDeepLinkAllowed(final String begin, final String end) {
        // Both URLs must be non-empty and accepted by UrlUtils.isWebPageUrl, otherwise the list is
        // not consulted.
        if (StringUtils.isEmpty(begin) || StringUtils.isEmpty(end) || !UrlUtils.isWebPageUrl(begin)
                || !UrlUtils.isWebPageUrl(end)) {
            return false;
        }
        if (ListUtil.isEmpty(whiteList)) {
            Logger.infoLog(TAG, "deepLinkWhiteList is Empty");
            return false;
        }
        for (DeepLinkWhiteListItem item : whiteList) {
            // An entry counts only when its source pattern matches begin and its destination
            // pattern matches end; the first such entry ends the scan with true.
            if (!matchDomain(begin, item.getSrcDomain()) || !matchDomain(end, item.getDstDomain())) {
                continue;
            }
            return true;
        }
        Logger.infoLog(TAG, "srcUrl and destUrl do not match deepLink white list");
        return false;
    }
}
