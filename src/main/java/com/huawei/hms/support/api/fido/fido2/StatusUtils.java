/*
 * Turns an integer status from the FIDO2 client into a registration or authentication response
 * that carries a FIDO2 status number and localized messages. toFido2Response sends each status
 * either to a small fixed switch or, for the authenticator band, to a lookup in a static table
 * keyed by CTAP status byte, and then logs the outcome. The table is filled once in the static
 * initializer and only read after that. Each entry pairs a CTAP byte with a FIDO2 status, a FIDO2
 * message resource and a CTAP message resource. Every path ends in a build helper that reads
 * strings from the given Context, so a valid Context is always required.
 */
package com.huawei.hms.support.api.fido.fido2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.huawei.android.hms.fido.fido2.R;

import java.util.HashMap;

class StatusUtils implements CtapStatus {
    /**
     * Keys are signed Java bytes, so codes of 128 and above sit under negative keys: 244 is stored
     * as (byte) -12. Each entry's CTAP code repeats its key, and that code is what the response
     * reports.
     */
    private static final HashMap<Byte, StatusEntry> ctapStatusMap = new HashMap();

    static {
        // Entries are grouped by the FIDO2 status they map to. Several CTAP codes share one FIDO2
        // status and message but keep their own CTAP message. Adding a code takes one put here. A
        // code that is left out falls back to the unknown entry built in resolveStatusResponse.
        ctapStatusMap.put(Byte.valueOf((byte) 5), new StatusEntry(23, R.string.err_timeout, (byte) 5, R.string.CTAP1_ERR_TIMEOUT));
        ctapStatusMap.put(Byte.valueOf((byte) 47), new StatusEntry(23, R.string.err_timeout, (byte) 47, R.string.CTAP2_ERR_USER_ACTION_TIMEOUT));
        ctapStatusMap.put(Byte.valueOf((byte) 22), new StatusEntry(9, R.string.err_not_supported, (byte) 22, R.string.CTAP2_ERR_UNSUPPORTED_EXTENSION));
        ctapStatusMap.put(Byte.valueOf((byte) 38), new StatusEntry(9, R.string.err_not_supported, (byte) 38, R.string.CTAP2_ERR_UNSUPPORTED_ALGORITHM));
        ctapStatusMap.put(Byte.valueOf((byte) 43), new StatusEntry(9, R.string.err_not_supported, (byte) 43, R.string.CTAP2_ERR_UNSUPPORTED_OPTION));
        ctapStatusMap.put(Byte.valueOf((byte) 6), new StatusEntry(11, R.string.err_invalid_state, (byte) 6, R.string.CTAP1_ERR_CHANNEL_BUSY));
        ctapStatusMap.put(Byte.valueOf((byte) 40), new StatusEntry(11, R.string.err_invalid_state, (byte) 40, R.string.CTAP2_ERR_KEY_STORE_FULL));
        ctapStatusMap.put(Byte.valueOf((byte) 33), new StatusEntry(11, R.string.err_invalid_state, (byte) 33, R.string.CTAP2_ERR_PROCESSING));
        ctapStatusMap.put(Byte.valueOf((byte) 11), new StatusEntry(11, R.string.err_invalid_state, (byte) 11, R.string.CTAP1_ERR_INVALID_CHANNEL));
        ctapStatusMap.put(Byte.valueOf((byte) 10), new StatusEntry(11, R.string.err_invalid_state, (byte) 10, R.string.CTAP1_ERR_LOCK_REQUIRED));
        ctapStatusMap.put(Byte.valueOf((byte) 45), new StatusEntry(20, R.string.err_abort, (byte) 45, R.string.CTAP2_ERR_KEEPALIVE_CANCEL));
        ctapStatusMap.put(Byte.valueOf((byte) 44), new StatusEntry(29, R.string.err_constraint, (byte) 44, R.string.CTAP2_ERR_INVALID_OPTION));
        ctapStatusMap.put(Byte.valueOf((byte) 49), new StatusEntry(29, R.string.err_constraint, (byte) 49, R.string.CTAP2_ERR_PIN_INVALID));
        ctapStatusMap.put(Byte.valueOf((byte) 50), new StatusEntry(29, R.string.err_constraint, (byte) 50, R.string.CTAP2_ERR_PIN_BLOCKED));
        ctapStatusMap.put(Byte.valueOf((byte) 51), new StatusEntry(29, R.string.err_constraint, (byte) 51, R.string.CTAP2_ERR_PIN_AUTH_INVALID));
        ctapStatusMap.put(Byte.valueOf((byte) 52), new StatusEntry(29, R.string.err_constraint, (byte) 52, R.string.CTAP2_ERR_PIN_AUTH_BLOCKED));
        ctapStatusMap.put(Byte.valueOf((byte) 53), new StatusEntry(29, R.string.err_constraint, (byte) 53, R.string.CTAP2_ERR_PIN_NOT_SET));
        ctapStatusMap.put(Byte.valueOf((byte) 54), new StatusEntry(29, R.string.err_constraint, (byte) 54, R.string.CTAP2_ERR_PIN_REQUIRED));
        ctapStatusMap.put(Byte.valueOf((byte) 55), new StatusEntry(29, R.string.err_constraint, (byte) 55, R.string.CTAP2_ERR_PIN_POLICY_VIOLATION));
        ctapStatusMap.put(Byte.valueOf((byte) 56), new StatusEntry(29, R.string.err_constraint, (byte) 56, R.string.CTAP2_ERR_PIN_TOKEN_EXPIRED));
        ctapStatusMap.put(Byte.valueOf((byte) 25), new StatusEntry(29, R.string.err_constraint, (byte) 25, R.string.CTAP2_ERR_CREDENTIAL_EXCLUDED));
        ctapStatusMap.put(Byte.valueOf((byte) 46), new StatusEntry(29, R.string.err_constraint, (byte) 46, R.string.CTAP2_ERR_NO_CREDENTIALS));
        ctapStatusMap.put(Byte.valueOf((byte) 34), new StatusEntry(29, R.string.err_constraint, (byte) 34, R.string.CTAP2_ERR_INVALID_CREDENTIAL));
        ctapStatusMap.put(Byte.valueOf((byte) 20), new StatusEntry(30, R.string.err_data, (byte) 20, R.string.CTAP2_ERR_MISSING_PARAMETER));
        ctapStatusMap.put(Byte.valueOf((byte) 21), new StatusEntry(30, R.string.err_data, (byte) 21, R.string.CTAP2_ERR_LIMIT_EXCEEDED));
        ctapStatusMap.put(Byte.valueOf((byte) 57), new StatusEntry(30, R.string.err_data, (byte) 57, R.string.CTAP2_ERR_REQUEST_TOO_LARGE));
        ctapStatusMap.put(Byte.valueOf((byte) 19), new StatusEntry(30, R.string.err_data, (byte) 19, R.string.CTAP2_ERR_INVALID_CBOR_TYPE));
        ctapStatusMap.put(Byte.valueOf((byte) 16), new StatusEntry(30, R.string.err_data, (byte) 16, R.string.CTAP2_ERR_CBOR_PARSING));
        ctapStatusMap.put(Byte.valueOf((byte) 17), new StatusEntry(30, R.string.err_data, (byte) 17, R.string.CTAP2_ERR_CBOR_UNEXPECTED_TYPE));
        ctapStatusMap.put(Byte.valueOf((byte) 18), new StatusEntry(30, R.string.err_data, (byte) 18, R.string.CTAP2_ERR_INVALID_CBOR));
        ctapStatusMap.put(Byte.valueOf((byte) 1), new StatusEntry(30, R.string.err_data, (byte) 1, R.string.CTAP1_ERR_INVALID_COMMAND));
        ctapStatusMap.put(Byte.valueOf((byte) 2), new StatusEntry(30, R.string.err_data, (byte) 2, R.string.CTAP1_ERR_INVALID_PARAMETER));
        ctapStatusMap.put(Byte.valueOf((byte) 3), new StatusEntry(30, R.string.err_data, (byte) 3, R.string.CTAP1_ERR_INVALID_LENGTH));
        ctapStatusMap.put(Byte.valueOf((byte) 4), new StatusEntry(30, R.string.err_data, (byte) 4, R.string.CTAP1_ERR_INVALID_SEQ));
        ctapStatusMap.put(Byte.valueOf((byte) 48), new StatusEntry(35, R.string.err_not_allowed, (byte) 48, R.string.CTAP2_ERR_NOT_ALLOWED));
        ctapStatusMap.put(Byte.valueOf((byte) 39), new StatusEntry(35, R.string.err_not_allowed, (byte) 39, R.string.CTAP2_ERR_OPERATION_DENIED));
        ctapStatusMap.put(Byte.valueOf((byte) 35), new StatusEntry(35, R.string.err_not_allowed, (byte) 35, R.string.CTAP2_ERR_USER_ACTION_PENDING));
        ctapStatusMap.put(Byte.valueOf((byte) 36), new StatusEntry(35, R.string.err_not_allowed, (byte) 36, R.string.CTAP2_ERR_OPERATION_PENDING));
        ctapStatusMap.put(Byte.valueOf((byte) 37), new StatusEntry(35, R.string.err_not_allowed, (byte) 37, R.string.CTAP2_ERR_NO_OPERATIONS));
        ctapStatusMap.put(Byte.valueOf((byte) 42), new StatusEntry(35, R.string.err_not_allowed, (byte) 42, R.string.CTAP2_ERR_NO_OPERATION_PENDING));
        // Keys above 127 wrap negative. A client status of 500 gives 500 - 256 = 244, and the low
        // byte of 244 read as a signed value is -12, so it resolves to this user-cancel entry.
        ctapStatusMap.put(Byte.valueOf((byte) -12), new StatusEntry(20, R.string.err_abort, (byte) -12, R.string.CTAP2_ERR_USER_CANCEL));
        ctapStatusMap.put(Byte.valueOf((byte) -11), new StatusEntry(35, R.string.err_not_allowed, (byte) -11, R.string.no_credential_id));
    }

    /**
     * The cast holds because isReg false makes both build helpers create only
     * Fido2AuthenticationResponse.
     */
    static Fido2AuthenticationResponse toAuthenticationResponse(int fromClient, Context context) {
        return (Fido2AuthenticationResponse) toFido2Response(fromClient, context, false);
    }

    /**
     * The cast holds because isReg true makes both build helpers create only
     * Fido2RegistrationResponse.
     */
    static Fido2RegistrationResponse toRegistrationResponse(int fromClient, Context context) {
        return (Fido2RegistrationResponse) toFido2Response(fromClient, context, true);
    }

    /**
     * Both bounds sit outside the authenticator band. 256 and 511 go to mapLegacyStatus, hit its
     * default and yield status 28 with err_unknown. For example, 261 becomes 261 - 256 = 5 and
     * resolves to the CTAP1 timeout entry.
     */
    static Fido2Response toFido2Response(int fromClient, Context context, boolean isReg) {
        // Logs at error level on every call, including successful conversions. The two bounds
        // print as 0x00000100 and 0x000001FF.
        Log.e("fido2.StatusUtils", "fromClient:" + intToHex(fromClient) + " AuthenticatorStatusStart:" + intToHex(256) + " AuthenticatorStatusEnd:" + intToHex(511));
        Fido2Response fido2Response;
        // Statuses strictly between 256 and 511 carry an authenticator code offset by 256.
        if (fromClient >= 511 || fromClient <= 256) {
            fido2Response = mapLegacyStatus(fromClient, context, isReg);
        } else {
            fido2Response = resolveStatusResponse(fromClient - 256, context, isReg);
        }
        // Summarises the converted response. byteToHex formats its CTAP status as two hex digits.
        Log.e("fido2.StatusUtils", "Status:" + intToHex(fromClient) + ",Fido2Status:" + fido2Response.getFido2Status() + "=" + fido2Response.getFido2StatusMessage() + ",CtapStatus:" + byteToHex(fido2Response.getCtapStatus()) + "=" + fido2Response.getCtapStatusMessage());
        return fido2Response;
    }

    /**
     * Splits the int into four bytes, most significant first, and prints 0x followed by eight
     * uppercase hex digits. For example, 261 prints as 0x00000105, and -1 prints as 0xFFFFFFFF
     * because the arithmetic shift keeps the sign bits.
     */
    private static String intToHex(int number) {
        int i;
        byte[] bytes = new byte[4];
        for (i = 0; i < 4; i++) {
            // For i = 0 the shift is 24 bits and for i = 3 it is 0. The byte cast keeps only the
            // low eight bits of each shifted value.
            bytes[i] = (byte) (number >> (((4 - i) - 1) * 8));
        }
        StringBuilder strBuilder = new StringBuilder(10);
        strBuilder.append("0x");
        for (i = 0; i < 4; i++) {
            // Masking with 240 and shifting by 4 picks the high nibble, and masking with 15 picks
            // the low one. Because masking comes first, sign-extended bytes such as (byte) 0xF4
            // still index 0 to 15.
            strBuilder.append("0123456789ABCDEF".charAt((bytes[i] & 240) >> 4)).append("0123456789ABCDEF".charAt(bytes[i] & 15));
        }
        return strBuilder.toString();
    }

    /**
     * Handles statuses outside the authenticator band. Only 1 to 4 have their own FIDO2 status and
     * message. Every other value, including 0, negatives, 256, and 511 or above, maps to status 28
     * with err_unknown. These responses are built without a CTAP code or CTAP message argument.
     */
    private static Fido2Response mapLegacyStatus(int fromClient, Context context, boolean isReg) {
        Fido2Response fido2Response;
        Log.e("fido2.StatusUtils", "fromClien:" + intToHex(fromClient));
        switch (fromClient) {
            case 1:
                fido2Response = buildResponse(9, R.string.err_not_supported, context, isReg);
                break;
            case 2:
                fido2Response = buildResponse(20, R.string.err_abort, context, isReg);
                break;
            case 3:
                fido2Response = buildResponse(27, R.string.err_encoding, context, isReg);
                break;
            case 4:
                fido2Response = buildResponse(23, R.string.err_timeout, context, isReg);
                break;
            default:
                fido2Response = buildResponse(28, R.string.err_unknown, context, isReg);
                break;
        }
        return fido2Response;
    }

    /**
     * Same nibble lookup as intToHex, applied to a single byte: (byte) -12 prints as 0xF4.
     */
    private static String byteToHex(byte number) {
        StringBuilder strBuilder = new StringBuilder(4);
        strBuilder.append("0x").append("0123456789ABCDEF".charAt((number & 240) >> 4)).append("0123456789ABCDEF".charAt(number & 15));
        return strBuilder.toString();
    }

    /**
     * Picks the concrete response subtype from isReg. The message resource is resolved through the
     * Context at call time.
     */
    private static Fido2Response buildResponse(int fido2Status, int resourcesId, Context context, boolean isReg) {
        if (isReg) {
            return new Fido2RegistrationResponse(fido2Status, context.getString(resourcesId));
        }
        return new Fido2AuthenticationResponse(fido2Status, context.getString(resourcesId));
    }

    /**
     * CTAP variant of buildResponse. Both resource ids are resolved through the Context, and the
     * raw CTAP byte is passed through unchanged.
     */
    private static Fido2Response buildCtapResponse(int fido2Status, int fido2MessageId, byte ctapStatus, int ctapMessageId, Context context, boolean isReg) {
        if (isReg) {
            return new Fido2RegistrationResponse(fido2Status, context.getString(fido2MessageId), ctapStatus, context.getString(ctapMessageId));
        }
        return new Fido2AuthenticationResponse(fido2Status, context.getString(fido2MessageId), ctapStatus, context.getString(ctapMessageId));
    }

    @SuppressLint({"NewApi"})
    private static Fido2Response resolveStatusResponse(int fromAK, Context context, boolean isReg) {
        Log.e("fido2.StatusUtils", "fromAk:" + intToHex(fromAK));
        // The fallback is built before the lookup. An unmapped code such as 7 still reports its
        // own CTAP byte, but with status 28 and err_unknown for both messages.
        StatusEntry statusEntry = new StatusEntry(28, R.string.err_unknown, (byte) (fromAK & 255), R.string.err_unknown);
        StatusEntry value = ctapStatusMap.get(Byte.valueOf((byte) (fromAK & 255)));
        if (value != null) {
            statusEntry = value;
        }
        // fido2Status is read as a field directly because the nested class has no getter for it.
        return buildCtapResponse(statusEntry.fido2Status, statusEntry.getMessageResId(), statusEntry.getCtapCode(), statusEntry.getCtapMessageResId(), context, isReg);
    }

    /**
     * Fields are set only in the constructor and only read afterwards, either through getters or
     * directly by the outer class.
     */
    private static class StatusEntry {
        private int fido2Status;
        private int messageResId;
        private byte ctapCode;
        private int ctapMessageResId;

        public StatusEntry(int fido2Status, int messageResId, byte ctapCode, int ctapMessageResId) {
            this.fido2Status = fido2Status;
            this.messageResId = messageResId;
            this.ctapCode = ctapCode;
            this.ctapMessageResId = ctapMessageResId;
        }

        public byte getCtapCode() {
            return ctapCode;
        }

        public int getCtapMessageResId() {
            return ctapMessageResId;
        }

        public int getMessageResId() {
            return messageResId;
        }
    }
}
