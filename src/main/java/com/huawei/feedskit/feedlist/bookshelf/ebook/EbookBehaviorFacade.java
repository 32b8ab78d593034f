/*
 * Subscribes one ebook, taken from a card's product creative, and reports the outcome through a
 * three-way callback. Checks run in a fixed order: network connectivity, then the creative, then
 * its card, then a book id parsed from the card's ebook JSON; each failed check calls one callback
 * method and returns. The server request is handed to the network IO executor. Its reply counts as
 * a success only with code 200 and no failed book ids. On success the caller is notified and a
 * subscribe event is reported with the card's identifiers.
 */
package com.huawei.feedskit.feedlist.bookshelf.ebook;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.data.configserver.BasicConfigServer;
import com.huawei.feedskit.data.configserver.ConfigServer;
import com.huawei.feedskit.data.model.inventory.FeedsCardInfo;
import com.huawei.feedskit.data.model.inventory.ProductCreative;
import com.huawei.feedskit.data.model.novel.EbookInfo;
import com.huawei.feedskit.data.report.model.EbookSubscribeData;
import com.huawei.feedskit.report.NewsCylaVel;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.NetworkUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.log.Logger;

import java.util.Collections;
import java.util.List;
import java.util.Optional;

/**
 * 电子书行为接口类.
 */
@Keep
public class EbookBehaviorFacade {
    private static final String TAG = "EbookBehaviorFacade";

    /**
     * Page type written into the subscribe report, separate from the bookshelf default page type.
     */
    private static final String EBOOK_SUBSCRIBE_PAGE_TYPE = "9999";

    /**
     * Behavior value written into the subscribe report.
     */
    private static final String EBOOK_SUBSCRIBE_BEHAVIOR = "add";

    /**
     * 电子书订阅回调接口
     */
    @Keep
    public interface SubscribeCallback {
        /**
         * 电子书订阅成功
         */
        void onSubscribeSuccess();

        /**
         * 电子书订阅失败，网络原因
         */
        void onSubscribeFailDueToNetwork();

        /**
         * 电子书订阅失败，服务器原因
         */
        void onSubscribeFailDueToServer();
    }

    /**
     * 订阅电子书.
     *
     * @param context        context
     * @param productCreative product creative with ebook
     * @param subscribeCallback subscribe callback
     */
    @Keep
    public static void subscribeEbook(@NonNull Context context, @Nullable ProductCreative productCreative,
                                      @NonNull SubscribeCallback subscribeCallback) {
        // Connectivity is tested first, so an offline device gets the network callback even when
        // the creative is also missing.
        if (!NetworkUtils.isNetWorkConnected(context)) {
            Logger.w(TAG, "subscribeEbook, network not connected");
            subscribeCallback.onSubscribeFailDueToNetwork();
            return;
        }

        // A missing creative, card or book id is reported as a server failure, because the
        // callback has only network, server and success cases.
        if (productCreative == null) {
            Logger.e(TAG, "subscribeEbook, productCreative is null");
            subscribeCallback.onSubscribeFailDueToServer();
            return;
        }

        FeedsCardInfo feedsCardInfo = productCreative.getFeedsCardInfo();
        if (feedsCardInfo == null) {
            Logger.e(TAG, "subscribeEbook, feedsCardInfo is null");
            subscribeCallback.onSubscribeFailDueToServer();
            return;
        }

        // Optional.of needs the card to be non-null, which the check above guarantees. A null
        // ebook info string, a null parse result or a null id each collapse to "", which the next
        // check rejects.
        String hwBookId = Optional.of(feedsCardInfo)
                .map(FeedsCardInfo::getEbookInfo)
                .map(ebookInfoStr -> GsonUtils.instance().fromJson(ebookInfoStr, EbookInfo.class))
                .map(EbookInfo::getHwBookId)
                .orElse("");

        if (StringUtils.isEmpty(hwBookId)) {
            Logger.e(TAG, "subscribeEbook, hwBookId is null");
            subscribeCallback.onSubscribeFailDueToServer();
            return;
        }

        // The request carries a one-element list holding only this book id. The result is handled
        // in thenAccept.
        FeedsKitExecutors.instance().networkIo().promise(() ->
                ConfigServer.subscribeEbook(context, Collections.singletonList(hwBookId)))
                .thenAccept(promise -> {
                    // A null promise or a null response skips this block and falls through to the
                    // error log at the end.
                    if (promise != null) {
                        BasicConfigServer.Response<EbookSubscribeResultRsp> response = promise.getResult();

                        if (response != null) {
                            // Any code other than 200, for example 500, fails without reading the
                            // body.
                            if (response.getCode() != 200) {
                                Logger.i(TAG, "subscribeEbook fail, error code is " + response.getCode());
                                subscribeCallback.onSubscribeFailDueToServer();
                                return;
                            }

                            // 订阅失败电子书列表不为空
                            List<String> failedBookIdList = Optional.of(response)
                                    .map(BasicConfigServer.Response::getObj)
                                    .map(EbookSubscribeResultRsp::getFailedBookIdList)
                                    .orElse(null);
                            // Even with code 200, a non-empty failed list means this single book
                            // was rejected. An empty list counts as success.
                            if (!ListUtil.isEmpty(failedBookIdList)) {
                                Logger.w(TAG, "subscribeEbook, failedBookIdList is not empty");
                                subscribeCallback.onSubscribeFailDueToServer();
                                return;
                            }

                            // The success callback fires before the report is built, so the caller
                            // is notified even if reporting fails later.
                            subscribeCallback.onSubscribeSuccess();

                            // 上报电子书订阅行为
                            EbookSubscribeData ebookSubscribeData = new EbookSubscribeData(
                                    EBOOK_SUBSCRIBE_BEHAVIOR,
                                    EBOOK_SUBSCRIBE_PAGE_TYPE,
                                    feedsCardInfo.getHwCpId(),
                                    feedsCardInfo.getOriDocId(),
                                    feedsCardInfo.getHwDocId(),
                                    hwBookId,
                                    feedsCardInfo.getUuid(),
                                    productCreative.getTrafficTraceInfo(),
                                    feedsCardInfo.getMediaType());
                            // The event id is fixed. The payload combines the card's ids, the
                            // resolved book id and the creative's traffic trace info.
                            NewsCylaVel.instance().doReport(10048, ebookSubscribeData);
                            // Returning here keeps the success path from reaching the error
                            // callback below.
                            return;
                        }
                    }
                    // Reached only when the promise or its response is null.
                    Logger.e(TAG, "error response!");
                    subscribeCallback.onSubscribeFailDueToServer();
                });
    }
}
