package com.huawei.browser;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;

import androidx.appcompat.widget.ActionMenuView;

import com.huawei.browser.content.activity.ContentRestrictionsWebSitesManageActivity;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.uikit.phone.hwedittext.widget.HwEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The settings' dialogs that take an address, by touch on a phone-size screen: the field lies above its prompt,
 * with the line under the field, and the typed address is kept on OK.
 */
@RunWith(AppProcessTestRunner.class)
@Config(application = BrowserApplication.class, qualifiers = "zh-rCN-w360dp-h760dp")
public class AddressDialogsTest {
    /** The home page settings: the custom page row asks for the page's address. */
    @Test
    public void customHomePageAddressIsTypedInItsDialog() {
        CustomHomePageActivity settings = Robolectric.buildActivity(CustomHomePageActivity.class).setup().get();
        tap(MainScreen.withText(settings.getWindow().getDecorView(), settings.getString(R.string.custom_page_site)));
        typeAndConfirm(settings, "example.com");
        assertTrue("address kept", MainScreen.waitFor(() -> String.valueOf(
                BrowserPreferenceManager.getInstance().getCustomHomePageUrl()).contains("example.com")));
    }

    /** The content restrictions' prohibited sites: the add button asks for a site. */
    @Test
    public void prohibitedSiteIsTypedInTheAddDialog() {
        Activity sites = Robolectric.buildActivity(ContentRestrictionsWebSitesManageActivity.class,
                new Intent().putExtra("mode", 1)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the action bar's overflow button, then its add item
        tap(firstOf(sites.getWindow().getDecorView(), ActionMenuView.class).getChildAt(0));
        View[] add = new View[1];
        assertTrue("add item", MainScreen.waitFor(() -> WindowManagerGlobal.getInstance().getWindowViews().stream()
                .anyMatch(root -> root.isShown() && (add[0] = MainScreen.withText(root, "Site add")) != null)));
        tap(add[0]);
        typeAndConfirm(sites, "games.example.com");
        assertTrue("site listed", MainScreen.waitFor(
                () -> MainScreen.withText(sites.getWindow().getDecorView(), "games.example.com") != null));
    }

    /** Types the address in the open dialog's field, checks the field's line and prompt, and taps OK. */
    private static void typeAndConfirm(Activity screen, String address) {
        View[] dialog = new View[1];
        assertTrue("address dialog", MainScreen.waitFor(() -> {
            for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
                View field = root.isShown() ? firstOf(root, HwEditText.class) : null;
                if (field != null && field.getHeight() > 0) {
                    dialog[0] = root;
                    return true;
                }
            }
            return false;
        }));
        EditText field = firstOf(dialog[0], HwEditText.class);
        field.setText(address);
        shadowOf(Looper.getMainLooper()).idle();
        // the field's frame: the line, then the field; the prompt below the frame
        ViewGroup frame = (ViewGroup) field.getParent();
        View line = frame.getChildAt(0);
        View prompt = ((ViewGroup) frame.getParent()).getChildAt(1);
        int[] at = new int[2];
        field.getLocationInWindow(at);
        int fieldBottom = at[1] + field.getHeight();
        line.getLocationInWindow(at);
        assertTrue("line under the field", line.getHeight() <= 2 && at[1] + line.getHeight() == fieldBottom);
        prompt.getLocationInWindow(at);
        assertTrue("prompt below the field", at[1] >= fieldBottom);
        tap(MainScreen.withText(dialog[0], screen.getString(R.string.ok)));
    }

    private static <T> T firstOf(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = firstOf(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps by touch; the buttons take one tap in 300 ms. */
    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        MainScreen.tap(view);
    }
}
