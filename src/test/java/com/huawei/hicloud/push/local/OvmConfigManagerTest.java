package com.huawei.hicloud.push.local;

import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The push config joins two asset files; a vendor without its part in them gets no config.
 */
@RunWith(RobolectricTestRunner.class)
public class OvmConfigManagerTest {
    @Test
    public void vendorsWithoutConfigFilesGetNoConfig() {
        OvmConfigModel config = OvmConfigManager.getConfig(RuntimeEnvironment.getApplication());
        assertNull(config.getM());
        assertNull(config.getO());
    }
}
