/*
 * A separate request type that adds nothing to BaseNavSitesReq.
 */
package com.huawei.browser.configserver.model;

public class GetNavSitesReq extends BaseNavSitesReq {
    public GetNavSitesReq() {
    }
}
