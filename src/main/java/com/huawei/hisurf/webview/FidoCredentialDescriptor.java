/*
 * Holds a credential id and its transport codes exactly as passed in. The fields are final, but
 * the arrays are stored by reference, so changes the caller makes to them show through the fields
 * and getters.
 */
package com.huawei.hisurf.webview;

import com.huawei.hisurf.webview.annotation.Api;

@Api
public class FidoCredentialDescriptor {
    public final byte[] mId;
    public final int[] mTransports;

    public FidoCredentialDescriptor(byte[] id, int[] transports) {
        this.mId = id;
        this.mTransports = transports;
    }

    public byte[] getId() {
        return this.mId;
    }

    public int[] getTransports() {
        return this.mTransports;
    }
}
