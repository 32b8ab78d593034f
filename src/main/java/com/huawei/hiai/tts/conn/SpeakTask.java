/*
 * A first-in first-out queue of speak items guarded by the instance lock, plus a started flag.
 * offer appends at the tail, while peek, poll and remove take from the head and peekLast reads the
 * tail, each returning an empty Optional when the queue is empty.
 */
package com.huawei.hiai.tts.conn;
import java.util.LinkedList;
import java.util.Optional;

/**
 * Queue of the texts waiting to be spoken, and whether speech of the head has started.
 */
public class SpeakTask {
    private final LinkedList<SpeakInfo> queue = new LinkedList<>();
    /**
     * Read and written without the lock that guards the queue, so threads sharing it need their
     * own ordering.
     */
    private boolean speechStarted;
    public boolean isSpeechStarted() {
        return speechStarted;
    }
    public synchronized boolean isEmpty() {
        return queue.isEmpty();
    }
    public synchronized Optional<SpeakInfo> remove() {
        // Gives an empty Optional on an empty queue rather than throwing, the same as poll.
        return queue.isEmpty() ? Optional.empty() : Optional.ofNullable(queue.removeFirst());
    }
    public synchronized int size() {
        return queue.size();
    }
    public synchronized Optional<SpeakInfo> peek() {
        return Optional.ofNullable(queue.peekFirst());
    }
    public synchronized void clear() {
        queue.clear();
    }
    public void setSpeechStarted(boolean speechStarted) {
        this.speechStarted = speechStarted;
    }
    public synchronized Optional<SpeakInfo> poll() {
        return Optional.ofNullable(queue.pollFirst());
    }
    public synchronized void offer(SpeakInfo speakInfo) {
        // Null items are dropped, so an empty Optional from any accessor means the queue is empty.
        if (speakInfo != null) {
            queue.offerLast(speakInfo);
        }
    }
    public synchronized Optional<SpeakInfo> peekLast() {
        return Optional.ofNullable(queue.peekLast());
    }
}
