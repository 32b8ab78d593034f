package com.huawei.directsearch.base.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.data.model.inventory.ProductCreative;
import com.huawei.feedskit.data.model.monitor.Monitor;

import java.util.List;
import java.util.function.Consumer;

import org.json.JSONObject;

/**
 * This interface provides APIs for mini programs and cards.
 * The interface provides methods for auxiliary operations,
 * such as click, display, and jump.
 */
public interface AppServiceApi {

    /**
     * The jump API is compatible with the card.
     * For first-party cards, the API does not need to be used.
     *
     * @param PCreative  advertisement creative
     * @param callback   callback URL
     * @param pageParams other parameters
     */
    void pageJump(
            @NonNull ProductCreative PCreative, @NonNull Consumer<String> callback, @Nullable JSONObject pageParams);

    /**
     * Records an exposure that is not reported through the browser.
     *
     * @param serviceId service id
     */
    void recordExposeNoBrowserReport(@NonNull String serviceId);

    /**
     * Display the start event.
     *
     * @param serviceId parameter, card management platform, or UMaa channel ID.
     *                  The parameter cannot be null.
     */
    void reportExposeService(@NonNull String serviceId);

    /**
     * Click the reported event.
     *
     * @param serviceId parameter, card management platform, or UMaa channel ID.
     *                  The parameter cannot be null.
     */
    void reportClickService(@NonNull String serviceId);

    /**
     * The return status is used to initialize all the data that needs to be reported at the beginning.
     *
     * @param type  type
     * @param param param
     */
    void doReport(int type, @Nullable Object param);

    /**
     * Perform reporting based on the incoming channel ID and other advertisement information.
     *
     * @param arrayList       monitor list
     * @param event           reported event
     * @param eventType       event type
     */
    void reportMonitor(@Nullable List<Monitor> arrayList, @NonNull String event, int eventType);

    /**
     * Reload reporting.
     *
     * @param type        type
     * @param param       param
     * @param actionUrl   action url
     * @param monitorList monitor list
     */
    void doReportWithMonitor(
            int type, @Nullable Object param, @Nullable String actionUrl, @Nullable List<Monitor> monitorList);

    /**
     * Click the lifecycle callback to reflect the usage frequency and regularity of the function.
     *
     * @param event event
     */
    void recordShowStartEvent(@NonNull String event);
}
