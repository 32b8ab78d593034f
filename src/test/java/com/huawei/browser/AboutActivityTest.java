package com.huawei.browser;

import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The about screen as the settings screen opens it: it shows its legal line with the user agreement and
 * privacy links.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BrowserApplication.class, qualifiers = "zh-rCN")
public class AboutActivityTest {
    @Test
    public void aboutScreenOpensWithItsLegalLinks() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        assertNotNull("no legal line", MainScreen.withText(about.getWindow().getDecorView(), "User agreement,Privacy"));
    }
}
