/*
 * Logs one entry that carries a page address, then reads the log files back until the message
 * shows up, checking that the address itself was not written.
 */
package com.huawei.browser.log;

import static org.junit.Assert.assertTrue;

import com.huawei.browser.utils.AppContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The feedback log file as the browser writes it.
 */
@RunWith(RobolectricTestRunner.class)
public class LoggerTest {
    /** An entry logged with the page address keeps its message in the file, without the address. */
    @Test
    public void entryWithAnAddressKeepsItsMessageInTheFile() throws Exception {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        // AppContextHolder is initialised before Logger.init, and both happen before the entry is
        // logged.
        Logger.init(RuntimeEnvironment.getApplication());
        Logger.logInfoWithUrl("Page", "page loaded: ", "https://example.com/news");

        // The write is asynchronous, so this polls every 100 ms for up to 5 s. It rebuilds the
        // text from every file on each pass, and treats a missing directory (a null from
        // listFiles) as no files.
        String written = "";
        long end = System.currentTimeMillis() + 5000;
        while (!written.contains("page loaded") && System.currentTimeMillis() < end) {
            Thread.sleep(100);
            written = "";
            File[] files = new File(Logger.getLogDir()).listFiles();
            for (File file : files == null ? new File[0] : files) {
                written += new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            }
        }
        // The text read back is the failure message, so a failed run shows what was actually
        // written.
        assertTrue(written, written.contains("page loaded") && !written.contains("example.com"));
    }
}
