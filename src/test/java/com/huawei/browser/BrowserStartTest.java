package com.huawei.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.huawei.browser.preference.BrowserPreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The start of the browser as a user sees it on a phone set to China: the launcher icon opens the
 * first-start privacy agreement, the user agrees, and the main screen shows its home page with the
 * address bar.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BrowserApplication.class, qualifiers = "zh-rCN", shadows = BrowserStartTest.ShadowServiceWorkerController.class)
public class BrowserStartTest {
    /** The host has no WebView provider, so the platform service worker controller is a no-op one. */
    @Implements(android.webkit.ServiceWorkerController.class)
    public static class ShadowServiceWorkerController {
        @Implementation
        protected static android.webkit.ServiceWorkerController getInstance() {
            return new android.webkit.ServiceWorkerController() {
                @Override
                public android.webkit.ServiceWorkerWebSettings getServiceWorkerWebSettings() {
                    return null;
                }

                @Override
                public void setServiceWorkerClient(android.webkit.ServiceWorkerClient client) {
                }
            };
        }
    }

    @Test
    public void launchAcceptAgreementShowsMainScreen() {
        // The main screen watches the frame rate with a frame callback that posts itself again each
        // frame; on the host's free-running choreographer an idle main looper would never be reached,
        // so frames come as the clock moves on.
        ShadowChoreographer.setPaused(true);
        Application app = RuntimeEnvironment.getApplication();
        // A phone whose setup wizard has completed (during setup the agreement belongs to the
        // setup wizard, and the launcher skips it).
        ContentResolver resolver = app.getContentResolver();
        Settings.Secure.putInt(resolver, "user_setup_complete", 1);
        Settings.Secure.putInt(resolver, "device_provisioned", 1);

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, "com.huawei.browser.LauncherActivity");
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class, launch).setup().get();

        Intent toAgreement = MainScreen.nextStarted(launcher);
        assertEquals(UserAgreementActivity.class.getName(), toAgreement.getComponent().getClassName());
        Activity agreement = Robolectric.buildActivity(UserAgreementActivity.class, toAgreement).setup().get();
        assertFalse(agreement.isFinishing());
        assertTrue(agreement.findViewById(R.id.privacy_layout).isShown());
        // The China texts show their words; the other region's texts are gone.
        assertTrue(agreement.findViewById(R.id.welcome_page_content).isShown());
        assertFalse(agreement.findViewById(R.id.privacy_aspiegel_content).isShown());
        assertNull(ScreenLayoutsTest.blankLabel(agreement.getWindow().getDecorView()));
        assertFalse(BrowserPreferenceManager.getInstance().isSignAgreed());

        // The user agrees.
        View agree = agreement.findViewById(R.id.privacy_positive_button);
        assertTrue(agree.isShown());
        agree.performClick();
        Intent toSafeBrowsing = MainScreen.nextStarted(agreement);
        assertTrue(BrowserPreferenceManager.getInstance().isSignAgreed());

        // On a first start the safe browsing page follows, and the user turns it on.
        assertEquals(SafeBrowseAgreeActivity.class.getName(), toSafeBrowsing.getComponent().getClassName());
        Activity safeBrowsing = Robolectric.buildActivity(SafeBrowseAgreeActivity.class, toSafeBrowsing).setup().get();
        View turnOn = MainScreen.withText(safeBrowsing.getWindow().getDecorView(),
                safeBrowsing.getString(R.string.user_agreement_dialog_agree));
        assertTrue(turnOn.isShown());
        turnOn.performClick();
        Intent toMain = MainScreen.nextStarted(safeBrowsing);
        assertEquals(BrowserMainActivity.class.getName(), toMain.getComponent().getClassName());

        BrowserMainActivity main = Robolectric.buildActivity(BrowserMainActivity.class, toMain).setup().get();
        // The main layouts are inflated ahead on a background thread and the home page is built in
        // the start-up steps that follow.
        assertTrue("address bar shown", MainScreen.waitFor(() -> main.findViewById(R.id.homepage_search_bar) != null
                && main.findViewById(R.id.homepage_search_bar).isShown()));
        View searchBar = main.findViewById(R.id.homepage_search_bar);
        assertNotNull("no address bar on the home page", searchBar);
        // The page that the tab pager shows: the home page, over the tab's web page layout.
        View page = searchBar;
        while (page.getParent() instanceof View && ((View) page.getParent()).getParent() != main.binding.tabItemViewPager) {
            page = (View) page.getParent();
        }
        System.out.println("Main screen (" + main.getClass().getSimpleName() + "), its home page:");
        describe(page, 0, new int[] {0});
        assertFalse(main.isFinishing());
        assertEquals("home page shown", Boolean.TRUE, main.holder.mainViewModel.homePageVisible.getValue());
        assertTrue("address bar shown", searchBar.isShown());
    }

    /** Prints the visible views that have an id or a text, one a line (at most 30 lines). */
    private static void describe(View view, int depth, int[] lines) {
        if (view.getVisibility() != View.VISIBLE || lines[0] >= 30) {
            return;
        }
        String text = view instanceof TextView ? String.valueOf(((TextView) view).getText()) : "";
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                id = " #" + view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException ignored) {
                // an id given in code, without a resource name
            }
        }
        if (!id.isEmpty() || !text.isEmpty()) {
            StringBuilder line = new StringBuilder();
            for (int i = 0; i < depth; i++) {
                line.append("  ");
            }
            line.append(view.getClass().getSimpleName()).append(id);
            if (!text.isEmpty()) {
                line.append(" \"").append(text).append('"');
            }
            System.out.println(line);
            lines[0]++;
            depth++;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), depth, lines);
            }
        }
    }
}
