/*
 * Sends the four privileged keyring calls to the HMS service. Each method logs, turns its
 * parameter map into JSON, wraps it in a request object under a fixed method name, and passes that
 * to the inherited doWrite. The caller's success and failure listeners are attached to the
 * returned task. The request class decides how the reply is parsed: VoidCredentialRequest for save
 * and delete, FindCredentialRequest for a list, GetCredentialRequest for one credential. Every
 * request is built with isImportant set to true.
 */
package com.huawei.hms.support.api.keyring.credential;

import android.app.Activity;
import android.content.Context;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.support.log.HMSLog;

import java.util.List;
import java.util.Map;

public class PrivilegedHmsClient extends CredentialHmsService {
  private static final String TAG = "PrivilegedHmsService";

  public PrivilegedHmsClient(Activity activity) {
    super(activity);
  }

  public PrivilegedHmsClient(Context context) {
    super(context);
  }

  /**
   * Despite its name, the credential map holds both the appIdentity and credential entries built
   * by the client.
   */
  public void deletePrivileged(
      Map<String, Object> credential,
      OnSuccessListener<Void> callback,
      OnFailureListener failCallback) {
    HMSLog.i(TAG, "Begin delete credential privileged.");
    doWrite(
            new VoidCredentialRequest(
                getContext(), "keyring.deleteCredentialPrivileged", ContentParamsUtil.toJson(credential), true))
        .addOnSuccessListener(callback)
        .addOnFailureListener(failCallback);
  }

  public void findPrivileged(
      Map<String, Object> params,
      OnSuccessListener<List<PrivilegedCredential>> callback,
      OnFailureListener failCallback) {
    HMSLog.i(TAG, "Begin find credential privileged.");
    // Find also goes through doWrite; FindCredentialRequest turns the JSON reply into the list
    // given to the success listener.
    doWrite(
            new FindCredentialRequest(
                getContext(), "keyring.findCredentialPrivileged", ContentParamsUtil.toJson(params), true))
        .addOnSuccessListener(callback)
        .addOnFailureListener(failCallback);
  }

  public void getPrivileged(
      Map<String, Object> params,
      OnSuccessListener<PrivilegedCredential> callback,
      OnFailureListener failCallback) {
    HMSLog.i(TAG, "Begin get credential.");
    doWrite(
            new GetCredentialRequest(
                getContext(), "keyring.getCredentialPrivileged", ContentParamsUtil.toJson(params), true))
        .addOnSuccessListener(callback)
        .addOnFailureListener(failCallback);
  }

  public void savePrivileged(
      Map<String, Object> credential,
      OnSuccessListener<Void> callback,
      OnFailureListener failCallback) {
    HMSLog.i(TAG, "Begin save credential privileged.");
    doWrite(
            new VoidCredentialRequest(
                getContext(), "keyring.saveCredentialPrivileged", ContentParamsUtil.toJson(credential), true))
        .addOnSuccessListener(callback)
        .addOnFailureListener(failCallback);
  }
}
