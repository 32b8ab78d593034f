package com.huawei.feedskit.comments.widgets;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Inside a scrolling parent the layout wraps its children.
 */
@RunWith(RobolectricTestRunner.class)
public class ChildMatchLayoutTest {
    @Test
    public void childWrapsUnderAnUnspecifiedHeight() {
        Application app = RuntimeEnvironment.getApplication();
        ChildMatchLayout layout = new ChildMatchLayout(app);
        View child = new View(app);
        child.setMinimumHeight(40);
        layout.addView(child, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        layout.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

        assertEquals(40, child.getMeasuredHeight());
        assertEquals(40, layout.getMeasuredHeight());
    }
}
