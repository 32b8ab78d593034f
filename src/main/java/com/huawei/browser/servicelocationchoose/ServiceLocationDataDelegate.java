/*
 * Contract for supplying selectable service locations, either the complete list or those matching
 * a search keyword.
 */
package com.huawei.browser.servicelocationchoose;

import java.util.List;

/**
 * ServiceLocationDataImpl delegate interface
 */
public interface ServiceLocationDataDelegate {
    List<ServiceLocationInfo> getServiceLocationListInfoAll();

    List<ServiceLocationInfo> getServiceLocationListInfoByKeyword(String keyword);
}
