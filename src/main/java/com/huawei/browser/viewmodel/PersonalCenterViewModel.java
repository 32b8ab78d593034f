/*
 * Backs the personal-center page. It holds the LiveData that the page's layouts bind to: history,
 * bookmark and download counts, the follow count, the asset and cloud entrances, the common-tool
 * grid and the message badge size. It also routes item clicks to the main and menu view models.
 * The constructor wires everything once: provider LiveData is merged through MediatorLiveData,
 * bookmark totals are recomputed on the database executor and posted back, and account, favorites
 * and sync-event listeners are registered, which onCleared removes again. onSelect re-reads
 * preferences, counts, assets, cloud and follow state on every selection, while unSelect hides the
 * tool box.
 */
package com.huawei.browser.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.browser.LaboratoryActivity;
import com.huawei.browser.PersonalCenterFastAppManager;
import com.huawei.browser.HomePageTabInfoManager;
import com.huawei.browser.R;
import com.huawei.browser.bookmarks.BookmarkProvider;
import com.huawei.browser.bookmarks.PresetBookmarkProvider;
import com.huawei.browser.bookmarks.mdm.MdmBookmarkProvider;
import com.huawei.browser.bookshelf.UserCenterVisibilityChangedListener;
import com.huawei.browser.cache.HomePageTabCache;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.configserver.model.GetLatestAdvertBackgroundUrls;
import com.huawei.browser.configserver.model.homepagetab.HomePageExtCommonServiceCfg;
import com.huawei.browser.configserver.model.homepagetab.HomePageExtMyAssets;
import com.huawei.browser.configserver.model.homepagetab.HomePageTabBody;
import com.huawei.browser.configserver.model.homepagetab.HomePageTabExtInfo;
import com.huawei.browser.configserver.model.homepagetab.HomePageTabInfo;
import com.huawei.browser.configserver.model.homepagetab.HomePageTabInfoData;
import com.huawei.browser.configserver.model.homepagetab.HomePageTabResponse;
import com.huawei.browser.configserver.model.homepagetab.UserCenterApp;
import com.huawei.browser.download.DownloadController;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.history.HistoryProvider;
import com.huawei.browser.log.Logger;
import com.huawei.browser.model.UserCenterAppItem;
import com.huawei.browser.myassets.MyAssetsService;
import com.huawei.browser.myassets.MyAssetsServiceFactory;
import com.huawei.browser.myassets.MyAssetsServiceUtil;
import com.huawei.browser.mycloud.MyCloudService;
import com.huawei.browser.mycloud.MyCloudServiceFactory;
import com.huawei.browser.mycloud.MyCloudServiceUtil;
import com.huawei.browser.personalcenter.commontool.CommonToolBinderFactory;
import com.huawei.browser.personalcenter.commontool.CommonToolDecoration;
import com.huawei.browser.personalcenter.commontool.CommonToolItemData;
import com.huawei.browser.personalcenter.commontool.CommonToolItemType;
import com.huawei.browser.personalcenter.listener.DisplayExposeListener;
import com.huawei.browser.personalcenter.view.PersonalCenterBannerHelper;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.StartPageEvents;
import com.huawei.browser.search.widget.SearchWidgetHelper;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.DensityUtil;
import com.huawei.browser.utils.DeviceInfoFacade;
import com.huawei.browser.utils.PersonalCenterUtil;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.browser.utils.ViewLayoutUtils;
import com.huawei.browser.viewmodel.listener.SettingItemListener;
import com.huawei.feedskit.NewsFeedUiSDK;
import com.huawei.feedskit.account.bean.HwAccountUserInfo;
import com.huawei.feedskit.account.logic.EmptyHwAccountListener;
import com.huawei.feedskit.account.logic.HwAccountManager;
import com.huawei.feedskit.account.logic.HwAccountService;
import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.feedskit.favorite.FavoritesObserver;
import com.huawei.hicloud.base.utils.EmuiBuildVersion;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.databinding.SingleLiveEvent;
import com.huawei.hicloud.databinding.binder.CompositeItemBinder;
import com.huawei.hicloud.databinding.binder.ItemBinder;
import com.huawei.hicloud.databinding.binder.ItemBinderProvider;
import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.DiffItemsHandler;
import com.huawei.hicloud.databinding.recyclerview.RecyclerItemViewBinder;
import com.huawei.hicloud.event.Dispatcher;
import com.huawei.hicloud.framework.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * Implements SettingItemListener so setting-style rows hand their string key to onItemClicked,
 * which looks it up in clickMap.
 */
public class PersonalCenterViewModel extends AndroidViewModel implements SettingItemListener {
    /**
     * history
     */
    public static final String KEY_HISTORY = "history";

    private static final String TAG = "PersonalCenterViewModel";

    /**
     * Badge sizes are in dp and are converted with DensityUtil.dpToPx in initSource, chosen by the
     * unread count's digits: 5 gives 16, 42 gives 20, 150 gives 26.
     */
    public static final int BADGE_SINGLE_DIGIT_SIZE = 16;

    public static final int BADGE_TWO_DIGIT_SIZE = 20;

    public static final int BADGE_MULTI_DIGIT_SIZE = 26;

    /**
     * bookmark
     */
    public static final String KEY_BOOKMARK = "bookmark";

    /**
     * download
     */
    public static final String KEY_DOWNLOAD = "download";

    /**
     * follow
     */
    public static final String KEY_FOLLOW = "follow";

    /**
     * lab
     */
    public static final String KEY_LAB = "lab";

    /**
     * setting
     */
    public static final String KEY_SETTING = "setting";

    /**
     * help_and_service
     */
    public static final String HELP_AND_SERVICE = "help_and_service";

    /**
     * addWidget
     */
    public static final String KEY_ADD_WIDGET = "addWidget";

    /**
     * My Assets
     */
    public static final String KEY_MY_ASSETS = "Assets";

    /**
     * My Cloud
     */
    public static final String KEY_MY_CLOUD = "Cloud";

    /**
     * the standard width value
     */
    public static final int STANDARD_SCREEN_WIDTH = 520;

    /**
     * Fixed in the constructor and only read by resetPageMode, which hands it back to the page
     * mode manager.
     */
    private final int pageMode;

    /**
     * Refreshed by updateShowFollow from the fast-app manager's default page name. An empty value
     * keeps follow hidden, and onFollowClick rejects values that are not web page URLs.
     */
    @Nullable
    private String followUrl;

    /**
     * Kept so removeAccountListener can unregister the same instance that registerAccountListener
     * added.
     */
    @Nullable
    private HwAccountService.HwAccountListener accountListener;

    private final UiChangeViewModel uiChangeViewModel;

    private final MainMenuViewModel menuViewModel;

    private final MainViewModel mainViewModel;

    public MutableLiveData<String> lab = new MutableLiveData<>();

    public MutableLiveData<String> setting = new MutableLiveData<>();

    public MutableLiveData<String> helper = new MutableLiveData<>();

    /**
     * Set to true by the help-and-service click, which the page observes to navigate.
     */
    public SingleLiveEvent<Boolean> gotoHelpService = new SingleLiveEvent<>();

    /**
     * Posted with the fast-app list on every onSelect through initCounts.
     */
    public MutableLiveData<List<UserCenterAppItem>> discoverLiveData = new MutableLiveData<>();

    public MutableLiveData<RecyclerItemViewBinder<UserCenterAppItem>> discoverItemViewBinder =
            new MutableLiveData<>();

    /**
     * True only when an account is logged in, follow is enabled and followUrl is non-empty. It
     * gates queryFollowNum and the feed follow callback.
     */
    public MutableLiveData<Boolean> showFollow = new MutableLiveData<>();

    /**
     * Holds text from PersonalCenterUtil.formatUnreadCount rather than the raw number.
     */
    public MutableLiveData<String> followCounts = new MutableLiveData<>();

    /**
     * History count capped at the provider's retained-history limit; see initSource.
     */
    public MediatorLiveData<Integer> historyCountsLiveData = new MediatorLiveData<>();

    /**
     * Sum of feed favorites plus normal, preset and managed bookmarks, always computed by
     * getAllBookmarkCounts on the database executor.
     */
    public MediatorLiveData<Integer> bookMarkCountsLiveData = new MediatorLiveData<>();

    public MediatorLiveData<Integer> downloadCountsLiveData = new MediatorLiveData<>();

    /**
     * Badge size in pixels, derived from uiChangeViewModel's unread message count.
     */
    public MediatorLiveData<Integer> badgeSize = new MediatorLiveData<>();

    public MutableLiveData<Boolean> selected = new MutableLiveData<>();

    /**
     * Starts from PersonalCenterUtil.shouldShowSettingRedDot and is cleared by onSettingClick.
     */
    public MutableLiveData<Boolean> settingItemShowRedDot = new MutableLiveData<>();

    public MutableLiveData<Boolean> showAssetsSuggestions = new MutableLiveData<>();

    public MutableLiveData<String> myAssetsSuggestions = new MutableLiveData<>();

    public MutableLiveData<Boolean> showCloudSuggestions = new MutableLiveData<>();

    public MutableLiveData<String> myCloudSuggestions = new MutableLiveData<>();

    /**
     * Set synchronously in the constructor by updateAssetsEntrance; initMyAssets may later post
     * false when the service call fails.
     */
    public MutableLiveData<Boolean> showAssetsEntrance = new MutableLiveData<>();

    public MutableLiveData<Boolean> showCloudEntrance = new MutableLiveData<>();

    /**
     * A value of -1 means no LiveData value has arrived yet, so the getter queries the provider
     * directly. The field is volatile because LiveData observers write it on the main thread while
     * the database executor reads it.
     */
    private volatile int normalBookmarkCount = -1;

    private volatile int presetBookmarkCount = -1;

    private volatile int mdmBookmarkCount = -1;

    /**
     * Both services are created from the Activity passed to the constructor.
     */
    private final MyAssetsService myAssetsService;

    private final MyCloudService myCloudService;

    @Nullable
    private UserCenterVisibilityChangedListener userCenterVisibilityChangedListener;

    /**
     * Maps a setting row key to its handler; it is filled once by initClickMap.
     */
    @NonNull
    private final Map<String, Action0> clickMap = new HashMap<>();

    @NonNull
    private final PersonalCenterBannerHelper personalCenterBannerHelper;

    /**
     * Created lazily by registerSyncDataListener and set back to null on unregister, so a later
     * registration builds a fresh handler.
     */
    @Nullable
    private Dispatcher.Handler syncDataListener;

    public MutableLiveData<GetLatestAdvertBackgroundUrls> bannerUrls = new MutableLiveData<>();

    public MutableLiveData<Boolean> showBanner = new MutableLiveData<>();

    /**
     * True when the home-page tab manager has shortcut tab info; refreshed in the constructor and
     * on each onSelect.
     */
    public MutableLiveData<Boolean> showLab = new MutableLiveData<>();

    public MutableLiveData<String> novelName = new MutableLiveData<>();

    public MutableLiveData<String> novelUrl = new MutableLiveData<>();

    /**
     * Common tool item data
     */
    public MutableLiveData<List<CommonToolItemData>> commonToolItemDatas = new MutableLiveData<>();

    /**
     * Recounts bookmarks whenever feed favorites change. The work is submitted to the database
     * executor because getNewsFeedCounts and the provider queries are worker-thread calls.
     */
    @NonNull
    private final FavoritesObserver observer = new FavoritesObserver() {
        @Override
        public void favoritesAdded() {
            AppExecutors.getInstance().getDb().submit(this::onFavoritesAddedCount);
        }

        @Override
        public void favoritesDeleted() {
            AppExecutors.getInstance().getDb().submit(this::onFavoritesDeletedCount);
        }

        private void onFavoritesAddedCount() {
            bookMarkCountsLiveData.postValue(getAllBookmarkCounts());
        }

        private void onFavoritesDeletedCount() {
            bookMarkCountsLiveData.postValue(getAllBookmarkCounts());
        }
    };

    /**
     * Order matters here. clickMap is filled before any click can arrive, and the entrance flags
     * are set before they are read to decide whether to start the asset and cloud queries.
     * setValue calls in these helpers mean the constructor has to run on the main thread.
     */
    public PersonalCenterViewModel(@NonNull Activity activity, @NonNull Application application,
            @NonNull UiChangeViewModel uiChangeViewModel, @NonNull MainMenuViewModel menuViewModel,
            @NonNull MainViewModel mainViewModel,
            @Nullable UserCenterVisibilityChangedListener userCenterVisibilityChangedListener) {
        super(application);
        this.uiChangeViewModel = uiChangeViewModel;
        this.menuViewModel = menuViewModel;
        this.mainViewModel = mainViewModel;
        this.userCenterVisibilityChangedListener = userCenterVisibilityChangedListener;
        myAssetsService = MyAssetsServiceFactory.create(activity);
        myCloudService = MyCloudServiceFactory.create(activity);
        initClickMap();
        initSource();
        initRecyclerView();
        initFollow();
        initCommonToolItemData();
        updateAssetsEntrance();
        updateCloudEntrance();
        // updateAssetsEntrance used setValue, so getValue already returns the fresh flag. The
        // suggestion query only starts when the entrance is shown.
        if (SafeUnbox.unbox(showAssetsEntrance.getValue())) {
            initMyAssets();
        }
        if (SafeUnbox.unbox(showCloudEntrance.getValue())) {
            initMyCloud();
        }
        personalCenterBannerHelper = new PersonalCenterBannerHelper(getApplication(), mainViewModel, uiChangeViewModel,
                this);
        settingItemShowRedDot.setValue(PersonalCenterUtil.shouldShowSettingRedDot());
        pageMode = 1090519046;
        registerSyncDataListener();
        updateLab();
    }

    /**
     * Builds the binder for the fast-app list. Because diffItemsHandler always returns true, every
     * old and new pair counts as the same item, so change detection rests entirely on the content
     * comparison below.
     */
    private RecyclerItemViewBinder<UserCenterAppItem> createDiscoverItemViewBinder() {
        return new RecyclerItemViewBinder<UserCenterAppItem>()
                .itemBinder(ItemBinderProvider
                        .<UserCenterAppItem>of(87, R.layout.personal_center_discover_fastapp_item)
                        .bind(313, uiChangeViewModel)
                        .bind(181, menuViewModel)
                        .get())
                .diffItemsHandler((oldItem, newItem) -> true)
                .diffContentsHandler((oldData, newData) -> {
                    UserCenterApp oldApp = oldData.getAppInfo();
                    UserCenterApp newApp = newData.getAppInfo();
                    // Items rebind when any of icon URL, index, label, URL or URL type differs.
                    return StringUtils.equals(oldApp.getIconUrl(), newApp.getIconUrl())
                            && oldApp.getIndex() == newApp.getIndex()
                            && StringUtils.equals(oldApp.getLabel(), newApp.getLabel())
                            && StringUtils.equals(oldApp.getUrl(), newApp.getUrl())
                            && oldApp.getUrlType() == newApp.getUrlType();
                })
                .disableAnimations(15);
    }

    /**
     * Adds the four sources. For example, with cached normal 12, cached preset 5, managed -1 (so
     * the provider is queried, say 3) and 4 feed favorites, the total is 24.
     */
    @WorkerThread
    private int getAllBookmarkCounts() {
        return getNewsFeedCounts() + getNormalBookmarkCounts() + getPresetBookmarkCounts() + getMdmBookmarkCounts();
    }

    /**
     * Builds the server-driven tool items from the cached home-page tab response. Each missing
     * step logs and returns an empty list, so the grid then holds only static items.
     */
    @NonNull
    private List<CommonToolItemData> getDynamicItemData() {
        List<HomePageTabInfo> pageInfos = Optional.ofNullable(HomePageTabCache.getInstance().getCachedResponse())
                .map(HomePageTabResponse::getBody)
                .map(HomePageTabBody::getPageInfos)
                .orElseGet(ArrayList::new);
        if (pageInfos.isEmpty()) {
            Logger.infoLog(TAG, "No HomePageTabInfo!");
            return new ArrayList<>();
        }

        // Takes the first tab whose data carries a common-service config; configs on later tabs
        // are ignored.
        HomePageExtCommonServiceCfg commonServiceCfg = pageInfos.stream()
                .map(homePageTabInfo -> Optional.ofNullable(homePageTabInfo)
                        .map(HomePageTabInfo::getData)
                        .map(HomePageTabInfoData::getExtInfo)
                        .map(HomePageTabExtInfo::getCommonServiceCfg)
                        .orElse(null))
                .filter(Objects::nonNull)
                .findFirst()
                .orElse(null);

        if (commonServiceCfg == null) {
            Logger.infoLog(TAG, "No common service cfg from server!");
            return new ArrayList<>();
        }

        // An invisible config yields no dynamic items even when its service list is non-empty.
        if (!commonServiceCfg.isVisible()) {
            Logger.infoLog(TAG, "Common service is invisible!");
            return new ArrayList<>();
        }

        List<HomePageExtCommonServiceCfg.Service> commonServiceCfgList =
                commonServiceCfg.getCommonServiceList();

        if (commonServiceCfgList.isEmpty()) {
            Logger.infoLog(TAG, "No common service cfg from server!");
            return new ArrayList<>();
        }

        // Each service becomes a DYNAMIC item with light and dark icons, its URL as the deep link,
        // and light and night fallback drawables.
        List<CommonToolItemData> result = commonServiceCfgList.stream()
                .map(item -> new CommonToolItemData(CommonToolItemType.DYNAMIC)
                        .setLabel(item.getLabel())
                        .setIconUrl(item.getIconUrl())
                        .setIconUrlDark(item.getDarkIconUrl())
                        .setJumpDeeplink(item.getUrl())
                        .setFallbackResId(R.drawable.personal_center_common_tool_icon_bg)
                        .setFallbackResIdDark(R.drawable.personal_center_common_tool_icon_bg_night))
                .collect(Collectors.toList());
        Logger.infoLog(TAG, String.format(Locale.ENGLISH, "%s service from server.", result.size()));
        return result;
    }

    private int getMdmBookmarkCounts() {
        // Falls back to the provider query while the cached value is still -1.
        int count = mdmBookmarkCount >= 0
                ? mdmBookmarkCount
                : MdmBookmarkProvider.getInstance().getNonFolderBookmarksCount();
        Logger.infoLog(TAG, "mdmBookmark counts: " + count);
        return count;
    }

    @WorkerThread
    private int getNewsFeedCounts() {
        int count = NewsFeedUiSDK.getNewsFeedUiSDK().getAllFavoritesCount();
        Logger.infoLog(TAG, "newsFeed count: " + count);
        return count;
    }

    private int getNormalBookmarkCounts() {
        // The sync handler resets this cache to -1 on event 443, forcing a fresh provider query
        // here.
        int count = normalBookmarkCount >= 0
                ? normalBookmarkCount
                : BookmarkProvider.getInstance().getAllBookmarkCount();
        Logger.infoLog(TAG, "normalBookmarks count: " + count);
        return count;
    }

    private int getPresetBookmarkCounts() {
        int count = presetBookmarkCount >= 0
                ? presetBookmarkCount
                : PresetBookmarkProvider.getInstance().getRootItemValue(DeviceInfoFacade.getDefaultLang());
        Logger.infoLog(TAG, "presetBookmark counts: " + count);
        return count;
    }

    /**
     * Keys must match those sent by the setting rows; onItemClicked logs and ignores any key not
     * put here.
     */
    private void initClickMap() {
        clickMap.put(KEY_BOOKMARK, this::onBookMarkClick);
        clickMap.put(KEY_HISTORY, this::onHistoryClick);
        clickMap.put(KEY_DOWNLOAD, this::onDownloadClick);
        clickMap.put(KEY_FOLLOW, this::onFollowClick);
        clickMap.put(KEY_LAB, this::onLabClick);
        clickMap.put(KEY_ADD_WIDGET, this::onAddWidgetClick);
        clickMap.put(KEY_SETTING, this::onSettingClick);
        clickMap.put(HELP_AND_SERVICE, this::onHelpServiceClicked);
        clickMap.put(KEY_MY_ASSETS, this::onAssetsClicked);
        clickMap.put(KEY_MY_CLOUD, this::onCloudClicked);
    }

    /**
     * Rebuilds the grid in a fixed order: night mode, incognito, toolkit, then the dynamic
     * services, then LAB, then exit. With two services and a shortcut page present the list has 7
     * items. It uses setValue, so it must run on the main thread.
     */
    private void initCommonToolItemData() {
        List<CommonToolItemData> items = new ArrayList<>();
        // Top static items
        items.add(new CommonToolItemData(CommonToolItemType.NIGHT_MODE));
        items.add(new CommonToolItemData(CommonToolItemType.INCOGNITO));
        items.add(new CommonToolItemData(CommonToolItemType.TOOLKIT));

        items.addAll(getDynamicItemData());

        // Middle static items
        if (HomePageTabInfoManager.getInstance().hasTab("shortcutPage")) {
            Logger.infoLog(TAG, "Shortcut page exist, show");
            items.add(new CommonToolItemData(CommonToolItemType.LAB));
        }
        // Bottom static item
        items.add(new CommonToolItemData(CommonToolItemType.EXIT));

        commonToolItemDatas.setValue(items);
    }

    /**
     * Uses postValue, so this works from any thread; the download count is refreshed
     * asynchronously.
     */
    private void initCounts() {
        followCounts.postValue(PersonalCenterUtil.formatUnreadCount(BrowserPreferenceManager.getInstance()
                .getFollowCount()));
        discoverLiveData.postValue(PersonalCenterFastAppManager.getInstance().getFastAppList());
        refreshDownloadCount();
    }

    private void initFollow() {
        // showFollow is set before the callbacks are registered, because the follow callback reads
        // it.
        updateShowFollow();
        registerH5FollowCallback();
        registerAccountListener();
    }

    /**
     * Asynchronous query. A null result hides the whole entrance, and a non-zero code hides both
     * the suggestion and the entrance. On success the suggestion shows only when its text is
     * non-empty. Values are posted because the callback thread is not fixed.
     */
    private void initMyAssets() {
        myAssetsService.getMyAssetsSuggestions().thenAccept(result -> {
            if (result == null) {
                Logger.errorLog(TAG, "initMyAssets result is null");
                showAssetsEntrance.postValue(false);
                return;
            }
            if (result.getCode() != 0) {
                Logger.errorLog(TAG, "initMyAssets fail");
                showAssetsSuggestions.postValue(false);
                showAssetsEntrance.postValue(false);
                return;
            }
            String suggestions = result.getResult();
            showAssetsSuggestions.postValue(!TextUtils.isEmpty(suggestions));
            myAssetsSuggestions.postValue(suggestions);
            Logger.infoLog(TAG, "initMyAssets success tip: " + suggestions);
        });
    }

    /**
     * Mirrors initMyAssets, except that a non-zero code hides only the suggestion and leaves the
     * cloud entrance as it was.
     */
    private void initMyCloud() {
        myCloudService.getMyCloudStatus().thenAccept(result -> {
            if (result == null) {
                Logger.errorLog(TAG, "initMyCloud result is null");
                showCloudEntrance.postValue(false);
                return;
            }
            if (result.getCode() != 0) {
                Logger.errorLog(TAG, "initMyCloud fail");
                showCloudSuggestions.postValue(false);
                return;
            }
            String suggestions = result.getResult();
            showCloudSuggestions.postValue(!TextUtils.isEmpty(suggestions));
            myCloudSuggestions.postValue(suggestions);
            Logger.infoLog(TAG, "initMyCloud success tip: " + suggestions);
        });
    }

    private void initRecyclerView() {
        // Clicks with a null item are dropped; otherwise the fast-app manager handles the click.
        discoverItemViewBinder.setValue(createDiscoverItemViewBinder().clickHandler((item, v) -> {
            if (item != null) {
                PersonalCenterFastAppManager.getInstance().onFastAppClicked(item);
            }
        }));
    }

    /**
     * Connects the count LiveData to their sources: history directly, bookmarks through the
     * database executor and feed favorites observer, and badge size from the unread message count.
     */
    private void initSource() {
        historyCountsLiveData.addSource(HistoryProvider.getInstance().getHistoryCountLiveData(), historyCounts -> {
            if (Logger.isDebugEnabled()) {
                Logger.debugLog(TAG, "history counts = " + historyCounts);
            }
            // Caps the count at the retained limit: 1200 stored entries with a limit of 1000 shows
            // 1000. A value is posted only when it differs from the current one.
            int retainHistoryCount = HistoryProvider.getInstance().getRetainHistoryCount();
            int cappedHistoryCount = Math.min(SafeUnbox.unbox(historyCounts), retainHistoryCount);

            if (cappedHistoryCount != SafeUnbox.unbox(historyCountsLiveData.getValue())) {
                // Post the count, capped at the retained history limit, only when it changes
                historyCountsLiveData.postValue(cappedHistoryCount);
            }
        });

        // Removed again in onCleared.
        NewsFeedUiSDK.getNewsFeedUiSDK().addFavoritesObserver(observer);

        // The provider LiveData objects are fetched on the database executor, but addSource must
        // be called on the main thread, hence the post back. Each source stores its value in the
        // volatile cache and triggers a full recount.
        AppExecutors.getInstance().getDb().submit(() -> {
            LiveData<Integer> normalBookmarkCounts = BookmarkProvider.getInstance().getAllBookmarkCountLiveData();
            LiveData<Integer> presetBookmarkCounts =
                    PresetBookmarkProvider.getInstance().observeRootItemValue(DeviceInfoFacade.getDefaultLang());
            LiveData<Integer> mdmBookmarkCountLiveData =
                    MdmBookmarkProvider.getInstance().getNonFolderBookmarksCountLiveData();
            ThreadUtils.postOnUiThread(() -> {
                // A null source is skipped, so its cache stays -1 and getAllBookmarkCounts keeps
                // querying that provider directly.
                if (normalBookmarkCounts != null) {
                    bookMarkCountsLiveData.addSource(normalBookmarkCounts, result -> {
                        normalBookmarkCount = SafeUnbox.unbox(result);
                        updateBookmarkCount();
                    });
                }

                if (presetBookmarkCounts != null) {
                    bookMarkCountsLiveData.addSource(presetBookmarkCounts, result -> {
                        presetBookmarkCount = SafeUnbox.unbox(result);
                        updateBookmarkCount();
                    });
                }

                if (mdmBookmarkCountLiveData != null) {
                    bookMarkCountsLiveData.addSource(mdmBookmarkCountLiveData, result -> {
                        mdmBookmarkCount = SafeUnbox.unbox(result);
                        updateBookmarkCount();
                    });
                }
            });
        });

        badgeSize.addSource(uiChangeViewModel.unreadMessageCenterNumber, unreadMessageCenterNumber -> {
            Logger.debugLog(TAG, "MessageCenterNumber is : " + unreadMessageCenterNumber);
            int value = SafeUnbox.unbox(unreadMessageCenterNumber);
            // Picks the size by digit count: below 10, below 100, otherwise the widest.
            if (value < 10) {
                badgeSize.postValue(DensityUtil.dpToPx(BADGE_SINGLE_DIGIT_SIZE));
            } else if (value < 100) {
                badgeSize.postValue(DensityUtil.dpToPx(BADGE_TWO_DIGIT_SIZE));
            } else {
                badgeSize.postValue(DensityUtil.dpToPx(BADGE_MULTI_DIGIT_SIZE));
            }
        });
    }

    /**
     * Restores the stored follow count synchronously so the page has a value before queryFollowNum
     * returns; it returns early when the preference manager is unavailable.
     */
    @MainThread
    private void initValueFromSp() {
        BrowserPreferenceManager sp = BrowserPreferenceManager.getInstance();
        if (sp == null) {
            Logger.errorLog(TAG, "sp can't get");
            return;
        }
        followCounts.setValue(PersonalCenterUtil.formatUnreadCount(sp.getFollowCount()));

        if (Logger.isDebugEnabled()) {
            Logger.debugLog(TAG, "from sp, follow counts = " + followCounts.getValue());
        }
    }

    private void onAddWidgetClick() {
        EventReporter.getInstance().reportEvent(599, null);
        SearchWidgetHelper.addSearchWidget(AppContextHolder.getAppContext(), 1);
    }

    /**
     * A non-zero code shows a retry toast. A result of 1 starts the login flow, which reopens the
     * page after login.
     */
    private void onAssetsClicked() {
        EventReporter.getInstance().reportEvent(702, null);
        myAssetsService.openMyAssetsPage().thenAccept(result -> {
            if (result.getCode() != 0) {
                ToastUtils.toastShortMsg(getApplication().getApplicationContext(),
                        R.string.open_failed_please_retry);
            } else {
                if (SafeUnbox.unbox(result.getResult()) == 1) {
                    tryLoginForAssetClick();
                }
            }
        });
    }

    private void onCloudClicked() {
        EventReporter.getInstance().reportEvent(703, null);
        myCloudService.openMyCloudPage();
    }

    private void onHelpServiceClicked() {
        onHelpServiceIssueClick();
    }

    private void onHelpServiceIssueClick() {
        Logger.infoLog(TAG, "enter onHelpServiceIssueClick");
        gotoHelpService.setValue(true);
    }

    private void onLabClick() {
        EventReporter.getInstance().reportEvent(572, new StartPageEvents.FromEvent(1));
        uiChangeViewModel.startActivity(LaboratoryActivity.class);
    }

    /**
     * Clears the red dot at once and saves the version through PersonalCenterUtil so the dot state
     * persists.
     */
    private void onSettingClick() {
        menuViewModel.showSettingPage(true);
        settingItemShowRedDot.setValue(false);
        PersonalCenterUtil.saveSettingRedDotApkVersion();
    }

    /**
     * On login, refreshes showFollow, schedules an asset and cloud refresh, and queries the follow
     * count. On logout, hides follow, resets the stored count to 0 and schedules the same refresh.
     * A failed login only hides follow.
     */
    private void registerAccountListener() {
        Logger.infoLog(TAG, "registerAccountListener");
        accountListener = new EmptyHwAccountListener() {
            @Override
            public void onLoginSuccess(HwAccountUserInfo result) {
                Logger.infoLog(TAG, "onLoginSuccess");
                updateShowFollow();
                // The refresh runs 2000 ms after the callback instead of immediately.
                ThreadUtils.postOnUiThreadDelayed(this::refreshAssetsAndCloud, 2000L);
                // updateShowFollow set showFollow with setValue just above, so this reads the
                // value for the new login.
                queryFollowNum(SafeUnbox.unbox(showFollow.getValue()));
            }

            @Override
            public void onLoginFailed(int errorCode) {
                Logger.infoLog(TAG, "onLoginFailed");
                showFollow.setValue(false);
            }

            @Override
            public void onLogout() {
                Logger.infoLog(TAG, "onLogout");
                showFollow.setValue(false);
                ThreadUtils.postOnUiThreadDelayed(this::refreshAssetsAndCloudOnLogout, 2000L);
                // Zeroes the stored count so the next initValueFromSp does not show the previous
                // account's count.
                BrowserPreferenceManager.getInstance().setFollowCount(0);
            }

            private void refreshAssetsAndCloud() {
                initMyAssets();
                initMyCloud();
            }

            private void refreshAssetsAndCloudOnLogout() {
                initMyAssets();
                initMyCloud();
            }
        };
        HwAccountManager.getInstance().addListener(accountListener);
    }

    private void registerH5FollowCallback() {
        // Values that arrive while follow is hidden are dropped; otherwise they are shown
        // formatted and stored. onCleared clears this callback by passing null.
        NewsFeedUiSDK.getNewsFeedUiSDK().setFollowAction(value -> {
            if (!SafeUnbox.unbox(showFollow.getValue())) {
                Logger.infoLog(TAG, "follow not visible");
                return;
            }
            Logger.infoLog(TAG, "follow callback, value = " + value);
            followCounts.postValue(PersonalCenterUtil.formatUnreadCount(value));
            BrowserPreferenceManager.getInstance().setFollowCount(value);
        });
    }

    private void registerSyncDataListener() {
        if (syncDataListener == null) {
            // Only event 443 drops the cached normal bookmark count, but both registered events
            // trigger a recount on the database executor.
            syncDataListener = (event, data) -> {
                if (event == 443) {
                    normalBookmarkCount = -1;
                }
                Logger.infoLog(TAG, "syncDataChanged");
                AppExecutors.getInstance().getDb().submit(() -> bookMarkCountsLiveData.postValue(getAllBookmarkCounts()));
            };
        }
        BrowserDispatcher.getInstance().register(syncDataListener, 24, 443);
    }

    private void removeAccountListener() {
        Logger.infoLog(TAG, "removeAccountListener");
        HwAccountManager.getInstance().removeListener(accountListener);
    }

    private void removeH5FollowCallback() {
        Logger.infoLog(TAG, "removeH5FollowCallback");
        NewsFeedUiSDK.getNewsFeedUiSDK().setFollowAction(null);
    }

    /**
     * Runs the login through AssetLoginHelper, whose login action updates the account setting.
     * After a successful login it reopens the assets page. If the result is still 1 it shows a
     * toast instead of starting another login.
     */
    private void tryLoginForAssetClick() {
        new AssetLoginHelper(() -> menuViewModel.updateAccountSetting(1))
                .startLogin()
                .thenAccept(result -> {
                    if (result.getCode() != 0) {
                        Logger.infoLog(TAG, "login failed.");
                    } else {
                        myAssetsService.openMyAssetsPage().thenAccept(result1 -> {
                            if (result1.getCode() != 0) {
                                ToastUtils.toastShortMsg(getApplication().getApplicationContext(),
                                        R.string.open_failed_please_retry);
                            } else {
                                if (SafeUnbox.unbox(result1.getResult()) == 1) {
                                    ToastUtils.toastShortMsg(getApplication().getApplicationContext(),
                                            R.string.open_failed_please_retry);
                                }
                            }
                        });
                    }
                });
    }

    private void unregisterSyncDataListener() {
        if (syncDataListener != null) {
            BrowserDispatcher.getInstance().unregister(syncDataListener, 24, 443);
            syncDataListener = null;
        }
    }

    /**
     * Needs both the service to be available and the wallet flag in the server config; a missing
     * config counts as false.
     */
    private void updateAssetsEntrance() {
        if (MyAssetsServiceUtil.isMyAssetsAvailable(AppContextHolder.getAppContext())) {
            boolean isWalletEnable = PersonalCenterFastAppManager.getInstance().getMyAssets()
                    .map(HomePageExtMyAssets::isWalletEnable)
                    .orElse(false);
            showAssetsEntrance.setValue(isWalletEnable);
        } else {
            showAssetsEntrance.setValue(false);
        }
    }

    private void updateBookmarkCount() {
        // Posts from the database executor because the sum includes worker-thread queries.
        AppExecutors.getInstance().getDb().submit(() -> bookMarkCountsLiveData.postValue(getAllBookmarkCounts()));
    }

    private void updateCloudEntrance() {
        if (MyCloudServiceUtil.isMyCloudAvailable(AppContextHolder.getAppContext())) {
            // Reads the cloud flag from the same my-assets config that updateAssetsEntrance uses.
            boolean isCloudEnable = PersonalCenterFastAppManager.getInstance().getMyAssets()
                    .map(HomePageExtMyAssets::isCloudEnable)
                    .orElse(false);
            showCloudEntrance.setValue(isCloudEnable);
        } else {
            showCloudEntrance.setValue(false);
        }
    }

    private void updateLab() {
        showLab.setValue(HomePageTabInfoManager.getInstance().getShortcutTabInfo() != null);
    }

    /**
     * Requires login, follow enabled in the feed SDK and a non-empty default page name. followUrl
     * is updated here as a side effect and used by onFollowClick.
     */
    private void updateShowFollow() {
        boolean isAccountLogin = HwAccountManager.getInstance().hasHwAccountLogin();
        boolean isFollowEnable = NewsFeedUiSDK.getNewsFeedUiSDK().isEnableFollow();
        followUrl = PersonalCenterFastAppManager.getInstance().getDefaultPageName();
        boolean isFollowUrlEmpty = StringUtils.isEmpty(followUrl);

        Logger.infoLog(TAG, "accountLogin = " + isAccountLogin + ", enableFollow = " + isFollowEnable
                + ", followUrl is empty = " + isFollowUrlEmpty);
        showFollow.setValue(isAccountLogin && isFollowEnable && !isFollowUrlEmpty);
    }

    @NonNull
    public ClickHandler<CommonToolItemData> clickViewItem() {
        // A null item is ignored; otherwise the item's type decides the action, receiving this
        // view model and the item.
        return (data, v) -> Optional.ofNullable(data).ifPresent(item -> item.getType().onClick(this, item));
    }

    public RecyclerView.ItemDecoration commonToolDecoration() {
        return new CommonToolDecoration();
    }

    /**
     * Items of different types never match. Items of the same preset type always match, so they
     * are not redrawn. Dynamic items match only when equals holds.
     */
    public DiffItemsHandler<CommonToolItemData> commonToolDiffItemsHandler() {
        return (oldItem, newItem) -> {
            // 1. Data type check
            if (oldItem.getType() != newItem.getType()) {
                return false;
            }

            // 2. Data check for static item
            if (CommonToolItemType.isPresetType(oldItem.getType())) {
                return true;
            }

            // 3. Data check for dynamic item
            return oldItem.equals(newItem);
        };
    }

    @NonNull
    public ItemBinder<CommonToolItemData> commonToolItemBinder() {
        // One binder per item type, six in all, so every type that initCommonToolItemData can add
        // has a layout.
        return new CompositeItemBinder<>(
                CommonToolBinderFactory.createBinder(CommonToolItemType.NIGHT_MODE, this, menuViewModel,
                        uiChangeViewModel),
                CommonToolBinderFactory.createBinder(CommonToolItemType.INCOGNITO, this, menuViewModel,
                        uiChangeViewModel),
                CommonToolBinderFactory.createBinder(CommonToolItemType.TOOLKIT, this, menuViewModel,
                        uiChangeViewModel),
                CommonToolBinderFactory.createBinder(CommonToolItemType.EXIT, this, menuViewModel,
                        uiChangeViewModel),
                CommonToolBinderFactory.createBinder(CommonToolItemType.LAB, this, menuViewModel,
                        uiChangeViewModel),
                CommonToolBinderFactory.createBinder(CommonToolItemType.DYNAMIC, this, menuViewModel,
                        uiChangeViewModel));
    }

    /**
     * Screens up to 520 dp get 4 spans. On a 600 dp screen, 7 items give 6, 5 items give 5, and a
     * null or empty list gives 6. A null argument is replaced by the width from the screen metrics
     * map.
     */
    public int getCommonToolSpanCount(Integer screenWidthDp) {
        // Screens no wider than STANDARD_SCREEN_WIDTH always use 4 spans
        int screenWidth = screenWidthDp == null ? SafeUnbox.unbox((Integer) ViewLayoutUtils.getScreenMetrics()
                .get("screen_width_dp")) : screenWidthDp;
        if (screenWidth <= STANDARD_SCREEN_WIDTH) {
            return 4;
        }

        // Wider screens use one span per item, at most 6
        List<CommonToolItemData> commonToolItemData = commonToolItemDatas.getValue();
        if (commonToolItemData == null || commonToolItemData.isEmpty()) {
            return 6;
        }
        return Math.min(commonToolItemData.size(), 6);
    }

    public void hideToolBox() {
        menuViewModel.hideMainMenu();
        mainViewModel.personalCenterToolBoxVisible.setValue(false);
    }

    public boolean isShowDividedLine() {
        // Shows the divider only when the fast-app list has at least one entry.
        return PersonalCenterFastAppManager.getInstance().getFastAppList().size() > 0;
    }

    public void onBannerClick() {
        personalCenterBannerHelper.onClick();
    }

    public void onBannerExposeAction() {
        personalCenterBannerHelper.reportExpose();
    }

    /**
     * Opens the same page as onHistoryClick but with a different first argument.
     */
    public void onBookMarkClick() {
        menuViewModel.showHistoryPage(0, 1);
    }

    /**
     * Undoes the registrations made at construction; the sync listener is also nulled so it cannot
     * be unregistered twice.
     */
    @Override
    protected void onCleared() {
        Logger.infoLog(TAG, "onCleared");
        removeAccountListener();
        removeH5FollowCallback();
        NewsFeedUiSDK.getNewsFeedUiSDK().removeFavoritesObserver(observer);
        unregisterSyncDataListener();
    }

    public void onDownloadClick() {
        menuViewModel.showDownloadPage(1);
    }

    public void onExitClick(int reason) {
        menuViewModel.exitApplication(reason);
    }

    /**
     * Reports the click and returns when followUrl is empty or not a web page URL. Otherwise it
     * adds the SDK and system version as query parameters, changes the page mode, and publishes
     * the detail view info before setting the feed detail page mode.
     */
    public void onFollowClick() {
        Logger.infoLog(TAG, "onFollowClick");
        EventReporter.getInstance().reportEvent(573, new StartPageEvents.FromEvent(1));
        if (TextUtils.isEmpty(followUrl) || !UrlUtils.isWebPageUrl(followUrl)) {
            Logger.errorLog(TAG, "follow followUrl is invalid");
            return;
        }
        Uri.Builder builder = Uri.parse(followUrl).buildUpon();
        builder.appendQueryParameter("sdkVersion", String.valueOf(150009300));
        builder.appendQueryParameter("emuiVer", EmuiBuildVersion.getEmuiVersion());
        mainViewModel.getPageModeManager().changeMode(1073741832);
        NewsFeedInfo newsFeedInfo = new NewsFeedInfo(builder.toString(), true);
        mainViewModel.showNewsFeedDetailView.setValue(newsFeedInfo);
        mainViewModel.isFollowDetail.setValue(true);
        mainViewModel.getPageModeManager().setNewsFeedDetailPageMode();
    }

    public void onHistoryClick() {
        menuViewModel.showHistoryPage(1, 1);
    }

    public void onIncognitoClick(int reason) {
        mainViewModel.updateMenuIncognitoMode(reason);
    }

    /**
     * A null key or one missing from clickMap is logged and ignored.
     */
    @Override
    public void onItemClicked(@Nullable String key) {
        if (key == null) {
            Logger.errorLog(TAG, "onItemClicked key is null");
            return;
        }
        Action0 action = clickMap.get(key);
        if (action == null) {
            Logger.errorLog(TAG, "onItemClicked action is null, key:" + key);
            return;
        }
        action.call();
    }

    public void setSummaryOrTitleMaxWidth(int maxWidth) {
        // ignore
    }

    @Override
    public void onToggleSwitch(View view, @Nullable String key) {
        // ignore
    }

    public void update() {
        // ignore
    }

    public void onNightModeClick(int reason) {
        menuViewModel.updateNightModeSettingAndReport(reason);
    }

    public Action1<Boolean> onPersonalCenterVisibilityChangedAction() {
        // The banner helper is told first; the optional listener is called only when one was
        // given.
        return visibleMode -> {
            personalCenterBannerHelper.onVisibleChange(visibleMode);
            if (userCenterVisibilityChangedListener != null) {
                userCenterVisibilityChangedListener.onVisibilityChanged(visibleMode);
            }
        };
    }

    /**
     * Lighter than onSelect: it refreshes only the download count and marks the page selected.
     */
    public void onReSelect() {
        Logger.infoLog(TAG, "onReSelect");
        refreshDownloadCount();
        selected.setValue(true);
    }

    /**
     * Stored values are set synchronously before initCounts posts fresher ones. showFollow is
     * recomputed before queryFollowNum reads it, and the tool grid is rebuilt if the shortcut page
     * appeared or disappeared.
     */
    public void onSelect() {
        Logger.infoLog(TAG, "onSelect");
        initValueFromSp();
        initCounts();
        initMyAssets();
        initMyCloud();
        adjustCommonToolData();
        updateShowFollow();
        // Opening the page clears the main red dot and records the version through
        // PersonalCenterUtil.
        mainViewModel.showRedDot.setValue(false);
        PersonalCenterUtil.saveRedDotApkVersion();

        queryFollowNum(SafeUnbox.unbox(showFollow.getValue()));

        selected.setValue(true);
        updateLab();
        menuViewModel.updateAccountInfoFromCache();
    }

    public void onToolBoxClick() {
        menuViewModel.showToolBox(true);
        mainViewModel.personalCenterToolBoxVisible.setValue(true);
    }

    /**
     * Does nothing when follow is hidden. Otherwise the count is queried on the network executor,
     * then posted formatted and stored in preferences.
     */
    public void queryFollowNum(boolean isShowFollow) {
        if (!isShowFollow) {
            // if user not show follow, return
            return;
        }
        AppExecutors.getInstance().getNetworkIo().submit(() -> {
            int nowCount = NewsFeedUiSDK.getNewsFeedUiSDK().queryFollowNum();
            Logger.infoLog(TAG, "queryNum = " + nowCount);
            followCounts.postValue(PersonalCenterUtil.formatUnreadCount(nowCount));
            BrowserPreferenceManager.getInstance().setFollowCount(nowCount);
        });
    }

    public void refreshDownloadCount() {
        // The callback may come on any thread, so the value is posted. A null or empty list counts
        // as 0, and a value is posted only when it changes.
        DownloadController.getInstance().getAllItems(list -> {
            int count = SafeUnbox.unbox(downloadCountsLiveData.getValue());
            int newCount = ListUtil.isEmpty(list) ? 0 : list.size();
            if (newCount != count) {
                Logger.infoLog(TAG, "refreshDownloadCount, newDownloadCount=" + newCount);
                downloadCountsLiveData.postValue(newCount);
            }
        });
    }

    public void resetPageMode() {
        mainViewModel.getPageModeManager().changeMode(pageMode);
        Logger.infoLog(TAG, "resetPageMode, pageMode = " + pageMode);
    }

    public void setBannerExposeListener(DisplayExposeListener exposeListener) {
        personalCenterBannerHelper.setExposeListener(exposeListener);
    }

    /**
     * Also hides the tool box and main menu through hideToolBox.
     */
    public void unSelect() {
        Logger.infoLog(TAG, "unSelect");
        selected.setValue(false);
        hideToolBox();
    }

    /**
     * Adjust common tool data according to lab and shortcut page.
     *
     * <p>Specifically, in such case, you need to adjust common tool data:</p>
     * <ul>
     *     <li>There is a lab but no shortcut page</li>
     *     <li>There is a shortcut page but no lab</li>
     * </ul>
     */
    private void adjustCommonToolData() {
        List<CommonToolItemData> value = commonToolItemDatas.getValue();
        if (value == null || value.isEmpty()) {
            return;
        }

        // If LAB is present but the shortcut tab is gone, or the reverse, the whole list is
        // rebuilt, which also refetches the dynamic items.
        boolean isLabExist = value.stream().anyMatch(item -> item.getType() == CommonToolItemType.LAB);
        boolean isShortCutPageExist = HomePageTabInfoManager.getInstance().hasTab("shortcutPage");

        // Equivalent to isLabExist != isShortCutPageExist; when both agree nothing is rebuilt.
        if ((isLabExist && !isShortCutPageExist) || (!isLabExist && isShortCutPageExist)) {
            Logger.infoLog(TAG, String.format(Locale.ENGLISH,
                    "Need to adjust common tool data! isLabExist: %s, isShortCutPageExist: %s",
                    isLabExist, isShortCutPageExist));
            initCommonToolItemData();
        }
    }

    /**
     * One-shot login wrapper. Its promise completes with code 0 on login success and -1 on
     * failure, and its listener removes itself after either outcome.
     */
    private static class AssetLoginHelper {
        private static final String ASSET_LOGIN_TAG = "AssetLoginHelper";

        private final Promise<Void> loginPromise = new Promise<>();

        private final Runnable loginAction;

        private final HwAccountService.HwAccountListener loginListener = new EmptyHwAccountListener() {
            @Override
            public void onLoginSuccess(HwAccountUserInfo result) {
                super.onLoginSuccess(result);
                loginPromise.complete(0, null);
                removeSelfAsListener();
            }

            @Override
            public void onLoginFailed(int errorCode) {
                super.onLoginFailed(errorCode);
                loginPromise.complete(-1, null);
                removeSelfAsListener();
            }

            private void removeSelfAsListener() {
                HwAccountManager.getInstance().removeListener(this);
            }
        };

        private AssetLoginHelper(Runnable loginAction) {
            this.loginAction = loginAction;
        }

        /**
         * If already logged in, it completes at once without adding the listener or running the
         * action. Otherwise the listener is added before the action runs, so a fast callback is
         * not missed.
         */
        Promise<Void> startLogin() {
            if (HwAccountManager.getInstance().hasHwAccountLogin()) {
                Logger.infoLog(ASSET_LOGIN_TAG, "Account already login.");
                loginPromise.complete(0, null);
                return loginPromise;
            }
            HwAccountManager.getInstance().addListener(loginListener);
            loginAction.run();
            return loginPromise;
        }
    }
}
