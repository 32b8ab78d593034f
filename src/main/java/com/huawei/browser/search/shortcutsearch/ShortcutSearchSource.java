/*
 * Turns a keyword into a list of shortcut app suggestions delivered on the UI thread. Both public
 * methods store the latest request and session ids in shared static fields, then queue a search or
 * suggest task through ShortcutSearchRequestQueue, which cancels the earlier pending task. When a
 * task reports, buildResultList drops responses whose request id differs from the latest one,
 * wraps each app with usage, position and card type, and posts the list to the caller. An empty
 * keyword is answered at once with an empty list.
 */
package com.huawei.browser.search.shortcutsearch;

import androidx.annotation.Nullable;

import com.huawei.browser.database.BrowserDatabase;
import com.huawei.browser.database.dao.FastAppDao;
import com.huawei.browser.log.Logger;
import com.huawei.browser.model.ShortcutAppSuggestion;
import com.huawei.browser.search.appsearch.model.server.ShortcutSearchAppInfo;
import com.huawei.browser.search.appsearch.model.server.ShortcutSearchResultRsp;
import com.huawei.browser.widget.fakecardview.FakeCardViewUtil;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

public class ShortcutSearchSource {
    private static final String TAG = "ShortcutSearchSource";
    /**
     * Request id of the most recent call from either public method, and responses carrying a
     * different non-empty id are discarded as stale.
     */
    private static volatile String currentReqId = "";
    @Nullable
    private static volatile String currentSessionId = "";

    /**
     * get search result list
     *
     * @param keyword user keyword
     * @param searchReqID the searchReq id
     * @param sessionId session id
     * @param appsResultCallback search result callback
     */
    public static synchronized void getSearchResultList(String keyword, String searchReqID,
            @Nullable String sessionId, Action1<List<ShortcutAppSuggestion>> appsResultCallback) {
        Logger.infoLog(TAG, "getSearchResultList");
        // The id is stored before the keyword check, so even a call with an empty keyword makes
        // any in-flight response with another id stale.
        currentReqId = searchReqID;
        currentSessionId = sessionId;
        if (StringUtils.isEmpty(keyword)) {
            Logger.infoLog(TAG, "keyword is empty");
            // This is delivered on the calling thread, unlike the non-empty path, which posts to
            // the UI thread.
            appsResultCallback.call(new ArrayList<>());
            return;
        }
        ShortcutSearchRequestQueue.getInstance().search(keyword,
                new ShortcutSearchTask(keyword, searchReqID, sessionId, appsResult -> {
                    onSearchResult(appsResultCallback, appsResult);
                }));
    }

    private static void buildResultList(ShortcutSearchResultRsp appsNovelsResult,
            Action1<List<ShortcutAppSuggestion>> resultCallback, boolean isFromSuggestion) {
        String reqId = appsNovelsResult.getSearchReqID();
        // A null or empty id in the response is accepted. Only a non-empty id that differs from
        // the latest request is rejected, and then the callback is never called.
        if (reqId != null && !StringUtils.isEmpty(reqId) && !reqId.equals(currentReqId)) {
            Logger.errorLog(TAG, "The search result from appAndNovel is invalid: reqId not match");
            return;
        }
        List<ShortcutSearchAppInfo> shortcutSearchAppInfoList = appsNovelsResult.getAppInfoList();
        List<ShortcutAppSuggestion> suggestions = new ArrayList<>();
        // A null app list still leads to an empty list being posted to the callback.
        if (shortcutSearchAppInfoList == null) {
            Logger.infoLog(TAG, "onSearchResultCallback result is empty");
        } else {
            String keyword = appsNovelsResult.getKeyword();
            FastAppDao fastAppDao = BrowserDatabase.instance().fastAppDao();
            int suggestionsCount = shortcutSearchAppInfoList.size();
            int i = 0;
            for (ShortcutSearchAppInfo suggestion : shortcutSearchAppInfoList) {
                ShortcutAppSuggestion appSuggestion =
                        new ShortcutAppSuggestion(suggestion, currentSessionId,
                                keyword, isFromSuggestion);
                String name = appSuggestion.getAppInfo().getAppName();
                name = name == null ? "" : name;
                // An app counts as used when the fast app table has any record under its name, and
                // a null name is looked up as an empty string.
                appSuggestion.setUsed(!ListUtil.isEmpty(fastAppDao.getRecordByName(name)));
                // Card type comes from the zero-based index and the total count, while the
                // absolute position is one-based. For three apps the loop passes indexes 0, 1 and
                // 2 and sets positions 1, 2 and 3.
                appSuggestion.setItemType(FakeCardViewUtil.getItemType(i, suggestionsCount));
                appSuggestion.setAbsolutePos(++i);
                suggestions.add(appSuggestion);
            }
        }
        // The list is built on the thread that ran the task and handed to the callback on the UI
        // thread.
        ThreadUtils.postOnUiThread(() -> postResultList(resultCallback, suggestions));
    }

    /**
     * get suggestion result list
     *
     * @param keyword user keyword
     * @param searchReqID the searchReq id
     * @param sessionId the session id
     * @param appsResultCallback search result callback
     */
    public static synchronized void getSuggestionList(String keyword, String searchReqID,
            @Nullable String sessionId, Action1<List<ShortcutAppSuggestion>> appsResultCallback) {
        Logger.infoLog(TAG, "getSuggestionList");
        // Writes the same fields as getSearchResultList, so a suggest call makes a pending search
        // response stale and the other way round.
        currentReqId = searchReqID;
        currentSessionId = sessionId;
        if (StringUtils.isEmpty(keyword)) {
            Logger.infoLog(TAG, "clear search result");
            appsResultCallback.call(new ArrayList<>());
            return;
        }
        ShortcutSearchRequestQueue.getInstance().search(keyword,
                new ShortcutSuggestTask(keyword, searchReqID, sessionId,
                        appsResult -> onSuggestionResult(appsResultCallback, appsResult)));
    }

    /**
     * Passes false, which marks each suggestion as coming from a full search rather than from
     * suggest.
     */
    private static void onSearchResult(Action1 appsNovelsResultCallback,
            ShortcutSearchResultRsp appsNovelsResult) {
        buildResultList(appsNovelsResult, appsNovelsResultCallback, false);
    }

    private static void postResultList(Action1 appsNovelsResultCallback,
            List<ShortcutAppSuggestion> suggestions) {
        appsNovelsResultCallback.call(suggestions);
    }

    private static void onSuggestionResult(Action1 appsNovelsResultCallback,
            ShortcutSearchResultRsp appsNovelsResult) {
        buildResultList(appsNovelsResult, appsNovelsResultCallback, true);
    }
}
