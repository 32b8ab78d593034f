package com.huawei.hwidauth.grs;

/**
 * One shared provider; the GrsClient inside is static, so every instance uses the same one.
 */
public final class GrsInstanceHolder {
    public static final GrsUrlProvider instance = new GrsUrlProvider();
}
