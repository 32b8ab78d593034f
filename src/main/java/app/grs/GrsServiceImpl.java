package app.grs;

import com.huawei.browser.common.services.grs.GrsService;
import com.huawei.browser.grs.ServiceLocationManager;

/**
 * GRS service interface impl class
 */
public class GrsServiceImpl implements GrsService {
  /**
   * FeedsWebServer
   *
   * @return FeedsWebServer
   */
  @Override
  public String getFeedsWebServer() {
    // Both servers are read from the shared locator on each call, so they are never cached here.
    return ServiceLocationManager.getInstance().getFeedsWebServer();
  }

  /**
   * MCPServer
   *
   * @return MCPServer
   */
  @Override
  public String getMcpServer() {
    return ServiceLocationManager.getInstance().getMcpServer();
  }
}
