/*
 * Checks how QueryAnalysisCache.updateConfig treats the stored search analysis scripts. Each test
 * writes a script for engine "first" and saves a map in PersonalizedAdManager from that engine to
 * its SHA-256 and file path. It then starts a local HttpServer that sends the "second" script for
 * any path, and passes a config listing both engines. The first test checks that the unchanged
 * engine keeps its file and saved entry; the second puts "second" ahead of "first" and checks that
 * the kept file's content is unchanged.
 */
package com.huawei.browser.queryanalysis.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import androidx.core.util.Pair;

import com.huawei.browser.AppProcessTestRunner;
import com.huawei.browser.MainScreen;
import com.huawei.browser.configserver.model.SearchCfgData;
import com.huawei.browser.configserver.model.SingleSearchAnalysisFileInfo;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.setting.PersonalizedAdManager;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.base.utils.FileUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

/**
 * The search analysis scripts of the search engines follow the search config from the server.
 */
@RunWith(AppProcessTestRunner.class)
public class QueryAnalysisCacheTest {
    /**
     * Uses the engine name both as the file info's name and as its search engine name.
     */
    private static SingleSearchAnalysisFileInfo info(String engine, String sha256, String url) {
        SingleSearchAnalysisFileInfo info = new SingleSearchAnalysisFileInfo();
        info.setName(engine);
        info.setSearchEngineName(engine);
        info.setSha256(sha256);
        info.setUrl(url);
        return info;
    }

    /** A config that changes one engine's script keeps the script of an engine it leaves unchanged. */
    @Test
    public void unchangedEngineKeepsItsScriptWhenAnotherChanges() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        MainScreen.goOnline();
        BrowserPreferenceManager.getInstance().setSignAgreement(true);
        // The existing script sits in the app's "hbs" directory; the saved map below ties it to
        // "first" together with its hash.
        File kept = new File(app.getDir("hbs", Context.MODE_PRIVATE), "0_SearchAnalysis.js");
        Files.write(kept.toPath(), "var first = 1;".getBytes(StandardCharsets.UTF_8));
        String keptSha = FileUtils.getFileSHA256(kept);
        // The saved map is JSON mapping engine name to a pair of hash and path.
        PersonalizedAdManager.getInstance().setPersonalizedContentMap(GsonUtils.instance()
                .toJson(Collections.singletonMap("first", new Pair<>(keptSha, kept.getPath()))));

        byte[] script = "var second = 2;".getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system pick a free port, which the config URLs read back from
        // getAddress().
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path gets the "second" body, so a download for "first" would also receive that
        // text.
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, script.length);
            exchange.getResponseBody().write(script);
            exchange.close();
        });
        server.start();
        try {
            // The served body is written to a local file only to compute the SHA-256 that the
            // config declares for "second", so a download matches it.
            File served = new File(app.getCacheDir(), "second.js");
            Files.write(served.toPath(), script);
            SearchCfgData cfg = new SearchCfgData();
            cfg.setSearchAnalysisFileInfo(Arrays.asList(
                    info("first", keptSha, "http://127.0.0.1:" + server.getAddress().getPort() + "/first.js"),
                    info("second", FileUtils.getFileSHA256(served),
                            "http://127.0.0.1:" + server.getAddress().getPort() + "/second.js")));

            // updateConfig has to report success with one engine unchanged and one new.
            assertTrue(QueryAnalysisCache.updateConfig(app, cfg));
        } finally {
            // Stopping in finally closes the server even if the update throws.
            server.stop(0);
        }
        assertTrue("script of the unchanged engine deleted", kept.exists());
        // The check looks for the quoted JSON key "first" in the saved content.
        assertTrue("unchanged engine dropped from the saved config",
                PersonalizedAdManager.getInstance().getPersonalizedContent().contains("\"first\""));
    }

    /** An engine that moves down the list keeps its own script when the one now in its place changes. */
    @Test
    public void movedEngineKeepsItsScriptFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        MainScreen.goOnline();
        BrowserPreferenceManager.getInstance().setSignAgreement(true);
        File kept = new File(app.getDir("hbs", Context.MODE_PRIVATE), "0_SearchAnalysis.js");
        Files.write(kept.toPath(), "var first = 1;".getBytes(StandardCharsets.UTF_8));
        String keptSha = FileUtils.getFileSHA256(kept);
        PersonalizedAdManager.getInstance().setPersonalizedContentMap(GsonUtils.instance()
                .toJson(Collections.singletonMap("first", new Pair<>(keptSha, kept.getPath()))));

        byte[] script = "var second = 2;".getBytes(StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, script.length);
            exchange.getResponseBody().write(script);
            exchange.close();
        });
        server.start();
        try {
            File served = new File(app.getCacheDir(), "second.js");
            Files.write(served.toPath(), script);
            SearchCfgData cfg = new SearchCfgData();
            // "second" now comes first and "first" moves to the second place; the hash for "first"
            // is unchanged.
            cfg.setSearchAnalysisFileInfo(Arrays.asList(
                    info("second", FileUtils.getFileSHA256(served),
                            "http://127.0.0.1:" + server.getAddress().getPort() + "/second.js"),
                    info("first", keptSha, "http://127.0.0.1:" + server.getAddress().getPort() + "/first.js")));

            assertTrue(QueryAnalysisCache.updateConfig(app, cfg));
        } finally {
            server.stop(0);
        }
        // The content is compared, not just existence, since writing the served body to this path
        // would turn it into "var second = 2;".
        assertEquals("var first = 1;", new String(Files.readAllBytes(kept.toPath()), StandardCharsets.UTF_8));
    }
}
