/*
 * Each webview credential call is converted into keyring types through DataShieldBeanTransformer
 * and handed to the DataShieldManager singleton. The path is always the same: convert the
 * invoker's WebAppIdentity, then the owner and the credential or type, then forward. delete, save
 * and isSupported pass the caller's callback through unchanged. find and getCredentialContent
 * first wrap it in an anonymous AdDomainCache.HisurfCredentialCallbackWrapper, which logs the
 * result and, for find, converts it. The class keeps no state beyond its log tag, so its methods
 * can be called in any order.
 */
package com.huawei.browser.datashield;

import androidx.annotation.NonNull;

import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hisurf.webview.CredentialType;
import com.huawei.hisurf.webview.SharedCredential;
import com.huawei.hisurf.webview.SharedCredentialsDelegate;
import com.huawei.hisurf.webview.WebAppIdentity;
import com.huawei.hms.support.api.keyring.credential.AppIdentity;
import com.huawei.hms.support.api.keyring.credential.Credential;
import com.huawei.hms.support.api.keyring.credential.PrivilegedCredential;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapts the hisurf webview credential calls to the keyring credential types and forwards each one
 * to the DataShieldManager singleton. Only find and getCredentialContent convert results back on
 * the way out.
 */
public class SharedCredentialsDelegateImpl implements SharedCredentialsDelegate {
    /**
     * Tag shared by every log line written by this delegate.
     */
    private static final String LOG_TAG = "SharedCredentialsDelegateImpl";

    @Override
    public void delete(@NonNull WebAppIdentity invoker, @NonNull SharedCredential credential,
            String optionalParams, CredentialCallback<Void> callback) {
        // Converts the invoker, the owner and the credential, then hands the caller's callback
        // over untouched, so reporting success, failure or a null callback is left to
        // DataShieldManager.deleteCredential.
        Logger.i(LOG_TAG, "delete");
        com.huawei.hms.support.api.keyring.credential.WebAppIdentity appIdentity =
                DataShieldBeanTransformer.toHmsWebAppIdentity(invoker);
        // The owner is read from the credential itself, not from the invoker, so a credential can
        // be deleted on behalf of another app's entry.
        AppIdentity owner = DataShieldBeanTransformer.toHmsAppIdentity(credential.getOwner());
        Credential credentialToBeDeleted = DataShieldBeanTransformer.toHmsCredential(credential);
        DataShieldManager.getInstance()
                .deleteCredential(appIdentity, owner, credentialToBeDeleted, optionalParams, callback);
    }

    @Override
    public void find(@NonNull WebAppIdentity invoker, List<com.huawei.hisurf.webview.AppIdentity> affectedApps,
            String optionalParams, CredentialCallback<List<SharedCredential>> callback) {
        // The keyring returns PrivilegedCredential objects, so the callback is wrapped to turn
        // them into SharedCredential before the caller sees them.
        Logger.i(LOG_TAG, "find");
        com.huawei.hms.support.api.keyring.credential.WebAppIdentity appIdentity =
                DataShieldBeanTransformer.toHmsWebAppIdentity(invoker);
        // targetApps is never null: if affectedApps is empty it stays empty, and null entries are
        // skipped, so [A, null, B] becomes two converted entries.
        List<com.huawei.hms.support.api.keyring.credential.AppIdentity> targetApps = new ArrayList<>();
        if (!ListUtil.isEmpty(affectedApps)) {
            for (com.huawei.hisurf.webview.AppIdentity appIdentityItem : affectedApps) {
                if (appIdentityItem == null) {
                    continue;
                }
                targetApps.add(DataShieldBeanTransformer.toHmsAppIdentity(appIdentityItem));
            }
        }
        // The wrapper is built with a null argument. It adapts the keyring result type to the
        // caller's List<SharedCredential>.
        AdDomainCache.HisurfCredentialCallbackWrapper<List<PrivilegedCredential>> wrapper =
                new AdDomainCache.HisurfCredentialCallbackWrapper<List<PrivilegedCredential>>(null) {
                    @Override
                    public void onSuccess(List<PrivilegedCredential> credentials) {
                        Logger.i(LOG_TAG, "onSuccess");
                        // With no callback the result is only logged and dropped.
                        if (callback == null) {
                            Logger.i(LOG_TAG, "callback is null");
                            return;
                        }

                        // An empty result reaches the caller as a new empty list rather than null,
                        // so the caller can iterate it without a check.
                        if (ListUtil.isEmpty(credentials)) {
                            Logger.i(LOG_TAG, "credentials is null or empty");
                            callback.onSuccess(new ArrayList<>());
                            return;
                        }

                        List<SharedCredential> sharedCredentials = new ArrayList<>();
                        // Null credentials are skipped, so the output can be shorter than the
                        // input. For example, three results with one null give two
                        // SharedCredential entries.
                        for (PrivilegedCredential credential : credentials) {
                            if (credential == null) {
                                continue;
                            }
                            sharedCredentials.add(DataShieldBeanTransformer.toSharedCredential(credential));
                        }
                        callback.onSuccess(sharedCredentials);
                    }

                    @Override
                    public void onFailure(long errCode, CharSequence errMsg) {
                        Logger.i(LOG_TAG, String.format("onFailure: errCode=%s, errMsg=%s", errCode, errMsg));
                        // Failures are relayed with errCode and errMsg exactly as received, and
                        // only if a callback exists.
                        CredentialCallback<List<SharedCredential>> wrappedCallback = callback;
                        if (wrappedCallback != null) {
                            wrappedCallback.onFailure(errCode, errMsg);
                        }
                    }
                };
        DataShieldManager.getInstance().findCredential(appIdentity, targetApps, optionalParams, wrapper);
    }

    @Override
    public void getCredentialContent(@NonNull WebAppIdentity invoker,
            @NonNull com.huawei.hisurf.webview.AppIdentity owner, @NonNull String credentialId, CredentialType type,
            CredentialCallback<byte[]> callback) {

        // type carries no @NonNull, yet type.value() is read below, so callers must supply a type.
        Logger.i(LOG_TAG, "getCredentialContent");
        com.huawei.hms.support.api.keyring.credential.WebAppIdentity appIdentity =
                DataShieldBeanTransformer.toHmsWebAppIdentity(invoker);
        com.huawei.hms.support.api.keyring.credential.AppIdentity targetApp = DataShieldBeanTransformer.toHmsAppIdentity(owner);
        com.huawei.hms.support.api.keyring.credential.CredentialType credentialType =
                DataShieldBeanTransformer.toHmsCredentialType(type.value());
        // This wrapper only logs and relays: the raw bytes reach the caller as the keyring
        // delivered them, and with a null callback nothing beyond logging happens.
        AdDomainCache.HisurfCredentialCallbackWrapper<byte[]> wrapper =
                new AdDomainCache.HisurfCredentialCallbackWrapper<byte[]>(null) {
                    @Override
                    public void onSuccess(byte[] rawData) {
                        Logger.i(LOG_TAG, "Get credential content successfully");
                        CredentialCallback<byte[]> wrappedCallback = callback;
                        if (wrappedCallback != null) {
                            wrappedCallback.onSuccess(rawData);
                        }
                    }

                    @Override
                    public void onFailure(long errorCode, CharSequence errorMsg) {
                        Logger.i(LOG_TAG, String.format("Get credential content failed, errCode=%s, errMsg=%s",
                                errorCode, errorMsg));
                        CredentialCallback<byte[]> wrappedCallback = callback;
                        if (wrappedCallback != null) {
                            wrappedCallback.onFailure(errorCode, errorMsg);
                        }
                    }
                };
        // The argument order here is type before id, which differs from this method's own
        // parameter order.
        DataShieldManager.getInstance()
                .getCredentialContent(appIdentity, targetApp, credentialType, credentialId, wrapper);
    }


    @Override
    public void isSupported(CredentialCallback<Boolean> callback) {
        // Forwarded as is, with no logging and no wrapping.
        DataShieldManager.getInstance().isSupported(callback);
    }

    @Override
    public void save(@NonNull WebAppIdentity invoker, @NonNull SharedCredential credential,
            String optionalParams, CredentialCallback<Void> callback) {
        // Follows the same conversion steps as delete.
        Logger.i(LOG_TAG, "save");
        com.huawei.hms.support.api.keyring.credential.WebAppIdentity appIdentity =
                DataShieldBeanTransformer.toHmsWebAppIdentity(invoker);
        AppIdentity owner = DataShieldBeanTransformer.toHmsAppIdentity(credential.getOwner());
        Credential targetCredential = DataShieldBeanTransformer.toHmsCredential(credential);
        // Unlike delete, the original webview credential is passed as a sixth argument alongside
        // its converted form.
        DataShieldManager.getInstance()
                .saveCredential(appIdentity, owner, targetCredential, optionalParams, callback, credential);
    }
}
