/*
 * Checks that when 11 MiB of bytes written to the backup directory are packed past the size limit,
 * ZipFileStep.apply returns null and no file is left in that directory.
 */
package zennonor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import app.bookmark.backup.BackupRecord;

import com.huawei.browser.bookmarks.backup.ZennoNorUtils;
import com.huawei.browser.utils.AppContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Random;

/**
 * The bookmark backup's last step: the written bookmarks are packed into the backup directory.
 */
@RunWith(RobolectricTestRunner.class)
public class ZipFileStepTest {
    @Test
    public void backupPackedPastTheSizeLimitLeavesNoFileForARestore() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        File written = new File(ZennoNorUtils.getBackupDir(), "bookmark_backup.txt");
        byte[] chunk = new byte[1024 * 1024];
        // A fixed seed makes the bytes the same on every run, and random bytes barely compress, so
        // the packed output stays near the 11 MiB written.
        Random random = new Random(1);
        try (OutputStream out = new FileOutputStream(written)) {
            for (int i = 0; i < 11; i++) {
                random.nextBytes(chunk);
                out.write(chunk);
            }
        }

        assertNull(new ZipFileStep(new BackupRecord()).apply(written));
        // An empty listing means the written input is gone as well as any packed output.
        assertArrayEquals(new String[0], ZennoNorUtils.getBackupDir().list());
    }
}
