/*
 * Request body carrying an app key under the JSON key appkey and a Client under client. Both start
 * null and are set only through the setters.
 */
package app.appsearch.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.browser.configserver.model.Client;

/**
 * Request for app info by app key.
 */
public class AppKeyRequest {
  @SerializedName("appkey")
  @Nullable
  private String appKey;

  @SerializedName("client")
  @Nullable
  private Client client;

  @Nullable
  public String getAppKey() {
    return appKey;
  }

  @Nullable
  public Client getClient() {
    return client;
  }

  public void setAppKey(@Nullable String appKey) {
    this.appKey = appKey;
  }

  public void setClient(@Nullable Client client) {
    this.client = client;
  }
}
