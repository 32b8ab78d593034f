/*
 * Hands fake scan results to QrcodeUtils.handleScan and checks the resulting intent or toast. scan
 * builds a result that reports only a form and a text. The Wi-Fi test runs with
 * ShadowHotspotOffWifiManager, then opens the started Wi-Fi page, presses its connect item and
 * polls until a network is configured.
 */
package com.huawei.browser.qrcodescan.parse.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.ContactsContract;

import com.huawei.browser.AppProcessTestRunner;
import com.huawei.browser.BrowserApplication;
import com.huawei.browser.R;
import com.huawei.browser.qrcodescan.ui.QRCodeScanResultActivity;
import com.huawei.browser.qrcodescan.ui.WifiResultActivity;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hms.ml.scan.HmsScan;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWifiManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import browser.scanwifi.QrcodeUtils;

/**
 * A scanned code handed to QrcodeUtils.handleScan, as the long-press "scan image" menu does: text
 * shows on the result page, a Wi-Fi code opens the Wi-Fi page, a contact card opens the contacts
 * insert screen, and an unreadable code only shows the invalid-code toast.
 */
@RunWith(AppProcessTestRunner.class)
@Config(application = BrowserApplication.class)
public class ScanResultHandlingTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The Wi-Fi feature is declared on the package manager reached through AppContextHolder
        // before any scan is handled.
        shadowOf(AppContextHolder.getAppContext().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_WIFI, true);
    }

    /** The scan kit hands over the code's text and its detected form. */
    private static HmsScan scan(int form, String text) {
        // An anonymous HmsScan overriding only the form and the original text; every other getter
        // keeps the base behaviour.
        return new HmsScan() {
            @Override
            public int getScanTypeForm() {
                return form;
            }

            @Override
            public CharSequence getOriginalValue() {
                return text;
            }
        };
    }

    @Test
    public void plainTextShowsOnResultPage() {
        QrcodeUtils.handleScan(app, scan(0, "table 12 wifi at the bar"), false);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(QRCodeScanResultActivity.class.getName(), started.getComponent().getClassName());
        // Plain text reaches the result page unchanged, in the EXTRA_SCAN_RESULT extra.
        assertEquals("table 12 wifi at the bar", started.getStringExtra(QRCodeScanResultActivity.EXTRA_SCAN_RESULT));
    }

    /**
     * The phone's hotspot is off (the host's Wi-Fi service has no hotspot state). The app joins the network on a
     * worker thread while the test reads the networks; the host's list is not thread-safe, so they take turns.
     */
    @Implements(WifiManager.class)
    public static class ShadowHotspotOffWifiManager extends ShadowWifiManager {
        @Implementation
        protected int getWifiApState() {
            // Hotspot state is always disabled under this shadow.
            return WifiManager.WIFI_AP_STATE_DISABLED;
        }

        @Implementation
        protected synchronized int addNetwork(WifiConfiguration config) {
            // The three list methods are synchronized on the shadow instance, so the worker's add
            // and enable calls and the test thread's reads never overlap.
            return super.addNetwork(config);
        }

        @Implementation
        protected synchronized boolean enableNetwork(int netId, boolean attemptConnect) {
            return super.enableNetwork(netId, attemptConnect);
        }

        @Implementation
        protected synchronized List<WifiConfiguration> getConfiguredNetworks() {
            return super.getConfiguredNetworks();
        }
    }

    @Test
    @Config(shadows = ShadowHotspotOffWifiManager.class)
    public void wifiCodeOpensWifiPage() {
        // The Java literal holds a backslash before the semicolon, an escaped separator in the
        // code, so the SSID is read as "Home;Net".
        QrcodeUtils.handleScan(app, scan(HmsScan.WIFI_CONNECT_INFO_FORM, "WIFI:T:WPA;S:Home\\;Net;P:secret;;"), false);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(WifiResultActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Home;Net", started.getStringExtra("ssid"));
        // The default of -1 makes a missing type extra fail the comparison.
        assertEquals(HmsScan.WiFiConnectionInfo.WPA_MODE_TYPE, started.getIntExtra("type", -1));

        // The Wi-Fi page's connect button joins the network with the code's password.
        WifiManager wifi = app.getSystemService(WifiManager.class);
        // Wi-Fi is turned on before the page is built, so the connect step has an enabled Wi-Fi
        // service.
        wifi.setWifiEnabled(true);
        WifiResultActivity page = Robolectric.buildActivity(WifiResultActivity.class, started).setup().get();
        // A RoboMenuItem carrying the connect button's id drives the page's menu handler the same
        // way a tap would.
        page.onOptionsItemSelected(new RoboMenuItem(R.id.btn_connect_to_wlan));
        long end = System.currentTimeMillis() + 5000;
        // Joining runs on a worker thread, so this polls for up to 5 s, idling the main looper and
        // yielding until a configured network appears.
        while (wifi.getConfiguredNetworks().isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        // The latest toast text is the failure message, showing what the page reported if no
        // network was added.
        assertEquals(ShadowToast.getTextOfLatestToast(), 1, wifi.getConfiguredNetworks().size());
        // The password is stored wrapped in double quotes, the form WifiConfiguration takes for a
        // text passphrase.
        assertEquals("\"secret\"", wifi.getConfiguredNetworks().get(0).preSharedKey);
    }

    @Test
    public void contactCardOpensInsertContact() {
        // MECARD's "Doe,John" puts the family name first; the insert intent carries it as "John
        // Doe".
        QrcodeUtils.handleScan(app,
                scan(HmsScan.CONTACT_DETAIL_FORM, "MECARD:N:Doe,John;TEL:5551234;EMAIL:john@example.com;;"), false);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, started.getAction());
        assertEquals("John Doe", started.getStringExtra(ContactsContract.Intents.Insert.NAME));
        ArrayList<ContentValues> rows =
                started.getParcelableArrayListExtra(ContactsContract.Intents.Insert.DATA);
        // The data rows follow the card's order: phone first, then email.
        assertEquals("5551234", rows.get(0).getAsString(ContactsContract.CommonDataKinds.Phone.NUMBER));
        assertEquals("john@example.com", rows.get(1).getAsString(ContactsContract.CommonDataKinds.Email.ADDRESS));
    }

    @Test
    public void vcardNoteKeepsItsLineBreak() {
        // The literal holds backslash-n inside NOTE, a vCard escape; it must reach the contacts
        // intent as a real line break.
        QrcodeUtils.handleScan(app, scan(HmsScan.CONTACT_DETAIL_FORM,
                "BEGIN:VCARD\nVERSION:3.0\nFN:John Doe\nNOTE:Gate 4\\nRing twice\nEND:VCARD"), false);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("Gate 4\nRing twice", started.getStringExtra(ContactsContract.Intents.Insert.NOTES));
    }

    @Test
    public void wifiCodeWithoutNetworkNameIsRejected() {
        QrcodeUtils.handleScan(app, scan(HmsScan.WIFI_CONNECT_INFO_FORM, "WIFI:T:WPA;P:secret;;"), false);

        // A Wi-Fi code with no S field starts no screen and only shows the
        // product_scancode_invaild toast.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(ShadowToast.showedToast(app.getString(R.string.product_scancode_invaild)));
    }
}
