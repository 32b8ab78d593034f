/*
 * Stores cloud policies for URLs on a fresh tab and checks isRestrictedUrl. Here policies 3, 2 and
 * 4 restrict and 0 does not. Trusting a host lifts the restriction for the policy-2 page but not
 * for the policy-4 page.
 */
package com.huawei.browser.tab;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.huawei.browser.AppProcessTestRunner;
import com.huawei.browser.BrowserApplication;
import com.huawei.browser.malicious.CloudPolicy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * The security check's cloud policy as the web page view model stores it on the tab
 * (saveMaliciousUrlPolicy): a dangerous site is refused, a safe one opens.
 */
@RunWith(AppProcessTestRunner.class)
@Config(application = BrowserApplication.class)
public class MaliciousUrlPolicyTest {
    private Tab tab;

    @Before
    public void setUp() {
        // A new tab for each test, built on a bare activity, so policies from one test never reach
        // the other.
        tab = new TabBuilder().build(Robolectric.buildActivity(Activity.class).get());
    }

    @Test
    public void dangerousSiteIsRefusedAndSafeSiteOpens() {
        tab.saveMaliciousUrlPolicy("https://phish.example.com/login", new CloudPolicy(3), null);
        tab.saveMaliciousUrlPolicy("https://news.example.org/", new CloudPolicy(0), null);

        assertTrue(tab.isRestrictedUrl("https://phish.example.com/login"));
        assertFalse(tab.isRestrictedUrl("https://news.example.org/"));
    }

    @Test
    public void warnedSiteOpensOnlyOnceItsHostIsTrusted() {
        tab.saveMaliciousUrlPolicy("https://shady.example.net/a", new CloudPolicy(2), null);
        tab.saveMaliciousUrlPolicy("https://shady.example.net/b", new CloudPolicy(4), null);
        assertTrue(tab.isRestrictedUrl("https://shady.example.net/a"));

        // Trusts the host through a URL of the host's root, not through either page's own URL.
        tab.addTrustedUrl("https://shady.example.net/");

        assertFalse(tab.isRestrictedUrl("https://shady.example.net/a"));
        // The page stored with policy 4 stays restricted even on the trusted host.
        assertTrue(tab.isRestrictedUrl("https://shady.example.net/b"));
    }
}
