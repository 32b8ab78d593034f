/*
 * A thread-safe list of entries capped at a fixed size. Each method that reads or changes the list
 * is synchronized on the instance, and each insertion is followed by a trim back to maxSize.
 * Subclasses choose what is dropped by overriding shouldEvictEntry, which is called with the lock
 * held. Entries it refuses are kept, and the shortfall is taken from the front.
 */
package com.huawei.litefeedskit.widget.viewpager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.log.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class SynchronizedLruList<T>
{
    private static final String TAG = "SynchronizedLruList";
    public static final int INVALID_INDEX = -1;

    private final int maxSize;

    @NonNull
    private final List<T> entries;

    public SynchronizedLruList(int maxSize)
    {
        this.maxSize = maxSize;
        entries = new ArrayList<>();
    }

    /**
     * The first pass walks front to back, removing entries the hook accepts until enough are gone;
     * the index passed is the position after earlier removals. If too few were accepted, entries
     * at index 0 are removed. For example, with maxSize 2 and the list [C, A, B], the default hook
     * drops C.
     */
    private synchronized void trimToMaxSize()
    {
        int needRemoveCount = entries.size() - maxSize;
        if (needRemoveCount <= 0)
        {
            return;
        }
        ListIterator<T> it = entries.listIterator();
        while (it.hasNext() && needRemoveCount > 0)
        {
            int index = it.nextIndex();
            T value = it.next();
            if (shouldEvictEntry(index, value))
            {
                it.remove();
                needRemoveCount--;
            }
        }
        while (needRemoveCount-- > 0)
        {
            entries.remove(0);
        }
    }

    /**
     * Trimming follows the insert, so the new entry itself can be evicted: with maxSize 2 and [A,
     * B], addEntryAt(0, C) gives [C, A, B], and the default trim leaves [A, B].
     */
    public synchronized void addEntryAt(int index, @Nullable T entry)
    {
        if (entry == null)
        {
            Logger.i(TAG, "entry is null when add with index");
            return;
        }
        // Negative indexes insert at the front. Indexes at or past maxSize, or past the current
        // size, append at the end.
        if (index < 0)
        {
            Logger.w(TAG, "index < 0, add in start");
            entries.add(0, entry);
        }
        else if (index >= maxSize || index > entries.size())
        {
            Logger.w(TAG, "index >= maxSize, add in end: " + index);
            entries.add(entry);
        }
        else
        {
            entries.add(index, entry);
        }
        trimToMaxSize();
    }

    /**
     * Duplicates are not checked, so the same entry can appear twice.
     */
    public synchronized void addEntry(@Nullable T entry)
    {
        if (entry == null)
        {
            Logger.i(TAG, "entry is null when add last");
            return;
        }
        entries.add(entry);
        trimToMaxSize();
    }

    @Nullable
    public synchronized T getEntry(int index)
    {
        if (index >= 0 && index < entries.size())
        {
            return entries.get(index);
        }
        else
        {
            Logger.i(TAG, "index is out of range when get entry");
            return null;
        }
    }

    public int getMaxSize()
    {
        return maxSize;
    }

    /**
     * Matches with equals and returns the first position.
     */
    public synchronized int indexOfEntry(@Nullable T entry)
    {
        if (entry == null)
        {
            Logger.i(TAG, "entry is null when get index");
            return INVALID_INDEX;
        }
        int index = entries.indexOf(entry);
        return index >= 0 ? index : INVALID_INDEX;
    }

    /**
     * 是否要从列表中删除指定元素
     *
     * @param index index
     * @param entry entry
     * @return 是否要从列表中删除指定元素
     */
    protected synchronized boolean shouldEvictEntry(int index, @Nullable T entry)
    {
        // The default accepts every entry, so trimming drops the oldest entries from the front.
        return true;
    }

    @Nullable
    public synchronized T removeLastEntry()
    {
        int index = entries.size() - 1;
        if (index < 0)
        {
            Logger.i(TAG, "dataList is too small");
            return null;
        }
        return entries.remove(index);
    }

    /**
     * Removes only the first equal entry; a missing entry is ignored.
     */
    public synchronized void removeEntry(@Nullable T targetEntry)
    {
        if (targetEntry == null)
        {
            Logger.i(TAG, "targetEntry is null when removeTargetEntry");
            return;
        }
        entries.remove(targetEntry);
    }

    public synchronized int size()
    {
        return entries.size();
    }
}
