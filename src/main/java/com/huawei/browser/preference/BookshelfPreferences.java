/*
 * Stores the bookshelf book list as one JSON string in a SharedPreferences file of its own, opened
 * through BaseSpManager. setBooks serializes the whole list with Gson and getBooks parses it back,
 * so each save replaces the previous list.
 */
package com.huawei.browser.preference;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.huawei.feedskit.data.model.inventory.FeedsCardInfo;
import com.huawei.hicloud.base.utils.ContextUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.persistance.BaseSpManager;

import java.util.List;

public class BookshelfPreferences extends BaseSpManager {
    private static final String SP_NAME = "bookshelf_shared_preferences";
    private static final String KEY_BOOKSHELF_DATA = "BOOKSHELF_DATA";

    @NonNull
    public static BookshelfPreferences getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Nullable
    public List<FeedsCardInfo> getBooks() {
        // A missing key reads as the empty default, and that case returns null rather than an
        // empty list.
        String dataJson = getString(KEY_BOOKSHELF_DATA, "");
        if (!StringUtils.isEmpty(dataJson)) {
            return GsonUtils.instance().fromJson(dataJson, new BooksListType().getType());
        }
        return null;
    }

    public void setBooks(@Nullable List<FeedsCardInfo> bookList) {
        String bookListJson = GsonUtils.instance().toJson(bookList);
        putString(KEY_BOOKSHELF_DATA, bookListJson);
    }

    /**
     * Subclassing TypeToken keeps the generic argument at runtime, so Gson builds FeedsCardInfo
     * elements instead of untyped maps.
     */
    private static class BooksListType extends TypeToken<List<FeedsCardInfo>> {
    }

    private BookshelfPreferences() {
        super(ContextUtils.getApplicationContext(), SP_NAME);
    }

    private static final class SingletonHolder {
        private static final BookshelfPreferences INSTANCE = new BookshelfPreferences();
    }
}
