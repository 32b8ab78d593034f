/*
 * Checks how TaskRegistry splits a download of known length into slices, one task per slice. Each
 * task may write only up to the offset of the next slice. Finished neighbours are merged, and
 * unfinished ranges can be split again. task wraps a Slice made of an offset, a received count and
 * a finished flag, and registry sets a content length with parallel download enabled.
 */
package com.huawei.hicloud.download.task.parallel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * A parallel download splits the file into slices, one task a slice, each writing up to the next
 * slice's offset.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskRegistryTest {
    private static TaskRegistry.Task task(long offset, long received, boolean finished) {
        return new TaskRegistry.Task(new Slice(offset, received, finished)) {
            @Override
            public TaskRegistry.TaskResult call() {
                return new TaskRegistry.TaskResult(true, true);
            }
        };
    }

    private static TaskRegistry registry(long contentLength) {
        TaskRegistry registry = new TaskRegistry(null);
        registry.updateParallelInfo(contentLength, true);
        return registry;
    }

    @Test
    public void slicesTheFileAndLimitsEachTaskToTheNextSlice() {
        TaskRegistry registry = registry(100);
        TaskRegistry.Task first = task(0, 0, false);
        assertTrue(registry.addTask(first));
        // A lone task may write to the end of the file, so its limit is the content length, 100.
        assertEquals(100, first.getWriteLimit());

        // One task covers 0..100, so asking for 2 slices gives one new slice at 50, halving the
        // range.
        List<Slice> slices = registry.createSlices(2);
        assertEquals(1, slices.size());
        assertEquals(50, slices.get(0).getOffset());

        TaskRegistry.Task second = task(50, 0, false);
        assertTrue(registry.addTask(second));
        // Adding the task at 50 cuts the first task's limit to 50, while the new task runs to 100.
        assertEquals(50, first.getWriteLimit());
        assertEquals(100, second.getWriteLimit());
        // A task at an offset that is already taken is refused.
        assertFalse(registry.addTask(task(50, 0, false)));
    }

    @Test
    public void createsNoSlicesWhenParallelIsNotWorthIt() {
        TaskRegistry registry = registry(100);
        // Each of these cases must give no slices: no task yet, a request for 5 or for 0 slices,
        // parallel turned off, and a 3-byte length.
        assertTrue(registry.createSlices(2).isEmpty());
        registry.addTask(task(0, 0, false));
        assertTrue(registry.createSlices(5).isEmpty());
        assertTrue(registry.createSlices(0).isEmpty());
        registry.updateParallelInfo(100, false);
        assertTrue(registry.createSlices(2).isEmpty());
        registry.updateParallelInfo(3, true);
        assertTrue(registry.createSlices(2).isEmpty());
    }

    @Test
    public void mergesFinishedNeighboursAndKeepsTheReceivedCount() {
        TaskRegistry registry = registry(100);
        // Finished slices are not added as tasks. The two finished halves still merge into one
        // slice at 0, and their received counts add up to 100.
        assertFalse(registry.addTask(task(0, 50, true)));
        assertFalse(registry.addTask(task(50, 50, true)));

        List<Slice> slices = registry.getSlicesCopy();
        assertEquals(1, slices.size());
        assertEquals(0, slices.get(0).getOffset());
        assertEquals(100, registry.getDownloadedLength());
    }

    @Test
    public void reSliceHalvesTheLargestUnfinishedRange() {
        TaskRegistry registry = registry(100);
        registry.addTask(task(0, 20, false));

        // Bytes 0..20 are received, leaving 20..100 unfinished, and halving those 80 bytes gives a
        // slice at 60. With an argument of 100 no slice is returned.
        Slice slice = registry.reSlice(10);
        assertEquals(60, slice.getOffset());
        assertNull(registry.reSlice(100));
    }

    @Test
    public void reSliceHandsBackASliceWhoseTaskWasRemoved() {
        TaskRegistry registry = registry(100);
        TaskRegistry.Task first = task(0, 20, false);
        registry.addTask(first);
        registry.removeTask(first);

        // Removing the task frees its slice, so reSlice returns that slice at its own offset
        // instead of halving it.
        assertEquals(0, registry.reSlice(10).getOffset());
    }
}
