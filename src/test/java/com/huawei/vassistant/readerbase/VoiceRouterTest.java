package com.huawei.vassistant.readerbase;

import static org.junit.Assert.assertEquals;

import com.huawei.vassistant.readersdk.player.ReaderService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Services are reached through VoiceRouter's proxies, which answer with a neutral value while a
 * service is not registered yet.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceRouterTest {
    @Test
    public void readerNotRegisteredYetReportsZeroDuration() {
        assertEquals(0L, VoiceRouter.createService(ReaderService.class).duration());
    }
}
