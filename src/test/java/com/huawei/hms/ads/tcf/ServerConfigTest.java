/*
 * Sets the GRS app name and initializes ServerConfig with a null app name. The test then polls the
 * "ServerConfig" log until any "getservice = " line appears and checks that such a line names the
 * expected service.
 */
package com.huawei.hms.ads.tcf;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Server addresses of the consent service are looked up under the configured app name.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerConfigTest {
    @Test
    public void initializeUsesTheGrsAppNameWhenNoAppNameIsSet() throws InterruptedException {
        ServerConfig.setCMPGrsAppName("hms");
        ServerConfig.getInstance().initialize(RuntimeEnvironment.getApplication(), null);
        // The log line may come after initialize returns. The loop polls up to 100 times at 50 ms,
        // about 5 seconds, and stops early once a getservice line is logged.
        for (int i = 0; i < 100 && !logged(); i++) {
            Thread.sleep(50);
        }
        assertTrue(ShadowLog.getLogsForTag("ServerConfig").stream()
                .anyMatch(log -> log.msg.equals("getservice = com.huawei.cloud.pps.kit")));
    }

    /**
     * Returns true for a getservice line whatever service it names, so the wait ends even on a
     * wrong name and the assertion above reports that.
     */
    private static boolean logged() {
        return ShadowLog.getLogsForTag("ServerConfig").stream()
                .anyMatch(log -> log.msg.startsWith("getservice = "));
    }
}
