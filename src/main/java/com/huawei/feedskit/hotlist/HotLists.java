/*
 * Static entry point for the hot list module; nearly every call is passed on to the HotListsImpl
 * singleton or to static HotListDataManager methods. init must run first: build in
 * HotListViewBuilder throws until it has, and queryHwHotList, setDataChangedCallback and
 * updateHotListSettingsAfterInit return without effect. ConfigServerData and HotListSettings are
 * fluent holders handed to init. Settings that share a source value are merged inside HotListsImpl
 * rather than replaced. HotListViewBuilder collects view options into one HotListViewSetting and
 * joins it with the initialized data manager when it builds a view.
 */
package com.huawei.feedskit.hotlist;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.huawei.feedskit.hotlist.api.data.IHotListData;
import com.huawei.feedskit.hotlist.api.view.HotListItemClickListener;
import com.huawei.feedskit.hotlist.api.view.IHotListView;
import com.huawei.feedskit.hotlist.data.HotListDataManager;
import com.huawei.feedskit.hotlist.data.WidgetHotListCallback;
import com.huawei.feedskit.hotlist.exceptions.HotListInitException;
import com.huawei.feedskit.hotlist.report.HotListReportUtils;
import com.huawei.feedskit.hotlist.repository.ZalneLix;
import com.huawei.feedskit.hotlist.repository.HotListRecord;
import com.huawei.feedskit.hotlist.repository.HotSourceInfo;
import com.huawei.feedskit.hotlist.widgets.HotListView;
import com.huawei.feedskit.hotlist.widgets.HotListViewSetting;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.Supplier;
import com.huawei.hicloud.framework.utils.NotchManager;

import java.util.List;
import java.util.function.Consumer;

/**
 * 热搜模块对外入口
 *
 */
public class HotLists {

    /**
     * Returns the data manager field of HotListsImpl, which stays null until init has completed
     * once.
     */
    public static IHotListData getHotListData() {
        return HotListsImpl.instance().getHotListDataManager();
    }

    /**
     * Goes straight to a static HotListDataManager method, so it does not check whether init has
     * run.
     */
    public static void getNextHotList(WidgetHotListCallback callback) {
        HotListDataManager.getNextHotListFromDb(callback);
    }
    /**
     * Also a static call that does not check init; the list it returns is capped by hotListNum for
     * the given hotListSource.
     */
    @WorkerThread
    public static List<ZalneLix> getThirdHotList(int hotListSource, int hotListNum) {
        return HotListDataManager.getThirdHotList(hotListSource, hotListNum);
    }

    public static boolean hasInit() {
        return HotListsImpl.instance().hasInit();
    }

    /**
     * 初始化热搜模块
     *
     * @param context          applicationContext 应用上下文
     * @param setting          一些配置
     * @param configServerData serverURL
     */
    public static void init(Context context, @Nullable HotListSettings setting,
                            @Nullable ConfigServerData configServerData) {
        // The first complete call initializes the module. Any later call only merges setting into
        // the stored settings, and its configServerData is ignored. If either setting or
        // configServerData is null, the call only logs.
        HotListsImpl.instance().init(context, setting, configServerData);
    }

    /**
     * 刷新 华为热搜
     *
     */
    public static void queryHwHotList() {
        // Has no effect before init.
        HotListsImpl.instance().queryHwHotList();
    }

    public static void reportZalneLixClick(int applyScenario, String detectCode, int openType,
                                           final HotListRecord hotList) {
        HotListReportUtils.reportZalneLixClick(applyScenario, detectCode, openType, hotList);
    }

    public static void reportZalneLixExposeReport(final int applyScenario, final String detectCode,
                                                  final List<HotListRecord> hotListModels) {
        HotListReportUtils.reportZalneLixExposeReport(applyScenario, detectCode, hotListModels);
    }

    /**
     * Has no effect before init, so a callback passed earlier is dropped rather than queued.
     */
    public static void setDataChangedCallback(final WidgetHotListCallback callback) {
        HotListsImpl.instance().setDataChangedCallback(callback);
    }

    /**
     * Merges newSettings into the stored settings for its source and pushes the whole map to the
     * data manager; it has no effect before init or when newSettings is null.
     */
    public static void updateHotListSettingsAfterInit(@Nullable HotListSettings newSettings) {
        HotListsImpl.instance().updateHotListSettingsAfterInit(newSettings);
    }

    /**
     * Values that init copies into the static BasicConfigServer fields. A null appId is sent as an
     * empty string, while a null oaid, gaid or track flag is passed on as null. serverUrl is given
     * to the data manager.
     */
    public static final class ConfigServerData {
        @Nullable
        private String appId;
        @Nullable
        private String gaid;
        @Nullable
        private Boolean gmsTrackLimitedFlag;
        @Nullable
        private Boolean hmsTrackLimitedFlag;
        @Nullable
        private String oaid;
        @Nullable
        private String serverUrl = "";
        /**
         * Stays 0 unless setServiceMode is called.
         */
        private int serviceMode;

        @Nullable
        public String getAppId() {
            return appId;
        }

        @Nullable
        public String getGaid() {
            return gaid;
        }

        @Nullable
        public Boolean getGmsTrackLimitedFlag() {
            return gmsTrackLimitedFlag;
        }

        @Nullable
        public Boolean getHmsTrackLimitedFlag() {
            return hmsTrackLimitedFlag;
        }

        @Nullable
        public String getOaid() {
            return oaid;
        }

        @Nullable
        public String getServerUrl() {
            return serverUrl;
        }

        public int getServiceMode() {
            return serviceMode;
        }

        public ConfigServerData setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public ConfigServerData setGaid(String gaid) {
            this.gaid = gaid;
            return this;
        }

        public ConfigServerData setGmsTrackLimitedFlag(Boolean gmsTrackLimitedFlag) {
            this.gmsTrackLimitedFlag = gmsTrackLimitedFlag;
            return this;
        }

        public ConfigServerData setHmsTrackLimitedFlag(Boolean hmsTrackLimitedFlag) {
            this.hmsTrackLimitedFlag = hmsTrackLimitedFlag;
            return this;
        }

        public ConfigServerData setOaid(String oaid) {
            this.oaid = oaid;
            return this;
        }

        public ConfigServerData setServerUrl(String serverUrl) {
            this.serverUrl = serverUrl;
            return this;
        }

        public ConfigServerData setServiceMode(int serviceMode) {
            this.serviceMode = serviceMode;
            return this;
        }
    }

    /**
     * 热搜配置
     */
    public static final class HotListSettings {
        /**
         * Used as the key in HotListsImpl's settings map, so two settings with the same source are
         * merged into one entry.
         */
        private int hotListSource = 0;
        private boolean hotListEnable = false;
        /**
         * 热点列表刷新间隔
         * **/
        private long interval = 0;
        /**
         * 请求热点列表数量（默认10个）
         * **/
        private int requestNum = 10;

        /**
         * Copy constructor that copies all four fields. A null argument leaves the defaults:
         * source 0, disabled, interval 0, request count 10.
         */
        public HotListSettings(HotListSettings hotListSetting) {
            if (hotListSetting == null) {
                return;
            }
            this.hotListEnable = hotListSetting.isHotListEnable();
            this.interval = hotListSetting.getInterval();
            this.requestNum = hotListSetting.getRequestNum();
            this.hotListSource = hotListSetting.getHotListSource();
        }

        public HotListSettings() {
        }

        public int getHotListSource() {
            return hotListSource;
        }

        public long getInterval() {
            return interval;
        }

        public int getRequestNum() {
            return requestNum;
        }

        public boolean isHotListEnable() {
            return hotListEnable;
        }

        public HotListSettings setHotListEnable(boolean hotListEnable) {
            this.hotListEnable = hotListEnable;
            return this;
        }

        public HotListSettings setHotListSource(int hotListSource) {
            this.hotListSource = hotListSource;
            return this;
        }

        public HotListSettings setInterval(long interval) {
            this.interval = interval;
            return this;
        }

        public HotListSettings setRequestNum(int requestNum) {
            this.requestNum = requestNum;
            return this;
        }
    }

    /**
     * Each setter writes into the single viewSetting created here and returns the builder, so
     * calls can be chained before build.
     */
    public static final class HotListViewBuilder {
        private final HotListViewSetting viewSetting;

        public HotListViewBuilder() {
            this.viewSetting = new HotListViewSetting();
        }

        /**
         * Each call creates a new HotListView from the same viewSetting and the shared data
         * manager. It throws HotListInitException while HotListsImpl reports that it is not
         * initialized.
         */
        public IHotListView build(Context context) throws HotListInitException {
            if (!HotListsImpl.instance().hasInit()) {
                throw new HotListInitException("HotList build must call 'HotLists.instance()"
                        + ".initHotListSetting()' first!");
            }
            return new HotListView(context, viewSetting, HotListsImpl.instance().getHotListDataManager());
        }

        public HotListViewBuilder setApplyScenario(int applyScenario) {
            this.viewSetting.setApplyScenario(applyScenario);
            return this;
        }

        public HotListViewBuilder setHotListItemClickListener(HotListItemClickListener listener) {
            this.viewSetting.setHotListItemClickListener(listener);
            return this;
        }

        public HotListViewBuilder setHotSourceInfoSupplier(@Nullable Supplier<HotSourceInfo>
                                                                   supplier) {
            this.viewSetting.setHotSourceInfoSupplier(supplier);
            return this;
        }

        public HotListViewBuilder setNightMode(boolean nightMode) {
            this.viewSetting.setNightMode(nightMode);
            return this;
        }

        public HotListViewBuilder setNotchPaddingParam(NotchManager.NotchPaddingParams
                                                               notchPaddingParam) {
            this.viewSetting.setNotchPaddingParam(notchPaddingParam);
            return this;
        }

        public HotListViewBuilder setRequestDataEndListener(@Nullable Action0 listener) {
            this.viewSetting.setRequestDataEndListener(listener);
            return this;
        }

        public HotListViewBuilder setSupportFontScale(boolean supportFontScale) {
            this.viewSetting.setSupportFontScale(supportFontScale);
            return this;
        }

        public HotListViewBuilder setTitleChangeListener(@Nullable Consumer<String> listener) {
            this.viewSetting.setTitleChangeListener(listener);
            return this;
        }
    }
}
