/*
 * Turns item-show events into stub ad loads. itemShow hands the card to the shared monitor
 * collection, which calls back when an ad should be requested. The ad is then fetched off the
 * calling thread, checked by a renderer chosen from the container type, and handed to the caller's
 * render callback on the UI thread. Scroll state, card lists and refresh positions go straight to
 * the same monitor, so all calls for one container id share its state.
 */
package com.huawei.feedskit.ad.asyncad.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.ad.asyncad.api.AdRenderCallBack;
import com.huawei.feedskit.ad.asyncad.api.AdRenderInterceptor;
import com.huawei.feedskit.ad.asyncad.api.AsyncAdLoader;
import com.huawei.feedskit.ad.asyncad.api.AsyncAdServer;
import com.huawei.feedskit.ad.asyncad.api.ItemShowMonitorCollection;
import com.huawei.feedskit.ad.asyncad.api.MonitorSupplier;
import com.huawei.feedskit.ad.asyncad.schema.AdContainerType;
import com.huawei.feedskit.ad.asyncad.schema.CardInfo;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.report.model.InfoFlowEventDataModel;
import com.huawei.feedskit.feedlist.CommercialInventory;
import com.huawei.feedskit.report.NewsCylaVel;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;

import java.util.List;
import java.util.Optional;

/**
 * Loads stub ads when items are shown and renders them through the renderer of the container type
 */
public class AsyncAdLoaderImpl implements AsyncAdLoader {
    private static final String TAG = "AsyncAdLoaderImpl";

    private final AsyncAdServer server = new AsyncAdServerImpl();

    /**
     * Shared by every container id; monitors for each id and container type are obtained through
     * getOrCreateIfNotExist.
     */
    private final ItemShowMonitorCollection monitor = new ItemShowMonitorImpl();

    /**
     * Picks the renderer by container type: NEWS_LIST gets ChannelRenderer, CAROUSEL gets
     * CarouselRenderer, and any other type gets empty, in which case a fetched ad is neither
     * rendered nor reported with step 3 or 4. A new renderer is built on each call.
     */
    @NonNull
    private Optional<AdRenderInterceptor> getAdRenderInterceptor(@NonNull AdContainerType inventoryVo,
            @NonNull MonitorSupplier monitor) {
        if (inventoryVo == AdContainerType.NEWS_LIST) {
            return Optional.of(new ChannelRenderer(monitor));
        } else if (inventoryVo == AdContainerType.CAROUSEL) {
            return Optional.of(new CarouselRenderer(monitor));
        }
        return Optional.empty();
    }

    /**
     * Step codes used below: 1 before the request, 2 after a usable ad arrives, 3 when the
     * renderer allows rendering, 4 when it refuses. Each report carries the traffic trace info.
     */
    private void reportInventorySlotReFill(String reFillStep, @Nullable String infoFlowRecordObj) {
        InfoFlowEventDataModel.InventorySlotReFillData data =
                new InfoFlowEventDataModel.InventorySlotReFillData(reFillStep, infoFlowRecordObj);
        NewsCylaVel.instance().doReport(10045, data);
    }

    @Override
    public int calculateRefreshPos(@NonNull String id, int originPos, @NonNull String ud,
            AdContainerType adContainerType) {
        return monitor.calculatePosition(id, originPos, ud, adContainerType);
    }

    @Override
    public void itemShow(@NonNull String id, @NonNull String ud, @NonNull String tag,
            @NonNull AdContainerType adContainerType, @NonNull AdRenderCallBack adRenderCallBack) {
        monitor.showOn(id, ud, tag, (tagKey, adData, adLoadUd) -> {
            reportInventorySlotReFill("1", adData.getTrafficTraceInfo());
            // The server call is synchronous, so it runs on the network IO executor rather than on
            // the thread that reported the item show.
            FeedsKitExecutors.instance().networkIo()
                    .promise(() -> server.request(adData))
                    .thenAccept(asyncResponse -> {
                        // A null response, a null result or any non-zero code ends the flow
                        // without rendering or any further report.
                        if (asyncResponse == null || asyncResponse.getResult() == null
                                || asyncResponse.getCode() != 0) {
                            Logger.i(TAG, "stub ad request fail");
                            return;
                        }
                        CommercialInventory commercialInventory = asyncResponse.getResult();

                        reportInventorySlotReFill("2",
                                commercialInventory.getInfoFlowRecord().getTrafficTraceInfo());

                        // The supplier defers getOrCreateIfNotExist until the renderer asks for
                        // the monitor of this id and container type.
                        getAdRenderInterceptor(adContainerType,
                                () -> monitor.getOrCreateIfNotExist(id, adContainerType))
                                        .ifPresent(interceptor -> interceptor.interceptAndRender(id, adLoadUd, () -> {
                                            reportInventorySlotReFill("3",
                                                    commercialInventory.getInfoFlowRecord().getTrafficTraceInfo());

                                            Logger.i(TAG, "start render ad card, ud:" + adLoadUd);
                                            // The render callback is posted to the UI thread and
                                            // gets the tag passed back by the monitor callback
                                            // together with the fetched inventory.
                                            ThreadUtils.runOnUiThread(
                                                    () -> adRenderCallBack.render(tagKey, commercialInventory));
                                        }, () -> {
                                            Logger.i(TAG, "can not render");
                                            reportInventorySlotReFill("4",
                                                    commercialInventory.getInfoFlowRecord().getTrafficTraceInfo());
                                        }));
                    });
        });
    }

    @Override
    public void notifyScrollChange(@NonNull String id, int scrollState) {
        monitor.notifyScrollChanged(id, scrollState);
    }

    @Override
    public void updateCardInfoList(@NonNull String id, @NonNull List<CardInfo> cardInfoList,
            AdContainerType adContainerType) {
        monitor.updateCardInfoList(id, cardInfoList, adContainerType);
    }
}
