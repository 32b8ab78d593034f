/*
 * Checks that a DownloadTask whose request has an empty URL reports failure exactly once through
 * its ProcessCallBack. Calling run directly executes the task on the test thread.
 */
package com.huawei.hicloud.download.task;

import static org.junit.Assert.assertEquals;

import androidx.annotation.NonNull;

import com.huawei.hicloud.download.model.DownloadRequest;
import com.huawei.hicloud.download.task.parallel.SliceInfo;
import com.huawei.hicloud.network.util.ConditionCheck;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * A download task runs one request and ends by telling its listener how it went.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadTaskTest {
    @Test
    public void requestWithoutAddressIsReportedAsFailed() {
        // Storage type, content URI and allowed network type are all set. Only the URL is empty.
        DownloadRequest request = new DownloadRequest.Builder(0).setUrl("").setStorageType(1)
                .setContentUri("content://media/external/downloads/1")
                .setAllowNetworkType(ConditionCheck.NETWORK_ALL).build();
        List<Integer> failures = new ArrayList<>();
        // Only onFailed records anything, because the assertion is about failures alone.
        new DownloadTask(request, new ProcessCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onConnected(long totalBytes, String eTag, String contentType) {
            }

            @Override
            public void onProgress(long newReceived) {
            }

            @Override
            public void onFlushed(@NonNull SliceInfo sliceInfo) {
            }

            @Override
            public void onPaused(@NonNull SliceInfo sliceInfo) {
            }

            @Override
            public void onFailed(int cause, @NonNull SliceInfo sliceInfo) {
                failures.add(cause);
            }

            @Override
            public void onCompleted(@NonNull SliceInfo sliceInfo) {
            }
        }).run();
        // A task that completed would record zero failures, and one that failed twice would record
        // two, so either case breaks this count.
        assertEquals(1, failures.size());
    }
}
