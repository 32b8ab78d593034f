/*
 * Drives the search widget's rotating content: hot search lists and carousel hot words. The single
 * lazily created instance registers for dispatcher event 406, which starts a hot list query on the
 * network executor when the hot list is enabled and a widget exists. Source 0 lists go through the
 * HotLists library and return through hotListCallback. Other sources are queried with a data
 * listener or read directly and pushed to the widget on the UI thread. Carousel words are read on
 * the database executor, shown on the widget, and then advanced in a transaction.
 */
package com.huawei.browser.search.widget;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.huawei.browser.SearchWidgetProvider;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.database.BrowserDatabase;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.log.Logger;
import com.huawei.browser.ntp.InfoFlowDisplayManager;
import com.huawei.browser.preference.SearchWidgetPreference;
import com.huawei.browser.search.database.SearchDataBase;
import com.huawei.browser.search.database.dao.HotwordDao;
import com.huawei.browser.search.database.entities.Hotword;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.feedskit.hotlist.HotLists;
import com.huawei.feedskit.hotlist.api.data.HotListDataListener;
import com.huawei.feedskit.hotlist.api.data.IHotListData;
import com.huawei.feedskit.hotlist.data.WidgetHotListCallback;
import com.huawei.feedskit.hotlist.repository.ZalneLix;
import com.huawei.feedskit.hotlist.repository.HwZalneLixLinkInfo;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.event.Dispatcher;

import java.util.List;
import java.util.Optional;

public class SearchWidgetCarouselManager {
    private static final String TAG = "SearchWidgetCarouselManager";

    private static final int DEFAULT_SOURCE = 1;

    @Nullable
    private static volatile SearchWidgetCarouselManager instance = null;

    @Nullable
    private Dispatcher.Handler eventHandler = null;

    /**
     * Handed to the hot list library through getHotListCallback and getNextHotList. Its boolean
     * result tells whether the widget took the list.
     */
    private final WidgetHotListCallback hotListCallback = eventLinkInfo -> onHotListUpdate(eventLinkInfo);

    /**
     * Returned by getHotListDataListener, it treats data as modified whenever the modify time
     * differs from the stored one.
     */
    private final ModifiedTimeChecker modifiedChecker = new ModifiedTimeChecker();

    /**
     * Passed with carousel queries from onConfigChanged and keeps the base class's modification
     * check.
     */
    private final WidgetHotSearchDataListener updateChecker = new WidgetHotSearchDataListener();

    private SearchWidgetCarouselManager() {
        // Registering in the constructor means events are handled from the first getInstance call
        // onward.
        registerEvents();
    }

    /**
     * get instance
     *
     * @return SearchWidgetCarouselManager
     */
    public static SearchWidgetCarouselManager getInstance() {
        // Double-checked locking on a volatile field: the outer read skips the lock once the
        // instance exists, and the inner check stops two threads that both saw null from building
        // two instances.
        if (instance == null) {
            synchronized (SearchWidgetCarouselManager.class) {
                if (instance == null) {
                    instance = new SearchWidgetCarouselManager();
                }
            }
        }
        return instance;
    }

    private static boolean onHotListUpdate(HwZalneLixLinkInfo eventLinkInfo) {
        Context context = AppContextHolder.getAppContext();
        if (context == null) {
            Logger.infoLog(TAG, "WidgetHotListCallback: context is null");
            return false;
        }
        if (!SearchWidgetHelper.isWidgetExist(context, SearchWidgetProvider.class)) {
            Logger.infoLog(TAG, "WidgetHotListCallback: widget is not exist");
            return false;
        }
        SearchWidgetConfigManager config = SearchWidgetConfigManager.getInstance();
        // Both the widget hot list setting and the info flow decision must allow the list.
        // Otherwise the widget is redrawn without it and false is returned.
        if (config.isHotListEnable() && InfoFlowDisplayManager.getInstance().shouldInitInfoFlow()) {
            SearchWidgetProvider.setZalneLixAndRefresh(eventLinkInfo);
            return true;
        }
        Logger.infoLog(TAG, "WidgetHotListCallback: hotListEnable is false or "
                        + "infoFlow should not be initialized");
        SearchWidgetProvider.refreshWidgetInBackground();
        return false;
    }

    private static void queryHotListData(int source, IHotListData hotData) {
        // No listener is passed here, unlike queryCarouselData.
        hotData.query(source, true, null);
    }

    private void refreshHotList() {
        // The check runs on the network thread after event 406, so a widget removed in the
        // meantime leads to no query.
        boolean enable = SearchWidgetConfigManager.getInstance().isHotListEnable()
                && SearchWidgetHelper.isWidgetExist(AppContextHolder.getAppContext(),
                SearchWidgetProvider.class);
        if (enable) {
            queryHotList();
        }
    }

    private void onEvent(int eventId, Object message) {
        switch (eventId) {
            case 406:
                AppExecutors.getInstance().getNetworkIo().submit(this::refreshHotList);
                break;
            default:
                break;
        }
    }

    private static void updateWidgetHotList(List<ZalneLix> hotSearchList,
            SearchWidgetProvider.WidgetHotSearchRefreshType refreshType) {
        SearchWidgetProvider.setHotSearchEventsAndRefresh(hotSearchList, refreshType);
    }

    private static void fetchThirdHotList(int source,
            SearchWidgetProvider.WidgetHotSearchRefreshType refreshType) {
        int maxHotListSize = SearchWidgetConfigManager.getInstance().getHotSearchDisplayNum();
        List<ZalneLix> zalneLixList =
                HotLists.getThirdHotList(source, maxHotListSize);
        long modifyTime = SearchWidgetPreference.getInstance().getHotSearchLastModifyTime();
        // Every non-null entry gets the same stored last modify time, and null entries are
        // skipped.
        for (ZalneLix zalneLix : zalneLixList) {
            if (zalneLix != null) {
                zalneLix.setLastUpdateTime(modifyTime);
            }
        }
        // The list is read on the database executor and applied on the UI thread.
        ThreadUtils.postOnUiThread(() -> updateWidgetHotList(zalneLixList, refreshType));
    }

    private static void advanceCarousel(Hotword hotWord, HotwordDao hotwordDao) {
        // Only a flag value of 1 takes the reset branch, and any other value updates the word as
        // the current carousel word.
        if (hotWord.getHasWidgetShow() == 1) {
            hotwordDao.resetCarouselHotWordsById(hotWord.getId());
        } else {
            hotwordDao.updateCurrentCarouselHotWordById(hotWord.getId());
        }
    }

    private void queryCarouselData(int source, IHotListData hotData) {
        hotData.query(source, true, updateChecker);
    }

    private void registerEvents() {
        // Guards against registering a second handler if this is called again.
        if (eventHandler != null) {
            return;
        }
        eventHandler = this::onEvent;
        BrowserDispatcher dispatcher = BrowserDispatcher.getInstance();
        dispatcher.register(eventHandler, new int[]{406});
    }

    @WorkerThread
    private synchronized void refreshCarousel() {
        Context context = AppContextHolder.getAppContext();
        if (context == null) {
            Logger.infoLog(TAG, "context is null");
            return;
        }
        if (!SearchWidgetConfigManager.getInstance().isHotWordsEnable()) {
            Logger.infoLog(TAG, "hotWordsEnable is false");
            // With hot words disabled, the widget is still redrawn, just without a new word.
            SearchWidgetProvider.refreshWidgetInBackground();
            return;
        }

        // Both next-word queries run every time, because Optional.orElse evaluates its argument
        // before the check, and the filtered result wins when it is non-null.
        HotwordDao hotwordDao = SearchDataBase.instance().hotwordDao();
        // a word outside the filter list first, then any carousel word, then the hint word
        Hotword nextCarouselHotWord = Optional.ofNullable(hotwordDao
                .getNextCarouselHotWord(SearchWidgetProvider.getFilterTitleList()))
                .orElse(hotwordDao.getNextCarouselHotWord());
        // The hint word is shown only when no carousel word exists, and it is never advanced
        // because the method returns before the transaction.
        SearchWidgetProvider.setHotWordAndRefresh(
                pickHotword(nextCarouselHotWord, hotwordDao.getHintInsideWord()));

        if (nextCarouselHotWord == null) {
            Logger.infoLog(TAG, "next carousel hotWord is null");
            return;
        }

        HotwordDao dao = hotwordDao;
        Hotword carouselWord = nextCarouselHotWord;
        // The widget is updated first, so the transaction advances the same word that was just
        // shown.
        BrowserDatabase.instance().runInTransaction(() -> advanceCarousel(carouselWord, dao));
    }

    /**
     * refresh the widget hot list after a config change
     *
     * @param source hot list source
     * @param isClearData need to clear content or not
     */
    public void onConfigChanged(int source, boolean isClearData) {
        Logger.infoLog(TAG, "configChangedRefresh, source: " + source + " isClearData: " + isClearData);
        // Clearing happens before the enable checks, so old events are removed even when the hot
        // list is disabled.
        if (isClearData) {
            SearchWidgetProvider.clearHotSearchEventsPublic();
        }
        if (!SearchWidgetConfigManager.getInstance().isHotListEnable()) {
            Logger.infoLog(TAG, "widget config changed to unable");
            return;
        }
        if (!HotLists.hasInit() || !SearchWidgetConfigManager.getInstance().isHotListWidgetEnabled()) {
            Logger.infoLog(TAG, "widget config changed, has no init or support");
            return;
        }
        // Source 0 asks HotLists to query its own list, while any other source queries the shared
        // hot list data with updateChecker. Nothing happens when that data is null.
        if (source == 0) {
            HotLists.queryHwHotList();
        } else {
            Optional.ofNullable(HotLists.getHotListData()).ifPresent(hotData -> {
                queryCarouselData(source, hotData);
            });
        }
    }

    public HotListDataListener getHotListDataListener() {
        return modifiedChecker;
    }

    public WidgetHotListCallback getHotListCallback() {
        return hotListCallback;
    }

    /**
     * query HotList
     */
    public void queryHotList() {
        // Unlike onConfigChanged, this does not check isHotListEnable, and refreshHotList checks
        // it before calling.
        if (!HotLists.hasInit() || !SearchWidgetConfigManager.getInstance().isHotListWidgetEnabled()) {
            return;
        }
        int hotListSource = SearchWidgetConfigManager.getInstance().getHotListSource();
        Logger.infoLog(TAG, "queryHotList, source = " + hotListSource);
        if (hotListSource == 0) {
            HotLists.queryHwHotList();
        } else {
            Optional.ofNullable(HotLists.getHotListData()).ifPresent(hotData -> {
                queryHotListData(hotListSource, hotData);
            });
        }
    }

    /**
     * show next hot search event carousel
     *
     * @param refreshType refresh type
     */
    public void showNextHotList(@Nullable SearchWidgetProvider.WidgetHotSearchRefreshType refreshType) {
        Context appContext = AppContextHolder.getAppContext();
        if (appContext == null) {
            Logger.infoLog(TAG, "context is null");
            return;
        }
        boolean enable = SearchWidgetConfigManager.getInstance().isHotListEnable()
                && SearchWidgetConfigManager.getInstance().isHotListWidgetEnabled();
        if (!enable) {
            Logger.infoLog(TAG, "hotListEnable is false or not support widget hotList");
            SearchWidgetProvider.refreshWidgetInBackground();
            return;
        }
        int source = SearchWidgetConfigManager.getInstance().getHotListSource();
        Logger.infoLog(TAG, "showNextHotList, source = " + source);
        // source 0 asks the hot list library for the next list, others are fetched here
        if (source == 0) {
            // The library delivers the next list through hotListCallback, which runs
            // onHotListUpdate.
            HotLists.getNextHotList(hotListCallback);
        } else {
            // Other sources are fetched on the database executor and posted back to the UI thread,
            // and a null refreshType is passed through unchanged.
            AppExecutors.getInstance().getDb().submit(() -> {
                fetchThirdHotList(source, refreshType);
            });
        }
    }

    public void refreshCarouselAsync() {
        // Moves refreshCarousel off the calling thread, as its @WorkerThread annotation requires.
        AppExecutors.getInstance().getDb().submit(this::refreshCarousel);
    }

    @Nullable
    private Hotword pickHotword(@Nullable Hotword insideHotWord, @Nullable Hotword hintInside) {
        // Prefers the carousel word and falls back to the hint word. When both are null, null is
        // passed to the widget.
        return insideHotWord != null ? insideHotWord : hintInside;
    }

    private static class ModifiedTimeChecker extends WidgetHotSearchDataListener {
        @Override
        protected boolean isDataModified(long modifyTime) {
            // Any difference from the stored last modify time, earlier or later, counts as
            // modified.
            long lastModifyTime = SearchWidgetPreference.getInstance().getHotSearchLastModifyTime();
            return lastModifyTime != modifyTime;
        }
    }
}
