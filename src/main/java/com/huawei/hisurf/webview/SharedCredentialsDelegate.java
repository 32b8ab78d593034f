package com.huawei.hisurf.webview;

import com.huawei.hisurf.webview.annotation.Api;

import java.util.List;

/**
 * WebView calls these methods to manage app's shared credentials.
 */
@Api
public interface SharedCredentialsDelegate {
    /** Async transactions callback. */
    @Api
    interface CredentialCallback<T> {
        /**
         * Every delegate method reports its result here: onFailure with an error code and message,
         * or onSuccess with the typed result.
         */
        void onFailure(long errorCode, CharSequence message);

        /**
         * For the Void-typed operations, delete and save, the only value onSuccess can receive is
         * null.
         */
        void onSuccess(T obj);
    }

    /**
     * requester is the web app asking for removal. Completion is signalled through the Void
     * callback.
     */
    void delete(WebAppIdentity requester, SharedCredential credential, String tag,
            CredentialCallback<Void> callback);
    /**
     * Find credential by index parameters.
     * 
     * @param origin        the website which needs the credential.
     * @param possibleApps  possible apps which app can borrow credential.
     * @param tag           to find a big group of credentials
     * @param callback      callback which will be called while result ready.
     */
    void find(WebAppIdentity origin, List<AppIdentity> possibleApps, String tag,
            CredentialCallback<List<SharedCredential>> callback);

    /**
     * Get the credential content.
     * @param requester The WebView application identification.
     * @param owner The credential owner identification.
     * @param tag The credential's tag
     * @param credentialType The credential type.
     * @param callback Callback which will be called while result ready.
     */
    void getCredentialContent(WebAppIdentity requester, AppIdentity owner, String tag, CredentialType credentialType,
            CredentialCallback<byte[]> callback);

    /**
     * Provider for getting if the shared credential is supported
     * @param callback Callback for notifying whether the current phone is supported or not
     */
    void isSupported(CredentialCallback<Boolean> callback);

    /**
     * Counterpart of delete, with the same requester, tag and Void callback shape.
     */
    void save(WebAppIdentity requester, SharedCredential credential, String tag,
            CredentialCallback<Void> callback);
}
