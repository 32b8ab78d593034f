/*
 * Lists the named H5 custom events, each bound to the string that CustomEventManager keeps in its
 * trust set and uses as the key of its registrations; getValue hands that string to callers such
 * as onCustomEvent.
 */
package com.huawei.feedskit.newsfeedv2.customevent;

/**
 * The type Custom event.
 */
public enum CustomEvent {
    /**
     * H5-事件-字号变更
     */
    EVENT_FONT_SIZE_CHANGE("evtFontSizeChanged"),
    /**
     * 回调加载三方应用状态
     */
    EVENT_DOWNLOAD_CALLBACK("downloadCallback"),
    /**
     * H5-事件-用户登陆状态变更
     */
    EVENT_LOGIN_STATUS_CHANGED("loginStatusChanged"),
    /**
     * 用户信息发生变化
     */
    EVENT_PERSONAL_INFO_CHANGED("personalInfoChanged"),
    /**
     * 用户AT令牌变更
     */
    EVENT_AT_CHANGED("atChanged"),
    /**
     * 当媒体音量大小变化时
     */
    EVENT_MEDIA_VOLUME_CHANGED("mediaVolumeChanged");

    /**
     * The wire name of the event, set once by the constructor and never changed.
     */
    private String value;

    CustomEvent(String value) {
        this.value = value;
    }

    /**
     * Gets value.
     *
     * @return the value
     */
    public String getValue() {
        return value;
    }
}
