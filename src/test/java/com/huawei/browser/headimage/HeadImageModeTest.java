/*
 * Checks the shared mode observable that HeadImageManager hands out: switching modes notifies
 * registered observers in order, and after a switch to HEAD_IMAGE_OFF the config provider reports
 * neither an effective time nor the white icon style. Both tests go through static getters, so
 * they act on the same observable and provider.
 */
package com.huawei.browser.headimage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.huawei.browser.AppProcessTestRunner;
import com.huawei.browser.BrowserApplication;
import com.huawei.browser.headimage.api.HeadImageModeObservable;
import com.huawei.browser.headimage.impl.HeadImageManager;
import com.huawei.browser.headimage.impl.HeadImageMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

/**
 * The head image mode switches and its observers follow each switch.
 */
@RunWith(AppProcessTestRunner.class)
@Config(application = BrowserApplication.class)
public class HeadImageModeTest {
    @Test
    public void switchBackToOffAfterBigReachesObservers() {
        HeadImageModeObservable observable = HeadImageManager.getObservable();
        List<HeadImageMode> seen = new ArrayList<>();
        // The observer appends each mode it is handed, so seen keeps the order of the notices.
        Consumer<HeadImageMode> observer = seen::add;
        observable.observe(observer);

        observable.switchMode(HeadImageMode.BIG_HEAD_IMAGE);
        observable.switchMode(HeadImageMode.HEAD_IMAGE_OFF);

        // The exact two-item list requires one notice per switch and none when the observer
        // registered.
        assertEquals(Arrays.asList(HeadImageMode.BIG_HEAD_IMAGE, HeadImageMode.HEAD_IMAGE_OFF), seen);
    }

    @Test
    public void headImageOffGivesNoHeadImageConfig() {
        // Switching to BIG_HEAD_IMAGE first makes the move to HEAD_IMAGE_OFF a real change,
        // whatever mode was current before.
        HeadImageManager.getObservable().switchMode(HeadImageMode.BIG_HEAD_IMAGE);
        HeadImageManager.getObservable().switchMode(HeadImageMode.HEAD_IMAGE_OFF);

        assertFalse(HeadImageManager.getConfigProvider().isInEffectiveTime());
        assertFalse(HeadImageManager.getConfigProvider().isWhiteIconStyle());
    }
}
