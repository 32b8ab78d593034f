// Stand-in for the unserved security kit SDK: byte encoders (Base64, no wrapping).
package com.huawei.wisesecurity.kfs.crypto.codec;

import android.util.Base64;

import credentialexception.NetworkException;

public class Encoder {
    public static final Encoder BASE64 = new Encoder(Base64.NO_WRAP);

    private final int flags;

    private Encoder(int flags) {
        this.flags = flags;
    }

    /** The caller catches the project's NetworkException as this encoder's failure; none occurs here. */
    public String encode(byte[] data) throws NetworkException {
        return data == null ? "" : Base64.encodeToString(data, flags);
    }
}
