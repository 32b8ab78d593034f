/*
 * Holds one ad card in a search result list and reports its exposure only after it has stayed
 * shown for a minimum time. The constructor takes a unique id and an exposure collect param from
 * the card data. scheduleExpose queues reportExpose on the shared scheduler after that delay, and
 * cancelExpose or resetExpose drop the pending task. All three are synchronized on the item, so
 * scheduled, exposeFuture and exposeTask change together. Equality and hashing use only the unique
 * id.
 */
package com.huawei.browser.search.appsearch.widget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.log.Logger;
import com.huawei.browser.model.SearchCenterCardItem;
import com.huawei.browser.model.factory.BaseProductCreativeHelper;
import com.huawei.browser.model.factory.ProductCreativeDataSourceHelper;
import com.huawei.browser.search.appsearch.model.server.SearchCenterCardInfo;
import com.huawei.feedskit.expose.ExposeDataCollectParam;

import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/** PpsAdSearchItem */
public class PpsAdSearchItem extends SearchItemHolder {
    private static final String TAG = "PpsAdItem";
    /**
     * 广告固定值id
     */
    @NonNull public String uniqueId = "";
    /**
     * 是否已上报曝光
     */
    public boolean exposed;
    /**
     * Only getMinEffectiveShowTime is read here, as the report delay in milliseconds; a default
     * instance is used when the card has no creative.
     */
    @NonNull public ExposeDataCollectParam collectParam;
    /**
     * 已成功预约延时上报
     */
    public boolean scheduled;
    /**
     * 延时任务
     */
    @Nullable public ScheduledFuture exposeFuture;
    @Nullable public Runnable exposeTask;

    /**
     * 构造方法
     *
     * @param suggestion 卡片数据
     */
    public PpsAdSearchItem(@NonNull SearchCenterCardItem suggestion) {
        super(new DirectSearchListItemReportTrigger() {
        });
        // A null id becomes "", so uniqueId stays non-null and every item without an id compares
        // equal to the others.
        this.uniqueId = suggestion.getPpsUniqueId() != null ? suggestion.getPpsUniqueId() : "";
        this.cardInfo = suggestion.getCardInfo();
        // A null card info, creative or param at any step falls through to the default instance.
        this.collectParam = Optional.ofNullable(suggestion.getCardInfo())
                .map(SearchCenterCardInfo::getCreative)
                .map(ProductCreativeDataSourceHelper::new)
                .map(BaseProductCreativeHelper::getExposeDataCollectParam)
                .orElse(ExposeDataCollectParam.createDefaultInstance());
    }

    /**
     * 构造方法
     *
     * @param cardInfo 卡片数据
     * @param index 在当前列表中的展示序号
     * @param reportTrigger 处理exposed和onClick事件
     */
    public PpsAdSearchItem(@NonNull SearchCenterCardItem cardInfo,
                           int index,
                           @NonNull DirectSearchListItemReportTrigger reportTrigger) {
        // Runs the one-argument constructor first, so index and the given trigger replace the
        // values it left behind.
        this(cardInfo);
        this.index = index;
        this.reportTrigger = reportTrigger;
    }

    private void reportExpose() {
        this.exposed = true;
        reportTrigger.doPpsItemExpose(index, cardInfo, this.uniqueId);
    }

    /**
     * 取消广告延时上报
     */
    public synchronized void cancelExpose() {
        scheduled = false;
        if (exposeFuture != null) {
            // cancel(false) drops a report that has not started yet and lets a running one finish.
            exposeFuture.cancel(false);
            exposeFuture = null;
            Logger.infoLog(TAG, "cancel item expose");
        }
        exposeTask = null;
    }

    @NonNull
    public String getUniqueId() {
        return uniqueId;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        PpsAdSearchItem adSearchItem = (PpsAdSearchItem) object;
        return Objects.equals(getUniqueId(), adSearchItem.getUniqueId());
    }

    /**
     * 按照曝光事件最小时长规则时长延时上报曝光事件
     * 重复请求不生效
     */
    public synchronized void scheduleExpose() {
        // scheduled stays true after the report runs, so no new report is queued until
        // cancelExpose or resetExpose clears it.
        if (scheduled) {
            return;
        }
        scheduled = true;
        exposeTask = this::reportExpose;
        // Example: a minimum show time of 1000 runs reportExpose one second later unless the item
        // is cancelled first.
        exposeFuture = AppExecutors.getInstance().getScheduler()
                .schedule(exposeTask, collectParam.getMinEffectiveShowTime(),
                        TimeUnit.MILLISECONDS);
    }

    /**
     * 重置广告曝光状态
     */
    public synchronized void resetExpose() {
        // Unlike cancelExpose, this also clears exposed, so the ad can be reported again.
        exposed = false;
        scheduled = false;
        if (exposeFuture != null) {
            exposeFuture.cancel(false);
            exposeFuture = null;
            Logger.infoLog(TAG, "cancel item expose");
        }
        exposeTask = null;
    }

    @Override
    public int hashCode() {
        return Objects.hash(getUniqueId());
    }
}
