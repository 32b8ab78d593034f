/*
 * Declares a single factory method that returns a Cursor, or null.
 */
package com.huawei.browser.provider.backup.query;

import android.database.Cursor;

import androidx.annotation.Nullable;

/**
 * Cursor producer interface.
 */
public interface CursorProducer {
    @Nullable
    Cursor createCursor();
}
