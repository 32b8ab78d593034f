package com.huawei.hiai.tts.conn;
import java.util.Optional;

public class SpeakTask {
    private boolean empty;
    private boolean speechStarted;
    public boolean isSpeechStarted() {
        return speechStarted;
    }
    public boolean isEmpty() {
        return empty;
    }
    public Optional<SpeakInfo> remove() {
        return Optional.empty();
    }
    public int size() {
        return 0;
    }
    public Optional<SpeakInfo> peek() {
        return Optional.empty();
    }
    public void clear() {
    }
    public void setSpeechStarted(boolean arg0) {
        speechStarted = arg0;
    }
    public Optional<SpeakInfo> poll() {
        return Optional.empty();
    }
    public void offer(SpeakInfo arg0) {
    }
    public Optional<SpeakInfo> peekLast() {
        return Optional.empty();
    }
}
