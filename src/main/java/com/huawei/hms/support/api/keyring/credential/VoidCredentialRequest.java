/*
 * Request type for privileged save and delete calls, whose reply carries no data: parseResult
 * ignores it and returns null.
 */
package com.huawei.hms.support.api.keyring.credential;

import android.content.Context;

final class VoidCredentialRequest extends CredentialApiCall<Void> {

  public VoidCredentialRequest(Context context, String method, String params, boolean isImportant) {
    super(context, method, params, isImportant);
  }

  @Override
  public Void parseResult(String s, int errorCode, String errorReason) {
    return null;
  }
}
