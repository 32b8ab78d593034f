/*
 * Holds the reading session's state: the current utterance id, speed, duration, line position and
 * counts, content text and the paused and playing flags. Most fields are plain values, but
 * setPlaying also reports the new status to a ReadDataService obtained through VoiceRouter, and
 * the line list behind getCurrentReadInfo is read from that service on every call rather than
 * stored here.
 */
package com.huawei.vassistant.readerbase;

import com.huawei.vassistant.readersdk.bean.content.ReadInfo;
import com.huawei.vassistant.readersdk.data.ReadDataService;

import java.util.List;
import java.util.Optional;

public class ReadState {
    private String utterId;
    private float speed = 1.0f;
    private long duration;
    private boolean playing = false;
    private boolean paused = false;
    private int lineIndex = 0;
    private int lineCount = 0;
    private int lineTotal;
    private String content;
    /**
     * Obtained once per instance at construction; setPlaying and getReadInfoList go through it.
     */
    private ReadDataService readDataService = VoiceRouter.createService(ReadDataService.class);

    public String getUtterId() {
        return utterId;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setLineIndex(int lineIndex) {
        this.lineIndex = lineIndex;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setUtterId(String utterId) {
        this.utterId = utterId;
    }

    /**
     * Pausing also clears playing, but unpausing does not set it back, and unlike setPlaying
     * nothing is reported to readDataService.
     */
    public void setPaused(boolean paused) {
        this.paused = paused;
        if (paused) {
            this.playing = false;
        }
    }

    public long getDuration() {
        return duration;
    }

    public void setLineCount(int lineCount) {
        this.lineCount = lineCount;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Reports status 1 for playing and 2 otherwise against the current utterId, so setUtterId has
     * to be called first for the update to name the right utterance.
     */
    public void setPlaying(boolean playing) {
        this.playing = playing;
        readDataService.updateStatus(utterId, playing ? 1 : 2);
    }

    public int getLineIndex() {
        return lineIndex;
    }

    public void setLineTotal(int lineTotal) {
        this.lineTotal = lineTotal;
    }

    /**
     * With a list of three lines, lineIndex 3 or -1 yields empty; a null or empty list also yields
     * empty.
     */
    public Optional<ReadInfo> getCurrentReadInfo() {
        List<ReadInfo> readInfoList = getReadInfoList();
        if (readInfoList == null || readInfoList.size() == 0) {
            return Optional.empty();
        }
        if (lineIndex < 0 || lineIndex >= readInfoList.size()) {
            return Optional.empty();
        }
        ReadInfo readInfo = readInfoList.get(lineIndex);
        return Optional.of(readInfo);
    }

    public float getSpeed() {
        return speed;
    }

    public String getContent() {
        return content;
    }

    /**
     * Fetched from readDataService on each call, so the result can change between calls without
     * any setter here being used.
     */
    public List<ReadInfo> getReadInfoList() {
        return readDataService.getReadInfoList();
    }

    public int getLineCount() {
        return lineCount;
    }

    public int getLineTotal() {
        return lineTotal;
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isPlaying() {
        return playing;
    }
}
