/*
 * Shared base for the FIDO2 client: it packs a registration or authentication request into a
 * string map, hands it to the subclass's sendRequest, and later decodes the activity result Intent
 * into a response object. Both request builders fill the same keys (operation, message,
 * tokenBinding, appName, nativeOptions) after appendExtensions rewrites the extension list in
 * place, so the serialized options carry a comma-joined string. The deprecated synchronous queries
 * read a content provider through the stored context. Fido2IntentLauncher wraps the Intent a
 * subclass gets back so the caller can start the FIDO2 activity, and user-facing error texts come
 * from the context's string resources.
 */
package com.huawei.hms.support.api.fido.fido2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.huawei.android.hms.fido.fido2.R;
import com.huawei.hms.fido_fido2.Fido2Operation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

abstract class AbstractFido2Client {

    /**
     * Provider URIs for the deprecated synchronous queries; each returns rows whose column is read
     * by name in the matching method.
     */
    private static final Uri hasPlatformAuthenticatorsUri = Uri.parse(
        "content://com.huawei.hms.contentprovider/com.huawei.hms.fido.fido2.client.provider.FidoContentProvider/hasPlatformAuthenticators");

    private static final Uri getPlatformAuthenticatorsUri = Uri.parse(
        "content://com.huawei.hms.contentprovider/com.huawei.hms.fido.fido2.client.provider.FidoContentProvider/getPlatformAuthenticators");

    /**
     * Returns the app's label as a String, with the empty-string concatenation converting the
     * CharSequence; if the package lookup or label loading throws, the literal APP is used
     * instead, so the request map always gets a value.
     */
    private String getAppName() {
        try {
            return "" + context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).loadLabel(context.getPackageManager());
        } catch (Exception e) {
            Log.e("Fido2ClientCommonImpl", "Failed to get App Name. user default value 'APP'." + e.getMessage());
            return "APP";
        }
    }

    /**
     * Subclasses deliver the map to the service under the action str and report the resulting
     * Intent or error to fido2IntentCallback; both builders below pass fido.sendFido2Request with
     * their matching Fido2Operation.
     */
    protected abstract void sendRequest(String str, Map<String, String> map, Fido2IntentCallback fido2IntentCallback, Fido2Operation operation);

    /**
     * The context is kept for resource strings, the package manager and the content resolver, and
     * subclasses reach it through the protected field.
     */
    AbstractFido2Client(Context context) {
        this.context = context;
    }

    protected String getUnknownErrorMessage() {
        return context.getString(R.string.err_unknown);
    }

    protected String getSysIntegrityErrorMessage() {
        return context.getString(R.string.generic_error_sys_integrity_failed);
    }

    protected String getFrameworkErrorMessage() {
        return context.getString(R.string.hms_framework_error);
    }

    /**
     * Only compares the platform API level with Android M (API 23); it does not contact the
     * service, so a true result does not mean an authenticator is available.
     */
    public boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public void getRegistrationIntent(Fido2RegistrationRequest fido2RegistrationRequest, NativeFido2RegistrationOptions nativeFido2RegistrationOptions, Fido2IntentCallback fido2IntentCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("operation", "reg");
        // Must run before the options are serialized: it replaces the extension list with a joined
        // string inside the same map that toJson then reads.
        appendExtensions(fido2RegistrationRequest.getPublicKeyCredentialCreationOptions().getExtensions());
        map.put("message", Fido2Json.toJson(fido2RegistrationRequest.getPublicKeyCredentialCreationOptions()));
        map.put("tokenBinding", Fido2Json.toJson(fido2RegistrationRequest.getTokenBinding()));
        map.put("appName", getAppName());
        map.put("nativeOptions", Fido2Json.toJson(nativeFido2RegistrationOptions));
        Fido2Operation operation = Fido2Operation.GET_REGISTRATION_INTENT;
        sendRequest("fido.sendFido2Request", map, fido2IntentCallback, operation);
    }

    public void getAuthenticationIntent(Fido2AuthenticationRequest fido2AuthenticationRequest, NativeFido2AuthenticationOptions nativeFido2AuthenticationOptions, Fido2IntentCallback fido2IntentCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("operation", "sign");
        appendExtensions(fido2AuthenticationRequest.getPublicKeyCredentialRequestOptions().getExtensions());
        map.put("message", Fido2Json.toJson(fido2AuthenticationRequest.getPublicKeyCredentialRequestOptions()));
        map.put("tokenBinding", Fido2Json.toJson(fido2AuthenticationRequest.getTokenBinding()));
        map.put("appName", getAppName());
        map.put("nativeOptions", Fido2Json.toJson(nativeFido2AuthenticationOptions));
        Fido2Operation operation = Fido2Operation.GET_AUTHENTICATION_INTENT;
        sendRequest("fido.sendFido2Request", map, fido2IntentCallback, operation);
    }

    /**
     * A status extra of 0 means success, and the message extra is then parsed as attestation JSON;
     * any other status, including the default -1 when the extra is absent, is converted by
     * StatusUtils. A null Intent yields status 5, and any exception while reading or parsing
     * yields status 3.
     */
    public Fido2RegistrationResponse getFido2RegistrationResponse(Intent intent) {
        if (intent == null) {
            Log.e("Fido2ClientCommonImpl", "Unexpected error. Failed to decode Fido2RegistrationResponse from Intent data. Intent data is null.");
            return StatusUtils.toRegistrationResponse(5, context);
        }
        try {
            String stringExtra = intent.getStringExtra("message");
            int intExtra = intent.getIntExtra("status", -1);
            if (intExtra != 0) {
                return StatusUtils.toRegistrationResponse(intExtra, context);
            }
            AuthenticatorAttestationResponse response = Fido2Json.fromJson(stringExtra, AuthenticatorAttestationResponse.class);
            return new Fido2RegistrationResponse(context.getString(R.string.success), response);
        } catch (Exception e) {
            Log.e("Fido2ClientCommonImpl", "Failed to decode Fido2RegistrationResponse from Intent data. " + e.getMessage());
            return StatusUtils.toRegistrationResponse(3, context);
        }
    }

    /**
     * Same flow as getFido2RegistrationResponse but parsing an assertion: a null Intent gives 5, a
     * nonzero status is passed to StatusUtils, and an exception gives 3.
     */
    public Fido2AuthenticationResponse getFido2AuthenticationResponse(Intent intent) {
        if (intent == null) {
            Log.e("Fido2ClientCommonImpl", "Unexpected error. Failed to decode Fido2AuthenticationResponse from Intent data. Intent data is null.");
            return StatusUtils.toAuthenticationResponse(5, context);
        }
        try {
            String stringExtra = intent.getStringExtra("message");
            int intExtra = intent.getIntExtra("status", -1);
            if (intExtra != 0) {
                return StatusUtils.toAuthenticationResponse(intExtra, context);
            }
            AuthenticatorAssertionResponse response = Fido2Json.fromJson(stringExtra, AuthenticatorAssertionResponse.class);
            return new Fido2AuthenticationResponse(context.getString(R.string.success), response);
        } catch (Exception e) {
            Log.e("Fido2ClientCommonImpl", "Failed to decode Fido2AuthenticationResponse from Intent data. " + e.getMessage());
            return StatusUtils.toAuthenticationResponse(3, context);
        }
    }

    /**
     * Reads only the first row; Boolean.valueOf is true only for the text true in any letter case,
     * so a null or other value gives false. A null cursor, an empty cursor or any exception also
     * give false, and the finally block closes the cursor on every path, including the early
     * return from the first row.
     */
    @Deprecated
    public boolean hasPlatformAuthenticators() {
        Cursor cursor = null;
        try {
            try {
                cursor = context.getContentResolver().query(hasPlatformAuthenticatorsUri, null, null, null, null);
                if (cursor == null) {
                    Log.e("Fido2ClientCommonImpl", "Unexpected error. hasPlatformAuthenticators(). Failed to call FidoContentProvider. Returned cursor is null.");
                } else if (cursor.moveToFirst()) {
                    return Boolean.valueOf(cursor.getString(cursor.getColumnIndex("hasPlatformAuthenticators"))).booleanValue();
                } else {
                    Log.e("Fido2ClientCommonImpl", "Unexpected error. hasPlatformAuthenticators(). Failed to call FidoContentProvider. Returned cursor is empty.");
                }
            } catch (Exception e) {
                Log.e("Fido2ClientCommonImpl", "Unexpected error. hasPlatformAuthenticators(). Failed to call FidoContentProvider." + e.getMessage());
            }
            return false;
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e3) {
                    Log.e("Fido2ClientCommonImpl", "Failed to close cursor.");
                }
            }
        }
    }

    /**
     * Adds one AuthenticatorMetadata per row, parsed from the platformAuthenticatorJson column.
     * The returned collection is never null: a null or empty cursor or an exception leaves it
     * empty, or holding the rows parsed before a failing one.
     */
    @Deprecated
    public Collection<AuthenticatorMetadata> getPlatformAuthenticators() {
        Collection<AuthenticatorMetadata> collection = new ArrayList<>();
        Cursor cursor = null;
        try {
            try {
                cursor = context.getContentResolver().query(getPlatformAuthenticatorsUri, null, null, null, null);
                if (cursor == null) {
                    Log.e("Fido2ClientCommonImpl", "Unexpected error. getPlatformAuthenticators(). Failed to call FidoContentProvider. Returned cursor is null.");
                } else {
                    if (cursor.moveToFirst()) {
                        do {
                            collection.add(Fido2Json.fromJson(cursor.getString(cursor.getColumnIndex("platformAuthenticatorJson")), AuthenticatorMetadata.class));
                        } while (cursor.moveToNext());
                    } else {
                        Log.i("Fido2ClientCommonImpl", "getPlatformAuthenticators(). Returned cursor is empty.");
                    }
                    if (collection.size() == 0) {
                        Log.i("Fido2ClientCommonImpl", "No platformAuthenticators.");
                    }
                }
            } catch (Exception e) {
                Log.e("Fido2ClientCommonImpl", "Unexpected error. getPlatformAuthenticators(). Failed to call FidoContentProvider. " + e.getMessage());
            }
            return collection;
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    Log.e("Fido2ClientCommonImpl", "Failed to close cursor.");
                }
            }
        }
    }

    /**
     * Wraps the Intent the service returned; launchFido2Activity starts whatever Intent was
     * stored, so a true canLaunch is its precondition.
     */
    protected static class Fido2IntentLauncher implements Fido2Intent {
        private Intent intent;

        protected Fido2IntentLauncher(Intent intent) {
            this.intent = intent;
        }

        @Override
        public boolean canLaunch() {
            return this.intent != null;
        }

        @Override
        public void launchFido2Activity(final Activity activity, final int requestCode) {
            Log.i("Fido2ClientCommonImpl", "launchFido2Activity.");
            // Posted to the UI thread so callers may launch from a background callback. The
            // request code is passed unchanged, so onActivityResult can match it.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.startActivityForResult(Fido2IntentLauncher.this.intent, requestCode);
                }
            });
        }
    }

    /**
     * Replaces the hms_ra_c_pacl_01 list in the extensions map with its elements' string forms
     * joined by commas, e.g. [a, b, c] becomes a,b,c. A null map, a missing key or an empty list
     * leaves the map untouched, and a value that is not a List makes the cast throw
     * ClassCastException.
     */
    protected void appendExtensions(Map<String, Object> map) {
        if (map != null) {
            List list = (List) map.get("hms_ra_c_pacl_01");
            if (list == null || list.size() <= 0) {
                return;
            }
            StringBuilder sb = new StringBuilder();
            int size = list.size();
            for (int i = 0; i < size; i++) {
                sb.append(list.get(i));
                // The comma goes only between elements, never after the last one.
                if (i < size - 1) {
                    sb.append(',');
                }
            }
            map.put("hms_ra_c_pacl_01", sb.toString());
        }
    }

    /**
     * Assigned once by the constructor; subclasses read it for reporting and for error message
     * lookups.
     */
    protected Context context;
}
