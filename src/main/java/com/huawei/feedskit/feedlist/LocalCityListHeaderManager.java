/*
 * Builds the header shown above a local-city list. It has a current-city section, which shows
 * either the located city as a selectable button or a reset prompt, and an optional grid of at
 * most eight history cities. The constructor stores the inputs and trims the history, and
 * generateHeaderView stacks the two sections vertically. getHistoryCityHeader must run before
 * initHistoryCityAdapter can bind the grid, because the adapter step reads the header view stored
 * in mHistoryCityHeader. Every city or reset click goes through dealWithCityClick, which puts the
 * choice in a Bundle, sends it through NewsDispatcher and finishes a hosting Activity, while one
 * static timestamp drops clicks less than 500 ms apart.
 */
package com.huawei.feedskit.feedlist;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.NewsFeedUiSDK;
import com.huawei.feedskit.R;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.channels.location.LocalCityManager;
import com.huawei.feedskit.common.base.utils.FontUtil;
import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.LocationCity;
import com.huawei.feedskit.database.entities.LocalChannelRecord;
import com.huawei.feedskit.feedlist.widget.HistoryCityGridView;
import com.huawei.feedskit.feedlist.widget.NoChangedToggleButton;
import com.huawei.feedskit.framework.dialog.NewsFeedDialog;
import com.huawei.feedskit.framework.permission.PermissionStatusProvider;
import com.huawei.feedskit.message.NewsDispatcher;
import com.huawei.feedskit.skinloader.SkinManager;
import com.huawei.feedskit.skinloader.util.ResourcesUtil;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.OnNoRepeatClickListener;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.location.GeoLocationManager;
import com.huawei.hicloud.framework.ui.BaseDialog;
import com.huawei.hicloud.framework.utils.DarkModeUtil;
import com.huawei.hicloud.framework.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Wrapper of LocalCityListHeader, including header view,
 * history city adapter behaviour and so on
 */
public class LocalCityListHeaderManager {

    /**
     * Bundle keys written by dealWithCityClick; receivers of message 3366 read the selection back
     * under these names.
     */
    public static final String CLICK_TYPE = "click_type";

    public static final String CURRENT_SELECTED_CITY_CHANNEL_ID = "current_selected_city_channel_id";

    public static final String CURRENT_SELECTED_CITY_NAME = "current_selected_city_name";

    public static final String CURRENT_SELECTED_CITY_ID = "current_selected_city_id";

    public static final String CHANNEL_ID = "channel_id";

    /**
     * Limit applied by cropHistoryCityData: only the first eight records are kept for display.
     */
    public static final int MAX_HISTORY_CITY_COUNT = 8;

    public static final int MAX_HISTORY_CITY_ROWS_COUNT = 2;

    public static final int ONLY_CURRENT_CITY_HEADER_COUNT = 1;

    /**
     * Maximum system font scale that does not affect normal display
     */
    private static final float MAX_NORMAL_SYSTEM_FONT_SCALE = 1.45f;

    /**
     * Orientation landscape span item size
     */
    private static final int ORIENTATION_LANDSCAPE_ITEM_SIZE = 6;

    /**
     * Orientation portrait span item size
     */
    private static final int ORIENTATION_PORTRAIT_ITEM_SIZE = 4;

    private static final int MIN_SPAN_ITEM_SIZE = 1;

    private static final String TAG = "LocalCityListHeaderManager";

    /**
     * Set by getHistoryCityHeader and read by initHistoryCityAdapter and the clear click handler;
     * while it is null, initHistoryCityAdapter returns without binding anything.
     */
    @Nullable
    private View mHistoryCityHeader;

    private Context mContext;

    private String mChannelId;

    /**
     * Null means no located city; getCurrentLocatedCityHeader then shows either a reset prompt or
     * no current-city section at all.
     */
    @Nullable
    private LocationCity mCurrentLocatedCityData;

    /**
     * Never null after construction, and possibly a subList view of the caller's list after
     * cropping; HistoryCityAdapter is given this same list object, so changes here show up in the
     * adapter.
     */
    private List<LocalChannelRecord> mHistoryCityData;

    /**
     * Only the value 2 makes isNeedShowResetLocationChannel consult LocalCityManager for a current
     * city id; any other value means no reset prompt for an offline city.
     */
    private final int mCitySubscribeType;

    /**
     * @param context                  context
     * @param channelId                channel id
     * @param currentLocatedCityData   current located city data
     * @param historyCityData          history city data
     * @param localChannelRecordStatus local channel city subscribe type
     */
    public LocalCityListHeaderManager(Context context, String channelId, @Nullable LocationCity currentLocatedCityData,
            @Nullable List<LocalChannelRecord> historyCityData, int localChannelRecordStatus) {
        mContext = context;
        mChannelId = channelId;
        mCurrentLocatedCityData = currentLocatedCityData;
        this.mCitySubscribeType = localChannelRecordStatus;
        // A null history becomes an empty list before cropping, because cropHistoryCityData calls
        // size() on it and the adapter expects a non-null list.
        mHistoryCityData = (historyCityData == null ? new ArrayList<>() : historyCityData);
        cropHistoryCityData();
    }

    /**
     * Inner class. Util class to control the city item click time
     */
    public static class CityClickUtil {

        private static final String TAG = "CityClickUtil";

        /**
         * Minimum gap in milliseconds; a click counts only if strictly more than this has passed
         * since the last accepted click.
         */
        private static final int MIN_CLICK_DELAY_TIME_DEFAULT = 500;

        /**
         * Static, so one timestamp is shared by every city and reset button: a click on any of
         * them blocks the others for the window. Only accepted clicks update it.
         */
        private static long lastClickTime;

        /**
         * Whether current time is over last click time more than 500 milliseconds. If
         * so, it is valid
         *
         * @return true if it is valid
         */
        public static boolean isClickValid() {
            boolean ret;
            long time = System.currentTimeMillis();
            // If click delay time less than minimum limit, it is invalid
            if (Math.abs(time - lastClickTime) > MIN_CLICK_DELAY_TIME_DEFAULT) {
                ret = true;
                lastClickTime = time;
            } else {
                ret = false;
            }
            return ret;
        }
    }

    /**
     * Inner class
     */
    public static class HistoryCityAdapter extends BaseAdapter {

        private Context mContext;

        private List<LocalChannelRecord> mHistoryCityData;

        private String mChannelId;

        HistoryCityAdapter(Context context, String channelId, List<LocalChannelRecord> historyCityData) {
            mContext = context;
            mChannelId = channelId;
            mHistoryCityData = historyCityData;
            // A null list is replaced so getCount returns 0 instead of throwing.
            if (historyCityData == null) {
                mHistoryCityData = new ArrayList<>();
            }
        }

        @Override
        public int getCount() {
            return mHistoryCityData.size();
        }

        @Override
        public Object getItem(int position) {
            return mHistoryCityData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            HistoryCityViewHolder holder;
            // Views are recycled: only a fresh view is inflated and given a holder, while a reused
            // view brings its holder back through its tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.feedskit_city_item, null);

                holder = new HistoryCityViewHolder();

                holder.item = convertView.findViewById(R.id.text_item);
                convertView.setTag(holder);
            } else {
                holder = (HistoryCityViewHolder) convertView.getTag();
            }
            final LocalChannelRecord historyCity = mHistoryCityData.get(position);

            if (historyCity == null) {
                return convertView;
            }

            if (holder.item == null) {
                return convertView;
            }
            // Minimum width is recomputed from the app window width on every bind, so cell width
            // follows the current window size.
            int windowWidth = UIUtils.getAppWindowWidth(mContext);
            int minWidth = ViewUtils.getCityButtonMinWidth(windowWidth);
            ViewUtils.setMinWidth(mContext, holder.item, windowWidth, minWidth);
            holder.item.setText(historyCity.getName());

            // Besides OnNoRepeatClickListener, the CityClickUtil check applies the shared 500 ms
            // window across all city buttons.
            holder.item.setOnClickListener(new OnNoRepeatClickListener() {
                @Override
                public void onNoRepeatClick(View v) {
                    Logger.i(TAG, "click history city to select!");
                    if (!CityClickUtil.isClickValid()) {
                        // drop repeated duplicated callback.
                        Logger.w(TAG, "click too fast!");
                        return;
                    }
                    // historyCity is captured per bind and the listener is replaced on each bind,
                    // so a recycled cell always selects the record at its current position.
                    dealWithCityClick(mContext, historyCity, mChannelId);
                }
            });
            return convertView;
        }

        static class HistoryCityViewHolder {
            @Nullable
            NoChangedToggleButton item;
        }
    }

    /**
     * Adapts a history record to the public overload, passing its region channel id as the
     * selected city channel id and click type 2, the same type the located-city button uses.
     */
    private static void dealWithCityClick(Context context, @NonNull LocalChannelRecord localChannelRecord,
            @Nullable String mChannelId) {
        dealWithCityClick(context, localChannelRecord.getName(), localChannelRecord.getCityId(), mChannelId,
                localChannelRecord.getRegionChannelId(), 2);
    }

    /**
     * Deal with city click, notify UI refresh
     *
     * @param context                  context
     * @param selectedCityName         selected city name
     * @param selectedCityId           selected city id
     * @param selectedCityChannelId    selected city channel id
     * @param channelId                channel
     * @param currentSelectedCityClickType current city click type
     */
    public static void dealWithCityClick(Context context, @Nullable String selectedCityName,
            @Nullable String selectedCityId, @Nullable String channelId, @Nullable String selectedCityChannelId,
            int currentSelectedCityClickType) {
        Logger.i(TAG, "click city: " + selectedCityName);

        // Null arguments are stored as null values in the Bundle; the reset click passes empty
        // strings instead.
        Bundle bundle = new Bundle();
        bundle.putString(CHANNEL_ID, channelId);
        bundle.putString(CURRENT_SELECTED_CITY_NAME, selectedCityName);
        bundle.putString(CURRENT_SELECTED_CITY_ID, selectedCityId);
        bundle.putString(CURRENT_SELECTED_CITY_CHANNEL_ID, selectedCityChannelId);
        bundle.putInt(CLICK_TYPE, currentSelectedCityClickType);
        // The message is sent before any finish is posted, so receivers get it even though the
        // city page then closes.
        NewsDispatcher.instance().send(3366, bundle);
        // finish() is posted to the UI thread, so this method can run off it; with a non-Activity
        // context only the message is sent and nothing is closed.
        if (context instanceof Activity) {
            final Context activityContext = context;
            ThreadUtils.postOnUiThread(() -> {
                Logger.i(TAG, "finish activity!");
                ((Activity) activityContext).finish();
            });
        }
    }

    /**
     * Clear history city data cache
     */
    public void clearHistoryCityData() {
        if (mHistoryCityData != null) {
            // Clears in place, so the adapter sharing this list also reports zero items. When the
            // list was cropped, clearing the subList view also removes those first eight entries
            // from the caller's list.
            mHistoryCityData.clear();
        }

    }

    /**
     * Generate complete header view
     *
     * @return LinearLayout can be null
     */
    @Nullable
    public LinearLayout generateHeaderView() {
        // Sections are stacked top to bottom: current city first, then history.
        LinearLayout headerContainer = new LinearLayout(mContext);
        headerContainer.setOrientation(LinearLayout.VERTICAL);
        // 1. current located city header
        View locatedCityHeader = getCurrentLocatedCityHeader();
        if (locatedCityHeader != null) {
            ViewUtils.addView(headerContainer, locatedCityHeader);
        }

        boolean isHistoryCityNotEmpty = ListUtil.getSize(mHistoryCityData) > 0;
        // 2. history city header
        View historyCityHeader = null;
        // The history section is built only for a non-empty list; building it also stores the view
        // that initHistoryCityAdapter needs.
        if (isHistoryCityNotEmpty) {
            historyCityHeader = getHistoryCityHeader();
            ViewUtils.addView(headerContainer, historyCityHeader);
        }
        // Returns null rather than an empty container. For example, with no located city, locating
        // available, subscribe type not 2 and empty history, both sections are missing and the
        // result is null.
        if (locatedCityHeader == null && historyCityHeader == null) {
            Logger.i(TAG, "locatedCityHeaderView and historyCityHeaderView is null!");
            return null;
        }
        return headerContainer;
    }

    /**
     * Current located city header, or a reset header when locating is unavailable or needs a reset
     */
    @Nullable
    private View getCurrentLocatedCityHeader() {
        View headerCurrentCity = LayoutInflater.from(mContext).inflate(R.layout.feedskit_list_current_city_item, null);

        // Current located city container view
        View locationCityContainerView = headerCurrentCity.findViewById(R.id.location_city_container);

        // Reset current city container view
        View resetLocalChannelContainerView = headerCurrentCity.findViewById(R.id.reset_local_channel_container);

        // Three outcomes: with locating unavailable, the "cannot get location" reset header; with
        // a known city, a clickable city button; with no city, the "switch to local city" reset
        // header or nothing.
        if (!isLocateAvailable()) {
            Logger.i(TAG, "Locate is unavailable!");

            // Location city container view
            ViewUtils.setViewVisibility(locationCityContainerView, View.GONE);

            // Reset current city container view
            ViewUtils.setViewVisibility(resetLocalChannelContainerView, View.VISIBLE);
            return createResetHeader(headerCurrentCity, true);
        }

        if (mCurrentLocatedCityData != null) {
            Logger.i(TAG, "city is online");
            // Location city container view
            ViewUtils.setViewVisibility(locationCityContainerView, View.VISIBLE);

            // Reset current city container view
            ViewUtils.setViewVisibility(resetLocalChannelContainerView, View.GONE);

            TextView tvCurrentLocatedCity = headerCurrentCity.findViewById(R.id.text_item);

            View currentCityContentContainerView = headerCurrentCity.findViewById(R.id.text_item_container_button);

            if (tvCurrentLocatedCity != null) {
                tvCurrentLocatedCity.setText(mCurrentLocatedCityData.getCityName());
            }
            if (currentCityContentContainerView != null) {
                currentCityContentContainerView.setOnClickListener(new OnNoRepeatClickListener() {
                    @Override
                    public void onNoRepeatClick(View v) {
                        Logger.i(TAG, "click current local city to select!");
                        if (!CityClickUtil.isClickValid()) {
                            // drop repeated duplicated callback.
                            Logger.w(TAG, "click too fast!");
                            return;
                        }
                        // Checked again at click time because the field is mutable and is read
                        // when the click happens, not when the view is built.
                        if (mCurrentLocatedCityData == null) {
                            Logger.e(TAG, "mCurrentLocatedCityData is null");
                            return;
                        }
                        // Click type 2 with the located city's own channel id, matching what
                        // history clicks send.
                        dealWithCityClick(mContext, mCurrentLocatedCityData.getCityName(),
                                mCurrentLocatedCityData.getCityId(), mChannelId,
                                mCurrentLocatedCityData.getCityChannelId(), 2);
                    }
                });
            }
            return headerCurrentCity;
        } else {
            // current city is offline
            if (isNeedShowResetLocationChannel()) {
                Logger.i(TAG, "city is offline and subscribeType is manually");
                // Location city container view
                ViewUtils.setViewVisibility(locationCityContainerView, View.GONE);

                // Reset current city container view
                ViewUtils.setViewVisibility(resetLocalChannelContainerView, View.VISIBLE);
                // false selects the "switch to local city" strings and colors in
                // createResetHeader.
                return createResetHeader(headerCurrentCity, false);
            }
        }
        // No located city and no reset needed: the current-city section is left out.
        return null;
    }

    /**
     * True whenever locating is unavailable; otherwise true only for subscribe type 2 when
     * LocalCityManager reports a non-empty current city id.
     */
    private boolean isNeedShowResetLocationChannel() {
        if (!isLocateAvailable()) {
            Logger.i(TAG, "isAvailable: false!");
            return true;
        }
        if (this.mCitySubscribeType == 2) {
            return !StringUtils.isEmpty(LocalCityManager.instance().getCurrentCityId());
        }
        return false;
    }

    /**
     * Both the location service and the local-channel geo permission must be available; either one
     * failing counts as unavailable.
     */
    private boolean isLocateAvailable() {
        return GeoLocationManager.instance().isLocateAvailable()
                && PermissionStatusProvider.getInstance().isLocalChannelGeoPermGranted();
    }

    @Nullable
    private View createResetHeader(View headerCurrentCity, boolean isLocateUnavailable) {
        // A missing reset layout, or a missing content text further down, returns null, so
        // generateHeaderView treats the current-city section as absent.
        LinearLayout buttonLayoutContainer = (LinearLayout) headerCurrentCity.findViewById(R.id.reset_layout);
        if (buttonLayoutContainer == null) {
            return null;
        }

        float systemFontScale = FontUtil.getCurSystemFontScale();
        // At font scale 1.45 or above the button and text stack vertically; at 1.3, for example,
        // they stay side by side.
        int orientation = systemFontScale >= MAX_NORMAL_SYSTEM_FONT_SCALE ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL;
        buttonLayoutContainer.setOrientation(orientation);

        TextView tvResetCurrentCity = headerCurrentCity.findViewById(R.id.text_reset);
        if (tvResetCurrentCity != null) {
            tvResetCurrentCity.setOnClickListener(new OnNoRepeatClickListener() {
                @Override
                public void onNoRepeatClick(View v) {
                    Logger.i(TAG, "click reset city!");
                    if (!CityClickUtil.isClickValid()) {
                        // drop repeated duplicated callback.
                        Logger.w(TAG, "click too fast!");
                        return;
                    }
                    // Reset sends empty name, id and city channel id with click type 15 instead of
                    // the 2 used for city selections.
                    dealWithCityClick(mContext, "", "", mChannelId, "", 15);
                }
            });

            tvResetCurrentCity.setText(getResetButtonContentId(isLocateUnavailable));
            // Limit reset text button max width
            if (systemFontScale < MAX_NORMAL_SYSTEM_FONT_SCALE) {
                int windowWidth = ViewUtils.getAppWindowWidthDp(mContext);

                // Max width is one third of the current window width.
                int maxWidth = ViewUtils.dp2px(mContext, windowWidth / 3);
                tvResetCurrentCity.setMaxWidth(maxWidth);
            }
        }

        TextView tvResetCurrentCityContent = headerCurrentCity.findViewById(R.id.text_reset_content);
        if (tvResetCurrentCityContent == null) {
            return null;
        }
        tvResetCurrentCityContent.setText(getResetCityContentId(isLocateUnavailable));

        // Color goes through SkinManager with a resource id chosen by
        // getResetCityContentTextColor.
        SkinManager.getInstance().setTextViewColor(tvResetCurrentCityContent,
                getResetCityContentTextColor(isLocateUnavailable));

        return headerCurrentCity;
    }

    private int getResetButtonContentId(boolean isLocateUnavailable) {
        return isLocateUnavailable ? R.string.feedskit_location_city_cannot_get_location_reset
                : R.string.feedskit_confirm_switch_to_localcity;
    }

    private int getResetCityContentId(boolean isLocateUnavailable) {
        return isLocateUnavailable ? R.string.feedskit_location_city_cannot_get_location
                : R.string.feedskit_switch_to_localcity;
    }

    /**
     * The unavailable case chooses by system dark mode only. The switch case checks system dark
     * mode first, then the SDK's night mode, and otherwise uses the primary text color.
     */
    private int getResetCityContentTextColor(boolean isLocateUnavailable) {
        if (isLocateUnavailable) {
            return DarkModeUtil.isSystemDarkMode(mContext) ? R.color.feedskit_location_switch_to_city_text_color_dark
                    : R.color.feedskit_location_switch_to_city_text_color;
        } else {
            if (DarkModeUtil.isSystemDarkMode(mContext)) {
                return R.color.emui_color_text_primary;
            } else if (NewsFeedUiSDK.getNewsFeedUiSDK().isNightMode()) {
                return R.color.feedskit_location_switch_to_city_text_color_night;
            } else {
                return R.color.emui_color_text_primary;
            }
        }
    }

    private void cropHistoryCityData() {
        if (mHistoryCityData.size() <= MAX_HISTORY_CITY_COUNT) {
            return;
        }
        // subList returns a view backed by the original list, so later writes through either list
        // affect both.
        mHistoryCityData = mHistoryCityData.subList(0, MAX_HISTORY_CITY_COUNT);
    }

    /**
     * History city header with a clear action and the history city grid
     */
    @Nullable
    private View getHistoryCityHeader() {
        // head title, button click listener
        View headerHistoryCity = LayoutInflater.from(mContext).inflate(R.layout.feedskit_list_history_city_item, null);

        // Stored before anything else so the clear handler and initHistoryCityAdapter can reach
        // this view later.
        mHistoryCityHeader = headerHistoryCity;
        if (mHistoryCityHeader == null) {
            Logger.e(TAG, "initHistoryCityHeader, mHistoryCityHeader is null");
            return null;
        }
        TextView actionRight = mHistoryCityHeader.findViewById(R.id.action_right);
        if (actionRight != null) {
            actionRight.setOnClickListener(new OnNoRepeatClickListener() {
                @Override
                public void onNoRepeatClick(View v) {
                    Logger.i(TAG, "click clear history city data!");
                    // The clear dialog needs an Activity, so with any other context the click is
                    // only logged.
                    if (!(mContext instanceof Activity)) {
                        Logger.i(TAG, "unexpected context type!");
                        return;
                    }
                    if (mHistoryCityHeader == null) {
                        Logger.e(TAG, "mHistoryCityHeader is null");
                        return;
                    }
                    // Show dialog to clear history cacheCitys
                    showClearDialog((Activity) mContext, mHistoryCityHeader, mChannelId);
                }
            });
        }
        // Runs after the field is set, because initHistoryCityAdapter reads mHistoryCityHeader
        // rather than a parameter.
        initHistoryCityAdapter();
        return mHistoryCityHeader;
    }

    private static void showClearDialog(@NonNull Activity activity, View historyHeaderView, String cacheChannelId) {
        final NewsFeedDialog dialog = new NewsFeedDialog(true);
        dialog.setMessage(ResourcesUtil.getString(R.string.feedskit_clear_history_city_prompt))
                .setPositive(ResourcesUtil.getString(R.string.feedskit_clear_history_city))
                .setNegative(ResourcesUtil.getString(R.string.feedskit_cancel)).setCancelable(true);

        dialog.onPositiveClick(new BaseDialog.OnAction() {
            @Override
            public boolean call() {
                Logger.i(TAG, "click clear history city data!");

                // The database clear is submitted to the db executor, and message 3368 is sent
                // without waiting for that task.
                FeedsKitExecutors.instance().db().submit(() -> {
                    LocalCityManager.instance().clearHistoryLocalCity(cacheChannelId);
                });

                // Notify here
                NewsDispatcher.instance().send(3368, null);
                return super.call();
            }
        });

        dialog.show(activity);
    }

    /**
     * Bind the history city adapter to the history city grid
     */
    public void initHistoryCityAdapter() {
        // Each call builds a new adapter over the current list and recomputes the column count, so
        // calling it again picks up the current window width and list contents.
        Logger.i(TAG, "initHistoryCityAdapter");
        if (mHistoryCityHeader == null) {
            Logger.i(TAG, "mHistoryCityHeader is null!");
            return;
        }
        GridView gvHistoryCity = (HistoryCityGridView) mHistoryCityHeader.findViewById(R.id.gv_history_city);
        if (gvHistoryCity == null) {
            Logger.i(TAG, "gvHistoryCity is null!");
            return;
        }
        int spanCount = getDefaultSpanCount();
        HistoryCityAdapter adapter = new HistoryCityAdapter(mContext, mChannelId, mHistoryCityData);
        Logger.i(TAG, "history city size: " + mHistoryCityData.size());
        gvHistoryCity.setNumColumns(spanCount);
        gvHistoryCity.setAdapter(adapter);
    }

    private int getDefaultSpanCount() {
        // Six columns when the app window width is at least 840 in the units
        // UIUtils.getAppWindowWidth returns, otherwise four; for example, 1080 gives 6 and 720
        // gives 4.
        if (mContext != null && UIUtils.getAppWindowWidth(mContext) >= 840) {
            return ORIENTATION_LANDSCAPE_ITEM_SIZE;
        }
        return ORIENTATION_PORTRAIT_ITEM_SIZE;
    }
}
