package com.huawei.feedskit.common.grs;

import androidx.annotation.Nullable;

import java.util.Map;

/**
 * Service Location Manager
 *
 * Includes data processing of some related GRS.
 */
public interface ServiceLocationManagerApi {
    /**
     * Get the gOpenUserUrl service address.
     *
     * @return gOpenUserUrl service address.
     */
    String getGOpenUserUrl();

    /**
     * set the gOpenUserUrl service address.
     *
     * @param gOpenUserUrl service address.
     */
    void setGOpenUserUrl(String gOpenUserUrl);

    /**
     * Obtains the current service area.
     *
     * @return The current service area.
     */
    String getCurrentServiceLocation();

    /**
     * Set the current service area.
     *
     * @param location The current service area.
     */
    void setCurrentServiceLocation(String location);

    /**
     * get grsApplicationName
     *
     * @return grsApplicationName.
     */
    @Nullable
    String getGrsApplicationName();

    /**
     * set grsApplicationName
     *
     * @param grsApplicationName grsApplicationName.
     */
    void setGrsApplicationName(@Nullable String grsApplicationName);

    /**
     * Whether the device is in a Chinese service area. This affects the service address.
     *
     * @return The service area is Chinese.
     */
    boolean isInChina();

    /**
     * Put GRS request header related information
     * @param headers header
     */
    void putRequestHeaderAttrs(Map<String, String> headers);

    /**
     * Get an instance of ServiceLocationManagerApi.
     *
     * @return ServiceLocationManager instance.
     */
    static ServiceLocationManagerApi getInstance() {
        // Every call returns the same process-wide instance, so a value set through one caller is
        // seen by all of them.
        return ServiceLocationManagerImpl.newInstance();
    }
}
