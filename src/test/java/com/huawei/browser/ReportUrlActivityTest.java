/*
 * Checks the report page against a local HTTP server. The test points the browser server address
 * property at a server on a free loopback port, starts the main screen once and opens the report
 * page for a page URL. It then taps Other, types a description and submits. The server keeps each
 * body posted to a path ending in /reportUrl, and the test checks the first kept body and that the
 * page is finishing. The read helper turns a request body into a string for the server's handler.
 */
package com.huawei.browser;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.huawei.browser.ui.ReportUrlActivity;
import com.huawei.uikit.phone.hwbutton.widget.HwButton;
import com.huawei.uikit.phone.hwedittext.widget.HwEditText;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The report page as the site-info panel opens it after the first start, on a phone-size screen: the user taps
 * "Other", types a
 * description and taps submit, and the browser server (a server inside the test, setting
 * browser.grs.address.browserServer) gets the report.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BrowserApplication.class, qualifiers = "zh-rCN-w360dp-h760dp",
        shadows = BrowserStartTest.ShadowServiceWorkerController.class)
public class ReportUrlActivityTest {
    @Test
    public void otherWithADescriptionIsSubmittedToTheServer() throws Exception {
        // The server's handler thread fills this list while the test thread polls it, so it must
        // be a thread-safe list.
        List<String> reports = new CopyOnWriteArrayList<>();
        // Port 0 lets the system choose a free port, which is read back through getAddress when
        // the property is set.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Only bodies sent to the report path are kept. Every other request the app makes gets
            // a 404 with the same small JSON body.
            boolean isReport = exchange.getRequestURI().getPath().endsWith("/reportUrl");
            if (isReport) {
                reports.add(read(exchange.getRequestBody()));
            }
            byte[] body = "{\"code\":\"0\"}".getBytes(StandardCharsets.UTF_8);
            // The length passed is the exact body size, so the exchange uses a fixed-length
            // response rather than chunked encoding.
            exchange.sendResponseHeaders(isReport ? 200 : 404, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // System properties are shared by the whole JVM. The property is set before the main
        // screen starts so the server address resolves here, and it is cleared in finally so no
        // later test points at a stopped server.
        System.setProperty("browser.grs.address.browserServer", "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            MainScreen.goOnline();
            MainScreen.start();
            // key_url carries the page the report is about, as the site-info panel passes it.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportUrlActivity.class)
                    .putExtra("key_url", "http://127.0.0.1:1/page.html");
            ReportUrlActivity report = Robolectric.buildActivity(ReportUrlActivity.class, intent).setup().get();
            View root = report.getWindow().getDecorView();
            View other = MainScreen.withText(root, report.getString(R.string.report_url_type_other));
            // The tap below needs a laid-out view. Tapping one with zero width would miss it.
            assertTrue("Other laid out", MainScreen.waitFor(() -> other.getWidth() > 0));
            MainScreen.tap(other);
            // The description input appears only once Other is chosen, so the test waits for a
            // shown, measured HwEditText before looking it up.
            assertTrue("description shown for Other", MainScreen.waitFor(() -> {
                View shown = MainScreen.shown(root, View.NO_ID, HwEditText.class);
                return shown != null && shown.getHeight() > 0;
            }));
            EditText input = (EditText) MainScreen.shown(root, View.NO_ID, HwEditText.class);
            MainScreen.tap(input);
            input.setText("The page asks for my bank password");
            View submit = MainScreen.shown(root, View.NO_ID, HwButton.class);
            // Submit becomes enabled only after the description is entered, so the test waits for
            // it before tapping.
            assertTrue("submit enabled", MainScreen.waitFor(submit::isEnabled));
            MainScreen.tap(submit);

            assertTrue("report sent", MainScreen.waitFor(() -> !reports.isEmpty()));
            // The first report body must carry both the typed description and the text "99". On
            // failure the message is the whole body.
            assertTrue(reports.get(0), reports.get(0).contains("The page asks for my bank password")
                    && reports.get(0).contains("99"));
            assertTrue("page closed", report.isFinishing());
        } finally {
            System.clearProperty("browser.grs.address.browserServer");
            server.stop(0);
        }
    }

    /**
     * Copies the stream in 4096-byte chunks until read returns no more bytes, then decodes the
     * result as UTF-8. An empty body gives an empty string.
     */
    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
