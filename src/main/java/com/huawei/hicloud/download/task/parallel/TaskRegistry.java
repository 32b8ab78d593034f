/*
 * Tracks the byte-range slices of one parallel download and the tasks that run them, under the
 * instance lock. addTask registers a task by its slice's offset and inserts the slice into the
 * offset-sorted list in the shared SliceInfo. It then corrects the finished flags, merges
 * neighbouring finished slices, and sets write limits so each task stops at the next slice's
 * offset or at the content length. createSlices and reSlice propose start offsets for extra tasks.
 * removeTask drops the running entry but leaves its slice listed.
 */
package com.huawei.hicloud.download.task.parallel;

import android.util.LongSparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.log.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

class TaskRegistry {
    private static final String TAG = "TaskRegistry";
    /**
     * Holds running tasks keyed by slice offset. Only unfinished slices are appended here, so an
     * offset present means a task still owns that slice.
     */
    @NonNull
    final LongSparseArray<Task> taskMap = new LongSparseArray<>(4);
    @NonNull
    final SliceInfo sliceInfo;

    public TaskRegistry(@Nullable SliceInfo sliceInfo) {
        // A null argument starts from a new SliceInfo, so later code reads its fields with no null
        // checks.
        this.sliceInfo = sliceInfo != null ? sliceInfo : new SliceInfo();
    }

    public synchronized boolean addTask(@NonNull Task task) {
        Slice slice = task.getSlice();
        Logger.i(TAG, "addTask: offset=" + slice.getOffset()
                + ", taskCount=" + taskMap.size());
        // A duplicate offset is rejected before anything changes, so a second task for the same
        // slice neither replaces the first nor touches the slice list.
        Object elem = taskMap.get(slice.getOffset());
        if (elem != null) {
            Logger.i(TAG, "old task exists, add nothing");
            return false;
        }

        boolean ret = true;
        // A finished slice still enters the slice list below so its received bytes are counted,
        // but false is returned because no task runs it.
        if (!slice.isFinished()) {
            taskMap.append(slice.getOffset(), task);
        } else {
            // 已完成的切片不登记为运行中的任务
            ret = false;
        }
        ArrayList<Slice> slices = sliceInfo.slices;
        // Membership is decided by offset, not identity. Sorting by offset keeps the neighbour
        // order that mergeSlice, findLargestUnfinishedSlice and updateTaskLength depend on.
        if (!contains(slices, slice)) {
            slices.add(slice);
            Collections.sort(slices, (o1, o2) -> Long.compare(o1.getOffset(), o2.getOffset()));
            mergeSlice();
        }

        // This runs even when the slice was already listed, so the task still gets its limit from
        // its neighbours.
        updateTaskLength(task, slice);
        Logger.i(TAG, "task added: offset=" + slice.getOffset()
                + ", taskCount=" + taskMap.size()
                + ", length=" + task.length);
        return ret;
    }

    private boolean contains(@NonNull ArrayList<Slice> slices, @NonNull Slice slice) {
        for (Slice s : slices) {
            if (s.getOffset() == slice.getOffset()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The slice and its received count stay in the list, so findIdleSlice can hand that range out
     * again.
     */
    public synchronized void removeTask(@NonNull Task task) {
        Slice slice = task.getSlice();
        taskMap.delete(slice.getOffset());
    }

    @NonNull
    public synchronized List<Slice> createSlices(int count) {
        if (!sliceInfo.supportParallel) {
            return Collections.emptyList();
        }
        long len = sliceInfo.contentLength;
        // An unknown or zero length, or a count outside 1 to 4, yields no slices.
        if (len <= 0
                || count <= 0 || count > 4) {
            return Collections.emptyList();
        }

        // Example: len 1000 and count 4 give size 250 and new slices at 250, 500 and 750. The loop
        // starts at 1, leaving the first range to an already registered slice, which is required
        // below.
        long size = len / count;

        // heuristic：小于这个长度，不值得启动多任务
        if (size <= 1) {
            return Collections.emptyList();
        }
        if (sliceInfo.slices.isEmpty()) { // 还没有登记任何切片
            return Collections.emptyList();
        }
        ArrayList<Slice> ret = new ArrayList<>();
        for (int i = 1; i < count; ++i) {
            ret.add(new Slice(size * i, 0, false));
        }
        return ret;
    }

    /**
     * Pairs an unfinished slice with the bytes between its write position and the next slice's
     * offset, or the content end.
     */
    static class MaxSlice {
        @Nullable
        final Slice slice;
        final long size;

        MaxSlice(@Nullable Slice slice, long size) {
            this.slice = slice;
            this.size = size;
        }
    }

    @Nullable
    Slice reSlice(long threshold) {
        if (!sliceInfo.supportParallel) {
            return null;
        }
        // An unfinished slice with no running task is reused before anything is split.
        Slice idleSlice = findIdleSlice();
        if (idleSlice != null) {
            return idleSlice;
        }

        MaxSlice maxSlice = findLargestUnfinishedSlice(sliceInfo);
        if (maxSlice == null) {
            return null;
        }
        // 如果可以重新分块最大的那块节点都小于设定的阈值，那么啥也不用干了
        if (maxSlice.size < threshold) {
            return null;
        }
        Slice slice = maxSlice.slice;
        if (slice == null) {
            return null;
        }
        // Halves the remaining gap. Example: offset 1000, received 200 and 800 left give a new
        // slice starting at 1000 + 200 + 400 = 1600. The result is not registered until it goes
        // through addTask.
        long curLeftSize = maxSlice.size;
        long from = maxSlice.slice.getOffset() + slice.getReceived();
        from += curLeftSize / 2;
        long to = 0;
        return new Slice(from, to, false);
    }

    @Nullable
    private Slice findIdleSlice() {
        for (Slice slice : sliceInfo.slices) {
            if (slice.isFinished()) {
                continue;
            }
            Object obj = taskMap.get(slice.getOffset());
            if (obj == null) {
                return slice;
            }
        }
        return null;
    }

    @Nullable
    static MaxSlice findLargestUnfinishedSlice(@NonNull SliceInfo sliceInfo) {
        if (sliceInfo.contentLength <= 0) {
            return null;
        }
        ArrayList<Slice> slices = sliceInfo.slices;
        if (slices.size() <= 0) {
            return null;
        }

        if (slices.size() <= 1) {
            // Example: content 1000 and one slice at 0 with 300 received give size 700.
            Slice s = slices.get(0);
            if (s.isFinished()) {
                return null;
            }
            return new MaxSlice(s, sliceInfo.contentLength - (s.getOffset() + s.getReceived()));
        }

        long maxValue = -1;
        Slice maxS = null;
        for (int i = 0; i < slices.size(); ++i) {
            Slice cur = slices.get(i);
            Slice next = i < slices.size() - 1 ? slices.get(i + 1) : null;
            if (cur.isFinished()) {
                continue;
            }
            long len = next != null ?
                    next.getOffset() - (cur.getOffset() + cur.getReceived()) :
                    (sliceInfo.contentLength - (cur.getOffset() + cur.getReceived()));
            // Ties keep the earlier slice because only a strictly larger gap replaces it. If every
            // slice is finished, maxS stays null with size -1, which reSlice handles.
            if (maxS == null || maxValue < len) {
                maxS = cur;
                maxValue = len;
            }
        }
        return new MaxSlice(maxS, maxValue);
    }

    public synchronized void updateParallelInfo(long contentLen, boolean supportParallel) {
        // createSlices and reSlice read these values, and mergeSlice and updateTaskLength use the
        // content length to bound the last slice.
        sliceInfo.contentLength = contentLen;
        sliceInfo.supportParallel = supportParallel;
    }

    public synchronized ArrayList<Slice> getSlicesCopy() {
        // The list is new but holds the same Slice objects, so callers iterate without the lock
        // yet share those objects.
        return new ArrayList<>(sliceInfo.slices);
    }

    /**
     * Each slice is bounded by the next slice's offset and the last by contentLen. A negative
     * contentLen leaves the last slice's flag as it is.
     */
    void fixSlices(@NonNull List<Slice> slices, long contentLen) {
        if (slices.size() <= 0) {
            return;
        }
        for (int i = 0; i < slices.size() - 1; ++i) {
            Slice slice = slices.get(i);
            Slice nextSlice = slices.get(i + 1);
            fixSlice(slice, nextSlice.getOffset());
        }
        if (contentLen < 0) {
            return;
        }
        fixSlice(slices.get(slices.size() - 1), contentLen);
    }

    private void fixSlice(@NonNull Slice slice, long end) {
        // 当该切片已经接收的长度超过(或等于)这个切片的最大长度时，认为切片已经接收完毕
        if (slice.getOffset() + slice.getReceived() >= end) {
            if (!slice.isFinished()) {
                Logger.w(TAG, "Auto-fix slice status as finished, offset: " + slice.getOffset()
                        + ", recv: " + slice.getReceived());
                slice.setFinished(true);
            }
        } else {
            if (slice.isFinished()) {
                Logger.w(TAG, "Auto-fix slice status as unfinished, offset: " + slice.getOffset()
                        + ", recv: " + slice.getReceived());
                slice.setFinished(false);
            }
        }
    }

    /// 合并相邻的两个已完成的块，减少切片数量
    private void mergeSlice() {
        // 前面的块的结束位置是后者的起始位置
        ArrayList<Slice> slices = sliceInfo.slices;
        fixSlices(slices, sliceInfo.contentLength);
        ArrayList<Slice> removes = new ArrayList<>();
        // Walking backwards folds a run of finished slices leftwards. With finished A, B and C,
        // C's bytes go into B, then B's enlarged count goes into A, leaving only A.
        for (int i = slices.size() - 1; i > 0; --i) { // 倒着合并
            Slice preSlice = slices.get(i - 1);
            Slice curSlice = slices.get(i);
            if (preSlice.isFinished() && curSlice.isFinished()) {
                preSlice.setReceived(preSlice.getReceived() + curSlice.getReceived());
                removes.add(curSlice);
            }
        }
        // Removal waits until the walk ends so the indices used above stay valid.
        for (Slice slice : removes) {
            slices.remove(slice);
        }
    }

    /**
     * Merged slices already carry their removed neighbours' counts, so no bytes are counted twice.
     */
    public synchronized long getDownloadedLength() {
        long sum = 0L;
        for (Slice slice : sliceInfo.slices) {
            sum += slice.getReceived();
        }
        return sum;
    }

    /**
     * The previous slice's task is capped at this slice's offset, and this task at the next offset
     * or contentLength. Example: with slices at 0 and 600 and length 1000, adding 300 sets the
     * task at 0 to 300 and the new task to 600. If no offset matches because the slice was merged
     * away, no limit changes.
     */
    private void updateTaskLength(@NonNull Task task, @NonNull Slice slice) {
        ArrayList<Slice> slices = sliceInfo.slices;
        for (int i = 0; i < slices.size(); ++i) {
            Slice s = slices.get(i);
            if (s.getOffset() != slice.getOffset()) {
                continue;
            }
            if (i > 0) {
                Slice prevSlice = slices.get(i - 1);
                Task prevTask = taskMap.get(prevSlice.getOffset());
                if (prevTask != null) {
                    prevTask.setLength(Math.max(0, s.getOffset()));
                } else {
                    Logger.e(TAG, "prevTask is null!!!");
                }
            }
            if (i < slices.size() - 1) {
                task.setLength(Math.max(0, slices.get(i + 1).getOffset())); // 写到下一块的offset为止
            } else { // 如果是最后一个切片
                // With no known content length, the last task keeps its current limit, which is
                // the sentinel for a new task.
                if (sliceInfo.contentLength > 0) {
                    task.setLength(Math.max(0, sliceInfo.contentLength)); // 写到文件末尾
                }
            }
            return;
        }
    }

    public static abstract class Task implements Callable<TaskResult> {
        /**
         * Marks a limit that has not been set; setLength skips its size check while this value is
         * held.
         */
        static final long THE_END_OF_THE_WORLD = -1;

        @NonNull
        private final Slice mSlice;
        /**
         * Volatile, so a limit set under the registry lock is seen by the thread running call().
         */
        private volatile long length = THE_END_OF_THE_WORLD;

        Task(@NonNull Slice slice) {
            this.mSlice = slice;
        }

        @NonNull
        Slice getSlice() {
            return mSlice;
        }

        public long getWriteLimit() {
            return length;
        }

        public void setLength(long length) {
            // 新设置的值不应大于上一个设置的值
            if (this.length != THE_END_OF_THE_WORLD
                    && length > this.length) {
                // A larger value is only logged and is still stored, so this call never fails.
                Logger.e(TAG, "new length is not supposed to be bigger then the old one");
            }

            this.length = length;
        }
    }

    /**
     * Carries two outcome flags for a task: one for registration and one for execution.
     */
    public static class TaskResult {
        boolean successAdded;
        boolean successExecuted;

        TaskResult(boolean added, boolean executed) {
            successAdded = added;
            successExecuted = executed;
        }
    }
}
