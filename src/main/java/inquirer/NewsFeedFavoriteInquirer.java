/*
 * Fetches the news feed favorites cursor from the feeds SDK for backup and logs how many rows it
 * holds.
 */
package inquirer;

import android.database.Cursor;

import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.browser.provider.backup.query.CursorProducer;
import com.huawei.feedskit.NewsFeedUiSDK;

/** 资讯数据查询过程记录. */
public class NewsFeedFavoriteInquirer implements CursorProducer {
    private static final String TAG = "NNewsFeedFavoriteInquirer";

    @Nullable
    @Override
    public Cursor createCursor() {
        Cursor cursor = NewsFeedUiSDK.getNewsFeedUiSDK().getFavoritesCursor();
        // A null cursor is logged as count 0 and still returned as null.
        Logger.infoLog(TAG, "queryNewsFeedFavorite count " + (cursor != null ? cursor.getCount() : 0));
        return cursor;
    }
}
