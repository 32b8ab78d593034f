/*
 * Checks how the shared dialogue-manager service reports a failed connect to a holder that joins
 * later. Each holder acquires the service by id and registers a listener, and the listener records
 * the codes passed to onConnect.
 */
package com.huawei.hiassistant.voice.abilityconnector.recognizer.local.dm;

import static org.junit.Assert.assertEquals;

import com.huawei.hiai.dm.service.DmConnectionListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The dialogue manager's service is shared by its holders; on this device there is no such service,
 * so a connect fails with -1.
 */
@RunWith(RobolectricTestRunner.class)
public class HiaiDmAbilityManagerTest {
    private static DmConnectionListener recordingTo(List<Integer> codes) {
        return new DmConnectionListener() {
            @Override
            public void onConnect(int code, String msg) {
                codes.add(code);
            }

            @Override
            public void onDisconnected() {
            }
        };
    }

    @Test
    public void laterHolderIsNotToldSuccessAfterAFailedConnect() {
        // The test relies on getInstance handing holder 2 the state left by holder 1's failed
        // connect.
        HiaiDmAbilityManager manager = HiaiDmAbilityManager.getInstance();
        manager.acquireDmService(1);
        manager.registerListener(1, recordingTo(new ArrayList<>()));
        List<Integer> laterCodes = new ArrayList<>();
        manager.acquireDmService(2);
        manager.registerListener(2, recordingTo(laterCodes));

        // Holder 2 must get exactly one onConnect, with -1, and no success code.
        assertEquals(List.of(-1), laterCodes);
    }
}
