/*
 * Supplies the bookmark table's cursor from the browser database to the backup query layer and
 * logs its row count.
 */
package inquirer;

import android.database.Cursor;

import androidx.annotation.Nullable;

import com.huawei.browser.database.BrowserDatabase;
import com.huawei.browser.log.Logger;
import com.huawei.browser.provider.backup.query.CursorProducer;

/** 书签数据查询过程记录. */
public class BookmarkInquirer implements CursorProducer {
    private static final String TAG = "BookmarkInquirer";

    /**
     * 查询收藏夹数据库表.
     *
     * @return Cursor.
     */
    @Nullable
    @Override
    public Cursor createCursor() {
        Cursor cursor = BrowserDatabase.instance().bookmarkDao().getBookmarkCursor();
        // Logs a count of 0 when the DAO gives no cursor; that null cursor is still returned.
        Logger.infoLog(TAG, "queryBookmark count " + (cursor != null ? cursor.getCount() : 0));
        return cursor;
    }
}
