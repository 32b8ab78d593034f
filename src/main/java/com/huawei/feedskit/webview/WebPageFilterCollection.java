/*
 * Keeps an in-memory list of page filter policies and runs the script of a matching policy in a
 * web view. loadData replaces the list under the class monitor, then reads each policy's script
 * file on the disk I/O executor and stores the text in the policy object. applyFilterPolicy is
 * static synchronized on the same monitor; it picks the first policy matching the channel, a URL
 * prefix and the event type, and evaluates that policy's loaded script. A policy whose content has
 * not been read yet, or whose file was missing, runs nothing.
 */
package com.huawei.feedskit.webview;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.annotation.WorkerThread;

import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.WebPageFilterPolicy;
import com.huawei.hicloud.base.utils.FileUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hisurf.webview.WebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

/**
 * 功能描述: 网页过滤策略
 */
public class WebPageFilterCollection {
    private static final String TAG = "WebPageFilterCollection";

    /**
     * Serializes submitting the file-reading tasks; the reads themselves run later on the
     * executor, outside this lock.
     */
    private static final Object LOAD_CONTENT_LOCK = new Object();

    /**
     * Shared static state, written and read under the WebPageFilterCollection.class monitor.
     */
    private static final List<WebPageFilterPolicy> POLICY_LIST = new ArrayList<>();

    /**
     * 事件类型：开始加载
     */
    public static final int EVENT_ENTRY_COMMITTED = 0;

    /**
     * 事件类型：结束加载
     */
    public static final int EVENT_PAGE_FINISHED = 1;

    /**
     * 对外获取配置
     *
     * @return 获取配置策略
     */
    @NonNull
    @VisibleForTesting
    static List<WebPageFilterPolicy> getPolicyList() {
        // Returns the live list rather than a copy, without taking the class monitor.
        return POLICY_LIST;
    }

    /**
     * 应用过滤策略
     *
     * @param webView   web view
     * @param pageUrl   页面url
     * @param channelId 渠道id
     * @param cbType    触发过滤策略的事件类型
     *                  {@link #EVENT_ENTRY_COMMITTED}
     *                  {@link #EVENT_PAGE_FINISHED}
     */
    public static synchronized void applyFilterPolicy(@NonNull WebView webView, @NonNull String pageUrl,
        @NonNull String channelId, int cbType) {
        // Runs under the class monitor, so loadData cannot replace the list while the stream below
        // iterates it.
        applyFilterPolicySync(webView, pageUrl, channelId, cbType);
    }

    private static void applyFilterPolicySync(@NonNull WebView webView, @NonNull String pageUrl,
        @NonNull String channelId, int cbType) {
        if (ListUtil.isEmpty(POLICY_LIST)) {
            Logger.d(TAG, "WebPageFilterPolicy is empty");
            return;
        }
        // Only the first policy that matches the channel, a URL prefix and the event type is used.
        Optional<WebPageFilterPolicy> policyOptional =
            POLICY_LIST.stream().filter(policy -> {
                List<String> channelList = policy.getChannelIdList();
                return channelList != null && channelList.contains(channelId);
            })
                .filter(policy -> {
                    List<String> urlList = policy.getUrlPatternList();
                    // Prefix match: a pattern "abc" matches the page URL "abcd" but not "xabc".
                    return urlList != null && urlList.stream().anyMatch(pageUrl::startsWith);
                })
                .filter(policy -> policy.getCbType() == cbType)
                .findFirst();
        if (!policyOptional.isPresent()) {
            Logger.i(TAG, "no channel is matched: " + channelId + " or url or cbType mismatch");
            return;
        }
        policyOptional.ifPresent(policy -> {
            // Filled in by loadData's background task; it is an empty string when the file was
            // missing or unreadable.
            String jsContent = policy.getFileContent();
            if (StringUtils.isEmpty(jsContent)) {
                Logger.i(TAG, "jsContent is empty");
                return;
            }
            Logger.i(TAG, "evaluate filter policy java script");
            // The script's result is discarded because no callback is passed.
            webView.evaluateJavascript(jsContent, null);
        });
    }

    /**
     * 加载网络过滤策略
     *
     * @param filterPolicies 网络过滤策略
     * @return 加载结果
     */
    public static Promise<Boolean> loadData(@Nullable List<WebPageFilterPolicy> filterPolicies) {
        List<WebPageFilterPolicy> loadList;
        synchronized (WebPageFilterCollection.class) {
            // A null or empty input clears the cache and returns a new Promise without submitting
            // any file reads.
            if (filterPolicies == null || ListUtil.isEmpty(filterPolicies)) {
                Logger.i(TAG, "policyList is empty, clear memory cache");
                POLICY_LIST.clear();
                return new Promise<>();
            }
            // Removes nulls from the caller's own list before copying it in.
            filterPolicies.removeIf(Objects::isNull);
            POLICY_LIST.clear();
            POLICY_LIST.addAll(filterPolicies);
            // The background task iterates this copy, so a later loadData clearing POLICY_LIST
            // does not change the set being read; the policy objects themselves are shared.
            loadList = new ArrayList<>(POLICY_LIST);
        }
        synchronized (LOAD_CONTENT_LOCK) {
            // The Promise resolves to true after every policy in the copy has been given its file
            // content, including an empty string for unreadable files.
            return FeedsKitExecutors.instance().diskIo().promise(() -> {
                loadList.forEach(p -> p.setFileContent(loadPageConfigFileFromFile(p.getFilePath())));
                return true;
            });
        }
    }

    /**
     * 从文件中读取策略
     *
     * @param filePath 文件路径
     * @return 过滤策略内容
     */
    @WorkerThread
    private static String loadPageConfigFileFromFile(@Nullable String filePath) {
        Logger.i(TAG, "loadPageConfigFileFromFile begin");
        // A missing file and an empty read both yield an empty string, which applyFilterPolicySync
        // treats as nothing to run.
        if (!FileUtils.fileExists(filePath)) {
            Logger.e(TAG, "loadPageConfigFileFromFile: file not found ");
            return "";
        }
        String content = FileUtils.readFromFile(filePath);
        if (StringUtils.isEmpty(content)) {
            Logger.e(TAG, "loadPageConfigFileFromFile: read file failed");
            return "";
        }
        Logger.i(TAG, "loadSearchCfgFileFromFile ended");
        return content;
    }
}
