/*
 * Holds the brand icon and name shown on the panel and on notifications; ReaderParam keeps one
 * instance of it. The only constructor takes all four values, and each can later be replaced
 * through its setter.
 */
package com.huawei.vassistant.readersdk.bean.config;

/**
 * 业务品牌信息类，配置面板和通知消息的业务品牌图标和名称。
 */
public class BusinessBrandInfo {
    /**
     * 面板业务品牌图标,本地资源Id值
     */
    private int panelIcon;

    /**
     * 面板业务品牌名称
     */
    private String panelName;

    /**
     * 通知消息业务品牌图标,本地资源Id值
     */
    private int notificationIcon;

    /**
     * 通知消息业务品牌名称
     */
    private String notificationName;

    /**
     * Stores the arguments as given with no null or zero checks; panel and notification values are
     * independent, so the same icon must be passed twice for both to share it.
     */
    public BusinessBrandInfo(int panelIcon, String panelName, int notificationIcon, String notificationName) {
        this.panelIcon = panelIcon;
        this.panelName = panelName;
        this.notificationIcon = notificationIcon;
        this.notificationName = notificationName;
    }

    public int getNotificationIcon() {
        return notificationIcon;
    }

    public String getNotificationName() {
        return notificationName;
    }

    public int getPanelIcon() {
        return panelIcon;
    }

    public String getPanelName() {
        return panelName;
    }

    public void setNotificationIcon(int notificationIcon) {
        this.notificationIcon = notificationIcon;
    }

    public void setNotificationName(String notificationName) {
        this.notificationName = notificationName;
    }

    public void setPanelIcon(int panelIcon) {
        this.panelIcon = panelIcon;
    }

    public void setPanelName(String panelName) {
        this.panelName = panelName;
    }
}
