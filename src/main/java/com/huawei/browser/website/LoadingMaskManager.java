/*
 * Decides, while a tab has not yet received page data, whether to cover it with a loading mask or
 * offer a search engine switch view, and drives both through the view model's observable values.
 * checkLoadingMask chooses between them from the default engine, the push permission from
 * ServiceLocationManager and cloud config. Delayed shows are scheduled on the shared scheduler
 * and, when they fire, re-check that the same tab is current and no data has arrived.
 * onTabSwitched and onReceivedData update tabId and hasReceivedData, which are what those delayed
 * tasks test. Once the mask is shown, its text changes every five seconds through a fixed list.
 */
package com.huawei.browser.website;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.R;
import com.huawei.browser.cache.ClientDiversionUiConfigCache;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.search.SearchEngineManager;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.browser.viewmodel.webpage.WebPageViewModel;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.utils.ResUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import app.search.report.SearchEntryReporter;

/**
 * 加载蒙层的展示管理类
 *
 */
public class LoadingMaskManager {
    /**
     * 蒙层显示的延迟时间，秒
     */
    private static final int MASK_DELAY_SECONDS = 5;
    /**
     * 加载文字轮播展示间隔
     */
    private static final int TEXT_ROTATE_SECONDS = 5;
    /**
     * 搜索引擎切换弹窗显示的延迟时间
     */
    private static final int ENGINE_SWITCH_WAIT_MILLIS = 5000;
    private static final String LOG_TAG = "LoadingMaskManager";
    @NonNull
    private WebPageViewModel viewModel;

    /**
     * Each future holds only the latest pending task of its kind; scheduling a new one cancels the
     * previous with interruption, so at most one text step, one switch prompt and one delayed mask
     * are pending.
     */
    @Nullable
    private ScheduledFuture textFuture;
    @Nullable
    private ScheduledFuture switchFuture;
    @Nullable
    private ScheduledFuture maskFuture;

    /**
     * Id of the tab last passed to onTabSwitched; delayed tasks capture a tab id when scheduled
     * and do nothing if it no longer equals this. It is 0 before any switch.
     */
    private int tabId;

    /**
     * Cleared by checkLoadingMask at each check and set from the tab on switch or data arrival;
     * every delayed task returns without acting while it is true.
     */
    private boolean hasReceivedData;

    public LoadingMaskManager(@NonNull WebPageViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * 判断是否可以展示搜索引擎切换弹窗：非Google引擎、云端开关打开，且距上次弹窗已超过配置的间隔
     *
     * @param searchEngineIsGoogle 判断搜索引擎是否google
     * @return 开启/关闭
     */
    private boolean canShowOverseaEngine(boolean searchEngineIsGoogle) {
        if (searchEngineIsGoogle) {
            Logger.infoLog(LOG_TAG, "canShowOversea: default engine google");
            return false;
        }

        if (!ClientDiversionUiConfigCache.getInstance().isSearchEngineSwitchOn()) {
            Logger.infoLog(LOG_TAG, "canShowOversea: cloud switch off");
            return false;
        }

        long lastPopupTime =
                BrowserPreferenceManager.getInstance().getSearchEngineChangeViewLastPopupTime();
        long intervalMillis = TimeUnit.HOURS.toMillis(
                ClientDiversionUiConfigCache.getInstance().getSearchEngineChangeIntervalTime());
        long now = System.currentTimeMillis();
        // Blocks only when the last popup lies in the past and within the interval: with a 24-hour
        // interval (86,400,000 ms) and a popup 3 hours ago, the gap of 10,800,000 is smaller, so
        // it returns false. A stored time later than now passes.
        if (now > lastPopupTime && now - lastPopupTime < intervalMillis) {
            Logger.infoLog(LOG_TAG, "canShowOversea: time not satisfied");
            return false;
        }
        return true;
    }

    /**
     * 隐藏加载页.
     *
     * @param tab 当前 Tab
     */
    private void hideLoadingMask(@NonNull Tab tab) {
        // Acts only when the mask currently reads as shown, so the tab's loading flag is cleared
        // only when the mask was up.
        if (SafeUnbox.unbox(viewModel.loadingMaskVisible.getValue())) {
            viewModel.loadingMaskVisible.setValue(false);
            tab.setLoadingPage(false);
        }
    }

    private boolean isCurrentTab(int tabId) {
        return tabId == this.tabId;
    }

    /**
     * 显示下一个加载文字.
     *
     * @param index 字串索引
     */
    private void showNextLoadingText(int currentTabId, List<Integer> texts, int index) {
        // Re-checked at each step, so the chain stops once data arrives, another tab is switched
        // in or the mask is hidden; the next step is scheduled only from here.
        if (!hasReceivedData && isCurrentTab(currentTabId) && SafeUnbox.unbox(
                viewModel.loadingMaskVisible.getValue())) {
            viewModel.loadingMaskText.postValue(
                    ResUtils.getString(viewModel.getApplication(), texts.get(index)));
            scheduleLoadingText(currentTabId, texts, index + 1);
        }
    }

    private void showLoadingMaskNow(int curTabId, Tab tab) {
        // shouldShowLoadingMask is checked again because the tab's latest url may have changed
        // during the five-second delay.
        if (!hasReceivedData && isCurrentTab(curTabId) && shouldShowLoadingMask(tab)) {
            viewModel.loadingMaskVisible.setValue(true);
            tab.setLoadingPage(true);
            startLoadingTextCycle(curTabId);
        }
    }

    private void showLoadingMaskDelayed(int curTabId, Tab tab) {
        Logger.infoLog(LOG_TAG, "showLoadingMask, mHasReceivedData: " + hasReceivedData);
        // The scheduled task hops to the UI thread here, since showLoadingMaskNow uses setValue.
        ThreadUtils.runOnUiThread(() -> showLoadingMaskNow(curTabId, tab));
    }

    private void showSwitchEngineViewNow(int curTabId, boolean needUpdateTime) {
        Logger.infoLog(LOG_TAG, "showSwitchEngineView, mHasReceivedData: " + hasReceivedData);
        if (!hasReceivedData && isCurrentTab(curTabId)) {
            // Runs on the scheduler, so it posts instead of setting; the popup time is stored only
            // when the caller asked for it, which is the path canShowOverseaEngine later limits.
            viewModel.switchEngineViewVisible.postValue(true);
            if (needUpdateTime) {
                saveSwitchEnginePopupTime();
            }
            // 上报弹窗出现
            SearchEntryReporter.reportStateOne();
        }
    }

    /**
     * 只有在我们定义的内部 URL 和空白页才显示。
     *
     * @param tab 当前tab
     * @return 是否显示
     */
    private boolean shouldShowLoadingMask(@NonNull Tab tab) {
        return UrlUtils.isInternalUrl(tab.getLatestUrl()) || TextUtils.isEmpty(tab.getLatestUrl());
    }

    /**
     * 设置当前弹窗的时间为当前时间
     */
    private void saveSwitchEnginePopupTime() {
        BrowserPreferenceManager.getInstance().setSearchEngineChangeViewLastPopupTime(
                System.currentTimeMillis());
    }

    /**
     * 在线程池中延迟执行加载文字展示
     *
     * @param currentTabId currentTabId
     * @param texts texts
     * @param index index
     */
    private void scheduleLoadingText(final int currentTabId, List<Integer> texts, final int index) {
        // The bounds check ends the cycle: with three texts, index 3 returns, so after the initial
        // text each of the three appears 5 s apart and the last one stays.
        if (ListUtil.isEmpty(texts) || texts.size() <= index || index < 0) {
            return;
        }

        if (textFuture != null) {
            textFuture.cancel(true);
        }
        textFuture = AppExecutors.getInstance().getScheduler().schedule(
                () -> showNextLoadingText(currentTabId, texts, index),
                TEXT_ROTATE_SECONDS,
                TimeUnit.SECONDS
        );
    }

    private void showLoadingMask(@NonNull Tab tab, boolean needDelay) {
        final int curTabId = tab.getId();
        // The immediate branch shows the mask without checking hasReceivedData or the tab id; the
        // delayed branch re-checks both after MASK_DELAY_SECONDS.
        if (!needDelay) {
            viewModel.loadingMaskVisible.setValue(true);
            tab.setLoadingPage(true);
            startLoadingTextCycle(curTabId);
        } else {
            if (maskFuture != null) {
                maskFuture.cancel(true);
            }
            maskFuture = AppExecutors.getInstance().getScheduler().schedule(
                    () -> showLoadingMaskDelayed(curTabId, tab),
                    MASK_DELAY_SECONDS,
                    TimeUnit.SECONDS
            );
        }
    }

    private void tryShowLoadingMask(@NonNull Tab tab, boolean needShowDelay) {
        //判断应不应该展示加载蒙层
        if (!shouldShowLoadingMask(tab)) {
            return;
        }
        showLoadingMask(tab, needShowDelay);
    }

    private void showSwitchEngineView(@NonNull Tab tab, boolean needDelay, int delayMillis,
            boolean needUpdateTime) {
        // Without delay the view is shown at once and no future is created; any earlier
        // switchFuture is left as it was.
        if (!needDelay) {
            viewModel.switchEngineViewVisible.setValue(true);
            if (needUpdateTime) {
                saveSwitchEnginePopupTime();
            }
            SearchEntryReporter.reportStateOne();
            return;
        }
        // The tab id is captured now, so a tab switch before the task fires turns it into a no-op.
        int curTabId = tab.getId();
        if (switchFuture != null) {
            switchFuture.cancel(true);
        }
        switchFuture = AppExecutors.getInstance().getScheduler()
                .schedule(() -> showSwitchEngineViewNow(curTabId, needUpdateTime),
                        delayMillis, TimeUnit.MILLISECONDS);
    }

    /**
     * 启动加载文字更换展示
     *
     * @param curTabId 当前tabId
     */
    private void startLoadingTextCycle(final int curTabId) {
        // 默认展示此文字
        viewModel.loadingMaskText.postValue(
                ResUtils.getString(viewModel.getApplication(), R.string.site_instable_tip));
        // Timeline if the mask stays up and no data arrives: site_instable_tip at once, then
        // site_loading_slow_tip at 5 s, site_need_wait_tip at 10 s and network_instable_tip at 15
        // s.
        List<Integer> texts = new ArrayList<>();
        texts.add(R.string.site_loading_slow_tip);
        texts.add(R.string.site_need_wait_tip);
        texts.add(R.string.network_instable_tip);
        scheduleLoadingText(curTabId, texts, 0);
    }

    /**
     * 隐藏switch engine view.
     */
    public void hideSwitchEngineView() {
        if (SafeUnbox.unbox(viewModel.switchEngineViewVisible.getValue())) {
            viewModel.switchEngineViewVisible.setValue(false);
        }
    }

    /**
     * 收到数据
     *
     * @param tab 当前 tab
     */
    public void onReceivedData(@NonNull Tab tab) {
        Logger.infoLog(LOG_TAG, "onReceivedData");
        // 更新 Tab 收到数据标识
        tab.setHasReceivedData(true);
        // The manager flag follows the page-commit state, while the tab's own flag is set either
        // way; with an uncommitted page, pending delayed tasks are still free to fire.
        if (tab.isPageCommitted()) {
            hasReceivedData = true;
        } else {
            hasReceivedData = false;
        }
        // 隐藏加载页
        hideLoadingMask(tab);

        // The switch view is hidden on data only when push is allowed, the same condition under
        // which checkLoadingMask shows it with a 5000 ms delay and no stored time.
        if (ServiceLocationManager.getInstance().isNotificationPushAllowed()) {
            hideSwitchEngineView();
        }
    }

    /**
     * Switch 到 当前 Tab
     *
     * @param tab 当前 Tab
     */
    public void onTabSwitched(@NonNull Tab tab) {
        // Set before anything else so pending tasks captured for the previous tab fail
        // isCurrentTab.
        tabId = tab.getId();
        // 隐藏搜索引擎切换view
        hideSwitchEngineView();
        hasReceivedData = tab.hasReceivedData();
        if (tab.hasReceivedData()) {
            // 隐藏加载页
            hideLoadingMask(tab);
        } else {
            // Switching to a tab that is still waiting for data runs the check again without
            // delay.
            checkLoadingMask(tab, false);
        }
    }

    /**
     * 根据当前条件，判断应展示加载蒙层还是搜索引擎切换页面.
     *
     * @param tab 当前的 Tab
     * @param needDelay 是否需要延迟展示
     */
    public void checkLoadingMask(@NonNull Tab tab, boolean needDelay) {
        // Reset first so state from an earlier page does not suppress the shows scheduled below.
        hasReceivedData = false;
        if (!SearchEngineManager.isDefaultEngineGoogle()) {
            Logger.infoLog(LOG_TAG, "The user current engine is not Google.");
            tryShowLoadingMask(tab, needDelay);
            return;
        }

        // 如果是空，默认为Google搜索
        String searchEngineAddr = SearchEngineManager.getDefaultEngineAddr();
        // An empty engine address is treated as Google.
        boolean isGoogleEngine = true;
        if (!TextUtils.isEmpty(searchEngineAddr)) {
            isGoogleEngine = SearchEngineManager.isGoogleUrl(searchEngineAddr);
        }

        // With push allowed, the switch view is offered for a non-Google address after 5000 ms
        // without recording a popup time, so no interval limit applies on this path.
        if (ServiceLocationManager.getInstance().isNotificationPushAllowed()) {
            // 搜索引擎为google时不展示切换弹窗
            if (isGoogleEngine) {
                return;
            }
            showSwitchEngineView(tab, needDelay, ENGINE_SWITCH_WAIT_MILLIS, false);
            return;
        }

        // 控制策略不允许展示切换弹窗时，展示加载蒙层
        if (!canShowOverseaEngine(isGoogleEngine)) {
            tryShowLoadingMask(tab, needDelay);
            return;
        }

        // 控制策略允许展示切换弹窗
        int searchEngineChangeWaitTime = ClientDiversionUiConfigCache.getInstance()
                .getSearchEngineChangeWaitTime();
        // The cloud wait time is used as milliseconds, and the popup time is recorded so the next
        // check is rate limited.
        showSwitchEngineView(tab, needDelay, searchEngineChangeWaitTime, true);
    }
}
