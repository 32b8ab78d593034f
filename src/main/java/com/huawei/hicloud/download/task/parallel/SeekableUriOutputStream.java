/*
 * Writes download data to a content Uri opened read-write, through a 2 MiB
 * ObservableBufferedOutputStream over a FileOutputStream on the Uri's descriptor. The buffer
 * reports flushed byte counts to the BufferFlushObserver. seek flushes pending bytes before moving
 * the shared file position, and tryPreAllocate reserves the full size up front.
 */
package com.huawei.hicloud.download.task.parallel;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;

import androidx.annotation.NonNull;

import com.huawei.hicloud.base.utils.CloseUtils;
import com.huawei.hicloud.download.task.BufferFlushObserver;
import com.huawei.hicloud.log.Logger;

import java.io.BufferedOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class SeekableUriOutputStream extends SeekableOutputStream {
    private static final String TAG = "SeekableUriSink";

    /**
     * 2 MiB; bytes reach the file, and the observer hears of them, only when this buffer overflows
     * or is flushed.
     */
    private static final int WRITE_BUFFER_SIZE = 2 * 1024 * 1024;

    @NonNull
    private final ParcelFileDescriptor mParcelFileDescriptor;

    @NonNull
    private final FileOutputStream mStream;

    @NonNull
    private final FileChannel mChannel;

    private final BufferedOutputStream mBufferedStream;

    public SeekableUriOutputStream(@NonNull ParcelFileDescriptor pfd,
                                   @NonNull BufferFlushObserver observer) {
        super();
        mParcelFileDescriptor = pfd;
        mStream = new FileOutputStream(pfd.getFileDescriptor());
        // The channel shares mStream's file position, so moving it in seek also moves where the
        // buffered stream writes next.
        mChannel = mStream.getChannel();
        mBufferedStream = new ObservableBufferedOutputStream(mStream, WRITE_BUFFER_SIZE, observer);
    }

    @NonNull
    public static SeekableUriOutputStream create(@NonNull Context context, @NonNull Uri uri,
                                                 @NonNull BufferFlushObserver observer) throws FileNotFoundException {
        // "rw" opens for reading and writing without truncating, so bytes already downloaded stay
        // in place on resume.
        ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(uri, "rw");
        if (pfd == null) {
            throw new FileNotFoundException("uri: " + uri.toString());
        }
        return new SeekableUriOutputStream(pfd, observer);
    }

    /**
     * The buffered stream is closed first because closing it flushes its pending bytes through
     * mStream, which must still be open.
     */
    @Override
    public synchronized void close() {
        // close the buffered stream first, then the native stream, finally the pfd
        CloseUtils.close(mBufferedStream);
        CloseUtils.close(mStream);
        CloseUtils.close(mParcelFileDescriptor);
    }

    @Override
    public synchronized void flush() throws IOException {
        mBufferedStream.flush();
        // sync() forces the written bytes to the storage device, so flush returns only after the
        // data is durable.
        mParcelFileDescriptor.getFileDescriptor().sync();
    }

    @Override
    public synchronized void seek(long offset) throws IOException {
        // Bytes still in the buffer are written at the old position first, then the channel
        // position moves.
        mBufferedStream.flush();
        mChannel.position(offset);
    }

    @Override
    public synchronized void tryPreAllocate(long fileSize) throws ErrnoException {
        Logger.i(TAG, "tryPreAllocate: " + fileSize);

        // posix_fallocate and ftruncate in android.system.Os need API 21, so older devices skip
        // preallocation.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }

        // ignore situations when it's invalid
        if (fileSize <= 0) {
            return;
        }

        // try using fallocate first
        try {
            // Reserves bytes 0..fileSize-1, e.g. 104857600 for a 100 MiB download, so later writes
            // at any slice offset fall inside allocated space.
            Os.posix_fallocate(mParcelFileDescriptor.getFileDescriptor(), 0, fileSize);
        } catch (ErrnoException e) {
            Logger.e(TAG, "ErrnoException for fallocate: errno=" + e.errno + ", msg=" + e.getMessage());

            // when the underlying file system does not support fallocate
            // fallback to use ftruncate to reserve space
            if (e.errno == OsConstants.ENOSYS || e.errno == OsConstants.ENOTSUP) {
                // ftruncate only sets the file length to fileSize, possibly leaving a sparse file,
                // rather than reserving blocks; any other errno is rethrown to the caller.
                Os.ftruncate(mParcelFileDescriptor.getFileDescriptor(), fileSize);
            } else {
                throw e;
            }
        }
    }

    @Override
    public void write(int oneByte) throws IOException {
        mBufferedStream.write(oneByte);
    }

    @Override
    public void write(byte[] buffer) throws IOException {
        mBufferedStream.write(buffer);
    }

    @Override
    public void write(byte[] buffer, int offset, int count) throws IOException {
        mBufferedStream.write(buffer, offset, count);
    }
}
