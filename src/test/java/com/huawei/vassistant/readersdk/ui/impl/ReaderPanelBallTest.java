/*
 * Starts the reader SDK on a page activity with a float ball and waits for init and for the ball
 * view. It then shows the panel, builds the panel activity, and hides the ball through the UI
 * presenter as a notification would. Finally it checks that closing the panel puts the ball back
 * on the page.
 */
package com.huawei.vassistant.readersdk.ui.impl;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.huawei.browser.MainScreen;
import com.huawei.vassistant.readerbase.VoiceRouter;
import com.huawei.vassistant.readersdk.R;
import com.huawei.vassistant.readersdk.ReaderSdk;
import com.huawei.vassistant.readersdk.bean.config.FloatBallParam;
import com.huawei.vassistant.readersdk.bean.config.ReaderParam;
import com.huawei.vassistant.readersdk.ui.activity.ReaderPanelActivity;
import com.huawei.vassistant.readersdk.ui.api.ReaderUiPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The reader starts once per process, so this case has its own class: the read-aloud ball comes
 * back on the page once the panel over it closes.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderPanelBallTest {
    @Test
    public void ballComesBackWhenPanelCloses() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        ReaderParam param = new ReaderParam();
        param.setAuthAk("ak");
        param.setAuthSk("sk");
        param.setDeviceId("device");
        param.setBallParam(new FloatBallParam(0.5f, FloatBallParam.LOCATION_RIGHT, 0f, 0f));
        AtomicBoolean ready = new AtomicBoolean();
        // Init reports through a callback that may come later, so readiness goes through an
        // AtomicBoolean that the wait below polls.
        ReaderSdk.init(page, param, result -> ready.set(true));
        assertTrue("reader ready", MainScreen.waitFor(ready::get));
        ReaderSdk.showFloatBall(page, false);
        // The result of waitFor is asserted, so a timeout fails with this message.
        assertTrue("ball shown", MainScreen.waitFor(() -> page.findViewById(R.id.reader_float_ball) != null));

        ReaderSdk.showPanel(page);
        // Robolectric does not launch activities started by intent, so the panel activity is built
        // here by hand.
        Robolectric.buildActivity(ReaderPanelActivity.class).setup();
        // Hides the ball as a notification would, so its later return can only come from closing
        // the panel.
        VoiceRouter.createService(ReaderUiPresenter.class).hideFloatBallByNotification();
        // Confirms the ball is really gone before hidePanel is called.
        assertNull(page.findViewById(R.id.reader_float_ball));
        ReaderSdk.hidePanel();
        // hidePanel alone must restore the ball on the page.
        assertNotNull(page.findViewById(R.id.reader_float_ball));
    }
}
