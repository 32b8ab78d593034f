/*
 * Decides whether a floating red packet view is shown over the news feed list, and attaches or
 * removes it. checkRedPacket is the entry point. It passes through pause, load, repeat, support
 * and frequency gates, then either reuses a valid cached inventory or fetches a new one.
 * onGetRedPacket re-checks state on the UI thread, matches display scenarios and adds the view.
 * Clicking or closing the view stores a dismiss type and time in preferences and clears the
 * inventory, which checkOperateTimeInterval later reads to suppress showing. No check proceeds
 * until onNewsFeedLoad has reported a successful load.
 */
package com.huawei.feedskit.redpacket;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.NewsFeedCallback;
import com.huawei.feedskit.R;
import com.huawei.feedskit.common.base.utils.RtlUtils;
import com.huawei.feedskit.common.base.utils.TimeUtils;
import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.feedskit.data.cache.InfoFlowSelfCfgCache;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.DefineMultiLink;
import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.feedskit.data.model.inventory.DisplayScenario;
import com.huawei.feedskit.data.model.inventory.Frequency;
import com.huawei.feedskit.data.model.inventory.Link;
import com.huawei.feedskit.data.model.redpacket.FloatAdOpenControlConfig;
import com.huawei.feedskit.data.report.utils.RedPacketReportManager;
import com.huawei.feedskit.detailpage.NewsFeedInfoManager;
import com.huawei.feedskit.feedlist.display.DisplayModeManager;
import com.huawei.feedskit.feedlist.display.DisplayModeObserver;
import com.huawei.feedskit.feedlist.view.ChannelBehaviourRecorder;
import com.huawei.feedskit.nightmode.NightModeManager;
import com.huawei.feedskit.preference.NewsFeedPreferenceManager;
import com.huawei.feedskit.utils.RepeatCallChecker;
import com.huawei.feedskit.widget.RedPacketView;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.databinding.utils.AccessibilityUtil;
import com.huawei.hicloud.framework.utils.DeviceUtils;
import com.huawei.hicloud.framework.utils.MultiWindowUtils;
import com.huawei.hicloud.widget.grayed.EnableGrayedHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Controls showing the red packet view in the news feed.
 * as {@code RedPacketDelegate}, this class is as same as {@link RedPacketDelegate}'s implement,
 * any other class should operate it from {@link RedPacketDelegate}
 */
public class RedPacketManager implements RedPacketDelegate {
    private static final String TAG = "RedPacketManager";

    /**
     * Home mode codes matched against configured tab lists; checkTabAndChannel picks "2" in tab
     * page mode and "1" otherwise.
     */
    private static final String HOME_TOOLBAR_TYPE = "1";
    private static final String HOME_TAB_TYPE = "2";

    /**
     * A configured channel list that contains this value matches any channel id.
     */
    private static final String ALL_CHANNEL = "ALL";

    @NonNull
    private final Activity activity;
    @NonNull
    private final FrequencyController frequencyController = new FrequencyController();
    @NonNull
    private final RepeatCallChecker repeatCallChecker = new RepeatCallChecker();

    /**
     * Set by onNewsFeedLoad. Both checkRedPacket and the UI-thread callback in onGetRedPacket stop
     * while this is false.
     */
    private boolean isNewsFeedLoadSuccess;
    /**
     * Result of the last frequency check. While it is true and the cached inventory is valid,
     * checkRedPacket skips the frequency check and the fetch.
     */
    private boolean canShowRedPacket;
    /**
     * Toggled by onPaused and onResume. It only blocks new checks and leaves an attached view in
     * place.
     */
    private boolean isPaused;

    @Nullable
    private NewsFeedCallback onNewsFeedCallback;
    @Nullable
    private RedPacketView redPacketView;
    @Nullable
    private DisplayModeObserver displayModeObserver;

    @Nullable
    private String lastCheckChannelId;

    public RedPacketManager(@NonNull Activity activity) {
        this.activity = activity;
    }

    @Override
    public void checkRedPacket(@Nullable String channelId) {
        Logger.i(TAG, "checkRedPacket, channelId: "
                + channelId + ", isPaused " + isPaused);

        if (isPaused) {
            Logger.i(TAG, "newsFeed is paused");
            return;
        }

        if (!isNewsFeedLoadSuccess) {
            Logger.i(TAG, "newsFeed load is not success");
            return;
        }

        // checkRepeat is evaluated on every call; the check is dropped only when it reports a
        // repeat and the channel is unchanged.
        if (repeatCallChecker.checkRepeat() && StringUtils.equal(lastCheckChannelId, channelId)) {
            Logger.i(TAG, "repeat check the same channel.");
            return;
        }

        lastCheckChannelId = channelId;

        // An unsupported channel or device state also detaches any view that is already showing.
        if (!isSupportGetRedPacket(activity, channelId)) {
            Logger.i(TAG, "don't support show red packet");
            tryRemoveRedPacketView();
            return;
        }

        // The cached path passes needConsumeFrequency false, so reshowing the same inventory
        // leaves the frequency record untouched.
        if (ProductInventoryManager.getInstance().isCacheInventoryValid() && canShowRedPacket) {
            Logger.i(TAG, "cache red packet is valid and canShowRedPacket.");
            onGetRedPacket(channelId, true, false);
            return;
        }

        // A failure is stored in canShowRedPacket, which also blocks the cached path on later
        // checks until a check passes again.
        canShowRedPacket = checkFrequency();
        if (!canShowRedPacket) {
            tryRemoveRedPacketView();
            return;
        }

        // The callback may arrive on any thread; onGetRedPacket moves the work to the UI thread
        // and consumes one display.
        ProductInventoryManager.getInstance().getInventory(hasRedPacket ->
                onGetRedPacket(channelId, hasRedPacket, true));
    }

    @Override
    public void onNewsFeedLoad(boolean isLoadSuccess) {
        Logger.i(TAG, "onNewsFeedLoad, isLoadSuccess: "
                + isLoadSuccess);
        isNewsFeedLoadSuccess = isLoadSuccess;
        if (!isLoadSuccess) {
            tryRemoveRedPacketView();
            return;
        }
        final String channelId = ChannelBehaviourRecorder.instance().getCurrentChannelId();
        if (StringUtils.equal(lastCheckChannelId, channelId)) {
            Logger.i(TAG, "don't need to check the same channel");
            return;
        }
        checkRedPacket(channelId);
    }

    @Override
    public void onPageSelected(int position, int count) {
        Logger.i(TAG, "onPageSelected pos is "
                + position + ", count is " + count);
        if ((!RtlUtils.isRtl() && position != 0) || (RtlUtils.isRtl() && position != count - 1)) {
            tryRemoveRedPacketView();
        }
    }

    @Override
    public void onPaused() {
        Logger.i(TAG, "onPaused");
        isPaused = true;
    }

    @Override
    public void onResume() {
        Logger.i(TAG, "onResume");
        isPaused = false;
    }

    @Override
    public void onTranslationChanged(int maxTransY, int curTransY) {
        if (redPacketView == null) {
            return;
        }
        float translationY = redPacketView.getSumDragTranslationY();
        redPacketView.setTranslationY(translationY - curTransY);
    }

    @Override
    public void registerNightModeListener() {
        Logger.i(TAG, "registerNightModeListener");
        if (displayModeObserver == null) {
            displayModeObserver = isShowDarkMode -> {
                Logger.i(TAG, "updateNightMode " + isShowDarkMode);
                if (isShowDarkMode) {
                    ViewUtils.setViewVisibility(redPacketView, View.GONE);
                }
            };
            DisplayModeManager.getInstance().addDisplayModeListener(displayModeObserver);
        }
    }

    @Override
    public void setOnNewsFeedCallback(@Nullable NewsFeedCallback onNewsFeedCallback) {
        this.onNewsFeedCallback = onNewsFeedCallback;
    }

    @Override
    public void unRegisterNightModeListener() {
        Logger.i(TAG, "unRegisterNightModeListener");
        if (displayModeObserver != null) {
            DisplayModeManager.getInstance().removeDisplayModeListener(displayModeObserver);
            displayModeObserver = null;
        }
    }

    /**
     * Returns true as soon as any scenario matches the current tab mode and channel. A null entry
     * ends the scan with false, even if a later entry would match.
     */
    private boolean checkDisplayScenario(@Nullable final String channelId) {
        Logger.i(TAG, "checkDisplayScenario");
        List<DisplayScenario> displayScenarios = ProductInventoryManager.getInstance().getDisplayScenarioList();
        if (displayScenarios == null || ListUtil.isEmpty(displayScenarios)) {
            Logger.i(TAG, "displayScenarios is empty.");
            return false;
        }

        for (DisplayScenario displayScenario : displayScenarios) {
            if (displayScenario == null) {
                Logger.i(TAG, "displayScenario is null.");
                return false;
            }

            if (checkTabAndChannel(channelId, displayScenario.getTabList(), displayScenario.getChannelList())){
                return true;
            }
        }
        Logger.i(TAG, "can't found support home mode or channel");
        return false;
    }

    /**
     * Both lists must be non-empty, the tab list must hold the current home mode code, and the
     * channel list must hold channelId or "ALL". For example, tabs ["2"] with channels ["ALL"]
     * pass in tab page mode but fail in toolbar mode.
     */
    private boolean checkTabAndChannel(@Nullable final String channelId, @Nullable List<String> configTabList, @Nullable List<String> configChannelList) {
        if (configTabList == null || ListUtil.isEmpty(configTabList)) {
            Logger.i(TAG, "tabList is empty");
            return false;
        }

        final String currHomeType = NewsFeedPreferenceManager.getInstance().isHomeTabPageMode() ? HOME_TAB_TYPE : HOME_TOOLBAR_TYPE;
        if (!configTabList.contains(currHomeType)) {
            Logger.i(TAG, "tabList don't contains current home mode.");
            return false;
        }

        if (configChannelList == null || ListUtil.isEmpty(configChannelList)) {
            Logger.i(TAG, "channelList is empty");
            return false;
        }

        if (!configChannelList.contains(channelId) && !configChannelList.contains(ALL_CHANNEL)) {
            Logger.i(TAG, "channelList don't contains current channelId.");
            return false;
        }

        Logger.i(TAG, "checkTabAndChannel pass.");

        return true;
    }

    /**
     * The frequency is read as JSON from preferences. If it parses to null, this returns true
     * directly without checking the operate time interval.
     */
    private boolean checkFrequency() {
        Frequency frequency = GsonUtils.instance().fromJson(NewsFeedPreferenceManager.getInstance().getRedPacketFrequency(),
                Frequency.class);
        if (frequency == null) {
            Logger.i(TAG, "frequency is null.");
            return true;
        }

        Logger.i(TAG, "checkFrequency, days: " + frequency.getDays() + ", count: " + frequency.getCount());

        // should check frequency count before check operate time interval
        long freqTimeSpanMs = TimeUtils.convertDayToMs(frequency.getDays());
        if (!frequencyController.checkDisplay(freqTimeSpanMs, frequency.getCount())) {
            Logger.i(TAG, "checkDisplay false");
            return false;
        }
        Logger.i(TAG, "checkFrequency pass");

        return checkOperateTimeInterval();
    }

    /**
     * A stored operate time of zero or less means the user never clicked or closed the view, so
     * showing is allowed. The dismiss type selects the suppression interval, and any type other
     * than 1 or 2 blocks showing.
     */
    private boolean checkOperateTimeInterval() {
        long userOperateTime = NewsFeedPreferenceManager.getInstance().getUserOperateRedPackectTime();
        if (userOperateTime <= 0) {
            Logger.i(TAG, "has not operated. show red packet.");
            return true;
        }

        int interval;
        // 1: red packet clicked, 2: close button clicked
        final int dismissType = NewsFeedPreferenceManager.getInstance().getRedPackectDismissType();
        switch (dismissType) {
            case 1:
                // The minute getters are called with 720 for a click and 1440 for a close.
                interval = NewsFeedPreferenceManager.getInstance().getClickSuppressedMinute(720);
                break;
            case 2:
                interval = NewsFeedPreferenceManager.getInstance().getCloseSuppressedMinute(1440);
                break;
            default:
                Logger.i(TAG, "dismissType invalid");
                return false;
        }

        Logger.i(TAG, "dismissType: " + dismissType + ", intevalMin: " + interval);

        // The boundary is inclusive: an elapsed time exactly equal to the interval still blocks.
        // For example, a close 1000 minutes ago with a 1440-minute interval blocks.
        if (System.currentTimeMillis() - userOperateTime <= TimeUtils.convertMinToMs(interval)) {
            Logger.i(TAG, "current time is less then operate interval.");
            return false;
        }

        Logger.i(TAG, "checkOperateTimeInterval pass");
        return true;
    }

    /**
     * An existing view only refreshes its image. Otherwise a new view is attached under
     * newsfeed_list_viewpager_root, and nothing is created if that parent is not found. Exposure
     * reporting starts only when a new view is created.
     */
    public void addRedPacketView() {
        Logger.i(TAG, "addRedPacketView");
        if (this.redPacketView != null) {
            Logger.i(TAG, "redPacketView is existed");
            loadRedPacketImgUrl();
            return;
        }

        ViewGroup parent = activity.findViewById(R.id.newsfeed_list_viewpager_root);
        if (parent == null) {
            Logger.i(TAG, "parent is null");
            return;
        }

        this.redPacketView = new RedPacketView(activity);
        // The listener is set before the view is added, so clicks and show or hide events are
        // handled from the first frame.
        initRedPacketListener(this.redPacketView);
        loadRedPacketImgUrl();
        parent.addView(this.redPacketView);

        RedPacketReportManager.getInstance().startExpose();
    }

    private void loadRedPacketImgUrl() {
        if (this.redPacketView != null) {
            // The image comes from the current product inventory.
            this.redPacketView.loadRedPacketImgUrl(ProductInventoryManager.getInstance().getImg());
        }
    }

    private void tryRemoveRedPacketView() {
        Logger.i(TAG, "tryRemoveRedPacketView");
        if (redPacketView == null) {
            Logger.i(TAG, "redPacketView is null");
            return;
        }

        // The field is cleared after removal so that the next addRedPacketView builds a fresh view
        // instead of refreshing a detached one.
        ViewUtils.removeViewFromParent(redPacketView);
        redPacketView = null;
    }

    private void onGetRedPacket(@Nullable final String channelId, boolean hasRedPacket,
                                boolean needConsumeFrequency) {
        Logger.i(TAG, "onGetRedPacket, hasRedPacket: " + hasRedPacket);

        // View changes and the state re-checks must run on the UI thread, because the inventory
        // callback may arrive elsewhere.
        ThreadUtils.runOnUiThread(() -> {
            // check again, the state may have changed while getting the red packet
            if (!isNewsFeedLoadSuccess) {
                Logger.i(TAG, "newsFeed load is not success");
                return;
            }

            if (!hasRedPacket) {
                tryRemoveRedPacketView();
                return;
            }

            if (!checkDisplayScenario(channelId)) {
                tryRemoveRedPacketView();
                return;
            }

            addRedPacketView();

            // Only the fetch path sets this flag, so recordTime counts one display per fetched
            // inventory.
            if (needConsumeFrequency) {
                frequencyController.recordTime();
            }
        });
    }

    private void initRedPacketListener(@NonNull RedPacketView redPacketView) {
        // Clicking builds a NewsFeedInfo from the inventory links and hands it to the news click
        // callback. The dismiss bookkeeping runs only when a link jump succeeds.
        RedPacketView.RedPacketViewListener redPacketViewListener = new RedPacketView.RedPacketViewListener() {
            @Override
            public void onclickRedPacket() {
                if (onNewsFeedCallback == null) {
                    Logger.i(TAG, "oNewsFeedCallback is null");
                    return;
                }

                List<Link> newsFeedInfoLinks = new ArrayList<>();
                final List<String> linkIds = ProductInventoryManager.getInstance().getLinkIdList();
                if (linkIds == null || ListUtil.isEmpty(linkIds)) {
                    Logger.i(TAG, "linkIdList is empty");
                    return;
                }
                // Empty ids are skipped, and each remaining id's link from the inventory is added
                // as returned.
                for (String linkId : linkIds) {
                    if (StringUtils.isEmpty(linkId)) {
                        continue;
                    }
                    newsFeedInfoLinks.add(ProductInventoryManager.getInstance().getLink(linkId));
                }

                if (ListUtil.isEmpty(newsFeedInfoLinks)) {
                    Logger.i(TAG, "links is empty");
                    return;
                }

                NewsFeedInfo newsFeedInfo = new NewsFeedInfo();
                final List<DefineMultiLink> defineMultiLinks = linkToDefineMultiLink(newsFeedInfoLinks, newsFeedInfo);
                if (ListUtil.isEmpty(defineMultiLinks)) {
                    Logger.i(TAG, "defineMultiLinks is empty");
                    return;
                }
                newsFeedInfo.setDefineMultiLinks(defineMultiLinks);

                newsFeedInfo.setDistributingCards(true);
                newsFeedInfo.setUuid(ProductInventoryManager.getInstance().getDeliveryObjUd());
                // On a successful jump, the click is stored as dismiss type 1 with the current
                // time, the view is detached and the inventory is cleared, so
                // checkOperateTimeInterval suppresses the next show.
                newsFeedInfo.setLinkTypeCallBack(link -> {
                    Logger.i(TAG, "jump link success!");
                    setRedPacketDismissType(1);
                    tryRemoveRedPacketView();
                    // donot click any red packet until next valid cloud command
                    ProductInventoryManager.getInstance().clearProductInventory();

                    RedPacketReportManager.getInstance().reportClick(link);
                });
                // Registered under its uuid before onNewsClick receives it.
                NewsFeedInfoManager.newsFeedInstance().add(newsFeedInfo, newsFeedInfo.getUuid());
                onNewsFeedCallback.onNewsClick(newsFeedInfo);
            }

            @Override
            public void onHide() {
                Logger.i(TAG, "onHide");
                RedPacketReportManager.getInstance().stopExpose();
            }

            @Override
            public void onShow() {
                Logger.i(TAG, "onShow");
                RedPacketReportManager.getInstance().startExpose();
            }

            @Override
            public void onClickClose() {
                setRedPacketDismissType(2);
                // donot show any red packet until next valid cloud command
                ProductInventoryManager.getInstance().clearProductInventory();
                RedPacketReportManager.getInstance().reportClose();
            }
        };
        redPacketView.setListener(redPacketViewListener);
    }

    /**
     * Rejects an empty channel, any channel other than the default one, pad devices, enabled
     * accessibility, the grayed mode, multi-window or freeform windows and dark mode. Only after
     * all of these does it consult the local control config.
     */
    private boolean isSupportGetRedPacket(@NonNull Activity activity, @Nullable final String channelId) {
        Logger.i(TAG, "isSupportGetRedPacket");

        if (channelId == null || StringUtils.isEmpty(channelId)) {
            Logger.w(TAG, "channelId is empty");
            return false;
        }

        String defaultChannelId = ChannelBehaviourRecorder.instance().getDefaultChannelId();
        if (!StringUtils.equals(channelId, defaultChannelId)) {
            Logger.i(TAG, "is not default channel. defaultChannelId: "
                    + defaultChannelId);
            return false;
        }

        if (DeviceUtils.isPadFacade(activity)) {
            return false;
        }

        if (AccessibilityUtil.isAccessibilityEnabled(activity)) {
            return false;
        }

        // close news feed red packet
        if (EnableGrayedHelper.getInstance().isEnableGrayed()) {
            return false;
        }

        if (MultiWindowUtils.isInMultiWindowMode(activity)
                || MultiWindowUtils.isInMultiWindowFreeform(activity)) {
            return false;
        }

        if (NightModeManager.isShowDarkMode()) {
            return false;
        }

        if (!isControlConfigSupport(channelId)) {
            return false;
        }

        Logger.i(TAG, "support to get red packet");
        return true;
    }

    private boolean isControlConfigSupport(@NonNull final String channelId) {
        // Uses the same tab and channel matching as checkDisplayScenario, but over the locally
        // cached control configuration.
        final List<FloatAdOpenControlConfig> controlConfigs = InfoFlowSelfCfgCache.instance().getFloatAdOpenConfig();
        if (ListUtil.isEmpty(controlConfigs)) {
            Logger.i(TAG, "controlConfigs is empty");
            return false;
        }

        for (FloatAdOpenControlConfig controlConfig : controlConfigs) {
            // A null entry ends the scan with false, even if a later entry would match.
            if (controlConfig == null) {
                Logger.i(TAG, "config is null");
                return false;
            }

            if (checkTabAndChannel(channelId, controlConfig.getTab(), controlConfig.getChannelList())) {
                return true;
            }
        }
        Logger.i(TAG, "can't found support home mode or channel in control config");
        return false;
    }

    /**
     * checkOperateTimeInterval reads back this type and time to choose and measure the suppression
     * interval.
     */
    private void setRedPacketDismissType(final int dismissType) {
        Logger.i(TAG, "setRedPacketDismissType, type: " + dismissType);
        NewsFeedPreferenceManager.getInstance().setRedPackectDismissType(dismissType);
        NewsFeedPreferenceManager.getInstance().setUserOperateRedPackectTime(System.currentTimeMillis());
    }

    /**
     * Links with a null type or url are skipped. QUICKAPP maps to FASTAPP, and any unknown type
     * keeps its url but gets no type.
     */
    private List<DefineMultiLink> linkToDefineMultiLink(@NonNull List<Link> newsFeedInfoLinks,
                                                        @NonNull NewsFeedInfo newsFeedInfo) {
        List<DefineMultiLink> defineMultiLinks = new ArrayList<>();
        for (Link link : newsFeedInfoLinks) {
            DefineMultiLink defineMultiLink = new DefineMultiLink();
            final String linkType = link.getLinkType();
            final String url = link.getUrl();
            if (linkType == null || url == null) {
                continue;
            }

            if (TextUtils.equals(linkType, "WEB")) {
                defineMultiLink.setType("WEB");
            } else if (TextUtils.equals(linkType, "H5")) {
                defineMultiLink.setType("H5");
                // If several H5 links are present, the last one's url becomes the info's original
                // url.
                newsFeedInfo.setOrgUrl(url);
            } else if (TextUtils.equals(linkType, "APP")) {
                defineMultiLink.setType("APP");
            } else if (TextUtils.equals(linkType, "QUICKAPP")) {
                defineMultiLink.setType("FASTAPP");
            }

            defineMultiLink.setUrl(url);
            defineMultiLinks.add(defineMultiLink);
        }

        return defineMultiLinks;
    }
}
