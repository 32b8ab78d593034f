package com.huawei.hms.support.api.keyring.credential;

import java.util.List;

/**
 * Credential calls a privileged app (a browser) makes on behalf of web or quick apps. Results
 * and errors arrive through the callback.
 */
public interface PrivilegedCredentialClient {
    void deleteCredential(AppIdentity invoker, Credential credential, CredentialCallback<Void> callback);

    void findCredential(AppIdentity invoker, List<AppIdentity> trustedApps, String sharingInfo,
        CredentialCallback<List<PrivilegedCredential>> callback);

    void getCredential(AppIdentity invoker, AppIdentity owner, CredentialType credentialType, String username,
        CredentialCallback<PrivilegedCredential> callback);

    void isSupported(CredentialCallback<Boolean> callback);

    void saveCredential(AppIdentity invoker, Credential credential, String sharingInfo,
        CredentialCallback<Void> callback);
}
