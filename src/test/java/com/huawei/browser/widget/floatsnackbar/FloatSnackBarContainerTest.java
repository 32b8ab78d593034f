/*
 * A minimal bar is shown without animation, then dismissed with animation under the TEMPORARY
 * code. The main looper is run forward so the dismissal completes. Calling
 * showSnackBarWithoutAnimation(null) must then leave the bar's root view fully reset: visible,
 * opaque and back at its resting vertical position.
 */
package com.huawei.browser.widget.floatsnackbar;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.widget.floatsnackbar.base.BaseFloatSnackBar;
import com.huawei.browser.widget.floatsnackbar.constant.SnackBarDismissActionCode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * A snack bar hidden for a while comes back as it was shown.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatSnackBarContainerTest {
    @Test
    public void barHiddenWithAnimationShowsAgainOpaqueAndInPlace() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        FloatSnackBarContainer container = new FloatSnackBarContainer(app);
        FrameLayout root = new FrameLayout(app);
        // The bar has layout id 0 and display time 0. Its getRootView returns the test's own
        // FrameLayout, so the assertions read the very view the bar reports as its root.
        container.showSnackBarWithoutAnimation(new BaseFloatSnackBar<ViewDataBinding>() {
            @Override
            protected int getLayoutId() {
                return 0;
            }

            @Override
            protected String getLogTag() {
                return "TestSnackBar";
            }

            @Override
            protected void onFinishInflate(@NonNull ViewDataBinding binding) {
            }

            @Override
            public long getDisplayTime() {
                return 0;
            }

            @Override
            public ViewGroup getRootView() {
                return root;
            }
        });

        container.dismissSnackBarWithAnimation(SnackBarDismissActionCode.TEMPORARY);
        // This runs the main-looper work due within the next second, so the timed steps of the
        // dismiss animation finish before the bar is shown again.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Null is passed instead of a new bar, so whatever shows comes from the container's own
        // state.
        container.showSnackBarWithoutAnimation(null);

        // All three properties are checked after the reshow; the zero tolerances on alpha and
        // translation demand exact values.
        assertEquals(View.VISIBLE, root.getVisibility());
        assertEquals(1F, root.getAlpha(), 0F);
        assertEquals(0F, root.getTranslationY(), 0F);
    }
}
