/*
 * Checks that permission answers are stored and that wasPermissionWasDenied reads them back.
 */
package com.huawei.hicloud.framework.preferences;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/**
 * Permission answers are kept so a later request knows which ones the user denied.
 */
@RunWith(RobolectricTestRunner.class)
public class BasePreferenceManagerTest {
    @Test
    public void deniedPermissionReadsAsDeniedAndGrantedAsNot() {
        BasePreferenceManager prefs = BasePreferenceManager.getInstance(RuntimeEnvironment.getApplication());
        // The argument order matters here: camera, in the first list, must read as denied, and
        // location, in the second, must not.
        prefs.editPermissionsPref(Collections.singletonList("camera"), Collections.singletonList("location"));
        assertTrue(prefs.wasPermissionWasDenied("camera"));
        assertFalse(prefs.wasPermissionWasDenied("location"));
    }
}
