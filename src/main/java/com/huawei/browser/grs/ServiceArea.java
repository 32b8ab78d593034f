package com.huawei.browser.grs;

/**
 * Area codes are plain strings. fallbackToCnArea passes SERVICE_AREA_CN.
 */
public interface ServiceArea {
    // China area
    String SERVICE_AREA_CN = "CN";
    // Europe area
    String SERVICE_AREA_EU = "EU";
    // Singapore area
    String SERVICE_AREA_SG = "SG";
    // A2 area
    String SERVICE_AREA_A2 = "A2";
    // RU area
    String SERVICE_AREA_RU = "RU";

}
