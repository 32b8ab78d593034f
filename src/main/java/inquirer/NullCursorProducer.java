/*
 * Cursor producer that always returns null, for modules with nothing to export.
 */
package inquirer;

import android.database.Cursor;

import androidx.annotation.Nullable;

import com.huawei.browser.provider.backup.query.CursorProducer;

/** Null cursor wrapper, 用于处理无需导出的模块. */
public class NullCursorProducer implements CursorProducer {
    @Nullable
    @Override
    public Cursor createCursor() {
        return null;
    }
}
