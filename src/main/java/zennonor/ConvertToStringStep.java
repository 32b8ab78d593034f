/*
 * Maps bookmark records to a list of encoded text lines, one per record. Its input and output
 * types fit between PreBackupStep and WriteToFileStep.
 */
package zennonor;

import androidx.annotation.Nullable;

import app.bookmark.backup.ZennoNorItem;

import com.huawei.browser.database.entities.BookmarkNewItemRecord;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * 将新实体类的数据转换成字符串
 */
public class ConvertToStringStep implements Function<List<BookmarkNewItemRecord>, List<String>> {
    private static final String TAG = "ZennoNor-ConvertToStringStep";

    @Nullable
    @Override
    public List<String> apply(List<BookmarkNewItemRecord> items) {
        // Returns null, not an empty list, when ListUtil.isEmpty reports no records, and nothing
        // is logged in that case.
        if (ListUtil.isEmpty(items)) {
            return null;
        }

        Logger.infoLog(TAG, "step begin.");
        try {
            // One output line per record, in input order: each record is wrapped in a
            // ZennoNorItem, turned into JSON, then passed through base64Encode.
            return items.stream()
                    .map(ZennoNorItem::new)
                    .map(item -> GsonUtils.instance().toJson(item))
                    .map(StringUtils::base64Encode)
                    .collect(Collectors.toList());
        } finally {
            // The end marker is logged even if serialization or encoding throws, and the exception
            // still propagates.
            Logger.infoLog(TAG, "step end.");
        }
    }
}
