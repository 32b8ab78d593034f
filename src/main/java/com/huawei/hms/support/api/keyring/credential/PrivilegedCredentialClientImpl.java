/*
 * Checks each privileged credential request on the device, then forwards it through a
 * PrivilegedHmsClient and adapts the task results back to a CredentialCallback. Each request
 * method reports a rejected request through callback.onFailure and returns instead of throwing,
 * whether the cause is a null argument, an Android app invoker, or a CredentialException from a
 * parameter check. Valid calls put their arguments in a map under fixed keys, which
 * PrivilegedHmsClient turns into JSON. Success listeners rebuild returned credentials around this
 * instance's hmsClient, and failures pass through CredentialExceptionConverter before reaching the
 * callback.
 */
package com.huawei.hms.support.api.keyring.credential;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.keyring_credential_inner.CredentialException;
import com.huawei.hms.keyring_credential_inner.CredentialExceptionConverter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Privileged credential client. Each request is checked locally first. A rejection goes to the
 * caller's callback, not out as an exception. Valid requests go to this instance's HMS client.
 */
final class PrivilegedCredentialClientImpl implements PrivilegedCredentialClient {
  /**
   * Each instance holds its own client. The credentials built by the listeners below use the
   * client of the instance that made the request.
   */
  private PrivilegedHmsClient hmsClient;

  /**
   * Passed to every parameter check and used to build the HMS client.
   */
  private final Context context;

  /**
   * An Activity context is handed to the Activity constructor of PrivilegedHmsClient; any other
   * Context uses the plain one.
   */
  protected PrivilegedCredentialClientImpl(Context context) {
    this.context = context;
    setHmsClient(
        context instanceof Activity
            ? new PrivilegedHmsClient((Activity) context)
            : new PrivilegedHmsClient(context));
  }

  /**
   * Called only from the constructor, so hmsClient is set once per instance.
   */
  private void setHmsClient(PrivilegedHmsClient client) {
    this.hmsClient = client;
  }

  /**
   * Returns false after reporting the first problem found, true when all checks pass. The Android
   * app test runs before any CredentialParamChecker call, so an Android invoker always gets
   * INVOKER_ERROR even when other arguments are also bad. Null arguments get no separate test here
   * and go straight to checkParam.
   */
  private boolean validateGetCredential(
      AppIdentity invoker,
      AppIdentity userId,
      CredentialType credentialType,
      String username,
      CredentialCallback<PrivilegedCredential> callback) {
    try {
      if (invoker instanceof AndroidAppIdentity) {
        callback.onFailure(
            CredentialErrorCode.INVOKER_ERROR.getCode(),
            "Android apps are not supported. The invoking type should be fast apps or web apps.");
        return false;
      }
      // Checks run in this order, so if both username and owner are bad, only the username error
      // reaches the callback.
      CredentialParamChecker.checkParam(context, "username", username);
      CredentialParamChecker.checkParam(context, "owner", userId);
      CredentialParamChecker.checkParam(context, "type", credentialType);
      CredentialParamChecker.checkParam(context, "invoker", invoker);
    } catch (CredentialException e) {
      callback.onFailure(e.getErrorCode(), e.getMessage());
      return false;
    }
    return true;
  }

  /**
   * Serves save and delete, whose callbacks are typed Void: after the Android app rejection, only
   * the invoker is checked.
   */
  private boolean validateIdentity(AppIdentity identity, CredentialCallback<Void> callback) {
    try {
      if (identity instanceof AndroidAppIdentity) {
        callback.onFailure(
            CredentialErrorCode.INVOKER_ERROR.getCode(),
            "Android apps are not supported. The invoking type should be fast apps or web apps.");
        return false;
      }
      CredentialParamChecker.checkInvoker(context, identity);
    } catch (CredentialException e) {
      callback.onFailure(e.getErrorCode(), e.getMessage());
      return false;
    }
    return true;
  }

  /**
   * Same checks as validateIdentity; a separate method is needed because find's callback carries a
   * list rather than Void.
   */
  private boolean validateFindIdentity(
      AppIdentity identity, CredentialCallback<List<PrivilegedCredential>> callback) {
    try {
      if (identity instanceof AndroidAppIdentity) {
        callback.onFailure(
            CredentialErrorCode.INVOKER_ERROR.getCode(),
            "Android apps are not supported. The invoking type should be fast apps or web apps.");
        return false;
      }
      CredentialParamChecker.checkInvoker(context, identity);
    } catch (CredentialException e) {
      callback.onFailure(e.getErrorCode(), e.getMessage());
      return false;
    }
    return true;
  }

  @Override
  public void deleteCredential(
      AppIdentity invoker, Credential credential, CredentialCallback<Void> callback) {
    // The null test comes first, so a null invoker or credential gets PARAM_ERROR and never
    // reaches validateIdentity or checkParam.
    if (credential == null || invoker == null) {
      callback.onFailure(
          CredentialErrorCode.PARAM_ERROR.getCode(), "the credential or invoker is empty.");
      return;
    }
    try {
      if (!validateIdentity(invoker, callback)) {
        return;
      }
      // Runs only after the invoker passes, so an invalid invoker is reported before any problem
      // with the credential itself.
      credential.checkParam(context);

      Map<String, Object> params = new HashMap<>();
      params.put("appIdentity", invoker);
      params.put("credential", credential);

      hmsClient
          .deletePrivileged(params, new VoidSuccessListener(callback), new FailureForwarder(callback));
    } catch (CredentialException e) {
      callback.onFailure(e.getErrorCode(), e.getMessage());
    }
  }

  @Override
  public void findCredential(
      AppIdentity invoker,
      List<AppIdentity> trustedApps,
      String sharingInfo,
      CredentialCallback<List<PrivilegedCredential>> callback) {
    // Only the invoker is required; trustedApps and sharingInfo go into the map as given, and
    // HashMap accepts null values.
    if (invoker == null) {
      callback.onFailure(CredentialErrorCode.PARAM_ERROR.getCode(), "the appIdentity is empty.");
      return;
    }
    if (!validateFindIdentity(invoker, callback)) {
      return;
    }
    Map<String, Object> params = new HashMap<>();
    params.put("appIdentity", invoker);
    params.put("trustedApps", trustedApps);
    params.put("sharingInfo", sharingInfo);

    // The reply is parsed by FindCredentialRequest, then rebuilt by CredentialListSuccessListener.
    hmsClient.findPrivileged(params,
            new CredentialListSuccessListener(callback), new FailureForwarder(callback));
  }

  @Override
  public void getCredential(
      AppIdentity invoker,
      AppIdentity userId,
      CredentialType credentialType,
      String username,
      CredentialCallback<PrivilegedCredential> callback) {
    // No null test precedes this call; a null invoker fails the instanceof test and is left to the
    // param checks.
    if (!validateGetCredential(invoker, userId, credentialType, username, callback)) {
      return;
    }
    Map<String, Object> params = new HashMap<>();
    params.put("appIdentity", invoker);
    params.put("owner", userId);
    params.put("credentialType", credentialType);
    params.put("username", username);

    // The reply is parsed by GetCredentialRequest, then rebuilt by
    // SingleCredentialSuccessListener.
    hmsClient.getPrivileged(
        params, new SingleCredentialSuccessListener(callback), new FailureForwarder(callback));
  }

  @Override
  public void isSupported(CredentialCallback<Boolean> callback) {
    // Depends only on the SDK level: N is API 24, Android 7.0. The callback runs synchronously,
    // before this method returns.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      callback.onSuccess(true);
    } else {
      callback.onFailure(
          CredentialErrorCode.ANDROID_VERSION_ERROR.getCode(),
          "Only EMUI 5.0, Android 7.0, and later versions are supported.");
    }
  }

  @Override
  public void saveCredential(
      AppIdentity invoker,
      Credential credential,
      String sharingInfo,
      CredentialCallback<Void> callback) {
    // Same steps as deleteCredential, plus sharingInfo, which is passed on without any check.
    if (invoker == null || credential == null) {
      callback.onFailure(
          CredentialErrorCode.PARAM_ERROR.getCode(), "the credential or invoker is empty.");
      return;
    }
    try {
      if (!validateIdentity(invoker, callback)) {
        return;
      }
      credential.checkParam(context);

      Map<String, Object> params = new HashMap<>();
      params.put("appIdentity", invoker);
      params.put("credential", credential);
      params.put("sharingInfo", sharingInfo);
      hmsClient
          .savePrivileged(params, new VoidSuccessListener(callback), new FailureForwarder(callback));
    } catch (CredentialException e) {
      callback.onFailure(e.getErrorCode(), e.getMessage());
    }
  }

  /**
   * Static because it needs no instance state. Its raw CredentialCallback type lets one class
   * serve Void, single and list callbacks. The task exception is cast to ApiException and
   * converted, and its status code and message are handed on.
   */
  private static final class FailureForwarder implements OnFailureListener {
    private final CredentialCallback callback;

    public FailureForwarder(CredentialCallback callback) {
      this.callback = callback;
    }

    @Override
    public void onFailure(Exception e) {
      ApiException exception = CredentialExceptionConverter.convert((ApiException) e);
      callback.onFailure(exception.getStatusCode(), exception.getMessage());
    }
  }

  /**
   * Rebuilds each result as a new PrivilegedCredential bound to this instance's hmsClient. A
   * null result list is delivered as an empty list.
   */
  private final class CredentialListSuccessListener
      implements OnSuccessListener<List<PrivilegedCredential>> {
    private final CredentialCallback<List<PrivilegedCredential>> callback;

    public CredentialListSuccessListener(CredentialCallback<List<PrivilegedCredential>> callback) {
      this.callback = callback;
    }

    @Override
    public void onSuccess(List<PrivilegedCredential> credentialList) {
      // A raw list lets Credential values be added and then delivered as a list of
      // PrivilegedCredential.
      List relist = new ArrayList<>();
      if (credentialList != null) {
        for (PrivilegedCredential consumerCredential : credentialList) {
          // Copies the eight constructor fields from each returned credential and binds the copy
          // to this instance's hmsClient; the setters below copy the rest. A reply of two
          // credentials yields two new objects in the same order.
          Credential credential =
              new PrivilegedCredential(
                  consumerCredential.getId(),
                  consumerCredential.getUsername(),
                  consumerCredential.getType(),
                  consumerCredential.getUserAuth(),
                  consumerCredential.getAvailable(),
                  consumerCredential.getTimeCreated(),
                  consumerCredential.getTimeUpdated(),
                  consumerCredential.getTimeUsed(),
                  hmsClient);
          credential.setTag(consumerCredential.getTag());
          credential.setOwner(consumerCredential.getOwner());
          credential.setSyncable(consumerCredential.getSyncable());
          credential.setSyncable(consumerCredential.getSyncable());
          credential.setAvatarUrl(consumerCredential.getAvatarUrl());
          credential.setSharedWith(consumerCredential.getSharedWith());
          credential.setDisplayName(consumerCredential.getDisplayName());
          relist.add(credential);
        }
      }
      callback.onSuccess(relist);
    }
  }

  /**
   * Non-static so it can read the enclosing hmsClient. Unlike the list listener, a null result is
   * passed on as null rather than replaced.
   */
  private final class SingleCredentialSuccessListener
      implements OnSuccessListener<PrivilegedCredential> {
    private final CredentialCallback<PrivilegedCredential> callback;

    private SingleCredentialSuccessListener(CredentialCallback<PrivilegedCredential> callback) {
      this.callback = callback;
    }

    @Override
    public void onSuccess(PrivilegedCredential consumerCredential) {
      if (consumerCredential == null) {
        callback.onSuccess(null);
      } else {
        // Rebuilds the credential the same way as CredentialListSuccessListener, so the caller's
        // copy uses this instance's hmsClient.
        Credential credential =
            new PrivilegedCredential(
                consumerCredential.getId(),
                consumerCredential.getUsername(),
                consumerCredential.getType(),
                consumerCredential.getUserAuth(),
                consumerCredential.getAvailable(),
                consumerCredential.getTimeCreated(),
                consumerCredential.getTimeUpdated(),
                consumerCredential.getTimeUsed(),
                hmsClient);
        credential.setTag(consumerCredential.getTag());
        credential.setSyncable(consumerCredential.getSyncable());
        credential.setOwner(consumerCredential.getOwner());
        credential.setSyncable(consumerCredential.getSyncable());
        credential.setAvatarUrl(consumerCredential.getAvatarUrl());
        credential.setSharedWith(consumerCredential.getSharedWith());
        credential.setDisplayName(consumerCredential.getDisplayName());
        ((CredentialCallback) callback).onSuccess(credential);
      }
    }
  }

  /**
   * Static because it needs no instance state; the Void result can only be null and is handed on
   * unchanged.
   */
  private static final class VoidSuccessListener implements OnSuccessListener<Void> {
    private final CredentialCallback<Void> callback;

    public VoidSuccessListener(CredentialCallback<Void> callback) {
      this.callback = callback;
    }

    @Override
    public void onSuccess(Void aVoid) {
      callback.onSuccess(aVoid);
    }
  }
}
