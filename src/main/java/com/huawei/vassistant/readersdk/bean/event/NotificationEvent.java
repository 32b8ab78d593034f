/*
 * Carries one click on the notification bar: the audio id, an optional group id, and a string
 * naming the click position.
 */
package com.huawei.vassistant.readersdk.bean.event;

//通知栏点击事件
public class NotificationEvent {
    //音频id
    private String id;
    //音频组id(可空)
    private String groupId;
    //点击位置
    private String click;

    /**
     * Nothing is checked. groupId may be null when the audio has no group.
     */
    public NotificationEvent(String id, String groupId, String click) {
        this.id = id;
        this.groupId = groupId;
        this.click = click;
    }

    public String getClick() {
        return click;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getId() {
        return id;
    }

    public void setClick(String click) {
        this.click = click;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setId(String id) {
        this.id = id;
    }
}
