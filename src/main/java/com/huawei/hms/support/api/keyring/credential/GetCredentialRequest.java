/*
 * Decodes the service's JSON reply to a privileged get call into one PrivilegedCredential,
 * ignoring the error code and reason.
 */
package com.huawei.hms.support.api.keyring.credential;

import android.content.Context;

public class GetCredentialRequest extends CredentialApiCall<PrivilegedCredential> {

  public GetCredentialRequest(Context context, String method, String params, boolean isImportant) {
    super(context, method, params, isImportant);
  }

  @Override
  public PrivilegedCredential parseResult(String s, int errorCode, String errorReason) {
    // The whole reply string is read as a single JSON object.
    return ContentParamsUtil.fromJson(s, PrivilegedCredential.class);
  }
}
