/*
 * Reads each data binding mapper's private layout-id table by reflection and inflates every layout
 * listed there into a throwaway FrameLayout inside a themed activity. Failures are collected
 * rather than thrown, so one run reports every broken layout at once. The final assertion prints
 * the layout count along with the failures.
 */
package com.huawei;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.BrowserApplication;
import com.huawei.browser.R;
import com.huawei.hicloud.framework.ui.BaseAppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Each binding layout that a module's DataBinderMapperImpl lists inflates and maps into its binding
 * class without a missing-view error. They are inflated in an activity of the base class of the
 * app's screens, with the browser's theme (some views need such an activity as their LifecycleOwner).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BrowserApplication.class)
public class BindingLayoutsInflateTest {
    /**
     * One mapper per module; a module whose mapper is not listed here has none of its layouts
     * checked.
     */
    private static final DataBinderMapper[] MAPPERS = {
        new com.huawei.browser.DataBinderMapperImpl(),
        new com.huawei.browser.directsearch.base.DataBinderMapperImpl(),
        new com.huawei.feedskit.DataBinderMapperImpl(),
        new com.huawei.feedskit.comments.DataBinderMapperImpl(),
        new com.huawei.feedskit.webview.DataBinderMapperImpl(),
        new com.huawei.hicloud.common.ui.framework.DataBinderMapperImpl(),
        new com.huawei.litefeedskit.DataBinderMapperImpl(),
    };

    @Test
    public void everyBindingLayoutInflatesIntoItsBinding() throws Exception {
        ActivityController<BaseAppCompatActivity> controller = Robolectric.buildActivity(BaseAppCompatActivity.class);
        // The theme is set before setup() creates the activity, so that theme attributes resolve
        // when views are created.
        controller.get().setTheme(R.style.BrowserTheme);
        Activity context = controller.setup().get();
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> failures = new ArrayList<>();
        int count = 0;
        for (DataBinderMapper mapper : MAPPERS) {
            // The field is read by name and is static, hence get(null); if the generated class
            // lacks it, NoSuchFieldException fails the whole test.
            Field field = mapper.getClass().getDeclaredField("INTERNAL_LAYOUT_ID_LOOKUP");
            field.setAccessible(true);
            SparseIntArray lookup = (SparseIntArray) field.get(null);
            for (int i = 0; i < lookup.size(); i++) {
                // The table's keys are layout resource ids; its values are not used.
                int layoutId = lookup.keyAt(i);
                String name = context.getResources().getResourceEntryName(layoutId);
                count++;
                try {
                    // attached, so that a <merge> layout inflates too; the views it added are bound
                    ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, new FrameLayout(context), true);
                    // Inflation succeeded but produced no binding object for this layout.
                    if (binding == null) {
                        failures.add(name + ": no binding");
                    }
                } catch (RuntimeException | Error e) {
                    // Errors are caught as well as runtime exceptions, so a layout that throws
                    // does not stop the loop over the remaining layouts.
                    failures.add(name + ": " + e + " at " + firstProjectFrame(e));
                }
            }
        }
        // The test passes only when the failure list is empty; the message reads e.g. "120
        // layouts; failed:" followed by one line per failure.
        assertEquals(count + " layouts; failed:\n" + String.join("\n", failures), 0, failures.size());
    }

    /**
     * Walks to the root cause, then returns it together with its first stack frame whose class is
     * in the project's package prefix; if no such frame exists, it returns just the root cause
     * text.
     */
    private static String firstProjectFrame(Throwable e) {
        Throwable cause = e;
        while (cause.getCause() != null) {
            cause = cause.getCause();
        }
        for (StackTraceElement frame : cause.getStackTrace()) {
            if (frame.getClassName().startsWith("com.huawei.")) {
                return cause + " @ " + frame;
            }
        }
        return String.valueOf(cause);
    }
}
