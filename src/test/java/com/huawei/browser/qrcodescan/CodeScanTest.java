/*
 * Exercises both ways the app reads a QR code. First, a scanner screen opened from the widget's
 * scan intent is fed a rendered code through its camera view, and the test checks which screen it
 * starts: a URL opens the main screen, plain text the result screen, and a Wi-Fi code the Wi-Fi
 * screen. Second, a context menu for a long-pressed image is shown, with the engine's image cache
 * answering with a PNG of a code. The test waits until the menu gains the scan item, clicks it,
 * and expects the main screen to open with the code's URL. qrCode renders the codes for both
 * flows.
 */
package com.huawei.browser.qrcodescan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.huawei.browser.AppProcessTestRunner;
import com.huawei.browser.BrowserApplication;
import com.huawei.browser.BrowserMainActivity;
import com.huawei.browser.IntentHandler;
import com.huawei.browser.R;
import com.huawei.browser.contextmenu.ContextMenuController;
import com.huawei.browser.contextmenu.SelectItemController;
import com.huawei.browser.qrcodescan.ui.QRCodeScanActivity;
import com.huawei.browser.qrcodescan.ui.QRCodeScanResultActivity;
import com.huawei.browser.qrcodescan.ui.WifiResultActivity;
import com.huawei.browser.webview.wrapper.EmptyWebViewWrapper;
import com.huawei.hisurf.webview.ContextMenuParams;
import com.huawei.hisurf.webview.IHiSurfWebViewExtension;
import com.huawei.hisurf.webview.ImageCacheCallback;
import com.huawei.hisurf.webview.WebView;
import com.huawei.hms.hmsscankit.RemoteView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;

/**
 * The scanner screen reads a code from its camera view into the code's screen, and a long-pressed
 * image with a code offers the scan item, which opens the code.
 */
@RunWith(AppProcessTestRunner.class)
@Config(application = BrowserApplication.class)
public class CodeScanTest {
    /**
     * Encodes the text with ZXing at 240 by 240 and copies each cell into an ARGB bitmap, black
     * for set and white for unset, which takes 57,600 setPixel calls.
     */
    private static Bitmap qrCode(String text) throws WriterException {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 240; x++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }

    @Test
    public void scannerOpensTheScreenOfTheCodeItReads() throws WriterException {
        Application app = RuntimeEnvironment.getApplication();
        // The camera and Wi-Fi features are declared on the shadow package manager before any
        // scanner screen is built.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_WIFI, true);
        // Each row holds the code's text and the class name of the screen it must start.
        String[][] cases = {
            {"https://example.com/menu", BrowserMainActivity.class.getName()},
            {"table 12, ask for the daily soup", QRCodeScanResultActivity.class.getName()},
            {"WIFI:T:WPA;S:Cafe;P:latte123;;", WifiResultActivity.class.getName()},
        };
        for (String[] code : cases) {
            // The widget's scan button.
            Intent scan = IntentHandler.createScanIntentWhenHotLaunch(app, "com.huawei.browser.widget.qrscan", false);
            QRCodeScanActivity screen = Robolectric.buildActivity(QRCodeScanActivity.class, scan).setup().get();
            // The camera view is the first child of the scan_camera_container layout.
            RemoteView camera = (RemoteView) ((ViewGroup) screen.findViewById(R.id.scan_camera_container)).getChildAt(0);
            assertTrue(camera.isShown());

            // onFrame hands the bitmap to the scan view as a camera frame; idling the main looper
            // then runs the work the read posts.
            camera.onFrame(qrCode(code[0]));
            shadowOf(Looper.getMainLooper()).idle();

            Intent started = shadowOf(app).getNextStartedActivity();
            // The code text is the assertion message, so a failure names the case.
            assertEquals(code[0], code[1], started.getComponent().getClassName());
            // Reading a code also finishes the scanner screen.
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void longPressedImageWithCodeOffersTheScanItem() throws Exception {
        // A plain Activity stands as the page, with null registered as its share delegate under
        // the activity's hashCode.
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // A browser screen registers its share delegate, as the main screen does.
        SelectItemController.getInstance().addShareDelegate(page.hashCode(), null);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 does not change the bytes.
        qrCode("https://example.com/menu").compress(Bitmap.CompressFormat.PNG, 100, png);
        String imageUrl = "https://example.com/menu.png";
        WebView web = new WebView(page);
        // The cast shows the engine WebView's first child is a platform WebView; its shadow is
        // given an image hit-test result for imageUrl.
        shadowOf((android.webkit.WebView) web.getChildAt(0))
                .setHitTestResult(ShadowWebView.createHitTestResult(5, imageUrl));
        // The engine's image cache holds the pressed image.
        IHiSurfWebViewExtension extension = (IHiSurfWebViewExtension) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {IHiSurfWebViewExtension.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getImageFromCache")) {
                        ((ImageCacheCallback) args[1]).onGetImageDataForUrl(imageUrl, png.toByteArray());
                    }
                    return null;
                });
        // EmptyWebViewWrapper is kept as is except for the hit-test result and the extension,
        // which now come from the objects above.
        EmptyWebViewWrapper wrapper = new EmptyWebViewWrapper() {
            @Override
            public WebView.HitTestResult getHitTestResult() {
                return web.getHitTestResult();
            }

            @Override
            public IHiSurfWebViewExtension getHiSurfWebViewExtension() {
                return extension;
            }
        };
        // The image URL in the menu params is the same one the cache proxy answers for.
        ContextMenuParams params = new ContextMenuParams("https://example.com/", null, null, imageUrl, true, false,
                null, 10, 10);
        ContextMenuController menu = new ContextMenuController(page, wrapper, params,
                page.getWindow().getDecorView(), 0f, false, "https://example.com/");
        menu.show();

        PopupMenu popup = menu.getPopupMenu();
        String scanTitle = page.getString(R.string.qrcode_scan);
        MenuItem scanItem = null;
        long end = System.currentTimeMillis() + 5000;
        // The scan item only appears after the image has been fetched and decoded, so this polls
        // for up to 5 s, idling the main looper each pass. Titles are compared with contentEquals
        // because getTitle returns a CharSequence.
        while (scanItem == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < popup.getMenu().size(); i++) {
                if (scanTitle.contentEquals(popup.getMenu().getItem(i).getTitle())) {
                    scanItem = popup.getMenu().getItem(i);
                }
            }
            Thread.yield();
        }
        assertNotNull("scan item offered", scanItem);
        // The click goes through the listener stored on the popup's shadow, just like a user tap.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(scanItem);
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BrowserMainActivity.class.getName(), started.getComponent().getClassName());
        // The started intent's data is the URL decoded from the image, not the image's own URL.
        assertEquals("https://example.com/menu", started.getDataString());
    }
}
