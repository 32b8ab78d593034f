/*
 * Wraps a cursor so that moves, row counts and blob reads on it take turns on one lock, and lets
 * counting read the disk under strict mode. The constructor is package-private, so instances come
 * from this package, for example through NewsFeedCursor.
 */
package com.huawei.feedskit.database.utils;

import android.database.Cursor;
import android.database.CursorWrapper;

import com.huawei.hicloud.base.utils.StrictModeContext;

/**
 * This is the safe cursor class.
 *
 */
public class SafeCursor extends CursorWrapper {
    /**
     * Moves, getCount and getBlob share this lock, so a count or a blob read cannot interleave
     * with repositioning.
     */
    private final Object mMoveLock = new Object();

    SafeCursor(Cursor cursor) {
        super(cursor);
    }

    @Override
    public byte[] getBlob(int columnIndex) {
        synchronized (mMoveLock) {
            return super.getBlob(columnIndex);
        }
    }

    @Override
    public int getCount() {
        synchronized (mMoveLock) {
            // The count is taken inside a scope that permits disk reads, so a strict-mode policy
            // on the calling thread does not flag it; the lock is held for that whole scope.
            try (StrictModeContext ignored = StrictModeContext.allowDiskReads()) {
                return super.getCount();
            }
        }
    }

    @Override
    public boolean move(int offset) {
        // Relative and absolute moves all use the same lock, while getters other than getBlob,
        // such as getString, are not overridden and take no lock.
        synchronized (mMoveLock) {
            return super.move(offset);
        }
    }

    @Override
    public boolean moveToFirst() {
        synchronized (mMoveLock) {
            return super.moveToFirst();
        }
    }

    @Override
    public boolean moveToLast() {
        synchronized (mMoveLock) {
            return super.moveToLast();
        }
    }

    @Override
    public boolean moveToNext() {
        synchronized (mMoveLock) {
            return super.moveToNext();
        }
    }

    @Override
    public boolean moveToPosition(int position) {
        synchronized (mMoveLock) {
            return super.moveToPosition(position);
        }
    }

    @Override
    public boolean moveToPrevious() {
        synchronized (mMoveLock) {
            return super.moveToPrevious();
        }
    }
}
