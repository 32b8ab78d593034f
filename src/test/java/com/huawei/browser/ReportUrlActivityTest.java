package com.huawei.browser;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.browser.ui.ReportUrlActivity;
import com.huawei.uikit.phone.hwbutton.widget.HwButton;
import com.huawei.uikit.phone.hwedittext.widget.HwEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The report page as the site-info panel opens it: with no type picked nothing can be submitted, and
 * the description field shows only once "Other" is picked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BrowserApplication.class, qualifiers = "zh-rCN")
public class ReportUrlActivityTest {
    @Test
    public void reportWithoutTypeCannotBeSubmittedAndDescriptionShowsOnlyForOther() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportUrlActivity.class)
                .putExtra("key_url", "http://127.0.0.1:1/page.html");
        ReportUrlActivity report = Robolectric.buildActivity(ReportUrlActivity.class, intent).setup().get();
        View root = report.getWindow().getDecorView();
        View description = first(root, HwEditText.class);
        View submit = first(root, HwButton.class);
        assertFalse("description shown with no type", description.isShown());
        assertFalse("submit enabled with no type", submit.isEnabled());

        ((View) MainScreen.withText(root, report.getString(R.string.report_url_type_other)).getParent())
                .performClick();
        ShadowLooper.idleMainLooper();
        assertTrue("description shown for Other", description.isShown());
        assertFalse("submit enabled for Other without a description", submit.isEnabled());
    }

    private static View first(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
