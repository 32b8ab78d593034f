/*
 * Decodes the service's JSON reply to a privileged find call into a list of PrivilegedCredential
 * objects, ignoring the error code and reason.
 */
package com.huawei.hms.support.api.keyring.credential;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

public class FindCredentialRequest extends CredentialApiCall<List<PrivilegedCredential>> {
  public FindCredentialRequest(Context context, String method, String params, boolean isImportant) {
    super(context, method, params, isImportant);
  }

  @Override
  public List<PrivilegedCredential> parseResult(String s, int errorCode, String errorReason) {
    PrivilegedCredential[] credentials =
        ContentParamsUtil.fromJson(s, PrivilegedCredential[].class);
    // Arrays.asList wraps the parsed array without copying, so the returned list is fixed-size and
    // add or remove throws.
    return Arrays.asList(credentials);
  }
}
