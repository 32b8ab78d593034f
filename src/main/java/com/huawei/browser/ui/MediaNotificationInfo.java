package com.huawei.browser.ui;

import android.content.Intent;
import android.graphics.Bitmap;

import androidx.annotation.Nullable;

/**
 * Describes the content and the available actions of a media notification.
 */
public class MediaNotificationInfo {
    /**
     * Action flags are single bits so several can be combined with | into one int, e.g.
     * ACTION_PLAY | ACTION_STOP is 5.
     */
    public static final int ACTION_PLAY = 1 << 0;

    public static final int ACTION_PAUSE = 1 << 1;

    public static final int ACTION_STOP = 1 << 2;

    /**
     * Marks a tab id or notification id that was never set on the builder.
     */
    private static final int DEFAULT_NONE = -1;

    /**
     * Indicates whether the media is paused.
     */
    final boolean paused;

    /**
     * Indicates the url of the web page that is sending the media info.
     */
    @Nullable
    public final String origin;

    /**
     * Indicates the id of the tab from which the media info is sent.
     */
    public final int tabId;

    /**
     * Indicates whether the tab where the media is playing is incognito tab.
     */
    final boolean privateMode;

    /**
     * Indicates the small icon to be used in the notification.
     */
    final int smallIcon;

    /**
     * Indicates large icon to be used in the notification.
     */
    @Nullable
    private final Bitmap largeIcon;

    /**
     * Indicates the large icon ID to be used by the notification.
     */
    private final int defaultLargeIcon;

    /**
     * Bitmask of ACTION_* flags, tested bit by bit by the has*Action methods below.
     */
    private final int actions;

    /**
     * Indicates the notification ID.
     */
    public final int notificationId;

    /**
     * Indicates Intent that will be used when the user clicks on the notification.
     */
    @Nullable
    final Intent contentIntent;

    /**
     * Listener for playing, pausing and closing the media.
     */
    @Nullable
    public final MediaNotificationListener listener;

    /**
     * Indicates the title of the web page or song that is being played.
     */
    @Nullable
    public final String title;

    boolean hasPlayAction() {
        return (actions & ACTION_PLAY) != 0;
    }

    public boolean hasPauseAction() {
        return (actions & ACTION_PAUSE) != 0;
    }

    boolean hasStopAction() {
        return (actions & ACTION_STOP) != 0;
    }

    /**
     * Private, so instances only come from Builder.build(). All fields are final, so an info
     * cannot change after it is built.
     */
    private MediaNotificationInfo(
            boolean paused,
            @Nullable String origin,
            int tabId,
            boolean privateMode,
            int smallIcon,
            @Nullable Bitmap largeIcon,
            int defaultLargeIcon,
            int actions,
            int notificationId,
            @Nullable Intent contentIntent,
            @Nullable MediaNotificationListener mediaNotificationListener,
            @Nullable String title) {
        this.paused = paused;
        this.origin = origin;
        this.tabId = tabId;
        this.privateMode = privateMode;
        this.smallIcon = smallIcon;
        this.largeIcon = largeIcon;
        this.defaultLargeIcon = defaultLargeIcon;
        this.actions = actions;
        this.notificationId = notificationId;
        this.contentIntent = contentIntent;
        this.listener = mediaNotificationListener;
        this.title = title;
    }

    /**
     * Builder for {@link MediaNotificationInfo}.
     */
    public static final class Builder {
        private boolean paused;

        @Nullable
        private String origin = "";

        /**
         * Stays -1 when setTabId is never called.
         */
        private int tabId = DEFAULT_NONE;

        /**
         * Defaults to private, so a normal tab needs setPrivateMode(false).
         */
        private boolean privateMode = true;

        private int smallIcon;

        @Nullable
        private Bitmap largeIcon;

        private int defaultLargeIcon;

        /**
         * The default allows play and stop but not pause, a mask of 5.
         */
        private int actions = ACTION_PLAY | ACTION_STOP;

        /**
         * Stays -1 when setNotificationId is never called.
         */
        private int notificationId = DEFAULT_NONE;

        @Nullable
        private Intent contentIntent;

        @Nullable
        private MediaNotificationListener listener;

        @Nullable
        private String title;

        /**
         * Nothing is checked here. An unset smallIcon or defaultLargeIcon stays 0, and unset
         * nullable fields stay null.
         */
        public MediaNotificationInfo build() {
            return new MediaNotificationInfo(
                    paused,
                    origin,
                    tabId,
                    privateMode,
                    smallIcon,
                    largeIcon,
                    defaultLargeIcon,
                    actions,
                    notificationId,
                    contentIntent,
                    listener,
                    title);
        }

        /**
         * Replaces the whole mask rather than adding to it, so pass every wanted flag at once,
         * e.g. ACTION_PAUSE | ACTION_STOP is 6.
         */
        public Builder setActions(int actions) {
            this.actions = actions;
            return this;
        }

        public Builder setContentIntent(@Nullable Intent intent) {
            this.contentIntent = intent;
            return this;
        }

        public Builder setDefaultLargeIcon(int defaultLargeIcon) {
            this.defaultLargeIcon = defaultLargeIcon;
            return this;
        }

        public Builder setNotificationId(int notificationId) {
            this.notificationId = notificationId;
            return this;
        }

        public Builder setListener(MediaNotificationListener mediaNotificationListener) {
            this.listener = mediaNotificationListener;
            return this;
        }

        public Builder setLargeIcon(Bitmap largeIcon) {
            this.largeIcon = largeIcon;
            return this;
        }

        public Builder setSmallIcon(int smallIcon) {
            this.smallIcon = smallIcon;
            return this;
        }

        public Builder setOrigin(@Nullable String origin) {
            this.origin = origin;
            return this;
        }

        public Builder setPaused(boolean paused) {
            this.paused = paused;
            return this;
        }

        public Builder setPrivateMode(boolean privateMode) {
            this.privateMode = privateMode;
            return this;
        }

        public Builder setTabId(int tabId) {
            this.tabId = tabId;
            return this;
        }

        public Builder setTitle(@Nullable String title) {
            this.title = title;
            return this;
        }
    }
}
