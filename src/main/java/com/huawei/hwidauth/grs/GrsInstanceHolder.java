package com.huawei.hwidauth.grs;

/**
 * One shared provider; each lookup builds its own GrsClient from that lookup's base info.
 */
public final class GrsInstanceHolder {
    public static final GrsUrlProvider instance = new GrsUrlProvider();
}
