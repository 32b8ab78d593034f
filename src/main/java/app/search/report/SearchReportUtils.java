/*
 * Builds and sends search analytics: counts of search histories by their top-frequent and URL
 * flags, a full search event and an immediate search report (both event id 269), and a hotword
 * click event (722). Channel ids come from the fromWeb scene through SearchEngineDiversionManager,
 * falling back to the general channel id. That id decides whether hotword items are attached and
 * whether origin "25" counts as a hotword scene. Ranking config from SearchRankingConfigManager
 * and hot-list readiness from HotListInitHelper fill the switch and flag fields and can suppress
 * the immediate report. All members are static and hold no state between calls.
 */
package app.search.report;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.agreement.ServiceModeManager;
import com.huawei.browser.childmode.ChildModeManager;
import com.huawei.browser.configserver.model.SearchChannelFrame;
import com.huawei.browser.configserver.model.SearchFrontPageConfig;
import com.huawei.browser.configserver.model.SearchRankingTab;
import com.huawei.browser.database.entities.SearchHistory;
import com.huawei.browser.log.Logger;
import com.huawei.browser.ntp.HotListInitHelper;
import com.huawei.browser.report.model.SearchReportKeys;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.search.SearchEngineDiversionManager;
import com.huawei.browser.search.database.entities.Hotword;
import com.huawei.browser.search.ranking.SearchRankingConfigManager;
import com.huawei.browser.search.ranking.RankingSwitchConfig;
import com.huawei.browser.speechrecognize.SpeechRecognizeManager;
import com.huawei.browser.utils.SearchChannelUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

/**
 * search report Utils.
 *
 */
public class SearchReportUtils {
    private static final String TAG = "SearchReportUtils";

    private static boolean isMarkedVisited(SearchHistory searchHistory) {
        // A history counts as visited only when it is top-frequent; the URL flag then splits it
        // into marked (set) or unmarked (clear), so histories that are not top-frequent fall in
        // neither visited count.
        return searchHistory.isTopFrequentWords() && searchHistory.isUrlFlag();
    }

    private static boolean isUnmarkedVisited(SearchHistory searchHistory) {
        return searchHistory.isTopFrequentWords() && !searchHistory.isUrlFlag();
    }

    /**
     * is unmark search history
     *
     * @param searchHistory search history
     * @return is a unmark search history
     */
    private static boolean isUnmarked(SearchHistory searchHistory) {
        return !searchHistory.isUrlFlag();
    }

    /**
     * count the number of unmarked visit history.
     *
     * @param searchHistories the searchHistories to count.
     * @return the Unmarked Visited word history count.
     */
    public static int countUnmarkedVisited(@Nullable List<SearchHistory> searchHistories) {
        // Null or empty input counts as 0. Null elements are filtered out before the predicates,
        // which would otherwise call methods on null. The long count is cast to int.
        if (searchHistories == null || ListUtil.isEmpty(searchHistories)) {
            return 0;
        }

        // Example list [top+url, top only, plain, null] gives 1 here, since only the top-only
        // entry is top-frequent without a URL flag.
        return (int) searchHistories
                .stream()
                .filter(Objects::nonNull)
                .filter(history -> isUnmarkedVisited(history))
                .count();
    }

    /**
     * count the number of marked visit history.
     *
     * @param searchHistories searchHistories to count.
     * @return the marked visited word history count.
     */
    public static int countMarkedVisited(@Nullable List<SearchHistory> searchHistories) {
        if (searchHistories == null || ListUtil.isEmpty(searchHistories)) {
            return 0;
        }

        // With the same example list [top+url, top only, plain, null] this gives 1, from the
        // top+url entry.
        return (int) searchHistories
                .stream()
                .filter(Objects::nonNull)
                .filter(history -> isMarkedVisited(history))
                .count();
    }

    /**
     * Count the number of unmarked history.
     *
     * @param searchHistories searchHistories to count.
     * @return the Unmarked Search word history count.
     */
    public static int countUnmarkedHistory(@Nullable List<SearchHistory> searchHistories) {
        if (searchHistories == null || ListUtil.isEmpty(searchHistories)) {
            return 0;
        }

        // The top-frequent flag is ignored here, so the example list [top+url, top only, plain,
        // null] gives 2: the top-only and plain entries.
        return (int) searchHistories
                .stream()
                .filter(Objects::nonNull)
                .filter(history -> isUnmarked(history))
                .count();
    }

    /**
     * count the number of marked history.
     *
     * @param searchHistories searchHistories to count.
     * @return the marked Search word history count.
     */
    public static int countMarkedHistory(@Nullable List<SearchHistory> searchHistories) {
        if (searchHistories == null || ListUtil.isEmpty(searchHistories)) {
            return 0;
        }

        // The example list [top+url, top only, plain, null] gives 1, since only one entry has the
        // URL flag.
        return (int) searchHistories
                .stream()
                .filter(Objects::nonNull)
                .filter(SearchHistory::isUrlFlag)
                .count();
    }

    private static String getRankingConfigVersion() {
        // The display type is sent as text in the ranking-version slot of both 269 reports.
        return String.valueOf(
                SearchRankingConfigManager.getInstance().getDisplayType());
    }

    private static boolean isHotwordSceneOrigin(@Nullable String origin, @Nullable String fromWeb) {

        // Only these literal origin codes enable the hotword list id, index and content fields.
        // Code "25" qualifies only when fromWeb resolves to the general search scene.
        return StringUtils.equals(origin, "0")
                || StringUtils.equals(origin, "1")
                || StringUtils.equals(origin, "5")
                || StringUtils.equals(origin, "11")
                || StringUtils.equals(origin, "6")
                || StringUtils.equals(origin, "20")
                || StringUtils.equals(origin, "21")
                || StringUtils.equals(origin, "22")
                || (isGeneralSearchScene(fromWeb) && StringUtils.equals(origin, "25"));
    }

    public static String findHotListSwitch(@Nullable String fromWeb) {
        // Returns "" when ranking is disabled. A non-empty fromWeb on a non-general channel reads
        // that channel frame's front-page hot-list switch, and gives "0" if the frame, config or
        // switch is missing. Every other case, including an empty fromWeb, uses the global
        // RankingSwitchConfig: "0" when on, "1" when off.
        if (!isRankingEnabled()) {
            return "";
        }
        String searchChannelId = getSearchChannelId(fromWeb);
        if (StringUtils.isNotEmpty(fromWeb) && !SearchChannelUtils.isGeneralChannel(searchChannelId)) {
            return String.valueOf(
                    Optional.ofNullable(SearchEngineDiversionManager.getInstance()
                                    .getChannelFrame(searchChannelId))
                            .map(SearchChannelFrame::getSearchFrontPageInfo)
                            .map(SearchFrontPageConfig::getHotListSwitch)
                            .orElse(0));
        }

        return RankingSwitchConfig.getInstance().isSwitchOn() ? "0" : "1";
    }

    /**
     * Report Search Event
     *
     * @param attrPage search origin.
     * @param packageName package name.
     * @param displayResult display result
     * @param frontSessionId source
     * @param nextSessionId cloud source
     * @param insideHotWord the hotword of inside the search
     * @param undersideHotWord the hotword of under the search
     * @param speechEntry whether the voice entry is shown
     * @param isCreateWindow whether to report the inside and underside hotwords
     * @param urlToReport unique id
     * @param title title
     * @param fromWeb fromWeb
     */
    public static void reportSearchEvent(
            @Nullable String attrPage,
            @Nullable String packageName,
            String displayResult,
            @Nullable String frontSessionId,
            @Nullable String nextSessionId,
            @Nullable Hotword insideHotWord,
            @Nullable Hotword undersideHotWord,
            String speechEntry,
            boolean isCreateWindow,
            @Nullable String urlToReport,
            @Nullable String title,
            @Nullable String fromWeb) {
        List<SearchReportKeys.HotWordItem> hotWordItems = new LinkedList<>();
        // Hotword items are attached only for a created window in the general scene, inside
        // hotword first and underside second. Otherwise an empty list, not null, is passed.
        if (isCreateWindow && isGeneralSearchScene(fromWeb)) {
            Optional.ofNullable(insideHotWord)
                    .ifPresent(hotword -> addInsideHotword(hotWordItems, hotword));
            Optional.ofNullable(undersideHotWord)
                    .ifPresent(hotword -> addUndersideHotword(hotWordItems, hotword));
        }
        // The single hotword fields come only from insideHotWord and only for hotword-scene
        // origins. The underside hotword never fills them, and each field is null when the origin
        // does not qualify.
        boolean isHotwordSceneOrigin = isHotwordSceneOrigin(attrPage, fromWeb);
        Optional<Hotword> hotWordOptional = Optional.ofNullable(insideHotWord);
        String hotWorldListId = isHotwordSceneOrigin
                ? hotWordOptional.map(Hotword::getHotwordListId).orElse(null)
                : null;
        String locationIndex = isHotwordSceneOrigin
                ? hotWordOptional.map(Hotword::getLocationIndex).map(String::valueOf).orElse(null)
                : null;
        String hotWordContent = isHotwordSceneOrigin
                ? hotWordOptional.map(Hotword::getHotwordContent).orElse(null)
                : null;

        // The package name is forwarded only when attrPage is "20"; for every other origin that
        // slot is null.
        SearchReportKeys.HotWordReportMetrics parameters =
                new SearchReportKeys.HotWordReportMetrics(
                        attrPage,
                        getRankingConfigVersion(),
                        findHotListSwitch(fromWeb),
                        displayResult,
                        frontSessionId,
                        nextSessionId,
                        hotWorldListId,
                        locationIndex,
                        hotWordContent,
                        speechEntry,
                        hotWordItems,
                        urlToReport,
                        SpeechRecognizeManager.getInstance().getRecognizeEngineType(),
                        StringUtils.equals(attrPage, "20")
                                ? packageName
                                : null,
                        title,
                getSearchChannelId(fromWeb),
                        fromWeb);
        EventReporter.getInstance().reportEvent(269, parameters);
    }

    private static boolean isRankingEnabled() {
        // Both conditions must hold. findHotListSwitch and getHotListFlag return "" when this is
        // false.
        return (SearchRankingConfigManager.getInstance().hasRankingConfig())
                && (SearchRankingConfigManager.getInstance().isHotListEnabled());
    }

    /**
     * Check whether the search report should be skipped.
     *
     * @return true if a game tab exists, or a hot list tab exists and the hot list is ready.
     */
    public static boolean shouldSkipReport() {
        boolean isTrialMode = ServiceModeManager.getInstance().isTrialMode();
        // Trial or child mode never skips, so the immediate report is always sent in those modes,
        // even when ranking tabs would otherwise suppress it.
        if (isTrialMode || ChildModeManager.getInstance().isChildMode()) {
            return false;
        }
        SearchRankingConfigManager manager = SearchRankingConfigManager.getInstance();
        // Without a ranking config, with the hot list disabled, or with no tabs, the report is not
        // skipped.
        if (!manager.hasRankingConfig() || !manager.isHotListEnabled()) {
            return false;
        }
        List<SearchRankingTab> tabs = manager.getTabs();
        if (tabs == null || tabs.isEmpty()) {
            return false;
        }
        // A game tab skips the report whatever the hot-list state. A hot-list tab skips it only
        // once HotListInitHelper says the hot list is ready.
        if (tabs.stream().anyMatch(SearchRankingTab::isGameTab)) {
            return true;
        }
        return tabs.stream().anyMatch(SearchRankingTab::isHotListTab)
                && HotListInitHelper.getInstance().isHotListReady();
    }

    private static String getHotListFlag() {
        // Gives "" when ranking is disabled or the hot list is ready, and "4" only when ranking is
        // enabled but the list is not ready yet. This value fills the display-result slot of the
        // immediate report.
        if (!isRankingEnabled()) {
            return "";
        }
        return HotListInitHelper.getInstance().isHotListReady() ? "" : "4";
    }

    /**
     * Copies the list id, location index and content into a HotWordItem and appends it, so callers
     * control item order by call order.
     */
    private static void addUndersideHotword(List<SearchReportKeys.HotWordItem> hotWordItems, Hotword hotword) {
        hotWordItems.add(
                new SearchReportKeys.HotWordItem(
                        hotword.getHotwordListId(), hotword.getLocationIndex(),
                        hotword.getHotwordContent()));
    }

    /**
     * Builds the same kind of item as addUndersideHotword; reportSearchEvent calls it before the
     * underside one, so the inside hotword comes first.
     */
    private static void addInsideHotword(List<SearchReportKeys.HotWordItem> hotWordItems, Hotword hotword) {
        hotWordItems.add(
                new SearchReportKeys.HotWordItem(
                        hotword.getHotwordListId(), hotword.getLocationIndex(),
                        hotword.getHotwordContent()));
    }

    /**
     * report search immediately.
     *
     * @param searchPage current page
     * @param packageName package name
     * @param insideHotWord hotword of inside search
     * @param undersideHotWord hotword of under search
     * @param isVoiceEntry whether the voice entry is shown
     * @param isTopSearch whether to report the inside and underside hotwords
     * @param fromWeb from Web
     */
    public static void reportSearchImmediately(
            @Nullable String searchPage,
            @Nullable String packageName,
            @Nullable Hotword insideHotWord,
            @Nullable Hotword undersideHotWord,
            String isVoiceEntry,
            boolean isTopSearch,
            @Nullable String fromWeb) {
        // The skip check runs before any config or hotword lookup, so a skipped call only logs.
        if (shouldSkipReport()) {
            Logger.info(TAG, "doReportImmediately, no need report.");
            return;
        }
        final String speechRecognizeEngineType2 =
                SpeechRecognizeManager.getInstance().getRecognizeEngineType();
        // As in reportSearchEvent, the single hotword fields come only from insideHotWord and only
        // for hotword-scene origins.
        Optional<Hotword> hotword = Optional.ofNullable(insideHotWord);
        boolean isHotwordSceneOrigin = isHotwordSceneOrigin(searchPage, fromWeb);

        List<SearchReportKeys.HotWordItem> hotWordItems = new LinkedList<>();
        // Items are attached only for a top search in the general scene, inside first and
        // underside second.
        if (isTopSearch && isGeneralSearchScene(fromWeb)) {
            Optional.ofNullable(insideHotWord)
                    .ifPresent(hotWord -> addReportHotword(hotWordItems, hotWord));
            Optional.ofNullable(undersideHotWord)
                    .ifPresent(hotWord -> addHotwordEntry(hotWordItems, hotWord));
        }
        // Unlike reportSearchEvent, the display-result slot carries the hot-list flag, the session
        // ids, URL and title are null, and an empty item list is sent as null.
        SearchReportKeys.HotWordReportMetrics parameters =
                new SearchReportKeys.HotWordReportMetrics(
                        searchPage,
                        getRankingConfigVersion(),
                        findHotListSwitch(fromWeb),
                        getHotListFlag(),
                        null,
                        null,
                        isHotwordSceneOrigin
                                ? hotword.map(Hotword::getHotwordListId).orElse(null)
                                : null,
                        isHotwordSceneOrigin
                                ? hotword.map(hotWord -> hotWorldIndex(hotWord))
                                        .orElse(null)
                                : null,
                        isHotwordSceneOrigin
                                ? hotword.map(Hotword::getHotwordContent).orElse(null)
                                : null,
                        isVoiceEntry,
                        ListUtil.isEmpty(hotWordItems) ? null : hotWordItems,
                        null,
                        speechRecognizeEngineType2,
                        StringUtils.equals(searchPage, "20")
                                ? packageName
                                : null,
                        null,
                        getSearchChannelId(fromWeb),
                        fromWeb);
        EventReporter.getInstance().reportEvent(269, parameters);
    }

    private static String hotWorldIndex(Hotword hotword) {
        // The location index is sent as its decimal string, matching the text form used in
        // reportSearchEvent.
        return String.valueOf(hotword.getLocationIndex());
    }

    private static void addHotwordEntry(List<SearchReportKeys.HotWordItem> hotWordItems, Hotword hotword) {
        // Same item as addReportHotword; the immediate report calls it second, so the underside
        // hotword follows the inside one.
        hotWordItems.add(
                new SearchReportKeys.HotWordItem(
                        hotword.getHotwordListId(), hotword.getLocationIndex(),
                        hotword.getHotwordContent()));
    }

    private static void addReportHotword(List<SearchReportKeys.HotWordItem> hotWordItems, Hotword hotword) {
        // Used for the inside hotword of the immediate report, which is why it is called before
        // addHotwordEntry.
        hotWordItems.add(
                new SearchReportKeys.HotWordItem(
                        hotword.getHotwordListId(), hotword.getLocationIndex(),
                        hotword.getHotwordContent()));
    }

    /**
     * getHistoryType
     *
     * @param searchHistory search history
     * @return history Type
     */
    public static int getHistoryType(@NonNull SearchHistory searchHistory) {
        // The two flags form a code from 0 to 3: top-frequent adds 2 and the URL flag adds 1.
        // Plain is 0, URL only is 1, top-frequent only is 2, and both give 3.
        int historyType =
                searchHistory.isTopFrequentWords() ? 2 : 0;
        if (searchHistory.isUrlFlag()) {
            historyType = historyType + 1;
        }

        return historyType;
    }

    /**
     * reportHotWordClick
     *
     * @param hotWord hotword
     * @param hotwordIdentify hotword identify
     * @param openType open type
     * @param url url
     */
    public static void reportHotWordClick(
            @Nullable String hotWord,
            int hotwordIdentify,
            @NonNull String openType,
            @Nullable String url) {
        // The hotword identifier is sent as text, for example 3 becomes "3". The event id is 722,
        // separate from the 269 search reports.
        EventReporter.getInstance()
                .reportEvent(
                        722,
                        new SearchReportKeys.HotWordMetrics(
                                hotWord,
                                openType,
                                url,
                                String.valueOf(hotwordIdentify)));
    }

    public static boolean isGeneralSearchScene(@Nullable String fromWeb) {
        // A null or empty fromWeb is general without any channel lookup.
        if (TextUtils.isEmpty(fromWeb)) {
            return true;
        }
        String searchChannelId = getSearchChannelId(fromWeb);
        // getSearchChannelId falls back to this same general id, so a scene with no known channel
        // also counts as general.
        return StringUtils.equals(searchChannelId, "HW_SEARCH_GENERAL_H5_ZH");
    }

    @NonNull
    private static String getSearchChannelId(@Nullable String fromWeb) {
        // Never returns empty: a null or empty channel id from the manager becomes the general id.
        // Callers can therefore compare or report it without null checks.
        String channelId = SearchEngineDiversionManager.getInstance().getChannelIdByScene(fromWeb);
        return TextUtils.isEmpty(channelId) ? "HW_SEARCH_GENERAL_H5_ZH" : channelId;
    }
}
