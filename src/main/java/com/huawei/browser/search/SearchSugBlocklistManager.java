/*
 * Checks typed input or suggestion words against a blocklist of substrings and reports each hit as
 * event 732. A word that matches once moves from pendingBlockWords to blockedWords, so later
 * checks scan known hits first. blockKeyWord and updateSearchSugBlocklist are synchronized on the
 * instance, so an update cannot interleave with a check; an update clears earlier hits and
 * replaces the pending set.
 */
package com.huawei.browser.search;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.huawei.browser.cache.SugBlocklistCache;
import com.huawei.browser.configserver.model.SearchEngine;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.report.EventReporter;
import com.huawei.directsearch.base.model.data.MetricsData;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Set;

/**
 * 管理联想词屏蔽词的单例类。
 * 此类负责存储和管理一组需要被过滤的联想词。
 * 它支持动态更新屏蔽词列表，并能检查输入的关键词是否包含任何屏蔽词。
 */
public class SearchSugBlocklistManager {
    /**
     * 日志标签。
     */
    private static final String TAG = "SearchSugBlocklistManager";

    /**
     * blockKeyWord tests the input word for this scene; for any other scene, such as
     * SCENE_SUG_WORD, it tests the suggestion word.
     */
    public static final String SCENE_INPUT_WORD = "1";
    public static final String SCENE_SUG_WORD = "2";

    /**
     * 单例实例。
     */
    private static volatile @Nullable SearchSugBlocklistManager INSTANCE;

    /**
     * 已命中过的屏蔽词，优先检查。
     */
    @NonNull private final Set<String> blockedWords = new HashSet<>();

    /**
     * 尚未命中的屏蔽词，初始取自本地缓存。
     */
    @NonNull private Set<String> pendingBlockWords = new HashSet<>(SugBlocklistCache.getInstance().getBlocklist());

    /**
     * Both sets are filled by field initializers; pendingBlockWords is seeded from
     * SugBlocklistCache when the instance is created.
     */
    private SearchSugBlocklistManager() {}

    /**
     * 上报拦截的联想词
     *
     * @param inputWord 输入词
     * @param blockWord 屏蔽词
     * @param sugBlockWord 屏蔽的联想词
     * @param scene 场景
     */
    private void reportBlockWord(
            @Nullable String inputWord,
            @NonNull String blockWord,
            @Nullable String sugBlockWord,
            @NonNull String scene) {
        // The engine name is read when the event is built, so it is the current engine's name, or
        // null when no engine is set.
        EventReporter.getInstance().reportEvent(732,
                new BlockReportData(inputWord, blockWord, sugBlockWord,
                        getSearchEngineName(), scene));
    }

    @Nullable
    private String getSearchEngineName() {
        SearchEngine searchEngine = SearchEngineManager.getCurrentSearchEngine();
        if (searchEngine == null) {
            return null;
        }
        return searchEngine.getName();
    }

    /**
     * 获取单例实例。
     * 使用双重检查锁定模式确保线程安全。
     *
     * @return SearchSugBlocklistManager 的单例实例。
     */
    public static SearchSugBlocklistManager getInstance() {
        if (INSTANCE == null) {
            synchronized (SearchSugBlocklistManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new SearchSugBlocklistManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 检查输入词是否包含屏蔽词。
     *
     * @param inputWord 输入词。
     * @param scene 场景。
     * @return 如果命中屏蔽词，则返回 {@code true}；否则返回 {@code false}。
     */
    @WorkerThread
    public boolean blockWordForInput(@Nullable String inputWord, @NonNull String scene) {
        // Passes no suggestion word, so with SCENE_INPUT_WORD the input is tested, while any other
        // scene finds a null keyword and returns false.
        return blockKeyWord(inputWord, null, scene);
    }

    /**
     * 根据场景检查输入词或联想词是否包含屏蔽词。
     *
     * @param inputWord 输入词。
     * @param sugWord 联想词。
     * @param scene 场景，为输入词场景时检查输入词，否则检查联想词。
     * @return 如果命中屏蔽词，则返回 {@code true}；否则返回 {@code false}。
     */
    @WorkerThread
    public synchronized boolean blockKeyWord(@Nullable String inputWord, @Nullable String sugWord, @NonNull String scene) {
        // No word is blocked when the ServiceLocationManager check fails.
        if (!ServiceLocationManager.getInstance().isNotificationPushAllowed()) {
            return false;
        }
        String keyWord;
        if (StringUtils.equal(scene, SCENE_INPUT_WORD)) {
            keyWord = inputWord;
        } else {
            keyWord = sugWord;
        }
        // A null or empty keyword is never blocked.
        if (keyWord == null || StringUtils.isEmpty(keyWord)) {
            Logger.warnLog(TAG, "blockKeyWord keyWord is null");
            return false;
        }
        // Matching is by substring, so "abcde" is blocked by "bcd"; earlier hits are tried first.
        for (String blockedWord : blockedWords) {
            if (keyWord.contains(blockedWord)) {
                reportBlockWord(inputWord, blockedWord, sugWord, scene);
                return true;
            }
        }

        String targetWord = null;
        // Only the first matching pending word is promoted; if both "ab" and "bc" occur in "abc",
        // the one met first in HashSet order moves.
        for (String word : pendingBlockWords) {
            if (keyWord.contains(word)) {
                targetWord = word;
                break;
            }
        }

        if (targetWord == null) {
            return false;
        }
        // Moving the word keeps the two sets disjoint, so each word sits in one of them until the
        // next update.
        blockedWords.add(targetWord);
        pendingBlockWords.remove(targetWord);
        reportBlockWord(inputWord, targetWord, sugWord, scene);
        return true;
    }

    /**
     * 更新屏蔽词列表。
     * 清空已命中的屏蔽词，并以新的 {@code searchSugBlocklist} 作为待检查的屏蔽词。
     * 线程安全，使用 synchronized 修饰。
     *
     * @param searchSugBlocklist 新的屏蔽词集合。
     */
    public synchronized void updateSearchSugBlocklist(@NonNull Set<String> searchSugBlocklist) {
        // The given set is copied, so later changes by the caller do not reach the manager.
        blockedWords.clear();
        pendingBlockWords = new HashSet<>(searchSugBlocklist);
    }

    /**
     * 上报屏蔽的联想词
     */
    public static class BlockReportData implements MetricsData {
        @Nullable private final String inputWord;
        @NonNull private final String blockWord;
        @Nullable private final String sugBlockWord;
        @Nullable private final String searchEngineName;
        @NonNull private final String type;

        public BlockReportData(@Nullable String inputWord,
                @NonNull String blockWord, @Nullable String sugBlockWord, @Nullable String searchEngineName, @NonNull String type) {
            this.inputWord = inputWord;
            this.blockWord = blockWord;
            this.sugBlockWord = sugBlockWord;
            this.searchEngineName = searchEngineName;
            this.type = type;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            // Keys go into a LinkedHashMap in this fixed order, and the scene is sent under the
            // key "type".
            final LinkedHashMap<String, String> result = new LinkedHashMap<>();
            putNonNullToMap(result, "inputWord", inputWord);
            putNonNullToMap(result, "type", type);
            putNonNullToMap(result, "blockWord", blockWord);
            putNonNullToMap(result, "sugBlockWord", sugBlockWord);
            putNonNullToMap(result, "searchEngineName", searchEngineName);
            return result;
        }
    }
}
