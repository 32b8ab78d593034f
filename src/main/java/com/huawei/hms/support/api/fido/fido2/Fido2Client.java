package com.huawei.hms.support.api.fido.fido2;

import android.content.Intent;

import java.util.Collection;

/**
 * FIDO2 registration and authentication through the FIDO service. Requests answer with an intent
 * to launch; the launched activity's result intent decodes into a response.
 */
public interface Fido2Client {
    boolean isSupported();

    void isSupportedExAsync(Fido2IsSupportedExCallback callback);

    void hasPlatformAuthenticators(Fido2Callback<Boolean> callback);

    void getPlatformAuthenticators(Fido2Callback<Collection<AuthenticatorMetadata>> callback);

    void getRegistrationIntent(PrivilegedFido2RegistrationRequest request, Fido2IntentCallback callback);

    void getAuthenticationIntent(PrivilegedFido2AuthenticationRequest request, Fido2IntentCallback callback);

    Fido2RegistrationResponse getFido2RegistrationResponse(Intent intent);

    Fido2AuthenticationResponse getFido2AuthenticationResponse(Intent intent);
}
