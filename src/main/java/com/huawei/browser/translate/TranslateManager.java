/*
 * Decides when and how browser page text is machine-translated, and does the translating. Per-tab
 * session state is kept in sparse arrays keyed by tab id: current host, current language, hosts
 * where the prompt was dismissed, per-host auto-translate pairs and request counts. Lasting
 * choices go through BrowserPreferenceManager: never-translate languages and sites, the JSON
 * auto-refer map, and a rolling daily character count. translate serves cached strings first,
 * checks the daily limit, then runs translateBatched on the disk IO executor. translateBatched
 * splits work into chunks by item count and text size and sends each through requestTransResults,
 * which caps requests per tab and records characters used.
 */
package com.huawei.browser.translate;

import android.content.Context;
import android.text.TextUtils;
import android.util.LruCache;
import android.util.Pair;
import android.util.SparseArray;
import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.huawei.browser.cache.BrowserSelfCfgCache;
import com.huawei.browser.configserver.BasicConfigServer;
import com.huawei.browser.configserver.ConfigServerClient;
import com.huawei.browser.configserver.model.TransRequestInfo;
import com.huawei.browser.configserver.model.TransResult;
import com.huawei.browser.configserver.model.WebTransResponse;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.viewmodel.TranslateViewModel;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.SoftReference;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class TranslateManager {
    private static final String TAG = "TranslateManager";

    private static final int READ_BUFFER_SIZE = 8192;

    /**
     * Lazily loaded page script, already prefixed for URL loading; stays null until one read
     * succeeds within MAX_SCRIPT_LENGTH.
     */
    @Nullable
    private String jsScript;

    /**
     * Language code last set for each tab; rollbackLanguage uses its presence to decide whether a
     * rollback is needed.
     */
    private final SparseArray<String> curLangCodes = new SparseArray<>();

    /**
     * Translation caches, one per target language code, each mapping source text to translated
     * text; held softly so the whole map may be cleared under memory pressure and rebuilt by
     * cacheTranslation.
     */
    private SoftReference<Map<String, LruCache<String, String>>> lruCaches =
            new SoftReference<>(new HashMap<>());

    /**
     * Number of server requests made for each tab, checked against DEFAULT_MAX_REQUEST_TIMES and
     * cleared by removeRequestCount.
     */
    private final SparseIntArray requestCounts = new SparseIntArray();

    /**
     * Per tab, host to a single source-to-target language pair, filled by recordAutoTranslate
     * after a successful translation and read by getSameHostAutoLang.
     */
    private final SparseArray<Map<String, Map<String, String>>>
            autoTranslateMaps = new SparseArray<>();

    /**
     * Per tab, hosts whose prompt should not be handled again in this session; used by
     * isInNoOperateSet and cleared for a host when it changes.
     */
    private final SparseArray<Set<String>> noOperateHosts = new SparseArray<>();

    /**
     * Current host of each tab; several methods read it before onHostChanged replaces it, so
     * callers must update it through onHostChanged to get the old host's data cleared.
     */
    private SparseArray<String> currentHosts = new SparseArray<>();

    private static final String TRANSLATE_FUNC_FILE = "translate_func.js";

    private static final String KEY_AUTO_SUGGEST_RATIO = "AutoSuggestTranslateRatio";

    /**
     * Upper bound in characters (4 Mi, including the prefix) for the loaded script; larger assets
     * are rejected.
     */
    private static final int MAX_SCRIPT_LENGTH = 1024 * 1024 * 4;

    private static final String KEY_TRANS_ARRAY_MAX_ITEM = "TransArrayMaxItem";

    private static final String KEY_TRANS_TEXT_MAX_SIZE = "TransTextMaxSize";

    private static final int DEFAULT_ARRAY_MAX_ITEM = 100;

    private static final int DEFAULT_TEXT_MAX_SIZE = 5000;

    /**
     * Per-tab cap on server translate requests enforced in requestTransResults.
     */
    private static final int DEFAULT_MAX_REQUEST_TIMES = 100;

    /**
     * Entry count of each per-language cache; LruCache counts each entry as one by default.
     */
    private static final int CACHE_SIZE = 20000;

    /**
     * Timeout, 20 seconds, for the background translateArray promise; a timed-out result reaches
     * onTranslateResult with a non-zero code.
     */
    private static final long TRANSLATE_TIMEOUT_MS = 1000L * 20;

    private static final TranslateManager INSTANCE = new TranslateManager();

    private static final String KEY_PARAMS_FOR_TRANSLATE = "ParamsForTranslate";

    private static final String KEY_MAX_CHARS_AUTO_TRANSLATE = "maxCharNumForAutoTranslate";

    private static final String KEY_MAX_CHARS_ENABLE_TRANSLATE = "maxCharNumForEnableTranslate";

    /**
     * Limit value meaning unlimited in exceedsLimit; also passed by requestTransResults so
     * checkAndAddCharCount always records.
     */
    private static final long NO_LIMIT = -1;

    private static final long DEFAULT_AUTO_CHAR_LIMIT = 500000L;

    private static final long DEFAULT_ENABLE_CHAR_LIMIT = 1000000L;

    private static final long ONE_DAY_MILLIS = 24 * 60 * 60 * 1000L;

    /**
     * Subclass captures the generic Map type so Gson can deserialize string-to-string maps.
     */
    private static class StringMapTypeToken extends TypeToken<Map<String, String>> {}

    /**
     * Captures the Map<String, Long> type for parsing the remote translate parameters.
     */
    private static class LongMapTypeToken extends TypeToken<Map<String, Long>> {}

    private TranslateManager() {}

    /**
     * 获取单例对象
     *
     * @return 翻译工具类
     */
    public static TranslateManager getInstance() {
        return INSTANCE;
    }

    /**
     * Parses the remote config entry holding character limits as JSON; a missing or unparsable
     * entry yields whatever GsonUtils returns, and the limit getters fall back to defaults on
     * null.
     */
    @Nullable
    private Map<String, Long> loadTranslateParams() {
        String paramsForTranslate = BrowserSelfCfgCache.getInstance()
                .getValue(KEY_PARAMS_FOR_TRANSLATE);
        return GsonUtils.instance().fromJson(paramsForTranslate, new LongMapTypeToken().getType());
    }

    /**
     * Reads the persisted auto-refer map (source code to target code) from preferences; an empty
     * string, as written by clearAutoReferPref, means no map.
     */
    @Nullable
    private Map<String, String> loadAutoReferMap() {
        String langMap = BrowserPreferenceManager.getInstance().getTranslateAutoRefer();
        if (TextUtils.isEmpty(langMap)) {
            return null;
        }
        return GsonUtils.instance().fromJson(langMap, new StringMapTypeToken().getType());
    }

    /**
     * Reads the same preference as loadAutoReferMap and parses it the same way.
     */
    @Nullable
    private Map<String, String> loadSavedAutoReferMap() {
        String langMap = BrowserPreferenceManager.getInstance().getTranslateAutoRefer();
        if (TextUtils.isEmpty(langMap)) {
            return null;
        }
        return GsonUtils.instance().fromJson(langMap, new StringMapTypeToken().getType());
    }

    /**
     * Daily character limit that governs auto-translate suggestions; a value of -1 in config
     * disables the limit, 0 blocks it.
     */
    private long getAutoCharLimit() {
        Map<String, Long> limitMap = loadTranslateParams();
        if (limitMap == null) {
            return DEFAULT_AUTO_CHAR_LIMIT;
        }
        return SafeUnbox.unbox(limitMap.get(KEY_MAX_CHARS_AUTO_TRANSLATE),
                DEFAULT_AUTO_CHAR_LIMIT);
    }

    /**
     * Daily character limit that governs any translation; the same -1 and 0 rules apply via
     * exceedsLimit.
     */
    private long getEnableCharLimit() {
        Map<String, Long> limitMap = loadTranslateParams();
        if (limitMap == null) {
            return DEFAULT_ENABLE_CHAR_LIMIT;
        }
        return SafeUnbox.unbox(limitMap.get(KEY_MAX_CHARS_ENABLE_TRANSLATE),
                DEFAULT_ENABLE_CHAR_LIMIT);
    }

    /**
     * Looks up the pair saved by recordAutoTranslate for this tab, keyed by the host string, so
     * webUrl must be passed in the same form as the host given to setCurHost.
     */
    @Nullable
    public String getSameHostAutoLang(String webUrl, @Nullable String srcLangCode, int tabId) {
        if (TextUtils.isEmpty(webUrl) || TextUtils.isEmpty(srcLangCode)) {
            return null;
        }
        Map<String, Map<String, String>> autoTranslateMap = autoTranslateMaps.get(tabId);
        Map<String, String> langMap = autoTranslateMap == null
                ? null : autoTranslateMap.get(webUrl);
        String targetLang = langMap == null ? null : langMap.get(srcLangCode);
        if (!TextUtils.isEmpty(targetLang)) {
            Logger.p(TAG, srcLangCode + " auto translate to " + targetLang + " by same host.");
        }
        return targetLang;
    }

    /**
     * Maximum records per server request; zero or negative config values are raised to 1 so each
     * batch holds at least one record.
     */
    private int getMaxArrayItem() {
        int maxItem = StringUtils.parseInt(BrowserSelfCfgCache.getInstance().getValue(
                KEY_TRANS_ARRAY_MAX_ITEM), DEFAULT_ARRAY_MAX_ITEM);
        return maxItem <= 0 ? 1 : maxItem;
    }

    /**
     * Maximum characters per request; clamped to at least 1 because splitTranslate divides by it.
     */
    private int getMaxTextSize() {
        int maxSize = StringUtils.parseInt(BrowserSelfCfgCache.getInstance().getValue(
                KEY_TRANS_TEXT_MAX_SIZE), DEFAULT_TEXT_MAX_SIZE);
        return maxSize <= 0 ? 1 : maxSize;
    }

    /**
     * 获取tabId对应的当前语言编码
     *
     * @param tabId tabId
     * @return 当前语言编码
     */
    public String getCurLangCode(int tabId) {
        return curLangCodes.get(tabId);
    }

    /**
     * 获取tabId对应的Host
     *
     * @param tabId tabId
     * @return Host
     */
    public String getCurHost(int tabId) {
        return currentHosts.get(tabId);
    }

    /**
     * 该网站是否在自动翻译语言拒绝翻译列表
     *
     * @param webUrl webUrl
     * @return 是否在自动翻译拒绝翻译列表
     */
    public boolean isInNoOperateSet(String webUrl, int tabId) {
        // Reads the per-tab dismissed-host set filled by addNoOperateHost; this is session state
        // only and is lost when the tab is removed.
        if (TextUtils.isEmpty(webUrl)) {
            return false;
        }
        Set<String> noOperateHosts = TranslateManager.getInstance()
                .noOperateHosts.get(tabId);
        boolean isInNoOperateHosts = noOperateHosts != null && noOperateHosts.contains(webUrl);
        Logger.p(TAG, "host in no operate close set: " + isInNoOperateHosts);
        return isInNoOperateHosts;
    }

    /**
     * 该语言是否勾选不翻译
     *
     * @param languageCode languageCode
     * @return 是否不翻译语言
     */
    public boolean isNeverTranslateLang(@Nullable String languageCode) {
        // An empty or null code counts as never translate, so callers without a detected language
        // get no prompt.
        if (languageCode == null || TextUtils.isEmpty(languageCode)) {
            return true;
        }
        Set<String> lanSet = BrowserPreferenceManager.getInstance().getNeverTranslateLangs();

        boolean isNoPropensity = (lanSet != null) && lanSet.contains(languageCode);
        Logger.p(TAG, "never translate lang: " + isNoPropensity);
        return isNoPropensity;
    }

    /**
     * 是否是永不翻译站点
     *
     * @param webUrl webUrl
     * @return 是否是永不翻译站点
     */
    public boolean isNeverTranslateSite(String webUrl) {
        // An empty address is treated as a never-translate site, which also stops
        // shouldAutoTranslate.
        if (TextUtils.isEmpty(webUrl)) {
            return true;
        }
        Set<String> siteSet = BrowserPreferenceManager.getInstance().getNeverTranslateSites();
        boolean isNeverSite = siteSet != null && siteSet.contains(webUrl);
        Logger.p(TAG, "never translate site: " + isNeverSite);
        return isNeverSite;
    }

    /**
     * 【读取翻译JS代码】
     *
     * @param context Context
     * @return JS脚本
     */
    @Nullable
    public synchronized String loadTranslateScript(Context context) {
        // Synchronized so concurrent first calls read the asset once; a null context returns
        // whatever is cached, possibly null.
        if (jsScript != null || context == null) {
            return jsScript;
        }
        try (InputStream is = context.getAssets().open(TRANSLATE_FUNC_FILE);
             BufferedReader br = new BufferedReader(
                     new InputStreamReader(is, StandardCharsets.UTF_8))) {
            StringBuilder sb = new StringBuilder();
            // The prefix lets the text be loaded as a javascript: URL.
            sb.append("javascript:");
            char[] buffer = new char[READ_BUFFER_SIZE];
            int len;
            while ((len = br.read(buffer)) > 0) {
                sb.append(new String(buffer, 0, len));
                // Oversized script: returns the still-null field without caching, so every later
                // call rereads the asset and fails the same way.
                if (sb.length() > MAX_SCRIPT_LENGTH) {
                    return jsScript;
                }
            }
            jsScript = sb.toString();
            return sb.toString();
        } catch (IOException e) {
            Logger.c(TAG, "IOException");
            return jsScript;
        }
    }

    /**
     * 触发二次翻译 是否二次翻译
     *
     * @param webUrl   webUrl
     * @param langCode langCode
     * @param tabId    tabId
     * @return 是否二次翻译
     */
    public boolean shouldAutoTranslate(String webUrl, @Nullable String langCode, int tabId) {
        // Checks run in order: remote enable and daily limit, the user's global off switch, the
        // site list, the language list, then the per-tab dismissed hosts; the first match returns
        // false.
        if (!isAutoReferEnabled()) {
            Logger.p(TAG, "disable auto refer by cfg cache.");
            return false;
        } else if (BrowserPreferenceManager.getInstance().isAutoTranslateClosed()) {
            Logger.p(TAG, "has closed auto translate.");
            return false;
        } else if (TranslateManager.getInstance().isNeverTranslateSite(webUrl)) {
            return false;
        } else if (TranslateManager.getInstance().isNeverTranslateLang(langCode)) {
            return false;
        }
        return !TranslateManager.getInstance().isInNoOperateSet(webUrl, tabId);
    }

    /**
     * Checking the auto limit may write preferences, because checkAndAddCharCount can reset the
     * daily window; after that, auto suggestion is on only when the configured ratio parses to a
     * value above zero, with a missing entry read as 0.
     */
    public boolean isAutoReferEnabled() {
        // 判断是否已经超过字符上限
        if (isOverAutoLimit()) {
            Logger.p(TAG, "translated characters has more than auto translate limit.");
            return false;
        }
        String autoTranslateRatio = BrowserSelfCfgCache.getInstance().getValue(
                KEY_AUTO_SUGGEST_RATIO);
        Logger.p(TAG, "auto translate ratio: " + autoTranslateRatio);
        float ratioValue = StringUtils.parseFloat(autoTranslateRatio, 0F);
        return Float.compare(ratioValue, 0F) > 0;
    }

    /**
     * 是否超过自动翻译字符上限
     *
     * @return 是否超过自动翻译字符上限
     */
    public boolean isOverAutoLimit() {
        // Passes zero extra characters, so this tests only the count already stored.
        return exceedsLimit(0, getAutoCharLimit());
    }

    /**
     * 是否超过翻译字符上限
     *
     * @return 是否超过翻译字符上限
     */
    public boolean isOverEnableLimit() {
        return isOverEnableLimitWithCount(0);
    }

    /**
     * 加上指定字符数后是否超过翻译字符上限
     *
     * @param chineseChars 待翻译字符数量
     * @return true 超过上限 | false 没有超过上限
     */
    public boolean isOverEnableLimitWithCount(int chineseChars) {
        // Example: with 499,000 characters stored and a 1,000,000 limit, 2,000 more gives 501,000
        // and returns false.
        return exceedsLimit(chineseChars, getEnableCharLimit());
    }

    /**
     * Maps the special limits first: -1 never exceeds, 0 always exceeds, without touching the
     * stored count; otherwise delegates without forcing a record.
     */
    private boolean exceedsLimit(int chineseChars, long charLimit) {
        if (charLimit == NO_LIMIT) {
            return false;
        }
        if (charLimit == 0) {
            return true;
        }
        return checkAndAddCharCount(chineseChars, charLimit, false);
    }

    /**
     * Keeps a rolling one-day character budget in preferences; synchronized so the
     * read-modify-write of start time and count is not interleaved by calls on this instance. The
     * new total is stored only when forced or when it exceeds the limit, so a plain check under
     * the limit leaves the count unchanged. Example: stored 499,000, limit 500,000, asking 2,000
     * gives 501,000, returns true and stores 501,000.
     */
    private synchronized boolean checkAndAddCharCount(long chineseChars, long charLimit,
                                                      boolean isMustRecord) {
        long translateStartTime = BrowserPreferenceManager.getInstance()
                .getTranslateStartTime();
        long hasTranslatedCharacters = BrowserPreferenceManager.getInstance()
                .getTranslateCharacters();
        long currentTime = System.currentTimeMillis();
        boolean isOverTranslateLimit = true;
        Logger.p(TAG, "translateStartTime: " + translateStartTime
                + " hasTranslatedCharacters: " + hasTranslatedCharacters
                + " currentTime: " + currentTime);
        // 当前时间与之前记录时间相比大于24小时，字数清零并更新记录时间
        if (currentTime - translateStartTime > ONE_DAY_MILLIS) {
            hasTranslatedCharacters = 0;
            BrowserPreferenceManager.getInstance()
                    .setTranslateStartTime(currentTime);
            isMustRecord = true;
        }

        // 记录时间晚于当前时间时，将记录时间重置为一天前
        if (translateStartTime > currentTime) {
            // Moving the start to exactly one day back means a call even a millisecond later sees
            // more than a day elapsed and restarts the window with zero characters.
            BrowserPreferenceManager.getInstance()
                    .setTranslateStartTime(currentTime - ONE_DAY_MILLIS);
            isMustRecord = true;
        }

        // 判断是否超过翻译上限
        long translateChars = hasTranslatedCharacters + chineseChars;
        // With charLimit NO_LIMIT (-1), a non-negative total always exceeds it, so
        // requestTransResults always stores its total.
        if (translateChars <= charLimit) {
            isOverTranslateLimit = false;
        }

        // 需要强制记录或超过上限时，记录翻译字数
        if (isMustRecord || isOverTranslateLimit) {
            BrowserPreferenceManager.getInstance()
                    .setTranslateCharacters(translateChars);
        }

        return isOverTranslateLimit;
    }

    /**
     * 保存当前host下源语言和目标语言的映射关系
     *
     * @param isShowAutoPop  是否翻译成功
     * @param srcLangCode    源语言编码
     * @param targetLangCode 目标语言编码
     * @param tabId          tabId
     */
    private void recordAutoTranslate(boolean isShowAutoPop, @Nullable String srcLangCode,
                                     String targetLangCode, int tabId) {
        // The pair is stored under the tab's current host; nothing is stored when the host is
        // unknown or the translation did not count as shown.
        String host = getCurHost(tabId);
        if (isShowAutoPop && !TextUtils.isEmpty(host)) {
            if (shouldSkipTranslate(srcLangCode, targetLangCode)) {
                return;
            }

            Map<String, Map<String, String>> autoTranslateMap =
                    autoTranslateMaps.get(tabId);
            if (autoTranslateMap == null) {
                Logger.p(TAG, "AutoTranslateMap use ConcurrentHashMap.");
                autoTranslateMap = new ConcurrentHashMap<>();
            }
            Map<String, String> langCodeMap = autoTranslateMap.get(host);
            if (langCodeMap == null) {
                langCodeMap = new ConcurrentHashMap<>();
            }
            // Clearing first keeps at most one source-to-target pair per host, so a new source
            // language replaces the old pair.
            langCodeMap.clear();
            langCodeMap.put(srcLangCode, targetLangCode);
            autoTranslateMap.put(host, langCodeMap);
            autoTranslateMaps.put(tabId, autoTranslateMap);
        }
    }

    /**
     * Rejects pairs that cannot be stored as auto-translate rules: either code empty, an
     * auto-detect source, the "more" placeholder target, or a source equal to the target.
     */
    private boolean shouldSkipTranslate(@Nullable String srcLangCode, String targetLangCode) {
        if (TextUtils.isEmpty(srcLangCode) || TextUtils.isEmpty(targetLangCode)
                || TextUtils.equals("LANG_AUTO", srcLangCode)
                || TextUtils.equals("LANG_MORE", targetLangCode)
                || TextUtils.equals(srcLangCode, targetLangCode)) {
            return true;
        }
        return false;
    }

    /**
     * 永不翻译当前语言
     *
     * @param langCode  grcLangCode
     * @param tabId     tabId
     */
    public void neverTranslateLangAndReset(@Nullable String langCode, int tabId) {
        // Passing null as the target makes removeAutoReferLang always drop the saved pair for this
        // language, since a non-empty target never equals null.
        addNeverTranslateLang(langCode);
        removeAutoReferLang(langCode, null);
        clearAutoReferForTab(tabId);
    }

    /**
     * 永不翻译站点
     *
     * @param tabId     tabId
     */
    public void neverTranslateSiteAndReset(int tabId) {
        // addNeverTranslateSite and clearAutoReferForTab both read the tab's current host, so this
        // must run before the host changes.
        addNeverTranslateSite(tabId);
        clearAutoReferForTab(tabId);
    }

    /**
     * 重置站点语言状态
     *
     * @param langCode  grcLangCode
     * @param tabId     tabId
     */
    public void resetSiteLangState(@Nullable String langCode, int tabId) {
        removeNeverTranslateLang(langCode);
        // Reads the current host of this tab; nothing is removed from the site list if no host was
        // set.
        removeNeverTranslateSite(TranslateManager.getInstance().getCurHost(tabId));
        BrowserPreferenceManager.getInstance().setAutoTranslateClosed(false);
        removeNoOperateHost(tabId);
    }

    /**
     * 关闭自动翻译
     *
     * @param tabId     tabId
     */
    public void closeAutoTranslate(int tabId) {
        BrowserPreferenceManager.getInstance().setAutoTranslateClosed(true);
        // Clears both the persisted cross-site map and the current host's per-tab pair.
        clearAutoReferPref();
        clearAutoReferForTab(tabId);
    }

    /**
     * Host改变时做的操作
     *
     * @param host  host
     * @param tabId tabId
     */
    public void onHostChanged(String host, int tabId) {
        // Order matters: the first two calls act on the previous host read through getCurHost, and
        // only then is the new host stored.
        clearAutoReferForTab(tabId);
        removeNoOperateHost(tabId);
        setCurHost(host, tabId);
    }

    /**
     * 设置tabId对应的Host
     *
     * @param currentHost host
     * @param tabId       tabId
     */
    public void setCurHost(String currentHost, int tabId) {
        currentHosts.put(tabId, currentHost);
    }

    /**
     * tab移除时做的操作
     *
     * @param tabId tabId
     */
    public void onTabRemoved(int tabId) {
        // Drops every per-tab entry so a reused tab id starts fresh; the translation caches are
        // shared across tabs and are kept.
        Logger.p(TAG, "tab: " + tabId + " removed, clear data.");
        removeCurLangCode(tabId);
        removeRequestCount(tabId);
        autoTranslateMaps.remove(tabId);
        noOperateHosts.remove(tabId);
        currentHosts.remove(tabId);
    }

    /**
     * 清除自动翻译配置
     */
    public void clearAutoReferPref() {
        // Writing an empty string makes loadAutoReferMap and loadSavedAutoReferMap return null.
        BrowserPreferenceManager.getInstance().setTranslateAutoRefer("");
    }

    /**
     * 清除自动翻译映射
     *
     * @param tabId tabId
     */
    public void clearAutoReferForTab(int tabId) {
        // Removes only the current host's pair; other hosts stored for this tab remain.
        String host = TranslateManager.getInstance()
                .getCurHost(tabId);
        if (TextUtils.isEmpty(host)) {
            return;
        }
        Map<String, Map<String, String>> autoTranslateMap =
                autoTranslateMaps.get(tabId);
        if (autoTranslateMap == null) {
            return;
        }
        autoTranslateMap.remove(host);
        autoTranslateMaps.put(tabId, autoTranslateMap);
    }

    /**
     * 移除curLangCode
     *
     * @param tabId tabId
     */
    public void removeCurLangCode(int tabId) {
        curLangCodes.remove(tabId);
    }

    /**
     * 移除noOperateHosts
     *
     * @param tabId tabId
     */
    public void removeNoOperateHost(int tabId) {
        // Only the current host is removed from the dismissed set; the set itself stays for the
        // tab.
        String host = getCurHost(tabId);
        if (TextUtils.isEmpty(host)) {
            return;
        }
        Set<String> set = noOperateHosts.get(tabId);
        if (set == null) {
            return;
        }
        set.remove(host);
        noOperateHosts.put(tabId, set);
    }

    /**
     * 获取自动翻译目标语言编码
     *
     * @param srcLangCode srcCode
     * @return 自动翻译目标语言编码
     */
    @Nullable
    public String getAutoReferLang(@Nullable String srcLangCode) {
        // Returns the persisted target for this source, shared across sites and tabs; null when no
        // map is saved or the source has no entry.
        Map<String, String> langMap = loadAutoReferMap();
        if (langMap == null) {
            return null;
        }
        return langMap.get(srcLangCode);
    }

    /**
     * 将语言添加至自动翻译映射表
     *
     * @param srcLangCode 语言编码
     * @param dstLangCode 语言编码
     */
    public void saveAutoReferLang(@Nullable String srcLangCode,
                                  @Nullable String dstLangCode) {
        // Invalid pairs, as defined by shouldSkipTranslate, are silently ignored rather than
        // written.
        if (shouldSkipTranslate(srcLangCode, dstLangCode)) {
            return;
        }
        Logger.p(TAG, "set auto refer map, src: " + srcLangCode
                + ", dst: " + dstLangCode);
        Map<String, String> langMap = loadAutoReferMap();
        if (langMap == null) {
            langMap = new HashMap<>();
        }
        // Replaces any earlier target for the same source, then writes the whole map back as JSON.
        langMap.put(srcLangCode, dstLangCode);
        String mapStr = GsonUtils.instance().toJson(langMap);
        BrowserPreferenceManager.getInstance().setTranslateAutoRefer(mapStr);
    }

    /**
     * 移除自动翻译信息
     *
     * @param srcLangCode srcCode
     * @param dstLangCode srcCode
     */
    public void removeAutoReferLang(@Nullable String srcLangCode,
                                    @Nullable String dstLangCode) {
        Map<String, String> langMap = loadSavedAutoReferMap();
        if (langMap == null) {
            return;
        }
        // The entry is kept only when its stored target equals dstLangCode; otherwise it is
        // removed. Example: with {"en":"zh"}, calling with ("en","zh") keeps it, ("en","fr") or
        // ("en", null) removes it.
        String targetLangCode = langMap.get(srcLangCode);
        if (!TextUtils.isEmpty(targetLangCode) && TextUtils.equals(targetLangCode, dstLangCode)) {
            return;
        }
        langMap.remove(srcLangCode);
        String mapStr = GsonUtils.instance().toJson(langMap);
        BrowserPreferenceManager.getInstance().setTranslateAutoRefer(mapStr);
    }

    /**
     * 获取上次开启自动翻译的二次翻译语言
     *
     * @param srcLangCode srcCode
     * @return 自动翻译目标语言编码
     */
    @Nullable
    public String getSavedAutoReferLang(@Nullable String srcLangCode) {
        Map<String, String> langMap = loadSavedAutoReferMap();
        if (langMap == null) {
            return null;
        }
        return langMap.get(srcLangCode);
    }

    /**
     * 把语言添加至永不翻译列表
     *
     * @param languageCode languageCode
     */
    public void addNeverTranslateLang(@Nullable String languageCode) {
        if (TextUtils.isEmpty(languageCode)) {
            Logger.p(TAG, "add never translate lang, lang code is null.");
            return;
        }
        // Read-modify-write of the stored set; a missing set starts empty.
        Set<String> set = BrowserPreferenceManager.getInstance().getNeverTranslateLangs();
        if (set == null) {
            set = new HashSet<>();
        }
        set.add(languageCode);
        BrowserPreferenceManager.getInstance().setNeverTranslateLangs(set);
    }

    /**
     * 从永不翻译列表清除指定语言
     *
     * @param languageCode languageCode
     */
    public void removeNeverTranslateLang(@Nullable String languageCode) {
        if (TextUtils.isEmpty(languageCode)) {
            Logger.p(TAG, "clear never translate lang, lang code is null.");
            return;
        }
        Set<String> set = BrowserPreferenceManager.getInstance().getNeverTranslateLangs();
        if (set == null) {
            return;
        }
        set.remove(languageCode);
        BrowserPreferenceManager.getInstance().setNeverTranslateLangs(set);
    }

    /**
     * 将指定tabId当前的host添加进永不翻译列表
     *
     * @param tabId tabId
     */
    public void addNeverTranslateSite(int tabId) {
        // Adds the tab's current host, not a full address, so isNeverTranslateSite must be queried
        // with the host.
        String webUrl = getCurHost(tabId);
        if (TextUtils.isEmpty(webUrl)) {
            Logger.p(TAG, "add never translate site, host is null.");
            return;
        }
        Set<String> set = BrowserPreferenceManager.getInstance().getNeverTranslateSites();
        if (set == null) {
            set = new HashSet<>();
        }
        set.add(webUrl);
        BrowserPreferenceManager.getInstance().setNeverTranslateSites(set);
    }

    /**
     * 从永不翻译列表清除指定站点
     *
     * @param webUrl webUrl
     */
    public void removeNeverTranslateSite(String webUrl) {
        if (TextUtils.isEmpty(webUrl)) {
            Logger.p(TAG, "clear never translate site, host is null.");
            return;
        }
        Set<String> set = BrowserPreferenceManager.getInstance().getNeverTranslateSites();
        if (set == null) {
            return;
        }
        set.remove(webUrl);
        BrowserPreferenceManager.getInstance().setNeverTranslateSites(set);
    }

    /**
     * 设置curLangCode
     *
     * @param tabId       tabId
     * @param curLangCode 当前语言编码
     */
    public void setCurLangCode(int tabId, @Nullable String curLangCode) {
        curLangCodes.put(tabId, curLangCode);
    }

    /**
     * 添加noOperateHosts，不操作弹窗
     *
     * @param tabId tabId
     */
    public void addNoOperateHost(int tabId) {
        String host = getCurHost(tabId);
        if (TextUtils.isEmpty(host)) {
            return;
        }

        Set<String> set = noOperateHosts.get(tabId);
        if (set == null) {
            set = new HashSet<>();
        }
        set.add(host);
        noOperateHosts.put(tabId, set);
    }

    /**
     * 移除requestCount
     *
     * @param tabId tabId
     */
    public void removeRequestCount(int tabId) {
        requestCounts.delete(tabId);
    }

    /**
     * 切换源语言的自动翻译映射
     *
     * @param srcLangCode 源语言编码
     * @param dstLangCode 目标语言编码
     * @return 是否开启自动翻译
     */
    public boolean toggleAutoRefer(@Nullable String srcLangCode,
                                   @Nullable String dstLangCode) {
        // Flips the rule for one source. Example: with {"en":"zh"}, toggle("en","zh") removes it
        // and returns false, while toggle("en","fr") stores "fr" and returns true. Unlike
        // saveAutoReferLang, no shouldSkipTranslate check is applied.
        Map<String, String> langMap = loadSavedAutoReferMap();
        if (langMap == null) {
            langMap = new HashMap<>();
        }
        String targetLangCode = langMap.get(srcLangCode);
        boolean toggleOpen = false;
        if (TextUtils.isEmpty(targetLangCode)
                || !TextUtils.equals(targetLangCode, dstLangCode)) {
            langMap.put(srcLangCode, dstLangCode);
            toggleOpen = true;
        } else {
            langMap.remove(srcLangCode);
        }

        String mapStr = GsonUtils.instance().toJson(langMap);
        BrowserPreferenceManager.getInstance().setTranslateAutoRefer(mapStr);
        return toggleOpen;
    }

    /**
     * 恢复源语言
     *
     * @param tabId tabId
     */
    public void rollbackLanguage(@Nullable TranslateViewModel viewModel, int tabId) {
        // A rollback is requested only when a current language is recorded for the tab; otherwise
        // the page is taken to be untranslated.
        if (viewModel == null || StringUtils.isEmpty(getInstance().getCurLangCode(tabId))) {
            Logger.b(TAG, "rollbackLanguage, viewModel is null or "
                    + "CurLangCode is null, no need rollback.");
            return;
        }
        Logger.p(TAG, "rollback language by viewModel.");
        viewModel.rollbackToSrcLanguage();
    }

    /**
     * Builds a result array pre-filled with source text, replaces cached strings, and collects
     * only uncached non-empty records for the server, so a failed request still leaves each entry
     * showing its original text. The daily limit is checked against the uncached characters before
     * any request, and the network work runs on the disk IO executor with a timeout; the callback
     * fires exactly once per call on every path.
     */
    void translate(@NonNull String[] records, @Nullable String srcLangCode, String targetLangCode,
                   int tabId, @NonNull TranslateCallback translateCallback) {
        String[] result = new String[records.length];
        LruCache<String, String> lruCache = getLruCache(targetLangCode);
        boolean hasCache = false;
        List<Pair<Integer, String>> indexList = new ArrayList<>();
        for (int index = 0; index < records.length; index++) {
            if (StringUtils.isEmpty(records[index])) {
                result[index] = records[index];
            } else {
                String translationCache = lruCache.get(records[index]);
                if (translationCache == null) {
                    result[index] = records[index];
                    indexList.add(new Pair<>(index, records[index]));
                } else {
                    result[index] = translationCache;
                    hasCache = true;
                }
            }
        }
        // Everything was empty or cached: reports success immediately with no network request.
        if (ListUtil.isEmpty(indexList)) {
            translateCallback.onTranslateText(result, true, false);
            recordAutoTranslate(true, srcLangCode, targetLangCode, tabId);
            return;
        }
        int size = indexList.size();
        int[] indexArray = new int[size];
        String[] contentList = new String[size];
        int translationChars = 0;
        for (int index = 0; index < size; index++) {
            indexArray[index] = indexList.get(index).first;
            contentList[index] = indexList.get(index).second;
            // Counts only the uncached text, so cached strings do not use up the daily limit.
            translationChars += contentList[index].length();
        }
        // 判断待翻译字数是否超过上限
        if (isOverEnableLimitWithCount(translationChars)) {
            // This is the only path that reports with the third argument true, marking the limit
            // as reached.
            translateCallback.onTranslateText(null, false, true);
            return;
        }
        final boolean finalHasCache = hasCache;
        AppExecutors.getInstance()
                .getDiskIo().<String[]>promise(
                        () -> translateArray(contentList, srcLangCode, targetLangCode, tabId),
                        AppExecutors.getInstance().getDiskIo(),
                        TRANSLATE_TIMEOUT_MS
                )
                .thenAccept(res -> {
                    onTranslateResult(result, indexArray, translateCallback, srcLangCode,
                            targetLangCode, tabId, finalHasCache, res);
                });
    }

    private String[] translateArray(String[] contentList, String srcLangCode,
                                    String targetLangCode, int tabId) throws Exception {
        return translateBatched(contentList, srcLangCode, targetLangCode, tabId);
    }

    /**
     * The parameter is unused; every language gets a cache of the same capacity.
     */
    private static LruCache<String, String> createLruCache(String targetLangCode) {
        return new LruCache<>(CACHE_SIZE);
    }

    /**
     * Merges server strings back into their page positions through indexArray; empty or null
     * entries keep the source text already placed by translate. An empty array means no chunk
     * succeeded, so the call counts as successful only when cached strings were used. A non-zero
     * promise code is reported as a failure with a null result.
     */
    private void onTranslateResult(String[] result, int[] indexArray,
                                   TranslateCallback translateCallback, String srcLangCode,
                                   String targetLangCode, int tabId, boolean hasCache,
                                   Promise.Result<String[]> res) {
        Logger.b(TAG, "result code: " + res.getCode());
        if (res.getCode() == 0) {
            String[] contentResult = res.getResult();
            if (!ArrayUtils.isEmpty(contentResult)) {
                for (int i = 0; i < contentResult.length; i++) {
                    if (!TextUtils.isEmpty(contentResult[i])) {
                        result[indexArray[i]] = contentResult[i];
                    }
                }
                translateCallback.onTranslateText(result, true, false);
                recordAutoTranslate(true, srcLangCode, targetLangCode, tabId);
            } else {
                translateCallback.onTranslateText(result, hasCache, false);
                recordAutoTranslate(hasCache, srcLangCode, targetLangCode, tabId);
            }
        } else {
            Logger.p(TAG, "translate time out!");
            translateCallback.onTranslateText(null, false, false);
        }
    }

    @NonNull
    private LruCache<String, String> getLruCache(String targetLangCode) {
        // The soft map may have been cleared by the garbage collector; a throwaway one-entry cache
        // is returned then, and also when no cache exists yet for this language, so lookups simply
        // miss and nothing is stored in it.
        Map<String, LruCache<String, String>> softMap = lruCaches.get();
        if (softMap == null) {
            return new LruCache<>(1);
        }
        LruCache<String, String> lruCacheItem = softMap.get(targetLangCode);
        if (lruCacheItem == null) {
            return new LruCache<>(1);
        }
        return lruCacheItem;
    }

    /**
     * Walks the records, growing a batch until it reaches maxArrayItem items, the last record, or
     * more than maxTextSize characters, then sends it and restarts the batch at the first record
     * not sent. Example with max 3 items and 10 characters, lengths 4,4,4,4: the third record
     * pushes the total to 12, so records 0-1 are sent, then records 2-3 as the last batch. Chunks
     * that fail leave null slots; the method returns an empty array only when every chunk failed.
     */
    private String[] translateBatched(final String[] records, @Nullable String srcLangCode,
                                      String targetLanguageCode, int tabId) {
        String[] result = new String[records.length];
        int maxArrayItem = getMaxArrayItem();
        int maxTextSize = getMaxTextSize();
        boolean hasTranslated = false;
        int batchTextSize = 0;
        int indexBatch = 0;
        int nextStartIndex = 0;
        int translatedIndex = 0;
        for (int index = 0; index < records.length; index = nextStartIndex + indexBatch) {
            batchTextSize += records[index].length();
            if (batchTextSize > maxTextSize) {
                // 批次超出字符上限：至多一条时只翻译首条，否则翻译当前文本之前的部分
                translatedIndex = indexBatch <= 1 ? nextStartIndex + 1 : nextStartIndex + indexBatch;
            } else if (++indexBatch >= maxArrayItem || index == records.length - 1) {
                translatedIndex = nextStartIndex + indexBatch;
            }
            // translatedIndex is always at least nextStartIndex + 1 once set, so zero means no
            // batch is ready yet.
            if (translatedIndex != 0) {
                String[] tempResult = translateChunk(Arrays.copyOfRange(records, nextStartIndex,
                                translatedIndex), srcLangCode, targetLanguageCode, tabId);
                indexBatch = 0;
                batchTextSize = 0;
                // The loop index is recomputed from nextStartIndex, so the record that overflowed
                // is read again as the start of the next batch.
                hasTranslated = copyResult(tempResult, result, nextStartIndex) || hasTranslated;
                nextStartIndex = translatedIndex;
                translatedIndex = 0;
            }
        }
        return hasTranslated ? result : new String[0];
    }

    /**
     * Copies a chunk's results into place starting at its first record; returns false when the
     * chunk produced nothing or its results would not fit.
     */
    private boolean copyResult(String[] tempResult, String[] result, int startIndex) {
        if (ArrayUtils.isEmpty(tempResult)
                || result.length < tempResult.length + startIndex) {
            return false;
        }
        System.arraycopy(tempResult, 0, result, startIndex, tempResult.length);
        return true;
    }

    private String[] translateChunk(final String[] records, @Nullable String srcLangCode,
                                    String targetLanguageCode, int tabId) {
        if (ArrayUtils.isEmpty(records)) {
            return new String[0];
        }
        String contentTranslateFrom;
        // An empty or auto-detect source is sent as an empty source language code.
        if (TextUtils.isEmpty(srcLangCode) || "LANG_AUTO".equals(srcLangCode)) {
            contentTranslateFrom = "";
        } else {
            contentTranslateFrom = srcLangCode;
        }
        int maxTextSize = getMaxTextSize();
        // 单条待翻译文本超过最大字符数时，分段翻译
        if (records.length == 1 && records[0] != null
                && records[0].length() > maxTextSize) {
            return splitTranslate(records[0], contentTranslateFrom, targetLanguageCode, tabId);
        }
        // Response entries are taken to match the request order by position; a null entry becomes
        // an empty string.
        List<TransResult> transResultList = requestTransResults(ArrayUtils.arrayToList(records),
                targetLanguageCode, contentTranslateFrom, tabId);
        if (ListUtil.isEmpty(transResultList)) {
            return new String[0];
        }
        String[] results = new String[transResultList.size()];
        for (int index = 0; index < transResultList.size(); index++) {
            results[index] = transResultList.get(index) == null
                    ? "" : transResultList.get(index).getDest();
        }
        // Results are cached only when the response has exactly one entry per record, as checked
        // in cacheTranslation.
        cacheTranslation(records, results, targetLanguageCode);
        return results;
    }

    /**
     * Cuts one long text into ceil(length / maxTextSize) slices and translates them one request
     * each, in order. Example: 12,001 characters with a 5,000 limit give slices 0-5000, 5000-10000
     * and 10000-12001. A failed slice contributes an empty string, so the joined text can be
     * partial; only an entirely empty result counts as failure. The joined text is cached under
     * the whole original string.
     */
    private String[] splitTranslate(@NonNull String records, String srcLangCode,
                                    String targetLangCode, int tabId) {
        String contentTranslateFrom = srcLangCode;
        int maxTextSize = getMaxTextSize();
        int recordLen = records.length();
        int remainder = recordLen % maxTextSize;
        int quotient = recordLen / maxTextSize;
        int loopCount = remainder == 0 ? quotient : (quotient + 1);
        StringBuilder result = new StringBuilder();
        for (int time = 0; time < loopCount; time++) {
            String transResult;
            if (time < loopCount - 1) {
                transResult = translateSingle(
                        records.substring(time * maxTextSize,
                                (time + 1) * maxTextSize),
                        targetLangCode, contentTranslateFrom, tabId);
            } else {
                transResult = translateSingle(records.substring(time * maxTextSize),
                        targetLangCode, contentTranslateFrom, tabId);
            }
            result.append(transResult);
        }
        String recordTrans = result.toString();
        // 翻译失败，返回空数组
        if (TextUtils.isEmpty(recordTrans)) {
            return new String[0];
        }
        String[] results = new String[]{recordTrans};
        cacheTranslation(new String[]{records}, results, targetLangCode);
        return results;
    }

    /**
     * Sends a one-record request; an empty string stands for failure so splitTranslate can keep
     * joining.
     */
    private String translateSingle(String transText, String targetLangCode,
                               String contentTranslateFrom, int tabId) {
        List<String> records = new ArrayList<>();
        records.add(transText);
        List<TransResult> results = requestTransResults(records, targetLangCode,
                contentTranslateFrom, tabId);
        if (ListUtil.isEmpty(results)) {
            return "";
        }
        return Optional.ofNullable(results.get(0))
                .map(TransResult::getDest).orElse("");
    }

    /**
     * Lengths must match so each result is paired with its source; otherwise nothing is cached. A
     * cleared soft map is recreated and the reference replaced.
     */
    private void cacheTranslation(@NonNull String[] records, @NonNull String[] results,
                                  String targetLangCode) {
        if (records.length != results.length) {
            return;
        }
        Map<String, LruCache<String, String>> softMap = lruCaches.get();
        if (softMap == null) {
            softMap = new HashMap<>();
            lruCaches = new SoftReference<>(softMap);
        }
        LruCache<String, String> lruCache = softMap.computeIfAbsent(targetLangCode,
                TranslateManager::createLruCache);
        for (int index = 0; index < records.length; index++) {
            lruCache.put(records[index], results[index]);
        }
    }

    /**
     * 获取翻译结果
     *
     * @param recordList recordList
     * @return 翻译结果
     */
    @NonNull
    private List<TransResult> requestTransResults(List<String> recordList, String targetLangCode,
                                                  String srcLangCode, int tabId) {
        if (ListUtil.isEmpty(recordList)) {
            return new ArrayList<>();
        }
        // The per-tab counter is raised before sending, so failed requests also count toward the
        // limit of 100 until removeRequestCount or onTabRemoved resets it.
        int curRequestTimes = requestCounts.get(tabId, 0);
        if (curRequestTimes >= DEFAULT_MAX_REQUEST_TIMES) {
            Logger.p(TAG, "getTransResultList, this page reach max translate request times!");
            return new ArrayList<>();
        }
        curRequestTimes += 1;
        requestCounts.put(tabId, curRequestTimes);
        long translationChars = 0L;
        for (String record : recordList) {
            translationChars += record == null ? 0 : record.length();
        }
        TransRequestInfo transRequestInfo = new TransRequestInfo();
        transRequestInfo.setDestLang(targetLangCode);
        transRequestInfo.setSourLang(srcLangCode);
        transRequestInfo.setTotalLength(translationChars);
        transRequestInfo.setSourceList(recordList);
        // Every request adds its characters to the daily count, whether or not the server
        // succeeds.
        checkAndAddCharCount(translationChars, NO_LIMIT, true);
        reportTranslateMetrics(translationChars, srcLangCode, targetLangCode);
        BasicConfigServer.ConfigResult<WebTransResponse> transResultConfigResult =
                ConfigServerClient.getInstance()
                        .translate(AppContextHolder.getAppContext(), transRequestInfo);
        // A non-200 code is only logged; the body, if any, is still used, and a missing body or
        // list yields an empty list.
        if (transResultConfigResult.getCode() != 200) {
            Logger.p(TAG, "getTransResultList, response.code = "
                    + transResultConfigResult.getCode());
        }
        return Optional.ofNullable(transResultConfigResult.getBody())
                .map(WebTransResponse::getTransResultList).orElse(new ArrayList<>());
    }

    private void reportTranslateMetrics(long translationChars, String srcLangCode,
                                        String targetLangCode) {
        MetricsDataModel.TranslateCharData dataModel;
        // An auto-detect source is reported with an empty source language.
        if ("LANG_AUTO".equals(srcLangCode)) {
            dataModel = new MetricsDataModel.TranslateCharData("", targetLangCode, translationChars);
        } else {
            dataModel = new MetricsDataModel.TranslateCharData(srcLangCode, targetLangCode,
                    translationChars);
        }
        EventReporter.getInstance().reportEvent(463, dataModel);
    }
}
