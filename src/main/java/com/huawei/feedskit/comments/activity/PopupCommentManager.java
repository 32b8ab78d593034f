/*
 * Keeps one shared flag recording whether the popup comment is currently shown, set and read
 * through a single instance. The holder class creates that instance when `getInstance` first
 * touches it, and the JVM's class initialization makes that creation happen once.
 */
package com.huawei.feedskit.comments.activity;

/**
 * 用来记录单评论是否正在显示
 *
 */
public class PopupCommentManager {
    private boolean isPopupCommentShowing;

    /**
     * 获取实例
     *
     * @return instance
     */
    public static PopupCommentManager getInstance() {
        return PopupCommentManagerHoler.instance;
    }

    /**
     * 单评是否显示
     *
     * @return isPopupCommentShowing
     */
    public boolean isPopupCommentShowing() {
        return isPopupCommentShowing;
    }

    /**
     * 设置单评是否显示
     *
     * @param popupCommentShowing 参数
     */
    public void setPopupCommentShowing(boolean popupCommentShowing) {
        isPopupCommentShowing = popupCommentShowing;
    }

    private static class PopupCommentManagerHoler {
        private static PopupCommentManager instance = new PopupCommentManager();
    }

    private PopupCommentManager() {
    }
}
