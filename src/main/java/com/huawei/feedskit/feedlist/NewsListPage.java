package com.huawei.feedskit.feedlist;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.NewsFeedCallback;
import com.huawei.feedskit.data.model.AnchorAdConfig;
import com.huawei.feedskit.data.model.LocationCity;
import com.huawei.feedskit.database.entities.SourceRecord;
import com.huawei.feedskit.feedlist.refresh.RefreshTransferObj;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.widget.layout.refresh.constant.RefreshState;

/**
 * 用于在Activity或Fragment中保存Card列表的容器
 */
public interface NewsListPage {
    /**
     * Named "no valid Y" value. Compare against this constant rather than the literal.
     */
    int INVALID_Y = -5000;

    /**
     * 是否可以滚动
     *
     * @return true-可以滚动，否则为false
     */
    boolean canScrollDown();

    /**
     * 频道页是否能继续滑动
     *
     * @return true-可以继续滑动，否则为false
     */
    boolean canScrollDown2();

    /**
     * 是否允许上拉加载更多
     *
     * @param enable true is can load more,false is can't load more.
     */
    void canLoadMore(boolean enable);

    /**
     * 控制当前页面是否允许下拉刷新
     *
     * @param enable 是否开启
     */
    void enablePullDownRefresh(boolean enable);

    /**
     * 当前页面是否允许下拉刷新
     *
     * @return true-允许下拉刷新，否则为false
     */
    boolean isPullDownRefreshEnabled();

    /**
     * 滚动回顶部
     */
    void flingToTop();

    /**
     * 设置当前频道能否做下拉刷新操作
     *
     * @param enable 是否允许
     */
    void enableCurrentChannelPullDownRefresh(boolean enable);

    /**
     * The no-argument overload defaults to a no-op, so only pages that need a full data refresh
     * override it.
     */
    default void notifyDataChange() {
    }

    /**
     * @param source 需要变更的SourceRecord
     * @param action 操作类型
     */
    void notifyDataChange(SourceRecord source, int action);

    /**
     * 返回滚动距离。
     *
     * @return 滚动距离
     */
    int getScrollingDistance();

    /**
     * 在一级页使用默认频道页
     */
    default void notifyUseFirstDefaultPage(int pos) {
    }

    /**
     * 在列表修改了SourceRecord中的属性，从而对详情页有影响时，调用该方法。
     *
     * @param bundle 通知详情页局部更新的消息
     */
    void notifyDetailNewsDataChange(@Nullable Bundle bundle);

    /**
     * Tells the page whether its parent container should rebound. The page keeps the value and
     * does not work it out itself.
     */
    void setParentNeedRebound(boolean isParentNeedRebound);

    /**
     * anchorConfig may be null, so implementations must accept a null config.
     */
    void scrollToAd(@Nullable AnchorAdConfig anchorConfig);

    /**
     * position is a list position; it is not a channel position.
     */
    void scrollPositionToTop(int position);

    /**
     * 恢复列表
     */
    void onResume(int fromType);

    /**
     * 返回列表是否处于暂停状态
     *
     * @return true-处于暂停状态，否则为false
     */
    boolean isPaused();

    /**
     * isTabSwitch tells a pause caused by switching tabs apart from other pauses, so
     * implementations can handle the two differently.
     */
    void onPause(boolean isTabSwitch);

    /**
     * End of the page's lifecycle, after onResume and onPause.
     */
    void onDestroy();

    /**
     * 判断是否处于刷新状态
     *
     * @return true-处于刷新状态，否则为false
     */
    boolean isHeaderRefreshing();

    /**
     * 判断是否处于下拉刷新事件中
     *
     * @return true-处于下拉刷新事件中，否则为false
     */
    boolean isHeaderPullingRefresh();

    boolean autoRefresh(RefreshTransferObj refreshObj);

    /**
     * 尝试去刷新
     *
     * @param refreshObj refreshObj
     * @return true can refresh otherwise can't
     */
    boolean tryRefresh(@NonNull RefreshTransferObj refreshObj);

    /**
     * 设置刷新
     *
     * @param refresh refresh
     */
    void setRefreshNextChannel(RefreshNextChannel refresh);

    /**
     * 获得默认频道的信息
     *
     * @return true 默认频道模式，否则为false
     */
    boolean isDefaultChannelInfoHomeMode();

    /**
     * 设置在onResume时是否刷新资讯
     */
    void setRefreshNewsFeedFlagIfOnResume(boolean isRefreshingFirst);

    /**
     * 滑动到第一张新卡的开始位置
     */
    void scrollFirstNonStickCardToTop(int topOffset, int behavior);

    /**
     * 设置视频吸附的Y值
     */
    void setVideoSnapY(int snapY);

    /**
     * 获取RefreshState对象，查询当前刷新状态
     *
     * @return RefreshState对象
     */
    @NonNull
    RefreshState getRefreshState();

    /**
     * The result is a boolean, so callers can tell whether the page acted on the back request.
     */
    boolean goBack();

    /**
     * 切换到对应的刷新模式
     */
    void switchToRefreshState(int refreshState);

    /**
     * cityInfo is applied together with channelPos and channelId, which pick the channel that gets
     * the city's feed.
     */
    void changeCityNewsFeed(LocationCity cityInfo, int channelPos, String channelId);

    /**
     * The page gets the multi-window state through this setter, so call it whenever the activity's
     * mode changes.
     */
    void setIsInMultiWindowMode(boolean isInMultiWindowMode);

    /**
     * Animated counterpart to scrollToTop.
     */
    void smoothScrollToTop();

    /**
     * 停止滚动
     */
    void stopScroll();

    /**设置是否可以在竖方向上滑动
     *
     * @param canScroll 是否可以
     */
    void setCanScrollVertically(boolean canScroll);

    /**
     * 列表可见性变化
     *
     * @param visibility GONE/VISIBLE
     */
    void onListVisibilityChanged(int visibility);

    /**
     * Stores the action for the page to run when the news feed is scrolled.
     */
    void setActionScrollNewsFeed(Action0 action);

    /**
     * 设置资讯刷新是否启用嵌套滚动
     */
    void setNewsRefreshNestedScrollingEnabled(boolean enable);

    /**
     * 是否支持全屏WebView
     **/
    boolean isSupportFullWebView();

    /**
     * 资讯刷新是否启用嵌套滚动
     **/
    public boolean isNewsRefreshNestedScrollingEnabled();

    /**
     * 判断当前响应的 channel 是否是 web
     */
    boolean isWebChannel();

    /**
     * 获取 channelId
     */
    String getChannelId();

    /**
     * 获取频道位置
     */
    int getChannelPos();

    /**
     * 获取从右到左布局下的频道位置
     */
    int getRtlChannelPos();

    /**
     * 获取变换后的 channelId
     */
    String getFormatedChannelId();

    /**
     * 设置语言切换类型的频道离线功能的监听
     *
     * @param languageOffLineListener offLineCallBack
     */
    void setLanguageOffLineListener(LanguageOffLineListener languageOffLineListener);

    /**
     * Set news feed callback.
     *
     * @param newsFeedCallback callback to set
     */
    void setOnNewsFeedCallback(@NonNull NewsFeedCallback newsFeedCallback);

    /**
     * 初始化新闻的头部文章
     *
     * @param hasTodayNews 是否有头部文章
     * @param scaleInfo 标题缩放信息
     */
    void initTodayTitleView(boolean hasTodayNews, final SectionTitleScaleInfo scaleInfo);

    /**
     * 通知今日焦点title view跟着卡片位置修改就位置
     *
     * @param scaleInfo 标题缩放信息
     */
    void notifyVisibleCardTranslate(final SectionTitleScaleInfo scaleInfo);

    /**
     * 设置cp版权信息View的透明度
     *
     * @param alpha 透明度
     */
    void setCpCopyRightViewAlpha(float alpha);

    /**
     * 设置cp版权信息View的高度
     *
     * @param height 高度
     */
    void setCpCopyRightViewHeight(float height);

    /** 从数据库中同步standby频道*/
    void syncStandByFromDB();

    /** 从数据库中同步相同频道*/
    void syncSameChannelFromDB();

    /**
     * 执行标题栏cp版权信息的更新操作
     */
    void updateCpCopyRightView();

    /**
     * 保存偏移量
     *
     * @param maxTransY 最大偏移量
     * @param curTransY 当前偏移量
     */
    default void saveTranslationY(int maxTransY, int curTransY) {
    }

    /**
     * 页面切换时处理城市横幅
     */
    void processCityBannerOnPageChange();

    /**
     * 获取数据是否已初始化
     */
    boolean getDataInit();

    /**
     * 资讯列表header的Y值
     *
     * @param translationY header的Y值
     * @param totalY       NestedScroll滑动到现在的总Y值
     */
    void onTranslationChanged(int translationY, int totalY);

    /**
     * 获取顶部卡片和cp版权View的高度
     */
    int getTopCardsAndCpViewHeight();

    /**
     * 检查并开始播放视频
     */
    void checkAndStartVideo();

    /**
     * 资讯列表是否具有信息流数据
     *
     * @return true 具有信息流数据，否则为 false
     */
    boolean hasInfoFlowData();

    /**
     * 是否为原生频道
     *
     * @return true 为原生频道，否则为 false
     */
    boolean isNativeChannel();

    /**
     * 是否为视频频道
     *
     * @return true 为视频频道，否则为 false
     */
    boolean isVideoChannel();

    /**
     * 刷新滚动到列表的头部
     */
    void refreshLayoutScrollToTop();

    /**
     * 滚动到顶部
     */
    void scrollToTop();

    /**
     * 获取 mRecyclerView 中第一次非黏性卡片的Y轴坐标值
     *
     */
    float getFirstNonStickCardY();

    /**
     * Notification from the caller that data for the first channel has finished loading.
     */
    void onFirstChannelDataLoaded();
}
