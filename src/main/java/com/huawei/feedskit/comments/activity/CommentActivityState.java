package com.huawei.feedskit.comments.activity;

/**
 * Records whether a comment activity (the popup comment screen) is alive: set when it is created,
 * cleared when it is destroyed.
 */
public final class CommentActivityState {
    private static final CommentActivityState INSTANCE = new CommentActivityState();

    private volatile boolean commentActivityAlive;

    private CommentActivityState() {
    }

    public static CommentActivityState getInstance() {
        return INSTANCE;
    }

    public void setCommentActivityAlive(boolean alive) {
        commentActivityAlive = alive;
    }
}
