/*
 * Holds one GRS lookup outcome, a status code and the service-key-to-URL map; @SerializedName
 * fixes the JSON keys as "code" and "urlMap".
 */
package com.huawei.browser.grs.cache;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class GrsResultInfo {
  public static final int CODE_SUCCESS = 0;
  /**
   * GrsResultCache treats only this code as failure.
   */
  public static final int CODE_FAIL = -1;

  @SerializedName("code")
  private int code;

  @SerializedName("urlMap")
  private Map<String, String> urlMap;

  GrsResultInfo(int code, Map<String, String> urlMap) {
    this.code = code;
    this.urlMap = urlMap;
  }

  public int getCode() {
    return code;
  }

  public Map<String, String> getUrlMap() {
    return urlMap;
  }

  public void setCode(int code) {
    this.code = code;
  }

  public void setUrlMap(Map<String, String> urlMap) {
    this.urlMap = urlMap;
  }
}
