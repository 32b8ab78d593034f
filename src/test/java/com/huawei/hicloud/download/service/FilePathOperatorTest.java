/*
 * Checks the operator that RequestOperatorFactory picks for a request with a file path. It reports
 * whether the target file exists and opens an output stream that creates missing folders. The
 * stream appends when the request has downloaded bytes and overwrites when it has none. Requests
 * it cannot write to get no stream.
 */
package com.huawei.hicloud.download.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.huawei.hicloud.download.model.DownloadErrorType;
import com.huawei.hicloud.download.model.DownloadRequest;
import com.huawei.hicloud.download.model.RequestOperator;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * A download to a file path writes into that file, creating its folder, and a resumed download
 * appends to what is there.
 */
@RunWith(RobolectricTestRunner.class)
public class FilePathOperatorTest {
    /**
     * TemporaryFolder gives each test its own directory and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static DownloadRequest request(String path) {
        return new DownloadRequest.Builder(0).setUrl("https://example.com/a.txt").setFilePath(path).build();
    }

    private static void write(RequestOperator operator, String text) throws Exception {
        // Closing the stream flushes the bytes to disk before the file is read back.
        try (OutputStream out = operator.getOutputStream()) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    @Test
    public void writesANewFileInAFolderItCreates() throws Exception {
        File file = new File(folder.getRoot(), "Download/sub/a.txt");
        DownloadRequest request = request(file.getPath());
        RequestOperator operator = RequestOperatorFactory.getOperator(request);
        // Nothing has been written yet, so the check reports FILE_NOT_FOUND.
        assertEquals(DownloadErrorType.FILE_NOT_FOUND, operator.checkResourceValid());

        // This write must create the missing Download/sub folders.
        write(operator, "hello");

        assertEquals(DownloadErrorType.NO_ERROR, operator.checkResourceValid());
        assertEquals("hello", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void resumedDownloadAppendsAndARestartOverwrites() throws Exception {
        File file = new File(folder.getRoot(), "b.txt");
        DownloadRequest request = request(file.getPath());
        RequestOperator operator = RequestOperatorFactory.getOperator(request);
        write(operator, "hello");

        // A nonzero downloaded count makes the next stream append, so " world" follows the
        // existing "hello".
        request.setDownloadBytes(5);
        write(operator, " world");
        assertEquals("hello world", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));

        // With the count back at 0 the file is overwritten, leaving only "new".
        request.setDownloadBytes(0);
        write(operator, "new");
        assertEquals("new", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void refusesARequestWithoutPathOrWhoseFolderIsAFile() throws Exception {
        RequestOperator noPath = RequestOperatorFactory.getOperator(request(null));
        assertEquals(DownloadErrorType.OTHER, noPath.checkResourceValid());
        assertNull(noPath.getOutputStream());

        // The parent of c.txt is a regular file, so the folder cannot be created and no stream is
        // returned.
        File notAFolder = folder.newFile("plain");
        assertNull(RequestOperatorFactory.getOperator(request(new File(notAFolder, "c.txt").getPath()))
                .getOutputStream());
    }
}
