/*
 * Records one event on an H5 tab page: the page name, a scene code and a time value. The two
 * constants name scene 0 as enter and scene 1 as exit. Neither the constructor nor setScene checks
 * that the scene is one of them, and the class carries no Gson key annotations.
 */
package com.huawei.feedskit.data.model;

public class H5TabStayInfo {
    private String pageName;

    private int scene;

    private long currentTime;

    public static final int H5_TAB_PAGE_ENTER_SCENE = 0;

    public static final int H5_TAB_PAGE_EXIT_SCENE = 1;

    public H5TabStayInfo(String pageName, int scene, long currentTime) {
        this.pageName = pageName;
        this.scene = scene;
        this.currentTime = currentTime;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public String getPageName() {
        return pageName;
    }

    public int getScene() {
        return scene;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }
}
