/*
 * Contract for obtaining a Credential as a Promise, optionally forcing a fresh fetch.
 */
package com.huawei.browser.tss;

import com.huawei.hicloud.concurrent.Promise;

public interface TssSdkService {
    Promise<Credential> getCredential(boolean forceUpdate);
}
