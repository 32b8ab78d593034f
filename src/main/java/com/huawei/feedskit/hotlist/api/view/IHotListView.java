package com.huawei.feedskit.hotlist.api.view;

import android.view.View;

import androidx.annotation.Nullable;

import com.huawei.hicloud.framework.utils.NotchManager;

/**
 * 热榜视图接口，供上层使用
 *
 */
public interface IHotListView {
    /**
     * 获取View方法
     *
     * @return 实际上是一个RecyclerView
     */
    View getView();

    /**
     * 设置light/dark切换
     *
     * @param isNightMode true表示将切换到dark模式，false表示light模式
     */
    void setNightMode(boolean isNightMode);

    /**
     * 设置热榜视图数据有效性标志位，true表示有效，false表示无效，页面会展示无网状态
     *
     * @return true表示有效，false表示无效
     */
    boolean isDataValid();

    /**
     * Notch Padding设置
     *
     * @param params Notch Padding 参数
     */
    void setNotchPaddingParams(NotchManager.NotchPaddingParams params);

    /**
     * 支持设置支持字体放大标识，该标识设置为true是才会正常支持字体放大，否则不放大
     *
     * @param isSupportFontScale true表示支持字体放大，false表示不支持字体放大
     */
    void setSupportFontScale(boolean isSupportFontScale);

    /**
     * 从网络请求当前页面的数据
     *
     * @param initVal 是否初始化，true表示初始化，需要返回数据库的数据和最新的服务器数据；false表示不需要初始化，返回网络请求数据成功后的数据
     * @param preLoad 是否预加载页面，true表示是，false表示不是
     */
    void requestData(int initVal, int preLoad);

    /**
     * 移除所有的听器,在页面销毁（onDestory）时调用
     */
    void removeListeners();

    /**
     * 获取该热榜的上报信息
     *
     * @return 热榜上报信息
     */
    @Nullable
    HotListReportInfo getReportInfo();

    /**
     * 通知进入搜索页
     *
     * @param type 进入热搜页面时选择搜索高亮的义词列表索引
     * @param id 进入热搜页面时搜索高亮的第几个义词列表
     */
    void onEnterSearchPage(int type, int id);

    /*
     * 热榜上报信息类
     */
    class HotListReportInfo {
        /**
         * 建议为各数据提供方的CP ID
         */
        private final int mCloudSource;

        /**
         * ud
         */
        @Nullable
        private final String mUd;

        /**
         * 构造方法
         *
         * @param cloudSource cloudSource
         * @param ud ud
         */
        public HotListReportInfo(int cloudSource, @Nullable String ud) {
            // Both fields are final, so a report info cannot change once built; the ud may be null
            // while the cloud source is always set.
            mCloudSource = cloudSource;
            mUd = ud;
        }

        /**
         * 获取数据来源
         *
         * @return 数据来源
         */
        public int getCloudSource() {
            return mCloudSource;
        }

        /**
         * 获取ud
         *
         * @return ud
         */
        @Nullable
        public String getUd() {
            // May return null because the constructor accepts a null ud, so callers must check
            // before use.
            return mUd;
        }
    }
}
