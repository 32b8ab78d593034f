package com.huawei.hms.support.api.fido.fido2;

/**
 * Options of the native authentication prompt; none are set by default.
 */
public class NativeFido2AuthenticationOptions {
}
