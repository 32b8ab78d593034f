/*
 * Wraps the GrsApiWrapper singleton for one service country. init hands it the primary address and
 * the trimmed country, while getAllUrlsSync and fetchUrlAsync query with the secondary address.
 * GrsResultCache calls getAllUrlsSync to fill its store and isExpired for forceExpire. Failures,
 * empty results and exceptions all reach callers as null.
 */
package com.huawei.browser.grs.client;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.grs.local.GrsDefaultConfigManager;
import com.huawei.browser.grs.wrapper.GrsApiWrapper;
import com.huawei.browser.grs.wrapper.IQueryUrlCallbackWrapper;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.log.Logger;

import java.util.Map;

/**
 * Grs sdk base.
 *
 * <p>Thin layer over the GRS api wrapper for the configured service country.
 */
public class GrsSdkBase {
  private static final String TAG = "GrsSdkBase";

  private final @NonNull Context context;

  private String serCountry;

  GrsSdkBase(@NonNull Context context, @NonNull String serCountry) {
    this.serCountry = serCountry;
    this.context = context;
  }

  @Deprecated
  public void release() {
  }

  public boolean isExpired() {
    return GrsApiWrapper.getInstance().forceExpire();
  }

  /**
   * An empty map and any exception both give null, so callers check for one failure value.
   */
  @Nullable
  public Map<String, String> getAllUrlsSync() {
    try {
      Map<String, String> urlMap =
              GrsApiWrapper.getInstance()
                      .getGrsUrlsSync(
                              GrsDefaultConfigManager.getInstance().getSecondaryAddress());
      if (urlMap != null && !urlMap.isEmpty()) {
        Logger.i(TAG, "getAllGrsUrlsSync success!");
        return urlMap;
      }
      Logger.e(TAG, "getUrls return is empty!");
    } catch (Exception exception) {
      Logger.e(TAG, "getAllGrsUrlsSync exception: " + exception.toString());
    }
    return null;
  }

  /**
   * If starting the query throws, the callback gets null at once; otherwise UrlQueryCallback calls
   * it later.
   */
  void fetchUrlAsync(String type, Action1<String> callback) {
    try {
      GrsApiWrapper.getInstance()
              .getGrsUrl(
                      GrsDefaultConfigManager.getInstance().getSecondaryAddress(),
                      type,
                      new UrlQueryCallback(callback));
    } catch (Exception exception) {
      Logger.e(TAG, "get grs url exception: " + exception.toString());
      callback.call(null);
    }
  }

  /**
   * Returns false without touching the wrapper when the country is empty; true means the wrapper's
   * init was called, not that it succeeded.
   */
  synchronized boolean init() {
    if (StringUtils.isEmpty(serCountry, true)) {
      Logger.e(TAG, "grsSdkInit failed, serCountry is empty");
      return false;
    }

    // The GRS init reads from disk, so disk reads are allowed around it.
    try (StrictModeContext disabler = StrictModeContext.allowDiskReads()) {
      GrsApiWrapper.getInstance()
              .init(
                      context,
                      GrsDefaultConfigManager.getInstance().getPrimaryAddress(),
                      serCountry.trim());
    }
    return true;
  }

  /**
   * Only stores the country; the wrapper receives it at the next init call, the only place it is
   * passed on.
   */
  void setServiceCountry(String serCountry) {
    this.serCountry = serCountry;
  }

  /**
   * Passes a success URL through unchecked, and turns a failure into null, dropping the error code
   * after logging it.
   */
  private static class UrlQueryCallback implements IQueryUrlCallbackWrapper {
    private final Action1<String> callback;

    UrlQueryCallback(Action1<String> callback) {
      this.callback = callback;
    }

    @Override
    public void onCallBackSuccess(String url) {
      Logger.d(TAG, "onCallBackSuccess: " + url);
      callback.call(url);
    }

    @Override
    public void onCallBackFail(int error) {
      Logger.i(TAG, "onCallBackFail: " + error);
      callback.call(null);
    }
  }
}
