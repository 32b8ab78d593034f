/*
 * Connects the WebView's FIDO requests to the HMS FIDO2 client: assertion, credential creation and
 * an availability check. getAssertion and makeCredential convert the web parameters through
 * FidoParamCreator, take a fresh request code, ask the client for an intent and launch it from the
 * activity with that code, and store a pending listener under the same code. One dispatcher
 * listener is added to the activity on first use. For each activity result it removes the listener
 * stored under that code and forwards the result, and that listener passes it to
 * handleAssertionResponse or handleRegistrationResponse, which decode it and report to the web
 * callback. The activity, counter and pending map are shared by every request made through one
 * handler.
 */
package com.huawei.browser.fido;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.huawei.browser.log.Logger;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hisurf.webview.IHiSurfWebViewExtension;
import com.huawei.hisurf.webview.WebChromeClientExtension;
import com.huawei.hms.support.api.fido.fido2.AuthenticatorAssertionResponse;
import com.huawei.hms.support.api.fido.fido2.AuthenticatorAttestationResponse;
import com.huawei.hms.support.api.fido.fido2.Fido2;
import com.huawei.hms.support.api.fido.fido2.Fido2AuthenticationResponse;
import com.huawei.hms.support.api.fido.fido2.Fido2Client;
import com.huawei.hms.support.api.fido.fido2.Fido2Intent;
import com.huawei.hms.support.api.fido.fido2.Fido2IntentCallback;
import com.huawei.hms.support.api.fido.fido2.Fido2RegistrationResponse;
import com.huawei.hms.support.api.fido.fido2.PrivilegedFido2AuthenticationRequest;
import com.huawei.hms.support.api.fido.fido2.PrivilegedFido2RegistrationRequest;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.util.HashMap;
import java.util.Map;

public class Fido2Handler {
    private static final String TAG = "Fido2Handler";

    /**
     * Every FIDO2 client call is built from this activity, and each public method checks it for
     * null before using it.
     */
    private BaseActivity activity;
    /**
     * Next request code to hand out; nextRequestCode advances it and wraps it.
     */
    private int requestCodeCounter = 256;

    /**
     * Listeners waiting for an activity result, keyed by request code. An entry leaves the map
     * when the dispatcher receives its result or when the intent request fails.
     */
    private final Map<Integer, BaseActivity.OnActivityStatusListener> pendingResults = new HashMap<>();

    /**
     * Keeps the dispatcher registered with the activity only once per handler, however many
     * requests are made.
     */
    private boolean resultListenerAdded = false;

    public Fido2Handler(BaseActivity activity) {
        this.activity = activity;
    }

    // Request codes cycle through 256..65533 so they stay within the activity request code range.
    private int nextRequestCode(){
        // With the counter at 65533, the call returns 65533 and leaves 65534. The next call resets
        // the counter to 256 and returns 256.
        if (requestCodeCounter >= 65534){
            requestCodeCounter = 256;
        }
        return requestCodeCounter++;
    }

    /**
     * Stores the listener under its code; a code already in the map has its listener replaced. The
     * first call also registers the shared dispatcher.
     */
    private void addPendingResult(int requestCode, BaseActivity.OnActivityStatusListener listener) {
        pendingResults.put(requestCode, listener);
        if (!resultListenerAdded) {
            resultListenerAdded = true;
            activity.addStatusListener(new BaseActivity.OnActivityStatusListener() {
                @Override
                public void onActivityResult(int requestCode, int resultCode, Intent data) {
                    // Removing rather than reading means each listener runs at most once. Results
                    // whose code is not in the map, such as those of unrelated activities, are
                    // ignored here.
                    BaseActivity.OnActivityStatusListener pending = pendingResults.remove(requestCode);
                    if (pending != null) {
                        pending.onActivityResult(requestCode, resultCode, data);
                    }
                }
            });
        }
    }

    /**
     * Registers the listener directly with the activity, outside the request-code map, so it sees
     * every activity result; a null listener or activity is ignored.
     */
    public void addActivityStatusListener(BaseActivity.OnActivityStatusListener listener) {
        if (activity != null && listener != null) {
            activity.addStatusListener(listener);
        }
    }

    /**
     * When any argument or the activity is null, or the parameters fail conversion, the method
     * only logs and returns, and the response callback is not called.
     */
    public void getAssertion(IHiSurfWebViewExtension.FidoAuthenticationParam fidoAuthenticationParam, WebChromeClientExtension.FidoGetAssertionResponse fidoGetAssertionResponse) {
        if (fidoAuthenticationParam == null || fidoGetAssertionResponse == null || activity == null) {
            Logger.errorLog(TAG, "getAssertion, parameter is null");
            return;
        }

        PrivilegedFido2AuthenticationRequest privilegedFido2AuthenticationRequest = FidoParamCreator.createAuthenticationRequest(fidoAuthenticationParam);
        if (privilegedFido2AuthenticationRequest == null) {
            Logger.errorLog(TAG, "getAssertion, authentication request is null");
            return;
        }

        // The code is taken once and captured by both the launch callback and the pending
        // listener, so the launched activity's result finds its own listener.
        final int currentRequestCode = nextRequestCode();
        Fido2Client fido2Client = Fido2.getFido2Client(activity);
        fido2Client.getAuthenticationIntent(privilegedFido2AuthenticationRequest, new Fido2IntentCallback() {
            @Override
            public void onSuccess(Fido2Intent fido2Intent) {
                // Launching with the request code makes the result come back through the activity
                // to the dispatcher.
                fido2Intent.launchFido2Activity(activity, currentRequestCode);
            }

            @Override
            public void onFailure(int errorCode, @NonNull CharSequence errorString) {
                Logger.warnLog(TAG, "Authentication onFailure errorCode = " + errorCode + ", errString = " + errorString);
                // No activity is launched, so no result will come to take the pending listener.
                pendingResults.remove(currentRequestCode);
                fidoGetAssertionResponse.onFailure(errorCode, errorString.toString());
            }
        });

        // A pending listener is kept for every request until the activity result with its code
        // arrives. Comparing the request code ties it to its own launch.
        addPendingResult(currentRequestCode, new BaseActivity.OnActivityStatusListener() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                if (requestCode == currentRequestCode) {
                    // The raw result intent is wrapped in a SafeIntent because
                    // handleAssertionResponse takes one.
                    handleAssertionResponse(resultCode, fidoGetAssertionResponse, new SafeIntent(data));
                }
            }
        });
    }

    /**
     * A result code other than RESULT_OK is only logged, and the callback is not called. Otherwise
     * the client decodes the intent; a nonzero FIDO2 status is reported as failure with its status
     * and message, and status 0 passes client data JSON, credential id, authenticator data,
     * signature and an empty byte array.
     */
    public void handleAssertionResponse(int resultCode, @NonNull WebChromeClientExtension.FidoGetAssertionResponse fidoGetAssertionResponse, SafeIntent data) {
        if (resultCode != Activity.RESULT_OK) {
            Logger.errorLog(TAG, "getAssertionResponse resultCode = " + resultCode);
            return;
        }
        if (activity == null) {
            Logger.errorLog(TAG, "getResponse activity is null");
            return;
        }

        Fido2Client fido2Client = Fido2.getFido2Client(activity);
        Fido2AuthenticationResponse fido2AuthenticationResponse = fido2Client.getFido2AuthenticationResponse(data);
        // The assertion response is fetched before the status check, but its getters are only
        // called when the status is 0.
        AuthenticatorAssertionResponse authenticatorAssertionResponse = fido2AuthenticationResponse.getAuthenticatorAssertionResponse();

        if (fido2AuthenticationResponse.getFido2Status() != 0) {
            fidoGetAssertionResponse.onFailure(fido2AuthenticationResponse.getFido2Status(), fido2AuthenticationResponse.getFido2StatusMessage());
        } else {
            fidoGetAssertionResponse.onSuccess(authenticatorAssertionResponse.getClientDataJson(),
                    authenticatorAssertionResponse.getCredentialId(),
                    authenticatorAssertionResponse.getAuthenticatorData(),
                    authenticatorAssertionResponse.getSignature(),
                    new byte[0]);
        }
    }

    /**
     * Answers synchronously, passing the client's isSupported result straight to the callback.
     */
    public void isAvailable(WebChromeClientExtension.FidoUserVerifyingCallback fidoUserVerifyingCallback) {
        if (fidoUserVerifyingCallback == null || activity == null) {
            Logger.errorLog(TAG, "isAvailable, parameter is null");
            return;
        }
        Fido2Client fido2Client = Fido2.getFido2Client(activity);
        boolean isSupported = fido2Client.isSupported();
        fidoUserVerifyingCallback.onUserVerifying(isSupported);
    }

    /**
     * Follows the same steps as getAssertion, using the registration request, registration intent
     * and handleRegistrationResponse.
     */
    public void makeCredential(IHiSurfWebViewExtension.FidoRegistrationParam fidoRegistrationParam, WebChromeClientExtension.FidoMakeCredentialResponse fidoMakeCredentialResponse) {
        if (fidoRegistrationParam == null || fidoMakeCredentialResponse == null || activity == null) {
            Logger.errorLog(TAG, "makeCredential, parameter is null");
            return;
        }

        PrivilegedFido2RegistrationRequest privilegedRegistrationRequest = FidoParamCreator.createRegistrationRequest(fidoRegistrationParam);
        if (privilegedRegistrationRequest == null) {
            Logger.errorLog(TAG, "makeCredential, registration request is null");
            return;
        }

        final int currentRequestCode = nextRequestCode();
        Fido2Client fido2Client = Fido2.getFido2Client(activity);
        fido2Client.getRegistrationIntent(privilegedRegistrationRequest, new Fido2IntentCallback() {
            @Override
            public void onSuccess(Fido2Intent fido2Intent) {
                fido2Intent.launchFido2Activity(activity, currentRequestCode);
            }

            @Override
            public void onFailure(int errorCode, @NonNull CharSequence errorString) {
                Logger.warnLog(TAG, "Registration onFailure errorCode = " + errorCode + ", errString = " + errorString);
                // No activity is launched, so no result will come to take the pending listener.
                pendingResults.remove(currentRequestCode);
                fidoMakeCredentialResponse.onFailure(errorCode, errorString.toString());
            }
        });

        addPendingResult(currentRequestCode, new BaseActivity.OnActivityStatusListener() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                if (requestCode == currentRequestCode) {
                    handleRegistrationResponse(resultCode, fidoMakeCredentialResponse, new SafeIntent(data));
                }
            }
        });
    }

    /**
     * Same result handling as handleAssertionResponse, except that a status of 0 passes client
     * data JSON, credential id and attestation object.
     */
    public void handleRegistrationResponse(int resultCode, @NonNull WebChromeClientExtension.FidoMakeCredentialResponse fidoMakeCredentialResponse, SafeIntent data) {
        if (resultCode != Activity.RESULT_OK) {
            Logger.errorLog(TAG, "makeCredentialResponse resultCode = " + resultCode);
            return;
        }
        if (activity == null) {
            Logger.errorLog(TAG, "getResponse activity is null");
            return;
        }

        Fido2Client fido2Client = Fido2.getFido2Client(activity);
        Fido2RegistrationResponse fido2RegistrationResponse = fido2Client.getFido2RegistrationResponse(data);
        AuthenticatorAttestationResponse authenticatorAttestationResponse = fido2RegistrationResponse.getAuthenticatorAttestationResponse();

        if (fido2RegistrationResponse.getFido2Status() != 0) {
            fidoMakeCredentialResponse.onFailure(fido2RegistrationResponse.getFido2Status(), fido2RegistrationResponse.getFido2StatusMessage());
        } else {
            fidoMakeCredentialResponse.onSuccess(authenticatorAttestationResponse.getClientDataJson(),
                    authenticatorAttestationResponse.getCredentialId(),
                    authenticatorAttestationResponse.getAttestationObject());
        }
    }
}
