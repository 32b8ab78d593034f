/*
 * Shows the user's subscribed channels and the other available channels in an editable grid, then
 * reports the outcome when the user leaves. Both channel lists are loaded on the database
 * executor. The adapter is then built on the UI thread. The grid's column count is worked out
 * after layout from the widest channel label, and it is recomputed on configuration and
 * multi-window changes. On exit, doBack sends a channel-change message through NewsDispatcher,
 * sets the activity result and finishes. A status listener reports how long the screen stayed in
 * the foreground between resume and pause.
 */
package com.huawei.feedskit.feedlist;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.feedskit.NewsFeedUiSDK;
import com.huawei.feedskit.R;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.common.base.utils.ApInterfaceFacade;
import com.huawei.feedskit.common.base.utils.DarkModeManager;
import com.huawei.feedskit.common.base.utils.OrientationUtil;
import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.feedskit.common.util.StatusBarUtil;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.report.model.InfoFlowEventDataModel;
import com.huawei.feedskit.database.entities.ChannelRecord;
import com.huawei.feedskit.feedlist.adapter.ChannelAdapter;
import com.huawei.feedskit.feedlist.adapter.ChannelItemTouchHelper;
import com.huawei.feedskit.feedlist.display.DisplayModeManager;
import com.huawei.feedskit.feedlist.widget.WrapContentGridLayoutManager;
import com.huawei.feedskit.message.NewsDispatcher;
import com.huawei.feedskit.nightmode.NightModeManager;
import com.huawei.feedskit.preference.NewsFeedPreferenceManager;
import com.huawei.feedskit.report.NewsCylaVel;
import com.huawei.feedskit.report.model.MetricsDataModel;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Function;
import com.huawei.hicloud.concurrent.utils.FuncUtil;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.ui.ActionBar;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.ui.BaseAppCompatActivity;
import com.huawei.hicloud.framework.utils.NotchManager;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.framework.utils.RingScreenUtils;
import com.huawei.hicloud.framework.utils.UIUtils;
import com.huawei.uikit.phone.hwrecyclerview.widget.HwRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义频道界面
 *
 */
public class CustomChannelActivity extends BaseAppCompatActivity {
    public static final String TAG = "CustomChannelActivity";

    /**
     * Lower bound for the computed column count, and also the span width given to single-cell view
     * types in the span lookup.
     */
    private static final int MIN_SPAN_ITEM_SIZE = 1;
    /**
     * Fallback column counts, used when the content view is missing or the measured item width
     * comes out as zero.
     */
    private static final int ORIENTATION_PORTRAIT_ITEM_SIZE = 4;
    private static final int ORIENTATION_LANDSCAPE_ITEM_SIZE = 8;

    private HwRecyclerView mChannelRecycler;
    @Nullable
    private ChannelAdapter mChannelAdapter;
    /**
     * Column count of the grid. It stays 0 until the first layout-based calculation, and
     * ChannelItemDecoration adds no offsets while it is 0.
     */
    private int mSpanCount;
    /**
     * Passed to the adapter. It stays empty when the intent has no extras, and becomes null if the
     * extras lack the "channelId" key.
     */
    private String channelId = "";

    /**
     * Both lists are replaced wholesale on the database thread and read on the UI thread once
     * initAdapter runs.
     */
    private List<ChannelRecord> mSubscribeChannelList = new ArrayList<>();
    private List<ChannelRecord> mAddChannelList = new ArrayList<>();
    /**
     * Stops the night-mode translucent overlay from being added more than once.
     */
    private boolean mHasTranslucentView = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an initialized SDK the screen finishes before any view or data setup.
        if (!NewsFeedUiSDK.isInitialized()) {
            Logger.i(TAG, "onCreate: finish because UiSDK not initialized");
            finish();
            return;
        }
        ApInterfaceFacade.setLayoutInDisplayCutoutMode(getApplicationContext(), getWindow());
        setContentView(R.layout.feedskit_channel);
        // initView must come first because it looks up the recycler view that initData's async
        // callback later passes to initAdapter.
        initView();
        initTranslucentView();
        initData();
        ActionBar actionBar = getActionBarWrapper();
        // Returning here also skips registerDurationEventListener, so stay-time reports are only
        // made when an action bar exists.
        if (actionBar == null) {
            return;
        }
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.feedskit_ic_appbar_back);
        actionBar.setTitle(R.string.feedskit_all_channel);
        registerDurationEventListener();
    }

    private void initTranslucentView() {
        // The overlay is only added when app night mode is on but the system dark theme is off,
        // since in system dark mode the background is already set dark in initView.
        if (NightModeManager.isNightMode() && !DarkModeManager.isSystemDarkMode() && !mHasTranslucentView) {
            NightModeManager.addTranslucentView(this);
            mHasTranslucentView = true;
        }
        setStatusBarAndNavigationBarColor(!NightModeManager.isShowDarkMode());
    }

    private void initView() {
        mChannelRecycler = findViewById(R.id.recycler_view);
        RelativeLayout channelLayout = findViewById(R.id.channel_layout);
        if (DarkModeManager.isSystemDarkMode()) {
            ViewUtils.setBackgroundResource(channelLayout, R.color.emui_color_bg_dark);
        }
        RingScreenUtils.getInstance(getApplicationContext()).setDisplaySideMode(this, channelLayout);
        resetLayoutAndStatusBar();
        NotchManager.notchWithActionbar(this, getContentView());
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent == null) {
            Logger.e(TAG, "intent is null");
            return;
        }
        Bundle data = intent.getExtras();
        if (data == null) {
            Logger.e(TAG, "bundle is null");
            return;
        }
        channelId = data.getString("channelId");
        // The lists are read off the UI thread. Any null result keeps the empty list already held
        // in the field.
        FeedsKitExecutors.instance().db().submit(() -> {
            List<ChannelRecord> channelList = ChannelManage.getMoreChannels();
            if (channelList != null) {
                mAddChannelList = channelList;
            }
            List<ChannelRecord> subscribedChannelList = ChannelManage.getUserChannelsForReport();
            if (subscribedChannelList != null) {
                mSubscribeChannelList = subscribedChannelList;
            }

            // Only when the user has no stored channel records but more-channel records exist is
            // the add list filtered. The mapping function yields null for each candidate whose
            // channel id matches a subscribed channel.
            if (ChannelManage.isUserChannelsRecordEmpty() && !ChannelManage.isMoreChannelsRecordEmpty()) {
                mAddChannelList = FuncUtil.map(mAddChannelList, new Function<ChannelRecord, ChannelRecord>() {
                    @Nullable
                    @Override
                    public ChannelRecord apply(ChannelRecord val) {
                        for (ChannelRecord subChannel : mSubscribeChannelList) {
                            if (StringUtils.equal(val.getChannelId(), subChannel.getChannelId())) {
                                val = null;
                                break;
                            }
                        }
                        return val;
                    }
                }, true);
            }
            // The fixed-channel count is read on the database thread and captured for the UI
            // callback.
            int tempFixed = ChannelManage.getFixed();
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initAdapter(tempFixed);
                }
            });
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        resetLayoutAndStatusBar();
        updateLayout();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        resetLayoutAndStatusBar();
        updateLayout();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item == null) {
            return false;
        }
        // doBack finishes the activity, and the superclass handler is still called afterwards.
        if (item.getItemId() == android.R.id.home) {
            doBack();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // doBack sets the result and finishes first, and the default back handling then runs as
        // well.
        doBack();
        super.onBackPressed();
    }

    /**
     * 跳转到新闻列表
     */
    public void doBack() {
        // Event 295 is reported on every exit, even before the adapter exists.
        NewsCylaVel.instance().doReport(295, null);
        NewsFeedPreferenceManager.getInstance().setIsInCustomChannel(false);
        // If the adapter has not been built yet, the method returns here without dispatching,
        // setting a result or finishing.
        if (mChannelAdapter == null) {
            return;
        }
        boolean isInEditMode = mChannelAdapter.isInEditMode();
        int index = mChannelAdapter.getPosition();
        // In every branch the dispatched flag equals getListChanged(). The only difference is that
        // the column report (event 244) is sent only outside edit mode when the list changed.
        if (isInEditMode) {
            dispatchCustomChannelChangeEvent(index, mChannelAdapter.getListChanged());
        } else {
            if (!mChannelAdapter.getListChanged()) {
                dispatchCustomChannelChangeEvent(index, false);
            } else {
                manageInfoColumnReport();
                dispatchCustomChannelChangeEvent(index, true);
            }
        }
        // The result tells the caller not to set its refresh-on-resume flag, since the change
        // message already carries isNeedRefresh.
        Intent intent = new Intent();
        intent.putExtra("NewsFeedView.refreshNewsFeedFlagIfOnResume", false);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 转发自定义频道变化事件
     *
     */
    public void dispatchCustomChannelChangeEvent(int position, boolean hasChanged) {
        Bundle bundle = new Bundle();
        bundle.putInt("channel_position", position);
        bundle.putBoolean("isNeedRefresh", hasChanged);
        // Message 3364 carries the adapter's current position and whether the feed needs a
        // refresh.
        NewsDispatcher.instance().send(3364, bundle);
    }

    /**
     * Returns the recycler view itself, which is used for notch, layout and width measurement.
     */
    public View getContentView() {
        return findViewById(R.id.recycler_view);
    }

    private void updateLayout() {
        View parentView = getContentView();
        if (parentView == null) {
            return;
        }
        NotchManager.notchAdaptedonConfigurationChanged(this, parentView);
    }

    /**
     * Resets the orientation mode and status bar visibility. It then registers a one-shot layout
     * listener that recomputes columns once the view has its new size, and each call adds a fresh
     * listener.
     */
    private void resetLayoutAndStatusBar() {
        DisplayModeManager.getInstance().resetOrientationMode(this);
        if (NotchManager.shouldShowStatusBar(this)) {
            Logger.i(TAG, "isPortraitWithMultiWindow");
            StatusBarUtil.showStatusBar(this);
        } else {
            StatusBarUtil.hideStatusBar(this);
        }

        final View content = getContentView();
        if (content == null) {
            return;
        }

        ViewTreeObserver treeObserver = content.getViewTreeObserver();
        if (treeObserver == null) {
            Logger.e(TAG, "treeObserver is null");
            return;
        }

        treeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The span count is stored even before the adapter exists.
                // changedSizeByOrientation simply returns until then.
                mSpanCount = calOneLineChannelNumber();
                changedSizeByOrientation(mSpanCount);
                ViewTreeObserver viewTreeObserver = content.getViewTreeObserver();
                if (viewTreeObserver == null) {
                    return;
                }
                // The listener removes itself so the span count is recomputed only on the first
                // layout pass after each reset.
                viewTreeObserver.removeOnGlobalLayoutListener(this);
            }
        });
    }

    private void setStatusBarAndNavigationBarColor(boolean isReset) {
        NightModeManager.setStatusBarColor(this);
        StatusBarUtil.setNavigationBarLight(this, isReset);
        NightModeManager.setNavigationBarColor(this, 0);
    }

    private void initAdapter(int fixedSize) {
        if (mChannelRecycler == null) {
            Logger.e(TAG, "mChannelRecycler is null");
            return;
        }
        // Attaches drag handling to the recycler before the adapter is set.
        ItemTouchHelper touchHelper = new ItemTouchHelper(new ChannelItemTouchHelper(mChannelRecycler));
        touchHelper.attachToRecyclerView(mChannelRecycler);
        // The adapter receives the same list objects this activity holds, so the width
        // calculations see the adapter's initial data.
        mChannelAdapter = new ChannelAdapter(this, touchHelper, channelId, mSubscribeChannelList,
                mAddChannelList);
        mChannelAdapter.setFixedSize(fixedSize);
        mChannelRecycler.setAdapter(mChannelAdapter);
        // Added only once, here. Its spacing must match the gap used in calOneLineChannelNumber
        // for the column maths to line up.
        mChannelRecycler.addItemDecoration(new ChannelItemDecoration(
                ResUtils.getDimensionPixelSize(this, R.dimen.padding_m)));

        View parentView = getContentView();
        if (parentView != null) {
            // Posted so the recycler has been measured before its width is read.
            parentView.post(() -> {
                mSpanCount = calOneLineChannelNumber();
                changedSizeByOrientation(mSpanCount);
            });
        }
    }

    private int calOneLineChannelNumber() {
        View parentView = getContentView();
        if (parentView == null) {
            return getDefaultChannelNumber();
        }

        // Only the left padding is subtracted from the measured width.
        int availableWidth = parentView.getMeasuredWidth() - parentView.getPaddingLeft();
        // Each item needs at least the widest label or the minimum button width, whichever is
        // larger, plus one 8 dp gap.
        int itemWidthPx = Math.max(calMaxChannelTextWidth(), getMinWidthPx()) + getResources().
                getDimensionPixelSize(R.dimen.feedskit_cs_8_dp);
        if (itemWidthPx == 0) {
            return getDefaultChannelNumber();
        }

        int spacingWidth = getResources().getDimensionPixelSize(R.dimen.feedskit_cs_8_dp);
        // One gap is added to the available width because n items need only n-1 gaps. For example,
        // with an available width of 1000 px, a gap of 24 and an item width of 256 (232 + 24),
        // floor(1024 / 256) gives 4 columns.
        int count = (int) Math.floor((float) (availableWidth + spacingWidth) / itemWidthPx);
        Logger.d(TAG, "calOneLineChannelNumber : " + count);
        return Math.max(count, MIN_SPAN_ITEM_SIZE);
    }

    /**
     * Inflates a throwaway item view and measures it once per channel name to find the widest
     * item. It returns 0 when the subscribed list is empty, even if the add list has entries.
     */
    private int calMaxChannelTextWidth() {
        if (ListUtil.isEmpty(mSubscribeChannelList)) {
            Logger.w(TAG, "invalid channelList!");
            return 0;
        }
        View recyclerItem = getLayoutInflater().inflate(R.layout.feedskit_channel_item, null);
        if (recyclerItem == null) {
            return 0;
        }

        TextView itemTextView = recyclerItem.findViewById(R.id.text_item);
        if (itemTextView == null) {
            return 0;
        }

        int width;
        int maxWidth = 0;
        for (int i = 0; i < mSubscribeChannelList.size(); i++) {
            if (mSubscribeChannelList.get(i) != null) {
                // Subscribed channels are measured by display name, while channels in the add list
                // are measured by channel name.
                itemTextView.setText(mSubscribeChannelList.get(i).getDisplayName());
                width = (int) Math.ceil(getItemWidth(recyclerItem));
                if (maxWidth < width) {
                    maxWidth = width;
                }
            }
        }
        for (int i = 0; i < mAddChannelList.size(); i++) {
            if (mAddChannelList.get(i) != null) {
                itemTextView.setText(mAddChannelList.get(i).getChannelName());
                width = (int) Math.ceil(getItemWidth(recyclerItem));
                if (maxWidth < width) {
                    maxWidth = width;
                }
            }
        }
        Logger.d(TAG, "calMaxChannelTextWidth : " + maxWidth);
        return maxWidth;
    }

    private float getItemWidth(View textView) {
        if (textView == null) {
            Logger.e(TAG, "TextView is null");
            return 0;
        }
        // A MeasureSpec of 0 is UNSPECIFIED, so the item reports its natural width for the current
        // text.
        textView.measure(0, 0);
        return textView.getMeasuredWidth();
    }

    /**
     * Landscape multi-window gets 8 columns, and every other case gets 4.
     */
    private int getDefaultChannelNumber() {
        if (OrientationUtil.isPortraitWithMultiWindow(this)) {
            return ORIENTATION_PORTRAIT_ITEM_SIZE;
        }
        if (OrientationUtil.isLandscapeWithMultiWindow(this)) {
            return ORIENTATION_LANDSCAPE_ITEM_SIZE;
        }
        return ORIENTATION_PORTRAIT_ITEM_SIZE;
    }

    /**
     * Updates the existing GridLayoutManager in place. Otherwise it installs a
     * WrapContentGridLayoutManager, and it does nothing until the adapter exists.
     */
    private void changedSizeByOrientation(int spanCount) {
        if (mChannelAdapter == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = mChannelRecycler.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager manager = (GridLayoutManager) layoutManager;
            manager.setSpanCount(spanCount);
            setSpanSizeLookup(manager, spanCount);
        } else {
            GridLayoutManager manager = new WrapContentGridLayoutManager(this, spanCount);
            mChannelRecycler.setLayoutManager(manager);
            setSpanSizeLookup(manager, spanCount);
        }
    }

    private void setSpanSizeLookup(GridLayoutManager layoutManager, final int spanCount) {
        // Each call installs a new lookup bound to that call's span count.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (mChannelAdapter == null) {
                    Logger.e(TAG, "getSpanSize, mChannelAdapter is null");
                    return spanCount;
                }
                int viewType = mChannelAdapter.getItemViewType(position);

                // view types 1 and 3 take a single span, all others fill the row
                if (viewType == 1 || viewType == 3) {
                    return MIN_SPAN_ITEM_SIZE;
                }
                return spanCount;
            }
        });
    }

    /**
     * Takes the app window width in dp, turns it into a minimum button width in dp, and converts
     * that to pixels.
     */
    private int getMinWidthPx() {
        // dp
        int appWidthDp = UIUtils.getAppWindowWidth(this);
        int minWidthDp = ViewUtils.getChannelButtonMinWidth(appWidthDp);
        int minWidthPx = ViewUtils.dp2px(this, minWidthDp);

        String msg = "appWidthDp is " + appWidthDp + ", minWidthDp is " + minWidthDp + ", minWidthPx is " + minWidthPx;
        Logger.d(TAG, msg);
        return minWidthPx;
    }

    private void manageInfoColumnReport() {
        if (mChannelAdapter == null) {
            Logger.e(TAG, "manageInfoColumnReport, mChannelAdapter is null");
            return;
        }
        // Reports the adapter's current subscribed list as event 244, and skips the report when
        // the list text is empty.
        String channelList = ChannelManage.getUserChannelsForReport(mChannelAdapter.getSubscribeChannelList());
        if (TextUtils.isEmpty(channelList)) {
            return;
        }
        MetricsDataModel.ColumnsData userChannelData = new MetricsDataModel.ColumnsData(channelList);
        NewsCylaVel.instance().doReport(244, userChannelData);
    }

    private void registerDurationEventListener() {
        addStatusListener(new BaseActivity.OnActivityStatusListener() {
            // Timestamp of the last onResume, used to time the foreground stay.
            private long mLast;

            @Override
            public void onPause() {
                // The elapsed time is rounded to whole seconds: 2400 ms gives 2, while 400 ms
                // gives 0 and is not reported. The same payload is then sent under two event ids.
                long dur = Math.round((System.currentTimeMillis() - mLast) / 1000.0F);
                if (dur <= 0) {
                    return;
                }
                NewsCylaVel.instance().doReport(10030,
                        new InfoFlowEventDataModel.CustomeChannelStayTime(String.valueOf(dur)));
                NewsCylaVel.instance().doReport(375,
                        new InfoFlowEventDataModel.CustomeChannelStayTime(String.valueOf(dur)));
            }

            @Override
            public void onResume() {
                mLast = System.currentTimeMillis();
            }
        });
    }

    /**
     * 频道个性化样式
     *
     */
    public class ChannelItemDecoration extends RecyclerView.ItemDecoration {
        /**
         * Total horizontal gap between neighbouring items, split between their left and right
         * offsets.
         */
        private int spacing;

        public ChannelItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            getItemOffsetsNew(outRect, view, parent, state);
        }

        /**
         * Adapter positions are laid out as a header at 0, subscribed items at 1..n, a split at
         * n+1, then the items of the add list. Header and split get no offsets.
         */
        private void getItemOffsetsNew(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Avoids division by zero before the first span count calculation.
            if (mSpanCount == 0) {
                Logger.e(TAG, "spanCount can not be zero");
                return;
            }

            if (parent == null) {
                Logger.e(TAG, "recyclerView is null");
                return;
            }

            RecyclerView.Adapter adapter = parent.getAdapter();

            if (!(adapter instanceof ChannelAdapter)) {
                return;
            }

            List<ChannelRecord> subscribeList = ((ChannelAdapter) adapter).getSubscribeChannelList();
            if (ListUtil.isEmpty(subscribeList)) {
                Logger.e(TAG, "SubscribeChannelList is null");
                return;
            }

            int headerIndex = 0;
            int splitIndex = subscribeList.size() + 1;
            int position = parent.getChildAdapterPosition(view);
            if (position == headerIndex || position == splitIndex) {
                return;
            }

            int column;
            if (position > headerIndex && position < splitIndex) {
                column = (position - 1) % mSpanCount;
                // The left and right offsets give every column the same total inset while keeping
                // neighbour gaps equal. With 4 columns and spacing 24, the left/right pairs are
                // 0/18, 6/12, 12/6 and 18/0, so any two adjacent items sum to 24.
                outRect.left = spacing * column / mSpanCount;
                outRect.right = spacing - (column + 1) * spacing / mSpanCount;
                outRect.bottom = spacing;
            } else {
                // Rebases the add section so its first item is column 0. For example, with 5
                // subscribed items the split is 6, so position 7 becomes 0.
                position = position - splitIndex - 1;
                column = position % mSpanCount;
                outRect.left = spacing * column / mSpanCount;
                outRect.right = spacing - (column + 1) * spacing / mSpanCount;
                outRect.bottom = spacing;
            }
        }
    }
}
