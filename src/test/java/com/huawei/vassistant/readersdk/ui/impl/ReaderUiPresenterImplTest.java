/*
 * Starts the reader on one activity and shows the float ball there, then shows it on a second
 * activity. It checks that the ball and its empty touch view move to the second page and leave
 * none behind on the first.
 */
package com.huawei.vassistant.readersdk.ui.impl;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.huawei.browser.MainScreen;
import com.huawei.vassistant.readersdk.R;
import com.huawei.vassistant.readersdk.ReaderSdk;
import com.huawei.vassistant.readersdk.bean.config.FloatBallParam;
import com.huawei.vassistant.readersdk.bean.config.ReaderParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The read-aloud ball follows the reader from page to page.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderUiPresenterImplTest {
    @Test
    public void ballLeavesNoTouchCatcherOnThePageItLeaves() {
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        ReaderParam param = new ReaderParam();
        param.setAuthAk("ak");
        param.setAuthSk("sk");
        param.setDeviceId("device");
        param.setBallParam(new FloatBallParam(0.5f, FloatBallParam.LOCATION_RIGHT, 0f, 0f));
        AtomicBoolean ready = new AtomicBoolean();
        // Init reports through a callback that may come later; the assertion below fails if it
        // never sets the flag.
        ReaderSdk.init(first, param, result -> ready.set(true));
        assertTrue("reader ready", MainScreen.waitFor(ready::get));

        ReaderSdk.showFloatBall(first, false);
        // There is no wait here, so the touch view must be on the page as soon as showFloatBall
        // returns.
        assertNotNull(first.findViewById(R.id.reader_empty_touch_view));
        ReaderSdk.showFloatBall(second, false);
        // The ball may appear on the second page later, so the test waits for it before checking
        // the first page. By then the first page must have neither the ball nor the touch view.
        assertTrue("ball on the second page", MainScreen.waitFor(
                () -> second.findViewById(R.id.reader_float_ball) != null));
        assertNull(first.findViewById(R.id.reader_float_ball));
        assertNull(first.findViewById(R.id.reader_empty_touch_view));
        assertNotNull(second.findViewById(R.id.reader_empty_touch_view));
    }
}
