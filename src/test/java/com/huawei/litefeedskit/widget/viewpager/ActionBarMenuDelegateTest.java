/*
 * Counts the views the activity's window manager holds, then opens the menu twice in a row on one
 * anchor. It checks that only one popup window was added and that a single dismissMenu removes it,
 * bringing the count back to the start.
 */
package com.huawei.litefeedskit.widget.viewpager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.Collections;

/**
 * The news pager's bar menu opens as a popup under its button and closes again.
 */
@RunWith(RobolectricTestRunner.class)
public class ActionBarMenuDelegateTest {
    @Test
    public void aMenuOpenedTwiceQuicklyClosesWhollyOnDismiss() {
        Activity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        FrameLayout content = new FrameLayout(activity);
        View anchor = new View(activity);
        content.addView(anchor, new FrameLayout.LayoutParams(100, 100));
        activity.setContentView(content);
        // Idling lets the content view's setup settle, so the count taken below is a stable
        // baseline.
        shadowOf(Looper.getMainLooper()).idle();
        // The shadow window manager lists every view added as a window, which is how popups are
        // counted here.
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getWindowManager());
        int before = windows.getViews().size();
        ActionBarMenuDelegate delegate = new ActionBarMenuDelegate(activity, item -> { }, false);

        delegate.showMenu(anchor, Collections.singletonList(ActionBarMenuDelegate.MenuItem.SHARE));
        // The second call comes before any idling, so the first popup is still open. If each call
        // added its own window, one would stay behind after the dismiss.
        delegate.showMenu(anchor, Collections.singletonList(ActionBarMenuDelegate.MenuItem.SHARE));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before + 1, windows.getViews().size());

        delegate.dismissMenu();
        shadowOf(Looper.getMainLooper()).idle();
        // For example, with before equal to 1, the count goes from 1 to 2 after showing and back
        // to 1 after the dismiss.
        assertEquals(before, windows.getViews().size());
    }
}
