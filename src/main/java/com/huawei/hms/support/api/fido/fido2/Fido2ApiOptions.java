/*
 * Empty options type that parameterizes the FIDO2 Api, HuaweiApi and client builder.
 */
package com.huawei.hms.support.api.fido.fido2;

import com.huawei.hms.api.Api;

final class Fido2ApiOptions implements Api.ApiOptions.HasOptions {
}
