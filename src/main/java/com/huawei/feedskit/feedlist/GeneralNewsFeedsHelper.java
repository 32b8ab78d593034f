/*
 * Static helpers for a pager of news channel pages. They find the page view for a channel, map
 * pager positions under right-to-left layouts, show, hide and size the header that holds the
 * channel tabs, and keep local-city channels in step with the city reported by the
 * LocalCityManager singleton. Page views are found by walking the pager's child views and
 * comparing channel ids. Most lookups first call isInvalid, so a null or empty adapter or pager
 * gives null, -1 or no action. City changes enter through checkAndUpdateLocalChannels,
 * locatedCityChange or handleCurrentCityChangeEvent and all end in updateCityInLocalChannel.
 */
package com.huawei.feedskit.feedlist;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.R;
import com.huawei.feedskit.channels.citychangetip.LocalCityTipManager;
import com.huawei.feedskit.channels.location.LocalCityManager;
import com.huawei.feedskit.data.LocalChannelLocationConfig;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.LocationCity;
import com.huawei.feedskit.data.report.model.InfoFlowEventDataModel;
import com.huawei.feedskit.database.entities.ChannelRecord;
import com.huawei.feedskit.feedlist.refresh.RefreshTimeUtils;
import com.huawei.feedskit.feedlist.refresh.RefreshTransferObj;
import com.huawei.feedskit.report.NewsCylaVel;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.feedskit.video.IVideoCardView;
import com.huawei.feedskit.video.VideoPlayManager;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.framework.utils.ActivityWindowModeUtils;
import com.huawei.hicloud.framework.utils.ResUtils;

import java.util.List;
import java.util.Locale;
import java.util.Optional;

public class GeneralNewsFeedsHelper {

    private static final String TAG = "GeneralNewsFeedsHelper";

    static final String CHANNEL_ID = "channelId";

    static final int DELAY_GO_HOMEPAGE_DURATION = 200;

    /**
     * Walks every adapter position and skips null records. Each local-business channel other than
     * the one at currentChannelIndex has its city checked against the location manager, and the
     * city tip is dismissed with the SWITCH_TO_OTHER_CHANNEL reason. Every local channel,
     * including the current one, then has its city banner processed. currentChannelIndex is
     * compared with adapter positions as given, with no RTL mirroring. A null adapter makes the
     * call a no-op.
     */
    static void checkAndUpdateLocalChannels(FeedsSubTabWidget mHwSubTabWidget, @Nullable InfoFlowPagerAdapter inforFlowAdapter,
                                            NewsCustomViewPager inforFlowViewPager,
                                            int currentChannelIndex) {
        if (inforFlowAdapter == null) {
            return;
        }

        int size = inforFlowAdapter.getCount();
        for (int i = 0; i < size; i++) {
            ChannelRecord channelRecord = inforFlowAdapter.getChannelRecord(i);
            if (channelRecord == null) {
                continue;
            }
            if (ChannelManage.isBusinessLocalChannel(channelRecord.getBusiness())) {
                // The channel at currentChannelIndex keeps its city here; only its banner is
                // processed below.
                if (currentChannelIndex != i) {
                    // If channel is not current channel, check and update its city.
                    checkAndUpdateLocalCity(mHwSubTabWidget, inforFlowAdapter, inforFlowViewPager, i, channelRecord);
                    LocalCityTipManager.getInstance()
                            .dismiss(LocalCityTipManager.TipDismissPoint.SWITCH_TO_OTHER_CHANNEL);
                }
                processCityBanner(inforFlowViewPager, channelRecord);
            }
        }
    }

    /**
     * Syncs one local channel with the city the manager has located for it, using city type 1,
     * click type 0 and no refresh. It does nothing if the record's city type is 2, if the manager
     * has no city for the channel, or if the located city id is empty. Example: the record holds
     * city id "a" and the manager holds "b", so the channel is updated. If both hold "a" but the
     * tab title differs from the record's city name, the channel is still updated, and that
     * rewrites the title.
     */
    private static void checkAndUpdateLocalCity(FeedsSubTabWidget mHwSubTabWidget, InfoFlowPagerAdapter inforFlowAdapter,
                                                NewsCustomViewPager inforFlowViewPager, int i,
                                                @NonNull ChannelRecord channelRecord) {
        // Type 2 is what refreshCurrentShownCityPager passes for a city the user selected, so
        // location results never overwrite such a channel on this path.
        if (channelRecord.getCityType() == 2) {
            Logger.i(TAG, "checkAndUpdateLocalCity SUBSCRIBE_TYPE_MANUALLY position:" + i + ":" + channelRecord.getCityName());
            return;
        }
        String channelId = channelRecord.getChannelId();
        String cityId = channelRecord.getCityId();
        LocationCity locationCity = LocalCityManager.instance().getCurrentCityByChannelId(channelId);
        String cityName = channelRecord.getCityName();
        String pageTitle = mHwSubTabWidget.getChannelPageTitle(i);
        if (locationCity == null) {
            Logger.i(TAG, "locationCity == null");
            return;
        }
        String locatedCityId = locationCity.getCityId();
        if (StringUtils.isEmpty(locatedCityId)) {
            Logger.i(TAG, "checkAndUpdateLocalCity locatedCityId is empty position:" + i + ":" + locatedCityId + ":" + cityId);
            return;
        }
        // Both the id and the shown tab title must match before skipping. A matching id with a
        // stale title still falls through to the update.
        if (StringUtils.equal(cityId, locatedCityId) && StringUtils.equal(cityName, pageTitle)) {
            Logger.i(TAG, "checkAndUpdateLocalCity position:" + i + ":" + locatedCityId + ":" + cityId);
            return;
        }
        // The current city stored in the local city manager is inconsistent with the city stored in the local channel.
        Logger.i(TAG, "checkAndUpdateLocalCity position:" + i + ":" + locatedCityId + ":"
            + LocalCityManager.instance().getCurrentCityNameByChannelId(channelId));
        // If the channel has a live page, the page gets the new city without a refresh. Otherwise
        // the tab title and the adapter entry are updated.
        updateCityInLocalChannel(mHwSubTabWidget, inforFlowAdapter, inforFlowViewPager, i, locationCity,
            1, 0, false);
    }

    /**
     * Clears two refresh-time entries: the one keyed by the channel id plus the city name through
     * generateKey, and the plain channel-id entry. locatedCityChange calls this only before the
     * switches that pass needRefresh as true.
     */
    private static void clearLocalRefreshTimeForAutoSwitch(LocationCity locationCity) {
        // Clear refresh time keyed by channel id and city name
        RefreshTimeUtils.clearChannelTime(RefreshTimeUtils.generateKey(locationCity.getChannelId(), locationCity.getCityName()));

        // Force to clear refresh time of local channel
        RefreshTimeUtils.clearChannelTime(locationCity.getChannelId());
    }

    /**
     * A null record becomes channel id "". The text uses the manager's current city name for the
     * channel, not the city passed to tryShowCityTip. An empty name gives the generic hint;
     * otherwise the name is formatted into the change-city hint.
     */
    private static String getLocalCityTipContent(Context context, @Nullable ChannelRecord channelRecord) {
        // Get current city name in manager
        String channelId = Optional.ofNullable(channelRecord).map(ChannelRecord::getChannelId).orElse("");
        String currentCityName = LocalCityManager.instance().getCurrentCityNameByChannelId(channelId);
        if (StringUtils.isEmpty(currentCityName)) {
            // Empty name, and use default
            return ResUtils.getString(context, R.string.feedskit_city_changed_hint);
        } else {
            // Name exists, build content of tip
            return ResUtils.getString(context, R.string.feedskit_change_city_hint, currentCityName);
        }
    }

    /**
     * A null tab widget leaves the title unchanged.
     */
    static void setChannelPageTitle(int position, @Nullable final String pageTitle, FeedsSubTabWidget channelDesc) {
        if (channelDesc != null) {
            channelDesc.setChannelPageTitle(position, pageTitle);
        }
    }

    /**
     * Changes the height on the header's existing layout params and sets them back. Setting them
     * again is what makes the view lay itself out with the new height.
     */
    static void setHeightChannelsInTheTop(@Nullable LinearLayout mInfoFlowHead, int height) {
        if (mInfoFlowHead == null) {
            Logger.i(TAG, "setHeightChannelsInTheTop mInfoFlowHead is null");
            return;
        }
        ViewGroup.LayoutParams layoutParams = mInfoFlowHead.getLayoutParams();
        layoutParams.height = height;
        mInfoFlowHead.setLayoutParams(layoutParams);
    }

    /**
     * Returns the last measured height, so it is 0 before the first measure pass as well as for a
     * null header.
     */
    static int getHeightChannelsInTheTop(@Nullable LinearLayout mInfoFlowHead) {
        if (mInfoFlowHead == null) {
            return 0;
        }
        return mInfoFlowHead.getMeasuredHeight();
    }


    /**
     * Hiding uses GONE, not INVISIBLE, so the header also gives up its space in the layout.
     */
    static void showChannelsInTheTop(@Nullable LinearLayout mInfoFlowHead, boolean showHwSubTabWidget) {
        if (mInfoFlowHead == null) {
            Logger.i(TAG, "showChannelsInTheTop mInfoFlowHead is null");
            return;
        }
        mInfoFlowHead.setVisibility(showHwSubTabWidget ? View.VISIBLE : View.GONE);
    }

    static void hideChannelsInTheTop(@Nullable LinearLayout mInfoFlowHead) {
        if (mInfoFlowHead == null) {
            Logger.i(TAG, "hideChannelsInTheTop mInfoFlowHead is null");
            return;
        }
        Logger.i(TAG, "hideChannelsInTheTop mInfoFlowHead is GONE");

        mInfoFlowHead.setVisibility(View.GONE);
    }

    /**
     * A null header reports GONE, which matches what hideChannelsInTheTop leaves.
     */
    static int getVisibilityChannelsInTheTop(@Nullable LinearLayout mInfoFlowHead) {
        if (mInfoFlowHead == null) {
            return View.GONE;
        }
        return mInfoFlowHead.getVisibility();
    }

    /**
     * Each record's id is first passed through ChannelManage.getNewChannelId and then compared, so
     * channelId must already be in that form. It returns 0 for no match, an empty list or an empty
     * id, which cannot be told apart from a real match at index 0. Example: list [A, B] and B's id
     * give 1; an unknown id gives 0.
     */
    static int findChannelIndexById(@Nullable String channelId, List<ChannelRecord> mEntityList) {
        if (!ListUtil.isEmpty(mEntityList) && !TextUtils.isEmpty(channelId)) {
            int size = mEntityList.size();
            for (int i = 0; i < size; i++) {
                ChannelRecord channelEntity = mEntityList.get(i);
                if (channelEntity != null && TextUtils.equals(ChannelManage.getNewChannelId(channelEntity.getChannelId()), channelId)) {
                    return i;
                }
            }
        }
        return 0;
    }

    static String getCurrentChannelId(@Nullable InfoFlowPagerAdapter inforFlowAdapter,
                                      NewsCustomViewPager inforFlowViewPager) {
        NewsListPage currentNewsListLayout = getCurrentNewsListPage(inforFlowAdapter, inforFlowViewPager);
        if (currentNewsListLayout == null) {
            // An empty string, not null, stands for "no current page", so callers can compare
            // without a null check.
            return "";
        }
        return currentNewsListLayout.getChannelId();
    }

    /**
     * Get currently presented NewsListLayout.<br/>
     *
     * @return instance of NewsListLayout, null returned if fetching failed.
     */
    @Nullable
    static NewsListPage getCurrentNewsListPage(@Nullable InfoFlowPagerAdapter inforFlowAdapter,
                                               NewsCustomViewPager inforFlowViewPager) {
        if (inforFlowViewPager == null || inforFlowAdapter == null
                || isInvalid(inforFlowViewPager, inforFlowAdapter)) {
            return null;
        }
        // Under RTL the pager's item index is mirrored into an adapter position. Example: with 5
        // channels, pager item 0 becomes adapter position 4, whose channel id is then searched
        // for.
        int currPos = isRtl() ? getRtlPosition(inforFlowViewPager.getCurrentItem(), inforFlowAdapter)
                : inforFlowViewPager.getCurrentItem();

        // Child views are matched by channel id, so the order of the pager's children does not
        // need to follow adapter order.
        for (int j = 0; j < inforFlowViewPager.getChildCount(); j++) {
            NewsListPage newsListLayout = ClassCastUtils.cast(inforFlowViewPager.getChildAt(j), NewsListPage.class);
            if (newsListLayout != null &&
                    StringUtils.equal(newsListLayout.getChannelId(), inforFlowAdapter.getChannelId(currPos))) {
                return newsListLayout;
            }
        }
        return null;
    }

    /**
     * Get current item position of the view pager.
     *
     * @return current item position, -1 returned if pager or adapter is invalid.
     */
    static int getCurrPagePos(
            @Nullable InfoFlowPagerAdapter inforFlowAdapter,
            NewsCustomViewPager inforFlowViewPager) {
        if (inforFlowViewPager == null || inforFlowAdapter == null
                || isInvalid(inforFlowViewPager, inforFlowAdapter)) {
            return -1;
        }
        // Returns the raw pager index without the RTL mirroring that getCurrentNewsListPage
        // applies.
        return inforFlowViewPager.getCurrentItem();
    }

    /**
     * Finds the page view whose channel id equals the adapter's channel at ChannelManage's default
     * position. That position is used as is, with no RTL correction. It returns null when the
     * pager or adapter is invalid or when no child view matches.
     */
    @Nullable
    static NewsListPage getDefaultChannelNewsListLayout(NewsCustomViewPager inforFlowViewPager,
                                                        InfoFlowPagerAdapter inforFlowAdapter) {
        if (isInvalid(inforFlowViewPager, inforFlowAdapter)) {
            return null;
        }

        for (int j = 0; j < inforFlowViewPager.getChildCount(); j++) {
            NewsListPage newsListLayout = ClassCastUtils.cast(inforFlowViewPager.getChildAt(j), NewsListPage.class);

            if (newsListLayout != null
                    && newsListLayout.getChannelId().equals(inforFlowAdapter.getChannelId(ChannelManage.getDefaultChannelPos()))) {
                return newsListLayout;
            }
        }
        return null;
    }

    /**
     * Get NewsListLayout corresponding to channel specified by position.
     *
     * @param position position of channel.
     * @return instance of NewsListLayout.
     */
    @Nullable
    static NewsListPage getNewsListPage(InfoFlowPagerAdapter inforFlowAdapter,
                                        NewsCustomViewPager inforFlowViewPager, int position) {
        if (isInvalid(inforFlowViewPager, inforFlowAdapter)) {
            return null;
        }

        // Position should be corrected if layout direction is RTL.
        position = isRtl() ? getRtlPosition(position, inforFlowAdapter) : position;
        // Example: with 4 channels under RTL, position 0 was mirrored above to adapter index 3,
        // and the channel id at index 3 then selects the page view.
        String channelId = inforFlowAdapter.getChannelId(position);
        return getNewsListLayout(channelId, inforFlowViewPager);
    }

    /**
     * Get NewsListLayout specified by channelId.
     *
     * @param channelId id of channel.
     * @return instance of NewsListLayout.
     */
    @Nullable
    static NewsListPage getNewsListLayout(String channelId, NewsCustomViewPager inforFlowViewPager) {
        // Only the pager is checked here, so this lookup also works when no adapter is at hand. It
        // returns null when no child view carries the channel id.
        if (isEmptyViewPager(inforFlowViewPager)) {
            return null;
        }

        for (int j = 0; j < inforFlowViewPager.getChildCount(); j++) {
            NewsListPage newsListLayout = ClassCastUtils.cast(inforFlowViewPager.getChildAt(j), NewsListPage.class);
            if (newsListLayout != null && StringUtils.equal(newsListLayout.getChannelId(), channelId)) {
                return newsListLayout;
            }
        }
        return null;
    }

    /**
     * Handles a city selection passed in a Bundle. The channel comes from "channel_id" and must
     * exist in the adapter. If the bundle has no selected name, id or city channel id, the channel
     * is reset to its own channel name with an empty city id. If the selected city id differs from
     * the record's city id, the channel switches to the selection. An unchanged id updates nothing
     * apart from the banner reset.
     */
    static void handleCurrentCityChangeEvent(FeedsSubTabWidget mHwSubTabWidget, @Nullable InfoFlowPagerAdapter inforFlowAdapter,
                                             NewsCustomViewPager inforFlowViewPager, Bundle data) {
        Logger.i(TAG, "current city changes!");
        if (data == null) {
            Logger.e(TAG, "bundle is null");
            return;
        }
        if (inforFlowAdapter == null) {
            return;
        }
        String channelId = data.getString("channel_id", "");
        ChannelRecord selectedCityChannelRecord = inforFlowAdapter.getChannelRecord(channelId);
        if (selectedCityChannelRecord == null) {
            return;
        }
        Logger.i(TAG, "Reset city. Reset show info in current city.");
        // The banner show info is reset before the checks below, so it is cleared even when the
        // selected city id equals the stored one.
        LocalCityManager.instance().resetBannerShowInfoInCurrentCity(data);
        int clickType = data.getInt("click_type", 0);
        String selectedCityName = data.getString("current_selected_city_name", "");
        String selectedCityId = data.getString("current_selected_city_id", "");
        String selectedCityChannelId = data.getString("current_selected_city_channel_id", "");
        if (StringUtils.isEmpty(selectedCityName) && StringUtils.isEmpty(selectedCityId) && StringUtils.isEmpty(selectedCityChannelId)) {
            // When resetting, the channel id is also used as the city channel id and the channel
            // name becomes the tab title.
            refreshCurrentShownCityPager(mHwSubTabWidget, inforFlowAdapter, inforFlowViewPager, channelId,
                selectedCityChannelRecord.getChannelName(), "", channelId, clickType);
        } else if (!StringUtils.equal(selectedCityChannelRecord.getCityId(), selectedCityId)) {
            Logger.i(TAG, "current page is enable paging! ");
            refreshCurrentShownCityPager(mHwSubTabWidget, inforFlowAdapter, inforFlowViewPager, channelId,
                selectedCityName, selectedCityId, selectedCityChannelId, clickType);
        }
    }

    /**
     * Replace old city by new one in located city.
     *
     * @param inforFlowAdapter page adapter
     * @param inforFlowViewPager view pager
     * @param locationCity city info
     */
    static void locatedCityChange(FeedsSubTabWidget mHwSubTabWidget, InfoFlowPagerAdapter inforFlowAdapter,
                                  NewsCustomViewPager inforFlowViewPager, @NonNull LocationCity locationCity) {
        if (inforFlowAdapter == null) {
            Logger.e(TAG, "locatedCityChange: infoFlowAdapter is null.");
            return;
        }
        if (isInvalid(inforFlowViewPager, inforFlowAdapter)) {
            return;
        }
        if (mHwSubTabWidget == null) {
            return;
        }
        // pos is an adapter index, with no RTL mirroring; -1 means the adapter does not list the
        // channel.
        int pos = inforFlowAdapter.getIndexById(locationCity.getChannelId());
        if (pos == -1) {
            Logger.i(TAG, "onLocatedCityChange channel is not shown");
            return;
        }
        // The channel counts as showing only when it has a page view and that page is the one
        // getCurrentNewsListPage finds.
        boolean isTargetChannelShowing = targetChannelShowing(inforFlowAdapter, inforFlowViewPager, locationCity.getChannelId());
        ChannelRecord channelRecord = inforFlowAdapter.getChannelRecord(locationCity.getChannelId());
        // A missing record, or a city type 2 record when the location does not ask for a channel
        // reset, keeps its city. It can at most get a tip, and only when the channel is showing
        // and the page is not in a cold-refresh state. tryShowCityTip accepts the null record.
        if (channelRecord == null
                || (!locationCity.isResetChannel() && channelRecord.getCityType() == 2)) {
            Logger.i(TAG, "locatedCityChange SUBSCRIBE_TYPE_MANUALLY, isTargetChannelShowing: " + isTargetChannelShowing);
            if (!isTargetChannelShowing) {
                return;
            }
            Logger.i(TAG, "locatedCityChange: current in local channel. but auto switch not allowed.");
            if (isColdRefresh(inforFlowAdapter, inforFlowViewPager, pos)) {
                Logger.i(TAG, "locatedCityChange: Cold refresh scene.");
                return;
            }
            tryShowCityTip(channelRecord, locationCity);
            return;
        }
        // The remaining cases are chosen in this order. Not showing: switch silently with type 1
        // and no refresh. Showing with auto switch configured: clear refresh times, then switch
        // with type 3 and refresh. Showing in a cold-refresh state: clear refresh times, then
        // switch with type 1 and refresh. Otherwise, offer the tip only.
        boolean autoSwitchAfterLocalChannelChange =
            LocalChannelLocationConfig.get().isAutoSwitchAfterLocalChannelChange();
        if (!isTargetChannelShowing) {
            Logger.i(TAG, String.format(Locale.ENGLISH,
                    "locatedCityChange: not subscribe manually and not in local channel. switch immediately to %s, %s.",
                    locationCity.getCityId(), locationCity.getCityName()));
            updateCityInLocalChannel(mHwSubTabWidget, inforFlowAdapter, inforFlowViewPager, pos,
                locationCity, 1, 0, false);
            return;
        }
        if (autoSwitchAfterLocalChannelChange) {
            Logger.i(TAG, String.format(Locale.ENGLISH,
                    "locatedCityChange: not subscribe manually and in local channel. switch immediately to %s, %s.",
                    locationCity.getCityId(), locationCity.getCityName()));
            clearLocalRefreshTimeForAutoSwitch(locationCity);
            // In this branch the channel is showing, so a page view exists and is refreshed with
            // the refresh object for types other than 2.
            updateCityInLocalChannel(mHwSubTabWidget, inforFlowAdapter, inforFlowViewPager, pos, locationCity,
                3, 0, true);
            return;
        }
        if (isColdRefresh(inforFlowAdapter, inforFlowViewPager, pos)) {
            Logger.i(TAG, "locatedCityChange: Cold refresh scene. Do not show tip.");
            clearLocalRefreshTimeForAutoSwitch(locationCity);
            updateCityInLocalChannel(mHwSubTabWidget, inforFlowAdapter, inforFlowViewPager, pos, locationCity,
                1, 0, true);
            return;
        }
        Logger.i(TAG, "locatedCityChange: current in local channel. but auto switch not allowed.");
        tryShowCityTip(channelRecord, locationCity);
    }

    /**
     * Skips when the record already shows the located city's name. Otherwise the tip is shown only
     * if the manager's stored location pair for the channel has true as its second value. After
     * showing, the pair is saved with the current city id and false, so a repeat call with no new
     * location info returns before showing the tip again.
     */
    private static void tryShowCityTip(@Nullable ChannelRecord channelRecord, LocationCity locationCity) {
        if (channelRecord != null && StringUtils.equals(channelRecord.getCityName(), locationCity.getCityName())) {
            Logger.i(TAG, "Located city name already showing!");
            return;
        }
        boolean needShowBanner = Optional
                .ofNullable(LocalCityManager.instance().getLocationInfoByChannelId(locationCity.getChannelId()))
                .map(info -> info.second).orElse(false);
        Logger.i(TAG, "showCityChangedBanner needShowBanner:" + needShowBanner);
        if (!needShowBanner) {
            return;
        }
        LocalCityTipManager.getInstance()
                .show(getLocalCityTipContent(ContextUtils.getApplicationContext(), channelRecord));

        String cityId = LocalCityManager.instance().getCurrentCityIdByChannelId(locationCity.getChannelId());
        LocalCityManager.instance().saveLocationInfoByChannelId(locationCity.getChannelId(), new Pair<>(cityId, false));
    }

    /**
     * True only when all of these hold: pager and adapter are valid, the page for adapter index
     * pos is a NativeNewsListLayout, the last location query was not triggered by entering the
     * local channel, and the page's news adapter reports needRefresh(false, false).
     */
    private static boolean isColdRefresh(InfoFlowPagerAdapter inforFlowAdapter,
                                         NewsCustomViewPager inforFlowViewPager, int pos) {
        if (isInvalid(inforFlowViewPager, inforFlowAdapter)) {
            return false;
        }
        // pos is already an adapter index, so the page is looked up by its channel id.
        NewsListPage newsListPage = getNewsListLayout(inforFlowAdapter.getChannelId(pos), inforFlowViewPager);
        if (!(newsListPage instanceof NativeNewsListLayout)) {
            Logger.i(TAG, "target page is not native layout!");
            return false;
        }
        if (LocalCityManager.instance().isLastQueryTriggeredByEnterLocalChannel()) {
            Logger.i(TAG, "Locate city change by entering local channel.");
            return false;
        }
        if (!Optional.of((NativeNewsListLayout) newsListPage)
                .map(NativeNewsListLayout::getNewsAdapter)
                .filter(adapter -> adapter.needRefresh(false, false))
                .isPresent()) {
            Logger.i(TAG, "Current page need to refresh.");
            return false;
        }
        return true;
    }

    /**
     * A channel with no page view counts as not showing, whatever the pager's current item is.
     */
    private static boolean targetChannelShowing(InfoFlowPagerAdapter inforFlowAdapter,
                                                NewsCustomViewPager inforFlowViewPager, String targetChannelId) {
        NewsListPage targetPage = getNewsListLayout(targetChannelId, inforFlowViewPager);
        if (targetPage == null) {
            return false;
        }
        return StringUtils.equals(targetPage.getChannelId(),
            getCurrentChannelId(inforFlowAdapter, inforFlowViewPager));
    }

    /**
     * Applies a city to the channel named by locationCity. With a page view, the page changes its
     * feed using source "15" when clickType is 15 and "2" otherwise, and it refreshes if
     * needRefresh is set, with reason 12 for type 2 and 13 for others. Without a page view, types
     * 2 and 3 are reported, then the tab title and adapter entry are updated. The stored type
     * becomes 1 when clickType is 15. pos is used only on the no-page path.
     */
    static void updateCityInLocalChannel(FeedsSubTabWidget mHwSubTabWidget, InfoFlowPagerAdapter inforFlowAdapter,
                                         NewsCustomViewPager inforFlowViewPager,
                                         int pos, @NonNull LocationCity locationCity, int cityType, int clickType, boolean needRefresh) {
        NewsListPage newsListLayout = getNewsListLayout(locationCity.getChannelId(), inforFlowViewPager);
        if (newsListLayout != null) {
            // If channel view is already exists, change data info by NewsListPage
            // change feeds info and subscribe type when change current city source
            newsListLayout.changeCityNewsFeed(locationCity, cityType,
                (clickType == 15) ? "15" : "2");
            if (needRefresh) {
                newsListLayout.tryRefresh(cityType == 2
                    ? RefreshTransferObj.create(7, "003", 12)
                    : RefreshTransferObj.create(7, "003", 13));
            }
        } else {
            if (cityType == 2) {
                // The report reads the adapter's old city id for pos before setCityId below
                // overwrites it, so this step must stay first. Type 1 switches are not reported.
                NewsCylaVel.instance().doReport(10034,
                        new InfoFlowEventDataModel.CityChangeModel(locationCity.getCityChannelId(),
                                locationCity.getCityId(), inforFlowAdapter.getCityId(pos), "2"));
            } else if (cityType == 3) {
                NewsCylaVel.instance().doReport(10034,
                        new InfoFlowEventDataModel.CityChangeModel(locationCity.getCityChannelId(),
                                locationCity.getCityId(), inforFlowAdapter.getCityId(pos), "3"));
            }
            setChannelPageTitle(pos, locationCity.getCityName(), mHwSubTabWidget);
            // Example: a user pick with clickType 15 and no page view is reported as "2" but
            // stored with type 1.
            inforFlowAdapter.setCityId(pos, locationCity, (clickType == 15) ? 1 : cityType);
        }
    }

    /**
     * Switch the local channel to the selected city and refresh it.
     *
     * @param channelId channel id.
     * @param cityName selected city name.
     * @param cityId selected city id.
     * @param cityChannelId channel id of selected city.
     * @param clickType click type of the city change.
     */
    static void refreshCurrentShownCityPager(FeedsSubTabWidget mHwSubTabWidget, InfoFlowPagerAdapter inforFlowAdapter,
                                             NewsCustomViewPager inforFlowViewPager, @NonNull String channelId, String cityName,
                                             String cityId, String cityChannelId, int clickType) {
        // Returns with a warning when the adapter does not list the channel, so no index of -1
        // reaches the update.
        int currentItemIndex = inforFlowAdapter.getIndexById(channelId);
        if (currentItemIndex == -1) {
            Logger.w(TAG, "refreshCurrentShownCityPager pos is invalid");
            return;
        }
        // User selections always use city type 2 and a refresh. The LocationCity constructor takes
        // its values as channel id, city channel id, city id, city name, which is a different
        // order from this method's parameters.
        updateCityInLocalChannel(mHwSubTabWidget, inforFlowAdapter, inforFlowViewPager, currentItemIndex,
            new LocationCity(channelId, cityChannelId, cityId, cityName), 2,
            clickType, true);
    }

    static boolean isEmptyAdapter(@Nullable InfoFlowPagerAdapter inforFlowAdapter) {
        return (inforFlowAdapter == null) || inforFlowAdapter.getCount() <= 0;
    }

    static boolean isEmptyViewPager(NewsCustomViewPager inforFlowViewPager) {
        return (inforFlowViewPager == null) || inforFlowViewPager.getChildCount() <= 0;
    }

    /**
     * True when either the adapter or the pager is null or has no entries. Most page lookups here
     * check this first.
     */
    static boolean isInvalid(NewsCustomViewPager inforFlowViewPager, @Nullable InfoFlowPagerAdapter inforFlowAdapter) {
        return isEmptyAdapter(inforFlowAdapter) || isEmptyViewPager(inforFlowViewPager);
    }

    private static void processCityBanner(
            NewsCustomViewPager inforFlowViewPager,
            @NonNull ChannelRecord channelRecord) {
        // A channel with no page view in the pager has no banner to process, so the call does
        // nothing for it.
        NewsListPage newsListLayout = getNewsListLayout(channelRecord.getChannelId(),
                inforFlowViewPager);
        if (newsListLayout == null) {
            return;
        }

        newsListLayout.processCityBannerOnPageChange();
    }

    static void releaseVideoPlayer(Activity baseActivity) {
        // Only when the window mode is 102 and a video is in full screen is full screen exited,
        // and the player is kept. In every other case, including mode 102 without full screen, the
        // player is released.
        if (ActivityWindowModeUtils.getActivityWindowMode(baseActivity) == 102
                && VideoPlayManager.instance().isInFullScreenMode()) {
            // Exit full screen of video player in floating window mode
            Logger.i(TAG, "in floating window and fullscreen mode");
            IVideoCardView videoCardView = VideoPlayManager.instance().getFullScreenVideoCardView();
            if (videoCardView != null) {
                videoCardView.exitVideoInFullScreen();
            }
        } else {
            // Release player if there`s any
            VideoPlayManager.instance().releaseVideoPlayer();
        }
    }

    /**
     * Calls the action once for each child view that casts to NewsListPage, in child order. A null
     * action or an invalid pager or adapter means nothing is called.
     */
    static void traverseAllNewsListPages(NewsCustomViewPager inforFlowViewPager,
                                         InfoFlowPagerAdapter inforFlowAdapter,
                                         Action1<NewsListPage> action) {
        if (isInvalid(inforFlowViewPager, inforFlowAdapter)) {
            return;
        }
        for (int j = 0; j < inforFlowViewPager.getChildCount(); j++) {
            NewsListPage newsListLayout = ClassCastUtils.cast(inforFlowViewPager.getChildAt(j), NewsListPage.class);
            if (newsListLayout != null && action != null) {
                action.call(newsListLayout);
            }
        }
    }

    /**
     * The direction comes from the default locale, not from the direction any view has resolved.
     */
    static boolean isRtl() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Mirrors a pager position as count - position - 1, clamped at 0. Example: 5 channels and
     * position 1 give 3. A position at or beyond the count would go negative and becomes 0, and a
     * null adapter also gives 0. For in-range positions, applying it twice gives back the original
     * position.
     */
    static int getRtlPosition(int position, InfoFlowPagerAdapter inforFlowAdapter) {
        return (inforFlowAdapter != null) ? Math.max(inforFlowAdapter.getCount() - position - 1, 0) : 0;
    }
}
