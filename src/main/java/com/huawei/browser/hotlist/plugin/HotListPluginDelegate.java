package com.huawei.browser.hotlist.plugin;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Provide the interfaces supported in the hot list plugin.
 *
 */
public interface HotListPluginDelegate {
    /**
     * Get the hot list.
     *
     */
    void getList(int channel, int panelDataType, int itemPageRolling, @NonNull HotListPluginCallback callback);

    /**
     * Report the display rates of the hot list.
     *
     */
    void notifyHotListDisplay(int channel, int panelDataType, @NonNull String trafficTraceInfo,
        @Nullable JSONObject jsZalneLixAggregation);

    /**
     * Report the display rate of hot events.
     *
     */
    void notifyZalneLixDisplay(int channel, int panelDataType, @NonNull String trafficTraceInfo,
        @Nullable JSONObject jsZalneLixAggregation, @NonNull JSONArray jsZalneLixList,
        @NonNull JSONArray displayPosList);

    /**
     * Report the click rate of a hot event.
     *
     */
    void notifyZalneLixClick(int channel, int panelDataType, @NonNull String trafficTraceInfo,
        @Nullable JSONObject jsZalneLixAggregation, @NonNull JSONObject jsZalneLixInfo, int displayPos,
        boolean clickToNewTab);

    /**
     * Register the listener. When the hot list changed,
     * {@link HotListPluginCallback#onHotListChanged(app.zalnelix.model.ZalneLixResponse)} will be called.
     *
     * @param callback the callbacks to be invoked
     */
    void registerListeners(@NonNull HotListPluginCallback callback);

    /**
     * Unregister the listener.
     */
    void unregisterListeners();
}
