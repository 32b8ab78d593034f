/*
 * Supplies the pages of a ViewPager, one per channel record, building either a web-based
 * H5NewsListLayout or a native NativeNewsListLayout taken from a warmed-up inflater cache. The
 * channel list is a private list refilled through initChannels, and under a right-to-left locale a
 * pager position is mirrored onto a list index before its page is built. When a native page is
 * destroyed, its RecyclerView layout manager state is saved per layout type and channel id. That
 * state is restored into the next page built for the same channel. Because getItemPosition always
 * returns POSITION_NONE, each notifyDataSetChanged makes the pager rebuild every live page through
 * this save and restore path.
 */
package com.huawei.feedskit.feedlist;

import android.content.Context;
import android.os.Looper;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.huawei.feedskit.NewsFeedCallback;
import com.huawei.feedskit.NewsFeedUiSDK;
import com.huawei.feedskit.R;
import com.huawei.feedskit.ad.asyncad.api.AsyncAdLoader;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.channels.cities.CityManager;
import com.huawei.feedskit.channels.h5channel.H5ChannelInfoFactory;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.H5ChannelInfo;
import com.huawei.feedskit.data.model.LocationCity;
import com.huawei.feedskit.database.entities.ChannelRecord;
import com.huawei.feedskit.database.utils.ChannelUtils;
import com.huawei.feedskit.feedlist.view.infoflow.NewsRecyclerView;
import com.huawei.feedskit.feedlist.view.refresh.NewsRefreshHeadView;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.common.asynclayout.JoinableAsyncLayoutInflater;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.Action1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Supplier;

public class InfoFlowPagerAdapter extends PagerAdapter {
    private static final String TAG = "InfoFlowPagerAdapter";
    /**
     * Default for both refresh-tip colors; until a setter is called, this value is handed to the
     * refresh head view as is.
     */
    public static final int INVALID_COLOR = -1;
    /**
     * Keys of mAnchorStateMap: 1 when a page's RecyclerView uses a GridLayoutManager, 0 for any
     * other layout manager.
     */
    private static final int GRID_LAYOUT_KEY = 1;
    private static final int LINEAR_LAYOUT_KEY = 0;
    @NonNull
    private List<ChannelRecord> mChannelList = new ArrayList<>(0);
    @Nullable
    private Action0 mActionScrollNewsFeed;
    private final Context mContext;
    private boolean mIsInMultiWindowMode;
    @NonNull
    private Supplier<AsyncAdLoader> adLoaderSupplier = () -> AsyncAdLoader.DEFAULT;
    @NonNull
    private final View mRootContainerView;
    private NewsCustomViewPager mNewsCustomViewPager;
    // newsFeed切换回调
    @NonNull
    private NewsFeedCallback mOnNewsFeedCallback;

    @NonNull
    private Action1<Integer> h5RefreshAction;
    /**
     * Layout key to a map from channel id to saved layout manager state; written in destroyItem
     * and read in afterDataInit, and within this class emptied only by clearScrollPositionData.
     */
    private HashMap<Integer, Map<String, Parcelable>> mAnchorStateMap = new HashMap<>();
    /**
     * While true, destroyItem drops pages without recording their scroll state; states recorded
     * earlier stay.
     */
    private boolean mStopSaveScrollPosition = false;
    private boolean isEnableRefreshFling = false;
    private int mRefreshResultTipTextColor = INVALID_COLOR;
    private int mRefreshResultTipBackgroundColor = INVALID_COLOR;

    @NonNull
    private GeneralNewsFeeds mGeneralNewsFeeds;

    InfoFlowPagerAdapter(Context context, @NonNull View rootContainerView,
                                List<ChannelRecord> channelList, NewsCustomViewPager customViewPager,
                                @NonNull GeneralNewsFeeds generalNewsFeeds, @NonNull NewsFeedCallback newsFeedCallback,
                                @NonNull Action1<Integer> h5RefreshAction) {
        mContext = context;
        mRootContainerView = rootContainerView;
        mNewsCustomViewPager = customViewPager;
        // Runs before the feeds, callback and refresh action fields below are assigned;
        // initChannels itself reads only the channel list and ChannelManage.
        initChannels(channelList);
        mGeneralNewsFeeds = generalNewsFeeds;
        mOnNewsFeedCallback = newsFeedCallback;
        // Read once here, so pages built later use this value even if the SDK setting changes
        // afterwards.
        isEnableRefreshFling = NewsFeedUiSDK.getNewsFeedUiSDK().isEnableAutoRefreshFling();
        this.h5RefreshAction = h5RefreshAction;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Logger.d(TAG, "setPrimaryItem, position:" + position + ", object:" + object);
        if (object instanceof NativeNewsListLayout) {
            setRefreshHeadView((NativeNewsListLayout) object);
        }
    }

    private void setRefreshHeadView(NativeNewsListLayout refreshNewsListView) {
        NewsRefreshHeadView refreshHeadView = refreshNewsListView.findViewById(R.id.refresh_head);
        if (refreshHeadView != null) {
            refreshHeadView.setResultTipTextColor(mRefreshResultTipTextColor);
            refreshHeadView.setResultTipBackgroundColor(mRefreshResultTipBackgroundColor);
        }
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup collection, int position) {
        Logger.i(TAG, "instantiateItem pos:" + position);
        // Under RTL pager position 0 is the last channel: with 5 channels, position 1 maps to list
        // index 3. Under LTR the index equals the position.
        int finalPosition = isRtl() ? getRtlPosition(position) : position;
        ChannelRecord channelRecord = mChannelList.get(finalPosition);
        // A null record is tolerated here; the H5 check and the factory then receive an empty id.
        String primaryId = channelRecord == null ? "" : channelRecord.getChannelId();
        boolean isH5Channel = ChannelUtils.isH5Channel(channelRecord, primaryId);
        Logger.i(TAG, "isH5Channel: " + isH5Channel);
        if (isH5Channel) {
            // H5频道
            H5ChannelInfo h5ChannelInfo = H5ChannelInfoFactory.create(channelRecord, primaryId);
            final H5NewsListLayout h5NewsListLayout = new H5NewsListLayout(mContext, h5ChannelInfo);
            h5NewsListLayout.initLayoutParams(mGeneralNewsFeeds.getMaxTransY(), mGeneralNewsFeeds.getTranslation());
            // The page is added before binding, and is still added and returned when the record is
            // null, just left unbound.
            collection.addView(h5NewsListLayout);
            if (channelRecord == null) {
                Logger.e(TAG, "channelRecord is null");
            } else {
                h5NewsListLayout.bind(channelRecord, finalPosition, mOnNewsFeedCallback,
                        h5ChannelInfo, mNewsCustomViewPager, mGeneralNewsFeeds);
            }
            // Passes the raw pager position, the same space as the current-page lookup inside
            // autoRefreshH5Channel, not the mirrored index.
            autoRefreshH5Channel(position, h5NewsListLayout);
            return h5NewsListLayout;
        }

        // The cached view is cast directly, so the warmed-up cache must yield a
        // NativeNewsListLayout for this layout resource.
        NativeNewsListLayout newsListLayout =
                (NativeNewsListLayout) JoinableAsyncLayoutInflater.getInstance().getAndRemoveWarmedUpView(mContext,
                        R.layout.feedskit_native_news_list_layout);
        // The scroll action is attached by list index while the refresh state below is chosen by
        // pager position; under RTL with 5 channels and default position 0, the action goes to the
        // page at pager position 4 and state 2 to the page at pager position 0.
        if (finalPosition == ChannelManage.getDefaultChannelPos()) {
            newsListLayout.setActionScrollNewsFeed(mActionScrollNewsFeed);
        }
        if (position == ChannelManage.getDefaultChannelPos()) {
            newsListLayout.switchToRefreshState(2);
        }
        // Applied before data init so a page that is not yet primary already carries the current
        // colors.
        setRefreshHeadView(newsListLayout);
        initNativeNewsListLayout(newsListLayout, finalPosition, channelRecord);
        collection.addView(newsListLayout);
        return newsListLayout;
    }

    private void autoRefreshH5Channel(final int pos, @NonNull H5NewsListLayout h5NewsListLayout) {
        // Runs once, the next time this thread's message queue goes idle, because returning false
        // removes the handler. No refresh is requested if the page already has a live web view or
        // the pager's current page is no longer pos.
        Looper.myQueue().addIdleHandler(() -> {
            NewsListWebView newsListWebView = h5NewsListLayout.getWebView();
            if (newsListWebView != null && !newsListWebView.isDestroyed()) {
                Logger.i(TAG, "get WebView is not null");
                return false;
            }
            int curPagePos = GeneralNewsFeedsHelper.getCurrPagePos(this,
                    mNewsCustomViewPager);
            if (pos != curPagePos) {
                Logger.i(TAG, "pos is different");
                return false;
            }

            Logger.i(TAG, "h5RefreshAction call");
            // H5刷新
            h5RefreshAction.call(pos);
            return false;
        });
    }

    private void initNativeNewsListLayout(NativeNewsListLayout newsListLayout, int pos,
                                          ChannelRecord channelRecord) {
        Logger.d(TAG, "initNewsListLayout,pos is " + pos);
        // A null record leaves the page without data, ad loader, callbacks, refresh trigger or
        // restored scroll state.
        if (channelRecord == null) {
            return;
        }
        newsListLayout.setAsyncAdLoader(adLoaderSupplier);
        // Local-business channels get their located city checked again just before initData; other
        // channels go straight to initData.
        if (ChannelManage.isBusinessLocalChannel(channelRecord.getBusiness())) {
            initLocalNewsListLayout(newsListLayout, pos, channelRecord);
        } else {
            initNonLocalNewsListLayout(newsListLayout, pos, channelRecord);
        }
        if (isEnableRefreshFling) {
            newsListLayout.enableAutoRefreshFling();
        }
    }

    /**
     * Called at the end of both init paths, after initData; wires the callbacks, applies the SDK
     * refresh trigger, then restores a saved scroll anchor. It returns without restoring when the
     * recycler view is missing, nothing was saved for its layout type, or nothing for this channel
     * id.
     */
    private void afterDataInit(NativeNewsListLayout newsListLayout, int pos, @Nullable String channelId) {
        newsListLayout.setOnNewsFeedCallback(mOnNewsFeedCallback);
        newsListLayout.setRefreshNextChannel(mGeneralNewsFeeds);
        newsListLayout.setRootContainerView(mRootContainerView);
        Logger.i(TAG, "initNewsListLayout pos:" + pos);
        updateRefreshTrigger(newsListLayout, pos);
        NewsRecyclerView newsRecyclerView = newsListLayout.findViewById(R.id.recycler_view);
        if (newsRecyclerView == null) {
            Logger.i(TAG, "not find recyclerView");
            return;
        }
        Map<String, Parcelable> stateMap;
        // Same key choice as in saveRecyclerViewAchorState, so state saved from a grid layout is
        // restored only into a grid layout.
        if (newsRecyclerView.getLayoutManager() instanceof GridLayoutManager) {
            stateMap = mAnchorStateMap.get(GRID_LAYOUT_KEY);
        } else {
            stateMap = mAnchorStateMap.get(LINEAR_LAYOUT_KEY);
        }
        if (stateMap == null) {
            return;
        }
        if (stateMap.containsKey(channelId)) {
            // 恢复RecyclerView的滚动位置
            newsRecyclerView.setAnchorParcelable(stateMap.get(channelId));
        }
    }

    private void initLocalNewsListLayout(@NonNull NativeNewsListLayout localNewsListLayout, int pos,
                                         @NonNull ChannelRecord channelRecord) {
        String business = channelRecord.getBusiness();
        String channelId = channelRecord.getChannelId();
        String cpId = channelRecord.getCpId();
        ChannelManage.checkAndSetLocatedCity(channelRecord);
        // The second argument is the mirror of pos; since pos is already the list index, under RTL
        // that mirror is the pager position again, e.g. 5 channels and index 3 give 1.
        localNewsListLayout.initData(pos, getRtlPosition(pos), channelRecord, channelId,
                channelRecord.getChannelName(), mNewsCustomViewPager,
                mIsInMultiWindowMode, cpId, business, mGeneralNewsFeeds);
        afterDataInit(localNewsListLayout, pos, channelId);
    }

    private void initNonLocalNewsListLayout(@NonNull NativeNewsListLayout newsListLayout, int pos,
                                            @NonNull ChannelRecord channelRecord) {
        String business = channelRecord.getBusiness();
        String channelId = channelRecord.getChannelId();
        String cpId = channelRecord.getCpId();
        newsListLayout.initData(pos, getRtlPosition(pos), channelRecord, channelId,
                channelRecord.getChannelName(), mNewsCustomViewPager,
                mIsInMultiWindowMode, cpId, business, mGeneralNewsFeeds);
        afterDataInit(newsListLayout, pos, channelId);
    }

    private void updateRefreshTrigger(final NativeNewsListLayout newsListLayout, final int pos) {
        int refreshTrigger = NewsFeedUiSDK.getNewsFeedUiSDK().getRefreshTrigger();
        // Bit 0 controls pull-down refresh: trigger 2 hides the below layout and disables
        // pull-down, trigger 1 or 3 shows it and enables pull-down.
        if ((refreshTrigger & 1) == 0) {
            newsListLayout.showBelowLayout(false);
            newsListLayout.canPullDown(false);
        } else {
            Logger.d(TAG, "show below view");
            newsListLayout.showBelowLayout(true);
            newsListLayout.enablePullDownRefresh(true);
        }
        // Bit 1 can only turn load-more off; when it is set, load-more is left as the layout has
        // it. Trigger 1 therefore enables pull-down but disables load-more.
        if ((refreshTrigger & 0b10) == 0) {
            newsListLayout.canLoadMore(false);
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Each key returned by instantiateItem is the page view itself, so the view and the key
        // must be the same object.
        return view.equals(object);
    }

    public boolean isRtl() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Mirrors an index in 0..getCount()-1; results below zero are clamped to 0, so with 5 channels
     * pos 7 gives 0, and with an empty list every pos gives 0.
     */
    public int getRtlPosition(int pos) {
        return Math.max(getCount() - pos - 1, 0);
    }

    public final void initChannels(List<ChannelRecord> channelList) {
        // A null list is ignored and the current channels stay; an empty list clears them.
        if (channelList == null) {
            Logger.i(TAG, "initChannels channel list is null.");
            return;
        }
        Logger.i(TAG, "initChannels");
        // Located cities are set on the caller's records before they are copied in, so both lists
        // hold the same updated record objects.
        setLocalChannels(channelList);
        mChannelList.clear();
        mChannelList.addAll(channelList);
        // Given getItemPosition, this rebuilds all live pages; ChannelManage learns of the new
        // list only afterwards.
        notifyDataSetChanged();
        ChannelManage.updateSubscribedChannel(channelList);
    }

    /**
     * 检查并设置各频道的定位城市.
     *
     * @param channelList 频道列表
     */
    private void setLocalChannels(@NonNull List<ChannelRecord> channelList) {
        for (ChannelRecord channel : channelList) {
            if (channel == null) {
                continue;
            }
            ChannelManage.checkAndSetLocatedCity(channel);
        }
    }

    public void setAsyncAdLoader(@NonNull Supplier<AsyncAdLoader> adLoaderSupplier) {
        this.adLoaderSupplier = adLoaderSupplier;
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, @NonNull Object view) {
        Logger.i(TAG, "destroyItem position:" + position);
        // The id passed on is the mapped id that getChannelId gives for this raw pager position.
        ChannelManage.clearReentrant(getChannelId(position));
        // Native pages have their scroll state recorded for the next page of the same channel; H5
        // pages are unbound instead.
        if (view instanceof NativeNewsListLayout) {
            NativeNewsListLayout newsListLayout = (NativeNewsListLayout) view;
            newsListLayout.removeAdapterData();
            saveRecyclerViewAchorState(view);
        } else if (view instanceof H5NewsListLayout) {
            H5NewsListLayout h5View = (H5NewsListLayout) view;
            h5View.unbind();
        }
        // Every page is removed from the container whatever its type.
        collection.removeView((View) view);
    }

    private void saveRecyclerViewAchorState(Object view) {
        if (mStopSaveScrollPosition) {
            Logger.i(TAG, "saveRecyclerViewAchorState: Stop saving scrolling position of infoFlow.");
            return;
        }
        if (!(view instanceof NativeNewsListLayout)) {
            return;
        }
        NativeNewsListLayout newsListLayout = (NativeNewsListLayout) view;
        RecyclerView recyclerView = newsListLayout.findViewById(R.id.recycler_view);
        if (recyclerView == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        // 保存RecyclerView的滚动位置
        int key;
        if (layoutManager instanceof GridLayoutManager) {
            key = GRID_LAYOUT_KEY;
        } else {
            key = LINEAR_LAYOUT_KEY;
        }
        Map<String, Parcelable> stateMap = mAnchorStateMap.get(key);
        // The first save for a layout type creates its map; a later save for the same channel id
        // overwrites the earlier state.
        if (stateMap == null) {
            stateMap = new HashMap<>();
        }
        // Keyed by the page's own channel id; afterDataInit looks the state up with the record's
        // channel id.
        stateMap.put(newsListLayout.getChannelId(), layoutManager.onSaveInstanceState());
        mAnchorStateMap.put(key, stateMap);
    }

    public void clearScrollPositionData() {
        Logger.i(TAG, "clearScrollPositionData");
        if (mAnchorStateMap != null) {
            mAnchorStateMap.clear();
        }
    }

    @Override
    public String getPageTitle(int position) {
        Logger.d(TAG, "getPageTitle: " + position);
        ChannelRecord channelRecord = getChannel(position);
        if (channelRecord != null) {
            return channelRecord.getDisplayName();
        }
        return "";
    }

    @Nullable
    public String getCpId(int position) {
        Logger.d(TAG, "getCpId: " + position);
        ChannelRecord channelRecord = getChannel(position);
        if (channelRecord != null) {
            return channelRecord.getCpId();
        }
        return "";
    }

    @Nullable
    public String getBusiness(int position) {
        Logger.d(TAG, "getBusiness: " + position);
        ChannelRecord channelRecord = getChannel(position);
        if (channelRecord != null) {
            return channelRecord.getBusiness();
        }
        return "";
    }

    @Override
    public int getCount() {
        // The count follows the list size; loadNewFromChannelActivity changes it without notifying
        // the pager.
        return mChannelList.size();
    }

    @Nullable
    public ChannelRecord getChannel(int position) {
        // Takes a list index, not an RTL-mapped pager position; a null entry inside the range
        // comes back as null and is only logged.
        if (position >= 0 && position < mChannelList.size()) {
            ChannelRecord record = mChannelList.get(position);
            if (record == null) {
                Logger.d(TAG, "channelRecord at pos " + position + " is null");
            }
            return record;
        }
        return null;
    }

    @Nullable
    public String getCityId(int position) {
        Logger.d(TAG, "getCityId: " + position);
        // Empty string for an out-of-range position or a null record; otherwise the record's own
        // city id.
        if (position >= 0 && position < mChannelList.size()) {
            ChannelRecord channelRecord = mChannelList.get(position);
            if (channelRecord == null) {
                Logger.d(TAG, "channelRecord at pos " + position + " is null");
                return "";
            }
            return channelRecord.getCityId();
        } else {
            Logger.w(TAG, "getCityId position is invalid. " + position);
        }
        return "";
    }

    public void setCityId(int position, @NonNull LocationCity locationCity, final int subscribeType) {
        if (position >= 0 && position < mChannelList.size()) {
            ChannelRecord channelRecord = mChannelList.get(position);
            if (channelRecord == null) {
                Logger.d(TAG, "channelRecord at pos " + position + " is null");
                return;
            }
            // The in-memory record changes at once on the calling thread, while the subscription
            // is written later on the database executor; nothing here undoes the record change if
            // that write fails.
            channelRecord.setCity(locationCity.getCityChannelId(), locationCity.getCityId(), locationCity.getCityName(),
                    subscribeType);
            Logger.i(TAG, "setCityId subscribeCity type: " + subscribeType + ":"
                    + channelRecord.getChannelId() + ":" + locationCity.getCityId()
                    + ":" + locationCity.getCityName() + ":" + locationCity.getCityChannelId());
            FeedsKitExecutors.instance().db().submit(() ->
                    CityManager.instance().subscribeCity(channelRecord.getChannelId(), locationCity.getCityId(),
                            subscribeType));
        } else {
            Logger.w(TAG, "setCityId position is invalid. " + position);
        }
    }

    public void setNewsFeedInitAction(@Nullable Action0 actionScrollNewsFeed) {
        mActionScrollNewsFeed = actionScrollNewsFeed;
    }

    public void setIsInMultiWindowMode(boolean isInMultiWindowMode) {
        mIsInMultiWindowMode = isInMultiWindowMode;
    }

    /**
     * switch call back
     *
     * @param instance {@link NewsFeedCallback}
     */
    public void setOnNewsFeedCallback(@NonNull NewsFeedCallback instance) {
        this.mOnNewsFeedCallback = instance;
    }

    @Nullable
    public ChannelRecord getChannelRecord(@Nullable String channelId) {
        // Goes through getIndexById, so channelId must match the id as mapped by
        // ChannelManage.getNewChannelId.
        int index = getIndexById(channelId);
        if (index < 0) {
            return null;
        }
        return mChannelList.get(index);
    }

    @Nullable
    public ChannelRecord getChannelRecord(int pos) {
        if (pos < 0 || pos >= getCount()) {
            return null;
        }
        return mChannelList.get(pos);
    }

    public void deleteChannelByID(@Nullable String channelID) {
        // Compares the stored channel id without the getNewChannelId mapping that getIndexById
        // uses; removes only the first match and notifies the pager only when a record was
        // removed.
        if (mChannelList.size() <= 0) {
            return;
        }
        Iterator<ChannelRecord> iterator = mChannelList.iterator();
        while (iterator.hasNext()) {
            ChannelRecord channelRecord = iterator.next();
            if (channelRecord == null) {
                continue;
            }
            if (StringUtils.equal(channelRecord.getChannelId(), channelID)) {
                iterator.remove();
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Returns the mapped id, or an empty string for an out-of-range index or a null record.
     */
    public String getChannelId(int pos) {
        if (pos >= 0 && pos < getCount()) {
            ChannelRecord channelRecord = mChannelList.get(pos);
            if (channelRecord == null) {
                Logger.d(TAG, "channelRecord at pos " + pos + " is null");
                return "";
            }
            return ChannelManage.getNewChannelId(channelRecord.getChannelId());
        }
        return "";
    }

    public int getIndexById(@Nullable String channelId) {
        int size = getCount();
        // Linear scan in which the first record whose mapped id equals channelId wins, null
        // entries are skipped, and -1 means no match; a null channelId matches a mapped id of null
        // because TextUtils.equals treats two nulls as equal.
        for (int i = 0; i < size; i++) {
            ChannelRecord channelRecord = mChannelList.get(i);
            if (channelRecord == null) {
                continue;
            }
            if (TextUtils.equals(ChannelManage.getNewChannelId(channelRecord.getChannelId()), channelId)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Returning POSITION_NONE for every page makes each notifyDataSetChanged destroy and
        // re-instantiate all live pages, which drives the scroll-state save in destroyItem and the
        // restore in afterDataInit.
        return POSITION_NONE;
    }

    public final void loadNewFromChannelActivity(List<ChannelRecord> localChannelRecord) {
        // Null or empty input leaves the list unchanged. Unlike initChannels, located cities and
        // subscribed channels are not updated and the pager is not notified, so
        // notifyDataSetChanged must follow before the pager reads the count again.
        if (ListUtil.isEmpty(localChannelRecord)) {
            return;
        }
        mChannelList.clear();
        mChannelList.addAll(localChannelRecord);
    }

    public void setStopSaveScrollPosition(boolean isStopSaveScrollPosition) {
        // Affects only pages destroyed while it is set.
        this.mStopSaveScrollPosition = isStopSaveScrollPosition;
    }

    public void setRefreshResultTipTextColor(@ColorInt int color) {
        // Reaches pages already built at their next setPrimaryItem; passing INVALID_COLOR hands
        // the head view -1 again.
        mRefreshResultTipTextColor = color;
    }

    public void setRefreshResultTipsBackgroundColor(@ColorInt int color) {
        mRefreshResultTipBackgroundColor = color;
    }
}
