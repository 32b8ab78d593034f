/*
 * Bounded byte buffer that passes audio bytes from a producer thread to a consumer thread. init
 * allocates the fixed capacity once, and put appends whole chunks, waiting while there is too
 * little room; a final put with isEnd marks the end of input. take copies bytes out without
 * waiting, returning 0 while too little is buffered and END_OF_STREAM once input has ended and the
 * buffer is drained. clear empties the buffer for reuse, while release drops the storage so init
 * must run again. Between calls the buffer stays in write mode: take flips, reads, then compacts.
 */
package com.huawei.hiai.tts;

import com.huawei.hiai.tts.utils.TLog;

import java.nio.BufferOverflowException;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ReadOnlyBufferException;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class ByteBufferBlocking {
    public static final int END_OF_STREAM = -1;
    /**
     * Static, so every instance shares the lock and both conditions: a put waiting in one instance
     * can be woken by a take or clear on another, and the loop in put re-checks room after each
     * wakeup.
     */
    private static final ReentrantLock LOCK = new ReentrantLock(false);
    private static final String TAG = "ByteBufferBlocking";
    private static final Condition READ_BUFFER = LOCK.newCondition();
    private static final Condition WRITE_BUFFER = LOCK.newCondition();

    private ByteBuffer byteBuffer;
    private boolean isPutEnd;
    private final String name;
    /**
     * readLength and saveLength count the bytes taken and put since the last init, clear or
     * release; they appear only in the end-of-stream log.
     */
    private int readLength;
    private int saveLength;

    public ByteBufferBlocking(String name) {
        this.name = name;
    }

    public void init(int audioSize) {
        LOCK.lock();
        try {
            // Allocation happens only on the first call after construction or release; a later
            // init with a different size keeps the old capacity.
            if (this.byteBuffer == null) {
                this.saveLength = 0;
                this.readLength = 0;
                this.byteBuffer = ByteBuffer.allocate(audioSize);
                TLog.i(TAG, this.name + " byteBuffer init capacity: " + this.byteBuffer.capacity());
            } else {
                TLog.i(TAG, this.name + " byteBuffer already initialized capacity: " + this.byteBuffer.capacity());
            }
        } catch (IllegalArgumentException e) {
            TLog.e(TAG, this.name + " init illegal argument exception");
        } finally {
            LOCK.unlock();
        }
    }

    public void release() {
        TLog.i(TAG, this.name + " release byteBuffer success");
        LOCK.lock();
        try {
            this.saveLength = 0;
            this.readLength = 0;
            this.byteBuffer = null;
            this.isPutEnd = false;
        } finally {
            LOCK.unlock();
        }
    }

    public void clear() {
        LOCK.lock();
        try {
            if (this.byteBuffer != null) {
                this.byteBuffer.clear();
            }
            this.saveLength = 0;
            this.readLength = 0;
            this.isPutEnd = false;
            TLog.i(TAG, this.name + " clear byteBuffer success");
            // Wakes every writer waiting for room; they now find the whole capacity free.
            WRITE_BUFFER.signalAll();
            READ_BUFFER.signal();
        } catch (IllegalMonitorStateException | IllegalArgumentException e) {
            TLog.e(TAG, this.name + " clear exception");
        } finally {
            LOCK.unlock();
        }
    }

    public void put(byte[] inputBytes, boolean isEnd) {
        try {
            LOCK.lockInterruptibly();
            if (this.byteBuffer == null) {
                TLog.i(TAG, this.name + " put byteBuffer not init");
                return;
            }
            // The end call writes none of its bytes, so the last data must come in an earlier put.
            this.isPutEnd = isEnd;
            if (isEnd) {
                TLog.i(TAG, this.name + " put byteBuffer isEnd");
                return;
            }
            if (inputBytes != null) {
                if (inputBytes.length != 0) {
                    // Loops because a wakeup does not promise enough room. Example: with capacity
                    // 1000 and 900 bytes buffered, a 200-byte chunk waits until take has removed
                    // at least 100 bytes; the reader condition is signalled before each wait.
                    while (this.byteBuffer.remaining() < inputBytes.length) {
                        TLog.d(TAG, ((((this.name + " put WRITE_BUFFER await, " + "byteBuffer position: " + this.byteBuffer.position()) + " remain: " + this.byteBuffer.remaining()) + " expect saveLength: " + inputBytes.length)));
                        READ_BUFFER.signal();
                        WRITE_BUFFER.await();
                    }
                    this.byteBuffer.put(inputBytes);
                    this.saveLength += inputBytes.length;
                    READ_BUFFER.signal();
                    return;
                }
            }
            TLog.w(TAG, this.name + " put inputBytes is empty");
        } catch (InterruptedException | BufferOverflowException | ReadOnlyBufferException | IllegalMonitorStateException e) {
            TLog.d(TAG, this.name + " put buffer exception: " + e.getMessage());
            TLog.e(TAG, this.name + " put buffer exception");
        } finally {
            // lockInterruptibly may throw before the lock is held, so unlock runs only when this
            // thread owns the lock.
            if (LOCK.isHeldByCurrentThread()) {
                LOCK.unlock();
            }
        }
    }

    public int take(byte[] outputBytes) {
        try {
            LOCK.lockInterruptibly();
            if (this.byteBuffer == null || outputBytes == null || outputBytes.length == 0) {
                TLog.e(TAG, this.name + " take byteBuffer not init");
                return 0;
            }
            // In write mode, position 0 means nothing is buffered, so once the end mark is set an
            // empty buffer yields END_OF_STREAM.
            if (this.isPutEnd && this.byteBuffer.position() == 0) {
                if (this.byteBuffer.remaining() == this.byteBuffer.limit()) {
                    TLog.d(TAG, ((this.name + " take byteBuffer isEnd, saveLength: " + this.saveLength) + " readLength: " + this.readLength));
                    return -1;
                }
            }
            // Reads when input has ended, which drains a tail shorter than outputBytes, or when at
            // least a full outputBytes is buffered. Example: 300 bytes buffered and a 256-byte
            // array: 256 are copied and compact moves the other 44 to the start; the next take
            // returns 0 until more data or the end mark arrives, then returns 44, then -1.
            if (this.isPutEnd || this.byteBuffer.position() >= outputBytes.length) {
                this.byteBuffer.flip();
                int len = Math.min(this.byteBuffer.remaining(), outputBytes.length);
                this.byteBuffer.get(outputBytes, 0, len);
                this.byteBuffer.compact();
                this.readLength += len;
                WRITE_BUFFER.signalAll();
                return len;
            }
            // Too little for a full read: returns 0 without waiting and wakes writers so they can
            // keep filling.
            WRITE_BUFFER.signalAll();
            return 0;
        } catch (InterruptedException | BufferUnderflowException | ReadOnlyBufferException | IllegalMonitorStateException e) {
            TLog.d(TAG, this.name + " take buffer exception: " + e.getMessage());
            TLog.e(TAG, this.name + " take buffer exception");
            return 0;
        } finally {
            if (LOCK.isHeldByCurrentThread()) {
                LOCK.unlock();
            }
        }
    }
}
