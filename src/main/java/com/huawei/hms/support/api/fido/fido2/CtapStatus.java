package com.huawei.hms.support.api.fido.fido2;

/**
 * Marks classes that map CTAP authenticator status bytes.
 */
interface CtapStatus {
}
