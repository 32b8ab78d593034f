/*
 * Shows the city list for a local channel whose channel id and currently shown city id come from
 * the launch intent extras. onCreate sets up views, night-mode colours and the action bar, then
 * loads the located city, city history, full city list and subscribe type on a background thread
 * and posts initListView to the UI thread to build the header and adapter. While attached to a
 * window it listens for a dispatcher event that clears the city history and rebuilds the header.
 * Configuration and multi-window changes re-run orientation and notch adjustments.
 */
package com.huawei.feedskit.feedlist;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.feedskit.NewsFeedUiSDK;
import com.huawei.feedskit.R;
import com.huawei.feedskit.channels.cities.CityManager;
import com.huawei.feedskit.channels.location.LocalCityManager;
import com.huawei.feedskit.common.base.utils.DarkModeManager;
import com.huawei.feedskit.common.util.StatusBarUtil;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.LocalCityInfo;
import com.huawei.feedskit.data.model.LocationCity;
import com.huawei.feedskit.database.entities.LocalChannelRecord;
import com.huawei.feedskit.feedlist.adapter.ListCityAdapter;
import com.huawei.feedskit.feedlist.display.DisplayModeManager;
import com.huawei.feedskit.message.NewsDispatcher;
import com.huawei.feedskit.nightmode.NightModeManager;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.event.Dispatcher;
import com.huawei.hicloud.framework.ui.ActionBar;
import com.huawei.hicloud.framework.ui.BaseAppCompatActivity;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.hicloud.framework.utils.RingScreenUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The activity that shows the local city list.
 *
 */
public class LocalCityListActivity extends BaseAppCompatActivity {
    private static final String TAG = "LocalCityListActivity";

    private RecyclerView mListView;

    /**
     * These stay empty only when the intent or its extras are missing; otherwise initAllCityData
     * overwrites them, with null if a key is absent.
     */
    private String mChannelId = "";
    private String mCurrentShownCityId = "";
    @Nullable
    private LocationCity mCurrentLocatedCityData;
    @Nullable
    private List<LocalChannelRecord> mHistoryCityData;
    /**
     * Starts empty so handleHistoryClearClickEvent ignores events until the background load
     * replaces it.
     */
    private List<LocalCityInfo> mListCityData = new ArrayList<>();
    @Nullable
    private LocalCityListHeaderManager mHeaderManager;
    @Nullable
    private Dispatcher.Handler mHistoryClearClickHandler;
    @Nullable
    private ListCityAdapter mListCityAdapter;

    @Nullable
    private int mCitySubscribeType;

    /**
     * Set once the translucent overlay is added, so isNeedAddTranslucentView never adds a second
     * one.
     */
    private boolean mHasTranslucentView = false;
    private FrameLayout mCityContainer;

    private void doBack() {
        finish();
    }

    private void handleHistoryClearClickEvent() {
        Logger.i(TAG, "handleHistoryClearClickEvent");
        if (mListCityData == null || mListCityData.isEmpty() || mListCityData.get(0) == null) {
            Logger.w(TAG, "list city data is invalid!");
            return;
        }

        LocalCityListHeaderManager localCityListHeaderManager = mHeaderManager;
        // Both are created only in initListView, so a clear event that arrives before the
        // background load finishes is dropped.
        if (localCityListHeaderManager == null || mListCityAdapter == null) {
            Logger.e(TAG, "mHeaderManager or mListCityAdapter is null. ");
            return;
        }
        // History is cleared first so the regenerated header no longer shows it; the true flag
        // differs from the false used when the header is first set.
        localCityListHeaderManager.clearHistoryCityData();
        LinearLayout headerView = mHeaderManager.generateHeaderView();
        mListCityAdapter.updateHeaderView(headerView, true);
    }

    private void initActionBar() {
        ActionBar actionBar = getActionBarWrapper();
        if (actionBar == null) {
            return;
        }
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.feedskit_ic_appbar_back);
        actionBar.setTitle(R.string.feedskit_change_location_city);

        if (NotchManager.shouldShowStatusBar(this)) {
            StatusBarUtil.showStatusBar(this);
        } else {
            StatusBarUtil.hideStatusBar(this);
        }
        // Needs mCityContainer, which initView must have found before this runs.
        NotchManager.notchWithActionbar(this, mCityContainer);
    }

    private void initAdapter() {
        // A one-off executor loads the data off the UI thread, and initListView is posted back
        // because it touches views; shutdown after submission refuses new work while the load
        // runs, and the thread ends when it finishes.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Promise.supplyAsync(() -> {
                    initAllCityData();

                    return null;
                }, executor
        ).thenAccept(result -> ThreadUtils.postOnUiThread(() -> initListView()));
        executor.shutdown();
    }

    private void initAllCityData() {
        // Any early return leaves the defaults in place, and initListView still runs afterwards
        // with them.
        Intent intent = getIntent();
        if (intent == null) {
            Logger.e(TAG, "intent is null");
            return;
        }

        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            Logger.e(TAG, "bundle is null");
            return;
        }

        mChannelId = bundle.getString("channelId");
        mCurrentShownCityId = bundle.getString("cityId");
        mCurrentLocatedCityData = LocalCityManager.instance().getCurrentCityByChannelId(mChannelId);
        if (mCurrentLocatedCityData != null) {
            Logger.i(TAG, "current located city is " + mCurrentLocatedCityData.getCityName());
        }

        mHistoryCityData = LocalCityManager.instance().getHistoryLocalCity(mChannelId);
        if (ListUtil.isEmpty(mHistoryCityData)) {
            Logger.i(TAG, "mHistoryCityData is null size is 0");
        }

        mListCityData = CityManager.instance().getCityListByChannel(mChannelId);
        if (ListUtil.isEmpty(mListCityData)) {
            Logger.i(TAG, "listCityData is null or size is 0");
        }
        // All these fields are written here on the worker thread and read by initListView on the
        // UI thread after this returns.
        mCitySubscribeType = ChannelManage.getChannelCityType(mChannelId);
    }

    private void initListView() {
        // mListView comes from initView and is null when the layout has no list_view.
        if (mListView == null) {
            Logger.e(TAG, "initListView: listView is null!");
            return;
        }
        mHeaderManager = new LocalCityListHeaderManager(this, mChannelId,
                mCurrentLocatedCityData, mHistoryCityData, mCitySubscribeType);
        mListCityAdapter = new ListCityAdapter(
                this, mChannelId, mListCityData, mCurrentShownCityId);
        // The header is generated before the adapter is attached, so the list appears with its
        // header already in place.
        LinearLayout headerView = mHeaderManager.generateHeaderView();
        mListCityAdapter.updateHeaderView(headerView, false);
        mListView.setAdapter(mListCityAdapter);
    }

    private void initTranslucentView() {
        if (isNeedAddTranslucentView()) {
            NightModeManager.addTranslucentView(this);
            mHasTranslucentView = true;
        }
        setStatusBarAndNavigationBarColor(!NightModeManager.isShowDarkMode());
    }

    private void initView() {
        mCityContainer = findViewById(R.id.city_container);
        RelativeLayout cityRelativeLayout = findViewById(R.id.local_city_container);
        RingScreenUtils.getInstance(getApplicationContext()).setDisplaySideMode(this, cityRelativeLayout);

        mListView = findViewById(R.id.list_view);
        DisplayModeManager.getInstance().resetOrientationMode(this);
    }

    /**
     * The overlay is only for app night mode while the system is not in dark mode, and only once
     * per activity.
     */
    private boolean isNeedAddTranslucentView() {
        return NightModeManager.isNightMode()
                && !DarkModeManager.isSystemDarkMode()
                && !mHasTranslucentView;
    }

    private void registerHistoryClearClickEvent() {
        Logger.i(TAG, "registerHistoryClearClickEvent");
        // Built lazily and kept until unregister clears it; it posts the clear to the UI thread
        // because handleHistoryClearClickEvent updates views.
        if (mHistoryClearClickHandler == null) {
            mHistoryClearClickHandler = (code, args) -> {
                switch (code) {
                    case 3368:
                        ThreadUtils.postOnUiThread(() -> handleHistoryClearClickEvent());
                        break;
                    default:
                        break;
                }
            };
        }
        NewsDispatcher.instance().register(3368, mHistoryClearClickHandler);
    }

    private void setStatusBarAndNavigationBarColor(boolean isLight) {
        NightModeManager.setStatusBarColor(this);
        StatusBarUtil.setNavigationBarLight(this, isLight);
        NightModeManager.setNavigationBarColor(this, 0);
    }

    private void unregisterHistoryClearClickEvent() {
        Logger.i(TAG, "unregisterHistoryClearClickEvent");
        if (mHistoryClearClickHandler != null) {
            NewsDispatcher.instance().unregister(3368, mHistoryClearClickHandler);
            // Clearing the field makes the next attach build a fresh handler.
            mHistoryClearClickHandler = null;
        }
    }

    private void updateLayout() {
        Logger.i(TAG, "updateLayout");
        NotchManager.notchAdaptedonConfigurationChanged(this, mCityContainer);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerHistoryClearClickEvent();
    }

    @Override
    public void onBackPressed() {
        doBack();
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Orientation mode is reset and the header's history adapter rebuilt for the new
        // configuration before the notch layout is updated.
        super.onConfigurationChanged(newConfig);
        DisplayModeManager.getInstance().resetOrientationMode(this);
        if (mHeaderManager != null) {
            mHeaderManager.initHistoryCityAdapter();
        }
        updateLayout();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Leaves before setContentView when the SDK is not initialized, so no view setup or data
        // loading happens.
        if (!NewsFeedUiSDK.isInitialized()) {
            Logger.i(TAG, "onCreate: finish because UiSDK not initialized");
            finish();
            return;
        }

        setContentView(R.layout.feedskit_local_city_activity);

        // Order matters: initView finds the container that initActionBar adapts for the notch and
        // the list view that initListView fills after initAdapter's load.
        initView();

        initTranslucentView();

        initActionBar();

        initAdapter();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterHistoryClearClickEvent();
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        DisplayModeManager.getInstance().resetOrientationMode(this);
        updateLayout();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item == null) {
            return false;
        }
        // The home button finishes the activity, and the item is still handed to the superclass
        // for the return value.
        if (item.getItemId() == android.R.id.home) {
            doBack();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        // Sends 10032 with the page name before pausing, paired with 10031 sent on resume.
        NewsDispatcher.instance().send(10032, "local_city_list_page");
        super.onPause();
    }

    @Override
    protected void onResume() {
        NewsDispatcher.instance().send(10031, "local_city_list_page");
        super.onResume();
    }
}
