/*
 * Base of the registration and authentication outcomes; its four values are final and set once,
 * and both constructors are protected, so instances come only from subclasses.
 */
package com.huawei.hms.support.api.fido.fido2;

/**
 * Outcome of a FIDO2 operation: status 0 is success. Authenticator failures also carry the CTAP
 * status byte and its message.
 */
public class Fido2Response {
    private final int fido2Status;

    private final String fido2StatusMessage;

    private final byte ctapStatus;

    private final String ctapStatusMessage;

    protected Fido2Response(int fido2Status, String fido2StatusMessage) {
        // Without an authenticator error the CTAP byte defaults to 0 and its message to null.
        this(fido2Status, fido2StatusMessage, (byte) 0, null);
    }

    protected Fido2Response(int fido2Status, String fido2StatusMessage, byte ctapStatus, String ctapStatusMessage) {
        this.fido2Status = fido2Status;
        this.fido2StatusMessage = fido2StatusMessage;
        this.ctapStatus = ctapStatus;
        this.ctapStatusMessage = ctapStatusMessage;
    }

    public int getFido2Status() {
        return fido2Status;
    }

    public String getFido2StatusMessage() {
        return fido2StatusMessage;
    }

    public byte getCtapStatus() {
        return ctapStatus;
    }

    public String getCtapStatusMessage() {
        return ctapStatusMessage;
    }
}
