/*
 * Works out the browser's default start page from the feed's first-start channel list, stores it
 * in preferences, and keeps an in-memory copy for startup. getStartPageList filters cloned server
 * entries and adjusts their flags so at most one is marked fsChannel, with a matching earlier user
 * choice taking that mark. getNewestDefaultPage saves the marked page as JSON or clears the stored
 * value. syncDefaultPage, run on disk IO by updateDefaultPage, does the same but, when the channel
 * config id has changed, also rebuilds the preview image cache. BrowserDispatcher event 6017
 * triggers that update one second later, and lifecycle events load or drop the in-memory copy.
 */
package com.huawei.browser.defaultpage;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.HomePageTabInfoManager;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.feedskit.data.model.FirstStartPage;
import com.huawei.feedskit.feedlist.NewsFeedChannelManage;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * 默认页管理类。
 *
 */
public class DefaultPageManager implements DefaultPageApi, LifecycleEventObserver {
    private static final String TAG = "DefaultPageManager";
    /**
     * Delay in milliseconds between event 6017 and the update it triggers.
     */
    private static final int REFRESH_DELAY_MS = 1000;
    /**
     * Upper bound on returned start pages, e.g. 13 valid entries are cut to the first 10.
     */
    private static final int MAX_PAGES = 10;
    @Nullable
    private static volatile DefaultPageManager instance;
    @Nullable
    private DefaultPage cachedDefaultPage;

    public DefaultPageManager() {
        // Registration happens in the constructor, so it takes effect when getInstance first
        // creates the singleton.
        BrowserDispatcher.getInstance().register(6017, DefaultPageManager::onDefaultPageEvent);
    }

    /**
     * Double-checked locking on the class; the volatile field makes the constructed instance
     * visible to other threads.
     */
    public static DefaultPageManager getInstance() {
        if (instance == null) {
            synchronized (DefaultPageManager.class) {
                if (instance == null) {
                    instance = new DefaultPageManager();
                }
            }
        }
        return instance;
    }

    private static boolean isFsChannelPage(FirstStartPage page) {
        return Boolean.TRUE.equals(page.isFsChannel());
    }

    private static Optional<FirstStartPage> findFsChannelPage(List<FirstStartPage> list) {
        return list.stream().filter(DefaultPageManager::isFsChannelPage).findFirst();
    }

    private static DefaultPage clearDefaultPageCache() {
        BrowserPreferenceManager.getInstance().setPrefDefaultPageCache("");
        return null;
    }

    private static boolean isDefaultFsPage(FirstStartPage page) {
        return Boolean.TRUE.equals(page.isFsChannel());
    }

    private static void refreshDefaultPage() {
        DefaultPageManager.getInstance().updateDefaultPage();
    }

    private static void onDefaultPageEvent(int event, Object parameters) {
        // Posts the refresh to the UI thread after the delay; updateDefaultPage then moves the
        // work to disk IO.
        ThreadUtils.postOnUiThreadDelayed(DefaultPageManager::refreshDefaultPage, REFRESH_DELAY_MS);
    }

    /**
     * Also stores the new id, so a given change reports true once and later calls report false
     * until the id changes again.
     */
    private boolean hasFsChannelCfgChanged() {
        String cacheFsChannelCfgId = BrowserPreferenceManager.getInstance().getFsChannelCfgId();
        String newFsChannelCfgId = NewsFeedChannelManage.getFsChannelCfgId();
        if (StringUtils.equals(cacheFsChannelCfgId, newFsChannelCfgId)) {
            Logger.infoLog(TAG, "cacheFsChannelCfgId equals newFsChannelCfgId, means same data");
            return false;
        }
        BrowserPreferenceManager.getInstance().setFsChannelCfgId(newFsChannelCfgId);
        return true;
    }

    private void syncDefaultPage() {
        if (!DefaultPageConfigHelper.isDefaultPageSupported()) {
            Logger.infoLog(TAG, "is not support");
            return;
        }
        // Unchanged config: re-derive and re-save the default page without touching the image
        // cache.
        if (!hasFsChannelCfgChanged()) {
            // 与上次数据相同，重新解析默认页
            getNewestDefaultPage();
            return;
        }
        // 清空图标缓存，重新缓存启动页的预览图
        Logger.infoLog(TAG, "update image cache");
        DefaultPageImgHelper.clearImageCache();
        List<FirstStartPage> startPageList = getStartPageList();
        boolean hasValidFsPage = false;
        // Both preview images of each page are cached with no callback; the one page marked
        // fsChannel is saved.
        for (FirstStartPage page : startPageList) {
            DefaultPageImgHelper.cacheImage(page.getPreviewImageDark(), null);
            DefaultPageImgHelper.cacheImage(page.getPreviewImageLight(), null);
            if (Boolean.TRUE.equals(page.isFsChannel())) {
                hasValidFsPage = true;
                saveDefaultPage(page);
            }
        }
        if (!hasValidFsPage) {
            // 新数据里没有fs启动页，清除本地保存的默认页
            BrowserPreferenceManager.getInstance().setPrefDefaultPageCache("");
        }
    }

    /**
     * Returns its argument so it can be used as a map step in getNewestDefaultPage.
     */
    private FirstStartPage saveDefaultPage(FirstStartPage defaultPage) {
        // 保存解析到的默认页到本地preference
        Logger.infoLog(TAG, "defaultPage name = " + defaultPage.getName());
        String json = GsonUtils.instance().toJson(defaultPage);
        BrowserPreferenceManager.getInstance().setPrefDefaultPageCache(json);
        return defaultPage;
    }

    /**
     * Reads the saved user selection; it applies only when both its page name and channel id are
     * non-empty and an entry has the same pair. That entry then takes the fsChannel mark and
     * userSelect, and the previous default loses the mark.
     */
    private void markSavedSelection(ArrayList<FirstStartPage> list, FirstStartPage defaultPage) {
        // 标记上次用户选择
        String userOldSelected = BrowserPreferenceManager.getInstance().getPrefDefaultPageSelect();
        FirstStartPage userSelect = GsonUtils.instance().fromJson(userOldSelected, FirstStartPage.class);
        if (userSelect == null || TextUtils.isEmpty(userSelect.getPageName()) || TextUtils.isEmpty(
                userSelect.getChannelId())) {
            return;
        }
        for (FirstStartPage item : list) {
            if (!TextUtils.equals(userSelect.getPageName(), item.getPageName()) || !TextUtils.equals(
                    userSelect.getChannelId(), item.getChannelId())) {
                continue;
            }
            defaultPage.setFsChannel(false);
            item.setFsChannel(true);
            item.setUserSelect(true);
            return;
        }
    }

    @Nullable
    @Override
    public DefaultPage getCacheDefaultPage() {
        // Returns the copy loaded at ON_CREATE; preference writes made after that do not update
        // it.
        Logger.infoLog(TAG, "defaultCachePage name = " + ((cachedDefaultPage == null) ? "NULL"
                : cachedDefaultPage.getName()));
        return cachedDefaultPage;
    }

    @Nullable
    @Override
    public DefaultPage getNewestDefaultPage() {
        if (!DefaultPageConfigHelper.isDefaultPageSupported()) {
            Logger.infoLog(TAG, "is not support");
            return null;
        }
        // The first entry marked fsChannel is saved to preferences and wrapped in a DefaultPage;
        // if none is marked, the stored value is cleared and null is returned.
        DefaultPage defaultPage = Optional.ofNullable(getStartPageList()).flatMap(
                        DefaultPageManager::findFsChannelPage)
                .map(this::saveDefaultPage).map(
                        DefaultPage::new).orElseGet(DefaultPageManager::clearDefaultPageCache);
        return defaultPage;
    }

    @Override
    public List<FirstStartPage> getStartPageList() {
        ArrayList<FirstStartPage> startPageList = new ArrayList<>();
        List<FirstStartPage> batchList = NewsFeedChannelManage.getFirstStartChannelList();
        Logger.infoLog(TAG, "getStartPageList start size " + ArrayUtils.size(batchList));
        FirstStartPage fsChannelPage = null;
        for (FirstStartPage page : batchList) {
            // Flags are changed on the result of clone(), not on the entry from the feed list.
            FirstStartPage hostPage = page.clone();
            // pageName、channelId、name、description、previewImageLight、previewImageDark一个不存在就跳过该启动页
            boolean nullValueExist = TextUtils.isEmpty(hostPage.getPageName())
                    || TextUtils.isEmpty(hostPage.getChannelId())
                    || TextUtils.isEmpty(hostPage.getName())
                    || TextUtils.isEmpty(hostPage.getDesc())
                    || TextUtils.isEmpty(hostPage.getPreviewImageLight())
                    || TextUtils.isEmpty(hostPage.getPreviewImageDark());
            // Entries with an unset fsChannel flag are dropped along with those missing any of the
            // six required fields.
            boolean isInvalid = nullValueExist || hostPage.isFsChannel() == null;
            if (isInvalid) {
                Logger.infoLog(TAG, "item isInvalid");
                continue;
            }
            // pageName必须在首页tab中存在
            if (!HomePageTabInfoManager.getInstance().hasTab(hostPage.getPageName())) {
                Logger.infoLog(TAG, "pageName not exist = " + hostPage.getName());
                continue;
            }
            // pageName是newsfeedPage的对应channelId需要是订阅频道
            boolean isNewsChannelPage = StringUtils.equals("newsfeedPage", hostPage.getPageName());
            if (isNewsChannelPage && !TextUtils.isEmpty(hostPage.getChannelId())
                    && !NewsFeedChannelManage.isSubscribedChannel(hostPage.getChannelId())) {
                Logger.infoLog(TAG, "channel not subscribed = " + hostPage.getName());
                continue;
            }
            // 判断有效期是不是正常,正常情况下effectiveTime < expirationTime
            // 生效时间或失效时间未配置时没有时间限制
            if (hostPage.getEffectiveTime() != 0 && hostPage.getExpirationTime() != 0) {
                if (hostPage.getEffectiveTime() >= hostPage.getExpirationTime()) {
                    Logger.infoLog(TAG, "effectiveTime >= expirationTime = " + hostPage.getName());
                    continue;
                }
                long nowTime = System.currentTimeMillis();
                if (nowTime <= hostPage.getEffectiveTime() || nowTime >= hostPage.getExpirationTime()) {
                    Logger.infoLog(TAG, "invalid time = " + hostPage.getName());
                    hostPage.setFsChannel(false);
                }
            }
            // 默认页不唯一时，取列表中第一个匹配元素
            if (Boolean.TRUE.equals(hostPage.isFsChannel())) {
                // Only the first marked entry keeps the mark; later marked entries stay in the
                // list unmarked.
                if (fsChannelPage == null) {
                    fsChannelPage = hostPage;
                } else {
                    Logger.infoLog(TAG, "abnormal data page = " + hostPage.getName());
                    hostPage.setFsChannel(false);
                }
            }
            startPageList.add(hostPage);
        }
        // 默认落到列表第一个
        if (fsChannelPage == null) {
            Logger.infoLog(TAG, "not find select from server");
            fsChannelPage = ArrayUtils.get(startPageList, 0, new FirstStartPage());
            fsChannelPage.setFsChannel(true);
        }
        // 取前MAX_PAGES个，保证其中存在默认页
        if (ArrayUtils.size(startPageList) > MAX_PAGES) {
            startPageList = new ArrayList<>(startPageList.subList(0, MAX_PAGES));
            boolean hasDefaultFsPage = startPageList.stream().anyMatch(
                    DefaultPageManager::isDefaultFsPage);
            if (!hasDefaultFsPage) {
                Logger.warnLog(TAG, "data is abnormal");
                fsChannelPage = ArrayUtils.get(startPageList, 0, new FirstStartPage());
                fsChannelPage.setFsChannel(true);
            }
        }
        // Runs last so a matching saved user choice overrides the server or fallback default.
        markSavedSelection(startPageList, fsChannelPage);
        Logger.infoLog(TAG, "getStartPageList end size " + ArrayUtils.size(startPageList));
        return startPageList;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // ON_CREATE reads preferences only while the in-memory copy is null, so a second create
        // keeps the first value; ON_DESTROY drops the copy.
        if (event == Lifecycle.Event.ON_CREATE) {
            Logger.infoLog(TAG, "onStateChanged event: ON_CREATE");
            if (this.cachedDefaultPage != null) {
                return;
            }
            String json = BrowserPreferenceManager.getInstance().getPrefDefaultPageCache();
            FirstStartPage cacheDefaultPageServer = GsonUtils.instance().fromJson(json, FirstStartPage.class);
            this.cachedDefaultPage = (cacheDefaultPageServer != null) ? new DefaultPage(cacheDefaultPageServer) : null;
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            Logger.infoLog(TAG, "onStateChanged event: ON_DESTROY");
            this.cachedDefaultPage = null;
        }
    }

    @Override
    public void updateDefaultPage() {
        Logger.infoLog(TAG, "updateDefaultPage");
        // Runs syncDefaultPage on the disk IO executor and returns without waiting for it.
        AppExecutors.getInstance().getDiskIo().promise(this::syncDefaultPage);
    }
}
