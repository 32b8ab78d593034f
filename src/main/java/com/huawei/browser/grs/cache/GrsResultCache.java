/*
 * Keeps the GRS service-key-to-URL map at three levels: the in-memory copy mGrsUrlMap, the SpCache
 * store of a GrsResultInfo, and a fresh fetch through GrsSdkBase in getData. Lookups try memory
 * first, then the stored entry, and only the map getters may wait on the network. Each successful
 * load copies the URL map into a new HashMap held in mGrsUrlMap, which later lookups reuse until
 * another load replaces it. A getWithoutCache() call whose result holds no data invalidates the
 * store; the private variant used by updateGrsUrlMap skips that.
 */
package com.huawei.browser.grs.cache;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.huawei.browser.grs.client.GrsSdkBase;
import com.huawei.hicloud.base.utils.NetworkUtils;
import com.huawei.hicloud.cache.SpCache;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.ThreadExecutor;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.log.Logger;

import java.util.HashMap;
import java.util.Map;

/** Grs result cache for {@link GrsResultInfo}. */
public final class GrsResultCache extends SpCache<GrsResultInfo> {
  private static final String TAG = "GrsResultCache";
  /**
   * 12 hours in milliseconds: 12 * 60 * 60 * 1000 = 43,200,000, passed to SpCache as its last
   * constructor argument.
   */
  private static final long NORMAL_REFRESH_TIME = 12 * 60 * 60 * 1000L;
  private static final int TIMEOUT_INTERVAL = 2000;
  /**
   * With 3, getData calls the SDK at most three times, with a RETRY_INTERVAL delay after the first
   * and second failures only.
   */
  private static final int RETRY_MAX_TIME = 3;
  private static final int RETRY_INTERVAL = 200;

  /**
   * Null until a load succeeds; it is never set to an empty map, since every assignment follows a
   * non-empty check.
   */
  @Nullable private Map<String, String> mGrsUrlMap;
  private GrsSdkBase mGrsSdkBase;
  private final Context mContext;

  public GrsResultCache(Context context, ThreadExecutor executor, GrsSdkBase grsSdkBase) {
    super(context, executor, "grsResultCache", -1L, NORMAL_REFRESH_TIME);
    mContext = context;
    mGrsSdkBase = grsSdkBase;
  }

  /**
   * Leaves mGrsUrlMap unchanged on every failure path, so callers must re-check it after this
   * returns.
   */
  private void initGrsUrlMap() {
    boolean isSynced = false;
    updateCache();
    GrsResultInfo resultInfo = getCache();
    if (resultInfo == null && NetworkUtils.isNetWorkConnected(mContext)) {
      Logger.w(TAG, "getGrsUrlByKeySync resultInfo is null, begin getAsync");
      // Reached only when the store is empty and a network is up; blocks for at most
      // TIMEOUT_INTERVAL. isSynced only controls the extra logging below.
      Promise.Result<GrsResultInfo> result = getAsync().result(TIMEOUT_INTERVAL);
      if (result == null || result.getCode() != 0) {
        Logger.e(TAG, "getGrsUrlByKeySync getAsync failed.");
        return;
      }
      resultInfo = result.getResult();
      isSynced = true;
    }
    // Only CODE_FAIL is rejected, so any other code counts as usable.
    if (resultInfo != null && resultInfo.getCode() != GrsResultInfo.CODE_FAIL) {
      Map<String, String> urlMap = resultInfo.getUrlMap();
      if (urlMap == null || urlMap.isEmpty()) {
        Logger.e(TAG, "initGrsUrlMap failed, urlMap is null.");
        return;
      }
      mGrsUrlMap = new HashMap<>(urlMap);
      if (isSynced) {
        Logger.i(TAG, "Sync remote success, size: " + mGrsUrlMap.size());
        if (Logger.isDebuggable()) {
          for (Map.Entry<String, String> entry : urlMap.entrySet()) {
            Logger.d(TAG,
                    "getGrsUrlByKeySync KEY: " + entry.getKey() + ", URL: " + entry.getValue());
          }
        }
      }
      return;
    }
    Logger.e(TAG, "initGrsUrlMap failed, resultInfo is null");
  }

  private void updateCache() {
    update();
  }

  /**
   * Uses getWithoutCache(false), so a failed refresh keeps the stored entry, and on any failure
   * mGrsUrlMap keeps its previous map.
   */
  @WorkerThread
  private void updateGrsUrlMap() {
    if (!NetworkUtils.isNetWorkConnected(mContext)) {
      Logger.e(TAG, "netWork is not connect");
      return;
    }
    Promise.Result<GrsResultInfo> promise =
            getWithoutCache(false).result(TIMEOUT_INTERVAL);
    if (promise == null || promise.getCode() != 0) {
      Logger.e(TAG, "getGrsUrlByKeySync getAsync failed.");
      return;
    }
    GrsResultInfo resultInfo = promise.getResult();
    if (resultInfo == null || resultInfo.getCode() == GrsResultInfo.CODE_FAIL) {
      Logger.e(TAG, "initGrsUrlMap failed, resultInfo is null");
      return;
    }
    Map<String, String> urlMap = resultInfo.getUrlMap();
    if (urlMap == null || urlMap.isEmpty()) {
      Logger.e(TAG, "initGrsUrlMap failed, urlMap is null.");
      return;
    }
    if (Logger.isDebuggable()) {
      for (Map.Entry<String, String> entry : urlMap.entrySet()) {
        Logger.d(TAG,
                "getGrsUrlByKeySync KEY: " + entry.getKey() + ", URL: " + entry.getValue());
      }
    }
    Logger.i(TAG, "update GrsUrlMap success, size: " + urlMap.size());
    mGrsUrlMap = new HashMap<>(urlMap);
  }

  /**
   * Asks the GRS SDK and does not touch this cache or mGrsUrlMap.
   */
  public boolean forceExpire() {
    return mGrsSdkBase.isExpired();
  }

  @Nullable
  public String getGrsUrlByKeySync(String key) {
    Map<String, String> urlMap = getGrsUrlMapSync(false);
    if (urlMap == null || urlMap.isEmpty()) {
      return null;
    }
    Logger.i(TAG, "getGrsUrlByKeySync key = " + key);
    return urlMap.get(key);
  }

  @Nullable
  public String getGrsUrlFromCache(String key) {
    Logger.d(TAG, "getGrsUrlByKey");
    if (mGrsUrlMap != null && !mGrsUrlMap.isEmpty()) {
      Logger.d(TAG, "getGrsUrlByKey from memory.");
      return mGrsUrlMap.get(key);
    }
    GrsResultInfo resultInfo = getCache();
    if (resultInfo == null || resultInfo.getCode() == GrsResultInfo.CODE_FAIL) {
      Logger.e(TAG, "getGrsUrlByKey return is fail, key is " + key);
      updateCache();
      return null;
    }
    Map<String, String> urlMap = resultInfo.getUrlMap();
    if (urlMap == null || urlMap.isEmpty()) {
      Logger.e(TAG, "getGrsUrlByKey return is null, key is " + key);
      updateCache();
      return null;
    }
    mGrsUrlMap = new HashMap<>(urlMap);
    return urlMap.get(key);
  }

  @Nullable
  public Map<String, String> getGrsUrlMapFromCache() {
    Logger.i(TAG, "getGrsUrlMapFromCache");
    if (mGrsUrlMap != null && !mGrsUrlMap.isEmpty()) {
      return mGrsUrlMap;
    }
    initGrsUrlMap();
    if (mGrsUrlMap == null || mGrsUrlMap.isEmpty()) {
      Logger.e(TAG, "mGrsUrlMap is null or empty.");
      return null;
    }
    return mGrsUrlMap;
  }

  @Nullable
  public Map<String, String> getGrsUrlMapFromServer() {
    Logger.i(TAG, "getGrsUrlMapFromServer");
    updateGrsUrlMap();
    if (mGrsUrlMap == null || mGrsUrlMap.isEmpty()) {
      Logger.e(TAG, "mGrsUrlMap is null or empty.");
      return null;
    }
    return mGrsUrlMap;
  }

  @Nullable
  public Map<String, String> getGrsUrlMapSync(boolean fromServer) {
    Logger.i(TAG, "getGrsUrlMapSync");
    if (fromServer) {
      return getGrsUrlMapFromServer();
    }
    return getGrsUrlMapFromCache();
  }

  @Override
  protected String getName() {
    return getDataType().getSimpleName();
  }

  @Override
  public Promise<GrsResultInfo> getWithoutCache() {
    return getWithoutCache(true);
  }

  /**
   * Does not reset mGrsUrlMap, so memory lookups keep returning the previous map.
   */
  public void invalidateCache() {
    invalidate();
  }

  private Promise<GrsResultInfo> getWithoutCache(boolean checkAgreement) {
    return super.getWithoutCache().thenApply(
            result -> {
              // An empty result drops the stored entry only when checkAgreement is true; the
              // result is passed on either way.
              if (checkAgreement && result.getResult() == null) {
                Logger.w(TAG, "getWithoutCache clear cache");
                invalidate();
              }
              return result;
            });
  }

  @Nullable
  @Override
  protected GrsResultInfo getData() {
    // Trace with an SDK that keeps returning empty maps: count becomes 1 and delays, then 2 and
    // delays, then 3 and breaks, so null is returned.
    Logger.i(TAG, "GrsResultInfo getData begin");
    int count = 0;
    Map<String, String> urlMap;
    do {
      urlMap = mGrsSdkBase.getAllUrlsSync();
      if (urlMap == null || urlMap.isEmpty()) {
        count++;
        if (count == RETRY_MAX_TIME) {
          break;
        } else {
          Logger.w(TAG, "GrsResultCache request failed for #" + count + " time.");
          ThreadUtils.delay(RETRY_INTERVAL);
        }
      } else {
        break;
      }
    } while (true);

    if (urlMap != null && !urlMap.isEmpty()) {
      Logger.i(TAG, "GrsResultInfo getData success");
      return new GrsResultInfo(GrsResultInfo.CODE_SUCCESS, urlMap);
    }
    Logger.w(TAG, "GrsResultInfo getData failed");
    return null;
  }

  @Override
  protected Class<GrsResultInfo> getDataType() {
    return GrsResultInfo.class;
  }
}
