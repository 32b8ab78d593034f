/*
 * Fetches hot-word lists from the config server, turns them into Hotword rows in the search
 * database, and returns the server response as the cache value. getData sends the query with the
 * cached response's head. On 204 it clears the table, and on 304 it keeps the cache. Otherwise it
 * converts the inside, outside and hint-inside lists (types 0, 1 and 2) and replaces the stored
 * rows in one transaction, keeping displayed carousel words and demoting style-2 words that match
 * valid bubble records. Callers can also read the first inside word asynchronously, or reset a
 * word's style on the database executor.
 */
package com.huawei.browser.cache;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.SearchWidgetProvider;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.configserver.BasicConfigServer;
import com.huawei.browser.configserver.ConfigServerClient;
import com.huawei.browser.configserver.model.ClientHead;
import com.huawei.browser.configserver.model.HotWordResponse;
import com.huawei.browser.configserver.model.HotWords;
import com.huawei.browser.configserver.model.HotWordsType;
import com.huawei.browser.configserver.model.HotWordsTypeConfigedwords;
import com.huawei.browser.database.BrowserDatabase;
import com.huawei.browser.log.Logger;
import com.huawei.browser.model.HotWordRecord;
import com.huawei.browser.preference.BubbleWordPreferenceManager;
import com.huawei.browser.report.InsideHotWordExposeManager;
import com.huawei.browser.search.DataUpdateManager;
import com.huawei.browser.search.database.SearchDataBase;
import com.huawei.browser.search.database.dao.HotwordDao;
import com.huawei.browser.search.database.entities.Hotword;
import com.huawei.browser.search.widget.SearchWidgetCarouselManager;
import com.huawei.browser.search.widget.SearchWidgetHelper;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;

import java.util.ArrayList;
import java.util.List;

public class HotWordCache extends ConfigServerCache<HotWordResponse> {
    private static final String TAG = "HotWordCache";

    /**
     * volatile so that the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    @Nullable
    private static volatile HotWordCache instance;

    /**
     * Private, so the only instance comes from getInstance; the cache runs its work on the network
     * IO executor under the name hotWordCache.
     */
    private HotWordCache() {
        super(AppContextHolder.getAppContext(), AppExecutors.getInstance().getNetworkIo(),
                "hotWordCache", -1L, -1L);
    }

    /**
     * Returns source itself when there are no records; otherwise returns a new list holding the
     * same objects in the same order. The Hotword objects are changed in place, so entries of
     * source change too. Example: a word "a" with style 2 and a record "a" ends with style 0,
     * while a word "a" with style 1 is left alone.
     */
    @NonNull
    private List<Hotword> markBubbleWords(@NonNull List<Hotword> source, @NonNull List<HotWordRecord> records) {
        if (ListUtil.isEmpty(records)) {
            return source;
        }

        List<Hotword> dest = new ArrayList<>();
        for (Hotword hotword : source) {
            for (HotWordRecord record : records) {
                // Only style-2 words are reset, and the break stops at the first record whose
                // content matches.
                if (hotword.getStyle() == 2
                        && TextUtils.equals(hotword.getHotwordContent(), record.getHotWordContent())) {
                    hotword.setStyle(0);
                    break;
                }
            }
            dest.add(hotword);
        }
        return dest;
    }

    @NonNull
    private List<Hotword> toHotwords(@NonNull HotWordsType hotWordsType, int type) {
        List<HotWordsTypeConfigedwords> words = hotWordsType.getConfigedwords();
        if (words == null || words.isEmpty()) {
            return new ArrayList<>(0);
        }

        List<Hotword> hotwords = new ArrayList<>();
        for (int i = 0; i < words.size(); i++) {
            HotWordsTypeConfigedwords configWord = words.get(i);
            if (configWord == null) {
                continue;
            }
            Hotword hotword = toHotword(configWord, type, hotWordsType.getListId(), i);
            if (hotword == null) {
                continue;
            }
            hotwords.add(hotword);
        }
        return hotwords;
    }

    @Nullable
    private Hotword toHotword(HotWordsTypeConfigedwords configWord, int type,
            @Nullable String listId, int locationIndex) {
        if (configWord == null) {
            return null;
        }
        String hotWord = configWord.getWord();
        if (hotWord == null || StringUtils.isEmpty(hotWord.trim())) {
            return null;
        }

        Hotword hotword = new Hotword();
        hotword.setHotwordType(type);
        hotword.setHotwordContent(hotWord);
        hotword.setDisplayTimes(0L);
        hotword.setUrl(configWord.getUrl());
        hotword.setStyle(configWord.getStyle());
        hotword.setHotwordListId(listId);
        hotword.setLocationIndex(locationIndex);
        hotword.setJumpPaths(GsonUtils.instance().toJson(configWord.getJumpPaths()));
        hotword.setAcceptable(configWord.getAcceptable());
        return hotword;
    }

    /**
     * The outer check avoids locking once the instance exists; the inner check under the lock
     * stops two racing threads from both constructing one.
     */
    public static HotWordCache getInstance() {
        if (instance == null) {
            synchronized (HotWordCache.class) {
                if (instance == null) {
                    instance = new HotWordCache();
                }
            }
        }
        return instance;
    }

    /**
     * Runs inside the transaction opened by getData. The displayed carousel words and valid bubble
     * records must be read before clearHotWords deletes every row. After the new rows are
     * inserted, updateCarouselHotWordsByContent reapplies the carousel state to rows whose content
     * matches.
     */
    private void saveHotWords(HotwordDao hotwordDao, List<Hotword> newHotWords) {
        Logger.infoLog(TAG, "queryHotWord begin transaction");
        List<String> carouselHotWord = hotwordDao.getDisplayedCarouselHotWords();
        List<HotWordRecord> validBubbleWords = BubbleWordPreferenceManager.getInstance().getValidBubbleWords();
        // delete old data
        clearHotWords();
        // save data
        List<Hotword> finalHotwords = markBubbleWords(newHotWords, validBubbleWords);
        hotwordDao.add(finalHotwords);
        hotwordDao.updateCarouselHotWordsByContent(carouselHotWord);
        Logger.infoLog(TAG, "queryHotWord end transaction");
    }

    /**
     * The action runs only when the inside list's first entry is not null; on any earlier return
     * it is never called. The first entry's word is passed as it is, so it is not trimmed or
     * checked for blank.
     */
    private static void callWithFirstWord(Action1<String> action, Promise.Result<HotWordResponse> result) {
        if (result == null || result.getResult() == null) {
            Logger.errorLog(TAG, "get inside hotword fail.");
            return;
        }
        HotWordResponse response = result.getResult();
        HotWords carousel = response.getBody();
        if (carousel == null) {
            Logger.warnLog(TAG, "get inside hotword null.");
            return;
        }
        HotWordsType wordsType = carousel.getInside();
        if (wordsType == null) {
            Logger.warnLog(TAG, "getInside is null or empty");
            return;
        }

        List<HotWordsTypeConfigedwords> wordsTypeConfigedwords = wordsType.getConfigedwords();
        if (wordsTypeConfigedwords == null || ArrayUtils.isEmpty(wordsTypeConfigedwords)) {
            Logger.warnLog(TAG, "getConfigedwords is null or empty");
            return;
        }
        // get first word content
        HotWordsTypeConfigedwords firstWord = wordsTypeConfigedwords.get(0);
        if (firstWord == null) {
            Logger.warnLog(TAG, "first configedword is null");
            return;
        }
        action.call(firstWord.getWord());
    }

    private static void resetStyleByText(String record) {
        SearchDataBase.instance().hotwordDao().resetHotWordsStyleByText(record);
    }

    /**
     * Deletes rows of every type; getData calls it on 204, on a 200 that yields no rows, and
     * through saveHotWords before inserting.
     */
    public void clearHotWords() {
        SearchDataBase.instance().hotwordDao().deleteAll();
    }

    @Override
    @Nullable
    protected HotWordResponse getData() {
        Logger.infoLog(TAG, "HotWordCache getData begin");
        // Reusing the cached head keeps the previous response's head in the query; a new head from
        // createClientHead is used only when nothing is cached or the cached head is null.
        HotWordResponse hotWordRsp = getCacheDirectly();
        ClientHead head;
        if (hotWordRsp != null && hotWordRsp.getHead() != null) {
            head = hotWordRsp.getHead();
        } else {
            head = BasicConfigServer.createClientHead();
        }
        Logger.debugLog(TAG, "Head Info: " + head.toString());
        Context context = AppContextHolder.getAppContext();
        BasicConfigServer.ConfigResult result =  ConfigServerClient.getInstance().queryHotWord(context, head);
        Logger.infoLog(TAG, "queryHotWord Server code : " + result.getCode());
        // 返回空值
        if (result.getCode() == 204) {
            clearHotWords();
            if (SearchWidgetHelper.isWidgetExist(context, SearchWidgetProvider.class)) {
                SearchWidgetProvider.setHotWordAndRefresh(null);
            }
            return new HotWordResponse();
        }
        // 返回未修改
        if (result.getCode() == 304) {
            return getCacheDirectly();
        }
        // For any other code, a null response or a null hot-word body returns null before any row
        // is changed.
        HotWordResponse response = (HotWordResponse) result.getBody();
        if (response == null) {
            Logger.errorLog(TAG, "queryHotWord Server error : obj is null");
            return null;
        }
        HotWords carouselHotWords = response.getBody();
        if (carouselHotWords == null) {
            return null;
        }

        // Rows are gathered in a fixed order: inside (0), then outside (1), then hint-inside (2).
        List<Hotword> hotwords = new ArrayList<>();
        if (carouselHotWords.getInside() != null) {
            hotwords.addAll(toHotwords(carouselHotWords.getInside(), 0));
        }
        if (carouselHotWords.getOutside() != null) {
            hotwords.addAll(toHotwords(carouselHotWords.getOutside(), 1));
        }
        if (carouselHotWords.getHintInside() != null) {
            hotwords.addAll(toHotwords(carouselHotWords.getHintInside(), 2));
        }
        HotwordDao hotwordDao = SearchDataBase.instance().hotwordDao();
        // With at least one row, the table is replaced in one transaction and the update is
        // broadcast. A 200 that yields no rows clears the table, while other codes with no rows
        // leave it as it was.
        if (!hotwords.isEmpty()) {
            // do transaction
            BrowserDatabase.instance().runInTransaction(() -> saveHotWords(hotwordDao, hotwords));
            DataUpdateManager.getInstance().onHotWordUpdate(2, hotwords);
        } else if (result.getCode() == 200) {
            clearHotWords();
        }
        // 返回数据或者200
        InsideHotWordExposeManager.getInstance().refreshExposeData();
        if (SearchWidgetHelper.isWidgetExist(context, SearchWidgetProvider.class)) {
            SearchWidgetCarouselManager.getInstance().refreshCarouselAsync();
        }
        Logger.infoLog(TAG, "HotWordCache getData finish");
        return response;
    }

    @Override
    public ClientHead getClientHead() {
        HotWordResponse rsp = getCacheDirectly();
        if (rsp == null || rsp.getHead() == null) {
            Logger.infoLog(TAG, getName() + ": Response  is null || ClientHead is null ");
            ClientHead head = BasicConfigServer.createClientHead();
            head.setMaxVer("");
            return head;
        }
        return rsp.getHead();
    }

    @Override
    protected String getName() {
        return getDataType().getSimpleName();
    }

    /**
     * 获取内部热词里的第一个热词.
     *
     * @param action 获取内部热词后回调
     */
    public void fetchFirstHotWord(final Action1<String> action) {
        // The action runs on whatever thread completes getAsync, and it may never run when the
        // response has no first inside word.
        getAsync().thenAccept(result -> callWithFirstWord(action, result));
    }

    /**
     * 异步按指定文字重置热词样式.
     *
     * @param record 指定的热词文字
     */
    public void resetStyleAsync(String record) {
        // Submitted to the database executor so the caller does not wait; no completion or failure
        // is reported back.
        AppExecutors.getInstance().getDb().submit(() -> resetStyleByText(record));
    }

    @Override
    protected Class<HotWordResponse> getDataType() {
        return HotWordResponse.class;
    }
}
