/*
 * Contract for playback media controls: show, hide and remove them, update progress and line
 * position, relay transport commands, and expose the notification.
 */
package com.huawei.vassistant.readerbase;

import android.app.Notification;

public interface ReaderMediaControl extends ReaderStateObserver {
    void show();

    void setLine(int percent);

    void updateProgress(int totalProgress, int totalTime);

    void seekTo(long offsetMs);

    void hide();

    void pause();

    void play();

    void stop();

    Notification getNotification();

    void remove();

    /**
     * Does nothing unless an implementation overrides it.
     */
    default void setSpeed(float speed) {}
}
