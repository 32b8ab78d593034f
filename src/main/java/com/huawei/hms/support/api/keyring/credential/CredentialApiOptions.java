/*
 * Holds no fields and serves only as the Keyring API's option type.
 */
package com.huawei.hms.support.api.keyring.credential;

import com.huawei.hms.api.Api;

final class CredentialApiOptions implements Api.ApiOptions.HasOptions {
}
