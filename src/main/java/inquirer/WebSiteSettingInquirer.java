/*
 * Returns a cursor over all stored per-site settings for backup, or null when backup v2 is
 * unsupported.
 */
package inquirer;

import android.database.Cursor;

import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.browser.provider.backup.BackupUtils;
import com.huawei.browser.provider.backup.query.CursorProducer;
import com.huawei.browser.setting.SiteSettingRepository;

/** 网站配置数据查询过程记录. */
public class WebSiteSettingInquirer implements CursorProducer {
    private static final String TAG = "WebSiteSettingInquirer";

    @Nullable
    @Override
    public Cursor createCursor() {
        // This is the same gate as in the browser settings producer: without backup v2 the
        // repository is not queried.
        if (!BackupUtils.isBackupV2Supported()) {
            Logger.infoLog(TAG, "not support backup v2");
            return null;
        }
        Cursor cursor = SiteSettingRepository.getInstance().getAllWebSiteQueryCursor();
        // A null cursor logs as count 0.
        Logger.infoLog(TAG, "queryWebSiteSetting count " + (cursor != null ? cursor.getCount() : 0));
        return cursor;
    }
}
