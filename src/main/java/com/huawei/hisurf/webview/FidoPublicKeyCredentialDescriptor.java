/*
 * Stores a credential type code, id bytes and transport codes, each set once in the constructor
 * with no setters. The arrays are kept by reference rather than copied, so their contents can
 * still change through the caller's references.
 */
package com.huawei.hisurf.webview;

import com.huawei.hisurf.webview.annotation.Api;

@Api
public class FidoPublicKeyCredentialDescriptor {

    private byte[] id;
    private int[] transports;
    private int type;

    public FidoPublicKeyCredentialDescriptor(int type, byte[] id, int[] transports) {
        this.type = type;
        this.id = id;
        this.transports = transports;
    }

    public byte[] getID() {
        return this.id;
    }

    public int[] getTransports() {
        return this.transports;
    }

    public int getType() {
        return this.type;
    }
}
