/*
 * Collects the context, app id, app key and logger through chainable setters, then build() passes
 * them to a new KfsHaImpl.
 */
package com.huawei.wisesecurity.kfs.ha;

import android.content.Context;

import com.huawei.wisesecurity.kfs.log.ILogKfs;

import credentialexception.ErrorCodeException;
import credentialexception.TimeoutException;

public class KfsHaBuilder {
  private Context context;
  private ILogKfs logger;
  private String appId;
  private String appKey;

  /**
   * Each call creates a new KfsHaImpl, and any field that was never set is passed as null.
   */
  public KfsHaImpl build() throws TimeoutException, ErrorCodeException {
    return new KfsHaImpl(this.context, this.appId, this.appKey, this.logger);
  }

  public KfsHaBuilder setContext(Context context) {
    this.context = context;
    return this;
  }

  public KfsHaBuilder setAppKey(String appKey) {
    this.appKey = appKey;
    return this;
  }

  public KfsHaBuilder setLogger(ILogKfs logger) {
    this.logger = logger;
    return this;
  }

  public KfsHaBuilder setAppId(String appId) {
    this.appId = appId;
    return this;
  }
}
