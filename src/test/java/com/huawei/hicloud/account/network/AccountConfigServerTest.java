/*
 * Checks that refreshToken returns null, instead of an HttpResult, when the account manager holds
 * no network.
 */
package com.huawei.hicloud.account.network;

import static org.junit.Assert.assertNull;

import com.huawei.hicloud.network.http.HttpResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Account server requests go through the network that the account manager holds.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountConfigServerTest {
    @Test
    public void refreshTokenWithoutAccountNetworkGivesNoResult() {
        HttpResult result = AccountConfigServer.instance().refreshToken(RuntimeEnvironment.getApplication(), "s1");

        assertNull(result);
    }
}
