package com.huawei.browser.common.services.grs;

import com.huawei.hicloud.serviceregistry.core.Service;

/**
 * GrsService interface.
 */
public interface GrsService extends Service {
    /**
     * get Feeds web server from Grs.
     *
     * @return the address.
     */
    String getFeedsWebServer();

    /**
     * get MCP server address.
     *
     * @return the address.
     */
    String getMcpServer();
}
